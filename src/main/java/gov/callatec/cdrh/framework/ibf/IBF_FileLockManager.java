package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilFileExt;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The IBF_FileLockManager class supports a means for keeping track of
 * when a file is locked. A file is normally locked when the data within
 * that file is being updated. A master file lock capability is also 
 * supported to lock all files, if necessary.
 */
public class IBF_FileLockManager {

	public static final String LOCK_FILE = "masterlockflag";
	public static final String LOCK_EXTENSION = ".lck";
	private String masterFlagLocation;
	private String fileLockLocation;

	/**
	 * Instantiates a new IBF_FileLockManager object.
	 */
	public IBF_FileLockManager(){
		// Empty locations make both paths relative, so the master flag and the lock flags are
		// resolved against the process working directory.
		this("", "");
	}

	/**
	 * Instantiates a new IBF_FileLockManager object based on the specified
	 * input parameters.
	 * 
	 * @param aMasterFlagLocation master flag location
	 * @param aFileLockLocation file lock location
	 */
	public IBF_FileLockManager(String aMasterFlagLocation,
			String aFileLockLocation){
		setMasterFlagLocation(aMasterFlagLocation);
		setFileLockLocation(aFileLockLocation); }

	/**
	 * Sets the master flag location based on the specified input parameter.
	 * The master flag indicates whether all files within the specified
	 * directory (which has been referred to as the master flag location)
	 * are to be locked. 
	 * 
	 * @param aMasterFlagLocation master flag location
	 */
	public void setMasterFlagLocation(String aMasterFlagLocation){
		masterFlagLocation = aMasterFlagLocation; }

	/**
	 * Returns the master flag location. The master flag indicates whether all files within the 
	 * specified directory (which has been referred to as the master flag location) are to be locked. 
	 * 
	 * @return master flag location
	 */
	public String getMasterFlagLocation(){
		return masterFlagLocation; }

	/**
	 * Sets the file lock location based on the specified input parameter.
	 * 
	 * @param aFileLockLocation file lock location
	 */
	public void setFileLockLocation(String aFileLockLocation){
		fileLockLocation = aFileLockLocation; }

	/**
	 * Returns the file lock location. The file lock indicates whether an 
	 * individual file within the specified directory (which has been referred 
	 * to as the file lock location) is locked. 
	 * 
	 * @return file lock location
	 */
	public String getFileLockLocation(){
		return fileLockLocation; }

	/**
	 * Sets the master file lock status of all files in the application.
	 * If this flag is on, the all of the underlying application files are
	 * locked; otherwise, the files are unlocked. The application files are
	 * considered "locked" during situations when data within the files is 
	 * being updated.
	 * 
	 * @param aMasterFileLockStatus true or false whether master file lock status is on
	 */
	public void setMasterFileLockStatus(boolean aMasterFileLockStatus){
		// Only the flag file's presence carries the status; the file is created empty and never
		// written.
		File mMasterFileLockFlag = getMasterFileLockFlag();
		
		// A failure to create the flag is not reported to the caller; getMasterFileLockStatus
		// shows whether the flag actually exists.
		if (aMasterFileLockStatus == true && !mMasterFileLockFlag.exists()){
			try{
				mMasterFileLockFlag.createNewFile();
			}catch(IOException exception){ } }
		else if (aMasterFileLockStatus == false && mMasterFileLockFlag.exists()){
			// Delete the master file lock flag
			mMasterFileLockFlag.delete();
			// Delete any files that may be remaining in the file lock directory
			String[] mFileLockFlags = IBF_UtilFileExt.getFiles(fileLockLocation, LOCK_EXTENSION);
			// Clearing the master lock also removes every .lck flag in the lock location, so no
			// per-file lock outlives a master unlock. This cleanup runs only when the master flag
			// existed beforehand. A null list means nothing is deleted.
			if(mFileLockFlags != null){
				for (int i=0; i < mFileLockFlags.length; i++){
					// Listed names are joined to the location the same way isFileLocked builds its
					// path, so these are the same flag files.
					IBF_UtilFileExt.deleteFile(fileLockLocation + mFileLockFlags[i], "", "", ""); } } } }

	/**
	 * Returns the master file lock status of all files in the application.
	 * If this flag is on, the all of the underlying application files are
	 * locked; otherwise, the files are unlocked. The application files are
	 * considered "locked" during situations when data within the files is 
	 * being updated.
	 * 
	 * @return true or false whether master file lock status is on
	 */
	public boolean getMasterFileLockStatus(){
		return getMasterFileLockFlag().exists(); }

	/**
	 * Returns the file lock status of the specified input parameter. If this  
	 * flag is on, the file is locked; otherwise, the file is unlocked. The file 
	 * is considered "locked" during situations when data within the file is 
	 * being updated.
	 * 
	 * @param aFileName file filename
	 * @return true or false whether individual file lock status is on
	 */
	public boolean isFileLocked(String aFileName){
		// Verify whether the specified file's lock flag currently exists
		String mFileLockName = IBF_UtilFile.replaceFileExtension(aFileName, LOCK_EXTENSION);
		// The flag lives in the lock location, not beside the file, and its name is the file name
		// with its extension replaced by .lck.
		File mFileLockFlag = new File(fileLockLocation + mFileLockName);
		return mFileLockFlag.exists(); }

	/**
	 * Locks the specified input parameter for the purpose of supporting
	 * applications-specific processes that need to know the status of the
	 * specified file.
	 * 
	 * @param aFileName file filename
	 */
	public void LockFile(String aFileName){
		// Create the specified file's lock flag if it does not currently exist
		if (isFileLocked(aFileName) == false){
			String mFileLockName = IBF_UtilFile.replaceFileExtension(aFileName, LOCK_EXTENSION);
			File mFileLockFlag = new File(fileLockLocation + mFileLockName);
			try{
				mFileLockFlag.createNewFile();
			}catch(IOException exception){ } } }

	/**
	 * Unlocks the specified input parameter for the purpose of supporting
	 * applications-specific processes that need to know the status of the
	 * specified file.
	 * 
	 * @param aFileName the a file name
	 */
	public void UnlockFile(String aFileName){
		// Delete the specified file's lock flag if it currently exists
		if (isFileLocked(aFileName) == true){
			String mFileLockName = IBF_UtilFile.replaceFileExtension(aFileName, LOCK_EXTENSION);
			IBF_UtilFileExt.deleteFile(fileLockLocation + mFileLockName, "", "", ""); } }

	/**
	 * Returns the last modified date/time of the file lock flag for the specified
	 * input parameter. 
	 * 
	 * @param aFileName file filename
	 * @return gregorian calendar date
	 */
	public GregorianCalendar getFileLockFlagDate(String aFileName){
		// Stays null when the file has no lock flag, so callers must check for null.
		GregorianCalendar mFileDateTime = null;
		String mFileLockName = IBF_UtilFile.replaceFileExtension(aFileName, LOCK_EXTENSION);
		File mFileLockFlag = new File(fileLockLocation + mFileLockName);
		if (mFileLockFlag.exists()){
			mFileDateTime = new GregorianCalendar();
			// A change date of Long.MIN_VALUE makes the calendar pure Gregorian, so no Julian
			// cutover applies to any converted date.
			mFileDateTime.setGregorianChange(new Date(Long.MIN_VALUE));
			// lastModified is in milliseconds since the epoch. It reflects when the flag was
			// created, since the flag is never rewritten while it exists.
			mFileDateTime.setTime(new Date(mFileLockFlag.lastModified())); }
		return mFileDateTime; }

	/**
	 * Returns the master file flag. 
	 * 
	 * @return master file lock flag
	 */
	private File getMasterFileLockFlag(){
		// The location is joined by plain concatenation, so it must end with a separator. For
		// example, "locks/" gives "locks/masterlockflag", while "locks" gives
		// "locksmasterlockflag".
		return new File(masterFlagLocation + LOCK_FILE); }

}
