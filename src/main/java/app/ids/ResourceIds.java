/*
 * Holds one view identifier as a public, non-final static int.
 */
package app.ids;

public final class ResourceIds {
    public static int view_tree_lifecycle_owner = 0x7f090309;
}
