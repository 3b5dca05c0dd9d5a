package com.robot.dataanalyst;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Analysis screen of the Likert, two-choice and more-choice modes: the title (Likert only), a row
 * per answer (answer, frequency, percentage of the total), the total row and one statement per
 * answer. It reads the mode's key, or its backup key when opened with its store extra = "save", and
 * keeps what it shows in the backup key for the setup screen's saved-session button.
 */
public abstract class ResultActivity extends AppCompatActivity {
	
	private final String key;
	private final String backup;
	private final String store;
	
	private TextView question;
	private LinearLayout table;
	private LinearLayout statements;
	
	private SharedPreferences save;
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	protected ResultActivity(String _key, String _backup, String _store) {
		key = _key;
		backup = _backup;
		store = _store;
	}
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.analysis);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		question = (TextView) findViewById(R.id.question);
		table = (LinearLayout) findViewById(R.id.table);
		statements = (LinearLayout) findViewById(R.id.statements);
		save = getSharedPreferences("save", Activity.MODE_PRIVATE);
	}
	
	private void initializeLogic() {
		String _json = save.getString(key, "");
		if ("save".equals(getIntent().getStringExtra(store))) {
			_json = save.getString(backup, "");
		}
		listmap = new Gson().fromJson(_json, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
		save.edit().putString(backup, _json).commit();
		if (key.equals("likert")) {
			question.setText(save.getString("title", ""));
		}
		double _total = 0;
		for (HashMap<String, Object> _item : listmap) {
			_total = _total + Double.parseDouble(_item.get("f1").toString());
		}
		String _term = " of the ".concat(save.getString("respondent", "")).concat(" chose ");
		_row("Answer", "Frequency", "Percentage");
		for (HashMap<String, Object> _item : listmap) {
			String _frequency = _item.get("f1").toString();
			String _percentage = String.valueOf((long)(100 * Double.parseDouble(_frequency) / _total)).concat("%");
			_row(_item.get("q1").toString(), _frequency, _percentage);
			TextView _statement = new TextView(this);
			_statement.setTextColor(0xFF212121);
			_statement.setText(_frequency.concat(" (").concat(_percentage).concat(")").concat(_term).concat(_item.get("q1").toString()));
			statements.addView(_statement);
		}
		_row("Total", String.valueOf((long)(_total)), "100%");
	}
	
	public void _row(final String _particular, final String _freq, final String _per) {
		View _row = getLayoutInflater().inflate(R.layout.analysis_row, table, false);
		((TextView) _row.findViewById(R.id.particular)).setText(_particular);
		((TextView) _row.findViewById(R.id.freq)).setText(_freq);
		((TextView) _row.findViewById(R.id.per)).setText(_per);
		table.addView(_row);
	}
}
