/*
 * Links one reaction to one drug through their identifier strings, with interval start and end
 * times and a recurrence value. It also keeps an ordered list of ICSR_DrugReactionMatrixAssessment
 * items. Single values are written as strings into existing HL7_Value holders or through the
 * holders returned by get...Object methods. The assessment list has add, count, get by index,
 * delete by index and delete all. The constructor runs clear, so no field or list is null.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

import java.util.ArrayList;

public class ICSR_DrugReactionMatrix {

	private HL7_Value reactionID;
	private HL7_Value drugID;
	private HL7_Value intervalStartTime;
	private HL7_Value intervalEndTime;
	private HL7_Value reactionRecurrence;
	
	/**
	 * The raw list is filled only through addItemDrugReactionMatrixAssessment, which is why the
	 * getter's cast cannot fail.
	 */
	private ArrayList listDrugReactionMatrixAssessment;	// <ICSR_DrugReactionMatrixAssessment> items
	
	
	public ICSR_DrugReactionMatrix() {
		clear();
	}
	
	/**
	 * Builds new holders and a new list instead of emptying the old ones, so holders or
	 * assessments obtained before the call no longer belong to this matrix.
	 */
	public void clear() {
		reactionID = new HL7_Value();
		drugID = new HL7_Value();
		intervalStartTime = new HL7_Value();
		intervalEndTime = new HL7_Value();
		reactionRecurrence = new HL7_Value();
		listDrugReactionMatrixAssessment = new ArrayList();
	}
	
	public void setReactionID(String aReactionID) {
		// Sets the value inside the existing holder, so a reference from getReactionIDObject sees
		// the change; the other setters behave the same way.
		reactionID.setValue(aReactionID);	
	}
	
	public String getReactionID() {
		return reactionID.getValue();
	}

	public HL7_Value getReactionIDObject() {
		return reactionID;
	}

	public void setDrugID(String aDrugID) {
		drugID.setValue(aDrugID);	
	}
	
	public String getDrugID() {
		return drugID.getValue();
	}

	public HL7_Value getDrugIDObject() {
		return drugID;
	}

	public void setIntervalStartTime(String aIntervalStartTime) {
		intervalStartTime.setValue(aIntervalStartTime);	
	}
	
	public String getIntervalStartTime() {
		return intervalStartTime.getValue();
	}

	public HL7_Value getIntervalStartTimeObject() {
		return intervalStartTime;
	}

	public void setIntervalEndTime(String aIntervalEndTime) {
		intervalEndTime.setValue(aIntervalEndTime);	
	}
	
	public String getIntervalEndTime() {
		return intervalEndTime.getValue();
	}

	public HL7_Value getIntervalEndTimeObject() {
		return intervalEndTime;
	}

	public void setReactionRecurrence(String aReactionRecurrence) {
		reactionRecurrence.setValue(aReactionRecurrence);	
	}
	
	public String getReactionRecurrence() {
		return reactionRecurrence.getValue();
	}

	public HL7_Value getReactionRecurrenceObject() {
		return reactionRecurrence;
	}

//	<ICSR_DrugReactionMatrixAssessment> items
	public void addItemDrugReactionMatrixAssessment(ICSR_DrugReactionMatrixAssessment aDrugReactionMatrixAssessment) {
		// Appends by reference with no duplicate or null check; a stored null later comes back
		// from the getter like an out-of-range index.
		listDrugReactionMatrixAssessment.add(aDrugReactionMatrixAssessment);
	}

	public int getItemDrugReactionMatrixAssessmentCount() {
		return listDrugReactionMatrixAssessment.size();
	}

	/**
	 * An index equal to or above the size yields null; only that bound is tested, so a negative
	 * index reaches ArrayList.get and throws.
	 */
	public ICSR_DrugReactionMatrixAssessment getItemDrugReactionMatrixAssessment(int aIndex) {
		ICSR_DrugReactionMatrixAssessment mResult = null;
		if (aIndex < listDrugReactionMatrixAssessment.size()) {
			mResult = (ICSR_DrugReactionMatrixAssessment)listDrugReactionMatrixAssessment.get(aIndex);
		}
		return mResult;
	}

	/**
	 * Out-of-range indexes are ignored. Removing shifts later assessments down one: with four
	 * items, deleting index 0 puts the former index 3 at index 2.
	 */
	public void deleteItemDrugReactionMatrixAssessment(int aIndex) {
		if (aIndex < listDrugReactionMatrixAssessment.size()) {
			listDrugReactionMatrixAssessment.remove(aIndex);
		}
	}

	public void deleteAllDrugReactionMatrixAssessments() {
		// Empties the existing list object in place; clear, by contrast, replaces it with a new
		// list.
		listDrugReactionMatrixAssessment.clear();
	}

}
