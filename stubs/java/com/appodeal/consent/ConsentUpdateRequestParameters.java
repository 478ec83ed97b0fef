// Stand-in for the Appodeal consent SDK's ConsentUpdateRequestParameters: the activity it carries.
package com.appodeal.consent;

import android.app.Activity;

public abstract class ConsentUpdateRequestParameters {
    public abstract Activity getRequiredActivity();

    public Boolean getTagForUnderAgeOfConsent() {
        return null;
    }
}
