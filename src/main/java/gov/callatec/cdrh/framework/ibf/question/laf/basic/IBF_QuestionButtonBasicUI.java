package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionButton;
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
 * Same layout as the address-copy UI: optional indent, stretching question text, then a
 * fixed-width bordered button.
 */
public class IBF_QuestionButtonBasicUI extends IBF_QuestionBasicUI {
  /**
   * These static fields are shared by all instances and overwritten from the GUI properties each
   * time one is constructed.
   */
  private static Insets insetControlMargin;
  private static Color background_dark;
  private static Color background_light;
  
  /**
   * Constructor for the Button Question
   *
   */
  public IBF_QuestionButtonBasicUI() {
    IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
    insetControlMargin = GUIProperties.getInsets("control_small");
    background_light = GUIProperties.getColor("general_background_light");
    background_dark = GUIProperties.getColor("general_background_dark");
  }
  
  @Override
  public void buildQuestionUI(IBF_Question aQuestion) {
    IBF_QuestionButton mQuestion = (IBF_QuestionButton)aQuestion;
    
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
      
      CompoundBorder mBorderButton = BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));
      mPanelButton.setBorder(mBorderButton);
    }
    
    // Width is forced only for a positive display length; otherwise the button's preferred size
    // decides.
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
    // Vertical fill and weighty apply to every cell in the row, so the button panel's border spans
    // the full question height.
    mConstraints.weighty = 1.0;
    
    // Add the Indent component if indenting is enabled
    if (mIncludeIndent) {
      // Add the Indent component if indenting is enabled, overlapping the right border
      mConstraints.fill = GridBagConstraints.VERTICAL;
      // Overlaps the indent's right border with the text panel's left border; no shift when there
      // is no question border.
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
    // Shifts the button panel left by the right border width so adjacent borders draw as one line
    // instead of two.
    mConstraints.insets = new Insets(0,-mBorderOverlap,0,0);
    mQuestion.add(mPanelButton, mConstraints);
  }
}
