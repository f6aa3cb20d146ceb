package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;

import javax.swing.JSplitPane;
import javax.swing.table.AbstractTableModel;

import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Query;

/** This class provides the user interface the allows the user to search
  * the Lucene index for FDA/CDRH MDR Evaluation Code entries.
  * @see <BR>    IBF_DialogMDRCodeList
  * @see <BR>    IBF_DialogMDRCodeListFilter
  */

public class IBF_DialogMDREvalCodeListFilter extends IBF_DialogMDRCodeListFilter
{

  // CONSTANTS
  public static final int  FILTER_WIDTH = 67 ;


  
  /**
   * The three panels are built in showAppDialog, not in the constructor, so they are null until
   * that method runs.
   */
  private FilterCriteriaPanel      filterCriteriaPanel ;
  private FilterListTablePanel	   filterListTablePanel ;
  private SelectListTablePanel	   selectListTablePanel ;
  
  
  

	  /**
	   *  Class to contain the filter criteria and compilation search results
	   *  @param aAppFrame - The parent application frame
	   *  @param aDialogTitle - The title to display for the dialog
	   *  @param aSelectList - The current selection list.
	   *  @param aCodeType - The type of code list to filter.
	   */
	  public IBF_DialogMDREvalCodeListFilter( IBF_Main aAppFrame,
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
	    // A gridy of -1 (RELATIVE) places each added component on the row below the previous one,
	    // so the order of the add calls sets the top to bottom order.
	    mConstraints.gridy       =  -1;
	    mConstraints.gridwidth   =   1;
	    mConstraints.gridheight  =   1;
	    mConstraints.anchor      =  GridBagConstraints.NORTHWEST;
	    mConstraints.fill        =  GridBagConstraints.HORIZONTAL;
	    mConstraints.weightx     =   1.0;
	    // The top inset applies only to the criteria panel; it is reset to zero before the divider
	    // is added so the divider sits directly under it.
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
	    // Only the split pane gets vertical weight, so extra height on resize goes to the two
	    // tables and not to the criteria or button rows.
	    mConstraints.weighty     =  1.0;
	    mContentPane.add(mSplitPane, mConstraints);
	    
	    // Load "Standard" button panel
	    mConstraints.fill        =  GridBagConstraints.HORIZONTAL;
	    // The weight must be reset to zero here, or the button panel would share the extra height
	    // with the split pane.
	    mConstraints.weighty     =  0.0;
	    buildStartupButtonPanel();
	    mContentPane.add(this.getButtonPanel(),mConstraints);
	    
	    // Size and center the panel
	    this.pack();
	    // The packed size becomes the minimum, so the dialog can grow but never shrink below its
	    // initial layout.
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
	    
	    setLayout(new GridBagLayout()) ;
	    GridBagConstraints mConstraints = new GridBagConstraints();
	    
	    mConstraints.gridx       =  0;
	    mConstraints.gridy       =  0;
	    mConstraints.gridwidth   =  2;
	    mConstraints.gridheight  =  1;
	    mConstraints.fill        =  GridBagConstraints.HORIZONTAL;
	    mConstraints.weightx     =  1.0;
	    mConstraints.insets      =  new Insets(0,0,0,0);
	    add(filterHeaderPanel, mConstraints);
	    
	    mConstraints.gridy       =  1;
	    mConstraints.gridwidth   =  1;
	    // A top inset of -2 overlaps the header border by two pixels so adjacent borders merge
	    // into one line; the -2 left inset on the name panel does the same against the code panel.
	    mConstraints.insets      =  new Insets(-2,0,0,0);
	    add(filterCodePanel, mConstraints);
	    mConstraints.gridx       =  1;
	    mConstraints.insets      =  new Insets(-2,-2,0,0);
	    add(filterNamePanel, mConstraints);
	  }
	}


	/** The panel used to display the filtered compilation list and operations
	  */
	private class FilterListTablePanel extends IBF_Panel
	{

		// CONSTANTS
		public static final int  ROW_COUNT = 9 ;


		/**
		 *  Constructor which sets up the filter results panels
		 */
		public FilterListTablePanel()
		{
			// The table height is fixed from the row count before layout, so the filter list opens
			// showing 9 rows.
			super() ;

			// Set the height for the report table based on the number of rows
			IBF_UtilGUI.setComponentHeight(tableFilterListScrollArea,
					tableFilterList.getHeightForRows(true, ROW_COUNT)) ;

			setLayout(new GridBagLayout());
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

			// A zero minimum size lets the split pane divider squeeze this panel fully; otherwise
			// the divider would stop at the preferred height.
			setMinimumSize(new Dimension(0,0));
		}
	}




  /** The panel used to select the code list.
    */
  private class SelectListTablePanel extends IBF_Panel
  {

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

		// A zero minimum size lets the divider move all the way down over this panel.
		setMinimumSize(new Dimension(0,0));
		}
  }
  
  
  /**
   *  This method runs the actual search against the Lucene index.
   */
  public void runQuery()
  {
    String                mFilterCode;
    String                mFilterName;
    String                mFilterText;
    
    
    // Load the filer criteria
    mFilterCode = filterCodePanel.getText().trim();
    mFilterName = filterNamePanel.getText().trim();
    // The GROUP clause is always required, so results are limited to the current code type even
    // when both fields are empty. For example, a code of 12 and a name of abc give +GROUP:type
    // +CODE:12 +NAME:"abc".
    mFilterText = "+GROUP:" + codeType;
    if (mFilterCode.length() > 0)
    {
      mFilterText += " +" + "CODE" + ":" + mFilterCode;
    }
    if (mFilterName.length() > 0)
    {
      // The name is quoted so a multi-word name is searched as one phrase instead of as separate
      // optional terms.
      mFilterText += " +" + "NAME" + ":\"" + mFilterName + "\"";
    }
    
    
    // Query for the records
    try
    {
      // The default field is empty, so a term without a field prefix does not match a named field.
      Query mQuery = QueryParser.parse(mFilterText, "", analyzer);
      searchResults = searcher.search(mQuery, sort);
    }
    catch (Exception e)
    {
    }
    // This runs even when the parse or search throws; the table is then refreshed from whatever
    // searchResults held before.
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
    // Rerunning the query after clearing shows every entry of the current code type, since only
    // the GROUP clause is left.
    runQuery();
  }
  
}
