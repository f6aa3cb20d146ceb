/*
 * Collects the four properties of a new custom option list (organization code, internal sub-code,
 * numeric ID and descriptive title) and hands the entered text back through getters. The
 * constructor only sets the title and the action IDs. showAppDialog builds the inner MainPanel,
 * which creates the four question panels and stores them in the outer fields, then adds the button
 * panel and shows the dialog. On OK, processAppDialogAction checks that no field is blank and
 * hides the dialog only when all are filled; Cancel and Close hide it with no checks. The getters
 * read the question panels, so showAppDialog must run before they are called.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionNumeric;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_DocumentNumeric;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldNumeric;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;

public class IBF_DialogCustomOptionListItem
	extends IBF_Dialog
{
	private static final String DIALOG_TITLE   	       = "Custom Option List Item Dialog";
	private static final String DIALOG_HEADER          = "Enter the Custom Option List Properties";
	
	private static final String CAPTION_ORG_CODE       = "Organization Code";
	private static final String CAPTION_SUB_CODE       = "Internal Sub-Code";
	private static final String CAPTION_NUMBER_ID      = "Unique Numeric ID";
	
	private static final String CAPTION_DESC_TITLE     = "Descriptive Title";
	
	/**
	 * Both widths are applied to each of the four questions: RESPONSE_DISPLAY_WIDTH through the
	 * question constructor and QUESTION_WIDTH afterwards through
	 * IBF_UtilGUI.setComponentTextWidth.
	 */
	private static final int RESPONSE_DISPLAY_WIDTH    = 40;
	private static final int QUESTION_WIDTH            = 55;
	
	/**
	 * These fields stay null until MainPanel's constructor assigns them during showAppDialog.
	 */
	private IBF_QuestionTextField panelItemOrgCode;
	private IBF_QuestionTextField panelItemSubCode;
	private IBF_QuestionNumeric   panelItemNumID;			
	private IBF_QuestionTextField panelItemDescTitle;	

	
	/**
	 * Constructor
	 * @param aAppFrame
	 */
	public IBF_DialogCustomOptionListItem(IBF_Main aAppFrame)
	{
		super(aAppFrame, DIALOG_TITLE);
		
		// No components are built here. The action IDs match those handled in
		// processAppDialogAction.
		setDefaultAction("ActionOK");
		setCancelAction("ActionClose");
	}

	public void showAppDialog()
	{
		// Creating MainPanel fills in the four question fields and sets the initial component. It
		// must therefore happen before the getters or the OK handling use those fields.
		MainPanel   mMainPanel   = new MainPanel();
		Container  mContentPane = getContentPane();
		mContentPane.setLayout(new GridBagLayout());
		
		GridBagConstraints mConstraints = new GridBagConstraints();						
		mConstraints.gridx         = 0;
		mConstraints.gridy         = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth     = 1;
		mConstraints.gridheight    = 1;
		mConstraints.anchor        = GridBagConstraints.NORTHWEST;
		// The main panel fills in both directions and takes all extra space through its weights of
		// 1.0.
		mConstraints.fill	       = GridBagConstraints.BOTH;
		mConstraints.weightx       = 1.0;
		mConstraints.weighty       = 1.0;		
		mConstraints.insets        = new Insets(0,0,0,0); 
		mContentPane.add(mMainPanel, mConstraints);
		
		// weighty is reset to 0 so the button row keeps its preferred height below the main panel.
		mConstraints.weighty       = 0.0;
		mConstraints.fill	       = GridBagConstraints.HORIZONTAL;		
		mConstraints.insets      = new Insets(0,10,0,10); 
		buildButtonPanel(24);
		mContentPane.add(getButtonPanel(), mConstraints);
		
		setResizable(false);
		this.pack();
		IBF_UtilGUI.centerContainerToScreen(this);
		this.setVisible(true);
	}
	
	/**
	 * The caller reads this after the dialog hides. After Cancel or Close the field still holds
	 * whatever was typed, because cancelling clears nothing.
	 */
	public String getOrgCode()
	{
		return(panelItemOrgCode.getText());
	}
	
	public String getSubCode()
	{
		return(panelItemSubCode.getText());
	}
	
	/**
	 * The numeric ID comes back as text; the caller must convert it to a number.
	 */
	public String getNumericID()
	{
		return(panelItemNumID.getText());
	}
	
	public String getDescTitle()
	{
		return(panelItemDescTitle.getText());
	}
	
	
/**
 * Process all action commands for this dialog
 * @param aActionID
 * @param aEvent
 * @return
 */
	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
	{
		// The base class gets the first chance to handle the action; only IDs it does not handle
		// are checked here.
		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
		
		if(!mActionFound)
		{
			// We just want to check to see that we have all the required fields..	
			if(aActionID.equalsIgnoreCase("ActionOK"))
			{
				mActionFound = true;
				
				boolean 		    mValid           = true;
				String              mMessage		 = "Invalid Item";
				String              mDetails         = "";
				IBF_Question     mInvalidQuestion = null;
				
				// Organization Code
				if(panelItemOrgCode.getText().length()==0)
				{
					mDetails         = "The Organization Code cannot be blank.";
					mInvalidQuestion = panelItemOrgCode; 
					mValid           = false;
				}
				// Internal Sub-Code
				else if(panelItemSubCode.getText().length()==0)
				{
					mDetails         = "The Internal Sub-Code cannot be blank.";
					mInvalidQuestion = panelItemSubCode; 
					mValid           = false;
				}
				// Numeric ID
				else if(panelItemNumID.getText().length()==0)				
				{
					mDetails         = "The Unique Numeric ID cannot be blank.";
					mInvalidQuestion = panelItemNumID; 
					mValid           = false;						
				}				
				// Descriptive Title
				else if(panelItemDescTitle.getText().length()==0)
				{
					mDetails         = "The Descriptive Title cannot be blank.";
					mInvalidQuestion = panelItemDescTitle; 
					mValid           = false;
				}
				
				// Every branch that clears mValid also sets mInvalidQuestion, so it is non-null in
				// the else branch.
				if(mValid)
				{
					setVisible(false);
				}
				else
				{
					// Focus moves to the question that failed before the warning appears.
					mInvalidQuestion.setInitialFocus();					
					IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);					
				}
				
			}
			else if(aActionID.equalsIgnoreCase("ActionCancel") || aActionID.equalsIgnoreCase("ActionClose") )
			{
				this.setVisible(false);
				mActionFound = true;
			}
		}	
		return(mActionFound);		
	}
	
/**
 * Build the dialog hint
 * @return
 */
	private String getDialogHint()
	{
		// Builds the HTML hint shown from the header panel, starting with the shared style text
		// from IBF_UtilHTML.
		String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
		
		mHTML += "<h3>Custom Option List Item</h3>";		
		mHTML += "<p>This dialog supports the entry of the necessary properties needed to create a new " +
				"custom option list. The following properties are included/required:</p>";	

		mHTML += "<ul>";
		mHTML += "<li><b>Organization Code:</b> The Organization Code is used to help distinguish between " +
				"custom option lists created across Centers and Offices. The Organization Code can only contain " +
				"alphabetic characters (no spaces allowed).</li>";	
		mHTML += "<li><b>Internal Sub-Code:</b> The Internal Sub-Code is used to help distinguish between " +
				"custom option lists created within an organization. The Internal Sub-Code can only contain " +
				"alphabetic characters (no spaces allowed).</li>";	
		mHTML += "<li><b>Unique Numeric ID:</b> The Unique Numeric ID is used to help distinguish between " +
				"custom option lists used within an organization. The same numeric ID SHOULD NOT BE DUPLICATED within a " +
				"given organization. The numeric ID must be 10 or greater.</li>";	
		mHTML += "<li><b>Descriptive Title:</b> The Descriptive Title helps to identify the content within " +
				"the custom option list.</li>";	
		mHTML += "</ul>";		
		
		mHTML += "<p><u>Note:</u> The generated file will be named based the content provided. It will use " +
				"prefix of 'Custom_List_' followed by the Organization Code, Internal Sub-Code, and the Numeric ID " + 
				"(e.g., 'Custom_List_CVM_COMMON_10')</p><br>";

		mHTML += "</body></html>";		
		return(mHTML);		
	}
	
/**
 * Main internal group panel
 */	
@SuppressWarnings("serial")
	public class MainPanel  
		extends IBF_Panel
	{
		/**
		 * Runs inside showAppDialog. As an inner class, it assigns the outer dialog's question
		 * fields, so those fields exist only once this constructor has run.
		 */
		public MainPanel()
		{
			this.setBorder(BorderFactory.createEtchedBorder());
		
			// The header carries the hint from getDialogHint, shown as HTML in a large hint
			// dialog.
			IBF_QuestionHeader mHeaderPanel = new IBF_QuestionHeader(
					DIALOG_HEADER, BorderFactory.createEtchedBorder(), false, true);
			mHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
			mHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
			mHeaderPanel.setHintText(getDialogHint());		
			
			// Organization Code
			panelItemOrgCode = new IBF_QuestionTextField(CAPTION_ORG_CODE,
					BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, RESPONSE_DISPLAY_WIDTH);				
			panelItemOrgCode.setRequired(true);
			IBF_TextFieldBasic mFieldItemGroupCode = panelItemOrgCode.getFieldText();
			// Each code field is limited to 10 characters. Both code fields get the same entry
			// check and case conversion settings.
			mFieldItemGroupCode.setMaxLength(10);
			mFieldItemGroupCode.setValidEntryCheck(2);
			mFieldItemGroupCode.setCaseConversion(1);
			IBF_UtilGUI.setComponentTextWidth(panelItemOrgCode, QUESTION_WIDTH);
			

			// Internal Sub-Code
			panelItemSubCode = new IBF_QuestionTextField(CAPTION_SUB_CODE,
					BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, RESPONSE_DISPLAY_WIDTH);				
			panelItemSubCode.setRequired(true);
			IBF_TextFieldBasic mFieldItemSubCode = panelItemSubCode.getFieldText();
			mFieldItemSubCode.setMaxLength(10);
			mFieldItemSubCode.setValidEntryCheck(2);
			mFieldItemSubCode.setCaseConversion(1);			
			IBF_UtilGUI.setComponentTextWidth(panelItemSubCode, QUESTION_WIDTH);			
			
			// Numeric ID
			panelItemNumID = new IBF_QuestionNumeric(CAPTION_NUMBER_ID,
					BorderFactory.createEtchedBorder(), RESPONSE_DISPLAY_WIDTH); 
			panelItemNumID.setRequired(true);
			IBF_TextFieldNumeric mFieldItemNumID = panelItemNumID.getFieldNumeric();
			// The ID field accepts integers only, allows at most two characters, and checks the
			// value against a minimum given as the text "10".
			mFieldItemNumID.setFormatType(IBF_DocumentNumeric.FORMAT_INTEGER_NUMBER);
			mFieldItemNumID.setMaxLength(2);
			mFieldItemNumID.setMinValueCheck(true);
			mFieldItemNumID.setMinAsText("10");
			IBF_UtilGUI.setComponentTextWidth(panelItemNumID, QUESTION_WIDTH);			
			
			// Descriptive Title
			panelItemDescTitle = new IBF_QuestionTextField(CAPTION_DESC_TITLE,
					BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, RESPONSE_DISPLAY_WIDTH);				
			panelItemDescTitle.setRequired(true);
			IBF_TextFieldBasic mFieldItemDescTitle = panelItemDescTitle.getFieldText();
			// The title allows up to 40 characters and, unlike the two codes, has no entry check
			// or case conversion set.
			mFieldItemDescTitle.setMaxLength(40);
			IBF_UtilGUI.setComponentTextWidth(panelItemDescTitle, QUESTION_WIDTH);			

			// Focus starts in the organization code field. The outer instance is named explicitly
			// because the call is made from the inner class.
			IBF_DialogCustomOptionListItem.this.setInitialComponent(mFieldItemGroupCode);
			
			// Build Dialog
			this.setLayout(new GridBagLayout());		
		
			GridBagConstraints mConstraints = new GridBagConstraints();
			
			mConstraints.gridx      = 0;
			mConstraints.gridy      = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth  = 1;   
			mConstraints.gridheight = 1;
			mConstraints.anchor      = GridBagConstraints.NORTHWEST;
			mConstraints.weightx     = 1.0;
			mConstraints.fill        = GridBagConstraints.HORIZONTAL;
			mConstraints.insets      = new Insets(10,10,0,10); 
			this.add(mHeaderPanel, mConstraints);
			
			// The -2 top inset pulls each question two pixels up toward the one above, which
			// tightens the stacked etched borders.
			mConstraints.insets      = new Insets(-2,10,0,10); 
			this.add(panelItemOrgCode, mConstraints);
			this.add(panelItemSubCode, mConstraints);
			this.add(panelItemNumID, mConstraints);	
			
			// Only the last question gets a bottom inset of 10, which leaves a margin above the
			// panel's own border.
			mConstraints.insets = new Insets(-2, 10, 10, 10);
			this.add(panelItemDescTitle, mConstraints);
		}		
	}

}
