package gov.callatec.cdrh.framework.data.standards;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilIndex;

import org.apache.lucene.analysis.standard.StandardAnalyzer;

/** 
 * Runs a SAX parser against the standards XML document to create a Lucene index.
 */
public class STD_Indexer 
{
  /**
   * Paths are relative to the working directory, so the indexer must run from the directory
   * holding the package tree.
   */
  public static final String INDEX_LOCATION = "gov/callatec/cdrh/framework/data/standards/index";
  /**
   * This path is read through File, so like the index path it resolves against the working
   * directory, not the classpath.
   */
  public static final String XML_LOCATION = "gov/callatec/cdrh/framework/data/standards/standards.xml";

  public static void main(String args[])throws Exception 
  {
    // The loader works on whatever writer buildIndex passes in.
    IBF_UtilIndex.buildIndex(INDEX_LOCATION, new StandardAnalyzer(),
        aWriter -> new STD_DataStore(XML_LOCATION, aWriter).loadData());
  }
}
