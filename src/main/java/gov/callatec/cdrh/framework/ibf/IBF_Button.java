package gov.callatec.cdrh.framework.ibf;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * This class is used as a convenience class to future expansion and modification
 * for buttons, in the same way as IBF_Label and IBF_MenuItem.
 */
public class IBF_Button extends JButton {

	/**
	 * Every constructor just passes through to JButton.
	 */
	public IBF_Button(){
		super(); }

	public IBF_Button(String aText){
		super(aText); }

	public IBF_Button(Action aAction){
		super(aAction); }
}
