package app.filedetails

// FileDetailsHandler's name for the details screen's view model.
typealias FileManagerDetailsViewModel = DetailsViewModel
