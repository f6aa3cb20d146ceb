/*
 * A base for business-rule dialogs that holds the GUI properties and a changeStatus flag for
 * subclasses to set and callers to read. It offers helpers that append Done and Back buttons
 * carrying fixed action ids. It also defines two inner panels: a gradient title banner and a label
 * beside a read-only field. showAppDialog does nothing here, so subclasses must build and show
 * their own content.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextField;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;

public class IBF_DialogBRuleBase extends IBF_Dialog
{
    protected static final String TITLE_SUBPANEL_LABEL_RULE = "Business Rule Name";
    protected static final String TITLE_SUBPANEL_LABEL_GROUP = "Action Group Name";
    protected static final String TITLE_SUBPANEL_LABEL_EXPRESSION = "Expression";
    protected static final String TITLE_SUBPANEL_LABEL_ACTION = "Action";

	/**
	 * These are the action ids carried by the Done and Back buttons; a subclass must compare
	 * against these exact strings to handle them.
	 */
	protected static final String ACTION_BRDONE = "ActionBRDone";
	protected static final String ACTION_BRBACK = "ActionBRBACK";
	protected static final String CAPTION_BRDONE = "Done";
	protected static final String CAPTION_BRBACK = "Back";

	/**
	 * The label width in text columns, so that TitleSubPanel labels line up across stacked rows.
	 */
	private static final int SUBTITLE_LABEL_WIDTH = 15;

    // ===================== Instance Variables ===================

    // GUI Properties Reference
	protected IBF_UtilProperties guiProperties = IBF_Util.getGUIProperties();

	/**
	 * Stays false until a subclass sets it, typically when confirming an edit.
	 */
	protected boolean changeStatus;

    protected IBF_Button buttonBRDone;
    protected IBF_Button buttonBRBack;

    public IBF_DialogBRuleBase(IBF_Main aAppFrame, String aTitle)
    {
		super(aAppFrame,aTitle);
	}

	// =================== Public Methods ======================

    public boolean getChangeStatus()
	{
		return changeStatus;
	}

	/**
	 * The body is empty, so calling this on the base class shows nothing.
	 */
	@Override
 	public void showAppDialog()
	{
  	}

  	// ================ Utility/Protected and Private Methods ================

	protected void addDoneButton()
	{
	  	// Each helper appends its button to the button panel at call time, so the call order and
	  	// any struts added between calls set the layout; both buttons are fixed at 90 wide.
	  	IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_BRDONE, ACTION_BRDONE);
        buttonBRDone = new IBF_Button(mAction);
        buttonBRDone.setMnemonic('N');
        IBF_UtilGUI.setComponentWidth(buttonBRDone,90);
	  	getButtonPanel().add(buttonBRDone);
	}

	protected void addBackButton()
	{
	  	IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_BRBACK, ACTION_BRBACK);
        buttonBRBack = new IBF_Button(mAction);
        buttonBRBack.setMnemonic('B');
        IBF_UtilGUI.setComponentWidth(buttonBRBack,90);
	  	getButtonPanel().add(buttonBRBack);
	}
    // ============================== Inner Classes ==============================

    // -------------------------- Title Panel Class ---------------------------

    protected class TitlePanel extends IBF_Panel
    {
    	public TitlePanel(String aText)
    	{
			// The banner paints a gradient between the title_light and title_dark colors. Placing
			// the label at NORTH keeps the text at the top if the panel is given extra height.
			CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(guiProperties.getInsets("control_small"));
    		setBorder(mBorder);
    		setGradientType(1);
			setColorStart(guiProperties.getColor("title_light"));
			setColorEnd(guiProperties.getColor("title_dark"));
			setLayout(new BorderLayout());
			IBF_Label mTitleLabel = new IBF_Label(aText);
			mTitleLabel.setFont(new Font("SansSerif",Font.PLAIN,20));
			mTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
			mTitleLabel.setVerticalAlignment(SwingConstants.CENTER);
			add(mTitleLabel,BorderLayout.NORTH);
    	}
    }

    // -------------------------- Title SubPanel Class ---------------------------

    protected class TitleSubPanel extends IBF_Panel
    {
    	private IBF_TextField textField;

    	public TitleSubPanel(String aLabelText, String aNameText)
    	{
			// The same border object is shared by the label and the field, giving both the same
			// etched look and insets.
			CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(guiProperties.getInsets("control_small"));
            IBF_Label mLabel = new IBF_Label(aLabelText);
            mLabel.setFont(guiProperties.getFont("header_text"));
        	mLabel.setHorizontalAlignment(SwingConstants.LEFT);
        	mLabel.setVerticalAlignment(SwingConstants.CENTER);
			mLabel.setGradientType(1);
			mLabel.setColorStart(guiProperties.getColor("title_light"));
			mLabel.setColorEnd(guiProperties.getColor("title_dark"));
			mLabel.setBorder(mBorder);
		  	IBF_UtilGUI.setComponentTextWidth(mLabel,SUBTITLE_LABEL_WIDTH);
			textField = new IBF_TextField();
			textField.setFont(guiProperties.getFont("general_text"));
			// The field is view-only and not focusable, so tabbing skips it and only setText
			// changes what it shows.
			textField.setDisplayMode(IBF_DataEntryHandler.VIEW_ONLY_MODE);
			textField.setFocusable(false);
			textField.setBorder(mBorder);
  	    	setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.WEST;
			// The label keeps its fixed width without stretching, while the field below gets
			// weightx 1 to fill the rest of the row; its -2 left inset overlaps the two borders.
			mConstraints.fill = GridBagConstraints.NONE;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			add(mLabel,mConstraints);
			mConstraints.weightx = 1;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.insets = new Insets(0, -2, 0, 0);
			add(textField,mConstraints);
    	}

    	public void setText(String aText)
    	{
    		textField.setText(aText);
    	}
    }
}
