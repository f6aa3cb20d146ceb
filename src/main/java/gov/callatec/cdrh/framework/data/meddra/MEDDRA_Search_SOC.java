/*
 * Standalone example that opens the SOC index, finds every document whose SOC_STATUS is Y, and
 * prints each one's code, name and status followed by a separator line. The status value comes
 * from SEARCH_TEXT, and exceptions are caught and printed rather than thrown.
 */
package gov.callatec.cdrh.framework.data.meddra;

import gov.callatec.cdrh.framework.ibf.text.IBF_AnalyzerMedDRACode;

import java.util.Date;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;

public class MEDDRA_Search_SOC {

    public static final String FIELD_SOC_CODE = "SOC_CODE";
    public static final String FIELD_SOC_NAME = "SOC_NAME";
    public static final String FIELD_SOC_STATUS = "SOC_STATUS";

    public static final String INDEX_LOCATION = "gov/callatec/cdrh/framework/data/meddra/index_files/m_soc";

    public static final String SEARCH_FIELD = "SOC_CODE";
    public static final String SEARCH_TEXT = "Y";


    public static void main(String args[])
    {
        try
        {
            Searcher searcher;
            Analyzer analyzer;
            Query mQuery;
            Hits mHits;
            Document mDoc;
            String mFilterText;
            
            Date start = new Date();
            searcher = new IndexSearcher(INDEX_LOCATION);
            analyzer = new IBF_AnalyzerMedDRACode();

            // Gives SOC_STATUS:Y, a single term, so the hit count equals the number of documents
            // whose status term is Y; changing SEARCH_TEXT changes the status sought.
            mFilterText = FIELD_SOC_STATUS + ":"+SEARCH_TEXT;
            mQuery = QueryParser.parse(mFilterText, "", analyzer);

            start = new Date();
            mHits = searcher.search(mQuery);

            System.out.println(mHits.length() + " total matching documents");
            for (int i = 0; i < mHits.length(); i++) {
                mDoc = mHits.doc(i);
                // Document.get returns null for a field that is missing or not stored, so such a
                // line prints null rather than failing.
                System.out.println(mDoc.get(FIELD_SOC_CODE));
                System.out.println(mDoc.get(FIELD_SOC_NAME));
                System.out.println(mDoc.get(FIELD_SOC_STATUS));
                System.out.println("---------------------------------------------------");
            }
            
            searcher.close();

        } catch (Exception e) {
            System.out.println(" caught a " + e.getClass() + "\n with message: "
                    + e.getMessage());
        }

    }   // main

}
