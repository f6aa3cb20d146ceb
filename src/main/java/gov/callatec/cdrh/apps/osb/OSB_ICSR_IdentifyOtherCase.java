/*
 * Holds one further case identifier as a source and a number, both HL7_Value fields;
 * OSB_ICSR_Identify collects these in its other-case list. Each field has a String setter and
 * getter plus a getter for the stored object, and clear(), called by the constructor, replaces
 * both with new objects.
 */
package gov.callatec.cdrh.apps.osb;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

public class OSB_ICSR_IdentifyOtherCase 
{
	private HL7_Value caseIDSource;
	private HL7_Value caseIDNumber;
	

	public OSB_ICSR_IdentifyOtherCase() 
	{
		super();
		clear();
	}

	public void clear()
	{
		this.caseIDSource = new HL7_Value();
		this.caseIDNumber = new HL7_Value();
	}

	
	public void setCaseIDSource(String aCaseIDSource)
	{
		this.caseIDSource.setValue(aCaseIDSource);
	}

	public String getCaseIDSource()
	{
		return this.caseIDSource.getValue();
	}
	
	public HL7_Value getCaseIDSourceObject()
	{
		return this.caseIDSource; 
	}

	
	public void setCaseIDNumber(String aCaseIDNumber)
	{
		this.caseIDNumber.setValue(aCaseIDNumber);
	}

	public String getCaseIDNumber()
	{
		return this.caseIDNumber.getValue();
	}

	public HL7_Value getCaseIDNumberObject()
	{
		return this.caseIDNumber; 
	}

	
	
}
