package gov.callatec.cdrh.apps.rha;

import java.util.ArrayList;

/**
 * <p>
 * A container for copy list items.
 * </p> 
 */
public class RHA_CopyList
{
    private ArrayList copyList = new ArrayList();
    private boolean status;
    private String errorMessage;
    

    /**
     * The constructor for this class.
     *
     */
    public RHA_CopyList()
    {
        // A new list starts out successful with an empty message, so callers can read both values
        // without null checks before any work is done.
        setStatus(true);
        setErrorMessage("");
    }

    /**
     * Set the status.
     * 
     * @param aStatus  The status.
     */
    public void setStatus(boolean aStatus)
    {
        this.status = aStatus;
    }

    /**
     * Get the status.
     * 
     * @return The status.
     */
    public boolean isStatus()
    {
        return status;
    }

    /**
     * Set the errorMessage.
     * 
     * @param aErrorMessage  The errorMessage.
     */
    public void setErrorMessage(String aErrorMessage)
    {
        this.errorMessage = aErrorMessage;
    }

    /**
     * Get the errorMessage.
     * 
     * @return The errorMessage.
     */
    public String getErrorMessage()
    {
        return errorMessage;
    }

    /**
     * Set the itemCount.   Setting this value is ignored, as the itemCount
     * is driven by the copyList ArrayList
     * 
     * @param aItemCount  The itemCount.
     */
    public void setItemCount(int aItemCount)
    {
       /* a no op*/
    }

    /**
     * Get the itemCount.
     * 
     * @return The itemCount.
     */
    public int getItemCount()
    {
        // The count always comes from the list size, which is why setItemCount has nothing to
        // store.
        return copyList.size();
    }    
    
    /**
     * Add a copy item to the list of copy items
     * @param aCopyItem A copy item element
     */
    public void addCopyItem(RHA_CopyItem aCopyItem)
    {
       copyList.add(aCopyItem);
    }
    
    /**
     * Add a copy item to the list of copy items
     *
     * @param  aCopyFileNamePath Name of file.
     * @param  aCopyFileType     Type of file.
     */
    public void addCopyItem(String aCopyFileNamePath, String aCopyFileType)
    {
       // The new item takes the path and type exactly as given. Neither is checked against the
       // type constants.
       RHA_CopyItem mCopyItem = new RHA_CopyItem();
       mCopyItem.setFileNamePath(aCopyFileNamePath);
       mCopyItem.setFileType(aCopyFileType); 
       copyList.add(mCopyItem);
    }
    
    /**
     * Set the copy items
     * @param  aCopyItems List of items to be added.
     */
    public void setCopyItems(RHA_CopyItem[] aCopyItems)
    {
        // The old contents are dropped before the copy, so this replaces the list rather than
        // appending to it. A null array throws NullPointerException after the clear, which leaves
        // the list empty.
        copyList.clear();
        for(int i=0; i<aCopyItems.length; i++)
        {
           // Array elements are added as they stand, so null entries are kept and the count
           // includes them.
           copyList.add(aCopyItems[i]);
        }
    }
    
    /**
     * Get an array of the copy items
     *
     * @return   An array containing copy items, or null if there are none
     */
    public RHA_CopyItem[] getCopyItems()
    {
       // An empty list gives null rather than a zero-length array, so callers must check for null
       // before reading the length.
       RHA_CopyItem[] mResult = null;
       if(copyList.size()>0)
       {
           mResult = new RHA_CopyItem[copyList.size()];
           for(int i=0; i<copyList.size(); i++)
           {
              // The cast is needed because the list is a raw ArrayList. Every add path stores only
              // RHA_CopyItem, so the cast cannot fail.
              mResult[i] = (RHA_CopyItem)copyList.get(i);
           }
       }
       
       return mResult;
    }
}
