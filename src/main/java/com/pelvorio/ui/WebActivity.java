/*
 * A base screen that shows one page in a WebView. onCreate sets the layout, attaches a WebClient,
 * enables JavaScript and zoom, loads the subclass's URL, and then registers each object from
 * getJsInterfaces under its map key. pollResult sends a request with the trace through the shared
 * client, and PayResultCallback handles the reply.
 */
package com.pelvorio.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.app.base.core.BaseApplication;
import com.app.util.FallbackCallback;
import com.pelvorio.wages.LayoutIds;
import com.pelvorio.wages.ViewIds;
import com.pelvorio.wages.control.BaseActivity;

import java.util.Map;
import java.util.Set;

@SuppressLint("SetJavaScriptEnabled")
public abstract class WebActivity extends BaseActivity {

	WebView webView = null;
	Handler handler = new Handler();
	
	/* 要加载的页面地址 */
	protected abstract String getUrl();

	/* 要注册的交互接口 */
	protected abstract Map getJsInterfaces();

	/**
	 * Asks the server whether the payment with this trace went through; the callback runs only
	 * once it has.
	 */
	protected void pollResult(String trace, FallbackCallback callback) {
		BaseApplication.currentClient.send(14, 0, new Object[] { "trace", trace }, new PayResultCallback(trace, callback));
	}

	@Override
	protected String getLeftButtonText() {
		return "< 返回";
	}

	@Override
	protected String getRightButtonText() {
		return null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(LayoutIds.activity_web);
		
		webView = (WebView)findViewById(ViewIds.webbiew);
		webView.setWebViewClient(new WebClient(this));
		
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setBuiltInZoomControls(true);
		ws.setSupportZoom(true);
		ws.setUseWideViewPort(false);
		
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		webView.loadUrl(getUrl());
		
		// A null map registers nothing. Keys must be Strings, since each one becomes the
		// JavaScript name of its object, and the interfaces are added after loadUrl is called.
		Map map = getJsInterfaces();
		if(map != null) {
			Set<String> set = map.keySet();
			for(String name : set) {
				webView.addJavascriptInterface(map.get(name), name);
			}
		}
	}
	
}
