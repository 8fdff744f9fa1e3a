package com.teamcenter.ss.webtoolkit.util.datanode;

import javax.swing.tree.MutableTreeNode;

/**
 * A tree data node whose children and fields can be changed.
 */
public interface MutableTreeDataNode extends TreeDataNode, MutableTreeNode
{
}
