package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_TabbedPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressItem;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionButton;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * This is the model tabbed panel for collecting organization identification and
 * address data.
 * <p>
 * This class implements a tabbed panel of the following tabs:
 * <ul>
 * <li>Organization Identification</li>
 * <li>Physical Location</li>
 * <li>Mailing Location</li>
 * </ul>
 * <p>
 * Each of these tabs can be build by multiple modules in the class. Each
 * constructor defines exactly which fields will be included in the tab. If no
 * fields of a particular group is included, the group is not included in the
 * tabbed panel.
 */

public class IBF_PanelTabbedEstablishment extends IBF_TabbedPane {

	/** Bit mask for including Organization Name field in panel. */

	public static final int FIELD_ESTABLISHMENT_NAME =					0x01;

	/** Bit mask for including Division Name field in panel. */

	public static final int FIELD_DIVISION_NAME =						0x02;

	/** Bit mask for including Reference Numbers group in panel. */

	public static final int FIELD_REFERENCE_NUMBERS =					0x04;

	/** Bit mask for including Internet Home Page field in panel. */

	public static final int FIELD_INTERNET_HOME_PAGE =					0x08;

	/** Bit mask for including Organization Comment field in panel. */

	public static final int FIELD_COMMENT =								0x10;

	/** Bit mask for including Physical Location group in panel. */

	public static final int FIELD_PHYSICAL_ADDRESS =					0x20;

	/** Bit mask for including Copy Address group in panel. */

	public static final int FIELD_COPY_ADDRESS =						0x40;

	/** Bit mask for including Mailing Location group in panel. */

	public static final int FIELD_MAILING_ADDRESS =						0x80;

	/** Bit mask for including all fields in panel. */

	public static final int FIELD_ALL =									0xFF;

	/** Text of the Physical Location Tab */

    public static final String TAB_LOCATION_PHYSICAL =					"Physical Location";
    
	/** Text of the Mailing Location Tab */

    public static final String TAB_LOCATION_MAILING =					"Mailing Location";
    
	/** Text label for Division Name field. */

	public static final String LABEL_DIVISION_NAME =					"Division Name";

	/** Text label for Internet Home Page field. */

	public static final String LABEL_HOME_PAGE =						"Internet Home Page Address";

	/** Text label for Copy Address question. */

	public static final String LABEL_COPY_ADDRESS =						"Copy the physical location to the mailing location";

	/** Text label for Copy Address button. */

	public static final String CAPTION_COPY_BUTTON =					"Copy Address";

	//---------------------------------------------------------------------
	// CLASS DATA MEMBERS
	//---------------------------------------------------------------------

    private IBF_QuestionTextField				panelFieldEstablishmentName;
    private IBF_QuestionTextField				panelFieldDivisionName;
    private IBF_PanelGroupReferenceNumbers		groupReferenceNumbers;
    private IBF_QuestionTextField				panelFieldInternetHomePage;
    private IBF_QuestionTextArea				panelEstablishmentComment;

    private IBF_PanelGroupAddress				groupAddressPhysical;

    private QuestionCopyAddress					panelButtonCopyAddress;

    private IBF_PanelGroupAddress				groupAddressMailing;

    private IBF_TextFieldBasic					fieldEstablishmentName;
    private IBF_TextFieldBasic					fieldDivisionName;
    private IBF_TextFieldBasic					fieldInternetHomePage;
    private IBF_TextArea						fieldEstablishmentComment;
    private IBF_Button							buttonCopy;

	private int fieldsSelected;
	private int fieldsSelectedReference;
	private boolean enabled;

	private JPanel panelEstablishmentTab;
	private JPanel panelPhysicalTab;
	private JPanel panelMailingTab;
	
	//---------------------------------------------------------------------
    // CONSTRUCTOR(S)
    //---------------------------------------------------------------------

    /**
     * Constructs a tabbed panel for organization identification and address
     * data, enabling all fields in the panel. The panel includes the following
     * tabs:
     * <ul>
     * <li>Organization Identification</li>
     * <li>Physical Location</li>
     * <li>Mailing Location</li>
     * </ul>
     * 
     * <p>
     * This constructor is mapped to the following:
     * <ul>
     * <li> {@link IBF_PanelTabbedEstablishment#IBF_PanelTabbedEstablishment(int, int)
     * IBF_PanelTabbedEstablishment(FIELD_ALL,31)} </li>
     * </ul>
     */

    public IBF_PanelTabbedEstablishment () {
        // The value 31 is passed on as the Reference Numbers field mask, so this constructor and
        // the single-argument one give the Reference Numbers group the same mask.
        this(
        	FIELD_ALL,
        	31);
    }

    /**
     * Constructs a tabbed panel for organization identification and address
     * data, enabling and defining the fields to be included in the panel. The
     * panel includes the following tabs:
     * <ul>
     * <li>Organization Identification</li>
     * <li>Physical Location</li>
     * <li>Mailing Location</li>
     * </ul>
     * 
     * <p>
     * This constructor is mapped to the following:
     * <ul>
     * <li> {@link IBF_PanelTabbedEstablishment#IBF_PanelTabbedEstablishment(int, int)
     * IBF_PanelTabbedEstablishment(aFieldsSelected,31)} </li>
     * </ul>
     * 
     * @param aFieldsSelected fields to be included in the tabbed panel
     */

    public IBF_PanelTabbedEstablishment (int aFieldsSelected) {
        this(
        	aFieldsSelected,
        	31);
    }

    /**
     * Constructs a tabbed panel for organization identification and address
     * data, enabling and defining the fields to be included in the panel. The
     * panel includes the following tabs:
     * <ul>
     * <li>Organization Identification</li>
     * <li>Physical Location</li>
     * <li>Mailing Location</li>
     * </ul>
     * 
     * @param aFieldsSelected fields to be included in the tabbed panel
     * @param aFieldsSelectedReference fields to be included in the
     * Reference Numbers group
     */

    public IBF_PanelTabbedEstablishment (
    	int aFieldsSelected,
    	int aFieldsSelectedReference) {

		super();

		// Every later method tests this mask before touching a field or group, because the objects
		// for unselected bits are never created and stay null.
		fieldsSelected = aFieldsSelected;
		// This mask is used only when FIELD_REFERENCE_NUMBERS is set, when it is handed unchanged
		// to the Reference Numbers group.
		fieldsSelectedReference = aFieldsSelectedReference;
		enabled = true;

		// The return value is not kept here, so this call matters only for what it does inside the
		// utility class.
		IBF_Util.getAppProperties();
		
		// A tab is added only when at least one of its bits is set, so a mask of 0 produces a pane
		// with no tabs. Tabs are added in this order, so the Identification tab, when present,
		// always comes first.
		if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0
				|| (fieldsSelected & FIELD_DIVISION_NAME) != 0
				|| (fieldsSelected & FIELD_REFERENCE_NUMBERS) != 0
				|| (fieldsSelected & FIELD_INTERNET_HOME_PAGE) != 0
				|| (fieldsSelected & FIELD_COMMENT) != 0) {
			addEstablishmentTab();
		} //end if
		if ((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0) {
			addPhysicalLocationTab();
		} //end if
		// Either bit alone creates the Mailing tab, so the Copy button can appear without a
		// mailing address group; in that case pressing it reaches a null mailing group.
		if ((fieldsSelected & FIELD_COPY_ADDRESS) != 0 
				|| (fieldsSelected & FIELD_MAILING_ADDRESS) != 0) {
			addMailingLocationTab();
		} //end if
    }

	//---------------------------------------------------------------------
	// CLASS ROUTINES: GET/SET VARIABLES
	//---------------------------------------------------------------------

	/**
	 * Sets focus to the first available user-entry field on the first
	 * <code>IBF_QuestionPanel</code> to be displayed. This is typically the
	 * first dimension or element in a question panel.
	 */
	
	public void setInitialFocus() {

		// The order of checks sets the focus priority. Reference Numbers comes after Comment here,
		// even though it sits above Home Page on the tab.
		if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) {
			fieldEstablishmentName.requestFocusInWindow();
		}
		else if ((fieldsSelected & FIELD_DIVISION_NAME) != 0) {
			fieldDivisionName.requestFocusInWindow();
		}
		else if ((fieldsSelected & FIELD_INTERNET_HOME_PAGE) != 0) {
			fieldInternetHomePage.requestFocusInWindow();
		}
		else if ((fieldsSelected & FIELD_COMMENT) != 0) {
			fieldEstablishmentComment.requestFocusInWindow();
		}
		else if ((fieldsSelected & FIELD_REFERENCE_NUMBERS) != 0) {
			groupReferenceNumbers.setInitialFocus();
		}
		else if ((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0) {
			groupAddressPhysical.setInitialFocus();
		}
		else if ((fieldsSelected & FIELD_MAILING_ADDRESS) != 0) {
			groupAddressMailing.setInitialFocus();
		}
	} //end setInitialFocus

	/**
	 * Defines the scrolling panel that contains the question panels used to
	 * follow the browser where focus must be retained. Without this link of
	 * panels, focus could be assigned to question panels that have scrolled
	 * out of view. With it, the browse can respond by scrolling the next
	 * previous question in focus.
	 * 
	 * @param aParentPanel parent <code>IBF_PanelScrolling</code> panel that
	 * contains this panel
	 */
	
	public void setParentFocusScrollingPanel(IBF_Panel aParentPanel) {

		if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) {
			panelFieldEstablishmentName.setParentPanel(aParentPanel);
		}
		if ((fieldsSelected & FIELD_DIVISION_NAME) != 0) {
			panelFieldDivisionName.setParentPanel(aParentPanel);
		}
		if ((fieldsSelected & FIELD_INTERNET_HOME_PAGE) != 0) {
			panelFieldInternetHomePage.setParentPanel(aParentPanel);
		}
		if ((fieldsSelected & FIELD_COMMENT) != 0) {
			panelEstablishmentComment.setParentPanel(aParentPanel);
		}
		if ((fieldsSelected & FIELD_REFERENCE_NUMBERS) != 0) {
			groupReferenceNumbers.setParentFocusScrollingPanel(aParentPanel);
		}
		if ((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0) {
			groupAddressPhysical.setParentFocusScrollingPanel(aParentPanel);
		}
		// This test goes through the getter while its neighbours read the field directly; both
		// return the same mask.
		if ((getFieldsSelected() & FIELD_COPY_ADDRESS) != 0) {
			panelButtonCopyAddress.setParentPanel(aParentPanel);
		}
		if ((fieldsSelected & FIELD_MAILING_ADDRESS) != 0) {
			groupAddressMailing.setParentFocusScrollingPanel(aParentPanel);
		}
	} //end setParentFocusScrollingPanel

	/**
	 * Returns the fields selected for inclusion in this panel, defined by any
	 * combination of the <code>FIELD_</code> definitions.
	 * 
	 * @return fields selected for inclusion in this panel
	 */
	
	public int getFieldsSelected() {

		return fieldsSelected;
	} //end getFieldsSelected

    /**
     * Returns question panel that contains the organization name data field.
     * 
     * @return question panel that contains the organization name data field
     */

    public IBF_QuestionTextField getPanelFieldEstablishmentName() {

        return panelFieldEstablishmentName;
    } //end getPanelFieldEstablishmentName

    /**
     * Returns question panel that contains the division name data field.
     * 
     * @return question panel that contains the division name data field
     */

    public IBF_QuestionTextField getPanelFieldDivisionName() {

        return panelFieldDivisionName;
    } //end getPanelFieldDivisionName

    /**
     * Returns group panel that contains the organization reference numbers data
     * fields.
     * 
     * @return group panel that contains the organization reference numbers data
     * fields
     */

    public IBF_PanelGroupReferenceNumbers getGroupReferenceNumbers() {

        return groupReferenceNumbers;
    } //end getGroupReferenceNumbers

    /**
     * Returns question panel that contains the home page address data field.
     * 
     * @return question panel that contains the home page address data field
     */

    public IBF_QuestionTextField getPanelFieldInternetHomePage() {

        return panelFieldInternetHomePage;
    } //end getPanelFieldInternetHomePage

    /**
     * Returns group panel that contains the organization address data fields
     * for the physical location.
     * 
     * @return group panel that contains the organization address data fields
     * for the physical location
     */

    public IBF_PanelGroupAddress getGroupAddressPhysical() {

        return groupAddressPhysical;
    } //end getGroupAddressPhysical

    /**
     * Returns group panel that contains the organization address data fields
     * for the mailing location.
     * 
     * @return group panel that contains the organization address data fields
     * for the mailing location
     */

    public IBF_PanelGroupAddress getGroupAddressMailing() {

        return groupAddressMailing;
    } //end getGroupAddressMailing

    /**
     * Returns name data field for the organization name.
     * 
     * @return data field for the organization name
     */

    public IBF_TextFieldBasic getFieldEstablishmentName() {

        return fieldEstablishmentName;
    } //end getFieldEstablishmentName

   /**
     * Returns name data field for the division name.
     * 
     * @return data field for the division name
     */

    public IBF_TextFieldBasic getFieldDivisionName() {

        return fieldDivisionName;
    } //end getFieldDivisionName

   /**
     * Returns name data field for the home page address.
     * 
     * @return data field for the home page address
     */

    public IBF_TextFieldBasic getFieldInternetHomePage() {

        return fieldInternetHomePage;
    } //end getFieldInternetHomePage

    /**
     * Returns memo data field for the organization comments.
     * 
     * @return data field for the organization comments
     */

    public IBF_TextArea getFieldEstablishmentComment() {

        return fieldEstablishmentComment;
    } //end getFieldEstablishmentComment

	/**
     * Returns the copy address button.
     * 
     * @return copy address button
     */

    public IBF_Button getButtonCopy() {

        return buttonCopy;
    } //end getButtonCopy

	//---------------------------------------------------------------------
	// CLASS ROUTINES: SETUP AND INITIALIZATION
	//---------------------------------------------------------------------

    /**
     * Constructs the Organization Identification tab and organizes and adds it
     * to the tabbed panel as the first tab. This tab includes any or all data
     * field groups for organization identification fields.
     */

    private void addEstablishmentTab() {

        // This stays true until a panel is placed. It decides whether later panels get a divider
        // or a tighter top inset, instead of the 10-pixel top inset kept for the first panel.
        boolean mFirstPanel = true;
        GridBagConstraints mConstraints;

        // Define page panel layout constraints

		panelEstablishmentTab = new JPanel(
			new GridBagLayout());

        mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;
        // RELATIVE with gridx 0 stacks each added component in the next row of a single column.
        // The one constraints object is reused, so any inset or fill change carries over to every
        // later add.
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1;
       	mConstraints.insets = new Insets(10,10,0,10);

        // Add the Organization Name panel object (if enabled)

        if ((getFieldsSelected() & FIELD_ESTABLISHMENT_NAME) != 0) {

			panelFieldEstablishmentName = new IBF_QuestionTextField(
				"Organization Name",
				IBF_UtilGUI.getQuestionBorder(),
				IBF_QuestionTextField.ALIGN_SIDE,
				30);

			// Organization Name is required from construction; setRequired can later clear this.
			panelFieldEstablishmentName.getQuestionTextPanel().setRequired(true);

			fieldEstablishmentName = panelFieldEstablishmentName.getFieldText();
			// This caps entry at 50 characters. The number 30 passed above is a separate argument
			// to the question panel.
			fieldEstablishmentName.setMaxLength(50);

			panelEstablishmentTab.add(panelFieldEstablishmentName, mConstraints);

            mFirstPanel = false;
        } //end if

		// Add the Division Name panel object (if enabled)

        if ((getFieldsSelected() & FIELD_DIVISION_NAME) != 0) {

			// Reset the top spacing if a panel has already been placed

            if (!mFirstPanel) {
            	// A top inset of -1 pulls Division Name up by one pixel so it sits flush under the
            	// Organization Name panel, with no divider between them.
            	mConstraints.insets = new Insets(-1,10,0,10);
            } //end if

			panelFieldDivisionName = new IBF_QuestionTextField(
				LABEL_DIVISION_NAME,
				IBF_UtilGUI.getQuestionBorder(),
				IBF_QuestionTextField.ALIGN_SIDE,
				30);

			fieldDivisionName = panelFieldDivisionName.getFieldText();
			fieldDivisionName.setMaxLength(50);

			panelEstablishmentTab.add(panelFieldDivisionName, mConstraints);

            mFirstPanel = false;
        } //end if

		// Add the Reference Numbers group panel object (if enabled)

        if ((getFieldsSelected() & FIELD_REFERENCE_NUMBERS) != 0) {

			// Add the question divider when a panel has already been placed

            if (!mFirstPanel) {
            	// The divider is added with the same zero top inset, and the next component reuses
            	// it, so the divider and the following group sit directly on each other.
            	mConstraints.insets = new Insets(0,10,0,10);
				panelEstablishmentTab.add(
					new IBF_QuestionDivider(),
					mConstraints);
            } //end if

			groupReferenceNumbers = new IBF_PanelGroupReferenceNumbers(
				fieldsSelectedReference);

			panelEstablishmentTab.add(
				groupReferenceNumbers,
				mConstraints);

            mFirstPanel = false;
        } //end if

		// Add the Internet Home Page panel object (if enabled)

        if ((getFieldsSelected() & FIELD_INTERNET_HOME_PAGE) != 0) {

			// Add the question divider when a panel has already been placed

            if (!mFirstPanel) {
            	mConstraints.insets = new Insets(0,10,0,10);
				panelEstablishmentTab.add(
					new IBF_QuestionDivider(),
					mConstraints);
            } //end if

			panelFieldInternetHomePage = new IBF_QuestionTextField(
				LABEL_HOME_PAGE,
				IBF_UtilGUI.getQuestionBorder(), IBF_QuestionTextField.ALIGN_SIDE,
				30);

			fieldInternetHomePage = panelFieldInternetHomePage.getFieldText();
			fieldInternetHomePage.setMaxLength(50);

			panelEstablishmentTab.add(
				panelFieldInternetHomePage,
				mConstraints);

            mFirstPanel = false;
        } //end if

		// Add the Organization Comment panel object (if enabled)

        if ((getFieldsSelected() & FIELD_COMMENT) != 0) {

			// Add the question divider when a panel has already been placed

            if (!mFirstPanel) {
            	mConstraints.insets = new Insets(0,10,0,10);
				panelEstablishmentTab.add(
					new IBF_QuestionDivider(),
					mConstraints);
            } //end if

           // Adjust spacing and enable expansion of the last memo field

			mConstraints.insets = new Insets(0,10,10,10);
			// Only the comment is allowed to grow vertically. BOTH plus weighty 1 make it take up
			// the spare height of the tab.
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weighty = 1;

			panelEstablishmentComment = new IBF_QuestionTextArea(
				"Organization Comments",
				BorderFactory.createEtchedBorder(),
				true);

			fieldEstablishmentComment = panelEstablishmentComment.getFieldMemo();
			fieldEstablishmentComment.setMaxLength(250);
			fieldEstablishmentComment.setRows(3);

			panelEstablishmentTab.add(
				panelEstablishmentComment,
				mConstraints);
        } //end if
		else {
			// Without a comment, a filler panel takes the spare height instead, so the earlier
			// rows stay pinned to the top rather than being centred.
			panelEstablishmentTab.add(
				IBF_UtilGUI.getGridBagFillPanel(mConstraints,10),
				mConstraints);
		} //end else

		addTab(
			"Organization Identification",
			panelEstablishmentTab);
    } //end addEstablishmentTab

    /**
     * Constructs the Physical Location tab and organizes and adds it to the tabbed
     * panel. This tab includes a group panel that contains the organization address
     * fields.
     */

    private void addPhysicalLocationTab() {

        GridBagConstraints mConstraints;

		panelPhysicalTab = new JPanel(
			new GridBagLayout());

        mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1;
       	mConstraints.insets = new Insets(10,10,0,10);

		// This code and the mailing group's creation pass the same 121, so both address groups are
		// built from the same configuration.
		groupAddressPhysical = new IBF_PanelGroupAddress(
			121);

		panelPhysicalTab.add(
			groupAddressPhysical,
			mConstraints);

		// The filler absorbs the remaining vertical space, keeping the address group anchored at
		// the top of the tab.
		panelPhysicalTab.add(
			IBF_UtilGUI.getGridBagFillPanel(mConstraints,10),
			mConstraints);

		addTab(
			TAB_LOCATION_PHYSICAL,
			panelPhysicalTab);
    } //end addPhysicalLocationTab

    /**
     * Constructs the Mailing Location tab and organizes and adds it to the tabbed
     * panel. This tab includes a QuestionCopyAddress panel that contains the
     * Copy Address button and a group panel that contains the organization
     * Mailing Address.
     */

    private void addMailingLocationTab() {

        boolean mFirstPanel = true;
        GridBagConstraints mConstraints;

		panelMailingTab = new JPanel(
			new GridBagLayout());

        mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1;
       	mConstraints.insets = new Insets(10,10,0,10);

		// Add the Copy Address button object (if enabled)

        if ((getFieldsSelected() & FIELD_COPY_ADDRESS) != 0) {

			panelButtonCopyAddress = new QuestionCopyAddress(
				LABEL_COPY_ADDRESS,
				CAPTION_COPY_BUTTON,
				IBF_UtilGUI.getQuestionBorder());

			buttonCopy = panelButtonCopyAddress.getButton();

			panelMailingTab.add(
				panelButtonCopyAddress,
				mConstraints);

            mFirstPanel = false;
        } //end if

		// Add the Organization Mailing Address panel object (if enabled)

        if ((getFieldsSelected() & FIELD_MAILING_ADDRESS) != 0) {

			// Add the question divider when a panel has already been placed

            if (!mFirstPanel) {
            	mConstraints.insets = new Insets(0,10,0,10);
				panelMailingTab.add(
					new IBF_QuestionDivider(),
					mConstraints);
            } //end if

			// The extra "M" is the only difference from the physical group's constructor call.
			groupAddressMailing = new IBF_PanelGroupAddress(
				121,
				"M");

			panelMailingTab.add(
				groupAddressMailing,
				mConstraints);

            mFirstPanel = false;
        } //end if

		// The filler is added even when only the Copy button is present.
		panelMailingTab.add(
			IBF_UtilGUI.getGridBagFillPanel(mConstraints,10),
			mConstraints);

		addTab(
			TAB_LOCATION_MAILING,
			panelMailingTab);
    } //end addMailingLocationTab

    //---------------------------------------------------------------------
	// CLASS METHODS: BROWSE HANDLING
	//---------------------------------------------------------------------

	/*
	----------------------------------------------------------------------
	SETUP TAB WIDTHS
	----------------------------------------------------------------------
	*/
	
	/**
	 * Sets the width of all panels under the tabs to the same width. This is
	 * used so that the containing panel can be set with the horizontal
	 * scrollbar ignored. Otherwise, each tabbed panel would reset the scrolled
	 * viewport to the preferred size of the last group on the tab, instead of
	 * the larger size of the group that is longest.
	 */
	
	public void setTabPanelWidths(int aWidth) {

		// A tab that was not built leaves its panel null, and the null is passed straight to the
		// utility.
		IBF_UtilGUI.setComponentWidth(panelEstablishmentTab, aWidth);
		IBF_UtilGUI.setComponentWidth(panelPhysicalTab, aWidth);
		IBF_UtilGUI.setComponentWidth(panelMailingTab, aWidth);
	} //end setTabPanelWidths
	
    //---------------------------------------------------------------------
	// CLASS ROUTINES: DATA HANDLING
	//---------------------------------------------------------------------

    /**
     * Returns whether or not all data fields in the panel are blank
     * (not populated with data entry).
     * 
     * @return whether or not all data fields in the panel are blank
     */

    public boolean isDataEntryBlank () {

		//---------------------------------------------------------------------
		// ORGANIZATION DIRECTORY ENTRY
		//---------------------------------------------------------------------

        if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) {
            // Any non-empty text counts as entry, including text that is only spaces.
            if (fieldEstablishmentName.getText().length() > 0) {
                return false;
            } //end if
        } //end if
        if ((fieldsSelected & FIELD_DIVISION_NAME) != 0) {
            if (fieldDivisionName.getText().length() > 0) {
                return false;
            } //end if
        } //end if
        if ((fieldsSelected & FIELD_INTERNET_HOME_PAGE) != 0) {
            if (fieldInternetHomePage.getText().length() > 0) {
                return false;
            } //end if
        } //end if
        if ((fieldsSelected & FIELD_COMMENT) != 0) {
            if (fieldEstablishmentComment.getText().length() > 0) {
                return false;
            } //end if
        } //end if
        if ((fieldsSelected & FIELD_REFERENCE_NUMBERS) != 0) {
			if (!groupReferenceNumbers.isDataEntryBlank()) {
				return false;
			} //end if
        } //end if

		//---------------------------------------------------------------------
		// PHYSICAL LOCATION ADDRESS
		//---------------------------------------------------------------------

		if ((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0) {
			if (!groupAddressPhysical.isDataEntryBlank()) {
				return false;
			} //end if
		} //end if

		//---------------------------------------------------------------------
		// MAILING LOCATION ADDRESS
		//---------------------------------------------------------------------

		if ((fieldsSelected & FIELD_MAILING_ADDRESS) != 0) {
			if (!groupAddressMailing.isDataEntryBlank()) {
				return false;
			} //end if
		} //end if

		// Reached only when every selected field and group is empty; a mask of 0 reports blank.
		return true;
	} //end isDataEntryBlank

	/**
	 * Returns whether or not required data is missing from any data fields in
	 * the panel.
	 * 
	 * @return whether or not required data is missing from any data fields in
	 * the panel
	 */

	public boolean isMissing() {

		//---------------------------------------------------------------------
		// ORGANIZATION DIRECTORY ENTRY
		//---------------------------------------------------------------------

        if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0
        		&& fieldEstablishmentName.getText().length() == 0
				&& panelFieldEstablishmentName.getRequired()) {
			return true;
        } //end if
        if ((fieldsSelected & FIELD_DIVISION_NAME) != 0
        		&& fieldDivisionName.getText().length() == 0
				&& panelFieldDivisionName.getRequired()) {
			return true;
        } //end if
        if ((fieldsSelected & FIELD_INTERNET_HOME_PAGE) != 0
        		&& fieldInternetHomePage.getText().length() == 0
				&& panelFieldInternetHomePage.getRequired()) {
			return true;
        } //end if
        if ((fieldsSelected & FIELD_COMMENT) != 0
        		&& fieldEstablishmentComment.getText().length() == 0
				&& panelEstablishmentComment.getRequired()) {
			return true;
        } //end if
        if ((fieldsSelected & FIELD_REFERENCE_NUMBERS) != 0
        		&& groupReferenceNumbers.isMissing()) {
        	return true;
        } //end if

		//---------------------------------------------------------------------
		// PHYSICAL LOCATION ADDRESS
		//---------------------------------------------------------------------

		if ((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0
				&& groupAddressPhysical.isMissing()) {
			return true;
		} //end if

		//---------------------------------------------------------------------
		// MAILING LOCATION ADDRESS
		//---------------------------------------------------------------------

		if ((fieldsSelected & FIELD_MAILING_ADDRESS) != 0
				&& groupAddressMailing.isMissing()) {
			return true;
		} //end if

        return false;
    } //end isMissing

	/**
	 * Clears all data fields in the panel.
	 */

	public void clearData() {

		//---------------------------------------------------------------------
		// ORGANIZATION DIRECTORY ENTRY
		//---------------------------------------------------------------------

        if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) {
			fieldEstablishmentName.setText("");
        } //end if
        if ((fieldsSelected & FIELD_DIVISION_NAME) != 0) {
			fieldDivisionName.setText("");
        } //end if
        if ((fieldsSelected & FIELD_INTERNET_HOME_PAGE) != 0) {
			fieldInternetHomePage.setText("");
        } //end if
        if ((fieldsSelected & FIELD_COMMENT) != 0) {
			fieldEstablishmentComment.setText("");
        } //end if
        if ((fieldsSelected & FIELD_REFERENCE_NUMBERS) != 0) {
			groupReferenceNumbers.clearData();
        } //end if

		//---------------------------------------------------------------------
		// PHYSICAL LOCATION ADDRESS
		//---------------------------------------------------------------------

		if ((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0) {
			groupAddressPhysical.clearData();
		} //end if

		//---------------------------------------------------------------------
		// MAILING LOCATION ADDRESS
		//---------------------------------------------------------------------

		if ((fieldsSelected & FIELD_MAILING_ADDRESS) != 0) {
			groupAddressMailing.clearData();
		} //end if
	} //end clearData

	/**
	 * Sets the required property of the organization name field and the
	 * physical location group to be either required to be populated or not.
	 * Setting this determines whether a group is to be considered blank or
	 * not, which is used to determine the need to validate the entry.
	 * 
	 * @param aRequiredStatus required status for the affected fields
	 */

	public void setRequired(boolean aRequiredStatus) {

		//---------------------------------------------------------------------
		// ORGANIZATION DIRECTORY ENTRY
		//---------------------------------------------------------------------

		if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) {
			// Only Organization Name and the physical address group have a required flag that can
			// be switched here. Division, Home Page, Comment and the mailing group keep whatever
			// they were built with.
			panelFieldEstablishmentName.setRequired(aRequiredStatus);
		} //end if

		//---------------------------------------------------------------------
		// PHYSICAL LOCATION ADDRESS
		//---------------------------------------------------------------------

		if ((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0) {
			groupAddressPhysical.setRequired(aRequiredStatus);
		} //end if
	} //end setRequired

	/**
	 * Returns whether or not the panel is enabled and responds to clicks and
	 * focus events.
	 * 
	 * @return whether or not the panel is enabled and responds to clicks and
	 * focus events
	 */

	public boolean isDataEnabled() {

		return enabled;
	} //end isDataEnabled

	/**
	 * Enables and disables the ability for the panel to respond to clicks and
	 * focus events.
	 * 
	 * @param aEnableStatus status to enable or disable the panel
	 */

	public void enableData(boolean aEnableStatus) {

		// This flag is recorded before any component changes and is what isDataEnabled returns.
		// The Copy button follows the same status as the fields below.
		enabled = aEnableStatus;

		//---------------------------------------------------------------------
		// ORGANIZATION DIRECTORY ENTRY
		//---------------------------------------------------------------------

        if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) {
			fieldEstablishmentName.setEnabled(aEnableStatus);
        } //end if
        if ((fieldsSelected & FIELD_DIVISION_NAME) != 0) {
			fieldDivisionName.setEnabled(aEnableStatus);
        } //end if
        if ((fieldsSelected & FIELD_INTERNET_HOME_PAGE) != 0) {
			fieldInternetHomePage.setEnabled(aEnableStatus);
        } //end if
        if ((fieldsSelected & FIELD_COMMENT) != 0) {
			fieldEstablishmentComment.setEnabled(aEnableStatus);
        } //end if
        if ((fieldsSelected & FIELD_REFERENCE_NUMBERS) != 0) {
			groupReferenceNumbers.enableData(aEnableStatus);
        } //end if

		//---------------------------------------------------------------------
		// PHYSICAL LOCATION ADDRESS
		//---------------------------------------------------------------------

		if ((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0) {
			// The address groups receive setEnabled, while the reference group receives
			// enableData.
			groupAddressPhysical.setEnabled(aEnableStatus);
		} //end if

		//---------------------------------------------------------------------
		// MAILING LOCATION ADDRESS
		//---------------------------------------------------------------------

		if ((fieldsSelected & FIELD_COPY_ADDRESS) != 0) {
			buttonCopy.setEnabled(aEnableStatus);
		} //end if
		if ((fieldsSelected & FIELD_MAILING_ADDRESS) != 0) {
			groupAddressMailing.setEnabled(aEnableStatus);
		} //end if
	} //end enableData

    //---------------------------------------------------------------------
	// QUESTION PANELS
	//---------------------------------------------------------------------

	/**
	 * Defines a question panel containing a button that copies the physical
	 * address to the mailing address.
	 */

	public class QuestionCopyAddress extends IBF_QuestionButton {

		/**
		 * Instantiates the question name panel with the question and button text
		 * provided.
		 * 
		 * @param aQuestionText text of the question
		 * @param aButtonText text of the button
		 * @param aBorder border for panel
		 */

		public QuestionCopyAddress(
			String aQuestionText,
			String aButtonText,
			Border aBorder) {
				
			super(
				aQuestionText,
				aButtonText,
				aBorder);
		} //end QuestionCopyAddress

		/**
		 * Defines the data handling routine that copies the physical address to
		 * the mailing address, overwriting any candidate data entered, and then
		 * returns. If the response is to not copy the address, it returns without
		 * copying anything.
		 */
		
		@Override
		public void processButtonAction() {

			IBF_AddressItem mAddressItem;
			IBF_DialogMessage mDialog;
            IBF_GUI mGUI;
            IBF_Main mAppFrame;
	        String mConfirmationMessage;

	        //-----------------------------------------------------------------
			// DISPLAY CONFIRMATION MESSAGE (PASS BACK TO FRAME FROM DIALOG)
			//-----------------------------------------------------------------

            mGUI = IBF_GUI.getInstance();
            // The confirmation dialog is owned by the main application window, so it is modal to
            // the whole frame rather than to this panel.
            mAppFrame = mGUI.getAppWindow();

            mConfirmationMessage = "Copy the physical location address to the "
				+ "mailing location address.\n\nDo you want to continue?\n";

            // Ask for a yes/no confirmation
            mDialog = new IBF_DialogMessage(
            	mAppFrame,
            	IBF_DialogMessage.MESSAGE_CONFIRMATION,
            	mConfirmationMessage);

            mDialog.showAppDialog();

			//-----------------------------------------------------------------
			// PROCESS CONFIRMATION
			//-----------------------------------------------------------------

            if (mDialog.getLastAction().equalsIgnoreCase(
            		"ActionYes")) {

				// A fresh item is used as a transfer buffer. The physical data is written into it,
				// then loaded into the mailing group, replacing all mailing entries.
				mAddressItem = new IBF_AddressItem(0);

				groupAddressPhysical.saveDataEntryToItem(mAddressItem);
				groupAddressMailing.loadDataEntryFromItem(mAddressItem);
            } //end if
		} //end processButtonAction
	} //end QuestionCopyAddress
} //end IBF_PanelTabbedEstablishment
