// Stand-in for the Appodeal SDK's analytics event base type: only the members this app calls.
package com.appodeal.ads.analytics.models

interface Event
