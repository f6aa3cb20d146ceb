package gov.callatec.cdrh.apps.cdrh510k;

import java.util.ArrayList;

/***The object is used to represent the Sterilizations portion of the PremarketNotification.***/
public class CDRH510K_Sterilization
{
      /***This value represents whether any device component is to be sterilized individually.***/
      private String componentOnlySterileStatus = "false";
      
      /***This value represents whether the device is to be packaged in a sterile state.***/
      private String packagedSterile = "false";
      
      /***This value represents the Text description of the device sterilization instructions.***/
      private String sterilizationInstructions;
      
      /***This value represents the sterilization method choice.***/
      private String sterilizationMethod;
      
      /***This value represents the sterilization dose delivered for irradiation sterilized devices. Point of application, dosage rate, 
      duration of time of exposure to the dosimeters, calibration of those dosimeters and location of dosimeters during exposure.***/
      private String radiationDose;
      
      /***This value represents the residuals and their level of exposure for ethylene oxide sterilized devices.***/
      private String ethyleneOxideResiduals;
      
      /***This value represents the information about steam specifications and quality.***/
      private String steamInformation;
      
      /***This value represents the information regarding chamber capacity and loading of the devices.***/
      private String chamberInformation;
      
      /***This value represents the sterilization cycle validation process reference document.***/
      private String sterilizationCycleValidation;
      
      /***This value represents the sterility assurance level for dry and moist heat sterilized devices.***/
      private String sterilityAssuranceLevel;
      
      /***This value represents the value that specifies if the pyrogen test was conducted on the device component.***/
      private String nonPyrogenic;
      
      /***This value represents the text description of the methods and materials used for packaging the sterilized devices.***/
      private String sterilePackagingDescription;
      
      /***This value represents the text description of why the manufacturer believes its approach provides a substantially equivalent alternative.***/
      private String alternativeApproachRationale;
      
      /***This value represents a list of the devices names and part numbers that will be sterilized prior to distribution.***/
      private ArrayList listSterilizedDevices = new ArrayList();
      
      /***This value represents a list of the devices names and part numbers that will be included as device components.***/
      private ArrayList listSterilizedComponents = new ArrayList();

      /** Set the status value of whether the device contains sterilized components. **/
      public void setComponentOnlySterileStatus(String aComponentOnlySterileStatus)
      {
         // The component-only flag and the packaged-sterile flag are independent, and both may be
         // "true" at once.
         componentOnlySterileStatus = aComponentOnlySterileStatus;
      }
    
      /** Get the status value of whether the device contains sterilized components. **/      
      public String getComponentOnlySterileStatus()
      {
        return componentOnlySterileStatus;
      }   

      /** Set the status value of whether the device is packaged sterile in its entirety. **/
      public void setPackagedSterile(String aPackagedSterile)
      {
         // Defaults to "false" until set, and is stored without any check.
         packagedSterile = aPackagedSterile;
      }
    
      /** Get the status value of whether the device is packaged sterile in its entirety. **/      
      public String getPackagedSterile()
      {
        return packagedSterile;
      }   

      /** Set the device sterilization instructions. **/
      public void setSterilizationInstructions(String aSterilizationInstructions)
      {
         sterilizationInstructions = aSterilizationInstructions;
      }
    
      /** Get the device sterilization instructions. **/      
      public String getSterilizationInstructions()
      {
        return sterilizationInstructions;
      }   

      /** Set the sterilization method choice. (Ethylene Oxide, Irradiation, Steam or Dry Heat) **/
      public void setSterilizationMethod(String aSterilizationMethod)
      {
         // The method is free text, so it is not checked against the dose, residual, steam or
         // chamber fields that apply to each method.
         sterilizationMethod = aSterilizationMethod;
      }
    
      /** Get the sterilization method choice. (Ethylene Oxide, Irradiation, Steam or Dry Heat) **/      
      public String getSterilizationMethod()
      {
        return sterilizationMethod;
      }   

      /** Set the sterilization dose delivered for irradiation sterilized devices. Point of application, dosage rate, 
        * duration of time of exposure to the dosimeters, calibration of those dosimeters and location of dosimeters during exposure. **/
      public void setRadiationDose(String aRadiationDose)
      {
         // Kept regardless of the chosen method, so a dose can be present even when the method is
         // not irradiation.
         radiationDose = aRadiationDose;
      }
    
      /** Get the sterilization dose delivered for irradiation sterilized devices. Point of application, dosage rate, 
        * duration of time of exposure to the dosimeters, calibration of those dosimeters and location of dosimeters during exposure. **/      
      public String getRadiationDose()
      {
        return radiationDose;
      }   

      /** Set the Substantially equivalent description of the ethylene oxide sterilization parameters for each
        * different device and its components if they have different times of sterilization. **/
      public void setEthyleneOxideResiduals(String aEthyleneOxideResiduals)
      {
         ethyleneOxideResiduals = aEthyleneOxideResiduals;
      }
    
      /** Get the Substantially equivalent description of the ethylene oxide sterilization parameters for each
        * different device and its components if they have different times of sterilization or if they are
        * processed in groups. **/      
      public String getEthyleneOxideResiduals()
      {
        return ethyleneOxideResiduals;
      }   

      /** Set the Substantially equivalent description indicating if steam directly contacts the device. **/
      public void setSteamInformation(String aSteamInformation)
      {
         steamInformation = aSteamInformation;
      }
    
      /** Get the Substantially equivalent description indicating if steam directly contacts the device. **/      
      public String getSteamInformation()
      {
        return steamInformation;
      }   

      /** Set the Substantially equivalent description of validation against EN285 for large steam sterilizers **/
      public void setChamberInformation(String aChamberInformation)
      {
         chamberInformation = aChamberInformation;
      }
    
      /** Get the Substantially equivalent description of validation against EN285 for large steam sterilizers **/      
      public String getChamberInformation()
      {
        return chamberInformation;
      }   

      /** Set the reference documentation (if not within the current premarket notification document) illustrating
        * how the manufacturer assures that each cycle of the sterilization process
        * meets ISO 11138 etc. as recognized in the FDA database. **/
      public void setSterilizationCycleValidation(String aSterilizationCycleValidation)
      {
         sterilizationCycleValidation = aSterilizationCycleValidation;
      }
    
      /** Get the reference documentation (if not within the current premarket notification document) illustrating
        * how the manufacturer assures that each cycle of the sterilization process
        * meets ISO 11138 etc. as recognized in the FDA database. **/      
      public String getSterilizationCycleValidation()
      {
        return sterilizationCycleValidation;
      }   

      /** Set the detailed values of the sterility assurance level for the sterilization process which pertains
        * testing performed on the sterilizing agent for determining lethality range and 
        * reduction count. **/
      public void setSterilityAssuranceLevel(String aSterilityAssuranceLevel)
      {
         sterilityAssuranceLevel = aSterilityAssuranceLevel;
      }
    
      /** Get the detailed values of the sterility assurance level for the sterilization process which pertains
        * testing performed on the sterilizing agent for determining lethality range and 
        * reduction count. **/      
      public String getSterilityAssuranceLevel()
      {
        return sterilityAssuranceLevel;
      }   

      /** Set the value that specifies if the non-pyrogenic test was conducted on the device component. **/
      public void setNonPyrogenic(String aNonPyrogenic)
      {
         // Unlike the status flags, this starts as null rather than "false", so callers must
         // handle null.
         nonPyrogenic = aNonPyrogenic;
      }
    
      /** Get the value that specifies if the non-pyrogenic test was conducted on the device component. **/      
      public String getNonPyrogenic()
      {
        return nonPyrogenic;
      }   

      /** Set the text description of the methods and materials used for packaging the sterilized devices. **/
      public void setSterilePackagingDescription(String aSterilePackagingDescription)
      {
         sterilePackagingDescription = aSterilePackagingDescription;
      }
    
      /** Get the text description of the methods and materials used for packaging the sterilized devices. **/      
      public String getSterilePackagingDescription()
      {
        return sterilePackagingDescription;
      }   

      /** Set the text description of why the manufacturer believes its approach provides a substantially equivalent alternative. **/
      public void setAlternativeApproachRationale(String aAlternativeApproachRationale)
      {
         alternativeApproachRationale = aAlternativeApproachRationale;
      }
    
      /** Get the text description of why the manufacturer believes its approach provides a substantially equivalent alternative. **/      
      public String getAlternativeApproachRationale()
      {
        return alternativeApproachRationale;
      }  
      
      /** Get the list of devices that will be sterilized prior to distribution. **/
      public ArrayList getSterilizedDeviceList()
      {
        return listSterilizedDevices;
      }
      
      /** Add an item to the list of sterilized devices. **/
      public void addItemSterilizedDevice(CDRH510K_Device aDevice)
      {
        // Sterilized devices are device objects, while sterilized components are plain strings, so
        // the two lists are not interchangeable.
        listSterilizedDevices.add(aDevice);
      }
      
      /** Get the item count for the sterilized devices. **/
      public int getItemSterilizedDeviceCount()
      {
        return listSterilizedDevices.size();
      }
  
      /** Get an item from the list of sterilized devices. **/
      public CDRH510K_Device getItemSterilizedDevice( int aIndex )
      {
        CDRH510K_Device mResult = null;

        // An out-of-range upper index gives null, while a negative index throws.
        if (aIndex < listSterilizedDevices.size())
        {
          mResult = (CDRH510K_Device)listSterilizedDevices.get(aIndex);
        }
         
        return mResult;
      }
      
      /** Get the list of devices that will be included as sterilized device components. **/
      public ArrayList getSterilizedComponentList()
      {
        return listSterilizedComponents;
      }
      
      /** Add an item to the list of sterilized component devices. **/
      public void addItemSterilizedComponent(String aComponent)
      {
        // Null and duplicate names are accepted and kept in insertion order.
        listSterilizedComponents.add(aComponent);
      }
      
      /** Get the item count for the sterilized components. **/
      public int getItemSterilizedComponentCount()
      {
        return listSterilizedComponents.size();
      }
  
      /** Get an item from the list of sterilized component devices. **/
      public String getItemSterilizedComponent(int aIndex )
      {
        // Unlike the other item getters, an index past the end gives an empty string, not null, so
        // callers cannot tell a miss from an empty name that was added.
        String mResult = "";

        if (aIndex < listSterilizedComponents.size())
        {
          // A negative index throws here too, because only the upper bound is checked.
          mResult = (String)listSterilizedComponents.get(aIndex);
        }
         
        return mResult;
      }
}
