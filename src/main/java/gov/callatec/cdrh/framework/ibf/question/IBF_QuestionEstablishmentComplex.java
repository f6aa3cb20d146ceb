/*
 * Presents an establishment as one form question: a question text panel, an optional indent panel,
 * a tabbed establishment panel and, when copying is on, two buttons that move data between the
 * form and the address book. The data-driven constructor reads enable flags from the question's
 * config, turns them into bit masks that choose which panel fields are built, then fills the
 * fields from the stored response. The same flags gate later field access: setResponse copies
 * response properties into the fields, loadResponseProperties copies them back under the same
 * keys, and hasChanged compares the two sides key by key so save and refresh act only when they
 * differ. Enabled and required states combine the requested value with the text panel's required
 * override, and disabling clears the entered data.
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
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressBookManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_AddressItem;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogOrganizationContactBook;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelTabbedEstablishment;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.border.Border;

/**
 * Holds one establishment response. The enable flags below decide both which fields the tabbed
 * panel shows and which response keys are read and written, so a key is touched only when its flag
 * is true.
 */
public class IBF_QuestionEstablishmentComplex
    extends IBF_Question implements IBF_QuestionDataEntryInterface {
  /**
   * Shows the question text and hint, and carries the required override that setEnabled and
   * setRequired consult.
   */
  private IBF_QuestionText questionTextPanel;
  /**
   * Created only when indenting is included at construction; otherwise it stays null.
   */
  private IBF_QuestionIndent questionIndentPanel;
  private Border questionBorder;
  /**
   * Both copy buttons stay null until createCopyButtons runs, which happens only when copying is
   * enabled.
   */
  private IBF_Button buttonCopyContactDown;
  private IBF_Button buttonCopyContactUp;
  /**
   * Owns every data-entry field; each read and write of a response value goes through its getters.
   */
  private IBF_PanelTabbedEstablishment panelEstablishment;
  /**
   * In the data-driven constructor this flag comes from the enableEditorDialog config key.
   */
  private boolean enableCopy;  // Display the copy button
  private boolean enableName;  // Establishment Name
  private boolean enableDivision; // Division Name
  /**
   * Gates the whole reference-number group; the FEI, CFN, DUNS, registration and owner flags count
   * only when this is true.
   */
  private boolean enableReferenceNumbers;
  private boolean enableFEI;  // FEI
  private boolean enableCFN;
  private boolean enableDUNS;
  private boolean enableRegistration;
  private boolean enableOwner;
  private boolean enableHomePage;
  private boolean enableComments;
  private boolean enablePhysicalAddress;
  private boolean enableMailingAddress;
  /**
   * In the data-driven constructor includeIndent and includeHint come from the indentInclude and
   * hintInclude config keys.
   */
  private boolean includeIndent;
  private boolean includeHint;
  /**
   * Logs under the logger named for SUB_Main rather than one named for this class.
   */
  private static final Logger LOGGER = Logger.getLogger(SUB_Main.class.getName());
  /**
   * Tooltip texts shown on the two copy buttons, set when the buttons are created.
   */
  public static final String TOOLTIP_COPY_DOWN = "Copy from Address Book";
  public static final String TOOLTIP_COPY_UP = "Copy to Address Book";

  /**
   * Passes an empty question text, no border and a mask of 255, which is 1+2+4+8+16+32+64+128, so
   * every field bit the data-driven constructor can set is on. Like the other mask constructors it
   * leaves the enable flags false, so setResponse, loadResponseProperties and hasChanged read and
   * write no fields for an instance built this way.
   */
  public IBF_QuestionEstablishmentComplex() {
    this("", null,
         255, false, false);
  }

  /**
   * Same as the full constructor with copying and indentation both off.
   */
  public IBF_QuestionEstablishmentComplex(String aQuestionText, Border aQuestionBorder,
                                          int aFieldsSelected) {
    this(aQuestionText, aQuestionBorder, aFieldsSelected, false, false);
  }

  /**
   * Same as the full constructor with indentation off.
   */
  public IBF_QuestionEstablishmentComplex(String aQuestionText, Border aQuestionBorder,
                                          int aFieldsSelected, boolean aEnableCopy) {
    this(aQuestionText, aQuestionBorder, aFieldsSelected, aEnableCopy, false);
  }

  /**
   * Constructor for IBF_QuestionEstablishmentComplex
   *
   * @param aQuestionText Text to be displayed for the question by default
   * @param aQuestionBorder The border to use to draw the question
   * @param aFieldsSelected Bit mask of the establishment fields to display
   * @param aEnableCopy True to enable the copy button
   * @param aIncludeIndent True to include the indent panel
   */
  public IBF_QuestionEstablishmentComplex(String aQuestionText, Border aQuestionBorder,
                                          int aFieldsSelected, boolean aEnableCopy,
                                          boolean aIncludeIndent) {
    // The copy buttons are created only when copying is enabled, here or in setEnableCopy;
    // setInitialFocus and setEnabled use them whenever enableCopy is true.
    super();
    // Logs an info message each time one of these questions is built.
    LOGGER.info("In IBF_QuestionEstablishmentComplex1");
    questionBorder = aQuestionBorder;
    enableCopy = aEnableCopy;
    includeIndent = aIncludeIndent;
    // Built first so it can be handed to setQuestionSelectedPanel below.
    questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder);
    // The mask is passed straight through, so its bit meanings are the ones
    // IBF_PanelTabbedEstablishment applies; no reference-number mask is given on this path.
    panelEstablishment = new IBF_PanelTabbedEstablishment(aFieldsSelected);
    if (enableCopy) {
      createCopyButtons();
    }

    if (includeIndent) {
      questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
    }

    setQuestionSelectedPanel(questionTextPanel);
    // Lays out the components once they all exist; the same call is repeated whenever the border,
    // copy or indent setting changes.
    buildQuestionUI(questionFactory.getQuestionEstablishmentComplexUI());
  }

  /**
   * Constructor for IBF_QuestionEstablishmentComplex
   */
  public IBF_QuestionEstablishmentComplex(IBF_QuestionData aQuestionData) {
    super();
    // Stored first so that getQuestionData, which hasChanged, save and refresh rely on, returns
    // it.
    setQuestionData(aQuestionData);
    LOGGER.info("In IBF_QuestionEstablishmentComplex2");

    IBF_UtilProperties mConfig = aQuestionData.getConfig();
    IBF_UtilProperties mResponse = aQuestionData.getResponse();
    // The border comes from the shared GUI utility, not from the config.
    questionBorder = IBF_UtilGUI.getQuestionBorder();

    enableName = mConfig.getBoolean("enableName");
    enableDivision = mConfig.getBoolean("enableDivision");
    enableReferenceNumbers = mConfig.getBoolean("enableReferenceNumbers");
    enableFEI = mConfig.getBoolean("enableFEI");
    enableCFN = mConfig.getBoolean("enableCFN");
    enableDUNS = mConfig.getBoolean("enableDUNS");
    enableRegistration = mConfig.getBoolean("enableRegistration");
    enableOwner = mConfig.getBoolean("enableOwner");
    enableHomePage = mConfig.getBoolean("enableHomePage");
    enableComments = mConfig.getBoolean("enableComments");
    enablePhysicalAddress = mConfig.getBoolean("enablePhysicalAddress");
    enableMailingAddress = mConfig.getBoolean("enableMailingAddress");
    // The copy buttons follow the enableEditorDialog key; there is no separate key for copying.
    enableCopy = mConfig.getBoolean("enableEditorDialog");
    includeIndent = mConfig.getBoolean("indentInclude");
    includeHint = mConfig.getBoolean("hintInclude");

    // Build the bit masks of the panel fields and reference number fields to display
    int mFieldsSelected = 0;
    int mFieldsSelectedReference = 0;
    // Each flag adds a distinct power of two, so sums never collide. For example, name, physical
    // address and mailing address enabled give 1 + 32 + 64 + 128 = 225.
    if (enableName) {
      mFieldsSelected = mFieldsSelected + 1;
    }
    if (enableDivision) {
      mFieldsSelected = mFieldsSelected + 2;
    }
    // Reference-number bits go into a separate mask and are added only when the group itself is
    // on. FEI, CFN, registration, owner and DUNS add 1, 2, 4, 8 and 16, so FEI plus DUNS gives 17.
    // With the group off that mask stays 0 whatever the sub-flags say.
    if (enableReferenceNumbers) {
      mFieldsSelected = mFieldsSelected + 4;
      if (enableFEI) {
        mFieldsSelectedReference = mFieldsSelectedReference + 1;
      }
      if (enableCFN) {
        mFieldsSelectedReference = mFieldsSelectedReference + 2;
      }
      if (enableDUNS) {
        mFieldsSelectedReference = mFieldsSelectedReference + 16;
      }
      if (enableRegistration) {
        mFieldsSelectedReference = mFieldsSelectedReference + 4;
      }
      if (enableOwner) {
        mFieldsSelectedReference = mFieldsSelectedReference + 8;
      }
    }
    if (enableHomePage) {
      mFieldsSelected = mFieldsSelected + 8;
    }
    if (enableComments) {
      mFieldsSelected = mFieldsSelected + 16;
    }
    if (enablePhysicalAddress) {
      mFieldsSelected = mFieldsSelected + 32;
    }

    if (enableMailingAddress) {
      // One flag sets two bits, 64 and 128, so the mailing address always turns both on together.
      mFieldsSelected = mFieldsSelected
          + 64
          + 128
          ;
    }

    // The panel is created only after all flags are read and both masks are final.
    panelEstablishment = new IBF_PanelTabbedEstablishment(mFieldsSelected,
        mFieldsSelectedReference);

    String mQuestionText = mConfig.getText("questionText");
    // The text panel gets the responseRequired flag and includeHint when it is created.
    questionTextPanel = new IBF_QuestionText(mQuestionText, questionBorder,
                                             mConfig.getBoolean("responseRequired"),
                                             false, includeHint);
    questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
	  // The override must be set before setEnabled and setRequired below, since both read
	  // getRequiredOverride from this panel.
	  questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
	  questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
    questionTextPanel.setParentQuestion(this);
    setQuestionSelectedPanel(questionTextPanel);
    // The buttons must exist before setEnabled below, which enables or disables them whenever
    // enableCopy is true.
    if (enableCopy) {
      createCopyButtons();
    }

    if (includeIndent) {
      questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
    }

    // Hint settings apply only when hints are included; otherwise the hintText, hintDialogSize and
    // hintTextStyle keys are never read.
    if (includeHint) {
      questionTextPanel.setHintText(mConfig.getText("hintText"));
      questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
      questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
    }
    // Order matters: setEnabled(false) clears the fields, and setResponse then loads the stored
    // response into them, so a question that starts disabled still shows its saved values.
    setEnabled(mConfig.getBoolean("enabledStatus"));
    setRequired(mConfig.getBoolean("responseRequired"));
    setResponse(mResponse);

    // Layout is built last, after state and response are in place.
    buildQuestionUI(questionFactory.getQuestionEstablishmentComplexUI());

  }

  public String getQuestionType() {
    // Fixed type code for this question kind.
    return "ESTABLISHMENT_COMPLEX";
  }

  /**
   * if this panel is contained in modified JSCrollPane then we need to set the
   * scrolling panel on the nested questions.
   *
   * @param aParentPanel The scrolling panel this panel is contained in.
   */
  public void setParentPanel(IBF_Panel aParentPanel) {
    super.setParentPanel(aParentPanel);
    panelEstablishment.setParentFocusScrollingPanel(aParentPanel);
  }

  public boolean canRequestFocus() {
    return true;
  }

  /**
   * @return true if the panel can current accept the focus - typically if it
   * is visible, enabled and the components can request focus
   */
  public boolean isCurrentlyFocusable() {
    // Focusability follows the panel's data-enabled state, so a question disabled through
    // setEnabled cannot take the focus.
    return panelEstablishment.isDataEnabled();
  }

  /**
   * Set the focus to the copy button if it is shown, otherwise to the first
   * component of the establishment panel
   */
  public void setInitialFocus() {
    // When copying is on, the copy-from button takes the focus first. It is non-null here because
    // it is created whenever enableCopy becomes true.
    if (enableCopy) {
      buttonCopyContactDown.requestFocusInWindow();
    }
    else {
      panelEstablishment.setInitialFocus();
    }
  }

  public void setQuestionBorder(Border aQuestionBorder) {
    // Compares by reference, so passing the same Border object again skips the rebuild.
    if (questionBorder != aQuestionBorder) {
      questionBorder = aQuestionBorder;
      buildQuestionUI(questionFactory.getQuestionEstablishmentComplexUI());
    }
  }

  /**
   * Get the Border to draw around the question
   *
   * @return questionBorder
   */
  public Border getQuestionBorder() {
    return (questionBorder);
  }

  /**
   * Method to set if the copy button is available
   *
   * @param aEnableCopy True to enable
   */
  public void setEnableCopy(boolean aEnableCopy) {
    // Turning copying off keeps the existing buttons and only rebuilds the layout. Turning it on
    // creates them only the first time, so repeated toggles reuse the same buttons.
    if (enableCopy != aEnableCopy) {
      enableCopy = aEnableCopy;
      if (enableCopy && buttonCopyContactDown == null) {
        createCopyButtons();
      }
      buildQuestionUI(questionFactory.getQuestionEstablishmentComplexUI());
    }
  }

  /**
   * Creates the copy buttons, at construction or when copying is turned on later.
   */
  private void createCopyButtons() {
    // Each button gets its action, its tooltip and a setComponentScrollFocus registration. The
    // down button opens the address book picker, and the up button writes the form to the address
    // book.
    buttonCopyContactDown = new IBF_Button(new CopyFromEstablishmentAction());
    buttonCopyContactDown.setToolTipText(TOOLTIP_COPY_DOWN);
    setComponentScrollFocus(buttonCopyContactDown);
    buttonCopyContactUp = new IBF_Button(new CopyToEstablishmentAction());
    buttonCopyContactUp.setToolTipText(TOOLTIP_COPY_UP);
    setComponentScrollFocus(buttonCopyContactUp);
  }

  public boolean getEnableCopy() {
    return (enableCopy);
  }

  public void setIncludeIndent(boolean aIncludeIndent) {
    // Only flips the flag and rebuilds the layout; it does not create the indent panel, which only
    // the constructors do.
    if (includeIndent != aIncludeIndent) {
      includeIndent = aIncludeIndent;
      buildQuestionUI(questionFactory.getQuestionEstablishmentComplexUI());
    }
  }

  public boolean getIncludeIndent() {
    return (includeIndent);
  }

  public void setHintStatus(boolean aHintStatus) {
    // Hint state, text, style and dialog size live on the text panel; these accessors only pass
    // through to it.
    questionTextPanel.setHint(aHintStatus);
  }

  public boolean getHintStatus() {
    return (questionTextPanel.getHint());
  }

  public void setHintText(String aHintText) {
    questionTextPanel.setHintText(aHintText);
  }

  public String getHintText() {
    return (questionTextPanel.getHintText());
  }

  public void setHintTextStyle(int aHintTextStyle) {
    questionTextPanel.setHintTextStyle(aHintTextStyle);
  }

  public int getHintTextStyle() {
    return (questionTextPanel.getHintTextStyle());
  }

  public void setHintDialogSize(int aHintDialogSize) {
    questionTextPanel.setHintDialogSize(aHintDialogSize);
  }

  public int getHintDialogSize() {
    return (questionTextPanel.getHintDialogSize());
  }

  public IBF_QuestionText getQuestionTextPanel() {
    return (questionTextPanel);
  }

  public IBF_Button getButtonCopyDown() {
    return (buttonCopyContactDown);
  }

  public IBF_Button getButtonCopyUp() {
    return (buttonCopyContactUp);
  }

  public IBF_QuestionIndent getQuestionIndentPanel() {
    return (questionIndentPanel);
  }

  public IBF_PanelTabbedEstablishment getQuestionEstablishmentPanel() {
    return (panelEstablishment);
  }

  public boolean isBlank() {
    // Blank and missing tests are delegated to the establishment panel as a whole rather than
    // checked field by field here.
    return (panelEstablishment.isDataEntryBlank());
  }

  public boolean isMissing() {
    return (panelEstablishment.isMissing());
  }

  public void clear() {
    // Clears the panel's fields only; the stored response is left as it is until save runs.
    panelEstablishment.clearData();
  }

  public boolean hasChanged() {
    // This stays false. The method returns true directly at the first field that differs, and
    // returns false when all compared keys match or there is no question data.
    boolean mHasChanged = false;

    // Without question data there is nothing to compare against, so the question counts as
    // unchanged.
    if (getQuestionData() != null) {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();

      String mText = null;

      if (enableName) {
        mText = mResponse.getText("name");
        // The stored text is the receiver of equals, so the comparison is exact and
        // case-sensitive. For example, 'North' against 'north' counts as a change.
        if (!mText.equals(panelEstablishment.getFieldEstablishmentName().getText())) {
          return (true);
        }
      }

      if (enableDivision) {
        mText = mResponse.getText("division");
        if (!mText.equals(panelEstablishment.getFieldDivisionName().getText())) {
          return (true);
        }
      }

      if (enableHomePage) {
        mText = mResponse.getText("homePage");
        if (!mText.equals(panelEstablishment.getFieldInternetHomePage().getText())) {
          return (true);
        }
      }

      if (enableComments) {
        mText = mResponse.getText("memo");
        if (!mText.equals(panelEstablishment.getFieldEstablishmentComment().getText())) {
          return (true);
        }
      }

      // Reference numbers are compared only when the group flag is on, the same gating that
      // setResponse and loadResponseProperties use.
      if (enableReferenceNumbers) {

        if (enableFEI) {
          mText = mResponse.getText("FEI");
          if (!mText.equals(panelEstablishment.getGroupReferenceNumbers().getPanelFieldFEI().getText())) {
            return (true);
          }
        }

        if (enableCFN) {
          mText = mResponse.getText("CFN");
          if (!mText.equals(panelEstablishment.getGroupReferenceNumbers().getFieldCFN().getText())) {
            return (true);
          }
        }

        if (enableDUNS) {
          mText = mResponse.getText("DUNS");
          if (!mText.equals(panelEstablishment.getGroupReferenceNumbers().getFieldDUNS().getText())) {
            return (true);
          }
        }

        if (enableRegistration) {
          mText = mResponse.getText("registration");
          if (!mText.equals(panelEstablishment.getGroupReferenceNumbers().getFieldRegistration().getText())) {
            return (true);
          }
        }

        if (enableOwner) {
          mText = mResponse.getText("owner");
          if (!mText.equals(panelEstablishment.getGroupReferenceNumbers().getFieldOwner().getText())) {
            return (true);
          }
        }
      }

      if (enablePhysicalAddress) {
        mText = mResponse.getText("physicalAddress.country");
        // An empty stored country is replaced by the US code for the template's country code
        // standard before comparing. Since loadResponseProperties stores an empty country for a
        // blank address group, a blank group whose country field holds that code is not reported
        // as changed.
        if (mText.length() == 0) {
          mText = IBF_UtilCountryList.getUSCodeForStandard(getTemplateItem().getTemplateCountryCodeStandard());
        }
        if (!mText.equals(panelEstablishment.getGroupAddressPhysical().getPanelFieldCountryName().getCountry())) {
          return (true);
        }

        mText = mResponse.getText("physicalAddress.line1");
        if (!mText.equals(panelEstablishment.getGroupAddressPhysical().getPanelFieldLine1().getText())) {
          return (true);
        }

        mText = mResponse.getText("physicalAddress.line2");
        if (!mText.equals(panelEstablishment.getGroupAddressPhysical().getPanelFieldLine2().getText())) {
          return (true);
        }

        mText = mResponse.getText("physicalAddress.city");
        if (!mText.equals(panelEstablishment.getGroupAddressPhysical().getPanelFieldCityName().getText())) {
          return (true);
        }

        mText = mResponse.getText("physicalAddress.state");
        // State, zip, telephone and fax are compared through their typed getters, the same ones
        // loadResponseProperties writes from.
        if (!mText.equals(panelEstablishment.getGroupAddressPhysical().getPanelFieldStateName().getState())) {
          return (true);
        }

        mText = mResponse.getText("physicalAddress.zipCode");
        if (!mText.equals(panelEstablishment.getGroupAddressPhysical().getPanelFieldZipCode().getZip())) {
          return (true);
        }

        mText = mResponse.getText("physicalAddress.telephone");
        if (!mText.equals(panelEstablishment.getGroupAddressPhysical().getPanelFieldTelephoneNumber().getPhone())) {
          return (true);
        }

        mText = mResponse.getText("physicalAddress.fax");
        if (!mText.equals(panelEstablishment.getGroupAddressPhysical().getPanelFieldFaxNumber().getPhone())) {
          return (true);
        }
      }

      if (enableMailingAddress) {
        mText = mResponse.getText("mailingAddress.country");
        // Same empty-country rule as for the physical address.
        if (mText.length() == 0) {
          mText = IBF_UtilCountryList.getUSCodeForStandard(getTemplateItem().getTemplateCountryCodeStandard());
        }
        if (!mText.equals(panelEstablishment.getGroupAddressMailing().getPanelFieldCountryName().getCountry())) {
          return (true);
        }

        mText = mResponse.getText("mailingAddress.line1");
        if (!mText.equals(panelEstablishment.getGroupAddressMailing().getPanelFieldLine1().getText())) {
          return (true);
        }

        mText = mResponse.getText("mailingAddress.line2");
        if (!mText.equals(panelEstablishment.getGroupAddressMailing().getPanelFieldLine2().getText())) {
          return (true);
        }

        mText = mResponse.getText("mailingAddress.city");
        if (!mText.equals(panelEstablishment.getGroupAddressMailing().getPanelFieldCityName().getText())) {
          return (true);
        }

        mText = mResponse.getText("mailingAddress.state");
        if (!mText.equals(panelEstablishment.getGroupAddressMailing().getPanelFieldStateName().getState())) {
          return (true);
        }

        mText = mResponse.getText("mailingAddress.zipCode");
        if (!mText.equals(panelEstablishment.getGroupAddressMailing().getPanelFieldZipCode().getZip())) {
          return (true);
        }

        mText = mResponse.getText("mailingAddress.telephone");
        if (!mText.equals(panelEstablishment.getGroupAddressMailing().getPanelFieldTelephoneNumber().getPhone())) {
          return (true);
        }

        mText = mResponse.getText("mailingAddress.fax");
        if (!mText.equals(panelEstablishment.getGroupAddressMailing().getPanelFieldFaxNumber().getPhone())) {
          return (true);
        }
      }
    }

    return (mHasChanged);
  }

  public void save() {
    // Writes the fields into the stored response object only when something differs, so an
    // unchanged question leaves the response untouched.
    if (hasChanged()) {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      loadResponseProperties(mResponse);
    }
  }

  public void refresh() {
    // Reloads the fields from the stored response only when they differ, which discards any
    // unsaved edits.
    if (hasChanged()) {
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      setResponse(mResponse);
    }
  }

  public void setEnabled(boolean aEnableStatus) {
    // The requested status becomes false while the text panel's required override is set; the copy
    // buttons and the data fields both follow the result.
    boolean mNewEnabledStatus = aEnableStatus &&
        !questionTextPanel.getRequiredOverride();
    if (enableCopy) {
      buttonCopyContactDown.setEnabled(mNewEnabledStatus);
      buttonCopyContactUp.setEnabled(mNewEnabledStatus);
    }
    panelEstablishment.enableData(mNewEnabledStatus);
    // Disabling wipes the entered data, so re-enabling later shows empty fields rather than the
    // earlier values.
    if (!mNewEnabledStatus) {
      clear();
    }
  }

  public boolean getEnabled() {
    return (panelEstablishment.isDataEnabled());
  }

  public void setRequired(boolean aRequiredStatus) {
    questionTextPanel.setRequired(aRequiredStatus);
    // The text panel keeps the requested flag, but the fields become required only when no
    // override is set. getRequired can therefore report true while the fields are not required.
    panelEstablishment.setRequired(aRequiredStatus &&
                                   !questionTextPanel.getRequiredOverride());
  }

  public boolean getRequired() {
    return (questionTextPanel.getRequired());
  }

  public void setCitation(boolean aCitationStatus) {
    questionTextPanel.setCitation(aCitationStatus);
  }

  public boolean getCitation() {
    return (questionTextPanel.getCitation());
  }

  public void setNullFlavor(String aValue) {

  }

  public String getNullFlavor() {
    // No null-flavor value is kept, so getResponseNullFlavor also returns an empty string.
    return ("");
  }

  public IBF_UtilProperties getResponse() {
    // Builds a fresh property set from the current fields. Unlike save, it neither checks
    // hasChanged nor touches the stored response.
    IBF_UtilProperties mResponse = new IBF_UtilProperties();
    loadResponseProperties(mResponse);
    return (mResponse);
  }

  public String getResponseValue() {
    return ("");
  }

  public String getResponseNullFlavor() {
    return (getNullFlavor());
  }

  public void setResponse(IBF_UtilProperties aResponse) {

    // Only enabled fields are written. The keys must match those in loadResponseProperties and
    // hasChanged, so renaming one means changing all three methods.
    if (enableName) {
      panelEstablishment.getFieldEstablishmentName().setText(aResponse.getText("name"));
    }
    if (enableDivision) {
      panelEstablishment.getFieldDivisionName().setText(aResponse.getText("division"));
    }
    if (enableHomePage) {
      panelEstablishment.getFieldInternetHomePage().setText(aResponse.getText("homePage"));
    }
    if (enableComments) {
      panelEstablishment.getFieldEstablishmentComment().setText(aResponse.getText("memo"));
    }
    if (enableReferenceNumbers) {
      if (enableFEI) {
        panelEstablishment.getGroupReferenceNumbers().getPanelFieldFEI().setText(aResponse.getText("FEI"));
      }
      if (enableCFN) {
        panelEstablishment.getGroupReferenceNumbers().getFieldCFN().setText(aResponse.getText("CFN"));
      }
      if (enableDUNS) {
        panelEstablishment.getGroupReferenceNumbers().getFieldDUNS().setText(aResponse.getText("DUNS"));
      }
      if (enableRegistration) {
        panelEstablishment.getGroupReferenceNumbers().getFieldRegistration().setText(aResponse.getText("registration"));
      }
      if (enableOwner) {
        panelEstablishment.getGroupReferenceNumbers().getFieldOwner().setText(aResponse.getText("owner"));
      }
    }

    // A single address item carries both addresses in turn and is handed to loadDataEntryFromItem
    // each time.
    IBF_AddressItem mAddressItem = new IBF_AddressItem();
    if (enablePhysicalAddress) {
      mAddressItem.setCountryName(aResponse.getText("physicalAddress.country"));
      mAddressItem.setLine1(aResponse.getText("physicalAddress.line1"));
      mAddressItem.setLine2(aResponse.getText("physicalAddress.line2"));
      mAddressItem.setCityName(aResponse.getText("physicalAddress.city"));
      mAddressItem.setStateName(aResponse.getText("physicalAddress.state"));
      mAddressItem.setZipCode(aResponse.getText("physicalAddress.zipCode"));
      mAddressItem.setTelephoneNumber(aResponse.getText("physicalAddress.telephone"));
      mAddressItem.setFaxNumber(aResponse.getText("physicalAddress.fax"));
      panelEstablishment.getGroupAddressPhysical().loadDataEntryFromItem(mAddressItem);
    }
    if (enableMailingAddress) {
      // Cleared first so that no physical-address value left in the shared item reaches the
      // mailing group.
      mAddressItem.clear();
      mAddressItem.setCountryName(aResponse.getText("mailingAddress.country"));
      mAddressItem.setLine1(aResponse.getText("mailingAddress.line1"));
      mAddressItem.setLine2(aResponse.getText("mailingAddress.line2"));
      mAddressItem.setCityName(aResponse.getText("mailingAddress.city"));
      mAddressItem.setStateName(aResponse.getText("mailingAddress.state"));
      mAddressItem.setZipCode(aResponse.getText("mailingAddress.zipCode"));
      mAddressItem.setTelephoneNumber(aResponse.getText("mailingAddress.telephone"));
      mAddressItem.setFaxNumber(aResponse.getText("mailingAddress.fax"));
      panelEstablishment.getGroupAddressMailing().loadDataEntryFromItem(mAddressItem);
    }
  }

  public void setResponseValue(String aResponse) {

  }

  public void adjustQuestionProperty(String aPropertyNameChange,
                                     String aPropertyValueChange) {
    // Property names match case-insensitively, and any name not listed is ignored. Yes/no and
    // numeric values are converted by IBF_UtilStr before use.
    if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
      questionTextPanel.setQuestionText(aPropertyValueChange);
    }
    else if (aPropertyNameChange.equalsIgnoreCase("responseRequired")) {
      setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("enabledStatus")) {
      setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
      // Checks the effective state after setEnabled, so a required override that blocks enabling
      // also drops the required flag.
      if (! getEnabled()) {
        setRequired(false);
      }
    }
    else if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
      questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
      questionTextPanel.setHintText(aPropertyValueChange);
    }
    else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
      questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
    }
    else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
      questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
    }
  }

  /**
   * Copies field values into the given properties under the same keys setResponse reads. It is
   * used by save, on the stored response, and by getResponse, on a new set.
   */
  private void loadResponseProperties(IBF_UtilProperties aResponse) {
    if (enableName) {
      aResponse.setText("name",
                        panelEstablishment.getFieldEstablishmentName().getText());
    }
    if (enableDivision) {
      aResponse.setText("division",
                        panelEstablishment.getFieldDivisionName().getText());
    }
    if (enableHomePage) {
      aResponse.setText("homePage",
                        panelEstablishment.getFieldInternetHomePage().getText());
    }
    if (enableComments) {
      aResponse.setText("memo",
                        panelEstablishment.getFieldEstablishmentComment().getText());
    }
    if (enableReferenceNumbers) {
      if (enableFEI) {
        aResponse.setText("FEI",
                          panelEstablishment.getGroupReferenceNumbers().getPanelFieldFEI().getText());
      }
      if (enableCFN) {
        aResponse.setText("CFN",
                          panelEstablishment.getGroupReferenceNumbers().getFieldCFN().getText());
      }
      if (enableDUNS) {
        aResponse.setText("DUNS",
                          panelEstablishment.getGroupReferenceNumbers().getFieldDUNS().getText());
      }
      if (enableRegistration) {
        aResponse.setText("registration",
                          panelEstablishment.getGroupReferenceNumbers().getFieldRegistration().getText());
      }
      if (enableOwner) {
        aResponse.setText("owner",
                          panelEstablishment.getGroupReferenceNumbers().getFieldOwner().getText());
      }
    }
    if (enablePhysicalAddress) {
      // A blank address group stores an empty country instead of whatever the country field holds,
      // so an untouched group does not save a lone country value.
      if (panelEstablishment.getGroupAddressPhysical().isDataEntryBlank()) {
        aResponse.setText("physicalAddress.country", "");
      }
      else {
        aResponse.setText("physicalAddress.country",
                          panelEstablishment.getGroupAddressPhysical().getPanelFieldCountryName().getCountry());
      }
      aResponse.setText("physicalAddress.line1",
                        panelEstablishment.getGroupAddressPhysical().getPanelFieldLine1().getText());
      aResponse.setText("physicalAddress.line2",
                        panelEstablishment.getGroupAddressPhysical().getPanelFieldLine2().getText());
      aResponse.setText("physicalAddress.city",
                        panelEstablishment.getGroupAddressPhysical().getPanelFieldCityName().getText());
      aResponse.setText("physicalAddress.state",
                        panelEstablishment.getGroupAddressPhysical().getPanelFieldStateName().getState());
      aResponse.setText("physicalAddress.zipCode",
                        panelEstablishment.getGroupAddressPhysical().getPanelFieldZipCode().getZip());
      aResponse.setText("physicalAddress.telephone",
                        panelEstablishment.getGroupAddressPhysical().getPanelFieldTelephoneNumber().getPhone());
      aResponse.setText("physicalAddress.fax",
                        panelEstablishment.getGroupAddressPhysical().getPanelFieldFaxNumber().getPhone());
    }
    if (enableMailingAddress) {
      // Same blank-group rule as for the physical address.
      if (panelEstablishment.getGroupAddressMailing().isDataEntryBlank()) {
        aResponse.setText("mailingAddress.country", "");
      }
      else {
        aResponse.setText("mailingAddress.country",
                          panelEstablishment.getGroupAddressMailing().getPanelFieldCountryName().getCountry());
      }
      aResponse.setText("mailingAddress.line1",
                        panelEstablishment.getGroupAddressMailing().getPanelFieldLine1().getText());
      aResponse.setText("mailingAddress.line2",
                        panelEstablishment.getGroupAddressMailing().getPanelFieldLine2().getText());
      aResponse.setText("mailingAddress.city",
                        panelEstablishment.getGroupAddressMailing().getPanelFieldCityName().getText());
      aResponse.setText("mailingAddress.state",
                        panelEstablishment.getGroupAddressMailing().getPanelFieldStateName().getState());
      aResponse.setText("mailingAddress.zipCode",
                        panelEstablishment.getGroupAddressMailing().getPanelFieldZipCode().getZip());
      aResponse.setText("mailingAddress.telephone",
                        panelEstablishment.getGroupAddressMailing().getPanelFieldTelephoneNumber().getPhone());
      aResponse.setText("mailingAddress.fax",
                        panelEstablishment.getGroupAddressMailing().getPanelFieldFaxNumber().getPhone());
    }
  }

  /*
   * Inner class to handle the copying of establishment data from the address book to the question
   */
  public class CopyFromEstablishmentAction
      extends AbstractAction {
    /**
     * Opens the organization contact book. The chosen company is applied only when the user's last
     * action there is ActionSelect, and the picker is disposed in every case.
     */
    public void actionPerformed(final ActionEvent event) {
      IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
      IBF_GUI mGUI = IBF_GUI.getInstance();
      IBF_Main mAppFrame = mGUI.getAppWindow();
      IBF_DialogOrganizationContactBook mCompanyDialog =
          new IBF_DialogOrganizationContactBook(mAppFrame, true,
                                                IBF_DialogOrganizationContactBook.OPTION_TYPE_ORG_AND_CONTACT);
      mCompanyDialog.showAppDialog();
      if (mCompanyDialog.getLastAction().equalsIgnoreCase("ActionSelect")) {
        IBF_AB_CompanyItem mCompanyItem = mCompanyDialog.getSelectedCompany();

        // Check to see if any of the questions we are copying to already have data.
        boolean mDataExists = false;
        // The warning lists each enabled section that already holds data, one line per section.
        // Comments are neither checked here nor copied below.
        String mWarningMessage = "The following data will be overwritten:";
        if (enableName &&
            panelEstablishment.getFieldEstablishmentName().getText().length() > 0) {
          mDataExists = true;
          mWarningMessage = IBF_UtilStr.addText(mWarningMessage,
                                                "- " + mAppProperties.getText("label_establishment") + " Name",
                                                IBF_UtilStr.TEXT_ADD_LINE);

        }

        if (enableDivision &&
            panelEstablishment.getFieldDivisionName().getText().length() > 0) {
          mDataExists = true;
          mWarningMessage = IBF_UtilStr.addText(mWarningMessage,
                                                "- Division Name",
                                                IBF_UtilStr.TEXT_ADD_LINE);

        }

        // Reference numbers and addresses count as existing data when their whole group is not
        // blank; individual fields are not checked.
        if (enableReferenceNumbers &&
            ! panelEstablishment.getGroupReferenceNumbers().isDataEntryBlank()) {
          mDataExists = true;
          mWarningMessage = IBF_UtilStr.addText(mWarningMessage,
                                                "- Reference Numbers",
                                                IBF_UtilStr.TEXT_ADD_LINE);

        }
        if (enableHomePage &&
            panelEstablishment.getFieldInternetHomePage().getText().length() > 0) {
          mDataExists = true;
          mWarningMessage = IBF_UtilStr.addText(mWarningMessage,
                                                "- Internet Home Page",
                                                IBF_UtilStr.TEXT_ADD_LINE);

        }
        if (enablePhysicalAddress &&
            ! panelEstablishment.getGroupAddressPhysical().isDataEntryBlank()) {
          mDataExists = true;
          mWarningMessage = IBF_UtilStr.addText(mWarningMessage,
                                                "- Physical Location",
                                                IBF_UtilStr.TEXT_ADD_LINE);

        }
        if (enableMailingAddress &&
            ! panelEstablishment.getGroupAddressMailing().isDataEntryBlank()) {
          mDataExists = true;
          mWarningMessage = IBF_UtilStr.addText(mWarningMessage,
                                                "- Mailing Location",
                                                IBF_UtilStr.TEXT_ADD_LINE);

        }
        // Starts true, so when nothing would be overwritten the copy goes ahead without asking.
        boolean mAcceptChange = true;
        if(mDataExists){
          String mConfirmationMessage = "Copying the " +
              mAppProperties.getText("label_establishment").toLowerCase() +
              " will result in the overwriting of existing data." + "\n" +
              "\n" + "Do you want to continue?";
          IBF_DialogMessage mConfirmationDialog = new IBF_DialogMessage(mAppFrame,
              IBF_DialogMessage.MESSAGE_CONFIRMATION,
              mConfirmationMessage);
          mConfirmationDialog.setWarningText(mWarningMessage);
          mConfirmationDialog.showAppDialog();
          // Any last action other than ActionYes cancels the copy.
          if(! mConfirmationDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
            mAcceptChange = false;
          }
          mConfirmationDialog.dispose();
        }

        if(mAcceptChange) {
          // Only enabled sections are loaded from the company item; disabled sections keep their
          // current contents.
          if (enableName) {
            panelEstablishment.getFieldEstablishmentName().setText(mCompanyItem.getCompanyName());
          }

          if (enableDivision) {
            panelEstablishment.getFieldDivisionName().setText(mCompanyItem.getDivisionName());
          }

          if (enableReferenceNumbers) {
            panelEstablishment.getGroupReferenceNumbers().loadDataEntryFromItem(mCompanyItem.
                getAllReferenceNumbers());
          }

          if (enableHomePage) {
            panelEstablishment.getFieldInternetHomePage().setText(mCompanyItem.getInternetHomePage());
          }

          if (enablePhysicalAddress) {
            panelEstablishment.getGroupAddressPhysical().loadDataEntryFromItem(mCompanyItem.
                getLegacyPhysicalAddressItem());
          }

          if (enableMailingAddress) {
            panelEstablishment.getGroupAddressMailing().loadDataEntryFromItem(mCompanyItem.
                getLegacyMailingAddressItem());
          }
        }
      }
      // Disposed here so the picker is released whether or not a company was selected.
      mCompanyDialog.dispose();
    }
  }

  /*
   * Inner class to handle the copying of establishment data from the question to the address book
   */
  public class CopyToEstablishmentAction
      extends AbstractAction {
    /**
     * Copies the form's establishment into the address book after a confirmation. If a company
     * with the same name already exists, a second dialog offers adding a new entry, replacing the
     * old one, or cancelling.
     */
    public void actionPerformed(final ActionEvent event) {
      IBF_GUI mGUI = IBF_GUI.getInstance();
      IBF_Main mAppFrame = mGUI.getAppWindow();
      IBF_AddressBookManager mAddrMgr = IBF_AddressBookManager.getInstance();
      String mConfirmMessage = "Copy the Establishment Information from the selected response to " +
          "the Address Book?";
      IBF_DialogMessage mConfirmDialog = new IBF_DialogMessage(mAppFrame,
          IBF_DialogMessage.MESSAGE_CONFIRMATION,
          mConfirmMessage);
      mConfirmDialog.setButtonOption(6);
      mConfirmDialog.showAppDialog();
      if (mConfirmDialog.getLastAction().equalsIgnoreCase("ActionYes")) {
        // Does the establishment name exist already?
        String mCompanyName = panelEstablishment.getFieldEstablishmentName().getText();
        // The lookup uses the name field's current text, so an establishment whose name was edited
        // is treated as a new one.
        IBF_AB_CompanyItem mNewCompanyItem = mAddrMgr.getCompanyByName(mCompanyName);
        boolean mContinue = true;
        if (mNewCompanyItem != null) {
          mConfirmMessage =
              "Add the information as a New establishment or Replace the information in the " +
              "existing establishment?";
          String mWarningText = "The Establishment: '" + mCompanyName +
              "' already exists in the Establishment Address Book.";
          mConfirmDialog = new IBF_DialogMessage(mAppFrame,
                                                 IBF_DialogMessage.MESSAGE_CONFIRMATION,
                                                 mConfirmMessage,
                                                 mWarningText);
          mConfirmDialog.setButtonOption(98320);
          mConfirmDialog.showAppDialog();
          // Add New creates a second entry with a fresh GUID code and registers it with the
          // manager before its fields are filled.
          if (mConfirmDialog.getLastAction().equalsIgnoreCase("ActionAddNew")) {
            // It already exists so we need to add a new company item
            mNewCompanyItem = new IBF_AB_CompanyItem();
            mNewCompanyItem.setCode((new IBF_UtilGUID()).toString());
            mAddrMgr.addCompany(mNewCompanyItem);
          }
          else if (mConfirmDialog.getLastAction().equalsIgnoreCase("ActionReplace")) {
            // Clear out the data before loading
            mNewCompanyItem.clear();
          }
          else if (mConfirmDialog.getLastAction().equalsIgnoreCase("ActionCancel")) {
            // They don't want to copy the data
            mContinue = false;
          }
        }
        else { // Need to add the establishment to the address book
          // A new entry is registered with the manager first and filled below; saveAddressBook
          // then persists it.
          mNewCompanyItem = new IBF_AB_CompanyItem();
          mNewCompanyItem.setCode((new IBF_UtilGUID()).toString());
          mAddrMgr.addCompany(mNewCompanyItem);
        }

        // Load the question data to the address book entry
        if (mContinue) {
          // These checks test whether the panel has each component rather than the enable flags,
          // so every section the panel holds is copied.
          if (panelEstablishment.getFieldEstablishmentName() != null) {
            mNewCompanyItem.setCompanyName(panelEstablishment.getFieldEstablishmentName().getText());
          }

          if (panelEstablishment.getFieldDivisionName() != null) {
            mNewCompanyItem.setDivisionName(panelEstablishment.getFieldDivisionName().getText());
          }

          if (panelEstablishment.getFieldInternetHomePage() != null) {
            mNewCompanyItem.setInternetHomePage(panelEstablishment.getFieldInternetHomePage().
                                                getText());
          }

          if (panelEstablishment.getGroupReferenceNumbers() != null) {
            panelEstablishment.getGroupReferenceNumbers().saveDataEntryToCompanyItem(mNewCompanyItem);
          }

          if (panelEstablishment.getGroupAddressPhysical() != null) {
            panelEstablishment.getGroupAddressPhysical().saveDataEntryToCompanyItem(mNewCompanyItem);
          }
          if (panelEstablishment.getGroupAddressMailing() != null) {
            panelEstablishment.getGroupAddressMailing().saveDataEntryToCompanyItem(mNewCompanyItem);
          }

          // Saved once, after all fields are loaded, and followed by a success message; a
          // cancelled name conflict skips both.
          mAddrMgr.saveAddressBook();
          // Notify the user this operation was successful
          IBF_DialogMessage mMessageDialog =
              new IBF_DialogMessage(mAppFrame, IBF_DialogMessage.MESSAGE_INFORMATION,
                                    "Establishment information successfully copied to " +
                                    "the Establishment Address book" );
          mMessageDialog.showAppDialog();
        }
      }
    }
  }
}
