/*
 * Lists the item counts 2 to 10; tapping one stores that count and opens the custom questions
 * screen. A row's position maps straight to its count, so the list order and the stored value must
 * stay in step.
 */
package com.robot.dataanalyst;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Custom items: the user picks how many items, 2 to 10. The count is stored as "id", which
 * CustomQuestionsActivity._variable reads.
 */
public class CustomActivity extends AppCompatActivity {
	
	private ListView listview1;
	
	private SharedPreferences save;
	private Intent move = new Intent();
	private ArrayList<String> items = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.custom);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		listview1 = (ListView) findViewById(R.id.listview1);
		save = getSharedPreferences("save", Activity.MODE_PRIVATE);
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				final int _position = _param3;
				// Position plus two is the count: the first row (position 0) stores "2" and the
				// last (position 8) stores "10". commit writes synchronously, so the value is in
				// place before the next screen reads it.
				save.edit().putString("id", String.valueOf((long)(_position + 2))).commit();
				// A new session: the questions screen asks before leaving until its analysis shows.
				save.edit().remove("view").commit();
				move.setClass(getApplicationContext(), CustomQuestionsActivity.class);
				startActivity(move);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
	}
	
	private void initializeLogic() {
		// Rows run from "2 items" to "10 items", which is why a tap adds 2 to its position.
		for (int _repeat = 2; _repeat <= 10; _repeat++) {
			items.add(String.valueOf((long)(_repeat)).concat(" items"));
		}
		listview1.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
	}
}
