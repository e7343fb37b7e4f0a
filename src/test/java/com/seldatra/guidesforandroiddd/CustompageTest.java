/*
 * Robolectric tests that start pages through their launcher intents and check the behaviour the
 * helpers and WebView clients give them. Covered are asset loading, the navigation extra,
 * restoring state after recreation, the back key, and forwarding pause and resume to the WebView.
 * Further tests cover action bar styling, the shared menu, the first-start dialog, refresh
 * progress, downloads and geolocation. Most tests drive Custompage375620; one loops over every
 * launcher activity in the package. Each page start runs the full lifecycle, and the first start
 * of each test shows the about dialog.
 */
package com.seldatra.guidesforandroiddd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each page as the launcher starts it, and the helpers and WebView clients that it joins.
 */
@RunWith(RobolectricTestRunner.class)
public class CustompageTest {
	/**
	 * Extra holding a path relative to the page's asset folder: "/page2.html" loads FOLDER +
	 * "/page2.html", while "" falls back to index.html.
	 */
	private static final String EXTRA = "com.seldatra.guidesforandroiddd.NAVIGATION_PAGE";
	/**
	 * The asset folder carries the page class's simple name, as the launcher test derives it for
	 * every page.
	 */
	private static final String FOLDER = "file:///android_asset/Custompage375620";

	// The page's launcher intent, as the manifest declares it
	private static Intent launcher(Class<? extends Activity> page) {
		// The explicit class makes the intent reach the page directly, while action and category
		// match a launcher start.
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), page);
	}

	private static <T extends Activity> ActivityController<T> start(Class<T> page, Intent intent) {
		// setup() runs create, start, postCreate, resume and visible, so the page is fully shown
		// when this returns.
		return Robolectric.buildActivity(page, intent).setup();
	}

	private static Custompage375620 start() {
		return start(Custompage375620.class, launcher(Custompage375620.class)).get();
	}

	private static ShadowWebView web(Custompage375620 page) {
		// The shadow records the last loaded URL, the history, and the goBack and reload counts
		// that the tests read.
		return shadowOf(page.webView);
	}

	private static void clickOk(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the dismissal that the click posts, before the test asserts
		// on it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void pressBack(Activity page) {
		// A down and an up event are both sent, so back handling acts whichever half of the key
		// press it waits for.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void launcherStartsEachPageOnItsDefaultPage() throws Exception {
		// Limiting to this package gives one entry per page class, four in all.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.seldatra.guidesforandroiddd");
		List<ResolveInfo> pages = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		assertEquals(4, pages.size());
		for (ResolveInfo info : pages) {
			String name = info.activityInfo.name;
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
			Activity page = start(type, launcher(type)).get();
			// For example, "com.seldatra.guidesforandroiddd.Custompage375622" gives the folder
			// "Custompage375622".
			String folder = name.substring(name.lastIndexOf('.') + 1);
			WebView webView = (WebView) page.findViewById(R.id.webView1);
			assertEquals("file:///android_asset/" + folder + "/index.html",
					shadowOf(webView).getLastLoadedUrl());
			// Opening the asset throws if the file is missing, which proves the URL points at a
			// real file.
			page.getAssets().open(folder + "/index.html").close();
			assertTrue(((SherlockActivity) page).getSupportActionBar()
					.isShowing());
		}
	}

	@Test
	public void navigationPageExtraLoadsThatPageElseTheDefault() throws Exception {
		// The extra is appended to the folder URL, giving FOLDER + "/page2.html".
		Custompage375620 page = start(Custompage375620.class,
				launcher(Custompage375620.class).putExtra(EXTRA, "/page2.html")).get();
		assertEquals(FOLDER + "/page2.html", web(page).getLastLoadedUrl());
		page.getAssets().open("Custompage375620/page2.html").close();

		// An empty extra counts as absent, so the default index.html loads.
		page = start(Custompage375620.class, launcher(Custompage375620.class).putExtra(EXTRA, ""))
				.get();
		assertEquals(FOLDER + "/index.html", web(page).getLastLoadedUrl());
	}

	@Test
	public void recreatedPageComesBackWithItsSavedWebViewState() {
		ActivityController<Custompage375620> controller = start(Custompage375620.class,
				launcher(Custompage375620.class));
		// the user followed the link to page 2
		web(controller.get()).pushEntryToHistory(FOLDER + "/page2.html");
		Custompage375620 page = controller.recreate().get();
		assertEquals(FOLDER + "/page2.html", page.webView.getUrl());
	}

	@Test
	public void backWalksTheHistoryThenFinishes() {
		Custompage375620 page = start();
		web(page).setCanGoBack(true);
		pressBack(page);
		// With history available, back calls goBack once and leaves the page open.
		assertEquals(1, web(page).getGoBackInvocations());
		assertFalse(page.isFinishing());

		web(page).setCanGoBack(false);
		pressBack(page);
		// The count stays at 1: with no history, back finishes the page instead.
		assertEquals(1, web(page).getGoBackInvocations());
		assertTrue(page.isFinishing());
	}

	@Test
	public void pauseAndResumeReachTheWebView() {
		ActivityController<Custompage375620> controller = start(Custompage375620.class,
				launcher(Custompage375620.class));
		ShadowWebView web = web(controller.get());
		controller.pause();
		assertTrue(web.wasOnPauseCalled());
		controller.resume();
		assertTrue(web.wasOnResumeCalled());
	}

	@Test
	public void actionBarShowsIconAndThemeColourAfterRestartToo() {
		ActivityController<Custompage375620> controller = start(Custompage375620.class,
				launcher(Custompage375620.class));
		Custompage375620 page = controller.get();
		controller.pause().stop();
		// Clearing the background by hand means the check after restart passes only if the page
		// paints it again on restart or resume.
		page.getSupportActionBar().setBackgroundDrawable(null);
		controller.restart().resume();

		ImageView home = (ImageView) page.findViewById(android.R.id.home);
		assertEquals(R.drawable.button_grid, shadowOf(home.getDrawable()).getCreatedFromResId());
		// The home view's grandparent is the clickable home container; it is disabled because the
		// home button was set off.
		assertFalse(((View) home.getParent().getParent()).isEnabled());
		// The container id is looked up by name in the android package, and its background is read
		// through its mBackground field.
		View bar = page.findViewById(page.getResources().getIdentifier("action_bar_container",
				"id", "android"));
		ColorDrawable background = ReflectionHelpers.getField(bar, "mBackground");
		assertEquals(page.getResources().getColor(R.color.action_bar), background.getColor());
	}

	@Test
	public void menuHoldsRefreshAndAboutWhichShowsTheAboutDialog() {
		Custompage375620 page = start();
		// Preferences start empty in each test, so this first start shows the about dialog; it is
		// dismissed so the next latest dialog is the one About opens.
		clickOk(ShadowAlertDialog.getLatestAlertDialog());
		MenuBuilder menu = new MenuBuilder(page);
		page.onCreateOptionsMenu(menu);
		assertEquals("Refresh", menu.findItem(R.id.refresh).getTitle());
		assertEquals("About", menu.findItem(R.id.about).getTitle());

		shadowOf(page).clickMenuItem(R.id.about);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertEquals(page.getString(R.string.app_name), shadowOf(about).getTitle());
		clickOk(about);
		assertFalse(about.isShowing());

		// An item outside the page's menu is neither shared nor Refresh, so the page reports it
		// unhandled.
		assertFalse(page.onOptionsItemSelected(menu.add(0, 4711, 0, "Other")));
		shadowOf(page).clickMenuItem(R.id.refresh);
		assertEquals(1, web(page).getReloadInvocations());
		// Refresh reloads the WebView once and leaves the dismissed about dialog closed.
		assertFalse(about.isShowing());
	}

	@Test
	public void firstStartShowsTheDialogOnceForAllPages() {
		start();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		clickOk(ShadowAlertDialog.getLatestAlertDialog());
		start();
		start(Custompage375622.class, launcher(Custompage375622.class));
		// After the first dialog is dismissed, starting the same page again and then a different
		// page adds no dialog, because the flag is shared by all pages.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void loadingShowsProgressInTheRefreshItem() {
		Custompage375620 page = start();
		WebView webView = page.webView;
		// The client is called directly. Because the menu is built afterwards and then changes
		// with each later call, progress shows both in a new menu and in an existing one.
		web(page).getWebViewClient().onPageStarted(webView, FOLDER + "/index.html", null);
		MenuBuilder menu = new MenuBuilder(page);
		page.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.refresh).getActionView());
		web(page).getWebViewClient().onPageFinished(webView, FOLDER + "/index.html");
		assertNull(menu.findItem(R.id.refresh).getActionView());
		web(page).getWebViewClient().onPageStarted(webView, FOLDER + "/index.html", null);
		assertNotNull(menu.findItem(R.id.refresh).getActionView());
	}

	@Test
	public void downloadIsHandedToTheSystem() {
		Custompage375620 page = start();
		// The download listener is called directly, so no network is used; only the intent that
		// starts is checked.
		web(page).getDownloadListener().onDownloadStart("http://localhost/guide.pdf", "agent",
				"attachment", "application/pdf", 10);
		Intent started = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://localhost/guide.pdf", started.getDataString());
	}

	@Test
	public void geolocationPromptIsRefused() {
		Custompage375620 page = start();
		final Object[] answer = new Object[3];
		web(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost",
				(origin, allow, retain) -> {
					answer[0] = origin;
					answer[1] = allow;
					answer[2] = retain;
				});
		assertEquals("http://localhost", answer[0]);
		assertEquals(false, answer[1]);
		assertEquals(false, answer[2]);
	}
}
