/*
 * Holds the manufacturer section of a report: two contact records, several single text values each
 * wrapped in an HL7_Value, and two lists of OSB_ICSR_ListItem for report sources and report-type
 * codes. The constructor calls clear(), so every field starts as an empty object and the setters
 * can write into it at once. The String setters and getters pass through to the wrapped HL7_Value,
 * while each ...Object accessor returns that same holder for callers that need it whole. List
 * items are added one at a time, read back by index, removed by index, or all emptied at once.
 */
package gov.callatec.cdrh.apps.osb;

import gov.callatec.cdrh.apps.hl7.HL7_Contact;
import gov.callatec.cdrh.apps.hl7.HL7_Value;

import java.util.ArrayList;

/**
 * <P>Title: OSB_ICSR_AllManufactureInfo.java</p>
 * <P>Description: Implementation of the caMDR All Manufacture Info class</p>
 */

public class OSB_ICSR_AllManufactureInfo {

    /**
     * The two contacts are replaced whole by their setters, unlike the value fields below, which
     * are written into in place.
     */
    HL7_Contact contactPerson;
    HL7_Contact manufactringSite;
    /**
     * Raw list; the typed add method puts OSB_ICSR_ListItem objects in, and the index getter casts
     * them back on read.
     */
    ArrayList listReportSource;
    HL7_Value dateManufacturerReceived;
    HL7_Value numberPMA510K;
    HL7_Value numberBla;
    ArrayList codeReportType;
    HL7_Value numberFollowUp;
    HL7_Value otherReportSrcText;
    HL7_Value adverseTerm;

    /**
     * public reset  to defaults
     *
     * Details:
     *
     *
     */
    public void clear() {
        // Builds new objects instead of emptying the old ones, so a holder or list a caller got
        // earlier keeps its old contents and is no longer part of this object.
        contactPerson = new HL7_Contact();     // clear all properties
        manufactringSite = new HL7_Contact();
        listReportSource = new ArrayList();
        dateManufacturerReceived = new HL7_Value();
        numberPMA510K = new HL7_Value();
        numberBla = new HL7_Value();
        codeReportType = new ArrayList();
        numberFollowUp = new HL7_Value();
        otherReportSrcText = new HL7_Value();
        adverseTerm = new HL7_Value();
    }


    public OSB_ICSR_AllManufactureInfo() {
        // This call is what makes every field non-null; each String setter calls setValue on its
        // holder and relies on it.
        this.clear();
    }


        /**
     * Sets the value of the contactPerson
     * param contactPerson
     */
    public void setContactPerson(HL7_Contact contactPerson) {
        // Stores the caller's object itself, so later changes the caller makes to it show up here.
        this.contactPerson = contactPerson;
    }

    /**
     * getContactPerson
     *
     */
    public HL7_Contact getContactPerson() {
        return this.contactPerson;
    }

    public void setManufactringSite(HL7_Contact manufactringSite) {
        this.manufactringSite = manufactringSite;
    }

    public HL7_Contact getManufactringSite() {
        return this.manufactringSite;
    }

    public void addListReportSource(OSB_ICSR_ListItem listReportSourceItem) {
        listReportSource.add(listReportSourceItem);
    }

    public int getListReportSourceCount() {
        return(listReportSource.size());
    }

    public OSB_ICSR_ListItem getListReportSource(int aIndex) {
        OSB_ICSR_ListItem mResult = null;
        // An index at or past the size gives null instead of an exception; with two items, index 2
        // returns null.
        if (aIndex < listReportSource.size()) {
            mResult = (OSB_ICSR_ListItem)listReportSource.get(aIndex);
        }
        return(mResult);
    }

    public void deletListReportSource(int aIndex) {
        // An index at or past the size is ignored; after a removal the items behind it shift down
        // by one, so index 3 becomes index 2.
        if (aIndex < listReportSource.size()) {
            listReportSource.remove(aIndex);
        }
    }

    public void deleteAllListReportSource() {
        listReportSource.clear();
    }

    /**
     * Returns the live list, not a copy, so a caller's changes to it change this object.
     */
    public ArrayList getListReportSource() {
        return this.listReportSource;
    }

    public void setDateManufacturerReceived(String dateManufacturerReceived) {
        // Writes into the existing holder, so a holder got earlier from
        // getDateManufacturerReceivedObject sees the new value.
        this.dateManufacturerReceived.setValue(dateManufacturerReceived);
    }


    public String getDateManufacturerReceived() {
        return (this.dateManufacturerReceived.getValue());
    }

    public  HL7_Value getDateManufacturerReceivedObject() {
        return(this.dateManufacturerReceived);
    }


    public void setNumberPMA510K(String numberPMA510K) {
        this.numberPMA510K.setValue(numberPMA510K);
    }

    public  HL7_Value getNumberPMA510KObject() {
        return(this.numberPMA510K);
    }

    public void setNumberBla(String numberBla) {
        this.numberBla.setValue(numberBla);
    }

    public  HL7_Value getNumberBlaObject() {
        return(this.numberBla);
    }

    public String getNumberPMA510K() {
        return (this.numberPMA510K.getValue());
    }

    public String getNumberBla() {
        return (this.numberBla.getValue());
    }

    public void addCodeReportType(OSB_ICSR_ListItem codeReportType) {
        this.codeReportType.add(codeReportType);
    }

    public int getCodeReportTypeCount() {
        return(codeReportType.size());
    }

    public OSB_ICSR_ListItem getCodeReportType(int aIndex) {
        OSB_ICSR_ListItem mResult = null;
        // The same rule as for report sources: an index at or past the size returns null.
        if (aIndex < codeReportType.size()) {
            mResult = (OSB_ICSR_ListItem)codeReportType.get(aIndex);
        }
        return(mResult);
    }

    public void deletCodeReportType(int aIndex) {
        // The same rule as for report sources: an out-of-range index removes nothing.
        if (aIndex < codeReportType.size()) {
            codeReportType.remove(aIndex);
        }
    }

    public void deleteAllCodeReportType() {
        codeReportType.clear();
    }

    /**
     * Also the live list, shared with the caller.
     */
    public ArrayList getCodeReportType() {
        return this.codeReportType;
    }

    public void setNumberFollowUp(String numberFollowUp) {
        this.numberFollowUp.setValue(numberFollowUp);
    }

    public  HL7_Value getNumberFollowUpObject() {
        return(this.numberFollowUp);
    }

    public String getNumberFollowUp() {
        return (this.numberFollowUp.getValue());
    }

    public void setOtherReportSrcText(String otherReportSrcText) {
        this.otherReportSrcText.setValue(otherReportSrcText);
    }

    public  HL7_Value getOtherReportSrcTextObject() {
        return(this.otherReportSrcText);
    }

    public String getOtherReportSrcText() {
        return (this.otherReportSrcText.getValue());
    }


  /**
   * @param adverseTerm
   *          adverseTerm to set
   */
  public void setAdverseTerm(String adverseTerm) {
      this.adverseTerm.setValue(adverseTerm);
  }

  /**
   * @return the adverseTerm
   */
  public String getAdverseTerm() {
    return( this.adverseTerm.getValue());
  }

  /**
   * @return the adverseTerm
   */
  public HL7_Value getAdverseTermObject() {
    return(this.adverseTerm);
  }

 
}
