/*
 * Lets the user pick a question type from a one-column table and shows sample questions for the
 * highlighted type in a question form below it. The constructor looks up the type list, and
 * showAppDialog builds the layout and makes the dialog visible. When the dialog is shown,
 * DialogListener selects the row for the default type code, or row 0. That selection fires the
 * selection listener, which loads the sample XML for that code and rebuilds the example form.
 * Double-click, Enter, Escape and the select, close and cancel actions hide the dialog when the
 * base class does not handle them. The caller then reads the still-selected row through
 * getQuestionTypeName and getQuestionTypeCode.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_QuestionSampleLoaderXML;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionForm;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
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
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class IBF_DialogQuestionType extends IBF_Dialog
{
  private IBF_Table tableQuestionTypeList;
  private QuestionTypeListTableModel tableModelQuestionTypeList;
  private JScrollPane tableScrollArea;
  private IBF_QuestionForm examplePanel;
  /**
   * Source of the table rows; row index and option index are used interchangeably throughout, so
   * table order is option-set order.
   */
  private IBF_OptionSet questionNameList;
  /**
   * Type code to preselect when the dialog is shown; an empty string means the first row is
   * selected.
   */
  private String defaultTypeCode;

  //----------------------------------------------------------------------------
  public IBF_DialogQuestionType(IBF_Main aAppFrame,String aDefaultTypeCode)
  {
    super(aAppFrame,"Question Type Dialog");

    defaultTypeCode = aDefaultTypeCode;

    //initialize / get requested information
    IBF_Options mOptions = IBF_Options.getInstance();
    // The type list is the set with code "2" in the group with key 2; if the group is not found,
    // questionNameList is left null.
    IBF_OptionGroup mGroup = mOptions.getGroupByKey(2);

    if (mGroup!=null)
    {
      questionNameList = mGroup.getSetByCode("2");
    }

    //setup dialog actions
    setDefaultAction("ActionSelect");
    // Both actions reach processAppDialogAction, which hides the dialog for ActionSelect and
    // ActionClose unless the base class handles them first.
    setCancelAction("ActionClose");
  }

  //----------------------------------------------------------------------------
  public void showAppDialog()
  {
    //build type list and example panels
    QuestionTypeListPanel mQuestionTypeListPanel = new QuestionTypeListPanel();
    QuestionTypeExamplePanel mQuestionTypeExamplePanel = new QuestionTypeExamplePanel();
    Container mContentPane = getContentPane();
    mContentPane.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
      // One column: gridy RELATIVE places each added component on the next row down.
      mConstraints.gridx = 0;        mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;    mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;    mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;
      mConstraints.insets = new Insets(10,10,0,10);
    mContentPane.add(mQuestionTypeListPanel,mConstraints);
      mConstraints.insets = new Insets(0,10,0,10);
    mContentPane.add(new IBF_QuestionDivider(),mConstraints);
      // Only the example panel gets vertical weight and BOTH fill, so extra height from resizing
      // the dialog goes to the sample form.
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weighty = 1.0;
    mContentPane.add(mQuestionTypeExamplePanel,mConstraints);

    //add dialog buttons
      mConstraints.weighty = 0.0;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
    buildButtonPanel(1040);
    mContentPane.add(getButtonPanel(),mConstraints);

    //add handler and resize dialog
    addComponentListener(new DialogListener());
    pack();
    // The packed size becomes the minimum, so the resizable dialog can grow but not shrink below
    // its laid-out size.
    setMinimumDialogSize(getSize());
    setResizable(true);

    //center and display dialog
    IBF_UtilGUI.centerContainerToScreen(this);
    setVisible(true);
  }

  //----------------------------------------------------------------------------
  public String getQuestionTypeName()
  {
    // Uses the table's current selection, which stays in place after the dialog is hidden, so this
    // can be read once showAppDialog returns.
    int mRow = tableQuestionTypeList.getSelectedRow();
    return questionNameList.getItemByIndex(mRow).getText();
  }

  public String getQuestionTypeCode()
  {
    int mRow = tableQuestionTypeList.getSelectedRow();
    return questionNameList.getItemByIndex(mRow).getCode();
  }

  //----------------------------------------------------------------------------
  private void updateTypeExample()
  {
    int mRow = tableQuestionTypeList.getSelectedRow();

    //get type code, initialize local resources, and create workspace
    String mCode = questionNameList.getItemByIndex(mRow).getCode();

    // The cast requires the application frame to be an IBF_MainOutlineScreen; any other frame type
    // raises ClassCastException here.
    IBF_MainOutlineScreen mAppFrame = (IBF_MainOutlineScreen)getAppFrame();

    //load the sample questions for the selected type from the config location
    String mSampleFileName = "qsample_" + mCode.toLowerCase() + ".xml";
    // The file name is built from the lower-cased type code, so a code of "TXT" would read
    // "qsample_txt.xml" from the frame's config location.
    IBF_QuestionSampleLoaderXML mQuestionSample = new IBF_QuestionSampleLoaderXML(mAppFrame.getConfigLocation() + mSampleFileName);

    mQuestionSample.loadQuestionSample();

    examplePanel.setQuestionList(mQuestionSample.getQuestionSample());
        // The old layout is cleared at once, while the rebuild is deferred until after the current
        // selection event has been processed.
        examplePanel.clearLayout();
        SwingUtilities.invokeLater(new Runnable()
          {
            public void run()
            {
              // The form is sized to its parent before buildLayout, so the layout uses the current
              // viewport size; it then scrolls to the top so each new sample starts at its first
              // question.
              examplePanel.setSize(examplePanel.getParent().getSize());
              examplePanel.buildLayout();
              examplePanel.getScrollPane().goTop();
            }
          });
  }

  //----------------------------------------------------------------------------
  protected boolean processAppDialogAction(String aActionID,ActionEvent aEvent)
  {
    //check for base dialog actions
    boolean mActionFound = super.processAppDialogAction(aActionID,aEvent);

    //check for dialog specific actions
    if ((!mActionFound)&&
        ((aActionID.equalsIgnoreCase("ActionCancel"))||(aActionID.equalsIgnoreCase("ActionClose"))||(aActionID.equalsIgnoreCase("ActionSelect"))))
    {
      // Names are compared case-insensitively, and ActionCancel is handled here too even though
      // the dialog sets ActionClose as its cancel action.
      setVisible(false);
      mActionFound = true;
    }

    return mActionFound;
  }

  //============================================================================
  private class QuestionTypeListPanel extends IBF_Panel
  {
    public static final String PANEL_TEXT = "Question Type List";
    /**
     * The table's scroll area is given the height of this many rows; more types scroll.
     */
    public static final int TABLE_ROW_COUNT = 6;

    //--------------------------------------------------------------------------
    public QuestionTypeListPanel()
    {
      //get GUI properties
      IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();

      //build panel
      IBF_QuestionText mListTitlePanel = new IBF_QuestionText(PANEL_TEXT,BorderFactory.createEtchedBorder());

      //create table components
      tableScrollArea = new JScrollPane();
        // With the vertical scroll bar always present, the width that sizeColumns subtracts for it
        // matches what is actually on screen.
        tableScrollArea.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        tableScrollArea.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      tableModelQuestionTypeList = new QuestionTypeListTableModel();
      tableQuestionTypeList = new IBF_Table();
        tableQuestionTypeList.setModel(tableModelQuestionTypeList);
      // This first sizing runs before the scroll area has been laid out; DialogListener repeats it
      // on every resize of the dialog.
      tableModelQuestionTypeList.sizeColumns(tableQuestionTypeList);
        tableQuestionTypeList.setOddRowColors(Color.black,GUIProperties.getColor("table_striping"));
      ListSelectionModel mSelectionModel = tableQuestionTypeList.getSelectionModel();
      // Selection changes drive the example panel through updateTypeExample.
      mSelectionModel.addListSelectionListener(new QuestionTypeListSelectionListener());
      tableQuestionTypeList.addMouseListener(new QuestionTypeListMouseListener());
      tableQuestionTypeList.addKeyListener(new QuestionTypeListKeyListener());
      tableScrollArea.setViewportView(tableQuestionTypeList);

      //place components
      setLayout(new GridBagLayout());

      GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;    mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;    mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1.0;
        mConstraints.insets = new Insets(0,0,0,0);
      add(mListTitlePanel,mConstraints);
        // The negative top inset pulls the table up 2 pixels so its border overlaps the title
        // panel's etched border.
        mConstraints.insets = new Insets(-2,0,0,0);
      add(tableScrollArea,mConstraints);

      //size panel
      IBF_UtilGUI.setComponentHeight(tableScrollArea,tableQuestionTypeList.getHeightForRows(false,TABLE_ROW_COUNT));
    }
  }

  //============================================================================
  private class QuestionTypeListTableModel extends AbstractTableModel
  {
    /**
     * One row per option in the set, so adding options to the set adds rows without other changes.
     */
    public int getRowCount()
    {
      return questionNameList.getCount();
    }

    //--------------------------------------------------------------------------
    public int getColumnCount()
    {
      return 1;
    }

    //--------------------------------------------------------------------------
    public String getColumnName(int aColumnIndex)
    {
      // The header text is empty because the title panel above the table already labels the list.
      return "";
    }

    //--------------------------------------------------------------------------
    public void sizeColumns(JTable aTable)
    {
      IBF_UtilGUI.getComponentCharWidth(aTable);

      TableColumnModel mTableColumnModel = aTable.getColumnModel();
      TableColumn mColumn = mTableColumnModel.getColumn(0);
      // The single column fills the viewport: a 300-pixel scroll area with a 17-pixel scroll bar
      // gives 300 - 17 - 1 = 282.
      int mColumnWidth = tableScrollArea.getWidth()-tableScrollArea.getVerticalScrollBar().getWidth()-1;
      mColumn.setPreferredWidth(mColumnWidth);
    }

    //--------------------------------------------------------------------------
    public Object getValueAt(int aRowIndex,int aColumnIndex)
    {
      return questionNameList.getItemByIndex(aRowIndex).getText();
    }
  }

  //============================================================================
  private class QuestionTypeListSelectionListener implements ListSelectionListener
  {
    public void valueChanged(ListSelectionEvent aEvent)
    {
      // Intermediate events, such as those fired while the mouse drags across rows, are skipped,
      // so the sample file loads once per settled selection.
      if (!aEvent.getValueIsAdjusting())
      {
        updateTypeExample();
      }
    }
  }

  //============================================================================
  private class QuestionTypeListMouseListener extends MouseAdapter
  {
    public void mouseClicked(MouseEvent evt)
    {
      // The first click of the pair has already selected the row, so selecting here returns that
      // row's type.
      if (evt.getClickCount()==2)
      {
        Point mPoint = evt.getPoint();
        int mRowIndex = tableQuestionTypeList.rowAtPoint(mPoint);
        tableQuestionTypeList.columnAtPoint(mPoint);
        // rowAtPoint returns -1 for a click below the last row, which is ignored.
        if (mRowIndex>=0)
        {
          processAppDialogAction("ActionSelect",null);
        }
      }
    }
  }

  //============================================================================
  private class QuestionTypeListKeyListener implements KeyListener
  {
     public void keyPressed(KeyEvent event)
     {
       //determine what action to perform
       int keyCode = event.getKeyCode();
       // Escape closes and Enter selects; in both cases the current selection is left as it is.
       if (keyCode==KeyEvent.VK_ESCAPE)
       {
         processAppDialogAction("ActionClose",null);
       }
       else if (keyCode==KeyEvent.VK_ENTER)
       {
         processAppDialogAction("ActionSelect",null);
       }
     }
     public void keyReleased(KeyEvent keyEvent){}
     public void keyTyped(KeyEvent keyEvent){}
  }

  //============================================================================
  private class QuestionTypeExamplePanel extends IBF_Panel
  {
    public static final String PANEL_TEXT = "Question Type Example";

    //--------------------------------------------------------------------------
    public QuestionTypeExamplePanel()
    {
      //build panel
      IBF_QuestionText mExampleTitlePanel = new IBF_QuestionText(PANEL_TEXT,BorderFactory.createEtchedBorder());

      // Sets the outer examplePanel field that updateTypeExample uses, so this panel must be built
      // before any row is selected.
      examplePanel = new IBF_QuestionForm();

      examplePanel.setIgnoreMultiConditionalRulesStatus(true);
        examplePanel.setBorder(BorderFactory.createEtchedBorder());
      examplePanel.setPanelBorder(BorderFactory.createEmptyBorder(10,10,10,10));

      // The preferred size is given in text units, 12 high by 60 wide, and it largely decides the
      // dialog's packed size.
      IBF_UtilGUI.setComponentTextHeight(examplePanel,12);
      IBF_UtilGUI.setComponentTextWidth(examplePanel,60);

      setLayout(new GridBagLayout());

      GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;    mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;    mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1.0;
        mConstraints.insets = new Insets(0,0,0,0);

      add(mExampleTitlePanel,mConstraints);
        mConstraints.weighty = 1.0;
        mConstraints.anchor = GridBagConstraints.WEST;  mConstraints.fill = GridBagConstraints.BOTH;
        // The same 2-pixel overlap as in the list panel joins the form to its title border.
        mConstraints.insets = new Insets(-2,0,0,0);
      add(examplePanel,mConstraints);
    }
  }

  //============================================================================
  private class DialogListener extends ComponentAdapter
  {
    public void componentResized(ComponentEvent evt)
    {
      // Recomputes the column width from the scroll area's new width so the single column keeps
      // filling the view.
      tableModelQuestionTypeList.sizeColumns(tableQuestionTypeList);
    }

    //--------------------------------------------------------------------------
    public void componentShown(ComponentEvent evt)
    {
      //select the default type, or the first row
      if (questionNameList.getCount()>0)
      {
        int mCurrentRow = 0;

        // An empty default code skips the lookup and keeps row 0.
        if (defaultTypeCode.length()>0)
        {
          //get table row from option index
          mCurrentRow = questionNameList.getIndexByCode(defaultTypeCode);
          // A negative index from the lookup falls back to row 0.
          if ((mCurrentRow<0)||(mCurrentRow>questionNameList.getCount())) mCurrentRow = 0;
        }
        // Selecting the row fires QuestionTypeListSelectionListener, which loads the first
        // example.
        tableQuestionTypeList.setRowSelectionInterval(mCurrentRow,mCurrentRow);
        Rectangle rect = tableQuestionTypeList.getCellRect(mCurrentRow,0,true);
        // Scrolls so a preselected row beyond the six visible rows is brought into view.
        tableQuestionTypeList.scrollRectToVisible(rect);
      }
    }
  }
}
