package gov.callatec.cdrh.apps.osb;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

import java.util.ArrayList;

/**
 * <p>Title: OSB_ICSR_AdverseEventProductProblem.javaImplementation of the caMDR AdverseEventProductProblem class. </p>
 * <p>Description: OSB_ICSR_AdverseEventProductProblem is a collection class </p>   for events and products
 */
public class OSB_ICSR_AdverseEventProductProblem {

    /**
     * Every HL7_Value field is created by clear(), which the constructor runs, so setters and
     * getters never see a null holder.
     */
    private HL7_Value dateEvent;
    private HL7_Value dateReport;
    private HL7_Value eventProblem;
    private HL7_Value relevantData;
    private HL7_Value otherRelevantHistory;
    /**
     * Raw list; getListReportType casts each element to OSB_ICSR_ListItem, so adding any other
     * type through the returned list fails with ClassCastException on read.
     */
    private ArrayList listReportType;  // contains only OSB_ICSR_ListItem
    private ArrayList listOutcome; // contains only OSB_ICSR_ListItem
    private HL7_Value deathOutcomeDate;


    /**
     * public reset  to defaults
     *
     * Details:
     *
     *
     */
    public void clear() {
        // clear() replaces each holder with a new object rather than resetting it, so references
        // taken earlier from the get...Object methods keep their old values and no longer belong
        // to this instance.
        eventProblem = new HL7_Value();     // clear all properties
        dateEvent = new HL7_Value();
        dateReport = new HL7_Value();
        otherRelevantHistory = new HL7_Value();
        relevantData = new HL7_Value();
        listOutcome = new ArrayList();
        listReportType = new ArrayList();
        // eventProblem is assigned a second time here; the first new HL7_Value is dropped and the
        // result is the same empty holder.
        eventProblem = new HL7_Value();
        deathOutcomeDate = new HL7_Value();
    }

    /**
     * public setEventProblem
     *
     * Details:
     *
     * @param aAge
     */
    public void setEventProblem(String aAge) {
        // The value is written into the existing holder, so anyone holding the object from
        // getEventProblemObject sees the change.
        this.eventProblem.setValue(aAge);
    }

    /**
     * public getEventProblem
     *
     * Details:
     */
    public String getEventProblem() {
        return this.eventProblem.getValue();
    }

     /**
      * Returns the live holder, not a copy; changes made through it show up in getEventProblem.
      */
     public  HL7_Value getEventProblemObject() {
        return(this.eventProblem);
    }


    /**
     * public isEmpty --- check to see if any outcome has been added.
     *
     * Details:
     * @return true if the outcome list is empty
     */
    public boolean isEmpty() {
        // Only the outcome list is checked; dates, text fields and report types may hold values
        // while this still returns true.
        return((this.listOutcome.size() == 0));
    }


    /**
     * The live list is returned, so callers can add or remove items directly and bypass
     * addListOutcome.
     */
    public ArrayList getListOutcomeList() {
        return listOutcome;
    }

    public ArrayList getListReportTypeList() {
        return listReportType;
    }

    /**
     * public addListOutcome
     *
     * Details:
     *
     * @param listOutcomeItem
     */
    public void addListOutcome(OSB_ICSR_ListItem listOutcomeItem) {
        listOutcome.add(listOutcomeItem);
    }



    public int getListOutcomeCount() {
        return (listOutcome.size());
    }

    /**
     * public OSB_ICSR_ListItem
     * getListOutcome
     * param aIndex
     *
     */
     public OSB_ICSR_ListItem getListOutcome(int aIndex) {
        OSB_ICSR_ListItem mResult = null;
        // Only the upper bound is checked: an index at or past the size gives null, but a negative
        // index still throws IndexOutOfBoundsException.
        if (aIndex < listOutcome.size()) {
            mResult = (OSB_ICSR_ListItem) listOutcome.get(aIndex);
        }
        return (mResult);
     }




    /**
     * public  addListReportType
     *
     * Details:
     *
     * @param listReportTypeItem
     */
    public void addListReportType(OSB_ICSR_ListItem listReportTypeItem) {
        listReportType.add(listReportTypeItem);
    }



    public int getListReportTypeCount() {
        return (listReportType.size());
    }

    /**
     * public OSB_ICSR_ListItem
     * getListReportType
     * param aIndex
     *
     */
     public OSB_ICSR_ListItem getListReportType(int aIndex) {
        OSB_ICSR_ListItem mResult = null;
        // Same bound rule as getListOutcome: too large gives null, negative throws.
        if (aIndex < listReportType.size()) {
            mResult = (OSB_ICSR_ListItem) listReportType.get(aIndex);
        }
        return (mResult);
     }




    /**
     * public setRelevantData
     *
     * Details:
     *
     * @param aRelevantData
     */
    public void setRelevantData(String aRelevantData) {
        this.relevantData.setValue(aRelevantData);
    }

    /**
     * public getRelevantData
     *
     * Details:
     */
    public String getRelevantData() {
        return this.relevantData.getValue();
    }

     public  HL7_Value getRelevantDataObject() {
        return(this.relevantData);
    }



    /**
     * public AdverseEventProductProblem
     *
     * Details:
     *
     */
    public OSB_ICSR_AdverseEventProductProblem() {

        // Must run before any setter, because the setters call setValue on holders that only
        // clear() creates.
        this.clear();

    }

    /**
     * public void setDateEvent(String aDateEvent)
     *
     * Details:
     *
     * @param aDateEvent
     */
    public void setDateEvent(String aDateEvent) {
        this.dateEvent.setValue(aDateEvent);
    }

    /**
     * public String
     * getDateEvent
     *
     * Details:
     */
    public String getDateEvent() {
        return this.dateEvent.getValue();
    }

     public  HL7_Value getDateEventObject() {
        return(this.dateEvent);
    }



    /**
     * public void setDateReport
     *
     * Details:
     *
     * @param aDateReport
     */
    public void setDateReport(String aDateReport) {
        this.dateReport.setValue(aDateReport);
    }

    /**
     * public String getDateReport
     *
     * Details:
     */
    public String getDateReport() {
        return this.dateReport.getValue();
    }

     public  HL7_Value getDateReportObject() {
        return(this.dateReport);
    }




    /**
     * public void setOtherRelevantHistory
     *
     * Details:
     *
     * @param aOtherRelevantHistory
     */
    public void setOtherRelevantHistory(String aOtherRelevantHistory) {
        this.otherRelevantHistory.setValue(aOtherRelevantHistory);
    }

    /**
     * public String
     * getOtherRelevantHistory
     *
     * Details:
     */
    public String getOtherRelevantHistory() {
        return this.otherRelevantHistory.getValue();
    }

     public  HL7_Value getOtherRelevantHistoryObject() {
        return(this.otherRelevantHistory);
    }

    /**
     * @param deathOutcomeDate the deathOutcomeDate to set
     */
    public void setDeathOutcomeDate(String deathOutcomeDate) {
        this.deathOutcomeDate.setValue(deathOutcomeDate);
    }
    
     public  HL7_Value getDeathOutcomeDateObject() {
        return(this.deathOutcomeDate);
    }

    /**
     * @return the deathOutcomeDate
     */
    public String getDeathOutcomeDate() {
        return deathOutcomeDate.getValue();
    }





}
