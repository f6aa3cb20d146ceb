package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_BrowserControl;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatGuidanceDocument;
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

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;

/**
 * The purpose of this dialog class is to provide an interface allowing users to
 * filter a list of Guidance Documents and select one or more of the Guidance Documents.
 *
 * This dialog has the following features:
 * - The dialog will be automatically centered on the screen.
 * - The dialog is resizable, with its packed size as the minimum size.
 * - Clear Filter, Select, Delete, OK and Cancel buttons are added to the button panel.
 */
public class IBF_DialogGuidanceFilterMultiSelect extends IBF_Dialog {
  private FilterPanel filterPanel;
  private GuidanceListTablePanel tableListPanel;
  private GuidanceSelectTablePanel tableSelectPanel;

  private IBF_ScrollPane tableGuidanceListScrollArea;
  private GuidanceListTableModel tableModelGuidanceList;
  private IBF_Table tableGuidanceList;

  private IBF_ScrollPane tableGuidanceSelectScrollArea;
  private GuidanceSelectTableModel tableModelGuidanceSelect;
  private IBF_Table tableGuidanceSelect;

  // Lucene objects for full text search
  private Searcher searcher;
  private Analyzer analyzer;
  private Hits searchResults = null;
  private Document currentRow = null;

  private ArrayList guidanceList;
  private IBF_ValidFormatGuidanceDocument guidanceDocumentValidater;

  /** The array containing the column names of the guidance tables */
  private String[] columnNames = {"Title", "Office", "Division", "Web Page"};
  /** The length of each column of the guidance tables */
  private int[] columnTextWidths = {50, 5, 7, 35};


  //********************************* CONSTRUCTOR *********************************
  public IBF_DialogGuidanceFilterMultiSelect(IBF_Main aAppFrame, ArrayList aGuidanceList) {
    super(aAppFrame, "Guidance Document Filter Dialog");

    // The dialog edits a shallow copy, so the caller's list is untouched until it reads the result
    // back through getGuidanceList().
    guidanceList = (ArrayList) aGuidanceList.clone();
    guidanceDocumentValidater = new IBF_ValidFormatGuidanceDocument();

    IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
    try {
      // The index location comes from the "guidance" entry of the application properties. If
      // opening it fails, the exception is swallowed and searcher and analyzer stay null.
      searcher = new IndexSearcher(mAppProperties.getFileLocation("guidance"));
      analyzer = new StandardAnalyzer();
    } catch (Exception exception) {} // catch block is ok
  }


  //************************** PUBLIC DIALOG METHODS **************************
  /**
   * Build the contents of the dialog and show it.
   */
  @Override
  public void showAppDialog() {
    //******** Step 1:  Setup the main container
    Container mContentPane = getContentPane();
    mContentPane.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();

    //******** Step 2:  Create the sections of the dialog that will make up the question areas
    filterPanel = new FilterPanel();
    tableListPanel = new GuidanceListTablePanel();
    tableSelectPanel = new GuidanceSelectTablePanel();

    //******** Step 3:  Add the sections of the dialog using a grid bag panel
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.00;
    mConstraints.insets = new Insets(10, 10, 0, 10);
    mContentPane.add(filterPanel, mConstraints);
    mConstraints.insets = new Insets(0, 10, 0, 10);
    mContentPane.add(new IBF_QuestionDivider(), mConstraints);

    JSplitPane mSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tableListPanel, tableSelectPanel);
    mSplitPane.setContinuousLayout(true); // Change this setting to false if continuousLayout is not desired
    mSplitPane.setOneTouchExpandable(false);
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weighty = 1.00;
    mContentPane.add(mSplitPane, mConstraints);

    //******** Step 4: Configure the button panel from IBF_Dialog
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weighty = 0.00;
    buildStartupButtonPanel();
    mContentPane.add(getButtonPanel(), mConstraints);

    //******** Step 5: Add a component listener for the dialog, pack the dialog, and show
    addComponentListener(new DialogListener());
    pack();  // Apply all the layout methods above and calculate the sizes needed to make the dialog visible.
    setMinimumDialogSize(getSize());  // Lock the minimum size, so form elements don't get smashed when resizing.
    setResizable(true);
    IBF_UtilGUI.centerContainerToScreen(this);
    setVisible(true);
  }


  //*************************** PROTECTED DIALOG METHODS **************************
  /**
   * Build the Clear Filter, Select, Delete, OK and Cancel buttons for the button panel
   * at the bottom of the dialog
   */
  protected void buildStartupButtonPanel() {
    //******** Create the button panel used at the bottom of the dialog
    IBF_Panel mButtonPanel = getButtonPanel();

    IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
    int mButtonSpacing = GUIProperties.getInt("button_spacing");
    int mButtonPanelHeight = GUIProperties.getInt("button_panel_height");

    //--- Add the components to the button panel
    addClearButton();
    getClearButton().setText("Clear Filter");
    IBF_UtilGUI.setComponentWidth(getClearButton(), 100);
    mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
    addSelectButton();
    mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
    addDeleteButton();
    // The glue absorbs the extra width, keeping OK and Cancel at the right edge.
    mButtonPanel.add(Box.createGlue());  // Buttons after this line will be on the right hand side of the button panel
    addOKButton();
    mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
    addCancelButton();
    mButtonPanel.add(Box.createHorizontalStrut(1)); // provides a minor spacing on the right side of the button panel
    // A zero preferred width leaves the width to the layout. Only the height is fixed from the GUI
    // properties.
    mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
    mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
  }

  public ArrayList getGuidanceList() {
    return guidanceList;
  }

  /**
   * Process an action event.  Actions not handled by the super class are processed here:
   * 1.  Close, OK or Cancel --> hide the dialog and close the searcher
   * 2.  Clear --> clear the filter
   * 3.  Select --> add the highlighted guidance document to the selected list
   * 4.  Delete --> remove the highlighted guidance document from the selected list
   */
  @Override
  public boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
    // Actions the base dialog handles are not processed again here. The dialog-specific IDs below
    // are matched ignoring case.
    boolean mActionFound = super.processAppDialogAction(aActionID, aEvent); // GET THE THE SUPER CLASS TO PROCESS AN ACTION
    if (!mActionFound) {
      if (aActionID.equalsIgnoreCase("ActionClose") || aActionID.equalsIgnoreCase("ActionOK") || aActionID.equalsIgnoreCase("ActionCancel")) {
        setVisible(false);
        mActionFound = true;
        try {
          // The searcher is closed whenever the dialog is hidden by Close, OK or Cancel, so
          // running another filter query needs a new dialog instance.
          searcher.close();
        } catch (Exception e) {}  // catch block is ok
      } else if (aActionID.equalsIgnoreCase("ActionClear")) {
        filterPanel.clearFilter();
      } else if (aActionID.equalsIgnoreCase("ActionSelect")) {
        selectItem();
      } else if (aActionID.equalsIgnoreCase("ActionDelete")) {
        deleteItem();
      }
    }
    return mActionFound;
  }

  public void selectItem() {
    String mGuidanceDocument = "";

    if ((searchResults != null) && (tableModelGuidanceList.getRowCount() > 0)) {
      try {
        // The selected table row is used directly as the hit index. This holds because
        // GuidanceListTableModel maps row n to searchResults.doc(n) in hit order. Any failure,
        // including no selected row, leaves the title empty and adds nothing.
        currentRow = searchResults.doc(tableGuidanceList.getSelectedRow());
        mGuidanceDocument = currentRow.get("DOCUMENT_TITLE");
      } catch (Exception exception) {}  // catch block is ok
    }

    // A title is added only if the validator accepts it. The validation also leaves the validator
    // holding this document's details, which the select table model reads for its cells.
    if ((mGuidanceDocument.length() > 0) && guidanceDocumentValidater.validateGuidanceDocument(mGuidanceDocument)) {
      boolean mDuplicateFound = false;

      // Duplicates are matched ignoring case, so a title differing only in letter case counts as
      // already selected.
      for (int i=0; i<guidanceList.size(); i++) {
        String mItem = (String)guidanceList.get(i);
        if (mItem.equalsIgnoreCase(mGuidanceDocument)) {
          mDuplicateFound = true;
          break;
        }
      }

      if (mDuplicateFound) {
        String mMessage = "The Guidance Document already exists in the selected list.";
        IBF_UtilGUI.displayWarningMessage(mMessage, "");
        return;
      }

      guidanceList.add(mGuidanceDocument);
      // The new item is always appended, so the new row is the last one. For example, with 3 items
      // already selected, the new row is index 3.
      int mNewRowPosition = guidanceList.size() - 1;
      tableModelGuidanceSelect.fireTableDataChanged();

      // The new row is highlighted and scrolled into view so the user sees what was just added.
      tableGuidanceSelect.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
      Rectangle rect = tableGuidanceSelect.getCellRect(mNewRowPosition, 0, true);
      tableGuidanceSelect.scrollRectToVisible(rect);


      // The button and status updates follow the data change so they reflect the new list size.
      tableSelectPanel.setStatusOfRelatedComponents();
      tableSelectPanel.updateStatus();
    }
  }

  public void deleteItem() {
    int mIndex = tableGuidanceSelect.getSelectedRow();
    if (mIndex < 0)
      return;
    int mNewRowPosition;
    // When the last row is deleted, the selection moves to the row above. For example, with 3
    // items, deleting index 2 selects index 1. Otherwise the row that moves up into the same index
    // is selected.
    if (mIndex == guidanceList.size() - 1) {
      mNewRowPosition = mIndex - 1;
    } else {
      mNewRowPosition = mIndex;
    }

    guidanceList.remove(mIndex);

    tableModelGuidanceSelect.fireTableRowsDeleted(mIndex, mIndex);

    // After the only item is deleted, mNewRowPosition is -1, so reselection happens only while
    // rows remain.
    if (guidanceList.size() > 0) {
      tableGuidanceSelect.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
      Rectangle rect = tableGuidanceSelect.getCellRect(mNewRowPosition, 0, true);
      tableGuidanceSelect.scrollRectToVisible(rect);
    }

    tableSelectPanel.setStatusOfRelatedComponents();
    tableSelectPanel.updateStatus();
  }

  public void viewItem(String aDocumentTitle) {
    // The web page comes from the validator's state after a successful validation of this title.
    // An empty page means nothing is opened.
    if ((aDocumentTitle.length() > 0) && guidanceDocumentValidater.validateGuidanceDocument(aDocumentTitle)) {
      String mWebPage = guidanceDocumentValidater.getWebPage();
      if (mWebPage.length() > 0) {
        try {
          IBF_BrowserControl mBrowserControl = new IBF_BrowserControl();
          mBrowserControl.displayURL(mWebPage);
        } catch (Exception exception) {
          IBF_UtilGUI.displayWarningMessage("Unable to display the web page: " + mWebPage + " in the native browser of this workstation", exception.getMessage());
        }
      }
    }
  }
  //****************************** INNER CLASS FOR THE DIALOG ******************************
  /**
   * This class provides a filter form to query information about guidance documents
   */
  private class FilterPanel extends IBF_Panel {
    public static final int QUESTION_WIDTH = 65;

    public static final String HEADER_TEXT = "Provide Guidance Document filter criteria (keywords)";
    public static final String TITLE_TEXT = "Title";
    public static final String OFFICE_TEXT = "Office";
    public static final String DIVISION_TEXT = "Division";

    private IBF_QuestionTextField documentTitleField;
    private IBF_QuestionComboBox officeCombo;
    private IBF_QuestionComboBox divisionCombo;


    public FilterPanel() {
      IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();

      //--------------------------------------------
      // Create question objects.
      //--------------------------------------------
      IBF_QuestionHeader mHeader = new IBF_QuestionHeader(HEADER_TEXT, BorderFactory.createEtchedBorder());
      IBF_UtilGUI.setComponentTextWidth(mHeader, QUESTION_WIDTH);

      documentTitleField = new IBF_QuestionTextField(TITLE_TEXT, BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, 20, true);
      IBF_QuestionIndent mIndentPanel = documentTitleField.getQuestionIndentPanel();
      mIndentPanel.setIndentTypeImage(0, 1);
      IBF_TextFieldBasic mTextField = documentTitleField.getFieldText();
      mTextField.setCaseConversion(1);
      mTextField.setMaxLength(200);
      mTextField.getDocument().addDocumentListener(new DocumentTitleListener());

      officeCombo = new IBF_QuestionComboBox(OFFICE_TEXT, BorderFactory.createEtchedBorder(), 4, "8", IBF_QuestionComboBox.ALIGN_SIDE, 10, false);
      officeCombo.getComboText().addActionListener(new FilterActionListener());

      divisionCombo = new IBF_QuestionComboBox(DIVISION_TEXT, BorderFactory.createEtchedBorder(), 4, "9", IBF_QuestionComboBox.ALIGN_SIDE, 10, false);
      divisionCombo.getComboText().addActionListener(new FilterActionListener());

      //--------------------------------------------
      // Add each section of the dialog.
      //--------------------------------------------
      mConstraints.gridx = 0;
      mConstraints.gridy = 0;
      mConstraints.gridwidth = 3;
      mConstraints.gridheight = 1;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weightx = 1.00;
      mConstraints.weighty = 1.00;
      mConstraints.insets = new Insets(0, 0, 0, 0);
      add(mHeader, mConstraints);

      mConstraints.gridy = 1;
      mConstraints.gridwidth = 1;
      // The negative insets overlap adjacent etched borders by a couple of pixels so the lines are
      // not doubled.
      mConstraints.insets = new Insets(-2, 0, 0, 0);
      add(documentTitleField, mConstraints);
      mConstraints.gridx = 1;
      mConstraints.insets = new Insets(-2, -2, 0, 0);
      add(officeCombo, mConstraints);
      mConstraints.gridx = 2;
      add(divisionCombo, mConstraints);
    }

    /**
     * Run the filter query against the guidance document index and refresh
     * the table of matching guidance documents.
     */
    public void runQuery() {
      String mFilterText = "";

      if (documentTitleField.getText().trim().length() > 0) {
        // The title is sent as a quoted phrase, so its words must appear together. Office and
        // division codes are unquoted single terms. The leading "+" makes every clause required.
        // For example, title abc with office code X gives +DOCUMENT_TITLE:"abc" +OFFICE:X.
        mFilterText = mFilterText + "+" + "DOCUMENT_TITLE" + ":" + "\"" + documentTitleField.getText().trim() + "\" ";
      }

      if (officeCombo.getCode().length() > 0) {
        mFilterText = mFilterText + "+" + "OFFICE" + ":" + officeCombo.getCode() + " ";
      }

      if (divisionCombo.getCode().length() > 0) {
        mFilterText = mFilterText + "+" + "DIVISION" + ":" + divisionCombo.getCode() + " ";
      }

      mFilterText = mFilterText.trim();
      if (mFilterText.length() > 0) {
        try {
          // Every clause names its own field, so the empty default field is never used. If parsing
          // or searching throws, the previous searchResults are kept.
          Query mQuery = QueryParser.parse(mFilterText, "", analyzer);
          searchResults = searcher.search(mQuery);
        } catch (Exception exception) {}  // catch block is ok
      } else {
        // When all filters are empty, the list is cleared instead of showing every document.
        searchResults = null;
      }

      // The table is refreshed before the first row is selected, because a selection beyond the
      // old row count would be rejected.
      tableModelGuidanceList.fireTableDataChanged();

      if (tableModelGuidanceList.getRowCount() > 0) {
        tableGuidanceList.setRowSelectionInterval(0, 0);
        Rectangle rect = tableGuidanceList.getCellRect(0, 0, true);
        tableGuidanceList.scrollRectToVisible(rect);
      }

      tableListPanel.setStatusOfRelatedComponents();
      tableListPanel.updateStatus();
    }

    public void clearFilter() {
      documentTitleField.clear();
      officeCombo.clear();
      divisionCombo.clear();
      // Clearing each field may already fire its listener and rerun the query. The final call
      // guarantees one refresh with all fields empty.
      runQuery();
    }


    //********************************** INNER ACTION CLASSES **********************************
    /**
     * The purpose of this class is to provide a listener to the document title
     * field of the filter panel.  The runQuery() method is called anytime any
     * changes occur in this field.
     */
    private class DocumentTitleListener implements DocumentListener {
      @Override
      public void insertUpdate(DocumentEvent event) { runQuery(); }
      @Override
      public void removeUpdate(DocumentEvent event) { runQuery(); }
      @Override
      public void changedUpdate(DocumentEvent event) { runQuery(); }
    }

    /**
     * The purpose of this class is to provide a listener to the office and division
     * combo boxes of the filter panel.  The runQuery() method is called anytime an
     * action occurs in either of these fields.
     */
    private class FilterActionListener implements ActionListener {
      @Override
      public void actionPerformed(ActionEvent aEvent) { runQuery(); }
    }
  }


  private class GuidanceListTablePanel extends IBF_Panel {

    public static final String PANEL_TEXT = "Guidance Documents matching the specified filter criteria";
    public static final int ROW_COUNT = 4;

    private IBF_Label statusGuidanceList;
    private HeaderButtonPanel headerButtonPanel;


    public GuidanceListTablePanel() {
      IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

      headerButtonPanel = new HeaderButtonPanel(PANEL_TEXT, new ViewButtonAction());

      tableGuidanceListScrollArea = new IBF_ScrollPane();
      tableGuidanceListScrollArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      tableGuidanceListScrollArea.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

      tableModelGuidanceList = new GuidanceListTableModel();
      tableGuidanceList = new IBF_Table();
      tableGuidanceList.setModel(tableModelGuidanceList);
      tableModelGuidanceList.sizeColumns(tableGuidanceList);

      tableGuidanceList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));
      tableGuidanceList.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());  // For table column wrapping
      tableGuidanceList.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());  // For table column wrapping
      tableGuidanceList.getColumnModel().getColumn(2).setCellRenderer(new IBF_TableRendererTextArea());  // For table column wrapping
      tableGuidanceList.getColumnModel().getColumn(3).setCellRenderer(new IBF_TableRendererTextArea());  // For table column wrapping
      tableGuidanceList.setRowHeightInRows(2);  // For table column wrapping

      tableGuidanceListScrollArea.setViewportView(tableGuidanceList);

      tableGuidanceList.addMouseListener(new GuidanceMouseListener());
      tableGuidanceList.addKeyListener(new GuidanceKeyListener());

      // The visible table height is fixed at ROW_COUNT rows. Each row is two text lines tall, to
      // allow column wrapping.
      IBF_UtilGUI.setComponentHeight(tableGuidanceListScrollArea, tableGuidanceList.getHeightForRows(true, ROW_COUNT, true));

      //---------- Add the status area at the bottom of the panel
      IBF_Panel mStatusPanel = new IBF_Panel();
      mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
      statusGuidanceList = new IBF_Label(" ");
      mStatusPanel.add(statusGuidanceList);

      //---------- Add the header and table to this panel
      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.00;
      add(headerButtonPanel, mConstraints);
      mConstraints.weighty = 1.00;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.insets = new Insets(-2, 0, 0, 0);
      add(tableGuidanceListScrollArea, mConstraints);
      mConstraints.weighty = 0.00;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      add(mStatusPanel, mConstraints);

      // A zero minimum size lets the split pane divider shrink this panel completely.
      setMinimumSize(new Dimension(0,0));
    }

    /**
     * Enable or disable this list, the select button and the view button
     * according to whether the list contains data.
     */
    public void setStatusOfRelatedComponents() {
      boolean mGuidanceList = tableModelGuidanceList.getRowCount() > 0;
      tableGuidanceList.setEnabled(mGuidanceList);
      getSelectButton().setEnabled(mGuidanceList);
      headerButtonPanel.setViewButtonEnabled(mGuidanceList);
    }

    /**
     * Populate the status line with the count of filtered guidance documents.
     */
    public void updateStatus() {
      int mItemCount = tableModelGuidanceList.getRowCount();
      String mItemText = " Guidance Document";
      if (mItemCount != 1) {
        // Every count other than 1 takes the plural, so 0 reads "0 Guidance Documents".
        mItemText = mItemText + "s";
      }

      statusGuidanceList.setText(mItemCount + mItemText + " in the filtered list.");
    }

    //********************************** INNER ACTION CLASSES **********************************
    /**
     * The purpose of this class is to provide a listener to the view
     * button located above the table
     */
    private class ViewButtonAction extends AbstractAction {
      @Override
      public void actionPerformed(ActionEvent event) {
        String mGuidance = "";

        if ((searchResults != null) && (tableGuidanceList.getRowCount() > 0)) {
          try {
            currentRow = searchResults.doc(tableGuidanceList.getSelectedRow());
            mGuidance = currentRow.get("DOCUMENT_TITLE");
          } catch (Exception exception) {}  // catch block is ok
        }

        if (mGuidance.length() > 0) {
          viewItem(mGuidance);
        }
      }
    }

    /**
     * The purpose of this class is to provide a listener to the guidance document table
     * of the panel.  A double-click on a row results in the select action of this
     * dialog being processed.
     */
    private class GuidanceMouseListener extends MouseAdapter {
      @Override
      public void mouseClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
          Point mPoint = evt.getPoint();
          int mRowIndex = tableGuidanceList.rowAtPoint(mPoint);
          int mColumnIndex = tableGuidanceList.columnAtPoint(mPoint);
          if (mRowIndex >= 0) {
            // The first click of a double-click has already moved the selection. selectItem then
            // adds the row under the pointer.
            processAppDialogAction("ActionSelect", null);
          }
        }
      }
    }

    /**
     * The purpose of this class is to provide a listener to the guidance
     * document table of the panel.  A RETURN or ESCAPE key results in
     * either the select or the cancel action of this dialog being processed.
     */
    private class GuidanceKeyListener implements KeyListener {

      @Override
      public void keyPressed(KeyEvent event){
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.VK_ESCAPE) {
          // Escape in the list closes the dialog the same way as Cancel. Enter adds the
          // highlighted row, like the Select button.
          processAppDialogAction("ActionCancel", null);
        }  else if(keyCode == KeyEvent.VK_ENTER) {
          processAppDialogAction("ActionSelect", null);
        }
      }

      @Override
      public void keyReleased(KeyEvent keyEvent){}

      @Override
      public void keyTyped(KeyEvent keyEvent){}

    }

  }

  //********************************* INNER TABLE MODEL CLASSES ************************************
  private class GuidanceListTableModel extends AbstractTableModel {
    /**
     * Returns the number of rows in the model.
     */
    @Override
    public int getRowCount() {
      // The row count is the number of search hits. With no active filter there are no rows.
      if (searchResults != null) {
        return searchResults.length();
      } else {
        return 0;
      }
    }

    /**
     * Returns the number of columns in the model.
     */
    @Override
    public int getColumnCount() {
      return columnNames.length;
    }

    /**
     * Returns the name of the column at columnIndex.
     */
    @Override
    public String getColumnName(int aColumnIndex) {
      return columnNames[aColumnIndex];
    }

    public void sizeColumns(JTable aTable) {
      int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);

      TableColumnModel mTableColumnModel = aTable.getColumnModel();
      TableColumn mColumn;
      int mColumnWidth;
      int mCombinedColumnWidth = 0;
      for (int i=0; i<getColumnCount(); i++) {
        mColumn = mTableColumnModel.getColumn(i);
        if (i == getColumnCount() - 1) {
          // The last column fills the remaining width. This is the scroll area width minus the
          // earlier columns, the vertical scrollbar and one pixel per column, with a floor of its
          // text width. For example, with 7-pixel characters, 1000 wide and a 17-pixel scrollbar:
          // 1000 - (50+5+7)*7 - 17 - 4 = 545, which is above the 35*7 = 245 floor. Before layout
          // the width is 0, so the floor applies until the first resize.
          mColumnWidth = tableGuidanceListScrollArea.getWidth() - mCombinedColumnWidth - tableGuidanceListScrollArea.getVerticalScrollBar().getWidth() - getColumnCount();
          if (mColumnWidth < (columnTextWidths[i] * mStdCharWidth)) {
            mColumnWidth = columnTextWidths[i] * mStdCharWidth;
          }
        } else {
          mColumnWidth = columnTextWidths[i] * mStdCharWidth;
          mCombinedColumnWidth = (mCombinedColumnWidth + mColumnWidth);
        }
        mColumn.setPreferredWidth(mColumnWidth);
      }
    }

    /**
     * Returns the value for the cell at columnIndex and rowIndex.
     */
    @Override
    public Object getValueAt(int aRowIndex, int aColumnIndex) {
      String mResult = "";

      if (searchResults != null) {
        try {
          // currentRow is a shared field and is overwritten on every cell render. A lookup failure
          // yields an empty cell.
          currentRow = searchResults.doc(aRowIndex);
          if (aColumnIndex == 0) {
            mResult = currentRow.get("DOCUMENT_TITLE");
          } else if (aColumnIndex == 1) {
            mResult = currentRow.get("OFFICE");
          } else if (aColumnIndex == 2) {
            mResult = currentRow.get("DIVISION");
          } else if (aColumnIndex == 3) {
            mResult = currentRow.get("WEB_PAGE");
          }
        } catch (Exception exception) {}  // catch block is ok
      }

      return mResult;
    }
  }

  private class GuidanceSelectTablePanel extends IBF_Panel {

    public static final String PANEL_TEXT = "Guidance Documents currently selected";
    public static final int ROW_COUNT = 2;

    private IBF_Label statusGuidanceSelect;
    private HeaderButtonPanel headerButtonPanel;


    public GuidanceSelectTablePanel() {
      IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

      headerButtonPanel = new HeaderButtonPanel(PANEL_TEXT, new ViewButtonAction());

      tableGuidanceSelectScrollArea = new IBF_ScrollPane();
      tableGuidanceSelectScrollArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      tableGuidanceSelectScrollArea.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

      tableModelGuidanceSelect = new GuidanceSelectTableModel();
      tableGuidanceSelect = new IBF_Table();
      tableGuidanceSelect.setModel(tableModelGuidanceSelect);
      tableModelGuidanceSelect.sizeColumns(tableGuidanceSelect);

      tableGuidanceSelect.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));
      tableGuidanceSelect.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());  // For table column wrapping
      tableGuidanceSelect.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());  // For table column wrapping
      tableGuidanceSelect.getColumnModel().getColumn(2).setCellRenderer(new IBF_TableRendererTextArea());  // For table column wrapping
      tableGuidanceSelect.getColumnModel().getColumn(3).setCellRenderer(new IBF_TableRendererTextArea());  // For table column wrapping
      tableGuidanceSelect.setRowHeightInRows(2);  // For table column wrapping

      tableGuidanceSelectScrollArea.setViewportView(tableGuidanceSelect);

      IBF_UtilGUI.setComponentHeight(tableGuidanceSelectScrollArea, tableGuidanceSelect.getHeightForRows(true, ROW_COUNT, true));

      //---------- Add the status area at the bottom of the panel
      IBF_Panel mStatusPanel = new IBF_Panel();
      mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
      statusGuidanceSelect = new IBF_Label(" ");
      mStatusPanel.add(statusGuidanceSelect);

      //---------- Add the header and table to this panel
      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.00;
      add(headerButtonPanel, mConstraints);
      mConstraints.weighty = 1.00;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.insets = new Insets(-2, 0, 0, 0);
      add(tableGuidanceSelectScrollArea, mConstraints);
      mConstraints.weighty = 0.00;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      add(mStatusPanel, mConstraints);

      setMinimumSize(new Dimension(0,0));
    }

    /**
     * Enable or disable this list, the delete button and the view button
     * according to whether the list contains data.
     */
    public void setStatusOfRelatedComponents() {
      // The Delete and View buttons are enabled only while the selected list is non-empty.
      boolean mGuidanceSelected = guidanceList.size() > 0;
      tableGuidanceSelect.setEnabled(mGuidanceSelected);
      getDeleteButton().setEnabled(mGuidanceSelected);
      headerButtonPanel.setViewButtonEnabled(mGuidanceSelected);
    }

    /**
     * Populate the status line with relevant selection count information.
     */
    public void updateStatus() {
      int mItemCount = tableModelGuidanceSelect.getRowCount();
      String mItemText = " Guidance Document";
      if (mItemCount != 1) {
        mItemText = mItemText + "s";
      }

      statusGuidanceSelect.setText(mItemCount + mItemText + " in the selected list.");
    }

    //********************************** INNER ACTION CLASSES **********************************
    /**
     * The purpose of this class is to provide a listener to the view
     * button located above the table
     */
    private class ViewButtonAction extends AbstractAction {
      @Override
      public void actionPerformed(ActionEvent event) {
        if (tableGuidanceSelect.getRowCount() > 0) {
          int mIndex = tableGuidanceSelect.getSelectedRow();
          // The View button uses the highlighted row of the selected list as an index into
          // guidanceList, which matches the table row order.
          String mGuidance = (String)guidanceList.get(mIndex);
          viewItem(mGuidance);
        }
      }
    }
  }


  private class GuidanceSelectTableModel extends AbstractTableModel {
    /**
     * Returns the number of rows in the model.
     */
    @Override
    public int getRowCount() {
      if (guidanceList != null) {
        return guidanceList.size();
      } else {
        return 0;
      }
    }

    /**
     * Returns the number of columns in the model.
     */
    @Override
    public int getColumnCount() {
      return columnNames.length;
    }

    /**
     * Returns the name of the column at columnIndex.
     */
    @Override
    public String getColumnName(int aColumnIndex) {
      return columnNames[aColumnIndex];
    }

    public void sizeColumns(JTable aTable) {
      int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);

      TableColumnModel mTableColumnModel = aTable.getColumnModel();
      TableColumn mColumn;
      int mColumnWidth;
      int mCombinedColumnWidth = 0;
      for (int i=0; i<getColumnCount(); i++) {
        mColumn = mTableColumnModel.getColumn(i);
        if (i == getColumnCount() - 1) {
          mColumnWidth = tableGuidanceSelectScrollArea.getWidth() - mCombinedColumnWidth - tableGuidanceSelectScrollArea.getVerticalScrollBar().getWidth() - getColumnCount();
          if (mColumnWidth < (columnTextWidths[i] * mStdCharWidth)) {
            mColumnWidth = columnTextWidths[i] * mStdCharWidth;
          }
        } else {
          mColumnWidth = columnTextWidths[i] * mStdCharWidth;
          mCombinedColumnWidth = (mCombinedColumnWidth + mColumnWidth);
        }
        mColumn.setPreferredWidth(mColumnWidth);
      }
    }

    /**
     * Returns the value for the cell at columnIndex and rowIndex.
     */
    @Override
    public Object getValueAt(int aRowIndex, int aColumnIndex) {
      String mValue = "";
      String mGuidanceDocument = "";

      if ((guidanceList != null) && (guidanceList.size() > 0)) {
        mGuidanceDocument = (String)guidanceList.get(aRowIndex);
        // The validator caches the last document it looked up. All four columns of a row then
        // reuse it, and a new lookup happens only when the row's title differs, ignoring case.
        // Calls to selectItem or viewItem also replace this cached state.
        if (!guidanceDocumentValidater.getDocumentTitle().equalsIgnoreCase(mGuidanceDocument)) {
          guidanceDocumentValidater.validateGuidanceDocument(mGuidanceDocument);
        }

        if (aColumnIndex == 0) {
          return guidanceDocumentValidater.getDocumentTitle();
        } else if (aColumnIndex == 1) {
          return guidanceDocumentValidater.getOffice();
        } else if (aColumnIndex == 2) {
          return guidanceDocumentValidater.getDivision();
        } else if (aColumnIndex == 3) {
          return guidanceDocumentValidater.getWebPage();
        }
      }

      return mValue;
    }
  }

  private class HeaderButtonPanel extends IBF_Panel {
    private IBF_Button viewButton;


    public HeaderButtonPanel(String aHeaderText, AbstractAction aButtonAction) {
      IBF_QuestionHeader mHeaderTextPanel = new IBF_QuestionHeader(aHeaderText, BorderFactory.createEtchedBorder());
      viewButton = new IBF_Button(aButtonAction);
      viewButton.setText("View Guidance...");
      IBF_UtilGUI.setComponentWidth(viewButton, 130);

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();

      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weightx = 1.00;
      mConstraints.weighty = 1.00;
      mConstraints.insets = new Insets(0, 0, 0, 0);
      add(mHeaderTextPanel, mConstraints);
      // The negative insets pull the view button over the header border so the two sit flush.
      mConstraints.insets = new Insets(0, -2, 1, -1);
      add(viewButton, mConstraints);
    }

    public void setViewButtonEnabled(boolean aStatus) {
      viewButton.setEnabled(aStatus);
    }
  }

  /**
   * The purpose of this class is provide a component listener to this
   * dialog and respond to dialog resizing and showing.
   */
  private class DialogListener extends ComponentAdapter {
    @Override
    public void componentResized(ComponentEvent evt) {
      // Column widths depend on the current scroll area width, so both tables are resized on every
      // dialog resize.
      tableModelGuidanceList.sizeColumns(tableGuidanceList);
      tableModelGuidanceSelect.sizeColumns(tableGuidanceSelect);
    }

    @Override
    public void componentShown(ComponentEvent evt) {
      // Refresh the status of both tables and select the first
      // row of the selected guidance documents, if any.
      tableListPanel.setStatusOfRelatedComponents();
      tableListPanel.updateStatus();
      tableSelectPanel.setStatusOfRelatedComponents();
      tableSelectPanel.updateStatus();

      if (guidanceList.size() > 0) {
        // If the caller passed items, the first one is highlighted, so the View and Delete buttons
        // have a target row.
        tableGuidanceSelect.setRowSelectionInterval(0, 0);
        Rectangle rect = tableGuidanceSelect.getCellRect(0, 0, true);
        tableGuidanceSelect.scrollRectToVisible(rect);
      }
    }  // end of dialog component shown method
  }  // end of dialog listener inner class
}  // end of dialog class
