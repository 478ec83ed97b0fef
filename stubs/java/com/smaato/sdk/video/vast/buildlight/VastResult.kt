// Stand-in for the Smaato video SDK's VastResult.
package com.smaato.sdk.video.vast.buildlight

class VastResult
