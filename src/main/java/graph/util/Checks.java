/*
 * Static validation helpers for graph input: a generic argument check, a shape check on a nested
 * point array, and a duplicate-id check on nodes.
 */
package graph.util;

import graph.model.GraphNode;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class Checks {

    /**
     * Returns the reference unchanged so the check can be used inline. A false expression throws
     * with the given name in the message.
     */
    public static <T> T checkArgument(T reference, boolean expression, String name) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(Locale.US, "Illegal argument for %s.", name));
        }
        return reference;
    }

    public static boolean isValidPointArray(float[][][] points, int nodeNums) {
        // With at most one node, a null or empty array is valid.
        if (nodeNums <= 1 && (points == null || points.length == 0)) {
            return true;
        }
        // Otherwise there must be one entry per pair of neighbouring nodes, each entry holding two
        // pairs of two floats. For example, 3 nodes need float[2][2][2].
        if (nodeNums - 1 != points.length) {
            return false;
        }
        for (int i = 0; i < points.length; i++) {
            if (points[i].length != 2) {
                return false;
            }
            for (int j = 0; j < points[i].length; j++) {
                if (points[i][j].length != 2) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean hasUniqueIds(List<GraphNode> nodes) {
        // Null or empty lists count as unique. The first repeated id returns false.
        if (nodes != null && nodes.size() != 0) {
            Set<Integer> ids = new HashSet<>(nodes.size());
            for (int i = 0, size = nodes.size(); i < size; i++) {
                Integer id = nodes.get(i).getId();
                if (ids.contains(id)) {
                    return false;
                }
                ids.add(id);
            }
        }
        return true;
    }

}
