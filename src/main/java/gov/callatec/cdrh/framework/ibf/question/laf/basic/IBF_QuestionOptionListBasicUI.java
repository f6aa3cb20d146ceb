/*
 * Builds the Swing layout for an option-list question: the question text, and optionally an indent
 * panel, fill the left and span two rows, while a Group row (combo box plus select button) and a
 * Set row (second combo box) stack on the right. buildQuestionUI clears the question, hands its
 * border to the text and indent panels, and places everything in a GridBagLayout. Negative insets
 * equal to the border's right inset make neighbouring bordered pieces overlap by one border width,
 * so they share an edge. The constructor fills static fields that the inner panels read, so it
 * must run before any GroupPanel or SetPanel is built.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionOptionList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

public class IBF_QuestionOptionListBasicUI extends IBF_QuestionBasicUI
{
  //Properties

  //cache the insets information for the control margins
  private static Insets insetControlMargin;

  //cache of the location (includes file name) of the images to be used
  private static String imageFileName;

  //colors used to render the 3D look
  private static Color background_dark;
  /**
   * These fields are static, so every instance shares them, and each constructor call overwrites
   * them with freshly read values.
   */
  private static Color background_light;

  //Methods
  /**
   * The constructor obtains the additional properties needed for this specific instance and create other objects needed
   */
  public IBF_QuestionOptionListBasicUI()
  {
    // Reads margin, colours and the icon path into the static fields on every construction; the
    // values last read apply to all instances.
    IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
    insetControlMargin=GUIProperties.getInsets("control_small");

    background_light = GUIProperties.getColor("general_background_light");
    background_dark = GUIProperties.getColor("general_background_dark");

    IBF_UtilProperties AppProperties = IBF_Util.getAppProperties();
    // The icon path is the images directory location joined directly to the file name; GroupPanel
    // uses it for the select button's icon.
    imageFileName=AppProperties.getFileLocation("images")+AppProperties.getFileName("designer_option_small_enabled");
  }

  @Override
  public void buildQuestionUI(IBF_Question aQuestion)
  {
    // Any question that is not an IBF_QuestionOptionList fails here with a ClassCastException.
    IBF_QuestionOptionList mQuestion = (IBF_QuestionOptionList)aQuestion;

    // Clearing first means a rebuild does not add a second copy of each component.
    mQuestion.removeAll();

    IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
    IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
    Border mQuestionBorder = mQuestion.getQuestionBorder();
    boolean mIncludeIndent = mQuestion.getIncludeIndent();

    GroupPanel mGroupPanel = new GroupPanel(mQuestion);
    SetPanel mSetPanel = new SetPanel(mQuestion);

    int mBorderOverlap = 0;

    if (mQuestionBorder != null)
    {
      // This is a reference comparison, so the border is set only when the panel holds a different
      // object.
      if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder)
      {
        mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
      }

      if (mIncludeIndent)
      {
        if (mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder)
        {
          mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
        }
      }

      // The overlap is the border's right inset measured against the text panel; for example, a
      // right inset of 2 gives an overlap of 2, and the inset of -2 below pulls the next column 2
      // pixels over the border.
      Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
      mBorderOverlap = mInsets.right;
    }

    //used to layout the components
    mQuestion.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();

    mConstraints.gridx = 0;
    mConstraints.gridy = 0;
    mConstraints.gridwidth = 1;
    // A height of 2 lets the indent and text panels span both the Group row and the Set row.
    mConstraints.gridheight = 2;
    mConstraints.anchor = GridBagConstraints.WEST;
    mConstraints.fill = GridBagConstraints.VERTICAL;
    mConstraints.weighty = 1.0;

    // Without an indent, column 0 stays empty and the text panel still sits at gridx 1.
    if (mIncludeIndent)
    {
      mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.insets = new Insets(0,0,0,(-mBorderOverlap));
      mQuestion.add(mQuestionIndentPanel,mConstraints);
    }

    mConstraints.gridx = 1;
    mConstraints.fill = GridBagConstraints.BOTH;
    // Only the text column has horizontal weight, so it takes all extra width while the Group and
    // Set column keeps its natural width.
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(0,0,0,(-mBorderOverlap));
    mQuestion.add(mQuestionTextPanel,mConstraints);
    mConstraints.gridx = 2;
    mConstraints.fill = GridBagConstraints.VERTICAL;
    mConstraints.weightx = 0;
    // From here on each right-column panel occupies a single row.
    mConstraints.gridheight = 1;
    mConstraints.insets = new Insets(0,0,0,0);
    mQuestion.add(mGroupPanel,mConstraints);

    mConstraints.gridy = 1;
    // A negative top inset lets the Set panel's top border overlap the Group panel's bottom
    // border.
    mConstraints.insets = new Insets((-mBorderOverlap),0,0,0);
    mQuestion.add(mSetPanel,mConstraints);

  }

   //inner class for the Group panel
  public class GroupPanel extends IBF_Panel
  {
    /**
     * Pairs a "Group" label with a bordered panel holding the question's group combo box and
     * option select button.
     */
    public GroupPanel(IBF_QuestionOptionList mQuestion)
    {
      IBF_ComboBox mComboGroup = mQuestion.getComboGroup();
      IBF_Button   mSelectButton = mQuestion.getOptionSelectButton();
      Border    mQuestionBorder = mQuestion.getQuestionBorder();
      int       mDisplayLength = mQuestion.getDisplayLength();
      boolean mRequiredStatus = mQuestion.getRequired();

      IBF_QuestionText mQuestionTextPanel = new IBF_QuestionText("Group", mQuestionBorder);
      // The label's required marker follows the question's required flag.
      mQuestionTextPanel.setRequired(mRequiredStatus);

      // Sets the label width to 8, the same value SetPanel uses.
      IBF_UtilGUI.setComponentTextWidth(mQuestionTextPanel,8);

      IBF_Panel mGroupSelectPanel = new IBF_Panel(1,background_light,background_dark);
      // The question border goes outside and a margin from the control_small insets goes inside,
      // around the combo panel.
      CompoundBorder mBorderCombo = BorderFactory.createCompoundBorder(mQuestionBorder,IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));
      mGroupSelectPanel.setBorder(mBorderCombo);
      mGroupSelectPanel.setLayout(new BorderLayout());
      mGroupSelectPanel.add(mComboGroup,BorderLayout.CENTER);
      mGroupSelectPanel.add(mSelectButton,BorderLayout.EAST);
      mSelectButton.setIcon(IBF_UtilGUI.getIconFromResource(imageFileName));

      // As in buildQuestionUI, the overlap stays 0 when the question has no border.
      int mBorderOverlap = 0;
      if (mQuestionBorder != null)
      {
        Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
        mBorderOverlap = mInsets.right;
      }

      // A positive display length fixes the combo panel's text width. Otherwise the combo's
      // minimum size is pinned to its preferred size so GridBagLayout cannot shrink it below that.
      if (mDisplayLength > 0)
      {
        IBF_UtilGUI.setComponentTextWidth(mGroupSelectPanel,mDisplayLength);
      }
      else
      {
        mComboGroup.setMinimumSize(mComboGroup.getPreferredSize());
      }

      //used to layout the components
      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();

      // RELATIVE places each added component in the next column of row 0, so the label comes first
      // and the combo panel second.
      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.WEST;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weightx = 1.0;
      mConstraints.weighty = 1.0;
      mConstraints.insets = new Insets(0,0,0,0);
      add(mQuestionTextPanel,mConstraints);
      mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.weightx = 0.0;
      // A negative left inset makes the combo panel's left border overlap the label's right border
      // by the border width.
      mConstraints.insets = new Insets(0,(-mBorderOverlap),0,0);
      add(mGroupSelectPanel,mConstraints);
    }
  } //end GroupPanel

  //inner class for the Set panel
  public class SetPanel extends IBF_Panel
  {
    /**
     * Built the same way as GroupPanel, pairing a "Set" label with the set combo box, but without
     * a select button.
     */
    public SetPanel(IBF_QuestionOptionList mQuestion)
    {
      IBF_ComboBox mComboSet = mQuestion.getComboSet();
      Border    mQuestionBorder = mQuestion.getQuestionBorder();
      int       mDisplayLength = mQuestion.getDisplayLength();
      boolean mRequiredStatus = mQuestion.getRequired();

      IBF_QuestionText mQuestionTextPanel = new IBF_QuestionText("Set", mQuestionBorder);
      mQuestionTextPanel.setRequired(mRequiredStatus);

      IBF_UtilGUI.setComponentTextWidth(mQuestionTextPanel,8);

      IBF_Panel mSetSelectPanel = new IBF_Panel(1,background_light,background_dark);
      CompoundBorder mBorderCombo = BorderFactory.createCompoundBorder(mQuestionBorder,IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));
      mSetSelectPanel.setBorder(mBorderCombo);
      mSetSelectPanel.setLayout(new BorderLayout());
      mSetSelectPanel.add(mComboSet,BorderLayout.CENTER);

      // With no question border the overlap stays 0, and the label and combo panel simply sit side
      // by side.
      int mBorderOverlap = 0;
      if (mQuestionBorder != null)
      {
        Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
        mBorderOverlap = mInsets.right;
      }

      if (mDisplayLength > 0)
      {
        IBF_UtilGUI.setComponentTextWidth(mSetSelectPanel,mDisplayLength);
      }
      else
      {
        // The same minimum-size pinning as in GroupPanel, applied when no display length is set.
        mComboSet.setMinimumSize(mComboSet.getPreferredSize());
      }

      //used to layout the components
      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();

      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.WEST;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weightx = 1.0;
      mConstraints.weighty = 1.0;
      mConstraints.insets = new Insets(0,0,0,0);
      add(mQuestionTextPanel,mConstraints);
      mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.weightx = 0.0;
      // The same one-border overlap between label and combo panel as in GroupPanel.
      mConstraints.insets = new Insets(0,(-mBorderOverlap),0,0);
      add(mSetSelectPanel,mConstraints);

    }
  } //end SetPanel
} //end IBF_QuestionOptionListBasicUI
