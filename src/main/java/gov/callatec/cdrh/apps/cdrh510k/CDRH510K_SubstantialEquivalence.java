package gov.callatec.cdrh.apps.cdrh510k;

import java.util.ArrayList;

/** The object is used to represent the SubstantialEquivalence portion of the PremarketNotification. **/
public class CDRH510K_SubstantialEquivalence
{

      /** This value represents the statement documenting why device indications, function and intended use of their
        * device as compared to that of the predicate device is insignificant and does not affect or raise any new
        * issues of safety or effectiveness. **/
      private String indicationsDifferences;

      /** This value represents the statement documenting why the technological or performance differences of their
        * device as compared to that of the predicate device do not raise new issues of safety or effectiveness. **/
      private String technologyDifferences;

      /** This list represents the predicate devices that can be used as a comparison. **/
      private ArrayList listPredicateDevices = new ArrayList();

      /** This list represents comparison files. **/
      private ArrayList listComparisonFiles = new ArrayList();

      /** Set the statement documenting why device indications, function and intended use of their
        * device as compared to that of the predicate device is insignificant and does not affect or raise any new
        * issues of safety or effectiveness.  **/
      public void setIndicationsDifferences(String aIndicationsDifferences)
      {
         indicationsDifferences = aIndicationsDifferences;
      }

      /** Get the statement documenting why device indications, function and intended use of their
        * device as compared to that of the predicate device is insignificant and does not affect or raise any new
        * issues of safety or effectiveness.  **/
      public String getIndicationsDifferences()
      {
        return indicationsDifferences;
      }

      /** Set the statement documenting why the technological or performance differences of their
        * device as compared to that of the predicate device do not raise new issues of safety or effectiveness.  **/
      public void setTechnologyDifferences(String aTechnologyDifferences)
      {
         technologyDifferences = aTechnologyDifferences;
      }

      /** Get the statement documenting why the technological or performance differences of their
        * device as compared to that of the predicate device do not raise new issues of safety or effectiveness. **/
      public String getTechnologyDifferences()
      {
        return technologyDifferences;
      }

      /** Get the list of predicate devices that are appropriate for comparison. **/
      public ArrayList getPredicateDeviceList()
      {
        // The live list is returned, so changes made through it change this object.
        return listPredicateDevices;
      }

      /** Add a item to the predicate device list. **/
      public void addItemPredicateDevice(CDRH510K_PredicateType aPredicateDevice)
      {
        // Null and duplicate predicates are accepted and kept in the order added.
        listPredicateDevices.add(aPredicateDevice);
      }

      /** Get the item count in the predicate device list. **/
      public int getItemPredicateDeviceCount()
      {
        return listPredicateDevices.size();
      }

      /** Get a item from the predicate device list at the given index. **/
      public CDRH510K_PredicateType getItemPredicateDevice( int aIndex )
      {
        CDRH510K_PredicateType mResult = null;

        // The upper bound gives null, while a negative index throws IndexOutOfBoundsException.
        if (aIndex < listPredicateDevices.size())
        {
        	mResult = (CDRH510K_PredicateType)listPredicateDevices.get(aIndex);
        }

        return mResult;
      }

      /** Get the list of comparison files. **/
      public ArrayList getComparisonFileList()
      {
        return listComparisonFiles;
      }

      /** Add a item to the comparison file list. **/
      public void addItemComparisonFile(CDRH510K_Attachment aComparisonFile)
      {
        listComparisonFiles.add(aComparisonFile);
      }

      /** Get the item count of the comparison file list. **/
      public int getItemComparisonFileCount()
      {
        return listComparisonFiles.size();
      }

      /** Get a item from the comparison file list at the given index. **/
      public CDRH510K_Attachment getItemComparisonFile( int aIndex )
      {
        CDRH510K_Attachment mResult = null;

        // With two files, index 2 gives null and index -1 throws.
        if (aIndex < listComparisonFiles.size())
        {
          mResult = (CDRH510K_Attachment)listComparisonFiles.get(aIndex);
        }

        return mResult;
      }

}
