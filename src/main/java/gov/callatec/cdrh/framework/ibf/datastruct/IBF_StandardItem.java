package gov.callatec.cdrh.framework.ibf.datastruct;

/**
* This class provides a base set of methods for an "Item" object.
* These method should be used by most, if not all of, the "Item" objects
* in this application, which implies that any "Item" class should inherit from this class.
*/
public class IBF_StandardItem
implements Cloneable
{
  /** Indicates the ordinal position that the Item Key field will be.*/
  public static final int ITEM_KEY = 0;

  /**
   * The no-argument constructor sets this to 0. getValueByIndex exposes it at position ITEM_KEY.
   */
  private int itemKey;
  /** indicates whether any data in this object has been changed since it was created. */
  private boolean changeStatus;

  /**
  * Class constructor for this "Item" class.
  */
  public IBF_StandardItem()
  {
    this(0);  // <-- 0 = initial key value
  }

  /**
  * Secondary class constructor for this "Item" class.
  */
  public IBF_StandardItem(int aItemKey)
  {
    itemKey = aItemKey;
    // A new item starts as unchanged. Only markChangeStatus sets the flag; nothing in this class
    // calls it.
    changeStatus = false;
  }

  /**
  * This method returns the item's key value (which is the first database field).
  */
  public int getItemKey()
  {
    return itemKey;
  }

  /**
  * This method returns the object associated with the specified field index.
  * For example, if we needed the value of the first display field, we would call
  * this function and pass in a 0, which, since it is the first value in the enumerated list,
  * would correspond to the (ITEM_KEY) value. Entered a 1 would automatically get the next value.
  *
  * Normally, this method should only be called by the calling class, and calls by the called
  * class should go directly to the variable itself.
  */
  public Object getValueByIndex(int aIndex)
  {
    // Only ITEM_KEY is known at this level, and every other index yields null. Sorting and
    // unique-text lookups in IBF_StandardList depend on what this returns.
    if (aIndex == ITEM_KEY)
      return (new Integer(getItemKey()));
    else
      return (null);
  }

  /**
  * This method returns the change status of this object.
  */
  public boolean getChangeStatus()
  {
    return changeStatus;
  }

  /**
  * This method clears the change status of the object.
  */
  public void clearChangeStatus()
  {
    changeStatus = false;
  }

  /**
  * This method stores that this object has changed.  To be used after specific
  * methods in the derived objects for setting values.
  */
  public void markChangeStatus()
  {
    changeStatus = true;
  }

  /**
  * This method performs a "shallow" clone of this class by default.  A "shallow" clone
  * means that the primitive data types are copied directly, while objects themselves are
  * NOT copied.
  *
  * If an Item class contains strings, dates, and other non-Object variables, this
  * function will perform the copy operations automatically.  However, if any objects are
  * contained within the Item class, then this method *must* be overridded in the
  * sub class in order to clone those objects individually.
  *
  * NOTE: In order for this this method to work correctly, this class (and all subclasses) must
  *       implement the Cloneable interface, even though the interface has no explicit methods.
  */
  public Object clone()
  {
    try
    {
      // Object.clone copies the fields, so the copy keeps the same key and change flag. If cloning
      // is refused, null is returned rather than an exception.
      return (super.clone());
    }
    catch(CloneNotSupportedException exception)
    {
      return (null);
    }
  }
}
