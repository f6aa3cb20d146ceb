package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionEstablishmentMulti;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * IBF_QuestionEstablishmentMultiBasicUI provides representation for an IBF_QuestionEstablishmentMulti in the form of a UI element.
 * This UI element has an optional indent on the left and a TablePanel that stacks:
 *  -the question text panel
 *  -the buttonPanel, which displays buttons to add, edit, delete and move rows,
 *   followed by the status label of the question
 *  -the scrollPane containing the table of repetitive elements
 */

public class IBF_QuestionEstablishmentMultiBasicUI extends IBF_QuestionBasicUI {
  // store item for the question
  private static Color tableStriping;
  /**
   * These are read from the GUI properties in the constructor; all static fields are overwritten
   * by each new instance.
   */
  private static int buttonSpacing;
  private static int buttonPanelHeight;

  // store settings to draw background panels
  private static Color background_dark;
  private static Color background_light;

  // store strings for items for buttons
  private static String itemAdd_e;
  private static String itemAdd_d;
  private static String itemEdit_e;
  private static String itemEdit_d;
  private static String itemDelete_e;
  private static String itemDelete_d;
  private static String itemMoveUp_e;
  private static String itemMoveUp_d;
  private static String itemMoveDown_e;
  private static String itemMoveDown_d;

  /**
   * Loads the enabled and disabled icon paths for the five table buttons, plus the striping color,
   * spacing and colors used when the panels are built.
   */
  public IBF_QuestionEstablishmentMultiBasicUI() {
    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

    // get icons for buttons
    String mFileLocation = mGUIProperties.getFileLocation("images");

    // build the icons for icon and status items
    itemAdd_e = mFileLocation + mGUIProperties.getFileName("table_add_small_enabled");
    itemAdd_d = mFileLocation + mGUIProperties.getFileName("table_add_small_disabled");
    itemEdit_e = mFileLocation + mGUIProperties.getFileName("table_edit_small_enabled");
    itemEdit_d = mFileLocation + mGUIProperties.getFileName("table_edit_small_disabled");
    itemDelete_e = mFileLocation + mGUIProperties.getFileName("table_delete_small_enabled");
    itemDelete_d = mFileLocation + mGUIProperties.getFileName("table_delete_small_disabled");
    itemMoveUp_e = mFileLocation + mGUIProperties.getFileName("navigation_up_small_enabled");
    itemMoveUp_d = mFileLocation + mGUIProperties.getFileName("navigation_up_small_disabled");
    itemMoveDown_e = mFileLocation + mGUIProperties.getFileName("navigation_down_small_enabled");
    itemMoveDown_d = mFileLocation + mGUIProperties.getFileName("navigation_down_small_disabled");

    tableStriping = mGUIProperties.getColor("table_striping");
    buttonSpacing = mGUIProperties.getInt("button_spacing");
    buttonPanelHeight = mGUIProperties.getInt("button_panel_height");

    // configure colors for background panels
    background_light = mGUIProperties.getColor("general_background_light");
    background_dark = mGUIProperties.getColor("general_background_dark");
  }

/**
 * Build the appearance of the IBF_QuestionEstablishmentMulti
 */
@Override
public void buildQuestionUI(IBF_Question aQuestion) {
  // get the question and apply base settings
  IBF_QuestionEstablishmentMulti mQuestion = (IBF_QuestionEstablishmentMulti)aQuestion;
  // Clearing first lets the UI be rebuilt without duplicating components.
  mQuestion.removeAll();

  // get the components for the question
  IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
  IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
  IBF_Table mTable = mQuestion.getTable();
  JScrollPane mScrollPane = mQuestion.getScrollPane();
  Border mQuestionBorder = mQuestion.getQuestionBorder();
  boolean mIncludeIndent = mQuestion.getIncludeIndent();

  // set table stripings
  mTable.setOddRowColors(Color.black,tableStriping);

  // place the table into the scrollPane
  mScrollPane.setViewportView(mTable);

  // set up some initial values for parameters
  int mBorderOverlap = 0;

  // if a border exists for this object, set the border for the indent.
  // based on this border, determine the
  // degree of border overlap (so that we can use lines from the border on the indent)
  if (mQuestionBorder != null) {

    // Sets the border only when a different instance is in place, so an unchanged border is not
    // reset.
    if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder)
      mQuestionTextPanel.setQuestionBorder(mQuestionBorder);

    if (mIncludeIndent && mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder)
      mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);

    // get the border insets; use this to overlap the border color
    Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
    // The overlap is the bottom inset of the border, measured against the text panel; with no
    // border it stays 0 and the scroll pane keeps its own border.
    mBorderOverlap = mInsets.bottom;

    // set border on the panel
    mScrollPane.setBorder(mQuestionBorder);
  }

  // build a table panel to hold the text panel and scroll panel
  TablePanel mTablePanel = new TablePanel(mQuestion,mBorderOverlap);

  // set up the layout for the top panel
  mQuestion.setLayout( new GridBagLayout() );
  GridBagConstraints mConstraints = new GridBagConstraints();
  mConstraints.gridx = GridBagConstraints.RELATIVE;
  mConstraints.gridy = 0;
  mConstraints.gridwidth = 1;
  mConstraints.gridheight = 1;
  mConstraints.anchor = GridBagConstraints.WEST;
  // Both the indent and the table panel stretch vertically, so the table can grow with the
  // question.
  mConstraints.fill = GridBagConstraints.VERTICAL;
  mConstraints.weighty = 1.0;

  if (mIncludeIndent) {
    mConstraints.fill = GridBagConstraints.VERTICAL;
    // A negative right inset pulls the table panel left by the overlap so the indent and the panel
    // share one border line.
    mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
    mQuestion.add(mQuestionIndentPanel,mConstraints);
  }

  // Insets go back to zero so the table panel does not inherit the indent's negative inset.
  mConstraints.fill = GridBagConstraints.BOTH;
  mConstraints.weightx = 1.0;
  mConstraints.insets = new Insets(0, 0, 0, 0);
  mQuestion.add(mTablePanel,mConstraints);
}

/**
 * The text, button bar and table are stacked in one column, and all the extra height goes to the
 * table.
 */
private class TablePanel extends IBF_Panel {
  public TablePanel(IBF_QuestionEstablishmentMulti aQuestionTable, int aBorderOverlap) {
    // get needed items
    IBF_QuestionText mQuestionTextPanel = aQuestionTable.getQuestionTextPanel();
    JScrollPane mScrollPane = aQuestionTable.getScrollPane();

    // build the button panel for this question
    ButtonPanel mButtonPanel = new ButtonPanel(aQuestionTable);

    // set up the layout
    setLayout( new GridBagLayout() );
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(0, 0, 0, 0);
    add(mQuestionTextPanel,mConstraints);
    // Each row below the text moves up by the overlap so that adjacent borders merge; with an
    // overlap of 1, the button bar starts 1 pixel higher.
    mConstraints.insets = new Insets(-aBorderOverlap, 0, 0, 0);
    add(mButtonPanel,mConstraints);
    mConstraints.weighty = 1.0;
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.insets = new Insets(-aBorderOverlap, 0, 0, 0);
    add(mScrollPane,mConstraints);
  }
}

/**
 * ButtonPanel provides the table buttons and the status label.
 * At the left of the panel, buttons are displayed to add, edit, delete,
 * move up and move down rows in the table.
 * The status label of the question is displayed at the right side of the panel.
 */

private class ButtonPanel extends IBF_Panel {
  /**
   * Buttons are laid left to right with 1-pixel struts between related buttons and buttonSpacing
   * between groups; glue pushes the status label to the right edge.
   */
  public ButtonPanel(IBF_QuestionEstablishmentMulti aQuestionTable) {
    // set the properties of the panel
    super(1, background_light, background_dark);
    Border mQuestionBorder = aQuestionTable.getQuestionBorder();

    // build needed part for the UI
    // get buttons for the panel
    IBF_Button mNewButton = aQuestionTable.getNewButton();
    mNewButton.setIcon(IBF_UtilGUI.getIconFromResource(itemAdd_e));
    mNewButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemAdd_d));

    IBF_Button mEditButton = aQuestionTable.getEditButton();
    mEditButton.setIcon(IBF_UtilGUI.getIconFromResource(itemEdit_e));
    mEditButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemEdit_d));

    IBF_Button mDeleteButton = aQuestionTable.getDeleteButton();
    mDeleteButton.setIcon(IBF_UtilGUI.getIconFromResource(itemDelete_e));
    mDeleteButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemDelete_d));

    IBF_Button mMoveUpButton = aQuestionTable.getMoveUpButton();
    mMoveUpButton.setIcon(IBF_UtilGUI.getIconFromResource(itemMoveUp_e));
    mMoveUpButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemMoveUp_d));

    IBF_Button mMoveDownButton = aQuestionTable.getMoveDownButton();
    mMoveDownButton.setIcon(IBF_UtilGUI.getIconFromResource(itemMoveDown_e));
    mMoveDownButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemMoveDown_d));

    // establish layout and add items to the navigation panel
    setLayout( new BoxLayout(this,BoxLayout.X_AXIS) );
    setBorder( BorderFactory.createCompoundBorder(mQuestionBorder,
      IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));

    // add buttons
    add(mNewButton);
    add(Box.createHorizontalStrut(1));
    add(mEditButton);
    add(Box.createHorizontalStrut(1));
    add(mDeleteButton);
    add(Box.createHorizontalStrut(buttonSpacing));
    add(mMoveUpButton);
    add(Box.createHorizontalStrut(1));
    add(mMoveDownButton);
    add(Box.createGlue());

    // add labels
    add(aQuestionTable.getStatusLabel());
    add(Box.createHorizontalStrut(buttonSpacing));

    // The minimum size is fixed at the preferred size so the layout never squeezes the buttons or
    // the label below their natural width.
    setMinimumSize(getPreferredSize());
  }
}
}
