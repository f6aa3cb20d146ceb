package gov.callatec.cdrh.framework.ibf.text;

import java.io.Reader;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.standard.StandardFilter;
import org.apache.lucene.analysis.standard.StandardTokenizer;

/**
 * Custom analyzer for the product code indexes, so that a product code, a product ID and a
 * C.F.R. section number each stay one token and no word of a product name is dropped as a
 * stop word.
 */
public class IBF_AnalyzerProductCode extends Analyzer {

	/**
	 * StandardTokenizer followed only by StandardFilter, with no lower-casing: the product code
	 * stores upper-case every value and the filter dialogs upper-case the typed text, so both
	 * sides keep the same case.
	 */
	public TokenStream tokenStream(String aFieldName, Reader aReader) {
        // A new tokenizer is built on every call. Indexing and querying must use this same
        // analyzer so tokens compare alike.
        TokenStream result = new StandardTokenizer(aReader);
        result = new StandardFilter(result);

        // The field name is ignored, so every field of the index is analyzed the same way.
        return result;
    }
}
