// Stand-in for the Moloco SDK's pending metrics event.
package com.moloco.sdk.acm

class d_2
