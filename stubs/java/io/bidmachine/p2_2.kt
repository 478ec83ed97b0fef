// Stand-in for the BidMachine SDK's tracking request callback: holds the error URLs and timing it reports with.
package io.bidmachine

class p2_2(private val kind: Int, private val errorUrls: List<*>?, private val timing: Any?)
