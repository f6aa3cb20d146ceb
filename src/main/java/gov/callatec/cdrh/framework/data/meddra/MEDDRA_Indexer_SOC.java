package gov.callatec.cdrh.framework.data.meddra;

import gov.callatec.cdrh.framework.ibf.text.IBF_AnalyzerMedDRACode;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilIndex;

/** 
 * Loads the primary paths of the MedDRA hierarchy file into the SOC index that
 * MEDDRA_Indexer_Combo searches by PT code.
 */
public class MEDDRA_Indexer_SOC 
{
  /**
   * Paths are relative to the working directory, so the indexer must run from the directory
   * holding the package tree.
   */
  public static final String INDEX_LOCATION = MEDDRA_Indexer_Combo.INDEX_LOCATION_SOC;
  /**
   * Unlike the LLT file, this source sits in the source_files subdirectory.
   */
  public static final String DATA_FILE = "gov/callatec/cdrh/framework/data/meddra/source_files/mdhier.asc";

  /**
   * Run this before MEDDRA_Indexer_Combo, which opens this index for reading.
   */
  public static void main(String args[])throws Exception 
  {
    IBF_UtilIndex.buildIndex(INDEX_LOCATION, new IBF_AnalyzerMedDRACode(),
        aWriter -> new MEDDRA_DataStore_SOC(DATA_FILE, aWriter).loadData());
  }
}
