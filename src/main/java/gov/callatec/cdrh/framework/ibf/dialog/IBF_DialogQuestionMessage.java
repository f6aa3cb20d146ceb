package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_EditorPane;
import gov.callatec.cdrh.framework.ibf.IBF_HyperlinkListener;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 *  Instructional Builder Framework Question Message Dialog  <br>
 *                                                                <br>
 */
public class IBF_DialogQuestionMessage extends IBF_Dialog
{
    //
    // These dialog item's types can only view hint and warning messages
    //
    public static final int MESSAGE_TYPE_HINT = 0;
    /**
     * These values also index DialogTitleNames, so any other value makes the constructor throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int MESSAGE_TYPE_WARNING = 1;

    public static final String[] DialogTitleNames = {"Question Related Hint",
                                                     "Question Related Warning"};

    private String questionText;
    private String messageText;
    private int messageType;
    private String messageTypeText;
    private int messageIconType;
    private int textStyle;
    private int dialogSize;
    private int heightDialog;
    private int buttonOption;


   /**
    * Constructor
    *
    * @param aAppFrame  The parent frame for this dialog
    * @param aMessageType  Defines what type of message is shown
    * @param aDialogSize  Defines the basic size of the dialog
    * @param aTextStyle  Defines whether to use HTML or plain text
    * @param aQuestionText  The question text
    * @param aMessageText  The message text
    * @param aButtonOption  Set the button option for the buttons in the dialog
    */
    public IBF_DialogQuestionMessage(IBF_Main aAppFrame, int aMessageType, int aDialogSize,
        int aTextStyle, String aQuestionText, String aMessageText, int aButtonOption)
    {
        // The title is chosen by the message type, so aMessageType must be 0 or 1 before super is
        // called.
        super(aAppFrame, DialogTitleNames[aMessageType]);

        setMessageType(aMessageType);
        setDialogSize(aDialogSize);
        setTextStyle(aTextStyle);
        setQuestionText(aQuestionText);
        setMessageText(aMessageText);
        // Only stored here; the button panel is built from it later, in showAppDialog.
        setButtonOption(aButtonOption);
        setCancelAction("ActionCancel");
    }

    /**
     * Set the value for the button option
     *
     * @param aButtonOption  The new button option value to set
     */
    public void setButtonOption(int aButtonOption)
    {
        buttonOption = aButtonOption;
    }

    /**
     * Get the value for the button option
     *
     * @return The button option value
     */
    public int getButtonOption()
    {
        return buttonOption;
    }

    /**
     *  Set the value for the message type
     *
     * @param aMessageType  The new message type value to set
     */
    public void setMessageType(int aMessageType)
    {
        messageType = aMessageType;
        // Any other type leaves the icon as 0 and the prefix text as null, so the header would
        // read "null" followed by the question text.
        if (messageType == MESSAGE_TYPE_HINT)
        {
            messageIconType = IBF_UtilGUI.MESSAGE_HINT;
            messageTypeText = "Hint for: ";
        }
        else if (messageType == MESSAGE_TYPE_WARNING)
        {
            messageIconType = IBF_UtilGUI.MESSAGE_WARNING;
            messageTypeText = "Question: ";
        }
    }

    /**
     * Get the value for the message type
     *
     * @return The message type value
     */
    public int getMessageType()
    {
        return messageType;
    }

    /**
     *  Set the value for the dialog size
     *
     * @param aDialogSize  The new dialog size value to set
     */
    public void setDialogSize(int aDialogSize)
    {
        dialogSize = aDialogSize;
    }

    /**
     * Get the value for the dialog size
     *
     * @return The dialog size value
     */
    public int getDialogSize()
    {
        return dialogSize;
    }

    /**
     *  Set the value for the text style
     *
     * @param aTextStyle  The new text style value to set
     */
    public void setTextStyle(int aTextStyle)
    {
        textStyle = aTextStyle;
    }

    /**
     * Get the value for the text style
     *
     * @return The text style value
     */
    public int getTextStyle()
    {
        return textStyle;
    }

    /**
     * Set the value for the question text
     *
     * @param aQuestionText  The new question text value to set
     */
    public void setQuestionText(String aQuestionText)
    {
        questionText = aQuestionText;
    }

    /**
     * Get the value for the question text
     *
     * @return The question text value
     */
    public String getQuestionText()
    {
        return questionText;
    }

    /**
     * Set the value for the message text
     *
     * @param aMessageText  The new message text value to set
     */
    public void setMessageText(String aMessageText)
    {
        messageText = aMessageText;
    }

    /**
     * Get the value for the message text
     *
     * @return The message text value
     */
    public String getMessageText()
    {
        return messageText;
    }

    /**
     * Show the dialog panel
     */
    public void showAppDialog()
    {
        IBF_QuestionMessage mHeaderPanel = new IBF_QuestionMessage(messageIconType,
            messageTypeText + questionText, BorderFactory.createEtchedBorder());

        IBF_ScrollPane mScrollPane = new IBF_ScrollPane();
        mScrollPane.setVerticalScrollBarPolicy(IBF_ScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        // The preferred size is set to the minimum so the scroll pane does not drive the packed
        // size; the explicit setSize calls below decide it.
        mScrollPane.setPreferredSize(mScrollPane.getMinimumSize());

        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        Border mMarginBorder = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
                               IBF_UtilGUI.IBF_MarginBorder(mGUIProperties.getInsets("edit_text")));

        // TEXT_STYLE_HTML selects HTML rendering with working hyperlinks; every other value shows
        // plain text.
        if (textStyle == IBF_UtilGUI.TEXT_STYLE_HTML)
        {
            IBF_EditorPane mHTMLArea = new IBF_EditorPane();
            mHTMLArea.setMargin(mGUIProperties.getInsets("edit_text"));
            mHTMLArea.setEditable(false);
            mHTMLArea.setContentType("text/html");
            mHTMLArea.setText(messageText);
            // Moving the caret to the start keeps a long message scrolled to the top when it
            // opens.
            mHTMLArea.setCaretPosition(0);
            mScrollPane.setViewportView(mHTMLArea);

            mHTMLArea.addHyperlinkListener(new IBF_HyperlinkListener(mHTMLArea));
        }
        else
        {
            IBF_TextArea mTextArea = new IBF_TextArea();
            mTextArea.setMargin(mGUIProperties.getInsets("edit_text"));
            mTextArea.setEditable(false);
            mTextArea.setText(messageText);
            mTextArea.setCaretPosition(0);
            mScrollPane.setViewportView(mTextArea);
        }

        Container mContentPane = getContentPane();
        mContentPane.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0; mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1; mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1.0D;
        mConstraints.insets = new Insets(10, 10, 0, 10);
        mContentPane.add(mHeaderPanel, mConstraints);
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1.0D;
        mConstraints.insets = new Insets(-2, 10, 0, 10);
        mContentPane.add(mScrollPane, mConstraints);
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weighty = 0.0D;
        mConstraints.insets = new Insets(0, 10, 0, 10);

        buildButtonPanel(buttonOption);

        mContentPane.add(getButtonPanel(), mConstraints);

        // Pack before setting the dialog sizes
        pack();

        // Set the minimum size of the dialog so that it is always legible
        setMinimumDialogSize(new Dimension(500, 320));


        // Any size other than small or large falls through to the normal 585 × 435.
        if (dialogSize == IBF_UtilGUI.DIALOG_SIZE_LARGE)  // Maximum size
        {
            setSize(new Dimension(750, 550));
        }
        else if (dialogSize == IBF_UtilGUI.DIALOG_SIZE_SMALL)  // Small size
        {
            setSize(new Dimension(500, 320));
        }
        else // Dialog Size is Normal
        {
            setSize(new Dimension(585, 435));
        }

        setResizable(true);

        IBF_UtilGUI.centerContainerToScreen(this);

        this.setVisible(true);
    }

    /**
     * Process events from the buttons in the dialog
     *
     * @param aActionID  The String that identifies the button that was pressed
     * @param aEvent  The Event that was generated by the button
     */
    public boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
    {
        boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

        // Any action not handled by the base dialog closes this dialog
        if (!mActionFound)
        {
            this.setVisible(false);
            mActionFound = true;
        }

        return mActionFound;
    }
}
