/*
 * Lets a user pick a file in a Swing dialog, parses it with X2P_Parser into an X2P_DataStore, and
 * writes each key followed by its indented values to a text report for inspection. The constructor
 * does all of this work, so main only creates the object, prints progress and exits.
 */
package gov.callatec.cdrh.apps.XML2PDF;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JFileChooser;

public class TestParser
{
   public TestParser()
   {
      JFileChooser mFileChooser = new JFileChooser();
      mFileChooser.setCurrentDirectory(new File("."));
      mFileChooser.setDialogTitle("Select File to Import");
      mFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      mFileChooser.setAcceptAllFileFilterUsed(false);
      mFileChooser.setApproveButtonMnemonic('s');
      mFileChooser.setApproveButtonToolTipText("Selects the file");
      int mResult = mFileChooser.showDialog(null,"Select");
      if (mResult == JFileChooser.APPROVE_OPTION)
      {
         File mSelectedFile = mFileChooser.getSelectedFile();
         // Only an existing regular file is parsed; a directory or a missing path skips parsing
         // and writes no report.
         if (mSelectedFile != null && mSelectedFile.isFile() == true)
         {
            X2P_Parser mParser = new X2P_Parser(mSelectedFile.getAbsolutePath());

            mParser.loadData();

            X2P_DataStore mDataStore = mParser.getDataStore();

            try
            {
               // The report goes to the current working directory, and FileWriter without append
               // replaces any earlier report on each run.
               PrintWriter mOut = new PrintWriter(new FileWriter("TestParserOutout.txt"));

               Map mMap = mDataStore.getDataStoreMap();
               // Copying into a TreeMap sorts the keys, so dotted paths such as addr.city and
               // addr.zipCode come out in string order rather than hash order.
               Map mSortedMap = new TreeMap(mMap);
               Iterator mMapIterator = mSortedMap.entrySet().iterator();
               while (mMapIterator.hasNext())
               {
                  Map.Entry mEntry = (Map.Entry)mMapIterator.next();
                  String mKeyName = (String)mEntry.getKey();
                  mOut.println(mKeyName);
                  ArrayList mKeyList = (ArrayList)mEntry.getValue();
                  if (mKeyList != null)
                  {
                     for (int i = 0; i < mKeyList.size(); i++)
                     {
                        String mKeyValue = (String)mKeyList.get(i);
                        mOut.println("    Value: " + mKeyValue);
                     }
                  }
               }

               mOut.close();
            }
            catch (Exception exception)
            {
               // Errors while reading the store or writing the report are only printed, and
               // control still returns normally to main.
               System.out.println(" caught a " + exception.getClass() +
                                  "\n with message: " + exception.getMessage()
                                 );
            }

         }
      }
   }


   public static void main(String args[])
   {
      System.out.println("Begin...");
      new TestParser();
      System.out.print("Done.");
      // The JVM is ended explicitly because the Swing dialog can leave the AWT event thread
      // running after the constructor returns.
      System.exit(0);
   }
}
