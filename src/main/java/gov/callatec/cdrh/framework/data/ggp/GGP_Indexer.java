package gov.callatec.cdrh.framework.data.ggp;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilIndex;

import org.apache.lucene.analysis.standard.StandardAnalyzer;

/** 
 * Runs a SAX parser against the guidance document XML document to create a Lucene index.
 */
public class GGP_Indexer 
{
  /**
   * Paths are relative to the working directory, so the indexer must run from the directory
   * holding the package tree.
   */
  public static final String INDEX_LOCATION = "gov/callatec/cdrh/framework/data/ggp/index";
  public static final String XML_LOCATION = "gov/callatec/cdrh/framework/data/ggp/ggp.xml";

  public static void main(String args[])throws Exception 
  {
    // Searches over this index should parse queries with StandardAnalyzer too, since the other
    // indexers use their own analyzers and their terms may differ.
    IBF_UtilIndex.buildIndex(INDEX_LOCATION, new StandardAnalyzer(),
        aWriter -> new GGP_DataStore(XML_LOCATION, aWriter).loadData());
  }
}
