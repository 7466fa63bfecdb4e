package app.binding;

import app.collect.Checks;
import app.collect.MapBuilder;
import app.collect.ReadOnlyMap;
import app.components.InjectorHost;
import app.di.CachedFactory;
import app.mainui.MainActivityComponent;
import app.scope.ScopeMarker;
import app.sync.ViewModelScopeBuilder;
import app.viewmodel.ViewModelDependencies;
import app.viewmodel.ViewModelEntryPoint;

/**
 * Top-level component: it holds the module and container that every view-model binding below is
 * built from.
 */
public final class RootComponent
        implements
        MainActivityComponent,
        ViewModelEntryPoint,
        InjectorHost,
        ScopeMarker {

    public final RootComponent component = this;
    public final DependencyContainer container;
    public final AppModule module;

    public RootComponent(
            AppModule module,
            DependencyContainer container
    ) {
        this.module = module;
        this.container = container;
    }

    /**
     * Builds a new dispatcher on each call; neither the key map nor the scope builder is cached
     * between calls.
     */
    public final ViewModelDependencies createDispatcher() {
        // Class keys of every view model this component can provide
        Checks.checkNonNegative(27, "expectedSize");
        // The capacity 27 matches the number of put calls below; keep both in step when a key is
        // added or removed.
        MapBuilder builder = new MapBuilder(27);
        builder.put("c6.g", true);
        builder.put("d6.g", true);
        builder.put("b6.d", true);
        builder.put("a7.j", true);
        builder.put("b7.c", true);
        builder.put("c7.c", true);
        builder.put("d7.d", true);
        builder.put("e7.e", true);
        builder.put("f7.c", true);
        builder.put("g7.c", true);
        builder.put("h7.b", true);
        builder.put("j7.e", true);
        builder.put("h6.o", true);
        builder.put("v5.h", true);
        builder.put("j6.i", true);
        builder.put("k6.f", true);
        builder.put("m6.j", true);
        builder.put("n6.p", true);
        builder.put("n6.q", true);
        builder.put("p6.e", true);
        builder.put("q6.c", true);
        builder.put("o6.d", true);
        builder.put("z5.l", true);
        builder.put("v6.f", true);
        builder.put("z6.d", true);
        builder.put("k7.h", true);
        builder.put("i7.g", true);
        ReadOnlyMap map = builder.build();

        CachedFactory vmFactory =
                new CachedFactory(map);

        ViewModelScopeBuilder binding =
                new ViewModelScopeBuilder(14, component.module, component.container);

        return new ViewModelDependencies(vmFactory, binding);
    }
}
