// stand-in: declarations only, so a library copy compiles (Glide internals; app/gif/GifFrameCodec.kt, which no job of the app reaches).
package app.gifdrawable

import java.nio.ByteBuffer

interface GifImage {
    val state: GifState
}

interface GifState {
    val frameLoader: GifFrameLoader
}

interface GifFrameLoader {
    val decoder: GifDecoder
}

interface GifDecoder {
    val rawData: ByteBuffer
}
