/*
 * Shows one citation item in a Swing dialog and lets the user build its inspection citation text.
 * The cite reference and short description are shown read-only. A combo box sets the Part 11 code.
 * Two read-only HTML panes show the item's template and its resulting text. Clicking a link in the
 * template pane adds that link's optional text to the item, and clicking a link in the result pane
 * removes it. Every change is written to the citation item first, and then both panes are reloaded
 * from it, so the item is the only shared state. The constructor only stores the item, and
 * showAppDialog must then be called to build the panels and fill them.
 */
package gov.callatec.cdrh.framework.ibf.dialog;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_EditorPane;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_CitationItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionComboBox;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionHeader;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Dialog that builds the inspection citation text for a selected citation.
 * Optional text is added by following links in the template and removed by
 * following links in the resulting text.
 */
public class IBF_DialogCitationTextBuilder extends IBF_Dialog
{
	// Constants
	private static final String DIALOG_TITLE = "Inspection Citation Text Builder Dialog";
	private static final String PANEL_TITLE = "Building the Inspection Citation Text";
	private static final String PANEL_HEADER_CITATION = "Selected Citation";
	private static final String PANEL_CITE_REFERENCE = "Cite ID/Ref No.";
	private static final String PANEL_SHORT_DESC = "Short Description";
	private static final String BUTTON_REG_NOTES = "View Regulation Notes...";
	private static final String PANEL_HEADER_TEMPLATE = "Citation Template";
	private static final String PANEL_PART11 = "Part 11 Compliance";
	private static final String PANEL_HEADER_TEXT = "Resulting Citation Text";

	/**
	 * Width in text columns, used for both read-only text fields and for the display length of the
	 * Part 11 combo box.
	 */
	private static final int CITE_FIELD_WIDTH = 40;

	// Data Storage Items
	private IBF_UtilProperties guiProperties;
	/**
	 * Changed in place by the Part 11 action and by both hyperlink listeners, and both editor
	 * panes are rendered from it.
	 */
	private IBF_CitationItem citationItem;
	/**
	 * These component fields stay null until showAppDialog builds MainPanel and
	 * CitationSelectedHeaderPanel, whose constructors assign them.
	 */
	private IBF_QuestionTextField panelCiteReference;
	private IBF_QuestionTextField panelShortDesc;
	private IBF_Button buttonRegulationNotes;
	private IBF_QuestionComboBox panelPart11;
	private IBF_EditorPane editorTemplate;
	private IBF_EditorPane editorResult;

	// ****************************************************** 
	// ************************************************************************
	// Object Management
	// **************************************************************************

	public IBF_DialogCitationTextBuilder(IBF_Main aAppFrame, IBF_CitationItem aCitationItem)
	{
		// **** standard setup ****
		super(aAppFrame, DIALOG_TITLE);

		// **** initialize the dialog data ****
		citationItem = aCitationItem;

		// **** setup the dialog behavior ****
		guiProperties = IBF_Util.getGUIProperties();
		// Sends the dialog's cancel action as the ActionClose id, which processAppDialogAction
		// handles by hiding the dialog.
		setCancelAction("ActionClose");
	}

	/******************************************************************************
	 * This method initializes and shows the Dialog. It is designed to be called once
	 * the object is created. In this method, the screen layout is constructed
	 * and the components are filled from the citation item. The major UI
	 * elements are built by the inner panel classes.
	 */
	public void showAppDialog()
	{
		// **** create the main container ****
		IBF_DialogTitlePanel mTitlePanel = new IBF_DialogTitlePanel(PANEL_TITLE, true, getHelpPageTag());

		// Must be built before the component initialization below, because its constructor creates
		// the fields that are then filled with setText and setCode.
		MainPanel mMainPanel = new MainPanel();

		// **** setup the main container and add panels ****
		Container mContentPane = getContentPane();
		mContentPane.setLayout(new GridBagLayout());
		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = 0;
		// RELATIVE places each added component in the next row of a single column: title, main
		// panel, then buttons.
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.weightx = 1;
		mConstraints.insets = new Insets(0, 0, 0, 0);
		mContentPane.add(mTitlePanel, mConstraints);
		// The main panel is the only row given weighty, so it takes all extra vertical space.
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weighty = 1;
		// The top inset of -2 makes the main panel overlap the title panel by two pixels.
		mConstraints.insets = new Insets(- 2, 0, 0, 0);
		mContentPane.add(mMainPanel, mConstraints);
		mConstraints.weighty = 0;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.insets = new Insets(0, 10, 0, 10);
		// The button panel has to be built before getButtonPanel returns it for adding.
		buildButtonPanel(BUTTON_CLOSE);
		mContentPane.add(getButtonPanel(), mConstraints);

		// **** initialize components ****
		panelCiteReference.setText("(" + citationItem.getCitationID() + ") " + citationItem.getReferenceNo());
		// The notes button is enabled only when the notes string is not empty, so there is never
		// an empty notes message to show.
		buttonRegulationNotes.setEnabled(citationItem.getNotes().length() > 0);
		panelShortDesc.setText(citationItem.getShortDesc());
		panelPart11.setCode(citationItem.getPart11Code());
		updateTemplateEditorText(); 
		updateResultsEditorText();
		// Starts focus on the template pane, since both text fields are set to non-focusable.
		setInitialComponent(editorTemplate);

		// Show the dialog
		setResizable(false); // Do not allow changing the size
		// The dialog is packed after resizing is turned off and before centering, so centering
		// uses the final packed size.
		pack();
		IBF_UtilGUI.centerContainerToScreen(this);
		setVisible(true);
	}

	// ************************************************************************
	// Dialog Management
	// **************************************************************************

	public boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
	{
		// **** find action ****
		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

		// ********  Process Action ********** 
		if (!mActionFound)
		{
			// Matches case-insensitively, and OK, Cancel and Close all just hide the dialog.
			// Hiding does not undo any edits, because every change has already been written to the
			// citation item.
			if (aActionID.equalsIgnoreCase("ActionOK") || aActionID.equalsIgnoreCase("ActionCancel") || aActionID.equalsIgnoreCase("ActionClose"))
			{
				// ********  Action Configured Here ********** 
				setVisible(false);
				mActionFound = true;
			}
		}

		// **** return results ****
		return mActionFound;
	}

	// ************************************************************************
	// Private Methods
	// **************************************************************************

	private void updateTemplateEditorText()
	{
		// The text is reloaded from the citation item after each change, and goTop then scrolls
		// back to the start rather than keeping the old position.
		editorTemplate.setText(citationItem.getCitationTemplateHTML()); 
		editorTemplate.goTop();
	}

	private void updateResultsEditorText()
	{
		editorResult.setText(citationItem.getCitationTextHTML()); 
		editorResult.goTop();
	}

	/**
	 * Builds the HTML hint for the template header: list-style CSS classes, a heading, and an
	 * empty paragraph.
	 */
	private String getCitationTemplateHint()
	{
		String mHTML = "<html><head>";
		mHTML += "<style type=\"text/css\">";
		mHTML += "ol.none {list-style-type: none}";
		mHTML += "ol.decimal {list-style-type: decimal}";
		mHTML += "ol.lower-alpha {list-style-type: lower-alpha}";
		mHTML += "ul.circle {list-style-type: circle}";
		mHTML += "</style></head>";
		mHTML += "<body style=\"font-family: arial, helvetica, sans-serif\">";
		mHTML += "<h3>Citation Template</h3>";
		mHTML += "<p></p>";
		mHTML += "</body></html>";

		return mHTML;
	}

	/**
	 * Same structure as the template hint, but with the result heading.
	 */
	private String getCitationTextHint()
	{
		String mHTML = "<html><head>";
		mHTML += "<style type=\"text/css\">";
		mHTML += "ol.none {list-style-type: none}";
		mHTML += "ol.decimal {list-style-type: decimal}";
		mHTML += "ol.lower-alpha {list-style-type: lower-alpha}";
		mHTML += "ul.circle {list-style-type: circle}";
		mHTML += "</style></head>";
		mHTML += "<body style=\"font-family: arial, helvetica, sans-serif\">";
		mHTML += "<h3>Resulting Citation Text</h3>";
		mHTML += "<p></p>";
		mHTML += "</body></html>";

		return mHTML;
	}

	// ************************************************************************
	// Private Classes
	// **************************************************************************

	private class MainPanel extends IBF_Panel
	{
		public MainPanel()
		{
			// **** setup the panel ****
			this.setBorder(javax.swing.BorderFactory.createEtchedBorder());

			// **** create components ****
			CitationSelectedHeaderPanel mCitationSelectedHeaderPanel = new CitationSelectedHeaderPanel();
			// Sets the header row to a width of 65 text units.
			IBF_UtilGUI.setComponentTextWidth(mCitationSelectedHeaderPanel, 65);

			// ALIGN_SIDE places the label beside the field.
			panelCiteReference = new IBF_QuestionTextField(PANEL_CITE_REFERENCE, BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, CITE_FIELD_WIDTH);
			IBF_TextFieldBasic mFieldCiteReference = panelCiteReference.getFieldText();
			// Both reference fields are read-only and non-focusable; they only show values from
			// the citation item.
			mFieldCiteReference.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
			mFieldCiteReference.setFocusable(false);

			panelShortDesc = new IBF_QuestionTextField(PANEL_SHORT_DESC, BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, CITE_FIELD_WIDTH);
			IBF_TextFieldBasic mFieldShortDesc = panelShortDesc.getFieldText();
			mFieldShortDesc.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);
			mFieldShortDesc.setFocusable(false);

			IBF_QuestionHeader mCitationTemplateHeader = new IBF_QuestionHeader(PANEL_HEADER_TEMPLATE, BorderFactory.createEtchedBorder(), false, true);
			// The hint is shown in a large dialog and rendered as HTML, so the string from
			// getCitationTemplateHint is parsed as markup.
			mCitationTemplateHeader.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
			mCitationTemplateHeader.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
			mCitationTemplateHeader.setHintText(getCitationTemplateHint()); 

			// The codes NA, ER and ES are the values that setCode and getCode exchange with the
			// citation item's Part 11 code.
			IBF_OptionSet mPart11Categories = new IBF_OptionSet();
			mPart11Categories.add(new IBF_OptionItem("NA", "Not Applicable"));
			mPart11Categories.add(new IBF_OptionItem("ER", "Electronic Record"));
			mPart11Categories.add(new IBF_OptionItem("ES", "Electronic Siganture"));
			panelPart11 = new IBF_QuestionComboBox(PANEL_PART11, BorderFactory.createEtchedBorder());
			panelPart11.setDisplayLength(CITE_FIELD_WIDTH);
			IBF_ComboBox mComboBoxPart11 = panelPart11.getComboText();
			mComboBoxPart11.setOptionSet(mPart11Categories);
			// This is configured before loadList, so it is in effect when the list is built.
			mComboBoxPart11.setForceBlankAsFirst(false);
			mComboBoxPart11.loadList();
			// The listener is attached after the list is loaded, and each selection is then
			// written straight into the citation item.
			mComboBoxPart11.addActionListener(new ChangePart11Action());

			editorTemplate = new IBF_EditorPane();
			editorTemplate.setContentType("text/html");
			// The pane is non-editable because Swing editor panes only fire hyperlink events when
			// they are not editable; an editable pane would make the links unclickable.
			editorTemplate.setEditorKit(new HTMLEditorKit());
			editorTemplate.setEditable(false);
			editorTemplate.setMargin(guiProperties.getInsets("view_text") );
			// Link clicks in the template pane add optional text.
			editorTemplate.addHyperlinkListener(new TemplateHyperlinkListener());

			IBF_ScrollPane mScollPaneTemplate = new IBF_ScrollPane(editorTemplate);
			mScollPaneTemplate.setBorder(BorderFactory.createEtchedBorder());
			// The template view is sized to 8 text lines and the result view to 6.
			IBF_UtilGUI.setComponentTextHeight(mScollPaneTemplate, 8);

			IBF_QuestionHeader mCitationTextHeader = new IBF_QuestionHeader(PANEL_HEADER_TEXT, BorderFactory.createEtchedBorder(), false, true);
			mCitationTextHeader.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
			mCitationTextHeader.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
			mCitationTextHeader.setHintText(getCitationTextHint()); 

			editorResult = new IBF_EditorPane();
			editorResult.setContentType("text/html");
			editorResult.setEditorKit(new HTMLEditorKit());
			editorResult.setEditable(false);
			editorResult.setMargin(guiProperties.getInsets("view_text") );
			// Link clicks in the result pane remove optional text.
			editorResult.addHyperlinkListener(new ResultHyperlinkListener());

			IBF_ScrollPane mScollPaneResult = new IBF_ScrollPane(editorResult);
			mScollPaneResult.setBorder(BorderFactory.createEtchedBorder());
			IBF_UtilGUI.setComponentTextHeight(mScollPaneResult, 6);

			// **** build the panel ****
			this.setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.weightx = 1.0;
			mConstraints.fill = GridBagConstraints.HORIZONTAL;
			mConstraints.insets = new Insets(10, 10, 0, 10);
			this.add(mCitationSelectedHeaderPanel, mConstraints);
			// The negative top inset pulls each field up against the row above it, so their
			// borders touch.
			mConstraints.insets = new Insets(- 2, 10, 0, 10);
			this.add(panelCiteReference, mConstraints);
			this.add(panelShortDesc, mConstraints);
			mConstraints.insets = new Insets(0, 10, 0, 10);
			this.add(new IBF_QuestionDivider(), mConstraints);
			this.add(mCitationTemplateHeader, mConstraints);
			mConstraints.insets = new Insets(- 2, 10, 0, 10);
			this.add(panelPart11, mConstraints);
			this.add(mScollPaneTemplate, mConstraints);
			mConstraints.insets = new Insets(0, 10, 0, 10);
			this.add(new IBF_QuestionDivider(), mConstraints);
			this.add(mCitationTextHeader, mConstraints);
			// Only the last row gets a bottom inset of 10, which closes the panel's margin.
			mConstraints.insets = new Insets(- 2, 10, 10, 10);
			this.add(mScollPaneResult, mConstraints);
		}
	}

	private class CitationSelectedHeaderPanel extends IBF_Panel
	{
		public CitationSelectedHeaderPanel()
		{
			// **** create components ****
			IBF_QuestionHeader mDetailsHeaderPanel = new IBF_QuestionHeader(PANEL_HEADER_CITATION, BorderFactory.createEtchedBorder());
			
			ViewRegNotesAction mViewRegNotesAction = new ViewRegNotesAction();
			buttonRegulationNotes = new IBF_Button(mViewRegNotesAction);
			buttonRegulationNotes.setText(BUTTON_REG_NOTES);
			
			// A small panel shaded with the light and dark background colors from the GUI
			// properties, holding only the notes button.
			IBF_Panel mButtonPanel = new IBF_Panel(1, guiProperties.getColor("general_background_light"), guiProperties.getColor("general_background_dark"));
			mButtonPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 3, 2, 3))));
			mButtonPanel.setLayout(new BorderLayout());
			mButtonPanel.add(buttonRegulationNotes, BorderLayout.CENTER);
			IBF_UtilGUI.setComponentTextWidth(mButtonPanel, 18);

			// **** build the panel ****
			this.setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();
			// gridx RELATIVE with a fixed gridy places the header and the button panel side by
			// side in one row.
			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.weightx = 1.0;
			mConstraints.weighty = 1.0;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.insets = new Insets(0, 0, 0, 0);
			this.add(mDetailsHeaderPanel, mConstraints);
			mConstraints.insets = new Insets(0, -2, 0, 0);
			// The button panel gets no horizontal weight, so the header takes all extra width, and
			// the button panel fills only vertically to match the header's height.
			mConstraints.weightx = 0.0;
			mConstraints.fill = GridBagConstraints.VERTICAL;
			this.add(mButtonPanel, mConstraints);
		}
	}

	/**
	 * Opens an information message that shows the item's regulation notes under a header line that
	 * names the citation.
	 */
	private class ViewRegNotesAction extends AbstractAction
	{
		public void actionPerformed(ActionEvent aEvent)
		{
			String mRegNotes = citationItem.getNotes();
			// The notes text follows two newlines after the header line.
			IBF_DialogMessage mDialog = new IBF_DialogMessage(getAppFrame(), IBF_DialogMessage.MESSAGE_INFORMATION,
					"The regulatory notes for  citation: " + "'(" + citationItem.getCitationID() + ")" + " " + citationItem.getShortDesc() + "' are as follows:\n\n" + mRegNotes);
			mDialog.showAppDialog();
		}
	}

	/**
	 * Runs when the Part 11 combo selection changes.
	 */
	private class ChangePart11Action implements ActionListener
	{
		public void actionPerformed(ActionEvent aEvent)
		{
			// The code is written to the item first, because both panes are rendered from the item
			// and would otherwise show the old state.
			citationItem.setPart11Code(panelPart11.getCode());
			updateTemplateEditorText();
			updateResultsEditorText();
		}
	}

	/**
	 * Turns template link clicks into additions of optional text.
	 */
	public class TemplateHyperlinkListener implements HyperlinkListener
	{
		public void hyperlinkUpdate(HyperlinkEvent aEvent)
		{
			// A link in the template adds its optional text to the citation
			if (aEvent.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
			{
				// getDescription returns the link's href text exactly as written, even when it is
				// not a valid URL, so that string becomes the key passed to the citation item.
				citationItem.addCitationOptionalText(aEvent.getDescription());
				updateTemplateEditorText();
				updateResultsEditorText();
			}
		}
	}

	/**
	 * Turns result link clicks into removals of optional text, mirroring
	 * TemplateHyperlinkListener.
	 */
	public class ResultHyperlinkListener implements HyperlinkListener
	{
		public void hyperlinkUpdate(HyperlinkEvent aEvent)
		{
			// A link in the result removes its optional text from the citation
			if (aEvent.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
			{
				// The same href key, passed to the delete method, is removed from the item, and
				// then both panes are re-rendered.
				citationItem.deleteCitationOptionalText(aEvent.getDescription());
				updateTemplateEditorText();
				updateResultsEditorText();
			}	
		}
	}

}
