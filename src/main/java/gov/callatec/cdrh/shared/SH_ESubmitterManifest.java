/*
 * Checks a submission folder against an XML manifest that lists the expected files and folders
 * with an encrypted checksum for each. The constructor parses the manifest through a SAX handler
 * that fills the submission header and the manifest document list. doesSubmissionMatchManifest
 * then parses the manifest again, walks the folder tree into a second list, and checks each list
 * against the other. Each check records error codes on the Document it was run for. The getter
 * methods read those codes back, so they are only meaningful after a match has run.
 */
package gov.callatec.cdrh.shared;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Class to load a manifest file and test if a specified submission
 * matches the manifest.
 */
public class SH_ESubmitterManifest {

    /**
     * Set only by the constructor; when it is null, doesSubmissionMatchManifest returns false
     * without parsing or walking anything.
     */
    File manifestSource;
    //Constants declared used to parse the manifest.xml xml file.
    private static final String E_SUBMISSION = "SUBMISSION";
    private static final String A_SOURCE = "source";
    private static final String A_TYPE = "type";
    private static final String E_DOC = "DOC";
    private static final String A_PATH = "path";
    private static final String A_CHECKSUM = "checksum";
    private static final String V_FILE = "file";
    private static final String V_FOLDER = "folder";
    public static final String V_ESUBMITTER = "eSubmitter";
    public static final String V_ECOPY = "eCopy";
    /**
     * Names matched case-insensitively against each entry's own name at any depth; a matching
     * folder is skipped together with everything beneath it.
     */
    private String[] ignoreFiles;
    /**
     * Filled from the SUBMISSION element; stays null when the manifest has none or fails to parse.
     */
    private Submission manifestSubmission;
    /**
     * One entry per DOC element, in document order, rebuilt on every parse.
     */
    private List<Document> manifestDocuments;
    /**
     * One entry per file or folder found under the submission root, parents listed before their
     * children.
     */
    private List<Document> submissionDocuments;

    private void initialize() {
        // Two of the four slots hold the same name, so only three distinct names are skipped.
        ignoreFiles = new String[4]; //list of files and folders to ignore. No need to require these files in the manifest.
        ignoreFiles[0] = "manifest.xml";
        ignoreFiles[1] = "manifest.xml";
        ignoreFiles[2] = "non-allocatable space";
        ignoreFiles[3] = "thumbs.db";

        manifestSubmission = null;
        manifestDocuments = new ArrayList<Document>();
        submissionDocuments = new ArrayList<Document>();
    }

    /**
     * Runs one manifest check against the folder that holds the manifest, because the manifest
     * path and the submission root share a parent.
     */
    public static void main(String[] args) {
        String manifest = "C:\\CDRH\\sample_20110309_094431\\manifest.xml";
        SH_ESubmitterManifest man = new SH_ESubmitterManifest(new File(manifest));
        String submissionRoot = "C:\\CDRH\\sample_20110309_094431";
        man.doesSubmissionMatchManifest(new File(submissionRoot));
    }

    public SH_ESubmitterManifest(File manifestSource) {
        initialize();
        this.manifestSource = manifestSource;

        // Parsing here gives isEsubmitterManifest its header data before any match is run.
        loadPropertyData();
    }

    /**
     * Parses the manifest file into the submission and document lists.
     */
    private void loadPropertyData() {

        // Only a file named manifest.xml, in any letter case, is parsed; any other name leaves
        // both lists as they already were.
        if (manifestSource.getName().equalsIgnoreCase("manifest.xml")) {
            String mSummaryMessage = "A problem occurred while parsing the '" + manifestSource.getAbsolutePath() + "' file. ";
            try {
                // Both are reset so that parsing again replaces the earlier results instead of
                // adding to them.
                manifestSubmission = null;
                manifestDocuments = new ArrayList<Document>();

                SAXParserFactory factory = SAXParserFactory.newInstance();
                // These three features stop the parser from fetching external entities or an
                // external DTD, so only the manifest file itself is read.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                SAXParser saxParser = factory.newSAXParser();
                DefaultHandler handler = new ManifestHandler();
                saxParser.parse(manifestSource, handler);

            }
            catch (Exception exception) {
                // A failure is logged and not rethrown, so any documents added before the error
                // stay in the list.
                SH_Logging.Log(SH_ESubmitterManifest.class, "SH_ESubmitterManifest.loadPropertyData, " + mSummaryMessage, exception);
            }
        }
    }

    public boolean doesSubmissionMatchManifest(File submissionRoot) {
        if (manifestSource == null) {
            return false;
        }

        // Parsing again gives fresh manifest Documents, so no error codes are left over from an
        // earlier match.
        loadPropertyData();

        // Neither loop stops at the first mismatch, because every Document needs its
        // documentErrors set for the getter methods.
        boolean isSuccess = true;
        submissionDocuments = new ArrayList<Document>();
        createObjectsForFolder(submissionRoot, ""); //empty prefix --> relative paths
        //check if files/folders exist in Manifest
        for (Document doc : submissionDocuments) {
            // Passing false marks these as submission entries, so a missing entry is reported as
            // not in the manifest.
            if (!doc.checkListForMatch(manifestDocuments, false)) {
                isSuccess = false;
            }
        }
        //check if files/folders exist in submission
        for (Document doc : manifestDocuments) {
            if (!doc.checkListForMatch(submissionDocuments, true)) {
                isSuccess = false;
            }
        }

        return isSuccess;
    }

    /**
     * Builds relative paths with a backslash after each folder: a file a.pdf inside a folder docs
     * gets the path docs\a.pdf, and a manifest path must match this text apart from letter case.
     */
    private void createObjectsForFolder(File submissionFolder, String prefix) {
        File[] files = submissionFolder.listFiles();
        for (int i = 0; i < files.length; i++) {

            File file = files[i];
            //Skip files and folders in the ignore list
            if (isFileInIgnoreList(file)) {
                continue;
            }
            Document currDoc = new Document();
            currDoc.path = prefix + file.getName();
            // The checksum comes from the bare name, not the relative path, so the name a.pdf
            // gives the same value in any folder.
            currDoc.checksum = getCheckSum(file.getName());
            submissionDocuments.add(currDoc);
            if (file.isFile()) {
                currDoc.type = V_FILE;
            }
            else {
                currDoc.type = V_FOLDER;
                // A folder's entry is added before its contents, and its own name plus a backslash
                // becomes the prefix for everything inside it.
                createObjectsForFolder(file, prefix + file.getName() + "\\");
            }
        }
    }

    private boolean isFileInIgnoreList(File f) {
        for (int i = 0; i < ignoreFiles.length; i++) {
            if (f.getName().equalsIgnoreCase(ignoreFiles[i])) {
                return true;
            }
        }
        return false;
    }

    public boolean isEsubmitterManifest() {
        try {
            // When no SUBMISSION element was parsed, manifestSubmission is null and the
            // dereference throws, which the catch below turns into false.
            boolean isEsubmitter = V_ESUBMITTER.equalsIgnoreCase(manifestSubmission.source);
            boolean isEcopy = V_ECOPY.equalsIgnoreCase(manifestSubmission.type);

            // Both attributes must match, ignoring case: source eSubmitter and type eCopy.
            if (isEcopy && isEsubmitter)
                return true;
            else
                return false;
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the encrypted form of the given name, used as its checksum.
     *
     * @param s
     * @return
     */
    public static String getCheckSum(String s) {
        String checkSum = removeLeadingTrailingSlashes(s);
        try {
            byte[] salt = new byte[]{(byte) 0x00, (byte) 0x01, (byte) 0x02, (byte) 0x03,
                        (byte) 0x04, (byte) 0x05, (byte) 0x06, (byte) 0x07};

            IBF_EncryptDecrypt mSecurity = new IBF_EncryptDecrypt("eLoaderClient", salt, 9, "UTF-8");
            // The value returned is the encrypted form of the name; if encryption throws, the name
            // with its slashes trimmed is returned.
            checkSum = mSecurity.encrypt(s);
        }
        catch (Exception e) {
            e.printStackTrace(System.out);
        }

        return checkSum;
    }

    /**
     * Removes at most one separator from each end: a backslash, then docs, then a backslash gives
     * docs; two slashes then a gives one slash then a; null gives an empty string.
     */
    private static String removeLeadingTrailingSlashes(String s) {

        if (s == null) {
            s = "";
        }
        if (s.startsWith("\\") || s.startsWith("/")) {
            s = s.substring(1);
        }
        if (s.endsWith("\\") || s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }

        return s;
    }

    /**
     * The key and salt here are the same ones getCheckSum uses, so this reverses its encryption.
     * If decryption fails, the trimmed result is empty.
     */
    public String decryptCheckSum(String checksum) {
        String decrypted = "";
        try {
            byte[] salt = new byte[]{(byte) 0x00, (byte) 0x01, (byte) 0x02, (byte) 0x03,
                        (byte) 0x04, (byte) 0x05, (byte) 0x06, (byte) 0x07};
            IBF_EncryptDecrypt mSecurity = new IBF_EncryptDecrypt("eLoaderClient", salt, 9, "UTF-8");
            decrypted = mSecurity.decrypt(checksum);
        }
        catch (Exception e) {
            e.printStackTrace(System.out);
        }

        return removeLeadingTrailingSlashes(decrypted);
    }

    public List<String> getListOfManifestFilesNotInSubmission() {
        List<String> ret = new ArrayList<String>();
        for (Document doc : manifestDocuments) {
            // documentErrors is only set by checkListForMatch, so call these getters after
            // doesSubmissionMatchManifest.
            if (doc.documentErrors.contains(SH_Lookup.MANIFEST_FILE_NOT_IN_SUBMISSION)) {
                ret.add(doc.path);
            }
        }

        return ret;
    }

    public List<String> getListOfManifestFoldersNotInSubmission() {
        List<String> ret = new ArrayList<String>();
        for (Document doc : manifestDocuments) {
            if (doc.documentErrors.contains(SH_Lookup.MANIFEST_FOLDER_NOT_IN_SUBMISSION)) {
                ret.add(doc.path);
            }
        }
        return ret;
    }

    public List<String> getListOfSubmissionFilesNotInManifest() {
        List<String> ret = new ArrayList<String>();
        for (Document doc : submissionDocuments) {
            if (doc.documentErrors.contains(SH_Lookup.SUBMISSION_FILE_NOT_IN_MANIFEST)) {
                ret.add(doc.path);
            }
        }
        return ret;
    }

    public List<String> getListOfSubmissionFoldersNotInManifest() {
        List<String> ret = new ArrayList<String>();
        for (Document doc : submissionDocuments) {
            if (doc.documentErrors.contains(SH_Lookup.SUBMISSION_FOLDER_NOT_IN_MANIFEST)) {
                ret.add(doc.path);
            }
        }
        return ret;
    }

    /**
     * Reads only the submission entries, which hold the checksum errors found in the first pass.
     */
    public List<String> getListOfNoChecksumMatch() {
        List<String> ret = new ArrayList<String>();
        for (Document doc : submissionDocuments) {
            if (doc.documentErrors.contains(SH_Lookup.CHECKSUM_NOT_MATCHED)) {
                ret.add(doc.path);
            }
        }
        return ret;
    }

    /**
     * Turns each DOC or SUBMISSION start tag and its attributes into objects. Other elements, and
     * any attributes not listed below, are ignored.
     */
    class ManifestHandler extends DefaultHandler {

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXParseException, SAXException {
            Document currDocument = null;
            Submission currSubmission = null;
            if (qName.equalsIgnoreCase(E_DOC)) {
                currDocument = new Document();
                // The Document is added before its attributes are read, so a DOC without a path
                // still takes up a place in the list.
                manifestDocuments.add(currDocument);
            }
            else if (qName.equalsIgnoreCase(E_SUBMISSION)) {
                currSubmission = new Submission();
                // A later SUBMISSION element replaces an earlier one.
                manifestSubmission = currSubmission;
            }

            for (int i = 0; i < attrs.getLength(); i++) {
                String name = attrs.getQName(i);
                String value = attrs.getValue(i);
                if (currSubmission != null) {
                    if (name.equalsIgnoreCase(A_SOURCE)) {
                        currSubmission.source = value;
                    }
                    else if (name.equalsIgnoreCase(A_TYPE)) {
                        currSubmission.type = value;
                    }
                }
                else if (currDocument != null) {
                    if (name.equalsIgnoreCase(A_PATH)) {
                        currDocument.path = value;
                    }
                    else if (name.equalsIgnoreCase(A_CHECKSUM)) {
                        currDocument.checksum = value;
                    }
                    else if (name.equalsIgnoreCase(A_TYPE)) {
                        // A type value other than file or folder leaves the Document's type null.
                        if (value.equalsIgnoreCase(V_FILE)) {
                            currDocument.type = V_FILE;
                        }
                        else if (value.equalsIgnoreCase(V_FOLDER)) {
                            currDocument.type = V_FOLDER;
                        }
                    }
                }
            }
        }
    }

    class Submission {

        private String source;
        private String type;
    }

    class Document {

        private String type;
        private String path;
        private String checksum;
        private boolean isDocumentMatch;
        private boolean isChecksumMatch;
        private List<Integer> documentErrors;

        private void initialize() {
            isDocumentMatch = false;
            isChecksumMatch = false;
        }

        public boolean checkDocumentMatch(Document doc) {
            if (doc == null) {
                return false;
            }

            // Type and path are both compared ignoring case, so Docs\A.PDF matches docs\a.pdf when
            // both are files.
            if ((doc.type.equalsIgnoreCase(this.type)) && (doc.path.equalsIgnoreCase(this.path))) {
                return true;
            }
            return false;
        }

        public boolean checkChecksumMatch(Document doc) {
            if (doc == null) {
                return false;
            }

            // The decrypted names are compared, not the stored text, and the comparison is
            // case-sensitive.
            if (decryptCheckSum(doc.checksum).equals(decryptCheckSum(checksum))) {
                return true;
            }
            return false;
        }

        /**
         * Looks for an entry in the given list with the same type and path whose checksum also
         * matches. It returns true at the first such entry and adds no error codes. isManifest
         * tells whether this Document came from the manifest, which chooses the direction of the
         * not-found codes.
         */
        public boolean checkListForMatch(List<Document> list, boolean isManifest) {
            isDocumentMatch = false;
            isChecksumMatch = false;

            // A fresh list on every call, so the error codes describe only the most recent check.
            documentErrors = new ArrayList<Integer>();

            for (Document doc : list) {
                // isDocumentMatch stays true after any entry with the same path and type, even
                // when that entry's checksum differs.
                if (checkDocumentMatch(doc)) {
                    isDocumentMatch = true;
                    if (checkChecksumMatch(doc)) {
                        isChecksumMatch = true;
                    }
                }
                if ((isChecksumMatch) && (isDocumentMatch)) {
                    return true;
                }
            }

            if ((!isDocumentMatch) && (type.equalsIgnoreCase(V_FILE)) && (isManifest)) {

                documentErrors.add(Integer.valueOf(SH_Lookup.MANIFEST_FILE_NOT_IN_SUBMISSION));
            }
            if ((!isDocumentMatch) && (type.equalsIgnoreCase(V_FOLDER)) && (isManifest)) {
                documentErrors.add(Integer.valueOf(SH_Lookup.MANIFEST_FOLDER_NOT_IN_SUBMISSION));
            }

            if ((!isDocumentMatch) && (type.equalsIgnoreCase(V_FILE)) && (!isManifest)) {
                documentErrors.add(Integer.valueOf(SH_Lookup.SUBMISSION_FILE_NOT_IN_MANIFEST));
            }
            if ((!isDocumentMatch) && (type.equalsIgnoreCase(V_FOLDER)) && (!isManifest)) {
                documentErrors.add(Integer.valueOf(SH_Lookup.SUBMISSION_FOLDER_NOT_IN_MANIFEST));
            }
            // The path was found but no matching entry had an equal checksum, so only the checksum
            // error is recorded.
            if ((isDocumentMatch) && (!isChecksumMatch)) {
                documentErrors.add(Integer.valueOf(SH_Lookup.CHECKSUM_NOT_MATCHED));
            }
            return false;
        }

        @Override
        public String toString() {
            return path;
        }

        Document() {
            initialize();
        }
    }
}
