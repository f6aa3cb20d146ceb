/*
 * Static helpers that turn raw store values into display text. The constants are dotted sub-keys
 * that X2P_DataStore appends to a base key. The formatters build names, address lines, dates,
 * phone numbers and zip codes, and treat empty strings as absent parts. addTextToList then appends
 * a result to a line list only when it is not empty, optionally with a label in front.
 */
package gov.callatec.cdrh.apps.XML2PDF;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilStr;

import java.util.ArrayList;

public class X2P_Util
{
   // Key names
   public static final String CONTACT_PREFIX = "contactName.titleName";
   public static final String CONTACT_FIRST = "contactName.firstName";
   public static final String CONTACT_MIDDLE = "contactName.middleName";
   public static final String CONTACT_LAST = "contactName.lastName";
   public static final String CONTACT_TITLE = "contactName.occupation";

   public static final String ORG_NAME = "organization.name";
   public static final String ORG_DIVISION = "organization.division";

   public static final String ADDR_COUNTRY = "addr.countryCode";
   public static final String ADDR_LINE1 = "addr.streetAddressLine1";
   public static final String ADDR_LINE2 = "addr.streetAddressLine2";
   public static final String ADDR_CITY = "addr.city";
   public static final String ADDR_STATE = "addr.stateCode";
   public static final String ADDR_ZIP = "addr.zipCode";
   public static final String ADDR_ZIPEXT = "addr.zipCodeExt";
   public static final String ADDR_PROVINCE = "addr.province";
   public static final String ADDR_POSTAL = "addr.postalCode";

   public static final String PHONE_AREA = "phone.phoneAreaCode";
   public static final String PHONE_EXCHANGE = "phone.phoneExchange";
   public static final String PHONE_LINE = "phone.phoneLineNumber";
   public static final String PHONE_EXT = "phone.phoneExt";
   public static final String PHONE_INTL = "phone.phoneInternational";

   public static final String FAX_AREA = "fax.phoneAreaCode";
   public static final String FAX_EXCHANGE = "fax.phoneExchange";
   public static final String FAX_LINE = "fax.phoneLineNumber";
   public static final String FAX_INTL = "fax.phoneInternational";

   public static final String EMAIL = "email";


   // Prevent all creation
   private X2P_Util() { }

   public static String buildAddressLine(String aCity, String aStateProvince,
                                         String aZipPostal, String aCountry
                                        )
   {
      // The city starts the line, and each further part goes through IBF_UtilStr.addText with the
      // separator mode constant given on its line.
      String mResult = aCity;

      mResult = IBF_UtilStr.addText(mResult, aStateProvince, IBF_UtilStr.TEXT_ADD_COMMA);
      mResult = IBF_UtilStr.addText(mResult, aZipPostal, IBF_UtilStr.TEXT_ADD_SPACE);
      mResult = IBF_UtilStr.addText(mResult, aCountry, IBF_UtilStr.TEXT_ADD_COMMA);
      return(mResult);
   }

   public static String buildContactName(String aTitle, String aFirst,
                                         String aMiddle, String aLast
                                        )
   {
      // add a period on the title if it doesnt have it when there is a value present
      if (aTitle.length() > 0 &&
          aTitle.endsWith(".") == false &&
          aTitle.equalsIgnoreCase("MISS") == false
         )
      {
         aTitle = aTitle + ".";
      }

      // add period to the middle initial
      if (aMiddle.length() == 1)
      {
         aMiddle = aMiddle + ".";
      }

      String mResult = aTitle;
      mResult = IBF_UtilStr.addText(mResult, aFirst, IBF_UtilStr.TEXT_ADD_SPACE);
      mResult = IBF_UtilStr.addText(mResult, aMiddle, IBF_UtilStr.TEXT_ADD_SPACE);
      mResult = IBF_UtilStr.addText(mResult, aLast, IBF_UtilStr.TEXT_ADD_SPACE);
      return(mResult);
   }

   public static String formatDate(String aDateText)
   {
      String mResult = "";
      // Only lengths 10 and 7 are recognised: yyyy-MM-dd becomes MM/dd/yyyy and yyyy-MM becomes
      // MM/yyyy. The positions are fixed and the separators are not checked, and any other length
      // returns "".
      if (aDateText.length() == 10)
      {
         // 10 characters for yyyy-MM-dd
         mResult = aDateText.substring(5,7) + "/" +
                   aDateText.substring(8) + "/" +
                   aDateText.substring(0,4);
      }
      else if (aDateText.length() == 7)
      {
         // 7 characters for yyyy-MM
         mResult = aDateText.substring(5) + "/" +
                   aDateText.substring(0,4);
      }

      return(mResult);
   }

   public static String formatPhoneNumber(String aPhoneArea, String aPhoneExchange,
                                          String aPhoneLine, String aPhoneIntl,
                                          String aPhoneExt
                                         )
   {
      String mResult = "";
      if (aPhoneArea.length() > 0 &&
          aPhoneExchange.length() > 0 &&
          aPhoneLine.length() > 0
         )
      {
         mResult = "(" + aPhoneArea + ") " + aPhoneExchange + "-" + aPhoneLine;
      }
      else if (aPhoneIntl.length() > 0)
      {
         mResult = aPhoneIntl;
      }

      // An extension is appended only to a non-empty number, for example "(123) 456-7890 Ext: 12";
      // an extension on its own gives "".
      if (mResult.length() > 0 && aPhoneExt.length() > 0)
      {
         mResult = mResult + " Ext: " + aPhoneExt;
      }

      return(mResult);
   }

   public static String formatZipCode(String aZipCode, String aZipCodeExt)
   {
      String mResult = aZipCode;
      // Extension "6789" turns "12345" into "12345-6789"; with an empty zip the result is "-6789",
      // and an empty extension leaves the zip unchanged.
      if (aZipCodeExt.length() > 0)
      {
         mResult = mResult + "-" + aZipCodeExt;
      }
      return(mResult);
   }

   public static void addTextToList(String aAddTextLine, ArrayList aTextList)
   {
      addTextToList(aAddTextLine, "", aTextList);
   }

   public static void addTextToList(String aAddTextLine, String aLabelText,
                                    ArrayList aTextList
                                   )
   {
      // Empty text adds nothing, so absent parts leave no blank lines; for example, "Fax:" and
      // "(123) 456-7890" give "Fax: (123) 456-7890".
      if (aAddTextLine.length() > 0)
      {
         // separate the label from the text by a space when a label is present
         aTextList.add(aLabelText.trim().length() > 0 ? aLabelText.trim() + " " + aAddTextLine : aAddTextLine);
      }
   }
}
