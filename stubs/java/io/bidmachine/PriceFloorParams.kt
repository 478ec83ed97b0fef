// Stand-in for the BidMachine SDK's price floor parameters: keeps the given floors.
package io.bidmachine

class PriceFloorParams {
    private val floors = ArrayList<Double>()

    fun addPriceFloor(price: Double): PriceFloorParams {
        floors.add(price)
        return this
    }
}
