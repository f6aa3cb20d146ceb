package gov.callatec.cdrh.apps.spl;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.xml.parsers.DocumentBuilder;

import org.apache.commons.lang.StringEscapeUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The StringUtility is used to handle HTML formatted string.
 *
 */

public final class StringUtility {
	/**
	 * Member declarations.
	 */
	private String result = null;
	private Document outputDevice = null;
	private final String EMPTY_STRING = "";
	private Element textElement = null;
	private DocumentBuilder mDocumentBuilder;
	private Element parentElement = null;

	/**
	 * 
	 * Constructor for the StringUtility Class. 
	 * @param outputDevice - Base xml document object created while calling this utility
	 * @param mDocumentBuilder - Instantiated Document builder object
	 * @param parentElement - element to which the parsed html content to be appended
	 */
	public StringUtility(Document outputDevice, DocumentBuilder mDocumentBuilder, Element parentElement) {
		this.outputDevice = outputDevice;
		this.mDocumentBuilder = mDocumentBuilder;
		// Created here, but parse2HTML builds its own "text" wrapper from the string.
		textElement = outputDevice.createElement("text");
		this.parentElement = parentElement; 
	}
	
	
	/**
	 * Method to unescape the HTML string and remove the HTML, Head, Title and Body tags using: str.replaceAll.
	 * 
	 * @param str - HTML formatted String
	 * @return final formatted String without Head and Html tags.
	 */
	private String removeHTMLTags(String str) {
		// Only these exact lowercase, attribute-free tags are stripped; "<body class=x>" or
		// "<HTML>" pass through.
		String unEscape = StringEscapeUtils.unescapeHtml(str).replaceAll("<html>", EMPTY_STRING).replaceAll("<head>", EMPTY_STRING)
				.replaceAll("<title>", EMPTY_STRING).replaceAll("</title>", EMPTY_STRING).replaceAll("</head>", EMPTY_STRING)
				.replaceAll("<body>", EMPTY_STRING).replaceAll("</body>", EMPTY_STRING).replaceAll("</html>", EMPTY_STRING).trim();
		return unEscape;
	}
	
	/**
	 * Method to input the HTML formatted String and convert it into xml string expected by HL7 DTD.
	 * 
	 * @param str - HTML formatted String
	 * @return final formatted String with HL7 expected tags
	 */
	private String convertAllTags(String str) {
		String formatted = str.replaceAll("<p>", "<paragraph>")
				.replaceAll("</p>",	"</paragraph>")
				.replaceAll("<b>", "<content styleCode='bold'>")
				.replaceAll("</b>", "</content>")
				.replaceAll("<cite>", "<content styleCode='bold'>")
				.replaceAll("</cite>", "</content>")
				.replaceAll("<u>", "<content styleCode='underline'>")
				.replaceAll("</u>", "</content>")
				.replaceAll("<h1>", "<content styleCode='bold'>")
				.replaceAll("</h1>", "</content>")
				.replaceAll("<h2>", "<content styleCode='bold'>")
				.replaceAll("</h2>", "</content>")
				.replaceAll("<h3>", "<content styleCode='bold'>")
				.replaceAll("</h3>", "</content>")
				.replaceAll("<pre>", "<content styleCode='bold'>")
				.replaceAll("</pre>", "</content>")
				.replaceAll("<i>", "<content styleCode='italics'>")
				.replaceAll("</i>", "</content>")
				.replaceAll("<ul>", "<list listType='unordered'>")
				.replaceAll("</ul>", "</list>")
				.replaceAll("<ol>", "<list listType='ordered'>")
				.replaceAll("</ol>", "</list>")
				.replaceAll("<li>",	"<item>")
				.replaceAll("</li>", "</item>");
		return formatted;
	}
	
	/**
	 * Internal method to convert the table items into Tbody using StringBuffer
	 * 
	 * @param str - html/xml string
	 * @return final modified xml String
	 */
	private String convertTable(String str) {
		StringBuffer sb = new StringBuffer(str);
		if (sb.indexOf("<tr") != -1) {
			// Wraps everything from the first row to the end of the last row in one tbody; the +5
			// skips past "</tr>", which is 5 characters long.
			sb.insert(sb.indexOf("<tr"), "<tbody>");
			sb.insert(sb.lastIndexOf("</tr") + 5, "</tbody>");
		}
		return sb.toString();
	}
	
	/**
	 * Internal method to remove certain special characters from String. 
	 * 
	 * @param str - html/xml string
	 * @return Final cleaned String
	 */
	private String filterSpecialChars(String str) {
		// Escaped angle brackets become words so they cannot turn into markup once unescaped;
		// every remaining ampersand is then re-escaped so the fragment parses as XML.
		String result = str.replaceAll("&lt;", " less than ")
				.replaceAll("&gt;", " greater than ")
				.replaceAll("&#160;", " ").replaceAll("&", "&amp;");
		return result;
	}
	
	/** 
	 * Method to call all the other String operation to get final htmlString and then append this in the Document thru DocumentBuilder.parse.
	 * @param s - HTML formatted String
	 */
	public void parse2HTML(String s) {
		// replace special characters and encode ampersands
		result = filterSpecialChars(s);
		// parse through the Apache String EscapeUtils
		result = removeHTMLTags(result);
		// parse through content tags
		result = convertAllTags(result);
		// clean up some unusual characters
		result =filterSpecialChars(result);
		// parse through table if any
		result =convertTable(result);
		// The wrapper gives the fragment a single root element, which the parser requires.
		result = new StringBuffer().append("<text>").append(result).append("</text>").toString();
		try {
		    appendXmlFragment(mDocumentBuilder, parentElement, result);
		    
		} catch (Exception ex) {
		    ex.printStackTrace();
		}
	}
	
	/** 
	 * Internal Method to Parse the HTML String fragment and append it into the main document.
	 * 
	 * @param docBuilder - DocumentBuilder object created in the base xml object
	 * @param parent - parent element as Node object to which the final parsed string has to be appended.
	 * @param fragment - String fragment
	 * @throws IOException
	 * @throws SAXException
	 */
	private static void appendXmlFragment(DocumentBuilder docBuilder, Node parent, String fragment) throws IOException,
	        SAXException {
	    Document doc = parent.getOwnerDocument();
	    Node fragmentNode = docBuilder.parse(new InputSource(new StringReader(fragment)))
	            .getDocumentElement();
	    // Nodes from the temporary parse belong to another document and must be imported before
	    // they can be appended.
	    fragmentNode = doc.importNode(fragmentNode, true);
	    parent.appendChild(fragmentNode);
	}
	
	/**
	 * Get human-friendly date and format it.
	 * 
	 * @return String date
	 */
	public static String now() {
		// Uses 12-hour "hh" with no AM/PM marker, so times twelve hours apart format alike, e.g.
		// 01:05:09.123 and 13:05:09.123 both give "010509123".
		final String dateFormat = "MM-dd-yyyy hhmmssSSS";
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		return sdf.format(cal.getTime());

	}
	/**
	 * Recursive method to insert empty text node for all empty elements
	 * 
	 * @param doc
	 * @param root
	 */
	public static void fillEmptyElementsWithEmptyTextNodes(Document doc, Node root) {
		// Empty elements get an empty text node, presumably so serializers emit an open and close
		// tag rather than a self-closing one; the new node is a leaf, so the recursion ends there.
		NodeList children = root.getChildNodes();       
        
		if(root.getNodeType() == Node.ELEMENT_NODE && children.getLength() == 0)  
		{ 
			root.appendChild(doc.createTextNode("")); 
		} 

        for (int i=0; i< children.getLength(); i++) { 
        	Node child = children.item(i); 
        	fillEmptyElementsWithEmptyTextNodes(doc, child); 
        } 
    }

}
