package com.robot.dataanalyst;

/**
 * Likert analysis: reads "likert", or "likertbackup" when opened with likertstore = "save".
 */
public class AnalyseActivity extends ResultActivity {
	
	public AnalyseActivity() {
		super("likert", "likertbackup", "likertstore");
	}
}
