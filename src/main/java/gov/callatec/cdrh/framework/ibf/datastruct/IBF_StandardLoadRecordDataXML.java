/*
 * Collects the text of each record element from a SAX parse into one shared Properties table and
 * hands it on at the record's end tag. When an element named like the record identifier starts
 * (case-insensitively), the key is read from the attribute named by the primary-key identifier and
 * the table is cleared. Non-blank character data is stored under the name of the element it came
 * from. At the record's closing tag, the key and table go to processNodeDataDuringParsing, which
 * is empty here.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

import java.util.Properties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
* This class provides a simple (generic) LOAD routine.
*/
public class IBF_StandardLoadRecordDataXML
extends DefaultHandler
{
  private String recordNodeIdentifier;
  private String primaryKeyNodeIdentifier;
  /**
   * Holds the qualified name of the most recently started element and is not reset at end tags, so
   * text after a child's end tag is filed under that child's name.
   */
  private String currentNode;
  private int primaryKeyValue;
  private Properties nodeColumnData;

  // ---------------------
  // class initializer
  // ---------------------
  public IBF_StandardLoadRecordDataXML(String aRecordNodeIdentifier,
                                       String aPrimaryKeyNodeIdentifier)
  {
    recordNodeIdentifier = aRecordNodeIdentifier;
    primaryKeyNodeIdentifier = aPrimaryKeyNodeIdentifier;
    nodeColumnData = new Properties();
  }

  public String getRecordNodeIdentifier() { return recordNodeIdentifier; }
  public String getPrimaryKeyNodeIdentifier() { return primaryKeyNodeIdentifier; }

  public void setCurrentNode(String aCurrentNode) { currentNode = aCurrentNode; }
  public String getCurrentNode() { return currentNode; }

  public void setPrimaryKeyValue(int aPrimaryKeyValue) { primaryKeyValue = aPrimaryKeyValue; }
  public int getPrimaryKeyValue() { return primaryKeyValue; }

  public Properties getNodeColumnData() { return nodeColumnData; }

  // ---------------------
  // SAX event overrides
  // ---------------------
  public void startElement(String aNameSpaceURI, String aLocalName, String aQualifiedName,
                           Attributes aAttributes)
  throws SAXException
  {
    setCurrentNode(aQualifiedName);

    // if this is the start of a new record,
    if (aQualifiedName.equalsIgnoreCase(getRecordNodeIdentifier()))
    {
      // store the primary key value
      if (aAttributes != null)
        setPrimaryKeyValue(IBF_UtilStr.StringToInt(aAttributes.getValue(getPrimaryKeyNodeIdentifier())));

      // clear the stored node data for the new record
      getNodeColumnData().clear();
    }
  }

  public void characters(char[] aCharData, int aStartPos, int aLength)
  throws SAXException
  {
    String mText = new String(aCharData, aStartPos, aLength);

    if (mText.trim().length() > 0)
    {
      // SAX may split one element's text across calls, so chunks are appended: "Ann" then "ual"
      // stores "Annual". The same element repeated in one record also concatenates.
      String mPreviousText = getNodeColumnData().getProperty(getCurrentNode(), "");
      getNodeColumnData().setProperty(getCurrentNode(), mPreviousText + mText);
    }
  }

  public void endElement(String aNameSpaceURI, String aLocalName, String aQualifiedName)
  throws SAXException
  {
    // if this is the end of a record,
    if (aQualifiedName.equalsIgnoreCase(getRecordNodeIdentifier()))
      processNodeDataDuringParsing(getPrimaryKeyValue(), getNodeColumnData());
  }

  /**
   * Receives the shared table itself, which the next record start clears.
   */
  public void processNodeDataDuringParsing(int aPrimaryKeyValue, Properties aNodeColumnData)
  {
  }
}
