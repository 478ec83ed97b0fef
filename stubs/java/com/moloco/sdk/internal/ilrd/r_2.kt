// Stand-in for the Moloco SDK's ILRD provider state "available".
package com.moloco.sdk.internal.ilrd

class r_2 : s_2()
