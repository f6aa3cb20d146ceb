package gov.callatec.cdrh.framework.ibf.dialog.editorHTML;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_TextPane;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionItem;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_OptionSet;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Options;
import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;
import gov.callatec.cdrh.framework.ibf.dialog.IBF_DialogQuestionMessage;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;
import gov.callatec.cdrh.framework.ibf.question.IBF_QuestionDataEntryInterface;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.Insets;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
* The IBF_EditorHTMLPane extends <code>IBF_TextPane</code> class
* to create different text display types.
* A plain text format or wysing html format can be displayed. The selection of
* which type of document to display is given by the content type passed to
* the constructor, a check is made against a "text/html" (HTML editor) type,
* any other type uses a plain text document for viewing and editing.
* <pre> 
* // construct an EditorHTMLPane
* IBF_EditorHTMLPane editorPane = <br>
*                     new IBF_EditorHTMLPane("text/plain");  <font color="green">(or)</font>
* IBF_EditorHTMLPane editorPane = <br>
*                     new IBF_EditorHTMLPane("text/html");
* </pre>
* The <code>IBF_EditorHTMLPane </code> will automatically set the margins using the Insets from the ui.properties
* files for the "edit_text" property.
*/
public class IBF_EditorHTMLPane extends IBF_TextPane {
  /*****************************************************************************
  * The IBF_EditorHTMLPane constants used by this application.
  ****************************************************************************/
  public static final int CHECK_VALID_NONE            = 0;
  /**
   * Only this value makes checkValid run the warning phrase check; any other value skips it.
   */
  public static final int CHECK_VALID_WARNING_PHRASES = 1;

  /**
   * Exactly one of textDocument and editorDocument is non-null after construction, chosen by
   * content type.
   */
  private IBF_EditorTextDocument textDocument;
  private IBF_EditorHTMLDocument editorDocument;
  private IBF_EditorHTMLEditorKit editorKit;

  private int warningPhraseGroupKey;
  private String warningPhraseSetKey;
  private int warningPhraseLength;
  private int checkValidType;

  private IBF_QuestionDataEntryInterface dataEntryComponentOwner = null;

  /** 
  * The Constructor used to construct a Text Editor Pane to display text in 
  * either a text format or a html format.<br>
  * (e.g. <B> new IBF_EditorHTMLPane("text/html"); </B>
  ****************************************************************************/
  public IBF_EditorHTMLPane(String aContentType) {
    IBF_UtilProperties mGUIProperties;

    // get the gui properties object
    mGUIProperties = IBF_Util.getGUIProperties();

    // set the content type of this editor
    setContentType(aContentType);

    // Only "text/html" in any case gets the HTML kit and document; every other content type falls
    // back to the plain text document.
    if ( aContentType.equalsIgnoreCase("text/html") ) {

      textDocument = null;

      // create a new editor kit
      editorKit = new IBF_EditorHTMLEditorKit();

      // set this editor kit to this IBF_EditorHTMLPane
      setEditorKit(editorKit);

      // create the document model
      editorDocument = (IBF_EditorHTMLDocument) editorKit.createDefaultDocument();

      // set the content type of document
      editorDocument.setContentType(aContentType);

      // set the document to be used
      setDocument(editorDocument);

      // Both branches use the same "edit_text" insets so the margins match whichever document is
      // used.
      Insets mMargin = mGUIProperties.getInsets("edit_text");
      setMargin(mMargin);
    } 
    else {

      editorDocument = null;

      // create a generic text document
      textDocument = new IBF_EditorTextDocument();

      // set the document to be used
      System.out.println(getDocument().toString());
      // Replacing the default document is what makes setMaxLength and getMaxLength reach the plain
      // text document.
      setDocument(textDocument);

      Insets mMargin = mGUIProperties.getInsets("edit_text");
      setMargin(mMargin);
    }

  } // end constructor

  // SECTION: Max Length Methods
  /****************************************************************************
  * Sets the maximum length for text to be entered into the field.
  * 
  * @param aMaxLength                         the maximum length
  ***************************************************************************/
  public void setMaxLength(int aMaxLength) {
    // The plain text document is checked first, matching how the constructor left exactly one of
    // the two documents set.
    if (textDocument != null) {
      textDocument.setMaxLength(aMaxLength);
    }
    else
    if (editorDocument != null) {
      editorDocument.setMaxLength(aMaxLength);
    }
  } // end method setMaxLength

  /****************************************************************************
  * Gets the maximum length for text to be entered into the field.
  * 
  * @return                               the maximum length
  ***************************************************************************/
  public int getMaxLength() {
    if (textDocument != null) {
      return textDocument.getMaxLength();
    }
    else
    if (editorDocument != null) {
      return editorDocument.getMaxLength();
    }
    // -1 means neither document is set, which the constructor never leaves.
    return -1;
  } // end method getMaxLength
  // SECTION: Max Length Methods

  // SECTION: Text Methods
  /****************************************************************************
  * Set the text for this text document.
  * 
  * @param aText                        the text
  ***************************************************************************/
  public void setEditorText(String aText) {

    // set the text into the text document control
    setText(aText);

    // aText must not be null here; for non-empty HTML the caret goes to 1, otherwise to 0.
    if ( (getContentType().equalsIgnoreCase("text/html")) &&
          (aText.length() > 0) ) {
      this.setCaretPosition(1); 
    }
    else {
      this.setCaretPosition(0);
    }

  } // end method setEditorText

  /****************************************************************************
  * Get the text for this text document.
  * 
  * @return                               the text
  ***************************************************************************/
  public String getEditorText() {
    Document mDocument;
    String mText;
    String mResult;

    mResult = "";
    // Content types other than text/plain and text/html return an empty string.
    if (getContentType().equalsIgnoreCase("text/plain")) {
      mResult = getText().trim();
    }
    else
    if (getContentType().equalsIgnoreCase("text/html")) {
      mDocument = getDocument();
      mText = "";
      try {
        // The visible text is read without markup; a BadLocationException leaves it empty so the
        // result stays "".
        mText = mDocument.getText(0, mDocument.getLength()).trim();
      }
      catch (BadLocationException ex) {}
      if (mText.length() > 0) {
        // Only HTML with visible text returns its markup; markup with no visible text comes back
        // as "".
        mResult = getText().trim();
      }
    }
    return mResult;

  } // end method getEditorText
  // SECTION: Text Methods

  /**
  * Enables or disables the editor pane; it is only opaque while enabled.
  * 
  * @param aStatus                      true if enabled 
  ***************************************************************************/
  public void setEnabled(boolean aStatus) {

    // do core enable logic first
    super.setEnabled(aStatus);

    // The pane is only opaque while enabled, so a disabled pane shows its parent's background.
    setOpaque(aStatus);

  } // end method setEnabled

  /**
  * Set the reference to the IBF_QuestionDataEntryInterface owner object.
  * 
  * @param aDataEntryComponentOwner reference to the question (data entry)
  *                                         control that owns this object
  ***************************************************************************/
  public void setDataEntryOwnerCallBack(IBF_QuestionDataEntryInterface aDataEntryComponentOwner) {
    this.dataEntryComponentOwner = aDataEntryComponentOwner;
  } // end method setDataEntryOwnerCallBack

  /**
  * Set value of the checkValidType flag.
  * 
  * @param aCheckValidType                     the checkValidType flag
  ***************************************************************************/
  public void setCheckValidType(int aCheckValidType) {
    checkValidType = aCheckValidType;
  } // end method setCheckValidType

  /**
  * @param aResult
  * Test that this edit field is valid.
  * By default the value of the <code>aResult.setResult()</code> method
  * is sent in as true and the value of the 
  * <code>aResult.setDisplayMessage()</code> method is defaulted to false.
  * If the component is invalid then the <code>aResult.setResult()</code> method
  * should be set to false and the <code>aResult.setDisplayMessage()</code> 
  * method should be set to true and the <code>aResult.setDisplayFieldName()</code> and 
  * <code>aResult.setDisplayErrorMessage()</code> methods should be filled out so 
  * an informative error message can be displayed.
  ***************************************************************************/
  public void checkValid(IBF_Result aResult) {
    boolean mPerformCheck;
    boolean mCheckChanges;

    // assume the component is valid and do not show error message
    aResult.setResult(true);
    aResult.setDisplayMessage(false);

    // assume that we CAN do the check
    mPerformCheck = true;
    // determine if we have a dataEntryComponentOwner object to check for changes
    if (dataEntryComponentOwner != null) {
      // With an owner, the check only runs if the owner reports a change; without one it always
      // runs.
      mPerformCheck = dataEntryComponentOwner.hasChanged();
    }

    // was the editor pane modified at all?
    mCheckChanges = true;
    if (getContentType().equalsIgnoreCase("text/html")) {
      // In HTML mode the document's flag also gates the check; an ignored warning clears it in
      // checkWarningPhrases.
      mCheckChanges = editorDocument.getValidateDocumentChange();
    }

    // check the value of this field to determine its validity
    if ((mPerformCheck) &&
        (mCheckChanges) &&
        (checkValidType == CHECK_VALID_WARNING_PHRASES) ) {
      // The result is only replaced when a check ran; the display message flag stays false either
      // way.
      aResult.setResult(checkWarningPhrases());
    }

  } // end method checkValid

  /**
  * Set value of the warningPhraseLength used for warning phrase checks.
  * 
  * @param aWarningPhraseLength               the warningPhraseLength value
  ***************************************************************************/
  public void setWarningPhraseLength(int aWarningPhraseLength) {
    warningPhraseLength = aWarningPhraseLength;
  } // end method setWarningPhraseLength

  /**
  * Set value of the warningPhraseGroupKey used for warning phrase checks.
  * 
  * @param aWarningPhraseGroupKey             the warningPhraseGroupKey value
  ***************************************************************************/
  public void setWarningPhraseGroupKey(int aWarningPhraseGroupKey) {
    warningPhraseGroupKey = aWarningPhraseGroupKey;
  } // end method setWarningPhraseGroupKey

  /**
  * Set the value of the warningPhraseSetKey used for warning phrase checks.
  * 
  * @param aWarningPhraseSetKey               the warningPhraseSetKey value
  ***************************************************************************/
  public void setWarningPhraseSetKey(String aWarningPhraseSetKey) {
    warningPhraseSetKey = aWarningPhraseSetKey;
  } // end method setWarningPhraseSetKey

  /**
  * Checks the text of this document for warning phrases.<br>
  * The check is only made when the text is not longer than the
  * warningPhraseLength; true is returned if the text does not contain
  * any of the warning phrases.
  * If one of the warning phrases is found then a dialog is displayed
  * asking if it should be ignored. The return value
  * of this method is based on the ignore value.
  ***************************************************************************/
  public boolean checkWarningPhrases() {
    IBF_DocumentWordTokenizer mTokenizer;
    IBF_Options mOptions;
    IBF_OptionSet mOptionSet;
    IBF_OptionItem mItem;
    IBF_Main mAppFrame;
    IBF_DialogQuestionMessage mDialog;

    String mWord;
    String mText;
    String mPhrase;
    IBF_GUI mGUI;
    int i;

    // assume the field is ok
    boolean mValid;
    boolean mCheckText;

    mCheckText = true;
    mValid = true;
    // Tokenizing starts at offset 0, so the whole document is scanned.
    mTokenizer = new IBF_DocumentWordTokenizer(getDocument(), 0);
    // words are collected space separated so phrases match on whole words
    mText = " ";
    while (mTokenizer.hasMoreTokens()) {
      mWord = mTokenizer.nextToken().trim().toLowerCase();
      if (mWord.length() > 0) {
        mText = mText + mWord + " ";
      }
      // Once the collected words exceed warningPhraseLength the check is abandoned and the text
      // counts as valid, so long text is never checked; a length of 0 skips any text with words.
      if (mText.trim().length() > warningPhraseLength) {
        mCheckText = false;
        break;
      }
    }

    if (mCheckText) {
      // get the global options object
      mOptions = IBF_Options.getInstance();
      // now get the warning phrases option set
      mOptionSet = mOptions.getOptionSet(warningPhraseGroupKey, warningPhraseSetKey);
      // A missing option set means there are no phrases, so the text stays valid.
      if (mOptionSet != null) {
        for (i=0; i<mOptionSet.getCount(); i++) {
          mItem = mOptionSet.getItemByIndex(i);
          if (mItem != null) {
            // Padding the phrase with spaces matches whole words only, so "fire" does not match
            // inside "firearm".
            mPhrase = " " + mItem.getText().toLowerCase() + " ";
            if (mText.indexOf(mPhrase) >= 0) {
              mGUI = IBF_GUI.getInstance();
              mAppFrame = mGUI.getAppWindow();
              mDialog = new IBF_DialogQuestionMessage(mAppFrame,
                                                  IBF_DialogQuestionMessage.MESSAGE_TYPE_WARNING,
                                                  getValidMessageDialogSize(),
                                                  getValidMessageTextStyle(),
                                                  getValidSummaryText(),
                                                  getValidMessageText(),
                                                  12288);
              mDialog.showAppDialog();
              // Only the "ActionIgnore" result accepts the text; any other dialog action makes it
              // invalid.
              if (mDialog.getLastAction().equalsIgnoreCase("ActionIgnore")) {
                mValid = true;
                if (getContentType().equalsIgnoreCase("text/html")) {
                  // Clearing the flag stops later checkValid calls from asking again until the
                  // document sets it back.
                  editorDocument.setValidateDocumentChange(false);
                }
              }
              else {
                mValid = false;
              }
              mDialog.dispose();
              // Only the first matching phrase shows a dialog; its answer decides the result.
              return mValid;
            }
          }
        }
      }

    }
    return mValid;

  } // end method checkWarningPhrases

} // end class IBF_EditorHTMLPane
