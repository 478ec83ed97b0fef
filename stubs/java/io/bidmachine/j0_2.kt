// Stand-in for the media3 player's merged listener event (io.bidmachine.j0_2): the skip-silence change this app sends.
package io.bidmachine

class j0_2(@JvmField val skipSilenceEnabled: Boolean, @JvmField val kind: Int)
