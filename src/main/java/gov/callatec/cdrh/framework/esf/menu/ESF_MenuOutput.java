package gov.callatec.cdrh.framework.esf.menu;

import gov.callatec.cdrh.framework.esf.ESF_Main;
import gov.callatec.cdrh.framework.ibf.IBF_GUI;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItem;
import gov.callatec.cdrh.framework.ibf.IBF_MenuItemAction;
import gov.callatec.cdrh.framework.ibf.menu.basic.IBF_MenuBasicOutput;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;

import java.awt.event.ActionEvent;

/*****************************************************************************/
/** Menu Output class.
/**
/*** This class supports the following functions or subclasses: ****
/**
   Build Menu Output.
/***/
public class ESF_MenuOutput	extends IBF_MenuBasicOutput {
	
	//Constants
	/*** Keys used to identify menu actions. ***/
	public static final String ACTION_OUTPUT_MISSING_DATA 	= "OutputMissingData";
	/**
	 * These IDs are matched in processAppMenuAction; changing one here must match the check there.
	 */
	public static final String ACTION_OUTPUT_SUBMISSION = "OutputSubmission";
	public static final String ACTION_OUTPUT_SUBMITTAL_LETTER 	= "OutputSubmittalLetter";
	public static final String ACTION_OUTPUT_PACKAGE_FILES 		= "OutputPackageFiles";

	// Application Menu Items
	private IBF_MenuItem appMenuItemOutputMissingData;
	private IBF_MenuItem appMenuItemOutputSubmission;
	private IBF_MenuItem appMenuItemOutputSubmittalLetter;
	private IBF_MenuItem appMenuItemOutputPackageFiles;

	// Application Menu Actions
	private IBF_MenuItemAction appActionOutputMissingData;
	private IBF_MenuItemAction appActionOutputSubmission;
	private IBF_MenuItemAction appActionOutputSubmittalLetter;
	private IBF_MenuItemAction appActionOutputPackageFiles;

	/*******************************************************************************
	 * Build application specific menu bar items.
	 */
	@Override
	public void buildAppMenu() {
		
		// Separators group the reports apart from the packaging item; the order set here is the
		// order shown in the menu.
		addAppMenuItemOutputMissingData();
		addSeparator();
		addAppMenuItemOutputSubmission();
		addAppMenuItemOutputSubmittalLetter();
		addSeparator();
		addAppMenuItemOutputPackageFiles();
	}

	/*******************************************************************************
	 * Create application specific menu item.
	 */
	public void addAppMenuItemOutputMissingData() {
	
	appMenuItemOutputMissingData				= new IBF_MenuItem();
	// The action is kept in a field so ESF_Main can enable it or disable it by file state.
	appActionOutputMissingData	= new IBF_MenuItemAction(this, ACTION_OUTPUT_MISSING_DATA);
		appActionOutputMissingData.setActionName("Missing Data Report...");
		appActionOutputMissingData.setActionMnemonicKey('M');
		setMenuImages(appActionOutputMissingData, "", IBF_Util.getAppProperties());
		appMenuItemOutputMissingData.setAction(appActionOutputMissingData);
		add(appMenuItemOutputMissingData);
	}

	/*******************************************************************************
	 * Create application specific menu item.
	 */
	public void addAppMenuItemOutputSubmission() {
	
	appMenuItemOutputSubmission	= new IBF_MenuItem();
	appActionOutputSubmission	= new IBF_MenuItemAction(this, ACTION_OUTPUT_SUBMISSION);
		appActionOutputSubmission.setActionName("Submission Report...");
		appActionOutputSubmission.setActionMnemonicKey('S');
		setMenuImages(appActionOutputSubmission, "", IBF_Util.getAppProperties());
		appMenuItemOutputSubmission.setAction(appActionOutputSubmission);
		add(appMenuItemOutputSubmission);
	}

	/*******************************************************************************
	 * Create application specific menu item.
	 */
	public void addAppMenuItemOutputSubmittalLetter() {
	
	appMenuItemOutputSubmittalLetter				= new IBF_MenuItem();
	appActionOutputSubmittalLetter	= new IBF_MenuItemAction(this, ACTION_OUTPUT_SUBMITTAL_LETTER);
		appActionOutputSubmittalLetter.setActionName("Submittal Letter...");
		appActionOutputSubmittalLetter.setActionMnemonicKey('L');
		setMenuImages(appActionOutputSubmittalLetter, "", IBF_Util.getAppProperties());
		appMenuItemOutputSubmittalLetter.setAction(appActionOutputSubmittalLetter);
		add(appMenuItemOutputSubmittalLetter);
	}

	/*******************************************************************************
	 * Create application specific menu item.
	 */
	public void addAppMenuItemOutputPackageFiles() {
	
	appMenuItemOutputPackageFiles				= new IBF_MenuItem();
	appActionOutputPackageFiles	= new IBF_MenuItemAction(this, ACTION_OUTPUT_PACKAGE_FILES);
		// The label includes the application's sub-term, so its text depends on IBF_Util at build
		// time.
		appActionOutputPackageFiles.setActionName("Package " + IBF_Util.getAppSubTerm() + " Files...");
		appActionOutputPackageFiles.setActionShortDesc("Package Files");
		appActionOutputPackageFiles.setActionMnemonicKey('F');
		// Unlike the other output items, this one loads its image under the key "package" from the
		// GUI properties, not the application properties.
		setMenuImages(appActionOutputPackageFiles, "package", IBF_Util.getGUIProperties());
		appMenuItemOutputPackageFiles.setAction(appActionOutputPackageFiles);
		add(appMenuItemOutputPackageFiles);
	}

	/*******************************************************************************
	 * Process application specific menu items.
	*/
	@Override
	public boolean processAppMenuAction(String aActionID, ActionEvent aEvent) {
		
		// Was an application defined menu action found?
		boolean mActionFound = super.processAppMenuAction(aActionID, aEvent);
		// Handlers in the superclass take priority; this class handles an action only when the
		// superclass reports it was not handled.
		if (!mActionFound) {
			
			// Get GUI and main window reference
			IBF_GUI 	mGUI 		= IBF_GUI.getInstance();
			// The application window must be an ESF_Main, or this cast fails.
			ESF_Main mAppFrame 	= (ESF_Main) mGUI.getAppWindow();

			// The first three IDs match ignoring case.
			if (aActionID.equalsIgnoreCase(ACTION_OUTPUT_MISSING_DATA)) {

				mAppFrame.previewMissingDataReport();
				mActionFound = true;
	
			} else if (aActionID.equalsIgnoreCase(ACTION_OUTPUT_SUBMISSION)) {

				mAppFrame.previewSubmissionReport();
				mActionFound = true;

			} else if (aActionID.equalsIgnoreCase(ACTION_OUTPUT_SUBMITTAL_LETTER)) {

				mAppFrame.previewSubmittalLetter();
				mActionFound = true;
	
			} else if (aActionID == ACTION_OUTPUT_PACKAGE_FILES) {

				// This branch compares references rather than text, so it matches only when the
				// exact constant instance is passed as the ID.
				mAppFrame.packageSubmissionFiles();
				mActionFound = true;
			}
			
		} // end if !mActionFound
		
		// Returns false for an unknown ID so a caller can pass it to other handlers.
		return(mActionFound);
	}

	// Getters
	
    /**
     * Gets the application menu item output missing data.
     *
     * @return the appMenuItemOutputMissingData
     */
    public IBF_MenuItem getAppMenuItemOutputMissingData() {
		return appMenuItemOutputMissingData;
	}

    /**
     * Gets the application action output missing data.
     *
     * @return the appActionOutputMissingData
     */
    public IBF_MenuItemAction getAppActionOutputMissingData() {
		return appActionOutputMissingData;
	}

    /**
     * Gets the application menu item output submission.
     *
     * @return the appMenuItemOutputSubmission
     */
    public IBF_MenuItem getAppMenuItemOutputSubmission() {
		return appMenuItemOutputSubmission;
	}

    /**
     * Gets the application action output submission.
     *
     * @return the appActionOutputSubmission
     */
    public IBF_MenuItemAction getAppActionOutputSubmission() {
		return appActionOutputSubmission;
	}

    /**
     * Gets the application menu item output submittal letter.
     *
     * @return the appMenuItemOutputSubmittalLetter
     */
    public IBF_MenuItem getAppMenuItemOutputSubmittalLetter() {
		return appMenuItemOutputSubmittalLetter;
	}

    /**
     * Gets the application action output submittal letter.
     *
     * @return the appActionOutputSubmittalLetter
     */
    public IBF_MenuItemAction getAppActionOutputSubmittalLetter() {
		return appActionOutputSubmittalLetter;
	}

    /**
     * Gets the application menu item output package files.
     *
     * @return the appMenuItemOutputPackageFiles
     */
    public IBF_MenuItem getAppMenuItemOutputPackageFiles() {
		return appMenuItemOutputPackageFiles;
	}

    /**
     * Gets the application action output package files.
     *
     * @return the appActionOutputPackageFiles
     */
    public IBF_MenuItemAction getAppActionOutputPackageFiles() {
		return appActionOutputPackageFiles;
	}

} /*** end of class ESF_MenuOutput ***/
