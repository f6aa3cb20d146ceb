package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupAddress;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionAddress;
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
 * Lays out an address question as an optional indent column beside a stacked panel of question
 * text over the address fields.
 */
public class IBF_QuestionAddressBasicUI extends IBF_QuestionBasicUI {
  /**
   * These colors are static, so every new instance re-reads them from the GUI properties and all
   * instances share the last values read.
   */
  private static Color background_dark;
  private static Color background_light;
  
  public IBF_QuestionAddressBasicUI() {
    IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
    background_light = GUIProperties.getColor("general_background_light");
    background_dark = GUIProperties.getColor("general_background_dark");
  }
  
  @Override
  public void buildQuestionUI(IBF_Question aQuestion) {
    IBF_QuestionAddress mQuestion = (IBF_QuestionAddress)aQuestion;
    
    // Remove all of the components in the question so new ones can be added
    mQuestion.removeAll();
    
    // Build the LAF UI for the question
    IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
    IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
    Border mQuestionBorder = mQuestion.getQuestionBorder();
    boolean mIncludeIndent = mQuestion.getIncludeIndent();
    // Stays 0 when the question has no border, so neither negative inset below shifts anything.
    int mBorderOverlap = 0;
    
    // A null border skips both the border sharing and the overlap, leaving the children with
    // whatever border they already had.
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
        
        // Set border overlap to be the same as the bottom border on the question
        // so the lines will match up
        Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionIndentPanel);
        mBorderOverlap = mInsets.bottom;
    }

    // Build the panel to contain the Address.
    QuestionPanel mQuestionPanel = new QuestionPanel(mQuestion, mBorderOverlap);
    
    //---------------------------------------------------------------------
    // Add the child components
    //---------------------------------------------------------------------
    
    mQuestion.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    
    // The indent (when present) and the question panel fall in adjacent cells of row 0.
    mConstraints.gridx = GridBagConstraints.RELATIVE;
    mConstraints.gridy = 0;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.WEST;
    
    // Add the Indent component if indenting is enabled
    if (mIncludeIndent) {
      mConstraints.weighty = 1.0;
      mConstraints.fill = GridBagConstraints.VERTICAL;
      // The negative right inset pulls the question panel left by the border width so the indent's
      // border and the panel's border draw as a single line.
      mConstraints.insets = new Insets(0,0,0,-mBorderOverlap);
      mQuestion.add(mQuestionIndentPanel, mConstraints);
    }
    
    // Add the contained Question Panel
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;
    // Reset after the indent so only the indent stretches vertically and the question panel keeps
    // its preferred height.
    mConstraints.weighty = 0.0;
    mConstraints.insets = new Insets(0,0,0,0);
    mQuestion.add(mQuestionPanel, mConstraints);
  }
  
  /**
   * A panel containing the question text panel and a panel with the Address 
   * at the bottom of the question.
   */
  public class QuestionPanel extends IBF_Panel {
    /**
     * aOverLap is the question border's bottom inset, or 0 when there is no border.
     */
    public QuestionPanel(IBF_QuestionAddress aQuestion, int aOverLap) {
      IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
      IBF_PanelGroupAddress mQuestionAddressPanel = aQuestion.getQuestionAddressPanel();
      
      Border mQuestionBorder = aQuestion.getQuestionBorder();
      
      // When the question border is null the compound border has only the 5/7 pixel margin.
      CompoundBorder mPanelBorder = BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(new Insets(5,7,5,7)));
      
      IBF_Panel mPanel = new IBF_Panel(1, background_light, background_dark);
      mPanel.setBorder(mPanelBorder);
      mPanel.setLayout(new BorderLayout());
      mPanel.add(mQuestionAddressPanel, BorderLayout.CENTER);
  
      this.setLayout(new GridBagLayout());
      
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      // RELATIVE rows stack the text panel first and the bordered address panel beneath it, in the
      // order they are added.
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;
      this.add(mQuestionTextPanel, mConstraints);
      
      // Pulls the address panel up by the border width so its top edge lies over the text panel's
      // bottom edge instead of doubling the line.
      mConstraints.insets = new Insets(-aOverLap, 0, 0, 0);
      this.add(mPanel, mConstraints);
    }
  }
}
