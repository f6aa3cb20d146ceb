package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_EditorPane;
import gov.callatec.cdrh.framework.ibf.IBF_HyperlinkListener;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.event.MouseMotionListener;

import javax.swing.border.Border;

//=============================================================
// User Interface class for an HTML "question"
//
// The purpose of this class is to include HTML text in a Questionnaire
// This could be used for instructions that have rich content like images
// or styled text.
//=============================================================
public class IBF_QuestionHTML extends IBF_Question
{
	//== Members

	private IBF_QuestionIndent questionIndentPanel;
	private IBF_EditorPane questionHTMLArea;

	private boolean includeIndent;
	private boolean includeBorder;
	private Border questionBorder;

	//-------------------------------------------------------------------------

	public IBF_QuestionHTML()
	{
		this("", null, false);
	}

	//-------------------------------------------------------------------------

	public IBF_QuestionHTML(String aQuestionHTML, Border aQuestionBorder)
	{
		this(aQuestionHTML, aQuestionBorder, false);
	}

	//-------------------------------------------------------------------------

	public IBF_QuestionHTML(String aQuestionHTML, Border aQuestionBorder, boolean aIncludeIndent)
	{
		// Save the question border and indent

		questionBorder = aQuestionBorder;
		includeIndent = aIncludeIndent;
		// Plain constructors always include the border, while question data reads "borderInclude"
		// from the configuration.
		includeBorder = true;

		// Build the HTML text panel

		questionHTMLArea = new IBF_EditorPane();
		questionHTMLArea.setEditable(false);
		// The pane is read-only and not focusable, so focus traversal skips this display-only
		// item.
		questionHTMLArea.setAllowFocus(false);
		questionHTMLArea.setContentType("text/html");
		questionHTMLArea.setText(aQuestionHTML);
		questionHTMLArea.addHyperlinkListener(new IBF_HyperlinkListener(questionHTMLArea));

		// Create the indent panel (if we need one)

		if (includeIndent)
			questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);

		// Build the Question UI

		buildQuestionUI(questionFactory.getQuestionHTMLUI());
	}

	//-------------------------------------------------------------------------

	public IBF_QuestionHTML(IBF_QuestionData aQuestionData)
	{
		// Save the QuestionData object

		setQuestionData(aQuestionData);

		// Get the question configuration

		IBF_UtilProperties mConfig = aQuestionData.getConfig();

		// Save the question border and indent

		questionBorder = IBF_UtilGUI.getQuestionBorder();
		includeIndent = mConfig.getBoolean("indentInclude");
		includeBorder = mConfig.getBoolean("borderInclude");

		// Create the indent panel (if we need one)

		if (includeIndent)
			questionIndentPanel = new IBF_QuestionIndent(aQuestionData);

		// Build the HTML text panel

		questionHTMLArea = new IBF_EditorPane();
		questionHTMLArea.setEditable(false);
		questionHTMLArea.setAllowFocus(false);
		// This pane is transparent only in the data-driven constructor; the plain constructors
		// leave its opacity unchanged.
		questionHTMLArea.setOpaque(false);
		questionHTMLArea.setContentType("text/html");
		questionHTMLArea.setText(mConfig.getText("html"));

		// Remove mouse motion listeners that have been added

		MouseMotionListener[] mMouseMotionListeners = questionHTMLArea.getMouseMotionListeners();
		for (int i = 0; i < mMouseMotionListeners.length; i++)
			questionHTMLArea.removeMouseMotionListener(mMouseMotionListeners[i]);

		// Add hyperlink listener

		questionHTMLArea.addHyperlinkListener(new IBF_HyperlinkListener(questionHTMLArea));

		// Build the Question UI

		buildQuestionUI(questionFactory.getQuestionHTMLUI());
	}

	//========================================
	//== Interface implementation for question
	//========================================

	public String getQuestionType()
	{
		return "HTML";
	}

	//========================================
	//== Public methods
	//========================================

	public void setQuestionBorder(Border aQuestionBorder)
	{
		// This is a reference comparison, so passing the same Border again skips the rebuild, but
		// a different instance always rebuilds.
		if (questionBorder != aQuestionBorder)
		{
			// Set the new border

			questionBorder = aQuestionBorder;

			// Rebuild the UI with the new border

			buildQuestionUI(questionFactory.getQuestionHTMLUI());
		}
	}

	//-------------------------------------------------------------------------

	public Border getQuestionBorder()
	{
		return questionBorder;
	}

	//-------------------------------------------------------------------------

	public void setIncludeIndent(boolean aIncludeIndent)
	{
		if (includeIndent != aIncludeIndent)
		{
			// Save the new include indent value

			includeIndent = aIncludeIndent;

			// rebuild the UI with new include indent value

			buildQuestionUI(questionFactory.getQuestionHTMLUI());
		}
	}

	//-------------------------------------------------------------------------

	public boolean getIncludeIndent()
	{
		return includeIndent;
	}

	//-------------------------------------------------------------------------

	public void setIncludeBorder(boolean aIncludeBorder)
	{
		// If the requested value for include border is different then the current value
		// then build a new question UI - otherwise ignore the request

		if (includeBorder != aIncludeBorder)
		{
			includeBorder = aIncludeBorder;
			buildQuestionUI(questionFactory.getQuestionHTMLUI());
		}
	}

	//-------------------------------------------------------------------------

	public boolean getIncludeBorder()
	{
		return includeBorder;
	}

	//-------------------------------------------------------------------------

	public IBF_QuestionIndent getQuestionIndentPanel()
	{
		return questionIndentPanel;
	}

	//-------------------------------------------------------------------------

	public IBF_EditorPane getQuestionHTMLArea()
	{
		return questionHTMLArea;
	}
}
