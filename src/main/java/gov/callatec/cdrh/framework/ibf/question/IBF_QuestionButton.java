package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.framework.ibf.IBF_Button;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.border.Border;

/**
 * This class is responsible for creating a formatted question UI
 * consisting of a question header followed by a button.
 * The button action is defined by subclasses via processButtonAction.
 *
 * @see          IBF_Question
 */
public class IBF_QuestionButton extends IBF_Question
{
    private IBF_QuestionText questionTextPanel;
    private IBF_Button button;
    private IBF_QuestionIndent questionIndentPanel;

    private boolean includeIndent;
    private int displayLength;
    private Border questionBorder;
    
    private Color colorForeground;
    private Color colorBackgroundStart;
    private Color colorBackgroundEnd;

    /**
     * Constructs a IBF_QuestionButton UI.
     */
    public IBF_QuestionButton()
    {
        // All-null colours leave the question text panel with its own default colours; the -1
        // display length acts as a placeholder.
        this ("", "", null, -1, false, null, null, null);
    }

    /**
     * Constructs a IBF_QuestionButton UI based on the arguments passed.
     * @param aQuestionText the question text.
     * @param aButtonText the button text.
     * @param aQuestionBorder the border that the question should have.
     */
    public IBF_QuestionButton(String aQuestionText, String aButtonText, Border aQuestionBorder)
    {
        this (aQuestionText, aButtonText, aQuestionBorder, -1, false, null, null, null);
    }

    /**
     * Constructs a IBF_QuestionButton UI based on the arguments passed.
     * @param aQuestionText the question text.
     * @param aButtonText the button text.
     * @param aQuestionBorder the border that the question should have.
     * @param aDisplayLength the display length in number of characters.
     */
    public IBF_QuestionButton(String aQuestionText, String aButtonText, Border aQuestionBorder, int aDisplayLength)
    {
        this (aQuestionText, aButtonText, aQuestionBorder, aDisplayLength, false, null, null, null);
    }

    /**
     * Constructs a IBF_QuestionButton UI based on the arguments passed.
     * @param aQuestionText the question text.
     * @param aButtonText the button text.
     * @param aQuestionBorder the border that the question should have.
     * @param aDisplayLength the display length in number of characters.
     * @param aIncludeIndent indicates whether an empty indent panel should be displayed along the left side of the question.
     */
    public IBF_QuestionButton(String aQuestionText, String aButtonText, Border aQuestionBorder, int aDisplayLength, boolean aIncludeIndent)
    {
        this (aQuestionText, aButtonText, aQuestionBorder, aDisplayLength, aIncludeIndent, null, null, null);
    }

    /**
     * Constructs a IBF_QuestionButton UI based on the arguments passed.
     * @param aQuestionText the question text.
     * @param aButtonText the button text.
     * @param aQuestionBorder the border that the question should have.
     * @param aDisplayLength the display length in number of characters.
     * @param aIncludeIndent indicates whether an empty indent panel should be displayed along the left side of the question.
     * @param aColorForeground the foreground color (defined by user) for the question text.
     * @param aColorBackgroundStart the background start color (defined by user) for the question text.
     * @param aColorBackgroundEnd the background end color (defined by user) for the question text.
     */
    public IBF_QuestionButton(String aQuestionText, String aButtonText, Border aQuestionBorder, int aDisplayLength, boolean aIncludeIndent, Color aColorForeground, Color aColorBackgroundStart, Color aColorBackgroundEnd)
    {
        questionBorder = aQuestionBorder;
        includeIndent = aIncludeIndent;
        displayLength = aDisplayLength;
        colorForeground = aColorForeground;
        colorBackgroundStart = aColorBackgroundStart;
        colorBackgroundEnd = aColorBackgroundEnd;
        // The three colours are passed straight through, and null means the text panel's default
        // colour is used.
        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder, false, false, false, false, colorForeground, colorBackgroundStart, colorBackgroundEnd);

        // The action delegates to processButtonAction, so subclasses only need to override that
        // method to give the button its behaviour.
        button = new IBF_Button(new QuestionButtonAction());
        button.setText(aButtonText);
        setComponentScrollFocus(button);

        // Without an indent, questionIndentPanel stays null, and getQuestionIndentPanel returns
        // null.
        if (includeIndent == true)
        {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }
        
        // Building the UI must come last, after the text panel, button and optional indent panel
        // exist.
        buildQuestionUI(questionFactory.getQuestionButtonUI());
    }

    /**
     * The question type is BUTTON.
     * @return the question type.
     */
    @Override
    public String getQuestionType() { return "BUTTON"; }

    /**
     * Gets the question foreground color.
     * @return question foreground color.
     */
    public Color getColorForeground() { return colorForeground; }

    /**
     * Gets the question background start color.
     * @return question background start color.
     */
    public Color getColorBackgroundStart() { return colorBackgroundStart; }

    /**
     * Gets the question background end color.
     * @return question background end color.
     */
    public Color getColorBackgroundEnd() { return colorBackgroundEnd; }

    /**
     * Indicates whether or not this component can receive the focus.
     * @return flag indicating whether or not this component can receive the focus.
     */
    @Override
    public boolean canRequestFocus()
    {
        return true;
    }

    /**
     * Indicates whether or not this component can receive the focus based
     * on the current question status.
     * @return flag indicating whether or not component can receive the focus.
     */
    @Override
    public boolean isCurrentlyFocusable()
    {
        // Focus follows the button's enabled state, so a disabled question is skipped during focus
        // traversal.
        return button.isEnabled();
    }

    /**
     * Sets the initial UI focus.
     */
    @Override
    public void setInitialFocus()
    {
        button.requestFocusInWindow();
    }

    /**
     * Processes the button action.
     * IMPORTANT: All classes that derive from IBF_QuestionButton should define
     * what button action should be performed.
     */
    public void processButtonAction()
    {

    }

    /**
     * Updates the question text.
     * @param aQuestionText the question text.
     */
    public void setQuestionText(String aQuestionText) { questionTextPanel.setQuestionText(aQuestionText); }

    /**
     * Updates the button text.
     * @param aButtonText the button text.
     */
    public void setButtonText(String aButtonText) { button.setText(aButtonText); }

    /**
     * Updates the question border.
     * @param aQuestionBorder the question border.
     */
    public void setQuestionBorder(Border aQuestionBorder)
    {
        // Borders are compared by reference, and the UI is rebuilt only when the object differs.
        if (questionBorder != aQuestionBorder)
        {
            questionBorder = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionButtonUI());
        }
    }

    /**
     * Updates the display length in number of characters.
     * @param aDisplayLength the display length in number of characters.
     */
    public void setDisplayLength(int aDisplayLength)
    {
        if (displayLength != aDisplayLength)
        {
            displayLength = aDisplayLength;
            buildQuestionUI(questionFactory.getQuestionButtonUI());
        }
    }

    /**
     * Gets the display length in number of characters.
     * @return the display length in number of characters.
     */
    public int getDisplayLength() { return displayLength; }

    /**
     * Updates the flag indicating whether an indent panel will be
     * included along the left side of the question component.
     * @param aIncludeIndent a flag indicating whether an indent panel will be
     *                       included along the left side of the question component.
     */
    public void setIncludeIndent(boolean aIncludeIndent)
    {
        // This setter rebuilds with the same button layout used elsewhere in this class.
        if (includeIndent != aIncludeIndent)
        {
            includeIndent = aIncludeIndent;
            if (includeIndent && questionIndentPanel == null)
            {
                questionIndentPanel = new IBF_QuestionIndent(questionBorder, IBF_QuestionIndent.TYPE_TEXT);
            }
            buildQuestionUI(questionFactory.getQuestionButtonUI());
        }
    }

    /**
     * Gets the flag indicating whether an indent panel will be
     * included along the left side of the question component.
     * @return a flag indicating whether an indent panel will be
     *                       included along the left side of the question component.
     */
    public boolean getIncludeIndent() { return includeIndent; }

    /**
     * Updates whether a button that displays a dialog containing
     * hints will be displayed with the question text.
     * @param aHintStatus a flag indicating whether a dialog button containing hints will be displayed.
     */
    public void setHintStatus(boolean aHintStatus) { questionTextPanel.setHint(aHintStatus); }

    /**
     * Gets whether a button that displays a dialog containing
     * hints will be displayed with the question text.
     * @return a flag indicating whether a dialog button containing hints will be displayed.
     */
    public boolean getHintStatus() { return questionTextPanel.getHint(); }

    /**
     * Sets the hint text (can be blank)
     * @param aHintText the hint text.
     */
    public void setHintText(String aHintText) { questionTextPanel.setHintText(aHintText); }

    /**
     * Gets the hint text (can be blank).
     * @return the hint text.
     */
    public String getHintText() { return questionTextPanel.getHintText(); }

    /**
     * Sets the hint text style (italic=2, bold=1, plain=0).
     * @param aHintTextStyle the hint text style (italic=2, bold=1, plain=0).
     */
    public void setHintTextStyle(int aHintTextStyle) { questionTextPanel.setHintTextStyle(aHintTextStyle); }

    /**
     * Gets the hint text style (italic=2, bold=1, plain=0).
     * @return the hint text style (italic=2, bold=1, plain=0).
     */
    public int getHintTextStyle() { return questionTextPanel.getHintTextStyle(); }

    /**
     * Sets the dialog size (if the hint builtin dialog is used).
     * @param aHintDialogSize the dialog size (if the hint builtin dialog is used).
     */
    public void setHintDialogSize(int aHintDialogSize) { questionTextPanel.setHintDialogSize(aHintDialogSize); }

    /**
     * Gets the dialog size (if the hint builtin dialog is used).
     * @return the dialog size (if the hint builtin dialog is used).
     */
    public int getHintDialogSize() { return questionTextPanel.getHintDialogSize(); }

    /**
     * Gets the question text panel.
     * @return the question text panel.
     */
    public IBF_QuestionText getQuestionTextPanel() { return questionTextPanel; }

    /**
     * Gets the button.
     * @return the button.
     */
    public IBF_Button getButton() { return button; }

    /**
     * Gets the question border.
     * @return the question border.
     */
    public Border getQuestionBorder() { return questionBorder; }

    /**
     * Gets the question indent panel.
     * @return the question indent panel.
     */
    public IBF_QuestionIndent getQuestionIndentPanel() { return questionIndentPanel; }

    /**
     * Enables or disables the question.
     * @param aEnableStatus the new enable status (true=enabled, false=disabled).
     */
    @Override
    public void setEnabled(boolean aEnableStatus)
    {
        // Only the button is enabled or disabled; the question text panel keeps its state.
        button.setEnabled(aEnableStatus);
    }

    /**
     * Gets the question enable status (true=enabled, false=disabled).
     * @return the question enable status (true=enabled, false=disabled).
     */
    @Override
    public boolean isEnabled()
    {
        return button.isEnabled();
    }

    /**
     * Updates whether this question is required.
     * @param aRequiredStatus a flag indicating whether the question is required.
     */
    public void setRequired(boolean aRequiredStatus) { questionTextPanel.setRequired(aRequiredStatus); }

    /**
     * Gets whether this question is required.
     * @return a flag indicating whether the question is required.
     */
    public boolean getRequired() { return questionTextPanel.getRequired(); }

    /**
     * Handles the button action.
     */
    public class QuestionButtonAction extends AbstractAction
    {
        @Override
        public void actionPerformed(ActionEvent event)
        {
            // This is an inner class so that it calls the enclosing question's
            // processButtonAction, including any subclass override.
            processButtonAction();
        }
    }
}
