/*
 * Holds one suspect medical device as a set of HL7_Value fields, two HL7_Contact parties and two
 * raw lists, with string accessors plus accessors that hand out the underlying holders. The
 * constructor runs clear(), so every field refers to a fresh object before any setter runs. String
 * setters write into those existing holders through setValue rather than replacing them. Lists are
 * handed out by reference, so code that fills or edits the returned ArrayList changes this device
 * directly. A later clear() swaps in new objects, so any holder or list fetched earlier is no
 * longer linked to the device.
 */
package gov.callatec.cdrh.apps.osb;

import gov.callatec.cdrh.apps.hl7.HL7_Contact;
import gov.callatec.cdrh.apps.hl7.HL7_Value;

import java.util.ArrayList;

/**
 ****************************************************************************************   
* Module:          OSB_ISCRSuspectMedicalDevice.java
 *
 * Description:     Container class for managing ISCR Suspect Medical Devices for suspect 
 *                  medical device mapping.
 *
 ****************************************************************************************
*/
public class OSB_ISCRSuspectMedicalDevice {

    /**
     * Each HL7_Value field is created in clear() and then changed in place by its setter, so a
     * reference taken from a get...Object method keeps seeing later set calls until clear() runs
     * again.
     */
    private HL7_Value brandName;
    private HL7_Value commonDeviceName;
    
    private HL7_Value codeDeviceProduct;
    private HL7_Value numberModel;
    private HL7_Value numberCatalog;
    private HL7_Value numberSerial;
    private HL7_Value numberLot;
    private HL7_Value dateExpiration;
    private HL7_Value numberUDI;
    private HL7_Value codeDeviceOperator;
    private HL7_Value dateImplanted;
    private HL7_Value dateExplanted;
    private HL7_Value codeSingleUseDeviceReprocessedReused;
    
    private HL7_Value codeDeviceAvailableEvaluation;
    private HL7_Value codeDeviceReturnedManufacturer;
    private HL7_Value otherDeviceOperatorText;
    private HL7_Value servicedByThirdParty;
    private HL7_Value dateReturnedManufacturer;


    /**
     * Raw lists: the add methods put OSB_ICSR_ConcomitantProduct items here and OSB_ICSR_ListItem
     * items into listSecondaryUDI, and the indexed getters cast back to those types.
     */
    private ArrayList listConcomitantProducts;
    /**
     * Unlike the HL7_Value fields, the two contacts are replaced outright by their setters, which
     * store whatever reference is passed, including null.
     */
    private HL7_Contact reprocessor;
    private HL7_Contact devManufacturer;
    private ArrayList listSecondaryUDI;

    public OSB_ISCRSuspectMedicalDevice() {
        // Must come before any setter can run, because every string setter calls setValue on a
        // field and would throw NullPointerException if that field were still null.
        clear();
    }

    /**
     * Assigns new empty objects instead of resetting the old ones, so a holder, contact or list a
     * caller got earlier keeps its old contents and is detached from this device.
     */
    public void clear() {
        brandName                           = new HL7_Value();
        commonDeviceName                    = new HL7_Value();
        codeDeviceProduct                   = new HL7_Value();
        numberModel                         = new HL7_Value();
        numberCatalog                       = new HL7_Value();
        numberSerial                        = new HL7_Value();
        numberLot                           = new HL7_Value();
        dateExpiration                      = new HL7_Value();
        dateExplanted                       = new HL7_Value();
        dateImplanted                       = new HL7_Value();
        dateReturnedManufacturer            = new HL7_Value();
        numberUDI                           = new HL7_Value();
        codeDeviceOperator                  = new HL7_Value();
        codeSingleUseDeviceReprocessedReused = new HL7_Value();
        
        codeDeviceAvailableEvaluation       = new HL7_Value();
        codeDeviceReturnedManufacturer      = new HL7_Value();
        otherDeviceOperatorText             = new HL7_Value();
        servicedByThirdParty                = new HL7_Value();  

        listConcomitantProducts             = new ArrayList();
        reprocessor                         = new HL7_Contact();
        devManufacturer                     = new HL7_Contact();
        listSecondaryUDI                    = new ArrayList();

    }
    
    /***************************************************************************************
    * Methods for Secondary UDI
    ***************************************************************************************/
       public ArrayList getListSecondaryUDIList() {
           // Returns the live list, not a copy; getSecondaryUDIList and getlistSecondaryUDI return
           // this same instance.
           return this.listSecondaryUDI;
       }

       public void addListSecondaryUDI(OSB_ICSR_ListItem alistSecondaryUDI) {
           // There is no check for null or duplicates, so the same item added twice is stored and
           // counted twice.
           listSecondaryUDI.add(alistSecondaryUDI);
       }

       public int getListSecondaryUDICount() {
           return listSecondaryUDI.size();
       }

       public OSB_ICSR_ListItem getListSecondaryUDIItem(int aIndex) {
           OSB_ICSR_ListItem mResult = null;

           // Only the upper bound is tested: with three items, index 1 returns the second item and
           // index 3 returns null, while a negative index reaches ArrayList.get and throws
           // IndexOutOfBoundsException.
           if (aIndex < listSecondaryUDI.size()) {
               // The cast holds only while every element is an OSB_ICSR_ListItem; an object of
               // another type added through the live list would make it throw ClassCastException.
               mResult = (OSB_ICSR_ListItem) listSecondaryUDI.get(aIndex);

           }
           return mResult;
       }

       public ArrayList getSecondaryUDIList() {
           return listSecondaryUDI;
       }

       public void deleteItemSecondaryUDI(int aIndex) {
           // An index at or past the size is ignored, so deleting index 5 from three items changes
           // nothing; a removal shifts later items down by one, so indexes read before the call no
           // longer match.
           if (aIndex < listSecondaryUDI.size()) {
               listSecondaryUDI.remove(aIndex);
           }
       }
       public void deleteAllListSecondaryUDI() {
             // Empties the existing list in place, so lists obtained earlier also become empty,
             // whereas clear() leaves those old lists intact and installs a new one.
             listSecondaryUDI.clear();
       }
   

/***************************************************************************************
* Methods for BrandName
***************************************************************************************/

    public void setBrandName(String aBrandName) {
        // Writes into the existing holder, so the object already returned by getBrandNameObject
        // shows the new value.
        brandName.setValue(aBrandName);
    }

    public String getBrandName() {
        return brandName.getValue();
    }

    public HL7_Value getBrandNameObject(){
        return brandName;
    }

/***************************************************************************************
* Methods for CommonDeviceName
***************************************************************************************/
    public void setCommonDeviceName(String aCommonDeviceName) {
        commonDeviceName.setValue(aCommonDeviceName);
    }

    public String getCommonDeviceName() {
        return commonDeviceName.getValue();
    }

    public HL7_Value getCommonDeviceNameObject() {
        return commonDeviceName;
    }
/***************************************************************************************
* Methods for CodeDeviceProduct
***************************************************************************************/
    public void setCodeDeviceProduct(String aCodeDeviceProduct) {
        codeDeviceProduct.setValue(aCodeDeviceProduct);
    }

    public String getCodeDeviceProduct() {
        return codeDeviceProduct.getValue();
    }

    public HL7_Value getCodeDeviceProductObject() {
        return codeDeviceProduct;
    }

/***************************************************************************************
* Methods for NumberModel
***************************************************************************************/
    public void setNumberModel(String aNumberModel) {
        numberModel.setValue(aNumberModel);
    }

    public String getNumberModel() {
        return numberModel.getValue();
    }

    public HL7_Value getNumberModelObject() {
        return numberModel;
    }

/***************************************************************************************
* Methods for NumberCatalog
***************************************************************************************/
    public void setNumberCatalog(String aNumberCatalog) {
        numberCatalog.setValue(aNumberCatalog);
    }

    public String getNumberCatalog() {
        return numberCatalog.getValue();
    }

    public HL7_Value getNumberCatalogObject() {
        return numberCatalog;
    }

/***************************************************************************************
* Methods for NumberSerial
***************************************************************************************/
    public void setNumberSerial(String aNumberSerial) {
        numberSerial.setValue(aNumberSerial);
    }

    public String getNumberSerial() {
        return numberSerial.getValue();
    }

    public HL7_Value getNumberSerialObject() {
        return numberSerial;
    }

/***************************************************************************************
* Methods for NumberLot
***************************************************************************************/
    public void setNumberLot(String aNumberLot) {
        numberLot.setValue(aNumberLot);
    }

    public String getNumberLot() {
        return numberLot.getValue();
    }

    public HL7_Value getNumberLotObject() {
        return numberLot;
    }

/***************************************************************************************
* Methods for DateExpiration
***************************************************************************************/
    public void setDateExpiration(String aDateExpiration) {
        dateExpiration.setValue(aDateExpiration);
    }

    public String getDateExpiration() {
        return dateExpiration.getValue();
    }

    public HL7_Value getDateExpirationObject() {
        return dateExpiration;
    }

    /***************************************************************************************
    * Methods for NumberUDI
    ***************************************************************************************/
        public void setNumberUDI(String aNumberUDI) {
            numberUDI.setValue(aNumberUDI);
        }

        public String getNumberUDI() {
            return numberUDI.getValue();
        }

        public HL7_Value getNumberUDIObject() {
            return numberUDI;
        }


/***************************************************************************************
* Methods for CodeDeviceOperator
***************************************************************************************/
    public void setCodeDeviceOperator(String aCodeDeviceOperator) {
        codeDeviceOperator.setValue(aCodeDeviceOperator);
    }

    public String getCodeDeviceOperator() {
        return codeDeviceOperator.getValue();
    }

    public HL7_Value getCodeDeviceOperatorObject() {
        return codeDeviceOperator;
    }

/*
 * Methods for dateImplanted related info
 */
    public void setDateImplanted(String dateImplanted) {
        // The parameter shadows the field, so the this. prefix is what reaches the stored holder;
        // without it the name would resolve to the String argument.
        this.dateImplanted.setValue(dateImplanted);
    }

    public String getDateImplanted() {
        return dateImplanted.getValue();
    }

    public HL7_Value getDateImplantedObject() {
        return dateImplanted;
    }

    /*
     * Methods for DateExplanted related info
     */
    public void setDateExplanted(String dateExplanted) {
        this.dateExplanted.setValue(dateExplanted);
    }

    public String getDateExplanted() {
        return dateExplanted.getValue();
    }

    public HL7_Value getDateExplantedObject() {
        return dateExplanted;
    }

/*
 * Methods for codeSingleUseDeviceReprocessedReused related info
 */
    public void setCodeSingleUseDeviceReprocessedReused(String codeSingleUseDeviceReprocessedReused) {
        this.codeSingleUseDeviceReprocessedReused.setValue(codeSingleUseDeviceReprocessedReused);
    }

    public String getCodeSingleUseDeviceReprocessedReused() {
        return this.codeSingleUseDeviceReprocessedReused.getValue();
    }
    
    public HL7_Value getCodeSingleUseDeviceReprocessedReusedObject() {
        return this.codeSingleUseDeviceReprocessedReused;
    }

/*
 * Methods for codeDeviceAvailableEvaluation related info
 */
    public void setCodeDeviceAvailableEvaluation(String codeDeviceAvailableEvaluation) {
        this.codeDeviceAvailableEvaluation.setValue(codeDeviceAvailableEvaluation);
    }

    public HL7_Value getCodeDeviceAvailableEvaluationObject() {
        return codeDeviceAvailableEvaluation;
    }

    public String getCodeDeviceAvailableEvaluation() {
        return codeDeviceAvailableEvaluation.getValue();
    }

/*
 * Methods for codeDeviceReturnedManufacturer related info
 */
    public void setCodeDeviceReturnedManufacturer(String codeDeviceReturnedManufacturer) {
        this.codeDeviceReturnedManufacturer.setValue(codeDeviceReturnedManufacturer);
    }

    public HL7_Value getCodeDeviceReturnedManufacturerObject() {
        return codeDeviceReturnedManufacturer;
    }

    public String getCodeDeviceReturnedManufacturer() {
        return codeDeviceReturnedManufacturer.getValue();
    }
    
    /*
     * Methods for dateReturnedManufacturer
     */
        public void setDateReturnedManufacturer(String dateReturnedManufacturer) {
            this.dateReturnedManufacturer.setValue(dateReturnedManufacturer);
        }

        public HL7_Value getDateReturnedManufacturerObject() {
            return dateReturnedManufacturer;
        }

        public String getDateReturnedManufacturer() {
            return dateReturnedManufacturer.getValue();
        }

/***************************************************************************************
* Methods for ListConcomitantProducts
***************************************************************************************/
    public void addListConcomitantProducts(OSB_ICSR_ConcomitantProduct listConcomitantProductItem) {
       listConcomitantProducts.add(listConcomitantProductItem);
    }

    public int getListConcomitantProductsCount() {
       return listConcomitantProducts.size();
    }

    public OSB_ICSR_ConcomitantProduct getListConcomitantProducts(int aIndex) {
        OSB_ICSR_ConcomitantProduct mResult = null;

        // Same bounds rule as the secondary UDI lookup: an index equal to or above the size yields
        // null, and a negative index throws.
        if (aIndex < listConcomitantProducts.size()) {
            mResult = (OSB_ICSR_ConcomitantProduct) listConcomitantProducts.get(aIndex);
        }
        return mResult;
    }

    /**
     * Reads the same list and behaves the same as getListSecondaryUDIItem.
     */
    public OSB_ICSR_ListItem getListSecondaryUDI(int aIndex) {
        OSB_ICSR_ListItem mResult = null;

        if (aIndex < listSecondaryUDI.size()) {
            mResult = (OSB_ICSR_ListItem) listSecondaryUDI.get(aIndex);
        }
        return mResult;
    }

    public ArrayList getlistConcomitantProducts() {
       return listConcomitantProducts;
    }

    public ArrayList getlistSecondaryUDI() {
       return listSecondaryUDI;
    }
    public void deletListConcomitantProducts(int aIndex) {
       // Indexes at or above the size are ignored; after a removal, later products move down one
       // position.
       if (aIndex < listConcomitantProducts.size()) {
        listConcomitantProducts.remove(aIndex);
       }
    }

    public void deletListSecondaryUDI(int aIndex) {
        if (aIndex < listSecondaryUDI.size()) {
            listSecondaryUDI.remove(aIndex);
        }
    }
    public void deleteAllListConcomitantProducts() {
       // Clears only the concomitant products, in place; the secondary UDI list is emptied
       // separately by deleteAllListSecondaryUDI.
       listConcomitantProducts.clear();
   }

/***************************************************************************************
* Methods for Reprocessor
***************************************************************************************/
    public void setReprocessor(HL7_Contact reprocessor) {
        // Stores the caller's object itself, so changes the caller later makes to it show up here,
        // and passing null makes getReprocessor return null.
        this.reprocessor = reprocessor;
    }

    public HL7_Contact getReprocessor() {
        return reprocessor;
    }
/***************************************************************************************
* Methods for DevManufacturer
***************************************************************************************/
    public void setDevManufacturer(HL7_Contact devManufacturer) {
        // Same rule as setReprocessor: the passed reference, null included, becomes the stored
        // manufacturer contact.
        this.devManufacturer = devManufacturer;
    }

    public HL7_Contact getDevManufacturer() {
        return devManufacturer;
    }

    /*
     * Methods for otherDeviceOperatorText related info
     */
        public void setOtherDeviceOperatorText(String otherDeviceOperatorText) {
            this.otherDeviceOperatorText.setValue(otherDeviceOperatorText);
        }

        public HL7_Value getOtherDeviceOperatorTextObject() {
            return otherDeviceOperatorText;
        }

        public String getOtherDeviceOperatorText() {
            return otherDeviceOperatorText.getValue();
        }

    /*
     * Methods for ServicedByThirdParty
     */
        public String getServicedByThirdParty() {
            return servicedByThirdParty.getValue();
        }

        public void setServicedByThirdParty(String servicedByThirdParty) {
            // Unlike the contact setters, this keeps the same holder and changes only its value.
            this.servicedByThirdParty.setValue(servicedByThirdParty);
        }
        public HL7_Value getServicedByThirdPartyObject() {
            return servicedByThirdParty;
        }
}
