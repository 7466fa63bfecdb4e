// stand-in: declarations only, so a library copy compiles (Pangle ad SDK internals; app/gif/GifFrameCodec.kt, which no job of the app reaches).
package com.bykv.vk.openvk.qdl.qdl.qdl.lnr

interface a_2 {
    fun yt(): String?
    fun mo(): String?
}
