package app.cleanup

import androidx.lifecycle.ViewModel

// View model of the junk cleaner's category screen (its data lives in MainViewModel.junkFiles).
class CleanupViewModel : ViewModel()
