/*
 * Lazily builds and caches one shared rq config object named "v_config", and holds static app-wide
 * values (context, tag, an initialized flag and stateLevel, which starts at 1) in public fields
 * that other code reads and writes.
 */
package app.config;

import android.content.Context;

import com.bytedance.sdk.component.ud.qdl.rq;

import java.util.concurrent.TimeUnit;

public abstract class ConfigCache {

    public static Context appContext;
    public static String appTag;
    public static boolean initialized;
    public static rq config;
    public static int stateLevel = 1;

    /**
     * The first call builds the rq with three 10000 ms durations. Later calls return the same
     * cached object until some code reassigns the public config field.
     */
    public static rq getConfig() {
        if (config == null) {
            config = new rq.qdl("v_config")
                    .qdl(10000L, TimeUnit.MILLISECONDS)
                    .ud(10000L, TimeUnit.MILLISECONDS)
                    .lnr(10000L, TimeUnit.MILLISECONDS)
                    .qdl();
        }
        return config;
    }
}
