/*
 * Stores the details of one dosage: thirteen single values in HL7_Value holders and two
 * HL7_Contact objects for a health professional and a facility. Single values are written as
 * strings into their existing holders or edited through the holders returned by get...Object
 * methods. The two contacts are reachable only through their Object getters, so callers fill them
 * by writing to the returned instance. The constructor runs clear, so no field is null after
 * construction.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Contact;
import gov.callatec.cdrh.apps.hl7.HL7_Value;

public class ICSR_DrugDosage {

	private HL7_Value doseNum;
	private HL7_Value intervalUnitNum;
	private HL7_Value startDateTime;
	private HL7_Value endDateTime;
	private HL7_Value duration;
	private HL7_Value batchNum;
	/**
	 * This holder is separate from ICSR_Drug's doseNumInSeries; setting one never changes the
	 * other.
	 */
	private HL7_Value doseNumInSeries;
	private HL7_Value doseCount;
	private HL7_Value doseText;
	private HL7_Value pharmaForm;
	private HL7_Value adminRoute;
	private HL7_Value parentAdminRoute;
	private HL7_Value vaccineApproachSite;
	/**
	 * The two contacts have no setter; their content is changed only through the object returned
	 * by getHealthProfessionalObject or getFacilityObject.
	 */
	private HL7_Contact healthProfessional;
	private HL7_Contact facility;
	private HL7_Value facilityType;
	
	public ICSR_DrugDosage() {
		// Shares clear's code, so construction and reset give the same starting state.
		clear();
	}
	
	public void clear() {
		// Each field gets a new object rather than being emptied in place. Holders and contacts
		// fetched earlier through an Object getter keep their old content but no longer affect
		// this dosage.
		doseNum = new HL7_Value();
		doseNumInSeries = new HL7_Value();
		doseCount = new HL7_Value();
		intervalUnitNum = new HL7_Value();
		startDateTime = new HL7_Value();
		endDateTime = new HL7_Value();
		duration = new HL7_Value();
		batchNum = new HL7_Value();
		doseText = new HL7_Value();
		pharmaForm = new HL7_Value();
		adminRoute = new HL7_Value();
		parentAdminRoute = new HL7_Value();
		vaccineApproachSite = new HL7_Value();
		healthProfessional = new HL7_Contact();
		facility = new HL7_Contact();
		facilityType = new HL7_Value();
	}
	
	public void setDoseCount(String aDoseCount) {
		doseCount.setValue(aDoseCount);
	}
	
	public void setDoseNum(String aDoseNum) {
		// The value is written into the existing doseNum holder, so a reference taken earlier from
		// getDoseNumObject sees it; every string setter here works the same way.
		doseNum.setValue(aDoseNum);	
	}
	
	public String getDoseNum() {
		return doseNum.getValue();
	}

	/**
	 * Returns the live holder; writing to it is equivalent to calling setDoseNum.
	 */
	public HL7_Value getDoseNumObject() {
		return doseNum;
	}

	public void setDoseNumInSeries(String aDoseNumInSeries) {
		doseNumInSeries.setValue(aDoseNumInSeries);	
	}
	
	public String getDoseNumInSeries() {
		return doseNumInSeries.getValue();
	}

	public HL7_Value getDoseNumInSeriesObject() {
		return doseNumInSeries;
	}

	public void setIntervalUnitNum(String aIntervalUnitNum) {
		intervalUnitNum.setValue(aIntervalUnitNum);	
	}
	
	public String getIntervalUnitNum() {
		return intervalUnitNum.getValue();
	}

	public HL7_Value getIntervalUnitNumObject() {
		return intervalUnitNum;
	}

	public void setStartDateTime(String aStartDateTime) {
		startDateTime.setValue(aStartDateTime);	
	}
	
	public String getStartDateTime() {
		return startDateTime.getValue();
	}

	public HL7_Value getStartDateTimeObject() {
		return startDateTime;
	}

	public void setEndDateTime(String aEndDateTime) {
		endDateTime.setValue(aEndDateTime);	
	}
	
	public String getEndDateTime() {
		return endDateTime.getValue();
	}

	public HL7_Value getEndDateTimeObject() {
		return endDateTime;
	}

	public void setDuration(String aDuration) {
		duration.setValue(aDuration);	
	}
	
	public String getDuration() {
		return duration.getValue();
	}

	public HL7_Value getDurationObject() {
		return duration;
	}

	public void setBatchNum(String aBatchNum) {
		batchNum.setValue(aBatchNum);	
	}
	
	public String getBatchNum() {
		return batchNum.getValue();
	}

	public HL7_Value getBatchNumObject() {
		return batchNum;
	}

	public void setDoseText(String aDoseText) {
		doseText.setValue(aDoseText);	
	}
	
	public String getDoseText() {
		return doseText.getValue();
	}

	public HL7_Value getDoseTextObject() {
		return doseText;
	}

	public void setPharmaForm(String aPharmaForm) {
		pharmaForm.setValue(aPharmaForm);	
	}
	
	public String getPharmaForm() {
		return pharmaForm.getValue();
	}

	public HL7_Value getPharmaFormObject() {
		return pharmaForm;
	}

	public void setAdminRoute(String aAdminRoute) {
		adminRoute.setValue(aAdminRoute);	
	}
	
	public String getAdminRoute() {
		return adminRoute.getValue();
	}

	public HL7_Value getAdminRouteObject() {
		return adminRoute;
	}

	public void setParentAdminRoute(String aParentAdminRoute) {
		parentAdminRoute.setValue(aParentAdminRoute);	
	}
	
	public String getParentAdminRoute() {
		return parentAdminRoute.getValue();
	}

	public HL7_Value getParentAdminRouteObject() {
		return parentAdminRoute;
	}

	public void setVaccineApproachSite(String aVaccineApproachSite) {
		vaccineApproachSite.setValue(aVaccineApproachSite);	
	}
	
	public String getVaccineApproachSite() {
		return vaccineApproachSite.getValue();
	}

	public HL7_Value getVaccineApproachSiteObject() {
		return vaccineApproachSite;
	}

	/**
	 * Returns the held contact itself, not a copy, so edits through it land in this dosage until
	 * the next clear replaces it.
	 */
	public HL7_Contact getHealthProfessionalObject() {
		return healthProfessional;
	}

	/**
	 * Same as the health professional: the live facility contact, replaced by a new one on clear.
	 */
	public HL7_Contact getFacilityObject() {
		return facility;
	}

	public void setFacilityType(String aFacilityType) {
		facilityType.setValue(aFacilityType);	
	}
	
	public String getFacilityType() {
		return facilityType.getValue();
	}

	public HL7_Value getFacilityTypeObject() {
		return facilityType;
	}



}
