/*
 * Holds one past drug history entry as nine HL7_Value holders: a drug name and three identifiers,
 * start and end dates, age at onset, and coded indication and reaction. clear(), called by the
 * constructor, creates every holder. After that, each String accessor delegates to its holder and
 * each ...Object getter returns the live holder. Nothing in the class relates one field to
 * another.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

/**
 * represents a single HL7 Relevant Past Drug History
 */
public class ICSR_RelevantPastDrugHistory {

	private HL7_Value drugName;
	private HL7_Value drugID;			//	NCI Thesaurus (NCIt) in ICSR.
	/**
	 * drugID, medProductID and pharmaProductID are separate holders; none is derived from another,
	 * and any one of them may be set alone.
	 */
	private HL7_Value medProductID;
	private HL7_Value pharmaProductID;

	private HL7_Value startDate;
	private HL7_Value endDate;
	private HL7_Value ageAtOnset;

	private HL7_Value medDRACodeIndication;	//  In ICSR, variable H.4 typically includes MedDRA codes, though it may include ICD, DSM, etc. 
											//	these may not map as expected
	private HL7_Value medDRACodeReaction;	//	In ICSR, variable H.5 typically includes MedDRA codes

	public ICSR_RelevantPastDrugHistory(){
		clear();
	}
	/**
	 * Replaces each holder with a new one, so references obtained earlier from ...Object getters
	 * no longer reach this entry; every field must be created here for its accessors to work.
	 */
	public void clear(){
		drugName				= new HL7_Value();
		drugID					= new HL7_Value();
		medProductID			= new HL7_Value();
		pharmaProductID			= new HL7_Value();

		startDate				= new HL7_Value();
		endDate					= new HL7_Value();
		ageAtOnset				= new HL7_Value();
		
		medDRACodeIndication	= new HL7_Value();
		medDRACodeReaction		= new HL7_Value();
	}
	
	
	/**
	 * Setters write into the existing holder rather than replacing it, so references from the
	 * ...Object getters stay attached across updates.
	 */
	public void setDrugName(String aDrugName){
		drugName.setValue(aDrugName);
	}
	public String getDrugName(){
		return drugName.getValue();
	}
	public HL7_Value getDrugNameObject(){
		return drugName;
	}	
	
	public void setDrugID(String aDrugID){
		drugID.setValue(aDrugID);
	}
	public String getDrugID(){
		return drugID.getValue();
	}
	public HL7_Value getDrugIDObject(){
		return drugID;
	}	
	
	public void setMedProductID(String aMedProductID){
		medProductID.setValue(aMedProductID);
	}
	public String getMedProductID(){
		return medProductID.getValue();
	}
	public HL7_Value getMedProductIDObject(){
		return medProductID;
	}	
	
	public void setPharmaProductID(String aPharmaProductID){
		pharmaProductID.setValue(aPharmaProductID);
	}
	public String getPharmaProductID(){
		return pharmaProductID.getValue();
	}
	public HL7_Value getPharmaProductIDObject(){
		return pharmaProductID;
	}	

	
	public void setStartDate(String aStartDate){
		startDate.setValue(aStartDate);
	}
	public String getStartDate(){
		return startDate.getValue();
	}	
	public HL7_Value getStartDateObject(){
		return startDate;
	}	
	
	public void setEndDate(String aEndDate){
		endDate.setValue(aEndDate);
	}
	public String getEndDate(){
		return endDate.getValue();
	}	
	public HL7_Value getEndDateObject(){
		return endDate;
	}	

	
	/**
	 * ageAtOnset is a plain string with no unit attached here, and the start and end dates are
	 * likewise unparsed, so no age is computed from the dates.
	 */
	public void setAgeAtOnset(String aAgeAtOnset){
		ageAtOnset.setValue(aAgeAtOnset);
	}
	public String getAgeAtOnset(){
		return ageAtOnset.getValue();
	}	
	public HL7_Value getAgeAtOnsetObject(){
		return ageAtOnset;
	}

	
	/**
	 * The stored string is not checked against any coding system; per the field note, it may hold
	 * codes other than the kind its name suggests.
	 */
	public void setMedDRACodeIndication(String aMedDRACodeIndication){
		medDRACodeIndication.setValue(aMedDRACodeIndication);
	}
	public String getMedDRACodeIndication(){
		return medDRACodeIndication.getValue();
	}	
	public HL7_Value getMedDRACodeIndicationObject(){
		return medDRACodeIndication;
	}	
	
	
	public void setMedDRACodeReaction(String aMedDRACodeReaction){
		medDRACodeReaction.setValue(aMedDRACodeReaction);
	}
	public String getMedDRACodeReaction(){
		return medDRACodeReaction.getValue();
	}	
	public HL7_Value getMedDRACodeReactionObject(){
		return medDRACodeReaction;
	}
	
	
	
	
}
