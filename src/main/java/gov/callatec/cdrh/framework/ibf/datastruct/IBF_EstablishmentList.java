package gov.callatec.cdrh.framework.ibf.datastruct;

import java.util.Comparator;
import java.util.Properties;

/**
 * <p>Title: IBF_EstablishmentList</p>
 * <p>Description: This class handles the lookup list for IBF establishment records.</p>
 *
 */

public class IBF_EstablishmentList extends IBF_StandardList
{
  // Setup local variables
  private IBF_EstablishmentDataStore  establishmentDataStore;

  /**
   * IBF_EstablishmentList object's constructor.
   * @param aDataStoreConfig Properties
   */
  public IBF_EstablishmentList(Properties aDataStoreConfig)
  {
    // Setup the default values
    this.establishmentDataStore = new IBF_EstablishmentDataStore(aDataStoreConfig);

    // Set the unique text identifier
    this.setUniqueTextIdentifier(1);
  }

  //****************************************************************************
  // Public Methods
  //****************************************************************************
  public void loadEstablishmentListData()
  {
    // Let the establishment data store handle the load
    this.establishmentDataStore.loadEstablishmentListData(this);
  }

  /**
   * Hands this list to the data store, which decides what is written; the list itself holds no
   * persistence logic.
   */
  public void saveEstablishmentListData()
  {
    // Let the establishment data store handle the save
    this.establishmentDataStore.saveEstablishmentListData(this);
  }

  public IBF_EstablishmentItem getSelectedEstablishment()
  {
    // The cast assumes every item in the underlying list is an IBF_EstablishmentItem; any other
    // item type raises ClassCastException here.
    return (IBF_EstablishmentItem)super.getSelectedItem();
  }

  public IBF_EstablishmentItem getEstablishmentByIndex(int aIndex)
  {
    // Call super method and typecast returned object
    return (IBF_EstablishmentItem)super.getItemByIndex(aIndex);
  }

  /**
   * Looks up by the item's integer key, not its position; use getEstablishmentByIndex for
   * positional access.
   */
  public IBF_EstablishmentItem getEstablishmentByKey(int aItemKey)
  {
    // Call super method and typecast returned object
    return (IBF_EstablishmentItem)super.getItemByKey(aItemKey);
  }

  public IBF_EstablishmentItem getEstablishmentByUniqueText(String aUniqueItemText)
  {
    // Call super method and typecast returned object
    return (IBF_EstablishmentItem)super.getItemByUniqueText(aUniqueItemText);
  }

  //****************************************************************************
  // Comparator Methods
  //****************************************************************************
  public class SortEstablishmentName implements Comparator
  {
    public SortEstablishmentName()
    {
    }

    /**
     * Orders by establishment name with String.compareTo, so the order is case-sensitive and a
     * null name on either item throws NullPointerException.
     */
    public int compare(Object aObjectA, Object aObjectB)
    {
      // Setup local variables
      IBF_EstablishmentItem mItemA;
      IBF_EstablishmentItem mItemB;
      String                mEstablishmentNameA;
      String                mEstablishmentNameB;

      // Get and typecast the compared objects
      mItemA = (IBF_EstablishmentItem)aObjectA;
      mItemB = (IBF_EstablishmentItem)aObjectB;

      // Get the compared object's values
      mEstablishmentNameA = mItemA.getEstablishmentName();
      mEstablishmentNameB = mItemB.getEstablishmentName();

      // Return the compare results
      return mEstablishmentNameA.compareTo(mEstablishmentNameB);
    }
  }  // End class SortEstablishmentName
}
