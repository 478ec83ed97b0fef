// Stand-in for the Moloco SDK's metrics database call.
package com.moloco.sdk.acm.db

class h_2
