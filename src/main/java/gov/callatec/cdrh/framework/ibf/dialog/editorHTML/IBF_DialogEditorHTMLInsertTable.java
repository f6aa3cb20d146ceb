/*
 * Lets the user choose a table's row count, column count and width percentage with three spinners,
 * and shows a live HTML preview of the resulting table. The constructor builds and bounds the
 * spinners and gives each the same change listener, which calls updatePreview. showAppDialog
 * builds the preview panel, which assigns previewPane and editorKit, and then draws the first
 * preview. generateHTML turns the current spinner values into table markup, and OK, cancel and
 * close each only hide the dialog.
 */
package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_Dialog;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionSpinner;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.StringReader;

import javax.swing.BorderFactory;
import javax.swing.JTextPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class IBF_DialogEditorHTMLInsertTable extends IBF_Dialog {
	public static final String DIALOG_TITLE 		= "Insert Table Dialog";
	public static final String SIZE_HEADER 		= "Specify the dimensions of the table.";
	public static final String ROW_TEXT 			= "Number of Rows";
	public static final String COLUMN_TEXT 		= "Number of Columns";
	public static final String WIDTH_HEADER 		= "Specify the table width (as a percentage) in relation to the overall output width.";
	public static final String WIDTH_TEXT 			= "Table Width (%)";
	public static final String PREVIEW_HEADER 		= "Sample table based on the criteria spedified above.";
	
	/**
	 * Ranges are rows 1–100, columns 1–25 and width 0–100 percent, with starting values 2, 2 and
	 * 100.
	 */
	protected IBF_QuestionSpinner tableRows;
	protected IBF_QuestionSpinner tableColumns;
	protected IBF_QuestionSpinner tableWidth;
	
	protected JTextPane previewPane;
	protected HTMLEditorKit editorKit;
	
	
	public IBF_DialogEditorHTMLInsertTable(IBF_Main aAppFrame) {
		super(aAppFrame, DIALOG_TITLE);

		// One listener instance is shared by all three spinners, so any value change rebuilds the
		// whole preview.
		TableChangeListener mTableChangeListener = new TableChangeListener();
		
		tableRows = new IBF_QuestionSpinner(ROW_TEXT, BorderFactory.createEtchedBorder(), 10, true);
		tableRows.setMinimumValue(1);
		tableRows.setMaximumValue(100);
		tableRows.setValue(2);
		tableRows.setRequired(true);
		IBF_QuestionIndent mIndentPanel = tableRows.getQuestionIndentPanel();
		mIndentPanel.setIndentTypeImage(0, 1);
		IBF_UtilGUI.setComponentTextWidth(tableRows, 50);
		tableRows.getSpinnerText().addChangeListener(mTableChangeListener);
		
		tableColumns = new IBF_QuestionSpinner(COLUMN_TEXT, BorderFactory.createEtchedBorder(), 10, true);
		tableColumns.setMinimumValue(1);
		tableColumns.setMaximumValue(25);
		tableColumns.setValue(2);
		tableColumns.setRequired(true);
		mIndentPanel = tableColumns.getQuestionIndentPanel();
		mIndentPanel.setIndentTypeImage(0, 1);
		IBF_UtilGUI.setComponentTextWidth(tableColumns, 50);
		tableColumns.getSpinnerText().addChangeListener(mTableChangeListener);

		tableWidth = new IBF_QuestionSpinner(WIDTH_TEXT, BorderFactory.createEtchedBorder(), 10, true);
		tableWidth.setMinimumValue(0);
		tableWidth.setMaximumValue(100);
		tableWidth.setValue(100);
		tableWidth.setRequired(true);
		mIndentPanel = tableWidth.getQuestionIndentPanel();
		mIndentPanel.setIndentTypeImage(0, 1);
		IBF_UtilGUI.setComponentTextWidth(tableWidth, 50);
		tableWidth.getSpinnerText().addChangeListener(mTableChangeListener);
		
		// Only a cancel action is mapped here; OK arrives as its own ID in processAppDialogAction.
		setCancelAction("ActionCancel");
	} 
	
	
	public void showAppDialog() {
		// Stacks everything in column 0: size header, row and column spinners, divider, width
		// header, width spinner, divider, preview, then buttons.
		Container mContentPane = getContentPane(); 
      	mContentPane.setLayout(new GridBagLayout()); 

		IBF_QuestionHeader mSizeHeader = new IBF_QuestionHeader(SIZE_HEADER, BorderFactory.createEtchedBorder());
		IBF_QuestionHeader mWidthHeader = new IBF_QuestionHeader(WIDTH_HEADER, BorderFactory.createEtchedBorder());
			                
        PreviewPanel mPreviewPanel = new PreviewPanel();   	
	
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;		            
        // RELATIVE puts each add in the next row; the single constraints object is reused, so each
        // add differs only in the fields changed just before it.
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;            
	    mConstraints.gridheight = 1;   
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
	    mConstraints.weightx = 1;
	    mConstraints.insets = new Insets(10,10,0,10);    		              
	    mContentPane.add(mSizeHeader,mConstraints);

	    // The -2 top inset pulls each spinner up against the border of the component above it.
	    mConstraints.insets = new Insets(-2,10,0,10);    		              
	    mContentPane.add(tableRows,mConstraints);

	    mContentPane.add(tableColumns,mConstraints);

	    mConstraints.insets = new Insets(0,10,0,10);    		              
	    mContentPane.add(new IBF_QuestionDivider(),mConstraints);
	    
	    mContentPane.add(mWidthHeader,mConstraints);

	    mConstraints.insets = new Insets(-2,10,0,10);    		              
	    mContentPane.add(tableWidth,mConstraints);

	    mConstraints.insets = new Insets(0,10,0,10);    		              
	    mContentPane.add(new IBF_QuestionDivider(),mConstraints);
	    
	    // Only the preview gets vertical weight, so on resize all extra height goes to it.
	    mConstraints.weighty = 1;
	    mConstraints.fill = GridBagConstraints.BOTH;
	    mContentPane.add(mPreviewPanel, mConstraints);

	    // weighty is reset so the button bar keeps its preferred height.
	    mConstraints.weighty = 0;
	    mConstraints.fill = GridBagConstraints.HORIZONTAL;
	    buildButtonPanel(24);
	    mContentPane.add(getButtonPanel(), mConstraints);
		
	    // The first preview is drawn only after PreviewPanel has assigned editorKit and
	    // previewPane, and it shows the starting values of 2×2 at 100%.
	    updatePreview();
	    setInitialComponent(tableRows);
		pack();
		// The packed size becomes the minimum, so resizing can only make the dialog larger.
		setMinimumDialogSize(getSize());
		setResizable(true);
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true);
	}
	
	
	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
    	// The base class gets the first chance at the ID; OK, cancel and close each only hide the
    	// dialog, and no field records which one was chosen.
    	boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);   
    	if(!mActionFound) {
    		if(aActionID.equalsIgnoreCase("ActionOK") ) {
				setVisible(false);
   				mActionFound = true;
			} else if(aActionID.equalsIgnoreCase("ActionCancel") || aActionID.equalsIgnoreCase("ActionClose")) {
				setVisible(false);
    			mActionFound = true;
    		} 
    	}
    	return mActionFound;
	}
	
	
	/**
	 * Produces rows × columns cells holding &nbsp; so empty cells still get drawn. For example,
	 * 2×3 at 50 gives <table width="50%" ...> with 2 <tr> elements of 3 <td> each. Spacing,
	 * padding and border are fixed at 2.
	 */
	protected String generateHTML() {
		StringBuffer buff = new StringBuffer(); 
		
		buff.append("<table");
		// A width of 0 leaves out the width attribute entirely and leaves the width to the HTML
		// renderer; a width of 75 adds width="75%".
		if(tableWidth.getValue() > 0) {
			buff.append(" width=\"").append(tableWidth.getValue()).append("%").append("\"");
		}
		buff.append(" cellspacing=\"").append("2").append("\"");
		buff.append(" cellpadding=\"").append("2").append("\"");
		buff.append(" border=\"").append("2").append("\"");
		buff.append(">\n");
		
		// Spinner values are read again on every loop test; at the maxima of 100 rows by 25
		// columns this emits 2,500 cells.
		for(int r = 0; r < tableRows.getValue();r++) {
			buff.append("<tr>\n");
			for(int c = 0; c < tableColumns.getValue();c++) {
				buff.append("<td>&nbsp;</td>\n");
			}
			buff.append("</tr>\n");
		}
		buff.append("</table>\n");
		return buff.toString();
	}
	
	
	protected void updatePreview() { 
		// Renders generateHTML into a fresh document that is fully read before it replaces the
		// pane's document; any exception is printed and the previous preview stays.
		try { 
			HTMLDocument mDocument = (HTMLDocument)editorKit.createDefaultDocument();
			mDocument.setAsynchronousLoadPriority(0); 
			String mHTML = generateHTML(); 
			StringReader mStringReader = new StringReader(mHTML); 
			editorKit.read(mStringReader, mDocument, 0); 
			mStringReader.close();
			previewPane.setDocument(mDocument);
			validate(); 
			repaint(); 
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	private class PreviewPanel extends IBF_Panel {
		/**
		 * Places a header above a scroll pane fixed at 160 pixels high; the scroll pane gets all
		 * the vertical weight so it grows with the dialog.
		 */
		public PreviewPanel() {
			super();

			setLayout(new GridBagLayout());

	        GridBagConstraints mConstraints = new GridBagConstraints();
    	    mConstraints.gridx = 0;		            
        	mConstraints.gridy = GridBagConstraints.RELATIVE;
	        mConstraints.gridwidth = 1;            
    	    mConstraints.gridheight = 1;   
	        mConstraints.anchor = GridBagConstraints.NORTHWEST;
    	    mConstraints.fill = GridBagConstraints.HORIZONTAL;
		    mConstraints.weightx = 1;

		   	IBF_QuestionHeader mPreviewHeader = new IBF_QuestionHeader(PREVIEW_HEADER, BorderFactory.createEtchedBorder());
		 	// Assigns the outer class's previewPane and editorKit, which updatePreview depends on.
		 	previewPane = new JTextPane();
			editorKit = new HTMLEditorKit();
	        previewPane.setEditorKit(editorKit);
	        previewPane.setBackground(Color.white);
	        previewPane.setEditable(false);

		    IBF_ScrollPane mScrollPane = new IBF_ScrollPane(previewPane);
		    IBF_UtilGUI.setComponentHeight(mScrollPane, 160);
		    mConstraints.insets = new Insets(0,0,0,0);
		    add(mPreviewHeader,mConstraints);
		    
		    mConstraints.weighty = 1;
		    mConstraints.fill = GridBagConstraints.BOTH;
		    mConstraints.insets = new Insets(-2,0,0,0);
		    add(mScrollPane,mConstraints);
		    
		}
	}
	
	
	private class TableChangeListener implements ChangeListener {
		/**
		 * Runs on every value change of any of the three spinners.
		 */
		public void stateChanged(ChangeEvent e) {
		    updatePreview();
		} 
	}
}
