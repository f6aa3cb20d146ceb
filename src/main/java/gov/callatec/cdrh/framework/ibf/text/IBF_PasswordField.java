package gov.callatec.cdrh.framework.ibf.text;

import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A password field that keeps a description, a required flag, three display modes with their own
 * colours, and an input verifier that runs checkValid() when the field would lose focus. Its
 * document must always be an IBF_Document, because setText() and setDisplayMode() cast
 * getDocument() to that type.
 */
public class IBF_PasswordField extends JPasswordField implements IBF_DataEntryHandler {

    //
    // Object attributes (methods and member variables)
    //

    // Instance variables for this component
    private String description;
    private boolean required;

    // Display mode - Edit state attributes
    private int displayMode;
    private Color displayModeEditBackgroundColor;
    private Color displayModeEditForegroundColor;

    // Display mode - View Only state attributes
    private Color displayModeViewOnlyBackgroundColor;
    private Color displayModeViewOnlyForegroundColor;

    // Display mode - Read Only state attributes
    private Color displayModeReadOnlyBackgroundColor;
    private Color displayModeReadOnlyForegroundColor;

    // Valid check on exit - enable;disabled
    private boolean validCheckOnExit;

    // ------------------------------------------------------------------------
    // Class constructor(s)
    // -------------------------------------------------------------------------

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: IBF_PasswordField()
    // Description:
    //   Compenent constructor, constructs a password field
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public IBF_PasswordField() {
        // Delegates with empty text and zero columns, so the field starts with an empty
        // IBF_Document and lets the layout choose the width.
        this("", 0);

    } // END of constructor: IBF_PasswordField()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: IBF_PasswordField(int)
    // Description:
    //   Compenent constructor, constructs a password field
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public IBF_PasswordField(int aColumns) {
        // Starts with empty text; only the column count comes from the caller.
        this("", aColumns);

    } // END of constructor: IBF_PasswordField(int)

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: IBF_PasswordField(String aText, int aColumns)
    // Description:
    //   Compenent constructor, constructs a password field
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public IBF_PasswordField(String aText, int aColumns) {
        // Each field gets its own fresh IBF_Document, so read-only and setting-text flags are
        // never shared with another field.
        this(new IBF_Document(), aText, aColumns);

    } // END of constructor: IBF_PasswordField(String aText, int aColumns)

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: IBF_PasswordField(IBF_Document aDocument, String aText, int aColumns)
    // Description:
    //   Compenent constructor, constructs a password field
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public IBF_PasswordField(IBF_Document aDocument, String aText, int aColumns) {
        // The document has to be passed to the superclass constructor here. The display mode set
        // below casts getDocument() to IBF_Document, and with a plain document that cast would
        // throw.
        super(aDocument, aText, aColumns);

        // Default settings
        setDescription("password");
        // Not required by default, so isMissing() is false until a caller marks the field as
        // required.
        setRequired(false);

        // Default display mode settings
        setDisplayModeEditBackgroundColor(UIManager.getColor("TextField.background"));
        // Edit mode takes the look-and-feel text field colours, so a new field looks like any
        // other JTextField.
        setDisplayModeEditForegroundColor(UIManager.getColor("TextField.foreground"));
        setDisplayModeViewOnlyBackgroundColor(UIManager.getColor("TextField.background"));
        // View only uses the same colours as edit mode. The two modes differ only in that the
        // document is read only.
        setDisplayModeViewOnlyForegroundColor(UIManager.getColor("TextField.foreground"));
        // Read only takes the button colours so that it stands out from the editable modes.
        // setEnabled(false) switches to this mode.
        setDisplayModeReadOnlyBackgroundColor(UIManager.getColor("Button.background"));
        // The colours must be set before the setDisplayMode(EDIT_MODE) call below, which applies
        // them straight away. If they were set later, the field would keep whatever background
        // and foreground it had before.
        setDisplayModeReadOnlyForegroundColor(UIManager.getColor("Button.foreground"));
        setDisplayMode(EDIT_MODE);

        // Default valid check on exit setting - on
        setValidCheckOnExit(true);

        // Default input verifier for IBF_PasswordField
        setInputVerifier(new IBF_PasswordFieldInputVerifier());

    } // END of constructor: IBF_PasswordField(IBF_Document aDocument, String aText, int aColumns)

    // ------------------------------------------------------------------------
    // Custom methods
    // -------------------------------------------------------------------------

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: getPasswordText()
    // Description:
    //   Obtain the password text entered by the user.
    //   Returns a trimmed String rather than an array of type char.
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public String getPasswordText() {

        // Leading and trailing spaces are dropped, so "  ab  " gives "ab". isBlank() and the
        // length checks in subclasses count only the trimmed text. The char array from
        // getPassword() is copied into an immutable String.
        return new String(getPassword()).trim();

    } // END of getPasswordText()

    // ------------------------------------------------------------------------
    // Overridden methods
    // -------------------------------------------------------------------------

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setEnabled()
    // Description:
    //   Enables or disables the component and switches between edit (0)
    //   and read only (2) display modes.
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public void setEnabled(boolean aEnableStatus) {

        // The superclass call runs first, and the display mode is set after it. A caller that sets
        // view-only mode directly is overridden by the next setEnabled call.
        super.setEnabled(aEnableStatus);

        // Update the displayed attributes of the Password Field
        if (aEnableStatus) {
            // Enabling always returns the field to edit mode, even if it was in view-only mode
            // before it was disabled.
            this.setDisplayMode(EDIT_MODE);
        } else {
            // Disabling always uses read-only mode and its colours, never view-only mode.
            this.setDisplayMode(READ_ONLY_MODE);
        }

    } //  END of setEnabled()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setDescription()
    // Description:
    //   Set the user recognizable description of this component
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public void setDescription(String aDescription) {

        // Stored as given. The verifier dialogs put this text into their messages, so a null
        // description appears there as "null".
        this.description = aDescription;

    } // END of setDescription()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: getDescription()
    // Description:
    //   Returns the user recognizable description of this component
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public String getDescription() {

        // Used in both verifier dialog messages.
        return this.description;

    } // END of getDescription()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setRequired()
    // Description:
    //   Set the required status for this component
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public void setRequired(boolean aRequired) {

        // Only isMissing() reads this flag. The verifier does not check it, so a required field
        // that is left blank can still give up focus.
        required = aRequired;

    } // END of setRequired()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: getRequired()
    // Description:
    //   Return the required status for this component.
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public boolean getRequired() {

        // Combined with isBlank() in isMissing().
        return required;

    } // END of getRequired()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setDisplayMode()
    // Description:
    //   Set the displayed mode of this component
    //   (0 = edit, 1 = view only, 2 = read only)
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public void setDisplayMode(int aDisplayMode) {

        // The value is stored even when it is outside 0 to 2. Such a value changes no colours and
        // leaves the document's read-only flag as it was.
        displayMode = aDisplayMode;
        // Edit mode: edit colours and a writable document.
        if (displayMode == EDIT_MODE) {
            setBackground(getDisplayModeEditBackgroundColor());
            setForeground(getDisplayModeEditForegroundColor());
            ((IBF_Document) getDocument()).setReadOnly(false);
        } else if (displayMode == VIEW_ONLY_MODE) {
            // View-only mode: normal colours, but the document does not accept edits.
            setBackground(getDisplayModeViewOnlyBackgroundColor());
            setForeground(getDisplayModeViewOnlyForegroundColor());
            ((IBF_Document) getDocument()).setReadOnly(true);
        } else if (displayMode == READ_ONLY_MODE) {
            // Read-only mode: button colours, and the document does not accept edits.
            setBackground(getDisplayModeReadOnlyBackgroundColor());
            setForeground(getDisplayModeReadOnlyForegroundColor());
            ((IBF_Document) getDocument()).setReadOnly(true);
        }

    } // END of setDisplayMode()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: getDisplayMode()
    // Description:
    //   Returns the displayed mode of this component
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public int getDisplayMode() {

        // Returns the last stored value, which can be outside 0 to 2.
        return displayMode;

    } // END of getDisplayMode()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setDisplayModeEditBackgroundColor()
    // Description:
    //   Set the background color of the components when in EDIT mode
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public void setDisplayModeEditBackgroundColor(Color aDisplayModeEditBackgroundColor) {

        // This is only stored here. It takes effect the next time setDisplayMode(EDIT_MODE) runs.
        displayModeEditBackgroundColor = aDisplayModeEditBackgroundColor;

    } // END of setDisplayModeEditBackgroundColor()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: getDisplayModeEditBackgroundColor()
    // Description:
    //   Return the background color of the components when in EDIT mode
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public Color getDisplayModeEditBackgroundColor() {

        // setDisplayMode(EDIT_MODE) reads this value.
        return displayModeEditBackgroundColor;

    } // END of getDisplayModeEditBackgroundColor()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setDisplayModeEditForegroundColor()
    // Description:
    //   Set the foreground color of the components when in EDIT mode
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public void setDisplayModeEditForegroundColor(Color aDisplayModeEditForegroundColor) {

        // This is only stored here. It takes effect the next time setDisplayMode(EDIT_MODE) runs.
        displayModeEditForegroundColor = aDisplayModeEditForegroundColor;

    } // END of setDisplayModeEditForegroundColor()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: getDisplayModeEditForegroundColor()
    // Description:
    //   Return the foreground color of the components when in EDIT mode
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public Color getDisplayModeEditForegroundColor() {

        // setDisplayMode(EDIT_MODE) reads this value.
        return displayModeEditForegroundColor;

    } // END of getDisplayModeEditForegroundColor()


    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setDisplayModeViewOnlyBackgroundColor()
    // Description:
    //   Set the background color of the components when in VIEW ONLY mode
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public void setDisplayModeViewOnlyBackgroundColor(Color aDisplayModeViewOnlyBackgroundColor) {

        // This is only stored here. It takes effect the next time
        // setDisplayMode(VIEW_ONLY_MODE) runs.
        displayModeViewOnlyBackgroundColor = aDisplayModeViewOnlyBackgroundColor;

    } // END of setDisplayModeViewOnlyBackgroundColor()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: getDisplayModeViewOnlyBackgroundColor()
    // Description:
    //   Return the background color of the components when in VIEW ONLY mode
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public Color getDisplayModeViewOnlyBackgroundColor() {

        // setDisplayMode(VIEW_ONLY_MODE) reads this value.
        return displayModeViewOnlyBackgroundColor;

    } // END of getDisplayModeViewOnlyBackgroundColor()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setDisplayModeViewOnlyForegroundColor()
    // Description:
    //   Set the foreground color of the components when in VIEW ONLY mode
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public void setDisplayModeViewOnlyForegroundColor(Color aDisplayModeViewOnlyForegroundColor) {

        // This is only stored here. It takes effect the next time
        // setDisplayMode(VIEW_ONLY_MODE) runs.
        displayModeViewOnlyForegroundColor = aDisplayModeViewOnlyForegroundColor;

    } // END of setDisplayModeViewOnlyForegroundColor()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: getDisplayModeViewOnlyForegroundColor()
    // Description:
    //   Return the foreground color of the components when in VIEW ONLY mode
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public Color getDisplayModeViewOnlyForegroundColor() {

        // setDisplayMode(VIEW_ONLY_MODE) reads this value.
        return displayModeViewOnlyForegroundColor;

    } // END of getDisplayModeViewOnlyForegroundColor()


    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setDisplayModeReadOnlyBackgroundColor()
    // Description:
    //   Set the background color of the components when in READ ONLY mode
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public void setDisplayModeReadOnlyBackgroundColor(Color aDisplayModeReadOnlyBackgroundColor) {

        // This is only stored here. It takes effect the next time
        // setDisplayMode(READ_ONLY_MODE) runs.
        displayModeReadOnlyBackgroundColor = aDisplayModeReadOnlyBackgroundColor;

    } // END of setDisplayModeReadOnlyBackgroundColor()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: getDisplayModeReadOnlyBackgroundColor()
    // Description:
    //   Return the background color of the components when in Read ONLY mode
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public Color getDisplayModeReadOnlyBackgroundColor() {

        // setDisplayMode(READ_ONLY_MODE) reads this value.
        return displayModeReadOnlyBackgroundColor;

    } // END of getDisplayModeReadOnlyBackgroundColor()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setDisplayModeReadOnlyForegroundColor()
    // Description:
    //   Set the foreground color of the components when in READ ONLY mode
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public void setDisplayModeReadOnlyForegroundColor(Color aDisplayModeReadOnlyForegroundColor) {

        // This is only stored here. It takes effect the next time
        // setDisplayMode(READ_ONLY_MODE) runs.
        displayModeReadOnlyForegroundColor = aDisplayModeReadOnlyForegroundColor;

    } // END of setDisplayModeReadOnlyForegroundColor()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: getDisplayModeReadOnlyForegroundColor()
    // Description:
    //   Return the foreground color of the components when in Read ONLY mode
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public Color getDisplayModeReadOnlyForegroundColor() {

        // setDisplayMode(READ_ONLY_MODE) reads this value.
        return displayModeReadOnlyForegroundColor;

    } // END of getDisplayModeReadOnlyForegroundColor()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setValidCheckOnExit()
    // Description:
    //   Set the valid check on exit setting of the component
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public void setValidCheckOnExit(boolean aValidCheckOnExit) {

        // When this is false, verify() skips checkValid(), so the field always gives up focus.
        validCheckOnExit = aValidCheckOnExit;

    } // END of setValidCheckOnExit()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: getValidCheckOnExit()
    // Description:
    //   Returns the valid check on exit setting of the component
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public boolean getValidCheckOnExit() {

        // verify() reads the field directly instead of calling this getter.
        return validCheckOnExit;

    } // END of getValidCheckOnExit()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: setText()
    // Description:
    //   Set the text field component with the given text value.
    //   Overrides basic method to mark flag as programmatic update rather than
    //   a user entered action..
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public void setText(String aText) {

        // The flag marks the change as coming from code, so the document can tell it apart from
        // typing. The cast needs an IBF_Document.
        IBF_Document mDocument = (IBF_Document) this.getDocument();
        // The flag must be set before super.setText(), because that call removes and inserts text
        // through the document.
        mDocument.setSettingText(true);

        // Set the base classes text value
        super.setText(aText);

        // The flag is reset only if super.setText() returns normally. If it throws, the flag stays
        // true.
        mDocument.setSettingText(false);

    } // END of setText()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: updateText()
    // Description:
    //   Updates the display of the text field based on the given text value.
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public void updateText(String aText) {

        // Update the base classes text value
        super.setText(aText);

    } // END of updateText()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: isBlank()
    // Description:
    //   True when the trimmed password text is empty.
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public boolean isBlank() {

        // This is true for empty text and for text made only of spaces, because of the trim in
        // getPasswordText().
        return getPasswordText().length() == 0;

    } // END of isBlank()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: isMissing()
    // Description:
    //   True when the field is blank and required.
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public boolean isMissing() {

        // True only when the field is both blank and required. A blank field that is not required
        // is never missing.
        return this.isBlank() && getRequired();

    } // END of isMissing()

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Method: checkValid()
    // Description:
    //   No checks by default; subclasses add their own.
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    @Override
    public void checkValid(IBF_Result aResult) {

    } // END of checkValid()

    // ============================================================================
    // Inner classes for IBF_PasswordField Object
    // ============================================================================

    // ------------------------------------------------------------------------
    // BEGIN JAVADOC
    //
    // Class: IBF_PasswordFieldInputVerifier extends InputVerifier
    // Description:
    //   This class defines the input verifier for the documents within password
    //   fields, it validates the fields and reports invalid entries or
    //   warnings to the user.
    //
    // ------------------------------------------------------------------------
    // END JAVADOC
    // ------------------------------------------------------------------------
    public class IBF_PasswordFieldInputVerifier extends InputVerifier {

        //
        // Object attributes (methods and member variables)
        //

        // Supporting object references
        private boolean mShowingDialog;
        /**
         * verify() replaces this result on every call. The dialogs later read it on the event
         * thread, so they show the result of the most recent verify() call.
         */
        private IBF_Result validationResult;

        // ------------------------------------------------------------------------
        // Overridden methods
        // -------------------------------------------------------------------------

        // ------------------------------------------------------------------------
        // BEGIN JAVADOC
        //
        // Method: shouldYieldFocus()
        // Description:
        //   Keeps the focus on invalid entries; warnings let the focus move on.
        //
        // ------------------------------------------------------------------------
        // END JAVADOC
        // ------------------------------------------------------------------------
        @Override
        public boolean shouldYieldFocus(JComponent aSource) {

            // Initialize local variables used to control action
            boolean mValid;
            // mValid comes from super.shouldYieldFocus(), which calls verify() and so refreshes
            // validationResult before the checks below.
            boolean mResult;

            // Perform Initial verification
            mValid = super.shouldYieldFocus(aSource);

            // Cast source object to a Password Field
            final IBF_PasswordField mPasswordField = (IBF_PasswordField) aSource;

            // Initialize return value
            mResult = false;

            // Test resulting validation results
            // Valid and no Warning
            if (mValid && (validationResult.getWarningDetail().length() == 0)) {
                // The field gives up focus only when the entry is valid and there is no warning
                // text.
                mResult = true;
            }
            // Warning or invalid condition
            else {
                // Test whether a dialog is currently showing
                if (mShowingDialog) {
                    // Do nothing, return false to keep focus on this question
                    mResult = false;
                }
                // No dialog is currently being displayed
                else {
                    // Flag that a Dialog is being displayed
                    mShowingDialog = true;

                    // Display an invalid or Warning Message
                    if (validationResult.getWarningDetail().length() > 0) {
                        // Set resulting return status
                        mResult = true;
                        // Warning was generated
                        Runnable mRunnable = new Runnable() {
                            // A warning lets focus move on at once. The dialog is queued for
                            // later, and choosing "ActionAdjust" asks for focus back in this
                            // field.
                            @Override
                            public void run() {
                                StringBuilder mSummaryText = new StringBuilder();
                                mSummaryText.append("A potential issue occurred during data entry. The value entered for the ");
                                mSummaryText.append(getDescription());
                                mSummaryText.append(" appears ");
                                mSummaryText.append("incorrect.  Adjust/correct the response now or ignore the warning.");
                                String mDetailsText = validationResult.getWarningDetail();
                                // Get reference to application Objects
                                IBF_GUI mGUI = IBF_GUI.getInstance();
                                IBF_Main mAppFrame = mGUI.getAppWindow();
                                IBF_DialogMessage mDialog =
                                        new IBF_DialogMessage(mAppFrame,
                                                "",
                                                IBF_DialogMessage.MESSAGE_WARNING,
                                                mSummaryText.toString(),
                                                "",
                                                "",
                                                mDetailsText,
                                                false,
                                                50,
                                                12288);
                                // The dialog is shown only after this method has returned, because
                                // it runs through invokeLater.
                                mDialog.showAppDialog();
                                // If getLastAction() returns null, this call throws.
                                if (mDialog.getLastAction().equalsIgnoreCase("ActionAdjust")) {
                                    // Allow component change to detected
                                    mPasswordField.requestFocusInWindow();
                                }
                                // mShowingDialog is cleared only after the dialog closes, so focus
                                // changes while it is open do not open a second dialog.
                                mDialog.dispose();
                                // If the dialog throws before this line, the flag stays true.
                                // Every later warning or invalid entry would then keep focus
                                // without showing a message.
                                mShowingDialog = false;
                            }
                        };
                        // The dialog is queued so that it does not open while the focus change is
                        // still in progress.
                        SwingUtilities.invokeLater(mRunnable);
                    }
                    // Invalid condition has be identified
                    else {
                        // Set resulting return status
                        mResult = false;
                        // Invalid was generated (rather than warning)
                        Runnable mRunnable = new Runnable() {
                            // An invalid entry keeps focus. The message is queued and cleared in
                            // the same way as a warning.
                            @Override
                            public void run() {
                                StringBuilder mSummaryText = new StringBuilder();
                                mSummaryText.append("A Problem occurred during data entry.");
                                mSummaryText.append(" The value entered for the ");
                                mSummaryText.append(getDescription());
                                mSummaryText.append(" is invalid.");
                                mSummaryText.append(" ");
                                // The error summary is added after the description. checkValid()
                                // in IBF_PasswordFieldBasic sets only the error detail, so for
                                // that class this part comes from IBF_Result's default.
                                mSummaryText.append(validationResult.getErrorSummary());
                                String mDetailsText = validationResult.getErrorDetail();
                                IBF_UtilGUI.displayWarningMessage(mSummaryText.toString(), mDetailsText);
                                // Cleared after the message returns, so that the next failed focus
                                // change can show a message again.
                                mShowingDialog = false;
                            }
                        };
                        // While this message is pending, any repeated focus attempt returns false
                        // without showing another dialog.
                        SwingUtilities.invokeLater(mRunnable);
                    }
                    // End Display an invalid or warning message
                }
                // End No dialog is currently being displayed
            }
            // End Test resulting validation results

            return mResult;
        }

        // ------------------------------------------------------------------------
        // BEGIN JAVADOC
        //
        // Method: verify()
        // Description:
        //   Runs checkValid() when valid check on exit is enabled.
        //
        // ------------------------------------------------------------------------
        // END JAVADOC
        // ------------------------------------------------------------------------
        @Override
        public boolean verify(JComponent aSource) {

            // Initialize for valid check results
            validationResult = new IBF_Result(true);

            // Test whether to perform valid check
            if (validCheckOnExit) {
                // Perform basic valid check
                checkValid(validationResult);
            }

            // Return verification status
            return (validationResult.getResult());

        } // END of verify()


    } // END class: IBF_PasswordFieldInputVerifier


} // END class: IBF_PasswordField
