package app.settings

import android.content.Context
import app.extensions.BaseConfig
import app.extensions.Preconditions

// The file manager's settings (the same object as Preconditions.getBaseConfig).
val Context.config: BaseConfig
    get() = Preconditions.getBaseConfig(this)
