/*
 * Holds two constant integer arrays of attribute ids, one single-entry and one seven-entry.
 */
package app.binding;

public abstract class AttrIds {
    public static final int[] attrIdsSingle = { 2130969571 };
    public static final int[] attrIdsMulti = { 2130968720, 2130968723, 2130969163,
            2130969568, 2130969586, 2130970034, 2130970039 };
}
