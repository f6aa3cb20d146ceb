package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

/**
 * This class is used as a convenience class to future expansion and modification
 * for: (1) allowing the background color to display as a gradient, and (2) providing
 * a central location for labels in order to modify the font effect globally.
 */
public class IBF_Label extends JLabel {
	// Member data for the class
	private int gradientType;	
	private Color colorStart;
	private Color colorEnd;
	
	/**
	 * Instantiates an IBF_Label object.
	 */
	public IBF_Label(){
		this(""); }

	/**
	 * Instantiates an IBF_Label object based on the specified text.
	 * 
	 * @param aText text associated with the label
	 */
	public IBF_Label(String aText){
		// Every label gets the "general_text" font here, so the font can be changed for all labels
		// in one place.
		super(aText);
		// Set the general font for the object based on the GUI properties
		IBF_UtilProperties GUIProperties = IBF_Util.getGUIProperties();
		setFont(GUIProperties.getFont("general_text")); }
	
	/**
	 * Sets the type of gradient (i.e., vertical, horizontal) for the background color.
	 * 
	 * @param aGradientType gradient type of background color
	 */
	public void setGradientType(int aGradientType){
		// The value is interpreted by paintGradientEffect and defaults to 0 until set.
		gradientType = aGradientType; } 

	/**
	 * Returns the type of gradient (i.e., vertical, horizontal) for the background color.
	 * 
	 * @return gradient type of background color
	 */
	public int getGradientType(){
		return gradientType; } 

	/**
	 * Sets the starting color of the gradient.
	 * 
	 * @param aColorStart starting background color
	 */
	public void setColorStart(Color aColorStart){
		colorStart = aColorStart; } 

	/**
	 * Returns the starting color of the gradient.
	 * 
	 * @return starting background color
	 */
	public Color getColorStart(){
		return colorStart; } 

	/**
	 * Sets the ending color of the gradient.
	 * 
	 * @param aColorEnd ending background color
	 */
	public void setColorEnd(Color aColorEnd){
		colorEnd = aColorEnd; } 

	/**
	 * Returns the ending color of the gradient.
	 * 
	 * @return ending background color
	 */
	public Color getColorEnd(){
		return colorEnd; } 

	/**
	 * Paints the component with the specified graphics object. The gradient effect is 
	 * painted first, followed by the standard label painting. 
	 * 
	 * @param g the Graphics object to paint with
	 */
	public void paintComponent(Graphics g) { 
		Graphics2D g2 = (Graphics2D)g;
		// The start and end colors stay null until set, and are passed as they are.
		IBF_UtilGUI.paintGradientEffect(gradientType, g2, getWidth(), getHeight(), colorStart, 
				colorEnd);
		// The gradient is painted first so the label's text and icon draw on top of it; reversing
		// the order would cover them.
		super.paintComponent(g);
	}

}
