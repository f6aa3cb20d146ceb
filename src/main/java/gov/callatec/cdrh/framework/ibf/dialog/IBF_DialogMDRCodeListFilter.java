/*
 * Provides a dialog base for searching an index of MDR codes by code and name keywords and
 * building a list of chosen codes. Each edit in either filter field calls runQuery, which
 * subclasses implement; the filter table model then reads its rows straight from the shared
 * searchResults hits. Select copies the highlighted hit's CODE into the working selectList after
 * validation and a duplicate check, and Delete removes rows from it. Subclasses must build table
 * models that fill tableFilterConfig and tableSelectConfig, because the constructor sizes columns
 * from them right after creating each model. Closing, OK or Cancel hides the dialog and closes the
 * searcher.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_MDRCode;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableConfig;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_AnalyzerMDRCodeList;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatMDRCode;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.Sort;

/**
 * Subclasses supply the query, the filter reset, both table models and both filter-table mouse
 * listeners; the nested Default*TableModel and FilterList*MouseListener classes can serve as those
 * parts.
 */
public abstract class IBF_DialogMDRCodeListFilter extends IBF_Dialog {

  /**
   * Sort selectors passed to setFilterListSort; the header listener maps double-clicks on columns
   * 0, 2 and 3 to CODE, C_CODE and IMDRF_CODE, and any other position to NAME.
   */
  public static final int SORT_BY_CODE = 0;
  public static final int SORT_BY_NAME = 1;
  public static final int SORT_BY_C_CODE = 2;
  public static final int SORT_BY_IMDRF_CODE = 3;

  // Filter Panel Components

  protected IBF_QuestionHeader filterHeaderPanel;
  protected FilterCodePanel filterCodePanel;
  protected FilterNamePanel filterNamePanel;
  protected TableStatusPanel filterListStatusPanel;
  /**
   * Starts at -1 so the first setFilterListSort call never matches it and always builds a sort and
   * runs the query.
   */
  protected int filterListSortColumn;     // Indicates which column to sort on
  protected FilterListHeaderPanel filterListHeaderPanel;
  protected IBF_Label filterListHeaderLabel;
  protected JTableHeader filterListTableHeader;
  protected IBF_ScrollPane tableFilterListScrollArea;
  protected AbstractTableModel tableModelFilterList;
  protected IBF_TableConfig tableFilterConfig;
  protected IBF_Table tableFilterList;

  // Select Panel Components

  protected IBF_QuestionHeader selectListHeaderPanel;
  protected TableStatusPanel selectListStatusPanel;
  protected SelectListTablePanel tableSelectListPanel;
  protected IBF_ScrollPane tableSelectListScrollArea;
  protected AbstractTableModel tableModelSelectList;
  protected IBF_TableConfig tableSelectConfig;
  protected IBF_Table tableSelectList;


  /**
   * Opened in the constructor on the "mdrcode" index location and closed when the dialog closes,
   * so queries only work while the dialog is open.
   */
  protected Searcher searcher;
  protected Analyzer analyzer;
  protected Sort     sort;
  /**
   * Hits from the last query; row i of the filter table is hit i, and null means an empty table.
   */
  protected Hits searchResults = null;
  /**
   * Scratch document overwritten by every getValueAt call and by selectItem, so it only means
   * something right after it is set.
   */
  protected Document currentRow = null;
  /**
   * Working list of code strings shown in the select table; it starts as a shallow copy of the
   * caller's list.
   */
  protected ArrayList selectList;
  protected String codeType;
  protected int codeMaxWidth;
  protected String codeName;
  protected String cCodeName;
  protected String imdrfCodeName;
  /**
   * Holds the last code it looked up, and the select table model uses it as a one-entry cache of
   * code details.
   */
  protected IBF_ValidFormatMDRCode codeValidater;

  /*************************************************************************************************
   *  Default Code Valid Dialog constructor
   ************************************************************************************************/

  public IBF_DialogMDRCodeListFilter(IBF_Main aAppFrame, String aDialogTitle,
                                    ArrayList aSelectList, String aCodeType) {

    super(aAppFrame, aDialogTitle);

    IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

    // Edits stay in this copy; callers read the result through getSelectList.
    selectList = (ArrayList) aSelectList.clone();
    codeType = aCodeType;

    // codeName must be set before the filter panels are built, because their labels read this
    // field.
    codeName = IBF_MDRCode.getTypeName(aCodeType);
    codeMaxWidth = IBF_MDRCode.getTypeCodeMaxWidth(aCodeType);
    codeValidater = new IBF_ValidFormatMDRCode();
    // If the index cannot be opened, the exception is swallowed and searcher and analyzer stay
    // null.
    try {
      searcher = new IndexSearcher(mAppProperties.getFileLocation("mdrcode"));
      analyzer = new IBF_AnalyzerMDRCodeList();
    }
    catch (Exception e) {}


    // ***************   Filter Panel ************************************************************

    filterHeaderPanel = new IBF_QuestionHeader("Provide " + codeName + " Code " +
                                               "filter criteria (keywords)",
                                               BorderFactory.createEtchedBorder());
    // The code field is limited to the code type's maximum width, and the name field is 25 columns
    // wide.
    filterCodePanel = new FilterCodePanel(codeName, codeMaxWidth);
    filterNamePanel = new FilterNamePanel(codeName, 25);

    // Display filterd list table
    filterListSortColumn = -1;
    // Built before FilterListHeaderPanel, which adds this label to its east side.
    filterListHeaderLabel =
        new IBF_Label(" (Note: (*) denotes the sort order, " +
                     "double-click column header to change)");
    filterListHeaderLabel.setFont(mGUIProperties.getFont("general_disabled_text"));
    filterListHeaderPanel = new FilterListHeaderPanel(codeName + " Codes matching the " +
                                                       "specified filter criteria");

    tableFilterListScrollArea = new IBF_ScrollPane();
    tableFilterListScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    tableFilterListScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    // The subclass model must create tableFilterConfig here, since sizeColumns on the next line
    // reads per-column text widths from it.
    tableModelFilterList = createFilterTableModel();
    tableFilterList = new IBF_Table();
    tableFilterList.setModel(tableModelFilterList);
    // Column widths depend on the scroll pane width, so DialogListener repeats this sizing on
    // every resize.
    sizeColumns(tableFilterList, tableFilterListScrollArea,tableFilterConfig);
    filterListTableHeader = tableFilterList.getTableHeader();
    // Lets a header double-click change the sort, as FilterListTableHeaderMouseListener does.
    filterListTableHeader.addMouseListener(createFilterTableHeaderMouseListener());
    tableFilterList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));
    int numFilterCols = tableModelFilterList.getColumnCount();
    System.out.println("column count " + numFilterCols);
    // Each column gets a text-area renderer so long values render as wrapped text.
    for(int i = 0; i < numFilterCols; i++) {

      tableFilterList.getColumnModel().getColumn(i).
          setCellRenderer(new IBF_TableRendererTextArea());

    }

    tableFilterList.setRowHeightInRows(1);
    tableFilterListScrollArea.setViewportView(tableFilterList);
    tableFilterList.addMouseListener(createFilterTableMouseListener());
    // Enter selects the highlighted hit and Escape cancels the dialog.
    tableFilterList.addKeyListener(new FilterListKeyListener());

    filterListStatusPanel = new TableStatusPanel(codeName, "filtered");


    // ***************   Selection List Panel *****************************************************

    selectListHeaderPanel = new IBF_QuestionHeader(codeName + " Codes currently selected",
                                                   BorderFactory.createEtchedBorder());

    // Display selected list table
    tableSelectListScrollArea = new IBF_ScrollPane();
    tableSelectListScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    tableSelectListScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    // As with the filter table, the model must create tableSelectConfig before sizeColumns reads
    // it.
    tableModelSelectList = createSelectTableModel();
    tableSelectList = new IBF_Table();
    tableSelectList.setModel(tableModelSelectList);
    sizeColumns(tableSelectList, tableSelectListScrollArea,tableSelectConfig);
    tableSelectList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));
    int numSelectCols = tableModelSelectList.getColumnCount();
    for(int i = 0; i < numSelectCols; i++) {
        tableSelectList.getColumnModel().getColumn(i).
        setCellRenderer(new IBF_TableRendererTextArea());
    }
    tableSelectList.setRowHeightInRows(1);
    tableSelectListScrollArea.setViewportView(tableSelectList);

    selectListStatusPanel = new TableStatusPanel(codeName, "selected");

    // Resizing re-sizes both tables; showing the dialog sets the initial name sort, which runs the
    // first query.
    addComponentListener(new DialogListener());

  }


  /*************************************************************************************************
   * This function adds the startup button panel components.  This function overrides the parent
   * class.
   ************************************************************************************************/

  protected void buildStartupButtonPanel() {

    IBF_Panel mButtonPanel = getButtonPanel();
    IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();

    int mButtonSpacing = GUIProperties.getInt("button_spacing");
    int mButtonPanelHeight = GUIProperties.getInt("button_panel_height");

    addClearButton();
    getClearButton().setText("Clear Filter");
    IBF_UtilGUI.setComponentWidth(getClearButton(), 100);
    mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));

    addSelectButton();
    mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));

    addDeleteButton();
    mButtonPanel.add(Box.createGlue());

    addOKButton();
    mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));

    addCancelButton();
    mButtonPanel.add(Box.createHorizontalStrut(1));

    // A preferred width of 0 lets the layout stretch the panel, while the height stays fixed at
    // the configured value.
    mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
    mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());


  }

  /**
   * Returns the dialog's working copy, including any selections and deletions made here.
   */
  public ArrayList getSelectList() {

    return this.selectList;

  }

  /*************************************************************************************************
   * This function responds to all events within this panel.  The parent class is checked for
   * default dialog actions.  If the actionID is not found, then it is processed here.
   ************************************************************************************************/

  public boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {

    // The parent handles its own actions first; only IDs it does not recognise are handled below.
    boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

    if (!mActionFound) {

      // Close, OK and Cancel all end the dialog the same way; OK and Cancel differ only in what
      // the caller does with getSelectList afterwards.
      if ((aActionID.equalsIgnoreCase("ActionClose")) ||
          (aActionID.equalsIgnoreCase("ActionOK")) ||
          (aActionID.equalsIgnoreCase("ActionCancel"))) {

        // Need to add standard processing for dialogs that do not have button panels
        // and therefore will not get extended into this dialog.

        // Hide the dialog and release the search index
        setVisible(false);
        mActionFound = true;

        // Once closed, the searcher cannot serve further queries for this dialog.
        try {
          searcher.close();
        }
        catch (Exception e) {}

      }

      else if (aActionID.equalsIgnoreCase("ActionClear")) {

        clearFilter();

      }
      else if (aActionID.equalsIgnoreCase("ActionSelect")) {

        selectItem();

      }
      else if (aActionID.equalsIgnoreCase("ActionDelete")) {

        deleteItem();

      }
    }

    return mActionFound;

  }

  public abstract void clearFilter();
  public abstract void runQuery();
  public abstract AbstractTableModel createFilterTableModel();
  public abstract AbstractTableModel createSelectTableModel();
  public abstract MouseAdapter createFilterTableHeaderMouseListener();
  public abstract MouseAdapter createFilterTableMouseListener();

  /**
   * Takes the CODE of the hit under the filter table's selected row, validates it for this code
   * type, skips case-insensitive duplicates, and appends it to the select list.
   */
  public void selectItem() {

    String mCode = "";
    // With no hits mCode stays empty, and the length test below then adds nothing; any exception
    // while reading the hit has the same effect.
    if ((searchResults !=null) && (tableModelFilterList.getRowCount() > 0)) {
      try {
        currentRow = searchResults.doc(tableFilterList.getSelectedRow());
        mCode = currentRow.get("CODE");
      }
      catch (Exception e) {}
    }
    if ((mCode.length() > 0) && codeValidater.validateMDRCode(codeType, mCode)) {

     boolean mDuplicateFound = false;

     // Case-insensitive, so "abc" is treated as a duplicate of an existing "ABC".
     for (int i=0; i<selectList.size(); i++) {
       String mItem = (String) selectList.get(i);
       if (mItem.equalsIgnoreCase(mCode)) {
         mDuplicateFound = true;
         break;
       }
     }

     if (mDuplicateFound) {

       String mMessage = "The " + codeName + " Code already exists in the selected list.";
       IBF_UtilGUI.displayWarningMessage(mMessage, "");
       return;
     }

      // New codes go at the end, so their row is size-1; with three codes selected the new row is
      // index 3, which is then selected and scrolled into view.
      selectList.add(mCode);
      int mNewRowPosition = selectList.size()-1;
      tableModelSelectList.fireTableDataChanged();
      tableSelectList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
      Rectangle rect = tableSelectList.getCellRect(mNewRowPosition, 0, true);
      tableSelectList.scrollRectToVisible(rect);
      // Re-enables the select table and Delete button, which are disabled while the list is empty.
      setSelectListStatusOfRelatedComponents();
      selectListStatusPanel.updateStatus(tableModelSelectList.getRowCount());

    }

  }

  /**
   * Removes the selected row and moves the selection to the row that takes its place, or to the
   * previous row when the last one was removed.
   */
  public void deleteItem() {

    // With no row selected nothing is deleted.
    int mIndex = tableSelectList.getSelectedRow();
    if (mIndex < 0) { return; }
    int mNewRowPosition;
    // For three rows, deleting index 2 selects index 1, while deleting index 0 selects index 0,
    // the former row 1.
    if (mIndex == (selectList.size()-1)) { mNewRowPosition = mIndex-1; }
    else { mNewRowPosition = mIndex; }
    selectList.remove(mIndex);
    tableModelSelectList.fireTableRowsDeleted(mIndex, mIndex);
    // Deleting the only row would give position -1, so selection is skipped once the list is
    // empty.
    if (selectList.size() > 0) {
      tableSelectList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
      Rectangle rect = tableSelectList.getCellRect(mNewRowPosition, 0, true);
      tableSelectList.scrollRectToVisible(rect);
    }
    setSelectListStatusOfRelatedComponents();
    selectListStatusPanel.updateStatus(tableModelSelectList.getRowCount());

  }


  /*************************************************************************************************
   *  Custom panel for dialog status, shows the number of codes in a list.
   ************************************************************************************************/

  protected class TableStatusPanel extends IBF_Panel {

    private IBF_Label statusCode;
    private String codeName;
    private String listType;

    public TableStatusPanel(String aCodeName, String aListType) {

      codeName = aCodeName;
      listType = aListType;
      setBorder(BorderFactory.createEtchedBorder());

      // A single space keeps the label's height before the first updateStatus call.
      statusCode = new IBF_Label(" ");
      add(statusCode);

    }

    public void updateStatus(int aItemCount) {

      String mItemText = " " + this.codeName + " Code";
      if (aItemCount != 1) { mItemText = mItemText + "s"; }
      this.statusCode.setText(aItemCount + mItemText + " in the " + this.listType + " list.");

    }

  }

  /*************************************************************************************************
   * The dialog listener handles changes to the geometry of the dialog.  The listener can be
   * changed to handle specific components types, but typically it will not need to be changed.
   ************************************************************************************************/

  private class DialogListener extends ComponentAdapter {

    public void componentResized(ComponentEvent evt) {

      // The last column fills the leftover width, so widths must be recomputed whenever the scroll
      // panes change size.
      sizeColumns(tableFilterList, tableFilterListScrollArea,tableFilterConfig);
      sizeColumns(tableSelectList, tableSelectListScrollArea,tableSelectConfig);

    }

    public void componentShown(ComponentEvent evt) {

      // Because filterListSortColumn starts at -1, the first show always runs a query; on later
      // shows with the sort still by name, no query runs here.
      setFilterListSort(SORT_BY_NAME);
      setStatusFilterListOfRelatedComponents();
      filterListStatusPanel.updateStatus(tableModelFilterList.getRowCount());
      setSelectListStatusOfRelatedComponents();
      selectListStatusPanel.updateStatus(tableModelSelectList.getRowCount());
      // Preselects the first existing code so Delete acts on a row straight away.
      if (selectList.size() > 0) {
        tableSelectList.setRowSelectionInterval(0,0);
        Rectangle rect = tableSelectList.getCellRect(0,0,true);
        tableSelectList.scrollRectToVisible(rect);
      }

    }

  }

  /*************************************************************************************************
   *  Monitors the text in the fields for changes.  Each time the field is modified, this listener
   *  will initiate the query procedure.
   ************************************************************************************************/

  protected class FilterTextListener implements DocumentListener  {

    public void insertUpdate(DocumentEvent event) { runQuery(); }
    public void removeUpdate(DocumentEvent event) { runQuery(); }
    public void changedUpdate(DocumentEvent event) { runQuery(); }

  }

  /*************************************************************************************************
   *  Performs the query for filter text fields.
   ************************************************************************************************/

  protected class FilterActionListener implements ActionListener {

    public void actionPerformed(ActionEvent aEvent) {

      runQuery();

    }
  }

  /*************************************************************************************************
   *  Custom panel for holding the filter code criteria.
   ************************************************************************************************/

  protected class FilterCodePanel extends IBF_QuestionTextField {

    public FilterCodePanel(String aCodeName, int aCodeLength) {

      super(IBF_DialogMDRCodeListFilter.this.codeName  + " Code", BorderFactory.createEtchedBorder(),
            IBF_QuestionTextField.ALIGN_SIDE, 8, true);
      System.out.println("FilterCodePanel: Entering the code filter panel..");
      IBF_QuestionIndent mIndentPanel = getQuestionIndentPanel();
      mIndentPanel.setIndentTypeImage(0, 1);

      IBF_TextFieldBasic mTextFieldCode = getFieldText();
      // Entry is limited to the code type's maximum width, so the filter can never be longer than
      // a real code.
      mTextFieldCode.setMaxLength(aCodeLength);
      mTextFieldCode.setValidEntryCheck(1);
      mTextFieldCode.getDocument().addDocumentListener(new FilterTextListener());

    }

  }

  /**
   * On Enter, selects the match only when exactly one hit remains, then clears the code field,
   * which reruns the query through the document listener.
   */
  private class FilterCodeKeyListener implements KeyListener {

    private IBF_TextFieldBasic codeTextField;

    public FilterCodeKeyListener(IBF_TextFieldBasic aTextFieldBasic) {

      codeTextField = aTextFieldBasic;

    }

    public void keyPressed(KeyEvent event) {

      int keyCode = event.getKeyCode();

      if (keyCode == KeyEvent.VK_ENTER) {

        if (tableModelFilterList.getRowCount() == 1) {

          processAppDialogAction("ActionSelect", null);
          codeTextField.setText("");

        }

      }

    }

    public void keyReleased(KeyEvent keyEvent) {}
    public void keyTyped(KeyEvent keyEvent) {}

  }

  /*************************************************************************************************
   *  Custom panel for holding the filter name criteria.
   ************************************************************************************************/

  protected class FilterNamePanel extends IBF_QuestionTextField {

    public FilterNamePanel(String aCodeName, int aCodeLength) {

      super(IBF_DialogMDRCodeListFilter.this.codeName  + " Code Name", BorderFactory.createEtchedBorder(),
            IBF_QuestionTextField.ALIGN_SIDE, aCodeLength, false);

      IBF_TextFieldBasic mTextFieldName = getFieldText();
      // Case conversion mode 1 is applied to typed text before it reaches the query.
      mTextFieldName.setCaseConversion(1);
      mTextFieldName.setMaxLength(200);
      mTextFieldName.getDocument().addDocumentListener(new FilterTextListener());
    }

  }

  /*************************************************************************************************
   *  Refreshes the filter list table and its status
   ************************************************************************************************/

  public void updateFilterListTable() {

    tableModelFilterList.fireTableDataChanged();
    if (tableModelFilterList.getRowCount() > 0) {
      tableFilterList.setRowSelectionInterval(0,0);
      Rectangle rect = tableFilterList.getCellRect(0,0,true);
      tableFilterList.scrollRectToVisible(rect);
    }
    setStatusFilterListOfRelatedComponents();
    filterListStatusPanel.updateStatus(tableModelFilterList.getRowCount());

  }

  public void setStatusFilterListOfRelatedComponents() {

    // An empty result disables both the table and the Select button, so Select can only run while
    // hits exist.
    boolean mRecordsFound = (tableModelFilterList.getRowCount() > 0);
    tableFilterList.setEnabled(mRecordsFound);
    getSelectButton().setEnabled(mRecordsFound);

  }

  /**
   * Does nothing if the requested sort is already active; otherwise builds a Lucene Sort on the
   * matching index field, stars one column header, reruns the query and repaints the header.
   */
  public void setFilterListSort(int aSortColumn) {

    if (filterListSortColumn != aSortColumn) {

      TableColumnModel mTableColumnModel = filterListTableHeader.getColumnModel();
      filterListSortColumn = aSortColumn;
      // The name sort stars column 1; the other three branches star column 0 and leave the
      // remaining headers plain.
      if (filterListSortColumn == SORT_BY_NAME) {
        
        sort =  new Sort("NAMESORT");
        mTableColumnModel.getColumn(0).setHeaderValue(tableFilterConfig.
                                              getColumnName(0));
        mTableColumnModel.getColumn(1).setHeaderValue(tableFilterConfig.
                                              getColumnName(1) + "*");
        mTableColumnModel.getColumn(2).setHeaderValue(tableFilterConfig.
                                              getColumnName(2));
        mTableColumnModel.getColumn(3).setHeaderValue(tableFilterConfig.
                                              getColumnName(3));
        
      }
      else if(filterListSortColumn == SORT_BY_CODE) {

        sort =  new Sort("CODE");
        mTableColumnModel.getColumn(1).setHeaderValue(tableFilterConfig.
                                              getColumnName(1));
        mTableColumnModel.getColumn(0).setHeaderValue(tableFilterConfig.
                                              getColumnName(0) + "*");
        mTableColumnModel.getColumn(2).setHeaderValue(tableFilterConfig.
                                              getColumnName(2));
        mTableColumnModel.getColumn(3).setHeaderValue(tableFilterConfig.
                                              getColumnName(3));
        
      } else if(filterListSortColumn == SORT_BY_C_CODE) {

        sort =  new Sort("C-CODE");
        mTableColumnModel.getColumn(1).setHeaderValue(tableFilterConfig.
                                              getColumnName(1));
        mTableColumnModel.getColumn(0).setHeaderValue(tableFilterConfig.
                                              getColumnName(0) + "*");
        mTableColumnModel.getColumn(2).setHeaderValue(tableFilterConfig.
                                              getColumnName(2));
        mTableColumnModel.getColumn(3).setHeaderValue(tableFilterConfig.
                                              getColumnName(3));
        
      }else{
        
        sort =  new Sort("IMDRF-CODE");
        mTableColumnModel.getColumn(1).setHeaderValue(tableFilterConfig.
                                              getColumnName(1));
        mTableColumnModel.getColumn(0).setHeaderValue(tableFilterConfig.
                                              getColumnName(0) + "*");
        mTableColumnModel.getColumn(2).setHeaderValue(tableFilterConfig.
                                              getColumnName(2));
        mTableColumnModel.getColumn(3).setHeaderValue(tableFilterConfig.
                                              getColumnName(3));
      }

      // Execute the run query method
      runQuery();
      filterListTableHeader.repaint();
    }

  }

  /**
   * Draws a gradient header with the list title in the centre and the shared sort note on the east
   * side, so filterListHeaderLabel must exist before this panel is built.
   */
  private class FilterListHeaderPanel extends IBF_Panel {

    public FilterListHeaderPanel(String aLabelText) {

      IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

      setLayout(new BorderLayout());

      this.setGradientType(1);
      this.setColorStart(mGUIProperties.getColor("question_light"));
      this.setColorEnd(mGUIProperties.getColor("question_dark"));
      CompoundBorder mBorder = BorderFactory.createCompoundBorder(
          BorderFactory.createEtchedBorder(),
          IBF_UtilGUI.IBF_MarginBorder(mGUIProperties.getInsets("view_text")));
      this.setBorder(mBorder);

      IBF_Label mTextLabel =  new IBF_Label(aLabelText);
      mTextLabel.setFont(mGUIProperties.getFont("header_text"));

      add(mTextLabel, BorderLayout.CENTER);
      add(filterListHeaderLabel, BorderLayout.EAST);

    }

  }

  /*************************************************************************************************
   *  Custom Table Mouse adapter for capturing header clicks
   ************************************************************************************************/

  protected class FilterListTableHeaderMouseListener extends MouseAdapter {

    public void mouseClicked(MouseEvent evt) {

      if (evt.getClickCount() == 2) {

        TableColumnModel mTableColumnModel = filterListTableHeader.getColumnModel();

        // getColumnIndexAtX returns -1 to the right of the last column, which falls through to the
        // name sort.
        int mColumnIndex = mTableColumnModel.getColumnIndexAtX(evt.getX());
        if (mColumnIndex == 0) { setFilterListSort(SORT_BY_CODE); }
        else if (mColumnIndex == 2){ setFilterListSort(SORT_BY_C_CODE); }
        else if (mColumnIndex == 3){ setFilterListSort(SORT_BY_IMDRF_CODE); }
        else { setFilterListSort(SORT_BY_NAME); }

      }

    }

  }

  /*************************************************************************************************
   *  Custom Table Mouse adapter for capturing click events
   ************************************************************************************************/

  protected class FilterListMouseListener extends MouseAdapter {

    public void mouseClicked(MouseEvent evt) {

      if (evt.getClickCount() == 2) {

        Point mPoint = evt.getPoint();
        int mRowIndex = tableFilterList.rowAtPoint(mPoint);
        tableFilterList.columnAtPoint(mPoint);

        if (mRowIndex >= 0) {

          processAppDialogAction("ActionSelect", null);

        }

      }

    }

  }

  /*************************************************************************************************
   *  Custom Table key listener for capturing key events
   ************************************************************************************************/

  private class FilterListKeyListener implements KeyListener {

    public void keyPressed(KeyEvent event) {

      int keyCode = event.getKeyCode();

      if (keyCode == KeyEvent.VK_ESCAPE) {

        processAppDialogAction("ActionCancel", null);

      }
      else if (keyCode == KeyEvent.VK_ENTER) {

        processAppDialogAction("ActionSelect", null);

      }

    }

    public void keyReleased(KeyEvent keyEvent) {}
    public void keyTyped(KeyEvent keyEvent) {}

  }

  /*************************************************************************************************
   * Table methods
   ************************************************************************************************/

  public void sizeColumns(JTable aTable, JScrollPane aScrollPane,IBF_TableConfig tableConfig) {

    TableModel mTableModel = aTable.getModel();

    int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);

    TableColumnModel mTableColumnModel = aTable.getColumnModel();

    int mColumnWidth;
    int mCombinedColumnWidth = 0;

      for(int i = 0; i < mTableModel.getColumnCount(); i++) {

      TableColumn mColumn = mTableColumnModel.getColumn(i);

        // The last column takes the remaining width of the scroll pane
        if (i==(mTableModel.getColumnCount()-1)) {
        // With four columns, 7-pixel characters and widths 6, 0 and 9 before the last, the first
        // three total 105; in a 600-pixel pane with a 15-pixel scroll bar the last gets
        // 600-105-15-4 = 476.
        mColumnWidth = aScrollPane.getWidth() - mCombinedColumnWidth -
              aScrollPane.getVerticalScrollBar().getWidth() -
            mTableModel.getColumnCount();
  
        // A narrow pane can make the remainder negative or tiny, so it is raised to the column's
        // configured minimum.
        if (mColumnWidth < (tableConfig.getColumnTextWidth(i) * mStdCharWidth)) {
          mColumnWidth = tableConfig.getColumnTextWidth(i) * mStdCharWidth;
        }

      }
      else {
        mColumnWidth = tableConfig.getColumnTextWidth(i) * mStdCharWidth;
        mCombinedColumnWidth = mCombinedColumnWidth + mColumnWidth;
      }

      mColumn.setPreferredWidth(mColumnWidth);
    }

  }

  // *******************************************************************************************
  // *   Default Table Model
  // *******************************************************************************************

  protected class DefaultFilterTableModel
      extends AbstractTableModel {

    protected DefaultFilterTableModel() {

      tableFilterConfig = new IBF_TableConfig();
      tableFilterConfig.addColumn("Code", 6);
      tableFilterConfig.addColumn("Name", 0);
      tableFilterConfig.addColumn("C-Code", 9);
      tableFilterConfig.addColumn("IMDRF-Code", 9);
      
    }

    public int getRowCount() {

      // Row count equals the hit count, and is 0 before any query has run.
      if (searchResults != null) {

        return searchResults.length();

      }
      else {

        return 0;

      }

    }

    public int getColumnCount() {

      return tableFilterConfig.columnCount();

    }

    public String getColumnName(int aColumnIndex) {

      return tableFilterConfig.getColumnName(aColumnIndex);

    }

    /**
     * Loads the hit document for every cell and returns the field for the column (CODE, NAME,
     * C_CODE or IMDRF_CODE); any other column or a failed load returns an empty string.
     */
    public Object getValueAt(int aRowIndex, int aColumnIndex) {

      String mResult = "";

      if (searchResults != null) {

        try {

          currentRow = searchResults.doc(aRowIndex);
          System.out.println("ttttt " + currentRow);
          System.out.println("aRowIndex " + aRowIndex);
          if (aColumnIndex == 0) { mResult = currentRow.get("CODE");
             System.out.println("mResult " + String.valueOf("CODE"));
          }
          else if (aColumnIndex == 1) { mResult = currentRow.get("NAME"); }
          else if (aColumnIndex == 2) { mResult = currentRow.get("C_CODE"); }
          else if (aColumnIndex == 3) { mResult = currentRow.get("IMDRF_CODE"); }
         
        }
        catch (Exception e) {}

      }

      return mResult;

    }

  }

  // ********************************************************************************************
  // *  New Panel - List of codes selected by the user
  // ********************************************************************************************

  private class SelectListTablePanel extends IBF_Panel {

    public SelectListTablePanel() {

     IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

     new IBF_QuestionHeader(codeName  + " Codes " +
                            "currently selected",
                            BorderFactory.createEtchedBorder());


      tableSelectListScrollArea = new IBF_ScrollPane();
      tableSelectListScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      tableSelectListScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      tableModelSelectList = createSelectTableModel();
      tableSelectList = new IBF_Table();
      tableSelectList.setModel(tableModelSelectList);
      sizeColumns(tableSelectList, tableSelectListScrollArea,tableSelectConfig);
      tableSelectList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));
      tableSelectList.getColumnModel().getColumn(0).
            setCellRenderer(new IBF_TableRendererTextArea());
      tableSelectList.getColumnModel().getColumn(1).
            setCellRenderer(new IBF_TableRendererTextArea());
      tableSelectList.getColumnModel().getColumn(2).
            setCellRenderer(new IBF_TableRendererTextArea());
      tableSelectList.getColumnModel().getColumn(3).
            setCellRenderer(new IBF_TableRendererTextArea());
      tableSelectList.setRowHeightInRows(1);
      tableSelectListScrollArea.setViewportView(tableSelectList);

    }


  }

  /**
   * Enables the select table and Delete button only while at least one code is selected.
   */
  public void setSelectListStatusOfRelatedComponents() {

    boolean mRecordsFound = (selectList.size() > 0);
    tableSelectList.setEnabled(mRecordsFound);
    getDeleteButton().setEnabled(mRecordsFound);

  }


  // *******************************************************************************************
  // *   Default Table Model
  // *******************************************************************************************

  protected class DefaultSelectTableModel
      extends AbstractTableModel {

    protected DefaultSelectTableModel() {

      // Creates tableSelectConfig, which the constructor's sizeColumns call needs right after this
      // model is built.
      tableSelectConfig = new IBF_TableConfig();
      tableSelectConfig.addColumn("Code", 6);
      tableSelectConfig.addColumn("Name", 0);
      
    }

    public int getRowCount() {

      if (selectList != null) { return selectList.size(); }
      else { return 0; }

    }

    public int getColumnCount() {

      return tableSelectConfig.columnCount();

    }

    public String getColumnName(int aColumnIndex) {

      return tableSelectConfig.getColumnName(aColumnIndex);

    }

    /**
     * Looks up details only when the row's code differs from the validator's cached code, so the
     * cells of one row share a single lookup; for example, column 0 of row "ABC" validates it and
     * column 1 reuses the result.
     */
    public Object getValueAt(int aRowIndex, int aColumnIndex) {

      String mValue = "";

      if ((selectList != null) && (selectList.size() > 0)) {

        String mCode = (String) selectList.get(aRowIndex);
        if (!codeValidater.getMDRCode().equalsIgnoreCase(mCode)) {
          codeValidater.validateMDRCode(codeType, mCode);
        }

        // Columns 2 and 3 return C-Code and IMDRF-Code details; any other column index returns the
        // empty string below.
        if (aColumnIndex == 0) { return codeValidater.getMDRCode(); }
        else if(aColumnIndex == 1){ return codeValidater.getMDRName(); }
        else if(aColumnIndex == 2){ return codeValidater.getMDRCcode(); }
        else if(aColumnIndex == 3){ return codeValidater.getIMDRFCode(); }

      }

      return mValue;

    }

  }


}
