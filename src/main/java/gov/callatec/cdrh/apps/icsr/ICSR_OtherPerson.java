/*
 * Holds data about one person: a contact record, ten single values each wrapped in an HL7_Value,
 * and three ordered lists for race, structured relevant history and relevant past drug history.
 * Each String setter and getter passes through to its wrapper's setValue or getValue. The
 * ...Object getters hand back the stored wrapper itself, so callers work on the same object this
 * class keeps. Every field is created in clear(), which the constructor calls.
 */
package gov.callatec.cdrh.apps.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Contact;
import gov.callatec.cdrh.apps.hl7.HL7_Value;

import java.util.ArrayList;

public class ICSR_OtherPerson {

  // Data Declarations
  private HL7_Contact contactInfo;
  private HL7_Value personRole;
  private HL7_Value age;
  private HL7_Value birthDate; 
  private HL7_Value ageTimeOfVaccination;
  private HL7_Value bodyWeight;
  private HL7_Value height;
  private HL7_Value gender;
  private HL7_Value lastMenstrualDate;
  private HL7_Value ethnicity;
  private HL7_Value relevantHistoryText;
  /**
   * The three lists are raw ArrayLists, and each indexed get casts its element back to the
   * expected type, so anything else put in through a returned list would fail that cast.
   */
  private ArrayList listRaceClass;
  private ArrayList listStructuredRelevantHistory;
  private ArrayList listRelevantPastDrugHistory;
  
  // Constructor
  public ICSR_OtherPerson() {
    clear();
  }

  // Initialize all the local data
  public void clear() {
    contactInfo = new HL7_Contact();
    personRole = new HL7_Value();
    age = new HL7_Value();
    birthDate = new HL7_Value();
    ageTimeOfVaccination = new HL7_Value();
    bodyWeight = new HL7_Value();
    height = new HL7_Value();
    gender = new HL7_Value();
    lastMenstrualDate = new HL7_Value();
    ethnicity = new HL7_Value();
    relevantHistoryText = new HL7_Value();
    listRaceClass = new ArrayList();
    listStructuredRelevantHistory = new ArrayList();
    listRelevantPastDrugHistory =  new ArrayList();
  }
  
  /**
   * Returns the stored contact object, not a copy, so changes made to it show up in this person.
   */
  public HL7_Contact getContactInfoObject() {
    return contactInfo;
  }

  // Person Role
  public void setPersonRole(String aPersonRole) {
    // Writes into the existing wrapper, so an HL7_Value fetched earlier through
    // getPersonRoleObject sees the new value too.
    personRole.setValue(aPersonRole);
  }
  public String getPersonRole () {
    return personRole.getValue();
  }
  public HL7_Value getPersonRoleObject() {
    return personRole;
  }

  // Age
  public void setAge(String aAge) {
    age.setValue(aAge);
  }
  public String getAge () {
    return age.getValue();
  }
  public HL7_Value getAgeObject() {
    return age;
  }

  // Birth Date
  public void setBirthDate(String aBirthDate) {
    birthDate.setValue(aBirthDate);
  }
  public String getBirthDate () {
    return birthDate.getValue();
  }
  public HL7_Value getBirthDateObject() {
    return birthDate;
  }

  // Age at Time of Vaccination
  public void setAgeTimeOfVaccination(String aAgeTimeOfVaccination) {
    ageTimeOfVaccination.setValue(aAgeTimeOfVaccination);
  }
  public String getAgeTimeOfVaccination () {
    return ageTimeOfVaccination.getValue();
  }
  public HL7_Value getAgeTimeOfVaccinationObject() {
    return ageTimeOfVaccination;
  }

  // Body Weight
  public void setBodyWeight(String aBodyWeight) {
    bodyWeight.setValue(aBodyWeight);
  }
  public String getBodyWeight () {
    return bodyWeight.getValue();
  }
  public HL7_Value getBodyWeightObject() {
    return bodyWeight;
  }

  // Height
  public void setHeight(String aHeight) {
    height.setValue(aHeight);
  }
  public String getHeight () {
    return height.getValue();
  }
  public HL7_Value getHeightObject() {
    return height;
  }

  // Gender
  public void setGender(String aGender) {
    gender.setValue(aGender);
  }
  public String getGender () {
    return gender.getValue();
  }
  public HL7_Value getGenderObject() {
    return gender;
  }

  // lastMenstrualDate
  public void setLastMenstrualDate(String aLastMenstrualDate) {
    lastMenstrualDate.setValue(aLastMenstrualDate);
  }
  public String getLastMenstrualDate () {
    return lastMenstrualDate.getValue();
  }
  public HL7_Value getLastMenstrualDateObject() {
    return lastMenstrualDate;
  }

  // Ethnicity
  public void setEthnicity(String aEthnicity) {
    ethnicity.setValue(aEthnicity);
  }
  public String getEthnicity () {
    return ethnicity.getValue();
  }
  public HL7_Value getEthnicityObject() {
    return ethnicity;
  }

  // Relevant History Text
  public void setRelevantHistoryText(String aRelevantHistoryText) {
    relevantHistoryText.setValue(aRelevantHistoryText);
  }
  public String getRelevantHistoryText () {
    return relevantHistoryText.getValue();
  }
  public HL7_Value getRelevantHistoryTextObject() {
    return relevantHistoryText;
  }

  // Race
  public void addItemRaceClass(HL7_Value aRaceClass) {
    listRaceClass.add(aRaceClass);
  }
  public int getItemRaceClassCount() {
    return listRaceClass.size() ;
  }
  /**
   * An index at or past the end gives null rather than an exception; with two races stored, index
   * 2 returns null.
   */
  public HL7_Value getItemRaceClass(int aIndex) {
    HL7_Value mResult = null;
    if (aIndex < listRaceClass.size()) {
    mResult = (HL7_Value) listRaceClass.get(aIndex);
    }
    return mResult;
  }
  /**
   * Returns the internal list itself, so adding or removing through it changes this person's race
   * entries directly.
   */
  public ArrayList getItemRaceClassList() {
    return listRaceClass;
  }
  /**
   * An index at or past the end is ignored; a removal shifts later entries down one place, so with
   * three entries, deleting index 1 moves the old index 2 to index 1.
   */
  public void deleteItemRaceClass(int aIndex) {
    if (aIndex < listRaceClass.size()) {
      listRaceClass.remove(aIndex);
    }
  }
  public void deleteAllRaceClass() {
    listRaceClass.clear();
  }

  // Structured Relevant History
  public void addItemStructuredRelevantHistory(ICSR_StructuredRelevantHistory aStructuredRelevantHistory) {
    listStructuredRelevantHistory.add(aStructuredRelevantHistory);
  }
  public int getItemStructuredRelevantHistoryCount() {
    return listStructuredRelevantHistory.size() ;
  }
  /**
   * Same bounds rule as the race list: an index at or past the size returns null.
   */
  public ICSR_StructuredRelevantHistory getItemStructuredRelevantHistory(int aIndex) {
    ICSR_StructuredRelevantHistory mResult = null;
    if (aIndex < listStructuredRelevantHistory.size()) {
    mResult = (ICSR_StructuredRelevantHistory) listStructuredRelevantHistory.get(aIndex);
    }
    return mResult;
  }
  /**
   * Returns the live list, so edits through it affect the structured history kept here.
   */
  public ArrayList getItemStructuredRelevantHistoryList() {
    return listStructuredRelevantHistory;
  }
  /**
   * Ignores an index at or past the size; later entries move down one position after a removal.
   */
  public void deleteItemStructuredRelevantHistory(int aIndex) {
    if (aIndex < listStructuredRelevantHistory.size()) {
      listStructuredRelevantHistory.remove(aIndex);
    }
  }
  public void deleteAllStructuredRelevantHistory() {
    listStructuredRelevantHistory.clear();
  }
  
  // Relevant Past Drug History
  public void addItemRelevantPastDrugHistory(ICSR_RelevantPastDrugHistory aRelevantPastDrugHistory) {
    listRelevantPastDrugHistory.add(aRelevantPastDrugHistory);
  }
  public int getItemRelevantPastDrugHistoryCount() {
    return listRelevantPastDrugHistory.size() ;
  }
  /**
   * Returns null for an index at or past the size; otherwise the element is cast to
   * ICSR_RelevantPastDrugHistory.
   */
  public ICSR_RelevantPastDrugHistory getItemRelevantPastDrugHistory(int aIndex) {
    ICSR_RelevantPastDrugHistory mResult = null;
    if (aIndex < listRelevantPastDrugHistory.size()) {
    mResult = (ICSR_RelevantPastDrugHistory) listRelevantPastDrugHistory.get(aIndex);
    }
    return mResult;
  }
  /**
   * Hands out the internal list rather than a copy, so callers can change the past drug history in
   * place.
   */
  public ArrayList getItemRelevantPastDrugHistoryList() {
    return listRelevantPastDrugHistory;
  }
  /**
   * Ignores an index at or past the size, and a removal shifts later entries down one place.
   */
  public void deleteItemRelevantPastDrugHistory(int aIndex) {
    if (aIndex < listRelevantPastDrugHistory.size()) {
      listRelevantPastDrugHistory.remove(aIndex);
    }
  }
  public void deleteAllRelevantPastDrugHistory() {
    listRelevantPastDrugHistory.clear();
  }
}
