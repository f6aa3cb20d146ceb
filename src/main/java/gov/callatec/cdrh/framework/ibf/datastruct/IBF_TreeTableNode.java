/*
 * Models a node in a tree table whose expansion state spreads to the listener nodes registered on
 * it. expand and collapse set the node's own flag and call notifyListeners, which calls
 * expandCollapsePerformed on each listener; that method sets the listener's visibility and may
 * pass the action further down. The other fields only hold display settings: selectability, three
 * icons, icon size and four offsets.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

/**
 * IBF_TreeTableNode is the base class for all TreeTableNodes.  When a
 * TableNode expands or collapses it notifies all of the listeners ( child
 * nodes ) registered to this class.
 *
 *
**/

public class IBF_TreeTableNode {

  public static final String EXPAND_ACTION   = "expand";
  public static final String COLLAPSE_ACTION = "collapse";

  /**
   * Nodes notified on expand or collapse; setRegisteredListeners replaces this with the caller's
   * own list instance.
   */
  protected List registeredListeners;

  protected boolean selectable;
  protected boolean visible;
  protected boolean expanded;

  protected Icon expandedIcon;
  protected Icon collapsedIcon;
  protected Icon leafIcon;

  /**
   * Icon size stays 0 until it is set.
   */
  protected int iconWidth  = 0;
  protected int iconHeight = 0;

  protected int topOffset;
  protected int leftOffset;
  protected int rightOffset;
  protected int bottomOffset;

  public IBF_TreeTableNode() {
    registeredListeners = new ArrayList();
  }

  public void setRegisteredListeners( List aRegisteredListeners ) {
    registeredListeners = aRegisteredListeners;
  }

  public List getRegisteredListeners() {
    return registeredListeners;
  }

  public void setSelectable( boolean aSelectable ) {
    selectable = aSelectable;
  }

  public boolean isSelectable() {
    return selectable;
  }

  public void setVisible( boolean aVisible ) {
    visible = aVisible;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setExpanded( boolean aExpanded ) {
    expanded = aExpanded;
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void setLeftOffset(int leftOffset) {
    this.leftOffset = leftOffset;
  }

  public int getLeftOffset() {
    return leftOffset;
  }

  public void setExpandedIcon(Icon expandedIcon) {
    this.expandedIcon = expandedIcon;
  }

  public Icon getExpandedIcon() {
    return expandedIcon;
  }

  public void setCollapsedIcon(Icon collapsedIcon) {
    this.collapsedIcon = collapsedIcon;
  }

  public Icon getCollapsedIcon() {
    return collapsedIcon;
  }

  public void setTopOffset(int topOffset) {
    this.topOffset = topOffset;
  }

  public int getTopOffset() {
    return topOffset;
  }

  public void setRightOffset(int rightOffset) {
    this.rightOffset = rightOffset;
  }

  public int getRightOffset() {
    return rightOffset;
  }

  public void setBottomOffset(int bottomOffset) {
    this.bottomOffset = bottomOffset;
  }

  public int getBottomOffset() {
    return bottomOffset;
  }

  public void setLeafIcon (Icon leafIcon) {
    this.leafIcon = leafIcon;
  }

  public Icon getLeafIcon () {
    return leafIcon;
  }

  public void expand() {

    expanded = true;
    notifyListeners(EXPAND_ACTION);

  }

  public void collapse() {

    expanded = false;
    notifyListeners(COLLAPSE_ACTION);

  }

  public boolean removeListener(IBF_TreeTableNode aNode) {

    return registeredListeners.remove(aNode);

  }

  /**
   * The contains check means a node already registered (by equals) is not added again, and false
   * is returned.
   */
  public boolean addListener(IBF_TreeTableNode aNode) {

    boolean mAdded = false;

    if(!registeredListeners.contains(aNode)) {
      mAdded = registeredListeners.add(aNode);
    }

    return mAdded;

  }

  /**
   * Reports only the three state flags, one per line.
   */
  public String toString() {

    StringBuffer sb = new StringBuffer();

    sb.append("SELECTABLE: " + selectable + "\n");
    sb.append("VISIBLE: "    + visible + "\n");
    sb.append("EXPANDED: "   + expanded + "\n");

    return sb.toString();

  }

  /**
   * The listener count is read once before the loop.
   */
  protected void notifyListeners( String aAction ) {

    int mNumListeners = registeredListeners.size();

    for( int i=0; i<mNumListeners; i++ ) {
       IBF_TreeTableNode mNode = (IBF_TreeTableNode)registeredListeners.get(i);
       mNode.expandCollapsePerformed(aAction);
    }

  }

  /**
   * Compares by reference, so only the EXPAND_ACTION constant itself takes the expand branch, and
   * any other string, even an equal copy, is treated as a collapse. On expand the node becomes
   * visible and passes the action on only if it is itself expanded, so a collapsed listener does
   * not notify its own listeners. On collapse it hides and always passes the action on, so the
   * whole chain below is hidden. For example, expanding A with a collapsed listener B makes B
   * visible, and B's listeners are not notified.
   */
  protected void expandCollapsePerformed(String aAction) {

    if( aAction == EXPAND_ACTION ) {

       visible = true;

       if (expanded) {
          notifyListeners(aAction);
       }

    }
    else {
       visible = false;
       notifyListeners(aAction);
    }

  }

  public void setIconWidth (int iconWidth) {
    this.iconWidth = iconWidth;
  }

  public int getIconWidth () {
    return iconWidth;
  }

  public void setIconHeight (int iconHeight) {
    this.iconHeight = iconHeight;
  }

  public int getIconHeight () {
    return iconHeight;
  }

}
