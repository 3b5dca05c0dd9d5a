/*
 * Displays a custom frequency table read from shared preferences, writes a short summary sentence
 * for each answer, and exports the table with those sentences to a file. onCreate binds the views,
 * then runs initializeLogic once storage permission is settled; that step loads the sample size,
 * the respondent noun and the JSON row list into custommap and attaches Listview1Adapter. The
 * adapter's getView fills the illus fields and lastrow as rows are drawn, and _summary later reads
 * those fields through _declaration to build the exported text. _analyse asks for a title, shows
 * an ad, and calls _summary from the ad callbacks, so an export happens only after an ad is shown
 * or a rewarded video completes. The bar and pie rows pass the same list on to BarPiechartActivity
 * through preferences.
 */
package com.robot.dataanalyst;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.VideoListener;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class CustomanalysisActivity extends AppCompatActivity {
	
	/**
	 * Sample size used as the divisor for every percentage and printed as the total; for example,
	 * a frequency of 30 with value 120 shows as 25%.
	 */
	private double value = 0;
	/**
	 * Scratch frequency that both _summary and the adapter's getView overwrite for the row they
	 * are currently handling.
	 */
	private double freqency = 0;
	/**
	 * Respondent noun loaded from preferences and placed into term.
	 */
	private String respondent = "";
	/**
	 * Index of the last row (custommap.size() - 1), set by getView; its value decides how many
	 * illus fields are built and how many _declaration joins.
	 */
	private double lastrow = 0;
	/**
	 * Phrase placed between the percentage and the answer text, for example "of the students chose
	 * ".
	 */
	private String term = "";
	/**
	 * 1 when the samplefixed preference equals "yes", otherwise 0.
	 */
	private double samplefixed = 0;
	/**
	 * Row count and running row index for the loop in _summary; they are stored as doubles and
	 * cast to int for indexing.
	 */
	private double length1 = 0;
	private double length2 = 0;
	private String questions = "";
	/**
	 * One-based serial number that _summary writes at the start of each table line.
	 */
	private double num = 0;
	/**
	 * Unrounded percentage of the current row in _summary; it is truncated to a whole number only
	 * when written out.
	 */
	private double opt = 0;
	private double size = 0;
	private String variable = "";
	/**
	 * Summary sentences for rows 0 to 9, filled by the _var helpers or by the inline branch in
	 * getView and joined later by _declaration; fields beyond the row count keep older text.
	 */
	private String illus1 = "";
	private String illus2 = "";
	private String illus3 = "";
	private String illus4 = "";
	private String illus5 = "";
	private String illus6 = "";
	private String illus7 = "";
	private String illus8 = "";
	private String illus9 = "";
	private String illus10 = "";
	/**
	 * Joined summary sentences that _summary appends after the table.
	 */
	private String statement = "";
	private String path = "";
	/**
	 * Export text that _summary builds line by line; it is cleared only after the file write
	 * returns.
	 */
	private String content = "";
	private double mode = 0;
	
	/**
	 * Table rows in display order, each map holding the answer text under "q1" and its frequency
	 * as a string under "f1".
	 */
	private ArrayList<HashMap<String, Object>> custommap = new ArrayList<>();
	/**
	 * A single Intent reused for both chart launches; the class and the "status" extra are
	 * overwritten before each start.
	 */
	private Intent move = new Intent();
	
	private RelativeLayout linear19;
	private LinearLayout linear20;
	private LinearLayout option;
	private LinearLayout linear25;
	private TextView textview5;
	private LinearLayout linear23;
	private LinearLayout banner;
	private LinearLayout linear26;
	private TextView textview6;
	private ImageView imageview6;
	private ImageView imageview7;
	private ListView listview1;
	private LinearLayout linear22;
	private LinearLayout linear17;
	private LinearLayout linear18;
	private LinearLayout linear21;
	private CircleImageView more;
	private ImageView imageview2;
	private TextView textview1;
	private ImageView imageview3;
	private TextView textview2;
	private ImageView imageview4;
	private TextView textview3;
	
	/**
	 * Private preferences file "save", used to pass data in and out of this screen.
	 */
	private SharedPreferences save;
	/**
	 * Progress dialog created on first use by _progress and reused after that.
	 */
	private ProgressDialog prog;
	/**
	 * Fallback ad instance, used only when the rewarded video fails to load.
	 */
	private StartAppAd startAppAds = new StartAppAd(this);
	/**
	 * Rewarded video ad instance; its video listener starts the export.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	private BottomSheetDialog bottom;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customanalysis);
		initialize(savedInstanceState);
		// initializeLogic runs right away only if neither storage permission is denied; otherwise
		// it waits for the permission callback.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED && 
		ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
			 initializeLogic();
		} else {
			// Request code 1000 matches the case handled in onRequestPermissionsResult.
			ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int _requestCode, String[] _permissions, int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		// For request 1000, setup continues whatever the grant results are, so the screen still
		// loads data even if the user refuses.
		switch (_requestCode) {
			case 1000:
			initializeLogic();
			break;
			default:
			break;
		}
	}
	
	/**
	 * Open state of the floating menu: 0 means closed and 1 means open; the `more` click handler
	 * flips it.
	 */
	private double click = 0;
	
	private void initialize(Bundle _savedInstanceState) {
		linear19 = findViewById(R.id.linear19);
		linear20 = findViewById(R.id.linear20);
		option = findViewById(R.id.option);
		linear25 = findViewById(R.id.linear25);
		textview5 = findViewById(R.id.textview5);
		linear23 = findViewById(R.id.linear23);
		banner = findViewById(R.id.banner);
		linear26 = findViewById(R.id.linear26);
		textview6 = findViewById(R.id.textview6);
		imageview6 = findViewById(R.id.imageview6);
		imageview7 = findViewById(R.id.imageview7);
		listview1 = findViewById(R.id.listview1);
		linear22 = findViewById(R.id.linear22);
		linear17 = findViewById(R.id.linear17);
		linear18 = findViewById(R.id.linear18);
		linear21 = findViewById(R.id.linear21);
		more = findViewById(R.id.more);
		imageview2 = findViewById(R.id.imageview2);
		textview1 = findViewById(R.id.textview1);
		imageview3 = findViewById(R.id.imageview3);
		textview2 = findViewById(R.id.textview2);
		imageview4 = findViewById(R.id.imageview4);
		textview3 = findViewById(R.id.textview3);
		// Opened here, before any listener can fire, because every handler and initializeLogic
		// read it.
		save = getSharedPreferences("save", Activity.MODE_PRIVATE);
		
		linear17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Sets a borderless ripple background on the row when it is clicked.
				_ripple(linear17);
				move.setClass(getApplicationContext(), BarPiechartActivity.class);
				// commit() writes synchronously, so the JSON under "bar" is stored before the
				// chart screen starts; the "status" extra tells that screen which key to read.
				save.edit().putString("bar", new Gson().toJson(custommap)).commit();
				move.putExtra("status", "bar");
				startActivity(move);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
		
		linear18.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_ripple(linear18);
				move.setClass(getApplicationContext(), BarPiechartActivity.class);
				// Same flow as the bar row, but the list is stored under "pie" and the status is
				// "pie".
				save.edit().putString("pie", new Gson().toJson(custommap)).commit();
				move.putExtra("status", "pie");
				startActivity(move);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
		
		linear21.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_analyse();
			}
		});
		
		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The first tap shows the three action rows and turns the button 45 degrees; the
				// next tap hides them and turns it back to 0.
				if (click == 0) {
					linear17.setVisibility(View.VISIBLE);
					linear18.setVisibility(View.VISIBLE);
					linear21.setVisibility(View.VISIBLE);
					click++;
					more.animate().setDuration(200).rotation(45);
				}
				else {
					linear17.setVisibility(View.GONE);
					linear18.setVisibility(View.GONE);
					linear21.setVisibility(View.GONE);
					click = 0;
					more.animate().setDuration(200).rotation(0);
				}
			}
		});
	}
	
	private void initializeLogic() {
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		try {
			// The "customstore" extra chooses between the saved keys and the current keys; if the
			// extra is missing, the exception is caught below, a toast shows its message, and the
			// rest of this try block is skipped.
			if (getIntent().getStringExtra("customstore").equals("yes")) {
				// Double.parseDouble throws NumberFormatException when the key is absent, because
				// the default is the empty string; that also ends the try block early.
				value = Double.parseDouble(save.getString("samplesaved", ""));
				respondent = save.getString("respondentsaved", "");
				// With respondent "students", term becomes "of the students chose ".
				term = "of the ".concat(respondent).concat(" chose ");
			}
			else {
				value = Double.parseDouble(save.getString("sample", ""));
				respondent = save.getString("respondent", "");
				term = "of the ".concat(respondent).concat(" chose ");
			}
			// Only the exact string "yes" sets the flag.
			if (save.getString("samplefixed", "").equals("yes")) {
				samplefixed = 1;
			}
			else {
				samplefixed = 0;
			}
			// The list is parsed and shown only when the "custom" preference is not empty;
			// otherwise custommap stays empty and the list has no adapter.
			if (!save.getString("custom", "").equals("")) {
				// Gson fills the maps with whatever JSON types are stored; all later reads go
				// through toString(), so a JSON string "30" stays "30", while a JSON number would
				// come back as a Double.
				custommap = new Gson().fromJson(save.getString("custom", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
				// Writes a copy of the loaded list under "custombackup"; onBackPressed removes
				// "custom" but leaves this key.
				save.edit().putString("custombackup", new Gson().toJson(custommap)).commit();
				listview1.setAdapter(new Listview1Adapter(custommap));
				((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
			}
			// Marks in preferences that this screen has been opened.
			save.edit().putString("view", "yes").commit();
			listview1.setVerticalScrollBarEnabled(false);
			listview1.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
			listview1.setSelector(android.R.color.transparent);
			// The action rows start hidden so they match click == 0, which is the closed state of
			// the `more` toggle.
			linear17.setVisibility(View.GONE);
			linear18.setVisibility(View.GONE);
			linear21.setVisibility(View.GONE);
		} catch(Exception e) {
			showMessage(e.getMessage());
		}
		// The stored title is shown in the header; it is read again for each row in getView.
		textview5.setText(save.getString("title", ""));
		// The corner radii are four x/y pairs in the order top-left, top-right, bottom-right,
		// bottom-left, so 0,0,0,0,25,25,25,25 keeps the top corners square and rounds the bottom
		// two by 25 px.
		_radius(linear26, "#E65900", 0, 0, 0, 0, 25, 25, 25, 25);
		GradientDrawable GG = new GradientDrawable();
		GG.setColor(0xFFE65900);
		// A radius of 100 px is larger than the label's height, so the label draws as a pill.
		GG.setCornerRadius((float)100);
		textview6.setBackground(GG);
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xFFFFFFFF);
		background.setCornerRadius((float)25);
		linear23.setBackground(background);
		linear23.setElevation((float)8);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onBackPressed() {
		// Clears the working list and the "store" key before leaving, so the next visit does not
		// reload them.
		save.edit().remove("custom").commit();
		save.edit().remove("store").commit();
		// An interstitial ad is requested before the activity finishes.
		StartAppAd.showAd(this);
		finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// The banner container stays hidden until an ad actually arrives.
		banner.setVisibility(View.GONE);
		Banner banner1 = new Banner(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		banner1.setLayoutParams(params);
		// Each onStart builds a new Banner, so earlier ones are removed first to keep only one in
		// the container.
		banner.removeAllViews();
		banner.addView(banner1);
		banner1.setBannerListener(new BannerListener() {
			@Override
			public void onReceiveAd(View view) {
				// Shows the container only on a successful ad load; the other callbacks leave it
				// as it is.
				banner.setVisibility(View.VISIBLE);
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
	 * Orange rounded background with a 5 px radius and an elevation of 3, used for the header
	 * cells of each list row.
	 */
	public void _reshape2(final View _view) {
		GradientDrawable reshape2 = new GradientDrawable();
		reshape2.setColor(0xFFE65900); 
		reshape2.setCornerRadius(5);
		_view.setBackground(reshape2);
		_view.setElevation((float)3);
	}
	
	
	/**
	 * Builds summary sentences for rows 0 and 1, sets the two views, and leaves the same strings
	 * in illus1 and illus2 for _declaration. With f1 "30", value 120, term "of the students chose
	 * " and q1 "Yes", the sentence is "30 (25%) of the students chose Yes".
	 */
	public void _vartwo(final TextView _text1, final TextView _text2) {
		// The percentage is 100 * f1 / value, cast to long, which truncates: a frequency of 1 out
		// of 3 gives 33.33, shown as 33. f1 is printed exactly as stored. If value is 0, the
		// division gives Infinity or NaN, which the cast turns into Long.MAX_VALUE or 0.
		illus1 = custommap.get((int)(0)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(0)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(0)).get("q1").toString());
		illus2 = custommap.get((int)(1)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(1)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(1)).get("q1").toString());
		_text1.setText(illus1);
		_text2.setText(illus2);
	}
	
	
	/**
	 * Same sentence format as _vartwo, for rows 0 to 2; it requires at least three rows in
	 * custommap.
	 */
	public void _varthree(final TextView _text1, final TextView _text2, final TextView _text3) {
		illus1 = custommap.get((int)(0)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(0)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(0)).get("q1").toString());
		illus2 = custommap.get((int)(1)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(1)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(1)).get("q1").toString());
		illus3 = custommap.get((int)(2)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(2)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(2)).get("q1").toString());
		_text1.setText(illus1);
		_text2.setText(illus2);
		_text3.setText(illus3);
	}
	
	
	/**
	 * Same sentence format, for rows 0 to 3; getView calls it when lastrow is 3.
	 */
	public void _varfour(final TextView _text1, final TextView _text2, final TextView _text3, final TextView _text4) {
		illus1 = custommap.get((int)(0)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(0)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(0)).get("q1").toString());
		illus2 = custommap.get((int)(1)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(1)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(1)).get("q1").toString());
		illus3 = custommap.get((int)(2)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(2)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(2)).get("q1").toString());
		illus4 = custommap.get((int)(3)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(3)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(3)).get("q1").toString());
		_text1.setText(illus1);
		_text2.setText(illus2);
		_text3.setText(illus3);
		_text4.setText(illus4);
	}
	
	
	/**
	 * Same sentence format, for rows 0 to 4; getView calls it when lastrow is 4.
	 */
	public void _varfive(final TextView _text1, final TextView _text2, final TextView _text3, final TextView _text4, final TextView _text5) {
		illus1 = custommap.get((int)(0)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(0)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(0)).get("q1").toString());
		illus2 = custommap.get((int)(1)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(1)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(1)).get("q1").toString());
		illus3 = custommap.get((int)(2)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(2)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(2)).get("q1").toString());
		illus4 = custommap.get((int)(3)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(3)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(3)).get("q1").toString());
		illus5 = custommap.get((int)(4)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(4)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(4)).get("q1").toString());
		_text1.setText(illus1);
		_text2.setText(illus2);
		_text3.setText(illus3);
		_text4.setText(illus4);
		_text5.setText(illus5);
	}
	
	
	/**
	 * Same sentence format, for rows 0 to 5; getView calls it when lastrow is 5.
	 */
	public void _varsix(final TextView _text1, final TextView _text2, final TextView _text3, final TextView _text4, final TextView _text5, final TextView _text6) {
		illus1 = custommap.get((int)(0)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(0)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(0)).get("q1").toString());
		illus2 = custommap.get((int)(1)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(1)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(1)).get("q1").toString());
		illus3 = custommap.get((int)(2)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(2)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(2)).get("q1").toString());
		illus4 = custommap.get((int)(3)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(3)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(3)).get("q1").toString());
		illus5 = custommap.get((int)(4)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(4)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(4)).get("q1").toString());
		illus6 = custommap.get((int)(5)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(5)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(5)).get("q1").toString());
		_text1.setText(illus1);
		_text2.setText(illus2);
		_text3.setText(illus3);
		_text4.setText(illus4);
		_text5.setText(illus5);
		_text6.setText(illus6);
	}
	
	
	/**
	 * Same sentence format, for rows 0 to 6; getView calls it when lastrow is 6.
	 */
	public void _varseven(final TextView _text1, final TextView _text2, final TextView _text3, final TextView _text4, final TextView _text5, final TextView _text6, final TextView _text7) {
		illus1 = custommap.get((int)(0)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(0)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(0)).get("q1").toString());
		illus2 = custommap.get((int)(1)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(1)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(1)).get("q1").toString());
		illus3 = custommap.get((int)(2)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(2)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(2)).get("q1").toString());
		illus4 = custommap.get((int)(3)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(3)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(3)).get("q1").toString());
		illus5 = custommap.get((int)(4)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(4)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(4)).get("q1").toString());
		illus6 = custommap.get((int)(5)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(5)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(5)).get("q1").toString());
		illus7 = custommap.get((int)(6)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(6)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(6)).get("q1").toString());
		_text1.setText(illus1);
		_text2.setText(illus2);
		_text3.setText(illus3);
		_text4.setText(illus4);
		_text5.setText(illus5);
		_text6.setText(illus6);
		_text7.setText(illus7);
	}
	
	
	/**
	 * Same sentence format, for rows 0 to 7; getView calls it when lastrow is 7.
	 */
	public void _vareight(final TextView _text1, final TextView _text2, final TextView _text3, final TextView _text4, final TextView _text5, final TextView _text6, final TextView _text7, final TextView _text8) {
		illus1 = custommap.get((int)(0)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(0)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(0)).get("q1").toString());
		illus2 = custommap.get((int)(1)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(1)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(1)).get("q1").toString());
		illus3 = custommap.get((int)(2)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(2)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(2)).get("q1").toString());
		illus4 = custommap.get((int)(3)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(3)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(3)).get("q1").toString());
		illus5 = custommap.get((int)(4)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(4)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(4)).get("q1").toString());
		illus6 = custommap.get((int)(5)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(5)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(5)).get("q1").toString());
		illus7 = custommap.get((int)(6)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(6)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(6)).get("q1").toString());
		illus8 = custommap.get((int)(7)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(7)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(7)).get("q1").toString());
		_text1.setText(illus1);
		_text2.setText(illus2);
		_text3.setText(illus3);
		_text4.setText(illus4);
		_text5.setText(illus5);
		_text6.setText(illus6);
		_text7.setText(illus7);
		_text8.setText(illus8);
	}
	
	
	/**
	 * Same sentence format, for rows 0 to 8; getView calls it when lastrow is 8. For ten rows,
	 * getView builds the sentences inline instead.
	 */
	public void _varnine(final TextView _text1, final TextView _text2, final TextView _text3, final TextView _text4, final TextView _text5, final TextView _text6, final TextView _text7, final TextView _text8, final TextView _text9) {
		illus1 = custommap.get((int)(0)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(0)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(0)).get("q1").toString());
		illus2 = custommap.get((int)(1)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(1)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(1)).get("q1").toString());
		illus3 = custommap.get((int)(2)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(2)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(2)).get("q1").toString());
		illus4 = custommap.get((int)(3)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(3)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(3)).get("q1").toString());
		illus5 = custommap.get((int)(4)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(4)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(4)).get("q1").toString());
		illus6 = custommap.get((int)(5)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(5)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(5)).get("q1").toString());
		illus7 = custommap.get((int)(6)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(6)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(6)).get("q1").toString());
		illus8 = custommap.get((int)(7)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(7)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(7)).get("q1").toString());
		illus9 = custommap.get((int)(8)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(8)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(8)).get("q1").toString());
		_text1.setText(illus1);
		_text2.setText(illus2);
		_text3.setText(illus3);
		_text4.setText(illus4);
		_text5.setText(illus5);
		_text6.setText(illus6);
		_text7.setText(illus7);
		_text8.setText(illus8);
		_text9.setText(illus9);
	}
	
	
	/**
	 * Translucent white rounded background with elevation 3; the color 0x95FFFFFF has alpha 0x95.
	 */
	public void _reshape1(final View _view) {
		GradientDrawable reshape1 = new GradientDrawable();
		reshape1.setColor(0x95FFFFFF); 
		reshape1.setCornerRadius(5);
		_view.setBackground(reshape1);
		_view.setElevation((float)3);
	}
	
	
	/**
	 * Builds the export text from custommap and the summary sentences, then writes it to a file
	 * named after titlestring. It relies on getView having already run for at least one row,
	 * because lastrow and the illus fields come from there. It also needs titlestring to be set
	 * first by _analyse.
	 */
	public void _summary() {
		try {
			length1 = custommap.size();
			length2 = 0;
			// One pass per row; length2 is the index and is advanced at the end of each pass.
			for(int _repeat65 = 0; _repeat65 < (int)(length1); _repeat65++) {
				num = length2 + 1;
				// Spaces inside the answer become hyphens, so "Very good" is written as
				// "Very-good"; this keeps each table line as single-space-separated fields.
				questions = custommap.get((int)(length2)).get("q1").toString().trim().replace(" ", "-");
				freqency = Double.parseDouble(custommap.get((int)(length2)).get("f1").toString());
				// Same formula as the on-screen percentage: frequency 30 with value 120 gives
				// 25.0, written as "25%".
				opt = freqency * 100 / value;
				// Runs on every pass but depends only on lastrow and the illus fields, so each
				// pass produces the same statement.
				_declaration();
				// In fixed mode each line is "serial answer frequency percent%", for example "1
				// Yes 30 25% ".
				if (save.getString("fixed", "").equals("yes")) {
					content = content.concat("\n").concat(String.valueOf((long)(num)).concat(" ".concat(questions)).concat(" ".concat(String.valueOf((long)(freqency))).concat(" ").concat(String.valueOf((long)(opt)).concat("% "))));
				}
				else {
					// Otherwise the percentage column is left out and the line ends with " \n",
					// which leaves a blank line after each row.
					content = content.concat("\n").concat(String.valueOf((long)(num)).concat(" ".concat(questions)).concat(" ".concat(String.valueOf((long)(freqency))).concat(" \n").concat("".concat(""))));
				}
				// On the last row, the header is put in front of the text and the summary is added
				// at the end; in fixed mode a Total line with value and 100% comes before the
				// summary.
				if (length2 == custommap.size() - 1) {
					if (save.getString("fixed", "").equals("yes")) {
						content = "S/N Particulars Frequency Percentage".concat("".concat(content.concat("\n".concat(" Total ".concat(String.valueOf((long)(value)).concat(" 100%"))).concat("\n\nTable 1 above shows that ").concat(statement))));
					}
					else {
						content = "S/N Particulars Frequency Percentage".concat("".concat(content.concat("\n\nTable 1 above shows that ").concat(statement)));
					}
				}
				length2 = length2 + 1;
			}
			// The output path is the directory returned by FileUtil.getExternalStorageDir(), then
			// "/Data Analyst/Analysis/", then the chosen title with ".doc".
			path = FileUtil.getExternalStorageDir().concat("/Data Analyst/Analysis/").concat(titlestring).concat(".doc");
			FileUtil.writeFile(path, content);
			// The buffer is reset so the next export starts empty; if an exception occurs earlier,
			// the reset is skipped and the partial text stays.
			content = "";
			_messagedialog("Data Analyzed Exported!", "....".concat("/Data Analyst/Analysis/").concat(titlestring).concat(".doc"));
		} catch(Exception e) {
			showMessage(e.getMessage());
		}
	}
	
	
	/**
	 * Joins illus1 up to illus(lastrow+1) with newlines into statement: lastrow 1 joins two
	 * sentences and lastrow 9 joins ten. For any other lastrow, such as 0 with a single row,
	 * statement keeps its earlier value.
	 */
	public void _declaration() {
		if (lastrow == 1) {
			statement = illus1.concat("\n").concat(illus2);
		}
		else {
			if (lastrow == 2) {
				statement = illus1.concat("\n").concat(illus2).concat("\n").concat(illus3);
			}
			else {
				if (lastrow == 3) {
					statement = illus1.concat("\n").concat(illus2).concat("\n").concat(illus3).concat("\n").concat(illus4);
				}
				else {
					if (lastrow == 4) {
						statement = illus1.concat("\n").concat(illus2).concat("\n").concat(illus3).concat("\n").concat(illus4).concat("\n").concat(illus5);
					}
					else {
						if (lastrow == 5) {
							statement = illus1.concat("\n").concat(illus2).concat("\n").concat(illus3).concat("\n").concat(illus4).concat("\n").concat(illus5).concat("\n").concat(illus6);
						}
						else {
							if (lastrow == 6) {
								statement = illus1.concat("\n").concat(illus2).concat("\n").concat(illus3).concat("\n").concat(illus4).concat("\n").concat(illus5).concat("\n").concat(illus6).concat("\n").concat(illus7);
							}
							else {
								if (lastrow == 7) {
									statement = illus1.concat("\n").concat(illus2).concat("\n").concat(illus3).concat("\n").concat(illus4).concat("\n").concat(illus5).concat("\n").concat(illus6).concat("\n").concat(illus7).concat("\n").concat(illus8);
								}
								else {
									if (lastrow == 8) {
										statement = illus1.concat("\n").concat(illus2).concat("\n").concat(illus3).concat("\n").concat(illus4).concat("\n").concat(illus5).concat("\n").concat(illus6).concat("\n").concat(illus7).concat("\n").concat(illus8).concat("\n").concat(illus9);
									}
									else {
										// Ten rows: all ten sentences, including illus10, which
										// only the inline branch in getView fills.
										if (lastrow == 9) {
											statement = illus1.concat("\n").concat(illus2).concat("\n").concat(illus3).concat("\n").concat(illus4).concat("\n").concat(illus5).concat("\n").concat(illus6).concat("\n").concat(illus7).concat("\n").concat(illus8).concat("\n").concat(illus9).concat("\n").concat(illus10);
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
	 * Shows a success toast and then a custom dialog with the given title and message; the table
	 * and hyphen rows in that dialog each open a bottom sheet.
	 */
	public void _messagedialog(final String _title, final String _message) {
		// The toast uses white text on a dark red background, with a 100 px radius and a matching
		// border.
		_Toast("Data Exported successfully! ", "#FFFFFF", "#790000", 100, "#790000");
		AlertDialog.Builder builder = new AlertDialog.Builder(CustomanalysisActivity.this);
		final View inflate = getLayoutInflater().inflate(R.layout.message, null);
		builder.setView(inflate);
		final AlertDialog dialog = builder.create();
		dialog.show();
		// Touches outside the dialog do not close it; the back key still can, because the dialog
		// itself stays cancelable.
		dialog.setCanceledOnTouchOutside(false);
		GradientDrawable window = new GradientDrawable();
		// A transparent window background lets the rounded white panel set below show its corners.
		window.setColor(Color.TRANSPARENT);
		dialog.getWindow().setBackgroundDrawable(window);
		LinearLayout linear1 = (LinearLayout) inflate.findViewById(R.id.linear);
		TextView text1 = (TextView) inflate.findViewById(R.id.text1);
		TextView text2 = (TextView) inflate.findViewById(R.id.text2);
		LinearLayout table = (LinearLayout) inflate.findViewById(R.id.table);
		LinearLayout hyphen = (LinearLayout) inflate.findViewById(R.id.hyphen);
		text1.setText(_title);
		text2.setText(_message);
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xFFFFFFFF);
		background.setCornerRadius((float)15);
		linear1.setBackground(background);
		// Opens the "tableview" sheet; a new sheet is built on each tap.
		table.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final BottomSheetDialog tablesheet = new BottomSheetDialog(CustomanalysisActivity.this);
				final View inflate1 = getLayoutInflater().inflate(R.layout.tableview,null);
				tablesheet.setContentView(inflate1);
				tablesheet.setCancelable(true);
				tablesheet.show();
				(tablesheet.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
				// Before this line, the sheet's design_bottom_sheet container was made transparent
				// so that this rounded panel defines the visible shape.
				LinearLayout linear8 = (LinearLayout) inflate1.findViewById(R.id.linear8);
				GradientDrawable tablebackground = new GradientDrawable();
				tablebackground.setColor(0xFFFFFFFF);
				tablebackground.setCornerRadius((float)10);
				linear8.setBackground(tablebackground);
			}
		});
		// Opens the "hyphenview" sheet with the same styling as the table sheet.
		hyphen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final BottomSheetDialog hyphensheet = new BottomSheetDialog(CustomanalysisActivity.this);
				final View inflate2 = getLayoutInflater().inflate(R.layout.hyphenview,null);
				hyphensheet.setContentView(inflate2);
				hyphensheet.setCancelable(true);
				hyphensheet.show();
				(hyphensheet.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
				LinearLayout linear8 = (LinearLayout) inflate2.findViewById(R.id.linear8);
				GradientDrawable hyphenbackground = new GradientDrawable();
				hyphenbackground.setColor(0xFFFFFFFF);
				hyphenbackground.setCornerRadius((float)10);
				linear8.setBackground(hyphenbackground);
			}
		});
	}
	
	
	/**
	 * Shows a short toast with a custom layout; every color argument must be a string that
	 * Color.parseColor accepts, or it throws IllegalArgumentException.
	 */
	public void _Toast(final String _text, final String _textColor, final String _backgroundColor, final double _radius, final String _strokeColor) {
		View layout = getLayoutInflater().inflate(R.layout.toast, null);
		TextView text = (TextView) layout.findViewById(R.id.textview1);
		text.setBackgroundColor(Color.TRANSPARENT);
		text.setText(_text);
		text.setTextColor(Color.parseColor(_textColor));
		LinearLayout linear1 = (LinearLayout) layout.findViewById(R.id.linear1);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.parseColor(_backgroundColor));
		background.setCornerRadius((float)_radius);
		// The border is 2 px wide in the given stroke color.
		background.setStroke(2, Color.parseColor(_strokeColor));
		linear1.setBackground(background);
		Toast toast = new Toast(getApplicationContext());
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
	
	
	/**
	 * Sets the theme's borderless ripple as the view's background, replacing whatever background
	 * it had before.
	 */
	public void _ripple(final View _view) {
		int[] attrs = new int[]{android.R.attr.selectableItemBackgroundBorderless};
		TypedArray ta = obtainStyledAttributes(attrs);
		_view.setBackgroundResource(ta.getResourceId(0, 0));
		// A TypedArray must be recycled after use; the resource id has already been read above.
		ta.recycle();
		_view.setClickable(true);
	}
	
	
	/**
	 * Shows or hides a single shared progress dialog; hiding before any show does nothing, because
	 * prog is still null.
	 */
	public void _progress(final boolean _show) {
		if (_show) {
			// The dialog is built once, with an indeterminate spinner, and cannot be dismissed by
			// a touch outside it.
			if (prog == null) {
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
	
	/**
	 * Title entered in the _analyse sheet; _summary uses it as the file name.
	 */
	private String titlestring = "";
	
	/**
	 * Asks for an export title in a bottom sheet, then shows a confirm dialog; Continue loads an
	 * ad, and _summary runs from that ad's callbacks.
	 */
	public void _analyse() {
		final BottomSheetDialog bottomD = new BottomSheetDialog(CustomanalysisActivity.this);
		final View inflate1 = getLayoutInflater().inflate(R.layout.title,null);
		bottomD.setContentView(inflate1);
		bottomD.setCancelable(true);
		bottomD.show();
		(bottomD.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
		// Before this line, the sheet's container was made transparent so this rounded panel
		// shapes the sheet.
		LinearLayout linear1 = (LinearLayout) inflate1.findViewById(R.id.linear1);
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xFFFFFFFF);
		background.setCornerRadius((float)10);
		linear1.setBackground(background);
		Button button1 = (Button) inflate1.findViewById(R.id.button1);
		EditText edittext1 = (EditText) inflate1.findViewById(R.id.edittext1);
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The title must be longer than 3 characters: "abcd" passes and "abc" shows the
				// error.
				if (3 < edittext1.getText().toString().length()) {
					// Stored before any ad loads, because the ad callbacks call _summary later,
					// and _summary reads it for the path.
					titlestring = edittext1.getText().toString();
					bottomD.dismiss();
					AlertDialog.Builder exportbuilder = new AlertDialog.Builder(CustomanalysisActivity.this);
					final View inflate3 = getLayoutInflater().inflate(R.layout.export, null);
					exportbuilder.setView(inflate3);
					final AlertDialog exportdialog = exportbuilder.create();
					exportdialog.show();
					// Neither the back key nor a touch outside closes it; only Continue or Exit
					// dismisses it.
					exportdialog.setCancelable(false);
					GradientDrawable window = new GradientDrawable();
					window.setColor(Color.TRANSPARENT);
					exportdialog.getWindow().setBackgroundDrawable(window);
					TextView continue1 = (TextView) inflate3.findViewById(R.id.continuebtn);
					TextView exit = (TextView) inflate3.findViewById(R.id.exitbtn);
					LinearLayout linear1 = (LinearLayout) inflate3.findViewById(R.id.linear1);
					GradientDrawable exportbackground = new GradientDrawable();
					exportbackground.setColor(0xFFFFFFFF);
					exportbackground.setCornerRadius((float)5);
					linear1.setBackground(exportbackground);
					continue1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							// The spinner covers the wait for the ad; each outcome below hides it.
							_progress(true);
							// Rewarded video first; on failure fall back to a regular ad
							startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
								@Override
								public void onReceiveAd(Ad arg0) {
									// When a rewarded video loads it is shown; the export waits
									// for the video listener's completion callback.
									_progress(false);
									startAppAd.showAd();
								}
								@Override
								public void onFailedToReceiveAd(Ad arg0) {
									// If the rewarded video fails, a standard ad is loaded on the
									// second instance instead.
									startAppAds.loadAd(new AdEventListener()
									{
										@Override
										public void onReceiveAd(Ad ad) {
											startAppAds.showAd(new AdDisplayListener() {
												@Override
												public void adHidden(Ad ad) {
												}
												@Override
												public void adDisplayed(Ad ad) {
													_progress(false);
													// In the fallback path, the export runs as soon as
													// the ad is displayed.
													_summary();
												}
												@Override
												public void adClicked(Ad ad) {
												}
												@Override
												public void adNotDisplayed(Ad ad) {
													// If the fallback ad cannot be displayed, only the
													// spinner is hidden and no file is written.
													_progress(false);
												}
											});
										}
										@Override
										public void onFailedToReceiveAd(Ad ad) {
											// If both ad loads fail, the user sees a long toast
											// and nothing is exported.
											Toast.makeText(getApplicationContext(), "Ad failed to load", Toast.LENGTH_LONG).show();
											_progress(false);
										}
								});
								}
							});
								// The listener is set right after the load request and before any
								// video can play, so a completed video triggers both the toast and
								// the export.
								startAppAd.setVideoListener(new VideoListener() {
								@Override
								public void onVideoCompleted() {
									showMessage("StartApp Ads Completed");
									_summary();
								}
							});
							// The confirm dialog closes right after the ad request, before any
							// callback arrives.
							exportdialog.dismiss();
						}
					});
				exit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// Exit only closes the dialog; titlestring keeps the value entered.
						exportdialog.dismiss();
					}
				});
				}
				else {
					// The sheet stays open and shows the error on the field.
					edittext1.setError("title should be more than 3 characters");
				}
			}
		});
	}
	
	
	/**
	 * Sets a rounded background in any color that Color.parseColor accepts, with the given radius
	 * in px and the given elevation.
	 */
	public void _reshape(final View _view, final String _color, final double _radius, final double _elevation) {
		GradientDrawable reshape = new GradientDrawable();
		reshape.setColor(Color.parseColor(_color)); 
		reshape.setCornerRadius((float)_radius);
		_view.setBackground(reshape);
		_view.setElevation((float)_elevation);
	}
	
	
	/**
	 * Sets the eight corner radius values in the order they are given: four x/y pairs for
	 * top-left, top-right, bottom-right and bottom-left.
	 */
	public void _radius(final View _view, final String _colors, final double _tl, final double _tr, final double _bl, final double _br, final double _r, final double _r2, final double _r3, final double _r4) {
		GradientDrawable clr = new GradientDrawable();
		clr.setColor(Color.parseColor(_colors)); 
		// Each radius is cast to int before being stored as a float, so fractional parts are
		// dropped: 12.7 becomes 12.
		clr.setCornerRadii(new float[]{(int)_tl,(int)_tr,(int)_bl,(int)_br,(int)_r,(int)_r2,(int)_r3,(int)_r4});
		_view.setBackground(clr);
	}
	
	
	/**
	 * Short toast with the given text; the catch blocks in this activity use it to show exception
	 * messages.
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
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	
	/**
	 * List adapter that draws one table row per entry. Its last row also shows the total row and
	 * the summary sentences, and building those sentences fills the activity fields that _summary
	 * needs.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			// The list is kept by reference, and getCount reads it; getView reads the activity's
			// custommap, which is the same list passed in at setup.
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			// The row position doubles as its id.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// Recycled row views are reused; only a missing one is inflated, with no parent.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.customanalyse, null);
			}
			
			final LinearLayout frame = (LinearLayout) _view.findViewById(R.id.frame);
			final LinearLayout analysislinear = (LinearLayout) _view.findViewById(R.id.analysislinear);
			final LinearLayout questionhead = (LinearLayout) _view.findViewById(R.id.questionhead);
			final LinearLayout body = (LinearLayout) _view.findViewById(R.id.body);
			final LinearLayout totallinear = (LinearLayout) _view.findViewById(R.id.totallinear);
			final LinearLayout linear21 = (LinearLayout) _view.findViewById(R.id.linear21);
			final LinearLayout linear22 = (LinearLayout) _view.findViewById(R.id.linear22);
			final LinearLayout linear23 = (LinearLayout) _view.findViewById(R.id.linear23);
			final LinearLayout linear24 = (LinearLayout) _view.findViewById(R.id.linear24);
			final TextView textview4 = (TextView) _view.findViewById(R.id.textview4);
			final TextView question = (TextView) _view.findViewById(R.id.question);
			final LinearLayout linear25 = (LinearLayout) _view.findViewById(R.id.linear25);
			final TextView textview5 = (TextView) _view.findViewById(R.id.textview5);
			final LinearLayout linear26 = (LinearLayout) _view.findViewById(R.id.linear26);
			final TextView textview6 = (TextView) _view.findViewById(R.id.textview6);
			final LinearLayout linear3 = (LinearLayout) _view.findViewById(R.id.linear3);
			final LinearLayout linear5 = (LinearLayout) _view.findViewById(R.id.linear5);
			final LinearLayout linear7 = (LinearLayout) _view.findViewById(R.id.linear7);
			final LinearLayout linear10 = (LinearLayout) _view.findViewById(R.id.linear10);
			final LinearLayout s_no = (LinearLayout) _view.findViewById(R.id.s_no);
			final TextView no = (TextView) _view.findViewById(R.id.no);
			final LinearLayout linear6 = (LinearLayout) _view.findViewById(R.id.linear6);
			final TextView particular = (TextView) _view.findViewById(R.id.particular);
			final LinearLayout linear9 = (LinearLayout) _view.findViewById(R.id.linear9);
			final TextView freq = (TextView) _view.findViewById(R.id.freq);
			final LinearLayout linear12 = (LinearLayout) _view.findViewById(R.id.linear12);
			final TextView per = (TextView) _view.findViewById(R.id.per);
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			final LinearLayout linear15 = (LinearLayout) _view.findViewById(R.id.linear15);
			final LinearLayout linear16 = (LinearLayout) _view.findViewById(R.id.linear16);
			final LinearLayout linear19 = (LinearLayout) _view.findViewById(R.id.linear19);
			final TextView frequency = (TextView) _view.findViewById(R.id.frequency);
			final LinearLayout linear17 = (LinearLayout) _view.findViewById(R.id.linear17);
			final TextView percentage = (TextView) _view.findViewById(R.id.percentage);
			final LinearLayout linear28 = (LinearLayout) _view.findViewById(R.id.linear28);
			final TextView textview7 = (TextView) _view.findViewById(R.id.textview7);
			final TextView textview8 = (TextView) _view.findViewById(R.id.textview8);
			final TextView textview9 = (TextView) _view.findViewById(R.id.textview9);
			final TextView textview10 = (TextView) _view.findViewById(R.id.textview10);
			final TextView textview11 = (TextView) _view.findViewById(R.id.textview11);
			final TextView textview12 = (TextView) _view.findViewById(R.id.textview12);
			final TextView textview13 = (TextView) _view.findViewById(R.id.textview13);
			final TextView textview14 = (TextView) _view.findViewById(R.id.textview14);
			final TextView textview15 = (TextView) _view.findViewById(R.id.textview15);
			final TextView textview16 = (TextView) _view.findViewById(R.id.textview16);
			final TextView textview18 = (TextView) _view.findViewById(R.id.textview18);
			final TextView textview17 = (TextView) _view.findViewById(R.id.textview17);
			// Serial numbers start at 1.
			final long number = _position + 1;
			try {
				no.setText(String.valueOf(number));
				particular.setText(custommap.get((int)(_position)).get("q1").toString());
				freqency = Double.parseDouble(custommap.get((int)(_position)).get("f1").toString());
				freq.setText(String.valueOf((long)(freqency)));
				// Same truncated percentage as in the summary: 30 out of 120 is shown as "25%".
				per.setText(String.valueOf((long)(100 * freqency / value)).concat("%"));
				question.setText(save.getString("title", ""));
				frequency.setText(String.valueOf((long)(value)));
				percentage.setText("100%");
				// The question header is shown only above the first row.
				if (_position == 0) {
					questionhead.setVisibility(View.VISIBLE);
				}
				else {
					questionhead.setVisibility(View.GONE);
				}
				// index of the last row; also decides how many summary lines are filled
				lastrow = custommap.size() - 1;
				// In fixed mode, the percentage column views are shown and the total row appears
				// under the last row; otherwise both are hidden and only the analysis block
				// follows the last row.
				if (save.getString("fixed", "").equals("yes")) {
					linear15.setVisibility(View.VISIBLE);
					linear24.setVisibility(View.VISIBLE);
					if (_position == lastrow) {
						totallinear.setVisibility(View.VISIBLE);
						analysislinear.setVisibility(View.VISIBLE);
					}
					else {
						totallinear.setVisibility(View.GONE);
						analysislinear.setVisibility(View.GONE);
					}
				}
				else {
					totallinear.setVisibility(View.GONE);
					if (_position == lastrow) {
						analysislinear.setVisibility(View.VISIBLE);
					}
					else {
						analysislinear.setVisibility(View.GONE);
					}
					linear15.setVisibility(View.GONE);
					linear24.setVisibility(View.GONE);
				}
				// lastrow from 1 to 9 picks the helper that fills textview7 onward and hides the
				// views after the last one filled. With a single row (lastrow 0) or more than ten
				// rows, no branch matches and no sentences are set.
				if (lastrow == 1) {
					_vartwo(textview7, textview8);
					textview9.setVisibility(View.GONE);
					textview10.setVisibility(View.GONE);
					textview11.setVisibility(View.GONE);
					textview12.setVisibility(View.GONE);
					textview13.setVisibility(View.GONE);
					textview14.setVisibility(View.GONE);
					textview15.setVisibility(View.GONE);
					textview16.setVisibility(View.GONE);
				}
				else {
					if (lastrow == 2) {
						_varthree(textview7, textview8, textview9);
						textview10.setVisibility(View.GONE);
						textview11.setVisibility(View.GONE);
						textview12.setVisibility(View.GONE);
						textview13.setVisibility(View.GONE);
						textview14.setVisibility(View.GONE);
						textview15.setVisibility(View.GONE);
						textview16.setVisibility(View.GONE);
					}
					else {
						if (lastrow == 3) {
							_varfour(textview7, textview8, textview9, textview10);
							textview11.setVisibility(View.GONE);
							textview12.setVisibility(View.GONE);
							textview13.setVisibility(View.GONE);
							textview14.setVisibility(View.GONE);
							textview15.setVisibility(View.GONE);
							textview16.setVisibility(View.GONE);
						}
						else {
							if (lastrow == 4) {
								_varfive(textview7, textview8, textview9, textview10, textview11);
								textview12.setVisibility(View.GONE);
								textview13.setVisibility(View.GONE);
								textview14.setVisibility(View.GONE);
								textview15.setVisibility(View.GONE);
								textview16.setVisibility(View.GONE);
							}
							else {
								if (lastrow == 5) {
									_varsix(textview7, textview8, textview9, textview10, textview11, textview12);
									textview13.setVisibility(View.GONE);
									textview14.setVisibility(View.GONE);
									textview15.setVisibility(View.GONE);
									textview16.setVisibility(View.GONE);
								}
								else {
									if (lastrow == 6) {
										_varseven(textview7, textview8, textview9, textview10, textview11, textview12, textview13);
										textview14.setVisibility(View.GONE);
										textview15.setVisibility(View.GONE);
										textview16.setVisibility(View.GONE);
									}
									else {
										if (lastrow == 7) {
											_vareight(textview7, textview8, textview9, textview10, textview11, textview12, textview13, textview14);
											textview15.setVisibility(View.GONE);
											textview16.setVisibility(View.GONE);
										}
										else {
											if (lastrow == 8) {
												_varnine(textview7, textview8, textview9, textview10, textview11, textview12, textview13, textview14, textview15);
												textview16.setVisibility(View.GONE);
											}
											else {
												// Ten rows are handled inline with the same sentence
												// formula and fill textview7 to textview16,
												// including illus10.
												if (lastrow == 9) {
													illus1 = custommap.get((int)(0)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(0)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(0)).get("q1").toString());
													illus2 = custommap.get((int)(1)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(1)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(1)).get("q1").toString());
													illus3 = custommap.get((int)(2)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(2)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(2)).get("q1").toString());
													illus4 = custommap.get((int)(3)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(3)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(3)).get("q1").toString());
													illus5 = custommap.get((int)(4)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(4)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(4)).get("q1").toString());
													illus6 = custommap.get((int)(5)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(5)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(5)).get("q1").toString());
													illus7 = custommap.get((int)(6)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(6)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(6)).get("q1").toString());
													illus8 = custommap.get((int)(7)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(7)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(7)).get("q1").toString());
													illus9 = custommap.get((int)(8)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(8)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(8)).get("q1").toString());
													illus10 = custommap.get((int)(9)).get("f1").toString().concat(" (").concat(String.valueOf((long)(100 * Double.parseDouble(custommap.get((int)(9)).get("f1").toString()) / value)).concat("%) ")).concat(term).concat(custommap.get((int)(9)).get("q1").toString());
													textview7.setText(illus1);
													textview8.setText(illus2);
													textview9.setText(illus3);
													textview10.setText(illus4);
													textview11.setText(illus5);
													textview12.setText(illus6);
													textview13.setText(illus7);
													textview14.setText(illus8);
													textview15.setText(illus9);
													textview16.setText(illus10);
												}
											}
										}
									}
								}
							}
						}
					}
				}
				// The lowercase title follows "...as ": the title "Gender" gives "...as gender".
				textview18.setText("...".concat("as ").concat(save.getString("title", "").toLowerCase()));
				GradientDrawable g = new GradientDrawable();
				g.setColor(0xFFE65900); 
				g.setCornerRadius(50);
				s_no.setBackground(g);
				s_no.setElevation((float)3);
				GradientDrawable g1 = new GradientDrawable();
				g1.setColor(0xFFFFFFFF); 
				g1.setCornerRadius(5);
				totallinear.setBackground(g1);
				totallinear.setElevation((float)3);
			}catch (Exception e) {
				showMessage(e.getMessage());
			}
			// The header cells get their style again on every bind, whether the view was recycled
			// or newly inflated.
			_reshape2(linear21);
			_reshape2(linear22);
			_reshape2(linear23);
			_reshape2(linear24);
			// Rounded white card with a 25 px radius and elevation 3 behind the whole row.
			_reshape(frame, "#FFFFFF", 25, 3);
			return _view;
		}
	}
}
