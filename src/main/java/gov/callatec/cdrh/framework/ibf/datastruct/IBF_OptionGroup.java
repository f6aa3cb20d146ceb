package gov.callatec.cdrh.framework.ibf.datastruct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 *
 * IBF_OptionGroup
 * --> Class used to store a dynamically generated options structure.
 */
public class IBF_OptionGroup {

    /*
     ** Object declaration
     */
    private int key;
    private String groupName;
    private String fileName; // filename of data that defines this option group
    private boolean autoSort;
    private boolean internalOnly;
    /**
     * Nothing in this class sets this to true; mutating methods here leave it unchanged.
     */
    private boolean dataChanged; // indicates whether the data for this option group has been changed since it was last saved
    private ArrayList setList;

    /**
     * IBF_OptionGroup
     * --> Constructor
     *
     * @param aKey <code>int</code> key of the option group
     * @param aGroupName <code>String</code> Describes the current option group
     * @param aAutoSort <code>boolean</code> Indicates whether option sets will be sorted alphanumerically
     */
    public IBF_OptionGroup(int aKey, String aGroupName, boolean aAutoSort) {
        key = aKey;
        // The list is created before setAutoSort, which sorts it when the flag turns on.
        setList = new ArrayList();

        fileName = "";
        internalOnly = false;

        setGroupName(aGroupName);
        setAutoSort(aAutoSort);

        setDataChanged(false);
    }

    public int getKey() {
        return key;
    }

    public void overrideKey(int mNewKey) {
        key = mNewKey;
    }

    public void setGroupName(String aGroupName) {
        groupName = aGroupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setFileName(String aFileName) {
        fileName = aFileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setAutoSort(boolean aAutoSort) {
        // Sorting happens only on a change from off to on; turning sorting off keeps the current
        // order.
        if (autoSort != aAutoSort) {
            autoSort = aAutoSort;
            if (autoSort) {
                sort();
            }
        }
    }

    public boolean getAutoSort() {
        return autoSort;
    }

    public void setInternalOnly(boolean aInternalOnly) {
        internalOnly = aInternalOnly;
    }

    public boolean getInternalOnly() {
        return internalOnly;
    }

    public void setDataChanged(boolean aDataChanged) {
        dataChanged = aDataChanged;
    }

    public boolean getDataChanged() {
        return dataChanged;
    }

    /**
     * Returns the live list, so outside changes skip the autoSort ordering.
     */
    public ArrayList getSetList() {
        return setList;
    }

    public void add(IBF_OptionSet aOptionSet) {
        setList.add(aOptionSet);

        if (autoSort) {
            sort();
        }
    }

    public void deleteByCode(String aCode) {
        int mIndex = getIndexByCode(aCode);

        if (mIndex >= 0) {
            deleteByIndex(mIndex);
        }
    }

    public void deleteByIndex(int aIndex) {
        setList.remove(aIndex);
    }

    /**
     * getCount
     * --> Returns the number of objects stored in the instance.
     *
     * @return number of option sets
     */
    public int getCount() {
        return setList.size();
    }

    /**
     * Builds a single list whose items pair each set's code with its name, using "0" as the list's
     * own code.
     */
    public IBF_OptionSet getOptionSetNames() {
        IBF_OptionSet mNewOptionSet = new IBF_OptionSet("0", "", false);

        for (int i = 0; i < getCount(); i++) {
            IBF_OptionSet mSet = getSetByIndex(i);
            IBF_OptionItem mItem = new IBF_OptionItem(mSet.getSetCode(), mSet.getListName());
            mNewOptionSet.add(mItem);
        }

        return mNewOptionSet;
    }

    /**
     * Out-of-range indexes, including the -1 from lookups that find nothing, return null instead
     * of throwing.
     */
    public IBF_OptionSet getSetByIndex(int aIndex) {
        if (aIndex >= 0 && aIndex < getCount()) {
            return (IBF_OptionSet) setList.get(aIndex);
        } else {
            return null;
        }
    }

    public IBF_OptionSet getSetByCode(String aCode) {
        return getSetByIndex(getIndexByCode(aCode));
    }

    public IBF_OptionSet getSetByName(String aName) {
        return getSetByIndex(getIndexByName(aName));
    }

    /**
     * getNextSetNumber
     * --> Returns the next logical number to be used
     * --
     * --> This number is one more than the highest set number stored
     * @return next set number
     */
    public int getNextSetNumber() {
        int mLastNumber = 0;

        for (int i = 0; i < getCount(); i++) {
            IBF_OptionSet mSet = getSetByIndex(i);
            int mCurrentNumber = mSet.getSetNumber();

            mLastNumber = Math.max(mLastNumber, mCurrentNumber);
        }

        return mLastNumber + 1;
    }

    public boolean checkForDuplicate(String aListName) {
        return getIndexOfDuplicate(aListName) >= 0;
    }

    public int getIndexOfDuplicate(String aListName) {
        int mIndexFound = -1;

        for (int i = 0; i < getCount(); i++) {
            IBF_OptionSet mSet = getSetByIndex(i);

            // Names compare ignoring case, so "Color" duplicates "COLOR".
            if (mSet.getListName().equalsIgnoreCase(aListName)) {
                mIndexFound = i;
                break;
            }
        }
        return mIndexFound;
    }

    /**
     * sort
     * --> alphanumeric sort
     */
    public void sort() {
        // Uses the inner comparator, which orders by upper-cased list name.
        Collections.sort(setList, new IBF_OptionGroup.SortList());
    }

    /**
     * getIndexByCode
     * --> Post Conditions
     * --
     * --> -1 --> code not located
     * -->  0 -> n --> code located at this index
     * @param aCode
     * @return index of the set, or -1
     */
    public int getIndexByCode(String aCode) {
        int mIndex = -1;

        for (int i = 0; i < getCount(); i++) {
            IBF_OptionSet mSet = getSetByIndex(i);

            if (mSet.getSetCode().equalsIgnoreCase(aCode)) {
                mIndex = i;
                break;
            }
        }

        return mIndex;
    }

    /**
     * getIndexByName
     * --> Post Conditions
     * --
     * --> -1 --> name not located
     * -->  0 -> n --> name located at this index
     * @param aName
     * @return index of the set, or -1
     */
    public int getIndexByName(String aName) {
        int mIndex = -1;

        for (int i = 0; i < getCount(); i++) {
            IBF_OptionSet mSet = getSetByIndex(i);

            if (mSet.getListName().equalsIgnoreCase(aName)) {
                mIndex = i;
                break;
            }
        }

        return mIndex;
    }

    /**
     * Returns an empty string when the set or the item is absent.
     */
    public String getOptionItemText(String aOptionSetCode, String aOptionItemCode) {
        String mResult = "";
        IBF_OptionSet mSet = getSetByCode(aOptionSetCode);
        if (mSet != null) {
            IBF_OptionItem mItem = mSet.getItemByCode(aOptionItemCode);
            if (mItem != null) {
                mResult = mItem.getText();
            }
        }
        return mResult;
    }

    /**
     * clearTemplateCodeOptions  delete option sets associated with a specific template code
     *
     * @param aTemplateCode
     */
    public void clearTemplateCodeOptions(String aTemplateCode) {
        // Walks backward so that removing an entry does not shift the positions still to be
        // visited.
        for (int i = getCount() - 1; i >= 0; i--) {
            IBF_OptionSet mSet = getSetByIndex(i);
            if (mSet.getTemplateCode().equalsIgnoreCase(aTemplateCode)) {
                setList.remove(i);
            }
        }
    }

    public void changeTemplateCode(String aOldCode, String aNewCode) {
        for (int i = 0; i < getCount(); i++) {
            IBF_OptionSet mSet = getSetByIndex(i);
            if (mSet.getTemplateCode().equalsIgnoreCase(aOldCode)) {
                // Keeps each set's number and replaces only its code.
                mSet.setSetCode(aNewCode, mSet.getSetNumber());
            }
        }
    }

    /**
     * SortList
     * --> inner class used to determine the sort method
     */
    public class SortList implements Comparator {

        public int compare(Object aObjectA, Object aObjectB) {
            int mResult = 0;
            IBF_OptionSet mItemA = (IBF_OptionSet) aObjectA;
            IBF_OptionSet mItemB = (IBF_OptionSet) aObjectB;

            Object mItemObjectValueA = mItemA.getListName();
            Object mItemObjectValueB = mItemB.getListName();

            // A null name in set A gives 0, meaning equal; a null in set B alone throws.
            if (mItemObjectValueA instanceof String) {
                String mItemValueA = ((String) mItemObjectValueA).toUpperCase();
                String mItemValueB = ((String) mItemObjectValueB).toUpperCase();

                mResult = mItemValueA.compareTo(mItemValueB);
            }

            return mResult;
        }
    }
}
