package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_FileViewer;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Files;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogFileItemCTD;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMemo;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorHTMLPanel;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Question component for a single eCTD file attachment. The response is a numeric file key,
 * which is used to look up a file entry in the file list, plus an optional memo text.
 * 
 * <p>Supported actions on the attachment: clear, edit (which also adds a new file) and view.
 */
public class IBF_QuestionFileAttachmentCTD extends IBF_Question implements IBF_QuestionDataEntryInterface {

	public static final String	TOOLTIP_EDIT			= "Edit File";
	public static final String	TOOLTIP_CLEAR			= "Clear File";
	public static final String	TOOLTIP_VIEW			= "View File";
	public static final String	TOOLTIP_NOTE			= "Display Notepad";

	private IBF_QuestionText questionTextPanel;
	private IBF_EditorHTMLPanel editorHTML;
	private IBF_Table tableList;
	private ListTableModel tableModelList;
	private JScrollPane tableScrollPane;
	private IBF_Label statusLabel;
	private IBF_Button editButton;
	private IBF_Button clearButton;
	private IBF_Button viewButton;

	private IBF_QuestionIndent questionIndentPanel;
	private IBF_Button notePadButton;

	private Border questionBorder;

	private boolean	includeIndent;
	private boolean includeHint;
	private String	fileTypeFilter;
	private boolean includeEditor;
	private boolean includeEditorDialog;
	private boolean	includeLabel;
	private String	labelText;

	private boolean textRequired;
	private boolean fileRequired;
	private int	fileKey;

	private int	alignmentEditor;
	private int	textFormat;

	private long maxSize;
	private int maxResponseLength;
	
	/**
	 * Constructor.
	 */
	public IBF_QuestionFileAttachmentCTD()	{
		this("", null, "1", true, true, false);
	}
	
	/**
	 * Constructor taking the question text, border and file type filter.
	 */
	public IBF_QuestionFileAttachmentCTD(String aQuestionText, Border aQuestionBorder, String aFileTypeFilter) {
		this(aQuestionText, aQuestionBorder, aFileTypeFilter, true, true, false);
	}	
	
	/**
	 * Constructor taking the question text, border, file type filter and editor/indent options.
	 */
	public IBF_QuestionFileAttachmentCTD(String aQuestionText, Border aQuestionBorder, 
								      String aFileTypeFilter, boolean aIncludeEditor, 
									  boolean aIncludeEditorDialog, boolean aIncludeIndent) {
		questionBorder = aQuestionBorder;
		includeIndent = aIncludeIndent;
		fileTypeFilter = aFileTypeFilter;
		includeEditor = aIncludeEditor;
		includeEditorDialog = aIncludeEditorDialog;
		alignmentEditor = 1;
		textFormat = 0;
		textRequired = false;
		fileRequired = false;		
		includeLabel = true;
		labelText = "Details";
		maxSize = 0L;
		maxResponseLength = -1;
		
		questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
		super.setQuestionSelectedPanel(questionTextPanel);

		if (includeEditor) {
			editorHTML = new IBF_EditorHTMLPanel("text/html", true, false, false, aQuestionBorder);
			super.setComponentScrollFocus(editorHTML.getTextPane());
			// Toolbar configuration 511 is used when the editor dialog is enabled, and 127
			// otherwise.
			if (includeEditorDialog) { editorHTML.setToolBarConfig(511); }
			else { editorHTML.setToolBarConfig(127); }
			IBF_UtilGUI.setComponentTextHeight(editorHTML, 6);
			editorHTML.setQuestionText(aQuestionText);			
		}
		
		// Controls are created before the indent panel and before setRows, and the UI is built
		// last from the factory layout.
		initOtherControls();
		if (includeIndent) { questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT); }
		setRows(6);
		super.buildQuestionUI(super.questionFactory.getQuestionFileAttachmentCTDUI());
	}

	/**
	 * Constructor used when loading questions into the forms GUI. This uses the 
	 * question data object, which holds the configuration and response properties.
	 */
	public IBF_QuestionFileAttachmentCTD(IBF_QuestionData aQuestionData) {
		super.setQuestionData(aQuestionData);
		IBF_UtilProperties mConfig = aQuestionData.getConfig();
		IBF_UtilProperties mResponse = aQuestionData.getResponse();

		questionBorder = IBF_UtilGUI.getQuestionBorder();
		includeIndent = mConfig.getBoolean("indentInclude");
		includeHint = mConfig.getBoolean("hintInclude");

		fileTypeFilter = mConfig.getText("fileTypeFilter");
		includeEditor = mConfig.getBoolean("enableMemo");
		includeEditorDialog = mConfig.getBoolean("enableEditorDialog");
		
		alignmentEditor = mConfig.getInt("alignment");
		textFormat = mConfig.getInt("format");
		fileRequired = mConfig.getBoolean("itemRequired");
		textRequired = mConfig.getBoolean("memoRequired");
		includeLabel = mConfig.getBoolean("includeLabel");
		labelText = mConfig.getText("labelText");
		maxSize = mConfig.getLong("maxLength");
		maxResponseLength = mConfig.getInt("maxResponseLength");
		// A configured length of 0 is turned into -1, the same value the other constructor uses as
		// its default for maxResponseLength.
		if (maxResponseLength == 0)	{ maxResponseLength = -1; }
		// The table and buttons must exist before setEnabled and setResponse run further down,
		// because both use editButton, clearButton and the table model.
		initOtherControls();
		
		boolean mColorCustom = mConfig.getBoolean("colorCustom");
		String mColorForeground = mConfig.getText("colorForeground");
		String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
		String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
		// Custom colours are used only when all three strings are exactly nine characters long.
		// Each is read as three 3-digit channels, for example "255128000" gives red 255, green
		// 128, blue 0. Any other length falls back to the default colours.
		if (mColorCustom && 
			mColorBackgroundStart.length()==9 && mColorBackgroundEnd.length()==9 && mColorForeground.length()==9) {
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
										questionBorder, mConfig.getBoolean("responseRequired"), 
										mConfig.getBoolean("responseCritical"), 
										includeHint, false, mForeground, mBackgroundStart, mBackgroundEnd);
		} else {
			questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder,
										mConfig.getBoolean("responseRequired"), 
										mConfig.getBoolean("responseCritical"), 
										includeHint);
		}
		questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
		questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
		questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
		questionTextPanel.setParentQuestion(this);
		super.setQuestionSelectedPanel(questionTextPanel);
		if (includeIndent) {
			questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
		}
		if (includeHint) {
			questionTextPanel.setHintText(mConfig.getText("hintText"));
			questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
			questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
		}

		if (includeEditor) {
			// Format 0 gives a plain text editor that enforces maxResponseLength and has an
			// optional notepad dialog button. Any other format gives an HTML editor with a
			// toolbar, and no length limit is applied in this constructor.
			if (textFormat == 0) {
				editorHTML = new IBF_EditorHTMLPanel("text/plain", false, false, false, questionBorder);
				editorHTML.setMaxLength(maxResponseLength);
				super.setComponentScrollFocus(editorHTML.getTextPane());
				if (includeEditorDialog) {
					notePadButton = new IBF_Button(new IBF_QuestionFileAttachmentCTD.DisplayMemoDialog());
					notePadButton.setToolTipText(TOOLTIP_NOTE);
					super.setComponentScrollFocus(notePadButton);
				}
			} else {
				editorHTML = new IBF_EditorHTMLPanel("text/html", true, true, false, questionBorder);
				super.setComponentScrollFocus(editorHTML.getTextPane());
				if (includeEditorDialog) { editorHTML.setToolBarConfig(511); }
				else { editorHTML.setToolBarConfig(127); }				
			}
			editorHTML.setQuestionText(questionTextPanel.getQuestionText());
			IBF_UtilGUI.setComponentTextHeight(editorHTML, mConfig.getInt("rowCount"));
		}

		// Editor rows are set twice: once above with the raw count and again here only for a
		// positive count. setRows does nothing when there is no editor.
		if (mConfig.getInt("rowCount") > 0) { 
			setRows(mConfig.getInt("rowCount")); 
		}
		// setEnabled runs before setResponse, so a question configured as disabled clears itself
		// first and then still loads the stored response. The edit and clear buttons and the editor
		// remain disabled while holding that data; the file can still be viewed.
		setEnabled(mConfig.getBoolean("enabledStatus"));
		setResponse(mResponse);
		super.buildQuestionUI(super.questionFactory.getQuestionFileAttachmentCTDUI());
	}	
	
	/**
	 * Returns the question type code of this component.
	 */
	public String getQuestionType() { 
		return "FILE_CTD"; 
	}
	
	public boolean canRequestFocus()	{
		return true;
	}	
	
	/**
	 * Focusable as long as the edit button is enabled.
	 */
	public boolean isCurrentlyFocusable() {
		boolean mReturnValue = editButton.isEnabled();
		return mReturnValue;
	}
	
	public void setInitialFocus() {
		// Alignment 0 with an editor puts initial focus in the memo editor. Every other case
		// focuses the edit button.
		if (includeEditor && (alignmentEditor == 0)) {
			editorHTML.setInitialFocus();
		} else {
			editButton.requestFocusInWindow();
		}
	}	
	
	/**
	 * Sets the question border.
	 */
	public void setQuestionBorder(Border aQuestionBorder) { 
		if (questionBorder != aQuestionBorder) {
			questionBorder = aQuestionBorder; 
			// rebuild only if a new border is assigned
			buildQuestionUI(questionFactory.getQuestionFileAttachmentCTDUI());		
		}
	}	
	
	/**
	 * Returns the question border.
	 */
	public Border getQuestionBorder() { 
		return questionBorder; 
	}	
	
	/**
	 * Used to indent this component.
	 */
	public void setIncludeIndent(boolean aIncludeIndent) { 
		if (includeIndent != aIncludeIndent) {
			includeIndent = aIncludeIndent; 
			buildQuestionUI(questionFactory.getQuestionFileAttachmentCTDUI());
		}
	}	
	
	/**
	 * Returns the indent property of the component.
	 */
	public boolean getIncludeIndent()	{
		return includeIndent;
	}	
	
	public void setHintStatus(boolean aHintStatus) {
		questionTextPanel.setHint(aHintStatus);
	}	
	
	public boolean getHintStatus() {
		return questionTextPanel.getHint();
	}	
	
	public void setHintText(String aHintText) {
		questionTextPanel.setHintText(aHintText);
	}	
	
	public String getHintText()	{
		return questionTextPanel.getHintText();
	}	
	
	public void setHintTextStyle(int aHintTextStyle)	{
		questionTextPanel.setHintTextStyle(aHintTextStyle);
	}	
	
	public int getHintTextStyle()	{
		return questionTextPanel.getHintTextStyle();
	}	
	
	public void setHintDialogSize(int aHintDialogSize)	{
		questionTextPanel.setHintDialogSize(aHintDialogSize);
	}	
	
	public int getHintDialogSize()	{
		return questionTextPanel.getHintDialogSize();
	}	
	
	/**
	 * Used for setting a max file size.
	 */
	public void setMaxSize(long aMaxSize) {
		maxSize = aMaxSize;
	}	
	
	public long getMaxSize() {
		return maxSize;
	}	
	
	/**
	 * Used for setting a filter for the type of files being loaded to this file field.
	 */
	public void setFileTypeFilter(String aFileTypeFilter) {
		fileTypeFilter = aFileTypeFilter;
	}	
	
	public String getFileTypeFilter() {
		return fileTypeFilter;
	}	
	
	/**
	 * Used for setting the row count of the internal HTML Document editor.
	 */	
	public void setRows(int aRows) {
		if (includeEditor) { 
			IBF_UtilGUI.setComponentTextHeight(editorHTML, aRows);
		}
	}	
	
	/**
	 * Used to include the memo editor in this component.
	 */
	public void setIncludeEditor(boolean aIncludeEditor) {
		if (includeEditor != aIncludeEditor) {
			includeEditor = aIncludeEditor;
			buildQuestionUI(questionFactory.getQuestionFileAttachmentCTDUI());
		}
	}	
	
	public boolean getIncludeEditor()	{
		return includeEditor;
	}	
	
	public void setIncludeEditorDialog(boolean aIncludeEditorDialog) {
		if (includeEditorDialog != aIncludeEditorDialog) {
			includeEditorDialog = aIncludeEditorDialog;
			buildQuestionUI(questionFactory.getQuestionFileAttachmentCTDUI());
		}
	}	
	
	public boolean getIncludeEditorDialog()	{
		return includeEditorDialog;
	}	
	
	public void setAlignmentEditor(int aAlignmentEditor) {
		if (alignmentEditor != aAlignmentEditor) {
			alignmentEditor =	aAlignmentEditor;
			buildQuestionUI(questionFactory.getQuestionFileAttachmentCTDUI());			
		}
	}	
	
	public int getAlignmentEditor() {
		return alignmentEditor;
	}	
	
	public void setTextFormat(int aTextFormat) {
		if (textFormat != aTextFormat) {
			textFormat = aTextFormat;
			buildQuestionUI(questionFactory.getQuestionFileAttachmentCTDUI());			
		}
	}	
	
	public int getTextFormat()	{
		return textFormat;
	}	
	
	public void setTextRequired(boolean aTextRequired) {
		if (textRequired != aTextRequired) {
			textRequired = aTextRequired;
			buildQuestionUI(questionFactory.getQuestionFileAttachmentCTDUI());
		}
	}	
	
	public boolean getTextRequired() {
		return textRequired;
	}	
	
	public void setFileRequired(boolean aFileRequired) {
		if (fileRequired != aFileRequired) {
			fileRequired = aFileRequired;
			buildQuestionUI(questionFactory.getQuestionFileAttachmentCTDUI());						
		}
	}	
	
	public boolean getFileRequired() {
		return fileRequired;
	}	
	
	public void setIncludeLabel(boolean aIncludeLabel) {
		if (includeLabel != aIncludeLabel) {
			includeLabel = aIncludeLabel;
			buildQuestionUI(questionFactory.getQuestionFileAttachmentCTDUI());									
		}
	}	
	
	public boolean getIncludeLabel() {
		return includeLabel;
	}	
	
	public void setLabelText(String aLabelText) {
		// Labels are compared by reference, so an equal but distinct string still triggers a
		// rebuild.
		if (labelText != aLabelText) {
			labelText = aLabelText;
			buildQuestionUI(questionFactory.getQuestionFileAttachmentCTDUI());									
		}
	}	
	
	public String getLabelText() {
		return labelText;
	}	
	
	public IBF_QuestionText getQuestionTextPanel() {
		return questionTextPanel;
	}	
	
	public IBF_QuestionIndent getQuestionIndentPanel() {
		return questionIndentPanel;
	}	
	
	public IBF_EditorHTMLPanel getEditorHTML() {
		return editorHTML;
	}	
	
	public IBF_Button getNotePadButton() {
		return notePadButton;
	}	
	
	public JScrollPane getTableScrollPane()	{
		return tableScrollPane;
	}	
	
	public IBF_Table getTable()	{
		return tableList;
	}	
	
	public ListTableModel getTableModel()	{
		return tableModelList;
	}	
	
	public IBF_Label getStatusLabel() {
		return statusLabel;
	}	
	
	public IBF_Button getEditButton() {
		return editButton;
	}	
	
	public IBF_Button getClearButton() {
		return clearButton;
	}	
	
	
	public IBF_Button getViewButton() {
		return viewButton;
	}	
	
	/**
	 * Sets the file key and refreshes the table and file buttons. The editor text is not updated.
	 */
	public void setFileKey(int aFileKey) {
		fileKey = aFileKey;
		// The table always has exactly one row, so only row 0 is repaint-notified.
		tableModelList.fireTableRowsUpdated(0,0);
		updateOtherFileButtons();
	}	
	
	public int getFileKey() {
		return fileKey;
	}	
	
	public void setFileDescription(String aFileDescription) {
		if (includeEditor) { 
			editorHTML.setText(aFileDescription); 
		}
	}	
	
	/**
	 * Returns the memo text of the editor, or an empty string if no editor is included.
	 */
	public String getMemo() {
		if (includeEditor) { 
			return editorHTML.getText(); 
		}
		return "";
	}	
	
	/**
	 * Returns TRUE if no response to all the file attachment parts (i.e. memo, file, etc).
	 */
	public boolean isBlank() {
		boolean mNoFileName = (fileKey == 0);
		boolean mNoMemo = (getMemo().length() == 0);
		return (mNoFileName && mNoMemo);
	}	
	
	/**
	 * Returns TRUE if missing response for one or all the file attachment parts (i.e. memo, file, etc).
	 */
	public boolean isMissing() {
		boolean mResult = false;
		if (getRequired()) {
			// When neither part is individually required (or the memo cannot be required because
			// there is no editor), a required question counts as answered if either the file or
			// the memo is present. In that case it is missing only when both are empty.
			if (!fileRequired && (!includeEditor || !textRequired)) {
				if (includeEditor) {
					mResult = (fileKey == 0) && (getMemo().length() == 0);
				} else {
					mResult = (fileKey == 0);
				}
			} else {
				// When a part is individually required, each required part must be present. The
				// memo check is skipped once the file is already found missing, so the result
				// stays true.
				if (fileRequired) {
					mResult = (fileKey == 0);				 
				}
				if (!mResult && includeEditor && textRequired) {
					mResult = (getMemo().length() == 0);
				}
			}
		}
		return mResult;	
	}	
	
	/**
	 * Clear all the response values of this question.
	 */
	public void clear() {
		setFileKey(0);
		setFileDescription("");
	}	
	
	/**
	 * The response data has changed from its original loaded state (i.e. file key or memo has changed).
	 */
	public boolean hasChanged() {
		boolean mResult = false;
		if (this.getQuestionData() != null) {
			IBF_UtilProperties mResponse = this.getQuestionData().getResponse();
			
			int mFileKey = mResponse.getInt("file");
			String mFileMemo = mResponse.getText("memo");

			// getText("memo") is compared with equals, so a response with no memo property counts
			// as unchanged only when getMemo() returns the same text, including an empty editor
			// against an empty stored memo.
			mResult = ((fileKey != mFileKey) || (!this.getMemo().equals(mFileMemo)));
		}
		return mResult;
	}
	
	/**
	 * Save the current response into the question data object.
	 */
	public void save() {
		if (hasChanged()) {
			IBF_UtilProperties mResponse = this.getQuestionData().getResponse();
			loadResponseProperties(mResponse);
		}
	}	
	
	/**
	 * Refresh your GUI question from the response data found in the question data.
	 */
	public void refresh() {
		if (hasChanged()) {
			IBF_UtilProperties mResponse = this.getQuestionData().getResponse();
			this.setResponse(mResponse);
		}		
	}	
	
	/**
	 * Enabled status change used at runtime. The file buttons and editor follow the new status,
	 * and the response is cleared when disabled.
	 */
	public void setEnabled(boolean aEnableStatus) {
		// A question the user has marked as a required override is treated as disabled, whatever
		// status is requested. Disabling then clears the file key and memo below, so the stored
		// response is lost on the next save.
		boolean mNewEnabledStatus = (aEnableStatus && !questionTextPanel.getRequiredOverride());
		editButton.setEnabled(mNewEnabledStatus);
		updateOtherFileButtons();
		if (includeEditor) {
			editorHTML.setEnabled(mNewEnabledStatus);
			if (includeEditorDialog && (textFormat == 0) && notePadButton != null) {
				notePadButton.setEnabled(mNewEnabledStatus);			
			}
		}
		// Clearing on disable runs after the buttons and editor are updated. The clear itself
		// calls setFileKey(0), which disables the clear and view buttons again.
		if (!mNewEnabledStatus) { this.clear(); }
	}	
	
	public boolean getEnabled() {
		return editButton.isEnabled();
	}	
	
	/**
	 * Required status change used at runtime, delegated to the question text panel.
	 */
	public void setRequired(boolean aRequiredStatus) {
		questionTextPanel.setRequired(aRequiredStatus);
	}	
	
	/**
	 * Returns the required status held by the question text panel.
	 */
	public boolean getRequired() {
		return questionTextPanel.getRequired();
	}	
	
	/**
	 * Citation status change, delegated to the question text panel.
	 */
	public void setCitation(boolean aCitationStatus) {
		questionTextPanel.setCitation(aCitationStatus);
	}	
	
	/**
	 * Returns the citation status held by the question text panel.
	 */
	public boolean getCitation() {
		return questionTextPanel.getCitation();
	}	
	
	/**
	 * Not used by this class.
	 */
	public void setNullFlavor(String aValue) {
	}	
	
	public String getNullFlavor() {
		return "";
	}	
	
	/**
	 * Extracts the response and deposits it into a new response property set.
	 */
	public IBF_UtilProperties getResponse() {
		IBF_UtilProperties mResponse = new IBF_UtilProperties();
		loadResponseProperties(mResponse);
		return mResponse;
	}		
	
	/**
	 * No user friendly response value for this question.
	 */
	public String getResponseValue() {
		return "";
	}	
	
	/**
	 * Return response nullflavor.
	 */
	public String getResponseNullFlavor() {
		return this.getNullFlavor();
	}	
	
	/**
	 * Sets the response properties into the GUI elements. The memo is taken from the
	 * value property if present, otherwise from the memo property.
	 */
	public void setResponse(IBF_UtilProperties aResponse)	{
		// setFileKey refreshes the table row and the clear and view buttons before the memo is
		// applied.
		setFileKey(aResponse.getInt("file"));
		if (includeEditor) {
			// A non-empty "value" property takes precedence over "memo". save() writes only
			// "memo", so a stale "value" would hide a saved memo on the next load.
			if (aResponse.getText("value").length()>0) {
				setFileDescription(aResponse.getText("value"));
			} else {
				setFileDescription(aResponse.getText("memo"));
			}
		}
	}	
	
	/**
	 * Not used by this class.
	 */	
	public void setResponseValue(String aResponse) {
	}
	
	/**
	 * Changes a named property of this question at runtime.
	 * 
	 * @param aPropertyNameChange	the name of the property to change for this class
	 * @param aPropertyValueChange string formatted value to set for the property
	 */
	public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
		if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
			questionTextPanel.setQuestionText(aPropertyValueChange);

		} else if (aPropertyNameChange.equalsIgnoreCase("maxResponseLength")) {
			// Zero means no limit, as in the constructor; without the memo editor only the length is kept.
			maxResponseLength = IBF_UtilStr.StringToInt(aPropertyValueChange);
			if (maxResponseLength == 0)	{ maxResponseLength = -1; }
			if (includeEditor) { editorHTML.setMaxLength(maxResponseLength); }

		} else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
			setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));

		} else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
			setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
			// This reads the edit button state that setEnabled changed. A disabled question is
			// also made not required, so isMissing cannot flag a field the user cannot fill.
			if (!getEnabled()) { setRequired(false); }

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
	
	/**
	 * Enable/disable adjustable file attachment buttons based on whether there is a loaded attachment or not.
	 */
	private void updateOtherFileButtons() {
		// Keys are treated as valid only when positive, so a negative key leaves clear and view
		// disabled. Clear also needs an enabled question; view does not.
		boolean mfileSelected = (fileKey > 0);
		clearButton.setEnabled(mfileSelected && editButton.isEnabled());
		viewButton.setEnabled(mfileSelected);
	}	
	
	/**
	 * Initialize the file table and the file buttons.
	 */
	private void initOtherControls() { 
		tableScrollPane = new JScrollPane();
		tableScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		tableScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		tableModelList = new ListTableModel();
		tableList = new IBF_Table();
		tableList.setModel(tableModelList);
		tableModelList.sizeColumns(tableList);
		tableList.addMouseListener(new TableMouseListener());
		tableList.addKeyListener(new TableKeyListener());
		super.setComponentScrollFocus(tableList);

		// set size of table scroll pane here
		IBF_UtilGUI.setComponentHeight(tableScrollPane, tableList.getHeightForRows(true, 1, true));
		tableList.getSelectionModel();
	
		// Column widths depend on the current scroll pane width, so they are recomputed on every
		// resize. At construction the pane has no size yet and columns get their minimum widths.
		this.addComponentListener(new QuestionListener());  // this is only to size the table
		editButton = new IBF_Button(new FileAttachEdit());
		editButton.setToolTipText(TOOLTIP_EDIT);				
		super.setComponentScrollFocus(editButton);

		clearButton = new IBF_Button(new FileAttachClear());
		clearButton.setToolTipText(TOOLTIP_CLEAR);				
		super.setComponentScrollFocus(clearButton);

		viewButton = new IBF_Button(new FileAttachView());
		viewButton.setToolTipText(TOOLTIP_VIEW);				
		super.setComponentScrollFocus(viewButton);

		statusLabel = new IBF_Label("Single File Attachment Only");
	}
	
	/**
	 * Writes the file key and memo into the given response properties.
	 */
	private void loadResponseProperties(IBF_UtilProperties aResponse) {
		// An empty text value stands for no file, rather than storing 0. setResponse reads it back
		// with getInt("file"), and isBlank and isMissing treat 0 as no attachment.
		if (fileKey > 0) {
			aResponse.setInt("file", fileKey);
		} else {
			aResponse.setText("file", "");
		}
		// Without an editor the memo property is left untouched, so any memo already in the target
		// property set is kept.
		if (includeEditor) { aResponse.setText("memo", getMemo()); }
	}	
	
	/**
	 * Returns the number of occurrences in this question of the fileKey. 
	 */
	public int getFileAttachCount(int aFileKey) {
		// This returns at most 1, because a question holds a single attachment.
		if (this.getFileKey() == aFileKey) { return 1; }
		return 0;
	}
	
	/**
	 * Clears the file key if this question refers to the given fileKey. 
	 */
	public void deleteFileAttach(int aFileKey) {
		if (this.getFileAttachCount(aFileKey) > 0) { setFileKey(0); }
	}
	
	/**
	 * Selection Table Edit Button Function.
	 */
	private void doEditAction()	{
		IBF_GUI mGUI = IBF_GUI.getInstance();
		IBF_MainOutlineScreen mParentFrame = (IBF_MainOutlineScreen) mGUI.getAppWindow();
		IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
		
		IBF_DialogFileItemCTD mDialog = new IBF_DialogFileItemCTD(mParentFrame, 1);
		mDialog.setFileTypeFilter(fileTypeFilter);

		IBF_FileItem mFileItem = null;
		if (fileKey > 0) {
			// This assumes the key is present in the shared file list. A key with no matching item
			// would fail on the first getter below.
			mFileItem = (IBF_FileItem) mFileList.getItemByKey(fileKey);
			mDialog.setOperationType(mFileItem.getFileOperationCode());
			mDialog.setSelectedFile(mFileItem.getFileNameWithPath());		
			mDialog.setAdjustedName(mFileItem.getFileAdjustedName());
			mDialog.setDescTitle(mFileItem.getFileTitle());
			mDialog.setFileID(mFileItem.getFileGUID());
			mDialog.setFileRefSubNumber(mFileItem.getFileReplaceSubID());
			mDialog.setFileRefFileID(mFileItem.getFileReplaceGUID());	
			mDialog.setFileRefFileName(mFileItem.getFileReplaceFileName());				
		} else {
			mDialog.setOperationType("N");
		}
		mDialog.showAppDialog();

		if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
			// A key of 0 means no attachment, so a new file item is created only after the user
			// confirms with OK. Cancelling an add leaves the shared file list untouched.
			if (fileKey == 0) { // we are adding a new entry
				// The key is assigned to the field before the item is added to the list.
				// setFileKey is not used here, so the table and buttons are refreshed explicitly
				// at the end of this block.
				fileKey = mFileList.getNextKey();
				mFileItem = new IBF_FileItem(fileKey);
				mFileList.addItem(mFileItem);
			}
			// File name, path, date and size are re-read only when the selected path differs,
			// ignoring case, from the stored one. Re-confirming the same file keeps the previously
			// recorded date and size even if the file changed on disk.
			if (!mFileItem.getFileNameWithPath().equalsIgnoreCase(mDialog.getSelectedFile())) {
				File mFile = new File(mDialog.getSelectedFile());
				// isFile() is false for a path that does not exist or is a directory. In that case
				// the item keeps its old name and size while the dialog values below are still
				// applied.
				if (mFile != null && mFile.isFile()) {
					IBF_ValidFormatDate dateFormatter = new IBF_ValidFormatDate(0);
					GregorianCalendar mFileDateTime = new GregorianCalendar();
					// Moving the Gregorian change to the earliest possible date makes the calendar
					// purely Gregorian, so no Julian-calendar conversion is applied to the file
					// time.
					mFileDateTime.setGregorianChange(new Date(Long.MIN_VALUE));
					mFileDateTime.setTime(new Date(mFile.lastModified()));
					mFileItem.setFileName(mFile.getName());
					mFileItem.setFileNameWithPath(mFile.getPath());		
					mFileItem.setFileDate(dateFormatter.convertGregorianDateToData(mFileDateTime, true));
					mFileItem.setFileSize(mFile.length());
				}
			}
			mFileItem.setFileOperationCode(mDialog.getOperationType());
			mFileItem.setFileAdjustedName(mDialog.getAdjustedName());
			mFileItem.setFileTitle(mDialog.getDescTitle());	
			mFileItem.setFileGUID(mDialog.getFileID());
			mFileItem.setFileReplaceSubID(mDialog.getFileRefSubNumber());
			mFileItem.setFileReplaceGUID(mDialog.getFileRefFileID());	
			mFileItem.setFileReplaceFileName(mDialog.getFileRefFileName());				
			mParentFrame.setDataChanged(true);
			
			tableModelList.fireTableRowsUpdated(0,0);
			updateOtherFileButtons();
		}
		mDialog.dispose();
	}	
	
	/**
	 * Selection Table Clear Button Function.
	 */
	private void doClearAction() {
		IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
		// The clear button is enabled only while fileKey > 0, so a key is expected here. The item
		// lookup is not null-checked before its title is used in the message.
		IBF_FileItem mFileItem = (IBF_FileItem) mFileList.getItemByKey(fileKey);

		String mDeleteMessage = "Clear file '" + mFileItem.getFileTitle() + "' ." + "\n\nDo you want to continue?\n";
		IBF_GUI mGUI = IBF_GUI.getInstance();
		IBF_Main mAppFrame = mGUI.getAppWindow();
		IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
		mDialog.showAppDialog();
		if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
			// The item is removed from the shared file list, not just unlinked. Any other question
			// holding the same key would then show empty cells, because getValueAt returns "" when
			// no item is found.
			mFileList.deleteItem(fileKey);
			setFileKey(0);
		}
		return;
	}	
	
	/**
	 * Selection Table View Button Function.
	 */
	private void doViewAction()	{
		IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
		// View is likewise reached only with fileKey > 0, and it opens whatever path is stored on
		// the item.
		IBF_FileItem mFileItem = (IBF_FileItem) mFileList.getItemByKey(fileKey);
		String mFileName = mFileItem.getFileNameWithPath();
		IBF_FileViewer mFileViewer = new IBF_FileViewer(mFileName);
		mFileViewer.viewFile();
	}	
	
	private void doDisplayMemoDialogAction() {
        IBF_GUI mGUI = IBF_GUI.getInstance();
		IBF_Main mAppFrame = mGUI.getAppWindow();
		// The memo dialog is only wired up for the plain text editor. It copies the editor's
		// length limit, and its text replaces the memo only when the user confirms with OK.
		IBF_DialogMemo mDialog = new IBF_DialogMemo(mAppFrame);
		mDialog.setQuestionText(questionTextPanel.getQuestionText());
		mDialog.setMaxLength(editorHTML.getMaxLength());
		mDialog.setResponseText(getMemo());
		mDialog.showAppDialog();
		// check ok status and apply/cancel any value changes
		if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
			setFileDescription(mDialog.getResponseText());
		}		
		mDialog.dispose();
	}	
	
	/**
	 * Helper model class used to extract the list table properties and inject them into the 
	 * JTable GUI associated with this scroll pane.
	 */
	private class ListTableModel extends AbstractTableModel {
		
		/**
		 * The three arrays below are parallel and must keep the same length and order.
		 * columnValueIndex maps each column to the file item value index read by getValueByIndex.
		 */
		private String[] columnNames = { "Operation", "Name", "Title", 
								 "File ID", "Adjusted File Name",
								 "Replacement Reference", "eCTD Element",
								 "Date", "Size", "Path"};
		
		/**
		 * Widths are in characters and are multiplied by the table's standard character width. For
		 * example, 40 characters at 7 pixels gives 280 pixels.
		 */
		private int[] columnTextWidths = { 7, 40, 40, 25, 30, 40, 40, 15, 10, 40 };
		// file item value indexes shown in each column
		private int[] columnValueIndex = { 16, 1, 7, 13, 14, 20, 21, 6, 4, 2 };		
		
		/**
		 * There is always one row, and it is blank when fileKey is 0 or the item is missing.
		 */
		public int getRowCount() {
			return 1;
		}		
		
		public int getColumnCount() { 
			return columnNames.length; 
		}
		
		public String getColumnName(int aColumnIndex) {
			return columnNames[aColumnIndex]; 
		}
		
		/**
		 * This function is used to size the columns based on the default font you are using.
		 * @param aTable	the table whose column sizes will be updated
		 */
		public void sizeColumns(JTable aTable) {
			int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
			
			TableColumnModel mTableColumnModel = aTable.getColumnModel();
			int mCombinedColumnWidth = 0;
			for (int i = 0; i < getColumnCount(); i++) {
				TableColumn mColumn = mTableColumnModel.getColumn(i);
				int mColumnWidth;
				
				// The last column takes the remaining scroll pane width, minus the vertical
				// scrollbar width and one pixel per column. It never shrinks below its own
				// character width, and the horizontal scrollbar is always shown to allow for the
				// overflow.
				if (i == (getColumnCount() - 1)) { 
					mColumnWidth = tableScrollPane.getWidth() - mCombinedColumnWidth - tableScrollPane.getVerticalScrollBar().getWidth() - 
								   getColumnCount();
					if (mColumnWidth < (columnTextWidths[i] * mStdCharWidth)) {
						mColumnWidth = columnTextWidths[i] * mStdCharWidth;
					}
				} else {
					mColumnWidth = columnTextWidths[i] * mStdCharWidth;
					mCombinedColumnWidth += mColumnWidth;
				}
				mColumn.setPreferredWidth(mColumnWidth);				
			}
		}		
		
		/**
		 * Returns the value of the attached file item for the given column.
		 */
		public Object getValueAt(int aRowIndex, int aColumnIndex) {
			String mValue = "";
			if (fileKey > 0) {
				IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
				IBF_FileItem mFileItem = (IBF_FileItem) mFileList.getItemByKey(fileKey);
				if (mFileItem != null) { return mFileItem.getValueByIndex(columnValueIndex[aColumnIndex]); }
			}
			return mValue;
		}	
	}

	/**
	 * Mouse listener for selecting rows.
	 */
	private class TableMouseListener extends MouseAdapter {
		public void mouseClicked(MouseEvent evt)	{
			if (evt.getClickCount() == 2) {
				// retrieve the selected file item
				Point mPoint = evt.getPoint();
				int mRowIndex = tableList.rowAtPoint(mPoint);
				int mColumnIndex = tableList.columnAtPoint(mPoint);
				// Any double click on the row opens the edit dialog, and the column is not used.
				if (mRowIndex >= 0) { 
					doEditAction();
				}
			}
		}
	}	
	
	/**
	 * Keyboard listener for selecting rows.
	 */
	private class TableKeyListener extends KeyAdapter	{
		public void keyPressed(KeyEvent event) {
			int keyCode = event.getKeyCode();
			// Enter opens the edit dialog only while the edit button is enabled.
			if (keyCode == KeyEvent.VK_ENTER && editButton.isEnabled()) {
				doEditAction();
			}
		}
	}	
	
	public class FileAttachEdit extends AbstractAction	{
		public void actionPerformed(ActionEvent event) {
			doEditAction();
		}
	}	
	
	public class FileAttachClear extends AbstractAction	{
		public void actionPerformed(ActionEvent event) {
			doClearAction();
		}
	}	
	
	public class FileAttachView extends AbstractAction	{
		public void actionPerformed(ActionEvent event) {
			doViewAction();
		}
	}
	
	public class DisplayMemoDialog extends AbstractAction {
		public void actionPerformed(ActionEvent event) {
			doDisplayMemoDialogAction();
		}
	}	
	
    /*
     * Question Listener used for table sizing only.
     */
    private class QuestionListener extends ComponentAdapter {
        public void componentResized(ComponentEvent evt) {
        	tableModelList.sizeColumns(tableList);
        }
        public void componentShown(ComponentEvent evt) {
        }	
    }	
}
