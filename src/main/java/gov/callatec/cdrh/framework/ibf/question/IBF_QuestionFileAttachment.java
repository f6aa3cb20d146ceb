/*
 * Lets a form question hold one file, chosen from the application's shared file list, along with
 * an optional memo about it. The file is tracked only as an integer key, where 0 means none, and
 * every key change goes through setFileKey, which refreshes the read-only name field and the
 * Delete, View and Info buttons. One constructor takes plain arguments and defaults, and the other
 * reads a question data record's config and stored response. setResponse and
 * loadResponseProperties convert between the fields and the "file" and "memo" response properties,
 * while hasChanged, save and refresh compare against or copy the stored response. The button
 * actions are inner classes that read and update the enclosing question.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_FileBrowser;
import gov.callatec.cdrh.framework.ibf.IBF_FileViewer;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Files;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogFileItem;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogFileWizard;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMemo;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorHTMLPanel;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.border.Border;

/** Question component for attaching a single file, with an optional
 *  memo editor for details about the file. */

public class IBF_QuestionFileAttachment extends IBF_Question implements IBF_QuestionDataEntryInterface {

	/**
	 * Public tooltip texts for the four file buttons and the notepad button.
	 */
	public final static String TOOLTIP_NEW = "Add File";
	public final static String TOOLTIP_DELETE = "Delete File";
	public final static String TOOLTIP_VIEW = "View File";
	public final static String TOOLTIP_INFO = "Display File Properties";
	public final static String TOOLTIP_NOTE = "Display Notepad";

	/**
	 * Values for fileAttachType, which decide whether FileAttachOpen shows the wizard dialog or
	 * the file browser; with any other value, Add opens nothing.
	 */
	private final static int FILE_ATTACH_TYPE_WIZARD = 0;
	private final static int FILE_ATTACH_TYPE_BROWSER = 1;
	
	/**
	 * Holds the required, citation, hint and override state that many of the methods below
	 * delegate to.
	 */
	private IBF_QuestionText questionTextPanel;	
	/**
	 * Created only when includeEditor is true at construction and null otherwise, so uses of it
	 * check includeEditor first.
	 */
	private IBF_EditorHTMLPanel editorHTML;	
	private IBF_TextFieldBasic fieldFileName;
	private IBF_Button newButton, deleteButton, viewButton, infoButton;	
	private IBF_QuestionIndent questionIndentPanel;	
	/**
	 * Created only by the data constructor, for a plain-text memo with the dialog enabled;
	 * otherwise it stays null.
	 */
	private IBF_Button notePadButton;
	private Border questionBorder;
	private boolean includeIndent, includeHint;
	private String  fileTypeFilter;
	private boolean includeEditor;
	private boolean includeEditorDialog;
	private boolean includeLabel;
	private String  labelText;
	private boolean textRequired, fileRequired;
	/**
	 * Zero means no file is attached; a positive value is a key looked up in the shared file list.
	 */
	private int 	fileKey;
	private int     alignmentEditor, textFormat;
	/**
	 * Passed to the wizard or browser each time Add is pressed; this class applies no limit
	 * itself.
	 */
	private long	maxSize;
	/**
	 * -1 means no limit on memo length; a configured 0 is changed to -1 before use.
	 */
	private int      maxResponseLength;
	private int       fileAttachType;
	/**
	 * These title settings are passed only to the file browser, while fileDefaultDocType goes to
	 * both the browser and the wizard.
	 */
	private boolean fileTitleUniqueStatus;
	private boolean fileTitleToFileStatus;
	private boolean fileTitleConfirmStatus;
	private String  fileTitleDefaultName;	
	private String  fileDefaultDocType;

    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

	/**
	 * Uses an empty question text, no border and filter "1", with the editor and the editor dialog
	 * on and no indent.
	 */
	public IBF_QuestionFileAttachment() {
		this("", null, "1", true, true, false);
	}

	public IBF_QuestionFileAttachment(String aQuestionText, Border aQuestionBorder, String aFileTypeFilter) {
		this(aQuestionText, aQuestionBorder, aFileTypeFilter, true, true, false);
	}

	/**
	 * Builds the question from plain arguments, with no question data, so fileKey starts at 0,
	 * hasChanged stays false and save and refresh do nothing. The fields are set before
	 * initOtherControls and buildQuestionUI, because building the UI runs after they have their
	 * values.
	 */
	public IBF_QuestionFileAttachment(String aQuestionText, Border aQuestionBorder, String aFileTypeFilter, boolean aIncludeEditor, boolean aIncludeEditorDialog, boolean aIncludeIndent) {
		super();
        LOGGER.info("In IBF_QuestionFileAttachment constructor1");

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
		maxSize = 0;
		maxResponseLength = -1;
		fileAttachType = FILE_ATTACH_TYPE_WIZARD;
		fileTitleUniqueStatus = true;
		fileTitleToFileStatus = false;
		fileTitleConfirmStatus = true;
		fileTitleDefaultName = "";
		fileDefaultDocType = "";
		questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
		setQuestionSelectedPanel(questionTextPanel);
		if (includeEditor) {
			// This constructor always makes an HTML memo editor, and it never creates the notepad
			// button.
			editorHTML = new IBF_EditorHTMLPanel("text/html", true, false, false, aQuestionBorder);
			setComponentScrollFocus(editorHTML.getTextPane());
			if (includeEditorDialog) {
				// The toolbar configuration depends only on whether the editor dialog is included.
				editorHTML.setToolBarConfig(511);
			} else {
				editorHTML.setToolBarConfig(127);
			}
			IBF_UtilGUI.setComponentTextHeight(editorHTML, 6);
			editorHTML.setQuestionText(aQuestionText);
		}
		// Creates the name field and the buttons, which setFileKey, setEnabled, focus handling and
		// the getters need.
		initOtherControls();
		if (includeIndent) {
			questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
		}
		buildQuestionUI(questionFactory.getQuestionFileAttachmentUI());
	}

	/**
	 * Builds the question from stored question data: it reads every setting from the config
	 * properties, builds the panels, applies the configured enabled state and then loads the
	 * stored response before the UI is built.
	 */
	public IBF_QuestionFileAttachment(IBF_QuestionData aQuestionData) {

		super();
        LOGGER.info("In IBF_QuestionFileAttachment constructor2");

		setQuestionData(aQuestionData);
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
		fileAttachType = mConfig.getInt("fileAttachType");
		fileTitleUniqueStatus = mConfig.getBoolean("fileTitleUniqueStatus");
		fileTitleToFileStatus = mConfig.getBoolean("fileTitleToFileStatus");
		fileTitleConfirmStatus = mConfig.getBoolean("fileTitleConfirmStatus");
		fileTitleDefaultName = mConfig.getText("fileTitleDefaultName");
		fileDefaultDocType = mConfig.getText("fileDocumentType");
		// Treats a configured 0 as no limit, the same as -1.
		if (maxResponseLength == 0) maxResponseLength = -1;
		// Must run before setEnabled and setResponse at the end, because both use the buttons.
		initOtherControls();
		boolean mColorCustom = mConfig.getBoolean("colorCustom");
		String mColorForeground = mConfig.getText("colorForeground");
		String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
		String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
		// Custom colors are used only when the flag is set and all three strings are exactly nine
		// characters long. Each string is split into three three-character numbers for red, green
		// and blue, so "255000128" gives (255, 0, 128). In every other case the panel keeps its
		// default colors.
		if ((mColorCustom) && (mColorBackgroundStart.length() == 9) && (mColorBackgroundEnd.length() == 9) && (mColorForeground.length() == 9)) {
			Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)), IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)), IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9)));
			Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)), IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)), IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9)));
			Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)), IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)), IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9)));
			questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint, false, mForeground, mBackgroundStart, mBackgroundEnd);
		} else {
			questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint);
		}
		// The code, the override flag, the citation and the parent link are set on the panel
		// before setEnabled runs, because setEnabled reads the override.
		questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
		questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
		questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
		questionTextPanel.setParentQuestion(this);
		setQuestionSelectedPanel(questionTextPanel);
		if (includeIndent) {
			questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
		}
		if (includeHint) {
			questionTextPanel.setHintText(mConfig.getText("hintText"));
			questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
			questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
		}
		if (includeEditor){

			// Format 0 gives a plain-text editor that honours maxResponseLength and can have a
			// notepad button; any other format gives an HTML editor with a toolbar, and this
			// constructor sets no maximum length on it.
			if (textFormat == 0) {
				editorHTML = new IBF_EditorHTMLPanel("text/plain", false, false, false, questionBorder);
				editorHTML.setMaxLength(maxResponseLength);
				setComponentScrollFocus(editorHTML.getTextPane());
				if (includeEditorDialog) {
					notePadButton = new IBF_Button(new DisplayMemoDialog());
					notePadButton.setToolTipText(TOOLTIP_NOTE);
					setComponentScrollFocus(notePadButton);
				}
			} else {
				editorHTML = new IBF_EditorHTMLPanel("text/html", true, true, false, questionBorder);
				setComponentScrollFocus(editorHTML.getTextPane());
				if (includeEditorDialog) {
					editorHTML.setToolBarConfig(511);
				} else {
					editorHTML.setToolBarConfig(127);
				}
			}
			editorHTML.setQuestionText(questionTextPanel.getQuestionText());
			// The editor's height is taken from the configured row count.
			IBF_UtilGUI.setComponentTextHeight(editorHTML, mConfig.getInt("rowCount"));
		}
		// If this disables the question, setEnabled clears the file and memo, but setResponse on
		// the next line then loads the stored response again, so a disabled question still shows
		// saved values.
		setEnabled(mConfig.getBoolean("enabledStatus"));
		setResponse(mResponse);
		buildQuestionUI(questionFactory.getQuestionFileAttachmentUI());
	}

	public String getQuestionType(){
		return "FILE";
	}

	public boolean canRequestFocus(){
		return true;
	}

	/**
	 * Focusable exactly when the Add button is enabled, which also reflects the required override.
	 */
	public boolean isCurrentlyFocusable(){
		return newButton.isEnabled();
	}

	/**
	 * An alignment of 0 with the editor present gives the memo first focus; in every other case
	 * the Add button gets it.
	 */
	public void setInitialFocus(){
		if ((includeEditor) && (alignmentEditor == 0)) {
			editorHTML.setInitialFocus();
		} else {
			newButton.requestFocusInWindow();
		}
	}

	/**
	 * This setter, like the other layout setters below, rebuilds the UI only when the new value
	 * differs from the current one.
	 */
	public void setQuestionBorder(Border aQuestionBorder){
		if (questionBorder != aQuestionBorder){
			questionBorder = aQuestionBorder;
			buildQuestionUI(questionFactory.getQuestionFileAttachmentUI());
		}
	}

	public Border getQuestionBorder(){
		return questionBorder;
	}

	public void setIncludeIndent(boolean aIncludeIndent){
		if (includeIndent != aIncludeIndent){
			includeIndent = aIncludeIndent;
			buildQuestionUI(questionFactory.getQuestionFileAttachmentUI());
		}
	}

	public boolean getIncludeIndent(){
		return includeIndent;
	}

	/**
	 * The hint settings live only in the question text panel, and this class keeps no copy of
	 * them.
	 */
	public void setHintStatus(boolean aHintStatus){
		questionTextPanel.setHint(aHintStatus);
	}

	public boolean getHintStatus(){
		return questionTextPanel.getHint();
	}

	public void setHintText(String aHintText){
		questionTextPanel.setHintText(aHintText);
	}

	public String getHintText(){
		return questionTextPanel.getHintText();
	}

	public void setHintTextStyle(int aHintTextStyle){
		questionTextPanel.setHintTextStyle(aHintTextStyle);
	}

	public int getHintTextStyle(){
		return questionTextPanel.getHintTextStyle();
	}

	public void setHintDialogSize(int aHintDialogSize){
		questionTextPanel.setHintDialogSize(aHintDialogSize);
	}

	public int getHintDialogSize(){
		return questionTextPanel.getHintDialogSize();
	}

	/**
	 * No rebuild is needed here, because the value is only read the next time Add opens a dialog.
	 */
	public void setMaxSize(long aMaxSize){
		maxSize = aMaxSize;
	}

	public long getMaxSize(){
		return maxSize;
	}	

	public void setFileTypeFilter(String aFileTypeFilter){
		fileTypeFilter = aFileTypeFilter;
	}

	public String getFileTypeFilter(){
		return fileTypeFilter;
	}	

	public void setIncludeEditor(boolean aIncludeEditor){
		if (includeEditor != aIncludeEditor){
			includeEditor = aIncludeEditor;
			buildQuestionUI(questionFactory.getQuestionFileAttachmentUI());
		}
	}

	public boolean getIncludeEditor(){
		return includeEditor;
	}

	public void setIncludeEditorDialog(boolean aIncludeEditorDialog){
		if (includeEditorDialog != aIncludeEditorDialog){
			includeEditorDialog = aIncludeEditorDialog;
			buildQuestionUI(questionFactory.getQuestionFileAttachmentUI());
		}
	}

	public boolean getIncludeEditorDialog(){
		return includeEditorDialog;
	}

	public void setAlignmentEditor(int aAlignmentEditor){
		if (alignmentEditor != aAlignmentEditor){
			alignmentEditor = aAlignmentEditor;
			buildQuestionUI(questionFactory.getQuestionFileAttachmentUI());
		}
	}

	public int getAlignmentEditor(){
		return alignmentEditor;
	}

	public void setTextFormat(int aTextFormat){
		if (textFormat != aTextFormat){
			textFormat = aTextFormat;
			buildQuestionUI(questionFactory.getQuestionFileAttachmentUI());
		}
	}

	public int getTextFormat(){
		return textFormat;
	}

	/**
	 * Besides the rebuild, this flag changes how isMissing decides whether the memo is required.
	 */
	public void setTextRequired(boolean aTextRequired){
		if (textRequired != aTextRequired){
			textRequired = aTextRequired;
			buildQuestionUI(questionFactory.getQuestionFileAttachmentUI());
		}
	}

	public boolean getTextRequired(){
		return textRequired;
	}

	public void setFileRequired(boolean aFileRequired){
		if (fileRequired != aFileRequired){
			fileRequired = aFileRequired;
			buildQuestionUI(questionFactory.getQuestionFileAttachmentUI());
		}
	}

	public boolean getFileRequired(){
		return fileRequired;
	}

	public void setIncludeLabel(boolean aIncludeLabel){
		if (includeLabel != aIncludeLabel){
			includeLabel = aIncludeLabel;
			buildQuestionUI(questionFactory.getQuestionFileAttachmentUI());
		}
	}

	public boolean getIncludeLabel(){
		return includeLabel;
	}

	public void setLabelText(String aLabelText){
		if (labelText != aLabelText){
			labelText = aLabelText;
			buildQuestionUI(questionFactory.getQuestionFileAttachmentUI());
		}
	}

	public String getLabelText(){
		return labelText;
	}

	/**
	 * Component accessors; the editor, the notepad button and the indent panel can be null when
	 * they were not created.
	 */
	public IBF_QuestionText getQuestionTextPanel(){
		return questionTextPanel;
	}

	public IBF_QuestionIndent getQuestionIndentPanel(){
		return questionIndentPanel;
	}

	public IBF_EditorHTMLPanel getEditorHTML(){
		return editorHTML;
	}

	public IBF_Button getNotePadButton(){
		return notePadButton;
	}

	public IBF_TextFieldBasic getFieldFileName(){
		return fieldFileName;
	}

	public IBF_Button getNewButton(){
		return newButton;
	}

	public IBF_Button getDeleteButton(){
		return deleteButton;
	}

	public IBF_Button getViewButton(){
		return viewButton;
	}

	public IBF_Button getInfoButton(){
		return infoButton;
	}

	/**
	 * For a positive key, the field shows the file's title and then its path in parentheses, so a
	 * title "Report" with path "/tmp/r.pdf" shows as "Report (/tmp/r.pdf)". A key of zero or less
	 * shows empty text. The caret is moved to 0 so the start of the text stays visible, and the
	 * buttons are then updated for the new key.
	 */
	public void setFileKey(int aFileKey){
		fileKey = aFileKey;
		String mFileName = "";
		if (fileKey > 0) {
			IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
			IBF_FileItem mFileItem = (IBF_FileItem) mFileList.getItemByKey(fileKey);
			mFileName = mFileItem.getFileTitle() + " (" + mFileItem.getFileNameWithPath() + ")";
		}
		fieldFileName.setText(mFileName);
		fieldFileName.setCaretPosition(0);
		updateOtherFileButtons();
	}

	public int getFileKey(){
		return fileKey;
	}

	/**
	 * Ignored when there is no memo editor.
	 */
	public void setFileDescription(String aFileDescription){
		if (includeEditor) {
			editorHTML.setText(aFileDescription);
		}
	}

	/**
	 * Returns "" without an editor, so callers can check the length or call equals without a null
	 * check.
	 */
	public String getMemo(){
		if (includeEditor) {
			return editorHTML.getText();
		} else {
			return "";
		}
	}

	/* ---------------- Required Methods -------------------- */

	public boolean isBlank(){
		// Blank only when no file is attached and the memo is empty.
		boolean mNoFileName = (fileKey == 0);
		boolean mNoMemo = (getMemo().length() == 0);
		return (mNoFileName && mNoMemo);
	}

	/**
	 * Nothing is missing unless the question is required.
	 */
	public boolean isMissing(){
		boolean mResult = false;
		if (getRequired()) {
			// Neither part is required on its own, so any answer counts. With the editor, a memo
			// alone satisfies the question even when no file is attached.
			if ((fileRequired == false) && ((includeEditor == false) || (textRequired == false))) {
				// No individual requirement, only check for details
				if (includeEditor) {
					mResult = ((fileKey == 0) && (getMemo().length() == 0));
				} else {
					mResult = (fileKey == 0);
				}
			} else {
				// Individual requirement, check both
				if (fileRequired) {
					// If a required file is already missing, the memo is not checked. For example,
					// with fileRequired false and textRequired true, an attached file still leaves
					// the answer missing while the memo is empty.
					mResult = (fileKey == 0);
				}
				if ((mResult == false) && (includeEditor) && (textRequired)){
					mResult = (getMemo().length() == 0);
				}
			}
		}
		return mResult;
	}

	/**
	 * Goes through setFileKey so the name field and the buttons are reset too.
	 */
	public void clear(){
		setFileKey(0);
		setFileDescription("");
	}

	/**
	 * Compares the current key and memo with the stored "file" and "memo" values, and always
	 * returns false when there is no question data.
	 */
	public boolean hasChanged(){
		boolean mResult = false;
		if (getQuestionData() != null) {
			IBF_UtilProperties mResponse = getQuestionData().getResponse();
			int mFileKey = mResponse.getInt("file");
			String mFileMemo = mResponse.getText("memo");
			mResult = (fileKey != mFileKey || (getMemo().equals(mFileMemo) == false));
		}
		return mResult;
	}

	/**
	 * Writes into the question data's own response object, and only when something differs.
	 */
	public void save(){
		if (hasChanged()) {
			IBF_UtilProperties mResponse = getQuestionData().getResponse();
			loadResponseProperties(mResponse);
		}
	}

	/**
	 * Loads the stored response back, discarding any unsaved edits.
	 */
	public void refresh(){
		if (hasChanged()) {
			IBF_UtilProperties mResponse = getQuestionData().getResponse();
			setResponse(mResponse);
		}
	}

	public void setEnabled(boolean aEnableStatus){
		// A required override disables the controls even when enabling is requested.
		boolean mNewEnabledStatus = (aEnableStatus && (questionTextPanel.getRequiredOverride() == false));
		// This must be set before updateOtherFileButtons, which reads it to decide the Delete
		// button's state.
		newButton.setEnabled(mNewEnabledStatus);
		// The View and Info buttons follow whether a file is selected, not the enabled flag, so a
		// file can still be viewed while the question is disabled; Delete also needs it enabled.
		updateOtherFileButtons();
		if (includeEditor) {
			editorHTML.setEnabled(mNewEnabledStatus);
			if ((includeEditorDialog) && (textFormat == 0) && (notePadButton != null)) {
				notePadButton.setEnabled(mNewEnabledStatus);
			}
		}
		// Disabling always discards the current file and memo.
		if (mNewEnabledStatus == false) {
			clear();
		}
	}

	/**
	 * Reports the effective state, so this returns false under a required override even after
	 * setEnabled(true).
	 */
	public boolean getEnabled(){
		return newButton.isEnabled();
	}

	public void setRequired(boolean aRequiredStatus){
		questionTextPanel.setRequired(aRequiredStatus);
	}

	public boolean getRequired(){
		return questionTextPanel.getRequired();
	}

	public void setCitation(boolean aCitationStatus){
		questionTextPanel.setCitation(aCitationStatus);
	}

	public boolean getCitation(){
		return questionTextPanel.getCitation();
	}

	public void setNullFlavor(String aValue){
		// Not implemented
	}

	public String getNullFlavor(){
		return "";
	}

	/**
	 * Returns a new properties object holding the current answer, and leaves the stored response
	 * untouched.
	 */
	public IBF_UtilProperties getResponse(){
		IBF_UtilProperties mResponse = new IBF_UtilProperties();
		loadResponseProperties(mResponse);
		return mResponse;
	}

	public String getResponseValue(){
		String mResult = "";
		return mResult;
	}

	public String getResponseNullFlavor(){
		return getNullFlavor();
	}

	/**
	 * The file key comes from "file". For the memo, a non-empty "value" entry takes precedence
	 * over "memo". Without an editor, only the file is applied.
	 */
	public void setResponse(IBF_UtilProperties aResponse){
		setFileKey(aResponse.getInt("file"));
		if (includeEditor) {
			if (aResponse.getText("value").length() > 0) {
				setFileDescription(aResponse.getText("value"));

			} else {
				setFileDescription(aResponse.getText("memo"));
			}
		}
	}

	public void setResponseValue(String aResponse){
		// Not implemented
	}

	/**
	 * Property names are matched case-insensitively, and unknown names are ignored. Yes/no codes
	 * and numbers are converted with the string helpers before use.
	 */
	public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange){
		if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
			questionTextPanel.setQuestionText(aPropertyValueChange);
		} else if (aPropertyNameChange.equalsIgnoreCase("maxResponseLength")) {
			// Zero means no limit, as in the constructor; without the memo editor only the length is kept.
			maxResponseLength = IBF_UtilStr.StringToInt(aPropertyValueChange);
			if (maxResponseLength == 0) maxResponseLength = -1;
			if (includeEditor) {
				editorHTML.setMaxLength(maxResponseLength);
			}
		} else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
			setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		} else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
			setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
			// A question left disabled is also made not required, so isMissing then reports false.
			if (getEnabled() == false) {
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
			// Color texts go through the GUI helper, not through the nine-character parsing used
			// in the constructor.
			questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
		} else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
			questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
		} else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
			questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
		}
	}

	/* ---------------- Support Methods -------------------- */

	private void updateOtherFileButtons(){
		// Delete needs both a file and an enabled Add button, while View and Info need only a
		// file. This lets a disabled question still show its attachment.
		boolean mfileSelected = (fileKey > 0);
		deleteButton.setEnabled(mfileSelected && newButton.isEnabled());
		viewButton.setEnabled(mfileSelected);
		infoButton.setEnabled(mfileSelected);
	}

	/**
	 * Each call makes new field and button instances, each button wrapping one of the inner
	 * actions below.
	 */
	private void initOtherControls(){
		fieldFileName = new IBF_TextFieldBasic();
		fieldFileName.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
		setComponentScrollFocus(fieldFileName);

		newButton = new IBF_Button(new FileAttachOpen());
		newButton.setToolTipText(TOOLTIP_NEW);
		setComponentScrollFocus(newButton);

		deleteButton = new IBF_Button(new FileAttachClear());
		deleteButton.setToolTipText(TOOLTIP_DELETE);
		setComponentScrollFocus(deleteButton);

		viewButton = new IBF_Button(new FileAttachView());
		viewButton.setToolTipText(TOOLTIP_VIEW);
		setComponentScrollFocus(viewButton);

		infoButton = new IBF_Button(new FileAttachInfo());
		infoButton.setToolTipText(TOOLTIP_INFO);
		setComponentScrollFocus(infoButton);
	}// end initOtherControls

	/**
	 * With no file, "file" is written as empty text, not 0. "memo" is written only when the editor
	 * exists, so any memo entry already in the target object is left as it is.
	 */
	private void loadResponseProperties(IBF_UtilProperties aResponse){
		if (fileKey > 0) {
			aResponse.setInt("file", fileKey);			
		} else {
			aResponse.setText("file", "");		
		}
		if (includeEditor) {
			aResponse.setText("memo", getMemo());
		}
	}// end loadResponseProperties

	/**
	 * Returns 1 when this question holds the given key and 0 otherwise, since the question holds
	 * at most one file.
	 */
	public int getFileAttachCount(int aFileKey) {
		if (getFileKey() == aFileKey) {
			return 1;
		}
		return 0;
	}// end getFileAttachCount

	/**
	 * Detaches the file only if this question holds that key. With key 7 attached,
	 * deleteFileAttach(7) clears it and deleteFileAttach(8) changes nothing.
	 */
	public void deleteFileAttach(int aFileKey) {
		if (getFileAttachCount(aFileKey) > 0) {
			setFileKey(0);
		}
	}// end deleteFileAttach

	/* ----------------  Primary Screen Buttons -------------------- */

	public class FileAttachOpen extends AbstractAction {

		/**
		 * Opens the dialog chosen by fileAttachType, configured for a single selection with this
		 * question's filter, size limit and document type. Only the first selected key is used,
		 * and only if it is numeric. If nothing is selected, the current file is kept.
		 */
		public void actionPerformed(ActionEvent event){

			IBF_GUI mGUI = IBF_GUI.getInstance();
			IBF_MainOutlineScreen mParentFrame = (IBF_MainOutlineScreen) mGUI.getAppWindow();
			IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
			ArrayList mExistingFileNames = new ArrayList ();
			// The current key is passed as text, so a question with no file passes "0".
			mExistingFileNames.add(IBF_QuestionFileAttachment.this.getFileKey() + "");

			ArrayList mSelectedFileKeys = null;
			if (IBF_QuestionFileAttachment.this.fileAttachType == FILE_ATTACH_TYPE_WIZARD) {
				IBF_DialogFileWizard mDialog = new IBF_DialogFileWizard(mParentFrame, 1, mFileList);
				mDialog.setFileTypeFilter(IBF_QuestionFileAttachment.this.fileTypeFilter);
				mDialog.setExistingFileNames(mExistingFileNames);
				mDialog.setMultiSelectStatus(false);
				mDialog.setMaxSize(IBF_QuestionFileAttachment.this.maxSize);
				mDialog.setFileDefaultDocType(IBF_QuestionFileAttachment.this.fileDefaultDocType);
				mDialog.showAppDialog();
				mSelectedFileKeys = mDialog.getSelectedFileKeys();
				mDialog.dispose();
			} else if (IBF_QuestionFileAttachment.this.fileAttachType == FILE_ATTACH_TYPE_BROWSER) {
				IBF_FileBrowser mFileBrowser = new IBF_FileBrowser();
				mFileBrowser.setFolderLocation(mParentFrame.getDefaultFolderLocation());
				mFileBrowser.setFilterExtension(IBF_QuestionFileAttachment.this.fileTypeFilter);
				mFileBrowser.setExistingFileKey(IBF_QuestionFileAttachment.this.fileKey);
				mFileBrowser.setMultiSelectStatus(false);
				mFileBrowser.setMaxSize(IBF_QuestionFileAttachment.this.maxSize);
				mFileBrowser.setFileTitleUniqueStatus(IBF_QuestionFileAttachment.this.fileTitleUniqueStatus);
				mFileBrowser.setFileTitleFromFileNameStatus(IBF_QuestionFileAttachment.this.fileTitleToFileStatus);
				mFileBrowser.setFileTitleDefaultName(IBF_QuestionFileAttachment.this.fileTitleDefaultName);
				mFileBrowser.setFileTitleConfirmByUserStatus(IBF_QuestionFileAttachment.this.fileTitleConfirmStatus);
				mFileBrowser.setFileDefaultDocType(IBF_QuestionFileAttachment.this.fileDefaultDocType);
				mFileBrowser.setFileUniqueSeparator("_");
				mFileBrowser.displayFileBrowser();
				mSelectedFileKeys = mFileBrowser.getSelectedFileKeyList();
				// Remembers the browser's last folder on the main window, so the next browse
				// starts from there.
				mParentFrame.setDefaultFolderLocation(mFileBrowser.getFolderLocation());
			}

			if (mSelectedFileKeys != null) {
				if (mSelectedFileKeys.size() > 0){
					String mNewFileKey = (String) mSelectedFileKeys.get(0);
					if (IBF_UtilStr.isValidNumericOnly(mNewFileKey)) {
						IBF_QuestionFileAttachment.this.setFileKey(IBF_UtilStr.StringToInt(mNewFileKey));
					}
				}
			}
		}
	}// end FileAttachOpen

	public class FileAttachClear extends AbstractAction {

		/**
		 * Asks for confirmation using the file's title. Only the "ActionYes" result detaches the
		 * file, and this action only resets the key without removing the item from the shared file
		 * list.
		 */
		public void actionPerformed(ActionEvent event){
			IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
			IBF_FileItem mFileItem = (IBF_FileItem) mFileList.getItemByKey(IBF_QuestionFileAttachment.this.fileKey);
			String mDeleteMessage = "Delete file '" + mFileItem.getFileTitle() + "' .\n\nDo you want to continue?\n";
			IBF_GUI mGUI = IBF_GUI.getInstance();
			IBF_Main mAppFrame = mGUI.getAppWindow();

			IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
			mDialog.showAppDialog();
			if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
				IBF_QuestionFileAttachment.this.setFileKey(0);
			}
		}
	}// end FileAttachClear

	public class FileAttachView extends AbstractAction {

		/**
		 * Opens the attached file by its full path from the file list entry.
		 */
		public void actionPerformed(ActionEvent event){
			IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
			IBF_FileItem mFileItem = (IBF_FileItem) mFileList.getItemByKey(IBF_QuestionFileAttachment.this.fileKey);
			String mFileName = mFileItem.getFileNameWithPath();
			IBF_FileViewer mFileViewer = new IBF_FileViewer(mFileName);
			mFileViewer.viewFile();
		}
	}// end FileAttachView

	public class FileAttachInfo extends AbstractAction {

		/**
		 * Shows the properties dialog for the attached file's list entry.
		 */
		public void actionPerformed(ActionEvent event){
			IBF_FileList mFileList = IBF_Files.getInstance().getFileList();
			IBF_FileItem mFileItem = (IBF_FileItem) mFileList.getItemByKey(IBF_QuestionFileAttachment.this.fileKey);
			IBF_GUI mGUI = IBF_GUI.getInstance();
			IBF_Main mAppFrame = mGUI.getAppWindow();
			IBF_DialogFileItem mDialog = new IBF_DialogFileItem(mAppFrame, 2, mFileList, mFileItem);
			mDialog.showAppDialog();
		}
	}// end FileAttachInfo

	/* Display MEMO Dialog Display */
	public class DisplayMemoDialog extends AbstractAction {

		/**
		 * Seeds the memo dialog with the question text, the editor's maximum length and the
		 * current memo. Only an "ActionOK" result copies the edited text back into the editor, and
		 * the dialog is disposed either way.
		 */
		public void actionPerformed(ActionEvent event){
			IBF_GUI mGUI = IBF_GUI.getInstance();
			IBF_Main mAppFrame = mGUI.getAppWindow();
			IBF_DialogMemo mDialog = new IBF_DialogMemo(mAppFrame);
			mDialog.setQuestionText(IBF_QuestionFileAttachment.this.questionTextPanel.getQuestionText());
			mDialog.setMaxLength(IBF_QuestionFileAttachment.this.editorHTML.getMaxLength());
			mDialog.setResponseText(IBF_QuestionFileAttachment.this.getMemo());
			mDialog.showAppDialog();
			if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")){
				IBF_QuestionFileAttachment.this.setFileDescription(mDialog.getResponseText());
			}
			mDialog.dispose();
		}
	}// end DisplayMemoDialog

}// end class IBF_QuestionFileAttachment
