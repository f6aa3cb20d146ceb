package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.frame.IBF_Main;

/**
 * This class is a singleton and is used to support GUI components and
 * their properties.
 */
public class IBF_GUI {
	// Instance of the GUI components to be managed
	private static final IBF_GUI INSTANCE = new IBF_GUI();

	// Member data for the class
	private static IBF_UtilProperties guiProperties = new IBF_UtilProperties();
	/**
	 * Static, so there is one main window for the whole application; it is null until setAppWindow
	 * is called.
	 */
	private static IBF_Main appWindow;
	
	/**
	 * Instantiates a new IBF_GUI object.
	 */
	private IBF_GUI(){ }

	/**
	 * Returns an instance of the IBF_GUI object.
	 * 
	 * @return the instance
	 */
	public static IBF_GUI getInstance(){
		return INSTANCE; }

	/**
	 * Returns the application main window (frame).
	 * 
	 * @return the app window
	 */
	public IBF_Main getAppWindow(){
		return appWindow; }

	/**
	 * Sets the application main window (frame).
	 * 
	 * @param aAppWindow parent window
	 */
	public void setAppWindow(IBF_Main aAppWindow){
		appWindow = aAppWindow; }

	/**
	 * Returns the GUI-based properties.
	 * 
	 * @return GUI-based properties
	 */
	public IBF_UtilProperties getProperties(){
		// Every caller receives the same shared properties object.
		return guiProperties; }

}
