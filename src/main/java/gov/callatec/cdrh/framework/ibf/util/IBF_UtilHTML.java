package gov.callatec.cdrh.framework.ibf.util;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;

public class IBF_UtilHTML
{

/**
 * Font style static BOLD / ITALIC constants
 */
    public static final int FONT_STYLE_NORMAL	    =   0;
    public static final int FONT_STYLE_BOLD	        =   1;
    public static final int FONT_STYLE_ITALIC	    =   2;
    public static final int FONT_STYLE_BOLD_ITALIC	=   3;

/**
 * Font size static constants
 */
    public static final int FONT_SIZE_NORMAL	=   1;
    public static final int FONT_SIZE_MEDIUM	=   2;
    public static final int FONT_SIZE_LARGE	    =   3;
    public static final int FONT_SIZE_XLARGE	=   4;

/**
 * Border static constants
 */
    public static final boolean BORDER_SHOW	        =   true;
    public static final boolean BORDER_HIDE	        =   false;

/**
 * Horizontal alignment constants
 */
    public static final String H_ALIGN_LEFT	    ="left";
    public static final String H_ALIGN_CENTER	="center";
    public static final String H_ALIGN_RIGHT	="right";

/**
 * Vertical alignment static constants
 */
    public static final String V_ALIGN_TOP	        ="top";
    public static final String V_ALIGN_MIDDLE	    ="middle";
    public static final String V_ALIGN_BOTTOM	    ="bottom";

/**
 * Font Face static types
 */
    public static final String FONT_FACE_STANDARD	="arial,helvetica,georgia,verdana";
    public static final String FONT_FACE_MONOSPACE	="courier new";

    /**
     * Has no trailing semicolon, so it depends on the browser accepting the entity without one.
     */
    public static final String SPACE                = "&nbsp";

/**
 * Constructor to prevent instantiation
 */
    private IBF_UtilHTML()
    {
    }

    /**
     * Returns the tail of an HTML head plus the opening body tag, so callers must already have
     * opened head and must close body themselves.
     */
    public static String getHTMLStyleText()
    {
        String mHTML = "<style type=\"text/css\">";

    // List styles.
        mHTML = mHTML + "ol.none {list-style-type: none}";
        mHTML = mHTML + "ol.decimal {list-style-type: decimal}";
        mHTML = mHTML + "ol.lower-alpha {list-style-type: lower-alpha}";
        mHTML = mHTML + "ul.circle {list-style-type: circle}";

        // Closes the head element here, so this text has to be appended last inside head and
        // before any body content.
        mHTML = mHTML + "</style></head>";

        mHTML = mHTML + "<body style=\"font-family: arial, helvetica, sans-serif\">";

        return mHTML;
    }

/**
 * Returns Java Script comment start text.
 * @return String - starting comment string text
 */
    public static String getCommentStart()
    {
        return "<!--";
    }

/**
 * Returns Java Script comment end text.
 * @return String - ending comment string text
 */
    public static String getCommentEnd()
    {
        // The leading "//" keeps the browser's script engine from reading the closing HTML comment
        // marker as script.
        return "// -->";
    }

    public static String getJavascriptSetupStartTag()
    {
        String mResult = IBF_UtilXML.outputElementStartTag("SCRIPT");
        mResult = IBF_UtilXML.addAttribute(mResult, "language", "JavaScript");
        mResult = IBF_UtilXML.addAttribute(mResult, "type", "text/javascript");
        return mResult;
    }

/**
 * Returns String formatted using HTML FONT element tags for use in HTML page output.
 * @param aText - text
 * @param aFontFace - FONT_FACE_STANDARD or FONT_FACE_MONOSPACE
 * @param aFontSize - FONT_SIZE_NORMAL, FONT_SIZE_MEDIUM, FONT_SIZE_LARGE or FONT_SIZE_XLARGE
 * @return String - font formatted text
 */
    public static String getFormattedText( String aText, String aFontFace, int aFontSize, int aFontStyle )
    {
        String mResult = IBF_UtilXML.outputElementStartTag("font");

        mResult = IBF_UtilXML.addAttribute(mResult, "face", aFontFace);
        mResult = IBF_UtilXML.addAttribute(mResult, "size", aFontSize+"");

        // The style tags go inside the font element, so with FONT_STYLE_BOLD_ITALIC the output
        // nests as font, b, i.
        mResult = mResult + getFontStyledText(aText, aFontStyle);

        mResult = mResult + IBF_UtilXML.outputElementEndTag("font");

        return mResult;
    }

    public static String getFontStyledText( String aText, int aFontStyle )
    {
        // Any style value other than 1, 2 or 3, including FONT_STYLE_NORMAL, returns the text
        // unchanged with no tags.
        String mResult = aText;

        // check for bold
        if (aFontStyle == FONT_STYLE_BOLD)
        {
            mResult = IBF_UtilXML.outputElementStartTag("b") + aText + IBF_UtilXML.outputElementEndTag("b");
        }
        else
        // check for italic
        if (aFontStyle == FONT_STYLE_ITALIC)
        {
            mResult = IBF_UtilXML.outputElementStartTag("i") + aText + IBF_UtilXML.outputElementEndTag("i");
        }
        else
        // check for bold/italic at same time
        if (aFontStyle == FONT_STYLE_BOLD_ITALIC)
        {
            // The tags close in reverse order of opening so that b and i nest properly.
            mResult = IBF_UtilXML.outputElementStartTag("b") + IBF_UtilXML.outputElementStartTag("i") + aText +
                      IBF_UtilXML.outputElementEndTag("i") + IBF_UtilXML.outputElementEndTag("b");

        }

        return mResult;
    }

    public static String getParagraph( String aText )
    {
        return IBF_UtilXML.outputElementStartTag("p") + aText + IBF_UtilXML.outputElementEndTag("p");
    }


    public static String getParagraph( String aText, String aFontFace, int aFontSize, int aFontStyle )
    {
        return IBF_UtilXML.outputElementStartTag("p") + getFormattedText( aText, aFontFace, aFontSize, aFontStyle ) + IBF_UtilXML.outputElementEndTag("p");
    }


/**
 * Returns String formatted using HTML BR tag to be used in HTML page output.
 * @param aText - text
 * @param aFontFace - FONT_FACE_STANDARD or FONT_FACE_MONOSPACE
 * @param aFontSize - FONT_SIZE_NORMAL, FONT_SIZE_MEDIUM, FONT_SIZE_LARGE or FONT_SIZE_XLARGE
 * @return String - formatted text
 */
    public static String getLineOfText( String aText, String aFontFace, int aFontSize, int aFontStyle )
    {
        return getFormattedText( aText, aFontFace, aFontSize, aFontStyle ) + getLineBreak();
    }

/**
 * Returns String HTML line breaks.
 * @param aLineCount - how many HTML line breaks should be output.
 * @return String - line breaks
 */
    public static String getLineBreaks( int aLineCount )
    {
        String mResult = "";

            // loop through for the number of line breaks to output
            for (int index = 0; index < aLineCount; index++)
            {
                mResult = mResult + getLineBreak();
            }

        return mResult;
    }


/**
 * Returns String HTML line break.
 * @return String - line break
 */
    public static String getLineBreak()
    {
        return "<br>";
    }


/**
 * Returns HTML page break.
 * @return String - page break.
 */
    public static String getPageBreak()
    {
        String mResult = IBF_UtilXML.outputElementStartTag("p");
        mResult = IBF_UtilXML.addAttribute(mResult, "style", "page-break-before: always");
        mResult = mResult + IBF_UtilXML.outputElementEndTag("p");
        return mResult;
    }

/**
 * Returns HTML horizontal divider.
 * @param aLineHeight - line height
 * @return String - horizontal line
 */
    public static String getHorizontalLine( int aLineHeight )
    {
        String mResult = IBF_UtilXML.outputElementStartTag("hr");
        mResult = IBF_UtilXML.addAttribute(mResult, "size", aLineHeight+"");
        mResult = mResult + IBF_UtilXML.outputElementEndTag("hr");
        return mResult;
    }

/**
 * Returns String containing HREF tags.
 * @param aFile - file name
 * @param aLabel - label or name used for HREF label name that's clicked on the web page
 * @param aHint - tool tip text that serves as a hint to the user regarding what will happen when the label is clicked on
 * @return String - encapsulated file link (with href tags)
 */
    public static String getFileLink( String aFile, String aLabel, String aHint )
    {
      // The file, hint and label are inserted without escaping, so a double quote in the file or
      // hint ends the attribute early.
      return "<a href=\"" + aFile + "\"" +
             " title=\"" + aHint + "\">" +
             aLabel +
             "</a>";
    }


/**
 * Returns String containing HREF tags.
 * @param aFunctionCall - function call to execute when clicked on
 * @param aLabel - label or name used for HREF label name that's clicked on the web page
 * @return String - encapsulated file link (with href tags)
 */
    public static String getJavaScriptLink( String aFunctionCall, String aLabel )
    {
      return "<a href=\"javascript:" + aFunctionCall + "\">" +
             aLabel +
             "</a>";
    }

/**
 * Returns String containing HREF tags.
 * @param aID - ID for link tag
 * @param aFunctionCall - function call to execute when clicked on
 * @param aLabel - label or name used for HREF label name that's clicked on the web page
 * @return String - encapsulated file link (with href tags)
 */
    public static String getJavaScriptLink( String aID, String aFunctionCall, String aLabel )
    {
      return "<a id=\"" + aID + "\" href=\"javascript:" + aFunctionCall + "\">" +
             aLabel +
             "</a>";
    }

/**
 * Returns String containing a bullet list start tag.
 * @return String - begin bullet list tag
 */
    public static String getBeginBulletList()
    {
      return IBF_UtilXML.outputElementStartTag("ul");
    }

/**
 * Returns String containing a bullet list end tag.
 * @return String - end bullet list tag
 */
    public static String getEndBulletList()
    {
      return IBF_UtilXML.outputElementEndTag("ul");
    }

/**
 * Returns String containing a numbered list start tag.
 * @return String - begin number list
 */
    public static String getBeginNumberedList()
    {
      return IBF_UtilXML.outputElementStartTag("ol");
    }

/**
 * Returns String containing a numbered list end tag.
 * @return String - end number list
 */
    public static String getEndNumberedList()
    {
      return IBF_UtilXML.outputElementEndTag("ol");
    }


/**
 * Returns String containing a list item.
 * @param aItemText - item text
 * @param aFontFace - FONT_FACE_STANDARD or FONT_FACE_MONOSPACE
 * @param aFontSize - FONT_SIZE_NORMAL, FONT_SIZE_MEDIUM, FONT_SIZE_LARGE or FONT_SIZE_XLARGE
 * @return String - list item
 */
    public static String getListItem( String aItemText, String aFontFace, int aFontSize, int aFontStyle )
    {
        return IBF_UtilXML.outputElement("li", getFormattedText( aItemText, aFontFace, aFontSize, aFontStyle ));
    }

    public static String getListItem( String aItemText )
    {
        return IBF_UtilXML.outputElement("li", aItemText);
    }

/**
 * Returns String containing a HTML table start.
 * @param aShowBorder - if false, hides border
 * @param aCellSpacing - table cell spacing
 * @param aCellPadding - table cell padding
 * @param aWidthPercentage - width percentage
 * @param aBorderColor - border color
 * @return String
 */
    public static String getBeginTable( boolean aShowBorder, int aCellSpacing, int aCellPadding, int aWidthPercentage, String aBorderColor )
    {
        String mResult = IBF_UtilXML.outputElementStartTag("table");

        if (aShowBorder)
        {
            mResult = IBF_UtilXML.addAttribute(mResult, "border", "1");

            // A null border color throws NullPointerException here; pass an empty string to leave
            // out bordercolor.
            if (aBorderColor.length() > 0)
            {
                mResult = IBF_UtilXML.addAttribute(mResult, "bordercolor", aBorderColor);
            }

        }
        else
        {
            mResult = IBF_UtilXML.addAttribute(mResult, "border", "0");
        }

        mResult = IBF_UtilXML.addAttribute(mResult, "cellspacing", aCellSpacing+"");
        mResult = IBF_UtilXML.addAttribute(mResult, "cellpadding", aCellPadding+"");
        // The width is always a percentage; for example 80 gives width="80%".
        mResult = IBF_UtilXML.addAttribute(mResult, "width", aWidthPercentage +"%");

        return mResult;
    }

/**
 * Returns String containing a HTML table end.
 * @return String
 */
    public static String getEndTable()
    {
        return IBF_UtilXML.outputElementEndTag("table");
    }

/**
 * Returns String containing a HTML table row.
 * @param aHorizontalAlign - LEFT, CENTER, RIGHT
 * @param aVerticalAlign - TOP, MIDDLE, BOTTOM
 * @return String
 */
    public static String getBeginRow( String aHorizontalAlign, String aVerticalAlign )
    {
      String mResult = IBF_UtilXML.outputElementStartTag("tr");
      mResult = IBF_UtilXML.addAttribute(mResult, "align", aHorizontalAlign);
      mResult = IBF_UtilXML.addAttribute(mResult, "valign", aVerticalAlign);

      return mResult;
    }

/**
 * Returns String containing a HTML table row end.
 * @return String
 */
    public static String getEndRow()
    {
        return IBF_UtilXML.outputElementEndTag("tr");
    }

/**
 * Returns String containing a HTML table cell.
 * @param aWidthPercentage - width of cell in percent format, -1 if width should be auto-determined
 * @param aHorizontalAlign - LEFT, CENTER, RIGHT
 * @param aBackgroundColor - background color name or RGB value
 * @param aColumnSpan - number of columns to occupy from left border
 * @param aRowSpan - number of rows to occupy from border
 * @return String
 */
    public static String getBeginCell( int aWidthPercentage, String aHorizontalAlign, String aBackgroundColor, int aColumnSpan, int aRowSpan )
    {
      String mResult = IBF_UtilXML.outputElementStartTag("td");

      // The align, width and color checks leave those attributes out when they are empty or not
      // positive, but colspan and rowspan are always written, so callers pass 1 for a plain cell.
      if (aHorizontalAlign.length() > 0)
      {
          mResult = IBF_UtilXML.addAttribute(mResult, "align", aHorizontalAlign);
      }

      // -1 or 0 leaves width out, so the browser sizes the cell.
      if (aWidthPercentage > 0)
      {
          mResult = IBF_UtilXML.addAttribute(mResult, "width", aWidthPercentage +"%");
      }

      if (aBackgroundColor.length() > 0)
      {
          mResult = IBF_UtilXML.addAttribute(mResult, "bgcolor", aBackgroundColor);
      }

      mResult = IBF_UtilXML.addAttribute(mResult, "colspan", aColumnSpan+"");
      mResult = IBF_UtilXML.addAttribute(mResult, "rowspan", aRowSpan+"");

      return mResult;
    }

/**
 * Returns String containing a HTML table cell end.
 * @return String
 */
    public static String getEndCell()
    {
        return IBF_UtilXML.outputElementEndTag("td");
    }

    public static String getBeginDiv( String aID, String aName, String aStyle )
    {
        String mResult = IBF_UtilXML.outputElementStartTag("div");

        // Each argument must be non-null; an empty string leaves its attribute out.
        if (aID.length() > 0)
        {
            mResult = IBF_UtilXML.addAttribute(mResult, "id", aID);
        }

        if (aName.length() > 0)
        {
            mResult = IBF_UtilXML.addAttribute(mResult, "name", aName);
        }

        if (aStyle.length() > 0)
        {
            mResult = IBF_UtilXML.addAttribute(mResult, "style", aStyle);
        }

        return mResult;
    }

    public static String getEndDiv()
    {
        return IBF_UtilXML.outputElementEndTag("div");
    }

    /**
 * Returns HTML for frame set start tag.
 * @param aAttributeName - name of attribute
 * @param aAttributeValue - value
 */
    public static String getBeginFrameSet( String aAttributeName, String aAttributeValue )
    {
        String mResult = IBF_UtilXML.outputElementStartTag("frameset");
        mResult = IBF_UtilXML.addAttribute(mResult, aAttributeName, aAttributeValue);
        return mResult;
    }

/**
 * Returns HTML for frame set end tag.
 */
    public static String getEndFrameSet()
    {
        return IBF_UtilXML.outputElementEndTag("frameset");
    }

/**
 * Returns HTML for a frame tag.
 * @param aName - frame name
 * @param aSource - frame source
 * @param aShowBorder - determines whether border is shown
 * @param aMarginHeight - determines height for top and bottom frame margins
 * @param aMarginWidth - determines width for left and right frame margins
 * @param aScrolling - determines whether scrolling is enabled or disabled
 * @param aResizing - determines whether frame resizing is allowed or disabled
 */
    public static String getFrame( String aName, String aSource, boolean aShowBorder, int aMarginHeight, int aMarginWidth, boolean aScrolling, boolean aResizing )
    {
        // Built by hand rather than through outputElementStartTag, so the tag is left open for the
        // attributes below to be added.
        String mResult = "<frame ";

        mResult = IBF_UtilXML.addAttribute(mResult, "name", aName);
        mResult = IBF_UtilXML.addAttribute(mResult, "src", aSource);

        if (aShowBorder)
        {
            mResult = IBF_UtilXML.addAttribute(mResult , "frameborder", "1");
        }
        else
        {
            mResult = IBF_UtilXML.addAttribute(mResult , "frameborder", "0");
        }

        mResult = IBF_UtilXML.addAttribute(mResult , "marginheight", aMarginHeight+"");
        mResult = IBF_UtilXML.addAttribute(mResult , "marginwidth", aMarginWidth+"");

        if (!aScrolling)
        {
            mResult = IBF_UtilXML.addAttribute(mResult , "scrolling", "no");
        }

        if (!aResizing)
        {
            // The two-argument form adds an attribute with no value.
            mResult = IBF_UtilXML.addAttribute(mResult , "noresize");
        }

        return mResult;
    }

    /**
     * Removes every occurrence of aText. An empty aText is always found at position 0 and removes
     * nothing, so the loop never ends.
     */
    public static String removeSection(String aData, String aText)
    {
        boolean mFound;
        do
        {
            int mBeginPos = aData.indexOf(aText);
            mFound = (mBeginPos >= 0);

            if (mFound)
            {
                aData = aData.substring(0, mBeginPos) + aData.substring(mBeginPos + aText.length());
            }
        }
        while (mFound);

        return aData;
    }

/*
* Removes all occurrences of sections of text (containing a beginning and an ending text) from an source string of text.
* @ param aData - source string
* @ aStart - beginning text
* @ aEnd - ending text
 */
    public static String removeSection(String aData, String aStart, String aEnd)
    {
        boolean mFound;
        do
        {
            // The search runs from the start of the current string each pass. If the first end
            // marker comes before the first start marker, the loop stops even when later pairs
            // exist.
            int mBeginPos = aData.indexOf(aStart);
            int mEndPos = aData.indexOf(aEnd);
            mFound = (mBeginPos >= 0 && mEndPos >= 0 && mBeginPos < mEndPos);

            if (mFound)
            {
                // Removes from the start marker through the end of the first end marker, markers
                // included. For "a[x]b" with "[" and "]" the result is "ab".
                aData = aData.substring(0, mBeginPos) + aData.substring(mEndPos + aEnd.length());
            }
        }
        while (mFound);

        return aData;
    }

/*
* Removes all empty occurrences of sections of text (containing a beginning and an ending text) from an source string of text.
* @ param aData - source string
* @ aStart - beginning text
* @ aEnd - ending text
 */
    public static String removeEmptySection(String aData, String aStart, String aEnd)
    {
        int mBeginSearch = 0;
        boolean mFound;
        do
        {
            int mBeginPos = aData.indexOf(aStart, mBeginSearch);
            // The end marker is searched from the same point as the start marker, so a stray end
            // marker before the start ends the search.
            int mEndPos = aData.indexOf(aEnd, mBeginSearch);
            mFound = (mBeginPos >= 0 && mEndPos >= 0 && mBeginPos < mEndPos);

            if (mFound)
            {
                String mText = aData.substring(mBeginPos + aStart.length(), mEndPos);

                if (mText.trim().length() == 0)
                {
                    aData = aData.substring(0, mBeginPos) + aData.substring(mEndPos + aEnd.length());
                    // Searching resumes where the removed section began, so sections that become
                    // empty once an inner one is gone are found on this pass as well.
                    mBeginSearch = mBeginPos;
                }
                else
                {
                    // A section that is not empty is kept, and the search moves past its end
                    // marker.
                    mBeginSearch = mEndPos + aEnd.length();
                }

            }
        }
        while (mFound);

        return aData;
    }

/*
* Removes sections of parts of text (containing a beginning and an ending text) in a source string of text.
* @ param aData - source string
* @ aStart - beginning text
* @ aEnd - ending text
 */
    public static String removeSectionParts(String aData, String aStart, String aEnd)
    {
        boolean mFound;
        do
        {
            int mBeginPos = aData.indexOf(aStart);
            int mEndPos = aData.indexOf(aEnd);
            mFound = (mBeginPos >= 0 && mEndPos >= 0 && mBeginPos < mEndPos);

            if (mFound)
            {
                // Keeps the inner text and drops only the markers. For "<b>x</b>" with "<b>" and
                // "</b>" the result is "x".
                aData = aData.substring(0, mBeginPos) + aData.substring(mBeginPos + aStart.length(), mEndPos) + aData.substring(mEndPos + aEnd.length());
            }
        }
        while (mFound);

        return aData;
    }

    /**
     * Like removeSectionParts, except aStart may be an opening tag prefix with attributes (such as
     * "<span") and aEnd a closing prefix. Each tag is removed up to its own '>' and the inner text
     * is kept.
     */
    public static String removeSectionPartsWithAttributes(String aData, String aStart, String aEnd)
    {
        boolean mFound;
        do
        {
            int mBeginPos = aData.indexOf(aStart);
            int mInitialEndPos = aData.indexOf(aEnd);
            int mFinalEndPos = -1;
            int mFirstEndPos = -1;

            if (mBeginPos >= 0 && mInitialEndPos > mBeginPos)
            {
                // Finds the first '>' after the start marker and before the end marker; it closes
                // the opening tag.
                for(int i=mBeginPos; i < mInitialEndPos; i++)
                {
                    String mCharString = aData.substring(i, i + 1);

                    if (mCharString.charAt(0) == '>')
                    {
                        mFirstEndPos = i;
                        break;
                    }

                }

                // Finds the first '>' at or after the end marker; it closes the closing tag.
                for(int i=mInitialEndPos; i < aData.length(); i++)
                {
                    String mCharString = aData.substring(i, i + 1);

                    if (mCharString.charAt(0) == '>')
                    {
                        mFinalEndPos = i;
                        break;
                    }

                }

            }

            // All three positions must be in order, or nothing is removed and the loop ends. For
            // "<a href=x>y</a>" with "<a" and "</a" the result is "y".
            mFound = (mFirstEndPos > mBeginPos && mFirstEndPos < mInitialEndPos && mFinalEndPos > mInitialEndPos);

            if (mFound)
            {
                aData = aData.substring(0, mBeginPos) + aData.substring(mFirstEndPos + 1, mInitialEndPos) + aData.substring(mFinalEndPos + 1);
            }
        }
        while (mFound);

        return aData;
    }

}
