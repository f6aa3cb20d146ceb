/*
 * Collects the values describing one product as separate HL7_Value holders, together with a list
 * of OSB_ICSR_ConcomitantProduct entries and a list of product type strings. Every scalar field
 * follows one pattern: a setter that writes a string into the field's existing holder, a getter
 * that reads the string back, and an ...Object getter that returns the holder itself. The
 * constructor calls clear, which must run before any setter because the setters dereference the
 * holders. The two lists are reachable both through helper methods and as the live list objects.
 */
package gov.callatec.cdrh.apps.osb;

import gov.callatec.cdrh.apps.hl7.HL7_Value;

import java.util.ArrayList;
import java.util.List;

public class OSB_ICSR_Product {
     /**
      * clear replaces each HL7_Value field with a new holder and never sets one to null; between
      * calls to clear the setters reuse the same holder object.
      */
     private HL7_Value productName;
     private HL7_Value productNDC;
     private HL7_Value productManufacturer;
     private HL7_Value productLotNumber;
     private HL7_Value productDose;
     private HL7_Value productDoseUnit;
     private HL7_Value productFrequency;
     private HL7_Value productFrequencyUnit;
     private HL7_Value productRouteUsed;
     private HL7_Value therapyDateMin;
     private HL7_Value therapyDateMax;
     private HL7_Value productDiagnosisforUse;
     private HL7_Value productCompounded;
     private HL7_Value productOTC;
     private HL7_Value productExpirationDate;
     private HL7_Value productEventAbated;
     private HL7_Value productReappeared;
     private HL7_Value productStrength;
     private HL7_Value productSeqNo;
     private HL7_Value productDrugType;
     private HL7_Value productDrugNumber;
     private HL7_Value productINDProtocol;
     private HL7_Value productNumDosage;
     /**
      * Raw list filled by addConCommitantProduct; getConProduct casts each element back to
      * OSB_ICSR_ConcomitantProduct, so anything else placed here through getConProducts makes that
      * cast throw ClassCastException.
      */
     private List conProducts;
     /**
      * Typed list of strings in insertion order; within this class only addProductType and clear
      * change it.
      */
     private List<String> productTypes;
     
     /**
      * Class constructor 
      */
      public OSB_ICSR_Product()
     {
          // Without this call every field would be null and the first setter would throw
          // NullPointerException.
          clear();
     }
      
     public void clear()
     {
         // New holders are created instead of resetting old ones, so an HL7_Value taken earlier
         // from an ...Object getter is detached: writes to it no longer affect this product, and
         // it still shows the value from before the clear.
         productName = new HL7_Value();
         productNDC = new HL7_Value();
         productManufacturer = new HL7_Value();
         productLotNumber = new HL7_Value();
         productDose = new HL7_Value();
         productDoseUnit = new HL7_Value();
         productFrequency = new HL7_Value();
         productFrequencyUnit = new HL7_Value();
         productRouteUsed = new HL7_Value();
         therapyDateMin = new HL7_Value();
         therapyDateMax = new HL7_Value();
         productDiagnosisforUse = new HL7_Value();
         productCompounded = new HL7_Value();
         productOTC = new HL7_Value();
         productExpirationDate = new HL7_Value();
         productEventAbated = new HL7_Value();
         productReappeared = new HL7_Value();
         productStrength = new HL7_Value();
         productSeqNo = new HL7_Value();
         productDrugType = new HL7_Value();
         productDrugNumber = new HL7_Value();
         productINDProtocol = new HL7_Value();
         productNumDosage = new HL7_Value();
         // Both lists are also new objects, so lists obtained earlier from getConProducts or
         // getProductTypes keep their old items.
         conProducts = new ArrayList();
         productTypes = new ArrayList();
     }
     public void setProductName(String productName)
     {
         // The parameter has the field's name, so this. is needed to reach the holder; the same
         // shadowing applies to every setter that follows.
         this.productName.setValue(productName);
     }
     
     /**
      * Handing out the holder lets a caller write to it directly, and a value set that way is what
      * getProductName then returns.
      */
     public HL7_Value getProductNameObject()
     {
        return(productName);
     } 
     
     public String getProductName()
     {
        return(productName.getValue());
     }
     
     public void setProductStrength(String productStrength)
     {
         this.productStrength.setValue(productStrength);
     }
     
     public HL7_Value getProductStrengthObject()
     {
        return(productStrength);
     } 
     
     public String getProductStrength()
     {
        return(productStrength.getValue());
     }
     
     public void setProductNDC(String productNDC)
     {
         this.productNDC.setValue(productNDC);
     }
     
     public HL7_Value getProductNDCObject()
     {
        return(productNDC);
     } 
     
     public String getProductNDC()
     {
        return(productNDC.getValue());
     }
     
     public void setProductManufacturer(String productManufacturer)
     {
         this.productManufacturer.setValue(productManufacturer);
     }
     
     public HL7_Value getProductManufacturerObject()
     {
        return(productManufacturer);
     } 
     
     public String getProductManufacturer()
     {
        return(productManufacturer.getValue());
     }
     
     public void setProductLotNumber(String productLotNumber)
     {
         this.productLotNumber.setValue(productLotNumber);
     }
     
     public HL7_Value getProductLotNumberObject()
     {
        return(productLotNumber);
     } 
     
     public String getProductLotNumber()
     {
        return(productLotNumber.getValue());
     }
     
     public void setProductDose(String productDose)
     {
         this.productDose.setValue(productDose);
     }
     
     public HL7_Value getProductDoseObject()
     {
        return(productDose);
     } 
     
     public String getProductDose()
     {
        return(productDose.getValue());
     }
     
     public void setProductDoseUnit(String productDoseUnit)
     {
         this.productDoseUnit.setValue(productDoseUnit);
     }
     
     public HL7_Value getProductDoseUnitObject()
     {
        return(productDoseUnit);
     } 
     
     public String getProductDoseUnit()
     {
        return(productDoseUnit.getValue());
     }
     
     public void setProductFrequency(String productFrequency)
     {
         this.productFrequency.setValue(productFrequency);
     }
     
     public HL7_Value getProductFrequencyObject()
     {
        return(productFrequency);
     } 
     
     public String getProductFrequency()
     {
        return(productFrequency.getValue());
     }
     
     public void setProductFrequencyUnit(String productFrequencyUnit)
     {
         this.productFrequencyUnit.setValue(productFrequencyUnit);
     }
     
     public HL7_Value getProductFrequencyUnitObject()
     {
        return(productFrequencyUnit);
     } 
     
     public String getProductFrequencyUnit()
     {
        return(productFrequencyUnit.getValue());
     }
     
     public void setProductRouteUsed(String productRouteUsed)
     {
         this.productRouteUsed.setValue(productRouteUsed);
     }
     
     public HL7_Value getProductRouteUsedObject()
     {
        return(productRouteUsed);
     } 
     
     public String getProductRouteUsed()
     {
        return(productRouteUsed.getValue());
     }
     
     public void setTherapyDateMin(String therapyDateMin)
     {
         // The two therapy date bounds are set separately and stored as given; no ordering between
         // them is enforced here.
         this.therapyDateMin.setValue(therapyDateMin);
     }
     
     public String getTherapyDateMin()
     {
        return(therapyDateMin.getValue());
     }
     
     public HL7_Value getTherapyDateMinObject()
     {
        return(therapyDateMin);
     } 
     
     public void setTherapyDateMax(String therapyDateMax)
     {
         this.therapyDateMax.setValue(therapyDateMax);
     }
     
     public HL7_Value getTherapyDateMaxObject()
     {
        return(therapyDateMax);
     } 
     
     public String getTherapyDateMax()
     {
        return(therapyDateMax.getValue());
     }
     
     public void setProductDiagnosisforUse(String productDiagnosisforUse)
     {
         this.productDiagnosisforUse.setValue(productDiagnosisforUse);
     }
     
     public HL7_Value getProductDiagnosisforUseObject()
     {
        return(productDiagnosisforUse);
     } 
     
     public String getProductDiagnosisforUse()
     {
        return(productDiagnosisforUse.getValue());
     }
     
     public void setProductCompounded(String productCompounded)
     {
         this.productCompounded.setValue(productCompounded);
     }
     
     public HL7_Value getProductCompoundedObject()
     {
        return(productCompounded);
     } 
     
     public String getProductCompounded()
     {
        return(productCompounded.getValue());
     }
     
     public void setProductOTC(String productOTC)
     {
         this.productOTC.setValue(productOTC);
     }
     
     public HL7_Value getProductOTCObject()
     {
        return(productOTC);
     } 
     
     public String getProductOTC()
     {
        return(productOTC.getValue());
     }
     
     public void setProductExpirationDate(String productExpirationDate)
     {
         this.productExpirationDate.setValue(productExpirationDate);
     }
     
     public HL7_Value getProductExpirationDateObject()
     {
        return(productExpirationDate);
     } 
     
     public String getProductExpirationDate()
     {
        return(productExpirationDate.getValue());
     }
     
     public void setProductEventAbated(String productEventAbated)
     {
         this.productEventAbated.setValue(productEventAbated);
     }
     
     public HL7_Value getProductEventAbatedObject()
     {
        return(productEventAbated);
     } 
     
     public String getProductEventAbated()
     {
        return(productEventAbated.getValue());
     }
     
     public void setProductReappeared(String productReappeared)
     {
         this.productReappeared.setValue(productReappeared);
     }
     
     public HL7_Value getProductReappearedObject()
     {
        return(productReappeared);
     } 
     
     public String getProductReappeared()
     {
        return(productReappeared.getValue());
     }
     
     public void setProductSeqNo(String productSeqNo)
     {
         this.productSeqNo.setValue(productSeqNo);
     }
     
     public HL7_Value getProductSeqNoObject()
     {
        return(productSeqNo);
     } 
     
     public String getProductSeqNo()
     {
        return(productSeqNo.getValue());
     }
     
     public void setProductDrugType(String productDrugType)
     {
         this.productDrugType.setValue(productDrugType);
     }
     
     public HL7_Value getProductDrugTypeObject()
     {
        return(productDrugType);
     } 
     
     public String getProductDrugType()
     {
        return(productDrugType.getValue());
     }
     
     public void setProductDrugNumber(String productDrugNumber)
     {
         this.productDrugNumber.setValue(productDrugNumber);
     }
     
     public HL7_Value getProductDrugNumberObject()
     {
        return(productDrugNumber);
     } 
     
     public String getProductDrugNumber()
     {
        return(productDrugNumber.getValue());
     }
     
     public void setProductINDProtocol(String productINDProtocol)
     {
         this.productINDProtocol.setValue(productINDProtocol);
     }
     
     public HL7_Value getProductINDProtocolObject()
     {
        return(productINDProtocol);
     } 
     
     public String getProductINDProtocol()
     {
        return(productINDProtocol.getValue());
     }
     
     public void setProductNumDosage(String productNumDosage)
     {
         this.productNumDosage.setValue(productNumDosage);
     }
     
     public HL7_Value getProductNumDosageObject()
     {
        return(productNumDosage);
     } 
     
     public String getProductNumDosage()
     {
        return(productNumDosage.getValue());
     }
     
    public void addConCommitantProduct(OSB_ICSR_ConcomitantProduct condProd)
    {
        // Appends to the end, so the new item's index equals the count before the call; duplicates
        // are kept, and a null argument is stored too, after which getConProduct returns null for
        // it just as for an out-of-range index.
        conProducts.add(condProd);

    }
    
    // get number of items in list
    public int getConProductsCount()
    {
        // Counts every stored entry, duplicates and nulls included; usable indexes for
        // getConProduct run from 0 to this value minus one.
        return(conProducts.size());

    }

    // get particular item out of list
    public OSB_ICSR_ConcomitantProduct getConProduct(int aIndex)
    {
        OSB_ICSR_ConcomitantProduct mResult = null;

        // An index at or past the count skips the lookup; with three items, index 3 or higher
        // leaves mResult null and the method returns null.
        if (aIndex < conProducts.size())
        {
            mResult = (OSB_ICSR_ConcomitantProduct)conProducts.get(aIndex);
        }

        return(mResult);

    }
    // remove specific item out of list
    public void deleteConProduct(int aIndex)
    {
        // An index at or past the count is silently ignored; otherwise ArrayList.remove shifts
        // later items left, so after deleting index 1 from A, B, C the list is A, C and index 1
        // now returns C.
        if (aIndex < conProducts.size())
        {
            conProducts.remove(aIndex);
        }
     }

    // remove all items from list
    public void deleteAllConProducts()
    {
        // Empties this list in place, so a reference already taken from getConProducts sees zero
        // items too, whereas clear would leave that reference holding the old items.
        conProducts.clear();
    }

    // get list object
    public List getConProducts()
    {
        // Returns the live list, not a copy; items added or removed through it change
        // getConProductsCount and what getConProduct returns.
        return(conProducts);
    }
    
    public void addProductType(String productType)
    {
        // Strings are appended in call order and duplicates are kept, so adding the same type
        // twice gives two equal entries.
        productTypes.add(productType);

    }

    // get list object
    public List<String> getProductTypes()
    {
        // The live list is returned, so callers can add or remove types through it, and those
        // changes persist until clear replaces the list.
        return(productTypes);
    }
}
