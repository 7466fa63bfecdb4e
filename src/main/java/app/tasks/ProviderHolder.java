/*
 * Holds a single BaseComponentActivity in a final field and does nothing else.
 */
package app.tasks;

public final class ProviderHolder {
    public final BaseComponentActivity provider;

    public ProviderHolder(BaseComponentActivity provider) {
        this.provider = provider;
    }
}
