package com.velneno.saferbus1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on this machine, not a test: runs it under Robolectric as a phone would and
 * prints what each screen shows. README: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		System.out.println("Splash shows: " + shows(splash.getWindow().getDecorView()));
		Thread.sleep(3500);
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("Splash finished: " + splash.isFinishing() + ", started " + next.getComponent().getShortClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		System.out.println("Main screen title bar: " + shows(main.getWindow().getDecorView()));
		for (String tag : new String[] { "Search", "About", "FAQ" }) {
			// As the phone's TabHost does, the tab's activity is built from the tab's intent.
			TabSpec spec = shadowOf(main.getTabHost()).getSpecByTag(tag);
			Intent intent = shadowOf(spec).getContentAsIntent();
			Activity tab = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			System.out.println("Tab " + shadowOf(spec).getIndicatorLabel() + ": " + shows(tab.findViewById(android.R.id.content)));
		}
	}

	/** The texts and loaded pages under a view, in layout order. */
	static String shows(View view) {
		if (view instanceof WebView) {
			return "[page " + shadowOf((WebView) view).getLastLoadedUrl() + "] ";
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			return text.length() > 0 && view.getVisibility() == View.VISIBLE ? "\"" + text + "\" " : "";
		}
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.append(shows(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all.toString();
	}
}
