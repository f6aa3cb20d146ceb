package gov.callatec.cdrh.framework.ibf.datastruct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A singleton whose list and auto-sort flag are static, so all callers in the JVM share one set of
 * option groups. Nothing here is synchronized.
 */
public class IBF_Options {

	private static final IBF_Options INSTANCE = new IBF_Options();

	/**
	 * A raw list of IBF_OptionGroup; the casts elsewhere in this class throw if anything else is
	 * added through getGroupList.
	 */
	private static ArrayList groupList = new ArrayList();
	private static boolean autoSort;

	/**
	 * Options constructor.
	 */
	private IBF_Options() {

	}

	public static IBF_Options getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns the option group list.
	 *
	 * @return the option group list
	 */
	public ArrayList getGroupList() {
		// Returns the live shared list, so changes made through it skip auto-sort.
		return groupList;
	}

	/**
	 * Set autosort on/off.
	 *
	 * @param aAutoSort autosort on/off
	 */
	public void setAutoSort(boolean aAutoSort) {
		if (autoSort != aAutoSort) {
			autoSort = aAutoSort;

			// If new setting is on, then sort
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
	 * Add option group to the option group list.
	 *
	 * @param aOptionGroup an option group
	 */
	public void add(IBF_OptionGroup aOptionGroup) {

		// Group names and keys are not checked for uniqueness here; use checkForDuplicate and
		// getNextGroupKey before adding.
		groupList.add(aOptionGroup);

		// If auto-sort turned on, then perform sort
		if (autoSort) {
			sort();
		}
	}

	/**
	 * Delete option group by key.
	 *
	 * @param aKey the option group key
	 */
	public void deleteByKey(int aKey) {

		// Find index based on key
		int mIndex = getIndexByKey(aKey);

		// If found, remove item from list
		if (mIndex >= 0) {
			deleteByIndex(mIndex);
		}
	}

	/**
	 * Delete option group by index.
	 *
	 * @param aIndex the option group index
	 */
	public void deleteByIndex(int aIndex) {
		// Throws when the index is out of range, unlike getGroupByIndex, which returns null.
		groupList.remove(aIndex);
	}

	/**
	 * Get option group list count.
	 *
	 * @return the option group list count
	 */
	public int getCount() {
		return groupList.size();
	}

	/**
	 * Get option group from group list by index.
	 *
	 * @param aIndex the option group index
	 * @return the option group
	 */
	public IBF_OptionGroup getGroupByIndex(int aIndex) {

		// Return good index or null
		if (aIndex >= 0 && aIndex < getCount()) {
			return (IBF_OptionGroup) groupList.get(aIndex);
		}
		// Return null object
		return null;
	}

	/**
	 * Get option group from group list by key.
	 *
	 * @param aKey the option group key
	 * @return the option group
	 */
	public IBF_OptionGroup getGroupByKey(int aKey) {

		// Get option group using good index or null
		return getGroupByIndex(getIndexByKey(aKey));
	}

	/**
	 * Get option group from group list by name.
	 *
	 * @param aName the option group name
	 * @return the option group
	 */
	public IBF_OptionGroup getGroupByName(String aName) {

		// Get option group using good index or null
		return getGroupByIndex(getIndexByName(aName));
	}

	/**
	 * Get option group from group list by file name.
	 *
	 * @param aFileName the option group file name
	 * @return the option group
	 */
	public IBF_OptionGroup getGroupByFileName(String aFileName) {

		// Get option group using good index or null
		return getGroupByIndex(getIndexByFileName(aFileName));
	}

	/**
	 * Find the next key in the option group list.
	 *
	 * @return the next group key
	 */
	public int getNextGroupKey() {

		// Starting at 0 means an empty list gives key 1, and negative keys never lower the result;
		// with keys 2 and 7 the next key is 8.
		int mLastKey = 0;

		for (int i = 0; i < getCount(); i++) {

			IBF_OptionGroup mGroup = getGroupByIndex(i);

			int mCurrentKey = mGroup.getKey();

			// If found a higher key, remember it
			mLastKey = Math.max(mLastKey, mCurrentKey);
		}

		// Return last key found plus one
		return mLastKey + 1;
	}

	/**
	 * Check for loaded external option list.
	 *
	 * @param aFileName the option group file name
	 * @return true if file name is located in the option group list
	 */
	public boolean checkExternalOptionListLoaded(String aFileName) {

		return (getIndexByFileName(aFileName) >= 0);
	}

	/**
	 * Remove external option list from option group list.
	 *
	 * @param aFileName the option group file name
	 */
	public void removeExternalOptionList(String aFileName) {

		// Get the group using the file name
		int mIndex = getIndexByFileName(aFileName);

		// If found, delete it
		if (mIndex >= 0) {
			deleteByIndex(mIndex);
		}
	}

	/**
	 * Remove all external option lists.
	 */
	public void removeAllExternalOptionList() {

		// The loop runs backwards so that removing index i does not shift the indexes still to be
		// visited.
		for (int i = getCount() - 1; i >= 0; i--) {

			// Grab external group if there is one
			IBF_OptionGroup mGroup = getGroupByIndex(i);

			// If external group, then remove it
			if (mGroup.getFileName().length() > 0) {
				deleteByIndex(i);
			}
		}
	}

	/**
	 * Check for duplicate option group name.
	 *
	 * @param aGroupName the option group name
	 * @return true if aGroupName is found in the option group list
	 */
	public boolean checkForDuplicate(String aGroupName) {

		// Duplicate found when the index is not negative
		return (getIndexOfDuplicate(aGroupName) >= 0);
	}

	/**
	 * Get the index of a duplicate option group name.
	 *
	 * @param aGroupName the option group name
	 * @return the index of dupe option group name
	 */
	public int getIndexOfDuplicate(String aGroupName) {

		// initialize our found index
		int mIndexFound = -1;

		// Search through items checking for duplicate group name
		for (int i = 0; i < getCount(); i++) {

			IBF_OptionGroup mGroup = getGroupByIndex(i);

			if (mGroup.getGroupName().equalsIgnoreCase(aGroupName)) {
				// Found the index, store it and then break out of for loop
				mIndexFound = i;
				break;
			}
		}
		return mIndexFound;
	}

	/**
	 * Sort list of option groups.
	 */
	public void sort() {
		/*
		 * SORT THE OPTION GROUP LIST BY GROUP NAME
		 */
		Collections.sort(groupList, new SortList());

	}

	/**
	 * Comparator used to sort a list of option groups.
	 */
	public class SortList implements Comparator {

		@Override
		public int compare(Object aObjectA, Object aObjectB) {

			int mResult = 0;

			IBF_OptionGroup mItemA = (IBF_OptionGroup) aObjectA;
			IBF_OptionGroup mItemB = (IBF_OptionGroup) aObjectB;

			Object mItemObjectValueA = mItemA.getGroupName();
			Object mItemObjectValueB = mItemB.getGroupName();

			// A group name that is null skips the compare and counts as equal to any other name.
			if (mItemObjectValueA instanceof String) {

				// Group names are ordered without regard to case.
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
	 * Get index of option group using key or -1.
	 *
	 * @param aKey the option group key
	 * @return the index of the key based on the option group list
	 */
	private int getIndexByKey(int aKey) {

		// Set default index to failure
		int mIndex = -1;

		// Loop through list to find correct index
		for (int i = 0; i < getCount(); i++) {

			IBF_OptionGroup mGroup = getGroupByIndex(i);

			// If found, remember index and break out of for loop
			if (mGroup.getKey() == aKey) {

				mIndex = i;
				break;
			}
		}
		// Return either the index or -1 for failed lookup
		return mIndex;
	}

	/**
	 * Get index of option group using group name or -1.
	 *
	 * @param aName the option group name
	 * @return the index of the group name based on the option group list
	 */
	private int getIndexByName(String aName) {

		// Set default index to failure
		int mIndex = -1;

		// Loop through list to find correct index
		for (int i = 0; i < getCount(); i++) {

			IBF_OptionGroup mGroup = getGroupByIndex(i);

			// If found, remember index and break out of for loop
			if (mGroup.getGroupName().equalsIgnoreCase(aName)) {

				mIndex = i;
				break;
			}
		}
		// Return either the index or -1 for failed lookup
		return mIndex;
	}

	/**
	 * Get index of option group using file name or -1.
	 *
	 * @param aFileName the option group file name
	 * @return the index of the file name based on the option group list
	 */
	private int getIndexByFileName(String aFileName) {

		// Set default index to failure
		int mIndex = -1;

		// Loop through list to find correct index
		for (int i = 0; i < getCount(); i++) {

			IBF_OptionGroup mGroup = getGroupByIndex(i);

			// If found, remember index and break out of for loop
			if (mGroup.getFileName().equalsIgnoreCase(aFileName)) {

				mIndex = i;
				break;
			}
		}
		// Return either the index or -1 for failed lookup
		return mIndex;
	}

	/**
	 * Get new option set which contains all option groups.
	 *
	 * NOTE:  Option group names are inserted into the list as
	 * individual groups so do not sort as a single list.  Also,
	 * this method gives you a new option set which you can
	 * modify without affecting the original option set.
	 *
	 * @param aIncludeInternal flag used to return internal option groups
	 * @return new option set
	 */
	public IBF_OptionSet getOptionGroupNames(boolean aIncludeInternal) {

		// The set is built with auto-sort off, so groups appear in list order. Using the fixed
		// code "0" with no template means its template code is empty and its set number is 0.
		IBF_OptionSet mNewOptionSet = new IBF_OptionSet("0", "", false);

		for (int i = 0; i < getCount(); i++) {
			IBF_OptionGroup mGroup = getGroupByIndex(i);

			// This is the same as !internalOnly || aIncludeInternal: internal groups appear only
			// when asked for.
			if (
				(!mGroup.getInternalOnly()) || (mGroup.getInternalOnly() && aIncludeInternal)
			) {
				// The group key becomes the item code as decimal text, so key 12 gives code "12".
				IBF_OptionItem mItem = new IBF_OptionItem(mGroup.getKey() + "", mGroup.getGroupName());

				mNewOptionSet.add(mItem);
			}
		}

		return mNewOptionSet;
	}

	/**
	 * Get the option set given an option group key and option set code.
	 *
	 * @param aOptionGroupKey the option group key
	 * @param aOptionSetCode the option set code
	 * @return the option set found using the parameters
	 */
	public IBF_OptionSet getOptionSet(int aOptionGroupKey, String aOptionSetCode) {

		IBF_OptionSet mResult = null;

		// A negative key or an empty set code returns null without a lookup; a null set code
		// throws.
		if (aOptionGroupKey >= 0 && aOptionSetCode.length() > 0) {

			IBF_OptionGroup mGroup = getGroupByKey(aOptionGroupKey);
			if (mGroup != null) {
				mResult = mGroup.getSetByCode(aOptionSetCode);
			}

		}

		return mResult;

	}

	/**
	 * Get the option set max width given an option group key and option set code.
	 *
	 * @param aOptionGroupKey the option group key
	 * @param aOptionSetCode the option set code
	 * @return the width of the option set using the parameters
	 */
	public int getOptionSetMaxWidth(int aOptionGroupKey, String aOptionSetCode) {

		int mResult = 0;

		IBF_OptionSet mSet = getOptionSet(aOptionGroupKey, aOptionSetCode);

		if (mSet != null) {

			mResult = mSet.getMaxWidth();

		}

		return mResult;

	}

	/**
	 * Get the option item text given an option group key, option set code, and option item code.
	 *
	 * @param aOptionGroupKey the option group key
	 * @param aOptionSetCode the option set code
	 * @param aOptionItemCode the option item code
	 * @return the option item text
	 */
	public String getOptionItemText(int aOptionGroupKey, String aOptionSetCode, String aOptionItemCode) {

		// When the group, set or item is missing, the result is "" and never null, so callers
		// cannot tell a missing item from one with empty text.
		String mResult = "";

		IBF_OptionSet mSet = getOptionSet(aOptionGroupKey, aOptionSetCode);

		if (mSet != null) {

			IBF_OptionItem mItem = mSet.getItemByCode(aOptionItemCode);

			if (mItem != null) {
				mResult = mItem.getText();
			}

		}

		return mResult;

	}

	/**
	 * Get the option item code given an option group key, option set code, and option item text.
	 *
	 * @param aOptionGroupKey the option group key
	 * @param aOptionSetCode the option set code
	 * @param aOptionItemText the option item text
	 * @return the option item code
	 */
	public String getOptionItemCode(int aOptionGroupKey, String aOptionSetCode, String aOptionItemText) {

		// When the text is not found, the result is ""; text matching ignores case and returns the
		// first match.
		String mResult = "";

		IBF_OptionSet mSet = getOptionSet(aOptionGroupKey, aOptionSetCode);

		if (mSet != null) {

			IBF_OptionItem mItem = mSet.getItemByText(aOptionItemText);

			if (mItem != null) {

				mResult = mItem.getCode();
			}

		}

		return mResult;
	}

}
