/*
 * Shows one memo in a bordered panel whose header holds two radio buttons. They switch a single
 * editor pane between editing the source as plain text and viewing it rendered as HTML. The
 * header's inner panels assign panelHeaderText, optionEdit, optionView and borderOverlap, so the
 * header has to be built before anything reads them. Every radio click reaches updateTextDisplay,
 * which swaps the pane's content type and keeps the source in htmlText. getMemo reads htmlText or
 * the live pane text depending on the selected mode, so the source survives a trip through the
 * rendered view.
 */
package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.IBF_EditorPane;
import gov.callatec.cdrh.framework.ibf.IBF_HyperlinkListener;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButton;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;

public class IBF_PanelEditViewHTML extends IBF_Panel
{
	private static final String OPTION_EDIT = "Edit HTML Text";
	private static final String OPTION_VIEW = "View Results";

	//
	// Components
	//
	private IBF_QuestionText		panelHeaderText;
	private IBF_RadioButton			optionEdit;
	private IBF_RadioButton			optionView;
	private IBF_EditorPane			textArea;

	//
	// Decoration
	//
	private Border					border;
	/**
	 * Bottom inset of the border as measured on the header text, set while the header is built. It
	 * is used as a negative inset so that neighbouring bordered parts share one border line
	 * instead of drawing two; with a 1-pixel border the scroll area moves up 1 pixel and the
	 * options panel moves left 1 pixel.
	 */
	private int						borderOverlap;

	//
	// Fields to support dynamic setting of GUI components
	//
	private String					htmlText;
	//
	// Logger
	//
	private final static Logger LOGGER = Logger.getLogger(SUB_Main.class
			.getName());

	/**
	 * Builds the header first, then the editor pane inside a scroll area, stacked in two grid rows
	 * with the scroll area taking all extra height. The order matters because optionEdit and
	 * borderOverlap are only assigned while the header is built.
	 */
	public IBF_PanelEditViewHTML( String aHeaderText, Border aBorder )
	{
		//
		// Layout objects
		//
		LOGGER.info("In IBF_PanelEditViewHTML constructor1");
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
		// Set default field values
		//
		htmlText = "";

		//
		// Generate components
		//
		mHeaderPanel = new HeaderPanel( aHeaderText );
		textArea = new IBF_EditorPane();
		textArea.setContentType( "plain" );
		textArea.setMargin( mGUIProperties.getInsets( "view_text" ) );
		textArea.addHyperlinkListener( new IBF_HyperlinkListener( textArea ) );
		// setSelected fires no action event, so updateTextDisplay does not run here; the plain
		// content type set above already matches edit mode.
		optionEdit.setSelected( true );

		//
		// Wrap text area with scroll bar
		//
		mScrollArea = new IBF_ScrollPane();
		mScrollArea.setBorder( border );
		mScrollArea.setVerticalScrollBarPolicy(
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED );
		mScrollArea.setHorizontalScrollBarPolicy(
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
		mScrollArea.setViewportView( textArea );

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

	/**
	 * Replaces the text shown in whichever mode is selected and the saved source in htmlText.
	 */
	public void setMemo( String aMemo )
	{
		htmlText = aMemo;
		textArea.setText( aMemo );
		textArea.goTop();
	}

	/**
	 * In view mode the pane holds a rendered HTML document, and its getText would return markup
	 * written by the HTML kit, so the saved source is returned instead; in edit mode the live pane
	 * text is the source. Neither path trims the result.
	 */
	public String getMemo( )
	{
		if ( optionView.isSelected( ) )
		{
			return htmlText;
		}
		return textArea.getText( );
	}

	@Override
	public void setEnabled( boolean aEnabledStatus )
	{
		optionEdit.setEnabled( aEnabledStatus );
		optionView.setEnabled( aEnabledStatus );
		textArea.setReadOnly( !aEnabledStatus );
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
		// Whitespace-only text counts as blank, e.g. "  \n" trims to length 0; the pane's current
		// text is read in either mode.
		return textArea.getText().trim( ).length() == 0;
	}

	public IBF_EditorPane getTextArea( )
	{
		return textArea;
	}

	/**
	 * Switches the text area between modes. View first saves the current source into htmlText and
	 * then renders it as HTML. Edit restores that saved source as plain text. This way the
	 * rendered markup is never read back as source. A click on the mode already shown changes
	 * nothing.
	 */
	private void updateTextDisplay( )
	{
		if ( optionEdit.isSelected( ) && "text/html".equals( textArea.getContentType( ) ) )
		{
			textArea.setEditable( true );
			textArea.setContentType( "plain" );
			textArea.setText( htmlText );
		}
		else if ( optionView.isSelected( ) && !"text/html".equals( textArea.getContentType( ) ) )
		{
			// The source is captured before the content type changes, because in Swing's
			// JEditorPane setContentType installs a new editor kit and document, and the old text
			// does not carry over.
			htmlText = textArea.getText( );
			textArea.setEditable( false );
			// setText follows the type change, so the saved source is parsed by the HTML kit and
			// shown rendered and read-only.
			textArea.setContentType( "text/html" );
			textArea.setText( htmlText );
		}

		textArea.goTop( );
	}

	//
	// Inner class definitions
	//

	private class HeaderPanel extends IBF_Panel
	{
		/**
		 * Puts the header text and the options panel in one row, with all extra width given to the
		 * text. It also assigns panelHeaderText and borderOverlap, and building OptionsPanel
		 * assigns both radio buttons, which the outer constructor relies on.
		 */
		public HeaderPanel( String aHeaderText )
		{
			Insets mInsets;
			OptionsPanel mOptionsPanel;
			GridBagConstraints mConstraints;

			// Create internal components
			panelHeaderText = new IBF_QuestionText( aHeaderText, border );
			mInsets = border.getBorderInsets( panelHeaderText );
			borderOverlap = mInsets.bottom;
			mOptionsPanel = new OptionsPanel( );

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

			// Add options panels
			mConstraints.weightx = 0;
			mConstraints.fill = GridBagConstraints.VERTICAL;
			// The negative left inset overlaps the options panel's left border with the header
			// text's right border, reusing the bottom inset as the width.
			mConstraints.insets = new Insets( 0, -borderOverlap, 0, 0 );
			add( mOptionsPanel, mConstraints );
		}
	}

	private class OptionsPanel extends IBF_Panel
	{
		public OptionsPanel( )
		{
			IBF_UtilProperties mGUIProperties;
			Insets mControlMargin;
			ButtonGroup mButtonGroup;
			GridBagConstraints mConstraints;

			// Get properties reference
			mGUIProperties = IBF_Util.getGUIProperties();

			// Define panel objects
			setGradientType( 1 );
			setColorStart( mGUIProperties.
					getColor( "general_background_light" ) );
			setColorEnd( mGUIProperties.
					getColor( "general_background_dark" ) );
			mControlMargin = mGUIProperties.getInsets( "control_small" );
			setBorder( BorderFactory.createCompoundBorder(
					border, IBF_UtilGUI.IBF_MarginBorder( mControlMargin ) ) );

			// Define internal components
			optionEdit = new IBF_RadioButton( OPTION_EDIT, false );
			optionEdit.setMnemonic( 'E' );
			// Each button gets its own listener, but both only call updateTextDisplay, which reads
			// the selection state rather than the event source.
			optionEdit.addActionListener( new OptionActionListener( ) );
			optionEdit.setOpaque( false );

			optionView = new IBF_RadioButton( OPTION_VIEW, false );
			optionView.setMnemonic( 'V' );
			optionView.addActionListener( new OptionActionListener( ) );
			optionView.setOpaque( false );

			mButtonGroup = new ButtonGroup( );
			mButtonGroup.add( optionEdit );
			mButtonGroup.add( optionView );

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
			add( optionEdit, mConstraints );
			add( Box.createHorizontalStrut( 10 ), mConstraints );
			add( optionView, mConstraints );

			// Add horizontal glue
			add( Box.createHorizontalGlue( ), mConstraints );
		}
	}

	private class OptionActionListener implements ActionListener
	{
		/**
		 * Runs on every click, including a click on the button already selected; in that case
		 * updateTextDisplay leaves the content unchanged.
		 */
		@Override
		public void actionPerformed( ActionEvent aEvent )
		{
			updateTextDisplay( );
		}
	}
}
