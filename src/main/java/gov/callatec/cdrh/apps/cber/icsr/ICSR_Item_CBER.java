package gov.callatec.cdrh.apps.cber.icsr;

import gov.callatec.cdrh.apps.icsr.ICSR_Item;

import java.util.ArrayList;

/**
 * Swaps in CBER-specific types for the drug list, identify and patient parts, and adds two
 * plain-string fields.
 */
public class ICSR_Item_CBER extends ICSR_Item {

    /**
     * Plain Strings, unlike the HL7_Value fields, carry no null flavor. They start as the empty
     * string, and the setters accept null.
     */
    private  String localCriteriaReportType;  // h-4-1 reportType
    private  ArrayList listDrug;             // 50/G.k ArrayList<ICSR_Drug_CBER>
    private  ICSR_Identify_CBER itemIdentify;
    private  ICSR_Patient_CBER  itemPatient;     // 53/D
    private  String patientInvolvedinMalfunction; 
    
    /**
     * Constructors for ICSR_Item_CBER
     */
    public ICSR_Item_CBER() {
      clearCBER();   
    }
    
     /**
      * Clear all vairables for ICSR_Item_CBER
      */
    public void clearCBER(){
        localCriteriaReportType = ""; // h-4-1 reportType
        // These fields are this class's own CBER instances, returned by the getItemIdentify and
        // getItemPatient overrides with narrowed return types. Callers that use the parent type
        // get these same objects.
        itemIdentify = new ICSR_Identify_CBER();
        itemPatient  = new ICSR_Patient_CBER();
        listDrug = new ArrayList();             // 50/G.k
        patientInvolvedinMalfunction = "";
        
    }
    
    
    /**
     * Add an item for the drugInformation (50/G.k)
     * @param aDrug
     */
    public void addItemDrug(ICSR_Drug_CBER aDrug){
        this.listDrug.add(aDrug); 
    }
    /**
     * Find number of items for the DrugInformations (50/G.k)
     * @return int number of items for DrugInformations
     */
    public int getItemDrugCount() {
        return this.listDrug.size(); 
    }
    /**
     * Get more than one DrugInformation (50/G.k)
     * @param aIndex - position of drug in list to return
     * @return ICSR_Drug_CBER - item at position aIndex
     */
    @Override
    public ICSR_Drug_CBER getItemDrug(int aIndex) {
        ICSR_Drug_CBER mResult = null;
        if (aIndex < this.listDrug.size()) {
            // Only ICSR_Drug_CBER can be added through addItemDrug, so the cast holds for items
            // that come in that way.
            mResult = (ICSR_Drug_CBER) listDrug.get(aIndex);
        }
        return mResult;
    }    
    /**
     * Delete DrugInformations (50/G.k)
     * @param aIndex - position of DrugInformations in list to delete
     */
    public void deleteItemDrug(int aIndex){
        if (aIndex < this.listDrug.size()) {
            this.listDrug.remove(aIndex);
        }        
    }
    /**
     *Delete all of the DrugInformations (50/G.k)
     */
    public void deleteAllDrugs(){
        this.listDrug.clear();        
    }
    /**
     * Get the LocalCriteriaReportType (51)
     * @return String - LocalCriteriaReportType
     */
    public String getLocalCriteriaReportType(){
        return this.localCriteriaReportType;
    }        
    /**
     * Set the LocalCriteriaReportType (51)
     * @param alocalCriteriaReportType - LocalCriteriaReportType
     */
    public void setLocalCriteriaReportType(String alocalCriteriaReportType){
        this.localCriteriaReportType = alocalCriteriaReportType;
    } 
    /**
     * Get the itemIdentify (60/C.1)
     * @return ICSR_Identify_CBER - itemIdentify 
     */
    @Override    
    public ICSR_Identify_CBER getItemIdentify(){
        // Returns the live object, so changes made through it change this item. Calling clearCBER
        // replaces it.
        return this.itemIdentify;
    } 
    /**
     * Get the itemPatient (53/D)
     * @return ICSR_Patient_CBER - ItemPatient
     */
    @Override
    public ICSR_Patient_CBER getItemPatient(){
        return this.itemPatient;
    } 
    
     /**
     * Get the PatientInvolvedinMalfunction (50/H2)
     * @return String
     */
    public String getPatientInvolvedinMalfunction(){
        return this.patientInvolvedinMalfunction;
    }
    /**
     * Set the setPatientInvolvedinMalfunction (50/H2)
     * @param aPatientInvolvedinMalfunction 
     */
    public void setPatientInvolvedinMalfunction(String aPatientInvolvedinMalfunction){
        this.patientInvolvedinMalfunction =  aPatientInvolvedinMalfunction;
    } 
}
