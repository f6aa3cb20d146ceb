/*
 * Shows a one-column table of symbols taken from an option set next to an enlarged HTML preview of
 * the selected symbol, and hides itself on select, cancel or close so a caller can read
 * getSelectedSymbol. The constructor loads the option set. showAppDialog builds the preview panel
 * before the list panel, because selection changes call updatePreview, which needs the pane and
 * editor kit that the preview panel assigns. When the dialog is shown, the first row is selected
 * and the preview is drawn. The table model reads rows straight from the option set on every call.
 */
package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_Dialog;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.StringReader;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class IBF_DialogEditorHTMLInsertSymbol extends IBF_Dialog {
	public static final String DIALOG_TITLE 		= "Insert Symbol Dialog";
	public static final String INSERT_TEXT 		= "Select the symbol to insert.";
	
	/**
	 * Fixed pixel width for the list's scroll area; with the vertical bar always shown and no
	 * horizontal bar, the single column is stretched to fill this width.
	 */
	public static final int TABLE_TYPE_WIDTH 		= 300;										
	
	private IBF_Table tableSymbolList;
	private SymbolListTableModel tableModelSymbolList;
	private IBF_ScrollPane tableScrollArea;
	/**
	 * Source of every table row: each item's text is the row label and its code is parsed into the
	 * character value. It is only assigned when option group 4 exists.
	 */
	private IBF_OptionSet symbolList;
	
	/**
	 * Read-only pane that displays the selected symbol; PreviewPanel assigns it, and every preview
	 * update gives it a new document.
	 */
	protected JTextPane previewPane;
	protected HTMLEditorKit editorKit;
	
	
	public IBF_DialogEditorHTMLInsertSymbol(IBF_Main aAppFrame) {
		super(aAppFrame, DIALOG_TITLE);
		IBF_Util.getAppProperties();
		
		IBF_Options mOptions = IBF_Options.getInstance();
		IBF_OptionGroup mGroup = mOptions.getGroupByKey(4);
		if(mGroup != null) {
			symbolList = mGroup.getSetByCode("13");
		}
		
		// Map the dialog's default and cancel actions to IDs that processAppDialogAction handles.
		setDefaultAction("ActionSelect");
		setCancelAction("ActionCancel");
	} 
	
	
	public void showAppDialog() {
		// Lays out a three-row grid: the instructions span both columns, then the list sits beside
		// the preview, then the buttons.
		Container mContentPane = getContentPane(); 
      	mContentPane.setLayout(new GridBagLayout()); 

        IBF_QuestionText mTextPanel = new IBF_QuestionText(INSERT_TEXT, BorderFactory.createEtchedBorder());
        IBF_UtilGUI.setComponentTextWidth(mTextPanel, 30);

        // The preview panel must be built before the list panel, since the list's listeners redraw
        // the preview through editorKit and previewPane.
        PreviewPanel mPreviewPanel = new PreviewPanel();   	
        SymbolListPanel mSymbolListPanel = new SymbolListPanel();
	
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;		            
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 2;            
	    mConstraints.gridheight = 1;   
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
	    mConstraints.weightx = 1;
	    mConstraints.insets = new Insets(10,10,0,10);    		              
	    mContentPane.add(mTextPanel,mConstraints);

	    // Row 1: the list takes spare width and height, and the -2 top inset pulls it up against
	    // the instruction panel's border.
	    mConstraints.gridy = 1;
	    mConstraints.gridwidth = 1;            
        mConstraints.fill = GridBagConstraints.BOTH;
	    mConstraints.weighty = 1;
	    mConstraints.insets = new Insets(-2,10,0,0);
	    mContentPane.add(mSymbolListPanel,mConstraints);

	    // The preview sits in column 1, stretches only vertically and has zero x weight, so all
	    // spare width goes to the list.
	    mConstraints.gridx = 1;
	    mConstraints.fill = GridBagConstraints.VERTICAL;
	    mConstraints.weightx = 0;
	    mConstraints.insets = new Insets(-2,-2,0,10);    		              
	    mContentPane.add(mPreviewPanel,mConstraints);

	    // Row 2 spans both columns for the button bar; weighty goes back to 0 so the bar keeps its
	    // preferred height.
	    mConstraints.gridx = 0;
	    mConstraints.gridy = 2;
	    mConstraints.fill = GridBagConstraints.HORIZONTAL;
	    mConstraints.weightx = 1;
	    mConstraints.weighty = 0;
	    mConstraints.gridwidth = 2;            
	    mConstraints.insets = new Insets(0,10,0,10);    		              

	    buildButtonPanel(1040);
	    mContentPane.add(getButtonPanel(), mConstraints);
		
	    // Once the dialog is shown, this listener selects the first row and draws the preview.
	    addComponentListener(new DialogListener());
	    setResizable(false);
	    
		pack();
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true);
	}
	
	
    public String getSelectedSymbol() {
    	// Parses the selected item's code as an int and casts it to a char, so code "65" yields
    	// "A"; the cast keeps only the low 16 bits, so values above 65535 wrap.
    	int mSymbolInt = IBF_UtilStr.StringToInt((symbolList.getItemByIndex(tableSymbolList.getSelectedRow())).getCode());
    	char[] mChar = new char[1];
    	mChar[0] = (char)mSymbolInt;
    	return new String(mChar);
    }
    
    
	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
    	// The base class gets the first chance at the ID; select, cancel and close each only hide
    	// the dialog, and no field records which one ended it.
    	boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);   
    	if(!mActionFound) {
    		if(aActionID.equalsIgnoreCase("ActionSelect") || 
					aActionID.equalsIgnoreCase("ActionCancel") || 
					aActionID.equalsIgnoreCase("ActionClose")) {
				setVisible(false);
    			mActionFound = true;
    		} 
    	}
    	return mActionFound;
	}
	
	
	protected String generateHTML() {
		// Wraps the single selected character in a centred paragraph at HTML font size 7 so the
		// preview draws it large.
		StringBuffer buff = new StringBuffer(); 
		buff.append("<p align=\"").append("center").append("\"><font size=").
			 append("7").append(">").append("\n");
		buff.append(this.getSelectedSymbol());
		buff.append("</font></p>\n");
		return buff.toString();
	}
	
	
	protected void updatePreview() { 
		// Builds a new HTMLDocument from generateHTML on each call and fills it with
		// editorKit.read before handing it to the pane, so the pane only receives a fully read
		// document; any exception is printed and the previous preview stays.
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
		 * Creates the shared preview pane and editor kit and sizes their scroll pane to a text
		 * width of 10.
		 */
		public PreviewPanel() {
			super();

			setLayout(new BorderLayout());
 
		 	previewPane = new JTextPane();
			editorKit = new HTMLEditorKit();
	        previewPane.setEditorKit(editorKit);
	        previewPane.setBackground(Color.white);
	        previewPane.setEditable(false);

		    IBF_ScrollPane mScrollPane = new IBF_ScrollPane(previewPane);
		    IBF_UtilGUI.setComponentTextWidth(mScrollPane, 10);
      		add(mScrollPane, BorderLayout.CENTER);
      		
		}
	}
	
	
	private class SymbolListPanel extends IBF_Panel {
		public static final int TABLE_ROW_COUNT = 10;
		
		/**
		 * Builds the symbol table inside its scroll area and wires up selection, double-click and
		 * key handling.
		 */
		public SymbolListPanel() {
			super();
			IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();

			// tableScrollArea must be assigned before sizeColumns runs, because sizeColumns sizes
			// the single column from this scroll area.
			tableScrollArea = new IBF_ScrollPane();
			tableScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);					                                        
			tableScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			
			tableModelSymbolList =	new SymbolListTableModel();
			tableSymbolList = new IBF_Table();
			tableSymbolList.setModel(tableModelSymbolList);
			tableModelSymbolList.sizeColumns(tableSymbolList);
			tableSymbolList.setOddRowColors(Color.black, GUIProperties.getColor("table_striping"));
			
			// Selection changes redraw the preview; the mouse and key listeners turn double-click,
			// Enter and Escape into dialog actions.
			ListSelectionModel mSelectionModel = tableSymbolList.getSelectionModel();
			mSelectionModel.addListSelectionListener(new SymbolListSelectionListener()); 
			tableSymbolList.addMouseListener(new SymbolListMouseListener());
			tableSymbolList.addKeyListener(new SymbolListKeyListener());
			
			tableScrollArea.setViewportView(tableSymbolList);

	        setLayout(new BorderLayout());
       		add(tableScrollArea, BorderLayout.CENTER);
       		// Height fits TABLE_ROW_COUNT rows, so ten symbols are visible before scrolling.
       		IBF_UtilGUI.setComponentHeight(tableScrollArea, tableSymbolList.getHeightForRows(false,TABLE_ROW_COUNT));
       		IBF_UtilGUI.setComponentWidth(tableScrollArea, TABLE_TYPE_WIDTH);
		}
	}	
	
	
	private class SymbolChangeListener implements ChangeListener {
		public void stateChanged(ChangeEvent e) {
		    updatePreview();
		} 
	}
	    

	private class SymbolListTableModel extends AbstractTableModel {
		public SymbolListTableModel() { 
			super();
		}
		
		/**
		 * Row count and cell text are read from symbolList on every call, with one column and a
		 * blank header.
		 */
		public int getRowCount() {
			return symbolList.getCount();
		}
		
		public int getColumnCount() {
			return 1;
		}
		
		public String getColumnName(int aColumnIndex) {
			return "";
		}
		
		public void sizeColumns(JTable aTable) {
			IBF_UtilGUI.sizeTableSingleColumnToFillWidth(aTable, tableScrollArea);
		}
		
		public Object getValueAt(int aRowIndex, int aColumnIndex) {
			return symbolList.getItemByIndex(aRowIndex).getText(); 
		}
	}
	
	
	private class SymbolListSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent aEvent) {
		    // Skips the interim events of a drag so the preview is rebuilt once per settled
		    // selection.
		    if (!aEvent.getValueIsAdjusting()) {
		    	updatePreview();
		    }
		} 
	}
	
	
	private class SymbolListMouseListener extends MouseAdapter {
		public void mouseClicked(MouseEvent evt) {
			// Only double-clicks count; rowAtPoint returns -1 below the last row, so such clicks
			// are ignored, and since the switch has only a default branch, every column acts the
			// same.
			if(evt.getClickCount() == 2) {
				Point mPoint = evt.getPoint();
				int mRowIndex = tableSymbolList.rowAtPoint(mPoint);
				switch (tableSymbolList.columnAtPoint(mPoint)) {
					default :
						if(mRowIndex >= 0) {
							processAppDialogAction("ActionSelect", null);
						}
						break;
				}
			}
		}
	}
	
	
	private class SymbolListKeyListener implements KeyListener {
		public void keyPressed(KeyEvent event) {
			// Escape maps to close and Enter to select; both go through processAppDialogAction,
			// which hides the dialog.
			int keyCode = event.getKeyCode();
			if (keyCode == KeyEvent.VK_ESCAPE) {
				processAppDialogAction("ActionClose", null);
			}
			else if (keyCode == KeyEvent.VK_ENTER) {
				processAppDialogAction("ActionSelect", null);
			}
		}						
		
		public void keyReleased(KeyEvent keyEvent) {
		}
		
		public void keyTyped(KeyEvent keyEvent) {
		}
	}	
	

	private class DialogListener extends ComponentAdapter {
	    public void componentShown(ComponentEvent evt) {
	    	// On each showing with a non-empty list, selects and scrolls to row 0 and redraws the
	    	// preview; the selection change may redraw it as well. Columns are resized afterwards,
	    	// once the scroll area has its shown width.
	    	if(symbolList.getCount() > 0) {
	    		int mCurrentRow = 0;
				tableSymbolList.setRowSelectionInterval(mCurrentRow, mCurrentRow);
		        Rectangle rect = tableSymbolList.getCellRect(mCurrentRow, 0, true);
		        tableSymbolList.scrollRectToVisible(rect);
	            updatePreview();
			}
			tableModelSymbolList.sizeColumns(tableSymbolList);
	    }
	}	
}
