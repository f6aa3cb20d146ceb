package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;

import javax.swing.JScrollPane;

//****************************************************************************
/**
 * Class used to provide A Specific Question Form Layout
 * 
 */
public class IBF_QuestionLayoutTable extends IBF_QuestionLayout 
{

  // ----------------------------------------------------------------------
  // Constants
  // ----------------------------------------------------------------------
  /** new button name */
  public static final String CAPTION_NEW        = "New";
  /** delete button name */
  public static final String CAPTION_DELETE     = "Delete";

  // Tool Tip Values
  public static final String TOOLTIP_MOVEITEMUP   = "Move Item Up";
  /**
   * These captions and tool tips are public so the layout UI classes can use the same text.
   */
  public static final String TOOLTIP_MOVEITEMDOWN = "Move Item Down";

  
  // ----------------------------------------------------------------------
  // Member Variables
  // ----------------------------------------------------------------------
  // text panel to hold text value(s)
  private IBF_QuestionText questionTextPanel;
  

  // Table UI Objects
  private IBF_Table tableList;
  /**
   * These fields are never assigned in this class, so they start out null.
   */
  private JScrollPane scrollPane;
  private IBF_Label statusLabel;
  private IBF_Button newButton;
  private IBF_Button deleteButton;
  private IBF_Button moveUpButton;
  private IBF_Button moveDownButton;
  
  
  // ----------------------------------------------------------------------
  // Constructor and Init Methods
  // ----------------------------------------------------------------------
  /**
   *  Constructor for the IBF_QuestionLayoutTable object
   *
   */
  public IBF_QuestionLayoutTable(IBF_QuestionForm aQuestionForm) {
    // Unlike the simple layout, no related header panels are built for the table layout.
    super(aQuestionForm);
  }
  
  /** build UI for QuestionLayoutTable */
  public void buildLayout() 
  {
    // build table layout UI  
    buildQuestionLayoutUI(questionFactory.getQuestionLayoutTableUI());
  }


  // ----------------------------------------------------------------------
  // Get Member Object Methods
  // ----------------------------------------------------------------------
  /** get question layout type */
  public int getQuestionLayoutType() {
    // Table layout identifies itself with type 2.
    return QUESTION_TYPE_LAYOUT_TABLE;
  }
  
  
} // end class
