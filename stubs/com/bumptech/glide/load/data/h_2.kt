// Stand-in for Glide's merged InputStreamRewinder / ParcelFileDescriptorRewinder, named by the copied
// Glide ImageReader code in app/device/MultiPurposeHelper.kt (kinds 11 and 12); nothing reaches it.
package com.bumptech.glide.load.data

import android.os.ParcelFileDescriptor
import android.system.Os
import android.system.OsConstants
import app.decode.RewindableInputStream
import app.pool.ArrayPool
import java.io.InputStream

class h_2 {
    @JvmField
    val b: Any?
    private val descriptor: ParcelFileDescriptor?

    constructor(stream: InputStream, pool: ArrayPool?) {
        b = RewindableInputStream(stream, pool)
        descriptor = null
    }

    constructor(descriptor: ParcelFileDescriptor) {
        b = null
        this.descriptor = descriptor
    }

    // The descriptor, rewound to its start.
    fun e(): ParcelFileDescriptor {
        Os.lseek(descriptor!!.fileDescriptor, 0, OsConstants.SEEK_SET)
        return descriptor
    }
}
