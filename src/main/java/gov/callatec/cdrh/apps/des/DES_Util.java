package gov.callatec.cdrh.apps.des;

/**
 * The DES_Util class declares common constants for this program.
 * 
 */
public final class DES_Util {
	/**
	 * Classpath-relative folder for configuration resources, ending with a slash.
	 */
	public static final String CONFIG_LOCATION = "gov/callatec/cdrh/apps/des/config/"; 
	
	
    /**
     * Private so that this constants holder cannot be instantiated.
     */
    private DES_Util() {
		// Do nothing.
	}

}
