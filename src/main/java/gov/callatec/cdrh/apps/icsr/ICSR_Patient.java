/*
 * Holds one patient's data as a mutable in-memory record: a contact, twenty single-valued
 * HL7_Value slots and seven lists of repeated items. Each slot is read or written as a string
 * through its getter and setter, or handed out whole through its ...Object accessor. Each list has
 * the same add, count, indexed get, indexed delete and delete-all methods. The constructor runs
 * clear(), so every field is non-null before any accessor is called. No method validates, converts
 * or cross-checks what it stores.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Contact;
import gov.callatec.cdrh.apps.hl7.HL7_Value;

import java.util.ArrayList;

public class ICSR_Patient {	
	// ***************************************************************************
	// Internalized objects
	// ***************************************************************************
	private HL7_Contact contactInfo;
	/**
	 * These slots are only ever replaced by clear(), never set to null, and every accessor
	 * dereferences them without a check, so a new slot must also be created in clear().
	 */
	private HL7_Value medicalRecordNumberGP;
	private HL7_Value medicalRecordNumberSpecialist;
	private HL7_Value medicalRecordNumberHospital;
	private HL7_Value medicalRecordNumberInvestigation;
	private HL7_Value gender;
	private HL7_Value birthDate;
	private HL7_Value ageGroup;
	private HL7_Value deceasedDate;
	private HL7_Value autopsyStatus;
	private HL7_Value ageTimeOfReaction;
	private HL7_Value ageTimeOfVaccination;
	private HL7_Value foetusGestationPeriod;
	private HL7_Value bodyWeight;
	private HL7_Value height;
	private HL7_Value lastMenstrualDate;
	private HL7_Value ethnicity;
	private HL7_Value militaryStatus;
	private HL7_Value concomitantTherapyGiven;
	private HL7_Value relevantHistoryText;
	private HL7_Value relevantLabProcedureText;
	
	/**
	 * These lists are raw ArrayLists, so element types are kept only by the typed addItem methods
	 * and the casts in the getters. An element of another type added through a ...List getter
	 * makes the matching typed getter throw ClassCastException.
	 */
	private ArrayList listRaceClass;
	private ArrayList listIllnessVaccination;
	private ArrayList listStructuredRelevantHistory;
	private ArrayList listRelevantPastDrugHistory;
	private ArrayList listRelevantLabProcedure;
	private ArrayList listReportedCauseOfDeath;
	private ArrayList listAutopsyCauseOfDeath;

	/**
	 * Constructor 
	 *
	 */	
	public ICSR_Patient() {
		// Without this call every field would start null and the first getter or setter would
		// throw NullPointerException.
		clear();
	}
	
	/**
	 * Clear 
	 * 
	 */
	public void clear() {
		// clear() swaps in new objects instead of emptying the old ones, so a holder or list
		// fetched earlier through an ...Object or ...List getter keeps its old contents and no
		// longer belongs to this patient.
		contactInfo = new HL7_Contact();
	
		medicalRecordNumberGP = new HL7_Value();
		medicalRecordNumberSpecialist = new HL7_Value();
		medicalRecordNumberHospital = new HL7_Value();
		medicalRecordNumberInvestigation = new HL7_Value();
		gender = new HL7_Value();
		birthDate = new HL7_Value();
		deceasedDate = new HL7_Value();
		autopsyStatus = new HL7_Value();
		ageTimeOfReaction = new HL7_Value();
		ageTimeOfVaccination = new HL7_Value();
		ageGroup = new HL7_Value();
		foetusGestationPeriod = new HL7_Value();
		bodyWeight = new HL7_Value();
		height = new HL7_Value();
		lastMenstrualDate = new HL7_Value();
		ethnicity = new HL7_Value();
		militaryStatus = new HL7_Value();
		concomitantTherapyGiven = new HL7_Value();
		relevantHistoryText = new HL7_Value();
		relevantLabProcedureText = new HL7_Value();
		
		// The lists are new instances as well, so a list obtained before clear() still holds its
		// items, while this patient starts with seven empty lists.
		listRaceClass = new ArrayList();
		listIllnessVaccination = new ArrayList();
		listStructuredRelevantHistory = new ArrayList();
		listRelevantPastDrugHistory = new ArrayList();
		listRelevantLabProcedure = new ArrayList();
		listReportedCauseOfDeath = new ArrayList();
		listAutopsyCauseOfDeath = new ArrayList();
	}	
	
	// ***************************************************************************
	// contactInfo object properties
	// ***************************************************************************
	public HL7_Contact getContactInfoObject() {
		// This returns the live contact, not a copy, so edits made through it change this patient
		// directly.
		return contactInfo;
	}
	public boolean getContactInfoExists() {
		// Only the last name decides the result: a contact with other parts filled in but no last
		// name value or null flavor reports false.
		return contactInfo.getLastNameObject().hasValueOrNullFlavor();
	}	
		
	// ***************************************************************************
	// gender object properties
	// ***************************************************************************
	public void setGender(String aGender) {
		// The string is stored as given, so any code system or allowed set of gender values must
		// be enforced by the caller.
		gender.setValue(aGender);
	}
	public String getGender() {
		// The result is whatever the holder reports, so a slot that was never set returns the
		// fresh holder's default from clear().
		return gender.getValue();
	}
	public HL7_Value getGenderObject() {
		// Callers that need more than the plain string use this holder directly, and changes made
		// on it show up in getGender().
		return gender;
	}		
	// ***************************************************************************
	// medicalRecordNumberGP object properties
	// ***************************************************************************
	public void setMedicalRecordNumberGP(String aMedicalRecordNumberGP) {
		// The four record-number slots are independent: setting the GP number leaves the
		// specialist, hospital and investigation numbers as they were.
		medicalRecordNumberGP.setValue(aMedicalRecordNumberGP);
	}
	public String getMedicalRecordNumberGP() {
		return medicalRecordNumberGP.getValue();
	}
	public HL7_Value getMedicalRecordNumberGPObject() {
		return medicalRecordNumberGP;
	}	
	// ***************************************************************************
	// medicalRecordNumberSpecialist object properties
	// ***************************************************************************
	public void setMedicalRecordNumberSpecialist(String aMedicalRecordNumberSpecialist) {
		medicalRecordNumberSpecialist.setValue(aMedicalRecordNumberSpecialist);
	}
	public String getMedicalRecordNumberSpecialist() {
		return medicalRecordNumberSpecialist.getValue();
	}
	public HL7_Value getMedicalRecordNumberSpecialistObject() {
		return medicalRecordNumberSpecialist;
	}	
	// ***************************************************************************
	// medicalRecordNumberHospital object properties
	// ***************************************************************************
	public void setMedicalRecordNumberHospital(String aMedicalRecordNumberHospital) {
		medicalRecordNumberHospital.setValue(aMedicalRecordNumberHospital);
	}
	public String getMedicalRecordNumberHospital() {
		return medicalRecordNumberHospital.getValue();
	}
	public HL7_Value getMedicalRecordNumberHospitalObject() {
		return medicalRecordNumberHospital;
	}	
	// ***************************************************************************
	// medicalRecordNumberInvestigation object properties
	// ***************************************************************************
	public void setMedicalRecordNumberInvestigation(String aMedicalRecordNumberInvestigation) {
		medicalRecordNumberInvestigation.setValue(aMedicalRecordNumberInvestigation);
	}
	public String getMedicalRecordNumberInvestigation() {
		return medicalRecordNumberInvestigation.getValue();
	}
	public HL7_Value getMedicalRecordNumberInvestigationObject() {
		return medicalRecordNumberInvestigation;
	}	
	// ***************************************************************************
	// birthDate object properties
	// ***************************************************************************		
	public void setBirthDate(String aBirthDate) {
		// The date is kept as a string with no parsing, so its format is whatever the caller
		// supplies.
		birthDate.setValue(aBirthDate);
	}
	public String getBirthDate() {
		return birthDate.getValue();
	}
	public HL7_Value getBirthDateObject() {
		return birthDate;
	}
	// ***************************************************************************
	// deceasedDate object properties
	// ***************************************************************************		
	public void setDeceasedDate(String aDeceasedDate) {
		// Nothing ties the deceased date to the autopsy status or the cause-of-death lists; each
		// can be set without the others.
		deceasedDate.setValue(aDeceasedDate);
	}
	public String getDeceasedDate() {
		return deceasedDate.getValue();
	}
	public HL7_Value getDeceasedDateObject() {
		return deceasedDate;
	}	
	// ***************************************************************************
	// autopsyStatus object properties
	// ***************************************************************************		
	public void setAutopsyStatus(String aAutopsyStatus) {
		autopsyStatus.setValue(aAutopsyStatus);
	}
	public String getAutopsyStatus() {
		return autopsyStatus.getValue();
	}
	public HL7_Value getAutopsyStatusObject() {
		return autopsyStatus;
	}	
	// ***************************************************************************
	// ageTimeOfReaction object properties
	// ***************************************************************************		
	public void setAgeTimeOfReaction(String aAgeTimeOfReaction) {
		// Ages are stored as bare strings, so any unit has to travel inside the string or in the
		// holder returned by getAgeTimeOfReactionObject().
		ageTimeOfReaction.setValue(aAgeTimeOfReaction);
	}
	public String getAgeTimeOfReaction() {
		return ageTimeOfReaction.getValue();
	}
	public HL7_Value getAgeTimeOfReactionObject() {
		return ageTimeOfReaction;
	}	
	// ***************************************************************************
	// ageTimeOfVaccination object properties
	// ***************************************************************************		
	public void setAgeTimeOfVaccination(String aAgeTimeOfVaccination) {
		// The age at vaccination is independent of the age at reaction; neither is derived from
		// the birth date.
		ageTimeOfVaccination.setValue(aAgeTimeOfVaccination);
	}
	public String getAgeTimeOfVaccination() {
		return ageTimeOfVaccination.getValue();
	}
	public HL7_Value getAgeTimeOfVaccinationObject() {
		return ageTimeOfVaccination;
	}	
	// ***************************************************************************
	// ageGroup object properties
	// ***************************************************************************		
	public void setAgeGroup(String aAgeGroup) {
		// The age group is stored alongside the exact ages and is not computed from them.
		ageGroup.setValue(aAgeGroup);
	}
	public String getAgeGroup() {
		return ageGroup.getValue();
	}
	public HL7_Value getAgeGroupObject() {
		return ageGroup;
	}
	// ***************************************************************************
	// foetusGestationPeriod object properties
	// ***************************************************************************
	public void setFoetusGestationPeriod(String aFoetusGestationPeriod) {
		foetusGestationPeriod.setValue(aFoetusGestationPeriod);
	}
	public String getFoetusGestationPeriod() {
		return foetusGestationPeriod.getValue();
	}
	public HL7_Value getFoetusGestationPeriodObject() {
		return foetusGestationPeriod;
	}	
	// ***************************************************************************
	// bodyWeight object properties
	// ***************************************************************************
	public void setBodyWeight(String aBodyWeight) {
		// The weight is not converted to a number here, so arithmetic on it must parse the string
		// first.
		bodyWeight.setValue(aBodyWeight);
	}
	public String getBodyWeight() {
		return bodyWeight.getValue();
	}
	public HL7_Value getBodyWeightObject() {
		return bodyWeight;
	}	
	// ***************************************************************************
	// height object properties
	// ***************************************************************************
	public void setHeight(String aHeight) {
		// The height has the same string-only storage as the body weight, with no unit check.
		height.setValue(aHeight);
	}
	public String getHeight() {
		return height.getValue();
	}
	public HL7_Value getHeightObject() {
		return height;
	}
	// ***************************************************************************
	// lastMenstrualDate object properties
	// ***************************************************************************
	public void setLastMenstrualDate(String aLastMenstrualDate) {
		lastMenstrualDate.setValue(aLastMenstrualDate);
	}
	public String getLastMenstrualDate() {
		return lastMenstrualDate.getValue();
	}
	public HL7_Value getLastMenstrualDateObject() {
		return lastMenstrualDate;
	}
	// ***************************************************************************
	// ethnicity object properties
	// ***************************************************************************		
	public void setEthnicity(String aEthnicity) {
		ethnicity.setValue(aEthnicity);
	}
	public String getEthnicity() {
		return ethnicity.getValue();
	}	
	public HL7_Value getEthnicityObject() {
		return ethnicity;
	}	
	// ***************************************************************************
	// militaryStatus object properties
	// ***************************************************************************		
	public void setMilitaryStatus(String aMilitaryStatus) {
		militaryStatus.setValue(aMilitaryStatus);
	}
	public String getMilitaryStatus() {
		return militaryStatus.getValue();
	}	
	public HL7_Value getMilitaryStatusObject() {
		return militaryStatus;
	}	
	// ***************************************************************************
	// concomitantTherapyGiven object properties
	// ***************************************************************************		
	public void setConcomitantTherapyGiven(String aConcomitantTherapyGiven) {
		// The string is stored without interpretation, so no yes or no code is enforced here.
		concomitantTherapyGiven.setValue(aConcomitantTherapyGiven);
	}
	public String getConcomitantTherapyGiven() {
		return concomitantTherapyGiven.getValue();
	}	
	public HL7_Value getConcomitantTherapyGivenObject() {
		return concomitantTherapyGiven;
	}
	// ***************************************************************************
	// relevantHistoryText object properties
	// ***************************************************************************
	public void setRelevantHistoryText(String aRelevantHistoryText) {
		// This free-text history is separate from the structured history list, and neither one
		// updates the other.
		relevantHistoryText.setValue(aRelevantHistoryText);
	}
	public String getRelevantHistoryText() {
		return relevantHistoryText.getValue();
	}
	public HL7_Value getRelevantHistoryTextObject() {
		return relevantHistoryText;
	}
	// ***************************************************************************
	// relevantLabProcedureText object properties
	// ***************************************************************************
	public void setRelevantLabProcedureText(String aRelevantLabProcedureText) {
		// The free-text lab note sits beside the RelevantLabProcedure list and is not built from
		// its items.
		relevantLabProcedureText.setValue(aRelevantLabProcedureText);
	}
	public String getRelevantLabProcedureText() {
		return relevantLabProcedureText.getValue();
	}
	public HL7_Value getRelevantLabProcedureTextObject() {
		return relevantLabProcedureText;
	}
	// ***************************************************************************
	// Item RaceClass object properties - list Item object
	// ***************************************************************************			
	public void addItemRaceClass(HL7_Value aRaceClass) {
		// The item is appended at the end, so duplicates are kept, and a null element can also be
		// stored.
		listRaceClass.add(aRaceClass);
	}			
	public int getItemRaceClassCount() {
		return listRaceClass.size();
	}	
	public HL7_Value getItemRaceClass(int aIndex) {
		HL7_Value mResult = null;
		// The index is checked only against the size: with two items, index 2 returns null. A null
		// result can also mean a null element was stored at that index. A negative index reaches
		// ArrayList.get, which throws IndexOutOfBoundsException.
		if (aIndex < listRaceClass.size()) {
			// The cast is needed because the list is raw.
			mResult = (HL7_Value) listRaceClass.get(aIndex);
		}
		return mResult;
	}	
	public ArrayList getItemRaceClassList() {
		// The caller gets the live list, so adding to it or removing from it changes this patient.
		return listRaceClass;
	}
	public void deleteItemRaceClass(int aIndex) {
		// ArrayList.remove shifts later items down: deleting index 0 of [a, b, c] leaves [b, c],
		// so b is now at index 0.
		if (aIndex < listRaceClass.size()) {
			listRaceClass.remove(aIndex);
		} 
	}
	public void deleteAllRaceClass() {
		// The list is emptied in place, unlike in clear(), so a reference taken earlier from
		// getItemRaceClassList() also becomes empty.
		listRaceClass.clear();
	}
	// ***************************************************************************
	// Item IllnessVaccination object properties - list Item object
	// ***************************************************************************			
	public void addItemIllnessVaccination(HL7_Value aIllnessVaccination) {
		// The illness list keeps insertion order, so its indices follow the order of the add
		// calls.
		listIllnessVaccination.add(aIllnessVaccination);
	}			
	public int getItemIllnessVaccinationCount() {
		return listIllnessVaccination.size();
	}	
	public HL7_Value getItemIllnessVaccination(int aIndex) {
		HL7_Value mResult = null;
		// An out-of-range index yields null instead of an exception: with three items, index 5
		// returns null.
		if (aIndex < listIllnessVaccination.size()) {
			mResult = (HL7_Value) listIllnessVaccination.get(aIndex);
		}
		return mResult;
	}	
	public ArrayList getItemIllnessVaccinationList() {
		return listIllnessVaccination;
	}
	public void deleteItemIllnessVaccination(int aIndex) {
		// An index at or past the end is silently ignored, so callers cannot tell whether anything
		// was removed.
		if (aIndex < listIllnessVaccination.size()) {
			listIllnessVaccination.remove(aIndex);
		}	
	}
	public void deleteAllIllnessVaccination() {
		listIllnessVaccination.clear();
	}
	// ***************************************************************************
	// Item StructuredRelevantHistory object properties - list Item object
	// ***************************************************************************			
	public void addItemStructuredRelevantHistory(ICSR_StructuredRelevantHistory aStructuredRelevantHistory) {
		// The structured history items are kept apart from the free-text relevantHistoryText.
		listStructuredRelevantHistory.add(aStructuredRelevantHistory);
	}			
	public int getItemStructuredRelevantHistoryCount() {
		return listStructuredRelevantHistory.size();
	}	
	public ICSR_StructuredRelevantHistory getItemStructuredRelevantHistory(int aIndex) {
		ICSR_StructuredRelevantHistory mResult = null;
		if (aIndex < listStructuredRelevantHistory.size()) {
			// This cast is the only type check on reading, and it fails if the live list has been
			// given another type.
			mResult = (ICSR_StructuredRelevantHistory) listStructuredRelevantHistory.get(aIndex);
		}
		return mResult;
	}	
	public ArrayList getItemStructuredRelevantHistoryList() {
		return listStructuredRelevantHistory;
	}
	public void deleteItemStructuredRelevantHistory(int aIndex) {
		if (aIndex < listStructuredRelevantHistory.size()) {
			// Removing an item renumbers every later item, so a loop that deletes while counting
			// up skips an element; counting down avoids this.
			listStructuredRelevantHistory.remove(aIndex);
		}		
	}
	public void deleteAllStructuredRelevantHistory() {
		listStructuredRelevantHistory.clear();
	}
	// ***************************************************************************
	// Item RelevantPastDrugHistory object properties - list Item object
	// ***************************************************************************			
	public void addItemRelevantPastDrugHistory(ICSR_RelevantPastDrugHistory aRelevantPastDrugHistory) {
		// The caller's object is stored by reference, so later edits to it change this patient's
		// list entry.
		listRelevantPastDrugHistory.add(aRelevantPastDrugHistory);
	}			
	public int getItemRelevantPastDrugHistoryCount() {
		return listRelevantPastDrugHistory.size();
	}	
	public ICSR_RelevantPastDrugHistory getItemRelevantPastDrugHistory(int aIndex) {
		ICSR_RelevantPastDrugHistory mResult = null;
		if (aIndex < listRelevantPastDrugHistory.size()) {
			// With an empty list, every index returns null.
			mResult = (ICSR_RelevantPastDrugHistory) listRelevantPastDrugHistory.get(aIndex);
		}
		return mResult;
	}	
	public ArrayList getItemRelevantPastDrugHistoryList() {
		return listRelevantPastDrugHistory;
	}
	public void deleteItemRelevantPastDrugHistory(int aIndex) {
		if (aIndex < listRelevantPastDrugHistory.size()) {
			listRelevantPastDrugHistory.remove(aIndex);
		}		
	}
	public void deleteAllRelevantPastDrugHistory() {
		listRelevantPastDrugHistory.clear();
	}
	// ***************************************************************************
	// Item RelevantLabProcedure object properties - list Item object
	// ***************************************************************************			
	public void addItemRelevantLabProcedure(ICSR_RelevantLabProcedure aRelevantLabProcedure) {
		// Lab procedures are kept in insertion order, with no sorting.
		listRelevantLabProcedure.add(aRelevantLabProcedure);
	}			
	public int getItemRelevantLabProcedureCount() {
		return listRelevantLabProcedure.size();
	}	
	public ICSR_RelevantLabProcedure getItemRelevantLabProcedure(int aIndex) {
		ICSR_RelevantLabProcedure mResult = null;
		if (aIndex < listRelevantLabProcedure.size()) {
			// The result is null when the index is equal to or greater than
			// getItemRelevantLabProcedureCount().
			mResult = (ICSR_RelevantLabProcedure) listRelevantLabProcedure.get(aIndex);
		}
		return mResult;
	}	
	public ArrayList getItemRelevantLabProcedureList() {
		return listRelevantLabProcedure;
	}
	public void deleteItemRelevantLabProcedure(int aIndex) {
		if (aIndex < listRelevantLabProcedure.size()) {
			// The size check prevents an exception for an index past the end, but it does nothing
			// for a negative index.
			listRelevantLabProcedure.remove(aIndex);
		}		
	}
	public void deleteAllRelevantLabProcedure() {
		listRelevantLabProcedure.clear();
	}
	// ***************************************************************************
	// Item ReportedCauseOfDeath object properties - list Item object
	// ***************************************************************************			
	public void addItemReportedCauseOfDeath(ICSR_ReportedCauseOfDeath aReportedCauseOfDeath) {
		// Reported causes are kept separate from the autopsy-determined causes below; the same
		// cause may appear in both lists.
		listReportedCauseOfDeath.add(aReportedCauseOfDeath);
	}			
	public int getItemReportedCauseOfDeathCount() {
		return listReportedCauseOfDeath.size();
	}	
	public ICSR_ReportedCauseOfDeath getItemReportedCauseOfDeath(int aIndex) {
		ICSR_ReportedCauseOfDeath mResult = null;
		if (aIndex < listReportedCauseOfDeath.size()) {
			// For a list of one, index 0 returns that item and index 1 returns null.
			mResult = (ICSR_ReportedCauseOfDeath) listReportedCauseOfDeath.get(aIndex);
		}
		return mResult;
	}	
	public ArrayList getItemReportedCauseOfDeathList() {
		return listReportedCauseOfDeath;
	}
	public void deleteItemReportedCauseOfDeath(int aIndex) {
		if (aIndex < listReportedCauseOfDeath.size()) {
			// Deletion goes by position, not by value, so only the item at aIndex is removed.
			listReportedCauseOfDeath.remove(aIndex);
		}		
	}
	public void deleteAllReportedCauseOfDeath() {
		listReportedCauseOfDeath.clear();
	}
	// ***************************************************************************
	// Item AutopsyCauseOfDeath object properties - list Item object
	// ***************************************************************************			
	public void addItemAutopsyCauseOfDeath(ICSR_AutopsyCauseOfDeath aAutopsyCauseOfDeath) {
		// The cause is appended whatever the autopsyStatus value is, because nothing checks that
		// an autopsy took place.
		listAutopsyCauseOfDeath.add(aAutopsyCauseOfDeath);
	}			
	public int getItemAutopsyCauseOfDeathCount() {
		return listAutopsyCauseOfDeath.size();
	}	
	public ICSR_AutopsyCauseOfDeath getItemAutopsyCauseOfDeath(int aIndex) {
		ICSR_AutopsyCauseOfDeath mResult = null;
		if (aIndex < listAutopsyCauseOfDeath.size()) {
			// The cast relies on every element having come in through addItemAutopsyCauseOfDeath
			// or been added with the same type.
			mResult = (ICSR_AutopsyCauseOfDeath) listAutopsyCauseOfDeath.get(aIndex);
		}
		return mResult;
	}	
	public ArrayList getItemAutopsyCauseOfDeathList() {
		return listAutopsyCauseOfDeath;
	}
	public void deleteItemAutopsyCauseOfDeath(int aIndex) {
		if (aIndex < listAutopsyCauseOfDeath.size()) {
			// After removal the count drops by one and later indices move down by one.
			listAutopsyCauseOfDeath.remove(aIndex);
		}		
	}
	public void deleteAllAutopsyCauseOfDeath() {
		// The list is emptied in place, so holders of getItemAutopsyCauseOfDeathList() see the
		// empty list too.
		listAutopsyCauseOfDeath.clear();
	}		
}
