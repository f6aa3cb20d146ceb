/*
 * Pairs an indication-for-use text with a MedDRA code, each in its own HL7_Value. ICSR_Drug stores
 * these objects in its indication list. clear swaps in new holders, detaching any fetched earlier
 * through the Object getters.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

public class ICSR_DrugIndicationForUse {

	private HL7_Value indicationForUse;
	private HL7_Value medDRACode;
	
	public ICSR_DrugIndicationForUse() {
		clear();
	}
	
	public void clear() {
		indicationForUse = new HL7_Value();
		medDRACode = new HL7_Value();
	}
	
	public void setIndicationForUse(String aIndicationForUse) {
		indicationForUse.setValue(aIndicationForUse);	
	}
	
	public String getIndicationForUse() {
		return indicationForUse.getValue();
	}

	public HL7_Value getIndicationForUseObject() {
		return indicationForUse;
	}

	public void setMedDRACode(String aMedDRACode) {
		medDRACode.setValue(aMedDRACode);	
	}
	
	public String getMedDRACode() {
		return medDRACode.getValue();
	}

	public HL7_Value getMedDRACodeObject() {
		return medDRACode;
	}

}
