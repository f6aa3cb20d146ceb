/*
 * Read-only summary card for one submission, showing its name, last modified date and packaged
 * date. Everything is built once in the constructor: a white panel with an etched compound border
 * wraps an inner two-column grid, captions in column 0 and values in column 1. Both dates are
 * turned from their stored form into a Date and then formatted. The panel keeps no reference to
 * the summary, so a changed submission needs a new panel.
 */
package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionSummary;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

public class IBF_PanelSubmission extends IBF_Panel {
	public static final boolean SHOW_TIME = true;
	
	/**
	 * The logger is named after SUB_Main, so messages go to that application's logger rather than
	 * one named for this class.
	 */
	private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());

	/**  This panel shows the name, last modified date and packaged date of a submission.
	 */
	public IBF_PanelSubmission(IBF_SubmissionSummary aSubmissionItem) {
        LOGGER.info("In IBF_PanelSubmission constructor1");
		// Set panel layout
		setLayout (new BorderLayout());
		
		IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
		IBF_ValidFormatDate mDateFormatter = new IBF_ValidFormatDate(0);

		// Set panel border and background color
		CompoundBorder mBorder;
		mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(GUIProperties.getInsets("view_text"));
		setBorder (mBorder);
		setBackground (Color.white);
		
		// Construct Outer Panel
		JPanel mPanel = new JPanel (new GridBagLayout());
		// The inner panel is also white so it blends with the outer panel's background.
		mPanel.setBackground (Color.white);
		
		// Construct Inner Panel.  Column 0 holds the captions and column 1 the values
		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = 0; 
		mConstraints.gridy = 0;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		// A 5-pixel right inset keeps the captions apart from their values.
		mConstraints.insets = new Insets(0,0,0,5);
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		// Weight 0 keeps the caption column at its preferred width; the value column gets weight 1
		// later and takes all extra width.
		mConstraints.weightx = 0;
		mConstraints.gridx = 0;
		// With a fixed gridx and RELATIVE gridy, each add goes below the last component in that
		// column, so captions fill rows 0–2 of column 0 and values later fill rows 0–2 of column
		// 1, lining up row by row.
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		
		mPanel.add (new JLabel(IBF_Util.getAppSubTerm() + " Name: "), mConstraints);
		mPanel.add (new JLabel("Last Modified: "), mConstraints);
		mPanel.add (new JLabel("Packaged Date: "), mConstraints);
		
		JLabel mSubmissionName = new JLabel(aSubmissionItem.getSubmissionName());
		mSubmissionName.setFont(GUIProperties.getFont("general_text"));
		// The stored date is first converted to a Date and then formatted with style 1; the
		// packaged date below goes through the same steps.
		JLabel mLastModified = new JLabel(mDateFormatter.formatDate(mDateFormatter.convertDataToDate(aSubmissionItem.getModifiedDate()), 1));
		mLastModified.setFont(GUIProperties.getFont("general_text"));
		JLabel mWhenSubmitted = new JLabel(mDateFormatter.formatDate(mDateFormatter.convertDataToDate(aSubmissionItem.getPackagedDate()), 1));
		mWhenSubmitted.setFont(GUIProperties.getFont("general_text"));
		
		mConstraints.weightx = 1;
		mConstraints.gridx = 1;
		mPanel.add (mSubmissionName, mConstraints);
		mPanel.add (mLastModified, mConstraints);
		mPanel.add (mWhenSubmitted, mConstraints);

		// Build panel
		add (mPanel, BorderLayout.CENTER);
	}

}
