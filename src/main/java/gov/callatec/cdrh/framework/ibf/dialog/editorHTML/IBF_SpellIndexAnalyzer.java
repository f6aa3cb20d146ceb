package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import java.io.Reader;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.standard.StandardFilter;
import org.apache.lucene.analysis.standard.StandardTokenizer;

/******************************************************************************
 * The IBF_SpellIndexAnalyzer is a wrapper class around the standard tokenizer
 * and filter that come with APACHE Lucene.  This wrapper can be injected with
 * specific behavior desired to establish quality word analysis.
 *
 *
 * @product IBF
 *****************************************************************************/
public class IBF_SpellIndexAnalyzer extends Analyzer {

    /******** Public Functions *******************************************************/

    /*****************************
     * tokenStream
     *****************************/
    public TokenStream tokenStream(String aFieldName, Reader aReader) {
        // The analyzer only tokenizes and applies StandardFilter, with no lower-casing. That is
        // why callers lower-case words themselves before building the "check" field and the
        // queries.
        TokenStream mResult = new StandardTokenizer(aReader);
        mResult = new StandardFilter(mResult);
        return mResult;
    }

}
