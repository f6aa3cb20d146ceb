/*
 * Presents a form question whose answer is a list of product codes, shown in a five-column table,
 * with an optional memo editor. Codes are added through one of two filter dialogs, picked by
 * filterType, and are removed one at a time after a confirmation prompt. The name, class, panel
 * and regulation text in each row come from one shared IBF_ValidFormatProductCode lookup.
 * Responses are stored as item1..itemN properties plus a memo, and under the 'all' storage type a
 * bare code is widened to code;panel;class. After each add or delete, the rules of the enclosing
 * IBF_QuestionForm are run. Both full constructors call initControls before any setter that
 * touches the table, buttons or editor.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMemo;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogProductCodeFilterMultiSelect;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogProductCodeRegFilter;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorHTMLPanel;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatProductCode;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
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
 * Implements IBF_QuestionDataEntryInterface, so the form drives it through isBlank, isMissing,
 * clear, hasChanged, save, refresh and the response accessors. All table, button and editor fields
 * are created by initControls. The product code list may be null until setProductCodeList or
 * setResponse runs.
 */
public class IBF_QuestionProductCodeMulti extends IBF_Question implements IBF_QuestionDataEntryInterface
   {
      // Store constants for textID here

      private static final String TOOLTIP_NEW                  = "Add Product Code";
      /**
       * Tooltip texts for the delete and notepad buttons; initControls assigns them.
       */
      private static final String TOOLTIP_DELETE               = "Delete Product Code";
      private static final String TOOLTIP_NOTE                 = "Display Notepad";
      /**
       * filterType picks the dialog NewAction opens: FILTER_TYPE_REGULATION opens the regulation
       * filter, and any other value opens the product multi-select filter.
       */
      private static final int FILTER_TYPE_PRODUCT             = 0;
      private static final int FILTER_TYPE_REGULATION          = 1;
      /**
       * storageType controls getAdjustedProductCode: only STORAGE_TYPE_ALL widens a bare
       * three-character code, and any other value keeps codes as entered.
       */
      private static final int STORAGE_TYPE_PRODUCT            = 0;
      private static final int STORAGE_TYPE_ALL                = 1;

      // Store instance data here

      private IBF_QuestionText          questionTextPanel;  // Holds the question code, text, indent, hint, & response required items.
      private IBF_QuestionIndent        questionIndentPanel;
      private Border                    questionBorder;
      private boolean                   includeIndent;
      private boolean                   includeHint;
      private boolean                   enable;
      private IBF_Table                 tableList;
      private ListTableModel            tableModelList;
      /**
       * Holds the current answer as strings, each either a bare code such as "ABC" or, under
       * STORAGE_TYPE_ALL, "ABC;panel;class". The table model reads this list directly, so
       * replacing it must be followed by a table data-changed event.
       */
      private ArrayList                 productCodeList;
      private JScrollPane               tableScrollPane;
      private int                       tableRowCount;
      private IBF_Label                 statusLabel;
      private IBF_Button                newButton,
                                        deleteButton;
      /**
       * Starts at 0, so the first setDisplayedRowCount(3) call is seen as a change and sizes the
       * scroll pane.
       */
      private int                       displayedRowCount;
      private IBF_EditorHTMLPanel       editorHTML;
      private IBF_Button                notePadButton;
      private boolean                   includeEditor;
      private boolean                   includeEditorDialog;
      private boolean                   textRequired;
      private int                       alignmentEditor;
      private int                       textFormat;
      private boolean                   itemRequired;
      /**
       * Both filter and storage codes are read from the configuration in the data constructor and
       * are never changed after that.
       */
      private int                       filterType;
      private int                       storageType;
      private boolean                   multiProductStatus;
      private boolean                   multiRegStatus;
      private boolean                   includeLabel;
      private String                    labelText;
      /**
       * Gates processRule; the data constructor forces it on, while the lighter constructors leave
       * it false, so no rules run for those instances.
       */
      private boolean                   enableRuleProcess;

      /**
       * One lookup object shared by the table model and getAdjustedProductCode. Each
       * validateProductCode call replaces its current code, which is why getValueAt checks the
       * current code before it reuses the cached fields.
       */
      private IBF_ValidFormatProductCode productCodeValidater;

      public IBF_QuestionProductCodeMulti()
         {
            // Delegates with an empty question text, no border, no editor, no editor dialog and no
            // indent.
            this("", null, false, false, false);
         }

      public IBF_QuestionProductCodeMulti(String aQuestionText, Border aQuestionBorder)
         {
            this(aQuestionText, aQuestionBorder, false, false, false);
         }

      public IBF_QuestionProductCodeMulti(String aQuestionText, Border aQuestionBorder,
            boolean aIncludeEditor, boolean aIncludeEditorDialog, boolean aIncludeIndent)
         {
            super();

            // These fields must be set before initControls, because initControls reads
            // includeEditor, textFormat, includeEditorDialog and questionBorder to decide which
            // components to create.
            questionBorder = aQuestionBorder;
            includeIndent = aIncludeIndent;
            includeEditor = aIncludeEditor;
            includeEditorDialog = aIncludeEditorDialog;
            alignmentEditor = 1;
            textFormat = 0;
            textRequired = false;
            itemRequired = false;
            filterType = IBF_QuestionProductCodeMulti.FILTER_TYPE_PRODUCT;
            storageType = IBF_QuestionProductCodeMulti.STORAGE_TYPE_PRODUCT;
            multiProductStatus = true;
            multiRegStatus = true;
            includeLabel = true;
            labelText = "Details";

            // The text panel must exist before initControls, which copies its question text into
            // the editor when one is included.
            questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
            setQuestionSelectedPanel(questionTextPanel);
            // productCodeList stays null in this constructor; the table model reports zero rows
            // for a null list until a list is supplied.
            initControls();

            if (includeIndent == true)
               {
                  questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
               }

            // setRows only resizes the editor, so it must follow initControls; with no editor the
            // call does nothing.
            setRows(6);
            setDisplayedRowCount(3);

            // Build user interface for question.
            buildQuestionUI(questionFactory.getQuestionProductCodeMultiUI());
         }

      /**
       * Builds the question from stored configuration and response properties. The order matters:
       * the text panel first, then the controls, then enabled state, then the response.
       */
      public IBF_QuestionProductCodeMulti(IBF_QuestionData aQuestionData)
         {
            super();

            // Save the QuestionData object.
            setQuestionData(aQuestionData);

            IBF_UtilProperties mConfig = aQuestionData.getConfig();
            IBF_UtilProperties mResponse = aQuestionData.getResponse();

            // Load the local data fields for question.

            questionBorder = IBF_UtilGUI.getQuestionBorder();
            // Each configuration key maps onto one field; alignment and format keep their numeric
            // meaning as stored and are passed on without translation.
            includeIndent = mConfig.getBoolean("indentInclude");
            includeHint = mConfig.getBoolean("hintInclude");
            includeEditor = mConfig.getBoolean("enableMemo");
            includeEditorDialog = mConfig.getBoolean("enableEditorDialog");
            alignmentEditor =  mConfig.getInt("alignment");
            textFormat = mConfig.getInt("format");
            itemRequired = mConfig.getBoolean("itemRequired");
            textRequired = mConfig.getBoolean("memoRequired");
            filterType = mConfig.getInt("filter");
            storageType = mConfig.getInt("dataStoreApproach");
            multiProductStatus = mConfig.getBoolean("productMultipleStatus");
            multiRegStatus = mConfig.getBoolean("cfrMultipleStatus");
            includeLabel = mConfig.getBoolean("includeLabel");
            labelText = mConfig.getText("labelText");
            // This value is read and then overwritten by the next assignment, so the configuration
            // key has no effect on rule processing.
            enableRuleProcess = mConfig.getBoolean("enableRuleProcess");

            // Rule processing is always on, whatever the configuration says.
            enableRuleProcess = true;

            // Custom, user defined color scheme parameters and color values.

            boolean mColorCustom = mConfig.getBoolean("colorCustom");
            String mColorForeground = mConfig.getText("colorForeground");
            String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
            String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");

            // If custom values have been defined and are valid, assign them to the question text properties.

            if ((mColorCustom == true) && (mColorBackgroundStart.length() == 9) && (mColorBackgroundEnd.length() == 9) && (mColorForeground.length() == 9))
               {
                  // Convert the color string to color objects.
                  Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)), IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)), IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9)));
                  // Each colour string must be exactly nine characters, three digits per channel;
                  // for example "255000128" gives red 255, green 0 and blue 128. If any of the
                  // three strings has another length, or custom colours are off, the default text
                  // panel is built instead.
                  Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)), IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)), IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9)));
                  Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)), IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)), IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9)));
                  questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
                        questionBorder, mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"),
                        includeHint, false, mForeground, mBackgroundStart, mBackgroundEnd);
               }
            else  // No custom color values assigned, used system defaults.
               {
                  questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),
                        questionBorder, mConfig.getBoolean("responseRequired"), mConfig.getBoolean("responseCritical"),
                        includeHint);
               }
            // The text panel is configured after it is created in either branch, so these settings
            // apply whether or not custom colours were used.
            questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
            questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
            questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));

            questionTextPanel.setParentQuestion(this);
            setQuestionSelectedPanel(questionTextPanel);
            // Controls are created here, after the text panel and every layout flag are known.
            initControls();

            // Create the indent panel if requested.
            if (includeIndent == true)
               {
                  questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
               }

            // Load the host component with hint stored hint data.
            if (includeHint == true)
               {
                  questionTextPanel.setHintText(mConfig.getText("hintText"));
                  questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
                  questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
               }

            // Update the question component with stored data.

            setRows(mConfig.getInt("rowCount"));
            // setEnabled runs before setResponse, while productCodeList is still null, so it
            // switches the table and buttons off. The later setResponse call goes through
            // setProductCodeList, which re-applies their state from the loaded list. When the
            // question starts disabled, clear() inside setEnabled supplies an empty list first.
            setDisplayedRowCount(3);
            setEnabled(mConfig.getBoolean("enabledStatus"));
            // Loads stored codes and memo into the controls; hasChanged later compares against
            // this same response object.
            setResponse(mResponse);

            // Build user interface for question.
            buildQuestionUI(questionFactory.getQuestionProductCodeMultiUI());
         }

      // Interface method implementation for IBF_QuestionInterface
      public String getQuestionType()
         {
            return ("PRODUCT_CODE_MULTI");
         }

      // Interface method implementation for IBF_QuestionInterface
      public boolean canRequestFocus()
         {
            return (true);
         }

      // Interface method implementation for IBF_QuestionInterface
      public boolean isCurrentlyFocusable()
         {
            // Reports focus readiness from the new button alone; setEnabled and
            // setStatusOfRelatedComponents keep that button in step with the enable flag.
            return (newButton.isEnabled());
         }

      // Interface method implementation for IBF_QuestionInterface
      public void setInitialFocus()
         {
            // Focus goes to the editor only when one exists and alignmentEditor is 0; for any
            // other setup the new button takes focus.
            if (includeEditor && alignmentEditor == 0)
               {
                  editorHTML.setInitialFocus();
               }
            else  // Move focus to Field
               {
                  newButton.requestFocusInWindow();
               }
         }

// *********************************************************************************************************
//                                    Host Component Property Methods
// *********************************************************************************************************

      // Methods for the question border property.

      public void setQuestionBorder(Border aQuestionBorder)
         {
            // Border, indent, editor, alignment, format, requirement and label setters rebuild the
            // whole UI only when the value actually changes, which avoids a rebuild on repeated
            // calls.
            if (questionBorder != aQuestionBorder)
               {
                  questionBorder = aQuestionBorder;
                  buildQuestionUI(questionFactory.getQuestionProductCodeMultiUI());
               }
         }

      public Border getQuestionBorder()
         {
            return (questionBorder);
         }

      // Method for the include indent property.

      public void setIncludeIndent(boolean aIncludeIndent)
         {
            if (includeIndent != aIncludeIndent)
               {
                  includeIndent = aIncludeIndent;
                  buildQuestionUI(questionFactory.getQuestionProductCodeMultiUI());
               }
         }

      public boolean getIncludeIndent()
         {
            return (includeIndent);
         }

      // Methods for the include hint property.

      public void setHintStatus(boolean aHintStatus)
         {
            // Hint properties are forwarded to the text panel without a rebuild, because the panel
            // owns the hint display.
            questionTextPanel.setHint(aHintStatus);
         }

      public boolean getHintStatus()
         {
            return (questionTextPanel.getHint());
         }

      public void setHintText(String aHintText)
         {
            questionTextPanel.setHintText(aHintText);
         }

      public String getHintText()
         {
            return (questionTextPanel.getHintText());
         }

      public void setHintTextStyle(int aHintTextStyle)
         {
            questionTextPanel.setHintTextStyle(aHintTextStyle);
         }

      public int getHintTextStyle()
         {
            return (questionTextPanel.getHintTextStyle());
         }

      public void setHintDialogSize(int aHintDialogSize)
         {
            questionTextPanel.setHintDialogSize(aHintDialogSize);
         }

      public int getHintDialogSize()
         {
            return (questionTextPanel.getHintDialogSize());
         }

      // Method for the include editor property.

      public void setIncludeEditor(boolean aIncludeEditor)
         {
            if (includeEditor != aIncludeEditor)
               {
                  includeEditor = aIncludeEditor;
                  buildQuestionUI(questionFactory.getQuestionProductCodeMultiUI());
               }
         }

      public boolean getIncludeEditor()
         {
            return (includeEditor);
         }

      // Method for the include editor dialog property.

      public void setIncludeEditorDialog(boolean aIncludeEditorDialog)
         {
            if (includeEditorDialog != aIncludeEditorDialog)
               {
                  includeEditorDialog = aIncludeEditorDialog;
                  buildQuestionUI(questionFactory.getQuestionProductCodeMultiUI());
               }
         }

      public boolean getIncludeEditorDialog()
         {
            return (includeEditorDialog);
         }

      // Method for the rows used for the editor property.

      public void setRows(int aRows)
         { 
            // Height is set in text rows on the editor; without an editor there is nothing to
            // size.
            if(includeEditor)
               {
                  IBF_UtilGUI.setComponentTextHeight(editorHTML, aRows);
               }
         }

      // Methods for the the alignment property

      public void setAlignmentEditor(int aAlignmentEditor)
         {
            if (alignmentEditor != aAlignmentEditor)
               {
                  alignmentEditor = aAlignmentEditor;
                  buildQuestionUI(questionFactory.getQuestionProductCodeMultiUI());
               }
         }

      public int getAlignmentEditor()
         {
            return (alignmentEditor);
         }

      // Methods for the format property.

      public void setTextFormat(int aTextFormat)
         {
            if (textFormat != aTextFormat)
               {
                  textFormat = aTextFormat;
                  buildQuestionUI(questionFactory.getQuestionProductCodeMultiUI());
               }
         }

      public int getTextFormat()
         {
            return (textFormat);
         }

      // Methods for the memo required property.

      public void setTextRequired(boolean aTextRequired)
         {
            if (textRequired != aTextRequired)
               {
                  textRequired = aTextRequired;
                  buildQuestionUI(questionFactory.getQuestionProductCodeMultiUI());
               }
         }

      public boolean getTextRequired()
         {
            return (textRequired);
         }

       public void setItemRequired(boolean aItemRequired)
         {
            if (itemRequired != aItemRequired)
               {
                  itemRequired = aItemRequired;
                  buildQuestionUI(questionFactory.getQuestionProductCodeMultiUI());
               }
         }

      public boolean getItemRequired()
         {
            return (itemRequired);
         }

     public void setIncludeLabel(boolean aIncludeLabel)
         {
            if (includeLabel != aIncludeLabel)
               {
                  includeLabel = aIncludeLabel;
                  buildQuestionUI(questionFactory.getQuestionProductCodeMultiUI());
               }
         }

      public boolean getIncludeLabel()
         {
            return (includeLabel);
         }

     public void setLabelText(String aLabelText)
         {
            // The comparison is by reference, so passing an equal string held in a different
            // object still triggers a rebuild.
            if (labelText != aLabelText)
               {
                  labelText = aLabelText;
                  buildQuestionUI(questionFactory.getQuestionProductCodeMultiUI());
               }
         }

      public String getLabelText()
         {
            return (labelText);
         }

// *********************************************************************************************************
//                                    Other Component Property Methods
// *********************************************************************************************************

     public IBF_QuestionText getQuestionTextPanel()
         {
            return (questionTextPanel);
         }

      public IBF_QuestionIndent getQuestionIndentPanel()
         {
            return (questionIndentPanel);
         }

      // Methods for various components that make up the question.

      public IBF_EditorHTMLPanel getEditorHTML()
         {
            return (editorHTML);
         }

      public IBF_Button getNotePadButton()
         {
            return (notePadButton);
         }

      public JScrollPane getTableScrollPane()
         {
            return (tableScrollPane);
         }

      public IBF_Table getTable()
         {
            return (tableList);
         }

      public ListTableModel getTableModel()
         {
            return (tableModelList);
         }

      public IBF_Label getStatusLabel()
         {
            return (statusLabel);
         }

      public IBF_Button getNewButton()
         {
            return (newButton);
         }

      public IBF_Button getDeleteButton()
         {
            return (deleteButton);
         }

      // Methods related to properties things not associated with any particular control.

      // Set and get the product code list.
      public void setProductCodeList(ArrayList aProductCodeList)
         {
            // Installs a new answer list, then refreshes button and table enablement and the "n
            // items in the list" label. The first row is selected when the table has rows. The
            // caller must fire a table change if the view needs repainting; clear() does this.
            productCodeList = aProductCodeList;
            setStatusOfRelatedComponents();
            updateRowCountStatus();

            // The row count comes from the table model, which now reads the new list, so an empty
            // list selects nothing.
            if (tableList.getRowCount() > 0)
               {
                  tableList.setRowSelectionInterval(0,0);
               }
         }

      public ArrayList getProductCodeList()
         {
            return (productCodeList);
         }

      // Set and get the memo text.
      public void setMemo(String aMemo)
         {
            // Memo calls are ignored when no editor exists, and getMemo then returns "".
            if (includeEditor == true)
               {
                  editorHTML.setText(aMemo);
               }
         }

      public String getMemo()
         {
            if (includeEditor == true)
               {
                  // Trimmed text is returned, so surrounding whitespace never counts toward blank,
                  // missing or changed checks.
                  return (editorHTML.getText().trim());
               }
            else
               {
                  return ("");
               }
         }

      // Set and get the table row count.  This value limits the amount of visible results at any one time.

      public void setDisplayedRowCount(int aDisplayedRowCount)
         {
            // The height is recomputed only on a change. For example, 3 rows gives the height
            // getHeightForRows reports for three table rows.
            if (displayedRowCount != aDisplayedRowCount)
               {
                  displayedRowCount = aDisplayedRowCount;
                  // The table height is applied to the scroll pane rather than the table, so rows
                  // beyond this count scroll.
                  IBF_UtilGUI.setComponentHeight(tableScrollPane, tableList.getHeightForRows(true, displayedRowCount, true));
               }
         }

      public int getDisplayedRowCount()
         {
            return (displayedRowCount);
         }

// *********************************************************************************************************
//                             Standard Methods implemented from IBF_DataEntryPanelInterface
// *********************************************************************************************************

      // Used by GUI to determine panel data is blank.
      public boolean isBlank()
         {
            // Default to result of failure but see if it really was successful.
            boolean mResult = (productCodeList.size() == 0);

            // Check additional memo field setting for text string.
            if (includeEditor && mResult) mResult = (getMemo().length() == 0);

            // The question is blank only when the list is empty and, if an editor exists, the
            // trimmed memo is empty too.
            return (mResult);
         }

      // Used by GUI to determine if data exists and is valid.
      public boolean isMissing()
         {
            // Default to result of failure but see if it really was successful.
            boolean mResult = false;

            // Only check required status to else automatically all okay.
            if (getRequired())
               {
                  // Check item field setting for data.
                  if (itemRequired) mResult = (productCodeList.size() == 0);

                  // Check additional memo field setting (if it exists) for text string.
                  if (includeEditor && textRequired && (mResult == false)) mResult = (getMemo().length() == 0);
               }

            // Nothing counts as missing unless the question is required. The item check runs
            // first, and the memo is checked only when the items passed. For example, with
            // required set, itemRequired false, textRequired true and an empty memo, the result is
            // true.
            return (mResult);
         }

      // Used by GUI to by Question Form when a Reset command is processed.

      public void clear()
         {
            // Replaces the list with a new empty one, which also disables the table and delete
            // button and sets the label to "0 items in the list".
            setProductCodeList(new ArrayList());
            tableModelList.fireTableDataChanged();

            // The data-changed event above makes the table drop its old rows before the memo is
            // cleared.
            if (includeEditor) setMemo("");
         }

      // Used by the IBF to determine if any changes have occurred to this question.

      public boolean hasChanged()
         {
            // Returns false when there is no question data or no list, so questions built without
            // data never report changes.
            boolean mResult = false;

            if ((getQuestionData() != null) && (productCodeList != null))
               {
                  IBF_UtilProperties mResponse = getQuestionData().getResponse();

                  // A memo difference is enough to report a change, and the item comparison is
                  // then skipped.
                  if (includeEditor)
                     {
                        String mText = mResponse.getText("memo");
                        mResult = (getMemo().equals(mText) == false);
                     }

                  // A count mismatch reports a change at once; otherwise items are compared
                  // pairwise in order, and reordered codes count as changed.
                  if (mResult == false)
                     {
                        // Determine if the number of stored properties matches the number of items in the table.

                        if (mResponse.getItemListCount("item") != productCodeList.size())
                           {
                              mResult = true;
                           }
                        else
                           {
                              for(int i = 0; i < productCodeList.size(); i++)
                                 {
                                    String mPrevResponse = mResponse.getText("item" + (i + 1));
                                    // The stored value is widened the same way setResponse widens
                                    // it, so a bare stored "ABC" matches an in-memory
                                    // "ABC;panel;class" under STORAGE_TYPE_ALL.
                                    mPrevResponse = getAdjustedProductCode(mPrevResponse);
                                    String mCurrentResponse = (String)productCodeList.get(i);

                                    if (mPrevResponse.equals(mCurrentResponse) == false)
                                       {
                                          mResult = true;
                                          break;
                                       }
                                 }
                           }
                     }
               }

            return (mResult);
         }

      // Used by the IBF to save previous question response data for future reference.

      public void save()
         {
            // Writes the in-memory answer into the stored response only when it differs, replacing
            // all earlier item and memo properties.
            if (hasChanged())
               {
                  IBF_UtilProperties mResponse = getQuestionData().getResponse();
                  loadResponseProperties(mResponse);
               }
         }

      // Used by the IBF to refresh current response data based on previous question response data.

      public void refresh()
         {
            // Reloads from the stored response, discarding unsaved table and memo edits, when the
            // two differ.
            if (hasChanged())
               {
                  IBF_UtilProperties mResponse = getQuestionData().getResponse();
                  setResponse(mResponse);
               }
         }

      // Only the property in this class should ever access the enable and enabled variable. Soley for performance enhancements
      // When this method is reached by the application framework it is guarrantened to exist but may not be enabled

      public void setEnabled(boolean aEnableStatus)
         {
            // Set the internal variable enable to be effected only by the enabled and required status.
            // Turning this panel off should automatically remove its required status...
            // and that this should not effect the enabled status of this panel.

            enable = aEnableStatus && (questionTextPanel.getRequiredOverride() == false);

            // With a list present, enablement follows the list size; with no list yet, the table
            // and both buttons are switched off.
            if (enable && (productCodeList != null))
               {
                  setStatusOfRelatedComponents();
               }
            else
               {
                  // Disabling also clears the answer below, so a disabled question never keeps
                  // product codes or memo text.
                  tableList.setEnabled(false);
                  newButton.setEnabled(false);
                  deleteButton.setEnabled(false);
               }

            // Turn on only those components that are always turned on
            if (includeEditor)
               {
                  editorHTML.setEnabled(enable);

                  // The notepad button exists only for plain-text format with the dialog option,
                  // so this guard matches the condition under which initControls creates it.
                  if (includeEditorDialog && (textFormat == 0))
                     {
                        notePadButton.setEnabled(enable);
                     }
               }

            // clear() runs after the components are disabled; setStatusOfRelatedComponents,
            // reached through clear, sees enable false and keeps them off.
            if (enable == false)
               {
                  clear();
               }
         }

      public boolean getEnabled()
         {
            return (enable);
         }

      // The following methods depend on components of the host being created.
      // In esscence 99.99% of the time.  It is required best practice for these
      // components to be called after the constructor is called

      public void setRequired(boolean aRequiredStatus)
         {
            // Required and citation state live on the text panel, so these accessors need the
            // panel built by a constructor.
            questionTextPanel.setRequired(aRequiredStatus);
         }

      public boolean getRequired()
         {
            return (questionTextPanel.getRequired());
         }

      public void setCitation(boolean aCitationStatus)
         {
            questionTextPanel.setCitation(aCitationStatus);
         }

      public boolean getCitation()
         {
            return (questionTextPanel.getCitation());
         }

      /**
       * Null-flavor handling is empty here: the setter ignores its argument and the getter returns
       * "".
       */
      public void setNullFlavor(String aValue)
         {
         }

      public String getNullFlavor()
         {
            return ("");
         }

      // Get the response for this question.

      public IBF_UtilProperties getResponse()
         {
            // Builds a new property set each call, holding item1..itemN and, with an editor, memo,
            // so changes to the result do not touch the stored response.
            IBF_UtilProperties mResponse = new IBF_UtilProperties();
            loadResponseProperties(mResponse);
            return (mResponse);
         }

      public String getResponseValue()
         {
            return("");
         }

      // Get the NullFlavor of the response for this question.

      public String getResponseNullFlavor()
         {
            return (getNullFlavor());
         }

      // Set the response for this question.

      public void setResponse(IBF_UtilProperties aResponse)
         {
            // Reads keys "item1" through "itemN", where N is the total property count of the
            // response, and skips empty values. Each kept value is widened by
            // getAdjustedProductCode before it is stored.
            ArrayList mProductCodeList = new ArrayList();

            for(int i = 0; i < aResponse.size(); i++)
               {
                  String mValue = aResponse.getText("item" + (i + 1));
                  // Keys beyond the stored items yield values of length 0 and are skipped, so the
                  // memo key and missing item numbers add no rows.
                  if (mValue.length() > 0)
                     {
                        mProductCodeList.add(getAdjustedProductCode(mValue));
                     }
               }

            // Installs the rebuilt list, which also refreshes enablement, the count label and the
            // first-row selection.
            setProductCodeList(mProductCodeList);

            if (includeEditor)
               {
                  // A non-empty "value" property takes precedence over "memo" as the source of the
                  // editor text.
                  if (aResponse.getText("value").length() > 0)
                     {
                        setMemo(aResponse.getText("value"));
                     }
                  else
                     {
                        setMemo(aResponse.getText("memo"));
                     }
               }
         }

      public void setResponseValue(String aResponse)
         {
         }

      // Issued by the rule processor to modify a specific question property value of the current question. This method can only modify a question once the question has an instance of a QuestionData object associated with it.  This method does NOT requeue the adjusted property to the rule processor for new automated events to associate with.

      public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange)
         {
            // Each property name is tested separately and without regard to case; names that match
            // none of the branches are ignored.
            if (aPropertyNameChange.equalsIgnoreCase("questionText"))
               {
                  questionTextPanel.setQuestionText(aPropertyValueChange);
               }

            if (aPropertyNameChange.equalsIgnoreCase("responseRequired"))
               {
                  setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
               }

            // Disabling through a rule also drops the required flag, so a hidden question cannot
            // block completion as missing.
            if (aPropertyNameChange.equalsIgnoreCase("enabledStatus"))
               {
                  setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));

                  if (getEnabled() == false)
                     {
                        setRequired(false);   // turning the question off should automatically remove its required status.
                     }
               }

            if (aPropertyNameChange.equalsIgnoreCase("hintInclude"))
               {
                  questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
               }

            if (aPropertyNameChange.equalsIgnoreCase("hintText"))
               {
                  questionTextPanel.setHintText(aPropertyValueChange);
               }

            if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize"))
               {
                  questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
               }

            if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle"))
               {
                  questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
               }

            if (aPropertyNameChange.equalsIgnoreCase("colorForeground"))
               {
                  questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
               }

            if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart"))
               {
                  questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
               }

            if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd"))
               {
                  questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
               }
         }


// *********************************************************************************************************
//                                    Standard Internal Methods
// *********************************************************************************************************

      // Used to initialize all controls (i.e. tables, memos, text boxes, etc.) in the panel.

      private void initControls()
         {
            // Creates every control the question may show; buildQuestionUI later lays them out.
            // Called once per constructor, before any setter that uses these fields.
            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

            // Both scroll bars are always shown, so the space sizeColumns subtracts for the
            // vertical bar is always taken.
            tableScrollPane = new JScrollPane();
            tableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            tableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

            // The model reads productCodeList from the enclosing instance, so it holds no rows of
            // its own.
            tableModelList = new ListTableModel();
            tableList = new IBF_Table();
            tableList.setModel(tableModelList);

            // Runs while the scroll pane still has width 0, so the last column falls back to its
            // 35-character minimum; QuestionListener resizes the columns again once the panel is
            // sized.
            tableModelList.sizeColumns(tableList);

            // Odd rows use the GUI property "table_striping" as their stripe colour, with black as
            // the other colour argument.
            tableList.setOddRowColors(java.awt.Color.black, mGUIProperties.getColor("table_striping"));

            tableList.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());
            tableList.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());
            tableList.getColumnModel().getColumn(2).setCellRenderer(new IBF_TableRendererTextArea());
            tableList.getColumnModel().getColumn(3).setCellRenderer(new IBF_TableRendererTextArea());
            tableList.getColumnModel().getColumn(4).setCellRenderer(new IBF_TableRendererTextArea());
            // Rows are two text lines tall, so long product names and regulation text can wrap in
            // the text-area renderers set above.
            tableList.setRowHeightInRows(2);
            setComponentScrollFocus(tableList);
            tableList.getSelectionModel();

            // Column widths depend on the scroll pane width, so they are recomputed on every
            // resize of this question.
            addComponentListener(new QuestionListener());

            // The status label starts as a single space so it takes its text height before
            // updateRowCountStatus fills it.
            newButton = new IBF_Button(new NewAction());
            newButton.setToolTipText(TOOLTIP_NEW);
            setComponentScrollFocus(newButton);

            deleteButton = new IBF_Button(new DeleteAction());
            deleteButton.setToolTipText(TOOLTIP_DELETE);
            setComponentScrollFocus(deleteButton);

            statusLabel = new IBF_Label(" ");

            // textFormat 0 selects a plain-text editor, and any other value selects an HTML editor
            // with a tool bar.
            if (includeEditor)
               {
                  // Only the plain-text editor gets a separate notepad button; the HTML editor's
                  // tool bar configuration instead depends on whether the dialog is enabled.
                  if (textFormat == 0)
                     {
                        editorHTML = new IBF_EditorHTMLPanel("text/plain", false, false, false, questionBorder);
                        setComponentScrollFocus(editorHTML.getTextPane());

                        if (includeEditorDialog)
                           {
                              notePadButton = new IBF_Button(new DisplayMemoDialog());
                              notePadButton.setToolTipText(TOOLTIP_NOTE);
                              setComponentScrollFocus(notePadButton);
                           }
                     }
                  else  // Assume rich text format & display a custom tool bar to support it.
                     {
                        // The toolbar configuration values are passed as given, with one value
                        // when the editor dialog is enabled and another when it is not.
                        editorHTML = new IBF_EditorHTMLPanel("text/html", true, true, false, questionBorder);
                        setComponentScrollFocus(editorHTML.getTextPane());

                        if (includeEditorDialog)
                           {
                              editorHTML.setToolBarConfig(511);
                           }
                        else  // Disable popup button if no popup dialog available.
                           {
                              editorHTML.setToolBarConfig(127);
                           }
                     }

                  // The editor is told the question text, read from the text panel, which is why
                  // that panel must exist before this method runs.
                  editorHTML.setQuestionText(questionTextPanel.getQuestionText());
               }

            // Create product code validater to allow access to product data for display.
            productCodeValidater = new IBF_ValidFormatProductCode();

         }

      /**
       * Widens a bare code only under STORAGE_TYPE_ALL, only when it is exactly three characters,
       * and only if the lookup accepts it. For example, an accepted "ABC" becomes "ABC;" + panel
       * code + ";" + class code. Longer strings and rejected codes are returned unchanged.
       */
      private String getAdjustedProductCode(String aValue)
         {
            String mResult = aValue;

            if ((storageType == IBF_QuestionProductCodeMulti.STORAGE_TYPE_ALL) && (aValue.length() == 3))
               {
                  if (productCodeValidater.validateProductCode(aValue))
                     {
                        // This lookup also moves the shared validator to this code, so the table
                        // model re-validates when it next draws a different row.
                        mResult = aValue + ";" + productCodeValidater.getPanelCode() + ";" + productCodeValidater.getClassCode();
                     }
               }

            return(mResult);
         }

      /**
       * Returns the first three characters of the entry at the index, so widened and bare entries
       * give the same code. An index past the end returns "".
       */
      private String getProductCodeOnly(int aIndexPosition)
         {
            String mResult = "";

            if (aIndexPosition < productCodeList.size())
               {
                  mResult = (String)productCodeList.get(aIndexPosition);

                  if (mResult.length() > 3)
                     {
                        mResult = mResult.substring(0,3);
                     }
               }

            return(mResult);
         }

      /**
       * Widens each entry of a dialog result with getAdjustedProductCode; a null list yields an
       * empty list.
       */
      private ArrayList getAdjustedProductCodeList(ArrayList aProductCodeList)
         {
            ArrayList mNewProductCodeList = new ArrayList();

            if (aProductCodeList != null)
               {
                  for(int i = 0; i < aProductCodeList.size(); i++)
                     {
                        String mNextProductCode = (String)aProductCodeList.get(i);
                        mNewProductCodeList.add(getAdjustedProductCode(mNextProductCode));
                     }
               }

            return(mNewProductCodeList);
         }

      /**
       * Reduces each entry to its first three characters so the regulation dialog receives bare
       * codes; a null list yields an empty list.
       */
      private ArrayList getProductCodeOnlyList(ArrayList aProductCodeList)
         {
            ArrayList mNewProductCodeList = new ArrayList();

            if (aProductCodeList != null)
               {
                  for(int i = 0; i < aProductCodeList.size(); i++)
                     {
                        String mNextProductCode = (String)aProductCodeList.get(i);
                        mNewProductCodeList.add(mNextProductCode.substring(0, 3));
                     }
               }

            return(mNewProductCodeList);
         }

      // Used to update the aResponse property list to reflect the in memory changes to this question's response data.

      private void loadResponseProperties(IBF_UtilProperties aResponse)
         {
            // The property set is emptied first, so items removed from the table do not linger as
            // stale numbered keys.
            aResponse.clear();

            if (productCodeList != null)
               {
                  for(int i = 0; i < productCodeList.size(); i++)
                     {
                        // Keys are numbered from 1, matching the keys read by setResponse and
                        // hasChanged.
                        aResponse.setText("item" + (i + 1), (String)productCodeList.get(i));
                     }
               }

            if (includeEditor)
               {
                  // The memo is written only with an editor, so hasChanged reads a "memo" property
                  // only in that same case.
                  aResponse.setText("memo", getMemo());
               }
         }


      /**
       * Combines the enable flag with list size. The new button follows enable alone, while the
       * table and delete button also need at least one code, so an empty list can still be added
       * to. Requires a non-null list.
       */
      public void setStatusOfRelatedComponents()
         {
            // Get our values from other calculated ones
            boolean mProductCodeExists = (productCodeList.size() > 0);

            tableList.setEnabled(mProductCodeExists && enable);
            newButton.setEnabled(enable);
            deleteButton.setEnabled(mProductCodeExists && enable);
         }


      public void updateRowCountStatus()
         {
            int mProductCodeCount = productCodeList.size();
            // Pluralises every count except 1, for example "0 items in the list", "1 item in the
            // list" and "2 items in the list".
            String mText = mProductCodeCount + " item";
            if(mProductCodeCount != 1) mText += "s";
            mText += " in the list";
            statusLabel.setText(mText);
         }

// *********************************************************************************************************
//                                    Embedded Component Classes
// *********************************************************************************************************

      private class ListTableModel extends AbstractTableModel
         {

            /**
             * Headers for the five columns; getValueAt fills them in this order: code, name,
             * class, panel and regulation section.
             */
            private String[] columnNames =
               new String[]
                  {
                     "Product Code",
                     "Product Code Name",
                     "Device Class",
                     "Classification Panel",
                     "C.F.R. Section"
                  };

            /**
             * Column widths in characters, multiplied by the table's character width in
             * sizeColumns; only the last entry acts as a minimum rather than a fixed width.
             */
            private int[] columnTextWidths =
               new int[]
                  {
                     10,
                     35,
                     10,
                     14,
                     35
                  };

            /**
             * A null list is reported as zero rows, so the table can be drawn before any answer
             * has been loaded.
             */
            public int getRowCount()
               {
                  if (productCodeList != null)
                     {
                        return (productCodeList.size());
                     }
                  else
                     {
                        return (0);
                     }
               }

            public int getColumnCount()
               {
                  return (columnNames.length);
               }

            public String getColumnName(int aColumnIndex)
               {
                  return (columnNames[aColumnIndex]);
               }

            public void sizeColumns(JTable aTable)
               {
                  // Size each column by its character width; the last column fills the remaining space.

                  int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
                  // Worked example with a 7-pixel character: the first four columns get 70, 245,
                  // 70 and 98 pixels, totalling 483. In a 1000-pixel scroll pane with a 17-pixel
                  // scroll bar, the last column gets 1000 − 483 − 17 − 5 = 495.
                  TableColumnModel mTableColumnModel = aTable.getColumnModel();
                  int mCombinedColumnWidth = 0;

                  for (int i = 0; i < getColumnCount(); i++)
                     {
                        TableColumn mColumn = mTableColumnModel.getColumn(i);
                        int mColumnWidth;

                        if (i == getColumnCount() - 1)
                           {
                              // The column count is also subtracted, which leaves one pixel per
                              // column for grid lines.
                              mColumnWidth = tableScrollPane.getWidth() - mCombinedColumnWidth - tableScrollPane.getVerticalScrollBar().getWidth() - getColumnCount();

                              // When the pane is too narrow, including width 0 before layout, the
                              // last column is kept at 35 characters and the table scrolls
                              // horizontally.
                              if (mColumnWidth < columnTextWidths[i] * mStdCharWidth)
                                 {
                                    mColumnWidth = columnTextWidths[i] * mStdCharWidth;
                                 }
                           }
                        else
                           {
                              // Convert the character count for the column width to an amount in pixels.
                              mColumnWidth = columnTextWidths[i] * mStdCharWidth;

                              // Total the size of the columns excluding this one.
                              mCombinedColumnWidth += mColumnWidth;
                           }

                        mColumn.setPreferredWidth(mColumnWidth);
                     }
               }

            /**
             * Each cell is filled from the shared lookup for its row's three-character code; with
             * a null or empty list every cell is "".
             */
            public Object getValueAt(int aRowIndex, int aColumnIndex)
               {
                  String mValue = "";

                  if (productCodeList != null)
                     {
                        if (productCodeList.size() > 0)
                           {
                              String mProductCode = getProductCodeOnly(aRowIndex);

                              // Cells are requested column by column for the same row, so the
                              // lookup runs only when the row's code differs from the validator's
                              // current one, and the other four columns reuse it.
                              if (productCodeValidater.getProductCode().equalsIgnoreCase(mProductCode) == false)
                                 {
                                    productCodeValidater.validateProductCode(mProductCode);
                                 }

                              if (aColumnIndex == 0)
                                 {
                                    mValue = productCodeValidater.getProductCode();
                                 }
                              else if (aColumnIndex == 1)
                                 {
                                    mValue = productCodeValidater.getProductName();
                                 }
                              else if (aColumnIndex == 2)
                                 {
                                    mValue = productCodeValidater.getClassName();
                                 }
                              else if (aColumnIndex == 3)
                                 {
                                    mValue = productCodeValidater.getPanelName();
                                 }
                              else if (aColumnIndex == 4)
                                 {
                                    mValue = productCodeValidater.getCFRName();
                                 }
                           }
                     }

                  return (mValue);
               }
         }

      /**
       * Keeps column widths matched to the scroll pane; a resize triggers a full recomputation of
       * the widths.
       */
      private class QuestionListener extends ComponentAdapter
         {
            public void componentResized(ComponentEvent evt)
               {
                  tableModelList.sizeColumns(tableList);
               }

            public void componentShown(ComponentEvent evt)
               {
               }
         }

// *********************************************************************************************************
//                                       Standard Action Classes
// *********************************************************************************************************

      public class NewAction extends AbstractAction
         {
            /**
             * Opens the configured filter dialog. On OK it replaces the list with the dialog's
             * result, then repaints the table, selects and scrolls to the first row, refreshes
             * enablement and the count label, and runs the rules. Cancel leaves everything
             * untouched.
             */
            public void actionPerformed(ActionEvent event)
               {
                  IBF_GUI mGUI = IBF_GUI.getInstance();
                  IBF_Main mParentFrame = mGUI.getAppWindow();
                  boolean mUpdateTable = false;

                  if (filterType == IBF_QuestionProductCodeMulti.FILTER_TYPE_REGULATION)
                     {
                        // The regulation dialog receives bare codes, and its result is widened
                        // again, so storage format stays consistent under STORAGE_TYPE_ALL.
                        IBF_DialogProductCodeRegFilter mDialog = new IBF_DialogProductCodeRegFilter(mParentFrame, getProductCodeOnlyList(productCodeList), multiRegStatus, multiProductStatus);
                        mDialog.showAppDialog();

                        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
                           {
                              productCodeList = getAdjustedProductCodeList(mDialog.getProductCodeList());
                              mUpdateTable = true;
                           }

                        mDialog.dispose();
                     }
                  else
                     {
                        // The product dialog receives the current list as it is, and the list it
                        // returns replaces productCodeList.
                        IBF_DialogProductCodeFilterMultiSelect mDialog = new IBF_DialogProductCodeFilterMultiSelect(mParentFrame, productCodeList, multiRegStatus);
                        mDialog.showAppDialog();

                        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
                           {
                              productCodeList = mDialog.getProductCodeList();
                              mUpdateTable = true;
                           }

                        mDialog.dispose();
                     }

                  if (mUpdateTable)
                     {
                        tableModelList.fireTableDataChanged();

                        // Row 0 is selected only when codes remain, since setRowSelectionInterval
                        // on an empty table has no row to select.
                        if (productCodeList.size() > 0)
                           {
                              tableList.setRowSelectionInterval(0,0);
                              Rectangle rect = tableList.getCellRect(0, 0, true);
                              tableList.scrollRectToVisible(rect);
                           }

                        setStatusOfRelatedComponents();
                        updateRowCountStatus();
                        // Rules run after the list and controls are updated, so rules see the new
                        // answer.
                        processRule();

                     }
               }
         }

      public class DeleteAction extends AbstractAction
         {
            public void actionPerformed(ActionEvent event)
               {
                  // Returns at once when no row is selected, so no confirmation is shown.
                  int mIndex = tableList.getSelectedRow();
                  if (mIndex < 0)
                     {
                        return;
                     }
                  // The prompt shows only the three-character code, even for widened entries.
                  String mProductCode = getProductCodeOnly(mIndex);
                  String mDeleteMessage = "Delete Product Code '" + mProductCode + "' .\n\nDo you want to continue?\n";
                  IBF_GUI mGUI = IBF_GUI.getInstance();
                  IBF_Main mAppFrame = mGUI.getAppWindow();
                  IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);
                  mDialog.showAppDialog();

                  if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
                     {
                        // Determine where the cell selection should go after the deletion takes place.
                        // The normal place is the passed selected row but if this happens to be the last
                        // row in the table then the cell selection should be placed one back.

                        int mNewRowPosition;

                        // The selection after deletion stays at the same index unless the last row
                        // was removed. For example, with 3 rows, deleting row 2 selects row 1,
                        // while deleting row 0 selects the new row 0. Deleting the only row gives
                        // −1, which is never used because the list is then empty.
                        if (mIndex == productCodeList.size() - 1)
                           {
                              mNewRowPosition = mIndex - 1;
                           }
                        else  // A row does exists at the selected index position.
                           {
                              mNewRowPosition = mIndex;
                           }

                        // Adjust the selected cell position after the row delete occurs.
                        productCodeList.remove(mIndex);
                        // The row is removed from the list before the event fires, so the model
                        // already reports the smaller count when the table reacts.
                        tableModelList.fireTableRowsDeleted(mIndex, mIndex);

                        if (productCodeList.size() > 0)
                           {
                              tableList.setRowSelectionInterval(mNewRowPosition,mNewRowPosition);
                              Rectangle rect = tableList.getCellRect(mNewRowPosition, 0, true);
                              tableList.scrollRectToVisible(rect);
                           }

                        // Enablement is refreshed after the delete, so removing the last code
                        // disables the table and delete button.
                        setStatusOfRelatedComponents();
                        updateRowCountStatus();
                        processRule();
                     }

                  mDialog.dispose();
               }
         }

      public class DisplayMemoDialog extends AbstractAction
         {
            /**
             * Edits the memo in a larger dialog seeded with the question text and the current
             * memo; only OK writes the dialog's text back into the editor.
             */
            public void actionPerformed(ActionEvent event)
               {
                  IBF_GUI mGUI = IBF_GUI.getInstance();
                  IBF_Main mAppFrame = mGUI.getAppWindow();
                  IBF_DialogMemo mDialog = new IBF_DialogMemo(mAppFrame);
                  mDialog.setQuestionText(questionTextPanel.getQuestionText());
                  mDialog.setResponseText(getMemo());
                  mDialog.showAppDialog();

                  if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
                     {
                        setMemo(mDialog.getResponseText());
                     }

                  mDialog.dispose();
               }
        }

      // Method to Execute logic rules.

      private void processRule()
         {
            // Walks up the parent chain to the nearest IBF_QuestionForm and hands it the current
            // list and question data. If no question form is attached to the shared rule manager,
            // this form is attached only while this question's rules are processed, and detached
            // afterward. Without such an ancestor, nothing happens.
            if(enableRuleProcess)
               {
                  // Launch the rule processing engine to determine if map rules should fire their actions.
                  // (Not just the rules directly associated with this Question.)
                  Container mContainer = this.getParent();

                  while (mContainer != null)
                     {
                        if (mContainer instanceof IBF_QuestionForm)
                           {
                              ((IBF_QuestionForm)mContainer).applyQuestionRules(productCodeList, 999, getQuestionData());

                              // The rule manager is shared; the null check keeps an already
                              // attached question form from being replaced or cleared.
                              IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();

                              if (mRuleManager.getQuestionForm() == null)
                                 {
                                    // Attach, process and detach run in this order, so the
                                    // manager's question form is null again once processing
                                    // returns.
                                    mRuleManager.setQuestionForm((IBF_QuestionForm)mContainer);
                                    mRuleManager.processQuestionRules(getQuestionData().getQuestionCode());
                                    mRuleManager.setQuestionForm(null);
                                 }

                              // Skip out of while loop by setting mContainer to null.
                              mContainer = null;
                           }
                        else  // Keep looking for a panel of type IBF_QuestionForm
                           {
                              mContainer = mContainer.getParent();
                           }
                     }
               }
         }
   }
