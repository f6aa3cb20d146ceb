/*
 * Writes a report as an HTML file through one PrintWriter, which startReport opens and endReport
 * closes. Every add, begin and end method prints one line of markup, built by IBF_UtilHTML or
 * IBF_UtilXML, straight to that writer. Because of this, all calls must fall between startReport
 * and endReport, in the order the markup should appear. Styled text looks up a font by style
 * number in the report's HTML style and passes its face, size and style to the markup helpers.
 * When expand/collapse is enabled, the head also gets a script with three functions that show or
 * hide DIVs whose ids begin with 'table.'.
 */
package gov.callatec.cdrh.framework.ibf.report;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilHTML;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 *    This class implements the Report Layout for reports generated using
 *  HTML.
 *  <br>
 *  Supports the following generic methods:
 *  <ul>
 *    <li>startReport() - Initializes report output and outputs common report header information.</li>
 *    <li>endReport() - Outputs common report footer information and closes report output.</li>
 *    <li>getFormattedText() - Gets formatted text by applying the specified style.</li>
 *    <li>addFormattedText() - Adds formatted text to the output for the specified style.</li>
 *    <li>addLineOfText() - Adds specified text as a line.</li>
 *    <li>addParagraph() - Adds specified text as a paragraph.</li>
 *    <li>addLineBreak() - Adds a line break to the output.</li>
 *    <li>addLineBreaks() - Adds a number of line breaks to the output.</li>
 *    <li>addPageBreak() - Adds a page break to the output.</li>
 *  </ul>
 */
public class IBF_ReportLayoutHTML extends IBF_ReportLayout
{
  /**
   * Null until startReport opens the file, so any output method called before startReport fails
   * with a NullPointerException; endReport closes it, and the field is never reset.
   */
  private PrintWriter outputDevice;


  /**
   *    Constructor method.
   */
  public IBF_ReportLayoutHTML(IBF_Report aReport)
  {
    // Hands the report to the base layout, which later supplies the file location, file name,
    // title and style used here.
    super(aReport);
  }


  /*-----
  * getOutputDevice
  *-----*/
  public PrintWriter getOutputDevice()
  {
    // Every output method writes through this getter, so it returns the same writer that
    // startReport opened.
    return(outputDevice);
  }


  /*-----
  * getHTMLReportStyle
  *-----*/
  public IBF_ReportStyleHTML getHTMLReportStyle()
  {
    // Casts the report's style, so the report must carry an IBF_ReportStyleHTML or any styled-text
    // call throws ClassCastException.
    return((IBF_ReportStyleHTML)getReportStyle());
  }


  /*---------------------------------------------------------------------------
  /* Report Formatting Methods
  /*-------------------------------------------------------------------------*/
  /*-----
  * startReport
  *-----*/
  public void startReport()
  {
    // Initialize Report Output
    try
    { outputDevice = new PrintWriter(new FileWriter(getReport().getFileLocation() + getReport().getFileName())); }
    catch (Exception exception) { throw new IllegalStateException("Unable to create report file: " + getReport().getFileLocation() + getReport().getFileName(), exception); }

    // Output Report Header
    outputDevice.println(IBF_UtilXML.outputElementStartTag("HTML"));
    // Reached only after the file opened; location and name are joined with no separator, so a
    // location "out/" with name "r.html" gives "out/r.html", and an existing file is overwritten.
    outputDevice.println(IBF_UtilXML.outputElementStartTag("HEAD"));
    // The title comes from the report, so the browser title matches the report title text.
    outputDevice.println(IBF_UtilXML.outputElement("TITLE", getReport().getReportTitleText()));

    // Output JavaScript Include
    if (getExpandCollapseInclude())
    {
      // The script goes inside HEAD, before it closes, so the functions exist before any body
      // markup refers to them; the start and end calls must wrap the three function calls.
      addJavaScriptStartBlock();
      addJavaScriptFunctionTableSize();
      addJavaScriptFunctionExpandAll();
      addJavaScriptFunctionHideAll();
      addJavaScriptEndBlock();
    }

    // Close Header
    outputDevice.println(IBF_UtilXML.outputElementEndTag("HEAD"));

    // Add Body Begin Tag
    outputDevice.println(IBF_UtilXML.outputElementStartTag("BODY"));
  }

  /*-----
  * endReport
  *-----*/
  public void endReport()
  {
    // Output Report Footer
    outputDevice.println(IBF_UtilXML.outputElementEndTag("BODY"));
    // Closes BODY and then HTML, the reverse of the order startReport opened them; close also
    // flushes buffered output, so a report never ended may leave a partial file.
    outputDevice.println(IBF_UtilXML.outputElementEndTag("HTML"));

    // Close Report
    outputDevice.close();
  }


  /*-----
  * addParagraph
  *-----*/
  public void addParagraph(String aText, int aStyle)
  {
    IBF_ReportFormatHTMLFont mFont;

    // aStyle is an index into the style's font table (0 to 7 in IBF_ReportStyleHTML); a slot the
    // style never filled holds null, and the next line then fails.
    mFont = getHTMLReportStyle().getFont(aStyle);
    // The styled text is built first and then wrapped as a paragraph, so the font markup sits
    // inside the paragraph markup.
    getOutputDevice().println(IBF_UtilHTML.getParagraph(IBF_UtilHTML.getFormattedText(aText, mFont.getFontFace(), mFont.getFontSize(), mFont.getFontStyle())));
  }

  /*-----
  * addLineOfText
  *-----*/
  public void addLineOfText(String aText, int aStyle)
  {
    IBF_ReportFormatHTMLFont mFont;

    mFont = getHTMLReportStyle().getFont(aStyle);
    // Unlike addParagraph, the line helper takes the raw text and font values and builds the whole
    // line itself.
    getOutputDevice().println(IBF_UtilHTML.getLineOfText(aText, mFont.getFontFace(), mFont.getFontSize(), mFont.getFontStyle()));
  }

  /*-----
  * getFormattedText
  *-----*/
  public String getFormattedText(String aText, int aStyle)
  {
    IBF_ReportFormatHTMLFont mFont;

    mFont = getHTMLReportStyle().getFont(aStyle);
    // Returns the markup instead of writing it, so callers can embed styled text inside other
    // markup, for example inside a table cell.
    return(IBF_UtilHTML.getFormattedText(aText, mFont.getFontFace(), mFont.getFontSize(), mFont.getFontStyle()));
  }


  /*-----
  * addFormattedText
  *-----*/
  public void addFormattedText(String aText, int aStyle)
  {
    getHTMLReportStyle().getFont(aStyle);
    // Builds the text through getFormattedText, so written and returned styled text always match.
    getOutputDevice().println(getFormattedText(aText, aStyle));
  }

  /*-----
  * addText
  *-----*/
  public void addText(String aText)
  {
    // Writes aText exactly as given, so any markup it holds passes into the HTML as is.
    getOutputDevice().println(aText);
  }


  /*-----
  * addLineBreak
  *-----*/
  public void addLineBreak()
  {
    getOutputDevice().println(IBF_UtilHTML.getLineBreak());
  }


  /*-----
  * addLineBreaks
  *-----*/
  public void addLineBreaks(int aLineCount)
  {
    int i;

    // A count of zero or less writes nothing; a count of 3 writes three breaks, each on its own
    // output line.
    for (i = 0; i < aLineCount; i++)
    { getOutputDevice().println(IBF_UtilHTML.getLineBreak()); }
  }


  /*-----
  * addPageBreak
  *-----*/
  public void addPageBreak()
  {
    getOutputDevice().println(IBF_UtilHTML.getPageBreak());
  }


  /*-----
  * addHorizontalLine
  *-----*/
  public void addHorizontalLine(int aLineHeight)
  {
    // The height is passed through to the horizontal-line helper unchanged.
    getOutputDevice().println(IBF_UtilHTML.getHorizontalLine(aLineHeight));
  }


  /*---------------------------------------------------------------------------
  /* Supporting HTML Formatting Methods
  /*-------------------------------------------------------------------------*/
  /*-----
  * beginBulletList
  *-----*/
  public void beginBulletList()
  {
    getOutputDevice().println(IBF_UtilHTML.getBeginBulletList());
  }

  /*-----
  * endBulletList
  *-----*/
  public void endBulletList()
  {
    getOutputDevice().println(IBF_UtilHTML.getEndBulletList());
  }

  /*-----
  * addBulletedList
  *-----*/
  public void addBulletedList(ArrayList aQuestionList)
  {
    // Each element of the raw list is cast to String, so a non-String element throws
    // ClassCastException.
    int i;
    String mText;

    // The list is opened even when aQuestionList is empty, giving an empty bullet list in the
    // output.
    beginBulletList();
    for (i = 0; i < aQuestionList.size(); i++)
    {
      mText = (String)aQuestionList.get(i);
      // Every item uses the normal style; use beginBulletList, addListItem and endBulletList for
      // other styles.
      addListItem(mText, getHTMLReportStyle().STYLE_NORMAL);
    }
    endBulletList();
  }

  /*-----
  * beginNumberedList
  *-----*/
  public void beginNumberedList()
  {
    getOutputDevice().println(IBF_UtilHTML.getBeginNumberedList());
  }

  /*-----
  * endNumberedList
  *-----*/
  public void endNumberedList()
  {
    getOutputDevice().println(IBF_UtilHTML.getEndNumberedList());
  }

  /*-----
  * addListItem - Adds a list item with the appropriate starting characters.
  *-----*/
  public void addListItem(String aItemText, int aStyle)
  {
    IBF_ReportFormatHTMLFont mFont;

    mFont = getHTMLReportStyle().getFont(aStyle);
    // The item markup comes from the list-item helper, so it belongs between a begin and end list
    // call of either kind.
    getOutputDevice().println(IBF_UtilHTML.getListItem(aItemText, mFont.getFontFace(), mFont.getFontSize(), mFont.getFontStyle()));
  }


  /*-----
  * beginTable - Outputs table header information.
  *-----*/
  public void beginTable(boolean aShowBorder, int aCellSpacing, int aCellPadding, int aWidthPercentage)
  {
    // Uses the style's default border color, so tables without an explicit color follow the style.
    beginTable(aShowBorder, aCellSpacing, aCellPadding, aWidthPercentage, getHTMLReportStyle().getDefaultBorderColor());
  }

  /*-----
  * beginTable - Outputs table header information.
  *-----*/
  public void beginTable(boolean aShowBorder, int aCellSpacing, int aCellPadding, int aWidthPercentage, String aBorderColor)
  {
    // Each begin call must be paired with endTable, and rows and cells must be nested inside it by
    // the caller; nothing here checks the nesting.
    getOutputDevice().println(IBF_UtilHTML.getBeginTable(aShowBorder, aCellSpacing, aCellPadding, aWidthPercentage, aBorderColor));
  }


  /*-----
  * endTable - Outputs table footer information.
  *-----*/
  public void endTable()
  {
    getOutputDevice().println(IBF_UtilHTML.getEndTable());
  }


  /*-----
  * beginRow - Outputs row header information.
  *-----*/
  public void beginRow(String aHorizontalAlign, String aVerticalAlign)
  {
    getOutputDevice().println(IBF_UtilHTML.getBeginRow(aHorizontalAlign, aVerticalAlign));
  }

  /*-----
  * endRow - Outputs row footer information.
  *-----*/
  public void endRow()
  {
    getOutputDevice().println(IBF_UtilHTML.getEndRow());
  }


  /*-----
  * beginCell - Outputs cell header information.
  *-----*/
  public void beginCell(int aWidthPercentage, String aHorizontalAlign, String aBackgroundColor, int aColumnSpan, int aRowSpan)
  {
    // Width is a percentage, and column and row spans are passed through as given.
    getOutputDevice().println(IBF_UtilHTML.getBeginCell(aWidthPercentage, aHorizontalAlign, aBackgroundColor, aColumnSpan, aRowSpan));
  }

  /*-----
  * endCell - Outputs cell footer information.
  *-----*/
  public void endCell()
  {
    getOutputDevice().println(IBF_UtilHTML.getEndCell());
  }


  /*-----
  * beginDiv - Outputs Division header information.
  *-----*/
  public void beginDiv(String aID, String aName, String aStyle)
  {
    // Id, name and style go straight into the DIV tag; an id starting with 'table.' makes the DIV
    // a target of the expand and collapse scripts.
    getOutputDevice().println(IBF_UtilHTML.getBeginDiv(aID, aName, aStyle));
  }

  /*-----
  * endDiv - Outputs Division footer information.
  *-----*/
  public void endDiv()
  {
    getOutputDevice().println(IBF_UtilHTML.getEndDiv());
  }


  /*-----
  * beginFrameSet
  *-----*/
  public void beginFrameSet(String aAttributeName, String aAttributeValue)
  {
    // Only one attribute name and value pair is written on the frameset tag.
    getOutputDevice().println(IBF_UtilHTML.getBeginFrameSet(aAttributeName, aAttributeValue));
  }

  /*-----
  * endFrameSet
  *-----*/
  public void endFrameSet()
  {
    getOutputDevice().println(IBF_UtilHTML.getEndFrameSet());
  }

  /*-----
  * frame
  *-----*/
  public void frame(String aName, String aSource, boolean aShowBorder, int aMarginHeight, int aMarginWidth, boolean aScrolling, boolean aResizing)
  {
    // Border, scrolling and resizing are passed as booleans for the frame helper to turn into
    // attributes.
    getOutputDevice().println(IBF_UtilHTML.getFrame(aName, aSource, aShowBorder, aMarginHeight, aMarginWidth, aScrolling, aResizing));
  }


  /*---------------------------------------------------------------------------
  /* JavaScript Include Methods
  /*-------------------------------------------------------------------------*/
  /*-----
  * addJavaScriptStartBlock
  *-----*/
  public void addJavaScriptStartBlock()
  {
    outputDevice.println(IBF_UtilHTML.getJavascriptSetupStartTag());
    // The script body is wrapped in an HTML comment inside the script tag; addJavaScriptEndBlock
    // closes the comment and then the tag, in reverse order.
    getOutputDevice().println(IBF_UtilHTML.getCommentStart());
  }


  /*-----
  * addJavaScriptEndBlock
  *-----*/
  public void addJavaScriptEndBlock()
  {
    getOutputDevice().println(IBF_UtilHTML.getCommentEnd());
    outputDevice.println(IBF_UtilXML.outputElementEndTag("script"));
  }


  /*-----
  * addJavaScriptFunctionTableSize
  *-----*/
  public void addJavaScriptFunctionTableSize()
  {
    // Emits flipTableSize, which toggles the element whose id is passed and relabels the element
    // with id 'label.' plus that id; for example, 'table.3' pairs with 'label.table.3'.
    getOutputDevice().println("function flipTableSize(table_id)");
    getOutputDevice().println("{");
    getOutputDevice().println("var table = document.getElementById(table_id);");
    getOutputDevice().println("var label = document.getElementById('label.' + table_id);");
    // Only a display of 'none' counts as hidden, so an element with no inline display is treated
    // as shown and is hidden on its first click.
    getOutputDevice().println("if(table.style.display == 'none')");
    getOutputDevice().println("{");
    getOutputDevice().println("table.style.display = 'block';");
    getOutputDevice().println("label.innerHTML = '[Collapse]';");
    getOutputDevice().println("}");
    getOutputDevice().println("else");
    getOutputDevice().println("{");
    getOutputDevice().println("table.style.display = 'none';");
    getOutputDevice().println("label.innerHTML = '[Expand]';");
    getOutputDevice().println("}");
    getOutputDevice().println("}");
  }

  /*-----
  * addJavaScriptFunctionExpandAll
  *-----*/
  public void addJavaScriptFunctionExpandAll()
  {
    // Emits expandAll, which scans every DIV and acts only on those whose id starts with 'table.',
    // showing each one and setting its label to [Collapse].
    getOutputDevice().println("function expandAll()");
    getOutputDevice().println("{");
    getOutputDevice().println("var containerDiv = document.getElementsByTagName('DIV');");
    getOutputDevice().println("for(var i=0; i<containerDiv.length; i++)");
    getOutputDevice().println("{");
    getOutputDevice().println("if(containerDiv[i].id.indexOf('table.') == 0)");
    getOutputDevice().println("{");
    getOutputDevice().println("containerDiv[i].style.display = 'block';");
    // Each matching DIV needs an element with id 'label.' plus its id, or the script stops on a
    // null label.
    getOutputDevice().println("var label = document.getElementById('label.' + containerDiv[i].id);");
    getOutputDevice().println("label.innerHTML = '[Collapse]';");
    getOutputDevice().println("}");
    getOutputDevice().println("}");
    getOutputDevice().println("}");
  }


  /*-----
  * addJavaScriptFunctionHideAll
  *-----*/
  public void addJavaScriptFunctionHideAll()
  {
    // The JavaScript function is named collapseAll, not hideAll, so page markup must call
    // collapseAll; it hides each 'table.' DIV and sets its label to [Expand].
    getOutputDevice().println("function collapseAll()");
    getOutputDevice().println("{");
    getOutputDevice().println("var containerDiv = document.getElementsByTagName('DIV');");
    getOutputDevice().println("for(var i=0; i<containerDiv.length; i++)");
    getOutputDevice().println("{");
    getOutputDevice().println("if(containerDiv[i].id.indexOf('table.') == 0)");
    getOutputDevice().println("{");
    getOutputDevice().println("containerDiv[i].style.display = 'none';");
    getOutputDevice().println("var label = document.getElementById('label.' + containerDiv[i].id);");
    getOutputDevice().println("label.innerHTML = '[Expand]';");
    getOutputDevice().println("}");
    getOutputDevice().println("}");
    getOutputDevice().println("}");
  }

}
