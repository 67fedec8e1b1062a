/*
 * Opens BasicDetail under Robolectric with the extras a basic icon sends, then checks which asset
 * pages its two WebViews load, the status and threshold texts picked by the basic id, how
 * deficient and non-deficient measures are styled, the pages chosen at extra-high density, and
 * that OK closes the screen. The open helper builds each activity through its lifecycle, and page
 * and view read back what it rendered.
 */
package com.velneno.saferbus1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The BasicDetail screen, opened with the extras that a basic icon sends. */
@RunWith(RobolectricTestRunner.class)
public class BasicDetailTest {

	/**
	 * Only the basic id, percentile and the two deficiency flags vary; the DOT number, legal name,
	 * snapshot value and RDSDeficient flag stay fixed so the name and date texts can be compared
	 * against them.
	 */
	private static BasicDetail open(String basicId, String percentile, String rdDeficient, String svDeficient) {
		Intent intent = new Intent().putExtra("DOTNumber", "100001").putExtra("LegalName", "Blue Ridge Coach Lines")
				.putExtra("BasicID", basicId).putExtra("BasicDesc", "").putExtra("Percentitle", percentile)
				.putExtra("RdDeficient", rdDeficient).putExtra("RDSDeficient", "N").putExtra("SnapShotDate", "2026-11-27")
				.putExtra("SVDeficient", svDeficient);
		// setup() runs create, start and resume, so the views are already filled when the test
		// reads them.
		return Robolectric.buildActivity(BasicDetail.class, intent).setup().get();
	}

	private static String page(Activity detail, int id) throws Exception {
		// Takes the URL last handed to the WebView, opens the part after the asset prefix from the
		// app's assets so that a page named in code but not packaged throws, and returns only the
		// file name.
		String url = shadowOf((WebView) detail.findViewById(id)).getLastLoadedUrl();
		detail.getAssets().open(url.substring("file:///android_asset/".length())).close();
		return url.substring(url.lastIndexOf('/') + 1);
	}

	private static TextView view(Activity detail, int id) {
		return (TextView) detail.findViewById(id);
	}

	@Test
	public void eachBasicShowsItsHeaderPageAndTexts() throws Exception {
		// Each row holds the basic id, the expected header page, the status text and the threshold
		// text; ids 1 and 2 expect a 50% threshold, while ids 3 to 5 expect 65%.
		String[][] basics = { { "1Y", "basic1_unsafe_hi.html", "UNSAFE DRIVING STATUS", "(THRESHOLD = 50%)" },
				{ "2N", "basic2_fatigued_hi.html", "HOURS-OF-SERVICE COMPLIANCE STATUS", "(THRESHOLD = 50%)" },
				{ "3N", "basic3_hi.html", "DRIVER FITNESS STATUS", "(THRESHOLD = 65%)" },
				{ "4N", "basic4_controlled_hi.html", "CONTROLLED SUBSTANCES/ ALCOHOL STATUS", "(THRESHOLD = 65%)" },
				{ "5N", "basic5_maintenance.html", "VEHICLE MAINTENANCE STATUS", "(THRESHOLD = 65%)" } };
		for (String[] basic : basics) {
			// Percentile and both flags stay constant, so only the id changes what the header and
			// texts show.
			BasicDetail detail = open(basic[0], "45.2%", "N", "N");
			assertEquals(basic[1], page(detail, R.id.webBasicHeader));
			assertEquals(basic[2], view(detail, R.id.txtBasicStatus).getText().toString());
			assertEquals(basic[3], view(detail, R.id.txtThresholdDesc2).getText().toString());
			assertEquals("Blue Ridge Coach Lines", view(detail, R.id.txtDetailLeagalName).getText().toString());
			assertEquals("2026-11-27", view(detail, R.id.txtSnapshotDate).getText().toString());
			assertEquals("basic_detail_desc.html", page(detail, R.id.webBasicDetailDesc));
		}
	}

	@Test
	public void deficientAndCleanMeasuresAreMarkedApart() {
		// With both flags Y the percentile box expects the yellow background at text size 17, YES
		// in red and the alert icon; the second case, with both flags N, expects the percent
		// background at 12, NO in green and a blank icon.
		BasicDetail deficient = open("1Y", "45.2%", "Y", "Y");
		assertEquals(R.drawable.basic_detail_yellow, shadowOf(view(deficient, R.id.txtPercentile1).getBackground()).getCreatedFromResId());
		assertEquals(17f, view(deficient, R.id.txtPercentile1).getTextSize(), 0f);
		assertEquals("YES", view(deficient, R.id.txtPercentile2).getText().toString());
		assertEquals(Color.parseColor("#F40000"), view(deficient, R.id.txtPercentile2).getCurrentTextColor());
		assertEquals(R.drawable.basic_detail_alert, shadowOf(view(deficient, R.id.txtPercentile3).getBackground()).getCreatedFromResId());

		BasicDetail clean = open("2N", "78.25%", "N", "N");
		assertEquals(R.drawable.basic_detail_percent1, shadowOf(view(clean, R.id.txtPercentile1).getBackground()).getCreatedFromResId());
		assertEquals(12f, view(clean, R.id.txtPercentile1).getTextSize(), 0f);
		assertEquals("NO", view(clean, R.id.txtPercentile2).getText().toString());
		assertEquals(Color.parseColor("#007F46"), view(clean, R.id.txtPercentile2).getCurrentTextColor());
		assertEquals(R.drawable.basic_detail_blank, shadowOf(view(clean, R.id.txtPercentile3).getBackground()).getCreatedFromResId());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void extraHighDensityPicksItsPages() throws Exception {
		// At xhdpi the header page is the name without the _hi suffix, and the description page is
		// the _xhi variant instead of the default one.
		BasicDetail detail = open("1Y", "45.2%", "Y", "N");
		assertEquals("basic1_unsafe.html", page(detail, R.id.webBasicHeader));
		assertEquals("basic_detail_desc_xhi.html", page(detail, R.id.webBasicDetailDesc));
	}

	@Test
	public void okClosesTheScreen() {
		BasicDetail detail = open("1Y", "45.2%", "Y", "N");
		detail.findViewById(R.id.btnBasicOK).performClick();
		assertTrue(detail.isFinishing());
		// OK sets no result, so the result code stays RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());
	}
}
