/*
 * Holds the indications-for-use data for a submission: a free-text description, a prescription use
 * type, seven intended-population flags and an optional attachment. Each value is kept as given,
 * with no checks, and the flags are strings rather than booleans. The Form 3881 output reads only
 * the description and the prescription use type.
 */
package gov.callatec.cdrh.apps.cdrh510k;

/**
 * This class specifies the indications for use data for one or more devices.
 */
public class CDRH510K_IndicationsForUse {
	
	private String indicationsForUseDescription;
	/**
	 * The Form 3881 output compares this value, ignoring case, with "PrescriptionOnly", "OTCOnly"
	 * and "PrescriptionAndOTC". Any other value, including null, leaves both of its checkboxes
	 * unchecked.
	 */
	private String prescriptionUseType;
	
	/**
	 * The population flags hold text such as "true" or "false". They are null only if a setter is
	 * passed null, because the constructor gives each one a value.
	 */
	private String intendedPopAllAdultsStatus;
	private String intendedPopNeonateNewbornStatus;
	private String intendedPopInfantStatus;
	private String intendedPopChildStatus;
	private String intendedPopAdolescentStatus;
	private String intendedPopTransAdolescentAStatus;
	private String intendedPopTransAdolescentBStatus;

	/**
	 * Stays null until setFormIFU is called; nothing else in this class sets it.
	 */
	private CDRH510K_Attachment formIFU = null;
	
	/**
	 * Sets all seven population flags to the string "false". The description and the prescription
	 * use type stay null until their setters run.
	 */
	public CDRH510K_IndicationsForUse() {
		intendedPopAllAdultsStatus = "false";
		intendedPopNeonateNewbornStatus = "false";
		intendedPopInfantStatus = "false";
		intendedPopChildStatus = "false";
		intendedPopAdolescentStatus = "false";
		intendedPopTransAdolescentAStatus = "false";
		intendedPopTransAdolescentBStatus = "false";
	}

	public void setIndicationsForUseDescription(String aIndicationsForUseDescription) {
		indicationsForUseDescription = aIndicationsForUseDescription;
	}
	public String getIndicationsForUseDescription() {
		return indicationsForUseDescription;
	}
	
	public void setPrescriptionUseType(String aPrescriptionUseType) {
		prescriptionUseType = aPrescriptionUseType;
	}
	public String getPrescriptionUseType() {
		return prescriptionUseType;
	}
	
	/**
	 * Stores the value exactly as passed, so callers must supply the "true"/"false" text that
	 * readers of these flags compare against.
	 */
	public void setIntendedPopAllAdultsStatus(String aIntendedPopAllAdultsStatus) {
		intendedPopAllAdultsStatus = aIntendedPopAllAdultsStatus;
	}
	public String getIntendedPopAllAdultsStatus() {
		return intendedPopAllAdultsStatus;
	}
	
	public void setIntendedPopNeonateNewbornStatus(String aIntendedPopNeonateNewbornStatus) {
		intendedPopNeonateNewbornStatus = aIntendedPopNeonateNewbornStatus;
	}
	public String getIntendedPopNeonateNewbornStatus() {
		return intendedPopNeonateNewbornStatus;
	}
	
	public void setIntendedPopInfantStatus(String aIntendedPopInfantStatus) {
		intendedPopInfantStatus = aIntendedPopInfantStatus;
	}
	public String getIntendedPopInfantStatus() {
		return intendedPopInfantStatus;
	}
	
	public void setIntendedPopChildStatus(String aIntendedPopChildStatus) {
		intendedPopChildStatus = aIntendedPopChildStatus;
	}
	public String getIntendedPopChildStatus() {
		return intendedPopChildStatus;
	}
	
	public void setIntendedPopAdolescentStatus(String aIntendedPopAdolescentStatus) {
		intendedPopAdolescentStatus = aIntendedPopAdolescentStatus;
	}
	public String getIntendedPopAdolescentStatus() {
		return intendedPopAdolescentStatus;
	}
	
	public void setIntendedPopTransAdolescentAStatus(String aIntendedPopTransAdolescentAStatus) {
		intendedPopTransAdolescentAStatus = aIntendedPopTransAdolescentAStatus;
	}
	public String getIntendedPopTransAdolescentAStatus() {
		return intendedPopTransAdolescentAStatus;
	}
	
	public void setIntendedPopTransAdolescentBStatus(String aIntendedPopTransAdolescentBStatus) {
		intendedPopTransAdolescentBStatus = aIntendedPopTransAdolescentBStatus;
	}
	public String getIntendedPopTransAdolescentBStatus() {
		return intendedPopTransAdolescentBStatus;
	}
	
	public void setFormIFU(CDRH510K_Attachment aFormIFU) {
		formIFU = aFormIFU;
	}
	public CDRH510K_Attachment getFormIFU() {
		return formIFU;
	}
	
}
