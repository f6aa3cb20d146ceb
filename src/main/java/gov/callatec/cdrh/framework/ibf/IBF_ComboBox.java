package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * This class simply extends the default JComboBox component and allows for
 * more flexible initializing, loading, and maintaining.
 */
public class IBF_ComboBox
extends JComboBox
{
	private int optionGroupKey;
	private String optionSetCode;
	private IBF_OptionSet optionSet;
	/**
	 * Defaults to true, so loadList puts a blank entry first unless a caller turns this off.
	 */
	private boolean forceBlankAsFirst = true;

	/**
	 * Creates a new instance of IBF_ComboBox with no defaults assigned.  It
	 * is up to the developer to assign an option grouping and set.
	 */
	public IBF_ComboBox()
	{
		this(-1,"");
	}

	/**
	 * Creates a new instance of IBF_ComboBox.  Requires an option grouping and
	 * set where the items from the option set are combo box items.
	 */
	public IBF_ComboBox(int aOptionGroupKey, String aOptionSetCode)
	{
		setOptionGroupKey(aOptionGroupKey);
		setOptionSetCode(aOptionSetCode);
	}

	/**
	 * Creates a new instance of IBF_ComboBox.  Requires an option set to
	 * supply the combo box items.
	 */
	public IBF_ComboBox(IBF_OptionSet aOptionSet)
	{
		setOptionSet(aOptionSet);
	}

	/**
	 * This will clear the option set instance.
	 *
	 * @param aOptionGroupKey This integer represents the option grouping key.  It
	 * must be an index to an item in the option grouping list (i.e. 0 to number of
	 * groupings - 1).
	 */
	public void setOptionGroupKey(int aOptionGroupKey)
	{
		optionGroupKey = aOptionGroupKey;
		optionSet = null;
	}

	/**
	 * This will return the currently stored option grouping key.
	 */
	public int getOptionGroupKey()
	{
		return optionGroupKey;
	}

	/**
	 * This will clear the option set instance.
	 *
	 * @param aOptionSetCode The option set code identifies the option set instance
	 * that contains the items to be combo box items.
	 */
	public void setOptionSetCode(String aOptionSetCode)
	{
		optionSetCode = aOptionSetCode;
		optionSet = null;
	}

	/**
	 * This will return the currently stored option set code.
	 */
	public String getOptionSetCode()
	{
		return optionSetCode;
	}

	/**
	 * This allows the caller to pre-create an option set instance to associate
	 * with this combo box.  This will clear the option grouping key and
	 * option set code.
	 *
	 * @param aOptionSet An option set instance that contains the items to be
	 * combo box items.
	 */
	public void setOptionSet(IBF_OptionSet aOptionSet)
	{
		optionSet = aOptionSet;
		optionGroupKey = -1;
		optionSetCode = "";
	}

	/**
	 * This will return the currently stored option set instance.
	 */
	public IBF_OptionSet getOptionSet()
	{
		// Return already assigned option set.
		if (optionSet != null)
		{
			return optionSet;
		}

		// Get option set from options list.
		IBF_Options mOptions = IBF_Options.getInstance();
		return mOptions.getOptionSet(optionGroupKey,optionSetCode);
	}

	/**
	 * This will determine if a blank item is automatically forced as the
	 * first item.
	 *
	 * @param aForceBlankAsFirst Use true to always include blank as the
	 * first item or false to use the loaded combo box list.
	 */
	public void setForceBlankAsFirst(boolean aForceBlankAsFirst)
	{
		forceBlankAsFirst = aForceBlankAsFirst;
	}

	/**
	 * This will determine if a blank item is automatically forced as the
	 * first item.
	 *
	 * @return True if a blank item is always included as the first item or
	 * false to use the loaded combo box list.
	 */
	public boolean getForceBlankAsFirst()
	{
		return forceBlankAsFirst;
	}

	/**
	 * This will set the assigned text.
	 */
	public void setText(String aText)
	{
		DefaultComboBoxModel mModel = (DefaultComboBoxModel)getModel();
		int mIndex = mModel.getIndexOf(aText);
		// getIndexOf returns -1 for text not in the list, which clears the selection instead of
		// throwing.
		setSelectedIndex(mIndex);
	}

	/**
	 * This will return the assigned text.
	 */
	public String getText()
	{
		String mText = "";
		if (getSelectedIndex() >= 0)
		{
			mText = getSelectedItem().toString();
		}
		return mText;
	}

	/**
	 * This will set the assigned code.
	 */
	public void setCode(String aCode)
	{
		// Code is available.
		if (aCode.length() > 0)
		{
			IBF_OptionSet mSet = getOptionSet();
			if (mSet != null)
			{
				IBF_OptionItem mItem = mSet.getItemByCode(aCode);
				if (mItem != null)
				{
					setText(mItem.getText());
				}
			}
		}
		// Code is blank.
		else
		{
			// An empty code selects the blank entry if loadList added one, and clears the
			// selection otherwise.
			setText("");
		}
	}

	/**
	 * This will return the assigned code.
	 */
	public String getCode()
	{
		String mCode = "";
		IBF_OptionSet mSet = getOptionSet();
		if (mSet != null)
		{
			// The code is found from the shown text; the blank entry or no selection gives an
			// empty string when no item has empty text.
			IBF_OptionItem mItem = mSet.getItemByText(getText());
			if (mItem != null)
			{
				mCode = mItem.getCode();
			}
		}
		return mCode;
	}

	/**
	 * This will reload the combo box items.
	 */
	public void loadList()
	{
		removeAllItems();
		IBF_OptionSet mSet = getOptionSet();
		if (mSet != null && mSet.getCount() > 0)
		{
			// Automatically pad front of combo.
			if (forceBlankAsFirst)
			{
				// No blank is added when the first item is already blank, so the list never starts
				// with two empty entries.
				if (mSet.getItemByIndex(0).getText().length() > 0)
				{
					addItem("");
				}
			}

			// Add combo items.
			for (int i=0;i<mSet.getCount();i++)
			{
				IBF_OptionItem mItem = mSet.getItemByIndex(i);
				addItem(mItem.getText());
			}
		}
		// Loading always ends with nothing selected, even when a blank entry was added.
		setSelectedIndex(-1);
	}
}
