/*
 * Collects between two and ten labelled answer categories with their counts, checks them against a
 * sample size read from the "save" preferences, and passes the list as JSON to
 * CustomanalysisActivity. initializeLogic reads the sample size, title, mode flag and row count
 * from preferences, and _variable shows that many input rows. Text watchers on the count fields
 * keep a running total and, in one mode, mark counts above the sample size. A click on the analyse
 * area goes either to _analyse, where the counts must add up to exactly the sample size, or to
 * _analyse_fixed, where no single count may exceed it. Each then calls the _checkN for the row
 * count, which rebuilds custom_map and calls _intent to store the list under "custom" and open the
 * analysis screen after a short loading dialog.
 */
package com.robot.dataanalyst;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen controller whose state lives in instance fields shared by the text watchers, the click
 * handler and the validation methods. Every one of them runs on the UI thread, including the timer
 * callback, which posts back through runOnUiThread, so the fields are not guarded by locks.
 */
public class CustomQuestionsActivity extends AppCompatActivity {
	
	/**
	 * One timer, used only by _intent to delay navigation. onDestroy cancels it, and after
	 * Timer.cancel any further schedule call throws IllegalStateException, so _intent must not run
	 * after the activity is destroyed.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear36;
	private LinearLayout linear55;
	private ScrollView vscroll1;
	private LinearLayout linear56;
	private ImageView imageview1;
	private ImageView imageview14;
	private LinearLayout analysis;
	private LinearLayout linear6;
	private LinearLayout var1;
	private LinearLayout var2;
	private LinearLayout var3;
	private LinearLayout var4;
	private LinearLayout var5;
	private LinearLayout var6;
	private LinearLayout var7;
	private LinearLayout var8;
	private LinearLayout var9;
	private LinearLayout var10;
	private LinearLayout linear10;
	private LinearLayout analyze_field;
	private LinearLayout linear8;
	private LinearLayout linear33;
	private LinearLayout linear31;
	private TextView textview4;
	private TextView particular;
	private TextView textview3;
	private LinearLayout linear9;
	private EditText edittext1;
	private EditText edittext2;
	private TextView textview5;
	private LinearLayout linear11;
	private EditText edittext3;
	private EditText edittext4;
	private TextView textview6;
	private LinearLayout linear13;
	private EditText edittext5;
	private EditText edittext6;
	private TextView textview7;
	private LinearLayout linear15;
	private EditText edittext7;
	private EditText edittext8;
	private TextView textview8;
	private LinearLayout linear17;
	private EditText edittext9;
	private EditText edittext10;
	private TextView textview9;
	private LinearLayout linear19;
	private EditText edittext11;
	private EditText edittext12;
	private TextView textview10;
	private LinearLayout linear21;
	private EditText edittext13;
	private EditText edittext14;
	private TextView textview11;
	private LinearLayout linear23;
	private EditText edittext15;
	private EditText edittext16;
	private TextView textview12;
	private LinearLayout linear25;
	private EditText edittext17;
	private EditText edittext18;
	private TextView textview13;
	private LinearLayout linear27;
	private EditText edittext19;
	private EditText edittext20;
	private TextView textview14;
	private TextView textview15;
	private TextView value;
	private ImageView imageview11;
	/**
	 * Preferences file "save". Configuration is read from "sample", "title", "samplefixed", "id",
	 * "view" and "respondent". Results are written to "samplesaved", "respondentsaved",
	 * "custombackup", "fixed" and "custom".
	 */
	private SharedPreferences save;
	/**
	 * Builder reused by onBackPressed. Each back press sets its title, message and buttons again
	 * and creates a new dialog from it.
	 */
	private AlertDialog.Builder dialog;
	
	/**
	 * total1 to total10 hold the last number parsed from the count fields edittext2, edittext4,
	 * and so on up to edittext20, in that order. They start at 0, so rows never typed into add
	 * nothing to total.
	 */
	private double total1 = 0;
	private double total2 = 0;
	private double total3 = 0;
	private double total4 = 0;
	private double total5 = 0;
	private double total6 = 0;
	private double total7 = 0;
	private double total8 = 0;
	private double total9 = 0;
	private double total10 = 0;
	/**
	 * Sum of total1 to total10, recomputed by every count watcher. _analyse compares it with
	 * respondentsvalue for exact equality.
	 */
	private double total = 0;
	/**
	 * Sample size parsed from the "sample" preference in initializeLogic. It is the upper bound in
	 * _analyse_fixed and in the watchers, and the required sum in _analyse.
	 */
	private double respondentsvalue = 0;
	/**
	 * Message text built by _analyse when the sum differs from the sample size, then shown through
	 * _errorpopup.
	 */
	private String respondenterror = "";
	/**
	 * Number of visible rows, from 2 to 10, set by _variable from the "id" preference. If "id"
	 * matches none of those strings it stays 0, and neither analyse method then calls any _checkN.
	 */
	private double variables = 0;
	/**
	 * Map for the row being added. Each _checkN replaces it with a new map before filling the next
	 * row. After a check it is therefore the same object as the last entry of custom_map.
	 */
	private HashMap<String, Object> custommap = new HashMap<>();
	/**
	 * 1 when the "samplefixed" preference is not "yes", 0 when it is. The watchers compare single
	 * counts with the sample size only when this is 1.
	 */
	private double fixed = 0;
	/**
	 * Flag shared by all ten count watchers. Each write replaces the previous value. The click
	 * handler reads it before choosing _analyse_fixed: 1 shows the error popup instead.
	 */
	private double error = 0;
	/**
	 * Ordered rows handed to the analysis screen. Each row is a map with "q1", the label text, and
	 * "f1", the count text as typed. Rows follow field order, and the list is cleared only when a
	 * _checkN has passed every field.
	 */
	private ArrayList<HashMap<String, Object>> custom_map = new ArrayList<>();
	
	/**
	 * Intent reused on each navigation. _intent sets its extra and target class just before
	 * starting the activity.
	 */
	private Intent move = new Intent();
	/**
	 * Pending navigation task created by _intent. Only the most recent one is kept in this field.
	 */
	private TimerTask time;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.custom_questions);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Binds every view and the preferences handle, then attaches the click and text listeners. It
	 * has to run after setContentView, because findViewById searches the inflated layout.
	 */
	private void initialize(Bundle _savedInstanceState) {
		
		linear36 = (LinearLayout) findViewById(R.id.linear36);
		linear55 = (LinearLayout) findViewById(R.id.linear55);
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		linear56 = (LinearLayout) findViewById(R.id.linear56);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		imageview14 = (ImageView) findViewById(R.id.imageview14);
		analysis = (LinearLayout) findViewById(R.id.analysis);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		var1 = (LinearLayout) findViewById(R.id.var1);
		var2 = (LinearLayout) findViewById(R.id.var2);
		var3 = (LinearLayout) findViewById(R.id.var3);
		var4 = (LinearLayout) findViewById(R.id.var4);
		var5 = (LinearLayout) findViewById(R.id.var5);
		var6 = (LinearLayout) findViewById(R.id.var6);
		var7 = (LinearLayout) findViewById(R.id.var7);
		var8 = (LinearLayout) findViewById(R.id.var8);
		var9 = (LinearLayout) findViewById(R.id.var9);
		var10 = (LinearLayout) findViewById(R.id.var10);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		analyze_field = (LinearLayout) findViewById(R.id.analyze_field);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		linear33 = (LinearLayout) findViewById(R.id.linear33);
		linear31 = (LinearLayout) findViewById(R.id.linear31);
		textview4 = (TextView) findViewById(R.id.textview4);
		particular = (TextView) findViewById(R.id.particular);
		textview3 = (TextView) findViewById(R.id.textview3);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		edittext1 = (EditText) findViewById(R.id.edittext1);
		edittext2 = (EditText) findViewById(R.id.edittext2);
		textview5 = (TextView) findViewById(R.id.textview5);
		linear11 = (LinearLayout) findViewById(R.id.linear11);
		edittext3 = (EditText) findViewById(R.id.edittext3);
		edittext4 = (EditText) findViewById(R.id.edittext4);
		textview6 = (TextView) findViewById(R.id.textview6);
		linear13 = (LinearLayout) findViewById(R.id.linear13);
		edittext5 = (EditText) findViewById(R.id.edittext5);
		edittext6 = (EditText) findViewById(R.id.edittext6);
		textview7 = (TextView) findViewById(R.id.textview7);
		linear15 = (LinearLayout) findViewById(R.id.linear15);
		edittext7 = (EditText) findViewById(R.id.edittext7);
		edittext8 = (EditText) findViewById(R.id.edittext8);
		textview8 = (TextView) findViewById(R.id.textview8);
		linear17 = (LinearLayout) findViewById(R.id.linear17);
		edittext9 = (EditText) findViewById(R.id.edittext9);
		edittext10 = (EditText) findViewById(R.id.edittext10);
		textview9 = (TextView) findViewById(R.id.textview9);
		linear19 = (LinearLayout) findViewById(R.id.linear19);
		edittext11 = (EditText) findViewById(R.id.edittext11);
		edittext12 = (EditText) findViewById(R.id.edittext12);
		textview10 = (TextView) findViewById(R.id.textview10);
		linear21 = (LinearLayout) findViewById(R.id.linear21);
		edittext13 = (EditText) findViewById(R.id.edittext13);
		edittext14 = (EditText) findViewById(R.id.edittext14);
		textview11 = (TextView) findViewById(R.id.textview11);
		linear23 = (LinearLayout) findViewById(R.id.linear23);
		edittext15 = (EditText) findViewById(R.id.edittext15);
		edittext16 = (EditText) findViewById(R.id.edittext16);
		textview12 = (TextView) findViewById(R.id.textview12);
		linear25 = (LinearLayout) findViewById(R.id.linear25);
		edittext17 = (EditText) findViewById(R.id.edittext17);
		edittext18 = (EditText) findViewById(R.id.edittext18);
		textview13 = (TextView) findViewById(R.id.textview13);
		linear27 = (LinearLayout) findViewById(R.id.linear27);
		edittext19 = (EditText) findViewById(R.id.edittext19);
		edittext20 = (EditText) findViewById(R.id.edittext20);
		textview14 = (TextView) findViewById(R.id.textview14);
		textview15 = (TextView) findViewById(R.id.textview15);
		value = (TextView) findViewById(R.id.value);
		imageview11 = (ImageView) findViewById(R.id.imageview11);
		// MODE_PRIVATE keeps the file readable only by this app. Other screens can open it by the
		// same name "save".
		save = getSharedPreferences("save", MODE_PRIVATE);
		dialog = new AlertDialog.Builder(this);
		
		// Routes the analyse tap by mode. With "samplefixed" set to "yes", the counts must sum to
		// the sample size. Otherwise the watchers' error flag can block the tap before
		// _analyse_fixed re-checks each count against the sample size.
		analyze_field.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (save.getString("samplefixed", "").equals("yes")) {
					_analyse();
				}
				else {
					// error is 1 only if the last count watcher that fired saw a value above
					// respondentsvalue while fixed was 1.
					if (error == 1) {
						_errorpopup("Check for incorrect values");
					}
					else {
						_analyse_fixed();
					}
				}
			}
		});
		
		// Watcher for the first row's count. The other nine follow the same pattern with their own
		// field and total.
		edittext2.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				// onTextChanged receives the whole current text, so parsing it gives the field's
				// full value rather than the typed delta.
				String _charSeqst = _charSeq.toString();
				try {
					// Empty text is skipped because parseDouble throws on "". The total and the
					// error flag then keep their previous values.
					if (_charSeqst.length() > 0) {
						total1 = Double.parseDouble(_charSeqst);
						// The grouping in the sum does not change the result. For example, counts
						// 10 and 15 in the first two rows, with all others at 0, give total 25.
						total = total1 + total2 + total3 + total4 + total5 + (total6 + (total7 + (total8 + (total9 + total10))));
						// The display truncates toward zero by casting to long. For example, 12.7
						// + 3 = 15.7 shows as "15".
						value.setText(String.valueOf((long)(total)));
						// Per-count bound used only when "samplefixed" is not "yes". With a sample
						// size of 40, typing 45 marks the field and sets error to 1. Typing 40 or
						// less sets error back to 0, since equality passes.
						if (fixed == 1) {
							if (total1 > respondentsvalue) {
								_setError(edittext2, "invalid value");
								error = 1;
							}
							else {
								error = 0;
							}
						}
					}
				} catch(Exception e) {
					// Text such as "." or "-" makes parseDouble throw NumberFormatException before
					// total1 changes. The exception message is shown as a toast and all state
					// stays as it was.
					showMessage(e.getMessage());
				}
			}
			
			// Only onTextChanged carries logic. The interface requires the other two callbacks, so
			// they are left empty.
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
			}
		});
		
		// Second row: edittext4 feeds total2. The same empty-text skip, sum, display and bound
		// check apply.
		edittext4.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				String _charSeqst = _charSeq.toString();
				try {
					if (_charSeqst.length() > 0) {
						total2 = Double.parseDouble(_charSeqst);
						total = total1 + total2 + total3 + total4 + total5 + (total6 + (total7 + (total8 + (total9 + total10))));
						value.setText(String.valueOf((long)(total)));
						if (fixed == 1) {
							if (total2 > respondentsvalue) {
								_setError(edittext4, "invalid value");
								error = 1;
							}
							else {
								error = 0;
							}
						}
					}
				} catch(Exception e) {
					showMessage(e.getMessage());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
			}
		});
		
		// Third row: edittext6 feeds total3. The same update and bound rules apply.
		edittext6.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				String _charSeqst = _charSeq.toString();
				try {
					if (_charSeqst.length() > 0) {
						total3 = Double.parseDouble(_charSeqst);
						total = total1 + total2 + total3 + total4 + total5 + (total6 + (total7 + (total8 + (total9 + total10))));
						value.setText(String.valueOf((long)(total)));
						if (fixed == 1) {
							if (total3 > respondentsvalue) {
								_setError(edittext6, "invalid value");
								error = 1;
							}
							else {
								error = 0;
							}
						}
					}
				} catch(Exception e) {
					showMessage(e.getMessage());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
			}
		});
		
		// Fourth row: edittext8 feeds total4. The same update and bound rules apply.
		edittext8.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				String _charSeqst = _charSeq.toString();
				try {
					if (_charSeqst.length() > 0) {
						total4 = Double.parseDouble(_charSeqst);
						total = total1 + total2 + total3 + total4 + total5 + (total6 + (total7 + (total8 + (total9 + total10))));
						value.setText(String.valueOf((long)(total)));
						if (fixed == 1) {
							if (total4 > respondentsvalue) {
								_setError(edittext8, "invalid value");
								error = 1;
							}
							else {
								error = 0;
							}
						}
					}
				} catch(Exception e) {
					showMessage(e.getMessage());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
			}
		});
		
		// Fifth row: edittext10 feeds total5. The same update and bound rules apply.
		edittext10.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				String _charSeqst = _charSeq.toString();
				try {
					if (_charSeqst.length() > 0) {
						total5 = Double.parseDouble(_charSeqst);
						total = total1 + total2 + total3 + total4 + total5 + (total6 + (total7 + (total8 + (total9 + total10))));
						value.setText(String.valueOf((long)(total)));
						if (fixed == 1) {
							if (total5 > respondentsvalue) {
								_setError(edittext10, "invalid value");
								error = 1;
							}
							else {
								error = 0;
							}
						}
					}
				} catch(Exception e) {
					showMessage(e.getMessage());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
			}
		});
		
		// Sixth row: edittext12 feeds total6. The same update and bound rules apply.
		edittext12.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				String _charSeqst = _charSeq.toString();
				try {
					if (_charSeqst.length() > 0) {
						total6 = Double.parseDouble(_charSeqst);
						total = total1 + total2 + total3 + total4 + total5 + (total6 + (total7 + (total8 + (total9 + total10))));
						value.setText(String.valueOf((long)(total)));
						if (fixed == 1) {
							if (total6 > respondentsvalue) {
								_setError(edittext12, "invalid value");
								error = 1;
							}
							else {
								error = 0;
							}
						}
					}
				} catch(Exception e) {
					showMessage(e.getMessage());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
			}
		});
		
		// Seventh row: edittext14 feeds total7. The same update and bound rules apply.
		edittext14.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				String _charSeqst = _charSeq.toString();
				try {
					if (_charSeqst.length() > 0) {
						total7 = Double.parseDouble(_charSeqst);
						total = total1 + total2 + total3 + total4 + total5 + (total6 + (total7 + (total8 + (total9 + total10))));
						value.setText(String.valueOf((long)(total)));
						if (fixed == 1) {
							if (total7 > respondentsvalue) {
								_setError(edittext14, "invalid value");
								error = 1;
							}
							else {
								error = 0;
							}
						}
					}
				} catch(Exception e) {
					showMessage(e.getMessage());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
			}
		});
		
		// Eighth row: edittext16 feeds total8. The same update and bound rules apply.
		edittext16.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				String _charSeqst = _charSeq.toString();
				try {
					if (_charSeqst.length() > 0) {
						total8 = Double.parseDouble(_charSeqst);
						total = total1 + total2 + total3 + total4 + total5 + (total6 + (total7 + (total8 + (total9 + total10))));
						value.setText(String.valueOf((long)(total)));
						if (fixed == 1) {
							if (total8 > respondentsvalue) {
								_setError(edittext16, "invalid value");
								error = 1;
							}
							else {
								error = 0;
							}
						}
					}
				} catch(Exception e) {
					showMessage(e.getMessage());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
			}
		});
		
		// Ninth row: edittext18 feeds total9. The same update and bound rules apply.
		edittext18.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				String _charSeqst = _charSeq.toString();
				try {
					if (_charSeqst.length() > 0) {
						total9 = Double.parseDouble(_charSeqst);
						total = total1 + total2 + total3 + total4 + total5 + (total6 + (total7 + (total8 + (total9 + total10))));
						value.setText(String.valueOf((long)(total)));
						if (fixed == 1) {
							if (total9 > respondentsvalue) {
								_setError(edittext18, "invalid value");
								error = 1;
							}
							else {
								error = 0;
							}
						}
					}
				} catch(Exception e) {
					showMessage(e.getMessage());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
			}
		});
		
		// Tenth row: edittext20 feeds total10. The same update and bound rules apply.
		edittext20.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				String _charSeqst = _charSeq.toString();
				try {
					if (_charSeqst.length() > 0) {
						total10 = Double.parseDouble(_charSeqst);
						total = total1 + total2 + total3 + total4 + total5 + (total6 + (total7 + (total8 + (total9 + total10))));
						value.setText(String.valueOf((long)(total)));
						if (fixed == 1) {
							if (total10 > respondentsvalue) {
								_setError(edittext20, "invalid value");
								error = 1;
							}
							else {
								error = 0;
							}
						}
					}
				} catch(Exception e) {
					showMessage(e.getMessage());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
			}
		});
	}
	
	/**
	 * Reads the session configuration from preferences and styles the screen. Row visibility is
	 * reset first and then set by _variable, so the visible rows match the "id" preference.
	 */
	private void initializeLogic() {
		// Starts the ad SDK before onStart creates a banner, because a banner needs the SDK
		// already initialised.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		
		// Precondition: "sample" must hold a numeric string. parseDouble throws on "" or on text
		// that is not a number, and nothing here catches it. For example, "120" gives 120.0.
		respondentsvalue = Double.parseDouble(save.getString("sample", ""));
		// An empty or absent title falls back to the fixed heading. Any other title is shown in
		// upper case, so "age group" is displayed as "AGE GROUP".
		if (save.getString("title", "").equals("")) {
			particular.setText("PARTICULAR");
		}
		else {
			particular.setText(save.getString("title", "").toUpperCase());
		}
		// "yes" shows linear10 and turns off the per-count bound in the watchers. Any other value,
		// including an absent key, hides linear10 and turns the bound on.
		if (save.getString("samplefixed", "").equals("yes")) {
			linear10.setVisibility(View.VISIBLE);
			fixed = 0;
		}
		else {
			linear10.setVisibility(View.GONE);
			fixed = 1;
		}
		// All ten rows are hidden first, so _variable only has to make visible the rows it needs.
		var1.setVisibility(View.GONE);
		var2.setVisibility(View.GONE);
		var3.setVisibility(View.GONE);
		var4.setVisibility(View.GONE);
		var5.setVisibility(View.GONE);
		var6.setVisibility(View.GONE);
		var7.setVisibility(View.GONE);
		var8.setVisibility(View.GONE);
		var9.setVisibility(View.GONE);
		var10.setVisibility(View.GONE);
		// Gives each row a rounded, faintly tinted background with elevation 3.
		_election1(var1);
		_election1(var2);
		_election1(var2);
		_election1(var3);
		_election1(var4);
		_election1(var5);
		_election1(var6);
		_election1(var7);
		_election1(var8);
		_election1(var9);
		_election1(var10);
		// Each label and count pair container gets the pill-shaped background from _reshape1.
		// linear8, linear33 and linear31 get the translucent rounded style from _reshape2.
		_reshape1(linear9);
		_reshape2(linear8);
		_reshape2(linear33);
		_reshape2(linear31);
		_reshape1(linear11);
		_reshape1(linear13);
		_reshape1(linear15);
		_reshape1(linear17);
		_reshape1(linear19);
		_reshape1(linear21);
		_reshape1(linear23);
		_reshape1(linear25);
		_reshape1(linear27);
		// Runs after the rows are hidden, so it sets visibility and the variables count together.
		_variable();
		// Translucent white backing behind the analysis section. The first byte of the colour
		// string is the alpha.
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.parseColor("#99FFFFFF"));
		analysis.setBackground(background);
		vscroll1.setVerticalScrollBarEnabled(false);
		// OVER_SCROLL_NEVER removes the glow or stretch effect at the ends of the scroll.
		vscroll1.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
		vscroll1.setElevation((float)3);
		linear10.setElevation((float)3);
		linear33.setElevation((float)3);
		linear31.setElevation((float)3);
		// Rounded white card for the scroll area: corner radius 25 and elevation 5, set through
		// the general _reshape helper.
		_reshape(vscroll1, "#FFFFFF", 25, 5);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		// Only passes the result to the superclass. This screen does not start any activity for a
		// result.
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	/**
	 * With an empty or absent "view" preference, asks for confirmation before leaving. Otherwise
	 * it finishes at once.
	 */
	@Override
	public void onBackPressed() {
		if (save.getString("view", "").equals("")) {
			dialog.setTitle("Ongoing Session! ");
			dialog.setMessage("There is an ongoing session, do you really want to ignore and exit? ");
			dialog.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					// Removes "view" with a synchronous commit before finish, so the key is gone
					// before the next screen reads preferences.
					save.edit().remove("view").commit();
					finish();
				}
			});
			// An AlertDialog button dismisses the dialog on click, so "Continue" only closes the
			// prompt and leaves the screen as it is.
			dialog.setNegativeButton("Continue", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					
				}
			});
			dialog.create().show();
		}
		else {
			finish();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling discards a pending navigation task, so _intent's callback cannot start
		// CustomanalysisActivity from a destroyed activity.
		_timer.cancel();
	}
	
	/**
	 * Builds a new banner on every start. The container stays hidden until an ad is received, so
	 * no empty gap is shown.
	 */
	@Override
	public void onStart() {
		super.onStart();
		linear56.setVisibility(View.GONE);
		Banner startAppBanner = new Banner(this);
		startAppBanner.setLayoutParams(new ViewGroup.LayoutParams(
		        ViewGroup.LayoutParams.MATCH_PARENT,
		        ViewGroup.LayoutParams.WRAP_CONTENT));
		
		// Clearing the container first keeps exactly one banner in it, even though onStart runs
		// again each time the screen returns to the foreground.
		linear56.removeAllViews();
		linear56.addView(startAppBanner);
		startAppBanner.setBannerListener(new BannerListener() {
			@Override
			public void onReceiveAd(View view) {
				// Shows the container only once an ad arrives. A failed load leaves it hidden
				// because onFailedToReceiveAd does nothing.
				linear56.setVisibility(View.VISIBLE);
			}
			@Override
			public void onFailedToReceiveAd(View view) {
			}
			@Override
			public void onImpression(View view) {
				
			}
			@Override
			public void onClick(View view) {
				
			}
		});
	}
	/**
	 * Puts the framework's inline error icon and message on a field. The error stays until the
	 * field is edited or the error is set again.
	 */
	public void _setError(final TextView _input, final String _error) {
		_input.setError(_error);
		
	}
	
	
	/**
	 * Row background: a very translucent tint of the colour used by _reshape1, with corner radius
	 * 10 and elevation 3. Each call builds its own drawable, so views do not share drawable state.
	 */
	public void _election1(final View _view) {
		GradientDrawable election = new GradientDrawable();
		election.setColor(Color.parseColor("#10AE4A01"));
		election.setCornerRadius(10);
		
		_view.setBackground(election);
		_view.setElevation(3);
	}
	
	
	/**
	 * Solid rounded background. A radius of 100 is larger than half the height of a typical row,
	 * so short rows come out pill-shaped.
	 */
	public void _reshape1(final View _view) {
		GradientDrawable reshape1 = new GradientDrawable();
		reshape1.setColor(Color.parseColor("#AE4A01"));
		reshape1.setCornerRadius(100);
		
		_view.setBackground(reshape1);
		_view.setElevation(3);
	}
	
	
	/**
	 * Shows a one-off message dialog built from the errormessage layout. The window background is
	 * made transparent so only the rounded white panel inside shows.
	 */
	public void _errorpopup(final String _textdisplay) {
		AlertDialog.Builder errorpopup = new AlertDialog.Builder(CustomQuestionsActivity.this);
		View popupview = getLayoutInflater().inflate(R.layout.errormessage,null );
		
		errorpopup.setView(popupview);
		// This local dialog hides the field of the same name. The popup is therefore independent
		// of the builder that onBackPressed reuses.
		final AlertDialog dialog = errorpopup.create();
		
		// The dialog is shown before its window background is changed, because getWindow is used
		// after create. The inflated views can be edited after show.
		dialog.show();
		TextView error = (TextView)popupview.findViewById(R.id.error);
		GradientDrawable window = new GradientDrawable();
		window.setColor(Color.TRANSPARENT);
		// A transparent window lets linear1's rounded corners show instead of the default
		// rectangular dialog frame.
		dialog.getWindow().setBackgroundDrawable(window);
		LinearLayout linear1 = (LinearLayout)popupview.findViewById(R.id.linear1);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.WHITE);
		background.setCornerRadius(5);
		linear1.setBackground(background);
		error.setText(_textdisplay);
	}
	
	
	/**
	 * Maps the "id" preference to the number of visible rows, each branch showing var1 up to that
	 * count. For example, "4" shows var1 to var4 and sets variables to 4. Values outside "2" to
	 * "10" leave every row hidden and variables at 0.
	 */
	public void _variable() {
		if (save.getString("id", "").equals("2")) {
			var1.setVisibility(View.VISIBLE);
			var2.setVisibility(View.VISIBLE);
			variables = 2;
		}
		else {
			if (save.getString("id", "").equals("3")) {
				var1.setVisibility(View.VISIBLE);
				var2.setVisibility(View.VISIBLE);
				var3.setVisibility(View.VISIBLE);
				variables = 3;
			}
			else {
				if (save.getString("id", "").equals("4")) {
					var1.setVisibility(View.VISIBLE);
					var2.setVisibility(View.VISIBLE);
					var3.setVisibility(View.VISIBLE);
					var4.setVisibility(View.VISIBLE);
					variables = 4;
				}
				else {
					if (save.getString("id", "").equals("5")) {
						var1.setVisibility(View.VISIBLE);
						var2.setVisibility(View.VISIBLE);
						var3.setVisibility(View.VISIBLE);
						var4.setVisibility(View.VISIBLE);
						var5.setVisibility(View.VISIBLE);
						variables = 5;
					}
					else {
						if (save.getString("id", "").equals("6")) {
							var1.setVisibility(View.VISIBLE);
							var2.setVisibility(View.VISIBLE);
							var3.setVisibility(View.VISIBLE);
							var4.setVisibility(View.VISIBLE);
							var5.setVisibility(View.VISIBLE);
							var6.setVisibility(View.VISIBLE);
							variables = 6;
						}
						else {
							if (save.getString("id", "").equals("7")) {
								var1.setVisibility(View.VISIBLE);
								var2.setVisibility(View.VISIBLE);
								var3.setVisibility(View.VISIBLE);
								var4.setVisibility(View.VISIBLE);
								var5.setVisibility(View.VISIBLE);
								var6.setVisibility(View.VISIBLE);
								var7.setVisibility(View.VISIBLE);
								variables = 7;
							}
							else {
								if (save.getString("id", "").equals("8")) {
									var1.setVisibility(View.VISIBLE);
									var2.setVisibility(View.VISIBLE);
									var3.setVisibility(View.VISIBLE);
									var4.setVisibility(View.VISIBLE);
									var5.setVisibility(View.VISIBLE);
									var6.setVisibility(View.VISIBLE);
									var7.setVisibility(View.VISIBLE);
									var8.setVisibility(View.VISIBLE);
									variables = 8;
								}
								else {
									if (save.getString("id", "").equals("9")) {
										var1.setVisibility(View.VISIBLE);
										var2.setVisibility(View.VISIBLE);
										var3.setVisibility(View.VISIBLE);
										var4.setVisibility(View.VISIBLE);
										var5.setVisibility(View.VISIBLE);
										var6.setVisibility(View.VISIBLE);
										var7.setVisibility(View.VISIBLE);
										var8.setVisibility(View.VISIBLE);
										var9.setVisibility(View.VISIBLE);
										variables = 9;
									}
									else {
										if (save.getString("id", "").equals("10")) {
											var1.setVisibility(View.VISIBLE);
											var2.setVisibility(View.VISIBLE);
											var3.setVisibility(View.VISIBLE);
											var4.setVisibility(View.VISIBLE);
											var5.setVisibility(View.VISIBLE);
											var6.setVisibility(View.VISIBLE);
											var7.setVisibility(View.VISIBLE);
											var8.setVisibility(View.VISIBLE);
											var9.setVisibility(View.VISIBLE);
											var10.setVisibility(View.VISIBLE);
											variables = 10;
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Validation for two rows. A label needs at least two characters ("1 < length") and a count at
	 * least one. The first field that fails gets an inline error and nothing else happens. For
	 * example, a first label of "A" marks edittext1 with "provide item".
	 */
	public void _check() {
		if (1 < edittext1.getText().toString().length()) {
			if (edittext2.getText().toString().length() > 0) {
				if (1 < edittext3.getText().toString().length()) {
					if (edittext4.getText().toString().length() > 0) {
						// fixed sample
						if (save.getString("samplefixed", "").equals("yes")) {
							// The list is cleared only after every field has passed. A failed
							// check leaves the previous rows in custom_map.
							custom_map.clear();
							// var1 
							custommap = new HashMap<>();
							custommap.put("q1", edittext1.getText().toString());
							custommap.put("f1", edittext2.getText().toString());
							custom_map.add(custommap);
							// var2
							custommap = new HashMap<>();
							custommap.put("q1", edittext3.getText().toString());
							custommap.put("f1", edittext4.getText().toString());
							custom_map.add(custommap);
							// Starts the delayed hand-off. Navigation happens about 1.5 seconds
							// later on the UI thread.
							_intent();
						}
						else {
							// unfixed sample
							if ((respondentsvalue > total1) || (respondentsvalue == total1)) {
								if ((respondentsvalue > total2) || (respondentsvalue == total2)) {
									custom_map.clear();
									// var1 
									custommap = new HashMap<>();
									custommap.put("q1", edittext1.getText().toString());
									custommap.put("f1", edittext2.getText().toString());
									custom_map.add(custommap);
									// var2
									custommap = new HashMap<>();
									custommap.put("q1", edittext3.getText().toString());
									custommap.put("f1", edittext4.getText().toString());
									custom_map.add(custommap);
									_intent();
								}
								else {
									_setError(edittext4, "invalid frequency");
								}
							}
							else {
								_setError(edittext2, "invalid frequency");
							}
						}
					}
					else {
						_setError(edittext4, "invalid frequency");
					}
				}
				else {
					_setError(edittext3, "provide item");
				}
			}
			else {
				_setError(edittext2, "invalid frequency");
			}
		}
		else {
			_setError(edittext1, "provide item");
		}
	}
	
	
	/**
	 * Three-row form of the same label and count rules. There is no mode branch here: the callers
	 * have already applied their own bounds (exact sum in _analyse, per-count cap in
	 * _analyse_fixed).
	 */
	public void _check3() {
		if (1 < edittext1.getText().toString().length()) {
			if (edittext2.getText().toString().length() > 0) {
				if (1 < edittext3.getText().toString().length()) {
					if (edittext4.getText().toString().length() > 0) {
						if (1 < edittext5.getText().toString().length()) {
							if (edittext6.getText().toString().length() > 0) {
								// Reached only when all six fields pass. The list is rebuilt from
								// scratch in field order.
								custom_map.clear();
								// var1 
								custommap = new HashMap<>();
								custommap.put("q1", edittext1.getText().toString());
								custommap.put("f1", edittext2.getText().toString());
								custom_map.add(custommap);
								// var2
								custommap = new HashMap<>();
								custommap.put("q1", edittext3.getText().toString());
								custommap.put("f1", edittext4.getText().toString());
								custom_map.add(custommap);
								// var3
								custommap = new HashMap<>();
								custommap.put("q1", edittext5.getText().toString());
								custommap.put("f1", edittext6.getText().toString());
								custom_map.add(custommap);
								// Hands the three rows to the delayed navigation.
								_intent();
							}
							else {
								_setError(edittext6, "invalid frequency");
							}
						}
						else {
							_setError(edittext5, "provide item");
						}
					}
					else {
						_setError(edittext4, "invalid frequency");
					}
				}
				else {
					_setError(edittext3, "provide item");
				}
			}
			else {
				_setError(edittext2, "invalid frequency");
			}
		}
		else {
			_setError(edittext1, "provide item");
		}
	}
	
	
	/**
	 * Four-row form. The fields are checked in order, label then count for each row, and the error
	 * goes on the first field that fails.
	 */
	public void _check4() {
		if (1 < edittext1.getText().toString().length()) {
			if (edittext2.getText().toString().length() > 0) {
				if (1 < edittext3.getText().toString().length()) {
					if (edittext4.getText().toString().length() > 0) {
						if (1 < edittext5.getText().toString().length()) {
							if (edittext6.getText().toString().length() > 0) {
								if (1 < edittext7.getText().toString().length()) {
									if (edittext8.getText().toString().length() > 0) {
										// All eight fields passed; custom_map becomes exactly four
										// rows.
										custom_map.clear();
										// var1 
										custommap = new HashMap<>();
										custommap.put("q1", edittext1.getText().toString());
										custommap.put("f1", edittext2.getText().toString());
										custom_map.add(custommap);
										// var2
										custommap = new HashMap<>();
										custommap.put("q1", edittext3.getText().toString());
										custommap.put("f1", edittext4.getText().toString());
										custom_map.add(custommap);
										// var3
										custommap = new HashMap<>();
										custommap.put("q1", edittext5.getText().toString());
										custommap.put("f1", edittext6.getText().toString());
										custom_map.add(custommap);
										// var4
										custommap = new HashMap<>();
										custommap.put("q1", edittext7.getText().toString());
										custommap.put("f1", edittext8.getText().toString());
										custom_map.add(custommap);
										_intent();
									}
									else {
										_setError(edittext8, "invalid frequency");
									}
								}
								else {
									_setError(edittext7, "provide item");
								}
							}
							else {
								_setError(edittext6, "invalid frequency");
							}
						}
						else {
							_setError(edittext5, "provide item");
						}
					}
					else {
						_setError(edittext4, "invalid frequency");
					}
				}
				else {
					_setError(edittext3, "provide item");
				}
			}
			else {
				_setError(edittext2, "invalid frequency");
			}
		}
		else {
			_setError(edittext1, "provide item");
		}
	}
	
	
	/**
	 * Five-row form of the same ordered label and count checks.
	 */
	public void _check5() {
		if (1 < edittext1.getText().toString().length()) {
			if (edittext2.getText().toString().length() > 0) {
				if (1 < edittext3.getText().toString().length()) {
					if (edittext4.getText().toString().length() > 0) {
						if (1 < edittext5.getText().toString().length()) {
							if (edittext6.getText().toString().length() > 0) {
								if (1 < edittext7.getText().toString().length()) {
									if (edittext8.getText().toString().length() > 0) {
										if (1 < edittext9.getText().toString().length()) {
											if (edittext10.getText().toString().length() > 0) {
												// All ten fields passed; custom_map becomes exactly
												// five rows.
												custom_map.clear();
												// var1 
												custommap = new HashMap<>();
												custommap.put("q1", edittext1.getText().toString());
												custommap.put("f1", edittext2.getText().toString());
												custom_map.add(custommap);
												// var2
												custommap = new HashMap<>();
												custommap.put("q1", edittext3.getText().toString());
												custommap.put("f1", edittext4.getText().toString());
												custom_map.add(custommap);
												// var3
												custommap = new HashMap<>();
												custommap.put("q1", edittext5.getText().toString());
												custommap.put("f1", edittext6.getText().toString());
												custom_map.add(custommap);
												// var4
												custommap = new HashMap<>();
												custommap.put("q1", edittext7.getText().toString());
												custommap.put("f1", edittext8.getText().toString());
												custom_map.add(custommap);
												// var5
												custommap = new HashMap<>();
												custommap.put("q1", edittext9.getText().toString());
												custommap.put("f1", edittext10.getText().toString());
												custom_map.add(custommap);
												_intent();
											}
											else {
												_setError(edittext10, "invalid frequency");
											}
										}
										else {
											_setError(edittext9, "provide item");
										}
									}
									else {
										_setError(edittext8, "invalid frequency");
									}
								}
								else {
									_setError(edittext7, "provide item");
								}
							}
							else {
								_setError(edittext6, "invalid frequency");
							}
						}
						else {
							_setError(edittext5, "provide item");
						}
					}
					else {
						_setError(edittext4, "invalid frequency");
					}
				}
				else {
					_setError(edittext3, "provide item");
				}
			}
			else {
				_setError(edittext2, "invalid frequency");
			}
		}
		else {
			_setError(edittext1, "provide item");
		}
	}
	
	
	/**
	 * Six-row form. The label rule (at least two characters) and the count rule (not empty) are
	 * the same as for fewer rows.
	 */
	public void _check6() {
		if (1 < edittext1.getText().toString().length()) {
			if (edittext2.getText().toString().length() > 0) {
				if (1 < edittext3.getText().toString().length()) {
					if (edittext4.getText().toString().length() > 0) {
						if (1 < edittext5.getText().toString().length()) {
							if (edittext6.getText().toString().length() > 0) {
								if (1 < edittext7.getText().toString().length()) {
									if (edittext8.getText().toString().length() > 0) {
										if (1 < edittext9.getText().toString().length()) {
											if (edittext10.getText().toString().length() > 0) {
												if (1 < edittext11.getText().toString().length()) {
													if (edittext12.getText().toString().length() > 0) {
														// All twelve fields passed; custom_map becomes
														// exactly six rows.
														custom_map.clear();
														// var1 
														custommap = new HashMap<>();
														custommap.put("q1", edittext1.getText().toString());
														custommap.put("f1", edittext2.getText().toString());
														custom_map.add(custommap);
														// var2
														custommap = new HashMap<>();
														custommap.put("q1", edittext3.getText().toString());
														custommap.put("f1", edittext4.getText().toString());
														custom_map.add(custommap);
														// var3
														custommap = new HashMap<>();
														custommap.put("q1", edittext5.getText().toString());
														custommap.put("f1", edittext6.getText().toString());
														custom_map.add(custommap);
														// var4
														custommap = new HashMap<>();
														custommap.put("q1", edittext7.getText().toString());
														custommap.put("f1", edittext8.getText().toString());
														custom_map.add(custommap);
														// var5
														custommap = new HashMap<>();
														custommap.put("q1", edittext9.getText().toString());
														custommap.put("f1", edittext10.getText().toString());
														custom_map.add(custommap);
														// var6
														custommap = new HashMap<>();
														custommap.put("q1", edittext11.getText().toString());
														custommap.put("f1", edittext12.getText().toString());
														custom_map.add(custommap);
														_intent();
													}
													else {
														_setError(edittext12, "invalid frequency");
													}
												}
												else {
													_setError(edittext11, "provide item");
												}
											}
											else {
												_setError(edittext10, "invalid frequency");
											}
										}
										else {
											_setError(edittext9, "provide item");
										}
									}
									else {
										_setError(edittext8, "invalid frequency");
									}
								}
								else {
									_setError(edittext7, "provide item");
								}
							}
							else {
								_setError(edittext6, "invalid frequency");
							}
						}
						else {
							_setError(edittext5, "provide item");
						}
					}
					else {
						_setError(edittext4, "invalid frequency");
					}
				}
				else {
					_setError(edittext3, "provide item");
				}
			}
			else {
				_setError(edittext2, "invalid frequency");
			}
		}
		else {
			_setError(edittext1, "provide item");
		}
	}
	
	
	/**
	 * Seven-row form of the same ordered checks.
	 */
	public void _check7() {
		if (1 < edittext1.getText().toString().length()) {
			if (edittext2.getText().toString().length() > 0) {
				if (1 < edittext3.getText().toString().length()) {
					if (edittext4.getText().toString().length() > 0) {
						if (1 < edittext5.getText().toString().length()) {
							if (edittext6.getText().toString().length() > 0) {
								if (1 < edittext7.getText().toString().length()) {
									if (edittext8.getText().toString().length() > 0) {
										if (1 < edittext9.getText().toString().length()) {
											if (edittext10.getText().toString().length() > 0) {
												if (1 < edittext11.getText().toString().length()) {
													if (edittext12.getText().toString().length() > 0) {
														if (1 < edittext13.getText().toString().length()) {
															if (edittext14.getText().toString().length() > 0) {
																// All fourteen fields passed; custom_map becomes
																// exactly seven rows.
																custom_map.clear();
																// var1 
																custommap = new HashMap<>();
																custommap.put("q1", edittext1.getText().toString());
																custommap.put("f1", edittext2.getText().toString());
																custom_map.add(custommap);
																// var2
																custommap = new HashMap<>();
																custommap.put("q1", edittext3.getText().toString());
																custommap.put("f1", edittext4.getText().toString());
																custom_map.add(custommap);
																// var3
																custommap = new HashMap<>();
																custommap.put("q1", edittext5.getText().toString());
																custommap.put("f1", edittext6.getText().toString());
																custom_map.add(custommap);
																// var4
																custommap = new HashMap<>();
																custommap.put("q1", edittext7.getText().toString());
																custommap.put("f1", edittext8.getText().toString());
																custom_map.add(custommap);
																// var5
																custommap = new HashMap<>();
																custommap.put("q1", edittext9.getText().toString());
																custommap.put("f1", edittext10.getText().toString());
																custom_map.add(custommap);
																// var6
																custommap = new HashMap<>();
																custommap.put("q1", edittext11.getText().toString());
																custommap.put("f1", edittext12.getText().toString());
																custom_map.add(custommap);
																// var7
																custommap = new HashMap<>();
																custommap.put("q1", edittext13.getText().toString());
																custommap.put("f1", edittext14.getText().toString());
																custom_map.add(custommap);
																_intent();
															}
															else {
																_setError(edittext14, "invalid frequency");
															}
														}
														else {
															_setError(edittext13, "provide item");
														}
													}
													else {
														_setError(edittext12, "invalid frequency");
													}
												}
												else {
													_setError(edittext11, "provide item");
												}
											}
											else {
												_setError(edittext10, "invalid frequency");
											}
										}
										else {
											_setError(edittext9, "provide item");
										}
									}
									else {
										_setError(edittext8, "invalid frequency");
									}
								}
								else {
									_setError(edittext7, "provide item");
								}
							}
							else {
								_setError(edittext6, "invalid frequency");
							}
						}
						else {
							_setError(edittext5, "provide item");
						}
					}
					else {
						_setError(edittext4, "invalid frequency");
					}
				}
				else {
					_setError(edittext3, "provide item");
				}
			}
			else {
				_setError(edittext2, "invalid frequency");
			}
		}
		else {
			_setError(edittext1, "provide item");
		}
	}
	
	
	/**
	 * Eight-row form of the same ordered checks.
	 */
	public void _check8() {
		if (1 < edittext1.getText().toString().length()) {
			if (edittext2.getText().toString().length() > 0) {
				if (1 < edittext3.getText().toString().length()) {
					if (edittext4.getText().toString().length() > 0) {
						if (1 < edittext5.getText().toString().length()) {
							if (edittext6.getText().toString().length() > 0) {
								if (1 < edittext7.getText().toString().length()) {
									if (edittext8.getText().toString().length() > 0) {
										if (1 < edittext9.getText().toString().length()) {
											if (edittext10.getText().toString().length() > 0) {
												if (1 < edittext11.getText().toString().length()) {
													if (edittext12.getText().toString().length() > 0) {
														if (1 < edittext13.getText().toString().length()) {
															if (edittext14.getText().toString().length() > 0) {
																if (1 < edittext15.getText().toString().length()) {
																	if (edittext16.getText().toString().length() > 0) {
																		// All sixteen fields passed; custom_map becomes
																		// exactly eight rows.
																		custom_map.clear();
																		// var1 
																		custommap = new HashMap<>();
																		custommap.put("q1", edittext1.getText().toString());
																		custommap.put("f1", edittext2.getText().toString());
																		custom_map.add(custommap);
																		// var2
																		custommap = new HashMap<>();
																		custommap.put("q1", edittext3.getText().toString());
																		custommap.put("f1", edittext4.getText().toString());
																		custom_map.add(custommap);
																		// var3
																		custommap = new HashMap<>();
																		custommap.put("q1", edittext5.getText().toString());
																		custommap.put("f1", edittext6.getText().toString());
																		custom_map.add(custommap);
																		// var4
																		custommap = new HashMap<>();
																		custommap.put("q1", edittext7.getText().toString());
																		custommap.put("f1", edittext8.getText().toString());
																		custom_map.add(custommap);
																		// var5
																		custommap = new HashMap<>();
																		custommap.put("q1", edittext9.getText().toString());
																		custommap.put("f1", edittext10.getText().toString());
																		custom_map.add(custommap);
																		// var6
																		custommap = new HashMap<>();
																		custommap.put("q1", edittext11.getText().toString());
																		custommap.put("f1", edittext12.getText().toString());
																		custom_map.add(custommap);
																		// var7
																		custommap = new HashMap<>();
																		custommap.put("q1", edittext13.getText().toString());
																		custommap.put("f1", edittext14.getText().toString());
																		custom_map.add(custommap);
																		// var8
																		custommap = new HashMap<>();
																		custommap.put("q1", edittext15.getText().toString());
																		custommap.put("f1", edittext16.getText().toString());
																		custom_map.add(custommap);
																		_intent();
																	}
																	else {
																		_setError(edittext16, "invalid frequency");
																	}
																}
																else {
																	_setError(edittext15, "provide item");
																}
															}
															else {
																_setError(edittext14, "invalid frequency");
															}
														}
														else {
															_setError(edittext13, "provide item");
														}
													}
													else {
														_setError(edittext12, "invalid frequency");
													}
												}
												else {
													_setError(edittext11, "provide item");
												}
											}
											else {
												_setError(edittext10, "invalid frequency");
											}
										}
										else {
											_setError(edittext9, "provide item");
										}
									}
									else {
										_setError(edittext8, "invalid frequency");
									}
								}
								else {
									_setError(edittext7, "provide item");
								}
							}
							else {
								_setError(edittext6, "invalid frequency");
							}
						}
						else {
							_setError(edittext5, "provide item");
						}
					}
					else {
						_setError(edittext4, "invalid frequency");
					}
				}
				else {
					_setError(edittext3, "provide item");
				}
			}
			else {
				_setError(edittext2, "invalid frequency");
			}
		}
		else {
			_setError(edittext1, "provide item");
		}
	}
	
	
	/**
	 * Nine-row form of the same ordered checks.
	 */
	public void _check9() {
		if (1 < edittext1.getText().toString().length()) {
			if (edittext2.getText().toString().length() > 0) {
				if (1 < edittext3.getText().toString().length()) {
					if (edittext4.getText().toString().length() > 0) {
						if (1 < edittext5.getText().toString().length()) {
							if (edittext6.getText().toString().length() > 0) {
								if (1 < edittext7.getText().toString().length()) {
									if (edittext8.getText().toString().length() > 0) {
										if (1 < edittext9.getText().toString().length()) {
											if (edittext10.getText().toString().length() > 0) {
												if (1 < edittext11.getText().toString().length()) {
													if (edittext12.getText().toString().length() > 0) {
														if (1 < edittext13.getText().toString().length()) {
															if (edittext14.getText().toString().length() > 0) {
																if (1 < edittext15.getText().toString().length()) {
																	if (edittext16.getText().toString().length() > 0) {
																		if (1 < edittext17.getText().toString().length()) {
																			if (edittext18.getText().toString().length() > 0) {
																				// All eighteen fields passed; custom_map becomes
																				// exactly nine rows.
																				custom_map.clear();
																				// var1 
																				custommap = new HashMap<>();
																				custommap.put("q1", edittext1.getText().toString());
																				custommap.put("f1", edittext2.getText().toString());
																				custom_map.add(custommap);
																				// var2
																				custommap = new HashMap<>();
																				custommap.put("q1", edittext3.getText().toString());
																				custommap.put("f1", edittext4.getText().toString());
																				custom_map.add(custommap);
																				// var3
																				custommap = new HashMap<>();
																				custommap.put("q1", edittext5.getText().toString());
																				custommap.put("f1", edittext6.getText().toString());
																				custom_map.add(custommap);
																				// var4
																				custommap = new HashMap<>();
																				custommap.put("q1", edittext7.getText().toString());
																				custommap.put("f1", edittext8.getText().toString());
																				custom_map.add(custommap);
																				// var5
																				custommap = new HashMap<>();
																				custommap.put("q1", edittext9.getText().toString());
																				custommap.put("f1", edittext10.getText().toString());
																				custom_map.add(custommap);
																				// var6
																				custommap = new HashMap<>();
																				custommap.put("q1", edittext11.getText().toString());
																				custommap.put("f1", edittext12.getText().toString());
																				custom_map.add(custommap);
																				// var7
																				custommap = new HashMap<>();
																				custommap.put("q1", edittext13.getText().toString());
																				custommap.put("f1", edittext14.getText().toString());
																				custom_map.add(custommap);
																				// var8
																				custommap = new HashMap<>();
																				custommap.put("q1", edittext15.getText().toString());
																				custommap.put("f1", edittext16.getText().toString());
																				custom_map.add(custommap);
																				// var9
																				custommap = new HashMap<>();
																				custommap.put("q1", edittext17.getText().toString());
																				custommap.put("f1", edittext18.getText().toString());
																				custom_map.add(custommap);
																				_intent();
																			}
																			else {
																				_setError(edittext18, "invalid frequency");
																			}
																		}
																		else {
																			_setError(edittext17, "provide item");
																		}
																	}
																	else {
																		_setError(edittext16, "invalid frequency");
																	}
																}
																else {
																	_setError(edittext15, "provide item");
																}
															}
															else {
																_setError(edittext14, "invalid frequency");
															}
														}
														else {
															_setError(edittext13, "provide item");
														}
													}
													else {
														_setError(edittext12, "invalid frequency");
													}
												}
												else {
													_setError(edittext11, "provide item");
												}
											}
											else {
												_setError(edittext10, "invalid frequency");
											}
										}
										else {
											_setError(edittext9, "provide item");
										}
									}
									else {
										_setError(edittext8, "invalid frequency");
									}
								}
								else {
									_setError(edittext7, "provide item");
								}
							}
							else {
								_setError(edittext6, "invalid frequency");
							}
						}
						else {
							_setError(edittext5, "provide item");
						}
					}
					else {
						_setError(edittext4, "invalid frequency");
					}
				}
				else {
					_setError(edittext3, "provide item");
				}
			}
			else {
				_setError(edittext2, "invalid frequency");
			}
		}
		else {
			_setError(edittext1, "provide item");
		}
	}
	
	
	/**
	 * Ten-row form, covering every input field on the screen.
	 */
	public void _check10() {
		if (1 < edittext1.getText().toString().length()) {
			if (edittext2.getText().toString().length() > 0) {
				if (1 < edittext3.getText().toString().length()) {
					if (edittext4.getText().toString().length() > 0) {
						if (1 < edittext5.getText().toString().length()) {
							if (edittext6.getText().toString().length() > 0) {
								if (1 < edittext7.getText().toString().length()) {
									if (edittext8.getText().toString().length() > 0) {
										if (1 < edittext9.getText().toString().length()) {
											if (edittext10.getText().toString().length() > 0) {
												if (1 < edittext11.getText().toString().length()) {
													if (edittext12.getText().toString().length() > 0) {
														if (1 < edittext13.getText().toString().length()) {
															if (edittext14.getText().toString().length() > 0) {
																if (1 < edittext15.getText().toString().length()) {
																	if (edittext16.getText().toString().length() > 0) {
																		if (1 < edittext17.getText().toString().length()) {
																			if (edittext18.getText().toString().length() > 0) {
																				if (1 < edittext19.getText().toString().length()) {
																					if (edittext20.getText().toString().length() > 0) {
																						// All twenty fields passed; custom_map becomes
																						// exactly ten rows.
																						custom_map.clear();
																						// var1 
																						custommap = new HashMap<>();
																						custommap.put("q1", edittext1.getText().toString());
																						custommap.put("f1", edittext2.getText().toString());
																						custom_map.add(custommap);
																						// var2
																						custommap = new HashMap<>();
																						custommap.put("q1", edittext3.getText().toString());
																						custommap.put("f1", edittext4.getText().toString());
																						custom_map.add(custommap);
																						// var3
																						custommap = new HashMap<>();
																						custommap.put("q1", edittext5.getText().toString());
																						custommap.put("f1", edittext6.getText().toString());
																						custom_map.add(custommap);
																						// var4
																						custommap = new HashMap<>();
																						custommap.put("q1", edittext7.getText().toString());
																						custommap.put("f1", edittext8.getText().toString());
																						custom_map.add(custommap);
																						// var5
																						custommap = new HashMap<>();
																						custommap.put("q1", edittext9.getText().toString());
																						custommap.put("f1", edittext10.getText().toString());
																						custom_map.add(custommap);
																						// var6
																						custommap = new HashMap<>();
																						custommap.put("q1", edittext11.getText().toString());
																						custommap.put("f1", edittext12.getText().toString());
																						custom_map.add(custommap);
																						// var7
																						custommap = new HashMap<>();
																						custommap.put("q1", edittext13.getText().toString());
																						custommap.put("f1", edittext14.getText().toString());
																						custom_map.add(custommap);
																						// var8
																						custommap = new HashMap<>();
																						custommap.put("q1", edittext15.getText().toString());
																						custommap.put("f1", edittext16.getText().toString());
																						custom_map.add(custommap);
																						// var9
																						custommap = new HashMap<>();
																						custommap.put("q1", edittext17.getText().toString());
																						custommap.put("f1", edittext18.getText().toString());
																						custom_map.add(custommap);
																						// var10
																						custommap = new HashMap<>();
																						custommap.put("q1", edittext19.getText().toString());
																						custommap.put("f1", edittext20.getText().toString());
																						custom_map.add(custommap);
																						_intent();
																					}
																					else {
																						_setError(edittext20, "invalid frequency");
																					}
																				}
																				else {
																					_setError(edittext19, "provide item");
																				}
																			}
																			else {
																				_setError(edittext18, "invalid frequency");
																			}
																		}
																		else {
																			_setError(edittext17, "provide item");
																		}
																	}
																	else {
																		_setError(edittext16, "invalid frequency");
																	}
																}
																else {
																	_setError(edittext15, "provide item");
																}
															}
															else {
																_setError(edittext14, "invalid frequency");
															}
														}
														else {
															_setError(edittext13, "provide item");
														}
													}
													else {
														_setError(edittext12, "invalid frequency");
													}
												}
												else {
													_setError(edittext11, "provide item");
												}
											}
											else {
												_setError(edittext10, "invalid frequency");
											}
										}
										else {
											_setError(edittext9, "provide item");
										}
									}
									else {
										_setError(edittext8, "invalid frequency");
									}
								}
								else {
									_setError(edittext7, "provide item");
								}
							}
							else {
								_setError(edittext6, "invalid frequency");
							}
						}
						else {
							_setError(edittext5, "provide item");
						}
					}
					else {
						_setError(edittext4, "invalid frequency");
					}
				}
				else {
					_setError(edittext3, "provide item");
				}
			}
			else {
				_setError(edittext2, "invalid frequency");
			}
		}
		else {
			_setError(edittext1, "provide item");
		}
	}
	
	
	/**
	 * Translucent white rounded background with elevation 3, used for the header and summary
	 * containers.
	 */
	public void _reshape2(final View _view) {
		GradientDrawable reshape2 = new GradientDrawable();
		reshape2.setColor(Color.parseColor("#95FFFFFF"));
		reshape2.setCornerRadius(10);
		
		_view.setBackground(reshape2);
		_view.setElevation(3);
	}
	
	
	/**
	 * Exact-total mode. The sum of the counts must equal the sample size before the row check for
	 * the current row count runs. For example, with a sample size of 50 and counts 20 and 25,
	 * total is 45 and the popup reads "Realized responses value is lesser than (50)".
	 */
	public void _analyse() {
		try {
			// This is an exact comparison of doubles. Fractional counts only pass if they add up
			// to exactly the stored sample size.
			if (total < respondentsvalue) {
				// The sample size is shown without decimals by casting to long, so 50.0 appears as
				// "50".
				respondenterror = "Realized responses value is lesser than ".concat("(".concat(String.valueOf((long)(respondentsvalue)).concat(")")));
				_errorpopup(respondenterror);
			}
			else {
				if (total > respondentsvalue) {
					respondenterror = "Realized responses value is greater than ".concat("(".concat(String.valueOf((long)(respondentsvalue)).concat(")")));
					_errorpopup(respondenterror);
				}
				else {
					// continue if and only if the total value equals the responses value
					if (variables == 2) {
						_check();
					}
					else {
						if (variables == 3) {
							_check3();
						}
						else {
							if (variables == 4) {
								_check4();
							}
							else {
								if (variables == 5) {
									_check5();
								}
								else {
									if (variables == 6) {
										_check6();
									}
									else {
										if (variables == 7) {
											_check7();
										}
										else {
											if (variables == 8) {
												_check8();
											}
											else {
												if (variables == 9) {
													_check9();
												}
												else {
													if (variables == 10) {
														_check10();
													}
												}
											}
										}
									}
								}
							}
						}
					}
					// These writes come after the dispatch. "custombackup" therefore holds
					// custom_map as it is at this point: the new rows if the check passed,
					// otherwise the earlier content. Each commit is synchronous, and "fixed" is
					// set to "yes" for this mode.
					save.edit().putString("samplesaved", String.valueOf((long)(respondentsvalue))).commit();
					// Copies "respondent" into "respondentsaved". An absent key is stored as "".
					save.edit().putString("respondentsaved", save.getString("respondent", "")).commit();
					save.edit().putString("custombackup", new Gson().toJson(custom_map)).commit();
					save.edit().putString("fixed", "yes").commit();
				}
			}
		} catch(Exception e) {
			// Any runtime exception in this method, including one from a check or from the JSON
			// step, ends as a short toast with its message.
			showMessage(e.getMessage());
		}
	}
	
	
	/**
	 * Cap mode. Each visible row's count must not exceed the sample size, and the counts are
	 * checked in row order. For example, with a sample size of 40 and three rows holding 10, 45
	 * and 5, the second row stops the check with the "Invalid frequency" popup.
	 */
	public void _analyse_fixed() {
		try {
			// Only the totals of visible rows are compared. Hidden rows keep 0 and are ignored by
			// the chosen branch.
			if (variables == 2) {
				if (total1 > respondentsvalue) {
					_errorpopup("Invalid frequency");
				}
				else {
					if ((total2 > respondentsvalue)) {
						_errorpopup("Invalid frequency");
					}
					else {
						// Runs the two-row check. In this mode it also re-applies the "less than
						// or equal" rule per field.
						_check();
					}
				}
			}
			else {
				if (variables == 3) {
					if (total1 > respondentsvalue) {
						_errorpopup("Invalid frequency");
					}
					else {
						if ((total2 > respondentsvalue)) {
							_errorpopup("Invalid frequency");
						}
						else {
							if ((total3 > respondentsvalue)) {
								_errorpopup("Invalid frequency");
							}
							else {
								_check3();
							}
						}
					}
				}
				else {
					if (variables == 4) {
						if (total1 > respondentsvalue) {
							_errorpopup("Invalid frequency");
						}
						else {
							if ((total2 > respondentsvalue)) {
								_errorpopup("Invalid frequency");
							}
							else {
								if ((total3 > respondentsvalue)) {
									_errorpopup("Invalid frequency");
								}
								else {
									if ((total4 > respondentsvalue)) {
										_errorpopup("Invalid frequency");
									}
									else {
										_check4();
									}
								}
							}
						}
					}
					else {
						if (variables == 5) {
							if (total1 > respondentsvalue) {
								_errorpopup("Invalid frequency");
							}
							else {
								if ((total2 > respondentsvalue)) {
									_errorpopup("Invalid frequency");
								}
								else {
									if ((total3 > respondentsvalue)) {
										_errorpopup("Invalid frequency");
									}
									else {
										if ((total4 > respondentsvalue)) {
											_errorpopup("Invalid frequency");
										}
										else {
											if ((total5 > respondentsvalue)) {
												_errorpopup("Invalid frequency");
											}
											else {
												_check5();
											}
										}
									}
								}
							}
						}
						else {
							if (variables == 6) {
								if (total1 > respondentsvalue) {
									_errorpopup("Invalid frequency");
								}
								else {
									if ((total2 > respondentsvalue)) {
										_errorpopup("Invalid frequency");
									}
									else {
										if ((total3 > respondentsvalue)) {
											_errorpopup("Invalid frequency");
										}
										else {
											if ((total4 > respondentsvalue)) {
												_errorpopup("Invalid frequency");
											}
											else {
												if ((total5 > respondentsvalue)) {
													_errorpopup("Invalid frequency");
												}
												else {
													if ((total6 > respondentsvalue)) {
														_errorpopup("Invalid frequency");
													}
													else {
														_check6();
													}
												}
											}
										}
									}
								}
							}
							else {
								if (variables == 7) {
									if (total1 > respondentsvalue) {
										_errorpopup("Invalid frequency");
									}
									else {
										if ((total2 > respondentsvalue)) {
											_errorpopup("Invalid frequency");
										}
										else {
											if ((total3 > respondentsvalue)) {
												_errorpopup("Invalid frequency");
											}
											else {
												if ((total4 > respondentsvalue)) {
													_errorpopup("Invalid frequency");
												}
												else {
													if ((total5 > respondentsvalue)) {
														_errorpopup("Invalid frequency");
													}
													else {
														if ((total6 > respondentsvalue)) {
															_errorpopup("Invalid frequency");
														}
														else {
															if ((total7 > respondentsvalue)) {
																_errorpopup("Invalid frequency");
															}
															else {
																_check7();
															}
														}
													}
												}
											}
										}
									}
								}
								else {
									if (variables == 8) {
										if (total1 > respondentsvalue) {
											_errorpopup("Invalid frequency");
										}
										else {
											if ((total2 > respondentsvalue)) {
												_errorpopup("Invalid frequency");
											}
											else {
												if ((total3 > respondentsvalue)) {
													_errorpopup("Invalid frequency");
												}
												else {
													if ((total4 > respondentsvalue)) {
														_errorpopup("Invalid frequency");
													}
													else {
														if ((total5 > respondentsvalue)) {
															_errorpopup("Invalid frequency");
														}
														else {
															if ((total6 > respondentsvalue)) {
																_errorpopup("Invalid frequency");
															}
															else {
																if ((total7 > respondentsvalue)) {
																	_errorpopup("Invalid frequency");
																}
																else {
																	if ((total8 > respondentsvalue)) {
																		_errorpopup("Invalid frequency");
																	}
																	else {
																		_check8();
																	}
																}
															}
														}
													}
												}
											}
										}
									}
									else {
										if (variables == 9) {
											if (total1 > respondentsvalue) {
												_errorpopup("Invalid frequency");
											}
											else {
												if ((total2 > respondentsvalue)) {
													_errorpopup("Invalid frequency");
												}
												else {
													if ((total3 > respondentsvalue)) {
														_errorpopup("Invalid frequency");
													}
													else {
														if ((total4 > respondentsvalue)) {
															_errorpopup("Invalid frequency");
														}
														else {
															if ((total5 > respondentsvalue)) {
																_errorpopup("Invalid frequency");
															}
															else {
																if ((total6 > respondentsvalue)) {
																	_errorpopup("Invalid frequency");
																}
																else {
																	if ((total7 > respondentsvalue)) {
																		_errorpopup("Invalid frequency");
																	}
																	else {
																		if ((total8 > respondentsvalue)) {
																			_errorpopup("Invalid frequency");
																		}
																		else {
																			if ((total9 > respondentsvalue)) {
																				_errorpopup("Invalid frequency");
																			}
																			else {
																				_check9();
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
										else {
											if (variables == 10) {
												if (total1 > respondentsvalue) {
													_errorpopup("Invalid frequency");
												}
												else {
													if ((total2 > respondentsvalue)) {
														_errorpopup("Invalid frequency");
													}
													else {
														if ((total3 > respondentsvalue)) {
															_errorpopup("Invalid frequency");
														}
														else {
															if ((total4 > respondentsvalue)) {
																_errorpopup("Invalid frequency");
															}
															else {
																if ((total5 > respondentsvalue)) {
																	_errorpopup("Invalid frequency");
																}
																else {
																	if ((total6 > respondentsvalue)) {
																		_errorpopup("Invalid frequency");
																	}
																	else {
																		if ((total7 > respondentsvalue)) {
																			_errorpopup("Invalid frequency");
																		}
																		else {
																			if ((total8 > respondentsvalue)) {
																				_errorpopup("Invalid frequency");
																			}
																			else {
																				if ((total9 > respondentsvalue)) {
																					_errorpopup("Invalid frequency");
																				}
																				else {
																					if ((total10 > respondentsvalue)) {
																						_errorpopup("Invalid frequency");
																					}
																					else {
																						_check10();
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// These writes come after the dispatch, so they run whichever branch above was taken.
			// "fixed" is stored as "no" for this mode, and "custombackup" takes custom_map as it
			// stands.
			save.edit().putString("samplesaved", String.valueOf((long)(respondentsvalue))).commit();
			save.edit().putString("respondentsaved", save.getString("respondent", "")).commit();
			save.edit().putString("custombackup", new Gson().toJson(custom_map)).commit();
			save.edit().putString("fixed", "no").commit();
		} catch(Exception e) {
			// A runtime exception here is shown as a toast, and the preference writes after the
			// failing step do not happen.
			showMessage(e.getMessage());
		}
	}
	
	
	/**
	 * Shows a loading dialog that cannot be dismissed, then about 1.5 seconds later stores the
	 * rows and opens CustomanalysisActivity. It must be called only after custom_map has been
	 * filled by a passing check.
	 */
	public void _intent() {
		AlertDialog.Builder dialog1 = new AlertDialog.Builder(CustomQuestionsActivity.this);
		View dialogView = getLayoutInflater().inflate(R.layout.load,null);
		dialog1.setView(dialogView);
		final AlertDialog dialog = dialog1.create();
		dialog.show();
		// Back presses and outside taps cannot close the loading dialog, so navigation cannot be
		// interrupted once scheduled.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		GradientDrawable window = new GradientDrawable();
		window.setColor(Color.TRANSPARENT);
		// A transparent window shows only the load layout's own drawing.
		dialog.getWindow().setBackgroundDrawable(window);
		// The task runs on the Timer's background thread. All view and activity work is posted to
		// the UI thread through runOnUiThread.
		time = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Dismisses the dialog before leaving, so it is not left attached to the
						// window when the next screen opens.
						dialog.dismiss();
						// The rows are serialised to JSON here, for example
						// [{"q1":"Male","f1":"12"},{"q1":"Female","f1":"18"}], before custommap is
						// cleared below.
						save.edit().putString("custom", new Gson().toJson(custom_map)).commit();
						// Sets the "customstore" extra to an empty string on the shared intent
						// before starting the analysis screen.
						move.putExtra("customstore", "");
						move.setClass(getApplicationContext(), CustomanalysisActivity.class);
						startActivity(move);
						// Cross-fades from this screen to the next, replacing the default
						// transition.
						overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
						// custommap still points to the last row added to custom_map, so this
						// empties that entry in memory. The JSON written above was taken before
						// this step.
						custommap.clear();
					}
				});
			}
		};
		// The delay is in milliseconds. A second tap before it expires schedules another task, and
		// each task opens the analysis screen.
		_timer.schedule(time, (int)(1500));
	}
	
	
	/**
	 * General form of the other shape helpers. For example, _reshape(v, "#FFFFFF", 25, 5) gives a
	 * white background with radius 25 and elevation 5. Color.parseColor throws
	 * IllegalArgumentException on a malformed colour string.
	 */
	public void _reshape(final View _view, final String _color, final double _radius, final double _elevation) {
		GradientDrawable reshape = new GradientDrawable();
		reshape.setColor(Color.parseColor(_color));
		reshape.setCornerRadius((float)_radius);
		
		_view.setBackground(reshape);
		_view.setElevation((float)_elevation);
	}
	
	/**
	 * Short toast shown with the application context, so it does not depend on this activity
	 * staying on screen.
	 */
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
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The loop indexes the sparse array's stored entries, not list positions. keyAt converts
		// each entry back to its list position.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
