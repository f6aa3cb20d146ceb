/*
 * Builds and updates the indent panel beside a question: a bordered label that holds either a
 * bullet image or text, on a light-to-dark gradient, with a width taken from the question's indent
 * setting. The constructor copies the margin, colors and image paths from the GUI properties into
 * static fields shared by all instances. buildQuestionUI lays out the panel, and updateQuestionUI
 * later refreshes only the part named by a change command. Both go through setIndentType and
 * setIndentLevel down to the text, image and width setters, which all act on the same label.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

public class IBF_QuestionIndentBasicUI extends IBF_QuestionBasicUI
{
    private static String  imageDot;
    private static String  imageDash;
    private static String  imageDiamond;
    private static String  imageArrow;
    
    private static Insets  insetMargin;
    private static Color   indentColor_light;
    private static Color   indentColor_dark;

    /**
     * The static fields are overwritten on every construction, so the values read by the most
     * recently created instance apply to all instances. Each image path is the image folder
     * location followed directly by the bullet's file name.
     */
    public IBF_QuestionIndentBasicUI()
    {
        IBF_UtilProperties
                 GUIProperties  = IBF_Util.getGUIProperties();

        insetMargin             = GUIProperties.getInsets("control_small");
        indentColor_dark        = GUIProperties.getColor("question_indent_dark");
        indentColor_light       = GUIProperties.getColor("question_indent_light");

        String   imageFileLocation
                                = GUIProperties.getFileLocation("images");

        imageDot                = imageFileLocation + GUIProperties.getFileName("bullet_dot");
        imageDash               = imageFileLocation + GUIProperties.getFileName("bullet_dash");
        imageDiamond            = imageFileLocation + GUIProperties.getFileName("bullet_diamond");
        imageArrow              = imageFileLocation + GUIProperties.getFileName("bullet_arrow");
    }

    public void buildQuestionUI(IBF_Question aQuestion)
    {
        IBF_QuestionIndent
                 mQuestion      = (IBF_QuestionIndent) aQuestion;

        // Clears earlier children so rebuilding the same question does not add the label twice.
        mQuestion.removeAll();

        mQuestion.setLayout(new BorderLayout());

        mQuestion.setGradientType(1);
        mQuestion.setColorStart(indentColor_light);
        mQuestion.setColorEnd(indentColor_dark);

        IBF_Label
                 mIndentLabel   = mQuestion.getIndentLabel();

        mIndentLabel.setVerticalAlignment(SwingConstants.TOP);

        Border   mQuestionBorder= mQuestion.getQuestionBorder();

        // The question border is outermost and the margin border sits inside it, so the margin
        // pads the label within the border rather than outside it.
        CompoundBorder
                 mBorderIndent  = BorderFactory.createCompoundBorder(
                                     mQuestionBorder,
                                     IBF_UtilGUI.IBF_MarginBorder(insetMargin)
                                     );

        mQuestion.setBorder(mBorderIndent);

        // Both steps configure the label before it is placed in CENTER, where BorderLayout gives
        // it all of the panel's space.
        setIndentLevel(mQuestion);
        setIndentType(mQuestion);

        mQuestion.add(mIndentLabel, BorderLayout.CENTER);
    }
    
    // ========================================================================
    
    public void updateQuestionUI(IBF_Question aQuestion, int aCommand)
    {
        // A command that matches no branch below passes through every test and changes nothing.
        IBF_QuestionIndent
                 mQuestion      = (IBF_QuestionIndent) aQuestion;
        
        // Commands: 0 = type, 1 = level, 2 = text, 3 = image, 4 = type and level
        if ( aCommand == IBF_QuestionIndent.CHANGE_INDENT_TYPE )
        {
            setIndentType(mQuestion);
        }
        else if ( aCommand == IBF_QuestionIndent.CHANGE_INDENT_LEVEL )
        {
            setIndentLevel(mQuestion);
        }
        else if ( aCommand == IBF_QuestionIndent.CHANGE_INDENT_TEXT )
        {
            // A text change is ignored while a bullet is shown, so the stored text appears only
            // once the type switches to text; the image branch below works the same way for
            // bullets.
            if ( mQuestion.getIndentType() == IBF_QuestionIndent.TYPE_TEXT )
                setIndentText(mQuestion);
        }
        else if ( aCommand == IBF_QuestionIndent.CHANGE_INDENT_IMAGE )
        {
            if ( mQuestion.getIndentType() == IBF_QuestionIndent.TYPE_BULLET )
                setIndentImage(mQuestion);
        }
        else if ( aCommand == IBF_QuestionIndent.CHANGE_INDENT_TYPE_ALL )
        {
            // Refreshes the content and then the width, covering a change to both at once.
            setIndentType(mQuestion);
            setIndentLevel(mQuestion);
        }
    }
    
    // ========================================================================
    // ===== Basic UI Question Methods ==========================================
    
    public void setIndentType(IBF_QuestionIndent aQuestion)
    {
        // Indent type 0 shows an image, otherwise text
        if ( aQuestion.getIndentType() == IBF_QuestionIndent.TYPE_BULLET )
            setIndentImage(aQuestion);
        else
            setIndentText(aQuestion);
    }
    
    /**
     * Here the level affects only the label width, through setIndentWidth.
     */
    public void setIndentLevel(IBF_QuestionIndent aQuestion)
    {
        setIndentWidth(aQuestion);
    }
    
    // ========================================================================
    // ===== Basic UI Question Methods ==========================================

    public void setIndentText(IBF_QuestionIndent aQuestion)
    {
        IBF_Label
                 mLabel         = aQuestion.getIndentLabel();
        
        mLabel.setHorizontalAlignment(SwingConstants.LEFT);
        
        // Removes any icon left from an earlier image setting, so the text is not shown beside an
        // old bullet.
        mLabel.setIcon(null);
        mLabel.setText(aQuestion.getIndentText());
    }
    
    public void setIndentImage(IBF_QuestionIndent aQuestion)
    {
        IBF_Label
                 mLabel         = aQuestion.getIndentLabel();

        int      mIndentImage   = aQuestion.getIndentImage();
        
        mLabel.setHorizontalAlignment(SwingConstants.RIGHT);

        // Clears any text left from an earlier text setting.
        mLabel.setText("");

        // Stays null for an image code that matches none of the four constants, or when the system
        // class loader finds no resource at the path.
        URL      mImageURL      = null;
        
        if ( mIndentImage == IBF_QuestionIndent.IMAGE_DOT )
        {
            mImageURL           = ClassLoader.getSystemResource(imageDot);
        }
        
        else if ( mIndentImage == IBF_QuestionIndent.IMAGE_DASH )
        {
            mImageURL           = ClassLoader.getSystemResource(imageDash);
        }
        
        else if ( mIndentImage == IBF_QuestionIndent.IMAGE_DIAMOND )
        {
            mImageURL           = ClassLoader.getSystemResource(imageDiamond);
        }
        
        else if ( mIndentImage == IBF_QuestionIndent.IMAGE_ARROW )
        {
            mImageURL           = ClassLoader.getSystemResource(imageArrow);
        }

        // With a null URL the icon is not replaced, so the label keeps the icon it had before, or
        // shows nothing if a text setting cleared it.
        if ( mImageURL != null )
        {
            mLabel.setIcon(new ImageIcon(mImageURL));
        }
    }
    
    /* methods related to indent level =======================================*/
    
    public void setIndentWidth(IBF_QuestionIndent aQuestion)
    {        
        IBF_Label
                 mLabel         = aQuestion.getIndentLabel();
        
        int      mIndentWidth   = aQuestion.getIndentWidth();
        
        IBF_UtilGUI.setComponentWidth(mLabel, mIndentWidth);
    }
}
