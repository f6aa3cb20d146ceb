/*
 * Wraps JScrollPane with constructors that take the horizontal policy first, and adds a method
 * that scrolls the view back to the origin.
 */
package gov.callatec.cdrh.framework.ibf;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JScrollPane;

/**
 * <p>Title: IBF_ScrollPane</p>
 * 
 */
public class IBF_ScrollPane extends JScrollPane
{
    /* Constructors */
    
    public IBF_ScrollPane( Component aComponent, int aHorizontalScrollPolicy, int aVerticalScrollPolicy )
    {
	    // JScrollPane expects the vertical policy before the horizontal one, so the arguments are
	    // passed in the reverse of this constructor's order.
	    super( aComponent, aVerticalScrollPolicy, aHorizontalScrollPolicy );
    }
    
    public IBF_ScrollPane( int aHorizontalScrollPolicy, int aVerticalScrollPolicy )
    {
		super( aVerticalScrollPolicy, aHorizontalScrollPolicy );  
    }
    
    public IBF_ScrollPane(  )
    {
		super(  );
    }
    
    public IBF_ScrollPane( Component aComponent )
    {
		super( aComponent );
    }
    
    /* Class Methods */
    
    public void goTop(  )
    {
        getViewport().setViewPosition( new Point( 0,0 ) );
    }
}
