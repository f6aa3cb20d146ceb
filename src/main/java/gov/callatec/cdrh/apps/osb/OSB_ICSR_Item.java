/*
 * Holds one report item: header strings for the message, five number and code values kept as
 * HL7_Value wrappers, and section objects for patient, event and problem, suspect device,
 * manufacturers, user facility, initial reporter and suspect product. The constructor runs
 * clear(), so every field except secondaryMessageId starts as an empty string or a new object
 * rather than null. The patient, adverse-event and suspect-device sections have no setters, so
 * callers fill them through the objects their getters return. The other sections can be filled the
 * same way or replaced whole. OSB_ICSR_List collects these items and passes them to its output
 * writers.
 */
package gov.callatec.cdrh.apps.osb;

import gov.callatec.cdrh.apps.hl7.HL7_UtilDate;
import gov.callatec.cdrh.apps.hl7.HL7_Value;

import java.util.ArrayList;
import java.util.Date;

public class OSB_ICSR_Item
{
   private String messageID;
   private String messageSenderID;
   private String messageReceiverID;
   private String messageTransmissionDate;
   private String secondaryMessageId;
   private HL7_Value mfrNumber;
   private HL7_Value usrFacNumber;
   private HL7_Value impNumber;
   private HL7_Value formCode;
   private HL7_Value exemptionNo;
   
   private OSB_ICSR_Patient itemPatient;
   private OSB_ICSR_AdverseEventProductProblem advEvtProdProb;
   private OSB_ISCRSuspectMedicalDevice suspectMedicalDevice;
   private OSB_ICSR_DeviceManufacturerInfo deviceManufacturer;
   private OSB_ICSR_UsefacilityInfo userFacility;
   
   private OSB_ICSR_InitialReporter initialReporter;
   private OSB_ICSR_AllManufactureInfo allMfr;
   private OSB_ICSR_SuspectProduct suspectProduct;
   

   
   public OSB_ICSR_Item()
   {
      clear();
   }
   
   /**
    * Resets by assigning new objects rather than emptying the old ones, so a section or wrapper a
    * caller fetched earlier keeps its data and is no longer part of this item. secondaryMessageId
    * is not assigned here and keeps its current value.
    */
   public void clear()
   {
      messageID = "";
      messageSenderID = "";
      messageReceiverID = "";
      messageTransmissionDate = "";
      mfrNumber = new HL7_Value();
      usrFacNumber = new HL7_Value();
      impNumber = new HL7_Value();
      formCode = new HL7_Value();
      exemptionNo= new HL7_Value();
      
      itemPatient = new OSB_ICSR_Patient();
      advEvtProdProb = new OSB_ICSR_AdverseEventProductProblem();     
      suspectMedicalDevice= new OSB_ISCRSuspectMedicalDevice();
      userFacility = new OSB_ICSR_UsefacilityInfo();
      initialReporter = new OSB_ICSR_InitialReporter();
      
      deviceManufacturer = new OSB_ICSR_DeviceManufacturerInfo();
      allMfr = new OSB_ICSR_AllManufactureInfo();
      suspectProduct = new OSB_ICSR_SuspectProduct();
   }
   
   public void setMessageID(String aMessageID)
   {
      messageID = aMessageID;
   }
   
   public String getMessageID()
   {
      return messageID;
   }
   
   public void setMessageSenderID(String aMessageSenderID)
   {
      messageSenderID = aMessageSenderID;
   }
   
   public String getMessageSenderID()
   {
      return messageSenderID;
   }
   
   public void setMessageReceiverID(String aMessageReceiverID)
   {
      messageReceiverID = aMessageReceiverID;
   }
   
   public String getMessageReceiverID()
   {
      return messageReceiverID;
   }
   
   public void setMessageTransmissionDate(String aMessageTransmissionDate)
   {
      messageTransmissionDate = aMessageTransmissionDate;
   }
   
   /**
    * Turns the Date into text through HL7_UtilDate with the pattern below. The String overload
    * writes the same field unchanged, so whichever setter ran last decides the stored value.
    */
   public void setMessageTransmissionDate(Date aMessageTransmissionDate)
   {
      messageTransmissionDate = HL7_UtilDate.convertDateTimeToString(aMessageTransmissionDate, "yyyyMMddHHmmssZ");
   }
   
   public String getMessageTransmissionDate()
   {
      return messageTransmissionDate;
   }
   
   /**
    * There is no setter for this section, so it is filled by changing the object returned here.
    */
   public OSB_ICSR_Patient getItemPatient()
   {
      return itemPatient;
   }
   
   public OSB_ICSR_AdverseEventProductProblem getAdvEvtProdProb()
   {
      return advEvtProdProb;
   }
   
   public OSB_ISCRSuspectMedicalDevice getSuspectMedicalDevice()
   {
      return suspectMedicalDevice;
   }
  
  
   
   public ArrayList getFileReferenceList()
   {
      ArrayList mResult = new ArrayList();
   
       	return mResult;
   }
   
   /**
    * Stores the caller's object itself, so later changes the caller makes to it show up in this
    * item.
    */
   public void setDeviceManufacturer(OSB_ICSR_DeviceManufacturerInfo deviceMfr)
   {
      deviceManufacturer = deviceMfr;
   }
   
   public OSB_ICSR_DeviceManufacturerInfo getDeviceManufacturer()
   {
      return deviceManufacturer;
   }
   
   
   public void setAllManufacturer(OSB_ICSR_AllManufactureInfo allManufacturer)
   {
	   this.allMfr = allManufacturer;
   }
   
   public OSB_ICSR_AllManufactureInfo getAllManufacturer()
   {
	   return allMfr;
   }
   
   public void setSuspectProduct(OSB_ICSR_SuspectProduct suspectProd)
   {
	   suspectProduct = suspectProd;
   }
   
   public OSB_ICSR_SuspectProduct getSuspectProduct()
   {
	   return suspectProduct;
   }
   
   public void setUserFacility(OSB_ICSR_UsefacilityInfo userFac)
   {
      userFacility = userFac;
   }
   
   public OSB_ICSR_UsefacilityInfo getUserFacility()
   {
      return userFacility;
   }
   
   public void setInitialReporter(OSB_ICSR_InitialReporter reporter)
   {
      initialReporter = reporter;
   }
   
   public OSB_ICSR_InitialReporter getInitialReporter()
   {
      return initialReporter;
   }

   /**
    * clear() never assigns this field, so on a new item this returns null until the setter is
    * called.
    */
   public void setSecondaryMessageId(String secondMsgId)
   {
      secondaryMessageId = secondMsgId;
   }
   
   public String getSecondaryMessageId()
   {
      return secondaryMessageId;
   }

   /**
    * Writes into the HL7_Value this item already holds instead of replacing it, so a wrapper
    * fetched earlier from getMfrNumberObject() sees the new value.
    */
   public void setMfrNumber(String mfrNo)
   {
      mfrNumber.setValue(mfrNo);
   }
   
   public String getMfrNumber()
   {
      return mfrNumber.getValue();
   }   
   
   /**
    * Returns the field itself, so changes made through it change this item directly.
    */
   public HL7_Value getMfrNumberObject()
   {
      return mfrNumber;
   }   

   /**
    * The user facility, importer, form code and exemption values below work the same way: string
    * setters and getters pass through to the held wrapper, and each Object getter returns that
    * wrapper.
    */
   public void setUsrFacNumber(String usrFacNo)
   {
      usrFacNumber.setValue(usrFacNo);
   }
   
   public String getUsrFacNumber()
   {
      return usrFacNumber.getValue();
   }  
   
   public HL7_Value getUsrFacNumberObject()
   {
      return usrFacNumber;
   }   
   public void setImpNumber(String impNo)
   {
      impNumber.setValue(impNo);
   }   
   
   public HL7_Value getImpNumberObject()
   {
      return impNumber;
   }   
   
   public String getImpNumber()
   {
      return impNumber.getValue();
   }  
   
   public void setFormCode(String code)
   {
	   formCode.setValue(code);
   }
   
   public HL7_Value getFormCodeObject()
   {
	   return formCode;
   }
   
   public String getFormCode()
   {
	   return formCode.getValue();
   }
   
   public void setExemptionNo(String exemptionNumber)
   {
	   exemptionNo.setValue(exemptionNumber);
   }
   
   public HL7_Value getExemptionNoObject()
   {
	   return exemptionNo;
   }
   
   public String getExemptionNo()
   {
	   return exemptionNo.getValue();
   }
}
