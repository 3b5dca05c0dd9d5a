package com.robot.dataanalyst;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Likert question screen: the points of the stored scale, fivepoints or fourpoints (no Undecided).
 */
public class LikertActivity extends FrequencyActivity {
	
	public LikertActivity() {
		super("likert", AnalyseActivity.class);
	}
	
	@Override
	protected ArrayList<String> _answers(SharedPreferences _save) {
		ArrayList<String> _points = new ArrayList<>(Arrays.asList("Strongly agree", "Agree", "Undecided", "Disagree", "Strongly disagree"));
		if (_save.getString("choice", "").equals("fourpoints")) {
			_points.remove("Undecided");
		}
		return _points;
	}
}
