// Stand-in for the Moloco SDK's internal result type (failure c0_2 / success d0_2).
package com.moloco.sdk.internal

sealed class e0_2
