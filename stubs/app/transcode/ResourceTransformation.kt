// stand-in: declarations only, so a library copy compiles (the copied library code in app/device/MultiPurposeHelper.kt, reached by no job).
package app.transcode

import app.engine.ResourceHolder
import app.load.DecodeOptions

interface ResourceTransformation {
    fun transform(resource: ResourceHolder, options: DecodeOptions): ResourceHolder?
}

interface AnimatedDrawableTranscoder : ResourceTransformation
