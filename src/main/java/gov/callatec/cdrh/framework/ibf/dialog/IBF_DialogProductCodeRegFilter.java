package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_BrowserControl;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButton;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_AnalyzerProductCode;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatProductCode;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

import java.awt.BorderLayout;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.CompoundBorder;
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
import org.apache.lucene.search.Sort;

/**
 * The <code>IBF_DialogProductCodeRegFilter</code> provides filtering capabilities to aid the user in selecting
 * an appropriate product code.
 *
**/
public class IBF_DialogProductCodeRegFilter extends IBF_Dialog {


   private static final String DIALOG_TITLE = "Product Code Filter Dialog";

   private static final String SPECIAL_REG_NOTE = "This response only allows for product codes associated with a single device regulation to be selected.";
   private static final String SPECIAL_SINGLE_NOTE = "This response only allows for one product code to be selected.";
   private static final String SPECIAL_LINK_NOTE = "View the \"Hints\" below for guidance on using the dialog, as well as short-cuts on opening links containing additional details on a selected product code (e.g., right-click on the selected product code within a list).";

   private static final String HEADER_FILTER = "Select a Filter Approach for Locating Product Codes";
      private static final String CAPTION_FILTER_BUTTON = "Clear Filter";

   private static final String CAPTION_FILTER_STEP = "Step-by-Step Filter";
   private static final String CAPTION_FILTER_QUICK = "Quick Filter";

   private static final String CAPTION_FILTER_PANEL = "Medical Specialty";
   private static final String CAPTION_FILTER_REG = "Device Regulation";
      private static final String CAPTION_REG_BUTTON = "Select Regulation...";


   private static final String CAPTION_FILTER_CODE = "Product Code";
   private static final String CAPTION_FILTER_NAME = "Product Name (Word Search)";

   private static final String HEADER_TABLE_FILTER = "Product Codes Matching the Filter Criteria";
      private static final String CAPTION_ADD_BUTTON = "Add Item";

   private static final String HEADER_TABLE_SELECTED = "Product Codes Currently Selected";
      private static final String CAPTION_REMOVE_BUTTON = "Remove Item";

   private static final String CAPTION_PRODUCT_MENU = "Open Product Code Link...";
   private static final String CAPTION_REG_MENU = "Open Device Regulation Link...";

   private static final int HEADER_BUTTON_WIDTH = 120;

   private static final int TABLE_ROW_HEIGHT = 2;
   private static final int TABLE_FILTER_ROW_COUNT = 3;
   private static final int TABLE_SELECT_ROW_COUNT = 2;


   // The following define the option types to help simplify their use
   private static final int OPTION_FILTER_STEP = 0;
   private static final int OPTION_FILTER_QUICK = 1;



   // The internal GUI components
   private StepFilterPanel stepFilterPanel;
   private QuickFilterPanel quickFilterPanel;

   private ProductCodeFilterListTablePanel tableFilterListPanel;
   private ProductCodeSelectListTablePanel tableSelectListPanel;

   private IBF_ScrollPane tableProductCodeFilterListScrollArea;
   private ProductCodeFilterListTableModel tableModelProductCodeFilterList;
   private IBF_Table tableProductCodeFilterList;
   private JPopupMenu tableProductCodeFilterPopupMenu;

   private IBF_ScrollPane tableProductCodeSelectListScrollArea;
   private ProductCodeSelectListTableModel tableModelProductCodeSelectList;
   private IBF_Table tableProductCodeSelectList;
   private JPopupMenu tableProductCodeSelectPopupMenu;

   private IBF_RadioButton optionStepByStep;

   private IBF_QuestionComboBox panelCombo;

   private HeaderButtonPanel deviceRegPanel;
   private IBF_TextArea fieldlRegulationText;

   private IBF_RadioButton optionQuick;
   private IBF_QuestionTextField productCodeField;
   private IBF_QuestionTextField productNameField;


   // Handles to the Lucene searching capabilities
   private Searcher searcher;
   private Analyzer analyzer;

   // Local variables for handling the processing of the search activities and results
   private Hits searchResults = null;
   private Document currentRow = null;

   // The following define the search results for displaying
   private String[] columnNames = { "Product Code", "Product Code Name", "Class", "Medical Specialty", "Device Regulation" };
   private int[] columnTextWidths = { 10, 45, 10, 14, 55 };

   private ArrayList productCodeList;

   private boolean multiRegulationStatus;
   private boolean multiProductCodeStatus;
   private String currentRegCode;
   private IBF_ValidFormatProductCode productCodeValidater;

   // Local variables for organizing the options for selection
   private int currentOptionType;


   // Handles to the current values selected by the user
   private String filterRegCode;


   /**
    * The class constructor.
    */
   public IBF_DialogProductCodeRegFilter(IBF_Main aAppFrame, ArrayList aProductCodeList, boolean aMultiRegulationStatus, boolean aMultiProductCodeStatus) {

      super(aAppFrame, DIALOG_TITLE);


      // The list is cloned so edits made in the dialog never touch the caller's list;
      // getProductCodeList returns this copy. A null argument throws here, so the later null
      // checks on productCodeList never fire.
      productCodeList = (ArrayList) aProductCodeList.clone();
      multiRegulationStatus = aMultiRegulationStatus;
      multiProductCodeStatus = aMultiProductCodeStatus;

      // The following specifies the currently selected list is associated with a particular device regulation
      productCodeValidater = new IBF_ValidFormatProductCode();
      // When only one regulation is allowed, the regulation of the first preselected code becomes
      // the rule that addItem checks every new code against. An empty list leaves it blank, so the
      // first added code sets it.
      if (!multiRegulationStatus && productCodeList != null && productCodeList.size() > 0) {
         productCodeValidater.validateProductCode((String) productCodeList.get(0));
         currentRegCode = productCodeValidater.getCFRCode();
      } else {
         currentRegCode = "";
      }


      // The following selects the directory and relevant index files for searching
      IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
      analyzer = new IBF_AnalyzerProductCode();
      // filterRegCode must be non-null before runQuery reads its length, and that first happens
      // when the step option is selected in showAppDialog.
      filterRegCode = "";
      try { 
         // If opening the index fails, a warning is shown and searcher stays null, so later
         // searches give no results.
         searcher = new IndexSearcher(mAppProperties.getFileLocation("productcode"));
      } catch (Exception e) {
         IBF_UtilGUI.displayWarningMessage("Issues detected when attempting to open the product code index.", "Error message: " + e.getMessage());
      }
   }


   /**
    * Public methods to get values from the dialog screen.
    */
   public ArrayList getProductCodeList() {
      return productCodeList;
   }


   /**
    * Public method to display and activate the main dialog window.
    */
   public void showAppDialog() {

      // The following sets up the instruction and special note related to the display of the device regulation
      IBF_QuestionMessage mSpecialMessage = null;
      // The single-code note takes priority. When both limits apply, only SPECIAL_SINGLE_NOTE is
      // shown, because one code implies one regulation.
      if (!multiProductCodeStatus) {
         mSpecialMessage = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_INFORMATION, SPECIAL_SINGLE_NOTE, BorderFactory.createEtchedBorder());
      } else if (!multiRegulationStatus) {
         mSpecialMessage = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_INFORMATION, SPECIAL_REG_NOTE, BorderFactory.createEtchedBorder());
      }
      IBF_QuestionMessage mLinkNote = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_NOTE, SPECIAL_LINK_NOTE, BorderFactory.createEtchedBorder());
      IBF_UtilGUI.setComponentTextWidth(mLinkNote, 85);


      // The following sets up the header panel containing the button for clearing the filter selections
      HeaderButtonPanel mFilterHeaderPanel = new HeaderButtonPanel(HEADER_FILTER, CAPTION_FILTER_BUTTON, HEADER_BUTTON_WIDTH, getFilterHint(), new ClearFilterButtonAction());

      // The following sets up the panel containing the options and associated controls for specifying the filter(s)
      FilterControlsPanel mFilterControlsPanel = new FilterControlsPanel();

      // The following set up the panels containing the tables/lists of product codes relating to the filter choices
      // and the selected product codes
      tableFilterListPanel = new ProductCodeFilterListTablePanel();
      tableSelectListPanel = new ProductCodeSelectListTablePanel();



      // The following lays out the panels from top to bottom, with the panels expanding to fill the
      // horizontal space
      Container mContentPane = getContentPane();
      mContentPane.setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1;
      mConstraints.insets = new Insets(10, 10, 0, 10);

      // Without a special note, the link note takes the top slot with the full 10 pixel top inset.
      // Otherwise it sits under the note with a -2 inset so the etched borders overlap.
      if (mSpecialMessage == null) {
         mContentPane.add(mLinkNote, mConstraints);
      } else {
         mContentPane.add(mSpecialMessage, mConstraints);
         mConstraints.insets = new Insets(-2, 10, 0, 10);
         mContentPane.add(mLinkNote, mConstraints);
      }
      
      mConstraints.insets = new Insets(-2, 10, 0, 10);
      mContentPane.add(mFilterHeaderPanel, mConstraints);

      mContentPane.add(mFilterControlsPanel, mConstraints);

      // Only the filter results table gets vertical weight, so extra dialog height goes to that
      // list while every other row keeps its packed height.
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weighty = 1;
      mContentPane.add(tableFilterListPanel, mConstraints);

      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weighty = 0;
      mConstraints.insets = new Insets(0, 10, 0, 10);
      mContentPane.add(new IBF_QuestionDivider(), mConstraints);

      mContentPane.add(tableSelectListPanel, mConstraints);

      buildButtonPanel(24);
      mContentPane.add(getButtonPanel(), mConstraints);


      // The following sets up the links to the product code and regulation links for the filter list table panel
      // popup menu, defined to be called up when the user right-clicks on a row in the table
      JMenuItem mMenuItem;

      tableProductCodeFilterPopupMenu = new JPopupMenu();
      mMenuItem = new JMenuItem(new ProductCodeFilterListOpenProductCodeAction());
      mMenuItem.setText(CAPTION_PRODUCT_MENU);
      tableProductCodeFilterPopupMenu.add(mMenuItem);
      mMenuItem = new JMenuItem(new ProductCodeFilterListOpenRegulationAction());
      mMenuItem.setText(CAPTION_REG_MENU);
      tableProductCodeFilterPopupMenu.add(mMenuItem);

 
      // The following sets up the links to the product code and regulation links for the selected table panel
      // popup menu, defined to be called up when the user right-clicks on a row in the table
      tableProductCodeSelectPopupMenu = new JPopupMenu();
      mMenuItem = new JMenuItem(new ProductCodeSelectListOpenProductCodeAction());
      mMenuItem.setText(CAPTION_PRODUCT_MENU);
      tableProductCodeSelectPopupMenu.add(mMenuItem);
      mMenuItem = new JMenuItem(new ProductCodeSelectListOpenRegulationAction());
      mMenuItem.setText(CAPTION_REG_MENU);
      tableProductCodeSelectPopupMenu.add(mMenuItem);


      // The following ensures the current filter criteria is displayed and the table data is shown
      optionStepByStep.setSelected(true);

      
      // Finally, the following sizes and displays the dialog based on pre-set minimum sizes, requiring the interface to
      // be defined vertically with fixed heights and expanding to the horizontal as necessary
      addComponentListener(new DialogListener());
      // pack() sizes the dialog from the preferred sizes, and that packed size becomes the minimum
      // so the fixed-height rows are never squeezed.
      pack();
      setMinimumDialogSize(this.getSize());
      setResizable(true);
      IBF_UtilGUI.centerContainerToScreen(this);
      setVisible(true);
   }


   /**
    * Public method called by the button bar to activate the appropriate action based on the button
    * selection by the user. This approach closes the dialog.
    */
   public boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
      
      // Handles the generic button actions - returns false if button not found
      boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

      // Performs the appropriate actions based on the user button selection associated with closing the dialog
      if (!mActionFound) {
         // All three close actions are handled alike. The caller tells OK from Cancel through the
         // base dialog, and in every case the dialog hides and the index searcher is closed.
         if (aActionID.equalsIgnoreCase("ActionClose") || aActionID.equalsIgnoreCase("ActionOK") || aActionID.equalsIgnoreCase("ActionCancel")) {
            setVisible(false);
            mActionFound = true;

            // This simply closes the connections to the search engine
            try { 
               // After closing, the searcher cannot serve new queries, so this dialog instance is
               // not meant to be shown again.
               searcher.close();
            } catch (Exception e) {
               // Should set up code to handle exception
            }

         }
      }


      // The following returns if a button action was found
      return mActionFound;
   }


   /**
    * Public method to run the current query and display the results.
    */
   public void runQuery() {

      // The following builds and runs the current query string based on the user input
      String mFilterText = "";

      // Each clause has the form +FIELD:"value", so all clauses are required. A specialty plus a
      // regulation gives, for example, +PANEL_CODE:"XX" +CFR_CODE:"123.4567".
      if (currentOptionType == OPTION_FILTER_STEP) {
         if (panelCombo.getCode().length() > 0) {
            mFilterText += "+" + "PANEL_CODE" + ":\"" + panelCombo.getCode() + "\" ";
         }
         if (filterRegCode.length() > 0) {
            mFilterText += "+" + "CFR_CODE" + ":\"" + filterRegCode + "\" ";
         }
      } else {
         // The product code field is capped at 3 characters, and only a complete 3-character code
         // is searched. When it is shorter, the name field is used instead, but only from 3
         // characters up, so 1- and 2-letter words never start a search.
         if (productCodeField.getText().trim().length() == 3) {
            mFilterText += "+" + "PRODUCT_CODE" + ":\"" + productCodeField.getText().trim() + "\" ";
         } else if (productNameField.getText().trim().length() >= 3) {
            // The name text is wrapped in quotes, so it is parsed as a phrase query against
            // PRODUCT_NAME, not as separate words.
            mFilterText += "+" + "PRODUCT_NAME" + ":\"" + productNameField.getText().trim() + "\" ";
         }
      }
      mFilterText = mFilterText.trim();
      // With no criteria, searchResults is set to null, which empties the table (getRowCount
      // returns 0), rather than listing every record.
      if (mFilterText.length() > 0) {
         try { 
            Query mQuery = QueryParser.parse(mFilterText,"",analyzer);
            // A parse or search failure is swallowed and the previous searchResults stay in place,
            // so the table keeps showing the last good result.
            searchResults = searcher.search(mQuery, new Sort("PRODUCT_NAME"));
         } catch (Exception e) {
            // Should set up code to handle exception
         }
      } else {
         searchResults = null;
      }


      // The following ensures the table model is informed of the potential data changes, updates the 
      // current row selection and ensures it is visible
      tableModelProductCodeFilterList.fireTableDataChanged();
      if (tableModelProductCodeFilterList.getRowCount() > 0) {
         tableProductCodeFilterList.setRowSelectionInterval(0, 0);
         Rectangle rect = tableProductCodeFilterList.getCellRect(0, 0, true);
         tableProductCodeFilterList.scrollRectToVisible(rect);
      }


      // The following updates the status of the affected controls and components
      tableFilterListPanel.setStatusOfRelatedComponents();
      tableFilterListPanel.updateStatus();
   }


   /**
    * Public method to add the currently selected product code table row to the selected list of
    * product codes, keeping the currently selected row highlighted in the selected list and scrolling
    * as necessary to ensure it is visible.
    */
   public void addItem() {

      // The following determines the currently selected row and gets the product code and device
      // regulation code, only proceeding to add the item if the row is associated with a valid
      // product code value (i.e., not blank)
      String mProductCode = "";
      String mRegCode = "";
      // The selected row index maps directly to the hit index because the table shows
      // searchResults in order. With no selection, getSelectedRow returns -1, doc(-1) throws, and
      // the add is silently skipped.
      if (searchResults != null && tableModelProductCodeFilterList.getRowCount() > 0) {
         try {
            currentRow = searchResults.doc(tableProductCodeFilterList.getSelectedRow());
            mProductCode = currentRow.get("PRODUCT_CODE");
            mRegCode = currentRow.get("CFR_CODE");
         } catch (Exception e) {
            // Should set up code to handle exception
         }
      }


      // If a valid product code is found (i.e., length > 0), then the following proceeds with processing the
      // addition to the selected list of product codes based on the method settings (e.g., multiple product
      // codes allowed, multiple device regulations allowed) and takes care of updating the table data as 
      // well as ensuring the selected row is both highlighted and visible
      if (mProductCode.length() > 0) {
         boolean mOkToContine = true;
         String mWarningMessage = "";

         // Duplicate check ignores case, matching the upper-case conversion applied in the entry
         // fields.
         for (int i = 0; i < productCodeList.size(); i++) {
            String mItem = (String) productCodeList.get(i);
            if (mItem.equalsIgnoreCase(mProductCode)) {
               mOkToContine = false;
               mWarningMessage = "The Product Code already exists in the selected list.";
               break;
            }
         }

         // Checks run in order and stop at the first failure, so a duplicate is reported before
         // the single-code or single-regulation limits.
         if (mOkToContine && !multiProductCodeStatus && productCodeList.size() > 0) {
            mOkToContine = false;
            mWarningMessage = "This response only allows one product code to be selected.";
         }

         // A blank currentRegCode means nothing is selected yet, so any regulation is accepted and
         // the next line adopts it.
         if (mOkToContine && !multiRegulationStatus && currentRegCode.length() > 0 && !mRegCode.equalsIgnoreCase(currentRegCode)) {
            mOkToContine = false;
            mWarningMessage = "The Product Code is not associated to the device regulation of the Product Code(s) within the selected list. For this response all Product Codes must be associated to a single device regulation.";
         }

         if (mOkToContine) {
            productCodeList.add(mProductCode);

            // New codes are always appended, so the new row is the last index. For example, with 2
            // codes already present it lands at row 2.
            int mNewRowPosition = productCodeList.size() - 1;

            tableModelProductCodeSelectList.fireTableDataChanged();
            tableProductCodeSelectList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
            Rectangle rect = tableProductCodeSelectList.getCellRect(mNewRowPosition, 0, true);
            tableProductCodeSelectList.scrollRectToVisible(rect);

            // The following updates the status of the affected controls and components
            tableSelectListPanel.setStatusOfRelatedComponents();
            tableSelectListPanel.updateStatus();

            // This is updated after every successful add, even in multi-regulation mode, where the
            // value is simply not checked.
            currentRegCode = mRegCode;

         } else {
            IBF_UtilGUI.displayWarningMessage(mWarningMessage, "");
         }
      }
   }


   /**
    * Public method to remove the currently selected product code table row to the selected list of
    * product codes, keeping the currently selected row highlighted in the selected list and scrolling
    * as necessary to ensure it is visible.
    */
   public void removeItem() {

      // The following determines based on the currently selected row in the table which
      // item should remain highlighted in the selected list, based on the current row
      // selected, and whether or not it is the last row in the table
      int mIndex = tableProductCodeSelectList.getSelectedRow();
      int mNewRowPosition;
      // When the last row is removed, the selection moves up one. Otherwise the next item slides
      // into the same index. Removing the only item gives -1, which is never used because the list
      // is then empty.
      if (mIndex == productCodeList.size() - 1) {
         mNewRowPosition = mIndex - 1;
      } else {
         mNewRowPosition = mIndex;
      }


      // The following removes the currently selected row, highlights the previously selected
      // row and ensures it is visible within the table panel
      productCodeList.remove(mIndex);
      tableModelProductCodeSelectList.fireTableRowsDeleted(mIndex, mIndex);

      if (productCodeList.size() > 0) {
         tableProductCodeSelectList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
         Rectangle rect = tableProductCodeSelectList.getCellRect(mNewRowPosition, 0, true);
         tableProductCodeSelectList.scrollRectToVisible(rect);

      } else {
         // Emptying the list clears the regulation lock, so the next added code may come from any
         // regulation.
         currentRegCode = "";
      }


      // The following updates the status of the affected controls and components
      tableSelectListPanel.setStatusOfRelatedComponents();
      tableSelectListPanel.updateStatus();
   }


   /**
    * Public method to select the regulation and run the query.
    */
   public void selectRegulation() {

      // The following gets the regulations option set based on the user panel selection 
      IBF_OptionSet mRegOptionSet = getRegulationOptionSet(panelCombo.getCode());


      // The following displays the regulation list dialog, getting the result to
      // determine what further action is needed based on the user selection
      IBF_DialogProductCodeRegList mDialog = new IBF_DialogProductCodeRegList(getAppFrame(), mRegOptionSet, panelCombo.getText());
      mDialog.showAppDialog();


      // The following sets the currently selected regulation based on the user selection
      // from the regulation list
      if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect")) {
         filterRegCode = mDialog.getRegulationCode();
         
         fieldlRegulationText.setText(filterRegCode + " - " + mDialog.getRegulationText());

         // runQuery reads filterRegCode, so it must be set first.
         runQuery();
      }


      // The following disposes of the regulation list selection dialog
      mDialog.dispose();
   }


   /**
    * Opens the site page for the product code in the highlighted filter-results row. A missing
    * selection makes doc() throw, and the call is silently ignored.
    */
   private void openFilterListProductCodeLink() {
      if (searchResults != null) {
         try {
            currentRow = searchResults.doc(tableProductCodeFilterList.getSelectedRow());
            openProductCodeLink(currentRow.get("PRODUCT_CODE"));
         } catch (Exception e) {
            // Should set up code to handle exception
         }
      }
   }


   private void openFilterListRegulationLink() {
      if (searchResults != null) {
         try {
            currentRow = searchResults.doc(tableProductCodeFilterList.getSelectedRow());
            openRegulationLink(currentRow.get("CFR_CODE"));
         } catch (Exception e) {
            // Should set up code to handle exception
         }
      }
   }


   private void openSelectListProductCodeLink() {
      // Assumes a selected row. A -1 index throws out of the key or menu handler.
      String mProductCode = (String) productCodeList.get(tableProductCodeSelectList.getSelectedRow());
      openProductCodeLink(mProductCode);
   }


   private void openSelectListRegulationLink() {
      String mProductCode = (String) productCodeList.get(tableProductCodeSelectList.getSelectedRow());
      // productCodeValidater is a one-entry cache shared with the selected-list table model. It is
      // only re-run when the code differs from the one last validated.
      if (!productCodeValidater.getProductCode().equalsIgnoreCase(mProductCode)) {
         productCodeValidater.validateProductCode(mProductCode);
      }
      openRegulationLink(productCodeValidater.getCFRCode());
   }

   
   private void openProductCodeLink(String aProductCode) {

      try {
         // The instance itself is unused. displayURL is called statically, so only the
         // constructor's side effects, if any, matter.
         new IBF_BrowserControl();
         // The code is appended to the URL without encoding. A failure to launch the browser shows
         // a warning holding the exception message and is not rethrown.
         IBF_BrowserControl.displayURL("http://www.accessdata.callatec.gov/scripts/cdrh/cfdocs/cfPCD/classification.cfm?ID=" + aProductCode);
      } catch (Exception exception) {
         String mWarning = "Issues detected when attempting to open the link for Product Code: " + aProductCode + ".";
         String mDetails = "Error message: " + exception.getMessage();
         IBF_UtilGUI.displayWarningMessage(mWarning, mDetails);
      }
   }


   private void openRegulationLink(String aRegulationCode) {

      try {
         new IBF_BrowserControl();
         IBF_BrowserControl.displayURL("http://www.accessdata.callatec.gov/scripts/cdrh/cfdocs/cfCFR/CFRSearch.cfm?FR=" + aRegulationCode);
      } catch (Exception exception) {
         String mWarning = "Issues detected when attempting to open the link for Device Regulation: " + aRegulationCode + ".";
         String mDetails = "Error message: " + exception.getMessage();
         IBF_UtilGUI.displayWarningMessage(mWarning, mDetails);
      }
   }


   /**
    * Private method for getting the panel option set for the combo selection list in the filter panel.
    */
   private IBF_OptionSet getPanelOptionSet() {

      IBF_OptionSet mPanelSet = new IBF_OptionSet();

      try { 

         // The following runs a query to get all the records, sorted by medical specialty
         String mFilterText = "+INCLUDE_ALL:\"1\"";

         Query mQuery = QueryParser.parse(mFilterText,"",analyzer);
         // Sorting by PANEL_CODE groups equal codes together, so comparing with the previous code
         // is enough to drop duplicates. Without the sort, a specialty would repeat each time its
         // run was broken.
         Hits mSearchResults = searcher.search(mQuery, new Sort("PANEL_CODE"));


         // The following builds the list of medical specialties, adding only the first unique
         // occurrence of the panel
         String mLastPanelAdded = "";
         for (int i = 0; i < mSearchResults.length(); i++) {
            Document mCurrentRow = mSearchResults.doc(i);
            String mPanelCode = mCurrentRow.get("PANEL_CODE");
            String mPanelName = mCurrentRow.get("PANEL_NAME");

            if (!mPanelCode.equalsIgnoreCase(mLastPanelAdded)) {
                mPanelSet.add(new IBF_OptionItem(mPanelCode, mPanelName));
                mLastPanelAdded = mPanelCode;
            }
         }
         // The final sort of the option set sets the displayed order; the search sort only serves
         // de-duplication. Errors are printed and give a partial or empty set.
         mPanelSet.sort();

      } catch (Exception e){
         System.out.println(" caught a " + e.getClass() + "\n with message: " + e.getMessage());
      }

      return mPanelSet;
   }


   /**
    * Private method for getting the regulation option set for the regulation list in the filter panel.
    */
   private IBF_OptionSet getRegulationOptionSet(String aPanelCode) {

      IBF_OptionSet mRegSet = new IBF_OptionSet();

      try { 

         // The following runs a query to get all the device regulations associated with 
         // the specified medical specialty
         String mFilterText = "+" + "PANEL_CODE" + ":\"" + aPanelCode + "\" ";

         Query mQuery = QueryParser.parse(mFilterText,"",analyzer);
         // Sorting by CFR_CODE groups each regulation's records so that only the first of each run
         // is added. An empty aPanelCode makes an empty phrase, which may fail to parse and return
         // an empty set.
         Hits mSearchResults = searcher.search(mQuery, new Sort("CFR_CODE"));


         // The following builds the list of regulations associated with the medical specialty,
         // adding only the first unique occurrence of the regulation
         String mLastRegAdded = "";
         for (int i = 0; i < mSearchResults.length(); i++) {
            Document mCurrentRow = mSearchResults.doc(i);
            String mRegCode = mCurrentRow.get("CFR_CODE");
            String mRegName = mCurrentRow.get("CFR_NAME");

            // Records with a blank CFR_CODE match the initial empty mLastRegAdded and are skipped
            // until a real code appears, so a leading run of blank regulations adds no entry.
            if (!mRegCode.equalsIgnoreCase(mLastRegAdded)) {
                mRegSet.add(new IBF_OptionItem(mRegCode, mRegName));
                mLastRegAdded = mRegCode;
            }
         }
         mRegSet.sort();

      } catch (Exception e){
         System.out.println(" caught a " + e.getClass() + "\n with message: " + e.getMessage());
      }

      return mRegSet;
   }


   /**
    * Private method for getting the filter hint text.
    */
   private String getFilterHint() {

      String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();

      mHTML += "<h3>" + DIALOG_TITLE + "</h3>";
      mHTML += "<p>" +
                  "This dialog provides filtering capabilities to aid the user in selecting an appropriate "
                  + "product code.  The screen is divided into the following three main sections: user specified filter "
                  + "criteria, list of product codes matching the filter criteria, and a list of product codes selected by "
                  + "the user.  Each section is further described below."
               + "</p>";


      mHTML += "<p>The section containing the filter criteria provides the following options:</p>";
      mHTML += "<ul>";
         mHTML += "<li><b>Clear Filter:</b> Clears all the current filter criteria.</li>";
         mHTML += "<li><b>Step-By-Step Filter:</b> Provides a hierarchical approach to locating product codes "
                  + "by allowing the user to first select a relevant medical specialty and then an associated device "
                  + "regulation, resulting in a narrow subset of product codes to choose from.</li>";
         mHTML += "<li><b>Quick Filter:</b> Provides a simpler approach to locating product codes more "
                  + "easily when the actual code or text associated with a product code is known.</li>";
      mHTML += "</ul>";


      mHTML += "<p>The section containing the list of product codes matching the specified filter criteria "
                  + "provides the following capabilities:</p>";
      mHTML += "<ul>";
         mHTML += "<li><b>Selecting a Product Code:</b> The currently highlighted product code can be added to "
                  + "the selected list by using any of the following methods: activating the 'Add Item' button, double "
                  + "clicking on the row within the list, or pressing the 'Enter' key while the row has the focus.</li>";
         mHTML += "<li><b>Displaying Additional Information:</b> Links to the FDA website can be opened to "
                  + "display additional information about the currently selected product code and device regulation. "
                  + "See the key below to better understand the short-cuts available for activating the links.</li>";
      mHTML += "</ul>";


      mHTML += "<p>The section containing the list of product codes selected by the user provides the "
                  + "following capabilities:</p>";
      mHTML += "<ul>";
         mHTML += "<li><b>Removing a Selected Product Code:</b> The currently highlighted product code can be "
                  + "removed from the selected list by using any of the following methods: activating the 'Remove Item' "
                  + "button, double clicking on the row within the list, or pressing the 'Enter' key while the row has the "
                  + "focus.</li>";
         mHTML += "<li><b>Displaying Additional Information:</b> Links to the FDA website can be opened to "
                  + "display additional information about the currently selected product code and device regulation. "
                  + "See the key below to better understand the short-cuts available for activating the links.</li>";
      mHTML += "</ul>";


      mHTML += "<p>Short-cuts for opening FDA website links from a product code list:</p>";
      mHTML += "<ul>";
         mHTML += "<li><b>Keyboard Approach:</b> Pressing 'Ctrl-P' or 'Ctrl-R' while focused on a selected row "
                  + "within the list will display additional information on the product code or device regulation "
                  + "respectively.</li>";
         mHTML += "<li><b>Mouse Approach:</b> Right clicking on a row within the list will first activate the "
                  + "row (if not currently selected) while also displaying a popup menu for selecting which link to display.</li>";
      mHTML += "</ul>";
         

      // The following ends and returns the html formatted text
      mHTML += "<br></body></html>";
      return mHTML;
   }


   /**
    * This inner class handles control panel containing the option choices of 'Step-by-Step Filter'
    * ('Quick Filter') and its associated panel of choices. It organizes these components on the
    * panel and holds them for ease.
    */
   private class FilterControlsPanel extends IBF_Panel {

      public FilterControlsPanel() {

         // The following sets up the radio buttons for filter types
         optionStepByStep = new IBF_RadioButton(CAPTION_FILTER_STEP, false);
         optionStepByStep.setMnemonic('S');
         optionStepByStep.addItemListener(new SelectFilterOptionListener(OPTION_FILTER_STEP));
         optionStepByStep.setOpaque(false);

         optionQuick = new IBF_RadioButton(CAPTION_FILTER_QUICK, false);
         optionQuick.setMnemonic('Q');
         optionQuick.addItemListener(new SelectFilterOptionListener(OPTION_FILTER_QUICK));
         optionQuick.setOpaque(false);

         // The group makes the two filter modes mutually exclusive. Both start unselected, so the
         // first setSelected(true) in showAppDialog fires the listener.
         ButtonGroup mButtonGroup = new ButtonGroup();
         mButtonGroup.add(optionStepByStep);
         mButtonGroup.add(optionQuick);


         // The following sets up the step-by-step filter panel
         stepFilterPanel = new StepFilterPanel();
         IBF_UtilGUI.setComponentTextWidth(stepFilterPanel, 45);


         // The following sets up the quick filter panel
         quickFilterPanel = new QuickFilterPanel();
         IBF_UtilGUI.setComponentTextWidth(quickFilterPanel, 40);


         // The following lays the the panels on the control panel horizontally per the specifications
         this.setLayout(new GridBagLayout());

         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx = GridBagConstraints.RELATIVE;
         mConstraints.gridy = 0;
         mConstraints.gridwidth = 1;
         mConstraints.gridheight = 1;
         mConstraints.anchor = GridBagConstraints.NORTHWEST;
         mConstraints.fill = GridBagConstraints.BOTH;
         mConstraints.weightx = 1;
         mConstraints.weighty = 1;

         this.add(stepFilterPanel, mConstraints);

         // The -2 left inset overlaps the two etched borders so that a single line shows between
         // the panels.
         mConstraints.insets = new Insets(0, -2, 0, 0);
         this.add(quickFilterPanel, mConstraints);
      }
   }


   /**
    * This inner class handles the panel containing all the elements associated with the 'Step-by-Step
    * Filter' (i.e., options for selecting the medical specialty and regulation).
    */
   private class StepFilterPanel extends IBF_Panel {

      public StepFilterPanel() {

         IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();


         // The following sets up the user components for the panel
         this.setBorder(BorderFactory.createEtchedBorder());

         // The combo's options come from the index at construction time, so this needs searcher
         // and analyzer to be ready. If the index failed to open, the list is empty.
         panelCombo = new IBF_QuestionComboBox(CAPTION_FILTER_PANEL, BorderFactory.createEtchedBorder(), -1, "", IBF_QuestionComboBox.ALIGN_SIDE, 25, false);
         panelCombo.getComboText().setOptionSet(getPanelOptionSet());
         panelCombo.getComboText().loadList();
         // A change of specialty resets the regulation filter and reruns the query.
         panelCombo.getComboText().addActionListener(new SelectPanelActionListener());

         deviceRegPanel = new HeaderButtonPanel(CAPTION_FILTER_REG, CAPTION_REG_BUTTON, 150, "", new SelectRegulationAction());
         fieldlRegulationText = new IBF_TextArea();
         fieldlRegulationText.setReadOnly(true);
         fieldlRegulationText.setRows(2);
         fieldlRegulationText.setMargin(mGUIProperties.getInsets("edit_text"));

         IBF_ScrollPane mRegScrollPane = new IBF_ScrollPane();
         mRegScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
         mRegScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
         mRegScrollPane.setViewportView(fieldlRegulationText);


         // The following lays the components within the panel per the specifications
         this.setLayout(new GridBagLayout());
         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx = 0;
         mConstraints.gridy = GridBagConstraints.RELATIVE;
         mConstraints.gridwidth = 1;
         mConstraints.gridheight = 1;
         mConstraints.anchor = GridBagConstraints.NORTHWEST;
         mConstraints.fill = GridBagConstraints.HORIZONTAL;
         mConstraints.weightx = 1;

         mConstraints.insets = new Insets(5, 10, 5, 10);
         this.add(optionStepByStep, mConstraints);

         mConstraints.insets = new Insets(0, 10, 0, 10);
         this.add(panelCombo, mConstraints);

         mConstraints.insets = new Insets(-2, 10, 0, 10);
         this.add(deviceRegPanel, mConstraints);

         mConstraints.insets = new Insets(-2, 10, 10, 10);
         this.add(mRegScrollPane, mConstraints);

         // The trailing fill panel takes the spare vertical space so the controls stay packed at
         // the top.
         this.add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
      }


      /**
       * Enables or disables the step filter. The regulation button depends on a specialty code
       * being present, not on aStatus, so it can stay enabled while the panel is disabled.
       */
      public void setEnableStatus(boolean aStatus) {

         panelCombo.setEnabled(aStatus);
         deviceRegPanel.setButtonEnabled((panelCombo.getCode().length() > 0));
         fieldlRegulationText.setEnabled(aStatus);

         // The following ensures the current regulation selection is reset unless the status is true 
         if (!aStatus) {
            fieldlRegulationText.setText("");
            filterRegCode = "";
         }
      }

      /**
       * Resets the step filter. The caller reruns the query afterwards, and filterRegCode must be
       * cleared so runQuery adds no CFR clause.
       */
      public void clear() {
         panelCombo.clear();
         deviceRegPanel.setButtonEnabled(false);
         fieldlRegulationText.setText("");
         filterRegCode = "";
      }

   }


   /**
    * This inner class handles the panel containing all the elements associated with the 'Quick Filter'
    * (i.e., options for selecting the product code value and product code name search value).
    */
   private class QuickFilterPanel extends IBF_Panel {

      public QuickFilterPanel() {

         // The following sets up the user components for the panel
         this.setBorder(BorderFactory.createEtchedBorder());

         productCodeField = new IBF_QuestionTextField(CAPTION_FILTER_CODE, BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, 15);
         IBF_TextFieldBasic mTextFieldCode = productCodeField.getFieldText();
         // Capped at 3 characters to match the exact-length test in runQuery; upper-case
         // conversion keeps codes consistent with the case-insensitive list checks.
         mTextFieldCode.setMaxLength(3);
         mTextFieldCode.setValidEntryCheck(2);
         mTextFieldCode.setCaseConversion(1);
         // Every keystroke or deletion reruns the search at once, and clearing the field also
         // fires it.
         mTextFieldCode.getDocument().addDocumentListener(new FilterFieldTextListener());

         productNameField = new IBF_QuestionTextField(CAPTION_FILTER_NAME, BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, 15);
         IBF_TextFieldBasic mTextFieldName = productNameField.getFieldText();
         mTextFieldName.setCaseConversion(1);
         mTextFieldName.setMaxLength(200);
         mTextFieldName.getDocument().addDocumentListener(new FilterFieldTextListener());


         // The following lays the components within the panel per the specifications
         this.setLayout(new GridBagLayout());
         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx = 0;
         mConstraints.gridy = GridBagConstraints.RELATIVE;
         mConstraints.gridwidth = 1;
         mConstraints.gridheight = 1;
         mConstraints.anchor = GridBagConstraints.NORTHWEST;
         mConstraints.fill = GridBagConstraints.HORIZONTAL;
         mConstraints.weightx = 1;

         mConstraints.insets = new Insets(5, 10, 5, 10);
         this.add(optionQuick, mConstraints);

         mConstraints.insets = new Insets(0, 10, 0, 10);
         this.add(productCodeField, mConstraints);

         mConstraints.insets = new Insets(-2, 10, 10, 10);
         this.add(productNameField, mConstraints);

         this.add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
      }


      /**
       * Turns both quick-filter fields on or off together; their text is kept while disabled.
       */
      public void setEnableStatus(boolean aStatus) {

         productCodeField.setEnabled(aStatus);
         productNameField.setEnabled(aStatus);
      }

      /**
       * Each cleared field fires its document listener, so runQuery may run here before the
       * caller's own runQuery.
       */
      public void clear() {
         productCodeField.clear();
         productNameField.clear();
      }

   }


   /**
    * This inner class handles the panel containing all the elements associated with the table or
    * list of the product codes matching the specified filter criteria.
    */
   private class ProductCodeFilterListTablePanel extends IBF_Panel {

      private HeaderButtonPanel tableHeaderPanel;


      /**
       * Public constructor for this panel.
       */
      public ProductCodeFilterListTablePanel() {

         IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();


         // The following sets up the header text and accompanying add button for the table
         tableHeaderPanel = new HeaderButtonPanel(HEADER_TABLE_FILTER, CAPTION_ADD_BUTTON, HEADER_BUTTON_WIDTH, "", new ProductCodeFilterListAddAction());


         // The following sets up the table by creating the scroll area to surround the table
         tableProductCodeFilterListScrollArea = new IBF_ScrollPane();
         tableProductCodeFilterListScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
         tableProductCodeFilterListScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

         // The following creates the table and table model and places it within the scroll area
         tableModelProductCodeFilterList = new ProductCodeFilterListTableModel();
         // The model is set before sizeColumns because the column model is built from it. Column
         // widths use the scroll area width, which is 0 at this point, so the last column gets its
         // text-width minimum until the first resize.
         tableProductCodeFilterList = new IBF_Table();
         tableProductCodeFilterList.setModel(tableModelProductCodeFilterList);
         tableModelProductCodeFilterList.sizeColumns(tableProductCodeFilterList);
         tableProductCodeFilterList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));
         // All five columns wrap text, and each row is TABLE_ROW_HEIGHT (2) lines tall to match.
         tableProductCodeFilterList.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());
         tableProductCodeFilterList.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());
         tableProductCodeFilterList.getColumnModel().getColumn(2).setCellRenderer(new IBF_TableRendererTextArea());
         tableProductCodeFilterList.getColumnModel().getColumn(3).setCellRenderer(new IBF_TableRendererTextArea());
         tableProductCodeFilterList.getColumnModel().getColumn(4).setCellRenderer(new IBF_TableRendererTextArea());
         tableProductCodeFilterList.setRowHeightInRows(TABLE_ROW_HEIGHT);

         tableProductCodeFilterListScrollArea.setViewportView(tableProductCodeFilterList);

         tableProductCodeFilterList.addMouseListener(new ProductCodeFilterListMouseListener());
         tableProductCodeFilterList.addKeyListener(new ProductCodeFilterListKeyListener());


         // The following ensures the scroll area matches the initial size of the table's viewable area
         IBF_UtilGUI.setComponentHeight(tableProductCodeFilterListScrollArea, tableProductCodeFilterList.getHeightForRows(true, TABLE_FILTER_ROW_COUNT, true));


         // The following lays the header and scroll area for the table out per the specifications
         this.setLayout(new GridBagLayout());
         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx = 0;
         mConstraints.gridy = GridBagConstraints.RELATIVE;
         mConstraints.gridwidth = 1;
         mConstraints.gridheight = 1;
         mConstraints.anchor = GridBagConstraints.NORTHWEST;
         mConstraints.fill = GridBagConstraints.HORIZONTAL;
         mConstraints.weightx = 1;
         this.add(tableHeaderPanel, mConstraints);

         mConstraints.weighty = 1;
         mConstraints.fill = GridBagConstraints.BOTH;
         mConstraints.insets = new Insets(-2, 0, 0, 0);
         this.add(tableProductCodeFilterListScrollArea, mConstraints);

         // A zero minimum size lets GridBagLayout shrink the panel rather than collapse it when
         // space is short.
         this.setMinimumSize(new Dimension(0, 0));
      }


      /**
       * Public method to set the status of the components associated with the table panel.
       */
      public void setStatusOfRelatedComponents() {
         // An empty result list disables both the table and the Add button, so addItem is not
         // reached through the button.
         boolean mProductCodeFilterListCount = (tableModelProductCodeFilterList.getRowCount() > 0);
         tableProductCodeFilterList.setEnabled(mProductCodeFilterListCount);
         tableHeaderPanel.setButtonEnabled(mProductCodeFilterListCount);
      }


      /**
       * Public method to update the status of informational items associated with the table panel.
       */
      public void updateStatus() {
         int mItemCount = tableModelProductCodeFilterList.getRowCount();
         tableHeaderPanel.setHeaderText(HEADER_TABLE_FILTER + " - (" + mItemCount + " Listed)");
      }

   }


   /**
    * The following defines the values in the table based on the records in the current search list.
    */
   private class ProductCodeFilterListTableModel extends AbstractTableModel {

      /**
       *  Returns the number of rows/records in the current search results.
       */
      public int getRowCount() {
         // Row count follows searchResults directly, so the table must be refreshed whenever
         // searchResults is replaced.
         if (searchResults != null) {
            return searchResults.length();
         } else {
            return 0;
         }
      }


      /**
       *  Returns the number of columns.
       */
      public int getColumnCount() {
         return columnNames.length;
      }


      /**
       * Returns the column headers.
       */
      public String getColumnName(int aColumnIndex) {
         return columnNames[aColumnIndex];
      }


      /**
       * Sizes the columns based on the caption widths or remaining space available
       * within the table.
       */
      public void sizeColumns(JTable aTable) {

         int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
         TableColumnModel mTableColumnModel = aTable.getColumnModel();

         int mCombinedColumnWidth = 0;
         for (int i = 0; i < getColumnCount(); i++) {
            TableColumn mColumn = mTableColumnModel.getColumn(i);

            int mColumnWidth;
            if (i == getColumnCount() - 1) {
               mColumnWidth = tableProductCodeFilterListScrollArea.getWidth() - mCombinedColumnWidth - tableProductCodeFilterListScrollArea.getVerticalScrollBar().getWidth() - getColumnCount();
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
       * Returns the value at the specified column and row.
       */
      public Object getValueAt(int aRowIndex, int aColumnIndex) {

         String mResult = "";

         if (searchResults != null) {
            try {
               // Each cell read loads the document anew and overwrites the shared currentRow, so
               // currentRow only holds the last row painted or picked. Errors give a blank cell.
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
                  // A record with no regulation shows a blank cell, not a bare " - ".
                  if (currentRow.get("CFR_CODE").length() > 0) {
                     mResult = currentRow.get("CFR_CODE") + " - " + currentRow.get("CFR_NAME");
                  }
               }

            } catch (Exception e) {
               // Should set up code to handle exception
            }
         }
         return mResult;
      }
   }


   /**
    * This inner class handles the panel containing all the elements associated with the table or
    * list of the currently selected product codes.
    */
   private class ProductCodeSelectListTablePanel extends IBF_Panel {

      private HeaderButtonPanel tableHeaderPanel;


      /**
       * Public constructor for this panel.
       */
      public ProductCodeSelectListTablePanel() {

         IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();


         // The following sets up the header text and accompanying remove button for the table
         tableHeaderPanel = new HeaderButtonPanel(HEADER_TABLE_SELECTED, CAPTION_REMOVE_BUTTON, HEADER_BUTTON_WIDTH, "", new ProductCodeSelectListRemoveAction());


         // The following sets up the table by creating the scroll area to surround the table
         tableProductCodeSelectListScrollArea = new IBF_ScrollPane();
         tableProductCodeSelectListScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
         tableProductCodeSelectListScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

         // The following creates the table and table model and places it within the scroll area
         tableModelProductCodeSelectList = new ProductCodeSelectListTableModel();
         tableProductCodeSelectList = new IBF_Table();
         tableProductCodeSelectList.setModel(tableModelProductCodeSelectList);
         tableModelProductCodeSelectList.sizeColumns(tableProductCodeSelectList);
         tableProductCodeSelectList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));
         tableProductCodeSelectList.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());
         tableProductCodeSelectList.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());
         tableProductCodeSelectList.getColumnModel().getColumn(2).setCellRenderer(new IBF_TableRendererTextArea());
         tableProductCodeSelectList.getColumnModel().getColumn(3).setCellRenderer(new IBF_TableRendererTextArea());
         tableProductCodeSelectList.getColumnModel().getColumn(4).setCellRenderer(new IBF_TableRendererTextArea());
         tableProductCodeSelectList.setRowHeightInRows(TABLE_ROW_HEIGHT);

         tableProductCodeSelectListScrollArea.setViewportView(tableProductCodeSelectList);

         tableProductCodeSelectList.addMouseListener(new ProductCodeSelectListMouseListener());
         tableProductCodeSelectList.addKeyListener(new ProductCodeSelectListKeyListener());


         // The following ensures the scroll area matches the initial size of the table's viewable area
         IBF_UtilGUI.setComponentHeight(tableProductCodeSelectListScrollArea, tableProductCodeSelectList.getHeightForRows(true, TABLE_SELECT_ROW_COUNT, true));


         // The following lays the header and scroll area for the table out per the specifications
         this.setLayout(new GridBagLayout());
         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx = 0;
         mConstraints.gridy = GridBagConstraints.RELATIVE;
         mConstraints.gridwidth = 1;
         mConstraints.gridheight = 1;
         mConstraints.anchor = GridBagConstraints.NORTHWEST;
         mConstraints.fill = GridBagConstraints.HORIZONTAL;
         mConstraints.weightx = 1;
         this.add(tableHeaderPanel, mConstraints);

         // Unlike the filter table, this one gets no vertical weight, so it stays at its two-row
         // height while the dialog grows.
         mConstraints.insets = new Insets(-2, 0, 0, 0);
         this.add(tableProductCodeSelectListScrollArea, mConstraints);

         this.setMinimumSize(new Dimension(0, 0));
      }


      /**
       * Public method to set the status of the components associated with the table panel.
       */
      public void setStatusOfRelatedComponents() {
         boolean mProductCodeSelectListCount = (tableModelProductCodeSelectList.getRowCount() > 0);
         tableProductCodeSelectList.setEnabled(mProductCodeSelectListCount);
         tableHeaderPanel.setButtonEnabled(mProductCodeSelectListCount);
      }


      /**
       * Public method to update the status of informational items associated with the table panel.
       */
      public void updateStatus() {
         int mItemCount = tableModelProductCodeSelectList.getRowCount();
         tableHeaderPanel.setHeaderText(HEADER_TABLE_SELECTED + " - (" + mItemCount + " Selected)");
      }

   }


   /**
    * The following defines the values in the table based on the product codes in the selected list.
    */
   private class ProductCodeSelectListTableModel extends AbstractTableModel {

      /**
       *  Returns the number of rows/records in the selected list.
       */
      public int getRowCount() {
         // The null branch cannot occur after the constructor's clone, which needs a non-null
         // list.
         if (productCodeList != null) {
            return productCodeList.size();
         } else {
            return 0;
         }
      }


      /**
       *  Returns the number of columns.
       */
      public int getColumnCount() {
         return columnNames.length;
      }


      /**
       * Returns the column headers.
       */
      public String getColumnName(int aColumnIndex) {
         return columnNames[aColumnIndex];
      }


      /**
       * Sizes the columns based on the caption widths or remaining space available
       * within the table.
       */
      public void sizeColumns(JTable aTable) {

         int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
         TableColumnModel mTableColumnModel = aTable.getColumnModel();

         int mCombinedColumnWidth = 0;
         for (int i = 0; i < getColumnCount(); i++) {
            TableColumn mColumn = mTableColumnModel.getColumn(i);

            int mColumnWidth;
            if (i == getColumnCount() - 1) {
               mColumnWidth = tableProductCodeSelectListScrollArea.getWidth() - mCombinedColumnWidth - tableProductCodeSelectListScrollArea.getVerticalScrollBar().getWidth() - getColumnCount();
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
       * Returns the value at the specified column and row.
       */
      public Object getValueAt(int aRowIndex, int aColumnIndex) {

         String mValue = "";

         // Row details are looked up through productCodeValidater and not the index. The shared
         // validator is re-run only when the row's code differs from the last one, so painting
         // consecutive cells of one row validates once.
         if (productCodeList != null && productCodeList.size() > 0) {
            String mProductCode = (String) productCodeList.get(aRowIndex);
            if (!productCodeValidater.getProductCode().equalsIgnoreCase(mProductCode)) {
               productCodeValidater.validateProductCode(mProductCode);
            }

            if (aColumnIndex == 0) {
               // Returns the code as the validator reports it, which may differ in case from the
               // stored list entry.
               return productCodeValidater.getProductCode();

            } else if (aColumnIndex == 1) {
               return productCodeValidater.getProductName();

            } else if (aColumnIndex == 2) {
               return productCodeValidater.getClassName();

            } else if (aColumnIndex == 3) {
               return productCodeValidater.getPanelName();

            } else if (aColumnIndex == 4) {
               if (productCodeValidater.getCFRCode().length() > 0) {
                  return productCodeValidater.getCFRCode() + " - " + productCodeValidater.getCFRName();
               }
            }
         }

         return mValue;
      }
   }


   /**
    * This inner class handles the display of the panel containing the header
    * with accompanying button panel component.
    */
   private class HeaderButtonPanel extends IBF_Panel {

      private IBF_Button button;
      private IBF_QuestionText headerPanel;


      /**
       * Public constructor for this simple panel.
       */
      public HeaderButtonPanel(String aHeaderText, String aButtonText, int aButtonWidth, String aHintText, AbstractAction aButtonAction) {

         // An empty hint string means no hint control is built, which is how every caller except
         // the filter header omits it.
         boolean mIncludeHint = (aHintText.length() > 0);


         // The following sets up the header panel based on the parameter settings
         headerPanel = new IBF_QuestionText(aHeaderText, BorderFactory.createEtchedBorder(), false, false, mIncludeHint);
         if (mIncludeHint) {
            headerPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
            headerPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
            headerPanel.setHintText(aHintText);
         }


         // The following sets up the button based on the parameter settings
         button = new IBF_Button(aButtonAction);
         button.setText(aButtonText);
         IBF_UtilGUI.setComponentWidth(button, aButtonWidth);
         IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
         IBF_Panel mPanelButton = new IBF_Panel(1, mGUIProperties.getColor("general_background_light"), mGUIProperties.getColor("general_background_dark"));
         CompoundBorder mBorderButton = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), IBF_UtilGUI.IBF_MarginBorder(mGUIProperties.getInsets("control_small")));
         mPanelButton.setBorder(mBorderButton);
         mPanelButton.setLayout(new BorderLayout());
         mPanelButton.add(button, BorderLayout.NORTH);


         // The following lays out the button panel per the specifications
         setLayout(new GridBagLayout());
         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx = GridBagConstraints.RELATIVE;
         mConstraints.gridy = 0;
         mConstraints.gridwidth = 1;
         mConstraints.gridheight = 1;
         mConstraints.anchor = GridBagConstraints.NORTHWEST;
         mConstraints.fill = GridBagConstraints.BOTH;
         mConstraints.weightx = 1;
         mConstraints.weighty = 1;
         mConstraints.insets = new Insets(0, 0, 0, 0);
         add(headerPanel, mConstraints);

         // The button column does not grow horizontally, so the header text takes the extra width
         // and the button keeps its set width.
         mConstraints.fill = GridBagConstraints.VERTICAL;
         mConstraints.weightx = 0;
         mConstraints.insets = new Insets(0, -2, 0, 0);
         add(mPanelButton, mConstraints);
      }


      public void setHeaderText(String aText) {
         headerPanel.setQuestionText(aText);
      }


      public void setButtonEnabled(boolean aStatus) {
         button.setEnabled(aStatus);
      }

   }


   /**
    * This inner class handles the activation of the clear filter button in the manner
    * designed by the overall dialog.
    */
   private class ClearFilterButtonAction extends AbstractAction {

      /**
       * Clears both filters, then reruns the query. Which mode is active is left unchanged, so the
       * same mode remains selected with empty criteria and an empty list.
       */
      public void actionPerformed(ActionEvent event) {

         stepFilterPanel.clear();
         quickFilterPanel.clear();
         runQuery();
      }
   }


   /**
    * This inner class handles the selection by the user of one of the two filter options. Its purpose it to
    * enable/disable the correct panels, and record the current group selection and process the query based on
    * the change in value.
    */
   private class SelectFilterOptionListener implements ItemListener {

      private int optionType;

      public SelectFilterOptionListener(int aOptionType) {
         optionType = aOptionType;
      }


      /**
       * A ButtonGroup switch fires this for the button being deselected as well as the one being
       * selected, so it runs twice. The state is not checked, and the final call comes from
       * whichever event is last.
       */
      public void itemStateChanged(ItemEvent aEvent) {

         // The following actions a click on the radio button, enabling the panels that are relevant and
         // disabling the other(s); the run query also takes care of removing the current search results
         // prior to moving onto the other radio button options
         currentOptionType = optionType;

         stepFilterPanel.setEnableStatus((currentOptionType == OPTION_FILTER_STEP));
         // Step mode disabling clears the regulation filter in setEnableStatus, so that is done
         // before runQuery.
         quickFilterPanel.setEnableStatus((currentOptionType != OPTION_FILTER_STEP));

         runQuery();
      }
   }


   /**
    * This inner class handles the change in the panel selection choice.
    */
   private class SelectPanelActionListener implements ActionListener {

      public void actionPerformed(ActionEvent aEvent) {

         // The following enables the panel button only when a valid panel has been selected,
         // and removes the previous selection from the regulation field
         deviceRegPanel.setButtonEnabled((panelCombo.getCode().length() > 0));
         fieldlRegulationText.setText("");
         filterRegCode = "";

         runQuery();
      }
   }


   /**
    * This inner class handles the activation of the selection of the device regulation
    * button in the manner designed by the overall dialog.
    */
   private class SelectRegulationAction extends AbstractAction {

      public void actionPerformed(ActionEvent event) {

         selectRegulation();
      }
   }


   /**
    * This inner class handles the recognition of key entry/deletion within the filter
    * fields in the manner designed by the overall dialog.
    */
   private class FilterFieldTextListener implements DocumentListener {

      /**
       * Each document change reruns the Lucene search on the event thread, so long names cost one
       * search per keystroke.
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


   /**
    * This inner class handles the activation of the add item button in the manner
    * designed by the overall dialog.
    */
   private class ProductCodeFilterListAddAction extends AbstractAction {

      public void actionPerformed(ActionEvent event) {

         addItem();
      }
   }


   /**
    * This inner class handles the capturing of mouse clicks on the product code table panel and if a right
    * mouse click, displaying the pop-up menu.
    */
   private class ProductCodeFilterListMouseListener extends MouseAdapter {

      /**
       * The popup trigger is checked on release, which is where it comes on some platforms. A
       * right-click on an unselected row first selects that row, so the menu acts on the row
       * clicked.
       */
      public void mouseReleased(MouseEvent aEvent) {

         // Gets the location of the point clicked and if it is within a valid row and
         // column, checks if a right mouse button was clicked and if so proceeds to
         // select the current cell and display the pop-up menu
         Point mPoint = aEvent.getPoint();
         int mRowIndex = tableProductCodeFilterList.rowAtPoint(mPoint);
         int mColumnIndex = tableProductCodeFilterList.columnAtPoint(mPoint);

         if (mRowIndex >= 0) {
            if (aEvent.isPopupTrigger()) {
               if (!tableProductCodeFilterList.isRowSelected(mRowIndex)) {
                  tableProductCodeFilterList.changeSelection(mRowIndex, mColumnIndex, false, false);
               }
               tableProductCodeFilterPopupMenu.show(tableProductCodeFilterList, mPoint.x, mPoint.y);
            }
         }
      }


      /**
       * This method handles the mouse click event in the manner designed by the overall dialog.
       */
      public void mouseClicked(MouseEvent aEvent) {

         Point mPoint = aEvent.getPoint();
         int mRowIndex = tableProductCodeFilterList.rowAtPoint(mPoint);

         // A double-click on a row adds the highlighted row; the first click has already selected
         // it.
         if (mRowIndex >= 0 && aEvent.getClickCount() == 2) {
            addItem();
         }
      }
   }


   /**
    * This inner class handles the processing of the keys and key combinations associated with
    * the table panel.
    */
   private class ProductCodeFilterListKeyListener extends KeyAdapter {

      public void keyPressed(KeyEvent aEvent) {

         int mKeyCode = aEvent.getKeyCode();
         int mKeyModifier = aEvent.getModifiers();

         // Escape goes through the same close path as Cancel, so the searcher is closed here too.
         if (mKeyCode == KeyEvent.VK_ESCAPE) {
            processAppDialogAction("ActionCancel", null);

         } else if (mKeyCode == KeyEvent.VK_P && ((mKeyModifier & ActionEvent.CTRL_MASK) != 0)) {
            openFilterListProductCodeLink();

         } else if (mKeyCode == KeyEvent.VK_R && ((mKeyModifier & ActionEvent.CTRL_MASK) != 0)) {
            openFilterListRegulationLink();

         } else if (mKeyCode == KeyEvent.VK_ENTER) {
            addItem();
         }
      }
   }


   /**
    * This inner class handles the opening the product code filter list associated menu item in
    * the manner designed by the overall dialog.
    */
   private class ProductCodeFilterListOpenProductCodeAction extends AbstractAction {

      public void actionPerformed(ActionEvent event) {

         openFilterListProductCodeLink();
      }
   }


   /**
    * This inner class handles the opening the regulation filter list associated menu item in
    * the manner designed by the overall dialog.
    */
   private class ProductCodeFilterListOpenRegulationAction extends AbstractAction {

      public void actionPerformed(ActionEvent event) {

         openFilterListRegulationLink();
      }
   }


   /**
    * This inner class handles the activation of the remove item button in the manner
    * designed by the overall dialog.
    */
   private class ProductCodeSelectListRemoveAction extends AbstractAction {

      public void actionPerformed(ActionEvent event) {

         removeItem();
      }
   }


   /**
    * This inner class handles the capturing of mouse clicks on the selected product code table panel and if a right
    * mouse click, displaying the pop-up menu.
    */
   private class ProductCodeSelectListMouseListener extends MouseAdapter {

      public void mouseReleased(MouseEvent aEvent) {

         // Gets the location of the point clicked and if it is within a valid row and
         // column, checks if a right mouse button was clicked and if so proceeds to
         // select the current cell and display the pop-up menu
         Point mPoint = aEvent.getPoint();
         int mRowIndex = tableProductCodeSelectList.rowAtPoint(mPoint);
         int mColumnIndex = tableProductCodeSelectList.columnAtPoint(mPoint);

         if (mRowIndex >= 0) {
            if (aEvent.isPopupTrigger()) {
               if (!tableProductCodeSelectList.isRowSelected(mRowIndex)) {
                  tableProductCodeSelectList.changeSelection(mRowIndex, mColumnIndex, false, false);
               }
               tableProductCodeSelectPopupMenu.show(tableProductCodeSelectList, mPoint.x, mPoint.y);
            }
         }
      }


      /**
       * This method handles the mouse click event in the manner designed by the overall dialog.
       */
      public void mouseClicked(MouseEvent aEvent) {

         Point mPoint = aEvent.getPoint();
         int mRowIndex = tableProductCodeSelectList.rowAtPoint(mPoint);

         if (mRowIndex >= 0 && aEvent.getClickCount() == 2) {
            removeItem();
         }
      }
   }


   /**
    * This inner class handles the processing of the keys and key combinations associated with
    * the table panel.
    */
   private class ProductCodeSelectListKeyListener extends KeyAdapter {

      public void keyPressed(KeyEvent aEvent) {

         int mKeyCode = aEvent.getKeyCode();
         int mKeyModifier = aEvent.getModifiers();

         if (mKeyCode == KeyEvent.VK_ESCAPE) {
            processAppDialogAction("ActionCancel", null);

         } else if (mKeyCode == KeyEvent.VK_P && ((mKeyModifier & ActionEvent.CTRL_MASK) != 0)) {
            openSelectListProductCodeLink();

         } else if (mKeyCode == KeyEvent.VK_R && ((mKeyModifier & ActionEvent.CTRL_MASK) != 0)) {
            openSelectListRegulationLink();

         } else if (mKeyCode == KeyEvent.VK_ENTER) {
            // Enter removes the selected row. An empty list leaves the table disabled, so it
            // receives no keys.
            removeItem();
         }
      }
   }


   /**
    * This inner class handles the opening the product code list associated menu item in
    * the manner designed by the overall dialog.
    */
   private class ProductCodeSelectListOpenProductCodeAction extends AbstractAction {

      public void actionPerformed(ActionEvent event) {

         openSelectListProductCodeLink();
      }
   }


   /**
    * This inner class handles the opening the regulation list associated menu item in
    * the manner designed by the overall dialog.
    */
   private class ProductCodeSelectListOpenRegulationAction extends AbstractAction {

      public void actionPerformed(ActionEvent event) {

         openSelectListRegulationLink();
      }
   }


   /**
    * This inner class handles resize and show events of the dialog, properly sizing the table panel
    * columns and updating the status of the table panels.
    */
   private class DialogListener extends ComponentAdapter {

      public void componentResized(ComponentEvent aEvent) {

         // Both tables are resized together because the last column takes up whatever width the
         // scroll area has left; see sizeColumns.
         tableModelProductCodeFilterList.sizeColumns(tableProductCodeFilterList);
         tableModelProductCodeSelectList.sizeColumns(tableProductCodeSelectList);
      }


      public void componentShown(ComponentEvent aEvent) {

         // The following ensures the status of related components and informational items are updated
         tableFilterListPanel.setStatusOfRelatedComponents();
         tableSelectListPanel.updateStatus();
         tableSelectListPanel.setStatusOfRelatedComponents();
         tableSelectListPanel.updateStatus();


         // The following ensures the current row selection is displayed within the table
         if (productCodeList.size() > 0) {
            tableProductCodeSelectList.setRowSelectionInterval(0, 0);
            Rectangle rect = tableProductCodeSelectList.getCellRect(0, 0, true);
            tableProductCodeSelectList.scrollRectToVisible(rect);
         }
      }
   }

}
