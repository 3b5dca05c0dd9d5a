/*
 * Starting screen with four buttons. Each writes its mode word ("likert", "two", "more" or
 * "custom") to the shared "save" preferences and opens PreferenceActivity. The mode travels
 * through the preferences, not the intent.
 */
package com.robot.dataanalyst;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher: the four kinds of question. Each stores its "mode" and opens the setup screen.
 */
public class MainActivity extends AppCompatActivity {
	
	private TextView likert;
	private TextView two;
	private TextView more;
	private TextView custom;
	
	private SharedPreferences save;
	/**
	 * One intent is reused for every launch; only its target class is set.
	 */
	private Intent move = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
	}
	
	private void initialize(Bundle _savedInstanceState) {
		likert = (TextView) findViewById(R.id.likert);
		two = (TextView) findViewById(R.id.two);
		more = (TextView) findViewById(R.id.more);
		custom = (TextView) findViewById(R.id.custom);
		save = getSharedPreferences("save", Activity.MODE_PRIVATE);
		
		likert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_mode("likert");
			}
		});
		
		two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_mode("two");
			}
		});
		
		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_mode("more");
			}
		});
		
		custom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_mode("custom");
			}
		});
	}
	
	public void _mode(final String _mode) {
		// commit finishes writing before the next screen is started, so the new mode is stored by
		// the time it opens; a later tap overwrites the earlier mode.
		save.edit().putString("mode", _mode).commit();
		move.setClass(getApplicationContext(), PreferenceActivity.class);
		startActivity(move);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
