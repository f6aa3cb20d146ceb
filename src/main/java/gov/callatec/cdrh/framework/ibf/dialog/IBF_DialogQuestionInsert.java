/*
 * Builds a dialog that asks where a new question should go in the configured question list: either
 * at the end, or above a question picked from a table of existing questions. The constructor
 * creates the header and the two inner panels, and those inner constructors fill the outer fields
 * for the radio buttons, table, model, scroll area and status label. showAppDialog lays these out,
 * enables the controls only when questions exist, and shows the dialog. getInsertLocation turns
 * the radio choice and table selection into a list index. OK, Cancel, Close, a table double click
 * and Enter all just hide the dialog.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButton;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionConfigList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.table.IBF_TableRendererTextArea;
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
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 *  Instructional Builder Framework Question Insert Dialog  <br>
 */
public class IBF_DialogQuestionInsert extends IBF_Dialog
{
    private IBF_QuestionText panelInsertHeader;  // Panel with information about inserting questions
    private PanelInsertOptions panelInsertOptions;  // Outer panel with insert options
    /**
     * Assigned inside the PanelInsertOptions constructor, so this and optionAbove stay null until
     * that panel has been built.
     */
    private IBF_RadioButton optionEnd;  // Radio button to insert at the end of the list
    private IBF_RadioButton optionAbove;  // Radio button to insert above the selected question
    private QuestionTablePanel questionTablePanel;  // Panel with the list of existing questions
    /**
     * This field, the model, the scroll area and the status label are all assigned by the
     * QuestionTablePanel constructor.
     */
    private IBF_Table tableQuestionList; // Table with all existing questions
    private QuestionListTableModel tableModelQuestionList; // Table model with question data
    private IBF_ScrollPane tableScrollArea; // Scroll area for table
    private IBF_Label statusLabel; // Label that shows the status of the table data

    /**
     * Stays null when option group 2 is missing, because the lookup in the constructor is skipped.
     */
    private IBF_OptionSet questionNameList;  // Option text for question types
    private IBF_QuestionConfigList questionList;  // List of all configured questions

    //
    // Constructor
    //
    public IBF_DialogQuestionInsert(IBF_Main aAppFrame, IBF_QuestionConfigList aQuestionList)
    {
        super(aAppFrame, "New Question Insert Location Dialog");
        setCancelAction("ActionCancel");

        questionList = aQuestionList;

        // Save the option set needed to lookup question type names
        IBF_Options mOptions = IBF_Options.getInstance();
        IBF_OptionGroup mGroup = mOptions.getGroupByKey(2);
        if (mGroup != null)
        {
            // The type column of the table turns each question's type code into display text
            // through this set.
            questionNameList = mGroup.getSetByCode("2");
        }

        // Setup the insert options panels
        panelInsertHeader = new IBF_QuestionText("Specify where the new question should be located within the list of questions", BorderFactory.createEtchedBorder());
        // Must run before showAppDialog or getInsertLocation, because this constructor creates
        // optionEnd and optionAbove.
        panelInsertOptions = new PanelInsertOptions();
        // Creates the table and its model, and sizes the columns once. The scroll area has no real
        // width yet, so DialogListener recomputes the widths after each resize.
        questionTablePanel = new QuestionTablePanel();
    }

    //
    // Show the dialog with all the options
    //
    public void showAppDialog()
    {
        // Build the main dialog panel
        Container mContentPane = getContentPane();
        mContentPane.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();
        // RELATIVE gridy puts each added component in a new row of the single column.
        mConstraints.gridx = 0; mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1; mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1.0D;
        mConstraints.insets = new Insets(10, 10, 0, 10);
        mContentPane.add(panelInsertHeader, mConstraints);
        // The negative top inset pulls the options panel up two pixels so it overlaps the header's
        // etched border.
        mConstraints.insets = new Insets(-2, 10, 0, 10);
        mContentPane.add(panelInsertOptions, mConstraints);
        mConstraints.insets = new Insets(0, 10, 0, 10);
        mContentPane.add(new IBF_QuestionDivider(), mConstraints);
        // Only the table panel gets vertical weight, so any extra height from resizing goes to the
        // table. The reset below keeps the button panel at its natural height.
        mConstraints.weighty = 1.0D;
        mConstraints.fill = GridBagConstraints.BOTH;
        mContentPane.add(questionTablePanel, mConstraints);
        mConstraints.weighty = 0.0D;
        buildButtonPanel(24);
        mContentPane.add(getButtonPanel(), mConstraints);

        // Check to see if questions exist
        boolean mQuestionsExist = questionList.getCount() > 0;

        // Setup the states for the controls
        optionAbove.setEnabled(mQuestionsExist);
        // With an empty list the table and the "above" option are disabled, so appending at the
        // end is the only possible choice.
        tableQuestionList.setEnabled(mQuestionsExist);
        // Preselecting the first row means switching to "above" returns 0 without needing a click.
        if (mQuestionsExist) tableQuestionList.setRowSelectionInterval(0, 0);

        // Update the status message for the table
        int mItemCount = tableModelQuestionList.getRowCount();
        String mItemText = " question item";
        if (mItemCount != 1) mItemText = mItemText + "s";
        statusLabel.setText(mItemCount + mItemText + " in the list.");

        // Display the dialog
        addComponentListener(new DialogListener());
        pack();
        // The packed preferred size becomes the floor, so the dialog cannot shrink below its
        // laid-out contents.
        setMinimumDialogSize(getSize());
        this.setResizable(true);
        IBF_UtilGUI.centerContainerToScreen(this);
        this.setVisible(true);
    }

    //
    // Get the insert location based on the current selection
    //
    public int getInsertLocation()
    {
        if (optionAbove.isSelected())
        {
            // Returns the zero-based selected row; for example, selecting the third row gives 2.
            // JTable returns -1 when no row is selected.
            return tableQuestionList.getSelectedRow();
        }
        else
        {
            // Returns one past the last index; for example, 5 questions give 5.
            return questionList.getCount();
        }
    }

    //
    // Process the button action for the dialog
    //
    public boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
    {
        // The base dialog gets the first chance; only ids it does not handle reach the local
        // check.
        boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

        if (!mActionFound)
        {
            // All three ids only hide the dialog and record no outcome, so getInsertLocation still
            // reads the current controls after a cancel.
            if (aActionID.equalsIgnoreCase("ActionOK") ||
                aActionID.equalsIgnoreCase("ActionCancel") ||
                aActionID.equalsIgnoreCase("ActionClose"))
              {
                setVisible(false);
                mActionFound = true;
              }
        }

        // Returns false for any other id, telling the caller the action was not handled.
        return mActionFound;
    }

    //************ INTERNAL CLASS PanelInsertOptions ************//
    private class PanelInsertOptions extends IBF_Panel
    {
        //
        //  Constructor
        //
        public PanelInsertOptions()
        {
            super();

            setLayout(new GridBagLayout());
            setBorder(BorderFactory.createEtchedBorder());

            GridBagConstraints mConstraints = new GridBagConstraints();
            // The ButtonGroup makes the two options mutually exclusive. optionEnd starts selected,
            // so appending is the default.
            ButtonGroup mButtonGroup = new ButtonGroup();
            optionEnd = new IBF_RadioButton("Add to end of question list", true);
            optionAbove = new IBF_RadioButton("Insert above selected question", false);
            mButtonGroup.add(optionEnd);
            mButtonGroup.add(optionAbove);

            // RELATIVE gridx with gridy 0 places all four components in one row.
            mConstraints.gridx = GridBagConstraints.RELATIVE; mConstraints.gridy = 0;
            mConstraints.gridwidth = 1; mConstraints.gridheight = 1;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0D;
            // Glue cells on both sides share the same weightx as the buttons, spreading the
            // buttons across the panel width.
            add(Box.createHorizontalGlue(), mConstraints);
            add(optionEnd, mConstraints);
            add(optionAbove, mConstraints);
            add(Box.createHorizontalGlue(), mConstraints);
        }
    }

    //************ INTERNAL CLASS QuestionTablePanel ************//
    public class QuestionTablePanel extends IBF_Panel
    {
        public static final String PANEL_TEXT = "Question List";

        //
        //  Constructor
        //
        public QuestionTablePanel()
        {
            super();

            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
            IBF_QuestionText mLabelPanel = new IBF_QuestionText(PANEL_TEXT, BorderFactory.createEtchedBorder());

            // Setup the table
            tableScrollArea = new IBF_ScrollPane();
            // The vertical bar is always shown and horizontal scrolling is never allowed, so the
            // columns must fit the viewport. sizeColumns subtracts the scrollbar width for this
            // reason.
            tableScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            tableScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            tableModelQuestionList = new QuestionListTableModel();
            tableQuestionList = new IBF_Table();
            tableQuestionList.setModel(tableModelQuestionList);
            tableModelQuestionList.sizeColumns(tableQuestionList);
            tableQuestionList.getColumnModel().getColumn(0).setCellRenderer(new IBF_TableRendererTextArea());
            tableQuestionList.getColumnModel().getColumn(1).setCellRenderer(new IBF_TableRendererTextArea());
            tableQuestionList.setRowHeightInRows(3);
            tableQuestionList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));
            tableQuestionList.addMouseListener(new TableMouseListener());
            tableQuestionList.addKeyListener(new TableKeyListener());
            tableScrollArea.setViewportView(tableQuestionList);
            // The scroll area's height is set from five table rows, and its width from a text
            // width of 60.
            IBF_UtilGUI.setComponentHeight(tableScrollArea, tableQuestionList.getHeightForRows(true, 5));
            IBF_UtilGUI.setComponentTextWidth(tableScrollArea, 60);

            // Setup the table status area
            IBF_Panel mStatusPanel = new IBF_Panel();
            mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
            // A single space rather than empty text gives the label its height before
            // showAppDialog sets the count message.
            statusLabel = new IBF_Label(" ");
            mStatusPanel.add(statusLabel);

            // Layout the panels
            this.setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0; mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1; mConstraints.gridheight = 1;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0D;
            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(mLabelPanel, mConstraints);
            mConstraints.weighty = 1.0D;
            mConstraints.fill = GridBagConstraints.BOTH;
            mConstraints.insets = new Insets(-2, 0, 0, 0);
            add(tableScrollArea, mConstraints);
            mConstraints.weighty = 0.0D;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            add(mStatusPanel, mConstraints);

            // A zero minimum lets GridBagLayout shrink this panel when the dialog is smaller than
            // its preferred size.
            setMinimumSize(new Dimension(0, 0));
        }
    }

    //************ INTERNAL CLASS QuestionListTableModel ************//
    private class QuestionListTableModel extends AbstractTableModel
    {
        private String[] columnNames = {"Question Type", "Question Text"};

        // Try sizing the first column to 10 and second to 54 average characters
        private int[] columnTextWidths = {10, 54};

        //
        // Return the class for the given column
        //
        public Class getColumnClass(int aColumnIndex)
        {
            // Every column reports String, matching the text values getValueAt returns.
            return "".getClass();
        }

        //
        // Return the number of rows in the data model
        //
        public int getRowCount()
        {
            // The row count is read live from questionList, so the table reflects the list
            // whenever it is painted.
            return questionList.getCount();
        }

        //
        // Return the number of columns in the data model
        //
        public int getColumnCount()
        {
            return columnNames.length;
        }

        //
        // Return the name of the column based on the given index
        //
        public String getColumnName(int aColumnIndex)
        {
            return columnNames[aColumnIndex];
        }

        //
        // Set the default column sizes
        //
        public void sizeColumns(JTable aTable)
        {
          // For example, a 7-pixel character width, a 600-pixel scroll area and a 15-pixel
          // scrollbar give the type column 10 × 7 = 70, and the text column 600 − 70 − 15 − 2 =
          // 513.
          int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable); // Standard character width in pixels
          TableColumnModel mTableColumnModel = aTable.getColumnModel();
          int mCombinedColumnWidth = 0;

          for (int i = 0; i < getColumnCount(); i++)
          {
              TableColumn mColumn = mTableColumnModel.getColumn(i);
              int mColumnWidth;

              if (i == getColumnCount() - 1)  // Assign remaining area to last column
              {
                  // Subtracting getColumnCount removes one pixel per column, 2 here, from the
                  // remaining width.
                  mColumnWidth = tableScrollArea.getWidth() - mCombinedColumnWidth -
                      tableScrollArea.getVerticalScrollBar().getWidth() - getColumnCount();
              }
              else
              {
                  mColumnWidth = columnTextWidths[i] * mStdCharWidth;
                  mCombinedColumnWidth += mColumnWidth;
              }

              mColumn.setPreferredWidth(mColumnWidth);
          }
        }

        //
        // Return the given data item based on the row and column passed.
        // Used only by the screen refresh routines.
        //
        public Object getValueAt(int aRowIndex, int aColumnIndex)
        {
            // Stays null when the row has no question or the column is not 0 or 1.
            Object mReturnObject = null;

            IBF_QuestionData mItem = questionList.getQuestionByIndex(aRowIndex);
            if (mItem != null)
            {
                if (aColumnIndex == 0)
                {
                    // Slot 1 of the question data holds the type code, which is mapped to display
                    // text through questionNameList. Slot 2 holds the question text.
                    String mTypeCode = (String) mItem.getValueByIndex(1);
                    mReturnObject = questionNameList.getItemByCode(mTypeCode).getText();
                }
                else if (aColumnIndex == 1)  // question text
                {
                    mReturnObject = mItem.getValueByIndex(2);
                }
            }

            return mReturnObject;
        }
    }

    //************ INTERNAL CLASS TableMouseListener ************//
    private class TableMouseListener extends MouseAdapter
    {
        public void mouseClicked(MouseEvent evt)
        {
            // A double click accepts the selected row when inserting above a question
            if (   (evt.getClickCount() == 2)
                && optionAbove.isSelected()  )
            {
                Point mPoint = evt.getPoint();
                int mRowIndex = tableQuestionList.rowAtPoint(mPoint);
                int mColumnIndex = tableQuestionList.columnAtPoint(mPoint);

                // rowAtPoint gives -1 for clicks below the last row, so only clicks on an actual
                // question accept.
                if (mRowIndex >= 0)
                {
                    // Passes a null event; this dialog's own handling looks only at the action id.
                    IBF_DialogQuestionInsert.this.processAppDialogAction("ActionOK", null);
                }
            }
        }
    }

    //************ INTERNAL CLASS TableKeyListener ************//
    private class TableKeyListener implements KeyListener
    {
        /**
         * These empty bodies exist only to satisfy KeyListener; only key presses are acted on.
         */
        public void keyTyped(KeyEvent keyEvent) {}
        public void keyReleased(KeyEvent keyEvent) {}

        public void keyPressed(KeyEvent event)
        {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.VK_ESCAPE) // Treat escape the same as cancel
            {
                // Cancel hides the dialog through processAppDialogAction just like OK, leaving the
                // controls unchanged.
                IBF_DialogQuestionInsert.this.processAppDialogAction("ActionCancel", null);
            }
            else if (keyCode == KeyEvent.VK_ENTER) // Treat <enter> the same as OK
            {
                // Enter accepts only in "above" mode; in "end" mode Enter does nothing in the
                // table.
                if (optionAbove.isSelected())
                {
                    IBF_DialogQuestionInsert.this.processAppDialogAction("ActionOK", null);
                }
            }
        }
    }

    //************ INTERNAL CLASS DialogListener ************//
    private class DialogListener extends ComponentAdapter
    {
        public void componentShown(ComponentEvent evt)
        {
        }

        public void componentResized(ComponentEvent evt)
        {
            // Each resize recomputes the widths, so the last column fills whatever viewport width
            // is now available.
            tableModelQuestionList.sizeColumns(tableQuestionList);
        }
    }
}
