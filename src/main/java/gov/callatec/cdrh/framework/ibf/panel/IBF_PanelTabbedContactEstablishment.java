/*
 * Builds a tabbed data-entry panel for a contact and an organization, where a bit mask given to
 * the constructor decides which questions and tabs exist. The constructor creates up to four tabs
 * in a fixed order: contact, organization, physical location and mailing location. Each tab
 * builder creates only the selected components and leaves the rest null. Every later operation
 * (focus, blank and missing checks, clearing, enabling, required flags, parent panels) tests the
 * same bit before touching a component, so the mask is the shared state that keeps these calls off
 * null components. Two inner button questions bring data in. One copies the physical address into
 * the mailing address. The other fills the organization fields from an address-book dialog after
 * confirming any overwrite.
 */
package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_TabbedPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_CompanyItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressItem;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOrganizationContactBook;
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

public class IBF_PanelTabbedContactEstablishment extends IBF_TabbedPane
{
  /**
   * Single-bit flags combined with | to choose what the panel builds. Each flag stands for one
   * question or group, and several flags can share one tab.
   */
  public static final int FIELD_CONTACT = 0x0001;
  public static final int FIELD_COMMENT = 0x0002;
  public static final int FIELD_COPY_ESTABLISHMENT = 0x0004;
  public static final int FIELD_ESTABLISHMENT_NAME = 0x0008;
  public static final int FIELD_DIVISION_NAME = 0x0010;
  public static final int FIELD_REFERENCE_NUMBERS = 0x0020;
  public static final int FIELD_PHYSICAL_ADDRESS = 0x0040;
  public static final int FIELD_COPY_ADDRESS = 0x0080;
  public static final int FIELD_MAILING_ADDRESS = 0x0100;
  /**
   * Union of the nine flags above: 0x001+0x002+0x004+...+0x100 = 0x1FF (511), so every question
   * and all four tabs are built.
   */
  public static final int FIELD_ALL = 0x01FF;
  
  /**
   * Tab titles. The physical and mailing titles are also reused as lines in the overwrite warning
   * of the organization copy.
   */
  public static final String TAB_CONTACT = "Contact Identification";
  public static final String TAB_LOCATION_PHYSICAL = "Physical Location";
  public static final String TAB_LOCATION_MAILING = "Mailing Location";
  
  public static final String LABEL_DIVISION_NAME = "Division Name";
  public static final String LABEL_COMMENT = "Contact Comments";
  public static final String LABEL_COPY_ADDRESS = "Copy the physical location to the mailing location";
  public static final String CAPTION_COPY_ADDRESS_BUTTON = "Copy Address";
  
  /**
   * Bit mask set once in the constructor and never changed afterwards, so the set of non-null
   * components below stays the same for the object's whole life.
   */
  private int fieldsSelected;
  /**
   * Mask handed unchanged to the reference numbers group when FIELD_REFERENCE_NUMBERS is set. Its
   * bits are read by that group, not by this class.
   */
  private int fieldsSelectedReference;
  /**
   * Last value given to enableData, returned by isDataEnabled. Changing this field alone enables
   * or disables nothing.
   */
  private boolean enabled;
  /**
   * One panel per tab. A tab's panel stays null when none of that tab's flags is selected.
   */
  private JPanel panelContactTab;
  private JPanel panelEstablishmentTab;
  private JPanel panelPhysicalTab;
  private JPanel panelMailingTab;
 
  /**
   * Question panels and groups. Each is created only by the tab builder for its flag and is null
   * otherwise.
   */
  private IBF_PanelGroupContact groupContactIdentification;
  private IBF_QuestionTextArea panelContactComment;
  private QuestionCopyEstablishment panelButtonCopyEstablishment;
  private IBF_QuestionTextField panelFieldEstablishmentName;
  private IBF_QuestionTextField panelFieldDivisionName;
  private IBF_PanelGroupReferenceNumbers groupReferenceNumbers;
  private IBF_PanelGroupAddress groupAddressPhysical;
  private QuestionCopyAddress panelButtonCopyAddress;
  private IBF_PanelGroupAddress groupAddressMailing;
  
  /**
   * Inner editors taken from the question panels, so other methods and callers can read and set
   * their values directly.
   */
  private IBF_TextArea fieldContactComment;
  private IBF_Button buttonCopyEstablishment;
  private IBF_TextFieldBasic fieldEstablishmentName;
  private IBF_TextFieldBasic fieldDivisionName;
  private IBF_Button buttonCopyAddress;
  
  /**
   * Builds every question, with 31 as the mask for the reference numbers group.
   */
  public IBF_PanelTabbedContactEstablishment()
  {
    this(FIELD_ALL,31);
  }

  public IBF_PanelTabbedContactEstablishment(int aFieldsSelected)
  {
    this(aFieldsSelected,31);
  }
  
  /**
   * Example: passing FIELD_CONTACT | FIELD_PHYSICAL_ADDRESS (0x41) builds only the contact tab and
   * the physical location tab. The organization, reference and mailing components then stay null.
   */
  public IBF_PanelTabbedContactEstablishment(int aFieldsSelected,int aFieldsSelectedReference)
  {
    fieldsSelected = aFieldsSelected;
    fieldsSelectedReference = aFieldsSelectedReference;
    enabled = true;
    
    IBF_Util.getAppProperties();
    
    // These explicit nulls show that each component exists only if a tab builder below creates it.
    // The copy-button panels and the raw editors rely on the default null instead.
    groupContactIdentification = null;
    panelContactComment = null;
    panelFieldEstablishmentName = null;
    panelFieldDivisionName = null;
    groupReferenceNumbers = null;
    groupAddressPhysical = null;
    groupAddressMailing = null;
    
    // Tabs are added in this sequence, which fixes their visible order. A tab appears when any one
    // of its flags is set.
    if (((fieldsSelected & FIELD_CONTACT) != 0) 
      || ((fieldsSelected & FIELD_COMMENT) != 0))
    {
      addContactTab();
    }
    
    if (((fieldsSelected & FIELD_COPY_ESTABLISHMENT) != 0) 
      || ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) 
      || ((fieldsSelected & FIELD_DIVISION_NAME) != 0) 
      || ((fieldsSelected & FIELD_REFERENCE_NUMBERS) != 0))
    {
      addEstablishmentTab();
    }
    
    // The physical tab has a single flag, so it is built exactly when that flag is set.
    if ((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0)
    {
      addPhysicalLocationTab();
    }
    
    // The mailing tab is built for the copy button alone, even when the mailing address group
    // itself is not selected.
    if (((fieldsSelected & FIELD_COPY_ADDRESS) != 0) 
      || ((fieldsSelected & FIELD_MAILING_ADDRESS) != 0))
    {
      addMailingLocationTab();
    }
  }
  
  /**
   * Gives focus to the first selected input in this priority order, which differs from the tab
   * order: contact, name, division, comment, reference numbers, physical, mailing. Example: with
   * FIELD_COMMENT | FIELD_DIVISION_NAME the division field gets focus, although the comment sits
   * on the first tab. When only copy buttons are selected, nothing receives focus.
   */
  public void setInitialFocus()
  {
    if ((fieldsSelected & FIELD_CONTACT) != 0)
    {
      groupContactIdentification.setInitialFocus();
    }
    else if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
    {
      fieldEstablishmentName.requestFocusInWindow();
    }
    else if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
    {
      fieldDivisionName.requestFocusInWindow();
    }
    else if ((fieldsSelected & FIELD_COMMENT) != 0)
    {
      fieldContactComment.requestFocusInWindow();
    }
    else if ((fieldsSelected & FIELD_REFERENCE_NUMBERS) != 0)
    {
      groupReferenceNumbers.setInitialFocus();
    } 
    else if ((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0)
    {
      groupAddressPhysical.setInitialFocus();
    }
    else if ((fieldsSelected & FIELD_MAILING_ADDRESS) != 0)
    {
      groupAddressMailing.setInitialFocus();
    }
  }
  
  /**
   * Returns false at the first selected input that holds text, or at the first group that reports
   * non-blank. It returns true otherwise, including when the mask is 0. Copy buttons hold no data
   * and are not checked.
   */
  public boolean isDataEntryBlank()
  {
    if (((fieldsSelected & FIELD_CONTACT) != 0) 
      && (groupContactIdentification.isDataEntryBlank() == false))
    {
      return false;
    }
    
    if (((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) 
      && (fieldEstablishmentName.getText().length() > 0))
    {
      return false;
    }
    
    if (((fieldsSelected & FIELD_DIVISION_NAME) != 0) 
      && (fieldDivisionName.getText().length() > 0))
    {
      return false;
    }
    
    if (((fieldsSelected & FIELD_COMMENT) != 0) 
      && (fieldContactComment.getText().length() > 0))
    {
      return false;
    }
    
    if (((fieldsSelected & FIELD_REFERENCE_NUMBERS) != 0) 
      && (groupReferenceNumbers.isDataEntryBlank() == false))
    {
      return false;
    }
    
    if (((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0) 
      && (groupAddressPhysical.isDataEntryBlank() == false))
    {
      return false;
    }
    
    if (((fieldsSelected & FIELD_MAILING_ADDRESS) != 0) 
      && (groupAddressMailing.isDataEntryBlank() == false))
    {
      return false;
    }
    
    return true;
  }
  
  /**
   * When FIELD_CONTACT is set, the contact group is checked first. The name, division and comment
   * checks then run in order. After them, each selected group among reference numbers, physical
   * address and mailing address is consulted in turn, and the first one missing data returns true.
   */
  public boolean isMissing()
  {
    // The contact group's own required rules decide this first check. If it reports missing, the
    // other checks are skipped.
    if (((fieldsSelected & FIELD_CONTACT) != 0)
      && groupContactIdentification.isMissing())
    {
      return true;
    }
    else
    {
      // A plain field counts as missing only when it is selected, empty and its question panel is
      // marked required. An empty optional field passes.
      if (((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0) 
        && (fieldEstablishmentName.getText().length() == 0)
        && (panelFieldEstablishmentName.getRequired()))
      {
        return true;
      }
      
      if (((fieldsSelected & FIELD_DIVISION_NAME) != 0) 
        && (fieldDivisionName.getText().length() == 0)
        && (panelFieldDivisionName.getRequired()))
      {
        return true;
      }
      
      if (((fieldsSelected & FIELD_COMMENT) != 0) 
      && (fieldContactComment.getText().length() == 0)
      && (panelContactComment.getRequired()))
      {
        return true;
      }
      
      if (((fieldsSelected & FIELD_REFERENCE_NUMBERS) != 0)
        && groupReferenceNumbers.isMissing())
      {
        return true;
      }
      
      if (((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0)
        && groupAddressPhysical.isMissing())
      {
        return true;
      }
      
      if (((fieldsSelected & FIELD_MAILING_ADDRESS) != 0)
        && groupAddressMailing.isMissing())
      {
        return true;
      }
    }
    
    return false;
  }
  
  /**
   * Empties every selected input. Copy buttons have nothing to clear, and the enabled and required
   * states stay as they are.
   */
  public void clearData()
  {
    if ((fieldsSelected & FIELD_CONTACT) != 0)
    {
      groupContactIdentification.clearData();
    }
    
    if ((fieldsSelected & FIELD_COMMENT) != 0)
    {
      fieldContactComment.setText("");
    }
    
    if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
    {
      fieldEstablishmentName.setText("");
    }
    
    if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
    {
      fieldDivisionName.setText("");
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
   * Only the contact group, the organization name and the physical address follow this flag.
   * Division, comment, reference numbers and mailing address keep whatever required state they
   * were built with.
   */
  public void setRequired(boolean aRequiredStatus)
  {
    if ((fieldsSelected & FIELD_CONTACT) != 0)
    {
      groupContactIdentification.setRequired(aRequiredStatus);
    }
    
    if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
    {
      panelFieldEstablishmentName.setRequired(aRequiredStatus);
    }
    
    if ((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0)
    {
      groupAddressPhysical.setRequired(aRequiredStatus);
    }
  }
  
  public boolean isDataEnabled()
  {
    return enabled;
  }
  
  /**
   * The flag is stored before the children are updated. Unlike clearData, this method also covers
   * both copy buttons, so disabling the panel disables the copy actions too.
   */
  public void enableData(boolean aEnableStatus)
  {
    enabled = aEnableStatus;
    
    if ((fieldsSelected & FIELD_CONTACT) != 0)
    {
      groupContactIdentification.enableData(aEnableStatus);
    }
    
    if ((fieldsSelected & FIELD_COMMENT) != 0)
    {
      fieldContactComment.setEnabled(aEnableStatus);
    }
    
    if ((fieldsSelected & FIELD_COPY_ESTABLISHMENT) != 0)
    {
      buttonCopyEstablishment.setEnabled(aEnableStatus);
    }
    
    if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
    {
      fieldEstablishmentName.setEnabled(aEnableStatus);
    }
    
    if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
    {
      fieldDivisionName.setEnabled(aEnableStatus);
    }
    
    if ((fieldsSelected & FIELD_REFERENCE_NUMBERS) != 0)
    {
      groupReferenceNumbers.enableData(aEnableStatus);
    }
    
    if ((fieldsSelected & FIELD_PHYSICAL_ADDRESS) != 0)
    {
      groupAddressPhysical.enableData(aEnableStatus);
    }
    
    if ((fieldsSelected & FIELD_COPY_ADDRESS) != 0)
    {
      buttonCopyAddress.setEnabled(aEnableStatus);
    }
    
    if ((fieldsSelected & FIELD_MAILING_ADDRESS) != 0)
    {
      groupAddressMailing.enableData(aEnableStatus);
    }
  }
  
  /**
   * Hands the given parent to every selected question and group, copy buttons included. The calls
   * through getFieldsSelected read the same field as the direct tests.
   */
  public void setParentFocusScrollingPanel(IBF_Panel aParentPanel)
  {
    if ((fieldsSelected & FIELD_CONTACT) != 0)
    {
      groupContactIdentification.setParentFocusScrollingPanel(aParentPanel);
    }
    
    if ((fieldsSelected & FIELD_COMMENT) != 0)
    {
      panelContactComment.setParentPanel(aParentPanel);
    }
    
    if ((getFieldsSelected() & FIELD_COPY_ESTABLISHMENT) != 0)
    {
      panelButtonCopyEstablishment.setParentPanel(aParentPanel);
    }
    
    if ((fieldsSelected & FIELD_ESTABLISHMENT_NAME) != 0)
    {
      panelFieldEstablishmentName.setParentPanel(aParentPanel);
    }
    
    if ((fieldsSelected & FIELD_DIVISION_NAME) != 0)
    {
      panelFieldDivisionName.setParentPanel(aParentPanel);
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
      panelButtonCopyAddress.setParentPanel(aParentPanel);
    }
    
    if ((fieldsSelected & FIELD_MAILING_ADDRESS) != 0)
    {
      groupAddressMailing.setParentFocusScrollingPanel(aParentPanel);
    }
  }
  
  public int getFieldsSelected()
  {
    return fieldsSelected;
  }
  
  /**
   * Like the other getters below, returns null when the matching flag was not selected.
   */
  public IBF_PanelGroupContact getGroupContactIdentification()
  {
    return groupContactIdentification;
  }
  
  public IBF_TextArea getFieldContactComment()
  {
    return fieldContactComment;
  }
  
  public IBF_Button getButtonCopyEstablishment()
  {
    return buttonCopyEstablishment;
  }
  
  public IBF_QuestionTextField getPanelFieldEstablishmentName()
  {
    return panelFieldEstablishmentName;
  }
  
  public IBF_QuestionTextField getPanelFieldDivisionName()
  {
    return panelFieldDivisionName;
  }
  
  public IBF_PanelGroupReferenceNumbers getGroupReferenceNumbers()
  {
    return groupReferenceNumbers;
  }
  
  public IBF_PanelGroupAddress getGroupAddressPhysical()
  {
    return groupAddressPhysical;
  }
  
  public IBF_PanelGroupAddress getGroupAddressMailing()
  {
    return groupAddressMailing;
  }
  
  public IBF_TextFieldBasic getFieldEstablishmentName()
  {
    return fieldEstablishmentName;
  }
  
  public IBF_TextFieldBasic getFieldDivisionName()
  {
    return fieldDivisionName;
  }
  
  public IBF_Button getButtonCopyAddress()
  {
    return buttonCopyAddress;
  }
  
  /**
   * Stacks the contact group and the comment in one column. gridy RELATIVE puts each add on the
   * next row. GridBagLayout copies the constraints on each add, so later changes to the shared
   * object affect only components added afterwards.
   */
  private void addContactTab()
  {
    // Tracks whether a question is already on the tab, so a divider is drawn only between two
    // questions and never above the first.
    boolean mFirstPanel = true;
    
    panelContactTab = new JPanel(new GridBagLayout());
    
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0f;
    mConstraints.insets = new Insets(10,10,0,10);
    
    if ((getFieldsSelected() & FIELD_CONTACT) != 0)
    {
      groupContactIdentification = new IBF_PanelGroupContact();
      panelContactTab.add(groupContactIdentification,mConstraints);
      
      mFirstPanel = false;
    }
    
    if ((getFieldsSelected() & FIELD_COMMENT) != 0)
    {
      if (!mFirstPanel)
      {
        mConstraints.insets = new Insets(0,10,0,10);
        panelContactTab.add(new IBF_QuestionDivider(),mConstraints);
      }
    
      // The comment gets fill BOTH and weighty 1, so it takes the tab's spare height and grows as
      // the tab grows.
      mConstraints.insets = new Insets(0,10,10,10);
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weighty = 1.0f;
      panelContactComment = new IBF_QuestionTextArea(LABEL_COMMENT,BorderFactory.createEtchedBorder());
      fieldContactComment = panelContactComment.getFieldMemo();
      // Caps the comment at 250 characters.
      fieldContactComment.setMaxLength(250);
      panelContactTab.add(panelContactComment,mConstraints);
    }
    else
    {
      // Without a comment, the panel from getGridBagFillPanel is added as the last row in its
      // place.
      panelContactTab.add(IBF_UtilGUI.getGridBagFillPanel(mConstraints,10),mConstraints);
    }
    
    addTab(TAB_CONTACT,panelContactTab);
  }
  
  /**
   * Builds the organization tab from up to four questions in a fixed order: copy button, name,
   * division and reference numbers. A row from getGridBagFillPanel always closes the tab.
   */
  private void addEstablishmentTab()
  {
    boolean mFirstPanel = true;
    
    panelEstablishmentTab = new JPanel(new GridBagLayout());
    
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0f;
    mConstraints.insets = new Insets(10,10,0,10);
    
    if ((getFieldsSelected() & FIELD_COPY_ESTABLISHMENT) != 0)
    {
      panelButtonCopyEstablishment = new QuestionCopyEstablishment("Copy from the organization address book","Copy Organization...",IBF_UtilGUI.getQuestionBorder());
      buttonCopyEstablishment = panelButtonCopyEstablishment.getButton();
      panelEstablishmentTab.add(panelButtonCopyEstablishment,mConstraints);
      
      mFirstPanel = false;
    }
    
    if ((getFieldsSelected() & FIELD_ESTABLISHMENT_NAME) != 0)
    {
      if (!mFirstPanel)
      {
        mConstraints.insets = new Insets(0,10,0,10);
        panelEstablishmentTab.add(new IBF_QuestionDivider(),mConstraints);
      }
       
      // Name and division are each shown with width 30 and limited to 50 characters.
      panelFieldEstablishmentName = new IBF_QuestionTextField("Organization Name",IBF_UtilGUI.getQuestionBorder(),IBF_QuestionTextField.ALIGN_SIDE,30);
      fieldEstablishmentName = panelFieldEstablishmentName.getFieldText();
      fieldEstablishmentName.setMaxLength(50);
      panelEstablishmentTab.add(panelFieldEstablishmentName,mConstraints);
      
      mFirstPanel = false;
    }
    
    if ((getFieldsSelected() & FIELD_DIVISION_NAME) != 0)
    {
      if (!mFirstPanel)
      {
        // Division is handled differently: no divider goes before it, and a top inset of -1 moves
        // it one pixel up against the question above. When division is the first question, the
        // 10-pixel top inset from setup is kept.
        mConstraints.insets = new Insets(-1,10,0,10);
      }
       
      panelFieldDivisionName = new IBF_QuestionTextField(LABEL_DIVISION_NAME,IBF_UtilGUI.getQuestionBorder(),IBF_QuestionTextField.ALIGN_SIDE,30);
      fieldDivisionName = panelFieldDivisionName.getFieldText();
      fieldDivisionName.setMaxLength(50);
      panelEstablishmentTab.add(panelFieldDivisionName,mConstraints);
      
      mFirstPanel = false;
    }
    
    if ((getFieldsSelected() & FIELD_REFERENCE_NUMBERS) != 0)
    {
      if (!mFirstPanel)
      {
        mConstraints.insets = new Insets(0,10,0,10);
        panelEstablishmentTab.add(new IBF_QuestionDivider(),mConstraints);
      }
     
      // The reference group receives the constructor's second mask unchanged, 31 unless the caller
      // gave another.
      groupReferenceNumbers = new IBF_PanelGroupReferenceNumbers(fieldsSelectedReference);
      panelEstablishmentTab.add(groupReferenceNumbers,mConstraints);
      
      mFirstPanel = false;
    }

    // Added after whatever questions exist, using the insets left by the last question added.
    panelEstablishmentTab.add(IBF_UtilGUI.getGridBagFillPanel(mConstraints,10),mConstraints);
    addTab("Organization Identification",panelEstablishmentTab);
  }
  
  /**
   * Builds the physical location tab, which holds exactly one address group followed by the
   * getGridBagFillPanel row.
   */
  private void addPhysicalLocationTab()
  {
    panelPhysicalTab = new JPanel(new GridBagLayout());
    
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0f;
    mConstraints.insets = new Insets(10,10,0,10);
    
    // All address fields except the ones with bits 2 and 4
    int mAddressFields = 127;
    // 127 - 2 - 4 = 121, the same mask that the mailing tab passes to its group as a literal.
    mAddressFields = mAddressFields - 2 - 4;
    
    groupAddressPhysical = new IBF_PanelGroupAddress(mAddressFields);
    panelPhysicalTab.add(groupAddressPhysical,mConstraints);
    
    panelPhysicalTab.add(IBF_UtilGUI.getGridBagFillPanel(mConstraints,10),mConstraints);
    addTab(TAB_LOCATION_PHYSICAL,panelPhysicalTab);
  }
  
  /**
   * Builds the mailing tab from the copy button if selected, then a divider when both items are
   * present, then the mailing address group.
   */
  private void addMailingLocationTab()
  {
    boolean mFirstPanel = true;
    
    panelMailingTab = new JPanel(new GridBagLayout());
    
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0f;
    mConstraints.insets = new Insets(10,10,0,10);
    
    if ((getFieldsSelected() & FIELD_COPY_ADDRESS) != 0)
    {
      panelButtonCopyAddress = new QuestionCopyAddress(LABEL_COPY_ADDRESS,CAPTION_COPY_ADDRESS_BUTTON,IBF_UtilGUI.getQuestionBorder());
      buttonCopyAddress = panelButtonCopyAddress.getButton();
      panelMailingTab.add(panelButtonCopyAddress,mConstraints);
      
      mFirstPanel = false;
    }
    
    if ((getFieldsSelected() & FIELD_MAILING_ADDRESS) != 0)
    {
      if (!mFirstPanel)
      {
        mConstraints.insets = new Insets(0,10,0,10);
        panelMailingTab.add(new IBF_QuestionDivider(),mConstraints);
      }
       
      // The mask 121 equals the physical group's computed mask, so the copy button moves data
      // between two groups built from the same field mask.
      groupAddressMailing = new IBF_PanelGroupAddress(121,"M");
      panelMailingTab.add(groupAddressMailing,mConstraints);
      
      mFirstPanel = false;
    }
    
    panelMailingTab.add(IBF_UtilGUI.getGridBagFillPanel(mConstraints,10),mConstraints);
    addTab(TAB_LOCATION_MAILING,panelMailingTab);
  }
  
  /**
   * Applies one width to each of the four tab panels, including any panel left null because its
   * tab was not built.
   */
  public void setTabPanelWidths(int aWidth)
  {
    IBF_UtilGUI.setComponentWidth(panelContactTab,aWidth);
    IBF_UtilGUI.setComponentWidth(panelEstablishmentTab,aWidth);
    IBF_UtilGUI.setComponentWidth(panelPhysicalTab,aWidth);
    IBF_UtilGUI.setComponentWidth(panelMailingTab,aWidth);
  }
  
  /**
   * Button question on the mailing tab. It reads the outer groupAddressPhysical and writes
   * groupAddressMailing, so both groups must exist: FIELD_PHYSICAL_ADDRESS and
   * FIELD_MAILING_ADDRESS must both be set.
   */
  private class QuestionCopyAddress extends IBF_QuestionButton
  {
    public QuestionCopyAddress(String aQuestionText,String aButtonText,Border aBorder)
    {
      super(aQuestionText,aButtonText,aBorder);
    }
    
    @Override
    public void processButtonAction()
    {
      IBF_GUI mGUI = IBF_GUI.getInstance();
      IBF_Main mAppFrame = mGUI.getAppWindow();

      String mConfirmationMessage = "Copy the physical location address to the mailing location address.\n\nDo you want to continue?\n";
            
      // Any answer other than "ActionYes" leaves the mailing address untouched.
      IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame,IBF_DialogMessage.MESSAGE_CONFIRMATION,mConfirmationMessage);
      mDialog.showAppDialog();
      
      // The action name is compared ignoring case.
      if (mDialog.getLastAction().equalsIgnoreCase("ActionYes"))
      {
        // A fresh address item serves as the carrier. The physical group saves its entries into
        // it, then the mailing group loads from it. The physical group is only read.
        IBF_AddressItem mAddressItem = new IBF_AddressItem(0);
        groupAddressPhysical.saveDataEntryToItem(mAddressItem);
        groupAddressMailing.loadDataEntryFromItem(mAddressItem);
      }
    }
  }
  
  /**
   * Button question on the organization tab. It fills the name, division, reference numbers and
   * both address groups from an address-book entry. The contact group and the comment are never
   * touched.
   */
  private class QuestionCopyEstablishment extends IBF_QuestionButton
  {
    public QuestionCopyEstablishment(String aQuestionText,String aButtonText,Border aBorder)
    {
      super(aQuestionText,aButtonText,aBorder);
    }
    
    @Override
    public void processButtonAction()
    {
      IBF_GUI mGUI = IBF_GUI.getInstance();
      IBF_Main mAppFrame = mGUI.getAppWindow();
      
      IBF_DialogOrganizationContactBook mCompanyDialog = new IBF_DialogOrganizationContactBook(mAppFrame,true,1);
      mCompanyDialog.showAppDialog();
      mCompanyDialog.dispose();
      
      // Only an ActionSelect result, compared ignoring case, continues. Any other result leaves
      // every field as it was. The selected company is read after the dialog has been disposed.
      if (mCompanyDialog.getLastAction().equalsIgnoreCase("ActionSelect"))
      {
        IBF_AB_CompanyItem mCompanyItem = mCompanyDialog.getSelectedCompany();

        // Collects one warning line for each selected target that already holds data. The
        // confirmation appears only when at least one line was added. Example: with only the name
        // filled, the warning is the heading followed by the line "- Organization Name".
        boolean mDataExists = false;
        String mWarningMessage = "The following data will be overwritten:";
        
        // The five checks below test the same targets, with the same flags, as the writes further
        // down, so the warning lists exactly the filled fields that will change.
        if (((getFieldsSelected() & FIELD_ESTABLISHMENT_NAME) != 0)
          && (fieldEstablishmentName.getText().length() > 0))
        {
          mDataExists = true;
          mWarningMessage = IBF_UtilStr.addText(mWarningMessage,"- Organization Name",IBF_UtilStr.TEXT_ADD_LINE);
        }
        
        if (((getFieldsSelected() & FIELD_DIVISION_NAME) != 0)
          && (fieldDivisionName.getText().length() > 0))
        {
          mDataExists = true;
          mWarningMessage = IBF_UtilStr.addText(mWarningMessage,"- " + LABEL_DIVISION_NAME,IBF_UtilStr.TEXT_ADD_LINE);
        }
        
        if (((getFieldsSelected() & FIELD_REFERENCE_NUMBERS) != 0)
          && (groupReferenceNumbers.isDataEntryBlank() == false))
        {
          mDataExists = true;
          mWarningMessage = IBF_UtilStr.addText(mWarningMessage,"- Reference Numbers",IBF_UtilStr.TEXT_ADD_LINE);
        }
        
        if (((getFieldsSelected() & FIELD_PHYSICAL_ADDRESS) != 0)
          && (groupAddressPhysical.isDataEntryBlank() == false))
        {
          mDataExists = true;
          mWarningMessage = IBF_UtilStr.addText(mWarningMessage,"- " + TAB_LOCATION_PHYSICAL,IBF_UtilStr.TEXT_ADD_LINE);
        }
        
        if (((getFieldsSelected() & FIELD_MAILING_ADDRESS) != 0)
          && (groupAddressMailing.isDataEntryBlank() == false))
        {
          mDataExists = true;
          mWarningMessage = IBF_UtilStr.addText(mWarningMessage,"- " + TAB_LOCATION_MAILING,IBF_UtilStr.TEXT_ADD_LINE);
        }
        
        // Starts as true, so when every target is blank the copy goes ahead without asking.
        boolean mAcceptChange = true;
        
        if (mDataExists)
        {
          String mConfirmationMessage = "Copying the organization will result in the overwriting of existing data.\n\nDo you want to continue?";
          IBF_DialogMessage mConfirmationDialog = new IBF_DialogMessage(mAppFrame,IBF_DialogMessage.MESSAGE_CONFIRMATION,mConfirmationMessage);
          mConfirmationDialog.setWarningText(mWarningMessage);
          mConfirmationDialog.showAppDialog();
          
          // Any answer other than ActionYes cancels the whole copy. The user cannot choose field
          // by field.
          if (mConfirmationDialog.getLastAction().equalsIgnoreCase("ActionYes") == false)
          {
            mAcceptChange = false;
          }
          
          mConfirmationDialog.dispose();
        }
        
        // Each selected target is set from the company item, whether or not it appeared in the
        // warning, so blank targets are filled as well.
        if (mAcceptChange)
        {
          if ((getFieldsSelected() & FIELD_ESTABLISHMENT_NAME) != 0)
          {
            fieldEstablishmentName.setText(mCompanyItem.getCompanyName()); 
          }
          
          if ((getFieldsSelected() & FIELD_DIVISION_NAME) != 0)
          {
            fieldDivisionName.setText(mCompanyItem.getDivisionName()); 
          }
            
          if ((getFieldsSelected() & FIELD_REFERENCE_NUMBERS) != 0)
          {
            groupReferenceNumbers.loadDataEntryFromItem(mCompanyItem.getAllReferenceNumbers()); 
          }

          if ((getFieldsSelected() & FIELD_PHYSICAL_ADDRESS) != 0)
          {
            // The physical and mailing groups load the company's legacy address items directly.
            // This does not use the mailing tab's copy path.
            groupAddressPhysical.loadDataEntryFromItem(mCompanyItem.getLegacyPhysicalAddressItem()); 
          }
          
          if ((getFieldsSelected() & FIELD_MAILING_ADDRESS) != 0)
          {
            groupAddressMailing.loadDataEntryFromItem(mCompanyItem.getLegacyMailingAddressItem()); 
          }
        }
      }
    }
  }
}
