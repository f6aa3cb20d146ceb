package gov.callatec.cdrh.framework.ibf.text;

import java.io.Reader;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.standard.StandardFilter;
import org.apache.lucene.analysis.standard.StandardTokenizer;

/**
 * Custom analyzer for the citation list index, so that a section number such as 820.30 stays
 * one token and no word of a short description is dropped as a stop word.
 */
public class IBF_AnalyzerCitationList extends Analyzer {

	/**
	 * StandardTokenizer followed only by StandardFilter, with no lower-casing: the citation store
	 * lower-cases the reference and description itself, the searches lower-case the typed text,
	 * and the keyword Status and Include fields are queried with their stored upper-case values.
	 */
	public TokenStream tokenStream(String aFieldName, Reader aReader) {
        // A new tokenizer is built on every call, so no stream is shared between fields. The same
        // analyzer must be used for indexing and querying so that tokens compare alike.
        TokenStream result = new StandardTokenizer(aReader);
        result = new StandardFilter(result);

        // The field name is ignored, so every field of the index is analyzed the same way.
        return result;
    }
}
