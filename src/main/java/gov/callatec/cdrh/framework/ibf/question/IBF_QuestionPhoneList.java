package gov.callatec.cdrh.framework.ibf.question;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_ChangeLogManager;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_RuleManager;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogMessage;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogPhoneItem;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatPhone;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
* IBF_QuestionPhoneList.java
* Composite component containing a text field for question text (label), a table for listing
* the phone number(s) associated with the question and control buttons.
*/

public class IBF_QuestionPhoneList extends IBF_Question implements IBF_QuestionDataEntryInterface {
  private IBF_QuestionText     questionTextPanel; //Question text
  private IBF_Table            tableList;
  private ListTableModel       tableModelList;
  private JScrollPane          scrollPane;
  private IBF_QuestionIndent   questionIndentPanel; //Indentation panel

  private boolean              includeIndent; //Indentation is included
  private boolean              includeHint;   //Hint option is included

  private IBF_Label            statusLabel;      //Row count status label
  private IBF_Button           newButton;        //New item button
  private IBF_Button           editButton;       //Edit item button
  private IBF_Button           deleteButton;     //Delete item button
  private IBF_Button           moveUpButton;     //Move item up button
  private IBF_Button           moveDownButton;   //Move item down button

  private IBF_ValidFormatPhone validFormatPhone;

  private int                  formatType;         //Phone number format

  private boolean              includeFormatOption;  //If true, format option is included

  private String               itemDescriptor;       //Descriptor used for list items

  private int                  displayedRowCount; //Number of rows to display in list

  private int                  minRowCount; //Minimum number of items required (0 if not required)
  private int                  maxRowCount; //Maximum number of items allowed (0 if no maximum)

  private Border               questionBorder;   //Border of question

  private boolean              enable;           //Enable/disable component
  private ArrayList            itemList; //Item list
  private boolean              enableRuleProcess;  //Rule processing is enabled


  public IBF_QuestionPhoneList(){
    this("",null,false,false);
  }

  public IBF_QuestionPhoneList(String aQuestionText,Border aQuestionBorder){
    this(aQuestionText,aQuestionBorder,false,false);
  }

  public IBF_QuestionPhoneList(String aQuestionText,Border aQuestionBorder,boolean aIncludeIndent){
    this(aQuestionText,aQuestionBorder,aIncludeIndent,false);
  }

  public IBF_QuestionPhoneList(String aQuestionText,Border aQuestionBorder,boolean aIncludeIndent,boolean aIncludeHint){
    super();

    questionBorder   = aQuestionBorder;
    includeIndent    = aIncludeIndent;
    includeHint      = aIncludeHint;
    itemDescriptor   = "Phone";

    //Question text panel
    questionTextPanel = new IBF_QuestionText(aQuestionText,aQuestionBorder,false,false,includeHint);
    setQuestionSelectedPanel(questionTextPanel);

    // initControls must run before any setter that touches tableList, the buttons or itemList.
    // Otherwise setItemDescriptor, setDisplayedRowCount and setEnabled would fail on null fields.
    initControls();

    if(includeIndent){
      questionIndentPanel = new IBF_QuestionIndent(aQuestionBorder, IBF_QuestionIndent.TYPE_TEXT);
    }

    //Set initial enable status
    setEnabled(true);

    //Build question panel UI
    buildQuestionUI(questionFactory.getQuestionPhoneListUI());
  } //**end constructor


  public IBF_QuestionPhoneList(IBF_QuestionData aQuestionData){
    super();

    setQuestionData(aQuestionData);
    IBF_UtilProperties mConfig   = aQuestionData.getConfig();
    IBF_UtilProperties mResponse = aQuestionData.getResponse();

    questionBorder = IBF_UtilGUI.getQuestionBorder();
    includeIndent  = mConfig.getBoolean("indentInclude");
    includeHint    = mConfig.getBoolean("hintInclude");
    enableRuleProcess = mConfig.getBoolean("enableRuleProcess");

    //Setup question text panel
    boolean mColorCustom = mConfig.getBoolean("colorCustom");
    String mColorForeground      = mConfig.getText("colorForeground");
    String mColorBackgroundStart = mConfig.getText("colorBackgroundStart");
    String mColorBackgroundEnd   = mConfig.getText("colorBackgroundEnd");

    // Custom colors apply only when all three values are exactly 9 characters, read as three
    // 3-digit channels. For example "255128000" gives red 255, green 128, blue 0. Any other length
    // falls back to the default question text colors.
    if(mColorCustom &&
       mColorBackgroundStart.length() == 9 &&
       mColorBackgroundEnd.length()   == 9 &&
       mColorForeground.length()      == 9){
      Color mForeground = new Color(IBF_UtilStr.StringToInt(mColorForeground.substring(0,3)),
                                    IBF_UtilStr.StringToInt(mColorForeground.substring(3,6)),
                                    IBF_UtilStr.StringToInt(mColorForeground.substring(6,9)));

      Color mBackgroundStart = new Color(IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(0,3)),
                                         IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(3,6)),
                                         IBF_UtilStr.StringToInt(mColorBackgroundStart.substring(6,9)));

      Color mBackgroundEnd = new Color(IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(0,3)),
                                       IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(3,6)),
                                       IBF_UtilStr.StringToInt(mColorBackgroundEnd.substring(6,9)));

      questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),questionBorder,
                                               mConfig.getBoolean("responseRequired"),
                                               mConfig.getBoolean("responseCritical"),
                                               includeHint,
                                               false,
                                               mForeground,mBackgroundStart,mBackgroundEnd);
    }else{
      questionTextPanel = new IBF_QuestionText(mConfig.getText("questionText"),questionBorder,
                                               mConfig.getBoolean("responseRequired"),
                                               mConfig.getBoolean("responseCritical"),
                                               includeHint);
    }

    questionTextPanel.setQuestionCode(aQuestionData.getQuestionCode());
    questionTextPanel.setParentQuestion(this);
    questionTextPanel.setRequiredAllowOverride(mConfig.getBoolean("responseRequiredOverride"));
    questionTextPanel.setCitation(mConfig.getBoolean("citationAssigned"));
    setQuestionSelectedPanel(questionTextPanel);

    // Controls must be built before the config-driven setters below, because those setters resize
    // the scroll pane and relabel the buttons.
    initControls();

    if(includeIndent){
      questionIndentPanel = new IBF_QuestionIndent(aQuestionData);
    }

    if(includeHint){
      questionTextPanel.setHintText(mConfig.getText("hintText"));
      questionTextPanel.setHintDialogSize(mConfig.getInt("hintDialogSize"));
      questionTextPanel.setHintTextStyle(mConfig.getInt("hintTextStyle"));
    }

    setItemDescriptor(mConfig.getText("responseDescriptor"));
    setFormatType(mConfig.getInt("format"));
    setIncludeFormatOption(mConfig.getBoolean("formatOption"));
    setMinRowCount(mConfig.getInt("minValue"));
    setMaxRowCount(mConfig.getInt("maxValue"));
    setDisplayedRowCount(mConfig.getInt("rowCount"));
    // setResponse runs after setMaxRowCount, so the New button's enabled state reflects the
    // configured maximum.
    setResponse(mResponse);

    //Set initial enable status
    setEnabled(mConfig.getBoolean("enabledStatus"));

    //Build question panel UI
    buildQuestionUI(questionFactory.getQuestionPhoneListUI());
  } //**end constructor


  public String getQuestionType(){
    return "PHONE_LIST";
  } //**end getQuestionType


  public void setQuestionBorder(Border aQuestionBorder){
    if(questionBorder != aQuestionBorder){
      questionBorder = aQuestionBorder;
      // This rebuilds with the table layout, not the phone list layout the constructors use.
      buildQuestionUI(questionFactory.getQuestionTableUI());
    }
  } //**end setQuestionBorder


  public Border getQuestionBorder(){
    return questionBorder;
  } //**end getQuestionBorder


  public void setIncludeIndent(boolean aIncludeIndent){
    if(includeIndent != aIncludeIndent){
      includeIndent = aIncludeIndent;
      buildQuestionUI(questionFactory.getQuestionTableUI());
    }
  } //**end setIncludeIndent


  public boolean getIncludeIndent(){
    return includeIndent;
  } //**end getIncludeIndent


  public void setHintStatus(boolean aHintStatus){
    questionTextPanel.setHint(aHintStatus);
  } //**end setHintStatus


  public boolean getHintStatus(){
    return questionTextPanel.getHint();
  } //**end getHintStatus


  public void setHintText(String aHintText){
    questionTextPanel.setHintText(aHintText);
  } //**end setHintText


  public String getHintText(){
    return questionTextPanel.getHintText();
  } //**end getHintText


  public void setHintTextStyle(int aHintTextStyle){
    questionTextPanel.setHintTextStyle(aHintTextStyle);
  } //**end setHintTextStyle


  public int getHintTextStyle(){
    return questionTextPanel.getHintTextStyle();
  } //**end getHintTextStyle


  public void setHintDialogSize(int aHintDialogSize){
    questionTextPanel.setHintDialogSize(aHintDialogSize);
  } //**end setHintDialogSize


  public int getHintDialogSize(){
    return questionTextPanel.getHintDialogSize();
  } //**end getHintDialogSize


  public void setFormatType(int aFormatType){
    formatType = aFormatType;
  } //**end setFormatType


  public int getFormatType(){
    return formatType;
  } //**end getFormatType


  public void setIncludeFormatOption(boolean aIncludeFormatOption){
    includeFormatOption = aIncludeFormatOption;
  } //**end setIncludeFormatOption


  public boolean getIncludeFormatOption(){
    return includeFormatOption;
  } //**end getIncludeFormatOption


  public void setItemDescriptor(String aItemDescriptor){
    itemDescriptor = aItemDescriptor;
    TableColumnModel mTableColumnModel = tableList.getColumnModel();
    TableColumn mColumn = mTableColumnModel.getColumn(0);
    mColumn.setHeaderValue(itemDescriptor + " Number(s)");

    newButton.setToolTipText("Add " + itemDescriptor);
    editButton.setToolTipText("Edit Selected " + itemDescriptor);
    deleteButton.setToolTipText("Delete Selected " + itemDescriptor);
    moveUpButton.setToolTipText("Move Selected " + itemDescriptor + " Up");
    moveDownButton.setToolTipText("Move Selected " + itemDescriptor + " Down");
  } //**end setItemDescriptor


  public String getItemDescriptor(){
    return itemDescriptor;
  } //**end getItemDescriptor


  public void setMinRowCount(int aMinRowCount){
    minRowCount = aMinRowCount;
  } //**end setMinRowCount


  public int getMinRowCount(){
    return minRowCount;
  } //**end getMinRowCount


  public void setMaxRowCount(int aMaxRowCount){
    maxRowCount = aMaxRowCount;
  } //**end setMaxRowCount


  public int getMaxRowCount(){
    return maxRowCount;
  } //**end getMaxRowCount


  public void setDisplayedRowCount(int aDisplayedRowCount){
    displayedRowCount = aDisplayedRowCount;
    // The scroll pane height is fixed to fit this many rows, including the header. For example, 3
    // shows three rows before the bar scrolls.
    IBF_UtilGUI.setComponentHeight(scrollPane,tableList.getHeightForRows(true,displayedRowCount));
  } //setDisplayedRowCount


  public int getDisplayedRowCount(){
    return displayedRowCount;
  } //**end getDisplayedRowCount


  public void setEnabled(boolean aEnableStatus){
    // A question whose required status has been overridden is always disabled, whatever the caller
    // asks for.
    this.enable = aEnableStatus && !questionTextPanel.getRequiredOverride();

    setStatusOfRelatedComponents();
    updateRowCountStatus();

    //Select first row by default if any rows exist
    if(itemList.size() > 0){
      tableList.setRowSelectionInterval(0,0);
    } //**endif

    // Disabling wipes the list. Items entered before a disable are lost, and they are not restored
    // when the question is enabled again.
    if(!enable){
      clear();
    } //**endif
  } //**end setEnabled


  public boolean getEnabled(){
    return enable;
  } //**end getEnabled


  public void setRequired(boolean aRequiredStatus){
    questionTextPanel.setRequired(aRequiredStatus);
    updateRowCountStatus();
  } //**end setRequired


  public boolean getRequired(){
    return questionTextPanel.getRequired();
  } //getRequired


  public void setCitation(boolean aCitationStatus){
    questionTextPanel.setCitation(aCitationStatus);
  } //**end setCitation


  public boolean getCitation(){
    return questionTextPanel.getCitation();
  } //**end getCitation


  public void setNullFlavor(String aValue){
    //Null flavor not supported -- do nothing
  } //**end setNullFlavor


  public String getNullFlavor(){
    return "";
  } //**end getNullFlavor


  public IBF_QuestionIndent getQuestionIndentPanel(){
    return questionIndentPanel;
  } //**end getQuestionIndentPanel


  public IBF_QuestionText getQuestionTextPanel(){
    return questionTextPanel;
  } //**end getQuestionTextPanel


  public IBF_Table getTable(){
    return tableList;
  } //**end getTable;


  public ListTableModel getTableModel(){
    return tableModelList;
  } //**end getTableModel


  public IBF_Label getStatusLabel(){
    return statusLabel;
  } //**end getStatusLabel;

  public JScrollPane getScrollPane(){
    return scrollPane;
  } //**end getScrollPane


  public IBF_Button getNewButton(){
    return newButton;
  } //**end getNewButton


  public IBF_Button getEditButton(){
    return editButton;
  } //**end getEditButton


  public IBF_Button getDeleteButton(){
    return deleteButton;
  } //**end getDeleteButton


  public IBF_Button getMoveUpButton(){
    return moveUpButton;
  } //**end getMoveUpButton


  public IBF_Button getMoveDownButton(){
    return moveDownButton;
  } //**end getMoveDownButton


  public void setItemList(ArrayList aItemList){
    // The list is adopted by reference, not copied. The caller's list is edited in place by later
    // add, edit, delete and move actions.
    itemList = aItemList;
    tableModelList.fireTableDataChanged();
    setStatusOfRelatedComponents();
    updateRowCountStatus();
    // Rules run on every full list replacement, including clear() and the initial load from the
    // stored response.
    processRule();

    //Select first row if any rows exist
    if(tableList.getRowCount() > 0){
      tableList.setRowSelectionInterval(0,0);
    } //**endif
  } //**end setItemList


  public ArrayList getItemList(){
    return itemList;
  } //**end getItemList


  public void clear(){
    // setItemList already refreshes the table and the status label. The two calls after it repeat
    // that work.
    setItemList(new ArrayList());
    tableModelList.fireTableDataChanged();
    updateRowCountStatus();
  } //**end clear


  public boolean canRequestFocus(){
    return true;
  } //**end canRequestFocus


  public boolean isCurrentlyFocusable(){
    return enable;
  } //**end isCurrentlyFocusable


  public void setInitialFocus(){
    newButton.requestFocusInWindow();
  } //**end setInitialFocus


  //Question blank if no items present in the list
  public boolean isBlank(){
    return (itemList.size() == 0);
  } //**end isBlank


  //Question missing if required and number of items in the list is less the minimum required
  public boolean isMissing(){
    // When required, a list is missing only if it has fewer than minRowCount items. With
    // minRowCount 0, a required list is never missing.
    if(getRequired()){
      return (itemList.size() < minRowCount);
    }else{
      return false;
    } //**endif
  } //**end isMissing


  //Check if response value associated with question has changed since last database update
  public boolean hasChanged(){
    boolean mResult = false;

    // Without question data there is nothing to compare against, so the question reports no
    // change.
    if(getQuestionData() != null && itemList != null){
      IBF_UtilProperties mResponse = getQuestionData().getResponse();

      // The response stores items as "item1", "item2" and so on, one key per item. A count
      // mismatch alone counts as a change. Otherwise the items are compared in order, so a
      // reordering counts as a change.
      if(mResponse.size() == itemList.size()){
        for(int i = 0; i < itemList.size(); i++){
          String mPrevResponse = mResponse.getText("item" + (i+1));
          String mCurrentResponse = (String)itemList.get(i);

          if(!mPrevResponse.equals(mCurrentResponse)){
            mResult = true;
            break;
          } //**endif
        } //**endfor
      }else{
        mResult = true;
      } //**endif
    } //**endif

    return mResult;
  } //**end hasChanged


  //Save response value associated with question to database
  public void save(){
    // The change log is written only when something changed. The response is overwritten in place
    // with the current list first.
    if(hasChanged()){
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      loadResponseProperties(mResponse);

      IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();

      if(mChangeLogManager.getChangeTrackingStatus()){
        getQuestionData().saveListToChangeLog();
      } //**endif
    } //**endif
  } //**end save


  //Refresh response value associated with question from database
  public void refresh(){
    // refresh reloads only if the UI differs from the stored response, which discards unsaved
    // edits.
    if(hasChanged()){
      IBF_UtilProperties mResponse = getQuestionData().getResponse();
      setResponse(mResponse);
    } //**endif
  } //**end refresh


  //Get response value associated with question from UI to save to DB
  public IBF_UtilProperties getResponse(){
    IBF_UtilProperties mResponse = new IBF_UtilProperties();
    loadResponseProperties(mResponse);
    return mResponse;
  } //**end getResponse


  //Returns response value associated with question
  //Not applicable -- this method returns blank response
  public String getResponseValue(){
    return "";
  } //**end getResponseValue


  public String getResponseNullFlavor(){
    return getNullFlavor();
  } //**end getResponseNullFlavor


  //Set response value to be presented in UI
  public void setResponse(IBF_UtilProperties aResponse){
    ArrayList mItemList = new ArrayList();

    // This assumes the keys are exactly item1 through itemN with no gaps, where N is the property
    // count.
    for(int i = 0; i < aResponse.size(); i++){
      String mValue = aResponse.getText("item" + (i+1));
      mItemList.add(mValue);
    } //**endfor

    setItemList(mItemList);
  } //**end setResponse


  //Set response value associated with question
  //Not applicable -- this method does nothing
  public void setResponseValue(String aResponse){
    //Not implemented
  } //**end setResponseValue


  //Adjust properties associated with question
  public void adjustQuestionProperty(String aPropertyNameChange,String aPropertyValueChange){
    if(aPropertyNameChange.equalsIgnoreCase("questionText")){
      questionTextPanel.setQuestionText(aPropertyValueChange);
    }else if(aPropertyNameChange.equalsIgnoreCase("responseRequired")){
      setRequired(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
    }else if(aPropertyNameChange.equalsIgnoreCase("enabledStatus")){
      setEnabled(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));

      // Disabling also clears the required flag, so a disabled, emptied question does not show as
      // missing.
      if(!getEnabled()){
        setRequired(false);
      } //**endif
    }else if(aPropertyNameChange.equalsIgnoreCase("hintInclude")){
      questionTextPanel.setHint(IBF_UtilStr.YesNoCodeToBoolean(aPropertyValueChange));
    }else if(aPropertyNameChange.equalsIgnoreCase("hintText")){
      questionTextPanel.setHintText(aPropertyValueChange);
    }else if(aPropertyNameChange.equalsIgnoreCase("hintDialogSize")){
      questionTextPanel.setHintDialogSize(IBF_UtilStr.StringToInt(aPropertyValueChange));
    }else if(aPropertyNameChange.equalsIgnoreCase("hintTextStyle")){
      questionTextPanel.setHintTextStyle(IBF_UtilStr.StringToInt(aPropertyValueChange));
    }else if(aPropertyNameChange.equalsIgnoreCase("colorForeground")){
      questionTextPanel.setForeground(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    }else if(aPropertyNameChange.equalsIgnoreCase("colorBackgroundStart")){
      questionTextPanel.setColorStart(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    }else if(aPropertyNameChange.equalsIgnoreCase("colorBackgroundEnd")){
      questionTextPanel.setColorEnd(IBF_UtilGUI.getColorFromText(aPropertyValueChange));
    } //**endif
  } //**end adjustQuestionProperty


  private void initControls(){
    // These defaults are set on every initControls call. The data-driven constructor overrides
    // them from config afterwards.
    formatType          = IBF_ValidFormatPhone.PHONE_FORMAT_US;
    includeFormatOption = true;
    displayedRowCount   = 3;
    minRowCount         = 0;
    // The default cap is 4 items. A max of 0 means no maximum in the status text.
    maxRowCount         = 4;
    itemDescriptor      = "Phone";

    validFormatPhone = new IBF_ValidFormatPhone();

    //Scroll pane for table of responses
    scrollPane = new JScrollPane();
    scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

    //Table of response values
    tableModelList = new ListTableModel();
    tableList = new IBF_Table();
    tableList.setModel(tableModelList);
    tableModelList.sizeColumns(tableList);

    setComponentScrollFocus(tableList);
    tableList.addMouseListener(new TableMouseListener());
    tableList.addKeyListener(new TableKeyListener());

    //Listener to update reorder buttons on row selection
    ListSelectionModel mSelectionModel = tableList.getSelectionModel();
    mSelectionModel.addListSelectionListener(new QuestionListSelectionListener());

    //Listener to handle resizing component
    addComponentListener(new QuestionListener());

    //Add new button and issue Action
    newButton = new IBF_Button(new NewAction());
    newButton.setToolTipText("Add " + itemDescriptor);
    setComponentScrollFocus(newButton);

    //Add edit button and issue Action
    editButton = new IBF_Button(new EditAction());
    editButton.setToolTipText("Edit Selected " + itemDescriptor);
    setComponentScrollFocus(editButton);

    //Add delete button and issue Action
    deleteButton = new IBF_Button(new DeleteAction());
    deleteButton.setToolTipText("Delete Selected " + itemDescriptor);
    setComponentScrollFocus(deleteButton);

    //Add move up button and issue Action
    moveUpButton = new IBF_Button(new MoveUpAction());
    moveUpButton.setToolTipText("Move " + itemDescriptor + " Up");
    setComponentScrollFocus(moveUpButton);

    //Add move down button and issue Action
    moveDownButton = new IBF_Button(new MoveDownAction());
    moveDownButton.setToolTipText("Move " + itemDescriptor + " Down");
    setComponentScrollFocus(moveDownButton);

    statusLabel = new IBF_Label(" ");

    //Initialize values associated with question
    clear();
  } //**end initControls


  private void setStatusOfRelatedComponents(){
    boolean mItemsExists = (itemList.size() > 0);

    tableList.setEnabled(mItemsExists && enable);
    // New is enabled only while the list has fewer than maxRowCount items. With maxRowCount 0 there
    // is no maximum, matching the status label.
    newButton.setEnabled((maxRowCount <= 0 || itemList.size() < maxRowCount) && enable);
    editButton.setEnabled(mItemsExists && enable);
    deleteButton.setEnabled(mItemsExists && enable);

    setStatusOfReorderComponents();
  } //**end setStatusOfRelatedComponents


  private void setStatusOfReorderComponents(){
    boolean mItemsExists = (itemList.size() > 0);

    boolean mFirstRow = false;
    boolean mLastRow  = false;

    if(mItemsExists){
      int mCurrentRowPosition = tableList.getSelectedRow();

      mFirstRow = mCurrentRowPosition == 0;
      // With no selection, getSelectedRow returns -1. Neither first nor last then matches, so both
      // move buttons stay enabled.
      mLastRow  = mCurrentRowPosition == tableList.getRowCount() - 1;
    } //**endif

    // Up is disabled on the first row and Down on the last row. This keeps swapRows within bounds
    // when a row is selected.
    moveUpButton.setEnabled(mItemsExists && !mFirstRow && enable);
    moveDownButton.setEnabled(mItemsExists && !mLastRow && enable);
  } //**end setStatusOfReorderComponents


  private void updateRowCountStatus(){
    int mItemCount = itemList.size();
    String mText;

    // The status text reads "2 of 4 items in the list" with a maximum, or "1 item" / "3 items"
    // without one. " (N required)" is appended when the question is required.
    if(maxRowCount > 0){
      mText = mItemCount + " of " + maxRowCount + " items";
    }else{
      mText = mItemCount + " item";
      if(mItemCount != 1){mText += "s";} //**endif
    } //**endif

    mText += " in the list";
    if(getRequired()){mText += " (" + minRowCount + " required)";} //**endif
    statusLabel.setText(mText);
  } //**end updateRowCountStatus


  private void loadResponseProperties(IBF_UtilProperties aResponse){
    // The target is cleared first, so keys beyond the current item count do not survive from an
    // earlier, longer list.
    aResponse.clear();

    if(itemList != null && itemList.size() > 0){
      for(int i = 0; i < itemList.size(); i++){
        aResponse.setText("item" + (i+1),(String)itemList.get(i));
      } //**endfor
    } //**endif
  } //**end loadResponseProperties


  private void doNew(){
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_Main mAppFrame = mGUI.getAppWindow();

    // The current list is passed along, presumably for duplicate checking inside the dialog.
    IBF_DialogPhoneItem mDialog =
      new IBF_DialogPhoneItem(mAppFrame,IBF_DialogPhoneItem.DIALOG_NEW,
                              itemDescriptor,formatType,includeFormatOption,itemList);
    //Show the dialog
    mDialog.showAppDialog();

    //If OK processed get the new phone number added to phone number list
    if(mDialog.getLastAction().equalsIgnoreCase("ActionOK")){
      String mNewValue = mDialog.getPhoneData();

      // An empty result from OK is ignored, so a blank entry never enters the list.
      if(mNewValue.length() > 0){
        itemList.add(mNewValue);
        // The new item is appended at the end. That row is selected and scrolled into view.
        int mNewRowPosition = itemList.size() - 1;
        tableModelList.fireTableDataChanged();
        tableList.setRowSelectionInterval(mNewRowPosition,mNewRowPosition);
        Rectangle mRect = tableList.getCellRect(mNewRowPosition,0,true);
        tableList.scrollRectToVisible(mRect);
        setStatusOfRelatedComponents();
        updateRowCountStatus();
        processRule();

        IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();

        if(mChangeLogManager.getChangeTrackingStatus()){
          // The change log records an add with an empty old value and the formatted new value.
          getQuestionData().addToChangeLogList(IBF_ChangeLogManager.ACTION_TYPE_ADD,IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_USER,
            "",validFormatPhone.formatPhone(mNewValue));
        } //**endif
      } //**end if
    } //**endif

    mDialog.dispose();
  } //**end doNew


  private void doEdit(){
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_Main mAppFrame = mGUI.getAppWindow();

    IBF_DialogPhoneItem mDialog =
      new IBF_DialogPhoneItem(mAppFrame,IBF_DialogPhoneItem.DIALOG_EDIT,
                              itemDescriptor,formatType,includeFormatOption,itemList);

    //Get current phone number from phone number list
    int mItemIndex = tableList.getSelectedRow();
    String mCurrentValue = (String)itemList.get(mItemIndex);

    //Pass current phone number to phone number edit dialog
    mDialog.setPhoneData(mCurrentValue);

    //Show the dialog
    mDialog.showAppDialog();

    //If OK processed get the new phone number and update phone number list
    if(mDialog.getLastAction().equalsIgnoreCase("ActionOK")){
      String mNewValue = mDialog.getPhoneData();

      if(mNewValue.length() > 0){
        // Editing changes neither the count nor the order, so only that row is refreshed. Buttons
        // and rules are not updated here.
        itemList.set(mItemIndex,mNewValue);
        tableModelList.fireTableRowsUpdated(mItemIndex,mItemIndex);
        tableList.setRowSelectionInterval(mItemIndex,mItemIndex);
        Rectangle mRect = tableList.getCellRect(mItemIndex,0,true);
        tableList.scrollRectToVisible(mRect);

        IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();

        if(mChangeLogManager.getChangeTrackingStatus()){
          // An edit logs the formatted old and new values.
          getQuestionData().addToChangeLogList(IBF_ChangeLogManager.ACTION_TYPE_UPDATE,IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_USER,
            validFormatPhone.formatPhone(mCurrentValue),validFormatPhone.formatPhone(mNewValue));
        } //**endif
      } //**endif
    } //**endif

    mDialog.dispose();
  } //**end doEdit


  private void doDelete(){
    int mItemIndex = tableList.getSelectedRow();
    String mValue = (String)itemList.get(mItemIndex);
    String mText = validFormatPhone.formatPhone(mValue);
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_Main mAppFrame = mGUI.getAppWindow();

    //Ask if item should be deleted
    String mDeleteMessage = "Delete " + itemDescriptor + " number '" + mText + "' .\n\nDo you want to continue?\n";
    IBF_DialogMessage mDialog = new IBF_DialogMessage(mAppFrame,IBF_DialogMessage.MESSAGE_CONFIRMATION,mDeleteMessage);
    mDialog.showAppDialog();

    if(mDialog.getLastAction().equalsIgnoreCase("ActionYes")){
      int mNewRowPosition;
      // After deleting the last row, the selection moves to the row above. Otherwise it stays at
      // the same index, which now holds the next item.
      if(mItemIndex == itemList.size() - 1){
        mNewRowPosition = mItemIndex - 1;
      }else{
        mNewRowPosition = mItemIndex;
      } //**endif

      itemList.remove(mItemIndex);
      tableModelList.fireTableRowsDeleted(mItemIndex,mItemIndex);

      // When the list becomes empty, no row is selected. A selection interval on an empty table
      // would be out of range.
      if(itemList.size() > 0){
        tableList.setRowSelectionInterval(mNewRowPosition,mNewRowPosition);
        Rectangle rect = tableList.getCellRect(mNewRowPosition,0,true);
        tableList.scrollRectToVisible(rect);
      } //**endif

      setStatusOfRelatedComponents();
      updateRowCountStatus();
      processRule();

      IBF_ChangeLogManager mChangeLogManager = IBF_ChangeLogManager.getInstance();

      if(mChangeLogManager.getChangeTrackingStatus()){
        // A delete logs the formatted deleted value and an empty new value.
        getQuestionData().addToChangeLogList(IBF_ChangeLogManager.ACTION_TYPE_DELETE,IBF_ChangeLogManager.CHANGE_SOURCE_TYPE_USER,
           mText,"");
      } //**endif
    } //**endif

    mDialog.dispose();
  } //**end doDelete


  /**
   * Moving a row does not call processRule or write to the change log, so reordering is visible
   * only through hasChanged.
   */
  private void doMoveUp(){
    int mCurrentRowPosition = tableList.getSelectedRow();
    swapRows(mCurrentRowPosition,mCurrentRowPosition - 1);
    // Both swapped rows are repainted. The selection then follows the moved item.
    tableModelList.fireTableRowsUpdated(mCurrentRowPosition - 1,mCurrentRowPosition);

    int mNewSelectedRow = mCurrentRowPosition - 1;
    tableList.setRowSelectionInterval(mNewSelectedRow,mNewSelectedRow);
    Rectangle rect = tableList.getCellRect(mNewSelectedRow,0,true);
    tableList.scrollRectToVisible(rect);
  } //**end doMoveUp


  private void doMoveDown(){
    int mCurrentRowPosition = tableList.getSelectedRow();
    swapRows(mCurrentRowPosition,mCurrentRowPosition + 1);
    tableModelList.fireTableRowsUpdated(mCurrentRowPosition,mCurrentRowPosition + 1);

    int mNewSelectedRow = mCurrentRowPosition + 1;
    tableList.setRowSelectionInterval(mNewSelectedRow,mNewSelectedRow);
    Rectangle rect = tableList.getCellRect(mNewSelectedRow,0,true);
    tableList.scrollRectToVisible(rect);
  } //**end doMoveDown


  private void swapRows(int mRow1,int mRow2){
    Object mItem1Data = itemList.get(mRow1);
    Object mItem2Data = itemList.get(mRow2);
    itemList.set(mRow1,mItem2Data);
    itemList.set(mRow2,mItem1Data);
  } //**end swapRows


  private void processRule(){
    //Apply question rules to process responses for parent form
    if(enableRuleProcess){
      Container mContainer = getParent();

      // The loop walks up the container chain to the nearest enclosing IBF_QuestionForm and stops
      // there. If no form encloses the question, nothing happens.
      while(mContainer != null){
        if(mContainer instanceof IBF_QuestionForm){
          ((IBF_QuestionForm)mContainer).applyQuestionRules(itemList,maxRowCount,getQuestionData());

          //Process any rules associated with current question
          IBF_RuleManager mRuleManager = IBF_RuleManager.getInstance();
          // Question rules are processed only when no other form is already registered with the
          // rule manager. The form is unset afterwards so later calls can run.
          if(mRuleManager.getQuestionForm() == null){
            mRuleManager.setQuestionForm((IBF_QuestionForm)mContainer);
            mRuleManager.processQuestionRules(getQuestionData().getQuestionCode());
            mRuleManager.setQuestionForm(null);
          } //**endif

          break;
        } //**endif

        mContainer = mContainer.getParent();
      } //**end while
    } //**endif
  } //**end processRule


  private class ListTableModel extends AbstractTableModel{
    public int getRowCount(){
      if(itemList != null){
        return itemList.size();
      }else{
        return 0;
      } //**endif
    } //**end getRowCount


    public int getColumnCount(){
      return 1;
    } //**end getColumnCount


    public String getColumnName(int aColumnIndex){
      return itemDescriptor + " Number(s)";
    } //end getColumnName


    public void sizeColumns(JTable aTable){
      TableColumnModel mTableColumnModel = aTable.getColumnModel();
      TableColumn mColumn = mTableColumnModel.getColumn(0);
      // The column fills the scroll pane width minus the always-visible vertical bar. At
      // construction the widths are still 0, so resizing fixes it later.
      mColumn.setPreferredWidth(scrollPane.getWidth() - scrollPane.getVerticalScrollBar().getWidth());
    } //**end sizeColumns


    public Object getValueAt(int aRowIndex,int aColumnIndex){
      String mResult = "";

      if(itemList != null){
        mResult = (String)itemList.get(aRowIndex);

        // Only values that pass validation are shown formatted. Invalid ones are displayed exactly
        // as stored.
        if(validFormatPhone.validatePhone(mResult)){
          mResult = validFormatPhone.formatPhone(mResult);
        } //**endif
      } //**end if

      return mResult;
    } //**end getValueAt
  } //**end class ListTableModel


  public class NewAction extends AbstractAction{
    public void actionPerformed(ActionEvent event){
      doNew();
    } //**end actionPerformed
  } //**end class NewAction


  public class EditAction extends AbstractAction{
    public void actionPerformed(ActionEvent event){
      doEdit();
    } //**end actionPerformed
  } //**end class EditAction


  public class DeleteAction extends AbstractAction{
    public void actionPerformed(ActionEvent event){
      doDelete();
    } //**end actionPerformed
  } //**end class DeleteAction


  public class MoveUpAction extends AbstractAction{
    public void actionPerformed(ActionEvent event){
      doMoveUp();
    } //**end actionPerformed
  } //**end class MoveUpAction


  public class MoveDownAction extends AbstractAction{
    public void actionPerformed(ActionEvent event){
      doMoveDown();
    } //**end actionPerformed
  } //**end class MoveDownAction


  //Set column widths of table to fill width of scroll pane
  private class QuestionListener extends ComponentAdapter{
    public void componentResized(ComponentEvent evt){
      tableModelList.sizeColumns(tableList);
    } //**end componentResized
  } //**end class QuestionListener


  //Process selection of table rows
  private class QuestionListSelectionListener implements ListSelectionListener{
    public void valueChanged(ListSelectionEvent aEvent){
      //If adjusting don't do anything
      //When done adjusting it has a fall through to complete processing
      if(!aEvent.getValueIsAdjusting()){
        setStatusOfReorderComponents();
      } //**endif
    } //**end valueChanged
  } //**end class QuestionListSelectionListener


 private class TableMouseListener extends MouseAdapter{
    public void mouseClicked(MouseEvent evt){
      // A double-click edits the selected row, the same as pressing Enter.
      if(evt.getClickCount() == 2){
        doEdit();
      } //**end if
    } //**end mouseClicked
  } //**end class TableMouseListener


  private class TableKeyListener extends KeyAdapter {
    public void keyPressed(KeyEvent event){
      int keyCode = event.getKeyCode();

      switch(keyCode){
        case KeyEvent.VK_ENTER: //Edit item selected
          doEdit();
          break;
      } //**end switch
    } //**end keyPressed
  } //**end class TableKeyListener
} //**end class IBF_QuestionPhoneList
