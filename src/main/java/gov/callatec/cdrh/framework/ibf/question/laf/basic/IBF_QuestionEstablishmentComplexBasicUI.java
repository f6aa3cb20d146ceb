package gov.callatec.cdrh.framework.ibf.question.laf.basic;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.panel.IBF_PanelTabbedEstablishment;
import gov.callatec.cdrh.framework.ibf.question.IBF_Question;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionEstablishmentComplex;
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

/**
 * IBF_QuestionEstablishmentComplexBasicUI provides representation for an
 * IBF_QuestionEstablishmentComplex in the form of a UI element.
 * This UI element has several parts (organized in this representation
 * class as separate panels):
 *  -an optional IBF_QuestionIndent on the left to maintain some
 *   continuity with other question objects
 *  -the QuestionPanel, which stacks:
 *   -the question text (with a QuestionButtonPanel holding the copy
 *    buttons at its right when copying is enabled)
 *   -the tabbed establishment panel, wrapped in a bordered panel
 */

public class IBF_QuestionEstablishmentComplexBasicUI extends IBF_QuestionBasicUI {
  /**
   * These fields are static, so every constructor call overwrites them for all instances; the
   * inner panels read them when they are built, so a UI object must exist before any panel is
   * built.
   */
  private static Color background_dark;
  private static Color background_light;
  private static String copy_up_e;
  private static String copy_up_d;
  private static String copy_down_e;
  private static String copy_down_d;

  /**
   * Reads colors and icon paths from the GUI properties once per construction; each icon path is
   * the "images" location joined to a file name with plain concatenation, so the location must end
   * with its own separator.
   */
  public IBF_QuestionEstablishmentComplexBasicUI() {
    IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

    // get colors for rendering panels
    background_light = mGUIProperties.getColor("general_background_light");
    background_dark = mGUIProperties.getColor("general_background_dark");

    // get icons for buttons
    String mFileLocation = mGUIProperties.getFileLocation("images");
    copy_up_e = mFileLocation + mGUIProperties.getFileName("index_up_enabled");
    copy_up_d = mFileLocation + mGUIProperties.getFileName("index_up_disabled");
    copy_down_e = mFileLocation + mGUIProperties.getFileName("index_down_enabled");
    copy_down_d = mFileLocation + mGUIProperties.getFileName("index_down_disabled");
  }

/**
 * Build the question panel for the IBF_QuestionEstablishmentComplex
 * @param aQuestion - reference to the question
 */

@Override
public void buildQuestionUI(IBF_Question aQuestion) {
  // get the question and apply base settings
  IBF_QuestionEstablishmentComplex mQuestion = (IBF_QuestionEstablishmentComplex)aQuestion;
  // Clearing first lets this method run again on the same question without stacking duplicate
  // panels.
  mQuestion.removeAll();

  // get the components for the question
  IBF_QuestionText mQuestionTextPanel = mQuestion.getQuestionTextPanel();
  IBF_QuestionIndent mQuestionIndentPanel = mQuestion.getQuestionIndentPanel();
  Border mQuestionBorder = mQuestion.getQuestionBorder();
  boolean mEnableCopy = mQuestion.getEnableCopy();

  boolean mIncludeIndent = mQuestion.getIncludeIndent();

  // set up some initial values for parameters
  int mBorderOverlap = 0;

  // if a border exists for this object, set the border for the indent.
  // based on this border, determine the
  // degree of border overlap (so that we can use lines from the border on the indent)
  if (mQuestionBorder != null) {

    // Sets the border only when a different instance is in place, so a rebuild does not reset an
    // identical border.
    if (mQuestionTextPanel.getQuestionBorder() != mQuestionBorder)
      mQuestionTextPanel.setQuestionBorder(mQuestionBorder);

    // The indent panel only gets the border when it is going to be shown.
    if (mIncludeIndent && mQuestionIndentPanel.getQuestionBorder() != mQuestionBorder)
      mQuestionIndentPanel.setQuestionBorder(mQuestionBorder);

    // get the border insets; use this to overlap the border color
    Insets mInsets = mQuestionBorder.getBorderInsets(mQuestionIndentPanel);
    // Only the bottom inset is used as the overlap; a border of thickness 1 gives an overlap of 1
    // pixel. With no border the overlap stays 0 and nothing is shifted.
    mBorderOverlap = mInsets.bottom;
  }

  // build a question panel to hold the text panel and tabbed panel
  QuestionPanel mQuestionPanel = new QuestionPanel(mQuestion,mBorderOverlap);

  // set up the layout for the top panel
  mQuestion.setLayout( new GridBagLayout() );
  // One shared constraints object is reused, so every field set for the indent carries over to the
  // question panel unless it is reset below.
  GridBagConstraints mConstraints = new GridBagConstraints();
  mConstraints.gridx = GridBagConstraints.RELATIVE;
  mConstraints.gridy = 0;
  mConstraints.gridwidth = 1;
  mConstraints.gridheight = 1;
  mConstraints.anchor = GridBagConstraints.WEST;

  // The indent stretches vertically, and its negative right inset pulls the question panel left by
  // the overlap so that their borders share one line.
  if (mIncludeIndent) {
    mConstraints.weighty = 1.0;
    mConstraints.fill = GridBagConstraints.VERTICAL;
    mConstraints.insets = new Insets(0, 0, 0, -mBorderOverlap);
    mQuestion.add(mQuestionIndentPanel,mConstraints);
  }

  // Reset weighty and the insets here, or the question panel would inherit the indent's values.
  mConstraints.fill = GridBagConstraints.HORIZONTAL;
  mConstraints.weightx = 1.0;
  mConstraints.weighty = 0.0;
  mConstraints.insets = new Insets(0,0,0,0);
  mQuestion.add(mQuestionPanel,mConstraints);
}

/**
 * QuestionPanel stacks the question text (or the text with copy buttons)
 * above a bordered panel holding the tabbed establishment panel.
 * The tabbed panel is shifted up by the border overlap so that the two
 * components share a common border line.
 */
public class QuestionPanel extends IBF_Panel {
  /**
   * With copying enabled, the text is wrapped with the copy buttons; otherwise the question's own
   * text panel is added directly.
   */
  public QuestionPanel(IBF_QuestionEstablishmentComplex aQuestion, int aOverLap) {
    // construct the text questions to deploy

    IBF_Panel mQuestionTextPanel;

    // get the relevant components of the question
    if (aQuestion.getEnableCopy())
      mQuestionTextPanel = new QuestionTextButtonPanel(aQuestion,aOverLap);
    else
      mQuestionTextPanel = aQuestion.getQuestionTextPanel();

    IBF_PanelTabbedEstablishment mQuestionEstablishmentPanel = aQuestion.getQuestionEstablishmentPanel();
    Border mQuestionBorder = aQuestion.getQuestionBorder();
    // mColorTop is read here but never used in this constructor.
    boolean mColorTop = aQuestion.getEnableCopy();

    // build the border for the tabbed panel
    CompoundBorder mTabbedPanelBorder = BorderFactory.createCompoundBorder(mQuestionBorder,
      IBF_UtilGUI.IBF_MarginBorder(new Insets(3, 6, 4, 6)));

    // build panel to display the tabbed pane with an attractive border
    IBF_Panel mTabPanel = new IBF_Panel(1, background_light, background_dark);
    // The outer part is the question border and the inner part is a 3/6/4/6 margin around the
    // tabbed panel.
    mTabPanel.setBorder(mTabbedPanelBorder);
    mTabPanel.setLayout(new BorderLayout());
    mTabPanel.add(mQuestionEstablishmentPanel,BorderLayout.CENTER);

    // establish layout
    setLayout( new GridBagLayout() );
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;

    // add components to the panel
    add(mQuestionTextPanel,mConstraints);
    // A negative top inset moves the tab panel up by the overlap so that its top border lies on
    // the bottom border of the text panel above.
    mConstraints.insets = new Insets(-aOverLap, 0, 0, 0);
    add(mTabPanel,mConstraints);
  }
}

/**
 * placeholder class to hold the QuestionTextPanel and the QuestionButtonPanel
 */
public class QuestionTextButtonPanel extends IBF_Panel {
  /**
   * The text takes all spare width and the button panel keeps its own width.
   */
  public QuestionTextButtonPanel(IBF_QuestionEstablishmentComplex aQuestion, int aBorderOverLap) {
    // pick up needed components
    Border mQuestionBorder = aQuestion.getQuestionBorder();

    IBF_QuestionText mQuestionTextPanel = aQuestion.getQuestionTextPanel();
    QuestionButtonPanel mQuestionButtonPanel = new QuestionButtonPanel(aQuestion);

    setLayout( new GridBagLayout() );
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = GridBagConstraints.RELATIVE;
    mConstraints.gridy = 0;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weightx = 1.0;
    mConstraints.weighty = 1.0;
    mConstraints.insets = new Insets(0,0,0,0);
    add(mQuestionTextPanel,mConstraints);
    // A negative left inset slides the button panel onto the right border of the text so that one
    // line is drawn between them.
    mConstraints.insets = new Insets(0,-aBorderOverLap,0,0);
    mConstraints.fill = GridBagConstraints.VERTICAL;
    mConstraints.weightx = 0.0;
    mConstraints.weighty = 1.0;
    add(mQuestionButtonPanel,mConstraints);
  }
}

/**
 * QuestionButtonPanel holds the 'copy down' and 'copy up' buttons
 * supplied by the Question class, with a fill panel below them.
 */

public class QuestionButtonPanel extends IBF_Panel {
  /**
   * The buttons come from the question; this only sets their icons and placement, so the question
   * keeps its listeners and state.
   */
  public QuestionButtonPanel(IBF_QuestionEstablishmentComplex aQuestion) {
    // pick up components needed for the object
    Border mQuestionBorder = aQuestion.getQuestionBorder();

    // set border for the panel.  This will be the same border as
    // the question, with a bit of additional insets
    setBorder( BorderFactory.createCompoundBorder(mQuestionBorder,
      IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 2, 2))));

    // get buttons for the panel
    IBF_Button mButtonCopyDown = aQuestion.getButtonCopyDown();
    // Icon paths come from the static fields set by the outer constructor.
    mButtonCopyDown.setIcon(IBF_UtilGUI.getIconFromResource(copy_down_e));
    mButtonCopyDown.setDisabledIcon(IBF_UtilGUI.getIconFromResource(copy_down_d));

    IBF_Button mButtonCopyUp = aQuestion.getButtonCopyUp();
    mButtonCopyUp.setIcon(IBF_UtilGUI.getIconFromResource(copy_up_e));
    mButtonCopyUp.setDisabledIcon(IBF_UtilGUI.getIconFromResource(copy_up_d));

    // establish layout
    setLayout( new GridBagLayout() );
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx = 0;
    mConstraints.gridy = 0;
    mConstraints.gridwidth = 1;
    mConstraints.gridheight = 1;
    mConstraints.fill = GridBagConstraints.NONE;
    mConstraints.anchor = GridBagConstraints.NORTH;
    mConstraints.weightx = 0.0;
    mConstraints.weighty = 0.0;

    // add components to set up the panel
    add(mButtonCopyDown,mConstraints);
    // A 1-pixel gap separates the two buttons, which sit side by side at the top of the panel.
    mConstraints.insets = new Insets(0,1,0,0);
    mConstraints.gridx = 1;
    add(mButtonCopyUp,mConstraints);
    // The fill panel spans both columns in the row below and takes all spare space, keeping the
    // buttons pinned to the top.
    mConstraints.gridx = 0;
    mConstraints.gridy = 1;
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.weightx = 1.0;
    mConstraints.weighty = 1.0;
    mConstraints.gridwidth = 2;
    mConstraints.insets = new Insets(0,0,0,0);
    add(IBF_UtilGUI.getGridBagFillPanel(mConstraints),mConstraints);
  }
}
}
