package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;

import java.awt.event.ItemListener;
import java.util.ArrayList;

/**
 * The general purpose of this class is to provide the basic
 * technique to display multiple checkboxes with the same theme.
 */
public class IBF_CheckBoxGroup {

	private ArrayList checkBoxList;
	private int optionGroupKey;
	private String optionSetCode;
	private IBF_OptionSet optionSet;
	private boolean multiLineTextStatus;

	/**
	 * Creates a new instance of IBF_CheckBoxGroup with no defaults assigned.  It
	 * is up to the developer to assign an option grouping and set.
	 */
	public IBF_CheckBoxGroup() {
		// Key -1 and an empty code mean no option set is chosen yet; getOptionSet then asks the
		// shared options list with these values until a caller assigns real ones.
		this(-1,"");
	}

	/**
	 * Creates a new instance of IBF_CheckBoxGroup.  Requires an option grouping and
	 * set where the items from the option set are checkbox text.
	 */
	public IBF_CheckBoxGroup(int aOptionGroupKey, String aOptionSetCode) {
		setOptionGroupKey(aOptionGroupKey);
		setOptionSetCode(aOptionSetCode);
		// Starts empty; checkboxes exist only after buildCheckBoxGroup, so lookups, selection and
		// listener calls before that act on nothing.
		checkBoxList = new ArrayList();
		multiLineTextStatus = false;
	}

	/**
	 * Creates a new instance of IBF_CheckBoxGroup.  Requires an option set to
	 * supply the checkbox text.
	 */
	public IBF_CheckBoxGroup(IBF_OptionSet aOptionSet) {
		// This constructor leaves multiLineTextStatus at the Java default of false, which matches
		// the other constructor.
		setOptionSet(aOptionSet);
		checkBoxList = new ArrayList();
	}

	/**
	 * Initially focus the first checkbox in this group.
	 */
	public void setInitialFocus() {
		IBF_CheckBox mCheckBox = getCheckBoxByIndex(0);
		if (mCheckBox != null) {
			mCheckBox.requestFocusInWindow();
		}
	}

	/**
	 * This will clear the option set instance.
	 *
	 * @param aOptionGroupKey This integer represents the option grouping key.  It
	 * must be an index to an item in the option grouping list (i.e. 0 to number of
	 * groupings - 1).
	 */
	public void setOptionGroupKey(int aOptionGroupKey) {
		optionGroupKey = aOptionGroupKey;
		// The stored set is dropped so the next getOptionSet looks the set up again by key and
		// code instead of returning a stale instance.
		optionSet = null;
	}

	/**
	 * This will return the currently stored option grouping key.
	 */
	public int getOptionGroupKey() {
		return optionGroupKey;
	}

	/**
	 * This will clear the option set instance.
	 *
	 * @param aOptionSetCode The option set code identifies the option set instance
	 * that contains the items to be checkbox text items.
	 */
	public void setOptionSetCode(String aOptionSetCode) {
		optionSetCode = aOptionSetCode;
		optionSet = null;
	}

	/**
	 * This will return the currently stored option set code.
	 */
	public String getOptionSetCode() {
		return optionSetCode;
	}

	/**
	 * This allows the caller to pre-create an option set instance to associate
	 * with this checkbox group.  This will clear the option grouping key and
	 * option set code.
	 *
	 * @param aOptionSet An option set instance that contains the items to be
	 * checkbox text items.
	 */
	public void setOptionSet(IBF_OptionSet aOptionSet) {
		optionSet = aOptionSet;
		// A directly assigned set replaces key and code, so the two ways of naming a set never
		// both apply.
		optionGroupKey = -1;
		optionSetCode = "";
	}

	/**
	 * This will return the currently stored option set instance.
	 */
	public IBF_OptionSet getOptionSet() {
		// Return already assigned option set.
		if (optionSet != null) {
			return optionSet;
		}

		// Get option set from options list.
		IBF_Options mOptions = IBF_Options.getInstance();
		// No instance is cached here, so every call repeats the lookup and reflects the shared
		// options list as it is now.
		return mOptions.getOptionSet(optionGroupKey,optionSetCode);
	}

	/**
	 * Set this code status should the GUI use a text area form TextField to
	 * display the checkbox text.
	 *
	 * @param aMultiLineTextStatus True to use a multi-line textbox to display
	 * the checkbox text or false to use a text field.
	 */
	public void setMultiLineTextStatus(boolean aMultiLineTextStatus) {
		multiLineTextStatus = aMultiLineTextStatus;
	}

	/**
	 * Get this code status should the GUI use a text area form TextField to
	 * display the checkbox text.
	 *
	 * @return True if a multi-line textbox is to be used to display the checkbox
	 * text or false to use a text field.
	 */
	public boolean getMultiLineTextStatus() {
		return multiLineTextStatus;
	}

	/**
	 * This will set the checkbox text label width in number of columns.  This
	 * will force an invalidate on the each checkbox being set.
	 *
	 * @param aColumns The width of the checkbox text label in columns.
	 */
	public void setTextWidthInColumns(int aColumns) {
		// Loop over the built checkboxes only; calling this before buildCheckBoxGroup changes
		// nothing, and later rebuilds do not keep the width.
		if (checkBoxList.size() > 0) {
			for (int i=0;i<checkBoxList.size();i++) {
				IBF_CheckBox mCheckBox = (IBF_CheckBox)checkBoxList.get(i);
				if (mCheckBox != null) {
					mCheckBox.setTextWidthInColumns(aColumns);
					mCheckBox.invalidate();
				}
			}
		}
	}

	/**
	 * This will return number of checkboxes in this group.
	 *
	 * @return The number of check boxes in this group.
	 */
	public int getCount() {
		return checkBoxList.size();
	}

	/**
	 * This will return the checkbox at the requested index.
	 *
	 * @param aIndex The index of the checkbox to get.  This must be from 0
	 * to one less than the number of checkboxes.
	 * @return The requested checkbox or null if none was found.
	 */
	public IBF_CheckBox getCheckBoxByIndex(int aIndex) {
		IBF_CheckBox mResult = null;
		// Only the upper bound is checked; a negative index reaches ArrayList.get and throws
		// instead of returning null.
		if (aIndex < getCount()) {
			mResult = (IBF_CheckBox)checkBoxList.get(aIndex);
		}
		return mResult;
	}

	/**
	 * This will set a selection in the check box group.
	 *
	 * @param aText This is the text associated with the checkbox to select
	 * or unselect.
	 * @param aState This is true to select the checkbox or false to unselect.
	 */
	public void setSelectedByText(String aText, boolean aState) {
		setCheckBoxSelected(aText, aState);
	}

	/**
	 * This will set a selection in the check box group.
	 *
	 * @param aCode This is the option code associated with the checkbox to select
	 * or unselect.
	 * @param aState This is true to select the checkbox or false to unselect.
	 */
	public void setSelectedByCode(String aCode, boolean aState) {
		IBF_OptionSet mSet = getOptionSet();
		if (mSet != null) {
			IBF_OptionItem mItem = mSet.getItemByCode(aCode);
			if (mItem != null) {
				// Selection goes by display text, so the code is first turned into its item's
				// text; an unknown code leaves every checkbox unchanged.
				setCheckBoxSelected(mItem.getText(),aState);
			}
		}
	}

	/**
	 * This will get the code for the option set for the requested text.
	 *
	 * @param aText This is the selected checkbox text that has an assigned
	 * code.
	 */
	public String getCodeForText(String aText) {
		String mResult = "";
		IBF_OptionSet mOptionSet = getOptionSet();
		if (mOptionSet != null) {
			IBF_OptionItem mOptionItem = mOptionSet.getItemByText(aText);
			if (mOptionItem != null) {
				mResult = mOptionItem.getCode();
			}
		}
		return mResult;
	}

	/**
	 * This will return a String ArrayList of the code for every selected
	 * checkbox.
	 *
	 * @return A string ArrayList of all code for selected checkboxes.
	 */
	public ArrayList getSelectedCodeList() {
		ArrayList mResult = new ArrayList();
		IBF_OptionSet mSet = getOptionSet();
		if (mSet != null) {
			for (int i=0; i<checkBoxList.size(); i++) {
				IBF_CheckBox mCheckBox = (IBF_CheckBox)checkBoxList.get(i);
				if (mCheckBox.isSelected()) {
					// Codes are found by matching the checkbox text back to the set; a selected
					// box whose text is no longer in the set adds nothing.
					IBF_OptionItem mItem = mSet.getItemByText(mCheckBox.getCheckBoxText());
					if (mItem != null) {
						mResult.add(mItem.getCode());
					}
				}
			}
		}
		return mResult;
	}

	/**
	 * This will return a String ArrayList of the text label for every selected
	 * checkbox.
	 *
	 * @return A string ArrayList of all text labels assigned to selected
	 * checkboxes.
	 */
	public ArrayList getSelectedTextList() {
		ArrayList mResult = new ArrayList();
		for (int i=0; i<checkBoxList.size(); i++) {
			IBF_CheckBox mCheckBox = (IBF_CheckBox)checkBoxList.get(i);
			if (mCheckBox.isSelected()) {
				mResult.add(mCheckBox.getCheckBoxText());
			}
		}
		return mResult;
	}

	/**
	 * This will set all checkboxes to unselected.
	 */
	public void clearAllSelections() {
		for (int i=0; i<checkBoxList.size(); i++) {
			IBF_CheckBox mCheckBox = (IBF_CheckBox)checkBoxList.get(i);
			mCheckBox.setSelected(false);
		}
	}

	/**
	 * This will reload the list of checkbox items.  It is very important that
	 * this method be executed before attempting to access the checkbox list.
	 */
	public void buildCheckBoxGroup() {
		// Rebuilding discards the old checkboxes together with their listeners, enabled state and
		// selection, so addItemListener and setEnabled must be called again afterwards.
		checkBoxList.clear();
		IBF_OptionSet mSet = getOptionSet();
		if (mSet != null && mSet.getCount() > 0) {
			for (int i=0; i<mSet.getCount(); i++) {
				IBF_OptionItem mItem = mSet.getItemByIndex(i);
				// Every box starts unselected, in the option set's order, and uses the multi-line
				// setting current at build time.
				checkBoxList.add(new IBF_CheckBox(mItem.getText(),false,multiLineTextStatus));
			}
		}
	}

	/**
	 * This will return true if at least one item is enabled.
	 */
	public boolean isEnabled() {
		boolean mResult = false;
		for (int i=0; i<checkBoxList.size(); i++) {
			IBF_CheckBox mCheckBox = (IBF_CheckBox)checkBoxList.get(i);
			if (mCheckBox.isEnabled()) {
				mResult = true;
				// One enabled box is enough to report the group as enabled; an empty group reports
				// false.
				break;
			}
		}
		return mResult;
	}

	/**
	 * This will enable or disable the entire checkbox group.
	 */
	public void setEnabled(boolean aEnabledStatus) {
		for (int i=0; i<checkBoxList.size(); i++) {
			IBF_CheckBox mCheckBox = (IBF_CheckBox)checkBoxList.get(i);
			mCheckBox.setEnabled(aEnabledStatus);
		}
	}

	/**
	 * This will add an item listener to the checkbox group.
	 */
	public void addItemListener(ItemListener aItemListener) {
		for (int i=0; i<checkBoxList.size(); i++) {
			IBF_CheckBox mCheckBox = (IBF_CheckBox)checkBoxList.get(i);
			// Only boxes present now get the listener; boxes from a later buildCheckBoxGroup do
			// not.
			mCheckBox.addItemListener(aItemListener);
		}
	}

	/**
	 * This will set selection status for the checkbox with the requested text.
	 */
	private void setCheckBoxSelected(String aCheckBoxText, boolean aState) {
		for (int i=0; i<checkBoxList.size(); i++) {
			IBF_CheckBox mCheckBox = (IBF_CheckBox)checkBoxList.get(i);
			// Text matches ignore case and only the first match changes, so two items whose texts
			// differ only by case cannot be set separately.
			if (mCheckBox.getCheckBoxText().equalsIgnoreCase(aCheckBoxText)) {
				mCheckBox.setSelected(aState);
				break;
			}
		}
	}

}
