/*
 * Holds one whole report. It has four message header strings; six sub-records for identification,
 * primary source, sender, patient, summary and study; and six lists for literature references,
 * reaction events, drugs, drug-reaction matrices, vaccinations within four weeks and other
 * persons. The sub-records have only getters, so callers fill them through the returned objects.
 * The lists follow the same add, count, get, delete and delete-all pattern as ICSR_Identify.
 * getFileReferenceList combines the identification sender documents with this record's literature
 * references to collect each file that has a path.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_File;
import gov.callatec.cdrh.apps.hl7.HL7_UtilDate;

import java.util.ArrayList;
import java.util.Date;

public class ICSR_Item {
	/**
	 * The header fields are plain Strings, not HL7_Value. clear() sets them to "", so they read as
	 * empty until a setter runs.
	 */
	private String messageID;
	private String messageSenderID;
	private String messageReceiverID;
	private String messageTransmissionDate; // Unknow format must be yyyyMMddHHmmssZ
	/**
	 * No setters exist for the sub-records, so only clear() replaces them.
	 */
	private ICSR_Identify itemIdentify;
	private ICSR_PrimarySource itemPrimarySource;
	private ICSR_Sender itemSender;
	private ICSR_Patient itemPatient;
	private ICSR_SummaryInfo itemSummaryInfo;
	private ICSR_Study itemStudy;
	
	/**
	 * Raw lists. Only the typed addItem... methods fill them, and that keeps the casts in the
	 * getters valid.
	 */
	private ArrayList listLiteratureReference;
	private ArrayList listReactionEvent;
	private ArrayList listDrug;
	private ArrayList listDrugReactionMatrix;
	private ArrayList listVaccinationWithinFourWeeks;
	private ArrayList listOtherPerson;
	
	
	public ICSR_Item() {
		clear();
	} // constructor
	
	
	/**
	 * Creates new sub-records and lists. Objects a caller got earlier from getItemIdentify or the
	 * other getters are cut off from this item.
	 */
	public void clear() {
		messageID = "";
		messageSenderID = "";
		messageReceiverID = "";
		messageTransmissionDate = ""; // Unknow format must be yyyyMMddHHmmssZ
		itemIdentify = new ICSR_Identify();
		itemPrimarySource = new ICSR_PrimarySource();
		itemSender = new ICSR_Sender();
		itemPatient = new ICSR_Patient();
		itemSummaryInfo = new ICSR_SummaryInfo();
		itemStudy = new ICSR_Study();
		
		listLiteratureReference = new ArrayList();
		listReactionEvent = new ArrayList();
		listDrug = new ArrayList();
		listDrugReactionMatrix = new ArrayList();
		listVaccinationWithinFourWeeks = new ArrayList();
		listOtherPerson = new ArrayList();
		
	} // clear
	
	
	public void setMessageID(String aMessageID) {
		messageID = aMessageID;
	} // setMessageID
	
	
	public String getMessageID() {
		return messageID;
	} // getMessageID

	
	public void setMessageSenderID(String aMessageSenderID) {
		messageSenderID = aMessageSenderID;
	} // setMessageSenderID
	
	
	public String getMessageSenderID() {
		return messageSenderID;
	} // getMessageSenderID
	
	
	public void setMessageReceiverID(String aMessageReceiverID) {
		messageReceiverID = aMessageReceiverID;
	} // setMessageReceiverID
	
	
	public String getMessageReceiverID() {
		return messageReceiverID;
	} // getMessageReceiverID
	
	
	/**
	 * Stores the text exactly as given, with no check against the timestamp pattern.
	 */
	public void setMessageTransmissionDate(String aMessageTransmissionDate) {
		messageTransmissionDate = aMessageTransmissionDate;
	} // setMessageTransmissionDate
	
	
	/**
	 * Formats through HL7_UtilDate with the pattern "yyyyMMddHHmmssZ". This pattern has time and
	 * zone fields, unlike the day-only dates in ICSR_Identify.
	 */
	public void setMessageTransmissionDate(Date aMessageTransmissionDate) {
		messageTransmissionDate = HL7_UtilDate.convertDateTimeToString(aMessageTransmissionDate, "yyyyMMddHHmmssZ"); // Unknow format must be yyyyMMddHHmmssZ
	} // setMessageTransmissionDate
	
	
	public String getMessageTransmissionDate() {
		return messageTransmissionDate;
	} // getMessageTransmissionDate
	
	
	/**
	 * Returns the live sub-record. This is the only way to set its fields and its sender
	 * documents.
	 */
	public ICSR_Identify getItemIdentify() {
		return itemIdentify;
	} // getItemIdentify
	
	
	public ICSR_PrimarySource getItemPrimarySource() {
		return itemPrimarySource;
	} // getItemPrimarySource
	
	
	public ICSR_Sender getItemSender() {
		return itemSender;
	} // getItemSender
	
	
	public ICSR_Patient getItemPatient() {
		return itemPatient;
	} // getItemPatient
	
	
	public ICSR_SummaryInfo getItemSummaryInfo() {
		return itemSummaryInfo;
	} // getItemSummaryInfo
	
	
	public ICSR_Study getItemStudy() {
		return itemStudy;
	} // getItemStudy
	
	
	/**
	 * Appends as given, including null. getFileReferenceList later skips null entries and entries
	 * with an empty path.
	 */
	public void addItemLiteratureReference(HL7_File aLiteratureReference) {
		listLiteratureReference.add(aLiteratureReference);
	} // addItemLiteratureReference
	
	
	public int getItemLiteratureReferenceCount() {
		return listLiteratureReference.size();
	} // getItemLiteratureReferenceCount
	
	
	/**
	 * Returns null for an index at or past the count.
	 */
	public HL7_File getItemLiteratureReference(int aIndex) {
		HL7_File mResult = null;
		
		if (aIndex < listLiteratureReference.size()) {
			mResult = (HL7_File) listLiteratureReference.get(aIndex);
		} // if
		
		return mResult;
	} // getItemLiteratureReference
	
	
	/**
	 * An out-of-range index is ignored. A removal shifts later entries down by one.
	 */
	public void deleteItemLiteratureReference(int aIndex) {
		if (aIndex < listLiteratureReference.size()) {
			listLiteratureReference.remove(aIndex);
		} // if
	} // deleteItemLiteratureReference

	
	public void deleteAllLiteratureReferences() {
		listLiteratureReference.clear();
	} // deleteAllLiteratureReferences
	
	
	/**
	 * Appends by reference without checking for duplicates.
	 */
	public void addItemReactionEvent(ICSR_ReactionEvent aReactionEvent) {
		listReactionEvent.add(aReactionEvent);
	} // addItemReactionEvent
	
	
	public int getItemReactionEventCount() {
		return listReactionEvent.size();
	} // getItemReactionEventCount
	
	
	/**
	 * Returns null for an index at or past the count.
	 */
	public ICSR_ReactionEvent getItemReactionEvent(int aIndex) {
		ICSR_ReactionEvent mResult = null;
		
		if (aIndex < listReactionEvent.size()) {
			mResult = (ICSR_ReactionEvent) listReactionEvent.get(aIndex);
		} // if
		
		return mResult;
	} // getItemReactionEvent
	
	
	/**
	 * Out-of-range indexes do nothing. Later entries shift down.
	 */
	public void deleteItemReactionEvent(int aIndex) {
		if (aIndex < listReactionEvent.size()) {
			listReactionEvent.remove(aIndex);
		} // if
	} // deleteItemReactionEvent

	
	public void deleteAllReactionEvents() {
		listReactionEvent.clear();
	} // deleteAllReactionEvents
	
	
	/**
	 * Appends by reference. The list keeps insertion order, and that order is the index order of
	 * getItemDrug.
	 */
	public void addItemDrug(ICSR_Drug aDrug) {
		listDrug.add(aDrug);
	} // addItemDrug
	
	
	public int getItemDrugCount() {
		return listDrug.size();
	} // getItemDrugCount
	
	
	/**
	 * Returns null for an index at or past the count.
	 */
	public ICSR_Drug getItemDrug(int aIndex) {
		ICSR_Drug mResult = null;
		
		if (aIndex < listDrug.size()) {
			mResult = (ICSR_Drug) listDrug.get(aIndex);
		} // if
		
		return mResult;
	} // getItemDrug
	
	
	/**
	 * Out-of-range indexes do nothing. Later drugs shift down by one.
	 */
	public void deleteItemDrug(int aIndex) {
		if (aIndex < listDrug.size()) {
			listDrug.remove(aIndex);
		} // if
	} // deleteItemDrug

	
	public void deleteAllDrugs() {
		listDrug.clear();
	} // deleteAllDrugs
	
	
	/**
	 * Appends by reference. This list is separate from listDrug and listReactionEvent and is not
	 * cross-checked against them.
	 */
	public void addItemDrugReactionMatrix(ICSR_DrugReactionMatrix aDrugReactionMatrix) {
		listDrugReactionMatrix.add(aDrugReactionMatrix);
	} // addItemDrugReactionMatrix
	
	
	public int getItemDrugReactionMatrixCount() {
		return listDrugReactionMatrix.size();
	} // getItemDrugReactionMatrixCount
	
	
	/**
	 * Returns null for an index at or past the count.
	 */
	public ICSR_DrugReactionMatrix getItemDrugReactionMatrix(int aIndex) {
		ICSR_DrugReactionMatrix mResult = null;
		
		if (aIndex < listDrugReactionMatrix.size()) {
			mResult = (ICSR_DrugReactionMatrix) listDrugReactionMatrix.get(aIndex);
		} // if
		
		return mResult;
	} // getItemDrugReactionMatrix
	
	
	/**
	 * An out-of-range index is ignored. Later entries shift down.
	 */
	public void deleteItemDrugReactionMatrix(int aIndex) {
		if (aIndex < listDrugReactionMatrix.size()) {
			listDrugReactionMatrix.remove(aIndex);
		} // if
	} // deleteItemDrugReactionMatrix
	

	public void deleteAllDrugReactionMatrix() {
		listDrugReactionMatrix.clear();
	} // deleteAllDrugReactionMatrix
	
	
	public void addItemVaccinationWithinFourWeeks(ICSR_VaccinationWithinFourWeeks aVaccinationWithinFourWeeks) {
		listVaccinationWithinFourWeeks.add(aVaccinationWithinFourWeeks);
	} // addItemVaccinationWithinFourWeeks
	
	
	public int getItemVaccinationWithinFourWeeksCount() {
		return listVaccinationWithinFourWeeks.size();
	} // getItemVaccinationWithinFourWeeksCount
	
	
	/**
	 * Returns null for an index at or past the count.
	 */
	public ICSR_VaccinationWithinFourWeeks getItemVaccinationWithinFourWeeks(int aIndex) {
		ICSR_VaccinationWithinFourWeeks mResult = null;
		
		if (aIndex < listVaccinationWithinFourWeeks.size()) {
			mResult = (ICSR_VaccinationWithinFourWeeks)listVaccinationWithinFourWeeks.get(aIndex);
		} // if
		
		return mResult;
	} // getItemVaccinationWithinFourWeeks
	
	
	/**
	 * An out-of-range index is ignored. Later entries shift down.
	 */
	public void deleteItemVaccinationWithinFourWeeks(int aIndex) {
		if (aIndex < listVaccinationWithinFourWeeks.size()) {
			listVaccinationWithinFourWeeks.remove(aIndex);
		} // if
	} // deleteItemVaccinationWithinFourWeeks
	
	
	public void deleteAllVaccinationWithinFourWeeks() {
		listVaccinationWithinFourWeeks.clear();
	} // deleteAllVaccinationWithinFourWeeks


	public void addItemOtherPerson(ICSR_OtherPerson aOtherPerson) {
		listOtherPerson.add(aOtherPerson);
	} // addItemOtherPerson
	
	
	public int getItemOtherPersonCount() {
		return listOtherPerson.size();
	} // getItemOtherPersonCount

	
	/**
	 * Returns null for an index at or past the count.
	 */
	public ICSR_OtherPerson getItemOtherPerson(int aIndex) {
		ICSR_OtherPerson mResult = null;
		
		if (aIndex < listOtherPerson.size()) {
			mResult = (ICSR_OtherPerson) listOtherPerson.get(aIndex);
		} // if
		
		return mResult;
	} // getItemOtherPerson
	
	
	/**
	 * An out-of-range index is ignored. Later entries shift down by one.
	 */
	public void deleteItemOtherPerson(int aIndex) {
		if (aIndex < listOtherPerson.size()) {
			listOtherPerson.remove(aIndex);
		} // if
	} // deleteItemOtherPerson

	
	public void deleteAllOtherPerson() {
		listOtherPerson.clear();
	} // deleteAllOtherPerson

	
	/**
	 * Builds a new list on each call that holds the same HL7_File objects. Sender documents from
	 * the identification section come first, then literature references, each in index order. For
	 * example, sender documents [a, x] with x's path empty and literature [b] give [a, b].
	 * Removing entries from the result leaves both source lists untouched.
	 */
	public ArrayList getFileReferenceList() {
		ArrayList mResult = new ArrayList();
		HL7_File mFileSenderRef;
		HL7_File mFileLiteraturRef;
		
		// Get list files under documents in identification section
		for (int i = 0; i < itemIdentify.getItemSenderDocumentCount(); i ++) {
			mFileSenderRef = itemIdentify.getItemSenderDocument(i);
			// The null test is needed because addItemSenderDocument accepts null and the getter
			// returns it as stored. Files with an empty path are left out.
			if ((mFileSenderRef != null) &&
			    (mFileSenderRef.getFilePathName().length() > 0)) {
				mResult.add(mFileSenderRef);
			} // if
		} // for
		
		// Get list files under literature references
		for (int i = 0; i < getItemLiteratureReferenceCount(); i ++) {
			mFileLiteraturRef = getItemLiteratureReference(i);
			// Applies the same filter to literature references: null entries and empty paths are
			// skipped.
			if ((mFileLiteraturRef != null) &&
			    (mFileLiteraturRef.getFilePathName().length() > 0)) {
				mResult.add(mFileLiteraturRef);
			} // if
		} // for


		return mResult;
	} // getFileReferenceList
	
	
} // ICSR_Item
