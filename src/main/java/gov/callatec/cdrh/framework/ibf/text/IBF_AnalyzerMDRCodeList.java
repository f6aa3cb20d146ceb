package gov.callatec.cdrh.framework.ibf.text;

import java.io.Reader;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.standard.StandardFilter;
import org.apache.lucene.analysis.standard.StandardTokenizer;

/**
 * Custom analyzer for the MDR code list index, so that a group number and an FDA code stay one
 * token each and match the keyword CODE field, and no word of a code name is dropped as a stop
 * word.
 */
public class IBF_AnalyzerMDRCodeList extends Analyzer {

	/**
	 * StandardTokenizer followed only by StandardFilter, with no lower-casing: the MDR store
	 * upper-cases names and codes and the code list dialogs upper-case the typed name.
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
