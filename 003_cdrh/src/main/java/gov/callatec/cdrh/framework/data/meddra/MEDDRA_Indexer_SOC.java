package gov.callatec.cdrh.framework.data.meddra;

import gov.callatec.cdrh.framework.ibf.text.IBF_AnalyzerMedDRACode;

import java.util.Date;

import org.apache.lucene.index.IndexWriter;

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
  public static final String DATA_FILE = "gov/callatec/cdrh/framework/data/meddra/source_files/mdhier.asc";

  public static void main(String args[])throws Exception 
  {
  	try 
  	{
      Date start = new Date();
  	  IndexWriter writer = new IndexWriter(INDEX_LOCATION, new IBF_AnalyzerMedDRACode(), true);
  	  writer.setUseCompoundFile(true);

  	  MEDDRA_DataStore_SOC mDataStore = new MEDDRA_DataStore_SOC(DATA_FILE, writer);
      mDataStore.loadData();
      // Read before close, since the writer cannot be queried after it is closed.
      int mCount = writer.docCount();
      writer.optimize();
      writer.close();

      Date end = new Date();
      System.out.println(mCount + " documents added");
      System.out.print(end.getTime() - start.getTime());
      System.out.println(" total milliseconds");
    }
    catch (Exception e) 
  	{
      System.out.println(" caught a " + e.getClass() +
      "\n with message: " + e.getMessage());
    }
  }
}
