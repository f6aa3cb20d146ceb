/*
 * Pairs a case identifier's source with its number, each an HL7_Value created in clear(), which
 * the constructor calls. Setters and getters go through the held objects, and the ...Object
 * accessors return them directly.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

public class ICSR_IdentifyOtherCase {

	private HL7_Value caseIDSource;
	private HL7_Value caseIDNumber;

	
	public ICSR_IdentifyOtherCase() {
		clear();
	} // constructor
	

	/**
	 * Replaces both fields with new objects, which cuts off any objects callers got earlier.
	 */
	public void clear() {
		caseIDSource = new HL7_Value();
		caseIDNumber = new HL7_Value();
		
	} // clear
	
	
	public void setCaseIDSource(String aCaseIDSource) {
		caseIDSource.setValue(aCaseIDSource);
	} // setCaseIDSource
	
	
	public String getCaseIDSource() {
		return caseIDSource.getValue();
	} // getCaseIDSource
	
	
	public HL7_Value getCaseIDSourceObject() {
		return caseIDSource;
	} // getCaseIDSourceObject
	
	
	public void setCaseIDNumber(String aCaseIDNumber) {
		caseIDNumber.setValue(aCaseIDNumber);
	} // setCaseIDNumber
	
	
	public String getCaseIDNumber() {
		return caseIDNumber.getValue();
	} // getCaseIDNumber
	
	
	public HL7_Value getCaseIDNumberObject() {
		return caseIDNumber;
	} // getCaseIDNumberObject

} // ICSR_IdentifyOtherCase
