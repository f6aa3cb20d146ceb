/*
 * Keeps the initial reporter's details: a contact in an HL7_Contact, plus the organization name
 * and three coded values in HL7_Value holders. clear() is called by the constructor and creates
 * all five objects; the setters then write into those existing holders through setValue. The
 * contact has no setter, so callers fill it through the object that getContactInfoObject returns.
 */
package gov.callatec.cdrh.apps.osb;

import gov.callatec.cdrh.apps.hl7.HL7_Contact;
import gov.callatec.cdrh.apps.hl7.HL7_Value;

public class OSB_ICSR_InitialReporter
{

private HL7_Contact contactInfo;
private HL7_Value organizationName;
private HL7_Value codeHealthProfessional;
private HL7_Value codeOccupation;
private HL7_Value codeReportSentFDA;


public OSB_ICSR_InitialReporter()
{
	clear();
}

/**
 * Replaces all five objects with new ones, so any contact or value object fetched before the call
 * is no longer part of this reporter.
 */
public void clear()
{

	// Instancing here prevents having to do null checks
	contactInfo = new HL7_Contact();
	organizationName = new HL7_Value();
	codeHealthProfessional = new HL7_Value();
	codeOccupation = new HL7_Value();
	codeReportSentFDA = new HL7_Value();
}

public HL7_Contact getContactInfoObject()
{
	return contactInfo;
}

public void setOrganizationName(String organizationName)
{
	this.organizationName.setValue(organizationName);
}
public String getOrganizationName()
{
	return organizationName.getValue();
}
public HL7_Value getOrganizationNameObject()
{
	return organizationName;
}

public void setCodeHealthProfessional(String codeHealthProfessional)
{
	this.codeHealthProfessional.setValue(codeHealthProfessional);
}

public HL7_Value getCodeHealthProfessionalObject()
{
	return this.codeHealthProfessional;
}
public String getCodeHealthProfessional()
{
	return this.codeHealthProfessional.getValue();
}

public void setCodeOccupation(String codeOccupation)
{
	this.codeOccupation.setValue(codeOccupation);
}

public HL7_Value getCodeOccupationObject()
{
	return this.codeOccupation;
}
public String getCodeOccupation()
{
	return this.codeOccupation.getValue();
}

public void setCodeReportSentFDA(String codeReportSentFDA)
{
	this.codeReportSentFDA.setValue(codeReportSentFDA);
}

public HL7_Value getCodeReportSentFDAObject()
{
	return this.codeReportSentFDA;
}
public String getCodeReportSentFDA()
{
	return this.codeReportSentFDA.getValue();
}

}
