/*
 * Displays a bar or pie chart built from a list of maps stored as JSON in the private preferences
 * file "save", and lets the user export the chart as an image. onCreate binds views, then calls
 * initializeLogic at once if read and write storage permissions are already held, or else from the
 * callback for request 1000. initializeLogic reads the "status" extra, parses the matching "bar"
 * or "pie" entry, adds a BarChartView or PieChartView to linear1 and sets the target path.
 * Clicking linear7 later renders linear1 to a bitmap and writes it there through storeImage. The
 * chart views read each row's number under "f1" and its label under "q1".
 */
package com.robot.dataanalyst;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.StartAppSDK;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class BarPiechartActivity extends AppCompatActivity {
	
	private RelativeLayout linear6;
	private LinearLayout linear2;
	private LinearLayout linear4;
	private LinearLayout linear1;
	private LinearLayout banner;
	private LinearLayout linear9;
	private LinearLayout linear8;
	private LinearLayout linear10;
	private CircleImageView circleimageview2;
	private TextView textview1;
	private LinearLayout linear7;
	private TextView textview2;
	private CircleImageView circleimageview1;
	
	/**
	 * Holds the "bar" and "pie" JSON lists and the "title" used for both the heading and the file
	 * name.
	 */
	private SharedPreferences save;
	
	/**
	 * Target file for the export; stays empty until initializeLogic finds stored data, and its
	 * extension decides the format in storeImage.
	 */
	private String path = "";
	/**
	 * Copied from the "status" extra in initializeLogic; only "bar" and "pie" lead to drawing or
	 * saving.
	 */
	private String status = "";
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ObjectAnimator anim = new ObjectAnimator();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.bar_piechart);
		initialize(_savedInstanceState);
		// Missing either permission triggers one request for both with code 1000, which
		// onRequestPermissionsResult matches before drawing.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
		}
		else {
			initializeLogic();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int _requestCode, String[] _permissions, int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		// The 1000 case calls initializeLogic without reading _grantResults, so the chart is set
		// up after the dialog whatever the user chose.
		switch (_requestCode) {
			case 1000:
			initializeLogic();
			break;
			default:
			break;
		}
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear6 = (RelativeLayout) findViewById(R.id.linear6);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		banner = (LinearLayout) findViewById(R.id.banner);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		circleimageview2 = (CircleImageView) findViewById(R.id.circleimageview2);
		textview1 = (TextView) findViewById(R.id.textview1);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		textview2 = (TextView) findViewById(R.id.textview2);
		circleimageview1 = (CircleImageView) findViewById(R.id.circleimageview1);
		save = getSharedPreferences("save", Activity.MODE_PRIVATE);
		
		linear7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The && stops storeImage from running unless status matches, and the toast
				// appears only when storeImage returns true.
				if (status.equals("bar") && storeImage(getBitmapFromView(linear1))) {
					_Toast("BarChart".concat(" successfully saved to ".concat(path)), "#FFFFFF", "#780000", 100, "#780000");
				}
				if (status.equals("pie") && storeImage(getBitmapFromView(linear1))) {
					_Toast("PieChart".concat(" successfully saved to ".concat(path)), "#FFFFFF", "#780000", 100, "#780000");
				}
			}
		});
	}
	
	private void initializeLogic() {
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		status = getIntent().getStringExtra("status");
		// status is used to determine which data will be shown
		banner.setVisibility(View.GONE);
		Banner startAppBanner = new Banner(this);
		startAppBanner.setLayoutParams(
			new ViewGroup.LayoutParams(
		    ViewGroup.LayoutParams.MATCH_PARENT,
		    ViewGroup.LayoutParams.WRAP_CONTENT));
		
		banner.addView(startAppBanner);
		startAppBanner.setBannerListener(new BannerListener() {
			
			@Override
			public void onReceiveAd(View v) {
				
                banner.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onFailedToReceiveAd(View v) {
				
			}
			
			@Override
			public void onImpression(View v) {
				
			}
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		try {
			// If the "status" extra is absent, status is null, so equals throws and the catch
			// below shows the message; the styling after the try still runs.
			if (status.equals("bar")) {
				// An empty stored entry leaves linear1 without a chart and path empty, so a later
				// save fails inside storeImage.
				if (!save.getString("bar", "").equals("")) {
					listmap = new Gson().fromJson(save.getString("bar", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					BarChartView bcView = new BarChartView(this, listmap, "f1", "q1");
					linear1.addView(bcView);
					if (!FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/Data Analyst/BarChart/"))) {
						FileUtil.makeDir(FileUtil.getExternalStorageDir().concat("/Data Analyst/BarChart/"));
					}
					// For title "sales" this gives <external dir>/Data Analyst/BarChart/SALES.png;
					// the pie branch uses .jpg, which storeImage maps to JPEG.
					path = FileUtil.getExternalStorageDir().concat("/Data Analyst/BarChart/").concat(save.getString("title", "").toUpperCase().concat(".png"));
				}
			}
			else {
				if (status.equals("pie")) {
					if (!save.getString("pie", "").equals("")) {
						listmap = new Gson().fromJson(save.getString("pie", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						PieChartView bcView = new PieChartView(this, listmap, "f1", "q1");
						linear1.addView(bcView);
						if (!FileUtil.isExistFile(FileUtil.getExternalStorageDir().concat("/Data Analyst/PieChart/"))) {
							FileUtil.makeDir(FileUtil.getExternalStorageDir().concat("/Data Analyst/PieChart/"));
						}
						path = FileUtil.getExternalStorageDir().concat("/Data Analyst/PieChart/").concat(save.getString("title", "").toUpperCase().concat(".jpg"));
					}
				}
			}
			textview1.setText(save.getString("title", "").toUpperCase());
		} catch (Exception e) {
			// Any exception during parsing or chart setup is shown as a short toast instead of
			// closing the screen.
			showMessage(e.getMessage());
		}
		// The same GradientDrawable instance becomes the background of both linear1 and linear9.
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor("#FFFFFF"));
		gd.setCornerRadius(5);
		linear1.setBackground(gd);
		linear1.setElevation((float)1);
		linear9.setBackground(gd);
		linear9.setElevation((float)3);
		GradientDrawable gd2 = new GradientDrawable();
		gd2.setColor(Color.parseColor("#90E1F5FE"));
		linear2.setBackground(gd2);
		GradientDrawable gd3 = new GradientDrawable();
		gd3.setColor(Color.parseColor("#E65900"));
		gd3.setCornerRadius(100);
		linear7.setBackground(gd3);
		linear7.setElevation((float)2);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
		switch (_requestCode) {
			
			default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// The fade transition is applied right after finish so the screen fades out instead of
		// using the default animation.
		finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	public void _extra() {
	}
	
	/**
	 * Writes the bitmap to path as JPEG when path ends in ".jpg" and PNG otherwise, at quality 90,
	 * which PNG ignores. It returns true only if opening, compressing and closing the stream raise
	 * no exception; an empty or unwritable path makes FileOutputStream throw
	 * FileNotFoundException, which logs, shows a toast and returns false.
	 */
	private boolean storeImage(Bitmap finalBitmap) {
		File pictureFile = new File(path);
		if (pictureFile == null) {
			
			Log.d("BarPiechartActivity", "Error creating media file, check storage permissions: ");
			return false;
		}
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(pictureFile);
			finalBitmap.compress(path.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, fileOutputStream);
			fileOutputStream.close();
			return true;
		} catch (FileNotFoundException e) {
            
			Log.d("BarPiechartActivity", "File not found: " + e.getMessage());
			showMessage("File not found: " + e.getMessage());
		} catch (IOException e) {
            
			Log.d("BarPiechartActivity", "Error accessing file: " + e.getMessage());
			showMessage("Error accessing file: " + e.getMessage());
		}
		return false;
	}
	
	/**
	 * The bitmap takes the view's current laid-out size; Bitmap.createBitmap throws if either size
	 * is zero, as it is before layout. The background is painted first, or plain white when the
	 * view has none, then view.draw paints the view and its children on top.
	 */
	private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) 
            bgDrawable.draw(canvas);
           else 
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }
	
	
	public void _graphic() {
	}
	
	
	/**
	 * Inflates R.layout.toast, styles its textview1 and linear1 with the given colours, a corner
	 * radius and a 2-pixel stroke, and shows the result as a short custom Toast.
	 */
	public void _Toast (final String _text, final String _textColor, final String _backgroundColor, final double _radius, final String _strokeColor) {
		final View showLayout = getLayoutInflater().inflate(R.layout.toast, null);
		TextView showTV = (TextView)showLayout.findViewById(R.id.textview1);
		showTV.setBackgroundColor(Color.TRANSPARENT);
		showTV.setText(_text);
		showTV.setTextColor(Color.parseColor(_textColor));
		LinearLayout mainBg = (LinearLayout)showLayout.findViewById(R.id.linear1);
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor(_backgroundColor));
		gd.setCornerRadius((float)_radius);
		gd.setStroke(2, Color.parseColor(_strokeColor));
		mainBg.setBackground(gd);
		final Toast toast = new Toast(getApplicationContext());
		toast.setDuration(Toast.LENGTH_SHORT);
		 toast.setView(showLayout);
		 toast.show();
	}
	
	
	/**
	 * Property codes 1 to 6 choose the animated property and interpolator codes 1 to 5 choose the
	 * easing; codes 1 and 4 both give linear. A code outside these ranges leaves the animator's
	 * earlier setting. The duration is truncated to whole milliseconds, and the animation starts
	 * at once.
	 */
	public void _AnimInOneBlck (final View _view, final double _startValue, final double _endValue, final double _duration, final double _property /* start animation combo -> 1. TRANSLATED X 1.1 GO TO -- 2. TRANSLATED Y - GO TO -- 3. ROTATION - GO TO -- 4. SCALE X - GO TO -- 5. SCALE Y - GOTO -- 6.ALPHA - GOTO   select animation combo <-- */, final double _interpolator /* start interpolator combo -> 1. LINEAR - interpolator -- 2. ACCELERATE interpolator  -- 3 . DECELERTATE interpolator -- 4. LINEAR interpolator -- 5 . BOUNCE interpolator  select interpolator combo <- */, final ObjectAnimator _animator) {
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
			_animator.setInterpolator(new LinearInterpolator());
		}
		if (_interpolator == 2) {
			_animator.setInterpolator(new AccelerateInterpolator());
		}
		if (_interpolator == 3) {
			_animator.setInterpolator(new DecelerateInterpolator());
		}
		if (_interpolator == 4) {
			_animator.setInterpolator(new LinearInterpolator());
		}
		if (_interpolator == 5) {
			_animator.setInterpolator(new BounceInterpolator());
		}
		_animator.setTarget(_view); 
		_animator.setFloatValues((float)_startValue, (float)_endValue); 
		_animator.setDuration((int)_duration); 
		_animator.start(); 
	}
	
	
	public void _extra_2() {
	}
	
	
	/**
	 * Gives the view a fresh solid rounded background of the given colour, then sets its
	 * elevation.
	 */
	public void _reshape (final View _view, final String _color, final double _radius, final double _elevation) {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor(_color));
		gd.setCornerRadius((float)_radius);
		_view.setBackground(gd);
		_view.setElevation((float)_elevation);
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
	/**
	 * Draws one pie slice per row, sized by its share of the total under numkey, with a legend of
	 * colour squares and "label : value" lines below the pie.
	 */
	public class PieChartView extends View {
		private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
		private Paint fill = new Paint();
		private Paint stroke = new Paint();
		private String numkey, labelkey;
		public PieChartView(Context c, ArrayList<HashMap<String, Object>> l, String numk, String labelk) {
			super(c);
			list = l;
			numkey = numk;
			labelkey = labelk;
		}
		
		@Override
		protected void onDraw(Canvas _canvas) {
			int w = getMeasuredWidth();
			int h = getMeasuredHeight();
			float f = 0, total = 0, angle = 0, step = 0;
			// The total must be non-zero: each slice angle below is value * 360 / total.
			for (int i = 0; i < list.size(); i++) {
				total += Float.valueOf(list.get(i).get(numkey).toString());
			}
			fill.setStyle(Paint.Style.FILL);
			stroke.setStyle(Paint.Style.STROKE);
			stroke.setStrokeWidth((float)1.0);
			stroke.setColor(Color.BLACK);
			// Colours come from getRandom on every draw, so slice colours change whenever the view
			// redraws.
			for (int i = 0; i < list.size(); i++) {
				int a = getRandom(0, 255);
				int b = getRandom(0, 255);
				int c = getRandom(0, 255);
				fill.setColor(Color.rgb(a, b, c));
				// f adds the previous sweep, so each slice starts where the last one ended. For
				// values 1 and 3 the total is 4, slice 0 sweeps 0 to 90 degrees and slice 1 starts
				// at 90 and sweeps 270.
				f += angle;
				angle = Float.valueOf(list.get(i).get(numkey).toString()) * 360 / total;
				// The pie's oval spans (50, 20) to (w - 50, w - 100); both bounds come from the
				// width, so the measured height is never used.
				_canvas.drawArc(50, 20, w - 50, w - 100, f, angle, true, fill);
				_canvas.drawArc(50, 20, w - 50, w - 100, f, angle, true, stroke);
				// Legend rows sit 50 pixels apart starting just below y = w - 100, each with a
				// 30-pixel swatch at x 20 to 50 and its text at x 80.
				step+=50;
				_canvas.drawRect(20, w - 100 + step - 20, 50, w - 100 + step, fill);
				// The red text colour is replaced by a new random colour at the start of the next
				// iteration, so swatches never inherit it.
				fill.setColor(Color.RED);
				fill.setTextSize((float)30);
				_canvas.drawText(list.get(i).get(labelkey).toString() + " : " + list.get(i).get(numkey).toString(), 80, w - 100 + step, fill);
			}
		}
	}
	
	/**
	 * Draws axes and one filled bar per row, scaled so the largest value under numkey reaches h -
	 * 120 pixels, with each row's label written upright along its bar.
	 */
	public class BarChartView extends View {
		private int progress = 0;
		private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
		private Paint myPaint = new Paint();
		private int barCol = Color.BLACK;
		private int progressCol = Color.RED;
		private String numkey, labelkey;
		public BarChartView(Context c, ArrayList<HashMap<String, Object>> l, String numk, String labelk) {
			super(c);
			progress = 0;
			list = l;
			numkey = numk;
			labelkey = labelk;
		}
		
		@Override
		protected void onDraw(Canvas _canvas) {
			int w = getMeasuredWidth();
			int h = getMeasuredHeight();
			myPaint.setStyle(Paint.Style.STROKE);
			myPaint.setStrokeWidth(4);
			myPaint.setColor(barCol);
			_canvas.drawLine(40, h - 40, 40, 40, myPaint); // Sumbu Y
			_canvas.drawLine(40, h - 40, w - 20, h - 40, myPaint); // Sumbu X
			int x = 40, b, c;
			// Integer division shares the width inside the 40-pixel margins; an empty list makes
			// this throw ArithmeticException, so at least one row is required.
			int barwid = (w - 80) / list.size();
			// max starts from the first row and the loop raises it to the largest value.
			int max = Integer.valueOf(list.get(0).get(numkey).toString());
			for (int i = 0; i < list.size(); i++) {
				max = max < Integer.valueOf(list.get(i).get(numkey).toString()) ? Integer.valueOf(list.get(i).get(numkey).toString()) : max;
			}
			// Bar height is value * val / max in integer maths: with h = 520 and max 50, a value
			// of 20 gives 20 * 400 / 50 = 160, so its top is at y = 320.
			int val = h - 120;
			myPaint.setStyle(Paint.Style.FILL);
			for (int i = 0; i < list.size(); i++) {
				// The blue and green channels rise with the index, giving a teal gradient: for
				// four rows they are 100, 138, 177 and 216.
				b = 155 * i / list.size() + 100;
				c = 155 * i / list.size() + 100;
				myPaint.setColor(Color.rgb(0, b, c));
				// Starting at x + 10 leaves a 10-pixel gap before each bar.
				_canvas.drawRect(x + 10, h - 40 - Integer.valueOf(list.get(i).get(numkey).toString()) * val / max, x + barwid, h - 40, myPaint);
				_canvas.save();
				// labels are drawn vertically along each bar
				_canvas.rotate(270, 0, 0);
				myPaint.setColor(Color.BLACK);
				// The text size follows the bar width, so more rows give smaller labels.
				myPaint.setTextSize(barwid / 2);
				_canvas.drawText(list.get(i).get(labelkey).toString() + " : " + list.get(i).get(numkey).toString(), -h + 100, x + 10 + barwid * 2 / 3, myPaint);
				// Restoring undoes the rotation before the next bar's rectangle is drawn in normal
				// coordinates.
				_canvas.restore();
				x += barwid;
			} 
		}
	}
}
