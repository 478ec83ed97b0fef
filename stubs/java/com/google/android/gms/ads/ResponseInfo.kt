// Stand-in for Google Mobile Ads' ResponseInfo: describes the (empty) ad response.
package com.google.android.gms.ads

class ResponseInfo {
    override fun toString(): String = "{}"
}
