/*
 * A Swing tree node whose user object is an IBF_TreeNodeData, created by the constructor. The
 * lookup, clearing and counting methods walk this node's subtree through the inherited
 * enumerations and read or change each node's data. Every node in the subtree is cast to
 * IBF_TreeNode.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

public class IBF_TreeNode extends DefaultMutableTreeNode {
	public IBF_TreeNode () {
		setUserObject (new IBF_TreeNodeData());
	}

	/**
	 * Returns null if setUserObject has since replaced the data with another type, so callers and
	 * the walks below check for null.
	 */
	public IBF_TreeNodeData getTreeNodeData () {
		Object mObjectData = getUserObject();
		if (mObjectData instanceof IBF_TreeNodeData) {
			return (IBF_TreeNodeData) mObjectData;
		} else {
			return null;
		}
	}

	/**
	 * The breadth-first walk starts with this node, so it can match itself, and among several
	 * matches it returns the one nearest the top.
	 */
	public IBF_TreeNode getTreeNodeByCode (String aCode) {
		IBF_TreeNode mNode;
		IBF_TreeNodeData mNodeData;

		Enumeration e = breadthFirstEnumeration();
		while (e.hasMoreElements()) {
			mNode = (IBF_TreeNode) e.nextElement();
			mNodeData = mNode.getTreeNodeData();

			if (mNodeData != null) {
				if (mNodeData.getOutlineCode().equalsIgnoreCase(aCode)) {
					return mNode;
				}
			}
		}

		return null;
	}

	public void clearQuestionData () {
		IBF_TreeNode mNode;
		IBF_TreeNodeData mNodeData;

		Enumeration e = breadthFirstEnumeration();
		while (e.hasMoreElements()) {
			mNode = (IBF_TreeNode) e.nextElement();
			mNodeData = mNode.getTreeNodeData();

			if (mNodeData != null) {
				mNodeData.clearResponse();
			}
		}
	}

	/**
	 * The first preorder element is this node and is skipped, so only descendants are counted: a
	 * node with two children, each having one child, gives 4.
	 */
	public int getNodeCount () {
		int mResult = 0;

		Enumeration e = preorderEnumeration();
		e.nextElement();
		while (e.hasMoreElements()) {
			e.nextElement();
			mResult++;
		}

		return mResult;
	}

	/**
	 * Unlike getNodeCount, this node's own questions are included before the descendants'
	 * questions are added.
	 */
	public int getQuestionCount () {
		int mResult = 0;

		Enumeration e = preorderEnumeration();
		IBF_TreeNode mNode = (IBF_TreeNode) e.nextElement();
		IBF_TreeNodeData mNodeData = mNode.getTreeNodeData();
		if (mNodeData != null) {
			mResult = mNodeData.getQuestionCount();
		}

		while (e.hasMoreElements()) {
			mNode = (IBF_TreeNode) e.nextElement();
			mNodeData = mNode.getTreeNodeData();
			if (mNodeData != null) {
				mResult += mNodeData.getQuestionCount();
			}
		}

		return mResult;
	}
}
