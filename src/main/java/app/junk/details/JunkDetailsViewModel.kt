package app.junk.details

import androidx.lifecycle.ViewModel

// View model of the junk category details screen (the selection lives in its adapter).
class JunkDetailsViewModel : ViewModel()
