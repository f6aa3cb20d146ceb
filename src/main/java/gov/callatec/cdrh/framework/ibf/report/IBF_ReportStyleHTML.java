package gov.callatec.cdrh.framework.ibf.report;

/**
 *    This class provides the fonts and colors for HTML Report Styles.
 * <br>Supported Styles:   <ol>
 *                         <li>STYLE_NORMAL    - basic text output format.</li>
 *                         <li>STYLE_MONOSPACE - basic text output format using a monospace font.</li>
 *                         <li>STYLE_HEADER1   - basic output format for header #1.</li>
 *                         <li>STYLE_HEADER2   - basic output format for header #2.</li>
 *                         <li>STYLE_HEADER3   - basic output format for header #3.</li>
 *                         <li>STYLE_HEADER4   - basic output format for header #4.</li>
 *                         <li>STYLE_MESSAGE   - basic output format for messages needing an emphasized appearance.</li>
 * 			   <li>STYLE_REPORT_TITLE - basic output format for report titles.</li>
 *                         </ol>
 */
public class IBF_ReportStyleHTML extends IBF_ReportStyle
{
  // Supported Formats
  public static final int STYLE_COUNT = 8;
  /**
   * Style values index formatFonts, so they must stay in the range 0 to STYLE_COUNT-1.
   */
  public static final int STYLE_NORMAL = 0;
  public static final int STYLE_MONOSPACE = 1;
  public static final int STYLE_HEADER1 = 2;
  public static final int STYLE_HEADER2 = 3;
  public static final int STYLE_HEADER3 = 4;
  public static final int STYLE_HEADER4 = 5;
  public static final int STYLE_MESSAGE = 6;
  public static final int STYLE_REPORT_TITLE = 7;
  /** Style of plain letter text. */
  public static final int CS_AttrDefault = STYLE_NORMAL;

  // Supported Colors
  public static final int COLOR_BACKGROUND_QUESTION 		= 0;
  public static final int COLOR_BACKGROUND_DATA 		= 1;
  public static final int COLOR_BACKGROUND_INDENT 		= 2;
  public static final int COLOR_BACKGROUND_MESSAGE_PLAIN 	= 3;
  public static final int COLOR_BACKGROUND_MESSAGE_CONFIRMATION	= 4;
  public static final int COLOR_BACKGROUND_MESSAGE_STOP 	= 5;
  public static final int COLOR_BACKGROUND_MESSAGE_INFORMATION 	= 6;
  public static final int COLOR_BACKGROUND_MESSAGE_NOTE 	= 7;
  public static final int COLOR_BACKGROUND_MESSAGE_WARNING 	= 8;
  public static final int COLOR_BACKGROUND_MESSAGE_ERROR 	= 9;
  public static final int COLOR_BACKGROUND_HEADER1 	= 10;
  public static final int COLOR_BACKGROUND_HEADER2 	= 11;
  public static final int COLOR_BACKGROUND_HEADER3 	= 12;

  /**
   * Report titles use the same background slot as header 2.
   */
  public static final int COLOR_BACKGROUND_REPORT_TITLE 	= COLOR_BACKGROUND_HEADER2;

  // Supported Fonts
  private IBF_ReportFormatHTMLFont formatFonts[] = new IBF_ReportFormatHTMLFont[STYLE_COUNT];


  /**
   *    Constructor method.
   */
  public IBF_ReportStyleHTML()
  {
    int i;

    // Every font starts as null, so a subclass must call setFont for each style it expects to be
    // used, or getFont returns null.
    for (i = 0; i < formatFonts.length; i++)
    { formatFonts[i] = null; }
  }


  /*-----
  * getFont
  *-----*/
  public IBF_ReportFormatHTMLFont getFont(int aStyle)
  { return(formatFonts[aStyle]); }


  /*-----
  * getColor
  *-----*/
  public String getColor(int aColorStyle)
  {
    // Returns black for every color style in this base style.
    return("#000000");
  }

  /*-----
  * getDefaultBorderColor
  *-----*/
  public String getDefaultBorderColor()
  { return(""); }


  /*---------------------------------------------------------------------------
  /* Internal Support Methods
  /*-------------------------------------------------------------------------*/
  /*-----
  * setFont
  *-----*/
  protected void setFont(int aStyle, IBF_ReportFormatHTMLFont aFont)
  { formatFonts[aStyle] = aFont; }


}
