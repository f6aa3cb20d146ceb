/*
 * Shows the citations held by the IBF_CitationList instance in a Swing table and lets the user
 * edit the selected citation's print type and observation text. It also adds, deletes, activates,
 * deactivates, changes, reorders and explains citations. The constructor picks the starting filter
 * and builds the filtered list before any widget exists. showAppDialog then builds the nested
 * panels, which fill in the dialog's component fields, and selects the first row. From then on the
 * table's selection listener drives the detail area: it writes the previous item's edited fields
 * back through saveData before loading the newly selected item, and closing the dialog does the
 * same final save. Any method that refreshes the display or reads component fields
 * (buildFilteredList(true), the status methods, updateListCount) needs those panels to exist, so
 * it can only run after showAppDialog has built them.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButton;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_CitationItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_CitationList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Holds all view state in instance fields that the nested panel constructors assign while
 * MainPanel is being built; until showAppDialog runs, the table, buttons and detail fields are
 * null.
 */
public class IBF_DialogCitationList extends IBF_Dialog 
{
  /**
   * Mode value passed to the constructor; any value other than DIALOG_MODE_QUESTION is treated
   * like this one, starting on the full list with no filter radio panel.
   */
  public static final int DIALOG_MODE_ALL = 0;
  /**
   * Starts the list filtered on the passed question code and adds the filter radio panel above the
   * list header so the user can switch to the full list.
   */
  public static final int DIALOG_MODE_QUESTION = 1;

  private static final String DIALOG_TITLE = "Inspection Citation Manager Dialog";
  private static final String PANEL_TITLE = "Manage Inspection Citation List";

  private static final String PANEL_LIST_HEADER = "Citation List";
  private static final String BUTTON_WHY = "Why?...";
  private static final String BUTTON_ADD = "Add...";
  /**
   * BUTTON_DELETE, BUTTON_ACTIVATE and BUTTON_DEACTIVATE are all labels of the one buttonDelete;
   * DeleteCitationAction chooses its behaviour by comparing the button's current text against
   * these strings, so a label change here changes both what is shown and what is matched.
   */
  private static final String BUTTON_DELETE = "Delete";
  private static final String BUTTON_ACTIVATE = "Activate";
  private static final String BUTTON_DEACTIVATE = "Deactivate";
  private static final String BUTTON_CHANGE = "Change...";

  /**
   * Values stored in filterSetting; each filter radio's listener writes its own value, and only
   * OPTION_FILTER_ALL_TYPE enables the Add and move buttons.
   */
  private static final int OPTION_FILTER_QST_TYPE = 0;
  private static final int OPTION_FILTER_ALL_TYPE = 1;
  private static final String OPTION_FILTER_QST_TEXT = "Filter on Selected Question Only";
  private static final String OPTION_FILTER_ALL_TEXT = "Show All";

  private static final String PANEL_DETAILS_HEADER = "Selected Citation Details";
  private static final String BUTTON_REG_NOTES = "View Regulation Notes...";
  private static final String PANEL_PRINT_TYPE = "Print Type";
  private static final String PANEL_CITATION_TEXT = "Citation Text";
  private static final String PANEL_OBSERVATIONS = "Citation Observations";
  private static final String BUTTON_BUILD = "Build Citation Text...";
  /**
   * Lead-in text placed in an empty observation by loadData; saveData logs it as an empty value
   * but still stores the memo exactly as it stands.
   */
  private static final String OBSERVATION_DEFAULT_TEXT = "Specifically, ";

  /**
   * Fixed widths passed to IBF_UtilGUI.setComponentWidth for the four text buttons of the list
   * header; the move buttons use their icons' size instead.
   */
  private static final int WHY_BUTTON_WIDTH = 80;
  private static final int ADD_BUTTON_WIDTH = 80;
  private static final int DELETE_BUTTON_WIDTH = 95;
  private static final int CHANGE_BUTTON_WIDTH = 90;

  /**
   * Number of data rows the table's scroll pane is sized to show via getHeightForRows; more rows
   * scroll.
   */
  private static final int LIST_ROW_COUNT = 4;

  /**
   * Column headings in model order; getValueAt maps indexes 0 to 5 in this same order and
   * citeColumnTextWidths pairs with it by index, so all three must change together.
   */
  private String[] citeColumnNames = { "Added","Status","Cite ID","Reference No.",
                                         "Short Description","Revision Date" };
  /**
   * Preferred column widths in characters; sizeColumns multiplies each by the table's standard
   * character width, e.g. 32 characters at a width of 7 gives 224 for Short Description.
   */
  private int[] citeColumnTextWidths = { 5,5,6,14,32,10 };

  // Private Data Members
  private int dialogMode;
  /**
   * Loaded in the constructor; every panel constructor reads colours, insets, image names and
   * spacing from it, so it must be set before showAppDialog builds them.
   */
  private IBF_UtilProperties guiProperties;
  private IBF_RadioButton optionFilterQuestion;
  private IBF_RadioButton optionFilterAll;
  /**
   * List header whose text updateListCount rewrites with the current row count.
   */
  private IBF_QuestionHeader citationListTextPanel;
  private IBF_ScrollPane tableCitationListScrollArea;
  /**
   * Model that reads citationFilteredList directly at each call, so the table shows whatever list
   * that field holds once it is told to refresh.
   */
  private CitationListTableModel tableModelCitationList;
  private IBF_Table tableCitationList;
  private IBF_Button buttonWhy;
  private IBF_Button buttonAdd;
  private IBF_Button buttonDelete;
  private IBF_Button buttonChange;
  /**
   * Move buttons are enabled only in the show-all view and only when a neighbour row exists in
   * that direction.
   */
  private IBF_Button buttonMoveDown;
  private IBF_Button buttonMoveUp;
  private IBF_Button buttonRegulationNotes;
  /**
   * Print type combo whose code saveData compares with the selected item's print type code.
   */
  private IBF_QuestionComboBox panelPrintType;
  private IBF_QuestionText citationTextPanel;
  private IBF_Button buttonBuild;
  /**
   * Read-only display of the selected item's citation text; it is set by loadData, the change and
   * build actions, and blanked when the list is empty.
   */
  private IBF_TextArea textCitation;
  /**
   * Editable observation memo; its text is written back to the item by saveData.
   */
  private IBF_QuestionTextArea panelObservation;
  /**
   * Instance returned by IBF_CitationList.getInstance; item lookups by ID, adds, deletes and swaps
   * all go through it.
   */
  private IBF_CitationList citationList;
  /**
   * List the table shows, either the question's citations or the full list as returned by
   * citationList; the model, selection listener and every action index it by the table's selected
   * row.
   */
  private ArrayList citationFilteredList;
  /**
   * ID of the item whose data is loaded in the detail fields; saveData writes the fields back to
   * the item with this ID before another row is loaded. It stays null until a row is first loaded.
   */
  private String selectedCitationID;
  /**
   * Current filter, OPTION_FILTER_QST_TYPE or OPTION_FILTER_ALL_TYPE; read by buildFilteredList
   * and by the Add and reorder enabling rules.
   */
  private int filterSetting;
  /**
   * Question code used only when the question filter is active, to ask citationList for that
   * question's citations.
   */
  private String questionCode;

  /** Constructor:  Will build list of citations based upon the passed mode
  *                  and question.  DIALOG_MODE_QUESTION starts filtered on the
  *                 passed question; any other mode shows ALL citations.
  * @param aAppFrame    Parent frame of this dialog.
  * @param aDialogMode    Dialog mode:  DIALOG_MODE_ALL or DIALOG_MODE_QUESTION
  * @param aQuestionCode  Question code to be filtered upon.  */
  public IBF_DialogCitationList(IBF_Main aAppFrame, int aDialogMode, String aQuestionCode) {
    // The parent dialog is created with the fixed title; the application frame is later reached
    // through getAppFrame to mark data changed and to parent the child dialogs.
    super(aAppFrame, DIALOG_TITLE);

    // Save arguments passed.
    dialogMode = aDialogMode;
    questionCode = aQuestionCode;
    // Only DIALOG_MODE_QUESTION starts filtered; any other mode value falls through to the full
    // list.
    if (dialogMode == DIALOG_MODE_QUESTION) {
      filterSetting = OPTION_FILTER_QST_TYPE;
    } else {
      filterSetting = OPTION_FILTER_ALL_TYPE;
    }

    // Get citation list and build filtered list of regulation references.
    citationList = IBF_CitationList.getInstance();
    // Passes false because no table, model or buttons exist yet, so refreshing here would touch
    // null fields; showAppDialog performs the first display.
    buildFilteredList(false);

    // Load GUI properties.
    guiProperties = IBF_Util.getGUIProperties();

    // Tell Dialog to close when the close button is clicked.
    setCancelAction("ActionClose");
  }

  /** Display the dialog box.  */
  @Override
  public void showAppDialog() {
    IBF_DialogTitlePanel mTitlePanel;
    MainPanel mMainPanel;

    mTitlePanel = new IBF_DialogTitlePanel(PANEL_TITLE,true,getHelpPageTag());
    // Building MainPanel runs every nested panel constructor, which assigns the table, buttons and
    // detail fields; nothing below may use those fields before this line.
    mMainPanel = new MainPanel();

    Container mContentPane = getContentPane();
    // Single-column grid: the title, main panel and button panel stack top to bottom because gridy
    // is RELATIVE.
    mContentPane.setLayout(new GridBagLayout());

    GridBagConstraints mConstraints =  new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;
    mConstraints.weighty = 0;
    mConstraints.insets = new Insets(0,0,0,0);
    mContentPane.add(mTitlePanel,mConstraints);

    // Only the main panel takes extra height (weighty 1), so resizing grows the citation area
    // while the title and buttons keep their preferred heights; the -2 top inset overlaps it 2
    // pixels onto the title panel.
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weightx = 1.0;
    mConstraints.weighty = 1.0;
    mConstraints.insets = new Insets(-2,0,0,0);
    mContentPane.add(mMainPanel,mConstraints);

    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;
    mConstraints.weighty = 0;
    mConstraints.insets = new Insets(0,10,0,10);
    // Builds the parent's standard button panel with a close button before getButtonPanel fetches
    // it.
    buildButtonPanel(BUTTON_CLOSE);
    mContentPane.add(getButtonPanel(),mConstraints);

    // Put close button in focus (in case there is no list).
    if (citationFilteredList.size() > 0) {
      setInitialComponent(tableCitationList);
      // Selecting row 0 already fires CitationListSelectionListener, which loads row 0; the
      // explicit lookup and loadData below repeat that load and set selectedCitationID directly.
      tableCitationList.setRowSelectionInterval(0,0);
      IBF_CitationItem mCitationItem =
        (IBF_CitationItem)citationFilteredList.get(tableCitationList.getSelectedRow());
      selectedCitationID = mCitationItem.getCitationID();
      loadData(selectedCitationID);
    } else {
      setInitialComponent(getCloseButton());
    }
    // The count and enabling rules run after the initial selection because the item-specific and
    // reorder rules read the selected row.
    updateListCount();
    setStatusOfRelatedComponents();

    // pack sizes the dialog to its preferred layout, and that size is recorded as the minimum so
    // resizing can enlarge it but not shrink it below the initial layout.
    pack();
    setMinimumDialogSize(getSize());
    setResizable(true);
    IBF_UtilGUI.centerContainerToScreen(this);
    setVisible(true);
  }

  /** Process any action commands.
  * @param aActionID    ID of the action to be processed.
  * @param aEvent       ActionEvent received.  */
  @Override
  public boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
    // Get default handler to process.
    boolean mActionFound = super.processAppDialogAction(aActionID,aEvent);

    // Did action get processed?
    if (!mActionFound) {
      // Check for actions in this class...
      if (aActionID.equalsIgnoreCase("ActionClose")) {
        // Writes pending edits of the selected item before hiding; edits made since the last row
        // change would otherwise never reach the item. The dialog is only hidden here.
        saveData(selectedCitationID);
        setVisible(false);
        mActionFound = true;
      }
    }

    // True when either the parent's handler or the close branch here handled the action.
    return(mActionFound);
  }

  /** Build filtered list.  */
  private void buildFilteredList(boolean aRefreshDisplay) {
    // Use either the citations of the current question or the full list.
    if (filterSetting == OPTION_FILTER_QST_TYPE) {
      // Uses the list returned for questionCode as is; the table then indexes that list by row.
      citationFilteredList = citationList.getQuestionCitationList(questionCode);
    } else {
      citationFilteredList = citationList.getFullCitationList();
    }

    // Reset display mode.
    if (aRefreshDisplay) {
      // After a filter change the first row is selected; the selection fires the listener, which
      // saves the previously loaded item by its ID and loads the new row 0.
      int mNewRowPosition = 0;
      // The table is told the whole model changed before selecting, so it rereads the new row
      // count and drops its old selection first.
      tableModelCitationList.fireTableDataChanged();
      // An empty result leaves nothing selected; the status update then disables list-dependent
      // controls and blanks the citation text.
      if (citationFilteredList.size() > 0) {
        tableCitationList.setRowSelectionInterval(mNewRowPosition,mNewRowPosition);
      }
      updateListCount();
      setStatusOfRelatedComponents();
    }
  }

  /** Load the data from the passed item into the detail display fields.  */
  private void loadData(String aCitationID) {
    IBF_CitationItem mCitationItem;

    // Looks the item up by ID rather than by row, so it works under either filter; an ID with no
    // item leaves every detail field unchanged.
    mCitationItem = citationList.getCitationItem(aCitationID);
    if (mCitationItem != null) {
      panelPrintType.setCode(mCitationItem.getPrintTypeCode());
      textCitation.setText(mCitationItem.getCitationText());
      // Moves the caret to the start so the three-line scroll area shows the beginning of the
      // citation text.
      textCitation.setCaretPosition(0);

      // Empty observations start with the default lead-in text.
      if (mCitationItem.getObservationText().length() == 0) {
        panelObservation.setMemo(OBSERVATION_DEFAULT_TEXT);
        panelObservation.getFieldMemo().setCaretPosition(OBSERVATION_DEFAULT_TEXT.length());
      } else {
        panelObservation.setMemo(mCitationItem.getObservationText());
      }
    }
  }

  /** Save the data from the fields to the passed item.  */
  private void saveData(String aCitationID) {
    IBF_CitationItem mCitationItem;

    // Writes back only fields that differ from the item, so moving between rows without editing
    // neither marks data changed nor logs, except for the observation lead-in case below.
    mCitationItem = citationList.getCitationItem(aCitationID);
    if (mCitationItem != null) {
      // Print type codes are compared case-insensitively; on a difference the frame is marked
      // changed, the change is logged when tracking is on, and then the item's code is replaced.
      if (!mCitationItem.getPrintTypeCode().equalsIgnoreCase(panelPrintType.getCode())) {
        getAppFrame().setDataChanged(true);

        // The log shows option labels rather than codes; an old code with no matching option logs
        // an empty old value.
        String mOldValue = "";
        IBF_OptionSet mPrintTypes = panelPrintType.getComboText().getOptionSet();
        IBF_OptionItem mOptionItem = mPrintTypes.getItemByCode(mCitationItem.getPrintTypeCode());
        if (mOptionItem != null) {
          mOldValue = mOptionItem.getText();
        }
        // New value is the combo's displayed label, matching the old value's form in the log.
        String mNewValue = panelPrintType.getText();
        IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
        if (mChangeLogManager.getChangeTrackingStatus()) {
          mChangeLogManager.addCitationActionChange("",mCitationItem.getCitationID(),
                                                    2,
                                                    0,"Print Type = " + mOldValue,
                                                    "Print Type = " + mNewValue);
        }
        // Updated after logging so the old code was still on the item when its label was looked
        // up.
        mCitationItem.setPrintTypeCode(panelPrintType.getCode());
      }
      // Observation text is compared case-sensitively, unlike the print type; an item with empty
      // text whose memo still holds only the lead-in counts as changed here.
      if (!mCitationItem.getObservationText().equals(panelObservation.getMemo())) {
        getAppFrame().setDataChanged(true);

        String mOldValue = mCitationItem.getObservationText();
        // Either side that equals the lead-in alone is logged as empty, e.g. old "Specifically, "
        // and new "Specifically, none seen" logs an empty old value and the full new text.
        if (mOldValue.equalsIgnoreCase(OBSERVATION_DEFAULT_TEXT)) {
          mOldValue = "";
        }
        String mNewValue = panelObservation.getMemo();
        if (mNewValue.equalsIgnoreCase(OBSERVATION_DEFAULT_TEXT)) {
          mNewValue = "";
        }

        IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
        if (mChangeLogManager.getChangeTrackingStatus()) {
          mChangeLogManager.addCitationActionChange("",mCitationItem.getCitationID(),
                                                    2,
                                                    0,"Observation = " + mOldValue,
                                                    "Observation = " + mNewValue);
        }
        // Stores the memo as typed, lead-in included, so an item saved with only the lead-in holds
        // that text from then on.
        mCitationItem.setObservationText(panelObservation.getMemo());
      }
    }
  }


  /** Set the status of all components based upon current list status.  */
  private void setStatusOfRelatedComponents() {
    // Add is enabled only in the show-all view.
    buttonAdd.setEnabled(filterSetting == OPTION_FILTER_ALL_TYPE);
    // Every list-wide control follows whether the filtered list has rows; with none, the citation
    // text is blanked but the print type and observation keep their last values, only disabled.
    boolean mItemsExists = (citationFilteredList.size() > 0);
    tableCitationList.setEnabled(mItemsExists);
    panelPrintType.setEnabled(mItemsExists);
    panelPrintType.setRequired(mItemsExists);
    citationTextPanel.setRequired(mItemsExists);
    buttonBuild.setEnabled(mItemsExists);
    if (!mItemsExists) {
      textCitation.setText("");
    }
    panelObservation.setEnabled(mItemsExists);
    // Item-specific and reorder states are derived last because they read the table's selected
    // row.
    setStatusOfCitationItemSpecificComponents();
    setStatusOfReorderComponents();
  }

  /** Set the status of all components that reference specific citation item data.  */
  private void setStatusOfCitationItemSpecificComponents() {
    boolean mItemsExists = (citationFilteredList.size() > 0);

    if (mItemsExists) {
      // Relies on a row being selected whenever the list has rows; a selected row of -1 would make
      // this get throw.
      IBF_CitationItem mCitationItem =
        (IBF_CitationItem)citationFilteredList.get(tableCitationList.getSelectedRow());

      if (mCitationItem != null) {
        buttonDelete.setEnabled(true);

        // Setup Why/Delete/Activate/Deactivate button appropriately.   Setup
        //    change button appropriately.
        String mAddedBy = mCitationItem.getAddedByCode();
        // Items added by AddCitationAction carry "M": they can be deleted and changed but have no
        // Why. Other items cannot be changed, and the one button reads Deactivate for status "A"
        // and Activate for any other status.
        if (mAddedBy.equalsIgnoreCase("M")) {
          buttonWhy.setEnabled(false);
          buttonDelete.setText(BUTTON_DELETE);
          buttonChange.setEnabled(true);
        } else {
          buttonWhy.setEnabled(true);
          buttonChange.setEnabled(false);

          if (mCitationItem.getStatusCode().equalsIgnoreCase("A")) {
            buttonDelete.setText(BUTTON_DEACTIVATE);
          } else {
            buttonDelete.setText(BUTTON_ACTIVATE);
          }
        }

        // Setup Reg Notes button appropriately.
        buttonRegulationNotes.setEnabled(mCitationItem.getNotes().length() > 0);
      }
    } else {
      // With no rows, every item button is disabled and the delete button is reset to its Delete
      // label.
      buttonWhy.setEnabled(false);
      buttonDelete.setText(BUTTON_DELETE);
      buttonDelete.setEnabled(false);
      buttonChange.setEnabled(false);
      buttonRegulationNotes.setEnabled(false);
    }
  }

  /** Set the status of all citation item reordering components.  */
  private void setStatusOfReorderComponents() {
    // Reordering is offered only in the show-all view. With 5 rows, row 0 selected disables Up and
    // enables Down, row 4 selected does the reverse, and a single row disables both.
    if (filterSetting == OPTION_FILTER_ALL_TYPE) {
      boolean mItemsExists = citationFilteredList.size() > 0;
      boolean mFirstRow = false;
      boolean mLastRow = false;
      if (mItemsExists) {
        int mCurrentRowPosition = tableCitationList.getSelectedRow();
        mFirstRow = (mCurrentRowPosition == 0);
        mLastRow = (mCurrentRowPosition == tableCitationList.getRowCount()-1);
      }
      buttonMoveUp.setEnabled(mItemsExists && !mFirstRow);
      buttonMoveDown.setEnabled(mItemsExists && !mLastRow);
    } else {
      buttonMoveUp.setEnabled(false);
      buttonMoveDown.setEnabled(false);
    }
  }

  /** Update the Citation List prompt with the current row count.  */
  private void updateListCount() {
    // Uses the table's row count, so it must run after the model has been refreshed; 1 row gives
    // "Citation List (1 Citation found)", while 0 or 3 rows give "Citations".
    int mItemCount = tableCitationList.getRowCount();
    String mItemText = " Citation";
    if (mItemCount != 1) mItemText += "s";
    citationListTextPanel.setQuestionText(PANEL_LIST_HEADER + " (" + mItemCount + mItemText + " found)");
  }

  /** Move the current row up one position.  */
  private void doMoveUp() {
    // Relies on Up being enabled only when the selected row is above 0, so row minus one exists.
    getAppFrame().setDataChanged(true);

    int mCurrentRowPosition = tableCitationList.getSelectedRow();
    // Swaps the two items, repaints both rows and moves the selection with the item; with row 3
    // selected, rows 3 and 2 swap, rows 2 to 3 are redrawn and row 2 becomes selected.
    swapRows(mCurrentRowPosition,mCurrentRowPosition-1);
    tableModelCitationList.fireTableRowsUpdated(mCurrentRowPosition-1,mCurrentRowPosition);
    int mNewSelectedRow = mCurrentRowPosition-1;
    // The selection change fires the listener, which saves the moved item under selectedCitationID
    // and reloads the same item from its new row, so the detail fields keep following it.
    tableCitationList.setRowSelectionInterval(mNewSelectedRow,mNewSelectedRow);
    Rectangle rect = tableCitationList.getCellRect(mNewSelectedRow,0,true);
    tableCitationList.scrollRectToVisible(rect);
  }

  /** Move the current row down one position.  */
  private void doMoveDown() {
    // Relies on Down being enabled only when the selected row is not the last, so row plus one
    // exists.
    getAppFrame().setDataChanged(true);

    int mCurrentRowPosition = tableCitationList.getSelectedRow();
    // Mirror of doMoveUp: with row 3 selected, rows 3 and 4 swap, both are redrawn and row 4
    // becomes selected.
    swapRows(mCurrentRowPosition,mCurrentRowPosition+1);
    tableModelCitationList.fireTableRowsUpdated(mCurrentRowPosition,mCurrentRowPosition+1);
    int mNewSelectedRow = mCurrentRowPosition+1;
    tableCitationList.setRowSelectionInterval(mNewSelectedRow,mNewSelectedRow);
    Rectangle rect = tableCitationList.getCellRect(mNewSelectedRow,0,true);
    tableCitationList.scrollRectToVisible(rect);
  }

  /** Swap the location of two rows in the list.  */
  private void swapRows(int mRow1, int mRow2) {
    // Swaps by position in citationList itself rather than in the filtered list; the move buttons
    // are enabled only in the show-all view, where the table shows getFullCitationList.
    IBF_CitationItem mCitationItem1 = citationList.getCitationItem(mRow1);
    IBF_CitationItem mCitationItem2 = citationList.getCitationItem(mRow2);
    citationList.setCitationItem(mRow1,mCitationItem2);
    citationList.setCitationItem(mRow2,mCitationItem1);
  }


   //***************************************************************
   //******  Nested Panel class definitions
   //***************************************************************

  /** Main Panel area.  */
  private class MainPanel extends IBF_Panel {
    /**
     * Stacks the list panel, a divider and the detail panel; only the list panel has weighty 1, so
     * resizing grows the table while the details keep their preferred height.
     */
    public MainPanel() {
      // Create the sub panels.
      CitationListPanel mCitationListPanel = new CitationListPanel();
      CitationDetailPanel mCitationDetailPanel = new CitationDetailPanel();

      setBorder(BorderFactory.createEtchedBorder());

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints =  new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.weightx = 1.0;
      mConstraints.weighty = 1.0;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.insets = new Insets(10,10,0,10);
      add(mCitationListPanel,mConstraints);

      mConstraints.weighty = 0;
      mConstraints.insets = new Insets(0,10,0,10);
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      add(new IBF_QuestionDivider(),mConstraints);

      mConstraints.insets = new Insets(0,10,10,10);
      add(mCitationDetailPanel,mConstraints);
    }
  }

  /** Citation list panel.  Contains all parts of the display upper half of
  *      main interface area.  */
  private class CitationListPanel extends IBF_Panel {
    public CitationListPanel() {
      CitationListHeaderPanel mCitationListHeaderPanel = new CitationListHeaderPanel();
      // Fixes the header to 65 character widths, which sets how wide the list area starts.
      IBF_UtilGUI.setComponentTextWidth(mCitationListHeaderPanel,65);
      CitationListTablePanel mCitationListTablePanel = new CitationListTablePanel();

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.weightx = 1;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.insets = new Insets(0,0,0,0);

      // The filter radios exist only in question mode; in any other mode the radio fields stay
      // null, and nothing outside the filter panel reads them.
      if (dialogMode == DIALOG_MODE_QUESTION) {
        CitationListFilterPanel mCitationListFilterPanel = new CitationListFilterPanel();
        add(mCitationListFilterPanel,mConstraints);
        // Each panel after the first gets a -2 top inset so its etched border overlaps the one
        // above.
        mConstraints.insets = new Insets(-2,0,0,0);
      }
      add(mCitationListHeaderPanel,mConstraints);
      mConstraints.insets = new Insets(-2,0,0,0);

      // The table panel alone takes extra height and fills both ways, so resizing the dialog grows
      // the visible rows.
      mConstraints.weighty = 1;
      mConstraints.fill = GridBagConstraints.BOTH;
      add(mCitationListTablePanel,mConstraints);
    }
  }

  /** Citation list filter panel.  Contains all parts of the display for the filter
  *      options of the main interface area.  */
  private class CitationListFilterPanel extends IBF_Panel {
    public CitationListFilterPanel() {
      setBorder(BorderFactory.createEtchedBorder());
      setGradientType(1);
      setColorStart(guiProperties.getColor("general_background_light"));
      setColorEnd(guiProperties.getColor("general_background_dark"));

      // The question radio starts selected to match filterSetting, since this panel is only built
      // in question mode, where the constructor chose the question filter.
      optionFilterQuestion = new IBF_RadioButton(OPTION_FILTER_QST_TEXT,true);
      // Each listener writes its own filter value whatever the event's state. A click fires for
      // both radios, the deselected one first in ButtonGroup's order, so the list is rebuilt twice
      // and ends on the newly selected filter.
      optionFilterQuestion.addItemListener(new ListFilterListener(OPTION_FILTER_QST_TYPE));
      optionFilterQuestion.setOpaque(false);
      optionFilterAll = new IBF_RadioButton(OPTION_FILTER_ALL_TEXT,false);
      optionFilterAll.addItemListener(new ListFilterListener(OPTION_FILTER_ALL_TYPE));
      optionFilterAll.setOpaque(false);

      // The group makes the two radios mutually exclusive.
      ButtonGroup mButtonGroup = new ButtonGroup();
      mButtonGroup.add(optionFilterQuestion);
      mButtonGroup.add(optionFilterAll);

      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;
      // Glue on both sides with a 10-pixel strut between centres the two radios in the panel.
      add(Box.createHorizontalGlue(),mConstraints);
      add(optionFilterQuestion,mConstraints);
      add(Box.createHorizontalStrut(10),mConstraints);
      add(optionFilterAll,mConstraints);
      add(Box.createHorizontalGlue(),mConstraints);
    }
  }

  /** Citation list header panel.  This will have the citation list prompt on the left
  *      and a button panel on the right.  */
  private class CitationListHeaderPanel extends IBF_Panel {
    public CitationListHeaderPanel() {
      // Kept in a field so updateListCount can rewrite its text with the row count.
      citationListTextPanel = new IBF_QuestionHeader(PANEL_LIST_HEADER,
                                                      BorderFactory.createEtchedBorder(),
                                                      false,true);
      citationListTextPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
      citationListTextPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
      CitationListButtonPanel mCitationListButtonPanel =
        new CitationListButtonPanel();

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.weightx = 1;
      mConstraints.weighty = 1;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.insets = new Insets(0,0,0,0);
      add(citationListTextPanel,mConstraints);

      // The button panel keeps its preferred width (weightx 0) and overlaps the header by 2
      // pixels; only the header stretches.
      mConstraints.insets = new Insets(0,-2,0,0);
      mConstraints.weightx = 0;
      mConstraints.fill = GridBagConstraints.VERTICAL;
      add(mCitationListButtonPanel,mConstraints);
    }
  }

  /** Citation list button panel.  Contains all citation list management button
  *      components for citation list header panel.  */
  private class CitationListButtonPanel extends IBF_Panel {
    public CitationListButtonPanel() {
      // Same gradient type and light and dark colours the filter panel sets through its setters.
      super(1,
            guiProperties.getColor("general_background_light"),
            guiProperties.getColor("general_background_dark"));

      setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),IBF_UtilGUI.IBF_MarginBorder(new Insets(2,3,2,3))));

      // Each button is built from one of the action classes below and then given its label with
      // setText.
      WhyCitationAction mWhyCitationAction = new WhyCitationAction();
      buttonWhy = new IBF_Button(mWhyCitationAction);
      buttonWhy.setText(BUTTON_WHY);
      IBF_UtilGUI.setComponentWidth(buttonWhy,WHY_BUTTON_WIDTH);

      AddCitationAction mAddCitationAction = new AddCitationAction();
      buttonAdd = new IBF_Button(mAddCitationAction);
      buttonAdd.setText(BUTTON_ADD);
      IBF_UtilGUI.setComponentWidth(buttonAdd,ADD_BUTTON_WIDTH);

      DeleteCitationAction mDeleteCitationAction = new DeleteCitationAction();
      buttonDelete = new IBF_Button(mDeleteCitationAction);
      buttonDelete.setText(BUTTON_DELETE);
      // Starts as Delete; setStatusOfCitationItemSpecificComponents relabels it per item, and that
      // label decides what DeleteCitationAction does.
      IBF_UtilGUI.setComponentWidth(buttonDelete,DELETE_BUTTON_WIDTH);

      ChangeCitationAction mChangeCitationAction = new ChangeCitationAction();
      buttonChange = new IBF_Button(mChangeCitationAction);
      buttonChange.setText(BUTTON_CHANGE);
      IBF_UtilGUI.setComponentWidth(buttonChange,CHANGE_BUTTON_WIDTH);

      // Image folder prefix joined with each icon's file name from the properties; the move
      // buttons get separate enabled and disabled icons.
      String mFileLocation = guiProperties.getFileLocation("images");
      MoveUpCitationAction mMoveUpCitationAction = new MoveUpCitationAction();
      buttonMoveUp = new IBF_Button(mMoveUpCitationAction);
      buttonMoveUp.setIcon(IBF_UtilGUI.getIconFromResource(mFileLocation +
                                                 guiProperties.getFileName("navigation_up_small_enabled")));
      buttonMoveUp.setDisabledIcon(IBF_UtilGUI.getIconFromResource(mFileLocation +
                                                 guiProperties.getFileName("navigation_up_small_disabled")));
      buttonMoveUp.setToolTipText("Move Citation Up");

      MoveDownCitationAction mMoveDownCitationAction = new MoveDownCitationAction();
      buttonMoveDown = new IBF_Button(mMoveDownCitationAction);
      buttonMoveDown.setIcon(IBF_UtilGUI.getIconFromResource(mFileLocation +
                                                 guiProperties.getFileName("navigation_down_small_enabled")));
      buttonMoveDown.setDisabledIcon(IBF_UtilGUI.getIconFromResource(mFileLocation +
                                                 guiProperties.getFileName("navigation_down_small_disabled")));
      buttonMoveDown.setToolTipText("Move Citation Down");

      int mButtonSpacing = guiProperties.getInt("button_spacing");

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.NONE;
      mConstraints.insets = new Insets(0,0,0,0);
      add(buttonWhy,mConstraints);

      // A button_spacing gap separates Why, the Add/Delete/Change group and the move pair; buttons
      // within a group sit 1 pixel apart.
      mConstraints.insets = new Insets(0,mButtonSpacing,0,0);
      add(buttonAdd,mConstraints);
      mConstraints.insets = new Insets(0,1,0,0);
      add(buttonDelete,mConstraints);
      add(buttonChange,mConstraints);

      mConstraints.insets = new Insets(0,mButtonSpacing,0,0);
      add(buttonMoveUp,mConstraints);
      mConstraints.insets = new Insets(0,1,0,0);
      add(buttonMoveDown,mConstraints);
    }
  }

  /** Citation list table panel.  Contains the scrollable citation table.  */
  private class CitationListTablePanel extends IBF_Panel {
    public CitationListTablePanel() {
      tableCitationListScrollArea = new IBF_ScrollPane();
      tableCitationListScrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      tableCitationListScrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

      tableModelCitationList = new CitationListTableModel();
      tableCitationList = new IBF_Table();
      // The model is set before sizeColumns because sizeColumns reads the table's column model,
      // whose columns come from this model's column count.
      tableCitationList.setModel(tableModelCitationList);
      tableModelCitationList.sizeColumns(tableCitationList);
      ListSelectionModel mSelectionModel = tableCitationList.getSelectionModel();
      // Listens on the selection model, so both user clicks and setRowSelectionInterval calls
      // drive the save-then-load cycle.
      mSelectionModel.addListSelectionListener(new CitationListSelectionListener());
      // Odd rows are drawn with black text on the table_striping colour.
      tableCitationList.setOddRowColors(Color.black,
                                        guiProperties.getColor("table_striping"));

      tableCitationListScrollArea.setViewportView(tableCitationList);

      // Note:  Set the height of the scroll pane based upon the number of entries
      //          to be displayed plus an allocation for the header row.
      IBF_UtilGUI.setComponentHeight(tableCitationListScrollArea,
                                     tableCitationList.getHeightForRows(true,LIST_ROW_COUNT,
                                                                        true));

      // The scroll pane fills the panel, and its fixed height keeps about LIST_ROW_COUNT rows
      // visible.
      setLayout(new BorderLayout());
      add(tableCitationListScrollArea,BorderLayout.CENTER);

      // Allow the panel to shrink below its preferred size.
      setMinimumSize(new Dimension(0,0));
    }
  }

  /** Citation List Table model.  */
  private class CitationListTableModel extends AbstractTableModel {
    @Override
    public int getRowCount() {
      // Reads the field at each call, so a list assigned by buildFilteredList shows once
      // fireTableDataChanged runs.
      return(citationFilteredList.size());
    }

    @Override
    public int getColumnCount() {
      return(citeColumnNames.length);
    }

    @Override
    public String getColumnName(int aColumnIndex) {
      return(citeColumnNames[aColumnIndex]);
    }

    /**
     * Sets each column's preferred width to its character count times the table's standard
     * character width.
     */
    public void sizeColumns(JTable aTable) {
      int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
      int mColumnWidth;
      TableColumn mColumn;
      TableColumnModel mTableColumnModel = aTable.getColumnModel();
      int mCombinedColumnWidth = 0;

      for (int i = 0; i < getColumnCount(); i++ ) {
        mColumn = mTableColumnModel.getColumn(i);
        // With a standard width of 8, the six columns get 40, 40, 48, 112, 256 and 80.
        mColumnWidth = (citeColumnTextWidths[i] * mStdCharWidth);
        mCombinedColumnWidth += mColumnWidth;
        mColumn.setPreferredWidth(mColumnWidth);
      }
    }

    /**
     * Maps column indexes in the same order as citeColumnNames; an empty list, or a column index
     * past 5, gives an empty string.
     */
    @Override
    public Object getValueAt(int aRowIndex, int aColumnIndex) {
      // Get the text of the citation item for current row and given column.
      String mResult = "";

      if (citationFilteredList.size() > 0) {
        IBF_CitationItem mCitationItem =
          (IBF_CitationItem)citationFilteredList.get(aRowIndex);

        if (aColumnIndex == 0) {
          mResult = mCitationItem.getAddedByText();
        } else if (aColumnIndex == 1) {
          mResult = mCitationItem.getStatusText();
        } else if (aColumnIndex == 2) {
          mResult = mCitationItem.getCitationID();
        } else if (aColumnIndex == 3) {
          mResult = mCitationItem.getReferenceNo();
        } else if (aColumnIndex == 4) {
          mResult = mCitationItem.getShortDesc();
        } else if (aColumnIndex == 5) {
          mResult = mCitationItem.getRevisionDate();
        }
      }
      return(mResult);
    }
  }

  /** Citation detail panel.  This will contain all of the data fields which will
  *      be displayed/editable as a part of this dialog.  */
  private class CitationDetailPanel extends IBF_Panel {
    public CitationDetailPanel() {
      CitationDetailsHeaderPanel mDetailsHeaderPanel = new CitationDetailsHeaderPanel();

      // Create/Initialize print type selection.
      IBF_OptionSet mPrintTypes = new IBF_OptionSet();
      // Print type codes Y, N and X with their labels; the item stores the code, and saveData logs
      // the label.
      mPrintTypes.add(new IBF_OptionItem("Y","Normal Printing"));
      mPrintTypes.add(new IBF_OptionItem("N","Do Not Print on 483"));
      mPrintTypes.add(new IBF_OptionItem("X","Do Not Ever Print on 483"));

      panelPrintType = new IBF_QuestionComboBox(PANEL_PRINT_TYPE,BorderFactory.createEtchedBorder());
      panelPrintType.setDisplayLength(25);
      IBF_ComboBox mComboBox = panelPrintType.getComboText();
      mComboBox.setOptionSet(mPrintTypes);
      // The blank first entry is requested before loadList, so it is part of the loaded list.
      mComboBox.setForceBlankAsFirst(true);
      mComboBox.loadList();

      CitationTextHeaderPanel mCitationTextHeaderPanel = new CitationTextHeaderPanel();

      // Note:  TextArea used for display to allow multiple line display of text.
      textCitation = new IBF_TextArea();
      textCitation.setBorder(IBF_UtilGUI.IBF_MarginBorder(guiProperties.getInsets("view_text")));
      // The citation text cannot be edited here; only the Build and Change actions alter it,
      // through the item.
      textCitation.setReadOnly(true);
      IBF_ScrollPane mTextCitationScrollPane = new IBF_ScrollPane();
      mTextCitationScrollPane.setBorder(BorderFactory.createEtchedBorder());
      mTextCitationScrollPane.setViewportView(textCitation);
      // Shows three text lines; longer citation text scrolls.
      IBF_UtilGUI.setComponentTextHeight(mTextCitationScrollPane,3);

      panelObservation = new IBF_QuestionTextArea(PANEL_OBSERVATIONS,
                                                  BorderFactory.createEtchedBorder(),true);
      panelObservation.setEnableEditor(true);
      panelObservation.getFieldMemo();
      // Gives the observation memo six text lines.
      IBF_UtilGUI.setComponentTextHeight(panelObservation,6);

      // Setup panel layout.
      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.weightx = 1;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.insets = new Insets(0,0,0,0);
      add(mDetailsHeaderPanel,mConstraints);

      // Each following part overlaps the one above by 2 pixels so the etched borders merge.
      mConstraints.insets = new Insets(-2,0,0,0);
      add(panelPrintType,mConstraints);
      add(mCitationTextHeaderPanel,mConstraints);
      add(mTextCitationScrollPane,mConstraints);
      add(panelObservation,mConstraints);
    }
  }

  /** Citation details header panel.  This will have the details prompt on the left
  *      and the regulation notes button on the right.  */
  private class CitationDetailsHeaderPanel extends IBF_Panel {
    public CitationDetailsHeaderPanel() {
      // Kept local because its text never changes, unlike the list header.
      IBF_QuestionHeader mDetailsHeaderPanel = new IBF_QuestionHeader(PANEL_DETAILS_HEADER,
                                                      BorderFactory.createEtchedBorder(),
                                                      false,true);
      mDetailsHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
      mDetailsHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);

      ViewRegNotesAction mViewRegNotesAction = new ViewRegNotesAction();
      // Held in a field so setStatusOfCitationItemSpecificComponents can enable it only for items
      // with notes.
      buttonRegulationNotes = new IBF_Button(mViewRegNotesAction);
      buttonRegulationNotes.setText(BUTTON_REG_NOTES);
      IBF_Panel mButtonPanel = new IBF_Panel(1,
                                             guiProperties.getColor("general_background_light"),
                                             guiProperties.getColor("general_background_dark"));
      mButtonPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),IBF_UtilGUI.IBF_MarginBorder(new Insets(2,3,2,3))));

      mButtonPanel.setLayout(new BorderLayout());
      mButtonPanel.add(buttonRegulationNotes,BorderLayout.CENTER);
      // Fixes the notes button panel to 18 character widths.
      IBF_UtilGUI.setComponentTextWidth(mButtonPanel,18);

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.weightx = 1;
      mConstraints.weighty = 1;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.insets = new Insets(0,0,0,0);
      add(mDetailsHeaderPanel,mConstraints);

      mConstraints.insets = new Insets(0,-2,0,0);
      mConstraints.weightx = 0;
      mConstraints.fill = GridBagConstraints.VERTICAL;
      add(mButtonPanel,mConstraints);
    }
  }

  /** Citation text header panel.  This will have the citation prompt on the left
  *      and a button panel on the right.  */
  private class CitationTextHeaderPanel extends IBF_Panel {
    public CitationTextHeaderPanel() {
      // Held in a field so setStatusOfRelatedComponents can toggle its required marker with the
      // list's emptiness.
      citationTextPanel = new IBF_QuestionText(PANEL_CITATION_TEXT,
                                               BorderFactory.createEtchedBorder());

      BuildCitationTextAction mBuildCitationTextAction = new BuildCitationTextAction();
      // Held in a field so it can be disabled when the list is empty.
      buttonBuild = new IBF_Button(mBuildCitationTextAction);
      buttonBuild.setText(BUTTON_BUILD);
      IBF_Panel mButtonPanel = new IBF_Panel(1,
                                             guiProperties.getColor("general_background_light"),
                                             guiProperties.getColor("general_background_dark"));
      mButtonPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),IBF_UtilGUI.IBF_MarginBorder(new Insets(2,3,2,3))));

      mButtonPanel.setLayout(new BorderLayout());
      mButtonPanel.add(buttonBuild,BorderLayout.CENTER);
      // Fixes the build button panel to 25 character widths.
      IBF_UtilGUI.setComponentTextWidth(mButtonPanel,25);

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.weightx = 1;
      mConstraints.weighty = 1;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.insets = new Insets(0,0,0,0);
      add(citationTextPanel,mConstraints);

      mConstraints.insets = new Insets(0,-2,0,0);
      mConstraints.weightx = 0;
      mConstraints.fill = GridBagConstraints.VERTICAL;
      add(mButtonPanel,mConstraints);
    }
  }


   //***************************************************************
   //******  Nested Listener class definitions
   //***************************************************************

  /** Listener for the list filter radio buttons.  */
   private class ListFilterListener implements ItemListener {
    /**
     * Filter value that this listener writes when its radio changes state.
     */
    private int optionType;

    public ListFilterListener(int aOptionType) {
      optionType = aOptionType;
    }

    @Override
    public void itemStateChanged(ItemEvent aEvent) {
      // Sets the filter, then rebuilds and refreshes the table; the refresh selects row 0, which
      // saves the old item and loads the new one.
      filterSetting = optionType;
      buildFilteredList(true);
    }
  }

  /** Citation list selection listener.  This listener will be called whenever
  *      the current row for the citation list table is changed, either by user
  *      input or programatically.  */
  private class CitationListSelectionListener implements ListSelectionListener {
    @Override
    public void valueChanged(ListSelectionEvent aEvent) {
      // Make sure row gets processed only once.
      if (!aEvent.getValueIsAdjusting()) {
        // A cleared selection, such as the one fireTableDataChanged causes, gives -1 and is
        // skipped, so nothing is saved or loaded. The next real selection still saves edits to the
        // old item, because saveData finds it by ID even after the filter has changed.
        if (tableCitationList.getSelectedRow() >= 0) {
          // Save any data to current item.
          saveData(selectedCitationID);

          // Get and load data for next row selected.
          IBF_CitationItem mCitationItem =
            (IBF_CitationItem)citationFilteredList.get(tableCitationList.getSelectedRow());

          // Only a non-null item at the new row replaces selectedCitationID and reloads the
          // details and item-based buttons.
          if (mCitationItem != null) {
            selectedCitationID = mCitationItem.getCitationID();
            loadData(selectedCitationID);
            setStatusOfCitationItemSpecificComponents();
            setStatusOfReorderComponents();
          }
        }
      }
    }
  }

  /** Action class to display citation inclusion info for a given citation.  */
  private class WhyCitationAction extends AbstractAction {
    @Override
    public void actionPerformed(ActionEvent event) {
      // Why is enabled only for items not added by the user, and only when a row is selected.
      IBF_CitationItem mCitationItem =
        (IBF_CitationItem)citationFilteredList.get(tableCitationList.getSelectedRow());
      // The child dialog gets the selected item and is disposed once showAppDialog returns.
      IBF_DialogCitationWhy mDialog = new IBF_DialogCitationWhy(getAppFrame(),mCitationItem);
      mDialog.showAppDialog();
      mDialog.dispose();
    }
  }

  /** Action class to add a citation to the manual citation list.  */
  private class AddCitationAction extends AbstractAction {
    @Override
    public void actionPerformed(ActionEvent event) {
      // Shares the citation select dialog with ChangeCitationAction; only the "ActionSelect"
      // outcome with a non-empty ID adds anything.
      IBF_DialogCitationSelect mDialog = new IBF_DialogCitationSelect(getAppFrame());
      mDialog.showAppDialog();
      if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect")) {
        String mNewCiteID = mDialog.getSelectedCitation();
        if (mNewCiteID.length() > 0) {
          getAppFrame().setDataChanged(true);
          // A new item is marked added by "M" and active "A", so it can later be deleted or
          // changed but has no Why.
          IBF_CitationItem mCitationItem = new IBF_CitationItem(mNewCiteID);
          mCitationItem.setAddedByCode("M");
          mCitationItem.setStatusCode("A");
          citationList.addCitationItem(mCitationItem);
          int mNewRowPosition = 0;
          // The table is told the model changed, and then row 0 is selected whatever position
          // addCitationItem used; that selection fires the listener, which saves the previous item
          // and loads row 0.
          tableModelCitationList.fireTableDataChanged();
          tableCitationList.setRowSelectionInterval(mNewRowPosition,mNewRowPosition);
          Rectangle rect = tableCitationList.getCellRect(mNewRowPosition,0,true);
          tableCitationList.scrollRectToVisible(rect);
          updateListCount();
          setStatusOfRelatedComponents();

          // Logs the addition only when change tracking is on, after the item is in the list.
          IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
          if (mChangeLogManager.getChangeTrackingStatus()) {
            mChangeLogManager.addCitationActionChange("",mNewCiteID,
                                                      0,
                                                      0,"","");
          }
        }
      }
      // Disposed on every outcome, whether or not a citation was added.
      mDialog.dispose();
    }
  }

  /** Action class delete/activate/deactivate a citation.  */
  private class DeleteCitationAction extends AbstractAction {
    @Override
    public void actionPerformed(ActionEvent event) {
      // The row index is also the position in citationFilteredList, and it is used to refresh that
      // table row afterwards.
      int mCitationIndex = tableCitationList.getSelectedRow();
      IBF_CitationItem mCitationItem = (IBF_CitationItem)citationFilteredList.get(mCitationIndex);

      // Branches on the button's label, which setStatusOfCitationItemSpecificComponents set from
      // the item's added-by and status codes.
      if (buttonDelete.getText().equalsIgnoreCase(BUTTON_DELETE)) {
        String mDeleteMessage = "Delete citation '(" + mCitationItem.getCitationID() + ") " +
                                  mCitationItem.getShortDesc() + "' .\n\nDo you want to continue?\n";
        IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(),IBF_DialogMessage.MESSAGE_CONFIRMATION,mDeleteMessage);
        mDialog.showAppDialog();
        if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
          getAppFrame().setDataChanged(true);

          int mNewRowPosition;
          // The next selection is the row that moves into the deleted slot, or the row above when
          // the deleted row was last; with citationList holding 5, deleting row 4 selects row 3
          // and deleting row 1 selects row 1.
          if (mCitationIndex == citationList.getCitationCount()-1) {
            mNewRowPosition = mCitationIndex - 1;
          } else {
            mNewRowPosition = mCitationIndex;
          }

          IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
          if (mChangeLogManager.getChangeTrackingStatus()) {
            // Logged when tracking is on, before the item is removed from citationList.
            mChangeLogManager.addCitationActionChange("",mCitationItem.getCitationID(),
                                                      3,
                                                      0,"","");
          }

          // Deletes by ID, then tells the table that the row at the old index is gone.
          citationList.deleteCitationItem(mCitationItem.getCitationID());
          tableModelCitationList.fireTableRowsDeleted(mCitationIndex,mCitationIndex);
          // Selection happens only while citations remain, and it fires the listener that loads
          // the new row.
          if (citationList.getCitationCount() > 0) {
            tableCitationList.setRowSelectionInterval(mNewRowPosition,mNewRowPosition);
            Rectangle rect = tableCitationList.getCellRect(mNewRowPosition,0,true);
            tableCitationList.scrollRectToVisible(rect);
          }
          // The count and enabling rules are refreshed after the deletion so an emptied list
          // disables its controls.
          updateListCount();
          setStatusOfRelatedComponents();
        }
      } else if (buttonDelete.getText().equalsIgnoreCase(BUTTON_ACTIVATE)) {
        // Activation needs no confirmation; the status is set to "A" and the row is redrawn.
        getAppFrame().setDataChanged(true);
        mCitationItem.setStatusCode("A");
        tableModelCitationList.fireTableRowsUpdated(mCitationIndex,mCitationIndex);
        // Recomputes the button label, so the same button next reads Deactivate.
        setStatusOfCitationItemSpecificComponents();

        IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
        if (mChangeLogManager.getChangeTrackingStatus()) {
          mChangeLogManager.addCitationActionChange("",mCitationItem.getCitationID(),
                                                    5,
                                                    0,"","");
        }
      } else if (buttonDelete.getText().equalsIgnoreCase(BUTTON_DEACTIVATE)) {
        getAppFrame().setDataChanged(true);
        // Deactivation sets status "I"; afterwards the button relabels to Activate because the
        // status is no longer "A".
        mCitationItem.setStatusCode("I");
        tableModelCitationList.fireTableRowsUpdated(mCitationIndex,mCitationIndex);
        setStatusOfCitationItemSpecificComponents();

        IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
        if (mChangeLogManager.getChangeTrackingStatus()) {
          mChangeLogManager.addCitationActionChange("",mCitationItem.getCitationID(),
                                                    6,
                                                    0,"","");
        }
      }
    }
  }

  /** Action class change a citation.  */
  private class ChangeCitationAction extends AbstractAction {
    @Override
    public void actionPerformed(ActionEvent event) {
      // Change is enabled only for items added by "M"; it replaces the selected item's citation ID
      // with the one picked in the select dialog.
      IBF_DialogCitationSelect mDialog = new IBF_DialogCitationSelect(getAppFrame());
      mDialog.showAppDialog();
      if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect")) {
        String mNewCiteID = mDialog.getSelectedCitation();
        if (mNewCiteID.length() > 0) {
          getAppFrame().setDataChanged(true);
          int mCitationIndex = tableCitationList.getSelectedRow();
          IBF_CitationItem mCitationItem = (IBF_CitationItem)citationFilteredList.get(mCitationIndex);

          IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
          // Logs the old and new IDs before the item's ID is replaced.
          mChangeLogManager.addCitationActionChange("",mCitationItem.getCitationID(),
                                                    2,
                                                    0,"Cite ID = " + mCitationItem.getCitationID(),
                                                    "Cite ID = " + mNewCiteID);

          // The ID is changed in place and selectedCitationID moves with it, so the next saveData
          // finds the item under its new ID.
          mCitationItem.setCitationID(mNewCiteID);
          selectedCitationID = mNewCiteID;
          // Clears the item's optional citation text, then shows the item's current citation text
          // in the read-only area.
          mCitationItem.clearCitationOptionalText();
          textCitation.setText(mCitationItem.getCitationText());
          textCitation.setCaretPosition(0);

          // Redraws the row so the Cite ID column shows the new ID, and refreshes the item
          // buttons.
          tableModelCitationList.fireTableRowsUpdated(mCitationIndex,mCitationIndex);
          setStatusOfCitationItemSpecificComponents();

        }
      }
      mDialog.dispose();
    }
  }

  /** Action class to move a citation up one row.  */
  private class MoveUpCitationAction extends AbstractAction {
    @Override
    public void actionPerformed(ActionEvent event) {
      // Delegates to doMoveUp, which relies on the Up button's enabling rule for a valid row
      // above.
      doMoveUp();
    }
  }

  /** Action class to move a citation down one row.  */
  private class MoveDownCitationAction extends AbstractAction {
    @Override
    public void actionPerformed(ActionEvent event) {
      // Delegates to doMoveDown, which relies on the Down button's enabling rule for a valid row
      // below.
      doMoveDown();
    }
  }

  /** Action class to view the regulatory notes for the selected citation.  */
  private class ViewRegNotesAction extends AbstractAction {
    @Override
    public void actionPerformed(ActionEvent event) {
      // Enabled only when the selected item has non-empty notes, which are shown in an information
      // message after the citation ID and short description.
      IBF_CitationItem mCitationItem =
        (IBF_CitationItem)citationFilteredList.get(tableCitationList.getSelectedRow());
      String mRegNotes = mCitationItem.getNotes();
      IBF_DialogMessage mDialog =
        new IBF_DialogMessage(getAppFrame(),IBF_DialogMessage.MESSAGE_INFORMATION,
                              "The regulatory notes for " +
                              " citation: '(" + mCitationItem.getCitationID() + ") " +
                              mCitationItem.getShortDesc() + "' are as follows:\n\n" + mRegNotes);
      mDialog.showAppDialog();
    }
  }

  /** Action class to the citation text builder dialog.  */
  private class BuildCitationTextAction extends AbstractAction {
    @Override
    public void actionPerformed(ActionEvent event) {
      IBF_CitationItem mCitationItem =
        (IBF_CitationItem)citationFilteredList.get(tableCitationList.getSelectedRow());

      // The builder dialog is given the item itself, and a change is detected by comparing its
      // citation text before and after the dialog.
      String mOldValue =  mCitationItem.getCitationText();
      IBF_DialogCitationTextBuilder mDialog =
        new IBF_DialogCitationTextBuilder(getAppFrame(),mCitationItem);
      mDialog.showAppDialog();
      mDialog.dispose();
      // Only a changed text marks data changed, logs the old and new text, and refreshes the
      // display; e.g. text "A" rebuilt to "A, B" logs "Cite Text = A" and "Cite Text = A, B".
      if (!mOldValue.equals(mCitationItem.getCitationText())) {
        getAppFrame().setDataChanged(true);

        IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();
        mChangeLogManager.addCitationActionChange("",mCitationItem.getCitationID(),
                                                  2,
                                                  0,"Cite Text = " + mOldValue,
                                                  "Cite Text = " + mCitationItem.getCitationText());

        // Updates the read-only area to the new text and scrolls it back to the start.
        textCitation.setText(mCitationItem.getCitationText());
        textCitation.setCaretPosition(0);
      }
    }
  }


}
