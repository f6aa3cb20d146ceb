package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionAddressCopy;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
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

/**
 * Lays out an address-copy question in one row: optional indent, stretching question text, then a
 * fixed-width button panel.
 */
public class IBF_QuestionAddressCopyBasicUI extends IBF_QuestionBasicUI {
  /**
   * Static and shared by all instances; each construction overwrites it from the GUI properties.
   */
  private static Insets insetControlMargin;
  private static Color background_dark;
  private static Color background_light;
  
  /**
   * Constructor for the Address Copy Question
   *
   */
  public IBF_QuestionAddressCopyBasicUI() {
    IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
    insetControlMargin = GUIProperties.getInsets("control_small");
    background_light = GUIProperties.getColor("general_background_light");
    background_dark = GUIProperties.getColor("general_background_dark");
  }
  
  @Override
  public void buildQuestionUI(IBF_Question aQuestion) {
    IBF_QuestionAddressCopy mQuestion = (IBF_QuestionAddressCopy)aQuestion;
    
    // Remove all of the components in the question so new ones can be added
    mQuestion.removeAll();
    
    // Build the LAF UI for the question
    IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
    IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
    
    IBF_Button mButton = mQuestion.getButton();
    Border mQuestionBorder = mQuestion.getQuestionBorder();
    int mDisplayLength = mQuestion.getDisplayLength();
    boolean mIncludeIndent = mQuestion.getIncludeIndent();
    
    // Place the button in a Panel so we can set a border around it, or not.
    IBF_Panel mPanelButton = new IBF_Panel(1, background_light, background_dark);
    mPanelButton.setLayout(new BorderLayout());
    mPanelButton.add(mButton, BorderLayout.WEST);
    
    int mBorderOverlap = 0;
    
    if (mQuestionBorder != null) {
      // Apply the question border to its child components
      if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder) {
        mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
      }
      
      if (mIncludeIndent) {
        if (mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder) {
          mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
        }
      }
      
      // Set border overlap to be the same as the right border on the question
      // so the lines will match up
      Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
      mBorderOverlap = mInsets.right;
      
      // The margin comes from the "control_small" insets and sits inside the shared question
      // border.
      CompoundBorder mBorderButton = BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));
      mPanelButton.setBorder(mBorderButton);
    }
    
    // A zero or negative display length leaves the button panel at its natural width.
    if (mDisplayLength > 0) {
      IBF_UtilGUI.setComponentTextWidth(mPanelButton, mDisplayLength); 
    }
    
    //---------------------------------------------------------------------
    // Add the child components to the question
    //---------------------------------------------------------------------
    
    mQuestion.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    
    mConstraints.gridx = GridBagConstraints.RELATIVE;
    mConstraints.gridy = 0;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.WEST;
    mConstraints.fill = GridBagConstraints.VERTICAL;
    // Set before the indent check so the text panel and button also fill the row height when there
    // is no indent.
    mConstraints.weighty = 1.0;
    
    // Add the Indent component if indenting is enabled
    if (mIncludeIndent) {
      // Add the Indent component if indenting is enabled, overlapping the right border
      mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.insets = new Insets(0,0,0,-mBorderOverlap);
      mQuestion.add(mQuestionIndentPanel, mConstraints);
    }
    
    // Add the question text panel
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(0,0,0,0);
    mQuestion.add(mQuestionTextPanel, mConstraints);
    
    // Next, add the button
    mConstraints.weightx = 0.0;
    // The negative left inset slides the button panel over the text's right border by the same
    // width, merging the two lines; it is 0 without a border.
    mConstraints.insets = new Insets(0,-mBorderOverlap,0,0);
    mQuestion.add(mPanelButton, mConstraints);
  }
}
