/*
 * Reads a '$'-delimited LLT text file line by line, cuts the first eleven values from each line,
 * and adds one Lucene document per line to the caller's writer. The code, PT code and currency are
 * indexed as single terms. The name is indexed in lower case for searching and stored in its
 * original case for display. Any failure is rethrown as a RuntimeException naming the file;
 * documents added before it stay in the writer, which is never closed here.
 */
package gov.callatec.cdrh.framework.data.meddra;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;

public class MEDDRA_DataStore_LLT
  {
// field locations (0 based arrays)
  public static final int INDEX_LLT_CODE = 0;
  /**
   * Column positions within a line; the NULL columns are split off but not indexed.
   */
  public static final int INDEX_LLT_NAME = 1;
  public static final int INDEX_PT_CODE = 2;
  public static final int INDEX_NULL1 = 3;
  public static final int INDEX_NULL2 = 4;
  public static final int INDEX_NULL3 = 5;
  public static final int INDEX_NULL4 = 6;
  public static final int INDEX_NULL5 = 7;
  public static final int INDEX_NULL6 = 8;
  public static final int INDEX_LLT_CURRENCY = 9;
  public static final int INDEX_NULL8 = 10;
  
// field names
  public static final String FIELD_LLT_CODE = "LLT_CODE";
  public static final String FIELD_PT_CODE = "PT_CODE";
  public static final String FIELD_LLT_NAME = "LLT_NAME";
  public static final String FIELD_LLT_NAME_TEXT = "LLT_NAME_TEXT";
  public static final String FIELD_LLT_CURRENCY = "LLT_CURRENCY";
  
  private String fileName;
  private IndexWriter writer;
  private Document document;
  
  public MEDDRA_DataStore_LLT(String aFileName, IndexWriter aWriter)
    {
    fileName = aFileName;
    writer = aWriter;
    }
    
  public void loadData()
    {
    try
      {
      BufferedReader mReader = new BufferedReader(new FileReader(fileName));
      String mLine;
      ArrayList mContent = new ArrayList();
      int mLineCounter=0;
  
      while ((mLine = mReader.readLine()) != null)
        {
        System.out.println (++mLineCounter + "");
        document = new Document();
        mContent.clear();
        // Each pass takes the value left of the next '$' and cuts it plus one delimiter from the
        // line, e.g. "100$Pain$200$..." yields "100" and leaves "Pain$200$...". Every value must
        // be followed by at least one more character, or substring throws and the load fails.
        for (int mIndex=0; mIndex<11; mIndex++)
          {
          String mValue = IBF_UtilStr.getLeftOf(mLine, "$");
          mContent.add(mValue);
          mLine = mLine.substring(mValue.length() + 1);
          }
        document.add(Field.Keyword(FIELD_LLT_CODE, (String) mContent.get(INDEX_LLT_CODE)));
        document.add(Field.Keyword(FIELD_PT_CODE, (String) mContent.get(INDEX_PT_CODE)));
        // The name is kept twice: lower-cased and unstored for matching, and unchanged but
        // unindexed so it can be shown.
        document.add(Field.UnStored(FIELD_LLT_NAME, ((String) mContent.get(INDEX_LLT_NAME)).toLowerCase()));
        document.add(Field.UnIndexed(FIELD_LLT_NAME_TEXT, (String) mContent.get(INDEX_LLT_NAME)));
        document.add(Field.Keyword(FIELD_LLT_CURRENCY, (String) mContent.get(INDEX_LLT_CURRENCY)));
        writer.addDocument(document);
        }
      mReader.close();
      }
    catch  (Exception e)
	  {
	  throw new RuntimeException("Failed to load LLT data from " + fileName, e);
	  }
    }
}
