/*
 * Node of a binary search tree with a double key, an object value and left and right links. Static
 * accessors read and set these, and setLeft and setRight return the child they attach. The key has
 * no setter, so it stays fixed after construction.
 */
package app.sweep;

class TreeNode
{
    public TreeNode(Tree tree,
                    double key,
                    Object value)
    {
        this.tree = tree;

        this.left = null;
        this.right = null;
        this.key = key;
        this.value = value;
    }

    static double getKey(TreeNode node)
    {
        return node.key;
    }

    static TreeNode getLeft(TreeNode node)
    {
        return node.left;
    }

    static TreeNode getRight(TreeNode node)
    {
        return node.right;
    }

    static TreeNode setLeft(TreeNode node,
                            TreeNode child)
    {
        node.left = child;
        return child;
    }

    static TreeNode setRight(TreeNode node,
                             TreeNode child)
    {
        node.right = child;
        return child;
    }

    static Object getValue(TreeNode node)
    {
        return node.value;
    }

    private final Tree tree;
    private TreeNode left;
    private TreeNode right;
    private double key;
    private Object value;
}
