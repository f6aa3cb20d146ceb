/*
 * Holds one premarket notification as a mutable bean, filled by setters and read back by getters.
 * It carries a type string, a reliance string, six change-exists flag strings, twelve section
 * objects and three lists of sterilization items or attachments. No method reads one field to
 * decide another, so calls can come in any order. A later set replaces an earlier value, except
 * that an empty flag string is ignored. The type setter narrows its input to three known names.
 * Each list is exposed both as the live ArrayList and through add, count and index accessors.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import java.util.ArrayList;

//------------------------------------------------------------------------------
public class CDRH510K_PremarketNotification
{
    //--------------------------------------------------------------------------
    // Members
    //--------------------------------------------------------------------------
    public static final String PREMARKET_TYPE_TRADITONAL    = "Traditional";
    /**
     * These three names are the only values setPremarketNotificationType keeps; the match ignores
     * case, so "abbreviated" is accepted as well as "Abbreviated".
     */
    public static final String PREMARKET_TYPE_ABBREVIATED   = "Abbreviated";
    public static final String PREMARKET_TYPE_SPECIAL       = "Special";
    
    /**
     * Null until setPremarketNotificationType is first called; after any call it holds one of the
     * three names, in whatever letter case the caller used.
     */
    private String premarketNotificationType;
    /**
     * Stored exactly as given with no check, so null or empty is kept.
     */
    private String abbreviatedReliance;
    /**
     * The six ...ForSpecial flags start null and keep the last non-empty string passed in; nothing
     * here links them to the Special type or checks their content.
     */
    private String proposedLabelingChangeExistsForSpecial;
    private String reprocessingChangeExistsForSpecial;
    private String sterilizationChangeExistsForSpecial;
    private String shelflifeChangeExistsForSpecial;
    private String biocompatibilityChangeExistsForSpecial;
    private String softwareChangeExistsForSpecial;
    
    /**
     * Each section starts null and stays null until its setter runs; the getter hands back the
     * same instance that was set, so edits made through it are seen here.
     */
    private CDRH510K_SubstantialEquivalence substantialEquivalence = null;
    private CDRH510K_ProposedLabeling proposedLabeling = null;
    private CDRH510K_Reprocessing reprocessing = null;
    private CDRH510K_ShelfLife shelfLife = null;
    private CDRH510K_Biocompatibility biocompatibility = null;
    private CDRH510K_Software software = null;
    private CDRH510K_ElectromagneticCompatibility electromagneticCompatibility = null;
    private CDRH510K_PerformanceTesting performanceTesting = null;
    private CDRH510K_VerificationValidation verificationValidation = null;
    private CDRH510K_ReferencesSection referenceSection = null;
    private CDRH510K_AdministrativeDocumentation administrativeDocumentation = null;
    private CDRH510K_SubmittalFeedback submittalFeedback = null;
    
    /**
     * The three lists are created once and never replaced, so their getters never return null;
     * being raw ArrayLists, they accept any object.
     */
    private ArrayList listSterilization  = new ArrayList();
    private ArrayList listReprocessSterilShelflifeDocumentationFiles  = new ArrayList();
    private ArrayList listOtherSupportiveDocuments  = new ArrayList();
    
    //--------------------------------------------------------------------------
    public void setPremarketNotificationType(String aPremarketNotificationType)
    {
        // Each test ignores case, and a null argument throws NullPointerException at the first
        // equalsIgnoreCase. For example, "special" matches the third name, while "Standard"
        // matches none.
        if ((!aPremarketNotificationType.equalsIgnoreCase(PREMARKET_TYPE_TRADITONAL)) &&
            (!aPremarketNotificationType.equalsIgnoreCase(PREMARKET_TYPE_ABBREVIATED)) &&
            (!aPremarketNotificationType.equalsIgnoreCase(PREMARKET_TYPE_SPECIAL     ))    ) {
            // Any unknown value, including an empty string, falls back to the traditional type
            // instead of being rejected.
            premarketNotificationType = PREMARKET_TYPE_TRADITONAL; // set default value
        } else {
            // The caller's letter case is kept, so "SPECIAL" is stored as "SPECIAL" and a later
            // exact equals against the constant would not match it.
            premarketNotificationType = aPremarketNotificationType;
        }
    }
    public String getPremarketNotificationType()
    {
        return premarketNotificationType;
    }
    
    //--------------------------------------------------------------------------
    public void setAbbreviatedReliance(String aAbbreviatedReliance)
    {
        abbreviatedReliance = aAbbreviatedReliance;
    }
    public String getAbbreviatedReliance()
    {
        return abbreviatedReliance;
    }
    
    //--------------------------------------------------------------------------
    public void setProposedLabelingChangeExistsForSpecial(String aProposedLabelingChangeExistsForSpecial)
    {
        // A null argument throws NullPointerException on length(). An empty string leaves the
        // earlier value untouched, so once this flag is set it can't be cleared back to null or
        // empty through this setter.
        if (aProposedLabelingChangeExistsForSpecial.length() > 0 ) {  // omit empty string value
            proposedLabelingChangeExistsForSpecial = aProposedLabelingChangeExistsForSpecial;
        }
    }
    public String getProposedLabelingChangeExistsForSpecial()
    {
        return proposedLabelingChangeExistsForSpecial;
    }
    
    //--------------------------------------------------------------------------
    public void setReprocessingChangeExistsForSpecial(String aReprocessingChangeExistsForSpecial)
    {
        // Same rule as the labeling flag: an empty string keeps the old value and null throws.
        if (aReprocessingChangeExistsForSpecial.length() > 0 ) {  // omit empty string value
            reprocessingChangeExistsForSpecial = aReprocessingChangeExistsForSpecial;
        }
    }
    public String getReprocessingChangeExistsForSpecial()
    {
        return reprocessingChangeExistsForSpecial;
    }
    
    //--------------------------------------------------------------------------
    public void setSterilizationChangeExistsForSpecial(String aSterilizationChangeExistsForSpecial)
    {
        // An empty string keeps the earlier value and null throws, as in the other flag setters.
        if (aSterilizationChangeExistsForSpecial.length() > 0 ) {  // omit empty string value
            sterilizationChangeExistsForSpecial = aSterilizationChangeExistsForSpecial;
        }
    }
    public String getSterilizationChangeExistsForSpecial()
    {
        return sterilizationChangeExistsForSpecial;
    }
    
    //--------------------------------------------------------------------------
    public void setShelflifeChangeExistsForSpecial(String aShelflifeChangeExistsForSpecial)
    {
        // An empty string keeps the earlier value and null throws, as in the other flag setters.
        if (aShelflifeChangeExistsForSpecial.length() > 0 ) {  // omit empty string value
            shelflifeChangeExistsForSpecial = aShelflifeChangeExistsForSpecial;
        }
    }
    public String getShelflifeChangeExistsForSpecial()
    {
        return shelflifeChangeExistsForSpecial;
    }
    
    //--------------------------------------------------------------------------
    public void setBiocompatibilityChangeExistsForSpecial(String aBiocompatibilityChangeExistsForSpecial)
    {
        // An empty string keeps the earlier value and null throws, as in the other flag setters.
        if (aBiocompatibilityChangeExistsForSpecial.length() > 0 ) {  // omit empty string value
            biocompatibilityChangeExistsForSpecial = aBiocompatibilityChangeExistsForSpecial;
        }
    }
    public String getBiocompatibilityChangeExistsForSpecial()
    {
        return biocompatibilityChangeExistsForSpecial;
    }
    
    //--------------------------------------------------------------------------
    public void setSoftwareChangeExistsForSpecial(String aSoftwareChangeExistsForSpecial)
    {
        // An empty string keeps the earlier value and null throws, as in the other flag setters.
        if (aSoftwareChangeExistsForSpecial.length() > 0 ) {  // omit empty string value
            softwareChangeExistsForSpecial = aSoftwareChangeExistsForSpecial;
        }
    }
    public String getSoftwareChangeExistsForSpecial()
    {
        return softwareChangeExistsForSpecial;
    }
    
    //--------------------------------------------------------------------------
    public void setSubstantialEquivalence(CDRH510K_SubstantialEquivalence aSubstantialEquivalence)
    {
        substantialEquivalence = aSubstantialEquivalence;
    }
    public CDRH510K_SubstantialEquivalence getSubstantialEquivalence()
    {
        return substantialEquivalence;
    }
    
    //--------------------------------------------------------------------------
    public void setProposedLabeling(CDRH510K_ProposedLabeling aProposedLabeling)
    {
        proposedLabeling = aProposedLabeling;
    }
    public CDRH510K_ProposedLabeling getProposedLabeling()
    {
        return proposedLabeling;
    }
    
    //--------------------------------------------------------------------------
    public void setReprocessing(CDRH510K_Reprocessing aReprocessing)
    {
        reprocessing = aReprocessing;
    }
    public CDRH510K_Reprocessing getReprocessing()
    {
        return reprocessing;
    }
    
    //--------------------------------------------------------------------------
    public void setShelfLife(CDRH510K_ShelfLife aShelfLife)
    {
        shelfLife = aShelfLife;
    }
    public CDRH510K_ShelfLife getShelfLife()
    {
        return shelfLife;
    }
    
    //--------------------------------------------------------------------------
    public void setBiocompatibility(CDRH510K_Biocompatibility aBiocompatibility)
    {
        biocompatibility = aBiocompatibility;
    }
    public CDRH510K_Biocompatibility getBiocompatibility()
    {
        return biocompatibility;
    }
    
    //--------------------------------------------------------------------------
    public void setSoftware(CDRH510K_Software aSoftware)
    {
        software = aSoftware;
    }
    public CDRH510K_Software getSoftware()
    {
        return software;
    }
    
    //--------------------------------------------------------------------------
    public void setElectromagneticCompatibility(CDRH510K_ElectromagneticCompatibility aElectromagneticCompatibility)
    {
        electromagneticCompatibility = aElectromagneticCompatibility;
    }
    public CDRH510K_ElectromagneticCompatibility getElectromagneticCompatibility()
    {
        return electromagneticCompatibility;
    }
    
    //--------------------------------------------------------------------------
    public void setPerformanceTesting(CDRH510K_PerformanceTesting aPerformanceTesting)
    {
        performanceTesting = aPerformanceTesting;
    }
    public CDRH510K_PerformanceTesting getPerformanceTesting()
    {
        return performanceTesting;
    }
    
    //--------------------------------------------------------------------------
    public void setVerificationValidation(CDRH510K_VerificationValidation aVerificationValidation)
    {
        verificationValidation = aVerificationValidation;
    }
    public CDRH510K_VerificationValidation getVerificationValidation()
    {
        return verificationValidation;
    }
    
    //--------------------------------------------------------------------------
    public void setReferenceSection(CDRH510K_ReferencesSection aReferenceSection)
    {
        referenceSection = aReferenceSection;
    }
    public CDRH510K_ReferencesSection getReferenceSection()
    {
        return referenceSection;
    }
    
    //--------------------------------------------------------------------------
    public void setAdministrativeDocumentation(CDRH510K_AdministrativeDocumentation aAdministrativeDocumentation)
    {
        administrativeDocumentation = aAdministrativeDocumentation;
    }
    public CDRH510K_AdministrativeDocumentation getAdministrativeDocumentation()
    {
        return administrativeDocumentation;
    }
    
    //--------------------------------------------------------------------------
    public void setSubmittalFeedback(CDRH510K_SubmittalFeedback aSubmittalFeedback)
    {
        submittalFeedback = aSubmittalFeedback;
    }
    public CDRH510K_SubmittalFeedback getSubmittalFeedback()
    {
        return submittalFeedback;
    }
    
    //--------------------------------------------------------------------------
    public ArrayList getSterilizationList()
    {
        // Returns the live list, not a copy. Items added through it bypass the typed add method,
        // and a non-sterilization item would make getItemSterilization throw ClassCastException.
        return listSterilization;
    }
    public void addItemSterilization(CDRH510K_Sterilization aSterilization)
    {
        // Appends at the end, so indexes follow insertion order; null and duplicate entries are
        // accepted.
        listSterilization.add(aSterilization);
    }
    public int getItemSterilizationCount()
    {
        return listSterilization.size();
    }    
    public CDRH510K_Sterilization getItemSterilization(int aIndex)
    {
        CDRH510K_Sterilization mResult = null;
        // Only the upper bound is tested. Index 2 of a two-item list returns null, but -1 passes
        // this test and get throws IndexOutOfBoundsException.
        if (aIndex < listSterilization.size()) {
            mResult = (CDRH510K_Sterilization)listSterilization.get(aIndex);
        }
        return mResult;
    }
    
    //--------------------------------------------------------------------------
    public ArrayList getReprocessSterilShelflifeDocumentationFileList()
    {
        // Returns the live list, so outside changes to it are seen by the count and index
        // accessors.
        return listReprocessSterilShelflifeDocumentationFiles;
    }
    public void addItemReprocessSterilShelflifeDocumentationFile(CDRH510K_Attachment aShelflifeCleanReuseDocumentationFile)
    {
        // Appends in order; null and duplicates are kept.
        listReprocessSterilShelflifeDocumentationFiles.add(aShelflifeCleanReuseDocumentationFile);
    }
    public int getItemReprocessSterilShelflifeDocumentationFileCount()
    {
        return listReprocessSterilShelflifeDocumentationFiles.size();
    }
    public CDRH510K_Attachment getItemReprocessSterilShelflifeDocumentationFile(int aIndex)
    {
        CDRH510K_Attachment mResult = null;
        // An index at or past the size yields null; a negative index reaches get and throws
        // IndexOutOfBoundsException.
        if (aIndex < listReprocessSterilShelflifeDocumentationFiles.size()) {
            mResult = (CDRH510K_Attachment)listReprocessSterilShelflifeDocumentationFiles.get(aIndex);
        }
        return mResult;
    }
    
    //--------------------------------------------------------------------------
    public ArrayList getOtherSupportiveDocumentList()
    {
        // Returns the live list, not a copy.
        return listOtherSupportiveDocuments;
    }
    public void addItemOtherSupportiveDocument(CDRH510K_Attachment aComplementaryDocumentFile)
    {
        // Appends in order; null and duplicates are kept.
        listOtherSupportiveDocuments.add(aComplementaryDocumentFile);
    }
    public int getItemOtherSupportiveDocumentCount()
    {
        return listOtherSupportiveDocuments.size();
    }
    public CDRH510K_Attachment getItemOtherSupportiveDocument(int aIndex)
    {
        CDRH510K_Attachment mResult = null;
        // An index at or past the size yields null; a negative index throws
        // IndexOutOfBoundsException from get.
        if (aIndex < listOtherSupportiveDocuments.size()) {
            mResult = (CDRH510K_Attachment)listOtherSupportiveDocuments.get(aIndex);
        }
        return mResult;
    }
    
}
//------------------------------------------------------------------------------
