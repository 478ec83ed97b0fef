/*
 * Coroutine body that builds the list of packs for the owning fragment. It reads favourite pack
 * names from settings, resolves each name through the pack service, keeps every pack that is found
 * in the original order, and hands the list to setPacks. There is no suspension point, so each
 * invocation runs fully in one call.
 */
package com.calnebex.zenrotro.activities;

import android.content.Context;

import com.calnebex.zenrotro.ZenroTro;
import com.calnebex.zenrotro.ext.PackContext;

import services.AppServices;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SearchPacksCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchActivity.ReleasesRecyclerFragment owner;

    public SearchPacksCollector(SearchActivity.ReleasesRecyclerFragment releasesRecyclerFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = releasesRecyclerFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is unused; the copy is bound to the same owner fragment.
        return new SearchPacksCollector(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The fresh instance runs immediately and its result is dropped, so callers always get
        // Unit.
        SearchPacksCollector coroutine = (SearchPacksCollector) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Context context = ZenroTro.appContext;
        // The page lists the bookmarked packs.
        Iterable packNames = (Iterable) AppServices.settings().getFavouritePacks();
        ArrayList arrayList = new ArrayList();
        Iterator it = packNames.iterator();
        // Names that resolve to no pack are skipped silently, and a repeated name adds the same
        // pack twice. An empty favourites list still produces a call to setPacks with an empty
        // list.
        while (it.hasNext()) {
            // Each element must be a String; any other element type throws ClassCastException and
            // stops the update.
            String packName = (String) it.next();
            Context context2 = ZenroTro.appContext;
            PackContext packContext = AppServices.packs().findPack(packName);
            if (packContext != null) {
                arrayList.add(packContext);
            }
        }
        // The list is built fresh on each run, so the owner receives a new list rather than one
        // that grows in place.
        this.owner.setPacks(arrayList);
        return Unit.INSTANCE;
    }
}
