/*
 * Runs SearchActivity under Robolectric against a local HTTP carrier service whose base address
 * travels through the carrier.service system property. Each test sets that property and a new
 * screen, and clears the property afterwards. Searches go through Start.search, which types the
 * term, clicks Search and idles the main looper until the progress dialog closes. Tests then read
 * the adapter's group and child views, the getGroup, getChild and getChildNew lists, dialogs,
 * toasts and started intents, covering results, empty and error paths, the vehicle filter,
 * expansion and each row's tap actions.
 */
package com.velneno.saferbus1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.velneno.saferbus1.stub.CarrierService;

/**
 * The Search tab against the stand-in carrier service, getGroup, getChild and getChildNew, and the
 * actions on a result's rows, reached as a user taps them.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * A fresh service and screen are made for every test, so list state from one test does not
	 * reach the next.
	 */
	private CarrierService service;
	private SearchActivity screen;

	@Before
	public void startService() throws Exception {
		service = new CarrierService();
		// The screen reads this property when it searches: the error test changes it mid-test, and
		// the next search goes to the new address.
		System.setProperty("carrier.service", service.base());
		screen = Robolectric.setupActivity(SearchActivity.class);
	}

	@After
	public void stopService() {
		// Cleared so that later tests do not inherit the address of a server that stop has shut
		// down.
		System.clearProperty("carrier.service");
		service.stop();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private View group(int position) {
		// A null convertView makes the adapter inflate a new row on every call, so each lookup
		// reads freshly bound views.
		return screen.getExpandableListAdapter().getGroupView(position, false, null, screen.getExpandableListView());
	}

	private View child(int group) {
		// Reads only child 0 of the given group.
		return screen.getExpandableListAdapter().getChildView(group, 0, true, null, screen.getExpandableListView());
	}

	@Test
	public void searchByNameListsMatchingCarriersInNameOrder() throws Exception {
		// The term coach matches two carriers by name; groups come in name order, and txtBasicList
		// shows the joined measure list the parser builds.
		Start.search(screen, "coach");
		assertEquals(2, screen.getExpandableListAdapter().getGroupCount());
		assertEquals("Blue Ridge Coach Lines", text(group(0), R.id.groupname));
		assertEquals("Y", text(group(0), R.id.txtAllowToOp));
		assertEquals("100001", text(group(0), R.id.dotNumber));
		assertEquals("1Y:4N", text(group(0), R.id.txtBasicList));
		assertEquals("Blue Ridge Coaches", text(child(0), R.id.txtChildDBAName));
		assertEquals("(555) 010-0001", text(child(0), R.id.txtChildTel));
		assertEquals("Ashford, VA 22001", text(child(0), R.id.txtChildAddress2));
		assertEquals("Coastal Coach Tours", text(group(1), R.id.groupname));
		assertEquals("N", text(group(1), R.id.txtAllowToOp));
		assertEquals("200002", text(child(1), R.id.txtChildMCNumber));
		// txtNoCarrier is hidden once there are results.
		assertEquals(View.GONE, screen.findViewById(R.id.txtNoCarrier).getVisibility());
	}

	@Test
	public void searchByDotNumberFindsThatCarrier() throws Exception {
		// An all-digit term is compared exactly with the DOT and MC numbers, giving a single
		// group.
		Start.search(screen, "100004");
		assertEquals(1, screen.getExpandableListAdapter().getGroupCount());
		assertEquals("Harbor Charter Co", text(group(0), R.id.groupname));
		assertEquals("Yes", text(child(0), R.id.txtOOS));
		assertEquals("2026-03-14", text(child(0), R.id.txtOOSDate));
	}

	@Test
	public void emptySearchAsksForInputAndSendsNothing() {
		((EditText) screen.findViewById(R.id.editTextSearch)).setText("\n");
		// A term of only a newline counts as empty: the prompt goes into txtJustView, no progress
		// dialog is shown and no adapter is ever set.
		screen.findViewById(R.id.btnRegular).performClick();
		assertEquals("Please input something....", text(screen.getWindow().getDecorView(), R.id.txtJustView));
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(screen.getExpandableListAdapter());
	}

	@Test
	public void noNetworkShowsItsDialogAndSendsNothing() {
		// With no active network the search stops before any request: the alert is shown and the
		// adapter stays null.
		shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		((EditText) screen.findViewById(R.id.editTextSearch)).setText("coach");
		screen.findViewById(R.id.btnRegular).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("No interent connection", ((TextView) shadowOf(dialog).getView()).getText().toString());
		assertNull(screen.getExpandableListAdapter());
	}

	@Test
	public void nothingFoundSaysWhetherTheTermWasANumberOrAName() throws Exception {
		// A number and a name that find nothing get different messages, and only their beginnings
		// are compared; the empty view also gets the footer drawable.
		Start.search(screen, "999999");
		TextView noCarrier = (TextView) screen.findViewById(R.id.txtNoCarrier);
		assertEquals(View.VISIBLE, noCarrier.getVisibility());
		assertTrue(noCarrier.getText().toString().startsWith("Number '999999' Not found."));
		assertEquals(R.drawable.safer_footer_2, shadowOf(screen.findViewById(android.R.id.empty).getBackground()).getCreatedFromResId());
		Start.search(screen, "zzz");
		assertTrue(noCarrier.getText().toString().startsWith("Name 'zzz' Not found. Try Searching on the DOT or MC Number."));
	}

	@Test
	public void serviceErrorShowsAToastAndTheScreenStaysUsable() throws Exception {
		int closedPort;
		// Binding port 0 and closing the socket yields a port with nothing listening, so the
		// request is refused. The error path must still leave an empty adapter and empty getGroup
		// and getChild, and a later search at the working address must fill the list again.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		System.setProperty("carrier.service", "http://127.0.0.1:" + closedPort + "/carriers/");
		Start.search(screen, "coach");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
		assertEquals(0, screen.getExpandableListAdapter().getGroupCount());
		assertEquals(0, screen.getGroup().size());
		assertEquals(0, screen.getChild().size());
		System.setProperty("carrier.service", service.base());
		Start.search(screen, "coach");
		assertEquals(2, screen.getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void vehicleFilterOkAndCancelRebuildTheList() throws Exception {
		// Before any search, both buttons rebuild an empty list.
		for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			screen.findViewById(R.id.btnVechileList).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
			// Idling the main looper lets any work queued by the button run before the adapter is
			// checked.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(0, screen.getExpandableListAdapter().getGroupCount());
		}
		Start.search(screen, "coach");
		for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			// Each button must install a new adapter instance rather than refresh the old one.
			ExpandableListAdapter before = screen.getExpandableListAdapter();
			screen.findViewById(R.id.btnVechileList).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Select Vehicle Type", shadowOf(dialog).getTitle().toString());
			assertNotNull(dialog.findViewById(R.id.chkMotorcoarch));
			dialog.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertNotSame(before, screen.getExpandableListAdapter());
			// The list, getGroup and getChild leave out the carrier not allowed to operate after OK.
			assertEquals(button == DialogInterface.BUTTON_POSITIVE ? 1 : 2, screen.getExpandableListAdapter().getGroupCount());
			assertEquals(button == DialogInterface.BUTTON_POSITIVE ? 1 : 2, screen.getGroup().size());
		}
		// After OK only the first carrier remains. getChild has a single entry whose list holds
		// two items, while getChildNew still has an entry at index 1.
		assertEquals("Blue Ridge Coach Lines", text(group(0), R.id.groupname));
		assertEquals("Blue Ridge Coaches", text(child(0), R.id.txtChildDBAName));
		assertEquals(1, screen.getChild().size());
		assertEquals(2, ((List<?>) screen.getChild().get(0)).size());
		assertEquals(1, screen.getChildNew().get(1).size());
	}

	@Test
	public void expandingAGroupCollapsesTheOtherAndHidesTheKeyboard() throws Exception {
		Start.search(screen, "coach");
		ExpandableListView list = screen.getExpandableListView();
		InputMethodManager keyboard = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is shown again before each expand or collapse, so each hide is seen on its
		// own; expanding group 1 must also collapse group 0.
		keyboard.showSoftInput(screen.findViewById(R.id.editTextSearch), 0);
		list.expandGroup(0);
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
		list.expandGroup(1);
		assertFalse(list.isGroupExpanded(0));
		keyboard.showSoftInput(screen.findViewById(R.id.editTextSearch), 0);
		list.collapseGroup(1);
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}

	@Test
	public void basicIconOpensTheCarriersMeasureOrEmptyExtras() throws Exception {
		Start.search(screen, "coach");
		View row = group(0);
		// The carrier's list is 1Y:4N, so btnGroup1 carries that measure's values. btnGroup2 is a
		// measure the carrier lacks, yet it still opens BasicDetail with id 2N and empty strings
		// for the percentile and flags.
		row.findViewById(R.id.btnGroup1).performClick();
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(BasicDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("100001", detail.getStringExtra("DOTNumber"));
		assertEquals("Blue Ridge Coach Lines", detail.getStringExtra("LegalName"));
		assertEquals("1Y", detail.getStringExtra("BasicID"));
		assertEquals("45.2%", detail.getStringExtra("Percentitle"));
		assertEquals("Y", detail.getStringExtra("RdDeficient"));
		assertEquals("N", detail.getStringExtra("SVDeficient"));
		assertEquals("2026-11-27", detail.getStringExtra("SnapShotDate"));
		row.findViewById(R.id.btnGroup2).performClick();
		detail = shadowOf(screen).getNextStartedActivity();
		assertEquals("2N", detail.getStringExtra("BasicID"));
		assertEquals("", detail.getStringExtra("Percentitle"));
		assertEquals("", detail.getStringExtra("RdDeficient"));
	}

	@Test
	public void notAllowedToOperateShowsItsPage() throws Exception {
		Start.search(screen, "coach");
		// The second group is the carrier not allowed to operate; tapping its text opens a dialog
		// whose WebView loads the packaged page, and the asset open confirms that the page exists.
		group(1).findViewById(R.id.txtNoOperate).performClick();
		WebView page = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webNotAllowedOPDesc);
		assertEquals("file:///android_asset/resources/not_allowed_op.html", shadowOf(page).getLastLoadedUrl());
		screen.getAssets().open("resources/not_allowed_op.html").close();
	}

	@Test
	public void callAsksFirstThenCallsTheNumberOrCancels() throws Exception {
		Start.search(screen, "coach");
		// Tapping the phone row opens a confirm dialog. OK starts ACTION_CALL with a tel: URI
		// built from the text as displayed and dismisses the dialog; Cancel dismisses it without
		// starting anything.
		child(0).findViewById(R.id.txtChildTel).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("Confirm the Call", shadowOf(confirm).getTitle().toString());
		assertEquals("(555) 010-0001", ((TextView) confirm.findViewById(R.id.txtCallConfirm)).getText().toString());
		confirm.findViewById(R.id.btnCallOK).performClick();
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:(555) 010-0001", call.getDataString());
		assertFalse(confirm.isShowing());
		child(0).findViewById(R.id.txtChildTel).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnCallCancel).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void footerOpensTheInformationPage() {
		// The footer works without any search and opens a fixed web page through ACTION_VIEW.
		screen.findViewById(R.id.txtFooterText).performClick();
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://www.fmcsa.dot.gov/safety-security/pcs/Index.aspx", page.getDataString());
	}

	@Test
	public void complaintShowsTheHotlineAndDatabaseLinked() throws Exception {
		Start.search(screen, "coach");
		child(0).findViewById(R.id.btnChildComplain).performClick();
		// The complaint dialog's view holds two texts. The first must carry exactly two URLSpans,
		// a web link and then a tel link; the second holds the emergency line.
		ViewGroup texts = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		Spanned complaint = (Spanned) ((TextView) texts.getChildAt(0)).getText();
		URLSpan[] links = complaint.getSpans(0, complaint.length(), URLSpan.class);
		assertEquals(2, links.length);
		assertEquals("http://nccdb.fmcsa.dot.gov", links[0].getURL());
		assertEquals("tel:1-888-368-7238", links[1].getURL());
		assertEquals("In case of emergency Call 911", ((TextView) texts.getChildAt(1)).getText().toString());
	}

	@Test
	public void childTableCollapsesItsGroupAndHeaderHidesTheKeyboard() throws Exception {
		Start.search(screen, "coach");
		ExpandableListView list = screen.getExpandableListView();
		list.expandGroup(1);
		// Clicking the child row collapses its own group, and clicking txtJustView hides a
		// keyboard that is showing.
		child(1).performClick();
		assertFalse(list.isGroupExpanded(1));
		InputMethodManager keyboard = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboard.showSoftInput(screen.findViewById(R.id.editTextSearch), 0);
		screen.findViewById(R.id.txtJustView).performClick();
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}
}
