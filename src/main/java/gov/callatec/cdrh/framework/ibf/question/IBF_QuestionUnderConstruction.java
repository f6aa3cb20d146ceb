package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import javax.swing.border.Border;

/** ****************************************************************************
 * This Class Defines the Under_Construction Question Component.
 * ***************************************************************************.
 */

public class IBF_QuestionUnderConstruction extends IBF_Question {

  private IBF_TextArea questionTextArea;
  private IBF_Label imageLabel;
  private Border questionBorder;

  /** ****************************************************************
   * Constructor - Build Default Question Component with Default Values.
   */
  public IBF_QuestionUnderConstruction() {
    // Defaults are empty question text and no border.
    this("", null);
  }

  /** ****************************************************************
   * Constructor - Build Question Component with Specified
   * Question Text and Question Border.
   *
   * @param aQuestionText Specified Question Text.
   * @param aQuestionBorder Specified Question Border.
   */
  public IBF_QuestionUnderConstruction(String aQuestionText, Border aQuestionBorder) {
    questionBorder = aQuestionBorder;
    // initControls must run before setText, because it creates questionTextArea.
    initControls();
    questionTextArea.setText(aQuestionText);
    buildQuestionUI(questionFactory.getQuestionUnderConstructionUI());
  }

  /** ****************************************************************
   * Constructor - Build Question Component using Question XML Object.
   *
   * @param aQuestionData Question XML Object that Defines Question
   * Configuration.
   */
  public IBF_QuestionUnderConstruction(IBF_QuestionData aQuestionData) {
    setQuestionData(aQuestionData);
    IBF_UtilProperties mConfig = aQuestionData.getConfig();

    initControls();
    // The border always comes from IBF_UtilGUI; the configuration supplies only the question text.
    questionBorder = IBF_UtilGUI.getQuestionBorder();
    questionTextArea.setText(mConfig.getText("questionText"));
    buildQuestionUI(questionFactory.getQuestionUnderConstructionUI());
  }

  /** ****************************************************************
   * Defines the Question Component Type.
   *
   * @return Question Component Type.
   */
  public String getQuestionType() {
    return "UNDER_CONSTRUCTION";
  }

  /** ****************************************************************
   * Sets the Width in Text Columns for the Current Question Text Area
   * and Updates Its Size and Minimum Size Accordingly.
   *
   * @param aWidthColumn Width of Text Column.
   */
  public void setWidthColumn(int aWidthColumn) {
    // Sets the column count, then fixes the area's size and minimum size to the resulting
    // preferred size. The whole component's minimum size is then refreshed to match, so layouts
    // cannot shrink it below the new width.
    questionTextArea.setColumns(aWidthColumn);
    questionTextArea.setSize(questionTextArea.getPreferredSize());
    questionTextArea.setMinimumSize(questionTextArea.getPreferredSize());
    setMinimumSize(getPreferredSize());
  }

  /** ****************************************************************
   * Get Question Text Area for Targeted Question Component.
   *
   * @return Question Text Area For This Component.
   */
  public IBF_TextArea getQuestionTextArea() {
    return questionTextArea;
  }

  /** ****************************************************************
   * Get Image Label for This Question Component.
   *
   * @return Image Label For This Component.
   */
  public IBF_Label getImageLabel() {
    return imageLabel;
  }

  /** ****************************************************************
   * Get Border for This Question Object.
   *
   * @return Current Question Border.
   */
  public Border getQuestionBorder() {
    return questionBorder;
  }

  /** ****************************************************************
   * Initialize Internal Controls Used to Build the Question Component
   */
  private void initControls() {
    questionTextArea = new IBF_TextArea();
    // The question text is display-only: not editable, transparent and kept out of focus
    // traversal.
    questionTextArea.setEditable(false);
    questionTextArea.setOpaque(false);
    questionTextArea.setAllowFocus(false);

    // The image label is created here without an image; only getImageLabel exposes it.
    imageLabel = new IBF_Label();
    imageLabel.setOpaque(false);
  }
}
