// Stand-in for the Smaato video SDK's VAST Tracking element.
package com.smaato.sdk.video.vast.model

class Tracking
