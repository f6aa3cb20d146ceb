/*
 * Extends JTabbedPane with a placement constructor and a no-argument form that puts the tabs along
 * the top edge.
 */
package gov.callatec.cdrh.framework.ibf;

import javax.swing.JTabbedPane;

/**
 * <p>Title: IBF_TabbedPane</p>
 *
 */
public class IBF_TabbedPane extends JTabbedPane
{
    /* Constructors */
    
    public IBF_TabbedPane( int aTabPlacement )
    {
	super( aTabPlacement );
    }
    
    public IBF_TabbedPane(  )
    {
		this( JTabbedPane.TOP );
    }
}
