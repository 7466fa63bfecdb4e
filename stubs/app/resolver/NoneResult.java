// Stand-in: declarations only, so a library copy compiles (a resolver copied into DataGateway.resolve, reached by no job).
package app.resolver;

public final class NoneResult implements Result {
    public static final NoneResult INSTANCE = new NoneResult();

    private NoneResult() {
    }
}
