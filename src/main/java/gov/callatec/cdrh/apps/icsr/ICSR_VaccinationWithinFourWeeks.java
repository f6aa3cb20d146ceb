/*
 * Records one vaccination as eight HL7_Value fields: vaccine type, date given, approach site,
 * MPID, administration route, dose number in series, batch number and manufacturer name. Each
 * field has a string setter, a string getter and an ...Object getter that returns the stored
 * HL7_Value itself. All values pass through as strings, including the date and the dose number.
 * The constructor calls clear(), which must run before any setter because setters write into the
 * existing objects.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

public class ICSR_VaccinationWithinFourWeeks {
    private HL7_Value typeVaccineGiven;
    private HL7_Value dateVaccineGiven;
    private HL7_Value vaccineApproachSite;
    private HL7_Value mpid;
    private HL7_Value adminRoute;
    private HL7_Value doseNumInSeries;
    private HL7_Value batchNum;
    private HL7_Value vaccineManufacturerName;

    public ICSR_VaccinationWithinFourWeeks() {
        clear();
    }

    /**
     * Swaps in a new HL7_Value for all eight fields. Objects handed out earlier by the ...Object
     * getters keep their content but are detached, so callers must fetch them again after
     * clearing.
     */
    public void clear() {
        typeVaccineGiven = new HL7_Value();
        dateVaccineGiven = new HL7_Value();
        vaccineApproachSite = new HL7_Value();
        mpid = new HL7_Value();
        adminRoute = new HL7_Value();
        doseNumInSeries = new HL7_Value();
        batchNum = new HL7_Value();
        vaccineManufacturerName = new HL7_Value();
    }

    public void setTypeVaccineGiven(String aTypeVaccineGiven) {
        typeVaccineGiven.setValue(aTypeVaccineGiven);
    }

    public String getTypeVaccineGiven() {
        return (typeVaccineGiven.getValue());
    }

    public HL7_Value getTypeVaccineGivenObject() {
        return (typeVaccineGiven);
    }

    /**
     * This class does no date parsing; the string goes straight to HL7_Value.setValue.
     */
    public void setDateVaccineGiven(String aDateVaccineGiven) {
        dateVaccineGiven.setValue(aDateVaccineGiven);
    }

    public String getDateVaccineGiven() {
        return (dateVaccineGiven.getValue());
    }

    public HL7_Value getDateVaccineGivenObject() {
        return (dateVaccineGiven);
    }

    public void setVaccineApproachSite(String aVaccineApproachSite) {
        vaccineApproachSite.setValue(aVaccineApproachSite);
    }

    public String getVaccineApproachSite() {
        return (vaccineApproachSite.getValue());
    }

    public HL7_Value getVaccineApproachSiteObject() {
        return (vaccineApproachSite);
    }

    public void setMPID(String aMPID) {
        mpid.setValue(aMPID);
    }

    public String getMPID() {
        return (mpid.getValue());
    }

    /**
     * Returns the live field, so setting a value on it has the same effect as setMPID.
     */
    public HL7_Value getMPIDObject() {
        return (mpid);
    }


    public void setAdminRoute(String aAdminRoute) {
        adminRoute.setValue(aAdminRoute);
    }

    public String getAdminRoute() {
        return (adminRoute.getValue());
    }

    public HL7_Value getAdminRouteObject() {
        return (adminRoute);
    }

    /**
     * Taken as a string like every other field, so any numeric check falls to the caller or to
     * HL7_Value.
     */
    public void setDoseNumInSeries(String aDoseNumInSeries) {
        doseNumInSeries.setValue(aDoseNumInSeries);
    }

    public String getDoseNumInSeries() {
        return (doseNumInSeries.getValue());
    }

    public HL7_Value getDoseNumInSeriesObject() {
        return (doseNumInSeries);
    }

    public void setBatchNum(String aBatchNum) {
        batchNum.setValue(aBatchNum);
    }

    public String getBatchNum() {
        return (batchNum.getValue());
    }

    public HL7_Value getBatchNumObject() {
        return (batchNum);
    }

    public void setVaccineManufacturerName(String aVaccineManufacturerName) {
        vaccineManufacturerName.setValue(aVaccineManufacturerName);
    }

    public String getVaccineManufacturerName() {
        return (vaccineManufacturerName.getValue());
    }

    public HL7_Value getVaccineManufacturerNameObject() {
        return (vaccineManufacturerName);
    }
}
