package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_EditorPane;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.BorderFactory;

public class IBF_DialogViewHTML extends IBF_Dialog {
	public static final String DEFAULT_WINDOW_TITLE = "HTML Viewer";
	public static final int DEFAULT_DIALOG_WIDTH = 600;
	public static final int DEFAULT_DIALOG_HEIGHT = 450;
	
	private IBF_QuestionText messageTextPanel;
	private IBF_EditorPane htmlPane;
	private IBF_ScrollPane scrollPane;
	
	
	/**
	 * Constructor for class. Viewer uses default window title.
	 *
	 * @param aAppFrame		Main parent window application frame
	 */
	public IBF_DialogViewHTML(IBF_Main aAppFrame) {
		this(aAppFrame, DEFAULT_WINDOW_TITLE);
	}
	
	
	/**
	 * Constructor for class.
	 *
	 * @param aAppFrame		Main parent window application frame
	 * @param aWindowTitle	Text to be displayed in dialog title bar
	 */
	public IBF_DialogViewHTML(IBF_Main aAppFrame, String aWindowTitle) {
		super(aAppFrame, aWindowTitle);
		IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
		
		// Create top message panel 
		messageTextPanel = new IBF_QuestionText("", BorderFactory.createEtchedBorder());
		
		// Create read-only HTML pane 
		htmlPane = new IBF_EditorPane();
		// The margin comes from the same "view_text" setting as other read-only text views.
		htmlPane.setMargin(mGUIProperties.getInsets("view_text"));
		htmlPane.setEditable(false);
		// The content type must be set before any setText call so the text is parsed as HTML and
		// not plain text.
		htmlPane.setContentType("text/html");
		
		scrollPane = new IBF_ScrollPane(htmlPane);
		scrollPane.setBorder(BorderFactory.createEtchedBorder());
		
		// Set size and function of panel 
		setMinimumDialogSize(new Dimension(DEFAULT_DIALOG_WIDTH, DEFAULT_DIALOG_HEIGHT));
		// The cancel key maps to ActionClose, which processAppDialogAction below hides.
		setCancelAction("ActionClose");
	}
	
	
	/**
	 * Returns reference to HTML pane for custom
	 * initialization.
	 *
	 */
	public IBF_EditorPane getHTMLPane() {
		// Returned without copying, so changes made by the caller apply directly to the displayed
		// pane.
		return htmlPane;
	}
	
	
	/**
	 * Renders the dialog.
	 *
	 */
	@Override
	public void showAppDialog() {
		Container mContentPane = getContentPane();
		
		// Layout main display panel using GridBagLayout 
		mContentPane.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();
		
		// Add Message Panel to GUI 
		mConstraints.gridx = 0;
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1.0;
		mConstraints.insets = new Insets(10, 10, 0, 10);
		mContentPane.add(messageTextPanel, mConstraints);
		
		// Add scroll pane holding the HTML pane 
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weighty = 1.0;
		// The -2 top inset overlaps the scroll pane with the message panel above so the two etched
		// borders meet.
		mConstraints.insets = new Insets(-2, 10, 0, 10);
		mContentPane.add(scrollPane, mConstraints);
		
		// Build button panel 
		mConstraints.insets = new Insets(0, 10, 0, 10);
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weighty = 0.0;
		buildButtonPanel(BUTTON_CLOSE);
		mContentPane.add(getButtonPanel(), mConstraints);
		
		// Set size and show dialog 
		setInitialComponent(htmlPane);
		// The dialog opens at the 600 by 450 minimum set in the constructor; it stays resizable
		// after that.
		setSize(getMinimumDialogSize());
		setResizable(true);
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true);
	}
	
	
	/**
	 * Set text for message panel.
	 *
	 * @param aMessageText	Text of message
	 */
	public void setMessageText(String aMessageText) {
		messageTextPanel.setQuestionText(aMessageText);
	}
	
	
	/**
	 * Sets the HTML text shown in the viewer and moves the
	 * caret to the beginning.
	 *
	 * @param aHTMLText			HTML text to be displayed in viewer
	 */
	public void setHTMLText(String aHTMLText) {
		htmlPane.setText(aHTMLText);
		
		// Set scrollbars to beginning 
		if (aHTMLText.length() > 0) {
			htmlPane.setCaretPosition(1);
		} else {
			htmlPane.setCaretPosition(0);
		}
	}
	
	
	/**
	 * Loads content from a system resource. The lines of
	 * the file are joined without line breaks.
	 *
	 * @param aFileName			HTML text file to be displayed in viewer
	 */
	public void loadHTMLTextFromFile(String aFileName) {
		String mHTMLText = "";
		try {
			// The file is looked up on the system class path; when it is not found, mURL is null
			// and the exception below is swallowed, so the pane shows empty text.
			URL mURL = ClassLoader.getSystemResource(aFileName);
			InputStream mInputStream = mURL.openStream();
			// The reader uses the platform default charset.
			InputStreamReader mInputStreamReader = new InputStreamReader(mInputStream);
			BufferedReader mBufferedReader = new BufferedReader(mInputStreamReader);
			String mLine = "";
			while ((mLine = mBufferedReader.readLine()) != null) {
				// readLine drops the line breaks, so a line ending with no space before the next
				// line joins the two words. Content inside pre blocks loses its line breaks too.
				mHTMLText = mHTMLText + mLine;
			}
			
		} catch (Exception e) {
			// Do nothing 
		}
		setHTMLText(mHTMLText);
	}
	
	
	/**
	 * This method is called by the interface components of
	 * the parent class when an action occurs. This method
	 * processes the following actions.
	 * <ul>
	 * <li> Close dialog.
	 * </ul>
	 *
	 * @param aActionID		Command string of the action.
	 * @param aEvent		Reference to event.
	 * @return				true if action was handled.
	 */
	@Override
	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {
		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
		
		// Process local actions 
		if (!mActionFound) {
			// ActionClose is only handled when the parent class has not already consumed it.
			if (aActionID.equalsIgnoreCase("ActionClose")) {
				setVisible(false);
				mActionFound = true;
			}
		}
		
		return mActionFound;
	}
	
	
}
