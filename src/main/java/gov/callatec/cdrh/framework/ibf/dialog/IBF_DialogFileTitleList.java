package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Files;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.ScrollPaneConstants;

/**
 * IBF_DialogFileTitleList provides a dialog to kickoff the modification for one or more
 * file title for the file list. When the OK button is pressed, the titles are updated
 * for the changed file list. A companion inner class (TitlePanel) is used to manage
 * the updates.
 * <p><jsp:directive.page import="gov.callatec.cdrh.framework.ibf.*"/>
 * <jsp:directive.page import="gov.callatec.cdrh.framework.ibf.dialog.*"/>
 * <table border="0" cellspacing="2" cellpadding="2" width="100%">
 * <tr><th align="left">Source Code: &nbsp<jsp:useBean scope="application" id="refPathSource" class="gov.callatec.cdrh.framework.ibf.util.IBF_UtilRefPath"/><jsp:getProperty name="refPathSource" property="pathType1"/>gov/callatec/cdrh/framework/ibf/dialog/IBF_DialogFileTitleList.java</th></tr>
 * </table>
 */
public class IBF_DialogFileTitleList
                               extends IBF_Dialog
{
  private static final String DIALOG_TITLE = "File Attachment Title Confirmation/Entry Dialog";
  private static final String NOTE_UNIQUE = "Each file title must be unique to the submission.";
  private static final String HEADER_TEXT = "Please ensure each of the files listed below contains"
                                          + " a title that adequately describes its contents";
  private static final String CAPTION_FILE = "File Name";
  private static final String CAPTION_TITLE = "Descriptive Title";
  /**
   * Width in text columns for the header text; the title rows use PANEL_DATA_WIDTH instead.
   */
  private static final int PANEL_WIDTH = 70;
  /**
   * Height in text rows given to the scroll area, applied only when there are more than five title
   * rows.
   */
  private static final int PANEL_HEIGHT = 25;
  private static final int PANEL_DATA_WIDTH = 55;

  private IBF_FileList fileList;
  private ArrayList titleFileItemList;
  private ArrayList titlePanelList;
  /**
   * When true, OK is refused while any file in the whole file list would share a title with
   * another.
   */
  private boolean titleUniqueStatus;

  private IBF_ScrollPane scrollArea;

  /**
   * Constructor method for the dialog panel.
   * @param aAppFrame   reference to parent form
   * @param aTitleFileItemList   list of fileitems that need a title
   * @param aTitleUniqueStatus   true if unique file titles are required, false otherwise
   */
  public IBF_DialogFileTitleList(IBF_Main aAppFrame, ArrayList aTitleFileItemList, boolean aTitleUniqueStatus)
  {
    super(aAppFrame, DIALOG_TITLE);

    titleFileItemList = aTitleFileItemList;
    titleUniqueStatus = aTitleUniqueStatus;

    //--Get the list of files
    fileList = IBF_Files.getInstance().getFileList();

    //--Create the list of title panels for each fileitem
    titlePanelList = new ArrayList();
    // One TitlePanel per file item, in list order; the layout and the save loop both walk
    // titlePanelList in this same order.
    for ( int i=0; i < titleFileItemList.size(); i++)
    {
      IBF_FileItem mFileItem = (IBF_FileItem)titleFileItemList.get(i);
      TitlePanel mTitlePanel = new TitlePanel(mFileItem);
      titlePanelList.add(mTitlePanel);
    }
  }

  /**
   * Method showAppDialog is used to display GUI panel on the screen.
   */
  public void showAppDialog()
  {
    IBF_QuestionMessage mUniqueNote = null;
    if (titleUniqueStatus)
    {
      // Built only when uniqueness is required; it stays null otherwise and is added only under
      // the same flag.
      mUniqueNote = new IBF_QuestionMessage(IBF_UtilGUI.MESSAGE_NOTE, NOTE_UNIQUE,
                                          BorderFactory.createEtchedBorder());
    }
    IBF_QuestionText mDialogHeaderPanel = new IBF_QuestionText(HEADER_TEXT,
                                          BorderFactory.createEtchedBorder(), false, false, true);
    //--Set the sizing for the hint text pop-up
    mDialogHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
    mDialogHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
    mDialogHeaderPanel.setHintText(getDialogHint());

    //--Set the sizing for the header
    IBF_UtilGUI.setComponentTextWidth(mDialogHeaderPanel, PANEL_WIDTH);

    //--Add the panel to hold the title panels
    TitleListPanel mTitleListPanel = new TitleListPanel();

    //--Set the sizing for the list
    mTitleListPanel.setSize(mTitleListPanel.getPreferredSize());

    //--Create a new scrollpane
    scrollArea = new IBF_ScrollPane();
    scrollArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scrollArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    scrollArea.setViewportView(mTitleListPanel);

    //--Adjust the size of the scroll pane if greater than 5 items
    if (titlePanelList.size() > 5)
    {
      // With five rows or fewer the scroll pane keeps the list's preferred height; past five it is
      // capped at PANEL_HEIGHT rows and the vertical bar does the rest.
      IBF_UtilGUI.setComponentTextHeight(scrollArea, PANEL_HEIGHT);
    }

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
    mConstraints.insets = new Insets(10,10,0,10);
    if (titleUniqueStatus)
    {
      mContentPane.add(mUniqueNote, mConstraints);
      // The negative top inset pulls the header up against the note so the two etched borders
      // meet.
      mConstraints.insets = new Insets(-2,10,0,10);
      mContentPane.add(mDialogHeaderPanel, mConstraints);
    }
    else
    {
      mContentPane.add(mDialogHeaderPanel, mConstraints);
    }
    // Only the scroll area takes extra vertical space; weighty is reset to 0 below so the button
    // panel keeps its own height.
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weighty = 1.0;
    mContentPane.add(scrollArea, mConstraints);

    //--This is the button panel
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weighty = 0;
    mConstraints.insets = new Insets(0,10,0,10);
    buildButtonPanel(24);
    mContentPane.add(getButtonPanel(), mConstraints);

    //--Add listener to reset the scroll area once the dialog is shown
    addComponentListener(new DialogListener());

    //--Adjust the size of the panel
    setResizable(false);
    // pack() runs after every component is added and before centering, so the centering uses the
    // final dialog size.
    pack();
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
      // Closing the window and pressing Cancel both go through the confirmation; the dialog hides
      // only on a Yes answer, and otherwise stays open.
      if ( (aActionID.equalsIgnoreCase("ActionClose") ) || (aActionID.equalsIgnoreCase("ActionCancel") ) )
      {
        //--Display a confirmation dialog
        String mConfirmationMessage = "Cancelling the dialog will negate the selected file(s) from being"
                                    + " added to the response, while selecting [OK] will add the files with"
                                    + " any title updates. \n\nAre you sure you want to Cancel?";
        IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmationMessage);
        mDialog.setButtonOption(6);
        mDialog.showAppDialog();
        if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
        {
          setVisible(false);
          mActionFound = true;
        }
      }
      else if (aActionID.equalsIgnoreCase("ActionOK"))
      {
        //-- Confirm if titles should be unique
        boolean mContinueStatus = true;
        // The duplicate check runs before any title is saved, so a failed check leaves every file
        // item unchanged.
        if (titleUniqueStatus && checkTitlesForDuplicate())
        {
          //--duplicate titles found, don't continue the save
          mContinueStatus = false;
        }

        // Titles are written into the file items only here, so Cancel discards all edits.
        if (mContinueStatus)
        {
          //--Cycle through the panels and have each one save its title into the fileitem.
          for (int i = 0; i < titlePanelList.size(); i++)
          {
            TitlePanel mTitlePanel = (TitlePanel)titlePanelList.get(i);
            mTitlePanel.saveTitleChanges();
          }
          setVisible(false);
          mActionFound = true;
        }
      }
    }
    return mActionFound;
  }

  /**
   * Method checkTitlesForDuplicate will check all files titles to ensure
   * that they do not have any duplicate file titles listed.
   * @return boolean true if duplicate file titles exist
   */
  private boolean checkTitlesForDuplicate()
  {
    boolean mResult = false;

    //--Get the list of files
    IBF_FileList mFileList = IBF_Files.getInstance().getFileList();

    HashSet mTitleSet = new HashSet();
    TitlePanel mFirstDupPanel = null;
    String mTitleList = "";

    //--Cycle through the files and create a hash set to check for duplicates
    for ( int i=0; i < mFileList.getCount(); i++)
    {
      IBF_FileItem mFileItem = mFileList.getFileByIndex(i);
      String mTitle = mFileItem.getFileTitle();
      TitlePanel mTitlePanel = null;
      // A file's pending title is used only when its panel's text differs from the saved title.
      // Text that differs only in letter case counts as unchanged, so the saved title is used.
      for (int j=0; j < titlePanelList.size(); j++)
      {
        mTitlePanel = (TitlePanel)titlePanelList.get(j);
        if (mTitlePanel.hasTitleChanged())
        {
          // Keys are compared with ==. For an object key type this is reference identity, not
          // equals().
          if (mFileItem.getItemKey() == mTitlePanel.getFileItem().getItemKey())
          {
            mTitle = mTitlePanel.getTitlePanel().getText();
            break;
          }
        }
      }

      //--Check for duplicate title, add title to the list if already present
      if (mTitleSet.add(mTitle) == false)
      {
        mResult = true;
        mTitleList += "\n- " + mTitle;
        if (mFirstDupPanel == null)
        {
          // mTitlePanel is whatever the inner loop last looked at, not always the panel of the
          // duplicate file. If the duplicate file has no changed panel, focus may go to another
          // row; with no panels it stays null.
          mFirstDupPanel = mTitlePanel;
        }
      }
    }

    //--Duplicate titles found?
    if (mResult)
    {
      String mMessage = "Duplicate Title Warning";
      String mDetails = "The following title(s) have duplicatation issues with other files within"
                      + " the submission, please correct any duplication issues to ensure all"
                      + " titles are unique.";
      IBF_UtilGUI.displayWarningMessage(mMessage, mDetails + mTitleList);
      if (mFirstDupPanel != null)
      {
        // Focus is moved only after the warning has been shown.
        mFirstDupPanel.getTitlePanel().setInitialFocus();
      }
    }

    return mResult;
  }

  /**
   * Method getDialogHint gets the dialog hint
   * @return String    contains a formatted HTML version of the hint
   */
  private String getDialogHint()
  {
    String mHTML = "<html><head>" + IBF_UtilHTML.getHTMLStyleText();
    mHTML += "<h3>" + DIALOG_TITLE + "</h3>";
    mHTML += "<br></body></html>";
    return mHTML;
  }

  private class TitleListPanel
                             extends IBF_Panel
  {
    /**
     * Constructor method is used to construct the GUI for the list of title panels.
     */
    public TitleListPanel()
    {
      IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

      setBorder(IBF_UtilGUI.IBF_MarginBorder(mGUIProperties.getInsets("control_large")));
      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;
      mConstraints.insets = new Insets(0,0,0,0);
      for (int i = 0; i < titlePanelList.size(); i++)
      {
        TitlePanel mTitlePanel = (TitlePanel)titlePanelList.get(i);
        // Each title field is given this list panel as its parent before being added to it.
        mTitlePanel.getTitlePanel().setParentPanel(this);
        if (i > 0)
        {
          // A divider goes between rows only, never before the first or after the last.
          add(new IBF_QuestionDivider(), mConstraints);
        }
        add(mTitlePanel, mConstraints);
      }
      // The trailing fill panel takes up spare space so the rows stay packed at the top.
      add(IBF_UtilGUI.getGridBagFillPanel(mConstraints, 0), mConstraints);

      //--Set the minimum size of the panel to zero to be sure that we can shrink the panel
      setMinimumSize(new Dimension(0,0));

    }
  }

  //--TitlePanel
  /**
   * Inner class TitlePanel is used to contain the display and modification detail for
   * a fileitem that needs a title.
   *
   */
  private class TitlePanel
                          extends IBF_Panel
  {
    private IBF_FileItem fileItem;
    IBF_QuestionTextField panelTitle;

    /**
     * Constructor method is used to construct the GUI for the file title panel.
     */
    public TitlePanel(IBF_FileItem aFileItem)
    {
      fileItem = aFileItem;

      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;

      IBF_QuestionTextField mPanelFile = new IBF_QuestionTextField(CAPTION_FILE,
                                  BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, PANEL_DATA_WIDTH);
      mPanelFile.setText(fileItem.getFileName());
      // The file name is shown read-only and skipped by focus traversal; only the title field
      // takes input.
      mPanelFile.getFieldText().setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
      mPanelFile.getFieldText().setFocusable(false);

      panelTitle = new IBF_QuestionTextField(CAPTION_TITLE,
                                       BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, PANEL_DATA_WIDTH);
      panelTitle.setText(fileItem.getFileTitle());
      IBF_TextFieldBasic mFieldTitle = panelTitle.getFieldText();
      // Blocked characters are checked as typed. The message text below describes this list, so
      // the two must be kept in step.
      mFieldTitle.setIllegalCharList(":#?<>|~*'\"/\\\\\u00e2\u20ac\u201c\u00e2\u20ac\u201d");
      mFieldTitle.setIllegalCharListMessage("An illegal character was entered. The following"
                                          + " characters are not allowed: colon, question mark,"
                                          + " pound, angled braces, bar, tilde, asterisk,"
                                          + " single/double quotes, and forward/backward slashes");
      // Titles are capped at 250 characters.
      mFieldTitle.setMaxLength(250);

      add(mPanelFile, mConstraints);
      mConstraints.insets = new Insets(-2,0,0,0);
      add(panelTitle, mConstraints);
    }

    /**
     * Method getFileItem
     * @return IBF_FileItem    fileitem for the panel
     */
    private IBF_FileItem getFileItem()
    {
      return fileItem;
    }

    /**
     * Method getTitlePanel
     * @return IBF_QuestionTextField    title panel
     */
    private IBF_QuestionTextField getTitlePanel()
    {
      return panelTitle;
    }

    /**
     * Method saveTitleChanges replaces the file item title within the file item associated
     * with the panel.
     */
    private void saveTitleChanges()
    {
      fileItem.setFileTitle(panelTitle.getText());
    }

    /**
     * Method hasTitleChanged
     * @return boolean    true if the title has changed, false otherwise
     */
    private boolean hasTitleChanged()
    {
      // An edit that only changes letter case is not seen as a change here.
      return !fileItem.getFileTitle().equalsIgnoreCase(panelTitle.getText());
    }
  }

  /**
   * Inner class DialogListener is used to reset the scroll area when the dialog is shown.
   */
  private class DialogListener
                                    extends ComponentAdapter
  {
    /**
     * Method componentShown is activated whenever the panel is first displayed on the screen.
     */
    public void componentShown(ComponentEvent aEvent)
    {
      //--Reset the cursor to the top. The scroll pane is viewed as invalid
      //  until the panel has been placed onto the screen.
      scrollArea.goTop();

      //--Revalidate the scroll area
      scrollArea.revalidate();
    }
  }
}
