package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Properties;

/**
* This class provides a simple (generic) save routine.
*/
public class IBF_StandardSaveRecordDataXML
{
  private FileOutputStream outStream;
  private PrintWriter out;

  // ---------------------
  // class initializer
  // ---------------------
  public IBF_StandardSaveRecordDataXML(String aFileName, String aFileLocation)
  {
    try
    {
      // The path is plain concatenation, so aFileLocation needs its trailing separator, for
      // example "data/" + "items.xml". The stream replaces any existing file.
      outStream = new FileOutputStream(aFileLocation + aFileName);
    }
    catch (Exception exception)
    {
      String mProblemSummary =
        "Problem occurred while writing to file: " +
        aFileLocation + aFileName + ".";
    }
  }

  // ---------------------
  // public methods
  // ---------------------
  public void initializeFile(
    String aVersion,
    String aEncoding,
    String aStandAlone,
    String aDocType,
    String aMasterNode)
  {
    // the bytes are written in the encoding the prolog declares (UTF-8 when it declares none)
    out = new PrintWriter(new OutputStreamWriter(outStream,
      Charset.forName((aEncoding != null && aEncoding.length() > 0) ? aEncoding : "UTF-8")));

    // output the header information at the top of the XML file
    out.println(IBF_UtilXML.outputProlog(aVersion, aEncoding, aStandAlone));
    // Calls go in this order: initializeFile once, saveItemNodeData per record, then finalizeFile
    // with the same master node name.
    out.println(IBF_UtilXML.outputDocType(aDocType));

    // output the "Master Node" to tell the XML parser
    // where to begin searching for data elements
    out.println(IBF_UtilXML.outputElementStartTag(aMasterNode));
  }

  public void saveItemNodeData(
    String aItemNode,
    String aItemNodeAttrKey,
    int aItemKey,
    Properties aItemNodeData)
  {
    // write the opening element for the Item node
    String mStartElement =
      IBF_UtilXML.outputElementStartTag(aItemNode,
                    aItemNodeAttrKey,
                    new Integer(aItemKey).toString());

    out.println(mStartElement);
    // The order of Properties names is unspecified, so child elements may be written in any order.
    // Each value is wrapped in a CDATA block.
    Enumeration mPropertyNames = aItemNodeData.propertyNames();

    // go through the list of properties for this node
    while (mPropertyNames.hasMoreElements())
    {
      // retrieve the name of the next property
      String mPropertyName = (String)mPropertyNames.nextElement();

      // retrieve the value of that property
      String mPropertyValue = aItemNodeData.getProperty(mPropertyName);

      // next, convert that column name and data to
      // a string using XML element concepts
      String mXMLValue = IBF_UtilXML.outputElement(mPropertyName, IBF_UtilXML.outputCDATABlock(mPropertyValue));

      // and output that XML data to the output file
      out.println(mXMLValue);
    }

    // output the "Item" XML closing tag
    String mEndElement = IBF_UtilXML.outputElementEndTag(aItemNode);
    out.println(mEndElement);
  }

  /**
   * Closing flushes the writer, and it cannot be reused. PrintWriter reports write errors only
   * through checkError, never by throwing.
   */
  public void finalizeFile(String aMasterNode)
  {
    // output the closing element for the XML Master node
    out.println(IBF_UtilXML.outputElementEndTag(aMasterNode));

    // and then flush all data to the output stream,
    // and close the file stream
    out.close();
  }
}
