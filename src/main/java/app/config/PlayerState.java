/*
 * Read-only view of a player's condition: six boolean flags and two integer values.
 */
package app.config;

public interface PlayerState {
    boolean isReady();
    boolean isActive();
    int getCode();
    boolean isEnabled();
    int getStatus();
    boolean isConnected();
    boolean isBusy();
    boolean isClosed();
}
