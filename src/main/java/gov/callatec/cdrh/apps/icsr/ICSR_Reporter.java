/*
 * Holds the reporter of a report as an HL7_Contact for contact details and an HL7_Value for the
 * qualification, both created by clear(), which the constructor calls.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Contact;
import gov.callatec.cdrh.apps.hl7.HL7_Value;

public class ICSR_Reporter {
	private HL7_Contact contactInfo;		// SAEReport/component/observation/performer/assignedEntity
	private HL7_Value qualification;		// SAEReport/component/observation/author/assignedEntity/code

	public ICSR_Reporter(){
		clear();
	}
	public void clear(){
		contactInfo			= new HL7_Contact();
		qualification		= new HL7_Value();
	}
	
	/**
	 * The contact has no setter, only this live object; callers fill it in place, and clear()
	 * swaps in a new one that earlier references will not see.
	 */
	public HL7_Contact getContactInfoObject(){
		return contactInfo;
	}	
	
	public void setQualification(String aQualification){
		qualification.setValue(aQualification);
	}
	public String getQualification(){
		return qualification.getValue();
	}
	public HL7_Value getQualificationObject(){
		return qualification;
	}	
	
}
