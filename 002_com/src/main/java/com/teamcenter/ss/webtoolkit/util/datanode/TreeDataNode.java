package com.teamcenter.ss.webtoolkit.util.datanode;

import java.util.Enumeration;

import javax.swing.tree.TreeNode;

/**
 * Data node that also acts as a Swing TreeNode, so one object can back a JTree model and still be
 * looked up by child name.
 */
public interface TreeDataNode extends DataNode, TreeNode {
    /**
     * Returns the child node named <em>aName</em>, or null if
     * no such node exists.  
     * @param aName String name of the child to get.
     * @return TreeDataNode - the child with name aName.
     */
    public TreeDataNode getChild( String aName );

    /**
     * Returns the children of the receiver as an {@code Enumeration}.
     * @return {@code Enumeration} of the receiver's children.
     */
    @Override
    public Enumeration<? extends TreeNode> children();
    
    /**
     * Returns {@code true} if the receiver allows children.
     */
    @Override
    public boolean getAllowsChildren();

    /**
     * Returns the child <code>TreeNode</code> at index
     * <code>childIndex</code>.
     */
    @Override
    public TreeNode getChildAt(int childIndex);

    /**
     * Returns the number of children <code>TreeNode</code>s the receiver
     * contains.
     */
    @Override
    public int getChildCount();

    /**
     * Returns the index of <code>node</code> in the receivers children.
     * If the receiver does not contain <code>node</code>, -1 will be
     * returned.
     */
    @Override
    public int getIndex(TreeNode node);

    /**
     * Returns the parent <code>TreeNode</code> of the receiver.
     */
    @Override
    public TreeNode getParent();

    /**
     * Returns true if the receiver is a leaf. 
     * @return True if the receiver is a leaf, false otherwise.
     */
    @Override
    public boolean isLeaf();
}
