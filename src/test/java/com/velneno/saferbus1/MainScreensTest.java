/*
 * Drives the splash and main screens under Robolectric. The tests cover the splash's delayed
 * hand-off to MainActivity, the three tab specs and the activities they target, the theme picked
 * per density, the header button's density label, the asset pages of the About and FAQ tabs, and
 * MainActivity.setTabColor painting tab backgrounds. Every test except the splash one builds its
 * own MainActivity through setup().
 */
package com.velneno.saferbus1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The splash, the main screen with setTabColor, and its About and FAQ tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

	@Test
	public void splashStartsMainScreenAfterItsDelay() throws Exception {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// No activity has started yet right after setup; the sleep must outlast the splash's delay
		// before the finish and start are checked.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		Thread.sleep(3500);
		assertTrue(splash.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mainScreenHasThreeTabsWithSearchCurrent() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Each row holds the tab tag, the indicator label and the activity class the tab's intent
		// targets; the FAQ tab is tagged FAQ but labelled FAQs.
		String[][] tabs = { { "Search", "Search", "SearchActivity" }, { "About", "About", "AboutActivity" }, { "FAQ", "FAQs", "FAQActivity" } };
		for (String[] tab : tabs) {
			TabSpec spec = shadowOf(main.getTabHost()).getSpecByTag(tab[0]);
			assertEquals(tab[1], shadowOf(spec).getIndicatorLabel());
			assertEquals("com.velneno.saferbus1." + tab[2], shadowOf(spec).getContentAsIntent().getComponent().getClassName());
		}
		assertEquals("Search", main.getTabHost().getCurrentTabTag());
		// At the default density CustomTheme is expected; the hdpi test expects CustomThemeHi.
		assertEquals(R.style.CustomTheme, (int) shadowOf(main).callGetThemeResId());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void highDensityPicksItsTheme() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals(R.style.CustomThemeHi, (int) shadowOf(main).callGetThemeResId());
	}

	@Test
	public void headerButtonWritesTheDensityLabel() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// The label is read from the first child of the button's parent layout, and at the default
		// density it reads medium.
		RelativeLayout titleBar = (RelativeLayout) main.findViewById(R.id.btnOnHeader).getParent();
		main.findViewById(R.id.btnOnHeader).performClick();
		assertEquals("medium", ((TextView) titleBar.getChildAt(0)).getText().toString());
	}

	@Test
	public void aboutAndFaqTabsLoadTheirPages() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		String[][] tabs = { { "About", "about" }, { "FAQ", "faq" } };
		for (String[] tab : tabs) {
			Intent intent = shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tab[0])).getContentAsIntent();
			// Builds the tab's activity from its own intent, as the TabHost would, then checks
			// both the loaded URL and that the asset file exists.
			Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			WebView page = (WebView) screen.findViewById(tab[1].equals("about") ? R.id.aboutWebview : R.id.faqWebview);
			assertEquals("file:///android_asset/resources/" + tab[1] + ".html", shadowOf(page).getLastLoadedUrl());
			screen.getAssets().open("resources/" + tab[1] + ".html").close();
		}
	}

	@Test
	public void setTabColorPaintsTheSelectedTabBlueAndTheOthersRed() {
		TabHost host = Robolectric.setupActivity(MainActivity.class).getTabHost();
		// Adds three views to the tab widget and selects tab 1; children 0 to 2 are then read back
		// as ColorDrawable backgrounds, so setTabColor must set plain color backgrounds.
		for (int i = 0; i < 3; i++) {
			host.getTabWidget().addView(new View(host.getContext()));
		}
		host.setCurrentTab(1);
		MainActivity.setTabColor(host);
		int[] colors = { Color.RED, Color.BLUE, Color.RED };
		for (int i = 0; i < 3; i++) {
			assertEquals(colors[i], ((ColorDrawable) host.getTabWidget().getChildAt(i).getBackground()).getColor());
		}
	}
}
