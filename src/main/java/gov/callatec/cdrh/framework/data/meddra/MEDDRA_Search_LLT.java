/*
 * Standalone example that opens a separate LLT index, runs one hard-coded query for active names
 * matching two word prefixes, prints each hit's code, name and active flag, and then closes the
 * searcher. Any exception along the way is caught and printed, so the program ends normally either
 * way.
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

public class MEDDRA_Search_LLT {

    public static final String FIELD_LLT_CODE = "LLT_CODE";
    public static final String FIELD_PT_CODE = "PT_CODE";
    public static final String FIELD_LLT_NAME = "LLT_NAME";
    public static final String FIELD_LLT_CURRENCY = "LLT_CURRENCY";

    /**
     * Like the combined index path, this is a relative filesystem path resolved against the
     * working directory.
     */
    public static final String INDEX_LOCATION = "gov/callatec/cdrh/framework/data/meddra/index_files/m_llt";
    
    public static final String SEARCH_FIELD = FIELD_PT_CODE;
    public static final String SEARCH_TEXT = "10000059";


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

            // Yields LLT_NAME_SEARCH:abd* && LLT_NAME_SEARCH:ten* && LLT_ACTIVE:Y with all three
            // clauses required; no single term can start with both abd and ten, so a match needs
            // two separate terms in that field, one with each prefix.
            mFilterText = FIELD_LLT_NAME + "_SEARCH:abd* && " + FIELD_LLT_NAME + "_SEARCH:ten* && LLT_ACTIVE:Y";

            System.out.println(mFilterText);
            mQuery = QueryParser.parse(mFilterText, "", analyzer);

            start = new Date();
            mHits = searcher.search(mQuery);
            
            System.out.println(mHits.length() + " total matching documents");
            for (int i = 0; i < mHits.length(); i++) {
                mDoc = mHits.doc(i);
                System.out.println(mDoc.get(FIELD_LLT_CODE));
                System.out.println(mDoc.get(FIELD_LLT_NAME));
                // LLT_ACTIVE is read by its literal name, the same flag the query filters on,
                // where the combined index filters on LLT_CURRENCY.
                System.out.println(mDoc.get("LLT_ACTIVE"));
                System.out.println("---------------------------------------------------");
            }
            
            searcher.close();

        } catch (Exception e) {
            System.out.println(" caught a " + e.getClass() + "\n with message: "
                    + e.getMessage());
        }

    }   // main

}
