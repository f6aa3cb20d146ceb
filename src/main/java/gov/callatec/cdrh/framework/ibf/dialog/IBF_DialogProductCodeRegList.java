package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_BrowserControl;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * IBF_DialogProductCodeRegList supports the capability of selecting a device regulation from a list
 * filtered by medical specialty, and opening a link with details on the selected device regulation.
 *
 */
public class IBF_DialogProductCodeRegList extends IBF_Dialog
{

  private static final String DIALOG_TITLE = "Device Regulation List Dialog";
  private static final String SPECIAL_LINK_NOTE =
      "View the \"Hints\" below for guidance on using the dialog, as well as short-cuts on opening links containing " +
      "additional details on a selected product code (e.g., right-click on the selected product code within a list).";
  private static final String DIALOG_HEADER   = "Select a Device Regulation from the List Below (List is Filtered by Medical Specialty)";
  private static final String CAPTION_SPECIALTY = "Medical Specialty";
  private static final String HEADER_TABLE    = "Device Regulations for the Specified Medical Specialty";
  private static final String CAPTION_REG_MENU  = "Open Device Regulation Link...";

  private static final int TABLE_ROW_COUNT    = 10;
  private static final int TABLE_ROW_HEIGHT   = 2;
  private static final int PANEL_WIDTH = 70;

  private IBF_ScrollPane      tableRegulationScrollArea;
  private RegulationTableModel      tableModelRegulation;
  private IBF_Table                 tableRegulationList;
  private JPopupMenu                tableRegulationPopupMenu;
  private IBF_OptionSet             regOptionSet;
  private String                          panelName;  // Panel (Medical Specialty/Regulation Panel)

  private String[] columnNames = {"ID","Device Regulation"};
  private int[]    columnTextWidths = {10,55};

  /**
   * Creates the device regulation selection dialog.
   *
   * @param  aAppFrame   Application frame for the parent
   */
  public IBF_DialogProductCodeRegList(IBF_Main aAppFrame, IBF_OptionSet aRegOptionSet, String aPanelName)
  {
    super(aAppFrame, DIALOG_TITLE);  // Calls the super class constructor
    // Initialize the main dialog fields
    panelName = aPanelName;
    regOptionSet = aRegOptionSet;
  }

  /**
   * Allows the external code to obtain the code of the selected device regulation.
   *
   * @return String  Code of the selected device regulation
   */
  public String getRegulationCode()
  {
    // The selected row index is used directly as the option set index, which holds because the
    // table model maps row i to item i and no sorting is set here; with no selection the row is
    // -1.
    return ( regOptionSet.getItemByIndex(tableRegulationList.getSelectedRow()).getCode() ) ;
  }

  /**
   * Allows the external code to obtain the text of the selected device regulation.
   *
   * @return String  Text of the selected device regulation
   */
  public String getRegulationText()
  {
    return ( regOptionSet.getItemByIndex(tableRegulationList.getSelectedRow()).getText() ) ;
  }

  /**
   * Shows the current dialog.
   */
  @Override
  public void showAppDialog()
  {

    // Set up the special link note panel
    IBF_QuestionMessage mLinkNote = new IBF_QuestionMessage(
        IBF_UtilGUI.MESSAGE_NOTE, SPECIAL_LINK_NOTE, BorderFactory.createEtchedBorder()) ;
    IBF_UtilGUI.setComponentTextWidth(mLinkNote, PANEL_WIDTH) ;

    // Set up the dialog header text panel
    IBF_QuestionText mDialogHeaderPanel = new IBF_QuestionText(DIALOG_HEADER,BorderFactory.createEtchedBorder(),false, false, true) ;
    mDialogHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE) ;
    mDialogHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML) ;
    mDialogHeaderPanel.setHintText(getDialogHint());

    // Set up the medical specialty panel
    IBF_QuestionTextField mSpecialtyPanel =
        new IBF_QuestionTextField(
            CAPTION_SPECIALTY, BorderFactory.createEtchedBorder(),
            IBF_QuestionTextField.ALIGN_SIDE, 55);
    mSpecialtyPanel.setText(panelName);
    mSpecialtyPanel.getFieldText().setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
    mSpecialtyPanel.getFieldText().setFocusable(false);

    // Set up the main table panel
    RegulationTablePanel mTableRegulationPanel = new RegulationTablePanel();

    // Set up the popup menu for the regulation table
    tableRegulationPopupMenu = new JPopupMenu();
    JMenuItem mMenuItem = new JMenuItem(new OpenRegulationAction());
    mMenuItem.setText(CAPTION_REG_MENU);
    tableRegulationPopupMenu.add(mMenuItem);

    // Get the content pane and the layout
    Container mContentPane = this.getContentPane() ;
    mContentPane.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints() ;
    mConstraints.gridx       = 0 ;
    mConstraints.gridy       = GridBagConstraints.RELATIVE ;
    mConstraints.gridwidth   = 1 ;
    mConstraints.gridheight  = 1 ;
    mConstraints.anchor      = GridBagConstraints.NORTHWEST ;
    mConstraints.fill        = GridBagConstraints.HORIZONTAL ;
    mConstraints.weightx     = 1.0 ;
    mConstraints.insets      = new Insets(10,10,0,10) ;
    mContentPane.add(mLinkNote, mConstraints) ;
    mConstraints.insets      = new Insets(-2,10, 0,10); mContentPane.add(mDialogHeaderPanel, mConstraints);
    mContentPane.add(mSpecialtyPanel, mConstraints);
    // Each later component keeps the current constraints, so the insets set here also apply to the
    // table panel below it.
    mConstraints.insets      = new Insets(0,10,0,10); mContentPane.add(new IBF_QuestionDivider(), mConstraints);
    mConstraints.fill        = GridBagConstraints.BOTH ;
    // Only the table panel gets vertical weight, so extra height from resizing goes to the list.
    mConstraints.weighty     = 1.0 ;
    mContentPane.add(mTableRegulationPanel, mConstraints) ;

    // Set up the bottom button panel
    mConstraints.fill        = GridBagConstraints.HORIZONTAL ;
    // Weight is reset so the button panel keeps its packed height.
    mConstraints.weighty     = 0.0 ;
    mConstraints.insets      = new Insets(0,10,0,10) ;
    // The button panel is built before getButtonPanel() is added to the layout.
    buildButtonPanel(1040);
    mContentPane.add(getButtonPanel(), mConstraints) ;  // Adds the button panel to the container

    // Dialog sizing and positioning
    addComponentListener(new DialogListener()) ;  // Additional dialog functionality for listeners
    // Packing first gives the natural size, which then becomes the floor for later resizing.
    pack() ;  // pack is approximately what the size of the dialog will be; needed for min height rule
    setMinimumDialogSize(getSize()) ;  // Set minimum size to the width and current height of the packed dialog
    setResizable(true) ;
    IBF_UtilGUI.centerContainerToScreen(this);
    setVisible(true) ;

  }

  @Override
  public boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
  {
    boolean mActionFound = super.processAppDialogAction(aActionID, aEvent) ;
    if (!mActionFound)
    {
      // Close, Select and Cancel all just hide the dialog; the caller reads the selection
      // afterwards through the getters.
      if ( aActionID.equalsIgnoreCase("ActionClose") ||
           aActionID.equalsIgnoreCase("ActionSelect") ||
           aActionID.equalsIgnoreCase("ActionCancel") )
      {
        setVisible(false) ;
        mActionFound = true ;
      }
    }
    return (mActionFound) ;
  }

  /**
   * Opens a browser for the link to the Device Regulation
   */
  private void openRegulationLink()
  {

    // Check for a valid regulation code
    String mRegulationCode = regOptionSet.getItemByIndex(tableRegulationList.getSelectedRow()).getCode();
    // An empty code skips the browser so no link is built with a blank search value.
    if (mRegulationCode.length() > 0)
    {
      // Attempts to open a new browser with the correct link to display the device regulation information
      try
      {
        IBF_BrowserControl mBrowserControl = new IBF_BrowserControl();

        // Link for viewing the CFR entry of the device regulation
        mBrowserControl.displayURL("http://www.accessdata.callatec.gov/scripts/cdrh/cfdocs/cfCFR/CFRSearch.cfm?FR=" + mRegulationCode);
      }
      catch (Exception aException)
      {
        String mWarning = "Issues detected when attempting to open the link for Device Regulation: " + mRegulationCode + ".";
        String mDetails = "Error message: " + aException.getMessage();
        IBF_UtilGUI.displayWarningMessage(mWarning, mDetails);
      }
    }

  }
  
  /**
   * Returns the dialog hint for this dialog
   * @return mHTML     HTML hint for the dialog  
   */
  private String getDialogHint()
  {
    String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
    mHTML       += "<h3>" + DIALOG_TITLE + "</h3>";
    mHTML       += "<p>This dialog provides a list of device regulations based on a pre-selected medical " +
                   "specialty, allowing the user to additional identify the device regulation to be used to further " + 
                   "narrow down the list of product codes that can be selected.</p>";
    mHTML       += "<p>A device regulation can be selected using any of the following methods: activating the " + 
                   "'Select' button, double clicking on a row within the list, or pressing the 'Enter' key while the row " +
                   "has the focus.</p>";
    mHTML       += "<p>Short-cuts for opening FDA website links from the device regulation list:</p>";
    mHTML       += "<ul>";
    mHTML       += "<li><b>Keyboard Approach:</b> Pressing 'Ctrl-R' while focused on a selected row " +
                   "within the list will display additional information on the device regulation.</li>";
    mHTML       += "<li><b>Mouse Approach:</b> Right clicking on a row within the list will first activate the " +
                   "row (if not currently selected) while also displaying a popup menu for selecting the link.</li>";
    mHTML       += "</ul>";
    mHTML       += "<br></body></html>" ;
    return(mHTML) ;
  }

  
  /**
   * RegulationTablePanel supports the display of the device regulation list with its header.
   */
  private class RegulationTablePanel extends IBF_Panel
  {

    /**
     * Constructs a RegulationTablePanel with supporting fields.
     */
    public RegulationTablePanel()
    {
      IBF_UtilProperties  mGUIProperties = IBF_Util.getGUIProperties() ;

      // Panel Setup
      IBF_QuestionText mTableHeaderPanel = new IBF_QuestionText(HEADER_TABLE + " - (" + regOptionSet.getCount() +
                                                                " Listed)", BorderFactory.createEtchedBorder()) ;

      // Scroll area
      tableRegulationScrollArea = new IBF_ScrollPane();
      tableRegulationScrollArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      tableRegulationScrollArea.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      // Table
      tableModelRegulation = new RegulationTableModel();
      tableRegulationList = new IBF_Table();
      tableRegulationList.setModel(tableModelRegulation);
      // Column sizing runs before the scroll area is laid out, so its width is still zero here and
      // the last column falls back to its minimum text width; componentResized sizes it again once
      // the dialog has real bounds.
      tableModelRegulation.sizeColumns(tableRegulationList);
      // Table Formatting for striping
      tableRegulationList.setOddRowColors(
          Color.black,
          mGUIProperties.getColor("table_striping"));
      // Table Formatting for appearance and fixed row heights
      tableRegulationList.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());
      tableRegulationList.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());
      tableRegulationList.setRowHeightInRows(TABLE_ROW_HEIGHT);
      tableRegulationScrollArea.setViewportView(tableRegulationList);

      // Adds listeners on the table
      tableRegulationList.addMouseListener(new RegulationListMouseListener());
      tableRegulationList.addKeyListener(new RegulationListKeyListener());

      // Sets the size of the scrollArea to match the table row count
      IBF_UtilGUI.setComponentHeight(tableRegulationScrollArea, tableRegulationList.getHeightForRows(true, TABLE_ROW_COUNT, true));

      // Formatting
      this.setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx       = 0;
      mConstraints.gridy       = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth   = 1;
      mConstraints.gridheight  = 1;
      mConstraints.anchor      = GridBagConstraints.NORTHWEST;
      mConstraints.fill        = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx     = 1.0;
      this.add(mTableHeaderPanel, mConstraints);

      mConstraints.weighty = 1.0;
      mConstraints.fill    = GridBagConstraints.BOTH;
      mConstraints.insets  = new Insets(-2,0,0,0);
      this.add(tableRegulationScrollArea, mConstraints);

      // Set minimum size to allow this panel to be used when sized along a splitter
      this.setMinimumSize(new Dimension(0,0));

    }

  }

  /**
   * Table model for the device regulation list
   */
  private class RegulationTableModel extends AbstractTableModel
  {
    @Override
    public int getRowCount()
    {
      return ( regOptionSet.getCount() );
    }

    @Override
    public int getColumnCount()
    {
      return ( columnNames.length );
    }

    @Override
    public String getColumnName(int aColumnIndex)
    {
      return ( columnNames[aColumnIndex] );
    }

    /**
     * Sets up the column sizes for the table in the dialog.
     */
    public void sizeColumns(JTable aTable)
    {

      int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
      TableColumnModel mTableColumnModel = aTable.getColumnModel();
      int mCombinedColumnWidth = 0;
      for ( int i = 0; i < getColumnCount(); i++ )
      {
        TableColumn mColumn = mTableColumnModel.getColumn(i);
        int mColumnWidth;
        // The last column takes whatever width remains after the fixed columns, the vertical
        // scroll bar and one pixel per column for grid lines. For example, a 600 wide pane with a
        // 17 wide scroll bar and a 7 pixel character gives 600 - 70 - 17 - 2 = 511.
        if (i == getColumnCount()-1)
        {
          mColumnWidth = tableRegulationScrollArea.getWidth() -
                         mCombinedColumnWidth - tableRegulationScrollArea.getVerticalScrollBar().getWidth() - getColumnCount();
          // The remaining width is never allowed below 55 characters; beyond that the horizontal
          // scroll bar takes over.
          if (mColumnWidth < columnTextWidths[i]*mStdCharWidth)
          {
            mColumnWidth = columnTextWidths[i]*mStdCharWidth;
          }
        }
        else
        {
          mColumnWidth = columnTextWidths[i]*mStdCharWidth;
          mCombinedColumnWidth += mColumnWidth;
        }
        mColumn.setPreferredWidth(mColumnWidth);
      }

    }

    @Override
    public Object getValueAt(int aRowIndex, int aColumnIndex)
    {
      // Column indexes other than 0 and 1 yield an empty string.
      String mResult = "";
      if ( aColumnIndex == 0 )
      {
        mResult = regOptionSet.getItemByIndex(aRowIndex).getCode();
      }
      else if ( aColumnIndex == 1 )
      {
        mResult = regOptionSet.getItemByIndex(aRowIndex).getText();
      }
      return ( mResult );
    }

  }

  /**
   * Mouse Listener support for the regulation list
   */
  private class RegulationListMouseListener extends MouseAdapter
  {

    @Override
    public void mouseReleased(MouseEvent aEvent)
    {

      Point mPoint = aEvent.getPoint();
      int mRowIndex = tableRegulationList.rowAtPoint(mPoint);
      int mColumnIndex = tableRegulationList.columnAtPoint(mPoint);
      // The popup opens only over a real row. On release, right-clicking an unselected row selects
      // it first so the menu acts on the row under the pointer.
      if ( mRowIndex >= 0 && aEvent.isPopupTrigger() )
      {
        if ( !tableRegulationList.isRowSelected(mRowIndex) )
        {
          tableRegulationList.changeSelection(mRowIndex, mColumnIndex, false, false);
        }
        tableRegulationPopupMenu.show(tableRegulationList, mPoint.x, mPoint.y);
      }

    }

    @Override
    public void mouseClicked(MouseEvent aEvent)
    {

      Point mPoint = aEvent.getPoint();
      int mRowIndex = tableRegulationList.rowAtPoint(mPoint);
      if(mRowIndex >= 0)
      {
        // A double click on a row selects it and closes the dialog, the same as the Select button.
        if( aEvent.getClickCount() == 2 )
        {
          processAppDialogAction("ActionSelect", null);
        }
      }

    }

  }

  /**
   * Key listener used to check for special keys (Esc, Enter, Ctrl-R) on the regulation list.
   */
  private class RegulationListKeyListener extends KeyAdapter
  {

    @Override
    public void keyPressed(KeyEvent aEvent)
    {

      int mKeyCode = aEvent.getKeyCode();
      int mKeyModifier = aEvent.getModifiers();
      if ( mKeyCode == KeyEvent.VK_ESCAPE)
      {
        processAppDialogAction("ActionCancel", null);
      }
      else if ( mKeyCode == KeyEvent.VK_R && (mKeyModifier & KeyEvent.CTRL_MASK) != 0)
      {
        openRegulationLink();
      }
      else if ( mKeyCode == KeyEvent.VK_ENTER)
      {
        processAppDialogAction("ActionSelect", null);
      }

    }

  }

  /**
   * Action handling for opening the device regulation link in the browser from the popup menu.
   */
  private class OpenRegulationAction extends AbstractAction
  {

    @Override
    public void actionPerformed(ActionEvent event)
    {
      openRegulationLink();
    }

  }

  /**
   * Resizes the table columns with the dialog and selects the first row when the dialog is shown.
   */
  private class DialogListener extends ComponentAdapter
  {

    /**
     * The remaining-width column is recomputed on every resize so it tracks the scroll pane width.
     */
    @Override
    public void componentResized(ComponentEvent aEvent)
    {
      tableModelRegulation.sizeColumns(tableRegulationList);
    }

    @Override
    public void componentShown(ComponentEvent aEvent)
    {
      // Make the first row visible
      tableRegulationList.setRowSelectionInterval(0, 0);
      Rectangle rect = tableRegulationList.getCellRect(0, 0, true);
      tableRegulationList.scrollRectToVisible(rect);
    }

  }

}
