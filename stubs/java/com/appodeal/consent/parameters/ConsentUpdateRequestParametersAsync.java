// Stand-in for the Appodeal consent SDK's ConsentUpdateRequestParametersAsync: the activity it carries.
package com.appodeal.consent.parameters;

import android.app.Activity;

import com.appodeal.consent.ConsentUpdateRequestParameters;

public class ConsentUpdateRequestParametersAsync extends ConsentUpdateRequestParameters {
    private final Activity activity;

    public ConsentUpdateRequestParametersAsync(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public Activity getRequiredActivity() {
        return activity;
    }
}
