package gov.callatec.cdrh.apps.pdfutil;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Data Translator detail class
 * The shared Translator instance is available through getInstance().
 * Translator instance must be initialized before it can be used. Note the Translator
 * provides a generic object implementation and can be used to translate many types
 * of information                                                               
 */
public class PDF_DataTranslator {
   
   protected static final PDF_DataTranslator INSTANCE = new PDF_DataTranslator();
   
   protected static ArrayList translationDataStore;

   /**
    * Constructor. Resets the shared translation data store.
    */
   public PDF_DataTranslator() {
      // Every new instance replaces the static store, so calling this constructor again discards
      // any translations loaded through the shared instance.
      translationDataStore = new ArrayList();
   }

   /**
    * Returns the Singleton instance of the DataTranslator for this classloader.
    * 
    * @return singleton instance for classloader
    */
   public static PDF_DataTranslator getInstance() {
      return INSTANCE;
   }

   /**
    * Translate a given key-code for a given key-list. Translator returns the
    * translated value. The given key-code is used to search the translator
    * property object initialized for the given keylist.
    *                                      
    * @return String value for given key-code 
    * or empty String if key-code not found
    * or null if invalid key-list 
    */
   public String getTranslation(int aKeyList, String aKeyCode) {
      // Only an upper bound is checked, so a negative key-list still reaches get() and throws; a
      // null key-code throws on toUpperCase().
      if (translationDataStore.size() > aKeyList) {
         Properties mTranslationProperties = (Properties)translationDataStore.get(aKeyList);
         // Keys are looked up upper-cased, so the stored property names must be upper case for any
         // match.
         return mTranslationProperties.getProperty(aKeyCode.toUpperCase(), "");
      }
      return null;
   }   

}
