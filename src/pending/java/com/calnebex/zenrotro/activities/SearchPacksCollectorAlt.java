/*
 * Coroutine body that fills the owner fragment with packs. It reads pack names from settings,
 * resolves each name through the pack manager, keeps the packs that are found in their original
 * order, and passes the list to showPacks. The body has no suspension point, so each invocation
 * completes in one call and returns Unit.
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

public final class SearchPacksCollectorAlt extends SuspendLambda implements Function2 {
    public final SearchActivity.ReleasesRecyclerFragment owner;

    public SearchPacksCollectorAlt(SearchActivity.ReleasesRecyclerFragment releasesRecyclerFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = releasesRecyclerFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; the new instance shares the same owner fragment.
        return new SearchPacksCollectorAlt(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates a fresh coroutine instance and runs it at once, then returns Unit whatever it
        // produced.
        SearchPacksCollectorAlt coroutine = (SearchPacksCollectorAlt) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Context context = ZenroTro.appContext;
        Iterable packNames = (Iterable) AppServices.getSettings().getPackNames();
        ArrayList arrayList = new ArrayList();
        Iterator it = packNames.iterator();
        // Names with no matching pack are dropped without notice, and repeated names yield
        // duplicate entries. An empty name list still calls showPacks with an empty list.
        while (it.hasNext()) {
            // A non-String element throws ClassCastException and the fragment is not updated.
            String packName = (String) it.next();
            Context context2 = ZenroTro.appContext;
            PackContext packContext = AppServices.getPackManager().findPack(packName);
            if (packContext != null) {
                arrayList.add(packContext);
            }
        }
        // A new list is passed on each run, so earlier results are replaced rather than appended.
        this.owner.showPacks(arrayList);
        return Unit.INSTANCE;
    }
}
