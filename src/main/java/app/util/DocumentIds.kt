package app.util

import android.content.Context

// The path below the volume root, as a SAF document id after "<volume>:", e.g. root "/r" and path
// "/r/a/b" give "a/b".
fun toRelativeDocumentId(context: Context, root: String, path: String): String =
    path.substring(root.length).trimStart('/')
