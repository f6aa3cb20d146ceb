/*
 * Maps outline codes to tree nodes in one shared static map, reached through getInstance;
 * setTreeNode stores or replaces the node for a code.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import java.util.HashMap;

public class IBF_OutlineList {

	private static final IBF_OutlineList INSTANCE = new IBF_OutlineList();

	private static HashMap mapOutlineList = new HashMap(256);

	/**
	 * OutlineList constructor.
	 */
	private IBF_OutlineList() {

	}

	public static IBF_OutlineList getInstance() {
		return INSTANCE;
	}

	public void setTreeNode(String aOutlineCode, IBF_TreeNode aTreeNode) {

		mapOutlineList.put(aOutlineCode, aTreeNode);
	}

	public IBF_TreeNode getTreeNode(String aOutlineCode) {

		// Returns null for a code that was never stored.
		return (IBF_TreeNode) mapOutlineList.get(aOutlineCode);
	}

}
