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
 * Looks up citation IDs in a Lucene index and keeps the single matching document so its fields can
 * be read through the getters.
 */
public class IBF_ValidFormatCitation {
    public static final String FIELD_CITE_ID = "CiteID";
    public static final String FIELD_PARENT_CITE_ID = "ParentCiteID";
    public static final String FIELD_STATUS = "Status";
    public static final String FIELD_REVISION_DATE = "RevisionDate";
    public static final String FIELD_REF_NO_INDEX = "RefNo";
    public static final String FIELD_REF_NO_TEXT = "RefNoText";
    public static final String FIELD_PRINT_TYPE = "PrintType";
    public static final String FIELD_SHORT_DESC_INDEX = "ShortDesc";
    public static final String FIELD_SHORT_DESC_TEXT = "ShortDescText";
    public static final String FIELD_LONG_DESC_TEXT = "LongDescText";
    public static final String FIELD_NOTES = "Notes";
    public static final String FIELD_INCLUDE = "Include";
    public static final String FIELD_TREESORT = "TreeSort";
    public static final String FIELD_CITE_IDSORT = "CiteSort";

    private String indexLocation;
    /**
     * Holds the document from the last successful lookup; any new validation resets it to null,
     * after which every getter returns "".
     */
    private Document searchResults = null;

    /**
     * Constructs a citation ID validater using the configured citation
     * index location.
     *
     */
    public IBF_ValidFormatCitation() {

        IBF_UtilProperties mAppProperties=IBF_Util.getAppProperties();
        // The index path is read once, so changes to the "citelist" setting after construction are
        // not seen by this instance.
        indexLocation=mAppProperties.getFileLocation("citelist");
    }

    /**
     * Gets the citation ID associated with the last valid citation ID.
     *
     * @return citation ID
     */
    public String getCitationID() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get(FIELD_CITE_ID);
        }
        return mResult;
    }

    /**
     * Gets the parent citation ID associated with the last valid citation ID.
     *
     * @return parent citation ID
     */
    public String getParentCitationID() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get(FIELD_PARENT_CITE_ID);
        }
        return mResult;
    }

    /**
     * Gets the status of the last valid citation ID.
     *
     * @return status
     */
    public String getStatus() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get(FIELD_STATUS);
        }
        return mResult;
    }

    /**
     * Gets the revision date associated with the last valid citation ID.
     *
     * @return revision date
     */
    public String getRevisionDate() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get(FIELD_REVISION_DATE);
            // Only the first 10 characters are kept, so any longer stored value is cut to that
            // length.
            if (mResult.length() > 10) {
                mResult = mResult.substring(0, 10);
            }
        }
        return mResult;
    }

    /**
     * Gets the reference number associated with the last valid citation ID.
     *
     * @return reference number
     */
    public String getReferenceNo() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get(FIELD_REF_NO_TEXT);
        }
        return mResult;
    }

    /**
     * Gets the default print type associated with the
     * last valid citation ID.
     *
     * @return default print type
     */
    public String getDefaultPrintType() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get(FIELD_PRINT_TYPE);
        }
        return mResult;
    }

    /**
     * Gets the short description associated with the last valid citation ID.
     *
     * @return short description
     */
    public String getShortDesc() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get(FIELD_SHORT_DESC_TEXT);
        }
        return mResult;
    }

    /**
     * Gets the long description associated with the last valid citation ID.
     *
     * @return long description
     */
    public String getLongDesc() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get(FIELD_LONG_DESC_TEXT);
        }
        return mResult;
    }

    /**
     * Gets the notes associated with the last valid citation ID.
     *
     * @return notes
     */
    public String getNotes() {
        String mResult = "";
        if (searchResults != null) {
            mResult = searchResults.get(FIELD_NOTES);
        }
        return mResult;
    }

    /**
     * Checks whether or not the value entered is considered valid.
     *
     * @param aCitationID citation ID to be validated
     * @return true = valid, false = invalid
     */
    public boolean validateCitationID(String aCitationID) {
        IBF_Result mResult = new IBF_Result();
        // Convenience form that keeps only the flag and discards the error detail.
        validateCitationID(aCitationID, mResult);
        return mResult.getResult();
    }

    /**
     * Checks whether or not the value entered is considered valid.
     *
     * @param aCitationID citation ID to be validated
     * @param aResult     indicates whether or not the field data entry is valid and any errors
     */
    public void validateCitationID(String aCitationID, IBF_Result aResult) {
        // assume not valid unless discovered otherwise
        searchResults = null;
        // Cleared before searching so a failed lookup cannot leave getters returning data from an
        // earlier citation.
        aResult.setResult(false);

        // Null input is not handled; length() throws before the try, so it does not turn into an
        // error detail.
        if (aCitationID.length() > 0) {
            Searcher mSearcher = null;
            try {
                // Opens the index on every call; nothing is cached between validations.
                mSearcher = new IndexSearcher(indexLocation);

                // Analyzer handles tokens
                Analyzer mAnalyzer = new IBF_AnalyzerCitationList();

                // construct a phrase query on the citation ID field
                Query mQuery =
                        QueryParser.parse(
                                FIELD_CITE_ID + ":\"" + aCitationID + "\"",
                                "",
                                mAnalyzer);

                Hits mHits = mSearcher.search(mQuery);
                // Exactly one hit is required, since the getters can only report a single
                // citation; zero and several hits each get their own message.
                if (mHits.length() == 1) {
                    aResult.setResult(true);
                    searchResults = mHits.doc(0);
                } else if (mHits.length() == 0) {
                    aResult.setErrorDetail("No citation ID was found (" + aCitationID + ").");
                } else if (mHits.length() > 1) {
                    aResult.setErrorDetail(
                            "Multiple citation IDs matches were found (" + aCitationID + ").");
                }
            } catch (Exception e) {
                // Any failure, including an unreadable index or a query parse error from quotes in
                // the ID, is reported as invalid with the exception message.
                aResult.setErrorDetail(
                        "Unexpected error for citation ID (" + aCitationID + "): " + e.getMessage());
            } finally {
                // The searcher is closed whether or not the search throws.
                if (mSearcher != null) {
                    try {
                        mSearcher.close();
                    } catch (Exception ce) {
                    }
                }
            }
        } else {
            aResult.setErrorDetail("No citation ID provided");
        }
    }
}
