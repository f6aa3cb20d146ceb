package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionForm;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionLayout;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionLayoutSimple;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;

/**
 * The interface to modify the look and feel of the IBF_QuestionLayoutSimple
 * by using the <b>Basic</b> look and feel.
 */
public class IBF_QuestionLayoutSimpleBasicUI extends IBF_QuestionLayoutBasicUI {

    /**
     * Method that defines the basicUI for the question layout.
     *
     * @param aQuestionLayout The question layout to use.
     */
    @Override
    public void buildQuestionLayoutUI(IBF_QuestionLayout aQuestionLayout) {
        // Get a pointer to the layout as a simple layout
        IBF_QuestionLayoutSimple mQuestionLayout = (IBF_QuestionLayoutSimple) aQuestionLayout;
        // Get the form
        IBF_QuestionForm mQuestionForm = mQuestionLayout.getQuestionForm();
        // Get the list of related panels
        ArrayList mRelateHeaderPanels = mQuestionLayout.getRelatedHeaderPanels();
        // Get the scrollpane
        IBF_ScrollPane mScrollPane = mQuestionForm.getScrollPane();
        // The scroll pane shows no border of its own. The header panels above it carry their own
        // borders.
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
        // Rows stack downward in the order they are added, because gridy is RELATIVE and gridx is
        // 0.
        mConstraints.insets = new Insets(0, 0, 0, 0);
        // Determine and add the related header panels if applicable
        if (mRelateHeaderPanels != null) {
            // Set the new insets
            mConstraints.insets = new Insets(1, 1, 0, 1);
            // Add all the header panels
            for (int i = 0; i < mRelateHeaderPanels.size(); i++) {
                // Add the item
                mQuestionForm.add((IBF_Panel) mRelateHeaderPanels.get(i), mConstraints);
                // After the first the insets are constant
                mConstraints.insets = new Insets(-1, 1, 0, 1);
            }
            // Set new defaults
            mConstraints.insets = new Insets(0, 0, 0, 0);
        }
        // Add the main scroll pane
        mConstraints.fill = GridBagConstraints.BOTH;
        mConstraints.weighty = 1;
        mQuestionForm.add(mScrollPane, mConstraints);
    }

}
