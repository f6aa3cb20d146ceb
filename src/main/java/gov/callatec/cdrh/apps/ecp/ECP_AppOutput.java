package gov.callatec.cdrh.apps.ecp;

import gov.callatec.cdrh.apps.plgutil.PLG_AppOutput;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.io.FileUtils;

/**
 * ECP_AppOutput
 * <p/>
 * Builds the electronic copy package: reads the file lists of structured.xml (in the output
 * location), checks the files, and copies them into the package location: each volume into its
 * folder, non-volume content at the top, the statistical attachments into STATISTICAL DATA and
 * the misc attachments into MISC FILES.
 */
public class ECP_AppOutput extends PLG_AppOutput
{
    public static final String FOLDER_STATISTICAL = "STATISTICAL DATA";
    public static final String FOLDER_MISC = "MISC FILES";

    /**
     * Empty by default. The handler looks up every fileGUID here, so the mapping must be set
     * before outputPackage runs.
     */
    private Map fileRefMap = new HashMap();

    /**
     * Maps each file reference (guid) in the structured XML to the file's location on disk.
     */
    public void setFileRefMapping(Map aFileRefMap)
    {
        fileRefMap = aFileRefMap;
    }

    /**
     * Returns true only when parsing, validation and copying finish without messages. errorText is
     * rebuilt on every call.
     */
    public boolean outputPackage()
    {
        errorText = new ArrayList();
        ECP_PiggyBack mPiggyBack = new ECP_PiggyBack();
        try
        {
            SAXParserFactory mFactory = SAXParserFactory.newInstance();
            // The handler matches elements by local name, which a SAX parser fills in only when it
            // is namespace aware.
            mFactory.setNamespaceAware(true);
            // The file name is appended to outputLocation as a string, so outputLocation must end
            // with a path separator.
            mFactory.newSAXParser().parse(new File(outputLocation + "structured.xml"),
                    new ECP_StructredXmlFileHandler(mPiggyBack, fileRefMap));
            errorText.addAll(mPiggyBack.getProcessOutput());
            // Nothing is copied unless every section passed validation.
            if (errorText.isEmpty())
            {
                File mPackage = new File(packageOutputLocation, packageOutputFileName);
                List mVolumes = (List) mPiggyBack.get(ECP_StructredXmlFileHandler.VOLUME_ITEM_ELEMENT);
                // The volume entry is absent when no volume was stored, so a null list copies
                // nothing.
                for (int i = 0; mVolumes != null && i < mVolumes.size(); i++)
                {
                    ECP_FileItemList mVolume = (ECP_FileItemList) mVolumes.get(i);
                    copyFiles(mVolume.getFileItemList(), new File(mPackage, mVolume.getFolderName().trim()));
                }
                copyFiles((List) mPiggyBack.get(ECP_StructredXmlFileHandler.NON_VOLUME_BASED_CONTENT_ELEMENT), mPackage);
                copyFiles((List) mPiggyBack.get(ECP_StructredXmlFileHandler.ATTACHMENTS_STATISTICAL_ELEMENT),
                        new File(mPackage, FOLDER_STATISTICAL));
                copyFiles((List) mPiggyBack.get(ECP_StructredXmlFileHandler.ATTACHMENTS_MISC_ELEMENT),
                        new File(mPackage, FOLDER_MISC));
            }
        }
        catch (Exception e)
        {
            // Files copied before a failure stay in the package folder.
            e.printStackTrace();
            addErrorText("Issue creating the eCopy package: " + e);
        }
        return errorText.isEmpty();
    }

    public ArrayList getErrorText()
    {
        return errorText;
    }

    /**
     * Copies each item under the name the validator checked: the trimmed fileName, or the source
     * file's own name when that is blank. Missing folders are created. A later item with the same
     * name in the same folder overwrites the earlier one.
     */
    private void copyFiles(List aFileItemList, File aFolder) throws Exception
    {
        for (int i = 0; aFileItemList != null && i < aFileItemList.size(); i++)
        {
            ECP_FileItem mItem = (ECP_FileItem) aFileItemList.get(i);
            File mSource = new File(mItem.getFileLocation());
            String mName = mItem.getFileName().trim().length() > 0 ? mItem.getFileName().trim() : mSource.getName();
            FileUtils.copyFile(mSource, new File(aFolder, mName));
        }
    }
}
