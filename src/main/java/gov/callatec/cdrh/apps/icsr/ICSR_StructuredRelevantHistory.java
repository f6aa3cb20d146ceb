/*
 * Holds one structured relevant-history entry as six HL7_Value fields. Each field has a string
 * setter, a string getter and an ...Object getter that returns the field itself. The constructor
 * runs clear(), so every field exists before any setter writes into it. Setters change the value
 * inside the held object rather than replacing the object.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

public class ICSR_StructuredRelevantHistory {
    private HL7_Value medDRACodeCondition;
    private HL7_Value startDate;
    private HL7_Value endDate;
    private HL7_Value conditionContinuingStatus;
    private HL7_Value familyHistoryStatus;
    private HL7_Value commentText;

    /**
     * Delegates to clear() so no field is ever null; a setter that reached a null field would
     * throw.
     */
    public ICSR_StructuredRelevantHistory() {
        clear();
    }

    /**
     * Replaces each field with a fresh HL7_Value rather than resetting it. An object taken earlier
     * from a get...Object method keeps its old content but is no longer part of this record.
     */
    public void clear() {
        medDRACodeCondition = new HL7_Value();
        startDate = new HL7_Value();
        endDate = new HL7_Value();
        conditionContinuingStatus = new HL7_Value();
        familyHistoryStatus = new HL7_Value();
        commentText = new HL7_Value();
    }

    public void setMedDRACodeCondition(String aMedDRACodeCondition) {
        medDRACodeCondition.setValue(aMedDRACodeCondition);
    }

    public String getMedDRACodeCondition() {
        return (medDRACodeCondition.getValue());
    }

    /**
     * Returns the live field, not a copy, so a change made through it shows up in
     * getMedDRACodeCondition(); the other ...Object getters work the same way.
     */
    public HL7_Value getMedDRACodeConditionObject() {
        return (medDRACodeCondition);
    }

    public void setStartDate(String aStartDate) {
        startDate.setValue(aStartDate);
    }

    public String getStartDate() {
        return (startDate.getValue());
    }

    public HL7_Value getStartDateObject() {
        return (startDate);
    }

    public void setEndDate(String aEndDate) {
        endDate.setValue(aEndDate);
    }

    public String getEndDate() {
        return (endDate.getValue());
    }

    public HL7_Value getEndDateObject() {
        return (endDate);
    }

    public void setConditionContinuingStatus(String aConditionContinuingStatus) {
        conditionContinuingStatus.setValue(aConditionContinuingStatus);
    }

    public String getConditionContinuingStatus() {
        return (conditionContinuingStatus.getValue());
    }

    public HL7_Value getConditionContinuingStatusObject() {
        return (conditionContinuingStatus);
    }

    public void setFamilyHistoryStatus(String aFamilyHistoryStatus) {
        familyHistoryStatus.setValue(aFamilyHistoryStatus);
    }

    public String getFamilyHistoryStatus() {
        return (familyHistoryStatus.getValue());
    }

    public HL7_Value getFamilyHistoryStatusObject() {
        return (familyHistoryStatus);
    }

    public void setCommentText(String aCommentText) {
        commentText.setValue(aCommentText);
    }

    public String getCommentText() {
        return (commentText.getValue());
    }

    public HL7_Value getCommentTextObject() {
        return (commentText);
    }
}
