package app.documents

import androidx.lifecycle.ViewModel

// View model of the about screens.
class ImagePicker : ViewModel()
