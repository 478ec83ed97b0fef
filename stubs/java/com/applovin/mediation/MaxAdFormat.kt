// Stand-in for AppLovin MAX's MaxAdFormat: only used as a type here.
package com.applovin.mediation

class MaxAdFormat
