/*
 * Lifecycle and back-key hooks that a page can call from its own callbacks, plus setupContent for
 * its content layout. Every body is empty, so none of these calls changes the page, its layout or
 * its state. They can be called in any order, and more than once.
 */
package com.seldatra.guidesforandroiddd;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * The pages' hooks for the shared content that setupContent lays into them. With LayoutMode.NONE
 * no content is added, so the hooks have nothing to act on.
 */
public class LifecycleHelper {
	/**
	 * The mode is ignored, and NONE is the only LayoutMode, so the layout is never touched.
	 */
	public static void setupContent(Activity activity, LinearLayout layout, LayoutMode mode) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void onBackPressed(Activity activity) {
	}
}
