/*
 * A button that shows a question's current null flavor code as "NF: " plus the code, or "NF: none"
 * when the code is empty, and opens a radio-group selection dialog when pressed. The dialog lists
 * a "None" entry first, then each code from the pipe-delimited filter that exists in a shared
 * option set. On OK the chosen code goes to the source question through setNullFlavor. The
 * button's own label changes only when setValueNF is called.
 */
package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogRadioGroupSelect;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataEntryInterface;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionRadioGroup;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class IBF_ButtonNullFlavor extends IBF_Button
{
	//------------------------------------------------------------------------------
	
	private static final String NULL_FLAVOR_DISPLAY_PREFIX	= "NF: ";
	private static final String NULL_FLAVOR_DISPLAY_NONE	= "none";
	private static final int	BUTTON_WIDTH				= 8;
	
	//------------------------------------------------------------------------------

	private String 			valueNF;					// char code value, e.g., "NA"
	private String			listFilterNF;				// pipe delimited set of valid char codes, e.g., "NA|UK"

	private IBF_QuestionDataEntryInterface sourceQuestion;

	public IBF_ButtonNullFlavor(IBF_QuestionDataEntryInterface aSourceQuestion)
	{
		sourceQuestion = aSourceQuestion;
		// The action is installed before setValueNF so that the label set there is not replaced by
		// the properties setAction copies from this unnamed action.
		setAction(new IBF_ButtonNullFlavor.NullFlavorButtonAction());
		setListFilterNF("");
		setValueNF("");
		IBF_UtilGUI.setComponentTextWidth(this, BUTTON_WIDTH);
	}

	public void setListFilterNF(String aListFilterNF)
	{
		listFilterNF = aListFilterNF;
	}

	public String getListFilterNF()
	{
		return listFilterNF;
	}

	/**
	 * aValueNF must be non-null, since its length is read. For example "UK" shows "NF: UK" and ""
	 * shows "NF: none".
	 */
	public void setValueNF(String aValueNF)
	{
		valueNF = aValueNF;

		if (valueNF.length() == 0)
		{
			setText(NULL_FLAVOR_DISPLAY_PREFIX + NULL_FLAVOR_DISPLAY_NONE);
		}
		else
		{
			setText(NULL_FLAVOR_DISPLAY_PREFIX + valueNF);
		}
	}

	public String getValueNF()
	{
		return valueNF;
	}

	public void clearNF()
	{
		setValueNF("");
	}

	private void displayNullFlavorSelectionDialog()
	{
		// set up the dialog content that displays all valid Null Flavor codes

		IBF_OptionSet mNullFlavorSet = new IBF_OptionSet();
	
		// Carries an empty code, so choosing this entry hands "" to the question and clears its
		// flavor.
		mNullFlavorSet.add(new IBF_OptionItem("", "None (no null flavor selected)"));

		IBF_Options mOptions = IBF_Options.getInstance();
		
		IBF_OptionSet mAllNullFlavorOptions = mOptions.getOptionSet(4, "21");

		// without options or a filter the set only contains the "None" choice
		if ((mAllNullFlavorOptions != null) && (mAllNullFlavorOptions.getCount() > 0) && (listFilterNF.length() > 0))
		{
			// The entries follow the filter's order, and a code not found in the option set is
			// dropped.
			String[] mNFCodeList = IBF_UtilStr.getPartArray(listFilterNF, "|");
			if ((mNFCodeList != null) && (mNFCodeList.length > 0))
			{
				for (int i = 0; i < mNFCodeList.length; i++)
				{
					String mNextCode = mNFCodeList[i];
					IBF_OptionItem mOptionItem = mAllNullFlavorOptions.getItemByCode(mNextCode);
					if (mOptionItem != null)
					{
						mNullFlavorSet.add(mOptionItem);
					}
				}
			}
		}
		
		IBF_GUI mGUI = IBF_GUI.getInstance();
		IBF_Main mAppFrame = mGUI.getAppWindow();
		
		IBF_DialogRadioGroupSelect mDialog = new IBF_DialogRadioGroupSelect(mAppFrame, "Null Flavor Options", "Select the appropriate Null Flavor for the response", mNullFlavorSet, IBF_QuestionRadioGroup.ALIGN_BELOW, -1, 40);
		// Preselects the current code so the dialog opens on the existing choice.
		mDialog.setCode(getValueNF());
		mDialog.showAppDialog();

		// Any last action other than OK, such as closing the dialog, leaves the question
		// unchanged; the dialog is disposed either way.
		if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
		{
			sourceQuestion.setNullFlavor(mDialog.getCode());
		}
		
		mDialog.dispose();
	}
	
	public class NullFlavorButtonAction extends AbstractAction
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			displayNullFlavorSelectionDialog();
		}
	}

}
