/*
 * Holds one carrier's registration, fleet, address, measure-count and out-of-service details as
 * strings, set only through its constructors and read through getters. The three-argument
 * constructor fills most fields with empty strings but leaves the DBA name and both out-of-service
 * fields null. Because of that, getDBAName and getOutOfService work only on instances built with
 * the full constructor. Display getters shorten names and reformat flags and addresses, while
 * getLegalFullName and toString return the name untouched.
 */
package com.velneno.saferbus1;

import java.util.Comparator;

public class Carrier {

	private String dotNumber;
	private String mcNumber;
	private String dbaName;
	private String legalName;

	private String allowToOperate;
	private String busVehicle;
	private String limoVehicle;
	private String miniBusVehicle;
	private String motorcoachVehicle;
	private String passengerVehicle;
	private String vanVehicle;
	private String operationType;

	private String telephone;

	private String phyStreet;
	private String phyCity;
	private String phyState;
	private String phyCountry;
	private String phyZip;

	private int numOfMeasure;
	private String BasicIdList;
	
	private String outOfService;
	private String outOfServiceDate;
	
	// Sorts carriers by legal name, ignoring case
	public static Comparator<Carrier> CarrierNameComparator 
                          = new Comparator<Carrier>() {

	  // Compares the shortened names from getLegalName, so two names sharing their first 36
	  // characters compare equal. Upper-casing both makes "abc" and "ABC" tie and puts "Abd" after
	  // "abc".
	  public int compare(Carrier carrier1, Carrier carrier2) {
	
	    //ascending order
		String CarrierName1 = carrier1.getLegalName().toUpperCase();
		String CarrierName2 = carrier2.getLegalName().toUpperCase();
		return CarrierName1.compareTo(CarrierName2);
	  }};
	  
	public Carrier() {

	}

	public Carrier(String dotnumber, String legalname, int numofmeasure) {
		this.dotNumber = dotnumber;

		this.mcNumber = "";

		this.legalName = legalname;

		this.allowToOperate = "";
		this.busVehicle = "";
		this.limoVehicle = "";
		this.miniBusVehicle = "";
		this.motorcoachVehicle = "";
		this.passengerVehicle = "";
		this.vanVehicle = "";
		this.operationType = "";

		this.telephone = "";

		this.phyCity = "";
		this.phyCountry = "";
		this.phyState = "";
		this.phyStreet = "";
		this.phyZip = "";

		this.numOfMeasure = numofmeasure;
		this.BasicIdList = "";
	}

	public Carrier(String dotnumber, String mcnumber, String legalname,
			String dbaname, String allowtooperate, String busvehicle,
			String limovehicle, String minibusvehicle,
			String motorcoachvehicle, String passengervehicle,
			String vanvehicle, String operationtype, String telephone,
			String phycity, String phycountry, String phystate,
			String phystreet, String phyzip, int numofmeasure, String basiclist,
			String _outofservice, String _outofservicedate) {

		this.dotNumber = dotnumber;

		this.mcNumber = mcnumber;

		this.legalName = legalname;
		this.dbaName = dbaname;

		this.allowToOperate = allowtooperate;
		this.busVehicle = busvehicle;
		this.limoVehicle = limovehicle;
		this.miniBusVehicle = minibusvehicle;
		this.motorcoachVehicle = motorcoachvehicle;
		this.passengerVehicle = passengervehicle;
		this.vanVehicle = vanvehicle;
		this.operationType = operationtype;

		this.telephone = telephone;

		this.phyCity = phycity;
		this.phyCountry = phycountry;
		this.phyState = phystate;
		this.phyStreet = phystreet;
		this.phyZip = phyzip;

		this.numOfMeasure = numofmeasure;
		this.BasicIdList = basiclist;
		
		this.outOfService = _outofservice;
		this.outOfServiceDate = _outofservicedate;
	}

	// Getters
	public String getDBAName() {
		// Names over 36 characters keep the first 36 plus "...", so a 40-character name comes back
		// 39 characters long and one of exactly 36 is unchanged.
		if (dbaName.length() > 36)
			return dbaName.substring(0, 36) + "...";
		else
			return dbaName;
	}

	/**
	 * Same 36-character cut as getDBAName; use getLegalFullName where the whole name is needed.
	 */
	public String getLegalName() {
		if (legalName.length() > 36) {
			return legalName.substring(0, 36) + "..."; 
		} 
		else
			return legalName;
	}

	public String getLegalFullName() {
		return legalName;
	}

	public String getDotNumber(){
		return dotNumber;
	}

	public String getMcNumber(){
		return mcNumber;
	}
	
	public String getAllowToOp() {
		return allowToOperate;
	}

	public String getBusVeh() {
		return busVehicle;
	}

	public String getLimoVeh() {
		return limoVehicle;
	}

	public String getMiniBusVeh() {
		return miniBusVehicle;
	}

	public String getMotorcoachVeh() {
		return motorcoachVehicle;
	}

	public String getPassengerVeh() {
		return passengerVehicle;
	}

	public String getVanVeh() {
		return vanVehicle;
	}

	public String getOperationType() {
		return operationType;
	}

	public String getTelephone(){
		return telephone;
	}

	public String getAddress1(){
		return phyStreet;
	}

	public String getAddress2(){
		// String concatenation turns null parts into "null". After the three-argument constructor
		// all three parts are empty, so this returns a comma followed by two spaces.
		return phyCity + ", " + phyState + " " + phyZip;
	}

	public int getNumerOfMeasure(){
		return numOfMeasure;
	}

	public String getBasicIdList(){
		return BasicIdList;
	}

	public String getOutOfService(){
		// Case-insensitive: "y" or "Y" gives "Yes", while "N", an empty string or any other value
		// gives an empty string, so callers cannot tell "N" from an unknown value.
		if (outOfService.toUpperCase().equals("Y"))
			return "Yes";
		else if (outOfService.toUpperCase().equals("N"))
			return "";
		else
			return "";
	}

	public String getOutOfServiceDate(){
		return outOfServiceDate;
	}


	/**
	 * Returns the full legal name, not the shortened one, so anything that displays a Carrier
	 * through toString shows the untruncated name.
	 */
	@Override
	public String toString() {
		return legalName;// returns the legalname in the list
	}

}
