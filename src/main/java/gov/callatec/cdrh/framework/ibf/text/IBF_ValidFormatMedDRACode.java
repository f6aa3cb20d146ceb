/*
 * Validates an eight-digit MedDRA code by looking it up in the LLT_CODE field of a Lucene index.
 * On a single match, it keeps the matching document for the term getters. The index folder is the
 * user-configured dictionary location with m_llt appended. Every search opens a fresh
 * IndexSearcher and closes it in a finally block. checkForDictionary lets a caller test that the
 * index can be opened and queried before relying on validation.
 */
package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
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

public class IBF_ValidFormatMedDRACode {

    private String indexLocation;
    /**
     * Document from the last single-hit lookup, or null, in which case the getters return "".
     */
    private Document searchResults = null;

    public IBF_ValidFormatMedDRACode() {
        super();

        IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
        String mDictionaryLocation = mUserProperties.getText("location_meddra_output");

        // The fixed index folder name is appended to the checked dictionary location read from the
        // user properties.
        this.indexLocation = IBF_UtilFile.checkFilePath(mDictionaryLocation) + "m_llt";
    }

    /**
     * Returns "" unless the last validation matched; each getter reads one LLT_ field of the
     * stored document.
     */
    public String getTermCode() {
        String mResult = "";

        if (searchResults != null)
            mResult = searchResults.get("LLT_CODE");
        return mResult;
    }

    public String getTermName() {
        String mResult = "";

        if (searchResults != null)
            mResult = searchResults.get("LLT_NAME");

        return mResult;
    }

    public String getTermVersion() {
        String mResult = "";

        if (searchResults != null)
            mResult = searchResults.get("LLT_VERSION");

        return mResult;
    }

    public String getTermPTStatus() {
        String mResult = "";

        if (searchResults != null)
            mResult = searchResults.get("LLT_PT_STATUS");

        return mResult;
    }

    public boolean validateMedDRACode(String aMedDRACode) {
        IBF_Result mResult = new IBF_Result();
        validateMedDRACode(aMedDRACode, mResult);
        return mResult.getResult();
    }

    public void validateMedDRACode(String aMedDRACode, IBF_Result aResult) {
        Searcher mSearcher = null;
        // Reset before any check so a rejected or unmatched code leaves no stale document behind.
        this.searchResults = null;

        aResult.setResult(false);

        // Checks run in order: length first, then digits only, and only then is the index opened.
        // For example, "1234567" fails on length and "1234567A" fails on the numeric check.
        if (aMedDRACode.length() == 8) {
            if (IBF_UtilStr.isValidNumericOnly(aMedDRACode)) {
                try {
                    mSearcher = new IndexSearcher(this.indexLocation);
                    Analyzer mAnalyzer = new IBF_AnalyzerMedDRACode();
                    // The code is quoted so the parser treats it as a phrase in LLT_CODE; the
                    // empty default field is not used because the field is named explicitly.
                    Query mQuery = QueryParser.parse(
                            "LLT_CODE:\"" + aMedDRACode + "\"",
                            "", mAnalyzer);
                    Hits mHits = mSearcher.search(mQuery);

                    // Only a single hit is accepted, and that document is stored for the getters.
                    if (mHits.length() == 1) {
                        aResult.setResult(true);
                        this.searchResults = mHits.doc(0);
                    } else if (mHits.length() == 0) {
                        aResult.setErrorDetail("No MedDRA Code was found ("
                                + aMedDRACode + ").");
                    } else if (mHits.length() > 1) {
                        aResult.setErrorDetail("Multiple MedDRA Code matches were found ("
                                + aMedDRACode + ").");
                    }
                } catch (Exception e) {
                    aResult.setErrorDetail("Unexpected error for Product Code ("
                            + aMedDRACode + "): " + e.getMessage());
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
                aResult.setErrorDetail("The MedDRA Code (" + aMedDRACode
                        + ") is not valid, " + "only numeric responses are allowed.");
            }
        } else {
            aResult.setErrorDetail("The MedDRA Code (" + aMedDRACode
                    + ") is not of the " + "required length (8 characters)");
        }
    }

    /**
     * Returns true unless opening the index, parsing the fixed query or searching throws. The
     * number of hits is ignored, so an index that opens and answers the query returns true whether
     * or not it holds that code.
     */
    public boolean checkForDictionary() {
        boolean mResult = true;
        Searcher mSearcher = null;
        try {
            mSearcher = new IndexSearcher(this.indexLocation);
            Analyzer mAnalyzer = new IBF_AnalyzerMedDRACode();
            Query mQuery = QueryParser.parse("LLT_CODE:10000002", "", mAnalyzer);
            mSearcher.search(mQuery);
        } catch (Exception aException) {
            mResult = false;
        } finally {
            if (mSearcher != null) {
                try {
                    mSearcher.close();
                } catch (Exception ce) {
                }
            }
        }
        return mResult;
    }

}
