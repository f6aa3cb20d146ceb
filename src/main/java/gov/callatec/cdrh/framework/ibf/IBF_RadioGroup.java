package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;

import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.ButtonGroup;

/**
 * IBF_RadioGroup builds a group of radio buttons presenting a selection list of text options.  
 * The option values are supplied in the IBF_Options class.  If things are set up properly,
 * the group of options can be built as a set of radio buttons and the text will wrap if
 * necessary to display properly.
 *
 */
public class IBF_RadioGroup extends ButtonGroup
{
	/**
	 * The group works in one of two modes: a key and code pair looked up in IBF_Options, or an
	 * explicit option set; each setter clears the other mode.
	 */
	private int       optionGroupKey = -1;
	private String    optionSetCode = "";
	private IBF_OptionSet optionSet = null;
	private boolean   multiLineTextStatus = false;

	public IBF_RadioGroup()
	{
		this(-1,"");
	}
	
	public IBF_RadioGroup(int aOptionGroupKey, String aOptionSetCode)
	{
		setOptionGroupKey(aOptionGroupKey);
		setOptionSetCode(aOptionSetCode);
        multiLineTextStatus = false;
	}
	
	public IBF_RadioGroup(IBF_OptionSet aOptionSet)
	{
		setOptionSet(aOptionSet);
	}
	
	//-----------------------------------------------------------------------------------------------------------------------
	
	public void setOptionGroupKey(int aOptionGroupKey)
	{
		optionGroupKey = aOptionGroupKey;
		optionSet = null;
	}
	
	public int getOptionGroupKey()
	{
		return optionGroupKey;
	}
	
	public void setOptionSetCode(String aOptionSetCode)
	{
		optionSetCode = aOptionSetCode;
		optionSet = null;
	}
	
	public String getOptionSetCode()
	{
		return optionSetCode;
	}
	
	public void setOptionSet(IBF_OptionSet aOptionSet)
	{
		optionSet     = aOptionSet;
		optionGroupKey= -1;
		optionSetCode = "";
	}
	
	public IBF_OptionSet getOptionSet()
	{
		if (optionSet!=null) {
			return optionSet;
		}
		else {
			// Looked up again on every call, so changes in IBF_Options show up without rebuilding;
			// the result may be null.
			IBF_Options mOptions = IBF_Options.getInstance();
			return mOptions.getOptionSet(optionGroupKey, optionSetCode);
		}
	}

	public void setMultiLineTextStatus(boolean aMultiLineTextStatus)
	{
		multiLineTextStatus = aMultiLineTextStatus;
	}
	
	public boolean getMultiLineTextStatus()
	{
		return multiLineTextStatus;
	}
	
	//-----------------------------------------------------------------------------------------------------------------------
	
	public void setTextWidthInColumns(int aColumns)
	{
		// Every button must be an IBF_RadioButton; the casts in this class fail on any other kind.
		if (this.getButtonCount()>0) {
			Enumeration mRadioButtons = this.getElements();
			while (mRadioButtons.hasMoreElements()) {
				IBF_RadioButton mRadioButton = (IBF_RadioButton) mRadioButtons.nextElement();
				if (mRadioButton!=null) {
				    mRadioButton.setTextWidthInColumns(aColumns);
				    // Marks the button for layout so the new column width is applied on the next
				    // validate.
				    mRadioButton.invalidate();
				}
			}
		}
	}
	
	//-----------------------------------------------------------------------------------------------------------------------
	
	public void setText(String aText)
	{
		setSelectedButton(aText);
	}
	
	public String getText()
	{
		return getSelectedButtonText();
	}
	
	/**
	 * Makes the radio group "select" the item which is represented by the supplied code.  This 
	 * method retrieves the IBF_OptionItem whose code matches the passed string.  If nothing is
	 * found, then no selection is made.
	 */
	public void setCode(String aCode)
	{
		IBF_OptionSet mSet = getOptionSet();
		if (mSet!=null) {
			// An unknown code leaves the current selection unchanged.
			IBF_OptionItem mItem = mSet.getItemByCode(aCode);
			if (mItem!=null) {
				setSelectedButton(mItem.getText());
			}
		}
	}
	
	/**
	 * Retrieves the code information represented by the IBF_OptionItem whose "text" field
	 * matches the text on the radio button which is currently selected.
	 */
	public String getCode()
	{
		String mCode = "";
		IBF_OptionSet mSet = getOptionSet();
		if (mSet!=null) {
			// Matching by text means two options that share the same text give back the first code
			// for either.
			IBF_OptionItem mItem = mSet.getItemByText(getSelectedButtonText());
			if (mItem!=null) {
				mCode = mItem.getCode();
			}
		}
		return mCode;
	}
	
	//-----------------------------------------------------------------------------------------------------------------------

	/**
	 * Must be called after changing the OptionGroupKey or the OptionSetCode properties.
	 */
	public void buildRadioGroup()
	{
		// The buttons are rebuilt only in the group; adding them to a panel, and removing the old
		// ones from it, is up to the caller.
		removeAllItems();
		IBF_OptionSet mSet = getOptionSet();
		if (mSet!=null) {
			if (mSet.getCount()>0) {
				// A hidden, selected blank button leaves all visible options unselected
				IBF_RadioButton mBlankButton = new IBF_RadioButton("",true,multiLineTextStatus);
				mBlankButton.setVisible(false);
				this.add(mBlankButton);
				for (int i=0; i<mSet.getCount(); i++) {
					IBF_OptionItem mItem = mSet.getItemByIndex(i);
					// Item listeners attached before a rebuild are lost, so call addItemListener
					// again after buildRadioGroup.
					this.add(new IBF_RadioButton(mItem.getText(), false, multiLineTextStatus));
				}
			}
		}
	}
	
	public void setInitialFocus()
	{
		if (this.getButtonCount()>0) {
			Enumeration mRadioButtons = this.getElements();
			while (mRadioButtons.hasMoreElements()) {
				// The first element is the hidden blank button, so focus is requested on a
				// component that is not visible.
				IBF_RadioButton mRadioButton = (IBF_RadioButton) mRadioButtons.nextElement();
				if (mRadioButton!=null) {
					mRadioButton.requestFocusInWindow();
					return;
				}
			}
		}
	}
	
	/**
	 * True if any button, including the hidden one, is enabled; false for an empty group.
	 */
	public boolean isEnabled()
	{
		boolean mResult = false;
		
		if (this.getButtonCount()>0) {
			Enumeration mRadioButtons = this.getElements();
			while (mRadioButtons.hasMoreElements()) {
				IBF_RadioButton mRadioButton = (IBF_RadioButton) mRadioButtons.nextElement();
				if (mRadioButton.isEnabled()) {
					mResult = true;
					break;
				}
			}
		}
		
		return mResult;
	}
	
	public void setEnabled(boolean aEnabledStatus)
	{
		if (this.getButtonCount()>0) {
			Enumeration mRadioButtons = this.getElements();
			while (mRadioButtons.hasMoreElements()) {
				IBF_RadioButton mRadioButton = (IBF_RadioButton) mRadioButtons.nextElement();
				mRadioButton.setEnabled(aEnabledStatus);
            }
		}
	}
	
	/**
	 * Reaches only the buttons present now; buttons built later do not get the listener.
	 */
	public void addItemListener(ItemListener aItemListener)
	{
		if (this.getButtonCount()>0) {
			Enumeration mRadioButtons = this.getElements();
			while (mRadioButtons.hasMoreElements()) {
				IBF_RadioButton mRadioButton = (IBF_RadioButton) mRadioButtons.nextElement();
				mRadioButton.addItemListener(aItemListener);
			}
		}
	}
	
	//-----------------------------------------------------------------------------------------------------------------------
	
	private void removeAllItems()
	{
		// Always remove the current first button; removing while enumerating would skip buttons
		while (this.getButtonCount()>0) {
			this.remove((IBF_RadioButton)this.getElements().nextElement());
		}
	}
	
	private String getSelectedButtonText()
	{
		String mResult = "";
		if (this.getButtonCount()>0) {
			Enumeration mRadioButtons = this.getElements();
			while (mRadioButtons.hasMoreElements()) {
				IBF_RadioButton mRadioButton = (IBF_RadioButton) mRadioButtons.nextElement();
				if (mRadioButton.isSelected()) {
					mResult = mRadioButton.getRadioButtonText();
					break;
				}
			}
		}
		return mResult;
	}
	
	private void setSelectedButton(String aButtonText)
	{
		if (this.getButtonCount()>0) {
			Enumeration mRadioButtons = this.getElements();
			while (mRadioButtons.hasMoreElements()) {
				IBF_RadioButton mRadioButton = (IBF_RadioButton) mRadioButtons.nextElement();
				// The match ignores case and stops at the first hit; an empty string selects the
				// hidden blank button, which clears every visible option.
				if (mRadioButton.getRadioButtonText().equalsIgnoreCase(aButtonText)) {
					mRadioButton.setSelected(true);
					break;
				}
			}
		}
	}
}
