package gov.callatec.cdrh.framework.ibf.util;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileList;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Extended zip utility
 */
public class IBF_UtilZipExt {

    public static final int FILE_IN_FILESYSTEM = 0;
    public static final int FILE_IN_RESOURCE = 1;
    public static final int FILE_IN_JAR = 2;

    /**
     * May not instantiate this utility class
     */
    private IBF_UtilZipExt() {
    }

    /**
     * Creates a zip file with all the files referenced in the file list
     */
    public static String loadToZipFile(String aFileName, IBF_FileList aFileList) {
        return loadToZipFile(aFileName, aFileList, -1);
    }

    /**
     * Creates a zip file with a subset of files referenced in the file list
     *
     * @param aBatchIndex batch to include, or -1 for all files
     * @return an empty string on success, otherwise an error message
     */
    public static String loadToZipFile(String aFileName, IBF_FileList aFileList, int aBatchIndex) {
        String mResult = "";

        try {
            FileOutputStream mFileOut = new FileOutputStream(aFileName);
            ZipOutputStream mZipOut = new ZipOutputStream(mFileOut);
            for (int i = 0; i < aFileList.getCount(); i++) {
                IBF_FileItem mFileItem = aFileList.getFileByIndex(i);

                // A batch index of -1 includes every item; any other value includes only items
                // whose batch index matches exactly, so an unmatched index yields a zip with no
                // entries.
                if ((aBatchIndex == -1) || (mFileItem.getBatchIndex() == aBatchIndex)) {
                    ZipEntry mEntry = new ZipEntry(mFileItem.getFileZipEntryName());
                    mZipOut.putNextEntry(mEntry);

                    FileInputStream mFileIn = new FileInputStream(mFileItem.getFileNameWithPath());
                    int mLength = 0;
                    byte[] mBuffer = new byte[2048];
                    // read returns -1 only at end of stream; a zero-length read writes nothing, so
                    // the loop copies the whole file in chunks of up to 2048 bytes.
                    while ((mLength = mFileIn.read(mBuffer)) > -1) {
                        mZipOut.write(mBuffer, 0, mLength);
                    }

                    // The entry must be closed before the next putNextEntry; entry names come from
                    // getFileZipEntryName, and a repeated name makes putNextEntry throw, which
                    // ends the whole zip with an error message.
                    mZipOut.closeEntry();
                    mFileIn.close();
                }
            }

            mZipOut.flush();
            mZipOut.close();
        } catch (Exception exception) {
            // Any failure, including a missing source file, is reported through the returned
            // string rather than thrown; an empty string means success.
            mResult = "Problem creating the zip file: " + exception.getMessage();
            exception.printStackTrace();
        }

        return mResult;
    }

    /**
     * Creates a jar file with all the files referenced in the file list.
     *
     * If aMaintainPath is true, the entries keep their folder path in the jar
     * file; otherwise only the file name is used.
     *
     * @return an empty string on success, otherwise an error message
     */
    public static String loadToJarFile(String aFileName, IBF_FileList aFileList, boolean aMaintainPath) {
        String mResult = "";

        try {
            FileOutputStream mFileOut = new FileOutputStream(aFileName);
            JarOutputStream mJarOut = new JarOutputStream(mFileOut);
            for (int i = 0; i < aFileList.getCount(); i++) {
                IBF_FileItem mFileItem = aFileList.getFileByIndex(i);

                JarEntry mEntry;
                if (aMaintainPath == true) {
                    mEntry = new JarEntry(mFileItem.getFileZipEntryName());
                } else {
                    // Without the path, two files with the same name in different folders give
                    // duplicate entry names, and putNextEntry then throws, stopping the jar at
                    // that point.
                    mEntry = new JarEntry(mFileItem.getFileName());
                }
                mJarOut.putNextEntry(mEntry);

                FileInputStream mFileIn = new FileInputStream(mFileItem.getFileNameWithPath());
                int mLength = 0;
                byte[] mBuffer = new byte[2048];
                while ((mLength = mFileIn.read(mBuffer)) > -1) {
                    mJarOut.write(mBuffer, 0, mLength);
                }

                mJarOut.closeEntry();
                mFileIn.close();
            }
            mJarOut.flush();
            mJarOut.close();
        } catch (Exception exception) {
            // Any failure, including a missing source file, is reported through the returned
            // string rather than thrown; an empty string means success.
            mResult = "Problem creating the jar file: " + exception.getMessage();
            exception.printStackTrace();
        }

        return mResult;
    }

    /**
     * Returns the InputStream for a resource from a jar file, or null
     *
     * @param aFileName - a path!
     */
    public static InputStream getFileFromJar(String aJarName, String aFileName) {
        InputStream mResult = null;

        try {
            final JarFile mJarFile = new JarFile(aJarName);
            Enumeration mEnum = mJarFile.entries();
            while (mEnum.hasMoreElements()) {
                JarEntry mJarEntry = (JarEntry) mEnum.nextElement();
                String mJarFileName = mJarEntry.getName();
                // The match ignores case, and the first matching entry wins, so names differing
                // only in case cannot be told apart.
                if (mJarFileName.equalsIgnoreCase(aFileName)) {
                    // The returned stream reads from the open JarFile; closing it also closes the
                    // jar.
                    mResult = new FilterInputStream(mJarFile.getInputStream(mJarEntry)) {
                        public void close() throws IOException {
                            try {
                                super.close();
                            } finally {
                                mJarFile.close();
                            }
                        }
                    };
                    break;
                }
            }
            if (mResult == null) {
                mJarFile.close();
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }

        return mResult;
    }


    /**
     * Loads text from a file in the jar or resources
     *
     * @return A string containing the text
     */
    public static String loadTextFromFileInJar(String aFileName) {

        String mText = "";

        try {
            // getSystemResource returns null when the resource is absent; the following openStream
            // then throws, the exception is printed, and an empty string is returned.
            URL mURL = ClassLoader.getSystemResource(aFileName);
            InputStream mInputStream = mURL.openStream();
            InputStreamReader mInputStreamReader = new InputStreamReader(mInputStream);
            BufferedReader mBufferedReader = new BufferedReader(mInputStreamReader);

            String mLine = "";
            while ((mLine = mBufferedReader.readLine()) != null) {
                // readLine strips line terminators, so a line break is appended after each line.
                mText += mLine + "\n";
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return mText;
    }


}
