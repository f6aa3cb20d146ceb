package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.FontMetrics;

import javax.swing.border.Border;

/**
 * Indent placed in front of a question, shown as a bullet image or as text; the width in pixels
 * grows with the level unless a fixed width in characters is set.
 */
public class IBF_QuestionIndent extends IBF_Question {
    /**
     * Change codes passed to updateQuestionUI, so the UI can update one aspect in place instead of
     * rebuilding everything.
     */
    public final static int CHANGE_INDENT_TYPE     = 0;
    public final static int CHANGE_INDENT_LEVEL    = 1;
    public final static int CHANGE_INDENT_TEXT     = 2;
    public final static int CHANGE_INDENT_IMAGE    = 3;
    /**
     * Used when type, level and either image or text change together.
     */
    public final static int CHANGE_INDENT_TYPE_ALL = 4;
    // Indent type image number
    public final static int IMAGE_DOT              = 0;
    /**
     * Image indexes, meaningful only when indentType is TYPE_BULLET.
     */
    public final static int IMAGE_DASH             = 1;
    public final static int IMAGE_DIAMOND          = 2;
    public final static int IMAGE_ARROW            = 3;
    // Indent type identification
    public final static int TYPE_BULLET            = 0;
    /**
     * Values stored in indentType and read from the indentType property.
     */
    public final static int TYPE_TEXT              = 1;
    private IBF_Label       indentLabel;
    private Border          questionBorder;
    private int             indentType;
    private int             indentLevel;
    private int             indentImage;
    /**
     * Used only when indentType is TYPE_TEXT.
     */
    private String          indentText;
    // description: character number to define the width of the indent.
    private int             indentWidth;

    /**
     * Description: The default constructor for the Indent Question.
     */
    public IBF_QuestionIndent() {
        // No border and a text indent at level 1.
        this(null, IBF_QuestionIndent.TYPE_TEXT);
    }

    /**
     * Description: The constructor for the Indent Question with the given border
     * and indent type.
     */
    public IBF_QuestionIndent(Border aQuestionBorder, int aIndentType) {
        // Defaults: level 1, first image, empty text, and width 0, which means the width comes
        // from the level.
        questionBorder = aQuestionBorder;
        indentLabel = new IBF_Label();
        indentType = aIndentType;
        indentLevel = 1;
        indentImage = IBF_QuestionIndent.IMAGE_DOT;
        indentText = "";
        // Zero selects the level-based width in getIndentWidth.
        indentWidth = 0;
        // build the UI
        buildQuestionUI(questionFactory.getQuestionIndentUI());
    }

    /**
     * Description: The main constructor for the Indent Question.
     * 
     * @param aQuestionData
     *            The question data.
     */
    public IBF_QuestionIndent(IBF_QuestionData aQuestionData) {
        // set the question data for this question
        setQuestionData(aQuestionData);
        // The indent reads its type, level, image, text and width from the same question data as
        // the question that owns it.
        IBF_UtilProperties mConfig = aQuestionData.getConfig();
        // set the question border
        questionBorder = IBF_UtilGUI.getQuestionBorder();
        // indent type
        indentType = mConfig.getInt("indentType");
        // indent level
        indentLevel = mConfig.getInt("indentLevel");
        // indent image
        indentImage = mConfig.getInt("indentImage");
        // indent text
        indentText = mConfig.getText("indentText");
        // indent width
        indentWidth = mConfig.getInt("indentWidth");
        // The label must exist before buildQuestionUI, which places it, and before getIndentWidth,
        // which measures its font.
        indentLabel = new IBF_Label();
        // build the UI
        buildQuestionUI(questionFactory.getQuestionIndentUI());
    }

    /**
     * Type tag reported by getQuestionType for this question.
     */
    public String getQuestionType() {
        return "INDENT";
    }

    // //////////////////////////////////////////////// INDENT Q PROPERTIES

    /**
     * Description: This method is used to set the question border.
     * 
     * @param aQuestionBorder
     *            The question border.
     */
    public void setQuestionBorder(Border aQuestionBorder) {
        // Reference comparison; the same Border instance does not rebuild the UI.
        if (questionBorder != aQuestionBorder) {
            questionBorder = aQuestionBorder;
            // rebuild the UI with the new border
            buildQuestionUI(questionFactory.getQuestionIndentUI());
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
     * Description: This method is used to get the indent label.<br>
     * 
     * @return indentLabel IBF_Label
     */
    public IBF_Label getIndentLabel() {
        return indentLabel;
    }

    /**
     * Description: This method is used to change the indent type.<br>
     * 
     * @param aIndentType
     *            The new indent type to be assigned.
     */
    public void setIndentType(int aIndentType) {
        // Only the type changes; the image or text already stored is kept, so it should already
        // fit the new type.
        if (indentType != aIndentType) {
            indentType = aIndentType;
            updateQuestionUI(questionFactory.getQuestionIndentUI(), IBF_QuestionIndent.CHANGE_INDENT_TYPE);
        }
    }

    /**
     * Description: This method is used to change the indent type using image.<br>
     * 
     * @param aIndentImage
     *            The new indent image to be assigned.
     * @param aIndentLevel
     *            The new indent level to be assigned.
     */
    public void setIndentTypeImage(int aIndentImage, int aIndentLevel) {
        // This always switches to bullet type, whatever the current type is, and always updates
        // the UI even when nothing has changed.
        indentType = IBF_QuestionIndent.TYPE_BULLET;
        indentImage = aIndentImage;
        indentLevel = aIndentLevel;
        updateQuestionUI(questionFactory.getQuestionIndentUI(), IBF_QuestionIndent.CHANGE_INDENT_TYPE_ALL);
    }

    /**
     * Description: This method is used to change the indent type using text.<br>
     * 
     * @param aIndentText
     *            The new indent text to be assigned.
     * @param aIndentLevel
     *            The new indent level to be assigned.
     */
    public void setIndentTypeText(String aIndentText, int aIndentLevel) {
        // This always switches to text type and always updates the UI, even when nothing has
        // changed.
        indentType = IBF_QuestionIndent.TYPE_TEXT;
        indentText = aIndentText;
        indentLevel = aIndentLevel;
        updateQuestionUI(questionFactory.getQuestionIndentUI(), IBF_QuestionIndent.CHANGE_INDENT_TYPE_ALL);
    }

    /**
     * Description: This method is used to get the indent type.<br>
     * 
     * @return indentType
     */
    public int getIndentType() {
        return indentType;
    }

    /**
     * Description: This method is used to set the indent level.<br>
     * 
     * @param aIndentLevel
     */
    public void setIndentLevel(int aIndentLevel) {
        // An unchanged level skips the UI update.
        if (indentLevel != aIndentLevel) {
            indentLevel = aIndentLevel;
            updateQuestionUI(questionFactory.getQuestionIndentUI(), IBF_QuestionIndent.CHANGE_INDENT_LEVEL);
        }
    }

    /**
     * Description: This method is used to get the indent level.<br>
     * 
     * @return indentLevel
     */
    public int getIndentLevel() {
        return indentLevel;
    }

    /**
     * Description: This method is used to set the indent text.<br>
     * 
     * @param aIndentText
     */
    public void setIndentText(String aIndentText) {
        // This compares references, so an equal but different String object still triggers an
        // update.
        if (indentText != aIndentText) {
            indentText = aIndentText;
            updateQuestionUI(questionFactory.getQuestionIndentUI(), IBF_QuestionIndent.CHANGE_INDENT_TEXT);
        }
    }

    /**
     * Description: This method is used to get the indent text.<br>
     * 
     * @return indentText
     */
    public String getIndentText() {
        return indentText;
    }

    /**
     * Description: This method is used to set the indent image.<br>
     * 
     * @param aIndentImage
     *            The image index.
     * 
     * <br>
     *            <b>IBF_QuestionIndent.IMAGE_DOT</b><br>
     *            <b>IBF_QuestionIndent.IMAGE_DASH</b><br>
     *            <b>IBF_QuestionIndent.IMAGE_DIAMOND</b><br>
     *            <b>IBF_QuestionIndent.IMAGE_ARROW</b>
     */
    public void setIndentImage(int aIndentImage) {
        // Only the image index changes; it is shown only for bullet indents.
        if (indentImage != aIndentImage) {
            indentImage = aIndentImage;
            updateQuestionUI(questionFactory.getQuestionIndentUI(), IBF_QuestionIndent.CHANGE_INDENT_IMAGE);
        }
    }

    /**
     * Description: This method is used to get the indent image.<br>
     * 
     * @return The image index.
     * 
     * <br>
     *         <b>IBF_QuestionIndent.IMAGE_DOT</b><br>
     *         <b>IBF_QuestionIndent.IMAGE_DASH</b><br>
     *         <b>IBF_QuestionIndent.IMAGE_DIAMOND</b><br>
     *         <b>IBF_QuestionIndent.IMAGE_ARROW</b>
     */
    public int getIndentImage() {
        return indentImage;
    }

    /**
     * Description: This method is to set the column number that defines the
     * width of the indent.
     * 
     * @param aIndentWidth
     *            Indent width.
     */
    public void setIndentWidth(int aIndentWidth) {
        // No UI update here; the new width takes effect the next time getIndentWidth is called.
        indentWidth = aIndentWidth;
    }

    /**
     * Description: This method is to get the size of the indent.
     * 
     * @return indentWidth The width of indent in pixel.
     */
    public int getIndentWidth() {
        // get the font metrics to determine the character width
        FontMetrics mFontMetrics = indentLabel.getFontMetrics(indentLabel.getFont());
        // Width is counted in the pixel width of "0" in the label's font, so the result follows
        // the font.
        int mCharLength = mFontMetrics.stringWidth("0");
        // A fixed width overrides the level: for example, with "0" 7 pixels wide and indentWidth
        // 4, the result is 28 pixels whatever the level.
        if (indentWidth > 0) {
            return (mCharLength * indentWidth);
        }
        else {
            // With width 0 or less, each level adds indent_width characters from the GUI
            // properties.
            IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
            // For example, with indent_width 3, "0" 7 pixels wide and level 2, the step is 21
            // pixels and the result is 2 * 21 + 1 = 43.
            int mIndentWidth = mGUIProperties.getInt("indent_width") * mCharLength;
            // width per indent level comes from the GUI properties
            return (((indentLevel * mIndentWidth) + 1));
        }
    }
}
