/*
 * Gathers a report's identification data: ten scalar HL7_Value fields and three lists holding
 * sender documents (HL7_File), other case identifiers (ICSR_IdentifyOtherCase) and linked reports
 * (HL7_Value). Each scalar has a string setter, a string getter and an accessor for the held
 * object, and three date fields also take a Date. Each list has add, count, get-by-index,
 * delete-by-index and delete-all methods. Two status methods compute their answer from list size,
 * not from a stored flag. The constructor calls clear(), which builds every field and list.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_File;
import gov.callatec.cdrh.apps.hl7.HL7_UtilDate;
import gov.callatec.cdrh.apps.hl7.HL7_Value;

import java.util.ArrayList;
import java.util.Date;

public class ICSR_Identify {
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
	 * Raw lists. Only the typed addItem... methods fill them, and that keeps the casts in the
	 * matching getItem... methods valid.
	 */
	private ArrayList listSenderDocuments;
	private ArrayList listOtherCaseIdentifiers;
	private ArrayList listLinkedReports;
	
	
	public ICSR_Identify() {
		clear();
	} // constructor

	
	/**
	 * Builds new values and lists rather than emptying the old ones. Anything a caller got earlier
	 * through an accessor stays with that caller and no longer belongs to this record.
	 */
	public void clear() {
		senderReportID = new HL7_Value();
		transmissionDate = new HL7_Value();
		reportType = new HL7_Value();
		receivedFromSourceDate = new HL7_Value();
		mostRecentInfoDate = new HL7_Value();
		fulfillCriteraExpReportStatus = new HL7_Value();
		worldWideReportID = new HL7_Value();
		firstSenderOfCase = new HL7_Value();
		reportNullAmend = new HL7_Value();
		reportNullAmendReason = new HL7_Value();
		
		listSenderDocuments = new ArrayList();
		listOtherCaseIdentifiers = new ArrayList();
		listLinkedReports = new ArrayList();
		
	} // clear
	
	
	public void setSenderReportID(String aSenderReportID) {
		senderReportID.setValue(aSenderReportID);
	} // setSenderReportID
	
	
	public String getSenderReportID() {
		return senderReportID.getValue();
	} // getSenderReportID
	
	
	public HL7_Value getSenderReportIDObject() {
		return senderReportID;
	} // getSenderReportIDObject
	

	/**
	 * The text goes to setValue as given, with no check against the day pattern that the Date
	 * overload uses.
	 */
	public void setTransmissionDate(String aTransmissionDate) {
		transmissionDate.setValue(aTransmissionDate);
	} // setTransmissionDate
	
	
	/**
	 * Formats the Date through HL7_UtilDate with the pattern "yyyyMMdd", which has no time fields.
	 */
	public void setTransmissionDate(Date aTransmissionDate) {
		transmissionDate.setValue(HL7_UtilDate.convertDateTimeToString(aTransmissionDate, "yyyyMMdd"));
	} // setTransmissionDate
	
	
	public String getTransmissionDate() {
		return transmissionDate.getValue();
	} // getTransmissionDate
	
	
	public HL7_Value getTransmissionDateObject() {
		return transmissionDate;
	} // getTransmissionDateObject
	
	
	public void setReportType(String aReportType) {
		reportType.setValue(aReportType);
	} // setReportType
	
	
	public String getReportType() {
		return reportType.getValue();
	} // getReportType
	
	
	public HL7_Value getReportTypeObject() {
		return reportType;
	} // getReportTypeObject
	
	
	public void setReceivedFromSourceDate(String aReceivedFromSourceDate) {
		receivedFromSourceDate.setValue(aReceivedFromSourceDate);
	} // setReceivedFromSourceDate

	
	/**
	 * Uses the same "yyyyMMdd" pattern as the transmission date, so both date fields share one
	 * layout.
	 */
	public void setReceivedFromSourceDate(Date aReceivedFromSourceDate) {
		receivedFromSourceDate.setValue(HL7_UtilDate.convertDateTimeToString(aReceivedFromSourceDate, "yyyyMMdd"));
	} // setReceivedFromSourceDate
	
	
	public String getReceivedFromSourceDate() {
		return receivedFromSourceDate.getValue();
	} // getReceivedFromSourceDate
	
	
	public HL7_Value getReceivedFromSourceDateObject() {
		return receivedFromSourceDate;
	} // getReceivedFromSourceDateObject
	
	
	public void setMostRecentInfoDate(String aMostRecentInfoDate) {
		mostRecentInfoDate.setValue(aMostRecentInfoDate);
	} // setMostRecentInfoDate
	
	
	/**
	 * Uses the same "yyyyMMdd" pattern as the other two date setters.
	 */
	public void setMostRecentInfoDate(Date aMostRecentInfoDate) {
		mostRecentInfoDate.setValue(HL7_UtilDate.convertDateTimeToString(aMostRecentInfoDate, "yyyyMMdd"));
	} // setMostRecentInfoDate
	
	
	public String getMostRecentInfoDate() {
		return mostRecentInfoDate.getValue();
	} // getMostRecentInfoDate
	
	
	public HL7_Value getMostRecentInfoDateObject() {
		return mostRecentInfoDate;
	} // getMostRecentInfoDateObject

	
	/**
	 * Returns the String "true" or "false", not a boolean, worked out from the sender document
	 * list. After one addItemSenderDocument call it gives "true"; after deleteAllSenderDocuments
	 * it gives "false" again. No field stores this status, so it always matches the list.
	 */
	public String getDocsAvailableStatus() {
		String mResult = "false";
		
		if (listSenderDocuments.size() > 0) {
			mResult = "true";
		} // if
		
		return mResult;
	} // getDocsAvailableStatus
	
	
	public void setFulfillCriteraExpReportStatus(String aFulfillCriteraExpReportStatus) {
		fulfillCriteraExpReportStatus.setValue(aFulfillCriteraExpReportStatus);
	} // setFulfillCriteraExpReportStatus
	
	
	public String getFulfillCriteraExpReportStatus() {
		return fulfillCriteraExpReportStatus.getValue();
	} // getFulfillCriteraExpReportStatus
	
	
	public HL7_Value getFulfillCriteraExpReportStatusObject() {
		return fulfillCriteraExpReportStatus;
	} // getFulfillCriteraExpReportStatusObject
	
	
	public void setWorldWideReportID(String aWorldWideReportID) {
		worldWideReportID.setValue(aWorldWideReportID);
	} // setWorldWideReportID
	
	
	public String getWorldWideReportID() {
		return worldWideReportID.getValue();
	} // getWorldWideReportID
	
	
	public HL7_Value getWorldWideReportIDObject() {
		return worldWideReportID;
	} // getWorldWideReportIDObject
	
	
	public void setFirstSenderOfCase(String aFirstSenderOfCase) {
		firstSenderOfCase.setValue(aFirstSenderOfCase);
	} // setFirstSenderOfCase
	
	
	public String getFirstSenderOfCase() {
		return firstSenderOfCase.getValue();
	} // getFirstSenderOfCase
	
	
	public HL7_Value getFirstSenderOfCaseObject() {
		return firstSenderOfCase;
	} // getFirstSenderOfCaseObject
	
	
	/**
	 * Unlike getDocsAvailableStatus, this returns a boolean. It is true once
	 * listOtherCaseIdentifiers holds at least one entry, and false after
	 * deleteAllOtherCaseIdentifiers.
	 */
	public boolean getOtherCaseIDsStatus() {
		boolean mResult = false;
		
		if (listOtherCaseIdentifiers.size() > 0) {
			mResult = true;
		} // if
		
		return mResult;
	} // getOtherCaseIDsStatus
	
	
	public void setReportNullAmend(String aReportNullAmend) {
		reportNullAmend.setValue(aReportNullAmend);
	} // setReportNullAmend
	
	
	public String getReportNullAmend() {
		return reportNullAmend.getValue();
	} // getReportNullAmend
	
	
	public HL7_Value getReportNullAmendObject() {
		return reportNullAmend;
	} // getReportNullAmendObject
	
	
	public void setReportNullAmendReason(String aReportNullAmendReason) {
		reportNullAmendReason.setValue(aReportNullAmendReason);
	} // setReportNullAmendReason
	
	
	public String getReportNullAmendReason() {
		return reportNullAmendReason.getValue();
	} // getReportNullAmendReason
	
	
	public HL7_Value getReportNullAmendReasonObject() {
		return reportNullAmendReason;
	} // getReportNullAmendReasonObject

	
	/**
	 * Appends without checking for null or duplicates, so the same file added twice counts twice
	 * in getItemSenderDocumentCount.
	 */
	public void addItemSenderDocument(HL7_File aSenderDocument) {
		listSenderDocuments.add(aSenderDocument);
	} // addItemSenderDocument
	
	
	public int getItemSenderDocumentCount() {
		return listSenderDocuments.size();
	} // getItemSenderDocumentCount
	
	
	/**
	 * An index at or past the count returns null instead of throwing. With two documents, index 2
	 * gives null.
	 */
	public HL7_File getItemSenderDocument(int aIndex) {
		HL7_File mResult = null;
		
		if (aIndex < listSenderDocuments.size()) {
			mResult = (HL7_File) listSenderDocuments.get(aIndex);
		} // if
		
		return mResult;
	} // getItemSenderDocument
	
	
	/**
	 * An index at or past the count is ignored. A removal shifts later entries down, so the entry
	 * at index 2 moves to 1.
	 */
	public void deleteItemSenderDocument(int aIndex) {
		if (aIndex < listSenderDocuments.size()) {
			listSenderDocuments.remove(aIndex);
		} // if
	} // deleteItemSenderDocument

	
	/**
	 * Empties the list in place, so getDocsAvailableStatus turns "false".
	 */
	public void deleteAllSenderDocuments() {
		listSenderDocuments.clear();
	} // deleteAllSenderDocuments
	
	
	/**
	 * Appends as given. One entry is enough to make getOtherCaseIDsStatus true.
	 */
	public void addItemOtherCaseIdentifiers(ICSR_IdentifyOtherCase aOtherCaseIdentifiers) {
		listOtherCaseIdentifiers.add(aOtherCaseIdentifiers);
	} // addItemOtherCaseIdentifiers
	
	
	public int getItemOtherCaseIdentifiersCount() {
		return listOtherCaseIdentifiers.size();
	} // getItemOtherCaseIdentifiersCount

	
	/**
	 * Follows the same bounds rule as getItemSenderDocument: null at or past the count.
	 */
	public ICSR_IdentifyOtherCase getItemOtherCaseIdentifiers(int aIndex) {
		ICSR_IdentifyOtherCase mResult = null;
		
		if (aIndex < listOtherCaseIdentifiers.size()) {
			mResult = (ICSR_IdentifyOtherCase)listOtherCaseIdentifiers.get(aIndex);
		} // if
		
		return mResult;
	} // getItemOtherCaseIdentifiers
	
	
	/**
	 * An out-of-range index does nothing. Later entries move down by one.
	 */
	public void deleteItemOtherCaseIdentifiers(int aIndex) {
		if (aIndex < listOtherCaseIdentifiers.size()) {
			listOtherCaseIdentifiers.remove(aIndex);
		} // if
	} // deleteItemOtherCaseIdentifiers

	
	/**
	 * Empties the list in place, so getOtherCaseIDsStatus returns false afterwards.
	 */
	public void deleteAllOtherCaseIdentifiers() {
		listOtherCaseIdentifiers.clear();
	} // deleteAllOtherCaseIdentifiers
	
	
	/**
	 * Linked reports are kept as plain HL7_Value objects, stored by reference.
	 */
	public void addItemLinkedReports(HL7_Value aLinkedReports) {
		listLinkedReports.add(aLinkedReports);
	} // addItemLinkedReports
	
	
	public int getItemLinkedReportsCount() {
		return listLinkedReports.size();
	} // getItemLinkedReportsCount
	
	
	/**
	 * Returns null for an index at or past the count.
	 */
	public HL7_Value getItemLinkedReports(int aIndex) {
		HL7_Value mResult = null;
		
		if (aIndex < listLinkedReports.size()) {
			mResult = (HL7_Value) listLinkedReports.get(aIndex);
		} // if
		
		return mResult;
	} // getItemLinkedReports
	
	
	/**
	 * An out-of-range index is ignored. Later entries shift down after a removal.
	 */
	public void deleteItemLinkedReports(int aIndex) {
		if (aIndex < listLinkedReports.size()) {
			listLinkedReports.remove(aIndex);
		} // if
	} // deleteItemLinkedReports

	
	public void deleteAllLinkedReports() {
		listLinkedReports.clear();
	} // deleteAllLinkedReports

} // ICSR_Identify
