/*
 * Builds the app's tabbed home screen: a theme picked by screen density, a custom title bar, and
 * three tabs that each start their own activity, with the search tab shown first. Tab heights are
 * then forced on screens with a scale of 1.5 or below. ButtonOnHeaderClick writes the screen's
 * density class into a title TextView, and setTabColor is a static helper that colours a TabHost's
 * tabs.
 */
package com.velneno.saferbus1;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

public class MainActivity extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		double density = getApplicationContext().getResources().getDisplayMetrics().density;
		
		// setTheme and requestWindowFeature must both run before setContentView. A scale of 1 or
		// below keeps the activity's default theme.
		if (density > 1.5) {
			this.setTheme(R.style.CustomThemeXHi);
		} else if (density > 1) {
			this.setTheme(R.style.CustomThemeHi);
		} 
		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.main);

		// Set Custom Titlebar
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.customtitlebar);
		
		Resources ressources = getResources();

		TabHost tabHost = getTabHost();

		// Tab for SearchActivity
		Intent intent_searchActivity = new Intent().setClass(this,
				SearchActivity.class);
		TabSpec tabSpec_searchActivity = tabHost
				.newTabSpec("Search")
				.setIndicator("Search",
						ressources.getDrawable(R.drawable.ic_search))
				.setContent(intent_searchActivity);

		// Tab for AboutActivity
		Intent intent_aboutActivity = new Intent().setClass(this,
				AboutActivity.class);
		TabSpec tabSpec_aboutActivity = tabHost
				.newTabSpec("About")
				.setIndicator("About",
						ressources.getDrawable(R.drawable.ic_about))
				.setContent(intent_aboutActivity);

		// Tab for FAQActivity
		Intent intent_FAQActivity = new Intent()
				.setClass(this, FAQActivity.class);
		TabSpec tabSpec_faqActivity = tabHost
				.newTabSpec("FAQ")
				.setIndicator("FAQs",
						ressources.getDrawable(R.drawable.ic_faqs))
				.setContent(intent_FAQActivity);

		// Add tabs to the TabHost to have them shown
		tabHost.addTab(tabSpec_searchActivity);
		tabHost.addTab(tabSpec_aboutActivity);
		tabHost.addTab(tabSpec_faqActivity);

		// Tab 0 is Search, the first tab added.
		tabHost.setCurrentTab(0);

		// Resize the height of the tabs on lower density screens
		if (density <= 1) {
			for (int i=0;i<tabHost.getTabWidget().getChildCount();i++)
			{
				tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 45;
			}
		} else if (density <= 1.5) {
			for (int i=0;i<tabHost.getTabWidget().getChildCount();i++)
			{
				tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 75;
			}
		}
	}
	
	public void ButtonOnHeaderClick(View vNew) {
		// Requires the clicked view to sit in a RelativeLayout whose first child is the title
		// TextView; any other arrangement throws a ClassCastException.
		TextView txtTitle = (TextView) ((RelativeLayout)vNew.getParent()).getChildAt(0);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		double density = vNew.getContext().getResources().getDisplayMetrics().density;

		
	    // The three known buckets print a word; any other densityDpi prints the density scale
	    // instead, such as "2.0".
	    switch (dm.densityDpi) {
	    case DisplayMetrics.DENSITY_HIGH:
	    	txtTitle.setText("high");
	        break;
	    case DisplayMetrics.DENSITY_MEDIUM:
	    	txtTitle.setText("medium");
	        break;
	    case DisplayMetrics.DENSITY_LOW:
	    	txtTitle.setText("low");
	        break;
	    default:
	    	txtTitle.setText(Double.toString(density));
	    }

	}

	public static void setTabColor(TabHost tabhost) {
		int i = 0;
		// Every tab is painted red first and the current one is repainted blue afterwards;
		// reversing the order would leave all tabs red.
		for (i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
			tabhost.getTabWidget().getChildAt(i).setBackgroundColor(Color.RED); // unselected
		}

		tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab())
				.setBackgroundColor(Color.BLUE); // selected
	}
	
}
