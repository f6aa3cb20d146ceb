package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionProductCodeRH;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.border.Border;

/**
 * This class is responsible for the Basic UI rendering of the <code>IBF_QuestionProductCodeRH</code>
 * GUI object.
 */
public class IBF_QuestionProductCodeRHBasicUI extends IBF_QuestionBasicUI
{


  /**
   * The character length of the row labels
   */
  public static final int LABEL_LENGTH = 14;


  /**
   * Static fields are overwritten by each constructor call and are read by the inner TextPanel and
   * ButtonPanel, so an instance must be constructed before those panels are built.
   */
  private static Insets textMargin;         // Insets around the edit text objects
  private static Insets controlMargin;         // Insets for small controls

  // Absolute path file names for the images used on the buttons.
  private static String itemAdd_e;
  private static String itemAdd_d;
  private static String itemDelete_e;
  private static String itemDelete_d;

  // Colors used for the button panel
  private static Color background_dark;
  private static Color background_light;


  /**
   * Class Constructor
   */
  public IBF_QuestionProductCodeRHBasicUI()
  {
    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

    textMargin = mGUIProperties.getInsets("edit_text");
    // Loaded for this class, but none of the code here reads it.
    controlMargin = mGUIProperties.getInsets("control_small");

    String mFileLocation = mGUIProperties.getFileLocation("images");

    // Get the full path names to the icon image files
    itemAdd_e = mFileLocation + mGUIProperties.getFileName("table_add_small_enabled");
    itemAdd_d = mFileLocation + mGUIProperties.getFileName("table_add_small_disabled");
    itemDelete_e = mFileLocation + mGUIProperties.getFileName("table_delete_small_enabled");
    itemDelete_d = mFileLocation + mGUIProperties.getFileName("table_delete_small_disabled");

    background_light = mGUIProperties.getColor("general_background_light");
    background_dark = mGUIProperties.getColor("general_background_dark");
  }


  /**
   * Method that builds the UI environment for the <code>IBF_QuestionProductCodeRH</code>
   * class.
   *
   * @param aQuestion  Reference to the <code>IBF_Question</code> that needs the UI built for it.
   */
  public void buildQuestionUI(IBF_Question aQuestion)
  {
    // Throws ClassCastException for any question type other than the single product code question.
    IBF_QuestionProductCodeRH mQuestion = (IBF_QuestionProductCodeRH) aQuestion;

    // Remove all components from the question
    mQuestion.removeAll();

    IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
    IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();

    Border mQuestionBorder = mQuestion.getQuestionBorder();

    boolean mIncludeIndent = mQuestion.getIncludeIndent();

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

      // Only the bottom inset of the border is taken as the overlap for all edges. For example, a
      // 1 pixel border makes adjacent components overlap by 1 pixel so their borders merge into
      // one line.
      mBorderOverlap = mInsets.bottom;
    }

    // Create the question component panel
    QuestionPanel mQuestionPanel = new QuestionPanel(mQuestion, mBorderOverlap);

    // Build the User Interface for the question

    mQuestion.setLayout(new GridBagLayout());

    GridBagConstraints mConstraints = new GridBagConstraints();

    mConstraints.gridx = GridBagConstraints.RELATIVE;
    mConstraints.gridy = 0;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.WEST;

    // Add indent (if the question uses one)

    if (mIncludeIndent)
    {
      mConstraints.fill = GridBagConstraints.VERTICAL;
      // The negative right inset pulls the question panel over the indent's right border.
      mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);

      mQuestion.add(mQuestionIndentPanel, mConstraints);
    }

    // Add main question panel

    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weighty = 1.0;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(0, 0, 0, 0);

    mQuestion.add(mQuestionPanel, mConstraints);
  }



  /**
   * This class is used to layout the question text, buttons and text field panels
   *
   */
  public class QuestionPanel extends IBF_Panel
  {

    /**
     * Class constructor that accepts the question that needs its UI built for.
     *
     * @param aQuestion      The question that is to have its UI built.
     * @param aBorderOverLap How much space each component should overlap:
     */
    public QuestionPanel(IBF_QuestionProductCodeRH aQuestion, int aBorderOverLap)
    {
      Border mQuestionBorder = aQuestion.getQuestionBorder();

      IBF_TextArea mCategoryName = aQuestion.getFieldCategoryName();
      IBF_TextArea mProductName = aQuestion.getFieldProductName();
      IBF_TextArea mPerformanceName = aQuestion.getFieldPerformanceName();

      IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();

      // Create text field panels
      TextPanel mCategoryPanel = new TextPanel("Category", mCategoryName, mQuestionBorder, aBorderOverLap);
      TextPanel mProductPanel = new TextPanel("Product", mProductName, mQuestionBorder, aBorderOverLap);
      TextPanel mPerformancePanel = new TextPanel("Performance Standard", mPerformanceName, mQuestionBorder, aBorderOverLap);

      // Display the question text, buttons and text fields
      setLayout(new GridBagLayout());

      GridBagConstraints mConstraints = new GridBagConstraints();

      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;

      // No vertical weight is set yet, so the question text and the button panel keep their
      // preferred heights.
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weightx = 1.0;
      add(mQuestionTextPanel, mConstraints);

      // The button panel and every text panel below it overlap the border of the row above by the
      // same amount.
      mConstraints.insets = new Insets(-aBorderOverLap, 0, 0, 0);

      ButtonPanel mButtonPanel = new ButtonPanel(aQuestion);

      add(mButtonPanel, mConstraints);

      // Add the text field panels
      mConstraints.weighty = 1.0;

      add(mCategoryPanel, mConstraints);
      add(mProductPanel, mConstraints);
      add(mPerformancePanel, mConstraints);

    }
  }


  /**
   * This class is used for the button panel (Contains item addition and item deletion buttons)
   *
   */
  private class ButtonPanel extends IBF_Panel
  {

    /**
     * Class constructor that accepts the question that needs its UI built for.
     *
     * @param aQuestion     The question that needs its UI built
     */
    public ButtonPanel(IBF_QuestionProductCodeRH aQuestion)
    {
      // The background colors come from the static fields filled in by the outer constructor.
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

      setBorder(
             BorderFactory.createCompoundBorder(
                 mQuestionBorder,
                 IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))
             )
      );


      // Add buttons

      add(mNewButton);
      // A 1 pixel gap between the add and delete buttons.
      add(Box.createHorizontalStrut(1));

      add(mDeleteButton);

      // Must follow adding the buttons so the minimum size covers both of them plus the border.
      setMinimumSize(getPreferredSize());
    }
  }




  /**
   * This class is used for a labeled text field
   *
   */
  public class TextPanel extends IBF_Panel
  {

    /**
     * Class constructor that accepts the label text and text field.
     *
     * @param aLabelText      The label text
     * @param aField          The Text field to add to the panel.
     * @param aBorder         The border to apply to the decoration
     * @param aBorderOverLap  How much space each component should overlap:
     */
    public TextPanel(String aLabelText,
                     IBF_TextArea aField,
                     Border aBorder,
                     int aBorderOverLap)
    {
      IBF_QuestionText mLabel = new IBF_QuestionText(aLabelText, aBorder);

      // Every label is fixed to 14 characters wide so the three field labels line up, including
      // the longer "Performance Standard".
      IBF_UtilGUI.setComponentTextWidth(mLabel, LABEL_LENGTH);

      // Uses the shared static margin, which is null unless an outer instance has been
      // constructed.
      aField.setMargin(textMargin);

      IBF_ScrollPane mScrollPane = new IBF_ScrollPane();
      mScrollPane.setViewportView(aField);
      mScrollPane.setBorder(aBorder);
      
      setLayout(new GridBagLayout());

      GridBagConstraints mConstraints = new GridBagConstraints();

      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridheight = 1;
      mConstraints.gridwidth = 1;
      mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.weighty = 1.0;

      mConstraints.insets = new Insets(0, 0, 0, 0);

      add(mLabel, mConstraints);

      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weightx = 1.0;
      // The scroll pane moves left by the overlap so it shares the label's right border.
      mConstraints.insets = new Insets(0, -aBorderOverLap, 0, 0);

      add(mScrollPane, mConstraints);

      mConstraints.weightx = 0.0;
      mConstraints.fill = GridBagConstraints.VERTICAL;
      // These constraints are assigned but nothing is added with them afterwards.
      mConstraints.insets = new Insets(0, -aBorderOverLap, -1, -1);
      
      // Fixes the minimum size at the preferred size computed now, so the field area is not
      // squeezed below it when space runs short.
      mScrollPane.setMinimumSize(mScrollPane.getPreferredSize());
    }
  }
}
