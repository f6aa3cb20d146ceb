package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.border.Border;

/**
* IBF_QuestionHeaderBasicUI.
*                                                                         
* Pluggable look and feel ui delegate for handling IBF_QuestionHeaders.
* Uses two sub-panels IBF_QuestionText and IBF_QuestionIndent to build the UI.
*/
public class IBF_QuestionHeaderBasicUI extends IBF_QuestionBasicUI {

  // Class variables used for graphic deisng/display
  private static Color questionColor_dark, questionColor_light;
  /**
   * Static, so the header font read by the most recent instance applies to every header built
   * later.
   */
  private static Font headerFont;

  /**
  * Contructor.
  * Constucts a new instance of =LAF class and initializes graphic design and display
  * variables.
  */
  public IBF_QuestionHeaderBasicUI () {
    IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
    questionColor_dark = GUIProperties.getColor("question_dark");
    questionColor_light = GUIProperties.getColor("question_light");
    headerFont = GUIProperties.getFont ("header_text");
  }     // end constructor

  /**
   * This method creates the Components for the UI When a component in the syetem needs
   * to know how to build its UI.  
   */
  @Override
  public void buildQuestionUI (IBF_Question aQuestion){

    // Throws ClassCastException unless the question is an IBF_QuestionHeader.
    IBF_QuestionHeader mQuestion = (IBF_QuestionHeader)aQuestion;
    // Set up main panel and sub-panels
    mQuestion.removeAll();
    IBF_QuestionText mQuestionText = mQuestion.getQuestionTextPanel();
    IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
    Border mQuestionBorder = mQuestion.getQuestionBorder();
    boolean mIncludeIndent = mQuestion.getIncludeIndent();


    // Get header font & assign it the text area
    mQuestionText.getQuestionTextArea().setFont(headerFont); 
  
    // Check if panels in a border
    int mBorderOverlap = 0;
    // The overlap is computed only when an indent exists, because that is the only place it is
    // applied.
    if (mQuestionBorder != null && mIncludeIndent ) {
      if (mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder) {
        mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
      }
      Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionIndentPanel);
      // Unlike the other question UIs, this uses the right inset, since the indent and the text
      // sit side by side.
      mBorderOverlap = mInsets.right;
    }
    mQuestion.setLayout (new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = GridBagConstraints.RELATIVE;
    mConstraints.gridy = 0;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.WEST;
   
    if(mIncludeIndent){
      mConstraints.weighty = 1.0;
      mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.insets = new Insets (0, 0, 0, -mBorderOverlap);
      mQuestion.add (mQuestionIndentPanel, mConstraints);
    }

    // The text panel takes all extra width and height, and the indent stays at its preferred
    // width.
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weightx = 1.0;
    mConstraints.weighty = 1.0;
    mConstraints.insets = new Insets (0, 0, 0, 0);
    mQuestion.add (mQuestionText, mConstraints);
  }
}   // end IBF_QuestionHeaderBasicUI
