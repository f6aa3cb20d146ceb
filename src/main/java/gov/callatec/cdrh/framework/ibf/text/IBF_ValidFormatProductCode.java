package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;

/**
 * Provides validation methods for validating Product Codes.
 * </p>
 */
public class IBF_ValidFormatProductCode {

    /** Stores reference to the search index file location. */
    private String indexLocation;

    /** Reference to the currently selected document. */
    private Document searchResults = null;

    /** Class constructor. */
    public IBF_ValidFormatProductCode() {
        //Get the properties to point to the product code index location.
        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
        // The index location is read once here, so a changed property only takes effect for
        // instances created afterwards.
        indexLocation = mAppProperties.getFileLocation("productcode");
    } //End: Constructor


    /** Gets the product code. */
    public String getProductCode() {
        // Every getter returns an empty string until a validation has succeeded; after a failed
        // validation searchResults is reset to null, so stale values from an earlier match are not
        // returned.
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get("PRODUCT_CODE");
        }
        return mResult;
    } //End: getProductCode


    /** Gets the product name. */
    public String getProductName() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get("PRODUCT_NAME");
        }
        return mResult;
    } //End: getProductName


    /** Gets the class code. */
    public String getClassCode() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get("CLASS_CODE");
        }
        return mResult;
    } //End: getClassCode


    /** Gets the class name. */
    public String getClassName() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get("CLASS_NAME");
        }
        return mResult;
    } //End: getClassName


    /** Gets the panel code. */
    public String getPanelCode() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get("PANEL_CODE");
        }
        return mResult;
    } //End: getPanelCode


    /** Gets the panel name. */
    public String getPanelName() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get("PANEL_NAME");
        }
        return mResult;
    } //End: getPanelName


    /** Gets the CFR code. */
    public String getCFRCode() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get("CFR_CODE");
        }
        return mResult;
    } //End: getCFRCode


    /** Gets the CFR Name. */
    public String getCFRName() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get("CFR_NAME");
        }
        return mResult;
    } //End: getCFRName


    /** Performs a validation check on a given product code.
    *
    *   @param aProductCode   The user response product code to validate.
    *
    *   @return    True if the code is valid.
    */
    public boolean validateProductCode(String aProductCode) {
        // A throwaway result object is used, so the error detail is discarded and only the
        // pass/fail flag reaches the caller.
        IBF_Result mResult = new IBF_Result();
        validateProductCode(aProductCode, mResult);
        return mResult.getResult();
    } //End: validateProductCode


    /** Performs a validation check on a given product code.
    *
    *   @param aProductCode   The user response product code to validate.
    *
    *   @param aResult  IBF_Result object to record the results of the verification.
    */
    public void validateProductCode(String aProductCode,
                                        IBF_Result aResult) {
        //Init initialize variables.
        searchResults = null;
        // The result starts as false, so every path that does not find exactly one match reports
        // invalid.
        aResult.setResult(false);
        // Upper-casing happens before the checks, so "abc" is searched as "ABC"; a null code
        // throws here rather than being reported through aResult.
        aProductCode = aProductCode.toUpperCase();

        //Verify the length of the product code, then the format.
        if (aProductCode.length() == 3)  {
            // The letter-only check runs before any index is opened, which keeps punctuation and
            // digits out of the query text built below.
            if (IBF_UtilStr.isValidLetterOnly(aProductCode)) {
                Searcher mSearcher = null;
                try {
                    //Setup the search objects.
                    mSearcher = new IndexSearcher(indexLocation);
                    Analyzer mAnalyzer = new IBF_AnalyzerProductCode();

                    // The code is quoted as a phrase and the default field is empty, so only the
                    // PRODUCT_CODE field is searched.
                    Query mQuery = QueryParser.parse(("PRODUCT_CODE:\""
                                                        + aProductCode
                                                        + "\""), "",
                                                        mAnalyzer);

                    Hits mHits = mSearcher.search(mQuery);
                    // Only a single hit counts as valid; duplicates in the index make the code
                    // fail rather than picking one.
                    if (mHits.length() == 1) {
                        aResult.setResult(true);
                        searchResults = mHits.doc(0);
                    } else if (mHits.length() == 0) {
                        aResult.setErrorDetail("No Product Code was found ("
                                                + aProductCode
                                                + ").");
                    } else if (mHits.length() > 1) {
                        aResult.setErrorDetail("Multiple Product Code matches were found ("
                                                + aProductCode
                                                + ").");
                    }
                } catch (Exception e) {
                    // Any failure opening or querying the index is reported as a validation
                    // failure with the exception message. A searcher that was already opened is
                    // closed in the finally block.
                    aResult.setErrorDetail("Unexpected error for Product Code ("
                                        + aProductCode + "): "
                                        + e.getMessage());
                } finally {
                    //Close the search.
                    if (mSearcher != null) {
                        try {
                            mSearcher.close();
                        } catch (Exception ce) {
                        }
                    }
                } //End: try
            } else {
                aResult.setErrorDetail("The Product Code ("
                                        + aProductCode
                                        + ") is not valid, "
                                        + "only textual responses are allowed.");
            } //End: isValidLetterOnly check
        } else {
            aResult.setErrorDetail("The Product Code ("
                                + aProductCode
                                + ") is not of the "
                                + "required length (3 characters)");
        } //End: Length check
    } //End: validateProductCode
} //End: IBF_ValidFormatProductCode
