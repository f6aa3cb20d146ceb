/*
 * Holds the dotted paths into the complaint report XML that VCC_LetterOutput passes to the data
 * store getters to read tracking, reporter, manufacturer and product values.
 */
package gov.callatec.cdrh.apps.vcc;

/**
 * 
 * @DataMap.java -  Contains all the XML mapping for the domain. 
 * 
 *
 */

public class VCC_DataMap  {
    // Tracking info
    public static final String DATA_TRACK_SUBJECT = "complaintReport.trackingInfo.complaintType";
    /**
     * The "Other" paths hold free text, which is read only when the matching code equals "O".
     */
    public static final String DATA_TRACK_SUBJECT_OTHER = "complaintReport.trackingInfo.complaintTypeOther";
    public static final String DATA_TRACK_RELATE = "complaintReport.trackingInfo.relationshipToComplaint";
    public static final String DATA_TRACK_RELATE_OTHER = "complaintReport.trackingInfo.relationshipOther";
    
    // Reporter Information
    public static final String DATA_REPORTER = "complaintReport.reporterInfo.contactAddress";    
    
    // Manufacturer Info
    public static final String DATA_MANUFACTURER = "complaintReport.manufacturerInfo.manufacturerContactAddress";

    // Product Information
    public static final String DATA_PRODUCT_BRAND = "complaintReport.productInfo.deviceBrandName";
    /**
     * This path ends in ".item" and is read as a list with getValueList, one entry per product
     * code.
     */
    public static final String DATA_PRODUCT_CODES = "complaintReport.productInfo.deviceProductCode.item";    

    /**
     * A private constructor means the class is never instantiated and only its constants are used.
     */
    private VCC_DataMap() { }

}
