package app.vector

import kotlin.math.min
import lists.EmptyNodes

/** Parser for SVG-style path data strings. */
object PathParser {
  @JvmField
  val defaultType: Int = 0

  /** Parses the given path data into a list of [PathNode]s. */
  fun parsePathData(pathData: String?): List<PathNode> {
    // A null string yields the shared empty list rather than a list owned by a new builder.
    if (pathData == null) return EmptyNodes.nodes

    val builder = PathBuilder(0)
    // The result is the builder's own node list, so every add below appears in what is returned.
    val nodes = builder.nodes as ArrayList<PathNode>
    nodes.clear()
    // Scanning starts at 1 so the command letter at index 0 heads the first segment instead of
    // closing an empty one.
    var i = 1
    var start = 0
    val n = pathData.length

    while (i < n) {
      // advance to the next command letter; 'e' and 'E' belong to number exponents
      while (
        i < n &&
          !((pathData[i] in 'A'..'Z' || pathData[i] in 'a'..'z') &&
            pathData[i] != 'e' &&
            pathData[i] != 'E')
      ) {
        i++
      }

      // A segment runs from one command letter up to the next, e.g. "M1 2" out of "M1 2L3 4".
      val part = pathData.substring(start, i)
      val lastIndex = part.length - 1

      var (left, right) = Pair(0, lastIndex)
      var keepTrimLeft = false

      val (realLeft, realRight) = run {
        for (j in left..right) {
          val index = if (keepTrimLeft) right else left
          val c = part[index]
          // Any char at or below space, control chars included, counts as blank; an all-blank
          // segment trims to "" and is skipped.
          val isSpace = (c.code - ' '.code) <= 0 // isSpace

          if (keepTrimLeft) {
            if (!isSpace) break
            right--
          } else {
            if (!isSpace) keepTrimLeft = true else left++
          }
        }
        Pair(left, right)
      }

      val trimmed = part.substring(realLeft, realRight + 1)

      if (trimmed.isNotEmpty()) {
        val pointsArray: FloatArray = when (trimmed[0]) {
          'z', 'Z' -> FloatArray(0)
          else -> {
            // Each operand needs at least one char, so the segment length bounds the count; the
            // copy below cuts the array to what was parsed.
            val array = FloatArray(trimmed.length)
            var index = 0

            // ready to parse operands
            var currIndex = 1
            val len = trimmed.length
            while (currIndex < len) {
              var wasNumber = false
              var foundSep = false
              var lastSeparate = currIndex
              var endslash = false
              var dotOk = true

              while (lastSeparate < trimmed.length) {
                val c = trimmed[lastSeparate]
                when {
                  c == ' ' || c == ',' -> {
                    foundSep = true
                    endslash = false
                  }
                  c == '-' -> {
                    // '-' is used as separator only if we had number before, and there was no 'E'
                    // before
                    if ((lastSeparate != currIndex) && !endslash) { // ignore numbers like 2e-3
                      foundSep = true
                      // The '-' is kept for the next number, so "10-5" gives 10 and -5.
                      wasNumber = true
                    }
                    endslash = false
                  }
                  c == '.' -> {
                    if (dotOk) {
                      dotOk = false // the first dot belongs to the number
                    } else {
                      // a second dot starts the next number
                      foundSep = true
                      wasNumber = true
                    }
                    endslash = false
                  }
                  c == 'e' || c == 'E' -> {
                    // a '-' right after the exponent mark is its sign
                    endslash = true
                  }
                  else -> {
                    endslash = false
                  }
                }

                if (foundSep) {
                  break
                }
                lastSeparate++
              }

              // Adjacent separators such as ", " leave an empty word, which adds nothing.
              if (currIndex < lastSeparate) {
                // data to parse
                val word = trimmed.substring(currIndex, lastSeparate)
                // A malformed word throws NumberFormatException out of parsePathData.
                array[index++] = word.toFloat()
              }

              currIndex = if (wasNumber) lastSeparate else lastSeparate + 1
            }

            if (index < 0) throw IllegalArgumentException()
            array.copyOf(min(index, array.size))
          }
        }

        builder.add(trimmed[0], pointsArray)
      }

      start = i
      i++
    }

    // A command letter in the last position ends the loop unhandled, so a trailing "z" is added
    // here without operands; "" yields an empty list.
    if ((i - start) == 1 && start < n) {
      builder.add(pathData[start], FloatArray(0))
    }

    return nodes
  }
}
