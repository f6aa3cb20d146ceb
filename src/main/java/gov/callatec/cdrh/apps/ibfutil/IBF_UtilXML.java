package gov.callatec.cdrh.apps.ibfutil;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

//**********************************************************************************************
//**********************************************************************************************
//**********************************************************************************************
public final class IBF_UtilXML {
	//==========================================================================================
	//
	// Constants
	//
	public static final String XML_VERSION = "1.0";
	/**
	 * This is empty, so outputProlog leaves the standalone attribute out when passed this
	 * constant.
	 */
	public static final String XML_STANDALONE = ""; // ? could be "yes"
	public static final String XML_ENCODING_UTF8 = "UTF-8";
	public static final String XML_ENCODING_ISO8859 = "ISO-8859-1";

	// Schema Element Types
	public static final String TYPE_SCHEMA_STRING = "xs:string";
	/**
	 * These type names use the "xs" prefix, which only resolves in a schema whose root binds it,
	 * as createSchemaRoot does.
	 */
	public static final String TYPE_SCHEMA_INTEGER = "xs:integer";
	public static final String TYPE_SCHEMA_DATE = "xs:date";
	public static final String TYPE_SCHEMA_YEARMONTH = "xs:gYearMonth";

	/**
	 * Common XML node for other object nodes <code>XML_ITEM_DEFAULT = item</code>.
	 */
	//==========================================================================================
	public static final String XML_ITEM_DEFAULT = "item";


	/**
	 * Private constructor: the class holds only static helpers and is never instantiated.
	 */
	private IBF_UtilXML() {
	}


	//==========================================================================================
	
	/**
	 * Create an XML prolog tag taking into account optional version, encoding, and 
	 * standalone attributes.  Empty or null attributes are ignored.<br>
	 * Example:<br> <code>&lt;?xml version="1.0" encoding="UTF-8"?&gt;</code><br>
	 * 
	 * @param aVersion      Version number
	 * @param aEncoding     Text encoding
	 * @param aStandAlone   Standalone attriubte 
	 * @return The generated XML prolog tag
	 */
	public static String outputProlog(String aVersion, String aEncoding, String aStandAlone) {
		// Attributes are written in the order version, encoding, standalone, which is the order
		// the XML declaration requires; each is skipped when null or empty. Example: ("1.0",
		// "UTF-8", XML_STANDALONE) gives <?xml version="1.0" encoding="UTF-8"?>, and with all
		// three empty the result is <?xml?>.
		String mProlog = "<?xml";
		if(aVersion != null && aVersion.length() > 0) {
			mProlog += " version=\"" + aVersion + "\"";
		}
		if(aEncoding != null && aEncoding.length() > 0) {
			mProlog += " encoding=\"" + aEncoding + "\"";
		}
		if(aStandAlone != null && aStandAlone.length() > 0) {
			mProlog += " standalone=\"" + aStandAlone + "\"";
		}
		mProlog += "?>";
		return mProlog;
	}


	//==========================================================================================
	/**
	 * Create an XML DOCTYPE line based upon the document type.
	 * 
	 * @param aDocType   The document type
	 * @return The DOCTYPE line
	 */
	public static String outputDocType(String aDocType) {
		// aDocType is inserted as given, so it may carry identifiers after the root name. Example:
		// "html" gives <!DOCTYPE html>.
		return "<!DOCTYPE " + aDocType + ">";
	}


	//==========================================================================================
	/**
	 * Create an XML element start tag, i.e., <code>&lt;</code><i>elementName</i><code>&gt;</code>.
	 * 
	 * @param aElementName   The XML element name
	 * @return The XML element start tag.
	 */
	public static String outputElementStartTag(String aElementName) {
		return "<" + aElementName + ">";
	}


	//==========================================================================================
	/**
	 * Create an XML element start tag with a single attribute.  For example:<br>
	 * outputElementStartTag('theElement', 'theAttribute','andTheValue')<br>
	 * returns:<br>
	 * <pre>&lt;theElement theAttribute="andTheValue"&gt;</pre>
	 * 
	 * @param aElementName      The element name
	 * @param aAttributeName    The attribute name
	 * @param aAttributeValue   The attribute value
	 * @return The XML start tag
	 */
	public static String outputElementStartTag(String aElementName, String aAttributeName, String aAttributeValue) {
		// Example: ("row", "id", "7") gives <row id="7">; the value is concatenated exactly as
		// given.
		return "<" + aElementName + " " + aAttributeName + "=\"" + aAttributeValue + "\">";
	}


	/**
	 * Appends an attribute to an existing XML element start tag begin with <code>&lt;</code><i>elementName</i>
	 * and ending with <code>&gt;</code>.<br>
	 * For example:<br>
	 * addAttribute('&lt;theElement&gt;', 'theAttribute','andTheValue') will return:<br>
	 * <pre>&lt;theElement theAttribute="andTheValue"&gt;</pre>
	 * 
	 * @param aElementTag           The XML start tag
	 * @param aAttributeName        The attribute name
	 * @param aAttributeValue       The attribute value
	 * @return The XML start tag with the new attribute
	 */
	public static String addAttribute(String aElementTag, String aAttributeName, String aAttributeValue) {
		// The last character of the tag is dropped without checking it, so aElementTag must be a
		// start tag ending in a single '>'. Example: "<row>" with ("id", "7") gives <row id="7">.
		// An empty string throws StringIndexOutOfBoundsException.
		return aElementTag.substring(0, aElementTag.length()-1) + " " + aAttributeName + "=\"" + aAttributeValue + "\">";
	}


	//==========================================================================================
	/**
	 * Appends an attribute to an existing XML element start tag begin with <code>&lt;</code><i>elementName</i>
	 * and ending with <code>&gt;</code>.<br>
	 * For example:<br>
	 * addAttribute('&lt;theElement&gt;', 'theAttribute') will return:<br>
	 * <pre>&lt;theElement theAttribute&gt;</pre>
	 * 
	 * @param aElementTag           The XML start tag
	 * @param aAttributeName        The attribute name
	 * @return The XML start tag with the new attribute
	 */
	public static String addAttribute(String aElementTag, String aAttributeName) {
		// Same precondition as the three-argument form: the trailing '>' is removed and added back
		// after the bare name. Example: "<opt>" with "checked" gives <opt checked>.
		return aElementTag.substring(0, aElementTag.length()-1) + " " + aAttributeName + ">";
	}


	/**
	 * Create an XML element end tag, i.e., <code>&lt;/</code><i>elementName</i><code>&gt;</code>.
	 * 
	 * @param aElementName   The XML element name
	 * @return The XML element end tag.
	 */
	public static String outputElementEndTag(String aElementName) {
		return "</" + aElementName + ">";
	}


	//==========================================================================================
	/**
	 * Generate the CDATA block delimiter "<![CDATA[" which is needed to tell the parser
	 * to ignore the enclosed text within the block.
	 * 
	 * @return The "<![CDATA[" block delimiter
	 */
	public static String outputStartCDATABlock() {
		return "<![CDATA[";
	}


	/**
	 * Generate the end CDATA block delimiter "]]>".
	 * 
	 * @return The "]]>" block delimiter
	 */
	public static String outputEndCDATABlock() {
		return "]]>";
	}


	/**
	 * Generate a CDATA block containing the specified text.
	 * 
	 * @param aText
	 * @return A CDATA block <code>&lt;![CDATA[</code><i>text</i><code>]]></code>
	 */
	public static String outputCDATABlock(String aText) {
		// The text is placed between the delimiters unchanged.
		return outputStartCDATABlock() + aText + outputEndCDATABlock();
	}


	//==========================================================================================
	/**
	 * Create an XML element consisting of the element start-tag and end-tag with the element value text in-between them.
	 * For example,
	 * <pre>
	 *   aElementName   = "testName" 
	 *   aValueText = "testValue"
	 *   
	 *   returns...
	 *   &lt;testName&gt;testValue&lt;/testName&gt;
	 * </pre>
	 * 
	 * @param aElementName   The element name
	 * @param aValueText     The value text
	 * @return The XML element
	 */
	public static String outputElement(String aElementName, String aValueText) {
		return outputElementStartTag(aElementName) + aValueText + outputElementEndTag(aElementName);
	}


	//==========================================================================================
	/**
	 * Output a PrintWriter stream with a list of name/value pairs from the specified properties like:<br>
	 * <pre>
	 *    &lt;propertyName1&gt;&lt;![CDATA[propertyValue1]]&gt;&lt;/propertyName1&gt;<br>
	 *    &lt;propertyName2&gt;&lt;![CDATA[propertyValue2]]&gt;&lt;/propertyName2&gt;<br>
	 *    ...<br>
	 * </pre>
	 * The property name will be the element name and the property value, enclosed in a CDATA block,
	 * the element text.  Each of the XML elements will be separated with a line feed.
	 * 
	 * @param aProperties   The properties
	 * @param aOut          The print writer
	 */
	public static void outputPropertyList(IBF_UtilProperties aProperties, PrintWriter aOut) {
		Enumeration mEnum = aProperties.propertyNames();
		String mPropertyName;
		String mPropertyValue;
		while(mEnum.hasMoreElements()) {
			mPropertyName = (String) mEnum.nextElement();
			mPropertyValue = aProperties.getProperty(mPropertyName, "");
			// Each value is wrapped in a CDATA block so characters such as '<' and '&' are written
			// literally, and println puts each element on its own line. The property name is used
			// unchanged as the element name.
			aOut.println(outputElement(mPropertyName, outputCDATABlock(mPropertyValue)));
		}
	}


	//==========================================================================================
	/**
	 * Output a PrintWriter stream with a list of name/value pairs from the specified properties like:<br>
	 * <pre>
	 *    &lt;aGroupName&gt;<br>
	 *        &lt;propertyName1&gt;propertyValue1&lt;/propertyName1&gt;<br>
	 *        &lt;propertyName2&gt;propertyValue2&lt;/propertyName2&gt;<br>
	 *        ...<br>
	 *    &lt;/aGroupName&gt;<br>
	 * </pre>
	 * The property name will be the element name and the property value the element text.  Each of
	 * the XML elements will be separated with a line feed.
	 * 
	 * @param aProperties 
	 * @param aOut
	 * @param aGroupName 
	 */
	public static void outputPropertyGroup(IBF_UtilProperties aProperties, PrintWriter aOut, String aGroupName) {
		// The group start and end tags go on their own lines around the list. The nesting holds
		// because outputPropertyList writes only complete elements.
		aOut.println(outputElementStartTag(aGroupName));
		outputPropertyList(aProperties, aOut);
		aOut.println(outputElementEndTag(aGroupName));
	}


	//==========================================================================================
	/**
	 * Output a PrintWriter stream with a list of name/value pairs from the specified properties like:<br>
	 * <pre>
	 *    &lt;aGroupName aAttributeName="aAttributeValue"&gt;<br>
	 *        &lt;propertyName1&gt;propertyValue1&lt;/propertyName1&gt;<br>
	 *        &lt;propertyName2&gt;propertyValue2&lt;/propertyName2&gt;<br>
	 *        ...<br>
	 *    &lt;/aGroupName&gt;<br>
	 * </pre>
	 * The property name will be the element name and the property value the element text.  Each of
	 * the XML elements will be separated with a line feed.
	 * 
	 * @param aProperties 
	 * @param aOut
	 * @param aGroupName 
	 * @param aAttributeName
	 * @param aAttributeValue
	 */
	public static void outputPropertyGroup(IBF_UtilProperties aProperties, PrintWriter aOut, String aGroupName, String aAttributeName, String aAttributeValue) {
		// Same layout as the three-argument overload, with one attribute on the group start tag.
		aOut.println(outputElementStartTag(aGroupName, aAttributeName, aAttributeValue));
		outputPropertyList(aProperties, aOut);
		aOut.println(outputElementEndTag(aGroupName));
	}


	//==========================================================================================
	/**
	 * Set the XML encoding method for the Transformer.
	 * 
	 * @param aTransformer
	 * @param aEncoding 
	 */
	public static void setSaxEncoding(Transformer aTransformer, String aEncoding) {
		// This standard output key controls both the encoding named in the declaration the
		// transformer writes and the bytes it produces for a byte stream.
		aTransformer.setOutputProperty(OutputKeys.ENCODING, aEncoding);
	}


	/**
	 * Sets up the Transformer to generate "prettyprint" indented XML text. 
	 * 
	 * @param aTransformer
	 * @param aStatus
	 * @param aIndentSize
	 */
	public static void setSaxIndent(Transformer aTransformer, boolean aStatus, int aIndentSize) {
		if(aStatus) {
			aTransformer.setOutputProperty(OutputKeys.INDENT, "yes");
			// OutputKeys.INDENT only turns line breaks on; the indent width comes from this Xalan
			// property, given by its namespace-qualified name. JAXP lets a transformer ignore an
			// unrecognised namespace-qualified key instead of throwing, so on other processors the
			// width may have no effect. Example: aIndentSize 4 is passed as "4".
			aTransformer.setOutputProperty(
					"{http://xml.apache.org/xalan}indent-amount",
					aIndentSize+""
			);
		} else {
			// Setting "no" explicitly, rather than leaving the property alone, overrides
			// indentation enabled earlier on the same transformer.
			aTransformer.setOutputProperty(OutputKeys.INDENT, "no");
		}
	}


	//==========================================================================================
	/**
	 * Generates a start element tag <code>&lt;</code><i>nodeName</i><code>&gt;</code> using the
	 * Transformer handler.
	 * 
	 * @param aTransformerHandler 
	 * @param aNodeName 
	 * @throws SAXException
	 */
	public static void outputSaxStartElement(TransformerHandler aTransformerHandler, String aNodeName) throws SAXException {
		// Namespace URI and local name are left empty, so the serializer writes the element from
		// the qualified name alone. A fresh empty AttributesImpl gives a start tag with no
		// attributes.
		aTransformerHandler.startElement("", "", aNodeName, new AttributesImpl());
	}


	/**
	 * Generates an end element tag <code>&lt;/</code><i>nodeName</i><code>&gt;</code> using the
	 * Transformer handler.
	 * 
	 * @param aTransformerHandler 
	 * @param aNodeName 
	 * @throws SAXException
	 */
	public static void outputSaxEndElement(TransformerHandler aTransformerHandler, String aNodeName) throws SAXException {
		aTransformerHandler.endElement("", "", aNodeName);
	}


	/**
	 * Generates a simple XML element with text content using the Transformer handler like:<br>
	 * <code>&lt;nodeName&gt;</code><i>nodeValue</i><code>&lt;/nodeName&gt;</code>
	 * 
	 * @param aTransformerHandler
	 * @param aNodeName
	 * @param aNodeValue           The content between the XML element tags
	 * @throws SAXException
	 */
	public static void outputSaxTextElement(TransformerHandler aTransformerHandler, String aNodeName, String aNodeValue) throws SAXException {
		aTransformerHandler.startElement("", "", aNodeName, new AttributesImpl());
		// The whole string goes in one characters() call, and the serializer escapes markup
		// characters such as '<' and '&', so the value need not be pre-escaped. A null aNodeValue
		// throws NullPointerException here.
		aTransformerHandler.characters(aNodeValue.toCharArray(), 0, aNodeValue.length());
		aTransformerHandler.endElement("", "", aNodeName);
	}


	/**
	 * Generates an XML start element tag with attributes using the Transformer handler like:<br>
	 * <code>&lt;</code><i>aNodeName</i> <i>attributes in-name1="in-value1" in-name2="in-value2" ...</i><code>&gt;</code>
	 * 
	 * @param aTransformerHandler
	 * @param aNodeName
	 * @param aAttributes
	 * @throws SAXException
	 */
	public static void outputSaxStartElementWithAttributes(TransformerHandler aTransformerHandler, String aNodeName, AttributesImpl aAttributes) throws SAXException {
		aTransformerHandler.startElement("", "", aNodeName, aAttributes);
	}


	/**
	 * Generates an XML element tag with attributes using the Transformer handler like:<br>
	 * <code>&lt;</code><i>aNodeName</i> <i>attributes in-name1="in-value1" in-name2="in-value2" ...</i><code>/&gt;</code>
	 * 
	 * @param aTransformerHandler
	 * @param aNodeName
	 * @param aAttributes
	 * @throws SAXException
	 */
	public static void outputSaxElementWithAttributes(TransformerHandler aTransformerHandler, String aNodeName, AttributesImpl aAttributes) throws SAXException {
		// There is no characters() call between start and end, so the element is empty. Whether it
		// is written as <a/> or <a></a> is up to the transformer.
		aTransformerHandler.startElement("", "", aNodeName, aAttributes);
		aTransformerHandler.endElement("", "", aNodeName);
	}


	/**
	 * Generates an XML element tag with attributes and text value.<br>
	 * <code>&lt;</code><i>aNodeName</i> <i>attributes in-name1="in-value1" in-name2="in-value2" ...</i><code>&gt;</code><i>aNodeValue</i><code>&lt;/</code><i>aNodeName</i><code>&gt;</code>
	 * 
	 * @param aTransformerHandler
	 * @param aNodeName
	 * @param aNodeValue
	 * @param aAttributes
	 * @throws SAXException
	 */
	public static void outputSaxTextElementWithAttributes(TransformerHandler aTransformerHandler, String aNodeName, String aNodeValue, AttributesImpl aAttributes) throws SAXException {
		aTransformerHandler.startElement("", "", aNodeName, aAttributes);
		// Same text handling as outputSaxTextElement; the attributes passed in appear on the start
		// tag.
		aTransformerHandler.characters(aNodeValue.toCharArray(), 0, aNodeValue.length());
		aTransformerHandler.endElement("", "", aNodeName);
	}


	//==========================================================================================
	/**
	 * Adds an attribute to an Attributes collection.  Used as a helper method
	 * to build the list and then to create an XML start tag.
	 * 
	 * @param aAttributes 
	 * @param aAttrName 
	 * @param aAttrValue 
	 */
	public static void addSaxAttribute(AttributesImpl aAttributes, String aAttrName, String aAttrValue) {
		// "CDATA" is the SAX attribute type name for plain string values, not a CDATA section.
		// Namespace URI and local name are empty, matching the element methods that consume this
		// collection.
		aAttributes.addAttribute("", "", aAttrName, "CDATA", aAttrValue);
	}


	//==========================================================================================
	/**
	 * Output a handler stream with a list of name/value pairs from the specified properties.
	 * These are written to the handler stream as SAX events.
	 * Final output will look like:<br>
	 * <pre>
	 *    &lt;propertyName1&gt;propertyValue1&lt;/propertyName1&gt;
	 *    &lt;propertyName2&gt;propertyValue2&lt;/propertyName2&gt;
	 *    ...
	 * </pre>
	 * The property name will be the element name and the property value the element text.
	 * 
	 * <pre>
	 * Example:
	 * aProperties.setProperty("price", "12.95");
	 * aProperties.setProperty("format", "paperback");
	 * aProperties.setProperty("quantity", "YES");
	 * 
	 * Writes output like:
	 *    &lt;price&gt;12.95&lt;/price&gt;
	 *    &lt;format&gt;paperback&lt;/format&gt;
	 *    &lt;quantity&gt;YES&lt;/quantity&gt;
	 * </pre>
	 * 
	 * @param aTransformerHandler 
	 * @param aProperties 
	 * @throws SAXException
	 */
	public static void outputSaxPropertyList(TransformerHandler aTransformerHandler, IBF_UtilProperties aProperties) throws SAXException {
		Enumeration mEnum = aProperties.propertyNames();
		String mPropertyName;
		String mPropertyValue;
		while(mEnum.hasMoreElements()) {
			mPropertyName = (String) mEnum.nextElement();
			mPropertyValue = aProperties.getProperty(mPropertyName, "");
			// One text element is written per property, in the order the enumeration gives the
			// names. Unlike the PrintWriter version, the value is sent as character data rather
			// than as a CDATA block.
			outputSaxTextElement(aTransformerHandler, mPropertyName, mPropertyValue);
		}
	}


	//==========================================================================================
	// Comment Creation Methods
	//==========================================================================================

	//------------------------------------------------------------------------------------------
	/**
	 * Create a header comment with ===== delimiter bars above the text and below the text.  
	 * The '=' is replicated 58 times.  The delimiter bar is enclosed by a space character
	 * on each side.  The text can be multiple lines separated by '\n'.
	 * Like:
	 * <pre>
	 * &lt;!-- ========================================================== --&gt;
	 * &lt;!-- multi --&gt;
	 * &lt;!-- lines --&gt;
	 * &lt;!-- of --&gt;
	 * &lt;!-- header --&gt;
	 * &lt;!-- comment --&gt;
	 * &lt;!-- ========================================================== --&gt;
	 * </pre>
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @param aCommentText
	 */
	public static void createHeaderComment(Document aOutputDevice, Element aParentElement, String aCommentText) {
		// Top and bottom bars, each 58 characters wide.
		createComment(aOutputDevice, aParentElement, aCommentText, "=", 58, true, true);
	}


	/**
	 * Output's a simple comment as <br> <code>&lt;!-- </code><i>aCommentText</i><code> --&gt;</code><br>
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @param aCommentText
	 */
	public static void createSimpleComment(Document aOutputDevice, Element aParentElement, String aCommentText) {
		// Both bars are disabled, so the "=" and 50 are never used and only the text lines are
		// written.
		createComment(aOutputDevice, aParentElement, aCommentText, "=", 50, false, false);
	}


	/**
	 * Create a comment with the comment text preceded by a ==== delimiter bar.
	 * The '=' is replicated 50 times.  The delimiter bar is enclosed by a space character
	 * on each side.  The text can be multiple lines separated by '\n'.
	 * Like:
	 * <pre>
	 * &lt;!-- ================================================== --&gt;
	 * &lt;!-- Header Comment Text --&gt;
	 * </pre>
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @param aCommentText     The text following the ===== delimiter
	 */
	public static void createSimpleCommentWithSeparator(Document aOutputDevice, Element aParentElement, String aCommentText) {
		// Top bar only, 50 characters wide, with no closing bar.
		createComment(aOutputDevice, aParentElement, aCommentText, "=", 50, true, false);
	}


	/**
	 * Create a comment with the comment text located between 'bar' delimiters.  Whether
	 * these delimiters are present is determined by the booleans.
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @param aCommentText
	 * @param aBarText
	 * @param aBarLength
	 * @param aIncludeTopBar
	 * @param aIncludeBottomBar
	 */
	public static void createComment(Document aOutputDevice, Element aParentElement, String aCommentText,
			String aBarText, int aBarLength, boolean aIncludeTopBar, boolean aIncludeBottomBar) {
		String mLine;

		// Generate the top bar
		if(aIncludeTopBar) {
			// The bar is padded with a space on each side so it does not touch the "<!--" and
			// "-->" delimiters. Example: aBarText "=" with aBarLength 58 gives a comment body of
			// 60 characters.
			mLine = " " + IBF_UtilStr.replicate(aBarText, aBarLength) + " ";
			aParentElement.appendChild(aOutputDevice.createComment(mLine));
		}

		// Output the comment lines
		ArrayList mLines = IBF_UtilStr.createListFromText(aCommentText, "\n");
		for(int i=0; i<mLines.size(); i++) {
			mLine = " " + (String) mLines.get(i) + " ";
			aParentElement.appendChild(aOutputDevice.createComment(mLine));
		}

		// Generate the bottom bar
		if(aIncludeBottomBar) {
			mLine = " " + IBF_UtilStr.replicate(aBarText, aBarLength) + " ";
			aParentElement.appendChild(aOutputDevice.createComment(mLine));
		}
	}


	//==========================================================================================
	// Element Creation Methods
	//==========================================================================================


	/**
	 * Creates an XML element <code>&lt;</code><i>aNodeName</i><code>&gt;</code> and attaches
	 * it as a child of the specified aParentElement.
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @param aNodeName
	 * @return The newly created XML element
	 */
	public static Element createElement(Document aOutputDevice, Element aParentElement, String aNodeName) {
		Element mElement;
		mElement = aOutputDevice.createElement(aNodeName);
		// The element is returned so callers can add children or attributes to it after it is
		// already in the tree.
		aParentElement.appendChild(mElement);
		return mElement;
	}


	/**
	 * Creates an XML element <code>&lt;</code><i>aNodeName</i><code>&gt;</code><i>aNodeValue</i><code>&lt;</code><code>/&gt;</code>
	 * utilize a CDATASection node.
	 * and attaches
	 * it as a child of the specified aParentElement.
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @param aNodeName
	 * @param aNodeValue
	 * @return The newly created XML element
	 */
	public static Element createCDATAElement(Document aOutputDevice, Element aParentElement, String aNodeName, String aNodeValue) {
		Element mElement;
		mElement = aOutputDevice.createElement(aNodeName);
		// A CDATA section keeps the value's characters unescaped in the serialized output. With
		// createTextElement, by contrast, the serializer escapes '<' and '&'.
		CDATASection mCDATA = aOutputDevice.createCDATASection(aNodeValue);
		mElement.appendChild(mCDATA);
		aParentElement.appendChild(mElement);
		return mElement;
	}


	/**
	 * Creates an XML element <code>&lt;</code><i>aNodeName</i><code>&gt;</code><i>aNodeValue</i><code>&lt;</code><code>/&gt;</code>
	 * utilize a straight Text node.
	 * and attaches
	 * it as a child of the specified aParentElement.
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @param aNodeName
	 * @param aNodeValue
	 * @return The newly created XML element
	 */
	public static Element createTextElement(Document aOutputDevice, Element aParentElement, String aNodeName, String aNodeValue) {
		Element mElement;
		mElement = aOutputDevice.createElement(aNodeName);
		Text mText = aOutputDevice.createTextNode(aNodeValue);
		mElement.appendChild(mText);
		aParentElement.appendChild(mElement);
		return mElement;
	}


	//==========================================================================
	/**
	 * Creates an XML element 
	 * like:<br>
	 * <code>&lt;</code><i>nodeName attribute="value"</i><code>/&gt;</code>
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @param aNodeName
	 * @param aAttrName
	 * @param aAttrValue
	 * @return The newly created XML element
	 */
	public static Element createElementWithAttribute(Document aOutputDevice, Element aParentElement, String aNodeName, String aAttrName, String aAttrValue) {
		Element mElement;
		// <aNodeName aAttrName="aAttrValue"/>
		mElement = aOutputDevice.createElement(aNodeName);
		mElement.setAttribute(aAttrName, aAttrValue);
		aParentElement.appendChild(mElement);
		return mElement;
	}


	//==========================================================================
	/**
	 * Generates a simple XML element with text content like:<br>
	 * <code>&lt;</code><i>nodeName attribute="value"</i><code>&gt;</code><i>nodeValue</i><code>&lt;/</code>nodeName<code>&gt;</code>
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @param aNodeName
	 * @param aNodeValue       The content between the XML element tags
	 * @param aAttrName
	 * @param aAttrValue
	 * @return The newly created XML element
	 */
	public static Element createTextElementWithAttribute(Document aOutputDevice, Element aParentElement, String aNodeName, String aNodeValue, String aAttrName, String aAttrValue) {
		Element mElement;
		// <aNodeName attr="value">text</aNodeName>
		mElement = aOutputDevice.createElement(aNodeName);
		Text mText = aOutputDevice.createTextNode(aNodeValue);
		mElement.appendChild(mText);
		// The attribute is set after the text node is appended. Attributes and children are kept
		// apart in DOM, so this order has no effect on output.
		mElement.setAttribute(aAttrName, aAttrValue);
		aParentElement.appendChild(mElement);
		return mElement;
	}


	//==========================================================================================
	/**
	 * Output a document with a list of name/value pairs from the specified aProperties.
	 * Each property becomes a child element of aParentElement with the value in a CDATA section:<br>
	 * <pre>
	 *    &lt;propertyName1&gt;&lt;![CDATA[propertyValue1]]&gt;&lt;/propertyName1&gt;
	 * </pre>
	 * 
	 * @param aOutputDevice
	 * @param aParentElement
	 * @param aProperties
	 */
	public static void outputPropertyList(Document aOutputDevice, Element aParentElement, IBF_UtilProperties aProperties) {
		Enumeration mEnum = aProperties.propertyNames();
		String mPropertyName;
		String mPropertyValue;
		while(mEnum.hasMoreElements()) {
			mPropertyName = (String) mEnum.nextElement();
			mPropertyValue = aProperties.getProperty(mPropertyName, "");
			// Each property becomes a CDATA child appended to aParentElement, in enumeration
			// order.
			createCDATAElement(aOutputDevice, aParentElement, mPropertyName, mPropertyValue);
		}
	}


	/**
	 * Output a document with a list of name/value pairs from the specified aProperties.
	 * Each property becomes an attribute of aParentElement:<br>
	 * <pre>
	 *    &lt;parent propertyName1="propertyValue1" ...&gt;
	 * </pre>
	 * 
	 * @param aOutputDevice
	 * @param aParentElement	
	 * @param aProperties
	 */
	public static void outputPropertyListAsAttributes(Document aOutputDevice, Element aParentElement, IBF_UtilProperties aProperties) {
		Enumeration mEnum = aProperties.propertyNames();
		String mPropertyName;
		String mPropertyValue;
		while(mEnum.hasMoreElements()) {
			mPropertyName = (String) mEnum.nextElement();
			mPropertyValue = aProperties.getProperty(mPropertyName, "");
			aParentElement.setAttribute(mPropertyName, mPropertyValue);
		}
	}


	//==========================================================================================
	// Schema Element Creation Methods
	//==========================================================================================


	/**
	 * Create a schema root element like
	 * <br><code>&lt;xs:schema xmlns:xs="http://www.w3.org/2001/XMLSchema"&gt;</code>.
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @return The root schema element
	 */
	public static Element createSchemaRoot(Document aOutputDevice) {
		Element mElement;
		// The returned element is not attached anywhere; the caller must append it, normally as
		// the document element. The "xs:" prefix set up here is the one the TYPE_SCHEMA_*
		// constants and every createScheme* method rely on.
		mElement = aOutputDevice.createElement("xs:schema");
		// This is set as an ordinary attribute because the element was created without a
		// namespace. On serialisation it appears as the declaration that binds the xs prefix.
		mElement.setAttribute("xmlns:xs", "http://www.w3.org/2001/XMLSchema");
		return mElement;
	}


	/**
	 * Create a schema annotation
	 * <br><code>
	 * &lt;xs:annotation&gt;
	 * &lt;xs:documentation&gt;</code><i>some text</i><code>&lt;/xs:documentation&gt;
	 * &lt;/xs:annotation&gt;</code>.
	 * <p>It is added to the specified aParentElement.
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @param aDocumentation   The documentation text
	 * @return The annotation schema element
	 */
	public static Element createSchemaAnnotation(Document aOutputDevice, Element aParentElement, String aDocumentation) {
		Element mAnnotationElement;
		mAnnotationElement = aOutputDevice.createElement("xs:annotation");
		aParentElement.appendChild(mAnnotationElement);
		Element mDocumentationElement = createTextElement(aOutputDevice, mAnnotationElement, "xs:documentation", aDocumentation);
		// createTextElement has already appended the documentation element to the annotation. DOM
		// appendChild on a node that is already a child moves it to the end rather than adding a
		// copy, so the annotation still holds exactly one xs:documentation child.
		mAnnotationElement.appendChild(mDocumentationElement);
		return mAnnotationElement;
	}


	/**
	 * Create a schema element with the specified name
	 * <br><code>
	 * &lt;xs:element name="<i>aName</i>"/&gt;</code>
	 * <p>It is added to the specified aParentElement.
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @param aName            The schema element name
	 * @return The schema element
	 */
	public static Element createSchemaElementName(Document aOutputDevice, Element aParentElement, String aName) {
		// Every other field is empty, so createSchemaElement writes only the name attribute.
		return createSchemaElement(aOutputDevice, aParentElement, aName, "", "", "", "", "", "");
	}


	/**
	 * Create a schema element with the specified name and type
	 * <br><code>
	 * &lt;xs:element name="<i>aName</i>" type="<i>aType</i>"/&gt;</code>
	 * <p>It is added to the specified aParentElement.
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @param aName            The schema element name
	 * @param aType            The schema element type
	 * @return The schema element
	 */
	public static Element createSchemaElementNameType(Document aOutputDevice, Element aParentElement, String aName, String aType) {
		// Only name and type are set. Example: ("zip", TYPE_SCHEMA_STRING) gives <xs:element
		// name="zip" type="xs:string"/>.
		return createSchemaElement(aOutputDevice, aParentElement, aName, "", aType, "", "", "", "");
	}


	/**
	 * Create a schema element with the specified name and minimum occurance attribute: 
	 * <br><code>
	 * &lt;xs:element name="<i>aName</i>" minOccurs="<i>aMinOccurs</i>"/&gt;</code>
	 * <p>It is added to the specified aParentElement.
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @param aName            The schema element name
	 * @param aMinOccurs       The minimum occurance attribute value
	 * @return The schema element
	 */
	public static Element createSchemaElementNameMinOccurs(Document aOutputDevice, Element aParentElement, String aName, String aMinOccurs) {
		// minOccurs is passed as text, e.g. "0" for an optional element, and is not checked here.
		return createSchemaElement(aOutputDevice, aParentElement, aName, "", "", "", "", aMinOccurs, "");
	}


	/**
	 * Create a schema element with the specified element attributes
	 * <br><code>
	 * &lt;xs:element<br>
	 *   name="<i>aName</i>"<br>
	 *   ref="<i>aRef</i>"<br>
	 *   type="<i>aType</i>"<br>
	 *   default="<i>aDefault</i>"<br>
	 *   fixed="<i>aFixed</i>"<br>
	 *   minOccurs="<i>aMinOccurs</i>"<br>
	 *   maxOccurs="<i>aMaxOccurs</i>"&gt;<br>
	 * </code>
	 * <p>It is added to the specified aParentElement.
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * Attr.                   Only attributes with non-empty values are generated.
	 * @param aName            The schema element name
	 * @param aRef             The schema element 'ref' reference value
	 * @param aType            The schema element type
	 * @param aDefault         The schema element default
	 * @param aFixed           The schema element fixed attribute
	 * @param aMinOccurs       The schema element min occurrences
	 * @param aMaxOccurs       The schema element max occurrences
	 * @return The schema element
	 */
	public static Element createSchemaElement(
			Document aOutputDevice,
			Element aParentElement,
			String aName,
			String aRef,
			String aType,
			String aDefault,
			String aFixed,
			String aMinOccurs,
			String aMaxOccurs) {
		Element mElement;
		mElement = aOutputDevice.createElement("xs:element");
		// The element is attached before its attributes are set. The attributes live on the same
		// node object, so the tree comes out the same either way.
		aParentElement.appendChild(mElement);
		// Every argument must be non-null: an omitted attribute is signalled by "", and a null
		// throws NullPointerException at its length() check. Attributes are added in the order
		// name, ref, type, default, fixed, minOccurs, maxOccurs.
		if(aName.length() > 0) {
			mElement.setAttribute("name", aName);
		}
		if(aRef.length() > 0) {
			mElement.setAttribute("ref", aRef);
		}
		if(aType.length() > 0) {
			mElement.setAttribute("type", aType);
		}
		if(aDefault.length() > 0) {
			mElement.setAttribute("default", aDefault);
		}
		if(aFixed.length() > 0) {
			mElement.setAttribute("fixed", aFixed);
		}
		if(aMinOccurs.length() > 0) {
			mElement.setAttribute("minOccurs", aMinOccurs);
		}
		if(aMaxOccurs.length() > 0) {
			mElement.setAttribute("maxOccurs", aMaxOccurs);
		}
		return mElement;
	}


	/**
	 * Create a schema simple type element
	 * <br><code>
	 * &lt;xs:simpleType/&gt;</code>
	 * <p>It is added to the specified aParentElement.
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * 
	 * @return The simple type schema element
	 */
	public static Element createSchemeSimpleType(Document aOutputDevice, Element aParentElement) {
		// The simpleType is appended empty; a restriction and its facets are added under it
		// afterwards by the createSchemeRestriction* methods.
		Element mElement = aOutputDevice.createElement("xs:simpleType");
		aParentElement.appendChild(mElement);
		return mElement;
	}


	/**
	 * Create a schema element for a complexType 
	 * <pre>
	 * &lt;xs:complexType&gt;
	 * </pre>
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @return The schema element
	 */
	public static Element createSchemeComplexType(Document aOutputDevice, Element aParentElement) {
		Element mElement = aOutputDevice.createElement("xs:complexType");
		aParentElement.appendChild(mElement);
		return mElement;
	}


	/**
	 * Create a schema element for a complexType with the specified name
	 * <pre>
	 * &lt;xs:complexType name="<i>aName</i>"&gt;
	 * </pre>
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @param aName
	 * @return The schema element
	 */
	public static Element createSchemeComplexTypeName(Document aOutputDevice, Element aParentElement, String aName) {
		Element mElement = aOutputDevice.createElement("xs:complexType");
		mElement.setAttribute("name", aName);
		aParentElement.appendChild(mElement);
		return mElement;
	}


	/**
	 * Create a schema element for a sequence  
	 * <pre>
	 * &lt;xs:sequence&gt;
	 * </pre>
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @return The schema element
	 */
	public static Element createSchemeSequence(Document aOutputDevice, Element aParentElement) {
		Element mElement = aOutputDevice.createElement("xs:sequence");
		aParentElement.appendChild(mElement);
		return mElement;
	}


	/**
	 * Create a schema element for a restriction with the specified base
	 * <code>
	 * &lt;xs:restriction base="<i>aBase</i>"&gt;
	 * </code>
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @param aBase
	 * @return The schema element
	 */
	public static Element createSchemeRestriction(Document aOutputDevice, Element aParentElement, String aBase) {
		Element mElement = aOutputDevice.createElement("xs:restriction");
		// aBase is a schema type name such as TYPE_SCHEMA_STRING, which relies on the xs prefix
		// bound by createSchemaRoot.
		mElement.setAttribute("base", aBase);
		aParentElement.appendChild(mElement);
		return mElement;
	}


	/**
	 * Create a schema element for a restriction minLength 
	 * <code>
	 * &lt;xs:minLength value="<i>aMinLength</i>"/&gt;
	 * </code>
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @param aMinLength
	 * @return The schema element
	 */
	public static Element createSchemeRestrictionMinLength(Document aOutputDevice, Element aParentElement, String aMinLength) {
		Element mElement = aOutputDevice.createElement("xs:minLength");
		mElement.setAttribute("value", aMinLength);
		aParentElement.appendChild(mElement);
		return mElement;
	}


	/**
	 * Create a schema element for a restriction maxLength 
	 * <code>
	 * &lt;xs:maxLength value="<i>aMaxLength</i>"/&gt;
	 * </code>
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @param aMaxLength
	 * @return The schema element
	 */
	public static Element createSchemeRestrictionMaxLength(Document aOutputDevice, Element aParentElement, String aMaxLength) {
		Element mElement = aOutputDevice.createElement("xs:maxLength");
		mElement.setAttribute("value", aMaxLength);
		aParentElement.appendChild(mElement);
		return mElement;
	}


	/**
	 * Create a schema element for a restriction pattern 
	 * <code>
	 * &lt;xs:pattern value="<i>aPattern</i>"/&gt;
	 * </code>
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @param aPattern
	 * @return The schema element
	 */
	public static Element createSchemeRestrictionPattern(Document aOutputDevice, Element aParentElement, String aPattern) {
		Element mElement = aOutputDevice.createElement("xs:pattern");
		mElement.setAttribute("value", aPattern);
		aParentElement.appendChild(mElement);
		return mElement;
	}


	/**
	 * Create a schema element for a restriction enumeration 
	 * <code>
	 * &lt;xs:enumeration value="<i>aEnumeration</i>"/&gt;
	 * </code>
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @param aEnumeration
	 * @return The schema element
	 */
	public static Element createSchemeRestrictionEnumeration(Document aOutputDevice, Element aParentElement, String aEnumeration) {
		Element mElement = aOutputDevice.createElement("xs:enumeration");
		mElement.setAttribute("value", aEnumeration);
		aParentElement.appendChild(mElement);
		return mElement;
	}


	/**
	 * Create a schema element for a choice
	 * <pre>
	 * &lt;xs:choice&gt;
	 * </pre>
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @return The schema element
	 */
	public static Element createSchemeChoice(Document aOutputDevice, Element aParentElement) {
		Element mElement = aOutputDevice.createElement("xs:choice");
		aParentElement.appendChild(mElement);
		return mElement;
	}


	/**
	 * Create a schema element for a group with the specified name:
	 * <pre>
	 * &lt;xs:group name="<i>aName</i>"&gt;
	 * </pre>
	 * 
	 * @param aOutputDevice    The Document to which the XML is added
	 * @param aParentElement   The parent XML element to which child XML elements are added
	 * @param aName
	 * @return The schema element
	 */
	public static Element createSchemeGroupName(Document aOutputDevice, Element aParentElement, String aName) {
		// This gives the group definition with a name; createSchemeGroupRef gives the form that
		// refers to one.
		Element mElement = aOutputDevice.createElement("xs:group");
		mElement.setAttribute("name", aName);
		aParentElement.appendChild(mElement);
		return mElement;
	}


	/**
	 * Create a schema element for a group with the specified reference:
	 * <pre>
	 * &lt;xs:group ref="<i>aRef</i>"&gt;
	 * </pre>
	 * 
	 * @param aOutputDevice
	 * @param aParentElement
	 * @param aRef
	 * @return The schema element
	 */
	public static Element createSchemeGroupRef(Document aOutputDevice, Element aParentElement, String aRef) {
		Element mElement = aOutputDevice.createElement("xs:group");
		mElement.setAttribute("ref", aRef);
		aParentElement.appendChild(mElement);
		return mElement;
	}


	//==========================================================================================
	// Methods to Support Attributes Processing
	//==========================================================================================


	/**
	 * Retrieve the attribute string from the aAttributes for the specified aAttributeName.  If 
	 * the attribute doesn't exist, an empty string is returned.
	 * 
	 * @param aAttributes
	 * @param aAttributeName
	 * @return The retrieved attribute string
	 */
	public static String getAttributeString(Attributes aAttributes, String aAttributeName) {
		String mResult = "";
		// A null Attributes collection and a missing attribute both give "", so callers can test
		// length() without a null check.
		if(aAttributes != null) {
			String mAttr = aAttributes.getValue(aAttributeName);
			if(mAttr != null) mResult = mAttr;
		}
		return mResult;
	}

} // end-of-IBF_UtilXML class


//**********************************************************************************************
//**********************************************************************************************
//**********************************************************************************************
