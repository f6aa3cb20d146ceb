package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionOptionListExtended;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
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

/**
 * Builds a row of the question text panel followed by a stacked option panel of four labeled rows:
 * source, group, set and question. Each row pulls its controls from the question object and places
 * them next to a label.
 */
public class IBF_QuestionOptionListExtendedBasicUI extends IBF_QuestionBasicUI
{
  /**
   * These fields are static but are assigned through "this" in the constructor, so every new
   * instance overwrites the values shared by all instances. The nested panels read them at build
   * time.
   */
  private static Insets insetControlMargin;
  private static Insets insetTextMargin;
  private static String groupEnabledImageFileName;
  private static String groupDisabledImageFileName;
  private static String questionEnabledImageFileName;
  private static String questionDisabledImageFileName;
  
  private static Color background_dark;
  private static Color background_light;
  
  public IBF_QuestionOptionListExtendedBasicUI()
  {
    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
    
    this.insetControlMargin = mGUIProperties.getInsets("control_small");
    this.insetTextMargin     = mGUIProperties.getInsets("edit_text");
    
    this.background_light = mGUIProperties.getColor("general_background_light");
    this.background_dark = mGUIProperties.getColor("general_background_dark");
    
    // The table icon for the question row comes from the GUI properties. The option icon for the
    // group row comes from the app properties instead, so the two image paths can point to
    // different folders.
    this.questionEnabledImageFileName  = mGUIProperties.getFileLocation("images") + 
                                         mGUIProperties.getFileName("insert_table_small_enabled");
    this.questionDisabledImageFileName  = mGUIProperties.getFileLocation("images") + 
                                          mGUIProperties.getFileName("insert_table_small_disabled");

    IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();

    this.groupEnabledImageFileName  = mAppProperties.getFileLocation("images") + 
                                      mAppProperties.getFileName("designer_option_small_enabled");
    this.groupDisabledImageFileName  = mAppProperties.getFileLocation("images") + 
                                       mAppProperties.getFileName("designer_option_small_disabled");
  }
  
  @Override
  public void buildQuestionUI(IBF_Question aQuestion)
  {
    // The cast throws ClassCastException if this UI is installed on any other question type.
    IBF_QuestionOptionListExtended mQuestion = (IBF_QuestionOptionListExtended) aQuestion;
    
    // Clearing first lets the method run again on the same question without stacking duplicate
    // children.
    mQuestion.removeAll();
    
    IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
    IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
    
    // Set the borders for the text and indent label.
    // 
    Border mQuestionBorder = mQuestion.getQuestionBorder();
    boolean mIncludeIndent = mQuestion.getIncludeIndent();
    
    int mBorderOverlap = 0;
    if (mQuestionBorder != null)
    {
      // The border is only reassigned when the instance differs, which skips a set call when
      // nothing changed.
      if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder)
        mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
      
      if (mIncludeIndent)
      {
        if (mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder)
          mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
      }
      
      // The right inset of the border is the amount neighbouring cells are pulled together by
      // negative insets. With a 2-pixel border, adjacent borders overlap and draw a single 2-pixel
      // line instead of a 4-pixel double line. With no border the overlap stays 0 and nothing
      // shifts.
      Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
      mBorderOverlap = mInsets.right;
    }

    // Create the panels that are part of the panel indicated by the border.
    // These panels will be stacked on top of each other.
    //
    OptionPanel mOptionPanel = new OptionPanel(mQuestion, mBorderOverlap);

    // Now that we have all of the components, layout the panel.
    //
    mQuestion.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = GridBagConstraints.RELATIVE;
    mConstraints.gridy = 0;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.WEST;
    mConstraints.fill = GridBagConstraints.VERTICAL;
    mConstraints.weighty = 1.0;
    
    // The indent label is only shown when this question is part of a group (like a set).
    //
    if (mIncludeIndent)
    {
      // The negative right inset pulls the text panel left over the indent's right border edge.
      mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
      mQuestion.add(mQuestionIndentPanel, mConstraints);
    }
    
    // Third, set the question text panel.
    //
    mConstraints.insets = new Insets(0, 0, 0, 0);
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weightx = 1.0;
    mQuestion.add(mQuestionTextPanel, mConstraints);
    
    // Fourth, place the option panel.
    //
    mConstraints.insets = new Insets(0, -mBorderOverlap, 0, 0);
    mConstraints.fill = GridBagConstraints.VERTICAL;
    mConstraints.weightx = 0.0;
    mQuestion.add(mOptionPanel, mConstraints);
  }

  /**
   * Stacks the four option rows vertically in one column. Only rows after the first are shifted up
   * to share the horizontal border line with the row above.
   */
  public class OptionPanel extends IBF_Panel
  {
    public OptionPanel(IBF_QuestionOptionListExtended mQuestion, int aBorderOverLap)
    {
      // First, create the sub panels for the source, group, set and question.
      //
      OptionSourcePanel mOptionSourcePanel = new OptionSourcePanel(mQuestion);
      OptionGroupPanel mOptionGroupPanel = new OptionGroupPanel(mQuestion);
      OptionSetPanel mOptionSetPanel = new OptionSetPanel(mQuestion);
      OptionQuestionPanel mOptionQuestionPanel = new OptionQuestionPanel(mQuestion);
      
      
      // Finally, stack the sub panels vertically.
      //
      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;
      
      mConstraints.insets = new Insets(0, 0, 0, 0);
      add(mOptionSourcePanel, mConstraints);
      
      // These constraints stay set for the group, set and question rows, so all three overlap the
      // row above by the border width.
      mConstraints.insets = new Insets(-aBorderOverLap, 0, 0, 0);
      add(mOptionGroupPanel, mConstraints);
      
      add(mOptionSetPanel, mConstraints);
      
      add(mOptionQuestionPanel, mConstraints);
    }
  }
  

  /**
   * A single row holding the "Source" label and the source combo box inside a bordered, margined
   * panel.
   */
  public class OptionSourcePanel extends IBF_Panel
  {
    public OptionSourcePanel(IBF_QuestionOptionListExtended mQuestion)
    {
      // First, modify the components as needed for use in the question result panel.
      //
      IBF_ComboBox mComboSource = mQuestion.getComboOptionSource();
      Border mQuestionBorder = mQuestion.getQuestionBorder();
      int mDisplayLength = mQuestion.getDisplayLength();
      
      IBF_QuestionText mQuestionTextPanel = new IBF_QuestionText("Source", mQuestionBorder);
      // The label width is fixed at 8 text units so the four stacked row labels line up.
      IBF_UtilGUI.setComponentTextWidth(mQuestionTextPanel, 8);

      // Assign borders to the components
      //
      IBF_Panel mSourcePanel = new IBF_Panel(1,
                                             background_light, background_dark);
      CompoundBorder mBorderCombo = BorderFactory.createCompoundBorder(mQuestionBorder, 
                                                                       IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));
      mSourcePanel.setBorder(mBorderCombo);
      
      // Add the combo box to the panel.
      //
      mSourcePanel.setLayout(new BorderLayout());
      mSourcePanel.add(mComboSource, BorderLayout.CENTER);
      
      // Get the size of the border (it varies depending on the question border)
      //
      int mBorderOverlap = 0;
      if (mQuestionBorder != null)
      {
        Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
        mBorderOverlap = mInsets.right;
      }

      // Use the display length unless it is not set.
      //
      if (mDisplayLength > 0)
        IBF_UtilGUI.setComponentTextWidth(mSourcePanel, mDisplayLength);
      else
        mComboSource.setMinimumSize(mComboSource.getPreferredSize());
    
      // Next, layout the question panel.
      //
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
      
      mConstraints.insets = new Insets(0, 0, 0, 0);
      add(mQuestionTextPanel, mConstraints);
      
      mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.weightx = 0.0;
      // The negative left inset overlaps this panel's left border with the label's right border.
      mConstraints.insets = new Insets(0, -mBorderOverlap, 0, 0);
      add(mSourcePanel, mConstraints);
      
    }
  }

  /**
   * The "Group" row: a combo box with a select button on its right, both inside one bordered
   * panel. The button's icons are replaced on every build.
   */
  public class OptionGroupPanel extends IBF_Panel
  {
    public OptionGroupPanel(IBF_QuestionOptionListExtended mQuestion)
    {
      // First, modify the components as needed for use in the question result panel.
      //
      IBF_ComboBox mComboGroup = mQuestion.getComboGroup();
      IBF_Button mSelectButton = mQuestion.getOptionSelectButton();
      Border mQuestionBorder = mQuestion.getQuestionBorder();
      int mDisplayLength = mQuestion.getDisplayLength();
      
      IBF_QuestionText mQuestionTextPanel = new IBF_QuestionText("Group", mQuestionBorder);
      IBF_UtilGUI.setComponentTextWidth(mQuestionTextPanel, 8);

      IBF_Panel mGroupSelectPanel = new IBF_Panel(1,
                                                  background_light, background_dark);
      CompoundBorder mBorderCombo = BorderFactory.createCompoundBorder(mQuestionBorder, 
                                                                       IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));
      mGroupSelectPanel.setBorder(mBorderCombo);
      
      // The combo box and selection button are placed in the selection panel.
      //
      mGroupSelectPanel.setLayout(new BorderLayout());
      mGroupSelectPanel.add(mComboGroup, BorderLayout.CENTER);
      mGroupSelectPanel.add(mSelectButton, BorderLayout.EAST);

      mSelectButton.setIcon(IBF_UtilGUI.getIconFromResource(groupEnabledImageFileName));
      mSelectButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(groupDisabledImageFileName));
      
      // Get the size of the border (it varies depending on the question border)
      //
      int mBorderOverlap = 0;
      if (mQuestionBorder != null)
      {
        Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
        mBorderOverlap = mInsets.right;
      }

      // Determine the minimum size for the selection panel. If the display length is set,
      // then it determines the minimum size; otherwise, the size is determined by the 
      // size of the components.
      //
      if (mDisplayLength > 0)
        IBF_UtilGUI.setComponentTextWidth(mGroupSelectPanel, mDisplayLength);
      else
        mComboGroup.setMinimumSize(mComboGroup.getPreferredSize());
      
      // Next, layout the question panel.
      //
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
      
      mConstraints.insets = new Insets(0, 0, 0, 0);
      add(mQuestionTextPanel, mConstraints);
      
      mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.weightx = 0.0;
      mConstraints.insets = new Insets(0, -mBorderOverlap, 0, 0);
      add(mGroupSelectPanel, mConstraints);
    }
  }
  
  /**
   * The "Set" row: a combo box only, with the same label width, border and overlap rules as the
   * other rows.
   */
  public class OptionSetPanel extends IBF_Panel
  {
    public OptionSetPanel(IBF_QuestionOptionListExtended mQuestion)
    {
      // First, modify the components as needed for use in the question result panel.
      //
      IBF_ComboBox mComboSet = mQuestion.getComboSet();
      Border mQuestionBorder = mQuestion.getQuestionBorder();
      int mDisplayLength = mQuestion.getDisplayLength();
      
      IBF_QuestionText mQuestionTextPanel = new IBF_QuestionText("Set", mQuestionBorder);
      
      IBF_UtilGUI.setComponentTextWidth(mQuestionTextPanel, 8);

      // Assign borders to the components
      //
      IBF_Panel mSetSelectPanel = new IBF_Panel(1,
                                                background_light, background_dark);
      CompoundBorder mBorderCombo = BorderFactory.createCompoundBorder(mQuestionBorder, 
                                                                       IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));
      mSetSelectPanel.setBorder(mBorderCombo);
      
      // Add the combo box to the panel. There is no action button for this
      // component
      //
      mSetSelectPanel.setLayout(new BorderLayout());
      mSetSelectPanel.add(mComboSet, BorderLayout.CENTER);
      
      // Get the size of the border (it varies depending on the question border)
      //
      int mBorderOverlap = 0;
      if (mQuestionBorder != null)
      {
        Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
        mBorderOverlap = mInsets.right;
      }

      // Use the display length unless it is not set.
      //
      if (mDisplayLength > 0)
        IBF_UtilGUI.setComponentTextWidth(mSetSelectPanel, mDisplayLength);
      else
        mComboSet.setMinimumSize(mComboSet.getPreferredSize());
    
      // Next, layout the question panel.
      //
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
      
      mConstraints.insets = new Insets(0, 0, 0, 0);
      add(mQuestionTextPanel, mConstraints);
      
      mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.weightx = 0.0;
      mConstraints.insets = new Insets(0, -mBorderOverlap, 0, 0);
      add(mSetSelectPanel, mConstraints);
      
      
    }
  }
  
  /**
   * The "Question" row: a 4-row text area in a vertical-only scroll pane, beside a select button.
   * Unlike the other rows, its label panel is a shared instance taken from the question, so its
   * text and border are reset on every build.
   */
  public class OptionQuestionPanel extends IBF_Panel
  {
    public OptionQuestionPanel(IBF_QuestionOptionListExtended mQuestion)
    {
      // First, modify the components as needed for use in the question result panel.
      //
      IBF_TextArea mOptionText = mQuestion.getQuestionOptionText();
      mOptionText.setRows(4);
      
      IBF_ScrollPane mScrollPane = mQuestion.getScrollPane();
      mScrollPane.setVerticalScrollBarPolicy(IBF_ScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      // Turning off horizontal scrolling makes the text area's width follow the viewport.
      mScrollPane.setHorizontalScrollBarPolicy(IBF_ScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      mScrollPane.setViewportView(mOptionText);
      
      Border mEtchedBorder = BorderFactory.createEtchedBorder();
      mScrollPane.setBorder(mEtchedBorder);
      
      
      IBF_Button mSelectButton = mQuestion.getQuestionSelectButton();
      Border mQuestionBorder = mQuestion.getQuestionBorder();
      int mDisplayLength = mQuestion.getDisplayLength();
      
      // getBorderInsets is later measured against this label, so the label's border has to be set
      // first, as it is here.
      IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionSelectPanel();
      mQuestionTextPanel.setQuestionText("Question");
      mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
      
      IBF_Panel mQuestionSelectPanel = new IBF_Panel(1,
                                             background_light, background_dark);
      CompoundBorder mBorderCombo = BorderFactory.createCompoundBorder(mQuestionBorder, 
                                                                       IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));
      mQuestionSelectPanel.setBorder(mBorderCombo);
      
      // The scroll pane and selection button are placed in the selection panel.
      //
      mQuestionSelectPanel.setLayout(new BorderLayout());
      mQuestionSelectPanel.add(mScrollPane, BorderLayout.CENTER);
      mQuestionSelectPanel.add(mSelectButton, BorderLayout.EAST);

      mSelectButton.setIcon(IBF_UtilGUI.getIconFromResource(questionEnabledImageFileName));
      mSelectButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(questionDisabledImageFileName));
      
      // Get the size of the border (it varies depending on the question border)
      //
      int mBorderOverlap = 0;
      if (mQuestionBorder != null)
      {
        Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
        mBorderOverlap = mInsets.right;
      }

      // Determine the minimum size for the selection panel. If the display length is set,
      // then it determines the minimum size; otherwise, the size is determined by the 
      // size of the components.
      //
      if (mDisplayLength > 0)
        IBF_UtilGUI.setComponentTextWidth(mQuestionSelectPanel, mDisplayLength);
      else
        mOptionText.setMinimumSize(mOptionText.getPreferredSize());
      
      // Next, layout the question panel.
      //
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
      
      mConstraints.insets = new Insets(0, 0, 0, 0);
      add(mQuestionTextPanel, mConstraints);
      
      mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.weightx = 0.0;
      mConstraints.insets = new Insets(0, -mBorderOverlap, 0, 0);
      add(mQuestionSelectPanel, mConstraints);
    }
  }
}
