package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;

import javax.swing.border.Border;

/**
 * Header question whose only content is a text panel, with an indent panel before it when
 * includeIndent is set; its layout is built by the question factory's header UI.
 */
public class IBF_QuestionHeader extends IBF_Question {
    /**
     * Always assigned by every constructor, so the delegating getters and setters below never meet
     * a null panel.
     */
    private IBF_QuestionText      questionTextPanel;
    /**
     * Stays null until an indent is included, at construction or later through setIncludeIndent.
     */
    private IBF_QuestionIndent    questionIndentPanel;
    // description: whether an indent is included in the question or not
    private boolean               includeIndent;
    // description: whether a hint is included in the question or not
    private boolean               includeHint;
    /**
     * Kept here as well as being handed to the text and indent panels, so setQuestionBorder can
     * tell whether a rebuild is needed.
     */
    private Border                questionBorder;

    /**
     * Description: The default constructor for the header question in the
     * Question Builder Framework.
     */
    public IBF_QuestionHeader() {
        // Empty text, no border and no custom colors; every convenience constructor funnels into
        // the seven-argument one.
        this("", null, false, false, null, null, null);
    }

    /**
     * Description: This is the main constructor for the header question in the
     * Question Builder Framework.<br>
     * 
     * @param aQuestionText
     *            The question text.
     * @param aQuestionBorder
     *            The question border.
     */
    public IBF_QuestionHeader(String aQuestionText, Border aQuestionBorder) {
        this(aQuestionText, aQuestionBorder, false, false, null, null, null);
    }

    /**
     * Description: This is the main constructor for the header question in the
     * Question Builder Framework.
     * 
     * @param aQuestionText
     *            The question text.
     * @param aQuestionBorder
     *            The question border.
     * @param aIncludeIndent
     *            Whether indent is included or not.
     */
    public IBF_QuestionHeader(String aQuestionText, Border aQuestionBorder, boolean aIncludeIndent) {
        this(aQuestionText, aQuestionBorder, aIncludeIndent, false, null, null, null);
    }

    /**
     * Description: This is the main constructor for the header question in the
     * Question Builder Framework.
     * 
     * @param aQuestionText
     *            The question text.
     * @param aQuestionBorder
     *            The question border.
     * @param aIncludeIndent
     *            Whether indent is included or not.
     * @param aIncludeHint
     *            Whether hint is included or not.
     */
    public IBF_QuestionHeader(String aQuestionText, Border aQuestionBorder, boolean aIncludeIndent, boolean aIncludeHint) {
        this(aQuestionText, aQuestionBorder, aIncludeIndent, aIncludeHint, null, null, null);
    }

    /**
     * Description: This is the main constructor for the header question in the
     * Question Builder Framework.
     * 
     * @param aQuestionText
     *            The question text.
     * @param aQuestionBorder
     *            The question border.
     * @param aIncludeIndent
     *            Whether indent is included or not.
     * @param aIncludeHint
     *            Whether hint is included or not.
     * @param aColorForeground
     *            The question text foreground color.
     * @param aColorBackgroundStart
     *            The question text background starting color.
     * @param aColorBackgroundEnd
     *            The question text background ending color.
     */
    public IBF_QuestionHeader(String aQuestionText, Border aQuestionBorder, boolean aIncludeIndent, boolean aIncludeHint, Color aColorForeground, Color aColorBackgroundStart,
            Color aColorBackgroundEnd) {
        // The fields have to be set before buildQuestionUI runs, because the header UI reads them
        // while laying out the panels.
        questionBorder = aQuestionBorder;
        includeIndent = aIncludeIndent;
        // instantiate the IBF_QuestionText object
        questionTextPanel = new IBF_QuestionText(aQuestionText, aQuestionBorder, false, false, aIncludeHint, false, aColorForeground, aColorBackgroundStart, aColorBackgroundEnd);
        // set the IBF_QuestionText for the question selection
        setQuestionSelectedPanel(questionTextPanel);
        // instantiate the IBF_QuestionIndent object
        if (includeIndent) {
            // The indent shares the header's border and is always created as a text indent here,
            // whatever level it ends up with.
            questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
        }
        // build the question UI
        buildQuestionUI(questionFactory.getQuestionHeaderUI());
    }

    /**
     * Description: This is the main constructor for the header question in the
     * Question Builder Framework.
     * 
     * @param aQuestionData
     *            The question data.
     */
    public IBF_QuestionHeader(IBF_QuestionData aQuestionData) {
        // set the question data for this question
        setQuestionData(aQuestionData);
        // All remaining state comes from these properties; the keys read are indentInclude,
        // hintInclude, colorCustom, the three color keys, questionText and the hint keys.
        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        // set the question border
        questionBorder = IBF_UtilGUI.getQuestionBorder();
        // set to include indent
        includeIndent = mConfig.getBoolean("indentInclude");
        // set to include hint
        includeHint = mConfig.getBoolean("hintInclude");
        // Custom colors are used only when colorCustom is true and all three color strings pass
        // the length check below.
        boolean mColorCustom = mConfig.getBoolean("colorCustom");
        String mColorForeground = mConfig.getText("colorForeground");
        String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
        String mColorBackgroundEnd = mConfig.getText("colorBackgroundEnd");
        // One wrong-length color string sends all three back to the default colors, so the panel
        // never mixes custom and default colors.
        boolean mColorHeaderValid = true;
        if (mColorCustom) {
            // Each color must be exactly nine characters, three digits for each of red, green and
            // blue; for example "255128000" gives RGB(255, 128, 0).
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
            // The string is split at fixed offsets 0-3, 3-6 and 6-9. java.awt.Color throws
            // IllegalArgumentException if any part falls outside 0 to 255.
            Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0, 3)), IBF_UtilStr.StringToInt(mColorForeground.substring(3, 6)), IBF_UtilStr
                    .StringToInt(mColorForeground.substring(6, 9)));
            Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0, 3)), IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3, 6)), IBF_UtilStr
                    .StringToInt(mColorBackgroundStart.substring(6, 9)));
            Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0, 3)), IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3, 6)), IBF_UtilStr
                    .StringToInt(mColorBackgroundEnd.substring(6, 9)));
            // The text panel is built only after the colors are known, because the colors go to
            // its constructor.
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, false, false, includeHint, false, mForeground, mBackgroundStart, mBackgroundEnd);
        }
        else {
            // This shorter constructor leaves the text panel's own default colors in place.
            questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"), questionBorder, false, false, includeHint);
        }
        // set the IBF_QuestionText for the question selection
        setQuestionSelectedPanel(questionTextPanel);
        // instantiate the IBF_QuestionIndent object
        if (includeIndent) {
            // The indent reads its type, level, image, text and width from the same question data.
            questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
        }
        // set the hint data, if the question includes a hint
        if (includeHint) {
            // Hint text, dialog size and style are read only when hintInclude is true; otherwise
            // those keys are ignored.
            questionTextPanel.setHintText(mConfig.getText("hintText"));
            questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
            questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
        }
        // build the question UI
        buildQuestionUI(questionFactory.getQuestionHeaderUI());
    }

    /**
     * Type tag reported by getQuestionType for this question.
     */
    public String getQuestionType() {
        return "HEADER";
    }

    // //////////////////////////////////////////////// QUESTION HEADER PROPERTIES

    /**
     * Description: This method is used to change the question border.
     * 
     * @param aQuestionBorder
     *            the Border for the question.
     */
    public void setQuestionBorder(Border aQuestionBorder) {
        // The comparison is by reference, so passing the same Border object again skips the full
        // UI rebuild.
        if (questionBorder != aQuestionBorder) {
            questionBorder = aQuestionBorder;
            buildQuestionUI(questionFactory.getQuestionHeaderUI());
        }
    }

    /**
     * Description: This method is used to get the question border.<br>
     * 
     * @return Border the Border used for the question.
     */
    public Border getQuestionBorder() {
        return questionBorder;
    }

    /**
     * Description: This method is used to change whether the question should
     * include an indent.
     * 
     * @param aIncludeIndent
     *            true if includes the indent, false if not.
     */
    public void setIncludeIndent(boolean aIncludeIndent) {
        // Changing this flag rebuilds the layout; switching it on creates a text indent panel
        // first if the question was built without one.
        if (includeIndent != aIncludeIndent) {
            includeIndent = aIncludeIndent;
            if (includeIndent && questionIndentPanel == null) {
                questionIndentPanel = new IBF_QuestionIndent(questionBorder, IBF_QuestionIndent.TYPE_TEXT);
            }
            buildQuestionUI(questionFactory.getQuestionHeaderUI());
        }
    }

    /**
     * Description: This method is used to check whether the question include an
     * indent or not.
     */
    public boolean getIncludeIndent() {
        return includeIndent;
    }

    /**
     * Description: This method is used to set the question text. <br>
     * The parameter is the String for the text (if the parameter is Null, then
     * all text is removed).
     * 
     * @param aQuestionText
     *            The text for the question.
     */
    public void setQuestionText(String aQuestionText) {
        // Only the text panel is updated; there is no layout rebuild.
        questionTextPanel.setQuestionText(aQuestionText);
    }

    /**
     * Description: This method is used to get the question text. <br>
     * The return parameter in this case is the question text in String format.
     */
    public String getQuestionText() {
        return questionTextPanel.getQuestionText();
    }

    /**
     * Description: This method is used to get the question indent panel.<br>
     * 
     * @return IBF_QuestionIndent The question indent panel.
     */
    public IBF_QuestionIndent getQuestionIndentPanel() {
        // Null until an indent has been included.
        return questionIndentPanel;
    }

    /**
     * Description: This method is used to get the question text panel.<br>
     * 
     * @return IBF_QuestionText The question text panel.
     */
    public IBF_QuestionText getQuestionTextPanel() {
        return questionTextPanel;
    }

    /**
     * Description: This method is used to set the hint boolean state.
     * 
     * @param aHintStatus
     *            Whether a hint for this question is present or not. <br>
     *            True means there is a hint, false means there is no hint.
     */
    public void setHintStatus(boolean aHintStatus) {
        // This changes the hint flag on the text panel only; the includeHint field keeps its value
        // from construction.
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
     * Description: This method is used to get the question text area of this
     * question.<br>
     * 
     * @return questionTextArea The question text in text area type.
     */
    public IBF_TextArea getQuestionTextArea() {
        return questionTextPanel.getQuestionTextArea();
    }

    /**
     * <b>Description:</b> This method is used to adjust the property of the this
     * question at run-time.<br>
     * <b>Important:</b> This method is meant to be used in the design time.
     * Adjusting the property at the Question Mode will not be saved.
     * 
     * @param aPropertyNameChange
     *            Property name/key to be changed.
     * @param aPropertyValueChange
     *            Property name/key value to be changed.
     */
    public void adjustQuestionProperty(String aPropertyNameChange, String aPropertyValueChange) {
        // Keys are matched ignoring case. An unknown key does nothing, and a null key throws
        // NullPointerException.
        if (aPropertyNameChange.equalsIgnoreCase("questionText")) {
            questionTextPanel.setQuestionText(aPropertyValueChange);
        }
        else if (aPropertyNameChange.equalsIgnoreCase("hintInclude")) {
            // The value is a yes/no code converted by IBF_UtilStr, not a Java boolean literal.
            questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("hintText")) {
            questionTextPanel.setHintText(aPropertyValueChange);
        }
        else if (aPropertyNameChange.equalsIgnoreCase("hintDialogSize")) {
            questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("hintTextStyle")) {
            questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("colorForeground")) {
            // Colors go through IBF_UtilGUI.getColorFromText, not through the nine-digit parsing
            // used in the constructor.
            questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")) {
            questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
        else if (aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")) {
            questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
        }
    }
}
