package gov.callatec.cdrh.framework.data.mdr;

import gov.callatec.cdrh.framework.ibf.text.IBF_AnalyzerMDRCodeList;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilIndex;

/** 
 * Runs a SAX parser against the MDR code XML document to create a Lucene index.
 */
public class MDR_Indexer 
{
  /**
   * Paths are relative to the working directory, so the indexer must run from the directory
   * holding the package tree.
   */
  public static final String INDEX_LOCATION = "gov/callatec/cdrh/framework/data/mdr/index";
  public static final String XML_LOCATION = "gov/callatec/cdrh/framework/data/mdr/mdr.xml";

  public static void main(String args[])throws Exception 
  {
    // MDR_Search parses its queries with this same analyzer; changing one without the other can
    // stop queries from matching indexed terms.
    IBF_UtilIndex.buildIndex(INDEX_LOCATION, new IBF_AnalyzerMDRCodeList(),
        aWriter -> new MDR_DataStore(XML_LOCATION, aWriter).loadData());
  }
}
