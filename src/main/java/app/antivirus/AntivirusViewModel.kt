package app.antivirus

import androidx.lifecycle.ViewModel

// View model of the antivirus start screen; the screen keeps no state of its own.
class AntivirusViewModel : ViewModel()
