/*
 * Orders nodes depth first from the roots (parentId 0), following parent-to-child links by id.
 * Roots are removed from the caller's list, so that list must be modifiable and is changed.
 */
package graph.util;

import graph.model.GraphNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class NodeSorter {

    public static List<GraphNode> sortByDepth(List<GraphNode> nodes) {
        if (nodes == null || nodes.isEmpty()) {
            return Collections.emptyList();
        }
        List<GraphNode> result = new ArrayList<>();
        Stack<GraphNode> tempStack = new Stack<>();
        Iterator<GraphNode> iterator = nodes.iterator();
        while (iterator.hasNext()) {
            GraphNode node = iterator.next();
            // Roots are moved onto the stack and out of the list, so the child scan below never
            // revisits them.
            if (node.getParentId() == 0) {
                tempStack.push(node);
                iterator.remove();
            }
        }
        // Each popped node is emitted and its children are pushed. Because children are pushed in
        // list order, they are emitted in reverse list order, each subtree complete before the
        // next.
        while (!tempStack.isEmpty()) {
            GraphNode parentNode = tempStack.pop();
            result.add(parentNode);
            //过滤子分类
            for (GraphNode node : nodes) {
                if (node.getParentId() == parentNode.getId()) {
                    tempStack.push(node);
                }
            }

        }
        return result;
    }

}
