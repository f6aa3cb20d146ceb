package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_FileTypeList;

/**
 * The IBF_FileTypes class supports application level configuration data used
 * to associate file types with the application. Each file type has an
 * associated description and extension. This class is implemented as
 * a singleton.
 */
public class IBF_FileTypes {
	// Singleton instance
	private static final IBF_FileTypes INSTANCE = new IBF_FileTypes();

	// Member data for the class
	private static IBF_FileTypeList appFileTypes = new IBF_FileTypeList();

	/**
	 * Instantiates a new IBF_FileTypes object.
	 */
	private IBF_FileTypes(){ }

	/**
	 * Returns an instance of the IBF_FileTypes object.
	 * 
	 * @return the instance
	 */
	public static IBF_FileTypes getInstance(){
		return INSTANCE; }

	/**
	 * Returns the file types supported within the application. 
	 * 
	 * @return the app file types
	 */
	public IBF_FileTypeList getAppFileTypes(){
		// The same static list is returned to every caller, so additions made through it are seen
		// throughout the application.
		return appFileTypes; }

}
