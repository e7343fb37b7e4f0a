/*
 * Mirrors WebView loading on the owning page: a started load sets progressShown and calls
 * showProgress, and a finished load clears the flag and calls hideProgress. Each flag write comes
 * first, so the page's state already agrees.
 */
package com.seldatra.guidesforandroiddd;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page's progress in its Refresh item while a page loads.
 */
public class WebViewClient375622 extends WebViewClient {
	private final Custompage375622 page;

	public WebViewClient375622(Custompage375622 page) {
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
