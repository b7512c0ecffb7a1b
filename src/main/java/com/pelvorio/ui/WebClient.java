/*
 * WebViewClient that holds its WebActivity and overrides no callbacks.
 */
package com.pelvorio.ui;

import android.webkit.WebViewClient;

class WebClient extends WebViewClient {

	final WebActivity activity;
	
	WebClient(WebActivity activity) {
		this.activity = activity;
	}
	

}
