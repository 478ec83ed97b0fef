/*
 * A coroutine body that starts a given AnimatorSet once when run and never suspends. create copies
 * the lambda for each launch, invoke builds a copy and runs it immediately, and invokeSuspend does
 * the work. All classId branches behave identically, so the id only decides which value the copies
 * carry.
 */
package app.ui;

import android.animation.AnimatorSet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AnimatorStarter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Values 0, 1 and 2 survive create unchanged; any other value is copied as 3, which behaves
     * the same.
     */
    public final int classId;
    /**
     * Shared, not copied, by every instance made through create, so each launch starts the same
     * set.
     */
    public final AnimatorSet animatorSet;

    /**
     * The arity of 2 passed to super matches the (scope, continuation) pair that invoke takes.
     */
    public AnimatorStarter(AnimatorSet animatorSet, Continuation continuation, int classId) {
        super(2, continuation);
        this.classId = classId;
        this.animatorSet = animatorSet;
    }

    /**
     * The coroutine runtime calls this to get a fresh instance bound to the given continuation;
     * the value argument is ignored.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.classId) {
            case 0:
                return new AnimatorStarter(this.animatorSet, continuation, 0);
            case 1:
                return new AnimatorStarter(this.animatorSet, continuation, 1);
            case 2:
                return new AnimatorStarter(this.animatorSet, continuation, 2);
            default:
                return new AnimatorStarter(this.animatorSet, continuation, 3);
        }
    }

    /**
     * Runs the body synchronously on the calling thread. Because invokeSuspend never returns
     * COROUTINE_SUSPENDED, the result is always Unit.
     */
    @Override
    public final Object invoke(Object scopeObject, Object continuationObject) {
        int classId = this.classId;
        CoroutineScope coroutineScope = (CoroutineScope) scopeObject;
        Continuation continuation = (Continuation) continuationObject;
        switch (classId) {
            case 0:
                AnimatorStarter animatorStarter = (AnimatorStarter) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                animatorStarter.invokeSuspend(unit);
                return unit;
            case 1:
                AnimatorStarter animatorStarter2 = (AnimatorStarter) create(coroutineScope, continuation);
                Unit unit2 = Unit.INSTANCE;
                animatorStarter2.invokeSuspend(unit2);
                return unit2;
            case 2:
                AnimatorStarter animatorStarter3 = (AnimatorStarter) create(coroutineScope, continuation);
                Unit unit3 = Unit.INSTANCE;
                animatorStarter3.invokeSuspend(unit3);
                return unit3;
            default:
                AnimatorStarter animatorStarter4 = (AnimatorStarter) create(coroutineScope, continuation);
                Unit unit4 = Unit.INSTANCE;
                animatorStarter4.invokeSuspend(unit4);
                return unit4;
        }
    }

    /**
     * AnimatorSet.start must run on a thread with a Looper, so the dispatcher used to launch this
     * coroutine matters.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        AnimatorSet animatorSet = this.animatorSet;
        switch (classId) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Checked before starting, so a failed resume rethrows and never starts the
                // animation.
                ResultKt.throwOnFailure(result);
                animatorSet.start();
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                animatorSet.start();
                return unit;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                animatorSet.start();
                return unit;
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                animatorSet.start();
                return unit;
        }
    }
}
