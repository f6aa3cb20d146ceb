package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
   Dialog for selecting a report type from a list.
*/

public class IBF_DialogReportTypeSelect extends IBF_Dialog {
   
   //--------------------------------------------------------------------------
   
   public static final String DIALOG_TITLE = "Select Report Type Dialog";
   public static final String LIST_TITLE = "Report type list";
   public static final String DESCRIPTION_TITLE = 
                                 "Description of the selected report type";
   
   //--------------------------------------------------------------------------
   
   private IBF_TemplateList templateList;
   
   private IBF_Table tableReportTypeList;
   private ReportTypeListTableModel tableModelReportTypeList;
   
   private IBF_TextArea reportTypeDescription;
   
   private IBF_ScrollPane tableScrollArea;
   
   private IBF_Label statusLabel;
   
   //--------------------------------------------------------------------------
   
   /**
      Create a new application dialog.
      
      @param aAppFrame the parent frame
      @param aTemplateList a report tempalte list
   */
   public IBF_DialogReportTypeSelect(IBF_Main aAppFrame, 
                                     IBF_TemplateList aTemplateList)
   {
      super(aAppFrame, DIALOG_TITLE);
      templateList = aTemplateList;      
      // The default action is named "ActionSelect", but processAppDialogAction here only handles
      // "ActionOK", "ActionClose" and "ActionCancel"; "ActionSelect" is left to the base class.
      setDefaultAction("ActionSelect");
      setCancelAction("ActionClose");
   }
   
   //--------------------------------------------------------------------------
   
   /**
      Display this dialog.
   */
   public void showAppDialog() 
   {
      //Determine our main content pane
      Container mContentPane = getContentPane();
      mContentPane.setLayout(new GridBagLayout());
      
      //Build layout grid constraints for the main content pane
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weightx = 1.0;
      mConstraints.weighty = 1.0;
      mConstraints.insets = new Insets(10, 10, 0, 10);
      
      ReportTypeListPanel mReportTypeListPanel = new ReportTypeListPanel();

      //Build an IBF Question panel to hold report type descriptions.
      IBF_QuestionTextArea mReportTypeDescriptionPanel = new IBF_QuestionTextArea
            (DESCRIPTION_TITLE, BorderFactory.createEtchedBorder());
      
      //Get rid of the minimum size so the splitpane will work correctly
      //when the divider is moved and then the size of the frame is reduced.
      mReportTypeDescriptionPanel.setMinimumSize(new Dimension(0,0));

      //Save the report type description memo field so we can load text into it.
      reportTypeDescription = mReportTypeDescriptionPanel.getFieldMemo();
      reportTypeDescription.setReadOnly(true);

      //Add both panels to a split pane
      JSplitPane mSplitPane = new JSplitPane
            (JSplitPane.VERTICAL_SPLIT, mReportTypeListPanel, 
             mReportTypeDescriptionPanel);
      
      mSplitPane.setContinuousLayout(true);
      mSplitPane.setOneTouchExpandable(false);
      // Gives the list pane 150 pixels at the top. The description pane gets the rest, and the
      // zero minimum sizes let the divider move freely.
      mSplitPane.setDividerLocation(150);

      //Add the split pane to the content pane.
      mContentPane.add(mSplitPane, mConstraints);
      
      //Build button area
      mConstraints.insets = new Insets(0, 10, 0, 10);
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weighty = 0.0;
      // Fill is horizontal and weighty is 0 so the button row keeps its height and the split pane
      // takes all the extra vertical space.
      buildButtonPanel(24);
      mContentPane.add(getButtonPanel(), mConstraints);
      
      //Select the first table row so something is initially selected.
      if (templateList.getCount() > 0) {
         tableReportTypeList.setRowSelectionInterval(0, 0);
         setInitialComponent(tableReportTypeList);
      }
      
      // Added after the table exists, because the resize handler uses the table model and the
      // table.
      addComponentListener(new DialogListener());
      
      //Compute an initial size for the form and center it on the screen.
      setSize(640, 480);
      // The 640x480 starting size also becomes the smallest size the dialog can be shrunk to.
      setMinimumDialogSize(getSize());
      setResizable(true);      
      IBF_UtilGUI.centerContainerToScreen(this);      
      setVisible(true);
   }
   
   //--------------------------------------------------------------------------
   
   /**
      Get the report type that the user selected.
      
      @return A template item or null if none was selected.
   */
   public IBF_TemplateItem getSelectedReportType()
   {
      // An empty list returns null before asking the table for a row. When rows exist but none is
      // selected, getSelectedRow gives -1 and that index is passed to getTemplateItemByIndex as
      // is.
      if (templateList.getCount() > 0) {
         return templateList.getTemplateItemByIndex
            (tableReportTypeList.getSelectedRow());
      }
      
      return null;
   }
   
   //--------------------------------------------------------------------------
   
   /**
      Set the description text.
      
      @param aDescriptionText text describing the selected report type.
   */
   protected void setDescriptionText(String aDescriptionText)
   {
      reportTypeDescription.setText(aDescriptionText);
      // Moves the caret back to the top so a long description is shown from its start, not
      // scrolled to where the previous text ended.
      reportTypeDescription.setCaretPosition(0);
   }
   
   //--------------------------------------------------------------------------
   
   /**
      Process a selection dialog action.
   
      @param aActionID action identifier to process
      @param aEvent Action event to process
      
      @return true if action processing was completed or false otherwise
   */
   protected boolean processAppDialogAction(String aActionID, 
                                            ActionEvent aEvent)
   {      
      //Call the base dialog processing first
      boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

      if (!mActionFound) {
         //-------------------------------------------------------------------
         if (aActionID.equalsIgnoreCase("ActionOK")) {
            mActionFound = true;
            // ActionOK only closes the dialog when getSelectedReportType returns an item.
            // Otherwise the dialog stays open, shows a warning and the action still counts as
            // handled.
            if (getSelectedReportType() != null) {
               setVisible(false);
            }
            else {
               String mMessage = "Invalid report type";
               String mDetails = "No report type was selected.";
               IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
            }
         }            
         
         //-------------------------------------------------------------------
         else if (aActionID.equalsIgnoreCase("ActionClose") ||
                  aActionID.equalsIgnoreCase("ActionCancel")) {
            setVisible(false);
            mActionFound = true;
         }
      }      
            
      return mActionFound;
   }     
   
   //==========================================================================//
   //--------------------------------------------------------------------------//
   //--------------------------------------------------------------------------//
   //--------------------------------------------------------------------------//
   
   /**
      Implements a panel for managing the report type list box.
   */
   private class ReportTypeListPanel extends IBF_Panel {
   
      /**
         Create a new panel to hold the report type list.
      */
      public ReportTypeListPanel()
      {
         //Pull in our standard GUI properties.
         IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();

         //Build an IBF Question panel to hold the report type list
         IBF_QuestionText mLabelPanel = new IBF_QuestionText
            (LIST_TITLE, BorderFactory.createEtchedBorder());
         
         //Create a scroll pane for the table.
         tableScrollArea = new IBF_ScrollPane();
         tableScrollArea.setVerticalScrollBarPolicy
            (ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
         tableScrollArea.setHorizontalScrollBarPolicy
            (ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
         
         //Create the report type list table and it's table model.
         tableModelReportTypeList = new ReportTypeListTableModel();      
         tableReportTypeList = new IBF_Table();
         tableReportTypeList.setModel(tableModelReportTypeList);
         // Sizing runs here before the scroll area has been laid out, so its width is still 0 and
         // the last column falls back to its default width. DialogListener calls sizeColumns again
         // on every resize to fill the real width.
         tableModelReportTypeList.sizeColumns(tableReportTypeList);
         
         //Add a table selection listener.
         ListSelectionModel mSelectionModel = 
                                          tableReportTypeList.getSelectionModel();
         mSelectionModel.addListSelectionListener(new TableListSelectionListener());
      
         //Set the striping colors for odd rows
         tableReportTypeList.setOddRowColors
            (Color.black, GUIProperties.getColor("table_striping"));
         
         //Add a table mouse listener
         tableReportTypeList.addMouseListener(new TableMouseListener());
         
         //Add a table key listener
         tableReportTypeList.addKeyListener(new TableKeyListener());
   
         tableScrollArea.setViewportView(tableReportTypeList);
                  
         //Setup the layout for this form.
         setLayout(new GridBagLayout());
         
         //Build layout grid constraints for our panel
         GridBagConstraints mConstraints = new GridBagConstraints();
         mConstraints.gridx = 0;
         mConstraints.gridy = GridBagConstraints.RELATIVE;
         mConstraints.gridwidth = 1;
         mConstraints.gridheight = 1;
         mConstraints.anchor = GridBagConstraints.NORTHWEST;
         mConstraints.fill = GridBagConstraints.HORIZONTAL;
         mConstraints.weightx = 1.0;
         mConstraints.insets = new Insets(0, 0, 0, 0);
         
         //Add the label panel to the panel
         add(mLabelPanel, mConstraints);
         
         //Add the report type table to the panel.
         mConstraints.weighty = 1.0;
         mConstraints.fill = GridBagConstraints.BOTH;
         // A -1 top inset overlaps the table by one pixel onto the label panel above, so their
         // etched borders don't draw a double line.
         mConstraints.insets = new Insets(-1, 0, 0, 0);
         add(tableScrollArea, mConstraints);
         
         //Set panel size
         setMinimumSize(new Dimension(0, 0));
      }      
   }
   
   //--------------------------------------------------------------------------
    
   /**
      Table model for managing the report type list display.
   */
   private class ReportTypeListTableModel extends AbstractTableModel 
   {
      /**
       * The length of this array sets getColumnCount, so adding a column here also needs a
       * matching entry in the width and value-index arrays.
       */
      private String[] columnNames = 
      {
         "Name",
         "Version",
         "Version Date",
         "Last Create Date",
         "Last Submit Date",
      };
      
      /**
       * Column widths in characters, multiplied by the table's character width in sizeColumns.
       * Only the last entry is a floor; every other entry is the exact width used.
       */
      private int[] columnTextWidths = 
      { 
         30, // Name
         10, // Version
         15, // Version Date
         15, // Last Create Date
         15  // Last Submit Date
      };
      
      /**
       * Maps each table column to the field position passed to getValueByIndex on a template item.
       * This array must stay the same length and order as columnNames and columnTextWidths.
       */
      private int[] columnValueIndex = 
      {  
         2,  // Name
         8,  // Version
         9,  // Version Date
         11, // Last Create Date
         12  // Last Submit Date
      };
      
      /**
         Return the row count for the table model.
         
         @return integer row count.
      */
      public int getRowCount() 
      {
         return templateList.getCount();
      }
      
      /**
         Return the column count for the table model.
         
         @return integer column count.
      */
      public int getColumnCount() 
      {
         return columnNames.length;
      }
      
      /**
         Return the column name for the specified column.
         
         @param aColumnIndex column index to retrieve the name for
         
         @return String containing the column name.
      */
      public String getColumnName(int aColumnIndex)
      {
         return columnNames [aColumnIndex];
      }
      
      /**
         Size the columns of the supplied table.
         
         @param aTable table to size the columns of
      */
      public void sizeColumns(JTable aTable)
      {
         //Get the number of chars we will need for each column
         //and base our sizing off of that.
         int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
         
         TableColumnModel mTableColumnModel = aTable.getColumnModel();
         int mCombinedColumnWidth = 0;
         for (int i = 0; i < getColumnCount(); i++) {
            int mColumnWidth;
            
            TableColumn mColumn = mTableColumnModel.getColumn(i);
      
            // The last column takes whatever width remains. With a 600 pixel scroll area, 55 chars
            // x 7 pixels = 385 for the other columns, a 16 pixel scrollbar and 5 columns, it gets
            // 600-385-16-5 = 194, but never less than 15 x 7 = 105.
            if (i == getColumnCount() - 1) {
               //For the last column in the table, let it take up the 
               //full width of the table.
               mColumnWidth = tableScrollArea.getWidth() -
                       mCombinedColumnWidth -
                       tableScrollArea.getVerticalScrollBar().getWidth() -
                       getColumnCount();
                       //Account for viewport borders.
                                 
               int mDefaultWidth = columnTextWidths[i] * mStdCharWidth;
               
               if (mColumnWidth < mDefaultWidth) {
                  mColumnWidth = mDefaultWidth;
               }
            }
            else {
               //Columns in the middle will get a known width
               mColumnWidth = columnTextWidths[i] * mStdCharWidth;
               mCombinedColumnWidth += mColumnWidth;
            }
          
            mColumn.setPreferredWidth(mColumnWidth);
         }     
      }        
      
      /**
         Return the data value at the indexed row and column.
         
         @param aRowIndex integer containing the row index to get data for
         @param aColumnIndex integer containing the column index to get data for
         
         @return object containing the data value or null if not found.
      */
      public Object getValueAt(int aRowIndex, int aColumnIndex) 
      {
         IBF_TemplateItem mItem = templateList.getTemplateItemByIndex
                                      (aRowIndex);
         if (mItem != null) {
            return mItem.getValueByIndex
               (columnValueIndex[aColumnIndex]);
         }
         
         return null;
      }      
   }   
   
   //--------------------------------------------------------------------------
   
   /**
      Mouse listener for the selection table.
   */
   private class TableMouseListener extends MouseAdapter {
      
      public void mouseClicked(MouseEvent evt) {

         //If the second click selected a row, perform the OK action.
         if (evt.getClickCount() == 2) {
            Point mPoint = evt.getPoint();
            int mRowIndex = tableReportTypeList.rowAtPoint(mPoint);
            tableReportTypeList.columnAtPoint(mPoint);
            // rowAtPoint returns -1 for a double click below the last row, so only a click on an
            // actual row triggers OK.
            if (mRowIndex >= 0) {
               processAppDialogAction("ActionOK", null);
            }
         }
      }
   }
       
   //--------------------------------------------------------------------------
   
   /**
      Selection listener for the report type table.
   */
    private class TableListSelectionListener implements ListSelectionListener {
      
      public void valueChanged(ListSelectionEvent aEvent) {
         
         //Ignore changes while the selection is being made.
         if (!aEvent.getValueIsAdjusting()) {
            ListSelectionModel mSelectionModel = 
               (ListSelectionModel)aEvent.getSource();
      
            // In a multiple selection the lowest selected row decides which description is shown.
            // When nothing is selected the value is -1 and the text is cleared to "".
            int mSelectedRow = mSelectionModel.getMinSelectionIndex();
            
            String mDescription = "";
            if (mSelectedRow >= 0) {
               IBF_TemplateItem mItem = 
                        templateList.getTemplateItemByIndex(mSelectedRow);
               if (mItem != null) {
                  mDescription = mItem.getTemplateDescription();
               }
            }
            
            setDescriptionText(mDescription);
         }
      } 
   }   
   
   //--------------------------------------------------------------------------
   
   //Table keylistener implementation.
   private class TableKeyListener implements KeyListener {
   
      //Table key pressed event.
      public void keyPressed(KeyEvent event) {
         int keyCode;
         keyCode = event.getKeyCode();
         // Escape and Enter on the table go through the same action handling as the buttons, so
         // Enter with no row selected shows the same warning.
         if (keyCode == KeyEvent.VK_ESCAPE) {
            processAppDialogAction("ActionCancel", null);
         }
         else if (keyCode == KeyEvent.VK_ENTER) {
            processAppDialogAction("ActionOK", null);
         }
      }
      
      //Table key released event.
      public void keyReleased(KeyEvent keyEvent) {
      }
      
      //Table key typed event.
      public void keyTyped(KeyEvent keyEvent) {
      }         
   }   
   
   //--------------------------------------------------------------------------
   
   /**
      Dialog listener to handle window resizing events.
   */
   private class DialogListener extends ComponentAdapter {
   
      /**
         Handle component resize events.
      */
      public void componentResized (ComponentEvent evt) {
         tableModelReportTypeList.sizeColumns(tableReportTypeList);
      }  
   
      /**
         Handle component shown events.
      */
      public void componentShown (ComponentEvent evt) {
      }      
   }
}
