/*
 * Holds one product entry on a report: its name, therapy date, sequence number and a UDI value,
 * each wrapped in an HL7_Value. The constructor runs clear(), so every holder exists before a
 * setter writes into it. Each setter and String getter passes straight through to its holder, and
 * each ...Object accessor returns the holder itself.
 */
package gov.callatec.cdrh.apps.osb;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

/**
 * Class for all products; either in medical therapy or suspect.
 *
 */
public class OSB_ICSR_ConcomitantProduct {
    
   private HL7_Value medicalProduct;
   private HL7_Value dateTherapy;
   private HL7_Value productSeqNo;

   private HL7_Value udiValue;
    
   public OSB_ICSR_ConcomitantProduct()
   {
       this.clear();
   }

    
   /**
    * Replaces each holder with a new one, so a holder a caller got earlier keeps its old value and
    * is no longer part of this product.
    */
   public void clear()
   {
       medicalProduct = new HL7_Value();
       dateTherapy = new HL7_Value();
       productSeqNo = new HL7_Value();
       udiValue = new HL7_Value();
   }

    
 /**
   * @param medicalProduct to set
     */
    public void setMedicalProduct(String medicalProduct) {
        this.medicalProduct.setValue(medicalProduct);
    }

    public String getMedicalProduct() {
        return this.medicalProduct.getValue();
    }

    public HL7_Value getMedicalProductObject() {
        return(this.medicalProduct);
    }
    

    
     public void setDateTherapy(String dateTherapy) {
        this.dateTherapy.setValue(dateTherapy);
    }

    public String getDateTherapy() {
        return this.dateTherapy.getValue();
    }   
    
   public HL7_Value getDateTherapyObject() {
        return(this.dateTherapy);
    }    

    
   public void setProductSeqNo(String productSeqNo) {
        this.productSeqNo.setValue(productSeqNo);
    }
      
    public  HL7_Value getProductSeqNoObject() {
        return(this.productSeqNo);
    }

    public String getProductSeqNo() {
        return this.productSeqNo.getValue();
    }
    
      /**
       * Only the SecondaryUDI accessors reach the udiValue field.
       */
      public  HL7_Value getSecondaryUDIObject() {
        return(this.udiValue);
    }
      
    public void setSecondaryUDI(String udiNumber) {
        this.udiValue.setValue(udiNumber);
    }

    public String getSecondaryUDI() {
        return this.udiValue.getValue();
    } 
}
