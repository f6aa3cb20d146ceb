package gov.callatec.cdrh.apps.cber.icsr;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.icsr.ICSR_List;

import java.util.ArrayList;

/**
 * Holds the CBER items and can write them out as a CBER message file.
 */
public class ICSR_List_CBER extends ICSR_List {

    // 50/6.J ArrayList<ICSR_Item_CBER>
    private ArrayList listItem;

    /**
     * Constructors for ICSR_List_CBER
     */
    public ICSR_List_CBER() {
        clearCBER();
    }

    /**
     * Clear all vairables for ICSR_List_CBER
     */
    void clearCBER(){
       // Package-private, unlike the clearCBER methods in the other classes, so only code in this
       // package can reset the list.
       this.listItem = new ArrayList();
    }

    /**
     * Add an item for the (50/6.J)
     *
     * @param aItem
     */
    public void addItem(ICSR_Item_CBER aItem) {
        this.listItem.add(aItem);
    }

    /**
     * Find number of items for the Item (50/6.j)
     *
     * @return int number of items
     */
    public int getItemCount() {
        return this.listItem.size();
    }

    /**
     * Get an ICSR_Item_CBER (50/6.J)
     *
     * @param aIndex - position of item in list to return
     * @return ICSR_Item_CBER - item at position aIndex
     */
    @Override
    public ICSR_Item_CBER getItem(int aIndex) {
        ICSR_Item_CBER mResult = null;
        // An index at or past the end returns null, while a negative index throws
        // IndexOutOfBoundsException.
        if (aIndex < this.listItem.size()) {
            mResult = (ICSR_Item_CBER) listItem.get(aIndex);
        }
        return mResult;
    }

    /**
     * Delete item (50/6.J)
     *
     * @param aIndex - position of item in list to delete
     */
    public void deleteItem(int aIndex) {
        if (aIndex < this.listItem.size()) {
            this.listItem.remove(aIndex);
        }
    }

    /**
     * Delete all of the items (50/6.J)
     */
    public void deleteAllItems() {
        this.listItem.clear();
    }

    /**
     * Output the current list as a CBER message
     *
     * @param aOutputFileName - file to save message
     * @param aOutputLocation - location to save output
     * @return boolean - true if the output succeeded
     */
    public boolean outputCBERMessage(String aOutputFileName, String aOutputLocation) {

        boolean mResult = false;

        // The location is passed through checkFilePath before the file name is joined on, and the
        // file name is added unchanged.
        String mOutputPathName = IBF_UtilFile.checkFilePath(aOutputLocation) + aOutputFileName;

        ICSR_OutputCBERMessage mOutputMessage = new ICSR_OutputCBERMessage(mOutputPathName, this);

        // A constructor never returns null, so this test is always true and performOutput always
        // runs. Its result decides the value returned.
        if (mOutputMessage != null) {
            mResult = mOutputMessage.performOutput();
        }

        return mResult;
    }
}
