package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Contact;
import gov.callatec.cdrh.apps.hl7.HL7_Value;

/**
 * represents an HL7 Sender
 */
public class ICSR_Sender {
	/**
	 * The stored value is the code from the file. Any expansion into readable text happens outside
	 * this class.
	 */
	private HL7_Value senderOrgType;		// in ICSR: code, stored in file as code, expanded for readability
	private HL7_Contact contactInfo;		

	public ICSR_Sender(){
		clear();
	}
	
	/**
	 * This replaces both fields, so contact or type objects obtained earlier are no longer linked
	 * to this sender.
	 */
	public void clear(){
		contactInfo			= new HL7_Contact();
		senderOrgType		= new HL7_Value();
	}
	
	/**
	 * This returns the live contact object. There is no setter for it, so callers populate it in
	 * place.
	 */
	public HL7_Contact getContactInfoObject(){
		return contactInfo;
	}	
	
	public void setSenderOrgType(String aSenderOrgType){
		senderOrgType.setValue(aSenderOrgType);
	}
	public String getSenderOrgType(){
		return senderOrgType.getValue();
	}
	public HL7_Value getSenderOrgTypeObject(){
		return senderOrgType;
	}	
	
}
