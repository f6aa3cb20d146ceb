/*
 * Shows a fixed-size dialog for adding or editing one address book contact, built on the
 * IBF_AB_PanelGroupContactEmailAddress name group plus a tabbed panel for comment, email, phone
 * and fax. The constructor creates the panels and loads the contact into them, and showAppDialog
 * stacks them in one column with the buttons and displays the dialog. processAppDialogAction
 * rejects a blank first or last name, and otherwise calls saveDataEntryToItem, which updates the
 * passed-in contact object in place. Cancel and Close only hide the dialog.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_ContactItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_PhoneItem;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.panel.IBF_AB_PanelGroupContactEmailAddress;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelTabbedContact;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

public class IBF_DialogAddressBookContactEmailAddress extends IBF_Dialog
{
  /**
   * aDialogMode is compared only with DIALOG_NEW; every other value is treated as editing when the
   * title is chosen.
   */
  public static final int DIALOG_NEW = 0;
  public static final int DIALOG_EDIT = 1;

  public static final String DIALOG_NEW_TITLE = "New Contact Dialog";
  public static final String DIALOG_EDIT_TITLE = "Edit Contact Dialog";

  // --
  private IBF_AB_ContactItem contactItem;
  /**
   * Shared by load, save and getFieldContactComment; created in the constructor before any of them
   * runs.
   */
  private IBF_PanelTabbedContact panelTabbedContact;
  private IBF_AB_PanelGroupContactEmailAddress groupContactIdentification;
  private int dialogMode;
  /**
   * Taken from the include_fda_reference_numbers property; it decides between the no-argument and
   * the int IBF_PanelTabbedContact constructors.
   */
  private boolean includeFDAReferenceNumbers;

  /**
   * Constructor
   * @param aAppFrame IBF_Main
   * @param aContact IBF_AB_ContactItem
   * @param aDialogMode int
   */
  public IBF_DialogAddressBookContactEmailAddress(IBF_Main aAppFrame, IBF_AB_ContactItem aContact, int aDialogMode)
  {
    this(aAppFrame, "", aContact, aDialogMode);
  }

  /**
   * Constructor
   * @param aAppFrame IBF_Main
   * @param aTitle String
   * @param aContact IBF_AB_ContactItem
   * @param aDialogMode int
   */
  public IBF_DialogAddressBookContactEmailAddress(IBF_Main aAppFrame, String aTitle, IBF_AB_ContactItem aContact, int aDialogMode)
  {
    super(aAppFrame, aTitle);

    contactItem = aContact;
    dialogMode = aDialogMode;

    // Only an empty title is replaced. For example, mode 0 yields "New Contact Dialog" and mode 1
    // yields "Edit Contact Dialog".
    if (aTitle.length() == 0) {
      if (dialogMode == DIALOG_NEW) {
        setTitle(DIALOG_NEW_TITLE);
      } else {
        setTitle(DIALOG_EDIT_TITLE);
      }
    }

    // -- Create panels and fields
    groupContactIdentification = new IBF_AB_PanelGroupContactEmailAddress(5);

    IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
    includeFDAReferenceNumbers = mAppProperties.getBoolean("include_fda_reference_numbers");
    if (includeFDAReferenceNumbers) {
      panelTabbedContact = new IBF_PanelTabbedContact();
    } else {
      panelTabbedContact = new IBF_PanelTabbedContact(15);
    }
    panelTabbedContact.setTabPanelWidths(650);

    // Runs after both panels are built because it fills their fields directly. Since it appends to
    // the panel phone and fax lists, one call on new panels leaves exactly the contact's numbers.
    loadDataEntryFromItem();

    // Window close arrives as ActionClose, which processAppDialogAction hides on without saving.
    setCancelAction("ActionClose");
  }

  /**
   * showAppDialog
   */
  public void showAppDialog()
  {
    Container mContentPane = getContentPane();
    mContentPane.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    // Each add goes into the next row of column 0. The layout keeps its own copy of the
    // constraints, so resetting insets between adds changes spacing only for later rows.
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(0, 0, 0, -1);

    // -- Get Title Panel
    IBF_DialogTitlePanel mTitlePanel = new IBF_DialogTitlePanel("Contact Details", false, getHelpPageTag());
    mContentPane.add(mTitlePanel, mConstraints);

    // -- Build Tab Pages
    mConstraints.insets = new Insets(10, 10, 0, 10);
    mContentPane.add(groupContactIdentification, mConstraints);


    mContentPane.add(panelTabbedContact, mConstraints);

    // -- Add button panel
    mConstraints.insets = new Insets(0, 10, 0, 10);
    buildButtonPanel(24);
    mContentPane.add(getButtonPanel(), mConstraints);

    // Initial focus goes to the title combo. pack runs before centring so the dialog is centred at
    // its packed size, and it is shown last.
    setInitialComponent(groupContactIdentification.getFieldTitleNameCombo());
    setResizable(false);
    pack();

    IBF_UtilGUI.centerContainerToScreen(this);
    setVisible(true);
  }

  /**
   * loadDataEntryFromItem
   */
  public void loadDataEntryFromItem()
  {
    groupContactIdentification.loadDataEntryFromItem(contactItem);
    getFieldContactComment().setText(contactItem.getComments());

    panelTabbedContact.getFieldEmailAddress().setText(contactItem.getEmailAddress());

    // Copies only the number strings into the panel lists; the phone items remain in contactItem.
    List mPhoneList = contactItem.getPhoneList();
    Iterator mPhoneIterator = mPhoneList.listIterator();
    while (mPhoneIterator.hasNext()) {
      IBF_AB_PhoneItem mPhoneItem = (IBF_AB_PhoneItem)mPhoneIterator.next();
      panelTabbedContact.getPhoneList().getItemList().add(mPhoneItem.getPhoneNumber());
    }

    panelTabbedContact.getPhoneList().setEnabled(true);

    List mFaxList = contactItem.getFaxList();
    Iterator mFaxIterator = mFaxList.listIterator();
    while (mFaxIterator.hasNext()) {
      IBF_AB_PhoneItem mFaxItem = (IBF_AB_PhoneItem)mFaxIterator.next();
      panelTabbedContact.getFaxList().getItemList().add(mFaxItem.getPhoneNumber());
    }

    panelTabbedContact.getFaxList().setEnabled(true);
  }

  /**
   * saveDataEntryToItem
   */
  public void saveDataEntryToItem()
  {
    // Name fields, comment and email are copied first; the phone and fax lists are then reconciled
    // against the panel lists.
    groupContactIdentification.saveDataEntryToItem(contactItem);
    contactItem.setComments(getFieldContactComment().getText());

    contactItem.setEmailAddress(panelTabbedContact.getFieldEmailAddress().getText());

    // -- save Phone #s to Address Book Contact Item phone item lists
    List mPhoneList = panelTabbedContact.getPhoneList().getItemList();
    // drop phone numbers from the contact item list that are no longer in the panel list
    contactItem.getPhoneList().removeIf(aItem -> !mPhoneList.contains(((IBF_AB_PhoneItem) aItem).getPhoneNumber()));
    // Example: the contact has A and B, and the panel shows B and C. A has just been removed. Each
    // panel number becomes a new item owned by contactItem, and it is added only if contains,
    // which uses IBF_AB_PhoneItem equality, finds no equal item.
    Iterator mPhoneIterator = mPhoneList.listIterator();
    while (mPhoneIterator.hasNext()) {
      IBF_AB_PhoneItem mPhoneItem = new IBF_AB_PhoneItem();

      mPhoneItem.setPhoneNumber((String)mPhoneIterator.next());
      mPhoneItem.setOwningBookEntry(contactItem);

      // if this phone number isn't in contact item list, add it
      if (!contactItem.getPhoneList().contains(mPhoneItem)) {
        contactItem.getPhoneList().add(mPhoneItem);
      }
    }

    // -- Save Fax #s to Address Book Contact Item fax item list
    List mFaxList = panelTabbedContact.getFaxList().getItemList();
    // drop fax numbers from the contact item list that are no longer in the panel list
    contactItem.getFaxList().removeIf(aItem -> !mFaxList.contains(((IBF_AB_PhoneItem) aItem).getPhoneNumber()));
    // Same drop-then-add reconciliation as the phone loop, applied to the fax list.
    Iterator mFaxIterator = mFaxList.listIterator();
    while (mFaxIterator.hasNext()) {
      IBF_AB_PhoneItem mFaxItem = new IBF_AB_PhoneItem();

      mFaxItem.setPhoneNumber((String)mFaxIterator.next());
      mFaxItem.setOwningBookEntry(contactItem);

      // if this fax number isn't already in contact item list, add it
      if (!contactItem.getFaxList().contains(mFaxItem)) {
        contactItem.getFaxList().add(mFaxItem);
      }
    }
  }

  /**
   * processAppDialogAction
   * @param aActionID String
   * @param aEvent ActionEvent
   * @return boolean true indicates dialog processed a command
   */
  protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
  {
    // Actions the base class handles are not processed again here.
    boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

    if (!mActionFound) {
      if (aActionID.equalsIgnoreCase("ActionOK")) {
        mActionFound = true;

        boolean mValid = true;
        String mFirstName = getGroupContactIdentification().getFieldFirstName().getText().trim();
        String mMiddleName = getGroupContactIdentification().getFieldMiddleName().getText().trim();
        String mLastName = getGroupContactIdentification().getFieldLastName().getText().trim();
        IBF_UtilStrFormat.buildFullNameLastFirst(mFirstName, mMiddleName, mLastName);

        // Fields are trimmed first, so whitespace-only names fail. A missing first name is
        // reported before a missing last name, and only one warning is shown per OK.
        if (mFirstName.length() == 0) {
          String mMessage = "Invalid first name";
          String mDetails = "A contact must have a first name. Please provide a first name for the contact.";
          getGroupContactIdentification().getFieldFirstName().requestFocusInWindow();
          IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
          mValid = false;
        } else if (mLastName.length() == 0) {
          String mMessage = "Invalid last name";
          String mDetails = "A contact must have a last name. Please provide a last name for the contact.";
          getGroupContactIdentification().getFieldLastName().requestFocusInWindow();
          IBF_UtilGUI.displayWarningMessage(mMessage, mDetails);
          mValid = false;
        }

        // A failed check keeps the dialog open with focus moved to the bad field. Saving happens
        // before hiding.
        if (mValid) {
          saveDataEntryToItem();
          setVisible(false);
        }
      } else if (aActionID.equalsIgnoreCase("ActionCancel") || aActionID.equalsIgnoreCase("ActionClose")) {
        // Cancel and Close skip saveDataEntryToItem, leaving contactItem as it was loaded.
        setVisible(false);
        mActionFound = true;
      }
    }
    return mActionFound;
  }

  /**
   * getGroupContactIdentification
   * @return IBF_AB_PanelGroupContactEmailAddress
   */
  protected IBF_AB_PanelGroupContactEmailAddress getGroupContactIdentification()
  {
    return groupContactIdentification;
  }

  /**
   * getFieldContactComment
   * @return IBF_TextArea
   */
  protected IBF_TextArea getFieldContactComment()
  {
    return panelTabbedContact.getFieldContactComment();
  }
}
