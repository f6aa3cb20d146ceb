package gov.callatec.cdrh.framework.data.prodcode2;

import gov.callatec.cdrh.framework.ibf.text.IBF_AnalyzerProductCode;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilIndex;

/** 
 * Runs a SAX parser against the radiation-emitting product code XML document to create a Lucene index.
 */
public class PC2_Indexer 
{
  /**
   * Paths are relative to the working directory, so the indexer must run from the directory
   * holding the package tree.
   */
  public static final String INDEX_LOCATION = "gov/callatec/cdrh/framework/data/prodcode2/index";
  public static final String XML_LOCATION = "gov/callatec/cdrh/framework/data/prodcode2/prodcode2.xml";

  public static void main(String args[])throws Exception 
  {
    IBF_UtilIndex.buildIndex(INDEX_LOCATION, new IBF_AnalyzerProductCode(),
        aWriter -> new PC2_DataStore(XML_LOCATION, aWriter).loadData());
  }
}
