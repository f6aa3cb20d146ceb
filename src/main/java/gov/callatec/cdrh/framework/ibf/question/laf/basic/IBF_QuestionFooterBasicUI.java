/*
 * Styles a footer question as a gradient bar, running from the dark footer colour to the light
 * one, with an italic label placed after a filler panel. The constructor loads both colours into
 * static fields, and buildQuestionUI reads them each time it rebuilds the footer.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFooter;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

public class IBF_QuestionFooterBasicUI extends IBF_QuestionBasicUI
{
   private static Color footerLightColor;
   private static Color footerDarkColor;

   public IBF_QuestionFooterBasicUI()
   {
      IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();

      footerLightColor = GUIProperties.getColor("footerbar_light");
      footerDarkColor = GUIProperties.getColor("footerbar_dark");
   }

   @Override
   public void buildQuestionUI(IBF_Question aQuestion)
   {
      // The argument must be an IBF_QuestionFooter. Clearing the children first keeps rebuilds
      // from duplicating them.
      IBF_QuestionFooter mQuestion = (IBF_QuestionFooter) aQuestion;
      mQuestion.removeAll();

      IBF_Label mFooterLabel = mQuestion.getFooterLabel();
      mFooterLabel.setForeground(footerDarkColor);

      mFooterLabel.setFont(new Font("SansSerif", Font.ITALIC, 12));
      // The label is non-opaque, so the gradient painted by the question shows behind the text.
      mFooterLabel.setOpaque(false);

      mQuestion.setGradientType(2);
      mQuestion.setColorStart(footerDarkColor);
      mQuestion.setColorEnd(footerLightColor);
      mQuestion.setLayout(new GridBagLayout());

      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.anchor = GridBagConstraints.WEST;
      // Filler panel ahead of the label
      mQuestion.add(IBF_UtilGUI.getGridBagFillPanel(mConstraints, 0), mConstraints);

      // Fill and weights are set explicitly so the label stays at its own size, anchored east in
      // its cell.
      mConstraints.anchor = GridBagConstraints.EAST;
      mConstraints.fill = GridBagConstraints.NONE;
      mConstraints.weightx = 0;
      mConstraints.weighty = 0;
      mQuestion.add(mFooterLabel, mConstraints);
   }
}
