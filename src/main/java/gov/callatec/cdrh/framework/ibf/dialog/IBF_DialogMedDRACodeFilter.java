/*
 * Displays a modal-style picker that lets the user find a MedDRA lower level term by narrowing a
 * hierarchy of SOC, HLGT, HLT and PT combo boxes and by typing up to three partial LLT name words.
 * Every filter change calls runQuery, which builds a Lucene query string, searches the LLT index
 * held open in searcher, and stores the Hits in searchResults. TableListModel reads rows straight
 * from searchResults, and updateStatus reports its row count. The combo option lists come from
 * separate hierarchy indexes opened per call by buildFilterList. The constructor must run before
 * showAppDialog, which builds the panels in an order that the shared fields depend on.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_AnalyzerMedDRACode;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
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

public class IBF_DialogMedDRACodeFilter extends IBF_Dialog 
{
	private static final	String HEADER_FILTER    	= "MedDRA Term Filter Criteria";
	private static final	String HEADER_TABLE    		= "Matching MedDRA Terms";
	private static final	String LABEL_SOC			= "SOC";
	private static final	String LABEL_HLGT			= "HLGT";
	private static final	String LABEL_HLT			= "HLT";
	private static final	String LABEL_PT				= "PT";
	private static final	String LABEL_LLT_SEARCH	    = "LLT Name Search";
	private static final 	String LABEL_CLEAR_BUTTON	= "Clear Filter";
	
	/**
	 * Width in characters for the filter header; the text search controls use this value minus 10.
	 */
	private static final	int PANEL_WIDTH		 	= 60;
	/**
	 * Number of table rows the scroll area is sized to show initially.
	 */
	private static final	int TABLE_ROW_COUNT 	= 10;
	
	private	IBF_QuestionComboBox	comboSOC;
	private	IBF_QuestionComboBox	comboHLGT;
	private	IBF_QuestionComboBox	comboHLT;
	private	IBF_QuestionComboBox	comboPT;
	private	IBF_TextFieldBasic		fieldLLT1;
	private	IBF_TextFieldBasic		fieldLLT2;
	private	IBF_TextFieldBasic		fieldLLT3;

	private IBF_ScrollPane 			tableScrollArea;
	private TableListModel 			tableListModel;
	private IBF_Table 				tableList;
	private IBF_Label				statusLabel;

	
	/**
	 * Searcher over the LLT index, opened in the constructor and used by every runQuery call; it
	 * stays null if opening fails.
	 */
	private	Searcher				searcher;
	private Analyzer				analyzer;
	/**
	 * Hits of the last successful query, or null when no filter is set; TableListModel derives its
	 * row count and cell values from it.
	 */
	private Hits					searchResults 	= null;
	/**
	 * Last LLT document fetched, overwritten by both getValueAt and getSelectedCode.
	 */
	private Document				currentRow 		= null;
	
	/**
	 * Opens the LLT index searcher and the analyzer used to parse runQuery strings; any failure is
	 * only printed, leaving both fields null.
	 */
	public IBF_DialogMedDRACodeFilter(IBF_Main aAppFrame)
	{
		super(aAppFrame, "MedDRA Dictionary Filter Dialog");
		IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
		String mDictionaryLocation = mUserProperties.getText("location_meddra_output");
		// The index directory is the configured MedDRA output location plus the m_llt subfolder,
		// as normalised by checkFilePath.
		String mLLTIndexLocation   = IBF_UtilFile.checkFilePath(mDictionaryLocation) + "m_llt";
    	try
    	{
    		this.searcher = new IndexSearcher(mLLTIndexLocation);
       		this.analyzer = new IBF_AnalyzerMedDRACode();
    	}
    	catch(Exception aException)
    	{aException.printStackTrace();}
	}	

	/**
	 * Builds the layout, wires listeners and shows the dialog; FilterPanel must be created before
	 * TablePanel and updateStatus, and the whole method relies on the constructor having opened
	 * the searcher.
	 */
	public void showAppDialog()							
	{												
		Container 			mContentPane;
		GridBagConstraints 	mConstraints;
		FilterPanel			mFilterPanel;
		TablePanel			mTablePanel;
		
		// Set up the dialog panel.
		mContentPane = this.getContentPane();
		mContentPane.setLayout(new GridBagLayout());
		
		mConstraints = new GridBagConstraints();
		
		// FilterPanel assigns the combo and text field members, and TablePanel assigns
		// tableListModel, tableList and statusLabel; each later step in this method reads those
		// fields.
		mFilterPanel = new FilterPanel();
		mTablePanel  = new TablePanel();
		
		// Add the required components to the main text panel.
		mConstraints.gridx		 = 0;
		mConstraints.gridy		 = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth	 = 1;
		mConstraints.gridheight	 = 1;
		mConstraints.anchor		 = GridBagConstraints.NORTHWEST;
		mConstraints.fill	  	 = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx 	 = 1.0;
		mConstraints.insets		 = new Insets(10, 10, 0, 10);
		mContentPane.add(mFilterPanel, mConstraints);
		mConstraints.insets		 = new Insets(0, 10, 0, 10);
		mContentPane.add(new IBF_QuestionDivider(), mConstraints);
		// Only the table panel gets vertical weight, so extra height from resizing goes to the
		// table rather than to the filter controls.
		mConstraints.fill	  	 = GridBagConstraints.BOTH;
		mConstraints.weighty 	 = 1.0;
		mContentPane.add(mTablePanel, mConstraints);
		mConstraints.fill	  	 = GridBagConstraints.HORIZONTAL;
		mConstraints.weighty 	 = 0.0;
		
		// Add the dialog buttons at the bottom of the panel.
		this.buildButtonPanel(3088);
		this.getClearButton().setText(IBF_DialogMedDRACodeFilter.LABEL_CLEAR_BUTTON);
		IBF_UtilGUI.setComponentWidth(this.getClearButton(), 100);
		mContentPane.add(this.getButtonPanel(), mConstraints);
		// comboSOC already exists here because FilterPanel was constructed above.
		this.setInitialComponent(this.comboSOC);
		// Called before any query has run, so the label starts with a count of 0 because
		// searchResults is still null.
		this.updateStatus();
		
		// Final configuration options for this dialog.
		this.addComponentListener(new DialogListener());
		this.pack();
		// The packed size becomes the minimum, so the user can enlarge the dialog but not shrink
		// it below its initial layout.
		this.setMinimumDialogSize(this.getSize());
		this.setResizable(true);
		IBF_UtilGUI.centerContainerToScreen(this);
		this.setVisible(true);
	}
	
	/**
	 * Returns the LLT_CODE of the selected table row, or an empty string when there are no results
	 * or the lookup throws, in which case the exception is only printed.
	 */
	public String getSelectedCode()
	{
		String mResult = "";
		if (this.searchResults != null && this.tableList.getRowCount() > 0)
		{
			try
			{
				// The table row index maps directly to the hit index, because TableListModel shows
				// hits in their result order.
				this.currentRow = this.searchResults.doc(this.tableList.getSelectedRow());
				mResult = this.currentRow.get("LLT_CODE");
			}
			catch(Exception aException)
			{aException.printStackTrace();}
		}
		return mResult;
	}
	
	/**
	 * Lets the base dialog handle the action first, and handles close, select, cancel and clear
	 * only if it did not; the return value reports whether any handler took the action.
	 */
	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
	{
		// Configuration parameters.
		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
		
		if (mActionFound == false)
		{
			// Select, close and cancel are treated identically here: the dialog is hidden and the
			// caller can then read getSelectedCode.
			if (aActionID.equalsIgnoreCase("ActionClose")  == true ||  
				aActionID.equalsIgnoreCase("ActionSelect") == true || 
				aActionID.equalsIgnoreCase("ActionCancel") == true)
			{
				// Hide the dialog and release the LLT index searcher.
				this.setVisible(false);
				mActionFound = true;
	        	// The LLT searcher opened in the constructor is closed here and never reopened by
	        	// this class, so later runQuery calls on this instance would use a closed
	        	// searcher.
	        	try
	        	{this.searcher.close();}
	        	catch(Exception aException)
	        	{aException.printStackTrace();}
			}	
			else if (aActionID.equalsIgnoreCase("ActionClear") == true)
			{
				// Clearing the text fields fires their document listeners, which can run queries
				// along the way; the explicit runQuery afterwards guarantees the table reflects
				// the fully cleared state.
				this.comboSOC.clear();
				this.comboHLGT.clear();
				this.comboHLT.clear();
				this.comboPT.clear();
				this.fieldLLT1.setText("");
				this.fieldLLT2.setText("");
				this.fieldLLT3.setText("");
				this.runQuery();
			}
		}
			
		return mActionFound;
	}

	/**
	 * Rebuilds searchResults from the current filter controls, then refreshes the table selection
	 * and status label; an empty filter gives a null result and an empty table.
	 */
	private void runQuery()
	{
		String mFilterCategory;
		String mFilterName;
		String mNameText1;
		String mNameText2;
		String mNameText3;
		String mFilterText;

		// Only the most specific selected hierarchy level is used, in the order PT, HLT, HLGT,
		// SOC, because a lower code already implies its parents.
		mFilterCategory = "";
		if (this.comboPT.getCode().length() > 0)
			mFilterCategory = "PT_CODE" + ":" + this.comboPT.getCode();
		else if (this.comboHLT.getCode().length() > 0)
			mFilterCategory = "HLT_CODE" + ":" + this.comboHLT.getCode();
		else if (this.comboHLGT.getCode().length() > 0)
			mFilterCategory = "HLGT_CODE" + ":" + this.comboHLGT.getCode();
		else if (this.comboSOC.getCode().length() > 0)
			mFilterCategory = "SOC_CODE" + ":" + this.comboSOC.getCode();
	
		mFilterName = "";
		// Each name word is trimmed and lowercased and used only if it has at least two
		// characters; it becomes a prefix wildcard, and the words are joined by AND. For example,
		// with "hea", "a" and "pain", the result is LLT_NAME_SEARCH:hea* AND
		// LLT_NAME_SEARCH:pain*, because "a" is skipped.
		mNameText1 = this.fieldLLT1.getText().trim().toLowerCase();
		if (mNameText1.length() > 1)
			mFilterName = "LLT_NAME_SEARCH" + ":" + mNameText1 + "*";
		mNameText2 = this.fieldLLT2.getText().trim().toLowerCase();
		if (mNameText2.length() > 1)
		{
			if (mFilterName.length() > 0)
				mFilterName += " AND ";
			mFilterName += "LLT_NAME_SEARCH" + ":" + mNameText2 + "*";
		}
		mNameText3 = this.fieldLLT3.getText().trim().toLowerCase();
		if (mNameText3.length() > 1)
		{
			if (mFilterName.length() > 0)
				mFilterName += " AND ";
			mFilterName += "LLT_NAME_SEARCH" + ":" + mNameText3 + "*";
		}
		
		// Combines the category and name parts. With SOC code 123 and the name part above, the
		// result is SOC_CODE:123 AND LLT_NAME_SEARCH:hea* AND LLT_NAME_SEARCH:pain*.
		mFilterText = "";
		if (mFilterCategory.length() > 0 && mFilterName.length() > 0)
			mFilterText = mFilterCategory + " AND " + mFilterName;
		else if (mFilterCategory.length() > 0)
			mFilterText = mFilterCategory;
		else if (mFilterName.length() > 0)
			mFilterText = mFilterName;

		if (mFilterText.length() > 0)
		{
			// Inactive LLTs are always excluded by appending LLT_ACTIVE:Y to any non-empty filter.
			mFilterText += " AND " + "LLT_ACTIVE" + ":" + "Y";
			System.out.println(mFilterText);
			try
			{
				// The default field is empty, so each term must name its field explicitly. If
				// parsing or searching throws, for example on query syntax characters in typed
				// text, searchResults keeps its previous value.
				Query mQuery = QueryParser.parse(mFilterText, "", this.analyzer);
				this.searchResults = this.searcher.search(mQuery);
			}
			catch(Exception aException)
			{aException.printStackTrace();}
		}
		else
			this.searchResults = null;
		
		// Update the table.
		this.tableListModel.fireTableDataChanged();
		// Selects and scrolls to the first row after each query, so Enter or Select picks the top
		// match without clicking.
		if (this.tableListModel.getRowCount() > 0)
		{
			this.tableList.setRowSelectionInterval(0, 0);
			Rectangle rect = this.tableList.getCellRect(0, 0, true);
	        this.tableList.scrollRectToVisible(rect);
		}
		
		// Update the status label.
		this.updateStatus();
	}
	
	/**
	 * Fills the SOC combo from the m_soc index, limited to entries whose SOC_STATUS is Y.
	 */
	private void buildSOCList()
	{
		String mFilterText = "SOC_STATUS:Y";
		this.buildFilterList(this.comboSOC.getComboText(), "m_soc", "SOC_CODE", "SOC_NAME", mFilterText);
	}

	/**
	 * Fills the HLGT combo with entries linked to the currently selected SOC code; the HLT and PT
	 * builders below follow the same parent-to-child pattern.
	 */
	private void buildHGLTList()
	{
		String mFilterText = "SOC_CODE:" + this.comboSOC.getCode();
		this.buildFilterList(this.comboHLGT.getComboText(), "m_hlgt", "HLGT_CODE", "HLGT_NAME", mFilterText);
	}

	private void buildHLTList()
	{
		String mFilterText = "HLGT_CODE:" + this.comboHLGT.getCode();
		this.buildFilterList(this.comboHLT.getComboText(), "m_hlt", "HLT_CODE", "HLT_NAME", mFilterText);
	}

	private void buildPTList()
	{
		String mFilterText = "HLT_CODE:" + this.comboHLT.getCode();
		this.buildFilterList(this.comboPT.getComboText(), "m_pt", "PT_CODE", "PT_NAME", mFilterText);
	}

	/**
	 * Opens a short-lived searcher on the named hierarchy index, turns every hit into a code and
	 * name option, and loads the result into the combo. Errors are only printed, leaving the combo
	 * unchanged.
	 */
	private void buildFilterList(IBF_ComboBox aComboBox, String aIndexName, String aFieldCode, String aFieldName, String aFilterText)
	{
		// Configuration parameters.
		IBF_UtilProperties mUserProperties;
		String mDictionaryLocation;
		String mIndexLocation;
		
		// Open the dictionary index.
		mUserProperties = IBF_Util.getUserProperties();
		mDictionaryLocation = mUserProperties.getText("location_meddra_output");
		// Uses the same base location as the LLT index, with the given index folder name appended.
		mIndexLocation = IBF_UtilFile.checkFilePath(mDictionaryLocation) + aIndexName;
    	try
    	{
       		IndexSearcher mSearcher = new IndexSearcher(mIndexLocation);
       		IBF_AnalyzerMedDRACode mAnalyzer = new IBF_AnalyzerMedDRACode();
       		
       		// Build the filter list.
			IBF_OptionSet mOptionList = new IBF_OptionSet();
			Query mQuery = QueryParser.parse(aFilterText, "", mAnalyzer);
			Hits mHits = mSearcher.search(mQuery);
			if (mHits.length() > 0)
			{
				for(int i = 0; i < mHits.length(); i++)
				{
					Document mDocument = mHits.doc(i);
					// The option code comes from aFieldCode and the label from aFieldName, so
					// getCode on the question combo later returns the code that runQuery and the
					// child builders filter on.
					mOptionList.add(new IBF_OptionItem(mDocument.get(aFieldCode), mDocument.get(aFieldName)));
				}
			}
        	// Even a query with no hits installs an empty option set, so a stale child list from
        	// an earlier parent is replaced.
        	aComboBox.setOptionSet(mOptionList);
        	aComboBox.loadList();	
			
	       	// This per-call searcher is closed after the combo is loaded; the long-lived LLT
	       	// searcher is separate.
	       	mSearcher.close();
    	}
    	catch(Exception aException)
    	{aException.printStackTrace();}
	}

	/**
	 * Writes the current row count to the status label with singular or plural wording; for
	 * example, 1 gives "1 MedDRA Code in the list." and 0 gives "0 MedDRA Codes in the list."
	 */
	private void updateStatus()
	{
		// Configuration parameters.
		int 	mItemCount;
		String	mItemText;
		
		mItemCount = this.tableListModel.getRowCount();
		
		if (mItemCount == 1)
			mItemText = " MedDRA Code";
		else
			mItemText = " MedDRA Codes";
		
		// Set the status message.
		this.statusLabel.setText(mItemCount + mItemText + " in the list.");
	}

	/**
	 * Builds the hint header, the four hierarchy combos and the text search row as one vertical
	 * column.
	 */
	private class FilterPanel extends IBF_Panel
	{
		public FilterPanel()
		{
			// Configuration parameters.
			IBF_QuestionHeader		mHeader;
			GridBagConstraints 		mConstraints;
			TextSearchPanel			mTextSearchPanel;
			
			mHeader = new IBF_QuestionHeader(IBF_DialogMedDRACodeFilter.HEADER_FILTER, BorderFactory.createEtchedBorder());
			mHeader.setHintStatus(true);
			mHeader.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
			mHeader.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
			mHeader.setHintText(IBF_DialogMedDRACodeFilter.this.getFilterHint());
			IBF_UtilGUI.setComponentTextWidth(mHeader, IBF_DialogMedDRACodeFilter.PANEL_WIDTH);

			IBF_DialogMedDRACodeFilter.this.comboSOC   = new IBF_QuestionComboBox(IBF_DialogMedDRACodeFilter.LABEL_SOC,   BorderFactory.createEtchedBorder(), -1, "", IBF_QuestionComboBox.ALIGN_SIDE, 50);
			// The SOC list is loaded as soon as its combo exists; the child combos start disabled
			// and are filled only when their parent gets a selection.
			IBF_DialogMedDRACodeFilter.this.buildSOCList();
			IBF_DialogMedDRACodeFilter.this.comboHLGT  = new IBF_QuestionComboBox(IBF_DialogMedDRACodeFilter.LABEL_HLGT,  BorderFactory.createEtchedBorder(), -1, "", IBF_QuestionComboBox.ALIGN_SIDE, 50);
			IBF_DialogMedDRACodeFilter.this.comboHLGT.setEnabled(false);
			IBF_DialogMedDRACodeFilter.this.comboHLT   = new IBF_QuestionComboBox(IBF_DialogMedDRACodeFilter.LABEL_HLT,   BorderFactory.createEtchedBorder(), -1, "", IBF_QuestionComboBox.ALIGN_SIDE, 50);
			IBF_DialogMedDRACodeFilter.this.comboHLT.setEnabled(false);
			IBF_DialogMedDRACodeFilter.this.comboPT    = new IBF_QuestionComboBox(IBF_DialogMedDRACodeFilter.LABEL_PT,    BorderFactory.createEtchedBorder(), -1, "", IBF_QuestionComboBox.ALIGN_SIDE, 50);
			IBF_DialogMedDRACodeFilter.this.comboPT.setEnabled(false);
			
			// Listeners are attached only after all four combos exist, because the SOC, HLGT and
			// HLT handlers clear and enable the lower combos.
			IBF_DialogMedDRACodeFilter.this.comboSOC.getComboText().addActionListener(new SOCActionListener());
			IBF_DialogMedDRACodeFilter.this.comboHLGT.getComboText().addActionListener(new HLGTActionListener());
			IBF_DialogMedDRACodeFilter.this.comboHLT.getComboText().addActionListener(new HLTActionListener());
			IBF_DialogMedDRACodeFilter.this.comboPT.getComboText().addActionListener(new PTActionListener());
			
			mTextSearchPanel = new TextSearchPanel();
					
			// Final panel configuration.
			this.setLayout(new GridBagLayout());
			
			mConstraints = new GridBagConstraints();
			
			mConstraints.gridx			= 0;
			mConstraints.gridy			= GridBagConstraints.RELATIVE;	
			mConstraints.gridwidth		= 1;
			mConstraints.gridheight		= 1;
			mConstraints.fill			= GridBagConstraints.HORIZONTAL;
			mConstraints.weightx		= 1.0;
			mConstraints.insets 		= new Insets(0, 0, 0, 0);
			this.add(mHeader, mConstraints);
			// A negative top inset overlaps adjacent etched borders by two pixels so stacked rows
			// share a single border line.
			mConstraints.insets 		= new Insets(-2, 0, 0, 0);
			this.add(IBF_DialogMedDRACodeFilter.this.comboSOC, mConstraints);
			this.add(IBF_DialogMedDRACodeFilter.this.comboHLGT, mConstraints);
			this.add(IBF_DialogMedDRACodeFilter.this.comboHLT, mConstraints);
			this.add(IBF_DialogMedDRACodeFilter.this.comboPT, mConstraints);
			this.add(mTextSearchPanel, mConstraints);
		}
	}

	/**
	 * Builds the HTML help text for the filter header; it describes the two-character minimum and
	 * the AND behaviour that runQuery implements.
	 */
	private String getFilterHint()
	{
		String mHTML;
		
		// Build the HTML.
		mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
		mHTML += "<h3>" + IBF_DialogMedDRACodeFilter.HEADER_FILTER + "</h3>";
		mHTML += "<p>This section of the dialog provides two approaches for filtering the available MedDRA " +
				 "terms list in order to select an appropriate Lower Level Term (LLT) in response to a question.</p>";
		mHTML += "<p><b>Option 1 -</b> Filtering the MedDRA Terms table by navigating through the MedDRA " +
				 "hierarchy:</p>";
		mHTML += "<ul>";
		mHTML += "<li><u>Select a System Organ Class (SOC)</u> Selecting an SOC will filter the MedDRA " +
				 "Terms table so that it only includes LLT's related to the selected SOC. In addition, it will enable " + 
				 "the HLGT filter selection for additional filtering, if needed, with only HLGT's related to the " + 
				 "selected SOC.</li>";
		mHTML += "<li><u>Select a High Level Group Term (HLGT)</u> Selecting an HLGT will filter the MedDRA " +
				 "Terms table so that it only includes LLT's related to the selected HLGT. In addition, it will enable " + 
				 "the HLT filter selection for additional filtering, if needed, with only HLT's related to the " + 
				 "selected HLGT.</li>";
		mHTML += "<li><u>Select a High Level Term (HLT)</u> Selecting an HLT will filter the MedDRA " +
				 "Terms table so that it only includes LLT's related to the selected HLT. In addition, it will enable " + 
				 "the PT filter selection for additional filtering, if needed, with only PT's related to the " + 
				 "selected HLT.</li>";
		mHTML += "<li><u>Select a Preferred Term (PT)</u> Selecting a PT will filter the MedDRA " +
				 "Terms table so that it only includes LLT's related to the selected PT.</li>";
		mHTML += "</ul>";
		mHTML += "<p><b>Option 2 -</b> Filtering the MedDRA Terms table by performing partial word searches " +
				 "against the available LLT name (up to three words). A partial word has to include at least two " +
				 "characters to be included within the search. The results will be based on LLT's that match all " +
		         "partial words provided.</p>";
		mHTML += "<p><u>Note:</u> The two approaches are not mutually exclusive, but can be combined " +
				 "to further reduce the resulting set of matching MedDRA terms in order to select the best term " +
				 "available.</p><br>";
		
		// Final return result.
		mHTML += "</body></html>";
		return mHTML;
	}
	
	/**
	 * Places the LLT search label panel and the three-field control panel side by side, with the
	 * label panel taking all extra width.
	 */
	public class TextSearchPanel extends IBF_Panel
	{
		public TextSearchPanel()
		{
			// Configuration parameters.
			IBF_QuestionText				mQuestionTextPanel;
			TextSearchControlsPanel			mTextSearchControlsPanel;
			GridBagConstraints 				mConstraints;
		
			mQuestionTextPanel = new IBF_QuestionText(IBF_DialogMedDRACodeFilter.LABEL_LLT_SEARCH, BorderFactory.createEtchedBorder());
			mTextSearchControlsPanel = new TextSearchControlsPanel();

			// Sizes the controls to 50 characters wide, which is PANEL_WIDTH minus 10.
			IBF_UtilGUI.setComponentTextWidth(mTextSearchControlsPanel, IBF_DialogMedDRACodeFilter.PANEL_WIDTH - 10);

			// Final panel configuration.
			this.setLayout(new GridBagLayout());
			
			mConstraints = new GridBagConstraints();
			
			mConstraints.gridx			= GridBagConstraints.RELATIVE;
			mConstraints.gridy			= 0;	
			mConstraints.gridwidth		= 1;
			mConstraints.gridheight		= 1;
			mConstraints.anchor			= GridBagConstraints.WEST;
			mConstraints.fill			= GridBagConstraints.BOTH;
			mConstraints.weightx		= 1.0;
			mConstraints.weighty		= 1.0;
			mConstraints.insets 		= new Insets(0, 0, 0, 0);
			this.add(mQuestionTextPanel, mConstraints);
			
			mConstraints.fill			= GridBagConstraints.VERTICAL;
			mConstraints.weightx		= 0.0;
			mConstraints.insets 		= new Insets(0, -2, 0, 0);
			this.add(mTextSearchControlsPanel, mConstraints);
		}
	}	
	
	/**
	 * Creates the three LLT name fields, each limited to 20 characters, inside a gradient
	 * background panel.
	 */
	public class TextSearchControlsPanel extends IBF_Panel
	{
		public TextSearchControlsPanel()
		{
			// Configuration parameters.
			IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
			
			// Final panel configuration.
			this.setGradientType(1);
			this.setColorStart(mGUIProperties.getColor("general_background_light"));
			this.setColorEnd(mGUIProperties.getColor("general_background_dark"));
			this.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));
			
			IBF_DialogMedDRACodeFilter.this.fieldLLT1 = new IBF_TextFieldBasic();
			// Each field gets its own document listener, so every edit in any field reruns the
			// whole query.
			IBF_DialogMedDRACodeFilter.this.fieldLLT1.setMaxLength(20);
			IBF_DialogMedDRACodeFilter.this.fieldLLT1.getDocument().addDocumentListener(new TextSearchListener());

			IBF_DialogMedDRACodeFilter.this.fieldLLT2 = new IBF_TextFieldBasic();
			IBF_DialogMedDRACodeFilter.this.fieldLLT2.setMaxLength(20);
			IBF_DialogMedDRACodeFilter.this.fieldLLT2.getDocument().addDocumentListener(new TextSearchListener());
			
			IBF_DialogMedDRACodeFilter.this.fieldLLT3 = new IBF_TextFieldBasic();
			IBF_DialogMedDRACodeFilter.this.fieldLLT3.setMaxLength(20);
			IBF_DialogMedDRACodeFilter.this.fieldLLT3.getDocument().addDocumentListener(new TextSearchListener());
			
			// Add the three search text fields to the panel.
			this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
			this.add(IBF_DialogMedDRACodeFilter.this.fieldLLT1);
			this.add(Box.createHorizontalStrut(1));
			this.add(IBF_DialogMedDRACodeFilter.this.fieldLLT2);
			this.add(Box.createHorizontalStrut(1));
			this.add(IBF_DialogMedDRACodeFilter.this.fieldLLT3);
		}
	}	

	/**
	 * Cascade handler for the SOC combo. It empties all lower levels, enables HLGT and loads its
	 * list only when an SOC is chosen, keeps HLT and PT disabled until their own parents are
	 * picked, and then requeries.
	 */
	private class SOCActionListener implements ActionListener   
    {
		public void actionPerformed(ActionEvent aEvent)
		{
			IBF_DialogMedDRACodeFilter.this.comboHLGT.clear();
			IBF_DialogMedDRACodeFilter.this.comboHLT.clear();
			IBF_DialogMedDRACodeFilter.this.comboPT.clear();
			// An empty code means the SOC selection was cleared, so HLGT stays disabled and the
			// query falls back to name filters only.
			if (IBF_DialogMedDRACodeFilter.this.comboSOC.getCode().length() > 0)
			{
				IBF_DialogMedDRACodeFilter.this.comboHLGT.setEnabled(true);
				buildHGLTList();
			}
			else
				IBF_DialogMedDRACodeFilter.this.comboHLGT.setEnabled(false);
			
			IBF_DialogMedDRACodeFilter.this.comboHLT.setEnabled(false);
			IBF_DialogMedDRACodeFilter.this.comboPT.setEnabled(false);
			
			IBF_DialogMedDRACodeFilter.this.runQuery();
		}
    }
	
	/**
	 * Same cascade as SOCActionListener, one level down: it resets HLT and PT, enables and loads
	 * HLT only for a chosen HLGT, and then requeries.
	 */
	private class HLGTActionListener implements ActionListener   
    {
		public void actionPerformed(ActionEvent aEvent)
		{
			IBF_DialogMedDRACodeFilter.this.comboHLT.clear();
			IBF_DialogMedDRACodeFilter.this.comboPT.clear();
			if (IBF_DialogMedDRACodeFilter.this.comboHLGT.getCode().length() > 0)
			{
				IBF_DialogMedDRACodeFilter.this.comboHLT.setEnabled(true);
				buildHLTList();
			}
			else
				IBF_DialogMedDRACodeFilter.this.comboHLT.setEnabled(false);
			
			IBF_DialogMedDRACodeFilter.this.comboPT.setEnabled(false);
			
			IBF_DialogMedDRACodeFilter.this.runQuery();
		}
    }	

	/**
	 * Resets the PT combo, enables and loads it only when an HLT is chosen, and then requeries.
	 */
	private class HLTActionListener implements ActionListener   
    {
		public void actionPerformed(ActionEvent aEvent)
		{		
			IBF_DialogMedDRACodeFilter.this.comboPT.clear();
			if (IBF_DialogMedDRACodeFilter.this.comboHLT.getCode().length() > 0)
			{
				IBF_DialogMedDRACodeFilter.this.comboPT.setEnabled(true);
				buildPTList();
			}
			else
				IBF_DialogMedDRACodeFilter.this.comboPT.setEnabled(false);			
			
			IBF_DialogMedDRACodeFilter.this.runQuery();
		}
    }

	/**
	 * PT is the lowest level, so a change only needs to requery.
	 */
	private class PTActionListener implements ActionListener   
    {
		public void actionPerformed(ActionEvent aEvent)
		{
			IBF_DialogMedDRACodeFilter.this.runQuery();
		}
    }
	
	/**
	 * Runs a full query on every document change, so results update as each character is typed or
	 * deleted.
	 */
	public class TextSearchListener implements DocumentListener 
	{
	    public void insertUpdate(DocumentEvent event) 
	    {IBF_DialogMedDRACodeFilter.this.runQuery();}
	    
	    public void removeUpdate(DocumentEvent event) 
	    {IBF_DialogMedDRACodeFilter.this.runQuery();}

	    public void changedUpdate(DocumentEvent event) 
	    {IBF_DialogMedDRACodeFilter.this.runQuery();}
	}	

	/**
	 * Builds the hint header, the scrolling results table and the status row; it also assigns the
	 * table, model, scroll area and status label fields that runQuery and updateStatus use.
	 */
	private class TablePanel extends IBF_Panel
	{
		public TablePanel()
		{
			// Configuration parameters.
			IBF_UtilProperties		mGUIProperties;
			IBF_QuestionHeader		mHeaderTextPanel;
			IBF_Panel				mStatusPanel;
			GridBagConstraints 		mConstraints;
		
			// Load any required properties.
			mGUIProperties = IBF_Util.getGUIProperties();
			
			// Setup the header panel.
			mHeaderTextPanel = new IBF_QuestionHeader(IBF_DialogMedDRACodeFilter.HEADER_TABLE, BorderFactory.createEtchedBorder());
			mHeaderTextPanel.setHintStatus(true);
			mHeaderTextPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
			mHeaderTextPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
			mHeaderTextPanel.setHintText(IBF_DialogMedDRACodeFilter.this.getTableHint());
			
			// Build the table of matching MedDRA terms.
			IBF_DialogMedDRACodeFilter.this.tableScrollArea = new IBF_ScrollPane();
			// The vertical scroll bar is always shown. This keeps the scroll bar width stable, and
			// the last column's width calculation subtracts it.
			IBF_DialogMedDRACodeFilter.this.tableScrollArea.setVerticalScrollBarPolicy(IBF_ScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			IBF_DialogMedDRACodeFilter.this.tableListModel = new TableListModel();
			IBF_DialogMedDRACodeFilter.this.tableList      = new IBF_Table();
			IBF_DialogMedDRACodeFilter.this.tableList.setModel(IBF_DialogMedDRACodeFilter.this.tableListModel);
			IBF_DialogMedDRACodeFilter.this.tableListModel.sizeColumns(IBF_DialogMedDRACodeFilter.this.tableList);
			IBF_DialogMedDRACodeFilter.this.tableScrollArea.setViewportView(IBF_DialogMedDRACodeFilter.this.tableList);
			IBF_DialogMedDRACodeFilter.this.tableList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));
			IBF_DialogMedDRACodeFilter.this.tableList.addMouseListener(new TableMouseListener());
			IBF_DialogMedDRACodeFilter.this.tableList.addKeyListener(new TableKeyListener());
			// Fixes the scroll area height to fit TABLE_ROW_COUNT rows, including the header, as
			// reported by getHeightForRows.
			IBF_UtilGUI.setComponentHeight(IBF_DialogMedDRACodeFilter.this.tableScrollArea, IBF_DialogMedDRACodeFilter.this.tableList.getHeightForRows(true, TABLE_ROW_COUNT));
		
			// Setup the status panel.
			mStatusPanel = new IBF_Panel();
			mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
			IBF_DialogMedDRACodeFilter.this.statusLabel = new IBF_Label(" ");	
			mStatusPanel.add(IBF_DialogMedDRACodeFilter.this.statusLabel);
			
			// Final panel configuration.
			this.setLayout(new GridBagLayout());
			
			mConstraints = new GridBagConstraints();
			
			mConstraints.gridx			= 0;
			mConstraints.gridy			= GridBagConstraints.RELATIVE;	
			mConstraints.gridwidth		= 1;
			mConstraints.gridheight		= 1;
			mConstraints.anchor			= GridBagConstraints.NORTHWEST;
			mConstraints.fill			= GridBagConstraints.HORIZONTAL;
			mConstraints.weightx		= 1.0;
			this.add(mHeaderTextPanel, mConstraints);
			
			mConstraints.weighty 		= 1.0;
			mConstraints.fill			= GridBagConstraints.BOTH;
			mConstraints.insets			= new Insets(-2, 0, 0, 0);
			this.add(IBF_DialogMedDRACodeFilter.this.tableScrollArea, mConstraints);
			
			mConstraints.weighty 		= 0.0;
			mConstraints.fill			= GridBagConstraints.HORIZONTAL;
			this.add(mStatusPanel, mConstraints);
		}
	}
	
	private String getTableHint()
	{
		String mHTML;
		
		// Build the HTML.
		mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
		mHTML += "<h3>" + IBF_DialogMedDRACodeFilter.HEADER_TABLE + "</h3>";
		mHTML += "<p>This section of the dialog provides a table listing of all the LLT's from the dictionary " +
				 "that were found to match the specified filter criteria. The table includes a status panel at the " +
				 "bottom that reports the number of LLT matches currently in the table. The following information is " +
				 "provided on each LLT found:</p>";
		mHTML += "<ul>";
		mHTML += "<li><b>Code -</b> The unique code identifying the LLT.</li>";
		mHTML += "<li><b>Version -</b> The version of the LLT.</li>";
		mHTML += "<li><b>Type -</b> The type identifies whether the term exists only as an LLT, or if it is " +
				 "also considered a PT.</li>";
		mHTML += "<li><b>Name -</b> The descriptibe name of the LLT.</li>";
		mHTML += "</ul><br>";
		mHTML += "<p><u>Note:</u> There are multiple ways to select the highlighted LLT from the table list: " +
		         "using the mouse to <i>double-click</i> on the row in the table, using the keyboard by pressing the " +
				 "<i>Enter</i> key, or using the mouse or keyboard to activate the <i>Select</i> button.</p><br>";
		
		// Final return result.
		mHTML += "</body></html>";
		return mHTML;
	}
	
	/**
	 * Table model with no row storage of its own: row count and cells are read directly from the
	 * enclosing dialog's searchResults, so fireTableDataChanged is enough after each query.
	 */
	@SuppressWarnings("serial")
	private class TableListModel extends AbstractTableModel
	{
		// Constant parameters.
		private	String[] columnNames = {"Code", "Version", "Type", "Name"};
		/**
		 * Column widths measured in characters and multiplied by the table's character width in
		 * sizeColumns.
		 */
		private	int[]    columnTextWidths = {6, 5, 4, 70};
		
		private TableListModel()
		{}
		
		/**
		 * Zero rows when no filter is active, because runQuery then sets searchResults to null.
		 */
		public int getRowCount() 
		{
			if (IBF_DialogMedDRACodeFilter.this.searchResults != null)
				return IBF_DialogMedDRACodeFilter.this.searchResults.length();
			else
				return 0;
		}
		
		public int getColumnCount() 
		{return columnNames.length;}
		
		public String getColumnName(int aColumnIndex) 
		{return columnNames[aColumnIndex];}
		
		/**
		 * Sets preferred widths. The first three columns get character count times character
		 * width, and the last column gets whatever remains of the scroll area. For example, with a
		 * 7-pixel character, widths are 42, 35 and 28, totalling 105; a 600-pixel area with a
		 * 15-pixel scroll bar then leaves 600 - 105 - 15 - 4 = 476 for Name.
		 */
		public void sizeColumns(JTable aTable)
		{
			// Configuration parameters.
			int 			mStdCharWidth;
			int				mColumnWidth;
			int	 			mCombinedColumnWidth;
			TableColumnModel mTableColumnModel;
			TableColumn 	mColumn;
			
			// Get the table column model.
			mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
			mTableColumnModel = aTable.getColumnModel();
			
			// Size each of the columns; the last column takes the remaining width.
			mCombinedColumnWidth = 0;
			for (int i = 0; i < this.getColumnCount(); i++)
			{			
				mColumn = mTableColumnModel.getColumn(i);
				// The column count is subtracted as one pixel per column, and the scroll bar width
				// is reliable because the scroll bar is always shown.
				if (i == this.getColumnCount() - 1)
					mColumnWidth = IBF_DialogMedDRACodeFilter.this.tableScrollArea.getWidth() - 
								   mCombinedColumnWidth -
								   IBF_DialogMedDRACodeFilter.this.tableScrollArea.getVerticalScrollBar().getWidth() -
								   this.getColumnCount();
				else
				{
					mColumnWidth = this.columnTextWidths[i] * mStdCharWidth;
					mCombinedColumnWidth += mColumnWidth;
				}
				mColumn.setPreferredWidth(mColumnWidth);
			}
		}	
		
		/**
		 * Fetches the hit document for the row on every cell request and maps columns 0 to 3 to
		 * code, version, PT status and name; any failure yields an empty cell.
		 */
		public Object getValueAt(int aRowIndex, int aColumnIndex) 
		{
			String mResult = "";
			if (IBF_DialogMedDRACodeFilter.this.searchResults != null)
			{
				try
				{
					// This overwrites the shared currentRow field each time any cell is rendered.
					IBF_DialogMedDRACodeFilter.this.currentRow = IBF_DialogMedDRACodeFilter.this.searchResults.doc(aRowIndex);
					if (aColumnIndex == 0)
						mResult = IBF_DialogMedDRACodeFilter.this.currentRow.get("LLT_CODE");
					else if (aColumnIndex == 1)
						mResult = IBF_DialogMedDRACodeFilter.this.currentRow.get("LLT_VERSION");
					else if (aColumnIndex == 2)
						mResult = IBF_DialogMedDRACodeFilter.this.currentRow.get("LLT_PT_STATUS");
					else if (aColumnIndex == 3)
						mResult = IBF_DialogMedDRACodeFilter.this.currentRow.get("LLT_NAME");
				}
				catch(Exception aException)
				{}
			}
			return mResult;
		}
	}
	
	/**
	 * Treats a double click on a table row as the Select action; a double click below the last row
	 * is ignored.
	 */
	private class TableMouseListener extends MouseAdapter
	{
		public void mouseClicked(MouseEvent evt)
		{
			// Configuration parameters.
			int    mRowIndex;
			Point  mPoint;

			if(evt.getClickCount() == 2)
			{
				mPoint = evt.getPoint();
				mRowIndex = IBF_DialogMedDRACodeFilter.this.tableList.rowAtPoint(mPoint);
				// rowAtPoint returns -1 when the point is outside all rows.
				if (mRowIndex >= 0)
					IBF_DialogMedDRACodeFilter.this.processAppDialogAction("ActionSelect", null);
			}
		}
	}
	
	/**
	 * Maps Escape to Cancel and Enter to Select while the table has focus; both hide the dialog
	 * through processAppDialogAction.
	 */
	private class TableKeyListener extends KeyAdapter
	{
		public void keyPressed(KeyEvent event)
		{
			// Configuration parameters.
			int  keyCode;
				
			// Process the key event.
			keyCode = event.getKeyCode();

			if(keyCode == KeyEvent.VK_ESCAPE)
				IBF_DialogMedDRACodeFilter.this.processAppDialogAction("ActionCancel", null);
			else if (keyCode == KeyEvent.VK_ENTER)
				IBF_DialogMedDRACodeFilter.this.processAppDialogAction("ActionSelect", null);
		}
	}

	/**
	 * Recomputes column widths whenever the dialog is resized, so the Name column keeps filling
	 * the remaining table width.
	 */
	private class DialogListener extends ComponentAdapter 
	{
		public void componentResized(ComponentEvent evt) 
		{
			// Resize the table columns.
			IBF_DialogMedDRACodeFilter.this.tableListModel.sizeColumns(IBF_DialogMedDRACodeFilter.this.tableList);
		}
	}
}
