package util;

public final class DimensionUtils {
    /**
     * The main thread, looked up once by CloseableRegistry.
     */
    public static Thread mainThread;
}
