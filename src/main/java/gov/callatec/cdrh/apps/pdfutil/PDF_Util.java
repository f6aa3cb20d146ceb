package gov.callatec.cdrh.apps.pdfutil;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfAction;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfFormField;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import java.awt.Color;
import java.awt.Insets;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PDF_Util {

  private PDF_StyleProperties styleProperties;


  //---------------------------------------------------------------------------
  // Constructor
  // Initialize any instance variables.
  //---------------------------------------------------------------------------
  public PDF_Util() {
    this.styleProperties = new PDF_StyleProperties();
    return;
  }


  //---------------------------------------------------------------------------
  // public void setStyleProperties(PDF_StyleProperties aStyleProperties)
  // Allows the caller to set the PDF Style Properties prior to generating
  // cells or paragraphs.
  //
  // INPUTS:
  //   aStyleProperties - the PDF Style Properties.
  //
  // OUTPUTS:
  //   none
  //---------------------------------------------------------------------------
  public void setStyleProperties(PDF_StyleProperties aStyleProperties) {
    this.styleProperties = aStyleProperties;
    return;
  }


  //---------------------------------------------------------------------------
  // public PDF_StyleProperties getStyleProperties()
  // Returns the current PDF Style Properties.
  //
  // INPUTS:
  //   none
  //
  // OUTPUTS:
  //   the PDF Style Properties.
  //---------------------------------------------------------------------------
  public PDF_StyleProperties getStyleProperties() {
    return this.styleProperties;
  }


  //---------------------------------------------------------------------------
  // public Font getFont(String aFontStyleName)
  //
  // Returns the specified PDF Style Font.
  //
  // INPUTS:
  //   aFontStyleName    - the PDF Style name of the Font to retrieve.
  //
  // OUTPUTS:
  //   the PDF Style font.
  //---------------------------------------------------------------------------
  public Font getFont(String aFontStyleName) {
    return this.styleProperties.getFont(aFontStyleName);
  }


  //---------------------------------------------------------------------------
  // public Insets getPadding(String aPaddingStyleName)
  //
  // Returns the specified PDF Style Padding.
  //
  // INPUTS:
  //   aPaddingStyleName - the PDF Style name of the Padding to retrieve.
  //
  // OUTPUTS:
  //   the PDF Style padding.
  //---------------------------------------------------------------------------
  public Insets getPadding(String aPaddingStyleName) {
    return this.styleProperties.getPadding(aPaddingStyleName);
  }


  //---------------------------------------------------------------------------
  // public Phrase getPhrase(String aText, String aFontStyleName)
  //
  // Returns a basic Phrase where the only property set is the source text
  // and a specified Font PDF Style Property.
  //
  // INPUTS:
  //   aText             - the source text to be placed into the Phrase.
  //   aFontStyleName    - the PDF Style name of the Font.
  //
  // OUTPUTS:
  //   the new Phrase.
  //---------------------------------------------------------------------------
  public Phrase getPhrase(String aText, String aFontStyleName) {
    return new Phrase(aText, this.getFont(aFontStyleName));
  }


  //---------------------------------------------------------------------------
  // public Phrase getPhraseHeader(String aText)
  //
  // Returns a Phrase where the only property set is the source text and will
  // use the predefined PDF Style property for headers.
  //
  // INPUTS:
  //   aText             - the source text to be placed into the Phrase.
  //
  // OUTPUTS:
  //   the new Phrase.
  //---------------------------------------------------------------------------
  public Phrase getPhraseHeader(String aText) {
    return this.getPhrase(aText,"StyleFontHeader");
  }


  //---------------------------------------------------------------------------
  // public Phrase getPhraseLabel(String aText)
  //
  // Returns a Phrase where the only property set is the source text and will
  // use the predefined PDF Style property for labels.
  //
  // INPUTS:
  //   aText             - the source text to be placed into the Phrase.
  //
  // OUTPUTS:
  //   the new Phrase.
  //---------------------------------------------------------------------------
  public Phrase getPhraseLabel(String aText) {
    return this.getPhrase(aText,"StyleFontLabel");
  }


  //---------------------------------------------------------------------------
  // public Phrase getPhraseNormal(String aText)
  //
  // Returns a Phrase where the only property set is the source text and will
  // use the predefined PDF Style property for normal text.
  //
  // INPUTS:
  //   aText             - the source text to be placed into the Phrase.
  //
  // OUTPUTS:
  //   the new Phrase.
  //---------------------------------------------------------------------------
  public Phrase getPhraseNormal(String aText) {
    return this.getPhrase(aText,"StyleFontNormal");
  }


  //---------------------------------------------------------------------------
  // public Phrase getPhraseNote(String aText)
  //
  // Returns a Phrase where the only property set is the source text and will
  // use the predefined PDF Style property for notes.
  //
  // INPUTS:
  //   aText             - the source text to be placed into the Phrase.
  //
  // OUTPUTS:
  //   the new Phrase.
  //---------------------------------------------------------------------------
  public Phrase getPhraseNote(String aText) {
    return this.getPhrase(aText,"StyleFontNote");
  }


  //---------------------------------------------------------------------------
  // public Phrase getPhraseFixed(String aText)
  //
  // Returns a Phrase where the only property set is the source text and will
  // use the predefined PDF Style property for fixed-spaced text.
  //
  // INPUTS:
  //   aText             - the source text to be placed into the Phrase.
  //
  // OUTPUTS:
  //   the new Phrase.
  //---------------------------------------------------------------------------
  public Phrase getPhraseFixed(String aText) {
    return this.getPhrase(aText,"StyleFontFixed");
  }


  //---------------------------------------------------------------------------
  // public Phrase getPhraseCheckBox(boolean aSelected
  //                               , String aFontStyleName)
  //
  // Returns a Phrase containing the ASCII characters to represent a selected
  // or unselected check box. The checkbox itself as a structure may be created
  // into a clickable object by careful use of the PDF field processing items.
  //
  // INPUTS:
  //   aSelected         - whether the check box is currently checked or empty.
  //   aFontStyleName    - the PDF Style name of the Font.
  //
  // OUTPUTS:
  //   the new Phrase containing the ASCII for the check box.
  //---------------------------------------------------------------------------
  public Phrase getPhraseCheckBox(boolean aSelected, String aFontStyleName) {
    String mCheckBox;
    if (aSelected) {
      mCheckBox = "[X]";
    } else {
      mCheckBox = "[ ]";
    }
    // Both states are three characters plus a trailing space, so checked and unchecked boxes take
    // the same width in a fixed-width font.
    return new Phrase(mCheckBox + " ", this.getFont(aFontStyleName));
  }


  //---------------------------------------------------------------------------
  // public Phrase getPhraseCheckBox(boolean aSelected)
  //
  // Returns a Phrase containing the ASCII characters to represent a selected
  // or unselected check box. The checkbox itself as a structure may be created
  // into a clickable object by careful use of the PDF field processing items.
  // This wrapper method will always use the Fixed-spaced font.
  //
  // INPUTS:
  //   aSelected         - whether the check box is currently checked or empty.
  //
  // OUTPUTS:
  //   the new Phrase containing the ASCII for the check box.
  //---------------------------------------------------------------------------
  public Phrase getPhraseCheckBox(boolean aSelected) {
    return this.getPhraseCheckBox(aSelected,"StyleFontFixed");
  }


  //---------------------------------------------------------------------------
  // public Phrase getPhraseRadioButton(boolean aSelected
  //                                  , String aFontStyleName)
  //
  // Returns a Phrase containing the characters to represent a selected
  // or unselected radio button. The radio button itself may be created
  // into a clickable object by careful use of the PDF field processing items.
  //
  // INPUTS:
  //   aSelected         - whether the radio button is currently checked or
  //                       empty.
  //   aFontStyleName    - the PDF Style name of the Font.
  //
  // OUTPUTS:
  //   the new Phrase containing the characters for the radio button.
  //---------------------------------------------------------------------------
  public Phrase getPhraseRadioButton(boolean aSelected, String aFontStyleName) {
    String mRadioButton;
    if (aSelected) {
      // The bullet character needs a font that has that glyph; the plain "( )" form does not.
      mRadioButton = "(\u2022)";
    } else {
      mRadioButton = "( )";
    }
    return new Phrase(mRadioButton + " ", this.getFont(aFontStyleName));
  }


  //---------------------------------------------------------------------------
  // public Phrase getPhraseRadioButton(boolean aSelected)
  //
  // Returns a Phrase containing the characters to represent a selected
  // or unselected radio button. The radio button itself may be created
  // into a clickable object by careful use of the PDF field processing items.
  // This wrapper method will always use the Fixed-spaced font.
  //
  // INPUTS:
  //   aSelected         - whether the radio button is currently checked or
  //                       empty.
  //
  // OUTPUTS:
  //   the new Phrase containing the characters for the radio button.
  //---------------------------------------------------------------------------
  public Phrase getPhraseRadioButton(boolean aSelected) {
    return this.getPhraseRadioButton(aSelected,"StyleFontFixed");
  }


  //---------------------------------------------------------------------------
  // public Phrase getPhraseTextBox(String aValue, int aWidth
  //                              , String aFontStyleName)
  //
  // Returns a Phrase containing the ASCII characters to represent a text box
  // with an imbedded text string. The text box itself may be created
  // into an editable field by careful use of the PDF field processing items.
  //
  // INPUTS:
  //   aValue            - the initial value text present in the text box.
  //   aWidth            - the number of spaces wide the text box should be.
  //   aFontStyleName    - the PDF Style name of the Font.
  //
  // OUTPUTS:
  //   the new Phrase containing the ASCII for the text box.
  //---------------------------------------------------------------------------
  public Phrase getPhraseTextBox(String aValue, int aWidth
                               , String aFontStyleName) {
    String mNewText = aValue;
    // Padding is the box width minus the value length; a value of length 3 in width 8 gets 5
    // leading spaces, so text is right-aligned.
    int mPadWidthNeeded = (aWidth - aValue.length());
    // A value longer than the width gives a negative pad count, so no spaces are added and the box
    // simply grows.
    for(int i=0; i < mPadWidthNeeded; i++) {
      mNewText = " " + mNewText;
    }
    // The result is "[", the padded value, "] ", so a width of 8 gives ten characters plus a
    // trailing space; columns line up only in a fixed-width font.
    return new Phrase("[" + mNewText + "] ", this.getFont(aFontStyleName));
  }


  //---------------------------------------------------------------------------
  // public Phrase getPhraseTextBox(String aValue, int aWidth)
  //
  // Returns a Phrase containing the ASCII characters to represent a text box
  // with an imbedded text string. The text box itself may be created
  // into an editable field by careful use of the PDF field processing items.
  // This wrapper method will always use the Fixed-spaced font.
  //
  // INPUTS:
  //   aValue            - the initial value text present in the text box.
  //   aWidth            - the number of spaces wide the text box should be.
  //
  // OUTPUTS:
  //   the new Phrase containing the ASCII for the text box.
  //---------------------------------------------------------------------------
  public Phrase getPhraseTextBox(String aValue, int aWidth) {
    return this.getPhraseTextBox(aValue, aWidth, "StyleFontFixed");
  }


  //---------------------------------------------------------------------------
  // public Paragraph getParagraph(String aText, String aFontStyleName)
  //
  // Returns a basic Paragraph where the only property set is the source text
  // and a specified Font PDF Style Property.
  //
  // INPUTS:
  //   aText             - the source text to be placed into the Paragraph.
  //   aFontStyleName    - the PDF Style name of the Font.
  //
  // OUTPUTS:
  //   the new Paragraph.
  //---------------------------------------------------------------------------
  public Paragraph getParagraph(String aText, String aFontStyleName) {
    Paragraph mParagraph = new Paragraph();
    mParagraph.add(
      new Phrase(aText, this.getFont(aFontStyleName)));
    return mParagraph;
  }


  //---------------------------------------------------------------------------
  // public Paragraph getParagraphHeader(String aText)
  //
  // Returns a basic Paragraph where the only property set is the source text
  // and will use the predefined PDF Style font property for headers.
  //
  // INPUTS:
  //   aText             - the source text to be placed into the Paragraph.
  //
  // OUTPUTS:
  //   the new Paragraph.
  //---------------------------------------------------------------------------
  public Paragraph getParagraphHeader(String aText) {
    return this.getParagraph(aText,"StyleFontHeader");
  }


  //---------------------------------------------------------------------------
  // public Paragraph getParagraphLabel(String aText)
  //
  // Returns a basic Paragraph where the only property set is the source text
  // and will use the predefined PDF Style font property for labels.
  //
  // INPUTS:
  //   aText             - the source text to be placed into the Paragraph.
  //
  // OUTPUTS:
  //   the new Paragraph.
  //---------------------------------------------------------------------------
  public Paragraph getParagraphLabel(String aText) {
    return this.getParagraph(aText,"StyleFontLabel");
  }


  //---------------------------------------------------------------------------
  // public Paragraph getParagraphNormal(String aText)
  //
  // Returns a basic Paragraph where the only property set is the source text
  // and will use the predefined PDF Style font property for normal text.
  //
  // INPUTS:
  //   aText             - the source text to be placed into the Paragraph.
  //
  // OUTPUTS:
  //   the new Paragraph.
  //---------------------------------------------------------------------------
  public Paragraph getParagraphNormal(String aText) {
    return this.getParagraph(aText,"StyleFontNormal");
  }


  //---------------------------------------------------------------------------
  // public Paragraph getParagraphNote(String aText)
  //
  // Returns a basic Paragraph where the only property set is the source text
  // and will use the predefined PDF Style font property for notes.
  //
  // INPUTS:
  //   aText             - the source text to be placed into the Paragraph.
  //
  // OUTPUTS:
  //   the new Paragraph.
  //---------------------------------------------------------------------------
  public Paragraph getParagraphNote(String aText) {
    return this.getParagraph(aText,"StyleFontNote");
  }


  //---------------------------------------------------------------------------
  // public Paragraph getParagraphFixed(String aText)
  //
  // Returns a basic Paragraph where the only property set is the source text
  // and will use the predefined PDF Style font property for fixed.
  //
  // INPUTS:
  //   aText             - the source text to be placed into the Paragraph.
  //
  // OUTPUTS:
  //   the new Paragraph.
  //---------------------------------------------------------------------------
  public Paragraph getParagraphFixed(String aText) {
    return this.getParagraph(aText,"StyleFontFixed");
  }


  //---------------------------------------------------------------------------
  // public Paragraph getParagraphWithNote(String aText
  //                                     , String aTextFontStyleName
  //                                     , String aNoteText
  //                                     , String aNoteFontStyleName)
  //
  // Returns a Paragraph which contains a "head" phrase of PDF Style property
  // Font and text followed by a "note" phrase of another PDF Style property
  // font and text.
  //
  // INPUTS:
  //   aText               - the source text to be placed into the primary head
  //                         Phrase.
  //    aTextFontStyleName - the PDF Style name of the Font for the primary
  //                         head text.
  //   aNoteText           - the source text to be placed into the secondary
  //                         tail Phrase.
  //    aNoteFontStyleName - the PDF Style name of the Font for the secondary
  //                         tail text.
  //
  // OUTPUTS:
  //   the new Paragraph containing the Phrases.
  //---------------------------------------------------------------------------
  public Paragraph getParagraphWithNote(String aText
                                      , String aTextFontStyleName
                                      , String aNoteText
                                      , String aNoteFontStyleName) {
    Paragraph mParagraph = new Paragraph();
    mParagraph.add(
      new Phrase(aText, this.getFont(aTextFontStyleName)));
    // A single space is put before the note so header and note don't run together; an empty note
    // still adds that space.
    mParagraph.add(new Phrase(" " + aNoteText
                            , this.getFont(aNoteFontStyleName)));
    return mParagraph;
  }


  //---------------------------------------------------------------------------
  // public Paragraph getParagraphHeaderWithNote(String aText, String aNoteText)
  //
  // Returns a Paragraph which contains a "head" phrase of predefined Heading
  // PDF Style property Font and text followed by a "note" phrase of the
  // predefined Note PDF Style property font and text.
  //
  // INPUTS:
  //   aText               - the source text to be placed into the primary head
  //                         Phrase.
  //   aNoteText           - the source text to be placed into the secondary
  //                         tail Phrase.
  //
  // OUTPUTS:
  //   the new Paragraph containing the Phrases.
  //---------------------------------------------------------------------------
  public Paragraph getParagraphHeaderWithNote(String aText, String aNoteText) {
    return this.getParagraphWithNote(aText, "StyleFontHeader"
                                   , aNoteText, "StyleFontNote");
  }


  //---------------------------------------------------------------------------
  // public Paragraph getParagraphLabelWithNote(String aText, String aNoteText)
  //
  // Returns a Paragraph which contains a "head" phrase of predefined Label
  // PDF Style property Font and text followed by a "note" phrase of the
  // predefined Note PDF Style property font and text.
  //
  // INPUTS:
  //   aText               - the source text to be placed into the primary head
  //                         Phrase.
  //   aNoteText           - the source text to be placed into the secondary
  //                         tail Phrase.
  //
  // OUTPUTS:
  //   the new Paragraph containing the Phrases.
  //---------------------------------------------------------------------------
  public Paragraph getParagraphLabelWithNote(String aText, String aNoteText) {
    return this.getParagraphWithNote(aText, "StyleFontLabel"
                                   , aNoteText, "StyleFontNote");
  }


  //---------------------------------------------------------------------------
  // public Paragraph getParagraphDataWithNote(String aText, String aNoteText)
  //
  // Returns a Paragraph which contains a "head" phrase of predefined Normal
  // Data PDF Style property Font and text followed by a "note" phrase of the
  // predefined Note PDF Style property font and text.
  //
  // INPUTS:
  //   aText               - the source text to be placed into the primary head
  //                         Phrase.
  //   aNoteText           - the source text to be placed into the secondary
  //                         tail Phrase.
  //
  // OUTPUTS:
  //   the new Paragraph containing the Phrases.
  //---------------------------------------------------------------------------
  public Paragraph getParagraphDataWithNote(String aText, String aNoteText) {
    return this.getParagraphWithNote(aText, "StyleFontNormal"
                                   , aNoteText, "StyleFontNote");
  }


  //---------------------------------------------------------------------------
  // public Paragraph getParagraphCheckBox(String aText
  //                                     , boolean aChecked
  //                                     , String aTextFontStyleName)
  //
  // Returns a Paragraph which contains a Phrase which contains the ASCII
  // characters to represent the current ON or OFF state of a checkbox followed
  // by another Phrase which contains some supplied text.
  //
  // INPUTS:
  //   aText               - the value to be placed into the tail Phrase.
  //   aChecked            - whether the checkbox symbol is empty or has
  //                         a cross inside it.
  //   aTextFontStyleName  - the PDF Style name of the Font for the tail text.
  //
  // OUTPUTS:
  //   the new Paragraph containing the Phrases.
  //---------------------------------------------------------------------------
  public Paragraph getParagraphCheckBox(String aText
                                      , boolean aChecked
                                      , String aTextFontStyleName) {
    Paragraph mParagraph = new Paragraph();
    // The box symbol always uses the fixed font; only the trailing text follows the given style
    // name.
    mParagraph.add(this.getPhraseCheckBox(aChecked));
    mParagraph.add(
      new Phrase(aText, this.getFont(aTextFontStyleName)));
    return mParagraph;
  }


  //---------------------------------------------------------------------------
  // public Paragraph getParagraphCheckBox(String aText, boolean aChecked)
  //
  // Returns a Paragraph which contains a Phrase which contains the ASCII
  // characters to represent the current ON or OFF state of a checkbox followed
  // by another Phrase which contains some supplied text.
  // This wrapper method will always use the Normal Data font.
  //
  // INPUTS:
  //   aText               - the value to be placed into the tail Phrase.
  //   aChecked            - whether the checkbox symbol is empty or has
  //                         a cross inside it.
  //
  // OUTPUTS:
  //   the new Paragraph containing the Phrases.
  //---------------------------------------------------------------------------
  public Paragraph getParagraphCheckBox(String aText, boolean aChecked) {
    return this.getParagraphCheckBox(aText, aChecked,"StyleFontNormal");
  }


  //---------------------------------------------------------------------------
  // public Paragraph getParagraphRadioButton(String aText
  //                                        , boolean aChecked
  //                                        , String aTextFontStyleName)
  //
  // Returns a Paragraph which contains a Phrase which contains the
  // characters to represent the current ON or OFF state of a radio button
  // followed by another Phrase which contains some supplied text.
  //
  // INPUTS:
  //   aText               - the value to be placed into the tail Phrase.
  //   aChecked            - whether the radio button symbol is empty or has
  //                         a small dot inside it.
  //   aTextFontStyleName  - the PDF Style name of the Font for the tail text.
  //
  // OUTPUTS:
  //   the new Paragraph containing the Phrases.
  //---------------------------------------------------------------------------
  public Paragraph getParagraphRadioButton(String aText
                                         , boolean aChecked
                                         , String aTextFontStyleName) {
    Paragraph mParagraph = new Paragraph();
    // The button symbol always uses the fixed font; the given style applies only to the label
    // text.
    mParagraph.add(this.getPhraseRadioButton(aChecked));
    mParagraph.add(new Phrase(aText, this.getFont(aTextFontStyleName)));
    return mParagraph;
  }


  //---------------------------------------------------------------------------
  // public Paragraph getParagraphRadioButton(String aText
  //                                        , boolean aChecked)
  //
  // Returns a Paragraph which contains a Phrase which contains the
  // characters to represent the current ON or OFF state of a radio button
  // followed by another Phrase which contains some supplied text.
  // This wrapper method will always use the Normal Data font.
  //
  // INPUTS:
  //   aText               - the value to be placed into the tail Phrase.
  //   aChecked            - whether the radio button symbol is empty or has
  //                         a small dot inside it.
  //
  // OUTPUTS:
  //   the new Paragraph containing the Phrases.
  //---------------------------------------------------------------------------
  public Paragraph getParagraphRadioButton(String aText, boolean aChecked) {
    return this.getParagraphRadioButton(aText, aChecked,"StyleFontNormal");
  }


  //---------------------------------------------------------------------------
  // public Paragraph getParagraphTextBox(String aText, String aValue, int aWidth
  //                                    , String aTextFontStyleName)
  //
  // Returns a Paragraph which contains a Phrase which contains the ASCII
  // characters to represent a text box with an imbedded text string and
  // followed by another Phrase with a label of the text box contents.
  //
  // INPUTS:
  //   aText               - the value to be placed into the tail Phrase.
  //   aValue              - the initial value text to put in the text box.
  //   aWidth              - the number of spaces wide the text box should be.
  //   aTextFontStyleName  - the PDF Style name of the Font for the tail text.
  //
  // OUTPUTS:
  //   the new Paragraph containing the Phrases.
  //---------------------------------------------------------------------------
  public Paragraph getParagraphTextBox(String aText, String aValue, int aWidth
                                     , String aTextFontStyleName) {
    Paragraph mParagraph = new Paragraph();
    // The text box always uses the fixed font so its padded width lines up; the style name applies
    // only to the label.
    mParagraph.add(this.getPhraseTextBox(aValue, aWidth));
    mParagraph.add(new Phrase(aText, this.getFont(aTextFontStyleName)));
    return mParagraph;
  }


  //---------------------------------------------------------------------------
  // public Paragraph getParagraphRadioButton(String aText, String aValue
  //                                        , int aWidth)
  //
  // Returns a Paragraph which contains a Phrase which contains the ASCII
  // characters to represent a text box with an imbedded text string and
  // followed by another Phrase with a label of the text box contents.
  // This wrapper method will always use the Normal Data font.
  //
  // INPUTS:
  //   aText               - the value to be placed into the tail Phrase.
  //   aValue              - the initial value text to put in the text box.
  //   aWidth              - the number of spaces wide the text box should be.
  //
  // OUTPUTS:
  //   the new Paragraph containing the Phrases.
  //---------------------------------------------------------------------------
  public Paragraph getParagraphRadioButton(String aText, String aValue
                                         , int aWidth) {
    // Despite its name this overload builds a text box paragraph, not a radio button.
    return this.getParagraphTextBox(aText, aValue, aWidth
                                  , "StyleFontNormal");
  }


  //---------------------------------------------------------------------------
  // public Paragraph getParagraphFileLink(String aText
  //                                     , String aReferenceLink
  //                                     , String aFontStyleName)
  //
  // Returns a Paragraph which contains a Chunk which represents a link.
  // If the link is "pdf" type, then the link opens the remote PDF document
  // in a new window.
  // If the link is "non-pdf" type, then the link launches the file with
  // the "open" operation e.g. Word, Excel.
  //
  // INPUTS:
  //   aText            - the value to be placed into the Paragraph.
  //   aReferenceLink   - the location of the file e.g."/FDA/" or full URL
  //                      to use as the link.
  //   aFontStyleName   - the PDF Style name of the Font for the text.
  //
  // OUTPUTS:
  //   the new Paragraph containing the Chunk.
  //---------------------------------------------------------------------------
  public Paragraph getParagraphFileLink(String aText, String aReferenceLink
                                      , String aFontStyleName) {
    Paragraph mParagraph = new Paragraph();
    // The match is case-sensitive, so ".PDF" goes down the launch branch rather than the
    // remote-PDF branch.
    if (aReferenceLink.endsWith(".pdf")) {
      mParagraph.add(
        new Chunk(aText,
                   this.getFont(aFontStyleName))
             .setAction(PdfAction.gotoRemotePage(aReferenceLink, ""
                                               , false, true)));
    } else {
      mParagraph.add(
        new Chunk(aText,
                   this.getFont(aFontStyleName))
             .setAction(PdfAction.createLaunch(aReferenceLink, null, "open"
                                              , null)));
    }
    return mParagraph;
  }

  //---------------------------------------------------------------------------
  // public Paragraph getParagraphLocalDestination(String aText
  //                                     , String aLocalDestination
  //                                     , String aFontStyleName)
  //
  // Returns a Paragraph which contains a Chunk marked as a named local
  // destination/anchor.
  //
  // INPUTS:
  //   aText             - the value to be placed into the Paragraph.
  //   aLocalDestination - the name of the destination e.g."ToC"
  //   aFontStyleName    - the PDF Style name of the Font for the text.
  //
  // OUTPUTS:
  //   the new Paragraph containing the Chunk.
  //---------------------------------------------------------------------------
  public Paragraph getParagraphLocalDestination(String aText
                                              , String aLocalDestination
                                              , String aFontStyleName) {
    Paragraph mParagraph = new Paragraph();
      mParagraph.add(
        new Chunk(aText,
                   this.getFont(aFontStyleName))
             .setLocalDestination(aLocalDestination));
    return mParagraph;
  }


  //---------------------------------------------------------------------------
  // public PdfPCell getCell(String aText, String aTextFontStyleName
  //                       , Insets aPadding
  //                       , Color aForeground
  //                       , Color aBackground
  //                       , Color aBorder)
  //
  // Returns a Cell populated with a Phrase containing some source text along
  // with the requested Font, Padding, and several color attributes.
  //
  // INPUTS:
  //   aText              - the value to be placed into the Phrase.
  //   aTextFontStyleName - the PDF Style name of the Font for the text.
  //   aPadding           - the left,top,right,bottom padding of the contents
  //                        of the cell.
  //   aForeground        - the color of the text within the Cell.
  //   aBackground        - the color of the Cell.
  //   aBorder            - the color of the border.
  //
  // OUTPUTS:
  //   the new PdfPCell containing the Phrase.
  //---------------------------------------------------------------------------
  public PdfPCell getCell(String aText, String aTextFontStyleName
                        , Insets aPadding
                        , Color aForeground
                        , Color aBackground
                        , Color aBorder) {
    // Setting the colour changes the Font object returned by the style properties, so the
    // foreground colour may carry over to later uses of the same style name.
    Font mFont = this.getFont(aTextFontStyleName);
    mFont.setColor(aForeground);
    // The font is fetched a second time by name; the colour set above appears in this cell only if
    // both lookups return the same Font object.
    PdfPCell mCell = new PdfPCell(new Paragraph(aText
                                 , this.getFont(aTextFontStyleName)));
    this.setCellPadding(mCell, aPadding);
    mCell.setBackgroundColor(aBackground);
    mCell.setBorderColor(aBorder);
    return mCell;
  }


  //---------------------------------------------------------------------------
  // public PdfPCell getCell(Paragraph aParagraph, Insets aPadding
  //                       , boolean aBorder)
  //
  // Returns a Cell populated with a supplied Paragraph along with the requested
  // Padding and border option.
  //
  // INPUTS:
  //   aParagraph         - the Paragraph to be placed into the Cell.
  //   aPadding           - the left,top,right,bottom padding of the contents
  //                        of the cell.
  //   aBorder            - whether the Cell should have a border or not.
  //
  // OUTPUTS:
  //   the new PdfPCell containing the Paragraph.
  //---------------------------------------------------------------------------
  public PdfPCell getCell(Paragraph aParagraph, Insets aPadding
                        , boolean aBorder) {
    PdfPCell mCell = new PdfPCell(aParagraph);
    if (!aBorder) {
      // Only the no-border case changes the cell; otherwise the PdfPCell's default border is kept.
      mCell.setBorder(Rectangle.NO_BORDER);
    }
    this.setCellPadding(mCell, aPadding);
    return mCell;
  }


  //---------------------------------------------------------------------------
  // public PdfPCell getBorderCell(Paragraph aParagraph, Insets aPadding)
  //
  // Returns a Cell with a border which is populated with the supplied
  // Paragraph along with the requested Padding.
  //
  // INPUTS:
  //   aParagraph         - the Paragraph to be placed into the Cell.
  //   aPadding           - the left,top,right,bottom padding of the contents
  //                        of the cell.
  //
  // OUTPUTS:
  //   the new PdfPCell containing the Paragraph.
  //---------------------------------------------------------------------------
  public PdfPCell getBorderCell(Paragraph aParagraph, Insets aPadding) {
    return this.getCell(aParagraph, aPadding, true);
  }


  //---------------------------------------------------------------------------
  // public PdfPCell getNoBorderCell(Paragraph aParagraph, Insets aPadding)
  //
  // Returns a Cell without a border which is populated with the supplied
  // Paragraph along with the requested Padding.
  //
  // INPUTS:
  //   aParagraph         - the Paragraph to be placed into the Cell.
  //   aPadding           - the left,top,right,bottom padding of the contents
  //                        of the Cell.
  //
  // OUTPUTS:
  //   the new PdfPCell containing the Paragraph.
  //---------------------------------------------------------------------------
  public PdfPCell getNoBorderCell(Paragraph aParagraph, Insets aPadding) {
    return this.getCell(aParagraph, aPadding, false);
  }


  //---------------------------------------------------------------------------
  // public void setCellPadding(PdfPCell aCell, Insets aPadding)
  // Sets the padding of the specified Cell to match the PDF property Style.
  // A null padding is treated as no padding.
  //
  // INPUTS:
  //   aCell        - the PdfPCell whose paddings will be changed.
  //   aPadding     - the left,top,right,bottom padding to be applied to the
  //                  contents of the Cell.
  //
  //
  // OUTPUTS:
  //   none
  //---------------------------------------------------------------------------
  public void setCellPadding(PdfPCell aCell, Insets aPadding) {
    // Null padding is replaced by zero insets, so callers may pass null for a cell with no
    // padding.
    if (aPadding == null) {
      aPadding = new Insets(0, 0, 0, 0);
    }
    // Insets fields are ints, which the cell takes as point values.
    aCell.setPaddingTop(aPadding.top);
    aCell.setPaddingLeft(aPadding.left);
    aCell.setPaddingBottom(aPadding.bottom);
    aCell.setPaddingRight(aPadding.right);
    return;
  }


  //---------------------------------------------------------------------------
  // public PdfPCell getCellForTable(PdfPTable aTableDetail)
  // Wraps an existing PdfPTable within a Cell and returns it.
  // The assumption is that you want the table column span set, and no other
  // conditions such as borders or padding.
  //
  // INPUTS:
  //   aTableDetail        - the complete table to wrap in a Cell.
  //
  // OUTPUTS:
  //   the new PdfPCell with the Table within it.
  //---------------------------------------------------------------------------
  public PdfPCell getCellForTable(PdfPTable aTableDetail) {
    PdfPCell mCellDetail = new PdfPCell(aTableDetail);
    mCellDetail.setBorder(Rectangle.NO_BORDER);
    // A span of one keeps the wrapped table in a single column of the outer table.
    mCellDetail.setColspan(1);
    return mCellDetail;
  }


  //---------------------------------------------------------------------------
  // public void addHeaderAboveDataCellToTable(PdfPTable aTable
  //                                         , String aHeaderText
  //                                         , String aHeaderFontStyleName
  //                                         , float aHeaderIndent
  //                                         , String aNoteText
  //                                         , String aNoteFontStyleName
  //                                         , String aDataText
  //                                         , String aDataFontStyleName
  //                                         , String aDataPaddingStyleName)
  //
  // This method is used to create a 2-row pair of cells within the Table.
  // The first cell created will be Bold when compared with the second, above
  // it, which will always be the Normal Data font size and style.
  // The primary usage is to provide a simple label/value pair setup when an
  // explicit label needs to be attached to the detailed information.
  //
  // INPUTS:
  //   aTable              - the table to add the two cells into.
  //   aHeaderText         - the text to place into the first cell as a Chunk
  //                         inside a Paragraph.
  //   aHeaderFontStyleName
  //                       - the PDF Style name of the Font for the Title Cell.
  //   aHeaderIndent
  //                       - the indentation to apply to the Title.
  //   aNoteText           - an optional Note to be appended to the header.
  //   aNoteFontStyleName
  //                       - The Font Style Name for the Note.
  //   aDataText           - the text to place into the second cell as a Chunk
  //                         inside a Paragraph.
  //    aDataFontStyleName - the PDF Style name of the Font for the Data Cell.
  //   aDataPaddingStyleName
  //                         the PDF Style name of the Padding to set onto the
  //                         Data Cell.
  //
  //
  // OUTPUTS:
  //   none
  //---------------------------------------------------------------------------
  public void addHeaderAboveDataCellToTable(PdfPTable aTable
                                          , String aHeaderText
                                          , String aHeaderFontStyleName
                                          , float aHeaderIndent
                                          , String aNoteText
                                          , String aNoteFontStyleName
                                          , String aDataText
                                          , String aDataFontStyleName
                                          , String aDataPaddingStyleName) {

    Paragraph mParagraphHeader;
    // A null note would throw here; callers pass an empty string to mean no note.
    if (aNoteText.length() > 0) {
      mParagraphHeader = this.getParagraphWithNote(aHeaderText
                                                 , aHeaderFontStyleName
                                                 , aNoteText
                                                 , aNoteFontStyleName);
    } else {
      mParagraphHeader = this.getParagraph(aHeaderText
                                         , aHeaderFontStyleName);
    }
    // Leading is zero fixed plus 1.2 times the font size, so a 10 point font gives 12 points
    // between baselines regardless of font.
    mParagraphHeader.setLeading(0, 1.2f);
    // Null padding yields zero padding on all four sides, so the header text sits flush against
    // the cell edges.
    PdfPCell mCellHeader = this.getNoBorderCell(mParagraphHeader, null);
    // Only a positive indent is applied; zero or negative values leave the cell's following indent
    // at its default.
    if (aHeaderIndent > 0) {
      mCellHeader.setFollowingIndent(aHeaderIndent);
    }
    // An empty data string becomes a single space so the data cell still produces a line of height
    // and the two-row pairing stays aligned.
    if (aDataText.length() == 0) {
      aDataText = " ";
    }
    Paragraph mParagraphData = this.getParagraph(aDataText
                                               , aDataFontStyleName);
    // Same proportional leading as the header, so header and data rows space alike; a 12 point
    // font gives 14.4 points.
    mParagraphData.setLeading(0, 1.2f);
    PdfPCell mCellData = this.getNoBorderCell(mParagraphData
                                            , this.getPadding(
                                                aDataPaddingStyleName));
    // The header cell is added before the data cell, so in a one-column table the header lands on
    // the row above the data.
    aTable.addCell(mCellHeader);
    aTable.addCell(mCellData);
    return;
  }

  // Same as above with no header indent.
  public void addHeaderAboveDataCellToTable(PdfPTable aTable, String aHeaderText
                                          , String aHeaderFontStyleName, String aNoteText
                                          , String aNoteFontStyleName, String aDataText
                                          , String aDataFontStyleName
                                          , String aDataPaddingStyleName) {
    this.addHeaderAboveDataCellToTable(aTable, aHeaderText, aHeaderFontStyleName, 0
                           , aNoteText, aNoteFontStyleName, aDataText
                           , aDataFontStyleName, aDataPaddingStyleName);
  }


  //---------------------------------------------------------------------------
  // public void addHeaderAboveDataCellToTable(PdfPTable aTable
  //                                         , String aHeaderText
  //                                         , String aDataText)
  //
  // This method is used to create a 2-row pair of cells within the Table.
  // The first cell created will be Bold when compared with the second, above
  // it, which will always be the Normal Data font size and style.
  // The primary usage is to provide a simple label/value pair setup when an
  // explicit label needs to be attached to the detailed information.
  //
  // This wrapper method assumes the default font style names for the PDF
  // Styles.
  // INPUTS:
  //   aTable              - the table to add the two cells into.
  //   aHeaderText         - the text to place into the first cell as a Chunk
  //                         inside a Paragraph.
  //   aDataText           - the text to place into the second cell as a Chunk
  //                         inside a Paragraph.
  //
  // OUTPUTS:
  //   none
  //---------------------------------------------------------------------------
  public void addHeaderAboveDataCellToTable(PdfPTable aTable
                                          , String aHeaderText
                                          , String aDataText) {
    this.addHeaderAboveDataCellToTable(aTable, aHeaderText
                           , "StyleFontHeader"
                           , 0
                           , ""
                           , ""
                           , aDataText
                           , "StyleFontNormal"
                           , "StylePaddingListFirstRow");
    return;
  }


  //---------------------------------------------------------------------------
  // public void addHeaderAboveDataCellToTable(PdfPTable aTable
  //                                         , String aHeaderText
  //                                         , String aNoteText
  //                                         , String aDataText)
  //
  // This method is used to create a 2-row pair of cells within the Table.
  // The first cell created will be Bold when compared with the second, above
  // it, which will always be the Normal Data font size and style.
  // The primary usage is to provide a simple label/value pair setup when an
  // explicit label needs to be attached to the detailed information.
  //
  // This wrapper method assumes the default font style names for the PDF
  // Styles.
  //
  // INPUTS:
  //   aTable              - the table to add the two cells into.
  //   aHeaderText         - the text to place into the first cell as a Chunk
  //                         inside a Paragraph.
  //   aNoteText           - the Header Note text appended to the first cell.
  //   aDataText           - the text to place into the second cell as a Chunk
  //                         inside a Paragraph.
  //
  // OUTPUTS:
  //   none
  //---------------------------------------------------------------------------
  public void addHeaderAboveDataCellToTable(PdfPTable aTable
                                          , String aHeaderText
                                          , String aNoteText
                                          , String aDataText) {
    this.addHeaderAboveDataCellToTable(aTable, aHeaderText
                           , "StyleFontHeader"
                           , 0
                           , aNoteText
                           , "StyleFontNote"
                           , aDataText
                           , "StyleFontNormal"
                           , "StylePaddingListFirstRow");
    return;
  }


  //---------------------------------------------------------------------------
  // public void addHeaderAboveDataListCellToTable(PdfPTable aTable
  //                                             , String aHeaderText
  //                                             , String aHeaderFontStyleName
  //                                             , String aNoteText
  //                                             , String aNoteFontStyleName
  //                                             , ArrayList aDataText
  //                                             , String aDataFontStyleName
  //                                             , String aDataFirstPaddingStyleName
  //                                             , String aDataOtherPaddingStyleName)
  //
  // This method is used to create a header cell followed by a list of data
  // cells within the Table. Empty data rows are skipped; an empty or missing
  // list produces a single blank data cell.
  // The primary usage is to provide a simple label/value pair setup when an
  // explicit label needs to be attached to the detailed information.
  //
  // INPUTS:
  //   aTable              - the table to add the cells into.
  //   aHeaderText         - the text to place into the first cell as a Chunk
  //                         inside a Paragraph.
  //   aHeaderFontStyleName
  //                       - the PDF Style name of the Font for the Title Cell.
  //   aNoteText           - an optional Note to be appended to the header.
  //   aNoteFontStyleName
  //                       - The Font Style Name for the Note.
  //   aDataText           - the list of texts to place into the data cells.
  //    aDataFontStyleName - the PDF Style name of the Font for the Data Cell.
  //   aDataFirstPaddingStyleName
  //                         the PDF Style name of the Padding applied to the
  //                         First Data Cell.
  //   aDataOtherPaddingStyleName
  //                         the PDF Style name of the Padding applied to the
  //                         other Data Cells.
  //
  // OUTPUTS:
  //   none
  //---------------------------------------------------------------------------
  public void addHeaderAboveDataListCellToTable(PdfPTable aTable
                                              , String aHeaderText
                                              , String aHeaderFontStyleName
                                              , String aNoteText
                                              , String aNoteFontStyleName
                                              , ArrayList aDataText
                                              , String aDataFontStyleName
                                              , String aDataFirstPaddingStyleName
                                              , String aDataOtherPaddingStyleName) {

    Paragraph mParagraphHeader;
    if (aNoteText.length() > 0) {
      mParagraphHeader = this.getParagraphWithNote(aHeaderText
                                                 , aHeaderFontStyleName
                                                 , aNoteText
                                                 , aNoteFontStyleName);
    } else {
      mParagraphHeader = this.getParagraph(aHeaderText
                                         , aHeaderFontStyleName);
    }
    PdfPCell mCellHeader = this.getNoBorderCell(mParagraphHeader, null);
    aTable.addCell(mCellHeader);

    // A null or empty list still adds one blank data cell, so the header always has a data row
    // below it.
    if ((aDataText == null) || (aDataText.size() <= 0)) {
      Paragraph mParagraphData = this.getParagraph(" "
                                                 , aDataFontStyleName);
      PdfPCell mCellData = this.getNoBorderCell(mParagraphData
                                              , this.getPadding(
                                                  aDataFirstPaddingStyleName));
      aTable.addCell(mCellData);
    }
    else {
      for (int i=0; i < aDataText.size(); i++) {
        // Each entry must be a String; a null entry or another type throws here.
        String mDataRowText =((String) aDataText.get(i)).trim();
        // Entries that are empty after trimming are skipped, so a list of only blanks adds no data
        // cells at all beyond the header.
        if (mDataRowText.length() > 0) {
          Paragraph mParagraphData = this.getParagraph(mDataRowText
                                                     , aDataFontStyleName);
          Insets mRowPadding;
          // First-row padding goes by list position, so if entry 0 is blank and skipped, the first
          // shown entry gets the other-rows padding.
          if (i==0) {
            // The indented first entry should have the first entry padding.
            mRowPadding = this.getPadding(aDataFirstPaddingStyleName);
          } else {
            // The indented subsequent entries should have the other rows padding.
            mRowPadding = this.getPadding(aDataOtherPaddingStyleName);
          }
          PdfPCell mCellData = this.getNoBorderCell(mParagraphData, mRowPadding);
          aTable.addCell(mCellData);
        }
      }
    }
    return;
  }


  //---------------------------------------------------------------------------
  // public void addHeaderAboveDataListCellToTable(PdfPTable aTable
  //                                             , String aHeaderText
  //                                             , ArrayList aDataText)
  //
  // This method is used to create a header cell followed by a list of data
  // cells within the Table.
  // The primary usage is to provide a simple label/value pair setup when an
  // explicit label needs to be attached to the detailed information.
  //
  // This method is a wrapper which uses only default Style Names.
  //
  // INPUTS:
  //   aTable              - the table to add the cells into.
  //   aHeaderText         - the text to place into the first cell as a Chunk
  //                         inside a Paragraph.
  //   aDataText           - the list of texts to place into the data cells.
  //
  // OUTPUTS:
  //   none
  //---------------------------------------------------------------------------
  public void addHeaderAboveDataListCellToTable(PdfPTable aTable
                                              , String aHeaderText
                                              , ArrayList aDataText) {
    this.addHeaderAboveDataListCellToTable(aTable, aHeaderText
                                         , "StyleFontHeader"
                                         , ""
                                         , ""
                                         , aDataText
                                         , "StyleFontNormal"
                                         , "StylePaddingListFirstRow"
                                         , "StylePaddingListRow");
    return;
  }


  //---------------------------------------------------------------------------
  // public void addHeaderAboveDataListCellToTable(PdfPTable aTable
  //                                             , String aHeaderText
  //                                             , String aNoteText
  //                                             , ArrayList aDataText)
  //
  // This method is used to create a header cell followed by a list of data
  // cells within the Table.
  // The primary usage is to provide a simple label/value pair setup when an
  // explicit label needs to be attached to the detailed information.
  //
  // This method is a wrapper which uses only default Style Names.
  //
  // INPUTS:
  //   aTable              - the table to add the cells into.
  //   aHeaderText         - the text to place into the first cell as a Chunk
  //                         inside a Paragraph.
  //   aNoteText           - the Header Note text to place into the first cell
  //                         as a Chunk inside a Paragraph.
  //   aDataText           - the list of texts to place into the data cells.
  //
  // OUTPUTS:
  //   none
  //---------------------------------------------------------------------------
  public void addHeaderAboveDataListCellToTable(PdfPTable aTable
                                              , String aHeaderText
                                              , String aNoteText
                                              , ArrayList aDataText) {
    this.addHeaderAboveDataListCellToTable(aTable, aHeaderText
                                         , "StyleFontHeader"
                                         , aNoteText
                                         , "StyleFontNote"
                                         , aDataText
                                         , "StyleFontNormal"
                                         , "StylePaddingListFirstRow"
                                         , "StylePaddingListRow");
    return;
  }


  //---------------------------------------------------------------------------
  // public void addDataListCellToTable(PdfPTable aTable
  //                                  , ArrayList aDataText
  //                                  , String aDataFontStyleName
  //                                  , String aDataFirstPaddingStyleName
  //                                  , String aDataOtherPaddingStyleName)
  //
  // This method is used to create a list of rows within the Table.
  // The primary usage is to provide a simple list of elements all listed
  // on a single column.
  //
  // INPUTS:
  //   aTable              - the table to add the cells into.
  //   aDataText           - the list of texts to place into the data cells.
  //    aDataFontStyleName - the PDF Style name of the Font for the Data Cell.
  //   aDataFirstPaddingStyleName
  //                         the PDF Style name of the Padding applied to the
  //                         First Data Cell.
  //   aDataOtherPaddingStyleName
  //                         the PDF Style name of the Padding applied to the
  //                         other Data Cells.
  //
  //
  // OUTPUTS:
  //   none
  //---------------------------------------------------------------------------
  public void addDataListCellToTable(PdfPTable aTable
                                   , ArrayList aDataText
                                   , String aDataFontStyleName
                                   , String aDataFirstPaddingStyleName
                                   , String aDataOtherPaddingStyleName) {

    // A null or empty list adds one blank cell so the table still receives a row.
    if ((aDataText == null) || (aDataText.size() <= 0)) {
      Paragraph mParagraphData = this.getParagraph(" "
                                                 , aDataFontStyleName);
      PdfPCell mCellData = this.getNoBorderCell(mParagraphData
                                              , this.getPadding(
                                                  aDataFirstPaddingStyleName));
      aTable.addCell(mCellData);
    }
    else {
      for (int i=0; i < aDataText.size(); i++) {
        String mDataRowText =((String) aDataText.get(i)).trim();
        if (mDataRowText.length() > 0) {
          Paragraph mParagraphData = this.getParagraph(mDataRowText
                                                     , aDataFontStyleName);
          Insets mRowPadding;
          // Padding is chosen by index, so a blank entry at 0 means no cell gets the first-row
          // padding.
          if (i==0) {
            // The indented first entry should have the first entry padding.
            mRowPadding = this.getPadding(aDataFirstPaddingStyleName);
          } else {
            // The indented subsequent entries should have the other rows padding.
            mRowPadding = this.getPadding(aDataOtherPaddingStyleName);
          }
          PdfPCell mCellData = this.getNoBorderCell(mParagraphData, mRowPadding);
          aTable.addCell(mCellData);
        }
      }
    }
    return;
  }


  //---------------------------------------------------------------------------
  // public void addDataListCellToTable(PdfPTable aTable
  //                                  , ArrayList aDataText)
  //
  // This method is used to create a list of rows within the Table.
  // The primary usage is to provide a simple list of elements all listed
  // on a single column.
  //
  // This method is a wrapper which uses only default Style Names.
  //
  // INPUTS:
  //   aTable              - the table to add the cells into.
  //   aDataText           - the list of texts to place into the data cells.
  //
  // OUTPUTS:
  //   none
  //---------------------------------------------------------------------------
  public void addDataListCellToTable(PdfPTable aTable
                                   , ArrayList aDataText) {
    this.addDataListCellToTable(aTable, aDataText
                              , "StyleFontNormal"
                              , "StylePaddingListFirstRow"
                              , "StylePaddingListRow");
    return;
  }


  //---------------------------------------------------------------------------
  // public void setTableColumnWidths(PdfPTable aTable, float[] aColumnWidths)
  //
  // This method is used to set the width of columns within the Table.
  //
  // INPUTS:
  //   aTable              - the table to have the width of columns set.
  //   aColumnWidths       - an array of the column width values.
  //                         Each column number must have an entry.
  //
  // OUTPUTS:
  //   none; any error is written to Stdout.
  //---------------------------------------------------------------------------
  public void setTableColumnWidths(PdfPTable aTable, float[] aColumnWidths) {
    try {
      // The array length must match the table's column count; on mismatch the exception is only
      // printed and the old widths remain.
      aTable.setWidths(aColumnWidths);
    } catch (DocumentException aException) {
      System.out.println(" caught a " + aException.getClass() +
                         "\n with message: " + aException.getMessage());
      aException.printStackTrace();
    }
    return;
  }


  //---------------------------------------------------------------------------
  // public boolean addTextContentToPage(PdfStamper aStamper, String aText
  //                        , BaseFont aBaseFont, int aFontSize
  //                        , int aAlignment
  //                        , int aPositionLeft, int aPositionBottom
  //                        , int aAngle, int aPage)
  // This method is used to add text content onto a single page of a PDF file.
  //
  // INPUTS:
  //   aStamper          - the PdfStamper to be worked on.
  //   aText             - the text to manipulate.
  //   aBaseFont         - the Font object the stamper will work with.
  //   aFontSize         - the size (points) of the font to use.
  //   aAlignment        - use PdfContentByte constants (ALIGN_LEFT ALIGN_CENTER
  //                       ALIGN_RIGHT) to set the justification.
  //   aPositionLeft     - the x location relative to the aAlignment.
  //   aPositionBottom   - the y location relative to the current page
  //                       relative to the aAlignment.
  //   aAngle            - the rotation in degrees.
  //   aPage             - the page to place the text onto.
  //
  // OUTPUTS:
  //   Boolean TRUE if the operation succeeded, FALSE otherwise
  //---------------------------------------------------------------------------
  public boolean addTextContentToPage(PdfStamper aStamper, String aText
                                    , BaseFont aBaseFont, int aFontSize
                                    , int aAlignment
                                    , int aPositionLeft, int aPositionBottom
                                    , int aAngle, int aPage) {

    boolean mResult = true;

    try {

      // The over content layer draws on top of the existing page, so stamped text is not hidden by
      // page content.
      PdfContentByte mOverContent = aStamper.getOverContent(aPage);

      // Text operators must sit between beginText and endText; setting the font after beginText
      // keeps it inside the same text block.
      mOverContent.beginText();
      mOverContent.setFontAndSize(aBaseFont, aFontSize);
      mOverContent.showTextAligned( aAlignment
                                  , aText
                                  , aPositionLeft
                                  , aPositionBottom
                                  , aAngle);

      mOverContent.endText();

    } catch (Exception aException) {
      mResult = false;
      System.out.println(" caught a " + aException.getClass() +
                         "\n with message: " + aException.getMessage());
      aException.printStackTrace();
    }

    return mResult;
  }


  //---------------------------------------------------------------------------
  // public boolean addTextContentAllPages(PdfStamper aStamper, String aText
  //                        , BaseFont aBaseFont, int aFontSize
  //                        , int aAlignment
  //                        , int aPositionLeft, int aPositionBottom
  //                        , int aAngle, int aPageCount)
  // This method is used to add text content onto every page of a PDF file,
  // stopping at the first page that fails.
  //
  // INPUTS:
  //   aStamper          - the PdfStamper to be worked on.
  //   aText             - the text to manipulate.
  //   aBaseFont         - the Font object the stamper will work with.
  //   aFontSize         - the size (points) of the font to use.
  //   aAlignment        - use PdfContentByte constants (ALIGN_LEFT ALIGN_CENTER
  //                       ALIGN_RIGHT) to set the justification.
  //   aPositionLeft     - the x location relative to the aAlignment.
  //   aPositionBottom   - the y location relative to the current page
  //                       relative to the aAlignment.
  //   aAngle            - the rotation in degrees.
  //   aPageCount        - the number of pages, starting at page 1, to place
  //                       the text onto.
  //
  // OUTPUTS:
  //   Boolean TRUE if the operation succeeded, FALSE otherwise
  //---------------------------------------------------------------------------
  public boolean addTextContentAllPages(PdfStamper aStamper, String aText
                                    , BaseFont aBaseFont, int aFontSize
                                    , int aAlignment
                                    , int aPositionLeft, int aPositionBottom
                                    , int aAngle, int aPageCount) {

    boolean mResult = true;

    try {
      // Pages are numbered from 1; a page count of zero or less adds nothing and returns true.
      for(int i=1; i <= aPageCount; i++) {
        mResult = this.addTextContentToPage(aStamper, aText
                                          , aBaseFont, aFontSize
                                          , aAlignment
                                          , aPositionLeft, aPositionBottom
                                          , aAngle, i);
        // The first failing page stops the loop, so pages after it receive no text and earlier
        // pages keep theirs.
        if (!mResult) {
          return mResult;
        }
      }
    } catch (Exception aException) {
      mResult = false;
      System.out.println(" caught a " + aException.getClass() +
                         "\n with message: " + aException.getMessage());
      aException.printStackTrace();
    }
    return mResult;
  }


  //---------------------------------------------------------------------------
  // public boolean addShapeBox(PdfStamper aStamper
  //                          , float aPositionLeft, float aPositionBottom
  //                          , float aPositionRight, float aPositionTop
  //                          , Color aBackgroundColor)
  // This method is used to simply add a shaded box shape onto the first page.
  //
  // INPUTS:
  //   aStamper          - the PdfStamper to be worked on.
  //   aPositionLeft     - the x location of the left bottom coordinate.
  //   aPositionBottom   - the y location of the left bottom coordinate.
  //   aPositionRight    - the x location of the top right coordinate.
  //   aPositionTop      - the y location of the top right coordinate.
  //   aBackgroundColor  - the fill color of the box.
  //
  // OUTPUTS:
  //   Boolean TRUE if the operation succeeded, FALSE otherwise
  //---------------------------------------------------------------------------
  public boolean addShapeBox(PdfStamper aStamper
                           , float aPositionLeft, float aPositionBottom
                           , float aPositionRight, float aPositionTop
                           , Color aBackgroundColor) {

    boolean mResult = true;

    try {

      // Coordinates are lower-left then upper-right, in PDF user space points measured from the
      // page's bottom-left corner.
      Rectangle mRectangle = new Rectangle(aPositionLeft, aPositionBottom
                                         , aPositionRight, aPositionTop);
      mRectangle.setBackgroundColor(aBackgroundColor);
      // The box is always drawn on page 1 only, whatever the page count of the stamped document.
      PdfContentByte mOverContent = aStamper.getOverContent(1);
      mOverContent.rectangle(mRectangle);
    } catch (Exception aException) {
      mResult = false;
      System.out.println(" caught a " + aException.getClass() +
                         "\n with message: " + aException.getMessage());
      aException.printStackTrace();
    }

    return mResult;
  }


  //---------------------------------------------------------------------------
  // public boolean addDocumentElement(Document aDocument, Element aElement)
  // Basic interface to the document add method which bypasses the
  // DocumentException requirement.
  //
  // INPUTS:
  //   aDocument         - the document to which we will add the content.
  //   aElement          - an element of some sort which has been previously
  //                       created.
  //
  // OUTPUTS:
  //   boolean result    - TRUE if the element succeeded, FALSE otherwise,
  //                       in which case the exception will be written to
  //                       standard output.
  //---------------------------------------------------------------------------
  public boolean addDocumentElement(Document aDocument, Element aElement) {
    boolean mResult = true;
    try {
      // Any exception from the add is printed and turned into a false result instead of being
      // thrown.
      aDocument.add(aElement);
    } catch (Exception aException) {
      mResult = false;
      System.out.println(" caught a " + aException.getClass() +
                         "\n with message: " + aException.getMessage());
      aException.printStackTrace();
    }
    return mResult;
  }


  //---------------------------------------------------------------------------
  // public void addBlankLines(Document aDocument, int aLineCount)
  //                           throws IOException, DocumentException
  // Adds one or more blank lines to the input document based on the number of
  // lines requested.
  //
  // INPUTS:
  //   aDocument         - the Document to which the blank lines will be added.
  //   aLineCount        - the number of lines to add.
  //
  // OUTPUTS:
  //   none
  //---------------------------------------------------------------------------
  public void addBlankLines(Document aDocument, int aLineCount)
                            throws IOException, DocumentException {
    // Each blank line is a Phrase holding only a newline in the normal font, so the line height
    // follows that style's size; zero or negative counts add nothing.
    for(int i=0; i < aLineCount; i++) {
      aDocument.add(this.getPhraseNormal("\n"));
    }
    return;
  }


  //---------------------------------------------------------------------------
  // public void setField(AcroFields aForm, String aFieldID, String aValue)
  // Sets the value of the named field to the specified value.
  // It also makes the field read only.
  //
  // INPUTS:
  //   aForm             - the handle to the form from the PDF Reader.
  //   aFieldID          - the ID of the field to change.
  //   aValue            - the new value to write into the field.
  //
  // OUTPUTS:
  //   none
  //---------------------------------------------------------------------------
  public void setField(AcroFields aForm, String aFieldID, String aValue)
                       throws IOException, DocumentException {
    aForm.setField(aFieldID, aValue);
    // The value is written before the read-only flag is set; the flag is added to the field flags
    // rather than replacing them.
    aForm.setFieldProperty(aFieldID, "setfflags", PdfFormField.FF_READ_ONLY
                         , null);
    return;
  }


  //---------------------------------------------------------------------------
  // public void setAllFieldsReadOnly(AcroFields aForm)
  // Sets all fields within the Form to Read Only.
  //
  // INPUTS:
  //   aForm             - the handle to the form from the PDF Reader.
  //
  // OUTPUTS:
  //   none
  //---------------------------------------------------------------------------
  public void setAllFieldsReadOnly(AcroFields aForm)
                                   throws IOException, DocumentException {
    HashMap mFields = aForm.getFields();
    // Only the flags change here and no field is renamed, so iterating the live key set is fine.
    Iterator i = mFields.keySet().iterator();
    String mFieldKey;
    while (i.hasNext()) {
      mFieldKey = (String) i.next();
      // "setfflags" adds the read-only bit to each field's existing flags without clearing others.
      aForm.setFieldProperty(mFieldKey, "setfflags", PdfFormField.FF_READ_ONLY
                           , null);
    }
    return;
  }


  //---------------------------------------------------------------------------
  // public byte[] renameDocumentFields(String aFormFileName
  //                                  , int aFieldIncrement)
  // Renames all the fields within the Template PDF by appending "_" and the
  // number of the iteration to each field ID, so that more than one instance
  // of the data can be placed within the final document.
  //
  // INPUTS:
  //   aFormFileName     - the template file which is actually used by the
  //                       iText code to pull in the fields for copying.
  //   aFieldIncrement   - The count of the current copy being created.
  //
  // OUTPUTS:
  //   byte[]            - A byte array of the template with renamed fields.
  //---------------------------------------------------------------------------
  public byte[] renameDocumentFields(String aFormFileName
                                   , int aFieldIncrement)
                      throws IOException, DocumentException  {

    ByteArrayOutputStream mOutStream = new ByteArrayOutputStream();

    // The template is read from the named file and the stamped copy goes only to memory, leaving
    // the template file unchanged.
    PdfStamper mStamper = new PdfStamper((new PdfReader(aFormFileName))
                                       , mOutStream);
    AcroFields mFormFields = mStamper.getAcroFields();
    // The field map is cloned before iterating because renaming fields alters the live map, which
    // would disturb an iterator over it.
    HashMap mFields = (HashMap) mFormFields.getFields().clone();
    Iterator i = mFields.keySet().iterator();
    String mFieldKey;
    while (i.hasNext()) {
      mFieldKey = (String) i.next();
      // Each field gets the copy number as a suffix, so "name" with increment 3 becomes "name_3";
      // distinct increments keep the copies' field names distinct when merged.
      mFormFields.renameField(mFieldKey
                            , mFieldKey + "_" + aFieldIncrement);
    }
    // The stamper must be closed before the stream is read, since the renamed document is only
    // written out on close.
    mStamper.close();
    return mOutStream.toByteArray();
  }


  //---------------------------------------------------------------------------
  // public String getPdfVersion(String aFileName)
  // The version number of the current PDF File.
  //
  // INPUTS:
  //   aFileName         - the String name of the PDF File to be read.
  //
  // OUTPUTS:
  //   String            - The version number of the PDF (e.g. '1.6'), or an
  //                       empty string if the file could not be read.
  //---------------------------------------------------------------------------
  public String getPdfVersion(String aFileName) {
    String mResult = "";
    try {
      // Any read failure is caught and printed, and the method returns an empty string rather than
      // throwing.
      PdfReader mReader = new PdfReader(aFileName);
      // The reader reports only the minor version digit.
      String mVersion = String.valueOf(mReader.getPdfVersion());
      // An empty result stays empty, so callers see "" both for a read failure and for no version
      // digit.
      if (mVersion.length() > 0) {
        mResult = "1." + mVersion;
      }
    } catch (Exception aException) {
      System.out.println(" caught a " + aException.getClass() +
                         "\n with message: " + aException.getMessage());
      aException.printStackTrace();
    }
    return mResult;
  }
}
