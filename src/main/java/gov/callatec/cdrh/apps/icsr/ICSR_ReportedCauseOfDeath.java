/*
 * Holds one reported cause of death as a coded value and a free-text description, each in an
 * HL7_Value holder. clear() creates both holders and the constructor calls it, so the accessors
 * never see a null field.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

/**
 * represents a single HL7 Reported Cause of Death
 */
public class ICSR_ReportedCauseOfDeath {
	private HL7_Value medDRACode;
	private HL7_Value causeOfDeathText;
	
	public ICSR_ReportedCauseOfDeath(){
		clear();
	}
	/**
	 * Replaces both holders, so any reference taken earlier from an ...Object getter is detached
	 * from this record.
	 */
	public void clear(){
		medDRACode			= new HL7_Value();
		causeOfDeathText	= new HL7_Value();
	}
	
	
	public void setMedDRACode(String aMedDRACode){
		medDRACode.setValue(aMedDRACode);
	}
	public String getMedDRACode(){
		return medDRACode.getValue();
	}
	public HL7_Value getMedDRACodeObject(){
		return medDRACode;
	}	
	
	public void setCauseOfDeathText(String aCauseOfDeathText){
		causeOfDeathText.setValue(aCauseOfDeathText);
	}
	public String getCauseOfDeathText(){
		return causeOfDeathText.getValue();
	}	
	public HL7_Value getCauseOfDeathTextObject(){
		return causeOfDeathText;
	}	
	
	
	
}
