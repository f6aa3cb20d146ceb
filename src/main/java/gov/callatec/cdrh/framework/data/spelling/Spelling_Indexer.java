package gov.callatec.cdrh.framework.data.spelling;

import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_SpellIndexAnalyzer;

import java.util.Date;

import org.apache.lucene.index.IndexWriter;

/** 
 * Runs a SAX parser against the spelling XML document to create a Lucene index.
 */
class Spelling_Indexer 
{
  /**
   * Paths are relative to the working directory, so the indexer must run from the directory
   * holding the package tree.
   */
  public static final String INDEX_LOCATION = "gov/callatec/cdrh/framework/data/spelling/index";
  public static final String XML_LOCATION = "gov/callatec/cdrh/framework/data/spelling/spelling.xml";

  /**
   * Outlines the whole indexing process 
   * @param args
   * @throws Exception
   */
  public static void main(String args[])throws Exception 
  {
  	try 
  	{
  	  //Outline statistics
      Date start = new Date();
    	  
      //Define the indexWriter
  	  IndexWriter writer = new IndexWriter(INDEX_LOCATION,new IBF_SpellIndexAnalyzer(), true);
  	  //Use the Compound File Format
  	  writer.setUseCompoundFile(true);
        
      //Class to add documents to the index
  	  Spelling_DataStore mDataStore = new Spelling_DataStore(XML_LOCATION, writer);
      mDataStore.loadData();
      // Read before close, since the writer cannot be queried after it is closed.
      int mCount = writer.docCount();
      
      //Optimize the index
      writer.optimize();
      writer.close();
      	    
      //Show count of terms indexed and statistics
      Date end = new Date();
      System.out.println(mCount + " terms added");
      System.out.print(end.getTime() - start.getTime());
      System.out.println(" total milliseconds");
    }
    catch (Exception e) 
  	{
      System.out.println(" caught a " + e.getClass() +
      "\n with message: " + e.getMessage());
    }
  } //end main
} //end Spelling_Indexer class
