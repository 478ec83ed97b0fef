/*
 * Holds a package name, a logger named AdResponseLoader and a settable load callback.
 */
package io.bidmachine;

public final class AdResponseLoader {

    public loading.AdLoadCallback callback;
    public final core.Logger logger = new core.Logger("AdResponseLoader");
    public final String packageName;

    public AdResponseLoader(String packageName) {
        this.packageName = packageName;
    }
}
