package com.robot.dataanalyst;

/**
 * Two-choice analysis: reads "dich", or "dichbackup" when opened with dichstore = "save".
 */
public class AnalyseDichActivity extends ResultActivity {
	
	public AnalyseDichActivity() {
		super("dich", "dichbackup", "dichstore");
	}
}
