/*
 * Keeps two flags for the progress screen, isAnimating and isRevealed, both false at the start.
 */
package app.progress;

import androidx.lifecycle.ViewModel;

public final class ProgressViewModel extends ViewModel {

    public boolean isAnimating;
    public boolean isRevealed;
}
