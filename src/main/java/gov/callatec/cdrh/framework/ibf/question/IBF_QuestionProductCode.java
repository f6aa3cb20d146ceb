/*
 * Builds a question control where the user types or picks a three-character product code and sees
 * read-only details looked up for it: the product name always, and the class, panel and CFR names
 * when their include flags are on. Every change to the code field's text goes through a document
 * listener to updateOtherData, which asks the validator about the code and then fills or blanks
 * the detail areas and sets the delete button. The builder constructors take the text, border and
 * flags directly. The data constructor reads those, plus colors, hints and enabled state, from
 * configuration properties and then loads the saved response. The code is the only response value,
 * kept under the value key, and hasChanged, save and refresh compare or sync the field against the
 * question data's saved response.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogProductCodeFilter;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldProductCode;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatProductCode;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/*
* Core IBF! Assembly Engine Framework:  IBF_QuestionProductCode - Product Code question assembly builder for
* GUI display.
*/

public class IBF_QuestionProductCode extends IBF_Question implements IBF_QuestionDataEntryInterface {


    // Tooltips
    public static final String TOOLTIP_NEW = "Select Product Code"; 
    /**
     * Tooltip for the delete button, whose action asks for confirmation before clearing the code.
     */
    public static final String TOOLTIP_DELETE = "Clear Product Code"; 

    // Component Data Members
    private IBF_QuestionText questionTextPanel;
    /**
     * Entry field for the code; initControls attaches the document listener to it, so any change
     * to its text re-runs the lookup that fills the read-only areas.
     */
    private IBF_TextFieldProductCode fieldProductCode;
    /**
     * Read-only product name area with two rows, created for every instance whatever the include
     * flags are.
     */
    private IBF_TextArea fieldProductName;
    /**
     * The class and panel areas have one row and the CFR area has two; each stays null until its
     * include flag is true at construction or is later set true.
     */
    private IBF_TextArea fieldClassName;
    private IBF_TextArea fieldPanelName;
    private IBF_TextArea fieldCFRName;
    /**
     * Opens the product code filter dialog, and a selected code replaces the current one.
     */
    private IBF_Button newButton;
    /**
     * Enabled by setProductCode for any three-character value and by updateOtherData only for a
     * code the validator accepts.
     */
    private IBF_Button deleteButton;
    private IBF_QuestionIndent questionIndentPanel;
    private JScrollPane scrollPaneProductName;  // Scroll Panels Included
    private JScrollPane scrollPaneClassName;
    private JScrollPane scrollPanePanelName;
    private JScrollPane scrollPaneCFRName;

    // Component Display Properties
    private Border questionBorder;

    // Manager's Display Settings
    private boolean includeIndent;
    /**
     * Set only by the data constructor; the builder constructors leave it false.
     */
    private boolean includeHint;
    private boolean includeClassName;
    private boolean includePanelName;
    private boolean includeCFRName;

    // Product Data Fields
    private boolean productFound;    
    /**
     * Performs the lookup. Its name, class, panel and CFR getters take no code, so they are read
     * right after validateProductCode succeeds for the current code.
     */
    private IBF_ValidFormatProductCode productCodeValidater;

    //application logger instance
    private static final Logger LOGGER =
            Logger.getLogger(SUB_Main.class.getName());

    /*
    * Default Constructor - necessary in some cases.
    */
    public IBF_QuestionProductCode() {
        // Delegates with an empty question text, a null border and every optional part switched
        // off.
        this("", null, false, false, false, false);
    }

    /*
     * Constructor with question text and border only; no optional fields or indent.
     */
    public IBF_QuestionProductCode(String aQuestionText, Border aQuestionBorder) {
        // Same as the full builder constructor, with class, panel, CFR and indent all switched
        // off.
        this(aQuestionText, aQuestionBorder, false, false, false, false);
    }

    /*
     * Primary constructor for initial creation of control.  In this case, for Questionnaire builder.
     *
     * aQuestionText      =  Initial text to display before text field
     * aQuestionBorder    =  Border settings for panel
     * aIncludeClassName  =  Flag for controlling display of class name (parent class of product code)
     * aIncludePanelName  =  Flag for controlling display of panel name (parent class panel of Product Class)
     * aIncludeCFRName    =  Flag for controlling display of CFR field
     * aIncludeIndent     =  Flag for controlling inclusion of indent spacer panel on the left side
     */
    public IBF_QuestionProductCode(String aQuestionText, Border aQuestionBorder, boolean aIncludeClassName,
                                     boolean aIncludePanelName, boolean aIncludeCFRName, boolean aIncludeIndent) {
        // The include flags must be assigned before initControls, because it creates the optional
        // class, panel and CFR fields only when their flag is true. Those fields stay null
        // until their flag is turned on, and every later use of them checks the same flag.
        LOGGER.info("In IBF_QuestionProductCode constructor1");
        questionBorder = aQuestionBorder;
        includeClassName = aIncludeClassName;
        includePanelName = aIncludePanelName;
        includeCFRName = aIncludeCFRName;
        includeIndent = aIncludeIndent;
        initControls();
        // The text panel is created after initControls, so every component exists before
        // buildQuestionUI runs.
        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
        setQuestionSelectedPanel(questionTextPanel);
        // questionIndentPanel stays null when the indent is off.
        if (includeIndent) {  questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);  }
        buildQuestionUI(questionFactory.getQuestionProductCodeUI());
    }

    /*
     * Primary constructor for initial creation of control.  In this case, for Main Application.
     *
     * aQuestionData  =  Question Properties Data Object
     */
    public IBF_QuestionProductCode(IBF_QuestionData aQuestionData) {
        LOGGER.info("In IBF_QuestionProductCode constructor2");
        // The question data is stored first so that hasChanged, save and refresh can later reach
        // its saved response.
        setQuestionData(aQuestionData);
        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        IBF_UtilProperties mResponse = aQuestionData.getResponse();

        // Border
        questionBorder = IBF_UtilGUI.getQuestionBorder();

        // Inclusion Settings
        includeClassName = mConfig.getBoolean("classInclude");
        includePanelName = mConfig.getBoolean("panelInclude");
        includeCFRName = mConfig.getBoolean("cfrInclude");
        // includeHint decides below whether the hint text, dialog size and style are copied to the
        // text panel.
        includeIndent = mConfig.getBoolean("indentInclude");;
        includeHint = mConfig.getBoolean("hintInclude");;

        initControls();        // GUI Initialization

        // Check Colors
        boolean mColorCustom = mConfig.getBoolean("colorCustom");
        String mColorForeground = mConfig.getText("colorForeground");
        String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
        // Custom colors are used only when the flag is set and all three strings are exactly nine
        // characters long; otherwise the default-colored text panel is built and the color strings
        // are ignored.
        if (mColorCustom &&
            mColorBackgroundStart.length() == 9 &&
            mColorBackgroundEnd.length() == 9 &&
            mColorForeground.length() == 9) {                // Custom Colors
            // Each string holds three three-digit groups for red, green and blue; for example
            // "255128000" gives Color(255, 128, 0). A group outside 0 to 255 makes the Color
            // constructor throw.
            Color mForeground = new Color (
                    IBF_UtilStr.StringToInt(mColorForeground.substring(0,3)),
                    IBF_UtilStr.StringToInt(mColorForeground.substring(3,6)),
                    IBF_UtilStr.StringToInt(mColorForeground.substring(6,9))
                    );
            Color mBackgroundStart = new Color (
                    IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0,3)),
                    IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3,6)),
                    IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6,9))
                    );
            Color mBackgroundEnd = new Color (
                    IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0,3)),
                    IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3,6)),
                    IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6,9))
                    );
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder,
                    mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint, false,
                    mForeground, mBackgroundStart, mBackgroundEnd);
        } else questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder,
                        mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint);
        // These settings need the text panel, so they come after it is created in either branch.
        questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
        questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
        questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
        questionTextPanel.setParentQuestion(this);
        setQuestionSelectedPanel(questionTextPanel);       
        // The indent panel is built from the same question data.
        if (includeIndent) {  questionIndentPanel = new IBF_QuestionIndent(aQuestionData);  }

        // Hint Settings
        if (includeHint) {
          // Hint settings are copied only when hints are included.
          questionTextPanel.setHintText(mConfig.getText("hintText"));
          questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
          questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
        }

        // Enabled/Disabled Setting
        setEnabled(mConfig.getBoolean("enabledStatus"));

        // Assign Response
        setResponse(mResponse);
        // setEnabled runs before setResponse, so a clear() caused by disabling does not erase the
        // saved value that setResponse then loads; the layout is built once all this state is set.
        buildQuestionUI(questionFactory.getQuestionProductCodeUI());
    }

    /*
     * Question Type Description Returned.
     */
    @Override
    public String getQuestionType() {
        // Fixed type tag for this kind of question.
        return "PRODUCT_CODE";
    }

    /*
     * Can Component Request Focus
     */
    @Override
    public boolean canRequestFocus() {
        return true;
    }

    /*
     * Is Question Control Currently Focusable (only if enabled)
     */
    @Override
    public boolean isCurrentlyFocusable() {
        // Focusability follows the code field's enabled state, which setEnabled controls.
        return (fieldProductCode.isEnabled());
    }

    /*
     * Focus.
     */
    @Override
    public void setInitialFocus() {
        fieldProductCode.requestFocusInWindow();
    }

    /*
     * Border settings for Response Panels.
     */
    public void setQuestionBorder(Border aQuestionBorder) {
        // Borders are compared by reference, so only a different Border object triggers a rebuild
        // of the layout.
        if (questionBorder != aQuestionBorder) {
            questionBorder = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionProductCodeUI());
        }
    }

    public Border getQuestionBorder() {
        return(questionBorder);
    }

    /*
     * Include Indent Left Indent Panel
     */
    public void setIncludeIndent(boolean aIncludeIndent) {
        // The layout is rebuilt only on an actual change. Turning the indent on does not create
        // questionIndentPanel here, so it exists only if a constructor made it.
        if (includeIndent != aIncludeIndent) {
            includeIndent = aIncludeIndent;
            buildQuestionUI(questionFactory.getQuestionProductCodeUI());
        }
    }

    public boolean getIncludeIndent() {
        return(includeIndent);
    }

    /*
     * Question Hint Display Flag
     */
    public void setHintStatus(boolean aHintStatus) {
        // The hint accessors pass straight through to the question text panel, which each
        // constructor creates.
        questionTextPanel.setHint(aHintStatus);
    }

    public boolean getHintStatus() {
        return(questionTextPanel.getHint());
    }

    /*
    * Hint Text
    */
    public void setHintText(String aHintText) {
        questionTextPanel.setHintText(aHintText);
    }

    public String getHintText() {
        return(questionTextPanel.getHintText());
    }

    /*
    * Hint Text Style
    */
    public void setHintTextStyle(int aHintTextStyle) {
        questionTextPanel.setHintTextStyle(aHintTextStyle);
    }

    public int getHintTextStyle() {
        return(questionTextPanel.getHintTextStyle());
    }

    /*
    * Hint Dialog Size
    */
    public void setHintDialogSize(int aHintDialogSize) {
        questionTextPanel.setHintDialogSize(aHintDialogSize);
    }

    public int getHintDialogSize() {
        return(questionTextPanel.getHintDialogSize());
    }

    /*
     * Include Product Class Name Display
     */
    public void setIncludeClassName(boolean aIncludeClassName) {
        // Changing this flag rebuilds the layout, and turning it on creates fieldClassName if
        // initControls did not.
        if (includeClassName != aIncludeClassName) {
            includeClassName = aIncludeClassName;
            // The area is created only once; turning the flag off keeps it, and a later turn-on
            // reuses it.
            if (includeClassName && fieldClassName == null) {
                fieldClassName = createNameField(1);
                scrollPaneClassName = new JScrollPane();
                // Fills the new area from the current code at once, because the listener only runs
                // when the code text changes.
                updateOtherData();
            }
            buildQuestionUI(questionFactory.getQuestionProductCodeUI());
        }
    }

    public boolean getIncludeClassName() {
        return(includeClassName);
    }

    /*
     * Include Panel Name Display
     */
    public void setIncludePanelName(boolean aIncludePanelName) {
        // Same pattern as the class name: rebuild only on a change, and on first use create the
        // one-row area and fill it from the current code.
        if (includePanelName != aIncludePanelName) {
            includePanelName = aIncludePanelName;
            if (includePanelName && fieldPanelName == null) {
                fieldPanelName = createNameField(1);
                scrollPanePanelName = new JScrollPane();
                updateOtherData();
            }
            buildQuestionUI(questionFactory.getQuestionProductCodeUI());
        }
    }

    public boolean getIncludePanelName() {
        return(includePanelName);
    }

    /*
     * Include CFR Name Additional Information with CFR Code Display
     */
    public void setIncludeCFRName(boolean aIncludeCFRName) {
        if (includeCFRName != aIncludeCFRName) {
            includeCFRName = aIncludeCFRName;
            if (includeCFRName && fieldCFRName == null) {
                // The CFR area gets two rows, the same as in initControls.
                fieldCFRName = createNameField(2);
                scrollPaneCFRName = new JScrollPane();
                updateOtherData();
            }
            buildQuestionUI(questionFactory.getQuestionProductCodeUI());
        }
    }

    public boolean getIncludeCFRName() {
        return(includeCFRName);
    }

    /*
     * A read-only name area with the given number of rows, for the class, panel or CFR name
     */
    private IBF_TextArea createNameField(int aRows) {
        IBF_TextArea mField = new IBF_TextArea();
        mField.setReadOnly(true);
        // The row count is 1 for the class and panel areas and 2 for the CFR area.
        mField.setRows(aRows);
        setComponentScrollFocus(mField);
        return mField;
    }

    /*
     * Question Panel
     */
    public IBF_QuestionText getQuestionTextPanel() {
        return(questionTextPanel);
    }

    /*
     * Indent Question Panel
     */
    public IBF_QuestionIndent getQuestionIndentPanel() {
        return(questionIndentPanel);
    }

    /*
     * Data Entry - Product Code
     */
    public IBF_TextFieldProductCode getFieldProductCode() {
        return(fieldProductCode);
    }

    public IBF_TextArea getFieldProductName() {
        return(fieldProductName);
    }

    public JScrollPane getScrollPaneProductName() {
        return(scrollPaneProductName);
    }

    public IBF_TextArea getFieldClassName() {
        return(fieldClassName);
    }

    public JScrollPane getScrollPaneClassName() {
        return(scrollPaneClassName);
    }

    public IBF_TextArea getFieldPanelName() {
        return(fieldPanelName);
    }

    public JScrollPane getScrollPanePanelName() {
        return(scrollPanePanelName);
    }

    public IBF_TextArea getFieldCFRName() {
        return(fieldCFRName);
    }

    public JScrollPane getScrollPaneCFRName() {
        return(scrollPaneCFRName);
    }

    /*
     * Data Entry - Delete/New Button Controls
     */
    public IBF_Button getDeleteButton() {
        return(deleteButton);
    }

    public IBF_Button getNewButton() {
        return(newButton);
    }


    /*
     * Product Code Found Flag
     */
    public boolean getProductFound() {
        return(productFound);
    }

    /*
     * Assign Product Code.
     */
    public void setProductCode(String aProductCode) {
       // A null code would fail on length() below. The delete state set here by length alone comes
       // after updateText, so it replaces any state the listener set if updateText fired it. A
       // three-character code enables the button and anything else disables it.
       fieldProductCode.updateText(aProductCode);
       deleteButton.setEnabled(aProductCode.length() == 3);
    }

    /*
     * Product Code value requested.  Product Code Name stored in Additional Field.
     */
    public String getProductCode() {
        // Returns the raw field text without checking it, so a partial or unknown code comes back
        // exactly as typed.
        return(fieldProductCode.getText());
    }

    /*
     * Question is currently unanswered by user.
     */
    public boolean isBlank() {
        // Blank means an empty field; a partial code still counts as answered.
        return(getProductCode().length() == 0);
    }

    /*
     * Question is currently missing a required response by user.
     */
    public boolean isMissing() {
        boolean mResult = false;

        // Only a required question can be missing, so an empty question that is not required
        // returns false.
        if (getRequired()) {
           mResult = (getProductCode().length() == 0);
        }
        return(mResult);
    }

    /*
     * Clear Response Data current question.
     */
    public void clear() {
        // Clearing goes through setProductCode, so the delete button is disabled as well.
        setProductCode("");
    }

    /*
     * Answer has changed from original source loading.
     */
    public boolean hasChanged() {
        boolean mResult = false;

        // Without question data, as with the builder constructors, nothing is ever reported as
        // changed.
        if (getQuestionData() != null) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            String mProductCode = mResponse.getText("value");
            // For example a saved "ABC" against a field holding "ABD" gives true. If the saved
            // value text came back null, equals would be false and the question would count as
            // changed.
            mResult = !getProductCode().equals(mProductCode);
        }
        return(mResult);
    }

     /*
     * Save changes to Answer Response Data.
     */
    public void save() {
        // The current code is written into the stored response object only when it differs, so an
        // unchanged question leaves that object untouched.
        if (hasChanged()) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            loadResponseProperties(mResponse);
        }
    }

    /*
     * Refresh Answer Response Data changes.
     */
    public void refresh() {
        // Reverts the field to the saved value and discards unsaved edits; nothing happens when
        // the two already match.
        if (hasChanged()) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            setResponse(mResponse);
        }
    }

    /*
     * Enable/Disable Component
     */
    public void setEnabled(boolean aEnableStatus) {
        // A required override on the text panel forces the question disabled even when enabling is
        // asked for: a request of true with the override on gives false, which clears the code.
        boolean mNewEnabledStatus = aEnableStatus && !questionTextPanel.getRequiredOverride();
        newButton.setEnabled(mNewEnabledStatus);
        if (!mNewEnabledStatus) {
            // Clearing goes through setProductCode, which also disables the delete button.
            clear();
        }
        fieldProductCode.setEnabled(mNewEnabledStatus);
    }

    public boolean getEnabled() {
        return(fieldProductCode.isEnabled());
    }

    /*
     * Set Response Required Status
     */
    public void setRequired(boolean aRequiredStatus) {
        questionTextPanel.setRequired(aRequiredStatus);
     }

    public boolean getRequired() {
        return(questionTextPanel.getRequired());
    }

    /*
     * Citation Assigned Flag
     */
    public void setCitation(boolean aCitationStatus) {
        questionTextPanel.setCitation(aCitationStatus);
    }

    public boolean getCitation() {
        return(questionTextPanel.getCitation());
    }

    /*
     * NullFlavor Coding.
     */
    public void setNullFlavor(String aValue) {
        // No Action Here!
    }

    public String getNullFlavor() {
        return("");
    }

    /*
     * Query Saved Response Properties Object
     */
    public IBF_UtilProperties getResponse() {
        // Builds a new properties object holding only the value key and leaves the stored response
        // unchanged.
        IBF_UtilProperties mResponse = new IBF_UtilProperties();
        loadResponseProperties(mResponse);
        return(mResponse);
    }

    public String getResponseValue() {
        return(getProductCode());
    }

    public String getResponseNullFlavor() {
        return(getNullFlavor());
    }

    /*
     * Set Response Properties Parameter Data to Component
     *
     * aResponse = Properties Data Object with Saved Response Data.
     */
    public void setResponse(IBF_UtilProperties aResponse) {
        // The response's value text must not be null, since setProductCode reads its length.
        setProductCode(aResponse.getText("value"));
    }

    public void setResponseValue(String aResponse) {
        // No Action Here!
    }

    /*
     * Adjust Single Question Property
     *
     * aPropertyNameChange   =  Name of Config Property Value
     * aPropertyValueChange  =  New Config Property Value
     */
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
        // Property names match case-insensitively, and any name not listed here is ignored. Yes/no
        // and integer values are converted by IBF_UtilStr.
        if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
            questionTextPanel.setQuestionText(aPropertyValueChange);
        } else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
                   setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
                   setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
                   // Whether it was asked for or forced by the required override, a disabled
                   // question is also made not required, so isMissing returns false for a question
                   // the user cannot answer.
                   if (!getEnabled()) {
                       setRequired(false);
                   }
        } else if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
             questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
                   questionTextPanel.setHintText(aPropertyValueChange);
        } else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
                   questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
                   questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
                   // The color properties are parsed by IBF_UtilGUI.getColorFromText and change
                   // only the question text panel.
                   questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
                   questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
                   questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
    }

    /*
     * Private Event Internal Methods
     */
    private void initControls() {
        // Resets the found flag and creates a separate validator for this question.
        productFound = false;
        productCodeValidater = new IBF_ValidFormatProductCode();

        fieldProductCode = new IBF_TextFieldProductCode();
        // The listener is attached before any code is set, so every later update to the field runs
        // the lookup.
        fieldProductCode.getDocument().addDocumentListener(new ProductCodeListener());  // Add Validation Listener
        setComponentScrollFocus(fieldProductCode);

        fieldProductName = new IBF_TextArea();
        fieldProductName.setReadOnly(true);
        fieldProductName.setRows(2);
        setComponentScrollFocus(fieldProductName);
        // Each read-only area has its own scroll pane, and the getters expose the panes.
        scrollPaneProductName = new JScrollPane();

        // Optional areas are created only for flags that are already set; the include setters
        // create them later when needed.
        if (includeClassName) {
            fieldClassName = createNameField(1);
            scrollPaneClassName = new JScrollPane();
        }

        if (includePanelName) {
            fieldPanelName = createNameField(1);
            scrollPanePanelName = new JScrollPane();
        }

        if (includeCFRName) {
            fieldCFRName = createNameField(2);
            scrollPaneCFRName = new JScrollPane();
        }

        // The button actions are the inner action classes, which call back into this question.
        newButton = new IBF_Button(new DisplayProductCodeDialog());
        newButton.setToolTipText(TOOLTIP_NEW);
        setComponentScrollFocus(newButton);

        // Deleting goes through the confirmation dialog in clearTextAction.
        deleteButton = new IBF_Button(new clearTextAction());
        deleteButton.setToolTipText(TOOLTIP_DELETE);
        setComponentScrollFocus(deleteButton);
    }

    /*
     * Adjust Other Data Based on Product Code Data Lookup Routine
     */
    private void updateOtherData() {
      // A lookup runs only for exactly three characters. Shorter or longer text skips the
      // validator and blanks every shown detail, and so does a code the validator rejects; for
      // example "AB" clears the areas, and typing a third character runs validateProductCode.
      if (getProductCode().length() != 3 ||
          !productCodeValidater.validateProductCode(getProductCode())) {
         fieldProductName.setText("");
         deleteButton.setEnabled(false);

         // The optional areas are touched only when their flag is on, since otherwise they may be
         // null.
         if (includeClassName) { fieldClassName.setText(""); }
         if (includePanelName) { fieldPanelName.setText(""); }
         if (includeCFRName) { fieldCFRName.setText(""); }
      } else {
        fieldProductName.setText(productCodeValidater.getProductName());
        // Moving the caret to the start makes a long name show from its first line.
        fieldProductName.setCaretPosition(0);
        deleteButton.setEnabled(true);
        if (includeClassName) {
            fieldClassName.setText(productCodeValidater.getClassName());;
            fieldClassName.setCaretPosition(0);
        }
        if (includePanelName) {
            fieldPanelName.setText(productCodeValidater.getPanelName());;
            fieldPanelName.setCaretPosition(0);
        }
        if (includeCFRName) {
            String mCFR = "";
            // The CFR code and a separator go before the name only when the code is longer than
            // one character: code "A1" with name "N" shows "A1 - N", while an empty code shows
            // just "N".
            if (productCodeValidater.getCFRCode().length() > 1) {
                mCFR = productCodeValidater.getCFRCode() + " - ";
            }
            mCFR += productCodeValidater.getCFRName();
            fieldCFRName.setText(mCFR);
            fieldCFRName.setCaretPosition(0);
        }
      }
    }

    /*
     * Load Data to IBF_UtilProperties Response Object.
     */
    private void loadResponseProperties(IBF_UtilProperties aResponse) {
       // The code is the only response data kept, under the value key that hasChanged and
       // setResponse read.
       aResponse.setText("value", getProductCode());
    }

    /*
    * Product Code Text Entry Listener.  Calls updateOtherData on every document change.
    */
    public class ProductCodeListener implements DocumentListener {

        /**
         * All three document events re-run the lookup, so the details follow each keystroke, paste
         * or deletion.
         */
        @Override
        public void insertUpdate(DocumentEvent event) {
            updateOtherData();
        }

        @Override
        public void removeUpdate(DocumentEvent event) {
            updateOtherData();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {  updateOtherData(); }
    }

    /*
     * Clear Current Text Event.
     */
    public class clearTextAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent event) {

            // The confirmation message quotes the current code.
            String mDeleteMessage = "Delete Product Code '" + getProductCode() + "' .\n\nDo you want to continue?\n";
            IBF_GUI mGUI = IBF_GUI.getInstance();
            IBF_Main mAppFrame = mGUI.getAppWindow();
            IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
            mDialog.showAppDialog();
            // Only a Yes answer clears the code; any other choice leaves it as it is.
            if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
                IBF_QuestionProductCode.this.clear();
            }
        } 
    }

    /*
     * Dialog Selection Event.
     */
    public class DisplayProductCodeDialog extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent event) {
            IBF_GUI mGUI = IBF_GUI.getInstance();
            IBF_Main mAppFrame = mGUI.getAppWindow();
            // The filter dialog is owned by the application window taken from IBF_GUI.
            IBF_DialogProductCodeFilter mDialog = new IBF_DialogProductCodeFilter(mAppFrame);
            mDialog.showAppDialog();
            if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect")) {
                // Only a Select action applies the dialog's code, and setProductCode then updates
                // the field and the delete button.
                IBF_QuestionProductCode.this.setProductCode(mDialog.getProductCode());
            }
            // The dialog is disposed whether or not a code was selected.
            mDialog.dispose();
        }
    }
}
