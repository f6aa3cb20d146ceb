package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.border.Border;

/**
 * This class is responsible for presenting a special type of question which
 * when clicked, will copy the information from the "Physical Address" group and
 * place it in the respective fields of the "Mailing Address" group.
 *
 * @see          IBF_Question
 */
public class IBF_QuestionAddressCopy extends IBF_Question
{
    /**
     * The text panel is rebuilt from configuration in the data-driven constructor, so code holding
     * an earlier reference must re-read it through getQuestionTextPanel.
     */
    private IBF_QuestionText questionTextPanel;
    private IBF_QuestionIndent questionIndentPanel;
    private IBF_Button button;

    private boolean includeIndent;
    private Border questionBorder;
    private boolean includeHint;
    private int displayLength;
    /**
     * This name must match the data group name of the address questions, compared ignoring case;
     * while it is null or unmatched, the copy button neither detects nor copies anything.
     */
    private String dataGroupName;
    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());
    
    /**
     * Constructs a IBF_QuestionAddressCopy UI.
     */
    public IBF_QuestionAddressCopy()
    {
        // The empty texts, null border and -1 display length act as placeholders until the setters
        // supply real values.
        this ("", "", null, -1, false);
        LOGGER.info("In IBF_QuestionAddressCopy constructor1");
    }

    /**
     * Constructs a IBF_QuestionAddressCopy UI based on the arguments passed.
     * @param aQuestionText the question text.
     * @param aButtonText the text that appears in the copy button.
     * @param aQuestionBorder the border that the question should have.
     */
    public IBF_QuestionAddressCopy(String aQuestionText, String aButtonText, Border aQuestionBorder)
    {
        this (aQuestionText, aButtonText, aQuestionBorder, -1, false);
        LOGGER.info("In IBF_QuestionAddressCopy constructor2");
    }

    /**
     * Constructs a IBF_QuestionAddressCopy UI based on the arguments passed.
     * @param aQuestionText the question text.
     * @param aButtonText the text that appears in the copy button.
     * @param aQuestionBorder the border that the question should have.
     * @param aDisplayLength the display length in number of characters.
     */
    public IBF_QuestionAddressCopy(String aQuestionText, String aButtonText, Border aQuestionBorder, int aDisplayLength)
    {
        this (aQuestionText, aButtonText, aQuestionBorder, aDisplayLength, false);
        LOGGER.info("In IBF_QuestionAddressCopy constructor3");
    }

    /**
     * Constructs a IBF_QuestionAddressCopy UI based on the arguments passed.
     * @param aQuestionText the question text.
     * @param aButtonText the text that appears in the copy button.
     * @param aQuestionBorder the border that the question should have.
     * @param aDisplayLength the display length in number of characters.
     * @param aIncludeIndent indicates whether an empty indent panel should be displayed along the left side of the question.
     */
    public IBF_QuestionAddressCopy(String aQuestionText, String aButtonText, Border aQuestionBorder, int aDisplayLength, boolean aIncludeIndent)
    {
        // Fields are assigned before buildQuestionUI runs so the factory layout can read them
        // while building.
        questionBorder = aQuestionBorder;
        includeIndent = aIncludeIndent;
        displayLength = aDisplayLength;
        LOGGER.info("In IBF_QuestionAddressCopy constructor4");
        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
        setQuestionSelectedPanel(questionTextPanel);

        button = new IBF_Button(new QuestionButtonAction());
        button.setText(aButtonText);
        setComponentScrollFocus(button);

        if (includeIndent == true)
        {
            // The indent panel is created only when requested, so getQuestionIndentPanel returns
            // null otherwise.
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }
        
        // Building the UI must come last, after the text panel, button and optional indent panel
        // exist.
        buildQuestionUI(questionFactory.getQuestionAddressCopyUI());
    }

    /**
     * Constructs a IBF_QuestionAddressCopy UI based via the IBF_QuestionData passed.
     * @param aQuestionData the question data object containing the question data.
     */
    public IBF_QuestionAddressCopy(IBF_QuestionData aQuestionData)
    {
        // The question data is stored first so the question code and indent panel below can read
        // it.
        setQuestionData(aQuestionData);
        LOGGER.info("In IBF_QuestionAddressCopy constructor5");

        IBF_UtilProperties mConfig = aQuestionData.getConfig();

        questionBorder = IBF_UtilGUI.getQuestionBorder();
        // The data group name is taken only from configuration here, so the other constructors
        // leave it null until setDataGroupName is called.
        includeIndent = mConfig.getBoolean("indentInclude");
        includeHint = mConfig.getBoolean("hintInclude");
        displayLength = mConfig.getInt("displayLength");
        dataGroupName = mConfig.getText("dataGroupName");

        boolean mColorCustom = mConfig.getBoolean("colorCustom");
        String mColorForeground = mConfig.getText("colorForeground");
        String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");

        // Custom colours apply only when all three strings are exactly nine characters, read as
        // three-digit red, green and blue parts; any other length falls back to the default
        // colours without reporting an error.
        if (mColorCustom == true
        && mColorBackgroundStart.length() == 9
        && mColorBackgroundEnd.length() == 9
        && mColorForeground.length() == 9)
        {
            // Each colour is split into fixed three-character slices, so "255128000" gives red
            // 255, green 128 and blue 0. Each part must parse to 0..255, or the Color constructor
            // throws IllegalArgumentException.
            Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0,3)),
                                          IBF_UtilStr.StringToInt(mColorForeground.substring(3,6)),
                                          IBF_UtilStr.StringToInt(mColorForeground.substring(6,9)));

            Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0,3)),
                                               IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3,6)),
                                               IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6,9)));

            Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0,3)),
                                             IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3,6)),
                                             IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6,9)));

            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
                                                     questionBorder, false, false, includeHint, false,
                                                     mForeground, mBackgroundStart, mBackgroundEnd);
        }
        else
        {
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
                                                     questionBorder, false, false, includeHint);
        }
        // The text panel gets the question code and a back reference to this question so it can
        // report selection and hints against it.
        questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
        questionTextPanel.setParentQuestion(this);

        setQuestionSelectedPanel(questionTextPanel);

        button = new IBF_Button(new QuestionButtonAction());
        button.setText(mConfig.getText("buttonText"));
        setComponentScrollFocus(button);

        // The indent panel is sized from the question data, unlike the fixed width of 1 used by
        // the argument constructor.
        if (includeIndent == true)
        {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
        }

        // Hint settings are applied only when hints are included; otherwise the text panel keeps
        // its own defaults.
        if (includeHint == true)
        {
            questionTextPanel.setHintText(mConfig.getText("hintText"));
            questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
            questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
        }

        // Enabled status is applied before the UI is built, and it controls only the button.
        setEnabled(mConfig.getBoolean("enabledStatus"));

        buildQuestionUI(questionFactory.getQuestionAddressCopyUI());
    }

    /**
     * The question type is ADDRESS_COPY.
     * @return the question type.
     */
    @Override
    public String getQuestionType() { return "ADDRESS_COPY"; }

    /**
     * Sets the name of the data group whose physical address is copied
     * into its mailing address.
     * @param aDataGroupName the dataGroupName.
     */
    public void setDataGroupName(String aDataGroupName)
    {
        dataGroupName = aDataGroupName;
    }

    /**
     * Gets the data group name.
     * @return the data group name.
     */
    public String getDataGroupName() { return dataGroupName; }

    /**
     * Indicates whether or not this component can receive the focus.
     * @return flag indicating whether or not this component can receive the focus.
     */
    @Override
    public boolean canRequestFocus()
    {
        return true;
    }

    /**
     * Indicates whether or not this component can receive the focus based
     * on the current question status.
     * @return flag indicating whether or not component can receive the focus.
     */
    @Override
    public boolean isCurrentlyFocusable()
    {
        return button.isEnabled();
    }

    /**
     * Sets the initial UI focus.
     */
    @Override
    public void setInitialFocus()
    {
        button.requestFocusInWindow();
    }

    /**
     * Updates the question text.
     * @param aQuestionText the question text.
     */
    public void setQuestionText(String aQuestionText) { questionTextPanel.setQuestionText(aQuestionText); }

    /**
     * Updates the button text.
     * @param aButtonText the button text.
     */
    public void setButtonText(String aButtonText) { button.setText(aButtonText); }

    /**
     * Updates the question border.
     * @param aQuestionBorder the question border.
     */
    public void setQuestionBorder(Border aQuestionBorder)
    {
        // The layout is rebuilt only when a different border object is given; borders are compared
        // by reference, not by equality.
        if (questionBorder != aQuestionBorder)
        {
            questionBorder = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionAddressCopyUI());
        }
    }

    /**
     * Updates the display length in number of characters.
     * @param aDisplayLength the display length in number of characters.
     */
    public void setDisplayLength(int aDisplayLength)
    {
        // The UI is rebuilt only when the length actually changes, which avoids needless relayout.
        if (displayLength != aDisplayLength)
        {
            displayLength = aDisplayLength;
            buildQuestionUI(questionFactory.getQuestionAddressCopyUI());
        }
    }

    /**
     * Gets the display length in number of characters.
     * @return the display length in number of characters.
     */
    public int getDisplayLength() { return displayLength; }

    /**
     * Updates the flag indicating whether an indent panel will be
     * included along the left side of the question component.
     * @param aIncludeIndent a flag indicating whether an indent panel will be
     *                       included along the left side of the question component.
     */
    public void setIncludeIndent(boolean aIncludeIndent)
    {
        if (includeIndent != aIncludeIndent)
        {
            includeIndent = aIncludeIndent;
            if (includeIndent == true && questionIndentPanel == null)
            {
                questionIndentPanel = new IBF_QuestionIndent(questionBorder, IBF_QuestionIndent.TYPE_TEXT);
            }
            // This setter rebuilds with the address copy layout, like the other setters and the
            // constructors.
            buildQuestionUI(questionFactory.getQuestionAddressCopyUI());
        }
    }

    /**
     * Gets the flag indicating whether an indent panel will be
     * included along the left side of the question component.
     * @return a flag indicating whether an indent panel will be
     *                       included along the left side of the question component.
     */
    public boolean getIncludeIndent() { return includeIndent; }

    /**
     * Updates whether a button that displays a dialog containing
     * hints will be displayed with the question text.
     * @param aHintStatus a flag indicating whether a dialog button containing hints will be displayed.
     */
    public void setHintStatus(boolean aHintStatus) { questionTextPanel.setHint(aHintStatus); }

    /**
     * Gets whether a button that displays a dialog containing
     * hints will be displayed with the question text.
     * @return a flag indicating whether a dialog button containing hints will be displayed.
     */
    public boolean getHintStatus() { return questionTextPanel.getHint(); }

    /**
     * Sets the hint text (can be blank)
     * @param aHintText the hint text.
     */
    public void setHintText(String aHintText) { questionTextPanel.setHintText(aHintText); }

    /**
     * Gets the hint text (can be blank).
     * @return the hint text.
     */
    public String getHintText() { return questionTextPanel.getHintText(); }

    /**
     * Sets the hint text style (italic=2, bold=1, plain=0).
     * @param aHintTextStyle the hint text style (italic=2, bold=1, plain=0).
     */
    public void setHintTextStyle(int aHintTextStyle) { questionTextPanel.setHintTextStyle(aHintTextStyle); }

    /**
     * Gets the hint text style (italic=2, bold=1, plain=0).
     * @return the hint text style (italic=2, bold=1, plain=0).
     */
    public int getHintTextStyle() { return questionTextPanel.getHintTextStyle(); }

    /**
     * Sets the dialog size (if the hint builtin dialog is used).
     * @param aHintDialogSize the dialog size (if the hint builtin dialog is used).
     */
    public void setHintDialogSize(int aHintDialogSize) { questionTextPanel.setHintDialogSize(aHintDialogSize); }

    /**
     * Gets the dialog size (if the hint builtin dialog is used).
     * @return the dialog size (if the hint builtin dialog is used).
     */
    public int getHintDialogSize() { return questionTextPanel.getHintDialogSize(); }

    /**
     * Gets the question text panel.
     * @return the question text panel.
     */
    public IBF_QuestionText getQuestionTextPanel() { return questionTextPanel; }

    /**
     * Gets the button.
     * @return the button.
     */
    public IBF_Button getButton() { return button; }

    /**
     * Gets the question border.
     * @return the question border.
     */
    public Border getQuestionBorder() { return questionBorder; }

    /**
     * Gets the question indent panel.
     * @return the question indent panel.
     */
    public IBF_QuestionIndent getQuestionIndentPanel() { return questionIndentPanel; }

    /**
     * Enables or disables the question.
     * @param aEnableStatus the new enable status (true=enabled, false=disabled).
     */
    @Override
    public void setEnabled(boolean aEnableStatus)
    {
        button.setEnabled(aEnableStatus);
    }

    /**
     * Gets the question enable status (true=enabled, false=disabled).
     * @return the question enable status (true=enabled, false=disabled).
     */
    @Override
    public boolean isEnabled()
    {
        return button.isEnabled();
    }

    /**
     * Adjusts the property for this field.
     * @param aPropertyNameChange name of the property being changed.
     * @param aPropertyValueChange value of the property being changed.
     */
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange)
    {
        // Property names are matched ignoring case, and names not listed here are ignored. Yes/no
        // values pass through YesNoCodeToBoolean, and numbers pass through StringToInt.
        if (aPropertyNameChange.equalsIgnoreCase("questionText"))
        {
            questionTextPanel.setQuestionText(aPropertyValueChange);
        }
        else
        if (aPropertyNameChange.equalsIgnoreCase("enabledStatus"))
        {
            this.setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        }
        else
        if (aPropertyNameChange.equalsIgnoreCase("hintInclude"))
        {
            questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        }
        else
        if (aPropertyNameChange.equalsIgnoreCase("hintText"))
        {
            questionTextPanel.setHintText(aPropertyValueChange);
        }
        else
        if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize"))
        {
            questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
        }
        else
        if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle"))
        {
            questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
        }
    }

    /**
     * Retrieves the name of the data group the question's response belongs to.
     * @param aQuestion the question from which to retrieve the name of the data group.
     * @return the name of the data group for the requested question.
     */
    private String getDataGroupName(IBF_Question aQuestion)
    {
        String mResult = "";

        IBF_QuestionData mQuestionData = aQuestion.getQuestionData();
        if (mQuestionData != null)
        {
            mResult = mQuestionData.getQuestionDataGroupName();
        }
        return mResult;
    }

    /**
     * Retrieves the name of the data (parameter).
     * @param aQuestion the question from which to retrieve the name of the data (parameter).
     * @return the name of the data (parameter) for the requested question.
     */
    private String getDataName(IBF_Question aQuestion)
    {
        String mResult = "";

        IBF_QuestionData mQuestionData = aQuestion.getQuestionData();
        if (mQuestionData != null)
        {
            mResult = mQuestionData.getQuestionDataName();
        }
        return mResult;
    }

    /**
     * Determines whether any question response data within the "Mailing Address Data"
     * data group contains any non-blank values.
     * @return a boolean flag indicating whether any question response data within the "Mailing Address Data"
     * data group contains any non-blank values.
     */
    private boolean doesMailingGroupContainData()
    {
        boolean mResult = false;

        IBF_Panel mFormPanel = this.getParentPanel();
        int mComponentCount = mFormPanel.getComponentCount();

        for (int i = 0; i < mComponentCount; i++)
        {
            Component mComponent = mFormPanel.getComponent(i);
            if (mComponent instanceof IBF_Question)
            {
                IBF_Question mQuestion = (IBF_Question) mComponent;

                String mQuestionDataGroupName = getDataGroupName(mQuestion);
                String mQuestionDataName = getDataName(mQuestion);

                if (mQuestionDataGroupName.equalsIgnoreCase(dataGroupName))
                {
                    // Mailing fields are recognised by the case-sensitive "MAILING_" prefix, while
                    // the copy step matches names ignoring case.
                    if (mQuestionDataName.startsWith("MAILING_"))
                    {
                        if (mQuestion instanceof IBF_QuestionDataEntryInterface)
                        {
                            IBF_QuestionDataEntryInterface mQuestionDataEntry = (IBF_QuestionDataEntryInterface) mQuestion;
                            if (mQuestionDataEntry.isBlank() == false)
                            {
                                mResult = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return mResult;
    }

    /**
     * Imports data from the "Physical Address" data group into it's corresponding
     * fields in the "Mailing Address" data group.
     */
    private void importPhysicalAddressData()
    {
        IBF_Panel mFormPanel = this.getParentPanel();
        int mComponentCount = mFormPanel.getComponentCount();

        String mPhysicalCountry = "";
        String mPhysicalAddressLine1 = "";
        String mPhysicalAddressLine2 = "";
        String mPhysicalCityName = "";
        String mPhysicalStateCode = "";
        String mPhysicalProvince = "";
        String mPhysicalPostalCode = "";

        for (int i = 0; i < mComponentCount; i++)
        {
            Component mComponent = mFormPanel.getComponent(i);
            if (mComponent instanceof IBF_Question)
            {
                IBF_Question mQuestion = (IBF_Question) mComponent;

                String mQuestionDataGroupName = getDataGroupName(mQuestion);
                String mQuestionDataName = getDataName(mQuestion);

                if (mQuestionDataGroupName.equalsIgnoreCase(dataGroupName))
                {
                    // Only data-entry questions take part; other question types in the group are
                    // skipped.
                    if (mQuestion instanceof IBF_QuestionDataEntryInterface)
                    {
                        IBF_QuestionDataEntryInterface mQuestionDataEntry = (IBF_QuestionDataEntryInterface) mQuestion;

                        if (mQuestionDataName.equalsIgnoreCase("PHYSICAL_ADDRESS_COUNTRY_CODE"))
                        {
                            mPhysicalCountry = mQuestionDataEntry.getResponseValue();
                        }
                        else
                        if (mQuestionDataName.equalsIgnoreCase("PHYSICAL_ADDRESS_LINE1"))
                        {
                            mPhysicalAddressLine1 = mQuestionDataEntry.getResponseValue();
                        }
                        else
                        if (mQuestionDataName.equalsIgnoreCase("PHYSICAL_ADDRESS_LINE2"))
                        {
                            mPhysicalAddressLine2 = mQuestionDataEntry.getResponseValue();
                        }
                        else
                        if (mQuestionDataName.equalsIgnoreCase("PHYSICAL_ADDRESS_CITY"))
                        {
                            mPhysicalCityName = mQuestionDataEntry.getResponseValue();
                        }
                        else
                        if (mQuestionDataName.equalsIgnoreCase("PHYSICAL_ADDRESS_STATE_CODE"))
                        {
                            mPhysicalStateCode = mQuestionDataEntry.getResponseValue();
                        }
                        else
                        if (mQuestionDataName.equalsIgnoreCase("PHYSICAL_ADDRESS_PROVINCE"))
                        {
                            mPhysicalProvince = mQuestionDataEntry.getResponseValue();
                        }
                        else
                        if (mQuestionDataName.equalsIgnoreCase("PHYSICAL_ADDRESS_POSTAL_CODE"))
                        {
                            mPhysicalPostalCode = mQuestionDataEntry.getResponseValue();
                        }
                        else
                        if (mQuestionDataName.equalsIgnoreCase("MAILING_ADDRESS_COUNTRY_CODE"))
                        {
                            mQuestionDataEntry.setResponseValue(mPhysicalCountry);
                        }
                        else
                        if (mQuestionDataName.equalsIgnoreCase("MAILING_ADDRESS_LINE1"))
                        {
                            mQuestionDataEntry.setResponseValue(mPhysicalAddressLine1);
                        }
                        else
                        if (mQuestionDataName.equalsIgnoreCase("MAILING_ADDRESS_LINE2"))
                        {
                            mQuestionDataEntry.setResponseValue(mPhysicalAddressLine2);
                        }
                        else
                        if (mQuestionDataName.equalsIgnoreCase("MAILING_ADDRESS_CITY"))
                        {
                            mQuestionDataEntry.setResponseValue(mPhysicalCityName);
                        }
                        else
                        if (mQuestionDataName.equalsIgnoreCase("MAILING_ADDRESS_STATE_CODE"))
                        {
                            mQuestionDataEntry.setResponseValue(mPhysicalStateCode);
                        }
                        else
                        if (mQuestionDataName.equalsIgnoreCase("MAILING_ADDRESS_PROVINCE"))
                        {
                            mQuestionDataEntry.setResponseValue(mPhysicalProvince);
                        }
                        else
                        if (mQuestionDataName.equalsIgnoreCase("MAILING_ADDRESS_POSTAL_CODE"))
                        {
                            mQuestionDataEntry.setResponseValue(mPhysicalPostalCode);
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the copy button action.
     */
    public class QuestionButtonAction extends AbstractAction
    {
        @Override
        public void actionPerformed(ActionEvent event)
        {
            // Existing mailing data is overwritten only after the user confirms; if every mailing
            // field is blank, the copy runs without asking.
            boolean mAcceptChange = true;

            if (doesMailingGroupContainData() == true)
            {
                IBF_GUI mGUI = IBF_GUI.getInstance();
                IBF_Main mAppFrame = mGUI.getAppWindow();

                String mConfirmationMessage = "Copying the physical address will result in the overwriting of"
                                            + " existing mailing address data.\n"
                                            + "\n"
                                            + "Do you want to continue?";

                // The dialog is shown and then disposed before any copying starts, whatever the
                // user answered.
                IBF_DialogMessage mConfirmationDialog = new IBF_DialogMessage(mAppFrame,
                                                                              IBF_DialogMessage.MESSAGE_CONFIRMATION,
                                                                              mConfirmationMessage);
                mConfirmationDialog.showAppDialog();

                // Any action other than "ActionYes", including closing the dialog, cancels the
                // copy.
                if (mConfirmationDialog.getLastAction().equalsIgnoreCase("ActionYes") == false)
                {
                    mAcceptChange = false;
                }
                mConfirmationDialog.dispose();
            }

            if (mAcceptChange)
            {
                importPhysicalAddressData();
            }
        }
    }
}
