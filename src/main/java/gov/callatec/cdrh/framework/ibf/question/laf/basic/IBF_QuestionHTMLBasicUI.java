/*
 * Builds the Swing layout for an HTML question. The constructor stores the light and dark HTML
 * colors and the view-text margin in static fields. buildQuestionUI clears the question and wraps
 * its HTML editor pane in a colored panel. When the question asks for a border and has one, that
 * panel gets the border plus the stored margin. The wrapper is laid out after an optional indent
 * column and then registered as the question's selected panel.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_EditorPane;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHTML;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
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
* IBF_QuestionHTMLBasicUI
* Pluggable look and feel UI (UIManager) delegate for processing HTML questions.
*/
public class IBF_QuestionHTMLBasicUI extends IBF_QuestionBasicUI {

  // Class variables for graphic design/display
  private static Color htmlColor_dark, htmlColor_light;
  private static Insets textMargin;

  /**
   * Constructor
   * Sets all graphic design/display variables.
  */
  public IBF_QuestionHTMLBasicUI () {
    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
    htmlColor_dark = mGUIProperties.getColor ("plain_dark");
    htmlColor_light = mGUIProperties.getColor ("plain_light");
    textMargin = mGUIProperties.getInsets ("view_text");
  }
  
    /**
     * This method creates the Components for the UI When a component in the syetem needs
     * to know how to build its UI.  For example, when a user definds the look and feel
     * for all the components in a system.
     */
  @Override
  public void buildQuestionUI (IBF_Question aQuestion){
    // The cast fails with ClassCastException if this delegate is given any other kind of question.
    IBF_QuestionHTML mQuestion = (IBF_QuestionHTML)aQuestion;
    mQuestion.removeAll();

    IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
    IBF_EditorPane mQuestionHTMLArea = mQuestion.getQuestionHTMLArea();
    Border mQuestionBorder = mQuestion.getQuestionBorder();
    boolean mIncludeIndent = mQuestion.getIncludeIndent();
    boolean mIncludeBorder = mQuestion.getIncludeBorder();

    IBF_Panel mHTMLPanel = new IBF_Panel (1, htmlColor_light, htmlColor_dark);
    mHTMLPanel.setLayout (new BorderLayout());
    mHTMLPanel.add (mQuestionHTMLArea, BorderLayout.CENTER);
    // The border is used only when both conditions hold: the question asks for a border and
    // actually has one.
    if (mIncludeBorder && mQuestionBorder != null) {
      CompoundBorder mPanelBorder = BorderFactory.createCompoundBorder (mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder (textMargin));
      mHTMLPanel.setBorder (mPanelBorder);
    } else {
      // If either condition fails, the pane's margin and the wrapper's border are both cleared.
      mQuestionHTMLArea.setMargin (null);
      mHTMLPanel.setBorder (null);
    }
    
    int mBorderOverlap = 0;
    // The overlap is measured on the indent panel even when no indent is included. A border with a
    // 3-pixel bottom gives an overlap of 3.
    if (mQuestionBorder != null) {
      if (mIncludeIndent && mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder) {
        mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
      }
      Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionIndentPanel);
      mBorderOverlap = mInsets.bottom;
    }
    mQuestion.setLayout (new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = GridBagConstraints.RELATIVE;
    mConstraints.gridy = 0;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.WEST;
    // weighty is set before the indent is added, so the indent and the HTML panel both stretch
    // vertically. Only the HTML panel gets weightx.
    mConstraints.fill = GridBagConstraints.VERTICAL;
    mConstraints.weighty = 1.0;
    if (mIncludeIndent) {
      mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.insets = new Insets (0, 0, 0, -mBorderOverlap);
      mQuestion.add (mQuestionIndentPanel, mConstraints);
    }
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets (0, 0, 0, 0);
    mQuestion.add (mHTMLPanel, mConstraints);
    // The wrapper panel is registered as the selected panel, not the editor pane inside it.
    aQuestion.setQuestionSelectedPanel(mHTMLPanel);
  }
}
