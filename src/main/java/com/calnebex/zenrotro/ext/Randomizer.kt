/*
 * Wraps a time-seeded java.util.Random to give random signs, doubles and integers, with an
 * optional clipped Gaussian mode for integers.
 */
package com.calnebex.zenrotro.ext

import java.util.Random
import kotlin.math.abs

class Randomizer {

    private val random = Random(System.currentTimeMillis())

    fun randomSignum(): Int {
        return if (random.nextBoolean()) 1
        else -1
    }

    fun randomInt(
        min: Int, max: Int,
        gaussian: Boolean = false
    ): Int
        = randomInt(max - min, gaussian) + min

    /**
     * Both modes return 0..max inclusive; Gaussian mode scales |g| < 1, so max 9 gives 0..9 biased
     * toward 0.
     */
    fun randomInt(max: Int, gaussian: Boolean = false) =
        if (gaussian) {
            (abs(randomGaussian()) * (max + 1))
                .toInt()
        }
        else
            random.nextInt(max + 1)

    fun randomDouble(max: Int) = random.nextDouble() * (max + 1)

    fun randomGaussian(): Double {
        // Dividing by 3 keeps nearly all draws inside (-1, 1); the rest are redrawn.
        val g = random.nextGaussian() / 3

        return if (g > -1.0 && g < 1.0) g
        else randomGaussian()
    }

}
