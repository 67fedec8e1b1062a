/*
 * Shows one BASIC measure for a carrier. It reads string extras from the launching Intent, then
 * picks a layout, a header page, labels and font sizes from two things: the screen density and the
 * first character of the BasicID extra. It colours the percentile and deficiency cells from "Y"
 * flags. The density is read once in onCreate and kept in a field, so every later branch uses the
 * same value. All views are filled once in onCreate, and addButtonHandler wires the one button,
 * which closes the screen.
 */
package com.velneno.saferbus1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

public class BasicDetail extends Activity {

	/**
	 * The display density scale. Above 1.5 picks the xhi resources, above 1
	 * the hi ones, otherwise the base ones.
	 */
	private double density;

	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, so this comes first. The
		// density check that picks the layout must come before any findViewById, because views are
		// found in whichever of the three layouts was inflated.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Read once and reused below. For example, a scale of 2.0 takes every "> 1.5" branch, 1.5
		// takes the "> 1" branches, and 1.0 falls to the base ones.
		density = getApplicationContext().getResources().getDisplayMetrics().density;
		
		if (density > 1.5) {
			setContentView(R.layout.basic_detail_xhi);
		} else if (density > 1) {
			setContentView(R.layout.basic_detail_hi);
		} else {
			setContentView(R.layout.basic_detail);
		}

		// Set Custom Titlebar
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.customtitlebar);
		
		// Get the BasicDetail
		Intent intent = this.getIntent();
		// The BasicID, Percentitle, RdDeficient and SVDeficient extras are dereferenced below, so
		// the launching Intent must supply them. The keys are case-sensitive and must match
		// exactly as spelled here.
		String DOTnum = intent.getStringExtra("DOTNumber");
		String LegalName = intent.getStringExtra("LegalName");
		String BasicID = intent.getStringExtra("BasicID");
		String BasicDesc = intent.getStringExtra("BasicDesc");
		String Percentile = intent.getStringExtra("Percentitle");
		String RDDeficient = intent.getStringExtra("RdDeficient");
		String RDSDeficient = intent.getStringExtra("RDSDeficient");
		String SnapShotDate = intent.getStringExtra("SnapShotDate");
		String SVDeficient = intent.getStringExtra("SVDeficient");
	  	
		WebView viewBasicHeader = (WebView)findViewById(R.id.webBasicHeader);
		
		// The header page is chosen by the first character of BasicID. Only scales above 1.5 get
		// the plain pages; every other density gets the _hi variant. Any ID not starting with 1 to
		// 4, including one starting with 5, loads the single maintenance page at every density.
		if (BasicID.startsWith("1")) {
			if (density > 1.5) {
				viewBasicHeader.loadUrl("file:///android_asset/resources/basic1_unsafe.html");
			} else {
				viewBasicHeader.loadUrl("file:///android_asset/resources/basic1_unsafe_hi.html");
			}
		} else if (BasicID.startsWith("2")) {
			if (density > 1.5) {
				viewBasicHeader.loadUrl("file:///android_asset/resources/basic2_fatigued.html");
			} else {
				viewBasicHeader.loadUrl("file:///android_asset/resources/basic2_fatigued_hi.html");
			}
		} else if (BasicID.startsWith("3")) {
			if (density > 1.5) {
				viewBasicHeader.loadUrl("file:///android_asset/resources/basic3_fitness.html");
			} else {
				viewBasicHeader.loadUrl("file:///android_asset/resources/basic3_hi.html");
			}
		} else if (BasicID.startsWith("4")) {
			if (density > 1.5) {
				viewBasicHeader.loadUrl("file:///android_asset/resources/basic4_controlled.html");
			} else {
				viewBasicHeader.loadUrl("file:///android_asset/resources/basic4_controlled_hi.html");
			}
		} else {
			viewBasicHeader.loadUrl("file:///android_asset/resources/basic5_maintenance.html");
		}
		
		
		
		TextView LegalNameTextView = (TextView) findViewById(R.id.txtDetailLeagalName);
		LegalNameTextView.setText(LegalName);
	
		TextView SnapshotDateTextView = (TextView) findViewById(R.id.txtSnapshotDate);
		SnapshotDateTextView.setText(SnapShotDate);
		
		TextView ThresholdTextView1 = (TextView) findViewById(R.id.txtThresholdDesc1);
		TextView ThresholdTextView2 = (TextView) findViewById(R.id.txtThresholdDesc2);
	
		TextView BasicTextView = (TextView) findViewById(R.id.txtBasicStatus);
		// The same first-character test sets the status and threshold labels. An ID starting with
		// none of 1 to 5 leaves all three labels as the layout defines them. Only IDs 2 and 4 also
		// shrink the threshold fonts, with sizes chosen per density band.
		if (BasicID.startsWith("1")) {
			BasicTextView.setText("UNSAFE DRIVING STATUS");
			ThresholdTextView1.setText("UNSAFE DRIVING BASIC");
			ThresholdTextView2.setText("(THRESHOLD = 50%)");
		} else if (BasicID.startsWith("2")) {
			BasicTextView.setText("HOURS-OF-SERVICE COMPLIANCE STATUS");
			ThresholdTextView1.setText("HOURS-OF-SERVICE COMPLIANCE BASIC");
			if (density > 1.5) {
				ThresholdTextView1.setTextSize(13);
				ThresholdTextView2.setTextSize(12);
			} else if (density > 1) {
				ThresholdTextView1.setTextSize(12);
				ThresholdTextView2.setTextSize(10);
			} else {
				ThresholdTextView1.setTextSize(11);
				ThresholdTextView2.setTextSize(10);
			}
			ThresholdTextView2.setText("(THRESHOLD = 50%)");
		} else if (BasicID.startsWith("3")) {
			BasicTextView.setText("DRIVER FITNESS STATUS");
			ThresholdTextView1.setText("DRIVER FITNESS BASIC");
			ThresholdTextView2.setText("(THRESHOLD = 65%)");
		} else if (BasicID.startsWith("4")) {
			BasicTextView.setText("CONTROLLED SUBSTANCES/ ALCOHOL STATUS");
			ThresholdTextView1.setText("CONTROLLED SUBSTANCES/ ALCOHOL BASIC");
			if (density > 1.5) {
				ThresholdTextView1.setTextSize(13);
				ThresholdTextView2.setTextSize(12);
			} else if (density > 1) {
				ThresholdTextView1.setTextSize(12);
				ThresholdTextView2.setTextSize(10);
			} else {
				ThresholdTextView1.setTextSize(10);
				ThresholdTextView2.setTextSize(9);
			}
			ThresholdTextView2.setText("(THRESHOLD = 65%)");
		} else if (BasicID.startsWith("5")) {
			BasicTextView.setText("VEHICLE MAINTENANCE STATUS");
			ThresholdTextView1.setText("VEHICLE MAINTENANCE BASIC");
			ThresholdTextView2.setText("(THRESHOLD = 65%)");
		}
	
		TextView Percentile1TextView = (TextView) findViewById(R.id.txtPercentile1);
		
		// Only an exact, case-sensitive "Y" counts as deficient; "y" or an empty string takes the
		// normal background.
		if (RDDeficient.equals("Y")) {
			Percentile1TextView.setBackgroundResource(R.drawable.basic_detail_yellow);
		}
		else {
			Percentile1TextView.setBackgroundResource(R.drawable.basic_detail_percent1);
		}
	
		// Length decides the font. "45.5%" has 5 characters and keeps the large size for its
		// density. "45.25%" has 6 and drops to 14 above a 1.5 scale, or 12 otherwise.
		boolean IsThisPercent = true;
		if (Percentile.length() > 5) { //If "XX.XX%"
			IsThisPercent = false;
		}
		
		if (IsThisPercent) 
		{
			if (density > 1.5) {
				Percentile1TextView.setTextSize(25);
			} else if (density > 1) {
				Percentile1TextView.setTextSize(21);
			} else {
				Percentile1TextView.setTextSize(17);
			}
		} else {
			if (density > 1.5) {
				Percentile1TextView.setTextSize(14);
			} else {
				Percentile1TextView.setTextSize(12);
			}
		}
		
		Percentile1TextView.setText(Percentile);
		
		TextView SVTextView = (TextView) findViewById(R.id.txtPercentile2);
		
		// The SV cell shows a fixed YES or NO rather than the raw flag, with its own background
		// and text colour for each state.
		if (SVDeficient.equals("Y")) {
			SVTextView.setBackgroundResource(R.drawable.basic_detail_yellow);
			SVTextView.setTextColor(Color.parseColor("#F40000"));
			SVTextView.setText("YES");
		}
		else {
			SVTextView.setBackgroundResource(R.drawable.basic_detail_percent1);
			SVTextView.setTextColor(Color.parseColor("#007F46"));
			SVTextView.setText("NO");
		}
				
		// This cell follows the same RDDeficient flag as the percentile cell and shows the alert
		// drawable when that flag is "Y".
		TextView WarningTextView = (TextView) findViewById(R.id.txtPercentile3);
		if (RDDeficient.equals("Y")) {
			WarningTextView.setBackgroundResource(R.drawable.basic_detail_alert);
		}
		else {
			WarningTextView.setBackgroundResource(R.drawable.basic_detail_blank);
		}
		
		// The description page depends only on density, using the same three bands as the layout.
		WebView viewBasicDetailDesc = (WebView)findViewById(R.id.webBasicDetailDesc);
		if (density > 1.5) {
			viewBasicDetailDesc.loadUrl("file:///android_asset/resources/basic_detail_desc_xhi.html");
		} else if (density > 1) {
			viewBasicDetailDesc.loadUrl("file:///android_asset/resources/basic_detail_desc_hi.html");
		} else {
			viewBasicDetailDesc.loadUrl("file:///android_asset/resources/basic_detail_desc.html");
		}
	
		// Called last, after setContentView, because it looks up the button in the inflated
		// layout.
		addButtonHandler();
	}

	private	void	addButtonHandler(){
		
		Button	btnCancel = (Button)findViewById(R.id.btnBasicOK);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View	v){
				// Close the detail screen without a result
				setResult(RESULT_CANCELED);
				finish();
			}});

	}
}
