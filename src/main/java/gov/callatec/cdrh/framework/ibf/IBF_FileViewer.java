package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.apps.sub.SUB_Main;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Logger;

/**
 * The IBF_FileViewer class supports an algorithm for viewing a file
 * of any type. HTML files are displayed within the workstation's default
 * browser and PDF files within the configured PDF viewer, if any. 
 * If the specified file is not one of these file types, an attempt is
 * made to let the workstation determine how to best handle the display.
 * This concept is based on the use of the Runtime method exec to request
 * that the workstation independently views the file. 
 */
public class IBF_FileViewer {
	private static final String FILE_TYPE_ACROBAT = ".pdf";
	private static final String FILE_TYPE_BROWSER = ".html";
	private static final String FILE_TYPE_BROWSER2 = ".htm";
	/**
	 * Parsed by isFileOfType as a comma-separated list. Each entry is trimmed and matched
	 * case-insensitively as a suffix of the file name.
	 */
	private static final String MESSAGE_OVERRIDE_FILE_TYPES = ".pdf, .xls, .doc, docx";
	
	private String filePathName;
	private boolean viewerOverride;
	private int pdfStartPage;
	/**
	 * Messages go to the logger named after SUB_Main, not after this class.
	 */
	private static final Logger LOGGER = Logger.getLogger( SUB_Main.class.getName() );

	/**
	 * Instantiates a new IBF_FileViewer object.
	 */
	public IBF_FileViewer(){
		this(""); }

	/**
	 * Instantiates a new IBF_FileViewer object based on the specified file name;
	 * this file name can include the path.
	 */
	public IBF_FileViewer(String aFileName){
		LOGGER.info("In IBF_FileViewer constructor1");
		setFilePathName(aFileName);
		// Override is on by default, so a configured pdf_viewer is used unless a caller turns it
		// off.
		setViewerOverride(true);
		// A start page of 0 or less adds no page arguments to the PDF viewer command.
		setPDFStartPage(0); }

	/**
	 * Sets the file path name based on the specified file.
	 */
	public void setFilePathName(String aFilePathName){
		filePathName = aFilePathName; }

	/**
	 * Enables or disables whether application-specific processing is allowed to override
	 * the invocation of the specified viewer.
	 */
	public void setViewerOverride(boolean aViewerOverride){
		viewerOverride = aViewerOverride; }

	/**
	 * Sets the start page when viewing a PDF file.
	 */
	public void setPDFStartPage(int aPDFStartPage){
		pdfStartPage = aPDFStartPage; }

	/**
	 * Displays the file defined by the filePathName, which includes the 
	 * the path. An attempt is made to display the file HTML, PDF, and
	 * other file types. In the latter case, the workstation determines how to
	 * best display the file. 
	 */	
	public void viewFile(){
		File mFile = new File(filePathName);
		if (mFile.exists()){
			String mFullFilePathName = mFile.getAbsolutePath();
			// The type comes only from the name's suffix, never from the file content. The name is
			// taken as given, not the absolute path.
			if (isFileOfType(filePathName, FILE_TYPE_ACROBAT)){
				viewPDFFile(mFullFilePathName); }
			else if (isFileOfType(filePathName, FILE_TYPE_BROWSER) || isFileOfType(filePathName, 
					FILE_TYPE_BROWSER2)){
				viewHTMLFile(mFullFilePathName); }
			else{
				viewOtherFile(mFullFilePathName); } }
		else{
			String mWarning = "File not viewed because it could not be located";
			String mDetails = "File: " + mFile.getAbsolutePath();
			IBF_UtilGUI.displayWarningMessage(mWarning, mDetails); } }

	/**
	 * Returns true or false whether the file defined by the aFileName 
     * parameter is the specified file type (aFileType), which includes 
     * the extension.
	 */
	private boolean isFileOfType(String aFileName, String aFileType){
		boolean mResult = false;
		String mFileName = aFileName.toLowerCase();
		// aFileType may hold several extensions, and the first match ends the scan. For example,
		// "Report.DOC" matches ".pdf, .xls, .doc, docx" through ".doc".
		StringTokenizer mTokenizer = new StringTokenizer(aFileType, ",");
	    while (mTokenizer.hasMoreTokens()){
	      String mExtension = mTokenizer.nextToken().trim();
	      if (mFileName.toLowerCase().endsWith(mExtension.toLowerCase())){
	    	  mResult = true;
	    	  break; } }
	    return mResult; }
	
	/**
	 * Displays the file (aFilePathName) via the viewer configured for 
	 * the workstation. The assumption here is that an HTML file can be 
	 * automatically displayed using the default system-based browser. 
	 * 
	 * @param aFilePathName file path name of the file
	 */
	private void viewHTMLFile(String aFilePathName){
		try {
			new IBF_BrowserControl();
			IBF_BrowserControl.displayURL(aFilePathName);
			} 
		catch (Exception exception) {
			String mWarning = "Issues detected when attempting to view file";
			String mDetails = "Unable to display the following file within the default system " +
					"browser: " + aFilePathName + ". " + exception.getMessage();
			IBF_UtilGUI.displayWarningMessage(mWarning, mDetails); } }
	
	/**
	 * Displays the file (aFilePathName) via the viewer configured for the 
	 * workstation. The assumption here is that a PDF file can be automatically
	 * displayed using the application based on the PDF viewer set in the 
	 * user properties. 
	 * 
	 * @param aFilePathName file path name of the file
	 */
	private void viewPDFFile(String aFilePathName){
		IBF_UtilProperties mUserProperties = IBF_Util.getUserProperties();
		String mPDFViewer = mUserProperties.getText("pdf_viewer");
		// If pdf_viewer is empty or the override is disabled, the file goes to the workstation's
		// default handler instead.
		if (mPDFViewer.length() > 0 && viewerOverride == true){
			List<String> mViewerCommand = new ArrayList<String>();
			// The setting is split on whitespace, so a viewer path containing spaces becomes
			// several arguments.
			StringTokenizer mViewerTokens = new StringTokenizer(mPDFViewer);
			while (mViewerTokens.hasMoreTokens()){
				mViewerCommand.add(mViewerTokens.nextToken()); }
			if (pdfStartPage > 0){
				// The page options go before the file path. For example, page 5 gives viewer,
				// "/A", "page=5", file.
				mViewerCommand.add("/A");
				mViewerCommand.add("page=" + pdfStartPage); }
			mViewerCommand.add(aFilePathName);
			try{
				// The array form passes the path as one argument with no shell parsing, so spaces
				// in the path survive.
				Runtime.getRuntime().exec(mViewerCommand.toArray(new String[mViewerCommand.size()]));
				}
			catch (Exception exception) {
				// Attempt to invoke the viewer normally since it is unable to be invoked manually
				viewOtherFile(aFilePathName); } }
		else{
			// Attempt to invoke the viewer normally since no PDF viewer override applies
			viewOtherFile(aFilePathName); } }
	
	/**
	 * Displays the file (aFilePathName) via the viewer configured for the 
	 * workstation. The assumption here is that the process implies invocation
	 * of the default behavior.
	 * 
	 * @param aFilePathName file path name of the file
	 */
	private void viewOtherFile(String aFilePathName){
		// The check uses filePathName rather than aFilePathName. The warning is shown before the
		// launch attempt, and never for the listed types.
		if (isFileOfType(filePathName, MESSAGE_OVERRIDE_FILE_TYPES) == false){
			// Provide a warning message communicating to the user that this application is not been
			// tested for viewing the file and that the easiest solution would be to install the 
			// appropriate viewer with the assumption that the current OS can be implicitly invoked
			String mWarning =  "The file to be viewed (" + 
					IBF_UtilFile.removePathFromFile(aFilePathName) + ") is not a standard type " + 
					"recognized for viewing within this application (i.e., PDF, HTML)." +
					" Therefore, an attempt will be made to let your workstation determine how " +
					"to best display this file. If the file is not displayed then you need to " +
					"install the appropriate software on your workstation in support of this " +
					"file type.";
			IBF_UtilGUI.displayWarningMessage(mWarning, ""); }
		boolean mCommandFailed = false;
		String mErrorMessage = "";
		String mOS = System.getProperty("os.name");
		if (mOS != null){
			String[] mViewerCommand;
			String[] mViewerCommand2;
		    try {
				if (mOS.startsWith("Windows")) {
		        	// FileProtocolHandler opens the file with the handler registered for its type
		        	// in Windows.
		        	mViewerCommand = new String[] {"rundll32", "url.dll,FileProtocolHandler", 
		        			"\"" + aFilePathName + "\"" };
		        	Runtime.getRuntime().exec(mViewerCommand);  }
		        else if (mOS.startsWith("Mac")) {
		        	mViewerCommand2 = new String[] {"open", aFilePathName};
		        	Runtime.getRuntime().exec(mViewerCommand2);  } }
			catch (Exception exception){
		    	mCommandFailed = true;
		    	mErrorMessage = exception.getMessage(); } }
		else{
    		mCommandFailed = true;
    		mErrorMessage = "OS not detected"; }
		// A single warning covers both a launch exception and a missing os.name property.
		if (mCommandFailed == true){
			String mWarning = "Issues detected when attempting to view file";
			String mDetails = "Unable to display the following file: " + 
					aFilePathName + ". " + mErrorMessage;
			IBF_UtilGUI.displayWarningMessage(mWarning, mDetails); } }
	
}
