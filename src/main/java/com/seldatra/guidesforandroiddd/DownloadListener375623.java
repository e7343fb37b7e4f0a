/*
 * Forwards each download from the page's WebView as an ACTION_VIEW intent on the URL, started from
 * the owning page; the user agent, content disposition, MIME type and length play no part.
 */
package com.seldatra.guidesforandroiddd;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download that a web page starts on to the system.
 */
public class DownloadListener375623 implements DownloadListener {
	private final Custompage375623 page;

	public DownloadListener375623(Custompage375623 page) {
		this.page = page;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
