/*
 * Builds an in-memory Lucene index from each shipped code list file through its data store class,
 * then runs the kind of queries the screens use, checking hit counts and stored field values.
 * index() picks the store by a short key, fills a fresh RAM directory, closes the writer, and
 * leaves a searcher and the analyzer in fields. find() parses a query with that same analyzer and
 * runs it on that searcher, so each test must call index() before find(). Queries use Lucene
 * syntax, where + marks a required clause.
 */
package gov.callatec.cdrh.framework.ibf.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gov.callatec.cdrh.framework.data.citation.CT_DataStore;
import gov.callatec.cdrh.framework.data.ggp.GGP_DataStore;
import gov.callatec.cdrh.framework.data.mdr.MDR_DataStore;
import gov.callatec.cdrh.framework.data.meddra.MEDDRA_DataStore_SOC;
import gov.callatec.cdrh.framework.data.prodcode.PC_DataStore;
import gov.callatec.cdrh.framework.data.spelling.Spelling_DataStore;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_SpellDataStore;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_SpellIndexAnalyzer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.RAMDirectory;
import org.junit.Test;

/**
 * Indexes the shipped code list files through their data stores and searches them the way the
 * filter dialogs and search programs do.
 */
public class IBF_AnalyzerCodeListTest {

    /**
     * Relative path, resolved against the working directory, so these tests expect to run from the
     * project root.
     */
    private static final String DATA = "src/main/resources/gov/callatec/cdrh/framework/data/";

    /**
     * Replaced by every index() call; find() reads both fields, so they always describe the most
     * recent index.
     */
    private IndexSearcher searcher;
    private Analyzer analyzer;

    private void index(String aFile, Analyzer aAnalyzer, String aStore) throws Exception {
        Directory mDirectory = new RAMDirectory();
        // The third argument makes the writer create a new index rather than append to one.
        IndexWriter mWriter = new IndexWriter(mDirectory, aAnalyzer, true);
        String mFile = new File(DATA + aFile).getPath();
        // At most one branch matches, since the keys differ; an unknown key leaves the index
        // empty.
        if (aStore.equals("PC")) new PC_DataStore(mFile, mWriter).loadData();
        if (aStore.equals("MDR")) new MDR_DataStore(mFile, mWriter).loadData();
        if (aStore.equals("CT")) new CT_DataStore(mFile, mWriter).loadData();
        if (aStore.equals("GGP")) new GGP_DataStore(mFile, mWriter).loadData();
        if (aStore.equals("SPELL")) new Spelling_DataStore(mFile, mWriter).loadData();
        // The raw argument is passed here because the hierarchy tests hand in a full temporary
        // file path, which prefixing with DATA would break.
        if (aStore.equals("SOC")) new MEDDRA_DataStore_SOC(aFile, mWriter).loadData();
        // Closing first commits the added documents, so the searcher opened next sees them.
        mWriter.close();
        searcher = new IndexSearcher(mDirectory);
        analyzer = aAnalyzer;
    }

    private Hits find(String aQuery, String aField) throws Exception {
        // The field argument is the default for terms with no field prefix; tests that qualify
        // every term pass an empty one.
        return searcher.search(QueryParser.parse(aQuery, aField, analyzer));
    }

    @Test
    public void productCodeFilterFindsByNameClassAndSection() throws Exception {
        index("prodcode/prodcode.xml", new IBF_AnalyzerProductCode(), "PC");
        // Both clauses are required, so only pump products in class 2 match; the class 1 query
        // further down finds none.
        Hits mHits = find("+PRODUCT_NAME:\"PUMP\" +CLASS_CODE:\"2\" ", "");
        assertEquals(1, mHits.length());
        assertEquals("FRN", mHits.doc(0).get("PRODUCT_CODE"));
        // a C.F.R. section and a product code are single tokens
        assertEquals("FMI", find("+CFR_CODE:\"880.5860\"", "").doc(0).get("PRODUCT_CODE"));
        assertEquals(1, find("PRODUCT_CODE:\"DXN\"", "").length());
        assertEquals(0, find("+PRODUCT_NAME:\"PUMP\" +CLASS_CODE:\"1\"", "").length());
        // A code one letter off from DXN matches nothing, so codes are matched whole.
        assertEquals(0, find("PRODUCT_CODE:\"DXM\"", "").length());
        assertEquals(5, find("+INCLUDE_ALL:\"1\"", "").length());
    }

    @Test
    public void mdrCodeListNeedsGroupAndCode() throws Exception {
        index("mdr/mdr.xml", new IBF_AnalyzerMDRCodeList(), "MDR");
        Hits mHits = find("+GROUP:1 +CODE:4001", "");
        assertEquals(1, mHits.length());
        assertEquals("ABRASION", mHits.doc(0).get(MDR_DataStore.NAME));
        assertEquals("1069", mHits.doc(0).get("PARENT"));
        // The same code under group 0 finds nothing, so a code matches only together with its
        // group.
        assertEquals(0, find("+GROUP:0 +CODE:4001", "").length());
        // a name keyword matches inside the group only
        assertEquals(1, find("+GROUP:0 +NAME:\"ABRASION\"", "").length());
        assertEquals(2, find("+GROUP:1 +NAME:\"MECHANICAL\"", "").length());
    }

    @Test
    public void citationListHoldsOnlyActiveRegulations() throws Exception {
        index("citation/citation.xml", new IBF_AnalyzerCitationList(), "CT");
        // The unqualified Y goes to the Include field, which is passed as the default.
        assertEquals(4, find("Y", "Include").length());
        // 820.30(b) has status F and is left out of the index
        assertEquals(2, find("+Status:\"T\" +RefNo:\"820.30\"", "").length());
        assertEquals(1, find("+Status:\"T\" +ShortDesc:\"complaint files\"", "").length());
        assertEquals(0, find("+Status:\"T\" +RefNo:\"820.50\"", "").length());
        Hits mHits = find("CiteID:\"1001\"", "");
        assertEquals("Procedures to control the design of the device were not established.",
                mHits.doc(0).get(CT_DataStore.CT_LONG_DESC_TEXT));
        // Checks the stored tree-sort value character for character.
        assertEquals("21CFR08200030design controls - general", mHits.doc(0).get(CT_DataStore.CT_TREESORT));
        // A trailing asterisk makes a prefix query on RefNo, the default field here; one reference
        // starts with 820.1.
        assertEquals(1, find("820.1*", "RefNo").length());
    }

    @Test
    public void guidanceTitleAndOfficeSearch() throws Exception {
        index("ggp/ggp.xml", new StandardAnalyzer(), "GGP");
        assertEquals(1, find("+DOCUMENT_TITLE:\"Infusion Pumps\" +OFFICE:ODE", "").length());
        // Same title but a different office: the required office clause removes the hit.
        assertEquals(0, find("+DOCUMENT_TITLE:\"Infusion Pumps\" +OFFICE:OSB", "").length());
    }

    @Test
    public void spellingDictionaryChecksWordsAndSuggests() throws Exception {
        index("spelling/spelling.xml", new IBF_SpellIndexAnalyzer(), "SPELL");
        // The check field holds exact dictionary words, so the misspelling below gets no hit.
        assertEquals(1, find("device", "check").length());
        assertEquals(0, find("devise", "check").length());
        // A trailing tilde makes a fuzzy query, which finds the nearby dictionary word for the
        // misspelling.
        Hits mHits = find("devise~", "display");
        assertEquals("device", mHits.doc(0).get("display"));
        // A lowercase query still finds the entry whose stored display form is capitalised.
        assertEquals("Monday", find("monday", "check").doc(0).get("display"));
    }

    @Test
    public void addingAWordToATruncatedUserDictionaryReportsTheProblem() throws Exception {
        File mDir = Files.createTempDirectory("spelling").toFile();
        // The XML is cut off after open elements, with no closing tags.
        Files.write(new File(mDir, "spelling.xml").toPath(), "<dataroot><word><check>flurb</check>".getBytes());
        // An empty word list is passed, so the cut-off file alone makes the rebuild fail.
        String mResult = new IBF_SpellDataStore().buildSpellDictionarySourceFile(mDir.getPath() + File.separator, "spelling.xml", new ArrayList());
        // The failure comes back as a message string with this prefix, not as an exception.
        assertTrue(mResult.startsWith("Problem rebuilding the dictionary source file: "));
    }

    @Test
    public void medDRAHierarchyKeepsOnlyPrimaryPaths() throws Exception {
        File mFile = File.createTempFile("mdhier", ".asc");
        mFile.deleteOnExit();
        // Both lines share the first field. The twelfth field is Y on the first line and N on the
        // second, and only the Y line's values are expected in the index.
        Files.write(mFile.toPath(), ("10000081$10000087$10017969$10017947$Abdominal pain$Gastrointestinal pains$"
                + "Gastrointestinal signs$Gastrointestinal disorders$Gastr$$10017947$Y$\n"
                + "10000081$10000090$10017970$10022891$Abdominal pain$Pain NEC$Signs NEC$Investigations$Inv$$10017947$N$\n").getBytes());
        index(mFile.getPath(), new IBF_AnalyzerMedDRACode(), "SOC");
        Hits mHits = find("10000081", "PT_CODE");
        assertEquals(1, mHits.length());
        assertEquals("Gastrointestinal disorders", mHits.doc(0).get("SOC_NAME_TEXT"));
        // A code absent from the file yields no hit.
        assertEquals(0, find("10000082", "PT_CODE").length());
    }

    @Test(expected = RuntimeException.class)
    public void medDRAHierarchyWithAShortLineIsReported() throws Exception {
        File mFile = File.createTempFile("mdhier", ".asc");
        mFile.deleteOnExit();
        // Only five fields, where the lines above carry twelve before the trailing separator, so
        // loading throws.
        Files.write(mFile.toPath(), "10000081$10000087$10017969$10017947$Abdominal pain$\n".getBytes());
        index(mFile.getPath(), new IBF_AnalyzerMedDRACode(), "SOC");
    }
}
