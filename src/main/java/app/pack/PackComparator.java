/*
 * A single Comparator whose behaviour is chosen by kind. Kinds 0, 1, 2, 4, 6 and 7 order packs:
 * each first asks its delegate comparator and only breaks ties on history membership, expiry time
 * or name. Kinds 3 and 5 order Pairs whose second element holds dimensions, by how close width
 * times height is to a target area. Any other kind orders threads. Stages nest, so one kind can
 * wrap another to build a multi-key sort, as NewPacksSort does.
 */
package app.pack;

import android.content.Context;
import android.util.Pair;

import app.wrapper.WrappedComparator;
import com.calnebex.zenrotro.ZenroTro;
import com.calnebex.zenrotro.ext.Pack;
import com.calnebex.zenrotro.ext.PackContext;

import java.util.Comparator;
import java.util.Date;

import media.MediaDimensions;
import creative.MediaDimensionsAlt;
import sizing.AreaTarget;
import logging.DebugLog;
import diagnostics.DebugLog2;
import ordering.ComparisonUtils;
import services.AppServices;

public final class PackComparator implements Comparator {
    /**
     * Selects the branch in compare and is fixed at construction.
     */
    public final int kind;
    /**
     * Its type depends on kind: WrappedComparator for 0, 4, 6 and 7; PackComparator for 1 and 2;
     * AreaTarget for 3 and 5; Thread otherwise. It is cast on every call, so a mismatched type
     * throws ClassCastException.
     */
    public final Object delegate;

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = -1;
        switch (this.kind) {
            case 0:
                int compare = ((WrappedComparator) this.delegate).compare(obj, obj2);
                if (compare != 0) {
                    return compare;
                }
                // An expired pack is always treated as not in history, whatever the settings list
                // holds.
                Pack pack = (PackContext) obj;
                Boolean bool2;
                if (!pack.checkExpired()) {
                    Context context = ZenroTro.appContext;
                    // Membership is tested by pack name against the history packs kept in
                    // settings.
                    bool2 = AppServices.settings().getHistoryPacks().contains(pack.getName());
                } else {
                    bool2 = Boolean.FALSE;
                }
                Pack pack2 = (PackContext) obj2;
                Boolean bool;
                if (!pack2.checkExpired()) {
                    Context context2 = ZenroTro.appContext;
                    bool = AppServices.settings().getHistoryPacks().contains(pack2.getName());
                } else {
                    bool = Boolean.FALSE;
                }
                return ComparisonUtils.compareValues(bool2, bool);
            case 1:
                int compare2 = ((PackComparator) this.delegate).compare(obj, obj2);
                // On a delegate tie, names are compared with obj first, giving ascending name
                // order.
                return compare2 != 0 ? compare2 : ComparisonUtils.compareValues(((PackContext) obj).getName(), ((PackContext) obj2).getName());
            case 2:
                int compare3 = ((PackComparator) this.delegate).compare(obj, obj2);
                if (compare3 != 0) {
                    return compare3;
                }
                // The arguments are swapped: obj2's expiry goes first, reversing the order used
                // for names. A missing date becomes null and is passed on as such.
                Date expiryDate = ((PackContext) obj2).getExpiryDate();
                Long valueOf = expiryDate != null ? Long.valueOf(expiryDate.getTime()) : null;
                Date expiryDate2 = ((PackContext) obj).getExpiryDate();
                Long valueOf3 = expiryDate2 != null ? Long.valueOf(expiryDate2.getTime()) : null;
                return ComparisonUtils.compareValues(valueOf, valueOf3);
            case 3:
                Pair pair = (Pair) obj;
                Pair pair2 = (Pair) obj2;
                // Area is width times height, computed in int.
                int width = ((MediaDimensions) pair.second).getInt("width");
                int i2 = ((MediaDimensions) pair.second).getInt("height") * width;
                int width2 = ((MediaDimensions) pair2.second).getInt("width");
                int i3 = ((MediaDimensions) pair2.second).getInt("height") * width2;
                AreaTarget areaTarget = (AreaTarget) this.delegate;
                // Example: with a target of 1000, a 40x30 item (1200) is 200 away and a 30x30 item
                // (900) is 100 away, so compare returns 1 and the 30x30 item sorts first.
                int abs = Math.abs(i2 - areaTarget.area);
                int abs2 = Math.abs(i3 - areaTarget.area);
                DebugLog.log("DefaultMediaPicker", "AreaComparator: obj1 - %d, obj2 - %d", Integer.valueOf(abs), Integer.valueOf(abs2));
                if (abs < abs2) {
                    return -1;
                }
                if (abs > abs2) {
                    i = 1;
                } else {
                    i = 0;
                }
                return i;
            case 4:
                int compare4 = ((WrappedComparator) this.delegate).compare(obj, obj2);
                if (compare4 != 0) {
                    return compare4;
                }
                Date expiryDate3 = ((PackContext) obj2).getExpiryDate();
                Long valueOf2 = expiryDate3 != null ? Long.valueOf(expiryDate3.getTime()) : null;
                Date expiryDate4 = ((PackContext) obj).getExpiryDate();
                Long valueOf4 = expiryDate4 != null ? Long.valueOf(expiryDate4.getTime()) : null;
                return ComparisonUtils.compareValues(valueOf2, valueOf4);
            case 5:
                Pair pair3 = (Pair) obj;
                Pair pair4 = (Pair) obj2;
                // Same as kind 3, but reads MediaDimensionsAlt and logs through DebugLog2.
                int width3 = ((MediaDimensionsAlt) pair3.second).getInt("width");
                int i4 = ((MediaDimensionsAlt) pair3.second).getInt("height") * width3;
                int width4 = ((MediaDimensionsAlt) pair4.second).getInt("width");
                int i5 = ((MediaDimensionsAlt) pair4.second).getInt("height") * width4;
                AreaTarget areaTarget2 = (AreaTarget) this.delegate;
                int abs3 = Math.abs(i4 - areaTarget2.area);
                int abs4 = Math.abs(i5 - areaTarget2.area);
                DebugLog2.log("DefaultMediaPicker", "AreaComparator: obj1 - %d, obj2 - %d", Integer.valueOf(abs3), Integer.valueOf(abs4));
                if (abs3 < abs4) {
                    return -1;
                }
                if (abs3 > abs4) {
                    i = 1;
                } else {
                    i = 0;
                }
                return i;
            case 6:
                int compare5 = ((WrappedComparator) this.delegate).compare(obj, obj2);
                // Kind 6 puts obj2's name first, giving descending names; kind 7 below gives
                // ascending ones.
                return compare5 != 0 ? compare5 : ComparisonUtils.compareValues(((PackContext) obj2).getName(), ((PackContext) obj).getName());
            case 7:
                int compare6 = ((WrappedComparator) this.delegate).compare(obj, obj2);
                return compare6 != 0 ? compare6 : ComparisonUtils.compareValues(((PackContext) obj).getName(), ((PackContext) obj2).getName());
            default:
                Thread thread = (Thread) obj;
                Thread thread2 = (Thread) obj2;
                if (thread == thread2) {
                    return 0;
                }
                Thread owner = (Thread) this.delegate;
                // The owner thread always sorts after every other thread.
                if (thread == owner) {
                    return 1;
                }
                if (thread2 == owner) {
                    return -1;
                }
                // Threads other than the owner are ordered by name in descending order, because
                // thread2's name is compared against thread's.
                return thread2.getName().compareTo(thread.getName());
        }
    }

    public PackComparator(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }
}
