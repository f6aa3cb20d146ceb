package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * Panel that is to be used as a title bar.
 * <p>
 * This will typically be used as the title for a section in a larger 
 * <code>Container</code>. The title bar is a panel with a label for the
 * text. It is given a raised border for presentation, combined with an
 * empty left margin before the text. The title font, height and left margin
 * are configurable.
 */

public class IBF_PanelTitle extends IBF_Panel {

	private IBF_Label titleText;

	private int titleLeftMargin;
	private int titleHeight;
	private Border titleBorder;

	//---------------------------------------------------------------------
	// CONSTRUCTORS
	//---------------------------------------------------------------------

	public IBF_PanelTitle(
		String aTitleText,
		Font aTitleFont,
		int aTitleHeight,
		int aTitleLeftMargin) {

		this(
			aTitleText,
			aTitleFont,
			aTitleHeight,
			aTitleLeftMargin,
			0,
			Color.white,
			Color.white);
	} //end IBF_PanelTitle

	public IBF_PanelTitle(
		String aTitleText,
		Font aTitleFont,
		int aTitleHeight,
		int aTitleLeftMargin,
		int aGradientType,
		Color aColor1,
		Color aColor2) {

		super(
			aGradientType,
			aColor1,
			aColor2);

		// BorderLayout with the label placed at WEST keeps the text left-aligned and vertically
		// centred within the fixed height.
		setLayout(new BorderLayout());

		// Set up the initial border

		titleBorder = BorderFactory.createRaisedBevelBorder();
		titleLeftMargin = aTitleLeftMargin;
		buildTitleBorder();

		// Set up the text label

		titleText = new IBF_Label(aTitleText);
		// The label starts with the panel's own foreground colour.
		titleText.setForeground(getForeground());
		setTitleFont(aTitleFont);
		setTitleHeight(aTitleHeight);

		add(
			titleText,
			BorderLayout.WEST);
	}

	//---------------------------------------------------------------------
	// COMPONENT PROPERTIES
	//---------------------------------------------------------------------

	public void setTitleText(String aTitleText) {

		titleText.setText(aTitleText);
	}

	public String getTitleText() {

		return titleText.getText();
	}

	public void setTitleHeight(int aTitleHeight) {

		// The height does not affect the width of the panel.

		setMinimumSize(new Dimension(0,aTitleHeight));
		// Setting preferred size equal to minimum with width 0 fixes the height, while the width
		// is left to the parent layout. getTitleHeight reads this minimum height back.
		setPreferredSize(getMinimumSize());
	}

	public int getTitleHeight() {

		Dimension mMinSize = getMinimumSize();

		return mMinSize.height;
	}

	public void setTitleLeftMargin(int aTitleLeftMargin) {

		titleLeftMargin = aTitleLeftMargin;
		buildTitleBorder();
	}

	public int getTitleLeftMargin() {

		return titleLeftMargin;
	}

	public void setTitleFont(Font font) {

		titleText.setFont(font);
	}

	public Font getTitleFont() {

		return titleText.getFont();
	}

	// The given border replaces the outer title border; the left margin
	//    is always kept inside it.

	@Override
	public void setBorder(Border border) {

		// The override means a caller's border never replaces the left margin. It is kept as the
		// outer border and the empty margin border is re-added inside it.
		titleBorder = border;
		buildTitleBorder();
	}

	public void buildTitleBorder() {

		Border mSpace;
		CompoundBorder mBorder;

		mSpace = BorderFactory.createEmptyBorder(
			0,
			getTitleLeftMargin(),
			0,
			0);

		mBorder = BorderFactory.createCompoundBorder(
			titleBorder,
			mSpace);

		// This calls super to avoid going back into the overridden setBorder, which would call
		// this method again without end.
		super.setBorder(mBorder);
	}
}
