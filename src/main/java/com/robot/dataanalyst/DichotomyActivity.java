/*
 * Gives the shared frequency screen the two answer labels of the two-choice mode, with "dich" as
 * the key and AnalyseDichActivity as the next screen.
 */
package com.robot.dataanalyst;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Two-choice question screen: the two answers of the stored choice.
 */
public class DichotomyActivity extends FrequencyActivity {
	
	public DichotomyActivity() {
		super("dich", AnalyseDichActivity.class);
	}
	
	@Override
	protected ArrayList<String> _answers(SharedPreferences _save) {
		switch (_save.getString("choice", "")) {
			case "yes_no": return new ArrayList<>(Arrays.asList("Yes", "No"));
			case "male_female": return new ArrayList<>(Arrays.asList("Male", "Female"));
			case "agree_disagree": return new ArrayList<>(Arrays.asList("Agree", "Disagree"));
			case "available": return new ArrayList<>(Arrays.asList("Available", "Not available"));
			// Any other choice uses the user's own option1 and option2, each empty when unset.
			default: return new ArrayList<>(Arrays.asList(_save.getString("option1", ""), _save.getString("option2", "")));
		}
	}
}
