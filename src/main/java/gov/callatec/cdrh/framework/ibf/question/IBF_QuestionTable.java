package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_ButtonNullFlavor;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogTableList;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogTextInput;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.awt.Color;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * IBF_QuestionTable builds a JPanel-derived object containing a table of data entries specific for a
 * single questionnaire question.
 *
 */

public class IBF_QuestionTable extends IBF_Question
implements IBF_QuestionDataEntryInterface
{

    // Public class constants. *********************************************************************

    public static final int ENTRY_FORMAT_FREEFORM         = 0;
    public static final int ENTRY_FORMAT_OPTIONLIST       = 1;
    public static final int ENTRY_FORMAT_QUESTION_RESPONSE = 2;

    public static final int TABLE_STORE_APPROACH_LIST     = 0;
    public static final int TABLE_STORE_APPROACH_TEXT     = 1;

    // Private instance attributes. ****************************************************************

    /**
     * The QuestionText instance for this table.
     */
    private IBF_QuestionText questionTextPanel;

    /**
     * The table instance.
     */
    private IBF_Table tableList;

    /**
     * The table model for the table.
     */
    private ListTableModel tableModelList;

    /**
     * The scroll pane containing the table.
     */
    private JScrollPane scrollPane;

    /**
     * The indenting control for the selected entry(s) for this question table.
     */
    private IBF_QuestionIndent questionIndentPanel;

    /**
     * The Null Flavor instance for this table.
     */
    private IBF_ButtonNullFlavor nullFlavorButton;

    /**
     * Flag indicating whether or not the Null Flavor button should be included in the question layout.
     */
    private boolean includeNullFlavor;

    /**
     * Flag indicating whether or not the Indent control should be included in the question layout.
     */
    private boolean includeIndent;

    /**
     * Flag indicating whether or not the Hint icon should be included in the question layout.
     */
    private boolean includeHint;

    /**
     * The status label instance for this table.
     */
    private IBF_Label statusLabel;

    /**
     * The button instance for applying an "new value" action for the table.
     */
    private IBF_Button newButton;

    /**
     * The button instance for applying an "edit  value" action for the table.
     */
    private IBF_Button editButton;

    /**
     * The button instance for applying an "delete selected value(s)" action for the table.
     */
    private IBF_Button deleteButton;

    /**
     * The button instance for applying an "move selected value(s)" of the table up one row.
     */
    private IBF_Button moveUpButton;

    /**
     * The button instance for applying an "move selected value(s)" of the table down one row.
     */
    private IBF_Button moveDownButton;

    /**
     * The format type value to use with the table, which applies control over the contents of the
     * individual entries in the table.
     */
    private int formatType;

    /**
     * The question response variable name from which response data should be retrieved of the table,
     * which applies control over the available select options for the table.
     */
    private String questionResponseVariableName;

    /**
     * The option group key value for the table.
     */
    private int optionGroupKey;

    /**
     * The option set code value for the table.
     */
    private String optionSetCode;

    /**
     * The option set instance for retrieving and storing the option set associated with the table.
     */
    private IBF_OptionSet optionSet;

    /**
     * The description of the table items(s) that appears in the table's table.
     */
    private String itemDescriptor;

    /**
     * The flag indicating whether or not a text mask should be applied to the table value.
     */
    private boolean enableTextMask;

    /**
     * The text mask that should be applied to the table item.
     */
    private String textMask;

    /**
     * The minimum response length value.
     */
    private int minResponseLength;

    /**
     * The maximum response length value.
     */
    private int maxResponseLength;

    /**
     * The valid entry check to apply.
     */
    private int validEntryCheck;

    /**
     * The case conversion code to use.
     */
    private int caseConversion;

    /**
     * The flag indicating whether or not the symbols dialog is enabled for the table item entry.
     */
    private boolean enableSymbolsDialog;

    /**
     * The illegal characters list (if any) to apply.
     */
    private String illegalCharList;

    /**
     * The message to display to the operator when an invalid character is detected.
     */
    private String illegalCharListMessage;

    /**
     * The valid Regular Expression rule to apply.
     */
    private String validRegularExpression;

    /**
     * The code indicating which invalid Regular Expression rule approach to be used with the table
     * entry.
     */
    private int invalidRegularExpressionApproach;

    /**
     * The message to be displayed when an invalid Regular Expression is encountered.
     */
    private String invalidRegularExpressionMessage;

   /**
     * The flag indicating whether or not a warning message should be displayed when the user
     * selects the delete button.
     */
    private boolean displayDeleteWarning;

    /**
     * Flag that indicates how to store the contents of the table in the question response.
     */
    private int tableStoreApproach;

    /**
     * The number of rows to display in the table component.
     */
    private int displayedRowCount;

    /**
     * The minimum number of rows allowed.
     */
    private int minRowCount;

    /**
     * The maximum number of rows allowed.
     */
    private int maxRowCount;

    /**
     * The border instance to be applied to the question panel.
     */
    private Border questionBorder;

    /**
     * The enabled status of the question.
     */
    private boolean enable;

    /**
     * The array list to hold the items in the table.
     */
    private ArrayList itemList;

    /**
     * The flag indicating whether or not rules processing is enabled for the table item entry.
     */
    private boolean enableRuleProcess;

    // Public instance methods. ********************************************************************

    /**
     * Constructor for the Question Table object.  Default settings for a new table are set with this
     * method.
     */
    public IBF_QuestionTable()
    {
        this("", null, false, false);
    }

    /**
     * Constructor for the Question Table object.  Default settings for a new table are set with this
     * method.
     *
     * @param aQuestionText The question text for the new table.
     * @param aQuestionBorder The Border instance to be applied to the new table panel.
     */
    public IBF_QuestionTable(String aQuestionText, Border aQuestionBorder)
    {
        this(aQuestionText, aQuestionBorder, false, false);
    }

    /**
     * Constructor for the Question Table object.  Default settings for a new table are setup with this
     * method.
     *
     * @param aQuestionText The question text for the new table.
     * @param aQuestionBorder The Border instance to be applied to the new table panel.
     * @param aIncludeIndent True if the Indent Control should be included in the question panel layout.
     */
    public IBF_QuestionTable(String aQuestionText, Border aQuestionBorder, boolean aIncludeIndent)
    {
        this(aQuestionText, aQuestionBorder, aIncludeIndent, false);
    }

    /**
     * Constructor for the Question Table object.  Default settings for a new table are setup with this
     * method.
     *
     * @param aQuestionText The question text for the new table.
     * @param aQuestionBorder The Border instance to be applied to the new table panel.
     * @param aIncludeIndent True if the Indent Control should be included in the question panel layout.
     * @param aIncludeHint True if the Hint Icon should be included in the question panel layout.
     */
    public IBF_QuestionTable(String aQuestionText, Border aQuestionBorder, boolean aIncludeIndent,
    boolean aIncludeHint)
    {
        super();

        this.questionBorder = aQuestionBorder;
        this.includeIndent = aIncludeIndent;
        this.includeHint = aIncludeHint;
        this.includeNullFlavor = false;
        this.nullFlavorButton = null;

        // Build the QuestionText instance for this question.
        this.questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder, false, false,
        this.includeHint); // responseRequired, responseCritical
        this.setQuestionSelectedPanel(this.questionTextPanel);

        // Build the Indent Panel (if needed).
        this.initControls();
        // initControls must run before this check and before clear(), because clear() and
        // setEnabled() use the item list, buttons and table it creates.
        if (this.includeIndent == true)
        {
            this.questionIndentPanel =
            new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }

        // Build the question panel(s) for this instance.
        this.clear();
        this.setEnabled(true);
        this.buildQuestionUI(super.questionFactory.getQuestionTableUI());
    }

    /**
     * The constructor for the Question Table object.
     *
     * @param aQuestionData The IBF_QuestionData instance to be used by this question panel object.
     */
    public IBF_QuestionTable(IBF_QuestionData aQuestionData)
    {
        super();

        // Retrieve the configuration property settings for the question data rule.
        this.setQuestionData(aQuestionData);
        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        IBF_UtilProperties mResponse = aQuestionData.getResponse();

        // Extract the table-specific control attributes from the Configuration property list.
        this.questionBorder =
        IBF_UtilGUI.getQuestionBorder();
        this.includeIndent =
        mConfig.getBoolean("indentInclude");
        this.includeHint =
        mConfig.getBoolean("hintInclude");
        this.includeNullFlavor =
        mConfig.getBoolean("nullFlavorStatus");
        this.enableRuleProcess =
        mConfig.getBoolean("enableRuleProcess");

        // Build the QuestionText instance for this question based on the color values (if present).
        boolean mColorCustom = false;
        mColorCustom = mConfig.getBoolean("colorCustom");
        String mColorForeground = mConfig.getText("colorForeground");
        String mColorBackgroundStart  = mConfig.getText("colorBackgroundStart");
        String mColorBackgroundEnd  = mConfig.getText("colorBackgroundEnd");
        // Each color is nine digits, three per RGB channel; for example "255128000" gives red 255,
        // green 128 and blue 0. Any other length falls back to the default colors.
        if (mColorCustom == true && mColorBackgroundStart.length() == 9
        && mColorBackgroundEnd.length() == 9 && mColorForeground.length() == 9)
        {
            int mValue1 = 0;
            int mValue2 = 0;
            int mValue3 = 0;
            mValue1 = IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3));
            mValue2 = IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6));
            mValue3 = IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9));
            Color mForeground = new Color(mValue1, mValue2, mValue3);
            mValue1 = IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3));
            mValue2 = IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6));
            mValue3 = IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9));
            Color mBackgroundStart = new Color(mValue1, mValue2, mValue3);
            mValue1 = IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3));
            mValue2 = IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6));
            mValue3 = IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9));
            Color mBackgroundEnd = new Color(mValue1, mValue2, mValue3);
            this.questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
            this.questionBorder, mConfig.getBoolean("responseRequired"),
            mConfig.getBoolean("responseCritical"), this.includeHint,
            false, mForeground, mBackgroundStart,  mBackgroundEnd);
        }
        else
        {
            this.questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
            this.questionBorder, mConfig.getBoolean("responseRequired"),
            mConfig.getBoolean("responseCritical"),  this.includeHint);
        }
        this.questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
        this.questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
        this.questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
        this.questionTextPanel.setParentQuestion(this);

        this.setQuestionSelectedPanel(this.questionTextPanel);

        // Build the Indent Panel (if needed).
        this.initControls();
        if (this.includeIndent == true)
        {
            this.questionIndentPanel =
            new IBF_QuestionIndent(aQuestionData);
        }

        // Store the contents of the Hint fields (if present).
        if (this.includeHint == true)
        {
            this.questionTextPanel.setHintText(mConfig.getText("hintText"));
            this.questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
            this.questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
        }

        // Build the Null Flavor Panel (if needed).
        if (this.includeNullFlavor == true)
        {
            this.nullFlavorButton = new IBF_ButtonNullFlavor(this);
            this.nullFlavorButton.setListFilterNF(mConfig.getText("nullFlavorFilter"));
            this.setComponentScrollFocus(this.nullFlavorButton);
        }
        else
        {
            this.nullFlavorButton = null;
        }

        // Store the contents of the table fields.
        this.setItemDescriptor(mConfig.getText("responseDescriptor"));
        // setFormatType toggles Edit button visibility, so the button must already exist;
        // initControls creates it.
        this.setFormatType(mConfig.getInt("format"));
        this.setTableStoreApproach(mConfig.getInt("dataStoreApproach"));
        int mOptionGroupKey = aQuestionData.getQuestionOptionGroupKey();
        String mOptionSetCode =  aQuestionData.getQuestionOptionSetKey();
        // The option set is resolved after the store approach but before setResponse, so
        // option-coded rows display with their text.
        this.setOptionList(mOptionGroupKey, mOptionSetCode);
        this.setQuestionResponseVariableName(mConfig.getText("responseVariableName"));

        this.setEnableTextMask(mConfig.getBoolean("enableFormatMask"));
        this.setTextMask(mConfig.getText("formatMask"));
        this.setMinResponseLength(mConfig.getInt("minResponseLength"));
        this.setMaxResponseLength(mConfig.getInt("maxResponseLength"));
        this.setValidEntryCheck(mConfig.getInt("responseValidEntryCheck"));
        this.setCaseConversion(mConfig.getInt("responseCaseConversion"));
        this.setEnableSymbolsDialog(mConfig.getBoolean("enableSymbols"));
        this.setIllegalCharList(mConfig.getText("illegalCharList"));
        this.setIllegalCharListMessage(mConfig.getText("illegalCharListMessage"));
        this.setValidRegularExpression(mConfig.getText("validRegExp"));
        this.setInvalidRegularExpressionApproach(mConfig.getInt("invalidApproach"));
        this.setInvalidRegularExpressionMessage(mConfig.getText("invalidRegExpMessage"));

        // Row limits are set before setResponse and setEnabled use them to enable the New button
        // and build the status text.
        this.setMinRowCount(mConfig.getInt("minValue"));
        this.setMaxRowCount(mConfig.getInt("maxValue"));
        this.setDisplayedRowCount(mConfig.getInt("rowCount"));

        // Build the question panel(s) for this instance.
        this.clear();
        this.setEnabled(mConfig.getBoolean("enabledStatus"));
        // The response is applied after setEnabled; if the question was loaded disabled,
        // setResponse's rows are cleared again by the status update.
        this.setResponse(mResponse);
        this.buildQuestionUI(super.questionFactory.getQuestionTableUI());
    }

    // Implementation of IBF_QuestionInterface methods. ********************************************

    /**
     * Identify the type of question panel (e.g., "Text", "TextArea", "Table", "Table Numeric",
     * "Table Text", "Numeric", "RadioButton", "Checkbox", "ComboBox", "Calculated", etc.)
     */
    public String getQuestionType()
    {
        return "TABLE";
    } // End of getQuestionType () method.

    /**
     * Determines if this component can have the focus assigned to it.  Some components are disabled
     * some of the time.
     */
    public boolean canRequestFocus()
    {
        return true;
    } // End of canRequestFocus () method.

    /**
     * Is this component currently allowed to get focus?  Determined by the enabled status of the
     * question.
     */
    public boolean isCurrentlyFocusable()
    {
        return this.enable;
    } // End of isCurrentlyFocusable () method.

    /**
     * Sets the initial focus to the "new value" button, or to the Null Flavor button if the
     * "new value" button is disabled.
     */
    public void setInitialFocus()
    {
        // Focus goes to the New button first; if New is disabled and no Null Flavor button exists,
        // focus is left where it is.
        if (this.newButton.isEnabled() == true)
        {
            this.newButton.requestFocusInWindow();
        }
        else if (this.includeNullFlavor == true)
        {
            this.nullFlavorButton.requestFocusInWindow();
        }
    } // End of setInitialFocus () method.

    // Attribute methods. **************************************************************************

    /**
     * Sets the Question Border instance to be used by the panel.
     */
    public void setQuestionBorder(Border aQuestionBorder)
    {
        // Only a different Border instance rebuilds the UI; passing the same instance does
        // nothing.
        if (this.questionBorder !=  aQuestionBorder)
        {
            this.questionBorder = aQuestionBorder;
            this.buildQuestionUI(super.questionFactory.getQuestionTableUI());
        }
    }

    /**
     * Gets the Question Border instance to be used by the panel.
     */
    public Border getQuestionBorder()
    {
        return this.questionBorder;
    }

    /**
     * Indicate whether the Indent component should be included in the question UI.
     */
    public void setIncludeIndent(boolean aIncludeIndent)
    {
        if (this.includeIndent !=  aIncludeIndent)
        {
            this.includeIndent = aIncludeIndent;
            this.buildQuestionUI(super.questionFactory.getQuestionTableUI());
        }
    }

    public boolean getIncludeIndent()
    {
        return this.includeIndent;
    }

    /**
     * Indicate whether the Null Flavor component should be included in the question UI.
     */
    public void setIncludeNullFlavor(boolean aIncludeNullFlavor)
    {
        if (this.includeNullFlavor !=  aIncludeNullFlavor)
        {
            this.includeNullFlavor = aIncludeNullFlavor;
            // The button is created only the first time it is turned on; the UI is rebuilt on
            // every change.
            if (this.includeNullFlavor == true && this.nullFlavorButton == null)
            {
                this.nullFlavorButton = new IBF_ButtonNullFlavor(this);
                this.nullFlavorButton.setListFilterNF(this.getQuestionData().getConfig().getText("nullFlavorFilter"));
                this.setComponentScrollFocus(this.nullFlavorButton);
            }
            this.buildQuestionUI(super.questionFactory.getQuestionTableUI());
        }
    }

    public boolean getIncludeNullFlavor()
    {
        return this.includeNullFlavor;
    }

    /**
     * Sets displaying the question hint icon.
     */
    public void setHintStatus(boolean aHintStatus)
    {
        this.questionTextPanel.setHint(aHintStatus);
    }

    public boolean getHintStatus()
    {
        return this.questionTextPanel.getHint();
    }

    /**
     * Sets displaying the question hint text.
     */
    public void setHintText(String aHintText)
    {
        this.questionTextPanel.setHintText(aHintText);
    }

    public  String getHintText()
    {
        return this.questionTextPanel.getHintText();
    }

    /**
     * Sets the text style to apply to the question hint text.
     */
    public void setHintTextStyle(int aHintTextStyle)
    {
        this.questionTextPanel.setHintTextStyle(aHintTextStyle);
    }

    public int getHintTextStyle()
    {
        return this.questionTextPanel.getHintTextStyle();
    }

    /**
     * Sets the size of the Question Hint Dialog window.
     */
    public void setHintDialogSize(int aHintDialogSize)
    {
        this.questionTextPanel.setHintDialogSize(aHintDialogSize);
    }

    public int getHintDialogSize()
    {
        return this.questionTextPanel.getHintDialogSize();
    }

    // Override methods from IBF_Question. *********************************************************

    /**
     * Gets the Question Indent instance.  If the Indent panel was not included in the Table, null is
     * returned.
     */
    public IBF_QuestionIndent getQuestionIndentPanel()
    {
        return this.questionIndentPanel;
    }

    /**
     * Gets the Null Flavor instance.  If the Null Flavor panel was not included in the Table,
     * null is returned.
     */
    public IBF_ButtonNullFlavor getNullFlavorButton()
    {
        return this.nullFlavorButton;
    }


    // Properties. *********************************************************************************

    /**
     * Sets the ArrayList instance of items for the Table.  Updates the total count status based
     * on the new ArrayList instance provided.
     */
    public void setItemList(ArrayList aItemList)
    {
        this.itemList = aItemList;
        this.tableModelList.fireTableDataChanged();
        // The first row is selected so that Edit, Delete and the move buttons have a target as
        // soon as rows exist.
        if (this.tableList.getRowCount() > 0)
        {
            this.tableList.setRowSelectionInterval(0,0);  // Select the first row by default.
        }
        this.setStatusOfRelatedComponents();
        this.updateRowCountStatus();
    }

    /**
     * Gets the ArrayList instance of items for the Table.  The ArrayList instance is a list of the
     * String values of the Table items.
     */
    public ArrayList getItemList()
    {
        return this.itemList;
    }

    /**
     * Sets the table's format type, which specifies what the allowed data values are that can be
     * entered into the table.
     *
     * @param aFormatType The code value for the table's allowed data entry types.
     */
    public void setFormatType(int aFormatType)
    {
        this.formatType = aFormatType;
        // Only free-form tables show an Edit button; option-list and question-response rows can
        // only be added or deleted.
        this.editButton.setVisible(this.formatType == IBF_QuestionTable.ENTRY_FORMAT_FREEFORM);
    }

    /**
     * Gets the code value for the table's allowed data entry types.
     *
     * @return The code value for the table's allowed data entry types.
     */
    public int getFormatType()
    {
        return this.formatType;
    }

    /**
     * Sets the table storage approach being used with this table.
     */
    public void setTableStoreApproach(int aTableStoreApproach)
    {
        this.tableStoreApproach = aTableStoreApproach;
    }

    /**
     * Gets the table storage approach being used with this table.
     */
    public int getTableStoreApproach()
    {
        return this.tableStoreApproach;
    }

    /**
     * Sets the Option Group instance that has the table's table contents.  The option group instance
     * also embeds the option set containing the selectable options to be displayed.
     */
    public void setOptionList(int aOptionGroupKey, String aOptionSetCode)
    {
        this.optionGroupKey = aOptionGroupKey;
        this.optionSetCode = aOptionSetCode;
        // A set code with no positive group key is looked up in the questionnaire tree list;
        // otherwise the global Options group is used, and the option set is left unchanged when
        // that group is not found.
        if (this.optionSetCode.length() > 0 && this.optionGroupKey <= 0)
        {
            // Retrieve the option set code from the questionnaire TreeList registry.
            IBF_TreeList mTreeList = IBF_TreeList.getInstance();
            this.optionSet = mTreeList.getOptionSetFromQuestionData(this.optionGroupKey, this.optionSetCode);
        }
        else
        {
            // Retrieve the option set code from the global Options list.
            IBF_Options mOptions = IBF_Options.getInstance();
            IBF_OptionGroup mGroup = mOptions.getGroupByKey(this.optionGroupKey);
            if (mGroup !=  null)
            {
                this.optionSet = mGroup.getSetByCode(this.optionSetCode);
            }
        }
    }

    public void setOptionList(IBF_OptionSet aOptionSet)
    {
        this.optionSet = aOptionSet;
    }

    public int getOptionGroupKey()
    {
        return this.optionGroupKey;
    }

    /**
     * Gets the option set code of the table's option list.
     */
    public String getOptionSetCode()
    {
        return this.optionSetCode;
    }

    /**
     * Sets the table's question response variable name, which identifies the questionnaire variable
     * location containing the response that applies control over the item selections allowed for the table.
     *
     * @param aQuestionResponseVariableName The questionnaire variable name to be applied to the table.
     */
    public void setQuestionResponseVariableName(String aQuestionResponseVariableName)
    {
        this.questionResponseVariableName = aQuestionResponseVariableName;
    }

    /**
     * Gets the table's question response variable name, which identifies the questionnaire variable
     * location containing the response that applies control over the item selections allowed for the table.
     *
     * @return The questionnaire variable name associated with this table.
     */
    public String getQuestionResponseVariableName()
    {
        return this.questionResponseVariableName;
    }

    /**
     * Sets the description of the table item(s) that appears in the table's table.
     */
    public void setItemDescriptor(String aItemDescriptor)
    {
        this.itemDescriptor = aItemDescriptor;
    }

    public String getItemDescriptor()
    {
        return this.itemDescriptor;
    }

    /**
     * Sets the enable status flag to be applied for the text mask feature.
     */
    public void setEnableTextMask(boolean aEnableTextMask)
    {
        this.enableTextMask = aEnableTextMask;
    }

    public boolean getEnableTextMask()
    {
        return this.enableTextMask;
    }

    /**
     * Sets the text mask to be applied to the table item.
     */
    public void setTextMask(String aTextMask)
    {
        this.textMask = aTextMask;
    }

    public String getTextMask()
    {
        return this.textMask;
    }

    /**
     * Sets the minimum response length to use with the table.
     */
    public void setMinResponseLength(int aMinResponseLength)
    {
        this.minResponseLength = aMinResponseLength;
    }

    public int getMinResponseLength()
    {
        return this.minResponseLength;
    }

    /**
     * Sets the maximum response length to use with the table.
     */
    public void setMaxResponseLength(int aMaxResponseLength)
    {
        this.maxResponseLength = aMaxResponseLength;
    }

    public int getMaxResponseLength()
    {
        return this.maxResponseLength;
    }

    /**
     * Sets the valid entry check to apply to the table.
     */
    public void setValidEntryCheck(int aValidEntryCheck)
    {
        this.validEntryCheck = aValidEntryCheck;
    }

    public int getValidEntryCheck()
    {
        return this.validEntryCheck;
    }

    /**
     * Sets the case conversion to apply to data entries in the table's table.
     */
    public void setCaseConversion(int aCaseConversion)
    {
        this.caseConversion = aCaseConversion;
    }

    public int getCaseConversion()
    {
        return this.caseConversion;
    }

    /**
     * Sets the flag indicating whether or not the symbols dialog is enabled for the table value.
     */
    public void setEnableSymbolsDialog(boolean aEnableSymbolsDialog)
    {
        this.enableSymbolsDialog = aEnableSymbolsDialog;
    }

    public boolean getEnableSymbolsDialog()
    {
        return this.enableSymbolsDialog;
    }

    /**
     * Sets the illegal characters list to apply.
     */
    public void setIllegalCharList(String aIllegalCharList)
    {
        this.illegalCharList = aIllegalCharList;
    }

    public String getIllegalCharList()
    {
        return this.illegalCharList;
    }

    /**
     * Sets the message to display to the operator when an invalid character is detected.
     */
    public void setIllegalCharListMessage(String aIllegalCharListMessage)
    {
        this.illegalCharListMessage = aIllegalCharListMessage;
    }

    public  String getIllegalCharListMessage()
    {
        return this.illegalCharListMessage;
    }

    /**
     * Sets the valid Regular Expression rule to apply to the table.
     */
    public void setValidRegularExpression(String aValidRegularExpression)
    {
        this.validRegularExpression = aValidRegularExpression;
    }

    public String getValidRegularExpression()
    {
        return this.validRegularExpression;
    }

    /**
     * Sets the code indicating which invalid Regular Expression rule approach to be used with the table
     * entry.
     */
    public void setInvalidRegularExpressionApproach(int aInvalidRegularExpressionApproach)
    {
        this.invalidRegularExpressionApproach = aInvalidRegularExpressionApproach;
    }

    public int getInvalidRegularExpressionApproach()
    {
        return this.invalidRegularExpressionApproach;
    }

    /**
     * Sets the message to be displayed when an invalid Regular Expression is encountered.
     */
    public void setInvalidRegularExpressionMessage(String aInvalidRegularExpressionMessage)
    {
        this.invalidRegularExpressionMessage = aInvalidRegularExpressionMessage;
    }

    public String getInvalidRegularExpressionMessage()
    {
        return this.invalidRegularExpressionMessage;
    }

    /**
     * Sets the flag indicating whether or not a warning message should be displayed when the user
     * selects the delete button.
     */
    public void setDisplayDeleteWarning(boolean aDisplayDeleteWarning)
    {
        this.displayDeleteWarning = aDisplayDeleteWarning;
    }

    public boolean getDisplayDeleteWarning()
    {
        return this.displayDeleteWarning;
    }

    /**
     * Sets the minimum number of rows allowed by the table.
     */
    public void setMinRowCount(int aMinRowCount)
    {
        this.minRowCount = aMinRowCount;
    }

    public int getMinRowCount()
    {
        return this.minRowCount;
    }

    /**
     * Sets the maximum number of rows allowed by the table.
     */
    public void setMaxRowCount(int aMaxRowCount)
    {
        this.maxRowCount = aMaxRowCount;
    }

    public int getMaxRowCount()
    {
        return this.maxRowCount;
    }

    /**
     * Sets the number of rows to be displayed in the table component.
     */
    public void setDisplayedRowCount(int aDisplayedRowCount)
    {
        this.displayedRowCount = aDisplayedRowCount;
        // The scroll pane height is derived from the table's row height, so this must run after
        // initControls has created both.
        IBF_UtilGUI.setComponentHeight(this.scrollPane,
        this.tableList.getHeightForRows(false, this.displayedRowCount));
    }

    public int getDisplayedRowCount()
    {
        return this.displayedRowCount;
    }

    /**
     * Gets the QuestionText instance for this table.
     */
    public IBF_QuestionText getQuestionTextPanel()
    {
        return this.questionTextPanel;
    }

    /**
     * Gets the JTable instance for this table.
     */
    public IBF_Table getTable()
    {
        return this.tableList;
    }

    /**
     * Gets the TableModel instance for the table.
     */
    public ListTableModel getTableModel()
    {
        return this.tableModelList;
    }

    /**
     * Gets the status label instance for the table.
     */
    public IBF_Label getStatusLabel()
    {
        return this.statusLabel;
    }

    /**
     * Gets the scroll pane instance for the table.
     */
    public JScrollPane getScrollPane()
    {
        return this.scrollPane;
    }

    /**
     * Gets the "new value" button instance for the table.
     */
    public IBF_Button getNewButton()
    {
        return this.newButton;
    }

    /**
     * Gets the "edit value" button instance for the table.
     */
    public IBF_Button getEditButton()
    {
        return this.editButton;
    }

    /**
     * Gets the "delete selected" button instance for the table.
     */
    public IBF_Button getDeleteButton()
    {
        return this.deleteButton;
    }

    /**
     * Gets the "move selected value(s) up" button instance for the table.
     */
    public IBF_Button getMoveUpButton()
    {
        return this.moveUpButton;
    }

    /**
     * Gets the "move selected value(s) down" button instance for the table.
     */
    public IBF_Button getMoveDownButton()
    {
        return this.moveDownButton;
    }


    // Standard question methods. ******************************************************************

    /**
     * Indicates whether or not the question has any data entered.
     */
    public boolean isBlank()
    {
        if (this.includeNullFlavor == true)
        {
           // With Null Flavor included, a question is blank only when it has no rows and no Null
           // Flavor value; a chosen Null Flavor counts as an answer.
           return  (this.itemList.size() == 0 && this.getNullFlavor().length() == 0);
        }
        else
        {
            return  (this.itemList.size() == 0);
        }
    } // End of method isBlank(), which indicates whether or not the question has any data entered.

    /**
     * Indicates whether or not the question contains an missing data value when it should.  A question
     * becomes missing if it is currently empty and it is labeled as required.
     */
    public boolean isMissing()
    {
        return (this.getRequired() == true && this.isBlank() == true);
    } // End of method isMissing(), which indicates whether or not the question contains missing data when it should.

    /**
     * Clears the question of all data values.
     */
    public void clear()
    {
        this.setItemList(new ArrayList());
        if (this.includeNullFlavor == true)
        {
            this.nullFlavorButton.clearNF();
        }
    } // End of method clear(), which clears the question of all data values.

    /**
     * Indicates whether or not the contents of question has changed since last save/refresh operation
     * was performed.
     */
    public boolean hasChanged()
    {
        boolean mResult = false;
        if (this.getQuestionData() !=  null && this.itemList !=  null)
        {
            IBF_UtilProperties mResponse =  this.getQuestionData().getResponse();
            if (this.tableStoreApproach == IBF_QuestionTable.TABLE_STORE_APPROACH_LIST)
            {
                // In list mode the stored response keeps one "itemN" key per row, plus a
                // "nullFlavor" key when the Null Flavor control is included, so differing item
                // counts already mean a change.
                if (mResponse.size() - (mResponse.containsKey("nullFlavor") ? 1 : 0) == this.itemList.size())
                {
                    int i = 0;
                    while (i < this.itemList.size())
                    {
                        // Stored keys are one-based ("item1", "item2", ...) while the item list is
                        // zero-based, so row i compares to key i + 1.
                        String mPrevResponse = mResponse.getText("item"+String.valueOf(i + 1));
                        String mCurrentResponse = (String)this.itemList.get(i);
                        if (mPrevResponse.equals(mCurrentResponse) ==  false)
                        {
                            mResult = true;
                            break;
                        }
                        i = i + 1;
                    }
                }
                else
                {
                    mResult = true;
                }
            }
            else if (this.tableStoreApproach == IBF_QuestionTable.TABLE_STORE_APPROACH_TEXT)
            {
                String mPrevResponse = mResponse.getText("value");
                // In text mode the comparison is against the whole "|"-joined string, so
                // reordering rows counts as a change just as editing does.
                mResult = (mPrevResponse.equals(this.buildDelimitedValueList()) ==  false);
            }
            // The Null Flavor is compared only when the rows are unchanged, since any row
            // difference already makes the result true.
            if (mResult ==  false && this.includeNullFlavor == true)
            {
                String mNullFlavor = mResponse.getText("nullFlavor");
                mResult = (this.getNullFlavor().equals(mNullFlavor)  ==  false);
            }
        }
        return mResult;
    } // End of method hasChanged(), which indicates whether or not the contents of question has changed
      // since last save/refresh operation was performed.

    /**
     * Store the contents of the question response data values into the question data values
     * associated with this question, and store a copy into change log
     */
    public void save()
    {
        // Nothing is written, and no change-log copy is taken, unless the on-screen rows or Null
        // Flavor differ from the stored response.
        if (this.hasChanged() ==  true)
        {
            // Get the response map property list ready for insertion.
            IBF_UtilProperties mResponse = this.getQuestionData().getResponse();
            // Save a copy to the log data file.
            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            if (mChangeLogManager.getChangeTrackingStatus() == true)
            {
                // The change-log snapshot is taken before loadResponseProperties overwrites the
                // response, so the log receives the previous values.
                this.getQuestionData().saveListToChangeLog();
            }
            // Store the contents of the instance attributes into the mResponse Properties list.
            this.loadResponseProperties(mResponse);
        }
    } // End of method save(), which stores the contents of the question response data values into the
      // question data values associated with this question, and store a copy into change log

    /**
     * Refresh the values for this question if there has been a change.
     */
    public void refresh()
    {
        if (this.hasChanged() == true)
        {
            // Retrieve the "response values" property list object from the data rule.
            IBF_UtilProperties mResponse = this.getQuestionData().getResponse();
            // Transfer the attribute values from the response property list object into the panel.
            this.setResponse(mResponse);
        }
    } // End of method refresh(), which is used to refresh the GUI field values for the question.

    /**
     * Sets the enabling status of the question.  A question is "enabled" when the response to a
     * pervious question allows it to be used and entered.
     */
    public void setEnabled(boolean aEnableStatus)
    {
        // The question can only be enabled if the required override is not currently set.
        this.enable = aEnableStatus && this.questionTextPanel.getRequiredOverride() ==  false;
        this.setStatusOfRelatedComponents();
    } // End of method setEnabled(), which sets the enabling status of the question.

    /**
     * Returns true if the question is currently enabled.
     */
    public boolean getEnabled()
    {
        return this.enable;
    }

    /**
     * Sets the Required status of the question.
     */
    public void setRequired(boolean aRequiredStatus)
    {
        this.questionTextPanel.setRequired(aRequiredStatus);
    }

    /**
     * Returns the current Required status of the question.
     */
    public boolean getRequired()
    {
        return this.questionTextPanel.getRequired();
    }

    /**
     * Sets the current Citation status of the question.
     */
    public void setCitation(boolean aCitationStatus)
    {
        this.questionTextPanel.setCitation(aCitationStatus);
    }

    /**
     * Returns the current Citation status of the question.
     */
    public boolean getCitation()
    {
        return this.questionTextPanel.getCitation();
    }

    /**
     * Sets the NullFlavor value for question on the component instance itself.
     */
    public void setNullFlavor(String aValue)
    {
        // Validate the new value against the current Filter list of the Null Flavor button.
        // If the value is not in the allowed filter list, set the value to empty String
        // in order to clear the control.
        if (this.getQuestionData().validateNullFlavorValue(aValue, this.nullFlavorButton.getListFilterNF()) == false)
        {
            aValue = "";
        }
        this.nullFlavorButton.setValueNF(aValue);
        this.setStatusOfRelatedComponents();
        this.processRule();
    }

    /**
     * Returns the NullFlavor value for question from the component instance itself.
     */
    public String getNullFlavor()
    {
        if (this.includeNullFlavor == true)
        {
            return this.nullFlavorButton.getValueNF();
        }
        else
        {
            return "";
        }
    }

    // Standard methods from implementing the IBF_QuestionDataEntryInterface. **********************

    /**
     * Returns a "response values" property list object containing the current data values specific
     * to this question.
     */
    public IBF_UtilProperties getResponse()
    {
        IBF_UtilProperties mResponse = new  IBF_UtilProperties();
        this.loadResponseProperties(mResponse);
        return mResponse;
    }

    /**
     * Returns the "response value" (if any) of the table instance by itself (without the NullFlavor or
     * Comment System values).  For Table panels, the value will be returned as an blank String.
     */
    public String getResponseValue()
    {
        return "";
    }

    /**
     * Retrieves the Null Flavor value (if any) from the table instance.
     */
    public String getResponseNullFlavor()
    {
        return this.getNullFlavor();
    }

   /**
     * Transfers data values from a property list object into this question.
     */
    public void setResponse(IBF_UtilProperties aResponse)
    {
        // Load the table contents from the supplied property list.
        ArrayList mItemList = new ArrayList();
        if (this.tableStoreApproach == IBF_QuestionTable.TABLE_STORE_APPROACH_LIST)
        {
            // The loop bound is the total property count, which includes a "nullFlavor" key when
            // present; missing "itemN" keys yield empty text and are skipped, so extra iterations
            // add nothing.
            for (int i = 0; i < aResponse.size(); i++)
            {
                String mValue = aResponse.getText("item"+String.valueOf(i + 1));
                // Empty values are dropped here, so a stored blank row never reappears in the
                // table.
                if (mValue.length() > 0)
                {
                    mItemList.add(mValue);
                }
            }
        }
        else if (this.tableStoreApproach == IBF_QuestionTable.TABLE_STORE_APPROACH_TEXT)
        {
            String mResponse = aResponse.getText("value");
            // StringTokenizer skips empty tokens, so "a||b" loads as two rows; items that
            // themselves contain "|" would split into several rows on reload.
            StringTokenizer mTokenizer = new StringTokenizer(mResponse, "|");
            while(mTokenizer.hasMoreTokens() == true)
            {
                String mValue = mTokenizer.nextToken();
                if (mValue.length() > 0)
                {
                    mItemList.add(mValue);
                }
            }
        }
        // The rows are loaded before the Null Flavor is set; setNullFlavor then clears them again
        // if a Null Flavor value is present.
        this.setItemList(mItemList);

        // Store the NullFlavor value in the corresponding control instance.
        if (this.includeNullFlavor == true)
        {
            String mValue = "";
            mValue = aResponse.getText("nullFlavor");
            // setNullFlavor also runs the question rule, so loading a response can trigger rule
            // processing.
            this.setNullFlavor(mValue);
        }
    }

   /**
     * Transfers data values from a String value into this question.
     */
    public void setResponseValue(String aResponse)
    {
        // Do nothing for the Table question type.  Uses the setResponse method instead.
    }

    /**
     * Sets the indicated question property value.
     * Intended to be used to adjust question property settings after the questionnaire itself has
     * been created.
     *
     * @param aPropertyNameChange The name of the question property to be changed.
     * @param aPropertyValueChange The new value for the question property indicated.
     */
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange)
    {
        // Process the property code value (if it matches).
        if (aPropertyNameChange.equalsIgnoreCase("questionText"))
        {
            // -----------------------------------------------------------------------------
            // A) Question text prompt.
            // -----------------------------------------------------------------------------
            this.questionTextPanel.setQuestionText(aPropertyValueChange);
        }
        else if (aPropertyNameChange.equalsIgnoreCase("optionList"))
        {
            // -----------------------------------------------------------------------------
            // B) Option set group key and set code.
            // -----------------------------------------------------------------------------
            if (aPropertyValueChange.length() > 0)
            {
                // The value takes the form "groupKey|setCode", for example "12|ABC" gives group 12
                // and set code "ABC".
                int mGroupKey =
                IBF_UtilStr.StringToInt(IBF_UtilStr.getLeftOf(aPropertyValueChange, "|"));
                String mSetCode = IBF_UtilStr.getRightOf(aPropertyValueChange, "|");
                this.setOptionList(mGroupKey, mSetCode);
            }
            else
            {
                // An empty property value resets to group key -1 and an empty set code; that
                // combination takes the global Options branch.
                this.setOptionList(-1, "");
            }
        }
        else if (aPropertyNameChange.equalsIgnoreCase("maxResponseLength"))

        {
            // -----------------------------------------------------------------------------
            // C) Response entry length maximum.
            // -----------------------------------------------------------------------------
            this.maxResponseLength =
            IBF_UtilStr.StringToInt(aPropertyValueChange);
        }
        else if (aPropertyNameChange.equalsIgnoreCase("minResponseLength"))
        {
            // -----------------------------------------------------------------------------
            // D) Response entry length minimum.
            // -----------------------------------------------------------------------------
            this.minResponseLength =
            IBF_UtilStr.StringToInt(aPropertyValueChange);
        }
        else if (aPropertyNameChange.equalsIgnoreCase("responseValidEntryCheck"))
        {
            // -----------------------------------------------------------------------------
            // E) Response entry valid entry check.
            // -----------------------------------------------------------------------------
            this.validEntryCheck =
            IBF_UtilStr.StringToInt(aPropertyValueChange);
        }
        else if (aPropertyNameChange.equalsIgnoreCase("responseCaseConversion"))
        {
            // -----------------------------------------------------------------------------
            // F) Response entry case conversion.
            // -----------------------------------------------------------------------------
            this.caseConversion =
            IBF_UtilStr.StringToInt(aPropertyValueChange);
        }
        else if (aPropertyNameChange.equalsIgnoreCase("illegalCharList"))
        {
            // -----------------------------------------------------------------------------
            // G) Response entry illegal character list.
            // -----------------------------------------------------------------------------
            this.illegalCharList = aPropertyValueChange;
        }
        else if (aPropertyNameChange.equalsIgnoreCase("illegalCharListMessage"))
        {
            // -----------------------------------------------------------------------------
            // H) Response entry illegal character message text to display.
            // -----------------------------------------------------------------------------
            this.illegalCharListMessage = aPropertyValueChange;
        }
        else if (aPropertyNameChange.equalsIgnoreCase("validRegExp"))
        {
            // -----------------------------------------------------------------------------
            // J) Response entry valid Regular Expression rule to apply to the question.
            // -----------------------------------------------------------------------------
            this.validRegularExpression = aPropertyValueChange;
        }
        else if (aPropertyNameChange.equalsIgnoreCase("invalidApproach"))
        {
            // -----------------------------------------------------------------------------
            // K) Invalid Regular Expression approach for the question.
            // -----------------------------------------------------------------------------
            this.invalidRegularExpressionApproach = IBF_UtilStr.StringToInt(aPropertyValueChange);
        }
        else if (aPropertyNameChange.equalsIgnoreCase("invalidRegExpMessage"))
        {
            // -----------------------------------------------------------------------------
            // L) Message to be displayed when a really invalid Regular Expression is detected.
            // -----------------------------------------------------------------------------
            this.invalidRegularExpressionMessage = aPropertyValueChange;
        }
        else if (aPropertyNameChange.equalsIgnoreCase("responseRequired"))
        {
            // -----------------------------------------------------------------------------
            // M) Response required status.
            // -----------------------------------------------------------------------------
            this.setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus"))
        {
            // -----------------------------------------------------------------------------
            // N) Question enabled status.
            // -----------------------------------------------------------------------------
            this.setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
            // A disabled question is also made not required, so it cannot be reported as missing
            // while the operator cannot enter data.
            if (this.getEnabled() == false)
            {
                // Disabled questions should not be marked as required.
                this.setRequired(false);
            }
        }
        else if (aPropertyNameChange.equalsIgnoreCase("hintInclude"))
        {
            // -----------------------------------------------------------------------------
            // O) Question hint inclusion status.
            // -----------------------------------------------------------------------------
            this.questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("hintText"))
        {
            // -----------------------------------------------------------------------------
            // P) Question hint text contents.
            // -----------------------------------------------------------------------------
            this.questionTextPanel.setHintText(aPropertyValueChange);
        }
        else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize"))
        {
            // -----------------------------------------------------------------------------
            // Q) Hint dialog size value.
            // -----------------------------------------------------------------------------
            this.questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle"))
        {
            // -----------------------------------------------------------------------------
            // R) Hint dialog text style value.
            // -----------------------------------------------------------------------------
            this.questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("nullFlavorStatus"))
        {
            // -----------------------------------------------------------------------------
            // S) NullFlavor control inclusion status.
            // -----------------------------------------------------------------------------
            this.setIncludeNullFlavor(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("nullFlavorFilter"))
        {
            // -----------------------------------------------------------------------------
            // T) NullFlavor control allowable filter list.
            // -----------------------------------------------------------------------------
            if (this.nullFlavorButton != null)
            {
                this.nullFlavorButton.setListFilterNF(aPropertyValueChange);
            }
        }
        else if (aPropertyNameChange.equalsIgnoreCase("colorForeground"))
        {
            // -----------------------------------------------------------------------------
            // U) QuestionText panel color  ---- foreground.
            // -----------------------------------------------------------------------------
            this.questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart"))
        {
            // -----------------------------------------------------------------------------
            // V) QuestionText panel color ---- start background.
            // -----------------------------------------------------------------------------
            this.questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd"))
        {
            // -----------------------------------------------------------------------------
            // W) QuestionText panel color  ---- end background.
            // -----------------------------------------------------------------------------
            this.questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
    }

  // Private methods. *****************************************************************************

    /**
     *  Stores the contents of the panel's attributes into the response property list representing
     *  the current response for this question.
     *
     *  @param aResponse  An Properties list object containing the question response values for
     *  this question.
     */
    private void loadResponseProperties(IBF_UtilProperties aResponse)
    {
        // Clear all existing Properties.
        aResponse.clear();

        // Store the contents of the table into the property list.
        if (this.itemList != null)
        {
            if (this.tableStoreApproach ==  IBF_QuestionTable.TABLE_STORE_APPROACH_LIST)
            {
                for (int i = 0; i < this.itemList.size(); i++)
                {
                    // Keys are written one-based to match what setResponse and hasChanged read
                    // back.
                    aResponse.setText("item"+String.valueOf(i + 1), (String)this.itemList.get(i));
                }
            }
            else if (this.tableStoreApproach ==  IBF_QuestionTable.TABLE_STORE_APPROACH_TEXT)
            {
                // Example: rows "A", "B", "C" are stored as the single value "A|B|C".
                aResponse.setText("value", this.buildDelimitedValueList());
            }
        }

        // Store Null Flavor values into the property list (if any).
        if (this.includeNullFlavor == true)
        {
            // The "nullFlavor" key is written only when the Null Flavor control is part of the
            // question; otherwise no key is written.
            aResponse.setText("nullFlavor", this.getNullFlavor());
        }

    } // End of the method loadResponseProperties(), which populates the property list with the new values.

/**
 *  Builds a delimited text value of the contents of the table.  The returned value will
 *  be an empty String  of no items are currently present.
 */
    private String buildDelimitedValueList()
    {
        String mResult = "";
        if (this.itemList != null)
        {
            for (int i = 0; i < this.itemList.size(); i++)
            {
                String mItemValue = (String)this.itemList.get(i);
                // addText joins with "|" between items, giving an empty string for no rows and no
                // leading delimiter for the first item.
                mResult = IBF_UtilStr.addText(mResult, mItemValue, "|");
            }
        }
        return mResult;
    }

    /**
     * Sets the status of related components, based on the current response value.
     */
    private void setStatusOfRelatedComponents()
    {
        if (this.getEnabled() == true)
        {
            // A non-empty Null Flavor wins over table data: the item list is emptied and every
            // editing control is disabled, leaving only the Null Flavor button active so the
            // operator can clear it again.
            if (this.includeNullFlavor == true && this.nullFlavorButton.getValueNF().length() > 0)
            {
                // If the question is an Unknown status, disable all table components and clear them.
                this.itemList.clear();
                this.newButton.setEnabled(false);
                this.deleteButton.setEnabled(false);
                this.moveUpButton.setEnabled(false);
                this.moveDownButton.setEnabled(false);
                this.nullFlavorButton.setEnabled(true);
                this.tableList.setEnabled(false);
                this.tableModelList.fireTableDataChanged();
                if (this.editButton.isVisible() == true)
                {
                    this.editButton.setEnabled(false);
                }
            }
            else
            {
                // Enable the components based upon what actions are allowed and items available.
                boolean mItemsExists = (this.itemList.size() > 0);  // Items are in the list.
                this.tableList.setEnabled(mItemsExists);
                // When maxRowCount is zero or negative there is no maximum, matching
                // updateRowCountStatus, so the New button stays enabled.
                this.newButton.setEnabled(this.maxRowCount <= 0 || this.itemList.size() < this.maxRowCount);  // Items less than max rows.
                this.deleteButton.setEnabled(mItemsExists);
                if (this.editButton.isVisible() == true)
                {
                    this.editButton.setEnabled(mItemsExists);
                }
                if (this.includeNullFlavor == true)
                {
                    this.nullFlavorButton.setEnabled(true);
                }
                this.setStatusOfReorderComponents();
            }
        }
        else
        {
            // If the panel is disabled, disable all related components.
            this.itemList.clear();
            this.newButton.setEnabled(false);
            this.deleteButton.setEnabled(false);
            this.moveUpButton.setEnabled(false);
            this.moveDownButton.setEnabled(false);
            this.tableList.setEnabled(false);
            this.tableModelList.fireTableDataChanged();
            if (this.includeNullFlavor == true)
            {
                this.nullFlavorButton.setEnabled(false);
            }
            if (this.editButton.isVisible() ==  true)
            {
                this.editButton.setEnabled(false);
            }
        }
    }

    /**
     * Sets the status of the re-order components, based on the current selection
     * position of the table.
     */
    private void setStatusOfReorderComponents()
    {
        // Determine which buttons to enable based on the current state of the table rows.
        boolean mItemsExists = false;
        boolean mFirstRow = false;
        boolean mLastRow = false;
        mItemsExists = (this.itemList.size() > 0);
        if (mItemsExists == true)
        {
            // Selection index is read from the view, so this must run after fireTableDataChanged
            // or selection changes for the positions to match the item list.
            int mCurrentRowPosition = this.tableList.getSelectedRow();
            mFirstRow = (mCurrentRowPosition ==  0);
            mLastRow = (mCurrentRowPosition ==  this.tableList.getRowCount() - 1);
        }
        // Move Up needs a selected row other than the first; with no selection getSelectedRow
        // returns -1, which is neither first nor last, so both move buttons stay enabled while
        // nothing is selected.
        this.moveUpButton.setEnabled(mItemsExists  &&  mFirstRow == false && this.enable ==  true);
        this.moveDownButton.setEnabled(mItemsExists  &&  mLastRow == false && this.enable ==  true);
    }

    /**
     * Updates the text status message about the number of rows in the table.
     */
    private void updateRowCountStatus()
    {
        // Indicate the current count of items in the table.
        String mText;
        int mItemCount = this.itemList.size();
        // Example: 3 rows with a maximum of 10 reads "3 of 10 items in the list"; with no maximum,
        // 1 row reads "1 item in the list".
        if (this.maxRowCount > 0)
        {
            mText = mItemCount + " of " + this.maxRowCount + " items";
        }
        else
        {
            mText = mItemCount + " item";
            if (mItemCount !=  1)
            {
                mText = mText + "s";
            }
        }
        mText = mText + " in the list";
        if (this.getRequired() == true)
        {
            mText = mText  +  " (" + this.minRowCount + " required)";
        }
        this.statusLabel.setText(mText);
    }

    /**
     * Initializes the control instance values for this table.
     */
    private void initControls()
    {
        // Initialize the flags and properties.
        this.formatType = IBF_QuestionTable.ENTRY_FORMAT_FREEFORM;
        this.optionGroupKey = -1;
        this.optionSetCode = "";
        this.itemDescriptor = "item";
        this.textMask = "";
        this.minResponseLength = 0;
        // Defaults: free-form entry, list storage, up to 30 characters per row, 5 visible rows,
        // and at most 10 rows.
        this.maxResponseLength = 30;
        this.validEntryCheck = 0;
        this.caseConversion = 0;
        this.tableStoreApproach = IBF_QuestionTable.TABLE_STORE_APPROACH_LIST;
        this.questionResponseVariableName = "";
        this.illegalCharList = "";
        this.illegalCharListMessage = "";
        this.validRegularExpression = "";
        this.invalidRegularExpressionApproach = 0;
        this.invalidRegularExpressionMessage = "";
        this.displayDeleteWarning = true;
        this.displayedRowCount = 5;
        this.minRowCount = 0;
        this.maxRowCount = 10;

        // Retrieve the GUI properties list.
        IBF_Util.getGUIProperties();

        // Build the table scroll pane.
        this.scrollPane = new JScrollPane();
        // The vertical scrollbar is always shown, so its width is fixed when sizeColumns subtracts
        // it from the column width.
        this.scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        this.scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        // Create the table model for the table.
        // Note: The ListTableModel.fireTableDataChanged() methods should be invoked for each
        // table after any control modifications are made.
        this.tableModelList = new ListTableModel();
        this.tableList = new IBF_Table();
        this.tableList.setModel(this.tableModelList);
        this.tableModelList.sizeColumns(this.tableList);
        this.setComponentScrollFocus(this.tableList);
        this.tableList.addMouseListener(new TableMouseListener());
        this.tableList.addKeyListener(new TableKeyListener());

        // Add a selection listener for processing.
        ListSelectionModel mSelectionModel = this.tableList.getSelectionModel();
        mSelectionModel.addListSelectionListener(new QuestionListSelectionListener());

        // Resize the table column whenever the question panel is resized.
        this.addComponentListener(new QuestionListener());

        // Build the button instances for editing the table contents.
        this.newButton = new IBF_Button(new NewAction());
        // Tooltips use the default descriptor "item" and are not updated when setItemDescriptor
        // changes it later.
        this.newButton.setToolTipText("Add " + this.itemDescriptor);
        this.setComponentScrollFocus(this.newButton);

        this.editButton = new IBF_Button(new EditAction());
        this.editButton.setToolTipText("Edit Selected " + this.itemDescriptor);
        this.setComponentScrollFocus(this.editButton);

        this.deleteButton = new IBF_Button(new DeleteAction());
        this.deleteButton.setToolTipText("Delete Selected " + this.itemDescriptor);
        this.setComponentScrollFocus(this.deleteButton);

        this.moveUpButton = new IBF_Button(new MoveUpAction());
        this.moveUpButton.setToolTipText("Move " + this.itemDescriptor + " Up");
        this.setComponentScrollFocus(this.moveUpButton);
        this.moveDownButton = new IBF_Button(new MoveDownAction());
        this.moveDownButton.setToolTipText("Move " + this.itemDescriptor + " Down");
        this.setComponentScrollFocus(this.moveDownButton);

        // Build the status label component.
        this.statusLabel = new IBF_Label(" ");
    }

    /**
     * Display the Table Text Dialog window that prompts the user to enter a new text value for
     * the user table.
     */
    private boolean displayFreeFormTextDialog()
    {
        boolean mResult = false;

        // Retrieve a reference to the parent application frame.
        IBF_GUI mGUI = IBF_GUI.getInstance();
        IBF_Main mAppFrame = mGUI.getAppWindow();

        // Build a DialogTextInput Dialog in order to prompt for a new value.
        // Display the dialog to prompt for the new value.
        // If the OK button was pressed and the text is not empty, add the text to the list.
        String mDialogTitle = "Add " + this.itemDescriptor + " Dialog";
        String mQuestionText = this.itemDescriptor;
        // Entry type 1 selects masked entry; in that case the length limits and symbols dialog are
        // not passed, since the mask governs the input.
        int DataEntryType = IBF_DialogTextInput.DATA_ENTRY_TYPE_FIELD;  // Free-form data value entry unless a text mask is enabled.
        if (this.enableTextMask == true)
        {
            DataEntryType = IBF_DialogTextInput.DATA_ENTRY_TYPE_MASK;
        }
        IBF_DialogTextInput mDialog = new IBF_DialogTextInput(mAppFrame,
                                                                          IBF_DialogTextInput.DIALOG_NEW,
                                                                          mDialogTitle,
                                                                          mQuestionText,
                                                                          DataEntryType);
        if (this.enableTextMask == true)
        {
            // Transfer the dialog mask to the dialog GUI.
            mDialog.setTextMask(this.textMask);
        }
        else
        {
            mDialog.setMinResponseLength(this.minResponseLength);
            mDialog.setMaxResponseLength(this.maxResponseLength);
            mDialog.setEnableSymbolsDialog(this.enableSymbolsDialog);
        }
        mDialog.setValidEntryCheck(this.validEntryCheck);
        mDialog.setCaseConversion(this.caseConversion);
        mDialog.setIllegalCharList(this.illegalCharList);
        mDialog.setIllegalCharListMessage(this.illegalCharListMessage);
        mDialog.setValidRegularExpression(this.validRegularExpression);
        mDialog.setInvalidRegularExpressionApproach(this.invalidRegularExpressionApproach);
        mDialog.setInvalidRegularExpressionMessage(this.invalidRegularExpressionMessage);
        // The dialog rejects duplicates and empty text against the current item list, so free-form
        // rows stay unique and non-empty.
        mDialog.setCanBeDuplicate(false);
        mDialog.setCanBeEmpty(false);
        mDialog.setReferenceList(this.itemList);
        mDialog.showAppDialog();
        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK") == true)
        {
            String mNewValue = mDialog.getText();
            if (mNewValue.length() > 0)
            {
                mResult = true;
                this.itemList.add(mNewValue);
                IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
                if (mChangeLogManager.getChangeTrackingStatus() == true)
                {
                    String mChangeText = mNewValue;
                    if (this.enableTextMask == true)
                    {
                        // Masked values are logged in their display form, with '*' as the mask
                        // placeholder.
                        mChangeText = IBF_UtilStrFormat.formatMaskForDisplay(mNewValue, this.textMask, '*');
                    }
                    this.getQuestionData().addToChangeLogList(IBF_ChangeLogManager.ACTION_TYPE_ADD, IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_USER,"", mChangeText);
                }
            }
        }
        mDialog.dispose();

        return mResult;
    }

    /**
     * Performs the process of adding new item(s) to the table.
     */
    private void doNew()
    {
        boolean mAddValue = false;
        if (this.formatType == IBF_QuestionTable.ENTRY_FORMAT_OPTIONLIST)
        {
            mAddValue = this.displayOptionListDialog();
        }
        else if (this.formatType == IBF_QuestionTable.ENTRY_FORMAT_QUESTION_RESPONSE)
        {
            mAddValue = this.displayQuestionResponseDialog();
        }
        else
        {
            mAddValue = this.displayFreeFormTextDialog();
        }
        if (mAddValue ==  true)
        {
            // If a new item was added, then update the viewing table display and select it.
            int mNewRowPosition = this.itemList.size() - 1;
            this.tableModelList.fireTableDataChanged();
            this.tableList.setRowSelectionInterval(mNewRowPosition,mNewRowPosition);
            Rectangle rect = this.tableList.getCellRect(mNewRowPosition, 0, true);
            this.tableList.scrollRectToVisible(rect);
            this.setStatusOfRelatedComponents();
            this.updateRowCountStatus();
            this.processRule();
        }
    }

    /**
     * Displays the Edit Text Dialog window, which allows the user to edit an existing value.
     */
    private void doEdit()
    {
        // With no row selected there is nothing to edit.
        if (this.tableList.getSelectedRow() < 0)
        {
            return;
        }
        // Retrieve a reference to the parent application frame.
        IBF_GUI mGUI = IBF_GUI.getInstance();
        IBF_Main mAppFrame = mGUI.getAppWindow();

        // Build a DialogTextInput Dialog in order to prompt for a new value.
        // Display the dialog to prompt for the new value.
        // If the OK button was pressed, replace the text in the list.
        String mDialogTitle = "Edit " + this.itemDescriptor + " Dialog";
        String mQuestionText = this.itemDescriptor;
        int DataEntryType = IBF_DialogTextInput.DATA_ENTRY_TYPE_FIELD;  // Free-form data value entry unless a text mask is enabled.
        if (this.enableTextMask == true)
        {
            DataEntryType = IBF_DialogTextInput.DATA_ENTRY_TYPE_MASK;
        }
        IBF_DialogTextInput mDialog = new IBF_DialogTextInput(mAppFrame,
                                                              IBF_DialogTextInput.DIALOG_EDIT,
                                                              mDialogTitle,
                                                              mQuestionText,
                                                              DataEntryType);
        if (this.enableTextMask == true)
        {
            // Transfer the dialog mask to the dialog GUI.
            mDialog.setTextMask(this.textMask);
        }
        else
        {
            mDialog.setMinResponseLength(this.minResponseLength);
            mDialog.setMaxResponseLength(this.maxResponseLength);
            mDialog.setEnableSymbolsDialog(this.enableSymbolsDialog);
        }
        mDialog.setValidEntryCheck(this.validEntryCheck);
        mDialog.setCaseConversion(this.caseConversion);
        mDialog.setIllegalCharList(this.illegalCharList);
        mDialog.setIllegalCharListMessage(this.illegalCharListMessage);
        mDialog.setValidRegularExpression(this.validRegularExpression);
        mDialog.setInvalidRegularExpressionApproach(this.invalidRegularExpressionApproach);
        mDialog.setInvalidRegularExpressionMessage(this.invalidRegularExpressionMessage);
        mDialog.setCanBeDuplicate(false);
        mDialog.setCanBeEmpty(false);
        // The reference list still contains the row being edited, so duplicate checking sees the
        // old value.
        mDialog.setReferenceList(this.itemList);

        // Retrieve the existing value and set it into the dialog GUI.
        int mItemIndex = this.tableList.getSelectedRow();
        String mOldText = (String)this.itemList.get(mItemIndex);
        mDialog.setText(mOldText);

        // Display the Dialog.
        mDialog.showAppDialog();
        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK") ==  true)
        {
            // Update the item value, without changing the position within the list.
            this.itemList.set(mItemIndex, mDialog.getText());
            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            if (mChangeLogManager.getChangeTrackingStatus() ==  true)
            {
                String mChangeText = mDialog.getText();
                if (this.enableTextMask == true)
                {
                    mOldText = IBF_UtilStrFormat.formatMaskForDisplay(mOldText, this.textMask, '*');
                    mChangeText = IBF_UtilStrFormat.formatMaskForDisplay(mChangeText, this.textMask, '*');
                }
                this.getQuestionData().addToChangeLogList(IBF_ChangeLogManager.ACTION_TYPE_UPDATE, IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_USER,
                mOldText, mChangeText);
            }

            // Reflect the change in the table display.
            this.tableModelList.fireTableRowsUpdated(mItemIndex, mItemIndex);
            this.tableList.setRowSelectionInterval(mItemIndex, mItemIndex);
            Rectangle rect = this.tableList.getCellRect(mItemIndex, 0, true);
            this.tableList.scrollRectToVisible(rect);
        }
        mDialog.dispose();
    }

    /**
     * Deletes the currently selected item from the table.
     */
    private void doDelete()
    {
        // Obtain a text value of the item to be deleted.
        int mItemIndex = this.tableList.getSelectedRow();
        if (mItemIndex < 0)
        {
            return;
        }
        String mValue = (String)this.itemList.get(mItemIndex);
        String mText = mValue;
        if (this.formatType == IBF_QuestionTable.ENTRY_FORMAT_OPTIONLIST)
        {
            // Locate the option item for retrieving the text value.
            IBF_OptionItem mItem =  this.optionSet.getItemByCode(mValue);
            if (mItem != null)
            {
                mText = mItem.getText();
            }
        }
        else if (this.enableTextMask == true)
        {
            // Apply the text mask for the display value.
            mText = IBF_UtilStrFormat.formatMaskForDisplay(mValue, this.textMask, '*');
        }

        // If the delete warning is enabled, display a warning before deleting.
        // Otherwise, proceed with processing the deleting immediately.
        boolean mProcessDelete = true;
        if (this.displayDeleteWarning == true)
        {
            // Display a dialog to see if it is ok to proceed with the delete action.
            String mDeleteMessage = "Delete " + this.itemDescriptor + " '" + mText + "' .\n\nDo you want to continue?\n";

            // Retrieve a reference to the parent application frame (if any).
            IBF_GUI mGUI = IBF_GUI.getInstance();
            IBF_Main mAppFrame = mGUI.getAppWindow();
            IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame,
            IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
            mDialog.showAppDialog();
            // Any action other than "ActionYes", including closing the dialog, cancels the delete.
            mProcessDelete = mDialog.getLastAction().equalsIgnoreCase("ActionYes");
            mDialog.dispose();
        }

        // Perform the delete if the delete warning is turned off
        // or it is turned on and the YES button was pressed for the dialog.
        if (mProcessDelete ==  true)
        {
            // Delete the highlighted item.
            int mNewRowPosition;
            // When the last row is deleted, the selection moves to the row before it; otherwise
            // the next row slides into the same index and stays selected.
            if (mItemIndex == this.itemList.size() - 1)
            {
                mNewRowPosition = mItemIndex - 1;
            }
            else
            {
                mNewRowPosition = mItemIndex;
            }
            this.itemList.remove(mItemIndex);
            IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
            if (mChangeLogManager.getChangeTrackingStatus() ==  true)
            {
                this.getQuestionData().addToChangeLogList(IBF_ChangeLogManager.ACTION_TYPE_DELETE, IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_USER, mText, "");
            }
            this.tableModelList.fireTableRowsDeleted(mItemIndex, mItemIndex);
            // After the only row is removed, mNewRowPosition would be -1, so no selection is set.
            if (this.itemList.size() > 0)
            {
                this.tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
                Rectangle rect = this.tableList.getCellRect(mNewRowPosition, 0, true);
                this.tableList.scrollRectToVisible(rect);
            }

            this.setStatusOfRelatedComponents();
            this.updateRowCountStatus();
            this.processRule();
        }
    } // End of doDelete () method.

    /**
     * Swaps the presently selected item with the one before selected position.
     */
    private void doMoveUp()
    {
        // Aquire the indexes of the table row selected and 1 position before it.
        int mCurrentRowPosition = this.tableList.getSelectedRow();

        // Perform the move up.
        this.swapRows(mCurrentRowPosition, mCurrentRowPosition - 1);

        // Refresh the table view and reselect newly moved item.
        this.tableModelList.fireTableRowsUpdated(mCurrentRowPosition - 1, mCurrentRowPosition);
        int mNewSelectedRow = mCurrentRowPosition - 1;
        this.tableList.setRowSelectionInterval(mNewSelectedRow, mNewSelectedRow);
        Rectangle rect = this.tableList.getCellRect(mNewSelectedRow, 0, true);
        this.tableList.scrollRectToVisible(rect);
    }

    /**
     * Perform the "Move Selected Down" move operation for currently selected.
     */
    private void doMoveDown()
    {
        // Aquire the indexes of the table row selected and 1 position after it.
        int mCurrentRowPosition = this.tableList.getSelectedRow();

        // Perform the move down.
        this.swapRows(mCurrentRowPosition, mCurrentRowPosition + 1);

        // Refresh the table view and reselect newly moved item.
        this.tableModelList.fireTableRowsUpdated(mCurrentRowPosition, mCurrentRowPosition + 1);
        int mNewSelectedRow = mCurrentRowPosition + 1;
        this.tableList.setRowSelectionInterval(mNewSelectedRow, mNewSelectedRow);
        Rectangle rect = this.tableList.getCellRect(mNewSelectedRow, 0, true);
        this.tableList.scrollRectToVisible(rect);
    }

    /**
     * Display the Option Dialog window that prompts the user to select one or more option values for
     * the question item to be added to the table.
     */
    private boolean displayOptionListDialog()
    {
        boolean mResult = false;

        // Retrieve a reference to the parent application frame.
        IBF_GUI mGUI = IBF_GUI.getInstance();
        IBF_Main mAppFrame = mGUI.getAppWindow();

        // Build an IBF_DialogTableList instance to promt for a new value.
        IBF_DialogTableList mDialog = new IBF_DialogTableList(mAppFrame,
                                                                   this.optionSet,
                                                                   "",
                                                                   10,
                                                                   50,
                                                                   this.itemDescriptor  + " Selection Dialog");
        mDialog.setMultiSelectStatus(true);

        // Display the Dialog, and then handle the results.
        mDialog.showAppDialog();
        if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect") ==  true)
        {
            // Add each selected value unless it is already in the list or the maximum
            // row count has been reached.
            boolean mDupsFound = false;
            boolean mExceededAllowed = false;
            ArrayList mNewOptionItems = mDialog.getSelectedOptionItems();
            for (int i = 0; i < mNewOptionItems.size(); i++)
            {
                // The check runs before each addition, so selections beyond maxRowCount are
                // skipped and reported together with duplicates.
                if (this.maxRowCount > 0 && this.itemList.size() == this.maxRowCount)
                {
                    mExceededAllowed = true;
                    break;
                }
                String mNewValue = (String)mNewOptionItems.get(i);
                // Rows already present are skipped and reported once as duplicates.
                if ((this.itemList.indexOf(mNewValue)) < 0)
                {
                    mResult = true;
                    this.itemList.add(mNewValue);
                    IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
                    if (mChangeLogManager.getChangeTrackingStatus() ==  true)
                    {
                        IBF_OptionItem mOptionItem = this.optionSet.getItemByCode(mNewValue);
                        if (mOptionItem !=  null)
                        {
                            this.getQuestionData().addToChangeLogList(IBF_ChangeLogManager.ACTION_TYPE_ADD, IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_USER,
                            "", mOptionItem.getText());
                        }
                    }
                }
                else
                {
                    mDupsFound = true;
                }
            }

            // Report any problems encountered during add operation.
            String mDetails = "";
            if (mDupsFound ==  true)
            {
                mDetails = "Some item(s) were not added because they were duplicates.";
            }
            if (mExceededAllowed ==  true)
            {
                String mExceededDetails = "Some item(s) were not added because " +
                "they would have exceeded the max number allowed.";
                mDetails = IBF_UtilStr.addText(mDetails, mExceededDetails, IBF_UtilStr.TEXT_ADD_LINE);
            }
            if (mDetails.length() > 0)
            {
                String mMessage = "Issue(s) detected while adding selected items.";
                IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
            }
        }
        mDialog.dispose();

        return mResult;
    }

    /**
     * Displays the Options Dialog window that allows the user to select one or more values that
     * have been previously entered in the questions identified by the question response variable
     * name assigned to this question.
     */
    private boolean displayQuestionResponseDialog()
    {
        boolean mResult = false;

        // Build a new Option Set that contains items for each questionnaire response from
        // previously entered data for the referenced question(s).
        IBF_OptionSet mResponseOptionSet = new IBF_OptionSet("0", "", false);
        if (this.questionResponseVariableName.length() > 0)
        {
            IBF_TreeList mTreeList = IBF_TreeList.getInstance();
            ArrayList mQuestionList = mTreeList.getTabularQuestionDataByVariableName(this.questionResponseVariableName);
            if (mQuestionList !=  null && mQuestionList.size() > 0)
            {
                for (int i = 0; i < mQuestionList.size(); i++)
                {
                    IBF_QuestionData mQuestionData = (IBF_QuestionData)mQuestionList.get(i);
                    if (mQuestionData !=  null)
                    {
                        // Extract the response value from the question response into a new option item.
                        IBF_UtilProperties mResponse = mQuestionData.getResponse();
                        // Only a non-empty "value" from each referenced question becomes a choice;
                        // the option text equals the stored value.
                        if (mResponse.getText("value").length() > 0)
                        {
                            String mValue = mResponse.getText("value");
                            if (mValue.length() > 0)
                            {
                                IBF_OptionItem mItem = new IBF_OptionItem(mValue, mValue);
                                mResponseOptionSet.add(mItem);
                            }
                        }
                    }
                }
            }
        }

        // Display an Option List Dialog for the operator to make a selection(s) from if there
        // are items in the list.  Otherwise, display a simple message about the list being empty.
        if (mResponseOptionSet.getCount() > 0)
        {
            // Retrieve a reference to the parent application frame.
            IBF_GUI mGUI = IBF_GUI.getInstance();
            IBF_Main mAppFrame = mGUI.getAppWindow();

            // Build an IBF_DialogTableList instance to promt for a new value.
            IBF_DialogTableList mDialog = new IBF_DialogTableList(mAppFrame,
                                                                       mResponseOptionSet,
                                                                       "",
                                                                       10,
                                                                       50,
                                                                       this.itemDescriptor  + " Selection Dialog");
            mDialog.setMultiSelectStatus(true);
            mDialog.showAppDialog();
            if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect") ==  true)
            {
                // Add each selected value unless it is already in the list or the maximum
                // row count has been reached.
                boolean mDupsFound = false;
                boolean mExceededAllowed = false;
                ArrayList mNewOptionItems = mDialog.getSelectedOptionItems();
                for (int i = 0; i < mNewOptionItems.size(); i++)
                {
                    if (this.maxRowCount > 0 && this.itemList.size() == this.maxRowCount)
                    {
                        mExceededAllowed = true;
                        break;
                    }
                    String mNewValue = (String)mNewOptionItems.get(i);
                    if ((this.itemList.indexOf(mNewValue)) < 0)
                    {
                        mResult = true;
                        this.itemList.add(mNewValue);
                        IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
                        if (mChangeLogManager.getChangeTrackingStatus() ==  true)
                        {
                            this.getQuestionData().addToChangeLogList(IBF_ChangeLogManager.ACTION_TYPE_ADD, IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_USER,
                            "",  mNewValue);
                        }
                    }
                    else
                    {
                        mDupsFound = true;
                    }
                }

                // Report any problems encountered during add operation.
                String mDetails = "";
                if (mDupsFound ==  true)
                {
                    mDetails = "Some item(s) were not added because they were duplicates.";
                }
                if (mExceededAllowed ==  true)
                {
                    String mExceededDetails = "Some item(s) were not added because " +
                    "they would have exceeded the max number allowed.";
                    mDetails = IBF_UtilStr.addText(mDetails, mExceededDetails, IBF_UtilStr.TEXT_ADD_LINE);
                }
                if (mDetails.length() > 0)
                {
                    String mMessage = "Issue(s) detected while adding selected items.";
                    IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
                }
            }
            mDialog.dispose();
        }
        else
        {
            // An information message is shown and nothing is added when no referenced question has
            // a value.
            String mMessage = "This question is based on responses previously entered in another question, which currently has no values to select from.";
            IBF_UtilGUI.displayInformationMessage(mMessage, "");
        }

        return mResult;
    }


    // Private inner classes. ************************************************************

    /**
     * A table model for this table.
     */
    private class ListTableModel extends AbstractTableModel
    {
        public int getRowCount()
        {
            if (IBF_QuestionTable.this.itemList != null)
            {
                return IBF_QuestionTable.this.itemList.size();
            }
            else
            {
                return 0;
            }
        }

        public int getColumnCount()
        {
            // The table has only one column to display (the item value).
            return 1;
        }

        public String getColumnName(int aColumnIndex)
        {
            // The column had no title to display for itself.
            return "";
        }

        public void sizeColumns(JTable aTable)
        {
            // The column index is automatically set to zero as the table has only one column.
            TableColumnModel mTableColumnModel = aTable.getColumnModel();
            TableColumn mColumn = mTableColumnModel.getColumn(0);

            // Note that the adjusted scroll pane size is used, making room for the scroll bar.
            mColumn.setPreferredWidth(IBF_QuestionTable.this.scrollPane.getWidth() -
            IBF_QuestionTable.this.scrollPane.getVerticalScrollBar().getWidth());
        }

        public Object getValueAt(int aRowIndex, int aColumnIndex)
        {
            String mValue = "";
            if (IBF_QuestionTable.this.itemList != null)
            {
                // Retrieve the string value.
                mValue = (String)IBF_QuestionTable.this.itemList.get(aRowIndex);

                // Denormalize the entry to reflect the option set (if any) for a display value.
                if (IBF_QuestionTable.this.formatType == IBF_QuestionTable.ENTRY_FORMAT_OPTIONLIST)
                {
                    if (IBF_QuestionTable.this.optionSet != null)
                    {
                        // Retrieve the option item.
                        IBF_OptionItem mOptionItem = IBF_QuestionTable.this.optionSet.getItemByCode(mValue);
                        if (mOptionItem !=  null)
                        {
                            mValue = mOptionItem.getText();
                        }
                    }
                }
                else if (IBF_QuestionTable.this.enableTextMask == true)
                {
                    // Present the value with the text mask applied.
                    mValue = IBF_UtilStrFormat.formatMaskForDisplay(mValue,
                    IBF_QuestionTable.this.textMask, '*');
                }
            }
            return mValue;
        }
    } // End of the private inner class ListTableModel.


    /**
     * The listener interface for receiving list item selection events for this question panel.
     */
    private class QuestionListSelectionListener implements ListSelectionListener
    {
        public void valueChanged(ListSelectionEvent aEvent)
        {
            // Reorder buttons are updated only once the selection settles, not on every drag step.
            if (aEvent.getValueIsAdjusting() ==  false)
            {
                IBF_QuestionTable.this.setStatusOfReorderComponents();
            }
        }
    }

    /**
     * The listener interface for receiving component events for this question panel.
     */
    private class QuestionListener extends ComponentAdapter
    {
        public void componentResized(ComponentEvent evt)
        {
            // Resize the column to fill the visible scrollpane space.
            IBF_QuestionTable.this.tableModelList.sizeColumns(IBF_QuestionTable.this.tableList);
        }
    }


    /**
     *  Performs the "New" button action processing.
     */
    public class NewAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent event)
        {
            IBF_QuestionTable.this.doNew();
        }
    }

    /**
     * Performs the "Edit" button action processing.
     */
    public class EditAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent event)
        {
            IBF_QuestionTable.this.doEdit();
        }
    }

    /**
     * Performs the "Delete" button action processing.
     */
    public class DeleteAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent event)
        {
            IBF_QuestionTable.this.doDelete();
        }
    }

    /**
     * Performs the "Move Selected Up" button move operation for currently selected.
     */
    public class MoveUpAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent event)
        {
            IBF_QuestionTable.this.doMoveUp();
        }
    }

    /**
     * Performs the "Move Selected Down" button move operation for currently selected.
     */
    public class MoveDownAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent event)
        {
            IBF_QuestionTable.this.doMoveDown();
        }
    }


    /**
     * The mouse listener responsible for receiving the user double-click from within the table.
     */
    private class TableMouseListener extends MouseAdapter
    {
        public void mouseClicked(MouseEvent evt)
        {
            if (evt.getClickCount() == 2)
            {
                Point mPoint = evt.getPoint();
                int mRowIndex = IBF_QuestionTable.this.tableList.rowAtPoint(mPoint);
                // The column is not used; a double-click anywhere on a row edits that row.
                IBF_QuestionTable.this.tableList.columnAtPoint(mPoint);
                if (mRowIndex >=  0)
                {
                    // The event occurred on a row-cell of the table.
                    // Perform the edit action (if applicable).
                    if (IBF_QuestionTable.this.formatType == IBF_QuestionTable.ENTRY_FORMAT_FREEFORM)
                    {
                        // Editing uses the current selection, which the first click of the
                        // double-click has already moved to this row.
                        IBF_QuestionTable.this.doEdit();
                    }
                }
            }
        }
    }

    /**
     * The keyboard listener for processing the "Enter" key press to perform the edit operation.
     */
    private class TableKeyListener extends KeyAdapter
    {
        public void keyPressed(KeyEvent event)
        {
            int keyCode = event.getKeyCode();
            if (keyCode ==  KeyEvent.VK_ENTER &&
            IBF_QuestionTable.this.formatType == IBF_QuestionTable.ENTRY_FORMAT_FREEFORM)
            {
                IBF_QuestionTable.this.doEdit();
            }
        }
    }

    // Private utility methods. *******************************************************************

    /**
     * Swaps the position of the two elements located at the indexes, thereby changing the order
     * of the elements in the ArrayList list.
     *
     * @param aIndex1  The position of the first element in the list.
     *
     * @param aIndex2  The position of the second element in the list.
     */
    private void swapRows(int aIndex1, int aIndex2)
    {
        // Retrieve the current set of data elements present in the columns of each row referenced.
        Object mItem1Data = this.itemList.get(aIndex1);
        Object mItem2Data = this.itemList.get(aIndex2);

        // Replace the data values of each row with the other row data (effectively swapping the two rows).
        this.itemList.set(aIndex1, mItem2Data);
        // Both values are read before either is written, so the swap does not lose an element.
        this.itemList.set(aIndex2, mItem1Data);
    }

    /**
     * Process the questionnaire rule associated with this question panel.
     */
    private void processRule()
    {
        // Rules run only when rule processing is enabled; the search walks up parent containers
        // until it finds the question form.
        if (this.enableRuleProcess == true)
        {
            // Find the questionnaire form that contains this question.
            Container mContainer = this.getParent();
            while (mContainer != null)
            {
                // Process question rule in the questionnaire, if and only if not already in rule processing.
                if (mContainer instanceof IBF_QuestionForm)
                {
                    // Apply the questionnaire rule process associated with the question Table value.
                    if (this.formatType == IBF_QuestionTable.ENTRY_FORMAT_OPTIONLIST)
                    {
                        ((IBF_QuestionForm)mContainer).applyQuestionRules(this.itemList, this.optionSet.getCount(),
                        this.getQuestionData());
                    }
                    else
                    {
                        ((IBF_QuestionForm)mContainer).applyQuestionRules(this.itemList, this.maxRowCount,
                        this.getQuestionData());
                    }

                    // Only process the associated questionnaire rule if it has not already been processed
                    // by another question in the questionnaire.
                    IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
                    // The rule manager holds at most one form at a time; if another question is
                    // already processing rules, this call skips the questionnaire rule to avoid
                    // re-entry.
                    if (mRuleManager.getQuestionForm() == null)
                    {
                        mRuleManager.setQuestionForm((IBF_QuestionForm)mContainer);
                        mRuleManager.processQuestionRules(this.getQuestionData().getQuestionCode());
                        // The form is cleared after processing so that later changes can trigger
                        // rule processing again.
                        mRuleManager.setQuestionForm(null);
                    }
                    break;
                }
                mContainer = mContainer.getParent();
            }
        }
    }

} // End of class IBF_QuestionTable.
