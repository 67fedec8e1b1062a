/*
 * Lets the user search for carriers by name or number, fetch the matching XML from a web service
 * on a background task, and browse the results in an expandable list with one group row and one
 * detail child row per carrier. The Enter key and the regular button both call StartTheSearch,
 * then StartCallService, then CallWebServiceTask. Its doInBackground fetches and parses the
 * response and replaces myCarrierList and myMeasureList. Its onPostExecute then picks row layouts
 * by screen density and builds the adapter from getGroupNew and getChildNew2. The vehicle dialog
 * sets strFilter and rebuilds the list from the same two lists. The public View-taking methods
 * open dialogs or other screens and read their values back from the tapped row's views.
 */
package com.velneno.saferbus1;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.util.Linkify;
import android.text.util.Linkify.MatchFilter;
import android.text.util.Linkify.TransformFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Extends ExpandableListActivity, so getExpandableListView and setListAdapter work on the list in
 * whichever search layout onCreate picks.
 */
public class SearchActivity extends ExpandableListActivity {
	
    private ListView mainListView = null;
	/**
	 * Replaced as a whole by the background task on every search, and read on the UI thread by the
	 * adapter builders, JustOpenDoor and onPostExecute.
	 */
	private List<Carrier> 			myCarrierList = new ArrayList<Carrier>();
	/**
	 * Measures belong to carriers through equal DOT numbers. JustOpenDoor and getChildNew match
	 * them on that value.
	 */
	private List<CarrierMeasure>	myMeasureList = new ArrayList<CarrierMeasure>();
	
    /**
     * These keys serve both as adapter map keys and, in getGroup, as XML tag names to read.
     */
    static final String KEY_NAME = "legalName";
    static final String KEY_DOTNUMBER = "dotNumber";
    static final String KEY_CARRIER = "Carrier";
    static final String KEY_ADDRESS = "phyStreet";
	
	/**
	 * Static, so the last raw response outlives the task that fetched it. getGroup and getChild
	 * parse it again.
	 */
	private static String strXML;
	/**
	 * Shows the screen density first, then status text such as the empty-input prompt or debug
	 * counts.
	 */
	private static TextView txtJustTest=null;
	private EditText editTxtSearch = null;
	private TextView txtNoData = null;
	private CheckBox chkFilterMotor, chkFilterBus, chkFilterTruck,chkFilterLimo;
	/**
	 * Null until the vehicle dialog closes, then "OK" or "". Only "OK" turns on the allowToOperate
	 * filter.
	 */
	private String strFilter;
	private ProgressDialog dialog = null;
	private Button btnRegular,btnClear,btnVehList;
	
	/**
	 * Read here and again in StartCallService. It chooses the layouts both here and in
	 * onPostExecute.
	 */
	private double density;

	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		density = getApplicationContext().getResources().getDisplayMetrics().density;
		
		// Worked thresholds: a density of 2.0 gives the xhi layout, 1.5 gives the hi layout
		// because it is not above 1.5, and 1.0 gives the default layout.
		if ( density > 1.5) 
		{
			setContentView(R.layout.search_xhi);
		}
		else if ( density > 1.0)
		{
			setContentView(R.layout.search_hi);
		}
		else
		{
			setContentView(R.layout.search);
		}

 	   // Must follow setContentView, because it looks up the buttons with findViewById.
 	   addButtonListener();
 	   
 	   txtJustTest= (TextView) findViewById(R.id.txtJustView);
 	   txtJustTest.setText(Double.toString(density));
 	   txtNoData = (TextView) findViewById(R.id.txtNoCarrier); 	   
 	   
 	  editTxtSearch = (EditText) findViewById(R.id.editTextSearch);
	  // Only the key-down half of Enter starts a search, so one press gives one search. Returning
	  // true consumes that event; every other key returns false and reaches the EditText as usual.
	  editTxtSearch.setOnKeyListener(new OnKeyListener() {
     @Override
     public boolean onKey(View v, int keyCode, KeyEvent event) {
         // If the event is a key-down event on the "enter" button
         if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
             // Perform action on key press
        	 StartTheSearch(v);
             return true;
             }
         return false;
     	}
      });
	  
 
	// Created on the UI thread in onCreate, so the runnables it posts later run on that thread and
	// may touch the list.
	Handler handler = new Handler();
	  
	  final ExpandableListView myList = getExpandableListView();
	  
	  LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  // The footer is added here, before any adapter exists. The adapter is only set after a
	  // search, and older platform versions need footers added before setListAdapter.
	  View footerView = inflater.inflate(R.layout.footer, null, true);
	  myList.addFooterView(footerView);
	  
		  // Keep only one group expanded and scroll it into view
		  myList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			    public void onGroupExpand(int groupPosition) {
			    	// Keeps at most one group open. lastExpandedGroupPosition starts at 0, so
			    	// expanding group 2 first calls collapseGroup(0), which does nothing when
			    	// group 0 is closed.
			    	if (groupPosition != lastExpandedGroupPosition) {
			            myList.collapseGroup(lastExpandedGroupPosition);
			        }
			        lastExpandedGroupPosition = groupPosition;
			        HideTheKeyboard();
			        
			        // Both delayed runnables read lastExpandedGroupPosition when they run, so a
			        // quick second expand sends both to the newer group. A group position is used
			        // as a flat list position. With every other group collapsed, group 3 is flat
			        // row 3.
			        handler.postDelayed(new Runnable(){
			            public void run() {
			            	myList.setSelection(lastExpandedGroupPosition);
			            	
			            }
			    }, 100);
			    handler.postDelayed(new Runnable(){
		            public void run() {
		            	
		            	myList.smoothScrollToPosition(lastExpandedGroupPosition);
		            	myList.invalidate();
		            }
			    }, 300);
			    }
		});
    myList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
    @Override
		public void onGroupCollapse(int groupPosition) {
	    // The keyboard is hidden on collapse as well as on expand, so tapping rows never leaves it
	    // over the results.
	    HideTheKeyboard();
		}
});
    
	}
  
	/**
	 * Written by the expand listener, and read by the delayed scroll runnables and by
	 * ChildTableClick.
	 */
	private int lastExpandedGroupPosition = 0;
	private void HideTheKeyboard()
	{
		 InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	     // Uses the search box's window token, so editTxtSearch must already be assigned. onCreate
	     // assigns it before any listener can fire.
	     mgr.hideSoftInputFromWindow(editTxtSearch.getWindowToken(), 0);
	}
  
	/**
	 * Returns true only when an active network exists and reports itself both available and
	 * connected. With no active network, the null check short-circuits to false.
	 */
	public boolean checkInternetConnection()
	{
	    ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    	    
	    if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
	        return true;
	    } 
	    else{
	        return false;
	        
	    }
	}
	
	
	/**
	 * With no network, shows a dialog and stops. Otherwise it cleans the input and either asks for
	 * text or starts the web call.
	 */
	private void StartTheSearch (View v)
	{
		if (!checkInternetConnection())
		{
			// The dialog shows a large centred message and an OK button whose listener does
			// nothing, so pressing it only closes the dialog.
			AlertDialog.Builder screenDialog = new AlertDialog.Builder(this);
		    View myView=new View(this);
		    screenDialog.setView(myView);
		    TextView txtNoInternet=new TextView(this);
		    txtNoInternet.setGravity(Gravity.CENTER_HORIZONTAL);
		    txtNoInternet.setTextSize(30);
		    txtNoInternet.setWidth(450);
		    txtNoInternet.setPadding(10, 20, 10, 25);
		    txtNoInternet.setText("No interent connection");
		    LinearLayout dialogLayout=new LinearLayout(this);
		    dialogLayout.setOrientation(LinearLayout.VERTICAL);
		    screenDialog.setView(dialogLayout);
		    screenDialog.setView(txtNoInternet);
		    
		    dialogLayout.setBackgroundColor(Color.parseColor("#00ff00"));
		    
		    screenDialog.setPositiveButton("OK", 
		      new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialogInterface, int i) {}});
		      screenDialog.show();
		}
		else
		{
		// Line breaks are removed before the empty test. "abc\n" becomes "abc", and input made
		// only of line breaks counts as empty.
		editTxtSearch.setText (editTxtSearch.getText().toString().replace("\n", ""));
			
		// Only the empty string is rejected. A single space passes and is sent to the service.
		if(editTxtSearch.getText().toString().equals(""))
		{
			txtJustTest.setText("Please input something....");
		}
		else
		{
		// StartCallService shows the progress dialog and starts the task. setText above moved the
		// cursor, so setSelection puts it back at the end of the text.
		StartCallService(v);
		HideTheKeyboard();
		editTxtSearch.setSelection(editTxtSearch.length());
		}
		}
	}
	/**
	 * Wires both buttons. It needs the content view set first, because it looks them up by id.
	 */
	public void addButtonListener() {
		
		  		btnRegular = (Button) findViewById(R.id.btnRegular);			 
		  		
		  		btnRegular.setOnClickListener(new OnClickListener() {
					 
					@Override
					public void onClick(View arg0) {
		 			
					StartTheSearch(arg0);
						
					}
		  		});
			
		  		btnVehList=(Button) findViewById(R.id.btnVechileList);
		  		btnVehList.setOnClickListener(new OnClickListener() {
					 
					@Override
					public void onClick(View arg0) {
		 			
					  ShowVehicleList();
					}
		  		});
	}
	
	/**
	 * Shows the vehicle-type dialog built from the checkbox layout. Either button closes it and
	 * rebuilds the list from the lists already held, with no new web call.
	 */
	private void ShowVehicleList()
	{
		AlertDialog.Builder helpBuilder = new AlertDialog.Builder(SearchActivity.this);  
        helpBuilder.setTitle("Select Vehicle Type");  
			  
        LayoutInflater li = getLayoutInflater();
        View checkboxLayout = li.inflate(R.layout.checkboxpopup, null);
        chkFilterMotor = (CheckBox)checkboxLayout.findViewById(R.id.chkMotorcoarch);
        
        helpBuilder.setView(checkboxLayout);
          
        helpBuilder.setPositiveButton(  
                "OK",   
                new DialogInterface.OnClickListener() {public void onClick(  
                    DialogInterface dialogInterface, int i)  
                {  
                	 // strFilter set to "OK" makes getGroupNew, getChildNew2, getGroup and getChild
                	 // skip carriers whose allowToOperate is "N". Both buttons rebuild the list with the
                	 // default row layouts, whatever the density.
                	 strFilter="OK";
                	 CreateNewOne();
                }  
              });  
          
        helpBuilder.setNegativeButton(  
              "Cancel",   
              new DialogInterface.OnClickListener() {  
                  public void onClick(  
                        DialogInterface dialogInterface, int i)  
                  {  
                	  // Clears the filter, so the rebuilt list shows every carrier again,
                	  // including those not allowed to operate.
                	  strFilter = "";
                	  CreateNewOne();
                  }  
              });  
          
        AlertDialog helpDialog = helpBuilder.create();  
        helpDialog.show();  
	}
	
	
	private void StartCallService(View v)
	{
		// Kept in the field so onPostExecute can cancel it. The true argument makes the progress
		// indeterminate.
		dialog = ProgressDialog.show(v.getContext(),"Please Wait...", "Retriving data", true);
		// Density is read again from the view's context before the task's onPostExecute uses it to
		// choose layouts.
		density = v.getContext().getResources().getDisplayMetrics().density;
		editTxtSearch.setText (editTxtSearch.getText().toString().replace("\n", ""));
		// A fresh task is made for each search, because one AsyncTask instance can be executed
		// only once.
		CallWebServiceTask task = new CallWebServiceTask();
        task.applicationContext = this;
        task.execute();


	}

	/**
	 * doInBackground runs on a worker thread and onPostExecute on the UI thread. Being an inner
	 * class, the task reads the search box and writes the activity's lists and static XML
	 * directly.
	 */
	public class CallWebServiceTask extends AsyncTask {
	    protected Context applicationContext; 
	    
	    @Override
	    protected void onPreExecute() {

	    }
	    
	    @Override
	    protected Object doInBackground(Object... params) {
	    	 // Blocks until the web call returns. The raw text is also kept in strXML for getGroup
	    	 // and getChild.
	    	 strXML = SearchActivity.getTheXMLFromWebService(editTxtSearch.getText().toString());
	 	    
	 	   // The web call marks failures by starting its result with "Error". This test matches
	 	   // "Error" anywhere in the response. Parsing still runs on the same string afterwards,
	 	   // and a response that does not parse leaves both lists empty.
	 	   if (strXML.indexOf("Error")>=0)
	 	   {
	 		  final String strError = strXML;
	 		  // Toasts must be shown from the UI thread
	 		  runOnUiThread(new Runnable() {
	 			  public void run() {
	 				  Toast.makeText(getApplicationContext(), strError, Toast.LENGTH_LONG).show();
	 			  }
	 		  });
	 	   }
	 	   XMLParser parser=new XMLParser();
		   // The parser gets the raw response together with the lowercased search term.
		   parser.parseCarrier(strXML, editTxtSearch.getText().toString().toLowerCase());
		   // Both lists are assigned here and are read by getGroupNew, getChildNew2 and
		   // JustOpenDoor. Before a first search they are empty.
		   myCarrierList = parser.getCarrierList();
		   myMeasureList = parser.getMeasureList();

	        return null;
	    }
	    
	    @Override
	    protected void onPostExecute(Object result) 
	    {
	      // Same density thresholds as onCreate. Hi screens get the hi group row but the default
	      // child row, while xhi screens get xhi layouts for both.
	      if ( density > 1.5) 
	      {
	    	  CreateNewOneXHi();
	      }
	      else if ( density > 1.0)
	      {
	    	  CreateNewOneHi();
	      }
	      else
	      {
	    	  CreateNewOne();
	      }
	          // The progress dialog is cancelled only after the new adapter is set.
	          dialog.cancel();
	          // The message depends on IsThisNumeric. "123456" gives the number message, and "Blue
	          // Tours" gives the name message that suggests a DOT or MC number.
	          if(myCarrierList.size()==0){
	        	    
	        	  String strMySearch = editTxtSearch.getText().toString();
	        	    if (IsThisNumeric(strMySearch))
	       	    {
	       	    	
	       	    	txtNoData.setText("Number '" + strMySearch + "' Not found. \nCheck FAQs page for tips to improve your search results.");
	       	    	
	       	    }
	       	    else
	       	    {
	       	    	txtNoData.setText("Name '" + strMySearch + "' Not found. Try Searching on the DOT or MC Number. Check FAQs for tips to improve your search results.");
	       	    	
	       	    }
	        	    
	  	          txtNoData.setVisibility(View.VISIBLE);
	  	         
	        	   // Looks up the view that has the platform's empty-list id and sets its footer
	        	   // background.
	        	   TextView footerNoData=(TextView) findViewById(android.R.id.empty);
  		       footerNoData.setBackgroundResource(R.drawable.safer_footer_2);

		       } else {
		          // Hides any message left from an earlier empty search once results exist.
		          txtNoData.setVisibility(View.GONE);
	}
	    }
	}
	
	/**
	 * Index i of each from array feeds the view id at index i of the matching to array. The group
	 * list and child list must be the same length and order, which holds because getGroupNew and
	 * getChildNew2 skip the same carriers.
	 */
	public void CreateNewOne()
	{
		SimpleExpandableListAdapterWithEmptyGroups expListAdapter = new SimpleExpandableListAdapterWithEmptyGroups(this,
	    		getGroupNew(),
	            R.layout.group_row,
	            new String[] { KEY_NAME, "AllowToOp", KEY_DOTNUMBER, "BasicIdList" },
	            new int[] { R.id.groupname,R.id.txtAllowToOp,R.id.dotNumber,R.id.txtBasicList},
	            getChildNew2(),
	            R.layout.childrow,
	            new String[] {"dbaName","dotNumber", "motorNumber", "mcNumber", "schoolBus", "telNumber", "limoNumber","faxNumber","miniBusNumber","vanNumber","address1","address2","ooservice","oosdate"}, 
	            new int[] {R.id.txtChildDBAName,R.id.txtChildDOTNumber,R.id.txtChildMotor,R.id.txtChildMCNumber,R.id.txtChildSchoolBus,R.id.txtChildTel,R.id.txtChildLimo,R.id.txtChildFAX,R.id.txtChildMiniBus,R.id.txtChildVan,R.id.txtChildAddress1,R.id.txtChildAddress2,R.id.txtOOS,R.id.txtOOSDate}
	            );
	    									
		setListAdapter(expListAdapter);

	}
	
	/**
	 * Differs from CreateNewOne only in the group row layout. Children keep the default row.
	 */
	public void CreateNewOneHi()
	{
		SimpleExpandableListAdapterWithEmptyGroups expListAdapter = new SimpleExpandableListAdapterWithEmptyGroups(this,
	    		getGroupNew(),
	            R.layout.group_row_hi,
	            new String[] { KEY_NAME, "AllowToOp", KEY_DOTNUMBER, "BasicIdList" },
	            new int[] { R.id.groupname,R.id.txtAllowToOp,R.id.dotNumber,R.id.txtBasicList},
	            getChildNew2(),
	            R.layout.childrow,
	            new String[] {"dbaName","dotNumber", "motorNumber", "mcNumber", "schoolBus", "telNumber", "limoNumber","faxNumber","miniBusNumber","vanNumber","address1","address2","ooservice","oosdate"}, 
	            new int[] {R.id.txtChildDBAName,R.id.txtChildDOTNumber,R.id.txtChildMotor,R.id.txtChildMCNumber,R.id.txtChildSchoolBus,R.id.txtChildTel,R.id.txtChildLimo,R.id.txtChildFAX,R.id.txtChildMiniBus,R.id.txtChildVan,R.id.txtChildAddress1,R.id.txtChildAddress2,R.id.txtOOS,R.id.txtOOSDate}
	            );
	    									
	setListAdapter(expListAdapter);

	}

	/**
	 * Uses the xhi layouts for both group and child rows, with the same keys and view ids as the
	 * other two builders.
	 */
	public void CreateNewOneXHi()
	{
		SimpleExpandableListAdapterWithEmptyGroups expListAdapter = new SimpleExpandableListAdapterWithEmptyGroups(this,
	    		getGroupNew(),
	            R.layout.group_row_xhi,
	            new String[] { KEY_NAME, "AllowToOp", KEY_DOTNUMBER, "BasicIdList" },
	            new int[] { R.id.groupname,R.id.txtAllowToOp,R.id.dotNumber,R.id.txtBasicList},
	            getChildNew2(),
	            R.layout.childrow_xhi,
	            new String[] {"dbaName","dotNumber", "motorNumber", "mcNumber", "schoolBus", "telNumber", "limoNumber","faxNumber","miniBusNumber","vanNumber","address1","address2","ooservice","oosdate"}, 
	            new int[] {R.id.txtChildDBAName,R.id.txtChildDOTNumber,R.id.txtChildMotor,R.id.txtChildMCNumber,R.id.txtChildSchoolBus,R.id.txtChildTel,R.id.txtChildLimo,R.id.txtChildFAX,R.id.txtChildMiniBus,R.id.txtChildVan,R.id.txtChildAddress1,R.id.txtChildAddress2,R.id.txtOOS,R.id.txtOOSDate}
	            );
	    									
	setListAdapter(expListAdapter);

	}

	
	
    /**
     * Makes one map per carrier, in list order. With three carriers, the second having allowToOp
     * "N", and the filter at "OK", it returns two groups.
     */
    public List<HashMap<String, String>> getGroupNew() 
    {
    	 ArrayList<HashMap<String, String>> carrierList = new ArrayList<HashMap<String, String>>();
    	 for (int i=0;i<myCarrierList.size();i++)
    	 {
    		 Carrier carrier = myCarrierList.get(i);
    		 // After OK in the vehicle filter, carriers not allowed to operate are left out.
    		 if ("OK".equals(strFilter) && carrier.getAllowToOp().equals("N")) continue;
    		 HashMap<String, String> map = new HashMap<String, String>();
    		 map.put(KEY_NAME, carrier.getLegalName());
    		 map.put("AllowToOp", carrier.getAllowToOp());
    		 map.put(KEY_DOTNUMBER, carrier.getDotNumber());
    		 map.put("BasicIdList", carrier.getBasicIdList());
    		 carrierList.add(map);
    	 }
         return carrierList;
    }
    
    /**
     * Builds name and DOT-number maps straight from the raw XML instead of the parsed lists. Each
     * skipped carrier appends its allowToOperate value to strtest, so two skipped carriers show
     * "NN".
     */
    public List getGroup() 
    {
    	
    	 ArrayList<HashMap<String, String>> carrierList = new ArrayList<HashMap<String, String>>();
    	 XMLParser parser=new XMLParser();
    	 Document doc = parser.getDomElement(strXML);
    	 // A response that does not parse, such as an "Error..." one, has no carriers.
    	 NodeList nl = doc == null ? null : doc.getElementsByTagName(KEY_CARRIER);
    	 String strtest = "";
    	 for(int i=0; nl != null && i<nl.getLength(); i++)
	     {

	    	 Element e = (Element)nl.item(i);
	    	 if(strFilter == "OK" && parser.getValue(e, "allowToOperate").equals("N"))
	    	 {
	    		strtest = strtest + parser.getValue(e, "allowToOperate");
	    		txtJustTest.setText(strtest);
	    	 }
	    	 else
	    	 {
	    		 HashMap<String, String> map = new HashMap<String, String>();
		    	 map.put(KEY_DOTNUMBER, parser.getValue(e, KEY_DOTNUMBER));
		         map.put(KEY_NAME, parser.getValue(e, KEY_NAME));
		         carrierList.add(map);
	    	 }
	    	 
	     }
   		
         return carrierList;
    }
    
    /**
     * Every carrier gets a child list, empty when it has no measures, so child lists stay aligned
     * with the carrier list, filter or not. Measures are matched to the carrier by DOT number.
     */
    public List<ArrayList<HashMap<String, String>>> getChildNew()
    {
    	 ArrayList<ArrayList<HashMap<String, String>>> result = new ArrayList<ArrayList<HashMap<String, String>>>();
 		
    	 for (int i=0;i<myCarrierList.size();i++)
    	 {
    		 Carrier carrier = myCarrierList.get(i);
    		 ArrayList<HashMap<String, String>> secList = new ArrayList<HashMap<String, String>>();
	    	 // A carrier whose measure count is zero skips the scan. Any other carrier scans every
	    	 // measure, so the work is carriers times measures. The snapshot date goes under the
	    	 // key justDesc.
	    	 if(carrier.getNumerOfMeasure()!=0)
	    	 {
	    		 for (int n=0;n<myMeasureList.size();n++)
	        	 {
	        		
	        		 CarrierMeasure cm = myMeasureList.get(n);

	        		 if (carrier.getDotNumber().equals(cm.getDotNumber()))
	        		 {
	        			 
	        			 HashMap<String, String> child = new HashMap<String, String>();
	        			 child.put("basicDesc", cm.getBasicDesc());
	        			 child.put("percentile", cm.getPercentitle());
	        			 child.put("justDesc", cm.getSnapShotDate());
	        			 secList.add(child);
	        		}
	        	 }
	    		 result.add(secList);
	    	 }
	    	 
	    	 
	    	 else
	    	 {
	    		 result.add(secList);
	    	 }
    	 }
    	return result;
    }
    
    /**
     * Exactly one child row per carrier that getGroupNew lists. faxNumber is always the empty string.
     */
    public List<ArrayList<HashMap<String, String>>> getChildNew2()
    {
    	 ArrayList<ArrayList<HashMap<String, String>>> result = new ArrayList<ArrayList<HashMap<String, String>>>();
 		
    	 for (int i=0;i<myCarrierList.size();i++)
    	 {
    		 Carrier carrier = myCarrierList.get(i);
    		 // This is the same skip as in getGroupNew, so child list i always belongs to group i.
    		 if ("OK".equals(strFilter) && carrier.getAllowToOp().equals("N")) continue;
    		 ArrayList<HashMap<String, String>> secList = new ArrayList<HashMap<String, String>>();
    		 
    		 //child data 
    		 HashMap<String, String> child = new HashMap<String, String>();
    		 child.put("dbaName", carrier.getDBAName());
    		 child.put("dotNumber", carrier.getDotNumber());
    		 // These keys match the child from array in the three CreateNewOne builders. The
    		 // motorcoach count fills motorNumber and the bus count fills schoolBus.
    		 child.put("motorNumber", carrier.getMotorcoachVeh());
    		 child.put("mcNumber", carrier.getMcNumber());
    		 child.put("schoolBus", carrier.getBusVeh());
    		 child.put("telNumber", carrier.getTelephone());
    		 child.put("limoNumber", carrier.getLimoVeh());
    		 child.put("faxNumber", "");
    		 child.put("miniBusNumber", carrier.getMiniBusVeh());
    		 child.put("vanNumber", carrier.getVanVeh());
    		 child.put("address1", carrier.getAddress1());
    		 child.put("address2", carrier.getAddress2());
    		 child.put("ooservice", carrier.getOutOfService());
    		 child.put("oosdate", carrier.getOutOfServiceDate());


    		 secList.add(child);
    		 result.add(secList);
    		 
    	 }
    	return result;
    }
    
    /**
     * Reads the raw XML again and makes one child list per kept carrier, with one row per measure.
     * IsThereMeasure gives the count for each carrier element. The result size is written to
     * txtJustTest.
     */
    public List getChild()
    {
    	 ArrayList<ArrayList<HashMap<String, String>>> result = new ArrayList<ArrayList<HashMap<String, String>>>();
 		
    	 XMLParser parser=new XMLParser();
    	 Document doc = parser.getDomElement(strXML);
    	 // A response that does not parse, such as an "Error..." one, has no carriers.
    	 NodeList nl = doc == null ? null : doc.getElementsByTagName(KEY_CARRIER);
    	 

         for(int i=0; nl != null && i<nl.getLength(); i++)
	     {
        		
        	 
        	 Element e = (Element)nl.item(i);
	    	
	    	 if(strFilter == "OK" && parser.getValue(e, "allowToOperate").equals("N"))
	    	 {
	    		 // carriers not allowed to operate are filtered out
	    	 }
	    	 else
	    	 {
	    		 ArrayList<HashMap<String, String>> secList = new ArrayList<HashMap<String, String>>();
		    	 for (int n=0;n<parser.IsThereMeasure(e,"CarrierMeasure");n++)
		    	 {
		    		 HashMap<String, String> child = new HashMap<String, String>();
		    		 child.put("basicDesc", parser.getTheAttrValue(e, "basic",n,2));
		    		 child.put("percentile", parser.getValue(e, "percentile",n));
		    		 child.put("justDesc", parser.getValue(e, "snapshotDate",n));

		    		 secList.add(child);
		    		 
		    	 }
		    	 result.add(secList);
	    	 }
	    	 
	     }
    	 txtJustTest.setText(Integer.toString(result.size()));
    		
    	return result;
    }
    
    /**
     * A static, blocking network call, so it must run off the UI thread, as doInBackground does.
     * The system property, when set, replaces the base address.
     */
    public static String getTheXMLFromWebService(String strSearch)
    {
    	String responseString = "";
    	// The term is encoded as one path segment: spaces as %20, and "/", "?", "#" and the like
    	// escaped, so they stay part of the term.
    	String baseurlString = System.getProperty("carrier.service", "https://mobile.fmcsa.dot.gov/saferbus/resource/v1/carriers/")
    			+ Uri.encode(strSearch) + "/any?webKey=YOUR_WEB_KEY";

    	RestClient client = new RestClient(baseurlString);
    
    	try 
    	{
    		client.Execute(RestClient.RequestMethod.GET);
    		responseString = client.getResponse();
    	} catch (Exception e) 
    	{
    			// Any Exception becomes text that starts with "Error", so the method returns
    			// instead of throwing. doInBackground tests for that prefix.
    			responseString = "Error" + e.toString();
    	}
    	return responseString;
    }
    
    
  	/**
  	 * Accepts an optional minus, digits and an optional fraction. "12345" and "-3.5" match, while
  	 * "MC12345", "1." and "" do not.
  	 */
  	private static boolean IsThisNumeric(String str)
  	{
  		return str.matches("-?\\d+(\\.\\d+)?");
  	}
  	
  	/**
  	 * Opens a dialog with no title that shows a bundled asset page in a WebView.
  	 * requestWindowFeature must come before setContentView.
  	 */
  	public void ClickNoOperate(View v)
  	{
  		final Dialog dialog = new Dialog(v.getContext());
  		
  		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
  		dialog.setContentView(R.layout.no_operate);
  		WebView webViewNotAllowedDesc = (WebView)dialog.findViewById(R.id.webNotAllowedOPDesc);
  		webViewNotAllowedDesc.loadUrl("file:///android_asset/resources/not_allowed_op.html");
  		dialog.show();
  	}
  	
  	public void CallCarrierNumber(View v)
  	{
  		// Searches v's own subtree for the phone view, so v must be the child row or one of its
  		// ancestors.
  		TextView myTelNumHere= (TextView)v.findViewById(R.id.txtChildTel);
  		
  		final String strTelNumber = myTelNumHere.getText().toString();
  		final Dialog dialog = new Dialog(v.getContext());
  		
  		dialog.setTitle("Confirm the Call");
  		
  		dialog.setContentView(R.layout.call_confirm);
  		
  		TextView txtConfirmCallNum = (TextView)dialog.findViewById(R.id.txtCallConfirm);
  		txtConfirmCallNum.setText(strTelNumber);
  		
  		Button btnCallCancel = (Button)dialog.findViewById(R.id.btnCallCancel);
  		btnCallCancel.setOnClickListener(new OnClickListener() 
  		{
	  		public void onClick(View v) 
	  		{
	  		// if decline button is clicked, close the custom dialog
	  				dialog.dismiss();
	  		}
  		});
  		
  		Button btnCallYes = (Button)dialog.findViewById(R.id.btnCallOK);
  		btnCallYes.setOnClickListener(new OnClickListener() 
  		{
	  		public void onClick(View v) 
	  		{
	  			Intent callIntent = new Intent(Intent.ACTION_CALL);
	  	  		// ACTION_CALL places the call directly rather than opening the dialer, and the app
	  	  		// needs the call permission for that. The text after tel: is the number exactly as
	  	  		// shown.
	  	  		callIntent.setData(Uri.parse("tel:"+ strTelNumber));
	  	  		startActivity(callIntent);
	  			dialog.dismiss();
	  		}
  		});	
  		
  		dialog.show();
  		
  	}
  	
  	public void OpenSMSInfoCenter(View v)
  	{
  		// ACTION_VIEW on a web address hands it to a browser.
  		Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse("http://www.fmcsa.dot.gov/safety-security/pcs/Index.aspx") );
  		startActivity( intent );
  	}
  	
    /**
     * Each myBasicNClick handler passes its own basic id, "1" to "5", to JustOpenDoor.
     */
    public void myBasic1Click(View v) 
    {
    	JustOpenDoor(v,"1");
    }
    
    public void JustHideTheKey(View v)
    {
    	HideTheKeyboard();
    }
    
    public void myBasic2Click(View v) 
    {
    	JustOpenDoor(v,"2");
    }
    
    public void myBasic3Click(View v) 
    {
    	JustOpenDoor(v,"3");
    }
    
    public void myBasic4Click(View v) 
    {
    	JustOpenDoor(v,"4");
    }
    
    public void myBasic5Click(View v) 
    {
    	JustOpenDoor(v,"5");
    }
    
    /**
     * Climbs four parents from the tapped view to the group row's RelativeLayout, then takes
     * children 3, 1 and 4 by index. Changing the nesting or child order of the row layout breaks
     * these casts.
     */
    private void JustOpenDoor(View myView,String basicID)
    {
    	RelativeLayout vwParentRow =(RelativeLayout)myView.getParent().getParent().getParent().getParent(); 
		TextView txtDotNum = (TextView)vwParentRow.getChildAt(3);
		TextView txtLegalName = (TextView)vwParentRow.getChildAt(1);
		TextView txtBasicIdList = (TextView)vwParentRow.getChildAt(4);
    	
	    String[] strBasicIdList = txtBasicIdList.getText().toString().split(":");
   	 	
	    // Icon suffix: "Y" when the carrier's basic list flags this basic, otherwise "N"
   	    String strBasicIDIcon ="";
	    // Worked example with a basic list of "1Y:2N:3Y". Basic "3" is found as "3Y" and gives
	    // "3Y". Basic "2" gives "2N", and basic "4", which is absent, gives "4N".
	    if (Arrays.asList(strBasicIdList).contains(basicID+"Y")){
		   strBasicIDIcon = basicID +"Y";
	    }
   	 	else
   	 	{
   	 		strBasicIDIcon = basicID +"N";
   	 	}
	   
   	 	
	    String strDotNum = txtDotNum.getText().toString();
		String strLegalName = txtLegalName.getText().toString();
  		
  		// The short name on the row is replaced by the full legal name of the first carrier with
  		// the same DOT number. If no carrier matches, the row text is kept.
  		for (int i=0;i<myCarrierList.size();i++)
    	{
   		 Carrier carrier = myCarrierList.get(i);
   		 if (carrier.getDotNumber().equals(strDotNum))
   		 {
   			strLegalName = carrier.getLegalFullName();
   			break;
   		 }
    	}
  			  		
  		Intent myIntent = new Intent(myView.getContext(), BasicDetail.class);
  		
  		myIntent.putExtra("DOTNumber",strDotNum);
  		myIntent.putExtra("LegalName", strLegalName);
  		myIntent.putExtra("BasicID",strBasicIDIcon);
  		// The first measure matching both DOT number and basic id fills the extras. Otherwise
  		// every extra is set to "", so BasicDetail always receives every key.
  		boolean IsThereMeasure = false;
  		for(int n =0;n<myMeasureList.size();n++)
  		{
  			CarrierMeasure cm = myMeasureList.get(n);
      		if (cm.getDotNumber().equals(strDotNum) && cm.getBasicID().equals(basicID)) 
      		{
      			myIntent.putExtra("BasicDesc", cm.getBasicDesc());
  	      		myIntent.putExtra("Percentitle", cm.getPercentitle());
  	      		myIntent.putExtra("RdDeficient", cm.getRdDeficient());
      			myIntent.putExtra("RDSDeficient", cm.getRDSDeficient());
      			myIntent.putExtra("SnapShotDate", cm.getSnapShotDate());
      			myIntent.putExtra("SVDeficient", cm.getSVDeficient());
  	      		IsThereMeasure=true;
      			break;
      		}
  		}
  		
  		if(!IsThereMeasure)
  		{
  			myIntent.putExtra("BasicDesc", "");
  			myIntent.putExtra("Percentitle", "");
  			myIntent.putExtra("RdDeficient", "");
  			myIntent.putExtra("RDSDeficient", "");
  			myIntent.putExtra("SnapShotDate", "");
  			myIntent.putExtra("SVDeficient", "");
  		}
  	
  		startActivity(myIntent);
  	}
    
    public void ChildTableClick(View v)
    {
    	final ExpandableListView myList = getExpandableListView();
    	// Collapses the group recorded as last expanded, which also fires the collapse listener
    	// and hides the keyboard.
    	myList.collapseGroup(lastExpandedGroupPosition);
    }

    /**
     * Shows a dialog with report contact text, whose web address and hotline number are turned
     * into tappable links, and a red emergency line below it.
     */
    public void ComplainClick (View v)
    {

    	AlertDialog.Builder screenDialog = new AlertDialog.Builder(this);
    	View myView=new View(this);
    	screenDialog.setView(myView);
    	TextView txtComplain=new TextView(this);
    	txtComplain.setGravity(Gravity.CENTER_HORIZONTAL);
    	txtComplain.setTextSize(16);
    	txtComplain.setPadding(10, 0, 10, 0);
    	
    	txtComplain.setTextColor(Color.WHITE);
    	
    	txtComplain.setText("FMCSA encourages customer to report unsafe bus vehicle or driver to the agency through a toll free hot line 1-888-368-7238 (DOT SAFT) or FMCSA's National Customer Complaint Database\n\n" +
    			"http://nccdb.fmcsa.dot.gov"
    			);
    	
    	// Accepts every match, so every occurrence of each pattern becomes a link.
    	final MatchFilter matchFilter = new MatchFilter()
		{
		    public final boolean acceptMatch(CharSequence s, int start, int end)
		    {
		    	return true;
		    }
		};
		

    	 // Both transform filters return fixed targets, the same text as their patterns match,
    	 // whatever the matched text was.
    	 final TransformFilter transformFilter = new TransformFilter()
    	    {  
    	        public String transformUrl(final Matcher match, String url) 
    	        {


    	            return "http://nccdb.fmcsa.dot.gov";
    	        }
    	    };  
    	    
    	      final TransformFilter transformTel = new TransformFilter()
      	    {  
      	        public String transformUrl(final Matcher match, String url) 
      	        {


      	            return "1-888-368-7238";
      	        }
      	    };  
    	    
    	 
    	    Pattern pattern = Pattern.compile("http://nccdb.fmcsa.dot.gov");
    	    String scheme = "http://";
    	    // Each pattern matches only its own literal text. The number link uses the tel:
    	    // scheme, so tapping it opens a call.
    	    Linkify.addLinks(txtComplain, pattern, scheme, matchFilter, transformFilter);
    	    
    	    Pattern patternTel = Pattern.compile("1-888-368-7238");
    	    String schemeTel = "tel:";
    	    Linkify.addLinks(txtComplain, patternTel,schemeTel, matchFilter, transformTel);
    	 
    
		txtComplain.setLinkTextColor(Color.parseColor("#4AC9FF"));

    	TextView txtEmergency = new TextView(this);
    	txtEmergency.setGravity(Gravity.CENTER_HORIZONTAL);
    	txtEmergency.setTextSize(18);
    	txtEmergency.setTypeface(null, Typeface.BOLD);
    	txtEmergency.setTextColor(Color.parseColor("#F40000"));
    	txtEmergency.setText("In case of emergency Call 911");
    	
    	// The message and the emergency line are stacked vertically in this layout, which becomes
    	// the dialog's view.
    	LinearLayout dialogLayout=new LinearLayout(this);
    	dialogLayout.setOrientation(LinearLayout.VERTICAL);
    	dialogLayout.addView(txtComplain);
    	dialogLayout.addView(txtEmergency);
    	
    	screenDialog.setView(dialogLayout);
		
    	// The OK listener is empty, so the button only closes the dialog.
    	screenDialog.setPositiveButton("OK",
    			new DialogInterface.OnClickListener()
    	{public void onClick(DialogInterface dialogInterface, int i) {}});
    	
    	screenDialog.show();
		  
    }
}
