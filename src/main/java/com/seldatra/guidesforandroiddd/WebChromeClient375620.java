/*
 * Answers every geolocation prompt with the owning page's geolocationEnabled, read at the moment
 * of the prompt. Retain is false, so the WebView asks again on the next request.
 */
package com.seldatra.guidesforandroiddd;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers a web page's geolocation prompt with the page's geolocationEnabled, not remembered.
 */
public class WebChromeClient375620 extends WebChromeClient {
	private final Custompage375620 page;

	public WebChromeClient375620(Custompage375620 page) {
		this.page = page;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {
		callback.invoke(origin, page.geolocationEnabled, false);
	}
}
