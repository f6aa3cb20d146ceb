/*
 * Runs fixed example queries against one Lucene index whose documents carry LLT, PT, HLT, HLGT and
 * SOC fields side by side, and prints each hit's stored fields to standard output. The constructor
 * opens the shared searcher and analyzer and records in isReady whether that worked. Each search
 * method then parses hard-coded query strings with that analyzer, walks the hits in order and
 * closes the searcher when done. Because of that close, one instance supports a single search
 * method call, and main checks isReady before it runs searchPT.
 */
package gov.callatec.cdrh.framework.data.meddra;

import gov.callatec.cdrh.framework.ibf.text.IBF_AnalyzerMedDRACode;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;

/*
 * this class uses a combined index file for MedDRA
 */

public class MEDDRA_Search_Combo {

    /**
     * IndexSearcher takes this as a filesystem path, so it resolves against the process working
     * directory and not the classpath, even though it is written like a package path.
     */
    public static final String INDEX_LOCATION = "gov/callatec/cdrh/framework/data/meddra/index_combo";

    /**
     * These field names are used both in query strings and in Document.get calls, so each must
     * match the indexed field name exactly, or queries find nothing and get returns null.
     */
    public static final String FIELD_LLT_CODE = "LLT_CODE";
    public static final String FIELD_PT_CODE = "PT_CODE";
    public static final String FIELD_LLT_NAME = "LLT_NAME";
    /**
     * The search methods print the _TEXT variants, while name queries target the plain name fields
     * such as LLT_NAME and PT_NAME.
     */
    public static final String FIELD_LLT_NAME_TEXT = "LLT_NAME_TEXT";
    public static final String FIELD_LLT_CURRENCY = "LLT_CURRENCY";
    public static final String FIELD_HLT_CODE = "HLT_CODE";
    public static final String FIELD_HLGT_CODE = "HLGT_CODE";
    public static final String FIELD_SOC_CODE = "SOC_CODE";

    public static final String FIELD_PT_NAME = "PT_NAME";
    public static final String FIELD_HLT_NAME = "HLT_NAME";
    public static final String FIELD_HLGT_NAME = "HLGT_NAME";
    public static final String FIELD_SOC_NAME = "SOC_NAME";

    public static final String FIELD_PT_NAME_TEXT = "PT_NAME_TEXT";
    public static final String FIELD_HLT_NAME_TEXT = "HLT_NAME_TEXT";
    public static final String FIELD_HLGT_NAME_TEXT = "HLGT_NAME_TEXT";
    public static final String FIELD_SOC_NAME_TEXT = "SOC_NAME_TEXT";

    private Searcher searcher;
    private Analyzer analyzer;
    
    /**
     * Starts true and only the constructor's catch clears it; it is package-private, so main reads
     * it directly rather than through isReady().
     */
    boolean isReady = true;


    public MEDDRA_Search_Combo()
    {
        try
        {
            // The searcher is opened before the analyzer, so a failure here leaves both fields
            // null; callers must check isReady before searching.
            searcher = new IndexSearcher(INDEX_LOCATION);
            analyzer = new IBF_AnalyzerMedDRACode();
        }
        catch (Exception e)
        {
            // The failure is printed and not rethrown, so isReady is the only signal a caller
            // gets.
            isReady = false;
            System.out.println(" caught a " + e.getClass()
                    + "\n with message: " + e.getMessage());
        }
        
    }   // constructor


    public boolean isReady()
    {
        return isReady;
    }   // isReady
    
    
    /**
     * Runs three queries on the LLT fields; any parse or search exception skips the remaining
     * queries and the close, and is only printed.
     */
    private void searchLLT()
    {
        try
        {
            Query mQuery;
            Hits mHits;
            Document mDoc;
            String mFilterText;

            System.out.println("Search active LLT ---------------------------------------------------");

            // Builds +LLT_CODE:"10000011" && LLT_CURRENCY:"Y"; the && makes the currency clause
            // required too, so a hit needs both this code and currency Y.
            mFilterText = "+" + FIELD_LLT_CODE + ":\"10000011\" && " + FIELD_LLT_CURRENCY + ":\"Y\"";
            System.out.println(mFilterText);
            // The empty default field applies only to unqualified terms; every term here names its
            // field, so the default never comes into play.
            mQuery = QueryParser.parse(mFilterText, "", analyzer);
            mHits = searcher.search(mQuery);

            System.out.println(mHits.length() + " total matching documents");
            for (int i = 0; i < mHits.length(); i++)
            {
                mDoc = mHits.doc(i);
                System.out.println(mDoc.get(FIELD_LLT_CODE));
                System.out.println(mDoc.get(FIELD_LLT_NAME_TEXT));
                System.out.println(mDoc.get(FIELD_LLT_CURRENCY));
            }


            System.out.println("Search inactive LLT -------------------------------------------------");

            // There is no currency clause, so every document with this code matches, whatever its
            // LLT_CURRENCY value.
            mFilterText = "+" + FIELD_LLT_CODE + ":\"10000012\"";
            System.out.println(mFilterText);
            mQuery = QueryParser.parse(mFilterText, "", analyzer);
            mHits = searcher.search(mQuery);

            System.out.println(mHits.length() + " total matching documents");
            for (int i = 0; i < mHits.length(); i++)
            {
                mDoc = mHits.doc(i);
                System.out.println(mDoc.get(FIELD_LLT_CODE));
                System.out.println(mDoc.get(FIELD_LLT_NAME_TEXT));
                System.out.println(mDoc.get(FIELD_LLT_CURRENCY));
            }


            System.out.println("Search text match LLT -----------------------------------------------");

            // ketosteroid* is a prefix query that matches any LLT_NAME term beginning with
            // ketosteroid, while the name that gets printed is read from LLT_NAME_TEXT.
            mFilterText = FIELD_LLT_NAME + ":ketosteroid* AND " + FIELD_LLT_CURRENCY + ":Y";
            System.out.println(mFilterText);
            mQuery = QueryParser.parse(mFilterText, "", analyzer);
            mHits = searcher.search(mQuery);

            System.out.println(mHits.length() + " total matching documents");
            for (int i = 0; i < mHits.length(); i++)
            {
                mDoc = mHits.doc(i);
                System.out.println(mDoc.get(FIELD_LLT_CODE));
                System.out.println(mDoc.get(FIELD_LLT_NAME_TEXT));
                System.out.println(mDoc.get(FIELD_LLT_CURRENCY));
            }


            // Closing the shared searcher here means this instance cannot run another search
            // method afterwards.
            searcher.close();
        }   // try
        catch (Exception e)
        {
            System.out.println(" caught a " + e.getClass()
                    + "\n with message: " + e.getMessage());
        }   // catch Exception
    }   // searchLLT


    /**
     * Looks up documents by PT code and by a prefix of PT_NAME, printing both the PT and the LLT
     * fields for each hit.
     */
    private void searchPT()
    {
        try
        {
            Query mQuery;
            Hits mHits;
            Document mDoc;
            String mFilterText;


            System.out.println("Search active LLT by PT code ----------------------------------------");

            // Both clauses must hold in the same document, so each hit carries this PT code and an
            // LLT currency of Y; one PT code can yield many hits, one per matching document.
            mFilterText = FIELD_PT_CODE+":10000009 AND " + FIELD_LLT_CURRENCY + ":Y";
            System.out.println(mFilterText);
            mQuery = QueryParser.parse(mFilterText, "", analyzer);
            mHits = searcher.search(mQuery);

            System.out.println(mHits.length() + " total matching documents");
            for (int i = 0; i < mHits.length(); i++)
            {
                mDoc = mHits.doc(i);
                System.out.println(mDoc.get(FIELD_PT_CODE));
                System.out.println(mDoc.get(FIELD_PT_NAME_TEXT));
                System.out.println(mDoc.get(FIELD_LLT_CODE));
                System.out.println(mDoc.get(FIELD_LLT_NAME_TEXT));
                System.out.println(mDoc.get(FIELD_LLT_CURRENCY));
            }


            System.out.println("Search text match PT -----------------------------------------------");

            // The wildcard sits only at the end, so this matches PT_NAME terms that begin with
            // hesion, as a prefix match and not a substring match.
            mFilterText = FIELD_PT_NAME + ":hesion* AND " + FIELD_LLT_CURRENCY + ":Y";
            System.out.println(mFilterText);
            mQuery = QueryParser.parse(mFilterText, "", analyzer);
            mHits = searcher.search(mQuery);

            System.out.println(mHits.length() + " total matching documents");
            for (int i = 0; i < mHits.length(); i++)
            {
                mDoc = mHits.doc(i);
                System.out.println(mDoc.get(FIELD_PT_CODE));
                System.out.println(mDoc.get(FIELD_PT_NAME_TEXT));
                System.out.println(mDoc.get(FIELD_LLT_CODE));
                System.out.println(mDoc.get(FIELD_LLT_NAME_TEXT));
                System.out.println(mDoc.get(FIELD_LLT_CURRENCY));
            }


            searcher.close();
        }   // try
        catch (Exception e)
        {
            System.out.println(" caught a " + e.getClass()
                    + "\n with message: " + e.getMessage());
        }   // catch Exception
    }   // searchPT


    /**
     * Queries by SOC code and by a PT_NAME prefix, printing SOC and PT fields for the code queries
     * and PT plus LLT fields for the name query.
     */
    private void searchSOC()
    {
        try
        {
            Query mQuery;
            Hits mHits;
            Document mDoc;
            String mFilterText;


            System.out.println("Search active HLGT by SOC code ----------------------------------------");

            // This is a single unquoted term with no other clause, so every document carrying this
            // SOC code is a hit, and each is printed even when several share the same PT code.
            mFilterText = FIELD_SOC_CODE+":10005329";
            System.out.println(mFilterText);
            mQuery = QueryParser.parse(mFilterText, "", analyzer);
            mHits = searcher.search(mQuery);

            System.out.println(mHits.length() + " total matching documents");
            for (int i = 0; i < mHits.length(); i++)
            {
                mDoc = mHits.doc(i);
                System.out.println(mDoc.get(FIELD_SOC_CODE));
                System.out.println(mDoc.get(FIELD_PT_CODE));
                System.out.println(mDoc.get(FIELD_PT_NAME_TEXT));
            }


            System.out.println("Search active PT by SOC code ----------------------------------------");

            mFilterText = FIELD_SOC_CODE+":10005329";
            System.out.println(mFilterText);
            mQuery = QueryParser.parse(mFilterText, "", analyzer);
            mHits = searcher.search(mQuery);

            System.out.println(mHits.length() + " total matching documents");
            for (int i = 0; i < mHits.length(); i++)
            {
                mDoc = mHits.doc(i);
                System.out.println(mDoc.get(FIELD_SOC_CODE));
                System.out.println(mDoc.get(FIELD_PT_CODE));
                System.out.println(mDoc.get(FIELD_PT_NAME_TEXT));
            }


            System.out.println("Search text match PT -----------------------------------------------");

            // The LLT_CURRENCY:Y clause keeps only documents whose LLT currency is Y, even though
            // the text match itself is on PT_NAME.
            mFilterText = FIELD_PT_NAME + ":adhesion* AND " + FIELD_LLT_CURRENCY + ":Y";
            System.out.println(mFilterText);
            mQuery = QueryParser.parse(mFilterText, "", analyzer);
            mHits = searcher.search(mQuery);

            System.out.println(mHits.length() + " total matching documents");
            for (int i = 0; i < mHits.length(); i++)
            {
                mDoc = mHits.doc(i);
                System.out.println(mDoc.get(FIELD_PT_CODE));
                System.out.println(mDoc.get(FIELD_PT_NAME_TEXT));
                System.out.println(mDoc.get(FIELD_LLT_CODE));
                System.out.println(mDoc.get(FIELD_LLT_NAME_TEXT));
                System.out.println(mDoc.get(FIELD_LLT_CURRENCY));
            }


            searcher.close();
        }   // try
        catch (Exception e)
        {
            System.out.println(" caught a " + e.getClass()
                    + "\n with message: " + e.getMessage());
        }   // catch Exception
    }   // searchSOC
    
    
    // sample usage:  searching PT
    public static void main(String[] args)
    {
        // The constructor swallows its own errors, so the isReady check is what stops searchPT
        // from running with a null searcher.
        MEDDRA_Search_Combo mSearchCombo = new MEDDRA_Search_Combo();
        
        if (mSearchCombo.isReady)   mSearchCombo.searchPT();
        

    }   // main



}   // MEDDRA_Search_Combo
