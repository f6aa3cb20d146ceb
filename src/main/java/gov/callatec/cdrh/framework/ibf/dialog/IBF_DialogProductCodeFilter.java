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
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionListItem;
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

import javax.swing.AbstractAction;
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
import org.apache.lucene.index.Term;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.WildcardQuery;

//*****************************************************
// Class IBF_DialogProductCodeFilter
//*****************************************************

public class IBF_DialogProductCodeFilter extends IBF_Dialog {

  // Private instance data
  private IBF_QuestionTextField productNameField;
  /**
   * These fields are assigned inside FilterPanel's constructor, so they are null until
   * showAppDialog builds the panel.
   */
  private IBF_QuestionComboBox classCombo;
  private IBF_QuestionComboBox panelCombo;
  private IBF_QuestionListItem cfrListItem;

  private IBF_ScrollPane tableProductCodeScrollArea;
  private ProductCodeTableModel tableModelProductCode;
  private IBF_Table tableProductCodeList;

  private IBF_Label statusLabel;
  private IBF_Button viewButton;

  private Searcher searcher;
  private Analyzer analyzer;
  /**
   * A null value means no active filter, and the model then reports zero rows.
   */
  private Hits searchResults = null;
  private Document currentRow = null;
  private String filterText;
  

/**
 * Creates the product code filter dialog and opens the product code search index.
 */
  public IBF_DialogProductCodeFilter(IBF_Main aAppFrame) {
  /* Call into the super class to present the IBF_Dialog object */
  
    super(aAppFrame, "Product Code Filter Dialog");

    // If the index cannot be opened, the exception is discarded, and searcher and analyzer stay
    // null.
    IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
    
    try {
      searcher = new IndexSearcher(mAppProperties.getFileLocation("productcode"));
      analyzer = new IBF_AnalyzerProductCode();
  
    }
    catch (Exception e) {
    }
    
    
  } /* end of constructor for IBF_DialogProductCodeFilter */


//*****************************************************
// Implementation of abstract and override methods
//*****************************************************

@Override
public void showAppDialog() {
/* Populate the dialog content areas, size and display the dialog window */

Container mContentPane;

GridBagLayout mLayout;
GridBagConstraints mConstraints;

FilterPanel mFilterPanel;
ProductCodeTablePanel mTablePanel;


//******************
// Define the top level content pane
//******************
    
  mContentPane = getContentPane();
  mLayout = new GridBagLayout();
  mContentPane.setLayout(mLayout);

  mConstraints = new GridBagConstraints();
  mFilterPanel = new FilterPanel();
  // The table panel creates the table model, status label and view button. Everything that calls
  // runQuery or updateStatus depends on them.
  mTablePanel = new ProductCodeTablePanel();

//******************
// Add the main components to the layout and display
//******************

  /* Add the panel in row 0 */
  
  mConstraints.gridx = 0;
  mConstraints.gridy = GridBagConstraints.RELATIVE;
  mConstraints.gridwidth = 1;
  mConstraints.gridheight = 1;
  mConstraints.anchor = GridBagConstraints.NORTHWEST;
  mConstraints.fill = GridBagConstraints.HORIZONTAL;
  mConstraints.weightx = 1.0;
  mConstraints.insets = new Insets(10, 10, 0, 10);
  mContentPane.add(mFilterPanel, mConstraints);
  
  /* Add the divider in the second row */
  
      mConstraints.insets = new Insets(0, 10, 0, 10);
      mContentPane.add(new IBF_QuestionDivider(), mConstraints);
  
 
  /* Add the table panel in the third row */
  
  mConstraints.fill = GridBagConstraints.BOTH;
  // Only the table row takes extra vertical space when the dialog grows.
  mConstraints.weighty = 1.0;
  mContentPane.add(mTablePanel, mConstraints);

  
  /* Add the button panel in the next row */

  mConstraints.fill = GridBagConstraints.HORIZONTAL;
  // The button panel added below keeps its packed height.
  mConstraints.weighty = 0.0;
  
  
  // Set the status 
  updateStatus();
  
  
      
      /* Create the button panel */
      buildButtonPanel(3088);
      getClearButton().setText("Clear Filter");
      IBF_UtilGUI.setComponentWidth(getClearButton(), 100);
      

      mContentPane.add(this.getButtonPanel(), mConstraints);


/* Pack, size, and display the dialog window */
  
    /* Add a ComponentListener to the Dialog to resize the table columns */
    addComponentListener(new DialogListener());

    /* Pack the content */
    pack();

    /* Resize to the minimum value */
    setMinimumDialogSize(this.getSize());

    /* Make the dialog resizable */
    setResizable(true);

    /* Center the dialog box within the current screen */
    IBF_UtilGUI.centerContainerToScreen(this);

    /* Display the window */
    setVisible(true);


}  /* end of showAppDialog method */

/**
 * This returns the product code of the selected row, or "" when nothing is selected or there are
 * no results.
 */
public String getProductCode() {
  
  String mResult = "";
  
  // Row indexes map directly onto hit positions because the model reads searchResults.doc(row).
  // With no selection, getSelectedRow returns -1, the lookup throws, and the empty string is
  // returned.
  if ((searchResults!= null) && (tableModelProductCode.getRowCount() > 0) ) {
    try {
      currentRow = searchResults.doc(tableProductCodeList.getSelectedRow());
      mResult = currentRow.get("PRODUCT_CODE");
    }
    catch (Exception e) {
    }
  }
  
  return mResult;
  
}

/**
 * This rebuilds the query from all four criteria and refreshes the table, the selection and the
 * status line.
 */
public void runQuery() {


  
  String mFilterText = "";

  if (productNameField.getText().trim().length() > 0) {
    // Each criterion is appended as a required, quoted field clause with a trailing space, so
    // clauses stay separated in any combination.
    mFilterText = mFilterText + "+" + "PRODUCT_NAME" + ":\"" + productNameField.getText().trim() + "\" ";
  }

  if (classCombo.getCode().length() > 0) {
    mFilterText = mFilterText + "+" + "CLASS_CODE" + ":\"" + classCombo.getCode() + "\" ";
  }

  if (panelCombo.getCode().length() > 0) {
    mFilterText = mFilterText + "+" + "PANEL_CODE" + ":\"" + panelCombo.getCode() + "\" ";
  }

  if (cfrListItem.getItemID().length() > 0) {
    mFilterText = mFilterText + "+" + "CFR_CODE" + ":\"" + cfrListItem.getItemID() + "\" ";
  }


  
  // Trimming removes the trailing space left by the last clause. An all-empty filter therefore has
  // length 0.
  mFilterText = mFilterText.trim();
  filterText = mFilterText;

  if (mFilterText.length() > 0) {

      try {
        
        /* A product name alone is searched as a keyword anywhere in the name */
        if ((productNameField.getText().trim().length() > 0) && (classCombo.getCode().length() <= 0) && (panelCombo.getCode().length() <= 0) && (cfrListItem.getItemID().length() <= 0)) {
          
          
          // For input "PUMP" the term is "*PUMP*". The leading wildcard means every term in the
          // field is scanned.
          WildcardQuery mQuery = new WildcardQuery(new Term("PRODUCT_NAME", "*" + productNameField.getText().trim() + "*"));
          searchResults = searcher.search(mQuery);
          
        }
        else {
          
  
          
          // The default field is empty because every clause built above names its own field. The
          // "+" prefix makes each clause required. For example, a name "PUMP" and class code "2"
          // give +PRODUCT_NAME:"PUMP" +CLASS_CODE:"2".
          Query mQuery = QueryParser.parse(mFilterText,"",analyzer);
            
          searchResults = searcher.search(mQuery);
          
          
        }
      }
      catch (Exception e) {
         System.out.println(e.getMessage());
      }
    
    
  }
  else {
    
    // No criteria means no results, so the table shows zero rows rather than the whole index.
    searchResults = null;
  }
  

  // The table must learn of the new result set before a row is selected. Otherwise row 0 may not
  // exist yet.
  tableModelProductCode.fireTableDataChanged();
  // The first match is selected and scrolled into view, so Enter, double click and View act on it
  // without an extra click.
  if (tableModelProductCode.getRowCount() > 0) {
    tableProductCodeList.setRowSelectionInterval(0, 0);
    Rectangle rect = tableProductCodeList.getCellRect(0, 0, true);
    tableProductCodeList.scrollRectToVisible(rect);
    
  }

  updateStatus();

}  
  
public void updateStatus() {

/* Update the status for the current component */

int mItemCount;
String mItemText;

  mItemCount = tableModelProductCode.getRowCount();
  
  mItemText = " Product Code";
  // Only a count of exactly 1 stays singular. 0 gives "0 Product Codes".
  if (mItemCount != 1) {
      mItemText = mItemText + "s";
  }
  
  statusLabel.setText(mItemCount + mItemText + " in the list.");
  
  // View needs a selected hit, so it is disabled while the list is empty.
  viewButton.setEnabled(mItemCount > 0);

} /* end of updateStatus method */


@Override
public boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {

    // The superclass handles its own actions first. Only IDs it leaves unhandled are processed
    // here.
    boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

    /* Check for button panel action */
    if (!mActionFound) {
        // Close, select and cancel all just hide the dialog. The caller then reads getProductCode,
        // which still works from the held results.
        if (aActionID.equalsIgnoreCase("ActionClose") || aActionID.equalsIgnoreCase("ActionSelect") || aActionID.equalsIgnoreCase("ActionCancel")) {
            /* Handle the close action */
            setVisible(false);

            /* Note: continue direct processing of the current action */
            mActionFound = true;
            
          /* cleanup after the dialog */
          try {
            // The index is released once the dialog is dismissed, so no further queries are
            // expected after this.
            searcher.close();
          }
          catch (Exception e) {
          }
          
        } 
        else if (aActionID.equalsIgnoreCase("ActionClear")) {
      
          productNameField.clear();
          classCombo.clear();
          panelCombo.clear();
          cfrListItem.clear();

          // The query is re-run once all four fields are empty, which leaves the result set null
          // and the list empty.
          runQuery();
        
        }
        
        
    }

    return mActionFound;

}  /* end of processAppDialogAction method */


//*****************************************************
// Implementation of private classes methods
//*****************************************************

private class FilterPanel extends IBF_Panel {
	
public static final int QUESTION_WIDTH = 60;

public static final String HEADER_TEXT = "Provide Product Code filter criteria";

public static final String PRODUCT_TEXT = "Product Code Name (keyword search)";
public static final String CLASS_TEXT = "Device Class";
public static final String PANEL_TEXT = "Classification Panel";
public static final String CFR_TEXT = "C.F.R. Section";

public FilterPanel() {

/* Create and format the components and populate the component panel */

//******************
// Local variable declarations 
//******************

// Variables and components used by the method
  
GridBagLayout mLayout;
GridBagConstraints mConstraints;

IBF_UtilProperties mAppProperties;

IBF_QuestionHeader mHeader;
IBF_QuestionIndent mIndentPanel;

IBF_TextFieldBasic mTextField;

//******************
// Preload the application properties 
//*******************
  
  mAppProperties = IBF_Util.getAppProperties();



//******************
// Define the main panel layout and constraints 
//******************
  
  mLayout = new GridBagLayout();
  setLayout(mLayout);
  
  mConstraints = new GridBagConstraints();
  

//******************
// Define and add the components in the panel
//******************

/* Create the header for row 0 */

  mHeader = new IBF_QuestionHeader(FilterPanel.HEADER_TEXT, BorderFactory.createEtchedBorder());
  IBF_UtilGUI.setComponentTextWidth(mHeader, QUESTION_WIDTH);
  
  /* Create the filter question components */
  
  productNameField = new IBF_QuestionTextField(IBF_DialogProductCodeFilter.FilterPanel.PRODUCT_TEXT, BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, QUESTION_WIDTH - 25, true);
  
  
  mIndentPanel = productNameField.getQuestionIndentPanel();
  mIndentPanel.setIndentTypeImage(0, 1);
    
  mTextField = productNameField.getFieldText();
  mTextField.setCaseConversion(1);
  mTextField.setMaxLength(200);
  // A length of 200 bounds the text that goes into the wildcard or phrase query.
  mTextField.getDocument().addDocumentListener(new ProductNameListener()); 
  
  classCombo =  new IBF_QuestionComboBox(IBF_DialogProductCodeFilter.FilterPanel.CLASS_TEXT, BorderFactory.createEtchedBorder(), 4, "5", IBF_QuestionComboBox.ALIGN_SIDE, QUESTION_WIDTH - 25, true);
  // Picking a class, panel or CFR value re-runs the search at once.
  classCombo.getComboText().addActionListener(new FilterActionListener());
  
  mIndentPanel = classCombo.getQuestionIndentPanel();
  mIndentPanel.setIndentTypeImage(0, 1);

  
  panelCombo =  new IBF_QuestionComboBox(IBF_DialogProductCodeFilter.FilterPanel.PANEL_TEXT, BorderFactory.createEtchedBorder(), 4, "6", IBF_QuestionComboBox.ALIGN_SIDE, QUESTION_WIDTH - 25, true);
  panelCombo.getComboText().addActionListener(new FilterActionListener());
  
  mIndentPanel = panelCombo.getQuestionIndentPanel();
  mIndentPanel.setIndentTypeImage(0, 1);
  
  
  cfrListItem = new IBF_QuestionListItem(IBF_DialogProductCodeFilter.FilterPanel.CFR_TEXT, BorderFactory.createEtchedBorder(), true);
  cfrListItem.setOptionGroupKey(4);
  cfrListItem.setOptionSetCode("7");
  cfrListItem.addActionListener(new FilterActionListener());
  
  mIndentPanel = cfrListItem.getQuestionIndentPanel();
  mIndentPanel.setIndentTypeImage(0, 1);
  

  /* Add the question panels to the main layout */
  
      /* Add the question header as the first row */
      
          mConstraints.gridx = 0;
          mConstraints.gridy = GridBagConstraints.RELATIVE;
          mConstraints.gridwidth = 1;
          mConstraints.gridheight = 1;
          mConstraints.fill = GridBagConstraints.HORIZONTAL;
          mConstraints.weightx = 1.0;  

          mConstraints.insets = new Insets(0, 0, 0, 0);
          add(mHeader, mConstraints);
          
      /* Add the questions panels */
          
          mConstraints.insets = new Insets(-2, 0, 0, 0);
          add(productNameField, mConstraints);
          add(classCombo, mConstraints);
          add(panelCombo, mConstraints);
          add(cfrListItem, mConstraints);
          
 
}  /* end of FilterPanel constructor method */

}  /* end of private FilterPanel class */

public class ProductNameListener implements DocumentListener {
  @Override
  public void insertUpdate(DocumentEvent event) {
    // Every edit of the name re-runs the search, so the list tracks the text as it is typed.
    runQuery();
  }


  @Override
  public void removeUpdate(DocumentEvent event) {
    runQuery();
  }


  @Override
  public void changedUpdate(DocumentEvent event) {
    runQuery();
  }
 
}

private class FilterActionListener implements ActionListener {


  @Override
  public void actionPerformed(ActionEvent aEvent) {
      
        runQuery();
   
  }

}

private class ProductCodeTablePanel extends IBF_Panel {
/* Window panel to display the table of matching product codes and the list status */
    
public static final String PANEL_TEXT = "Matching Product Codes";

public static final int ROW_COUNT = 5;

public ProductCodeTablePanel() {
/* Create and format the components and populate the component panel */

    //******************
    // Local variable declarations 
    //******************

    // Variables and components used by the method
    IBF_UtilProperties mGUIProperties;
    
    HeaderButtonPanel mHeaderTextPanel;
    IBF_Panel mStatusPanel;
    GridBagLayout mLayout;
    GridBagConstraints mConstraints;   


    //******************
    // Load the GUI properties used for the table striping 
    //*******************
  
        mGUIProperties = IBF_Util.getGUIProperties();

    //******************
    // Create the header, table and status components of the panel 
    //******************
  
      mHeaderTextPanel = new HeaderButtonPanel(ProductCodeTablePanel.PANEL_TEXT, new ViewButtonAction());
      
     
      
      tableProductCodeScrollArea = new IBF_ScrollPane();
      tableProductCodeScrollArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      tableProductCodeScrollArea.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);  
  
         /* Create the table model and the table list box */
        tableModelProductCode = new ProductCodeTableModel();
        tableProductCodeList = new IBF_Table(); 
        tableProductCodeList.setModel(tableModelProductCode);
        tableModelProductCode.sizeColumns(tableProductCodeList);
        tableProductCodeList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));
        
        
     
        
        // Text-area renderers allow the two-line wrapping in each of the five columns.
        tableProductCodeList.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());
        tableProductCodeList.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());
        tableProductCodeList.getColumnModel().getColumn(2).setCellRenderer(new IBF_TableRendererTextArea());
        tableProductCodeList.getColumnModel().getColumn(3).setCellRenderer(new IBF_TableRendererTextArea());
        tableProductCodeList.getColumnModel().getColumn(4).setCellRenderer(new IBF_TableRendererTextArea());
        // Rows are two text lines high, so long names and CFR titles can wrap.
        tableProductCodeList.setRowHeightInRows(2);

        
        
        
        
        tableProductCodeScrollArea.setViewportView(tableProductCodeList); 
        tableProductCodeList.addMouseListener(new ProductCodeMouseListener());
        tableProductCodeList.addKeyListener(new ProductCodeKeyListener());
        
      // The scroll area is sized to show exactly ROW_COUNT rows before scrolling.
      IBF_UtilGUI.setComponentHeight(tableProductCodeScrollArea, tableProductCodeList.getHeightForRows(true, ROW_COUNT, true));

      
      mStatusPanel = new IBF_Panel();
      mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
      
       statusLabel = new IBF_Label(" ");
      mStatusPanel.add(statusLabel);


    //******************
    // Define the main panel layout and constraints 
    //******************
  
      mLayout = new GridBagLayout();
      setLayout(mLayout);
  
      mConstraints = new GridBagConstraints();
  

    /* Add the header, the table and the status panel */
      
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;
      add(mHeaderTextPanel, mConstraints);
         
      
    
      mConstraints.weighty = 1.0;
      mConstraints.fill = GridBagConstraints.BOTH;
      // The -2 inset joins the table border to the header above it.
      mConstraints.insets = new Insets(-2, 0, 0, 0);
      add(tableProductCodeScrollArea, mConstraints);            
      
      mConstraints.weighty = 0.0;      
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      add(mStatusPanel, mConstraints);

}  /* end of ProductCodeTablePanel constructor method */

}  /* end of private ProductCodeTablePanel class */


private class HeaderButtonPanel extends IBF_Panel {
/* Header panel with the view regulation button */

public HeaderButtonPanel(String aHeaderText, AbstractAction aButtonAction) {
/* Create and format the components and populate the panel */

/* Variables and components used locally */
IBF_QuestionHeader mHeaderTextPanel;
GridBagLayout mLayout;
GridBagConstraints mConstraints;  

//******************
// Create and set the button panel settings 
//******************
    
    /* Create the header for the first column */  
    mHeaderTextPanel = new IBF_QuestionHeader(aHeaderText, BorderFactory.createEtchedBorder());
  
    /* Create the view regulation button */
    viewButton = new IBF_Button(aButtonAction);
    viewButton.setText("View Regulation...");
    IBF_UtilGUI.setComponentWidth(viewButton, 135);
 
    
//******************
// Set the initial layout to use for this panel 
//******************
    
    mLayout = new GridBagLayout();
    setLayout(mLayout);

/* Set default inherited, relative position GridBagConstraints settings */

    mConstraints = new GridBagConstraints();

    mConstraints.gridx = GridBagConstraints.RELATIVE;
    mConstraints.gridy = 0;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weightx = 1.0;
    mConstraints.weighty = 1.0;

 
    
//******************
// Add the components to the layout 
//******************

    /* Display the heading text */
    mConstraints.insets = new Insets(0, 0, 0, 0);
    add(mHeaderTextPanel, mConstraints);


    /* Display the view regulation button */
    mConstraints.insets = new Insets(0, -2, 1, -1);
    // Negative side insets overlap the button with the header border.
    add(viewButton, mConstraints);

}  /* end of HeaderButtonPanel constructor method */


} /* end of private class HeaderButtonPanel */

private class ProductCodeTableModel extends AbstractTableModel {
/* Table model used by the table list box in the panel */

/* Local variables used by the table */
private String [] columnNames = {"Product Code", "Product Code Name", "Device Class", "Classification Panel", "C.F.R. Section"};
/**
 * Widths are in characters and are multiplied by the table's character width. With a 7-pixel
 * character, 35 gives a 245-pixel column.
 */
private int [] columnTextWidths = {10, 35, 10, 14, 35};

  @Override
  public int getRowCount() {
    
    int mResult = 0;
    
    if (searchResults != null) {
      mResult = searchResults.length();
    }

      
    return mResult;
  }     

  @Override
  public int getColumnCount() {
      return columnNames.length;
  }

  @Override
  public String getColumnName(int aColumnIndex) {
      return columnNames[aColumnIndex];
  }

  public void sizeColumns(JTable aTable) {
      /* Note: column widths are calculated from text widths of fixed length strings */

      int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);

      TableColumnModel mTableColumnModel = aTable.getColumnModel();
      for (int i = 0; i < getColumnCount(); i++) {
          TableColumn mColumn = mTableColumnModel.getColumn(i);
          // This index must stay in step with columnNames. Both arrays hold five entries.
          mColumn.setPreferredWidth(columnTextWidths[i]
                  * mStdCharWidth);
      }
  }    

  @Override
  public Object getValueAt(int aRowIndex, int aColumnIndex) {

    String mResult = "";
    
    if (searchResults != null) {
      try {
        
         // currentRow is shared with getProductCode and is overwritten by every cell the table
         // renders.
         currentRow = searchResults.doc(aRowIndex);
        
        if (aColumnIndex == 0) {
          mResult = currentRow.get("PRODUCT_CODE");
        }
        else if (aColumnIndex == 1) {
          mResult = currentRow.get("PRODUCT_NAME");
        }
        else if (aColumnIndex == 2) {
          mResult = currentRow.get("CLASS_NAME");
        }
        else if (aColumnIndex == 3) {
          mResult = currentRow.get("PANEL_NAME");
        }
        else if (aColumnIndex == 4) {
          // The CFR column joins the code and its name, for example "code - name".
          mResult = currentRow.get("CFR_CODE") + " - " + currentRow.get("CFR_NAME");
        }
      }
      catch (Exception e) {
      }
    
    }
   
    
    return mResult;
  }

} /* end of private class ProductCodeTableModel */

private class ProductCodeMouseListener extends MouseAdapter {
//--- Mouse Listener inner class for product code table----

  @Override
  public void mouseClicked(MouseEvent evt) {
  //-------------------------------------------------------------
  // Listener for mouse clicks
  //-------------------------------------------------------------

      if (evt.getClickCount() == 2) {
          
          Point mPoint = evt.getPoint();
          // rowAtPoint returns -1 below the last row, so only a double click on a real row
          // selects.
          int mRowIndex = tableProductCodeList.rowAtPoint(mPoint);
          int mColIndex = tableProductCodeList.columnAtPoint(mPoint);
          
          if (mRowIndex >= 0) {
            processAppDialogAction("ActionSelect", null);
          }
      }

  } /* end of mouseClicked method */


}  /* End of private class ProductCodeMouseListener */

private class ProductCodeKeyListener implements KeyListener {
  
//---- Table Key Listener inner class ----

  @Override
  public void keyPressed(KeyEvent event) {
  //--------------------------------------------------------------------
  // Handle Enter and Escape key codes
  //--------------------------------------------------------------------

      int keyCode = event.getKeyCode();

      // Escape key cancels, Enter key selects
      if (keyCode == KeyEvent.VK_ESCAPE) {
          processAppDialogAction("ActionCancel", null);
      }
      else if (keyCode == KeyEvent.VK_ENTER) {
          processAppDialogAction("ActionSelect", null);
      }

  }  // end of keyPressed method


  @Override
  public void keyReleased(KeyEvent keyEvent) {
  }


  @Override
  public void keyTyped(KeyEvent keyEvent) {
  }
//-----------------------------------------------------------------------

}  /* end of private class ProductCodeKeyListener */

private class ViewButtonAction extends AbstractAction {

  /**
   * actionPerformed method
   * @param event
   */
  @Override
  public void actionPerformed(ActionEvent event) {
      /* Display a browser representation of the regulation of the selected product code, if available */
    
      String mCFRCode = null;
      try {
        // With no selection or no results, the lookup throws, mCFRCode stays null, and the
        // information message is shown.
        mCFRCode = searchResults.doc(tableProductCodeList.getSelectedRow()).get("CFR_CODE");
      }
      catch (Exception e) {
      }
      
      // The browser is opened only for a non-empty CFR code. Any failure to launch it is reported
      // to the user with the exception message.
      if (mCFRCode != null && mCFRCode.length() > 0) {
        
      String mURL = "http://www.accessdata.callatec.gov/scripts/cdrh/cfdocs/cfCFR/CFRSearch.cfm?fr=" + mCFRCode;  

        try {
          IBF_BrowserControl mControl = new IBF_BrowserControl();
          mControl.displayURL(mURL);
        } catch(Exception ex) { 
            IBF_UtilGUI.displayWarningMessage("Unable to display the web page: " + mURL + " in the native browser of this workstation", ex.getMessage());
        }
      
  }
      else {
        IBF_UtilGUI.displayInformationMessage("No regulation information current available for the selected product code", "");
      }
  }

} /* end of class ViewButtonAction */

private class DialogListener extends ComponentAdapter {
/* Component listener to handle size methods for the dialog */


  @Override
  public void componentShown(ComponentEvent evt) {
  }


  @Override
  public void componentResized(ComponentEvent evt) {
  /* Resize the table columns when the dialog is resized */

      tableModelProductCode.sizeColumns(tableProductCodeList);
  }

}  /* end of private class DialogListener */


}  /* end of class IBF_DialogProductCodeFilter */
