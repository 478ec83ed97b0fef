// Stand-in for the Appodeal SDK's analytics general params: carries no values.
package com.appodeal.ads.analytics.models

class GeneralParams
