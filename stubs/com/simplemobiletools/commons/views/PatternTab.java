// stand-in: declarations only, so a library copy compiles (Simple-Commons PatternTab internals;
// TouchFeedbackListener's pattern-tab branch, which no job of the app reaches).
package com.simplemobiletools.commons.views;

public class PatternTab {
    public Scrollable a;

    public interface Scrollable {
        void setScrollable(boolean scrollable);
    }
}
