package com.velneno.saferbus1;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The About tab: shows its page, packaged with the app's assets.
 */
public class AboutActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		WebView aboutWebview = (WebView) findViewById(R.id.aboutWebview);
		aboutWebview.loadUrl("file:///android_asset/resources/about.html");
	}
}
