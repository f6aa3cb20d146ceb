/*
 * Shows a dialog for adding, editing or viewing the details of one file item in a file list, using
 * a mode fixed when the dialog is constructed. The constructor stores the mode, list and item and
 * picks the title and header text. showAppDialog then builds FileDetailsPanel, which builds
 * FileHeaderPanel, fills the fields from the item outside new mode, and shows the window. In new
 * mode, FileSelectAction runs a file chooser limited by fileTypeFilter and writes the chosen
 * file's name, path, date and size straight into the item and the read-only fields, and
 * FileViewAction opens the path shown. On OK, processAppDialogAction runs the checks for the
 * current mode, then copies title, language and description into the item and hides the dialog.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_FileExtensionFilter;
import gov.callatec.cdrh.framework.ibf.IBF_FileViewer;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileTypeItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileTypeList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

//------------------------------------------------------------------------------

/**
  * This class is used to display the New/Edit/View File Details Dialogs.
  */

public class IBF_DialogFileItem extends IBF_Dialog {

   // this class variables
   public static final int    DIALOG_MODE_NEW        = 0;
   /**
    * Modes are compared with == throughout. A value other than these three leaves headerText null,
    * and none of the mode branches in the constructor or in processAppDialogAction run for it.
    */
   public static final int    DIALOG_MODE_EDIT       = 1;
   public static final int    DIALOG_MODE_VIEW       = 2;
  
   public static final String DIALOG_TITLE_NEW       = "New File Dialog";
   public static final String DIALOG_HEADER_NEW      = "Select a File";

   public static final String DIALOG_TITLE_EDIT      = "Edit File Details Dialog";
   public static final String DIALOG_HEADER_EDIT     = "File Selected";

   public static final String DIALOG_TITLE_VIEW      = "File Details Dialog";
   public static final String DIALOG_HEADER_VIEW     = "File Selected";

   // general dialog info
   private IBF_FileList fileList;
   /**
    * The item is changed in place. FileSelectAction writes name, path, date and size into it as
    * soon as a file is accepted, and OK writes title, language and description. The list is only
    * queried here, through getFileByUniqueTitle and getFileByUniqueText.
    */
   private IBF_FileItem fileItem;
   private int          dialogMode;
   /**
    * Read only inside FileSelectAction, so it must be set before the select button is pressed. The
    * value "1" adds a filter for every supported type; any other value is looked up as a single
    * file type code.
    */
   private String       fileTypeFilter;
   /**
    * Set by the constructor and read by FileHeaderPanel, so it must be assigned before
    * showAppDialog builds the panels.
    */
   private String       headerText;

   // buttons
   private IBF_Button   selectFileButton;
   /**
    * Both buttons are created by FileHeaderPanel only in new mode and stay null in edit and view
    * mode, so code that touches them must stay inside new-mode branches.
    */
   private IBF_Button   viewFileButton;

   // input controls
   private IBF_TextFieldBasic fieldName;
   /**
    * Assigned by FileDetailsPanel's constructor, so they are null until showAppDialog has built
    * that panel. Name, path, date and size are read-only in every mode; only title, language and
    * description reach the item on OK.
    */
   private IBF_TextFieldBasic fieldPath;
   private IBF_TextFieldBasic fieldDate;
   private IBF_TextFieldBasic fieldSize;
   private IBF_TextFieldBasic fieldTitle;
   private IBF_ComboBox       comboLanguage;
   private IBF_TextArea       fieldDescription;

   //---------------------------------------------------------------------------

   /**
     * The standard constructor.
     * @param aAppFrame The main application frame.
     * @param aDialogMode The mode the dialog is to be open in (i.e., 
     *                    DIALOG_MODE_NEW for adding, DIALOG_MODE_EDIT for 
     *                    editting, or DIALOG_MODE_VIEW for viewing).
     * @param fileList The file list the file item belongs to.
     * @param fileItem The file item to add, edit or view.
     */

    public IBF_DialogFileItem (IBF_Main aAppFrame, 
                               int      aDialogMode,
                               IBF_FileList fileList, 
                               IBF_FileItem fileItem) {
      // Passes an empty title, which the mode branches below replace through setTitle.
      super (aAppFrame, "");

      dialogMode = aDialogMode;

      if (dialogMode == DIALOG_MODE_EDIT) {
        setTitle (DIALOG_TITLE_EDIT);
        headerText = DIALOG_HEADER_EDIT;
      }
      else if (dialogMode == DIALOG_MODE_NEW) {
        setTitle (DIALOG_TITLE_NEW);
        headerText = DIALOG_HEADER_NEW;
      }
      else if (dialogMode == DIALOG_MODE_VIEW) {
        setTitle (DIALOG_TITLE_VIEW);
        headerText = DIALOG_HEADER_VIEW;
      }

      this.fileList = fileList;
      this.fileItem = fileItem;

      // Defaults to "1", which FileSelectAction treats as offering every supported file type;
      // setFileTypeFilter can narrow it to one type code.
      fileTypeFilter = "1";

      // Registers "ActionCancel" as the cancel id. processAppDialogAction answers that id by
      // hiding the dialog without writing to the item.
      setCancelAction ("ActionCancel");
    } // end constructor

   //---------------------------------------------------------------------------

   /**
     * Displays the dialog.
     */

   public void showAppDialog () {

      // create the content pane
      Container mContentPane;
      mContentPane = getContentPane ();
      mContentPane.setLayout (new GridBagLayout ());

      // initialize the grid bag
      GridBagConstraints mConstraints = new GridBagConstraints ();
      // Every add uses gridx 0 with a relative gridy, so components stack in one column in the
      // order added: the details panel, then the button panel beneath it.
      mConstraints.gridx     = 0;
      mConstraints.gridy     = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight= 1;
      mConstraints.anchor    = GridBagConstraints.NORTHWEST;
      mConstraints.fill      = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx   = 1.0;
      mConstraints.insets    = new Insets (10, 10, 0, 10);

      // add the file details panel
      FileDetailsPanel mFileDetailsPanel = new FileDetailsPanel ();
      // The details panel takes all extra height (weighty 1, fill both), so enlarging the dialog
      // grows it, and inside it mainly the description area.
      mConstraints.fill    = GridBagConstraints.BOTH;
      mConstraints.weighty = 1.0;
      mContentPane.add (mFileDetailsPanel, mConstraints);

      // add the button panel
      mConstraints.insets = new Insets (0, 10, 0, 10);
      // The button row keeps its natural height, with weighty 0 and horizontal fill only.
      mConstraints.fill   = GridBagConstraints.HORIZONTAL; 
      mConstraints.weighty = 0.0;
      if (dialogMode == DIALOG_MODE_VIEW)
        buildButtonPanel (1);
      else
        buildButtonPanel (24);
      mContentPane.add (getButtonPanel (), mConstraints);

      // set the initial control to receive focus on dialog display
      if (dialogMode == DIALOG_MODE_NEW)
        setInitialComponent (selectFileButton);
      else {
        // Outside new mode the item must already be populated, since every getter below is called
        // on it. The panel has to exist first because it creates these fields.
        fieldName.setText        (fileItem.getFileName ());
        fieldPath.setText        (fileItem.getFileNameWithPath ());
        fieldSize.setText        (fileItem.getFileSizeForDisplay ());
        fieldDate.setText        (fileItem.getFileDateForDisplay ());
        fieldTitle.setText       (fileItem.getFileTitle ());
        comboLanguage.setCode    (fileItem.getFileLanguage ());
        fieldDescription.setText (fileItem.getFileDescription ());
        fieldDescription.setCaretPosition (0);//To cause file metadata to top

        // Edit mode focuses the title, the first editable field; view mode focuses the read-only
        // name.
        if (dialogMode == DIALOG_MODE_EDIT)
          setInitialComponent (fieldTitle);
        else
        if (dialogMode == DIALOG_MODE_VIEW)
          setInitialComponent (fieldName);
      } // end else

      // Packing must come before getSize, so the size passed to setMinimumDialogSize is the
      // laid-out preferred size and not an unsized frame.
      pack ();

      setMinimumDialogSize (getSize ());
      setResizable (true);            // make sure the dialog is resizable
      IBF_UtilGUI.centerContainerToScreen(this);

      // display the window
      setVisible (true);
    } // end showAppDialog method

   //---------------------------------------------------------------------------

   // Used to set file type to use for file chooser
   public void setFileTypeFilter (String aFileTypeFilter) {
     // No check is made here. If the code is unknown, getItemByCode finds no match (null) when the
     // chooser opens, and no filter is added.
     fileTypeFilter = aFileTypeFilter; 
   } // end -- setFileTypeFilter
   public String getFileTypeFilter () {return fileTypeFilter; }

   //---------------------------------------------------------------------------

   /**
     * Method to process dialog-specific events for this dialog.
     * @param aActionID the string identifier associated with the action.
     * @param aActionEvent the event associated with the action.
     * @return true if the event was processed, false otherwise.
     */
 
    protected boolean processAppDialogAction
        (String aActionID, ActionEvent aActionEvent) {

      // first check if the action was processed by the super class
      boolean mActionFound = super.processAppDialogAction (aActionID, aActionEvent);

      // if not process it here
      if (!mActionFound) {

        // The superclass gets the first chance at the action; only ids it did not handle reach
        // these branches, and ids are compared without regard to case.
        if (aActionID.equalsIgnoreCase ("ActionOK")) {

          // get the trimmed values
          String mName  = fieldName.getText ().trim ();
          String mPath  = fieldPath.getText ().trim ();
          String mTitle = fieldTitle.getText ().trim ();

          // Values are trimmed, so a title of only spaces counts as empty. All failures share this
          // summary message and differ only in mDetails.
          String mMessage = "Invalid file selection";
          String mDetails;
          // Starts true, so view mode, which has no checks, and edit mode with an unchanged title
          // go straight to saving.
          boolean  mValidPass = true; // assume we pass until fail
       
          // run checks for each mode

          if (dialogMode == DIALOG_MODE_EDIT) {

           // if the title has been changed
           if (!this.fileItem.getFileTitle ().equalsIgnoreCase (mTitle)) {
             // The comparison ignores case, so a case-only change such as "Report" to "REPORT"
             // skips both checks and is saved without a uniqueness lookup. A real change must be
             // non-empty and must not be found by getFileByUniqueTitle.
             if (mTitle.length() == 0) {
               mValidPass = false;
               mDetails = "No title has been provided for the file.";
               fieldTitle.requestFocusInWindow();
               IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
             }
             else    // after checking presence, check uniqueness
             if (this.fileList.getFileByUniqueTitle (mTitle) != null) {
               mValidPass = false;
               mDetails = "The file title '" + mTitle +"' entered is a duplicate of "
                         +"a title that already exists in the file list. Please enter "
                         +"a unique title that describes the file's contents.";
               fieldTitle.requestFocusInWindow();
               IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
             }
           } // end if
          } // end if

          else if (dialogMode == DIALOG_MODE_NEW) {
           // New mode checks in a fixed order and stops at the first failure: a file is chosen, a
           // title is present, the title is unique, the path is unique. Each failure moves focus
           // to the control that can fix it.
           if (mName.length() == 0 || mPath.length() == 0) {
             mValidPass = false;
             mDetails = "A file has not yet been selected.";
             selectFileButton.requestFocusInWindow();
             IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
           }
           else if (mTitle.length() == 0) {
             mValidPass = false;
             mDetails = "No title has been provided for the file.";
             fieldTitle.requestFocusInWindow();
             IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
           }
           else if (this.fileList.getFileByUniqueTitle (mTitle) != null) {
             mValidPass = false;
             mDetails = "The file title '" + mTitle +"' entered is a duplicate of "
                       +"a title that already exists in the file list. Please enter "
                       +"a unique title that describes the file's contents.";
             fieldTitle.requestFocusInWindow();
             IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
           }
           else if (this.fileList.getFileByUniqueText (mPath) != null) {
             mValidPass = false;
             mDetails = "The file/path entered '" + mPath +"' is a duplicate of "
                       +"another file already selected.";
             selectFileButton.requestFocusInWindow();
             IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
           }
          } // end else if

          // Name, path, date and size are not copied here because FileSelectAction already stored
          // them in the item. In view mode this writes back the values loaded by showAppDialog,
          // trimmed.
          if (mValidPass) {
           // all validations pass user can only edit these three fields
           this.fileItem.setFileTitle (mTitle);
           this.fileItem.setFileLanguage (comboLanguage.getCode ());
           this.fileItem.setFileDescription (fieldDescription.getText().trim());
           setVisible (false);     // hide the dialog
           // After a failed check mActionFound stays false, so the dialog stays open and the
           // action is reported as not processed.
           mActionFound = true;
          }

        } // end if 

        else if (aActionID.equalsIgnoreCase ("ActionCancel") || 
                 aActionID.equalsIgnoreCase ("ActionClose"))   {

          // Hides the dialog without writing title, language or description. Values that
          // FileSelectAction already stored in new mode remain in the item.
          setVisible (false);
          mActionFound = true;

        } // end if 

      } // end if (!mActionFound)

      // return the result
      return (mActionFound);
    } // end processAppDialogAction method

//------------------------------------------------------------------------------
/**
  * This class defines the panel used to enter the file details.
  */

  public class FileDetailsPanel extends IBF_Panel {

    //---------------------------------------------------------------------------

    /**
      * The standard constructor.
      */

    public FileDetailsPanel () {
      // This is an inner class that assigns the outer dialog's field references, so showAppDialog
      // must build it before reading or filling those fields.
      super ();

      // initialize the file header panel
      FileHeaderPanel mPanelHeader = new FileHeaderPanel ();

      // initialize the name panel
      IBF_QuestionTextField mPanelName = 
          new IBF_QuestionTextField ("File Name", 
                                BorderFactory.createEtchedBorder (),
                                IBF_QuestionTextField.ALIGN_SIDE);
      // Name, path, date and size are display-only rows, filled either from the item or by the
      // file chooser.
      mPanelName.setDisplayLength (45);
      IBF_UtilGUI.setComponentTextWidth (mPanelName, 60);
      fieldName = mPanelName.getFieldText ();
      fieldName.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);

      // initialize the path
      IBF_QuestionTextField mPanelPath = 
          new IBF_QuestionTextField ("File Path", 
                                BorderFactory.createEtchedBorder (),
                                IBF_QuestionTextField.ALIGN_SIDE);
      mPanelPath.setDisplayLength (45);
      IBF_UtilGUI.setComponentTextWidth (mPanelPath, 60);
      fieldPath = mPanelPath.getFieldText ();
      fieldPath.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);

      // initialize the date
      IBF_QuestionTextField mPanelDate = 
          new IBF_QuestionTextField ("File Date", 
                                BorderFactory.createEtchedBorder (),
                                IBF_QuestionTextField.ALIGN_SIDE);
      mPanelDate.setDisplayLength (45);
      IBF_UtilGUI.setComponentTextWidth (mPanelDate, 60);
      fieldDate = mPanelDate.getFieldText ();
      fieldDate.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);

      // initialize the size
      IBF_QuestionTextField mPanelSize = 
          new IBF_QuestionTextField ("File Size", 
                                BorderFactory.createEtchedBorder (),
                                IBF_QuestionTextField.ALIGN_SIDE);
      mPanelSize.setDisplayLength (45);
      IBF_UtilGUI.setComponentTextWidth (mPanelSize, 60);
      fieldSize = mPanelSize.getFieldText ();
      fieldSize.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);

      // initialize the title panel
      IBF_QuestionTextField mPanelTitle = 
          new IBF_QuestionTextField ("Descriptive Title", 
                                BorderFactory.createEtchedBorder (),
                                IBF_QuestionTextField.ALIGN_SIDE);
      mPanelTitle.setDisplayLength (45);
      IBF_UtilGUI.setComponentTextWidth (mPanelTitle, 60);
      fieldTitle = mPanelTitle.getFieldText ();
      // The title field gets an illegal-character list, a message and a 250-character limit.
      // processAppDialogAction does not check these again; it only checks that the title is
      // present and unique.
      fieldTitle.setIllegalCharList (":#?<>|~*'\"/\\\\\u00e2\u20ac\u201c\u00e2\u20ac\u201d");
      fieldTitle.setIllegalCharListMessage 
          ("An illegal character was entered. The following characters "
          +"are not allowed: colon, question mark, pound, angled braces, bar, "
          +"tilde, asterisk, single/double quotes, and forward/backward slashes");
      fieldTitle.setMaxLength (250);

      // initialize the language panel
      IBF_QuestionComboBox mPanelLanguage = 
          new IBF_QuestionComboBox ("Language", 
                                 BorderFactory.createEtchedBorder (),
                                 4,
                                 "3",
                                 IBF_QuestionComboBox.ALIGN_SIDE,
                                 45);
      // The combo exchanges values with the item as codes through setCode and getCode, not as
      // display text.
      IBF_UtilGUI.setComponentTextWidth (mPanelLanguage, 60);
      comboLanguage = mPanelLanguage.getComboText ();

      // initialize the description panel
      IBF_QuestionTextArea mPanelDescription = 
          new IBF_QuestionTextArea ("Description of the Selected File", 
                                BorderFactory.createEtchedBorder ());
      mPanelDescription.getFieldMemo ().setRows (10);
      fieldDescription = mPanelDescription.getFieldMemo ();
      // Description is capped at 2000 characters. Because it is given weighty 1 below, it is the
      // row that grows when the panel is enlarged.
      fieldDescription.setMaxLength (2000);

      //Disable/Set-fields in various states
      if (dialogMode == DIALOG_MODE_VIEW) {
        fieldTitle.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
        fieldDescription.setReadOnly(true);
      } else {
        mPanelTitle.getQuestionTextPanel().setRequired(true);
      }//end if-else

      // initialize the panel
      setLayout (new GridBagLayout ());

      // add the sub components
      GridBagConstraints mConstraints = new GridBagConstraints ();
      mConstraints.gridx      = 0;
      mConstraints.gridy      = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth  = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor     = GridBagConstraints.NORTHWEST;
      mConstraints.fill       = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx    = 1.0;
      mConstraints.insets     = new Insets (0, 0, 0, 0);

      add (mPanelHeader, mConstraints);
      // A top inset of -2 pulls each of the four file rows up two pixels onto the row above, so
      // their etched borders overlap.
      mConstraints.insets     = new Insets (-2, 0, 0, 0);
      add (mPanelName, mConstraints);
      add (mPanelPath, mConstraints);
      add (mPanelDate, mConstraints);
      add (mPanelSize, mConstraints);
      mConstraints.insets     = new Insets (0, 0, 0, 0);
      // The dividers separate the file rows from the title, and the title from the description.
      add (new IBF_QuestionDivider (), mConstraints); 
      add (mPanelTitle, mConstraints);
      mConstraints.insets     = new Insets (0, 0, 0, 0);
      add (new IBF_QuestionDivider (), mConstraints);
      // Only the description gets weighty 1 and fill both, so it takes all extra height in this
      // panel.
      mConstraints.fill       = GridBagConstraints.BOTH;
      mConstraints.weighty    = 1.0;
      add (mPanelDescription, mConstraints); 
    } // end constructor

  //---------------------------------------------------------------------------
  } // end FileDetailsPanel class 
//------------------------------------------------------------------------------
/**
  * This class defines the header panel of the file details.
  */

  public class FileHeaderPanel extends IBF_Panel {

    //---------------------------------------------------------------------------

    /**
      * The standard constructor.
      */

    public FileHeaderPanel () {
      // Reads headerText and dialogMode from the outer dialog, so the constructor must have set
      // both before this panel is built.
      super ();

      // define the header
      IBF_QuestionHeader mPanelHeader = new IBF_QuestionHeader 
              (headerText, 
               BorderFactory.createEtchedBorder ());

      // define the layout
      setLayout (new GridBagLayout ());

      // add the sub components
      GridBagConstraints mConstraints = new GridBagConstraints ();
      // A relative gridx with gridy 0 places components left to right in one row: the header, then
      // the button group in new mode.
      mConstraints.gridx      = GridBagConstraints.RELATIVE;
      mConstraints.gridy      = 0;
      mConstraints.gridwidth  = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor     = GridBagConstraints.NORTHWEST;
      // The header has weight 1 in both directions, so it takes all spare width and the buttons
      // stay at the right.
      mConstraints.fill       = GridBagConstraints.BOTH;
      mConstraints.weightx    = 1.0;
      mConstraints.weighty    = 1.0;
      mConstraints.insets     = new Insets (0, 0, 0, 0);
      add (mPanelHeader, mConstraints);

      // if new mode, give a button to open the file dialog
      if (dialogMode == DIALOG_MODE_NEW) {
        // Each icon path joins the folder for "images" with the file name stored under its key in
        // the GUI properties.
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties ();

        FileSelectAction mSelectAction = new FileSelectAction ();
        selectFileButton = new IBF_Button (mSelectAction);

        selectFileButton.setIcon (IBF_UtilGUI.getIconFromResource 
               (mGUIProperties.getFileLocation ("images") 
                               + mGUIProperties.getFileName("file_open_small_enabled")));

        FileViewAction mViewAction = new FileViewAction ();
        viewFileButton = new IBF_Button (mViewAction);
        // Starts disabled because there is no path to open until FileSelectAction accepts a file
        // and enables it. FileViewAction then opens whatever text fieldPath holds.
        viewFileButton.setEnabled (false);

        viewFileButton.setIcon (IBF_UtilGUI.getIconFromResource 
               (mGUIProperties.getFileLocation ("images") + 
                               mGUIProperties.getFileName ("view_small_enabled")));

        IBF_Panel mButtonPanel = new IBF_Panel ();
        mButtonPanel.setLayout (new BoxLayout (mButtonPanel, BoxLayout.X_AXIS));
        mButtonPanel.setBorder (BorderFactory.createCompoundBorder 
            (BorderFactory.createEtchedBorder (), 
             IBF_UtilGUI.IBF_MarginBorder (new Insets (2, 2, 2, 2))));
        mButtonPanel.add (selectFileButton);
        mButtonPanel.add (Box.createHorizontalStrut (1));
        mButtonPanel.add (viewFileButton);

        // The button group keeps its natural size, with no weight and no fill. A left inset of -2
        // overlaps it two pixels onto the header's border.
        mConstraints.weightx = 0.0;
        mConstraints.weighty = 0.0;
        mConstraints.fill    = GridBagConstraints.NONE;
        mConstraints.insets     = new Insets (0, -2, 0, 0);
        add (mButtonPanel, mConstraints);
      } // end if
    } // end constructor

  //---------------------------------------------------------------------------
  } // end FileHeaderPanel class 
//------------------------------------------------------------------------------
public class FileSelectAction extends AbstractAction {

  //---------------------------------------------------------------------------

  public void actionPerformed (ActionEvent event) {
    // create the file chooser
    JFileChooser mFileChooser = new JFileChooser ();
    // Opens in the process working directory and allows files only. With the accept-all filter
    // turned off, the only choices are the filters added below.
    mFileChooser.setCurrentDirectory (new File ("."));
    mFileChooser.setDialogTitle ("Select File");
    mFileChooser.setFileSelectionMode (JFileChooser.FILES_ONLY);
    mFileChooser.setAcceptAllFileFilterUsed (false);
    mFileChooser.setApproveButtonMnemonic ('s');
    mFileChooser.setApproveButtonToolTipText ("Selects the file");

    // Stays null when no filter is added, in which case setFileFilter is skipped.
    FileFilter mDefaultFileFilter = null;

    // load the file types
    IBF_FileTypeList mFileTypeList = IBF_Util.getFileTypeList ();
    // Filter filechooser based on file type filter passed in
    if (fileTypeFilter.equalsIgnoreCase("1")) { //All supported file types
      // mFirstFile makes the first supported type in list order the preselected filter. For
      // example, if entries 0 and 1 are unsupported and entries 2 and 4 are supported, two filters
      // are added and entry 2's is selected.
      boolean mFirstFile = true;
      for (int i = 0; i < mFileTypeList.getCount (); i++) {
        IBF_FileTypeItem mFileItem = mFileTypeList.getItemByIndex (i);
        if (mFileItem.getFileTypeSupported ()) {
          FileFilter mCurrentFileFilter = 
              new IBF_FileExtensionFilter 
                  (mFileItem.getFileTypeDescription (),
                   mFileItem.getFileTypeExtensions ());
          mFileChooser.addChoosableFileFilter (mCurrentFileFilter);
          
          if (mFirstFile) {
            mDefaultFileFilter = mCurrentFileFilter;
            mFirstFile = false;
          }//end if
        } //end if
      } //end for
    } else { //Only One File Type to filter
      // Any other code selects a single type. If getItemByCode returns null, no filter is added
      // and the default filter stays null.
      IBF_FileTypeItem mFileItem = 
               mFileTypeList.getItemByCode (fileTypeFilter);
      if (mFileItem != null) {
        mDefaultFileFilter = 
            new IBF_FileExtensionFilter 
        (mFileItem.getFileTypeDescription (),
         mFileItem.getFileTypeExtensions ());
        mFileChooser.addChoosableFileFilter  (mDefaultFileFilter);
      }//end if
    }//end if
    if (mDefaultFileFilter != null) 
      mFileChooser.setFileFilter (mDefaultFileFilter);       

    // After each approved pick that is not a regular file, such as a directory or a path that does
    // not exist, a warning is shown and the chooser opens again. Any result other than approve
    // ends the loop without changing the item.
    boolean mContinue = true;
    while (mContinue) {
      int mResult = mFileChooser.showDialog (getAppFrame (), "Select");
      if (mResult == JFileChooser.APPROVE_OPTION) {
        File mSelectedFile = mFileChooser.getSelectedFile (); 
        if (mSelectedFile != null && mSelectedFile.isFile ()) {
          mContinue = false;

          // construct the date formatter
          IBF_ValidFormatDate dateFormatter = 
               new IBF_ValidFormatDate (0); 

          // get the date/time settings
          GregorianCalendar mFileDateTime = new GregorianCalendar ();
          // Moving the Gregorian change to the earliest possible date makes the calendar apply
          // Gregorian rules to every date, with no switch to Julian rules.
          mFileDateTime.setGregorianChange (new Date (Long.MIN_VALUE));
          // lastModified gives milliseconds since the epoch, or 0 if the time cannot be read, in
          // which case the epoch itself becomes the file date.
          mFileDateTime.setTime (new Date(mSelectedFile.lastModified ()));
        
          // update the fileItem
          fileItem.setFileName (mSelectedFile.getName ());
          fileItem.setFileNameWithPath (mSelectedFile.getPath ());
          fileItem.setFileDate (dateFormatter.convertGregorianDateToData 
                                     (mFileDateTime, true));
          fileItem.setFileSize (mSelectedFile.length ());

          // update the input fields
          fieldName.setText (fileItem.getFileName ()); 
          fieldPath.setText (fileItem.getFileNameWithPath ());
          fieldSize.setText (fileItem.getFileSizeForDisplay ());
          fieldDate.setText (fileItem.getFileDateForDisplay ());
          // A file path now exists, so the view button can open it.
          viewFileButton.setEnabled (true);
        }
        else { // not a file selected
          String mSummaryText = "A problem was detected with the selected file.";
          String mDetailText = "The selection is not a file (e.g., it could be a "
                                   + "directory). Please try again.";
          IBF_UtilGUI.displayWarningMessage(mSummaryText, mDetailText);
        }
      }
      else {
        mContinue = false;
      }
    } // end while 
  } // end actionPerformed

  //---------------------------------------------------------------------------
} // end FileSelectAction class 
 //------------------------------------------------------------------------------

public class FileViewAction extends AbstractAction {

  //---------------------------------------------------------------------------

  public void actionPerformed (ActionEvent event) {

    // construct the viewer
    IBF_FileViewer mFileViewer = new IBF_FileViewer (fieldPath.getText ());

    // and display the viewer frame
    mFileViewer.viewFile  ();
  } // end actionPerformed

  //---------------------------------------------------------------------------
} // end FileViewAction class 
} // end IBF_DialogFileItem class
