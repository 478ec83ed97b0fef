/*
 * A pack group titled "New Packs" that sorts with a chain of PackComparator stages and reports an
 * active index one below its active count.
 */
package app.pack;

import app.wrapper.WrappedComparator;

import java.util.Comparator;

public final class NewPacksSort extends PackGroup {
    public final PackComparator comparator2;

    public NewPacksSort(PacksList packsList) {
        super(packsList, "New Packs");
        // Priority runs from the inside out: the wrapped comparator first, then history
        // membership, then expiry time, then name.
        this.comparator2 = new PackComparator(new PackComparator(new PackComparator(new WrappedComparator(10), 0), 2), 1);
    }

    @Override
    public final Comparator getComparator() {
        return this.comparator2;
    }

    @Override
    public final int getActiveIndex() {
        int i = this.activeCount;
        // A count of 3 gives 2, but 0 stays 0 rather than becoming -1.
        return i > 0 ? i - 1 : i;
    }
}
