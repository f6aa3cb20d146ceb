/*
 * Builds a horizontal toolbar for an HTML editor panel from a bit mask of tool flags, showing only
 * the style list and the buttons whose bits are set. The constructor stores its settings and loads
 * the GUI properties before it creates the inner ToolBarPanel, which reads them to add an optional
 * header, each selected control in a fixed order, and trailing glue. Every button carries a
 * ToolBarButtonAction holding its flag, and the style list's listener passes TOOLBAR_STYLE; both
 * go through processToolBarAction, which calls the matching do method on the editor panel. The
 * same mask decides which controls exist, so enabling and style selection check it before touching
 * a control.
 */
package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.framework.ibf.IBF_ComboBox;
import gov.callatec.cdrh.framework.ibf.IBF_Label;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ToolBarButton;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.border.Border;
import javax.swing.text.html.HTML;

public class IBF_EditorHTMLToolBar extends IBF_Panel
{
  /**
   * Each flag is a distinct power of two so that flags can be OR-ed into one configuration mask
   * and tested one at a time with a bitwise AND.
   */
  public static final int TOOLBAR_STYLE              = 1;
  public static final int TOOLBAR_FORMAT_TEXT        = 2;
  public static final int TOOLBAR_FORMAT_PARAGRAPH   = 4;
  public static final int TOOLBAR_EDIT_FIND          = 8;
  public static final int TOOLBAR_INSERT_TABLE       = 16;
  public static final int TOOLBAR_INSERT_SYMBOL      = 32;
  public static final int TOOLBAR_TOOLS_SPELL        = 64;
  public static final int TOOLBAR_TOOLS_EDITOR       = 128;
  public static final int TOOLBAR_TOOLS_HTML         = 256;

  /**
   * The union of all nine flags, 1+2+4+...+256 = 511, which asks for every control including the
   * style list.
   */
  public static final int TOOLBAR_ALL = (
        TOOLBAR_STYLE |
        TOOLBAR_FORMAT_TEXT |
        TOOLBAR_FORMAT_PARAGRAPH |
        TOOLBAR_EDIT_FIND |
        TOOLBAR_INSERT_TABLE |
        TOOLBAR_INSERT_SYMBOL |
        TOOLBAR_TOOLS_SPELL |
        TOOLBAR_TOOLS_EDITOR |
        TOOLBAR_TOOLS_HTML);

  // Controllers
  private IBF_EditorHTMLPanel         editorHTML;

  /**
   * Bit mask of TOOLBAR_ flags given to the constructor; for example 9 (TOOLBAR_STYLE |
   * TOOLBAR_EDIT_FIND) builds only the style list and the Find button.
   */
  private int                         toolBarConfig;
  private Border                      toolBarBorder;
  /**
   * Holds the GUI settings that supply colors, image file names and the image folder; it must be
   * set before the ToolBarPanel is created.
   */
  private IBF_UtilProperties                 guiProperties;
  /**
   * Folder prefix to which each image file name from the GUI properties is appended to form an
   * icon resource path.
   */
  private String                      imageLocation;
  private ToolBarPanel                toolBarPanel;
  private String                      headerText;
  private boolean                     includeHeader;

  /**
   * The style list and the buttons below stay null unless their flag is set in toolBarConfig,
   * which is why every use of them is guarded by the matching status check.
   */
  private StyleComboBox               comboFormatStyle;
  private IBF_ToolBarButton                  buttonFormatText;
  private IBF_ToolBarButton                  buttonFormatParagraph;
  private IBF_ToolBarButton                  buttonEditFind;
  private IBF_ToolBarButton                  buttonInsertTable;
  private IBF_ToolBarButton                  buttonInsertSymbol;
  private IBF_ToolBarButton                  buttonToolsSpell;
  private IBF_ToolBarButton                  buttonToolsEditor;
  private IBF_ToolBarButton                  buttonToolsHTML;

  //---------------------------------------------------------------
  // IBF_EditorHTMLToolBar Constructors
  //---------------------------------------------------------------
  public IBF_EditorHTMLToolBar(IBF_EditorHTMLPanel aEditorHTML, int aToolBarConfig, Border aToolBarBorder)
  {
    // Delegates with no header and an empty header text, so only the configured controls appear.
    this(aEditorHTML, aToolBarConfig, aToolBarBorder, false, "");
  }

  //---------------------------------------------------------------
  // IBF_EditorHTMLToolBar Constructors
  //---------------------------------------------------------------
  public IBF_EditorHTMLToolBar(IBF_EditorHTMLPanel aEditorHTML, int aToolBarConfig, Border aToolBarBorder, boolean aIncludeHeader, String aHeaderText)
  {
    editorHTML    = aEditorHTML;
    toolBarConfig = aToolBarConfig;
    toolBarBorder = aToolBarBorder;
    includeHeader = aIncludeHeader;
    headerText    = aHeaderText;

    // These two lines have to run before the ToolBarPanel is created below, because its
    // constructor reads guiProperties, imageLocation and the fields set above.
    guiProperties = IBF_Util.getGUIProperties();
    imageLocation = guiProperties.getFileLocation("images");

    // Use GridBagLayout so that the buttons will be aligned on the left side of the toolbar.
    setLayout(new GridBagLayout());

    // Add a panel with BoxLayout to place the buttons from left to right next to each other.
    toolBarPanel = new ToolBarPanel();
    // One cell in row 0 that fills both directions with full weight, so the inner panel takes all
    // the space; the bottom inset of -1 lets it reach one pixel past its cell.
    GridBagConstraints mConstraints = new GridBagConstraints();
    mConstraints.gridx      = GridBagConstraints.RELATIVE;
    mConstraints.gridy      = 0;
    mConstraints.gridwidth  = 1;
    mConstraints.gridheight = 1;
    mConstraints.anchor     = GridBagConstraints.NORTHWEST;
    mConstraints.fill       = GridBagConstraints.BOTH;
    mConstraints.weightx    = 1;
    mConstraints.weighty    = 1;
    mConstraints.insets     = new Insets(0, 0, -1, 0);
    add(toolBarPanel, mConstraints);
  }

  //---------------------------------------------------------------
  // IBF_EditorHTMLToolBar Methods (Programmatic Setting Selection)
  //---------------------------------------------------------------
  public void setFormatStyle(HTML.Tag aAttributeName)
  {
    // The style combo box only exists when the style tool is configured
    if (getStyleStatus())
    {
      // Selecting a tag goes through setCode on the combo box, which may raise its action event
      // and so reach processToolBarAction with TOOLBAR_STYLE.
      comboFormatStyle.setSelectedHTMLTag(aAttributeName);
    }
  }

  //---------------------------------------------------------------
  // IBF_EditorHTMLToolBar Methods (Toolbar Action Processing)
  //---------------------------------------------------------------
  public void processToolBarAction(int aActionID)
  {
    // Style
    if      (aActionID == TOOLBAR_STYLE)
    {
      // Sends the HTML tag for the style currently chosen in the list, such as HTML.Tag.H1 for
      // "Header 1".
      editorHTML.doStyle(comboFormatStyle.getSelectedHTMLTag());
    }
    // Format Text
    else if (aActionID == TOOLBAR_FORMAT_TEXT)
    {
      editorHTML.doFormatText();
    }
    // Format Paragraph
    else if (aActionID == TOOLBAR_FORMAT_PARAGRAPH)
    {
      editorHTML.doFormatParagraph();
    }
    // Find
    else if (aActionID == TOOLBAR_EDIT_FIND)
    {
      editorHTML.doEditFind();
    }
    // Insert Table
    else if (aActionID == TOOLBAR_INSERT_TABLE)
    {
      editorHTML.doInsertTable();
    }
    // Insert Symbol
    else if (aActionID == TOOLBAR_INSERT_SYMBOL)
    {
      editorHTML.doInsertSymbol();
    }
    // Spelling
    else if (aActionID == TOOLBAR_TOOLS_SPELL)
    {
      editorHTML.doToolsSpell();
    }
    // Popup Editor
    else if (aActionID == TOOLBAR_TOOLS_EDITOR)
    {
      editorHTML.doToolsEditor();
    }
    // Edit HTML Source
    else if (aActionID == TOOLBAR_TOOLS_HTML)
    {
      editorHTML.doToolsHTML();
    }
  }

  //---------------------------------------------------------------
  // IBF_EditorHTMLToolBar (Enabling)
  //---------------------------------------------------------------
  public void setEnabled(boolean aEnabled)
  {
    toolBarPanel.setEnabled(aEnabled);
  }

  //---------------------------------------------------------------
  // IBF_EditorHTMLToolBar Style Action Listener
  //---------------------------------------------------------------
  private class StyleActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      processToolBarAction(TOOLBAR_STYLE);
    }
  }

  //---------------------------------------------------------------
  // IBF_EditorHTMLToolBar Action Listener Subclass
  //---------------------------------------------------------------
  private class ToolBarButtonAction extends AbstractAction
  {
    private int actionID;

    public ToolBarButtonAction(int aActionID)
    {
      actionID = aActionID;
    }

    public void actionPerformed(ActionEvent aEvent)
    {
      processToolBarAction(actionID);
    }
  }

  //---------------------------------------------------------------
  // IBF_EditorHTMLToolBar Component Status
  //---------------------------------------------------------------
  private boolean getStyleStatus()
  {
    // True when the flag's bit is present in the mask; with a mask of 9, 9 & 1 = 1 gives true,
    // while in the next method 9 & 2 = 0 gives false. The methods that follow test the other flags
    // the same way.
    return ((toolBarConfig & TOOLBAR_STYLE) != 0);
  }

  private boolean getFormatTextStatus()
  {
    return ((toolBarConfig & TOOLBAR_FORMAT_TEXT) != 0);
  }

  private boolean getFormatParagraphStatus()
  {
    return ((toolBarConfig & TOOLBAR_FORMAT_PARAGRAPH) != 0);
  }

  private boolean getEditFindStatus()
  {
    return ((toolBarConfig & TOOLBAR_EDIT_FIND) != 0);
  }

  private boolean getInsertTableStatus()
  {
    return ((toolBarConfig & TOOLBAR_INSERT_TABLE) != 0);
  }

  private boolean getInsertSymbolStatus()
  {
    return ((toolBarConfig & TOOLBAR_INSERT_SYMBOL) != 0);
  }

  private boolean getToolsSpellStatus()
  {
    return ((toolBarConfig & TOOLBAR_TOOLS_SPELL) != 0);
  }

  private boolean getToolsEditorStatus()
  {
    return ((toolBarConfig & TOOLBAR_TOOLS_EDITOR) != 0);
  }

  private boolean getToolsHTMLStatus()
  {
    return ((toolBarConfig & TOOLBAR_TOOLS_HTML) != 0);
  }

  //---------------------------------------------------------------
  // Private Class IBF_EditorHTMLToolBar ToolBarPanel
  //---------------------------------------------------------------
  private class ToolBarPanel extends IBF_Panel
  {
    //-------------------------------------------------------------
    // Class IBF_EditorHTMLToolBar ToolBarPanel Constructor
    //-------------------------------------------------------------
    public ToolBarPanel()
    {
      // Creates the panel with two colors taken from the GUI properties and lays its children out
      // left to right along the X axis.
      super(1,
            guiProperties.getColor("general_background_light"),
            guiProperties.getColor("general_background_dark"));
      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      // The caller's border goes outside and a 2,2,1,2 margin inside, so the controls sit slightly
      // in from that border.
      setBorder(BorderFactory.createCompoundBorder(toolBarBorder, IBF_UtilGUI.IBF_MarginBorder(new Insets(2, 2, 1, 2))));

      guiProperties.getInt("button_spacing");

      // The optional header comes first, followed by a 3-pixel gap to keep it apart from the first
      // control.
      if (includeHeader)
      {
        addLabelHeader();
        add(Box.createHorizontalStrut(3));
      }

      // Controls are created and added in this fixed order whatever order the flags were combined
      // in; each add method also stores its control in the outer field that later enabling and
      // selection use.
      if (getStyleStatus()) { addComboFormatStyle(); }
      if (getFormatTextStatus()) { addButtonFormatText(); }
      if (getFormatParagraphStatus()) { addButtonFormatParagraph(); }
      if (getEditFindStatus()) { addButtonEditFind(); }
      if (getInsertTableStatus()) { addButtonInsertTable(); }
      if (getInsertSymbolStatus()) { addButtonInsertSymbol(); }
      if (getToolsSpellStatus()) { addButtonToolsSpell(); }
      if (getToolsEditorStatus()) { addButtonToolsEditor(); }
      if (getToolsHTMLStatus()) { addButtonToolsHTML(); }

      // Trailing glue takes up spare width so the controls stay packed on the left.
      add(Box.createGlue());
    }

    //-------------------------------------------------------------
    // Class IBF_EditorHTMLToolBar ToolBarPanel Methods
    //-------------------------------------------------------------
    public void setEnabled(boolean aEnabled)
    {
      // Each status check guards a field that is null when its control was not built, so the flags
      // skipped here are exactly those skipped during construction.
      if (getStyleStatus())            { comboFormatStyle.setEnabled(aEnabled); }
      if (getFormatTextStatus())       { buttonFormatText.setEnabled(aEnabled); }
      if (getFormatParagraphStatus())  { buttonFormatParagraph.setEnabled(aEnabled); }
      if (getEditFindStatus())         { buttonEditFind.setEnabled(aEnabled); }
      if (getInsertTableStatus())      { buttonInsertTable.setEnabled(aEnabled); }
      if (getInsertSymbolStatus())     { buttonInsertSymbol.setEnabled(aEnabled); }
      if (getToolsSpellStatus())       { buttonToolsSpell.setEnabled(aEnabled); }
      if (getToolsEditorStatus())      { buttonToolsEditor.setEnabled(aEnabled); }
      if (getToolsHTMLStatus())        { buttonToolsHTML.setEnabled(aEnabled); }
    }

    //-------------------------------------------------------------
    // Class IBF_EditorHTMLToolBar ToolBarPanel Private Methods
    //-------------------------------------------------------------
    private void addLabelHeader()
    {
      // The header text is centred over the step icon named "wizard_step_grey" from the GUI
      // properties.
      IBF_Label mLabel = new IBF_Label(headerText);
      mLabel.setVerticalAlignment(IBF_Label.CENTER);
      mLabel.setHorizontalAlignment(IBF_Label.CENTER);
      mLabel.setVerticalTextPosition(IBF_Label.CENTER);
      mLabel.setHorizontalTextPosition(IBF_Label.CENTER);
      mLabel.setIcon(IBF_UtilGUI.getIconFromResource(imageLocation + guiProperties.getFileName("wizard_step_grey")));
      add(mLabel);
    }

    private void addComboFormatStyle()
    {
      comboFormatStyle = new StyleComboBox();
      add(comboFormatStyle);
    }

    private void addButtonFormatText()
    {
      // Each button gets an action holding its own flag, a fixed width of 36, a tooltip and
      // separate enabled and disabled icons whose paths are the image folder plus a file name
      // looked up by key; the add methods below follow the same steps with their own flag, key
      // names and tooltip.
      buttonFormatText = new IBF_ToolBarButton(new ToolBarButtonAction(TOOLBAR_FORMAT_TEXT));
      IBF_UtilGUI.setComponentWidth(buttonFormatText, 36);
      buttonFormatText.setToolTipText("Text Formatting");
      buttonFormatText.setIcon(IBF_UtilGUI.getIconFromResource(imageLocation + guiProperties.getFileName("format_text_small_enabled")));
      buttonFormatText.setDisabledIcon(IBF_UtilGUI.getIconFromResource(imageLocation + guiProperties.getFileName("format_text_small_disabled")));
      add(buttonFormatText);
    }

    private void addButtonFormatParagraph()
    {
      buttonFormatParagraph = new IBF_ToolBarButton(new ToolBarButtonAction(TOOLBAR_FORMAT_PARAGRAPH));
      IBF_UtilGUI.setComponentWidth(buttonFormatParagraph, 36);
      buttonFormatParagraph.setToolTipText("Paragraph Formatting");
      buttonFormatParagraph.setIcon(IBF_UtilGUI.getIconFromResource(imageLocation + guiProperties.getFileName("format_paragraph_small_enabled")));
      buttonFormatParagraph.setDisabledIcon(IBF_UtilGUI.getIconFromResource(imageLocation + guiProperties.getFileName("format_paragraph_small_disabled")));
      add(buttonFormatParagraph);
    }

    private void addButtonEditFind()
    {
      buttonEditFind = new IBF_ToolBarButton(new ToolBarButtonAction(TOOLBAR_EDIT_FIND));
      IBF_UtilGUI.setComponentWidth(buttonEditFind, 36);
      buttonEditFind.setToolTipText("Find");
      buttonEditFind.setIcon(IBF_UtilGUI.getIconFromResource(imageLocation + guiProperties.getFileName("edit_find_small_enabled")));
      buttonEditFind.setDisabledIcon(IBF_UtilGUI.getIconFromResource(imageLocation + guiProperties.getFileName("edit_find_small_disabled")));
      add(buttonEditFind);
    }

    private void addButtonInsertTable()
    {
      buttonInsertTable = new IBF_ToolBarButton(new ToolBarButtonAction(TOOLBAR_INSERT_TABLE));
      IBF_UtilGUI.setComponentWidth(buttonInsertTable, 36);
      buttonInsertTable.setToolTipText("Insert Table");
      buttonInsertTable.setIcon(IBF_UtilGUI.getIconFromResource(imageLocation + guiProperties.getFileName("insert_table_small_enabled")));
      buttonInsertTable.setDisabledIcon(IBF_UtilGUI.getIconFromResource(imageLocation + guiProperties.getFileName("insert_table_small_disabled")));
      add(buttonInsertTable);
    }

    private void addButtonInsertSymbol()
    {
      buttonInsertSymbol = new IBF_ToolBarButton(new ToolBarButtonAction(TOOLBAR_INSERT_SYMBOL));
      IBF_UtilGUI.setComponentWidth(buttonInsertSymbol, 36);
      buttonInsertSymbol.setToolTipText("Insert Symbol");
      buttonInsertSymbol.setIcon(IBF_UtilGUI.getIconFromResource(imageLocation + guiProperties.getFileName("insert_symbol_small_enabled")));
      buttonInsertSymbol.setDisabledIcon(IBF_UtilGUI.getIconFromResource(imageLocation + guiProperties.getFileName("insert_symbol_small_disabled")));
      add(buttonInsertSymbol);
    }

    private void addButtonToolsSpell()
    {
      buttonToolsSpell = new IBF_ToolBarButton(new ToolBarButtonAction(TOOLBAR_TOOLS_SPELL));
      IBF_UtilGUI.setComponentWidth(buttonToolsSpell, 36);
      buttonToolsSpell.setToolTipText("Spelling");
      buttonToolsSpell.setIcon(IBF_UtilGUI.getIconFromResource(imageLocation + guiProperties.getFileName("tools_spell_small_enabled")));
      buttonToolsSpell.setDisabledIcon(IBF_UtilGUI.getIconFromResource(imageLocation + guiProperties.getFileName("tools_spell_small_disabled")));
      add(buttonToolsSpell);
    }

    private void addButtonToolsEditor()
    {
      buttonToolsEditor = new IBF_ToolBarButton(new ToolBarButtonAction(TOOLBAR_TOOLS_EDITOR));
      IBF_UtilGUI.setComponentWidth(buttonToolsEditor, 36);
      buttonToolsEditor.setToolTipText("Popup Editor");
      // The key names for this button and the next begin with "notepad_" rather than repeating the
      // flag's name.
      buttonToolsEditor.setIcon(IBF_UtilGUI.getIconFromResource(imageLocation + guiProperties.getFileName("notepad_rich_small_enabled")));
      buttonToolsEditor.setDisabledIcon(IBF_UtilGUI.getIconFromResource(imageLocation + guiProperties.getFileName("notepad_rich_small_disabled")));
      add(buttonToolsEditor);
    }

    private void addButtonToolsHTML()
    {
      buttonToolsHTML = new IBF_ToolBarButton(new ToolBarButtonAction(TOOLBAR_TOOLS_HTML));
      IBF_UtilGUI.setComponentWidth(buttonToolsHTML, 36);
      buttonToolsHTML.setToolTipText("View/Edit HTML Source");
      buttonToolsHTML.setIcon(IBF_UtilGUI.getIconFromResource(imageLocation + guiProperties.getFileName("notepad_tags_small_enabled")));
      buttonToolsHTML.setDisabledIcon(IBF_UtilGUI.getIconFromResource(imageLocation + guiProperties.getFileName("notepad_tags_small_disabled")));
      add(buttonToolsHTML);
    }
  }

  /**
   * Style list whose option codes "0" to "5" are also indexes into STYLES, so a code and its tag
   * are linked only by position; adding a style means adding both an option and a STYLES entry at
   * the same position.
   */
  private class StyleComboBox extends IBF_ComboBox
  {
    // HTML.Tag STYLES to translate to combo box codes
    private HTML.Tag[] STYLES    = new HTML.Tag[] { HTML.Tag.P,
                                                    HTML.Tag.CITE,
                                                    HTML.Tag.H1,
                                                    HTML.Tag.H2,
                                                    HTML.Tag.H3,
                                                    HTML.Tag.PRE };

    public StyleComboBox()
    {
      // The option set is filled with six code and label pairs; the arguments given to its
      // constructor are passed as they stand.
      IBF_OptionSet mFormattingStyles = new IBF_OptionSet("0", "", false);

      mFormattingStyles.add(new IBF_OptionItem("0", "Paragraph"));
      mFormattingStyles.add(new IBF_OptionItem("1", "Citation"));
      mFormattingStyles.add(new IBF_OptionItem("2", "Header 1"));
      mFormattingStyles.add(new IBF_OptionItem("3", "Header 2"));
      mFormattingStyles.add(new IBF_OptionItem("4", "Header 3"));
      mFormattingStyles.add(new IBF_OptionItem("5", "Preformatted Text"));

      setOptionSet(mFormattingStyles);
      // With no forced blank first entry the list holds only the six styles, and setCode("0")
      // starts it on "Paragraph".
      setForceBlankAsFirst(false);
      loadList();
      setCode("0");

      setToolTipText("Style List");
      // Clicks do not pull focus from the editor, and the height is capped at 25 so the list does
      // not grow taller than the buttons in the box layout.
      setRequestFocusEnabled(false);
      setMaximumSize(new Dimension(200, 25));

      // Added last, after the initial setCode("0"), so that setting the starting value does not
      // itself dispatch a style action.
      addActionListener(new StyleActionListener());
    }

    public HTML.Tag getSelectedHTMLTag()
    {
      // The selected code string becomes the array index; for "3" this returns STYLES[3],
      // HTML.Tag.H2.
      int mSelectedCode = IBF_UtilStr.StringToInt(getCode());
      return STYLES[mSelectedCode];
    }

    /**
     * Looks the tag up by position in STYLES and selects that code; for HTML.Tag.H3 the loop stops
     * at index 4 and selects "4", "Header 3". A null tag, or a tag not in STYLES such as a table
     * tag, leaves the code as the empty string, which is passed to setCode unchanged.
     */
    public void setSelectedHTMLTag(HTML.Tag aHTMLTag)
    {
      String mCode = "";
      if (aHTMLTag != null)
      {
        for (int i = 0; i < STYLES.length; i++)
        {
          if (STYLES[i].equals(aHTMLTag)) { mCode = i + ""; break; }
        }
      }
      setCode(mCode);
    }

    // Keeps the style list out of keyboard focus traversal; styles are picked with the mouse.
    public boolean isFocusTraversable() { return false; }
  }
}
