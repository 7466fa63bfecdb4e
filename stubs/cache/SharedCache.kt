// stand-in: declarations only, so a library copy compiles (library internals under a shrunk name; app/util/AppUtils.kt, which no job of the app reaches).
package cache

class SharedCache
