/*
 * Declares a final ActivityTask subclass that adds no members of its own.
 */
package app.provider;

import app.task.ActivityTask;

public final class AdProvider extends ActivityTask {

}
