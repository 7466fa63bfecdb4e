// stand-in: declarations only, so a library copy compiles (kotlin Ref.BooleanRef under its shrunk name; app/tasks/StoragePermissionCallback.kt uses it, which no job of the app reaches).
package kotlin.jvm.internal;

public class s_2 {
}
