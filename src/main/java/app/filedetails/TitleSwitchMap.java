/*
 * Builds a lookup from ItemType ordinals to switch case numbers: indices 1, 2, 4, 5, 7 and 8 get
 * cases 1 to 6 in that order, so an item with ordinal 4 selects case 3. Entries left at 0 match no
 * case, and each write sits in its own try, so a NoSuchFieldError skips only that entry.
 */
package app.filedetails;

import model.ItemType;

// Ordinal lookup table used by switches over ItemType.
public abstract class TitleSwitchMap {
    public static final int[] $SwitchMap$model$ItemType;

    static {
        int[] ordinals = new int[ItemType.values().length];
        try {
            ItemType type = ItemType.TITLE_NAME;
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ItemType type = ItemType.TITLE_NAME;
            ordinals[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ItemType type = ItemType.TITLE_NAME;
            ordinals[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ItemType type = ItemType.TITLE_NAME;
            ordinals[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ItemType type = ItemType.TITLE_NAME;
            ordinals[7] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ItemType type = ItemType.TITLE_NAME;
            ordinals[8] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$ItemType = ordinals;
    }
}
