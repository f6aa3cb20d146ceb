package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;

import javax.swing.JPanel;

/**
 * Provides an application-specific subclass of JPanel for standardizing certain behaviors.
 * 
 * The following behaviors are provided:
 * - component focus management
 */
public class IBF_Panel extends JPanel
{
	private int       gradientType       = 0;
	private Color     colorStart         = null;
	private Color     colorEnd           = null;
	
	/**
	 * Set only by keepComponentFocus; it is still null until that is first called.
	 */
	private Component componentLastFocused = null;

	public IBF_Panel()
	{
		this(0,null,null);
	}
	
	public IBF_Panel(int aGradientType, Color aColorStart, Color aColorEnd)
	{
		gradientType = aGradientType;
		colorStart   = aColorStart;
		colorEnd     = aColorEnd;
	}
	
	//-----------------------------------------------------------------------------------------------------------------------

	/**
	 * First tries to force focus on the last focusable component on the panel; if that doesn't work,
	 * it forces focus to the default focusable component on the panel. This method should be called
	 * whenever focus needs to intentionally be placed on this panel.
	 */
	public void setComponentFocus()
	{
		// The remembered component may no longer sit on this panel, and requestFocusInWindow can
		// simply fail without falling back to the default.
		if (componentLastFocused!=null) {
			componentLastFocused.requestFocusInWindow();
		}
		else {
			this.requestDefaultFocus();
		}
	}

	/**
	 * Remembers the component which currently has focus (panel, JButton, JTextField, etc.)
	 * this method must be called before focus is lost on the panel in order to retain the
	 * identity of the component which previously had focus.
	 */
	public void keepComponentFocus()
	{
		KeyboardFocusManager mFocusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		// The permanent focus owner is used so that temporary focus changes, such as an open menu,
		// are not remembered as the last focused component.
		componentLastFocused = mFocusManager.getPermanentFocusOwner();
	}

	//-----------------------------------------------------------------------------------------------------------------------

	public void setGradientType(int aGradientType)
	{
		gradientType = aGradientType;
	}
	
	public int getGradientType()
	{
		return gradientType;
	}

	public void setColorStart(Color aColorStart)
	{
		colorStart = aColorStart;
	}
	
	public Color getColorStart()
	{
		return colorStart;
	}
	
	public void setColorEnd(Color aColorEnd)
	{
		colorEnd = aColorEnd;
	}
	
	public Color getColorEnd()
	{
		return colorEnd;
	}
    /**
     * If gradient property is set, then override paintComponent to include code
     * to paint a gradient effect in the panel's background.
     */
	
    public void paintComponent(Graphics g) {
        // The normal background is painted first, and the gradient is drawn over it across the
        // full panel size.
        super.paintComponent(g);
        
        if (gradientType!=0) {
        	Graphics2D g2 = (Graphics2D) g;
        	IBF_UtilGUI.paintGradientEffect(gradientType, g2, this.getWidth(), this.getHeight(), colorStart, colorEnd);
        }
    }	
}
