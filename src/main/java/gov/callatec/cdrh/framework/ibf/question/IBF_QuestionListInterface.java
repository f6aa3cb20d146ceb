package gov.callatec.cdrh.framework.ibf.question;

/**
 * Interface used for managing objects
 *           who connect to non-editable question lists
 * 
 */
public interface IBF_QuestionListInterface 
{
  // ----------------------------------------------------------------------
  // Methods
  // ----------------------------------------------------------------------
  public void changeOptionList(int aOptionGroupKey, String aOptionSetCode);
  
} // end interface
