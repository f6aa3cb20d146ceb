package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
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
 * Provides validation methods for determining if Product Code RHs are valid.
 */
public class IBF_ValidFormatProductCodeRH {

    /** Stores reference to the search index file location. */
    private String indexLocation;

    /** Reference to the currently selected document. */
    private Document searchResults = null;

    /** Class constructor. */
    public IBF_ValidFormatProductCodeRH() {
        //Get the properties to point to the product code index location.
        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
        // This reads a separate index from the plain product code validator, although the same
        // analyzer is used on it.
        indexLocation = mAppProperties.getFileLocation("productcode_rh");
    } //End: Constructor


    /** Gets the product ID. */
    public String getProductID() {
        // This returns an empty string until a lookup succeeds; each validation clears the
        // previous document first.
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get("PRODUCT_ID");
        }
        return mResult;
    } //End: getProductID


    /** Gets the category code. */
    public String getCategoryCode() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get("CATEGORY_CODE");
        }
        return mResult;
    } //End: getCategoryCode


    /** Gets the category name. */
    public String getCategoryName() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get("CATEGORY_NAME");
        }
        return mResult;
    } //End: getCategoryName


    /** Gets the product code. */
    public String getProductCode() {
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


    /** Gets the standard code. */
    public String getPerfStandardCode() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get("PERF_STANDARD_CODE");
        }
        return mResult;
    } //End: getPerfStandardCode


    /** Gets the standard name. */
    public String getPerfStandardName() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get("PERF_STANDARD_NAME");
        }
        return mResult;
    } //End: getPerfStandardName


    /** Performs a validation check on a given RH product.
    *
    *   @param aProductID   The user response product ID to validate.
    *
    *   @return True if response is valid.
    */
    public boolean validateProductCode(String aProductID) {
        // The error detail is dropped here; only the boolean outcome is returned.
        IBF_Result mResult = new IBF_Result();
        validateProductCode(aProductID, mResult);
        return mResult.getResult();
    } //End: validateProductCode


    /** Performs a validation check on a given RH product.
    *
    *   @param aProductID   The user response product ID to validate.
    *
    *   @param aResult  IBF_Result object to record the results of the verification.
    */
    public void validateProductCode(String aProductID,
                                        IBF_Result aResult) {
        //Init initialize variables.
        searchResults = null;
        // No length, format or case check is done on the ID, so any text reaches the query parser,
        // and parser errors land in the catch block.
        aResult.setResult(false);

        Searcher mSearcher = null;
        try {
            //Setup the search objects.
            mSearcher = new IndexSearcher(indexLocation);
            Analyzer mAnalyzer = new IBF_AnalyzerProductCode();

            // The ID is escaped and quoted, so text with spaces or query syntax is parsed as a
            // single value rather than as Lucene query terms.
            Query mQuery = QueryParser.parse(("PRODUCT_ID:\""
                                                + QueryParser.escape(aProductID)
                                                + "\""),
                                                "",  mAnalyzer);

            Hits mHits = mSearcher.search(mQuery);
            if (mHits.length() == 1) {
                aResult.setResult(true);
                searchResults = mHits.doc(0);
            } else if (mHits.length() == 0) {
                aResult.setErrorDetail("No Product was found ("
                                        + aProductID
                                        + ").");
            } else if (mHits.length() > 1) {
                // Unlike the plain product code check, several hits are accepted and the first hit
                // in score order is taken.
                aResult.setResult(true);
                searchResults = mHits.doc(0);
            }
        } catch (Exception e) {
            // Any exception, including a null ID, is reported here as an unexpected error. A
            // searcher that was already opened is closed in the finally block.
            aResult.setErrorDetail("Unexpected error for Products RH ("
                                    + aProductID
                                    + "): "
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
    } //End: validateProductCode
} //End: IBF_ValidFormatProductCodeRH
