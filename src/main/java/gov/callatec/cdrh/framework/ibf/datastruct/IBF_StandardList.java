package gov.callatec.cdrh.framework.ibf.datastruct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
* This object provides a base set of methods for a List object.
*
* It is strongly recommended that most, if not all, Lists in your application
* inherit from this class.
*/
public class IBF_StandardList
implements Cloneable
{
  /** Enumerated list of options for the sorting direction. */
  public static final int SORT_ASCENDING = 0;
  public static final int SORT_DESCENDING = 1;

  /** List of data records used in this object. */
  private ArrayList dataList;

  /**
   * This is a list position, not a key. Inserting, deleting or sorting does not update it, so
   * afterwards it may point at a different item.
   */
  private int selectedIndex;
  /** Index (zero-based) of which field is used as a parameter for determining sort order. */
  private int sortColumn;
  /**
   * Holds SORT_ASCENDING or SORT_DESCENDING. Both swapSortDirection and SortList treat any other
   * value as descending.
   */
  private int sortDirection;
  /**
   * A field position passed to getValueByIndex. Left at 0, unique-text checks compare the text of
   * the item key.
   */
  private int uniqueTextIdentifier;

  /**
  * Class initializer.
  */
  public IBF_StandardList()
  {
    dataList = new ArrayList();
    // -1 means nothing is selected. sortColumn and uniqueTextIdentifier start at 0, which is
    // ITEM_KEY.
    selectedIndex = -1;
    sortDirection = SORT_ASCENDING;
  }

  /**
  * This method returns the count of the data elements in the list.
  */
  public int getCount()
  {
    return dataList.size();
  }

  /**
  * This method deletes all of data elements in the list.
  */
  public void clear()
  {
    dataList.clear();
  }

  /**
  * This method sets the data list to be used in this object.
  */
  public void setDataList(ArrayList aDataList)
  {
    // Stores the caller's list itself, so later changes made through either reference affect both.
    dataList = aDataList;
  }

  /**
  * This method returns the data list being used in this object.
  */
  public ArrayList getDataList()
  {
    // Returns the live list, not a copy.
    return dataList;
  }

  /**
  * This method sets the sort order to be used in this object.
  */
  public void setSortDirection(int aSortDirection)
  {
    sortDirection = aSortDirection;
  }

  /**
  * This method returns the sort order being used in this object.
  */
  public int getSortDirection()
  {
    return sortDirection;
  }

  /**
  * This method swaps the sort direction from ASCENDING to
  * DESCENDING and vice versa.
  */
  public void swapSortDirection()
  {
    if (sortDirection == SORT_ASCENDING)
      sortDirection = SORT_DESCENDING;
    else
      sortDirection = SORT_ASCENDING;
  }

  /**
  * This method adds the specified item to the list.
  */
  public void addItem(IBF_StandardItem aItem)
  {
    dataList.add(aItem);
  }

  /**
  * This method inserts the specified item at the specified index.
  */
  public void insertItem(int aIndex, IBF_StandardItem aItem)
  {
    // ArrayList throws IndexOutOfBoundsException unless 0 <= aIndex <= getCount().
    dataList.add(aIndex, aItem);
  }

  /**
  * This method inserts the specified item at the beginning of the list.
  */
  public void insertItem(IBF_StandardItem aItem)
  {
    dataList.add(0, aItem);
  }

  /**
  * This method deletes the item with the specified key from the list.
  * (NOTE: if not found, this method does nothing.)
  */
  public void deleteItem(int aItemKey)
  {
    // 1) locate the item to be deleted and determine its index
    int mIndex = getIndexByKey(aItemKey);

    // 2) if found, delete the item using the index
    if (mIndex >= 0)
      dataList.remove(mIndex);
  }

  /**
  * This method sets the item in the list at the point
  * when the user makes the selection. It stores the index
  * of the item chosen.
  */
  public void setSelectedItemByKey(int aItemKey)
  {
    // An unknown key sets the selection to -1, which clears it. If several items share the key,
    // the last one is selected.
    selectedIndex = getIndexByKey(aItemKey);
  }

  /**
  * Calculates and returns (based upon which item is currently selected) what the
  * primary key value is for the item currently chosen by the user.  If no item is
  * selected, then the method returns a -1.
  *
  * NOTE: Calling objects should always check for a -1 before blindly using
  *       any value returned.
  */
  public int getSelectedItemKey()
  {
    int mItemKey = -1; // assume no item will be selected

    // retrieve the item selected by the user
    IBF_StandardItem mItem = getSelectedItem();

    // retrieve the Key value contained in that item
    if (mItem != null)
      mItemKey = mItem.getItemKey();

    // pass back the result of that choice
    return mItemKey;
  }

  /**
  * This method returns the index of the selected item.
  */
  public int getSelectedIndex()
  {
    return selectedIndex;
  }

  /**
  * This method returns the selected item in the list.
  * It may return null.
  */
  public IBF_StandardItem getSelectedItem()
  {
    return getItemByIndex(selectedIndex);
  }

  /**
  * This method locates the item in the list which matches the specified
  * item key and returns a pointer to that item.
  * (If the item is not found on the list, then the method returns null instead.)
  */
  public IBF_StandardItem getItemByKey(int aItemKey)
  {
    return getItemByIndex(getIndexByKey(aItemKey));
  }

  /**
  * This method locates the item in the list which matches the specified index
  * and returns that item.
  * (If the item is not found on the list, then the method returns null instead.)
  */
  public IBF_StandardItem getItemByIndex(int aIndex)
  {
    // Accepting -1 here lets key lookups that find nothing chain straight through to a null
    // result.
    if ((aIndex >= 0) && (aIndex < getCount()))
      return (IBF_StandardItem)dataList.get(aIndex);
    else
      return null;
  }

  /**
  * This method stores the index that will be used as the unique
  * identifier when performing certain data operations with this object.
  */
  public void setUniqueTextIdentifier(int aUniqueTextIdentifier)
  {
    uniqueTextIdentifier = aUniqueTextIdentifier;
  }

  /**
  * This method returns the index of the item in this object
  * is used when performing certain operations (such as when looking
  * for duplicate entries).
  */
  public int getUniqueTextIdentifier()
  {
    return uniqueTextIdentifier;
  }

  /**
  * This method locates the item in the list which matches the specified
  * unique-field value (selected by the unique text identifier) of the item
  * and returns that item.
  * (If the item is not found on the list, then the method returns null instead.)
  */
  public IBF_StandardItem getItemByUniqueText(String aUniqueItemText)
  {
    // look at each item on the list
    for (int i = 0; i < getCount(); i++)
    {
      // extract the next item from the list
      IBF_StandardItem mItem = getItemByIndex(i);

      // retrieve the item's name (based upon the unique text identifier)
      Object mItemValue = mItem.getValueByIndex(uniqueTextIdentifier);
      if (mItemValue == null)
        continue;
      String mItemText = mItemValue.toString();

      // test to see if that item's name matches the value being sought
      if (mItemText.equalsIgnoreCase(aUniqueItemText))
        return mItem;
    }

    // if you get to this point, then nothing was matched, so return null
    return null;
  }

  /**
  * This method checks for a duplicate unique text value on the list.
  */
  public boolean checkForDuplicateUniqueText(String aUniqueItemText)
  {
    // Matching ignores case, so "Abc" counts as a duplicate of "ABC". It uses the field chosen by
    // uniqueTextIdentifier.
    IBF_StandardItem mItem = getItemByUniqueText(aUniqueItemText);
    return (mItem != null);
  }

  /**
  * This method locates the the item on the list which matches the specified
  * item key and returns the index of that item.
  * (If the item is not found on the list, then the method returns -1 instead.)
  */
  public int getIndexByKey(int aItemKey)
  {
    // A linear scan with no early exit, so with duplicate keys the highest index wins. An empty
    // list gives -1.
    int mIndex = -1;

    // look at each item on the list
    for (int i = 0; i < getCount(); i++)
    {
      // retrieve the next item from the list
      IBF_StandardItem mItem = getItemByIndex(i);

      // test to see if that item's primary key matches the one being sought
      // (the loop does not break, so the last matching item wins)
      if (mItem.getItemKey() == aItemKey)
        mIndex = i;
    }

    // return the selected index back to the calling routine
    return mIndex;
  }

  /**
  * This method returns the key value of the duplicate text chosen already on the list.
  * It returns a -1 if the unique text data is not a duplicate.
  */
  public int getKeyOfDuplicateUniqueText(String aUniqueItemText)
  {
    // If several items share the text, the key of the first one in list order is returned.
    int mKeyFound = -1;
    IBF_StandardItem mItem = getItemByUniqueText(aUniqueItemText);

    // if an item was returned, then store the key of that item
    if (mItem != null)
      mKeyFound = mItem.getItemKey();

    // return this key back to the calling procedure
    return mKeyFound;
  }

  /**
  * This method looks through the entire list and
  * returns a key that is one higher than the highest
  * key currently being used in the list. It is used by the
  * system to grab the next "available" primary key value
  * for assignment to a new record being added to the data list.
  */
  public int getNextKey()
  {
    // Starting at 0 means an empty list yields 1, and negative keys never lower the result. For
    // example, keys 3, 7 and 5 give 8. A highest key of Integer.MAX_VALUE wraps to
    // Integer.MIN_VALUE.
    int mLastKey = 0; // NOTE: cannot be less than zero

    // test to see if there are any items on the list,
    for (int i = 0; i < getCount(); i++)
    {
      // then retrieve the next item
      IBF_StandardItem mItem = getItemByIndex(i);
      int mCurrentKey = mItem.getItemKey();

      // and determine if the future key will be higher than
      // the last key before it.
      mLastKey = java.lang.Math.max(mLastKey, mCurrentKey);
    }

    // always return one higher than the highest existing key
    return mLastKey + 1;
  }

  /**
  * This method goes through each object in the list and resets
  * the internal change status value.
  */
  public void clearAllChangeStatus()
  {
    // go through the entire list and
    for (int i = 0; i < getCount(); i++)
    {
      // clear the change status of each entry
      IBF_StandardItem mItem = getItemByIndex(i);
      mItem.clearChangeStatus();
    }
  }

  /**
  * This method goes through the entire list and determines if anything
  * was changed. If so, it returns a true value.  If nothing was changed,
  * it returns a false.
  */
  public boolean checkAllChangeStatus()
  {
    // Stops at the first changed item. An empty list gives false.
    boolean mResult = false;

    // go through the entire list and
    for (int i = 0; i < getCount(); i++)
    {
      // retrieve the next entry
      IBF_StandardItem mItem = getItemByIndex(i);

      // check for a change
      if (mItem.getChangeStatus())
      {
        // set variable mResult to true
        mResult = true;
        break; // get out of the for loop
      }
    }

    // return the result of the search
    return mResult;
  }

  /**
  * This method sets the column that should be used for any sorting processes.
  */
  public void setSortColumn(int aSortColumn)
  {
    // A field position passed to getValueByIndex on each item when sorting.
    sortColumn = aSortColumn;
  }

  /**
  * This method returns the column that will be used for any sorting processes.
  */
  public int getSortColumn()
  {
    return sortColumn;
  }

  /**
  * This method performs the sort routine (based upon the column
  * specified using the setSortColumn() method).
  */
  public void sort()
  {
    // Reorders dataList in place. Collections.sort is stable, so items that compare equal keep
    // their relative order.
    Collections.sort(dataList, new SortList());
  }

  /**
  * This inner class is used to determine how two items
  * should be sorted.
  */
  public class SortList
  implements Comparator
  {
    /**
     * Only String field values are ordered, and a missing (null) value sorts as empty text. Any
     * other value type compares as equal, so the stable sort leaves those items where they were.
     */
    public int compare(Object aObjectA, Object aObjectB)
    {
      int mResult = 0;

      IBF_StandardItem mItemA = (IBF_StandardItem)aObjectA;
      IBF_StandardItem mItemB = (IBF_StandardItem)aObjectB;

      Object mItemObjectValueA = mItemA.getValueByIndex(sortColumn);
      Object mItemObjectValueB = mItemB.getValueByIndex(sortColumn);

      if (mItemObjectValueA == null)
        mItemObjectValueA = "";
      if (mItemObjectValueB == null)
        mItemObjectValueB = "";

      if (mItemObjectValueA instanceof String && mItemObjectValueB instanceof String)
      {
        // Uppercasing both values makes the order ignore case, so "apple" and "Apple" compare
        // equal.
        String mItemValueA = ((String)mItemObjectValueA).toUpperCase();
        String mItemValueB = ((String)mItemObjectValueB).toUpperCase();

        if (sortDirection == SORT_ASCENDING)
          mResult = (mItemValueA.compareTo(mItemValueB));
        else
          mResult = (mItemValueB.compareTo(mItemValueA)); // note the swap of A and B
      }

      // pass back the result
      return mResult;
    }
  }

  /**
  * This method is used to copy this object, cloning each item of the list.
  */
  public Object clone()
  {
    // super.clone copies the selection and sort settings. The list is then replaced with a new
    // list of item clones, so adding to or removing from the copy leaves the original alone. How
    // deep each item is copied depends on that item's own clone.
    try
    {
      // perform a pseudo-deep clone:
      // 1) create the clone object according to its class
      IBF_StandardList cloned = (IBF_StandardList)super.clone();

      // 2) now complete a *deep* clone by copying the
      //    entries of the list individually
      // create a new data list
      ArrayList mDataList = new ArrayList();

      // go through the old list and perform a deep clone of each entry
      for (int i = 0; i < getCount(); i++)
        mDataList.add((IBF_StandardItem)getItemByIndex(i).clone());

      // point the clone's data list to the new list
      cloned.setDataList(mDataList);

      // 3) return the (deep) clone back to the calling object
      return cloned;
    }
    catch(CloneNotSupportedException exception)
    {
      return (null);
    }
  }
}
