package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class IBF_OptionSet implements Cloneable {

	private String setCode;
	private String listName;
	private boolean autoSort;

	private Vector itemList;

	/**
	 * OptionSet constructor.
	 */
	public IBF_OptionSet() {
		this("", "", false);
	}

	/**
	 * OptionSet constructor with set code.
	 *
	 * @param aSetCode the option set code
	 * @param aListName the option set list name
	 * @param aAutoSort turn on/off option item autosort
	 */
	public IBF_OptionSet(String aSetCode, String aListName, boolean aAutoSort) {
		setSetCode(aSetCode);
		initSet(aListName, aAutoSort);
	}

	/**
	 * OptionSet constructor with template code and set number.
	 *
	 * @param aTemplateCode the option set template code
	 * @param aSetNumber the option set number
	 * @param aListName the option set list name
	 * @param aAutoSort turn on/off option item autosort
	 */
	public IBF_OptionSet(String aTemplateCode, int aSetNumber, String aListName, boolean aAutoSort) {
		setSetCode(aTemplateCode, aSetNumber);
		initSet(aListName, aAutoSort);
	}

	/**
	 * Initialize option set properties.
	 *
	 * @param aListName the option set list name
	 * @param aAutoSort turn on/off option item autosort
	 */
	private void initSet(String aListName, boolean aAutoSort) {
		this.itemList = new Vector();

		setListName(aListName);
		setAutoSort(aAutoSort);
	}

	/**
	 * Set the option set code.
	 *
	 * @param aSetCode the option set code
	 */
	public void setSetCode(String aSetCode) {
		this.setCode = aSetCode;
	}

	/**
	 * Set the option set code using the template code and set number.
	 *
	 * @param aTemplateCode the option set template code
	 * @param aSetNumber the option set number
	 */
	public void setSetCode(String aTemplateCode, int aSetNumber) {
		this.setCode = "";

		if (aTemplateCode.length() > 0) {
			// The dot is added only when a template code exists, so ("ABC", 3) gives "ABC.3" while
			// ("", 3) gives just "3".
			this.setCode = aTemplateCode + ".";
		}

		this.setCode += aSetNumber;
	}

	/**
	 * Get the option set code.
	 *
	 * @return the option set code
	 */
	public String getSetCode() {
		return setCode;
	}

	/**
	 * Get the template code from the option set code.
	 *
	 * @return the template code
	 */
	public String getTemplateCode() {
		// Returns the part before the first dot, so "ABC.3" gives "ABC"; what a code with no dot
		// gives depends on IBF_UtilStr.getLeftOf.
		return IBF_UtilStr.getLeftOf(setCode, ".");
	}

	/**
	 * Get the set number from the option set code.
	 *
	 * @return the set number
	 */
	public int getSetNumber() {
		// Reads the number after the dot, so "ABC.3" gives 3; the true flag and the result for a
		// code with no dot are set by IBF_UtilStr.
		return IBF_UtilStr.StringToInt(IBF_UtilStr.getRightOf(setCode, ".", true));
	}

	/**
	 * Change the template code and the option set code.
	 *
	 * @param aTemplateCode the option set template code
	 */
	public void changeTemplateCode(String aTemplateCode) {
		// The template match ignores case, so changing "abc.3" to "ABC" leaves the code as it is.
		if (!getTemplateCode().equalsIgnoreCase(aTemplateCode)) {
			// The set number must be read before setSetCode overwrites setCode, because it is
			// parsed from the old value.
			setSetCode(aTemplateCode, getSetNumber());
		}
	}

	/**
	 * Set the list name.
	 *
	 * @param aListName the list name
	 */
	public void setListName(String aListName) {
		this.listName = aListName;
	}

	/**
	 * Get the list name.
	 *
	 * @return the list name
	 */
	public String getListName() {
		return listName;
	}

	/**
	 * Set autosort on/off.
	 *
	 * @param aAutoSort autosort on/off
	 */
	public void setAutoSort(boolean aAutoSort) {
		// A sort happens only when the flag turns on; turning it off keeps the current order, and
		// new items are then appended unsorted.
		if (autoSort != aAutoSort) {
			autoSort = aAutoSort;
			if (autoSort) {
				sort();
			}
		}
	}

	/**
	 * Get autosort setting.
	 *
	 * @return autosort on/off
	 */
	public boolean getAutoSort() {
		return autoSort;
	}

	/**
	 * Set the option item list.
	 *
	 * @param aItemList option item list
	 */
	public void setItemList(Vector aItemList) {
		// Stores the caller's vector itself, so later changes by the caller show up in this set.
		// The list is not sorted here even when auto-sort is on.
		itemList = aItemList;
	}

	/**
	 * Get the option item list.
	 *
	 * @return the option item list
	 */
	public Vector getItemList() {
		// Returns the live list; outside changes skip auto-sort and the duplicate checks.
		return itemList;
	}

	/**
	 * Add an option item to the option set.
	 *
	 * @param aOptionItem the option item
	 */
	public void add(IBF_OptionItem aOptionItem) {

		// Duplicates are accepted here; callers must run checkForDuplicateCode or
		// checkForDuplicateText first if they need unique entries.
		itemList.add(aOptionItem);

		// If auto-sort turned on, then perform sort operation
		if (autoSort) {
			sort();
		}

	}

	/**
	 * Remove option item from the option set by item Code.
	 *
	 * @param aCode the option item code
	 */
	public void deleteByCode(String aCode) {

		// Find item index based on key
		int mIndex = getIndexByCode(aCode);

		// If found, delete item in option set list
		if (mIndex >= 0) {
			deleteByIndex(mIndex);
		}

	}

	/**
	 * Remove option item from the option set by index.
	 *
	 * @param aIndex the option item index
	 */
	public void deleteByIndex(int aIndex) {
		// Unlike getItemByIndex, an index out of range is not checked here and the Vector throws.
		itemList.remove(aIndex);
	}

	/**
	 * Returns the count of items in the option set list.
	 *
	 * @return the option set count
	 */
	public int getCount() {
		return itemList.size();
	}

	/**
	 * Returns the item of a specific index.
	 *
	 * @param aIndex the option item index
	 * @return the option item
	 */
	public IBF_OptionItem getItemByIndex(int aIndex) {

		// Only allow good index values
		if (aIndex >= 0 && aIndex < getCount()) {
			return (IBF_OptionItem) itemList.get(aIndex);
		}
		// Bad index, return item null
		return null;
	}

	/**
	 * Sets the item at a specific index.
	 *
	 * @param aIndex the option item index
	 * @param aOptionItem the option item
	 */
	public void setItemByIndex(int aIndex, IBF_OptionItem aOptionItem) {

		// Only allow good index values
		if (aIndex >= 0 && aIndex < getCount()) {
			itemList.set(aIndex, aOptionItem);
		}
	}

	/**
	 * Return the item by code.
	 *
	 * @param aCode the option item code
	 * @return the option item
	 */
	public IBF_OptionItem getItemByCode(String aCode) {

		// A code that is not found gives -1, which getItemByIndex turns into null.
		return getItemByIndex(getIndexByCode(aCode));

	}

	/**
	 * Get the option item by text.
	 *
	 * @param aText the option item text
	 * @return the option item
	 */
	public IBF_OptionItem getItemByText(String aText) {

		return getItemByIndex(getIndexByText(aText));

	}

	/**
	 * Check for duplicate option item code.
	 *
	 * @param aCode the option item code
	 * @return true if option item code is duplicate
	 */
	public boolean checkForDuplicateCode(String aCode) {

		// Duplicate found when the index is not negative
		return (getIndexOfDuplicateCode(aCode) >= 0);

	}

	/**
	 * Checked for duplicate option item text.
	 *
	 * @param aText the option item text
	 * @return true if duplicate found
	 */
	public boolean checkForDuplicateText(String aText) {

		// Duplicate found when the index is not negative
		return (getIndexOfDuplicateText(aText) >= 0);

	}

	/**
	 * Get the index of a duplicate option item code.
	 *
	 * @param aCode the option item code
	 * @return the duplicate option item code index
	 */
	public int getIndexOfDuplicateCode(String aCode) {

		// initialize our found index
		int mIndexFound = -1;

		for (int i = 0; i < getCount(); i++) {
			IBF_OptionItem mItem = getItemByIndex(i);

			// The first match wins and case is ignored, so "a1" matches "A1"; an item with a null
			// code throws here.
			if (mItem.getCode().equalsIgnoreCase(aCode)) {

				mIndexFound = i;
				// If found, get out of loop
				break;
			}

		}

		return mIndexFound;

	}

	/**
	 * Get the index of a duplicate option item text.
	 *
	 * @param aText the option item text
	 * @return the duplicate option item text index
	 */
	public int getIndexOfDuplicateText(String aText) {

		// initialize our found index
		int mIndexFound = -1;

		for (int i = 0; i < getCount(); i++) {
			IBF_OptionItem mItem = getItemByIndex(i);

			if (mItem.getText().equalsIgnoreCase(aText)) {
				// found the index, store it and get out of loop
				mIndexFound = i;
				// If found, get out of loop
				break;
			}

		}

		return mIndexFound;

	}

	/**
	 * Find the longest string in the option set and return the character length.
	 *
	 * @return the character length of the longest option item
	 */
	public int getMaxWidth() {

		// lets loop through and find the longest string in the option set and return the character length of that string
		int mResult = 0;
		for (int i = 0; i < getCount(); i++) {

			IBF_OptionItem mItem = getItemByIndex(i);

			// Counts characters of the display text rather than codes; an empty set gives 0.
			if (mItem.getText().length() > mResult) {
				mResult = mItem.getText().length();
			}
		}

		return mResult;

	}

	/**
	 * Sort option items in the option set.
	 */
	public void sort() {
		// Collections.sort is stable, so items whose text differs only in case keep their
		// insertion order.
		Collections.sort(itemList, new SortList());

	}

	/**
	 * Comparator used to sort a list of option items.
	 */
	public class SortList implements Comparator {

		@Override
		public int compare(Object aObjectA, Object aObjectB) {

			int mResult = 0;

			IBF_OptionItem mItemA = (IBF_OptionItem) aObjectA;
			IBF_OptionItem mItemB = (IBF_OptionItem) aObjectB;

			Object mItemObjectValueA = mItemA.getText();
			Object mItemObjectValueB = mItemB.getText();

			// The getText result is always a String, so this branch always runs unless the text is
			// null; in that case the result is 0 and the items count as equal.
			if (mItemObjectValueA instanceof String) {

				// Upper-casing both sides makes the order case-insensitive, so "apple" sorts
				// before "Banana".
				String mItemValueA = ((String) mItemObjectValueA).toUpperCase();
				String mItemValueB = ((String) mItemObjectValueB).toUpperCase();

				/*
				 * Note:  the only significant value that compareTo returns is <0 or >0, i.e. the actual diff magnitude is not important.
				 */

				mResult = mItemValueA.compareTo(mItemValueB); // returns below 0 if this String is less than the string argument; returns above 0 if this String is greater.
			}

			return mResult;
		}
	}

	/**
	 * Get index by option code.
	 *
	 * @param aCode option item code
	 * @return the option item code index
	 */
	public int getIndexByCode(String aCode) {

		// Set default index to failure
		int mIndex = -1;

		// Loop through list to find correct index
		for (int i = 0; i < getCount(); i++) {
			IBF_OptionItem mItem = getItemByIndex(i);

			if (mItem.getCode().equalsIgnoreCase(aCode)) {

				mIndex = i;
				// If found, get out of loop
				break;
			}

		}

		// Return results (either the index of the item, or -1)
		return mIndex;

	}

	/**
	 * Get index by option text.
	 *
	 * @param aText the option item text
	 * @return the option item text index
	 */
	public int getIndexByText(String aText) {

		// Set default index to failure
		int mIndex = -1;

		for (int i = 0; i < getCount(); i++) {
			IBF_OptionItem mItem = getItemByIndex(i);

			if (mItem.getText().equalsIgnoreCase(aText)) {

				mIndex = i;
				// If found, get out of loop
				break;
			}
		}
		// Return results (either the index of the item, or -1)
		return mIndex;
	}

	/**
	 * Clone this option set.
	 *
	 * @return the cloned option set
	 */
	@Override
	public Object clone() {
		try {
			// super.clone shares itemList with the original, so a new list must be built before
			// the clone is handed out.
			IBF_OptionSet cloned = (IBF_OptionSet) super.clone();

			// Create new item list for cloned object
			Vector mItemList = new Vector();

			// Clone all items in the item list
			for (int i = 0; i < getCount(); i++) {
				// Each item is cloned so that editing an item in the copy leaves the original set
				// unchanged.
				mItemList.add((IBF_OptionItem) getItemByIndex(i).clone());
			}

			cloned.setItemList(mItemList);

			// If clone has auto-sort turned on, sort the list
			if (autoSort) {
				// The copy already keeps the source order, so this sort only changes order when
				// the source was not sorted, such as after setItemList.
				cloned.sort();
			}

			return cloned;

		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

}
