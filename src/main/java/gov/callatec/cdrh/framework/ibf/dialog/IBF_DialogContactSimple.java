/*
 * Lets the user enter or change one contact's name fields, checks them, and writes them back into
 * the contact item it was given. The constructor stores the item, the list, the field selection
 * and the mode, builds the contact panel and fills it from the item; showAppDialog then lays the
 * panel out and shows it. On OK, processAppDialogAction requires a first and a last name and
 * rejects a full name that another contact in the list already has. Only when every check passes
 * does it save the panel into the item and hide the dialog. Cancel and Close hide the dialog
 * without saving.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ContactList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupContact;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

public class IBF_DialogContactSimple
	extends IBF_Dialog
{
	/**
	 * These are the values compared with dialogMode. Any value other than DIALOG_NEW gets the edit
	 * title, but only these two values get a duplicate-name check on OK.
	 */
	public static final int	DIALOG_NEW			= 0;		// Constant specifying a new contact dialog
	public static final int	DIALOG_EDIT			= 1;		// Constant specifying a edit contact dialog	
	
	public static final String DIALOG_NEW_TITLE	= "New Contact Dialog";
	public static final String DIALOG_EDIT_TITLE = "Edit Contact Dialog";
	
	private IBF_ContactList		contactList;				// Current list of contacts
	private IBF_ContactItem		contactItem;				// Current selected contact item
	private int					fieldsSelected;				// Selected contact fields to show on dialog
	private IBF_PanelGroupContact	panelGroupContact;		// Contact panels
	private int					dialogMode;					// Dialog Mode (new or edit)
	
/**
 * Constructor for the new/edit contact dialog
 * @param aAppFrame
 * @param aContactItem
 * @param aContactList
 * @param aFieldsSelected
 * @param aDialogMode
 */	
	public IBF_DialogContactSimple(IBF_Main aAppFrame, IBF_ContactItem aContactItem, IBF_ContactList aContactList, int aFieldsSelected, int aDialogMode)
	{
		// Passes an empty title so that the other constructor chooses a title from the mode.
		this(aAppFrame, "", aContactItem, aContactList, aFieldsSelected, aDialogMode);
	}	
	
/**
 * Constructor for the new/edit contact dialog
 * @param aAppFrame
 * @param aTitle
 * @param aContactItem
 * @param aContactList
 * @param aFieldsSelected
 * @param aDialogMode
 */
	public IBF_DialogContactSimple(IBF_Main aAppFrame, String aTitle, IBF_ContactItem aContactItem, IBF_ContactList aContactList, int aFieldsSelected, int aDialogMode)
	{
		super(aAppFrame, aTitle);
		
		contactItem   = aContactItem;
		contactList   = aContactList;
		fieldsSelected = aFieldsSelected;
		dialogMode    = aDialogMode;
		
		// Only an empty title is replaced, so a title given by the caller is kept whatever the
		// mode.
		if(aTitle.length()==0)
		{
			if(dialogMode==DIALOG_NEW)
			{
				setTitle(DIALOG_NEW_TITLE);
			}
			else
			{
				setTitle(DIALOG_EDIT_TITLE);
			}
		}
		
		panelGroupContact = new IBF_PanelGroupContact(fieldsSelected);
		panelGroupContact.setRequired(true); 			// For a new/edit contact dialog just assume required
		IBF_UtilGUI.setComponentTextWidth(panelGroupContact, 50);
		
		// The panel must be built before this call because the item's values are read into it.
		// Both new and edit dialogs therefore open showing the item's current values.
		loadDataEntryFromItem();
		
		// These IDs match the strings that processAppDialogAction handles.
		setDefaultAction("ActionOK");
		setCancelAction("ActionClose");
	}
	
/**
 * Show the simple contact dialog 
 */
	public void showAppDialog()
	{
		Container  mContentPane = getContentPane();
		mContentPane.setLayout(new GridBagLayout());
		
		GridBagConstraints mConstraints = new GridBagConstraints();						
		mConstraints.gridx       = 0;
		mConstraints.gridy       = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth   = 1;
		mConstraints.gridheight  = 1;
		mConstraints.anchor      = GridBagConstraints.NORTHWEST;
		mConstraints.fill	     = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx     = 1.0;
		mConstraints.insets      = new Insets(10,10,0,10); 
		mContentPane.add(panelGroupContact, mConstraints);
				
		mConstraints.insets      = new Insets(0,10,0,10); 
		// The same constraints carry over, so the button panel goes in the next row under the
		// contact panel with no top gap.
		buildButtonPanel(24);
		mContentPane.add(getButtonPanel(), mConstraints);
		
		setInitialComponent(panelGroupContact.getFieldTitleName());
		setResizable(false);
		this.pack();		
		IBF_UtilGUI.centerContainerToScreen(this);
		this.setVisible(true);			
	}
	
	public IBF_PanelGroupContact getPanelGroupContact()
	{
		return(panelGroupContact);
	}	

	
/**
 * Load item into contact data entry panels
 */
	public void loadDataEntryFromItem()
	{
		panelGroupContact.loadDataEntryFromItem(contactItem.getContactIdentification());
	}
	
/**
 * Save data entry to item
 */
	public void saveDataEntryToItem()
	{
		// Writes the panel values into the item's contact identification. processAppDialogAction
		// calls this only after validation passes, so Cancel or Close leave the item unchanged.
		panelGroupContact.saveDataEntryToItem(contactItem.getContactIdentification());		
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
			if(aActionID.equalsIgnoreCase("ActionOK"))
			{
				mActionFound = true;
				
				boolean mValid = true;
				
				// Names are trimmed, so a field holding only spaces counts as empty in the checks
				// below.
				String  mFirstName       = panelGroupContact.getFieldFirstName().getText().trim();
				String  mMiddleName      = panelGroupContact.getFieldMiddleName().getText().trim();
				String  mLastName        = panelGroupContact.getFieldLastName().getText().trim();
				String  mFullName        = IBF_UtilStrFormat.buildFullNameLastFirst(mFirstName, mMiddleName, mLastName);				
				
				// The checks form one chain: the first one that fails focuses its field, shows a
				// warning and ends the chain. A missing name therefore skips the duplicate check.
				if(mFirstName.length()==0)
				{
					String mMessage = "Invalid first name";
					String mDetails = "A contact must have a first name. Please provide a first name for the contact."; 					
					panelGroupContact.getFieldFirstName().requestFocusInWindow();					
					IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);					
					mValid = false;				
				}
				else if(mLastName.length()==0)
				{
					String mMessage = "Invalid last name";
					String mDetails = "A contact must have a last name. Please provide a last name for the contact."; 					
					panelGroupContact.getFieldLastName().requestFocusInWindow();					
					IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);					
					mValid = false;				
				}
				else if(dialogMode == DIALOG_NEW)
				{					
					// In new mode, any existing contact with the same full name is a conflict.
					if(contactList.checkForDuplicateUniqueText(mFullName))
					{
						String mMessage = "Invalid contact name";
						String mDetails = "The name entered '"+mFullName+"' is a duplicate of " + 
						                          "another contact name. Please provide a unique contact name.";    					
						panelGroupContact.getFieldFirstName().requestFocusInWindow();					
						IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);					
						mValid = false;
					}			
				}
				else if(dialogMode == DIALOG_EDIT)
				{
					int mDuplicateKey = contactList.getKeyOfDuplicateUniqueText(mFullName);
					
					// In edit mode, a match on the item's own key is not a duplicate, so saving an
					// unchanged name passes. For example, when editing key 5, a lookup that
					// returns 5 is accepted and one that returns 8 is rejected. A result of 0 or
					// less is treated as no match.
					if( (mDuplicateKey > 0) && (mDuplicateKey != contactItem.getItemKey()) )
					{
						String mMessage = "Invalid contact name";
						String mDetails = "The name entered '"+mFullName+"' is a duplicate of " + 
						                          "another contact name. Please provide a unique contact name.";    					
						panelGroupContact.getFieldFirstName().requestFocusInWindow();					
						IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);					
						mValid = false;
					}						
				}
				
				// Only a valid entry is saved and hides the dialog; after a failure the dialog
				// stays open so the user can correct it.
				if(mValid)
				{
					saveDataEntryToItem();
					this.setVisible(false);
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
 }
