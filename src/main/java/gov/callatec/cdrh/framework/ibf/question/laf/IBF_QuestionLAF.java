/*
 * Declares an abstract look-and-feel factory. A subclass names itself through getQuestionLAF and
 * returns one IBF_QuestionUI for each question kind, plus one IBF_QuestionLayoutUI for each layout
 * style. None of the getters takes an argument, so the factory only chooses a UI object. The
 * question reaches that object later, through the buildQuestionUI(IBF_Question) method that the
 * basic UIs override and that casts the question to its own kind. Every method is abstract, so a
 * concrete look and feel must supply all of them before it can be instantiated.
 */
package gov.callatec.cdrh.framework.ibf.question.laf;

import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionLayoutUI;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionUI;

/**
 * A factory for creating IBF_Question UI classes.  
 */
public abstract class IBF_QuestionLAF {
  /**
   * Get the class identifier for this Question Look and Feel.
   * 
   * @return the class identifier
   */
  public abstract String getQuestionLAF();
  
  /**
   * All the question getters share the IBF_QuestionUI return type, so the compiler cannot catch a
   * caller using the wrong getter. The basic UIs cast their argument straight to one question
   * class, such as IBF_QuestionAddress, so a UI handed the wrong question kind throws
   * ClassCastException in buildQuestionUI.
   */
  public abstract IBF_QuestionUI getQuestionAddressUI();
  /**
   * In the basic look and feel, this UI builds the question text with a bordered button beside it.
   * The address UI instead stacks the text above a bordered address panel, so the two are not
   * interchangeable.
   */
  public abstract IBF_QuestionUI getQuestionAddressCopyUI();
  /**
   * In the basic look and feel, this UI lays out the text and button exactly as the address-copy
   * UI does. It casts to IBF_QuestionButton instead, so the two still need separate getters.
   */
  public abstract IBF_QuestionUI getQuestionButtonUI();
  public abstract IBF_QuestionUI getQuestionCheckBoxUI();
  public abstract IBF_QuestionUI getQuestionCheckBoxGroupUI();
  public abstract IBF_QuestionUI getQuestionColorUI();
  public abstract IBF_QuestionUI getQuestionComboBoxUI();
  public abstract IBF_QuestionUI getQuestionContactUI();
  public abstract IBF_QuestionUI getQuestionContactBookUI();
  public abstract IBF_QuestionUI getQuestionContactAddressUI();
  public abstract IBF_QuestionUI getQuestionContactEmailAddressUI();
  public abstract IBF_QuestionUI getQuestionContactComplexUI();
  public abstract IBF_QuestionUI getQuestionContactMultiUI();
  public abstract IBF_QuestionUI getQuestionCountryUI();
  public abstract IBF_QuestionUI getQuestionCountryListUI();
  public abstract IBF_QuestionUI getQuestionDateUI();
  public abstract IBF_QuestionUI getQuestionDateTimeUI();
  public abstract IBF_QuestionUI getQuestionDateRangeUI();
  public abstract IBF_QuestionUI getQuestionDividerUI();
  public abstract IBF_QuestionUI getQuestionEstablishmentAddressUI();
  public abstract IBF_QuestionUI getQuestionEstablishmentComplexUI();
  public abstract IBF_QuestionUI getQuestionEstablishmentMultiUI();
  public abstract IBF_QuestionUI getQuestionFileAttachmentUI();
  public abstract IBF_QuestionUI getQuestionFileAttachmentCTDUI();
  public abstract IBF_QuestionUI getQuestionFileAttachmentMultiUI();
  public abstract IBF_QuestionUI getQuestionFileAttachmentMultiCTDUI();
  public abstract IBF_QuestionUI getQuestionFileLocationUI();
  public abstract IBF_QuestionUI getQuestionFolderLocationUI();
  public abstract IBF_QuestionUI getQuestionFooterUI();
  public abstract IBF_QuestionUI getQuestionGuidanceUI();
  public abstract IBF_QuestionUI getQuestionGUIDGeneratorUI();
  public abstract IBF_QuestionUI getQuestionHeaderUI();
  public abstract IBF_QuestionUI getQuestionHeaderStepUI();
  public abstract IBF_QuestionUI getQuestionHTMLUI();
  public abstract IBF_QuestionUI getQuestionIndentUI();
  public abstract IBF_QuestionUI getQuestionListItemUI();
  public abstract IBF_QuestionUI getQuestionMDRCodeListUI();
  public abstract IBF_QuestionUI getQuestionMDRManufacturerCodeUI();
  public abstract IBF_QuestionUI getQuestionMDRUserFacilityCodeUI();
  public abstract IBF_QuestionUI getQuestionMedDRACodeUI();
  public abstract IBF_QuestionUI getQuestionMemoUI();
  public abstract IBF_QuestionUI getQuestionMessageUI();
  public abstract IBF_QuestionUI getQuestionModelUI();
  public abstract IBF_QuestionUI getQuestionMonthYearUI();
  public abstract IBF_QuestionUI getQuestionNumericUI();
  public abstract IBF_QuestionUI getQuestionOptionListUI();
  public abstract IBF_QuestionUI getQuestionOptionListExtendedUI();
  public abstract IBF_QuestionUI getQuestionPasswordUI();
  public abstract IBF_QuestionUI getQuestionPhoneUI();
  public abstract IBF_QuestionUI getQuestionPhoneListUI();
  public abstract IBF_QuestionUI getQuestionProductCodeUI();
  public abstract IBF_QuestionUI getQuestionProductCodeRHUI();
  public abstract IBF_QuestionUI getQuestionProductCodeMultiUI();
  public abstract IBF_QuestionUI getQuestionProductCodeMultiRHUI();
  public abstract IBF_QuestionUI getQuestionRadioGroupUI();
  public abstract IBF_QuestionUI getQuestionReferenceIDUI();
  public abstract IBF_QuestionUI getQuestionReferenceNumbersUI();
  public abstract IBF_QuestionUI getQuestionRPSUI();
  public abstract IBF_QuestionUI getQuestionSpinnerUI();
  public abstract IBF_QuestionUI getQuestionStandardsUI();
  public abstract IBF_QuestionUI getQuestionStateUI();
  public abstract IBF_QuestionUI getQuestionTableUI();
  public abstract IBF_QuestionUI getQuestionTextUI();
  public abstract IBF_QuestionUI getQuestionTextAreaUI();
  public abstract IBF_QuestionUI getQuestionTextFieldUI();
  public abstract IBF_QuestionUI getQuestionTextMaskUI();
  public abstract IBF_QuestionUI getQuestionUnderConstructionUI();
  public abstract IBF_QuestionUI getQuestionZipUI();
  /**
   * It has the same IBF_QuestionUI return type as the specific getters, so callers can treat its
   * result like any other question UI.
   */
  public abstract IBF_QuestionUI getQuestionUndefinedUI();
  
  /**
   * The layout getters return IBF_QuestionLayoutUI rather than IBF_QuestionUI, so layout styles
   * come from a separate type than the per-question builders.
   */
  public abstract IBF_QuestionLayoutUI getQuestionLayoutPlainUI();
  public abstract IBF_QuestionLayoutUI getQuestionLayoutSimpleUI();
  public abstract IBF_QuestionLayoutUI getQuestionLayoutTableUI();
  public abstract IBF_QuestionLayoutUI getQuestionLayoutTabbedTableUI();
  public abstract IBF_QuestionLayoutUI getQuestionLayoutPanelTableUI();
}
