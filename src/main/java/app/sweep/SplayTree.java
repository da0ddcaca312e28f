/*
 * Binary search tree keyed by double with one value per node, where keys may repeat. insert walks
 * down from the root and links a new leaf, and remove finds a node with the key whose value the
 * KeyMatcher accepts and unlinks it. toList collects values with a walk that keeps pending nodes
 * in a Heap. No rotations are done, so the tree's depth follows insertion order.
 */
package app.sweep;

import app.graph.EdgeList;
import app.util.Heap;

class SplayTree
{
    /**
     * The tree reference is handed to every TreeNode this tree creates.
     */
    public SplayTree(Tree tree,
                     KeyMatcher matcher)
    {
        this.tree = tree;
        this.matcher = matcher;
        this.root = null;
        this.size = 0;
    }


    /* Inserts value under the key item; equal keys go to the right subtree.
     * Returns true once the new node has been linked in.
     */
    public boolean insert(double item,
                          Object value)
    {
        TreeNode newnode;
        TreeNode parent;

        boolean status = false;

        // An empty tree takes the new node as its root.
        if ( size == 0 )
        {
            root = new TreeNode(this.tree, item, value);
            if ( root != null )
            {
                status = true;
                size++;
            }
            return status;
        }

        newnode = root;
        parent = root;
        // parent ends as the last non-null node on the path and becomes the new node's parent.
        while ( newnode != null )
        {
            parent = newnode;
            if ( item < TreeNode.getKey(newnode) )
            {
                newnode = TreeNode.getLeft(newnode);
            }
            else
            {
                newnode = TreeNode.getRight(newnode);
            }
        }

        newnode = new TreeNode(this.tree, item, value);
        if ( newnode != null )
        {
            status = true;
            // The same less-than test as the descent picks the side, so the child is attached
            // where the walk ended.
            if ( item < TreeNode.getKey(parent) )
            {
                TreeNode.setLeft(parent, newnode);
            }
            else
            {
                TreeNode.setRight(parent, newnode);
            }
        }
        size++;

        return status;
    }


    /* Walks down from root looking for a node whose key equals item.
     * Returns [parent, node] when one is found ([root, root] if root itself
     * matches), otherwise [null, null].
     */
    private TreeNode[] findWithParent(TreeNode root, double item)
    {
        TreeNode node;
        TreeNode parent;
        TreeNode[] result = new TreeNode[2];
        boolean equal = false;

        parent = root;
        node = root;
        while ( node != null  &&  !equal )
        {
            // Exact double equality is used, so a key that differs by rounding is not found.
            if ( item == TreeNode.getKey(node) )
            {
                equal = true;
            }
            else
            {
                parent = node;
                if ( item < TreeNode.getKey(node) )
                {
                    node = TreeNode.getLeft(node);
                }
                else
                {
                    node = TreeNode.getRight(node);
                }
            }
        }

        if ( !equal )
        {
            result[0] = null;
            result[1] = null;
        }
        else
        {
            result[0] = parent;
            result[1] = node;
        }

        return result;
    }


    /* Removes the first node with key item whose value the matcher accepts
     * and returns that value; returns null if there is no such node.
     */
    public Object remove(double item,
                         Object value)
    {
        TreeNode replacement;
        TreeNode successorParent;
        TreeNode node;
        TreeNode parent;
        boolean equal;

        Object result = null;

        if ( size == 0 )
        {
            return null;
        }

        // Searches the subtree rooted at node. When a node with the key is found but the matcher
        // rejects its value, the search continues in that node's right subtree, where insert
        // places equal keys. For example, with keys 5, 5, 5 chained to the right, a value held by
        // the second node is found on the second round.
        parent = root;
        node = root;
        equal = false;
        while ( node != null  &&  !equal )
        {
            TreeNode[] found = findWithParent(node, item);

            // findWithParent sets both entries or neither, so neither means no further node holds this
            // key.
            if ( found[0] != null  ||  found[1] != null )
            {
                // Equal entries mean node itself matched. In that case parent already holds its
                // parent from the previous round.
                if ( found[0] != found[1] )
                {
                    parent = found[0];
                }

                node = found[1];
                if ( this.matcher.matches(value,
                                          TreeNode.getValue(node)) )
                {
                    equal = true;
                }
                else
                {
                    parent = node;
                    node = TreeNode.getRight(node);
                }
            }
            else
            {
                break;
            }
        }

        if ( equal )
        {
            result = TreeNode.getValue(node);

            // With no right child, the left subtree takes the node's place.
            if ( TreeNode.getRight(node) == null )
            {
                replacement = TreeNode.getLeft(node);
            }
            else if ( TreeNode.getLeft(TreeNode.getRight(node)) == null )
            {
                replacement = TreeNode.getRight(node);
                TreeNode.setLeft(replacement, TreeNode.getLeft(node));
            }
            else {
                // the in-order successor takes the removed node's place
                successorParent = TreeNode.getRight(node);
                // Stops at the parent of the leftmost node in the right subtree. That node's right
                // subtree fills its old slot before the node takes over both of the removed node's
                // children.
                while ( TreeNode.getLeft(TreeNode.getLeft(successorParent)) != null )
                {
                    successorParent = TreeNode.getLeft(successorParent);
                }
                replacement = TreeNode.getLeft(successorParent);
                TreeNode.setLeft(successorParent, TreeNode.getRight(replacement));
                TreeNode.setLeft(replacement, TreeNode.getLeft(node));
                TreeNode.setRight(replacement, TreeNode.getRight(node));
            }

            // parent equals node only when the removed node is the root.
            if ( parent == node )
            {
                root = replacement;
            }
            else if ( TreeNode.getKey(node) < TreeNode.getKey(parent) )
            {
                TreeNode.setLeft(parent, replacement);
            }
            else
            {
                TreeNode.setRight(parent, replacement);
            }

            size--;
        }

        return result;
    }


    public EdgeList toList()
    {
        EdgeList result = new EdgeList();
        TreeNode item;
        TreeNode tmp;
        Heap h;


        item = this.root;
        h = new Heap(this.size);

        // Goes left while pushing each node onto the Heap, then pops one, adds its value and moves
        // to its right subtree. The walk stops when the current node is null and the Heap is
        // empty, and the Heap is sized to the node count.
        while ( true )
        {
            if ( item != null )
            {
                h.push(item);
                item = TreeNode.getLeft(item);
            }
            else
            {
                if ( h.isEmpty() )
                {
                    break;
                }

                tmp = (TreeNode)h.pop();
                result.add(TreeNode.getValue(tmp));
                item = TreeNode.getRight(tmp);
            }
        }

        return result;
    }


    private EdgeList collectInOrder(TreeNode node,
          EdgeList result)
    {
        if ( node != null )
        {
            collectInOrder(TreeNode.getLeft(node), result);
            result.add(TreeNode.getValue(node));
            collectInOrder(TreeNode.getRight(node), result);
        }

        return result;
    }

    private final Tree tree;
    private final KeyMatcher matcher;
    private TreeNode root;
    private int size;
}
