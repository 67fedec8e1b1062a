package com.velneno.saferbus1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.velneno.saferbus1.stub.CarrierService;

/**
 * The app's start on this machine, not a test: runs it under Robolectric as a phone would and
 * prints what each screen shows. With -Dsearch=TERM it also runs the stand-in carrier service,
 * searches for TERM in the Search tab and prints each result group and its row.
 * README: mvn test -Dtest=Start [-Dsearch=TERM]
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

		Activity search = null;
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		System.out.println("Main screen title bar: " + shows(main.getWindow().getDecorView()));
		for (String tag : new String[] { "Search", "About", "FAQ" }) {
			// As the phone's TabHost does, the tab's activity is built from the tab's intent.
			TabSpec spec = shadowOf(main.getTabHost()).getSpecByTag(tag);
			Intent intent = shadowOf(spec).getContentAsIntent();
			Activity tab = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			System.out.println("Tab " + shadowOf(spec).getIndicatorLabel() + ": " + shows(tab.findViewById(android.R.id.content)));
			search = search == null ? tab : search;
		}
		String term = System.getProperty("search");
		if (term != null) {
			CarrierService service = new CarrierService();
			System.setProperty("carrier.service", service.base());
			SearchActivity screen = (SearchActivity) search;
			search(screen, term);
			System.out.println("Search for '" + term + "': " + shows(screen.findViewById(R.id.txtNoCarrier)) + (ShadowToast.getLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast()));
			ExpandableListAdapter list = screen.getExpandableListAdapter();
			for (int g = 0; g < list.getGroupCount(); g++) {
				System.out.println("Group: " + shows(list.getGroupView(g, false, null, screen.getExpandableListView())));
				System.out.println("  Row: " + shows(list.getChildView(g, 0, true, null, screen.getExpandableListView())));
			}
			service.stop();
		}
	}

	/** Types the term into the Search screen, presses Search and waits until the list is built. */
	static void search(SearchActivity screen, String term) throws InterruptedException {
		((EditText) screen.findViewById(R.id.editTextSearch)).setText(term);
		screen.findViewById(R.id.btnRegular).performClick();
		for (int i = 0; i < 400 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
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
