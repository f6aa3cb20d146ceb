package gov.callatec.cdrh.framework.ibf.datastruct;

/**
 * IBF_OptionClipboard
 * --> Class used to store data in the option clipboard
 */
public class IBF_OptionClipboard {

   /*
   ** Object declaration
   */
   private final static IBF_OptionClipboard INSTANCE = new IBF_OptionClipboard();
   /**
    * Held in a static field, so every caller shares one copied option set for the life of the
    * process.
    */
   private static IBF_OptionSet optionSet = null;

   /*
   ** Constructor
   */
   private IBF_OptionClipboard() {
      // Default constructor
   }

   public static IBF_OptionClipboard getInstance() {
      return INSTANCE;
   }

   /**
    * Pasting is allowed only once some set has been stored.
    */
   public boolean getPasteStatus() {
      return optionSet!=null;
   }

   public IBF_OptionSet getOptionSet() {
      return optionSet;
   }

   public void setOptionSet(IBF_OptionSet aOptionSet) {
      optionSet = aOptionSet;
   }
}
