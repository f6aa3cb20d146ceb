package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_CompanyItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_PhoneItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ReferenceNumbersItem;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.panel.IBF_AB_PanelGroupAddress;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupReferenceNumbers;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelTabbedCompany;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

/**************************************************************************
 * A dialog used to edit organizations.
 */
public class IBF_DialogAddressBookCompany extends IBF_Dialog
{
   //**************************************************************************
   // CONSTANTS
   //**************************************************************************
   public static final int	DIALOG_NEW = 0;
   /**
    * Mode only chooses the default title; loading and saving work the same in both modes.
    */
   public static final int	DIALOG_EDIT = 1;

   
   public static final String	LABEL_DIVISION_NAME = "Division Name";
   public static final String	LABEL_HOME_PAGE = "Internet Home Page Address";

   
   //**************************************************************************
   // CLASS VARIABLES
   //**************************************************************************
   private IBF_AB_CompanyItem							companyItem;

   private IBF_QuestionTextField                panelFieldCompanyName;
   private IBF_QuestionTextField                panelFieldDivisionName;
   private IBF_QuestionTextField                panelFieldInternetHomePage;
   
   private IBF_TextFieldBasic                   fieldCompanyName;
   private IBF_TextFieldBasic                   fieldDivisionName;
   private IBF_TextFieldBasic                   fieldInternetHomePage;
   
   private IBF_PanelTabbedCompany				panelTabbedCompany;
   
   private int											dialogMode;
   /**
    * Read once at construction; it decides both the tabbed panel layout and whether reference
    * numbers are loaded and saved.
    */
   private boolean										includeFDAReferenceNumbers;
   


   

   //**************************************************************************
   // CONSTRUCTORS
   //**************************************************************************
   
   /**********************************************************************
    * Instantiates the dialog.
    *
    * @param aAppFrame the application frame which owns the dialog.
    */
   public IBF_DialogAddressBookCompany(IBF_Main aAppFrame, IBF_AB_CompanyItem aCompanyItem,
                                        int aDialogMode)
   {
      // An empty title makes the main constructor choose a title from the dialog mode.
      this(aAppFrame, "", aCompanyItem, aDialogMode);
   }
   
   
   /**********************************************************************
    * Instantiates the dialog.
    *
    * @param aAppFrame the application frame which owns the dialog.
    * @param aTitle the title for the dialog.
    * @param aCompanyItem company object.
    * @param aDialogMode either NEW or EDIT.
    */
   public IBF_DialogAddressBookCompany(IBF_Main aAppFrame, String aTitle,
                                        IBF_AB_CompanyItem aCompanyItem,
                                        int aDialogMode)
   {
      super(aAppFrame, aTitle);
      companyItem = aCompanyItem;
      dialogMode = aDialogMode;
      
      IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
      // Must be set before the tabbed panel is built, since it picks the panel's constructor.
      includeFDAReferenceNumbers = mAppProperties.getBoolean("include_fda_reference_numbers");
      
      // *********************
      // create title
      // *********************
      if (aTitle.length() == 0)
      {
         // aTitle must not be null, since length() is called on it.
         if (dialogMode == DIALOG_NEW) setTitle("New Organization Dialog");
         else setTitle("Edit Organization Dialog");
      }
      
      // *********************
      // create tabbed panel of company info
      // *********************
      if (includeFDAReferenceNumbers) {
         panelTabbedCompany = new IBF_PanelTabbedCompany(aCompanyItem);
      } else {
         panelTabbedCompany = new IBF_PanelTabbedCompany(aCompanyItem,
                                                         61);
      }
      panelTabbedCompany.setTabPanelWidths(650);
      
      // *********************
      // create company name, company division, internet home page
      // *********************
      panelFieldCompanyName = new IBF_QuestionTextField("Organization Name",
    		  IBF_UtilGUI.getQuestionBorder(), 
                                                      IBF_QuestionTextField.ALIGN_SIDE,
                                                      40);
      panelFieldCompanyName.getQuestionTextPanel().setRequired(true);
      fieldCompanyName = panelFieldCompanyName.getFieldText();
      // Name, division and home page are all capped at 50 characters.
      fieldCompanyName.setMaxLength(50);
      
      panelFieldDivisionName = new IBF_QuestionTextField(LABEL_DIVISION_NAME,
    		  IBF_UtilGUI.getQuestionBorder(),
                                                         IBF_QuestionTextField.ALIGN_SIDE,
                                                         40);
      fieldDivisionName = panelFieldDivisionName.getFieldText();
      fieldDivisionName.setMaxLength(50);
      
      panelFieldInternetHomePage = new IBF_QuestionTextField(LABEL_HOME_PAGE,
    		  IBF_UtilGUI.getQuestionBorder(),
                                                             IBF_QuestionTextField.ALIGN_SIDE,
                                                             40);
      fieldInternetHomePage = panelFieldInternetHomePage.getFieldText();
      fieldInternetHomePage.setMaxLength(50);
      
      // *********************
      // load data
      // *********************
      loadDataEntryFromCompany();
      
      // *********************
      // setup default components
      // *********************
      setCancelAction("ActionClose");
   }

   
   //**************************************************************************
   // IMPLEMENTED METHODS
   //**************************************************************************

   /**
    * Shows the dialog.
    */
   @Override
   public void showAppDialog()
   {
      //***************************
      // Get the content pane of the dialog, set the layout, and configure the
      // GridBagConstraints to be used to lay out the panels.  General default
      // values for all panels are set here, so individual values only need to
      // be set when they are different.
      //***************************
      Container contentPane = getContentPane();
      contentPane.setLayout(new GridBagLayout());
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = GridBagConstraints.RELATIVE;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.weightx = 1;
      // A right inset of -1 lets the title panel run one pixel past the dialog edge.
      constraints.insets = new Insets(0, 0, 0, -1);
      
      String title = "Organization Details";
      
      IBF_DialogTitlePanel titlePanel = new IBF_DialogTitlePanel(title, false, getHelpPageTag());
      contentPane.add(titlePanel, constraints);
      
      constraints.insets = new Insets(10, 10, 0, 10);
      contentPane.add(panelFieldCompanyName, constraints);
      
      // A top inset of -1 overlaps the borders of stacked question panels so they do not draw a
      // double line.
      constraints.insets = new Insets(-1, 10, 0, 10);
      contentPane.add(panelFieldDivisionName, constraints);
      contentPane.add(panelFieldInternetHomePage, constraints);
      
      constraints.insets = new Insets(10, 10, 10, 10);
      contentPane.add(panelTabbedCompany, constraints);
      
      //***************************
      // Build the standard button panel and add to the dialog.
      //***************************
      constraints.insets = new Insets(0, 10, 0, 10);
      
      // Buttons are built after the content so the button panel is added last, at the bottom of
      // the stacked column.
      buildButtonPanel(24);
      contentPane.add(getButtonPanel(), constraints);
      
      //***************************
      // Set the initial component to receive focus.
      //***************************            
      setInitialComponent(fieldCompanyName);
      
      //***************************
      // Configure the dialog.
      //***************************
      setResizable(false);
      pack();

      //***************************
      // Position the frame in the center of the screen and show.
      //***************************
      IBF_UtilGUI.centerContainerToScreen(this);
      setVisible(true);
   }
   
   
      
   
   //**************************************************************************
   // GENERAL METHODS
   //**************************************************************************
   
   /**********************************************************************
    * Loads the data from the object into the components on the dialog.
    */
   public void loadDataEntryFromCompany()
   {
      getFieldCompanyName().setText(companyItem.getCompanyName());
      getFieldDivisionName().setText(companyItem.getDivisionName());
      getFieldInternetHomePage().setText(companyItem.getInternetHomePage());
      
      getFieldCompanyComment().setText(companyItem.getComments());
      
      if (includeFDAReferenceNumbers) {
         // Reference numbers are loaded only when the setting is on; with it off the group is not
         // used here.
         panelTabbedCompany.getGroupReferenceNumbers().loadDataEntryFromItem(companyItem.getAllReferenceNumbers());
      }
      
      // **************************************************
      // set physical address information
      // **************************************************
      panelTabbedCompany.getGroupAddressPhysical().loadDataEntryFromItem(companyItem.getMainAddress());
      
      // **************************************************
      // set mailing address information
      // **************************************************
      panelTabbedCompany.getGroupAddressMailing().loadDataEntryFromItem(companyItem.getMailingAddress());
      
      // **************************************************
      // the table model for phone numbers is not a true model,
      // it's more a selector based model.  So now all the phone
      // items get converted to strings and added to the list
      // of phone numbers for as the list of available numbers.
      // **************************************************
      List mPhoneList = companyItem.getPhoneList();
      Iterator mPhoneIterator = mPhoneList.listIterator();
      
      while (mPhoneIterator.hasNext())
      {
         IBF_AB_PhoneItem mPhoneItem = (IBF_AB_PhoneItem) mPhoneIterator.next();
         // Numbers are appended to the list's existing items, so loading twice would list every
         // number twice.
         panelTabbedCompany.getPhoneList().getItemList().add(mPhoneItem.getPhoneNumber());
      }
      
      // Lists are enabled even when the item has no phone or fax numbers.
      panelTabbedCompany.getPhoneList().setEnabled(true);
      
      List mFaxList = companyItem.getFaxList();
      Iterator mFaxIterator = mFaxList.listIterator();
      
      while (mFaxIterator.hasNext())
      {
         IBF_AB_PhoneItem mFaxItem = (IBF_AB_PhoneItem) mFaxIterator.next();
         panelTabbedCompany.getFaxList().getItemList().add(mFaxItem.getPhoneNumber());
      }
      
      panelTabbedCompany.getFaxList().setEnabled(true);
   }
   
   
   
   /**********************************************************************
    * Saves the data in the components on the dialog to the object.
    */
   public void saveDataEntryToCompany()
   {
	   // *********************************
	   // save basic data
	   // *********************************
	   companyItem.setCompanyName(getFieldCompanyName().getText());
	   companyItem.setDivisionName(getFieldDivisionName().getText());
	   companyItem.setInternetHomePage(getFieldInternetHomePage().getText());

	   // *********************************
	   // company comment
	   // *********************************
	   companyItem.setComments(getFieldCompanyComment().getText());

	   // *********************************
	   // reference numbers
	   // *********************************
	   if (includeFDAReferenceNumbers)
	   {
		   IBF_ReferenceNumbersItem mRefNumbers = new IBF_ReferenceNumbersItem();
		   // Values pass through a fresh item and are copied field by field, so only these five
		   // numbers reach the company.
		   panelTabbedCompany.getGroupReferenceNumbers().saveDataEntryToItem(mRefNumbers);

		   companyItem.setCFNNumber(mRefNumbers.getCFN());
		   companyItem.setFEINumber(mRefNumbers.getFEI());
		   companyItem.setDUNSNumber(mRefNumbers.getDUNS());
		   companyItem.setOwnerNumber(mRefNumbers.getOwner());
		   companyItem.setRegistrationNumber(mRefNumbers.getRegistration());
	   }

	   // **************************************************
	   // save physical address
	   // **************************************************
	   panelTabbedCompany.getGroupAddressPhysical().saveDataEntryToItem(companyItem.getMainAddress());

	   // **************************************************
	   // save mailing address
	   // **************************************************
	   panelTabbedCompany.getGroupAddressMailing().saveDataEntryToItem(companyItem.getMailingAddress());

	   // **************************************************
	   // the table model for phone numbers is not a true model,
	   // it's more a selector based model.  So now all the
	   // phone strings get converted to phone objects and
	   // added to the company.
	   // **************************************************
	   List mPhoneList = panelTabbedCompany.getPhoneList().getItemList();
	   companyItem.getPhoneList().removeIf(aItem -> !mPhoneList.contains(((IBF_AB_PhoneItem) aItem).getPhoneNumber()));
	   Iterator mPhoneIterator = mPhoneList.listIterator();
	   
	   while (mPhoneIterator.hasNext())
	   {
		   IBF_AB_PhoneItem mPhoneItem = new IBF_AB_PhoneItem();
		   mPhoneItem.setPhoneNumber((String) mPhoneIterator.next());
		   // The owner is set before the contains check, so the owner can count toward equality if
		   // equals compares it.
		   mPhoneItem.setOwningBookEntry(companyItem);
		   
		   // Numbers are added only when contains() finds no equal item, so duplicates depend on
		   // IBF_AB_PhoneItem's equals; numbers no longer in the dialog were removed from the
		   // company above.
		   if (!companyItem.getPhoneList().contains(mPhoneItem)) companyItem.getPhoneList().add(mPhoneItem);
	   }

	   List mFaxList = panelTabbedCompany.getFaxList().getItemList();
	   companyItem.getFaxList().removeIf(aItem -> !mFaxList.contains(((IBF_AB_PhoneItem) aItem).getPhoneNumber()));
	   Iterator mFaxIterator = mFaxList.listIterator();
	   
	   while (mFaxIterator.hasNext())
	   {
		   IBF_AB_PhoneItem mFaxItem = new IBF_AB_PhoneItem();
		   mFaxItem.setPhoneNumber((String) mFaxIterator.next());
		   mFaxItem.setOwningBookEntry(companyItem);
		   
		   if (!companyItem.getFaxList().contains(mFaxItem)) companyItem.getFaxList().add(mFaxItem);
	   }
   }
   
   
   //**************************************************************************
   // BUTTON EVENT HANDLERS
   //**************************************************************************
   
   /**********************************************************************
    * Process the actions for the dialog.
    *
    * @param aActionID the action ID for the action to be processed.
    * @param aEvent the event which triggered the action.
    *
    * @return true if the action was processed, false if not.
    */
   @Override
   protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
   {
      //***************************
      // Check the action by id with superclass.  If not handled, then the
      // action id is checked here and the appropriate action handled.
      //***************************
      boolean actionFound = super.processAppDialogAction(aActionID, aEvent);
      
      if (!actionFound)
      {
         //***************************
         // Handle the standard dialog buttons
         //***************************
         if (aActionID.equalsIgnoreCase("ActionOK"))
         {
            boolean isValid = true;
            actionFound = true;
            
            //***************************
            // Validate that an organization name has been entered.
            //***************************
            String mMessage = "Invalid organization name";
            // Whitespace-only names count as empty.
            String  companyName = fieldCompanyName.getText().trim();
            
            if (companyName.length() == 0)
            {
               String mDetails  = "An address must have a unique organization name. Please provide a unique name for the address.";
               // Focus goes to the name field before the warning so the user returns to it after
               // dismissing.
               fieldCompanyName.requestFocusInWindow();
               IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
               isValid = false;
            }

            //***************************
            // If valid, apply changes and close the dialog.
            //***************************
            if (isValid)
            {
               // Changes reach companyItem only on a valid OK; cancel and close leave the item as
               // loaded.
               saveDataEntryToCompany();
                  
               setVisible(false);
            }
         }
         else if (aActionID.equalsIgnoreCase("ActionCancel") ||
                  aActionID.equalsIgnoreCase("ActionClose"))
         {
            setVisible(false);
            actionFound = true;
         }

      }
      
      return(actionFound);
   }
   
   
   
   
   
	//**************************************************************************
	// ACCESSOR METHODS FOR PANELS
	//**************************************************************************

	/**
	 * Gets the field representing the company name.
	 */
	protected IBF_TextFieldBasic getFieldCompanyName() {
		return fieldCompanyName;
	}

	/**
	 * Gets the company division name.
	 */
	protected IBF_TextFieldBasic getFieldDivisionName() {
		return fieldDivisionName;
	}

	/**
	 * Gets the company internet home page address.
	 */
	protected IBF_TextFieldBasic getFieldInternetHomePage() {
		return fieldInternetHomePage;
	}

	/**
	 * Gets the reference numbers group, or null if reference numbers are not included.
	 */
	protected IBF_PanelGroupReferenceNumbers getGroupReferenceNumbers() {
		if (includeFDAReferenceNumbers) {
			return panelTabbedCompany.getGroupReferenceNumbers();
		} else {
			// Callers must handle null when reference numbers are turned off.
			return null;
		}
	}

	/**
	 * Gets the comment field for the entire company.
	 */
	protected IBF_TextArea getFieldCompanyComment() {
		return panelTabbedCompany.getFieldCompanyComment();
	}

	/**
	 * Gets the group for the physical address information.
	 */
	protected IBF_AB_PanelGroupAddress getGroupAddressPhysical() {
		return panelTabbedCompany.getGroupAddressPhysical();
	}

	/**
	 * Gets the group for the mailing address information.
	 */
	protected IBF_AB_PanelGroupAddress getGroupAddressMailing() {
		return panelTabbedCompany.getGroupAddressMailing();
	}


	/**
	 * Gets the panel that represents the company name.
	 */
	public IBF_QuestionTextField getPanelFieldCompanyName() {
		return panelFieldCompanyName;
	}

	/**
	 * Gets the panel that represents company division name.
	 */
	public IBF_QuestionTextField getPanelFieldDivisionName() {
		return panelFieldDivisionName;
	}

	/**
	 * Gets the panel that represents the internet home page address.
	 */
	public IBF_QuestionTextField getPanelFieldInternetHomePage() {
		return panelFieldInternetHomePage;
	}
}
