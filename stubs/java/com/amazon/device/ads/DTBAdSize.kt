// Stand-in for the Amazon Publisher Services ad size: only the members this app calls.
package com.amazon.device.ads

class DTBAdSize
