package gov.callatec.cdrh.framework.ibf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

/**
 * 
 * IBF_Label
 *
 */
public class IBF_Label
    extends JLabel 
{
    // private data
    private int gradientType;
    private Color colorStart;
    private Color colorEnd;
   
    /**
     * Create component / empty.
     */
    public IBF_Label() 
    {
        this("");
    }
   
    /**
     * Create component / with text.
     */
    public IBF_Label(String aText) 
    {
        super(aText);
    }
   
    /**
     * Create component / with all input values passed.
     */
    public IBF_Label(int aGradientType, Color aColorStart, Color aColorEnd) 
    {
        // This constructor skips the JLabel text constructor, so the label starts with no text.
        gradientType = aGradientType;
        colorStart = aColorStart;
        colorEnd = aColorEnd;
    }
   
    /**
     * Gradient Type.
     */
    public void setGradientType(int aGradientType) 
    {
        gradientType = aGradientType;
    }
   
    /**
     * Gradient Type.
     *
     * @return - Int as type.
     */
    public int getGradientType() 
    {
        return gradientType;
    }
   
    /**
     * Start Color.
     */
    public void setColorStart(Color aColorStart) 
    {
        colorStart = aColorStart;
    }
   
    /**
     * Start Color.
     *
     * @return Color type.
     */
    public Color getColorStart() 
    {
        return colorStart;
    }
   
    /**
     * End Color.
     */
    public void setColorEnd(Color aColorEnd) 
    {
        colorEnd = aColorEnd;
    }
   
    /**
     * End Color.
     *
     * @return Color type.
     */
    public Color getColorEnd() 
    {
        return colorEnd;
    }
   
    /**
     * Basic paint.
     */
    public void paintComponent(Graphics g) 
    {
        // The gradient fields are stored but never used in painting, so only the normal label
        // rendering happens.
        Graphics2D g2 = (Graphics2D) g;
        super.paintComponent(g);
    }
}
