package com.utils.antivirustoolkit.ui.info_wifi

import android.content.Context
import android.util.AttributeSet
import android.view.View

// Needle gauge of the Wi-Fi speed test; AnimationUpdateRouter 4 moves it (speed, and the needle angle
// derived from speed and maxSpeed). No screen of the app shows it yet.
class Speedometer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var speed = 0f
    var angle = 0
    var maxSpeed = 100f
}
