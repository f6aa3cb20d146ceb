package gov.callatec.cdrh.framework.data.prodcode;

import gov.callatec.cdrh.framework.ibf.text.IBF_AnalyzerProductCode;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilIndex;

/** 
 * Runs a SAX parser against the product code XML document to create a Lucene index.
 */
public class PC_Indexer 
{
  /**
   * Paths are relative to the working directory, so the indexer must run from the directory
   * holding the package tree.
   */
  public static final String INDEX_LOCATION = "gov/callatec/cdrh/framework/data/prodcode/index";
  public static final String XML_LOCATION = "gov/callatec/cdrh/framework/data/prodcode/prodcode.xml";

  public static void main(String args[])throws Exception 
  {
    // PC2_Indexer uses the same analyzer class, so both product code indexes are built with the
    // same tokenizing.
    IBF_UtilIndex.buildIndex(INDEX_LOCATION, new IBF_AnalyzerProductCode(),
        aWriter -> new PC_DataStore(XML_LOCATION, aWriter).loadData());
  }
}
