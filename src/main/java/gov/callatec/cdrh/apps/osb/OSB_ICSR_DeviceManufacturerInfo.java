/*
 * Holds the device-manufacturer part of a report as a mutable record. Single values sit in
 * HL7_Value holders, and repeating entries sit in raw ArrayLists. clear() runs from the
 * constructor and creates a new holder or list for every field, so no accessor meets a null field.
 * Most single values have a String setter and getter that go through setValue and getValue, plus
 * an ...Object getter that hands out the holder itself. Most lists have add, count, bounds-checked
 * item lookup, a live-list getter, and delete by index or all; the impact and component lists have
 * only live-list getters.
 */
package gov.callatec.cdrh.apps.osb;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

import java.util.ArrayList;

public class OSB_ICSR_DeviceManufacturerInfo
{

	private HL7_Value codeReportableEventType;
	/**
	 * Follow-up entries. The add method takes only OSB_ICSR_ListItem, and the item getter casts
	 * back to that type, so anything else put in through the live list makes that getter throw
	 * ClassCastException.
	 */
	private ArrayList listFollowUp;
	private HL7_Value codeDeviceEvaluatedByManufacturer;
	private HL7_Value codeNotEvaluatedExplanation;
	private HL7_Value codeEvaluationSummaryAttached;
	private HL7_Value codeNotReturnedToManufacturer;
	private HL7_Value dateDeviceManufactured;
	private HL7_Value codeLabeledForSingleUse;

	private ArrayList listEventProblemPatient;// patient problem event
	private ArrayList listEventProblemDevice; // device problem event
	
	/**
	 * Two getters, getListRelatedReportNumbersList and getRelatedReportsList, return this same
	 * list object.
	 */
	private ArrayList listRelatedReports;
	/**
	 * Two getters, getListSecondaryUDIList and getSecondaryUDIList, return this same list object.
	 */
	private ArrayList listSecondaryUDI;

	private ArrayList listEvaluationMethod;
	private ArrayList listEvaluationResults;
	private ArrayList listEvaluationConclusion;
	private ArrayList listRemedialActionInitiated;
	/**
	 * Impact and component entries have no add or delete methods; callers change them only through
	 * the list their getter returns.
	 */
	private ArrayList listEvaluationImpact;
	private ArrayList listEvaluationComponent;
	
	private HL7_Value codeDeviceUsage;
	private HL7_Value correctionRemovalReportingNumber;
	
	private HL7_Value additionalNarrativeTextFiles;
	
	private ArrayList listAdditionalNarrativeType;
	
	/**
	 * Holds OSB_ICSR_File entries rather than list items, and getListFilesItem casts to that type.
	 */
	private ArrayList listFiles;
	
	private HL7_Value otherRemedialActionText;
	
	private HL7_Value summaryReport;
	/**
	 * Text form of a count; getSummarizedEventNumber parses it again on each call.
	 */
	private HL7_Value summarizedEventNo;
	

public OSB_ICSR_DeviceManufacturerInfo()
{
	clear();	
}

/**
 * Resets by replacing rather than emptying: each field gets a new holder or list. Holders or lists
 * that callers fetched earlier are left untouched but detached, so later edits to them no longer
 * reach this record.
 */
public void clear()
{
	// Instancing here prevents having to do null checks
	codeReportableEventType = new HL7_Value();
	listFollowUp = new ArrayList();
	
	codeDeviceEvaluatedByManufacturer = new HL7_Value();
	codeNotEvaluatedExplanation = new HL7_Value();
	codeEvaluationSummaryAttached = new HL7_Value();
	codeNotReturnedToManufacturer = new HL7_Value();
	dateDeviceManufactured = new HL7_Value();
	codeLabeledForSingleUse = new HL7_Value();
	listEventProblemPatient = new ArrayList();	
	listEventProblemDevice = new ArrayList();
	
	listEvaluationMethod = new ArrayList();
	listEvaluationResults = new ArrayList();
	listEvaluationConclusion = new ArrayList();
	listRemedialActionInitiated = new ArrayList();
	
	codeDeviceUsage = new HL7_Value();
	correctionRemovalReportingNumber = new HL7_Value();
	additionalNarrativeTextFiles = new HL7_Value();
	
	listAdditionalNarrativeType = new ArrayList();
	
	listFiles = new ArrayList();
	
	otherRemedialActionText = new HL7_Value();
	
	summaryReport = new HL7_Value ();
	summarizedEventNo = new HL7_Value();
	
	listEvaluationImpact = new ArrayList();
	listEvaluationComponent = new ArrayList();
	
	listRelatedReports = new ArrayList();
	listSecondaryUDI = new ArrayList();
	

}

public void setCodeReportableEventType(String codeReportableEventType)
{
	// Writes into the existing holder, so a reference obtained earlier from
	// getCodeReportableEventTypeObject sees the new value, as long as clear() has not run in
	// between.
	this.codeReportableEventType.setValue(codeReportableEventType);
}

/**
 * Returns the held object itself, not a copy; changing it changes this record's value.
 */
public HL7_Value getCodeReportableEventTypeObject()
{
	return this.codeReportableEventType;
}
public String getCodeReportableEventType()
{
	return this.codeReportableEventType.getValue();
}

public void setCodeDeviceEvaluatedByManufacturer(String codeDeviceEvaluatedByManufacturer)
{
	this.codeDeviceEvaluatedByManufacturer.setValue(codeDeviceEvaluatedByManufacturer);
}

public HL7_Value getCodeDeviceEvaluatedByManufacturerObject()
{
	return this.codeDeviceEvaluatedByManufacturer;
}
public String getCodeDeviceEvaluatedByManufacturer()
{
	return this.codeDeviceEvaluatedByManufacturer.getValue();
}

public void setCodeNotEvaluatedExplanation(String codeNotEvaluatedExplanation)
{
	this.codeNotEvaluatedExplanation.setValue(codeNotEvaluatedExplanation);
}

public HL7_Value getCodeNotEvaluatedExplanationObject()
{
	return this.codeNotEvaluatedExplanation;
}
public String getCodeNotEvaluatedExplanation()
{
	return this.codeNotEvaluatedExplanation.getValue();
}

public void setCodeEvaluationSummaryAttached(String codeEvaluationSummaryAttached)
{
	this.codeEvaluationSummaryAttached.setValue(codeEvaluationSummaryAttached);
}

public HL7_Value getCodeEvaluationSummaryAttachedObject()
{
	return this.codeEvaluationSummaryAttached;
}
public String getCodeEvaluationSummaryAttached()
{
	return this.codeEvaluationSummaryAttached.getValue();
}

public void setCodeNotReturnedToManufacturer(String codeNotReturnedToManufacturer)
{
	this.codeNotReturnedToManufacturer.setValue(codeNotReturnedToManufacturer);
}

public HL7_Value getCodeNotReturnedToManufacturerObject()
{
	return this.codeNotReturnedToManufacturer;
}
public String getCodeNotReturnedToManufacturer()
{
	return this.codeNotReturnedToManufacturer.getValue();
}

public void setDateDeviceManufactured(String dateDeviceManufactured)
{
	this.dateDeviceManufactured.setValue(dateDeviceManufactured);
}

public HL7_Value getDateDeviceManufacturedObject()
{
	return this.dateDeviceManufactured;
}
public String getDateDeviceManufactured()
{
	return this.dateDeviceManufactured.getValue();
}

public void setCodeLabeledForSingleUse(String codeLabeledForSingleUse)
{
	this.codeLabeledForSingleUse.setValue(codeLabeledForSingleUse);
}

public HL7_Value getCodeLabeledForSingleUseObject()
{
	return this.codeLabeledForSingleUse;
}
public String getCodeLabeledForSingleUse()
{
	return this.codeLabeledForSingleUse.getValue();
}

public void setCodeDeviceUsage(String codeDeviceUsage)
{
	this.codeDeviceUsage.setValue(codeDeviceUsage);
}
public String getCodeDeviceUsage()
{
	return this.codeDeviceUsage.getValue();
}
public HL7_Value getCodeDeviceUsagObject()
{
	return this.codeDeviceUsage;
}

public void setCorrectionRemovalReportingNumber(String correctionRemovalReportingNumber)
{
	this.correctionRemovalReportingNumber.setValue(correctionRemovalReportingNumber);
}
public String getCorrectionRemovalReportingNumber()
{
	return this.correctionRemovalReportingNumber.getValue();
}
public HL7_Value getCorrectionRemovalReportingNumberObject()
{
	return this.correctionRemovalReportingNumber;
}

public void setAdditionalNarrativeTextFiles (String additionalNarrativeTextFiles)
{
	this.additionalNarrativeTextFiles.setValue(additionalNarrativeTextFiles);
}
public String getAdditionalNarrativeTextFiles()
{
	return this.additionalNarrativeTextFiles.getValue();
}
public HL7_Value getAdditionalNarrativeTextFilesObject()
{
	return this.additionalNarrativeTextFiles;
}

/**
 * Appends in call order. Null and duplicate entries are stored as given, since ArrayList accepts
 * both.
 */
public void addListFollowUp(OSB_ICSR_ListItem aListFollowUp)
{
	this.listFollowUp.add(aListFollowUp);	
}

public int getListFollowUpCount()
{
	return this.listFollowUp.size();
}

/**
 * Returns null when aIndex is at or past the end; with two items, index 2 gives null. The check
 * covers only the upper end, so a negative index reaches ArrayList.get and throws
 * IndexOutOfBoundsException.
 */
public OSB_ICSR_ListItem getListFollowUpItem(int aIndex)
{
	OSB_ICSR_ListItem mResult = null;
	
	if (aIndex < this.listFollowUp.size())
		mResult = (OSB_ICSR_ListItem) this.listFollowUp.get(aIndex);
	
	return mResult;	
}

/**
 * Returns the live list, not a copy. Adds or removes on it change this record and skip the typed
 * add method.
 */
public ArrayList getListFollowUpList()
{
	return this.listFollowUp;
}

/**
 * Returns the same object as getRelatedReportsList.
 */
public ArrayList getListRelatedReportNumbersList()
{
	return this.listRelatedReports;
}

/**
 * Returns the same object as getSecondaryUDIList.
 */
public ArrayList getListSecondaryUDIList()
{
	return this.listSecondaryUDI;
}

/**
 * Indexes at or past the size are ignored without error. Removal shifts later entries down: with
 * items at 0, 1 and 2, deleting 1 moves the old index 2 to index 1. Deleting several entries by
 * index in one pass therefore has to go from the highest index down.
 */
public void deleteItemFollowup(int aIndex)
{
	if (aIndex < this.listFollowUp.size())
		this.listFollowUp.remove(aIndex); 
}

public void deleteAllFollowup()
{
	this.listFollowUp.clear();
}

public void addListEventProblemPatient(OSB_ICSR_ListItem alistEventProblemPatient)
{
	this.listEventProblemPatient.add(alistEventProblemPatient);
	
}

public void addListEventProblemDevice(OSB_ICSR_ListItem alistEventProblemDevice)
{
	this.listEventProblemDevice.add(alistEventProblemDevice);
}

public void addListRelatedReports(OSB_ICSR_ListItem alistRelatedReports)
{
	this.listRelatedReports.add(alistRelatedReports);
}

public void addListSecondaryUDI(OSB_ICSR_ListItem alistSecondaryUDI)
{
	this.listSecondaryUDI.add(alistSecondaryUDI);
}

public int getListEventProblemPatientCount()	// Patient
{
	return this.listEventProblemPatient.size();
}

public int getListEventProblemDeviceCount()	// Device
{
	return this.listEventProblemDevice.size();
}

public int getListRelatedReportsCount()	// Related Reports
{
	return this.listRelatedReports.size();
}

public int getListSecondaryUDICount()	// Secondary UDI
{
	return this.listSecondaryUDI.size();
}

/**
 * Uses the same lookup rule as getListFollowUpItem: null at or past the end, and a negative index
 * throws.
 */
public OSB_ICSR_ListItem getListEventProblemPatientItem(int aIndex)
{
	OSB_ICSR_ListItem mResult = null;
	
	if (aIndex < this.listEventProblemPatient.size())
		mResult = (OSB_ICSR_ListItem) this.listEventProblemPatient.get(aIndex);
	
	return mResult;
}

public OSB_ICSR_ListItem getListEventProblemDeviceItem(int aIndex)
{
	OSB_ICSR_ListItem mResult = null;

	if (aIndex < this.listEventProblemDevice.size())
		mResult = (OSB_ICSR_ListItem) this.listEventProblemDevice.get(aIndex);

	return mResult;
}


public OSB_ICSR_ListItem getListRelatedReportsItem(int aIndex)
{
	OSB_ICSR_ListItem mResult = null;

	if (aIndex < this.listRelatedReports.size())
		mResult = (OSB_ICSR_ListItem) this.listRelatedReports.get(aIndex);

	return mResult;
}

public OSB_ICSR_ListItem getListSecondaryUDIItem(int aIndex)
{
	OSB_ICSR_ListItem mResult = null;

	if (aIndex < this.listSecondaryUDI.size())
		mResult = (OSB_ICSR_ListItem) this.listSecondaryUDI.get(aIndex);

	return mResult;
}

public ArrayList getListEventProblemPatientList()	// Patient Problem list
{
	return this.listEventProblemPatient;
}


public ArrayList getListEventProblemDeviceList()	// Device Problem List
{
	return this.listEventProblemDevice;
}

public ArrayList getRelatedReportsList()	// Related Reports List
{
	return this.listRelatedReports;
}

public ArrayList getSecondaryUDIList()	// UDI List
{
	return this.listSecondaryUDI;
}

/**
 * Uses the same rule as deleteItemFollowup: too-high indexes are ignored and later entries shift
 * down.
 */
public void deleteItemListEventProblemPatient(int aIndex)
{
	if (aIndex < this.listEventProblemPatient.size())
		this.listEventProblemPatient.remove(aIndex);
}

public void deleteItemListEventProblemDevice(int aIndex)
{
	if (aIndex < this.listEventProblemDevice.size())
		this.listEventProblemDevice.remove(aIndex);
}

public void deleteItemRelatedReports(int aIndex)
{
	if (aIndex < this.listRelatedReports.size())
		this.listRelatedReports.remove(aIndex);
}

public void deleteItemSecondaryUDI(int aIndex)
{
	if (aIndex < this.listSecondaryUDI.size())
		this.listSecondaryUDI.remove(aIndex);
}

public void deleteAllListEventProblemPatient()
{
	this.listEventProblemPatient.clear();
}

public void deleteAllListEventProblemDevice()
{
	this.listEventProblemDevice.clear();
}

public void deleteAllListRelatedReports()
{
	this.listRelatedReports.clear();
}

public void deleteAllListSecondaryUDI()
{
	this.listSecondaryUDI.clear();
}


// *******
// EVALUATION

public void addListEvaluationMethod(OSB_ICSR_ListItem alistEvaluationMethod)
{
	// Same add rule as addListFollowUp: entries are appended in call order, with nulls and
	// duplicates kept.
	this.listEvaluationMethod.add(alistEvaluationMethod);	
}

public int getListEvaluationMethodCount()
{
	return this.listEvaluationMethod.size();
}

/**
 * Returns null at or past the end of the method list; a negative index throws.
 */
public OSB_ICSR_ListItem getListEvaluationMethodItem(int aIndex)
{
	OSB_ICSR_ListItem mResult = null;
	
	if (aIndex < this.listEvaluationMethod.size())
		mResult = (OSB_ICSR_ListItem) this.listEvaluationMethod.get(aIndex);
	
	return mResult;	
}

public ArrayList getListEvaluationMethodList()
{
	return this.listEvaluationMethod;
}

public void deleteItemListEvaluationMethod(int aIndex)
{
	if (aIndex < this.listEvaluationMethod.size())
		this.listEvaluationMethod.remove(aIndex);
}

public void deleteAllListEvaluationMethod()
{
	this.listEvaluationMethod.clear();
}

////Results
public void addListEvaluationResults(OSB_ICSR_ListItem alistEvaluationResults)
{
	this.listEvaluationResults.add(alistEvaluationResults);	
}

public int getListEvaluationResultsCount()
{
	return this.listEvaluationResults.size();
}

/**
 * Returns null past the end of the results list, the same as the other item getters.
 */
public OSB_ICSR_ListItem getListEvaluationResultItem(int aIndex)
{
	OSB_ICSR_ListItem mResult = null;
	
	if (aIndex < this.listEvaluationResults.size())
		mResult = (OSB_ICSR_ListItem) this.listEvaluationResults.get(aIndex);
	
	return mResult;	
}

public ArrayList getListEvaluationResultsList()
{
	return this.listEvaluationResults;	
}

/**
 * Same shifting and out-of-range rule as the other index deletes.
 */
public void deleteItemListEvaluationResults(int aIndex)
{
	if (aIndex < this.listEvaluationResults.size())
		this.listEvaluationResults.remove(aIndex);		
}

public void deleteAllListEvaluationResults()
{
	this.listEvaluationResults.clear();	
}

// Conclusion
public void addListEvaluationConclusion(OSB_ICSR_ListItem alistEvaluationConclusion)
{
	this.listEvaluationConclusion.add(alistEvaluationConclusion);	
}

public int getListEvaluationConclusionCount()
{
	return this.listEvaluationConclusion.size();
}

public OSB_ICSR_ListItem getListEvaluationConclusionItem(int aIndex)
{
	OSB_ICSR_ListItem mResult = null;
	
	if (aIndex < this.listEvaluationConclusion.size())
		mResult = (OSB_ICSR_ListItem) this.listEvaluationConclusion.get(aIndex);
	
	return mResult;	
}

public ArrayList getListEvaluationConclusionList()
{
	return this.listEvaluationConclusion;
}

public void deleteItemListEvaluationConclusion(int aIndex)
{
	if (aIndex < this.listEvaluationConclusion.size())
		this.listEvaluationConclusion.remove(aIndex);
}

public void deleteAllListEvaluationConclusion()
{
	this.listEvaluationConclusion.clear();
}

// Remedial action initiated
public void addListRemedialActionInitiated(OSB_ICSR_ListItem alistRemedialActionInitiated)
{
	this.listRemedialActionInitiated.add(alistRemedialActionInitiated);
}

public int getListRemedialActionInitiatedCount()
{
	return this.listRemedialActionInitiated.size();
}

/**
 * Uses the same null-past-end lookup as the other list item getters.
 */
public OSB_ICSR_ListItem getListRemedialActionInitiatedItem(int aIndex)
{
	OSB_ICSR_ListItem mResult = null;
	
	if (aIndex < this.listRemedialActionInitiated.size())
		mResult = (OSB_ICSR_ListItem) this.listRemedialActionInitiated.get(aIndex);
	
	return mResult;
}

public ArrayList getListRemedialActionInitiatedList()
{
	return this.listRemedialActionInitiated;
}

public void deleteItemListRemedialActionInitiated(int aIndex)
{
	if (aIndex < this.listRemedialActionInitiated.size())
		this.listRemedialActionInitiated.remove(aIndex);
}

public void deleteAllListRemedialActionInitiated()
{
	this.listRemedialActionInitiated.clear();
}

// Additional Narrative Type
public void addListAdditionalNarrativeType(OSB_ICSR_ListItem alistAdditionalNarrativeType)
{
    // Appends narrative-type entries in call order.
    this.listAdditionalNarrativeType.add(alistAdditionalNarrativeType);
}

public int getListAdditionalNarrativeTypeCount()
{
    return this.listAdditionalNarrativeType.size();
}

public OSB_ICSR_ListItem getListAdditionalNarrativeTypeItem(int aIndex)
{
    OSB_ICSR_ListItem mResult = null;
    
    if (aIndex < this.listAdditionalNarrativeType.size())
        mResult = (OSB_ICSR_ListItem) this.listAdditionalNarrativeType.get(aIndex);
    
    return mResult;
}

public ArrayList getListAdditionalNarrativeTypeList()
{
    return this.listAdditionalNarrativeType;
}

public void deleteItemListAdditionalNarrativeType(int aIndex)
{
    if (aIndex < this.listAdditionalNarrativeType.size())
    this.listAdditionalNarrativeType.remove(aIndex);
}

public void deleteAllListAdditionalNarrativeType()
{
    this.listAdditionalNarrativeType.clear();
}

public void addListFiles(OSB_ICSR_File alistFiles)
{
    // Takes OSB_ICSR_File, not OSB_ICSR_ListItem, unlike the other add methods.
    this.listFiles.add(alistFiles);
}

public int getListFilesCount()
{
    return this.listFiles.size();
}

/**
 * Returns null at or past the end, as the other item getters do, but casts to OSB_ICSR_File.
 */
public OSB_ICSR_File getListFilesItem(int aIndex)
{
    OSB_ICSR_File mResult = null;
    
    if (aIndex < this.listFiles.size())
        mResult = (OSB_ICSR_File) this.listFiles.get(aIndex);
    
    return mResult;
}

public ArrayList getListFilesList()
{
    return this.listFiles;
}

/**
 * Too-high indexes are ignored, and later files shift down one place.
 */
public void deleteItemListFiles(int aIndex)
{
    if (aIndex < this.listFiles.size())
    this.listFiles.remove(aIndex);
}

public void deleteAllListFiles()
{
    this.listFiles.clear();
}

public void setOtherRemedialActionText(String otherRemedialActionText)
{
    // Writes through the existing holder, so the object from getOtherRemedialActionTextObject
    // reflects the change.
    this.otherRemedialActionText.setValue(otherRemedialActionText);
}

public HL7_Value getOtherRemedialActionTextObject()
{
    return this.otherRemedialActionText;
}

public String getOtherRemedialActionText()
{
    return this.otherRemedialActionText.getValue();
}

/**
 * No setter exists for this field; callers fill it through the returned HL7_Value.
 */
public HL7_Value getSummaryReport()
{
    return this.summaryReport;
}

/**
 * Returns the holder rather than its text, because there is no String getter or setter for it;
 * getSummarizedEventNumber gives the parsed form.
 */
public HL7_Value getSummarizedEventNo()
{
    return this.summarizedEventNo;
}

/**
 * Parses the stored text on every call. "12" gives 12, while text that Integer.parseInt rejects,
 * such as "12a", null or "3000000000" (past int range), gives null instead of throwing, so callers
 * must check for null.
 */
public Integer getSummarizedEventNumber()
{
    Integer numEvents = null;
   
    try
    {
    	numEvents = Integer.parseInt(this.summarizedEventNo.getValue());
    }
    catch (NumberFormatException e)
    {
    	numEvents = null;
    }
    
    return numEvents;
}


/**
 * Returns the live list. This getter and getListEvaluationComponent are the only way to change
 * these two lists.
 */
public ArrayList getListEvaluationImpact()

{
	return listEvaluationImpact;
}
public ArrayList getListEvaluationComponent()
{
	return listEvaluationComponent;
}

}
