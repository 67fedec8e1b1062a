/*
 * Holds one BASIC measurement for a carrier as strings: identifier, description, percentile,
 * deficiency flags, snapshot date and violation totals. The getter names match the extra keys that
 * BasicDetail reads, such as Percentitle and RdDeficient. Values are set only through the
 * constructors and never change afterwards.
 */
package com.velneno.saferbus1;

public class CarrierMeasure {

		private String dotNumber;
		private String basicId;
		private String basicDesc;
		private String percentile;
		private String rdDeficient;
		private String rdsvDeficient;
		private String snapshotDate;
		private String svDeficient;
		private String totalInspectionWithViolation;
		private String totalViolation;


		public CarrierMeasure() {

		}

		/**
		 * Leaves basicId null. The deficiency flags and totals become empty strings, which never
		 * equal "Y", so they read as not deficient.
		 */
		public CarrierMeasure(String _dotNumber, String _basicDesc, String _percentile, 
				String _snapshotDate ) {
			dotNumber = _dotNumber;
			basicDesc = _basicDesc;
			percentile = _percentile;
			snapshotDate = _snapshotDate;
			rdDeficient = "";
			rdsvDeficient = "";
			svDeficient = "";
			totalInspectionWithViolation = "";
			totalViolation = "";
		}
		
		
		/**
		 * Stores every argument unchanged, in the order given; BasicDetail tests the first
		 * character of the BasicID value and compares the deficiency flags against "Y".
		 */
		public CarrierMeasure(String _dotNumber, String _basicId, String _basicDesc, String _percentile, 
				String _rdDeficient, String _rdsvDeficient, String _snapshotDate, String _svDeficient,
				String _totalInspectionWithViolation, String _totalViolation) {

			dotNumber = _dotNumber;
			basicId = _basicId;
			basicDesc = _basicDesc;
			percentile = _percentile;
			rdDeficient = _rdDeficient;
			rdsvDeficient = _rdsvDeficient;
			snapshotDate = _snapshotDate;
			svDeficient = _svDeficient;
			totalInspectionWithViolation = _totalInspectionWithViolation;
			totalViolation = _totalViolation;
		}

		public String getDotNumber(){
			return dotNumber;
		}

		public String getBasicID() {
			return basicId;
		}

		public String getBasicDesc() {
			return basicDesc;
		}
		
		public String getPercentitle() {
			return percentile;
		}
		
		public String getRdDeficient() {
			return rdDeficient;
		}
		
		public String getRDSDeficient() {
			return rdsvDeficient;
		}
		
		public String getSnapShotDate() {
			return snapshotDate;
		}

		public String getSVDeficient() {
			return svDeficient;
		}

		public String getTotalInsViol() {
			return totalInspectionWithViolation;
		}

		public String getTotalViol() {
			return totalViolation;
		}

		
	}
