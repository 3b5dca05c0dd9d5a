/*
 * Tests the setup screen one mode at a time under Robolectric. Each test stores a mode word in the
 * "save" preferences, creates the screen, and types and clicks by view id. It then reads back
 * popups, toasts, started intents and stored preference values. The static helpers for typing,
 * clicking, popups and started intents are shared with the mode-screen tests. LateAd is swapped in
 * for the screen's ad by reflection, so the test decides when the ad arrives and whether it can
 * show. The order of steps matters, because each continue press is checked against whatever the
 * form holds at that moment.
 */
package com.robot.dataanalyst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PreferenceActivityTest {

	private SharedPreferences save;

	@Before
	public void seenBefore() {
		// Every test starts with the info dialog marked as seen; only the first-open test removes
		// the mark.
		save = RuntimeEnvironment.getApplication().getSharedPreferences("save", Context.MODE_PRIVATE);
		save.edit().putString("info", "yes").commit();
	}

	private PreferenceActivity open(String mode) {
		// Stored before creation, so the screen is created in that mode.
		save.edit().putString("mode", mode).commit();
		return Robolectric.setupActivity(PreferenceActivity.class);
	}

	/**
	 * A dialog from an earlier press stays the latest one until a newer alert dialog is created.
	 */
	static String popup() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : ((TextView) dialog.findViewById(R.id.error)).getText().toString();
	}

	/**
	 * Throws if the id is missing from the screen or is not an EditText.
	 */
	static void type(View screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static void click(View screen, int id) {
		screen.findViewById(id).performClick();
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so a second call sees only a later
	 * start, or null.
	 */
	static Intent started(android.app.Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** An ad that arrives when the test says, as a real one does some time after loadAd, and shows only if it arrived showable. */
	static class LateAd extends StartAppAd {
		/**
		 * Kept from loadAd until arrive calls it; calling arrive before any loadAd throws a
		 * NullPointerException.
		 */
		private AdEventListener loading;
		private boolean showable;

		LateAd() {
			super(null);
		}

		/** Puts this ad in place of the screen's own, in the named field. */
		static LateAd in(Object screen, String field) throws Exception {
			// getDeclaredField looks only at the runtime class itself, not its superclasses;
			// setAccessible lets a private field be replaced.
			Field ad = screen.getClass().getDeclaredField(field);
			ad.setAccessible(true);
			LateAd late = new LateAd();
			ad.set(screen, late);
			return late;
		}

		@Override
		public void loadAd(AdEventListener listener) {
			loading = listener;
		}

		void arrive(boolean canShow) {
			// Set before onReceiveAd, so a showAd called from inside that callback already sees
			// the new value.
			showable = canShow;
			loading.onReceiveAd(this);
		}

		@Override
		public boolean showAd(AdDisplayListener listener) {
			if (showable) {
				listener.adDisplayed(this);
			}
			else {
				listener.adNotDisplayed(this);
			}
			return showable;
		}
	}

	@Test
	public void theInfoDialogShowsOnTheFirstOpenOnly() {
		// Without the mark this is the first open. The dialog stores "yes" itself, so the second
		// open shows none.
		save.edit().remove("info").commit();
		open("likert");
		Dialog info = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) info.findViewById(R.id.text)).getText().toString().startsWith("Data Analyst analyzes your data"));
		assertEquals("yes", save.getString("info", ""));
		// The reset means the next check sees only dialogs from the second open.
		ShadowDialog.reset();
		open("likert");
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void taroYamaneGivesTheSampleAndUseFillsTheField() throws Exception {
		PreferenceActivity activity = open("likert");
		View screen = activity.getWindow().getDecorView();
		// linear54 opens the formula chooser. img1 picks Taro Yamane, which shows the linear62
		// panel and stores "taro" under "calculate".
		click(screen, R.id.linear54);
		ShadowDialog.getLatestDialog().findViewById(R.id.img1).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linear62).getVisibility());
		assertEquals("taro", save.getString("calculate", ""));

		// imageview16 computes the sample. It first requires a population, then a margin of error,
		// and each missing one gives its own popup.
		click(screen, R.id.imageview16);
		assertEquals("no population declared", popup());
		type(screen, R.id.populationno, "1000");
		click(screen, R.id.imageview16);
		assertEquals("Marginal error not set! ", popup());

		click(screen, R.id.radiobutton2);
		click(screen, R.id.imageview16);
		assertEquals("285", ((TextView) screen.findViewById(R.id.textview2)).getText().toString());

		// imageview2 uses the result: it fills the sample field, stores the value under "sample1",
		// shows a toast and closes the panel.
		click(screen, R.id.imageview2);
		assertEquals("285", ((EditText) screen.findViewById(R.id.sample)).getText().toString());
		assertEquals("285", save.getString("sample1", ""));
		assertEquals("Sample size determined!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, screen.findViewById(R.id.linear62).getVisibility());

		// A second use press now waits on loadAd, and an ad that arrives unable to show must leave
		// the latest dialog closed.
		LateAd ad = LateAd.in(activity, "startAppAd");
		click(screen, R.id.imageview2);
		ad.arrive(false);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void thePercentageFormulaTakesTheCheckedShare() {
		PreferenceActivity activity = open("two");
		View screen = activity.getWindow().getDecorView();
		click(screen, R.id.linear54);
		// img2 picks the percentage formula, which asks for a checked share instead of a margin.
		ShadowDialog.getLatestDialog().findViewById(R.id.img2).performClick();
		type(screen, R.id.populationno, "1000");
		click(screen, R.id.imageview16);
		assertEquals("Percentage to be use not stated!", popup());
		click(screen, R.id.radiobutton5);
		click(screen, R.id.imageview16);
		assertEquals("200", ((TextView) screen.findViewById(R.id.textview2)).getText().toString());

		// radiobutton13 takes its share from custompercentage. A lone dot typed first must not
		// stop the later 12.5 from working, and 12.5% of 1000 is 125.
		click(screen, R.id.radiobutton13);
		type(screen, R.id.custompercentage, ".");
		type(screen, R.id.custompercentage, "12.5");
		click(screen, R.id.imageview16);
		assertEquals("125", ((TextView) screen.findViewById(R.id.textview2)).getText().toString());
	}

	@Test
	public void backClosesTheFormulaPanelBeforeLeaving() {
		PreferenceActivity activity = open("more");
		View screen = activity.getWindow().getDecorView();
		click(screen, R.id.linear54);
		ShadowDialog.getLatestDialog().findViewById(R.id.img1).performClick();
		// The first back press only hides the open formula panel; the second, with the panel gone,
		// finishes the screen.
		activity.onBackPressed();
		assertEquals(View.GONE, screen.findViewById(R.id.linear62).getVisibility());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rememberedValuesRefillTheNextOpen() {
		PreferenceActivity activity = open("custom");
		View screen = activity.getWindow().getDecorView();
		type(screen, R.id.sample, "50");
		type(screen, R.id.respondent, "students");
		// Checking savesam and saveresp remembers the typed sample and respondent. The title and
		// the first custom choices are put into preferences directly.
		click(screen, R.id.savesam);
		click(screen, R.id.saveresp);
		save.edit().putString("title", "Food").putString("customsave1", "Tea Coffee").commit();

		// The next open refills every field from preferences and re-checks both boxes. count1
		// shows the number of words in the choice field, 2 for "Tea Coffee".
		screen = open("custom").getWindow().getDecorView();
		assertEquals("50", ((EditText) screen.findViewById(R.id.sample)).getText().toString());
		assertTrue(((CheckBox) screen.findViewById(R.id.savesam)).isChecked());
		assertEquals("students", ((EditText) screen.findViewById(R.id.respondent)).getText().toString());
		assertTrue(((CheckBox) screen.findViewById(R.id.saveresp)).isChecked());
		assertEquals("Food", ((EditText) screen.findViewById(R.id.title)).getText().toString());
		assertEquals("Tea Coffee", ((EditText) screen.findViewById(R.id.choice)).getText().toString());
		assertEquals("2", ((TextView) screen.findViewById(R.id.count1)).getText().toString());

		// Unchecking savesam stores an empty sample1 rather than removing it, which the "x"
		// default would reveal.
		click(screen, R.id.savesam);
		assertEquals("", save.getString("sample1", "x"));
	}

	@Test
	public void likertContinueChecksItsFields() {
		PreferenceActivity activity = open("likert");
		View screen = activity.getWindow().getDecorView();
		// Each press stops at the first missing item, in the order sample, then title, then scale.
		click(screen, R.id.linear45);
		assertEquals("Respondents value is not provided", popup());
		type(screen, R.id.sample, "50");
		click(screen, R.id.linear45);
		assertEquals("Type your question", popup());
		type(screen, R.id.title, " Canteen ");
		click(screen, R.id.linear45);
		assertEquals("Select LIKERT scale? ", popup());
		click(screen, R.id.checkbox4);
		click(screen, R.id.linear45);
		assertEquals(LikertActivity.class.getName(), started(activity).getComponent().getClassName());
		// The title is stored trimmed, and checkbox4 is stored as "fivepoints".
		assertEquals("Canteen", save.getString("title", ""));
		assertEquals("50", save.getString("sample", ""));
		assertEquals("fivepoints", save.getString("choice", ""));
	}

	@Test
	public void twoChoicesContinueChecksItsFields() {
		save.edit().putString("customsave1", "Tea Coffee").putString("customsave2", "Bus Train Car").commit();
		PreferenceActivity activity = open("two");
		View screen = activity.getWindow().getDecorView();
		click(screen, R.id.linear45);
		assertEquals("Sample value is not provided", popup());
		type(screen, R.id.sample, "40");
		click(screen, R.id.linear45);
		assertEquals("Respondents is not declared!", popup());
		type(screen, R.id.respondent, "students");
		click(screen, R.id.linear45);
		assertEquals("Select question choices?", popup());
		// checkbox12 takes its pair from the saved "Tea Coffee". Because started consumed the
		// first intent, the later check sees only the second press.
		click(screen, R.id.checkbox12);
		click(screen, R.id.linear45);
		assertEquals(DichotomyActivity.class.getName(), started(activity).getComponent().getClassName());
		assertEquals("Coffee", save.getString("option2", ""));
		// One custom word is refused. Three are accepted, but only the first two are stored, as
		// option1 and option2.
		type(screen, R.id.choice, "Tea");
		click(screen, R.id.linear45);
		assertEquals("Custom choices are lesser than two options ", popup());
		type(screen, R.id.choice, "Tea Coffee Milk");
		click(screen, R.id.linear45);
		assertEquals(DichotomyActivity.class.getName(), started(activity).getComponent().getClassName());
		assertEquals("Tea", save.getString("option1", ""));
		assertEquals("Coffee", save.getString("option2", ""));
		assertEquals("custom", save.getString("choice", ""));
		assertEquals("students", save.getString("respondent", ""));
	}

	@Test
	public void moreChoicesContinueChecksItsFields() {
		PreferenceActivity activity = open("more");
		View screen = activity.getWindow().getDecorView();
		type(screen, R.id.sample, "100");
		type(screen, R.id.respondent, "users");
		click(screen, R.id.linear45);
		assertEquals("Select question choices?", popup());
		click(screen, R.id.checkbox13);
		// Custom choices here must number three to five words; two or six words give a popup and
		// start nothing.
		type(screen, R.id.choice2, "Bus Train");
		click(screen, R.id.linear45);
		assertEquals("Custom choices are lesser than three options", popup());
		type(screen, R.id.choice2, "Bus Train Car Bike Walk Boat");
		click(screen, R.id.linear45);
		assertEquals("Custom choices are greater than five options", popup());
		assertNull(started(activity));
		type(screen, R.id.choice2, "Bus Train Car Bike");
		click(screen, R.id.linear45);
		assertEquals(MorequestionsActivity.class.getName(), started(activity).getComponent().getClassName());
		// Four words store "four" as the count, and the blank other field stores an empty "other".
		assertEquals("four", save.getString("choicepoint", ""));
		assertEquals("Bike", save.getString("option4", ""));
		assertEquals("", save.getString("other", "x"));
	}

	@Test
	public void customContinueNeedsATitleAndStoresTheFixedSample() {
		PreferenceActivity activity = open("custom");
		View screen = activity.getWindow().getDecorView();
		type(screen, R.id.sample, "30");
		click(screen, R.id.linear45);
		assertEquals("Provide items question", popup());
		type(screen, R.id.title, "Fruits");
		// Pressing fixed before continuing stores "no" under "samplefixed".
		click(screen, R.id.fixed);
		click(screen, R.id.linear45);
		assertEquals(CustomActivity.class.getName(), started(activity).getComponent().getClassName());
		assertEquals("no", save.getString("samplefixed", ""));
	}

	@Test
	public void theSavedSessionButtonFollowsTheModesBackup() {
		// With no backup stored, the saved-session button stays hidden.
		assertEquals(View.GONE, open("likert").findViewById(R.id.savelinear).getVisibility());
		// Each row holds a mode, its backup key, the extra the analysis intent carries, and the
		// analysis screen it opens.
		String[][] cases = {
			{ "likert", "likertbackup", "likertstore", AnalyseActivity.class.getName() },
			{ "two", "dichbackup", "dichstore", AnalyseDichActivity.class.getName() },
			{ "more", "morebackup", "morestore", MoreanalysisActivity.class.getName() },
			{ "custom", "custombackup", "customstore", CustomanalysisActivity.class.getName() } };
		for (String[] c : cases) {
			// A one-item backup under the mode's key makes the button visible.
			save.edit().putString(c[1], "[{\"q1\":\"A\",\"f1\":\"1\"}]").commit();
			PreferenceActivity activity = open(c[0]);
			View button = activity.findViewById(R.id.savelinear);
			assertEquals(View.VISIBLE, button.getVisibility());
			button.performClick();
			Intent next = started(activity);
			assertEquals(c[3], next.getComponent().getClassName());
			assertTrue(next.getStringExtra(c[2]).equals("save") || next.getStringExtra(c[2]).equals("yes"));
		}
		// After the custom session opens, "custom" holds the same value as "custombackup".
		assertEquals(save.getString("custombackup", ""), save.getString("custom", ""));
	}
}
