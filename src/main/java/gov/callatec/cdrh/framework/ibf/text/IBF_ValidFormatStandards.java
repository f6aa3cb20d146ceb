package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;

/**
 * Provides validation methods for determining if references entered for a standard is valid.
 * </p>
 */
public class IBF_ValidFormatStandards {

    /** Stores reference to the standards index file location. */
    private String indexLocation;

    /** Reference to the currently selected document. */
    private Document searchResults = null;

    /** Class constructor. */
    public IBF_ValidFormatStandards() {
        //Get the properties to point to the standards list location.
        IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
        // The standards index location is fixed when the object is constructed.
        indexLocation = mAppProperties.getFileLocation("standards");
    } //End: Constructor


    /** Gets the standards reference ID. */
    public String getID() {
        // This returns an empty string until a validation has matched a document.
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get("ID");
        }
        return mResult;
    } //End: getID


    /** Gets the standards title. */
    public String getTitle() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get("TITLE");
        }
        return mResult;
    } //End: getTitle


    /** Gets the standards year of publication. */
    public String getYear() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get("YEAR");
        }
        return mResult;
    } //End: getYear


    /** Gets the standards current category. */
    public String getCategory() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get("CATEGORY");
        }
        return mResult;
    } //End: getCategory


    /** Gets the standards current organization. */
    public String getOrganization() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get("ORGANIZATION");
        }
        return mResult;
    } //End: getOrganization


    /** Performs a validation check on a given Standards ID.
    *
    *   @param aID  The user response standards reference ID to validate.
    *
    *   @return True if response is valid.
    */
    public boolean validateStandards(String aID) {
        // Only the flag is returned; the detail text placed in the result is lost.
        IBF_Result mResult = new IBF_Result();
        validateStandards(aID, mResult);
        return mResult.getResult();
    } //End: validateStandards


    /** Performs a validation check on a given Standards ID.
    *
    *   @param aID  The user response standards reference ID to validate.
    *
    *   @param aResult  IBF_Result object to record the results of the verification.
    *                   Response detail is stored in the IBF_Result error
    *                   detail member.
    */
    public void validateStandards(String aID,
                                        IBF_Result aResult) {
        //Init initialize variables.
        searchResults = null;
        aResult.setResult(false);
        // The input is split as "ref|org|year", for example "123|ABC|2001" gives ref "123", org
        // "ABC" and year "2001". Missing parts are empty, and empty parts are left out of the
        // query.
        String mRefNumber = IBF_UtilStr.getLeftOf(aID, "|", true);
        String mOtherParts = IBF_UtilStr.getRightOf(aID, "|");
        String mOrg = IBF_UtilStr.getLeftOf(mOtherParts, "|", true);
        String mYear = IBF_UtilStr.getRightOf(mOtherParts, "|");

        Searcher mSearcher = null;
        try {
            //Setup the search objects.
            mSearcher = new IndexSearcher(indexLocation);
            Analyzer mAnalyzer = new StandardAnalyzer();

            //Search for the standard.
            if (mRefNumber.length() > 0) {
                // Every clause is required (+), so organization and year only narrow the ID match;
                // each value is quoted as a phrase.
                String mQueryText = "+ID:\"" + mRefNumber + "\"";
                if (mOrg.length() > 0) {
                    mQueryText += " +" + "ORGANIZATION" + ":\"" + mOrg + "\"";
                }
                if (mYear.length() > 0) {
                    mQueryText += " +" + "YEAR" + ":\"" + mYear + "\"";
                }
                // StandardAnalyzer tokenizes the phrase text, so matching follows its token rules
                // rather than exact string equality.
                Query mQuery = QueryParser.parse(mQueryText,  "",  mAnalyzer);
                Hits mHits = mSearcher.search(mQuery);
                if (mHits.length() == 1) {
                    aResult.setResult(true);
                    searchResults = mHits.doc(0);
                } else if (mHits.length() > 1) {
                    // Multiple matches are accepted and the top-scored document is used.
                    aResult.setResult(true);
                    searchResults = mHits.doc(0);
                } else if (mHits.length() == 0) {
                    //don't have a match.
                    aResult.setErrorDetail("No Standards was found (" + aID + ").");
                }
                //Close the search.
                mSearcher.close();
                mSearcher = null;
            } else {
                // An ID is required; an org or year without a reference number is rejected before
                // any query runs, and the searcher already opened is closed in the finally block.
                aResult.setErrorDetail("No Standard ID provided.");
            } //End: Query not empty check.
        } catch (Exception e) {
            aResult.setErrorDetail("Unexpected error for Standards ("
                                    + aID
                                    + "): "
                                    + e.getMessage());
        } finally {
            if (mSearcher != null) {
                try {
                    mSearcher.close();
                } catch (Exception e) {
                    // Ignore errors while closing the searcher.
                }
            }
        } //End: try
    } //End: validateStandards
} //End: IBF_ValidFormatStandards
