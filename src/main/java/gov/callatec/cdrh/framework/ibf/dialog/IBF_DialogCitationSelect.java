package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_CitationList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_AnalyzerCitationList;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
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
*
* IBF Citation Select Dialog allows users to search the citation list and select
* an item for use. Program searches are done using indexes built from the master
* citation lists. See the "citelist" property in the application properties for
* the specific index location used for searching.
*
*/
public class IBF_DialogCitationSelect extends IBF_Dialog
{
	public final static String ACTION_ADD_CLOSE = "ActionAddClose";
	public final static String ACTION_ADD_SELECT = "ActionAddSelect";
	
	private final static String DIALOG_TITLE_SELECT = "Inspection Citation Selection Dialog";
	private final static String PANEL_TITLE_SELECT = "Select Inspection Citation";
	private final static String PANEL_SEARCH_HEADER = "Search Criteria";
	private final static String PANEL_SEARCH_CATEGORY = "Category";
	private final static String PANEL_SEARCH_TEXT = "Text";
	private final static String BUTTON_SEARCH = "Search";
	private final static String BUTTON_SEARCH_CLEAR = "Clear";
	private final static String OPTION_CITE_ID_CODE = "1";
	private final static String OPTION_REF_NO_CODE = "2";
	private final static String OPTION_SHORT_DESC_CODE = "3";
	private final static String OPTION_CITE_ID_TEXT = "Cite ID";
	private final static String OPTION_REF_NO_TEXT = "Reference No.";
	private final static String OPTION_SHORT_DESC_TEXT = "Short Description";
	private final static String PANEL_RESULTS_HEADER = "Citation List";
	private final static String PANEL_RESULTS_NOTE = "(Note: Bolded text denotes non-selectable group headers)";
	private final static String PANEL_REG_HEADER = "Regulation Notes";
	private final static String PANEL_TEMPLATE_HEADER = "Citation Template";
	private String[] citeColumnNames = {"Cite ID", "Reference No.", "Short Description",
		"Revision Date"};
	private int[] citeColumnTextWidths = { 6, 12, 35, 10};
	private final static String BUTTON_ADD_CLOSE = "Add and Close";
	private final static String BUTTON_ADD_SELECT = "Add and Select Another";
	private final static int BAR_BUTTON_WIDTH = 200;
	
	private int dialogMode;
	
	private IBF_UtilProperties guiProperties;
	private IBF_Button buttonAddClose;
	private	IBF_Button buttonAddSelect;
	private IBF_QuestionComboBox panelSearchCategory;
	private IBF_QuestionTextField panelSearchText;
	private IBF_Button buttonClear;
	private IBF_Label labelResults;
	private IBF_ScrollPane tableCitationListScrollArea;
	private CitationListTableModel tableModelCitationList;
	private IBF_Table tableCitationList;
	private Searcher searcher;
	private Analyzer analyzer;
	private Sort sort;
	private Hits searchResults = null;
	private Document currentRow = null;
	private ArrayList currentCitationList;

	
	public IBF_DialogCitationSelect(IBF_Main aAppFrame) {
		super(aAppFrame, DIALOG_TITLE_SELECT);
		
		IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
		
		// Failure to open the index is swallowed here, leaving searcher and analyzer null;
		// runQuery then catches the resulting exception and shows an empty list instead of failing
		// dialog construction.
		try	{
			searcher = new IndexSearcher(mAppProperties.getFileLocation("citelist"));
			analyzer = new IBF_AnalyzerCitationList();
		} catch (Exception e) {
			// No action.
		}
	
		// Retrieve default settings.
		guiProperties = IBF_Util.getGUIProperties();

		// Assign default actions.
		setCancelAction("ActionCancel");
	}
	
	/** Display the dialog including all components. */
	public void showAppDialog() {
		// Build title panel.
		IBF_DialogTitlePanel mTitlePanel = new IBF_DialogTitlePanel(PANEL_TITLE_SELECT, true, getHelpPageTag());
		
		// Build main panel.
		MainPanel mMainPanel = new MainPanel();
		
		// Combine all default panels.
		Container mContentPane = getContentPane();
		mContentPane.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = 0;
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(0, 0, 0, 0);
		mContentPane.add(mTitlePanel, mConstraints);
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weighty = 1.0;
    // The negative top inset overlaps the title panel border by two pixels so adjacent etched
    // borders do not double up.
    mConstraints.insets = new Insets(-2, 0, 0, 0);
		mContentPane.add(mMainPanel, mConstraints);
		mConstraints.weighty = 0.0;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.insets = new Insets(0, 10, 0, 10);
		buildButtonPanel(1040);
		mContentPane.add(getButtonPanel(), mConstraints);
		
		// Load any default table data.
		runQuery();
		
		// Prepare dialog for display activation.
		pack();
		// The packed size becomes the minimum, so resizing can only enlarge the dialog.
		setMinimumDialogSize(this.getSize());
		setResizable(true);
		IBF_UtilGUI.centerContainerToScreen(this);
    setVisible(true);
	}
	
	/** Retrives the selected citation from the search results citation list.
  * @return Selected citation id.  <b>Empty if no selection made.</b>
  */
  public String getSelectedCitation()	{
		// Attempt to retrieve the citation selected.
    String mResult = "";
		int mRowIndex;

    // Row indexes map directly to hit positions because the table model serves rows from the same
    // hits object in the same order.
    if (searchResults != null) {
      mRowIndex = tableCitationList.getSelectedRow();
			if (mRowIndex >= 0) {
				try {
					// Stores the document in the shared currentRow field, which getValueAt also
					// overwrites during painting, so its content reflects whichever call ran last.
					currentRow = searchResults.doc(mRowIndex);
					mResult = currentRow.get("CiteID");
				} catch (Exception e) {
					// No action.
				}
			}
    }

    // Return results.
    return mResult;
  }
	
	/** Takes action depending on the user's interactions with the IBF dialog. */
	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
		// Call the parent function to proces the default actions.
		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
		
		// Process any button actions not defined in the parent function.
		if (!mActionFound) {
			if (aActionID.equalsIgnoreCase("ActionSelect")) {
				// Instance the inspection citation list.
				IBF_CitationList mCitationList = IBF_CitationList.getInstance();
				
				// Retrieve the selected citation.
				String mCiteID = getSelectedCitation();
				// An empty id means either no selection or a failed lookup; both block adding.
				if (mCiteID.length() == 0) 	{
			    // No citation selected. 
			    String mMessage = "No citation selected.";
			    String mDetails = "No citation has been selected to add. Please " +
						"select a citation from the list first.";
			    IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
			  } else {
					// Check for duplicate inspection citations
					if (mCitationList.getCitationItem(mCiteID) != null) {
						String mMessage = "Citation already added.";
						String mDetails = "The citation selected already exists within " +
							"the list. Only citations not already existing in the inspection " +
							"citation list can be added.";
						IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
					} else
					{
						// Hiding the dialog with mActionFound true is the signal for success; the
						// caller then reads getSelectedCitation, which still reflects the table
						// selection.
						setVisible(false);
						mActionFound = true;
					}
		    }
			} else if (aActionID.equalsIgnoreCase("ActionCancel") ||
				aActionID.equalsIgnoreCase("ActionClose")) {
				// No changes made to data.
				setVisible(false);
				mActionFound = true;
			}
		}
		
		return mActionFound;
	}
	
	/** Searches the citation list index for values based on the user's search
	  * criteria.	*/
	public void runQuery() {
	  // Set search item and type
	  String mSearchText = panelSearchText.getText().trim().toLowerCase();
	  String mSearchField = "";
		String mSearchCategory = panelSearchCategory.getCode();
	  // Category codes must match the option codes loaded into the combo box. Cite ID results sort
	  // on "CiteSort"; the other two categories sort on "TreeSort". If no code matches, the field
	  // stays empty and the previous sort is kept.
	  if (mSearchCategory.equalsIgnoreCase(OPTION_REF_NO_CODE)) {
			mSearchField = "RefNo";
			sort = new Sort("TreeSort");
	  } else if (mSearchCategory.equalsIgnoreCase(OPTION_SHORT_DESC_CODE)) {
			mSearchField = "ShortDesc";
			sort = new Sort("TreeSort");
	  } else if (mSearchCategory.equalsIgnoreCase(OPTION_CITE_ID_CODE)) {
			mSearchField = "CiteID";
			sort = new Sort("CiteSort");
		}

		// Check for default search on all items in list
	  if (mSearchText.length() > 0) {
			if (mSearchText.length() > 1)	{
		    mSearchText += "*";
			}
	  } else {
			mSearchField = "Include";
			mSearchText = "Y";
	  }

	  // Searching all or none is same (globally on include = true)
	  try {
			System.out.println(mSearchText);
			Query mQuery = QueryParser.parse(mSearchText, mSearchField, analyzer);
			searchResults = searcher.search(mQuery, sort);
	  } catch (Exception e) {
			searchResults = null;
	  }
	  
		// Update the results panel with results.
		tableModelCitationList.fireTableDataChanged();

		// Check to see if a result was found and select it.
		if (tableModelCitationList.getRowCount() > 0) {
			tableCitationList.setEnabled(true);
			tableCitationList.setRowSelectionInterval(0,0);
			Rectangle rect = tableCitationList.getCellRect(0, 0, true);
			tableCitationList.scrollRectToVisible(rect);
		} else {
			// No results found; disable the table.
			tableCitationList.setEnabled(false);
		}
		
		// Update the results count label text.
		updateResultCount();
	}
  
	/** Clear the search text field, essentially runs the query with no 
		criteria. */
  private void clearSearch()
  {
    // Setting the text fires the document listener, which already runs the query, so clearing runs
    // the search twice when the field was not already empty.
    panelSearchText.setText("");
    runQuery();
  }
  
	/** Updates the result count on the results header label panel. */
  private void updateResultCount()
  {
    int mItemCount = tableCitationList.getRowCount();
    String mItemText = " Citation";
    // Pluralises for every count except one, e.g. "0 Citations", "1 Citation", "8 Citations".
    if (mItemCount != 1) mItemText += "s";
    labelResults.setText(PANEL_RESULTS_HEADER + " (" + mItemCount + mItemText + " found)");
  }
	
	private String getSearchHint() {
		String mHTML = "<html><head>";
		
		// Adjust bullet styles for lists.
		mHTML += "<style type=\"text/css\">";
		mHTML += "ol.none {list-style-type: none}";
		mHTML += "ol.decimal {list-style-type: decimal}";
		mHTML += "ol.lower-alpha {list-style-type: lower-alpha}";
		mHTML += "ul.circle {list-style-type: circle}";
		mHTML += "</style></head>";
	  
		mHTML += "<body style=\"font-family: arial, helvetica, sans-serif\">";
		mHTML += "<h3>Search Criteria</h3>";
		mHTML += "<p></p>";
		
		
	  mHTML += "</body>";
	  mHTML += "</html>";

	  return mHTML;
	}
	
	/** Primary navigation panel for the dialog. */	
	private class MainPanel extends IBF_Panel {
		/** Constuctor to setup the main panel and trigger the building of all
			other sub-panels required for the dialog. */
		public MainPanel() {
			// Set the border.
			setBorder(BorderFactory.createEtchedBorder());
		
			// Build all sub panels.
			SearchPanel mSearchPanel = new SearchPanel();
			ResultsPanel mResultsPanel = new ResultsPanel();
			
			// Arrange the sub-panels.
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.weightx = 1.0;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.insets = new Insets(10, 10, 0, 10);
			add(mSearchPanel, mConstraints);
      mConstraints.insets = new Insets(0, 10, 0, 10);
			add(new IBF_QuestionDivider(), mConstraints);
			mConstraints.weighty = 1.0;
			mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.insets = new Insets(0, 10, 10, 10);
			add(mResultsPanel, mConstraints);
		}
	}
	
	/** Search panel to hold the search header and criteria panel. */
	private class SearchPanel extends IBF_Panel {
		/** Constuctor to setup the search panel. */
		public SearchPanel()
		{
			// Define all child panels.
			IBF_QuestionHeader mSearchHeaderPanel =	new IBF_QuestionHeader(PANEL_SEARCH_HEADER,
				BorderFactory.createEtchedBorder(), false, true);
			mSearchHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
			mSearchHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
			mSearchHeaderPanel.setHintText(getSearchHint());
			SearchControlsPanel mSearchControlsPanel = new SearchControlsPanel();
			
			// Arrange the sub-panels.
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.weightx = 1.0;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
		  mConstraints.insets = new Insets(0, 0, 0, 0);
			add(mSearchHeaderPanel, mConstraints);
		  mConstraints.insets = new Insets(-2, 0, 0, 0);
			add(mSearchControlsPanel, mConstraints);
		}
	}
	
	/** Search controls panel to hold search categories, text, and buttons. */
	private class SearchControlsPanel extends IBF_Panel {
		/** Constuctor to setup the search controls panel.  All question panels
		  * are defined here as they are referenced by the dialog. */
		public SearchControlsPanel()	{
			// Define all GUI components.
			IBF_OptionSet mSearchCategories = new IBF_OptionSet();
			mSearchCategories.add(new IBF_OptionItem(OPTION_CITE_ID_CODE, OPTION_CITE_ID_TEXT));
			mSearchCategories.add(new IBF_OptionItem(OPTION_REF_NO_CODE, OPTION_REF_NO_TEXT));
			mSearchCategories.add(new IBF_OptionItem(OPTION_SHORT_DESC_CODE, OPTION_SHORT_DESC_TEXT));
			panelSearchCategory = new IBF_QuestionComboBox(PANEL_SEARCH_CATEGORY, BorderFactory.
				createEtchedBorder());
			panelSearchCategory.setDisplayLength(15);
			IBF_ComboBox	mComboBoxCategory =	panelSearchCategory.getComboText();
			mComboBoxCategory.setOptionSet(mSearchCategories);
			mComboBoxCategory.setForceBlankAsFirst(false);
			mComboBoxCategory.loadList();
			// Cite ID is the default category, so the initial query sorts on "CiteSort".
			mComboBoxCategory.setCode(OPTION_CITE_ID_CODE);
			// Changing the category re-runs the search with the current text in the new field.
			mComboBoxCategory.addActionListener(new ChangeSearchCategoryAction());
			IBF_UtilGUI.setComponentTextWidth(panelSearchCategory, 22);

			panelSearchText = new IBF_QuestionTextField(PANEL_SEARCH_TEXT,
						BorderFactory.createEtchedBorder());
			panelSearchText.setDisplayLength(25);
			IBF_TextFieldBasic mFieldSearchText = panelSearchText.getFieldText();
			// Limits input to 25 characters, matching the display length.
			mFieldSearchText.setMaxLength(25);
			// Every edit, including each typed character and the clear, re-runs the full search.
			mFieldSearchText.getDocument().addDocumentListener(new SearchTextListener());
			IBF_UtilGUI.setComponentTextWidth(panelSearchText, 30);
			SearchButtonPanel mSearchButtonPanel = new SearchButtonPanel();
			
			// Arrange the sub-panels.
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.WEST;
			mConstraints.weighty = 1.0;
			mConstraints.weightx = 1.0;
			mConstraints.fill = GridBagConstraints.BOTH;
		  mConstraints.insets = new Insets(0, 0, 0, 0);
			add(panelSearchCategory, mConstraints);
		  mConstraints.insets = new Insets(0, -2, 0, 0);
			add(panelSearchText, mConstraints);
			mConstraints.weightx = 0.0;
			mConstraints.fill = GridBagConstraints.VERTICAL;
		  mConstraints.insets = new Insets(0, -2, 0, 0);
			add(mSearchButtonPanel, mConstraints);
		}
	}
	
	/** Search button panel to hold the search action buttons. */
	private class SearchButtonPanel extends IBF_Panel	{
		/** Constuctor to setup the search button panel. */
		public SearchButtonPanel()
		{
			// Define the panel and apply borders.
			setBorder(BorderFactory.createCompoundBorder(BorderFactory.
				createEtchedBorder(), IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 3, 2, 3))));
			SearchClearAction mSearchClearAction = new SearchClearAction();
			buttonClear = new IBF_Button(mSearchClearAction);
			buttonClear.setText(BUTTON_SEARCH_CLEAR);
			IBF_UtilGUI.setComponentWidth(buttonClear, 90);
			int mButtonSpacing = guiProperties.getInt("button_spacing");

			// Arrange the sub-panels.
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.WEST;
			mConstraints.weighty = 1.0;
			mConstraints.fill = GridBagConstraints.VERTICAL;
		  mConstraints.insets = new Insets(0, 0, 0, 0);
			add(buttonClear, mConstraints);
		}
	}
	
	/** Action listener for the category combobox; performs the default search. */
	private class ChangeSearchCategoryAction implements ActionListener	{
	  public void actionPerformed(ActionEvent aEvent)
	  {
	    runQuery();
	  }
	}
	
	/** Document listener for the search text field; performs the default search. */
	public class SearchTextListener implements DocumentListener {
    public void insertUpdate(DocumentEvent event)  {
      runQuery();
    }
    public void removeUpdate(DocumentEvent event)  {
      runQuery();
    }
    public void changedUpdate(DocumentEvent event) {
      runQuery();
    }
  }
  
	/** Action to clear the current search; returns the full list. */
  private class SearchClearAction extends AbstractAction
  {
    public void actionPerformed(ActionEvent event)  {
      clearSearch();
    }
  }
	
	/** Control panel for the results data table.  Contains a header with the
		results count and a scroll pane with the citation table. */
	private class ResultsPanel extends IBF_Panel {
		/** Constuctor to setup the results panel. */
		public ResultsPanel() {		
			// Define sub-panels.
			ResultsHeaderPanel mResultsHeaderPanel = new ResultsHeaderPanel();
			CitationListTablePanel mCitationListTablePanel = new CitationListTablePanel();

			// Arrange the sub-panels.
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.weightx = 1.0;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
		  mConstraints.insets = new Insets(0, 0, 0, 0);
			add(mResultsHeaderPanel, mConstraints);
		  mConstraints.insets = new Insets(-2, 0, 0, 0);
			add(mCitationListTablePanel, mConstraints);
		}
	}

	/** Header panel for the results panel.  Contains a label with results count
	  * and a note to the user about bolded text in the table being non-
		selectable group headers. */
	private class ResultsHeaderPanel extends IBF_Panel {
		/** Constuctor to setup the results header panel. */
		public ResultsHeaderPanel() {
			// Apply the gradient background to the panel.
			setGradientType(1);
			setColorStart(guiProperties.getColor("question_light"));
			setColorEnd(guiProperties.getColor("question_dark"));

			// Apply borders including spacing.
			CompoundBorder mBorder = BorderFactory.createCompoundBorder(BorderFactory.
				createEtchedBorder(), IBF_UtilGUI.IBF_MarginBorder(guiProperties.getInsets("view_text")));
			setBorder(mBorder);

			// Define main label for the results list.
			labelResults = new IBF_Label(PANEL_RESULTS_HEADER);
			labelResults.setFont(guiProperties.getFont("header_text"));

			// Define secondary label for notes about the citation list table.
			IBF_Label mLabelNotes =	new IBF_Label(" " + PANEL_RESULTS_NOTE);
			mLabelNotes.setFont(guiProperties.getFont("general_disabled_text"));

			// Arrange the labels using border layout.
			setLayout(new BorderLayout());
			add(labelResults, BorderLayout.CENTER);
			add(mLabelNotes, BorderLayout.EAST);
		}
	}
	
	/** Table panel to hold the results table with data. The columns are sized
		from the individual column character widths. */
	private class CitationListTablePanel extends IBF_Panel {
	  public static final int ROW_COUNT = 8;
		/** Constuctor to setup the citation table panel.	Allows the table to be
			scrolled. */
		public CitationListTablePanel() {
			tableCitationListScrollArea = new IBF_ScrollPane();
			tableCitationListScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.
				VERTICAL_SCROLLBAR_ALWAYS);
			tableCitationListScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.
				HORIZONTAL_SCROLLBAR_ALWAYS);
				
    	// The model and table are created here because runQuery and updateResultCount depend on
    	// these fields; the panel must be built before any query runs.
    	tableModelCitationList = new CitationListTableModel();
    	tableCitationList = new IBF_Table();
			tableCitationList.setModel(tableModelCitationList);
			tableModelCitationList.sizeColumns(tableCitationList);
			tableCitationList.setOddRowColors(Color.black, 
				guiProperties.getColor("table_striping"));
			tableCitationListScrollArea.setViewportView(tableCitationList);
			IBF_UtilGUI.setComponentHeight(tableCitationListScrollArea, 
				tableCitationList.getHeightForRows(true, ROW_COUNT, true));
			tableCitationList.addMouseListener(new CitationTableMouseListener());
			tableCitationList.addKeyListener(new CitationTableKeyListener());
			setLayout(new BorderLayout());
			add(tableCitationListScrollArea, BorderLayout.CENTER);
			setMinimumSize(new Dimension(0, 0));
		}
	}
	
	/** Table model for the citation list table. */
	private class CitationListTableModel extends AbstractTableModel
	{
		public CitationListTableModel() {
		}
		
	  /**
	   * Row count follows the live hits; null results mean an empty table.
	   */
	  public int getRowCount() {
			if (searchResults != null) {
				return searchResults.length();
			} else {
				return 0;
			}
	  }
	
	  public int getColumnCount() {
			return citeColumnNames.length;
	  }
	
	  public String getColumnName(int aColumnIndex) {
			return citeColumnNames[aColumnIndex];
	  }
  
		public void sizeColumns(JTable aTable) {
	    int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
	    TableColumnModel mTableColumnModel = aTable.getColumnModel();
	    TableColumn mColumn;
	    int mCombinedColumnWidth = 0;
	    // Preferred width is the character count times the table's character width; with a
	    // character width of 7, the columns come to 42, 84, 245 and 70 pixels.
	    for (int i = 0; i < getColumnCount(); i++) {
				mColumn = mTableColumnModel.getColumn(i);
	      // citeColumnTextWidths must have at least as many entries as citeColumnNames, or this
	      // index runs past its end.
	      int mColumnWidth = citeColumnTextWidths[i] * mStdCharWidth;
	      mCombinedColumnWidth += mColumnWidth;
	      mColumn.setPreferredWidth(mColumnWidth);
	    }
		}
	  
	  public Object getValueAt(int aRowIndex, int aColumnIndex) {
			String mResult = "";
			if (searchResults != null) {
				try {
					// Each cell fetches its document from the hits again; a failed fetch shows an
					// empty string rather than an error.
					currentRow = searchResults.doc(aRowIndex);
					// Select the document field for the requested column.
					if (aColumnIndex == 0) {
						mResult = currentRow.get("CiteID");
					} else if (aColumnIndex == 1) {
						mResult = currentRow.get("RefNoText");
					} else if (aColumnIndex == 2) {
						mResult = currentRow.get("ShortDescText");
					} else if (aColumnIndex == 3) {
						mResult = currentRow.get("RevisionDate");
					}
				} catch (Exception e) {
					// No action.
				}
			}
	    return mResult;
	  }
	}
	
	
	/** Feature allowing the user to double click on a selection and add it
  * (default action). */
  private class CitationTableMouseListener extends MouseAdapter
  {
    public void mouseClicked(MouseEvent evt)
    {
      // Only double clicks on an actual row add; clicks below the last row give -1 and are
      // ignored.
      if (evt.getClickCount() == 2)
      {
        // Locate the clicked row.
        Point mPoint = evt.getPoint();
	      int mRowIndex = tableCitationList.rowAtPoint(mPoint);
	      int mColumnIndex = tableCitationList.columnAtPoint(mPoint);
	      if (mRowIndex >= 0)
	      {
          // Double click = Select/Add
          processAppDialogAction("ActionSelect", null);
	      }
      }
    }
  }
	
	/** Feature allowing the user to press enter on a selection and add it
  * (default action). */
	private class CitationTableKeyListener extends KeyAdapter	{
    public void keyPressed(KeyEvent event)
    {
      int keyCode = event.getKeyCode();
      // Escape cancels and Enter adds, mirroring the dialog buttons while the table has focus.
      if (keyCode == KeyEvent.VK_ESCAPE) {
       	processAppDialogAction("ActionCancel", null);
      } else if (keyCode == KeyEvent.VK_ENTER) {
        // Enter = Select/Add
        processAppDialogAction("ActionSelect", null);
      }
    }
  }
	
}
