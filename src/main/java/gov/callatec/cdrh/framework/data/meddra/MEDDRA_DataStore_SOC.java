/*
 * Reads a '$'-delimited MedDRA hierarchy file line by line and cuts twelve values from each line.
 * Only lines whose primary flag is Y are turned into a Lucene document on the caller's writer, so
 * the index keeps one PT-to-SOC path per primary row. Codes are indexed as single terms. Each name
 * is indexed lower-cased and unstored, and also stored unchanged under a *_TEXT field for display.
 * MEDDRA_Indexer_Combo later searches this index by PT_CODE and reads back the codes and the
 * *_TEXT names. Failures are rethrown as a RuntimeException naming the file, and the writer is
 * left open.
 */
package gov.callatec.cdrh.framework.data.meddra;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;

public class MEDDRA_DataStore_SOC 
  {
// field locations (0 based arrays)
  public static final int INDEX_PT_CODE = 0;
  /**
   * Column positions; the abbreviation, null and PT SOC code columns are read but not indexed.
   */
  public static final int INDEX_HLT_CODE = 1;
  public static final int INDEX_HLGT_CODE = 2;
  public static final int INDEX_SOC_CODE = 3;
  public static final int INDEX_PT_NAME = 4;
  public static final int INDEX_HLT_NAME = 5;
  public static final int INDEX_HLGT_NAME = 6;
  public static final int INDEX_SOC_NAME = 7;
  public static final int INDEX_SOC_ABBREV = 8;
  public static final int INDEX_NULL = 9;
  public static final int INDEX_PT_SOC_CODE = 10;
  public static final int INDEX_PRIMARY_FLAG = 11;
  
// field names
  public static final String FIELD_PT_CODE = "PT_CODE";
  public static final String FIELD_HLT_CODE = "HLT_CODE";
  public static final String FIELD_HLGT_CODE = "HLGT_CODE";
  public static final String FIELD_SOC_CODE = "SOC_CODE";
  public static final String FIELD_PT_NAME = "PT_NAME";
  public static final String FIELD_HLT_NAME = "HLT_NAME";
  public static final String FIELD_HLGT_NAME = "HLGT_NAME";
  public static final String FIELD_SOC_NAME = "SOC_NAME";
  public static final String FIELD_PT_NAME_TEXT = "PT_NAME_TEXT";
  public static final String FIELD_HLT_NAME_TEXT = "HLT_NAME_TEXT";
  public static final String FIELD_HLGT_NAME_TEXT = "HLGT_NAME_TEXT";
  public static final String FIELD_SOC_NAME_TEXT = "SOC_NAME_TEXT";

  private String fileName;
  private IndexWriter writer;
  private Document document;
  
  public MEDDRA_DataStore_SOC(String aFileName, IndexWriter aWriter)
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
        // A document is created for every line, but lines that are not primary leave it unused.
        document = new Document();
        mContent.clear();
        // Twelve values are needed because the primary flag is the last column read; each value
        // must be followed by at least one more character or substring throws.
        for (int mIndex=0; mIndex<12; mIndex++)
          {
          String mValue = IBF_UtilStr.getLeftOf(mLine, "$");
          mContent.add(mValue);
          mLine = mLine.substring(mValue.length() + 1);
          }
// only true soc paths.
        String mPrimary = (String) mContent.get(INDEX_PRIMARY_FLAG);
        // The match ignores case, so "y" also counts; any other value, including an empty one,
        // skips the line.
        if (mPrimary.equalsIgnoreCase("Y"))
          {
          document.add(Field.Keyword(FIELD_PT_CODE, (String) mContent.get(INDEX_PT_CODE)));
          document.add(Field.Keyword(FIELD_HLT_CODE, (String) mContent.get(INDEX_HLT_CODE)));
          document.add(Field.Keyword(FIELD_HLGT_CODE, (String) mContent.get(INDEX_HLGT_CODE)));
          document.add(Field.Keyword(FIELD_SOC_CODE, (String) mContent.get(INDEX_SOC_CODE)));
          
          document.add(Field.UnStored(FIELD_PT_NAME, ((String) mContent.get(INDEX_PT_NAME)).toLowerCase()));
          document.add(Field.UnStored(FIELD_HLT_NAME, ((String) mContent.get(INDEX_HLT_NAME)).toLowerCase()));
          document.add(Field.UnStored(FIELD_HLGT_NAME, ((String) mContent.get(INDEX_HLGT_NAME)).toLowerCase()));
          document.add(Field.UnStored(FIELD_SOC_NAME, ((String) mContent.get(INDEX_SOC_NAME)).toLowerCase()));

          // These stored names are the only readable copies, since the lower-cased name fields
          // above are unstored.
          document.add(Field.UnIndexed(FIELD_PT_NAME_TEXT, (String) mContent.get(INDEX_PT_NAME)));
          document.add(Field.UnIndexed(FIELD_HLT_NAME_TEXT, (String) mContent.get(INDEX_HLT_NAME)));
          document.add(Field.UnIndexed(FIELD_HLGT_NAME_TEXT, (String) mContent.get(INDEX_HLGT_NAME)));
          document.add(Field.UnIndexed(FIELD_SOC_NAME_TEXT, (String) mContent.get(INDEX_SOC_NAME)));
          writer.addDocument(document);
          }
        }
      mReader.close();
      }
    catch  (Exception e)
	  {
	  throw new RuntimeException("Unable to load " + fileName, e);
	  }
    }
}
