// Stand-in for Glide's ImageHeaderParser (Glide is not on the class path): only the type enum that the
// copied Glide ImageReader code in app/device/MultiPurposeHelper.kt names; nothing reaches it.
package com.bumptech.glide.load;

public interface ImageHeaderParser {
    enum ImageType { UNKNOWN }
}
