/*
 * Drives a five-step registration wizard inside a dialog: an overview, contact entry, address
 * entry, a page with a generated mailto link, and a results step where the user reports whether
 * the email went out. The constructor builds WizardPanel, whose inner page constructors create the
 * shared input, editor and radio-button fields, while showAppDialog adds the title, wizard and
 * button rows and creates the buttons, so it must run before any button is touched. Previous and
 * Next actions arrive through processAppDialogAction and move the active index through
 * displayPanel, which also enables or disables the movement buttons. Entering the email step
 * rebuilds its HTML from the current field values, while the results HTML is rebuilt by change
 * listeners on the radio buttons. Closing by any route records whether the success option was
 * selected, read afterwards through getDoneStatus.
 */
package gov.callatec.cdrh.apps.sub;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.IBF_BrowserControl;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_EditorPane;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButton;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_PersonItem;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_Dialog;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogTitlePanel;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupAddress;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupContact;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeaderStep;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class SUB_DialogRegistration extends IBF_Dialog
{
    // Class constants
    public static final String DIALOG_TITLE = "Registration Dialog";
    /**
     * Action ids attached to the four buttons in buildStartupButtonPanel and matched, ignoring
     * case, in processAppDialogAction.
     */
    public static final String ACTION_PREVIOUS = "ActionPrevious";
    public static final String ACTION_NEXT = "ActionNext";
    public static final String ACTION_DONE = "ActionDone";
    public static final String ACTION_LATER = "ActionLater";

    /**
     * Captions for the title bar, the buttons and the step headers of the wizard pages.
     */
    public static final String CAPTION_TITLE = "eSubmitter Registration";
    public static final String CAPTION_PREVIOUS = "Previous";
    public static final String CAPTION_NEXT = "Next";
    public static final String CAPTION_DONE = "Done";
    public static final String CAPTION_LATER = "Register Later";

    public static final String CAPTION_OVERVIEW = "Why Register?";
    public static final String CAPTION_CONTACT = "Enter Contact Information";
    public static final String CAPTION_ADDRESS = "Enter Address Information";
    public static final String CAPTION_EMAIL = "Generate Email";
    public static final String CAPTION_RESULTS = "Check Results";

    public static final String HEADER_RESULTS = "Was the registration email sent successfully?";
    public static final String HEADER_ISSUE = "If not, what was the issue?";

    /**
     * Positions in WizardPanel's page list; they must follow the order in which the WizardPanel
     * constructor adds the five pages, since next and displayPanel use these numbers directly as
     * list indexes.
     */
    public static final int INDEX_OVERVIEW = 0;
    public static final int INDEX_CONTACT = 1;
    public static final int INDEX_ADDRESS = 2;
    public static final int INDEX_EMAIL = 3;
    public static final int INDEX_RESULTS = 4;

    /**
     * Recipient and subject are inserted unencoded into the mailto link by buildEmailHTML and also
     * shown as plain text in the manual instructions built by buildResultsHTML.
     */
    public static final String MAIL_TO = "registration@agency.example";
    public static final String MAIL_SUBJECT = "eSubmitter Registration";
    /**
     * Percent-encoded carriage return and line feed; buildEmailHTML appends it after each
     * key=value pair so the mail body holds one pair per line.
     */
    public static final String HEX_CRLF = "%0d%0a";

    // Class Members
    private WizardPanel wizardPanel;

    /**
     * Created only in buildStartupButtonPanel, so they stay null until showAppDialog runs;
     * setStatusWizardMovementComponents and the result listeners dereference them.
     */
    private IBF_Button previousButton;
    private IBF_Button nextButton;
    private IBF_Button doneButton;
    private IBF_Button laterButton;

    /**
     * Assigned as side effects of the PanelContact, PanelAddress, PanelEmail and PanelResults
     * constructors, which run when the WizardPanel constructor fills its list, so they exist as
     * soon as this dialog is constructed.
     */
    private IBF_PanelGroupContact contactInput;
    private IBF_PanelGroupAddress addressInput;
    private IBF_EditorPane emailHTML;
    private IBF_EditorPane resultHTML;

    /**
     * Assigned by PanelResultsOptions and PanelIssuesOptions; each pair sits in its own
     * ButtonGroup, so at most one option of a pair is selected at a time.
     */
    private IBF_RadioButton optionSuccess;
    private IBF_RadioButton optionFailed;
    private IBF_RadioButton optionIssueNoEamil;
    private IBF_RadioButton optionIssueOther;

    /**
     * Written only when the dialog is hidden through a closing action, from the state of
     * optionSuccess at that moment; false until then.
     */
    private boolean statusDone;


	private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());


    /**
     * Builds every wizard page up front, so loadContactInfo and the other load and save methods
     * work before the dialog is shown, and starts on the overview page.
     */
    public SUB_DialogRegistration(IBF_Main aAppFrame)
    {
        super(aAppFrame, DIALOG_TITLE);

        LOGGER.info("We are in Sub_DialogRegistration constructor");

        wizardPanel = new WizardPanel();
        wizardPanel.setActivePanel(INDEX_OVERVIEW);

        statusDone = false;

        // This id is one of those processAppDialogAction treats as closing, which hides the dialog
        // and records the success state.
        this.setCancelAction("ActionClose");
    }

    /**
     * Lays the content pane out as one column of three rows: title, wizard and buttons. With gridy
     * RELATIVE each add goes below the previous one, and the constraint object is reused, so each
     * row changes only the fields it needs.
     */
    public void showAppDialog()
    {
        Container mContentPane = this.getContentPane();
        mContentPane.setLayout(new GridBagLayout());
        GridBagConstraints mConstraints = new GridBagConstraints();

        LOGGER.info("We are in Sub_DialogRegistration ShowAppDialog");

        // Title Panel
        mConstraints.gridx=0;
        mConstraints.gridy=GridBagConstraints.RELATIVE;
        mConstraints.gridwidth=1;
        mConstraints.gridheight=1;
        mConstraints.anchor=GridBagConstraints.NORTHWEST;
        mConstraints.fill=GridBagConstraints.HORIZONTAL;
        mConstraints.weightx=1;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        IBF_DialogTitlePanel mTitlePanel = new IBF_DialogTitlePanel(CAPTION_TITLE, true, this.getHelpPageTag());
        mContentPane.add(mTitlePanel, mConstraints);

        // Wizard Panel
        mConstraints.fill=GridBagConstraints.BOTH;
        // Only the wizard row has vertical weight, so it takes all extra height while the title
        // and button rows keep their preferred heights.
        mConstraints.weighty=1;
        // A negative top inset of 2 pulls the wizard panel up so it overlaps the bottom edge of
        // the title panel by two pixels.
        mConstraints.insets = new Insets(-2, 0, 0, 0);
        mContentPane.add(wizardPanel, mConstraints);

        // Button Panel
        mConstraints.weighty=0;
        mConstraints.fill=GridBagConstraints.HORIZONTAL;
        mConstraints.insets = new Insets(0, 10, 0, 10);
        // Must come before setStatusWizardMovementComponents, which reads previousButton and
        // nextButton and would throw NullPointerException if they were not yet created.
        this.buildStartupButtonPanel();
        mContentPane.add(getButtonPanel(), mConstraints);

        // At the overview step, index 0, this disables Previous and enables Next.
        setStatusWizardMovementComponents();

        // Specify the initial component for the dialog
        this.setInitialComponent(nextButton);

        // Show the dialog
        setResizable(false);
        // Fixed size with resizing turned off, so every page only has to fit 660 by 580 pixels.
        setSize(660, 580);
        IBF_UtilGUI.centerContainerToScreen(this);
        setVisible(true);
    }
    //--------------------------------------------------------------------------------
    // ButtonPanel building for startup
    protected void buildStartupButtonPanel()
    {
        // Creates the four buttons, each bound to an IBF_DialogAction whose id routes its clicks
        // to processAppDialogAction. Done starts disabled and is enabled only by
        // SuccessChangeListener once the success option is chosen.
        IBF_Panel mButtonPanel = this.getButtonPanel();

        // Get GUI properties for button panel creation
        IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
        // Spacing between Previous and Next and the row height come from the shared GUI properties
        // rather than constants here.
        int mButtonSpacing = GUIProperties.getInt("button_spacing");
        int mButtonPanelHeight = GUIProperties.getInt("button_panel_height");

        IBF_Dialog.IBF_DialogAction mAction = new IBF_Dialog.IBF_DialogAction(SUB_DialogRegistration.CAPTION_LATER, SUB_DialogRegistration.ACTION_LATER);
        laterButton = new IBF_Button(mAction);
        laterButton.setMnemonic('L');
        IBF_UtilGUI.setComponentWidth(laterButton, 120);

        mAction = new IBF_Dialog.IBF_DialogAction(SUB_DialogRegistration.CAPTION_PREVIOUS, SUB_DialogRegistration.ACTION_PREVIOUS);
        previousButton = new IBF_Button(mAction);
        previousButton.setMnemonic('P');
        IBF_UtilGUI.setComponentWidth(previousButton, 90);

        mAction = new IBF_Dialog.IBF_DialogAction(SUB_DialogRegistration.CAPTION_NEXT, SUB_DialogRegistration.ACTION_NEXT);
        nextButton = new IBF_Button(mAction);
        nextButton.setMnemonic('N');
        IBF_UtilGUI.setComponentWidth(nextButton, 90);

        mAction = new IBF_Dialog.IBF_DialogAction(SUB_DialogRegistration.CAPTION_DONE, SUB_DialogRegistration.ACTION_DONE);
        doneButton = new IBF_Button(mAction);
        doneButton.setMnemonic('F');
        doneButton.setEnabled(false);
        IBF_UtilGUI.setComponentWidth(doneButton, 90);

        // Add action components in order to the button panel
        mButtonPanel.add(laterButton);
        // Row order: Later at the left, glue, Previous and Next separated by the configured strut,
        // glue, then Done at the right; the glue entries share leftover width when the panel's
        // layout honours them.
        mButtonPanel.add(Box.createGlue());
        mButtonPanel.add(previousButton);
        mButtonPanel.add(Box.createHorizontalStrut(mButtonSpacing));
        mButtonPanel.add(nextButton);
        mButtonPanel.add(Box.createGlue());
        mButtonPanel.add(doneButton);

        mButtonPanel.add(Box.createHorizontalStrut(1));

        // Set the button panel preferred size
        mButtonPanel.setPreferredSize(new Dimension(0, mButtonPanelHeight));
        // The preferred width of 0 leaves the width to the HORIZONTAL fill set in showAppDialog;
        // pinning the minimum to the preferred size keeps GridBagLayout from shrinking the row
        // height when space is short.
        mButtonPanel.setMinimumSize(mButtonPanel.getPreferredSize());
    }

    /**
     * Copies a stored person item into the contact fields; usable any time after construction
     * because contactInput is created by the constructor's WizardPanel.
     */
    public void loadContactInfo(IBF_PersonItem aContactInfo)
    {
        contactInput.loadDataEntryFromItem(aContactInfo);
    }
    /**
     * Writes the current contact field values into the caller's item, the reverse of
     * loadContactInfo.
     */
    public void saveContactInfo(IBF_PersonItem aContactInfo)
    {
        contactInput.saveDataEntryToItem(aContactInfo);
    }
    /**
     * Address counterparts of the two contact methods, acting on addressInput in the same way.
     */
    public void loadAddressInfo(IBF_AddressItem aAddressInfo)
    {
        addressInput.loadDataEntryFromItem(aAddressInfo);
    }
    public void saveAddressInfo(IBF_AddressItem aAddressInfo)
    {
        addressInput.saveDataEntryToItem(aAddressInfo);
    }

    /**
     * True only if the success option was selected when the dialog was last closed through Done,
     * Later, cancel or close; false if it has not been closed.
     */
    public boolean getDoneStatus()
    {
        return statusDone;
    }


    //-------------------------------------------------------------------------------
    // The following methods are used to process dialog actions.
    // These methods are called by the default dialog action
    // processing routine within IBF_Dialog when a user has
    // selected a logical action such as OK, Yes, or Cancel.

    protected void setStatusWizardMovementComponents()
    {
        LOGGER.info("We are in Sub_DialogRegistration setStatusWizardMovementComponents");
        // Previous is off at index 0 and Next is off at the last index, which keeps previous and
        // next from passing an index outside the page list to setActivePanel.
        previousButton.setEnabled(!wizardPanel.isFirstPanel());
        nextButton.setEnabled(!wizardPanel.isLastPanel());
    }

    /**
     * Lets IBF_Dialog handle its default actions first and handles an id here only when the parent
     * reports it unhandled; the return value says whether either side handled it.
     */
    protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
    {
        // Process dialog specific actions
        // Call the parent method to process default actions
        boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

        LOGGER.info("We are in Sub_DialogRegistration processAppDialogAction");

        if (!mActionFound)
        {
            // Ids are compared ignoring case, so "actionprevious" matches as well as
            // ACTION_PREVIOUS.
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
            else if (aActionID.equalsIgnoreCase("ActionCancel") ||
                     aActionID.equalsIgnoreCase("ActionClose") ||
                     aActionID.equalsIgnoreCase(ACTION_DONE) ||
                     aActionID.equalsIgnoreCase(ACTION_LATER))
            {
                // Every closing route records the success choice. Later is disabled while the
                // success option is selected, so leaving through Later always records false.
                statusDone = optionSuccess.isSelected();
                // The dialog is only hidden here, so the caller can still read getDoneStatus and
                // call the save methods afterwards.
                setVisible(false);
                mActionFound = true;
            }

        }

        return mActionFound;
    }
    private void previous()
    {
        // Relies on Previous being disabled at index 0; at that index this would ask
        // setActivePanel for index -1.
        displayPanel(wizardPanel.getActiveIndex()-1);
    }
    private void next()
    {
        // Rebuilds the email page each time the wizard moves from address (2) to email (3), so
        // edits made after going back are reflected; returning to the email page with Previous
        // from results does not rebuild it.
        if ((wizardPanel.getActiveIndex()+1) == INDEX_EMAIL)
        {
            buildEmailHTML();
        }

        displayPanel(wizardPanel.getActiveIndex()+1);
    }
    private void displayPanel(int aIndex)
    {
        // setActivePanel swaps the child at once; validate and repaint are queued on the event
        // dispatch thread so the new page is laid out and drawn after the current action handling
        // returns.
        wizardPanel.setActivePanel(aIndex);
        SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    wizardPanel.validate();
                    wizardPanel.repaint();
                }
            }
        );
        // The buttons are updated here rather than in the queued task, so they already reflect the
        // new index when this method returns.
        setStatusWizardMovementComponents();
    }
    private void buildEmailHTML()
    {
        LOGGER.info("We are in Sub_DialogRegistration buildEmailHTML");
        // Produces one of two pages: the summary with the mailto link when neither input group
        // reports missing data, otherwise a warning page. Which fields count as required was set
        // in the PanelContact and PanelAddress constructors.
        if (!contactInput.isMissing() && !addressInput.isMissing())
        {
            // The display lines go through fresh items so the formatting helpers work on saved
            // values, while the mail body further down reads the raw text of each field directly.
            IBF_PersonItem mContactInfo = new IBF_PersonItem();
            contactInput.saveDataEntryToItem(mContactInfo);

            IBF_AddressItem mAddressInfo = new IBF_AddressItem();
            addressInput.saveDataEntryToItem(mAddressInfo);

            String mHTMLText = IBF_UtilXML.outputElementStartTag("HTML") +
                               IBF_UtilXML.outputElementStartTag("HEAD") +
                               IBF_UtilXML.outputElement("TITLE", "MissingData") +
                               IBF_UtilXML.outputElementEndTag("HEAD") +
                               IBF_UtilXML.outputElementStartTag("BODY");

            mHTMLText = mHTMLText + IBF_UtilHTML.getParagraph("You provided the following information:", "arial,helvetica,georgia,verdana", 4, 1);
            mHTMLText = mHTMLText + IBF_UtilHTML.getLineBreak();
            // Title, first, middle and last name are combined into one display line by the shared
            // name formatter.
            String mContactName = IBF_UtilStrFormat.buildFullNameFirstLast(mContactInfo.getTitleName(), mContactInfo.getFirstName(), mContactInfo.getMiddleName(), mContactInfo.getLastName());
            mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText(mContactName, "arial,helvetica,georgia,verdana", 4, 0);
            mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText(mContactInfo.getOccupationTitle(), "arial,helvetica,georgia,verdana", 4, 0);
            mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText(mContactInfo.getEmailAddress(), "arial,helvetica,georgia,verdana", 4, 0);
            mHTMLText = mHTMLText + IBF_UtilHTML.getLineBreak();
            mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText(mAddressInfo.getEstablishmentName(), "arial,helvetica,georgia,verdana", 4, 0);
            mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText(mAddressInfo.getLine1(), "arial,helvetica,georgia,verdana", 4, 0);
            // An empty second address line is left out of the display, although the mail body
            // below always includes an Address2 entry, empty or not.
            if (mAddressInfo.getLine2().length() > 0)
            {
                mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText(mAddressInfo.getLine2(), "arial,helvetica,georgia,verdana", 4, 0);
            }
            // Country, city, state and zip code are joined into a single display line by the
            // shared address formatter.
            String mAddress = IBF_UtilStrFormat.buildAddress(mAddressInfo.getCountryName(), mAddressInfo.getCityName(), mAddressInfo.getStateName(), mAddressInfo.getZipCode());
            mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText(mAddress, "arial,helvetica,georgia,verdana", 4, 0);
            mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText(mAddressInfo.getTelephoneNumberForDisplay(), "arial,helvetica,georgia,verdana", 4, 0);
            mHTMLText = mHTMLText + IBF_UtilHTML.getLineBreak();
            mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText("Please verify the information and select the link below to generate an email to send to FDA.", "arial,helvetica,georgia,verdana", 4, 0);

            // Field values are percent-encoded so they can be placed in the mailto body
            String mBody = "// NOTE: DO NOT MODIFY THE CONTENT WITHIN THIS EMAIL //" + HEX_CRLF;

            // PanelContact:
            mBody = mBody + "TitleName=" + toHexString(contactInput.getFieldTitleName().getText()) + HEX_CRLF;
            // Each value is fully percent-encoded by toHexString while the key and '=' stay
            // literal; a first name of Jo becomes FirstName=%4a%6f followed by %0d%0a.
            mBody = mBody + "FirstName=" + toHexString(contactInput.getFieldFirstName().getText()) + HEX_CRLF;
            mBody = mBody + "MiddleName=" + toHexString(contactInput.getFieldMiddleName().getText()) + HEX_CRLF;
            mBody = mBody + "LastName=" + toHexString(contactInput.getFieldLastName().getText()) + HEX_CRLF;
            mBody = mBody + "Occupation=" + toHexString(contactInput.getFieldOccupationTitle().getText()) + HEX_CRLF;
            mBody = mBody + "Email=" + toHexString(contactInput.getFieldEmailAddress().getText()) + HEX_CRLF;

            // PanelAddres:
            mBody = mBody + "Country=" + toHexString(addressInput.getPanelFieldCountryName().getCountry()) + HEX_CRLF;
            mBody = mBody + "Establishment=" + toHexString(addressInput.getFieldEstablishmentName().getText()) + HEX_CRLF;
            mBody = mBody + "Address1=" + toHexString(addressInput.getFieldLine1().getText()) + HEX_CRLF;
            mBody = mBody + "Address2=" + toHexString(addressInput.getFieldLine2().getText()) + HEX_CRLF;
            mBody = mBody + "City=" + toHexString(addressInput.getFieldCityName().getText()) + HEX_CRLF;
            mBody = mBody + "StateProvinceTerritory=" + toHexString(addressInput.getPanelFieldStateName().getState()) + HEX_CRLF;
            mBody = mBody + "PostOfficeZipCode=" + toHexString(addressInput.getFieldZipCode().getText()) + HEX_CRLF;
            mBody = mBody + "TelephoneNumber=" + toHexString(addressInput.getFieldTelephoneNumber().getText()); // NOTE: NO CR/LF

            // Recipient, subject and the encoded body form the href of the page's only link;
            // clicking it reaches HyperLinkActivation, which passes the URL on to
            // IBF_BrowserControl.
            mHTMLText = mHTMLText + "<a href=\"mailto:" + SUB_DialogRegistration.MAIL_TO + "?subject=" + SUB_DialogRegistration.MAIL_SUBJECT + "&body=" + mBody + "\">Generate Email</A>";
            mHTMLText = mHTMLText + IBF_UtilHTML.getLineBreaks(2);
            mHTMLText = mHTMLText + IBF_UtilHTML.getHorizontalLine(1);
            mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText("Note: We will attempt to generate the email using your local email application. After the email is generated and your email software is loaded, send it as you would any other email.", "arial,helvetica,georgia,verdana", 4, 0);
            mHTMLText = mHTMLText + IBF_UtilHTML.getHorizontalLine(1);

            mHTMLText = mHTMLText + IBF_UtilXML.outputElementEndTag("BODY") +
                        IBF_UtilXML.outputElementEndTag("HTML");

            // Replaces the whole document each time; emailHTML starts empty when PanelEmail
            // creates it.
            emailHTML.setText(mHTMLText);
        }
        else
        {
            // Build the HTML text
            String mHTMLText = IBF_UtilXML.outputElementStartTag("HTML") +
                       IBF_UtilXML.outputElementStartTag("HEAD") +
                       IBF_UtilXML.outputElement("TITLE", "MissingData") +
                       IBF_UtilXML.outputElementEndTag("HEAD") +
                       IBF_UtilXML.outputElementStartTag("BODY");

            // The warning page has no link, so no email can be generated until the user goes back
            // and completes the required fields.
            mHTMLText = mHTMLText + IBF_UtilHTML.getHorizontalLine(1);
            mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText("Warning: Missing contact or address information", "arial,helvetica,georgia,verdana", 4, 1);
            mHTMLText = mHTMLText + IBF_UtilHTML.getHorizontalLine(1);
            mHTMLText = mHTMLText + IBF_UtilHTML.getParagraph("One or more items within the contact and/or address data entry areas are missing. Use the previous option to go back and input the missing items.", "arial,helvetica,georgia,verdana", 4, 0);
            mHTMLText = mHTMLText + IBF_UtilHTML.getParagraph("Note: Required items are identified by a blue bullet in the upper right corner of the data entry label text.", "arial,helvetica,georgia,verdana", 4, 0);

            mHTMLText = mHTMLText + IBF_UtilXML.outputElementEndTag("BODY") +
                        IBF_UtilXML.outputElementEndTag("HTML");

            emailHTML.setText(mHTMLText);
        }
    }
    private void buildResultsHTML()
    {
        // Build the HTML text
        String mHTMLText = IBF_UtilXML.outputElementStartTag("HTML") +
                   IBF_UtilXML.outputElementStartTag("HEAD") +
                   IBF_UtilXML.outputElement("TITLE", "MissingData") +
                   IBF_UtilXML.outputElementEndTag("HEAD") +
                   IBF_UtilXML.outputElementStartTag("BODY");

        // Text follows the radio states: success gives the completion notice, failure with no
        // email gives manual instructions listing the fields, failure with another issue gives a
        // retry notice. With nothing chosen, or failure with no issue chosen, the body stays
        // empty.
        if (optionSuccess.isSelected())
        {
            mHTMLText = mHTMLText + IBF_UtilHTML.getParagraph("Registration completed. Select the [Done] option below to end the registration process.", "arial,helvetica,georgia,verdana", 4, 0);
            mHTMLText = mHTMLText + IBF_UtilHTML.getParagraph("Note: There will be no acknowledgement sent back by FDA in response to the email containing the registration information.", "arial,helvetica,georgia,verdana", 4, 0);
        }
        else if (optionFailed.isSelected())
        {
            // These lines repeat the keys of the mail body in buildEmailHTML, in the same order,
            // but with plain values so the user can copy them into a hand-written email; a field
            // added to one list belongs in the other too.
            if (optionIssueNoEamil.isSelected())
            {
                mHTMLText = mHTMLText + IBF_UtilHTML.getParagraph("If the email was not generated there was probably an issue in identifying your local email software. Please manually create an email with the subject \"" + MAIL_SUBJECT + "\" and send it to \"" + MAIL_TO + "\" with the following content:", "arial,helvetica,georgia,verdana", 4, 0);
                mHTMLText = mHTMLText + IBF_UtilHTML.getLineBreak();
                mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText("// NOTE: DO NOT MODIFY THE CONTENT WITHIN THIS EMAIL //", "arial,helvetica,georgia,verdana", 4, 0);

                // PanelContact:
                mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText("TitleName=" + contactInput.getFieldTitleName().getText(), "arial,helvetica,georgia,verdana", 4, 0);
                mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText("FirstName=" + contactInput.getFieldFirstName().getText(), "arial,helvetica,georgia,verdana", 4, 0);
                mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText("MiddleName=" + contactInput.getFieldMiddleName().getText(), "arial,helvetica,georgia,verdana", 4, 0);
                mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText("LastName=" + contactInput.getFieldLastName().getText(), "arial,helvetica,georgia,verdana", 4, 0);
                mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText("Occupation=" + contactInput.getFieldOccupationTitle().getText(), "arial,helvetica,georgia,verdana", 4, 0);
                mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText("Email=" + contactInput.getFieldEmailAddress().getText(), "arial,helvetica,georgia,verdana", 4, 0);

                // PanelAddres:
                mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText("Country=" + addressInput.getPanelFieldCountryName().getCountry(), "arial,helvetica,georgia,verdana", 4, 0);
                mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText("Establishment=" + addressInput.getFieldEstablishmentName().getText(), "arial,helvetica,georgia,verdana", 4, 0);
                mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText("Address1=" + addressInput.getFieldLine1().getText(), "arial,helvetica,georgia,verdana", 4, 0);
                mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText("Address2=" + addressInput.getFieldLine2().getText(), "arial,helvetica,georgia,verdana", 4, 0);
                mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText("City=" + addressInput.getFieldCityName().getText(), "arial,helvetica,georgia,verdana", 4, 0);
                mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText("StateProvinceTerritory=" + addressInput.getPanelFieldStateName().getState(), "arial,helvetica,georgia,verdana", 4, 0);
                mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText("PostOfficeZipCode=" + addressInput.getFieldZipCode().getText(), "arial,helvetica,georgia,verdana", 4, 0);
                mHTMLText = mHTMLText + IBF_UtilHTML.getLineOfText("TelephoneNumber=" + addressInput.getFieldTelephoneNumber().getText(), "arial,helvetica,georgia,verdana", 4, 0);
            }
            else if (optionIssueOther.isSelected())
            {
                mHTMLText = mHTMLText + IBF_UtilHTML.getParagraph("Please retry later and/or report the issue to FDA at " + MAIL_TO + ". In your email, please provide the company name and contact information where a response can be sent.", "arial,helvetica,georgia,verdana", 4, 0);
            }
        }

        mHTMLText = mHTMLText + IBF_UtilXML.outputElementEndTag("BODY") +
                    IBF_UtilXML.outputElementEndTag("HTML");

        resultHTML.setText(mHTMLText);
        // Moves the caret to the start so the pane shows the top of the new text instead of
        // keeping an old scroll position.
        resultHTML.setCaretPosition(0);
    }

    /**
     * Encodes every character of aText, not only the reserved ones, as "%" followed by two hex
     * digits for each of its UTF-8 bytes, so the result never contains a raw ampersand, quote
     * or line break that could end the mailto body or the href attribute. For example "Al" gives
     * "%41%6c". An empty string gives an empty result.
     */
    private String toHexString(String aText)
    {
        String mResult = "";
        byte[] mBytes = aText.getBytes(Charset.forName("UTF-8"));
        for (int i = 0; i < mBytes.length; i++)
        {
            // Masking with 0xFF turns the signed byte into 0 to 255; without it a byte 0xC3, held
            // by Java as -61, would print as ffffffc3. Integer.toHexString gives lowercase digits.
            String mHex = Integer.toHexString(mBytes[i] & 0xFF);
            // Single-digit values get a leading zero: a line feed byte 10 gives "a" and becomes
            // %0a, and é, whose UTF-8 bytes are c3 a9, gives %c3%a9.
            mResult = mResult + "%" + (mHex.length() < 2 ? "0" : "") + mHex;
        }

        return mResult;
    }

    //-------------------------------------------------------------------------------
    // Start: WizardPanel
    private class WizardPanel extends IBF_Panel
    {
        // Class Members
        private ArrayList panelList;
        /**
         * Stays -1 until the outer constructor selects the overview; at -1 neither isFirstPanel
         * nor isLastPanel is true.
         */
        private int currentIndex;

        //==========================================================
        // Constructors
        public WizardPanel()
        {
            super();

            // Set the layout for this panel
            setLayout(new BorderLayout());

            // Get GUI properties for dialog panel creation
            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

            // Define the panel border
            CompoundBorder mBorder = IBF_UtilGUI.IBF_CompoundEtchedBorder(mGUIProperties.getInsets("control_large"));
            setBorder(mBorder);

            currentIndex = -1;
            // All five pages are built here at once and kept for the dialog's life, so field
            // values survive moving back and forth; the add order defines the outer INDEX_
            // constants.
            panelList = new ArrayList();
            panelList.add(new PanelOverview());
            panelList.add(new PanelContact());
            panelList.add(new PanelAddress());
            panelList.add(new PanelEmail());
            panelList.add(new PanelResults());
        }

        //==========================================================
        // Member functions
        public void setActivePanel(int aIndex)
        {
            // aIndex must lie between 0 and 4, as ArrayList.get throws IndexOutOfBoundsException
            // otherwise.
            currentIndex = aIndex;

            // removeAll leaves exactly one child, the chosen page, in the CENTER area; the removed
            // page keeps its contents because the list still holds it.
            removeAll();
            add((IBF_Panel)panelList.get(aIndex), BorderLayout.CENTER);
        }
        public int getActiveIndex()
        {
            return currentIndex;
        }
        public boolean isFirstPanel()
        {
            return (currentIndex == 0);
        }
        public boolean isLastPanel()
        {
            // With the five pages added in the constructor, the last index is 4, the results page.
            return (currentIndex == (panelList.size()-1));
        }
    }
    //-------------------------------------------------------------------------------
    // Panel to display the OVERVIEW text
    private class PanelOverview extends IBF_Panel
    {
        /**
         * Static page: a step header above a scrolling, read-only HTML pane whose three paragraphs
         * are fixed at construction.
         */
        public PanelOverview()
        {
            // Build the StepText panel
            IBF_QuestionHeaderStep mStepTextPanel = new IBF_QuestionHeaderStep(CAPTION_OVERVIEW, "Overview", BorderFactory.createEtchedBorder());


            // Build the HTML text
            String mHTMLText = IBF_UtilXML.outputElementStartTag("HTML") +
                       IBF_UtilXML.outputElementStartTag("HEAD") +
                       IBF_UtilXML.outputElement("TITLE", "Registration_Overview") +
                       IBF_UtilXML.outputElementEndTag("HEAD") +
                       IBF_UtilXML.outputElementStartTag("BODY");

            mHTMLText = mHTMLText + IBF_UtilHTML.getParagraph("Please register this software with the Food and Drug Administration (FDA).", "arial,helvetica,georgia,verdana", 4, 0);
            mHTMLText = mHTMLText + IBF_UtilHTML.getParagraph("By registering you will be providing valuable statistical data that will be used in an effort to better understand the needs of industry, as well as to help justify and guide future development efforts.", "arial,helvetica,georgia,verdana", 4, 0);
            mHTMLText = mHTMLText + IBF_UtilHTML.getParagraph("The registration process entails the entering of general contact information and the generation of an email directed to FDA. Select the [Next] button below to proceed.", "arial,helvetica,georgia,verdana", 4, 0);

            mHTMLText = mHTMLText + IBF_UtilXML.outputElementEndTag("BODY") +
                        IBF_UtilXML.outputElementEndTag("HTML");

            IBF_EditorPane mHTMLMessage = new IBF_EditorPane();
            mHTMLMessage.setMargin(new Insets(7, 10, 7, 10));
            mHTMLMessage.setEditable(false);
            mHTMLMessage.setContentType("text/html");
            mHTMLMessage.setText(mHTMLText);

            IBF_ScrollPane mScrollPane = new IBF_ScrollPane(mHTMLMessage);

            // Set the layout of this panel
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            // Add components to this panel
            mConstraints.gridx=0;
            mConstraints.gridy=GridBagConstraints.RELATIVE;
            mConstraints.gridwidth=1;
            mConstraints.gridheight=1;
            mConstraints.anchor=GridBagConstraints.NORTHWEST;
            mConstraints.fill=GridBagConstraints.HORIZONTAL;
            mConstraints.weightx=1;

            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(mStepTextPanel, mConstraints);

            mConstraints.fill=GridBagConstraints.BOTH;
            mConstraints.weighty=1;
            // The -1 top inset makes the scroll pane overlap the step header above it by one
            // pixel.
            mConstraints.insets = new Insets(-1, 0, 0, 0);
            add(mScrollPane, mConstraints);
        }
    }
    // End Overview panel
    //-------------------------------------------------------------------------------

    //-------------------------------------------------------------------------------
    // Panel to display the CONTACT fields
    private class PanelContact extends IBF_Panel
    {
        /**
         * Besides laying out its page, assigns the outer contactInput, so every contact method of
         * the outer class depends on this constructor having run.
         */
        public PanelContact()
        {
            // Build the StepText panel
            IBF_QuestionHeaderStep mStepTextPanel = new IBF_QuestionHeaderStep(CAPTION_CONTACT, "Step 1", BorderFactory.createEtchedBorder());

            // Bit flags selecting the contact fields to show
            contactInput = new IBF_PanelGroupContact(31);

            // Set criticial fields required
            contactInput.setRequired(true);
            // Marks the group and its email field as required; buildEmailHTML shows the link only
            // when isMissing is false for both input groups.
            contactInput.getPanelFieldEmailAddress().setRequired(true);

            // Set the layout of this panel
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            // Add components to this panel
            mConstraints.gridx=0;
            mConstraints.gridy=GridBagConstraints.RELATIVE;
            mConstraints.gridwidth=1;
            mConstraints.gridheight=1;
            mConstraints.anchor=GridBagConstraints.NORTHWEST;
            mConstraints.fill=GridBagConstraints.HORIZONTAL;
            mConstraints.weightx=1;

            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(mStepTextPanel, mConstraints);

            mConstraints.insets = new Insets(5, 0, 0, 0);
            add(contactInput, mConstraints);

            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(IBF_UtilGUI.getGridBagFillPanel(mConstraints, 0), mConstraints);
        }
    }
    // End Contact panel
    //-------------------------------------------------------------------------------

    //-------------------------------------------------------------------------------
    // Panel to display the ADDRESS fields
    private class PanelAddress extends IBF_Panel
    {
        /**
         * Like PanelContact, but assigns the outer addressInput and marks the address group as
         * required.
         */
        public PanelAddress()
        {
            // Build the StepText panel
            IBF_QuestionHeaderStep mStepTextPanel = new IBF_QuestionHeaderStep(CAPTION_ADDRESS, "Step 2", BorderFactory.createEtchedBorder());

            // Bit flags selecting the address fields to show
            addressInput = new IBF_PanelGroupAddress(107);

            LOGGER.info("We are in Sub_DialogRegistration PanelAddress");

            // Set criticial fields required
            addressInput.setRequired(true);

            // Set the layout of this panel
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            // Add components to this panel
            mConstraints.gridx=0;
            mConstraints.gridy=GridBagConstraints.RELATIVE;
            mConstraints.gridwidth=1;
            mConstraints.gridheight=1;
            mConstraints.anchor=GridBagConstraints.NORTHWEST;
            mConstraints.fill=GridBagConstraints.HORIZONTAL;
            mConstraints.weightx=1;

            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(mStepTextPanel, mConstraints);

            mConstraints.insets = new Insets(5, 0, 0, 0);
            add(addressInput, mConstraints);

            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(IBF_UtilGUI.getGridBagFillPanel(mConstraints, 0), mConstraints);
        }
    }
    // End Address panel
    //-------------------------------------------------------------------------------

    //-------------------------------------------------------------------------------
    // Panel to display the EMAIL text
    private class PanelEmail extends IBF_Panel
    {
        /**
         * Assigns the outer emailHTML, which stays empty until next fills it on entering this
         * step.
         */
        public PanelEmail()
        {
            // Build the StepText panel
            IBF_QuestionHeaderStep mStepTextPanel = new IBF_QuestionHeaderStep(CAPTION_EMAIL, "Step 3", BorderFactory.createEtchedBorder());

            // Create an initial email instructions text
            emailHTML = new IBF_EditorPane();
            // Must stay non-editable: Swing's HTML editor kit delivers hyperlink events only for a
            // non-editable pane, and the Generate Email link depends on them.
            emailHTML.setEditable(false);
            emailHTML.setContentType("text/html");
            emailHTML.setMargin(new Insets(7, 10, 7, 10));
            // Clicks on the generated link reach HyperLinkActivation through this listener.
            emailHTML.addHyperlinkListener(new HyperLinkActivation());

            IBF_ScrollPane mScrollPane = new IBF_ScrollPane(emailHTML);

            // Set the layout of this panel
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            // Add components to this panel
            mConstraints.gridx=0;
            mConstraints.gridy=GridBagConstraints.RELATIVE;
            mConstraints.gridwidth=1;
            mConstraints.gridheight=1;
            mConstraints.anchor=GridBagConstraints.NORTHWEST;
            mConstraints.fill=GridBagConstraints.HORIZONTAL;
            mConstraints.weightx=1;

            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(mStepTextPanel, mConstraints);

            mConstraints.fill=GridBagConstraints.BOTH;
            mConstraints.weighty=1;
            mConstraints.insets = new Insets(-1, 0, 0, 0);
            add(mScrollPane, mConstraints);
        }
    }
    // End Email panel
    //-------------------------------------------------------------------------------

    //-------------------------------------------------------------------------------
    // Panel to display the Results text
    private class PanelResults extends IBF_Panel
    {
        /**
         * Stacks the step header, the sent-successfully question with its options, the issue
         * question with its options, and the results pane; the option panels' constructors assign
         * the outer radio-button fields.
         */
        public PanelResults()
        {
            // Build the StepText panel
            IBF_QuestionHeaderStep mStepTextPanel = new IBF_QuestionHeaderStep(CAPTION_RESULTS, "Step 4", BorderFactory.createEtchedBorder());

            IBF_QuestionText mResultsHeader = new IBF_QuestionText(HEADER_RESULTS, BorderFactory.createEtchedBorder());
            PanelResultsOptions mPanelResultsOptions = new PanelResultsOptions();

            IBF_QuestionText mIssueHeader = new IBF_QuestionText(HEADER_ISSUE, BorderFactory.createEtchedBorder());
            PanelIssuesOptions mPanelIssuesOptions = new PanelIssuesOptions();

            // Create an initial results text
            resultHTML = new IBF_EditorPane();
            resultHTML.setEditable(false);
            resultHTML.setContentType("text/html");
            resultHTML.setMargin(new Insets(7, 10, 7, 10));

            IBF_ScrollPane mScrollPane = new IBF_ScrollPane(resultHTML);

            // Set the layout of this panel
            setLayout(new GridBagLayout());
            GridBagConstraints mConstraints = new GridBagConstraints();

            // Add components to this panel
            mConstraints.gridx=0;
            mConstraints.gridy=GridBagConstraints.RELATIVE;
            mConstraints.gridwidth=1;
            mConstraints.gridheight=1;
            mConstraints.anchor=GridBagConstraints.NORTHWEST;
            mConstraints.fill=GridBagConstraints.HORIZONTAL;
            mConstraints.weightx=1;

            mConstraints.insets = new Insets(0, 0, 0, 0);
            add(mStepTextPanel, mConstraints);

            mConstraints.insets = new Insets(5, 0, 0, 0);
            add(mResultsHeader, mConstraints);
            // This -2 top inset also applies to the issue header and issue options added next, so
            // each of the three rows overlaps the one above by two pixels.
            mConstraints.insets = new Insets(-2, 0, 0, 0);
            add(mPanelResultsOptions, mConstraints);

            add(mIssueHeader, mConstraints);
            add(mPanelIssuesOptions, mConstraints);

            // Only the results pane takes extra height, so the question rows keep their preferred
            // heights.
            mConstraints.fill=GridBagConstraints.BOTH;
            mConstraints.weighty=1;
            mConstraints.insets = new Insets(-1, 0, 0, 0);
            add(mScrollPane, mConstraints);
        }
    }
    //-------------------------------------------------------------------------------

    //-------------------------------------------------------------------------------
    // Results Panel to display the Results options
    private class PanelResultsOptions extends IBF_Panel
    {
        public PanelResultsOptions()
        {
            // Set the layout of this panel
            setLayout(new GridBagLayout());
            setBorder(BorderFactory.createEtchedBorder());
            GridBagConstraints mConstraints = new GridBagConstraints();

            ButtonGroup mButtonGroup = new ButtonGroup();
            // Both start unselected, so buildResultsHTML gives an empty body until one is chosen.
            optionSuccess = new IBF_RadioButton("Yes the Email was sent successfully", false);
            // Each option has its own listener, which rebuilds the results text and then enables
            // or disables the buttons and issue options for that choice.
            optionSuccess.addChangeListener(new SuccessChangeListener());
            optionFailed = new IBF_RadioButton("No there was a Problem", false);
            optionFailed.addChangeListener(new FailedChangeListener());

            mButtonGroup.add(optionSuccess);
            mButtonGroup.add(optionFailed);

            // Add components to this panel
            mConstraints.gridx=0;
            mConstraints.gridy=GridBagConstraints.RELATIVE;
            mConstraints.gridwidth=1;
            mConstraints.gridheight=1;
            mConstraints.fill=GridBagConstraints.BOTH;
            mConstraints.weightx=1;
            mConstraints.weighty=1;

            mConstraints.insets = new Insets(2, 5, 0, 0);
            add(optionSuccess, mConstraints);
            mConstraints.insets = new Insets(0, 5, 2, 0);
            add(optionFailed, mConstraints);
        }
    }
    //-------------------------------------------------------------------------------
    // Results Panel to display the Issue Options
    private class PanelIssuesOptions extends IBF_Panel
    {
        public PanelIssuesOptions()
        {
            // Set the layout of this panel
            setLayout(new GridBagLayout());
            setBorder(BorderFactory.createEtchedBorder());
            GridBagConstraints mConstraints = new GridBagConstraints();

            ButtonGroup mButtonGroup = new ButtonGroup();
            optionIssueNoEamil = new IBF_RadioButton("No email was generated", false);
            // Both issue options start disabled; FailedChangeListener enables them once the
            // failure option is selected.
            optionIssueNoEamil.setEnabled(false);
            // Each issue option gets its own IssueChangeListener instance, which only rebuilds the
            // results text.
            optionIssueNoEamil.addChangeListener(new IssueChangeListener());

            optionIssueOther = new IBF_RadioButton("All other issues", false);
            optionIssueOther.setEnabled(false);
            optionIssueOther.addChangeListener(new IssueChangeListener());

            mButtonGroup.add(optionIssueNoEamil);
            mButtonGroup.add(optionIssueOther);

            // Add components to this panel
            mConstraints.gridx=0;
            mConstraints.gridy=GridBagConstraints.RELATIVE;
            mConstraints.gridwidth=1;
            mConstraints.gridheight=1;
            mConstraints.fill=GridBagConstraints.BOTH;
            mConstraints.weightx=1;
            mConstraints.weighty=1;

            mConstraints.insets = new Insets(2, 5, 0, 0);
            add(optionIssueNoEamil, mConstraints);
            mConstraints.insets = new Insets(0, 5, 2, 0);
            add(optionIssueOther, mConstraints);
        }
    }
    //-------------------------------------------------------------------------------
    // HTML HyperLinkListener implementation
    public class HyperLinkActivation implements HyperlinkListener
    {
        public void hyperlinkUpdate(HyperlinkEvent event)
        {
          // Only ACTIVATED events, that is clicks, are acted on; hover events ENTERED and EXITED
          // are ignored.
          if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
          {
              String mPage = "";
              // A null URL leaves mPage empty, and nothing is opened.
              if (event.getURL() != null)
                  mPage = event.getURL().toExternalForm();

              if (mPage.length()>0)
              {
                 try
                 {
                    new IBF_BrowserControl();
                    // The link's external form is handed to the browser control; any exception is
                    // shown to the user as a warning rather than propagating out of the listener.
                    IBF_BrowserControl.displayURL(mPage);
                 }
                 catch (Exception exception)
                 {
                     IBF_UtilGUI.displayWarningMessage("Unable to display the hyperlink page: " + mPage + " in the native browser of this workstation", exception.getMessage());
                 }
              }
          }
        }
    }
    //-------------------------------------------------------------------------------


    //===============================================================================
    // Result Panel Listeners
    private class SuccessChangeListener implements ChangeListener
    {
        public void stateChanged(ChangeEvent e)
        {
            // Rebuilds the results text on every change event, before the selection check, so the
            // text also follows a deselection.
            buildResultsHTML();
            if (!optionSuccess.isSelected())
                return;
            // Success enables Done and disables Later, so the dialog can then close with
            // statusDone set to true.
            doneButton.setEnabled(true);
            laterButton.setEnabled(false);

            optionIssueNoEamil.setSelected(false);
            optionIssueOther.setSelected(false);
            // The issue options are disabled so they cannot be changed while success is selected.
            optionIssueNoEamil.setEnabled(false);
            optionIssueOther.setEnabled(false);
        }
    }
    private class FailedChangeListener implements ChangeListener
    {
        /**
         * This also fires on rollover and similar changes, so Done is disabled and the issue
         * options enabled only while this button is selected.
         */
        public void stateChanged(ChangeEvent e)
        {
            buildResultsHTML();
            if (!optionFailed.isSelected())
                return;
            // Later is re-enabled so the user can leave without finishing; closing through it
            // records false because success is not selected.
            doneButton.setEnabled(false);
            laterButton.setEnabled(true);

            // Enabling the issue options lets the user pick one, and IssueChangeListener then
            // rebuilds the instructions.
            optionIssueNoEamil.setEnabled(true);
            optionIssueOther.setEnabled(true);
        }
    }
    private class IssueChangeListener implements ChangeListener
    {
        public void stateChanged(ChangeEvent e)
        {
            // buildResultsHTML reads every option itself, so the event is not inspected.
            buildResultsHTML();
        }
    }
}
