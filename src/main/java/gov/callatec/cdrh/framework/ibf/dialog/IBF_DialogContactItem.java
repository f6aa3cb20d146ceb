package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupAddress;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupContact;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupReferenceNumbers;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelTabbedContactEstablishment;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

/**
 * IBF Dialog used to display a contact dialog for edit and adding.
 *
 */
public class IBF_DialogContactItem extends IBF_Dialog
{
	/** A dialog that displays for a new contact. */
	public static final int DIALOG_NEW = 0;
	/** A dialog that displays for editing an existing contact. */
	public static final int DIALOG_EDIT = 1;
	
	/** The title to display when using this dialog and adding a new contact. */
	public static final String DIALOG_NEW_TITLE = "New Contact Dialog";
	/** The title to display when using this dialog and editing an existing contact. */
	public static final String DIALOG_EDIT_TITLE = "Edit Contact Dialog";
	
	/** List of contacts in the submission that are used to ensure a duplicate of an existing name is not added. */
	private IBF_ContactList contactList;
	
	/** The contact item that is edited, and contains the data-entry. */
	private IBF_ContactItem contactItem;
	
	/** The tabbed panel used to store data-entry pertaining to identification of a contact (and sponsor). */
	private IBF_PanelTabbedContactEstablishment panelTabbedContactEstablishment;
	
	/** The dialog mode: either DIALOG_NEW or DIALOG_EDIT. */
	private int dialogMode;
	
	/** If true, it indicates the users organization is required to enter FDA assigned reference numbers. */
	private boolean includeFDAReferenceNumbers;
	
	/* Define constructor for the class. */
	/* ================================= */
	/**
	 * Create a new dialog for adding and editing a contact.
	 */
	public IBF_DialogContactItem(IBF_Main aAppFrame, IBF_ContactItem aContactItem, IBF_ContactList aContactList, int aDialogMode)
	{
		this(aAppFrame, "", aContactItem, aContactList, aDialogMode);
	}
    
	/**
	 * Create a new dialog for adding and editing a contact, while setting the dialog title. If the
	 * title is empty, a default title is chosen based on the dialog mode.
	 */
	public IBF_DialogContactItem(IBF_Main aAppFrame, String aTitle, IBF_ContactItem aContactItem, IBF_ContactList aContactList, int aDialogMode)
	{
		super(aAppFrame, aTitle);
		
		/* Save information passed in dialog. */
		contactItem = aContactItem;
		contactList = aContactList;
		dialogMode = aDialogMode;
		
		/* If a dialog title is not provided, set a default depending on the dialog mode (NEW vs. EDIT). */
		if(aTitle.length() == 0)
		{
			// Any mode other than DIALOG_NEW, including unknown values, gets the edit title.
			if(dialogMode == DIALOG_NEW)
			{
				setTitle(DIALOG_NEW_TITLE);
			}
			else
			{
				setTitle(DIALOG_EDIT_TITLE);
			}
		}
		
		/* Determine if FDA reference numbers are required by the users organization. */
		IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
		includeFDAReferenceNumbers = mAppProperties.getBoolean("include_fda_reference_numbers");
		
		// The flag is read once at construction. The panel layout and every later load and save
		// depend on this same value.
		if(includeFDAReferenceNumbers)
		{
			panelTabbedContactEstablishment = new IBF_PanelTabbedContactEstablishment();
		}
		else
		{
			// When reference numbers are excluded, a different panel constructor is used with the
			// argument 479. The load and save methods then skip the reference number group
			// entirely.
			panelTabbedContactEstablishment = new IBF_PanelTabbedContactEstablishment(479);
		}		
		panelTabbedContactEstablishment.setTabPanelWidths(560);
		
		// Loading happens in the constructor, after the panel exists, so the fields are filled
		// before showAppDialog runs.
		loadDataEntryFromItem();
		
		/* Establish the default cancel action to be close. */
		setCancelAction("ActionClose");
	}
	
	/* Define public methods for the class. */
	/* ==================================== */
	/**
	 * Display the IBF Dialog.
	 */
	@Override
	public void showAppDialog()
	{
		/* Add the tabbed panel and the button panel of the dialog. */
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
		mContentPane.add(panelTabbedContactEstablishment, mConstraints);
		
		mConstraints.insets = new Insets(0,10,0,10);
		buildButtonPanel(24);
		mContentPane.add(getButtonPanel(), mConstraints);
		
		setInitialComponent(panelTabbedContactEstablishment.getGroupContactIdentification().getFieldTitleName());
		// The dialog is packed and not resizable, so its size comes entirely from the tabbed
		// panel's preferred size, which was set to 560 wide above.
		setResizable(false);
		pack();
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true);
	}
	
	/* Define getter/setter methods to transfer data. */
	/* ============================================== */
	/**
	 * Load GUI data-entry data for the edit control from the underlying contact item object. Each of the
	 * major groups load data-entry from the appropriate contact item, contact address, or reference number
	 * object. 
	 */
	public void loadDataEntryFromItem()
	{
		panelTabbedContactEstablishment.getGroupContactIdentification().loadDataEntryFromItem(contactItem.getContactIdentification());
		getFieldContactComment().setText(contactItem.getContactComment());
		getFieldEstablishmentName().setText(contactItem.getEstablishmentName());
		getFieldDivisionName().setText(contactItem.getDivisionName());
		if(includeFDAReferenceNumbers)
		{
			panelTabbedContactEstablishment.getGroupReferenceNumbers().loadDataEntryFromItem(contactItem.getReferenceNumbers());
		}
		panelTabbedContactEstablishment.getGroupAddressPhysical().loadDataEntryFromItem(contactItem.getPhysicalAddress());
		panelTabbedContactEstablishment.getGroupAddressMailing().loadDataEntryFromItem(contactItem.getMailingAddress());
	}
	
	/**
	 * Saves the GUI data-entry data to the underlying contact item object for validation checks performed
	 * by other means or to save the data-entry directly to the underlying objects. Each of the major groups save
	 * data-entry to the appropriate contact item, contact address, or reference number object. 
	 */
	public void saveDataEntryToItem()
	{
		panelTabbedContactEstablishment.getGroupContactIdentification().saveDataEntryToItem(contactItem.getContactIdentification());
		contactItem.setContactComment(getFieldContactComment().getText());
		contactItem.setEstablishmentName(getFieldEstablishmentName().getText());
		contactItem.setDivisionName(getFieldDivisionName().getText());
		if(includeFDAReferenceNumbers)
		{
			panelTabbedContactEstablishment.getGroupReferenceNumbers().saveDataEntryToItem(contactItem.getReferenceNumbers());
		}
		panelTabbedContactEstablishment.getGroupAddressPhysical().saveDataEntryToItem(contactItem.getPhysicalAddress());
		panelTabbedContactEstablishment.getGroupAddressMailing().saveDataEntryToItem(contactItem.getMailingAddress());
	}
    
	/**
	 * Perform the real action of the various buttons pressed. Call the
	 * super class to handle the generic buttons, then handle the
	 * buttons specific to this dialog.
	 */
    @Override
	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
    {
		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
		if(mActionFound == false)
		{
			/* Handle the OK button. */
			if(aActionID.equalsIgnoreCase("ActionOK"))
			{
				mActionFound = true;
				boolean mValid = true;
				String mMessage;
				String mDetails;
				
				/* Check that a contact first and last name are entered and are unique.
				 * If valid save the data to the contact item and close the dialog. If
				 * not valid display an appropriate error message.
				 */
				String mFirstName = getGroupContactIdentification().getFieldFirstName().getText().trim();
				String mMiddleName = getGroupContactIdentification().getFieldMiddleName().getText().trim();
				String mLastName = getGroupContactIdentification().getFieldLastName().getText().trim();
				// The full name is built from the trimmed parts, so names that differ only in
				// surrounding spaces count as duplicates.
				String mFullName = IBF_UtilStrFormat.buildFullNameLastFirst(mFirstName, mMiddleName, mLastName);
				
				// Validation stops at the first failure, and focus moves to the offending field
				// before the warning is shown.
				if(mFirstName.length() == 0)
				{
					mMessage = "Invalid first name";
					mDetails = "A contact must have a first name. Please provide a first name for the contact.";
					getGroupContactIdentification().getFieldFirstName().requestFocusInWindow();
					IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
					mValid = false;
				}
				else if(mLastName.length() == 0)
				{
					mMessage = "Invalid last name";
					mDetails = "A contact must have a last name. Please provide a last name for the contact.";
					getGroupContactIdentification().getFieldLastName().requestFocusInWindow();
					IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
					mValid = false;
				}
				else if(dialogMode == DIALOG_NEW)
				{
					// For a new contact, any match in the list is a duplicate, because the item is
					// not yet in the list.
					if(contactList.checkForDuplicateUniqueText(mFullName))
					{
						mMessage = "Invalid contact name";
						mDetails = "The name entered '" + mFullName + "' is a duplicate of " +
							"another contact name. Please provide a unique contact name.";
						getGroupContactIdentification().getFieldFirstName().requestFocusInWindow();
						IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
						mValid = false;
					}
				}
				else if(dialogMode == DIALOG_EDIT)
				{
					int mDuplicateKey = contactList.getKeyOfDuplicateUniqueText(mFullName);
					// In edit mode, the item's own entry is expected to match its name, so a match
					// is rejected only when it belongs to a different key. A returned key of 0 or
					// less is treated as no duplicate, which means an item with key 0 or lower is
					// never reported.
					if(mDuplicateKey > 0 && mDuplicateKey != contactItem.getItemKey())
					{
						mMessage = "Invalid contact name";
						mDetails = "The name entered '" + mFullName + "' is a duplicate of " +
							"another contact name. Please provide a unique contact name.";
						getGroupContactIdentification().getFieldFirstName().requestFocusInWindow();
						IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
						mValid = false;
					}
				}
				
				if(mValid)
				{
					// Data is written back to the contact item only on a valid OK. Cancel and
					// Close hide the dialog and leave the item unchanged.
					saveDataEntryToItem();
					setVisible(false);
				}
			}
			else if(aActionID.equalsIgnoreCase("ActionCancel") || aActionID.equalsIgnoreCase("ActionClose"))
			{
				// The cancel action set in the constructor is "ActionClose", and it ends here if
				// the superclass does not handle it.
				setVisible(false);
				mActionFound = true;
			}
		}
		return mActionFound;
    }
	
	/* Define methods for accessing GUI controls. */
	/* ========================================== */
	/**
	 * Returns the contact identification group, which contains all of the GUI controls used to
	 * enter data-entry for the identification of the contact.
	 *
	 * @return The contact identification group.
	 */
	protected IBF_PanelGroupContact getGroupContactIdentification() { return panelTabbedContactEstablishment.getGroupContactIdentification(); }
	
	/**
	 * Returns the GUI control used to enter optional free form text with notes about the
	 * contact.
	 *
	 * @return The GUI control for entering contact comment.
	 */
	protected IBF_TextArea getFieldContactComment() { return panelTabbedContactEstablishment.getFieldContactComment(); }
	
	/**
	 * Returns the GUI control used to enter the name of the establishment affiliated with
	 * the contact.
	 *
	 * @return The GUI control for entering establishment name.
	 */
	protected IBF_TextFieldBasic getFieldEstablishmentName() { return panelTabbedContactEstablishment.getFieldEstablishmentName(); }
	
	/**
	 * Returns the GUI control used to enter the name of the division affiliated with
	 * the contact.
	 *
	 * @return The GUI control for entering division name.
	 */
	protected IBF_TextFieldBasic getFieldDivisionName() { return panelTabbedContactEstablishment.getFieldDivisionName(); }
	
	/**
	 * Returns the reference numbers group, which contains all of the GUI controls used to
	 * enter data-entry for the reference numbers of the contact.
	 *
	 * @return The reference numbers group, or null if reference numbers are not included.
	 */
	protected IBF_PanelGroupReferenceNumbers getGroupReferenceNumbers()
	{
		if(includeFDAReferenceNumbers)
		{
			return panelTabbedContactEstablishment.getGroupReferenceNumbers();
		}
		else
		{
			// Callers must handle null, because the reference number group is only present when
			// the organization setting is on.
			return null;
		}
	}
	
	/**
	 * Returns the physical address group, which contains all of the GUI controls used to
	 * enter data-entry for the physical address of the contact.
	 *
	 * @return The physical address group.
	 */
	protected IBF_PanelGroupAddress getGroupAddressPhysical() { return panelTabbedContactEstablishment.getGroupAddressPhysical(); }
	
	/**
	 * Returns the mailing address group, which contains all of the GUI controls used to
	 * enter data-entry for the mailing address of the contact.
	 *
	 * @return The mailing address group.
	 */
	protected IBF_PanelGroupAddress getGroupAddressMailing() { return panelTabbedContactEstablishment.getGroupAddressMailing(); }
	
}
