package gov.callatec.cdrh.apps.spl;

import java.util.Locale;

/**
 * Country names to the three-letter ISO 3166 codes used in the HL7 address.
 */
public class Country_Util {

   /**
    * Returns the code for an English country name, or for a two- or three-letter code already
    * given; null when the name is not known.
    */
   public static String getCountryCode(String aCountryName) {
      // A null name throws here. Surrounding spaces and letter case never affect the match.
      String mName = aCountryName.trim();
      String[] mCountries = Locale.getISOCountries();
      for (int i = 0; i < mCountries.length; i++) {
         Locale mLocale = new Locale("", mCountries[i]);
         // English display names, two-letter codes and three-letter codes all match, and the first
         // country in the list wins.
         if (mName.equalsIgnoreCase(mLocale.getDisplayCountry(Locale.ENGLISH))
               || mName.equalsIgnoreCase(mCountries[i])
               || mName.equalsIgnoreCase(mLocale.getISO3Country()))
            return mLocale.getISO3Country();
      }
      return null;
   }
}
