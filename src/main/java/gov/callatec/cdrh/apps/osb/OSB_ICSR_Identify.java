/*
 * Holds the identifying part of a case as HL7_Value fields plus three lists: sender documents,
 * other case identifiers and linked reports. Each single field is written by a String setter, or
 * for the three dates also by a Date setter that formats the value first, and read back either as
 * text or as its HL7_Value object. Each list has add, count, get-by-index and delete methods, and
 * two status methods derive flags from whether the document and other-case lists are empty. The
 * constructor calls clear(), which builds every field and list, so none of them is null once an
 * instance exists.
 */
package gov.callatec.cdrh.apps.osb;

import gov.callatec.cdrh.apps.hl7.HL7_File;
import gov.callatec.cdrh.apps.hl7.HL7_UtilDate;
import gov.callatec.cdrh.apps.hl7.HL7_Value;

import java.util.ArrayList;
import java.util.Date;

public class OSB_ICSR_Identify 
{
	private HL7_Value senderReportID;
	private HL7_Value transmissionDate;
	private HL7_Value reportType;
	private HL7_Value receivedFromSourceDate;
	private HL7_Value mostRecentInfoDate;
	private HL7_Value fulfillCriteraExpReportStatus;
	private HL7_Value worldWideReportID;
	private HL7_Value firstSenderOfCase;
	private HL7_Value reportNullAmend;
	private HL7_Value reportNullAmendReason;
	/**
	 * Raw lists: only the typed add methods put elements in, and the get methods cast them back to
	 * that type on read.
	 */
	private ArrayList listSenderDocuments;
	private ArrayList listOtherCaseIdentifiers;
	
	private ArrayList listLinkedReports;
	
	public OSB_ICSR_Identify() 
	{
		super();
		// clear() is what creates every HL7_Value and list; without this call the first setter
		// would throw a NullPointerException on a null field.
		clear();
	}

	
	/**
	 * Replaces each field with a new object instead of emptying it, so HL7_Value objects or lists
	 * handed out earlier by the ...Object getters keep their old contents and are no longer tied
	 * to this record.
	 */
	public void clear()
	{
		this.senderReportID = new HL7_Value();
		this.transmissionDate = new HL7_Value();
		this.reportType = new HL7_Value();
		this.receivedFromSourceDate = new HL7_Value();
		this.mostRecentInfoDate = new HL7_Value();
	
		this.fulfillCriteraExpReportStatus = new HL7_Value();
		this.worldWideReportID = new HL7_Value();
		this.firstSenderOfCase = new HL7_Value();
		this.reportNullAmend = new HL7_Value();
		this.reportNullAmendReason = new HL7_Value();
		this.listSenderDocuments = new ArrayList();
		this.listOtherCaseIdentifiers = new ArrayList();
		this.listLinkedReports = new ArrayList();
	}

	public void setSenderReportID(String aSenderReportID)
	{
		this.senderReportID.setValue(aSenderReportID);
	}

	public String getSenderReportID()
	{
		return this.senderReportID.getValue();
	}

	
	/**
	 * Returns the stored object itself, so a change made through it shows in getSenderReportID();
	 * every ...Object getter here works the same way.
	 */
	public HL7_Value getSenderReportIDObject()
	{
		return this.senderReportID; 
	}

	public void setTransmissionDate(String aTransmissionDate)
	{
		this.transmissionDate.setValue(aTransmissionDate);
		
	}

	public String getTransmissionDate()
	{
		return this.transmissionDate.getValue();
	}

	public void setTransmissionDate(Date aTransmissionDate)
	{
		// Formats with the yyyyMMdd pattern before storing; both overloads write into the same
		// HL7_Value, so whichever setter is called last wins.
		this.transmissionDate.setValue(HL7_UtilDate.convertDateTimeToString(aTransmissionDate, "yyyyMMdd"));
		
	}


	public HL7_Value getTransmissionDateObject()
	{
		return this.transmissionDate; 
	}

	public void setReportType(String aReportType)
	{
		this.reportType.setValue(aReportType);
	}

	public String getReportType()
	{
		return this.reportType.getValue();
	}
	
	public HL7_Value getReportTypeObject()
	{
		return this.reportType; 
	}
	

	public void setReceivedFromSourceDate(String aReceivedFromSourceDate)
	{
		this.receivedFromSourceDate.setValue(aReceivedFromSourceDate);
	}
	
	public void setReceivedFromSourceDate(Date aReceivedFromSourceDate)
	{
		// Uses the same yyyyMMdd pattern as the other Date setters.
		this.receivedFromSourceDate.setValue(HL7_UtilDate.convertDateTimeToString(aReceivedFromSourceDate, "yyyyMMdd"));
	}


	public String getReceivedFromSourceDate()
	{
		return this.receivedFromSourceDate.getValue();
	}

	public HL7_Value getReceivedFromSourceDateObject()
	{
		return this.receivedFromSourceDate; 
	}

	public void setMostRecentInfoDate(String aMostRecentInfoDate)
	{
		this.mostRecentInfoDate.setValue(aMostRecentInfoDate);
	}

	public void setMostRecentInfoDate(Date aMostRecentInfoDate)
	{
		this.mostRecentInfoDate.setValue(HL7_UtilDate.convertDateTimeToString(aMostRecentInfoDate, "yyyyMMdd"));
	}

	public String getMostRecentInfoDate()
	{
		return this.mostRecentInfoDate.getValue();
	}

	public HL7_Value getMostRecentInfoDateObject()
	{
		return this.mostRecentInfoDate; 
	}

	
	//Flag ("true"/"false") indicating whether documents were attached. 
	public String getDocsAvailableStatus()
	{
		// Computed from the document list on each call, not stored: adding one HL7_File makes it
		// "true", and deleting the last one makes it "false" again. It returns text, while
		// getOtherCaseIDsStatus() returns a boolean.
		if (this.listSenderDocuments.size() > 0)
			return "true";
		else 
			return "false";
	}
	
	public void setFulfillCriteraExpReportStatus(String aFulfillCriteraExpReportStatus)
	{
		this.fulfillCriteraExpReportStatus.setValue(aFulfillCriteraExpReportStatus);
	}

	public String getFulfillCriteraExpReportStatus()
	{
		return this.fulfillCriteraExpReportStatus.getValue();
	}

	public HL7_Value getFulfillCriteraExpReportStatusObject()
	{
		return this.fulfillCriteraExpReportStatus; 
	}
	
	public void setWorldWideReportID(String aWorldWideReportID)
	{
		this.worldWideReportID.setValue(aWorldWideReportID);
	}

	public String getWorldWideReportID()
	{
		return this.worldWideReportID.getValue();
	}

	public HL7_Value getWorldWideReportIDObject()
	{
		return this.worldWideReportID; 
	}

	
	public void setFirstSenderOfCase(String aFirstSenderOfCase)
	{
		this.firstSenderOfCase.setValue(aFirstSenderOfCase);
	}

	public String getFirstSenderOfCase()
	{
		return this.firstSenderOfCase.getValue();
	}
	
	public HL7_Value getFirstSenderOfCaseObject()
	{
		return this.firstSenderOfCase; 
	}
	

	
	//Flag indicating whether any other case identifiers were specified. 
	public boolean getOtherCaseIDsStatus()
	{
		// Computed from the other-case list on each call, so it follows adds and deletes straight
		// away.
		if (this.listOtherCaseIdentifiers.size() > 0)
			return true;
		else 
			return false;
	}
	
	public void setReportNullAmend(String aReportNullAmend)
	{
		this.reportNullAmend.setValue(aReportNullAmend);
	}

	public String getReportNullAmend()
	{
		return this.reportNullAmend.getValue();
	}

	public HL7_Value getReportNullAmendObject()
	{
		return this.reportNullAmend; 
	}

	public void setReportNullAmendReason(String aReportNullAmendReason)
	{
		this.reportNullAmendReason.setValue(aReportNullAmendReason);
	}

	public String getReportNullAmendReason()
	{
		return this.reportNullAmendReason.getValue();
	}

	public HL7_Value getReportNullAmendReasonObject()
	{
		return this.reportNullAmendReason; 
	}

	
	public void addItemSenderDocument(HL7_File aSenderDocument)
	{
		// Stores the given HL7_File itself, so later changes the caller makes to it show in this
		// list.
		this.listSenderDocuments.add(aSenderDocument);
	}

	public int getItemSenderDocumentCount()
	{	
		return this.listSenderDocuments.size();
	}
	
	public HL7_File getItemSenderDocument(int aIndex)
	{	
		HL7_File mResult;

		mResult = null;
	
		// An index at or past the end, e.g. 2 when two documents are held, yields null instead of
		// an exception.
		if (aIndex < this.listSenderDocuments.size())
		{
			mResult = (HL7_File) this.listSenderDocuments.get(aIndex);
		}
		
		return mResult;
	}

	public void deleteItemSenderDocument(int aIndex)
	{	
		// An index at or past the end is ignored; a valid one shifts later items down, so after
		// deleting index 0 of three documents the old index 2 is at index 1.
		if (aIndex < this.listSenderDocuments.size())
			this.listSenderDocuments.remove(aIndex);
	}
	
	public void deleteAllSenderDocuments()
	{	
		// Empties the list in place, so getDocsAvailableStatus() returns "false" afterwards.
		this.listSenderDocuments.clear();
	}

	
	public void addItemOtherCaseIdentifiers(OSB_ICSR_IdentifyOtherCase aOtherCaseIdentifiers)
	{
		this.listOtherCaseIdentifiers.add(aOtherCaseIdentifiers);
	}

	public int getItemOtherCaseIdentifiersCount()
	{	
		return this.listOtherCaseIdentifiers.size();
	}
	
	public OSB_ICSR_IdentifyOtherCase getItemOtherCaseIdentifiers(int aIndex)
	{	
		OSB_ICSR_IdentifyOtherCase mResult;

		mResult = null;
	
		// Same index rule as the sender documents: at or past the end gives null.
		if (aIndex < this.listOtherCaseIdentifiers.size())
		{
			mResult = (OSB_ICSR_IdentifyOtherCase) this.listOtherCaseIdentifiers.get(aIndex);
		}
		
		return mResult;
	}

	public void deleteItemOtherCaseIdentifiers(int aIndex)
	{	
		// Later identifiers shift down by one after a removal; an index at or past the end is
		// ignored.
		if (aIndex < this.listOtherCaseIdentifiers.size())
			this.listOtherCaseIdentifiers.remove(aIndex);
	}
	
	public void deleteAllOtherCaseIdentifiers()
	{	
		this.listOtherCaseIdentifiers.clear();
	}

	
	
	public void addItemLinkedReports(HL7_Value aLinkedReports)
	{
		// Each linked report is a separate HL7_Value kept as given, in the order added.
		this.listLinkedReports.add(aLinkedReports);
	}

	public int getItemLinkedReportsCount()
	{	
		return this.listLinkedReports.size();
	}
	
	public HL7_Value getItemLinkedReports(int aIndex)
	{	
		HL7_Value mResult;

		mResult = null;
	
		// An index at or past the end gives null rather than throwing.
		if (aIndex < this.listLinkedReports.size())
		{
			mResult = (HL7_Value) this.listLinkedReports.get(aIndex);
		}
		
		return mResult;
	}

	public void deleteItemLinkedReports(int aIndex)
	{	
		// Removal shifts later reports down by one; an index at or past the end changes nothing.
		if (aIndex < this.listLinkedReports.size())
			this.listLinkedReports.remove(aIndex);
	}
	
	public void deleteAllLinkedReports()
	{	
		this.listLinkedReports.clear();
	}

	
	

}
