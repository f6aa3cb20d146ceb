package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;

/**
 * This class defines a dialog that is used to display a message to the user.  
 * <P>The message types handled by this class include 
 * Information, Question, Warning, and Error type messages.  
 * Information type messages supply the user with additional information while no action is required by the user.  
 * Question message types are used to inquire 
 * about the user's desires in a situation.  Warning type messages are used to caution the user about an event that 
 * has occurred or is about to occur.  Error type messages advises the user that an unexpected error occurred.
 * 
 * @see IBF_Dialog
 * @see IBF_QuestionMessage 
 * @see IBF_QuestionText
 * @see javax.swing.JOptionPane
 */
public class IBF_DialogMessage extends IBF_Dialog {
	/**
	 * These values are indexes into dialogTitles and dialogButtons, so they must stay between 0
	 * and 4 and in step with both arrays.
	 */
	public static final int MESSAGE_INFORMATION   		= 0;
	public static final int MESSAGE_CONFIRMATION  		= 1;
	public static final int MESSAGE_WARNING  				= 2;
	public static final int MESSAGE_ERROR 					= 3;
	public static final int MESSAGE_CONFIRMATION_CANCEL 	= 4;
	
	public static final int DEFAULT_COLUMN_WIDTH 		= 50;

	private String[] dialogTitles = {"Information",		// Information
									 "Confirmation",	// Confirmation
									 "Warning",			// Warning
									 "Error",			// Error
									 "Confirmation"};	// Confirmation
	// default button set for each message type
	private int[] dialogButtons = {1,			// Information
			 					   6,			// Confirmation
			 					   1,	 		// Warning
			 					   1,			// Error
			 					   22};			// Confirmation
	
 	private int messageType;
	private String messageText;
	private String warningText;
	private String noteText;	
 	private String detailText;
 	private boolean detailScrollable;
 	private int widthColumns;
 	private int buttonOption;
	
	/**
	 * Creates a message dialog 
	 * 
	 * @param aMessageType The type of message displayed to the user.
	 * @param aMessageText The content of the message.	
	 */
	public IBF_DialogMessage(IBF_Main aAppFrame,int aMessageType,String aMessageText){
		// The shorter constructors pass empty strings for warning, note and detail, so
		// showAppDialog can call length() on them without a null check.
		this(aAppFrame,"",aMessageType,aMessageText,"","","",false,DEFAULT_COLUMN_WIDTH,-1);
	}
	
	/**
	 * Creates a message dialog 
	 * 
	 * @param aMessageType The type of message displayed to the user.
	 * @param aMessageText The content of the message.	
	 * @param aWarningText Warning message to display in addition to the main message text.
	 *
	 */
	public IBF_DialogMessage(IBF_Main aAppFrame,int aMessageType,String aMessageText,String aWarningText){
		this(aAppFrame,"",aMessageType,aMessageText,aWarningText,"","",false,DEFAULT_COLUMN_WIDTH,-1);
	}
	
	/**
	 * Creates a message dialog 
	 * 
	 * @param aDialogTitle The title of the dialog containing the message.
	 * @param aMessageType The type of message displayed to the user.
	 * @param aMessageText The content of the message.	 
	 * @param aWarningText Warning message to display in addition to the main message text.
	 * @param aNoteText Note message to display in addition to the main message text.	 
	 * @param aDetailText The detail text for this message.
	 * @param aDetailScrollable Indicates whether the detail text should be contained within a scroll pane or not.	 
	 * @param aWidthColumns Sets the width (number of columns) for each message text area.	 
	 * @param aButtonOption The set of buttons that appear on the dialog; -1 uses the default set for the message type.
	 * 
	 */
	public IBF_DialogMessage(IBF_Main aAppFrame,String aDialogTitle, int aMessageType,String aMessageText,String aWarningText,String aNoteText,String aDetailText,boolean aDetailScrollable,int aWidthColumns,int aButtonOption){
		// Order matters: setMessageType must run before setButtonOption, because -1 is turned into
		// the default for the current message type.
		super(aAppFrame,aDialogTitle);
		
		// set internal variables
		setMessageType(aMessageType);
		setMessageText(aMessageText);
		setWarningText(aWarningText);
		setNoteText(aNoteText);
		setDetailText(aDetailText);
		setDetailScrollable(aDetailScrollable);
		setWidthColumns(aWidthColumns);
		setButtonOption(aButtonOption);
		
		// set the default action that cancels the dialog
		setCancelAction("ActionCancel");
	}

	public void setMessageType(int aMessageType) {
		messageType = aMessageType;
		// The type title is used only when no title was given; an explicit title is kept.
		if (getTitle().length() == 0)
			setTitle(dialogTitles[aMessageType]);
	}		
	public int getMessageType() {
		return messageType;
	}
	public void setMessageText(String aMessageText) {
		messageText = aMessageText;
	}	
	public String getMessageText() {
		return messageText;
	}
	/**
	 * showAppDialog calls length() on the warning and note text with no null check, so these
	 * setters need a string, empty if unused.
	 */
	public void setWarningText(String aWarningText) {
		warningText = aWarningText;
	}
	public String getWarningText() {
		return warningText;
	}	
	public void setNoteText(String aNoteText) {
		noteText = aNoteText;
	}
	public String getNoteText() {
		return noteText;
	}	
	/**
	 * Null detail text becomes an empty string, which showAppDialog treats as no detail section.
	 */
	public void setDetailText(String aDetailText) {
		if (aDetailText != null)
			detailText = aDetailText;
		else {
			detailText = ""; // force to be a zero length string
		}
	}
	public String getDetailText() {
		return detailText;
	}	
	public void setDetailScrollable(boolean aDetailScrollable) {
		detailScrollable = aDetailScrollable;
	}
	public boolean getDetailScrollable() {
		return detailScrollable;
	}
	public void setWidthColumns(int aWidthColumns) {
		widthColumns = aWidthColumns;
	}
	public int getWidthColumns() {
		return widthColumns;
	}
		
	public void setButtonOption(int aButtonOption) {
		buttonOption = aButtonOption;
		// -1 picks the default set for the message type; for MESSAGE_CONFIRMATION it gives code 6.
		if (buttonOption == -1) buttonOption = dialogButtons[messageType];
	}
	
	public int getButtonOption() {
		return buttonOption;		
	}
	
	/**
	 * Displays the Message dialog to the screen and allows the user to interact with this dialog.
	 */
	public void showAppDialog() {
		Container 				mContentPane = getContentPane();
		GridBagConstraints		mConstraints;
		IBF_QuestionMessage			mMessagePanel;
		IBF_QuestionMessage			mWarningPanel;
		IBF_QuestionMessage			mNotePanel;			

		// Setup the main content panel as a grid bag
		mContentPane.setLayout(new GridBagLayout());
		mConstraints = new GridBagConstraints();

		mConstraints.gridx = 0; mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1; 
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1.0;
		mConstraints.weighty = 0.0;
		mConstraints.insets = new Insets(10, 10, 0, 10);

		// Each message type maps to the IBF_UtilGUI icon type passed to IBF_QuestionMessage;
		// information and confirmation-with-cancel share the default MESSAGE_INFORMATION.
		if (messageType == MESSAGE_CONFIRMATION) 
			mMessagePanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_CONFIRMATION,messageText,BorderFactory.createEtchedBorder());
		else if (messageType == MESSAGE_WARNING) 
			mMessagePanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_WARNING,messageText,BorderFactory.createEtchedBorder());
		else if (messageType == MESSAGE_ERROR) 
			mMessagePanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_ERROR,messageText,BorderFactory.createEtchedBorder());
		else 
			mMessagePanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_INFORMATION,messageText,BorderFactory.createEtchedBorder());

		mMessagePanel.setWidthColumn(widthColumns);
		mContentPane.add(mMessagePanel,mConstraints);
		
		// Warning, note and detail panels are added only when their text is not empty, each as one
		// more row below the message.
		if (warningText.length() > 0) {
			mWarningPanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_WARNING,warningText,BorderFactory.createEtchedBorder());
			mWarningPanel.setWidthColumn(widthColumns);
			mContentPane.add(mWarningPanel,mConstraints);
		}
		
		if (noteText.length() > 0) {
			mNotePanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_NOTE,noteText,BorderFactory.createEtchedBorder());
			mNotePanel.setWidthColumn(widthColumns);
			mContentPane.add(mNotePanel,mConstraints);
		}

		if (detailText.length() > 0) {
			String mDetailHeader = "Details are provided below:";
			IBF_QuestionText mDetailHeaderPanel = new IBF_QuestionText(mDetailHeader,BorderFactory.createEtchedBorder());
			mContentPane.add(mDetailHeaderPanel,mConstraints);

			// Only the detail row gets vertical weight and fills both ways, so it takes the extra
			// height on resize; the button row resets these values.
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weighty = 1.0;
			// The negative top inset joins the detail body to its header border.
			mConstraints.insets = new Insets(-1, 10, 0, 10);
			
			if (detailScrollable) {
				IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
				IBF_TextArea mDetailPanel = new IBF_TextArea(detailText);
				mDetailPanel.setBorder(IBF_UtilGUI.IBF_MarginBorder(mGUIProperties.getInsets("view_text")));
				mDetailPanel.setEditable(false);
				IBF_ScrollPane mScrollPane = new IBF_ScrollPane();
				mScrollPane.setBorder(BorderFactory.createEtchedBorder());
				mScrollPane.setViewportView(mDetailPanel);
				// The scroll pane is sized to ten text lines by widthColumns columns, so long
				// detail text scrolls instead of growing the dialog.
				IBF_UtilGUI.setComponentTextHeight(mScrollPane,10);
				IBF_UtilGUI.setComponentTextWidth(mScrollPane,widthColumns);
				mContentPane.add(mScrollPane,mConstraints);
			} else {
				IBF_QuestionMessage mDetailPanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_PLAIN,detailText,BorderFactory.createEtchedBorder());
				mDetailPanel.setWidthColumn(widthColumns);
				mContentPane.add(mDetailPanel,mConstraints);
			}
		}

		// Button panel
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weighty = 0.0;
		mConstraints.insets = new Insets(0, 10, 0, 10);
		buildButtonPanel(buttonOption);
		mContentPane.add(getButtonPanel(),mConstraints);
		
		// Pack and make visible
		pack(); // Need this to lay things out and resize as needed
		setResizable(true);
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true);
	}
	
	/**
	 * Executes the actions associated with each button on the dialog window.
    * 
    * @param aActionID The ID of the action to process.
	 * @param aEvent The action event with the source information.
	 * @return True if the action should stop after being processed; False if other handlers for this action should be tried.
	 */
	public boolean processAppDialogAction(String aActionID,ActionEvent aEvent) {
		// Any action the base dialog does not handle hides the dialog, whatever its ID, and always
		// counts as handled.
		boolean mActionFound = super.processAppDialogAction(aActionID,aEvent);
		
		if (!mActionFound) {
			// Any action not handled by the base dialog closes the message
			setVisible(false);
			mActionFound = true;
		}
		
		return mActionFound;
	}
}
