package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_BrowserControl;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogGuidanceFilterMultiSelect;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMemo;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorHTMLPanel;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatGuidanceDocument;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The GUIDANCE question type provides the ability to capture guidance
 * document item(s) in a list format. Manipulation buttons are
 * provided for NEW, DELETE and VIEW (WEB PAGES).
 * Notepad support is included if the feature is enabled. 
 * The IBF_DialogGuidanceFilterMultiSelect is used for selecting guidance.
 * 
 * @see gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogGuidanceFilterMultiSelect
 * 
 */
public class IBF_QuestionGuidance extends IBF_Question implements IBF_QuestionDataEntryInterface {
	/** Add Guidance Tooltip */
	public static final String TOOLTIP_NEW = "Add Guidance";
	/** Delete Guidance Tooltip */
	public static final String TOOLTIP_DELETE = "Delete Guidance";
	/** View Guidance Tooltip */
	public static final String TOOLTIP_VIEW = "View Guidance";
	/** Display NotePad Tooltip */
	public static final String TOOLTIP_NOTE = "Display Notepad";

    /** The panel that holds the question text and optional hint control */
    private IBF_QuestionText questionTextPanel;
    /** The panel that holds the indent control */
    private IBF_QuestionIndent questionIndentPanel;
    /** The question group border style, default is null */
    private Border questionBorder;
    /** Include the indent control. Default is false */
    private boolean includeIndent;
    /** Enable the hint capability. Default is false */
    private boolean includeHint;
    /** Indicates the question is enabled or disabled */
    private boolean enable;
    /** Holds information about the items listed. */
    private IBF_Table tableList;
    /** Model for the table displayed */
    private ListTableModel tableModelList;
    /** List of guidance documents for this question */
    private ArrayList guidanceList;
    /** ScrollPane use to contain the list table */
    private JScrollPane tableScrollPane;
    /** Default number of rows to show in the table list */
    private int tableRowCount;
    /** Status Label: display the number of item(s) listed */
    private IBF_Label statusLabel;
    /** New: dialog to select a guidance */
    private IBF_Button newButton;
    /** Delete: allows the selected guidance item to be removed */
    private IBF_Button deleteButton;
    /** View: displays guidance document */
    private IBF_Button viewButton;
    /** Number of rows to display before scroll */
    private int displayedRowCount;
    /** Holds information about the memo field */
    private IBF_EditorHTMLPanel editorHTML;
    /** Notepad Button: Display a memo dialog window */
    private IBF_Button notePadButton;
    /** Include the memo field. Default is false */
    private boolean includeEditor;
    /** Include overflow features in the HTML Editor. Default is false */
    private boolean includeEditorDialog;
    /** Is the memo text entry required */
    private boolean textRequired;
    /**
     * Position of memo field; location within the component (LEFT, RIGHT, TOP or BOTTOM)
     * @see gov.callatec.cdrh.framework.ibf.IBF_Control
     */
    private int alignmentEditor;
    /**
     * The entry format of the memo field, DEFAULT format is plain text otherwise
     * it is HTML format
     * @see gov.callatec.cdrh.framework.ibf.IBF_Control
     */
    private int textFormat;
    /** Is at least one list item required */
    private boolean itemRequired;

    
    /** Indicates if an associate label is shown above the list of items */
    private boolean includeLabel;

    /** User provided label text, defaults to 'Details' */
    private String labelText;
    /** Parsing and validation of guidance file */
    private IBF_ValidFormatGuidanceDocument guidanceDocumentValidater;
    

    /**
     * Default constructor for the IBF_QuestionGuidance object
     */
    public IBF_QuestionGuidance() {
        this("", null, false, false, false);
    }

    /** 
     * Constructor using the question text provided.
     * @param aQuestionText The question text string
     * @param aQuestionBorder The question border style, default is null
     */
    public IBF_QuestionGuidance(String aQuestionText, Border aQuestionBorder) {
        this(aQuestionText, aQuestionBorder, false, false, false);
    }

    /**
     * Default constructor
     * @param aQuestionText The question text string
     * @param aQuestionBorder The question border style, default is null
     * @param aIncludeEditor Include the memo field. Default is false
     * @param aIncludeEditorDialog Include extended features for the memo field. Default is false
     * @param aIncludeIndent Include an indent control before the question text. Default is false
     */
    public IBF_QuestionGuidance(String aQuestionText, Border aQuestionBorder,
    		boolean aIncludeEditor, boolean aIncludeEditorDialog, boolean aIncludeIndent) {
        this.questionBorder = aQuestionBorder;
        this.includeIndent = aIncludeIndent;
        this.includeEditor = aIncludeEditor;
        this.includeEditorDialog = aIncludeEditorDialog;
        alignmentEditor = 1;
        textFormat = 0;
		textRequired = false;
		itemRequired = false;
        includeLabel = true;
        labelText = "Details";
        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
        // Both constructors build the text panel before initControls because the editor copies its
        // question text.
        setQuestionSelectedPanel(questionTextPanel);
        initControls();
        if (includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }
        setRows(6);
        setDisplayedRowCount(3);
        buildQuestionUI(questionFactory.getQuestionGuidanceUI());
    }

    /**
     * Constructor using the question data model and controlled by the question factory
     * @param aQuestionData The question data model contains the question metadata and configuration data
     */
    public IBF_QuestionGuidance(IBF_QuestionData aQuestionData) {
        setQuestionData(aQuestionData);
        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        IBF_UtilProperties mResponse = aQuestionData.getResponse();
        questionBorder = IBF_UtilGUI.getQuestionBorder();
        includeIndent = mConfig.getBoolean("indentInclude");
        includeHint = mConfig.getBoolean("hintInclude");
        includeEditor = mConfig.getBoolean("enableMemo");
        includeEditorDialog = mConfig.getBoolean("enableEditorDialog");
        alignmentEditor = mConfig.getInt("alignment");
        textFormat = mConfig.getInt("format");
        itemRequired = mConfig.getBoolean("itemRequired");
        textRequired = mConfig.getBoolean("memoRequired");
        includeLabel = mConfig.getBoolean("includeLabel");
        labelText = mConfig.getText("labelText");
        
        boolean mColorCustom = mConfig.getBoolean("colorCustom");
        String mColorForeground = mConfig.getText("colorForeground");
        String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
        // Colors are stored as nine digit "RRRGGGBBB" strings
        if (mColorCustom && mColorBackgroundStart.length() == 9 && mColorBackgroundEnd.length() == 9 && mColorForeground.length() == 9) {
                Color mForeground = new Color(
                        IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)),
                        IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)),
                        IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9)));
                Color mBackgroundStart = new Color(
                        IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)),
                        IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)),
                        IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9)));
                Color mBackgroundEnd = new Color(
                        IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)),
                        IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)),
                        IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9)));
                questionTextPanel = new IBF_QuestionText(
                        mConfig.getText("questionText"), questionBorder,
                        mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"),
                        includeHint, false, mForeground, mBackgroundStart, mBackgroundEnd);
        } else {
            questionTextPanel = new IBF_QuestionText(
                    mConfig.getText("questionText"), questionBorder,
                    mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"),
                    includeHint);
        }
        questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
        questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
        questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
        questionTextPanel.setParentQuestion(this);
        setQuestionSelectedPanel(questionTextPanel);
        // initControls must run after the question text panel exists and after the editor flags
        // are read, because it builds the editor from them.
        initControls();
        if (includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
        }
        if (includeHint) {
            questionTextPanel.setHintText(mConfig.getText("hintText"));
            questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
            questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
        }
        // Rows only affect the editor height, so this must follow initControls.
        setRows(mConfig.getInt("rowCount"));
        setDisplayedRowCount(3);
        // setEnabled runs before setResponse; since the list is still null the controls start
        // disabled, and a disabled question is cleared here before the saved response is loaded.
        setEnabled(mConfig.getBoolean("enabledStatus"));
        // Loading the response here sets the list and memo that hasChanged later compares against.
        setResponse(mResponse);
        buildQuestionUI(questionFactory.getQuestionGuidanceUI());
    }

    /**
     * Returns the question type code
     * @return the question type
     */
    public String getQuestionType() {
        return "GUIDANCE";
    }

    /**
     * Allows the question component to assume control of the question panel and
     * move the focus to the data entry field(s).
     * The component implementing this interface should return true if the data entry
     * field(s) can receive the focus
     * @return Whether the data entry field(s) can receive input control
     */
    public boolean canRequestFocus() {
        // TODO: If more then one data entry fields then return structure telling the form which fields can receive the
        // focus
        return true;
    }

    /**
     * Returns true if the data entry field(s) are currently able to receive the focus
     * @return true if able to receive the input focus, otherwise false
     */
    public boolean isCurrentlyFocusable() {
        // TODO: If more then one data entry fields then return structure telling the form which fields can receive the
        // focus
        return newButton.isEnabled();
    }

    /**
     * Sets the data entry field(s) to the inital focus state. Specifically, the configuration
     * should be set so that the component captures the focus when it it turned to the current
     * view. For example, a text entry component would return the cursor to position of first
     * keystroke.
     */
    public void setInitialFocus() {
        // Alignment 0 puts initial focus in the editor; any other alignment focuses the New
        // button.
        if (includeEditor && alignmentEditor == 0) {
            editorHTML.setInitialFocus();
        } else {
            newButton.requestFocusInWindow();
        }
    }

    /**
     * Set the type of question group border 
     * @param aQuestionBorder The question group border type
     */
    public void setQuestionBorder(Border aQuestionBorder) {
        // Each layout setter rebuilds the UI only when the value actually changes.
        if (questionBorder != aQuestionBorder) {
            questionBorder = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionGuidanceUI());
        }
    }

    /**
     * The type of question group border
     * @return The question group border type
     */
    public Border getQuestionBorder() {
        return questionBorder;
    }

    /**
     * Include the indent control before the question text
     * @param aIncludeIndent Include an indent control before the question text, default is false
     */
    public void setIncludeIndent(boolean aIncludeIndent) {
        if (includeIndent != aIncludeIndent) {
            includeIndent = aIncludeIndent;
            buildQuestionUI(questionFactory.getQuestionGuidanceUI());
        }
    }

    /**
     * Is the indent control included before the question text
     * @return Is the indent control included before the question text
     */
    public boolean getIncludeIndent() {
        return includeIndent;
    }

    /**
     * Include a hint icon at the end of the question text, the hint text is
     * displayed in a dialog window
     * @param aHintStatus Enable the hint capability. Default is false
     */
    public void setHintStatus(boolean aHintStatus) {
        questionTextPanel.setHint(aHintStatus);
    }

    /**
     * Is the hint icon included at the end of the question text
     * @return Is the hint icon included at the end of the question text
     */
    public boolean getHintStatus() {
        return questionTextPanel.getHint();
    }

    /**
     * The question hint text
     * @param aHintText The question hint text
     */
    public void setHintText(String aHintText) {
        questionTextPanel.setHintText(aHintText);
    }

    /**
     * The question hint text
     * @return aHintText  The question hint text
     */
    public String getHintText() {
        return questionTextPanel.getHintText();
    }

    /**
     * The question hint text style
     * @param aHintTextStyle The question hint text style
     */
    public void setHintTextStyle(int aHintTextStyle) {
        questionTextPanel.setHintTextStyle(aHintTextStyle);
    }

    /**
     * Is the question hint text style
     * @return The question hint text style
     */
    public int getHintTextStyle() {
        return questionTextPanel.getHintTextStyle();
    }

    /**
     * The question hint dialog size
     * @param aHintDialogSize The question hint dialog size
     */
    public void setHintDialogSize(int aHintDialogSize) {
        questionTextPanel.setHintDialogSize(aHintDialogSize);
    }

    /**
     * The question hint dialog size
     * @return The question hint dialog size
     */
    public int getHintDialogSize() {
        return questionTextPanel.getHintDialogSize();
    }

    /**
     * Set the HTML Editor height in text rows
     * @param aRows The number of text rows
     */
    public void setRows(int aRows) {
    	if (includeEditor) {
    		IBF_UtilGUI.setComponentTextHeight(editorHTML, aRows);
    	}
    }

    /**
     * Include the memo field
     * @param aIncludeEditor Include the memo field. Default is false
     */
    public void setIncludeEditor(boolean aIncludeEditor) {
        if (includeEditor != aIncludeEditor) {
            includeEditor = aIncludeEditor;
            // A question built without the memo gets its editor, and notepad button, now.
            if (includeEditor && editorHTML == null) {
                initEditor();
            }
            buildQuestionUI(questionFactory.getQuestionGuidanceUI());
        }
    }

    /**
     * Is the memo field included
     * @return Is the memo field included
     */
    public boolean getIncludeEditor() {
        return includeEditor;
    }

    /**
     * Include HTML Editor extended tool bar options
     * @param aIncludeEditorDialog Include overflow features in the HTML Editor. Default is false
     */
    public void setIncludeEditorDialog(boolean aIncludeEditorDialog) {
        if (includeEditorDialog != aIncludeEditorDialog) {
            includeEditorDialog = aIncludeEditorDialog;
            // A plain-text memo built without the dialog option gets its notepad button.
            if (includeEditor && includeEditorDialog && textFormat == 0 && notePadButton == null) {
                initNotePadButton();
            }
            buildQuestionUI(questionFactory.getQuestionGuidanceUI());
        }
    }

    /**
     * Is HTML Editor extended tool bar options included in the editor
     * @return Is HTML Editor extended tool bar options included in the editor
     */
    public boolean getIncludeEditorDialog() {
        return includeEditorDialog;
    }

    /**
     * Set the HTML Editor position
     * @param aAlignmentEditor The alignment value, possible values include:
     *                   <ul>
     *                   <li>ALIGNMENT_LEFT
     *                   <li>ALIGNMENT_CENTER (analogous to JLabel.CENTER)
     *                   <li>ALIGNMENT_RIGHT
     *                   <li>ALIGNMENT_TOP
     *                   <li>ALIGNMENT_BOTTOM
     *                   </ul>
     * @see gov.callatec.cdrh.framework.ibf.IBF_Control
     */
    public void setAlignmentEditor(int aAlignmentEditor) {
        if (alignmentEditor != aAlignmentEditor) {
            alignmentEditor = aAlignmentEditor;
            buildQuestionUI(questionFactory.getQuestionGuidanceUI());
        }
    }

    /**
     * Get the HTML Editor position
     * @return The alignment value, possible values include:
     *                   <ul>
     *                   <li>ALIGNMENT_LEFT
     *                   <li>ALIGNMENT_CENTER (analogous to JLabel.CENTER)
     *                   <li>ALIGNMENT_RIGHT
     *                   <li>ALIGNMENT_TOP
     *                   <li>ALIGNMENT_BOTTOM
     *                   </ul>
     * @see gov.callatec.cdrh.framework.ibf.IBF_Control
     */
    public int getAlignmentEditor() {
        return alignmentEditor;
    }

    /**
     * Set the HTML Editor text entry format
     * @param aTextFormat The text entry format value, values includes:
     *                   <ul>
     *                   <li>FORMAT_DEFAULT (plain text)
     *                   <li>FORMAT_HTML
     *                   </ul>
     * @see gov.callatec.cdrh.framework.ibf.IBF_Control
     */
    public void setTextFormat(int aTextFormat) {
        if (textFormat != aTextFormat) {
            textFormat = aTextFormat;
            buildQuestionUI(questionFactory.getQuestionGuidanceUI());
        }
    }

    /**
     * The HTML Editor text entry format
     * @return The HTML Editor text entry format value
     */
    public int getTextFormat() {
        return textFormat;
    }
    
    /**
     * Is the text entry required
     * @param aTextRequired Text entry required flag value
     */
    public void setTextRequired(boolean aTextRequired) {
        if (textRequired != aTextRequired) {
        	textRequired = aTextRequired;
            buildQuestionUI(questionFactory.getQuestionGuidanceUI());
        }
    }

    /**
     * Is the text entry required
     * @return The text entry required flag value
     */
    public boolean getTextRequired() {
        return textRequired;
    }

    /**
     * Is at least one item required
     * @param aItemRequired Item required flag value
     */
    public void setItemRequired(boolean aItemRequired) {
        if (itemRequired != aItemRequired) {
        	itemRequired = aItemRequired;
            buildQuestionUI(questionFactory.getQuestionGuidanceUI());
        }
    }

    /**
     * Is at least one item required
     * @return The item required flag value
     */
    public boolean getItemRequired() {
        return itemRequired;
    }

    /**
     * Shows an associate label above the list of items
     * @param aIncludeLabel Flag indicates which associate label to include above the
     * list of items
     */
    public void setIncludeLabel(boolean aIncludeLabel) {
        if (includeLabel != aIncludeLabel) {
            includeLabel = aIncludeLabel;
            buildQuestionUI(questionFactory.getQuestionGuidanceUI());
        }
    }

    /**
     * Get indicator about whether to show an associate label above the list of items
     * @return Indicator whether to include an associate label above the list of items
     */
    public boolean getIncludeLabel() {
        return includeLabel;
    }

    /**
     * A user provided label text to show above the list of items
     * @param aLabelText Label text
     */
    public void setLabelText(String aLabelText) {
        // Reference comparison, so an equal but different string instance still triggers a
        // rebuild.
        if (labelText != aLabelText) {
        	labelText = aLabelText;
            buildQuestionUI(questionFactory.getQuestionGuidanceUI());
        }
    }

    /**
     * Get the user provided label text
     * @return Label text
     */
    public String getLabelText() {
        return labelText;
    }

    ////////////////////////////////////////////////////////////// 
    // QuestionGuidance Methods                                   //
    //////////////////////////////////////////////////////////////

    /**
     * The question text panel
     * @return The question text panel
     */
    public IBF_QuestionText getQuestionTextPanel() {
        return questionTextPanel;
    }

    /**
     * The question indent panel
     * @return The question indent panel
     */
    public IBF_QuestionIndent getQuestionIndentPanel() {
        return questionIndentPanel;
    }

    /**
     * The html editor panel controlled by the question group
     * @return The contained html editor panel
     */
    public IBF_EditorHTMLPanel getEditorHTML() {
        return editorHTML;
    }
    
    /**
     * The html editor notepad button
     * @return The contained html notepad button
     */
    public IBF_Button getNotePadButton() {
        return notePadButton;
    }

    /**
     * The table scroll pane controlled by the question group
     * @return The contained table scroll panel
     */
    public JScrollPane getTableScrollPane() {
        return tableScrollPane;
    }

    /**
     * The table controlled by the question group
     * @return The question group table
     */
    public IBF_Table getTable() {
        return tableList;
    }

    /**
     * Return the table model instance used by the contained table
     * @return The table model
     */
    public ListTableModel getTableModel() {
        return tableModelList;
    }

    /**
     * The status label control contained withing the question group
     * @return The contained status label component
     */
    public IBF_Label getStatusLabel() {
        return statusLabel;
    }

    /**
     * The added item button controlled by the question group
     * @return The contained add item button
     */
    public IBF_Button getNewButton() {
        return newButton;
    }

    /**
     * The delete button controlled by the question group
     * @return the contained delete button
     */
    public IBF_Button getDeleteButton() {
        return deleteButton;
    }

    /**
     * The view button controlled by the question group
     * @return The contained view button
     */
    public IBF_Button getViewButton() {
        return viewButton;
    }
    
    ////////////////////////////////////////////////////////////// 
    // QuestionGuidance Methods                                   //
    //////////////////////////////////////////////////////////////

    /**
     * Sets the guidance list and updates the list controls
     * @param aGuidanceList A list of guidance documents
     */
    public void setGuidanceList(ArrayList aGuidanceList) {
        guidanceList = aGuidanceList;
        setStatusOfRelatedComponents();
        updateRowCountStatus();
        // Selecting the first row keeps Delete and View acting on a valid row after a new list is
        // loaded.
        if (tableList.getRowCount() > 0) {
        	tableList.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * Returns the guidance list associated with this question
     * @return The guidance list
     */
    public ArrayList getGuidanceList() {
        return guidanceList;
    }
    
    /**
     * Sets the memo text stored by the group contained html editor
     * @param aMemo A memo text string
     */
    public void setMemo(String aMemo) {
    	if (includeEditor) {
    		editorHTML.setText(aMemo);
    	}
    }

    /**
     * Returns the memo text associated with this question
     * @return the string associated with this question
     */
    public String getMemo() {
    	if (includeEditor) {
    		// The memo is trimmed, so whitespace-only text counts as empty for isBlank, isMissing
    		// and hasChanged.
    		return editorHTML.getText().trim();
    	} else {
    		return "";
    	}
    }

    /**
     * Sets number of rows to display before scroll is required 
     * @param aDisplayedRowCount The number of displayed rows
     */
    public void setDisplayedRowCount(int aDisplayedRowCount) {
        if (displayedRowCount != aDisplayedRowCount) {
            displayedRowCount = aDisplayedRowCount;
            // Scroll pane height is set from the table's row height so exactly this many rows show
            // before scrolling; it depends on tableList already existing.
            IBF_UtilGUI.setComponentHeight(tableScrollPane, tableList.getHeightForRows(true, displayedRowCount, true));
        }
    }

    /**
     * Returns number of rows to display before scroll is required
     * @return The number of displayed rows
     */
    public int getDisplayedRowCount() {
        return displayedRowCount;
    }

    ////////////////////////////////////////////////////////////// 
    // QuestionDataEntryInterface Methods                         //
    //////////////////////////////////////////////////////////////

    /**
     * Is the question blank, no information has been collected
     * @return Is the question blank, no information has been collected
     */
    public boolean isBlank() {
        // Blank means no items and, when the memo is included, an empty trimmed memo.
        boolean mResult = (guidanceList.size() == 0);
        if (includeEditor && mResult) {
        	mResult = getMemo().length() == 0;
        }
        return mResult;
    }

    /**
     * Is the question response missing required information
     * @return Is the question response missing required information
     */
    public boolean isMissing() {
        boolean mResult = false;
        // Missing is only reported for required questions; an empty list counts when items are
        // required, and otherwise the memo is checked when it is required.
        if (getRequired()) {
        	if (itemRequired) {
        		mResult = (guidanceList.size() == 0);
        	}
            if (includeEditor && textRequired && !mResult) {
            	mResult = getMemo().length() == 0;
            }
        }
        return mResult;
    }

    /**
     * Clear the question response information
     */
    public void clear() {
        setGuidanceList(new ArrayList());
        tableModelList.fireTableDataChanged();
        if (includeEditor) {
        	setMemo("");
        }
   }

    /**
     * The question response was changed from the initial load or after a save
     * @return true if the question responds was changed, otherwise false
     */
    public boolean hasChanged() {
        // only perform logic if data has been loaded
        boolean mResult = false;
        // Before a response has been loaded there is nothing to compare against, so the question
        // reports no change.
        if (getQuestionData() != null && guidanceList != null) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            // Memo is compared first; item comparison only runs if the memo is unchanged.
            if (includeEditor) {
	            String mText = mResponse.getText("memo");
	            mResult = !getMemo().equals(mText);
            }
            if (!mResult) {
            	// A differing item count means changed without comparing items; equal counts are
            	// compared in order, so reordering also counts as a change.
            	if (mResponse.getItemListCount("item") == guidanceList.size()) {
            		for (int i = 0; i < guidanceList.size(); i++) {
                        String mPrevResponse = mResponse.getText("item" + (i + 1));
                        String mCurrentResponse = (String) guidanceList.get(i);
                        if (!mPrevResponse.equals(mCurrentResponse)) {
                        	mResult = true;
                        	break;
                        }
            		}
                } else {
                	mResult = true;
                }
            }
        }
        return mResult;
    }

    /**
     * Saves the question response information to the question source data (usually the IBF_QuestionData Model)
     */
    public void save() {
        // Writing only when changed keeps untouched responses as they were loaded.
        if (hasChanged()) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            loadResponseProperties(mResponse);
        }
    }

    /**
     * Refresh the question response information with the question source data (usually the IBF_QuestionData Model)
     */
    public void refresh() {
        // Reloading only when changed avoids resetting the table selection and memo for an
        // unmodified question.
        if (hasChanged()) {
            IBF_UtilProperties mResponse = getQuestionData().getResponse();
            setResponse(mResponse);
        }
    }

    /**
     * Set the question enabled status
     * @param aEnableStatus Enable status, true or false
     */
    public void setEnabled(boolean aEnableStatus) {
        // A required-override on the question text forces the question disabled regardless of the
        // requested status.
        enable = aEnableStatus && !questionTextPanel.getRequiredOverride();
        // During construction guidanceList may still be null, so the table and buttons are simply
        // disabled until a response is set.
        if (enable && guidanceList != null) {
            setStatusOfRelatedComponents();
        } else {
            tableList.setEnabled(false);
            newButton.setEnabled(false);
            deleteButton.setEnabled(false);
            viewButton.setEnabled(false);
        }
        if (includeEditor) {
            editorHTML.setEnabled(enable);
	        // The notepad button only exists for plain-text editors with the dialog option,
	        // matching how initControls creates it.
	        if (includeEditorDialog && textFormat == 0) {
	        	notePadButton.setEnabled(enable);
	        }
        }
        // Disabling a question discards its guidance list and memo.
        if (!enable) {
            clear();
        }
    }

    /**
     * Returns the question enabled status
     * @return Returns the question enabled status
     */
    public boolean getEnabled() {
        return enable;
    }

    /**
     * Set the question required response status
     * @param aRequiredStatus Required response status, true or false
     */
    public void setRequired(boolean aRequiredStatus) {
        questionTextPanel.setRequired(aRequiredStatus);
    }

    /**
     * Returns the question required response status
     * @return Returns the question required response status
     */
    public boolean getRequired() {
        return questionTextPanel.getRequired();
    }

    /**
     * Set the question text citation availability
     * @param aCitationStatus Citation status, true or false
     */
    public void setCitation(boolean aCitationStatus) {
        questionTextPanel.setCitation(aCitationStatus);
    }

    /**
     * Returns if the citation mark should be displayed
     * @return Returns if the citation mark should be displayed
     */
    public boolean getCitation() {
        return questionTextPanel.getCitation();
    }
    
    /**
     * Sets the null flavor controlled by the question group
     * @param aValue The null flavor
     */
    public void setNullFlavor(String aValue) {
    }
    
    /**
     * Gets the null flavor controlled by the question group
     * @return The null flavor
     */
    public String getNullFlavor() {
        return "";
    }
    
    /**
     * Get the question resonse from the question group
     * @return The question response
     */
    public IBF_UtilProperties getResponse() {
        IBF_UtilProperties mResponse = new IBF_UtilProperties();
        loadResponseProperties(mResponse);
        return mResponse;
    }
    
    /**
     * Returns the question response value
     * @return The question response value, always empty
     */
    public String getResponseValue() {
        return "";
    }

    /**
     * Returns the question nullflavor
     * @return The question nullflavor
     */
    public String getResponseNullFlavor() {
        return getNullFlavor();
    }

    /**
     * Sets the question resonse in question group
     * @param aResponse The question response property list
     */
    public void setResponse(IBF_UtilProperties aResponse) {
        ArrayList mGuidanceList = new ArrayList();
        // Items are read as item1..itemN, using the property count as an upper bound; blank
        // entries are dropped so the list holds only non-empty documents.
        for (int i = 0; i < aResponse.size(); i++) {
            String mValue = aResponse.getText("item" + (i + 1));
            if (mValue.length() > 0) {
            	mGuidanceList.add(mValue);
            }
        }
        setGuidanceList(mGuidanceList);
        if (includeEditor) {
        	// A "value" property takes precedence over "memo" when both are present.
        	if (aResponse.getText("value").length() > 0) {
        		setMemo(aResponse.getText("value"));
        	} else {
        		setMemo(aResponse.getText("memo"));
        	}
        }
    }

    /**
     * Sets the question response value
     * @param aResponse The question response value
     */
    public void setResponseValue(String aResponse) {
    }

    ////////////////////////////////////////////////////////////// 
    // QuestionDataEntryInterface Methods                         //
    //////////////////////////////////////////////////////////////

    /**
     * Adjust a question property value
     * @param aPropertyNameChange The question property to adjust in the question
     * @param aPropertyValueChange The new property value
     */
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
        if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
            questionTextPanel.setQuestionText(aPropertyValueChange);
        } else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
            setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
            setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
            // A disabled question cannot stay required.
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
            questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
            questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        } else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
            questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
    }

    ////////////////////////////////////////////////////////
    // QuestionGuidance private methods                   //
    ////////////////////////////////////////////////////////

    /**
     * Initilize the controls in the question group
     */
    @SuppressWarnings("deprecation")
	private void initControls() {
    	IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

        tableScrollPane = new JScrollPane();
        tableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        tableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
         
        tableModelList = new ListTableModel();
        tableList = new IBF_Table();
        tableList.setModel(tableModelList);
        // Column sizing here runs before the scroll pane has a size; the resize listener sizes the
        // columns again once the component is laid out.
        tableModelList.sizeColumns(tableList);
        tableList.setOddRowColors(java.awt.Color.black, mGUIProperties.getColor("table_striping"));
        
        /** Text area cell renderer for each column */
        tableList.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());
        tableList.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());
        tableList.getColumnModel().getColumn(2).setCellRenderer(new IBF_TableRendererTextArea());
        tableList.getColumnModel().getColumn(3).setCellRenderer(new IBF_TableRendererTextArea());

        // Two text lines per row let the text-area renderers wrap long titles.
        tableList.setRowHeightInRows(2);
        setComponentScrollFocus(tableList);
        tableList.getSelectionModel();
        addComponentListener(new QuestionListener());

        newButton = new IBF_Button(new NewAction());
        newButton.setToolTipText(TOOLTIP_NEW);
        setComponentScrollFocus(newButton);
        deleteButton = new IBF_Button(new DeleteAction());
        deleteButton.setToolTipText(TOOLTIP_DELETE);
        setComponentScrollFocus(deleteButton);
        viewButton = new IBF_Button(new ViewAction());
        viewButton.setToolTipText(TOOLTIP_VIEW);
        setComponentScrollFocus(viewButton);
        statusLabel = new IBF_Label(" ");

        // The editor and notepad button are created only when included (or later by
        // setIncludeEditor and setIncludeEditorDialog), so every other use of them is guarded by
        // includeEditor.
        if (includeEditor) {
            initEditor();
        }
        guidanceDocumentValidater = new IBF_ValidFormatGuidanceDocument();
    }

    /**
     * Builds the memo editor for the text format, and its notepad button for a plain memo with
     * the dialog option
     */
    private void initEditor() {
        if (textFormat == 0) {
        	editorHTML = new IBF_EditorHTMLPanel("text/plain", false, false, false, questionBorder);
        	setComponentScrollFocus(editorHTML.getTextPane());
        	if (includeEditorDialog) {
                initNotePadButton();
            }
        } else {
        	editorHTML = new IBF_EditorHTMLPanel("text/html", true, true, false, questionBorder);
        	setComponentScrollFocus(editorHTML.getTextPane());
        	if (includeEditorDialog) {
        		// Tool bar configuration values are passed through to the editor panel; the
        		// dialog option selects the larger value.
        		editorHTML.setToolBarConfig(511);
        	} else {
        		editorHTML.setToolBarConfig(127);
        	}
        }
        // questionTextPanel is set by both constructors before they call initControls, so it is
        // there for every call.
        editorHTML.setQuestionText(questionTextPanel.getQuestionText());
    }

    /**
     * Builds the notepad button that opens the plain memo in a dialog
     */
    private void initNotePadButton() {
        notePadButton = new IBF_Button(new DisplayMemoDialog());
        notePadButton.setToolTipText(TOOLTIP_NOTE);
        setComponentScrollFocus(notePadButton);
    }

    /**
     * Load the question properties into the passed property argument
     * @param aResponse The question property object
     */
    private void loadResponseProperties(IBF_UtilProperties aResponse) {
        // The target is cleared first so items from a longer earlier list do not remain behind.
        aResponse.clear();
        if (guidanceList != null) {
	        for (int i = 0; i < guidanceList.size(); i++) {
	        	// Items are written 1-based as item1, item2..., matching what setResponse and
	        	// hasChanged read.
	        	aResponse.setText("item" + (i + 1), (String) guidanceList.get(i));
	        }
        }
        if (includeEditor) {
        	aResponse.setText("memo", getMemo());
        }
    }

    /**
     * Set the enable status of the componets controled by the question group
     */
    public void setStatusOfRelatedComponents() {
    	// Delete, View and the table need at least one item; New only needs the question enabled.
    	boolean mGuidanceExists = (guidanceList.size() > 0);
    	tableList.setEnabled(mGuidanceExists && enable);
        newButton.setEnabled(enable);
    	deleteButton.setEnabled(mGuidanceExists && enable);
    	viewButton.setEnabled(mGuidanceExists && enable);
    }

    /**
     * Update the current status of the list row count
     */
    public void updateRowCountStatus() {
        int mGuidanceCount = guidanceList.size();
        String mText = String.valueOf(mGuidanceCount) + " item";
        // Singular for exactly one item, e.g. "1 item in the list", "0 items in the list".
        if (mGuidanceCount != 1) {
        	mText = mText + "s";
        }
        mText = mText + " in the list";
        statusLabel.setText(mText);
    }

    /**
     * The list table model class
     * List table model class overides the list table model and implements custom functions
     */
    private class ListTableModel extends AbstractTableModel {
        /** The list column headers */
        private String[] columnNames =   {"Document Title", "Office", "Division", "Web Page"};
        /**
         * Preferred widths in characters, parallel to columnNames; both arrays must keep the same
         * length and order.
         */
        private int[] columnTextWidths = {50, 5, 7, 35};

        /**
         * Returns the number of rows in the list
         * @return The number of rows in the list
         */
        public int getRowCount() {
            if (guidanceList != null) {
            	return guidanceList.size();
            } else {
            	return 0;
            }
        }

        /**
         * Return the number of columns in the list
         * @return The number of columns in the list
         */
        public int getColumnCount() {
            return columnNames.length;
        }

        /**
         * Return the column name based on the passed column index
         * @param aColumnIndex The column index
         * @return The column name
         */
        public String getColumnName(int aColumnIndex) {
            return columnNames[aColumnIndex];
        }

        /**
         * Custom code used to set the list column sizes to the passed table
         * @param aTable The table to set the column sizes for
         */
        public void sizeColumns(JTable aTable) {
            int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
            TableColumnModel mTableColumnModel = aTable.getColumnModel();
            int mColumnWidth, mCombinedColumnWidth = 0;
            for (int i = 0; i < getColumnCount(); i++) {
                TableColumn mColumn  = mTableColumnModel.getColumn(i);
                // Only the last column is stretched; the others are fixed at their character width
                // and summed so the remainder can be computed.
                if (i == getColumnCount() - 1) {
                	// The last column takes whatever width is left: scroll pane width minus the
                	// fixed columns, the vertical scroll bar and one pixel per column for grid
                	// lines. Example: pane 900, fixed columns 62 chars at 7 px = 434, scroll bar
                	// 17, 4 columns gives 900 - 434 - 17 - 4 = 445.
                	mColumnWidth =  tableScrollPane.getWidth() - mCombinedColumnWidth - tableScrollPane.getVerticalScrollBar().getWidth() - getColumnCount();
                	// Before the pane is laid out its width is 0, so the remainder goes negative;
                	// the floor keeps the column at least its text width (35 chars).
                	if (mColumnWidth < (columnTextWidths[i] * mStdCharWidth)) {
                		mColumnWidth = columnTextWidths[i] * mStdCharWidth;
                	}
                } else {
                	mColumnWidth =  columnTextWidths[i] * mStdCharWidth;
                	mCombinedColumnWidth += mColumnWidth;
                }
                mColumn.setPreferredWidth(mColumnWidth);
            }
        }

        /**
         * Returns the value at the passed row, column for the list
         * @param aRowIndex The row index
         * @param aColumnIndex The column index
         * @return The value located at the row and column index
         */
        public Object getValueAt(int aRowIndex, int aColumnIndex) {
        	String mValue = "";
        	if (guidanceList != null && guidanceList.size() > 0) {
        		String mGuidanceDocument = (String) guidanceList.get(aRowIndex);
        		// The single validator instance caches the last parsed document, so each cell is
        		// re-parsed only when the row's stored text differs from the cached title; a row
        		// rendered column by column parses once. This compares the full stored string with
        		// the parsed title, so it only skips parsing when the two are equal ignoring case.
        		if (!guidanceDocumentValidater.getDocumentTitle().equalsIgnoreCase(mGuidanceDocument)) {
        		    guidanceDocumentValidater.validateGuidanceDocument(mGuidanceDocument);
        		}
        		if (aColumnIndex == 0) {
        			mValue = guidanceDocumentValidater.getDocumentTitle();
        		} else if (aColumnIndex == 1) {
        			mValue = guidanceDocumentValidater.getOffice();
        		} else if (aColumnIndex == 2) {
        			mValue = guidanceDocumentValidater.getDivision();
        		} else if (aColumnIndex == 3) {
        			mValue = guidanceDocumentValidater.getWebPage();
        		}
        	}
        	return mValue;
        }
    }

    /**
     * Inner question listener class
     */
    private class QuestionListener extends ComponentAdapter {
        /**
         * Invoked when the component's size has been changed.
         * @param evt Component event
         */
        public void componentResized(ComponentEvent evt) {
            tableModelList.sizeColumns(tableList);
        }

        /**
         * Invoked when the component becomes visible
         * @param evt Component event
         */
        public void componentShown(ComponentEvent evt) {
        }
    }

    /**
     * New question action class
     */
    public class NewAction extends AbstractAction {
        /**
         * Action to take when event occurs
         * @param event Event object
         */
        public void actionPerformed(ActionEvent event) {
        	IBF_GUI mGUI = IBF_GUI.getInstance();
            IBF_Main mParentFrame = mGUI.getAppWindow();
            IBF_DialogGuidanceFilterMultiSelect mDialog = new IBF_DialogGuidanceFilterMultiSelect(mParentFrame, guidanceList);
            mDialog.showAppDialog();
            // The dialog returns a whole new list, so selections replace the list rather than
            // being merged into it.
            if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
            	guidanceList = mDialog.getGuidanceList();
                tableModelList.fireTableDataChanged();
                if (guidanceList.size() > 0) {
                    tableList.setRowSelectionInterval(0,0);
                    Rectangle rect = tableList.getCellRect(0, 0, true);
                    tableList.scrollRectToVisible(rect);
                }
                setStatusOfRelatedComponents();
                updateRowCountStatus();
            }
            // The dialog is disposed on every path, including cancel.
            mDialog.dispose();
        }
    }

    /**
     * Delete action class
     */
    public class DeleteAction extends AbstractAction {
        /**
         * Action to take when event occurs
         * @param event Event object
         */
        public void actionPerformed(ActionEvent event) {
        	// The delete button is only enabled while rows exist; getSelectedRow returns -1 with
        	// no selection, in which case nothing is deleted.
        	int mIndex = tableList.getSelectedRow();
        	if (mIndex < 0) {
        		return;
        	}
        	String mGuidanceDocument = (String) guidanceList.get(mIndex);
            String mDeleteMessage = "Delete Guidance Document '" + mGuidanceDocument + "' ." + "\n\nDo you want to continue?\n"; 
            IBF_GUI mGUI = IBF_GUI.getInstance();
            IBF_Main mAppFrame = mGUI.getAppWindow();
            IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
            mDialog.showAppDialog();
            if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
                int mNewRowPosition;
                // Deleting the last row moves the selection up one; otherwise the next row slides
                // into the same index. When the list becomes empty the value is -1 but is not used
                // because of the size check below.
                if (mIndex == guidanceList.size() - 1) {
                    mNewRowPosition = mIndex - 1;
                } else {
                    mNewRowPosition = mIndex;
                }
                // The model must be told after the list changes, since it reads guidanceList
                // directly.
                guidanceList.remove(mIndex);
                tableModelList.fireTableRowsDeleted(mIndex, mIndex);
                if (guidanceList.size() > 0) {
                    tableList.setRowSelectionInterval(mNewRowPosition,mNewRowPosition);
                    Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
                    tableList.scrollRectToVisible(rect);
                }
                setStatusOfRelatedComponents();
                updateRowCountStatus();
            }
            mDialog.dispose();
        }
    }

    /**
     * View question action class
     */
    public class ViewAction extends AbstractAction {
        /**
         * Action to take when event occurs
         * @param event Event object
         */
        public void actionPerformed(ActionEvent event) {
        	if (tableList.getRowCount() > 0 && tableList.getSelectedRow() >= 0) {
        		int mIndex = tableList.getSelectedRow();
            	String mGuidance = (String) guidanceList.get(mIndex);
            	if (mGuidance.length() > 0) {
            		// The web page is opened only if the stored document parses and has a
            		// non-empty page address.
            		if (guidanceDocumentValidater.validateGuidanceDocument(mGuidance)) {
                	    String mWebPage = guidanceDocumentValidater.getWebPage();
                	    if (mWebPage.length() > 0) {
                	        try {
                			    // Construction happens before the static display call, and any
                			    // failure there is reported as a warning.
                			    @SuppressWarnings("unused")
                				IBF_BrowserControl mBrowserControl = new IBF_BrowserControl();
                			    IBF_BrowserControl.displayURL(mWebPage);
                		    } catch (Exception exception) {
                			    IBF_UtilGUI.displayWarningMessage("Unable to display the web page: " + mWebPage + " in the native browser of this workstation", exception.getMessage());
                		    }
                	    }
                	}
            	}
        	}
        }
    }
    
	/**
	 * The HTML Editor form memo editing action dialog
	 */
	public class DisplayMemoDialog extends AbstractAction {
		/**
		 * Action to take when event occurs
		 * @param event Event object
		 */
		public void actionPerformed(ActionEvent event) {
			IBF_GUI mGUI = IBF_GUI.getInstance();
		    IBF_Main mAppFrame = mGUI.getAppWindow();
		    IBF_DialogMemo mDialog = new IBF_DialogMemo(mAppFrame);
		    mDialog.setQuestionText(questionTextPanel.getQuestionText());
		    mDialog.setResponseText(getMemo());
		    mDialog.showAppDialog();
		    // The memo is replaced only on OK; cancelling keeps the editor text.
		    if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
		    	setMemo(mDialog.getResponseText());
		    }
		    mDialog.dispose();
		}
	}

}
