package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionListItem;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_AnalyzerProductCode;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatProductCode;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;

/**
 * Product Code Filter Dialog Class - Handles the display of this dialog.
 */

public class IBF_DialogProductCodeFilterMultiSelect extends IBF_Dialog {
  private FilterPanel                          filterPanel;
  private ProductCodeListTablePanel            tableListPanel;
  private ProductCodeSelectTablePanel          tableSelectPanel;
  private IBF_ScrollPane                         tableProductCodeListScrollArea;
  private ProductCodeListTableModel            tableModelProductCodeList;
  private IBF_Table                              tableProductCodeList;
  private IBF_ScrollPane                         tableProductCodeSelectScrollArea;
  private ProductCodeSelectTableModel          tableModelProductCodeSelect;
  private IBF_Table                              tableProductCodeSelect;

  private Searcher                             searcher;
  private Analyzer                             analyzer;
  private Hits                                 searchResults = null;
  private Document                             currentRow    = null;

  private ArrayList                productCodeList;
  private boolean                  multiRegStatus;
  private String                   currentRegCode;

  private IBF_ValidFormatProductCode productCodeValidater;

  private String[]                 columnNames     = {"Product Code","Product Code Name","Device Class",
                                                      "Classification Panel","C.F.R. Section"};
  private int[]                    columnTextWidths = {10,35,10,14,35};


  /**
   * Constructor for the Product Code Filter Dialog Class
   *
   * @param aAppFrame - The parent frame for this dialog frame.
   * @param aProductCodeList - ArrayList containing the Product Codes currently selected.
   * @param aMultiRegStatus - Boolean that will indicate if the selection may contain Product Codes for
   *                          multiple regulations.
   */

  public IBF_DialogProductCodeFilterMultiSelect(IBF_Main aAppFrame, ArrayList aProductCodeList, boolean aMultiRegStatus) {
    super(aAppFrame,"Product Code Filter Dialog");

    // The caller's list is cloned so that select and delete edits stay local to this dialog; the
    // caller reads the edited copy back through getProductCodeList. aProductCodeList must not be
    // null here, even though later null checks suggest otherwise.
    this.productCodeList = (ArrayList) aProductCodeList.clone();
    this.productCodeValidater = new IBF_ValidFormatProductCode();
    this.multiRegStatus = aMultiRegStatus;
    // In single-regulation mode the first pre-selected code fixes the regulation that every later
    // selection must match. The validator is used only to look up that code's C.F.R. code.
    if (!this.multiRegStatus && this.productCodeList != null && this.productCodeList.size() > 0) {
      this.productCodeValidater.validateProductCode((String)this.productCodeList.get(0));
      this.currentRegCode = this.productCodeValidater.getCFRCode();
    } else {
      // An empty regulation code means no constraint yet: the next selected code sets it, whatever
      // its regulation.
      this.currentRegCode = "";
    }
    IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();

    // Open the Product Code Filter Index for use by this class.
    try {
      // If the index cannot be opened, searcher and analyzer stay null and the exception is
      // swallowed. Every later query then fails silently inside runQuery's catch, so the filtered
      // list simply stays empty.
      this.searcher = new IndexSearcher(mAppProperties.getFileLocation("productcode"));
      this.analyzer  = new IBF_AnalyzerProductCode();
    } catch (Exception e) {
    }
  }

  /**
   * Method that displays the main dialog frame.
   */

  public void showAppDialog() {
    Container            mContentPane;
    GridBagLayout        mLayout;
    GridBagConstraints   mConstraints;
    JSplitPane               mSplitPane;

    // Set content panel layout constraints.
    mContentPane   = getContentPane();
    mLayout        = new GridBagLayout();

    mContentPane.setLayout(mLayout);
    mConstraints = new GridBagConstraints();

    // Add dialog panels to dialog.
    filterPanel      = new FilterPanel();
    tableListPanel   = new ProductCodeListTablePanel();
    tableSelectPanel = new ProductCodeSelectTablePanel();

    mConstraints.gridx       = 0;
    mConstraints.gridy       = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth   = 1;
    mConstraints.gridheight  = 1;
    mConstraints.anchor      = GridBagConstraints.NORTHWEST;
    mConstraints.fill        = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx     = 1;

    mConstraints.insets      = new Insets(10,10,0,10);
    mContentPane.add(filterPanel,mConstraints);

    mConstraints.insets      = new Insets(0,10,0,10);
    mContentPane.add(new IBF_QuestionDivider(),mConstraints);

    mSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,tableListPanel,tableSelectPanel);
    mSplitPane.setContinuousLayout(true);
    mSplitPane.setOneTouchExpandable(false);
    mConstraints.fill        = GridBagConstraints.BOTH;
    mConstraints.weighty     = 1;
    mContentPane.add(mSplitPane,mConstraints);

    mConstraints.fill        = GridBagConstraints.HORIZONTAL;
    mConstraints.weighty     = 0;

    buildStartupButtonPanel();
    mContentPane.add(getButtonPanel(),mConstraints);

    // This listener will resize the other dialog panels as the parent frame is resized.
    this.addComponentListener(new DialogListener());

    // Display dialog centered on screen.
    this.pack();
    this.setMinimumDialogSize(this.getSize());
    this.setResizable(true);

    IBF_UtilGUI.centerContainerToScreen(this);
    this.setVisible(true);
  }

  /**
   * Method that builds the button panel for the dialog at startup.
   */

  protected void buildStartupButtonPanel() {
    IBF_Panel              mButtonPanel;
    IBF_UtilProperties  GUIProperties;
    int                  mButtonSpacing;
    int                  mButtonPanelHeight;

    mButtonPanel = getButtonPanel();
    GUIProperties = IBF_Util.getGUIProperties();
    mButtonSpacing     = GUIProperties.getInt("button_spacing");
    mButtonPanelHeight = GUIProperties.getInt("button_panel_height");

    // Add clear filter button to panel
    addClearButton();
    getClearButton().setText("Clear Filter");
    IBF_UtilGUI.setComponentWidth(getClearButton(),100);
    mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));

    // Add select button to panel
    addSelectButton();
    mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));

    // Add delete button to panel
    addDeleteButton();
    mButtonPanel.add(Box.createGlue());

    // Add OK button to panel
    addOKButton();
    mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));

    // Add cancel button to panel
    addCancelButton();
    mButtonPanel.add(Box.createHorizontalStrut(1));

    mButtonPanel.setPreferredSize(new Dimension(0,mButtonPanelHeight));
    mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
  }

  /**
   * Method used to retrieve the Product Code List.
   *
   * @return ArrayList that contains the items in the Product Code List.
   */

  public ArrayList getProductCodeList() {
     return this.productCodeList;
  }

  /**
   * Method used to process any action events for this dialog.
   */

  public boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
    boolean mActionFound;

    // Process standard action ids.
    mActionFound = super.processAppDialogAction(aActionID,aEvent);

    if (!mActionFound) {
      if (aActionID.equalsIgnoreCase("ActionClose") ||
          aActionID.equalsIgnoreCase("ActionOK") ||
          aActionID.equalsIgnoreCase("ActionCancel")) {
        setVisible(false);
        mActionFound = true;
        try {
          // OK, Cancel and Close all close the searcher, so the dialog cannot run queries after it
          // is hidden. It must not be shown again without building a new instance.
          this.searcher.close();
        } catch (Exception e) {
        }
      } else {
        if (aActionID.equalsIgnoreCase("ActionClear")) {
          filterPanel.clearFilter();
        } else {
          if (aActionID.equalsIgnoreCase("ActionSelect")) {
            selectItem();
          } else {
            if (aActionID.equalsIgnoreCase("ActionDelete")) {
              deleteItem();
            }
          }
        }
      }
    }
    return mActionFound;
  }

  /**
   * Method that allows the user to select Product Codes.
   */

  public void selectItem() {
    String  mProductCode;
    String  mRegCode;

    mProductCode = "";
    mRegCode = "";

    if (searchResults != null) {
      if (this.tableModelProductCodeList.getRowCount() > 0) {
        try {
          // The selected row of the list table is used directly as the hit index; this holds only
          // because the table shows hits in search order with no sorting. If no row is selected,
          // index -1 throws and the catch leaves mProductCode empty, so nothing is added.
          currentRow   = searchResults.doc(this.tableProductCodeList.getSelectedRow());
          mProductCode = currentRow.get("PRODUCT_CODE");
          mRegCode     = currentRow.get("CFR_CODE");
        } catch (Exception e) {
        }
      }
    }

    // An empty product code means there is no search result or no usable selection, and the
    // selection is silently ignored.
    if (mProductCode.length() > 0) {
      if (this.productCodeValidater.validateProductCode(mProductCode)) {
        boolean mDuplicateFound = false;
        // Check to ensure item does not already exist on list.
        for (int i = 0; i < this.productCodeList.size(); i++) {
          String mItem = (String)this.productCodeList.get(i);
          // Duplicates are compared case-insensitively, so "abc" and "ABC" count as the same code.
          if (mItem.equalsIgnoreCase(mProductCode)) {
            mDuplicateFound = true;
            break;
          }
        }
        if (mDuplicateFound) {
          String mMessage = "The Product Code already exists in the selected list.";
          IBF_UtilGUI.displayWarningMessage(mMessage,"");
        } else {
          boolean mRegulationIssue = false;
          // Check to ensure item is associated to the same regulation as other product codes in the list.
          if (!this.multiRegStatus) {
            // The regulation check is skipped while currentRegCode is empty, that is, for the
            // first code added to an empty list.
            if (this.currentRegCode.length() > 0) {
              if (!mRegCode.equalsIgnoreCase(this.currentRegCode)) {
                mRegulationIssue = true;
                String mMessage = "The Product Code is not associated to the device regulation of the " +
                                  "Product Code(s) within the selected list. " +
                                  "For this response all Product Codes must be associated to a single device regulation.";
                IBF_UtilGUI.displayWarningMessage(mMessage,"");
              }
            }
          }

          if (!mRegulationIssue) {
            int mNewRowPosition;

            // Add item to the list
            this.productCodeList.add(mProductCode);

            // New codes are always appended, so the new row is the last index (size - 1). It is
            // selected and scrolled into view.
            mNewRowPosition = this.productCodeList.size() - 1;

            tableModelProductCodeSelect.fireTableDataChanged();
            tableProductCodeSelect.setRowSelectionInterval(mNewRowPosition,mNewRowPosition);
            Rectangle rect = this.tableProductCodeSelect.getCellRect(mNewRowPosition,0,true);
            this.tableProductCodeSelect.scrollRectToVisible(rect);

            this.tableSelectPanel.setStatusOfRelatedComponents();
            this.tableSelectPanel.updateStatus();
            // Set current regulation code.
            this.currentRegCode = mRegCode;
          }
        }
      }
    }
  }

  /**
   * Method that allows the user to delete Product Codes.
   */

  public void deleteItem() {
    int mIndex;
    int mNewRowPosition;

    // deleteItem needs a selected row; with no selection nothing is deleted.
    mIndex = this.tableProductCodeSelect.getSelectedRow();
    if (mIndex < 0)
      return;

    // When the last row is deleted the selection moves up one; otherwise it stays on the same
    // index, which now holds the next item. Example: deleting row 2 of 3 rows (0..2) selects row
    // 1, and deleting row 0 of 3 selects the new row 0.
    if (mIndex == this.productCodeList.size() - 1) {
      mNewRowPosition = mIndex - 1;
    } else {
      mNewRowPosition = mIndex;
    }

    // Remove item from the list.
    this.productCodeList.remove(mIndex);

    tableModelProductCodeSelect.fireTableRowsDeleted(mIndex,mIndex);
    if (this.productCodeList.size() > 0) {
      tableProductCodeSelect.setRowSelectionInterval(mNewRowPosition,mNewRowPosition);
      Rectangle rect = this.tableProductCodeSelect.getCellRect(mNewRowPosition,0,true);
      this.tableProductCodeSelect.scrollRectToVisible(rect);
    } else {
      // Once the list is empty, the regulation constraint is released so any regulation can be
      // chosen next.
      this.currentRegCode = "";
    }
    this.tableSelectPanel.setStatusOfRelatedComponents();
    this.tableSelectPanel.updateStatus();
  }

  // Private Inner Classes

  /**
   * Panel class that handles the display of the filter criteria.
   */

  private class FilterPanel extends IBF_Panel {
    public static final int    QUESTION_WIDTH = 65;
    public static final String REG_NOTE_TEXT  = "All product codes selected must be part of the same device regulation.";
    public static final String HEADER_TEXT    = "Provide Product Code filter criteria (keywords)";
    public static final String CODE_TEXT      = "Product Code";
    public static final String NAME_TEXT      = "Product Code Name";
    public static final String CLASS_TEXT     = "Device Class";
    public static final String PANEL_TEXT     = "Classification Panel";
    public static final String CFR_TEXT       = "C.F.R. Section";

    private IBF_QuestionMessage      regulationMessage;
    private IBF_QuestionTextField    productCodeField;
    private IBF_QuestionTextField    productNameField;
    private IBF_QuestionComboBox     classCombo;
    private IBF_QuestionComboBox     panelCombo;
    private IBF_QuestionListItem     cfrListItem;

    /**
     * Default constructor.
     */

    public FilterPanel() {
      IBF_QuestionHeader         mHeader;
      IBF_TextFieldBasic           mTextFieldCode;
      IBF_TextFieldBasic           mTextFieldName;
      IBF_TextArea                  mTextArea;
      IBF_QuestionIndent          mIndentPanel;
      GridBagConstraints          mConstraints;

      // Gets app properties from IBF_Util.
      IBF_Util.getAppProperties();
      // Sets the layout for the panel.
      this.setLayout(new GridBagLayout());
      // Gets the constraints for the panel.
      mConstraints = new GridBagConstraints();

      // Pulls the regulation message and puts it on the page.
      if (!multiRegStatus) {
        // The regulation note is created only in single-regulation mode, so regulationMessage
        // stays null in multi mode and is only added under the same condition.
        this.regulationMessage = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_INFORMATION,REG_NOTE_TEXT,
                                                         BorderFactory.createEtchedBorder());
      }
      // Pulls the header and puts it on the page.
      mHeader = new IBF_QuestionHeader(HEADER_TEXT,BorderFactory.createEtchedBorder());
      IBF_UtilGUI.setComponentTextWidth(mHeader,QUESTION_WIDTH);

      // Pulls the information for the Product Code Field and displays it.
      this.productCodeField = new IBF_QuestionTextField(CODE_TEXT,BorderFactory.createEtchedBorder(),
                                                          IBF_QuestionTextField.ALIGN_SIDE,10,true);
      mIndentPanel = this.productCodeField.getQuestionIndentPanel();
      mIndentPanel.setIndentTypeImage(0,1);
      mTextFieldCode = this.productCodeField.getFieldText();
      // Product codes are limited to 3 characters and converted with setCaseConversion(1),
      // matching the stored PRODUCT_CODE values.
      mTextFieldCode.setMaxLength(3);
      mTextFieldCode.setValidEntryCheck(2);
      mTextFieldCode.setCaseConversion(1);
      mTextFieldCode.getDocument().addDocumentListener(new TextListener());

      // Pulls the information for the Product Name Field and displays it.
      this.productNameField = new IBF_QuestionTextField(NAME_TEXT,BorderFactory.createEtchedBorder(),
                                                          IBF_QuestionTextField.ALIGN_SIDE,25,false);
      mTextFieldName = this.productNameField.getFieldText();
      mTextFieldName.setCaseConversion(1);
      mTextFieldName.setMaxLength(200);
      mTextFieldName.getDocument().addDocumentListener(new TextListener());

      // Pulls the information for the classCombo and displays it.
      this.classCombo = new IBF_QuestionComboBox(CLASS_TEXT,BorderFactory.createEtchedBorder(),
                                                 4,
                                                 "5",
                                                 IBF_QuestionComboBox.ALIGN_SIDE,10,true);
      this.classCombo.getComboText().addActionListener(new FilterActionListener());
      mIndentPanel = this.classCombo.getQuestionIndentPanel();
      mIndentPanel.setIndentTypeImage(0,1);

      // Pulls the information for the panelCombo and displays it.
      this.panelCombo = new IBF_QuestionComboBox(PANEL_TEXT,BorderFactory.createEtchedBorder(),
                                                 4,
                                                 "6",
                                                 IBF_QuestionComboBox.ALIGN_SIDE,25,false);
      this.panelCombo.getComboText().addActionListener(new FilterActionListener());

      // Pulls the information for the cfrListItem dropdown and displays it.
      this.cfrListItem = new IBF_QuestionListItem(CFR_TEXT,BorderFactory.createEtchedBorder(),true);
      this.cfrListItem.setOptionGroupKey(4);
      this.cfrListItem.setOptionSetCode("7");
      this.cfrListItem.addActionListener(new FilterActionListener());
      mIndentPanel = this.cfrListItem.getQuestionIndentPanel();
      mIndentPanel.setIndentTypeImage(0,1);
      // Allows for a two-line text wrap on the field.
      mTextArea = this.cfrListItem.getFieldItemName();
      mTextArea.setRows(2);

      mConstraints.gridx       = 0;
      mConstraints.gridy       = 0;
      mConstraints.gridwidth   = 2;
      mConstraints.gridheight  = 1;
      mConstraints.fill        = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx     = 1;

      mConstraints.insets = new Insets(0,0,0,0);
      if (!multiRegStatus) {
        this.add(this.regulationMessage,mConstraints);
        // The -2 top inset overlaps the etched borders of stacked components so that adjacent
        // borders draw as one line; the same offset is used throughout.
        mConstraints.insets = new Insets(-2,0,0,0);
        this.add(mHeader,mConstraints);
      } else {
        this.add(mHeader,mConstraints);
      }

      mConstraints.gridy       = 1;
      mConstraints.gridwidth   = 1;
      mConstraints.insets      = new Insets(-2,0,0,0);
      this.add(this.productCodeField,mConstraints);

      mConstraints.gridy       = 2;
      this.add(this.classCombo,mConstraints);

      mConstraints.gridx       = 1;
      mConstraints.gridy       = 1;
      mConstraints.insets      = new Insets(-2,-2,0,0);
      this.add(this.productNameField,mConstraints);

      mConstraints.gridy       = 2;
      this.add(this.panelCombo,mConstraints);

      mConstraints.gridx       = 0;
      mConstraints.gridy       = 3;
      mConstraints.gridwidth   = 2;
      mConstraints.insets      = new Insets(-2,0,0,0);
      this.add(this.cfrListItem,mConstraints);
    }

    /**
     * Method that filters the Product Code List table by the filter criteria.
     */

    public void runQuery() {
      Query                          mQuery;
      // Each non-empty criterion adds a term such as +PRODUCT_CODE:"AB*", and the leading "+"
      // makes every criterion required. Example: code "AB" and class "2" give +PRODUCT_CODE:"AB*"
      // +CLASS_CODE:"2".
      String                         mFilterText = "";
      // Each criterion is required in the query.
      String                         mDelimiter = "+";

      if (this.productCodeField.getText().trim().length() > 0) {
        // Only the product code term carries a trailing "*", so the code is matched by prefix
        // while the other fields use the entered phrase. Text with a double quote breaks the query
        // syntax; the parse error is swallowed and the previous results stay shown.
        mFilterText = mFilterText + mDelimiter + "PRODUCT_CODE" + ":\"" +
                      productCodeField.getText().trim() + "*\" ";
      }
      if (this.productNameField.getText().trim().length() > 0) {
        mFilterText = mFilterText + mDelimiter + "PRODUCT_NAME" + ":\"" +
                      productNameField.getText().trim() + "\" ";
      }
      if (this.classCombo.getCode().length() > 0) {
        mFilterText = mFilterText + mDelimiter + "CLASS_CODE" + ":\"" +
                      classCombo.getCode() + "\" ";
      }
      if (this.panelCombo.getCode().length() > 0) {
        mFilterText = mFilterText + mDelimiter + "PANEL_CODE" + ":\"" +
                      panelCombo.getCode() + "\" ";
      }
      if (this.cfrListItem.getItemID().length() > 0) {
        mFilterText = mFilterText + mDelimiter + "CFR_CODE" + ":\"" +
                      cfrListItem.getItemID() + "\" ";
      }
      mFilterText = mFilterText.trim();

      if (mFilterText.length() > 0) {
        try {
          // Passing "" as the default field means every term must name its field, as all terms
          // built above do.
          mQuery = QueryParser.parse(mFilterText, "", analyzer);
          searchResults = searcher.search(mQuery);
        } catch (Exception e) {
        }
      } else {
        // With no criteria at all the list is emptied rather than showing the whole index.
        searchResults = null;
      }
      // This refresh runs even when the query failed, so the table redraws the previous results.
      tableModelProductCodeList.fireTableDataChanged();
      if (tableModelProductCodeList.getRowCount() > 0) {
        tableProductCodeList.setRowSelectionInterval(0,0);
        Rectangle rect = tableProductCodeList.getCellRect(0,0,true);
        tableProductCodeList.scrollRectToVisible(rect);
      }
      tableListPanel.setStatusOfRelatedComponents();
      tableListPanel.updateStatus();
    }

    /**
     * Method that clears the filter fields and the results of the filter.
     */

    public void clearFilter() {
      productCodeField.clear();
      productNameField.clear();
      classCombo.clear();
      panelCombo.clear();
      cfrListItem.clear();
      // clearFilter runs the query once more explicitly, because a clear that does not change a
      // field's text fires no listener; the query after an empty filter clears the list.
      runQuery();
    }

    // Private Inner Class

   /**
    * Handles the call to change event that occurs with the entry of Text.
    */

   private class TextListener implements DocumentListener {
       public void insertUpdate(DocumentEvent event) {
         // Every keystroke and deletion reruns the search, so results follow typing live.
         runQuery();
       }

       public void removeUpdate(DocumentEvent event) {
         runQuery();
       }

       public void changedUpdate(DocumentEvent event) {
         runQuery();
       }
     }

     // Private Inner Class

   /**
    * Handles the call to change event that occurs when a filter selection changes.
    */

    private class FilterActionListener implements ActionListener {
      public void actionPerformed(ActionEvent aEvent) {
        runQuery();
      }
    }

  }

  /**
   * Panel class that handles the display of the table that lists the Product Codes generated by the filter.
   */

  private class ProductCodeListTablePanel extends IBF_Panel {
    public static final String   PANEL_TEXT = "Product Codes matching the specified filter criteria";
    public static final int      ROW_COUNT  = 2;

    private IBF_Label              statusProductCodeList;

    /**
     * Default constructor.
     */

    public ProductCodeListTablePanel() {
      IBF_Panel                      mStatusPanel;
      IBF_QuestionHeader            mHeaderTextPanel;
      IBF_UtilProperties              mGUIProperties;

      mGUIProperties = IBF_Util.getGUIProperties();

      // Pulls up the header for this panel and puts it on the page.
      mHeaderTextPanel = new IBF_QuestionHeader(PANEL_TEXT,BorderFactory.createEtchedBorder());

      // Pulls information for the table and sizes the table accordingly.
      tableProductCodeListScrollArea = new IBF_ScrollPane();
      tableProductCodeListScrollArea.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      tableProductCodeListScrollArea.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

      tableModelProductCodeList = new ProductCodeListTableModel();
      tableProductCodeList = new IBF_Table();
      tableProductCodeList.setModel(tableModelProductCodeList);

      tableModelProductCodeList.sizeColumns(tableProductCodeList);
      tableProductCodeList.setOddRowColors(Color.black,mGUIProperties.getColor("table_striping"));
      tableProductCodeList.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());
      tableProductCodeList.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());
      tableProductCodeList.getColumnModel().getColumn(2).setCellRenderer(new IBF_TableRendererTextArea());
      tableProductCodeList.getColumnModel().getColumn(3).setCellRenderer(new IBF_TableRendererTextArea());
      tableProductCodeList.getColumnModel().getColumn(4).setCellRenderer(new IBF_TableRendererTextArea());
      // Allows for a two-line text wrap on the table cell.
      tableProductCodeList.setRowHeightInRows(2);

      tableProductCodeListScrollArea.setViewportView(tableProductCodeList);
      tableProductCodeList.addMouseListener(new ProductCodeMouseListener());
      tableProductCodeList.addKeyListener(new ProductCodeKeyListener());

      // The scroll area's preferred height is set from ROW_COUNT rows, which gives the table its
      // starting size inside the split pane.
      IBF_UtilGUI.setComponentHeight(tableProductCodeListScrollArea,tableProductCodeList.getHeightForRows(true,ROW_COUNT,true));
      // Add status panel below selection area.
      mStatusPanel = new IBF_Panel();
      mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
      this.statusProductCodeList = new IBF_Label(" ");
      mStatusPanel.add(this.statusProductCodeList);


      this.setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();

      mConstraints.gridx       = 0;
      mConstraints.gridy       = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth   = 1;
      mConstraints.gridheight  = 1;
      mConstraints.anchor      = GridBagConstraints.NORTHWEST;
      mConstraints.fill        = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx     = 1;

      this.add(mHeaderTextPanel,mConstraints);
      mConstraints.weighty     = 1;
      mConstraints.fill        = GridBagConstraints.BOTH;
      mConstraints.insets      = new Insets(-2,0,0,0);
      this.add(tableProductCodeListScrollArea,mConstraints);

      mConstraints.weighty     = 0;
      mConstraints.fill        = GridBagConstraints.HORIZONTAL;
      this.add(mStatusPanel,mConstraints);
      // A zero minimum size lets the split pane divider shrink this panel fully; otherwise the
      // divider would stop at the preferred height.
      this.setMinimumSize(new Dimension(0,0));
    }

    /**
     * Method that sets the status of related components.
     */

    public void setStatusOfRelatedComponents() {
      boolean mProductCodeList;

      mProductCodeList = tableModelProductCodeList.getRowCount() > 0;
      tableProductCodeList.setEnabled(mProductCodeList);
      getSelectButton().setEnabled(mProductCodeList);
    }

    /**
     * Method that updates the text in the status label for the panel.
     */

    public void updateStatus() {
      int    mItemCount;
      String mItemText;

      mItemCount = tableModelProductCodeList.getRowCount();
      mItemText  = " Product Code";
      if (mItemCount != 1) {
        mItemText = mItemText + "s";
      }
      statusProductCodeList.setText(mItemCount + mItemText + " in the filtered list.");
    }

    // Private Inner Classes

    private class ProductCodeMouseListener extends MouseAdapter {
      public void mouseClicked(MouseEvent evt) {
        Point    mPoint;
        int      mRowIndex;

        if (evt.getClickCount() == 2) {
          //  Get the current row and column.
          mPoint       = evt.getPoint();
          mRowIndex    = tableProductCodeList.rowAtPoint(mPoint);
          // The column result is not used; only the row decides whether a double click selects.
          tableProductCodeList.columnAtPoint(mPoint);
          // rowAtPoint returns -1 for a click below the last row, so double clicks on empty space
          // are ignored.
          if (mRowIndex >= 0) {
            // User double clicked on the item.
            processAppDialogAction("ActionSelect",null);
          }
        }
      }
    }

    private class ProductCodeKeyListener implements KeyListener {

      public void keyPressed(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.VK_ESCAPE) {
          // Escape key hit - Perform cancel action.
          processAppDialogAction("ActionCancel",null);
        } else if (keyCode == KeyEvent.VK_ENTER) {
          // Enter key hit - Perform select action.
          processAppDialogAction("ActionSelect",null);
        }
      }

      public void keyReleased(KeyEvent keyEvent) {
      }

      public void keyTyped(KeyEvent keyEvent) {
      }

     }
  }

  /**
   * AbstractTableModel for the ProductCodeListTablePanel.  Contains functionality allowing the table to be
   * filled with the necessary information.
   */

  private class ProductCodeListTableModel extends AbstractTableModel {

    /**
     * Method used to get the number of rows in the table.
     *
     * @return int containing the number of rows that are part of this table model.
     */

    public int getRowCount() {
      if (searchResults != null) {
        return searchResults.length();
      } else {
        return 0;
      }
    }

    /**
     * Method used to get the number of columns in the table.
     *
     * @return int contain the number of columns that are part of this table model.
     */

    public int getColumnCount() {
      return columnNames.length;
    }

    /**
     * Method used to get the name for the column specified by the column index.
     *
     * @param aColumnIndex - The column number for which the name is requested.
     *
     * @return String containing the name for the column specified by the column index.
     */

    public String getColumnName(int aColumnIndex) {
      return columnNames[aColumnIndex];
    }


    /**
     * Method that calculates the size of the columns in the table based on the size of the table.
     *
     * @param aTable - The table that requires columns that are properly sized for content/width.
     */

    public void sizeColumns(JTable aTable) {
      int           mStdCharWidth;
      int           mColumnWidth;
      int           mCombinedColumnWidth;
      TableColumn   mColumn;

      mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
      TableColumnModel mTableColumnModel = aTable.getColumnModel();

      mCombinedColumnWidth = 0;

      for (int i = 0; i < getColumnCount(); i++) {
        mColumn = mTableColumnModel.getColumn(i);
        if (i == getColumnCount() - 1) {
          // The last column takes whatever width is left: scroll area width minus the fixed
          // columns, the scroll bar and one pixel per column for grid lines. Example: with an 8 px
          // character width the first four columns take (10+35+10+14)*8 = 552 px; on an 800 px
          // area with a 16 px bar the last gets 800-552-16-5 = 227, but never less than 35*8 =
          // 280.
          mColumnWidth = tableProductCodeListScrollArea.getWidth() - mCombinedColumnWidth - tableProductCodeListScrollArea.getVerticalScrollBar().getWidth() - getColumnCount();
          if (mColumnWidth < columnTextWidths[i] * mStdCharWidth) {
            mColumnWidth = columnTextWidths[i] * mStdCharWidth;
          }
        } else {
          mColumnWidth = columnTextWidths[i] * mStdCharWidth;
          mCombinedColumnWidth = mCombinedColumnWidth + mColumnWidth;
        }
        mColumn.setPreferredWidth(mColumnWidth);
      }
    }

    /**
     * Method used to get the value that will be used to supply the information that will be placed in the table.
     * This method is called for each cell in the table being built.
     *
     * @param aRowIndex - The row number for which the information is requested.
     * @param aColumnIndex - The column number for which the information is requested.
     *
     * @return String containing the value that will be used to supply the information that will be placed in the
     * table.
     */

    public Object getValueAt(int aRowIndex, int aColumnIndex) {
      String  mResult;

      mResult = "";

      if (searchResults != null) {
        try {
          // currentRow is a field shared with selectItem; each rendered cell overwrites it, so it
          // holds only the last document read.
          currentRow = searchResults.doc(aRowIndex);
          if (aColumnIndex == 0) {
            mResult = currentRow.get("PRODUCT_CODE");
          } else if (aColumnIndex == 1) {
            mResult = currentRow.get("PRODUCT_NAME");
          } else if (aColumnIndex == 2) {
            mResult = currentRow.get("CLASS_NAME");
          } else if (aColumnIndex == 3) {
            mResult = currentRow.get("PANEL_NAME");
          } else if (aColumnIndex == 4) {
            // The C.F.R. column joins code and name, for example "123.456 - Some name".
            mResult = currentRow.get("CFR_CODE") + " - " + currentRow.get("CFR_NAME");
          }
        } catch (Exception e) {
        }
      }
      return mResult;
    }
  }

  /**
   * Panel class that handles the display of the table that lists the selected Product Codes.
   */

  private class ProductCodeSelectTablePanel extends IBF_Panel {
    public static final String   PANEL_TEXT = "Product Codes currently selected";
    public static final int      ROW_COUNT  = 1;

    private IBF_Label              statusProductCodeSelect;

    /**
     * Default constructor.
     */

    public ProductCodeSelectTablePanel() {
      IBF_QuestionHeader            mHeaderTextPanel;
      IBF_Panel                      mStatusPanel;
      IBF_UtilProperties              mGUIProperties;

      mGUIProperties = IBF_Util.getGUIProperties();

      // Pulls up the header for this panel and puts it on the page.
      mHeaderTextPanel = new IBF_QuestionHeader(PANEL_TEXT,BorderFactory.createEtchedBorder());

      // Pulls information for the table and sizes the table accordingly.
      tableProductCodeSelectScrollArea = new IBF_ScrollPane();
      tableProductCodeSelectScrollArea.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      tableProductCodeSelectScrollArea.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

      tableModelProductCodeSelect = new ProductCodeSelectTableModel();
      tableProductCodeSelect = new IBF_Table();
      tableProductCodeSelect.setModel(tableModelProductCodeSelect);

      tableModelProductCodeSelect.sizeColumns(tableProductCodeSelect);
      tableProductCodeSelect.setOddRowColors(Color.black,mGUIProperties.getColor("table_striping"));
      tableProductCodeSelect.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());
      tableProductCodeSelect.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());
      tableProductCodeSelect.getColumnModel().getColumn(2).setCellRenderer(new IBF_TableRendererTextArea());
      tableProductCodeSelect.getColumnModel().getColumn(3).setCellRenderer(new IBF_TableRendererTextArea());
      tableProductCodeSelect.getColumnModel().getColumn(4).setCellRenderer(new IBF_TableRendererTextArea());
      // Allows for a two-line text wrap on the table cell.
      tableProductCodeSelect.setRowHeightInRows(2);

      tableProductCodeSelectScrollArea.setViewportView(tableProductCodeSelect);
      IBF_UtilGUI.setComponentHeight(tableProductCodeSelectScrollArea,tableProductCodeSelect.getHeightForRows(true,ROW_COUNT,true));

      // Add status panel below selection area.
      mStatusPanel = new IBF_Panel();
      mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
      this.statusProductCodeSelect = new IBF_Label(" ");
      mStatusPanel.add(this.statusProductCodeSelect);

      this.setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();

      mConstraints.gridx       = 0;
      mConstraints.gridy       = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth   = 1;
      mConstraints.gridheight  = 1;
      mConstraints.anchor      = GridBagConstraints.NORTHWEST;
      mConstraints.fill        = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx     = 1;

      this.add(mHeaderTextPanel,mConstraints);
      mConstraints.weighty     = 1;
      mConstraints.fill        = GridBagConstraints.BOTH;
      mConstraints.insets      = new Insets(-2,0,0,0);
      this.add(tableProductCodeSelectScrollArea,mConstraints);

      mConstraints.weighty     = 0;
      mConstraints.fill        = GridBagConstraints.HORIZONTAL;
      this.add(mStatusPanel,mConstraints);
      this.setMinimumSize(new Dimension(0,0));
    }

    /**
     * Method that sets the status of related components.
     */

    public void setStatusOfRelatedComponents() {
      boolean mProductCodeSelected;

      mProductCodeSelected = productCodeList.size() > 0;
      tableProductCodeSelect.setEnabled(mProductCodeSelected);
      getDeleteButton().setEnabled(mProductCodeSelected);
    }

    /**
     * Method that updates the text in the status label for the panel.
     */

    public void updateStatus() {
      int    mItemCount;
      String mItemText;

      mItemCount = tableModelProductCodeSelect.getRowCount();
      mItemText  = " Product Code";
      if (mItemCount != 1) {
        mItemText = mItemText + "s";
      }
      statusProductCodeSelect.setText(mItemCount + mItemText + " in the selected list.");
    }

  }

  /**
   * AbstractTableModel for the ProductCodeSelectTablePanel.  Contains functionality allowing the table to be
   * filled with the necessary information.
   */

  private class ProductCodeSelectTableModel extends AbstractTableModel {

    /**
     * Method used to get the number of rows in the table.
     *
     * @return int containing the number of rows that are part of this table model.
     */

    public int getRowCount() {
      if (productCodeList != null) {
        return productCodeList.size();
      } else {
        return 0;
      }
    }

    /**
     * Method used to get the number of columns in the table.
     *
     * @return int contain the number of columns that are part of this table model.
     */

    public int getColumnCount() {
      return columnNames.length;
    }

    /**
     * Method used to get the name for the column specified by the column index.
     *
     * @param aColumnIndex - The column number for which the name is requested.
     *
     * @return String containing the name for the column specified by the column index.
     */

    public String getColumnName(int aColumnIndex) {
      return columnNames[aColumnIndex];
    }


    /**
     * Method that calculates the size of the columns in the table based on the size of the table.
     *
     * @param aTable - The table that requires columns that are properly sized for content/width.
     */

    public void sizeColumns(JTable aTable) {
      int           mStdCharWidth;
      int           mColumnWidth;
      int           mCombinedColumnWidth;
      TableColumn   mColumn;

      mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
      TableColumnModel mTableColumnModel = aTable.getColumnModel();

      mCombinedColumnWidth = 0;

      for (int i = 0; i < getColumnCount(); i++) {
        mColumn = mTableColumnModel.getColumn(i);
        if (i == getColumnCount() - 1) {
          mColumnWidth = tableProductCodeSelectScrollArea.getWidth() - mCombinedColumnWidth - tableProductCodeSelectScrollArea.getVerticalScrollBar().getWidth() - getColumnCount();
          if (mColumnWidth < columnTextWidths[i] * mStdCharWidth) {
            mColumnWidth = columnTextWidths[i] * mStdCharWidth;
          }
        } else {
          mColumnWidth = columnTextWidths[i] * mStdCharWidth;
          mCombinedColumnWidth = mCombinedColumnWidth + mColumnWidth;
        }
        mColumn.setPreferredWidth(mColumnWidth);
      }
    }

    /**
     * Method used to get the value that will be used to supply the information that will be placed in the table.
     * This method is called for each cell in the table being built.
     *
     * @param aRowIndex - The row number for which the information is requested.
     * @param aColumnIndex - The column number for which the information is requested.
     *
     * @return String containing the value that will be used to supply the information that will be placed in the
     * table.
     */

    public Object getValueAt(int aRowIndex, int aColumnIndex) {
      String mValue;

      mValue = "";

      if (productCodeList != null) {
        if (productCodeList.size() > 0) {
          String mProductCode = (String)productCodeList.get(aRowIndex);
          // The single shared validator works as a one-entry cache: it revalidates only when the
          // row's code differs from the last code it loaded. Because the constructor also uses
          // this validator to read the C.F.R. code, the cache may already hold a code before
          // rendering starts.
          if (!productCodeValidater.getProductCode().equalsIgnoreCase(mProductCode)) {
            productCodeValidater.validateProductCode(mProductCode);
          }
          if (aColumnIndex == 0) {
            return productCodeValidater.getProductCode();
          } else if (aColumnIndex == 1) {
            return productCodeValidater.getProductName();
          } else if (aColumnIndex == 2) {
            return productCodeValidater.getClassName();
          } else if (aColumnIndex == 3) {
            return productCodeValidater.getPanelName();
          } else if (aColumnIndex == 4) {
            return productCodeValidater.getCFRCode() + " - " + productCodeValidater.getCFRName();
          }
        }
      }

      return mValue;
    }
  }

  // Private Inner Class

  /**
   * Handles the resize and show events of the dialog.
   */

  private class DialogListener extends ComponentAdapter {

    /**
     * Resize method that re-sizes the table columns to fit the current dialog size.
     */

    public void componentResized(ComponentEvent evt) {
      // Column widths depend on the current scroll area width, so both tables are resized on every
      // dialog resize; at construction the width is still 0 and the last column falls back to its
      // minimum.
      tableModelProductCodeList.sizeColumns(tableProductCodeList);
      tableModelProductCodeSelect.sizeColumns(tableProductCodeSelect);
    }

    /**
     * Show method used to select first table row for display.
     */

    public void componentShown(ComponentEvent evt) {
      tableListPanel.setStatusOfRelatedComponents();
      tableListPanel.updateStatus();
      tableSelectPanel.setStatusOfRelatedComponents();
      tableSelectPanel.updateStatus();
      // The selected list starts with its first row selected so that Delete has a target right
      // away.
      if (productCodeList.size() > 0) {
        tableProductCodeSelect.setRowSelectionInterval(0,0);
        Rectangle   rect = tableProductCodeSelect.getCellRect(0,0,true);
        tableProductCodeSelect.scrollRectToVisible(rect);
      }
    }
  }
}
