/*
 * Builds the Swing layout for a file-attachment question, and all the components it places already
 * belong to the question. The no-argument constructor reads margins, spacing, colors and icon
 * paths from the GUI properties into static fields. buildQuestionUI then clears the question and
 * picks one of three stacking panels from its editor flags. Each of those panels nests a
 * FileAttachPanel, which is a button row above the table, and, when an editor is used, an
 * EditorPanel. A negative inset equal to the border's bottom inset pulls each following panel over
 * its neighbour so that adjacent borders overlap instead of sitting side by side.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorHTMLPanel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFileAttachmentCTD;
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
 * 
 * File:                  IBF_QuestionFileAttachmentCTDBasicUI.java
 * Type:                  IBF_QuestionFileAttachmentCTDBasicUI
 * Description:           This class defines resources that are common to all
 *                        IBF_QuestionFileAttachmentCTDUI classes. 
 */
public class IBF_QuestionFileAttachmentCTDBasicUI extends IBF_QuestionBasicUI
{
  /**
   * Text width passed to IBF_UtilGUI.setComponentTextWidth for the optional label that EditorPanel
   * puts to the left of the editor.
   */
  public static final int LABEL_LENGTH = 10;
  
  private static Insets textMargin;
  /**
   * Width of the strut after the status label at the right end of the button row.
   */
  private static int buttonSpacing;
  private static int buttonPanelHeight;
  /**
   * Light and dark colors passed, with the value 1, to the IBF_Panel constructor of ButtonPanel.
   */
  private static Color background_dark;
  private static Color background_light;
  /**
   * Icon resource paths, each built as the images location followed by a file name; every _e field
   * holds the enabled icon and every _d field the disabled icon of the same button.
   */
  private static String itemEdit_e;
  private static String itemEdit_d;
  private static String itemClear_e;
  private static String itemClear_d; 
  private static String itemView_e;
  private static String itemView_d;
  private static String notePad_e;
  private static String notePad_d;

  /**
   * Every static field is filled here, so an instance must exist before any panel is built, or the
   * icon paths are still null; because the fields are static, each new instance overwrites them
   * for all instances and inner panels.
   */
  public IBF_QuestionFileAttachmentCTDBasicUI()
  {
    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
    textMargin = mGUIProperties.getInsets("edit_text");
    buttonSpacing = mGUIProperties.getInt("button_spacing");
    buttonPanelHeight = mGUIProperties.getInt("button_panel_height");
    background_light = mGUIProperties.getColor("general_background_light");
    background_dark = mGUIProperties.getColor("general_background_dark"); 
    // No separator is inserted between the location and the file name, so any separator that is
    // needed has to be part of the location value.
    String mFileLocation = mGUIProperties.getFileLocation("images");
    itemEdit_e = mFileLocation + mGUIProperties.getFileName("table_edit_small_enabled");
    itemEdit_d = mFileLocation + mGUIProperties.getFileName("table_edit_small_disabled");
    itemClear_e = mFileLocation + mGUIProperties.getFileName("table_delete_small_enabled");
    itemClear_d = mFileLocation + mGUIProperties.getFileName("table_delete_small_disabled");
    itemView_e = mFileLocation + mGUIProperties.getFileName("view_small_enabled");
    itemView_d = mFileLocation + mGUIProperties.getFileName("view_small_disabled");
    notePad_e = mFileLocation + mGUIProperties.getFileName("notepad_small_enabled");
    notePad_d = mFileLocation + mGUIProperties.getFileName("notepad_small_disabled");
  }
  
  @Override
  public void buildQuestionUI(IBF_Question aQuestion)
  {
    // The cast is unchecked, so any other question type throws ClassCastException; removeAll makes
    // a repeated call replace the previous layout instead of adding a second copy of the children.
    IBF_QuestionFileAttachmentCTD mQuestion = (IBF_QuestionFileAttachmentCTD)aQuestion;
    mQuestion.removeAll();
    
    IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
    IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
    Border mQuestionBorder = mQuestion.getQuestionBorder();
    boolean mIncludeIndent = mQuestion.getIncludeIndent();
    boolean mIncludeEditor = mQuestion.getIncludeEditor();
    int mAlignmentEditor = mQuestion.getAlignmentEditor();
    int mBorderOverlap = 0; // Height of the border overlap
    // Without a border the overlap stays 0, so no panel is shifted and no border is reassigned.
    if (mQuestionBorder != null) {
      // This is a reference comparison, so the border is set only when the panel holds a different
      // object.
      if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder) {
        mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
      }
      if (mIncludeIndent) {
        if (mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder) {
          mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
        }
      }    
      // Only the bottom inset, measured against the text panel, feeds every later negative inset;
      // for example, a bottom inset of 2 moves each following panel 2 pixels onto its neighbour.
      Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
      mBorderOverlap = mInsets.bottom;
    }
    // Begin adding panels
    mQuestion.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    // The indent and question panels are placed left to right in one row.
    mConstraints.gridx = GridBagConstraints.RELATIVE;
    // A fixed row with RELATIVE columns puts the indent panel first on the left and the question
    // panel to its right, in the order they are added.
    mConstraints.gridy = 0;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.WEST;      
    // Add the indent panel if there is an indent
    if (mIncludeIndent) {
     // Add the indent panel
      mConstraints.fill = GridBagConstraints.VERTICAL;
      // The negative right inset lets the question panel overlap the indent panel's right edge by
      // the border height.
      mConstraints.insets = new Insets(0,0,0,-mBorderOverlap);
      mQuestion.add(mQuestionIndentPanel, mConstraints);
    }     
    // Add the question panel
    mConstraints.fill = GridBagConstraints.BOTH;
    // Only the question panel carries weight, so it takes all spare width and height, while the
    // indent panel keeps its preferred width.
    mConstraints.weighty = 1.0;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(0,0,0,0);
    if (mIncludeEditor) {
      // Only the value 1 selects the editor-below layout; 0, 2 or any other value falls through to
      // the editor-above layout.
      if (mAlignmentEditor == 1) {
        QuestionPanelEditorBelow mQuestionPanel = new QuestionPanelEditorBelow(mQuestion, mBorderOverlap);
        mQuestion.add(mQuestionPanel, mConstraints);
      }
      else { // All alternate versions mean put the editor above
        QuestionPanelEditorAbove mQuestionPanel = new QuestionPanelEditorAbove(mQuestion, mBorderOverlap);
        mQuestion.add(mQuestionPanel, mConstraints);
      }
    }
    else {
      QuestionPanelNoEditor mQuestionPanel = new QuestionPanelNoEditor(mQuestion, mBorderOverlap);
      mQuestion.add(mQuestionPanel, mConstraints);
    }
  }
  
  /**
   * Stacks the question text, the attachment panel and the editor in that order, since column 0
   * with RELATIVE rows gives each add its own row. The text and editor rows both have weighty 1
   * and share the extra height, while the attachment row keeps its natural height.
   */
  public class QuestionPanelEditorBelow extends IBF_Panel
  {
    public QuestionPanelEditorBelow(IBF_QuestionFileAttachmentCTD aQuestion, int aBorderOverLap)
    {
      IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
      FileAttachPanel mFileAttachPanel = new FileAttachPanel(aQuestion, aBorderOverLap);
      
      // Stack the panels beneath each other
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
      add(mQuestionTextPanel, mConstraints);
      
      // Each row after the first is pulled up by the overlap so that its top border lies over the
      // bottom border of the row above.
      mConstraints.insets = new Insets(-aBorderOverLap,0,0,0);
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weighty = 0;
      mConstraints.weightx = 1.0;
      add(mFileAttachPanel, mConstraints);
      
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weighty = 1.0;
      mConstraints.insets = new Insets(-aBorderOverLap,0,0,0);
      // The editor is added last, so it lands in the third row below the attachment panel.
      EditorPanel mEditorPanel = new EditorPanel(aQuestion, aBorderOverLap);
      add(mEditorPanel, mConstraints); 
    }
  }
  
  /**
   * Same stacking as the editor-below layout except for the order, which is text, then editor,
   * then attachment panel. Constraint values carry over from one add to the next, so each row
   * inherits whatever was not reset.
   */
  public class QuestionPanelEditorAbove extends IBF_Panel
  {
    public QuestionPanelEditorAbove(IBF_QuestionFileAttachmentCTD aQuestion, int aBorderOverLap)
    {
      IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
      FileAttachPanel mFileAttachPanel = new FileAttachPanel(aQuestion, aBorderOverLap);
      
      // Stack the panels beneath each other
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
      add(mQuestionTextPanel, mConstraints);

      // Fill BOTH and weighty 1 are left over from the text row, so the editor also stretches in
      // both directions and shares the extra height with the text.
      mConstraints.insets = new Insets(-aBorderOverLap,0,0,0);
      EditorPanel mEditorPanel = new EditorPanel(aQuestion, aBorderOverLap);
      add(mEditorPanel, mConstraints); 

      // weightx is still 1.0, so the attachment panel spans the full width while keeping its
      // natural height.
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weighty = 0;
      add(mFileAttachPanel, mConstraints);
    }
  }
  
  /**
   * With no editor, the text row is the only one with weighty, so it absorbs all extra height, and
   * the attachment panel below keeps its natural height.
   */
  public class QuestionPanelNoEditor extends IBF_Panel
  {
    public QuestionPanelNoEditor(IBF_QuestionFileAttachmentCTD aQuestion, int aBorderOverLap)
    {
      IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
      FileAttachPanel mFileAttachPanel = new FileAttachPanel(aQuestion, aBorderOverLap);
      
      // Stack the panels beneath each other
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
      add(mQuestionTextPanel, mConstraints);
      
      mConstraints.insets = new Insets(-aBorderOverLap,0,0,0);
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weighty = 0;
      mConstraints.weightx = 1.0;
      add(mFileAttachPanel, mConstraints);
    }
  }
  
  /**
   * Puts the question's table inside the question's own scroll pane and gives that scroll pane the
   * question border. The button row sits above it, and the scroll pane is drawn up by the overlap.
   */
  public class FileAttachPanel extends IBF_Panel
  {
    public FileAttachPanel(IBF_QuestionFileAttachmentCTD aQuestion, int aBorderOverLap)
    {      
      IBF_Table mTable = aQuestion.getTable();
      JScrollPane mScrollPane = aQuestion.getTableScrollPane();
      Border mQuestionBorder = aQuestion.getQuestionBorder();
      mScrollPane.setBorder(mQuestionBorder);
      ButtonPanel mButtonPanel = new ButtonPanel(aQuestion);
      
      // The table becomes the scroll pane's view, and only the scroll pane is added to this panel.
      mScrollPane.setViewportView(mTable);
    
      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;

      // No weighty is set in this panel, so both rows keep their preferred heights and only their
      // widths stretch.
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;
      mConstraints.insets = new Insets(0,0,0,0);
      add(mButtonPanel, mConstraints);

      mConstraints.insets = new Insets(-aBorderOverLap,0,0,0);
      add(mScrollPane, mConstraints);
    }
  }

  /**
   * Sets enabled and disabled icons on the buttons the question owns, then lays them out
   * horizontally in this order: edit, clear, view, an optional notepad button, glue, the status
   * label and a trailing strut.
   */
  private class ButtonPanel extends IBF_Panel 
  {    
    public ButtonPanel(IBF_QuestionFileAttachmentCTD aQuestion)
    {
      super(1, background_light, background_dark);
      Border mQuestionBorder = aQuestion.getQuestionBorder();
      IBF_Button mEditButton = aQuestion.getEditButton();
      mEditButton.setIcon(IBF_UtilGUI.getIconFromResource(itemEdit_e));
      mEditButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemEdit_d));
      IBF_Button mClearButton = aQuestion.getClearButton();
      mClearButton.setIcon(IBF_UtilGUI.getIconFromResource(itemClear_e));
      mClearButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemClear_d));
      IBF_Button mViewButton = aQuestion.getViewButton();
      mViewButton.setIcon(IBF_UtilGUI.getIconFromResource(itemView_e));
      mViewButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemView_d));
  
      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      // The question border is outside and a 2-pixel margin is inside, so the buttons do not touch
      // the border.
      setBorder(BorderFactory.createCompoundBorder(mQuestionBorder,
                IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));
      add(mEditButton);
      add(Box.createHorizontalStrut(1));
      add(mClearButton);
      add(Box.createHorizontalStrut(1));
      add(mViewButton);
      boolean mIncludeEditor = aQuestion.getIncludeEditor();
      boolean mIncludeEditorDialog = aQuestion.getIncludeEditorDialog();
      int mTextFormat = aQuestion.getTextFormat();
     
      // All three conditions must hold; for example, a text format of 1 hides the notepad button
      // even when both editor flags are true.
      if (mIncludeEditor && mIncludeEditorDialog && mTextFormat == 0) {
        IBF_Button mNotePadButton = aQuestion.getNotePadButton();
        mNotePadButton.setIcon(IBF_UtilGUI.getIconFromResource(notePad_e));
        mNotePadButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(notePad_d));
        add(Box.createHorizontalStrut(1));
        add(mNotePadButton);
      }
      // The glue takes all spare width, which pushes the status label and the trailing strut to
      // the right end of the row.
      add(Box.createGlue());
      add(aQuestion.getStatusLabel());
      add(Box.createHorizontalStrut(buttonSpacing)); 
      // This must come after every child is added, because an earlier call would fix a smaller
      // minimum and the layout could then squeeze the row below its content.
      setMinimumSize(getPreferredSize());
    }
  }
  
  /**
   * Lays out one row with an optional fixed-width label on the left and the HTML editor filling
   * the rest; the label reuses the question border so that it matches the editor's neighbours.
   */
  public class EditorPanel extends IBF_Panel
  {
    public EditorPanel(IBF_QuestionFileAttachmentCTD aQuestion, int aBorderOverLap)
    {
   
      IBF_EditorHTMLPanel mEditor = aQuestion.getEditorHTML();
      aQuestion.getTextFormat();
      boolean mIncludeLabel = aQuestion.getIncludeLabel();
      String mLabelText = aQuestion.getLabelText();
      Border mQuestionBorder = aQuestion.getQuestionBorder();
      
      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridheight = 1;
      mConstraints.gridwidth = 1;
      mConstraints.insets = new Insets(0,0,0,0);
      
      if (mIncludeLabel) { // Add the label panel to the left of the editor
        IBF_QuestionText mDescriptionTextPanel = new IBF_QuestionText(mLabelText, mQuestionBorder);
        IBF_UtilGUI.setComponentTextWidth(mDescriptionTextPanel, LABEL_LENGTH);
        mConstraints.fill = GridBagConstraints.VERTICAL;
        mConstraints.weighty = 1.0;
        add(mDescriptionTextPanel, mConstraints);
        // The editor is shifted left by the overlap only when a label precedes it; without a label
        // the inset stays zero.
        mConstraints.insets = new Insets(0,-aBorderOverLap,0,0);
      }
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weightx = 1.0;
      mConstraints.weighty = 1.0;
      add(mEditor, mConstraints);
      // The editor's minimum size is fixed at its preferred size, so the layout cannot shrink it
      // below that.
      mEditor.setMinimumSize(mEditor.getPreferredSize());
    }
  }
}
