package gov.callatec.cdrh.framework.ibf.question;

//****************************************************************************
/**
 * Plain Layout provides simple 1 field container to be located in dialog/frame
 * 
 */
public class IBF_QuestionLayoutPlain extends IBF_QuestionLayout 
{

  // ---------------------------------------------------------------------------
  // Constructor
  // ---------------------------------------------------------------------------
  /** Question Layout Plain Constructor */
  public IBF_QuestionLayoutPlain(IBF_QuestionForm aQuestionForm) {
    // No header panels are built here, so the related header list stays empty for this layout.
    super(aQuestionForm);
    
  }

  /** build UI for QuestionLayoutPlain */
  public void buildLayout() 
  {
    // build plain layout UI
    buildQuestionLayoutUI(questionFactory.getQuestionLayoutPlainUI());
  }

  // ---------------------------------------------------------------------------
  // Get Member Object Methods
  // ---------------------------------------------------------------------------
  /** Get Question Layout Type */
  public int getQuestionLayoutType() {
    // Plain layout identifies itself with type 9.
    return QUESTION_TYPE_LAYOUT_PLAIN;
  }

} // end class
