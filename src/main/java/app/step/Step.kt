package app.step

import app.pack2.PatternRow

/**
 * One step (column) of a pad pattern: its [row], its [index] in the row and its [size].
 */
class Step(val row: PatternRow, val index: Int, val size: Int)
