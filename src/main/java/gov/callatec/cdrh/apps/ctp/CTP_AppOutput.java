package gov.callatec.cdrh.apps.ctp;

import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * CTP_AppOutput
 * <p/>
 * application specific version of PLG_AppOutput
 */
public class CTP_AppOutput extends PLG_AppOutput
{
    /**
     * Message of the SAXException that MasterElementDataHandler throws to stop parsing after the
     * root element; parseMasterElementName swallows it.
     */
    public static final String EXCEPTION_SHORTCUT_PARSING = "ShortCutParsing";
    /**
     * Qualified name of the root element of the last parsed file; stays null until
     * parseMasterElementName has seen a start tag.
     */
    private String masterElement;

    public CTP_AppOutput()
    {
    }

    /**
     * Output
     * <p/>
     * calls performPackageProcessing to actually process the package
     *
     * @return boolean containing status of output attempt
     */
    public boolean outputPackage()
    {
        // Source and output are the same path; performPackageProcessing moves the source aside
        // first so the rewritten file can take its name.
        String mOutputFileName = outputLocation + "structured.xml";

        performPackageProcessing(mOutputFileName, mOutputFileName);

        // Success means errorText is null or empty; a validator that reports any entry makes this
        // false.
        if( errorText == null || errorText.size() == 0 )
            return true;                // everything is good, return true
        else
            return false;               // errors found, so return false
    }

    /**
     * getErrorText
     * <p/>
     * returns the array list containing any text about errors encountered during output.
     *
     * @return array list containing text about errors
     */
    public ArrayList getErrorText()
    {
        return errorText;
    }

    /**
     * main method is for testing purposes
     */
    public static void main(String[] args)
    {
        CTP_AppOutput mOutput = new CTP_AppOutput();
        mOutput.performTest();
        System.exit(0);
    }

    /**
     * go through DCC big file, convert it back to flat data for deliverable package validation.
     * aOutputFilename will be placed into the deliverable package
     *
     * @param aSourceFileName
     * @param aOutputFileName
     */
    public void performPackageProcessing(String aSourceFileName, String aOutputFileName)
    {
        // Must run first: it sets masterElement. If the file cannot be opened or has no element,
        // masterElement is null and the file is validated as it stands.
        parseMasterElementName(aSourceFileName);
        // Only this root element, matched ignoring case, is converted; any other root is validated
        // as it stands.
        if( "tobacco904a3HarmfulConstituentsDCC".equalsIgnoreCase(masterElement) )
        {
            System.out.println("Processing DCC file");
            // rename the original data, and place it into a temp data file
            String mTempFileName = outputLocation + "structured.tmp";
            // Any earlier temp file is removed because renameTo commonly fails when the target
            // exists.
            File mOldTempFile = new File(mTempFileName);
            if( mOldTempFile.exists() )
            {
                mOldTempFile.delete();
            }

            File mNewTempFile = new File(mTempFileName);
            File mDataFile = new File(aSourceFileName);
            // On success the source no longer exists under its old name, so aOutputFileName may
            // equal aSourceFileName without clobbering the input.
            if( mDataFile.renameTo(mNewTempFile) == true )
            {
                CTP_HPHCOutputRevisedXML mOutput = new CTP_HPHCOutputRevisedXML();
                // Reads the temp copy and writes the flattened result to aOutputFileName, which is
                // then validated.
                mOutput.loadDataOutputRevisedStructure(mTempFileName, aOutputFileName);

                CTP_DataValidater mDataValidater = new CTP_DataValidater(aOutputFileName);
                mDataValidater.validateData();
                // Replaces errorText wholesale, so errors from an earlier call are dropped.
                errorText = mDataValidater.getErrorList();

            } else
            {
                addErrorText("Issue creating temp data file");
            }

        } else
        {
            System.out.println("Processing industry file");
            // Validates the source as it stands, so a source that cannot be read or parsed is
            // reported by the validator.
            CTP_DataValidater mDataValidater = new CTP_DataValidater(aSourceFileName);
            mDataValidater.validateData();
            errorText = mDataValidater.getErrorList();
        }
    }

    /**
     * performTest()
     * <p/>
     * set up this method on your own to do whatever is needed
     */
    private void performTest()
    {
        JFileChooser mFileChooser;
        String mStructXMLFileName = "";
        int mDialogResult;
        // Empty location makes the temp file "structured.tmp" in the working directory.
        outputLocation = "";
        mFileChooser = new JFileChooser();
        mFileChooser.setCurrentDirectory(new File("."));
        mFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        mFileChooser.setAcceptAllFileFilterUsed(false);  // this is the bit that turns off "All File" type
        mFileChooser.setApproveButtonMnemonic('s');
        mFileChooser.setApproveButtonToolTipText("Selects the file");
        mFileChooser.setDialogTitle("Select the PDF File to check");

        // grab the name of the file to load.
        mDialogResult = mFileChooser.showDialog(null, "Select");
        if( mDialogResult == JFileChooser.APPROVE_OPTION )
        {
            File mSelectedFile = mFileChooser.getSelectedFile();
            if( mSelectedFile != null && mSelectedFile.isFile() )
            {
                mStructXMLFileName = mSelectedFile.getAbsolutePath();
            }
        }

        // see if the file selected was a valid file
        if( mStructXMLFileName.length() > 0 )
        {
            // The output is written to the working directory while the source may be elsewhere.
            performPackageProcessing(mStructXMLFileName, "structured.xml");

            // output messages
            if( errorText == null || errorText.size() <= 0 )
                System.out.println("No errors found.");
            else
            {
                for(int i = 0; i < errorText.size(); i++)
                    System.out.println((String) errorText.get(i));
            }

            JOptionPane.showMessageDialog(null, "Process Complete", "Message",
                    JOptionPane.INFORMATION_MESSAGE);

        } else
        {
            JOptionPane.showMessageDialog(null, "Process Cancelled", "Message",
                    JOptionPane.INFORMATION_MESSAGE);
        }

        // Exits here, so the System.exit in main is never reached after this returns normally.
        System.exit(0);             // cause JVM to exit completely
    }

    /**
     * parseMasterElementName
     * <p/>
     * used to sift through the given file and grab the master element name, which will be stored
     * inside masterElement
     *
     * @param aFileName String containing the file name to parse
     * @return always an empty string
     */
    public String parseMasterElementName(String aFileName)
    {
        // Never assigned; the result is delivered through masterElement instead.
        String mResult = "";
        masterElement = null;

        try
        {
            // External entities and external DTD loading are turned off, so parsing touches only
            // the given file.
            SAXParserFactory mFactory = SAXParserFactory.newInstance();
            // do not resolve external entities or DTDs
            mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            mFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            SAXParser mParser = mFactory.newSAXParser();
            MasterElementDataHandler mHandler = new MasterElementDataHandler();
            File mFile = new File(aFileName);
            try (FileInputStream mFileInputStream = new FileInputStream(mFile))
            {
                // Normally ends by the handler's SAXException after the first start tag, so only
                // the root element is read.
                mParser.parse(mFileInputStream, mHandler);
            }

        } catch(Exception aException)
        {
            // parsing is stopped on purpose once the first element is read; any other failure
            // leaves masterElement null, and the caller's validation of the file reports it
        }

        return mResult;
    }

    /**
     * MasterElementDataHandler object for XML parsing
     */
    private class MasterElementDataHandler extends DefaultHandler
    {
        /**
         * The first start tag is the root element; recording it and throwing stops the parse
         * without reading the rest of the file.
         */
        public void startElement(String aNameSpaceURI, String aLocalName,
                                 String aQualifiedName, Attributes aAttributes) throws SAXException
        {
            masterElement = aQualifiedName;
            // An empty qualified name does not stop parsing, so the next element's name is taken
            // instead.
            if( masterElement.length() > 0 )
                throw new SAXException(EXCEPTION_SHORTCUT_PARSING);
        }
    }
}
