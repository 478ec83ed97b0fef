// Stand-in for the Mintegral SDK's Campaign: only used as a type here.
package com.mbridge.msdk.out

open class Campaign
