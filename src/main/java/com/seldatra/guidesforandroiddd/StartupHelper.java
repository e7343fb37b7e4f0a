/*
 * Shows dialog 0 on the app's first start only. A flag in the default shared preferences is
 * app-wide, so whichever page starts first shows the dialog and no page shows it again.
 */
package com.seldatra.guidesforandroiddd;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Shows the about dialog once, on the app's first start.
 */
public class StartupHelper {
	private static final String FIRST_START_DONE = "firstStartDone";

	public static void init(Activity activity) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		if (!prefs.getBoolean(FIRST_START_DONE, false)) {
			// The flag is committed before the dialog shows, so it stays set even if the dialog is
			// never dismissed.
			prefs.edit().putBoolean(FIRST_START_DONE, true).commit();
			activity.showDialog(0);
		}
	}
}
