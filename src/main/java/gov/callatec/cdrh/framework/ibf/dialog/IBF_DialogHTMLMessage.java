package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.IBF_EditorPane;
import gov.callatec.cdrh.framework.ibf.IBF_HyperlinkListener;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;

/**
 * IBF_DialogHTMLMessage is a specialized dialog panel that displays messages and/or
 * additional text information including html formatting within panel. It is used
 * mainly for displaying the error/warning messages from a validation process.<br>
 * <table border="0" cellspacing="2" cellpadding="2" width="100%">
 * <tr><th align="left">Source Code: &nbsp<jsp:useBean scope="application" id="refPathSource" class="gov.callatec.cdrh.framework.ibf.util.IBF_UtilRefPath"/><jsp:getProperty name="refPathSource" property="pathType1"/>gov/callatec/cdrh/framework/ibf/dialog/IBF_DialogHTMLMessage.java</th></tr>
 * </table>
 */
public class IBF_DialogHTMLMessage
                                   extends IBF_Dialog
{
  /** Specifies a message panel containing information images and buttons. */
  public static final int MESSAGE_INFORMATION = 0;
  /** Specifies a question image icon within a message panel. */
  public static final int MESSAGE_CONFIRMATION = 1;
  /** Specifies a warning icon within a message panel. */
  public static final int MESSAGE_WARNING = 2;
  /** Specifies an error icon within a message panel. */
  public static final int MESSAGE_ERROR = 3;
  /** Specifies a confirmation message panel with its own default button option. */
  public static final int MESSAGE_CONFIRMATION_CANCEL = 4;

  /** Specifies a default width for the message which is 50 columns. */
  public static final int DEFAULT_COLUMN_WIDTH = 50;

  /**
   * Also serves as the index into dialogTitles and dialogButtons, so it must be 0 through 4. Any
   * other value throws ArrayIndexOutOfBoundsException when a default title or button option is
   * looked up.
   */
  private int messageType;
  private String messageText;
  private String warningText;
  private String noteText;
  private String htmlText;
  private boolean detailScrollable;
  private int widthColumns;
  private int buttonOption;

  /**
   * Indexed by message type; its order must match the MESSAGE_* constants.
   */
  private String[] dialogTitles =
  {
    "Information",
    "Confirmation",
    "Warning",
    "Error",
    "Confirmation"
  };

  //--Assign default button option based on the message type
  private int[] dialogButtons =
  {
    1,
    6,
    1,
    1,
    22
  };

  /**
   * Constructor method sets the object variables and the button option is set to the
   * default based on the message type.
   * @param aAppFrame   reference to parent form
   * @param aMessageType    message type, use constants such as MESSAGE_WARNING.
   * @param aMessageText    text to show in the middle panel of the dialog
   */
  public IBF_DialogHTMLMessage(IBF_Main aAppFrame, int aMessageType, String aMessageText)
  {
    // An empty title makes setMessageType fill in the default title for the type, and -1 picks the
    // type's default buttons.
    this(aAppFrame, "", aMessageType, aMessageText, "", "", "", false, DEFAULT_COLUMN_WIDTH, -1);
  }

  /**
   * Constructor method sets the object variables and the button option is set to the
   * default based on the message type.
   * @param aAppFrame   reference to parent form
   * @param aMessageType    message type, use constants such as MESSAGE_WARNING.
   * @param aMessageText    text to show in the middle panel of the dialog
   * @param aWarningText   warning text message
   */
  public IBF_DialogHTMLMessage(IBF_Main aAppFrame, int aMessageType, String aMessageText, String aWarningText)
  {
    this(aAppFrame, "", aMessageType, aMessageText, aWarningText, "", "", false, DEFAULT_COLUMN_WIDTH, -1);
  }

  /**
   * Constructor method sets the object variables.
   * @param aAppFrame   reference to parent form
   * @param aDialogTitle    dialog title
   * @param aMessageType    message type, use constants such as MESSAGE_WARNING.
   * @param aMessageText    text to show in the middle panel of the dialog
   * @param aWarningText   warning text message
   * @param aNoteText   note text message
   * @param aDetailText   additional message text to show in a viewable bottom panel
   * @param aDetailScrollable   make the detail panel scrollable for long html messages
   * @param aWidthColumns width of the message panel in number of columns
   * @param aButtonOption    button option, use -1 to default option based on message type
   */
  public IBF_DialogHTMLMessage(IBF_Main aAppFrame, String aDialogTitle, int aMessageType,
                               String aMessageText, String aWarningText, String aNoteText,
                               String aDetailText, boolean aDetailScrollable,
                               int aWidthColumns, int aButtonOption)
  {
    //--Config the dialog
    super(aAppFrame, aDialogTitle);

    //--Configure the object variables
    setMessageType(aMessageType);
    // The message type is set before the button option, so setButtonOption(-1) finds the type it
    // needs for its default.
    setMessageText(aMessageText);
    // Warning and note text must not be null: showAppDialog calls length() on them. Only the
    // detail text is turned from null to empty.
    setWarningText(aWarningText);
    setNoteText(aNoteText);
    setDetailText(aDetailText);
    setDetailScrollable(aDetailScrollable);
    setWidthColumns(aWidthColumns);
    setButtonOption(aButtonOption);

    //--Use ActionCancel as the action when the dialog is closed
    setCancelAction("ActionCancel");

  }

  /**
   * Method setMessageType is used set the panel message type value and the appropriate dialog
   * title.
   * @param aMessageType    message type, use constants such as MESSAGE_WARNING
   */
  public void setMessageType(int aMessageType)
  {
    //--Set the message type
    messageType = aMessageType;

    //--Set the default title
    if (getTitle().length() == 0)
    {
      // The default title is set only while the title is empty; a title given to the constructor
      // is kept.
      setTitle(dialogTitles[aMessageType]);
    }
  }

  /**
   * Method getMessageType get the message type value.
   * @return int   message type
   */
  public int getMessageType()
  {
    return messageType;
  }

  /**
   * Method setMessageText is used to set the message text for the middle panel.
   * @param aMessageText message text for middle panel of dialog
   */
  public void setMessageText(String aMessageText)
  {
    messageText = aMessageText;
  }

  /**
   * Method getMessageText returns the value for the middle panel of the dialog
   * @return String    message text
   */
  public String getMessageText()
  {
    return messageText;
  }

  /**
   * Method setWarningText is used set the warning panel text.
   * @param aWarningText warning text message
   */
  public void setWarningText(String aWarningText)
  {
    warningText = aWarningText;
  }

  /**
   * Method getWarningText returns the warning message text.
   * @return String    warning message
   */
  public String getWarningText()
  {
    return warningText;
  }

  /**
   * Method setNoteText is used to set the note text for the dialog.
   * @param aNoteText   note text for the dialog
   */
  public void setNoteText(String aNoteText)
  {
    noteText = aNoteText;
  }

  /**
   * Method getNoteText returns the Note text.
   * @return String    note text
   */
  public String getNoteText()
  {
    return noteText;
  }

  /**
   * Method setDetailText is used to set the detail text which is displayed in an html version
   * within a scrollable panel at the bottom of the dialog.
   * @param aDetailText   additional detail text for bottom panel
   */
  public void setDetailText(String aDetailText)
  {
    //--Set the detail html text to blank if null is passed
    if ( aDetailText != null )
    {
      htmlText = aDetailText;
    }
    else
    {
      htmlText = "";
    }
  }

  /**
   * Method getDetailText returns the value of the detail text
   * @return String    detail text
   */
  public String getDetailText()
  {
    return htmlText;
  }

  /**
   * Method setDetailScrollable is used to set the value if the detail text is be surrounded by
   * a scroll pane.
   * @param aDetailScrollable   sets the detail panel whether or not to be scrollable
   */
  public void setDetailScrollable(boolean aDetailScrollable)
  {
    detailScrollable = aDetailScrollable;
  }

  /**
   * Method getDetailScrollable returns the detail text scrollable status.
   * @return boolean   true if the detail text is scrollable, false otherwise.
   */
  public boolean getDetailScrollable()
  {
    return detailScrollable;
  }

  /**
   * Method setWidthColumns is used set the width of the panel based on the number of columns.
   * @param aWidthColumns   width in number of columns
   */
  public void setWidthColumns(int aWidthColumns)
  {
    widthColumns = aWidthColumns;
  }

  /**
   * Method getWidthColumns returns the current width of the dialog panel
   * @return int   panel width returned in number of columns
   */
  public int getWidthColumns()
  {
    return widthColumns;
  }

  /**
   * Method setButtonOption is used to assign which buttons are placed on the bottom
   * panel.  Choose one of the following constants for the button option:
   * <ul>
   * <li>If the default button options is desired based on the message type, then
   * pass in a value of -1 to choose the default value based on the message type.
   * <li>{@link #BUTTON_OK}     show the OK button only
   * <li>{@link #BUTTON_OK_CANCEL}  show the OK and Cancel button
   * <li>{@link #BUTTON_YES_NO}  show the Yes and No button
   * <li>{@link #BUTTON_YES_NO_CANCEL}  show the Yes, No, and Cancel button
   * </ul>
   * @param aButtonOption   assigns what buttons to display.
   */
  public void setButtonOption(int aButtonOption)
  {
    //-- Set the button option, if -1 passed in then assigned default option
    //  based on the message type passed in
    buttonOption = aButtonOption;
    if (buttonOption == -1)
    {
      // This uses the message type as it stands now; calling setMessageType later does not change
      // an option already resolved here.
      buttonOption = dialogButtons[messageType];
    }
  }

  /**
   * Method getButtonOption returns the button option for the bottom of the dialog.
   * @return int    button option, use constant such as BUTTON_OK
   */
  public int getButtonOption()
  {
    return buttonOption;
  }

  /**
   * Method showAppDialog is used to display GUI panel on the screen.
   */
  public void showAppDialog()
  {
    //--Assign all the components to the Content Panel
    Container mContentPane = getContentPane();
    mContentPane.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;
    mConstraints.weighty = 0;
    mConstraints.insets = new Insets(10,10,0,10);

    //--Preprocess the message panel
    IBF_QuestionMessage mMessagePanel;
    // Information and MESSAGE_CONFIRMATION_CANCEL, plus any other type, fall through to the last
    // branch and share its icon.
    if (messageType == MESSAGE_CONFIRMATION)
    {
      mMessagePanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_CONFIRMATION, messageText,
                                                            BorderFactory.createEtchedBorder());
    }
    else if (messageType == MESSAGE_WARNING)
    {
      mMessagePanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_WARNING, messageText,
                                                            BorderFactory.createEtchedBorder());
    }
    else if (messageType == MESSAGE_ERROR)
    {
      mMessagePanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_ERROR, messageText,
                                                            BorderFactory.createEtchedBorder());
    }
    else
    {
      mMessagePanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_INFORMATION, messageText,
                                                            BorderFactory.createEtchedBorder());
    }
    // Every panel, including the HTML scroll pane, uses the same column width so they line up.
    mMessagePanel.setWidthColumn(widthColumns);
    mContentPane.add(mMessagePanel, mConstraints);

    //--Insert the warning panel if displayed
    if (warningText.length() > 0)
    {
      IBF_QuestionMessage mWarningPanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_WARNING,
                                         warningText, BorderFactory.createEtchedBorder());
      mWarningPanel.setWidthColumn(widthColumns);
      mContentPane.add(mWarningPanel, mConstraints);
    }

    //--Insert the note panel if displayed
    if (noteText.length() > 0)
    {
      IBF_QuestionMessage mNotePanel = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_NOTE,
                                         noteText, BorderFactory.createEtchedBorder());
      mNotePanel.setWidthColumn(widthColumns);
      mContentPane.add(mNotePanel, mConstraints);
    }

    //--Insert the html text if displayed
    if ( htmlText.length() > 0 )
    {
      //--This is the html text panel, fill the remaining space with the html panel
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weighty = 1.0;
      mConstraints.insets = new Insets(-1,10,0,10);

      //--Load the GUI properties
      IBF_Util.getGUIProperties();

      //--Create a scroll pane and html editor pane
      IBF_EditorPane htmlPane = new IBF_EditorPane();
      htmlPane.setMargin(new Insets(-5,10,0,10));
      htmlPane.setEditable(false);
      htmlPane.setContentType("text/html");
      htmlPane.setText(htmlText);

      //--Handle hyperlinks within the html text
      htmlPane.addHyperlinkListener(new IBF_HyperlinkListener(htmlPane));

      //--Assign the scroll pane
      IBF_ScrollPane mScrollPane = new IBF_ScrollPane();
      mScrollPane.setBorder(BorderFactory.createEtchedBorder());
      mScrollPane.setViewportView(htmlPane);
      // The detail area opens 8 text rows tall; longer HTML scrolls.
      IBF_UtilGUI.setComponentTextHeight(mScrollPane, 8);
      IBF_UtilGUI.setComponentTextWidth(mScrollPane, widthColumns);

      //--assign the html panel
      mContentPane.add(mScrollPane, mConstraints);
    }

    //--This is the button panel
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weighty = 0;
    mConstraints.insets = new Insets(0,10,0,10);
    // Built after the content, with weighty back at 0, so the buttons stay at the bottom at their
    // own height.
    buildButtonPanel(buttonOption);
    mContentPane.add(getButtonPanel(), mConstraints);

    //--Adjust the size of the panel
    pack();
    // This dialog is resizable after packing, so the HTML area can be enlarged.
    setResizable(true);
    IBF_UtilGUI.centerContainerToScreen(this);

    //--Show the dialog panel
    setVisible(true);
  }

  /**
   * Method processAppDialogAction is used to process the button press actions taken on the panel.
   * @param aActionID   action command string from action event
   * @param aEvent    contains the identity of the control initiating the event
   * @return boolean    true if the action command is processed
   */
  public boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
  {
    boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
    if (!mActionFound)
    {
      //--Setup to exit on any button option from its associated dialog button
      setVisible(false);
      mActionFound = true;
    }
    return mActionFound;
  }
}
