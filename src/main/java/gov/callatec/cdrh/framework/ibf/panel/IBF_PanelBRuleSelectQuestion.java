/*
 * Builds a two-part selection panel: an outline-node table on top and, below it, a table of the
 * questions that belong to the selected node, with a read-only area showing the selected
 * question's full text. Choosing an outline row rebuilds questionDataList from that node's
 * standard question config list, filtered by questionFilterMode, and then selects the first
 * question, which in turn fills the text area. Row numbers in both tables are used directly as
 * indexes into nodeDataList and questionDataList, so the lists and tables must stay in step. The
 * inner panel constructors create the tables, models and text components and store them in the
 * outer fields, so every public setter depends on the constructor having finished. A double-click
 * or Enter on the question table fires a "TableSelect" action and Escape fires "TableEscape",
 * after which callers read getSelectedCodes.
 */
package gov.callatec.cdrh.framework.ibf.panel;

import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionGroup;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeList;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_TreeNodeData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionConfigList;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionData;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextArea;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextArea;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class IBF_PanelBRuleSelectQuestion extends IBF_PanelBRuleSelectBase {

  /**
   * Filter modes read by refreshQuestionList: ALL keeps every question of the node, DATA_ONLY
   * keeps only those whose canContainData is true.
   */
  public static final int FILTER_QUESTIONS_ALL = 0;
  public static final int FILTER_QUESTIONS_DATA_ONLY = 1;

  private static final String HEADER_OUTLINE = "Outline Node List";
  private static final String HEADER_QUESTION = "Question List";
  private static final String CAPTION_ADD_TEXT = "Additional Text on the Selected Question";

  /**
   * Defaults used by the no-argument constructor: visible rows of each table and the text area
   * height in lines.
   */
  private static final int OUTLINE_ROWS = 4;
  private static final int QUESTION_ROWS = 4;
  private static final int TEXT_HEIGHT = 4;
  
  private OutlineListPanel       panelOutlineList;
  private IBF_Table              tableOutlineList;
  private OutlineListTableModel  tableModelOutlineList;
  private IBF_ScrollPane         scrollPaneOutline;
  private IBF_QuestionText       outlineTextPanel;
  
  private QuestionListPanel      panelQuestionList;
  private IBF_Table              tableQuestionList;
  private QuestionListTableModel tableModelQuestionList;
  private IBF_ScrollPane         scrollPaneQuestion;
  private IBF_TextArea           textAreaQuestionOther;
  private IBF_QuestionText       questionTextPanel;
  
  /**
   * Starts at 0, which is FILTER_QUESTIONS_ALL, until setQuestionFilterMode is called.
   */
  private int            questionFilterMode;
  /**
   * Maps a question's type code to the text shown in the question table's second column; it stays
   * null when option group 2 is absent.
   */
  private IBF_OptionSet  questionNameList;
  /**
   * Element i is the node shown in outline row i.
   */
  private ArrayList      nodeDataList;
  /**
   * Element i is the question shown in question row i; refreshQuestionList replaces it with a new
   * list on every outline selection change.
   */
  private ArrayList      questionDataList;
  /**
   * Read only by doPanelShown to pick the first outline row; empty means row 0.
   */
  private String         outlineCode;
  private int            outlineListRows;
  private int            questionListRows;
  private int            questionTextHeight;
  
  public IBF_PanelBRuleSelectQuestion() {
    this(OUTLINE_ROWS,QUESTION_ROWS,TEXT_HEIGHT);
  }
  
  /**
   * The data lists are fetched before the panels are built, because the table models read them
   * while the tables are created and sized. Nothing is selected during construction, so no
   * question list is built until doPanelShown runs.
   */
  public IBF_PanelBRuleSelectQuestion(int aOutlineListRows, int aQuestionListRows, int aQuestionTextHeight) {
    outlineListRows    = aOutlineListRows;
    questionListRows   = aQuestionListRows;
    questionTextHeight = aQuestionTextHeight;
    
    IBF_TreeList mTreeList = IBF_TreeList.getInstance();
    nodeDataList = mTreeList.getNodeDataList();
    
    questionDataList = new ArrayList();
    IBF_Options mOptions = IBF_Options.getInstance();
    IBF_OptionGroup mGroup = mOptions.getGroupByKey(2);
    if (mGroup != null) {
      questionNameList = mGroup.getSetByCode("2");
    }
    
    setOutlineCode("");
    
    panelOutlineList   = new OutlineListPanel();
    panelQuestionList  = new QuestionListPanel();
    
    setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();
        
    // Both sub-panels sit in one column; the outline panel only stretches sideways, while the
    // question panel gets all extra height and a 10-pixel gap above it.
    mConstraints.gridx      = 0;
    mConstraints.gridy      = GridBagConstraints.RELATIVE;
    mConstraints.gridwidth  = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor     = GridBagConstraints.NORTHWEST;
    mConstraints.weightx    = 1;
    mConstraints.fill       = GridBagConstraints.HORIZONTAL;
    mConstraints.insets     = new Insets(0,0,0,0);
    this.add(panelOutlineList, mConstraints); 
    
    mConstraints.weighty    = 1;
    mConstraints.fill       = GridBagConstraints.BOTH;
    mConstraints.insets     = new Insets(10,0,0,0);
    this.add(panelQuestionList, mConstraints); 
    
  }

  /**
   * Only affects the next refreshQuestionList; the list already shown is not filtered again.
   */
  public void setQuestionFilterMode(int aQuestionFilterMode) {
    questionFilterMode = aQuestionFilterMode;
  }

  /**
   * Has an effect only if called before the first doPanelShown, which does the matching.
   * getOutlineCode does not return this value but reads the selected row.
   */
  public void setOutlineCode(String aOutlineCode) {
    outlineCode = aOutlineCode;
  }

  /**
   * Expects an outline row to be selected, since the row number is used directly as an index into
   * nodeDataList.
   */
  public String getOutlineCode() {
    int mOutlineListIndex = tableOutlineList.getSelectedRow(); 
    IBF_TreeNodeData mTreeNodeData = (IBF_TreeNodeData)nodeDataList.get(mOutlineListIndex);
    return mTreeNodeData.getOutlineCode();
  }

  /**
   * In multiple mode getSelectedCodes returns every selected row, while the text area follows
   * getSelectedRow, which is the lowest selected row.
   */
  public void setStatusMultiSelect(boolean aStatusMultiSelect) {
    if (aStatusMultiSelect) {
      tableQuestionList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    } else {
      tableQuestionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
  }

  public void setOutlineListHintText(String aOutlineListHintText) {
    outlineTextPanel.setHintText(aOutlineListHintText);
  }

  public void setQuestionListHintText(String aQuestionListHintText) {
    questionTextPanel.setHintText(aQuestionListHintText);
  }

  /**
   * Column widths come from the scroll panes' current widths, so they must be recomputed whenever
   * the panel's size changes.
   */
  public void doPanelResized() {
    tableModelOutlineList.sizeColumns(tableOutlineList);
    tableModelQuestionList.sizeColumns(tableQuestionList);
  }

  /**
   * Runs only while the inherited panelFirstShown flag is set and at least one outline node
   * exists. For example, with outlineCode "b3" and node 2 having code "B3", row 2 is selected; if
   * no code matches, row 0 is used.
   */
  public void doPanelShown() {
    if (panelFirstShown && tableModelOutlineList.getRowCount() > 0) {
      int mRowToSelect = 0;
      if (outlineCode.length() > 0 && nodeDataList != null) {
        for (int i = 0; i < nodeDataList.size(); i++) {
          IBF_TreeNodeData mTreeNodeData = (IBF_TreeNodeData)nodeDataList.get(i);
          if (mTreeNodeData.getOutlineCode().equalsIgnoreCase(outlineCode)) {
            mRowToSelect = i;
            break;
          }
        }      
      }
      // This selection fires OutlineTableListSelectionListener, which builds the question list
      // before the status and focus steps below.
      tableOutlineList.setRowSelectionInterval(mRowToSelect, mRowToSelect);
      Rectangle rect = tableOutlineList.getCellRect(mRowToSelect, 0, true);
      tableOutlineList.scrollRectToVisible(rect); 
      setStatusOfOutlineRelatedComponents();
      tableOutlineList.requestFocusInWindow();
    }
  }
  
  /**
   * Selected rows come back in ascending order and map one-to-one onto questionDataList; with
   * nothing selected the result is an empty list.
   */
  public ArrayList getSelectedCodes() {
    ArrayList mSelectedCodes = new ArrayList();
    int[] mRowsSelected = tableQuestionList.getSelectedRows();
    for (int i = 0; i < mRowsSelected.length; i++) {
      IBF_QuestionData mQuestionData = (IBF_QuestionData)questionDataList.get(mRowsSelected[i]);
      mSelectedCodes.add(mQuestionData.getQuestionCode());
    }
    
    return mSelectedCodes;
  }
  
  public int getSelectedType() {
    return 1;
  }
  
  /**
   * Enables the outline table only when it has rows, then applies the same rule to the question
   * table.
   */
  private void setStatusOfOutlineRelatedComponents() {
    boolean mItemsExists = tableModelOutlineList.getRowCount() > 0;
    tableOutlineList.setEnabled(mItemsExists);
    setStatusOfQuestionRelatedComponents();
  }
  
  /**
   * The order below matters: the list is rebuilt first, the model then tells the table to re-read
   * its rows, and only after that is a row selected, since setRowSelectionInterval throws for a
   * row outside the current row count. For example, if a node has 5 questions and 2 can contain
   * data, DATA_ONLY mode yields 2 rows.
   */
  private void refreshQuestionList() {
    
    questionDataList = new ArrayList();
    
    // Fetch the outline node for the selected row
    int mOutlineIndex = tableOutlineList.getSelectedRow();
    // The selection listener reports clearing of the selection too. Then the row is -1 and the
    // question list is left empty.
    if (mOutlineIndex < 0) {
      // The table re-reads the new empty list, so questions from the previous node stay hidden.
      tableModelQuestionList.fireTableDataChanged();
      setStatusOfQuestionRelatedComponents();
      return;
    }
    IBF_TreeNodeData mTreeNodeData = (IBF_TreeNodeData)nodeDataList.get(mOutlineIndex);
    
    // Create a filtered list of questions
    IBF_QuestionConfigList mConfigList = mTreeNodeData.getStandardQuestionConfigList();
    IBF_QuestionData mNextQuestionData;
    for (int i = 0; i < mConfigList.getCount(); i++) {
      mNextQuestionData = mConfigList.getQuestionByIndex(i);
      if (questionFilterMode == FILTER_QUESTIONS_ALL ||
         (questionFilterMode == FILTER_QUESTIONS_DATA_ONLY && mNextQuestionData.canContainData())) {
        questionDataList.add(mNextQuestionData);
      }
    }
    
    tableModelQuestionList.fireTableDataChanged();
    // Selecting row 0 fires QuestionTableListSelectionListener, which shows that question's text;
    // the row count check avoids an exception when the filter leaves no questions.
    if (tableModelQuestionList.getRowCount() > 0) {
      tableQuestionList.setRowSelectionInterval(0, 0);
    }
    
    setStatusOfQuestionRelatedComponents();
    
  }
  
  private void setStatusOfQuestionRelatedComponents() {
    boolean mItemsExists = tableModelQuestionList.getRowCount() > 0;
    tableQuestionList.setEnabled(mItemsExists);
  }
  
  /**
   * With no question selected the text area is cleared; the caret is reset to 0 so the start of a
   * long text stays in view.
   */
  private void updateQuestionText() {
    String mNewText = "";
    int mQuestionListIndex = tableQuestionList.getSelectedRow();
    if (mQuestionListIndex >= 0) {
      IBF_QuestionData mQuestionData = (IBF_QuestionData)questionDataList.get(mQuestionListIndex); 
      if (mQuestionData != null) {
        mNewText = mQuestionData.getQuestionText();
      }
    }
    textAreaQuestionOther.setText(mNewText);
    textAreaQuestionOther.setCaretPosition(0);
  }
  
  /**
   * Creates outlineTextPanel, scrollPaneOutline, tableModelOutlineList and tableOutlineList and
   * stores them in the outer fields.
   */
  private class OutlineListPanel extends IBF_Panel {
        
    public OutlineListPanel() {
      super();
      
      outlineTextPanel = new IBF_QuestionText(HEADER_OUTLINE, BorderFactory.createEtchedBorder(), 
                                                                              false, false, true);
      outlineTextPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_MEDIUM);
      outlineTextPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
        
      scrollPaneOutline = new IBF_ScrollPane();
      scrollPaneOutline.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      scrollPaneOutline.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      tableModelOutlineList = new OutlineListTableModel();
      tableOutlineList = new IBF_Table();
      tableOutlineList.setModel(tableModelOutlineList);
      // Sized against the scroll pane's width at construction time; doPanelResized recomputes this
      // once the pane has its real size.
      tableModelOutlineList.sizeColumns(tableOutlineList);
      scrollPaneOutline.setViewportView(tableOutlineList);
      tableOutlineList.setOddRowColors(Color.black, guiProperties.getColor("table_striping"));

      ListSelectionModel mSelectionModel = tableOutlineList.getSelectionModel();
      // Every finished outline selection change rebuilds the question list through this listener.
      mSelectionModel.addListSelectionListener(new OutlineTableListSelectionListener());
      
      // Fixes the pane's height to fit outlineListRows rows, 4 by default.
      IBF_UtilGUI.setComponentHeight(scrollPaneOutline,tableOutlineList.getHeightForRows(true,outlineListRows));
      
      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      
      mConstraints.gridx      = 0;
      mConstraints.gridy      = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth  = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor     = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx  = 1;
      this.add(outlineTextPanel,mConstraints); 
      
      mConstraints.gridwidth  = 1;
      mConstraints.weighty    = 1;
      mConstraints.anchor     = GridBagConstraints.WEST;
      mConstraints.fill       = GridBagConstraints.BOTH;
      // The negative top inset moves the table 2 pixels up so it sits against the header panel's
      // border.
      mConstraints.insets     = new Insets(-2,0,0,0);
      this.add(scrollPaneOutline,mConstraints); 

    }
    
  }
  
  /**
   * One column whose cell text is the node's toString.
   */
  private class OutlineListTableModel extends AbstractTableModel {
    
    public int getRowCount() {
      if (nodeDataList != null) {
        return nodeDataList.size();
      }
      return 0;
    }
    
    public int getColumnCount() {
      return 1;
    }
    
    public String getColumnName(int aColumnIndex) {
      return "Outline Node Text";
    }
    
    /**
     * The single column fills the viewport. For example, a 400-pixel pane with a 17-pixel scroll
     * bar gives 400 - 17 - 1 = 382.
     */
    public void sizeColumns(JTable aTable) {
      
      IBF_UtilGUI.getComponentCharWidth(aTable);
      
      TableColumnModel mTableColumnModel = aTable.getColumnModel();
      TableColumn mColumn;

      int mColumnWidth = scrollPaneOutline.getWidth() - scrollPaneOutline.getVerticalScrollBar().getWidth() - 1;
      mColumn = mTableColumnModel.getColumn(0);
      mColumn.setPreferredWidth(mColumnWidth);

    }

    public Object getValueAt(int aRowIndex, int aColumnIndex) {
      if (nodeDataList != null) {
        IBF_TreeNodeData mTreeNodeData = (IBF_TreeNodeData)nodeDataList.get(aRowIndex);
        return mTreeNodeData.toString();
      }
      return "";
    }
      
  }

  /**
   * Adjusting events, such as those sent while a mouse drag is under way, are skipped, so the list
   * is rebuilt once per finished change.
   */
  private class OutlineTableListSelectionListener implements ListSelectionListener {
    
    public void valueChanged(ListSelectionEvent aEvent) {
      if (!aEvent.getValueIsAdjusting()) {
        refreshQuestionList();
      }
    }
    
  }


  /**
   * Creates questionTextPanel, scrollPaneQuestion, tableModelQuestionList, tableQuestionList and
   * textAreaQuestionOther and stores them in the outer fields.
   */
  public class QuestionListPanel extends IBF_Panel {

    public QuestionListPanel() {
      super();
      
      questionTextPanel = new IBF_QuestionText(HEADER_QUESTION,BorderFactory.createEtchedBorder(),false,false,true);
      questionTextPanel.setHintDialogSize(IBF_UtilGUI.DIALOG_SIZE_LARGE);
      questionTextPanel.setHintTextStyle(IBF_UtilGUI.TEXT_STYLE_HTML);
      
      scrollPaneQuestion = new IBF_ScrollPane();
      scrollPaneQuestion.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      scrollPaneQuestion.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      tableModelQuestionList = new QuestionListTableModel();
      tableQuestionList = new IBF_Table();
      tableQuestionList.setModel(tableModelQuestionList);
      tableModelQuestionList.sizeColumns(tableQuestionList);

      scrollPaneQuestion.setViewportView(tableQuestionList);
      IBF_UtilGUI.setComponentHeight(scrollPaneQuestion,tableQuestionList.getHeightForRows(true,questionListRows));

      tableQuestionList.setOddRowColors(Color.black,guiProperties.getColor("table_striping"));
      // The mouse and key listeners turn double-click, Enter and Escape into action events; the
      // selection listener keeps the text area in step.
      tableQuestionList.addMouseListener(new QuestionTableMouseListener());
      tableQuestionList.addKeyListener(new QuestionTableKeyListener());
      ListSelectionModel mSelectionModel = tableQuestionList.getSelectionModel();
      mSelectionModel.addListSelectionListener(new QuestionTableListSelectionListener());
      
      IBF_QuestionTextArea mTextPanel = new IBF_QuestionTextArea(CAPTION_ADD_TEXT,BorderFactory.createEtchedBorder());
      textAreaQuestionOther = mTextPanel.getFieldMemo();
      // The area only displays the selected question's text; IBF_UtilGUI then sets its height to
      // questionTextHeight lines.
      textAreaQuestionOther.setReadOnly(true);
      IBF_UtilGUI.setComponentTextHeight(mTextPanel,questionTextHeight);
      
      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();
      
      mConstraints.gridx      = 0;
      mConstraints.gridy      = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth  = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor     = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx  = 1;
      this.add(questionTextPanel,mConstraints); 
      
      // The table takes all extra height. The text panel below keeps its fixed height and inherits
      // the -2 inset.
      mConstraints.weighty    = 1;
      mConstraints.fill       = GridBagConstraints.BOTH;
      mConstraints.insets     = new Insets(-2,0,0,0);
      this.add(scrollPaneQuestion,mConstraints); 
      
      mConstraints.weighty    = 0;
      mConstraints.fill       = GridBagConstraints.HORIZONTAL;
      this.add(mTextPanel,mConstraints); 
    
    }
    
  }
  
  private class QuestionListTableModel extends AbstractTableModel  {

    private String[] columnNames     = new String[] {"ID/Name","Question Type","Question Text"};
    /**
     * Widths in characters; sizeColumns uses them for every column but the last, which takes
     * whatever width remains.
     */
    private int[]    columnTextWidths = new int[] {18,20,50};
    
    /**
     * Reports 0 rows when there are no outline nodes, whatever questionDataList holds.
     */
    public int getRowCount() {
      int mResult = 0;
      if (nodeDataList != null && nodeDataList.size() > 0) {
        mResult = questionDataList.size();
      }
      return mResult;
    }
    
    public int getColumnCount() {
      return columnNames.length;
    }
    
    public String getColumnName(int aColumnIndex) {
      return columnNames[aColumnIndex];
    }
    
    /**
     * For example, with a character width of 7, the first two columns get 126 and 140 pixels (266
     * combined); in a 700-pixel pane with a 17-pixel scroll bar, the last column gets 700 - 266 -
     * 17 - 3 = 414.
     */
    public void sizeColumns(JTable aTable) {
      
      int mStdCharWidth = IBF_UtilGUI.getComponentCharWidth(aTable);
      
      TableColumnModel mTableColumnModel = aTable.getColumnModel();
      TableColumn mColumn;
      int mColumnWidth;
      int mCombinedColumnWidth = 0;
      
      for (int i = 0; i < getColumnCount(); i++) {
        mColumn = mTableColumnModel.getColumn(i);
        if (i == getColumnCount() - 1) {
          mColumnWidth = scrollPaneQuestion.getWidth() - mCombinedColumnWidth - 
                         scrollPaneQuestion.getVerticalScrollBar().getWidth() - getColumnCount();
        } else {
          mColumnWidth = columnTextWidths[i] * mStdCharWidth;
          mCombinedColumnWidth += mColumnWidth;
        }
        mColumn.setPreferredWidth(mColumnWidth);
      }
    }
    
    /**
     * Column 0 shows the question's best name, column 1 its type text looked up in
     * questionNameList, and any other column the question text.
     */
    public Object getValueAt(int aRowIndex, int aColumnIndex) {
      if (nodeDataList != null) {
        tableOutlineList.getSelectedRow();
        IBF_QuestionData mQuestionData = (IBF_QuestionData)questionDataList.get(aRowIndex);
        if (aColumnIndex == 0) {
          return mQuestionData.getQuestionBestName();
        } else if (aColumnIndex == 1) {
          return questionNameList.getItemByCode(mQuestionData.getQuestionTypeCode()).getText();
        } else {
          return mQuestionData.getQuestionText();
        }
      }
      return "";
    }
    
  }

  /**
   * Fires only on finished changes, so the text area is updated once per change.
   */
  private class QuestionTableListSelectionListener implements ListSelectionListener {
    
    public void valueChanged(ListSelectionEvent aEvent) {
      if (!aEvent.getValueIsAdjusting()) {
        updateQuestionText();
      }
    }
    
  }
  
  /**
   * Only double-clicks on a real row fire "TableSelect". A single click just changes the
   * selection, and a click below the last row gives row -1 and fires nothing.
   */
  private class QuestionTableMouseListener extends MouseAdapter {
  
    public void mouseClicked(MouseEvent evt) {

      if (evt.getClickCount() == 2) {
        Point mPoint = evt.getPoint();
        int mRowIndex = tableQuestionList.rowAtPoint(mPoint);
        tableQuestionList.columnAtPoint(mPoint);
        if (mRowIndex >= 0) {
          ActionEvent mActionEvent = new ActionEvent(IBF_PanelBRuleSelectQuestion.this, 
                                     ActionEvent.ACTION_PERFORMED, "TableSelect");
          fireActionPerformed(mActionEvent);  
        }
      }
    }
  
  }

  /**
   * Key listeners run before the table's own key bindings, so a handler of "TableSelect" sees the
   * selection as it was when Enter was pressed.
   */
  private class QuestionTableKeyListener extends KeyAdapter {
      
    public void keyPressed(KeyEvent event) {
      int keyCode = event.getKeyCode();
      if (keyCode == KeyEvent.VK_ESCAPE) {
        ActionEvent mActionEvent = new ActionEvent(IBF_PanelBRuleSelectQuestion.this, 
                                   ActionEvent.ACTION_PERFORMED, "TableEscape");
        fireActionPerformed(mActionEvent);  
      } else if (keyCode == KeyEvent.VK_ENTER) {
        ActionEvent mActionEvent = new ActionEvent(IBF_PanelBRuleSelectQuestion.this, 
                                   ActionEvent.ACTION_PERFORMED, "TableSelect");
        fireActionPerformed(mActionEvent);  
      }
    }
    
  }
  
}
