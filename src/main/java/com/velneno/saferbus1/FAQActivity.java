package com.velneno.saferbus1;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The FAQ tab: shows its page, packaged with the app's assets.
 */
public class FAQActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faq);
		WebView faqWebview = (WebView) findViewById(R.id.faqWebview);
		faqWebview.loadUrl("file:///android_asset/resources/faq.html");
	}
}
