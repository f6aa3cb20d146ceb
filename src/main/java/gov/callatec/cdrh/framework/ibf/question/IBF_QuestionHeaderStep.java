package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;

import javax.swing.border.Border;

/**
 * Header question like IBF_QuestionHeader but with a step label; the text panel is created in step
 * mode and laid out by the header-step UI.
 */
public class IBF_QuestionHeaderStep extends IBF_Question {
    private IBF_QuestionText      questionTextPanel;
    /**
     * Stays null until an indent is included.
     */
    private IBF_QuestionIndent    questionIndentPanel;
    private boolean               includeIndent;
    private boolean               includeHint;
    private Border                questionBorder;

    /**
     * Description: The default constructor for the header step question in the
     * Question Builder Framework.
     */
    public IBF_QuestionHeaderStep() {
        // Empty question text and empty step text, no border and no custom colors.
        this("", "", null, false, false, null, null, null);
    }

    /**
     * Description: This is the main constructor for the header step question in
     * the Question Builder Framework.<br>
     * 
     * @param aQuestionText
     *            The question text.
     * @param aStepText
     *            The step text.
     * @param aQuestionBorder
     *            The question border.
     */
    public IBF_QuestionHeaderStep(String aQuestionText, String aStepText, Border aQuestionBorder) {
        this(aQuestionText, aStepText, aQuestionBorder, false, false, null, null, null);
    }

    /**
     * Description: This is the main constructor for the header step question in
     * the Question Builder Framework.<br>
     * 
     * @param aQuestionText
     *            The question text.
     * @param aStepText
     *            The step text.
     * @param aQuestionBorder
     *            The question border.
     * @param aIncludeIndent
     *            Whether an indent is included or not.
     */
    public IBF_QuestionHeaderStep(String aQuestionText, String aStepText, Border aQuestionBorder, boolean aIncludeIndent) {
        this(aQuestionText, aStepText, aQuestionBorder, aIncludeIndent, false, null, null, null);
    }

    /**
     * Description: This is the main constructor for the header step question in
     * the Question Builder Framework.<br>
     * 
     * @param aQuestionText
     *            The question text.
     * @param aStepText
     *            The step text.
     * @param aQuestionBorder
     *            The question border.
     * @param aIncludeIndent
     *            Whether an indent is included or not.
     * @param aIncludeHint
     *            Whether hint is included or not.
     */
    public IBF_QuestionHeaderStep(String aQuestionText, String aStepText, Border aQuestionBorder, boolean aIncludeIndent, boolean aIncludeHint) {
        this(aQuestionText, aStepText, aQuestionBorder, aIncludeIndent, aIncludeHint, null, null, null);
    }

    /**
     * Description: This is the main constructor for the header step question in
     * the Question Builder Framework.<br>
     * 
     * @param aQuestionText
     *            The question text.
     * @param aStepText
     *            The step text.
     * @param aQuestionBorder
     *            The question border.
     * @param aIncludeIndent
     *            Whether an indent is included or not.
     * @param aIncludeHint
     *            Whether hint is included or not.
     * @param aColorForeground
     *            The question text foreground color.
     * @param aColorBackgroundStart
     *            The question text background starting color.
     * @param aColorBackgroundEnd
     *            The question text background ending color.
     */
    public IBF_QuestionHeaderStep(String aQuestionText, String aStepText, Border aQuestionBorder, boolean aIncludeIndent, boolean aIncludeHint, Color aColorForeground, Color aColorBackgroundStart,
            Color aColorBackgroundEnd) {
        // The fields have to be set before buildQuestionUI, which reads them.
        questionBorder = aQuestionBorder;
        includeIndent = aIncludeIndent;
        // instantiate the IBF_QuestionText object
        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder, false, false, aIncludeHint, true, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
        // The step text can be set only after the panel exists; the true flag passed to the
        // panel's constructor switches on step display.
        questionTextPanel.setStepText(aStepText);
        // instantiate the IBF_QuestionIndent object
        if (includeIndent) {
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }
        // build the question UI
        buildQuestionUI(questionFactory.getQuestionHeaderStepUI());
    }

    /**
     * Description: This is the main constructor IBF_QuestionHeaderStep.
     * 
     * @param aQuestionData
     *            The question data.
     */
    public IBF_QuestionHeaderStep(IBF_QuestionData aQuestionData) {
        // set the question data for this question
        setQuestionData(aQuestionData);
        // The same property keys as the plain header, plus format, which supplies the step text.
        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        // set the question border
        questionBorder = IBF_UtilGUI.getQuestionBorder();
        // set to include indent
        includeIndent = mConfig.getBoolean("indentInclude");
        // set to include hint
        includeHint = mConfig.getBoolean("hintInclude");
        // Custom colors are applied only when every color string is exactly nine digits, for
        // example "000000255" gives RGB(0, 0, 255); otherwise all three defaults are used.
        boolean mColorCustom = mConfig.getBoolean("colorCustom");
        String mColorForeground = mConfig.getText("colorForeground");
        String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
        boolean mColorHeaderValid = true;
        if (mColorCustom) {
            if (mColorBackgroundStart.length() != 9) {
                mColorHeaderValid = false;
            }
            if (mColorBackgroundEnd.length() != 9) {
                mColorHeaderValid = false;
            }
            if (mColorForeground.length() != 9) {
                mColorHeaderValid = false;
            }
        }
        // instantiate the IBF_QuestionText object
        if (mColorCustom && mColorHeaderValid) {
            // Each three-character slice becomes one RGB component; values above 255 make Color
            // throw.
            Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)), IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)), IBF_UtilStr
                    .StringToInt(mColorForeground.substring(6, 9)));
            Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)), IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)), IBF_UtilStr
                    .StringToInt(mColorBackgroundStart.substring(6, 9)));
            Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)), IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)), IBF_UtilStr
                    .StringToInt(mColorBackgroundEnd.substring(6, 9)));
            // The flag after includeHint is true in both branches so the step label is always
            // shown.
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, false, false, includeHint, true, mForeground, mBackgroundStart, mBackgroundEnd);
        }
        else {
            // Step mode without custom colors leaves the panel's default colors.
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, false, false, includeHint, true);
        }
        // set the step text
        questionTextPanel.setStepText(mConfig.getText("format"));
        // instantiate the IBF_QuestionIndent object
        if (includeIndent) {
            // The indent takes its own settings from the same question data.
            questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
        }
        // set the hint data, if the question includes a hint
        if (includeHint) {
            // Hint properties are read only when hintInclude is true.
            questionTextPanel.setHintText(mConfig.getText("hintText"));
            questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
            questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
        }
        // build the question UI
        buildQuestionUI(questionFactory.getQuestionHeaderStepUI());
    }

    /**
     * Type tag reported by getQuestionType for this question.
     */
    public String getQuestionType() {
        return "HEADER_STEP";
    }

    // //////////////////////////////////////////////// QUESTION HEADER STEP PROPERTIES

    /**
     * Description: This method is used to set the question text.<br>
     * Question text parameter can be String or HTML format.
     * 
     * @param aQuestionText
     *            The question text.
     */
    public void setQuestionText(String aQuestionText) {
        // Only the text changes; there is no layout rebuild.
        questionTextPanel.setQuestionText(aQuestionText);
    }

    /**
     * Description: This method is used to set the question border.
     * 
     * @param aQuestionBorder
     *            The question border.
     */
    public void setQuestionBorder(Border aQuestionBorder) {
        // Reference comparison: the same Border instance does not cause a rebuild.
        if (questionBorder != aQuestionBorder) {
            questionBorder = aQuestionBorder;
            // rebuild the UI with the new border
            buildQuestionUI(questionFactory.getQuestionHeaderStepUI());
        }
    }

    /**
     * Description: This method is used to get the border of this question.<br>
     * 
     * @return questionBorder The border of this question.
     */
    public Border getQuestionBorder() {
        return questionBorder;
    }

    /**
     * Description: This method is used to set whether the question includes an
     * indent or not.
     * 
     * @param aIncludeIndent
     *            <ul>
     *            <li><b><i>true:</i></b> question includes indent</li>
     *            <li><b><i>false:</i></b> question does not include indent</li>
     *            </ul>
     */
    public void setIncludeIndent(boolean aIncludeIndent) {
        // The layout is rebuilt; an indent panel is created if none was made at construction.
        if (includeIndent != aIncludeIndent) {
            includeIndent = aIncludeIndent;
            if (includeIndent && questionIndentPanel == null) {
                questionIndentPanel = new IBF_QuestionIndent(questionBorder, IBF_QuestionIndent.TYPE_TEXT);
            }
            buildQuestionUI(questionFactory.getQuestionHeaderStepUI());
        }
    }

    /**
     * Description: This method is used to get whether the question includes an
     * indent or not.<br>
     * 
     * @return includeIndent
     *         <ul>
     *         <li><b><i>true:</i></b> question includes indent</li>
     *         <li><b><i>false:</i></b> question does not include indent</li>
     *         </ul>
     */
    public boolean getIncludeIndent() {
        return includeIndent;
    }

    /**
     * Description: This method is used to set the column width of the question
     * text panel.
     * 
     * @param aWidthColumn
     *            The question text panel column width.
     */
    public void setWidthColumn(int aWidthColumn) {
        questionTextPanel.setWidthColumn(aWidthColumn);
    }

    /**
     * Description: This method is used to get the question text panel.<br>
     * 
     * @return the question text panel.
     */
    public IBF_QuestionText getQuestionTextPanel() {
        return questionTextPanel;
    }

    /**
     * Description: This method is used to get the question indent panel.<br>
     * 
     * @return the question indent panel.
     */
    public IBF_QuestionIndent getQuestionIndentPanel() {
        // Null whenever no indent has been included.
        return questionIndentPanel;
    }

    /**
     * Description: This method is used to get the step text.
     */
    public String getStepText() {
        // There is no setter here after construction; the step text lives in the text panel.
        return questionTextPanel.getStepText();
    }

    /**
     * Description: This method is used to set the hint boolean state.
     * 
     * @param aHintStatus
     *            Whether a hint for this question is present or not. <br>
     *            True means there is a hint, false means there is no hint.
     */
    public void setHintStatus(boolean aHintStatus) {
        // This updates the panel's hint flag; the includeHint field is left unchanged.
        questionTextPanel.setHint(aHintStatus);
    }

    /**
     * Description: This method is used to get whether there is a hint assigned
     * or not.
     */
    public boolean getHintStatus() {
        return questionTextPanel.getHint();
    }

    /**
     * Description: This method is used to set the hint text.
     * 
     * @param aHintText
     *            Hint text in String format.
     */
    public void setHintText(String aHintText) {
        questionTextPanel.setHintText(aHintText);
    }

    /**
     * Description: This method is used to get the hint text.
     */
    public String getHintText() {
        return questionTextPanel.getHintText();
    }

    /**
     * Description: This method is used to set the hint font style. <br>
     * Hint font style parameter is <b>IBF_QuestionText.HINT_STYLE_ITALIC</b>
     * for italic style and <b>IBF_QuestionText.HINT_STYLE_PLAIN</b> for plain.
     * 
     * @param aHintTextStyle
     *            Hint Text Style.
     */
    public void setHintTextStyle(int aHintTextStyle) {
        questionTextPanel.setHintTextStyle(aHintTextStyle);
    }

    /**
     * Description: This method is used to get the hint font style. <br>
     * This method returns <b>IBF_QuestionText.HINT_STYLE_ITALIC</b> for italic
     * style and <b>IBF_QuestionText.HINT_STYLE_PLAIN</b> for plain.
     */
    public int getHintTextStyle() {
        return questionTextPanel.getHintTextStyle();
    }

    /**
     * Description: This method is used to set the hint dialog size. <br>
     * Hint dialog size parameter <b>IBF_QuestionText.HINT_DIALOG_LARGE</b> for
     * huge and <b>IBF_QuestionText.HINT_DIALOG_SMALL</b> for small.
     * 
     * @param aHintDialogSize
     *            Hint dialog size.
     */
    public void setHintDialogSize(int aHintDialogSize) {
        questionTextPanel.setHintDialogSize(aHintDialogSize);
    }

    /**
     * Description: This method is used to get the hint dialog size. <br>
     * This method returns <b>IBF_QuestionText.HINT_DIALOG_LARGE</b> for huge
     * and <b>IBF_QuestionText.HINT_DIALOG_SMALL</b> for small.
     */
    public int getHintDialogSize() {
        return questionTextPanel.getHintDialogSize();
    }
}
