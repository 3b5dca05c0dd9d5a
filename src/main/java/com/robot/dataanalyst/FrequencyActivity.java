/*
 * Subclasses pass the preference key and the analysis screen class, and supply the answer labels
 * through _answers. onCreate inflates one row per label and keeps each EditText in a list whose
 * indexes match the labels list. Every text change recomputes the running total and shows it. The
 * analyse button checks for empty fields and compares that total with the stored sample. Only on
 * an exact match does it write the answers and open the analysis screen.
 */
package com.robot.dataanalyst;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Question screen of the Likert, two-choice and more-choice modes: one frequency field per answer
 * of the stored choice, checked against the stored sample; only the Likert header shows the stored
 * title. The answers are stored as a list of {q1: answer, f1: frequency} under the mode's key
 * before its analysis screen opens.
 */
public abstract class FrequencyActivity extends AppCompatActivity {
	
	/**
	 * Preference key the answers are written under; it also decides whether the stored title is
	 * shown.
	 */
	private final String key;
	private final Class<?> analysis;
	
	private TextView particular;
	private LinearLayout fields;
	private TextView value;
	private TextView analyse;
	
	private SharedPreferences save;
	private Intent move = new Intent();
	private ArrayList<String> answers = new ArrayList<>();
	private ArrayList<EditText> frequencies = new ArrayList<>();
	/**
	 * Sum of the filled fields, updated by _total on each edit and read by _analyse.
	 */
	private double total = 0;
	
	protected FrequencyActivity(String _key, Class<?> _analysis) {
		key = _key;
		analysis = _analysis;
	}
	
	/**
	 * The answers of the stored choice, in order.
	 */
	protected abstract ArrayList<String> _answers(SharedPreferences _save);
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.questions);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		particular = (TextView) findViewById(R.id.particular);
		fields = (LinearLayout) findViewById(R.id.fields);
		value = (TextView) findViewById(R.id.value);
		analyse = (TextView) findViewById(R.id.analyse);
		save = getSharedPreferences("save", Activity.MODE_PRIVATE);
		
		analyse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_analyse();
			}
		});
	}
	
	private void initializeLogic() {
		// Only the Likert mode with a non-empty title shows that title, upper-cased; every other
		// case shows the fixed word.
		if (!key.equals("likert") || save.getString("title", "").equals("")) {
			particular.setText("PARTICULAR");
		}
		else {
			particular.setText(save.getString("title", "").toUpperCase());
		}
		answers = _answers(save);
		for (String _answer : answers) {
			// Inflated without attaching, so the parent's layout params apply; the row is added
			// only after its field is recorded.
			View _row = getLayoutInflater().inflate(R.layout.frequency, fields, false);
			((TextView) _row.findViewById(R.id.answer)).setText(_answer);
			EditText _frequency = (EditText) _row.findViewById(R.id.frequency);
			_frequency.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
					_total();
				}
				
				public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
					
				}
				
				public void afterTextChanged(Editable _param1) {
					
				}
			});
			frequencies.add(_frequency);
			fields.addView(_row);
		}
	}
	
	public void _total() {
		total = 0;
		for (EditText _frequency : frequencies) {
			if (_frequency.getText().toString().length() > 0) {
				// Empty fields count as zero here, so a partial entry still shows a sum; _analyse
				// refuses empty fields on its own.
				total = total + Double.parseDouble(_frequency.getText().toString());
			}
		}
		// The cast drops any fraction: fields of 2.5 and 3 show 5.
		value.setText(String.valueOf((long)(total)));
	}
	
	public void _analyse() {
		for (EditText _frequency : frequencies) {
			// Only the first empty field gets the error, and nothing after it runs.
			if (_frequency.getText().toString().length() == 0) {
				_frequency.setError("invalid frequency");
				return;
			}
		}
		double _sample = Double.parseDouble(save.getString("sample", ""));
		// With sample 30, fields of 10, 15 and 4 give 29 and the "lesser" popup; 10, 15 and 5 give
		// 30 and go on.
		if (total < _sample) {
			_errorpopup("Realized responses value is lesser than ".concat("(".concat(String.valueOf((long)(_sample)).concat(")"))));
		}
		else {
			if (total > _sample) {
				_errorpopup("Realized responses value is greater than ".concat("(".concat(String.valueOf((long)(_sample)).concat(")"))));
			}
			else {
				ArrayList<HashMap<String, Object>> _listmap = new ArrayList<>();
				// Answers and fields share indexes, so each map pairs a label with its own
				// frequency, kept as the typed string.
				for (int _i = 0; _i < answers.size(); _i++) {
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("q1", answers.get(_i));
					_item.put("f1", frequencies.get(_i).getText().toString());
					_listmap.add(_item);
				}
				// Written with commit before the analysis screen starts, so that screen reads
				// these answers.
				save.edit().putString(key, new Gson().toJson(_listmap)).commit();
				move.setClass(getApplicationContext(), analysis);
				startActivity(move);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		}
	}
	
	public void _errorpopup(final String _message) {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		View convertView = getLayoutInflater().inflate(R.layout.errormessage, null);
		dialog.setView(convertView);
		final AlertDialog alert = dialog.create();
		alert.show();
		GradientDrawable d = new GradientDrawable();
		d.setColor(Color.TRANSPARENT);
		// The window itself is made see-through, so only the rounded white panel shows.
		alert.getWindow().setBackgroundDrawable(d);
		GradientDrawable dd = new GradientDrawable();
		dd.setColor(Color.WHITE);
		dd.setCornerRadius((float)5);
		convertView.findViewById(R.id.linear1).setBackground(dd);
		((TextView) convertView.findViewById(R.id.error)).setText(_message);
	}
}
