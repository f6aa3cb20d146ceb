/*
 * Describes one study with three HL7_Value fields and an ordered list of ICSR_StudyRegistration
 * entries. The constructor calls clear() to create all four. isEmpty() treats the study as blank
 * only when no field reports hasValueOrNullFlavor and the list has no entries. List access is by
 * index, and a lookup or deletion at or past the end is ignored rather than thrown.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

import java.util.ArrayList;

public class ICSR_Study {
    private HL7_Value studyName;
    private HL7_Value studyNumber;
    private HL7_Value studyType;
    /**
     * Raw list. getItemStudyRegistration casts each entry, so only ICSR_StudyRegistration objects
     * may go in, including items added through the list returned by getItemStudyRegistrationList.
     */
    private ArrayList listStudyRegistration;

    public ICSR_Study() {
        clear();
    }

    public void clear() {
        studyName = new HL7_Value();
        studyNumber = new HL7_Value();
        studyType = new HL7_Value();
        listStudyRegistration = new ArrayList();
    }

    public boolean isEmpty() {
        return (!studyName.hasValueOrNullFlavor() &&
                !studyNumber.hasValueOrNullFlavor() &&
                !studyType.hasValueOrNullFlavor() &&
                listStudyRegistration.size() == 0);
    }


    public void setStudyName(String aStudyName) {
        studyName.setValue(aStudyName);
    }

    public String getStudyName() {
        return (studyName.getValue());
    }

    public HL7_Value getStudyNameObject() {
        return (studyName);
    }

    public void setStudyNumber(String aStudyNumber) {
        studyNumber.setValue(aStudyNumber);
    }

    public String getStudyNumber() {
        return (studyNumber.getValue());
    }

    public HL7_Value getStudyNumberObject() {
        return (studyNumber);
    }

    public void setStudyType(String aStudyType) {
        studyType.setValue(aStudyType);
    }

    public String getStudyType() {
        return (studyType.getValue());
    }

    public HL7_Value getStudyTypeObject() {
        return (studyType);
    }

    public void addItemStudyRegistration(ICSR_StudyRegistration aStudyRegistration) {
        listStudyRegistration.add(aStudyRegistration);
    }

    public int getItemStudyRegistrationCount() {
        return (listStudyRegistration.size());
    }

    /**
     * The index must not be negative; an index at or beyond the size yields null.
     */
    public ICSR_StudyRegistration getItemStudyRegistration(int aIndex) {
        ICSR_StudyRegistration mResult = null;

        if (aIndex < listStudyRegistration.size()) {
            mResult = (ICSR_StudyRegistration) listStudyRegistration.get(aIndex);
        }
        return (mResult);
    }

    public ArrayList getItemStudyRegistrationList() {
        return (listStudyRegistration);
    }

    /**
     * Removal shifts later entries down: with three entries, deleting index 1 moves the former
     * index 2 to index 1.
     */
    public void deleteItemStudyRegistration(int aIndex) {
        if (aIndex < listStudyRegistration.size()) {
            listStudyRegistration.remove(aIndex);
        }
    }

    public void deleteAllStudyRegistration() {
        listStudyRegistration.clear();
    }
}
