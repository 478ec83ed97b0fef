// Stand-in for the BidMachine SDK's cached ad response comparator: kind 17 orders by price, highest first.
package sorting

import io.bidmachine.AdResponse

class AdComparator(@JvmField val kind: Int) : Comparator<AdResponse> {
    override fun compare(o1: AdResponse, o2: AdResponse): Int = o2.pricing.price.compareTo(o1.pricing.price)
}
