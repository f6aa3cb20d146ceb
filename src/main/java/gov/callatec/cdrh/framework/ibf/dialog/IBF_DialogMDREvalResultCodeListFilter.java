package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JSplitPane;
import javax.swing.table.AbstractTableModel;

import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Query;

/** This class provides the user interface the allows the user to search
  * the Lucene index for FDA/CDRH MDR Evaluation Result Code entries.
  * @see <BR>    IBF_DialogMDRCodeList
  * @see <BR>    IBF_DialogMDRCodeListFilter
  */

public class IBF_DialogMDREvalResultCodeListFilter extends IBF_DialogMDRCodeListFilter
{

  // CONSTANTS
  public static final int  FILTER_WIDTH = 67 ;


  /**
   * This panel is created inside the FilterCriteriaPanel constructor, so it stays null until
   * showAppDialog builds the criteria panel; runQuery and clearFilter rely on that having
   * happened.
   */
  private FilterCategoryPanel      filterCategoryPanel;
  private FilterCriteriaPanel      filterCriteriaPanel ;
  private FilterListTablePanel	   filterListTablePanel ;
  private SelectListTablePanel	   selectListTablePanel ;

	
	
	  /**
	   *  Class to contain the filter criteria and compilation search results
	   *  @param aAppFrame - The parent application frame
	   *  @param aDialogTitle - The title to display for the dialog
	   *  @param aSelectList - The current selection list.
	   *  @param aCodeType - The code type for list filtering
	   */
	  public IBF_DialogMDREvalResultCodeListFilter( IBF_Main aAppFrame,
	                                          String aDialogTitle,
	                                          ArrayList aSelectList,
	                                          String aCodeType )
	  {
	    super(aAppFrame, aDialogTitle, aSelectList, aCodeType);
	  }


	  
	  /**
	   *  Override the "showAppDialog" method to provide the logic used to
	   *  build the dialog layout.
	   */
	  public void showAppDialog()
	  {
		    Container   mContentPane;
		    GridBagConstraints  mConstraints;
		    
		    JSplitPane  mSplitPane;
		    
		    
		    mContentPane = this.getContentPane();
		    mContentPane.setLayout(new GridBagLayout());
		    mConstraints = new GridBagConstraints();
		    
		    // Create Filter dialog panels
		    filterCriteriaPanel = new FilterCriteriaPanel();
		    filterListTablePanel = new FilterListTablePanel() ;
		    selectListTablePanel = new SelectListTablePanel();
		    
		    
		    // Set the panel width
		    IBF_UtilGUI.setComponentTextWidth(filterCriteriaPanel,FILTER_WIDTH) ;
		    
		    
		    // Filter Panel - Top Section
		    mConstraints.gridx       =   0;
		    // A gridy of -1 stacks each component below the last one, so the add order fixes the
		    // vertical order.
		    mConstraints.gridy       =  -1;
		    mConstraints.gridwidth   =   1;
		    mConstraints.gridheight  =   1;
		    mConstraints.anchor      =  GridBagConstraints.NORTHWEST;
		    mConstraints.fill        =  GridBagConstraints.HORIZONTAL;
		    mConstraints.weightx     =   1.0;
		    mConstraints.insets      =  new Insets(10,10,0,10);
		    mContentPane.add(filterCriteriaPanel,mConstraints);
		    mConstraints.insets      =  new Insets(0,10,0,10);
		    mContentPane.add(new IBF_QuestionDivider(),mConstraints);
		    
		    
		    // Split Panel - Bottom Section
		    mSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
		                                filterListTablePanel,
		                                selectListTablePanel);
		    
		    mSplitPane.setContinuousLayout(true) ;
		    mSplitPane.setOneTouchExpandable(false) ;
		    
		    
		    mConstraints.fill        =  GridBagConstraints.BOTH;
		    // Only the split pane takes vertical weight, so resizing the dialog gives the extra
		    // height to the tables.
		    mConstraints.weighty     =  1.0;
		    mContentPane.add(mSplitPane, mConstraints);
		    
		    // Load "Standard" button panel
		    mConstraints.fill        =  GridBagConstraints.HORIZONTAL;
		    // The weight is reset so the button row keeps its preferred height.
		    mConstraints.weighty     =  0.0;
		    buildStartupButtonPanel();
		    mContentPane.add(this.getButtonPanel(),mConstraints);
		    
		    // Size and center the panel
		    this.pack();
		    // The packed size is kept as the minimum, so the dialog can be enlarged but not made
		    // smaller than its first layout.
		    this.setMinimumDialogSize(this.getSize());
		    this.setResizable(true);
		    IBF_UtilGUI.centerContainerToScreen(this);
		    
		    // Display the dialog
		    this.setVisible(true);

	  }
  
  

	  
	  
	/**
	 *  The panel used to enter the filter criteria for the list
	 */
	private class FilterCriteriaPanel extends IBF_Panel
	{
	  public FilterCriteriaPanel( )
	  {
	    super() ;
	    
	    // The category panel must exist before it is added as row 3 below, and before runQuery
	    // reads its code. Its label is built from the codeName field, not from the argument passed
	    // in.
	    filterCategoryPanel = new FilterCategoryPanel(codeName);
	    
	    setLayout(new GridBagLayout()) ;
	    GridBagConstraints mConstraints = new GridBagConstraints();
	    
	    // Row 1 - Header panel
	    mConstraints.gridx       =  0;
	    mConstraints.gridy       =  0;
	    mConstraints.gridwidth   =  2;
	    mConstraints.gridheight  =  1;
	    mConstraints.fill        =  GridBagConstraints.HORIZONTAL;
	    mConstraints.weightx     =  1.0;
	    mConstraints.insets      =  new Insets(0,0,0,0);
	    add(filterHeaderPanel, mConstraints);

	    
	    // Row 2 - Code & Name panels
	    mConstraints.gridy       =  1;
	    mConstraints.gridwidth   =  1;
	    // The -2 insets overlap neighboring borders so they draw as one line instead of two.
	    mConstraints.insets      =  new Insets(-2,0,0,0);
	    add(filterCodePanel, mConstraints);
	    mConstraints.gridx       =  1;
	    mConstraints.insets      =  new Insets(-2,-2,0,0);
	    add(filterNamePanel, mConstraints);
	    
	    
	    // Row 3 - Category Panel
	    mConstraints.gridx         =  0;
	    mConstraints.gridy         =  2;
	    // The category row spans both columns so it lines up under the code and name panels
	    // together.
	    mConstraints.gridwidth     =  2;
	    mConstraints.insets        =  new Insets(-2,0,0,0);
	    
	    add(filterCategoryPanel, mConstraints) ;
	    
	  }
	}


	  /** The panel used to display the filtered compilation list and operations
	  */
	private class FilterListTablePanel extends IBF_Panel
	{
		// CONSTANTS
		public static final int  ROW_COUNT = 7 ;

		/**
		   *  Constructor which sets up the filter results panels
		   */
		public FilterListTablePanel()
		{
			// The filter table height is fixed at 7 rows here, two fewer than the evaluation code
			// dialog, which leaves room for the extra category row.
			super() ;

		// Set the height for the report table based on the number of rows
		IBF_UtilGUI.setComponentHeight(tableFilterListScrollArea,
				tableFilterList.getHeightForRows(true, ROW_COUNT)) ;

		setLayout(new GridBagLayout()) ;
		GridBagConstraints mConstraints = new GridBagConstraints();

		mConstraints.gridx = 0;
		mConstraints.gridy = -1;
		mConstraints.gridwidth  =  1;
		mConstraints.gridheight =  1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1.0;
		this.add(filterListHeaderPanel, mConstraints);


		mConstraints.weighty = 1.0;
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.insets = new Insets(-2,0,0,0);
		this.add(tableFilterListScrollArea, mConstraints);


		mConstraints.weighty = 0.0;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		this.add(filterListStatusPanel, mConstraints);

		// A zero minimum size lets the split pane divider fully collapse this panel.
		setMinimumSize(new Dimension(0,0));
		}
  }
  
  
  
  /** The panel used to select the code list.
   */
	private class SelectListTablePanel extends IBF_Panel {

		// CONSTANTS
		public static final int  ROW_COUNT = 3 ;

		/**
		 *  Constructor which sets up the select results panels
		 */
		public SelectListTablePanel()
		{
			super() ;

		// Set the height for the report table based on the number of rows
		IBF_UtilGUI.setComponentHeight(tableSelectListScrollArea,
									   tableSelectList.getHeightForRows(true, ROW_COUNT)) ;

		setLayout(new GridBagLayout()) ;
		GridBagConstraints mConstraints = new GridBagConstraints();

		mConstraints.gridx = 0 ;
		mConstraints.gridy = -1 ;
		mConstraints.gridwidth =  1;
		mConstraints.gridheight =  1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST ;
		mConstraints.fill = GridBagConstraints.HORIZONTAL ;
		mConstraints.weightx = 1.0 ;
		this.add(selectListHeaderPanel, mConstraints) ;
		

		mConstraints.weighty = 1.0;
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.insets = new Insets(-2,0,0,0);
		this.add(tableSelectListScrollArea, mConstraints) ;

		mConstraints.weighty = 0.0;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		this.add(selectListStatusPanel, mConstraints) ;

		// A zero minimum size lets the divider slide all the way over the selection table.
		setMinimumSize(new Dimension(0,0));
		}
	}


  
  /**
   *  The combo box panel used to filter the list by category
   */
  private class FilterCategoryPanel extends IBF_QuestionComboBox
  {
    public FilterCategoryPanel( String aCodeName )
    {
      // The label is built from the outer codeName field; the aCodeName argument is not read.
      super(codeName + " Category",
            BorderFactory.createEtchedBorder(),
            0, "", IBF_QuestionComboBox.ALIGN_BELOW, 0, true);
      
      IBF_Util.getAppProperties();
      
      IBF_QuestionIndent mIndentPanel = this.getQuestionIndentPanel();
      mIndentPanel.setIndentTypeImage(0, 1);

      IBF_ComboBox mComboCategory = this.getComboText();
      // The option group and set values choose which stored list loadList fills the combo box
      // with, so they must be set before loadList runs.
      mComboCategory.setOptionGroupKey(4);
      mComboCategory.setOptionSetCode("12");
      mComboCategory.loadList();
      // Every change of selection triggers the filter listener, so choosing a category updates the
      // results without pressing a button.
      mComboCategory.addActionListener(new FilterActionListener());
    }
  }
  
  
  /**
   *  This method runs the actual search against the Lucene index.
   */
  public void runQuery()
  {
    String                mFilterText;
    
    
    // Assemble the query
    mFilterText = "+GROUP:" + codeType;
    if (filterCodePanel.getText().trim().length() > 0)
    {
      mFilterText += " +" + "CODE" + ":"
                          + filterCodePanel.getText().trim();
    }
    if (filterNamePanel.getText().trim().length() > 0)
    {
      // Quoting makes a multi-word name one phrase term.
      mFilterText += " +" + "NAME" + ":\""
                          + filterNamePanel.getText().trim() + "\"";
    }
    
    
    // An empty category code adds no clause, so no category selected means all categories.
    if (filterCategoryPanel.getCode().length() > 0)
    {
      mFilterText += " +" + "CATEGORY" + ":"
                          + filterCategoryPanel.getCode();
    }
    
    
    // Get the results
    try
    {
      // The default field is empty, so an unprefixed term does not match any named field.
      Query mQuery = QueryParser.parse(mFilterText, "", analyzer);
      searchResults = searcher.search(mQuery, sort);
    }
    catch (Exception e)
    {
    }
    // The table is refreshed even after an exception, using whatever searchResults held before.
    updateFilterListTable();
  }
  
  
  /**
   *  Creates the filter criteria table model.
   */
  public AbstractTableModel createFilterTableModel()
  {
    return new DefaultFilterTableModel();
  }
  
  
  /**
   *  Creates the select list table model.
   */
  public AbstractTableModel createSelectTableModel()
  {
    return new DefaultSelectTableModel();
  }
  
  
  /**
   *  Creates the filter table header mouse listener.
   */
  public MouseAdapter createFilterTableHeaderMouseListener()
  {
    return new FilterListTableHeaderMouseListener();
  }
  
  
  
  /**
   *  Creates the filter table mouse listener.
   */
  public MouseAdapter createFilterTableMouseListener()
  {
    return new FilterListMouseListener();
  }
  
  
  /**
   *  Method called when the "Clear" button is clicked.
   */
  public void clearFilter()
  {
    filterCodePanel.clear();
    filterNamePanel.clear();
    filterCategoryPanel.clear();
    // After the three fields are cleared, the query reduces to the GROUP clause and lists the
    // whole code type.
    runQuery();
  }
  
}
