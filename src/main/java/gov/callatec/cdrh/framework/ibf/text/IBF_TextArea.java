package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.KeyboardFocusManager;

import javax.swing.JTextArea;

// =============================================================================
// BEGIN JAVADOC
//
// Class: IBF_TextArea
// Type: JavaBean
//
// Description:
//
// Notes:
//
// Design Patterns:
//
// =============================================================================
// END JAVADOC
// =============================================================================
public class IBF_TextArea extends JTextArea {

    //
    // Object attributes
    //
    private boolean allowFocus = true;

    // =========================================================================
    // Class constructors
    // =========================================================================

    // -------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: IBF_TextArea()
    //
    // Description:
    //   Primary Base Constructor
    //
    // Notes:
    //   Constructs a new TextArea.  A default model is set,
    //   the initial string is null,and rows/columns are set to 0.
    //
    // -------------------------------------------------------------------------
    // END JAVADOC
    // -------------------------------------------------------------------------
    public IBF_TextArea() {
        // null text, zero rows and columns, and a maximum length of -1. Its meaning depends on
        // IBF_Document.setMaxLength().
        this(null, 0, 0, -1);

    } // END constructor: IBF_TextArea()

    // -------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: IBF_TextArea()
    //
    // Description:
    //   Constructs a new TextArea.  A default model is set, the initial string is
    //   null, rows/columns and maximum lenth are set to the specified
    //   values.
    //
    // Notes:
    //
    // Parameter List:
    //   aRows    -> int
    //   aColumns -> int
    //   aMaxLength  -> int
    //
    // -------------------------------------------------------------------------
    // END JAVADOC
    // -------------------------------------------------------------------------
    public IBF_TextArea(int aRows, int aColumns, int aMaxLength) {
        // null initial text with the given size and limit.
        this(null, aRows, aColumns, aMaxLength);

    } // END constructor: IBF_TextArea(int, int, int)

    // -------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: IBF_TextArea()
    //
    // Description:
    //
    // Notes:
    //
    // Parameter List:
    //   aText -> String
    //   aMaxLength -> int
    //
    // -------------------------------------------------------------------------
    // END JAVADOC
    // -------------------------------------------------------------------------
    public IBF_TextArea(String aText, int aMaxLength) {
        // The layout chooses the size, and the caller sets the limit.
        this(aText, 0, 0, aMaxLength);

    } // END constructor: IBF_TextArea(String, int)

    // -------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: IBF_TextArea()
    //
    // Description:
    //   Constructs a new TextArea with the specified text.  A default model is
    //   created, rows/columns are set to 0 and the maximum length is set to
    //   -1.
    //
    // Notes:
    //
    // Parameter List:
    //   aText  -> String
    //
    // -------------------------------------------------------------------------
    // END JAVADOC
    // -------------------------------------------------------------------------
    public IBF_TextArea(String aText) {
        // -1 is passed as the maximum length, as in the constructor without arguments.
        this(aText, 0, 0, -1);

    } // END constructor: IBF_TextArea(String)

    // -------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: IBF_TextArea()
    //
    // Description:
    //   Constructs a new TextArea with the specified value, rows and
    //   columns, backed by an IBF_Document.
    //
    // Notes:
    //
    // Parameter List:
    //   aText  -> String
    //   aRows   -> int
    //   aColumns -> int
    //   aMaxLength -> int
    //
    // -------------------------------------------------------------------------
    // END JAVADOC
    // -------------------------------------------------------------------------
    public IBF_TextArea(String aText, int aRows, int aColumns, int aMaxLength) {
        // The area needs an IBF_Document, because setText(), the read-only methods and the length
        // methods all cast to that type.
        super(new IBF_Document(), aText, aRows, aColumns);

        // Get the Properties settings for the GUI elements
        IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();

        // Set the display properties for the Text Area
        setEditable(true);
        // Long lines wrap, so text never scrolls sideways.
        setLineWrap(true);
        // Lines break between words, not in the middle of a word.
        setWrapStyleWord(true);
        // The font comes from the "general_text" GUI property.
        setFont(GUIProperties.getFont("general_text"));
        // The limit is passed to the document after the initial text has been inserted.
        setMaxLength(aMaxLength);
        // null restores the default traversal keys, so Tab moves focus to the next component
        // instead of inserting a tab.
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        // Shift+Tab likewise moves focus backward instead of being typed into the area.
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);

    } // END constructor: IBF_TextArea(String, int, int, int)


    // =========================================================================
    // Common methods
    // =========================================================================

    // -------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setText()
    //
    // Description:
    //   Set the text field component with the given text value.
    //   Overrides basic method to mark flag as programmatic update rather than
    //   a user entered action.
    //
    // Parameter List:
    //   aText <String>
    //
    // -------------------------------------------------------------------------
    // END JAVADOC
    // -------------------------------------------------------------------------
    @Override
    public void setText(String aText) {

        // The flag marks the change as coming from code, so the document can tell it apart from
        // typing.
        IBF_Document mDocument = (IBF_Document) this.getDocument();
        // The flag must be set before super.setText(), because that call removes and inserts text.
        mDocument.setSettingText(true);

        // Set the base classes text value
        super.setText(aText);

        // The flag is reset only if super.setText() returns normally.
        mDocument.setSettingText(false);

    } // END method: setText(String aText)

    // -------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setMaxLength()
    //
    // Description:
    //
    //
    // Parameter List:
    //   aMaxLength <int>;
    //
    // -------------------------------------------------------------------------
    // END JAVADOC
    // -------------------------------------------------------------------------
    public void setMaxLength(int aMaxLength) {

        // The limit is kept on the document.
        IBF_Document mDocument = (IBF_Document) getDocument();
        mDocument.setMaxLength(aMaxLength);

    } // END method: setMaxLength(int aMaxLength)

    // -------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: getMaxLength()
    //
    // Description:
    //
    //
    // -------------------------------------------------------------------------
    // END JAVADOC
    // -------------------------------------------------------------------------
    public int getMaxLength() {

        // Reads the document's limit.
        IBF_Document mDocument = (IBF_Document) getDocument();
        return mDocument.getMaxLength();

    } // END method: getMaxLength()

    // -------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setReadOnly()
    //
    // Description:
    //   Sets the document read only and makes the area transparent while
    //   read only.
    //
    // Parameter List:
    //   aStatus <boolean>
    //
    // -------------------------------------------------------------------------
    // END JAVADOC
    // -------------------------------------------------------------------------
    public void setReadOnly(boolean aStatus) {

        // setReadOnly() and setViewOnly() share the same document flag.
        IBF_Document mDocument = (IBF_Document) getDocument();
        // The opacity changes only when the state actually changes. A read-only state first set
        // through setViewOnly() keeps the area opaque.
        if (mDocument.getReadOnly() != aStatus) {
            // Read only means the document stops accepting edits.
            mDocument.setReadOnly(aStatus);
            // A read-only area is transparent, so its parent's background shows through.
            setOpaque(!aStatus);
        }

    } // END method: setReadOnly(boolean aStatus)

    // -------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setViewOnly()
    //
    // Description:
    //   Sets the document read only without changing the opacity.
    //
    // Parameter List:
    //   aStatus <boolean>
    //
    // -------------------------------------------------------------------------
    // END JAVADOC
    // -------------------------------------------------------------------------
    public void setViewOnly(boolean aStatus) {

        // Only the document flag changes here; the opacity stays as it is.
        IBF_Document mDocument = (IBF_Document) getDocument();
        // Calling this with the current value does nothing.
        if (mDocument.getReadOnly() != aStatus) {
            // The same flag that setReadOnly() uses, so these two methods can override each other.
            mDocument.setReadOnly(aStatus);
        }

    } // END method: setViewOnly(boolean aStatus)

    // -------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: getReadOnly()
    //
    // Description:
    //
    //
    // -------------------------------------------------------------------------
    // END JAVADOC
    // -------------------------------------------------------------------------
    public boolean getReadOnly() {

        // This is true after either setReadOnly(true) or setViewOnly(true).
        IBF_Document mDocument = (IBF_Document) getDocument();
        return mDocument.getReadOnly();

    } // END method: getReadOnly()

    // -------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setAllowFocus()
    //
    // Description:
    //
    //
    // Parameter List:
    //   aStatus <boolean>
    //
    // -------------------------------------------------------------------------
    // END JAVADOC
    // -------------------------------------------------------------------------
    public void setAllowFocus(boolean aStatus) {

        // If the value is unchanged, requestFocusEnabled is not touched.
        if (allowFocus != aStatus) {
            // isFocusable() returns this field, so changing it also removes the area from focus
            // traversal.
            allowFocus = aStatus;
            // Also controls whether a mouse click requests focus.
            setRequestFocusEnabled(allowFocus);
        }

    } // END method: setAllowFocus(boolean aStatus)

    // -------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: getAllowedFocus()
    //
    // Description:
    //
    //
    // -------------------------------------------------------------------------
    // END JAVADOC
    // -------------------------------------------------------------------------
    public boolean getAllowedFocus() {

        // Returns the same value as isFocusable().
        return allowFocus;

    } // END method: getAllowedFocus()

    // =========================================================================
    // Base Class Method Overrides
    // =========================================================================

    // -------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: isFocusable()
    //
    // Description:
    //
    //
    // -------------------------------------------------------------------------
    // END JAVADOC
    // -------------------------------------------------------------------------
    @Override
    public boolean isFocusable() {

        // Replaces Component's own focusable property, so setFocusable() has no effect on this
        // area. Only setAllowFocus() changes the result.
        return allowFocus;

    } // END method: isFocusable()


} // END class: IBF_TextArea
