package com.utils.antivirustoolkit.ui.intro

import androidx.lifecycle.ViewModel

// State of the progress intro: the language sheet is offered once (ClickRouter 26).
class IntroProgressViewModel : ViewModel() {
    var languageDialogShown = false
}
