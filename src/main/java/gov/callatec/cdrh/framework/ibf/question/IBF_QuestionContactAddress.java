/*
 * Builds and runs a form question that collects a contact person, an address and, optionally, a
 * set of reference numbers, and keeps them in step with a saved response and an address book.
 * Which sub-fields exist is decided either by two field bitmasks passed to a constructor or by the
 * question's configuration properties. The enable flags derived from those settings then gate
 * every read and write of the optional fields. Data moves between the contact, address and
 * reference-number panels and an IBF_UtilProperties response through setResponse, hasChanged, save
 * and refresh. Two inner actions copy a contact from the address book into the panels, or from the
 * panels back into the address book.
 */
package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilCountryList;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilGUID;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_CompanyItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AB_ContactItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressBookManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ReferenceNumbersItem;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOrganizationContactBook;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogRadioGroupSelect;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupAddress;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupContact;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupReferenceNumbers;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStrFormat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.border.Border;

import org.apache.commons.lang.StringUtils;

/**
 * A question made of up to three sub-panels (contact, address, reference numbers) under one
 * question text panel; the layout comes from questionFactory's contact-address UI and is rebuilt
 * whenever border, copy or indent settings change.
 */
public class IBF_QuestionContactAddress extends IBF_Question implements IBF_QuestionDataEntryInterface
{
   // static variables
   public final static String COPY_DOWN = "Copy from Address Book";
   /**
    * Tooltip for the button that copies the form into the address book; COPY_DOWN labels the
    * button that copies the other way.
    */
   public final static String COPY_UP = "Copy to Address Book";
   /**
    * Shared by every delegating hint, required and citation method; setEnabled and setRequired
    * also read its required-override flag.
    */
   private IBF_QuestionText questionTextPanel;        // provides question text
   /**
    * Only created when indenting is included at construction, so it can be null and
    * getQuestionIndentPanel then returns null.
    */
   private IBF_QuestionIndent questionIndentPanel;
   private Border questionBorder;               // box around entire question
   private IBF_PanelGroupContact panelContact;
   private IBF_PanelGroupAddress panelAddress;
   /**
    * Only created by the configuration constructor and only when enableReferenceNumbers is true;
    * every use below is guarded by that flag, so the two must stay in step.
    */
   private IBF_PanelGroupReferenceNumbers panelReferenceNumbers;

   /**
    * Both copy buttons exist only once createCopyButtons has run, so code touching them checks
    * enableCopy first.
    */
   private IBF_Button buttonCopyContactDown;
   private IBF_Button buttonCopyContactUp;

   /**
    * Bitmask handed to IBF_PanelGroupContact: 1 title, 2 email, 4 header, 8 suffix name, 16
    * generational suffix, matching the tests in the bitmask constructor and the sums in the
    * configuration constructor.
    */
   private int contactFieldsSelected;
   /**
    * Bitmask handed to IBF_PanelGroupAddress: 1 country, 2 establishment name, 4 division, 8
    * telephone, 16 fax, 32 address header, 64 phone header, as built by the configuration
    * constructor.
    */
   private int addressFieldsSelected;
   /**
    * Each flag below mirrors one bit or configuration setting; the response methods read or write
    * an optional field only when its flag is true, so a disabled field is never saved or compared.
    */
   private boolean enableCopy;
   private boolean enableSuffixGeneration;
   private boolean enableSuffixName;
   private boolean enableContactTitle;
   private boolean enableContactEmail;
   private boolean enableEstablishmentName;
   private boolean enableDivisionName;
   private boolean enableCountry;
   private boolean enableReferenceNumbers;
   private boolean enableFEI;
   private boolean enableCFN;
   private boolean enableDUNS;
   private boolean enableRegistration;
   private boolean enableOwner;
   private boolean enableTelephone;
   private boolean enableFax;
   private boolean includeIndent;
   private boolean includeHint;

   /**
    * Logs under the logger named after SUB_Main rather than this class, so these messages appear
    * in that logger's output.
    */
   private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());   
   /**
    * Defaults select every contact bit in 31 (1+2+4+8+16) and every address bit in 127
    * (1+2+4+8+16+32+64), with no text, border, copy buttons or indent.
    */
   public IBF_QuestionContactAddress()
   {
      this("", null, 31, 127, false, false);
       LOGGER.info("In IBF_QuestionContactAddress constructor1");
   }

   public IBF_QuestionContactAddress(String aQuestionText, Border aQuestionBorder, int aContactFieldsSelected, int aAddressFieldsSelected)
   {
      this(aQuestionText, aQuestionBorder, aContactFieldsSelected, aAddressFieldsSelected, false, false);
       LOGGER.info("In IBF_QuestionContactAddress constructor2");
   }

   public IBF_QuestionContactAddress(String aQuestionText, Border aQuestionBorder, int aContactFieldsSelected, int aAddressFieldsSelected, boolean aEnableCopy)
   {
      this(aQuestionText, aQuestionBorder, aContactFieldsSelected, aAddressFieldsSelected, aEnableCopy, false);
       LOGGER.info("In IBF_QuestionContactAddress constructor3");
   }


   /**
    * Main bitmask constructor; enableReferenceNumbers is never set here, so it stays false and no
    * reference-number panel is built on this path.
    */
   public IBF_QuestionContactAddress(String aQuestionText, Border aQuestionBorder, int aContactFieldsSelected, int aAddressFieldsSelected, boolean aEnableCopy, boolean aIncludeIndent)
   {
       LOGGER.info("In IBF_QuestionContactAddress constructor4");
      questionBorder = aQuestionBorder;
      contactFieldsSelected = aContactFieldsSelected;
      addressFieldsSelected = aAddressFieldsSelected;
      enableCopy = aEnableCopy;
      // Decodes the contact bits: 0x10 generational suffix, 8 suffix name, 1 title, 2 email; for
      // example 31 turns all four on.
      enableSuffixGeneration = ((aContactFieldsSelected & 0x10) != 0 ? true : false);
      enableSuffixName = ((aContactFieldsSelected & 8) != 0 ? true : false);
      enableContactTitle = ((aContactFieldsSelected & 1) != 0 ? true : false);
      enableContactEmail = ((aContactFieldsSelected & 2) != 0 ? true : false);
      // Decodes the address bits the same way: 1 country, 2 establishment name, 4 division, 8
      // telephone, 16 fax; bits 32 and 64 are passed on to the panel but have no flag here.
      enableEstablishmentName = ((addressFieldsSelected & 2) != 0 ? true : false);
      enableDivisionName = ((addressFieldsSelected & 4) != 0 ? true : false);
      enableCountry = ((addressFieldsSelected & 1) != 0 ? true : false);
      enableTelephone = ((addressFieldsSelected & 8) != 0 ? true : false);
      enableFax = ((addressFieldsSelected & 0x10) != 0 ? true : false);
      includeIndent = aIncludeIndent;
      //includeHint already initialized to false

      questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
      // Registers the text panel before the layout is built at the end of the constructor.
      setQuestionSelectedPanel(questionTextPanel);
      // Buttons are made before the layout is built, since the layout and setEnabled expect them
      // to exist whenever enableCopy is true.
      if (enableCopy)
      {
         createCopyButtons();
      }
      // The panels receive the raw bitmasks, so they decide which fields to show from the same
      // bits the flags above were taken from.
      panelContact = new IBF_PanelGroupContact(contactFieldsSelected);
      panelAddress = new IBF_PanelGroupAddress(addressFieldsSelected);
      if (includeIndent)
         questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);

      // Runs last, after the text panel, copy buttons, sub-panels and optional indent panel have
      // all been created.
      buildQuestionUI(questionFactory.getQuestionContactAddressUI());
   }

   /**
    * Configuration-driven constructor: reads every setting from the question data's config, builds
    * panels to match, then loads the saved response into them.
    */
   public IBF_QuestionContactAddress(IBF_QuestionData aQuestionData)
   {
      // Stored first so that getQuestionData, used by hasChanged, save and refresh, is available
      // from here on.
      setQuestionData(aQuestionData);
       LOGGER.info("In IBF_QuestionContactAddress constructor5");
      IBF_UtilProperties mConfig = aQuestionData.getConfig();
      IBF_UtilProperties mResponse = aQuestionData.getResponse();

      // read settings from the question configuration
      questionBorder = IBF_UtilGUI.getQuestionBorder();
      // Missing or false settings leave the matching feature off, so a bare configuration gives
      // only the always-present name and address fields.
      includeIndent = mConfig.getBoolean("indentInclude");
      includeHint = mConfig.getBoolean("hintInclude");
      enableCopy = mConfig.getBoolean("enableEditorDialog");
      enableSuffixGeneration = mConfig.getBoolean("enableSuffixGeneration");
      enableSuffixName = mConfig.getBoolean("enableSuffixName");
      enableContactTitle = mConfig.getBoolean("enableTitle");
      enableContactEmail = mConfig.getBoolean("enableEmail");
      enableEstablishmentName = mConfig.getBoolean("enableName");
      enableDivisionName = mConfig.getBoolean("enableDivision");
      enableCountry = mConfig.getBoolean("enableCountry");
      enableTelephone = mConfig.getBoolean("enableTelephone");
      enableFax = mConfig.getBoolean("enableFax");
      enableReferenceNumbers = mConfig.getBoolean("enableReferenceNumbers");
      enableFEI = mConfig.getBoolean("enableFEI");
      enableCFN = mConfig.getBoolean("enableCFN");
      enableDUNS = mConfig.getBoolean("enableDUNS");
      enableRegistration = mConfig.getBoolean("enableRegistration");
      enableOwner = mConfig.getBoolean("enableOwner");
      // These header flags only feed the bitmasks below and are not kept as fields.
      boolean mEnableContactHeader = mConfig.getBoolean("contactHeaderInclude");
      boolean mEnableAddressHeader = mConfig.getBoolean("addressHeaderInclude");
      boolean mEnableReferenceHeader = mConfig.getBoolean("referenceHeaderInclude");
      boolean mEnablePhoneHeader = mConfig.getBoolean("phoneHeaderInclude");

      // compute selected contact fields from the boolean configuration settings
      contactFieldsSelected = 0;
      // Rebuilds the same bitmask layout the bitmask constructor reads; for example header, title
      // and email on give 4+1+2 = 7.
      if (mEnableContactHeader) contactFieldsSelected += 4;
      if (enableSuffixGeneration) contactFieldsSelected += 16;
      if (enableSuffixName) contactFieldsSelected += 8;
      if (enableContactTitle) contactFieldsSelected += 1;
      if (enableContactEmail) contactFieldsSelected += 2;

      // compute selected address fields from the boolean configuration settings
      addressFieldsSelected = 0;
      // For example header, establishment name, country and telephone give 32+2+1+8 = 43.
      if (mEnableAddressHeader) addressFieldsSelected += 32;
      if (enableEstablishmentName) addressFieldsSelected += 2;
      if (enableDivisionName) addressFieldsSelected += 4;
      if (enableCountry) addressFieldsSelected += 1;
      if (mEnablePhoneHeader) addressFieldsSelected += 64;
      if (enableTelephone) addressFieldsSelected += 8;
      if (enableFax) addressFieldsSelected += 16;

      // setup custom colors
      Color mForeground = null;
      Color mBackgroundStart = null;
      Color mBackgroundEnd = null;
      boolean mColorCustom = mConfig.getBoolean("colorCustom");
      String mColorForeground = mConfig.getText("colorForeground");
      String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
      String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
      // Custom colours are used only when the custom flag is on and all three strings are exactly
      // nine characters; otherwise the three colours stay null and are passed as null to every
      // panel.
      if ((mColorCustom) && (mColorBackgroundStart.length() == 9) &&
          (mColorBackgroundEnd.length() == 9) && (mColorForeground.length() == 9))
      {
         // Each string holds red, green and blue as three three-character groups; "255128000"
         // splits into "255", "128" and "000", each turned into an int by IBF_UtilStr.StringToInt.
         mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)),
                                 IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)),
                                 IBF_UtilStr.StringToInt(mColorForeground.substring(6, 9)));
         mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)),
                                      IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)),
                                      IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6, 9)));
         mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)),
                                    IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)),
                                    IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6, 9)));
      }

      // setup question text panel and the contact/address panels
      questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder,
                                               mConfig.getBoolean("responseRequired"), false, includeHint, false,
                                               mForeground, mBackgroundStart, mBackgroundEnd);
      // Panels get the bitmasks plus the same colours as the text panel so the whole question
      // shares one colour scheme.
      panelContact = new IBF_PanelGroupContact(contactFieldsSelected, mForeground, mBackgroundStart, mBackgroundEnd);
      panelAddress = new IBF_PanelGroupAddress(addressFieldsSelected, mForeground, mBackgroundStart, mBackgroundEnd);

      // adjust labels
      panelContact.changeItemLabel(IBF_PanelGroupContact.ITEM_LABEL_CONTACT_OCCUPATION, mConfig.getLabel("labelTitle"));
      panelAddress.changeItemLabel(IBF_PanelGroupAddress.ITEM_LABEL_ADDR_ORG, mConfig.getLabel("labelName"));
      panelAddress.changeItemLabel(IBF_PanelGroupAddress.ITEM_LABEL_ADDR_DIVISION, mConfig.getLabel("labelDivision"));

      // adjust max field lengths
      panelContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_TITLE, mConfig.getInt("lengthTitleName"));
      panelContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_FIRST, mConfig.getInt("lengthFirstName"));
      panelContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_MIDDLE, mConfig.getInt("lengthMiddleName"));
      panelContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_LAST, mConfig.getInt("lengthLastName"));
      panelContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_OCCUPATION, mConfig.getInt("lengthTitle"));
      panelContact.changeFieldLength(IBF_PanelGroupContact.FIELD_LENGTH_CONTACT_EMAIL, mConfig.getInt("lengthEmail"));
      panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_ORG, mConfig.getInt("lengthName"));
      panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_DIVISION, mConfig.getInt("lengthDivision"));
      panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_STREET1, mConfig.getInt("lengthAddressLine1"));
      panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_STREET2, mConfig.getInt("lengthAddressLine2"));
      panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_CITY, mConfig.getInt("lengthCity"));
      panelAddress.changeFieldLength(IBF_PanelGroupAddress.FIELD_LENGTH_ADDR_PROVINCE, mConfig.getInt("lengthProvince"));

      // adjust required state for sub-fields
      panelContact.changeFieldRequiredStatus(IBF_PanelGroupContact.FIELD_REQUIRED_CONTACT_TITLE_NAME, mConfig.getBoolean("requireTitleName"));
      panelContact.changeFieldRequiredStatus(IBF_PanelGroupContact.FIELD_REQUIRED_CONTACT_FIRST_NAME, mConfig.getBoolean("requireFirstName"));
      panelContact.changeFieldRequiredStatus(IBF_PanelGroupContact.FIELD_REQUIRED_CONTACT_LAST_NAME, mConfig.getBoolean("requireLastName"));
      panelContact.changeFieldRequiredStatus(IBF_PanelGroupContact.FIELD_REQUIRED_CONTACT_OCCUPATION, mConfig.getBoolean("requireTitle"));
      panelContact.changeFieldRequiredStatus(IBF_PanelGroupContact.FIELD_REQUIRED_CONTACT_EMAIL, mConfig.getBoolean("requireEmail"));
      panelAddress.changeFieldRequiredStatus(IBF_PanelGroupAddress.FIELD_REQUIRED_ADDR_ORG, mConfig.getBoolean("requireName"));
      panelAddress.changeFieldRequiredStatus(IBF_PanelGroupAddress.FIELD_REQUIRED_ADDR_DIVISION, mConfig.getBoolean("requireDivision"));
      panelAddress.changeFieldRequiredStatus(IBF_PanelGroupAddress.FIELD_REQUIRED_ADDR_TELEPHONE, mConfig.getBoolean("requireTelephone"));
      panelAddress.changeFieldRequiredStatus(IBF_PanelGroupAddress.FIELD_REQUIRED_ADDR_FAX, mConfig.getBoolean("requireFax"));

      // adjust alignment for sub-fields
      panelAddress.changeFieldAlignment(IBF_PanelGroupAddress.FIELD_ALIGNMENT_ADDR_ORG, mConfig.getInt("alignmentName"));

      // reference numbers panel
      if (enableReferenceNumbers)
      {
         // Reference bitmask: FEI 1, CFN 2, registration 4, owner 8, DUNS 16; for example FEI and
         // DUNS on give 1+16 = 17.
         int mFieldsSelectedReference = 0;
         if (enableFEI) mFieldsSelectedReference += 1;
         if (enableCFN) mFieldsSelectedReference += 2;
         if (enableDUNS) mFieldsSelectedReference += 16;
         if (enableRegistration) mFieldsSelectedReference += 4;
         if (enableOwner) mFieldsSelectedReference += 8;
         panelReferenceNumbers = new IBF_PanelGroupReferenceNumbers(mFieldsSelectedReference, mEnableReferenceHeader, mForeground, mBackgroundStart, mBackgroundEnd);
         // With a header shown, its text is customised from the organization label configured
         // above.
         if (mEnableReferenceHeader)
         {
            // need to determine the name of the organization so that the header can be customized
            String mOrgName = mConfig.getLabel("labelName").trim();
            if (mOrgName.length() > 0)
            {
               if (mOrgName.endsWith(":")) mOrgName = mOrgName.substring(0, mOrgName.length() - 1);
               IBF_QuestionHeader mPanelHeader = panelReferenceNumbers.getPanelHeader();
               String mNewHeaderText = "Reference Numbers (for the " + mOrgName + " specified above)";
               mPanelHeader.setQuestionText(mNewHeaderText);
            }
         }
         // Required flags are set for all five reference fields, even ones not selected in the
         // bitmask.
         panelReferenceNumbers.changeFieldRequiredStatus(IBF_PanelGroupReferenceNumbers.FIELD_FEI, mConfig.getBoolean("requireFEI"));
         panelReferenceNumbers.changeFieldRequiredStatus(IBF_PanelGroupReferenceNumbers.FIELD_CFN, mConfig.getBoolean("requireCFN"));
         panelReferenceNumbers.changeFieldRequiredStatus(IBF_PanelGroupReferenceNumbers.FIELD_DUNS, mConfig.getBoolean("requireDUNS"));
         panelReferenceNumbers.changeFieldRequiredStatus(IBF_PanelGroupReferenceNumbers.FIELD_REGISTRATION, mConfig.getBoolean("requireRegistration"));
         panelReferenceNumbers.changeFieldRequiredStatus(IBF_PanelGroupReferenceNumbers.FIELD_OWNER, mConfig.getBoolean("requireOwner"));
      }

      // question text and hint (if needed)
      questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
      // The override flag has to be set before setEnabled and setRequired below, which both read
      // it.
      questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
      questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
      questionTextPanel.setParentQuestion(this);
      setQuestionSelectedPanel(questionTextPanel);
      // Created before setEnabled, which enables or disables both buttons whenever enableCopy is
      // true.
      if (enableCopy)
      {
         createCopyButtons();
      }
      // Built from the question data, unlike the bitmask constructor, which builds it from the
      // border.
      if (includeIndent)
         questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
      if (includeHint)
      {
         questionTextPanel.setHintText(mConfig.getText("hintText"));
         questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
         questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
      }
      // setEnabled(false) clears every panel; the response is loaded only afterwards, so the saved
      // values are what the panels end up holding.
      setEnabled(mConfig.getBoolean("enabledStatus"));
      setRequired(mConfig.getBoolean("responseRequired"));

      // set the rest of the client settable values
      setResponse(mResponse);

      // build the question UI
      buildQuestionUI(questionFactory.getQuestionContactAddressUI());
   }

   /**
    * Type code identifying this question kind to the rest of the framework.
    */
   public String getQuestionType()
   {
      return "CONTACT_ADDRESS";
   }

   /**
    * Passes the parent panel down so each sub-panel can scroll it when one of its fields gets
    * focus; the reference panel only when it exists.
    */
   public void setParentPanel(IBF_Panel aParentPanel)
   {
      super.setParentPanel(aParentPanel);
      panelContact.setParentFocusScrollingPanel(aParentPanel);
      panelAddress.setParentFocusScrollingPanel(aParentPanel);
      if (enableReferenceNumbers)
         panelReferenceNumbers.setParentFocusScrollingPanel(aParentPanel);
   }

   public boolean canRequestFocus()
   {
      return true;
   }

   /**
    * Focusability follows the contact panel's enabled state, which setEnabled keeps equal for all
    * panels.
    */
   public boolean isCurrentlyFocusable()
   {
      return panelContact.isDataEnabled();
   }

   /**
    * With copying on, focus starts on the copy-from-address-book button; otherwise on the contact
    * panel's first field.
    */
   public void setInitialFocus()
   {
      if (enableCopy)
         buttonCopyContactDown.requestFocusInWindow();
      else
         panelContact.setInitialFocus();
   }

   /**
    * Compares references, so only a different Border object triggers a rebuild of the layout.
    */
   public void setQuestionBorder(Border aQuestionBorder)
   {
      if (questionBorder != aQuestionBorder)
      {
         questionBorder = aQuestionBorder;
         buildQuestionUI(questionFactory.getQuestionContactAddressUI());
      }
   }

   public Border getQuestionBorder()
   {
      return questionBorder;
   }

   /**
    * Turning copy on here rebuilds the UI, creating the copy buttons first if they do not exist
    * yet.
    */
   public void setEnableCopy(boolean aEnableCopy)
   {
      // Setting the same value returns without rebuilding; turning copy off keeps the existing
      // buttons but rebuilds without them.
      if (enableCopy != aEnableCopy)
      {
         enableCopy = aEnableCopy;
         if (enableCopy && buttonCopyContactDown == null)
         {
            createCopyButtons();
         }
         buildQuestionUI(questionFactory.getQuestionContactAddressUI());
      }
   }

   /**
    * Creates the copy buttons, at construction or when copying is turned on later.
    */
   private void createCopyButtons()
   {
      // Each button carries an inner action bound to this question, so the action reads and writes
      // this question's panels.
      buttonCopyContactDown = new IBF_Button(new CopyFromContactAction());
      buttonCopyContactDown.setToolTipText(COPY_DOWN);
      // Both buttons are registered with the inherited scroll-focus handling, like the fields
      // inside the sub-panels.
      setComponentScrollFocus(buttonCopyContactDown);
      buttonCopyContactUp = new IBF_Button(new CopyToContactAction());
      buttonCopyContactUp.setToolTipText(COPY_UP);
      setComponentScrollFocus(buttonCopyContactUp);
   }

   public boolean getEnableCopy()
   {
      return enableCopy;
   }

   public boolean getEnableReferenceNumbers()
   {
      return enableReferenceNumbers;
   }

   /**
    * Only rebuilds the layout; the indent panel itself is created only in the constructors.
    */
   public void setIncludeIndent(boolean aIncludeIndent)
   {
      if (includeIndent != aIncludeIndent)
      {
         includeIndent = aIncludeIndent;
         buildQuestionUI(questionFactory.getQuestionContactAddressUI());
      }
   }

   public boolean getIncludeIndent()
   {
      return includeIndent;
   }

   /**
    * The hint methods all delegate to the question text panel, which owns the hint state.
    */
   public void setHintStatus(boolean aHintStatus)
   {
      questionTextPanel.setHint(aHintStatus);
   }

   public boolean getHintStatus()
   {
      return questionTextPanel.getHint();
   }

   public void setHintText(String aHintText)
   {
      questionTextPanel.setHintText(aHintText);
   }

   public String getHintText()
   {
      return questionTextPanel.getHintText();
   }

   public void setHintTextStyle(int aHintTextStyle)
   {
      questionTextPanel.setHintTextStyle(aHintTextStyle);
   }

   public int getHintTextStyle()
   {
      return questionTextPanel.getHintTextStyle();
   }

   public void setHintDialogSize(int aHintDialogSize)
   {
      questionTextPanel.setHintDialogSize(aHintDialogSize);
   }

   public int getHintDialogSize()
   {
      return questionTextPanel.getHintDialogSize();
   }

   public IBF_QuestionText getQuestionTextPanel()
   {
      return questionTextPanel;
   }

   /**
    * Null while copying has never been enabled.
    */
   public IBF_Button getButtonCopyDown()
   {
      return buttonCopyContactDown;
   }

   public IBF_Button getButtonCopyUp()
   {
      return buttonCopyContactUp;
   }

   public IBF_QuestionIndent getQuestionIndentPanel()
   {
      return questionIndentPanel;
   }

   public IBF_PanelGroupContact getQuestionContactPanel()
   {
      return panelContact;
   }

   public IBF_PanelGroupAddress getQuestionAddressPanel()
   {
      return panelAddress;
   }

   /**
    * Null unless reference numbers were enabled by the configuration.
    */
   public IBF_PanelGroupReferenceNumbers getQuestionReferenceNumbersPanel()
   {
      return panelReferenceNumbers;
   }

   // Question methods
   public boolean isBlank()
   {
      // Blank only when every shown panel is blank; the reference panel is asked only when contact
      // and address are both already blank.
      boolean mIsBlank = (panelContact.isDataEntryBlank() &&
                          panelAddress.isDataEntryBlank());
      if (mIsBlank && enableReferenceNumbers)
         mIsBlank = panelReferenceNumbers.isDataEntryBlank();
      return mIsBlank;
   }

   /**
    * The question counts as missing when any shown panel is missing.
    */
   public boolean isMissing()
   {
      boolean mIsMissing = (panelContact.isMissing() ||
                            panelAddress.isMissing());
      // Short-circuits: once contact or address is missing, the reference panel is not consulted.
      if (!mIsMissing && enableReferenceNumbers)
         mIsMissing = panelReferenceNumbers.isMissing();
      return mIsMissing;
   }

   /**
    * Clears each shown panel; the saved response in the question data is left unchanged.
    */
   public void clear()
   {
      panelContact.clearData();
      panelAddress.clearData();
      if (enableReferenceNumbers)
         panelReferenceNumbers.clearData();
   }

   /**
    * Compares the saved response field by field with what the panels show and returns true at the
    * first difference; with no question data it returns false.
    */
   public boolean hasChanged()
   {
      // determine if any part of the question form has changed from saved value
      if (getQuestionData() != null)
      {
         String mText;
         IBF_UtilProperties mResponse = getQuestionData().getResponse();

         // Name, address line, city, state and zip fields are always compared; optional fields
         // only when their flag is on, matching what loadResponseProperties writes.
         mText = mResponse.getText("titleName");
         // The saved value is trimmed on save, but the field text is compared untrimmed, so a
         // trailing space typed into a field counts as a change.
         if (!mText.equals(panelContact.getFieldTitleName().getText())) return true;
         mText = mResponse.getText("firstName");
         if (!mText.equals(panelContact.getFieldFirstName().getText())) return true;
         mText = mResponse.getText("middleName");
         if (!mText.equals(panelContact.getFieldMiddleName().getText())) return true;
         mText = mResponse.getText("lastName");
         if (!mText.equals(panelContact.getFieldLastName().getText())) return true;
         if (enableSuffixGeneration)
         {
            mText = mResponse.getText("suffixGenerational");
            if (!mText.equals(panelContact.getFieldSuffixGeneration().getText())) return true;
         }
         if (enableSuffixName)
         {
            mText = mResponse.getText("suffixName");
            if (!mText.equals(panelContact.getFieldSuffixName().getText())) return true;
         }
         if (enableContactTitle)
         {
            mText = mResponse.getText("occupation");
            if (!mText.equals(panelContact.getFieldOccupationTitle().getText())) return true;
         }
         if (enableContactEmail)
         {
            mText = mResponse.getText("email");
            if (!mText.equals(panelContact.getFieldEmailAddress().getText())) return true;
         }
         if (enableEstablishmentName)
         {
            mText = mResponse.getText("name");
            if (!mText.equals(panelAddress.getFieldEstablishmentName().getText())) return true;
         }
         if (enableDivisionName)
         {
            mText = mResponse.getText("division");
            if (!mText.equals(panelAddress.getFieldDivisionName().getText())) return true;
         }
         if (enableCountry)
         {
            // a blank saved country is compared against the template's default country
            mText = mResponse.getText("country");
            if (mText.length() == 0)
               mText = IBF_UtilCountryList.getUSCodeForStandard(getTemplateItem().getTemplateCountryCodeStandard());
            // loadResponseProperties stores an empty country when the address panel is blank;
            // substituting the template default keeps a blank panel showing its default country
            // from counting as a change.
            if (!mText.equals(panelAddress.getPanelFieldCountryName().getCountry())) return true;
         }
         mText = mResponse.getText("line1");
         if (!mText.equals(panelAddress.getPanelFieldLine1().getText())) return true;
         mText = mResponse.getText("line2");
         if (!mText.equals(panelAddress.getPanelFieldLine2().getText())) return true;
         mText = mResponse.getText("city");
         if (!mText.equals(panelAddress.getPanelFieldCityName().getText())) return true;
         mText = mResponse.getText("state");
         if (!mText.equals(panelAddress.getPanelFieldStateName().getState())) return true;
         mText = mResponse.getText("zipCode");
         if (!mText.equals(panelAddress.getPanelFieldZipCode().getZip())) return true;
         if (enableTelephone)
         {
            mText = mResponse.getText("telephone");
            if (!mText.equals(panelAddress.getPanelFieldTelephoneNumber().getPhone())) return true;
         }
         if (enableFax)
         {
            mText = mResponse.getText("fax");
            if (!mText.equals(panelAddress.getPanelFieldFaxNumber().getPhone())) return true;
         }
         // Reference fields are compared only when the panel exists and each field's own flag is
         // on.
         if (enableReferenceNumbers)
         {
            if (enableFEI)
            {
               mText = mResponse.getText("FEI");
               if (!mText.equals(panelReferenceNumbers.getPanelFieldFEI().getText())) return true;
            }
            if (enableCFN)
            {
               mText = mResponse.getText("CFN");
               if (!mText.equals(panelReferenceNumbers.getPanelFieldCFN().getText())) return true;
            }
            if (enableDUNS)
            {
               mText = mResponse.getText("DUNS");
               if (!mText.equals(panelReferenceNumbers.getPanelFieldDUNS().getText())) return true;
            }
            if (enableOwner)
            {
               mText = mResponse.getText("owner");
               if (!mText.equals(panelReferenceNumbers.getPanelFieldOwner().getText())) return true;
            }
            if (enableRegistration)
            {
               mText = mResponse.getText("registration");
               if (!mText.equals(panelReferenceNumbers.getPanelFieldRegistration().getText())) return true;
            }
         }
      }

      // if we've gotten this far, nothing has changed
      return false;
   }

   /**
    * Writes the panels into the question data's own response object, and only when something
    * differs.
    */
   public void save()
   {
      if (hasChanged())
      {
         IBF_UtilProperties mResponse = getQuestionData().getResponse();
         loadResponseProperties(mResponse);
      }
   }

   /**
    * Reloads the panels from the saved response when they differ, discarding any unsaved edits.
    */
   public void refresh()
   {
      if (hasChanged())
      {
         IBF_UtilProperties mResponse = getQuestionData().getResponse();
         setResponse(mResponse);
      }
   }

   public void setEnabled(boolean aEnableStatus)
   {
      // the question stays disabled while the required override is set
      boolean mNewEnabledStatus = (aEnableStatus && !questionTextPanel.getRequiredOverride());
      // Button access is guarded because the buttons exist only once copying has been enabled.
      if (enableCopy)
      {
         buttonCopyContactDown.setEnabled(mNewEnabledStatus);
         buttonCopyContactUp.setEnabled(mNewEnabledStatus);
      }
      panelContact.enableData(mNewEnabledStatus);
      panelAddress.enableData(mNewEnabledStatus);
      if (enableReferenceNumbers)
         panelReferenceNumbers.enableData(mNewEnabledStatus);
      // Disabling also clears every panel, so entered data is lost when a question is turned off.
      if (!mNewEnabledStatus)
         clear();
   }

   /**
    * Reports the contact panel's state, which setEnabled keeps the same across all panels.
    */
   public boolean getEnabled()
   {
      return panelContact.isDataEnabled();
   }

   /**
    * The text panel keeps the requested flag for display, while the sub-panels get it masked by
    * the override, so overridden fields are never required.
    */
   public void setRequired(boolean aRequiredStatus)
   {
      questionTextPanel.setRequired(aRequiredStatus);
      panelContact.setRequired(aRequiredStatus && !questionTextPanel.getRequiredOverride());
      panelAddress.setRequired(aRequiredStatus && !questionTextPanel.getRequiredOverride());
      if (enableReferenceNumbers)
         panelReferenceNumbers.setRequired(aRequiredStatus && !questionTextPanel.getRequiredOverride());
   }

   public boolean getRequired()
   {
      return questionTextPanel.getRequired();
   }

   public void setCitation(boolean aCitationStatus)
   {
      questionTextPanel.setCitation(aCitationStatus);
   }

   public boolean getCitation()
   {
      return questionTextPanel.getCitation();
   }

   /**
    * Null flavors are not supported; the getter always returns an empty string.
    */
   public void setNullFlavor(String aValue)
   {
      // not supported
   }

   public String getNullFlavor()
   {
      return "";
   }


   /**
    * Builds a fresh response from the current panel contents without touching the saved one.
    */
   public IBF_UtilProperties getResponse()
   {
      IBF_UtilProperties mResponse = new IBF_UtilProperties();
      loadResponseProperties(mResponse);
      return mResponse;
   }

   public String getResponseValue()
   {
      return "";
   }

   public String getResponseNullFlavor()
   {
      return getNullFlavor();
   }

   /**
    * Fills the panels from a response; disabled optional fields are skipped and keep whatever they
    * held.
    */
   public void setResponse(IBF_UtilProperties aResponse)
   {
      // load panels from response data
      panelContact.getFieldTitleName().setText(aResponse.getText("titleName"));
      panelContact.getFieldFirstName().setText(aResponse.getText("firstName"));
      panelContact.getFieldMiddleName().setText(aResponse.getText("middleName"));
      panelContact.getFieldLastName().setText(aResponse.getText("lastName"));
      if (enableSuffixGeneration)
         panelContact.getFieldSuffixGeneration().setText(aResponse.getText("suffixGenerational"));
      if (enableSuffixName)
         panelContact.getFieldSuffixName().setText(aResponse.getText("suffixName"));
      if (enableContactTitle)
         panelContact.getFieldOccupationTitle().setText(aResponse.getText("occupation"));
      if (enableContactEmail)
         panelContact.getFieldEmailAddress().setText(aResponse.getText("email"));
      // Address values go through an IBF_AddressItem so the panel loads them all at once,
      // including the composite country, state, zip and phone fields.
      IBF_AddressItem mAddressItem = new IBF_AddressItem();
      if (enableEstablishmentName)
         mAddressItem.setEstablishmentName(aResponse.getText("name"));
      if (enableDivisionName)
         mAddressItem.setDivisionName(aResponse.getText("division"));
      if (enableCountry)
         mAddressItem.setCountryName(aResponse.getText("country"));
      mAddressItem.setLine1(aResponse.getText("line1"));
      mAddressItem.setLine2(aResponse.getText("line2"));
      mAddressItem.setCityName(aResponse.getText("city"));
      mAddressItem.setStateName(aResponse.getText("state"));
      mAddressItem.setZipCode(aResponse.getText("zipCode"));
      if (enableTelephone)
         mAddressItem.setTelephoneNumber(aResponse.getText("telephone"));
      if (enableFax)
         mAddressItem.setFaxNumber(aResponse.getText("fax"));
      if (enableReferenceNumbers)
      {
         // Reference values likewise go through an item; only enabled fields are set on it before
         // loading.
         IBF_ReferenceNumbersItem mReferenceNumbersItem = new IBF_ReferenceNumbersItem();
         if (enableFEI)
            mReferenceNumbersItem.setFEI(aResponse.getText("FEI"));
         if (enableCFN)
            mReferenceNumbersItem.setCFN(aResponse.getText("CFN"));
         if (enableDUNS)
            mReferenceNumbersItem.setDUNS(aResponse.getText("DUNS"));
         if (enableOwner)
            mReferenceNumbersItem.setOwner(aResponse.getText("owner"));
         if (enableRegistration)
            mReferenceNumbersItem.setRegistration(aResponse.getText("registration"));
         panelReferenceNumbers.loadDataEntryFromItem(mReferenceNumbersItem);
      }
      panelAddress.loadDataEntryFromItem(mAddressItem);
   }

   public void setResponseValue(String aResponse)
   {
      // not supported
   }

   /**
    * Applies one runtime property change; names match ignoring case and unknown names are ignored.
    */
   public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange)
   {
      if (aPropertyNameChange.equalsIgnoreCase("questionText"))
         questionTextPanel.setQuestionText(aPropertyValueChange);
      else if (aPropertyNameChange.equalsIgnoreCase("responseRequired"))
         setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
      else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus"))
      {
         // A disabled question is also made not required, so disabling never leaves required empty
         // fields.
         setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
         if (!getEnabled()) setRequired(false);
      }
      else if (aPropertyNameChange.equalsIgnoreCase("hintInclude"))
      {
         questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
      }
      else if (aPropertyNameChange.equalsIgnoreCase("hintText"))
         questionTextPanel.setHintText(aPropertyValueChange);
      else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize"))
         questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
      else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle"))
         questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
      else if (aPropertyNameChange.equalsIgnoreCase("colorForeground"))
         questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
      else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart"))
      {
         questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
         panelContact.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
         panelAddress.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
         if (enableReferenceNumbers)
            panelReferenceNumbers.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
      }
      else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd"))
      {
         questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
         panelContact.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
         panelAddress.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
         if (enableReferenceNumbers)
            panelReferenceNumbers.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
      }
   }

   // private methods
   private void loadResponseProperties(IBF_UtilProperties aResponse)
   {
      // Contact and address values are trimmed before storing; reference numbers below are stored
      // as typed.
      aResponse.setText("titleName", panelContact.getFieldTitleName().getText().trim());
      aResponse.setText("firstName", panelContact.getFieldFirstName().getText().trim());
      aResponse.setText("middleName", panelContact.getFieldMiddleName().getText().trim());
      aResponse.setText("lastName", panelContact.getFieldLastName().getText().trim());
      if (enableSuffixGeneration)
         aResponse.setText("suffixGenerational", panelContact.getFieldSuffixGeneration().getText().trim());
      if (enableSuffixName)
         aResponse.setText("suffixName", panelContact.getFieldSuffixName().getText().trim());
      if (enableContactTitle)
         aResponse.setText("occupation", panelContact.getFieldOccupationTitle().getText().trim());
      if (enableContactEmail)
         aResponse.setText("email", panelContact.getFieldEmailAddress().getText().trim());
      if (enableEstablishmentName)
         aResponse.setText("name", panelAddress.getFieldEstablishmentName().getText().trim());
      if (enableDivisionName)
         aResponse.setText("division", panelAddress.getFieldDivisionName().getText().trim());
      if (enableCountry)
      {
         // don't store default codes if entire panel's data is blank
         if (panelAddress.isDataEntryBlank())
            aResponse.setText("country", "");
         else
            aResponse.setText("country", panelAddress.getPanelFieldCountryName().getCountry().trim());
      }
      aResponse.setText("line1", panelAddress.getPanelFieldLine1().getText().trim());
      aResponse.setText("line2", panelAddress.getPanelFieldLine2().getText().trim());
      aResponse.setText("city", panelAddress.getPanelFieldCityName().getText().trim());
      aResponse.setText("state", panelAddress.getPanelFieldStateName().getState().trim());
      aResponse.setText("zipCode", panelAddress.getPanelFieldZipCode().getZip().trim());
      if (enableTelephone)
         aResponse.setText("telephone", panelAddress.getPanelFieldTelephoneNumber().getPhone().trim());
      if (enableFax)
         aResponse.setText("fax", panelAddress.getPanelFieldFaxNumber().getPhone().trim());
      if (enableReferenceNumbers)
      {
         // Optional keys are written only for enabled fields, so keys for disabled fields keep any
         // value already in the target properties.
         if (enableFEI)
            aResponse.setText("FEI", panelReferenceNumbers.getPanelFieldFEI().getText());
         if (enableCFN)
            aResponse.setText("CFN", panelReferenceNumbers.getPanelFieldCFN().getText());
         if (enableDUNS)
            aResponse.setText("DUNS", panelReferenceNumbers.getPanelFieldDUNS().getText());
         if (enableOwner)
            aResponse.setText("owner", panelReferenceNumbers.getPanelFieldOwner().getText());
         if (enableRegistration)
            aResponse.setText("registration", panelReferenceNumbers.getPanelFieldRegistration().getText());
      }
   }

   /**
    * Copies a contact chosen from the address book, with its company's address, names and
    * reference numbers, into this question's panels.
    */
   public class CopyFromContactAction extends AbstractAction
   {
      public void actionPerformed(ActionEvent event)
      {
         IBF_GUI mGUI = IBF_GUI.getInstance();
         IBF_Main mAppFrame = mGUI.getAppWindow();

         // Modal dialog opened in contact selection mode; its last action is read after it closes.
         IBF_DialogOrganizationContactBook mDialog = new IBF_DialogOrganizationContactBook(mAppFrame, true, IBF_DialogOrganizationContactBook.OPTION_TYPE_CONTACT);
         mDialog.showAppDialog();
         // Only a Select action copies anything; any other way of closing just disposes the
         // dialog.
         if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect"))
         {
            // retrieve Contact being copied from IBF_DialogOrganizationContactBook
            IBF_AB_ContactItem mContactItem = mDialog.getSelectedContact();
            // A selection can still yield no contact, for example an organization with no
            // contacts, which is reported and ends the copy.
            if (mContactItem == null)
            {
               String mWarningMessage = "No contact was selected, or a contact does not exist for the organization selected" +
                                        " in the address book."+ "  Nothing was imported from the address book.";
               IBF_DialogMessage mErrorDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_ERROR, mWarningMessage);
               mErrorDialog.showAppDialog();
               return;
            }
            // The contact's owning book entry is expected to be its company, which supplies the
            // address and reference numbers.
            IBF_AB_CompanyItem mCompanyItem = (IBF_AB_CompanyItem) mContactItem.getOwningBookEntry();
            System.out.println("Company Item is null: " + (mCompanyItem == null));
            // check to see if panels contain existing data and if it can be overridden
            boolean mDataExists = !(panelContact.isDataEntryBlank() && panelAddress.isDataEntryBlank());
            boolean mAcceptChange = true;
            if (mDataExists)
            {
               String mConfirmationMessage = "Copying the contact will result in the overwriting of existing data." + "\n\nDo you want to continue?";
               IBF_DialogMessage mConfirmationDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmationMessage);
               mConfirmationDialog.showAppDialog();
               // Anything other than Yes, including closing the dialog, cancels the overwrite.
               if (!mConfirmationDialog.getLastAction().equalsIgnoreCase("ActionYes")) mAcceptChange = false;
               mConfirmationDialog.dispose();
            }
            if (mAcceptChange)
            {
               // copy contact and company information to question's panels
               boolean mAcceptCopy = true;
               // The physical address is the default choice; the checks below switch to the
               // mailing address or ask the user.
               IBF_AddressItem mPhysicalAddress = mCompanyItem.getLegacyPhysicalAddressItem();
               IBF_AddressItem mMailingAddress = mCompanyItem.getLegacyMailingAddressItem();
               IBF_AddressItem mAddressToCopy = mPhysicalAddress;
               // Only the first address line decides whether an address exists. If neither has
               // one, the physical address is loaded.
               if (mPhysicalAddress.getLine1().length() > 0 && mMailingAddress.getLine1().length() == 0)
               {
                  // if physical exists but not mailing address, copy physical address
                  mAddressToCopy = mPhysicalAddress;
               }
               else if (mMailingAddress.getLine1().length() > 0 && mPhysicalAddress.getLine1().length() == 0)
               {
                  // if mailing address exists but not physical address, copy mailing address
                  mAddressToCopy = mMailingAddress;
               }
               else if (mMailingAddress.getLine1().length() > 0 && mPhysicalAddress.getLine1().length() > 0)
               {
                  // if both addresses exist, present user with address choices
                  IBF_OptionSet mAddressOptions = new IBF_OptionSet("0", "", false);
                  // Two options coded "P" and "M"; "P" is preselected below.
                  mAddressOptions.add(new IBF_OptionItem("P", "Physical Location"));
                  mAddressOptions.add(new IBF_OptionItem("M", "Mailing Location"));
                  IBF_DialogRadioGroupSelect mRadioDialog = new IBF_DialogRadioGroupSelect(mAppFrame,
                     "Address Copy Options", "Select the address to copy (address information exists for both)", mAddressOptions, IBF_QuestionRadioGroup.ALIGN_BELOW, -1, 40);
                  mRadioDialog.setCode("P");
                  mRadioDialog.showAppDialog();
                  // The copy is cancelled unless the user confirms with OK.
                  mAcceptCopy = false;
                  if (mRadioDialog.getLastAction().equalsIgnoreCase("ActionOK"))
                  {
                     mAcceptCopy = true;
                     // Any code other than "P" selects the mailing address.
                     if (mRadioDialog.getCode().equalsIgnoreCase("P"))
                        mAddressToCopy = mPhysicalAddress;
                     else
                        mAddressToCopy = mMailingAddress;
                  }
                  mRadioDialog.dispose();
               }

               if (mAcceptCopy)
               {
                  // Contact fields come from the contact, address fields from the chosen address
                  // item.
                  panelContact.loadDataEntryFromContactItem(mContactItem);
                  panelAddress.loadDataEntryFromItem(mAddressToCopy);
                  // The company's name and division replace whatever the address item loaded, but
                  // only for fields that are shown.
                  if (enableEstablishmentName)
                     panelAddress.getFieldEstablishmentName().setText(mCompanyItem.getCompanyName());
                  if (enableDivisionName)
                     panelAddress.getFieldDivisionName().setText(mCompanyItem.getDivisionName());
                  if (enableReferenceNumbers)
                     panelReferenceNumbers.loadDataEntryFromItem(mCompanyItem.getAllReferenceNumbers());
               }
            }
         }
         mDialog.dispose();
      }
   }

   /**
    * Copies the form's contact and company data into the address book, adding, replacing or
    * reusing entries as the user chooses, then saves the book.
    */
   public class CopyToContactAction extends AbstractAction
   {
      public void actionPerformed(ActionEvent event)
      {
         IBF_GUI mGUI = IBF_GUI.getInstance();
         IBF_Main mAppFrame = mGUI.getAppWindow();
         IBF_AddressBookManager mAddrMgr = IBF_AddressBookManager.getInstance();

         String mConfirmMessage = "Copy the Contact Information from the selected response to the Contact Address Book?";
         IBF_DialogMessage mConfirmDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmMessage);
         // Button options and the action strings checked afterwards are defined by
         // IBF_DialogMessage.
         mConfirmDialog.setButtonOption(6);
         mConfirmDialog.showAppDialog();
         // Only a Yes answer continues; any other answer ends the action with nothing copied.
         if(mConfirmDialog.getLastAction().equalsIgnoreCase("ActionYes")){
            
         // The company name from the establishment field is the key used to find or create a
         // company; if that field does not exist the name stays empty.
         String mCompanyName = "";
         if(panelAddress.getFieldEstablishmentName() != null)
         {
             mCompanyName = panelAddress.getFieldEstablishmentName().getText();               
         }
         
         // StringUtils.isBlank is true for null, empty or whitespace-only text, so a company name
         // is mandatory for adding a contact.
         if(StringUtils.isBlank(mCompanyName)){
             
             String mWarningText= "To add the contact, please enter the establishment/company name";
             mConfirmDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_WARNING, mWarningText);
             mConfirmDialog.setButtonOption(8);
             mConfirmDialog.showAppDialog();                 
             return;
         }
         // see if item with same first, middle and last names already exists
         // if so, confirmation dialog asks if we should overwrite or add
         String mContactName = IBF_UtilStrFormat.buildFullNameLastFirst(panelContact.getFieldFirstName().getText(),
            panelContact.getFieldMiddleName().getText(),
            panelContact.getFieldLastName().getText());
         // Matches by first, middle and last name as typed; the formatted name above is used only
         // in the warning message.
         IBF_AB_ContactItem mNewContactItem = mAddrMgr.getContactByFullName(panelContact.getFieldFirstName().getText(),
            panelContact.getFieldMiddleName().getText(),
            panelContact.getFieldLastName().getText());
         boolean mContinue = true;
         boolean mExistingCompany = false;
         // An existing contact offers three outcomes: add a new entry, replace the existing one,
         // or stop.
         if (mNewContactItem != null)
         {
            mConfirmMessage = "Add the information as a New contact or Replace the information in the existing contact?";
            String mWarningText = "The Contact: '" + mContactName + "' already exists in the Contact Address Book. " +
                                  "Choosing to replace the contact may result in" + " loss of data entered onto the current form.";
            mConfirmDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_CONFIRMATION, mConfirmMessage, mWarningText);
            mConfirmDialog.setButtonOption(98320);
            mConfirmDialog.showAppDialog();
            // Add New creates a separate company and contact, each with a new GUID code;
            // mExistingCompany stays false, so the form's address and names are written into the
            // new company below.
            if (mConfirmDialog.getLastAction().equalsIgnoreCase("ActionAddNew"))
            {
               IBF_AB_CompanyItem mCompany = new IBF_AB_CompanyItem();
               mCompany.setCode((new IBF_UtilGUID()).toString());
               mNewContactItem = new IBF_AB_ContactItem();
               mNewContactItem.setCode((new IBF_UtilGUID()).toString());
               mNewContactItem.setOwningBookEntry(mCompany);
               mCompany.getContactList().add(mNewContactItem);
               mAddrMgr.addCompany(mCompany);
            }
            else if (mConfirmDialog.getLastAction().equalsIgnoreCase("ActionReplace"))
            {
               // clear the existing contact before it is refilled from the form
               mNewContactItem.clear();
               IBF_AB_CompanyItem mCompany = (IBF_AB_CompanyItem) mNewContactItem.getOwningBookEntry();
               // Whitespace is removed and case ignored before comparing; "Blue River" and
               // "blueriver" count as the same company, so the contact stays where it is.
               String mNormalizedCompanyName = StringUtils.deleteWhitespace(mCompany.getCompanyName());
               String mNormalizedFormData = StringUtils.deleteWhitespace(mCompanyName);
               // If the names match, the contact keeps its company and mExistingCompany stays
               // false, so that company's address, names and reference numbers are overwritten
               // from the form below.
               if (!StringUtils.equalsIgnoreCase(mNormalizedCompanyName, mNormalizedFormData))
               {
                  // company in form is different than current company
                  // if company already exists, make contact belong to that company
                  // otherwise make contact belong to new company object
                  IBF_AB_CompanyItem mCompanyItem = mAddrMgr.getCompanyByName(mCompanyName);
                  // Moving to a company already in the book sets mExistingCompany, so the form is
                  // later filled from that company instead of writing to it.
                  if (mCompanyItem != null)
                  {
                     mExistingCompany = true;
                     IBF_AB_CompanyItem mCurrentCompany = (IBF_AB_CompanyItem) mNewContactItem.getOwningBookEntry();
                     mCurrentCompany.getContactList().remove(mNewContactItem);
                     mNewContactItem.setOwningBookEntry(mCompanyItem);
                     mCompanyItem.getContactList().add(mNewContactItem);
                  }
                  else
                  {
                     // No company with the form's name exists, so the contact is detached and
                     // attached to a new company with a fresh GUID code.
                     IBF_AB_CompanyItem mCurrentCompany = (IBF_AB_CompanyItem) mNewContactItem.getOwningBookEntry();
                     mCurrentCompany.getContactList().remove(mNewContactItem);
                     mCompanyItem = new IBF_AB_CompanyItem();
                     mCompanyItem.setCode((new IBF_UtilGUID()).toString());
                     mCompanyItem.getContactList().add(mNewContactItem);
                     mNewContactItem.setOwningBookEntry(mCompanyItem);
                     mAddrMgr.addCompany(mCompanyItem);
                  }
               }
            }
            else
            {
               // Cancel, or closing the dialog, stops the copy.
               mContinue = false;
            }
         }
         else
         {
            // create a new contact; if a company with this name already exists, assign the contact to it,
            // otherwise create a new company to store the contact being added
            mNewContactItem = new IBF_AB_ContactItem();
            mNewContactItem.setCode((new IBF_UtilGUID()).toString());
            IBF_AB_CompanyItem mCompany = mAddrMgr.getCompanyByName(mCompanyName);
            if (mCompany != null)
            {
               mExistingCompany = true;
               mNewContactItem.setOwningBookEntry(mCompany);
               mCompany.getContactList().add(mNewContactItem);
            }
            else
            {
               IBF_AB_CompanyItem mNewCompany = new IBF_AB_CompanyItem();
               mNewCompany.setCode((new IBF_UtilGUID()).toString());
               mNewContactItem.setOwningBookEntry(mNewCompany);
               mNewCompany.getContactList().add(mNewContactItem);
               mAddrMgr.addCompany(mNewCompany);
            }
         }
         // copy contact panel information to contact item
         if (mContinue)
         {
            // By this point every path that continues has attached the contact to a company, so
            // its owning entry is the company to use.
            IBF_AB_CompanyItem mCompanyItem = (IBF_AB_CompanyItem) mNewContactItem.getOwningBookEntry();
            // The contact item always receives the form's contact fields, whichever branch
            // produced it.
            panelContact.saveDataEntryToContactItem(mNewContactItem);
            // Only new companies, or a kept company whose name matches the form, take their data
            // from the form.
            if (!mExistingCompany)
            {
                // new company: store the form's address, names and reference numbers in it
                panelAddress.saveDataEntryToCompanyItem(mCompanyItem);
                if(panelAddress.getFieldEstablishmentName() != null){
                    mCompanyItem.setCompanyName(panelAddress.getFieldEstablishmentName().getText());
                }
                if(panelAddress.getFieldDivisionName() != null){
                    mCompanyItem.setDivisionName(panelAddress.getFieldDivisionName().getText());
                }
               if (enableReferenceNumbers)
                  panelReferenceNumbers.saveDataEntryToCompanyItem(mCompanyItem);
            }
            else
            {
               // existing company: load its address and reference numbers into the form
               panelAddress.loadDataEntryFromItem(mCompanyItem.getLegacyPhysicalAddressItem());
               // Reference numbers are loaded back only when the panel exists.
               if (enableReferenceNumbers)
                  panelReferenceNumbers.loadDataEntryFromItem(mCompanyItem.getAllReferenceNumbers());
            }
            // Changes made above stay in memory until this save; it runs only when the copy
            // continued.
            mAddrMgr.saveAddressBook();
            IBF_DialogMessage mMessageDialog = new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_INFORMATION, "Contact information successfully copied to the Contact Address book");
            mMessageDialog.showAppDialog();
         }
        }
      }
   }

}
