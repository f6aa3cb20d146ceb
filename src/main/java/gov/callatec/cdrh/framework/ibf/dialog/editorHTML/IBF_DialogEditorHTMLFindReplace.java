/*
 * Runs find and replace over the text of an HTML editor panel from a dialog with a Find tab and a
 * Replace tab. Both tabs share one find-text document and one set of option button models, so
 * typing or ticking in either tab changes the same state. findNext takes a snapshot of the editor
 * text on one side of the caret (searchData, starting at document offset searchIndex) and reuses
 * it on later calls until the direction, the match case setting, an edit or window activation
 * drops it. Replace, Replace All and the window listener all work on that snapshot state. The
 * Replace buttons are enabled only after a search finds a match.
 */
package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_CheckBox;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_RadioButton;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_Dialog;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/*
 * IBF_DialogEditorHTMLFindReplace defines a find/replace dialog for
 * the text of an HTML editor panel.
 *
 */
public class IBF_DialogEditorHTMLFindReplace extends IBF_Dialog
{

////////////////////////////////////////////////////////////////////////////////////////////////////
	//  Internal Contants

	public static final String
			DIALOG_TITLE = "Find/Replace Dialog",

			FIND_TEXT = "Find what:",
			REPLACE_TEXT = "Replace with:",
			WORD_TEXT = "Whole words only",
			CASE_TEXT = "Match case",
			SEARCH_UP_TEXT = "Search up",
			SEARCH_DOWN_TEXT = "Search down",

			CAPTION_FINDNEXT = "Find Next",
			CAPTION_REPLACE = "Replace",
			CAPTION_REPLACEALL = "Replace All",

			ACTION_FINDNEXT = "ActionFindNext",
			ACTION_REPLACE = "ActionReplace",
			ACTION_REPLACEALL = "ActionReplaceAll";

	public static final int BUTTON_WIDTH = 120;

	/**
	 * Characters that count as word boundaries for Whole words only; a find key containing any of
	 * them is rejected when that option is on.
	 */
	public final static char[] WORD_SEPARATORS = new char[]
					{
							' ', '\t', '\n', '\r', '\f',
							'.', ',', ':', '-', '(', ')',
							'[', ']', '{', '}', '<', '>',
							'/', '|', '\\', '"'
					};

	/**
	 * Editor whose text pane and document are searched and edited; set once in init.
	 */
	private IBF_EditorHTMLPanel editorHTML;


////////////////////////////////////////////////////////////////////////////////////////////////////
	//  Class Data

	private DialogTabbedPane
					tabbedPane;

	/**
	 * Documents of the Find and Replace text fields; the first field built supplies each one and
	 * every later field adopts it, so both tabs show the same find text.
	 */
	private Document
					documentFind,
					documentReplace;

	/**
	 * Models of the option check boxes and radio buttons, shared the same way between the two
	 * OptionsButtonPanel instances so the tabs' options stay in step.
	 */
	private ButtonModel
					buttonModelWord,
					buttonModelCase,
					buttonModelUp,
					buttonModelDown;

	/**
	 * Assigned when ReplaceButtonPanel is built; findNext enables them only after a match is
	 * selected.
	 */
	private IBF_Dialog.IBF_DialogAction
					replaceAction,
					replaceAllAction;

	/**
	 * Document offset at which searchData begins for a downward search (the caret at snapshot
	 * time); -1 means there is no snapshot and the next search must take one.
	 */
	private int	searchIndex = -1;
	/**
	 * Direction used for the current snapshot; findNext compares it with the Search up button so a
	 * direction change forces a new snapshot.
	 */
	private boolean searchUp = false;
	/**
	 * Match case setting used for the current snapshot; compared with the Match case box on each
	 * search.
	 */
	private boolean searchCase = false;
	/**
	 * Snapshot text: for an upward search the document from 0 up to the caret, for a downward
	 * search from the caret to the end; lowercased in place when Match case is off.
	 */
	private String searchData;


////////////////////////////////////////////////////////////////////////////////////////////////////
	//  Constructors

	/*
	 * Constructs the dialog owned by an application frame.
	 */
	public IBF_DialogEditorHTMLFindReplace(IBF_Main aAppFrame, IBF_EditorHTMLPanel aEditorHTML)
	{
		// The frame owner goes to the superclass before init builds any components.
		super(aAppFrame, DIALOG_TITLE);

		init(aEditorHTML);
	}

	/**
	 * Same as the frame-owned constructor, but the dialog is owned by another dialog.
	 */
	public IBF_DialogEditorHTMLFindReplace(IBF_Dialog aDialog, IBF_EditorHTMLPanel aEditorHTML)
	{
		super(aDialog, DIALOG_TITLE);

		init(aEditorHTML);
	}

	/**
	 * Builds the tabs and wires the listeners; the order of steps matters because the tab panels
	 * assign fields that are used later in this method.
	 */
	private void init(IBF_EditorHTMLPanel aEditorHTML)
	{
		editorHTML = aEditorHTML;

		// The panel constructors test these fields for null to decide whether to donate their own
		// document or model or adopt the shared one, so they must be null before the tabbed pane
		// is built.
		documentFind = null;
		documentReplace = null;

		buttonModelWord = null;
		buttonModelCase = null;
		buttonModelUp = null;
		buttonModelDown = null;

		//The tab panels share the documents, button models and replace actions
		tabbedPane = new DialogTabbedPane();
		tabbedPane.addChangeListener(new TabChangedListener());
		tabbedPane.setMinimumSize(new Dimension(0, 0));

		// replaceAction and replaceAllAction are only created inside ReplaceButtonPanel during the
		// tabbed pane build above, so these calls must come after it; nothing can be replaced
		// until a Find Next succeeds.
		replaceAction.setEnabled(false);
		replaceAllAction.setEnabled(false);

		// Drops the snapshot on activation and deactivation so text edited in the editor while the
		// dialog was inactive is searched afresh.
		addWindowListener(new FindWindowListener());

		setCancelAction("ActionCancel");
	}


////////////////////////////////////////////////////////////////////////////////////////////////////
	//  Public Methods

	@Override
	public void showAppDialog()
	{
		// Lays out the tabbed pane over the Close button panel; the tabs grow in both directions
		// and the button row only stretches horizontally.
		Container mContentPane = getContentPane();
		mContentPane.setLayout( new GridBagLayout() );

		GridBagConstraints mConstraints = new GridBagConstraints();
		mConstraints.gridx = 0;
		mConstraints.gridy = GridBagConstraints.RELATIVE;
		mConstraints.gridwidth = 1;
		mConstraints.gridheight = 1;
		mConstraints.anchor = GridBagConstraints.NORTHWEST;
		mConstraints.fill = GridBagConstraints.BOTH;
		mConstraints.weightx = 1.0;
		mConstraints.weighty = 1.0;
		mConstraints.insets = new Insets(10, 10, 0, 10);
		mContentPane.add(tabbedPane, mConstraints);

		mConstraints.weighty = 0;
		mConstraints.fill = GridBagConstraints.HORIZONTAL;
		mConstraints.insets = new Insets(0, 10, 0, 10);

		buildButtonPanel( BUTTON_CLOSE );
		mContentPane.add( getButtonPanel(), mConstraints );

		// The packed size becomes the minimum size, so the user can enlarge the resizable dialog
		// but not shrink it below its natural layout.
		pack();


		//Show the dialog

		setMinimumDialogSize( getSize() );
		setResizable(true);

		IBF_UtilGUI.centerContainerToScreen( this );
		setVisible(true);
	}


////////////////////////////////////////////////////////////////////////////////////////////////////
	//  Protected Methods

	@Override
	protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
	{
		// The superclass gets the action first; this dialog handles it only when the superclass
		// reports it unhandled.
		boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);

		if (mActionFound == false)
		{
			//Close
			if (aActionID.equalsIgnoreCase("ActionClose")) {
				setVisible(false);
				// Only the Close branch sets the flag; after Find Next, Replace or Replace All the
				// method still returns false.
				mActionFound = true;
			}

			//Find Next
			else if (aActionID.equalsIgnoreCase(ACTION_FINDNEXT)) {
				findNext(false, true);
			}

			//Replace
			else if (aActionID.equalsIgnoreCase(ACTION_REPLACE)) {
				// If the Replace document can't be read the replacement stays empty, so the
				// selection is deleted.
				String replacement = "";
				try {
					replacement = documentReplace.getText(0, documentReplace.getLength());
				} catch (BadLocationException ex) {
				}
				// The selection start is read before replaceSelection changes it, so the inserted
				// text can be selected afterwards: replacing a selection from 30 to 34 with "dog"
				// selects 30 to 33.
				int x = editorHTML.getTextPane().getSelectionStart();
				editorHTML.getTextPane().replaceSelection(replacement);
				editorHTML.setSelection(x, x + replacement.length(), searchUp);
				// The edit shifts offsets after the replaced text, so the snapshot is dropped and
				// the next search rereads the document.
				searchIndex = -1;
				// Replace stays disabled until the next Find Next selects a match, so it cannot
				// replace an arbitrary selection twice.
				replaceAction.setEnabled(false);
			}

			//Replace All
			else if (aActionID.equalsIgnoreCase(ACTION_REPLACEALL)) {
				replaceAll();
				replaceAction.setEnabled(false);
				replaceAllAction.setEnabled(false);
			}
		}

		return mActionFound;
	}

////////////////////////////////////////////////////////////////////////////////////////////////////
	//  Methods

	public int findNext(boolean doReplace, boolean showWarnings)
	{
		// Returns 1 when a match is selected (and replaced if doReplace), 0 when no further match
		// exists, and -1 when the search can't run. The Replace buttons are disabled up front and
		// re-enabled only on a match.
		replaceAction.setEnabled(false);
		replaceAllAction.setEnabled(false);

		// The caret is where this search starts; it may differ from searchIndex when a snapshot is
		// reused.
		int pos = editorHTML.getTextPane().getCaretPosition();

		// The snapshot covers only one side of the caret, so a change of direction makes it
		// useless and it is dropped.
		if (buttonModelUp.isSelected() != searchUp) {
			searchUp = buttonModelUp.isSelected();
			searchIndex = -1;
		}

		// Changing match case drops the snapshot, since a case-insensitive search lowercases it.
		if (buttonModelCase.isSelected() != searchCase) {
			searchCase = buttonModelCase.isSelected();
			searchIndex = -1;
		}

		// Takes a new snapshot: caret 40 in a 100-character document gives text 0..40 when
		// searching up, or text 40..100 with searchIndex 40 when searching down.
		if (searchIndex == -1) {
			try {
				Document mDocument = editorHTML.getDocument();
				if (searchUp) {
					searchData = mDocument.getText(0, pos);
				} else {
					searchData = mDocument.getText(pos, mDocument.getLength() - pos);
				}
				searchIndex = pos;
			} catch (BadLocationException ex) {
				// A snapshot failure shows a warning even when showWarnings is false, and returns
				// -1, so replaceAll stops without its summary.
				IBF_DialogMessage mDialog = new IBF_DialogMessage( getAppFrame(),
																	IBF_DialogMessage.MESSAGE_WARNING,
																	"A problem occurred during the search: " + ex.toString() );
				mDialog.showAppDialog();
				return -1;
			}
		}

		String key = "";
		try {
			key = documentFind.getText(0, documentFind.getLength());
		} catch (BadLocationException ex) {
		}
		// An empty key always aborts with a warning and -1, whatever showWarnings is.
		if (key.length() == 0) {
			IBF_DialogMessage mDialog = new IBF_DialogMessage( getAppFrame(),
																IBF_DialogMessage.MESSAGE_WARNING,
																"No text provided for the search." );
			mDialog.showAppDialog();
			return -1;
		}

		// Case-insensitive matching lowercases both snapshot and key; the lowercased snapshot is
		// kept, which is why a change of the Match case box drops it above.
		if (!buttonModelCase.isSelected()) {
			searchData = searchData.toLowerCase();
			key = key.toLowerCase();
		}

		// A whole-word key may not contain a separator, since the boundary test only looks at the
		// single characters just outside the match.
		if (buttonModelWord.isSelected()) {
			for (int k = 0; k < WORD_SEPARATORS.length; k++) {
				if (key.indexOf(WORD_SEPARATORS[k]) >= 0) {
					IBF_DialogMessage mDialog = new IBF_DialogMessage( getAppFrame(),
																		IBF_DialogMessage.MESSAGE_WARNING,
																		"The text target contains an illegal character '" +
																	    WORD_SEPARATORS[k] + "'" );
					mDialog.showAppDialog();
					return -1;
				}
			}
		}

		// The replacement text is read only when this call will replace the match.
		String replacement = "";
		if (doReplace) {
			try {
				replacement = documentReplace.getText(0, documentReplace.getLength());
			} catch (BadLocationException ex) {
			}
		}

		int xStart = -1;
		int xFinish = -1;

		//For a downward search the search data starts at searchIndex in the document
		while (true) {
			if (searchUp) {
				// For an upward search the snapshot begins at document offset 0, so the caret is
				// already a snapshot index; lastIndexOf(key, pos - 1) finds the last match
				// starting before the caret.
				xStart = searchData.lastIndexOf(key, pos - 1);
			} else {
				// pos - searchIndex turns the caret into a snapshot index: with searchIndex 10 and
				// caret 17 the search resumes at snapshot index 7.
				xStart = searchData.indexOf(key, pos - searchIndex);
			}

			// No occurrence left: with showWarnings the caret moves to the end of the document
			// searched, or to offset 1 for an upward search, before the message, and 0 is
			// returned.
			if (xStart < 0) {

				if (showWarnings) {
					String mMessage;

					if (searchUp) {
						mMessage = "Text not found. Search stopped at the beginning of the document.";
						editorHTML.getTextPane().setCaretPosition(1);
						editorHTML.setSelection(1, 1, searchUp);
					}
					else {
						mMessage = "Text not found. Search stopped at the end of the document.";

						Document mDocument = editorHTML.getDocument();
						editorHTML.getTextPane().setCaretPosition(mDocument.getLength());
						editorHTML.setSelection(mDocument.getLength(), mDocument.getLength(), searchUp);
					}

					IBF_DialogMessage mDialog = new IBF_DialogMessage( getAppFrame(), IBF_DialogMessage.MESSAGE_INFORMATION, mMessage );
					mDialog.showAppDialog();
				}

				return 0;
			}

			// xFinish is one past the last matched character, in snapshot indices.
			xFinish = xStart + key.length();

			if (!buttonModelWord.isSelected()) {
				break;
			}

			// b1 is true when a non-separator character comes right before the match and b2 when
			// one comes right after it; a missing character at either end of the snapshot counts
			// as a boundary.
			boolean s1 = (xStart > 0);
			boolean b1 = (s1 && !isSeparator(searchData.charAt(xStart - 1)));
			boolean s2 = (xFinish < searchData.length());
			boolean b2 = (s2 && !isSeparator(searchData.charAt(xFinish)));

			// Accepted only when both sides are boundaries. Example: in "a concat cat" searching
			// down from 0 for "cat", the hit at 5 has 'n' before it and is rejected; the next pass
			// starts at 9 and the hit at 9 has a space before it and the end after it, so it is
			// kept.
			if (!b1 && !b2) {
				break;
			}

			// Upward, the next lastIndexOf starts just before the rejected hit.
			if (searchUp && s1) {
				pos = xStart;
			} else if (!searchUp && s2) {
				// Downward, pos goes back to a document offset one past the rejected hit's end, so
				// the next pass resumes in the snapshot at xFinish + 1.
				pos = searchIndex + xFinish + 1;
			} else {

				// Reached when the rejected hit touches the searched end of the snapshot, so no
				// later match can exist; this branch reports and returns the same way as the
				// not-found case.
				if (showWarnings) {
					String mMessage;

					if (searchUp) {
						mMessage = "Text not found. Search stopped at the beginning of the document.";
						editorHTML.getTextPane().setCaretPosition(1);
						editorHTML.setSelection(1, 1, searchUp);
					}
					else {
						mMessage = "Text not found. Search stopped at the end of the document.";

						Document mDocument = editorHTML.getDocument();
						editorHTML.getTextPane().setCaretPosition(mDocument.getLength());
						editorHTML.setSelection(mDocument.getLength(), mDocument.getLength(), searchUp);
					}

					IBF_DialogMessage mDialog = new IBF_DialogMessage( getAppFrame(), IBF_DialogMessage.MESSAGE_INFORMATION, mMessage );
					mDialog.showAppDialog();
				}

				return 0;
			}
		}

		// Downward matches are snapshot indices and need searchIndex added: snapshot match 9..12
		// with searchIndex 10 becomes document 19..22.
		if (!searchUp) {
			xStart += searchIndex;
			xFinish += searchIndex;
		}

		// After replacing, the inserted text is selected and the snapshot dropped, because the
		// edit changes the document text the snapshot was taken from.
		if (doReplace) {
			editorHTML.setSelection(xStart, xFinish, searchUp);
			editorHTML.getTextPane().replaceSelection(replacement);
			editorHTML.setSelection(xStart, xStart + replacement.length(), searchUp);
			searchIndex = -1;
		} else {
			editorHTML.setSelection(xStart, xFinish, searchUp);
		}

		// Replace and Replace All become usable only now that a match is selected.
		replaceAction.setEnabled(true);
		replaceAllAction.setEnabled(true);

		return 1;
	}

	/**
	 * Repeats findNext with replacement and no not-found messages, counting replacements until no
	 * match remains, then reports the count; a -1 result ends it silently since findNext has
	 * already shown its warning.
	 */
	public void replaceAll() {
		int counter = 0;

		while (true) {
			// Each replacing call drops the snapshot, so every pass rereads the document from the
			// current caret.
			int result = findNext(true, false);

			if (result < 0) {
				return;
			}

			if (result == 0) {
				Document mDocument = editorHTML.getDocument();
				// On completion the caret moves to one before the document end before the count is
				// shown.
				editorHTML.getTextPane().setCaretPosition(mDocument.getLength() - 1);
				editorHTML.setSelection(mDocument.getLength() - 1, mDocument.getLength() - 1, searchUp);
				IBF_DialogMessage mDialog = new IBF_DialogMessage( getAppFrame(),
																IBF_DialogMessage.MESSAGE_INFORMATION,
																counter + " replacement(s) have been done" );
				mDialog.showAppDialog();
				return;
			}

			// Counts only calls that returned 1, each of which replaced one match.
			counter++;
		}
	}

	/**
	 * Linear scan of WORD_SEPARATORS; true only for an exact character match.
	 */
	public boolean isSeparator(char ch) {
		for (int k = 0; k < WORD_SEPARATORS.length; k++) {
			if (ch == WORD_SEPARATORS[k]) {
				return true;
			}
		}

		return false;
	}


////////////////////////////////////////////////////////////////////////////////////////////////////
	//  DialogTabbedPane class

	private class DialogTabbedPane extends JTabbedPane {

		public static final String
						TAB_FIND = "Find",
						TAB_REPLACE = "Replace";


		////////////////////////////////////////////////////////////////////////////////////////////////////
			//  Constructors

		public DialogTabbedPane()
		{
			// The Find tab is built first, so its find field and option buttons supply the shared
			// document and models that the Replace tab then adopts.
			TabFindPanel mTabFindPanel = new TabFindPanel();
			addTab( TAB_FIND, mTabFindPanel );

			TabReplacePanel mTabReplacePanel = new TabReplacePanel();
			addTab( TAB_REPLACE, mTabReplacePanel );
		}


	} //DialogTabbedPane class


////////////////////////////////////////////////////////////////////////////////////////////////////
	//  TabChangedListener class

	private class TabChangedListener implements ChangeListener {

		@Override
		public void stateChanged(ChangeEvent aEvent)
		{
		}


	} //TabChangedListener class


////////////////////////////////////////////////////////////////////////////////////////////////////
	//  TabFindPanel class

	private class TabFindPanel extends IBF_Panel
	{

	////////////////////////////////////////////////////////////////////////////////////////////////////
		//  Constructors

		public TabFindPanel()
		{
			setLayout( new GridBagLayout() );

			//Show the text searched for
			IBF_QuestionTextField mPanelFind = new IBF_QuestionTextField( FIND_TEXT, BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, 25 );
			IBF_UtilGUI.setComponentTextWidth(mPanelFind, 35);

			IBF_TextFieldBasic mFieldFind = mPanelFind.getFieldText();

			// On the first build documentFind is null and this field's own document becomes the
			// shared one; otherwise this field adopts the shared document.
			if (documentFind == null) {
				documentFind = mFieldFind.getDocument();
			} else {
				mFieldFind.setDocument(documentFind);
			}

			setInitialComponent(mFieldFind);

			//Show the option buttons
			OptionsButtonPanel mOptionsButtonPanel = new OptionsButtonPanel();

			//Show the button panel
			FindButtonPanel mFindButtonPanel = new FindButtonPanel();

			//Add components to the dialog panel
			IBF_Panel mPanel = new IBF_Panel();

			mPanel.setLayout( new BorderLayout() );
			mPanel.add( mPanelFind, BorderLayout.NORTH );
			mPanel.add( mOptionsButtonPanel, BorderLayout.SOUTH );

			GridBagConstraints mConstraints = new GridBagConstraints();

			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weightx = 1.0;
			mConstraints.weighty = 1.0;
			mConstraints.insets = new Insets(10, 10, 10, 10);
			// The left column with the text field and options takes all spare width; the button
			// column added next only stretches vertically.
			add( mPanel, mConstraints );

			mConstraints.fill = GridBagConstraints.VERTICAL;
			mConstraints.weightx = 0;
			mConstraints.insets = new Insets(10, 0, 10, 10);
			add( mFindButtonPanel, mConstraints );
		}


	} //TabFindPanel class


////////////////////////////////////////////////////////////////////////////////////////////////////
	//  FindButtonPanel class

	public class FindButtonPanel extends IBF_Panel
	{


	////////////////////////////////////////////////////////////////////////////////////////////////////
		//  Constructors

		public FindButtonPanel()
		{
			setBorder( BorderFactory.createEtchedBorder() );

			IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
			// The vertical gap above and below the button is read from the shared GUI properties.
			int mButtonMargin = mGUIProperties.getInt( "button_margin" );

			// ACTION_FINDNEXT is the ID that processAppDialogAction matches to run findNext(false,
			// true).
			IBF_DialogAction mAction = new IBF_DialogAction( CAPTION_FINDNEXT, ACTION_FINDNEXT );
			IBF_Button mButtonFindNext = new IBF_Button(mAction);
			IBF_UtilGUI.setComponentWidth( mButtonFindNext, BUTTON_WIDTH );

			//Set the panel component layout
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();

			mConstraints.anchor = GridBagConstraints.CENTER;
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.insets = new Insets(0, 10, 0, 10);

			// Struts of button_margin height pad the button top and bottom; a fill panel goes
			// last, under them.
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			add(mButtonFindNext, mConstraints);
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);

			//Add filling panel (bottom)
			add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
		}


	} //FindButtonPanel class


////////////////////////////////////////////////////////////////////////////////////////////////////
	//  TabReplacePanel class

	   private class TabReplacePanel extends IBF_Panel
	   {


	////////////////////////////////////////////////////////////////////////////////////////////////////
		//  Constructors

		public TabReplacePanel()
		{
			setLayout( new GridBagLayout() );

			//Show the find/replace text
			FindReplacePanel mFindReplacePanel = new FindReplacePanel();

			//Show the option buttons
			OptionsButtonPanel mOptionsButtonPanel = new OptionsButtonPanel();

			//Show the button panel
			ReplaceButtonPanel mReplaceButtonPanel = new ReplaceButtonPanel();

			//Add components to the dialog panel
			IBF_Panel mPanel = new IBF_Panel();

			mPanel.setLayout( new BorderLayout() );
			// The find/replace fields take the center and the options sit below them, with the
			// button column to the right.
			mPanel.add( mFindReplacePanel, BorderLayout.CENTER );
			mPanel.add( mOptionsButtonPanel, BorderLayout.SOUTH );

			GridBagConstraints mConstraints = new GridBagConstraints();

			mConstraints.gridx = GridBagConstraints.RELATIVE;
			mConstraints.gridy = 0;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.anchor = GridBagConstraints.NORTHWEST;
			mConstraints.fill = GridBagConstraints.BOTH;
			mConstraints.weightx = 1.0;
			mConstraints.weighty = 1.0;
			mConstraints.insets = new Insets(10, 10, 10, 10);
			add( mPanel, mConstraints );

			mConstraints.fill = GridBagConstraints.VERTICAL;
			mConstraints.weightx = 0;
			mConstraints.insets = new Insets(10, 0, 10, 10);
			add( mReplaceButtonPanel, mConstraints );
		}


	////////////////////////////////////////////////////////////////////////////////////////////////////
		//  FindReplacePanel class

		private class FindReplacePanel extends IBF_Panel
		{
		////////////////////////////////////////////////////////////////////////////////////////////////////
			//  Constructors

			public FindReplacePanel()
			{
				setLayout( new GridBagLayout() );

				//Show the text searched for
				IBF_QuestionTextField mPanelFind = new IBF_QuestionTextField( FIND_TEXT, BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, 25 );
				IBF_UtilGUI.setComponentTextWidth( mPanelFind, 35);

				IBF_TextFieldBasic mFieldFind = mPanelFind.getFieldText();

				// The Find tab was built first, so documentFind is already set here and this field
				// adopts it.
				if (documentFind == null) {
					documentFind = mFieldFind.getDocument();
				} else {
					mFieldFind.setDocument(documentFind);
				}

				//Show the text replace with
				IBF_QuestionTextField mPanelReplace = new IBF_QuestionTextField( REPLACE_TEXT, BorderFactory.createEtchedBorder(), IBF_QuestionTextField.ALIGN_SIDE, 25 );
				IBF_UtilGUI.setComponentTextWidth( mPanelReplace, 35 );

				IBF_TextFieldBasic mFieldReplace = mPanelReplace.getFieldText();

				// This is the only Replace field built, so it supplies documentReplace.
				if (documentReplace == null) {
					documentReplace = mFieldReplace.getDocument();
				} else {
					mFieldReplace.setDocument(documentReplace);
				}

				//Add components to the dialog panel
				GridBagConstraints mConstraints = new GridBagConstraints();

				mConstraints.gridx = 0;
				mConstraints.gridy = GridBagConstraints.RELATIVE;
				mConstraints.gridwidth = 1;
				mConstraints.gridheight = 1;
				mConstraints.anchor = GridBagConstraints.NORTHWEST;
				mConstraints.fill = GridBagConstraints.HORIZONTAL;
				mConstraints.weightx = 1.0;
				mConstraints.insets = new Insets(0, 0, 0, 0);
				add( mPanelFind, mConstraints );

				// The negative top inset pulls the Replace field 2 pixels up toward the Find
				// field.
				mConstraints.insets = new Insets(-2, 0, 10, 0);
				add( mPanelReplace, mConstraints );
			}


		} //FindReplacePanel class


	} //TabReplacePanel class


	////////////////////////////////////////////////////////////////////////////////////////////////////
	//  ReplaceButtonPanel class

	public class ReplaceButtonPanel extends IBF_Panel
	{

		////////////////////////////////////////////////////////////////////////////////////////////////////
		//  Constructors

		public ReplaceButtonPanel()
		{
			setBorder( BorderFactory.createEtchedBorder() );

			IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
			int mButtonMargin = mGUIProperties.getInt( "button_margin" );
			int mButtonSpacing = mGUIProperties.getInt( "button_spacing" );

			// A second Find Next action with the same ID, so the Replace tab's button runs the
			// same search as the Find tab's.
			IBF_DialogAction mFindNextAction = new IBF_DialogAction( CAPTION_FINDNEXT, ACTION_FINDNEXT );
			IBF_Button mButtonFindNext = new IBF_Button(mFindNextAction);
			IBF_UtilGUI.setComponentWidth( mButtonFindNext, BUTTON_WIDTH );

			//Init the replace and replace all button actions
			replaceAction = new IBF_DialogAction( CAPTION_REPLACE, ACTION_REPLACE );
			IBF_Button mButtonReplace = new IBF_Button(replaceAction);
			IBF_UtilGUI.setComponentWidth( mButtonReplace, BUTTON_WIDTH );

			replaceAllAction = new IBF_DialogAction( CAPTION_REPLACEALL, ACTION_REPLACEALL );
			IBF_Button mButtonReplaceAll = new IBF_Button(replaceAllAction);
			IBF_UtilGUI.setComponentWidth( mButtonReplaceAll, BUTTON_WIDTH );


			//Set the panel component layout
			setLayout(new GridBagLayout());
			GridBagConstraints mConstraints = new GridBagConstraints();

			mConstraints.anchor = GridBagConstraints.CENTER;
			mConstraints.gridx = 0;
			mConstraints.gridy = GridBagConstraints.RELATIVE;
			mConstraints.gridwidth = 1;
			mConstraints.gridheight = 1;
			mConstraints.insets = new Insets(0, 10, 0, 10);

			add(Box.createVerticalStrut(mButtonMargin), mConstraints);
			add(mButtonFindNext, mConstraints);
			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
			add(mButtonReplace, mConstraints);
			add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
			add(mButtonReplaceAll, mConstraints);
			add(Box.createVerticalStrut(mButtonMargin), mConstraints);

			//Add filling panel (bottom)
			add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
		}



	} //ReplaceButtonPanel class


	////////////////////////////////////////////////////////////////////////////////////////////////////
		//  OptionsButtonPanel class

	public class OptionsButtonPanel extends IBF_Panel
	{

		////////////////////////////////////////////////////////////////////////////////////////////////////
			//  Constructors

		public OptionsButtonPanel()
		{
			// A 2-by-2 grid filled row by row, so the add order below puts the check boxes on the
			// left and the radio buttons on the right.
			setLayout( new GridLayout(2, 2, 8, 2) );
			setBorder( new TitledBorder(new EtchedBorder(), "Options") );

			IBF_CheckBox mWordCheckBox = new IBF_CheckBox( WORD_TEXT );

			// Same donate-or-adopt rule as the text documents: the Find tab's boxes supply the
			// models and the Replace tab's boxes reuse them.
			if (buttonModelWord == null) {
				buttonModelWord = mWordCheckBox.getModel();
			} else {
				mWordCheckBox.setModel(buttonModelWord);
			}

			IBF_CheckBox mCaseCheckBox = new IBF_CheckBox( CASE_TEXT );

			if (buttonModelCase == null) {
				buttonModelCase = mCaseCheckBox.getModel();
			} else {
				mCaseCheckBox.setModel(buttonModelCase);
			}

			IBF_RadioButton mUpRadioButton = new IBF_RadioButton( SEARCH_UP_TEXT );

			if (buttonModelUp == null) {
				buttonModelUp = mUpRadioButton.getModel();
			} else {
				mUpRadioButton.setModel(buttonModelUp);
			}

			// Down starts selected, so searches run downward until Search up is picked.
			IBF_RadioButton mDownRadioButton = new IBF_RadioButton( SEARCH_DOWN_TEXT, true );

			if (buttonModelDown == null) {
				buttonModelDown = mDownRadioButton.getModel();
			} else {
				mDownRadioButton.setModel(buttonModelDown);
			}

			// The group holds this panel's two radio buttons, so selecting one clears the other.
			ButtonGroup mRadioGroup = new ButtonGroup();
			mRadioGroup.add( mUpRadioButton );
			mRadioGroup.add( mDownRadioButton );

			add( mWordCheckBox );
			add( mUpRadioButton );
			add( mCaseCheckBox );
			add( mDownRadioButton );
		}


	} //OptionsButtonPanel class


	public class FindWindowListener extends WindowAdapter
	{


		////////////////////////////////////////////////////////////////////////////////////////////////////
			//  Methods

		@Override
		public void windowActivated(WindowEvent e)
		{
			// Forces findNext to take a new snapshot, so edits made in the editor while the dialog
			// was inactive are seen.
			searchIndex = -1;
		}

		@Override
		public void windowDeactivated(WindowEvent e)
		{
			// Releases the snapshot text while the dialog is inactive; the next activation resets
			// searchIndex so findNext rebuilds it.
			searchData = null;
		}


	} //FindWindowListener class


} //IBF_DialogEditorHTMLFindReplace class
