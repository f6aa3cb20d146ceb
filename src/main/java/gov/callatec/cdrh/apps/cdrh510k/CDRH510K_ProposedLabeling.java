/*
 * Holds the labeling section as string fields plus two lists of attachments, filled by setters and
 * read back by getters. Two status flags start as the string "false", while every other string
 * field starts null. The picture and complementary lists each offer the live list plus add, count
 * and index accessors, and both behave the same way. No method reads another field, so calls can
 * come in any order.
 */
package gov.callatec.cdrh.apps.cdrh510k;

import java.util.ArrayList;

//------------------------------------------------------------------------------
public class CDRH510K_ProposedLabeling
{
    //--------------------------------------------------------------------------
    // Members
    //--------------------------------------------------------------------------
    private String adequateforOTCUseStatus = "false";
    /**
     * Both status flags are strings, not booleans, and start as "false", so their getters return
     * "false" rather than null before any set.
     */
    private String verbalDescriptionOfSymbolsStatus = "false";
    /**
     * This and the citation and change fields below start null and store any string given, with no
     * check on their content.
     */
    private String mrSafetyType;
    private String prescriptionStatementCitation;
    private String indicationsForUseCitation;
    private String allUseConditionsCitation;
    private String deviceMfgrCitation;
    private String deviceCommonNameCitation;
    private String labelChangesDueToProminentMods;
    private String noIntendedUseChange;
    private String labelingGuidanceSpecialControlsAdherence;

    /**
     * Both lists are created once and never replaced, so their getters never return null; as raw
     * ArrayLists they accept any object.
     */
    private ArrayList listLabelPictureFiles           = new ArrayList();
    private ArrayList listComplementaryDocumentFiles  = new ArrayList();
    
    //--------------------------------------------------------------------------
    public void setAdequateforOTCUseStatus(String aAdequateforOTCUseStatus)
    {
        // Any string is stored, not only "true" or "false", and passing null makes the getter
        // return null instead of the "false" default.
        adequateforOTCUseStatus = aAdequateforOTCUseStatus;
    }
    public String getAdequateforOTCUseStatus()
    {
        return adequateforOTCUseStatus;
    }
    
    //--------------------------------------------------------------------------
    public void setVerbalDescriptionOfSymbolsStatus(String aVerbalDescriptionOfSymbolsStatus)
    {
        // Like the OTC flag, any string or null replaces the "false" default.
        verbalDescriptionOfSymbolsStatus = aVerbalDescriptionOfSymbolsStatus;
    }
    public String getVerbalDescriptionOfSymbolsStatus()
    {
        return verbalDescriptionOfSymbolsStatus;
    }
    
    //--------------------------------------------------------------------------
    public void setMRSafetyType(String aMRSafetyType)
    {
        mrSafetyType = aMRSafetyType;
    }
    public String getMRSafetyType()
    {
        return mrSafetyType;
    }
        
    //--------------------------------------------------------------------------
    public void setPrescriptionStatementCitation(String aPrescriptionStatementCitation)
    {
        prescriptionStatementCitation = aPrescriptionStatementCitation;
    }
    public String getPrescriptionStatementCitation()
    {
        return prescriptionStatementCitation;
    }

    //--------------------------------------------------------------------------
    public void setIndicationsForUseCitation(String aIndicationsForUseCitation)
    {
        indicationsForUseCitation = aIndicationsForUseCitation;
    }
    public String getIndicationsForUseCitation()
    {
        return indicationsForUseCitation;
    }

    //--------------------------------------------------------------------------
    public void setAllUseConditionsCitation(String aAllUseConditionsCitation)
    {
        allUseConditionsCitation = aAllUseConditionsCitation;
    }
    public String getAllUseConditionsCitation()
    {
        return allUseConditionsCitation;
    }
    
    //--------------------------------------------------------------------------
    public void setDeviceMfgrCitation(String aDeviceMfgrCitation)
    {
        deviceMfgrCitation = aDeviceMfgrCitation;
    }
    public String getDeviceMfgrCitation()
    {
        return deviceMfgrCitation;
    }
    
    //--------------------------------------------------------------------------
    public void setDeviceCommonNameCitation(String aDeviceCommonNameCitation)
    {
        deviceCommonNameCitation = aDeviceCommonNameCitation;
    }
    public String getDeviceCommonNameCitation()
    {
        return deviceCommonNameCitation;
    }
    
    //--------------------------------------------------------------------------
    public void setLabelChangesDueToProminentMods(String aLabelChangesDueToProminentMods)
    {
        labelChangesDueToProminentMods = aLabelChangesDueToProminentMods;
    }
    public String getLabelChangesDueToProminentMods()
    {
        return labelChangesDueToProminentMods;
    }
    
    //--------------------------------------------------------------------------
    public void setNoIntendedUseChange(String aNoIntendedUseChange)
    {
        noIntendedUseChange = aNoIntendedUseChange;
    }
    public String getNoIntendedUseChange()
    {
        return noIntendedUseChange;
    }
     
    //--------------------------------------------------------------------------
    public void setLabelingGuidanceSpecialControlsAdherence(String aLabelingGuidanceSpecialControlsAdherence)
    {
        labelingGuidanceSpecialControlsAdherence = aLabelingGuidanceSpecialControlsAdherence;
    }
    public String getLabelingGuidanceSpecialControlsAdherence()
    {
        return labelingGuidanceSpecialControlsAdherence;
    }
    
    //--------------------------------------------------------------------------
    public ArrayList getLabelPictureFileList()
    {
        // Returns the live list; items added through it skip the typed add, and a non-attachment
        // item would make getItemLabelPictureFile throw ClassCastException.
        return listLabelPictureFiles;
    }
    public void addItemLabelPictureFile(CDRH510K_Attachment aLabelPictureFile)
    {
        // Appends at the end, so indexes follow insertion order; null and duplicates are accepted.
        listLabelPictureFiles.add(aLabelPictureFile);
    }
    public int getItemLabelPictureFileCount()
    {
        return listLabelPictureFiles.size();
    }
    public CDRH510K_Attachment getItemLabelPictureFile(int aIndex)
    {
        CDRH510K_Attachment mResult = null;
        // Only the upper bound is tested. Index 3 of a three-item list returns null, while -1
        // passes and get throws IndexOutOfBoundsException.
        if (aIndex < listLabelPictureFiles.size()) {
            mResult = (CDRH510K_Attachment)listLabelPictureFiles.get(aIndex);
        }
        return mResult;
    }
    
    //--------------------------------------------------------------------------
    public ArrayList getComplementaryDocumentFileList()
    {
        // Returns the live list, not a copy.
        return listComplementaryDocumentFiles;
    }
    public void addItemComplementaryDocumentFile(CDRH510K_Attachment aComplementaryDocumentFile)
    {
        // Appends in order; null and duplicates are kept.
        listComplementaryDocumentFiles.add(aComplementaryDocumentFile);
    }
    public int getItemComplementaryDocumentFileCount()
    {
        return listComplementaryDocumentFiles.size();
    }    
    public CDRH510K_Attachment getItemComplementaryDocumentFile(int aIndex)
    {
        CDRH510K_Attachment mResult = null;
        // An index at or past the size yields null; a negative index throws
        // IndexOutOfBoundsException from get.
        if (aIndex < listComplementaryDocumentFiles.size()) {
            mResult = (CDRH510K_Attachment)listComplementaryDocumentFiles.get(aIndex);
        }
        return mResult;
    }
        
}
//------------------------------------------------------------------------------
