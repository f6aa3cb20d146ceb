package gov.callatec.cdrh.framework.data.citation;

import gov.callatec.cdrh.framework.ibf.text.IBF_AnalyzerCitationList;

import java.util.Date;

import org.apache.lucene.index.IndexWriter;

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
  	try 
  	{
      Date start = new Date();
  	  IndexWriter writer = new IndexWriter(INDEX_LOCATION, new IBF_AnalyzerCitationList(), true);
  	  writer.setUseCompoundFile(true);

  	  CT_DataStore mDataStore = new CT_DataStore(XML_LOCATION, writer);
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
