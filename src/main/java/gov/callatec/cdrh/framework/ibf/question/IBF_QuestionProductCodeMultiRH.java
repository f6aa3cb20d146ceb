/*
 * Manages a form question whose answer is a list of product-code strings, shown in a three-column
 * table of category, product and performance standard, plus an optional memo editor. The
 * productList field is shared state: the table model reads it on every cell request, the New
 * action replaces it with a dialog's result, the Delete action removes entries from it, and the
 * response methods convert it to and from "item1".."itemN" properties plus "memo". Both full
 * constructors must set their flags and create questionTextPanel before initControls, and must
 * call initControls before anything that touches the table, buttons or editor. Cell lookups store
 * the row's code in productID and drive the shared validator, which the name helpers then read.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMemo;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogProductCodeFilterMultiSelectRH;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorHTMLPanel;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatProductCodeRH;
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

public class IBF_QuestionProductCodeMultiRH extends IBF_Question 
           implements IBF_QuestionDataEntryInterface
{
   // Question and response components.
   public static final String  TOOLTIP_NEW    = "Add Product Code";
   /**
    * Tooltip texts for the three buttons built in initControls; the notepad tooltip is used only
    * when the plain-text editor and its dialog are both included.
    */
   public static final String  TOOLTIP_DELETE = "Delete Product Code";
   public static final String  TOOLTIP_NOTE   = "Display Notepad";

   private IBF_QuestionText    questionTextPanel;
   private IBF_QuestionIndent  questionIndentPanel;
   private Border              questionBorder;
   private boolean             includeIndent;
   private boolean             includeHint;
   private boolean             enable;
   /**
    * Code of the row most recently read by getValueAt or chosen by DeleteAction; the getSelected
    * name helpers read the validator on the assumption that it was just validated for this code.
    */
   private String              productID;
   /**
    * Filter text handed to the selection dialog in NewAction; initControls resets it to "" before
    * a constructor can set it from configuration.
    */
   private String              abbrevFilter;
   private IBF_Table           tableList;
   private ListTableModel      tableModelList;
   /**
    * Current answer as a raw list of product-code strings; it stays null until setProductList
    * runs, and several methods check for null because of that.
    */
   private ArrayList           productList;
   private JScrollPane         tableScrollPane;
   /**
    * Not read or written by any method shown here.
    */
   private int                 tableRowCount;
   private IBF_Label           statusLabel;
   private IBF_Button          newButton;
   private IBF_Button          deleteButton;
   /**
    * Starts at 0, so the first setDisplayedRowCount(3) call in either full constructor always
    * passes its change test and sizes the scroll pane.
    */
   private int                 displayedRowCount;
   private IBF_EditorHTMLPanel editorHTML;
   private IBF_Button          notePadButton;
   private boolean             includeEditor;
   private boolean             includeEditorDialog;
   private boolean             textRequired;
   /**
    * With the editor included, 0 makes setInitialFocus put focus in the editor; any other value
    * puts it on the New button.
    */
   private int                 alignmentEditor;
   /**
    * 0 selects the plain-text editor with an optional notepad dialog; any other value selects the
    * HTML editor with a toolbar.
    */
   private int                 textFormat;
   private boolean             itemRequired;
   private boolean             includeLabel;
   private String              labelText;
   
   // Residual variables - used for product code validation.
   private IBF_ValidFormatProductCodeRH productCodeValidater;
   
   /**
    * Builds an unbordered question with blank text and no editor, dialog or indent.
    */
   public IBF_QuestionProductCodeMultiRH()
   {
      this("", null, false, false, false);
   }
             
   public IBF_QuestionProductCodeMultiRH(String aQuestionText, 
                                          Border aQuestionBorder)
   {
      this(aQuestionText, aQuestionBorder, false, false, false);
   }
      
   /**
    * Fields read by initControls (includeEditor, includeEditorDialog, textFormat, questionBorder)
    * must be assigned before it runs. The question text panel must also exist first, because the
    * editor copies its question text from that panel.
    */
   public IBF_QuestionProductCodeMultiRH(String aQuestionText, 
                                          Border aQuestionBorder, 
                                          boolean aIncludeEditor,
                                          boolean aIncludeEditorDialog, 
                                          boolean aIncludeIndent)
   {
      // Save property information.
      questionBorder      = aQuestionBorder;
      includeIndent       = aIncludeIndent;
      includeEditor       = aIncludeEditor;
      includeEditorDialog = aIncludeEditorDialog;
      
      // Set the default initial field values.
      alignmentEditor = 1;
      textFormat      = 0;
      textRequired    = false;
      itemRequired    = false;
      includeLabel    = true;
      labelText       = "Details";
      
      // Create and add user interface components.
      questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
      setQuestionSelectedPanel(questionTextPanel);
      initControls();
      if (includeIndent)
      {
         questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
      }
      // Six rows sets only the editor's text height; with no editor this call does nothing.
      setRows(6);
      setDisplayedRowCount(3);
      // The layout is built last so that every component it places already exists.
      buildQuestionUI(questionFactory.getQuestionProductCodeMultiRHUI());
   }
   
   /**
    * Reads every setting from the question's configuration properties, then loads the saved
    * response. setEnabled runs before setResponse, so the enable test finds productList still null
    * and disables the table and both buttons; the later setProductList call then sets their final
    * state.
    */
   public IBF_QuestionProductCodeMultiRH(IBF_QuestionData aQuestionData)
   {
      // Save the question data information.
      setQuestionData(aQuestionData);
      
      // Get configuration information for the question.
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      IBF_UtilProperties mResponse = aQuestionData.getResponse();
      questionBorder      = IBF_UtilGUI.getQuestionBorder();
      includeIndent       = mConfig.getBoolean("indentInclude");
      includeHint         = mConfig.getBoolean("hintInclude");
      includeEditor       = mConfig.getBoolean("enableMemo");
      includeEditorDialog = mConfig.getBoolean("enableEditorDialog");
      alignmentEditor     = mConfig.getInt("alignment");
      textFormat          = mConfig.getInt("format");
      itemRequired        = mConfig.getBoolean("itemRequired");
      textRequired        = mConfig.getBoolean("memoRequired");
      includeLabel        = mConfig.getBoolean("includeLabel");
      labelText           = mConfig.getText("labelText");
      
      // Set question color customization information.
      boolean mColorCustom = mConfig.getBoolean("colorCustom");
      String mColorForeground = mConfig.getText("colorForeground");
      String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
      String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
      
      // Custom colors apply only when all three strings are exactly nine characters long;
      // otherwise the plain constructor is used with its default colors.
      if (mColorCustom == true &&
          mColorBackgroundStart.length() == 9 && 
          mColorBackgroundEnd.length() == 9 && 
          mColorForeground.length() == 9)
      {
         // Each nine-character string is split into three three-character slices for red, green
         // and blue. For example, "255000128" splits into "255", "000" and "128", and each slice
         // is converted with StringToInt.
         Color mForeground = new Color(
                    IBF_UtilStr.StringToInt(mColorForeground.substring(0,3)),
                    IBF_UtilStr.StringToInt(mColorForeground.substring(3,6)),
                    IBF_UtilStr.StringToInt(mColorForeground.substring(6,9)));
         Color mBackgroundStart = new Color(
             IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0,3)),
             IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3,6)),
             IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6,9)));
         Color mBackgroundEnd = new Color(
               IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0,3)),
               IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3,6)),
               IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6,9)));
         questionTextPanel = new IBF_QuestionText(
                                   mConfig.getText("questionText"), 
                                   questionBorder, 
                                   mConfig.getBoolean("responseRequired"), 
                                   mConfig.getBoolean("responseCritical"), 
                                   includeHint,
                                   false,
                                   mForeground,
                                   mBackgroundStart, 
                                   mBackgroundEnd);
      }
      else
      {
         questionTextPanel = new IBF_QuestionText(
                                   mConfig.getText("questionText"), 
                                   questionBorder, 
                                   mConfig.getBoolean("responseRequired"), 
                                   mConfig.getBoolean("responseCritical"), 
                                   includeHint);
      }
      
      questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
      questionTextPanel.setRequiredAllowOverride(
                                   mConfig.getBoolean("responseRequiredOverride"));
      questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
      // Gives the text panel a back-reference to this question.
      questionTextPanel.setParentQuestion(this);
      setQuestionSelectedPanel(questionTextPanel);
      
      // Create and add the user interface components.
      initControls();
      if (includeIndent)
      {
         questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
      }
      if (includeHint)
      {
         questionTextPanel.setHintText(mConfig.getText("hintText"));
         questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
         questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
      }
      
      setRows(mConfig.getInt("rowCount"));
      setDisplayedRowCount(3);
      // The filter is only stored here; it takes effect when the user opens the add dialog.
      setAbbreviatedFilter(mConfig.getText("filter"));
      setEnabled(mConfig.getBoolean("enabledStatus"));
      setResponse(mResponse);
      buildQuestionUI(questionFactory.getQuestionProductCodeMultiRHUI());
   }

   public String getQuestionType()
   {
      return "PRODUCT_CODE_MULTI_RH";
   }

   public boolean canRequestFocus()
   {
      return true;
   }

   public boolean isCurrentlyFocusable()
   {
      // The New button is enabled exactly when the question is enabled (see
      // setStatusOfRelatedComponents), so this reports whether the user can act on the question at
      // all.
      return this.newButton.isEnabled();
   }

   public void setInitialFocus()
   {
      // With the editor included and alignment 0, focus goes to the editor first; otherwise it
      // goes to the New button.
      if (includeEditor == true && alignmentEditor == 0)
      {
         editorHTML.setInitialFocus();
      }
      else
      {
         this.newButton.requestFocusInWindow();
      }
   }
   
   /**
    * This setter and the similar ones below rebuild the layout only when the value really changes,
    * which avoids needless rebuilds.
    */
   public void setQuestionBorder(Border aQuestionBorder)
   {
      if (questionBorder != aQuestionBorder)
      {
         questionBorder = aQuestionBorder;
         buildQuestionUI(questionFactory.getQuestionProductCodeMultiRHUI());
      }
   }
   
   public Border getQuestionBorder()
   {
      return questionBorder;
   }
   
   public void setIncludeIndent(boolean aIncludeIndent)
   {
      if (includeIndent != aIncludeIndent)
      {
         includeIndent = aIncludeIndent;
         buildQuestionUI(questionFactory.getQuestionProductCodeMultiRHUI());
      }
   }
   
   public boolean getIncludeIndent()
   {
      return includeIndent;
   }
   
   public void setAbbreviatedFilter(String aAbbrevFilter)
   {
      abbrevFilter = aAbbrevFilter;
   }
   
   public String getAbbreviatedFilter()
   {
      return abbrevFilter;
   }
   
   public void setHintStatus(boolean aHintStatus)
   {
      questionTextPanel.setHint(aHintStatus);
   }
   
   public boolean getHintStatus()
   {
      return questionTextPanel.getHint();
   }
   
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
   
   public void setIncludeEditor(boolean aIncludeEditor)
   {
      if (includeEditor != aIncludeEditor)
      {
         includeEditor = aIncludeEditor;
         buildQuestionUI(questionFactory.getQuestionProductCodeMultiRHUI());
      }
   }
   
   public boolean getIncludeEditor()
   {
      return includeEditor;
   }
   
   public void setIncludeEditorDialog(boolean aIncludeEditorDialog)
   {
      if (includeEditorDialog != aIncludeEditorDialog)
      {
         includeEditorDialog = aIncludeEditorDialog;
         buildQuestionUI(questionFactory.getQuestionProductCodeMultiRHUI());
      }
   }
   
   public boolean getIncludeEditorDialog()
   {
      return includeEditorDialog;
   }
   
   /**
    * The row count controls only the editor's text height; the table height comes from
    * setDisplayedRowCount.
    */
   public void setRows(int aRows)
   {
      if (includeEditor == true)
      {
         IBF_UtilGUI.setComponentTextHeight(editorHTML, aRows);
      }
   }
   
   public void setAlignmentEditor(int aAlignmentEditor)
   {
      if (alignmentEditor != aAlignmentEditor)
      {
         alignmentEditor = aAlignmentEditor;
         buildQuestionUI(questionFactory.getQuestionProductCodeMultiRHUI());
      }
   }
   
   public int getAlignmentEditor()
   {
      return alignmentEditor;
   }
   
   public void setTextFormat(int aTextFormat)
   {
      if (textFormat != aTextFormat)
      {
         textFormat = aTextFormat;
         buildQuestionUI(questionFactory.getQuestionProductCodeMultiRHUI());
      }
   }
   
   public int getTextFormat()
   {
      return textFormat;
   }
   
   public void setTextRequired(boolean aTextRequired)
   {
      if (textRequired != aTextRequired)
      {
         textRequired = aTextRequired;
         buildQuestionUI(questionFactory.getQuestionProductCodeMultiRHUI());
      }
   }
   
   public boolean getTextRequired()
   {
      return textRequired;
   }
   
   public void setItemRequired(boolean aItemRequired)
   {
      if (itemRequired != aItemRequired)
      {
         itemRequired = aItemRequired;
         buildQuestionUI(questionFactory.getQuestionProductCodeMultiRHUI());
      }
   }
   
   public boolean getItemRequired()
   {
      return itemRequired;
   }
   
   public void setIncludeLabel(boolean aIncludeLabel)
   {
      if (includeLabel != aIncludeLabel)
      {
         includeLabel = aIncludeLabel;
         buildQuestionUI(questionFactory.getQuestionProductCodeMultiRHUI());
      }
   }
   
   public boolean getIncludeLabel()
   {
      return includeLabel;
   }
   
   public void setLabelText(String aLabelText)
   {
      // Compares references, so a new String with the same text still triggers a rebuild.
      if (labelText != aLabelText)
      {
         labelText = aLabelText;
         buildQuestionUI(questionFactory.getQuestionProductCodeMultiRHUI());
      }
   }
   
   public String getLabelText()
   {
      return labelText;
   }
   
   public IBF_QuestionText getQuestionTextPanel()
   {
      return questionTextPanel;
   }
   
   public IBF_QuestionIndent getQuestionIndentPanel()
   {
      return questionIndentPanel;
   }
   
   public IBF_EditorHTMLPanel getEditorHTML()
   {
      return editorHTML;
   }
   
   public IBF_Button getNotePadButton()
   {
      return notePadButton;
   }
   
   public JScrollPane getTableScrollPane()
   {
      return tableScrollPane;
   }
   
   public IBF_Table getTable()
   {
      return tableList;
   }
   
   public ListTableModel getTableModel()
   {
      return tableModelList;
   }
   
   public IBF_Label getStatusLabel()
   {
      return statusLabel;
   }
   
   public IBF_Button getNewButton()
   {
      return newButton;
   }
   
   public IBF_Button getDeleteButton()
   {
      return deleteButton;
   }
   
   /**
    * Stores the list reference, not a copy, so the table model and the actions then work on the
    * caller's list. This method does not notify the table model; clear fires the data-changed
    * event itself right after calling it. The first row is selected when the list is not empty.
    */
   public void setProductList(ArrayList aProductList)
   {
      productList = aProductList;
      setStatusOfRelatedComponents();
      updateRowCountStatus();

      if (tableList.getRowCount() > 0)
      {
         tableList.setRowSelectionInterval(0,0);
      }
   }
   
   public ArrayList getProductList()
   {
      return productList;
   }
   
   public void setMemo(String aMemo)
   {
      if (includeEditor)
      {
         editorHTML.setText(aMemo);
      }
   }

   /**
    * Trimmed, so a memo of only whitespace counts as empty in isBlank, isMissing and hasChanged.
    * Without an editor this always returns "".
    */
   public String getMemo()
   {
      if (includeEditor)
      {
         return editorHTML.getText().trim();
      }
      else
      {
         return "";
      }
   }
   
   /**
    * Sets the scroll pane height to the table's height for the given number of rows, so three rows
    * stay visible however many items exist.
    */
   public void setDisplayedRowCount(int aDisplayedRowCount)
   {
      if (displayedRowCount != aDisplayedRowCount)
      {
         displayedRowCount = aDisplayedRowCount;
         IBF_UtilGUI.setComponentHeight(this.tableScrollPane,
                this.tableList.getHeightForRows(true, displayedRowCount, true));
      }
   }
   
   public int getDisplayedRowCount()
   {
      return displayedRowCount;
   }
   
   /**
    * Blank means no items and, when the editor is included, an empty trimmed memo as well. Without
    * an editor only the item list counts.
    */
   public boolean isBlank()
   {
      boolean mResult = productList.size() == 0;
      if (includeEditor && mResult)
         mResult = getMemo().length() == 0;
      return mResult;
   }
   
   /**
    * Reports missing only when the question is required. An empty list counts only when items are
    * required, and the memo is checked only when the items are not already missing and text is
    * required.
    */
   public boolean isMissing()
   {
      boolean mResult = false;
      
      if (getRequired())
      {
         if (itemRequired)
            mResult = productList.size() == 0;
         
         if (includeEditor && textRequired && mResult == false)
            mResult = getMemo().length() == 0;
      }
      
      return mResult;
   }
   
   /**
    * Passes a fresh empty list and then fires a full data-changed event, because setProductList
    * does not tell the table model that its rows changed.
    */
   public void clear()
   {
      setProductList(new ArrayList());
      this.tableModelList.fireTableDataChanged();
      if (includeEditor)
      {
         setMemo("");
      }
   }
   
   /**
    * Returns false when there is no question data or no list yet. The memo is compared first, and
    * a memo difference skips the item check. Items must match the stored "item" count and then
    * each stored itemN in order. For example, stored item1=A, item2=B against the list [B, A] is a
    * change.
    */
   public boolean hasChanged()
   {
      boolean mResult = false;

      if (getQuestionData() != null && productList != null)
      {
         IBF_UtilProperties mResponse = getQuestionData().getResponse();
         
         if (includeEditor)
         {
            String mText = mResponse.getText("memo");
            mResult = !getMemo().equals(mText);
         }
         
         // Check items equivalence.
         if (!mResult)
         {
            if (mResponse.getItemListCount("item") == productList.size())
            {
               for (int i = 0;i < productList.size(); i++)
               {
                  // Compare the previous response to the current response.
                  String mPrevResponse = mResponse.getText("item"+(i+1));
                  String mCurrentResponse = (String) productList.get(i);
                  // A difference at any position ends the loop early, since one mismatch is enough
                  // to report a change.
                  if (!mPrevResponse.equals(mCurrentResponse))
                  {
                     mResult = true;
                     break;
                  }
               }
            }
            else
            {
               mResult = true;
            }
         }
      }
      
      return mResult;
   }
   
   /**
    * Writes the current answer into the question data's own response properties only when
    * something differs from them.
    */
   public void save()
   {
      if (hasChanged())
      {
         IBF_UtilProperties mResponse = getQuestionData().getResponse();
         loadResponseProperties(mResponse);
      }
   }
   
   /**
    * Reloads the stored response and drops any unsaved edits; nothing happens when the display
    * already matches.
    */
   public void refresh()
   {
      if (hasChanged())
      {
         IBF_UtilProperties mResponse = getQuestionData().getResponse();
         setResponse(mResponse);
      }
   }
   
   /**
    * A required-override on the text panel forces the question to disabled whatever value is
    * passed in. Disabling also clears the list and the memo, so a disabled question keeps no
    * answer.
    */
   public void setEnabled(boolean aEnableStatus)
   {
      enable = aEnableStatus && !questionTextPanel.getRequiredOverride();
      
      // setStatusOfRelatedComponents reads productList.size(), so it runs only once a list exists;
      // otherwise the table and both buttons are disabled outright.
      if (enable && productList != null)
      {
         setStatusOfRelatedComponents();
      }
      else
      {
         tableList.setEnabled(false);
         newButton.setEnabled(false);
         deleteButton.setEnabled(false);
      }
      
      if (includeEditor)
      {
         editorHTML.setEnabled(enable);
         // The notepad button exists only for the plain-text editor with its dialog, so it is
         // touched only under those same two conditions.
         if (includeEditorDialog && textFormat == 0)
         {
            notePadButton.setEnabled(enable);
         }
      }
      
      if (!enable)
      {
         clear();
      }
   }

   public boolean getEnabled()
   {
      return enable;
   }
   
   public void setRequired(boolean aRequiredStatus)
   {
      questionTextPanel.setRequired(aRequiredStatus);
   }

   public boolean getRequired()
   {
      return questionTextPanel.getRequired();
   }
   
   public void setCitation(boolean aCitationStatus)
   {
      questionTextPanel.setCitation(aCitationStatus);
   }
   
   public boolean getCitation()
   {
      return questionTextPanel.getCitation();
   }
   
   public void setNullFlavor(String aValue)
   {
      // Do Nothing.  Added to satisfy IBF_QuestionDataEntryInterface.
   }

   public String getNullFlavor()
   {
      // Return an empty string.
      return "";
   }

   /**
    * Builds a new property set from the current display rather than returning the stored response,
    * so unsaved edits are included.
    */
   public IBF_UtilProperties getResponse()
   {
      IBF_UtilProperties mResponse = new IBF_UtilProperties();
      loadResponseProperties(mResponse);
      return mResponse;
   }

   public String getResponseValue()
   {
      return "";
   }

   public String getResponseNullFlavor()
   {
      return getNullFlavor();
   }

   /**
    * Reads item1, item2 and so on for as many keys as the response holds, and leaves out any item
    * whose value is empty. The editor gets the memo only when it is included.
    */
   public void setResponse(IBF_UtilProperties aResponse)
   {
      ArrayList mProductList = new ArrayList();
      String mValue;
      
      for (int i = 0; i < aResponse.size(); i++)
      {
         mValue = aResponse.getText("item"+(i+1));
         if (mValue.length() > 0)
         {
            mProductList.add(mValue);
         }
      }
      setProductList(mProductList);

      if (includeEditor)
      {
         // A non-empty "value" entry takes precedence over the "memo" entry.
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
      // Do Nothing.
   }
   
   /**
    * Property names match case-insensitively, and names not listed here are ignored.
    */
   public void adjustQuestionProperty(String aPropertyNameChange, 
                                      String aPropertyValueChange)
   {
      // Change to the question text.
      if (aPropertyNameChange.equalsIgnoreCase("questionText"))
      {
         questionTextPanel.setQuestionText(aPropertyValueChange);
      }
      // Change to the response required property.
      else if (aPropertyNameChange.equalsIgnoreCase("responseRequired"))
      {
         setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
      }
      // Change to the enabled status property.
      else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus"))
      {
         setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
         // A disabled question is also marked not required, so isMissing cannot report it after
         // setEnabled has cleared its answer.
         if (!getEnabled())
         {
            setRequired(false);
         }
      }
      // Change to the hint-include property.
      else if (aPropertyNameChange.equalsIgnoreCase("hintInclude"))
      {
         questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
      }
      // Change to the hint text.
      else if (aPropertyNameChange.equalsIgnoreCase("hintText"))
      {
         questionTextPanel.setHintText(aPropertyValueChange);
      }
      // Change to the hint dialog size.
      else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize"))
      {
         questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
      }
      // Change to the hint text style.
      else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle"))
      {
         questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
      }
      // Change to the foreground color.
      else if (aPropertyNameChange.equalsIgnoreCase("colorForeground"))
      {
         questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
      }
      // Change to the starting background color.
      else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart"))
      {
         questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
      }
      // Change to the ending background color.
      else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd"))
      {
         questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
      }
   }
   
   /**
    * Creates the table, buttons, status label, editor and validator that the rest of the class
    * relies on. Both constructors call it after setting the editor flags, text format and question
    * text panel, and before any method that touches these components.
    */
   private void initControls()
   {
      IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
    
      // Initialize other response variables.
      abbrevFilter = "";

      // Initialize the user interface components.
      tableScrollPane = new JScrollPane();
      // Both scroll bars always show, so the width taken by the vertical bar, which sizeColumns
      // subtracts, stays the same whether or not the rows overflow.
      tableScrollPane.setVerticalScrollBarPolicy
                                     (ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      tableScrollPane.setHorizontalScrollBarPolicy
                                    (ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

      // Initialize the table model.
      tableModelList = new ListTableModel();
      tableList = new IBF_Table();
      tableList.setModel(tableModelList);
      // At this point the scroll pane has not been laid out, so the last column gets its minimum
      // width; the resize listener registered below corrects it later.
      tableModelList.sizeColumns(tableList);
      tableList.setOddRowColors(Color.black, 
                                  mGUIProperties.getColor("table_striping"));
      tableList.getColumnModel().getColumn(0).setCellRenderer(
                                         new IBF_TableRendererTextArea());
      tableList.getColumnModel().getColumn(1).setCellRenderer(
                                         new IBF_TableRendererTextArea());
      tableList.getColumnModel().getColumn(2).setCellRenderer(
                                         new IBF_TableRendererTextArea());
      // Each row is two text lines high, which leaves room for long names wrapped by the text-area
      // renderers.
      tableList.setRowHeightInRows(2);
      setComponentScrollFocus(tableList);

      tableList.getSelectionModel();
      
      // Register to respond to component events.
      addComponentListener(new QuestionListener());

      newButton = new IBF_Button(new NewAction());
      newButton.setToolTipText(TOOLTIP_NEW);
      setComponentScrollFocus(newButton);

      deleteButton = new IBF_Button(new DeleteAction());
      deleteButton.setToolTipText(TOOLTIP_DELETE);
      setComponentScrollFocus(deleteButton);
      
      statusLabel = new IBF_Label(" ");
      
      // Without the editor, editorHTML and notePadButton stay null, and every method that uses
      // them first checks includeEditor.
      if (includeEditor)
      {
         if (textFormat == 0)
         {
            editorHTML = new IBF_EditorHTMLPanel("text/plain", false, false, 
                                                 false, questionBorder);
            setComponentScrollFocus(editorHTML.getTextPane());
            if (includeEditorDialog)
            {
               notePadButton  = new IBF_Button(new DisplayMemoDialog());
               notePadButton.setToolTipText(TOOLTIP_NOTE);
               setComponentScrollFocus(notePadButton);
            }
         }
         else
         {
            editorHTML = new IBF_EditorHTMLPanel("text/html", true, true, false,
                                                 questionBorder);
            setComponentScrollFocus(editorHTML.getTextPane());
            // The toolbar configuration value depends only on whether the editor dialog is
            // included.
            if (includeEditorDialog)
            {
               editorHTML.setToolBarConfig(511);
            }
            else
            {
               editorHTML.setToolBarConfig(127);
            }
         }
         // The editor receives the question text now, so changes made to the panel text later are
         // not copied here.
         editorHTML.setQuestionText(questionTextPanel.getQuestionText());
      }

      // Initialize residual fields
      productCodeValidater = new IBF_ValidFormatProductCodeRH();
}

   /**
    * Clearing first makes sure removed items don't linger. For example, if three items were stored
    * and two remain, item3 is gone afterwards instead of surviving from the old save.
    */
   private void loadResponseProperties(IBF_UtilProperties aResponse)
   {
      // Clear any previous information.
      aResponse.clear();
      
      // Save the item data.
      if (productList != null)
      {
         for (int i = 0; i < productList.size(); i++)
         {
            aResponse.setText("item"+(i+1), (String) productList.get(i));
         }
      }
      
      // Save the memo data.
      if (includeEditor)
      {
         aResponse.setText("memo", getMemo());
      }
   }

   /**
    * The table and Delete need at least one item as well as an enabled question, while New needs
    * only the question to be enabled. productList must be non-null here.
    */
   public void setStatusOfRelatedComponents()
   {
      boolean mProductCodeExists = productList.size() > 0;
      
      tableList.setEnabled(mProductCodeExists && enable);
      newButton.setEnabled(enable);
      deleteButton.setEnabled(mProductCodeExists && enable);
   }
   
   /**
    * Gives, for example, "1 item in the list" for one item and "0 items in the list" or "3 items
    * in the list" otherwise.
    */
   public void updateRowCountStatus()
   {
      int mProductCodeCount = productList.size();
      String mText = mProductCodeCount + " item";
      
      if (mProductCodeCount != 1)
      {
         mText += "s";
      }
      mText += " in the list";

      statusLabel.setText(mText);
  }

  /**
   * Reads the validator's current category, so productID must be non-null and the validator must
   * already hold that product; an empty productID gives "".
   */
  private String getSelectedCategoryName()
  {
     String mCategory = "";
     if (productID.length() > 0)
     {
        mCategory = productCodeValidater.getCategoryName() + " (" +
                    productCodeValidater.getCategoryCode() + ")";
     }
     return mCategory;
  }

  private String getSelectedProductName()
  {
     String mProduct = "";
     if (productID.length() > 0)
     {
        mProduct = productCodeValidater.getProductName() + " (" +
                   productCodeValidater.getProductCode() + ")";
     }
     return mProduct;
  }

  /**
   * Also returns "" when the validated product has no performance standard code, which leaves that
   * cell blank.
   */
  private String getSelectedStandardName()
  {
     String mStandard = "";
     if (productID.length() > 0 &&
         productCodeValidater.getPerfStandardCode().length() > 0)
     {
        mStandard = productCodeValidater.getPerfStandardName() + " (" +
                    productCodeValidater.getPerfStandardCode() + ")";
     }
     return mStandard;
  }

  /**
   * The last column's width depends on the scroll pane's width, so the columns are sized again
   * whenever the question is resized.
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

  /**
   * Reads the outer productList directly instead of keeping its own copy, so every change to that
   * list needs a fire call before the table shows it.
   */
  private class ListTableModel extends AbstractTableModel
  {
     private String[] columnNames = {"Category Name",          // 0
                                     "Product Code Name",     // 1
                                     "Performance Standard"}; // 2

     /**
      * Minimum widths in characters; they are multiplied by the table's character width in
      * sizeColumns.
      */
     private int[] columnTextWidths = {35,  // 0
                                       35,  // 1
                                       35}; // 2

     public int getRowCount()
     {
        if (productList != null)
        {
           return productList.size();
        }
        else
        {
           return 0;
        }
     }

     public int getColumnCount()
     {
        return columnNames.length;
     }

     public String getColumnName(int aColumnIndex)
     {
        return columnNames[aColumnIndex];
     }

     /**
      * The first two columns get a fixed width of 35 characters each, and the last column takes
      * the remaining space, but never less than 35 characters. For example, with 7-pixel
      * characters, a 1000-pixel pane and a 15-pixel scroll bar, the last column gets
      * 1000-490-15-3=492. A 600-pixel pane would give 92, which is raised to 245 and makes the
      * table scroll horizontally.
      */
     public void sizeColumns(JTable aTable)
     {
        int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
        TableColumnModel mTableColumnModel = aTable.getColumnModel();
        int mColumnWidth;
        TableColumn mColumn;
        int mCombinedColumnWidth = 0;

        for (int i = 0; i < getColumnCount(); i++)
        {
           mColumn = mTableColumnModel.getColumn(i);
           if (i == (getColumnCount() - 1))
           {
              mColumnWidth = tableScrollPane.getWidth() -
                             mCombinedColumnWidth -
                             tableScrollPane.getVerticalScrollBar().getWidth() -
                             getColumnCount(); // Multiple columns have borders.

              // Check to see if the remaining length is shorter than the width
              // for this column.
              if (mColumnWidth < (columnTextWidths[i] * mStdCharWidth))
              {
                 mColumnWidth = columnTextWidths[i] * mStdCharWidth;
              }
           }
           else
           {
              mColumnWidth = columnTextWidths[i] * mStdCharWidth;
              mCombinedColumnWidth += mColumnWidth;
           }

           mColumn.setPreferredWidth(mColumnWidth);
        }
     }

     /**
      * Every cell request validates that row's product code so the helpers can read its names. The
      * validator runs again only when the row's code differs, ignoring case, from the code it
      * already holds, so the three cells of one row cost one validation.
      */
     public Object getValueAt(int aRowIndex, int aColumnIndex)
     {
        String mValue = "";
        
        if (productList != null && productList.size() > 0)
        {
           // Writes the outer productID field as a side effect.
           productID =  (String) productList.get(aRowIndex);
           
           // Validate the product ID.
           if (!productCodeValidater.getProductID().equalsIgnoreCase(productID))
           {
              productCodeValidater.validateProductCode(productID);
           }
           
           // Any column index other than 0 to 2 falls through and gets an empty string.
           if (aColumnIndex == 0)
           {
               return getSelectedCategoryName();
           }
           else if (aColumnIndex == 1)
           {
              return getSelectedProductName();
           }
           else if (aColumnIndex == 2)
           {
              return getSelectedStandardName();
           }
        }

        return mValue;
    }
  }

  /**
   * Opens the multi-select dialog with the current list and filter. On OK the list is replaced
   * with the dialog's list, the first row is selected and scrolled into view, and the button
   * states and count are updated. The dialog is disposed whether or not OK was chosen.
   */
  public class NewAction extends AbstractAction
  {
     public void actionPerformed(ActionEvent event)
     {
        IBF_GUI mGUI = IBF_GUI.getInstance();
        IBF_Main mParentFrame = mGUI.getAppWindow();
        IBF_DialogProductCodeFilterMultiSelectRH mDialog = 
                        new IBF_DialogProductCodeFilterMultiSelectRH(
                                mParentFrame, productList);
                                
        // Set the current filter.
        mDialog.setAbbreviatedFilter(getAbbreviatedFilter());

        // Show the dialog.
        mDialog.showAppDialog();

        // Get the last action and process, if necessary.
        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
        {
           productList = mDialog.getProductCodeList();
           // A full data-changed event is needed because the whole list reference was replaced.
           tableModelList.fireTableDataChanged();
           
           if (productList.size() > 0)
           {
              tableList.setRowSelectionInterval(0,0);
              java.awt.Rectangle rect = tableList.getCellRect(0,0,true);
              tableList.scrollRectToVisible(rect);
           }
           
           setStatusOfRelatedComponents();
           updateRowCountStatus();
        }
        
        // Dispose of the dialog resources.
        mDialog.dispose();
     }
  }

  /**
   * Does nothing when no row is selected. Otherwise it validates the selected code so the
   * confirmation message can show its names, and on Yes removes the item and keeps a nearby row
   * selected.
   */
  public class DeleteAction extends AbstractAction
  {
     public void actionPerformed(ActionEvent event)
     {
        // Get selected index.
        int mIndex = tableList.getSelectedRow();
        if (mIndex < 0)
        {
           return;
        }

        // Validate the selected product so the message describes it.
        productID = (String) productList.get(mIndex);
        productCodeValidater.validateProductCode(productID);

        // Format the delete message.
        String mDeleteMessage = "Delete Product:\n\nCategory - " + 
                                getSelectedCategoryName() + "\nProduct - " + 
                                getSelectedProductName() + 
                                "\nPerformance Standard - " + 
                                getSelectedStandardName() +
                                "\n\nDo you want to continue?\n";
        
        // Get the app window.
        IBF_GUI mGUI = IBF_GUI.getInstance();
        IBF_Main mAppFrame = mGUI.getAppWindow();
        IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, 
                                             IBF_DialogMessage.MESSAGE_CONFIRMATION,
                                             mDeleteMessage);

        // Show the dialog.
        mDialog.showAppDialog();

        // Get the user's selection.
        if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
        {
           // Identify the new position for the user.
           int mNewRowPosition;
           // Deleting the last row moves the selection up one row; deleting any other row keeps
           // the same index, which now holds the following item. For example, in a three-item
           // list, deleting index 2 selects 1 and deleting index 0 selects 0. With a single item
           // the position is -1, but the empty-list check below skips the selection.
           if (mIndex == productList.size() - 1)
           {
              // User selected the last item in the list.
              mNewRowPosition = mIndex - 1;
           }
           else
           {
              // User selected the other items.
              mNewRowPosition = mIndex;
           }
           
           // Delete the Product Code.
           productList.remove(mIndex);
           // The row is removed from the list before the event is fired, so the table's redraw
           // sees the shortened list.
           tableModelList.fireTableRowsDeleted(mIndex, mIndex);
           
           if (productList.size() > 0)
           {
              tableList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
              java.awt.Rectangle rect = tableList.getCellRect(mNewRowPosition,0,true);
              tableList.scrollRectToVisible(rect);
           }
           setStatusOfRelatedComponents();
           updateRowCountStatus();
        }
        
        // Dispose of the dialog.
        mDialog.dispose();
     }
  }

  /**
   * Copies the memo and the question text into a separate dialog and writes the dialog's text back
   * only on OK. The dialog is disposed in either case.
   */
  public class DisplayMemoDialog extends AbstractAction
  {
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
}
