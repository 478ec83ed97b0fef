// Stand-in for the Appodeal consent SDK's ConsentForm: only used as a type here.
package com.appodeal.consent

open class ConsentForm
