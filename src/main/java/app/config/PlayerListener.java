/*
 * Callback contract for driving a player. Each of the thirteen methods takes the PlayerState it
 * acts on as its first argument. The remaining arguments carry the per-call value: index, size,
 * rectangle, position, range, listener, enabled flag or mode.
 */
package app.config;

public interface PlayerListener {
    void onStart(PlayerState state);
    void onPause(PlayerState state);
    void onStop(PlayerState state);
    void bindPlayer(PlayerState state);
    void setIndex(PlayerState state, int index);
    void setSize(PlayerState state, int width, int height);
    void setRect(PlayerState state, int index, int size, int flags);
    void setPosition(PlayerState state, long position);
    void setRange(PlayerState state, long start, long end);
    void setListener(PlayerState state, com.bykv.vk.openvk.qdl.qdl.qdl.lnr.b_2 listener);
    void setEnabled(PlayerState state, boolean enabled);
    void release(PlayerState state);
    void setMode(PlayerState state, int mode);
}
