/*
 * A survey question whose answer is a list of standard IDs, shown in a four-column table, with an
 * optional free-text memo editor below or beside it. The list lives in standardsList as plain
 * String IDs. ListTableModel turns each ID into title, year, category and organization through one
 * shared IBF_ValidFormatStandards lookup. NewAction replaces the list from a multi-select dialog,
 * and DeleteAction removes the selected row after a confirmation. setResponse reads the list from
 * response properties item1..itemN, and save writes it back through loadResponseProperties only
 * when hasChanged reports a difference. Each constructor must build questionTextPanel before
 * initControls, and must run initControls before any method that touches the table, buttons or
 * editor.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMemo;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogStandardsFilterMultiSelect;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorHTMLPanel;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatStandards;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class IBF_QuestionStandards extends IBF_Question implements IBF_QuestionDataEntryInterface {

	public static final String TOOLTIP_NEW = "Add Standards";
	public static final String TOOLTIP_DELETE = "Delete Standards";
	public static final String TOOLTIP_NOTE = "Display Notepad";
    
    private IBF_QuestionText questionTextPanel;
    private IBF_QuestionIndent questionIndentPanel;
    
    private Border questionBorder;
    private boolean includeIndent;
	private boolean includeHint;
    private boolean enable;
    
    private IBF_Table tableList;
	private ListTableModel tableModelList;
    /**
     * Holds standard IDs as Strings in display order; row i of the table is element i, and it is
     * written back as property "item" + (i + 1).
     */
    private ArrayList standardsList;
    private JScrollPane tableScrollPane;
    private int tableRowCount;
    
    private IBF_Label statusLabel;
    private IBF_Button newButton;
    private IBF_Button deleteButton;
    /**
     * Number of table rows the scroll pane height is sized for; it starts at 0, so the first
     * setDisplayedRowCount call with a positive value always applies.
     */
    private int displayedRowCount;
	
	private IBF_EditorHTMLPanel editorHTML;
	private IBF_Button notePadButton;
    private boolean includeEditor;
    private boolean includeEditorDialog;
    private boolean textRequired;	
	/**
	 * Only the value 0 is checked in the code shown: it sends initial focus to the editor instead
	 * of the New button.
	 */
	private int alignmentEditor;
	/**
	 * 0 builds a plain-text editor that may have a notepad button; any other value builds an HTML
	 * editor with a toolbar.
	 */
	private int textFormat;

    private boolean itemRequired;

    private boolean includeLabel;
    private String labelText;
    
    /**
     * Keeps the last looked-up standard, so repeated reads for the same ID do not trigger a new
     * validation.
     */
    private IBF_ValidFormatStandards standardsValidater;    
    
    public IBF_QuestionStandards() {
        this("", null, false, false, false);
    }
    
    public IBF_QuestionStandards(String aQuestionText, Border aQuestionBorder) {
        this(aQuestionText, aQuestionBorder, false, false, false);
    }
    
    /**
     * includeEditor and textFormat are set before initControls because initControls decides from
     * them whether to build an editor and which kind. questionTextPanel is built first because
     * initControls copies its text into the editor.
     */
    public IBF_QuestionStandards(String aQuestionText, Border aQuestionBorder, boolean aIncludeEditor, boolean aIncludeEditorDialog, boolean aIncludeIndent) {
        questionBorder = aQuestionBorder;
        includeIndent = aIncludeIndent;
        includeEditor = aIncludeEditor;
        includeEditorDialog = aIncludeEditorDialog;
        alignmentEditor = 1;
        textFormat = 0;
        textRequired = false;
        itemRequired = false;
        includeLabel = true;
        labelText = "Details";
        
		questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
        setQuestionSelectedPanel(questionTextPanel);
        
        initControls();

        if (includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }
        
        // Changes the editor height only when an editor exists; otherwise this has no effect.
        setRows(6);
        setDisplayedRowCount(3);
        
        buildQuestionUI(questionFactory.getQuestionStandardsUI());
    }
    
    /**
     * Builds the question from stored configuration and response. Every flag is read before
     * initControls so that the right controls are created. setEnabled runs before setResponse:
     * when disabled, setEnabled calls clear(), which gives standardsList an empty list, and
     * setResponse then loads the stored items into it.
     */
    public IBF_QuestionStandards(IBF_QuestionData aQuestionData) {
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

        // Configure Colors
        boolean mColorCustom = mConfig.getBoolean("colorCustom");
		String mColorForeground = mConfig.getText("colorForeground");
		String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
		String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
        // Custom colours apply only when colorCustom is set and all three strings are exactly 9
        // characters long. Each string is split into three 3-digit parts for red, green and blue,
        // so "255128000" gives (255, 128, 0). Otherwise the panel keeps its default colours.
        if (mColorCustom && mColorBackgroundStart.length() == 9 && mColorBackgroundEnd.length() == 9 && mColorForeground.length() == 9) {
            Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)), IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)), IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9)));
            Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)), IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)), IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9)));
            Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)), IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)), IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9)));

            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint, false, mForeground, mBackgroundStart, mBackgroundEnd);
        }
        else {
			questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"), includeHint);
        }
        questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
		questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
		questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
		questionTextPanel.setParentQuestion(this);
        
        setQuestionSelectedPanel(questionTextPanel);
        
        initControls();
        
		if (includeIndent) {
			questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
		}
		
		if (includeHint) {
			questionTextPanel.setHintText(mConfig.getText("hintText"));
			questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
			questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
		}
        
        setRows(mConfig.getInt("rowCount"));
        setDisplayedRowCount(3);
        
        // When enabled, standardsList is still null here, so the table and buttons stay disabled.
        // setResponse then calls setStandardsList, which enables them according to the loaded
        // list.
        setEnabled(mConfig.getBoolean("enabledStatus"));
        setResponse(mResponse);
        
        buildQuestionUI(questionFactory.getQuestionStandardsUI());

    }

    public String getQuestionType() {
		return "STANDARDS";
	}
	
	public boolean canRequestFocus() {
		return true;
	}
	
	/**
	 * newButton is enabled exactly when the question is enabled (see
	 * setStatusOfRelatedComponents), so it serves as the focusable flag.
	 */
	public boolean isCurrentlyFocusable() {
		return newButton.isEnabled();
	}
	
	public void setInitialFocus() {
		if (includeEditor && alignmentEditor == 0) {
			editorHTML.setInitialFocus();
		}
		else {
			newButton.requestFocusInWindow();
		}
	}
	
    /**
     * Each setter of this kind rebuilds the whole UI only when the value actually changes, so
     * setting the same value again costs nothing.
     */
    public void setQuestionBorder(Border aQuestionBorder) {
        if (questionBorder != aQuestionBorder) {
            questionBorder = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionStandardsUI());
        }
    }
    
    public Border getQuestionBorder() {
        return questionBorder;
    }

    public void setIncludeIndent(boolean aIncludeIndent) {
        if (includeIndent != aIncludeIndent) {
            includeIndent = aIncludeIndent;
            buildQuestionUI(questionFactory.getQuestionStandardsUI());
        }
    }

    public boolean getIncludeIndent() {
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
	
	public String getHintText() {
		return questionTextPanel.getHintText();
	}

	public void setHintTextStyle(int aHintTextStyle) {
		questionTextPanel.setHintTextStyle(aHintTextStyle);
	}
	
	public int getHintTextStyle() {
		return questionTextPanel.getHintTextStyle();
	}
	
	public void setHintDialogSize(int aHintDialogSize) {
		questionTextPanel.setHintDialogSize(aHintDialogSize);
	}
	
	public int getHintDialogSize() {
		return questionTextPanel.getHintDialogSize();
	}
	
    public void setRows(int aRows) {
        if (includeEditor) {
            IBF_UtilGUI.setComponentTextHeight(editorHTML, aRows);
        }
    }
    
    public void setIncludeEditor(boolean aIncludeEditor) {
        if (includeEditor != aIncludeEditor) {
            includeEditor = aIncludeEditor;
            buildQuestionUI(questionFactory.getQuestionStandardsUI());
        }
    }

    public boolean getIncludeEditor() {
        return includeEditor;
    }

    public void setIncludeEditorDialog(boolean aIncludeEditorDialog) {
        if (includeEditorDialog != aIncludeEditorDialog) {
            includeEditorDialog = aIncludeEditorDialog;
            buildQuestionUI(questionFactory.getQuestionStandardsUI());
        }
    }

    public boolean getIncludeEditorDialog() {
        return includeEditorDialog;
    }

	public void setAlignmentEditor(int aAlignmentEditor) {
		if (alignmentEditor != aAlignmentEditor) {
			alignmentEditor = aAlignmentEditor;
			buildQuestionUI(questionFactory.getQuestionStandardsUI());
		}
	}
	
	public int getAlignmentEditor() {
		return alignmentEditor;
	}

    public void setTextFormat(int aTextFormat) {
        if (textFormat != aTextFormat) {
            textFormat = aTextFormat;
            buildQuestionUI(questionFactory.getQuestionStandardsUI());
        }
    }

    public int getTextFormat() {
        return textFormat;
    }

    public void setTextRequired(boolean aTextRequired) {
        if (textRequired != aTextRequired) {
            textRequired = aTextRequired;
            buildQuestionUI(questionFactory.getQuestionStandardsUI());
        }
    }
    
    public boolean getTextRequired() {
        return textRequired;
    }
    
    public void setItemRequired(boolean aItemRequired) {
        if (itemRequired != aItemRequired) {
            itemRequired = aItemRequired;
            buildQuestionUI(questionFactory.getQuestionStandardsUI());
        }
    }
    
    public boolean getItemRequired() {
        return itemRequired;
    }

    public void setIncludeLabel(boolean aIncludeLabel) {
        if (includeLabel != aIncludeLabel) {
            includeLabel = aIncludeLabel;
            buildQuestionUI(questionFactory.getQuestionStandardsUI());
        }
    }
    
    public boolean getIncludeLabel() {
        return includeLabel;
    }
    
    /**
     * Compares references, not contents, so an equal string held in a different object still
     * triggers a rebuild.
     */
    public void setLabelText(String aLabelText) {
        if (labelText != aLabelText) {
            labelText = aLabelText;
            buildQuestionUI(questionFactory.getQuestionStandardsUI());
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
	
    public JScrollPane getTableScrollPane() {
        return tableScrollPane;
    }

    public IBF_Table getTable() {
        return tableList;
    }

	public ListTableModel getTableModel() {
		return tableModelList;
	}
	
    public IBF_Label getStatusLabel() {
        return statusLabel;
    }
	
    public IBF_Button getNewButton() {
        return newButton;
    }
    
    public IBF_Button getDeleteButton() {
        return deleteButton;
    }
    
    /**
     * Keeps the given list itself rather than a copy, so later changes to the caller's list show
     * up here. It refreshes button states and the count label, then selects the first row when the
     * table reports rows.
     */
    public void setStandardsList(ArrayList aStandardsList) {
        standardsList = aStandardsList;
        setStatusOfRelatedComponents();
    	updateRowCountStatus();
		if (tableList.getRowCount() > 0) {
			tableList.setRowSelectionInterval(0, 0);
		}
    }
    
    public ArrayList getStandardsList() {
        return standardsList;
    }
    
    public void setMemo(String aMemo) {
        if (includeEditor) {
			editorHTML.setText(aMemo);
		}
    }
    
    /**
     * The memo is trimmed, so whitespace-only text counts as empty in isBlank, isMissing and
     * hasChanged.
     */
    public String getMemo() {
        if (includeEditor) {
			return editorHTML.getText().trim();
        }
        else {
            return "";
        }
    }
    
    /**
     * Resizes the scroll pane to the pixel height the table reports for the given number of rows.
     * Each row is two text lines tall (see initControls).
     */
    public void setDisplayedRowCount(int aDisplayedRowCount) {
        if (displayedRowCount != aDisplayedRowCount) {
            displayedRowCount = aDisplayedRowCount;
            IBF_UtilGUI.setComponentHeight(tableScrollPane, tableList.getHeightForRows(true, displayedRowCount, true));
        }
    }
    
    public int getDisplayedRowCount() {
        return displayedRowCount;
    }
    
    /**
     * Blank means no standards and, when an editor exists, an empty trimmed memo. With no editor,
     * the memo is ignored.
     */
    public boolean isBlank() {
        boolean mResult = (standardsList.size() == 0);
        if (includeEditor && mResult) {
            mResult = (getMemo().length() == 0);
        }
        return mResult;
    }

    /**
     * Reports missing only for a required question. The list is checked first when itemRequired is
     * set. The memo is checked only if the list check did not already find something missing.
     * Example: required, itemRequired, two items, textRequired, empty memo gives true.
     */
    public boolean isMissing() {
        boolean mResult = false;
        if (getRequired()) {
            if (itemRequired) {
				mResult = (standardsList.size() == 0);
            }
			if (includeEditor && textRequired && !mResult) {
				mResult = (getMemo().length() == 0);
			}
		}
        return mResult;
    }

    /**
     * The list is replaced with a new one, so a list handed in earlier through setStandardsList is
     * left untouched. fireTableDataChanged makes the table redraw, since setStandardsList does not
     * notify the model.
     */
    public void clear() {
        setStandardsList(new ArrayList()); 
		tableModelList.fireTableDataChanged();
		if (includeEditor) {
			setMemo("");
		}
    }

	/**
	 * Compares the displayed state with the stored response. The memo is checked first; then the
	 * item count, then each itemN in order. Order matters: stored item1=A, item2=B against a
	 * current list [B, A] reports a change at the first index. It returns false when there is no
	 * question data or no list yet.
	 */
	public boolean hasChanged() {
		boolean mResult = false;
		if ((getQuestionData() != null) && (standardsList != null)) {
			IBF_UtilProperties mResponse = getQuestionData().getResponse();
			if (includeEditor) {
				String mText = mResponse.getText("memo");
				mResult = !(getMemo().equals(mText));
			}
			if (!mResult) {
				if (mResponse.getItemListCount("item") == standardsList.size()) {
					for (int i = 0; i < standardsList.size(); i++) {
						String mPrevResponse = mResponse.getText("item" + Integer.toString(i + 1));
						String mCurrentResponse = (String) standardsList.get(i);
						if (!mPrevResponse.equals(mCurrentResponse)) {
							mResult = true;
							break;
						}
					}
				}	
				else {
					mResult = true;
				}
			}	
		}
		return mResult;
	}
	
	/**
	 * Writes into the question data's own response object, which loadResponseProperties clears
	 * first, so stored keys that are no longer current disappear.
	 */
	public void save() {
        if (hasChanged()) {
			IBF_UtilProperties mResponse = getQuestionData().getResponse();
			loadResponseProperties(mResponse);
		}		
	}

    /**
     * Reloads from the stored response when the display differs, which drops any unsaved edits.
     */
    public void refresh() {
        if (hasChanged()) {
			IBF_UtilProperties mResponse = getQuestionData().getResponse();
			setResponse(mResponse);
		}
	}
    
    /**
     * The effective state is off whenever the required-override flag is set, whatever was
     * requested. Disabling also clears the list and memo. The notepad button is touched only under
     * the same condition initControls used to create it.
     */
    public void setEnabled(boolean aEnableStatus) {
        enable = aEnableStatus && !questionTextPanel.getRequiredOverride();
        if (enable && standardsList != null) {
            setStatusOfRelatedComponents();
        }
        else {
            tableList.setEnabled(false);
            newButton.setEnabled(false);
            deleteButton.setEnabled(false);
        }
        if (includeEditor) {
            editorHTML.setEnabled(enable);
			if (includeEditorDialog && (textFormat == 0)) {
				notePadButton.setEnabled(enable);
			}
        }
        if (!enable) {
            clear();
        }
	}
    
    public boolean getEnabled() {
        return enable;
    }
    
    public void setRequired(boolean aRequiredStatus) {
        questionTextPanel.setRequired(aRequiredStatus);
    }
    
    public boolean getRequired() {
        return questionTextPanel.getRequired();
    }

	public void setCitation(boolean aCitationStatus) {
		questionTextPanel.setCitation(aCitationStatus);
	}
	
	public boolean getCitation() {
		return questionTextPanel.getCitation();
	}
	
    public void setNullFlavor(String aValue) {
        // Null Flavor is Not used For this Question Type
    }
    
    public String getNullFlavor() {
        // Null Flavor is Not used For this Question Type
        return "";
    }
    
    public IBF_UtilProperties getResponse() {
        IBF_UtilProperties mResponse = new IBF_UtilProperties();
        loadResponseProperties(mResponse);
        return mResponse;
    }
    
    public String getResponseValue() {
        // Response Value is Not used For this Question Type
        return "";
    }
    
    public String getResponseNullFlavor() {
        // Response Null Flavor is Not used For this Question Type
        return "";
    }
    
    /**
     * The loop bound is the total property count, which can include memo or value entries, so it
     * reaches every itemN when items are numbered 1..N without gaps. Zero-length values are
     * skipped. A non-empty "value" entry takes precedence over "memo" for the editor text.
     */
    public void setResponse(IBF_UtilProperties aResponse) {
        ArrayList mStandardsList = new ArrayList();
        for (int i = 0; i < aResponse.size(); i++) {
            String mValue = aResponse.getText("item" + Integer.toString(i + 1));
            if (mValue.length() > 0) {
                mStandardsList.add(mValue);
            }
        }
        setStandardsList(mStandardsList);
        if (includeEditor) {
			if (aResponse.getText("value").length() > 0) {
				setMemo(aResponse.getText("value"));
			}
			else {
				setMemo(aResponse.getText("memo"));
			}
        }
    }

    public void setResponseValue(String aResponse) {
        // Response Value is Not used For this Question Type
	}
	
    /**
     * Property names match case-insensitively, boolean values are parsed as yes/no codes, and
     * unknown names are ignored. Disabling through enabledStatus also drops the required flag.
     */
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
		if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
			questionTextPanel.setQuestionText(aPropertyValueChange);
		}	
		else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
			setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		}	
        else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
            setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
			if (!getEnabled()) {
				setRequired(false);
			}
        }
		else if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
			questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
		}	
		else if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
			questionTextPanel.setHintText(aPropertyValueChange);
		}	
		else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
			questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
		}	
		else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
			questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
		}
		else if (aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
            questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
		else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
            questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
		else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
            questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
    }
    
    private void initControls() {

		IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

		// Both scroll bars are always shown. sizeColumns subtracts the vertical bar's width, so it
		// counts on the bar being present.
		tableScrollPane = new JScrollPane();
		tableScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		tableScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		
  		tableModelList = new ListTableModel();
		tableList = new IBF_Table();
		tableList.setModel(tableModelList);
		tableModelList.sizeColumns(tableList);
		setComponentScrollFocus(tableList);
		tableList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));

		// All four columns use a text-area renderer so long titles can wrap within the two-line
		// row height set below.
		tableList.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());
		tableList.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());
		tableList.getColumnModel().getColumn(2).setCellRenderer(new IBF_TableRendererTextArea());
		tableList.getColumnModel().getColumn(3).setCellRenderer(new IBF_TableRendererTextArea());
		tableList.setRowHeightInRows(2);
		
		tableList.getSelectionModel();
		// Column widths depend on the scroll pane width, so they are recomputed whenever this
		// question is resized.
		addComponentListener(new QuestionListener());

		newButton = new IBF_Button(new NewAction());
		newButton.setToolTipText(TOOLTIP_NEW);
		setComponentScrollFocus(newButton);
		
		deleteButton = new IBF_Button(new DeleteAction());
		deleteButton.setToolTipText(TOOLTIP_DELETE);
		setComponentScrollFocus(deleteButton);
		
    	statusLabel = new IBF_Label(" ");

		// The plain-text editor can get a separate notepad dialog button. The HTML editor instead
		// gets one of two toolbar flag sets, chosen by whether the dialog option is on.
		if (includeEditor) {
			if (textFormat == 0) {
				editorHTML = new IBF_EditorHTMLPanel("text/plain", false, false, false, questionBorder);
				setComponentScrollFocus(editorHTML.getTextPane());
				
				if (includeEditorDialog) {
					notePadButton = new IBF_Button(new DisplayMemoDialog());
					notePadButton.setToolTipText(TOOLTIP_NOTE);
					setComponentScrollFocus(notePadButton);
				}
			}
			else {
				editorHTML = new IBF_EditorHTMLPanel("text/html", true, true, false, questionBorder);
				setComponentScrollFocus(editorHTML.getTextPane());

				// Tool bar configuration bit flags
				if (includeEditorDialog) {
					editorHTML.setToolBarConfig(511);
				}
				else {
					editorHTML.setToolBarConfig(127);
				}
			}
			editorHTML.setQuestionText(questionTextPanel.getQuestionText());
		}
		
    	// Created last, but nothing reads it until the table model's getValueAt or DeleteAction
    	// runs.
    	standardsValidater = new IBF_ValidFormatStandards();
	}
    
    /**
     * Clears the target, then writes items in list order followed by the memo. For example, [A, B]
     * with memo "x" gives item1=A, item2=B, memo=x.
     */
    private void loadResponseProperties(IBF_UtilProperties aResponse) {
        aResponse.clear();
        if (standardsList != null) {
            for (int i = 0; i < standardsList.size(); i++) {
                aResponse.setText("item" + Integer.toString(i + 1), (String) standardsList.get(i));
            }
        }
        if (includeEditor) {
            aResponse.setText("memo", getMemo());
        }
    }
    
    /**
     * New follows the enabled state alone, while the table and Delete also need at least one item.
     * Adding the first item therefore makes Delete usable.
     */
    public void setStatusOfRelatedComponents() {
        boolean mStandardsExists = (standardsList.size() > 0);
        tableList.setEnabled(mStandardsExists && enable);
        newButton.setEnabled(enable);
        deleteButton.setEnabled(mStandardsExists && enable);
    }

	/**
	 * Pluralises for any count but 1: 0 gives "0 items in the list", 1 gives "1 item in the list".
	 */
	public void updateRowCountStatus() {
		int mStandardsCount = standardsList.size();
		String mText = (mStandardsCount) + " item";
		if (mStandardsCount != 1) {
			mText += "s";
		}
		mText += " in the list";
		statusLabel.setText(mText);
	}
	
	
    private class QuestionListener extends ComponentAdapter {
		public void componentResized(ComponentEvent evt) {
			tableModelList.sizeColumns(tableList);
		}

		public void componentShown(ComponentEvent evt) {

		}
	}

    /**
     * Reads standardsList directly from the enclosing question, so callers must fire model events
     * after replacing or changing that list.
     */
    private class ListTableModel extends AbstractTableModel {
	
		private String[] columnNames = {"Title and Reference Number", "Year", "Category", "Organization"};
		private int[] columnTextWidths = {50, 8, 7, 15};

		public int getRowCount() {
			if (standardsList != null) {
				return standardsList.size();
			}
			else {
				return 0;
			}
		}

		public int getColumnCount() {
			return columnNames.length;
		}
	
		public String getColumnName(int aColumnIndex) {
			return columnNames[aColumnIndex];
		}
	
		/**
		 * The first three columns get fixed widths in characters (50, 8, 7). The last column takes
		 * the remaining scroll pane width minus the scroll bar and one pixel per column, but never
		 * less than 15 characters. Example: char width 7 gives 350, 56 and 49 (455 in total); a
		 * pane 800 wide with a 17-pixel bar gives 800 - 455 - 17 - 4 = 324 for the last column.
		 */
		public void sizeColumns(JTable aTable) {
			int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
			TableColumnModel mTableColumnModel = aTable.getColumnModel();
			int mCombinedColumnWidth = 0;

			for (int i = 0; i < getColumnCount(); i++) {
				TableColumn mColumn = mTableColumnModel.getColumn(i);
				int mColumnWidth;
				if (i == getColumnCount() - 1) {
					mColumnWidth = ((tableScrollPane.getWidth() - mCombinedColumnWidth) - tableScrollPane.getVerticalScrollBar().getWidth()) - getColumnCount();
					if (mColumnWidth < columnTextWidths[i] * mStdCharWidth) {
						mColumnWidth = columnTextWidths[i] * mStdCharWidth;
					}
				}
				else {
					mColumnWidth = columnTextWidths[i] * mStdCharWidth;
					mCombinedColumnWidth += mColumnWidth;
				}
				mColumn.setPreferredWidth(mColumnWidth);
			}
		}

		/**
		 * The table asks for the four columns of a row one after another, so the ID check means
		 * one validation per row rather than one per cell. It returns an empty string when there
		 * is no list or the column index is outside 0..3.
		 */
		public Object getValueAt(int aRowIndex, int aColumnIndex) {
			String mValue = "";

			if ((standardsList != null) && (standardsList.size() > 0)) {
				String mID = (String) standardsList.get(aRowIndex);
				// Re-validate only when the row refers to a different standard
				if (!(standardsValidater.getID().equalsIgnoreCase(mID))) {
					standardsValidater.validateStandards(mID);
				}
				if (aColumnIndex == 0) {
					return standardsValidater.getTitle();
				}
				else if (aColumnIndex == 1) {
					return standardsValidater.getYear();
				}
				else if (aColumnIndex == 2) {
					return standardsValidater.getCategory();
				}
				else if (aColumnIndex == 3) {
					return standardsValidater.getOrganization();
				}
			}
			return mValue;
		}
    }
	
	/**
	 * The dialog starts from the current list. Only OK replaces standardsList, with whatever list
	 * the dialog returns; any other action leaves it unchanged. The dialog is disposed in every
	 * case.
	 */
	public class NewAction extends AbstractAction {
		public void actionPerformed(ActionEvent event) {
				
			IBF_GUI mGUI = IBF_GUI.getInstance();
			IBF_Main mParentFrame = mGUI.getAppWindow();
			IBF_DialogStandardsFilterMultiSelect mDialog = new IBF_DialogStandardsFilterMultiSelect(mParentFrame, standardsList);
			mDialog.showAppDialog();
			
			if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
                standardsList = mDialog.getStandardsList();
				tableModelList.fireTableDataChanged();
				if (standardsList.size() > 0) {
					tableList.setRowSelectionInterval(0, 0);
					Rectangle rect = tableList.getCellRect(0, 0, true);
					tableList.scrollRectToVisible(rect);
				}			
                setStatusOfRelatedComponents();
                updateRowCountStatus();
			}
			mDialog.dispose();	
		}
	}

	/**
	 * Does nothing without a selected row. Otherwise it looks up the title for the confirmation
	 * text and removes the row only if the user answers Yes.
	 */
	public class DeleteAction extends AbstractAction {
		public void actionPerformed(ActionEvent event) {
			int mIndex = tableList.getSelectedRow();
			if (mIndex < 0) {
				return;
			}
			
			String mID = (String) standardsList.get(mIndex);
			if (!(standardsValidater.getID().equalsIgnoreCase(mID))) {
				standardsValidater.validateStandards(mID);
			}
			
			String mDeleteMessage = "Delete Standard '" + standardsValidater.getTitle() + "' ." + "\n\nDo you want to continue?" + "\n";

			IBF_GUI mGUI = IBF_GUI.getInstance();
			IBF_Main mAppFrame = mGUI.getAppWindow();

			IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
			mDialog.showAppDialog();

			if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
				// The selection stays at the same index, which now holds the next item, unless the
				// last row was removed. Example: with 3 items, deleting index 2 selects 1, and
				// deleting index 0 selects 0. Deleting the only item leaves nothing to select, so
				// the size check skips selection.
				int mNewRowPosition;
				if (mIndex == standardsList.size() - 1) {
					mNewRowPosition = mIndex - 1;
				}
				else {
					mNewRowPosition = mIndex;
				}
				standardsList.remove(mIndex);
				tableModelList.fireTableRowsDeleted(mIndex, mIndex);
				if (standardsList.size() > 0) {
					tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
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
	 * Edits the memo in a separate dialog seeded with the question text and the current memo. The
	 * text is copied back only on OK.
	 */
	public class DisplayMemoDialog extends AbstractAction {
		
		public void actionPerformed(ActionEvent event) {
			IBF_GUI mGUI = IBF_GUI.getInstance();
			IBF_Main mAppFrame = mGUI.getAppWindow();
			IBF_DialogMemo mDialog = new IBF_DialogMemo(mAppFrame);
			mDialog.setQuestionText(questionTextPanel.getQuestionText());
			mDialog.setResponseText(getMemo());
			mDialog.showAppDialog();
			if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
	            setMemo(mDialog.getResponseText());
			}
			mDialog.dispose();
		}

	}
}
