/*
 * Builds the answer labels of the more-choice mode: one of three fixed four-answer sets, or the
 * user's own options, with an optional extra answer at the end.
 */
package com.robot.dataanalyst;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * More-choice question screen: the answers of the stored choice, then "other" when it is set.
 */
public class MorequestionsActivity extends FrequencyActivity {
	
	public MorequestionsActivity() {
		super("more", MoreanalysisActivity.class);
	}
	
	@Override
	protected ArrayList<String> _answers(SharedPreferences _save) {
		ArrayList<String> _choices = new ArrayList<>();
		switch (_save.getString("choice", "")) {
			case "frequently": _choices.addAll(Arrays.asList("Very frequently", "Frequently", "Rarely", "Never")); break;
			case "good": _choices.addAll(Arrays.asList("Very good", "Good", "Fair", "Poor")); break;
			case "effective": _choices.addAll(Arrays.asList("Very effective", "Effective", "Fairly effective", "Not effective")); break;
			default:
				// option1 to option3, 4 or 5, as choicepoint says
				int _count = Arrays.asList("three", "four", "five").indexOf(_save.getString("choicepoint", "")) + 3;
				for (int _i = 1; _i <= _count; _i++) {
					_choices.add(_save.getString("option".concat(String.valueOf(_i)), ""));
				}
				break;
		}
		// Added after every set, fixed or custom.
		if (!_save.getString("other", "").equals("")) {
			_choices.add(_save.getString("other", ""));
		}
		return _choices;
	}
}
