package com.robot.dataanalyst;

/**
 * More-choice analysis: reads "more", or "morebackup" when opened with morestore = "save".
 */
public class MoreanalysisActivity extends ResultActivity {
	
	public MoreanalysisActivity() {
		super("more", "morebackup", "morestore");
	}
}
