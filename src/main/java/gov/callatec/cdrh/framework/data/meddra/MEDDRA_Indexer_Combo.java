/*
 * Builds a combined MedDRA index by joining each LLT line from DATA_FILE to the SOC index on its
 * PT code. For every line it searches INDEX_LOCATION_SOC for that PT code and writes one document
 * per hit. Each document holds the LLT fields plus the PT, HLT, HLGT and SOC codes and names read
 * from the hit's stored fields. The SOC index must already exist at its path, as written by
 * MEDDRA_DataStore_SOC, and the combined index is recreated on every run. After all lines are
 * processed the reader and searcher are closed, and the writer is optimized and then closed.
 */
package gov.callatec.cdrh.framework.data.meddra;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.text.IBF_AnalyzerMedDRACode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Date;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searcher;

public class MEDDRA_Indexer_Combo 
  {
  /**
   * All three paths are relative and resolved against the working directory.
   */
  public static final String INDEX_LOCATION_COMBO = "gov/callatec/cdrh/framework/data/meddra/index_combo";
  public static final String INDEX_LOCATION_SOC = "gov/callatec/cdrh/framework/data/meddra/index_soc";
  public static final String DATA_FILE = "gov/callatec/cdrh/framework/data/meddra/llt.asc";

// field locations (0 based arrays)
  public static final int INDEX_LLT_CODE = 0;
  /**
   * Positions match the LLT layout read by MEDDRA_DataStore_LLT.
   */
  public static final int INDEX_LLT_NAME = 1;
  public static final int INDEX_PT_CODE = 2;
  public static final int INDEX_LLT_CURRENCY = 9;

// field names
  public static final String FIELD_LLT_CODE = "LLT_CODE";
  public static final String FIELD_PT_CODE = "PT_CODE";
  public static final String FIELD_LLT_NAME = "LLT_NAME";
  public static final String FIELD_LLT_NAME_TEXT = "LLT_NAME_TEXT";
  public static final String FIELD_LLT_CURRENCY = "LLT_CURRENCY";

  /**
   * These names must match the fields MEDDRA_DataStore_SOC stored, because values are read back
   * from its hits by name.
   */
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

  public static void main(String[] args) throws Exception
    {
    MEDDRA_Indexer_Combo mMEDDRAIndexerCombo =
      new MEDDRA_Indexer_Combo();
    mMEDDRAIndexerCombo.loadData();
    // The JVM is ended explicitly once loading has finished.
    System.exit(0);
    }
    
  public void loadData()
    {
    try
      {
      Date start = new Date();
      Analyzer analyzer;
      analyzer = new IBF_AnalyzerMedDRACode();
      Searcher searcher = new IndexSearcher(INDEX_LOCATION_SOC);
      // Passing true creates a new index, replacing any existing one at that path.
      IndexWriter writer = new IndexWriter(INDEX_LOCATION_COMBO, analyzer, true);
      // Compound files keep each segment in a single file on disk.
      writer.setUseCompoundFile(true);
      Query query;
      BufferedReader mReader = new BufferedReader(new FileReader(DATA_FILE));
      String mLine;
      ArrayList mContent = new ArrayList();
      int mLineCounter=0;
  
      while ((mLine = mReader.readLine()) != null)
        {
        // A fresh document is built for each hit of the LLT line and added once, so fields do not
        // pile up across hits.
        Document mNewDocument = new Document(); 
        mContent.clear();
        for (int mIndex=0; mIndex<11; mIndex++)
          {
          String mValue = IBF_UtilStr.getLeftOf(mLine, "$");
          mContent.add(mValue);
          mLine = mLine.substring(mValue.length() + 1);
          }
        String mLLTCode = (String) mContent.get(INDEX_LLT_CODE);
        String mLLTName = (String) mContent.get(INDEX_LLT_NAME);
        String mLLTCurrency = (String) mContent.get(INDEX_LLT_CURRENCY);
        String mPTCode = (String) mContent.get(INDEX_PT_CODE);

        // PT_CODE is the default field, so the bare code becomes the query; a hit depends on the
        // analyzer producing the same single term that was stored as a keyword in the SOC index.
        query = QueryParser.parse(mPTCode, FIELD_PT_CODE, analyzer);
        Hits hits = searcher.search(query); // run the query...

        // Prints the line count, the LLT code and the number of SOC paths found; zero hits means
        // this LLT gets no document.
        System.out.println (++mLineCounter + ": " + mLLTCode + ": " + hits.length());

				// One output document per hit, e.g. a PT with two primary rows in the SOC index
				// gives two documents for this LLT.
				for (int i = 0; i < hits.length(); i++)
          {
          Document mSearchDocument = hits.doc(i);
          mNewDocument = new Document();
          // Names are read from the stored *_TEXT fields; a missing field gives null, and the
          // later toLowerCase then throws and stops the load.
          String mPTName = mSearchDocument.get(FIELD_PT_NAME_TEXT);
          String mHLTCode = mSearchDocument.get(FIELD_HLT_CODE);
          String mHLTName = mSearchDocument.get(FIELD_HLT_NAME_TEXT);
          String mHLGTCode = mSearchDocument.get(FIELD_HLGT_CODE);
          String mHLGTName = mSearchDocument.get(FIELD_HLGT_NAME_TEXT);
          String mSOCCode = mSearchDocument.get(FIELD_SOC_CODE);
          String mSOCName = mSearchDocument.get(FIELD_SOC_NAME_TEXT);


          mNewDocument.add(Field.Keyword(FIELD_LLT_CODE, mLLTCode));
          // The lower-cased search fields are rebuilt here, because the SOC index never stored
          // them.
          mNewDocument.add(Field.UnStored(FIELD_LLT_NAME, mLLTName.toLowerCase()));
          mNewDocument.add(Field.UnIndexed(FIELD_LLT_NAME_TEXT, mLLTName));
          mNewDocument.add(Field.Keyword(FIELD_LLT_CURRENCY, mLLTCurrency));
          mNewDocument.add(Field.Keyword(FIELD_PT_CODE, mPTCode));
          mNewDocument.add(Field.UnStored(FIELD_PT_NAME, mPTName.toLowerCase()));
          mNewDocument.add(Field.UnIndexed(FIELD_PT_NAME_TEXT, mPTName));
          mNewDocument.add(Field.Keyword(FIELD_HLT_CODE, mHLTCode));
          mNewDocument.add(Field.UnStored(FIELD_HLT_NAME, mHLTName.toLowerCase()));
          mNewDocument.add(Field.UnIndexed(FIELD_HLT_NAME_TEXT, mHLTName));
          mNewDocument.add(Field.Keyword(FIELD_HLGT_CODE, mHLGTCode));
          mNewDocument.add(Field.UnStored(FIELD_HLGT_NAME, mHLGTName.toLowerCase()));
          mNewDocument.add(Field.UnIndexed(FIELD_HLGT_NAME_TEXT, mHLGTName));
          mNewDocument.add(Field.Keyword(FIELD_SOC_CODE, mSOCCode));
          mNewDocument.add(Field.UnStored(FIELD_SOC_NAME, mSOCName.toLowerCase()));
          mNewDocument.add(Field.UnIndexed(FIELD_SOC_NAME_TEXT, mSOCName));

          writer.addDocument(mNewDocument);
          }
        }
      mReader.close();
      searcher.close();
      // Optimizing merges the index segments before the writer is closed.
      writer.optimize();
      writer.close();
      Date end = new Date();
      System.out.print(end.getTime() - start.getTime());
      System.out.println(" total milliseconds");
      }
    catch  (Exception e)
	  {
	  // The cause is kept when rethrown, so the caller sees the original error.
	  throw new RuntimeException(e);
	  }
    }
}
