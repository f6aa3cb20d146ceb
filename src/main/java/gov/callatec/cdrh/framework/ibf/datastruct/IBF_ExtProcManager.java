package gov.callatec.cdrh.framework.ibf.datastruct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * <p>Title: IBF_ExtProcManager</p>
 * <p>Description: This class manages all IBF_ExtProcItem objects.</p>
 *
 */

public class IBF_ExtProcManager
{
  // Setup local variables
  private static final IBF_ExtProcManager INSTANCE = new IBF_ExtProcManager();

  /**
   * The list is static and shared, so it is shared state for every caller of the singleton;
   * initialize() discards every item.
   */
  private static ArrayList  extProcItemList;

  /**
   * IBF_ExtProcmanager object's empty constructor.
   */
  private IBF_ExtProcManager()
  {

    // Prepare the extension proc manager
    IBF_ExtProcManager.initialize();
  }

  //---------------------------------------------------------------------------
  // Singleton public methods
  //---------------------------------------------------------------------------
  public static IBF_ExtProcManager getInstance()
  {
    // Return the singleton instance
    return INSTANCE;
  }

  //---------------------------------------------------------------------------
  // Public methods
  //---------------------------------------------------------------------------
  public static void initialize()
  {
    // Create the external proc item list
    extProcItemList = new ArrayList();
  }

  /**
   * Codes are not checked for duplicates; lookups by code return the first match.
   */
  public void addExtProcItem(IBF_ExtProcItem aExtProcItem)
  {
    // Add this extension proc item object to the list
    extProcItemList.add(aExtProcItem);
  }

  public IBF_ExtProcItem getExtProcItem(String aExtProcItemCode)
  {
    // Setup local variables
    IBF_ExtProcItem mResult           = null;
    int             mExtProcItemIndex = -1;

    // Get the index of the extension proc item with the given code
    mExtProcItemIndex = this.getExtProcItemIndex(aExtProcItemCode);

    // Check if the extension proc item's index was located
    if (mExtProcItemIndex >= 0)
    {
      // Get the index's extension proc item object
      mResult = this.getExtProcItem(mExtProcItemIndex);
    }

    // Finished
    return mResult;
  }

  public IBF_ExtProcItem getExtProcItem(int aItemIndex)
  {
    // Setup the result variable
    IBF_ExtProcItem mResult     = null;

    // Check if the given index is within the valid range
    if ((aItemIndex >= 0) && (aItemIndex < extProcItemList.size()))
    {
      // Get the indexed result
      mResult = (IBF_ExtProcItem)extProcItemList.get(aItemIndex);
    }

    // Finished
    return mResult;
  }

  public int getExtProcItemIndex(String aExtProcItemCode)
  {
    // Setup local variables
    IBF_ExtProcItem mNextExtProcItem  = null;
    int             mResult           = -1;

    // Run through all external proc items trying to find the matching one
    for (int i = 0; i < extProcItemList.size(); i++)
    {
      // Get the next external proc item to check
      mNextExtProcItem = this.getExtProcItem(i);

      // See if we have the correct item
      if (mNextExtProcItem.getExtProcItemCode().equalsIgnoreCase(aExtProcItemCode))
      {
        // Save the index and stop the search
        mResult = i;
        break;
      }
    }

    // Finished
    return mResult;
  }

  /**
   * No break in the loop, so when several names match ignoring case the last one is returned.
   */
  public IBF_ExtProcItem getExtProcItemByName(String aExtProcItemName)
  {
    // Setup local variables
    IBF_ExtProcItem mNextExtProcItem  = null;
    IBF_ExtProcItem mResult           = null;

    // Run through all external proc items trying to find the matching one
    for (int i = 0; i < extProcItemList.size(); i++)
    {
      // Get the next external proc item to check
      mNextExtProcItem = this.getExtProcItem(i);

      // See if we have the correct item
      if (mNextExtProcItem.getExtProcItemName().equalsIgnoreCase(aExtProcItemName))
      {
        // Save the matching item
        mResult = mNextExtProcItem;
      }
    }

    // Finished
    return mResult;
  }

  public void deleteExtProcItem(String aExtProcItemCode)
  {
    // Setup local variables
    int mExtProcItemIndex = -1;

    // Get the index of the extension proc item with the given code
    mExtProcItemIndex = this.getExtProcItemIndex(aExtProcItemCode);

    // Check if the extension proc item's index was located
    if (mExtProcItemIndex >= 0)
    {
      // Remove the extension proc item's index from the list
      extProcItemList.remove(mExtProcItemIndex);
    }
  }

  public int getExtProcItemCount()
  {
    // Return the size of the list
    return extProcItemList.size();
  }

  /**
   * Returns one more than the highest number used under the template, so an unused template gives
   * 0; gaps are never reused.
   */
  public int getNextExtProcItemNumber(String aTemplateCode)
  {
    // Setup local variables
    IBF_ExtProcItem mNextExtProcItem  = null;
    int             mMaxNumber        = -1;

    // Run through all current external proc items looking
    // get the max value of any items' same template external proc
    for (int i = 0; i < extProcItemList.size(); i++)
    {
      // Get the next external proc item to check
      mNextExtProcItem = this.getExtProcItem(i);

      // See if we have the correct item
      if (mNextExtProcItem.getTemplateCode().equalsIgnoreCase(aTemplateCode))
      {
        // Keep the highest item number found so far
        mMaxNumber = Math.max(mMaxNumber, mNextExtProcItem.getExtProcItemNumber());
      }
    }

    // Finished
    return mMaxNumber + 1;
  }

  public void clearTemplateCodeExtProc(String aTemplateCode)
  {
    // Setup local variables
    IBF_ExtProcItem mNextExtProcItem  = null;

    // Run through all current external proc items looking
    // for the matching template code
    for (int i = (extProcItemList.size() - 1); i >= 0; i--)
    {
      // Get the next external proc item to check
      mNextExtProcItem = this.getExtProcItem(i);

      // See if we have the correct item
      if (mNextExtProcItem.getTemplateCode().equalsIgnoreCase(aTemplateCode))
      {
        // Remove this matching external proc item
        extProcItemList.remove(i);
      }
    }
  }

  public void changeTemplateCode(String aOldTemplateCode, String aNewTemplateCode)
  {
    // Setup local variables
    IBF_ExtProcItem mNextExtProcItem  = null;

    // Run through all current external proc items looking
    // for any matching template code in the Old Template Code
    for (int i = 0; i < extProcItemList.size(); i++)
    {
      // Get the next external proc item to check
      mNextExtProcItem = this.getExtProcItem(i);

      // Check if we have a matching external proc item for the Old Template Code
      mNextExtProcItem.changeTemplateCode(aOldTemplateCode, aNewTemplateCode);
    }
  }

  //---------------------------------------------------------------------------
  // Comparator methods
  //---------------------------------------------------------------------------
  public void sortExtProcName()
  {
    // Sort the external proc items list by external proc name
    Collections.sort(extProcItemList, new SortExtProcName());
  }

  //****************************************************************************
  // SortExtProcName Comparator class
  //****************************************************************************
  private class SortExtProcName implements Comparator
  {
    public SortExtProcName()
    {
    }

    /**
     * Name order is case-sensitive; a null name throws NullPointerException during sorting.
     */
    public int compare(Object aObjectA, Object aObjectB)
    {
      // Setup local variables
      IBF_ExtProcItem mItemA;
      IBF_ExtProcItem mItemB;
      String          mExtProcNameA;
      String          mExtProcNameB;

      // Get and typecast the compared objects
      mItemA = (IBF_ExtProcItem)aObjectA;
      mItemB = (IBF_ExtProcItem)aObjectB;

      // Get the compared object's values
      mExtProcNameA = mItemA.getExtProcItemName();
      mExtProcNameB = mItemB.getExtProcItemName();

      // Return the compare results
      return mExtProcNameA.compareTo(mExtProcNameB);
    }
  }
}  // End IBF_ExtProcManager class
