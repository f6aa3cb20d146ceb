package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_SubmissionSummary;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TemplateList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_MainOutlineScreen;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelViewText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeaderStep;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This class is responsible for the startup wizard user interaction in
 * order to generate a new submission. The wizard spans several steps with 
 * various components. Note that this dialog does not perform the actual
 * creation of the new submission file. Instead when the user navigates
 * through the wizard all the user input is collected and the wizard returns
 * an interface back to the main application with the full definition of the
 * new submission. 
 */
public class IBF_DialogSubmissionNewWizard extends IBF_Dialog
{

//********************************************************************
//************************ CLASS CONSTANTS ***************************
//********************************************************************

/** A string that is used as the title of the dialog */
public static final String DIALOG_TITLE     = "New " + IBF_Util.getAppSubTerm() + " Dialog";

/** An identifier string that is used within the dialog to access the component in a generic manner */
public static final String ACTION_PREVIOUS  = "ActionPrevious";
public static final String ACTION_NEXT      = "ActionNext";
public static final String ACTION_CANCEL    = "ActionCancel";
public static final String ACTION_CREATE    = "ActionCreate";

/** A string that is used as the title of the title panel */
public static final String HEADER_TITLE     = "Create New " + IBF_Util.getAppSubTerm();

/** A string that defines the basic text associated with the component */
public static final String CAPTION_PREVIOUS = "Previous";
public static final String CAPTION_NEXT     = "Next";
public static final String CAPTION_CANCEL   = "Cancel";
public static final String CAPTION_CREATE   = "Create";

/** Hard-coded text that may need to be changed anytime the wizard flow is adjusted */
public static final String HEADER_STEP_1     = "Select " + IBF_Util.getAppSubTerm() + " Type";
public static final String HEADER_TYPE_LIST  = "List of Available " + IBF_Util.getAppSubTerm() + " Types";
public static final String HEADER_TYPE_DESC  = "Description of Selected " + IBF_Util.getAppSubTerm() + " Type";
public static final String HEADER_STEP_2     = "Provide " + IBF_Util.getAppSubTerm() + " Details";
public static final String SUBHEADER_TEXT    = "Specify the " + IBF_Util.getAppSubTerm() + " Descriptive and File Names";
public static final String CAPTION_NAME      = "Descriptive Name";
public static final String CAPTION_FILE      = "File Name (.xml)";
public static final String CAPTION_COMMENTS  = "Additional Comments about this " + IBF_Util.getAppSubTerm();

/** An identifier used by the dialog to access the current active wizard panel */
public static final int INDEX_STEP_1 = 0;
public static final int INDEX_STEP_2 = 1;

/** An object that represents the GUI properties */
private IBF_UtilProperties guiProperties = IBF_Util.getGUIProperties();

/** A panel that is responsible for all the wizard navigation and screen components */
private WizardPanel panelWizard;

/** Button that takes the user to the previous step of the wizard */
private IBF_Button buttonPrevious;

/** Button that takes the user to the next step of the wizard */
private IBF_Button buttonNext;

/** Button that closes the dialog and does not create a new submission */
private IBF_Button buttonCancel;

/** Button that closes the dialog and creates a new submission */
private IBF_Button buttonCreate;

/** Table listing the available submission types */
private IBF_Table tableSubmissionType;

/** The table model used with the submission type table */
private SubmissionTypeTableModel tableModelSubmissionType;

/** Panel that displays a description of the currently selected submission type */
private IBF_PanelViewText submissionTypeDesc;

/** Panel that displays the new submission descriptive name */
private IBF_QuestionTextField panelName;

/** Panel that displays the new submission file name */
private IBF_QuestionTextField panelFile;

/** Panel that displays the new submission comments */
private IBF_QuestionTextArea panelComments;

/** The list of templates that have been loaded into the system */
private IBF_TemplateList templateList;

/** The list of user created submissions */
private IBF_SubmissionList submissionList;

/** The summary information about the new submission */
private IBF_SubmissionSummary newSubmissionItem;

//********************************************************************
//************************* CONSTRUCTORS *****************************
//********************************************************************

/**
 * This constructor is responsible for the construction of the dialog. Note
 * that during this time the dialog is not visible. The dialog is visible
 * via the showAppDialog() method.
 *
 * @param  aAppFrame The parent which spawns off the events
 * @param  aTemplateList The list of templates that have been loaded into the system
 * @param  aSubmissionList The list of user created submissions
 */
public IBF_DialogSubmissionNewWizard(IBF_MainOutlineScreen aAppFrame, IBF_TemplateList aTemplateList, IBF_SubmissionList aSubmissionList)
{

   // Call the base class constructor to initialize the standard
   // dialog components
   //
   super(aAppFrame, DIALOG_TITLE);
   
   // Save off the summary lists and initialize the new submission item
   //
   templateList = aTemplateList;
   submissionList = aSubmissionList;
   newSubmissionItem = null;

   // Establish the close action
   //
   setCancelAction("ActionClose");
}

//********************************************************************
//************************* PUBLIC METHODS ***************************
//********************************************************************

/**
 * This method is responsible for showing the dialog. This method should 
 * be called once the class has been initialized. The method only 
 * returns once the user (1) closes the dialog; or (2) presses one of
 * the buttons ("Cancel/Create"). In the latter case, then the client can 
 * check what the new submission info is via the getNewSubmissionItem() 
 * method.
 */
@Override
public void showAppDialog()
{
   // The title panel is responsible for displaying the dialog header.
   // The title panel is critical as it acts as a container for all of
   // the other components.
   //
   IBF_DialogTitlePanel mTitlePanel = new IBF_DialogTitlePanel(HEADER_TITLE, 
                                                               true,
                                                               getHelpPageTag());

   // Instantiate the wizard panel and initialize the active
   // panel to be the first in the list.
   //
   panelWizard = new WizardPanel();
   // The active panel must be set before setStatusWizardMovementComponents runs below; with the
   // initial index of -1 neither isFirstPanel nor isLastPanel holds, so Previous, Next and Create
   // would all start in the wrong state.
   panelWizard.setActivePanel(INDEX_STEP_1);
   
   // Get access to the content pane and set the layout used
   //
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
   mConstraints.insets = new Insets(0,0,0,0);
   mContentPane.add(mTitlePanel, mConstraints);

   mConstraints.fill = GridBagConstraints.BOTH;
   mConstraints.weighty = 1.0;
   mConstraints.insets = new Insets(-2,0,0,0);
   mContentPane.add(panelWizard, mConstraints);
   mConstraints.weighty = 0.0;

   mConstraints.fill = GridBagConstraints.HORIZONTAL;
   mConstraints.insets = new Insets(0,10,0,10);
   buildStartupButtonPanel();
   mContentPane.add(getButtonPanel(), mConstraints);
   
   // Requires panelWizard to exist and the buttons to be built, so it must follow
   // buildStartupButtonPanel.
   setStatusWizardMovementComponents();

   // Set the preferred initial focus
   //
   setInitialComponent(tableSubmissionType);
   
   // Preselect the first table row assuming there is at least one item
   // to select from
   //
   if (templateList.getCount() > 0)
   {
      setInitialComponent(tableSubmissionType);
      tableSubmissionType.setRowSelectionInterval(0, 0);
   }
   else setInitialComponent(buttonNext);

   // Set the initial dialog size and then display the dialog
   //
   setSize(720,580);
   // The starting size of 720 by 580 also becomes the floor, so the user can enlarge the dialog
   // but not shrink it below its opening size.
   setMinimumDialogSize(getSize());
   setResizable(true);
   IBF_UtilGUI.centerContainerToScreen(this);
   setVisible(true);
}

/**
 * This method is responsible for returning to the client an interface to the new
 * submission that has been defined. Note that this method is only valid for clients
 * who call the showAppDialog() method and then after completion of the method
 * determine that a new submission has been created (ie, user pressed "Create"). 
 *
 * @return The new submission or null if not created
 */
public IBF_SubmissionSummary getNewSubmissionItem()
{
   return newSubmissionItem;
}

/**
 * This method is responsible for returning to the client an interface to the selected
 * submission type.
 *
 * @return An interface to the selected submission type
 */
public IBF_TemplateItem getSelectedSubmissionType()
{
   // With templates present but no row selected, getSelectedRow returns -1 and that index is
   // passed on; the result then depends on how getTemplateItemByIndex treats -1.
   if (templateList.getCount() > 0)
   {
      return templateList.getTemplateItemByIndex(tableSubmissionType.getSelectedRow());
   }
   else return null;
}

//********************************************************************
//************************* PROTECTED METHODS ************************
//********************************************************************

/**
 * This method is responsible for building the user dialog button panel.
 */
protected void buildStartupButtonPanel()
{
   // Display the main panel buttons. Note that the panel has been created
   // during initialization. Each of the buttons are then added to the 
   // panel. Note that glue is placed on either side of the buttons to
   // ensure the buttons are distributed to either side of the panel.
   //
   IBF_Panel mButtonPanel = getButtonPanel();

   // Retrieve the application GUI properties in order to determine the space to
   // include between the dialog buttons.
   //
   IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
   int mButtonSpacing = GUIProperties.getInt("button_spacing");
   int mButtonPanelHeight = GUIProperties.getInt("button_panel_height");
   
   // Construct the cancel button.
   //
   IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_CANCEL, ACTION_CANCEL);
   buttonCancel = new IBF_Button(mAction);
   buttonCancel.setMnemonic('C');
   IBF_UtilGUI.setComponentWidth(buttonCancel, 90);

   // Construct the previous button.
   //
   mAction = new IBF_DialogAction(CAPTION_PREVIOUS, ACTION_PREVIOUS);
   buttonPrevious = new IBF_Button(mAction);
   buttonPrevious.setMnemonic('P');
   IBF_UtilGUI.setComponentWidth(buttonPrevious, 90);

   // Construct the next button.
   //
   mAction = new IBF_DialogAction(CAPTION_NEXT, ACTION_NEXT);
   buttonNext = new IBF_Button(mAction);
   buttonNext.setMnemonic('N');
   IBF_UtilGUI.setComponentWidth(buttonNext, 90);

   // Construct the create button.
   //
   mAction = new IBF_DialogAction(CAPTION_CREATE, ACTION_CREATE);
   buttonCreate = new IBF_Button(mAction);
   buttonCreate.setMnemonic('R');
   IBF_UtilGUI.setComponentWidth(buttonCreate, 90);

   // Add the buttons to the dialog button panel.
   //
   mButtonPanel.add(buttonCancel);
   mButtonPanel.add(Box.createGlue());
   mButtonPanel.add(buttonPrevious);
   mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
   mButtonPanel.add(buttonNext);
   mButtonPanel.add(Box.createGlue());
   mButtonPanel.add(buttonCreate);
   mButtonPanel.add(Box.createHorizontalStrut(1));

   // Resize the button panel to adjust to the new content
   //
   mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
   mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
}

/**
 * Enable/disable the buttons depending on the current active step in the wizard.
 */
protected void setStatusWizardMovementComponents()
{
   buttonPrevious.setEnabled(!panelWizard.isFirstPanel());
   buttonNext.setEnabled(!panelWizard.isLastPanel());
   buttonCreate.setEnabled(panelWizard.isLastPanel());
}

/** 
 * This method is responsible for processing the button click events. Note that
 * if the base class or one of the derived classes can process the event then
 * the event should be marked as being processed and no further action is 
 * required.
 *
 * @param aActionID A string that represents the action button identifier
 * @param aEvent The event that occurred on the component
 * @return True if the action was performed and no further action is required; false otherwise
 */
@Override
protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
{
   // Call the base class event processing in case it can process
   // the event. If so then nothing else needs to be done.
   //
   boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

   // Local actions are tried only when the base class did not handle the id, so base-class ids
   // take precedence over these.
   if (!mActionFound)
   {
      if (aActionID.equalsIgnoreCase(ACTION_PREVIOUS))
      {
         previous(); 
         mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase(ACTION_NEXT))
      {
         next(); 
         mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase(ACTION_CANCEL) || aActionID.equalsIgnoreCase("ActionClose"))
      {
         // Close the dialog. The client checks whether the user created a
         // new submission via getNewSubmissionItem().
         //
         setVisible(false);
         mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase(ACTION_CREATE))
      {
         // Before continuing with the creation of the submission, a 
         // quick sanity check is made on the user entry.
         //
         if (validateDataEntry())
         {
            // Close the dialog. The client checks whether the user created a
            // new submission via getNewSubmissionItem().
            //
            setVisible(false);
            mActionFound = true;
         }
      }
   }

   return mActionFound;
}

//********************************************************************
//************************** PRIVATE METHODS *************************
//********************************************************************

/**
 * This method is responsible for performing the work associated with traversing 
 * the wizard to the previous panel.
 */
private void previous()
{
   // No lower bound is checked here; the Previous button is disabled on the first step, so this is
   // only reached with an active index of at least 1.
   displayPanel(panelWizard.getActiveIndex() - 1);
}

/**
 * This method is responsible for performing the work associated with traversing 
 * the wizard to the next panel.
 */
private void next()
{
   // No upper bound is checked here. The Next button is disabled on the last step, but Enter and
   // double-click in the table also call next(); those listeners live on the step 1 table, so the
   // index then goes from 0 to 1.
   displayPanel(panelWizard.getActiveIndex() + 1);
}

/**
 * This method is responsible for making the requested panel visible. Along with
 * this, all of the buttons are set to the correct availability as well as panels.
 *
 * @param aIndex The index of the panel to be displayed
 */
private void displayPanel(int aIndex)
{
   // Display the requested panel.
   //
   panelWizard.setActivePanel(aIndex);
   
   // Make sure the GUI components have been updated. By delaying 
   // the validation of the components this ensures any lengthy
   // components have had their sizes computed and properly displayed.
   //
   SwingUtilities.invokeLater(new Runnable() 
   {
      @Override
      public void run() 
      {
         panelWizard.validate();
         panelWizard.repaint();
      }
   }); 
   
   // Adjust the buttons based on new panel
   //
   setStatusWizardMovementComponents();
   
   // Adjust the user focus onto the new panel
   //
   panelWizard.setActivePanelFocus();
}

/**
 * This method is responsible for checking the user entry.  
 *
 * @return True if the entry was valid; false otherwise
 */
private boolean validateDataEntry()
{
   boolean mResult = true;

   // Retrieve the user entry
   //
   String mSubmissionName = panelName.getText().trim();
   String mSubmissionFile = panelFile.getText().trim();
   IBF_TemplateItem mSelectedTemplateItem = getSelectedSubmissionType();

   // 1) Make sure the user selected a valid submission template.
   //
   if (mSelectedTemplateItem == null)
   {
      // An invalid submission template has been selected. Let the user
      // know of the error.
      //
      mResult = false;
      String mMessage = "Invalid " + IBF_Util.getAppSubTerm() + " type";
      String mDetails = "No " + IBF_Util.getAppSubTerm() + " type has been selected.";
      // Each failure switches to the step holding the bad field before focusing it and showing the
      // warning, so the focused component is visible.
      displayPanel(INDEX_STEP_1);
      tableSubmissionType.requestFocusInWindow();
      IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);         
   }

   // 2) The descriptive name must not be blank. The user must have some
   //    name that the new submission is unique and can be identified by.
   //
   else if (mSubmissionName.length() == 0)
   {
      // An invalid descriptive name has been entered. Let the user
      // know of the error.
      //
      mResult = false;
      String mMessage = "Invalid " + IBF_Util.getAppSubTerm() + " descriptive name";
      String mDetails = IBF_Util.getAppSubTerm() + "s must have a descriptive name. " + 
                        "Please provide a unique descriptive " +
                        IBF_Util.getAppSubTerm() + " name.";
      displayPanel(INDEX_STEP_2);
      panelName.setInitialFocus();
      IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);         
   }    

   // 3) The file name must not be blank. 
   //
   else if (mSubmissionFile.length() == 0)
   {
      // An invalid file name has been entered. Let the user
      // know of the error.
      //
      mResult = false;
      String mMessage = "Invalid " + IBF_Util.getAppSubTerm() + " file name";
      String mDetails = IBF_Util.getAppSubTerm() + "s must have a file name. " + 
                        "Please provide a valid " + IBF_Util.getAppSubTerm() + " file name.";
      displayPanel(INDEX_STEP_2);
      panelFile.setInitialFocus();
      IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);         
   }

   // 4) Make sure the descriptive name is unique.
   //
   else if (submissionList.checkForDuplicateUniqueText(mSubmissionName))
   {
      // The user has entered an already existing submission name.
      // The name must be unique.
      //
      mResult = false;
      String mMessage = "Duplicate " + IBF_Util.getAppSubTerm() + " name";
      String mDetails = "The name entered '" + mSubmissionName + "' is a duplicate of " +
                        "another " + IBF_Util.getAppSubTerm() + " name. Please provide " +
                        "a unique " + IBF_Util.getAppSubTerm() + " name.";
      displayPanel(INDEX_STEP_2);
      panelName.setInitialFocus();
      IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
   }

   // 5) After checking the name entered by the user, the file name
   //    is validated to be unique.
   //
   else
   {
      // The file name needs to be put together so it can be tested for
      // uniqueness within the file system.
      //
      String mFileName = IBF_UtilFile.addFileExtension(mSubmissionFile, ".xml");
      String mPathFileName = IBF_UtilFile.combinePathAndFileName(IBF_Util.getDataLocation(), mFileName);
      File mNewFile = new File(mPathFileName);

      // Performing a check on the existence of the file who is already
      // in the file system.
      //
      if (mNewFile.exists())
      {
         // An invalid file name has been entered. Let the user
         // know of the error. The requirement of using a unique file
         // name applies to the file system which may not have the
         // same values as the descriptive names.
         //
         mResult = false;
         String mMessage = "Duplicate or invalid " + IBF_Util.getAppSubTerm() + " file name";
         String mDetails = IBF_Util.getAppSubTerm() + "s must have a unique file name. Please " +
                           "provide a valid " + IBF_Util.getAppSubTerm() + " file name.";
         displayPanel(INDEX_STEP_2);
         panelFile.setInitialFocus();
         IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);         
      }

      // Everything has been validated so far. Create the new submission summary
      // object with all the user entered properties.
      //
      else
      {
         // Retrieve the application properties. These are needed to store off
         // the version of the application creating the new submission.
         //
         IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();

         // Create the new submission item. Note that the version and date at this
         // phase are simply copies from the form template.
         //
         int mNewKey = submissionList.getNextKey();
         newSubmissionItem = new IBF_SubmissionSummary(mNewKey);
         newSubmissionItem.setTemplateFile(mSelectedTemplateItem.getTemplateFile());
         newSubmissionItem.setTemplateName(mSelectedTemplateItem.getTemplateName());
         newSubmissionItem.setTemplateVersion(mSelectedTemplateItem.getTemplateVersion());
         newSubmissionItem.setTemplateDate(mSelectedTemplateItem.getTemplateDate());
         newSubmissionItem.setReportType(mSelectedTemplateItem.getTemplateReportType());
         newSubmissionItem.setAppVersionCreated(mAppProperties.getText("app_version"));
         newSubmissionItem.setSubmissionName(panelName.getText().trim());
         // The stored file name includes the ".xml" extension but not the data location path.
         newSubmissionItem.setSubmissionFileName(mFileName);
         newSubmissionItem.setSubmissionComment(panelComments.getMemo());
      }
   }
   
   return mResult;
}

//********************************************************************
//******************************* PRIVATE CLASSES ********************
//********************************************************************

/**
 * This class is responsible for displaying the various panels of the wizard and 
 * for maintaining the current path on the wizard.
 */
private class WizardPanel extends IBF_Panel
{
   
   ///////////////////////////////////////////////////////////////////////
   //////////////// PRIVATE MEMBER VARIABLES ///////////////////
   /////////////////////////////////////////////////////////////////////// 

   /** The list of wizard steps */
   private ArrayList panelList;

   /** The index of the current panel currently being displayed */
   private int currentIndex;
                                        
   ///////////////////////////////////////////////////////////////////////
   //////////////////// CONSTRUCTORS /////////////////////////
   ///////////////////////////////////////////////////////////////////////

   /**
    * This method is the class constructor. 
    */
   public WizardPanel()
   {
      // Set the panel layout manager in order to maximize the available 
      // space.
      // 
      setLayout(new BorderLayout());
      
      // Create a border for the panel that has an indentation in order to make 
      // room between the panel and the dialog.
      //
      IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
      CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(mGUIProperties.getInsets("control_large"));
      setBorder(mBorder);

      // Initialize all other members so that no nulls can occur.
      //
      currentIndex = -1;
      
      // Create the wizard steps.
      //
      panelList = new ArrayList();
      // The order of this list defines the step indices: PanelStep1 must be at INDEX_STEP_1 and
      // PanelStep2 at INDEX_STEP_2, since validation jumps to those indices.
      panelList.add(new PanelStep1());    
      panelList.add(new PanelStep2());
   }
   
   ///////////////////////////////////////////////////////////////////////
   //////////////// PUBLIC METHODS //////////////////////a/////
   ///////////////////////////////////////////////////////////////////////

   /**
    * This method is responsible for activating a panel with the wizard.
    *
    * @param aIndex The index of the panel to be activated
    */
   public void setActivePanel(int aIndex)
   {
      // The index is recorded before the panel swap so that isFirstPanel, isLastPanel and
      // setActivePanelFocus all see the new step.
      currentIndex = aIndex;
      // Only one step panel is ever a child of this panel; removing the old one first keeps
      // BorderLayout.CENTER from holding two components.
      removeAll();
      // An index outside 0..1 throws here after currentIndex has already been changed and the old
      // panel removed, so callers must stay within the step range; previous() and next() rely on
      // the buttons being disabled at the ends.
      PanelStepBase mPanel = (PanelStepBase) panelList.get(aIndex);
      add(mPanel, BorderLayout.CENTER);
   }

   /**
    * This method is responsible for setting the initial focus for the current 
    * wizard panel.
    */
   public void setActivePanelFocus()
   {
      PanelStepBase mPanel = (PanelStepBase) panelList.get(currentIndex);
      mPanel.setInitialFocus();
   }

   /**
    * This method is responsible for offering to clients the current indexed panel.
    *
    * @return An index representing the active panel; -1 if no panel active
    */
   public int getActiveIndex()
   {
      return currentIndex;
   }

   /**
    * This method is responsible for offering to clients if the current step is the first.
    *
    * @return True if the first step in the wizard; false otherwise
    */
   public boolean isFirstPanel()
   {
      // Compares against INDEX_STEP_1, so the first step must stay at index 0.
      return (currentIndex == INDEX_STEP_1);
   }

   /**
    * This method is responsible for offering to clients if the current step is the last.
    *
    * @return True if the last step in the wizard; false otherwise
    */
   public boolean isLastPanel()
   {
      // The last step is derived from the list size, so adding a step moves Create's enablement
      // without changing this method.
      return (currentIndex == (panelList.size() - 1));
   }

}

/**
 * This class is responsible providing the basic functionality that all of the 
 * various wizard panels must fulfill.
 */
private abstract class PanelStepBase extends IBF_Panel
{
   /**
    * Each step supplies the component that receives focus when it becomes active.
    */
   public abstract void setInitialFocus();
}

/**
 * This class is responsible for displaying the first step of the wizard.
 */
private class PanelStep1 extends PanelStepBase
{

   ///////////////////////////////////////////////////////////////////////
   //////////////// PUBLIC METHODS //////////////////////a/////
   ///////////////////////////////////////////////////////////////////////

   /**
    * This method is responsible for creating the class instance.
   */
   public PanelStep1()
   {
      // Call the base class constructor
      //
      super();

      // Create the header panel
      //
      IBF_QuestionHeaderStep mStepPanel = new IBF_QuestionHeaderStep(HEADER_STEP_1, 
                                                                     "Step 1", 
                                                                     BorderFactory.createEtchedBorder(),
                                                                     false,
                                                                     true);
      mStepPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
      mStepPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
      mStepPanel.setHintText(getStepHint());

      // Create the table panel
      //
      SubmissionTypeTablePanel mSubmissionTypeTablePanel = new SubmissionTypeTablePanel();

      // Create the footer panel
      //
      submissionTypeDesc = new IBF_PanelViewText(HEADER_TYPE_DESC);
      
      // Combine the table and footer panel into a split pane panel in order to
      // optimize the available screen real estate.
      //
      JSplitPane mSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, 
                                             mSubmissionTypeTablePanel, 
                                             submissionTypeDesc);
      mSplitPane.setContinuousLayout(true);
      mSplitPane.setOneTouchExpandable(false);
      // A resize weight of 0.5 splits any extra height evenly between the table and the
      // description.
      mSplitPane.setResizeWeight(0.5);
      mSplitPane.setBorder(null);
      // The divider starts just below the rows computed by getDefaultPanelHeight, so short
      // template lists do not leave empty table rows above the description.
      mSplitPane.setDividerLocation(mSubmissionTypeTablePanel.getDefaultPanelHeight());

      // Lastly all the panels, header, instruction, and actions, are 
      // combined into a GridBag layout in order to easily change the 
      // size of the panel components if desired.
      //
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
      add(mStepPanel, mConstraints);
      add(new IBF_QuestionDivider(), mConstraints);
      mConstraints.weighty = 1.0;
      mConstraints.fill = GridBagConstraints.BOTH;
      add(mSplitPane, mConstraints);
   }

   /**
    * This method is responsible for setting the initial focus on the component
    * within the panel.
    */
   @Override
   public void setInitialFocus()
   {
      tableSubmissionType.requestFocusInWindow();
   }

   /**
    * This method is responsible for generating the text that will be displayed
    * within the Hint information panel displayed at the top of the panel. The hint
    * should represent of the main instructions for the panel.
    *
    * @return The text to be displayed
    */
   public String getStepHint()
   {
      // Instructional dialog that provides an overview of the user dialog and
      // describes the functionality of the individual controls.
      //
      return
         "<HTML>"+
         "<head>"+
         "<style type=\"text/css\">"+
         "ul.circle {list-style-type: circle}"+
         "</style>"+
         "</head>"+
         "<BODY " + 
         "style=" + "\"" + "font-family: arial, helvetica, sans-serif" + "\"" + ">"+
         "<h3>"+
         "Select " + IBF_Util.getAppSubTerm() + " Type"+
         "</h3>"+
         "<p>"+
         "Choose the appropriate form type from the provided list for the type of " + IBF_Util.getAppSubTerm() + 
         " you wish to create. The list contains of all the currently available forms that can be " +
         "generated. To aid in the selection of a form, a full detailed description is provided in the text area below the list."+
         "</p>"+
         "<p>"+
         "Each form has additional attributes displayed within the list that reflect the changing nature of forms over time. "+
         "A description of each attribute is provided below:"+
         "</p>"+
         "<ul class=\"circle\">"+
         "<li><b>Version:</b> Current version of the form.</li>"+
         "<li><b>Version Date:</b> Date the form was last modified.</li>"+
         "<li><b>Last Create Date:</b> Last date " + IBF_Util.getAppSubTerm() + " can be created from the form. Unless the form is being removed completely, a new version of " +
         "the form will be deployed as a replacement.</li>"+
         "<li><b>Last Submit Date:</b> Last date " + IBF_Util.getAppSubTerm() + " created from the form can be submitted. There is a grace period provided to allow " +
         IBF_Util.getAppSubTerm() + " started in older forms to still be submitted.</li>"+
         "</ul>"+
         "</body>"+
         "</html>";
   }
}

/**
 * This class is responsible for displaying the second step of the wizard.
 */
private class PanelStep2 extends PanelStepBase
{

   ///////////////////////////////////////////////////////////////////////
   //////////////// PUBLIC METHODS //////////////////////a/////
   ///////////////////////////////////////////////////////////////////////

   /**
    * This method is responsible for creating the class instance.
   */
   public PanelStep2()
   {
      // Call the base class constructor
      //
      super();

      // Create the header panel
      //
      IBF_QuestionHeaderStep mStepPanel = new IBF_QuestionHeaderStep(HEADER_STEP_2, "Step 2", BorderFactory.createEtchedBorder());

      // Create the descriptive name panel
      //
      IBF_QuestionHeader mNameHeaderPanel = new IBF_QuestionHeader(SUBHEADER_TEXT, BorderFactory.createEtchedBorder(), false, true);
      mNameHeaderPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
      mNameHeaderPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
      mNameHeaderPanel.setHintText(getNameHint());
      // Both text fields are created while the step is built, so validateDataEntry can read them
      // even if the user never opened step 2.
      panelName = new IBF_QuestionTextField(CAPTION_NAME, BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, 42, true);
      panelName.setRequired(true);
      IBF_QuestionIndent mIndentPanel = panelName.getQuestionIndentPanel();
      mIndentPanel.setIndentTypeImage(0, 1);
      IBF_TextFieldBasic mFieldName = panelName.getFieldText();
      mFieldName.setMaxLength(100);

      // Create the filename panel
      //
      panelFile = new IBF_QuestionTextField(CAPTION_FILE, BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, 42, true);
      panelFile.setRequired(true);
      mIndentPanel = panelFile.getQuestionIndentPanel();
      mIndentPanel.setIndentTypeImage(0, 1);
      IBF_TextFieldBasic mFieldFile = panelFile.getFieldText();
      // Names longer than 100 characters cannot be entered; the ".xml" extension is added later
      // and is not counted here.
      mFieldFile.setMaxLength(100); 
      mFieldFile.setIllegalCharList(":#?<>|~*'\"/\\\\\u00e2\u20ac\u201c\u00e2\u20ac\u201d");
      mFieldFile.setIllegalCharListMessage("An illegal character was entered. The following characters are not allowed: period, colon, question mark, pound, angled braces, bar, tilde, asterisk, single/double quotes, and forward/backward slashes");
      // The pattern accepts letters, digits, underscore, period, parentheses, whitespace and dash,
      // and the empty string; blank names are rejected separately in validateDataEntry.
      mFieldFile.setValidRegularExpression("^[A-Za-z0-9_.()\\s-]*$");
      mFieldFile.setInvalidRegularExpressionApproach(0);
      mFieldFile.setInvalidRegularExpressionMessage("File name contains illegal characters. The file name will need to be adjusted to conform with the submission file naming standards. Legal characters that can be included within a file name are as follow: English alphanumeric characters (i.e., A-Z, a-z, 0-9), underscores, dashes, parenthesis, and spaces.");
            
      // Create the comments panel
      //
      panelComments = new IBF_QuestionTextArea(CAPTION_COMMENTS, BorderFactory.createEtchedBorder(), false, false, true);
      panelComments.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
      panelComments.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
      panelComments.setHintText(getCommentHint());
      IBF_TextArea mFieldComments = panelComments.getFieldMemo();
      // Comments are limited to 1000 characters.
      mFieldComments.setMaxLength(1000);

      // All the panels, header, name, and comments are combined into a 
      // GridBag layout in order to easily change the
      // size of the panel components if desired.
      //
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
      add(mStepPanel, mConstraints);
      add(new IBF_QuestionDivider(), mConstraints);
      add(mNameHeaderPanel, mConstraints);
      mConstraints.insets = new Insets(-2,0,0,0);
      add(panelName, mConstraints);
      add(panelFile, mConstraints);
      mConstraints.insets = new Insets(0,0,0,0);
      add(new IBF_QuestionDivider(), mConstraints);
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weighty = 1.0;
      add(panelComments, mConstraints);
   }

   /**
    * This method is responsible for setting the initial focus on the component
    * within the panel.
    */
   @Override
   public void setInitialFocus()
   {
      panelName.setInitialFocus();
   }

   /**
    * This method is responsible for generating the text that will be displayed
    * within the Hint information panel displayed at the top of the panel. The hint
    * should represent of the main instructions for the panel.
    *
    * @return The text to be displayed
    */
   public String getNameHint()
   {
      // Instructional dialog that provides an overview of the user dialog and
      // describes the functionality of the individual controls.
      //
      return
         "<HTML>"+
         "<head>"+
         "<style type=\"text/css\">"+
         "ul.circle {list-style-type: circle}"+
         "</style>"+
         "</head>"+
         "<BODY " + 
         "style=" + "\"" + "font-family: arial, helvetica, sans-serif" + "\"" + ">"+
         "<h3>"+
         IBF_Util.getAppSubTerm() + " Descriptive and File Names"+
         "</h3>"+
         "<p>"+
         "Enter " + IBF_Util.getAppSubTerm() + " details on the following items:"+
         "</p>"+
         "<ul class=\"circle\">"+
         "<li><b>Descriptive Name:</b> Provide a unique name that adequately identifies the " + IBF_Util.getAppSubTerm() + 
         ". The descriptive name (required) is for the user's internal use and should be used to help distinguish one " + IBF_Util.getAppSubTerm() + 
         " from another.</li>"+
         "<li><b>File Name:</b> Provide a unique file name for the " + IBF_Util.getAppSubTerm() + 
         ". The file name (required) represents the name used to store the file within the file system and should support distinguishing one " +
         IBF_Util.getAppSubTerm() + " from another.</li>"+
         "</ul>"+
         "</body>"+
         "</html>";
   }

   /**
    * This method is responsible for generating the text that will be displayed
    * within the Hint information panel displayed at the top of the panel. The hint
    * should represent of the main instructions for the panel.
    *
    * @return The text to be displayed
    */
   public String getCommentHint()
   {
      // Instructional dialog that provides an overview of the user dialog and
      // describes the functionality of the individual controls.
      //
      return
         "<HTML>"+
         "<head>"+
         "<style type=\"text/css\">"+
         "ul.circle {list-style-type: circle}"+
         "</style>"+
         "</head>"+
         "<BODY " + 
         "style=" + "\"" + "font-family: arial, helvetica, sans-serif" + "\"" + ">"+
         "<h3>"+
         "Additional Comments about this " + IBF_Util.getAppSubTerm() +
         "</h3>"+
         "<p>"+
         "Provide comments that further describe the " + IBF_Util.getAppSubTerm() + " beyond the descriptive name. " + 
         "The comments (optional) are intended for the user's internal use."+
         "</p>"+
         "</body>"+
         "</html>";
   }
}

/** 
 * This class is responsible for presenting a list of available submission types
 * to the user.
 */
private class SubmissionTypeTablePanel extends IBF_Panel
{

   ///////////////////////////////////////////////////////////////////////
   //////////////// PRIVATE MEMBER VARIABLES ////////////////////////////
   ///////////////////////////////////////////////////////////////////////

   /** Panel that allows the table header to be defined */
   private IBF_QuestionText mHeaderPanel;
  
   ///////////////////////////////////////////////////////////////////////
   //////////////////// CONSTRUCTORS ///////////////////////////////////
   ///////////////////////////////////////////////////////////////////////

   /**
    * This method is responsible for creating the class instance.
   */
   public SubmissionTypeTablePanel()
   {
      // Set the table header panel
      //
      mHeaderPanel = new IBF_QuestionText(HEADER_TYPE_LIST, BorderFactory.createEtchedBorder());
   
      // Set the table scroll panel
      //
      IBF_ScrollPane mTableScrollArea = new IBF_ScrollPane();
      mTableScrollArea.setVerticalScrollBarPolicy(IBF_ScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      mTableScrollArea.setHorizontalScrollBarPolicy(IBF_ScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

      // Create the table model specification and table panel
      //
      tableModelSubmissionType = new SubmissionTypeTableModel();
      tableSubmissionType = new IBF_Table();
      tableSubmissionType.setModel(tableModelSubmissionType);
      // Columns are sized after the model is set, because the column model only has the five
      // columns once the table knows its model.
      tableModelSubmissionType.sizeColumns(tableSubmissionType);
      ListSelectionModel mSelectionModel = tableSubmissionType.getSelectionModel();
      // The listener is attached before showAppDialog selects row 0, so the first selection fills
      // the description.
      mSelectionModel.addListSelectionListener(new TableSelectionListener());
      
      // Establish the table coloring
      //
      tableSubmissionType.setOddRowColors(Color.black, guiProperties.getColor("table_striping"));
      
      // Add a mouse listener to the table in order to catch the double clicking which is equivalent 
      // to a user pressing the Next button.
      //
      tableSubmissionType.addMouseListener(new TableMouseListener());
      
      // Add a key listener to the table in order to catch the keys being pressed which is equivalent 
      // to a user pressing either the Next or Cancel buttons.
      //
      tableSubmissionType.addKeyListener(new TableKeyListener());
      
      // Add the table to the scroll panel
      //
      mTableScrollArea.setViewportView(tableSubmissionType);
      
      // All of the panels, header, review, controls, which comprise the table panel
      // are combined into a GridBag layout in order to easily change the
      // size of the panel components if desired.
      //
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
      add(mHeaderPanel, mConstraints);
      mConstraints.weighty = 1.0;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.insets = new Insets(-2,0,0,0);
      add(mTableScrollArea, mConstraints);
      // A zero minimum size lets the split pane divider shrink this panel fully.
      setMinimumSize(new Dimension(0,0));
   }

   /**
    * This method is responsible for computing the height of the panel based on the 
    * available templates.
    *
    * @return The default height of the wizard panel
    */
   public int getDefaultPanelHeight()
   {
      // -2 matches the negative top inset under the header, which overlaps the two borders.
      int mBorderAdjustment = -2; 
      int mHeaderHeight = (int) mHeaderPanel.getPreferredSize().getHeight();
    
      // If there are 7 or more templates, then display room for 7 on the table
      // otherwise make room for the exact number of templates
      //
      int mDefaultRowCount = 7;
      // Row count is clamped to 1..7: an empty list still reserves 7 rows, and for example 3
      // templates reserve 3 rows.
      if ((templateList.getCount() > 0) && (templateList.getCount() < 7)) mDefaultRowCount = templateList.getCount();

      // Determine the table height
      //
      int mTableHeight = tableSubmissionType.getHeightForRows(true, mDefaultRowCount, true);
      // For example a 100-pixel table and a 25-pixel header give 123 pixels.
      int mDefaultHeight = mTableHeight + mHeaderHeight + mBorderAdjustment;
      
      // Return the computed value
      //
      return mDefaultHeight;
   }
}

/** 
 * This class is responsible for providing a GUI table model interface to the template list
 * in order to allow the template to be picked from the list. The
 * transformation from template to table elements is performed at run-time as the expectations 
 * are that the tables will have very little data (ie, less than 50 rows). For larger tables some 
 * underlying data structures will need to be adjusted in order to avoid bogging down the system performance.
 */
private class SubmissionTypeTableModel extends AbstractTableModel
{

   ///////////////////////////////////////////////////////////////////////
   //////////////// PRIVATE CONSTANTS ///////////////////////////////
   ///////////////////////////////////////////////////////////////////////
    
   /** String that represents the column header names */
   private String columnNames [] = {"Name",
                                    "Version",
                                    "Version Date",
                                    "Last Create Date",
                                    "Last Submit Date"};

   /** Integer that represents the column text width */
   private int columnTextWidths [] = {40, 10, 15, 15, 15};
   
   /** Integer array that represents the column values based on the template list items */
   private int columnValueIndex [] = {2, 8, 9, 11, 12};

   ///////////////////////////////////////////////////////////////////////
   //////////////////// PUBLIC METHODS //////////////////////////
   ///////////////////////////////////////////////////////////////////////

   /**
    * This method is responsible for providing to the table model the current 
    * number of rows within the table.
    *
    * @return The row count.
    */
   @Override
   public int getRowCount()
   {
      // Rows are read from the template list on every call, so the table reflects the list live
      // without a copy.
      return(templateList.getCount());
   }

   /**
    * This method is responsible for providing to the table model the current 
    * number of columns within the table.
    *
    * @return The column count.
    */
   @Override
   public int getColumnCount()
   {
      return (columnNames.length);
   }

   /**
    * This method is responsible for providing the column header within the
    * table.
    * 
    * @param aColumnIndex The column index to retrieve the name for
    * @return The column name or header.
    */
   @Override
   public String getColumnName(int aColumnIndex)
   {
      return (columnNames[aColumnIndex]);
   }

   /**
    * This method is responsible for resizing the columns based on the table
    * fonts. 
    *
    * @param aTable The table for which the columns are to be adjusted; must not be null otherwise 
    *               nothing would be adjusted
    */
   public void sizeColumns(JTable aTable)
   {
      int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
      TableColumnModel mTableColumnModel = aTable.getColumnModel();
      int mCombinedColumnWidth = 0;
      for (int i=0; i < getColumnCount(); i++)
      {
         TableColumn mColumn = mTableColumnModel.getColumn(i);
         int mColumnWidth = columnTextWidths[i] * mStdCharWidth;
         mCombinedColumnWidth += mColumnWidth;
         mColumn.setPreferredWidth(mColumnWidth);
      }
   }

   /**
    * This method is responsible for returning the value within the template and column
    * coordinates. 
    *
    * @param aRowIndex The logical row index for which the data is to be provided
    * @param aColumnIndex The logical column index for which the data is to be provided
    * @return The data to be displayed; null if nothing exists
    */
   @Override
   public Object getValueAt(int aRowIndex, int aColumnIndex)
   {
      IBF_TemplateItem mItem = templateList.getTemplateItemByIndex(aRowIndex);
      // A missing template item shows as an empty cell rather than an error.
      return ((mItem!=null) ? mItem.getValueByIndex(columnValueIndex[aColumnIndex]) : null);
   }
}

/** 
 * This class is responsible for listening to table mouse click events.
 */
private class TableMouseListener extends MouseAdapter
{

   ///////////////////////////////////////////////////////////////////////
   //////////////////// PUBLIC METHODS //////////////////////////
   ///////////////////////////////////////////////////////////////////////

   /**
    * This method is responsible for processing a mouse click event.
    * @param evt The event which occurred
    */
   @Override
   public void mouseClicked(MouseEvent evt) 
   {
      //-----------------------------------------------
      // Double click on the table signals the same as
      // user going to next step in the wizard
      //-----------------------------------------------
      if (evt.getClickCount() == 2) 
      {  
         Point mPoint = evt.getPoint(); 
         int mRowIndex = tableSubmissionType.rowAtPoint(mPoint); 
         int mColIndex = tableSubmissionType.columnAtPoint(mPoint);
         // Double clicks below the last row give -1 and are ignored, so only a click on a real row
         // advances.
         if ((mRowIndex >= 0))
         {          
            // Passing a null event is acceptable here because the local ACTION_NEXT branch does
            // not read it.
            processAppDialogAction(ACTION_NEXT, null);
         }
      }
   }
}

/**
 * This class is responsible for processing the keyboard events. Currently only
 * the ESCAPE and ENTER keys are processed.
 */
private class TableKeyListener implements KeyListener 
{
   
   ///////////////////////////////////////////////////////////////////////
   //////////////// PUBLIC METHODS ////////////////////////////////
   ///////////////////////////////////////////////////////////////////////

   /**
    * This method is responsible for processing a key press event.
    *
    * @param event The key event which occurred
    */
   @Override
   public void keyPressed(KeyEvent event) 
   {
      int keyCode = event.getKeyCode();
      if (keyCode == KeyEvent.VK_ESCAPE)
      {
         // Escape in the table takes the Cancel path, closing the dialog without a submission.
         processAppDialogAction(ACTION_CANCEL, null);
      }
      else if (keyCode == KeyEvent.VK_ENTER)
      {
         // Enter in the table advances a step instead of performing the table's default move to
         // the next row handling.
         processAppDialogAction(ACTION_NEXT, null);
      }
   }
    
   /**
    * This method is responsible for processing a key release event. 
    * This event is required to satisfy the interface; however it is ignored.
    *
    * @param keyEvent The key event which occurred; ignored
    */
   @Override
   public void keyReleased(KeyEvent keyEvent) 
   {
      // This method is ignored
   }
    
   /**
    * This method is responsible for processing a key type event. This event
    * is required to satisfy the interface; however it is ignored.
    *
    * @param keyEvent The key event which occurred; ignored
    */
   @Override
   public void keyTyped (KeyEvent keyEvent) 
   {
      // This method is ignored
   }
}

/** 
 * This class is responsible for providing notification to table selection actions.
 * In summary, the selected users component description is filled in based upon 
 * an action touching the table.
 */
private class TableSelectionListener implements ListSelectionListener
{
  
   ///////////////////////////////////////////////////////////////////////
   //////////////////// PUBLIC METHODS //////////////////////////
   ///////////////////////////////////////////////////////////////////////

   /**
    * This method is responsible for justifying a selection change has occurred within
    * the table.
    *
    * @param aEvent The event which has occurred
    */
   @Override
   public void valueChanged(ListSelectionEvent aEvent) 
   {

      //-----------------------------------------------
      // Determine which row was selected
      //-----------------------------------------------
      if (!aEvent.getValueIsAdjusting())
      {
         ListSelectionModel mSelectionModel = (ListSelectionModel) aEvent.getSource();
         int mSelectedRow = mSelectionModel.getMinSelectionIndex();
         
         //-----------------------------------------------
         // Retrieve the item selected within the table
         //-----------------------------------------------
         String mDescription = "";
         if (mSelectedRow >= 0)
         {
            IBF_TemplateItem mItem = templateList.getTemplateItemByIndex(mSelectedRow);
            if (mItem!=null) mDescription = mItem.getTemplateDescription();
         }

         //-----------------------------------------------
         // Set the text on the panel
         //-----------------------------------------------
         submissionTypeDesc.setText(mDescription);
      }
   }
}

} // IBF_DialogSubmissionNewWizard
