/*
 * Shows a dialog that filters a Lucene index of product codes by category and by a product-name
 * keyword, lists the matching hits in a two-column table and returns the chosen row's PRODUCT_ID.
 * The constructor opens the searcher and analyzer. showAppDialog then builds the inner panels,
 * whose constructors assign the shared widget and table fields, so it must run before runQuery,
 * updateStatus or getProductID. A category pick and every edit of the name field call runQuery,
 * which stores the Hits in searchResults; the table model reads that field directly on each
 * repaint. Close, Select and Cancel hide the dialog and close the searcher.
 */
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
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_AnalyzerProductCode;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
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

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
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

public class IBF_DialogProductCodeFilterRH extends IBF_Dialog {

// Application Objects

  private IBF_QuestionComboBox categoryCombo;
  /**
   * This and the widget fields below stay null until showAppDialog builds FilterPanel and
   * ProductTablePanel, whose constructors assign them.
   */
  private IBF_QuestionTextField productSearchField;
  private IBF_ScrollPane tableProductScrollArea;
  private ProductTableModel tableModelProduct;
  private IBF_Table tableProductList;
  private IBF_Label statusLabel;

// Index Searching Objects

  private Searcher searcher;
  /**
   * If opening the index throws, the constructor swallows the exception and this and the searcher
   * are left unset.
   */
  private Analyzer analyzer;
  /**
   * Null means no criteria are entered; the table model then reports zero rows.
   */
  private Hits searchResults = null;
  /**
   * Scratch slot written both by getProductID and by every getValueAt call during table painting,
   * so it holds whichever row was read last.
   */
  private Document currentRow = null;
  /**
   * Empty means no FILTER_CODE clause is added; a non-empty value also makes FilterPanel pick the
   * abbreviated category option set.
   */
  private String abbrevFilter = "";
  private String  filterText;   // query text built from the filter fields

// Constructor

  public IBF_DialogProductCodeFilterRH (IBF_Main aAppFrame) {
    super (aAppFrame, "Product Code Filter Dialog");
    IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
    try {
      // The index directory comes from the application properties under the key productcode_rh.
      searcher = new IndexSearcher (mAppProperties.getFileLocation("productcode_rh"));
      analyzer = new IBF_AnalyzerProductCode();
    } catch (Exception e) {}
  } // end of constructor

  /**
   * Must be called before showAppDialog, because FilterPanel reads abbrevFilter once when it is
   * built; the value "0" is turned into the empty string, meaning no abbreviated filter.
   */
  public void setAbbreviatedFilter (String aAbbrevFilter) {
    abbrevFilter = aAbbrevFilter;
    if (abbrevFilter.equalsIgnoreCase("0")) abbrevFilter = "";
  }

// Build Dialog

  public void showAppDialog() {
    Container mContentPane = getContentPane();
    mContentPane.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();

// Build Interface

    FilterPanel mFilterPanel = new FilterPanel();
    ProductTablePanel mTablePanel = new ProductTablePanel();

// Assemble Components

    mConstraints.gridx = 0;
    // RELATIVE places each added component in the next row of column 0, stacking filter panel,
    // divider, table and buttons vertically.
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;

    mConstraints.insets = new Insets (10,10,0,10);
    mContentPane.add(mFilterPanel,mConstraints);
    mConstraints.insets = new Insets (0,10,0,10);
    mContentPane.add(new IBF_QuestionDivider(),mConstraints);
    // Only the table panel gets vertical weight and BOTH fill, so extra dialog height goes to the
    // list; both settings are reset afterwards for the button panel.
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weighty = 1.0;
    mContentPane.add(mTablePanel,mConstraints);
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weighty = 0.0;

    // No query has run yet, so searchResults is null and the label reads "0 Product Codes in the
    // list."
    updateStatus();

    buildButtonPanel(3088);
    // The clear button's ActionClear is handled in processAppDialogAction, which empties both
    // filter fields and reruns the query.
    getClearButton().setText("Clear Filter");
    IBF_UtilGUI.setComponentWidth(getClearButton(),100);
    mContentPane.add(getButtonPanel(),mConstraints);

    addComponentListener(new DialogListener());

    pack();
    // The packed size becomes the minimum, so the user can enlarge the dialog but not shrink it
    // below its initial layout.
    setMinimumDialogSize(getSize());
    setResizable(true);
    IBF_UtilGUI.centerContainerToScreen(this);
    setVisible(true);

  } // end of showAppDialog

// Interface Methods

  public String getProductID () {
    // Returns "" when there are no hits; any exception while reading the selected row, such as no
    // row being selected, is swallowed and also yields "".
    String mResult = "";
    if ((searchResults != null) && (tableModelProduct.getRowCount() > 0)) {
      try {
        currentRow = searchResults.doc(tableProductList.getSelectedRow());
        mResult = currentRow.get("PRODUCT_ID");
      } catch (Exception e) {}
    }
    return mResult;
  }

// Query Methods

  public void runQuery() {
    // Builds a Lucene query in which each present criterion is a required (+) phrase clause; for
    // category code X1 and text PUMP the result is +CATEGORY_CODE:"X1" +PRODUCT_NAME:"PUMP".
    filterText = "";
    if (categoryCombo.getCode().length() > 0) {
      filterText = filterText + "+" + "CATEGORY_CODE" + ":\"" + categoryCombo.getCode() + "\" ";
    }
    if (productSearchField.getText().trim().length() > 0) {
      filterText = filterText + "+" + "PRODUCT_NAME" + ":\"" + productSearchField.getText().trim() + "\" ";
    }
    // Trimming removes the trailing space after the last clause and lets an empty string signal
    // that no criterion was entered.
    filterText = filterText.trim();
    if (filterText.length() > 0) {
      // The FILTER_CODE clause is only appended when another criterion exists, so the abbreviated
      // filter alone never triggers a search.
      if (abbrevFilter.length() > 0) {
        filterText = filterText + " +" + "FILTER_CODE" + ":\"" + abbrevFilter + "\" ";
      }
      try {
        // The default field is empty because every clause names its own field explicitly.
        Query mQuery = QueryParser.parse(filterText,"",analyzer);
        // If parsing or searching throws, the exception is swallowed and searchResults keeps the
        // hits of the previous query.
        searchResults = searcher.search(mQuery);
      } catch (Exception e) {}
    } else {
      searchResults = null;
    }
    // Tells the JTable to reread row count and cells, which the model takes straight from
    // searchResults.
    tableModelProduct.fireTableDataChanged();
    if (tableModelProduct.getRowCount() > 0) {
      // Selecting and scrolling to the first row means Enter or Select right after typing picks
      // the top hit.
      tableProductList.setRowSelectionInterval(0,0);
      Rectangle rect = tableProductList.getCellRect(0,0,true);
      tableProductList.scrollRectToVisible(rect);
    }
    updateStatus();
  } // end of runQuery

  public void updateStatus () {
    int mItemCount = tableModelProduct.getRowCount();
    String mItemText = " Product Code";
    // Pluralises for every count except 1: 1 gives "1 Product Code in the list.", 0 or 3 give
    // "Product Codes".
    if (mItemCount != 1) mItemText = mItemText + "s";
    statusLabel.setText(mItemCount + mItemText + " in the list.");
  } // end of updateStatus

// Button Actions

  public boolean processAppDialogAction (String aActionID, ActionEvent aEvent) {

    // The base dialog gets first chance at the action; only actions it does not handle are
    // processed here.
    boolean mActionFound = super.processAppDialogAction(aActionID,aEvent);

    if (!mActionFound) {
      // All three actions hide the dialog in the same way; closing the searcher afterwards ignores
      // any failure.
      if ( aActionID.equalsIgnoreCase("ActionClose") ||
           aActionID.equalsIgnoreCase("ActionSelect") ||
           aActionID.equalsIgnoreCase("ActionCancel") ) {
        setVisible(false);
        mActionFound = true;
        try { searcher.close(); } catch (Exception e) {}
      } else if (aActionID.equalsIgnoreCase("ActionClear")) {
        // Clearing the name field also fires its document listener, which runs a query; the
        // explicit runQuery below refreshes the list after the combo is cleared too.
        productSearchField.clear();
        categoryCombo.clear();
        runQuery();
      }
    }

    return mActionFound;
  } // end of processAppDialogAction


// ---------- Class: FilterPanel --------------------------------------------

  private class FilterPanel extends IBF_Panel {

    /**
     * Width in characters used to size the header text.
     */
    public static final int    QUESTION_WIDTH    = 64           ;
    public static final String HEADER_TEXT       = "Provide Product Code filter criteria";
    public static final String CATEGORY_TEXT     = "Category Name";
    public static final String PRODUCT_TEXT      = "Product Code Name (keyword search)";

    public FilterPanel() {

      IBF_Util.getAppProperties();

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();

      String mHeaderText = HEADER_TEXT;
      int mOptionGroupKey = 4;
      String mOptionSetKey;
      // In abbreviated mode the category combo loads a different option set and the header gains
      // an "(abbreviated list)" suffix.
      if (abbrevFilter.length() > 0) {
        mOptionSetKey = "15";
        mHeaderText = mHeaderText + " (abbreviated list)";
      } else {
        mOptionSetKey = "14";
      }

      IBF_QuestionHeader mHeader = new IBF_QuestionHeader (mHeaderText,BorderFactory.createEtchedBorder());
      IBF_UtilGUI.setComponentTextWidth(mHeader,QUESTION_WIDTH);

      categoryCombo = new IBF_QuestionComboBox(CATEGORY_TEXT,BorderFactory.createEtchedBorder(),mOptionGroupKey,mOptionSetKey,IBF_QuestionComboBox.ALIGN_BELOW,0,true);

      // Choosing a category fires FilterActionListener, which enables or disables the name field
      // and reruns the query.
      categoryCombo.getComboText().addActionListener(new FilterActionListener());
      IBF_QuestionIndent mIndentPanel = categoryCombo.getQuestionIndentPanel();
      mIndentPanel.setIndentTypeImage(0,1);

      productSearchField = new IBF_QuestionTextField (PRODUCT_TEXT,BorderFactory.createEtchedBorder(),IBF_QuestionTextField.ALIGN_SIDE,35,true);
      // The name field starts disabled and is enabled only once a category with a non-empty code
      // is chosen.
      productSearchField.setEnabled(false);
      mIndentPanel = productSearchField.getQuestionIndentPanel();
      mIndentPanel.setIndentTypeImage(0,1);
      IBF_TextFieldBasic mTextField = productSearchField.getFieldText();
      mTextField.setCaseConversion(1);
      // Caps the keyword at 200 characters.
      mTextField.setMaxLength(200);
      // Each insert or removal reruns the search, so the list updates on every keystroke.
      mTextField.getDocument().addDocumentListener(new ProductSearchListener());

      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;

      mConstraints.insets = new Insets (0,0,0,0);
      add(mHeader,mConstraints);
      // The negative top inset pulls each question up by two pixels so adjacent etched borders
      // overlap.
      mConstraints.insets = new Insets (-2,0,0,0);
      add(categoryCombo,mConstraints);
      add(productSearchField,mConstraints);

    } // end of FilterPanel constructor

  } // end of FilterPanel


// ---------- Class: ProductSearchListener --------------------------------------------

  public class ProductSearchListener implements DocumentListener {

    /**
     * All three document events rerun the query, so typing, deleting and attribute changes all
     * refresh the list.
     */
    public void insertUpdate(DocumentEvent event) {
      runQuery();
    }
      public void removeUpdate(DocumentEvent event) {
      runQuery();
    }
      public void changedUpdate(DocumentEvent event) {
      runQuery();
    }

  }

// ---------- Class: FilterActionListener --------------------------------------------

  private class FilterActionListener implements java.awt.event.ActionListener {
    public void actionPerformed(ActionEvent aEvent) {
      // A non-empty category code enables the keyword field; otherwise the field is emptied
      // (firing its listener, hence a query) and disabled before the query runs again here.
      if (categoryCombo.getCode().length() > 0) {
        productSearchField.setEnabled(true);
      } else {
        productSearchField.setText("");
        productSearchField.setEnabled(false);
      }
      runQuery();
    }
  }

// ---------- Class: ProductTablePanel --------------------------------------------

  private class ProductTablePanel extends IBF_Panel {

    public static final String  PANEL_TEXT   = "Matching Product Codes"  ;
    /**
     * Number of rows the scroll area is sized to show.
     */
    public static final int     ROW_COUNT    = 7                         ;

    public ProductTablePanel() {

      IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

      IBF_QuestionHeader mHeaderTextPanel = new IBF_QuestionHeader (PANEL_TEXT,BorderFactory.createEtchedBorder());

      tableProductScrollArea = new IBF_ScrollPane();
      // Both scrollbars are always shown, so the viewport width does not jump as the hit count
      // changes.
      tableProductScrollArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      tableProductScrollArea.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      tableModelProduct = new ProductTableModel();
      tableProductList = new IBF_Table();
      tableProductList.setModel(tableModelProduct);
      // Runs after setModel so the column model already holds the model's two columns.
      tableModelProduct.sizeColumns(tableProductList);
      tableProductList.setOddRowColors(Color.black,mGUIProperties.getColor("table_striping"));
      // Text-area renderers with two-line rows let long names and standards wrap instead of being
      // cut off.
      tableProductList.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());
      tableProductList.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());
      tableProductList.setRowHeightInRows(2);
      tableProductScrollArea.setViewportView(tableProductList);
      tableProductList.addMouseListener(new ProductMouseListener());
      tableProductList.addKeyListener(new ProductKeyListener());
      // Fixes the scroll area's height to fit ROW_COUNT rows, which with the table panel's weight
      // becomes the dialog's initial list height.
      IBF_UtilGUI.setComponentHeight(tableProductScrollArea,tableProductList.getHeightForRows(true,ROW_COUNT,true));

      IBF_Panel mStatusPanel = new IBF_Panel();
      mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
      // A single space gives the label a text height before updateStatus sets the real text.
      statusLabel = new IBF_Label(" ");
      mStatusPanel.add(statusLabel);

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();

      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;

      add(mHeaderTextPanel,mConstraints);
      mConstraints.weighty = 1.0;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.insets = new Insets (-2,0,0,0);
      add(tableProductScrollArea,mConstraints);
      mConstraints.weighty = 0.0;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      add(mStatusPanel,mConstraints);

    } // end of ProductTablePanel constructor

  } // end of ProductTablePanel


// ---------- Class: ProductTableModel --------------------------------------------

  private class ProductTableModel extends AbstractTableModel {

    private String[] columnNames      = { "Product Code Name",
                                          "Performance Standard" } ;
    /**
     * Preferred widths in characters; sizeColumns multiplies by the table's character width, so 35
     * characters at 7 pixels each gives 245 pixels.
     */
    private int[]    columnTextWidths = { 35,                       // 0
                                          35 } ;                    // 1

    /**
     * One table row per Lucene hit, in hit order, so row index n maps to searchResults.doc(n).
     */
    public int getRowCount() {
      if (searchResults != null) {
        return searchResults.length();
      } else {
        return 0;
      }
    }

    public int getColumnCount() { return columnNames.length; }

    public String getColumnName(int aColumnIndex) {
      return columnNames[aColumnIndex];
    }


    /**
     * Sets preferred rather than fixed widths, so the table can still stretch the columns to fill
     * the viewport.
     */
    public void sizeColumns (JTable aTable) {

      int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
      TableColumnModel mTableColumnModel = aTable.getColumnModel();
      for (int i=0; i<getColumnCount(); i++) {
        TableColumn mColumn = mTableColumnModel.getColumn(i);
        mColumn.setPreferredWidth(columnTextWidths[i] * mStdCharWidth);
      }

    } // end of sizeColumns


    /**
     * Column 0 shows "name (code)"; column 1 shows "standard name (standard code)" only when the
     * hit has a non-empty PERF_STANDARD_CODE, else "". Any exception while reading a hit is
     * swallowed and leaves the cell empty.
     */
    public Object getValueAt(int aRowIndex, int aColumnIndex) {
      String mResult = "";
      if (searchResults != null) {
        try {
          currentRow = searchResults.doc(aRowIndex);
          if (aColumnIndex == 0) {
            mResult = currentRow.get("PRODUCT_NAME") + " (" + currentRow.get("PRODUCT_CODE") + ")";
          } else if ((aColumnIndex == 1) && (currentRow.get("PERF_STANDARD_CODE").length() > 0) ) {
            mResult = currentRow.get("PERF_STANDARD_NAME") + " (" + currentRow.get("PERF_STANDARD_CODE") + ")";
          }
        } catch (Exception e) {}
      }
      return mResult;
    } // end of getValueAt

  } // end of ProductTableModel

// ---------- Class: ProductMouseListener --------------------------------------------

  private class ProductMouseListener extends MouseAdapter {
    /**
     * A double click only selects when it lands on a row; rowAtPoint gives -1 for the blank area
     * below the last row.
     */
    public void mouseClicked(MouseEvent evt) {
      if (evt.getClickCount()==2) {
        Point mPoint = evt.getPoint();
        int mRowIndex = tableProductList.rowAtPoint(mPoint);
        tableProductList.columnAtPoint(mPoint);
        if (mRowIndex >= 0) {
          processAppDialogAction("ActionSelect",null);
        }
      }
    }
  }

// ---------- Class: ProductKeyListener --------------------------------------------

  private class ProductKeyListener implements KeyListener {
    /**
     * Escape cancels and Enter selects the currently selected row; both go through
     * processAppDialogAction, which hides the dialog.
     */
    public void keyPressed(KeyEvent event) {
      int keyCode = event.getKeyCode();
      if (keyCode == KeyEvent.VK_ESCAPE) {
        processAppDialogAction("ActionCancel",null);
      } else if (keyCode == KeyEvent.VK_ENTER) {
        processAppDialogAction("ActionSelect",null);
      }
    }
  	public void	keyReleased(KeyEvent keyEvent) {};
  	public void	keyTyped(KeyEvent keyEvent) {};
  }

// ---------- Class: DialogListener --------------------------------------------

  private class DialogListener extends ComponentAdapter {
    /**
     * Recomputes preferred column widths from the character width whenever the dialog is resized.
     */
    public void componentResized(ComponentEvent evt) {
      tableModelProduct.sizeColumns(tableProductList);
    }
    public void componentShown(ComponentEvent evt) {}
  } // end of DialogListener

} // end of IBF_DialogProductCodeFilterRH
