/*
 * Keeps a static lookup from integer binding variable ids to their names, filled once when the
 * class loads.
 */
package app.binding;

import android.util.SparseArray;

// Binding variable ids mapped to their names
public abstract class BindingIdMapper {
  /**
   * The initial capacity of 12 equals the number of ids put below (0 to 11, each once), so a
   * lookup by any other id returns null.
   */
  public static final SparseArray<String> bindingNames = new SparseArray<>(12);

  static {
    bindingNames.put(0, "_all");
    bindingNames.put(1, "appItem");
    bindingNames.put(2, "appSection");
    bindingNames.put(3, "energy");
    bindingNames.put(4, "lastCalibrated");
    bindingNames.put(5, "level");
    bindingNames.put(6, "mainViewModel");
    bindingNames.put(7, "section");
    bindingNames.put(8, "sensorItem");
    bindingNames.put(9, "storage");
    bindingNames.put(10, "type");
    bindingNames.put(11, "viewModel");
  }
}
