package gov.callatec.cdrh.apps.cdrh510k;

import java.util.ArrayList;

/** The object is used to represent the software portion of the PremarketNotification. **/
public class CDRH510K_Software {

      /** This value represents whether the software is blood establishment software. **/
      private String bloodEstablishmentSoftwareStatus = "false";
      
      /** This value represents whether the device is a drug, biologic, or combination product that contains software. **/
      private String drugBiologicSoftwareStatus = "false";
    
      /** This value represents whether the software is accessory to a device with a major level of concern. **/
      private String accessoryToMajorConcernDeviceStatus = "false";
      
      /** This value represents whether the accessory to a device with a major level of concern could result in death or major 
        * injury if the device performed as designed. **/
      private String deathMajorInjuryPossibleWithoutMitigationStatus = "false";
      
      /** This value represents whether the software is accessory to a device with a moderate level of concern. **/
      private String accessoryToModerateConcernDeviceStatus = "false";
      
      /** This value represents whether the accessory to a device with a moderate level of concern could result in minor 
        * injury if the device performed as designed. **/
      private String minorInjuryPossibleWithoutMitigationStatus = "false";
      
      /** This value represents whether the accessory to a device with a moderate level of concern could result in minor
        * injury if a user error occurred. **/
      private String minorInjuryFromErrorPossibleWithoutMitigationStatus = "false";
      
      /** This value represents the overall determination of the software's level of concern. **/
      private String levelOfConcern;
      
      /** This list represents the text that  describes the software in detail, including such information as software flow 
        * diagrams and user functions described within the Instructions for Use. **/
      private ArrayList listSoftwareDescription = new ArrayList();

      /** This list represents the information that describes how the software contributes to the patient risk in case of device 
        * failure, occurrence of erroneous results and improper operation. **/
      private ArrayList listDeviceHazardAnalysis = new ArrayList();

      /** This list represents the information that describes the software functional requirements and performance
        * requirements; such as workflow, accuracy methods, user interface, limitations, defined inputs, 
        * outputs and security controls. **/
      private ArrayList listSoftwareRequirementsSpecifications = new ArrayList();

      /** This list represents the information describing the major components of the software design including control flow,
        * sequence of operations, and data flow diagrams that depict the relationship between software modules and functions. **/
      private ArrayList listArchitectureDesignChart = new ArrayList();

      /** This list represents the information describing the detailed functional requirements for each of the individual software
        * modules identified in the architectural design chart; includes user and machine messages/alerts, all inputs, outputs, existing
        * values (for e.g., calibration data, library files, and hard coded initial values), a revision history. **/
      private ArrayList listSoftwareDesignSpecifications = new ArrayList();

      /** This list represents the documents that link each software module to the design specification, code review,
        * test cases, and test pass/fail reviews. **/
      private ArrayList listTraceabilityAnalysisMatrix = new ArrayList();

      /** This list represents the information describing the software development environment including description
        * of specifications, configuration management procedures, version identification numbers, and tools used. **/
      private ArrayList listSoftwareDevelopmentEnvironmentDescription = new ArrayList();

      /** This list represents the information describing how the device was tested against hazard mitigations,
        * design specifications, user requirements, benchmark devices, and regulations. **/
      private ArrayList listVerificationValidationTesting = new ArrayList();

      /** This list represents the information describing the complete revision history, beginning with the first 
        * pre-production release through the most recent software build. **/
      private ArrayList listRevisionLevelHistory = new ArrayList();

      /** This list represents the information describing the current list of unresolved tier 2 and tier 3 anomalies or bugs 
        * and a software maintenance plan for their resolution. **/
      private ArrayList listUnresolvedAnomalies = new ArrayList();

      /** Set the status of whether the software is blood establishment software **/
      public void setBloodEstablishmentSoftwareStatus(String aBloodEstablishmentSoftwareStatus)
      {
         // The value is stored as given, so anything other than "true" or "false", including null,
         // is kept and later returned unchanged.
         bloodEstablishmentSoftwareStatus = aBloodEstablishmentSoftwareStatus;
      }
    
      /** Get the status of whether the software is blood establishment software **/      
      public String getBloodEstablishmentSoftwareStatus()
      {
        // Returns "false" until a setter replaces it, because the field starts as that string
        // rather than null.
        return bloodEstablishmentSoftwareStatus;
      }   
    
      /** Set the status of whether the device is a drug, biologic, or combination product that contains software. **/
      public void setDrugBiologicSoftwareStatus(String aDrugBiologicSoftwareStatus)
      {
         drugBiologicSoftwareStatus = aDrugBiologicSoftwareStatus;
      }
    
      /** Get the status of whether the device is a drug, biologic, or combination product that contains software. **/      
      public String getDrugBiologicSoftwareStatus()
      {
        return drugBiologicSoftwareStatus;
      }   
    
      /** Set the status of whether the software is accessory to a device with a major level of concern. **/
      public void setAccessoryToMajorConcernDeviceStatus(String aAccessoryToMajorConcernDeviceStatus)
      {
         // The major concern flag and its death or major injury follow-up are stored
         // independently, and nothing here keeps them consistent with each other.
         accessoryToMajorConcernDeviceStatus = aAccessoryToMajorConcernDeviceStatus;
      }
    
      /** Get the status of whether the software is accessory to a device with a major level of concern **/      
      public String getAccessoryToMajorConcernDeviceStatus()
      {
        return accessoryToMajorConcernDeviceStatus;
      }   

      /** Set the status of whether the accessory to a device with a major level of concern could result in 
        * death or major injury if the device performed as designed. **/
      public void setDeathMajorInjuryPossibleWithoutMitigationStatus(String aDeathMajorInjuryPossibleWithoutMitigationStatus)
      {
         // This can be set even when the major concern flag is "false", since the class does not
         // check one against the other.
         deathMajorInjuryPossibleWithoutMitigationStatus = aDeathMajorInjuryPossibleWithoutMitigationStatus;
      }
    
      /** Get the status of whether the accessory to a device with a major level of concern could result in 
        * death or major injury if the device performed as designed. **/      
      public String getDeathMajorInjuryPossibleWithoutMitigationStatus()
      {
        return deathMajorInjuryPossibleWithoutMitigationStatus;
      }   
    
      /** Set the status of whether the software is accessory to a device with a moderate level of concern. **/
      public void setAccessoryToModerateConcernDeviceStatus(String aAccessoryToModerateConcernDeviceStatus)
      {
         // The moderate concern flag is kept apart from the major one, and both can hold "true" at
         // the same time.
         accessoryToModerateConcernDeviceStatus = aAccessoryToModerateConcernDeviceStatus;
      }
    
      /** Get the status of whether the software is accessory to a device with a moderate level of concern. **/      
      public String getAccessoryToModerateConcernDeviceStatus()
      {
        return accessoryToModerateConcernDeviceStatus;
      }   

      /** Set the status of whether the accessory to a device with a moderate level of concern could result in
        * minor injury if the device performed as designed. **/
      public void setMinorInjuryPossibleWithoutMitigationStatus(String aMinorInjuryPossibleWithoutMitigationStatus)
      {
         minorInjuryPossibleWithoutMitigationStatus = aMinorInjuryPossibleWithoutMitigationStatus;
      }
    
      /** Get the status of whether the accessory to a device with a moderate level of concern could result in
        * minor injury if the device performed as designed. **/      
      public String getMinorInjuryPossibleWithoutMitigationStatus()
      {
        return minorInjuryPossibleWithoutMitigationStatus;
      }   

      /** Set the status of whether the accessory to a device with a moderate level of concern could result in 
        * minor injury if a user error occurred. **/
      public void setMinorInjuryFromErrorPossibleWithoutMitigationStatus(String aMinorInjuryFromErrorPossibleWithoutMitigationStatus)
      {
         minorInjuryFromErrorPossibleWithoutMitigationStatus = aMinorInjuryFromErrorPossibleWithoutMitigationStatus;
      }
    
      /** Get the status of whether the accessory to a device with a moderate level of concern could result in 
        * minor injury if a user error occurred. **/      
      public String getMinorInjuryFromErrorPossibleWithoutMitigationStatus()
      {
        return minorInjuryFromErrorPossibleWithoutMitigationStatus;
      }   

      /** Set the overall determination of the software's level of concern. (ex. Major, Moderate, Minor) **/
      public void setLevelOfConcern(String aLevelOfConcern)
      {
         // The level of concern is stored as given and is never derived from the status flags held
         // in this object.
         levelOfConcern = aLevelOfConcern;
      }
    
      /** Get the overall determination of the software's level of concern. (ex. Major, Moderate, Minor) **/      
      public String getLevelOfConcern()
      {
        // Returns null until set, unlike the status fields, which start as "false".
        return levelOfConcern;
      }   

      /** Get the list of text that describes the software in detail, including such information as 
        * software flow diagrams and user functions described within the Instructions for Use. **/
       public ArrayList getSoftwareDescriptionList()
       {
         // The live list is returned rather than a copy, so a caller that changes it also changes
         // this object.
         return listSoftwareDescription;
       }
  
      /** Add a item to the software description list **/
       public void addItemSoftwareDescription(CDRH510K_Attachment aSoftwareDescription)
       {
         // The add methods accept null and duplicates alike, and items keep the order in which
         // they were added.
         listSoftwareDescription.add(aSoftwareDescription);
       }
  
      /** Get the item count in the software description list **/
       public int getItemSoftwareDescriptionCount()
       {
         return listSoftwareDescription.size();
       }
  
      /** Get the a item in the software description list **/
       public CDRH510K_Attachment getItemSoftwareDescription( int aIndex )
       {
         CDRH510K_Attachment mResult = null;

         // Only the upper bound is checked, so an index at or past the size gives null, while a
         // negative index still makes get throw IndexOutOfBoundsException.
         if (aIndex < listSoftwareDescription.size())
         {
           // The raw list can hold any type through the returned list, so this cast throws
           // ClassCastException if a non-attachment was put in that way.
           mResult = (CDRH510K_Attachment)listSoftwareDescription.get(aIndex);
         }
         
         // Null here means either an index that was out of range or a null item that was added.
         return mResult;
       }

      /** Get the list of information that describes how the software contributes to the patient risk 
        * in case of device failure, occurrence of erroneous results and improper operation.**/
      public ArrayList getDeviceHazardAnalysisList()
      {
        return listDeviceHazardAnalysis;
      }
  
      /** Add a item to the list of Device Hazard Analysis Items **/
      public void addItemDeviceHazardAnalysis(CDRH510K_Attachment aDeviceHazardAnalysis)
      {
        listDeviceHazardAnalysis.add(aDeviceHazardAnalysis);
      }
  
      /** Get the item count in the list of Device Hazard Analysis Items **/
      public int getItemDeviceHazardAnalysisCount()
      {
        return listDeviceHazardAnalysis.size();
      }
  
      /** Get the a item from the list of Device Hazard Analysis Items **/
      public CDRH510K_Attachment getItemDeviceHazardAnalysis( int aIndex )
      {
        CDRH510K_Attachment mResult = null;

        // With three items, index 3 gives null and index -1 throws.
        if (aIndex < listDeviceHazardAnalysis.size())
        {
          mResult = (CDRH510K_Attachment)listDeviceHazardAnalysis.get(aIndex);
        }
         
        return mResult;
      }

      /** Get the list of information that describes the software functional requirements and performance
        * requirements; such as workflow, accuracy methods, user interface, limitations, defined inputs, 
        * outputs and security controls. **/
      public ArrayList getSoftwareRequirementsSpecificationsList()
      {
        return listSoftwareRequirementsSpecifications;
      }
  
      /** Add a item to the list of Software Requirements Specification Items **/
      public void addItemSoftwareRequirementsSpecifications(CDRH510K_Attachment aSoftwareRequirementsSpecifications)
      {
        listSoftwareRequirementsSpecifications.add(aSoftwareRequirementsSpecifications);
      }
  
      /** Get the item count in the list of Software Requirements Specification Items **/
      public int getItemSoftwareRequirementsSpecificationsCount()
      {
        return listSoftwareRequirementsSpecifications.size();
      }
  
      /** Get the a item from the list of Software Requirements Specification Items **/
      public CDRH510K_Attachment getItemSoftwareRequirementsSpecifications( int aIndex )
      {
        CDRH510K_Attachment mResult = null;

        if (aIndex < listSoftwareRequirementsSpecifications.size())
        {
          mResult = (CDRH510K_Attachment)listSoftwareRequirementsSpecifications.get(aIndex);
        }
         
        return mResult;
      }
      
      /** Get the list of information describing the major components of the software design including 
        * control flow, sequence of operations, and data flow diagrams that depict the relationship 
        * between software modules and functionality **/
      public ArrayList getArchitectureDesignList()
      {
        return listArchitectureDesignChart;
      }
  
      /** Add a item to the list of Architecture Design Chart Items **/
      public void addItemArchitectureDesign(CDRH510K_Attachment aArchitectureDesign)
      {
        listArchitectureDesignChart.add(aArchitectureDesign);
      }
  
      /** Get the item count in the list of Architecture Design Chart Items **/
      public int getItemArchitectureDesignCount()
      {
        return listArchitectureDesignChart.size();
      }
  
      /** Get the a item from the list of Architecture Design Chart Items **/
      public CDRH510K_Attachment getItemArchitectureDesign( int aIndex )
      {
        CDRH510K_Attachment mResult = null;

        // The architecture accessors use the list field named for the design chart, so both names
        // refer to the same list.
        if (aIndex < listArchitectureDesignChart.size())
        {
          mResult = (CDRH510K_Attachment)listArchitectureDesignChart.get(aIndex);
        }
         
        return mResult;
      }

      /** Get the list of information describing the detailed functional requirements for each of the 
        * individual software modules identified in the architectural design chart; includes user 
        * and machine messages/alerts, all inputs, outputs, existing values (for e.g., calibration 
        * data, library files, and hard coded initial values), a revision history **/
      public ArrayList getSoftwareDesignSpecificationsList()
      {
        return listSoftwareDesignSpecifications;
      }
  
      /** Add a item to the list of Software Design Specification Items **/
      public void addItemSoftwareDesignSpecifications(CDRH510K_Attachment aSoftwareDesignSpecification)
      {
        listSoftwareDesignSpecifications.add(aSoftwareDesignSpecification);
      }
  
      /** Get the item count in the list of Software Design Specification Items **/
      public int getItemSoftwareDesignSpecificationsCount()
      {
        return listSoftwareDesignSpecifications.size();
      }
  
      /** Get the a item from the list of Software Design Specification Items **/
      public CDRH510K_Attachment getItemSoftwareDesignSpecifications( int aIndex )
      {
        CDRH510K_Attachment mResult = null;

        if (aIndex < listSoftwareDesignSpecifications.size())
        {
          mResult = (CDRH510K_Attachment)listSoftwareDesignSpecifications.get(aIndex);
        }
         
        return mResult;
      }
    
      /** Get the list of documents that link each software module to the design specification, code review,
        * test cases, and test pass/fail reviews **/
      public ArrayList getTraceabilityAnalysisMatrixList()
      {
        return listTraceabilityAnalysisMatrix;
      }
  
      /** Add a item to the list of Software Traceability Analysis Matrix Items**/
      public void addItemTraceabilityAnalysisMatrix(CDRH510K_Attachment aTraceabilityAnalysisMatrix)
      {
        listTraceabilityAnalysisMatrix.add(aTraceabilityAnalysisMatrix);
      }
  
      /** Get the item count in the list of Software Traceability Analysis Matrix Items**/
      public int getItemTraceabilityAnalysisMatrixCount()
      {
        return listTraceabilityAnalysisMatrix.size();
      }
  
      /** Get the a item from the list of Software Traceability Analysis Matrix Items**/
      public CDRH510K_Attachment getItemTraceabilityAnalysisMatrix( int aIndex )
      {
        CDRH510K_Attachment mResult = null;

        if (aIndex < listTraceabilityAnalysisMatrix.size())
        {
          mResult = (CDRH510K_Attachment)listTraceabilityAnalysisMatrix.get(aIndex);
        }
         
        return mResult;
      }

      /** Get the list of information describing the software development environment including description
        * of specifications, configuration management procedures, version identification numbers, and tools used. **/
      public ArrayList getSoftwareDevelopmentEnvironmentDescriptionList()
      {
        return listSoftwareDevelopmentEnvironmentDescription;
      }
  
      /** Add a item to the list of Software Development Environment Description Items **/
      public void addItemSoftwareDevelopmentEnvironmentDescription(CDRH510K_Attachment aSoftwareDevelopmentEnvironmentDescription)
      {
        listSoftwareDevelopmentEnvironmentDescription.add(aSoftwareDevelopmentEnvironmentDescription);
      }
  
      /** Get the item count in the list of Software Development Environment Description Items **/
      public int getItemSoftwareDevelopmentEnvironmentDescriptionCount()
      {
        return listSoftwareDevelopmentEnvironmentDescription.size();
      }
  
      /** Get the a item from the list of Software Development Environment Description Items **/
      public CDRH510K_Attachment getItemSoftwareDevelopmentEnvironmentDescription( int aIndex )
      {
        CDRH510K_Attachment mResult = null;

        if (aIndex < listSoftwareDevelopmentEnvironmentDescription.size())
        {
          mResult = (CDRH510K_Attachment)listSoftwareDevelopmentEnvironmentDescription.get(aIndex);
        }
         
        return mResult;
      }

      /** Get the list of information describing how the device was tested against hazard mitigations,
        * design specifications, user requirements, benchmark devices, and regulations. **/
      public ArrayList getVerificationValidationTestingList()
      {
        return listVerificationValidationTesting;
      }
  
      /** Add a item to the list of Verification and Validation Testing Items **/
      public void addItemVerificationValidationTesting(CDRH510K_Attachment aVerificationValidationTesting)
      {
        listVerificationValidationTesting.add(aVerificationValidationTesting);
      }
  
      /** Get the item count in the list of Verification and Validation Testing Items **/
      public int getItemVerificationValidationTestingCount()
      {
        return listVerificationValidationTesting.size();
      }
  
      /** Get the a item from the list of Verification and Validation Testing Items **/
      public CDRH510K_Attachment getItemVerificationValidationTesting( int aIndex )
      {
        CDRH510K_Attachment mResult = null;

        if (aIndex < listVerificationValidationTesting.size())
        {
          mResult = (CDRH510K_Attachment)listVerificationValidationTesting.get(aIndex);
        }
         
        return mResult;
      }

      /** Get the list of information describing the complete revision history, beginning with the first
        * pre-production release through the most recent software build. **/
      public ArrayList getRevisionLevelHistoryList()
      {
        // Revision history items are kept in insertion order, so callers rely on adding them
        // oldest first if they need a time order.
        return listRevisionLevelHistory;
      }
  
      /** Add a item to the list of Revision Level History Items **/
      public void addItemRevisionLevelHistory(CDRH510K_Attachment aRevisionLevelHistory)
      {
        listRevisionLevelHistory.add(aRevisionLevelHistory);
      }
  
      /** Get the item count in the list of Revision Level History Items **/
      public int getItemRevisionLevelHistoryCount()
      {
        return listRevisionLevelHistory.size();
      }
  
      /** Get the a item from the list of Revision Level History Items **/
      public CDRH510K_Attachment getItemRevisionLevelHistory( int aIndex )
      {
        CDRH510K_Attachment mResult = null;

        if (aIndex < listRevisionLevelHistory.size())
        {
          mResult = (CDRH510K_Attachment)listRevisionLevelHistory.get(aIndex);
        }

        return mResult;
      }

      /** Get the list of information describing the current list of unresolved tier 2 and tier 3 anomalies or bugs 
        * and a software maintenance plan for their resolution. **/
      public ArrayList getUnresolvedAnomaliesList()
      {
        // The live list is returned, so clearing it here empties the anomaly list held by this
        // object.
        return listUnresolvedAnomalies;
      }
  
      /** Add a item to the list of Unresolved Anomalies 510K Items **/
      public void addItemUnresolvedAnomalies(CDRH510K_Attachment aUnresolvedAnomalies)
      {
        listUnresolvedAnomalies.add(aUnresolvedAnomalies);
      }
  
      /** Get the item count in the list of Unresolved Anomalies 510K Items **/
      public int getItemUnresolvedAnomaliesCount()
      {
        return listUnresolvedAnomalies.size();
      }
  
      /** Get the a item from the list of Unresolved Anomalies 510K Items **/
      public CDRH510K_Attachment getItemUnresolvedAnomalies( int aIndex )
      {
        CDRH510K_Attachment mResult = null;

        if (aIndex < listUnresolvedAnomalies.size())
        {
          // This cast relies on every item being an attachment, which the add method guarantees
          // but direct changes to the returned list do not.
          mResult = (CDRH510K_Attachment)listUnresolvedAnomalies.get(aIndex);
        }

        return mResult;
      }
}
