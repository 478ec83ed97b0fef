// Stand-in for the Moloco SDK's application lifecycle observer.
package com.moloco.sdk.acm.services

class a_2(@JvmField val b: Any?)
