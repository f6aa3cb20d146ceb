/*
 * Abstract single-selection tree with a hidden root, whose nodes are expected to be
 * DefaultMutableTreeNode. Mouse and key listeners turn a double-click, a release of Enter, or a
 * right click when node activation is on, into calls to processAppTreeItemSelected. Popup triggers
 * go to processPopupMenu; neither method does anything here. The key listener and the will-expand
 * listener share one flag. Pressing Enter on a non-leaf node sets it, and the next expand or
 * collapse is vetoed and the flag cleared, so Enter activates the node without toggling it.
 */
package gov.callatec.cdrh.framework.ibf;

import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/*******************************************************************************
 *
 * Description:
 *     Model View Controller pattern used.
 *     FDA name used instead of JTree.
 *
 * 
 *******************************************************************************/
public abstract class IBF_Tree
              extends JTree {
//----------------------------------------------------------------------------
// Constants
//----------------------------------------------------------------------------

	//none
	
//----------------------------------------------------------------------------
// Private Instance Variables
//----------------------------------------------------------------------------
	private boolean disableExpandCollapse;
	/**
	 * When true, a mouse press selects the node under the pointer, and a popup-trigger release
	 * also calls processAppTreeItemSelected for it; the constructor sets it false.
	 */
	private boolean rightClickNodeActivate;
	
//----------------------------------------------------------------------------
// Constructor(s)
//----------------------------------------------------------------------------
	public IBF_Tree( ){
		// This client property is read by the Metal look and feel to draw connecting lines; other
		// look and feels may ignore it.
		putClientProperty("JTree.lineStyle", "Angled");
		//Use setShowsRootHandles(true) to show handles for the root node.
		//Typically, you'll use that method in conjunction with
		//setRootVisible(false) to create the "effect" of multiple root 
		//nodes. The effect comes from the fact 
		//that there's really only one real node; the nodes that appear to
		//be multiple roots are often branches of that node.
		setRootVisible(false);
		
		//Set selection model to single selection
		getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );
		
		//Add listeners
		addMouseListener( new IBF_TreeMouseListener( ) );
		// Key listeners are notified before key bindings run, so this listener's keyPressed sets
		// the veto flag before any Enter binding of the tree UI can expand or collapse the node.
		addKeyListener( new IBF_TreeKeyListener( ) );
		// This listener and the key listener share disableExpandCollapse, which the key listener
		// sets and this listener clears.
		addTreeWillExpandListener( new IBF_TreeWillExpandListener());
		
		//Initialize instance variables
		setRightClickNodeActivate(false);
	}
	
//----------------------------------------------------------------------------
// Public Instance Methods
//----------------------------------------------------------------------------
	//--------------------------------------------------------------------------
	// expandTreeOutline
	//--------------------------------------------------------------------------
	public void expandTreeOutline( DefaultMutableTreeNode aRoot ){
		
	    // Breadth-first walk over aRoot and all its descendants. getPath builds each path from the
	    // topmost ancestor, so aRoot may sit below the model root. makeVisible expands a path's
	    // ancestors, not the node itself. For root A with child B and grandchild C, visiting C
	    // expands A and B.
	    Enumeration e = aRoot.breadthFirstEnumeration();
	    while(e.hasMoreElements()) {
	      DefaultMutableTreeNode node = 
	        (DefaultMutableTreeNode)e.nextElement();
	      TreeNode[] nodes = node.getPath();
	      TreePath path = new TreePath(nodes);
	      // isCollapsed is also true for a leaf, because a leaf is never expanded, so every node
	      // goes through makeVisible.
	      if (isCollapsed(path)) {
	        makeVisible(path);
	      }
	    }
	}

	//Override when desired
	//--------------------------------------------------------------------------
	// processAppTreeItemSelected
	//--------------------------------------------------------------------------
	public void processAppTreeItemSelected( DefaultMutableTreeNode aSelectedNode ){
		///////////////////////////////////////////////////////////////////////////
		//	Override as desired
		///////////////////////////////////////////////////////////////////////////
	}

	//Override when desired
	//--------------------------------------------------------------------------
	// processPopupMenu
	//--------------------------------------------------------------------------
	public void processPopupMenu( Point aPoint ){
		///////////////////////////////////////////////////////////////////////////
		//	Override to define and display popup menu
		///////////////////////////////////////////////////////////////////////////
	}
	
	//--------------------------------------------------------------------------
	// setRightClickNodeActivate
	//--------------------------------------------------------------------------
	public void setRightClickNodeActivate( boolean aRightClickNodeActivate ){
		rightClickNodeActivate = aRightClickNodeActivate;
	}
	
	//--------------------------------------------------------------------------
	// setLeftIndent
	//--------------------------------------------------------------------------
	public void setLeftIndent( int aLeftIndent ){
		ComponentUI mComponentUI = getUI();
		if ( mComponentUI instanceof BasicTreeUI ){
			((BasicTreeUI)mComponentUI).setLeftChildIndent( aLeftIndent );
		}
	}
	
	//--------------------------------------------------------------------------
	// getLeftIndent
	//--------------------------------------------------------------------------
	public int getLeftIndent(  ){
		// -1 signals a UI that is not a BasicTreeUI, in which case setLeftIndent has no effect
		// either.
		int mResult = -1;
		ComponentUI mComponentUI = getUI();
		if ( mComponentUI instanceof BasicTreeUI ){
			mResult = ((BasicTreeUI)mComponentUI).getLeftChildIndent();
		}
		return mResult;
	}
	
	//--------------------------------------------------------------------------
	//INNER CLASS 
	//--------------------------------------------------------------------------	
	private class IBF_TreeMouseListener 
	              extends MouseAdapter {	
		//------------------------------------------------------------------------
		// mouseReleased
		//------------------------------------------------------------------------
		public void mouseReleased( MouseEvent evt ){
			// Popup triggers are checked on release and on click. The menu is handled first, and
			// only then, if node activation is on, is the node under the pointer reported.
			if ( evt.isPopupTrigger() ){
				IBF_Tree.this.processPopupMenu( evt.getPoint() );
				
				if ( IBF_Tree.this.rightClickNodeActivate == true ){
					// Null when the release falls outside every row, and then nothing is reported.
					TreePath selPath = IBF_Tree.this.getPathForLocation( evt.getX( ), evt.getY( ) );
					if (selPath != null) {
						// Assumes model nodes are DefaultMutableTreeNode; any other TreeNode type
						// here throws ClassCastException.
						DefaultMutableTreeNode mNode = (DefaultMutableTreeNode) selPath.getLastPathComponent();
						IBF_Tree.this.processAppTreeItemSelected( mNode );
					}
				}
			}
		}

		//------------------------------------------------------------------------
		// mousePressed
		//------------------------------------------------------------------------
		public void mousePressed( MouseEvent evt ){
			// Runs on press for every mouse button, so with activation on, a right click selects
			// its node before the release handler shows the popup.
			if ( IBF_Tree.this.rightClickNodeActivate == true ){
				TreePath selPath = IBF_Tree.this.getPathForLocation( evt.getX( ), evt.getY( ) );
				if ( selPath != null ){
					DefaultMutableTreeNode mNode = (DefaultMutableTreeNode) selPath.getLastPathComponent();
					// The selection path is rebuilt from the node's own ancestors, which yields
					// the same nodes as selPath.
					TreeNode[] mPathNodes = mNode.getPath();
					TreePath mPath = new TreePath( mPathNodes );
					IBF_Tree.this.setSelectionPath( mPath );
					IBF_Tree.this.scrollPathToVisible( mPath );
				}
			}
		}

		//------------------------------------------------------------------------
		// mouseClicked
		//------------------------------------------------------------------------
		public void mouseClicked( MouseEvent evt ){
			if ( evt.isPopupTrigger() ){
				IBF_Tree.this.processPopupMenu( evt.getPoint() );
			}

			TreePath selPath = IBF_Tree.this.getPathForLocation( evt.getX( ), evt.getY( ) );
			// Only a double-click that is not a popup trigger reports the node; a single click
			// changes the selection through the tree's own handling.
			if (( selPath != null ) && (evt.getClickCount() == 2) && ( !evt.isPopupTrigger() )) {
				DefaultMutableTreeNode mNode = (DefaultMutableTreeNode) selPath.getLastPathComponent();
				IBF_Tree.this.processAppTreeItemSelected( mNode );
			}
		}
	}
	
	//--------------------------------------------------------------------------
	//INNER CLASS 
	//--------------------------------------------------------------------------	
	private class IBF_TreeWillExpandListener 
	              implements TreeWillExpandListener {	
		//------------------------------------------------------------------------
		// treeWillExpand
		//------------------------------------------------------------------------	
		public void treeWillExpand( TreeExpansionEvent evt )
							throws ExpandVetoException {
            // One-shot veto: the flag is cleared as the first expand or collapse is refused. If
            // Enter set it and no expansion follows, it stays set and refuses the next expand or
            // collapse from any source, such as a click on a handle.
            if (IBF_Tree.this.disableExpandCollapse){
            	IBF_Tree.this.disableExpandCollapse = false;
            	throw new ExpandVetoException(evt);
            }			
		}
		
		//------------------------------------------------------------------------
		// treeWillCollapse
		//------------------------------------------------------------------------	
		public void treeWillCollapse(TreeExpansionEvent evt)
							throws ExpandVetoException {
			// Same one-shot veto and flag reset for collapsing.
			if (IBF_Tree.this.disableExpandCollapse){
				IBF_Tree.this.disableExpandCollapse = false;
            	throw new ExpandVetoException(evt);
	        }
		}
	}
	
	//--------------------------------------------------------------------------
	//INNER CLASS 
	//--------------------------------------------------------------------------	
	private class IBF_TreeKeyListener 
	              extends KeyAdapter {	
		//--------------------------------------------------------------------------	
		// keyPressed
		//--------------------------------------------------------------------------	
		public void keyPressed( KeyEvent e ) {
			int mKeyCode = e.getKeyCode();
			if (mKeyCode == KeyEvent.VK_ENTER){
				TreePath selPath = IBF_Tree.this.getSelectionPath();
				if ( selPath != null ){
					DefaultMutableTreeNode mNode = (DefaultMutableTreeNode) selPath.getLastPathComponent();
					// A leaf cannot expand, so the flag is set only where a toggle could follow.
					if ( !mNode.isLeaf() ){
						//disable expand/collapse when enter used to process action
						//for expandable/collapsable node
						IBF_Tree.this.disableExpandCollapse = true;
					}
				}
			}
		}

		//--------------------------------------------------------------------------	
		// keyReleased
		//--------------------------------------------------------------------------	
		public void keyReleased( KeyEvent e ) {
			int mKeyCode = e.getKeyCode();
			if (mKeyCode == KeyEvent.VK_ENTER){
				TreePath selPath = IBF_Tree.this.getSelectionPath();
				if ( selPath != null ){
					DefaultMutableTreeNode mNode = (DefaultMutableTreeNode) selPath.getLastPathComponent();
					// Releasing Enter reports the selected node, leaf or not, after the press has
					// already armed the veto.
					IBF_Tree.this.processAppTreeItemSelected(mNode);
				}
			}
		}
	}
}
