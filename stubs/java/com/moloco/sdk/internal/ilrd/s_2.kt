// Stand-in for the Moloco SDK's ILRD provider state.
package com.moloco.sdk.internal.ilrd

sealed class s_2
