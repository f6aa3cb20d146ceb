/*
 * Builds the Swing layout of a memo question inside the question component. buildQuestionUI clears
 * the question, hands the question border to its text and indent panels, and places the optional
 * indent panel to the left of an EditorPanel. EditorPanel stacks the question text above the HTML
 * editor. When the text format is 0 and the editor is enabled, it also puts a bordered notepad
 * button to the right of the editor in a two-column grid. The border's bottom inset becomes an
 * overlap that is applied as negative insets, so that adjacent borders share an edge. The
 * constructor sets static fields that EditorPanel reads, so a UI instance must exist first.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.dialog.editorHTML.IBF_EditorHTMLPanel;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionMemo;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * IBF_QuestionMemo user interface implementation.<br><br>
 *
 */
public class IBF_QuestionMemoBasicUI extends IBF_QuestionBasicUI
{    
    private static Insets textMargin;
    /**
     * These static icon paths are overwritten by each constructor call. Each one joins the images
     * location with a file name, and EditorPanel loads them as resources for the notepad button.
     */
    private static String imageFileName_e;
    private static String imageFileName_d;
    
    public IBF_QuestionMemoBasicUI() 
    {
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
        
        textMargin = (mGUIProperties.getInsets("edit_text"));
        imageFileName_e = mGUIProperties.getFileLocation("images") +
                          mGUIProperties.getFileName("notepad_large_enabled");
        imageFileName_d = mGUIProperties.getFileLocation("images") +
                          mGUIProperties.getFileName("notepad_large_disabled");
    }

    /**
     * Build and Layout the user interface for the question. Add the 
     * QuestionIndentPanel to the question, if desired, add the EditorPanel
     * to the question.
     * <br><br>
     *
     * @param aQuestion Question that is being built and layed out.
     */
    @Override
    public void buildQuestionUI(IBF_Question aQuestion)
    {
        IBF_QuestionMemo mQuestion = (IBF_QuestionMemo) aQuestion;

        mQuestion.removeAll();

        IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
        IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
        Border mQuestionBorder = mQuestion.getQuestionBorder();
        boolean mIncludeIndent = mQuestion.getIncludeIndent();

        // The overlap stays 0 when the question has no border. For example, a border with a bottom
        // inset of 2 shifts the editor 2 pixels up and the notepad panel 2 pixels up and 2 pixels
        // left.
        int mBorderOverlap = 0;
        if (mQuestionBorder != null)
        {
            // The border is compared by identity and is reassigned only when the panel holds a
            // different object.
            if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder)
            {
                mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
            }
            if (mIncludeIndent)
            {
                if(mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder)
                {
                    mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
                }
            }
            Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionTextPanel);
            mBorderOverlap = mInsets.bottom;
        }

        // EditorPanel adds the question text panel to itself, so it has to be built before the
        // question's own layout is filled in.
        EditorPanel mEditorPanel = new EditorPanel(mQuestion, mBorderOverlap);
        
        mQuestion.setLayout(new GridBagLayout());

        GridBagConstraints mConstraints = new GridBagConstraints();

        mConstraints.gridx = GridBagConstraints.RELATIVE;
        mConstraints.gridy = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.WEST;
        // The vertical fill and weighty of 1 apply to the indent panel and also carry over to the
        // editor panel, because both reuse these constraints.
        mConstraints.fill = GridBagConstraints.VERTICAL;
        mConstraints.weighty = 1.0;
        
        if (mIncludeIndent)
        {
            mConstraints.fill = GridBagConstraints.VERTICAL;
            // A right inset of -overlap draws the editor panel left across the indent panel's
            // right border.
            mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
            mQuestion.add(mQuestionIndentPanel, mConstraints);
        }

        // The editor panel takes the extra width as well. Its insets are reset so that the indent
        // panel's negative inset does not apply to it.
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weightx = 1.0;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        mQuestion.add(mEditorPanel, mConstraints);

        return;        
    }

    public class EditorPanel extends IBF_Panel
    {
        /**
         * Build and layout the Editor Panel using the supplied question as a parent.
         * Add the question text panel and the editor, plus the notepad button
         * when the editor is enabled for text format 0.<br><br>
         * 
         * @param aQuestionMemo Parent question of the Editor Panel.
         */
        public EditorPanel(IBF_QuestionMemo aQuestionMemo, int aBorderOverLap)
        {
            super();

            IBF_QuestionText mQuestionTextPanel = aQuestionMemo.getQuestionTextPanel();
            Border mQuestionBorder = aQuestionMemo.getQuestionBorder();
            IBF_EditorHTMLPanel mEditor = aQuestionMemo.getEditorHTML();
            IBF_Button mNotePadButton = aQuestionMemo.getNotePadButton();
            boolean mEnableEditor = aQuestionMemo.getEnableEditor();
            int mTextFormat = aQuestionMemo.getTextFormat();

            this.setLayout(new GridBagLayout());

            GridBagConstraints mConstraints = new GridBagConstraints();

            // The notepad button is added only in this branch. Any other format, or a disabled
            // editor, gives a plain single column holding the text and the editor.
            if ((mTextFormat == 0) && mEnableEditor)
            {
                mConstraints.gridx = 0;
                mConstraints.gridy = 0;
                // A gridwidth of 2 lets the question text span both the editor column and the
                // notepad button column below it.
                mConstraints.gridwidth = 2;
                mConstraints.gridheight = 1;
                mConstraints.anchor = GridBagConstraints.NORTHWEST;
                mConstraints.fill = GridBagConstraints.BOTH;
                mConstraints.weightx = 1.0;
                this.add(mQuestionTextPanel, mConstraints);

                mConstraints.gridy = 1;
                mConstraints.gridwidth = 1;
                // Only the editor row gets weighty 1, so it absorbs the extra height while the
                // text row keeps its preferred height.
                mConstraints.weighty = 1.0;
                mConstraints.insets = new Insets((-aBorderOverLap), 0, 0, 0);
                this.add(mEditor, mConstraints);

                // The button column has weightx 0, so it keeps its preferred width and fills only
                // vertically. Its negative top and left insets lay its border over the text
                // panel's bottom edge and the editor's right edge.
                mConstraints.gridx = 1;
                mConstraints.weightx = 0.0;
                mConstraints.fill = GridBagConstraints.VERTICAL;
                mConstraints.insets = new Insets((-aBorderOverLap), (-aBorderOverLap), 0, 0);
                IBF_Panel mNotePadButtonPanel = new IBF_Panel();
                mNotePadButtonPanel.setLayout(new BorderLayout());
                mNotePadButtonPanel.setBorder(BorderFactory.createCompoundBorder(
                                mQuestionBorder,
                                IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));
                
                mNotePadButtonPanel.add(mNotePadButton, BorderLayout.CENTER);

                // The icons are set on the question's own notepad button, so every rebuild reloads
                // them.
                mNotePadButton.setIcon(IBF_UtilGUI.getIconFromResource(imageFileName_e));
                mNotePadButton.setDisabledIcon(IBF_UtilGUI.getIconFromResource(imageFileName_d));
                
                this.add(mNotePadButtonPanel, mConstraints);
            }
            else
            {
                mConstraints.gridx = 0;
                // RELATIVE gridy places the editor in the row below the text panel, within one
                // column.
                mConstraints.gridy = GridBagConstraints.RELATIVE;
                mConstraints.gridwidth = 1;
                mConstraints.gridheight = 1;
                mConstraints.anchor = GridBagConstraints.NORTHWEST;
                mConstraints.fill = GridBagConstraints.BOTH;
                mConstraints.weightx = 1.0;
                this.add(mQuestionTextPanel, mConstraints);

                mConstraints.weighty = 1.0;
                mConstraints.insets = new Insets((-aBorderOverLap), 0, 0, 0);
                this.add(mEditor, mConstraints);
            }

            // Setting the minimum size to the preferred size stops GridBagLayout from shrinking
            // the editor below its preferred size when the container is too small for its
            // preferred layout.
            mEditor.setMinimumSize(mEditor.getPreferredSize());
                
            return;
        }
        
    }
    
}
