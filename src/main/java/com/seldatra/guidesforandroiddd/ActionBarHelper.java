/*
 * Static helpers that each page calls to style its ActionBarSherlock bar and to handle the menu
 * items all pages share. getThemeId reads the theme that the manifest gives the activity.
 * applyTheme and refreshTheme pass that theme id to setBackground, which paints the bar with the
 * theme's actionBarColor. They differ only in the context used: applyTheme resolves through the
 * activity, refreshTheme through the bar's themed context. addMenuItems inflates the shared menu,
 * and handleMenuItem answers its About item by showing the activity's managed dialog 0.
 */
package com.seldatra.guidesforandroiddd;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar icon, theme colour and shared menu items for every page.
 */
public class ActionBarHelper {
	/** The theme that the manifest gives the activity, or 0 if it can't be read. */
	public static int getThemeId(Activity activity) {
		try {
			return activity.getPackageManager()
					.getActivityInfo(activity.getComponentName(), 0).getThemeResource();
		} catch (PackageManager.NameNotFoundException e) {
			// The activity's own component can't be found only if the package data is
			// inconsistent, so this fallback is not expected in practice.
			return 0;
		}
	}

	public static void setHomeButton(ActionBar actionBar, boolean enabled, Drawable icon) {
		actionBar.setIcon(icon);
		actionBar.setHomeButtonEnabled(enabled);
	}

	public static void applyTheme(Activity activity, ActionBar actionBar, int themeId) {
		setBackground(activity, actionBar, themeId);
	}

	public static void refreshTheme(ActionBar actionBar, int themeId) {
		setBackground(actionBar.getThemedContext(), actionBar, themeId);
	}

	// Sets the action bar's background to the theme's actionBarColor
	private static void setBackground(Context context, ActionBar actionBar, int themeId) {
		// The attribute is looked up in the given theme style through the context's theme, so an
		// id of 0 still goes through this same lookup.
		TypedArray a = context.getTheme().obtainStyledAttributes(themeId,
				new int[] { R.attr.actionBarColor });
		// The default 0 is fully transparent ARGB, so a theme without actionBarColor gives an
		// invisible background rather than an exception.
		actionBar.setBackgroundDrawable(new ColorDrawable(a.getColor(0, 0)));
		// Recycling must come after getColor, because a recycled TypedArray may no longer be read.
		a.recycle();
	}

	public static void addMenuItems(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.shared_menu, menu);
	}

	/** Returns true if the item was one of the shared items and has been handled. */
	public static boolean handleMenuItem(Activity activity, MenuItem item) {
		if (item.getItemId() == R.id.about) {
			// Id 0 goes through Activity's managed-dialog API, so the activity's onCreateDialog
			// must supply the dialog for that id.
			activity.showDialog(0);
			return true;
		}
		// Returning false lets the caller go on to its own items, such as Refresh.
		return false;
	}
}
