package gov.callatec.cdrh.framework.ibf.util;

import java.util.Date;
import java.util.function.Consumer;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.index.IndexWriter;

/** 
 * Builds a code list's Lucene index: creates the index, has the loader add the documents of
 * its data file, optimizes and closes the index, and prints the count and the time taken.
 */
public class IBF_UtilIndex 
{
  public static void buildIndex(String aIndexLocation, Analyzer aAnalyzer, Consumer<IndexWriter> aLoader)
  {
  	try 
  	{
      Date start = new Date();
  	  // Passing true creates a new index at this location, replacing any index already there, so
  	  // each build holds only the documents this loader adds.
  	  IndexWriter writer = new IndexWriter(aIndexLocation, aAnalyzer, true);
  	  writer.setUseCompoundFile(true);

      aLoader.accept(writer);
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
      // Any failure ends the build here; it is printed, not rethrown, and the count and timing
      // lines are then not printed.
      System.out.println(" caught a " + e.getClass() +
      "\n with message: " + e.getMessage());
    }
  }
}
