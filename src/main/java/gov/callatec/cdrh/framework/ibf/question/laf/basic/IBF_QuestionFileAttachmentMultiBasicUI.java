/*
 * Builds the Swing layout for a question that holds several file attachments. It clears the
 * question component, then places an optional indent panel in a row beside one of three stacked
 * panels. Which panel is used depends on whether an editor is included and on which side of the
 * table it sits. Each stacked panel puts the question text on top, then a table panel (a button
 * bar over the scrolled table) and, when an editor is included, an editor panel. Neighbouring
 * components are pulled together by the question border's bottom inset so their borders overlap
 * instead of doubling. Look-and-feel values are read into static fields by the constructor, and
 * every component comes from the question's getters.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorHTMLPanel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFileAttachmentMulti;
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
 * Holds no state for a single question apart from the static look-and-feel fields; everything else
 * is read from the question passed to buildQuestionUI and to the inner panel constructors.
 */
public class IBF_QuestionFileAttachmentMultiBasicUI extends IBF_QuestionBasicUI {

  /*--------------------------------------------------------------------
  Fields
  --------------------------------------------------------------------*/
  public static final int LABEL_LENGTH = 8;

  /**
   * Static, so every instance and every inner panel shares these values; they stay unset until the
   * constructor has run at least once.
   */
  private static Insets textMargin;
  private static Color tableStriping;

  /**
   * Spacing used for the gap between the item buttons and the move buttons, and after the status
   * label; the two colours are passed to each ButtonPanel's superclass constructor.
   */
  private static int buttonSpacing;
  private static int buttonPanelHeight;
  private static Color background_dark;
  private static Color background_light;

  /**
   * Full icon paths, each built from an "_enabled" or "_disabled" property key; the buttons take
   * the first of each pair as their normal icon and the second as their disabled icon.
   */
  private static String itemAdd_e;
  private static String itemAdd_d;
  private static String itemEdit_e;
  private static String itemEdit_d;
  private static String itemDelete_e;
  private static String itemDelete_d;
  private static String itemView_e;
  private static String itemView_d;
  private static String notePad_e;
  private static String notePad_d;
  private static String itemMoveUp_e;
  private static String itemMoveUp_d;
  private static String itemMoveDown_e;
  private static String itemMoveDown_d;

  /*--------------------------------------------------------------------
  Constructors
  --------------------------------------------------------------------*/
  public IBF_QuestionFileAttachmentMultiBasicUI () {
    // Properties are fetched again on every construction and written into the static fields, so
    // the most recent construction sets the values seen by all instances.
    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

    textMargin       = mGUIProperties.getInsets("edit_text");
    tableStriping    = mGUIProperties.getColor ("table_striping");
    
    buttonSpacing    = mGUIProperties.getInt   ("button_spacing");
    buttonPanelHeight= mGUIProperties.getInt   ("button_panel_height");
        
    background_light = mGUIProperties.getColor ("general_background_light");  
    background_dark  = mGUIProperties.getColor ("general_background_dark");  

    // Each icon path is plain concatenation of this location and a file name, and no separator is
    // inserted between them.
    String mFileLocation = mGUIProperties.getFileLocation ("images");

    itemAdd_e = mFileLocation + mGUIProperties.getFileName("table_add_small_enabled");
    itemAdd_d = mFileLocation + mGUIProperties.getFileName("table_add_small_disabled");
    itemEdit_e = mFileLocation + mGUIProperties.getFileName("table_edit_small_enabled");
    itemEdit_d = mFileLocation + mGUIProperties.getFileName("table_edit_small_disabled");
    itemDelete_e = mFileLocation + mGUIProperties.getFileName("table_delete_small_enabled");
    itemDelete_d = mFileLocation + mGUIProperties.getFileName("table_delete_small_disabled");
    itemView_e = mFileLocation + mGUIProperties.getFileName("view_small_enabled");
    itemView_d = mFileLocation + mGUIProperties.getFileName("view_small_disabled");
    notePad_e  = mFileLocation + mGUIProperties.getFileName("notepad_large_enabled");
    notePad_d  = mFileLocation + mGUIProperties.getFileName("notepad_large_disabled");
    itemMoveUp_e = mFileLocation + mGUIProperties.getFileName("navigation_up_small_enabled");
    itemMoveUp_d = mFileLocation + mGUIProperties.getFileName("navigation_up_small_disabled");
    itemMoveDown_e = mFileLocation + mGUIProperties.getFileName("navigation_down_small_enabled");
    itemMoveDown_d = mFileLocation + mGUIProperties.getFileName("navigation_down_small_disabled");
  }

  /*--------------------------------------------------------------------
  Question Methods
  --------------------------------------------------------------------*/
  @Override
  public void buildQuestionUI (IBF_Question aQuestion) {
    // The cast fails with ClassCastException if any other question type is passed.
    IBF_QuestionFileAttachmentMulti mQuestion = (IBF_QuestionFileAttachmentMulti)aQuestion;

    // Clearing first lets buildQuestionUI run again on the same question without adding its
    // components twice.
    mQuestion.removeAll();

    IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
    IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();

    Border mQuestionBorder = mQuestion.getQuestionBorder();

    boolean mIncludeIndent = mQuestion.getIncludeIndent();
    boolean mIncludeEditor = mQuestion.getIncludeEditor();

    int mAlignmentEditor = mQuestion.getAlignmentEditor();
    
    // Pixel amount by which adjacent bordered components are pulled into each other; it stays 0
    // when there is no border, so every negative inset below becomes 0.
    int mBorderOverlap = 0;

    if (mQuestionBorder == null) {
      // no border, no overlap
    } else {
      // The border is compared by identity and set only when a different object is present, so
      // repeated builds make no redundant set calls.
      if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder) 
        mQuestionTextPanel.setQuestionBorder(mQuestionBorder);

      // The indent panel receives the border only when it will actually be added to the layout.
      if (mIncludeIndent)
        if (mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder) 
          mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);

      // Example: a border whose bottom inset is 1 gives an overlap of 1, so each later inset of -1
      // shifts a neighbour one pixel and the two border lines draw as one.
      Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);      
      mBorderOverlap = mInsets.bottom;
    }

    // --- Set Screen Layout  

    mQuestion.setLayout(
      new GridBagLayout()
    );

    GridBagConstraints mConstraints = new GridBagConstraints();

    // gridy 0 with a RELATIVE gridx puts the components in a single row, left to right in the
    // order they are added: the indent panel first, then the question panel.
    mConstraints.gridx       = GridBagConstraints.RELATIVE;
    mConstraints.gridy       = 0;

    mConstraints.gridwidth   = 1;
    mConstraints.gridheight  = 1;

    mConstraints.anchor      = GridBagConstraints.WEST;

    if (mIncludeIndent) {
      mConstraints.fill      = GridBagConstraints.VERTICAL;
      // The negative right inset lets the indent panel reach into the next cell by the overlap, so
      // its border meets the question panel's left edge.
      mConstraints.insets    = new Insets (0, 0 ,0, -mBorderOverlap);

      mQuestion.add(mQuestionIndentPanel, mConstraints);
    } 

    // The question panel takes all the extra width and height, so the indent panel keeps its
    // preferred width.
    mConstraints.fill        = GridBagConstraints.BOTH;
    mConstraints.weighty     = 1.0;
    mConstraints.weightx     = 1.0;
    // The insets are reset here; otherwise the indent panel's negative inset would also apply to
    // the question panel.
    mConstraints.insets      = new Insets (0, 0, 0, 0);

    if (mIncludeEditor) {
      // Only the value 1 puts the editor below the table; any other value, including 0, puts it
      // above.
      if (mAlignmentEditor == 1) {
        QuestionPanelEditorBelow mQuestionPanel = new QuestionPanelEditorBelow(mQuestion, mBorderOverlap);
        mQuestion.add(mQuestionPanel, mConstraints);
      } else {
        QuestionPanelEditorAbove mQuestionPanel = new QuestionPanelEditorAbove(mQuestion, mBorderOverlap);
        mQuestion.add(mQuestionPanel, mConstraints);
      }
    } else {
      QuestionPanelNoEditor mQuestionPanel = new QuestionPanelNoEditor(mQuestion, mBorderOverlap);
      mQuestion.add(mQuestionPanel, mConstraints);
    }
  }

  /*********************************************************************
  Question panel with the editor below the table
  **********************************************************************/
  public class QuestionPanelEditorBelow extends IBF_Panel {   

    /*--------------------------------------------------------------------
    Constructors
    --------------------------------------------------------------------*/
    public QuestionPanelEditorBelow (IBF_QuestionFileAttachmentMulti aQuestion, int aBorderOverLap) {
      // Set Layout

      setLayout (
        new GridBagLayout()
      );

      // A fixed gridx with a RELATIVE gridy stacks the components top to bottom in the order they
      // are added.
      GridBagConstraints mConstraints = new GridBagConstraints();

      mConstraints.gridx       = 0;
      mConstraints.gridy       = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth   = 1;
      mConstraints.gridheight  = 1;

      mConstraints.anchor      = GridBagConstraints.WEST;

      // weighty keeps its default of 0, so the question text keeps its preferred height.
      mConstraints.fill        = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx     = 1.0;
      mConstraints.insets      = new Insets (0, 0 ,0, 0);

      IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
      this.add(mQuestionTextPanel, mConstraints);

      // --- Add the table and editor panels.
      
      mConstraints.insets      = new Insets (-aBorderOverLap, 0 ,0, 0);

      // The table is added with a top inset of minus the overlap, pulling it up onto the text
      // panel's bottom border; with weighty still 0, it stays at its preferred height.
      TablePanel mTablePanel = new TablePanel(aQuestion, aBorderOverLap);
      this.add(mTablePanel, mConstraints);

      // Only the editor gets vertical weight, so it takes all the extra height. It keeps the same
      // negative top inset, so it also overlaps the table above it.
      mConstraints.fill        = GridBagConstraints.BOTH;
      mConstraints.weighty     = 1.0;

      EditorPanel mEditorPanel = new EditorPanel(aQuestion, aBorderOverLap);
      this.add(mEditorPanel, mConstraints);
    }
  }

  /*********************************************************************
  Question panel with the editor above the table
  **********************************************************************/
  public class QuestionPanelEditorAbove extends IBF_Panel {   

    /*--------------------------------------------------------------------
    Constructors
    --------------------------------------------------------------------*/
    public QuestionPanelEditorAbove (IBF_QuestionFileAttachmentMulti aQuestion, int aBorderOverLap) {
      // Set Layout

      setLayout (
        new GridBagLayout()
      );

      // Same stacking as the editor-below panel, except that the editor comes before the table and
      // takes all the extra height.
      GridBagConstraints mConstraints = new GridBagConstraints();

      mConstraints.gridx       = 0;
      mConstraints.gridy       = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth   = 1;
      mConstraints.gridheight  = 1;

      mConstraints.anchor      = GridBagConstraints.WEST;

      mConstraints.fill        = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx     = 1.0;
      mConstraints.insets      = new Insets (0, 0 ,0, 0);

      IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
      this.add(mQuestionTextPanel, mConstraints);

      // --- Add the editor and table panels.
      
      mConstraints.insets      = new Insets (-aBorderOverLap, 0 ,0, 0);
      mConstraints.fill        = GridBagConstraints.BOTH;
      mConstraints.weighty     = 1.0;

      EditorPanel mEditorPanel = new EditorPanel(aQuestion, aBorderOverLap);
      this.add(mEditorPanel, mConstraints);

      // Resetting the fill and weighty keeps the table at its preferred height. The inset of minus
      // the overlap is still in effect, so the table is pulled up onto the editor.
      mConstraints.fill        = GridBagConstraints.HORIZONTAL;
      mConstraints.weighty     = 0.0;

      TablePanel mTablePanel = new TablePanel(aQuestion, aBorderOverLap);
      this.add(mTablePanel, mConstraints);
    }
  }

  /*********************************************************************
  * QuestionPanelNoEditor - question panel without an editor.
  **********************************************************************/
  public class QuestionPanelNoEditor extends IBF_Panel {   

    /*--------------------------------------------------------------------
    Constructors
    --------------------------------------------------------------------*/
    public QuestionPanelNoEditor (IBF_QuestionFileAttachmentMulti aQuestion, int aBorderOverLap) {
      // Set Layout
      setLayout (
        new GridBagLayout()
      );

      // Without an editor, the text panel and the table share the same BOTH fill and weighty of
      // 1.0, so any extra height is split between them.
      GridBagConstraints mConstraints = new GridBagConstraints();

      mConstraints.gridx       = 0;
      mConstraints.gridy       = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth   = 1;
      mConstraints.gridheight  = 1;

      mConstraints.anchor      = GridBagConstraints.WEST;

      mConstraints.fill        = GridBagConstraints.BOTH;
      mConstraints.weighty     = 1.0;
      mConstraints.weightx     = 1.0;
      mConstraints.insets      = new Insets (0, 0 ,0, 0);

      IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
      this.add(mQuestionTextPanel, mConstraints);

      // --- Add the table panel.
      
      mConstraints.insets      = new Insets (-aBorderOverLap, 0 ,0, 0);

      // The constraints object is reused, so only the inset differs from the text panel's: minus
      // the overlap.
      TablePanel mTablePanel = new TablePanel(aQuestion, aBorderOverLap);
      this.add(mTablePanel, mConstraints);
    }
  }

  /*********************************************************************
  * TablePanel - houses the button panel and the table.
  **********************************************************************/
  private class TablePanel extends IBF_Panel {

    /*--------------------------------------------------------------------
    Constructors
    --------------------------------------------------------------------*/
    public TablePanel(IBF_QuestionFileAttachmentMulti aQuestion, int aBorderOverLap) {
      // --- Components for this Panel 
      IBF_Table mTable = aQuestion.getTable();
      // The scroll pane belongs to the question, so replacing its border here also changes it for
      // any other holder of that pane.
      JScrollPane mScrollPane = aQuestion.getTableScrollPane();

      Border mQuestionBorder = aQuestion.getQuestionBorder();
      mScrollPane.setBorder(mQuestionBorder);     

      // Building the ButtonPanel also sets the icons on the question's own buttons as a side
      // effect.
      ButtonPanel mButtonPanel = new ButtonPanel(aQuestion);

      // --- Set Table Colors

      mTable.setOddRowColors(Color.black, tableStriping);

      // The table is set as the viewport view on every build, after its odd rows are given the
      // striping colour.
      mScrollPane.setViewportView(mTable);

      // --- Set Panel Layout

      setLayout (
        new GridBagLayout()
      );

      GridBagConstraints mConstraints = new GridBagConstraints();

      mConstraints.gridx       = 0;
      mConstraints.gridy       = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth   = 1;
      mConstraints.gridheight  = 1;

      // The button bar goes first and the scroll pane below it. Neither has vertical weight, so
      // both keep their preferred heights and any extra space stays below them.
      mConstraints.anchor      = GridBagConstraints.NORTHWEST;

      mConstraints.fill        = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx     = 1.0;
      mConstraints.insets      = new Insets (0, 0, 0, 0);   
      
      this.add(mButtonPanel, mConstraints);

      // The scroll pane is pulled up by the overlap, so its top border coincides with the button
      // bar's bottom border.
      mConstraints.insets      = new Insets (-aBorderOverLap, 0, 0, 0);

      this.add(mScrollPane, mConstraints);
    }
  }

  /*********************************************************************
  * ButtonPanel - houses the buttons.
  **********************************************************************/
  private class ButtonPanel extends IBF_Panel {

    /*--------------------------------------------------------------------
    Constructors
    --------------------------------------------------------------------*/
    public ButtonPanel(IBF_QuestionFileAttachmentMulti aQuestion) {
      // --- Constructor  
      super(
        1, 
        background_light,
        background_dark
      );   

      // This same border becomes the outer part of the compound border below, with a 2-pixel
      // margin inside it.
      Border mQuestionBorder = aQuestion.getQuestionBorder();
      
      // --- Add the components.    
      IBF_Button mNewButton = aQuestion.getNewButton();
      // Each pair of icons is loaded from its resource path every time a ButtonPanel is built;
      // nothing is cached here.
      mNewButton.setIcon (IBF_UtilGUI.getIconFromResource(itemAdd_e));
      mNewButton.setDisabledIcon (IBF_UtilGUI.getIconFromResource(itemAdd_d));

      IBF_Button mEditButton = aQuestion.getEditButton();
      mEditButton.setIcon (IBF_UtilGUI.getIconFromResource(itemEdit_e));
      mEditButton.setDisabledIcon (IBF_UtilGUI.getIconFromResource(itemEdit_d));

      IBF_Button mDeleteButton = aQuestion.getDeleteButton();
      mDeleteButton.setIcon (IBF_UtilGUI.getIconFromResource(itemDelete_e));
      mDeleteButton.setDisabledIcon (IBF_UtilGUI.getIconFromResource(itemDelete_d));

      IBF_Button mViewButton = aQuestion.getViewButton();
      mViewButton.setIcon (IBF_UtilGUI.getIconFromResource(itemView_e));
      mViewButton.setDisabledIcon (IBF_UtilGUI.getIconFromResource(itemView_d));

      IBF_Button mMoveUpButton = aQuestion.getMoveUpButton();
      mMoveUpButton.setIcon (IBF_UtilGUI.getIconFromResource(itemMoveUp_e));
      mMoveUpButton.setDisabledIcon (IBF_UtilGUI.getIconFromResource(itemMoveUp_d));

      IBF_Button mMoveDownButton = aQuestion.getMoveDownButton();
      mMoveDownButton.setIcon (IBF_UtilGUI.getIconFromResource(itemMoveDown_e));
      mMoveDownButton.setDisabledIcon (IBF_UtilGUI.getIconFromResource(itemMoveDown_d));

      // --- Set Panel Layout
      setLayout(
        new BoxLayout(this, BoxLayout.X_AXIS)
      );
      
      // --- Set Border
      setBorder(
         BorderFactory.createCompoundBorder(
            mQuestionBorder, 
            IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))
         )
      );

      // The add, edit, delete and view buttons are spaced 1 pixel apart, followed by a wider gap
      // of buttonSpacing before the two move buttons. The glue then takes the leftover width,
      // which pushes the status label to the right edge, and a final strut leaves room after it.
      add(mNewButton);
      add(Box.createHorizontalStrut(1));
      add(mEditButton);
      add(Box.createHorizontalStrut(1));
      add(mDeleteButton);
      add(Box.createHorizontalStrut(1));
      add(mViewButton);
      add(Box.createHorizontalStrut(buttonSpacing));
      add(mMoveUpButton);
      add(Box.createHorizontalStrut(1));
      add(mMoveDownButton);
      add(Box.createGlue());
      
      add(aQuestion.getStatusLabel());
      add(Box.createHorizontalStrut(buttonSpacing));
      // Fixing the minimum size at the preferred size stops GridBagLayout from shrinking the bar
      // when space is short, so the buttons are not squeezed.
      setMinimumSize(getPreferredSize());
    }
  }

  /*********************************************************************
  Panel holding the editor, its optional label and note pad button
  **********************************************************************/
  public class EditorPanel extends IBF_Panel {   

    /*--------------------------------------------------------------------
    Constructors
    --------------------------------------------------------------------*/
    public EditorPanel (IBF_QuestionFileAttachmentMulti aQuestion, int aBorderOverLap) {
      // The editor belongs to the question, so its minimum size is also set on that shared
      // instance at the end of this constructor.
      IBF_EditorHTMLPanel mEditor = aQuestion.getEditorHTML();

      int mTextFormat = aQuestion.getTextFormat();

      boolean mIncludeEditorDialog = aQuestion.getIncludeEditorDialog();
      boolean mIncludeLabel        = aQuestion.getIncludeLabel();
      
      String mLabelText            = aQuestion.getLabelText();

      Border mQuestionBorder = aQuestion.getQuestionBorder();

      // --- Set Screen Layout 

      setLayout (
        new GridBagLayout()
      );

      GridBagConstraints mConstraints = new GridBagConstraints();

      // A RELATIVE gridx with a fixed gridy of 0 lays out one row: the optional label, then the
      // editor, then the optional note pad button.
      mConstraints.gridx       = GridBagConstraints.RELATIVE;
      mConstraints.gridy       = 0;

      mConstraints.gridheight  = 1;
      mConstraints.gridwidth   = 1;

      mConstraints.insets      = new Insets (0, 0 ,0, 0);

      // --- Add the components to the EditorPanel.      
      if (mIncludeLabel) {
        // A new label panel is created on each build and given the question border. Its width is
        // fixed at LABEL_LENGTH (8) text units, and its VERTICAL fill stretches it to the row
        // height.
        IBF_QuestionText mDescriptionTextPanel  = new IBF_QuestionText(mLabelText, mQuestionBorder);
        IBF_UtilGUI.setComponentTextWidth(mDescriptionTextPanel, LABEL_LENGTH);
           
        mConstraints.fill        = GridBagConstraints.VERTICAL;
        mConstraints.weighty     = 1.0;
        
        add(mDescriptionTextPanel, mConstraints);

        // Every component after the label moves left by the overlap, so its border meets the
        // label's right border.
        mConstraints.insets      = new Insets (0, -aBorderOverLap, 0 ,0);
      }

      // --- Add the components to the EditorPanel.

      mConstraints.fill        = GridBagConstraints.BOTH;
      // The editor takes all the extra width and height. Its minimum is later fixed at its
      // preferred size, so the row cannot shrink the editor below that.
      mConstraints.weightx     = 1.0;
      mConstraints.weighty     = 1.0;
      add(mEditor, mConstraints);

      // Note pad button only for plain text format (0)
      if (mTextFormat == 0 && mIncludeEditorDialog == true) {
        // --- Note Pad button 
        IBF_Button mNotePadButton = aQuestion.getNotePadButton();
        // The note pad button is added only when the text format is 0 and the editor dialog is
        // enabled; in any other case the editor is the last item in the row.
        mNotePadButton.setIcon (IBF_UtilGUI.getIconFromResource(notePad_e));
        mNotePadButton.setDisabledIcon (IBF_UtilGUI.getIconFromResource(notePad_d));

        IBF_Panel mNotePadButtonPanel = new IBF_Panel();
        mNotePadButtonPanel.setLayout(new BorderLayout());
        mNotePadButtonPanel.setBorder(
           BorderFactory.createCompoundBorder(
              mQuestionBorder, 
              IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))
           )
        );
        // "Center" is the BorderLayout centre constraint, so the button fills the small bordered
        // panel.
        mNotePadButtonPanel.add(mNotePadButton, "Center");

        // With a weightx of 0, the button panel keeps its preferred width while the editor takes
        // the extra width. weighty stays at 1.0 with a VERTICAL fill, so the panel stretches to
        // the editor's height.
        mConstraints.weightx     = 0.0;
        mConstraints.fill        = GridBagConstraints.VERTICAL;
        mConstraints.insets      = new Insets (0, -aBorderOverLap, 0 ,0);
        // The negative left inset pulls the button panel onto the editor's right border. It is set
        // here again because it is still 0 when no label was added.
        add(mNotePadButtonPanel, mConstraints);
      }

      // --- Set the Editor minimum size.

      mEditor.setMinimumSize(mEditor.getPreferredSize());

    }
  }


}
