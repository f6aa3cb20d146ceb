package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import java.awt.BorderLayout;

/**
*
* @prog_desc    : IBF_QuestionDividerBasicUI paints IBF_QuestionDivider
*				  components by using the Basic Look and Feel UI standard.
*
* @dependencies : IBF_QuestionDivider
*
* @side_effects : none
*
**/
public class IBF_QuestionDividerBasicUI extends IBF_QuestionBasicUI
{
	/**
	 * These static fields are shared by every instance and are reloaded from the GUI properties
	 * each time an instance is constructed.
	 */
	private static java.awt.Color dividerColorDark;
	private static java.awt.Color dividerColorLight;
	private static java.awt.Color dividerColorLightest;
	private static int dividerMargin;
	private static int dividerHeight;

    public IBF_QuestionDividerBasicUI() {
		//initialize, retrieve and set all the user default properties (Colors, Fonts & Icons)
        gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties GUIProperties = gov.callatec.cdrh.framework.ibf.util.IBF_Util.getGUIProperties();
        dividerColorDark				= GUIProperties.getColor("divider_dark");
        dividerColorLight				= GUIProperties.getColor("divider_light");
		dividerColorLightest			= GUIProperties.getColor("divider_lightest");
		dividerMargin					= GUIProperties.getInt("divider_margin");
		dividerHeight					= GUIProperties.getInt("divider_height");
    }

	/**
	 * buildQuestionUI paints the IBF_QuestionDivider components.  This method is responsible
	 * for the layout of the components and everything else pertaining to the visual
	 * representation of the IBF_QuestionDivider components.
	 * @param aQuestion - The IBF_QuestionDivider object to activate the UI for.
	 */
	@Override
	public void buildQuestionUI(gov.callatec.cdrh.framework.ibf.question.IBF_Question aQuestion) {

		gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider mQuestion = (gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider)aQuestion;

		//start compiling the divider
		mQuestion.removeAll();
		mQuestion.setLayout(new java.awt.BorderLayout());
		mQuestion.setOpaque(false);

		// The inner panel is the visible bar. It is drawn with a gradient from the light to the
		// lightest divider colour and framed by the dark line border.
		gov.callatec.cdrh.framework.ibf.IBF_Panel mInnerPanel = new gov.callatec.cdrh.framework.ibf.IBF_Panel(3, dividerColorLight, dividerColorLightest);
        javax.swing.border.Border mLineBorder = javax.swing.BorderFactory.createLineBorder(dividerColorDark);
		mInnerPanel.setBorder(mLineBorder);
		// The height comes from divider_height, and the width of 0 lets BorderLayout stretch the
		// bar across the full width.
		mInnerPanel.setMinimumSize(new java.awt.Dimension(0,dividerHeight));
		mInnerPanel.setPreferredSize(mInnerPanel.getMinimumSize());
		// The empty border adds divider_margin pixels above and below the bar and nothing at the
		// sides.
		javax.swing.border.Border mMargin = javax.swing.BorderFactory.createEmptyBorder(dividerMargin, 0, dividerMargin, 0);
		gov.callatec.cdrh.framework.ibf.IBF_Panel mOuterPanel = new gov.callatec.cdrh.framework.ibf.IBF_Panel();
		mOuterPanel.setLayout(new java.awt.BorderLayout());
		mOuterPanel.setBorder(mMargin);
		mOuterPanel.add(mInnerPanel, BorderLayout.CENTER);
		mOuterPanel.setOpaque(false);
		mQuestion.add(mOuterPanel, BorderLayout.CENTER);

		// The selection highlight is applied to the bar itself rather than to the transparent
		// outer panel.
		aQuestion.setQuestionSelectedPanel(mInnerPanel);
	}
}
