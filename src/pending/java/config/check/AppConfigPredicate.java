/*
 * Adapts two static checks of AppConfigChecker to Smaato's Predicate interface. Kind 0 tests a
 * Class, any other kind tests a String, and each call passes the captured checker.
 */
package config.check;

import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.util.fi.Predicate;

public final class AppConfigPredicate implements Predicate {
    public final int kind;
    public final AppConfigChecker checker;

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast means an argument of the wrong type throws ClassCastException.
                return AppConfigChecker.b(this.checker, (Class) obj);
            default:
                return AppConfigChecker.a(this.checker, (String) obj);
        }
    }

    public AppConfigPredicate(AppConfigChecker appConfigChecker, int i) {
        this.kind = i;
        this.checker = appConfigChecker;
    }
}
