/*
 * Maps each question kind and each layout kind to a newly built user-interface object for the
 * basic look and feel, named by the value from getQuestionLAF. Every getter takes no arguments and
 * calls a no-argument constructor. A caller that needs the UI for a given kind asks this class and
 * gets a fresh instance on every call, with nothing cached or shared between calls. The question
 * getters return IBF_QuestionUI, while the layout getters return IBF_QuestionLayoutUI.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionLayoutUI;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionUI;
import gov.callatec.cdrh.framework.ibf.question.laf.IBF_QuestionLAF;

/**
 * The class has no fields, so the object a getter returns depends only on which getter is called,
 * never on earlier calls or on the instance used.
 */
public class IBF_QuestionLAFBasic extends IBF_QuestionLAF
{
    public String getQuestionLAF()
    {
        // A fixed literal that does not depend on instance state, so every object of this class
        // reports the same look-and-feel name.
        return "basic";
    }
    
    // ========================================================================
    
    public IBF_QuestionUI getQuestionAddressUI()
    {
        // Returns a new object on each call, so two questions asking for an address UI never get
        // the same instance.
        return new IBF_QuestionAddressBasicUI();
    }
    
    public IBF_QuestionUI getQuestionAddressCopyUI()
    {
        return new IBF_QuestionAddressCopyBasicUI();
    }

    /**
     * None of these getters catch anything, so an exception thrown by a UI constructor passes
     * straight to the caller of the getter.
     */
    public IBF_QuestionUI getQuestionButtonUI()
    {
        return new IBF_QuestionButtonBasicUI();
    }

    public IBF_QuestionUI getQuestionCheckBoxUI()
    {
        return new IBF_QuestionCheckBoxBasicUI();
    }

    public IBF_QuestionUI getQuestionCheckBoxGroupUI()
    {
        return new IBF_QuestionCheckBoxGroupBasicUI();
    }

    public IBF_QuestionUI getQuestionColorUI()
    {
        return new IBF_QuestionColorBasicUI();
    }

    public IBF_QuestionUI getQuestionComboBoxUI()
    {
        return new IBF_QuestionComboBoxBasicUI();
    }
    
    public IBF_QuestionUI getQuestionContactUI()
    {
        // The contact, contact address, book, email, complex and multi getters each map to a
        // distinct class, so changing the class returned here affects only this question kind.
        return new IBF_QuestionContactBasicUI();
    }

    public IBF_QuestionUI getQuestionContactAddressUI()
    {
        return new IBF_QuestionContactAddressBasicUI();
    }
    
    public IBF_QuestionUI getQuestionContactBookUI()
    {
        return new IBF_QuestionContactBookBasicUI();
    }
    
    public IBF_QuestionUI getQuestionContactEmailAddressUI()
    {
        return new IBF_QuestionContactEmailAddressBasicUI();
    }

    public IBF_QuestionUI getQuestionContactComplexUI()
    {
        return new IBF_QuestionContactComplexBasicUI();
    }

    public IBF_QuestionUI getQuestionContactMultiUI()
    {
        return new IBF_QuestionContactMultiBasicUI();
    }

    public IBF_QuestionUI getQuestionCountryUI()
    {
        return new IBF_QuestionCountryBasicUI();
    }

    public IBF_QuestionUI getQuestionCountryListUI()
    {
        return new IBF_QuestionCountryListBasicUI();
    }

    public IBF_QuestionUI getQuestionDateUI()
    {
        return new IBF_QuestionDateBasicUI();
    }

    public IBF_QuestionUI getQuestionDateTimeUI()
    {
        return new IBF_QuestionDateTimeBasicUI();
    }

    public IBF_QuestionUI getQuestionDateRangeUI()
    {
        return new IBF_QuestionDateRangeBasicUI();
    }

    public IBF_QuestionUI getQuestionDividerUI()
    {
        return new IBF_QuestionDividerBasicUI();
    }

    public IBF_QuestionUI getQuestionEstablishmentAddressUI()
    {
        return new IBF_QuestionEstablishmentAddressBasicUI();
    }

    public IBF_QuestionUI getQuestionEstablishmentComplexUI()
    {
        return new IBF_QuestionEstablishmentComplexBasicUI();
    }

    public IBF_QuestionUI getQuestionEstablishmentMultiUI()
    {
        return new IBF_QuestionEstablishmentMultiBasicUI();
    }

    public IBF_QuestionUI getQuestionFileAttachmentUI()
    {
        // The attachment kinds (plain, CTD, multi and multi CTD) have four separate getters; the
        // caller picks the variant, and this class does no choosing among them.
        return new IBF_QuestionFileAttachmentBasicUI();
    }
    
    public IBF_QuestionUI getQuestionFileAttachmentCTDUI()
    {
        return new IBF_QuestionFileAttachmentCTDBasicUI();
    }

    public IBF_QuestionUI getQuestionFileAttachmentMultiUI()
    {
        return new IBF_QuestionFileAttachmentMultiBasicUI();
    }
    
    public IBF_QuestionUI getQuestionFileAttachmentMultiCTDUI()
    {
        return new IBF_QuestionFileAttachmentMultiCTDBasicUI();
    }
    
    public IBF_QuestionUI getQuestionFileLocationUI()
    {
        return new IBF_QuestionFileLocationBasicUI();
    }

    public IBF_QuestionUI getQuestionFolderLocationUI()
    {
        return new IBF_QuestionFolderLocationBasicUI();
    }

    public IBF_QuestionUI getQuestionFooterUI()
    {
        return new IBF_QuestionFooterBasicUI();
    }

    public IBF_QuestionUI getQuestionGUIDGeneratorUI()
    {
        return new IBF_QuestionGUIDGeneratorBasicUI();
    }
    
    public IBF_QuestionUI getQuestionGuidanceUI()
    {
        return new IBF_QuestionGuidanceBasicUI();
    }
    
    public IBF_QuestionUI getQuestionHeaderUI()
    {
        return new IBF_QuestionHeaderBasicUI();
    }

    public IBF_QuestionUI getQuestionHeaderStepUI()
    {
        // IBF_QuestionHeaderStepBasicUI reads its colors and header font from the GUI properties
        // in its constructor and stores them in static fields. Each call here therefore reloads
        // those settings and replaces the values used by every existing instance of that class.
        return new IBF_QuestionHeaderStepBasicUI();
    }

    public IBF_QuestionUI getQuestionHTMLUI()
    {
        return new IBF_QuestionHTMLBasicUI();
    }

    public IBF_QuestionUI getQuestionIndentUI()
    {
        // Each new IBF_QuestionIndentBasicUI rereads the margin, indent colors and bullet image
        // paths into static fields. Calling this after the GUI properties change therefore updates
        // the values used by older instances too.
        return new IBF_QuestionIndentBasicUI();
    }

    public IBF_QuestionUI getQuestionListItemUI()
    {
        return new IBF_QuestionListItemBasicUI();
    }

    public IBF_QuestionUI getQuestionMDRCodeListUI()
    {
        return new IBF_QuestionMDRCodeListBasicUI();
    }

    public IBF_QuestionUI getQuestionMDRManufacturerCodeUI()
    {
        return new IBF_QuestionMDRManufacturerCodeBasicUI();
    }
    
    public IBF_QuestionUI getQuestionMDRUserFacilityCodeUI()
    {
        return new IBF_QuestionMDRUserFacilityCodeBasicUI();
    }

    public IBF_QuestionUI getQuestionMedDRACodeUI()
    {
        return new IBF_QuestionMedDRACodeBasicUI();
    }
    
    public IBF_QuestionUI getQuestionMemoUI()
    {
        return new IBF_QuestionMemoBasicUI();
    }

    public IBF_QuestionUI getQuestionMessageUI()
    {
        return new IBF_QuestionMessageBasicUI();
    }

    public IBF_QuestionUI getQuestionModelUI()
    {
        return new IBF_QuestionModelBasicUI();
    }

    public IBF_QuestionUI getQuestionMonthYearUI()
    {
        return new IBF_QuestionMonthYearBasicUI();
    }

    public IBF_QuestionUI getQuestionNumericUI()
    {
        // Callers see only the IBF_QuestionUI type, so methods specific to the concrete class are
        // not reachable without a cast.
        return new IBF_QuestionNumericBasicUI();
    }

    public IBF_QuestionUI getQuestionOptionListUI()
    {
        return new IBF_QuestionOptionListBasicUI();
    }

    public IBF_QuestionUI getQuestionOptionListExtendedUI()
    {
        return new IBF_QuestionOptionListExtendedBasicUI();
    }

    public IBF_QuestionUI getQuestionPasswordUI()
    {
        return new IBF_QuestionPasswordBasicUI();
    }

    public IBF_QuestionUI getQuestionPhoneUI()
    {
        return new IBF_QuestionPhoneBasicUI();
    }

    public IBF_QuestionUI getQuestionPhoneListUI()
    {
        return new IBF_QuestionPhoneListBasicUI();
    }

    public IBF_QuestionUI getQuestionProductCodeUI()
    {
        return new IBF_QuestionProductCodeBasicUI();
    }

    public IBF_QuestionUI getQuestionProductCodeRHUI()
    {
        return new IBF_QuestionProductCodeRHBasicUI();
    }

    public IBF_QuestionUI getQuestionProductCodeMultiUI()
    {
        return new IBF_QuestionProductCodeMultiBasicUI();
    }

    public IBF_QuestionUI getQuestionProductCodeMultiRHUI()
    {
        // The product code variants, with and without RH and with and without multi, are four
        // getters, each constructing its own class.
        return new IBF_QuestionProductCodeMultiRHBasicUI();
    }
    
    public IBF_QuestionUI getQuestionRadioGroupUI()
    {
        return new IBF_QuestionRadioGroupBasicUI();
    }

    public IBF_QuestionUI getQuestionReferenceIDUI()
    {
        return new IBF_QuestionReferenceIDBasicUI();
    }

    public IBF_QuestionUI getQuestionReferenceNumbersUI()
    {
        return new IBF_QuestionReferenceNumbersBasicUI();
    }
    
    public IBF_QuestionUI getQuestionRPSUI()
    {
        return new IBF_QuestionRPSBasicUI();
    }
    
    public IBF_QuestionUI getQuestionSpinnerUI()
    {
        return new IBF_QuestionSpinnerBasicUI();
    }
    
    public IBF_QuestionUI getQuestionStandardsUI()
    {
        return new IBF_QuestionStandardsBasicUI();
    }

    public IBF_QuestionUI getQuestionStateUI()
    {
        return new IBF_QuestionStateBasicUI();
    }

    public IBF_QuestionUI getQuestionTableUI()
    {
        return new IBF_QuestionTableBasicUI();
    }

    public IBF_QuestionUI getQuestionTextUI()
    {
        // Text, text area, text field and text mask each get a distinct class, so changing the one
        // returned here leaves the other three as they are.
        return new IBF_QuestionTextBasicUI();
    }

    public IBF_QuestionUI getQuestionTextAreaUI()
    {
        return new IBF_QuestionTextAreaBasicUI();
    }

    public IBF_QuestionUI getQuestionTextFieldUI()
    {
        return new IBF_QuestionTextFieldBasicUI();
    }

    public IBF_QuestionUI getQuestionTextMaskUI()
    {
        return new IBF_QuestionTextMaskBasicUI();
    }

    public IBF_QuestionUI getQuestionUnderConstructionUI()
    {
        return new IBF_QuestionUnderConstructionBasicUI();
    }

    public IBF_QuestionUI getQuestionZipUI()
    {
        return new IBF_QuestionZipBasicUI();
    }
    
    /**
     * Nothing in this class calls this getter in place of another; it is used only when a caller
     * asks for it directly.
     */
    public IBF_QuestionUI getQuestionUndefinedUI()
    {
        return new IBF_QuestionUndefinedBasicUI();
    }

    // ========================================================================

    public IBF_QuestionLayoutUI getQuestionLayoutPlainUI()
    {
        // The layout getters return IBF_QuestionLayoutUI rather than IBF_QuestionUI, so their
        // results are handled through the layout type, not the question UI type.
        return new IBF_QuestionLayoutPlainBasicUI();
    }
    
    public IBF_QuestionLayoutUI getQuestionLayoutSimpleUI()
    {
        return new IBF_QuestionLayoutSimpleBasicUI();
    }
    
    public IBF_QuestionLayoutUI getQuestionLayoutTableUI()
    {
        return new IBF_QuestionLayoutTableBasicUI();
    }
    
    public IBF_QuestionLayoutUI getQuestionLayoutTabbedTableUI()
    {
        return new IBF_QuestionLayoutTabbedTableBasicUI();
    }
    
    public IBF_QuestionLayoutUI getQuestionLayoutPanelTableUI()
    {
        // Like every other getter here, this builds a new object with a no-argument constructor on
        // each call.
        return new IBF_QuestionLayoutPanelTableBasicUI();
    }
}
