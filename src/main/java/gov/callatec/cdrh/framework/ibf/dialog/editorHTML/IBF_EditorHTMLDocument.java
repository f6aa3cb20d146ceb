package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Toolkit;
import java.util.Dictionary;

import javax.swing.event.DocumentEvent;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

/**
 * HTMLDocument that records in validateDocumentChange whether user edits have happened, and
 * normalises inserted text unless validation is turned off.
 */
public class IBF_EditorHTMLDocument extends HTMLDocument {
    /**
     * Sentinel for maxLength; this class only stores the limit and never enforces it.
     */
    public static final int NO_MAX_LENGTH = -1;    
    private boolean insertValidationStatus = true;
    private String contentType;
    private boolean validateDocumentChange = false;   
    private int maxLength;
    
    /**
     * Constructor
     * @param aStyles StyleSheet to utilize
     */
    public IBF_EditorHTMLDocument(StyleSheet aStyles) {
        super(aStyles);
        contentType = "text/html";
        maxLength = NO_MAX_LENGTH;
    }
    
    /**
     * Set maxLength
     * @param aMaxLength Maximum length of text allowed
     */
    public void setMaxLength(int aMaxLength) {
        maxLength = aMaxLength;
    }
    
    /**
     * Obtains maxLength
     * @return Maximum length of text allowed
     */
    public int getMaxLength() {
        return maxLength;
    }
    
    /**
     * Set validateDocumentChange
     * @param aValidateDocumentChange Document has changed
     */
    public void setValidateDocumentChange(boolean aValidateDocumentChange) {
        validateDocumentChange = aValidateDocumentChange;
    }
    
    /**
     * Obtains validateDocumentChange
     */
    public boolean getValidateDocumentChange() {
        return validateDocumentChange;
    }
    
    /**
     * Set insertValidationStatus
     * @param aStatus Validation status
     */ 
    public void setInsertValidationStatus(boolean aStatus) {
        insertValidationStatus = aStatus;
    }
    
    /**
     * Set Content Type
     * @param aContentType Type of document
     */
    public void setContentType(String aContentType) {
        contentType = aContentType;
    }
    
    /**
     * Find the HTML Element that has the given tag.
     * - if not found, Returns null.
     * @param tag HTML.Tag
     * @return Element
     */
    public Element getElementByTag(HTML.Tag tag) {
        Element root = getDefaultRootElement();
        return getElementByTag(root, tag);
    }

    /**
     * Find the HTML Element below the given parent that has the given tag.
     * If no such Element is found, the method returns null.
     * @param parent Parent Element to be searched
     * @param tag HTML.Tag
     * @return Element
     */
    public Element getElementByTag(Element parent, HTML.Tag tag) {
        if (parent == null || tag == null) {
            return null;
        }
        // Depth-first, pre-order search: a match deep in an earlier child is returned before a
        // match in a later sibling.
        for (int k=0; k<parent.getElementCount(); k++) {
            Element child = parent.getElement(k);
            // Assumes every element has a NameAttribute; an element without one would throw a
            // NullPointerException here.
            if (child.getAttributes().getAttribute(StyleConstants.NameAttribute).equals(tag)) {
                return child;
            }
            Element e = getElementByTag(child, tag);
            if (e != null) {
                return e;
            }
        }
        return null;
    }
    
    /**
     * Obtains the value of the title
     * @return The value of the title
     */
    public String getTitle() {
        return (String)getProperty("title");
    }
    
    /**
     * Sets the document title tag
     * @param title Document title
     */
    public void setTitle(String title) {
        // The dictionary is written back through setDocumentProperties so the change is stored on
        // the document.
        Dictionary di = getDocumentProperties();
        di.put("title", title);
        setDocumentProperties(di);
    }

    /**
     * Adds an AttributeSet to the attributes of the specified element and
     * notifies listeners of the change.
     * @param e Element to set attribute
     * @param attributes Attributes for element
     */
    public void addAttributes(Element e, AttributeSet attributes) {
        if (e == null || attributes == null) {
            return;
        }
        try {
            // The write lock is held while the attributes are changed and listeners are notified;
            // finally releases it even if the cast or the update throws.
            writeLock();

            MutableAttributeSet mattr = (MutableAttributeSet)e.getAttributes();
            mattr.addAttributes(attributes);
            // The change event covers the whole document, from 0 to getLength(), not just the
            // element.
            fireChangedUpdate(new AbstractDocument.DefaultDocumentEvent(0, getLength(),
            DocumentEvent.EventType.CHANGE));
        }
        finally {
            writeUnlock();
        }
    }
    
    @Override
    public void insertString(int aOffset, String aText, 
            AttributeSet aAttribSet) throws BadLocationException {
        // When validation is off, text goes in unchanged, including null or empty text, and
        // validateDocumentChange is left alone.
        if (!insertValidationStatus)
            super.insertString(aOffset, aText, aAttribSet);
        else if (aText != null && aText.length() > 0) {
            // mIssue is never set in this method, so the warning branch cannot run and every
            // non-empty insert sets validateDocumentChange.
            boolean mIssue = false;
            String mMessage = "";
            String mDetails = "";
            // Text is normalised before it is inserted, so the stored characters may differ from
            // what was typed or pasted.
            aText = IBF_UtilStr.convertUnicodeCharsToCommonStandard(aText);
            super.insertString(aOffset, aText, aAttribSet);
            if (mIssue) {
                Toolkit.getDefaultToolkit().beep();
                if (mMessage.length() > 0)
                    IBF_UtilGUI.displayWarningMessage(mMessage,
                        mDetails);
            }
            else
                validateDocumentChange = true;
        }
    }

    @Override
    public void remove(int aOffset, int aLength) throws BadLocationException {
        // A zero or negative length is ignored, so it neither marks the document changed nor
        // reaches the superclass.
        if (aLength > 0) {
            validateDocumentChange = true;
            super.remove(aOffset, aLength);
        }
    }
    
    /**
     * Simply inserts Strings into the document without blocking or replacing
     * characters
     * @param aOffset Position in the document
     * @param aText Text to be placed into document
     * @param aAttribSet Attributes for the inserted text
     */
    public void plainInsertString(int aOffset, String aText, 
        AttributeSet aAttribSet) throws BadLocationException {
        // Skips normalisation and does not set validateDocumentChange.
        super.insertString(aOffset, aText, aAttribSet);
    }
    
}
