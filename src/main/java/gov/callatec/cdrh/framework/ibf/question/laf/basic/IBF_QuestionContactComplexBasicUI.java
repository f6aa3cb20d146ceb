/*
 * Lays out a contact question whose body is a tabbed contact panel. buildQuestionUI clears the
 * question, gives the question border to the text panel and the optional indent panel, and takes
 * that border's bottom inset as an overlap width. It then adds an optional indent column and a
 * QuestionPanel, which stacks the text panel (or a QuestionTextButtonPanel that pairs it with copy
 * buttons) above a gradient panel holding the contact tabs. Touching panels are placed with
 * negative insets of that width so their borders coincide. The constructor loads colours and icon
 * paths into static fields that the inner panels read.
 */
package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelTabbedContactEstablishment;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionContactComplex;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

public class IBF_QuestionContactComplexBasicUI extends IBF_QuestionBasicUI {

	// GUI properties
  private static Color background_dark;
  private static Color background_light;
  private static String copy_up_e;
  private static String copy_up_d;
  private static String copy_down_e;
  private static String copy_down_d;

  /**
   * Reads the gradient colours and icon paths from the GUI properties into the static fields, and
   * every construction overwrites them. The inner panel classes are non-static, so they can only
   * be created through a constructed instance, which means these fields are already set when they
   * are read.
   */
  public IBF_QuestionContactComplexBasicUI() {
    super();

    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
    IBF_QuestionContactComplexBasicUI.background_light = mGUIProperties.getColor("general_background_light");
    IBF_QuestionContactComplexBasicUI.background_dark = mGUIProperties.getColor("general_background_dark");
    String mFileLocation = mGUIProperties.getFileLocation("images");
    IBF_QuestionContactComplexBasicUI.copy_up_e = mFileLocation + mGUIProperties.getFileName("index_up_enabled");
    IBF_QuestionContactComplexBasicUI.copy_up_d = mFileLocation + mGUIProperties.getFileName("index_up_disabled");
    IBF_QuestionContactComplexBasicUI.copy_down_e = mFileLocation + mGUIProperties.getFileName("index_down_enabled");
    IBF_QuestionContactComplexBasicUI.copy_down_d = mFileLocation + mGUIProperties.getFileName("index_down_disabled");
  }

  // build UI
  @Override
  public void buildQuestionUI(IBF_Question aQuestion) {
    // cast to contact question
    IBF_QuestionContactComplex mQuestion = (IBF_QuestionContactComplex) aQuestion;
    // Clears the children of an earlier build, so calling this again replaces the layout instead
    // of appending a second copy.
    mQuestion.removeAll();

    // get panels comprising UI
    IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
    IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();

    // get border
    Border mQuestionBorder = mQuestion.getQuestionBorder();
    mQuestion.getEnableCopy();
    boolean mIncludeIndent = mQuestion.getIncludeIndent();

    // set border on question text and indent - these will overlap by border width
    int mBorderOverlap = 0;
    if ( mQuestionBorder != null) {
      // Compared by reference, so setQuestionBorder is called only when the panel holds a
      // different Border object.
      if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder) {
        mQuestionTextPanel.setQuestionBorder(mQuestionBorder);
      }
      if (mIncludeIndent) {
        if (mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder) {
          mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);
        }
      }
      // The border's bottom inset is used as the overlap for both the horizontal and the vertical
      // joins. A border one pixel thick gives 1, and with no border the overlap stays 0, so
      // nothing overlaps.
      Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionIndentPanel);
      mBorderOverlap = mInsets.bottom;
    }

    // build main panel
    QuestionPanel mQuestionPanel = new QuestionPanel(mQuestion, mBorderOverlap);

    // add question panel
    mQuestion.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = GridBagConstraints.RELATIVE;
    mConstraints.gridy = 0;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.WEST;
    if (mIncludeIndent) {
      mConstraints.weighty = 1.0;
      mConstraints.fill = GridBagConstraints.VERTICAL;
      // The negative right inset pulls the next cell left by the overlap, so the question panel's
      // left border lands on the indent's right border. weighty 1 with vertical fill stretches the
      // indent to the full row height, while weightx keeps its default of 0.
      mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
      mQuestion.add(mQuestionIndentPanel, mConstraints);
    }
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;
    // weighty goes back to 0 so the question panel keeps its preferred height, and the insets are
    // reset so the indent's negative value does not carry over.
    mConstraints.weighty = 0.0;
    mConstraints.insets = new Insets(0, 0, 0, 0);
    mQuestion.add(mQuestionPanel, mConstraints);
  }

  /**
   * Stacks the question text, with or without copy buttons, above a bordered gradient panel
   * holding the contact tabs, overlapping their touching borders by aOverLap.
   */
  public class QuestionPanel extends IBF_Panel {

    public QuestionPanel(IBF_QuestionContactComplex aQuestion, int aOverLap) {

      // get question texts
      IBF_Panel mQuestionTextPanel;

      // create question text panel
      // check if button panel
      if (aQuestion.getEnableCopy()) {
        // When copying is enabled, the text panel is wrapped together with the copy buttons;
        // otherwise the question's own text panel is added directly.
        mQuestionTextPanel = new QuestionTextButtonPanel(aQuestion, aOverLap);
      } else {
        mQuestionTextPanel = aQuestion.getQuestionTextPanel();
      }

      // get panels
      IBF_PanelTabbedContactEstablishment mQuestionContactPanel = aQuestion.getQuestionContactPanel();

      // create border for tabbed pane
      Border mQuestionBorder = aQuestion.getQuestionBorder();
      // The margin inside the question border keeps the tabs 3, 6, 4 and 6 pixels from the top,
      // left, bottom and right edges.
      CompoundBorder mTabbedPanelBorder = BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(new Insets(3, 6, 4, 6)));

      // create gradient tab panel
      IBF_Panel mTabPanel = new IBF_Panel(1, IBF_QuestionContactComplexBasicUI.background_light, IBF_QuestionContactComplexBasicUI.background_dark);

      // set border on panels
      mTabPanel.setBorder(mTabbedPanelBorder);

      // use border layout so the contact panel stretches
      mTabPanel.setLayout(new BorderLayout());

      // setup this question panel (and tab panel)
      mTabPanel.add(mQuestionContactPanel, BorderLayout.CENTER);

      // setup layout of this question
      this.setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      // gridx 0 with a relative gridy puts each added component below the previous one, in a
      // single column that stretches horizontally.
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;
      add(mQuestionTextPanel, mConstraints);
      // This inset is set only after the text panel is added, so the negative top inset applies
      // only to the tab panel and lifts it by aOverLap onto the text panel's bottom border.
      mConstraints.insets = new Insets(-aOverLap, 0, 0, 0);
      add(mTabPanel, mConstraints);
    }
  }

  public class QuestionTextButtonPanel extends IBF_Panel {

    public QuestionTextButtonPanel(IBF_QuestionContactComplex aQuestion, int aOverLap) {

      aQuestion.getQuestionBorder();

      // get question text panel
      IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();

      // create button panel
      QuestionButtonPanel mQuestionButtonPanel = new QuestionButtonPanel(aQuestion);

      // add question text panel and buttons
      this.setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weightx = 1.0;
      mConstraints.weighty = 1.0;
      mConstraints.insets = new Insets(0, 0, 0, 0);
      add(mQuestionTextPanel, mConstraints);

      // The negative left inset slides the button panel left by aOverLap so its left border lies
      // on the text panel's right border. weightx 0 keeps it at its preferred width while the text
      // takes the spare width.
      mConstraints.insets = new Insets(0, -aOverLap, 0, 0);
      mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.weightx = 0.0;
      mConstraints.weighty = 1.0;
      add(mQuestionButtonPanel, mConstraints);
    }
  }

  public class QuestionButtonPanel extends IBF_Panel {

    public QuestionButtonPanel(IBF_QuestionContactComplex aQuestion) {

      // get border
      Border mQuestionBorder = aQuestion.getQuestionBorder();

      // set border
      this.setBorder(BorderFactory.createCompoundBorder(mQuestionBorder, IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));

      // get buttons
      IBF_Button mButtonCopyDown = aQuestion.getButtonCopyDown();
      mButtonCopyDown.setIcon(IBF_UtilGUI.getIconFromResource(IBF_QuestionContactComplexBasicUI.copy_down_e));
      mButtonCopyDown.setDisabledIcon(IBF_UtilGUI.getIconFromResource(IBF_QuestionContactComplexBasicUI.copy_down_d));
      IBF_Button mButtonCopyUp = aQuestion.getButtonCopyUp();
      mButtonCopyUp.setIcon(IBF_UtilGUI.getIconFromResource(IBF_QuestionContactComplexBasicUI.copy_up_e));
      mButtonCopyUp.setDisabledIcon(IBF_UtilGUI.getIconFromResource(IBF_QuestionContactComplexBasicUI.copy_up_d));

      // add buttons to this panel
      this.setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = 0;
      mConstraints.gridy = 0;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.fill = GridBagConstraints.NONE;
      mConstraints.anchor = GridBagConstraints.NORTH;
      mConstraints.weightx = 0.0;
      mConstraints.weighty = 0.0;
      add(mButtonCopyDown, mConstraints);
      mConstraints.insets = new Insets(0, 1, 0, 0);
      mConstraints.gridx = 1;
      add(mButtonCopyUp, mConstraints);

      // add last fill panel
      mConstraints.gridx = 0;
      // This row spans both columns and takes all the spare width and height, which leaves the two
      // buttons at their preferred sizes at the top of the panel.
      mConstraints.gridy = 1;
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weightx =1.0;
      mConstraints.weighty =1.0;
      mConstraints.gridwidth = 2;
      mConstraints.insets = new Insets(0, 0, 0, 0);
      add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
    }
  }
}
