/*
 * Edits an XML process configuration as plain text in a bordered panel whose header holds an
 * insert button and a validate/reformat button. The constructor builds the header first, because
 * its inner panels assign panelHeaderText, both buttons and borderOverlap to outer fields that the
 * rest of the constructor and setEnabled use. The text area keeps tabs, does not wrap lines and
 * scrolls in both directions. The insert action asks for a template in a list dialog and appends
 * the chosen template's fragments to the end of the text.
 */
package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogTableList;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;

public class IBF_PanelEditXMLStructure extends IBF_Panel
{
	private static final String BUTTON_INSERT = "Insert XML Structure";
	private static final String BUTTON_VALIDATE = "Validate/Reformat XML";

	//
	// Components
	//
	private IBF_QuestionText		panelHeaderText;
	private IBF_Button				buttonInsert;
	private IBF_Button				buttonValidate;
	private IBF_TextArea			xmlTextArea;

	//
	// Decoration
	//
	private Border					border;
	/**
	 * Bottom border inset measured on the header text while the header is built. It is used as a
	 * negative inset so that adjacent borders overlap instead of doubling; for example, a 2-pixel
	 * border shifts the scroll area up 2 pixels.
	 */
	private int						borderOverlap;
	//
	// Logger
	//
	private final static Logger LOGGER = Logger.getLogger(SUB_Main.class
			.getName());

	/**
	 * Builds the header, then the text area inside a scroll area, stacked in two grid rows with
	 * the scroll area taking all extra height. The header must come first because the scroll
	 * area's top inset reads borderOverlap, which only the header sets.
	 */
	public IBF_PanelEditXMLStructure( String aHeaderText, Border aBorder )
	{
		//
		// Layout objects
		//
		LOGGER.info("In IBF_PanelEditXMLStructure constructor1");
		IBF_UtilProperties mGUIProperties;
		HeaderPanel mHeaderPanel;
		IBF_ScrollPane mScrollArea;
		GridBagConstraints mConstraints;

		//
		// Get GUI Properties
		//
		mGUIProperties = IBF_Util.getGUIProperties();

		//
		// Border reference
		//
		border = aBorder;

		//
		// Generate components
		//
		mHeaderPanel = new HeaderPanel( aHeaderText );

		xmlTextArea = new IBF_TextArea( );
		xmlTextArea.setMargin( mGUIProperties.getInsets( "view_text" ) );
		xmlTextArea.setFont( mGUIProperties.getFont( "script_text" ) );
		// Lines are not wrapped, so long XML lines rely on the horizontal scroll bar that is
		// allowed below.
		xmlTextArea.setLineWrap( false );
		xmlTextArea.setTabSize( 3 );

		// Ctrl+Tab moves focus forward so plain Tab can be typed
		Set mKeySet = new HashSet( );
		mKeySet.add( KeyStroke.getKeyStroke(
				KeyEvent.VK_TAB, InputEvent.CTRL_MASK) );
		xmlTextArea.setFocusTraversalKeys(
				KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, mKeySet );

		//
		// Wrap text area with scroll bar
		//
		mScrollArea = new IBF_ScrollPane( );
		mScrollArea.setBorder( border );
		mScrollArea.setVerticalScrollBarPolicy(
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED );
		mScrollArea.setHorizontalScrollBarPolicy(
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		mScrollArea.setViewportView( xmlTextArea );

		//
		// Generate layout
		//
		setLayout( new GridBagLayout() );
		mConstraints = new GridBagConstraints();

		//
		// Add Header Panel
		//
		mConstraints.gridx = 0;
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1;
		mConstraints.insets = new Insets( 0, 0, 0, 0 );
		add( mHeaderPanel, mConstraints );

		//
		// Add Scroll Area
		//
		mConstraints.weighty = 1;
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.insets = new Insets( -borderOverlap, 0, 0, 0 );
		add( mScrollArea, mConstraints );
	}

	public void setMemo( String aMemo )
	{
		xmlTextArea.setText( aMemo );
		// The caret moves to the start so that the top of the new text is shown.
		xmlTextArea.setCaretPosition( 0 );
	}

	public String getMemo( )
	{
		// The text is trimmed, so a set/get round trip drops leading and trailing whitespace:
		// "\n<config/>\n" comes back as "<config/>".
		return xmlTextArea.getText().trim( );
	}

	@Override
	public void setEnabled( boolean aEnabledStatus )
	{
		buttonInsert.setEnabled( aEnabledStatus );
		buttonValidate.setEnabled( aEnabledStatus );
		// Disabling turns off the area and also makes it read-only; enabling reverses both.
		xmlTextArea.setEnabled( aEnabledStatus );
		xmlTextArea.setReadOnly( !aEnabledStatus );
	}

	public void setRequired( boolean aRequiredStatus )
	{
		panelHeaderText.setRequired( aRequiredStatus );
	}

	public boolean getRequired( )
	{
		return panelHeaderText.getRequired( );
	}

	public boolean isBlank( )
	{
		// Blank exactly when getMemo would return an empty string, since both trim the same text.
		return xmlTextArea.getText().trim( ).length() == 0;
	}

	public IBF_TextArea getTextArea( )
	{
		return xmlTextArea;
	}

	/**
	 * Returns a new array on each call. Only the first fragment has no leading line break, so it
	 * continues whatever line the text ends on. Each later fragment starts a new line indented by
	 * one tab, which gives a config element with empty jarFile, className and command children.
	 */
	private String[] getJavaTemplate( )
	{
		String[] mResult = {
			"<config processType=\"java\">",
			"\n\t<jarFile></jarFile>",
			"\n\t<className></className>",
			"\n\t<command></command>",
			"\n</config>" };
		return mResult;
	}

	//
	// Inner class definitions
	//

	private class HeaderPanel extends IBF_Panel
	{
		/**
		 * Puts the header text and the buttons panel in one row, with all extra width given to the
		 * text. It assigns panelHeaderText and borderOverlap, and building ButtonsPanel assigns
		 * both buttons.
		 */
		public HeaderPanel( String aHeaderText )
		{
			Insets mInsets;
			ButtonsPanel mButtonsPanel;
			GridBagConstraints mConstraints;

			// Create internal components
			panelHeaderText = new IBF_QuestionText( aHeaderText, border );
			mInsets = border.getBorderInsets( panelHeaderText );
			borderOverlap = mInsets.bottom;
			mButtonsPanel = new ButtonsPanel( );

			// Define layout manager
			setLayout( new GridBagLayout() );
			mConstraints = new GridBagConstraints();

			// Add header text
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weightx = 1;
			mConstraints.weighty = 1;
			add( panelHeaderText, mConstraints );

			// Add buttons panels
			mConstraints.weightx = 0;
			mConstraints.fill = GridBagConstraints.VERTICAL;
			// The negative left inset overlaps the buttons panel's border with the header text's
			// border, reusing the bottom inset as the width.
			mConstraints.insets = new Insets( 0, -borderOverlap, 0, 0 );
			add( mButtonsPanel, mConstraints );
		}
	}

	private class ButtonsPanel extends IBF_Panel
	{
		/**
		 * A gradient-backed panel framed by the shared border plus a small margin; the two buttons
		 * sit in one row between glue, separated by the configured button spacing.
		 */
		public ButtonsPanel( )
		{
			IBF_UtilProperties mGUIProperties;
			int mButtonSpacing;
			Insets mControlMargin;
			GridBagConstraints mConstraints;

			// Get properties reference
			mGUIProperties = IBF_Util.getGUIProperties();

			// Define panel objects
			setGradientType( 1 );
			setColorStart( mGUIProperties.
					getColor( "general_background_light" ) );
			setColorEnd( mGUIProperties.
					getColor( "general_background_dark" ) );
			mButtonSpacing = mGUIProperties.getInt( "button_spacing" );
			mControlMargin = mGUIProperties.getInsets( "control_small" );
			setBorder( BorderFactory.createCompoundBorder(
					border, IBF_UtilGUI.IBF_MarginBorder( mControlMargin ) ) );

			// Define internal components
			buttonInsert = new IBF_Button(
					new InsertStructureAction( ) );
			// The actions are created without a name, so the label is set on each button after it
			// is constructed.
			buttonInsert.setText( BUTTON_INSERT );
			buttonValidate = new IBF_Button(
					new ValidateReformatAction( ) );
			buttonValidate.setText( BUTTON_VALIDATE );

			// Define layout manager
			setLayout( new GridBagLayout() );
			mConstraints = new GridBagConstraints();

			// Add horizontal glue
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.fill = GridBagConstraints.NONE;
			add( Box.createHorizontalGlue( ), mConstraints );

			// Add buttons
			add( buttonInsert, mConstraints );
			add( Box.createHorizontalStrut( mButtonSpacing ), mConstraints );
			add( buttonValidate, mConstraints );

			// Add horizontal glue
			add( Box.createHorizontalGlue( ), mConstraints );
		}
	}

	private class InsertStructureAction extends AbstractAction
	{
		@Override
		public void actionPerformed( ActionEvent aEvent )
		{
			IBF_GUI mGUI;
			IBF_Main mAppFrame;
			IBF_OptionSet mProcOptions;
			IBF_DialogTableList mDialog;
			String[] mTemplate;

			// Get GUI
			mGUI = IBF_GUI.getInstance();
			mAppFrame = mGUI.getAppWindow( );

			// Create option set
			mProcOptions = new IBF_OptionSet( "0", "", false );
			mProcOptions.add(
					new IBF_OptionItem( "0", "External Java (JAR) File" ) );

			// Show template selection dialog
			mDialog = new IBF_DialogTableList(
					mAppFrame, mProcOptions, "", 10, 40,
					"External Process Template Selection Dialog" );
			mDialog.showAppDialog( );

			// Get last action
			if ( mDialog.getLastAction( ).equalsIgnoreCase(
					"ActionSelect" ) &&
					mDialog.getSelectedOptionItemCode( ).
					equalsIgnoreCase( "0" ) )
			{
				// Get template reference
				mTemplate = getJavaTemplate( );

				// Append template
				for ( int i = 0; i < mTemplate.length; i++ )
				{
					// Fragments are appended at the end of the existing text wherever the caret
					// was. The caret follows to the end after each one, so it rests after the
					// closing config tag.
					xmlTextArea.append( mTemplate[ i ] );
					xmlTextArea.setCaretPosition( xmlTextArea.getText().
							length( ) );
				}
			}

			// Destroy dialog
			mDialog.dispose( );
		}
	}

	private class ValidateReformatAction extends AbstractAction
	{
		public ValidateReformatAction( )
		{
		}

		@Override
		public void actionPerformed( ActionEvent aEvent )
		{
		}
	}
}
