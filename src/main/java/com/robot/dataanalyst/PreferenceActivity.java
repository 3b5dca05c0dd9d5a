/*
 * Sets up a survey run. The screen gathers a sample size, respondent count, question title and
 * answer-choice type; on the continue button it checks them for the mode stored under "mode"
 * (likert, two, more or custom), writes them to the "save" preferences and starts the matching
 * question activity. A second path opens an overlay calculator that derives a sample size from a
 * population and either a squared margin of error or a percentage. The radio and text listeners
 * fill the shared fields population, error and percentage, and the imageview16 handler combines
 * them into sampleno. That number is copied into the sample field only after an interstitial ad
 * reports it was displayed, and onResume re-reads the preferences so the visible panel and save
 * button match the stored mode.
 */
package com.robot.dataanalyst;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * Keeps calculator state in plain fields and shares its other state with later screens through the
 * "save" preferences. Both handoff values (sample, respondent, title, option keys) and remembered
 * form values (sample1, respondent1, customsave1, customsave2) live in that one store.
 */
public class PreferenceActivity extends AppCompatActivity {
	
	/**
	 * Receives the message for each failed check in _dich, _likert, _more and _custombtn, and is
	 * overwritten before every popup it feeds.
	 */
	private String respondenterror = "";
	/**
	 * Latest non-empty text from whichever of choice or choice2 changed last; both watchers assign
	 * it before splitting.
	 */
	private String string = "";
	/**
	 * Parsed from populationno on each non-empty edit. Clearing the field keeps the last parsed
	 * value because the empty branch does nothing.
	 */
	private double population = 0;
	/**
	 * Set to 10 through 90 by radiobutton4 to radiobutton12, or to the custompercentage value; a
	 * preset radio resets it to 0 when it becomes unchecked.
	 */
	private double percentage = 0;
	/**
	 * Last sample size computed by the imageview16 handler, kept as a double and truncated to a
	 * whole number wherever it is shown or stored.
	 */
	private double sampleno = 0;
	private String errormessage = "";
	/**
	 * Squared margin of error from radiobutton1 to radiobutton3, or 0 when the radio that set it
	 * is unchecked.
	 */
	private double error = 0;
	/**
	 * 1 while the calculator overlay linear62 is open, 0 otherwise. onBackPressed reads it to
	 * close the overlay instead of leaving the screen.
	 */
	private double overlay = 0;
	
	/**
	 * Interstitial ad object bound to this activity, loaded and shown by the imageview2 handler
	 * before a computed sample size is applied.
	 */
	private StartAppAd startAppAd = new StartAppAd(this); 
	/**
	 * _dich and _more replace this reference with a new list, after which the text watchers clear
	 * and refill that new list instead.
	 */
	private ArrayList<String> list = new ArrayList<>();
	
	private RelativeLayout linear59;
	private LinearLayout linear33;
	private LinearLayout linear62;
	private ScrollView vscroll1;
	private LinearLayout linear66;
	private LinearLayout savelinear;
	private LinearLayout preference;
	private LinearLayout linear64;
	private LinearLayout linear57;
	private CheckBox saveresp;
	private TextView textview41;
	private LinearLayout dichlinear;
	private LinearLayout polylinear;
	private LinearLayout likertlinear;
	private LinearLayout linear45;
	private ImageView imageview17;
	private ImageView imageview14;
	private LinearLayout linear55;
	private LinearLayout linear65;
	private LinearLayout linear32;
	private LinearLayout linear35;
	private TextView textview18;
	private EditText sample;
	private LinearLayout linear54;
	private ImageView imageview13;
	private CheckBox fixed;
	private CheckBox savesam;
	private TextView textview21;
	private EditText title;
	private TextView textview32;
	private EditText respondent;
	private LinearLayout linear51;
	private CheckBox checkbox1;
	private CheckBox checkbox2;
	private CheckBox checkbox6;
	private CheckBox checkbox10;
	private LinearLayout linear37;
	private LinearLayout linear63;
	private TextView textview19;
	private CheckBox checkbox12;
	private LinearLayout linear48;
	private EditText choice;
	private LinearLayout linear49;
	private TextView count1;
	private TextView textview42;
	private TextView textview43;
	private LinearLayout linear52;
	private CheckBox checkbox8;
	private CheckBox checkbox7;
	private CheckBox checkbox9;
	private LinearLayout linear38;
	private LinearLayout linear61;
	private LinearLayout linear34;
	private TextView textview30;
	private CheckBox checkbox13;
	private LinearLayout linear46;
	private EditText choice2;
	private LinearLayout linear47;
	private TextView count2;
	private TextView textview34;
	private TextView textview38;
	private Switch switch1;
	private EditText other;
	private LinearLayout linear50;
	private CheckBox checkbox3;
	private CheckBox checkbox4;
	private TextView textview20;
	private ImageView imageview12;
	private ImageView imageview15;
	private TextView textview29;
	private ImageView imageview9;
	private ScrollView formulascroll;
	private LinearLayout linear2;
	private ImageView simple;
	private LinearLayout linear20;
	private LinearLayout taro;
	private LinearLayout percent;
	private LinearLayout linear7;
	private LinearLayout linear60;
	private LinearLayout linear4;
	private TextView textview1;
	private TextView textview2;
	private ImageView imageview3;
	private LinearLayout linear18;
	private TextView textview3;
	private EditText populationno;
	private ImageView imageview2;
	private TextView textview5;
	private RadioButton radiobutton1;
	private RadioButton radiobutton2;
	private RadioButton radiobutton3;
	private TextView textview6;
	private RadioButton radiobutton4;
	private RadioButton radiobutton5;
	private RadioButton radiobutton6;
	private RadioButton radiobutton7;
	private RadioButton radiobutton8;
	private RadioButton radiobutton9;
	private RadioButton radiobutton10;
	private RadioButton radiobutton11;
	private RadioButton radiobutton12;
	private LinearLayout linear17;
	private RadioButton radiobutton13;
	private EditText custompercentage;
	private ImageView imageview16;
	
	/**
	 * Private preference store named "save", opened in initialize before any listener can run;
	 * almost every handler reads or commits keys here.
	 */
	private SharedPreferences save;
	/**
	 * Created on the first _progress(true) call and reused for every later show and dismiss.
	 */
	private ProgressDialog prog;
	/**
	 * One Intent reused for every screen change this activity starts; each launch sets its target
	 * class with setClass.
	 */
	private Intent move = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.preference);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Binds every view field and registers every listener. Nothing here runs on its own, but the
	 * setText and setChecked calls in initializeLogic later fire these listeners.
	 */
	private void initialize(Bundle _savedInstanceState) {
		
		
		linear59 = (RelativeLayout) findViewById(R.id.linear59);
		linear33 = (LinearLayout) findViewById(R.id.linear33);
		linear62 = (LinearLayout) findViewById(R.id.linear62);
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		linear66 = (LinearLayout) findViewById(R.id.linear66);
		savelinear = (LinearLayout) findViewById(R.id.savelinear);
		preference = (LinearLayout) findViewById(R.id.preference);
		linear64 = (LinearLayout) findViewById(R.id.linear64);
		linear57 = (LinearLayout) findViewById(R.id.linear57);
		saveresp = (CheckBox) findViewById(R.id.saveresp);
		textview41 = (TextView) findViewById(R.id.textview41);
		dichlinear = (LinearLayout) findViewById(R.id.dichlinear);
		polylinear = (LinearLayout) findViewById(R.id.polylinear);
		likertlinear = (LinearLayout) findViewById(R.id.likertlinear);
		linear45 = (LinearLayout) findViewById(R.id.linear45);
		imageview17 = (ImageView) findViewById(R.id.imageview17);
		imageview14 = (ImageView) findViewById(R.id.imageview14);
		linear55 = (LinearLayout) findViewById(R.id.linear55);
		linear65 = (LinearLayout) findViewById(R.id.linear65);
		linear32 = (LinearLayout) findViewById(R.id.linear32);
		linear35 = (LinearLayout) findViewById(R.id.linear35);
		textview18 = (TextView) findViewById(R.id.textview18);
		sample = (EditText) findViewById(R.id.sample);
		linear54 = (LinearLayout) findViewById(R.id.linear54);
		imageview13 = (ImageView) findViewById(R.id.imageview13);
		fixed = (CheckBox) findViewById(R.id.fixed);
		savesam = (CheckBox) findViewById(R.id.savesam);
		textview21 = (TextView) findViewById(R.id.textview21);
		title = (EditText) findViewById(R.id.title);
		textview32 = (TextView) findViewById(R.id.textview32);
		respondent = (EditText) findViewById(R.id.respondent);
		linear51 = (LinearLayout) findViewById(R.id.linear51);
		checkbox1 = (CheckBox) findViewById(R.id.checkbox1);
		checkbox2 = (CheckBox) findViewById(R.id.checkbox2);
		checkbox6 = (CheckBox) findViewById(R.id.checkbox6);
		checkbox10 = (CheckBox) findViewById(R.id.checkbox10);
		linear37 = (LinearLayout) findViewById(R.id.linear37);
		linear63 = (LinearLayout) findViewById(R.id.linear63);
		textview19 = (TextView) findViewById(R.id.textview19);
		checkbox12 = (CheckBox) findViewById(R.id.checkbox12);
		linear48 = (LinearLayout) findViewById(R.id.linear48);
		choice = (EditText) findViewById(R.id.choice);
		linear49 = (LinearLayout) findViewById(R.id.linear49);
		count1 = (TextView) findViewById(R.id.count1);
		textview42 = (TextView) findViewById(R.id.textview42);
		textview43 = (TextView) findViewById(R.id.textview43);
		linear52 = (LinearLayout) findViewById(R.id.linear52);
		checkbox8 = (CheckBox) findViewById(R.id.checkbox8);
		checkbox7 = (CheckBox) findViewById(R.id.checkbox7);
		checkbox9 = (CheckBox) findViewById(R.id.checkbox9);
		linear38 = (LinearLayout) findViewById(R.id.linear38);
		linear61 = (LinearLayout) findViewById(R.id.linear61);
		linear34 = (LinearLayout) findViewById(R.id.linear34);
		textview30 = (TextView) findViewById(R.id.textview30);
		checkbox13 = (CheckBox) findViewById(R.id.checkbox13);
		linear46 = (LinearLayout) findViewById(R.id.linear46);
		choice2 = (EditText) findViewById(R.id.choice2);
		linear47 = (LinearLayout) findViewById(R.id.linear47);
		count2 = (TextView) findViewById(R.id.count2);
		textview34 = (TextView) findViewById(R.id.textview34);
		textview38 = (TextView) findViewById(R.id.textview38);
		switch1 = (Switch) findViewById(R.id.switch1);
		other = (EditText) findViewById(R.id.other);
		linear50 = (LinearLayout) findViewById(R.id.linear50);
		checkbox3 = (CheckBox) findViewById(R.id.checkbox3);
		checkbox4 = (CheckBox) findViewById(R.id.checkbox4);
		textview20 = (TextView) findViewById(R.id.textview20);
		imageview12 = (ImageView) findViewById(R.id.imageview12);
		imageview15 = (ImageView) findViewById(R.id.imageview15);
		textview29 = (TextView) findViewById(R.id.textview29);
		imageview9 = (ImageView) findViewById(R.id.imageview9);
		formulascroll = (ScrollView) findViewById(R.id.formulascroll);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		simple = (ImageView) findViewById(R.id.simple);
		linear20 = (LinearLayout) findViewById(R.id.linear20);
		taro = (LinearLayout) findViewById(R.id.taro);
		percent = (LinearLayout) findViewById(R.id.percent);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		linear60 = (LinearLayout) findViewById(R.id.linear60);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		textview1 = (TextView) findViewById(R.id.textview1);
		textview2 = (TextView) findViewById(R.id.textview2);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		linear18 = (LinearLayout) findViewById(R.id.linear18);
		textview3 = (TextView) findViewById(R.id.textview3);
		populationno = (EditText) findViewById(R.id.populationno);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		textview5 = (TextView) findViewById(R.id.textview5);
		radiobutton1 = (RadioButton) findViewById(R.id.radiobutton1);
		radiobutton2 = (RadioButton) findViewById(R.id.radiobutton2);
		radiobutton3 = (RadioButton) findViewById(R.id.radiobutton3);
		textview6 = (TextView) findViewById(R.id.textview6);
		radiobutton4 = (RadioButton) findViewById(R.id.radiobutton4);
		radiobutton5 = (RadioButton) findViewById(R.id.radiobutton5);
		radiobutton6 = (RadioButton) findViewById(R.id.radiobutton6);
		radiobutton7 = (RadioButton) findViewById(R.id.radiobutton7);
		radiobutton8 = (RadioButton) findViewById(R.id.radiobutton8);
		radiobutton9 = (RadioButton) findViewById(R.id.radiobutton9);
		radiobutton10 = (RadioButton) findViewById(R.id.radiobutton10);
		radiobutton11 = (RadioButton) findViewById(R.id.radiobutton11);
		radiobutton12 = (RadioButton) findViewById(R.id.radiobutton12);
		linear17 = (LinearLayout) findViewById(R.id.linear17);
		radiobutton13 = (RadioButton) findViewById(R.id.radiobutton13);
		custompercentage = (EditText) findViewById(R.id.custompercentage);
		imageview16 = (ImageView) findViewById(R.id.imageview16);
		// Opened before the listeners below are registered, since almost all of them read or write
		// this store.
		save = getSharedPreferences("save", Activity.MODE_PRIVATE);
		
		// An empty click listener makes the overlay clickable, so taps on it are consumed and do
		// not reach the views underneath.
		linear62.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Reopens the saved analysis for the current mode: likert, two and more each start their
		// own analysis activity with a mode-specific extra set to "save", and custom starts its
		// own with "customstore" set to "yes". Any other mode value does nothing.
		savelinear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// FLAG_ACTIVITY_CLEAR_TOP brings back an existing instance of the target activity
				// and removes activities above it, rather than stacking a new copy.
				if (save.getString("mode", "").equals("likert")) {
					move.setClass(getApplicationContext(), AnalyseActivity.class);
					move.putExtra("likertstore", "save");
					move.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(move);
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}
				else {
					if (save.getString("mode", "").equals("two")) {
						move.setClass(getApplicationContext(), AnalyseDichActivity.class);
						move.putExtra("dichstore", "save");
						move.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(move);
						overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					}
					else {
						if (save.getString("mode", "").equals("more")) {
							move.setClass(getApplicationContext(), MoreanalysisActivity.class);
							move.putExtra("morestore", "save");
							move.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(move);
							overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
						}
						else {
							if (save.getString("mode", "").equals("custom")) {
								// Restores the custom data from its backup key before the custom
								// analysis screen starts; commit writes synchronously, so the
								// value is stored before startActivity runs.
								save.edit().putString("custom", save.getString("custombackup", "")).commit();
								move.setClass(getApplicationContext(), CustomanalysisActivity.class);
								move.putExtra("customstore", "yes");
								move.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(move);
								overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
							}
						}
					}
				}
			}
		});
		
		// Checking stores the current respondent text under respondent1; unchecking stores an
		// empty string, which initializeLogic treats as nothing remembered.
		saveresp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					save.edit().putString("respondent1", respondent.getText().toString()).commit();
				}
				else {
					save.edit().putString("respondent1", "").commit();
				}
			}
		});
		
		// Main continue button: sends the form to the validator for the current mode, and does
		// nothing when mode holds another value.
		linear45.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (save.getString("mode", "").equals("likert")) {
					_likert();
				}
				else {
					if (save.getString("mode", "").equals("two")) {
						_dich();
					}
					else {
						if (save.getString("mode", "").equals("more")) {
							_more();
						}
						else {
							if (save.getString("mode", "").equals("custom")) {
								_custombtn();
							}
						}
					}
				}
			}
		});
		
		// Opens a dialog with two images that choose the calculation method. Either choice stores
		// it under "calculate", switches the visible input panel and formula image, and opens the
		// overlay.
		linear54.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final AlertDialog.Builder dialog = new AlertDialog.Builder(PreferenceActivity.this);
				LayoutInflater inflater = getLayoutInflater();
				View convertView = inflater.inflate(R.layout.dialog, null);
				dialog.setView(convertView);
				final AlertDialog alert = dialog.create();
				alert.show();
				// Called after show, yet it still applies because the dialog reads the flag when
				// it is later dismissed by back or an outside tap.
				alert.setCancelable(true);
				android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
				d.setColor(Color.TRANSPARENT);
				// A transparent window background leaves the rounded white inner layout as the
				// only visible frame of the dialog.
				alert.getWindow().setBackgroundDrawable(d);
				
				final ImageView img1 = (ImageView) convertView.findViewById(R.id.img1);
				final ImageView img2 = (ImageView) convertView.findViewById(R.id.img2);
				final LinearLayout linear = (LinearLayout) convertView.findViewById(R.id.linear);
				
				android.graphics.drawable.GradientDrawable dd = new android.graphics.drawable.GradientDrawable();
				dd.setColor(Color.WHITE);
				dd.setCornerRadius((float)5);
				linear.setBackground(dd);
				
				img1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						alert.dismiss();
						// The "taro" value is what the imageview16 handler checks to pick the
						// division formula over the percentage one.
						save.edit().putString("calculate", "taro").commit();
						percent.setVisibility(View.GONE);
						taro.setVisibility(View.VISIBLE);
						linear62.setVisibility(View.VISIBLE);
						simple.setImageResource(R.drawable.taro);
						imageview3.setImageResource(R.drawable.taroformula);
						// Lets the back button close the overlay before it can leave the activity.
						overlay = 1;
					}
				});
				
				img2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						alert.dismiss();
						save.edit().putString("calculate", "percentage").commit();
						linear62.setVisibility(View.VISIBLE);
						percent.setVisibility(View.VISIBLE);
						taro.setVisibility(View.GONE);
						simple.setImageResource(R.drawable.percentage);
						imageview3.setImageResource(R.drawable.percentageform);
						overlay = 1;
						overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					}
				});
			}
		});
		
		// Mirrors saveresp for the sample size: checked remembers the current text under sample1,
		// unchecked clears it.
		savesam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					save.edit().putString("sample1", sample.getText().toString()).commit();
				}
				else {
					save.edit().putString("sample1", "").commit();
				}
			}
		});
		
		// checkbox1, checkbox2, checkbox6, checkbox10 and checkbox12 act as one exclusive group.
		// Checking one commits its value to "choice" and unchecks the other four; unchecking
		// commits nothing, so "choice" keeps the last value.
		checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					save.edit().putString("choice", "yes_no").commit();
					checkbox2.setChecked(false);
					checkbox6.setChecked(false);
					checkbox10.setChecked(false);
					// Unchecking checkbox12 runs its false branch, which disables and dims the
					// choice field.
					checkbox12.setChecked(false);
				}
			}
		});
		
		checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					save.edit().putString("choice", "male_female").commit();
					checkbox1.setChecked(false);
					checkbox6.setChecked(false);
					checkbox10.setChecked(false);
					checkbox12.setChecked(false);
				}
			}
		});
		
		checkbox6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					save.edit().putString("choice", "agree_disagree").commit();
					checkbox2.setChecked(false);
					checkbox1.setChecked(false);
					checkbox10.setChecked(false);
					checkbox12.setChecked(false);
				}
			}
		});
		
		checkbox10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					save.edit().putString("choice", "available").commit();
					checkbox2.setChecked(false);
					checkbox1.setChecked(false);
					checkbox6.setChecked(false);
					checkbox12.setChecked(false);
				}
			}
		});
		
		// Custom two-way choices: besides the group behaviour, it enables the choice field while
		// checked and disables it again when unchecked.
		checkbox12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					save.edit().putString("choice", "custom").commit();
					checkbox2.setChecked(false);
					checkbox1.setChecked(false);
					checkbox6.setChecked(false);
					checkbox10.setChecked(false);
					choice.setEnabled(true);
					choice.setAlpha((float)(1));
				}
				else {
					choice.setEnabled(false);
					choice.setAlpha((float)(0.5d));
				}
			}
		});
		
		choice.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				final String _charSeq = _param1.toString();
				// Empty text leaves list, count1 and the badge as they were. For example "red
				// green blue" makes count1 show 3.
				if (_charSeq.length() > 0) {
					string = _charSeq;
					// list is shared with the choice2 watcher, so it holds the entries of
					// whichever field changed last. _dich and _more refill it from their own
					// field before reading it.
					list.clear();
					// This splits on runs of whitespace, so "yes  no" gives 2 entries, like "yes no".
					String[] arr = string.trim().split("\\s+");
					int arrlen = arr.length;
					for(int i=0; i<arrlen; i++) {
						list.add(arr[i]);
					}
					count1.setText(String.valueOf((long)(list.size())));
					// The badge becomes visible on the first non-empty text and is not hidden
					// again by this watcher.
					linear49.setVisibility(View.VISIBLE);
				}
				else {
					
				}
			}
			
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// checkbox8, checkbox7, checkbox9 and checkbox13 form the second exclusive group. It
		// writes to the same "choice" key as the first group, so the last box checked in either
		// group decides the stored value.
		checkbox8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					save.edit().putString("choice", "frequently").commit();
					checkbox7.setChecked(false);
					checkbox9.setChecked(false);
					checkbox13.setChecked(false);
					// Turning switch1 off through its own listener also disables and dims the
					// other field.
					switch1.setChecked(false);
				}
			}
		});
		
		checkbox7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					save.edit().putString("choice", "good").commit();
					checkbox8.setChecked(false);
					checkbox9.setChecked(false);
					checkbox13.setChecked(false);
					switch1.setChecked(false);
				}
			}
		});
		
		checkbox9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					save.edit().putString("choice", "effective").commit();
					checkbox7.setChecked(false);
					checkbox8.setChecked(false);
					checkbox13.setChecked(false);
					switch1.setChecked(false);
				}
			}
		});
		
		// Custom multi-choice: while checked, switch1 is disabled (its checked state is left
		// unchanged) and choice2 is enabled. Unchecking reverses both.
		checkbox13.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					save.edit().putString("choice", "custom").commit();
					checkbox7.setChecked(false);
					checkbox8.setChecked(false);
					checkbox9.setChecked(false);
					switch1.setEnabled(false);
					choice2.setEnabled(true);
					choice2.setAlpha((float)(1));
				}
				else {
					switch1.setEnabled(true);
					choice2.setEnabled(false);
					choice2.setAlpha((float)(0.5d));
				}
			}
		});
		
		// Works like the choice watcher but reports into count2 and linear47. It shares list and
		// string with that watcher.
		choice2.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				final String _charSeq = _param1.toString();
				if (_charSeq.length() > 0) {
					string = _charSeq;
					list.clear();
					String[] arr = string.trim().split("\\s+");
					int arrlen = arr.length;
					for(int i=0; i<arrlen; i++) {
						list.add(arr[i]);
					}
					count2.setText(String.valueOf((long)(list.size())));
					linear47.setVisibility(View.VISIBLE);
				}
				else {
					
				}
			}
			
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// An empty listener that only makes textview34 respond to taps.
		textview34.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Enables the other text field only while switch1 is on; _more stores its text only in
		// that case.
		switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					other.setEnabled(true);
					other.setAlpha((float)(1));
				}
				else {
					other.setEnabled(false);
					other.setAlpha((float)(0.5d));
				}
			}
		});
		
		// checkbox3 and checkbox4 form an exclusive pair for the likert scale, committing
		// "fourpoints" or "fivepoints" to "choice".
		checkbox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					save.edit().putString("choice", "fourpoints").commit();
					checkbox4.setChecked(false);
				}
			}
		});
		
		checkbox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					save.edit().putString("choice", "fivepoints").commit();
					checkbox3.setChecked(false);
				}
			}
		});
		
		// Each non-empty edit parses the whole text, so typing "2500" leaves population at 2500.0.
		populationno.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				final String _charSeq = _param1.toString();
				if (_charSeq.length() > 0) {
					population = Double.parseDouble(_charSeq);
				}
				else {
					
				}
			}
			
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// Applies the computed sample size, but only through adDisplayed. When the ad fails to
		// load or is not displayed, the progress dialog closes and sample keeps its old value.
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The progress dialog stays up until adDisplayed, adNotDisplayed or onFailedToReceiveAd
				// closes it.
				_progress(true);
				startAppAd.loadAd(new AdEventListener() {
					@Override
					public void onReceiveAd(Ad arg0) {
						startAppAd.showAd(new AdDisplayListener() {
							@Override
							public void adHidden(Ad ad) {
								
							}
							
							@Override
							public void adDisplayed(Ad ad) {
								// Truncates toward zero, so a sampleno of 285.71 is stored and
								// shown as "285"; before any calculation it writes "0".
								save.edit().putString("sample1", String.valueOf((long)(sampleno))).commit();
								sample.setText(String.valueOf((long)(sampleno)));
								// Closes the overlay and clears the flag the same way
								// onBackPressed does.
								linear62.setVisibility(View.GONE);
								overlay = 0;
								SketchwareUtil.showMessage(getApplicationContext(), "Sample size determined!");
								_progress(false);
							}
							
							@Override
							public void adClicked(Ad ad) {
								
							}
							
							@Override
							public void adNotDisplayed(Ad ad) {
								_progress(false);
							}
						}
								);
					}
					@Override
					public void onFailedToReceiveAd(Ad arg0) {
						Toast.makeText(getApplicationContext(), "Ad failed to load", Toast.LENGTH_LONG).show();
						_progress(false);
					}
				});
				
			}
		});
		
		// Each margin radio unchecks the other two. The value is assigned after the unchecks
		// because each unchecked sibling's listener sets error to 0. Switching from radiobutton2
		// to radiobutton1 runs radiobutton2's false branch (error 0) and then sets error to
		// 0.0001.
		radiobutton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					radiobutton2.setChecked(false);
					radiobutton3.setChecked(false);
					// 0.01 squared is 0.0001, the squared term the division formula expects.
					error = 0.01 * 0.01;
				}
				else {
					error = 0;
				}
			}
		});
		
		radiobutton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					radiobutton1.setChecked(false);
					radiobutton3.setChecked(false);
					// The sample formula uses error directly as the squared term, so these presets
					// are squared.
					error = 0.05 * 0.05;
				}
				else {
					error = 0;
				}
			}
		});
		
		radiobutton3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					radiobutton1.setChecked(false);
					radiobutton2.setChecked(false);
					// 0.1 squared gives 0.01.
					error = 0.1 * 0.1;
				}
				else {
					error = 0;
				}
			}
		});
		
		// radiobutton4 to radiobutton12 map to 10 through 90 percent in steps of 10, and
		// radiobutton13 hands the value to custompercentage. Each one unchecks the other nine, and
		// the value is assigned last because an unchecked sibling resets percentage to 0.
		radiobutton4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					radiobutton5.setChecked(false);
					radiobutton6.setChecked(false);
					radiobutton7.setChecked(false);
					radiobutton8.setChecked(false);
					radiobutton9.setChecked(false);
					radiobutton10.setChecked(false);
					radiobutton11.setChecked(false);
					radiobutton12.setChecked(false);
					radiobutton13.setChecked(false);
					// If radiobutton8 (50) was checked, tapping this one first resets percentage
					// to 0 through radiobutton8's listener and then sets it to 10.
					percentage = 10;
				}
				else {
					percentage = 0;
				}
			}
		});
		
		radiobutton5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					radiobutton4.setChecked(false);
					radiobutton6.setChecked(false);
					radiobutton7.setChecked(false);
					radiobutton8.setChecked(false);
					radiobutton9.setChecked(false);
					radiobutton10.setChecked(false);
					radiobutton11.setChecked(false);
					radiobutton12.setChecked(false);
					radiobutton13.setChecked(false);
					percentage = 20;
				}
				else {
					percentage = 0;
				}
			}
		});
		
		radiobutton6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					radiobutton5.setChecked(false);
					radiobutton4.setChecked(false);
					radiobutton7.setChecked(false);
					radiobutton8.setChecked(false);
					radiobutton9.setChecked(false);
					radiobutton10.setChecked(false);
					radiobutton11.setChecked(false);
					radiobutton12.setChecked(false);
					radiobutton13.setChecked(false);
					percentage = 30;
				}
				else {
					percentage = 0;
				}
			}
		});
		
		radiobutton7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					radiobutton5.setChecked(false);
					radiobutton6.setChecked(false);
					radiobutton4.setChecked(false);
					radiobutton8.setChecked(false);
					radiobutton9.setChecked(false);
					radiobutton10.setChecked(false);
					radiobutton11.setChecked(false);
					radiobutton12.setChecked(false);
					radiobutton13.setChecked(false);
					percentage = 40;
				}
				else {
					percentage = 0;
				}
			}
		});
		
		radiobutton8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					radiobutton5.setChecked(false);
					radiobutton6.setChecked(false);
					radiobutton7.setChecked(false);
					radiobutton4.setChecked(false);
					radiobutton9.setChecked(false);
					radiobutton10.setChecked(false);
					radiobutton11.setChecked(false);
					radiobutton12.setChecked(false);
					radiobutton13.setChecked(false);
					percentage = 50;
				}
				else {
					percentage = 0;
				}
			}
		});
		
		radiobutton9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					radiobutton5.setChecked(false);
					radiobutton6.setChecked(false);
					radiobutton7.setChecked(false);
					radiobutton8.setChecked(false);
					radiobutton4.setChecked(false);
					radiobutton10.setChecked(false);
					radiobutton11.setChecked(false);
					radiobutton12.setChecked(false);
					radiobutton13.setChecked(false);
					percentage = 60;
				}
				else {
					percentage = 0;
				}
			}
		});
		
		radiobutton10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					radiobutton5.setChecked(false);
					radiobutton6.setChecked(false);
					radiobutton7.setChecked(false);
					radiobutton8.setChecked(false);
					radiobutton9.setChecked(false);
					radiobutton4.setChecked(false);
					radiobutton11.setChecked(false);
					radiobutton12.setChecked(false);
					radiobutton13.setChecked(false);
					percentage = 70;
				}
				else {
					percentage = 0;
				}
			}
		});
		
		radiobutton11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					radiobutton5.setChecked(false);
					radiobutton6.setChecked(false);
					radiobutton7.setChecked(false);
					radiobutton8.setChecked(false);
					radiobutton9.setChecked(false);
					radiobutton10.setChecked(false);
					radiobutton4.setChecked(false);
					radiobutton12.setChecked(false);
					radiobutton13.setChecked(false);
					percentage = 80;
				}
				else {
					percentage = 0;
				}
			}
		});
		
		radiobutton12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					radiobutton5.setChecked(false);
					radiobutton6.setChecked(false);
					radiobutton7.setChecked(false);
					radiobutton8.setChecked(false);
					radiobutton9.setChecked(false);
					radiobutton10.setChecked(false);
					radiobutton11.setChecked(false);
					radiobutton4.setChecked(false);
					radiobutton13.setChecked(false);
					percentage = 90;
				}
				else {
					percentage = 0;
				}
			}
		});
		
		radiobutton13.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				final boolean _isChecked = _param2;
				if (_isChecked) {
					radiobutton5.setChecked(false);
					radiobutton6.setChecked(false);
					radiobutton7.setChecked(false);
					radiobutton8.setChecked(false);
					radiobutton9.setChecked(false);
					radiobutton10.setChecked(false);
					radiobutton11.setChecked(false);
					radiobutton12.setChecked(false);
					radiobutton4.setChecked(false);
					// Checking this radio sets no value. After a preset has been unchecked,
					// percentage stays 0 until custompercentage text changes.
					custompercentage.setEnabled(true);
					
					custompercentage.setAlpha((float)(1));
				}
				else {
					// Unchecking only disables the field; percentage keeps the custom value until
					// the preset that caused the uncheck assigns its own.
					custompercentage.setEnabled(false);
					custompercentage.setAlpha((float)(0.5d));
				}
			}
		});
		
		custompercentage.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				final String _charSeq = _param1.toString();
				// Values are not capped, so "150" stores 150 and later yields a sample larger than
				// the population.
				if (_charSeq.length() > 0 && !_charSeq.equals(".")) {
					// Zero or negative input stores 0. Empty text or a lone decimal point leaves
					// the previous value in place.
					if (Double.parseDouble(_charSeq) > 0) {
						percentage = Double.parseDouble(_charSeq);
					}
					else {
						percentage = 0;
					}
				}
				else {
					
				}
			}
			
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// Computes a sample size. It needs populationno filled, a method stored in "calculate" and
		// a selected option in that method's radio group; otherwise it shows an error popup. If
		// "calculate" holds neither value, nothing happens.
		imageview16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (populationno.getText().toString().length() > 0) {
					if (save.getString("calculate", "").equals("taro")) {
						if (radiobutton1.isChecked() || radiobutton2.isChecked() || radiobutton3.isChecked()) {
							// Divides the population by one plus population times the squared
							// margin. Population 1000 with radiobutton2 (0.0025) gives 1000 / 3.5
							// = 285.71.
							sampleno = population / (1 + (population * error));
							// The long cast drops the fraction, so 285.71 is shown as 285.
							textview2.setText(String.valueOf((long)(sampleno)));
							linear18.setVisibility(View.VISIBLE);
							textview2.setVisibility(View.VISIBLE);
							imageview3.setVisibility(View.GONE);
						}
						else {
							errormessage = "Marginal error not set! ";
							_errorpopup(errormessage);
						}
					}
					else {
						if (save.getString("calculate", "").equals("percentage")) {
							if (radiobutton4.isChecked() || radiobutton5.isChecked() || radiobutton6.isChecked() || radiobutton7.isChecked() || radiobutton8.isChecked() || radiobutton9.isChecked() || radiobutton10.isChecked() || radiobutton11.isChecked() || radiobutton12.isChecked() || radiobutton13.isChecked()) {
								// One percent of the population times the chosen percentage.
								// Population 2500 at 20 gives 25 * 20 = 500.
								sampleno = (population / 100) * percentage;
								textview2.setText(String.valueOf((long)(sampleno)));
								linear18.setVisibility(View.VISIBLE);
								textview2.setVisibility(View.VISIBLE);
								imageview3.setVisibility(View.GONE);
							}
							else {
								errormessage = "Percentage to be use not stated!";
								_errorpopup(errormessage);
							}
						}
					}
				}
				else {
					errormessage = "no population declared";
					_errorpopup(errormessage);
				}
			}
		});
	}
	
	/**
	 * Restores remembered form values, styles the panels and hides the result row, overlay and
	 * count badges. It also disables the custom entry fields until their checkboxes enable them.
	 */
	private void initializeLogic() {
		// The ad SDK is set up here, in onCreate, before onStart builds the banner.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		if (!save.getString("sample1", "").equals("")) {
			sample.setText(save.getString("sample1", ""));
			// Checking savesam fires its listener, which commits sample1 again from the text just
			// restored, so the stored value does not change.
			savesam.setChecked(true);
		}
		if (!save.getString("respondent1", "").equals("")) {
			respondent.setText(save.getString("respondent1", ""));
			saveresp.setChecked(true);
		}
		if (!save.getString("title", "").equals("")) {
			title.setText(save.getString("title", ""));
		}
		if (!save.getString("customsave1", "").equals("")) {
			// Restoring text fires the choice watcher, which shows linear49; the later
			// setVisibility(GONE) hides the badge again until the next edit.
			choice.setText(save.getString("customsave1", ""));
		}
		if (!save.getString("customsave2", "").equals("")) {
			choice2.setText(save.getString("customsave2", ""));
		}
		// The result row stays hidden until the imageview16 handler computes a sample size.
		linear18.setVisibility(View.GONE);
		textview2.setVisibility(View.GONE);
		_reshape2(linear32);
		_reshape2(linear35);
		_reshape2(linear55);
		_reshape2(dichlinear);
		_reshape2(polylinear);
		_reshape2(likertlinear);
		_reshape3(linear47);
		_reshape3(linear49);
		_linear(linear50);
		_linear(linear51);
		_linear(linear52);
		_reshape2(linear20);
		_reshape2(taro);
		_reshape2(percent);
		_reshape(linear2, "#FFFFFF", 15, 8);
		// Colour #60000000 is translucent black, which dims the screen behind the calculator
		// overlay.
		_reshape(linear62, "#60000000", 0, 0);
		linear47.setVisibility(View.GONE);
		linear62.setVisibility(View.GONE);
		linear49.setVisibility(View.GONE);
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor("#E65900"));
		GG.setCornerRadius((float)5);
		savelinear.setBackground(GG);
		savelinear.setElevation(3);
		vscroll1.setVerticalScrollBarEnabled(false);
		vscroll1.setOverScrollMode(View.OVER_SCROLL_NEVER);
		formulascroll.setVerticalScrollBarEnabled(false);
		formulascroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// choice, choice2 and other start disabled and dimmed; checkbox12, checkbox13 and switch1
		// enable them.
		choice.setEnabled(false);
		choice2.setEnabled(false);
		choice.setAlpha((float)(0.5d));
		other.setEnabled(false);
		choice2.setAlpha((float)(0.5d));
		other.setAlpha((float)(0.5d));
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	@Override
	public void onResume() {
		super.onResume();
		try {
			if (!save.getString("sample1", "").equals("")) {
				sample.setText(save.getString("sample1", ""));
			}
			// A missing samplefixed value counts as "yes", so the box starts checked until
			// _custombtn stores "no".
			if (save.getString("samplefixed", "").equals("yes") || save.getString("samplefixed", "").equals("")) {
				fixed.setChecked(true);
			}
			else {
				fixed.setChecked(false);
			}
			if (save.getString("mode", "").equals("likert")) {
				dichlinear.setVisibility(View.GONE);
				likertlinear.setVisibility(View.VISIBLE);
				polylinear.setVisibility(View.GONE);
				if (save.getString("likertbackup", "").equals("")) {
					savelinear.setVisibility(View.GONE);
				}
				else {
					savelinear.setVisibility(View.VISIBLE);
				}
			}
			else {
				if (save.getString("mode", "").equals("two")) {
					dichlinear.setVisibility(View.VISIBLE);
					likertlinear.setVisibility(View.GONE);
					// Only the two and more branches hide linear32; likert and custom leave it as
					// it is.
					linear32.setVisibility(View.GONE);
					polylinear.setVisibility(View.GONE);
					if (save.getString("dichbackup", "").equals("")) {
						savelinear.setVisibility(View.GONE);
					}
					else {
						savelinear.setVisibility(View.VISIBLE);
					}
				}
				else {
					if (save.getString("mode", "").equals("more")) {
						dichlinear.setVisibility(View.GONE);
						likertlinear.setVisibility(View.GONE);
						linear32.setVisibility(View.GONE);
						polylinear.setVisibility(View.VISIBLE);
						if (save.getString("morebackup", "").equals("")) {
							savelinear.setVisibility(View.GONE);
						}
						else {
							savelinear.setVisibility(View.VISIBLE);
						}
					}
					else {
						if (save.getString("mode", "").equals("custom")) {
							dichlinear.setVisibility(View.GONE);
							likertlinear.setVisibility(View.GONE);
							polylinear.setVisibility(View.GONE);
							if (save.getString("custombackup", "").equals("")) {
								savelinear.setVisibility(View.GONE);
							}
							else {
								savelinear.setVisibility(View.VISIBLE);
							}
							// Only the custom branch hides textview41; no branch here shows it
							// again.
							textview41.setVisibility(View.GONE);
						}
					}
				}
			}
			// The flag is committed before the dialog opens, so the notice appears once for as
			// long as the preference store keeps "info".
			if (save.getString("info", "").equals("")) {
				save.edit().putString("info", "yes").commit();
				_info("Data Analyst analyzes your data based on the information and data provided. Data are analyzed regarding the presentation of the questions and no artificial intelligence for analyzing the data is applied. Better construction of questions and responses should be considered!");
			}
		}catch(Exception e) {
			// Any exception in the refresh is shown as a short toast with its message instead of
			// ending the activity.
			showMessage(e.getMessage());
		}
	}
	
	@Override
	public void onBackPressed() {
		if (overlay == 1) {
			linear62.setVisibility(View.GONE);
			overlay = 0;
		}
		else {
			finish();
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		linear66.setVisibility(View.GONE);
		Banner banner = new Banner(this);
		ViewGroup.LayoutParams bannerParameters = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		banner.setLayoutParams(bannerParameters);
		linear66.removeAllViews();
		linear66.addView(banner);
		banner.setBannerListener(new BannerListener() {
			@Override
			public void onReceiveAd(View arg0) {
				linear66.setVisibility(View.VISIBLE);
			}
			@Override
			public void onFailedToReceiveAd(View arg0) {
			}
			@Override
			public void onClick(View arg0) {
			}
			@Override
			public void onImpression(View arg0) {
			}
			
		});
	}
	
	/**
	 * Shows a message in a rounded white dialog over a transparent window. The dialog is not told
	 * to be uncancelable, so back or an outside tap closes it.
	 */
	public void _errorpopup(final String _message) {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(PreferenceActivity.this);
		LayoutInflater inflater = getLayoutInflater();
		View convertView = inflater.inflate(R.layout.errormessage, null);
		dialog.setView(convertView);
		final AlertDialog alert = dialog.create();
		alert.show();
		android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
		d.setColor(Color.TRANSPARENT);
		alert.getWindow().setBackgroundDrawable(d);
		
		// This local TextView named error hides the double field error inside this method.
		final TextView error = (TextView) convertView.findViewById(R.id.error);
		final LinearLayout linear1 = (LinearLayout) convertView.findViewById(R.id.linear1);
		
		android.graphics.drawable.GradientDrawable dd = new android.graphics.drawable.GradientDrawable();
		dd.setColor(Color.WHITE);
		dd.setCornerRadius((float)5);
		linear1.setBackground(dd);
		
		error.setText(_message);
	}
	
	
	/**
	 * Sets a rounded, semi-transparent white background with elevation 1 on any view.
	 */
	public void _reshape1(final View _view) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor("#99FFFFFF"));
		GG.setCornerRadius((float)5);
		_view.setBackground(GG);
		_view.setElevation(1);
	}
	
	
	/**
	 * Same as _reshape1 but opaque white with elevation 3; used for most content cards.
	 */
	public void _reshape2(final View _view) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor("#FFFFFF"));
		GG.setCornerRadius((float)5);
		_view.setBackground(GG);
		_view.setElevation(3);
	}
	
	
	/**
	 * Validates the two-way form in order: sample, respondent, one selected choice, and for custom
	 * choices at least two entries. Only when all pass does it store sample and respondent and
	 * open the dichotomy screen; the first failed check shows its popup. The remember checkboxes
	 * are applied afterwards in every case.
	 */
	public void _dich() {
		if (sample.getText().toString().length() > 0) {
			if (respondent.getText().toString().length() > 0) {
				if (checkbox1.isChecked() || checkbox2.isChecked() || checkbox6.isChecked() || checkbox10.isChecked() || checkbox12.isChecked()) {
					if (checkbox12.isChecked()) {
						// Custom two-way choices need at least two entries in choice. Only the first
						// two become option1 and option2; further entries are ignored.
						list = new ArrayList<>(Arrays.asList(choice.getText().toString().trim().split("\\s+")));
						if (list.size() < 2) {
							respondenterror = "Custom choices are lesser than two options ";
							_errorpopup(respondenterror);
						}
						else {
							save.edit().putString("option1", list.get((int)(0))).commit();
							save.edit().putString("option2", list.get((int)(1))).commit();
							save.edit().putString("customsave1", choice.getText().toString()).commit();
							// The respondent is stored trimmed while the sample is stored as
							// typed.
							save.edit().putString("respondent", respondent.getText().toString().trim()).commit();
							save.edit().putString("sample", sample.getText().toString()).commit();
							move.setClass(getApplicationContext(), DichotomyActivity.class);
							startActivity(move);
							overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
						}
					}
					else {
						save.edit().putString("respondent", respondent.getText().toString().trim()).commit();
						save.edit().putString("sample", sample.getText().toString()).commit();
						move.setClass(getApplicationContext(), DichotomyActivity.class);
						startActivity(move);
						overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					}
				}
				else {
					respondenterror = "Select question choices?";
					_errorpopup(respondenterror);
				}
			}
			else {
				respondenterror = "Respondents is not declared!";
				_errorpopup(respondenterror);
			}
		}
		else {
			respondenterror = "Sample value is not provided";
			_errorpopup(respondenterror);
		}
		// Runs whether validation passed or not, so remembered values follow the checkboxes on
		// every press.
		if (savesam.isChecked()) {
			save.edit().putString("sample1", sample.getText().toString()).commit();
		}
		else {
			save.edit().putString("sample1", "").commit();
		}
		if (saveresp.isChecked()) {
			save.edit().putString("respondent1", respondent.getText().toString().trim()).commit();
		}
		else {
			save.edit().putString("respondent1", "").commit();
		}
	}
	
	
	/**
	 * Validates the likert form: sample, title and a scale choice. The respondent field is not
	 * checked and may be stored as an empty string. On success it stores title, respondent and
	 * sample and opens the likert screen.
	 */
	public void _likert() {
		if (sample.getText().toString().length() > 0) {
			if (title.getText().toString().length() > 0) {
				if (checkbox3.isChecked() || checkbox4.isChecked()) {
					save.edit().putString("title", title.getText().toString().trim()).commit();
					save.edit().putString("respondent", respondent.getText().toString().trim()).commit();
					save.edit().putString("sample", sample.getText().toString()).commit();
					move.setClass(getApplicationContext(), LikertActivity.class);
					startActivity(move);
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					
				}
				else {
					respondenterror = "Select LIKERT scale? ";
					_errorpopup(respondenterror);
				}
			}
			else {
				respondenterror = "Type your question";
				_errorpopup(respondenterror);
			}
		}
		else {
			respondenterror = "Respondents value is not provided";
			_errorpopup(respondenterror);
		}
		if (savesam.isChecked()) {
			save.edit().putString("sample1", sample.getText().toString()).commit();
		}
		else {
			save.edit().putString("sample1", "").commit();
		}
		if (saveresp.isChecked()) {
			save.edit().putString("respondent1", respondent.getText().toString().trim()).commit();
		}
		else {
			save.edit().putString("respondent1", "").commit();
		}
	}
	
	
	/**
	 * Validates the multi-choice form: sample, respondent, one selected choice, and for custom
	 * choices three to five entries. The other text is committed before the custom-count check, so
	 * it is updated even when that check fails.
	 */
	public void _more() {
		if (sample.getText().toString().length() > 0) {
			if (respondent.getText().toString().length() > 0) {
				if (checkbox7.isChecked() || checkbox8.isChecked() || checkbox9.isChecked() || checkbox13.isChecked()) {
					// The other text is kept only with switch1 on and at least two characters, so
					// "x" is stored as an empty string.
					if ((switch1.isChecked()) && 1 < other.getText().toString().length()) {
						save.edit().putString("other", other.getText().toString()).commit();
					}
					else {
						save.edit().putString("other", "").commit();
					}
					if (checkbox13.isChecked()) {
						list = new ArrayList<>(Arrays.asList(choice2.getText().toString().trim().split("\\s+")));
						if (list.size() < 3) {
							respondenterror = "Custom choices are lesser than three options";
							_errorpopup(respondenterror);
						}
						else if (5 < list.size()) {
							respondenterror = "Custom choices are greater than five options";
							_errorpopup(respondenterror);
						}
						else {
							// Three, four or five custom entries set option1 through optionN and
							// choicepoint.
							if (list.size() == 3) {
								save.edit().putString("option1", list.get((int)(0))).commit();
								save.edit().putString("option2", list.get((int)(1))).commit();
								save.edit().putString("option3", list.get((int)(2))).commit();
								save.edit().putString("choicepoint", "three").commit();
							}
							else {
								if (list.size() == 4) {
									save.edit().putString("option1", list.get((int)(0))).commit();
									save.edit().putString("option2", list.get((int)(1))).commit();
									save.edit().putString("option3", list.get((int)(2))).commit();
									save.edit().putString("option4", list.get((int)(3))).commit();
									save.edit().putString("choicepoint", "four").commit();
								}
								else {
									if (list.size() == 5) {
										save.edit().putString("option1", list.get((int)(0))).commit();
										save.edit().putString("option2", list.get((int)(1))).commit();
										save.edit().putString("option3", list.get((int)(2))).commit();
										save.edit().putString("option4", list.get((int)(3))).commit();
										save.edit().putString("option5", list.get((int)(4))).commit();
										save.edit().putString("choicepoint", "five").commit();
									}
								}
							}
							save.edit().putString("respondent", respondent.getText().toString().trim()).commit();
							save.edit().putString("sample", sample.getText().toString()).commit();
							save.edit().putString("customsave2", choice2.getText().toString()).commit();
							move.setClass(getApplicationContext(), MorequestionsActivity.class);
							startActivity(move);
							overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
						}
					}
					else {
						save.edit().putString("respondent", respondent.getText().toString().trim()).commit();
						save.edit().putString("sample", sample.getText().toString()).commit();
						move.setClass(getApplicationContext(), MorequestionsActivity.class);
						startActivity(move);
						overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					}
				}
				else {
					respondenterror = "Select question choices?";
					_errorpopup(respondenterror);
				}
			}
			else {
				respondenterror = "Respondent is not declared! ";
				_errorpopup(respondenterror);
			}
		}
		else {
			respondenterror = "Sample value is not provided";
			_errorpopup(respondenterror);
		}
		if (savesam.isChecked()) {
			save.edit().putString("sample1", sample.getText().toString()).commit();
		}
		else {
			save.edit().putString("sample1", "").commit();
		}
		if (saveresp.isChecked()) {
			save.edit().putString("respondent1", respondent.getText().toString().trim()).commit();
		}
		else {
			save.edit().putString("respondent1", "").commit();
		}
	}
	
	
	/**
	 * Validates only sample and title, then stores title, respondent and sample and opens the
	 * custom screen. Besides the two remember checkboxes it also commits samplefixed from the
	 * fixed checkbox, which onResume reads back.
	 */
	public void _custombtn() {
		if (sample.getText().toString().length() > 0) {
			if (title.getText().toString().length() > 0) {
				save.edit().putString("title", title.getText().toString().trim()).commit();
				save.edit().putString("respondent", respondent.getText().toString().trim()).commit();
				save.edit().putString("sample", sample.getText().toString()).commit();
				move.setClass(getApplicationContext(), CustomActivity.class);
				startActivity(move);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				
			}
			else {
				respondenterror = "Provide items question";
				_errorpopup(respondenterror);
			}
		}
		else {
			respondenterror = "Respondents value is not provided";
			_errorpopup(respondenterror);
		}
		if (savesam.isChecked()) {
			save.edit().putString("sample1", sample.getText().toString()).commit();
		}
		else {
			save.edit().putString("sample1", "").commit();
		}
		if (saveresp.isChecked()) {
			save.edit().putString("respondent1", respondent.getText().toString().trim()).commit();
		}
		else {
			save.edit().putString("respondent1", "").commit();
		}
		if (fixed.isChecked()) {
			save.edit().putString("samplefixed", "yes").commit();
		}
		else {
			save.edit().putString("samplefixed", "no").commit();
		}
	}
	
	
	/**
	 * Dark red background with radius 100; GradientDrawable limits the radius to half the view's
	 * size, so small badges get fully round ends.
	 */
	public void _reshape3(final View _view) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor("#780000"));
		GG.setCornerRadius((float)100);
		_view.setBackground(GG);
		_view.setElevation(3);
	}
	
	
	/**
	 * Rounded dark orange background with elevation 3, applied to the three choice rows.
	 */
	public void _linear(final View _view) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor("#AE4A01"));
		GG.setCornerRadius((float)5);
		_view.setBackground(GG);
		_view.setElevation(3);
	}
	
	
	/**
	 * Same dialog style as _errorpopup but inflates the info layout; onResume uses it for the
	 * first-run notice.
	 */
	public void _info(final String _message) {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(PreferenceActivity.this);
		LayoutInflater inflater = getLayoutInflater();
		View convertView = inflater.inflate(R.layout.info, null);
		dialog.setView(convertView);
		final AlertDialog alert = dialog.create();
		alert.show();
		android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
		d.setColor(Color.TRANSPARENT);
		alert.getWindow().setBackgroundDrawable(d);
		
		final LinearLayout linear1 = (LinearLayout) convertView.findViewById(R.id.linear1);
		final TextView text = (TextView) convertView.findViewById(R.id.text);
		
		text.setText(_message);
		android.graphics.drawable.GradientDrawable dd = new android.graphics.drawable.GradientDrawable();
		dd.setColor(Color.WHITE);
		dd.setCornerRadius((float)5);
		linear1.setBackground(dd);
	}
	
	
	/**
	 * Configures and starts the given animator on _view from _startValue to _endValue over
	 * _duration milliseconds. Interpolator codes 1 and 4 both select linear, and any other code
	 * leaves the animator's current interpolator in place.
	 */
	public void _AnimInOneBlck(final View _view, final double _startValue, final double _endValue, final double _duration, final double _property, final double _interpolator, final ObjectAnimator _animator) {
		// _property 1 to 6 selects the animated property. Any other value leaves the animator's
		// current property.
		if (_property == 1) {
			_animator.setPropertyName("translationX");
		}
		if (_property == 2) {
			_animator.setPropertyName("translationY");
		}
		if (_property == 3) {
			_animator.setPropertyName("rotation");
		}
		if (_property == 4) {
			_animator.setPropertyName("scaleX");
		}
		if (_property == 5) {
			_animator.setPropertyName("scaleY");
		}
		if (_property == 6) {
			_animator.setPropertyName("alpha");
		}
		if (_interpolator == 1) {
			_animator.setInterpolator(new LinearInterpolator ());
		}
		if (_interpolator == 2) {
			_animator.setInterpolator(new AccelerateInterpolator ());
		}
		if (_interpolator == 3) {
			_animator.setInterpolator(new DecelerateInterpolator ());
		}
		if (_interpolator == 4) {
			_animator.setInterpolator(new LinearInterpolator ());
		}
		if (_interpolator == 5) {
			_animator.setInterpolator(new BounceInterpolator ());
		}
		_animator.setTarget(_view);
		// Both values are cast to float, so the chosen property must be a float property, which
		// all six listed ones are.
		_animator.setFloatValues((float)(_startValue), (float)(_endValue));
		_animator.setDuration((int)_duration);
		_animator.start();
	}
	
	
	/**
	 * Parses _color with Color.parseColor, which accepts #RRGGBB or #AARRGGBB and throws
	 * IllegalArgumentException otherwise. Radius and elevation are in pixels.
	 */
	public void _reshape(final View _view, final String _color, final double _radius, final double _elevation) {
		android.graphics.drawable.GradientDrawable drw = new android.graphics.drawable.GradientDrawable();
		drw.setColor(Color.parseColor(_color));
		drw.setCornerRadius((float)_radius);
		_view.setBackground(drw);
		_view.setElevation((float)_elevation);
	}
	
	
	/**
	 * The dialog is created lazily once and then reused. Its message is set on every show, and
	 * hiding before any show does nothing.
	 */
	public void _progress(final boolean _show) {
		if (_show) {
			if (prog == null) {
				// An indeterminate spinner ignores the max of 100, and outside taps do not close
				// it, so only _progress(false) dismisses it.
				prog = new ProgressDialog(this);
				prog.setMax(100);
				prog.setIndeterminate(true);
				prog.setCanceledOnTouchOutside(false);
			}
			prog.setMessage("Loading Ads");
			prog.show();
		}
		else {
			if (prog != null) {
				prog.dismiss();
			}
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		// Returns the view's top edge in window coordinates.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The array can hold positions that were checked and later unchecked with a false value,
		// hence the valueAt test before each position is added.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts density-independent pixels to pixels for the current display, e.g. 16 at
		// density 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// Width in pixels of the current display metrics, which follows the current orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		// Height in pixels of the current display metrics; like the width it changes with
		// orientation.
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
