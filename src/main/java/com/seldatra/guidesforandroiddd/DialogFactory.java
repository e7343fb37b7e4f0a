/*
 * Builds an alert with the app name as title and the about text as message. Its OK button has a
 * null listener, so clicking it only dismisses the dialog.
 */
package com.seldatra.guidesforandroiddd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Creates the pages' dialog 0, the about dialog.
 */
public class DialogFactory {
	public static Dialog create(Activity activity) {
		return new AlertDialog.Builder(activity).setTitle(R.string.app_name)
				.setMessage(R.string.about_text)
				.setPositiveButton(android.R.string.ok, null).create();
	}
}
