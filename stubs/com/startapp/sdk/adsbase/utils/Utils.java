package com.startapp.sdk.adsbase.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's helpers: durations, lists, throwables, and the current activity, which
 * it follows through activity lifecycle callbacks.
 */
public class Utils {
	private static Application tracked;
	private static WeakReference<Activity> current = new WeakReference<>(null);

	/**
	 * Reads a duration into milliseconds: a number of ms, or a number with an s, m, h or d suffix.
	 * Null or unreadable text gives 0.
	 */
	public static long parseDuration(String text) {
		if (text == null || text.trim().isEmpty()) {
			return 0;
		}
		String number = text.trim();
		long unit = 1;
		switch (number.charAt(number.length() - 1)) {
			case 's': unit = 1000L; break;
			case 'm': unit = 60 * 1000L; break;
			case 'h': unit = 60 * 60 * 1000L; break;
			case 'd': unit = 24 * 60 * 60 * 1000L; break;
			default: break;
		}
		if (unit > 1) {
			number = number.substring(0, number.length() - 1).trim();
		}
		try {
			return Long.parseLong(number) * unit;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static <T> List<T> toNonNullList(List<T> list) {
		return list != null ? list : new ArrayList<T>();
	}

	public static String describeThrowable(Throwable throwable) {
		return Log.getStackTraceString(throwable);
	}

	/**
	 * One line of at most 200 characters.
	 */
	public static String formatSummary(String summary) {
		String line = summary.replaceAll("\\s+", " ").trim();
		return line.length() > 200 ? line.substring(0, 200) : line;
	}

	public static Context getApplicationContext(Context context) {
		return context.getApplicationContext();
	}

	public static String getActivityName(Activity activity) {
		return activity != null ? activity.getClass().getName() : null;
	}

	public static Activity getCurrentActivity() {
		return current.get();
	}

	/**
	 * Follows the resumed activity of the context's application; registers once per application.
	 */
	public static synchronized void trackActivities(Context context) {
		Application application = (Application) context.getApplicationContext();
		if (application == tracked) {
			return;
		}
		tracked = application;
		application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity activity) {
				current = new WeakReference<>(activity);
			}

			public void onActivityPaused(Activity activity) {
				if (current.get() == activity) {
					current = new WeakReference<>(null);
				}
			}

			public void onActivityCreated(Activity activity, Bundle state) {
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle state) {
			}

			public void onActivityDestroyed(Activity activity) {
			}
		});
	}
}
