/*
 * Robolectric tests of the custom mode, from the count list through the questions screen, the
 * analysis, the charts and report export, to the saved-session path. Each test starts from the
 * same stored session: title Fruits, sample 30, respondent pupils, fixed sample. Most analysis
 * tests store ITEMS, three items totalling 30, so percentages and statements can be checked by
 * hand. Screens are driven by typing and clicking through shared helpers. Each launched intent is
 * then built into the next activity to follow the flow.
 */
package com.robot.dataanalyst;

import static com.robot.dataanalyst.PreferenceActivityTest.click;
import static com.robot.dataanalyst.PreferenceActivityTest.popup;
import static com.robot.dataanalyst.PreferenceActivityTest.started;
import static com.robot.dataanalyst.PreferenceActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CustomItemsTest {

	/**
	 * Mango 10, Orange 15 and Apple 5 total 30, equal to the stored sample, and give 33%, 50% and
	 * 16%.
	 */
	private static final String ITEMS = "[{\"q1\":\"Mango\",\"f1\":\"10\"},{\"q1\":\"Orange\",\"f1\":\"15\"},{\"q1\":\"Apple\",\"f1\":\"5\"}]";

	private SharedPreferences save;

	@Before
	public void session() {
		// Storage permissions are granted because the chart and report tests read back files under
		// external storage.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		save = RuntimeEnvironment.getApplication().getSharedPreferences("save", Context.MODE_PRIVATE);
		// The stored session every test starts from; tests change single keys on top of it.
		save.edit().putString("info", "yes").putString("mode", "custom").putString("title", "Fruits")
				.putString("sample", "30").putString("respondent", "pupils").putString("samplefixed", "yes").commit();
	}

	/**
	 * Values go to edittext1 onward in order, so callers pass item, frequency, item, frequency;
	 * more than six values overruns the id table.
	 */
	private View questions(CustomQuestionsActivity activity, String... itemsAndFrequencies) {
		View screen = activity.getWindow().getDecorView();
		int[] ids = { R.id.edittext1, R.id.edittext2, R.id.edittext3, R.id.edittext4, R.id.edittext5, R.id.edittext6 };
		for (int i = 0; i < itemsAndFrequencies.length; i++) {
			type(screen, ids[i], itemsAndFrequencies[i]);
		}
		return screen;
	}

	/**
	 * Stores ITEMS with fixed set to yes, then opens the analysis with the given customstore
	 * extra.
	 */
	private CustomanalysisActivity analysis(String store) {
		save.edit().putString("custom", ITEMS).putString("fixed", "yes").commit();
		return Robolectric.buildActivity(CustomanalysisActivity.class, new Intent().putExtra("customstore", store)).setup().get();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void theCountPickedOpensThatManyItemRows() {
		CustomActivity count = Robolectric.setupActivity(CustomActivity.class);
		// Row position 1 is "3 items", so "3" is stored.
		shadowOf((ListView) count.findViewById(R.id.listview1)).performItemClick(1);
		assertEquals("3", save.getString("id", ""));
		Intent intent = started(count);
		assertEquals(CustomQuestionsActivity.class.getName(), intent.getComponent().getClassName());
		CustomQuestionsActivity questions = Robolectric.buildActivity(CustomQuestionsActivity.class, intent).setup().get();
		assertEquals("FRUITS", text(questions.getWindow().getDecorView(), R.id.particular));
		// With three items the third row shows and the fourth is hidden.
		assertEquals(View.VISIBLE, questions.findViewById(R.id.var3).getVisibility());
		assertEquals(View.GONE, questions.findViewById(R.id.var4).getVisibility());
	}

	@Test
	public void aFixedSampleMustBeMetBeforeTheAnalysisOpens() throws Exception {
		save.edit().putString("id", "3").commit();
		CustomQuestionsActivity activity = Robolectric.setupActivity(CustomQuestionsActivity.class);
		// Frequencies 10 + 15 + 4 = 29, one short of the sample.
		View screen = questions(activity, "Mango", "10", "Orange", "15", "A", "4");
		click(screen, R.id.analyze_field);
		assertEquals("Realized responses value is lesser than (30)", popup());
		// The third frequency becomes 6, and 31 is one over.
		type(screen, R.id.edittext6, "6");
		click(screen, R.id.analyze_field);
		assertEquals("Realized responses value is greater than (30)", popup());
		type(screen, R.id.edittext6, "5");
		click(screen, R.id.analyze_field);
		// The total is now 30, so the one-letter item "A" is what is refused.
		assertEquals("provide item", ((EditText) screen.findViewById(R.id.edittext5)).getError().toString());

		type(screen, R.id.edittext5, "Apple");
		click(screen, R.id.analyze_field);
		// A dialog shows first; the sleep and main-looper idle let delayed work run before the
		// started intent is read.
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(android.R.id.content));
		Thread.sleep(1700);
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = started(activity);
		assertEquals(CustomanalysisActivity.class.getName(), intent.getComponent().getClassName());
		// A fresh session opens with an empty customstore, and the answers are already copied to
		// custombackup.
		assertEquals("", intent.getStringExtra("customstore"));
		assertEquals(save.getString("custom", ""), save.getString("custombackup", ""));
		assertTrue(save.getString("custom", "").contains("\"q1\":\"Apple\""));
		assertEquals("yes", save.getString("fixed", ""));
	}

	@Test
	public void anOpenSampleRefusesAFrequencyAboveIt() {
		// With samplefixed set to no, typing 31, above the sample of 30, marks the field at once.
		save.edit().putString("id", "2").putString("samplefixed", "no").commit();
		CustomQuestionsActivity activity = Robolectric.setupActivity(CustomQuestionsActivity.class);
		View screen = questions(activity, "Mango", "5", "Orange", "3");
		type(screen, R.id.edittext2, "31");
		assertEquals("invalid value", ((EditText) screen.findViewById(R.id.edittext2)).getError().toString());
		click(screen, R.id.analyze_field);
		assertEquals("Check for incorrect values", popup());
	}

	@Test
	public void backAsksUntilAnAnalysisHasBeenShown() {
		// "view" is removed, as a new session from the count list leaves it.
		save.edit().putString("id", "2").remove("view").commit();
		CustomQuestionsActivity questions = Robolectric.setupActivity(CustomQuestionsActivity.class);
		questions.onBackPressed();
		assertEquals("Ongoing Session! ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertFalse(questions.isFinishing());
		// Building an analysis screen is what lets back leave the questions screen.
		analysis("");
		questions.onBackPressed();
		assertTrue(questions.isFinishing());
	}

	@Test
	public void theAnalysisShowsTheTableAndStatements() {
		CustomanalysisActivity activity = analysis("");
		ListView list = activity.findViewById(R.id.listview1);
		// Row 0 carries the question header and the first item; 10 of 30 is 33.3, shown as 33%.
		View first = list.getAdapter().getView(0, null, list);
		assertEquals(View.VISIBLE, first.findViewById(R.id.questionhead).getVisibility());
		assertEquals("Fruits", text(first, R.id.question));
		assertEquals("1", text(first, R.id.no));
		assertEquals("Mango", text(first, R.id.particular));
		assertEquals("10", text(first, R.id.freq));
		assertEquals("33%", text(first, R.id.per));
		// Row 2 is the last of three and carries the total and the statements; 5 of 30 is 16.7,
		// expected as 16%, so fractions are cut, not rounded.
		View last = list.getAdapter().getView(2, null, list);
		assertEquals(View.VISIBLE, last.findViewById(R.id.totallinear).getVisibility());
		assertEquals("30", text(last, R.id.frequency));
		assertEquals("100%", text(last, R.id.percentage));
		assertEquals("10 (33%) of the pupils chose Mango", text(last, R.id.textview7));
		assertEquals("5 (16%) of the pupils chose Apple", text(last, R.id.textview9));
		// The statement line after textview9 is hidden with three items.
		assertEquals(View.GONE, last.findViewById(R.id.textview10).getVisibility());

		View option = activity.findViewById(R.id.option);
		// The more button toggles the option panel: the first click opens it, the second closes
		// it.
		click(option, R.id.more);
		assertEquals(View.VISIBLE, option.findViewById(R.id.linear21).getVisibility());
		click(option, R.id.more);
		assertEquals(View.GONE, option.findViewById(R.id.linear17).getVisibility());
	}

	@Test
	public void theChartsAreSavedAsImages() throws Exception {
		// Each row holds the button's name, the folder and the file extension: bar saves a PNG,
		// pie a JPG.
		String[][] charts = { { "bar", "BarChart", ".png" }, { "pie", "PieChart", ".jpg" } };
		for (String[] chart : charts) {
			CustomanalysisActivity activity = analysis("");
			click(activity.findViewById(R.id.option), chart[0].equals("bar") ? R.id.linear17 : R.id.linear18);
			Intent intent = started(activity);
			assertEquals(chart[0], intent.getStringExtra("status"));
			BarPiechartActivity screen = Robolectric.buildActivity(BarPiechartActivity.class, intent).setup().get();
			View area = screen.findViewById(R.id.linear1);
			assertEquals(1, ((android.view.ViewGroup) area).getChildCount());
			click(screen.getWindow().getDecorView(), R.id.linear7);
			// The file is named after the upper-cased title.
			File file = new File(Environment.getExternalStorageDirectory(), "Data Analyst/" + chart[1] + "/FRUITS" + chart[2]);
			BufferedImage image = ImageIO.read(file);
			// The saved image must match the chart area's size.
			assertEquals(area.getWidth(), image.getWidth());
			assertEquals(area.getHeight(), image.getHeight());
			assertEquals(chart[1] + " successfully saved to " + file.getPath(), text(ShadowToast.getLatestToast().getView(), R.id.textview1));
			if (chart[0].equals("bar")) {
				View bars = ((ViewGroup) area).getChildAt(0);
				int h = bars.getHeight();
				List<float[]> drawn = new ArrayList<>();
				// This canvas records only each rectangle's top and bottom, in draw order, so
				// index 1 is Orange and index 2 is Apple.
				bars.draw(new Canvas(Bitmap.createBitmap(bars.getWidth(), h, Bitmap.Config.ARGB_8888)) {
					@Override
					public void drawRect(float left, float top, float right, float bottom, Paint paint) {
						drawn.add(new float[] { top, bottom });
					}
				});
				// Orange (15) is the highest bar and Apple (5) a third of it, both standing on the axis at h - 40.
				assertEquals(h - 40 - (h - 120), drawn.get(1)[0], 0);
				// The expected value uses int arithmetic, so 5 * (h - 120) / 15 is floored before
				// it is subtracted.
				assertEquals(h - 40 - 5 * (h - 120) / 15, drawn.get(2)[0], 0);
				assertEquals(h - 40, drawn.get(2)[1], 0);
			}
		}

		// A slash in the title gives a file path the save can't open, so a "File not found" toast
		// is expected.
		save.edit().putString("title", "Fruits/Veg").commit();
		BarPiechartActivity screen = Robolectric.buildActivity(BarPiechartActivity.class, new Intent().putExtra("status", "bar")).setup().get();
		click(screen.getWindow().getDecorView(), R.id.linear7);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("File not found: "));
	}

	@Test
	public void analyseExportsTheReport() throws Exception {
		CustomanalysisActivity activity = analysis("");
		click(activity.findViewById(R.id.option), R.id.linear21);
		View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.linear1);
		// A three-character title is refused; the title must be longer than three.
		type(sheet, R.id.edittext1, "Fru");
		click(sheet, R.id.button1);
		assertEquals("title should be more than 3 characters", ((EditText) sheet.findViewById(R.id.edittext1)).getError().toString());
		type(sheet, R.id.edittext1, "Fruit report");
		click(sheet, R.id.button1);
		AlertDialog export = ShadowAlertDialog.getLatestAlertDialog();
		// The ad helper is set up before continue is pressed and made to arrive after it, so the
		// report is checked once that arrival has run.
		PreferenceActivityTest.LateAd ad = PreferenceActivityTest.LateAd.in(activity, "startAppAds");
		export.findViewById(R.id.continuebtn).performClick();
		ad.arrive(true);

		File doc = new File(Environment.getExternalStorageDirectory(), "Data Analyst/Analysis/Fruit report.doc");
		String report = new String(Files.readAllBytes(doc.toPath()), StandardCharsets.UTF_8);
		// Each item row ends with a space, and the total row starts with one in place of a serial
		// number.
		assertTrue(report.startsWith("S/N Particulars Frequency Percentage\n1 Mango 10 33% \n2 Orange 15 50% \n3 Apple 5 16% \n Total 30 100%"));
		// The percentages are the same cut values as on screen: 33, 50 and 16.
		assertTrue(report.endsWith("Table 1 above shows that 10 (33%) of the pupils chose Mango\n15 (50%) of the pupils chose Orange\n5 (16%) of the pupils chose Apple"));

		AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Data Analyzed Exported!", ((TextView) message.findViewById(R.id.text1)).getText().toString());
		// The two help buttons of the message dialog each open their own dialog.
		message.findViewById(R.id.table).performClick();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.linear8));
		message.findViewById(R.id.hyphen).performClick();
		assertTrue(((TextView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.linear8)).getChildAt(0)).getText().toString().contains("hyphens"));
	}

	@Test
	public void aScreenShownAgainKeepsOneBanner() {
		save.edit().putString("id", "2").putString("custom", ITEMS).commit();
		// Each row pairs a screen with the container its banner is added to.
		Object[][] screens = { { PreferenceActivity.class, R.id.linear66 }, { CustomQuestionsActivity.class, R.id.linear56 }, { CustomanalysisActivity.class, R.id.banner } };
		for (Object[] screen : screens) {
			@SuppressWarnings("unchecked")
			ActivityController<?> controller = Robolectric.buildActivity((Class<? extends android.app.Activity>) screen[0], new Intent().putExtra("customstore", "")).setup();
			// Going from pause back to resume must not add a second banner.
			controller.pause().stop().restart().start().resume();
			assertEquals(1, ((ViewGroup) controller.get().findViewById((Integer) screen[1])).getChildCount());
		}
	}

	@Test
	public void theSavedSessionReopensTheLastAnalysis() {
		// The saved sample and respondent differ from the current ones, so the text shows which
		// pair the saved session uses.
		save.edit().putString("custombackup", ITEMS).putString("samplesaved", "30").putString("respondentsaved", "pupils")
				.putString("sample", "99").putString("respondent", "others").commit();
		PreferenceActivity setup = Robolectric.setupActivity(PreferenceActivity.class);
		click(setup.getWindow().getDecorView(), R.id.savelinear);
		Intent intent = started(setup);
		// The saved-session button opens the analysis with customstore set to yes.
		assertEquals("yes", intent.getStringExtra("customstore"));
		save.edit().putString("fixed", "yes").commit();
		CustomanalysisActivity activity = Robolectric.buildActivity(CustomanalysisActivity.class, intent).setup().get();
		ListView list = activity.findViewById(R.id.listview1);
		View last = list.getAdapter().getView(2, null, list);
		// Orange's 15 of 30 is 50%, and "pupils" comes from the saved respondent, not the current
		// "others".
		assertEquals("15 (50%) of the pupils chose Orange", text(last, R.id.textview8));
		// Opening the saved analysis starts no further screen.
		assertNull(started(activity));
	}
}
