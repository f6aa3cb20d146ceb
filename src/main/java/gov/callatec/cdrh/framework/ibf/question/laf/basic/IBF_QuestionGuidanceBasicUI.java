/*
 * Builds the Swing layout for a guidance question. The constructor copies colors, spacing and icon
 * paths from the GUI properties into static fields that the inner panels read later.
 * buildQuestionUI clears the question, gives its text and indent panels the question border, and
 * lays out an optional indent column followed by one of three inner panels. Those panels stack the
 * question text, a table section (a button bar over a scroll pane) and, if the question wants one,
 * an editor row either below or above the table. The bottom inset of the border is passed down as
 * an overlap amount, used as negative insets so adjacent borders share one edge.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorHTMLPanel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionGuidance;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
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
* IBF_QuestionGuidanceBasicUI.
* Pluggable look and feel UI class for IBF_QuestionGuidance.  When it is time to
* build the GUI it creates one of 3 inner question panels to act as the pane.
*/
public class IBF_QuestionGuidanceBasicUI extends IBF_QuestionBasicUI {

  /** Length for editor labels */
  public final static int LABEL_LENGTH = 8;

  // Icon file names
  private static String itemAdd_e, itemAdd_d, itemDelete_e, itemDelete_d, itemView_e,
      itemView_d, notePad_e, notePad_d;

  // Class variables used for graphic design/display
  private static int buttonSpacing, buttonPanelHeight;
  /**
   * background_light and background_dark are handed to ButtonPanel's IBF_Panel super constructor,
   * and tableStriping becomes the odd-row color of the table.
   */
  private static Color background_dark, background_light, tableStriping;
  private static Insets textMargin;

  /**
  * Contructor.
  * Constucts a new instance of =LAF class and initializes graphic design and display
  * variables.
  */
  public IBF_QuestionGuidanceBasicUI () {

    // Get default icons & colors
    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
    textMargin = mGUIProperties.getInsets("edit_text") ;
    tableStriping = mGUIProperties.getColor("table_striping");
    buttonSpacing = mGUIProperties.getInt("button_spacing");
    buttonPanelHeight = mGUIProperties.getInt("button_panel_height");
    background_light = mGUIProperties.getColor ("general_background_light");
    background_dark = mGUIProperties.getColor ("general_background_dark");
    // Each icon path is the images location joined directly to a file name, so the location must
    // already end with any separator it needs.
    String mFileLocation = mGUIProperties.getFileLocation("images");
    itemAdd_e = mFileLocation + mGUIProperties.getFileName ("table_add_small_enabled");
    itemAdd_d = mFileLocation + mGUIProperties.getFileName ("table_add_small_disabled");
    itemDelete_e = mFileLocation + mGUIProperties.getFileName ("table_delete_small_enabled");
    itemDelete_d = mFileLocation + mGUIProperties.getFileName ("table_delete_small_disabled");
    itemView_e = mFileLocation + mGUIProperties.getFileName ("view_small_enabled");
    itemView_d = mFileLocation + mGUIProperties.getFileName ("view_small_disabled");
    notePad_e = mFileLocation + mGUIProperties.getFileName ("notepad_large_enabled");
    notePad_d = mFileLocation + mGUIProperties.getFileName ("notepad_large_disabled");
  }     // end constructor

  /**
  * This method creates the Components for the UI When a component in the syetem needs
  * to know how to build its UI.  For example, when a user definds the look and feel
  * for all the components in a system.
  */
  @Override
  public void buildQuestionUI (IBF_Question aQuestion){
    // This cast throws ClassCastException if the delegate is ever asked to build any other kind of
    // question.
    IBF_QuestionGuidance mQuestion = (IBF_QuestionGuidance)aQuestion;

    // Set up main panel
    mQuestion.removeAll();
    // The text and indent panels belong to the question and are re-added on each rebuild;
    // removeAll above is what keeps them from being added twice.
    IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
    IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
    Border mQuestionBorder = mQuestion.getQuestionBorder();
    boolean mIncludeIndent = mQuestion.getIncludeIndent();
    boolean mIncludeEditor = mQuestion.getIncludeEditor();
    int mAlignmentEditor = mQuestion.getAlignmentEditor();
    // With no question border the overlap stays 0, so every negative inset computed from it below
    // becomes zero.
    int mBorderOverlap = 0;
    
    // Check if panels in a border
    if (mQuestionBorder != null) {
      // This is a reference comparison, so setQuestionBorder is called only when the panel holds a
      // different border object, not on every rebuild.
      if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder) {
        mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
      }
      if (mIncludeIndent) {
        if (mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder) {
          mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
        }
      }
      // The overlap is the bottom inset of the border measured on the text panel. For example, a
      // border with a 2-pixel bottom gives mBorderOverlap = 2, and later rows then use insets of
      // -2.
      Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
      mBorderOverlap = mInsets.bottom;
    }
  
    mQuestion.setLayout (new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    
    // With a RELATIVE gridx on row 0, the indent (if present) and the question panel sit left to
    // right in the order they are added.
    mConstraints.gridx = GridBagConstraints.RELATIVE;
    mConstraints.gridy = 0;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.WEST;

    if (mIncludeIndent) {
      mConstraints.fill = GridBagConstraints.VERTICAL;
      // A negative right inset on the indent pulls the next column left by the overlap, so the
      // indent's border and the panel's border meet as one line.
      mConstraints.insets = new Insets (0, 0, 0, -mBorderOverlap);
      mQuestion.add (mQuestionIndentPanel, mConstraints);
    }
    // The question panel takes all spare width and height; the indent was added with zero weights,
    // so it keeps its preferred width.
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weighty = 1.0;
    mConstraints.weightx = 1.0;
    // The insets are reset because the same constraints object was used for the indent;
    // GridBagLayout copies the constraints when a component is added.
    mConstraints.insets = new Insets (0, 0, 0, 0);
    
    if (mIncludeEditor) {
      // Alignment 1 places the editor below the table
      if (mAlignmentEditor == 1){
        QuestionPanelEditorBelow mQuestionPanel = new QuestionPanelEditorBelow(mQuestion, mBorderOverlap);
        mQuestion.add (mQuestionPanel, mConstraints);
      }else{
        QuestionPanelEditorAbove mQuestionPanel = new QuestionPanelEditorAbove(mQuestion, mBorderOverlap);
        mQuestion.add (mQuestionPanel, mConstraints);
      }
    }else{
      QuestionPanelNoEditor mQuestionPanel = new QuestionPanelNoEditor(mQuestion, mBorderOverlap);
      mQuestion.add (mQuestionPanel, mConstraints);
    }
  } // end buildQuestionUI

/**
* QuestionPanelEditorBelow
* Builds the question panel including the table and the editor panel below it.
*/
public class QuestionPanelEditorBelow extends IBF_Panel{

  /**
   * With gridx 0 and a RELATIVE gridy, rows stack top to bottom in the order they are added. Each
   * row has weighty 1.0, so spare height is split among them.
   */
  public QuestionPanelEditorBelow(IBF_QuestionGuidance aQuestion, int aBorderOverLap){
    setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.WEST;
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weighty = 1.0;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(0,0,0,0);

    IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
    add (mQuestionTextPanel, mConstraints);

    // From the second row on, a negative top inset equal to the overlap pulls each row up over the
    // bottom border of the row above. The table and the editor share these constraints.
    mConstraints.insets = new Insets(-aBorderOverLap,0,0,0);
    TablePanel mTablePanel = new TablePanel(aQuestion, aBorderOverLap);
    add(mTablePanel, mConstraints);

    EditorPanel mEditorPanel = new EditorPanel(aQuestion, aBorderOverLap);
    add(mEditorPanel, mConstraints);
  }
}

/**
* QuestionPanelEditorAbove
* Builds the question panel including the table and the editor panel above it
*/
public class QuestionPanelEditorAbove extends IBF_Panel{

  /**
   * Same layout as QuestionPanelEditorBelow, except the editor row is added before the table row.
   */
  public QuestionPanelEditorAbove(IBF_QuestionGuidance aQuestion, int aBorderOverLap){
    setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.WEST;
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weighty = 1.0;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(0,0,0,0);

    IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
    add (mQuestionTextPanel, mConstraints);

    mConstraints.insets = new Insets(-aBorderOverLap,0,0,0);
    EditorPanel mEditorPanel = new EditorPanel(aQuestion, aBorderOverLap);
    add(mEditorPanel, mConstraints);

    TablePanel mTablePanel = new TablePanel(aQuestion, aBorderOverLap);
    add(mTablePanel, mConstraints);
  }
}

/** 
* QuestionPanelNoEditor
* Builds the question pane without an editor panel
*/
public class QuestionPanelNoEditor extends IBF_Panel{

  /**
   * Same stacking as the editor panels, with only the text row and the table row.
   */
  public QuestionPanelNoEditor(IBF_QuestionGuidance aQuestion, int aBorderOverLap){
    setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.WEST;
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weighty = 1.0;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(0,0,0,0);

    IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
    add (mQuestionTextPanel, mConstraints);

    mConstraints.insets = new Insets(-aBorderOverLap,0,0,0);
    TablePanel mTablePanel = new TablePanel(aQuestion, aBorderOverLap);
    add(mTablePanel, mConstraints);
  }
}  

/** 
* TablePanel - Builds the table and the scroll pane for the table
*/
private class TablePanel extends IBF_Panel{

  /**
   * The table and scroll pane belong to the question. This constructor styles them with the
   * question border and row striping, then puts the button bar above the scroll pane.
   */
  public TablePanel(IBF_QuestionGuidance aQuestion, int aBorderOverLap){

    IBF_Table mTable = aQuestion.getTable();
    JScrollPane mScrollPane = aQuestion.getTableScrollPane();
    Border mQuestionBorder = aQuestion.getQuestionBorder();
    mScrollPane.setBorder(mQuestionBorder);

   // Create button panel
    ButtonPanel mButtonPanel = new ButtonPanel(aQuestion);

    // Plug in the table
    mTable.setOddRowColors (Color.black, tableStriping);
    // The table is placed in the viewport here, so each rebuild installs the question's current
    // table.
    mScrollPane.setViewportView (mTable);
    setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    // Fill is horizontal only and neither row has weighty, so both rows keep their preferred
    // height and stretch only in width.
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(0,0,0,0);
    add(mButtonPanel, mConstraints);

    // The scroll pane's top border overlaps the button bar's bottom border by the overlap amount.
    mConstraints.insets = new Insets(-aBorderOverLap,0,0,0);
    add(mScrollPane, mConstraints);
  }

}

/** 
* ButtonPanel
* Builds the buttons panel for the table.
*/
private class ButtonPanel extends IBF_Panel{
  public ButtonPanel(IBF_QuestionGuidance aQuestion){
    // The super call reads the static background colors, so the outer constructor must have run
    // first.
    super(1, background_light, background_dark);

    Border mQuestionBorder = aQuestion.getQuestionBorder();

    // Create the buttons
    IBF_Button mNewButton = aQuestion.getNewButton();
    // Icons are loaded again from the stored paths every time a ButtonPanel is built.
    mNewButton.setIcon (IBF_UtilGUI.getIconFromResource (itemAdd_e));
    mNewButton.setDisabledIcon (IBF_UtilGUI.getIconFromResource (itemAdd_d));

    IBF_Button mDeleteButton = aQuestion.getDeleteButton();
    mDeleteButton.setIcon (IBF_UtilGUI.getIconFromResource (itemDelete_e));
    mDeleteButton.setDisabledIcon (IBF_UtilGUI.getIconFromResource (itemDelete_d));

    IBF_Button mViewButton = aQuestion.getViewButton();
    mViewButton.setIcon (IBF_UtilGUI.getIconFromResource (itemView_e));
    mViewButton.setDisabledIcon (IBF_UtilGUI.getIconFromResource (itemView_d));

    // Complete button panel
    setLayout (new BoxLayout(this, BoxLayout.X_AXIS));
    // The compound border puts the question border outside and a 2-pixel margin inside, around the
    // buttons.
    setBorder (BorderFactory.createCompoundBorder (mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder (new Insets (2, 2, 2, 2))));
    add (mNewButton);
    add (Box.createHorizontalStrut (1));
    add (mDeleteButton);
    add (Box.createHorizontalStrut (1));
    add (mViewButton);
    // Glue takes the spare width, so the status label and the trailing strut sit at the right end.
    // The three buttons stay grouped at the left with 1-pixel gaps.
    add (Box.createGlue());
    add(aQuestion.getStatusLabel());
    add (Box.createHorizontalStrut (buttonSpacing));
    // The minimum size is pinned to the preferred size so the layout cannot squeeze the bar below
    // the width its content needs.
    setMinimumSize (getPreferredSize());
  }
}  

/** 
* EditorPanel extends IBF_Panel
* This is an inner class for building the editor panel with its optional label and
* note pad button.
*/
public class EditorPanel extends IBF_Panel{

  /**
   * Lays out a single row of columns from left to right: an optional label, the HTML editor, and
   * an optional note pad button.
   */
  public EditorPanel(IBF_QuestionGuidance aQuestion, int aBorderOverLap){

    IBF_EditorHTMLPanel mEditor = aQuestion.getEditorHTML();
    int mTextFormat = aQuestion.getTextFormat();
    boolean mIncludeEditorDialog = aQuestion.getIncludeEditorDialog();
    boolean mIncludeLabel = aQuestion.getIncludeLabel();
    String mLabelText = aQuestion.getLabelText();
    Border mQuestionBorder = aQuestion.getQuestionBorder();

    setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = GridBagConstraints.RELATIVE;
    mConstraints.gridy = 0;
    mConstraints.gridheight=1;
    mConstraints.gridwidth=1;
    mConstraints.fill=GridBagConstraints.VERTICAL;
    mConstraints.weighty=1.0;
    mConstraints.insets = new Insets(0,0,0,0);

    if (mIncludeLabel){

      // Create and add question label
      IBF_QuestionText mDescriptionTextPanel = new IBF_QuestionText(mLabelText, mQuestionBorder);
      // The label keeps weightx 0 and the width set here for LABEL_LENGTH (8) characters, so the
      // editor column takes the extra width.
      IBF_UtilGUI.setComponentTextWidth(mDescriptionTextPanel, LABEL_LENGTH);
      mConstraints.fill=GridBagConstraints.VERTICAL;
      mConstraints.weighty=1.0;
      add(mDescriptionTextPanel, mConstraints);
      // Columns after the label get a negative left inset equal to the overlap, so their left
      // border lies over the label's right border.
      mConstraints.insets = new Insets(0,-aBorderOverLap,0,0);
    }

    // The editor is the only column with weightx 1.0, so it absorbs all extra width.
    mConstraints.fill=GridBagConstraints.BOTH;
    mConstraints.weightx=1.0;
    mConstraints.weighty=1.0;
    // Add editor
    add (mEditor, mConstraints);

    // Text format 0 gets the note pad button when the editor dialog is included
    if (mTextFormat == 0 && mIncludeEditorDialog){
      // Create note pad icon
      IBF_Button mNotePadButton = aQuestion.getNotePadButton();
      // The note pad button belongs to the question; only its icons are set here, from the stored
      // static paths.
      mNotePadButton.setIcon (IBF_UtilGUI.getIconFromResource (notePad_e));
      mNotePadButton.setDisabledIcon (IBF_UtilGUI.getIconFromResource (notePad_d));

      // Create IBF_Panel for icon with border and remove spacing
      IBF_Panel mNotePadButtonPanel = new IBF_Panel();
      mNotePadButtonPanel.setLayout (new BorderLayout());

      mNotePadButtonPanel.setBorder (BorderFactory.createCompoundBorder (mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder (new Insets (2, 2, 2, 2))));
      mNotePadButtonPanel.add (mNotePadButton, BorderLayout.CENTER);
      // The weight is reset to 0 so the button column keeps its preferred width. Its negative left
      // inset overlaps the editor's border.
      mConstraints.weightx=0.0;
      mConstraints.fill=GridBagConstraints.VERTICAL;
      mConstraints.insets = new Insets(0,-aBorderOverLap,0,0);
      add (mNotePadButtonPanel, mConstraints); 
    }
    // This runs last, after the editor has been placed in the panel, and pins its minimum size to
    // its current preferred size.
    mEditor.setMinimumSize (mEditor.getPreferredSize());
  }
}  

} // end IBF_QuestionGuidanceBasicUI
