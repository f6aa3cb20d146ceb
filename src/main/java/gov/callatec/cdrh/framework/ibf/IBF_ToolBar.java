/*
 * Base toolbar that keeps an icon-size setting and a fixed separator width, leaving subclasses to
 * fill it through buildAppToolBar. The size is one of two String constants compared by reference.
 * Changing it walks the toolbar's children and asks each IBF_ToolBarButton's action for the
 * matching enabled and disabled image files. When the toolbar floats in its own frame, that frame
 * is repacked to fit the resized buttons. Separators added through addSeparator use the stored
 * width instead of the look and feel's default.
 */
package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JToolBar;
import javax.swing.plaf.basic.BasicToolBarUI;

/*******************************************************************************
 *
 * Description:
 *     Model View Controller pattern used.
 *     FDA name used instead of JToolbar.
 *
 * 
 *******************************************************************************/
public abstract class IBF_ToolBar
              extends JToolBar {
//----------------------------------------------------------------------------
// Constants
//----------------------------------------------------------------------------
	public static final String SMALL_ICON = "Small";
	/**
	 * Callers must pass these constant references, because setAppIconSize and setButtonIconSize
	 * test with ==. An equal string built at run time, such as one read from a file, does not
	 * match.
	 */
	public static final String LARGE_ICON = "Large";
	
//----------------------------------------------------------------------------
// Private Instance Variables
//----------------------------------------------------------------------------	
	private String appIconSize;
	/**
	 * Width in pixels with zero height, used for each separator added through addSeparator.
	 */
	private Dimension separatorWidth;

//----------------------------------------------------------------------------
// Constructor(s)
//----------------------------------------------------------------------------
	public IBF_ToolBar( String aTitle, String aAppIconSize ){
		super( aTitle );
		
		// Taken as given, without the constant check that setAppIconSize applies. It must not be
		// null, because setAppIconSize calls equalsIgnoreCase on it.
		appIconSize = aAppIconSize;

		//Set default separator width in pixels
		//Use smaller spacing default
		setSeparatorWidth( 8 );
	}

//----------------------------------------------------------------------------
// Public Abstract Methods
//----------------------------------------------------------------------------
	public abstract void buildAppToolBar(  );
	
//----------------------------------------------------------------------------
// Public(Instance) Methods
//----------------------------------------------------------------------------

	//--------------------------------------------------------------------------
	// setSeparatorWidth
	//--------------------------------------------------------------------------
	public void setSeparatorWidth( int aWidth ){
		separatorWidth = new Dimension( aWidth, 0 );
	}
	
//----------------------------------------------------------------------------
// Public Methods
//----------------------------------------------------------------------------
	//--------------------------------------------------------------------------
	// addSeparator
	//--------------------------------------------------------------------------
	public void addSeparator(){
		if ( separatorWidth == null ){
			super.addSeparator();
		}else{
			super.addSeparator( separatorWidth );
		}
	}
	
	//--------------------------------------------------------------------------
	// setAppIconSize
	//--------------------------------------------------------------------------
	public void setAppIconSize( String aAppIconSize ){
		// The buttons are left alone when the new size is not one of the two constants, or equals
		// the current size ignoring case. The repack below runs either way.
		if ( (aAppIconSize==SMALL_ICON || aAppIconSize==LARGE_ICON) &&
			 !appIconSize.equalsIgnoreCase(aAppIconSize)){
				
			appIconSize = aAppIconSize;
			
			Component[] mCompList = getComponents();
			// Only direct children that are IBF_ToolBarButton get new icons; separators and other
			// components keep theirs.
			for ( int i=0; i < mCompList.length; i++ ){
				if ( mCompList[i] instanceof IBF_ToolBarButton ){
					IBF_ToolBarButton mButton = (IBF_ToolBarButton) mCompList[i];
					setButtonIconSize( mButton, appIconSize );
				} // end if ( mCompList[i] instanceof IBF_ToolBarButton )
			} //end for	
		}
	
		//Must manually pack parents of parents of undocked (floating) pallets
		if ( getUI() instanceof BasicToolBarUI ){
			BasicToolBarUI mBasicToolBarUI = (BasicToolBarUI) this.getUI();
			if ( mBasicToolBarUI.isFloating() == true ) {
				Container mContainer = this.getTopLevelAncestor();
				// Only a JFrame ancestor is packed; when the toolbar floats in any other window
				// type, nothing is resized.
				if ( mContainer instanceof JFrame ){
					JFrame mFrame = (JFrame) mContainer;
					mFrame.pack();
				}
			}
		} //end if ( this.getUI() instanceof BasicToolBarUI )

	} //end setAppIconSize
	
	//--------------------------------------------------------------------------
	// setButtonIconSize
	//--------------------------------------------------------------------------
	public void setButtonIconSize( IBF_ToolBarButton aButton,
					 				String aIconSize ){
		
		String mEnabledImageFileName = "";
		String mDisabledImageFileName = "";
		
		// The button's action must be an IBF_MenuItemAction or null; any other action type makes
		// this cast throw ClassCastException.
		IBF_MenuItemAction mAction = 
						(IBF_MenuItemAction)aButton.getAction();
		if ( mAction != null ){

			// Reference comparison again. For a size other than the two constants, both file names
			// keep their initial values and are still passed on below.
			if ( aIconSize ==SMALL_ICON ){
				mEnabledImageFileName = mAction.getActionSmallEnabledImageFile();
				mDisabledImageFileName = 
					mAction.getActionSmallDisabledImageFile();
			}else if ( aIconSize ==LARGE_ICON ){
				mEnabledImageFileName = mAction.getActionLargeEnabledImageFile();
				mDisabledImageFileName = 
					mAction.getActionLargeDisabledImageFile();
			}
			// Enabled image first, then disabled image; the integer passed with each is consumed
			// by IBF_UtilGUI.setButtonIcon.
			IBF_UtilGUI.setButtonIcon( aButton, 
									mEnabledImageFileName, 
									0 );
			IBF_UtilGUI.setButtonIcon( aButton, 
									mDisabledImageFileName, 
									2 );
		} //end if ( mAction != null )
	} //end setButtonIconSize( )
	
	//--------------------------------------------------------------------------
	// getAppIconSize
	//--------------------------------------------------------------------------
	public String getAppIconSize(){
		return appIconSize;
	}
} //end class IBF_ToolBar
