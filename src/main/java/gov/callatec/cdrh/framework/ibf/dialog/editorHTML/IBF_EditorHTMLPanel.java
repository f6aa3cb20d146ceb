package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_Panel;
import gov.callatec.cdrh.framework.ibf.IBF_ScrollPane;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionIndent;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionText;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Enumeration;

import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;

/**
 * This class provides a Java Swing component for entering formatted text.
 * Formatted text is text that is stylized with different font characteristics 
 * and can include HTML tags to style the text.
 * <br><br>
 * This class uses several other classes (e.g. IBF_EditorHTMLPane, 
 * IBF_EditorHTMLDocument, IBF_EditorHTMLEditorKit) to provide custom HTML 
 * editing.  The HTML editing supports several HTML tags, character styles, and 
 * paragraph styles.
 * <br><br>
 * The editor component does not enforce that any required text be entered.
 * <br><br>
 * The editor panel has a toolbar associated with it and may have an associated
 * question text panel.  The view shown may be controlled with additional 
 * paramaters when the panel is instantiated.
 */
public class IBF_EditorHTMLPanel extends IBF_Panel
{
  /**
   * A reference to the panel containing the editor scrollpane.
   */
  private EditorPanel editorPanel;
  
  /**
   * A reference to the HTML editor toolbar panel for this component.
   */
  private IBF_EditorHTMLToolBar toolBarPanel;
  
  /**
   * A reference to the question panel for this component.
   */
  private QuestionPanel questionPanel;
  
  /**
   * The text for the question text field.
   */
  private String questionText;
  
  /**
   * The text for the header text field.
   */
  private String headerText;
  
  /**
   * A flag indicating whether the header text field is included.
   */
  private boolean includeHeader;
  
  /**
   * A reference to the editor pane component for this panel.
   */
  private IBF_EditorHTMLPane editorTextPane;
  
  /**
   * A reference to the document for the associated editor pane.
   */
  private IBF_EditorHTMLDocument editorDocument;
  
  /**
   * A reference to the editor kit for the associated editor pane.
   */
  private IBF_EditorHTMLEditorKit editorKit;
  
  /**
   * The scrollpane for the HTML editor pane.
   */
  private IBF_ScrollPane scrollPane;
  
  /**
   * The location of the selection start in the editor pane (if known).
   */
  private int m_xStart = -1;
  
  /**
   * The location of the selection end in the editor pane (if known).
   */
  private int m_xFinish = -1;
  
  /**
   * A flag that suspends showing/hiding the tool bar on focus changes while
   * a dialog launched from this panel is open.
   */
  private boolean toolBarHideOverride;
  
  /**
   * A flag indicating whether processing updates should be inhibited.
   */
  private boolean skipUpdate;
  
  /**
   * The configuration of the tool bar allowing control over the options 
   * displayed on the tool bar panel.
   */
  private int toolBarConfig;
  
  /**
   * A flag indicating whether to show the tool bar panel only when the corresponding 
   * scrollpane has focus.
   */
  private boolean showToolBarOnlyOnFocus;
  
  /**
   * The border for the entire compound editor panel that should be used
   * on individual pieces of the panel.
   */
  private Border editorBorder;
  
  /**
   * Constructor for this class.
   * <br><br>
   * Constructs an IBF_EditorHTMLPanel.  
   * <br><br>
   * The view of the scrollpane rendering editable text and any associated options/settings must
   * be set prior to displaying.  The scrollpane may be setup in a minimal configuration 
   * and then configured programmatically with additional methods afterwards.
   * Additional configuration options are listed in <i>See Also</i>.
   * 
   * @param aContentType A HTML content type string specifying the Mime type for the Java object.
   * @param aIncludeToolBar A boolean specifying whether the tool bar panel should be included in the
   * editor panel.
   * @param aShowToolBarOnlyOnFocus A boolean specifying whether to show the tool bar only
   * when the scrollpane has focus.
   * @param aIncludeQuestionPanel A boolean specifying whether the question panel should be included in the
   * editor panel.
   * @param aBorder A default border for any sections of this component that are requested to
   * be externally configurable including the scrollPane editor panel, the tool bar panel, and the 
   * question text panel.  
   * @see #setMaxLength
   * @see #setEnabled
   * @see #setInitialFocus()
   * @see #setQuestionText
   */
  public IBF_EditorHTMLPanel(String aContentType, boolean aIncludeToolBar, boolean aShowToolBarOnlyOnFocus, boolean aIncludeQuestionPanel, Border aBorder)
  { 
    // The 511 passed here is the tool bar mask used when the caller gives none.
    this(aContentType, aIncludeToolBar, aShowToolBarOnlyOnFocus, aIncludeQuestionPanel, aBorder, 511, false, "");
  }
  
  /**
   * Overloaded Constructor for this class.
   * <br><br>
   * This controls the configuration of the toolbar. The overall view of the scrollpane rendering 
   * editable text and any associated options/settings must 
   * be set prior to displaying.  The scrollpane may be setup in a minimal configuration 
   * and then configured programmatically with additional methods afterwards.
   * <br>
   * Additional configuration options are listed in <i>See Also</i>.
   * 
   * @param aContentType A HTML content type string specifying the Mime type for the Java object.
   * @param aIncludeToolBar A boolean specifying whether the tool bar panel should be included in the
   * editor panel.
   * @param aShowToolBarOnlyOnFocus A boolean specifying whether to show the tool bar only
   * when the scrollpane has focus.
   * @param aIncludeQuestionPanel A boolean specifying whether the question panel should be included in the
   * editor panel.
   * @param aBorder A default border for any sections of this component that are requested to
   * be externally configurable including the scrollPane editor panel, the tool bar panel, and the 
   * question text panel.
   * @param aToolBarConfig A mask indicating the buttons to include on the tool bar.  This value may be
   * modified with {@link #setToolBarConfig(int)}.
   * @see #setMaxLength
   * @see #setEnabled
   * @see #setInitialFocus()
   * @see #setQuestionText
   * @see #setSelection
   */
  public IBF_EditorHTMLPanel(String aContentType, boolean aIncludeToolBar, boolean aShowToolBarOnlyOnFocus, boolean aIncludeQuestionPanel, Border aBorder, int aToolBarConfig) 
  {
    this(aContentType, aIncludeToolBar, aShowToolBarOnlyOnFocus, aIncludeQuestionPanel, aBorder, aToolBarConfig, false, ""); 
  }
  
  /**
   * Overloaded Constructor for this class.
   * <br><br>
   * This controls the configuration of the toolbar and the header field. The overall view of the scrollpane rendering 
   * editable text and any associated options/settings must 
   * be set prior to displaying.  The scrollpane may be setup in a minimal configuration 
   * and then configured programmatically with additional methods afterwards.
   * <br>
   * Additional configuration options are listed in <i>See Also</i>.
   * 
   * @param aContentType A HTML content type string specifying the Mime type for the Java object.
   * @param aIncludeToolBar A boolean specifying whether the tool bar panel should be included in the
   * editor panel.
   * @param aShowToolBarOnlyOnFocus A boolean specifying whether to show the tool bar only
   * when the scrollpane has focus.
   * @param aIncludeQuestionPanel A boolean specifying whether the question panel should be included in the
   * editor panel.
   * @param aBorder A default border for any sections of this component that are requested to
   * be externally configurable including the scrollPane editor panel, the tool bar panel, and the 
   * question text panel.
   * @param aToolBarConfig A mask indicating the buttons to include on the tool bar.  This value may be
   * modified with {@link #setToolBarConfig(int)}.
   * @param aIncludeHeader A boolean specifying whether the header area should be included in the
   * tool bar panel for entering header text (or a field description).
   * @param aHeaderText The text for the header panel field.
   * @see #setMaxLength
   * @see #setEnabled
   * @see #setInitialFocus()
   * @see #setQuestionText
   * @see #setSelection
   */
  public IBF_EditorHTMLPanel(String aContentType, boolean aIncludeToolBar, boolean aShowToolBarOnlyOnFocus, boolean aIncludeQuestionPanel, Border aBorder, int aToolBarConfig, boolean aIncludeHeader, String aHeaderText) 
  {
    setLayout(new BorderLayout());
    IBF_Util.getGUIProperties();
    
    toolBarPanel = null;
    questionPanel = null;
    questionText = "";
    
    toolBarConfig = aToolBarConfig;
    showToolBarOnlyOnFocus = aShowToolBarOnlyOnFocus;
    editorBorder = aBorder;
    
    includeHeader = aIncludeHeader;
    headerText = aHeaderText;
    
    toolBarHideOverride = false;
    
    // Make all the parts we need and arrange them in adjacent panels.
    scrollPane = new IBF_ScrollPane();
    editorTextPane = new IBF_EditorHTMLPane(aContentType);
    
    // Document, kit and listeners are set up only for "text/html". For any other content type,
    // editorDocument and editorKit stay null, so the caret and focus handling and every formatting
    // action depend on the HTML type.
    if (aContentType.equalsIgnoreCase("text/html"))
    {
      editorDocument = (IBF_EditorHTMLDocument)editorTextPane.getDocument();
      editorKit = (IBF_EditorHTMLEditorKit)editorTextPane.getEditorKit();
      
      editorTextPane.addCaretListener(new EditorCaretListener());
      editorTextPane.addFocusListener(new EditorFocusListener());
    }
    
    // A negative length means no limit, so the editor starts unbounded until setMaxLength is
    // called.
    setMaxLength(-1);
    
    scrollPane.setViewportView(editorTextPane);
    
    // Add the toolbar panel if needed and keep a reference to it so we can
    // remove it later when needed.  When the toolbar is shown only on focus,
    // it is created by the focus listener instead.
    if (aIncludeToolBar && !aShowToolBarOnlyOnFocus)
    {
      toolBarPanel = new IBF_EditorHTMLToolBar(this, toolBarConfig, editorBorder, includeHeader, headerText);
      add(toolBarPanel, BorderLayout.NORTH);
    }

    if (aIncludeQuestionPanel)
    {
      // The question panel must exist before EditorPanel is built, because EditorPanel's
      // constructor reads questionPanel to decide whether to add it.
      questionPanel = new QuestionPanel(questionText);
    }

    // Hook all of these panels together for nice central referencing and to be able to 
    // "contain" the necessary scrollpane border.
    editorPanel = new EditorPanel();
    add(editorPanel, BorderLayout.CENTER);
  }
  
  /**
   * Returns the document model used by this text component.
   * 
   * @return A reference to the document model used by this text component as a IBF_EditorHTMLDocument.
   * @see #getText()
   */
  public IBF_EditorHTMLDocument getDocument()
  {
    return editorDocument;
  }
  
  /**
   * Sets the maximum number of character that can be input into the text 
   * component contained within the HTML panel.
   * 
   * @param aMaxLength The maximum number of characters that the text component accepts.  A negative value
   * means the text component has no length limit.  A zero value means no characters will be accepted.
   * @see #getMaxLength
   */
  public void setMaxLength(int aMaxLength)
  {
    editorTextPane.setMaxLength(aMaxLength);
  }
  
  /**
   * @return The maximum number of character input into the text component contained within the HTML editor panel.
   * @see #setMaxLength
   */
  public int getMaxLength()
  {
    return editorTextPane.getMaxLength();
  }
  
  /**
   * Sets the configuration of the tool bar allowing control over the options displayed on the tool bar panel.
   * This should only be called before the tool bar panel is displayed (e.g. prior to showToolBarPanel).
   * 
   * @param aToolBarConfig A mask indicating the buttons to include on the tool bar.
   */
  public void setToolBarConfig(int aToolBarConfig)
  {
    toolBarConfig = aToolBarConfig;
  }
  
  /**
   * Set the initial overall focus for the component that can then allow keyboard 
   * movement to the other fields and buttons in the form.
   */
  public void setInitialFocus()
  {
    editorTextPane.requestFocusInWindow();
  }
  
  /**
   * @return Whether the field accepts modifications to the data.
   * @see #setEnabled
   */
  public boolean isDataEnabled()
  {
    return editorTextPane.isEnabled();
  }
  
  /**
   * Updates the stored text value for this panel.
   * 
   * @param aText The text value to replace the prior text for this panel.
   * @see #getText()
   */
  public void setText(String aText)
  {
    editorTextPane.setEditorText(aText);
  }
  
  /**
   * @return The current text value for this panel.
   * @see #setText(String)
   */
  public String getText()
  {
    return editorTextPane.getEditorText();
  }
  
  /**
   * Manages the enabled property of this component to enable/disable data, buttons
   * and controls to allow or disable modification of the information.
   * 
   * @param aStatus A boolean specifying whether the data entry fields are enabled (true) 
   * or disabled (false).
   * @see #isDataEnabled()
   */
  @Override
  public void setEnabled(boolean aStatus)
  {
    editorTextPane.setEnabled(aStatus);
    if (toolBarPanel != null)
      toolBarPanel.setEnabled(aStatus);
  }
  
  /**
   * Provides reference to the internal text pane component if additional processing or customization
   * is needed that is not provided on the overall panel interface.
   * 
   * @return The reference to the scrollpane editor text pane.
   * @see #isDataEnabled()
   */
  public IBF_EditorHTMLPane getTextPane()
  {
    return editorTextPane;
  }
  
  /**
   * Shows or hides the tool bar panel.
   * 
   * @param aStatus A boolean indicating whether to show (true) or hide (false) the tool bar panel if it is
   * needed.
   */
  public void showToolBarPanel(boolean aStatus)
  {
    boolean mChangeMade = false;
    
    // Turn on the display of the toolbar if not already on.
    if (aStatus && toolBarPanel == null)
    {
      toolBarPanel = new IBF_EditorHTMLToolBar(this, toolBarConfig, editorBorder, includeHeader, headerText);
      add(toolBarPanel, BorderLayout.NORTH);
      // A newly created tool bar starts without state, so it is synced to the paragraph style at
      // the caret right away.
      showAttributes(editorTextPane.getCaretPosition());
      mChangeMade = true;
    }
    
    // Turn off the display of the toolbar if on.
    else if (!aStatus && toolBarPanel != null)
    {
      remove(toolBarPanel);
      toolBarPanel = null;
      mChangeMade = true;
    }
    
    // Mark the main panel as changed (including scrollpane and buttons) and allow
    // those changes to be processed.
    if (mChangeMade)
    {
      // Layout and repaint are deferred so that adding or removing the tool bar inside a focus
      // event does not re-lay out the panel mid-dispatch.
      SwingUtilities.invokeLater(new Runnable() 
      {
        @Override
        public void run() 
        {
          validate();
          repaint();
        }
      });
    }
  }
  
  /**
   * Updates the text being displayed as the question text.
   * 
   * @param aQuestionText The text value to display in the question text field.
   * @see #isDataEnabled()
   */
  public void setQuestionText(String aQuestionText)
  {
    questionText = aQuestionText;
    if (questionPanel != null)
      questionPanel.setQuestionText(questionText);
  }
  
  /**
   * Sets the selected text start and end to the values requested.
   * 
   * @param xStart The absolute text field location to begin the text selection.
   * @param xFinish The absolute text field location to end the text selection.
   * @param moveUp Should the new selection be extended up (true) or down (false)
   * based on direction of selection.
   */
  public void setSelection(int xStart, int xFinish, boolean moveUp)
  {
    // Place the caret at one end and extend the selection to the other end.
    if (moveUp)
    {
      editorTextPane.setCaretPosition(xFinish);
      editorTextPane.moveCaretPosition(xStart);
    }
    else
    {
      editorTextPane.setCaretPosition(xStart);
      editorTextPane.moveCaretPosition(xFinish);
    }
    
    // Cache the values of the start and finish so they can be reset when we 
    // regain focus below.
    m_xStart = editorTextPane.getSelectionStart();
    m_xFinish = editorTextPane.getSelectionEnd();
  }
  
  /**
   * Show the properties of the item/characters near the current cursor location.
   * This updates the tool bar panel with the paragraph style of the current position.
   * 
   * @param aStyle The location offset from the start of the HTML field to calculate
   * properties at.
   */
  protected void showAttributes(int aStyle)
  {        
    if (toolBarPanel != null)
    {
      // Updating the tool bar style control can fire its action and call back into
      // setAttributeSet; the flag makes that call a no-op until the display update ends.
      skipUpdate = true;
      // The result of this call is discarded; only the paragraph element below drives the tool
      // bar.
      editorDocument.getCharacterElement(aStyle).getAttributes();
      Element ep = editorDocument.getParagraphElement(aStyle);
      // The cast assumes the paragraph name attribute is an HTML.Tag, which holds for elements
      // built by the HTML document model.
      HTML.Tag attrName = (HTML.Tag)ep.getAttributes().getAttribute(StyleConstants.NameAttribute);

      toolBarPanel.setFormatStyle(attrName);
      
      skipUpdate = false;
    }
  }
  
  /**
   * Causes the attribute set to be applied to the selection. If
   * there is no selection, then the attribute set will be applied
   * to the input attribute set which effects newly created text.
   * Attributes that contradict the desired attributes will be replaced.
   * 
   * @param attr The attributes that should be applied.
   * @see #setAttributeSet(AttributeSet, boolean)
   */
  protected void setAttributeSet(AttributeSet attr) 
  {
    setAttributeSet(attr, false);
  }
  
  /**
   * Causes the attribute set to be applied to the selection. If
   * there is no selection, then the attribute set will be applied
   * to the input attribute set which effects newly created text.
   * Attributes that contradict the desired attributes will be replaced.
   * 
   * @param attr The attributes that should be applied.
   * @param setParagraphAttributes A flag indicating whether to apply the 
   * supplied attributes to the entire selected paragraphs (true) as opposed 
   * to just the selected characters (false).
   * @see #setAttributeSet(AttributeSet)
   */
  protected void setAttributeSet(AttributeSet attr, boolean setParagraphAttributes) 
  {
    // This is set while showAttributes pushes the caret's style into the tool bar, so tool bar
    // changes that are only echoes do not write back into the document.
    if (skipUpdate) 
      return;
    
    int xStart = editorTextPane.getSelectionStart();
    int xFinish = editorTextPane.getSelectionEnd();
    
    // A tool bar button or dialog can hold focus when this runs, and the pane's own selection may
    // be unreliable then, so the range cached on focus loss or by setSelection is used. If neither
    // has happened yet, both values are -1.
    if (!editorTextPane.hasFocus())
    {
      // Use the recorded values of the start and finish that were cached
      // when we left focus above.
      xStart = m_xStart;
      xFinish = m_xFinish;
    }
    
    if (setParagraphAttributes) 
    {
      editorDocument.setParagraphAttributes(xStart, xFinish - xStart, attr, false);
    } 
    else 
    {
      // An empty selection only changes the input attributes, so the style applies to text typed
      // next rather than to existing characters.
      if (xStart != xFinish) 
      {
        editorDocument.setCharacterAttributes(xStart, xFinish - xStart, attr, false);
      } 
      else 
      {
        MutableAttributeSet inputAttributes = editorKit.getInputAttributes();
        inputAttributes.addAttributes(attr);
      }
    }
  }
  
  /**
   * Updates the text format of the selected paragraph to the style requested.
   * In addition, this method allows easier hooks for customization compared
   * to re-implementing the whole toolbar action handling for a single button.
   * 
   * @param aStyleTag The tag defining the style of the paragraph to format 
   * as a HTML Tag object.
   * @see HTML.Tag
   */
  public void doStyle(HTML.Tag aStyleTag)
  {
    if (aStyleTag != null)
    {
      MutableAttributeSet attr = new SimpleAttributeSet();

      attr.addAttribute(StyleConstants.NameAttribute, aStyleTag);
      setAttributeSet(attr, true);
    }
  }

	/**
   * Launches a dialog to allow the character style of the selected text to be 
   * updated.
   * This method allows easier hooks for customization compared to re-implementing the 
   * whole toolbar action handling for a single button.
   */
  public void doFormatText()
  {
    // Each dialog action sets this override first and clears it last, so focus moving to the modal
    // dialog and back leaves the tool bar as it was. An exception thrown in between would leave
    // the override set.
    toolBarHideOverride = true;
    
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_Main mAppFrame = mGUI.getAppWindow();
    IBF_DialogEditorHTMLFormatText mDialog = 
      new IBF_DialogEditorHTMLFormatText(mAppFrame);
    
    // The dialog starts from the character at the selection start, even when the selection spans
    // mixed styles.
    AttributeSet mCurrentAttribute = 
      editorDocument.getCharacterElement(editorTextPane.getSelectionStart()).getAttributes();
    
    mDialog.setBold(StyleConstants.isBold(mCurrentAttribute));
    mDialog.setItalics(StyleConstants.isItalic(mCurrentAttribute));
    mDialog.setUnderline(StyleConstants.isUnderline(mCurrentAttribute));
    mDialog.setSubscript(StyleConstants.isSubscript(mCurrentAttribute));
    mDialog.setSuperscript(StyleConstants.isSuperscript(mCurrentAttribute));
    
    mDialog.showAppDialog();
    
    if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
    {
      MutableAttributeSet mNewAttribute = new SimpleAttributeSet();
      // Only attributes the user changed are set. Untouched styles on mixed selections are left as
      // they were, because the current values are read only from the character at the selection
      // start.
      if (mDialog.getBold() != StyleConstants.isBold(mCurrentAttribute))
        StyleConstants.setBold(mNewAttribute, mDialog.getBold());
      if (mDialog.getItalics() != StyleConstants.isItalic(mCurrentAttribute))
        StyleConstants.setItalic(mNewAttribute, mDialog.getItalics());
      if (mDialog.getUnderline() != StyleConstants.isUnderline(mCurrentAttribute))
        StyleConstants.setUnderline(mNewAttribute, mDialog.getUnderline());
      if (mDialog.getSubscript() != StyleConstants.isSubscript(mCurrentAttribute))
        StyleConstants.setSubscript(mNewAttribute, mDialog.getSubscript());
      if (mDialog.getSuperscript() != StyleConstants.isSuperscript(mCurrentAttribute))
        StyleConstants.setSuperscript(mNewAttribute, mDialog.getSuperscript());
      
      setAttributeSet(mNewAttribute);
    }
    
    mDialog.dispose();
    toolBarHideOverride = false;
  }

	/**
   * Launches a dialog to allow the paragraph style of the selected paragraph to be 
   * updated.
   * This method allows easier hooks for customization compared to re-implementing the 
   * whole toolbar action handling for a single button.
   */
  public void doFormatParagraph()
  {
    toolBarHideOverride = true;
    
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_Main mAppFrame = mGUI.getAppWindow();
    IBF_DialogEditorHTMLFormatParagraph mDialog = 
      new IBF_DialogEditorHTMLFormatParagraph(mAppFrame);
      
    AttributeSet mCurrentAttribute = 
      editorTextPane.getParagraphAttributes();
    
    int mAlignValue = 0;
    Object mAlignment;
    Object mElement;
    Enumeration mAttributes = mCurrentAttribute.getAttributeNames();
    while (mAttributes.hasMoreElements())
    {
      mElement = mAttributes.nextElement();
      // Alignment is matched by the attribute name's text, so both the CSS-style and HTML "align"
      // keys are caught. The first match wins, and any value other than center or right counts as
      // left (0).
      if (mElement.toString().equalsIgnoreCase("align"))
      {
        mAlignment = mCurrentAttribute.getAttribute(mElement);
        if (mAlignment.toString().equalsIgnoreCase("center"))
          mAlignValue = 1;
        else if (mAlignment.toString().equalsIgnoreCase("right"))
          mAlignValue = 2;
        else
          mAlignValue = 0;
        break;
      }
    }
    
    mDialog.setAlignment(mAlignValue);
    mDialog.setLeftIndent((int)StyleConstants.getLeftIndent(mCurrentAttribute));
    mDialog.setRightIndent((int)StyleConstants.getRightIndent(mCurrentAttribute));
    mDialog.setFirstLineIndent((int)StyleConstants.getFirstLineIndent(mCurrentAttribute));
    
    mDialog.showAppDialog();
    
    if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
    {
      MutableAttributeSet mNewAttribute = new SimpleAttributeSet();
      // The new set starts as a copy of the current paragraph attributes so that keys the dialog
      // does not handle survive, while alignment is replaced below.
      mNewAttribute.addAttributes(mCurrentAttribute);
      
      // Remove the alignment attribute.
      mAttributes = mCurrentAttribute.getAttributeNames();
      while (mAttributes.hasMoreElements())
      {
        mElement = mAttributes.nextElement();
        if (mElement.toString().equalsIgnoreCase("align"))
        {
          mNewAttribute.removeAttribute(mElement);
          break;
        }
      }

      if (mDialog.getAlignment() == 0)
           mNewAttribute.addAttribute(new String("align"), new String("left"));
      else if (mDialog.getAlignment() == 1)
           mNewAttribute.addAttribute(new String("align"), new String("center"));
      else if (mDialog.getAlignment() == 2)
           mNewAttribute.addAttribute(new String("align"), new String("right"));
      
      StyleConstants.setLeftIndent(mNewAttribute, mDialog.getLeftIndent());
      StyleConstants.setRightIndent(mNewAttribute, mDialog.getRightIndent());
      StyleConstants.setFirstLineIndent(mNewAttribute, mDialog.getFirstLineIndent());
      
      // The replace flag is true, so the paragraph's old attribute set is swapped for this
      // complete set rather than merged into it.
      editorTextPane.setParagraphAttributes(mNewAttribute, true);
      
      // Write the document out as HTML and read it back into a fresh document
      // so the formatting changes are rebuilt from the HTML.
      try
      {
        // After the round trip, editorDocument refers to a new document and the old one is
        // dropped. Anything holding the previous reference from getDocument() becomes stale, and
        // the cached selection offsets may no longer match the new text. If the write or read
        // throws, the error is only printed, and editorDocument may already point at a partly
        // filled document that is not yet installed in the pane.
        StringWriter mStringWriter = new StringWriter();
        editorKit.write(mStringWriter, editorDocument, 0, editorDocument.getLength());
        mStringWriter.close();
        
        StringReader mStringReader = new StringReader(mStringWriter.toString());
        editorDocument = (IBF_EditorHTMLDocument)editorKit.createDefaultDocument();
        editorKit.read(mStringReader, editorDocument, 0);
        mStringReader.close();
        
        editorTextPane.setDocument(editorDocument);
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
    }
    
    mDialog.dispose();
    toolBarHideOverride = false;
  }

	/**
   * Launches a dialog to allow the user to find and replace text within the document.
   * This method allows easier hooks for customization compared to re-implementing the 
   * whole toolbar action handling for a single button.
   */
  public void doEditFind()
  {
    toolBarHideOverride = true;
    
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_Main mAppFrame = mGUI.getAppWindow();
    IBF_DialogEditorHTMLFindReplace mDialog = 
      new IBF_DialogEditorHTMLFindReplace(mAppFrame, this);

    mDialog.showAppDialog();

    mDialog.dispose();
    toolBarHideOverride = false;
  }

	/**
   * Launches a dialog to allow the user to insert a table after the current
   * paragraph.
   * This method allows easier hooks for customization compared to re-implementing the 
   * whole toolbar action handling for a single button.
   */
  public void doInsertTable()
  {
    toolBarHideOverride = true;
    
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_Main mAppFrame = mGUI.getAppWindow();
    IBF_DialogEditorHTMLInsertTable mDialog = 
      new IBF_DialogEditorHTMLInsertTable(mAppFrame);

    mDialog.showAppDialog();
    
    if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
    {
      String tableHtml = mDialog.generateHTML();
      
      // The table goes after the whole paragraph containing the selection start, not at the caret.
      Element ep = editorDocument.getParagraphElement(editorTextPane.getSelectionStart());
      try
      {
        editorDocument.insertAfterEnd(ep, tableHtml);
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
    }

    mDialog.dispose();
    toolBarHideOverride = false;
  }

	/**
   * Launches a dialog to allow the user to insert a special character into
   * the paragraph without requiring a user to map it to the corresponding
   * keyboard character or key combination.
   * This method allows easier hooks for customization compared to re-implementing the 
   * whole toolbar action handling for a single button.
   */
  public void doInsertSymbol()
  {
    toolBarHideOverride = true;
    
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_Main mAppFrame = mGUI.getAppWindow();
    IBF_DialogEditorHTMLInsertSymbol mDialog = 
      new IBF_DialogEditorHTMLInsertSymbol(mAppFrame);
    
    mDialog.showAppDialog();

    // This dialog confirms with "ActionSelect", not "ActionOK" like the others.
    if (mDialog.getLastAction().equalsIgnoreCase("ActionSelect"))
    {
      String mSymbol = mDialog.getSelectedSymbol();
      
      // Replace the current selection (or insert at the caret) with the symbol.
      editorTextPane.replaceSelection(mSymbol);
    }

    mDialog.dispose();
    toolBarHideOverride = false;
  }

  /**
   * Calls the spell checking utility for performing a spell check on the 
   * specified HTML panel.
   * This method allows easier hooks for customization compared to re-implementing the 
   * whole toolbar action handling for a single button.
   * 
   * @see IBF_SpellChecker
   */
  public void doToolsSpell()
  {
    toolBarHideOverride = true;
    
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_Main mAppFrame = mGUI.getAppWindow();
    IBF_SpellChecker mSpellChecker = 
      new IBF_SpellChecker(mAppFrame, this);
    mSpellChecker.checkSpelling();
    
    // The spell checker is assumed to finish within checkSpelling; if it returned before the user
    // closed it, focus changes would again toggle the tool bar.
    toolBarHideOverride = false;
  }

	/**
   * Launches a larger dialog to allow the paragraph text to be edited in a
   * larger HTML editor.
   * <br><br>
   * This method allows easier hooks for customization compared to re-implementing the 
   * whole toolbar action handling for a single button.
   */
  public void doToolsEditor()
  {
    toolBarHideOverride = true;
    
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_Main mAppFrame = mGUI.getAppWindow();
    IBF_DialogEditorHTML mDialog = 
      new IBF_DialogEditorHTML(mAppFrame, questionText);

    mDialog.setText(getText());

    mDialog.showAppDialog();
    
    if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
    {
      // Empty paragraph sections returned by the larger editor are removed before the text is
      // stored back.
      setText(IBF_UtilHTML.removeEmptySection(mDialog.getText(), "<p>", "</p>"));
    }

    mDialog.dispose();
    toolBarHideOverride = false;
  }

	/**
   * Launches a dialog to allow the HTML text to be edited for the paragraph.  
   * This can be used to perform advanced formatting unattainable by the 
   * formatting options in the Tool.  It can also be used to resolve any
   * HTML problems or issues with the document.
   * This method allows easier hooks for customization compared to re-implementing the 
   * whole toolbar action handling for a single button.
   */
  public void doToolsHTML()
  {
    toolBarHideOverride = true;
    
    IBF_GUI mGUI = IBF_GUI.getInstance();
    IBF_Main mAppFrame = mGUI.getAppWindow();
    IBF_DialogEditorHTMLSource mDialog = 
      new IBF_DialogEditorHTMLSource(mAppFrame);
    
    try
    {
      StringWriter mStringWriter = new StringWriter();
      editorKit.write(mStringWriter, editorDocument, 0, editorDocument.getLength());
      mStringWriter.close();
      mDialog.setHTMLText(mStringWriter.toString());
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    
    mDialog.showAppDialog();
    
    if (mDialog.getLastAction().equalsIgnoreCase("ActionOK"))
    {
      // Rebuild the document from the edited HTML source.
      try
      {
        StringReader mStringReader = new StringReader(mDialog.getHTMLText());
        // As with paragraph formatting, the panel switches to a new document object. A parse
        // failure leaves editorDocument replaced but not installed, so the pane and this field can
        // diverge.
        editorDocument = (IBF_EditorHTMLDocument)editorKit.createDefaultDocument();
        editorKit.read(mStringReader, editorDocument, 0);
        mStringReader.close();
        
        editorTextPane.setDocument(editorDocument);
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
    }

    mDialog.dispose();
    toolBarHideOverride = false;
  }
  
  /**
   * This class bundles the optional question panel with the editor scrollpane,
   * applying the shared editor border to the scrollpane.
   */
  private class EditorPanel extends IBF_Panel
  {
    public EditorPanel()
    {
      setLayout(new GridBagLayout());
      
      // Use the bottom inset of the border as an offset so the question panel
      // and the scrollpane borders overlap instead of doubling up.
      int mBorderOverlap = 0;
      if (editorBorder != null)
      {
        scrollPane.setBorder(editorBorder);
        
        // editorPanel is still null at this point because its constructor has not returned. The
        // border therefore measures its insets with a null component.
        Insets mInsets = editorBorder.getBorderInsets(editorPanel);
        mBorderOverlap = mInsets.bottom;
      }
      GridBagConstraints mConstraints = new GridBagConstraints();

      mConstraints.gridx = 0;
      mConstraints.gridy = GridBagConstraints.RELATIVE;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTH;
      mConstraints.fill = GridBagConstraints.HORIZONTAL;
      mConstraints.weightx = 1;
      mConstraints.insets = new Insets(0,0,0,0);  // Top Left Bottom Right
      if (questionPanel != null)
      {
        add(questionPanel, mConstraints);
        // A negative top inset pulls the scrollpane up by the border's bottom inset. For example,
        // a 1-pixel line border shifts it up 1 pixel so the two borders draw as one line.
        mConstraints.insets = new Insets(-mBorderOverlap,0,0,0);  // Top Left Bottom Right
      }
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weighty = 1;
      this.add(scrollPane, mConstraints);
    }
  }
  
  /**
   * This class is used to automatically update the display of the current paragraph attributes
   * whenever the caret position is changed.
   */
  private class EditorCaretListener implements CaretListener 
  {
    @Override
    public void caretUpdate(CaretEvent aEvent) 
    {
      showAttributes(aEvent.getDot());
    }
  }

  /**
   * This class is used to show or hide the tool bar as focus changes (as needed) and to restore
   * the text selection to the last cached selection start and end.
   */
  private class EditorFocusListener implements FocusListener
  {
    @Override
    public void focusGained(FocusEvent e) 
    {
      // Restore the selection cached when focus was lost, if it is still within the document.
      int len = editorDocument.getLength();
      // Both ends must be strictly below the document length, so a cached selection that ends
      // exactly at the last character offset is not restored. The negative initial values also
      // skip restoring until focus has been lost once or setSelection has run.
      if (m_xStart >= 0 && m_xFinish >= 0 && m_xStart < len && m_xFinish < len)
      {
        // The caret equal to the cached start means the selection was last made bottom to top, so
        // the caret goes back to the start with the anchor at the finish; select() would always
        // leave the caret at the finish.
        if (editorTextPane.getCaretPosition() == m_xStart)
        {
          // Carry forward the caret direction (caret at the start, selection
          // made bottom to top).
          editorTextPane.setCaretPosition(m_xFinish);
          editorTextPane.moveCaretPosition(m_xStart);
        }
        else
        {
          // Carry forward the caret direction (caret at the end, selection
          // made top to bottom).
          editorTextPane.select(m_xStart, m_xFinish);
        }
      }

      // While a dialog from this panel is open the override is set, so focus moving into the
      // dialog neither removes the tool bar that launched it nor re-adds one on return. A disabled
      // editor never gets a tool bar on focus.
      if (!toolBarHideOverride && showToolBarOnlyOnFocus && editorTextPane.isEnabled())
      {
        showToolBarPanel(true);
      }
    }

    @Override
    public void focusLost(FocusEvent e) 
    {
      // Cache the selection so it can be restored when focus returns.
      m_xStart = editorTextPane.getSelectionStart();
      m_xFinish = editorTextPane.getSelectionEnd();
      
      // This is not gated on the enabled state, so a tool bar added while enabled is still removed
      // on focus loss after the editor is disabled.
      if (!toolBarHideOverride && showToolBarOnlyOnFocus)
        showToolBarPanel(false);
    }
  }

  /**
   * This class is used to display the question that is related to this text area.  The 
   * question appears immediately above the text editor panel.
   */
  private class QuestionPanel extends IBF_Panel
  {
    private IBF_QuestionText questionTextPanel;

    public QuestionPanel()
    {
      this("");
    }

    public QuestionPanel(String aQuestionText)
    {
      setLayout(new GridBagLayout());

      IBF_QuestionIndent mQuestionIndent = new IBF_QuestionIndent(editorBorder, IBF_QuestionIndent.TYPE_TEXT);
      mQuestionIndent.setIndentText("Question:");
      mQuestionIndent.setIndentLevel(3);
      
      questionTextPanel = new IBF_QuestionText(aQuestionText, editorBorder);
      
      // Add the components using GridBagConstraints to exactly position them as needed
      // for each of the sizes.  
      GridBagConstraints mConstraints = new GridBagConstraints();
      mConstraints.gridx = GridBagConstraints.RELATIVE;
      mConstraints.gridy = 0;
      mConstraints.gridwidth = 1;
      mConstraints.gridheight = 1;
      mConstraints.anchor = GridBagConstraints.NORTHWEST;
      mConstraints.fill = GridBagConstraints.VERTICAL;
      mConstraints.weighty = 1;
      mConstraints.insets = new Insets(0,0,0,0);
      add(mQuestionIndent, mConstraints);
      
      // Use the bottom inset of the border as a left offset so the indent and
      // question text borders overlap instead of doubling up.
      mConstraints.fill = GridBagConstraints.BOTH;
      mConstraints.weightx = 1;
      int mBorderOverlap = 0;
      if (editorBorder != null)
      {
        Insets mInsets = editorBorder.getBorderInsets(questionTextPanel);
        mBorderOverlap = mInsets.bottom;
      }
      // The negative left inset slides the text panel over the indent's border; the bottom inset
      // is used as the width, so this assumes a border with equal sides.
      mConstraints.insets = new Insets(0,-mBorderOverlap,0,0);
      add(questionTextPanel, mConstraints);
    }
    
    public void setQuestionText(String aQuestionText)
    {
      questionTextPanel.setQuestionText(aQuestionText);
    }
  }
}
