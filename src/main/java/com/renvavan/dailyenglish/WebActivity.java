/*
 * Fills the screen with a WebView and loads into it the lessons base URL with the intent's "url"
 * extra appended.
 */
package com.renvavan.dailyenglish;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows a page of the lessons server. The "url" extra is the page's path on that server, such as
 * "data/b05-03.html".
 */
public class WebActivity extends Activity {
	WebView webComp = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Daily English - Alex Example");
		webComp = new WebView(this);
		setContentView(webComp);
		String url = this.getIntent().getExtras().getString("url");
		webComp.loadUrl(Test.getLessonsUrl() + url);
	}
}
