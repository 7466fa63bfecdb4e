// stand-in: a shrunk-build name kept so a library copy compiles (Simple-Commons String.getFilenameFromPath, read by
// app/calibration/LazyAction.kt).
package j9;

public final class d0_2 {
    // Simple-Commons String.getFilenameFromPath (LazyAction case 5): the part after the last '/'.
    public static String j(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
