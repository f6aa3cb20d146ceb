/*
 * Shows the address book of organizations and contacts in one of two views: a drill-down view,
 * where picking a row in the organization table fills a second table with that organization's
 * contacts, and a contact-only view with one table of all contacts. The constructor only takes
 * lists from the address book manager singleton; showAppDialog builds the title, the button row
 * and MainPanel, and MainPanel builds TablePanels that create the tables, their models and the
 * New/Edit/Delete buttons. The models read the shared companyList and contactList fields, which
 * the company selection listener and the add/delete methods reassign before firing table events.
 * New, edit and delete open a child dialog, save through the manager, then refresh the model and
 * reselect a row. In select mode, Select, a double-click or Enter hides the dialog, and the
 * selection stays readable through getSelectedContact and getSelectedCompany.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButton;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_CompanyItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_ContactItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressBookManager;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**************************************************************************
 * This class shows the Address Book, which contains Associations with
 * Contacts.  The Address Book by default is shown in Drill Down mode, but
 * can be changed to Contact Only mode.
 *
**************************************************************************/

public class IBF_DialogOrganizationContactBook extends IBF_Dialog {

    /**
     * Window title used by the two shorter constructors; the four-argument constructor takes its
     * own title.
     */
    public static final String DIALOG_TITLE = "Organization/Contact Address Book Dialog";

    /**
     * Header text for the title panel: showAppDialog uses the manage text when the dialog has no
     * Select button and the select text when it does.
     */
    public static final String HEADER_TITLE_MANAGE = "Organization/Contact Address Book";
    public static final String HEADER_TITLE_SELECT =  "Organization/Contact List";
    public static final String HEADER_TITLE_CONTACT_SELECT =  "Contact List";

    /**
     * Captions drawn above each table panel: the organization and associated-contact captions are
     * used in the drill-down view, the contact-only caption in the single-table view.
     */
    public static final String ORG_LIST_TITLE = "Organization List";
    public static final String ASSOC_CONTACT_LIST_TITLE = "Associated Contact List";
    public static final String CONTACT_LIST_TITLE = "Contact Only List";

    /**
     * View codes kept in currentViewSelected; displayTableListPanel treats any value other than
     * OPTION_TYPE_CONTACT as the drill-down view.
     */
    public static final int  OPTION_TYPE_ORG_AND_CONTACT = 1;
    public static final int  OPTION_TYPE_CONTACT = 2;

    /**
     * Visible row counts used to size the scroll panes: 14 rows when the contact table fills the
     * panel alone, 5 rows for each of the two stacked tables in the drill-down view.
     */
    public static final int  SINGLE_TABLE_HEIGHT_ROWS = 14;
    public static final int  ASSOC_TABLE_HEIGHT_ROWS = 5;

    //==================================
    //  Class Log
    //==================================
    private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());


    //==================================
    //  Data Members
    //==================================
    private List                companyList;
    /**
     * The list the contact table shows, indexed by its row numbers. In the drill-down view it is
     * the selected organization's contact list, or an empty list; in the contact view it is the
     * manager's full contact list. companyList, declared above, is likewise re-read from the
     * manager after companies are added or deleted.
     */
    private List                contactList;

    /**
     * Tables and models are created anew by each TablePanel, so a view switch replaces them. The
     * company pair is only built in the drill-down view, which is why
     * setStatusOfListRelatedComponents reads it only when that view is current.
     */
    private IBF_Table                 tableCompanyList;
    private IBF_Table                 tableContactList;
    private CompanyListTableModel     tableModelCompanyList;
    private ContactListTableModel     tableModelContactList;

    /**
     * When true, a Select button is added, the select header is shown, and a double-click or Enter
     * selects rather than edits.
     */
    private boolean             includeSelectAbility;


    /**
     * Created in showAppDialog, not in the constructor, so none of the components exist until the
     * dialog is first shown.
     */
    private IBF_DialogTitlePanel      titlePanel;
    private MainPanel           mainPanel;

    /**
     * The table panels are rebuilt by displayTableListPanel; tableListPanel itself is created once
     * and emptied with removeAll on each view switch.
     */
    private TablePanel          orgTablePanel;
    private TablePanel          contactTablePanel;
    /**
     * Holds the view header and the two radio buttons; MainPanel creates it before filling it.
     */
    private IBF_Panel                 viewSelectPanel;
    private IBF_Panel                 tableListPanel;


    /**
     * Created only by the company TablePanel, so they exist only after the drill-down view has
     * been built.
     */
    private IBF_Button                newCompanyButton;
    private IBF_Button                editCompanyButton;
    private IBF_Button                deleteCompanyButton;

    /**
     * Edit and Delete exist in both views; New is added only in the drill-down view, where
     * newContact can attach the contact to the selected organization.
     */
    private IBF_Button                newContactButton;
    private IBF_Button                editContactButton;
    private IBF_Button                deleteContactButton;
    /**
     * Overwritten by the constructor and again by displayTableListPanel. TablePanel and
     * ContactListTableModel read it while being built, so it must be set before either is
     * constructed.
     */
    private int                 currentViewSelected = OPTION_TYPE_ORG_AND_CONTACT;

    /**
     * Singleton that supplies both lists and writes them out through saveAddressBook after each
     * change.
     */
    private IBF_AddressBookManager    addressBookManager;


    //===================================================
    //    Constructors
    //===================================================
    public IBF_DialogOrganizationContactBook(IBF_Main aAppFrame, boolean aIncludeSelectAbility) {
        // Manage or select dialog with the default title, opened in the drill-down view.
        this(aAppFrame, DIALOG_TITLE, aIncludeSelectAbility, OPTION_TYPE_ORG_AND_CONTACT);
    }

    /**
     * Same as above, but the caller chooses the starting view with an OPTION_TYPE value.
     */
    public IBF_DialogOrganizationContactBook(IBF_Main aAppFrame, boolean aIncludeSelectAbility, int aView) {
        this(aAppFrame, DIALOG_TITLE, aIncludeSelectAbility, aView);
    }

    /**
     * Stores the settings and fetches the lists; no Swing components are built until showAppDialog
     * runs.
     */
    public IBF_DialogOrganizationContactBook(IBF_Main aAppFrame, String aTitle, boolean aIncludeSelectAbility, int aView) {
        super(aAppFrame, aTitle);

        LOGGER.info("In IBF_DialogOrganizationContactBook constructor ");
        this.includeSelectAbility = aIncludeSelectAbility;
        this.currentViewSelected = aView;
        this.addressBookManager = IBF_AddressBookManager.getInstance();
        // contactList starts as the manager's full contact list; in the drill-down view the
        // contact model's constructor replaces it with the first organization's contacts.
        this.companyList = IBF_AddressBookManager.getInstance().getAddressBookCompanyList();
        this.contactList = IBF_AddressBookManager.getInstance().getAddressBookContactList();

        // Maps the dialog's cancel to ActionClose, which processAppDialogAction answers by hiding
        // the dialog.
        setCancelAction("ActionClose");
    }

    //=====================================
    //  Overide the IBF_Dialog methods
    //=====================================
    public void showAppDialog() {

        // Builds the whole component tree on each call, then sets enabled states, the first
        // focused component, size and position, and finally makes the dialog visible.
        LOGGER.info("In IBF_DialogOrganizationContactBook showAppDialog ");

        String        mTitleText;


        //---Create Title Panel
        if (includeSelectAbility) {
            mTitleText = HEADER_TITLE_SELECT;
        }
        else {
            mTitleText = HEADER_TITLE_MANAGE;
        }

        // The false flag and help tag are passed straight to IBF_DialogTitlePanel.
        titlePanel = new IBF_DialogTitlePanel(mTitleText, false, getHelpPageTag());
        // Must run before MainPanel is built: its displayTableListPanel calls
        // setStatusOfListRelatedComponents, which uses getSelectButton in select mode.
        buildStartupButtonPanel();

        // Create content panel
        mainPanel = new MainPanel();

        //---Lay out the components of the Content Pane
        Container mContentPane = getContentPane();
        // One column of three rows: title, main panel and button row. Only the main panel has
        // vertical weight, so it takes all extra height when the dialog is resized.
        mContentPane.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx      = 0;
        mConstraints.gridy      = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth  = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor     = GridBagConstraints.NORTHWEST;
        mConstraints.fill       = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx    = 1.0D;
        mConstraints.insets     = new Insets(0,0,0,0);
        mContentPane.add(titlePanel, mConstraints);
        mConstraints.fill    = GridBagConstraints.BOTH;
        mConstraints.weighty = 1.0d;
        // The negative top inset pulls the main panel up two pixels, over the bottom edge of the
        // title panel.
        mConstraints.insets  = new Insets(-2,0,0,0);
        mContentPane.add(mainPanel, mConstraints);
        mConstraints.weighty = 0.0D;
        mConstraints.fill    = GridBagConstraints.HORIZONTAL;
        // Button row spans the width with 10 pixels of margin on each side and keeps its own
        // height.
        mConstraints.insets  = new Insets(0,10,0,10);
        mContentPane.add(getButtonPanel(), mConstraints);

        // Repeated here after the whole tree is in place; displayTableListPanel already ran it
        // once during MainPanel construction.
        setStatusOfListRelatedComponents();

        // Focus goes to the contact table when it has rows, otherwise to the New button from the
        // base dialog. In the drill-down view contactList here holds the first organization's
        // contacts.
        if (contactList.size() > 0) {
            setInitialComponent(tableContactList);
        }
        else {
            setInitialComponent(getNewButton());
        }


        //---Set dialog size
        this.setSize(720, 580);
        // The starting 720 by 580 size becomes the minimum, so the user can enlarge the dialog but
        // not shrink it below that.
        this.setMinimumDialogSize(this.getSize());
        this.setResizable(true);

        //---Center the dialog to the screen
        IBF_UtilGUI.centerContainerToScreen(this);

        this.setVisible(true);


    }

    /**
     * Reads contactList at the contact table's selected row; the contact model shows the same
     * list, so the row number and list index refer to the same contact. Returns null when the
     * table has no rows.
     */
    public IBF_AB_ContactItem getSelectedContact() {
        IBF_AB_ContactItem mContactItem = null;

        if (tableContactList.getModel().getRowCount() > 0) {
            mContactItem = (IBF_AB_ContactItem) contactList.get(tableContactList.getSelectedRow());
        }

        return mContactItem;
    }

    /**
     * Reads companyList at the company table's selected row. The company model shows that same
     * list, which add and delete keep in step by re-reading it.
     */
    public IBF_AB_CompanyItem getSelectedCompany() {
        IBF_AB_CompanyItem mCompanyItem = (IBF_AB_CompanyItem) companyList.get(tableCompanyList.getSelectedRow());

        return mCompanyItem;
    }

    //===================================================================
    //  Button Panel
    //===================================================================
    protected void buildStartupButtonPanel() {

        // Reads spacing and height from the GUI properties, then lays out strut, glue, an optional
        // Select button and Close. The glue takes any spare width, so the buttons sit at the
        // right.
        LOGGER.info("In IBF_DialogOrganizationContactBook showAppDialog ");

        IBF_Panel               mButtonPanel;
        IBF_UtilProperties        GUIProperties;
        int mButtonSpacing;
        int mButtonPanelHeight;

        //---Get general GUI properties from utility
        GUIProperties = IBF_Util.getGUIProperties();
        // Both values are pixel sizes read by key from the shared GUI properties.
        mButtonSpacing = GUIProperties.getInt("button_spacing");
        mButtonPanelHeight = GUIProperties.getInt("button_panel_height");

        //---Get button panel and set it up again
        mButtonPanel = this.getButtonPanel();
        mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        mButtonPanel.add(Box.createGlue());

        //---Add action buttons
        if (includeSelectAbility) {
            // The Select button and its trailing strut are added only in select mode; Close is
            // always added.
            this.addSelectButton();
            mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        }

        this.addCloseButton();
        mButtonPanel.add(Box.createHorizontalStrut(1));

        //---Set button panel height
        mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
        mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
    }

    /**
     * Enables tables and Edit/Delete buttons by whether they have rows to act on. Example in the
     * drill-down view: 3 organizations, none selected, and organization 0 has 2 contacts; both
     * flags become true, so every button is enabled. New buttons are never touched here, so a
     * first item can always be added.
     */
    protected void setStatusOfListRelatedComponents() {
        IBF_AB_CompanyItem mCompanyItem;
        boolean       mCompanyItemsExist = false;
        boolean       mContactItemsExist = false;

        if (currentViewSelected == OPTION_TYPE_ORG_AND_CONTACT) {
            // Check if we have company items
            mCompanyItemsExist = (companyList.size() > 0);

            // If we have companies, check if has contacts
            if (mCompanyItemsExist) {
                // Before any row is selected getSelectedRow is -1, so the first organization is
                // checked instead of indexing with -1.
                int mIndex = (tableCompanyList.getSelectedRow() < 0) ? 0 : tableCompanyList.getSelectedRow();
                mCompanyItem = (IBF_AB_CompanyItem) companyList.get(mIndex);

                // A null contact list counts the same as an empty one.
                if ((mCompanyItem.getContactList() != null) &&
                        (mCompanyItem.getContactList().size() > 0)) {
                    mContactItemsExist = true;
                }
            }
            else {
                mContactItemsExist = false;
            }

            // With no organizations, the company table and its Edit and Delete buttons are
            // disabled.
            tableCompanyList.setEnabled(mCompanyItemsExist);
            editCompanyButton.setEnabled(mCompanyItemsExist);
            deleteCompanyButton.setEnabled(mCompanyItemsExist);
        }
        else {  // Contact View Option Available
            // In the contact view contactList is the manager's full contact list, so its size
            // decides the state.
            mContactItemsExist = (contactList.size() > 0);
        }

        // Set component state based on variables above
        tableContactList.setEnabled(mContactItemsExist);
        editContactButton.setEnabled(mContactItemsExist);
        deleteContactButton.setEnabled(mContactItemsExist);

        // The Select button exists only in select mode; it is enabled when either table has rows.
        if (includeSelectAbility) {
            getSelectButton().setEnabled(mContactItemsExist || mCompanyItemsExist);
        }

    }

    //=============================================================
    //  Process dialog actions
    //=============================================================
    protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent) {

        // The base dialog is asked first; only actions it does not handle reach the checks below.
        // Close and Select both just hide the dialog, so nothing is disposed and the getters still
        // read the tables.
        LOGGER.info("In IBF_DialogOrganizationContactBook processAppDialogAction ");

        //---Check with super
        boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);


        // Action IDs are compared without regard to case.
        if (!mActionFound) {
            if (aActionID.equalsIgnoreCase("ActionClose")) {
                setVisible(false);
                mActionFound = true;
            }
            else if (aActionID.equalsIgnoreCase("ActionSelect")) {
                setVisible(false);
                mActionFound = true;
            }

        }

        // Finish here
        return mActionFound;
    }

    //=============================================================
    //  Process actions coming from one of the tables
    //=============================================================
    protected boolean processAppDialogAction(String aActionID, TableModel aSrcModel, ActionEvent aEvent) {

        // Called with the model of the table that raised the action. The model's class decides
        // whether New, Edit and Delete act on contacts or organizations; a null or other model
        // matches neither branch and returns only the base dialog's answer.
        LOGGER.info("In IBF_DialogOrganizationContactBook processAppDialogAction ");

        //---Check with super
        boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

        if (!mActionFound) {

            // Contact table actions.
            if (aSrcModel instanceof ContactListTableModel) {
                if (aActionID.equalsIgnoreCase("ActionNew")) {
                    newContact();
                    mActionFound = true;
                }
                else if (aActionID.equalsIgnoreCase("ActionEdit")) {
                    editContact();
                    mActionFound = true;
                }
                else if (aActionID.equalsIgnoreCase("ActionDelete")) {
                    deleteContact();
                    mActionFound = true;
                }
                else if (aActionID.equalsIgnoreCase("ActionSelect")) {
                    setVisible(false);
                    mActionFound = true;
                }
                else if (aActionID.equalsIgnoreCase("ActionClose")) {
                    setVisible(false);
                    mActionFound = true;
                }
            }
            else if (aSrcModel instanceof CompanyListTableModel) {
                // Organization table actions.
                if (aActionID.equalsIgnoreCase("ActionNew")) {
                    newCompany();
                    mActionFound = true;
                }
                else if (aActionID.equalsIgnoreCase("ActionEdit")) {
                    editCompany();
                    mActionFound = true;
                }
                else if (aActionID.equalsIgnoreCase("ActionDelete")) {
                    deleteCompany();
                    mActionFound = true;
                }
                else if (aActionID.equalsIgnoreCase("ActionSelect")) {
                    setVisible(false);
                    mActionFound = true;
                }
                else if (aActionID.equalsIgnoreCase("ActionClose")) {
                    setVisible(false);
                    mActionFound = true;
                }
            }
        }


        // Finish here
        return mActionFound;
    }

    /**
     * Returns at once if no organization row is selected, because the new contact must be attached
     * to one. On OK the manager adds the contact, and its returned position is used as the contact
     * table row to select; the child dialog is disposed whether or not OK was chosen.
     */
    protected void newContact() {
        if (tableCompanyList.getSelectedRow() < 0) {
            return;
        }
        IBF_AB_CompanyItem mCompany = getSelectedCompany();
        IBF_AB_ContactItem mContactItem = new IBF_AB_ContactItem();
        IBF_Dialog         mDialog      = new IBF_DialogAddressBookContact(getAppFrame(), mContactItem, IBF_DialogAddressBookContact.DIALOG_NEW);

        mDialog.showAppDialog();

        // The child dialog's last action is read once its showAppDialog call returns.
        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
            int mNewRowPosition = addressBookManager.addContactToCompany(mCompany ,mContactItem);
            addressBookManager.saveAddressBook();
            setStatusOfListRelatedComponents();

            // The model is told first so the table re-reads getRowCount; selecting the new row
            // against the old, shorter row count would be out of range.
            tableModelContactList.fireTableDataChanged();
            tableContactList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
            // The cell rectangle of column 0 is scrolled into view so the new row is visible.
            Rectangle rect = tableContactList.getCellRect(mNewRowPosition, 0, true);
            tableContactList.scrollRectToVisible(rect);
        }


        mDialog.dispose();
    }

    /**
     * On OK this method only saves and refreshes, so it relies on the child dialog having changed
     * mContactItem directly.
     */
    protected void editContact() {
        IBF_AB_ContactItem mContactItem = getSelectedContact();
        String          mTitle          = mContactItem.getFullNameLastFirst();
        IBF_Dialog         mDialog         = new IBF_DialogAddressBookContact(getAppFrame(), mContactItem, IBF_DialogAddressBookContact.DIALOG_EDIT);

        mDialog.showAppDialog();

        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
            // The row is captured before fireTableDataChanged, because a full data-changed event
            // clears the JTable's selection; it is then restored.
            int    mRowPosition     = tableContactList.getSelectedRow();
            addressBookManager.saveAddressBook();

            tableModelContactList.fireTableDataChanged();
            tableContactList.setRowSelectionInterval(mRowPosition, mRowPosition);
            Rectangle rect = tableContactList.getCellRect(mRowPosition, 0, true);
            tableContactList.scrollRectToVisible(rect);
        }

        mDialog.dispose();
    }

    /**
     * Asks for confirmation, then deletes and moves the selection to a neighbor. Example with 4
     * contacts: deleting row 3, the last, selects row 2; deleting row 1 selects row 1, which now
     * holds the contact that was row 2.
     */
    protected void deleteContact() {
        IBF_AB_ContactItem mContactItem = getSelectedContact();
        IBF_DialogMessage      mDialog;
        String          mDeleteMessage;

        mDeleteMessage   = "Delete contact '" + mContactItem.getFullNameLastFirst() + "' .\n\n" + "Do you want to continue?\n";
        mDialog          = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);

        mDialog.showAppDialog();

        if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
            int    mNewRowPosition;
            // Read before the delete, while the selection still points at the contact being
            // removed.
            int    mDeletedRowPosition = tableContactList.getSelectedRow();

            if (mDeletedRowPosition == contactList.size() - 1) {
                mNewRowPosition = mDeletedRowPosition - 1;
            }
            else {
                mNewRowPosition = mDeletedRowPosition;
            }

            // fireTableRowsDeleted reports one row gone at the old index, so it must follow the
            // manager's removal for the table and model to agree.
            addressBookManager.deleteContact(mContactItem);
            tableModelContactList.fireTableRowsDeleted(mDeletedRowPosition,mDeletedRowPosition);

            // After the last contact is deleted the computed row is -1, and the list is empty, so
            // no selection is made.
            if (contactList.size() > 0) {
                tableContactList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
                Rectangle rect = tableContactList.getCellRect(mNewRowPosition, 0, true);
                tableContactList.scrollRectToVisible(rect);
            }

            // Runs last so Edit and Delete are disabled once the last contact is gone.
            setStatusOfListRelatedComponents();
        }

        mDialog.dispose();
    }

    /**
     * Opens the company dialog on a new item; on OK it adds, saves, re-reads the list and selects
     * the new organization.
     */
    protected void newCompany() {
        IBF_DialogAddressBookCompany mDialog;
        IBF_AB_CompanyItem  mCompanyItem      = new IBF_AB_CompanyItem();

        mDialog = new IBF_DialogAddressBookCompany(getAppFrame(), mCompanyItem, IBF_DialogAddressBookCompany.DIALOG_NEW);
        mDialog.showAppDialog();

        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
            int mNewRowPosition = addressBookManager.addCompany(mCompanyItem);
            addressBookManager.saveAddressBook();
            // Re-read so that getValueAt, which uses this field, and getRowCount, which asks the
            // manager, work from the same list.
            companyList = addressBookManager.getAddressBookCompanyList();
            // The manager's position counts the hidden stub company; the table shows the list.
            mNewRowPosition = companyList.indexOf(mCompanyItem);
            setStatusOfListRelatedComponents();
            // Selecting the new row after the refresh fires the company selection listener, which
            // loads that organization's contacts into the contact table.
            tableModelCompanyList.fireTableDataChanged();
            tableCompanyList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
            Rectangle rect = tableCompanyList.getCellRect(mNewRowPosition, 0, true);
            tableCompanyList.scrollRectToVisible(rect);
        }

        mDialog.dispose();
    }

    /**
     * Like editContact, this saves and refreshes on OK without copying anything back. Reselecting
     * the row also reloads that organization's contacts and selects its first contact through the
     * selection listener.
     */
    protected void editCompany() {
        IBF_AB_CompanyItem mCompanyItem = getSelectedCompany();
        IBF_Dialog         mDialog      = new IBF_DialogAddressBookCompany(getAppFrame(), mCompanyItem, IBF_DialogAddressBookCompany.DIALOG_EDIT);

        mDialog.showAppDialog();

        if (mDialog.getLastAction().equalsIgnoreCase("ActionOK")) {
            int    mRowPosition     = tableCompanyList.getSelectedRow();
            addressBookManager.saveAddressBook();

            tableModelCompanyList.fireTableDataChanged();
            tableCompanyList.setRowSelectionInterval(mRowPosition, mRowPosition);
            Rectangle rect = tableCompanyList.getCellRect(mRowPosition, 0, true);
            tableCompanyList.scrollRectToVisible(rect);
        }

        mDialog.dispose();
    }

    /**
     * Same neighbor-selection rule as deleteContact, applied to the organization table.
     */
    protected void deleteCompany() {
        IBF_AB_CompanyItem mCompanyItem = getSelectedCompany();
        IBF_DialogMessage      mDialog;
        String          mDeleteMessage;

        mDeleteMessage   = "Delete contact '" + mCompanyItem.getCompanyName() + "' .\n\n" + "Do you want to continue?\n";
        mDialog          = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_CONFIRMATION, mDeleteMessage);

        mDialog.showAppDialog();

        if (mDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
            int    mNewRowPosition;
            int    mDeletedRowPosition = tableCompanyList.getSelectedRow();

            // Compared against the list size before the delete; the list is re-read only
            // afterwards.
            if (mDeletedRowPosition == companyList.size() - 1) {
                mNewRowPosition = mDeletedRowPosition - 1;
            }
            else {
                mNewRowPosition = mDeletedRowPosition;
            }

            addressBookManager.deleteCompany(mCompanyItem);

            // Re-read before firing the event so the model's getValueAt and getRowCount match the
            // shorter list.
            companyList = addressBookManager.getAddressBookCompanyList();

            tableModelCompanyList.fireTableRowsDeleted(mDeletedRowPosition,mDeletedRowPosition);

            // When organizations remain, selecting the neighbor loads its contacts through the
            // company selection listener.
            if (companyList.size() > 0) {
                tableCompanyList.setRowSelectionInterval(mNewRowPosition, mNewRowPosition);
                Rectangle rect = tableCompanyList.getCellRect(mNewRowPosition, 0, true);
                tableCompanyList.scrollRectToVisible(rect);
            }

            setStatusOfListRelatedComponents();
        }

        mDialog.dispose();
    }

    //=======================================================================
    //  MainPanel Class
    //=======================================================================
    private class MainPanel extends IBF_Panel {
        // Constructors
        public MainPanel() {
            // Framed with an etched compound border, this panel stacks the view selector, a
            // divider and the table list panel in that order.
            IBF_UtilProperties    mGUIProperties = IBF_Util.getGUIProperties();
            CompoundBorder  mBorder        = null;

            mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(mGUIProperties.getInsets("control_large"));
            setBorder(mBorder);

            // Created here before buildViewSelectionPanel fills it.
            viewSelectPanel = new IBF_Panel();
            viewSelectPanel.setLayout(new GridBagLayout());
            viewSelectPanel.setBorder(BorderFactory.createEtchedBorder());

            buildViewSelectionPanel();

            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            mConstraints.gridx      = 0;
            mConstraints.gridy      = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor     = GridBagConstraints.NORTHWEST;
            mConstraints.fill       = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx    = 1.0D;
            mConstraints.weighty    = 1.0D;
            add(viewSelectPanel, mConstraints);
            add(new IBF_QuestionDivider(), mConstraints);

            // Must run before the add below, because on its first call it creates tableListPanel.
            displayTableListPanel(currentViewSelected);
            add(tableListPanel, mConstraints);
        }

        /**
         * Adds a header and two radio buttons; the one matching currentViewSelected starts
         * selected, and the ButtonGroup keeps just one of them selected.
         */
        private void buildViewSelectionPanel() {
            IBF_QuestionHeader   mSelectHeader;
            IBF_RadioButton      mViewOrgRadio;
            IBF_RadioButton      mViewContactRadio;
            ButtonGroup    mButtonGroup;
            GridBagConstraints mViewPanelConstraints;

            mSelectHeader = new IBF_QuestionHeader("Select a View", BorderFactory.createEtchedBorder());
            mSelectHeader.setSize(100, 50);
            mSelectHeader.setMinimumSize(mSelectHeader.getSize());

            //---Set up the radio button for the first option
            mViewOrgRadio = new IBF_RadioButton("View by Organization/Contact", (currentViewSelected == OPTION_TYPE_ORG_AND_CONTACT));
            mViewOrgRadio.setMnemonic('O');
            // Each radio's listener carries the view code it stands for.
            mViewOrgRadio.addItemListener(new ViewOptionItemListener(OPTION_TYPE_ORG_AND_CONTACT));
            mViewOrgRadio.setOpaque(false);

            //---Set up the radio button for the second option
            mViewContactRadio = new IBF_RadioButton("View by Contact Only", (currentViewSelected == OPTION_TYPE_CONTACT));
            mViewContactRadio.setMnemonic('C');
            mViewContactRadio.addItemListener(new ViewOptionItemListener(OPTION_TYPE_CONTACT));
            mViewContactRadio.setOpaque(false);

            //---Radio option group
            mButtonGroup = new ButtonGroup();
            mButtonGroup.add(mViewOrgRadio);
            mButtonGroup.add(mViewContactRadio);

            //---Select View Panel
            mViewPanelConstraints             = new GridBagConstraints();
            // The header spans five grid columns in row 0; the negative insets pull it over the
            // panel's etched border.
            mViewPanelConstraints.gridwidth   = 5;
            mViewPanelConstraints.gridheight  = 1;
            mViewPanelConstraints.anchor      = GridBagConstraints.NORTHWEST;
            mViewPanelConstraints.fill        = GridBagConstraints.HORIZONTAL;
            mViewPanelConstraints.weightx     = 1.0D;
            mViewPanelConstraints.weighty     = 1.0D;
            mViewPanelConstraints.gridx       = 0;
            mViewPanelConstraints.gridy       = 0;
            mViewPanelConstraints.insets      = new Insets(-3,-2,0,-3);
            viewSelectPanel.add(mSelectHeader, mViewPanelConstraints);

            // Radios share row 1 at columns 1 and 3; the 50-pixel left inset indents the first
            // one.
            mViewPanelConstraints.gridwidth   = 2;
            mViewPanelConstraints.gridy       = 1;
            mViewPanelConstraints.gridx       = 1;
            mViewPanelConstraints.insets      = new Insets(1,50,0,0);
            viewSelectPanel.add(mViewOrgRadio, mViewPanelConstraints);

            mViewPanelConstraints.gridx       = 3;
            mViewPanelConstraints.insets      = new Insets(1,10,0,0);
            viewSelectPanel.add(mViewContactRadio, mViewPanelConstraints);

        }

        /**
         * Clears or creates tableListPanel, sets currentViewSelected before any TablePanel is
         * built, then adds either one tall contact panel or the organization panel, a divider and
         * the contact panel.
         */
        private void displayTableListPanel(int aPanelIndex) {
            GridBagConstraints mConstraints;

            if (tableListPanel == null) {
                tableListPanel = new IBF_Panel();
                tableListPanel.setLayout(new GridBagLayout());
            }
            else {
                // Removes the old table panels; the table and model fields are overwritten when
                // the new TablePanels are built.
                tableListPanel.removeAll();
            }

            mConstraints = new GridBagConstraints();
            mConstraints.gridx      = 0;
            mConstraints.gridy      = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor     = GridBagConstraints.NORTHWEST;
            mConstraints.fill       = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx    = 1.0D;
            mConstraints.weighty    = 1.0D;

            if (aPanelIndex == OPTION_TYPE_CONTACT) {
                currentViewSelected = OPTION_TYPE_CONTACT;
                // Building this panel's model in the contact view sets contactList to the
                // manager's full contact list.
                contactTablePanel   = new TablePanel(CONTACT_LIST_TITLE, SINGLE_TABLE_HEIGHT_ROWS, IBF_AB_ContactItem.class);
                // BOTH fill lets the single table take all the panel's height and width.
                mConstraints.fill      = GridBagConstraints.BOTH;
                tableListPanel.add(contactTablePanel, mConstraints);
            }
            else {
                currentViewSelected = OPTION_TYPE_ORG_AND_CONTACT;

                // The organization panel is built first and the contact panel second; the
                // selection below fires a listener that uses the contact model and table, so both
                // must already exist.
                orgTablePanel       = new TablePanel(ORG_LIST_TITLE, ASSOC_TABLE_HEIGHT_ROWS, IBF_AB_CompanyItem.class);
                contactTablePanel   = new TablePanel(ASSOC_CONTACT_LIST_TITLE, ASSOC_TABLE_HEIGHT_ROWS, IBF_AB_ContactItem.class);
                tableListPanel.add(orgTablePanel, mConstraints);
                tableListPanel.add(new IBF_QuestionDivider(), mConstraints);
                tableListPanel.add(contactTablePanel, mConstraints);

                if (companyList.size() > 0) {
                    // Selecting row 0 fires the company selection listener, which loads the first
                    // organization's contacts and selects the first of them.
                    tableCompanyList.setRowSelectionInterval(0, 0);
                }

            }


            // Selects the first contact, when there is one, so Edit and Delete start with a
            // target.
            if (contactList.size() > 0) {
                tableContactList.setRowSelectionInterval(0, 0);
            }

            setStatusOfListRelatedComponents();

            // Validation and repaint are queued to run after the current event, such as the radio
            // button change, since components were swapped inside an already visible panel.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    tableListPanel.validate();
                    tableListPanel.repaint();
                }
            });
        }
    }

    //=======================================================================
    //  Table Panel Class for use to make several tables
    //  Default properties to start up for display
    //=======================================================================
    private class TablePanel extends JPanel {
        /**
         * Builds one table and its header strip according to aType: the contact class gives the
         * contact table, any other class the organization table. The created model, table and
         * buttons are stored in the dialog's fields, replacing earlier ones.
         */
        public TablePanel(String aTitle, int aTableHeight, Class aType) {
            IBF_QuestionText    mLabelPanel;
            IBF_Panel               mHeaderButtonPanel;
            GridBagConstraints mButtonConstraints;
            GridBagConstraints mConstraints;
            JScrollPane        mScrollArea = null;
            IBF_UtilProperties    GUIProperties = IBF_Util.getGUIProperties();

            if (aType == IBF_AB_ContactItem.class) {
                // Get the Table Model
                tableModelContactList = new ContactListTableModel();
                tableContactList = new IBF_Table();
                tableContactList.setModel(tableModelContactList);

                //Size the columns
                tableModelContactList.sizeColumns(tableContactList);

                // Now setup JTable listener for selection change
                ListSelectionModel mSelectionModel = tableContactList.getSelectionModel();
                // The selection listener is attached to the table's selection model, not to the
                // table.
                mSelectionModel.addListSelectionListener(new ContactTableListSelectionListener());

                tableContactList.setOddRowColors(Color.black, GUIProperties.getColor("table_striping"));
                tableContactList.addMouseListener(new TableMouseListener());
                tableContactList.addKeyListener(new TableKeyListener());

                // Now set the size
                mScrollArea = new JScrollPane(tableContactList);
                // The scroll pane gets a fixed height for aTableHeight rows, as computed by
                // IBF_Table.
                IBF_UtilGUI.setComponentHeight(mScrollArea, tableContactList.getHeightForRows(true, aTableHeight, true));
            }
            else {
                // Get the Table Model
                tableModelCompanyList = new CompanyListTableModel();
                tableCompanyList = new IBF_Table();
                tableCompanyList.setModel(tableModelCompanyList);

                //Size the columns
                tableModelCompanyList.sizeColumns(tableCompanyList);

                // Now setup JTable listener for selection change
                ListSelectionModel mSelectionModel = tableCompanyList.getSelectionModel();
                mSelectionModel.addListSelectionListener(new CompanyTableListSelectionListener());

                tableCompanyList.setOddRowColors(Color.black, GUIProperties.getColor("table_striping"));
                tableCompanyList.addMouseListener(new TableMouseListener());
                tableCompanyList.addKeyListener(new TableKeyListener());

                // Now set the size
                mScrollArea = new JScrollPane(tableCompanyList);
                // The organization table is sized the same way, from its own row count parameter.
                IBF_UtilGUI.setComponentHeight(mScrollArea, tableCompanyList.getHeightForRows(true, aTableHeight, true));
            }


            setLayout(new GridBagLayout());
            mConstraints = new GridBagConstraints();

            mConstraints.gridx      = 0;
            mConstraints.gridy      = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor     = GridBagConstraints.NORTHWEST;
            mConstraints.fill       = GridBagConstraints.BOTH;
            mConstraints.weightx    = 1.0D;
            mLabelPanel = new IBF_QuestionText(aTitle, BorderFactory.createEtchedBorder());

            mButtonConstraints          = new GridBagConstraints();
            mHeaderButtonPanel = new IBF_Panel();
            mHeaderButtonPanel.setLayout(new GridBagLayout());
            mHeaderButtonPanel.setBorder(BorderFactory.createEtchedBorder());
            // The first button gets a 3-pixel left inset; later buttons use 1 pixel.
            mButtonConstraints.insets  = new Insets(1,3,1,1);


            if (aType == IBF_AB_ContactItem.class) {
                // Now Add the Buttons
                if (currentViewSelected == OPTION_TYPE_ORG_AND_CONTACT) {
                    newContactButton = new IBF_Button("New");
                    newContactButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            newContact();
                        }
                    });
                    mHeaderButtonPanel.add(newContactButton, mButtonConstraints);
                    mButtonConstraints.insets = new Insets(1,1,1,1);
                }

                editContactButton = new IBF_Button("Edit");
                editContactButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        editContact();
                    }
                });

                mHeaderButtonPanel.add(editContactButton, mButtonConstraints);

                deleteContactButton = new IBF_Button("Delete");
                deleteContactButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        deleteContact();
                    }
                });

                // The last button gets a 4-pixel right inset.
                mButtonConstraints.insets = new Insets(1,1,1,4);
                mHeaderButtonPanel.add(deleteContactButton, mButtonConstraints);

            }  // End Contact
            else {
                // The organization panel is built only in the drill-down view, so this check is
                // always true here.
                if (currentViewSelected == OPTION_TYPE_ORG_AND_CONTACT) {
                    newCompanyButton = new IBF_Button("New");
                    newCompanyButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            newCompany();
                        }
                    });
                    mHeaderButtonPanel.add(newCompanyButton, mButtonConstraints);
                    mButtonConstraints.insets = new Insets(1,1,1,1);
                }

                editCompanyButton = new IBF_Button("Edit");
                editCompanyButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        editCompany();
                    }
                });

                mHeaderButtonPanel.add(editCompanyButton, mButtonConstraints);

                deleteCompanyButton = new IBF_Button("Delete");
                deleteCompanyButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        deleteCompany();
                    }
                });

                mButtonConstraints.insets = new Insets(1,1,1,4);
                mHeaderButtonPanel.add(deleteCompanyButton, mButtonConstraints);
            }  // End Company

            // Negative insets pull the button strip into the title label's edges so it sits flush
            // with its border.
            mButtonConstraints.insets = new Insets(-7,0,-7,-8);
            mLabelPanel.add(mHeaderButtonPanel, mButtonConstraints);

            add(mLabelPanel, mConstraints);

            // Add component
            mConstraints.weighty = 1.0D;
            mConstraints.insets  = new Insets(-1,0,0,0);
            add(mScrollArea, mConstraints);
        }

    }

    //=======================================================================
    //  Use to Display List of Items
    //=======================================================================
    private class CompanyListTableModel extends AbstractTableModel {
        // constructor
        //--------------
        public CompanyListTableModel() {
        }

        // Data Members
        //--------------
        private String[] columnNames = {
                "Organization", "Division", "Country",
                "Address", "City", "State",
                "Zip Code","Telephone"
        };

        /**
         * Preferred widths in characters, matched by position to columnNames. sizeColumns
         * multiplies each one by the table's character width; for example, at 7 pixels per
         * character, Organization is 30 × 7 = 210 pixels.
         */
        private int[]  columnTextWidths = {
                30, 8, 30,
                30, 30, 8,
                10, 15
        };

        // Methods
        //--------------

        public int getRowCount() {
            // Asks the manager directly, while getValueAt reads the companyList field; newCompany
            // and deleteCompany re-read that field so the two stay the same list.
            return IBF_AddressBookManager.getInstance().getAddressBookCompanyList().size();
        }

        public int getColumnCount() {
            return columnNames.length;
        }

        public String getColumnName(int aColumnIndex) {
            return columnNames[aColumnIndex];
        }

        /**
         * Expects the table's column model to hold at least getColumnCount columns, which holds
         * once this model is set on the table.
         */
        public void sizeColumns(JTable aTable) {
            int            mStdCharWidth      = IBF_UtilGUI.getComponentCharWidth(aTable);
            TableColumnModel mTableColumnModel = aTable.getColumnModel();

            for (int i = 0; i < getColumnCount(); i++) {
                TableColumn mColumn = mTableColumnModel.getColumn(i);

                mColumn.setPreferredWidth(columnTextWidths[i] * mStdCharWidth);
            }
        }

        /**
         * The column index is passed unchanged to the item's getValueOf, so the order of
         * columnNames must follow the item's value order; a null item shows an empty row.
         */
        public Object getValueAt(int aRowIndex, int aColumnIndex) {
            IBF_AB_CompanyItem mItem = (IBF_AB_CompanyItem) companyList.get(aRowIndex);

            if (mItem != null) {
                return mItem.getValueOf(aColumnIndex);
            }
            else {
                return null;
            }
        }
    }

    //=======================================================================
    //  Table Model Class
    //=======================================================================
    private class ContactListTableModel extends AbstractTableModel {
        // constructor
        //--------------
        public ContactListTableModel() {
            // Sets contactList for the view being built: in the contact view the manager's full
            // list, in the drill-down view the first organization's contacts or an empty list.
            // With no organizations, contactList is left as it was.
            IBF_AB_CompanyItem mItem;

            if (currentViewSelected == OPTION_TYPE_ORG_AND_CONTACT) {
                if (companyList.size() > 0) {
                    mItem   = (IBF_AB_CompanyItem) companyList.get(0);
                    // Collections.EMPTY_LIST is immutable and has size 0, so a null contact list
                    // shows as an empty table.
                    contactList = (mItem.getContactList() != null) ? mItem.getContactList() : Collections.EMPTY_LIST;
                }
            }
            else {  // Contact Only, no short cut for list
                contactList = IBF_AddressBookManager.getInstance().getAddressBookContactList();
            }
        }

        // Data Members
        //--------------
        private String[] columnNames = {
                "Contact Name", "Occupation Title", "Organization",
                "Division", "Email", "Telephone",
                "Fax"
        };

        /**
         * Preferred widths in characters for the contact columns, used by sizeColumns like the
         * organization widths.
         */
        private int[]  columnTextWidths = {   30, 30, 30,
                8,  30, 30,
                30
        };

        private int[]  columnValueIndex = {   0, 1, 2,
                3,  4, 5,
                6
        };

        // Methods
        //--------------

        public int getRowCount() {
            // Reads the field, so reassigning contactList and firing fireTableDataChanged switches
            // what the table shows.
            return contactList.size();
        }

        public int getColumnCount() {
            return columnNames.length;
        }

        public String getColumnName(int aColumnIndex) {
            return columnNames[aColumnIndex];
        }

        public void sizeColumns(JTable aTable) {
            int            mStdCharWidth      = IBF_UtilGUI.getComponentCharWidth(aTable);
            TableColumnModel mTableColumnModel = aTable.getColumnModel();

            for (int i = 0; i < getColumnCount(); i++) {
                TableColumn mColumn = mTableColumnModel.getColumn(i);

                mColumn.setPreferredWidth(columnTextWidths[i] * mStdCharWidth);
            }
        }

        /**
         * Same lookup as the organization model: the column index is passed to the contact's
         * getValueOf, and a null item gives an empty row.
         */
        public Object getValueAt(int aRowIndex, int aColumnIndex) {
            IBF_AB_ContactItem mItem = (IBF_AB_ContactItem) contactList.get(aRowIndex);

            if (mItem != null) {
                return mItem.getValueOf(aColumnIndex);
            }
            else {
                return null;
            }
        }
    }

    //=======================================================================
    //  Listener that switches the table view when a view option changes
    //=======================================================================
    private class ViewOptionItemListener implements ItemListener {
        // Constructor
        public ViewOptionItemListener(int aOptionType) {
            // Fixed per radio button when the listener is attached.
            optionType = aOptionType;
        }

        // Data members
        private int optionType;


        /**
         * The state in the event is not checked. A ButtonGroup deselects the old radio before
         * selecting the new one, so a switch runs displayTableListPanel first with the old view
         * code and then with the new one, and the new view is the one left showing.
         */
        public void itemStateChanged( ItemEvent aEvent ) {
            mainPanel.displayTableListPanel(optionType);
        }
    }

    //=======================================================================
    //  Listener that selects or edits the row that was double clicked
    //=======================================================================
    private class TableMouseListener extends MouseAdapter {
        /**
         * Reacts only to double-clicks. rowAtPoint gives -1 for a click below the last row, which
         * is ignored. Otherwise it sends Select in select mode or Edit, and the model type routes
         * Edit to editContact or editCompany, which act on the row the first click already
         * selected.
         */
        public void mouseClicked(MouseEvent evt) {
            if (evt.getClickCount() == 2) {
                Point     mPoint = evt.getPoint();
                IBF_Table   mTable = (IBF_Table) evt.getSource();
                TableModel    mTableModel = mTable.getModel();
                int mRowIndex = 0;

                // The model tells which table was clicked, and the matching field is that same
                // table because each TablePanel stores the table it builds.
                if (mTableModel instanceof CompanyListTableModel) {
                    mRowIndex= tableCompanyList.rowAtPoint(mPoint);
                }
                else {
                    mRowIndex= tableContactList.rowAtPoint(mPoint);
                }


                if (mRowIndex >= 0) {
                    if (includeSelectAbility) {
                        processAppDialogAction("ActionSelect", mTableModel, null);
                    }
                    else {
                        processAppDialogAction("ActionEdit", mTableModel, null);
                    }
                }
            }
        }
    }

    //=====================================================
    //   Inner Class for Listener that keeps track of the
    //   rows or columns that are selected
    //=====================================================
    private class ContactTableListSelectionListener implements ListSelectionListener {
        /**
         * Skips events fired while the selection is still adjusting, then reads the contact at the
         * lowest selected index; -1 means nothing is selected.
         */
        public void valueChanged(ListSelectionEvent aEvent) {
            IBF_AB_ContactItem mItem = null;
            if (!aEvent.getValueIsAdjusting()) {
                // Get the selected contact
                ListSelectionModel mSelectionModel = (ListSelectionModel)aEvent.getSource();

                int mSelectedRow = mSelectionModel.getMinSelectionIndex();
                if (mSelectedRow >= 0) {
                    mItem = (IBF_AB_ContactItem) contactList.get(mSelectedRow);
                }

            }
        }
    }


    //=====================================================
    //   Inner Class for Listener that keeps track of the
    //   rows or columns that are selected
    //=====================================================
    private class CompanyTableListSelectionListener implements ListSelectionListener {
        /**
         * Drives the drill-down view. Once the selection settles, contactList becomes the chosen
         * organization's contacts, the contact model is refreshed, the first contact is selected,
         * and the enabled states are recomputed. Example: picking an organization with 3 contacts
         * shows 3 rows with row 0 selected; one with none shows an empty, disabled table.
         */
        public void valueChanged(ListSelectionEvent aEvent) {
            IBF_AB_CompanyItem mItem;

            if (!aEvent.getValueIsAdjusting()) {
                //  Get selected company
                ListSelectionModel mSelectionModel = (ListSelectionModel) aEvent.getSource();
                // -1 when the selection has been cleared, for example by fireTableDataChanged on
                // the company table; contactList is then left unchanged.
                int mSelectedRow = mSelectionModel.getMinSelectionIndex();

                if (mSelectedRow >= 0) {
                    mItem = (IBF_AB_CompanyItem) companyList.get(mSelectedRow);

                    if (mItem != null) {
                        // Get Selected Contacts associated with this company
                        contactList = (mItem.getContactList() != null) ? mItem.getContactList() : Collections.EMPTY_LIST;
                        tableModelContactList.fireTableDataChanged();
                        if (contactList.size() > 0) {
                            tableContactList.setRowSelectionInterval(0, 0);
                        }
                        setStatusOfListRelatedComponents();

                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                tableListPanel.validate();
                                tableListPanel.repaint();
                            }
                        });
                    }
                }
            }
        }
    }


    //===========================================================
    //   Inner Class for Listener that keeps track of the
    //   keys pressed down while in the JTable
    //===========================================================
    private class TableKeyListener extends KeyAdapter {
        /**
         * Escape sends ActionClose, which hides the dialog. Enter sends ActionSelect in select
         * mode and ActionEdit otherwise. Both calls go through the overload without a table model,
         * since passing null with two arguments matches the String and ActionEvent signature.
         */
        public void keyPressed(KeyEvent event) {
            int keyCode = event.getKeyCode();

            if (keyCode == KeyEvent.VK_ESCAPE) {
                processAppDialogAction("ActionClose", null);
            }
            else if (keyCode == KeyEvent.VK_ENTER) {
                if (includeSelectAbility) {
                    processAppDialogAction("ActionSelect", null);
                }
                else {
                    processAppDialogAction("ActionEdit", null);
                }
            }
        }
    }

}
