/*
 * Command-line check of the MDR index: it opens the index at INDEX_LOCATION, parses a query that
 * requires both a sample group and a sample FDA code using the MDR analyzer, and prints the stored
 * fields of every hit. Field names are the ones MDR_DataStore writes, either through its constants
 * or through the literal names it stores under.
 */
package gov.callatec.cdrh.framework.data.mdr;

import gov.callatec.cdrh.framework.ibf.text.IBF_AnalyzerMDRCodeList;

import java.util.Date;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;

public class MDR_Search
  {
  /**
   * Relative path, resolved against the working directory when the program runs.
   */
  public static final String INDEX_LOCATION = "gov/callatec/cdrh/framework/data/mdr/index";

   // sample search values
   public static final String SEARCH_GROUP = "1";
   public static final String SEARCH_CODE = "4001";
   public static final String SEARCH_C_CODE = "C50449";
   public static final String SEARCH_NAME = "ABRASION";

  public static void main(String[] args)
    {
    try
      {
      Date start = new Date();
      Searcher searcher;

      searcher = new IndexSearcher(INDEX_LOCATION);

      Analyzer analyzer = new IBF_AnalyzerMDRCodeList();

      // Builds "+GROUP:1 +CODE:4001"; the plus signs make both clauses required.
      String mFilter = "+GROUP:" + SEARCH_GROUP +
                       " +CODE:" + SEARCH_CODE ;

      // The default field is empty because every clause names its field.
      Query query = QueryParser.parse(mFilter, "", analyzer);
      // The time printed covers opening the searcher and parsing the query, not the search itself.
      Date end = new Date();
      System.out.print(end.getTime() - start.getTime());
      System.out.println(" total milliseconds");
			System.out.println("Searching for: " + mFilter);
      Hits hits = searcher.search(query); // run the query...
      System.out.println(hits.length() + " total matching documents");
				for (int i = 0; i < hits.length(); i++)
          {
				  // Only stored fields come back from doc.get, so NAMESORT, which is unstored,
				  // cannot be printed here.
				  Document doc = hits.doc(i);
          System.out.println("GROUP:" + doc.get("GROUP"));
				  System.out.println("FDA CODE: " + doc.get("CODE"));
				  System.out.println("NAME: " + doc.get(MDR_DataStore.NAME));
		      System.out.println("DEFINITION: " + doc.get(MDR_DataStore.DEFINITION));
          System.out.println("CATEGORY: " + doc.get(MDR_DataStore.CATEGORY));
				  System.out.println("C_CODE: " + doc.get(MDR_DataStore.C_CODE));
          System.out.println("IMDRF_CODE: " + doc.get(MDR_DataStore.IMDRF_CODE));
          System.out.println("CODELEVEL: " + doc.get("CODELEVEL"));
          System.out.println("PARENT: " + doc.get("PARENT"));
          System.out.println("SELECTABLE: " + doc.get("SELECTABLE"));
          System.out.println("ACTIVE: " + doc.get("ACTIVE"));
          System.out.println("DEPRECATION: " + doc.get("DEPRECATION") + "\n");
          }

      searcher.close();
      }
    catch (Exception e)
      {
      System.out.println(" caught a " + e.getClass() +
       "\n with message: " + e.getMessage());
      }
    }
}
