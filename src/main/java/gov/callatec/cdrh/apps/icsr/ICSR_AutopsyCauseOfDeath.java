/*
 * Holds one cause of death as two HL7_Value holders, a MedDRA code and free text. Each is read and
 * written as a string through its holder, or reached directly through a get...Object method. The
 * constructor runs clear, so neither holder is ever null.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

public class ICSR_AutopsyCauseOfDeath {

	private HL7_Value medDRACode;
	private HL7_Value causeOfDeathText;
	
	/**
	 * Delegates to clear, so a new instance and a reset instance start from the same freshly built
	 * holders.
	 */
	public ICSR_AutopsyCauseOfDeath() {
		clear();
	}
	
	public void clear() {
		medDRACode = new HL7_Value();
		causeOfDeathText = new HL7_Value();
	}
	
	public void setMedDRACode(String aMedDRACode) {
		medDRACode.setValue(aMedDRACode);	
	}
	
	public String getMedDRACode() {
		return medDRACode.getValue();
	}

	/**
	 * Returns the live holder, not a copy, so writes through it change this record; after clear
	 * the returned holder is detached.
	 */
	public HL7_Value getMedDRACodeObject() {
		return medDRACode;
	}

	public void setCauseOfDeathText(String aCauseOfDeathText) {
		causeOfDeathText.setValue(aCauseOfDeathText);	
	}
	
	public String getCauseOfDeathText() {
		return causeOfDeathText.getValue();
	}

	public HL7_Value getCauseOfDeathTextObject() {
		return causeOfDeathText;
	}

}
