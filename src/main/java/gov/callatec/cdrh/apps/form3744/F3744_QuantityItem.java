/*
 * Holds one row of monthly quantities as entered text, one string per month plus a unit code and
 * unit text, and turns that text into numbers only when asked. Each month has a setter, a text
 * getter that returns the stored string, and a numeric getter that parses it through
 * IBF_UtilStr.StringToDouble. getQtyTotal adds the twelve parsed months on every call and
 * getQtyTotalText formats that sum, so totals follow the latest setter calls and the setters can
 * run in any order.
 */
package gov.callatec.cdrh.apps.form3744;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

public class F3744_QuantityItem
{
    /**
     * Every field starts as an empty string, so a text getter returns "" rather than null until
     * its setter runs; the setters store whatever they are given, null included, with no trimming
     * or checking.
     */
    private String qtyUnitCode = "";
    private String qtyUnitText = "";
    private String qtyJanText = "";
    private String qtyFebText = "";
    private String qtyMarText = "";
    private String qtyAprText = "";
    private String qtyMayText = "";
    private String qtyJunText = "";
    private String qtyJulText = "";
    private String qtyAugText = "";
    private String qtySepText = "";
    private String qtyOctText = "";
    private String qtyNovText = "";
    private String qtyDecText = "";
    private String qtyTotalText = "";

    /**
     * The unit code and unit text are only stored and returned here; nothing in this class reads
     * them when computing numbers.
     */
    public void setQtyUnitCode(final String aQtyUnitCode)
    {
        qtyUnitCode = aQtyUnitCode;
    }

    public String getQtyUnitCode()
    {
        return(qtyUnitCode);
    }

    public void setQtyUnitText(final String aQtyUnitText)
    {
        qtyUnitText = aQtyUnitText;
    }

    public String getQtyUnitText()
    {
        return(qtyUnitText);
    }

    public void setQtyJanText(final String aQtyJanText)
    {
        qtyJanText = aQtyJanText;
    }

    public String getQtyJanText()
    {
        return(qtyJanText);
    }

    /**
     * Parses the stored January text on each call rather than caching a number, so a later
     * setQtyJanText takes effect at once; the other eleven numeric month getters work the same way
     * on their own field.
     */
    public double getQtyJan()
    {
        return(IBF_UtilStr.StringToDouble(qtyJanText));
    }

    public void setQtyFebText(final String aQtyFebText)
    {
        qtyFebText = aQtyFebText;
    }

    public String getQtyFebText()
    {
        return(qtyFebText);
    }

    public double getQtyFeb()
    {
        return(IBF_UtilStr.StringToDouble(qtyFebText));
    }

    public void setQtyMarText(final String aQtyMarText)
    {
        qtyMarText = aQtyMarText;
    }

    public String getQtyMarText()
    {
        return(qtyMarText);
    }

    public double getQtyMar()
    {
        return(IBF_UtilStr.StringToDouble(qtyMarText));
    }

    public void setQtyAprText(final String aQtyAprText)
    {
        qtyAprText = aQtyAprText;
    }

    public String getQtyAprText()
    {
        return(qtyAprText);
    }

    public double getQtyApr()
    {
        return(IBF_UtilStr.StringToDouble(qtyAprText));
    }

    public void setQtyMayText(final String aQtyMayText)
    {
        qtyMayText = aQtyMayText;
    }

    public String getQtyMayText()
    {
        return(qtyMayText);
    }

    public double getQtyMay()
    {
        return(IBF_UtilStr.StringToDouble(qtyMayText));
    }

    public void setQtyJunText(final String aQtyJunText)
    {
        qtyJunText = aQtyJunText;
    }

    public String getQtyJunText()
    {
        return(qtyJunText);
    }

    public double getQtyJun()
    {
        return(IBF_UtilStr.StringToDouble(qtyJunText));
    }

    public void setQtyJulText(final String aQtyJulText)
    {
        qtyJulText = aQtyJulText;
    }

    public String getQtyJulText()
    {
        return(qtyJulText);
    }

    public double getQtyJul()
    {
        return(IBF_UtilStr.StringToDouble(qtyJulText));
    }

    public void setQtyAugText(final String aQtyAugText)
    {
        qtyAugText = aQtyAugText;
    }

    public String getQtyAugText()
    {
        return(qtyAugText);
    }

    public double getQtyAug()
    {
        return(IBF_UtilStr.StringToDouble(qtyAugText));
    }

    public void setQtySepText(final String aQtySepText)
    {
        qtySepText = aQtySepText;
    }

    public String getQtySepText()
    {
        return(qtySepText);
    }

    public double getQtySep()
    {
        return(IBF_UtilStr.StringToDouble(qtySepText));
    }

    public void setQtyOctText(final String aQtyOctText)
    {
        qtyOctText = aQtyOctText;
    }

    public String getQtyOctText()
    {
        return(qtyOctText);
    }

    public double getQtyOct()
    {
        return(IBF_UtilStr.StringToDouble(qtyOctText));
    }

    public void setQtyNovText(final String aQtyNovText)
    {
        qtyNovText = aQtyNovText;
    }

    public String getQtyNovText()
    {
        return(qtyNovText);
    }

    public double getQtyNov()
    {
        return(IBF_UtilStr.StringToDouble(qtyNovText));
    }

    public void setQtyDecText(final String aQtyDecText)
    {
        qtyDecText = aQtyDecText;
    }

    public String getQtyDecText()
    {
        return(qtyDecText);
    }

    public double getQtyDec()
    {
        return(IBF_UtilStr.StringToDouble(qtyDecText));
    }

    /**
     * Sums the twelve months in double arithmetic, re-parsing each text field on every call. The
     * unit fields take no part, so the sum is meaningful only when every month was entered in the
     * one unit this item carries. Binary rounding can show: if January parses to 0.1, February to
     * 0.2 and the rest to 0, the total is 0.30000000000000004, not 0.3.
     */
    public double getQtyTotal()
    {
        return(getQtyJan() + getQtyFeb() + getQtyMar()
            + getQtyApr() + getQtyMay() + getQtyJun()
            + getQtyJul() + getQtyAug() + getQtySep()
            + getQtyOct() + getQtyNov() + getQtyDec());
    }

    public String getQtyTotalText()
    {
        // Whole numbers are written without a decimal part
        final double mValue = getQtyTotal();
        // Casting to long drops any fraction, so equality holds only for whole sums: 12.0 becomes
        // "12", while 12.5 fails the test and prints as "12.5". NaN casts to 0 and never equals
        // it, and sums beyond the long range saturate the cast, so both fall through to Double's
        // own text, such as "NaN" or "1.0E20".
        if (mValue == (long)mValue)
        {
            return((long)mValue + "");
        }
        return(mValue + "");
    }
}
