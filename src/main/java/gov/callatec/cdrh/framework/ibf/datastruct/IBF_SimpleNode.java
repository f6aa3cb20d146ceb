package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;

import java.util.ArrayList;

/**
 * A named tree node with an ordered list of child nodes and one optional attached object. Children
 * keep their insertion order, and the same node or name may appear more than once.
 */
public class IBF_SimpleNode
{
  private String name;

  private ArrayList children;
  private Object object;

  /** Class Constructor. */
  public IBF_SimpleNode(String aName)
  {
    name = aName;
    children = new ArrayList();
    object = null;
  }

  /**
  * This method retrieves the node name.
  */
  public String getName()
  {
    return name;
  }

  /**
  * This method stores the specified (Object) in the node
  * so that the code utilizing this class can associate information
  * at any particular node in the tree.
  */
  public void setObject(Object aObject)
  {
    object = aObject;
  }

  /**
  * This method retrieves the Object that might be associated
  * with this node.
  */
  public Object getObject()
  {
    return object;
  }

  /**
  * This method returns the number of sub nodes in this node.
  */
  public int getChildCount()
  {
    return children.size();
  }

  /**
  * This method adds the specified node as a child of this node.
  */
  public void addChild(IBF_SimpleNode aChild)
  {
    children.add(aChild);
  }

  /**
  * This method returns the node at the specified index.
  */
  public IBF_SimpleNode getChild(int aIndex)
  {
    IBF_SimpleNode mResult = null;

    // Negative or too-large indexes return null instead of throwing.
    if ((aIndex >= 0) && (aIndex < children.size()))
      mResult = (IBF_SimpleNode)children.get(aIndex);

    return mResult;
  }

  /**
  * This method returns the *last* node that matches the specified node name.
  *
  * This recursive method looks through all of the nodes, including
  * nodes that are more than one level deep, and returns whichever node
  * matches the name that is specified. It will return null if no node matches.
  */
  public IBF_SimpleNode getLastMatchingNode(String aName)
  {
    // Only descendants are tested, never this node itself, and names match ignoring case. Each
    // later hit overwrites the result, so a deeper match beats its ancestor. For children [X, Y]
    // where Y also has a child named X, the X under Y is returned.
    IBF_SimpleNode mResult = null;

    // look at all of this node's children
    for (int i = 0; i < children.size(); i++)
    {
      // retrieve the i'th child node
      IBF_SimpleNode mNextNode = (IBF_SimpleNode)children.get(i);

      // if this node's name matches the required name, then
      // save a reference to it
      if (mNextNode.getName().equalsIgnoreCase(aName))
        mResult = mNextNode;

      // now see if this node's children (i.e. this "Next node")
      // have a name that matches what we're looking for by
      // recursively calling this same method
      IBF_SimpleNode mSubNodeCheck =
        mNextNode.getLastMatchingNode(aName);

      // if this node or any of its children have the required name,
      // save a reference to it
      if (mSubNodeCheck != null)
        mResult = mSubNodeCheck;
    }

    return mResult;
  }

  /**
  * This method processes each of the nodes underneath this
  * node and outputs it in a pre-defined format.
  *
  * This is for debugging purposes.
  */
  public void outputStructure(int aLevel)
  {
    // Each level indents three spaces, so level 2 prints six spaces before the name.
    System.out.println(IBF_UtilStr.replicate(" ", (aLevel * 3)) + name);

    for (int i = 0; i < children.size(); i++)
    {
      IBF_SimpleNode mNextNode = (IBF_SimpleNode)children.get(i);
      mNextNode.outputStructure(aLevel + 1);
    }
  }
}
