package gov.callatec.cdrh.framework.ibf;

import javax.swing.JMenuBar;

/**
 * This class contains the standard menu bar methods and properties 
 * for the application. 
 */
public class IBF_MenuBar extends JMenuBar {
	/**
	 * Instantiates a new IBF_MenuBar object.
	 */
	public IBF_MenuBar(){	
		// Adds nothing to JMenuBar.
		super(); }

}
