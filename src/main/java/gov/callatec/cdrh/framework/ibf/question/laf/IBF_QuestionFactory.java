/*
 * Creates question objects and their empty data holders from a type-code string, and supplies the
 * UI renderer for each question kind from a look-and-feel object chosen on first use. getInstance
 * picks the look-and-feel name from the user, application and GUI property sets in that order,
 * falls back to the built-in default, and passes the name to setQuestionLAF. setQuestionLAF stores
 * a new IBF_QuestionLAF in the static currentLAF. Every get...UI method returns its static
 * override field when that field is non-null and otherwise asks currentLAF, so getInstance must
 * run before any of them. getNewQuestion and getNewQuestionData compare codes without regard to
 * case and fall back to undefined kinds for codes they do not know; they accept largely, but not
 * exactly, the same codes.
 */
package gov.callatec.cdrh.framework.ibf.question.laf;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionAddress;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionAddressCopy;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionButton;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionCheckBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionCheckBoxGroup;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionColor;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionContact;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionContactAddress;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionContactBook;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionContactComplex;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionContactEmailAddress;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionContactMulti;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionCountry;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionCountryList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataAddress;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataAddressCopy;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataButton;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataCheckBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataCheckBoxGroup;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataColor;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataContact;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataContactAddress;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataContactBook;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataContactComplex;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataContactEmailAddress;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataContactMulti;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataCountry;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataCountryList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataDate;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataDateRange;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataDateTime;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataEstablishmentAddress;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataEstablishmentComplex;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataEstablishmentMulti;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataFileAttachment;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataFileAttachmentCTD;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataFileAttachmentMulti;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataFileAttachmentMultiCTD;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataFileLocation;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataFolderLocation;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataGUIDGenerator;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataGuidance;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataHTML;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataHeaderStep;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataListItem;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataMDRCodeList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataMDRManufacturerCode;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataMDRUserFacilityCode;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataMedDRACode;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataMemo;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataModel;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataMonthYear;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataNumeric;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataOptionList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataOptionListExtended;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataPassword;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataPhone;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataPhoneList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataProductCode;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataProductCodeMulti;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataProductCodeMultiRH;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataProductCodeRH;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataRPS;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataRadioGroup;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataReferenceID;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataReferenceNumbers;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataSpinner;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataStandards;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataState;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataTable;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataTextArea;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataTextField;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataTextMask;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataUndefined;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataUnderConstruction;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataZip;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDate;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDateRange;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDateTime;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionEstablishmentAddress;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionEstablishmentComplex;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionEstablishmentMulti;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFileAttachment;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFileAttachmentCTD;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFileAttachmentMulti;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFileAttachmentMultiCTD;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFileLocation;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFolderLocation;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionFooter;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionGUIDGenerator;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionGuidance;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHTML;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeaderStep;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionLayoutUI;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionListItem;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMDRCodeList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMDRManufacturerCode;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMDRUserFacilityCode;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMedDRACode;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMemo;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMessage;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionModel;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMonthYear;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionNumeric;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionOptionList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionOptionListExtended;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionPassword;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionPhone;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionPhoneList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionProductCode;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionProductCodeMulti;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionProductCodeMultiRH;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionProductCodeRH;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionRPS;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionRadioGroup;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionReferenceID;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionReferenceNumbers;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionSpinner;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionStandards;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionState;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTable;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextMask;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionUI;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionUndefined;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionUnderConstruction;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionZip;
import gov.callatec.cdrh.framework.ibf.question.laf.basic.IBF_QuestionLAFBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

/**
 * Singleton holder: the private constructor and INSTANCE mean every caller shares one object. All
 * of its state lives in static fields, so the instance methods read and write values shared by the
 * whole process rather than per-object state.
 */
public class IBF_QuestionFactory {

  /**
   * Property key that getUserLAF, getAppLAF and getGUILAF look up in three property sets; the
   * value found there names the look and feel to use.
   */
  public static final String QUESTION_LAF = "question_laf";

  /**
   * Name that setQuestionLAF compares without regard to case, so "Basic" or "BASIC" in a property
   * file matches it just as well as the lower-case form.
   */
  public static final String BASIC_LAF = "basic";

  /**
   * Last fallback in getInstance's chain, returned by getDefaultLAF. Because it is non-empty, the
   * chain always ends with a usable name for setQuestionLAF.
   */
  public static final String DEFAULT_LAF = BASIC_LAF;

  /**
   * Sole instance, created when the class loads; getInstance hands it out only after making sure
   * currentLAF has been set.
   */
  private static final   IBF_QuestionFactory INSTANCE = new IBF_QuestionFactory();
  /**
   * Look-and-feel object that every UI getter delegates to. It stays null until the first
   * getInstance or setQuestionLAF call with a non-empty name, and it is replaced only when
   * setQuestionLAF receives a name that differs from the one this object reports.
   */
  private static         IBF_QuestionLAF     currentLAF = null;

  /**
   * Per-kind UI override slots, all starting at null. While a slot is null, its getter falls
   * through to currentLAF; a non-null slot takes precedence over the look and feel. setQuestionLAF
   * clears these slots whenever the look and feel changes, so a switch leaves no UI object from
   * the previous one in place.
   */
  private static         IBF_QuestionUI questionAddressUI              = null;
  private static         IBF_QuestionUI questionAddressCopyUI          = null;
  private static         IBF_QuestionUI questionButtonUI               = null;
  private static         IBF_QuestionUI questionCheckBoxUI             = null;
  private static         IBF_QuestionUI questionCheckBoxGroupUI        = null;
  private static         IBF_QuestionUI questionColorUI                = null;
  private static         IBF_QuestionUI questionComboBoxUI             = null;
  private static         IBF_QuestionUI questionContactUI              = null;
  private static         IBF_QuestionUI questionContactBookUI          = null;
  private static         IBF_QuestionUI questionContactAddressUI       = null;
  private static         IBF_QuestionUI questionContactEmailAddressUI       = null;
  private static         IBF_QuestionUI questionContactComplexUI       = null;
  private static         IBF_QuestionUI questionContactMultiUI         = null;
  private static         IBF_QuestionUI questionCountryUI              = null;
  private static         IBF_QuestionUI questionCountryListUI          = null;
  private static         IBF_QuestionUI questionDateUI                 = null;
  private static         IBF_QuestionUI questionDateTimeUI             = null;
  private static         IBF_QuestionUI questionDateRangeUI            = null;
  private static         IBF_QuestionUI questionDividerUI              = null;
  private static         IBF_QuestionUI questionEstablishmentAddressUI = null;
  private static         IBF_QuestionUI questionEstablishmentComplexUI = null;
  private static         IBF_QuestionUI questionEstablishmentMultiUI   = null;
  private static         IBF_QuestionUI questionFileAttachmentUI       = null;
  private static         IBF_QuestionUI questionFileAttachmentCTDUI    = null;
  private static         IBF_QuestionUI questionFileAttachmentMultiUI  = null;
  private static         IBF_QuestionUI questionFileAttachmentMultiCTDUI  = null;
  private static         IBF_QuestionUI questionFileLocationUI         = null;
  private static         IBF_QuestionUI questionFolderLocationUI       = null;
  private static         IBF_QuestionUI questionFooterUI               = null;
  private static         IBF_QuestionUI questionGuidanceUI             = null;
  private static         IBF_QuestionUI questionGUIDGeneratorUI        = null;
  private static         IBF_QuestionUI questionHeaderUI               = null;
  private static         IBF_QuestionUI questionHeaderStepUI           = null;
  private static         IBF_QuestionUI questionHTMLUI                 = null;
  private static         IBF_QuestionUI questionIndentUI               = null;
  private static         IBF_QuestionUI questionListItemUI             = null;
  private static         IBF_QuestionUI questionMDRCodeListUI          = null;
  private static         IBF_QuestionUI questionMDRManufacturerCodeUI  = null;
  private static         IBF_QuestionUI questionMDRUserFacilityCodeUI  = null;
  private static         IBF_QuestionUI questionMedDRACodeUI           = null;
  private static         IBF_QuestionUI questionMemoUI                 = null;
  private static         IBF_QuestionUI questionMessageUI              = null;
  private static         IBF_QuestionUI questionModelUI                = null;
  private static         IBF_QuestionUI questionMonthYearUI            = null;
  private static         IBF_QuestionUI questionNumericUI              = null;
  private static         IBF_QuestionUI questionOptionListUI           = null;
  private static         IBF_QuestionUI questionOptionListExtendedUI   = null;
  private static         IBF_QuestionUI questionPasswordUI             = null;
  private static         IBF_QuestionUI questionPhoneUI                = null;
  private static         IBF_QuestionUI questionPhoneListUI            = null;
  private static         IBF_QuestionUI questionProductCodeUI          = null;
  private static         IBF_QuestionUI questionProductCodeRHUI        = null;
  private static         IBF_QuestionUI questionProductCodeMultiUI     = null;
  private static         IBF_QuestionUI questionProductCodeMultiRHUI   = null;
  private static         IBF_QuestionUI questionRadioGroupUI           = null;
  private static         IBF_QuestionUI questionReferenceIDUI          = null;
  private static         IBF_QuestionUI questionReferenceNumbersUI     = null;
  private static         IBF_QuestionUI questionRPSUI                  = null;
  private static         IBF_QuestionUI questionSpinnerUI              = null;
  private static         IBF_QuestionUI questionStandardsUI            = null;
  private static         IBF_QuestionUI questionStateUI                = null;
  private static         IBF_QuestionUI questionTableUI                = null;
  private static         IBF_QuestionUI questionTextUI                 = null;
  private static         IBF_QuestionUI questionTextAreaUI             = null;
  private static         IBF_QuestionUI questionTextFieldUI            = null;
  private static         IBF_QuestionUI questionTextMaskUI             = null;
  private static         IBF_QuestionUI questionUnderConstructionUI    = null;
  private static         IBF_QuestionUI questionZipUI                  = null;

  /**
   * Override slot read by getQuestionUndefinedUI; it is declared apart from the others but cleared
   * together with them in setQuestionLAF.
   */
  private static         IBF_QuestionUI questionUndefinedUI            = null;

  /**
   * Layout overrides are typed IBF_QuestionLayoutUI rather than IBF_QuestionUI. They back the
   * getQuestionLayout...UI methods with the same rule: null means the value comes from currentLAF.
   */
  private static         IBF_QuestionLayoutUI questionLayoutPlainUI           = null;
  private static         IBF_QuestionLayoutUI questionLayoutSimpleUI          = null;
  private static         IBF_QuestionLayoutUI questionLayoutTableUI           = null;
  private static         IBF_QuestionLayoutUI questionLayoutTabbedTableUI     = null;
  private static         IBF_QuestionLayoutUI questionLayoutPanelTableUI      = null;

  /**
   * Private, so INSTANCE is the only instance. It sets no state and leaves the choice of look and
   * feel to getInstance.
   */
  private IBF_QuestionFactory() {
  };

  /**
   * Resolves the look and feel lazily on the first call, reading each source only when the one
   * before it returned an empty string. Example: the user property is empty and the application
   * property is "basic"; the GUI properties are never read, and setQuestionLAF("basic") runs. Once
   * currentLAF is set, later calls skip the lookup entirely, so property changes made after that
   * point have no effect unless setQuestionLAF is called directly.
   */
  public static IBF_QuestionFactory getInstance() {
    if (currentLAF == null) {
      String mQuestionLAF = getUserLAF();
      // Calls length() on the returned text, which assumes getText never gives null. An empty
      // value counts as unset and moves the search on to the application properties.
      if (mQuestionLAF.length() == 0) {
        mQuestionLAF = getAppLAF();
      }
      if (mQuestionLAF.length() == 0) {
        // Reached only when both the user and the application values are empty.
        mQuestionLAF = getGUILAF();
      }
      if (mQuestionLAF.length() == 0) {
        // The default is non-empty, so after this step mQuestionLAF always holds a name.
        mQuestionLAF = getDefaultLAF();
      }
      // On this first pass currentLAF is null, so getQuestionLAF returns "". A non-empty name
      // therefore always counts as a change and causes a look-and-feel object to be built.
      setQuestionLAF(mQuestionLAF);
    }
    // Returns the same object on every call; its getters read only static fields.
    return INSTANCE;
  }

  /**
   * Switches the look and feel only when the new name differs, without regard to case, from the
   * name the current object reports. A matching name leaves both the object and any overrides
   * untouched. While currentLAF is null the current name is "", so any non-empty name leads to
   * creation, and "" changes nothing and leaves currentLAF null. A null argument passes the first
   * test, the overrides are then cleared, and the call throws NullPointerException at the
   * comparison with BASIC_LAF.
   */
  public static void setQuestionLAF( String aQuestionLAF ) {
    if (!getQuestionLAF().equalsIgnoreCase(aQuestionLAF)) {
      // The overrides are cleared first, so that afterwards every getter falls back to the newly
      // built look and feel instead of returning UI objects from the old one.
      questionAddressUI              = null;
      questionAddressCopyUI          = null;
      questionButtonUI               = null;
      questionCheckBoxUI             = null;
      questionCheckBoxGroupUI        = null;
      questionColorUI                = null;
      questionComboBoxUI             = null;
      questionContactUI              = null;
      questionContactBookUI          = null;
      questionContactAddressUI       = null;
      questionContactEmailAddressUI  = null;
      questionContactComplexUI       = null;
      questionContactMultiUI         = null;
      questionCountryUI              = null;
      questionCountryListUI          = null;
      questionDateUI                 = null;
      questionDateTimeUI             = null;
      questionDateRangeUI            = null;
      questionDividerUI              = null;
      questionEstablishmentAddressUI = null;
      questionEstablishmentComplexUI = null;
      questionEstablishmentMultiUI   = null;
      questionFileAttachmentUI       = null;
      questionFileAttachmentCTDUI       = null;
      questionFileAttachmentMultiUI  = null;
      questionFileAttachmentMultiCTDUI  = null;
      questionFileLocationUI         = null;
      questionFolderLocationUI       = null;
      questionFooterUI               = null;
      questionGuidanceUI             = null;
      questionGUIDGeneratorUI        = null;
      questionHeaderUI               = null;
      questionHeaderStepUI           = null;
      questionHTMLUI                 = null;
      questionIndentUI               = null;
      questionListItemUI             = null;
      questionMDRCodeListUI          = null;
      questionMDRManufacturerCodeUI  = null;
      questionMDRUserFacilityCodeUI  = null;
      questionMedDRACodeUI           = null;
      questionMemoUI                 = null;
      questionMessageUI              = null;
      questionModelUI                = null;
      questionMonthYearUI            = null;
      questionNumericUI              = null;
      questionOptionListUI           = null;
      questionOptionListExtendedUI   = null;
      questionPasswordUI             = null;
      questionPhoneUI                = null;
      questionPhoneListUI            = null;
      questionProductCodeUI          = null;
      questionProductCodeRHUI        = null;
      questionProductCodeMultiUI     = null;
      questionProductCodeMultiRHUI   = null;
      questionRadioGroupUI           = null;
      questionReferenceIDUI          = null;
      questionReferenceNumbersUI     = null;
      questionRPSUI                  = null;
      questionStandardsUI            = null;
      questionSpinnerUI              = null;
      questionStateUI                = null;
      questionTableUI                = null;
      questionTextUI                 = null;
      questionTextAreaUI             = null;
      questionTextFieldUI            = null;
      questionTextMaskUI             = null;
      questionUnderConstructionUI    = null;
      questionZipUI                  = null;
      questionUndefinedUI            = null;
      // The layout slots are reset here as well as the per-kind UI slots, so layout renderers also
      // come from the new look and feel.
      questionLayoutPlainUI          = null;
      questionLayoutSimpleUI         = null;
      questionLayoutTableUI          = null;
      questionLayoutTabbedTableUI    = null;
      questionLayoutPanelTableUI     = null;

      // Both branches build IBF_QuestionLAFBasic. Any name that passes the change test, whether it
      // matches BASIC_LAF or not, therefore ends with that class as currentLAF.
      if (aQuestionLAF.equalsIgnoreCase(BASIC_LAF)) {
        currentLAF = new IBF_QuestionLAFBasic();
      } else {
        currentLAF = new IBF_QuestionLAFBasic();
      }
    }
  }

  /**
   * Reports currentLAF's own name, or "" before any look and feel exists. setQuestionLAF relies on
   * that empty string to treat the first call as a change.
   */
  public static String getQuestionLAF() {
    if (currentLAF == null) return("");
    return(currentLAF.getQuestionLAF());
  }

  /**
   * First source in getInstance's chain: reads QUESTION_LAF from the user-level property set that
   * IBF_Util supplies.
   */
  public static String getUserLAF( )
  {
      IBF_UtilProperties mProperties = IBF_Util.getUserProperties();
      return(mProperties.getText(QUESTION_LAF));
  }

  /**
   * Second source, consulted only when the user value is empty; it reads the same key from the
   * application property set.
   */
  public static String getAppLAF()
  {
      IBF_UtilProperties mProperties = IBF_Util.getAppProperties();
      return(mProperties.getText(QUESTION_LAF));
  }

  /**
   * Third source, reached only when both the user value and the application value are empty.
   */
  public static String getGUILAF()
  {
      IBF_UtilProperties mProperties = IBF_Util.getGUIProperties();
      return(mProperties.getText(QUESTION_LAF));
  }

  /**
   * Final fallback. It returns the constant, so it never yields an empty name.
   */
  public static String getDefaultLAF()
  {
      return(DEFAULT_LAF);
  }

  /**
   * Returns the override when one is set; otherwise it asks currentLAF on every call, and nothing
   * is cached here. This method and every UI getter below dereference currentLAF, which is
   * non-null once getInstance has run; called earlier, they throw NullPointerException.
   */
  public IBF_QuestionUI getQuestionAddressUI( ) {
    if (questionAddressUI == null) {
      return(currentLAF.getQuestionAddressUI());
    }
    return(questionAddressUI);
  }

  public IBF_QuestionUI getQuestionAddressCopyUI( ) {
    if (questionAddressCopyUI == null) {
      return(currentLAF.getQuestionAddressCopyUI());
    }
    return(questionAddressCopyUI);
  }

  /**
   * currentLAF's result is returned unchecked, so whatever the look and feel supplies, null
   * included, reaches the caller.
   */
  public IBF_QuestionUI getQuestionButtonUI( ) {
    if (questionButtonUI == null) {
      return(currentLAF.getQuestionButtonUI());
    }
    return(questionButtonUI);
  }

  /**
   * Single-checkbox UI. The checkbox-group getter that follows has its own slot, so overriding one
   * kind does not affect the other.
   */
  public IBF_QuestionUI getQuestionCheckBoxUI( ) {
    if (questionCheckBoxUI == null) {
      return(currentLAF.getQuestionCheckBoxUI());
    }
    return(questionCheckBoxUI);
  }

  public IBF_QuestionUI getQuestionCheckBoxGroupUI( ) {
    if (questionCheckBoxGroupUI == null) {
      return(currentLAF.getQuestionCheckBoxGroupUI());
    }
    return(questionCheckBoxGroupUI);
  }

  /**
   * The value returned can change after setQuestionLAF, because the object being delegated to is
   * replaced and this slot is reset.
   */
  public IBF_QuestionUI getQuestionColorUI( ) {
    if (questionColorUI == null) {
      return(currentLAF.getQuestionColorUI());
    }
    return(questionColorUI);
  }

  public IBF_QuestionUI getQuestionComboBoxUI( ) {
    if (questionComboBoxUI == null) {
      return(currentLAF.getQuestionComboBoxUI());
    }
    return(questionComboBoxUI);
  }

  /**
   * Plain contact UI. The address, e-mail, book, complex and multi contact kinds each have their
   * own getter and slot.
   */
  public IBF_QuestionUI getQuestionContactUI( ) {
    if (questionContactUI == null) {
      return(currentLAF.getQuestionContactUI());
    }
    return(questionContactUI);
  }

  public IBF_QuestionUI getQuestionContactAddressUI( ) {
    if (questionContactAddressUI == null) {
      return(currentLAF.getQuestionContactAddressUI());
    }
    return(questionContactAddressUI);
  }

  /**
   * While questionContactEmailAddressUI is null, which is the state setQuestionLAF leaves it in,
   * this delegates to the current look and feel's contact e-mail address UI.
   */
  public IBF_QuestionUI getQuestionContactEmailAddressUI( ) {
      if (questionContactEmailAddressUI == null) {
        return(currentLAF.getQuestionContactEmailAddressUI());
      }
      return(questionContactAddressUI);
    }


  public IBF_QuestionUI getQuestionContactBookUI( ) {
    if (questionContactBookUI == null) {
      return(currentLAF.getQuestionContactBookUI());
    }
    return(questionContactBookUI);
  }

  /**
   * Like every getter here, this is an instance method that touches only static state, so it
   * behaves the same no matter how the instance was obtained.
   */
  public IBF_QuestionUI getQuestionContactComplexUI( ) {
    if (questionContactComplexUI == null) {
      return(currentLAF.getQuestionContactComplexUI());
    }
    return(questionContactComplexUI);
  }

  public IBF_QuestionUI getQuestionContactMultiUI( ) {
    if (questionContactMultiUI == null) {
      return(currentLAF.getQuestionContactMultiUI());
    }
    return(questionContactMultiUI);
  }

  public IBF_QuestionUI getQuestionCountryUI( ) {
    if (questionCountryUI == null) {
      return(currentLAF.getQuestionCountryUI());
    }
    return(questionCountryUI);
  }

  public IBF_QuestionUI getQuestionCountryListUI( ) {
    if (questionCountryListUI == null) {
      return(currentLAF.getQuestionCountryListUI());
    }
    return(questionCountryListUI);
  }

  /**
   * Date UI. The date-time and date-range kinds follow with separate slots and separate lookups.
   */
  public IBF_QuestionUI getQuestionDateUI( ) {
    if (questionDateUI == null) {
      return(currentLAF.getQuestionDateUI());
    }
    return(questionDateUI);
  }

  public IBF_QuestionUI getQuestionDateTimeUI( ) {
    if (questionDateTimeUI == null) {
      return(currentLAF.getQuestionDateTimeUI());
    }
    return(questionDateTimeUI);
  }

  public IBF_QuestionUI getQuestionDateRangeUI( ) {
    if (questionDateRangeUI == null) {
      return(currentLAF.getQuestionDateRangeUI());
    }
    return(questionDateRangeUI);
  }

  public IBF_QuestionUI getQuestionDividerUI( ) {
    if (questionDividerUI == null) {
      return(currentLAF.getQuestionDividerUI());
    }
    return(questionDividerUI);
  }

  /**
   * First of three establishment getters. Address, complex and multi are resolved independently,
   * each through its own slot.
   */
  public IBF_QuestionUI getQuestionEstablishmentAddressUI( ) {
    if (questionEstablishmentAddressUI == null) {
      return(currentLAF.getQuestionEstablishmentAddressUI());
    }
    return(questionEstablishmentAddressUI);
  }

  public IBF_QuestionUI getQuestionEstablishmentComplexUI( ) {
    if (questionEstablishmentComplexUI == null) {
      return(currentLAF.getQuestionEstablishmentComplexUI());
    }
    return(questionEstablishmentComplexUI);
  }

  public IBF_QuestionUI getQuestionEstablishmentMultiUI( ) {
    if (questionEstablishmentMultiUI == null) {
      return(currentLAF.getQuestionEstablishmentMultiUI());
    }
    return(questionEstablishmentMultiUI);
  }

  /**
   * Plain file-attachment UI. The CTD, multi and multi-CTD kinds that follow each have a slot of
   * their own rather than reusing this one.
   */
  public IBF_QuestionUI getQuestionFileAttachmentUI( ) {
    if (questionFileAttachmentUI == null) {
      return(currentLAF.getQuestionFileAttachmentUI());
    }
    return(questionFileAttachmentUI);
  }

  public IBF_QuestionUI getQuestionFileAttachmentCTDUI( ) {
    if (questionFileAttachmentCTDUI == null) {
      return(currentLAF.getQuestionFileAttachmentCTDUI());
    }
    return(questionFileAttachmentCTDUI);
  }

  public IBF_QuestionUI getQuestionFileAttachmentMultiUI( ) {
    if (questionFileAttachmentMultiUI == null) {
      return(currentLAF.getQuestionFileAttachmentMultiUI());
    }
    return(questionFileAttachmentMultiUI);
  }

  /**
   * Multi-CTD attachment UI is a separate kind, not built from the CTD or multi getters above.
   */
  public IBF_QuestionUI getQuestionFileAttachmentMultiCTDUI( ) {
    if (questionFileAttachmentMultiCTDUI == null) {
      return(currentLAF.getQuestionFileAttachmentMultiCTDUI());
    }
    return(questionFileAttachmentMultiCTDUI);
  }

    public IBF_QuestionUI getQuestionFileLocationUI( ) {
      if (questionFileLocationUI == null) {
        return(currentLAF.getQuestionFileLocationUI());
      }
      return(questionFileLocationUI);
    }

  public IBF_QuestionUI getQuestionFolderLocationUI( ) {
    if (questionFolderLocationUI == null) {
      return(currentLAF.getQuestionFolderLocationUI());
    }
    return(questionFolderLocationUI);
  }

  public IBF_QuestionUI getQuestionFooterUI( ) {
      if (questionFooterUI == null) {
        return(currentLAF.getQuestionFooterUI());
      }
      return(questionFooterUI);
    }

  public IBF_QuestionUI getQuestionGuidanceUI( ) {
    if (questionGuidanceUI == null) {
      return(currentLAF.getQuestionGuidanceUI());
    }
    return(questionGuidanceUI);
  }

  public IBF_QuestionUI getQuestionGUIDGeneratorUI( ) {
      if (questionGUIDGeneratorUI == null) {
        return(currentLAF.getQuestionGUIDGeneratorUI());
      }
      return(questionGUIDGeneratorUI);
    }

  /**
   * Header UI. The header-step kind below is looked up on its own.
   */
  public IBF_QuestionUI getQuestionHeaderUI( ) {
    if (questionHeaderUI == null) {
      return(currentLAF.getQuestionHeaderUI());
    }
    return(questionHeaderUI);
  }

  public IBF_QuestionUI getQuestionHeaderStepUI( ) {
      if (questionHeaderStepUI == null) {
        return(currentLAF.getQuestionHeaderStepUI());
      }
      return(questionHeaderStepUI);
    }

  public IBF_QuestionUI getQuestionHTMLUI( ) {
    if (questionHTMLUI == null) {
      return(currentLAF.getQuestionHTMLUI());
    }
    return(questionHTMLUI);
  }

  public IBF_QuestionUI getQuestionIndentUI( ) {
      if (questionIndentUI == null) {
        return(currentLAF.getQuestionIndentUI());
      }
      return(questionIndentUI);
    }

  public IBF_QuestionUI getQuestionListItemUI( ) {
    if (questionListItemUI == null) {
      return(currentLAF.getQuestionListItemUI());
    }
    return(questionListItemUI);
  }

  /**
   * First of the MDR code getters. The manufacturer-code and user-facility-code kinds follow with
   * separate slots.
   */
  public IBF_QuestionUI getQuestionMDRCodeListUI( ) {
    if (questionMDRCodeListUI == null) {
      return(currentLAF.getQuestionMDRCodeListUI());
    }
    return(questionMDRCodeListUI);
  }

  public IBF_QuestionUI getQuestionMDRManufacturerCodeUI( ) {
    if (questionMDRManufacturerCodeUI == null) {
      return(currentLAF.getQuestionMDRManufacturerCodeUI());
    }
    return(questionMDRManufacturerCodeUI);
  }

  public IBF_QuestionUI getQuestionMDRUserFacilityCodeUI( ) {
    if (questionMDRUserFacilityCodeUI == null) {
      return(currentLAF.getQuestionMDRUserFacilityCodeUI());
    }
    return(questionMDRUserFacilityCodeUI);
  }

  public IBF_QuestionUI getQuestionMedDRACodeUI( ) {
    if (questionMedDRACodeUI == null) {
      return(currentLAF.getQuestionMedDRACodeUI());
    }
    return(questionMedDRACodeUI);
  }

  /**
   * Memo UI is a kind of its own, separate from the text area and text field getters further down.
   */
  public IBF_QuestionUI getQuestionMemoUI( ) {
    if (questionMemoUI == null) {
      return(currentLAF.getQuestionMemoUI());
    }
    return(questionMemoUI);
  }

  public IBF_QuestionUI getQuestionMessageUI( ) {
    if (questionMessageUI == null) {
      return(currentLAF.getQuestionMessageUI());
    }
    return(questionMessageUI);
  }

  public IBF_QuestionUI getQuestionModelUI( ) {
    if (questionModelUI == null) {
      return(currentLAF.getQuestionModelUI());
    }
    return(questionModelUI);
  }

  public IBF_QuestionUI getQuestionMonthYearUI( ) {
      if (questionMonthYearUI == null) {
        return(currentLAF.getQuestionMonthYearUI());
      }
      return(questionMonthYearUI);
    }

  public IBF_QuestionUI getQuestionNumericUI( ) {
    if (questionNumericUI == null) {
      return(currentLAF.getQuestionNumericUI());
    }
    return(questionNumericUI);
  }

  /**
   * Plain option-list UI. The extended option list has a separate getter and slot.
   */
  public IBF_QuestionUI getQuestionOptionListUI( ) {
    if (questionOptionListUI == null) {
      return(currentLAF.getQuestionOptionListUI());
    }
    return(questionOptionListUI);
  }

  public IBF_QuestionUI getQuestionOptionListExtendedUI( ) {
      if (questionOptionListExtendedUI == null) {
        return(currentLAF.getQuestionOptionListExtendedUI());
      }
      return(questionOptionListExtendedUI);
    }

  public IBF_QuestionUI getQuestionPasswordUI( ) {
    if (questionPasswordUI == null) {
      return(currentLAF.getQuestionPasswordUI());
    }
    return(questionPasswordUI);
  }

  public IBF_QuestionUI getQuestionPhoneUI( ) {
    if (questionPhoneUI == null) {
      return(currentLAF.getQuestionPhoneUI());
    }
    return(questionPhoneUI);
  }

  public IBF_QuestionUI getQuestionPhoneListUI( ) {
    if (questionPhoneListUI == null) {
      return(currentLAF.getQuestionPhoneListUI());
    }
    return(questionPhoneListUI);
  }

  public IBF_QuestionUI getQuestionRadioGroupUI( ) {
    if (questionRadioGroupUI == null) {
      return(currentLAF.getQuestionRadioGroupUI());
    }
    return(questionRadioGroupUI);
  }

  /**
   * Product code UI. The RH, multi and multi-RH kinds follow, and each is resolved independently.
   */
  public IBF_QuestionUI getQuestionProductCodeUI( ) {
    if (questionProductCodeUI == null) {
      return(currentLAF.getQuestionProductCodeUI());
    }
    return(questionProductCodeUI);
  }

  public IBF_QuestionUI getQuestionProductCodeRHUI( ) {
      if (questionProductCodeRHUI == null) {
        return(currentLAF.getQuestionProductCodeRHUI());
      }
      return(questionProductCodeRHUI);
    }

  public IBF_QuestionUI getQuestionProductCodeMultiUI( ) {
      if (questionProductCodeMultiUI == null) {
        return(currentLAF.getQuestionProductCodeMultiUI());
      }
      return(questionProductCodeMultiUI);
    }

  public IBF_QuestionUI getQuestionProductCodeMultiRHUI( ) {
      if (questionProductCodeMultiRHUI == null) {
        return(currentLAF.getQuestionProductCodeMultiRHUI());
      }
      return(questionProductCodeMultiRHUI);
    }

  /**
   * Reference ID UI. Reference numbers has its own getter below.
   */
  public IBF_QuestionUI getQuestionReferenceIDUI( ) {
    if (questionReferenceIDUI == null) {
      return(currentLAF.getQuestionReferenceIDUI());
    }
    return(questionReferenceIDUI);
  }

  public IBF_QuestionUI getQuestionReferenceNumbersUI( ) {
    if (questionReferenceNumbersUI == null) {
      return(currentLAF.getQuestionReferenceNumbersUI());
    }
    return(questionReferenceNumbersUI);
  }

  public IBF_QuestionUI getQuestionRPSUI( ) {
    if (questionRPSUI == null) {
      return(currentLAF.getQuestionRPSUI());
    }
    return(questionRPSUI);
  }

  public IBF_QuestionUI getQuestionSpinnerUI( ) {
    if (questionSpinnerUI == null) {
      return(currentLAF.getQuestionSpinnerUI());
    }
    return(questionSpinnerUI);
  }

  public IBF_QuestionUI getQuestionStandardsUI( ) {
    if (questionStandardsUI == null) {
      return(currentLAF.getQuestionStandardsUI());
    }
    return(questionStandardsUI);
  }

  public IBF_QuestionUI getQuestionStateUI( ) {
    if (questionStateUI == null) {
      return(currentLAF.getQuestionStateUI());
    }
    return(questionStateUI);
  }

  /**
   * Table question UI, typed IBF_QuestionUI. The table layout getters at the end are different and
   * return IBF_QuestionLayoutUI.
   */
  public IBF_QuestionUI getQuestionTableUI( ) {
    if (questionTableUI == null) {
      return(currentLAF.getQuestionTableUI());
    }
    return(questionTableUI);
  }

  /**
   * Text UI. The text area, field and mask kinds that follow each have their own slot.
   */
  public IBF_QuestionUI getQuestionTextUI( ) {
    if (questionTextUI == null) {
      return(currentLAF.getQuestionTextUI());
    }
    return(questionTextUI);
  }

  public IBF_QuestionUI getQuestionTextAreaUI( ) {
    if (questionTextAreaUI == null) {
      return(currentLAF.getQuestionTextAreaUI());
    }
    return(questionTextAreaUI);
  }

  public IBF_QuestionUI getQuestionTextFieldUI( ) {
    if (questionTextFieldUI == null) {
      return(currentLAF.getQuestionTextFieldUI());
    }
    return(questionTextFieldUI);
  }

  public IBF_QuestionUI getQuestionTextMaskUI( ) {
    if (questionTextMaskUI == null) {
      return(currentLAF.getQuestionTextMaskUI());
    }
    return(questionTextMaskUI);
  }

  public IBF_QuestionUI getQuestionUnderConstructionUI( ) {
    if (questionUnderConstructionUI == null) {
      return(currentLAF.getQuestionUnderConstructionUI());
    }
    return(questionUnderConstructionUI);
  }

  public IBF_QuestionUI getQuestionZipUI( ) {
    if (questionZipUI == null) {
      return(currentLAF.getQuestionZipUI());
    }
    return(questionZipUI);
  }

  /**
   * UI for the fallback kind, read from its separately declared slot or from the look and feel.
   */
  public IBF_QuestionUI getQuestionUndefinedUI( ) {
    if (questionUndefinedUI == null) {
      return(currentLAF.getQuestionUndefinedUI());
    }
    return(questionUndefinedUI);
  }

  /**
   * Layout getters follow the same override-first rule but return IBF_QuestionLayoutUI. Plain,
   * simple, table, tabbed-table and panel-table each have a slot.
   */
  public IBF_QuestionLayoutUI getQuestionLayoutPlainUI( ) {
    if (questionLayoutPlainUI == null) {
      return(currentLAF.getQuestionLayoutPlainUI());
    }
    return(questionLayoutPlainUI);
  }

  public IBF_QuestionLayoutUI getQuestionLayoutSimpleUI( ) {
    if (questionLayoutSimpleUI == null) {
      return(currentLAF.getQuestionLayoutSimpleUI());
    }
    return(questionLayoutSimpleUI);
  }

  /**
   * Table layout, distinct from getQuestionTableUI in both slot and return type.
   */
  public IBF_QuestionLayoutUI getQuestionLayoutTableUI( ) {
    if (questionLayoutTableUI == null) {
      return(currentLAF.getQuestionLayoutTableUI());
    }
    return(questionLayoutTableUI);
  }

  public IBF_QuestionLayoutUI getQuestionLayoutTabbedTableUI( ) {
    if (questionLayoutTabbedTableUI == null) {
      return(currentLAF.getQuestionLayoutTabbedTableUI());
    }
    return(questionLayoutTabbedTableUI);
  }

  /**
   * Last layout getter; its slot is also reset in setQuestionLAF.
   */
  public IBF_QuestionLayoutUI getQuestionLayoutPanelTableUI( ) {
    if (questionLayoutPanelTableUI == null) {
      return(currentLAF.getQuestionLayoutPanelTableUI());
    }
    return(questionLayoutPanelTableUI);
  }

  /**
   * Maps a type code to a new question by comparing it, without regard to case, against each known
   * code in turn; the first equal code picks the class. Comparisons cover the whole string, so a
   * shorter code never captures a longer one. For example, "date_range" fails both "DATE" and
   * "DATE_TIME" and then matches "DATE_RANGE", which yields IBF_QuestionDateRange wrapping
   * aQuestionData. A null code throws NullPointerException at the first test, and any other
   * unmatched code, "" included, falls through to IBF_QuestionUndefined.
   */
  public IBF_Question getNewQuestion( String aQuestionTypeCode,
                                      IBF_QuestionData aQuestionData ) {
    // The initial null is always overwritten, because every branch, the final else included,
    // assigns a question; the method never returns null.
    IBF_Question mResult = null;
    if (aQuestionTypeCode.equalsIgnoreCase("ADDRESS")) {
      // Most branches pass aQuestionData straight to the constructor. The factory itself does not
      // check it, so a null data object is passed on unchanged.
      mResult = new IBF_QuestionAddress(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("ADDRESS_COPY")) {
      mResult = new IBF_QuestionAddressCopy(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("BUTTON")) {
      // BUTTON, COUNTRY, FOOTER, STATE and TEXT use no-argument constructors, so aQuestionData is
      // ignored for those codes.
      mResult = new IBF_QuestionButton();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("CHECKBOX")) {
      mResult = new IBF_QuestionCheckBox(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("CHECKBOX_GROUP")) {
      mResult = new IBF_QuestionCheckBoxGroup(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("COLOR")) {
      mResult = new IBF_QuestionColor(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("COMBOBOX")) {
      mResult = new IBF_QuestionComboBox(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("CONTACT")) {
      mResult = new IBF_QuestionContact(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("CONTACT_ADDRESS")) {
      mResult = new IBF_QuestionContactAddress(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("CONTACT_EMAIL_ADDRESS")) {
          mResult = new IBF_QuestionContactEmailAddress(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("CONTACT_BOOK")) {
      mResult = new IBF_QuestionContactBook(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("CONTACT_COMPLEX")) {
      mResult = new IBF_QuestionContactComplex(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("CONTACT_MULTI")) {
      mResult = new IBF_QuestionContactMulti(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("COUNTRY")) {
      // COUNTRY is built without data here, although getNewQuestionData does create
      // IBF_QuestionDataCountry for the same code.
      mResult = new IBF_QuestionCountry();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("COUNTRY_LIST")) {
      mResult = new IBF_QuestionCountryList(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("DATE")) {
      mResult = new IBF_QuestionDate(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("DATE_TIME")) {
      mResult = new IBF_QuestionDateTime(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("DATE_RANGE")) {
      mResult = new IBF_QuestionDateRange(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("DIVIDER")) {
      mResult = new IBF_QuestionDivider(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("ESTABLISHMENT_ADDRESS")) {
      mResult = new IBF_QuestionEstablishmentAddress(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("ESTABLISHMENT_COMPLEX")) {
      mResult = new IBF_QuestionEstablishmentComplex(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("ESTABLISHMENT_MULTI")) {
      mResult = new IBF_QuestionEstablishmentMulti(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("FILE")) {
      // The file codes are checked as whole strings, so "FILE" matches only itself and the CTD,
      // multi and multi-CTD codes reach their own branches.
      mResult = new IBF_QuestionFileAttachment(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("FILE_CTD")) {
      mResult = new IBF_QuestionFileAttachmentCTD(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("FILE_MULTI")) {
      mResult = new IBF_QuestionFileAttachmentMulti(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("FILE_MULTI_CTD")) {
        mResult = new IBF_QuestionFileAttachmentMultiCTD(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("FILE_LOCATION")) {
      mResult = new IBF_QuestionFileLocation(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("FOLDER_LOCATION")) {
      mResult = new IBF_QuestionFolderLocation(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("FOOTER")) {
      // FOOTER takes no data here, and getNewQuestionData has no FOOTER branch; that method
      // returns an undefined data holder for it.
      mResult = new IBF_QuestionFooter();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("GUIDANCE")) {
      // GUIDANCE and GUID_GENERATOR are separate codes that lead to unrelated classes; the
      // whole-string comparison keeps them apart.
      mResult = new IBF_QuestionGuidance(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("GUID_GENERATOR")) {
      mResult = new IBF_QuestionGUIDGenerator(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("HEADER")) {
      mResult = new IBF_QuestionHeader(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("HEADER_STEP")) {
      mResult = new IBF_QuestionHeaderStep(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("HTML")) {
        mResult = new IBF_QuestionHTML(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("INDENT")) {
      // INDENT receives aQuestionData here, but getNewQuestionData has no INDENT branch and
      // returns an undefined data holder for this code.
      mResult = new IBF_QuestionIndent(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("LIST_ITEM")) {
      mResult = new IBF_QuestionListItem(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("MDR_CODE_LIST")) {
      mResult = new IBF_QuestionMDRCodeList(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("MDR_MANUFACTURER_CODE")) {
      mResult = new IBF_QuestionMDRManufacturerCode(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("MDR_USER_FACILITY_CODE")) {
        mResult = new IBF_QuestionMDRUserFacilityCode(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("MEDDRA_CODE")) {
        mResult = new IBF_QuestionMedDRACode(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("MEMO")) {
      mResult = new IBF_QuestionMemo(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("MESSAGE")) {
      mResult = new IBF_QuestionMessage(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("MODEL")) {
      mResult = new IBF_QuestionModel(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("MONTH_YEAR")) {
        mResult = new IBF_QuestionMonthYear(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("NUMERIC")) {
      mResult = new IBF_QuestionNumeric(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("OPTION_LIST")) {
      mResult = new IBF_QuestionOptionList(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("OPTION_LIST_EXTENDED")) {
        mResult = new IBF_QuestionOptionListExtended(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("PASSWORD")) {
      mResult = new IBF_QuestionPassword(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("PHONE")) {
      mResult = new IBF_QuestionPhone(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("PHONE_LIST")) {
      mResult = new IBF_QuestionPhoneList(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("PRODUCT_CODE")) {
      mResult = new IBF_QuestionProductCode(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("PRODUCT_CODE_RH")) {
      mResult = new IBF_QuestionProductCodeRH(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("PRODUCT_CODE_MULTI")) {
        mResult = new IBF_QuestionProductCodeMulti(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("PRODUCT_CODE_MULTI_RH")) {
        mResult = new IBF_QuestionProductCodeMultiRH(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("RADIO_GROUP")) {
      mResult = new IBF_QuestionRadioGroup(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("REFERENCE_ID")) {
      mResult = new IBF_QuestionReferenceID(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("REFERENCE_NUMBERS")) {
      mResult = new IBF_QuestionReferenceNumbers(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("RPS")) {
      mResult = new IBF_QuestionRPS(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("SPINNER")) {
      mResult = new IBF_QuestionSpinner(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("STANDARDS")) {
      mResult = new IBF_QuestionStandards(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("STATE")) {
      // STATE is built without data here, while getNewQuestionData creates IBF_QuestionDataState
      // for it.
      mResult = new IBF_QuestionState();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("TABLE")) {
      mResult = new IBF_QuestionTable(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("TEXT")) {
      // TEXT, like FOOTER, is built without data and has no branch in getNewQuestionData.
      mResult = new IBF_QuestionText();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("TEXTAREA")) {
      mResult = new IBF_QuestionTextArea(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("TEXTFIELD")) {
      mResult = new IBF_QuestionTextField(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("TEXTMASK")) {
      mResult = new IBF_QuestionTextMask(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("UNDER_CONSTRUCTION")) {
      mResult = new IBF_QuestionUnderConstruction(aQuestionData);
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("ZIP")) {
      mResult = new IBF_QuestionZip(aQuestionData);
    }
    else {
      // Any unmatched code still produces a question, and the data object is kept for it instead
      // of being dropped.
      mResult = new IBF_QuestionUndefined(aQuestionData);
    }
    return(mResult);
  }


  /**
   * Creates the empty data holder for a type code, using the same whole-string comparisons that
   * ignore case as getNewQuestion. FOOTER, INDENT and TEXT have no branch here, so, like codes
   * that are not known at all, they receive IBF_QuestionDataUndefined. A null code throws
   * NullPointerException at the first comparison.
   */
  public IBF_QuestionData getNewQuestionData( String aQuestionTypeCode ) {
    // Declared without an initial value; Java's definite-assignment check ensures every branch
    // below assigns it before the return.
    IBF_QuestionData mResult;
    if (aQuestionTypeCode.equalsIgnoreCase("ADDRESS")) {
      mResult = new IBF_QuestionDataAddress();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("ADDRESS_COPY")) {
      mResult = new IBF_QuestionDataAddressCopy();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("BUTTON")) {
      mResult = new IBF_QuestionDataButton();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("CHECKBOX")) {
      mResult = new IBF_QuestionDataCheckBox();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("CHECKBOX_GROUP")) {
      mResult = new IBF_QuestionDataCheckBoxGroup();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("COLOR")) {
      mResult = new IBF_QuestionDataColor();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("COMBOBOX")) {
      mResult = new IBF_QuestionDataComboBox();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("CONTACT")) {
      mResult = new IBF_QuestionDataContact();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("CONTACT_ADDRESS")) {
      mResult = new IBF_QuestionDataContactAddress();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("CONTACT_EMAIL_ADDRESS")) {
      mResult = new IBF_QuestionDataContactEmailAddress();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("CONTACT_BOOK")) {
      mResult = new IBF_QuestionDataContactBook();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("CONTACT_COMPLEX")) {
      mResult = new IBF_QuestionDataContactComplex();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("CONTACT_MULTI")) {
      mResult = new IBF_QuestionDataContactMulti();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("COUNTRY")) {
      mResult = new IBF_QuestionDataCountry();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("COUNTRY_LIST")) {
      mResult = new IBF_QuestionDataCountryList();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("DATE")) {
      mResult = new IBF_QuestionDataDate();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("DATE_TIME")) {
      mResult = new IBF_QuestionDataDateTime();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("DATE_RANGE")) {
      mResult = new IBF_QuestionDataDateRange();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("DIVIDER")) {
      mResult = new IBF_QuestionDataDivider();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("ESTABLISHMENT_ADDRESS")) {
      mResult = new IBF_QuestionDataEstablishmentAddress();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("ESTABLISHMENT_COMPLEX")) {
      mResult = new IBF_QuestionDataEstablishmentComplex();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("ESTABLISHMENT_MULTI")) {
      mResult = new IBF_QuestionDataEstablishmentMulti();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("FILE")) {
      mResult = new IBF_QuestionDataFileAttachment();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("FILE_CTD")) {
        mResult = new IBF_QuestionDataFileAttachmentCTD();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("FILE_MULTI")) {
      mResult = new IBF_QuestionDataFileAttachmentMulti();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("FILE_MULTI_CTD")) {
        mResult = new IBF_QuestionDataFileAttachmentMultiCTD();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("FILE_LOCATION")) {
      mResult = new IBF_QuestionDataFileLocation();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("FOLDER_LOCATION")) {
      mResult = new IBF_QuestionDataFolderLocation();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("GUIDANCE")) {
        mResult = new IBF_QuestionDataGuidance();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("GUID_GENERATOR")) {
        mResult = new IBF_QuestionDataGUIDGenerator();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("HEADER")) {
      mResult = new IBF_QuestionDataHeader();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("HEADER_STEP")) {
        mResult = new IBF_QuestionDataHeaderStep();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("HTML")) {
      mResult = new IBF_QuestionDataHTML();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("LIST_ITEM")) {
      mResult = new IBF_QuestionDataListItem();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("MDR_CODE_LIST")) {
      mResult = new IBF_QuestionDataMDRCodeList();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("MDR_MANUFACTURER_CODE")) {
      mResult = new IBF_QuestionDataMDRManufacturerCode();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("MDR_USER_FACILITY_CODE")) {
      mResult = new IBF_QuestionDataMDRUserFacilityCode();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("MEDDRA_CODE")) {
        mResult = new IBF_QuestionDataMedDRACode();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("MEMO")) {
      mResult = new IBF_QuestionDataMemo();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("MESSAGE")) {
      mResult = new IBF_QuestionDataMessage();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("MODEL")) {
      mResult = new IBF_QuestionDataModel();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("MONTH_YEAR")) {
        mResult = new IBF_QuestionDataMonthYear();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("NUMERIC")) {
      mResult = new IBF_QuestionDataNumeric();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("OPTION_LIST")) {
      mResult = new IBF_QuestionDataOptionList();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("OPTION_LIST_EXTENDED")) {
        mResult = new IBF_QuestionDataOptionListExtended();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("PASSWORD")) {
      mResult = new IBF_QuestionDataPassword();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("PHONE")) {
      mResult = new IBF_QuestionDataPhone();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("PHONE_LIST")) {
      mResult = new IBF_QuestionDataPhoneList();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("PRODUCT_CODE")) {
      mResult = new IBF_QuestionDataProductCode();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("PRODUCT_CODE_RH")) {
      mResult = new IBF_QuestionDataProductCodeRH();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("PRODUCT_CODE_MULTI")) {
      mResult = new IBF_QuestionDataProductCodeMulti();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("PRODUCT_CODE_MULTI_RH")) {
        mResult = new IBF_QuestionDataProductCodeMultiRH();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("RADIO_GROUP")) {
      mResult = new IBF_QuestionDataRadioGroup();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("REFERENCE_ID")) {
        mResult = new IBF_QuestionDataReferenceID();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("REFERENCE_NUMBERS")) {
        mResult = new IBF_QuestionDataReferenceNumbers();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("RPS")) {
      mResult = new IBF_QuestionDataRPS();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("SPINNER")) {
      mResult = new IBF_QuestionDataSpinner();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("STANDARDS")) {
      mResult = new IBF_QuestionDataStandards();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("STATE")) {
      mResult = new IBF_QuestionDataState();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("TABLE")) {
      mResult = new IBF_QuestionDataTable();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("TEXTAREA")) {
      mResult = new IBF_QuestionDataTextArea();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("TEXTFIELD")) {
      mResult = new IBF_QuestionDataTextField();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("TEXTMASK")) {
      mResult = new IBF_QuestionDataTextMask();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("UNDER_CONSTRUCTION")) {
      mResult = new IBF_QuestionDataUnderConstruction();
    }
    else if (aQuestionTypeCode.equalsIgnoreCase("ZIP")) {
      mResult = new IBF_QuestionDataZip();
    }
    else {
      // Fallback for every unmatched code, "" included.
      mResult = new IBF_QuestionDataUndefined();
      // Records the code exactly as received in the config under "questionTypeCode", so the
      // unrecognised value stays available. For example, "footer" is stored in lower case, as
      // given, with no case change.
      mResult.getConfig().setText("questionTypeCode", aQuestionTypeCode);
    }
    return(mResult);
  }

}
