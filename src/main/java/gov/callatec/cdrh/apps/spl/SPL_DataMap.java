/*
 * Names the template display strings and the keys used to read and write values in the loaded data
 * store. The private constructor keeps the class from being instantiated.
 */
package gov.callatec.cdrh.apps.spl;

/**
 * Mapping of the XML Loader Data
 * 
 */
public class SPL_DataMap {

	// No Change Template
	public static final String NO_CHANGE_TMPL = "NO CHANGE NOTIFICATION";
	// Out of Buz Template
	public static final String OUT_OF_BUZZ_TMPL = "OUT OF BUSINESS NOTIFICATION";
	// Labler Template
	public static final String LABLR_CD_TMPL = "NDC LABELER CODE REQUEST";
	// Registration Template
	public static final String REGSTRN_TMPL = "ESTABLISHMENT REGISTRATION";
	// Registration Template
	public static final String REGSTRN_GUDFA_TMPL = "Generic Drug Facility Identification Submission";
	// PRODUCT LISTING
	public static final String PRODUCT_LISTING_TMPL = "Listing";		
	// ICSR		
	public static final String ICSR			= "ICSR";
	

	/**
	 * NoChangeHL7Builder reads the DATA_CODE_TEXT value as its displayName. SPL_AppOutput fills
	 * DATA_ID with the value from IBF_UtilGUID.getGUID and DATA_ORIGINAL_FILE with the absolute
	 * path of the selected file.
	 */
	public static final String DATA_SETID = "setId";
	public static final String DATA_CODE_TEXT = "CodeIdentifier.DisplayName";
	public static final String DATA_CODE_CENTER = "documentDisplayName";
	public static final String DATA_CODE_CD = "CodeIdentifier.code";
	public static final String DATA_VERSION_NUM = "versionNumber";
	public static final String DATA_ID = "id";
	public static final String DATA_EFFECTIVETIME = "effectiveTime";
	public static final String DATA_ORIGINAL_FILE = "originalFile";

	
	private SPL_DataMap() {}

}
