/*
 * Checks a code against a Lucene index of MDR codes. When exactly one entry matches, it keeps that
 * entry so the getters can read its fields. The index path is read once from the application
 * properties at construction. Each validation opens its own IndexSearcher and closes it before
 * returning. The three-argument validateMDRCode records the outcome and an error message in an
 * IBF_Result, and the two-argument form wraps it to return just the boolean. The getters reflect
 * the latest validation on this instance, so they are meaningful only after a successful validate
 * call.
 */
package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_MDRCode;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;

public class IBF_ValidFormatMDRCode {

    private String indexLocation;
    /**
     * Holds the single document matched by the last validation. It is null after a failed lookup
     * or before any lookup, which makes every getter return "".
     */
    private Document searchResults = null;

    public IBF_ValidFormatMDRCode() {
        super();

        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
        this.indexLocation = mAppProperties.getFileLocation("mdrcode");

    }

    /**
     * Returns "" when no match is held, otherwise the CODE field of the matched document; the
     * NAME, C_CODE and IMDRF_CODE getters below follow the same pattern.
     */
    public String getMDRCode() {
        String mResult = "";

        if (searchResults != null)
            mResult = searchResults.get("CODE");
        return mResult;
    }

    public String getMDRName() {
        String mResult = "";

        if (searchResults != null)
            mResult = searchResults.get("NAME");

        return mResult;
    }

    public String getMDRCcode() {
        String mResult = "";

        if (searchResults != null)
            mResult = searchResults.get("C_CODE");

        return mResult;
    }

    public String getIMDRFCode() {
        String mResult = "";

        if (searchResults != null)
            mResult = searchResults.get("IMDRF_CODE");

        return mResult;
    }

    public boolean validateMDRCode(String aMDRType, String aMDRCode) {
        IBF_Result mResult = new IBF_Result();
        validateMDRCode(aMDRType, aMDRCode, mResult);
        return mResult.getResult();
    }

    public void validateMDRCode(String aMDRType, String aMDRCode, IBF_Result aResult) {
        Searcher mSearcher = null;
        // Cleared first so that a failed lookup never leaves an earlier match visible through the
        // getters.
        this.searchResults = null;

        aResult.setResult(false);

        // The type name and filter text are built before upper-casing, so messages echo the code
        // as it was entered. A null code throws on toUpperCase, which sits outside the try block
        // and so is not caught here.
        String mTypeName = IBF_MDRCode.getTypeName(aMDRType);
        String mFilterValues = aMDRType + ": " + aMDRCode;
        aMDRCode = aMDRCode.toUpperCase();

        // A code outside the type's minimum and maximum width is rejected without opening the
        // index.
        if (aMDRCode.length() >= IBF_MDRCode.getTypeCodeMinWidth(aMDRType)
                && aMDRCode.length() <= IBF_MDRCode.getTypeCodeMaxWidth(aMDRType)) {
            try {
                mSearcher = new IndexSearcher(this.indexLocation);
                Analyzer mAnalyzer = new IBF_AnalyzerProductCode();
                // Both the group and the code must match
                Query mQuery = QueryParser.parse(
                        "+GROUP:" + aMDRType + " +" + "CODE" + ":" + aMDRCode, "", mAnalyzer);
                System.out.println("testing the codes  == mQuery >> " + mQuery + " aMDRCode== >" + aMDRCode + "aMDRType == > " + aMDRType);
                Hits mHits = mSearcher.search(mQuery);

                // Exactly one hit counts as valid; zero hits and several hits both fail, with
                // different messages.
                if (mHits.length() == 1) {
                    aResult.setResult(true);
                    this.searchResults = mHits.doc(0);
                } else if (mHits.length() == 0) {
                    aResult.setErrorDetail("No " + mTypeName + " Code found ("
                            + mFilterValues + ").");
                } else if (mHits.length() > 1) {

                    aResult.setErrorDetail("Multiple " + mTypeName
                            + " Code matches were found (" + mFilterValues + ").");
                }
            } catch (Exception e) {
                // Failures while opening the index, parsing or searching land here, and the result
                // stays false from the earlier setResult call.
                aResult.setErrorDetail("Unexpected error for " + mTypeName
                        + " Code (" + mFilterValues + "): " + e.getMessage());
            } finally {
                // The close sits in the finally block, so it also runs when the search throws.
                if (mSearcher != null) {
                    try {
                        mSearcher.close();
                    } catch (Exception ce) {
                    }
                }
            }
        } else {
            aResult.setErrorDetail("The " + mTypeName + " Code (" + mFilterValues
                    + ") is not of the required length");
        }
    }
}
