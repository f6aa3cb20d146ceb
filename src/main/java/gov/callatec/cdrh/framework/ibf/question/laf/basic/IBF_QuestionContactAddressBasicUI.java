package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupAddress;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelGroupContact;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionContactAddress;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDivider;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Basic Look and Feel UI delegate for {@link IBF_QuestionContactAddress}.
 */
public class IBF_QuestionContactAddressBasicUI extends IBF_QuestionBasicUI {

    /**
     * These are static but reassigned by each constructor, so every instance uses the values read
     * during the latest construction.
     */
    private static Color background_dark;
    private static Color background_light;


    /**
     * Full icon paths built from the images location plus each file name; the enabled and disabled
     * variants supply both icon states for each copy button.
     */
    private static String copy_up_e;
    private static String copy_up_d;
    private static String copy_down_e;
    private static String copy_down_d;

    /**
     * Constructs UI delegate for {@link IBF_QuestionContactAddress}.
     */
    public IBF_QuestionContactAddressBasicUI() {
        IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

        background_light      = mGUIProperties.getColor("general_background_light");
        background_dark       = mGUIProperties.getColor("general_background_dark");

        // get the icon file location
        String mFileLocation = mGUIProperties.getFileLocation("images");

        // get the icon images
        copy_up_e      = mFileLocation + mGUIProperties.getFileName("index_up_enabled");
        copy_up_d      = mFileLocation + mGUIProperties.getFileName("index_up_disabled");
        copy_down_e    = mFileLocation + mGUIProperties.getFileName("index_down_enabled");
        copy_down_d    = mFileLocation + mGUIProperties.getFileName("index_down_disabled");
    }

    /**
     * Builds the {@link IBF_QuestionContactAddress}'s UI Using the specified {@link IBF_Question}.
     *
     * @param aQuestion target {@link IBF_Question}.
     */
    public void buildQuestionUI(IBF_Question aQuestion) {
        // Throws ClassCastException if the question is not an IBF_QuestionContactAddress.
        IBF_QuestionContactAddress mQuestion = (IBF_QuestionContactAddress) aQuestion;

        // remove any previous
        mQuestion.removeAll();

        // get the question text panel
        IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();

        // get the indent panel
        IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();

        // get the question border
        Border mQuestionBorder = mQuestion.getQuestionBorder();

        // get the indent
        boolean mIncludeIndent = mQuestion.getIncludeIndent();

        // declare the border overlap
        int mBorderOverlap = 0;

        // if we have a border
        if (mQuestionBorder != null) {
            // if the question text panel border is not the question border
            if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder) {
                // assign the question border to the question text panel
                mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
            }

            // if the indent panel border is not the question border
            if (mIncludeIndent == true) {
                // Propagates the border to the indent only when the indent is shown, and only if
                // it differs, so an unchanged border is not set again on each rebuild.
                if (mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder) {
                    // assign the question border to the question indent panel
                    mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
                }
            }

            // get the borders lower inset
            Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionIndentPanel);

            // set the border overlap
            mBorderOverlap = mInsets.bottom;
        }

        // construct the question panel
        QuestionPanel mQuestionPanel = new QuestionPanel(mQuestion, mBorderOverlap);

        // set the layout
        mQuestion.setLayout(new GridBagLayout());

        // construct the grid bag constraints
        GridBagConstraints mConstraints = new GridBagConstraints();
        // RELATIVE on row 0 lays the indent and question panel left to right in the order they are
        // added.
        mConstraints.gridx      = GridBagConstraints.RELATIVE;
        mConstraints.gridy      = 0;
        mConstraints.gridwidth  = 1;
        mConstraints.gridheight = 1;
        // West anchoring keeps the question panel at the left edge, since its zero vertical weight
        // leaves it at its preferred height.
        mConstraints.anchor     = GridBagConstraints.WEST;

        // if we are using an indent
        if (mIncludeIndent == true) {
            // create the indent
            mConstraints.weighty = 1.0;
            mConstraints.fill    = GridBagConstraints.VERTICAL;
            // The negative right inset overlaps the indent's right edge by the overlap width; the
            // overlap comes from the border's bottom inset and stays 0 when there is no question
            // border.
            mConstraints.insets  = new Insets(0, 0, 0, -mBorderOverlap);
            mQuestion.add(mQuestionIndentPanel, mConstraints);
        }

        // now add the question panel
        mConstraints.fill    = GridBagConstraints.HORIZONTAL;
        // Horizontal-only fill with zero vertical weight keeps the question at its natural height,
        // while the indent, with vertical weight, stretches to fill the row height.
        mConstraints.weightx = 1.0;
        mConstraints.weighty = 0.0;
        mConstraints.insets  = new Insets(0, 0, 0, 0);
        mQuestion.add(mQuestionPanel, mConstraints);
    }

    /**
     * This class is the main panel of this Question UI.
     *
     */
    public class QuestionPanel extends IBF_Panel {

        /**
         * Constructs a QuestionPanel for this Question.
         *
         * @param aQuestion target {@link IBF_QuestionContactAddress}.
         * @param aOverLap to overlap {@link IBF_QuestionText} and {@link MainPanel}
         */
        public QuestionPanel(IBF_QuestionContactAddress aQuestion, int aOverLap) {

            // declare the text panel
            IBF_Panel mQuestionTextPanel = null;

            // if enable copy
            if (aQuestion.getEnableCopy() == true) {
                // create the text button panel
                mQuestionTextPanel = new QuestionTextButtonPanel(aQuestion, aOverLap);
            } else {
                // assign the question text panel
                mQuestionTextPanel = aQuestion.getQuestionTextPanel();
            }

            // create the main panel
            MainPanel mMainPanel = new MainPanel(aQuestion);

            // create the layout manager
            setLayout(new GridBagLayout());

            // construct the grid bag constraints
            GridBagConstraints mConstraints = new GridBagConstraints();
            // Column 0 with RELATIVE rows stacks the text panel above the main panel.
            mConstraints.gridx      = 0;
            mConstraints.gridy      = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;

            // add the question text panel
            mConstraints.fill    = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx = 1.0;
            add(mQuestionTextPanel, mConstraints);

            // add the main panel
            mConstraints.insets  = new Insets(-aOverLap, 0, 0, 0);
            // The negative top inset lifts the main panel by the overlap so its top border lies on
            // the text panel's bottom border, showing a single line; with an overlap of 0 the
            // panels just touch.
            add(mMainPanel, mConstraints);
        }
    }

    /**
     * This class creates the main panel of this {@link IBF_QuestionContactAddress}.
     *
     */
    public class MainPanel extends IBF_Panel {

        /**
         * Constructs a MainPanel for this Question.
         *
         * @param aQuestion target {@link IBF_QuestionContactAddress}.
         */
        public MainPanel(IBF_QuestionContactAddress aQuestion) {

            // set background color
            setGradientType(1);
            // The gradient and compound border give the contact, address and reference sections
            // one framed background, matching the response panel of the other question types.
            setColorStart(background_light);
            setColorEnd(background_dark);

            // create the border
            setBorder(BorderFactory.createCompoundBorder(aQuestion.getQuestionBorder(), IBF_UtilGUI.IBF_MarginBorder(new Insets(4, 6, 4, 6))));

            // get the contact panel
            IBF_PanelGroupContact mQuestionContactPanel = aQuestion.getQuestionContactPanel();

            // get the address panel
            IBF_PanelGroupAddress mQuestionAddressPanel = aQuestion.getQuestionAddressPanel();

            // create the layout manager
            setLayout(new GridBagLayout());

            // construct the grid bag constraints
            GridBagConstraints mConstraints = new GridBagConstraints();
            // Every section is stacked in the next row of column 0 and stretched to full width, so
            // the order of the add calls below is the order shown on screen.
            mConstraints.gridx      = 0;
            mConstraints.gridy      = GridBagConstraints.RELATIVE;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;
            mConstraints.anchor     = GridBagConstraints.NORTHWEST;
            mConstraints.fill       = GridBagConstraints.HORIZONTAL;
            mConstraints.weightx    = 1.0;

            // add the contact panel
            add(mQuestionContactPanel, mConstraints);

            // add a divider
            add(new IBF_QuestionDivider(), mConstraints);

            // add the address panel
            add(mQuestionAddressPanel, mConstraints);

            // enable reference numbers
            if (aQuestion.getEnableReferenceNumbers() == true) {
                // add another divider
                add(new IBF_QuestionDivider(), mConstraints);

                // add the reference numbers panel
                add(aQuestion.getQuestionReferenceNumbersPanel(), mConstraints);
            }
        }
    }

    /**
     * This class creates a text panel with up and down copy buttons.
     *
     */
    public class QuestionTextButtonPanel  extends IBF_Panel {

        /**
         * Constructs a QuestionTextButtonPanel for this Question.
         *
         * @param aQuestion target {@link IBF_QuestionContactAddress}.
         * @param aOverLap to set overlap
         */
        public QuestionTextButtonPanel(IBF_QuestionContactAddress aQuestion, int aOverLap) {

            // get the question border
            Border mQuestionBorder = aQuestion.getQuestionBorder();

            // get the question text panel
            IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();

            // create the button panel
            QuestionButtonPanel mQuestionButtonPanel = new QuestionButtonPanel(aQuestion);

            // create the layout manager
            setLayout(new GridBagLayout());

            // construct the grid bag constraints
            GridBagConstraints mConstraints = new GridBagConstraints();
            // The text takes all spare width and height, while the button panel keeps its natural
            // width and only stretches vertically to match the text height.
            mConstraints.gridx      = GridBagConstraints.RELATIVE;
            mConstraints.gridy      = 0;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;

            // add the question text panel, with a right inset of zero
            mConstraints.fill        = GridBagConstraints.BOTH;
            mConstraints.weightx     = 1.0;
            mConstraints.weighty     = 1.0;
            mConstraints.insets      = new Insets(0, 0, 0, 0);
            add(mQuestionTextPanel, mConstraints);

            // insets
            mConstraints.insets      = new Insets(0, -aOverLap, 0, 0);

            // add the question button panel
            mConstraints.fill        = GridBagConstraints.VERTICAL;
            mConstraints.weightx     = 0.0;
            mConstraints.weighty     = 1.0;
            add(mQuestionButtonPanel, mConstraints);
        }
    }

    /**
     * This class creates the button panel with up and down copy buttons.
     *
     */
    public class QuestionButtonPanel extends IBF_Panel {

        /**
         * Constructs a QuestionButtonPanel for this Question.
         *
         * @param aQuestion target {@link IBF_QuestionContactAddress}.
         */
        public QuestionButtonPanel(IBF_QuestionContactAddress aQuestion) {

            // get the question border
            Border mQuestionBorder = aQuestion.getQuestionBorder();

            // set the border with a 2 pixel margin on all sides
            setBorder(BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));

            // get the button_copy_down
            IBF_Button mButtonCopyDown = aQuestion.getButtonCopyDown();
            // Icons are loaded and assigned on each construction, so every rebuild of the UI
            // resets both buttons' enabled and disabled images from the configured paths.
            mButtonCopyDown.setIcon(IBF_UtilGUI.getIconFromResource(copy_down_e));
            mButtonCopyDown.setDisabledIcon(IBF_UtilGUI.getIconFromResource(copy_down_d));

            // get the button_copy_up
            IBF_Button mButtonCopyUp = aQuestion.getButtonCopyUp();
            mButtonCopyUp.setIcon(IBF_UtilGUI.getIconFromResource(copy_up_e));
            mButtonCopyUp.setDisabledIcon(IBF_UtilGUI.getIconFromResource(copy_up_d));

            // create the layout manager
            setLayout(new GridBagLayout());

            // construct the grid bag constraints
            GridBagConstraints mConstraints = new GridBagConstraints();
            // The two buttons sit side by side at the top of row 0 with no fill or weight, so they
            // keep their preferred size.
            mConstraints.gridx      = 0;
            mConstraints.gridy      = 0;
            mConstraints.gridwidth  = 1;
            mConstraints.gridheight = 1;
            mConstraints.fill       = GridBagConstraints.NONE;
            mConstraints.anchor     = GridBagConstraints.NORTH;
            mConstraints.weightx    = 0.0;
            mConstraints.weighty    = 0.0;

            // add the button copy down
            add(mButtonCopyDown, mConstraints);

            // add the button copy up
            mConstraints.insets      = new Insets(0, 1, 0, 0);
            // A 1-pixel left inset separates the up button from the down button in column 0.
            mConstraints.gridx       = 1;
            add(mButtonCopyUp, mConstraints);

            // add a grid bag fill panel
            mConstraints.gridx       = 0;
            mConstraints.gridy       = 1;
            // The spanning filler in row 1 takes all extra space, which keeps the buttons pinned
            // top-left when the panel stretches to the text height.
            mConstraints.fill        = GridBagConstraints.BOTH;
            mConstraints.weightx     = 1.0;
            mConstraints.weighty     = 1.0;
            mConstraints.gridwidth   = 2;
            mConstraints.insets      = new Insets(0, 0, 0, 0);
            add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
        }
    }

}
