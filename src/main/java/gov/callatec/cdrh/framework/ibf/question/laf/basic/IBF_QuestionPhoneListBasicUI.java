/*
 * Builds the Swing layout for a phone-list question. The constructor loads icon paths, colors and
 * spacing from the GUI properties. buildQuestionUI clears the question, stripes and wraps its
 * table, and applies the template border to the text panel, the indent panel and the scroll pane.
 * It then places an optional indent panel beside a TablePanel. TablePanel stacks the question
 * text, a ButtonPanel and the scroll pane in one column. ButtonPanel sets the icons on the
 * question's buttons and lines them up in a row with the status label.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionPhoneList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

public class IBF_QuestionPhoneListBasicUI
	extends IBF_QuestionBasicUI
{
	/**
	 * These fields are static, so every constructor call reloads them from the current GUI
	 * properties for all instances, and the inner panels read whatever values were loaded last.
	 */
	private static Color tableStriping;
	private static int buttonSpacing;
	private static int buttonPanelHeight;
	private static Color background_dark;
	private static Color background_light;
	private static String itemAdd_e;
	private static String itemAdd_d;
	private static String itemEdit_e;
	private static String itemEdit_d;
	private static String itemDelete_e;
	private static String itemDelete_d;
	private static String itemMoveUp_e;
	private static String itemMoveUp_d;
	private static String itemMoveDown_e;
	private static String itemMoveDown_d;
	
	public IBF_QuestionPhoneListBasicUI()
	{
		IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
		// Each icon path is the images location joined directly to a file name; the _e fields hold
		// the enabled icons and the _d fields the disabled ones, set later on each button.
		String mFileLocation = mGUIProperties.getFileLocation("images");
		itemAdd_e = mFileLocation + mGUIProperties.getFileName("table_add_small_enabled");
		itemAdd_d = mFileLocation + mGUIProperties.getFileName("table_add_small_disabled");
		itemEdit_e = mFileLocation + mGUIProperties.getFileName("table_edit_small_enabled");
		itemEdit_d = mFileLocation + mGUIProperties.getFileName("table_edit_small_disabled");
		itemDelete_e = mFileLocation + mGUIProperties.getFileName("table_delete_small_enabled");
		itemDelete_d = mFileLocation + mGUIProperties.getFileName("table_delete_small_disabled");
		itemMoveUp_e = mFileLocation + mGUIProperties.getFileName("navigation_up_small_enabled");
		itemMoveUp_d = mFileLocation + mGUIProperties.getFileName("navigation_up_small_disabled");
		itemMoveDown_e = mFileLocation + mGUIProperties.getFileName("navigation_down_small_enabled");
		itemMoveDown_d = mFileLocation + mGUIProperties.getFileName("navigation_down_small_disabled");
		tableStriping = mGUIProperties.getColor("table_striping");
		buttonSpacing = mGUIProperties.getInt("button_spacing");
		buttonPanelHeight = mGUIProperties.getInt("button_panel_height");
		background_light = mGUIProperties.getColor("general_background_light");
		background_dark = mGUIProperties.getColor("general_background_dark");
	}
	
	@Override
	public void buildQuestionUI(IBF_Question aQuestion)
	{
		IBF_QuestionPhoneList mQuestion = (IBF_QuestionPhoneList)aQuestion;
		// Clearing first lets the method run again without adding duplicate children, because the
		// same component instances from the question are added back.
		mQuestion.removeAll();
		
		IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
		IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
		IBF_Table mTable = mQuestion.getTable();
		JScrollPane mScrollPane = mQuestion.getScrollPane();
		Border mQuestionBorder = mQuestion.getQuestionBorder();
		boolean mIncludeIndent = mQuestion.getIncludeIndent();
		
		// set the alternating color stripes for the table
		mTable.setOddRowColors(Color.black, tableStriping);
		// Places the striped table inside the question's scroll pane, which TablePanel later adds
		// as its bottom row.
		mScrollPane.setViewportView(mTable);
		
		// set Border of sub-panels using Border from Template
		int mBorderOverlap = 0;
		// Without a template border the overlap stays 0, so the stacked rows sit edge to edge and
		// the existing sub-panel borders are left unchanged.
		if(mQuestionBorder != null)
		{
			// The reference check skips setQuestionBorder when the panel already holds this exact
			// Border, so repeated rebuilds do not reset it.
			if(mQuestionTextPanel.getQuestionBorder() != mQuestionBorder)
			{
				mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
			}
			
			if(mIncludeIndent)
			{
				if(mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder)
				{
					mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
				}
			}
			
			Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
			// The bottom inset is used because TablePanel stacks its rows vertically; with a
			// bottom inset of 2, the button panel and the scroll pane are each pulled up 2 pixels
			// so adjacent borders draw as one line.
			mBorderOverlap = mInsets.bottom;
			mScrollPane.setBorder(mQuestionBorder);
		}
		
		// build the Table panel
		TablePanel mTablePanel = new TablePanel(mQuestion, mBorderOverlap);
		
		// set question layout
		mQuestion.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = GridBagConstraints.RELATIVE;
		mConstraints.gridy = 0;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.WEST;
		// With weighty 1.0 and vertical fill, the indent panel and the table panel both stretch to
		// the full height of the question.
		mConstraints.fill = GridBagConstraints.VERTICAL;
		mConstraints.weighty = 1.0;
		
		if(mIncludeIndent)
		{
			// add the Indent panel
			mConstraints.fill = GridBagConstraints.VERTICAL;
			// The negative right inset lets the indent panel overlap the table panel by the border
			// width, so their borders coincide.
			mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
			mQuestion.add(mQuestionIndentPanel, mConstraints);
		}
		
		// add the Table panel
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 1.0;
		mConstraints.insets = new Insets(0, 0, 0, 0);
		mQuestion.add(mTablePanel, mConstraints);
	}
	
	// builds the Table panel
	private class TablePanel
		extends IBF_Panel
	{
		/**
		 * gridx fixed at 0 with gridy RELATIVE puts each added component on a new row, top to
		 * bottom in add order.
		 */
		public TablePanel(IBF_QuestionPhoneList aQuestionPhoneList, int aBorderOverlap)
		{
			IBF_QuestionText mQuestionTextPanel = aQuestionPhoneList.getQuestionTextPanel();
			JScrollPane mScrollPane = aQuestionPhoneList.getScrollPane();
			ButtonPanel mButtonPanel = new ButtonPanel(aQuestionPhoneList);
			
			// set the panel layout
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.weightx = 1.0;
			
			// add the sub-panels
			mConstraints.insets = new Insets(0, 0, 0, 0);
			add(mQuestionTextPanel, mConstraints);
			// The same negative top inset is used for the button row and the scroll pane, so each
			// one overlaps the row above it by the border width.
			mConstraints.insets = new Insets(-aBorderOverlap, 0, 0, 0);
			add(mButtonPanel, mConstraints);
			// Only the scroll pane gets vertical weight, so any extra height goes to the table and
			// not to the text or button rows.
			mConstraints.weighty = 1.0;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.insets = new Insets(-aBorderOverlap, 0, 0, 0);
			add(mScrollPane, mConstraints);
		}
	}
	
	// the Button panel
	private class ButtonPanel
		extends IBF_Panel
	{
		public ButtonPanel(IBF_QuestionPhoneList aQuestionPhoneList)
		{
			// Passes 1 and the two background colors from the outer class's static fields to the
			// IBF_Panel constructor.
			super(1, background_light, background_dark);
			
			Border mQuestionBorder = aQuestionPhoneList.getQuestionBorder();
			
			IBF_Button mNewButton = aQuestionPhoneList.getNewButton();
			mNewButton.setIcon(IBF_UtilGUI.getIconFromResource(itemAdd_e));
			mNewButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemAdd_d));
			
			IBF_Button mEditButton = aQuestionPhoneList.getEditButton();
			mEditButton.setIcon(IBF_UtilGUI.getIconFromResource(itemEdit_e));
			mEditButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemEdit_d));
			
			IBF_Button mDeleteButton = aQuestionPhoneList.getDeleteButton();
			mDeleteButton.setIcon(IBF_UtilGUI.getIconFromResource(itemDelete_e));
			mDeleteButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemDelete_d));
			
			IBF_Button mMoveUpButton = aQuestionPhoneList.getMoveUpButton();
			mMoveUpButton.setIcon(IBF_UtilGUI.getIconFromResource(itemMoveUp_e));
			mMoveUpButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemMoveUp_d));
			
			IBF_Button mMoveDownButton = aQuestionPhoneList.getMoveDownButton();
			mMoveDownButton.setIcon(IBF_UtilGUI.getIconFromResource(itemMoveDown_e));
			mMoveDownButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(itemMoveDown_d));
			
			// build the panel
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
			// The template border is the outer edge and a 2-pixel margin lies inside it, around
			// the buttons.
			setBorder(BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));
			
			// One-pixel struts keep New, Edit and Delete tight together, and buttonSpacing
			// separates them from the move pair; the glue pushes the status label to the right
			// end, followed by a trailing gap of buttonSpacing.
			add(mNewButton);
			add(Box.createHorizontalStrut(1));
			add(mEditButton);
			add(Box.createHorizontalStrut(1));
			add(mDeleteButton);
			add(Box.createHorizontalStrut(buttonSpacing));
			add(mMoveUpButton);
			add(Box.createHorizontalStrut(1));
			add(mMoveDownButton);
			add(Box.createGlue());
			add(aQuestionPhoneList.getStatusLabel());
			add(Box.createHorizontalStrut(buttonSpacing));
			// Fixing the minimum size at the preferred size stops GridBagLayout from squeezing the
			// button row below its content when space runs short.
			setMinimumSize(getPreferredSize());
		}
	}
}
