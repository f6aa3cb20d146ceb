package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionPassword;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_PasswordFieldBasic;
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

/*
 * Basic UI for a Password question
 */
public class IBF_QuestionPasswordBasicUI extends IBF_QuestionBasicUI
{
  /**
   * The static fields are overwritten by each constructor call. buildQuestionUI reads whatever the
   * latest instance loaded.
   */
  private static Insets insetControlMargin;
  
  private static Color background_dark;
  private static Color background_light;
  
  public IBF_QuestionPasswordBasicUI()
  {
    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
    
    this.insetControlMargin = mGUIProperties.getInsets("control_small");
    this.background_light = mGUIProperties.getColor("general_background_light");
    this.background_dark = mGUIProperties.getColor("general_background_dark");
  }
  
  @Override
  public void buildQuestionUI(IBF_Question aQuestion)
  {
    IBF_QuestionPassword mQuestion = (IBF_QuestionPassword) aQuestion;
    mQuestion.removeAll();
    
    // The value returned here is discarded.
    mQuestion.getQuestionData();

    
    IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
    IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
    IBF_PasswordFieldBasic mFieldPassword = mQuestion.getFieldPassword();
    Border mQuestionBorder = mQuestion.getQuestionBorder();
    int mDisplayLength = mQuestion.getDisplayLength();
    
    boolean mIncludeIndent = mQuestion.getIncludeIndent();
    
    // Create the panel for the password
    //
    IBF_Panel mPanelPassword = new IBF_Panel(1,
                                      this.background_light, this.background_dark);
    mPanelPassword.setLayout(new BorderLayout());
    
    // Add the password field to the password panel
    //
    mPanelPassword.add(mFieldPassword, BorderLayout.NORTH);
    
    // Set the border for the text, indent label, and password.
    // 
    int mBorderOverlap = 0;
    // With no question border, the password panel gets no border or margin and the overlap stays
    // 0, so no cells shift.
    if (mQuestionBorder != null)
    {
      if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder)
        mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
      
      if (mIncludeIndent)
      {
        if (mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder)
          mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
      }
      
      
      Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
      mBorderOverlap = mInsets.right;

      // Assign a border to the password panel.
      //
      CompoundBorder mBorderDate = BorderFactory.createCompoundBorder(mQuestionBorder, 
                                                            IBF_UtilGUI.IBF_MarginBorder(insetControlMargin));
      mPanelPassword.setBorder(mBorderDate);
    }
    
    // Determine the minimum size for the password panel. If the
    // display length is set, then it determines the minimum size; otherwise,
    // the size is determined by the maximum length of the password field.
    //
    if (mDisplayLength > 0 )
      IBF_UtilGUI.setComponentTextWidth(mPanelPassword, mDisplayLength);
    else
      IBF_UtilGUI.setComponentTextWidth(mPanelPassword, mFieldPassword.getMaxLength());
  
    // Next, layout the question panel.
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
      mConstraints.fill = GridBagConstraints.VERTICAL;
      // The negative right inset slides the text panel over the indent's right border so the two
      // share one line.
      mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
      mQuestion.add(mQuestionIndentPanel, mConstraints);
    }
    
    // Third, set the question text panel.
    //
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(0, 0, 0, 0);
    mQuestion.add(mQuestionTextPanel, mConstraints);
    
    // Fourth, place the password panel.
    //
    mConstraints.fill = GridBagConstraints.VERTICAL;
    mConstraints.weightx = 0.0;
    // The negative left inset merges the password panel's left border with the text panel's right
    // border.
    mConstraints.insets = new Insets(0, -mBorderOverlap, 0, 0);
    mQuestion.add(mPanelPassword, mConstraints);
  }
}
