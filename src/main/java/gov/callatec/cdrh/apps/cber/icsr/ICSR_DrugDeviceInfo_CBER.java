package gov.callatec.cdrh.apps.cber.icsr;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

import java.util.ArrayList;

/**
 * Holds device details for one drug entry: twelve single HL7_Value fields and three lists of
 * HL7_Value. Every field is non-null once constructed, because the constructor calls clear().
 */
public class ICSR_DrugDeviceInfo_CBER {
    
    private HL7_Value malFunction;          // 7.1
    private HL7_Value deviceBrandName;      // 7.2
    private HL7_Value commonDeviceName;     // 7.3
    private HL7_Value deviceProductCode;    // 7.4
    private HL7_Value manufacturerName;     // 7.5
    private HL7_Value manufacturerAddressLine1;    // 7.6
    private HL7_Value manufacturerCity;            // 7.7
    private HL7_Value manufacturerState;           // 7.8
    private HL7_Value manufacturerCountry;         // 7.9
    private HL7_Value deviceUsage;          // 7.10
    private HL7_Value deviceLotNumber;      // 7.11
    private HL7_Value deviceOperator;       // 7.12
    private ArrayList listDrugRemedialActions; // 7.13 ; ArrayList<HL7_Value>
    private ArrayList listDrugDeviceProblems;  // 7.14 ; ArrayList<HL7_Value>
    private ArrayList listFollowUpTypes;       // 7.15 ; ArrayList<HL7_Value>

    /** 
     * Constructors for ICSR_DrugDeviceInfo. Create and call IBF local clear method
     */
    public ICSR_DrugDeviceInfo_CBER() {
        super();
        // Without this call every field would be null, and the first setter or getter would throw
        // NullPointerException.
        clear();
    }
    
    /**
     * Clear all vairables 
     */
    public void clear(){
        // Each call replaces the HL7_Value objects and lists with new ones rather than emptying
        // them. References handed out earlier by the get...Object methods keep their old contents
        // and are no longer attached to this container.
        malFunction = new HL7_Value();                   // 7.1
        deviceBrandName = new HL7_Value();               // 7.2
        commonDeviceName = new HL7_Value();              // 7.3
        deviceProductCode = new HL7_Value();             // 7.4
        manufacturerName = new HL7_Value();              // 7.5
        manufacturerAddressLine1 = new HL7_Value();      // 7.6
        manufacturerCity = new HL7_Value();              // 7.7
        manufacturerState = new HL7_Value();             // 7.8
        manufacturerCountry = new HL7_Value();           // 7.9
        deviceUsage = new HL7_Value();                   // 7.10
        deviceLotNumber = new HL7_Value();             // 7.11
        deviceOperator = new HL7_Value();            // 7.12
        listDrugRemedialActions = new ArrayList();   // 7.13
        listDrugDeviceProblems = new ArrayList();    // 7.14
        listFollowUpTypes = new ArrayList();         // 7.15
    }

    /**
     * Set the malFunction (7.1)
     * @param aMalFunction 
     */
    public void setMalFunction(String aMalFunction) {
      // The value goes into the existing HL7_Value, so a reference taken earlier from
      // getMalFunctionObject sees the change. The same holds for every setter below.
      malFunction.setValue(aMalFunction);
    }
    /**
     * Get the malFunction (7.1)
     * @return String malFunction 
     */
    public String getMalFunction() {
        return malFunction.getValue();
    }    
    /**
     * Get the malFunction (7.1) HL7_Value object
     * @return HL7_Value malFunction 
     */
    public HL7_Value getMalFunctionObject() {
        // Returns the live field, not a copy. Changes made through it, such as setting a null
        // flavor, change this container. The other get...Object methods work the same way.
        return this.malFunction;
    }

    /**
     * Set the deviceBrandName (7.2)
     * @param aDeviceBrandName 
     */
    public void setDeviceBrandName(String aDeviceBrandName) {
        deviceBrandName.setValue(aDeviceBrandName);
    }
    /**
     * Get the deviceBrandName (7.2)
     * @return String deviceBrandName 
     */
    public String getDeviceBrandName() {
        return deviceBrandName.getValue();
    }    
    /**
     * Get the deviceBrandName (7.2) HL7_Value object
     * @return HL7_Value deviceBrandName 
     */
    public HL7_Value getDeviceBrandNameObject() {
        return this.deviceBrandName;
    }
    
    /**
     * Set the commonDeviceName (7.3)
     * @param aCommonDeviceName 
     */
    public void setCommonDeviceName(String aCommonDeviceName) {
        commonDeviceName.setValue(aCommonDeviceName);
    }
    /**
     * Get the commonDeviceName (7.3)
     * @return String commonDeviceName 
     */
    public String getCommonDeviceName() {
        return commonDeviceName.getValue();
    }    
    /**
     * Get the commonDeviceName (7.3) HL7_Value object
     * @return HL7_Value commonDeviceName 
     */
    public HL7_Value getCommonDeviceNameObject() {
        return this.commonDeviceName;
    }

    /**
     * Set the deviceProductCode (7.4)
     * @param aDeviceProductCode 
     */
    public void setDeviceProductCode(String aDeviceProductCode) {
        deviceProductCode.setValue(aDeviceProductCode);
    }
    /**
     * Get the deviceProductCode (7.4)
     * @return String deviceProductCode 
     */
    public String getDeviceProductCode() {
        return deviceProductCode.getValue();
    }    
    /**
     * Get the deviceProductCode (7.4) HL7_Value object
     * @return HL7_Value deviceProductCode 
     */
    public HL7_Value getDeviceProductCodeObject() {
        return this.deviceProductCode;
    }    
    
    /**
     * Set the manufacturerName (7.5)
     * @param aManufacturerName 
     */
    public void setManufacturerName(String aManufacturerName) {
        manufacturerName.setValue(aManufacturerName);
    }
    /**
     * Get the manufacturerName (7.5)
     * @return String manufacturerName 
     */
    public String getManufacturerName() {
        return manufacturerName.getValue();
    }    
    /**
     * Get the manufacturerName (7.5) HL7_Value object
     * @return HL7_Value manufacturerName 
     */
    public HL7_Value getManufacturerNameObject() {
        return this.manufacturerName;
    }
    
    /**
     * Set the manufacturerAddressLine1 (7.6)
     * @param aManufacturerAddressLine1 
     */
    public void setManufacturerAddressLine1(String aManufacturerAddressLine1) {
        manufacturerAddressLine1.setValue(aManufacturerAddressLine1);
    }
    /**
     * Get the manufacturerAddressLine1 (7.6)
     * @return String manufacturerAddressLine1 
     */
    public String getManufacturerAddressLine1() {
        return manufacturerAddressLine1.getValue();
    }    
    /**
     * Get the manufacturerAddressLine1 (7.6) HL7_Value object
     * @return HL7_Value manufacturerAddressLine1 
     */
    public HL7_Value getManufacturerAddressLine1Object() {
        return this.manufacturerAddressLine1;
    }
    
    /**
     * Set the manufacturerCity (7.7)
     * @param aManufacturerCity 
     */
    public void setManufacturerCity(String aManufacturerCity) {
        manufacturerCity.setValue(aManufacturerCity);
    }
    /**
     * Get the manufacturerCity (7.7)
     * @return String manufacturerCity 
     */
    public String getManufacturerCity() {
        return manufacturerCity.getValue();
    }    
    /**
     * Get the manufacturerCity (7.7) HL7_Value object
     * @return HL7_Value manufacturerCity 
     */
    public HL7_Value getManufacturerCityObject() {
        return this.manufacturerCity;
    }
    
    /**
     * Set the manufacturerState (7.8)
     * @param aManufacturerState 
     */
    public void setManufacturerState(String aManufacturerState) {
        manufacturerState.setValue(aManufacturerState);
    }
    /**
     * Get the manufacturerState (7.8)
     * @return String manufacturerState 
     */
    public String getManufacturerState() {
        return manufacturerState.getValue();
    }    
    /**
     * Get the manufacturerState (7.8) HL7_Value object
     * @return HL7_Value manufacturerState 
     */
    public HL7_Value getManufacturerStateObject() {
        return this.manufacturerState;
    }
    
    /**
     * Set the manufacturerCountry (7.9)
     * @param aManufacturerCountry 
     */
    public void setManufacturerCountry(String aManufacturerCountry) {
        manufacturerCountry.setValue(aManufacturerCountry);
    }
    /**
     * Get the manufacturerCountry (7.9)
     * @return String manufacturerCountry 
     */
    public String getManufacturerCountry() {
        return manufacturerCountry.getValue();
    }    
    /**
     * Get the manufacturerCountry (7.9) HL7_Value object
     * @return HL7_Value manufacturerCountry 
     */
    public HL7_Value getManufacturerCountryObject() {
        return this.manufacturerCountry;
    }
    
    /**
     * Set the deviceUsage (7.10)
     * @param aDeviceUsage 
     */
    public void setDeviceUsage(String aDeviceUsage) {
        deviceUsage.setValue(aDeviceUsage);
    }
    /**
     * Get the deviceUsage (7.10)
     * @return String deviceUsage 
     */
    public String getDeviceUsage() {
        return deviceUsage.getValue();
    }    
    /**
     * Get the deviceUsage (7.10) HL7_Value object
     * @return HL7_Value deviceUsage 
     */
    public HL7_Value getDeviceUsageObject() {
        return this.deviceUsage;
    }
    
    /**
     * Set the deviceLotNumber (7.11)
     * @param aDeviceLotNumber 
     */
    public void setDeviceLotNumber(String aDeviceLotNumber) {
        deviceLotNumber.setValue(aDeviceLotNumber);
    }
    /**
     * Get the deviceLotNumber (7.11)
     * @return String deviceLotNumber 
     */
    public String getDeviceLotNumber() {
        return deviceLotNumber.getValue();
    }    
    /**
     * Get the deviceLotNumber (7.11) HL7_Value object
     * @return HL7_Value deviceLotNumber 
     */
    public HL7_Value getDeviceLotNumberObject() {
        return this.deviceLotNumber;
    }   
    
    /**
     * Set the deviceOperator (7.12)
     * @param aDeviceOperator 
     */
    public void setDeviceOperator(String aDeviceOperator) {
        deviceOperator.setValue(aDeviceOperator);
    }
    /**
     * Get the deviceOperator (7.12)
     * @return String deviceOperator 
     */
    public String getDeviceOperator() {
        return deviceOperator.getValue();
    }    
    /**
     * Get the deviceOperator (7.12) HL7_Value object
     * @return HL7_Value deviceOperator 
     */
    public HL7_Value getDeviceOperatorObject() {
        return this.deviceOperator;
    }
    
     
    /**
     * Add an item for the deviceRemedialActions (7.13)
     * @param aDrugRemedialAction 
     */
    public void addItemDrugRemedialAction(HL7_Value aDrugRemedialAction){
        // Nothing is checked here: null and duplicate entries are stored as given and returned
        // unchanged by index. Items are kept in the order they were added.
        listDrugRemedialActions.add(aDrugRemedialAction);
    }
    /**
     * Get more than one of for the deviceRemedialActions (7.13)
     * @param aIndex - position of deviceRemedialActions in list to return
     * @return HL7_Value - item at position aIndex
     */
    public HL7_Value getItemDrugRemedialAction(int aIndex) {
        // An index at or past the end yields null instead of throwing. A negative index passes the
        // check and makes ArrayList.get throw IndexOutOfBoundsException. The other list getters
        // follow the same rule.
        HL7_Value mResult = null;

        if (aIndex < listDrugRemedialActions.size()) {
            mResult = (HL7_Value) listDrugRemedialActions.get(aIndex);
        }

        return mResult;
    }  
    /**
     * Find number of items for the deviceRemedialActions (7.13)
     * @return int deviceRemedialActions - number of items for deviceRemedialActions
     */
    public int getItemDrugRemedialActionCount() {
        return listDrugRemedialActions.size();
    }
    /**
     * Delete deviceRemedialActions (7.13)
     * @param aIndex - position of deviceRemedialActions in list to delete
     */
    public void deleteItemDrugRemedialAction(int aIndex){
        // An index past the end is ignored silently, while a negative index throws. Removing an
        // item shifts later items down by one, so index 2 of 3 becomes unreachable after index 0
        // is removed.
        if (aIndex < listDrugRemedialActions.size()) {
            listDrugRemedialActions.remove(aIndex);
        }        
    }
    /**
     *Delete all of the deviceRemedialActions (7.13)
     */
    public void deleteAllDrugRemedialAction(){
        listDrugRemedialActions.clear();      
    }    
    
    /**
     * Add an item for the deviceDrugDeviceProblem (7.14)
     * @param aDrugDeviceProblem 
     */
    public void addItemDrugDeviceProblem(HL7_Value aDrugDeviceProblem){
        listDrugDeviceProblems.add(aDrugDeviceProblem);
    }
    /**
     * Get more than one of for the deviceDrugDeviceProblem (7.14)
     * @param aIndex - position of deviceDrugDeviceProblem in list to return
     * @return HL7_Value - item at position aIndex
     */
    public HL7_Value getItemDrugDeviceProblem(int aIndex) {
        HL7_Value mResult = null;

        if (aIndex < listDrugDeviceProblems.size()) {
            // The list is a raw type, so this cast fails with ClassCastException only when an item
            // is read, not when it is added. Only HL7_Value items can go in through the add
            // method.
            mResult = (HL7_Value) listDrugDeviceProblems.get(aIndex);
        }

        return mResult;
    }  
    /**
     * Find number of items for the deviceDrugDeviceProblem (7.14)
     * @return int deviceDrugDeviceProblem - number of items for deviceDrugDeviceProblem
     */
    public int getItemItemDrugDeviceProblemCount() {
        return listDrugDeviceProblems.size();
    }
    /**
     * Delete deviceDrugDeviceProblem (7.14)
     * @param aIndex - position of deviceDrugDeviceProblem in list to delete
     */
    public void deleteItemDrugDeviceProblem(int aIndex){
        if (aIndex < listDrugDeviceProblems.size()) {
            listDrugDeviceProblems.remove(aIndex);
        }        
    }
    /**
     *Delete all of the deviceDrugDeviceProblem (7.14)
     */
    public void deleteAllDrugDeviceProblem(){
        listDrugDeviceProblems.clear();      
    }     
    
    
    /**
     * Add an item for the deviceDrugFollowUpType (7.15)
     * @param aFollowUpType 
     */
    public void addItemDrugFollowUpType(HL7_Value aFollowUpType){
        listFollowUpTypes.add(aFollowUpType);
    }
    /**
     * Get more than one of for the deviceFollowUpType (7.15)
     * @param aIndex - position of deviceFollowUpType in list to return
     * @return HL7_Value- item at position aIndex
     */
    public HL7_Value getItemDrugFollowUpType(int aIndex) {
        HL7_Value mResult = null;

        if (aIndex < listFollowUpTypes.size()) {
            mResult = (HL7_Value) listFollowUpTypes.get(aIndex);
        }

        return mResult;
    }  
    /**
     * Find number of items for the deviceFollowUpType (7.15)
     * @return int deviceFollowUpType - number of items for deviceFollowUpType
     */
    public int getItemItemDrugFollowUpTypeCount() {
        return listFollowUpTypes.size();
    }
    /**
     * Delete deviceFollowUpType (7.15)
     * @param aIndex - position of deviceFollowUpType in list to delete
     */
    public void deleteItemDrugFollowUpType(int aIndex){
        if (aIndex < listFollowUpTypes.size()) {
            listFollowUpTypes.remove(aIndex);
        }        
    }
    /**
     *Delete all of the deviceFollowUpType (7.15)
     */
    public void deleteAllDrugFollowUpType(){
        listFollowUpTypes.clear();      
    }
    
    /**
     * Does this container contain any of the manurfactured address info
     * @return boolean - true if country, city or state has a value or null flavor
     */
    public boolean containsManufacurerAddressInfo(){
        // True if any of country, city or state holds a value or a null flavor. Address line 1 is
        // not part of this test, so a record with only that line set returns false.
        return manufacturerCountry.hasValueOrNullFlavor() || 
               manufacturerCity.hasValueOrNullFlavor() || 
               manufacturerState.hasValueOrNullFlavor();
    }
}
