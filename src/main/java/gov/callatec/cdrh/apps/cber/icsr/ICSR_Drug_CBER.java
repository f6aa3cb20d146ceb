package gov.callatec.cdrh.apps.cber.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Value;
import gov.callatec.cdrh.apps.icsr.ICSR_Drug;

import java.util.ArrayList;

/**
 * ICSR_Drug_CBER - Contains the drug information for the CBER extension
 * See inherited for more remaining data
 */
public class ICSR_Drug_CBER extends ICSR_Drug {

     /**
      * A raw list of ICSR_DrugDeviceInfo_CBER, one entry for each device record tied to this drug.
      */
     private ArrayList listDrugDeviceInformations; // 60a - ArrayList<ICSR_DrugDeviceInfo_CBER>
     private HL7_Value otherDrugRole;        // 61
     

    /**
     * Constructors for ICSR_Drug_CBER
     */
    public ICSR_Drug_CBER() {
      // Creates only the CBER fields. Fields inherited from ICSR_Drug are set up by the parent
      // constructor, which runs first.
      clearCBER(); 
    }
    
     /**
      * Clear all vairables for CBER parts
      */
    public void clearCBER(){
        // Replaces the list and the value object instead of emptying them, so references taken
        // earlier stop tracking this drug. Only the CBER fields are reset here.
        listDrugDeviceInformations = new ArrayList();          // 60a
        otherDrugRole = new HL7_Value();                   // 61
    }   

 
    /**
     * Add an item for the deviceInformation (60a)
     * @param aDrugDeviceInformation 
     */
    public void addItemDrugDeviceInformation(ICSR_DrugDeviceInfo_CBER aDrugDeviceInformation){
        listDrugDeviceInformations.add(aDrugDeviceInformation);
    }
    /**
     * Find number of items for the deviceInformation (60a)
     * @return int deviceInformation - number of items for deviceInformation
     */
    public int getItemDrugDeviceInformationCount() {
        return listDrugDeviceInformations.size();
    }
    /**
     * Get more than one of for the deviceInformation (60a)
     * @param aIndex - position of deviceInformation in list to return
     * @return ICSR_DrugDeviceInfo_CBER - item at position aIndex
     */
    public ICSR_DrugDeviceInfo_CBER getItemDrugDeviceInformation(int aIndex) {
        ICSR_DrugDeviceInfo_CBER mResult = null;

        // An index at or past the end returns null, while a negative index throws
        // IndexOutOfBoundsException.
        if (aIndex < listDrugDeviceInformations.size()) {
            mResult = (ICSR_DrugDeviceInfo_CBER) listDrugDeviceInformations.get(aIndex);
        }

        return mResult;
    }    
    /**
     * Delete deviceInformation (60a)
     * @param aIndex - position of deviceInformation in list to delete
     */
    public void deleteItemDrugDeviceInformation(int aIndex){
        if (aIndex < listDrugDeviceInformations.size()) {
            listDrugDeviceInformations.remove(aIndex);
        }        
    }
    /**
     *Delete all of the deviceInformation (60a)
     */
    public void deleteAllDrugDeviceInformation(){
        listDrugDeviceInformations.clear();;        
    }    
    
    /**
     * Set the otherDrugRole (61)
     * @param aOtherDrugRole
     */
    public void setOtherDrugRole(String aOtherDrugRole) {
        // Writes into the existing HL7_Value, so the object returned by getOtherDrugRoleObject
        // sees the new value.
        this.otherDrugRole.setValue(aOtherDrugRole);  // 61
    }    
    /**
     * Get the otherDrugRole (61)
     * @return String OtherDrugRole
     */
    public String getOtherDrugRole() {
        return this.otherDrugRole.getValue();  // 61
    }      
    /**
     * Get the otherDrugRole (61) HL7_Value
     * @return HL7_Value OtherDrugRole
     */
    public HL7_Value getOtherDrugRoleObject() {
        return this.otherDrugRole;  // 61
    }      

}
