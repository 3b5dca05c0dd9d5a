/*
 * Runs each survey mode from start to end under Robolectric. A mode word is stored, the setup
 * screen is filled and continued, and the started question screen is built from its intent;
 * frequencies are then typed and the analysis screen is built the same way. The helpers chain
 * through the shared "save" preferences and the static helpers of the setup screen's test. Each
 * hop relies on the previous screen having started the next one. Afterwards the saved session is
 * reopened from the setup screen, and its texts must equal those of the live analysis.
 */
package com.robot.dataanalyst;

import static com.robot.dataanalyst.PreferenceActivityTest.click;
import static com.robot.dataanalyst.PreferenceActivityTest.popup;
import static com.robot.dataanalyst.PreferenceActivityTest.started;
import static com.robot.dataanalyst.PreferenceActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModeScreensTest {

	private SharedPreferences save;

	@Before
	public void seenBefore() {
		// Marks the info dialog as already seen, so opening the setup screen shows no first-run
		// dialog over the form.
		save = RuntimeEnvironment.getApplication().getSharedPreferences("save", Context.MODE_PRIVATE);
		save.edit().putString("info", "yes").commit();
	}

	/**
	 * Builds the activity class named by the intent the given screen started, with that intent,
	 * through the full setup. If nothing was started the intent is null and this throws. The cast
	 * to T is unchecked, so a wrong expected type only fails where the caller assigns the result.
	 */
	@SuppressWarnings("unchecked")
	private <T extends Activity> T next(Activity from) {
		Intent intent = started(from);
		try {
			return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Fills the setup screen of the mode and continues to its question screen. */
	private FrequencyActivity setup(String mode, String sample, String respondent, String title, int... checks) {
		// The mode is stored before the screen is created, so the screen starts in that mode.
		save.edit().putString("mode", mode).commit();
		PreferenceActivity activity = Robolectric.setupActivity(PreferenceActivity.class);
		View screen = activity.getWindow().getDecorView();
		type(screen, R.id.sample, sample);
		type(screen, R.id.respondent, respondent);
		type(screen, R.id.title, title);
		// Ids are clicked in the given order, for example checkbox4 for the five-point Likert
		// scale, or switch1 then checkbox13 for custom choices in the more mode.
		for (int id : checks) {
			click(screen, id);
		}
		// The more mode takes its choices from choice2 plus an extra option in other; every other
		// mode takes them from choice.
		if (mode.equals("more")) {
			type(screen, R.id.choice2, "Bus Train Car Bike");
			type(screen, R.id.other, "Walking");
		}
		else {
			type(screen, R.id.choice, "Tea Coffee");
		}
		// linear45 continues; it starts the question screen only when the form passes its checks.
		click(screen, R.id.linear45);
		return next(activity);
	}

	/**
	 * Collects the text of every TextView, EditTexts and buttons included, depth-first and
	 * whatever its visibility. Two screens compare equal only when their whole trees hold the same
	 * texts in the same order.
	 */
	private static List<String> texts(View view, List<String> into) {
		if (view instanceof TextView) {
			into.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), into);
			}
		}
		return into;
	}

	/**
	 * Reads the answer label of each row in fields, from top to bottom, which gives the choices
	 * the question screen built.
	 */
	private static List<String> answers(FrequencyActivity questions) {
		List<String> answers = new ArrayList<>();
		LinearLayout fields = questions.findViewById(R.id.fields);
		for (int i = 0; i < fields.getChildCount(); i++) {
			answers.add(((TextView) fields.getChildAt(i).findViewById(R.id.answer)).getText().toString());
		}
		return answers;
	}

	/**
	 * Writes into the first values.length rows. Passing more values than there are rows makes
	 * getChildAt return null, and the lookup then throws.
	 */
	private static void frequencies(FrequencyActivity questions, String... values) {
		LinearLayout fields = questions.findViewById(R.id.fields);
		for (int i = 0; i < values.length; i++) {
			((EditText) fields.getChildAt(i).findViewById(R.id.frequency)).setText(values[i]);
		}
	}

	private ResultActivity analyse(FrequencyActivity questions, String... values) {
		frequencies(questions, values);
		click(questions.getWindow().getDecorView(), R.id.analyse);
		return next(questions);
	}

	/**
	 * The saved-session button must already be visible, which takes a backup left by an earlier
	 * analysis in this mode. Clicking it builds the replayed analysis screen.
	 */
	private ResultActivity savedSession(String mode) {
		save.edit().putString("mode", mode).commit();
		PreferenceActivity activity = Robolectric.setupActivity(PreferenceActivity.class);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.savelinear).getVisibility());
		click(activity.getWindow().getDecorView(), R.id.savelinear);
		return next(activity);
	}

	@Test
	public void likertFromSetupToAnalysisAndItsSavedSession() {
		// checkbox4 asks for five points, and the title comes back upper-cased on the question
		// screen.
		FrequencyActivity questions = setup("likert", "50", "students", "The canteen food is good", R.id.checkbox4);
		assertTrue(questions instanceof LikertActivity);
		assertEquals("THE CANTEEN FOOD IS GOOD", ((TextView) questions.findViewById(R.id.particular)).getText().toString());
		assertEquals(List.of("Strongly agree", "Agree", "Undecided", "Disagree", "Strongly disagree"), answers(questions));
		ResultActivity analysis = analyse(questions, "20", "15", "5", "6", "4");
		assertTrue(analysis instanceof AnalyseActivity);
		List<String> shown = texts(analysis.getWindow().getDecorView(), new ArrayList<>());
		assertTrue(shown.contains("The canteen food is good"));
		// 20 of a sample of 50 is 40%, and 4 of 50 is 8%.
		assertTrue(shown.contains("20 (40%) of the students chose Strongly agree"));
		assertTrue(shown.contains("4 (8%) of the students chose Strongly disagree"));
		// The Total label must be followed directly by the sum 20+15+5+6+4 = 50 and by 100%.
		int total = shown.indexOf("Total");
		assertEquals(List.of("Total", "50", "100%"), shown.subList(total, total + 3));

		// Even with the "likert" entry removed, the replayed screen must show exactly the same
		// texts.
		save.edit().remove("likert").commit();
		assertEquals(shown, texts(savedSession("likert").getWindow().getDecorView(), new ArrayList<>()));
	}

	@Test
	public void likertFourPointsLeaveOutUndecided() {
		// checkbox3 is the four-point scale, which drops Undecided from the middle.
		FrequencyActivity questions = setup("likert", "50", "students", "Food", R.id.checkbox3);
		assertEquals(List.of("Strongly agree", "Agree", "Disagree", "Strongly disagree"), answers(questions));
	}

	@Test
	public void frequenciesMustBeFilledAndAddUpToTheSample() {
		FrequencyActivity questions = setup("likert", "50", "students", "Food", R.id.checkbox3);
		View screen = questions.getWindow().getDecorView();
		// The second field is left empty, so analyse flags it with an error and starts nothing.
		frequencies(questions, "20", "", "10", "5");
		click(screen, R.id.analyse);
		EditText empty = ((LinearLayout) questions.findViewById(R.id.fields)).getChildAt(1).findViewById(R.id.frequency);
		assertEquals("invalid frequency", empty.getError().toString());
		// The sum 20+10+10+5 = 45 shows in value as soon as the fields change. Set against the
		// sample of 50, a sum of 45 gives the "lesser" popup and a sum of 51 gives the "greater"
		// popup.
		frequencies(questions, "20", "10", "10", "5");
		assertEquals("45", ((TextView) questions.findViewById(R.id.value)).getText().toString());
		click(screen, R.id.analyse);
		assertEquals("Realized responses value is lesser than (50)", popup());
		frequencies(questions, "20", "10", "10", "11");
		click(screen, R.id.analyse);
		assertEquals("Realized responses value is greater than (50)", popup());
		assertNull(started(questions));
	}

	@Test
	public void twoChoicesFromSetupToAnalysisAndItsSavedSession() {
		// checkbox1 gives the Yes/No pair, and the title is left empty.
		FrequencyActivity questions = setup("two", "40", "students", "", R.id.checkbox1);
		assertTrue(questions instanceof DichotomyActivity);
		assertEquals(List.of("Yes", "No"), answers(questions));
		ResultActivity analysis = analyse(questions, "30", "10");
		assertTrue(analysis instanceof AnalyseDichActivity);
		List<String> shown = texts(analysis.getWindow().getDecorView(), new ArrayList<>());
		// 30 of 40 is 75%, and 10 of 40 is 25%.
		assertTrue(shown.contains("30 (75%) of the students chose Yes"));
		assertTrue(shown.contains("10 (25%) of the students chose No"));
		assertEquals(shown, texts(savedSession("two").getWindow().getDecorView(), new ArrayList<>()));

		// checkbox12 takes its pair from the choice field, which setup filled with "Tea Coffee".
		questions = setup("two", "40", "students", "", R.id.checkbox12);
		assertEquals(List.of("Tea", "Coffee"), answers(questions));
	}

	@Test
	public void twoChoicesShowNoTitleOfAnEarlierLikertSession() {
		// A Likert session with a title runs first.
		setup("likert", "4", "staff", "The canteen food is good", R.id.checkbox4);
		FrequencyActivity questions = setup("two", "4", "staff", "", R.id.checkbox1);
		// With an empty title, the two-choice screen shows the placeholder PARTICULAR and its
		// analysis shows an empty question; the earlier Likert title appears on neither. 3 of 4
		// staff is 75%.
		assertEquals("PARTICULAR", ((TextView) questions.findViewById(R.id.particular)).getText().toString());
		ResultActivity analysis = analyse(questions, "3", "1");
		assertEquals("", ((TextView) analysis.findViewById(R.id.question)).getText().toString());
		assertTrue(texts(analysis.getWindow().getDecorView(), new ArrayList<>()).contains("3 (75%) of the staff chose Yes"));
	}

	@Test
	public void moreChoicesFromSetupToAnalysisAndItsSavedSession() {
		// checkbox7 gives four fixed grades, and 40 of 100 is 40%.
		FrequencyActivity questions = setup("more", "100", "users", "", R.id.checkbox7);
		assertTrue(questions instanceof MorequestionsActivity);
		assertEquals(List.of("Very good", "Good", "Fair", "Poor"), answers(questions));
		ResultActivity analysis = analyse(questions, "40", "30", "20", "10");
		assertTrue(analysis instanceof MoreanalysisActivity);
		List<String> shown = texts(analysis.getWindow().getDecorView(), new ArrayList<>());
		assertTrue(shown.contains("40 (40%) of the users chose Very good"));
		assertEquals(shown, texts(savedSession("more").getWindow().getDecorView(), new ArrayList<>()));

		// switch1 with checkbox13 uses the four words in choice2 plus the extra option, five
		// answers in all.
		questions = setup("more", "100", "users", "", R.id.switch1, R.id.checkbox13);
		assertEquals(List.of("Bus", "Train", "Car", "Bike", "Walking"), answers(questions));
	}
}
