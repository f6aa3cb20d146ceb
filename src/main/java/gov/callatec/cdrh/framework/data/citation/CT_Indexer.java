package gov.callatec.cdrh.framework.data.citation;

import gov.callatec.cdrh.framework.ibf.text.IBF_AnalyzerCitationList;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilIndex;

/** 
 * Runs a SAX parser against the citation XML document to create a Lucene index.
 */
public class CT_Indexer 
{
  /**
   * Paths are relative to the working directory, so the indexer must run from the directory
   * holding the package tree.
   */
  public static final String INDEX_LOCATION = "gov/callatec/cdrh/framework/data/citation/index";
  public static final String XML_LOCATION = "gov/callatec/cdrh/framework/data/citation/citation.xml";

  public static void main(String args[])throws Exception 
  {
    // The writer comes from buildIndex and is only filled by the data store; the XML path is
    // relative to the working directory, like the index path.
    IBF_UtilIndex.buildIndex(INDEX_LOCATION, new IBF_AnalyzerCitationList(),
        aWriter -> new CT_DataStore(XML_LOCATION, aWriter).loadData());
  }
}
