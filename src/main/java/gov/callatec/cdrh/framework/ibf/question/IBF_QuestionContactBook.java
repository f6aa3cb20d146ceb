/*
 * Provides a form question that holds no answer of its own and shows two buttons that copy contact
 * data between an address book and the other questions on the same form. The link is the data
 * group name: importing walks the parent form's panel and writes a value into each data-entry
 * question whose group name matches, picked by its data name. Exporting reads those same group
 * values back and creates, replaces or moves address-book contacts and companies, then saves the
 * book. Both copies need the parent question form and dataGroupName to be set before a button is
 * pressed.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilGUID;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_AddressItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_CompanyItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_ContactItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_PhoneItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressBookManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_PersonItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ReferenceNumbersItem;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOrganizationContactBook;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilCountry;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.border.Border;

import org.apache.commons.lang.StringUtils;

/**
 * Answers the data-entry interface with fixed values (blank, not missing, unchanged, no response),
 * so the enclosing form never treats it as holding data. Its only live state is the button enabled
 * flag and the hint settings held by the text panel.
 */
public class IBF_QuestionContactBook extends IBF_Question implements IBF_QuestionDataEntryInterface
{

	/**
	 * Both strings are used only as button tooltips, set in each constructor.
	 */
	public static final String COPY_DOWN = "Copy from Address Book";
	public static final String COPY_UP = "Copy to Address Book";

	/* GUI components */
	private IBF_QuestionText questionTextPanel;
	/**
	 * Created only when a constructor sees includeIndent true; otherwise it stays null, and
	 * getQuestionIndentPanel returns null.
	 */
	private IBF_QuestionIndent questionIndentPanel;

	/**
	 * Read by the UI factory during buildQuestionUI; setQuestionBorder rebuilds the UI when a
	 * different Border instance is given.
	 */
	private Border questionBorder;
	/**
	 * Both buttons are always enabled or disabled together by setEnabled, so the down button's
	 * state stands for the whole question.
	 */
	private IBF_Button buttonCopyContactDown;
	private IBF_Button buttonCopyContactUp;

	/**
	 * Changing it after construction through setIncludeIndent rebuilds the UI but does not create
	 * the indent panel.
	 */
	private boolean includeIndent;
	/**
	 * Set only by the data-driven constructor; the other constructors leave it false.
	 */
	private boolean includeHint;
	/**
	 * Selects which form questions take part in both copies; names are compared ignoring case, and
	 * a null value matches no question during import because equalsIgnoreCase(null) returns false.
	 */
	private String dataGroupName;

	/**
	 * The logger name comes from the SUB_Main class, so these messages go to that logger rather
	 * than one named after this class.
	 */
	private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

	/**
	 * Builds a question with empty text, no border and no indent, with dataGroupName left null
	 * until setDataGroupName is called.
	 */
	public IBF_QuestionContactBook()
	{
		this("", null, false);
	}

	/**
	 * Because the delegate runs first, "constructor2" is logged before "constructor1" on this
	 * path.
	 */
	public IBF_QuestionContactBook(String aQuestionText, Border aQuestionBorder)
	{
		this(aQuestionText, aQuestionBorder, false);
		LOGGER.info("In IBF_QuestionContactBook constructor1");
	}

	/**
	 * Order matters here: the buttons and sub-panels must exist before buildQuestionUI lays them
	 * out, so the factory call comes last. No hint is configured and dataGroupName stays null on
	 * this path.
	 */
	public IBF_QuestionContactBook(String aQuestionText, Border aQuestionBorder, boolean aIncludeIndent)
	{
		questionBorder = aQuestionBorder;
		includeIndent = aIncludeIndent;
		LOGGER.info("In IBF_QuestionContactBook constructor2");

		/* create the copy buttons */
		buttonCopyContactDown = new IBF_Button(new CopyFromContactAction());
		// Both buttons get their tooltips from the public COPY_DOWN and COPY_UP constants.
		buttonCopyContactDown.setToolTipText(IBF_QuestionContactBook.COPY_DOWN);
		setComponentScrollFocus(buttonCopyContactDown);

		buttonCopyContactUp = new IBF_Button(new CopyToContactAction());
		buttonCopyContactUp.setToolTipText(IBF_QuestionContactBook.COPY_UP);
		setComponentScrollFocus(buttonCopyContactUp);

		/* create the sub-questions */
		questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
		// The question text panel is registered as the selectable panel before layout.
		setQuestionSelectedPanel(questionTextPanel);

		// The indent panel is built only when requested, so code reading it must allow for null.
		if (includeIndent == true)
		{
			questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
		}

		// Runs once every component above exists; setQuestionBorder and setIncludeIndent call the
		// same builder again later.
		buildQuestionUI(questionFactory.getQuestionContactBookUI());
	}

	/**
	 * Configures everything from the question data's config properties: text, required flag, hint,
	 * colours, indent, group name and initial enabled state. The buttons are created before
	 * setEnabled, which would otherwise have nothing to act on.
	 */
	public IBF_QuestionContactBook(IBF_QuestionData aQuestionData)
	{
		// Stored first so the sub-panels built below can be linked to the same question data.
		setQuestionData(aQuestionData);

		LOGGER.info("In IBF_QuestionContactBook constructor3");

		/* the question's configuration settings */
		IBF_UtilProperties mConfig = aQuestionData.getConfig();
		aQuestionData.getResponse();

		/* set the local settings */
		questionBorder = IBF_UtilGUI.getQuestionBorder();
		// Config booleans decide optional parts: indentInclude adds the indent panel, hintInclude
		// turns on hint text on the question panel.
		includeIndent = mConfig.getBoolean("indentInclude");
		includeHint = mConfig.getBoolean("hintInclude");
		// Every later lookup in import and export is scoped by this group name.
		dataGroupName = mConfig.getText("dataGroupName");

		/* create the sub-questions */
		boolean mColorCustom = mConfig.getBoolean("colorCustom");
		// Each colour string is read as three 3-character decimal fields for red, green and blue.
		String mColorForeground = mConfig.getText("colorForeground");
		String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
		String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");

		// Custom colours apply only when the flag is on and all three strings are exactly nine
		// characters; any other length falls back to the default text panel. For example
		// "000102255" gives Color(0, 102, 255); java.awt.Color throws IllegalArgumentException if
		// a field is above 255.
		if (mColorCustom == true && mColorBackgroundStart.length() == 9 && mColorBackgroundEnd.length() == 9 && mColorForeground.length() == 9)
		{
			Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)), IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)),
					IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9)));
			Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)),
					IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)), IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9)));
			Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)), IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)),
					IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9)));
			// Uses the same text, border, required and hint arguments as the default branch, plus
			// the three parsed colours.
			questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, mConfig.getBoolean("responseRequired"), false, includeHint, false, mForeground,
					mBackgroundStart, mBackgroundEnd);
		}
		else
		{
			// Default look when custom colours are off or any colour string is not nine characters
			// long.
			questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, mConfig.getBoolean("responseRequired"), false, includeHint);
		}
		// The text panel gets the question code and a link back to this question.
		questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
		questionTextPanel.setParentQuestion(this);
		setQuestionSelectedPanel(questionTextPanel);

		/* create the copy buttons */
		buttonCopyContactDown = new IBF_Button(new CopyFromContactAction());
		buttonCopyContactDown.setToolTipText(IBF_QuestionContactBook.COPY_DOWN);
		setComponentScrollFocus(buttonCopyContactDown);

		buttonCopyContactUp = new IBF_Button(new CopyToContactAction());
		buttonCopyContactUp.setToolTipText(IBF_QuestionContactBook.COPY_UP);
		setComponentScrollFocus(buttonCopyContactUp);

		// In this constructor the indent panel reads its own settings from the same question data.
		if (includeIndent == true)
		{
			questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
		}

		/* HINT values */
		if (includeHint == true)
		{
			// Hint text, dialog size and style are copied only when hintInclude is set; otherwise
			// the text panel keeps its defaults.
			questionTextPanel.setHintText(mConfig.getText("hintText"));
			questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
			questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
		}

		/* enable/disable the buttons */
		setEnabled(mConfig.getBoolean("enabledStatus"));

		// Layout runs after setEnabled, so the buttons start in their configured state.
		buildQuestionUI(questionFactory.getQuestionContactBookUI());
	}

	/**
	 * The type code "CONTACT_BOOK" identifies this question kind to the framework.
	 */
	@Override
	public String getQuestionType()
	{
		return "CONTACT_BOOK";
	}

	/**
	 * Takes effect on the next button press; no UI rebuild is needed because the name is only read
	 * during copying.
	 */
	public void setDataGroupName(String aDataGroupName)
	{
		dataGroupName = aDataGroupName;
	}

	public String getDataGroupName()
	{
		return dataGroupName;
	}

	/**
	 * Focus is always accepted, but whether it can be taken right now depends on
	 * isCurrentlyFocusable.
	 */
	@Override
	public boolean canRequestFocus()
	{
		return true;
	}

	/**
	 * Focusable only while the buttons are enabled; the down button's state stands for both.
	 */
	@Override
	public boolean isCurrentlyFocusable()
	{
		return buttonCopyContactDown.isEnabled();
	}

	/**
	 * Initial focus goes to the "copy from address book" button.
	 */
	@Override
	public void setInitialFocus()
	{
		buttonCopyContactDown.requestFocusInWindow();
	}

	/**
	 * Compares references, so passing the same Border object does not rebuild, while an equal but
	 * distinct Border does.
	 */
	public void setQuestionBorder(Border aQuestionBorder)
	{
		if (questionBorder != aQuestionBorder)
		{
			questionBorder = aQuestionBorder;
			buildQuestionUI(questionFactory.getQuestionContactBookUI());
		}
	}

	public Border getQuestionBorder()
	{
		return questionBorder;
	}

	/**
	 * Rebuilds the layout only when the flag actually changes.
	 */
	public void setIncludeIndent(boolean aIncludeIndent)
	{
		if (includeIndent != aIncludeIndent)
		{
			includeIndent = aIncludeIndent;
			buildQuestionUI(questionFactory.getQuestionContactBookUI());
		}
	}

	public boolean getIncludeIndent()
	{
		return includeIndent;
	}

	/**
	 * This and the following hint accessors store nothing here; they read and write the question
	 * text panel directly.
	 */
	public void setHintStatus(boolean aHintStatus)
	{
		questionTextPanel.setHint(aHintStatus);
	}

	public boolean getHintStatus()
	{
		return questionTextPanel.getHint();
	}

	/**
	 * Hint text and style take effect on the text panel; the includeHint field is not updated by
	 * these setters.
	 */
	public void setHintText(String aHintText)
	{
		questionTextPanel.setHintText(aHintText);
	}

	public String getHintText()
	{
		return questionTextPanel.getHintText();
	}

	public void setHintTextStyle(int aHintTextStyle)
	{
		questionTextPanel.setHintTextStyle(aHintTextStyle);
	}

	public int getHintTextStyle()
	{
		return questionTextPanel.getHintTextStyle();
	}

	public void setHintDialogSize(int aHintDialogSize)
	{
		questionTextPanel.setHintDialogSize(aHintDialogSize);
	}

	public int getHintDialogSize()
	{
		return questionTextPanel.getHintDialogSize();
	}

	/**
	 * Accessors that return the live sub-components; callers share these instances with this
	 * question.
	 */
	public IBF_QuestionText getQuestionTextPanel()
	{
		return questionTextPanel;
	}

	public IBF_Button getButtonCopyDown()
	{
		return buttonCopyContactDown;
	}

	public IBF_Button getButtonCopyUp()
	{
		return buttonCopyContactUp;
	}

	public IBF_QuestionIndent getQuestionIndentPanel()
	{
		return questionIndentPanel;
	}

	/**
	 * Always blank, so a form-wide emptiness check never counts this question as answered.
	 */
	@Override()
	public boolean isBlank()
	{
		return true;
	}

	/**
	 * Never missing, so a required-field check never flags this question.
	 */
	@Override()
	public boolean isMissing()
	{
		return false;
	}

	/**
	 * Never changed, so the form sees nothing to save from here.
	 */
	@Override()
	public boolean hasChanged()
	{
		return false;
	}

	/**
	 * The button question keeps no response, so save, refresh and clear have nothing to act on.
	 */
	@Override
	public void save()
	{

	}

	@Override
	public void refresh()
	{

	}

	@Override
	public void clear()
	{

	}

	/**
	 * The required flag cannot be set, and getRequired always reports false.
	 */
	@Override
	public void setRequired(boolean aRequiredStatus)
	{
		// not supported
	}

	@Override
	public boolean getRequired()
	{
		return false;
	}

	/**
	 * No citation is kept; getCitation always returns false.
	 */
	@Override
	public void setCitation(boolean aCitationStatus)
	{
		// do nothing, this does not have a citation
	}

	@Override
	public boolean getCitation()
	{
		return false;
	}

	/**
	 * No null flavor is stored, so getNullFlavor and getResponseNullFlavor both return the empty
	 * string.
	 */
	@Override()
	public void setNullFlavor(String aValue)
	{
		// not supported
	}

	@Override()
	public String getNullFlavor()
	{
		return "";
	}

	/**
	 * A new empty properties object is returned on each call, so callers that change it do not
	 * affect this question.
	 */
	@Override
	public IBF_UtilProperties getResponse()
	{
		return new IBF_UtilProperties();
	}

	@Override
	public String getResponseValue()
	{
		return "";
	}

	@Override()
	public String getResponseNullFlavor()
	{
		return getNullFlavor();
	}

	/**
	 * Incoming responses are ignored because this question shows no entry fields.
	 */
	@Override
	public void setResponse(IBF_UtilProperties aResponse)
	{
		// not supported
	}

	@Override
	public void setResponseValue(String aResponse)
	{
		// not supported
	}

	/**
	 * Turns both copy buttons on or off as one unit; getEnabled and isCurrentlyFocusable rely on
	 * that pairing.
	 */
	@Override
	public void setEnabled(boolean aEnableStatus)
	{
		buttonCopyContactDown.setEnabled(aEnableStatus);
		buttonCopyContactUp.setEnabled(aEnableStatus);
	}

	/**
	 * Reads the down button only, which matches the up button because setEnabled always sets both.
	 */
	@Override
	public boolean getEnabled()
	{
		return buttonCopyContactDown.isEnabled();
	}

	/**
	 * Applies one runtime change by property name, matched ignoring case; names that match no
	 * branch are ignored. A null name throws NullPointerException at the first equalsIgnoreCase
	 * call.
	 */
	@Override
	public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange)
	{
		// Only the displayed text changes; the layout is not rebuilt.
		if (aPropertyNameChange.equalsIgnoreCase("questionText") == true)
		{
			questionTextPanel.setQuestionText(aPropertyValueChange);
		}
		else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus") == true)
		{
			// The value arrives as a yes/no code and is turned into a boolean before both buttons
			// are updated.
			setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		}
		else if (aPropertyNameChange.equalsIgnoreCase("hintInclude") == true)
		{
			questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		}
		else if (aPropertyNameChange.equalsIgnoreCase("hintText") == true)
		{
			questionTextPanel.setHintText(aPropertyValueChange);
		}
		else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize") == true)
		{
			// Numeric hint settings come in as strings and are converted with
			// IBF_UtilStr.StringToInt.
			questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
		}
		else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle") == true)
		{
			questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
		}
	}

	/**
	 * Fills the group's questions on the parent form from an IBF_ContactItem, reading values by
	 * data name. Phone and fax lists are built from that item's per-address numbers, and address
	 * fields may be read from the other address kind when the form has only one kind.
	 */
	private void importContactData(IBF_ContactItem mContactItem)
	{
		// Needs a parent question form; the panel's direct children are the questions scanned
		// below.
		IBF_QuestionForm mQuestionForm = getParentQuestionForm();
		IBF_Panel mFormPanel = mQuestionForm.getQuestionPanel();

		// Availability is checked on both sides, the contact's data and the form's questions, so
		// the swap decision below can compare them.
		boolean mPhysicalAddressDataAvail = mContactItem.physicalAddressContainsData();
		boolean mMailingAddressDataAvail = mContactItem.mailingAddressContainsData();

		// The form is queried with the names "PHYSICAL_*" and "MAILING_*" within this question's
		// group.
		boolean mPhysicalAddressQuestionAvail = mQuestionForm.containsQuestionByDataGroupDataName(dataGroupName, "PHYSICAL_*");
		boolean mMailingAddressQuestionAvail = mQuestionForm.containsQuestionByDataGroupDataName(dataGroupName, "MAILING_*");

		/* see if we need to walk one set of address types to another */
		boolean mSwapAddressType = false;

		// A swap is considered only when the form lacks one of the two address kinds. For example,
		// if the form has only PHYSICAL_ questions and the contact holds only mailing data,
		// PHYSICAL_ADDRESS_CITY is filled from MAILING_ADDRESS_CITY. When both kinds are on the
		// form, no swap happens.
		if (mPhysicalAddressQuestionAvail == false || mMailingAddressQuestionAvail == false)
		{
			// Both branches require the requested kind to be empty in the data and the other kind
			// to be filled; otherwise the data is read under its own names.
			if (mPhysicalAddressQuestionAvail == true && mPhysicalAddressDataAvail == false && mMailingAddressDataAvail == true)
			{
				/* they only requested physical address information but our data contains mailing address information */
				mSwapAddressType = true;
			}
			else if (mMailingAddressQuestionAvail == true && mMailingAddressDataAvail == false && mPhysicalAddressDataAvail == true)
			{
				/* they only requested mailing address information but our data contains physical address information */
				mSwapAddressType = true;
			}
		}

		/* walk the contents of the form looking at contained questions in our associated data group */
		for (int i = 0; i < mFormPanel.getComponentCount(); i++)
		{
			// Only direct children of the form panel are visited; questions nested inside other
			// containers are not reached by this loop.
			Component mComponent = mFormPanel.getComponent(i);
			if (mComponent instanceof IBF_Question)
			{
				IBF_Question mQuestion = (IBF_Question) mComponent;
				IBF_QuestionData mQuestionData = mQuestion.getQuestionData();
				// Components without question data cannot be matched to a group and are skipped.
				if (mQuestionData != null)
				{
					String mQuestionDataGroupName = mQuestionData.getQuestionDataGroupName();
					String mQuestionDataName = mQuestionData.getQuestionDataName();

					// Questions with an empty data name are skipped even when they are in the
					// group.
					if (mQuestionDataGroupName.equalsIgnoreCase(dataGroupName) == true && mQuestionDataName.length() > 0)
					{

						// Only questions that accept responses can be filled; other question types
						// in the group are passed over.
						if (mQuestion instanceof IBF_QuestionDataEntryInterface)
						{
							IBF_QuestionDataEntryInterface mQuestionDataEntry = (IBF_QuestionDataEntryInterface) mQuestion;

							// The list is rebuilt from scratch as item1, item2 and so on; this
							// replaces whatever the list question held before.
							if (mQuestionDataName.equalsIgnoreCase("TELEPHONE_LIST") == true)
							{
								IBF_UtilProperties mResponse = new IBF_UtilProperties();
								// Indices advance only for non-empty numbers, so if the physical
								// phone is empty and the mailing phone is present, the mailing
								// phone becomes item1.
								int mIndex = 0;

								// Each number is paired with its own address's country code so
								// formatPhoneForPhoneListImport can choose the country tag.
								String mPhysicalPhone = formatPhoneForPhoneListImport(mContactItem.getValueByDataID("PHYSICAL_ADDRESS_TELEPHONE"),
										mContactItem.getValueByDataID("PHYSICAL_ADDRESS_COUNTRY_CODE"));
								if (mPhysicalPhone.length() > 0)
								{
									// Pre-increment makes the first key "item1", not "item0".
									mResponse.setText("item" + ++mIndex, mPhysicalPhone);
								}

								String mMailingPhone = formatPhoneForPhoneListImport(mContactItem.getValueByDataID("MAILING_ADDRESS_TELEPHONE"),
										mContactItem.getValueByDataID("MAILING_ADDRESS_COUNTRY_CODE"));
								if (mMailingPhone.length() > 0)
								{
									mResponse.setText("item" + ++mIndex, mMailingPhone);
								}

								// Set even when both numbers are empty, which leaves the list
								// question with an empty response.
								mQuestionDataEntry.setResponse(mResponse);

							}
							else if (mQuestionDataName.equalsIgnoreCase("FAX_LIST") == true)
							{
								// Fax numbers follow the same numbering and formatting rules as
								// the telephone list above.
								IBF_UtilProperties mResponse = new IBF_UtilProperties();
								int mIndex = 0;

								String mPhysicalFax = formatPhoneForPhoneListImport(mContactItem.getValueByDataID("PHYSICAL_ADDRESS_FAX"),
										mContactItem.getValueByDataID("PHYSICAL_ADDRESS_COUNTRY_CODE"));
								if (mPhysicalFax.length() > 0)
								{
									mResponse.setText("item" + ++mIndex, mPhysicalFax);
								}

								String mMailingFax = formatPhoneForPhoneListImport(mContactItem.getValueByDataID("MAILING_ADDRESS_FAX"),
										mContactItem.getValueByDataID("MAILING_ADDRESS_COUNTRY_CODE"));
								if (mMailingFax.length() > 0)
								{
									mResponse.setText("item" + ++mIndex, mMailingFax);
								}

								mQuestionDataEntry.setResponse(mResponse);

							}
							else if (mSwapAddressType == true && isAddressTypeDataName(mQuestionDataName) == true)
							{

								// The address prefix is swapped before the lookup, so the question
								// reads the other address kind's value.
								String mAdjustedDataName = swapDataNameAddressType(mQuestionDataName);
								mQuestionDataEntry.setResponseValue(mContactItem.getValueByDataID(mAdjustedDataName));
							}
							else
							{
								// All remaining names are read straight from the contact by the
								// question's data name.
								mQuestionDataEntry.setResponseValue(mContactItem.getValueByDataID(mQuestionDataName));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Fills the group's questions from an address-book contact and its owning company. Unlike
	 * importContactData, lists come from the contact's stored phone and fax items, per-address
	 * numbers are chosen by location code, and country values are converted from GENC.
	 */
	private void importDataFromAddressBookContact(IBF_AB_ContactItem mContactItem)
	{
		IBF_QuestionForm mQuestionForm = getParentQuestionForm();
		IBF_Panel mFormPanel = mQuestionForm.getQuestionPanel();

		// The contact's owning entry must be a company item; the cast throws ClassCastException
		// otherwise.
		IBF_AB_CompanyItem mCompanyItem = (IBF_AB_CompanyItem) mContactItem.getOwningBookEntry();
		// Address availability comes from the company's main and mailing addresses, not from the
		// contact.
		boolean mPhysicalAddressDataAvail = !mCompanyItem.getMainAddress().isEmpty();
		boolean mMailingAddressDataAvail = !mCompanyItem.getMailingAddress().isEmpty();

		// Same swap decision as in importContactData, using the company's address data.
		boolean mPhysicalAddressQuestionAvail = mQuestionForm.containsQuestionByDataGroupDataName(dataGroupName, "PHYSICAL_*");
		boolean mMailingAddressQuestionAvail = mQuestionForm.containsQuestionByDataGroupDataName(dataGroupName, "MAILING_*");

		/* see if we need to walk one set of address types to another */
		boolean mSwapAddressType = false;

		// Swapping is only possible when the form is missing one address kind; a form with both
		// kinds always gets values under their own names.
		if (mPhysicalAddressQuestionAvail == false || mMailingAddressQuestionAvail == false)
		{
			if (mPhysicalAddressQuestionAvail == true && mPhysicalAddressDataAvail == false && mMailingAddressDataAvail == true)
			{
				/* they only requested physical address information but our data contains mailing address information */
				mSwapAddressType = true;
			}
			else if (mMailingAddressQuestionAvail == true && mMailingAddressDataAvail == false && mPhysicalAddressDataAvail == true)
			{
				/* they only requested mailing address information but our data contains physical address information */
				mSwapAddressType = true;
			}
		}

		/* walk the contents of the form looking at contained questions in our associated data group */
		for (int i = 0; i < mFormPanel.getComponentCount(); i++)
		{
			// Scans only direct children of the form panel, as importContactData does.
			Component mComponent = mFormPanel.getComponent(i);
			if (mComponent instanceof IBF_Question)
			{
				IBF_Question mQuestion = (IBF_Question) mComponent;
				IBF_QuestionData mQuestionData = mQuestion.getQuestionData();
				if (mQuestionData != null)
				{
					String mQuestionDataGroupName = mQuestionData.getQuestionDataGroupName();
					String mQuestionDataName = mQuestionData.getQuestionDataName();

					// Case is ignored when matching group names, but the data name must be
					// non-empty.
					if (mQuestionDataGroupName.equalsIgnoreCase(dataGroupName) == true && mQuestionDataName.length() > 0)
					{

						if (mQuestion instanceof IBF_QuestionDataEntryInterface)
						{
							IBF_QuestionDataEntryInterface mQuestionDataEntry = (IBF_QuestionDataEntryInterface) mQuestion;

							// The telephone list is filled from the contact's phone items in list
							// order.
							if (mQuestionDataName.equalsIgnoreCase("TELEPHONE_LIST") == true)
							{
								IBF_UtilProperties mResponse = new IBF_UtilProperties();
								List mPhoneList = mContactItem.getPhoneList();
								// Each list question's "maxValue" config limits how many numbers
								// are copied. For example, maxValue 2 with three stored phones
								// gives item1 and item2 only; maxValue 0 gives an empty response.
								int mMaxPhoneNumbers = mQuestion.getQuestionData().getConfig().getInt("maxValue");

								// Stops at whichever is smaller, the cap or the list size, so
								// short lists never index past the end.
								for (int j = 0; j < mMaxPhoneNumbers && j < mPhoneList.size(); j++)
								{
									IBF_AB_PhoneItem mPhoneItem = (IBF_AB_PhoneItem) mPhoneList.get(j);
									mResponse.setText("item" + (j + 1), mPhoneItem.getPhoneNumber());
								}

								// Replaces the list question's whole response, including with an
								// empty one when the contact has no numbers.
								mQuestionDataEntry.setResponse(mResponse);
							}
							else if (mQuestionDataName.equalsIgnoreCase("FAX_LIST") == true)
							{
								IBF_UtilProperties mResponse = new IBF_UtilProperties();
								List mFaxList = mContactItem.getFaxList();
								int mMaxFaxNumbers = mQuestion.getQuestionData().getConfig().getInt("maxValue");

								for (int j = 0; j < mMaxFaxNumbers && j < mFaxList.size(); j++)
								{
									IBF_AB_PhoneItem mFaxItem = (IBF_AB_PhoneItem) mFaxList.get(j);
									mResponse.setText("item" + (j + 1), mFaxItem.getPhoneNumber());
								}

								mQuestionDataEntry.setResponse(mResponse);
							}
							else if (mQuestionDataName.equalsIgnoreCase("PHYSICAL_ADDRESS_TELEPHONE"))
							{
								// These per-address number branches come before the swap branch,
								// so telephone and fax names are never swapped; "P" and "M" select
								// the primary number for the physical or mailing location.
								mQuestionDataEntry.setResponseValue(mContactItem.getPrimaryPhoneByLocation("P"));
							}
							else if (mQuestionDataName.equalsIgnoreCase("MAILING_ADDRESS_TELEPHONE"))
							{
								mQuestionDataEntry.setResponseValue(mContactItem.getPrimaryPhoneByLocation("M"));
							}
							else if (mQuestionDataName.equalsIgnoreCase("PHYSICAL_ADDRESS_FAX"))
							{
								mQuestionDataEntry.setResponseValue(mContactItem.getPrimaryFaxByLocation("P"));
							}
							else if (mQuestionDataName.equalsIgnoreCase("MAILING_ADDRESS_FAX"))
							{
								mQuestionDataEntry.setResponseValue(mContactItem.getPrimaryFaxByLocation("M"));
							}
							else if (mSwapAddressType == true && isAddressTypeDataName(mQuestionDataName) == true)
							{

								// Swapped address names bypass the country branch below, so a
								// swapped country value is used without GENC conversion.
								String mAdjustedDataName = swapDataNameAddressType(mQuestionDataName);
								mQuestionDataEntry.setResponseValue(mContactItem.getValueByDataID(mAdjustedDataName));
							}
							else if (isAddressTypeDataName(mQuestionDataName) == true && mQuestionDataName.indexOf("COUNTRY") > -1)
							{

								// Country fields in the address book hold GENC values, so they are
								// converted back to the form's country codes here.
								String mResponse = mContactItem.getValueByDataID(mQuestionDataName);
								// This mirrors saveGroupDataToAddressBookContact, which turns
								// two-letter codes into GENC on the way out.
								String mCountry = IBF_UtilCountry.resolveGENCToCountryCode(mResponse);
								mQuestionDataEntry.setResponseValue(mCountry);
							}
							else
							{
								// Every other name, including contact name and reference numbers,
								// is read directly by data name.
								mQuestionDataEntry.setResponseValue(mContactItem.getValueByDataID(mQuestionDataName));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Builds a phone-list entry as number, country tag and "Office" joined by "|". For example
	 * "5550100" with a US country code gives "5550100|USA|Office"; with any other code the tag is
	 * "IN". An empty number gives "".
	 */
	private String formatPhoneForPhoneListImport(String aPhoneText, String aCountryCode)
	{
		String mResult = "";

		// Empty numbers yield no entry, which the list builders rely on to skip the index.
		if (aPhoneText.length() > 0)
		{
			mResult = aPhoneText;

			// The country tag is picked only by IBF_UtilCountryList.isUSCountryCode.
			if (IBF_UtilCountryList.isUSCountryCode(aCountryCode) == false)
			{
				mResult += "|" + "IN";
			}
			else
			{
				mResult += "|" + "USA";
			}

			// Every entry built here gets "Office" as its last field.
			mResult += "|" + "Office";
		}

		return mResult;
	}

	/**
	 * The prefix test is case-sensitive, unlike the equalsIgnoreCase matching used for data names
	 * elsewhere.
	 */
	private boolean isAddressTypeDataName(String aDataName)
	{
		return aDataName.startsWith("PHYSICAL") || aDataName.startsWith("MAILING");
	}

	/**
	 * Swaps the leading address prefix. For example "MAILING_ADDRESS_LINE1" becomes
	 * "PHYSICAL_ADDRESS_LINE1"; names without either prefix come back unchanged.
	 */
	private String swapDataNameAddressType(String aDataName)
	{
		String mResult = aDataName;

		// replaceFirst acts on the leading match, which startsWith has just confirmed is at the
		// start of the name.
		if (aDataName.startsWith("PHYSICAL"))
		{
			mResult = mResult.replaceFirst("PHYSICAL", "MAILING");
		}
		else if (aDataName.startsWith("MAILING"))
		{
			mResult = mResult.replaceFirst("MAILING", "PHYSICAL");
		}

		// The result may name a field that the contact lacks; the caller's lookup decides what is
		// returned then.
		return mResult;
	}

	/**
	 * Copies the group's form values into an IBF_ContactItem: person details, establishment,
	 * reference numbers and physical address, plus the first telephone and fax list entries. Every
	 * value is read under this question's dataGroupName field.
	 */
	private void saveGroupDataToContactItem(IBF_ContactItem aContactItem, String aDataGroupName)
	{
		// All reads go through the parent form, so it must be set before this runs.
		IBF_QuestionForm mQuestionForm = this.getParentQuestionForm();
		String mTitleName = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "CONTACT_TITLE_NAME");
		String mFirstName = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "CONTACT_FIRST_NAME");
		String mMiddleName = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "CONTACT_MIDDLE_NAME");
		String mLastName = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "CONTACT_LAST_NAME");

		String mSuffixGen = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "CONTACT_SUFFIX_GENERATION");
		String mSuffixProf = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "CONTACT_SUFFIX_PROFESSIONAL");

		String mOccupation = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "OCCUPATION_TITLE");
		String mEmail = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "EMAIL_ADDRESS");

		// Person fields are written onto the contact's own identification object.
		IBF_PersonItem mContact = aContactItem.getContactIdentification();
		mContact.setTitleName(mTitleName);
		mContact.setFirstName(mFirstName);
		mContact.setMiddleName(mMiddleName);
		mContact.setLastName(mLastName);
		mContact.setSuffixGeneration(mSuffixGen);
		mContact.setSuffixName(mSuffixProf);
		mContact.setOccupationTitle(mOccupation);
		mContact.setEmailAddress(mEmail);

		// Establishment and division names are stored on the contact item itself here, not on a
		// separate company.
		String mEstablishment = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "ESTABLISHMENT_NAME");
		String mDivision = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "DIVISION_NAME");
		aContactItem.setEstablishmentName(mEstablishment);
		aContactItem.setDivisionName(mDivision);

		// The five reference numbers are copied as text without checks.
		String mFEI = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "FEI_NUMBER");
		String mCFN = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "CFN_NUMBER");
		String mDUNS = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "DUNS_NUMBER");
		String mRegistration = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "REGISTRATION_NUMBER");
		String mOwner = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "OWNER_NUMBER");

		IBF_ReferenceNumbersItem mReference = aContactItem.getReferenceNumbers();
		mReference.setFEI(mFEI);
		mReference.setCFN(mCFN);
		mReference.setDUNS(mDUNS);
		mReference.setRegistration(mRegistration);
		mReference.setOwner(mOwner);

		// Only physical address fields are saved here; mailing fields on the form are not read.
		String mCountry = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "PHYSICAL_ADDRESS_COUNTRY_CODE");
		String mAddrLine1 = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "PHYSICAL_ADDRESS_LINE1");
		String mAddrLine2 = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "PHYSICAL_ADDRESS_LINE2");
		String mCity = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "PHYSICAL_ADDRESS_CITY");
		String mStateCode = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "PHYSICAL_ADDRESS_STATE_CODE");
		String mProvince = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "PHYSICAL_ADDRESS_PROVINCE");
		String mPostalCode = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "PHYSICAL_ADDRESS_POSTAL_CODE");

		// The contact's physical address object is filled in place with the values above.
		IBF_AddressItem mPhysicalAddress = aContactItem.getPhysicalAddress();
		mPhysicalAddress.setCountryName(mCountry);
		mPhysicalAddress.setLine1(mAddrLine1);
		mPhysicalAddress.setLine2(mAddrLine2);
		mPhysicalAddress.setCityName(mCity);

		// A non-empty state code wins; only when it is empty is the province stored, and both go
		// into the same state name field.
		if (mStateCode.length() > 0)
		{
			mPhysicalAddress.setStateName(mStateCode);
		}
		else
		{
			mPhysicalAddress.setStateName(mProvince);
		}

		mPhysicalAddress.setZipCode(mPostalCode);

		// Only an IBF_QuestionPhoneList answer is used; any other question under that name is
		// ignored.
		IBF_Question mPhoneQuestion = mQuestionForm.getQuestionByDataGroupDataName(this.dataGroupName, "TELEPHONE_LIST");
		if (mPhoneQuestion != null && (mPhoneQuestion instanceof IBF_QuestionPhoneList))
		{
			IBF_QuestionPhoneList mPhoneListQuestion = (IBF_QuestionPhoneList) mPhoneQuestion;
			IBF_UtilProperties mResponseList = mPhoneListQuestion.getResponse();
			if (mResponseList != null)
			{
				// Only item1 is read, so later list entries are not saved to the contact.
				String mPhoneValue = mResponseList.getText("item1");
				if (mPhoneValue.length() > 0)
				{
					// Just the piece returned by IBF_UtilStr.getPart(value, 1) is stored as the
					// telephone number.
					String mPhoneNumber = IBF_UtilStr.getPart(mPhoneValue, 1);
					mPhysicalAddress.setTelephoneNumber(mPhoneNumber);
				}
			}
		}

		// Fax handling matches the telephone block: first entry only, same getPart call.
		IBF_Question mFaxQuestion = mQuestionForm.getQuestionByDataGroupDataName(this.dataGroupName, "FAX_LIST");
		if (mFaxQuestion != null && (mFaxQuestion instanceof IBF_QuestionPhoneList))
		{
			IBF_QuestionPhoneList mFaxListQuestion = (IBF_QuestionPhoneList) mFaxQuestion;
			IBF_UtilProperties mResponseList = mFaxListQuestion.getResponse();
			if (mResponseList != null)
			{
				String mFaxValue = mResponseList.getText("item1");
				if (mFaxValue.length() > 0)
				{
					String mFaxNumber = IBF_UtilStr.getPart(mFaxValue, 1);
					mPhysicalAddress.setFaxNumber(mFaxNumber);
				}
			}
		}
	}

	/**
	 * Writes the group's form values into an address-book contact. Contact fields are always
	 * written; company name, division, reference numbers and main address are written only when
	 * aUpdateCompany is true. Phone and fax lists are rebuilt from the list questions, then
	 * per-address numbers are added.
	 */
	private void saveGroupDataToAddressBookContact(IBF_AB_ContactItem aContactItem, boolean aUpdateCompany)
	{
		IBF_QuestionForm mQuestionForm = this.getParentQuestionForm();
		String mTitleName = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "CONTACT_TITLE_NAME");
		String mFirstName = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "CONTACT_FIRST_NAME");
		String mMiddleName = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "CONTACT_MIDDLE_NAME");
		String mLastName = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "CONTACT_LAST_NAME");

		String mSuffixGen = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "CONTACT_SUFFIX_GENERATION");
		String mSuffixProf = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "CONTACT_SUFFIX_PROFESSIONAL");

		String mOccupation = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "OCCUPATION_TITLE");
		String mEmail = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "EMAIL_ADDRESS");

		// These contact fields are overwritten even when the form value is empty.
		aContactItem.setTitleName(mTitleName);
		aContactItem.setFirstName(mFirstName);
		aContactItem.setMiddleName(mMiddleName);
		aContactItem.setLastName(mLastName);
		aContactItem.setGenerationalSuffix(mSuffixGen);
		aContactItem.setProfessionalSuffix(mSuffixProf);
		aContactItem.setOccupationTitle(mOccupation);
		aContactItem.setEmailAddress(mEmail);

		// When false, the owning company is left as it is, which callers use when attaching a
		// contact to a company that already exists.
		if (aUpdateCompany)
		{
			String mEstablishment = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "ESTABLISHMENT_NAME");
			String mDivision = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "DIVISION_NAME");

			// The contact must already be linked to a company item; the cast fails otherwise.
			IBF_AB_CompanyItem mCompanyItem = (IBF_AB_CompanyItem) aContactItem.getOwningBookEntry();
			mCompanyItem.setCompanyName(mEstablishment);
			mCompanyItem.setDivisionName(mDivision);

			String mFEI = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "FEI_NUMBER");
			String mCFN = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "CFN_NUMBER");
			String mDUNS = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "DUNS_NUMBER");
			String mRegistration = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "REGISTRATION_NUMBER");
			String mOwner = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "OWNER_NUMBER");

			mCompanyItem.setFEINumber(mFEI);
			mCompanyItem.setCFNNumber(mCFN);
			mCompanyItem.setDUNSNumber(mDUNS);
			mCompanyItem.setRegistrationNumber(mRegistration);
			mCompanyItem.setOwnerNumber(mOwner);

			/* the physical address goes into the company's main address */

			String mCountry = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "PHYSICAL_ADDRESS_COUNTRY_CODE");
			// The form's physical address becomes the company's main address.
			String mAddrLine1 = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "PHYSICAL_ADDRESS_LINE1");
			String mAddrLine2 = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "PHYSICAL_ADDRESS_LINE2");
			String mCity = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "PHYSICAL_ADDRESS_CITY");
			String mStateCode = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "PHYSICAL_ADDRESS_STATE_CODE");
			String mProvince = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "PHYSICAL_ADDRESS_PROVINCE");
			String mPostalCode = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "PHYSICAL_ADDRESS_POSTAL_CODE");

			// Two-letter country codes are turned into GENC. For example "US" goes through
			// resolveCountryCodeToGENC, while blank or longer values are stored as they are.
			IBF_AB_AddressItem mPhysicalAddress = mCompanyItem.getMainAddress();

			// two-letter country codes are converted to GENC
			if(StringUtils.isNotBlank(mCountry) && mCountry.length() == 2)
				mPhysicalAddress.setCountryCode(IBF_UtilCountry.resolveCountryCodeToGENC(mCountry));
			else
				mPhysicalAddress.setCountryCode(mCountry);
			
			// Address lines, city and postal code are copied even when empty.
			mPhysicalAddress.setAddressLine1(mAddrLine1);
			mPhysicalAddress.setAddressLine2(mAddrLine2);
			mPhysicalAddress.setCityName(mCity);

			// Only one of the two setters is called: the state code when present, otherwise the
			// province name.
			if (mStateCode.length() > 0)
			{
				mPhysicalAddress.setStateCode(mStateCode);
			}
			else
			{
				mPhysicalAddress.setProvinceName(mProvince);
			}

			mPhysicalAddress.setPostalCode(mPostalCode);
		}

		// The telephone list is taken only from an IBF_QuestionPhoneList answer.
		IBF_Question mPhoneQuestion =

		mQuestionForm.getQuestionByDataGroupDataName(this.dataGroupName, "TELEPHONE_LIST");
		if (mPhoneQuestion != null && (mPhoneQuestion instanceof IBF_QuestionPhoneList))
		{
			IBF_QuestionPhoneList mPhoneListQuestion = (IBF_QuestionPhoneList) mPhoneQuestion;
			IBF_UtilProperties mResponseList = mPhoneListQuestion.getResponse();
			if (mResponseList != null)
			{
				// Every stored value of the response is copied, each as one phone item.
				Collection mResponses = mResponseList.values();
				if (mResponses.size() > 0)
				{
					// The list is cleared only when the form has at least one entry, so an empty
					// list question keeps the contact's existing numbers.
					aContactItem.getPhoneList().clear();
					for (Iterator i = mResponses.iterator(); i.hasNext();)
					{
						String mValue = (String) i.next();
						IBF_AB_PhoneItem mPhoneItem = new IBF_AB_PhoneItem();
						mPhoneItem.setPhoneNumber(mValue);
						// Duplicates are skipped using List.contains, which relies on
						// IBF_AB_PhoneItem equality.
						if (aContactItem.getPhoneList().contains(mPhoneItem) == false)
						{
							aContactItem.getPhoneList().add(mPhoneItem);
						}
					}
				}
			}
		}

		// Faxes follow the same clear-and-rebuild rule as phones.
		IBF_Question mFaxQuestion =

		mQuestionForm.getQuestionByDataGroupDataName(this.dataGroupName, "FAX_LIST");
		if (mFaxQuestion != null && (mFaxQuestion instanceof IBF_QuestionPhoneList))
		{
			IBF_QuestionPhoneList mFaxListQuestion = (IBF_QuestionPhoneList) mFaxQuestion;
			IBF_UtilProperties mResponseList = mFaxListQuestion.getResponse();
			if (mResponseList != null)
			{
				Collection mResponses = mResponseList.values();
				if (mResponses.size() > 0)
				{
					// Cleared only when the response has values, so an empty fax list leaves the
					// stored faxes alone.
					aContactItem.getFaxList().clear();
					for (Iterator i = mResponses.iterator(); i.hasNext();)
					{
						String mValue = (String) i.next();
						IBF_AB_PhoneItem mFaxItem = new IBF_AB_PhoneItem();
						mFaxItem.setPhoneNumber(mValue);
						if (aContactItem.getFaxList().contains(mFaxItem) == false)
						{
							aContactItem.getFaxList().add(mFaxItem);
						}
					}
				}
			}
		}

		// add the physical address phone and fax numbers to the contact's lists
		String mPhysicalPhone = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "PHYSICAL_ADDRESS_TELEPHONE");
		// Per-address numbers are added after the list rebuild, so they are appended to what the
		// lists produced.
		String mPhyiscalFax = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "PHYSICAL_ADDRESS_FAX");
		// Blank or whitespace-only numbers are not added.
		if (StringUtils.isNotBlank(mPhysicalPhone))
		{
			IBF_AB_PhoneItem mPhoneItem = new IBF_AB_PhoneItem();
			mPhoneItem.setPhoneNumber(mPhysicalPhone);
			// Location "P" marks the number as physical, matching the lookups that
			// importDataFromAddressBookContact does with getPrimaryPhoneByLocation("P").
			mPhoneItem.setPhoneLocationType("P");
			if (aContactItem.getPhoneList().contains(mPhoneItem) == false)
			{
				aContactItem.getPhoneList().add(mPhoneItem);
			}
		}

		if (StringUtils.isNotBlank(mPhyiscalFax))
		{
			IBF_AB_PhoneItem mFaxItem = new IBF_AB_PhoneItem();
			mFaxItem.setPhoneNumber(mPhyiscalFax);
			mFaxItem.setPhoneLocationType("P");
			if (aContactItem.getFaxList().contains(mFaxItem) == false)
			{
				aContactItem.getFaxList().add(mFaxItem);
			}
		}

		// then the mailing address phone and fax numbers

		String mMailingPhone = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "MAILING_ADDRESS_TELEPHONE");
		// Mailing numbers are tagged "M" and go through the same blank and duplicate checks.
		String mMailingFax = mQuestionForm.getValueByDataGroupDataName(this.dataGroupName, "MAILING_ADDRESS_FAX");
		if (StringUtils.isNotBlank(mMailingPhone))
		{
			IBF_AB_PhoneItem mMailPhoneItem = new IBF_AB_PhoneItem();
			mMailPhoneItem.setPhoneNumber(mMailingPhone);
			// "M" pairs with the getPrimary...ByLocation("M") lookups used on import.
			mMailPhoneItem.setPhoneLocationType("M");
			if (aContactItem.getPhoneList().contains(mMailPhoneItem) == false)
			{
				aContactItem.getPhoneList().add(mMailPhoneItem);
			}
		}

		if (StringUtils.isNotBlank(mMailingFax))
		{
			IBF_AB_PhoneItem mMailFaxItem = new IBF_AB_PhoneItem();
			mMailFaxItem.setPhoneNumber(mMailingFax);
			mMailFaxItem.setPhoneLocationType("M");
			if (aContactItem.getFaxList().contains(mMailFaxItem) == false)
			{
				aContactItem.getFaxList().add(mMailFaxItem);
			}
		}

	}

	/**
	 * Handles the "copy from address book" button: a contact picker opens, overwriting is
	 * confirmed when needed, and the chosen contact is imported into the form.
	 */
	public class CopyFromContactAction extends AbstractAction
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{

			// The application frame is the parent for every dialog shown here.
			IBF_GUI mGUI = IBF_GUI.getInstance();
			IBF_Main mAppFrame = mGUI.getAppWindow();
			IBF_QuestionForm mQuestionForm = getParentQuestionForm();

			// Opened in contact mode so the result is a contact, not only an organization.
			IBF_DialogOrganizationContactBook mContactDialog = new IBF_DialogOrganizationContactBook(mAppFrame, true, IBF_DialogOrganizationContactBook.OPTION_TYPE_CONTACT);
			mContactDialog.showAppDialog();

			// Only the select action imports; any other way of closing the picker leaves the form
			// untouched.
			if (mContactDialog.getLastAction().equalsIgnoreCase("ActionSelect"))
			{
				IBF_AB_ContactItem mContactItem = mContactDialog.getSelectedContact();
				// A null selection shows an error and returns before any field is written.
				if (mContactItem == null)
				{
					String mWarningMessage = "No contact was selected, or a contact does not exist for the organization selected in the address book.  Nothing was imported from the address book.";
					IBF_DialogMessage mErrorDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_ERROR, mWarningMessage);
					mErrorDialog.showAppDialog();
					return;
				}
				// Copying goes ahead by default and is stopped only by the confirmation below.
				boolean mContinueWithCopy = true;
				// The overwrite prompt appears only when the group already holds data; an empty
				// group is filled without asking.
				if (mQuestionForm.doesDataGroupContainData(dataGroupName))
				{
					String mConfirmationMessage = "Copying the selected contact information could result in the overwriting of existing data.\n\nDo you want to continue?";
					IBF_DialogMessage mConfirmationDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmationMessage);
					mConfirmationDialog.showAppDialog();
					// Anything other than "ActionYes", including closing the dialog, cancels the
					// import.
					if (!mConfirmationDialog.getLastAction().equalsIgnoreCase("ActionYes"))
					{
						mContinueWithCopy = false;
					}
					mConfirmationDialog.dispose();
				}
				// Import writes straight into the form questions of this data group.
				if (mContinueWithCopy)
					importDataFromAddressBookContact(mContactItem);
			}
			// The picker is disposed after both the import and the cancel paths.
			mContactDialog.dispose();
		}

	}

	/**
	 * Handles the "copy to address book" button. After confirmation it finds a contact by full
	 * name and then, depending on the user's choice and whether the form has company data, adds a
	 * new contact, replaces an existing one, or moves it between companies, then saves the address
	 * book.
	 */
	public class CopyToContactAction extends AbstractAction
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{
			IBF_GUI mGUI = IBF_GUI.getInstance();
			IBF_Main mAppFrame = mGUI.getAppWindow();
			// Set below from whether the form has an establishment question in this group.
			boolean companyDataPresent = false;
			IBF_QuestionForm mQuestionForm = getParentQuestionForm();
			// The first prompt asks whether to copy at all; only "ActionYes" continues.
			IBF_DialogMessage mConfirmDialog = createCopyVerificationDialog(mAppFrame);
			mConfirmDialog.showAppDialog();
			// Every change below happens only after this first confirmation.
			if (mConfirmDialog.getLastAction().equalsIgnoreCase("ActionYes"))
			{
				boolean mContactSaved = true;
				IBF_AddressBookManager mAddrMgr = IBF_AddressBookManager.getInstance();
				// Stops when an establishment question exists but is blank; the helper has already
				// shown the warning.
				if (incompleteOrganizationDataOnForm(mQuestionForm, mAppFrame))
				{
					return;
				}
				// True means the question exists; after the check above, its name is also known to
				// be non-blank.
				companyDataPresent = mQuestionForm.containsQuestionByDataGroupDataName(dataGroupName, "ESTABLISHMENT_NAME");
				// The formatted name is used only in the "already exists" message.
				String mContactSearchName = buildContactSearchNameFromData(mQuestionForm);
				String mFirstName = mQuestionForm.getValueByDataGroupDataName(dataGroupName, "CONTACT_FIRST_NAME");
				String mMiddleName = mQuestionForm.getValueByDataGroupDataName(dataGroupName, "CONTACT_MIDDLE_NAME");
				String mLastName = mQuestionForm.getValueByDataGroupDataName(dataGroupName, "CONTACT_LAST_NAME");
				// Contacts are matched by first, middle and last name only, across all companies.
				IBF_AB_ContactItem mNewContactItem = mAddrMgr.getContactByFullName(mFirstName, mMiddleName, mLastName);
				// A match leads to the add-new / replace / cancel choice; no match creates a new
				// contact.
				if (mNewContactItem != null)
				{
					// contact exists: ask whether to add a new one or replace it
					mConfirmDialog = createContactExistsDialog(mAppFrame, mContactSearchName);
					// The caller branches on the action names "ActionAddNew", "ActionReplace" and
					// "ActionCancel".
					mConfirmDialog.showAppDialog();
					// Add-new keeps the matched contact and creates a second one with a fresh GUID
					// code.
					if (mConfirmDialog.getLastAction().equalsIgnoreCase("ActionAddNew"))
					{
						// new contact under a new company if the form has company data, otherwise under the existing contact's company
						IBF_AB_CompanyItem mCompany;
						// With company data, a new company with its own GUID is created for the
						// new contact, without looking the name up first.
						if (companyDataPresent)
						{
							mCompany = new IBF_AB_CompanyItem();
							// The company and the contact are linked both ways: owner reference
							// and contact list entry.
							mCompany.setCode(new IBF_UtilGUID().toString());
							mNewContactItem = new IBF_AB_ContactItem();
							mNewContactItem.setCode(new IBF_UtilGUID().toString());
							mNewContactItem.setOwningBookEntry(mCompany);
							mCompany.getContactList().add(mNewContactItem);
							saveGroupDataToAddressBookContact(mNewContactItem, true);
							// The company is added to the manager after its data is filled.
							mAddrMgr.addCompany(mCompany);
						}
						else
						{
							// Without company data, the new contact joins the matched contact's
							// company, and that company's data is not changed.
							mCompany = (IBF_AB_CompanyItem) mNewContactItem.getOwningBookEntry();
							mNewContactItem = new IBF_AB_ContactItem();
							mNewContactItem.setCode(new IBF_UtilGUID().toString());
							mNewContactItem.setOwningBookEntry(mCompany);
							mCompany.getContactList().add(mNewContactItem);
							// false keeps the shared company's fields unchanged.
							saveGroupDataToAddressBookContact(mNewContactItem, false);
						}

					}
					else if (mConfirmDialog.getLastAction().equalsIgnoreCase("ActionReplace"))
					{
						// clear the existing contact before refilling it
						mNewContactItem.clear();

						// Replace with company data checks whether the form's establishment name
						// matches the contact's current company.
						if (companyDataPresent)
						{
							// On a mismatch the contact is moved to the company the form names.
							if (!formOrganizationMatchesContactOrganization(mQuestionForm, mNewContactItem))
							{
								String mCompanyName = mQuestionForm.getValueByDataGroupDataName(dataGroupName, "ESTABLISHMENT_NAME");
								// The lookup is by company name; if it finds nothing, a new
								// company is created.
								IBF_AB_CompanyItem mCompanyItem = mAddrMgr.getCompanyByName(mCompanyName);
								IBF_AB_CompanyItem mCurrentCompany;
								// An existing company keeps its stored data; only the contact is
								// updated.
								if (mCompanyItem != null)
								{
									// move the contact to the existing company of that name
									mCurrentCompany = (IBF_AB_CompanyItem) mNewContactItem.getOwningBookEntry();
									// The contact is removed from its old company before being
									// added to the new one, so it sits in a single list.
									mCurrentCompany.getContactList().remove(mNewContactItem);
									mNewContactItem.setOwningBookEntry(mCompanyItem);
									mCompanyItem.getContactList().add(mNewContactItem);
									saveGroupDataToAddressBookContact(mNewContactItem, false);
									// The form is then refilled from the address book, so its
									// company fields show the existing company's stored values.
									importDataFromAddressBookContact(mNewContactItem);
								}
								else
								{
									//create new company if not exists
									mCurrentCompany = (IBF_AB_CompanyItem) mNewContactItem.getOwningBookEntry();
									mCurrentCompany.getContactList().remove(mNewContactItem);
									// No company by that name exists, so a new one is made with a
									// GUID code, registered with the manager, and filled from the
									// form.
									mCompanyItem = new IBF_AB_CompanyItem();
									mCompanyItem.setCode(new IBF_UtilGUID().toString());
									mCompanyItem.getContactList().add(mNewContactItem);
									mNewContactItem.setOwningBookEntry(mCompanyItem);
									// Here the company is registered before its data is saved, the
									// reverse of the add-new branch; both orders act on the same
									// object.
									mAddrMgr.addCompany(mCompanyItem);
									saveGroupDataToAddressBookContact(mNewContactItem, true);
								}
							}
							else
							{
								//Entire company update 
								saveGroupDataToAddressBookContact(mNewContactItem, true);
							}
							//contact change
							saveGroupDataToAddressBookContact(mNewContactItem, false);
						} else
							// without company data only the contact is updated
							saveGroupDataToAddressBookContact(mNewContactItem, false);

					}
					else if (mConfirmDialog.getLastAction().equalsIgnoreCase("ActionCancel"))
					{
						// Cancel skips the save and the success message.
						mContactSaved = false;
					}
				}
				else
				{
					//new contact added if no contact by that name exists under any establishment
					mNewContactItem = new IBF_AB_ContactItem();
					// No existing contact matched, so a new one with a GUID code is created.
					mNewContactItem.setCode(new IBF_UtilGUID().toString());
					IBF_AB_CompanyItem mCompany;
					// With company data, the contact joins the company of that name if one exists,
					// or a newly created one.
					if (companyDataPresent)
					{
						String mCompanyName = mQuestionForm.getValueByDataGroupDataName(dataGroupName, "ESTABLISHMENT_NAME");
						// Company names are looked up in the address book by name.
						mCompany = mAddrMgr.getCompanyByName(mCompanyName);
						//check if company exist in addressbook!
						if (mCompany != null)
						{
							//company exist -- add contact to company
							mNewContactItem.setOwningBookEntry(mCompany);
							// The contact is added to the existing company without touching that
							// company's data.
							mCompany.getContactList().add(mNewContactItem);
							saveGroupDataToAddressBookContact(mNewContactItem, false);
							// The form is refilled so it shows the stored company's details.
							importDataFromAddressBookContact(mNewContactItem);
						}
						else
						{
							//add contact and create new Company since company does not exist in Address Book
							IBF_AB_CompanyItem mNewCompany = new IBF_AB_CompanyItem();
							// The new company gets a GUID code and is filled from the form with
							// aUpdateCompany set to true.
							mNewCompany.setCode(new IBF_UtilGUID().toString());
							mNewContactItem.setOwningBookEntry(mNewCompany);
							mNewCompany.getContactList().add(mNewContactItem);
							saveGroupDataToAddressBookContact(mNewContactItem, true);
							// Registered with the manager after the contact and company data are
							// written.
							mAddrMgr.addCompany(mNewCompany);
						}
					}
					else
					{
						// confirm adding the contact without a company
						mConfirmDialog = createNoCompanyContactDialog(mAppFrame);
						// Without company data the user must confirm adding the contact with no
						// establishment.
						mConfirmDialog.showAppDialog();
						// Any answer but "ActionYes" leaves the address book unchanged.
						if (mConfirmDialog.getLastAction().equals("ActionYes"))
						{
							// attach the contact to the stub company
							mCompany = mAddrMgr.getStubCompany();
							// The contact is attached to the manager's stub company, and only
							// contact fields are written.
							mNewContactItem.setOwningBookEntry(mCompany);
							mCompany.getContactList().add(mNewContactItem);
							saveGroupDataToAddressBookContact(mNewContactItem, false);
						}
						else
							mContactSaved = false;
					}
				}
				// The address book is saved only when a contact was actually added or updated.
				if (mContactSaved)
				{
					// The save happens before the success message is shown.
					mAddrMgr.saveAddressBook();
					IBF_DialogMessage mMessageDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_INFORMATION, "Contact information successfully copied to the Address book");
					mMessageDialog.showAppDialog();
				}
			}
		}

		/**
		 * Formats the form's contact name as last name first, for display in the exists dialog.
		 */
		private String buildContactSearchNameFromData(IBF_QuestionForm aQuestionForm)
		{

			String mFirstName = aQuestionForm.getValueByDataGroupDataName(dataGroupName, "CONTACT_FIRST_NAME");
			String mMiddleName = aQuestionForm.getValueByDataGroupDataName(dataGroupName, "CONTACT_MIDDLE_NAME");
			String mLastName = aQuestionForm.getValueByDataGroupDataName(dataGroupName, "CONTACT_LAST_NAME");
			// Uses the same three name fields that the contact lookup uses.
			return IBF_UtilStrFormat.buildFullNameLastFirst(mFirstName, mMiddleName, mLastName);
		}

		/**
		 * Builds the first confirmation; the caller checks for "ActionYes".
		 */
		private IBF_DialogMessage createCopyVerificationDialog(IBF_Main aAppFrame)
		{
			String mConfirmMessage = "Copy the Contact Information from the selected response to the Contact Address Book?";
			IBF_DialogMessage mConfirmDialog = new IBF_DialogMessage(aAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmMessage);
			mConfirmDialog.setButtonOption(6);
			return mConfirmDialog;
		}

		/**
		 * The caller branches on "ActionAddNew", "ActionReplace" and "ActionCancel" after this
		 * dialog closes.
		 */
		private IBF_DialogMessage createContactExistsDialog(IBF_Main aAppFrame, String aContactName)
		{
			String mConfirmMessage = "Add the information as a New contact or Replace the information in the existing contact?";
			// The message quotes the last-name-first form of the contact's name.
			String mWarningText = "The Contact: '" + aContactName + "' already exists in the Contact " + "Address Book.";
			IBF_DialogMessage mConfirmDialog = new IBF_DialogMessage(aAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmMessage, mWarningText);
			mConfirmDialog.setButtonOption(98320);
			return mConfirmDialog;
		}

		/**
		 * Asks before attaching the contact to the stub company; the caller proceeds only on
		 * "ActionYes".
		 */
		private IBF_DialogMessage createNoCompanyContactDialog(IBF_Main aAppFrame)
		{
			String mConfirmMessage = "No establishment/company information exists on the form for the contact, " + "would you like to proceed adding the contact without an associated establishment/company?";
			String mWarningText = "If the contact is associated with a establishment/company, it is recommended " + "that you manually add the contact to the addressbook using the menu toolbar.";
			IBF_DialogMessage mConfirmDialog = new IBF_DialogMessage(aAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmMessage, mWarningText);
			mConfirmDialog.setButtonOption(6);
			return mConfirmDialog;
		}

		/** Company Name match only! Checks to see if the company name from forms matches the contact's company **/
		private boolean formOrganizationMatchesContactOrganization(IBF_QuestionForm aQuestionForm, IBF_AB_ContactItem aContact)
		{
			// Returns false when the form has no establishment question.
			boolean mResult = false;
			// Existence of the question is checked, not whether it holds a value.
			boolean mCompanyDataExists = aQuestionForm.containsQuestionByDataGroupDataName(dataGroupName, "ESTABLISHMENT_NAME");
			if (mCompanyDataExists)
			{
				String mCompanyName = aQuestionForm.getValueByDataGroupDataName(dataGroupName, "ESTABLISHMENT_NAME");
				IBF_AB_CompanyItem mCompany = (IBF_AB_CompanyItem) aContact.getOwningBookEntry();
				// Whitespace is removed on both sides before comparing, so "Ab C" and "abc" match.
				String mNormalizedCompanyName = StringUtils.deleteWhitespace(mCompany.getCompanyName());
				String mNormalizedFormData = StringUtils.deleteWhitespace(mCompanyName);
				// StringUtils.equalsIgnoreCase treats two nulls as equal and one null as unequal.
				mResult = StringUtils.equalsIgnoreCase(mNormalizedCompanyName, mNormalizedFormData);
			}
			return mResult;

		}

		/** Returns true if organization information exists but name is empty **/
		private boolean incompleteOrganizationDataOnForm(IBF_QuestionForm aQuestionForm, IBF_Main aAppFrame)
		{
			// False means either there is no establishment question or its name is filled in.
			boolean mResult = false;
			// A form without an establishment question is never incomplete by this test.
			boolean mOrganizationDataExists = aQuestionForm.containsQuestionByDataGroupDataName(dataGroupName, "ESTABLISHMENT_NAME");
			if (mOrganizationDataExists)
			{
				String mOrganizationName = aQuestionForm.getValueByDataGroupDataName(dataGroupName, "ESTABLISHMENT_NAME");
				// Blank covers null, empty and whitespace-only names.
				if (StringUtils.isBlank(mOrganizationName))
				{
					// organization data exists on form but name is missing: warn
					mResult = true;
					String mWarningText = "To add the contact, please enter the establishment/company name";
					IBF_DialogMessage mConfirmDialog = new IBF_DialogMessage(aAppFrame, IBF_DialogMessage.MESSAGE_WARNING, mWarningText);
					mConfirmDialog.setButtonOption(8);
					mConfirmDialog.showAppDialog();
					// The warning has already been shown here, so the caller only needs to return.
					return mResult;
				}
			}
			return mResult;
		}

	}
}
