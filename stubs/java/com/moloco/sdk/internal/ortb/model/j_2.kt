// Stand-in for the Moloco SDK's OpenRTB bid response model.
package com.moloco.sdk.internal.ortb.model

class j_2
