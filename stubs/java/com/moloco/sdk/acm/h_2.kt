// Stand-in for the Moloco SDK's pending metrics value.
package com.moloco.sdk.acm

class h_2
