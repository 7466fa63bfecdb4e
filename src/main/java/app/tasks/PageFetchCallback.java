package app.tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.files.FileDirItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Callback that receives a resolution code and an apply-to-all flag for one item. It records the
 * choice in the shared results map and calls owner.processNext again to continue with items, key
 * and callback unchanged.
 */
public final class PageFetchCallback implements Function2 {
    public final Function1 callback;
    public final String key;
    public final int page;
    public final FileDirItem pageInfo;
    public final ArrayList items;
    /**
     * Shared with owner.processNext: it is mutated here in place and then passed on.
     */
    public final LinkedHashMap results;
    public final BaseComponentActivity owner;

    public PageFetchCallback(LinkedHashMap results, BaseComponentActivity owner, ArrayList items, String key, Function1 callback, FileDirItem pageInfo, int page) {
        this.results = results;
        this.owner = owner;
        this.items = items;
        this.key = key;
        this.callback = callback;
        this.pageInfo = pageInfo;
        this.page = page;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int resolution = ((Integer) obj).intValue();
        boolean applyForAll = ((Boolean) obj2).booleanValue();
        // Apply-to-all clears the per-path entries, keeps one catch-all entry, and passes
        // items.size() as the position. For 5 items, that is 5, one past the last index.
        if (applyForAll) {
            this.results.clear();
            this.results.put("", Integer.valueOf(resolution));
            this.owner.processNext(this.items, this.key, this.items.size(), this.results, this.callback);
        } else {
            // Otherwise only this item's path is recorded and the position advances by one; for
            // example, page 2 continues at 3.
            this.results.put(this.pageInfo.path, Integer.valueOf(resolution));
            this.owner.processNext(this.items, this.key, this.page + 1, this.results, this.callback);
        }
        return kotlin.Unit.INSTANCE;
    }
}
