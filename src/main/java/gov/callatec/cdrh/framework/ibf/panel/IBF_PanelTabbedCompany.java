package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_TabbedPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_AddressItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_CompanyItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_PhoneItem;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionButton;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionPhoneList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.commons.lang.StringUtils;

/**
 * The Class IBF_PanelTabbedCompany.
 */
public class IBF_PanelTabbedCompany extends IBF_TabbedPane
{
	/** The Constant FIELD_PHONE_NUMBER. */
	public static final int FIELD_PHONE_NUMBER = 1<<0;

	/** The Constant FIELD_REFERENCE_NUMBERS. */
	public static final int FIELD_REFERENCE_NUMBERS = 1<<1;

	/** The Constant FIELD_PHYSICAL_ADDRESS. */
	public static final int FIELD_PHYSICAL_ADDRESS = 1<<2;

	/** The Constant FIELD_MAILING_ADDRESS. */
	public static final int FIELD_MAILING_ADDRESS = 1<<3;

	/** The Constant FIELD_COPY_ADDRESS. */
	public static final int FIELD_COPY_ADDRESS = 1<<4;

	/** The Constant FIELD_COMMENTS. */
	public static final int FIELD_COMMENTS = 1<<5;

	/** The Constant FIELD_ALL. */
	public static final int FIELD_ALL = (
	  FIELD_PHONE_NUMBER
	| FIELD_REFERENCE_NUMBERS
	| FIELD_PHYSICAL_ADDRESS
	| FIELD_MAILING_ADDRESS
	| FIELD_COPY_ADDRESS
	| FIELD_COMMENTS
	);

	/** The Constant TAB_LOCATION_PHYSICAL. */
	public static final String TAB_LOCATION_PHYSICAL = "Physical Location";

	/** The Constant TAB_LOCATION_MAILING. */
	public static final String TAB_LOCATION_MAILING = "Mailing Location";

	/** The Constant LABEL_COPY_ADDRESS. */
	public static final String LABEL_COPY_ADDRESS = (
		"Copy the physical location to the mailing location"
	);

	/** The Constant CAPTION_COPY_BUTTON. */
	public static final String CAPTION_COPY_BUTTON = "Copy Address";

	/** The Constant PHONE_TABLE_HEIGHT. */
	public static final int PHONE_TABLE_HEIGHT = 5;

	/** The Constant PHONE_TABLE_COL_WIDTH. */
	public static final int PHONE_TABLE_COL_WIDTH = 30;

	/** The company item. */
	private IBF_AB_CompanyItem companyItem;

	/** The group reference numbers. */
	private IBF_PanelGroupReferenceNumbers groupReferenceNumbers;

	/** The panel company comment. */
	private IBF_QuestionTextArea panelCompanyComment;

	/** The group address physical. */
	private IBF_AB_PanelGroupAddress groupAddressPhysical;

	/** The panel button copy address. */
	private QuestionCopyAddress panelButtonCopyAddress;

	/** The group address mailing. */
	private IBF_AB_PanelGroupAddress groupAddressMailing;

	/** The phone list. */
	private IBF_QuestionPhoneList phoneList;

	/** The fax list. */
	private IBF_QuestionPhoneList faxList;

	/** The field company comment. */
	private IBF_TextArea fieldCompanyComment;

	/** The button copy. */
	private IBF_Button buttonCopy;

	/** The fields selected. */
	private int fieldsSelected;

	/** The fields selected reference. */
	private int fieldsSelectedReference;

  /** The enabled. */
  private boolean enabled;

  /** The panel phone numbers tab. */
  private JPanel panelPhoneNumbersTab;

	/** The panel reference numbers tab. */
	private JPanel panelReferenceNumbersTab;

	/**  The panel physical tab. */
	private JPanel panelPhysicalTab;

	/** The panel mailing tab. */
	private JPanel panelMailingTab;

	/**  The panel comments tab. */
	private JPanel panelCommentsTab;

	/**
	 * Instantiates a new iBF_ panel tabbed company.
	 */
	public IBF_PanelTabbedCompany()
	{
	  // Passes no company item, every field flag, and 31 as the reference-number flags. That last
	  // value goes unchanged to IBF_PanelGroupReferenceNumbers.
	  this(null, FIELD_ALL, 31);
	}

	/**
	 * Instantiates a new iBF_ panel tabbed company.
	 *
	 * @param aCompanyItem the company item
	 */
	public IBF_PanelTabbedCompany(IBF_AB_CompanyItem aCompanyItem)
	{
	  // Shows every field with the same reference-number flags as the no-argument constructor.
	  this(aCompanyItem, FIELD_ALL, 31);
	}

	/**
	 * Instantiates a new iBF_ panel tabbed company.
	 *
	 * @param aCompanyItem the company item
	 * @param aFieldsSelected the field selected flags
	 */
	public IBF_PanelTabbedCompany(IBF_AB_CompanyItem aCompanyItem, int aFieldsSelected)
	{
	  // The caller picks the fields. The reference-number flags stay at the default of 31.
	  this(aCompanyItem, aFieldsSelected, 31);
	}

	/**
	 * Instantiates a new iBF_ panel tabbed company.
	 *
	 * @param aCompanyItem the company item
	 * @param aFieldsSelected the field selected flags
	 * @param aFieldsSelectedReference the selected reference number field flags
	 */
	public IBF_PanelTabbedCompany(IBF_AB_CompanyItem aCompanyItem, int aFieldsSelected, int aFieldsSelectedReference)
	{
	  // This item may be null. Only the phone and fax table models read it, and they read it on
	  // each call.
	  companyItem = aCompanyItem;
	  // The flags are bits from FIELD_*, and FIELD_ALL is 63. A panel member exists only when its
	  // flag is set, so every later method checks the same bit before touching it.
	  fieldsSelected = aFieldsSelected;
	  fieldsSelectedReference = aFieldsSelectedReference;
	  enabled = true;

	  // Loads the application properties before any tab is built.
	  IBF_Util.getAppProperties();

    //--------------------------
    // Add the desired tabs.
    //--------------------------
	  if ((fieldsSelected & FIELD_PHONE_NUMBER) != 0)
	  {
	    // Tabs appear in call order: phone, reference, physical, mailing, comments. Changing this
	    // order changes the tab indexes seen by callers of IBF_TabbedPane.
	    addPhoneNumbersTab();
	  }
	  if ((fieldsSelected & FIELD_REFERENCE_NUMBERS) != 0)
	  {
	    addReferenceNumbersTab();
	  }
	  if ((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0)
    {
	    addPhysicalLocationTab();
    }
    if ((fieldsSelected & FIELD_MAILING_ADDRESS) != 0)
    {
      // FIELD_COPY_ADDRESS adds no tab of its own. The copy button is built only inside the
      // mailing tab, so it appears only when the mailing flag is also set.
      addMailingLocationTab();
    }
    if ((fieldsSelected & FIELD_COMMENTS) != 0)
    {
      addCommentsTab();
    }
	}

	/**
	 * Sets the initial focus.
	 */
	public void setInitialFocus()
	{
    //-------------------------------------
    // Set the focus on the first control.
    //-------------------------------------
    if ((fieldsSelected & FIELD_COMMENTS) != 0)
    {
      // The comments field wins focus over the other fields. Phone numbers never get the initial
      // focus. With none of the checked flags set, focus is left as it is.
      fieldCompanyComment.requestFocusInWindow();
    }
    else
    if ((fieldsSelected & FIELD_REFERENCE_NUMBERS) != 0)
    {
      groupReferenceNumbers.setInitialFocus();
    }
    else
    if ((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0)
    {
      groupAddressPhysical.setInitialFocus();
    }
    else
    if ((fieldsSelected & FIELD_MAILING_ADDRESS) != 0)
    {
      groupAddressMailing.setInitialFocus();
    }
	}

	/**
	 * Sets the parent focus scrolling panel.
	 *
	 * @param aParentPanel the new parent focus scrolling panel
	 */
	public void setParentFocusScrollingPanel(IBF_Panel aParentPanel)
	{
    if ((fieldsSelected & FIELD_COMMENTS) != 0)
    {
      // Each member registered here must already exist. That holds only while its flag is set,
      // because the add*Tab methods create the members.
      panelCompanyComment.setParentPanel(aParentPanel);
    }
    if ((fieldsSelected & FIELD_REFERENCE_NUMBERS) != 0)
    {
      groupReferenceNumbers.setParentFocusScrollingPanel(aParentPanel);
    }
    if ((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0)
    {
      groupAddressPhysical.setParentFocusScrollingPanel(aParentPanel);
    }
    if ((getFieldsSelected() & FIELD_COPY_ADDRESS) != 0)
    {
      // The copy button panel is created only in addMailingLocationTab. So this reference exists
      // only when FIELD_MAILING_ADDRESS was also set at construction.
      panelButtonCopyAddress.setParentPanel(aParentPanel);
    }
    if ((fieldsSelected & FIELD_MAILING_ADDRESS) != 0)
    {
      groupAddressMailing.setParentFocusScrollingPanel(aParentPanel);
    }
	}

	/**
	 * Gets the field selected flags.
	 *
	 * @return the field selected flags
	 */
	public int getFieldsSelected()
	{
		return fieldsSelected;
	}

	/**
	 * Gets the group reference numbers.
	 *
	 * @return the group reference numbers
	 */
	public IBF_PanelGroupReferenceNumbers getGroupReferenceNumbers()
	{
		return groupReferenceNumbers;
	}

	/**
	 * Gets the group address physical.
	 *
	 * @return the group address physical
	 */
	public IBF_AB_PanelGroupAddress getGroupAddressPhysical()
	{
		return groupAddressPhysical;
	}

	/**
	 * Gets the group address mailing.
	 *
	 * @return the group address mailing
	 */
	public IBF_AB_PanelGroupAddress getGroupAddressMailing()
	{
		return groupAddressMailing;
	}

	/**
	 * Gets the field company comment.
	 *
	 * @return the field company comment
	 */
	public IBF_TextArea getFieldCompanyComment()
	{
		return fieldCompanyComment;
	}

	/**
	 * Gets the button copy address.
	 *
	 * @return the button copy address
	 */
	public IBF_Button getButtonCopy()
	{
		return buttonCopy;
	}

	/**
	 * Gets the panel phone numbers tab.
	 *
	 * @return the panel phone numbers tab
	 */
  public JPanel getPanelPhoneNumbersTab()
  {
    return panelPhoneNumbersTab;
  }

  /**
   * Adds the phone numbers tab.
   */
  private void addPhoneNumbersTab()
  {
    // Builds the phone tab as a single column: the phone list, then the fax list, then a filler
    // that takes the extra height.
    boolean mFirstPanel = false;

    IBF_Util.getGUIProperties();

    //--------------------------------
    // Construct the phone number(s) panel.
    //--------------------------------
    panelPhoneNumbersTab = new JPanel(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    // With RELATIVE rows and gridx 0, each add() goes into the next row of the column, so the
    // order of the add calls is the order on screen.
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1d;
    // There is no bottom inset. Each component is spaced only from the one above it.
    mConstraints.insets = new Insets(10,10,0,10);

    //------------------------------
    // Add the phone (type) list.
    //------------------------------
    phoneList = new IBF_QuestionPhoneList("Phone Number(s)", BorderFactory.createEtchedBorder());
    // Both lists show four rows, whatever the number of entries.
    phoneList.setDisplayedRowCount(4);

    //------------------------------
    // Add the facsimile(fax) list.
    //------------------------------
    faxList = new IBF_QuestionPhoneList("Fax Number(s)", BorderFactory.createEtchedBorder());
    faxList.setDisplayedRowCount(4);
    // Marks the second list's entries as "Fax"; the phone list keeps its default descriptor.
    faxList.setItemDescriptor("Fax");

    panelPhoneNumbersTab.add(phoneList, mConstraints);
    panelPhoneNumbersTab.add(faxList, mConstraints);

    //------------------------------------
    // Add a weighted filler panel.
    //------------------------------------
    panelPhoneNumbersTab.add(IBF_UtilGUI.getGridBagFillPanel(mConstraints, 10), mConstraints);

    addTab("Phone Numbers", panelPhoneNumbersTab);
  }


  /**
   * Adds the reference numbers tab.
   */
  private void addReferenceNumbersTab()
  {
    // The flag starts true, so no divider is placed above the first embedded panel.
    boolean mFirstPanel = true;

    //--------------------------------
    // Construct the reference number(s) panel.
    //--------------------------------
    panelReferenceNumbersTab = new JPanel(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1d;
    mConstraints.insets = new Insets(10,10,0,10);

    //------------------------------
    // Add reference(s) panel.
    //------------------------------
    if ((getFieldsSelected() & FIELD_REFERENCE_NUMBERS) != 0)
    {
      if (! mFirstPanel)
      {
        //-------------------------------------------
        // Put a divider on top of the embedded panel.
        //-------------------------------------------
        mConstraints.insets = new Insets(0,10,0,10);
        panelReferenceNumbersTab.add(new IBF_QuestionDivider(), mConstraints);
      }
      // Receives the reference-number flags from the constructor. The default is 31.
      groupReferenceNumbers = new IBF_PanelGroupReferenceNumbers(fieldsSelectedReference);
      panelReferenceNumbersTab.add(groupReferenceNumbers, mConstraints);
      mFirstPanel = false;
    }
    //------------------------------------
    // Add a weighted filler panel.
    //------------------------------------
    panelReferenceNumbersTab.add(IBF_UtilGUI.getGridBagFillPanel(mConstraints, 10), mConstraints);

    addTab("Reference Numbers", panelReferenceNumbersTab);
  }

	/**
	 * Adds the physical location tab.
	 */
	private void addPhysicalLocationTab()
	{
	  //-------------------------------------
	  // Construct the physical address panel.
	  //-------------------------------------
	  panelPhysicalTab = new JPanel(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1d;
    mConstraints.insets = new Insets(10,10,0,10);

    //-------------------------------------
    // Display the address group panel.
    //-------------------------------------
    groupAddressPhysical = new IBF_AB_PanelGroupAddress(9);
    panelPhysicalTab.add(groupAddressPhysical, mConstraints);

    //------------------------------------
    // Add a weighted filler panel.
    //------------------------------------
    panelPhysicalTab.add(IBF_UtilGUI.getGridBagFillPanel(mConstraints, 10), mConstraints);

    addTab(TAB_LOCATION_PHYSICAL, panelPhysicalTab);
	}

	/**
	 * Adds the comments tab.
	 */
	private void addCommentsTab()
	{
	  //--------------------------------
	  // Construct the comments panel.
	  //--------------------------------
	  panelCommentsTab = new JPanel(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1d;
    // Only the comments tab sets weighty. The comment area therefore takes the tab's spare height,
    // and no filler panel is added.
    mConstraints.weighty = 1d;
    mConstraints.insets = new Insets(10,10,0,10);

    //-------------------------------------------
    // Place the panel in the comment tab panel.
    //-------------------------------------------
    panelCompanyComment = new IBF_QuestionTextArea("Organization Comments", BorderFactory.createEtchedBorder(), true);
    fieldCompanyComment = panelCompanyComment.getFieldMemo();
    // Comments are limited to 500 characters in a six-row area.
    fieldCompanyComment.setMaxLength(500);
    fieldCompanyComment.setRows(6);

    panelCommentsTab.add(panelCompanyComment, mConstraints);

    addTab("Comments", panelCommentsTab);

	}

	/**
	 * Adds the mailing location tab.
	 */
	private void addMailingLocationTab()
	{
    boolean mFirstPanel = true;

    //--------------------------------
    // Construct the mailing address panel.
    //--------------------------------
    panelMailingTab = new JPanel(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1d;
    mConstraints.insets = new Insets(10,10,0,10);

    //-------------------------------------------------------------
    // If optionally selected, Add the copy physical address button.
    //-------------------------------------------------------------
    if ((getFieldsSelected() & FIELD_COPY_ADDRESS) != 0)
    {
      // This inner class's action reads both address groups. Pressing the button is therefore
      // valid only when both the physical and mailing tabs were built.
      panelButtonCopyAddress = new QuestionCopyAddress(LABEL_COPY_ADDRESS
                                                      ,CAPTION_COPY_BUTTON
                                                      ,IBF_UtilGUI.getQuestionBorder()
                                                      );
      // Kept so getButtonCopy can return it. It stays null when FIELD_COPY_ADDRESS is not set.
      buttonCopy = panelButtonCopyAddress.getButton();
      panelMailingTab.add(panelButtonCopyAddress, mConstraints);
      mFirstPanel = false;
    }
    //-------------------------------------------------------------
    // If optionally selected, Add the company mailing panel.
    //-------------------------------------------------------------
    if ((getFieldsSelected() & FIELD_MAILING_ADDRESS) != 0)
    {
      if (! mFirstPanel)
      {
        //-------------------------------------------
        // Put a divider on top of the embedded panel.
        //-------------------------------------------
        mConstraints.insets = new Insets(0,10,0,10);
        panelMailingTab.add(new IBF_QuestionDivider(), mConstraints);
      }
      //-------------------------------------
      // Display the address group panel.
      //-------------------------------------
      groupAddressMailing = new IBF_AB_PanelGroupAddress(9);
      panelMailingTab.add(groupAddressMailing, mConstraints);
      mFirstPanel = false;
    }
    //------------------------------------
    // Add a weighted filler panel.
    //------------------------------------
    panelMailingTab.add(IBF_UtilGUI.getGridBagFillPanel(mConstraints, 10), mConstraints);

		addTab(TAB_LOCATION_MAILING, panelMailingTab);
	}

	/**
   * Sets the tab panel widths.
   *
   * @param aWidth the width
   */
  public void setTabPanelWidths(int aWidth)
  {
  	// Only these three tabs are resized, when they were built. The phone and comments tabs keep
  	// their layout widths.
  	if ((fieldsSelected & FIELD_REFERENCE_NUMBERS) != 0)
  	  IBF_UtilGUI.setComponentWidth(panelReferenceNumbersTab, aWidth);
  	if ((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0)
  	  IBF_UtilGUI.setComponentWidth(panelPhysicalTab, aWidth);
  	if ((fieldsSelected & FIELD_MAILING_ADDRESS) != 0)
  	  IBF_UtilGUI.setComponentWidth(panelMailingTab, aWidth);
  }

  /**
   * Checks if is data entry blank.
   *
   * @return true, if is data entry blank
   */
	public boolean isDataEntryBlank()
	{
    // Phone and fax lists are not counted. A panel holding only phone entries still reports blank.
    if ((fieldsSelected & FIELD_COMMENTS) != 0)
    {
      // A single space counts as entered data, because only the length is tested.
      if (fieldCompanyComment.getText().length() > 0)
      {
        return false;
      }
    }
    if ((fieldsSelected & FIELD_REFERENCE_NUMBERS) != 0)
    {
      if (! groupReferenceNumbers.isDataEntryBlank())
      {
        return false;
      }
    }
    if ((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0)
    {
      if (! groupAddressPhysical.isDataEntryBlank())
      {
        return false;
      }
    }
    if ((fieldsSelected & FIELD_MAILING_ADDRESS) != 0)
    {
      if (! groupAddressMailing.isDataEntryBlank())
      {
        return false;
      }
    }
    return true;
	}

  /**
   * Determine if any dependent database (database table rows) required fields are missing.
   *
   * @return true, if any required fields are missing, false otherwise.
   */
	public boolean isMissing()
	{
    // Comments count as missing only when empty and marked required. Other text passes.
    if ((fieldsSelected & FIELD_COMMENTS) != 0)
    {
      if (fieldCompanyComment.getText().length() == 0)
      {
        if (panelCompanyComment.getRequired())
        {
          return true;
        }
      }
    }
    // Each selected group is checked in the order reference, physical, mailing.
    // The first group reporting missing data decides the answer.
    if ((fieldsSelected & FIELD_REFERENCE_NUMBERS) != 0)
    {
      if (groupReferenceNumbers.isMissing())
        return true;
    }
  	if ((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0)
  	{
  	  if (groupAddressPhysical.isMissing())
  	    return true;
  	}
  	if ((fieldsSelected & FIELD_MAILING_ADDRESS) != 0)
  	{
  	  if (groupAddressMailing.isMissing())
  	    return true;
  	}
  	return false;
  }


  /**
   * Clears the data entry of the selected panels.
   */
	public void clearData()
	{
    // Phone and fax lists are left untouched. Only the comment, reference and address entries are
    // cleared.
    if ((fieldsSelected & FIELD_COMMENTS) != 0)
    {
      fieldCompanyComment.setText("");
    }
    if ((fieldsSelected & FIELD_REFERENCE_NUMBERS) != 0)
    {
      groupReferenceNumbers.clearData();
    }
    if ((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0)
    {
      groupAddressPhysical.clearData();
    }
    if ((fieldsSelected & FIELD_MAILING_ADDRESS) != 0)
    {
      groupAddressMailing.clearData();
    }
  }

  /**
   * Set the the required status of physical address.
   *
   * @param aRequiredStatus the required status is true if requirements are to be imposed.
   */
  public void setRequired(boolean aRequiredStatus)
  {
  	// Only the physical address takes a required status. The mailing group and reference numbers
  	// keep theirs.
  	if ((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0)
  	{
  	  groupAddressPhysical.setRequired(aRequiredStatus);
  	}
  }

  /**
   * Determine if group is enabled.
   *
   * @return true, if enabled.
   */
  public boolean isDataEnabled()
  {
    return enabled;
  }

  /**
   * Specify the enable status of the panel (connected fields and buttons).
   *
   * @param aEnableStatus - the new enable status
   */
  public void enableData(boolean aEnableStatus)
  {
    // The flag is stored even when no field is selected, so isDataEnabled reflects the last call.
    // The phone lists are not enabled or disabled here.
    enabled = aEnableStatus;
    if ((fieldsSelected & FIELD_COMMENTS) != 0)
    {
      fieldCompanyComment.setEnabled(aEnableStatus);
    }
    if ((fieldsSelected & FIELD_REFERENCE_NUMBERS) != 0)
    {
      groupReferenceNumbers.enableData(aEnableStatus);
    }
    if ((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0)
    {
      // Address groups use the component setEnabled, while reference numbers use their own
      // enableData.
      groupAddressPhysical.setEnabled(aEnableStatus);
    }
    if ((fieldsSelected & FIELD_COPY_ADDRESS) != 0)
    {
      buttonCopy.setEnabled(aEnableStatus);
    }
    if ((fieldsSelected & FIELD_MAILING_ADDRESS) != 0)
    {
      groupAddressMailing.setEnabled(aEnableStatus);
    }
  }

  /**
   * Sets the phone list.
   *
   * @param phoneList the phone list
   */
  public void setPhoneList(IBF_QuestionPhoneList phoneList) {
    // This replaces only the field. The list already added to the phone tab stays on screen.
    this.phoneList = phoneList;
  }


  /**
   * Gets the phone list.
   *
   * @return the phone list
   */
  public IBF_QuestionPhoneList getPhoneList() {
    return phoneList;
  }


  /**
   * Sets the fax list.
   *
   * @param faxList the fax list
   */
  public void setFaxList(IBF_QuestionPhoneList faxList) {
    this.faxList = faxList;
  }


  /**
   * Gets the fax list.
   *
   * @return the fax list
   */
  public IBF_QuestionPhoneList getFaxList() {
    return faxList;
  }


  /**
   * The Class QuestionCopyAddress.
   */
  public class QuestionCopyAddress extends IBF_QuestionButton
  {
    /**
     * Instantiates a new question copy address.
     *
     * @param aQuestionText the question text
     * @param aButtonText the button text
     * @param aBorder the border
     */
    public QuestionCopyAddress (String aQuestionText, String aButtonText, Border aBorder)
    {
      super(aQuestionText, aButtonText, aBorder);
    }

    @Override
  	public void processButtonAction()
    {
      // This is the confirmation text shown before the mailing address is overwritten.
      final String COPY_PHYSICAL_TO_MAILING = (
        "Copy the physical location address to the mailing location address."
      + "\n\nDo you want to continue?"
      + "\n"
      );

      IBF_GUI mGUI = IBF_GUI.getInstance();
      IBF_Main mAppFrame = mGUI.getAppWindow();

      //-----------------------------------------------------
      // Confirm that the user wants to perform the copy.
      //-----------------------------------------------------
      String mConfirmationMessage = COPY_PHYSICAL_TO_MAILING;
      // The answer is read back as an action string after the dialog closes.
      IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmationMessage);
      mDialog.showAppDialog();

      // The copy happens only on "ActionYes", compared without case. Any other action, including
      // closing the dialog, leaves the mailing address as it was.
      if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
      {
        //-------------------------------------------
        // Save the current physical address panel item.
        //-------------------------------------------
        IBF_AB_AddressItem mAddressItem = new IBF_AB_AddressItem();
        groupAddressPhysical.saveDataEntryToItem(mAddressItem);

        //------------------------------------------------------
        // Copy the current physical address panel item to the mailing address panel item.
        //------------------------------------------------------
        groupAddressMailing.loadDataEntryFromItem(mAddressItem);
      }
    }
  }

  /**
   * The Class PhoneListTableModel.
   */
  private class PhoneListTableModel extends AbstractTableModel
  {

	  /* (non-Javadoc)
	   * @see javax.swing.table.TableModel#getRowCount()
	   */
	  @Override
	public int getRowCount()
	  {
  		// Reads the company item on every call. It needs a non-null companyItem whose phone list
  		// is present.
  		return companyItem.getPhoneList().size();
	  }

	  /* (non-Javadoc)
	   * @see javax.swing.table.TableModel#getColumnCount()
	   */
	  @Override
	public int getColumnCount()
	  {
  		return 1;
	  }

	  /* (non-Javadoc)
	   * @see javax.swing.table.TableModel#getColumnName(int)
	   */
	  @Override
	public String getColumnName(int columnIndex)
  	{
  		return "Item";
  	}

	  /* (non-Javadoc)
	   * @see javax.swing.table.TableModel#getValueAt(int, int)
	   */
	  @Override
	public Object getValueAt(int rowIndex, int columnIndex)
  	{
  		// The value is the bare number for the row. The phone type is not shown, unlike the fax
  		// model.
  		IBF_AB_PhoneItem mPhoneItem = (IBF_AB_PhoneItem) companyItem.getPhoneList().get(rowIndex);
  		return mPhoneItem.getPhoneNumber();
  	}

  	/**
	 * Size column widths.
	 *
	 * @param aTable the table
	 */
	public void sizeColumns(JTable aTable)
  	{
  	  int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);

  	  TableColumnModel mTableColumnModel = aTable.getColumnModel();
  	  TableColumn mColumn = null;

  	  mColumn = mTableColumnModel.getColumn(0);
  	  // The width is 30 characters wide in the table's font. For example, a character width of 7
  	  // pixels gives 210 pixels.
  	  mColumn.setPreferredWidth(PHONE_TABLE_COL_WIDTH * mStdCharWidth);
  	}
  }

  /**
   * The Class FaxListTableModel.
   */
  private class FaxListTableModel extends AbstractTableModel
  {

	  /* (non-Javadoc)
	   * @see javax.swing.table.TableModel#getRowCount()
	   */
	  @Override
	public int getRowCount()
	  {
  		return companyItem.getFaxList().size();
	  }

	  /* (non-Javadoc)
	   * @see javax.swing.table.TableModel#getColumnCount()
	   */
	  @Override
	public int getColumnCount()
	  {
  		return 1;
	  }

	  /* (non-Javadoc)
	   * @see javax.swing.table.TableModel#getColumnName(int)
	   */
	  @Override
	public String getColumnName(int columnIndex)
  	{
  		return "Item";
  	}

	  /* (non-Javadoc)
	   * @see javax.swing.table.TableModel#getValueAt(int, int)
	   */
	  @Override
	public Object getValueAt(int rowIndex, int columnIndex)
  	{
	    String mValue = "";
  		// A null entry in the fax list gives an empty string instead of failing.
  		IBF_AB_PhoneItem mPhoneItem = (IBF_AB_PhoneItem) companyItem.getFaxList().get(rowIndex);

  		if (mPhoneItem != null)
  		{
  	    mValue = mPhoneItem.getPhoneNumber();
  	    // The phone type comes first, and the other text is used only when the type is blank. For
  	    // example, number "123" with type "Home" shows "123 ( Home ) ". With both blank, only
  	    // "123" is shown.
  	    if (! StringUtils.isBlank(mPhoneItem.getPhoneType()))
        {
          mValue = mValue + " ( " + mPhoneItem.getPhoneType() + " ) ";
        }
        else
        if (! StringUtils.isBlank(mPhoneItem.getPhoneTypeOtherText()))
        {
          mValue = mValue + " ( " + mPhoneItem.getPhoneTypeOtherText() + " ) ";
        }
  		}
  		return mValue;
  	}

  	/**
	 * Size column widths.
	 *
	 * @param aTable the table
	 */
	public void sizeColumns(JTable aTable)
  	{
  	  int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);

  	  TableColumnModel mTableColumnModel = aTable.getColumnModel();
  	  TableColumn mColumn = null;

  	  mColumn = mTableColumnModel.getColumn(0);
  	  // Uses the same 30-character width as the phone column so both tables line up.
  	  mColumn.setPreferredWidth(PHONE_TABLE_COL_WIDTH * mStdCharWidth);
  	}
  }
}
