package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionForm;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionLayout;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionLayoutPlain;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * The interface to modify the look and feel of the IBF_QuestionLayoutPlain
 * by using the <b>Basic</b> look and feel.
 */
public class IBF_QuestionLayoutPlainBasicUI extends IBF_QuestionLayoutBasicUI {

    /**
     * Method that defines the basicUI for the question layout.
     *
     * @param aQuestionLayout The question layout to use.
     */
    @Override
    public void buildQuestionLayoutUI(IBF_QuestionLayout aQuestionLayout) {
        // Get a pointer to the layout as a plain layout
        IBF_QuestionLayoutPlain mQuestionLayout = (IBF_QuestionLayoutPlain) aQuestionLayout;
        // Get the form
        IBF_QuestionForm mQuestionForm = mQuestionLayout.getQuestionForm();
        // Get the scrollpane
        IBF_ScrollPane mScrollPane = mQuestionForm.getScrollPane();
        // The border is removed so the plain layout shows the scroll pane edge to edge inside the
        // form.
        mScrollPane.setBorder(null);
        // Construct the layout inside the form
        GridBagConstraints mConstraints = new GridBagConstraints();
        // Set defaults
        mConstraints.gridy = GridBagConstraints.RELATIVE;
        mConstraints.gridx = 0;
        mConstraints.gridwidth = 1;
        mConstraints.gridheight = 1;
        mConstraints.anchor = GridBagConstraints.NORTHWEST;
        mConstraints.fill = GridBagConstraints.HORIZONTAL;
        mConstraints.weightx = 1;
        mConstraints.weighty = 0;
        mConstraints.insets = new Insets(0, 0, 0, 0);
        // Add the main scroll pane
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1;
        mQuestionForm.add(mScrollPane, mConstraints);
    }

}
