/*
 * One suspend lambda serves five coroutine bodies, chosen by kind, and each works on target.
 * create builds a copy of the same kind with a new completion continuation. invoke creates such a
 * copy and runs its invokeSuspend with Unit. invokeSuspend passes the incoming result to
 * throwIfFailure and then does the kind's work: it rebinds a player item's file, renders an ad,
 * returns a layout's frame, releases all animation tasks, or loads a pack's ads.
 */
package app.player.view;

import android.widget.FrameLayout;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2;
import com.calnebex.zenrotro.components.RenderPlayerItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import ads.model.AdData;
import ads.model.AdException;
import ads.model.LowerCaseKey;

import ads.render.AdRenderer;

import ads.state.AdState;

import ads.animation.AnimationTask;

import ads.phase.PackFilter;
import ads.phase.PackRow;

import app.icons.IconItem;

import app.util2.UiHelpers;

import anim.AnimationController;

import coroutines.CoroutineSingletons;
import coroutines.SuspendLambda;

import collections.IterableSizes;

public final class ContinuationTask extends SuspendLambda implements Function2 {

    /**
     * 0 is a player item, 1 an ad renderer, 2 a layout, 3 an animation controller, and any other
     * value a pack row; target must have the matching type, or the casts throw ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ContinuationTask(Object target, Continuation continuation, int kind) {

        super(2, continuation);
        this.kind = kind;
        this.target = target;

    }

    /**
     * The first argument is ignored; only target, kind and the completion continuation go into the
     * copy.
     */
    @Override
    public final Continuation create(Object continuation, Continuation value) {

        switch (kind) {

            case 0: return new ContinuationTask((RenderPlayerItem) target, value, 0);
            case 1: return new ContinuationTask((AdRenderer) target, value, 1);
            case 2: return new ContinuationTask((n0_2) target, value, 2);
            case 3: return new ContinuationTask((AnimationController) target, value, 3);
            // Any kind above 3 comes back as kind 4, so the copy still takes the default branches.
            default: return new ContinuationTask((PackRow) target, value, 4);

        }

    }

    @Override
    public final Object invoke(Object continuation, Object value) {

        // All branches do the same thing: they build a fresh task through create and run it once
        // with Unit as its resumed result.
        switch (kind) {

            case 0: return ((ContinuationTask) create(continuation, (Continuation) value)).invokeSuspend(Unit.INSTANCE);
            case 1: return ((ContinuationTask) create(continuation, (Continuation) value)).invokeSuspend(Unit.INSTANCE);
            case 2: return ((ContinuationTask) create(continuation, (Continuation) value)).invokeSuspend(Unit.INSTANCE);
            case 3: return ((ContinuationTask) create(continuation, (Continuation) value)).invokeSuspend(Unit.INSTANCE);
            default: return ((ContinuationTask) create(continuation, (Continuation) value)).invokeSuspend(Unit.INSTANCE);

        }

    }

    @Override
    public final Object invokeSuspend(Object object) {

        Unit unit = Unit.INSTANCE;

        switch (kind) {

            case 0: {

                CoroutineSingletons c_ = CoroutineSingletons.COROUTINE_SUSPENDED;
                UiHelpers.throwIfFailure(object);
                RenderPlayerItem item = (RenderPlayerItem) target;
                // Rebinds the item to the file it already holds.
                item.bindFile(item.getFile());

                return unit;
            }
            case 1: {

                CoroutineSingletons c_ = CoroutineSingletons.COROUTINE_SUSPENDED;
                UiHelpers.throwIfFailure(object);
                AdRenderer renderer = (AdRenderer) target;

                // The renderer's result becomes this coroutine's result.
                return renderer.render();
            }
            case 2: {

                CoroutineSingletons c_ = CoroutineSingletons.COROUTINE_SUSPENDED;
                UiHelpers.throwIfFailure(object);
                n0_2 layout = (n0_2) target;

                return (FrameLayout) layout.d;
            }
            case 3: {

                CoroutineSingletons c_ = CoroutineSingletons.COROUTINE_SUSPENDED;
                UiHelpers.throwIfFailure(object);
                AnimationController controller = (AnimationController) target;

                // Every task is released before the map is cleared, so the cleared tasks have all
                // had release called.
                for (Map.Entry entry : (Set<Map.Entry>) ((ConcurrentHashMap) controller.tasks).entrySet()) {
                    ((AnimationTask) entry.getValue()).release();
                }

                ((ConcurrentHashMap) controller.tasks).clear();

                return unit;
            }
            default: {

                CoroutineSingletons c_ = CoroutineSingletons.COROUTINE_SUSPENDED;
                UiHelpers.throwIfFailure(object);
                PackRow pack = (PackRow) target;

                CopyOnWriteArrayList primaryAds = pack.primaryAds;
                AdState state = pack.state;
                n0_2 repository = pack.model;

                // The checks run in order: an empty ads list fails the pack, an active state only
                // starts the ad, otherwise loading runs only when tryLoad returns true, and if
                // none of these applies nothing changes.
                List ads = ((AdData) repository.b).ads;
                if (ads.isEmpty()) {
                    pack.fail(new AdException("AdPhase does not contain any ads part"));
                }
                else if (state.isActive()) {
                    // onStarted is reported only when startAd(true) returns true.
                    if (state.startAd(true)) {
                        pack.controller.onStarted(pack);
                    }
                }
                else if (state.tryLoad()) {

                    // The emptiness check covers the whole primaryAds list, so ads kept from an
                    // earlier load stop the failure even when this filter yields none.
                    List filteredPrimary = pack.mapAds(ads, new PackFilter(pack, 0));
                    primaryAds.addAll(filteredPrimary);

                    if (primaryAds.isEmpty()) {
                        pack.fail(new AdException("No supported ads found for the given parameters"));
                    }
                    else {

                        // Secondary ads and icons are added only once at least one primary ad is
                        // present.
                        List secondaryAds = ((AdData) repository.b).secondaryAds;
                        List filteredSecondary = pack.mapAds(secondaryAds, new PackFilter(pack, 1));
                        pack.secondaryAds.addAll(filteredSecondary);

                        Iterable links = ((AdData) repository.b).links;

                        CopyOnWriteArrayList options = pack.cells;
                        ArrayList icons = new ArrayList(IterableSizes.sizeOrDefault(links, 10));
                        Iterator iterator = links.iterator();
                        while (iterator.hasNext()) {
                            LowerCaseKey link = (LowerCaseKey) iterator.next();
                            // Each link is paired with pack.resolve of its value; the icons are
                            // collected first and added to cells with one addAll, so the
                            // copy-on-write list is copied once rather than once for each icon.
                            icons.add(new IconItem(link, pack.resolve(link.value)));
                        }
                        options.addAll(icons);

                    }

                }

                // Every path of the pack branch, failure included, returns Unit.
                return unit;
            }

        }

    }

}
