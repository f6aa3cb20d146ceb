/*
 * Streams an XML file with SAX and, for every element whose qualified name matches the batch item
 * name (ignoring case), builds a one-item DOM document and hands it to a registered
 * ActionListener. The first element outside any item becomes the document's root, and each item is
 * placed under that root in place of the previous one. A stack of open elements inside the item
 * decides where child elements and text attach. The listener must read getNextBatchItem during its
 * callback, because the item's children are removed as soon as it returns.
 */
package gov.callatec.cdrh.apps.xmlutil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XML_Splitter 
{
    /**
     * splitData reports an exception whose message equals this text, ignoring case, as a DOM
     * creation failure instead of giving the exception class and message.
     */
    public final static String EXCEPTION_DOM_FAILED_CREATION  = "DomFailedCreation";
    public final static String ACTION_ITEM_COMPLETE  = "itemComplete";
	   
	private String inputFileName;
	private String batchItemElementName;
	private String errorMessage = "";
	/**
	 * Rebuilt at the start of every parse; during an item event it holds the root element with the
	 * current item as its only item child.
	 */
	private Document  nextBatchItem;
	
	private ActionListener nextItemActionListener = null;
	private boolean trimWhiteSpace;
	
	/**
	 * Item number sent with each event; it is incremented only when a listener is registered and
	 * never reset, so a second splitData on the same splitter continues the numbering.
	 */
	private int itemCount;

	public XML_Splitter(String aInputFileName, String aBatchItemElementName)
	{	
		nextBatchItem = null;
		itemCount = 0;
		setInputFileName(aInputFileName);
		setBatchItemElementName(aBatchItemElementName);
		setTrimWhiteSpace(false);
	}
	
	public void setInputFileName(String aInputFileName)
	{
		inputFileName = aInputFileName;
	}
	
	public void setBatchItemElementName(String aBatchItemElementName)
	{
		batchItemElementName = aBatchItemElementName;
	}
	
	public void setTrimWhiteSpace(boolean aTrimWhiteSpace)
	{
		trimWhiteSpace = aTrimWhiteSpace;
	}
	
	/**
	 * Keeps a single listener: a later call replaces the earlier one.
	 */
	public void addNextItemActionListener(ActionListener aActionListener)
	{
		nextItemActionListener = aActionListener;
	}
	
	
	public Document getNextBatchItem()
	{
	    return nextBatchItem;	
	}
	
	public String getErrorMessage()
	{
	    return errorMessage;	
	}
	
    /**
     * Parses the whole file, firing one event per item, and returns false on any failure with the
     * reason in getErrorMessage, which each call first clears.
     */
    public boolean splitData()
    {	
    	errorMessage = "";
    	boolean mResult = true;
	    if( inputFileName.length() > 0 )
	    {
	        String mSummaryMessage = "A problem occurred while splitting file '"+inputFileName+"'. ";
            try
            {
	            SAXParserFactory mFactory = SAXParserFactory.newInstance();
	            // Do not resolve external entities from the input file
	            mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	            mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	            SAXParser mParser = mFactory.newSAXParser();
				SplitFileDataHandler mLoadHandler = new SplitFileDataHandler();

				File mFile = new File(inputFileName);
				FileInputStream mFileInputStream = new FileInputStream(mFile);
				mParser.parse(mFileInputStream, mLoadHandler);	            
            }
            catch( Exception exception )
            {
                mResult = false;
                // Checks for a null message before comparing; any other exception also prints its
                // full text to standard output.
                if( exception.getMessage() != null && exception.getMessage().equalsIgnoreCase(EXCEPTION_DOM_FAILED_CREATION) )
                {
                    errorMessage = mSummaryMessage+"Failed to create DOM.";
                }
                else
                {
                    errorMessage = mSummaryMessage+"Caught a "+exception.getClass()+"\n with message: "+exception.getMessage();
                    System.out.println(errorMessage);
                }
            }
	    }
	    else
	    {
            errorMessage = "No file name provided to be processed.";
            mResult = false;
	    }
	    return mResult;
    }
	
    
	private class SplitFileDataHandler extends DefaultHandler
    {
	    private String currentElementName;
	    private String elementValueText;
	    
	    private boolean beginProcessingItem = false;
	    /**
	     * Open elements inside the current item, innermost at index 0; new elements attach to
	     * index 0 and nested end tags pop it.
	     */
	    private ArrayList nodeParents;
	    
	    private Element rootHeaderElement = null;
	    /**
	     * Null until the first item, then kept so the next item can replace it at the same
	     * position.
	     */
	    private Element itemElement = null;
	    
	    
	    public SplitFileDataHandler()
	    {
	        nodeParents = new ArrayList();
	    }
	    
	    /**
	     * A failure here is swallowed, so nextBatchItem keeps its earlier value.
	     */
	    public void startDocument()
	        throws SAXException
	    {
	        System.out.println("=== Start Processing Document ===");
	        try
	        {
		        DocumentBuilderFactory mDocumentFactory = DocumentBuilderFactory.newInstance();
		        mDocumentFactory.setNamespaceAware(true);  
		        DocumentBuilder mDocumentBuilder = mDocumentFactory.newDocumentBuilder();
		        nextBatchItem = mDocumentBuilder.newDocument();
	        }
	        catch( Exception exception)
	        {}
	    }
	    
	    public void startElement(String aNameSpaceURI, String aLocalName, String aQualifiedName, Attributes aAttributes)
	        throws SAXException
	    {
	        currentElementName = aQualifiedName;
        	// Reset here and again after each nested end tag, so an element receives only the text
        	// that follows its last child element.
        	elementValueText = "";
	    	
	        if( currentElementName.equalsIgnoreCase(batchItemElementName) )
	        {
	            System.out.println("=== Start Processing Item ===");
	            
	            beginProcessingItem = true;
	            
	            // Each item creates a new item element carrying its own attributes; later items
	            // replace the previous one under the root.
	            Element mNewItemElement = nextBatchItem.createElement(currentElementName);
				addElementAttributes(mNewItemElement, aAttributes );
	            // The first item is appended under the root; each later one replaces the old
	            // element, so the root holds one item at a time.
	            if( itemElement == null )
	            {
	            	rootHeaderElement.appendChild(mNewItemElement);
	            }
	            else
	            {
	            	rootHeaderElement.replaceChild(mNewItemElement, itemElement);
	            }
	            itemElement = mNewItemElement;
	            nodeParents.add(0, itemElement);
	        }
	        else 
	        {	
	            if( beginProcessingItem )
	            {
			        Element mElement = nextBatchItem.createElement(currentElementName);
					addElementAttributes(mElement, aAttributes );
			        
			        // Attaches to the innermost open element, then pushes the new element so its
			        // own content goes inside it.
			        Element mParentElement = (Element)nodeParents.get(0);
			        mParentElement.appendChild(mElement);
			        nodeParents.add(0, mElement);
	            }
	            else
	            {
	    	        System.out.println("=== Process Header ===");
		            // Every element outside an item reaches this branch, and all of them reuse the
		            // single root element; only the first one creates it and gives it its attributes.
		            if( rootHeaderElement == null )
		            {
		                rootHeaderElement = nextBatchItem.createElement(currentElementName);
				        addElementAttributes(rootHeaderElement, aAttributes );
				        nextBatchItem.appendChild(rootHeaderElement);
		            }
	            }
	        }
	    }
        
	    /**
	     * SAX may split one text run into several calls, so pieces are appended; with trimming on,
	     * each piece is trimmed separately and whitespace-only pieces are dropped.
	     */
	    public void characters(char[] aCharData, int aStartPos, int aLength) 
        	throws SAXException
    	{
            String mText = new String(aCharData, aStartPos, aLength);
            if( trimWhiteSpace )
            {
                mText = mText.trim();
            }
            if( mText.length() > 0 )
            {
                elementValueText += mText;
            }
    	}

        public void endElement(String aNameSpaceURI, String aLocalName, String aQualifiedName)
            throws SAXException
        {
            if( aQualifiedName.equalsIgnoreCase(batchItemElementName))
            {
    	        System.out.println("=== Stop Processing Item ===");
                beginProcessingItem = false;
                // Clearing also removes the item element, the stack's last entry.
                nodeParents.clear();
                
                if( nextItemActionListener != null )
                {
		            // The source is the outer splitter so listeners can call getNextBatchItem; the
		            // item number, starting at 1, travels as the modifiers argument, so the third
		            // item gives modifiers 3.
		            ActionEvent mActionEvent = new ActionEvent(XML_Splitter.this, ActionEvent.ACTION_FIRST, ACTION_ITEM_COMPLETE, ++itemCount);
		            nextItemActionListener.actionPerformed(mActionEvent);
                }
               
                // Empty the item element so the next item reuses the same document
 		        NodeList mNodeList = itemElement.getChildNodes();
	            // Goes backwards because getChildNodes is a live list; removing from the end
	            // leaves the indexes still to visit unchanged.
	            for( int i = mNodeList.getLength() - 1; i >= 0; i-- ) 
		        {
		            Node mCurrentNode = mNodeList.item(i);
		            itemElement.removeChild(mCurrentNode);
		        }
            }
            else
            {
                if( beginProcessingItem )
                {
                    // Only non-empty text gets a text node, so elements without text stay
                    // childless.
                    if( elementValueText.length() > 0)
                    {
	            	   Text mText = nextBatchItem.createTextNode(elementValueText);
			           Element mElement = (Element)nodeParents.get(0);
			           mElement.appendChild(mText);
        	        }
            
        	       	elementValueText = "";
            	    // Pops the closed element so later siblings attach to its parent.
            	    nodeParents.remove(0);
                }
            }
        }

        public void endDocument()
            throws SAXException
        {
 	        System.out.println("=== Stop Processing Document ===");
        }        
	    
		/**
		 * Copies each attribute by qualified name; a null set adds nothing.
		 */
		private void addElementAttributes(Element aElement, Attributes aAttributes )
		{
		    if( aAttributes != null )
		    {
			    for( int i = 0; i < aAttributes.getLength(); i++ ) 
			    {
			       String mAttrName = aAttributes.getQName(i); 
			       String mAttrValue = aAttributes.getValue(i);
				   aElement.setAttribute(mAttrName, mAttrValue);
			    }
		    }
		}
    }    
	
}
