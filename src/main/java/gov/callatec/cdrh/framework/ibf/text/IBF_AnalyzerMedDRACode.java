package gov.callatec.cdrh.framework.ibf.text;

import java.io.Reader;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.standard.StandardFilter;
import org.apache.lucene.analysis.standard.StandardTokenizer;

/**
 * Custom analyzer so that the ID field is not split at
 * each nonalpha and is not filtered for stop words.
 */
public class IBF_AnalyzerMedDRACode extends Analyzer {

	/**
	 * Every field is analyzed the same way: StandardTokenizer followed only by StandardFilter.
	 * There is no lower-casing and no stop-word filter, so code tokens keep their original case
	 * and no token is dropped as a stop word.
	 */
	public TokenStream tokenStream(String aFieldName, Reader aReader) {
        TokenStream result = new StandardTokenizer(aReader);
        result = new StandardFilter(result);

        return result;
    }
}
