/*
 * Gathers a case's summary text in three single HL7_Value fields and two ordered lists of
 * HL7_Value items, other reporter comments and sender diagnoses. The constructor's call to clear()
 * creates every field and list, so setters and adders can run at once. Each list has the same add,
 * count, get-by-index and delete operations. An index at or past the end gives null on lookup and
 * does nothing on delete.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

import java.util.ArrayList;

public class ICSR_SummaryInfo {
    private HL7_Value caseNarrative;
    private HL7_Value reporterComment;
    private HL7_Value senderComment;
    private ArrayList listOtherReporterComments;
    private ArrayList listSenderDiagnosis;

    public ICSR_SummaryInfo() {
        clear();
    }

    /**
     * Builds new objects instead of emptying the old ones. HL7_Value references or list items
     * taken before the call keep their content but are no longer part of this record.
     */
    public void clear() {
        caseNarrative = new HL7_Value();
        reporterComment = new HL7_Value();
        senderComment = new HL7_Value();

        listOtherReporterComments = new ArrayList();
        listSenderDiagnosis = new ArrayList();
    }


    public void setCaseNarrative(String aCaseNarrative) {
        caseNarrative.setValue(aCaseNarrative);
    }

    public String getCaseNarrative() {
        return (caseNarrative.getValue());
    }

    public HL7_Value getCaseNarrativeObject() {
        return (caseNarrative);
    }

    public void setReporterComment(String aReporterComment) {
        reporterComment.setValue(aReporterComment);
    }

    public String getReporterComment() {
        return (reporterComment.getValue());
    }

    public HL7_Value getReporterCommentObject() {
        return (reporterComment);
    }

    public void setSenderComment(String aSenderComment) {
        senderComment.setValue(aSenderComment);
    }

    public String getSenderComment() {
        return (senderComment.getValue());
    }

    public HL7_Value getSenderCommentObject() {
        return (senderComment);
    }


    /**
     * The item is stored by reference, not copied, so later edits to it also change the stored
     * comment.
     */
    public void addItemOtherReporterComments(HL7_Value aOtherReporterComments) {
        listOtherReporterComments.add(aOtherReporterComments);
    }

    public int getItemOtherReporterCommentsCount() {
        return (listOtherReporterComments.size());
    }

    /**
     * The index must be non-negative; with two comments stored, index 2 returns null rather than
     * throwing.
     */
    public HL7_Value getItemOtherReporterComments(int aIndex) {
        HL7_Value mResult = null;

        if (aIndex < listOtherReporterComments.size()) {
            mResult = (HL7_Value) listOtherReporterComments.get(aIndex);
        }
        return (mResult);
    }

    public void deleteItemOtherReporterComments(int aIndex) {
        if (aIndex < listOtherReporterComments.size()) {
            listOtherReporterComments.remove(aIndex);
        }
    }

    public void deleteAllOtherReporterComments() {
        listOtherReporterComments.clear();
    }

    public void addItemSenderDiagnosis(HL7_Value aSenderDiagnosis) {
        listSenderDiagnosis.add(aSenderDiagnosis);
    }

    public int getItemSenderDiagnosisCount() {
        return (listSenderDiagnosis.size());
    }

    public HL7_Value getItemSenderDiagnosis(int aIndex) {
        HL7_Value mResult = null;

        if (aIndex < listSenderDiagnosis.size()) {
            mResult = (HL7_Value) listSenderDiagnosis.get(aIndex);
        }
        return (mResult);
    }

    /**
     * Removing shifts later diagnoses down one place; the count drops by one only when the index
     * lies inside the list.
     */
    public void deleteItemSenderDiagnosis(int aIndex) {
        if (aIndex < listSenderDiagnosis.size()) {
            listSenderDiagnosis.remove(aIndex);
        }
    }

    public void deleteAllSenderDiagnosis() {
        listSenderDiagnosis.clear();
    }
}
