// stand-in: declarations only, so a library copy compiles (Pangle ad SDK internals; app/gif/GifFrameCodec.kt, which no job of the app reaches).
package app.config

object PreloadConfig {
    val loader: Any? = null
}
