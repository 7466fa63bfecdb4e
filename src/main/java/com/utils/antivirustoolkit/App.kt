package com.utils.antivirustoolkit

import androidx.work.Configuration
import app.binding.AppComponentApplication

// WorkManager starts on demand with the default configuration (the restart worker of the pinned notification).
class App : AppComponentApplication(), Configuration.Provider {
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
