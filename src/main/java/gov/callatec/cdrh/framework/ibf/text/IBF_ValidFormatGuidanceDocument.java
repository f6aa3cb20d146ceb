/*
 * Checks a guidance document title against a Lucene index and, on a unique match, keeps the
 * matching document so its title, office, division and web page can be read. The index directory
 * comes from the application properties when the object is built. Each validation call clears the
 * kept document first. The getters therefore return an empty string while no document is kept, and
 * afterwards reflect only the latest call.
 */
package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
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

public class IBF_ValidFormatGuidanceDocument {
  private String indexLocation;
  /**
   * Holds the single hit from the latest successful validation; it is null after a failed or
   * erroring call.
   */
  private Document searchResults = null;

  public IBF_ValidFormatGuidanceDocument() {
    IBF_UtilProperties mAppProperties = IBF_Util.getAppProperties();
    indexLocation = mAppProperties.getFileLocation("guidance");
  }

  public String getDocumentTitle() {
    String mResult = "";
    if (searchResults != null) {
      mResult = searchResults.get("DOCUMENT_TITLE");
    }
    return mResult;
  }

  public String getOffice() {
    String mResult = "";
    if (searchResults != null) {
      mResult = searchResults.get("OFFICE");
    }
    return mResult;
  }

  public String getDivision() {
    String mResult = "";
    if (searchResults != null) {
      mResult = searchResults.get("DIVISION");
    }
    return mResult;
  }

  public String getWebPage() {
    String mResult = "";
    if (searchResults != null) {
      mResult = searchResults.get("WEB_PAGE");
    }
    return mResult;
  }

  public boolean validateGuidanceDocument(String aDocumentTitle) {
    IBF_Result mResult = new IBF_Result();
    validateGuidanceDocument(aDocumentTitle, mResult);
    return mResult.getResult();
  }

  /**
   * The title is wrapped in double quotes so the parser builds a phrase query on DOCUMENT_TITLE,
   * matching its analyzed words in order. Zero or several hits leave the result false with a
   * message, and any exception is reported through the error detail instead of being thrown.
   */
  public void validateGuidanceDocument(String aDocumentTitle, IBF_Result aResult) {
    searchResults = null;
    aResult.setResult(false);
    Searcher mSearcher = null;
    try {
      mSearcher = new IndexSearcher(indexLocation);
      Analyzer mAnalyzer = new StandardAnalyzer();
      Query mQuery = QueryParser.parse("\"" + aDocumentTitle + "\"", "DOCUMENT_TITLE", mAnalyzer);
      Hits mHits = mSearcher.search(mQuery);

      if (mHits.length() == 1) {
        aResult.setResult(true);
        searchResults = mHits.doc(0);
      } else if (mHits.length() == 0) {
        aResult.setErrorDetail("No Document Title was found (" + aDocumentTitle + ").");
      } else if (mHits.length() > 1) {
        aResult.setErrorDetail("Multiple Document Title matches were found (" + aDocumentTitle + ").");
      }
    } catch (Exception e) {
        aResult.setErrorDetail("Unexpected error for Document Title (" + aDocumentTitle + "): " + e.getMessage());
    } finally {
      // Runs on every path, so the searcher is closed also when an exception is thrown.
      if (mSearcher != null) {
        try {
          mSearcher.close();
        } catch (Exception ce) {
        }
      }
    }
  }
}
