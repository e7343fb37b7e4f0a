/*
 * Links page loading to the owning page's progress display. onPageStarted sets progressShown and
 * calls showProgress; onPageFinished clears the flag and calls hideProgress. The flag changes
 * before each call, so it already matches when the show or hide call runs.
 */
package com.seldatra.guidesforandroiddd;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page's progress in its Refresh item while a page loads.
 */
public class WebViewClient375620 extends WebViewClient {
	private final Custompage375620 page;

	public WebViewClient375620(Custompage375620 page) {
		this.page = page;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		page.progressShown = true;
		page.showProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		page.progressShown = false;
		page.hideProgress();
	}
}
