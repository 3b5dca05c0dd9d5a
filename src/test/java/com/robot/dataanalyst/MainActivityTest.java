/*
 * Clicks each of the four mode choices on the start screen and checks two things: the matching
 * mode word is stored under "mode" in the "save" preferences, and the setup screen is started
 * next.
 */
package com.robot.dataanalyst;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachChoiceStoresItsModeAndOpensTheSetup() {
		int[] ids = { R.id.likert, R.id.two, R.id.more, R.id.custom };
		String[] modes = { "likert", "two", "more", "custom" };
		for (int i = 0; i < ids.length; i++) {
			// A fresh activity for each choice keeps each click's started intent in its own queue.
			MainActivity activity = Robolectric.setupActivity(MainActivity.class);
			activity.findViewById(ids[i]).performClick();
			assertEquals(modes[i], activity.getSharedPreferences("save", Context.MODE_PRIVATE).getString("mode", ""));
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(PreferenceActivity.class.getName(), next.getComponent().getClassName());
		}
	}
}
