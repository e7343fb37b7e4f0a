/*
 * Shows one screen of web content in a WebView hosted by an action-bar activity. onCreate applies
 * the action bar theme, configures the WebView and attaches its client, chrome client and download
 * listener. It then loads the NAVIGATION_PAGE extra's page, or restores saved WebView history, or
 * loads a default URL from a string resource. Lifecycle callbacks notify LifecycleHelper, pause
 * and resume the WebView, and stop and start cookie syncing. The refresh menu item reloads the
 * page and shows a spinner through showProgress and hideProgress.
 */
package com.seldatra.guidesforandroiddd;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage375623 extends SherlockActivity {
	// web view
	WebView webView;

	/**
	 * -1 stands for no theme yet; onCreate sets it from ActionBarHelper and onStart feeds it to
	 * refreshTheme.
	 */
	int themeId = -1;
	/**
	 * Static, so all instances of this activity share one loader.
	 */
	private static IconLoader iconLoader = new IconLoader();

	private int lastIndex = -1;

	/**
	 * Filled only by onCreateOptionsMenu; progress calls made while it is null have no effect.
	 */
	private MenuItem refreshItem;

	boolean ready = true;

	/**
	 * Checked when the menu is created, so a spinner asked for before the refresh item existed is
	 * shown once it does.
	 */
	boolean progressShown = false;

	boolean geolocationEnabled = false;

	/**
	 * Controls the four zoom and viewport settings set in onCreate as one.
	 */
	private boolean zoomEnabled = true;

	// Calls a no-argument WebView method by name, ignoring it if unavailable
	private void callWebViewMethod(final String name) {
		if (webView != null) {
			try {
				// Only public methods are found by getMethod. A name the running WebView lacks
				// raises NoSuchMethodException, which is swallowed so the call does nothing. An
				// exception thrown inside the invoked method is also swallowed.
				WebView.class.getMethod(name).invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	/*
	 * Show the progress
	 */
	protected final void showProgress() {
		// Puts an indeterminate progress layout in place of the refresh icon; hideProgress clears
		// it with null.
		if (refreshItem != null)
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	/*
	 * Hide the progress
	 */
	protected final void hideProgress() {
		if (refreshItem != null)
			refreshItem.setActionView(null);
	}

	@Override
	public void onBackPressed() {
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage375623);

		// Every new instance starts with -1 here, so the theme is looked up on each creation.
		if (themeId == -1) {
			themeId = ActionBarHelper.getThemeId(this);
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setHomeButton(actionBar, false, iconLoader
					.load(this, "button_grid"));
			ActionBarHelper.applyTheme(this, actionBar, themeId);
		}

		// Must happen before onPause and onResume call CookieSyncManager.getInstance, which
		// requires an existing instance.
		CookieSyncManager.createInstance(Custompage375623.this);

		// init web view
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new WebChromeClient375623(this));
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new WebViewClient375623(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath(
				"/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// setPluginState is used only on API level 8 or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new DownloadListener375623(this));

		// start by the defined page or go to the main page
		String url = "";
		Intent intent = getIntent();
		if (intent != null) {
			url = intent
					.getStringExtra("com.seldatra.guidesforandroiddd.NAVIGATION_PAGE");
		}
		if ((url != null) && (!url.equals(""))) {
			url = "file:///android_asset/Custompage375623" + url;
			webView.loadUrl(url);
		} else {
			// With a null or empty extra, saved WebView history is restored if there is a bundle;
			// otherwise the default page from the string resource loads.
			if (savedInstanceState != null) {
				// restore state
				webView.restoreState(savedInstanceState);
			} else {
				// default page
				webView.loadUrl(getString(R.string.Custompage375623_webview_content));
			}
		}

		LifecycleHelper.setupContent(this, (LinearLayout) findViewById(R.id.contentLayout),
				LayoutMode.NONE);

		StartupHelper.init(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 0:
			// Dialog id 0 is created by DialogFactory; every other id uses the default.
			dialog = DialogFactory.create(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.addMenuItems(inflater, menu);
		// Stores the refresh item so showProgress and hideProgress can replace its action view.
		refreshItem = menu.findItem(R.id.refresh);
		if (progressShown) {
			showProgress();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		LifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through the WebView history first and reaches the default key handling only
		// when no history is left.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				webView.reload();
			}
			// The refresh selection is consumed even with no WebView to reload.
			return true;
		default:
			// let the action bar helper handle other items first
			if (ActionBarHelper.handleMenuItem(this, item)) {
				return true;
			}

			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		// LifecycleHelper runs before the activity's own onPause; the WebView pause and cookie
		// sync stop come after it.
		LifecycleHelper.onPause(this);
		super.onPause();
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reverses onPause: the WebView and cookie syncing resume after super, and LifecycleHelper
		// is notified last.
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		LifecycleHelper.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the WebView history into the bundle that onCreate gives to restoreState when no
		// extra is supplied.
		super.onSaveInstanceState(outState);
		// save web view state
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();

		LifecycleHelper.onStart(this);
		// Reapplies the theme id chosen in onCreate every time the activity becomes visible.
		ActionBarHelper.refreshTheme(getSupportActionBar(), themeId);
	}

	@Override
	protected void onStop() {
		super.onStop();

		LifecycleHelper.onStop(this);
	}
}
