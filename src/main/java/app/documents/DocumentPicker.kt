package app.documents

import androidx.lifecycle.ViewModel

// View model of the junk success screen.
class DocumentPicker : ViewModel()
