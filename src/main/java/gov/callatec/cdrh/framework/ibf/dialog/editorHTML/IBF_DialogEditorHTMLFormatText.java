package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_CheckBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_Dialog;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.StringReader;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JSeparator;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Class that provides a dialog for selecting text formatting options.
 */
public class IBF_DialogEditorHTMLFormatText extends IBF_Dialog
{
    /** Constant for the dialog title. */
    public static final String DIALOG_TITLE = "Format Text Dialog";

    /** Constant for the "FORMAT" instructions text. */
    public static final String FORMAT_TEXT = "Select the formatting options.";

    /** Constant for the "Bold" button caption. */
    public static final String CAPTION_BOLD = "Bold";

    /** Constant for the "Italics" button caption. */
    public static final String CAPTION_ITALICS = "Italics";

    /** Constant for the "Underline" button caption. */
    public static final String CAPTION_UNDERLINE = "Underline";

    /** Constant for the "Subscript" button caption. */
    public static final String CAPTION_SUBSCRIPT = "Subscript";

    /** Constant for the "Superscript" button caption. */
    public static final String CAPTION_SUPERSCRIPT = "Superscript";

    /** The bold option selection button. */
    private IBF_CheckBox buttonBold;

    /** The italics option selection button. */
    private IBF_CheckBox buttonItalics;

    /** The underline option selection button. */
    private IBF_CheckBox buttonUnderline;

    /** The subscript option selection button. */
    private IBF_CheckBox buttonSubscript;

    /** The superscript option selection button. */
    private IBF_CheckBox buttonSuperscript;

    /** The preview of the text with the selected formatting. */
    private JTextPane previewPane;

    /** The editor kit used to render the preview pane. */
    private HTMLEditorKit editorKit;

    /** Flag that suppresses preview updates while set. */
    private boolean previewUpdateOverride = true;

    /**
     * Constructs a new dialog with default values and a listener.
     * @param aAppFrame The parent frame.
     */
    public IBF_DialogEditorHTMLFormatText( IBF_Main aAppFrame )
    {
        // Call the superclass constructor
        super( aAppFrame, DIALOG_TITLE );

        // Allocate the item listener
        FormatItemListener mFormatItemListener = new FormatItemListener();

        // Create the bold button
        buttonBold = new IBF_CheckBox( CAPTION_BOLD );
        // One shared listener serves all five boxes; it tells them apart by caption.
        buttonBold.addItemListener( mFormatItemListener );

        // Create the italics button
        buttonItalics = new IBF_CheckBox( CAPTION_ITALICS );
        buttonItalics.addItemListener( mFormatItemListener );

        // Create the underline button
        buttonUnderline = new IBF_CheckBox( CAPTION_UNDERLINE );
        buttonUnderline.addItemListener( mFormatItemListener );

        // Create the subscript button
        buttonSubscript = new IBF_CheckBox( CAPTION_SUBSCRIPT );
        buttonSubscript.addItemListener( mFormatItemListener );

        // Create the superscript button
        buttonSuperscript = new IBF_CheckBox( CAPTION_SUPERSCRIPT );
        // Superscript and subscript share the listener that keeps them mutually exclusive.
        buttonSuperscript.addItemListener( mFormatItemListener );

        // Set the cancel button action
        setCancelAction( "ActionCancel" );
    }

    // ---------------------------------------------------------------------------------------
    // DIALOG METHODS
    // ---------------------------------------------------------------------------------------

    /**
     * Shows the application's dialog.
     */
    @Override
    public void showAppDialog()
    {
        // Get content pane
        Container mContentPane = getContentPane();
        mContentPane.setLayout( new GridBagLayout() );

        // Create the text panel
        IBF_QuestionText mTextPanel = new IBF_QuestionText( FORMAT_TEXT,
            BorderFactory.createEtchedBorder() );

        // Create the format option panel
        FormatOptionPanel mFormatOptionPanel = new FormatOptionPanel();
        // The width is given in characters of text rather than pixels; the option column is
        // narrower than the preview.
        IBF_UtilGUI.setComponentTextWidth( mFormatOptionPanel, 15 );

        // Create the preview panel
        PreviewPanel mPreviewPanel = new PreviewPanel();
        IBF_UtilGUI.setComponentTextWidth( mPreviewPanel, 30 );

        // Create and set up the button constraints
        GridBagConstraints mConstraints = new GridBagConstraints();
        mConstraints.gridx = 0;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 2;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1.0;
        mConstraints.insets = new Insets( 10, 10, 0, 10 );

        // Add the instructions
        mContentPane.add( mTextPanel, mConstraints );

        // Adjust the constraints for the next row
        mConstraints.gridy = 1;
        mConstraints.gridwidth = 1;

        // Adjust the constraints for a stretchable cell
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1.0;
        // The negative top inset pulls this row up against the instructions panel above, so the
        // etched borders meet.
        mConstraints.insets = new Insets( -2, 10, 0, 0 );

        // Add the format option panel
        mContentPane.add( mFormatOptionPanel, mConstraints );

        // Adjust the constraints for a stretchable cell
        mConstraints.gridx = 1;
        mConstraints.fill = GridBagConstraints.VERTICAL;
        mConstraints.weightx = 0.0;
        // The negative left inset overlaps the etched border of the option panel by two pixels.
        // With weightx 0, all extra width goes to the option column.
        mConstraints.insets = new Insets( -2, -2, 0, 10 );

        // Add the preview panel
        mContentPane.add( mPreviewPanel, mConstraints );

        // Adjust the constraints for the button row
        mConstraints.gridx = 0;
        mConstraints.gridy = 2;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1.0;
        mConstraints.weighty = 0.0;
        // The button row spans both columns again, below the option and preview cells.
        mConstraints.gridwidth = 2;
        mConstraints.insets = new Insets( 0, 10, 0, 10 );

        // Build the button panel
        buildButtonPanel( 24 );

        // Add the button panel
        mContentPane.add( getButtonPanel(), mConstraints );

        // Update the preview
        previewUpdateOverride = false;
        // The override is cleared only here, after PreviewPanel has created previewPane and
        // editorKit. Checkbox changes made earlier through the setters fire the item listener, but
        // updatePreview skips them; this call then renders whatever state they left.
        updatePreview();

        // Set the attributes
        setResizable( false );
        // The dialog is packed only after the preview holds a document, so its preferred size
        // counts in the rendered sample.
        pack();

        // Center the dialog on the screen
        IBF_UtilGUI.centerContainerToScreen( this );

        // Show the dialog
        setVisible( true );
    }

    /**
     * Sets the Bold state.
     * @param aStatus The status of the checkbox.
     */
    public void setBold( boolean aStatus )
    {
        // Fires the item listener, so selecting subscript or superscript here clears the other
        // one.
        buttonBold.setSelected( aStatus );
    }

    /**
     * Returns the Bold state.
     * @return If the Bold option is on.
     */
    public boolean getBold()
    {
        return buttonBold.isSelected();
    }

    /**
     * Sets the Italics state.
     * @param aStatus The status of the checkbox.
     */
    public void setItalics( boolean aStatus )
    {
        buttonItalics.setSelected( aStatus );
    }

    /**
     * Returns the Italics state.
     * @return If the Italics option is on.
     */
    public boolean getItalics()
    {
        return buttonItalics.isSelected();
    }

    /**
     * Sets the Underline state.
     * @param aStatus The status of the checkbox.
     */
    public void setUnderline( boolean aStatus )
    {
        buttonUnderline.setSelected( aStatus );
    }

    /**
     * Returns the Underline state.
     * @return If the Underline option is on.
     */
    public boolean getUnderline()
    {
        return buttonUnderline.isSelected();
    }

    /**
     * Sets the Subscript state.
     * @param aStatus The status of the checkbox.
     */
    public void setSubscript( boolean aStatus )
    {
        // Selecting subscript through this call also deselects superscript.
        buttonSubscript.setSelected( aStatus );
    }

    /**
     * Returns the Subscript state.
     * @return If the Subscript option is on.
     */
    public boolean getSubscript()
    {
        return buttonSubscript.isSelected();
    }

    /**
     * Sets the Superscript state.
     * @param aStatus The status of the checkbox.
     */
    public void setSuperscript( boolean aStatus )
    {
        // Selecting superscript through this call also deselects subscript.
        buttonSuperscript.setSelected( aStatus );
    }

    /**
     * Returns the Superscript state.
     * @return If the Superscript option is on.
     */
    public boolean getSuperscript()
    {
        return buttonSuperscript.isSelected();
    }

    /**
     * Processes the dialog action.
     * @param aActionID The string identifier of the action event.
     * @param aEvent The action event.
     * @return If the action was processed.
     */
    @Override
    protected boolean processAppDialogAction( String aActionID, ActionEvent aEvent )
    {
        // Check whether the base class processed the action
        boolean mActionFound = super.processAppDialogAction( aActionID, aEvent );
        // Check whether it is not processed
        if( ( ! mActionFound )
            && ( aActionID.equalsIgnoreCase( "ActionOK" )
                 || aActionID.equalsIgnoreCase( "ActionCancel" )
                 || aActionID.equalsIgnoreCase( "ActionClose" ) ) )
        {
            // Close the dialog
            setVisible( false );

            // Indicate that the action was processed
            mActionFound = true;
        }

        // Return whether the action was processed
        return mActionFound;
    }

    /**
     * Generates the html to match the current status of the options.
     * @return html for the current option set.
     */
    protected String generateHTML()
    {
        // The layout is fixed: a centered paragraph, a size 7 font, then the sample phrase. Only
        // the tags around the middle word change.
        StringBuffer buff = new StringBuffer();

        // Open the paragraph and font
        String mAlignment = "center";
        // Only the middle word carries the formatting. The surrounding "Text" words let subscript
        // and superscript be seen against the baseline, and the fixed size 7 font makes the effect
        // large enough to see.
        buff.append( "<p align=\"" ).append( mAlignment ).append( "\"><font size=7>" );

        // Start formatting
        String mFormattedText = "Sample";

        // Italicize text
        if( buttonItalics.isSelected() )
        {
            // Each selected option wraps the result of the previous ones, so the tag order here
            // fixes the nesting. With italics, bold and superscript all on, the result is
            // <sup><b><i>Sample</i></b></sup>.
            mFormattedText =  "<i>" + mFormattedText + "</i>";
        }

        // Bold text
        if( buttonBold.isSelected() )
        {
            mFormattedText =  "<b>" + mFormattedText + "</b>";
        }

        // Underline text
        if( buttonUnderline.isSelected() )
        {
            mFormattedText =  "<u>" + mFormattedText + "</u>";
        }

        // Subscript text
        if( buttonSubscript.isSelected() )
        {
            mFormattedText =  "<sub>" + mFormattedText + "</sub>";
        }

        // Superscript text
        if( buttonSuperscript.isSelected() )
        {
            mFormattedText =  "<sup>" + mFormattedText + "</sup>";
        }

        // Append the formatted text
        buff.append( "Text " + mFormattedText + " Text" );

        // End paragraph
        buff.append( "</font></p>\n" );

        // Return the HTML text
        return buff.toString();
    }

    /**
     * Updates the preview text.
     */
    protected void updatePreview()
    {
        // Check if the update is not overriden
        if( ( ! previewUpdateOverride ) )
        {
            // Runs only after showAppDialog has cleared previewUpdateOverride; before that,
            // previewPane and editorKit are still null, because PreviewPanel creates them only
            // inside showAppDialog.
            try
            {
                // Allocate the new document
                HTMLDocument mDocument = (HTMLDocument)editorKit.createDefaultDocument();
                // A load priority of 0 keeps the document from loading in the background, so the
                // whole sample is parsed before the document is handed to the pane.
                mDocument.setAsynchronousLoadPriority( 0 );

                // Allocate the HTML text
                String mHTML = generateHTML();

                // Allocate a string reader to get data from html text
                StringReader mStringReader = new StringReader( mHTML );

                // Load the Document with the new HTML text
                editorKit.read( mStringReader, mDocument, 0 );

                // Close the string reader
                mStringReader.close();

                // Set the document into the preview pane
                previewPane.setDocument( mDocument );

                // Force the component to update
                validate();
                repaint();
            }
            catch( Exception ex )
            {
                // A failed preview is only logged, and the pane keeps its previous document, so a
                // parse problem never stops the dialog.
                ex.printStackTrace();
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // PRIVATE CLASSES
    // ---------------------------------------------------------------------------------------

    /**
     * Class that contains the format options.
     */
    private class FormatOptionPanel extends IBF_Panel
    {
        /**
         * Constructs the format option panel.
         */
        public FormatOptionPanel()
        {
            // Call the superclass constructor
            super();

            // Get the GUI properties
            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

            // Get the application properties
            int mButtonSpacing = mGUIProperties.getInt( "button_spacing" );
            // button_margin surrounds each group and the separator, while button_spacing separates
            // buttons within a group. This splits bold, italics and underline from subscript and
            // superscript.
            int mButtonMargin = mGUIProperties.getInt( "button_margin" );
            Color mSeparatorColor = mGUIProperties.getColor( "line_separator" );

            // Create a horizontal separator
            JSeparator mSeparator = new JSeparator();
            mSeparator.setForeground( mSeparatorColor );

            // Set up the format option panel
            setBorder( BorderFactory.createEtchedBorder() );
            setLayout( new GridBagLayout() );

            // Create and set up the constraints for the buttons
            GridBagConstraints mConstraints = new GridBagConstraints();
            mConstraints.gridx = 0;
            // With RELATIVE, each add goes to the next row, so the order of the adds below is the
            // top-to-bottom order of the panel.
            mConstraints.gridy = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth = 1;
            mConstraints.gridheight = 1;
            mConstraints.fill = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            mConstraints.insets = new Insets( 0, 10, 0, 10 );

            // Add a margin
            add( Box.createVerticalStrut( mButtonMargin ), mConstraints );

            // Add the bold button
            add( buttonBold, mConstraints );

            // Add the spacing
            add( Box.createVerticalStrut( mButtonSpacing ), mConstraints );

            // Add the italics button
            add( buttonItalics, mConstraints );

            // Add the spacing
            add( Box.createVerticalStrut( mButtonSpacing ), mConstraints );

            // Add the underline button
            add( buttonUnderline, mConstraints );

            // Add a margin
            add( Box.createVerticalStrut( mButtonMargin ), mConstraints );

            // Add the separator
            add( mSeparator, mConstraints );

            // Add a margin
            add( Box.createVerticalStrut( mButtonMargin ), mConstraints );

            // Add the subscript button
            add( buttonSubscript, mConstraints );

            // Add the spacing
            add( Box.createVerticalStrut( mButtonSpacing ), mConstraints );

            // Add the superscript button
            add( buttonSuperscript, mConstraints );

            // Add a margin
            add( Box.createVerticalStrut( mButtonMargin ), mConstraints );
       }
    }

    /**
     * Class that provides the preview panel.
     */
    private class PreviewPanel extends IBF_Panel
    {
        /**
         * Constructs the preview panel.
         */
        public PreviewPanel()
        {
            // Call the superclass constructor
            super();

            // Set up the preview panel
            setLayout( new BorderLayout() );
            setBorder( BorderFactory.createEtchedBorder() );

            // Create the preview pane
            previewPane = new JTextPane();
            // editorKit is created here, together with the pane. updatePreview also uses it to
            // build each new document, so the parsing and the rendering use the same kit.
            editorKit = new HTMLEditorKit();
            previewPane.setEditorKit( editorKit );
            previewPane.setBackground( Color.white );
            // The pane is read-only; it only shows the generated sample.
            previewPane.setEditable( false );

            // Add the preview pane
            add( previewPane, BorderLayout.CENTER );
        }
    }

    /**
     * Class that processes the format events on dialog.
     */
    private class FormatItemListener implements ItemListener
    {
        /**
         * Every checkbox change, including ones made through the setters and the exclusion below,
         * ends in a preview refresh; the second refresh from a cascaded change is harmless.
         */
        @Override
        public void itemStateChanged( ItemEvent aEvent )
        {
            // Get the state change source
            Object mSourceObject = aEvent.getSource();
            // The captions tell the source apart, so renaming CAPTION_SUBSCRIPT or
            // CAPTION_SUPERSCRIPT changes which box clears the other. Subscript and superscript
            // are kept mutually exclusive. Clearing the other box fires this listener again, but a
            // deselection clears nothing, so the recursion stops after one level.
            if( mSourceObject instanceof IBF_CheckBox )
            {
                // Get the source button
                IBF_CheckBox mCheckBox = (IBF_CheckBox)mSourceObject;

                // Get the button text
                if( mCheckBox.getText().equalsIgnoreCase( CAPTION_SUBSCRIPT ) )
                {
                    // Check whether it is selected
                    if( mCheckBox.isSelected() )
                    {
                        // Deselect the superscript button
                        buttonSuperscript.setSelected( false );
                    }
                }
                // Check if the source is the superscript button
                else if( mCheckBox.getText().equalsIgnoreCase( CAPTION_SUPERSCRIPT ) )
                {
                    // Check whether it is selected
                    if( mCheckBox.isSelected() )
                    {
                        // Deselect the subscript button
                        buttonSubscript.setSelected( false );
                    }
                }
            }

            // Update the preview
            updatePreview();
        }
    }
}
