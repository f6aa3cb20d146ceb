package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_Button;
import gov.callatec.cdrh.framework.ibf.IBF_DataEntryHandler;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_Dialog;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionTextField;
import gov.callatec.cdrh.framework.ibf.table.IBF_Table;
import gov.callatec.cdrh.framework.ibf.text.IBF_TextFieldBasic;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.text.Document;

/**
 * Spell checker dialog for use with the HTML editor dialog
 * component.
 */
public class IBF_DialogSpellCheck extends IBF_Dialog
{
    //**********************************************************************************************
    //  Constants
    //**********************************************************************************************

  /** The title for the dialog. */
  public static final String DIALOG_TITLE = "Spelling Dialog";

  /** The caption for the current (possibly misspelled) word editable field. */
  public static final String  CURRENT_WORD_TEXT = "Word not in dictionary:";

  /** The caption for the new word editable field. */
  public static final String  NEW_WORD_TEXT = "Change word to:";

  /** The change task item label that appears on the button. */
  public static final String CAPTION_CHANGEITEM = "Change";

  /** The ignore task item label that appears on the button. */
  public static final String CAPTION_IGNOREITEM = "Ignore";

  /** The ignore all (session) task item label that appears on the button. */
  public static final String CAPTION_IGNOREALLITEM = "Ignore All";

  /** The add task item label that appears on the button. */
  public static final String CAPTION_ADDITEM = "Add";

  /** The action identifier for the change button. */
  public static final String ACTION_CHANGEITEM = "ActionChangeItem";

  /** The action identifier for the ignore button. */
  public static final String ACTION_IGNOREITEM = "ActionIgnoreItem";

  /** The action identifier for the ignore all button. */
  public static final String ACTION_IGNOREALLITEM = "ActionIgnoreAllItem";

  /** The action identifier for the add button. */
  public static final String ACTION_ADDITEM = "ActionAddItem";

  /** The width for all buttons. */
  public static final int BUTTON_WIDTH = 120;

    //**********************************************************************************************
    //  Instance Fields
    //**********************************************************************************************

  /** The current (possibly misspelled) word editable field. */
  private IBF_QuestionTextField panelCurrentWord;

  /** The current (possibly misspelled) word editable field. */
  private IBF_TextFieldBasic fieldCurrentWord;

  /** The new word editable field. */
  private IBF_QuestionTextField panelNewWord;

  /** The new word editable field. */
  private IBF_TextFieldBasic fieldNewWord;

  /** The panel containing the word list table. */
  private WordListPanel wordListPanel;

  /** The word list table. */
  private IBF_Table tableWordList;

  /** The model containing the word list table entries. */
  private WordListTableModel tableModelWordList;

  /** The scroll pane used by the word list table. */
  private IBF_ScrollPane scrollWordList;

  /** The label used to show the number of words in the list. */
  private IBF_Label statusWordListLabel;

  /** The change task item button. */
  private IBF_Button buttonChangeItem;

  /** The ignore task item button. */
  private IBF_Button buttonIgnoreItem;

  /** The ignore all (session) task item button. */
  private IBF_Button buttonIgnoreAllItem;

  /** The add task item button. */
  private IBF_Button buttonAddItem;

  /** The html editor. */
  private IBF_DialogEditorHTML editorDialog;

  /** The spell checker. */
  private IBF_SpellChecker spellChecker;

  /** The current possibly incorrect word. */
  private String wordToCheck;

  /** The list of spelling suggestions. */
  private ArrayList suggestionList;

  /** The start up flag. */
  private boolean startUp;

    //**********************************************************************************************
    //  Constructors
    //**********************************************************************************************

  /**
   * Creates an instance of this dialog.
   */
  public IBF_DialogSpellCheck(IBF_Main aAppFrame, IBF_SpellChecker aSpellChecker)
  {
    super(aAppFrame, DIALOG_TITLE);

    spellChecker = aSpellChecker;
    // startUp stays true while the table is built, so selection events raised during setup do not
    // write into the new word field.
    startUp = true;

    // BUILD THE CURRENT (POSSIBLY) MISSPELLED WORD COMPONENT.
    panelCurrentWord = new IBF_QuestionTextField(CURRENT_WORD_TEXT, BorderFactory.createEtchedBorder(),
                                               IBF_QuestionTextField.ALIGN_SIDE, 25);
    fieldCurrentWord = panelCurrentWord.getFieldText();
    fieldCurrentWord.setDisplayMode(IBF_DataEntryHandler.READ_ONLY_MODE);

    // BUILD THE NEW WORD FIELD COMPONENT.
    panelNewWord = new IBF_QuestionTextField(NEW_WORD_TEXT, BorderFactory.createEtchedBorder(),
                                               IBF_QuestionTextField.ALIGN_BELOW);
    fieldNewWord = panelNewWord.getFieldText();
    Document mDocument = fieldNewWord.getDocument();
    // This listener enables the Change button only while the new word field holds non-blank text,
    // so an empty replacement cannot be applied from the button.
    mDocument.addDocumentListener(new NewWordDocumentListener());

    // BUILD THE BUTTONS.

    // The change task item button.
    IBF_DialogAction mAction = new IBF_DialogAction(CAPTION_CHANGEITEM, ACTION_CHANGEITEM);
    buttonChangeItem = new IBF_Button(mAction);
    IBF_UtilGUI.setComponentWidth(buttonChangeItem, BUTTON_WIDTH);

    // The ignore task item button.
    mAction = new IBF_DialogAction(CAPTION_IGNOREITEM, ACTION_IGNOREITEM);
    buttonIgnoreItem = new IBF_Button(mAction);
    IBF_UtilGUI.setComponentWidth(buttonIgnoreItem, BUTTON_WIDTH);

    // The ignore all (session) task item button.
    mAction = new IBF_DialogAction(CAPTION_IGNOREALLITEM, ACTION_IGNOREALLITEM);
    buttonIgnoreAllItem = new IBF_Button(mAction);
    IBF_UtilGUI.setComponentWidth(buttonIgnoreAllItem, BUTTON_WIDTH);

    // The add task item button.
    mAction = new IBF_DialogAction(CAPTION_ADDITEM, ACTION_ADDITEM);
    buttonAddItem = new IBF_Button(mAction);
    IBF_UtilGUI.setComponentWidth(buttonAddItem, BUTTON_WIDTH);

    // Escape and window closing send ActionCancel. This class handles only ActionClose, so closing
    // depends on the superclass handling ActionCancel.
    setCancelAction("ActionCancel");
  }

    //**********************************************************************************************
    //  Public Methods
    //**********************************************************************************************

  /**
   * Sets the word to check.
   *
   * @param aWord the word to check
   */
  public void setWord(String aWord)
  {
    // The word is kept separately from the field, so Ignore All and Add use the word as it was
    // given even if the field text is edited.
    wordToCheck = aWord;
    fieldCurrentWord.setText(wordToCheck);
  }

  /**
   * Sets the list of suggested replacements.
   *
   * @param aSuggestionList the list of suggested replacements
   */
  public void setSuggestionList(ArrayList aSuggestionList)
  {
    // The new word field is cleared before the list is swapped, so a suggestion from the previous
    // word is never carried over. componentShown fills the field again with the first suggestion.
    fieldNewWord.setText("");
    suggestionList = aSuggestionList;
    // tableWordList and scrollWordList exist only after showAppDialog has built WordListPanel, so
    // call this method after showAppDialog, not before. The table is told about the new rows here.
    tableModelWordList.fireTableDataChanged();
    tableModelWordList.sizeColumns(tableWordList);
  }

    //**********************************************************************************************
    //  Methods
    //**********************************************************************************************

  /**
   * Displays the dialog.
   */
  public void showAppDialog()
  {
    // Get the content pane and set its layout
    Container mContentPane = getContentPane();
    // The layout is built once per call and the dialog is not made visible here. The caller shows
    // it after setting the word and suggestions, which fires componentShown.
    mContentPane.setLayout(new GridBagLayout());
    GridBagConstraints mConstraints = new GridBagConstraints();

    // Build the word list panel
    WordListPanel mWordListPanel = new WordListPanel();

    // Build the button panel
    ButtonPanel mButtonPanel = new ButtonPanel();

    // Add the current (possibly misspelled) word editable field to the top of the dialog
    mConstraints.gridx = 0;
    mConstraints.gridy = 0;
    mConstraints.gridwidth = 2;
    mConstraints.gridheight = 1;
    mConstraints.anchor = GridBagConstraints.NORTHWEST;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.weightx = 1.0;
    mConstraints.insets = new Insets(10, 10, 10, 10);
    mContentPane.add(panelCurrentWord, mConstraints);

    // Add the word list panel to the center of the dialog
    mConstraints.gridy = 1;
    mConstraints.gridwidth = 1;
    mConstraints.weighty = 1.0;
    mConstraints.fill = GridBagConstraints.BOTH;
    mConstraints.insets = new Insets(0, 10, 0, 10);
    mContentPane.add(mWordListPanel, mConstraints);

    // Add the button panel to the center of the dialog
    mConstraints.gridx = 1;
    mConstraints.weightx = 0.0;
    mConstraints.fill = GridBagConstraints.VERTICAL;
    mConstraints.insets = new Insets(0, 0, 0, 10);
    mContentPane.add(mButtonPanel, mConstraints);

    // Add the button panel to the bottom of the dialog
    mConstraints.gridx = 0;
    mConstraints.gridy = 2;
    mConstraints.gridwidth = 2;
    mConstraints.weightx = 1.0;
    mConstraints.weighty = 0.0;
    mConstraints.fill = GridBagConstraints.HORIZONTAL;
    mConstraints.insets = new Insets(0, 0, 0, 10);
    buildButtonPanel(BUTTON_CLOSE);
    mContentPane.add(getButtonPanel(), mConstraints);

    // From here on, selection changes in the table copy the chosen suggestion into the new word
    // field.
    startUp = false;

    pack();
    setMinimumDialogSize(getSize());
    setResizable(true);
    IBF_UtilGUI.centerContainerToScreen(this);
    // The listener is added only after packing, so the layout done during construction does not
    // trigger a resize of the columns. Each call adds one more listener.
    addComponentListener(new DialogListener());
  }

  /**
   * Updates the status.
   */
  public void updateStatus()
  {
    // Example: 0 rows gives "0 words in the list.", 1 row gives "1 word in the list.", and 3 rows
    // give "3 words in the list."
    int mItemCount = tableWordList.getRowCount();
    String mItemText = " word";

    if (mItemCount != 1)
      mItemText += "s";

    statusWordListLabel.setText(mItemCount + mItemText + " in the list.");
  }

    //**********************************************************************************************
    //  Overridden Dialog Methods
    //**********************************************************************************************

  /**
   * Processes actions for the dialog.
   *
   * @param aActionID the action identifier
   * @param aEvent the action event
   * @return <code>true</code> if the action was processed; otherwise, <code>false</code>
   */
  protected boolean processAppDialogAction(String aActionID, ActionEvent aEvent)
  {
    boolean mActionFound = super.processAppDialogAction(aActionID, aEvent);
    
    if (!mActionFound)
    {
      // This branch is the only one that reports its action as handled. Change, Ignore, Ignore All
      // and Add hide the dialog but return false.
      if (aActionID.equalsIgnoreCase("ActionClose"))
      {
        setVisible(false);
        mActionFound = true;
      }
      else if (aActionID.equalsIgnoreCase(ACTION_CHANGEITEM))
      {
        // The text is trimmed before replacing. Blank text is not applied, since double-click and
        // Enter in the list reach this branch without the Change button's check.
        String mNewWord = fieldNewWord.getText().trim();
        if (mNewWord.length() > 0)
        {
          spellChecker.replaceSelection(mNewWord);
          setVisible(false);
        }
      }
      else if (aActionID.equalsIgnoreCase(ACTION_IGNOREITEM))
        setVisible(false);
      else if (aActionID.equalsIgnoreCase(ACTION_IGNOREALLITEM))
      {
        spellChecker.addWordToIgnore(wordToCheck);
        setVisible(false);
      }
      else if (aActionID.equalsIgnoreCase(ACTION_ADDITEM))
      {
        ArrayList mNewWords = new ArrayList();
        // The word is wrapped in a one-element list because addNewWord takes a list of words.
        mNewWords.add(wordToCheck);

        spellChecker.addNewWord(mNewWords);
        setVisible(false);
      }
    }

    return mActionFound;
  }
    
    //**********************************************************************************************
    //  Inner Classes
    //**********************************************************************************************

  /**
   * Panel class that is used to display the new word field and
   * the list of suggested words.
   */
  private class WordListPanel extends IBF_Panel
  {
    //**********************************************************************************************
    //  Constants
    //**********************************************************************************************

    /** The parent row count. */
    public static final int PARENT_ROW_COUNT = 6;

      //**********************************************************************************************
      //  Constructors
      //**********************************************************************************************

    /**
     * Creates the word list panel.
     */
    public WordListPanel()
    {
      IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();

      // BUILD THE PARENT TABLE AND SCROLL PANE.

      // Build the scroll pane
      scrollWordList = new IBF_ScrollPane();
      scrollWordList.setVerticalScrollBarPolicy(IBF_ScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      scrollWordList.setHorizontalScrollBarPolicy(IBF_ScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

      // Build the table
      tableModelWordList = new WordListTableModel();
      tableWordList = new IBF_Table();
      tableWordList.setModel(tableModelWordList);
      tableModelWordList.sizeColumns(tableWordList);
      tableWordList.setOddRowColors(Color.black, mGUIProperties.getColor("table_striping"));
      scrollWordList.setViewportView(tableWordList);
      IBF_UtilGUI.setComponentTextWidth(scrollWordList, 30);

      // Add the list selection listener
      ListSelectionModel mSelectionModel = tableWordList.getSelectionModel();
      mSelectionModel.addListSelectionListener(new WordListSelectionListener());

      // Add the mouse & key listener to the table
      tableWordList.addMouseListener(new WordListMouseListener());
      tableWordList.addKeyListener(new WordListKeyListener());

      // Set the height of the table
      IBF_UtilGUI.setComponentHeight(scrollWordList, tableWordList.getHeightForRows(true, PARENT_ROW_COUNT));

      // BUILD THE STATUS PANEL (LOCATED AT THE BOTTOM).
      IBF_Panel mStatusPanel = new IBF_Panel();
      mStatusPanel.setBorder(BorderFactory.createEtchedBorder());
      
      statusWordListLabel = new IBF_Label(" ");
      mStatusPanel.add(statusWordListLabel);

      // BUILD THE LAYOUT.
      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();

      // Add the new word field component to the panel.
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1.0;
      add(panelNewWord, mConstraints);

      // Add the scroll pane as the main component of the page
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weighty = 1.0;
      // The negative top inset pulls the table up against the new word field's border.
      mConstraints.insets = new Insets(-2, 0, 0, 0);
      add(scrollWordList, mConstraints);

      // Add the status panel
      mConstraints.weighty = 0.0;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      add(mStatusPanel, mConstraints);
    }
  }

  /**
   * Word list table model.
   */
  private class WordListTableModel extends AbstractTableModel
  {
      // **************************************************************************
      // AbstractTableModel Methods
      // **************************************************************************

    /**
     * Gets the number of records in the dataset.
     * @return the number of records in the dataset
     */
    public int getRowCount()
    {
      int mRowCount = 0;

      // A null suggestion list, which is the state before setSuggestionList is called, is shown as
      // an empty table.
      if (suggestionList != null)
        mRowCount = suggestionList.size();

      return mRowCount;
    }

    /**
     * Gets the number of columns in the dataset.
     * @return the number of columns in the dataset
     */
    public int getColumnCount()
    {
      return 1;
    }

    /**
     * Gets the name of the column at the specified column index. This is used
     * to initialize the table's column name.
     *
     * @param aColumnIndex the column index
     * @return the name of the column
     */
    public String getColumnName(int aColumnIndex)
    {
      // The single column has an empty name, so the header shows no caption.
      return "";
    }

    /**
     * Sizes the table columns.
     *
     * @param aTable the table
     */
    public void sizeColumns(JTable aTable)
    {
      IBF_UtilGUI.sizeTableSingleColumnToFillWidth(aTable, scrollWordList);
    }

    /**
     * Gets the value stored at the specified column and row index.
     *
     * @param aRowIndex the row index of the data
     * @param aColumnIndex the column index of the data
     * @return the value stored at the specified column and row index
     */
    public Object getValueAt(int aRowIndex, int aColumnIndex)
    {
      String mValue = "";
      
      // Rows past the end of the list come back as empty strings instead of throwing, which covers
      // repaints after the list has shrunk.
      if (suggestionList != null && aRowIndex < suggestionList.size())
        mValue = (String) suggestionList.get(aRowIndex);

      return mValue;
    }
  }

  /**
   * Triggered when the user selects a cell in the word list.
   */
  private class WordListSelectionListener implements ListSelectionListener
  {
    /**
     * Value change event handler. Any parameters passed here will be ignored.
     *
     * @param aEvent the value change event
     */
    public void valueChanged(ListSelectionEvent aEvent)
    {
      String mText = "";

      // This assumes a suggestion list has been set. When the selection is cleared, getSelectedRow
      // returns -1 and the field is emptied.
      if (!startUp && suggestionList.size() > 0 && tableWordList.getSelectedRow() >= 0)
        mText = (String) suggestionList.get(tableWordList.getSelectedRow());

      fieldNewWord.setText(mText);
    }
  }

  /**
   * Triggered when the user clicks the mouse while the mouse
   * is over the word list.
   */
  private class WordListMouseListener extends MouseAdapter
  {
    /**
     * Mouse click event handler. Any parameters passed here will be ignored.
     *
     * @param evt the mouse click event
     */
    public void mouseClicked(MouseEvent evt)
    {
      if (evt.getClickCount() == 2)
      {
        Point mPoint = evt.getPoint();
        int mRowIndex = tableWordList.rowAtPoint(mPoint);
        int mColumnIndex = tableWordList.columnAtPoint(mPoint);

        // A double-click applies the current new word field text, which the first click already
        // set to the clicked suggestion. Clicks below the last row are ignored.
        if (mRowIndex >= 0)
          processAppDialogAction(ACTION_CHANGEITEM, null);
      }
    }
  }

  /**
   * Triggered when the user types a key while the word list
   * has focus.
   */
  private class WordListKeyListener implements KeyListener
  {
    /**
     * Key press event handler. Any parameters passed here will be ignored.
     */
    public void keyPressed(KeyEvent event)
    {
      int keyCode = event.getKeyCode();

      // Escape and Enter are handled here because the table consumes those keys while it has
      // focus, so the dialog's default handling does not see them.
      if (keyCode == KeyEvent.VK_ESCAPE)
        processAppDialogAction("ActionCancel", null);
      else if (keyCode == KeyEvent.VK_ENTER)
        processAppDialogAction(ACTION_CHANGEITEM, null);
    }
    
    /**
     * Key release event handler. Any parameters passed here will be ignored.
     */
    public void keyReleased(KeyEvent keyEvent)
    {
    }

    /**
     * Key typed event handler. Any parameters passed here will be ignored.
     */
    public void keyTyped(KeyEvent keyEvent)
    {
    }
  }

  /**
   * Triggered when the text in the new word field is
   * changed.
   */
  private class NewWordDocumentListener implements DocumentListener
  {
    /**
     * Document change event handler. Any parameters passed here will be ignored.
     *
     * @param evt the document changed event
     */
    public void changedUpdate(DocumentEvent evt)
    {
    }

    /**
     * Document insert event handler. Any parameters passed here will be ignored.
     *
     * @param evt the document insert event
     */
    public void insertUpdate(DocumentEvent evt)
    {
      buttonChangeItem.setEnabled(fieldNewWord.getText().trim().length() > 0);
    }

    /**
     * Document remove event handler. Any parameters passed here will be ignored.
     *
     * @param evt the document remove event
     */
    public void removeUpdate(DocumentEvent evt)
    {
      buttonChangeItem.setEnabled(fieldNewWord.getText().trim().length() > 0);
    }
  }

  /**
   * Panel class that is used to display the command buttons
   * in the dialog component.
   */
  public class ButtonPanel extends IBF_Panel
  {
      //**********************************************************************************************
      //  Constructors
      //**********************************************************************************************

    /**
     * Creates the button panel.
     */
    public ButtonPanel()
    {
      // Set the border
      setBorder(BorderFactory.createEtchedBorder());
      
      // Get properties that will be required to build this panel
      IBF_UtilProperties mGUIProperties = IBF_Util.getGUIProperties();
      int mButtonSpacing = mGUIProperties.getInt("button_spacing");
      int mButtonMargin = mGUIProperties.getInt("button_margin");
      Color mSeparatorColor = mGUIProperties.getColor("line_separator");
      
      // Build the panel
      setLayout(new GridBagLayout());
      GridBagConstraints mConstraints = new GridBagConstraints();

      // Define constraints that will be used for all the buttons
      mConstraints.anchor = GridBagConstraints.CENTER;
      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.insets = new Insets(0, 10, 0, 10);

      // Add the change button
      add(Box.createVerticalStrut(mButtonMargin), mConstraints);
      add(buttonChangeItem, mConstraints);

      // Add a smaller more visible separator line after the change button
      add(Box.createVerticalStrut(mButtonMargin), mConstraints);
      JSeparator mSeparator = new JSeparator();
      mSeparator.setForeground(mSeparatorColor);
      IBF_UtilGUI.setComponentWidth(mSeparator, BUTTON_WIDTH);
      add(mSeparator, mConstraints);

      // Add the ignore buttons without a separator line between them
      add(Box.createVerticalStrut(mButtonMargin), mConstraints);
      add(buttonIgnoreItem, mConstraints);
      add(Box.createVerticalStrut(mButtonSpacing), mConstraints);
      add(buttonIgnoreAllItem, mConstraints);

      // Add a smaller more visible separator line after the ignore buttons
      add(Box.createVerticalStrut(mButtonMargin), mConstraints);
      mSeparator = new JSeparator();
      mSeparator.setForeground(mSeparatorColor);
      IBF_UtilGUI.setComponentWidth(mSeparator, BUTTON_WIDTH);
      add(mSeparator, mConstraints);

      // Add the add button
      add(Box.createVerticalStrut(mButtonMargin), mConstraints);
      add(buttonAddItem, mConstraints);
      add(Box.createVerticalStrut(mButtonMargin), mConstraints);

      // Add a filler to cause all the buttons to be aligned to the top
      add(IBF_UtilGUI.getGridBagFillPanel(mConstraints), mConstraints);
    }
  }

  /**
   * Triggered when the dialog is resized or shown.
   */
  private class DialogListener extends ComponentAdapter
  {
    /**
     * Component resized event handler. Any parameters passed here will be ignored.
     *
     * @param evt the change event
     */
    public void componentResized(ComponentEvent evt)
    {
      tableModelWordList.sizeColumns(tableWordList);
    }
    
    /**
     * Component shown event handler. Any parameters passed here will be ignored.
     *
     * @param evt the change event
     */
    public void componentShown(ComponentEvent evt)
    {
      // Each time the dialog is shown, the first suggestion is selected and copied into the new
      // word field. This requires that setSuggestionList was given a non-null list before the
      // dialog is shown.
      if (suggestionList.size() > 0)
      {
        tableWordList.setRowSelectionInterval(0, 0);
        Rectangle rect = tableWordList.getCellRect(0, 0, true);
        tableWordList.scrollRectToVisible(rect);
        fieldNewWord.setText((String) suggestionList.get(tableWordList.getSelectedRow()));
      }

      // With no suggestions the table is disabled, and Change stays disabled until the user types
      // a replacement.
      tableWordList.setEnabled(suggestionList.size() > 0);
      buttonChangeItem.setEnabled(fieldNewWord.getText().trim().length() > 0);
      updateStatus();
    }
  }
}
