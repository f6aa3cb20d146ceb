package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorHTMLPanel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionProductCodeMultiRH;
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
 * This class is responsible for the Basic UI rendering of the <code>IBF_QuestionProductCodeMultiRH</code>
 * GUI object.
 */
public class IBF_QuestionProductCodeMultiRHBasicUI extends IBF_QuestionBasicUI
{


  /**
   * The character length of the question description label for the editor panel, if used
   */
  public static final int LABEL_LENGTH = 8;


  /**
   * These fields are static but assigned in the constructor, so every new instance of this UI
   * overwrites the values shared by all instances and by the inner panels.
   */
  private static Insets textMargin;           // Insets around the edit text objects
  private static Color tableStriping;         // Color used to stripe alternation rows in the tables
  private static int buttonSpacing;           // Spacing between buttons on the button panel
  private static int buttonPanelHeight;       // Height of the button panel
  private static Color background_dark;
  private static Color background_light;

  // Absolute path file names for the images used on the buttons.
  private static String itemAdd_e;
  private static String itemAdd_d;
  private static String itemDelete_e;
  private static String itemDelete_d;
  private static String notePad_e;
  private static String notePad_d;



  /**
   * Class Constructor
   */
  public IBF_QuestionProductCodeMultiRHBasicUI()
  {
    // The GUI properties are read here, so a panel built before any instance of this class is
    // constructed sees null images, colors and zero spacing.
    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

    textMargin = mGUIProperties.getInsets("edit_text");

    // The image file names are appended directly to this location, so it must already end with
    // whatever separator the resource lookup expects.
    String mFileLocation = mGUIProperties.getFileLocation("images");

    // Get the full path names to the icon image files
    itemAdd_e = mFileLocation + mGUIProperties.getFileName("table_add_small_enabled");
    itemAdd_d = mFileLocation + mGUIProperties.getFileName("table_add_small_disabled");
    itemDelete_e = mFileLocation + mGUIProperties.getFileName("table_delete_small_enabled");
    itemDelete_d = mFileLocation + mGUIProperties.getFileName("table_delete_small_disabled");
    notePad_e = mFileLocation + mGUIProperties.getFileName("notepad_large_enabled");
    notePad_d = mFileLocation + mGUIProperties.getFileName("notepad_large_disabled");

    tableStriping = mGUIProperties.getColor("table_striping");
    buttonSpacing = mGUIProperties.getInt("button_spacing");
    buttonPanelHeight = mGUIProperties.getInt("button_panel_height");
    background_light = mGUIProperties.getColor("general_background_light");
    background_dark = mGUIProperties.getColor("general_background_dark");
  }


  /**
   * Method that builds the UI environment for the <code>IBF_QuestionProductCodeMultiRH</code>
   * class.
   *
   * @param aQuestion  Reference to the <code>IBF_Question</code> that needs the UI built for it.
   */
  public void buildQuestionUI(IBF_Question aQuestion)
  {
    // Throws ClassCastException if given any other question type; this UI only handles the multi
    // product code question.
    IBF_QuestionProductCodeMultiRH mQuestion = (IBF_QuestionProductCodeMultiRH) aQuestion;

    // Remove all components from the question
    mQuestion.removeAll();

    IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
    IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();

    Border mQuestionBorder = mQuestion.getQuestionBorder();

    boolean mIncludeIndent = mQuestion.getIncludeIndent();
    boolean mIncludeEditor = mQuestion.getIncludeEditor();

    int mAlignmentEditor = mQuestion.getAlignmentEditor();

    // Stays 0 when the question has no border, so all the negative insets below collapse to 0 and
    // components simply abut.
    int mBorderOverlap = 0;

    if (null != mQuestionBorder)
    {
      // Make sure the components are set with the current question border
      if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder)
      {
        mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
      }

      if ((mIncludeIndent) && (mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder))
      {
        mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
      }

      // Determine how much to overlap the components. That is, determine how much of the panel border
      // is hidden by the centers of the components.
      Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);

      // Only the bottom inset of the border is used as the overlap on every side, which assumes
      // the border is equally thick on all sides. For example, a 1 pixel line border gives an
      // overlap of 1, and neighbours are pulled 1 pixel onto each other so two borders draw as one
      // line.
      mBorderOverlap = mInsets.bottom;
    }

    // Build the User Interface for the question

    mQuestion.setLayout(new GridBagLayout());

    GridBagConstraints mConstraints = new GridBagConstraints();

    // RELATIVE with gridy 0 places the indent and the question panel side by side in one row, left
    // to right in the order added.
    mConstraints.gridx = GridBagConstraints.RELATIVE;
    mConstraints.gridy = 0;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.WEST;

    // Add indent (if the question uses one)

    if (mIncludeIndent)
    {
      mConstraints.fill = GridBagConstraints.VERTICAL;
      // The negative right inset slides the question panel left over the indent's border so the
      // shared edge is not drawn twice.
      mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);

      mQuestion.add(mQuestionIndentPanel, mConstraints);
    }

    // Add main question panel

    mConstraints.fill = GridBagConstraints.BOTH;
    // Weights are set only after the indent is added, so the indent keeps its natural width and
    // all extra space goes to the question panel.
    mConstraints.weighty = 1.0;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(0, 0, 0, 0);

    // The label, editor and notepad button are only laid out when the editor is included;
    // otherwise the question shows just the text and the table.
    if (mIncludeEditor)
    {
      // The order of the editor and the table depends on the editor's alignment.

      if (mAlignmentEditor == 1)
      {
        // The editor goes beneath the table
        QuestionPanelEditorBelow mQuestionPanel = new QuestionPanelEditorBelow(mQuestion, mBorderOverlap);

        mQuestion.add(mQuestionPanel, mConstraints);
      }
      else
      {
        // The editor goes above the table
        QuestionPanelEditorAbove mQuestionPanel = new QuestionPanelEditorAbove(mQuestion, mBorderOverlap);

        mQuestion.add(mQuestionPanel, mConstraints);
      }
    }
    else
    {
      // The editor is not included. Put the table beneath the question text.
      QuestionPanelNoEditor mQuestionPanel = new QuestionPanelNoEditor(mQuestion, mBorderOverlap);

      mQuestion.add(mQuestionPanel, mConstraints);
    }
  }



  /**
   * An <code>IBF_Panel</code> subclass that is used to layout the table and editor panel so the
   * table is located beneath the question text, and the editor beneath the table.
   *
   */
  public class QuestionPanelEditorBelow extends IBF_Panel
  {

    /**
     * Constructor that accepts the question that is to have its UI implemented.
     *
     * @param aQuestion          The question that requires a the UI be built for it.
     * @param aBorderOverLap     Space that the components that make up the UI should overlap:
     */
    public QuestionPanelEditorBelow(IBF_QuestionProductCodeMultiRH aQuestion, int aBorderOverLap)
    {
      // Layout the panel vertically

      setLayout(new GridBagLayout());

      // The three question panel layouts share the same setup; only the order in which the table
      // and editor are added differs.
      GridBagConstraints mConstraints = new GridBagConstraints();

      mConstraints.gridx = 0;
      // RELATIVE with gridx 0 stacks each added component beneath the previous one in a single
      // column.
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.WEST;

      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weighty = 1.0;
      mConstraints.weightx = 1.0;
      mConstraints.insets = new Insets(0, 0, 0, 0);

      // Put the question text area on top

      IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();

      // The question text is added with zero insets; the negative top inset is set only afterwards
      // so the text itself is not shifted up.
      add(mQuestionTextPanel, mConstraints);

      // Add table and editor beneath question Text area

      mConstraints.insets = new Insets(-aBorderOverLap, 0, 0, 0);

      // Editor beneath table
      TablePanel mTablePanel = new TablePanel(aQuestion, aBorderOverLap);

      // Each row after the text shares the same negative top inset, so the table and the editor
      // each overlap the border of the row above.
      add(mTablePanel, mConstraints);

      EditorPanel mEditorPanel = new EditorPanel(aQuestion, aBorderOverLap);

      add(mEditorPanel, mConstraints);
    }

  }




  /**
   * An <code>IBF_Panel</code> subclass that is used to layout the table and editor panel so the
   * editor is located beneath the question text, and above the table.
   *
   */
  public class QuestionPanelEditorAbove extends IBF_Panel
  {

    /**
     * Constructor that accepts the question that is to have its UI implemented.
     *
     * @param aQuestion          The question that requires a the UI be built for it.
     * @param aBorderOverLap     Space that the components that make up the UI should overlap:
     */
    public QuestionPanelEditorAbove(IBF_QuestionProductCodeMultiRH aQuestion, int aBorderOverLap)
    {
      // Layout the panel vertically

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
      mConstraints.insets = new Insets(0, 0, 0, 0);

      // Put the question text area on top

      IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();

      add(mQuestionTextPanel, mConstraints);

      // Add editor beneath question Text area

      mConstraints.insets = new Insets(-aBorderOverLap, 0, 0, 0);

      // Editor above table
      EditorPanel mEditorPanel = new EditorPanel(aQuestion, aBorderOverLap);

      // Here the editor row is added before the table, so the editor sits directly under the
      // question text.
      add(mEditorPanel, mConstraints);

      TablePanel mTablePanel = new TablePanel(aQuestion, aBorderOverLap);

      add(mTablePanel, mConstraints);
    }
  }



  /**
   * This class is used to layout the question text and tables when no editor is used.
   *
   */
  public class QuestionPanelNoEditor extends IBF_Panel
  {

    /**
     * Constructor that accepts the question that is to have its UI implemented.
     *
     * @param aQuestion          The question that requires a the UI be built for it.
     * @param aBorderOverLap     Space that the components overlap
     */
    public QuestionPanelNoEditor(IBF_QuestionProductCodeMultiRH aQuestion, int aBorderOverLap)
    {
      // Layout the panel vertically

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
      mConstraints.insets = new Insets(0, 0, 0, 0);

      // Put the question text area on top

      IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();

      add(mQuestionTextPanel, mConstraints);

      // Add the table beneath question text area

      mConstraints.insets = new Insets(-aBorderOverLap, 0, 0, 0);

      // The same top overlap as the other layouts, applied to the only row beneath the text.
      TablePanel mTablePanel = new TablePanel(aQuestion, aBorderOverLap);

      add(mTablePanel, mConstraints);
    }
  }



  /**
   * This class is used to layout the table components to the correct size
   *
   */
  private class TablePanel extends IBF_Panel
  {

    /**
     * Class constructor that accepts the question that needs its UI built for.
     *
     * @param aQuestion      The question that is to have its UI built.
     * @param aBorderOverLap How much space each component should overlap:
     */
    public TablePanel(IBF_QuestionProductCodeMultiRH aQuestion, int aBorderOverLap)
    {
      IBF_Table mTable = aQuestion.getTable();
      JScrollPane mScrollPane = aQuestion.getTableScrollPane();

      Border mQuestionBorder = aQuestion.getQuestionBorder();

      // A null question border also gives the scroll pane a null border, which matches the zero
      // overlap computed for that case.
      mScrollPane.setBorder(mQuestionBorder);

      // Create button panel (Contains item addition and item deletion buttons and the status label)
      ButtonPanel mButtonPanel = new ButtonPanel(aQuestion);

     // Set item line colors
      mTable.setOddRowColors(Color.black, tableStriping);

      // Set up item tabe
      mScrollPane.setViewportView(mTable);

      // Display the table and buttons
      setLayout(new GridBagLayout());

      GridBagConstraints mConstraints = new GridBagConstraints();

      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;

      // The table panel fills horizontally but has no vertical weight, so it keeps its preferred
      // height inside its parent's row.
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;
      mConstraints.insets = new Insets(0, 0, 0, 0);

      add(mButtonPanel, mConstraints);

      // The scroll pane is raised by the overlap so its top border covers the button panel's
      // bottom border.
      mConstraints.insets = new Insets(-aBorderOverLap, 0, 0, 0);

      add(mScrollPane, mConstraints);
    }
  }


  /**
   * This class is used for the button panel (Contains item addition and item deletion buttons and the status label)
   *
   */
  private class ButtonPanel extends IBF_Panel
  {

    /**
     * Class constructor that accepts the question that needs its UI built for.
     *
     * @param aQuestion     The question that needs its UI built
     */
    public ButtonPanel(IBF_QuestionProductCodeMultiRH aQuestion)
    {
      // The first argument and the light and dark colors are passed to the IBF_Panel constructor
      // as given; they must already have been loaded by the outer constructor.
      super(1, background_light, background_dark);

      Border mQuestionBorder = aQuestion.getQuestionBorder();


      // Create item addition button
      IBF_Button mNewButton = aQuestion.getNewButton();

      mNewButton.setIcon(IBF_UtilGUI.getIconFromResource(itemAdd_e));
      mNewButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemAdd_d));


     // Create item deletion button
      IBF_Button mDeleteButton = aQuestion.getDeleteButton();

      mDeleteButton.setIcon(IBF_UtilGUI.getIconFromResource(itemDelete_e));
      mDeleteButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemDelete_d));


      // Initialize button panel
      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

      // The question border is wrapped around a 2 pixel margin on each side, so the buttons do not
      // touch the shared border line.
      setBorder(
             BorderFactory.createCompoundBorder(
                 mQuestionBorder,
                 IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))
             )
      );


      // Add buttons and status label

      add(mNewButton);
      // The 1 pixel strut keeps the add and delete buttons from touching.
      add(Box.createHorizontalStrut(1));

      add(mDeleteButton);
      // The glue takes up all spare width, pushing the status label to the right edge of the
      // panel.
      add(Box.createGlue());

      add(aQuestion.getStatusLabel());

      // The trailing strut keeps the status label the configured button spacing away from the
      // right border.
      add(Box.createHorizontalStrut(buttonSpacing));

      // The current preferred size becomes the minimum size, so GridBagLayout will not squeeze the
      // buttons below it. This must come after all the children are added.
      setMinimumSize(getPreferredSize());
    }
  }




  /**
   * An <code>IBF_Panel</code> subclass for the question Editor which must specify sub components
   * of the <code>JComponent</code> object and define any changes to their behavior.
   * <p>
   * These sub components consist of the editor itself, any accompanying label, and an
   * optional editor dialog button. This is only used if the <code>IBF_Question</code> possesses a
   * reference to an <code>IBF_EditorHTML</code> object embedded in the question.
   *
   */
  public class EditorPanel extends IBF_Panel
  {

    /**
     * Constructor that accepts the question that is to have its UI implemented.
     *
     * @param aQuestion          The question that requires a the UI be built for it.
     * @param aBorderOverLap     Space that the components that make up the UI should overlap
     */
    public EditorPanel(IBF_QuestionProductCodeMultiRH aQuestion, int aBorderOverLap)
    {
      IBF_EditorHTMLPanel mEditor = aQuestion.getEditorHTML();

      int mTextFormat = aQuestion.getTextFormat();

      boolean mIncludeEditorDialog = aQuestion.getIncludeEditorDialog();

      boolean mIncludeLabel = aQuestion.getIncludeLabel();
      String mLabelText = aQuestion.getLabelText();

      Border mQuestionBorder = aQuestion.getQuestionBorder();

      // Build the editor panel layout

      setLayout(new GridBagLayout());

      GridBagConstraints mConstraints = new GridBagConstraints();

      // The label, editor and optional notepad button sit side by side in one row.
      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridheight = 1;
      mConstraints.gridwidth = 1;
      mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.weighty = 1.0;
      mConstraints.insets = new Insets(0, 0, 0, 0);

      // If not using a label, the insets are 0 for the editor; else the insets are
      // -borderOverlap (insuring no double wide borders will be displayed).

      if (mIncludeLabel)
      {
        // Get the label and place it to the left of the editor

        IBF_QuestionText mDescriptionTextPanel = new IBF_QuestionText(mLabelText, mQuestionBorder);

        // Fixes the label width to LABEL_LENGTH characters (8), so the labels of different
        // questions line up.
        IBF_UtilGUI.setComponentTextWidth(mDescriptionTextPanel, LABEL_LENGTH);

        mConstraints.fill = GridBagConstraints.VERTICAL;
        mConstraints.weighty = 1.0;

        add(mDescriptionTextPanel, mConstraints);

        // Once a label is present, the editor moves left by the overlap so it shares the label's
        // border instead of drawing a second one.
        mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);
      }

      // Add the editor

      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weightx = 1.0;
      mConstraints.weighty = 1.0;

      add(mEditor, mConstraints);

      // If an editor dialog button is displayed (plain text format only)

      if ((mTextFormat == 0) && (mIncludeEditorDialog))
      {
        // 'Display Editor' button to the right of the editor
        // Panel needed to align the button properly

        IBF_Button mNotePadButton = aQuestion.getNotePadButton();

        mNotePadButton.setIcon(IBF_UtilGUI.getIconFromResource(notePad_e));
        mNotePadButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(notePad_d));

        // The button is wrapped in a BorderLayout panel so it is centered and stretched inside a
        // bordered box matching the button panel style.
        IBF_Panel mNotePadButtonPanel = new IBF_Panel();

        mNotePadButtonPanel.setLayout(new BorderLayout());

        mNotePadButtonPanel.setBorder(
              BorderFactory.createCompoundBorder(
                  mQuestionBorder,
                  IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))
              )
        );

        mNotePadButtonPanel.add(mNotePadButton, BorderLayout.CENTER);

        // Zero horizontal weight keeps the button box at its natural width so the editor takes all
        // the extra space.
        mConstraints.weightx = 0.0;
        mConstraints.fill = GridBagConstraints.VERTICAL;
        mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);

        add(mNotePadButtonPanel, mConstraints);
      }

      // Set the minimum size for the editor so all of it can be viewed

      mEditor.setMinimumSize(mEditor.getPreferredSize());
    }
  }
}
