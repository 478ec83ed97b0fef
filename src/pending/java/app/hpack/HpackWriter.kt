/*
 * Encodes header lists as HPACK header blocks into an okio Buffer. writeHeaders looks up each
 * header in the static table and then in a dynamic table, and chooses between an indexed field, a
 * literal that is added to the table, and a literal without indexing. It uses writeInt for
 * prefixed integers and writeByteString for strings. The dynamic table is an array filled from the
 * end towards the start, so the newest entry sits at nextEntryIndex + 1 and the oldest at the last
 * slot. insertIntoDynamicTable and evictToFit keep dynamicTableCount and dynamicTableBytes in step
 * with that array.
 */
package app.hpack

import okio.Buffer
import app.io.ByteString

class HpackWriter(@JvmField val sink: Buffer) {

    /**
     * When true, the next writeHeaders call first emits dynamic table size update instructions and
     * then clears this flag.
     */
    @JvmField var pendingTableSizeUpdate = false
    /**
     * Int.MAX_VALUE means that no smaller size has been recorded since the last update was
     * written.
     */
    @JvmField var smallestTableSizeSetting = Int.MAX_VALUE
    /**
     * The byte limit that entry sizes in the dynamic table may add up to.
     */
    @JvmField var maxDynamicTableBytes = 4096
    @JvmField var dynamicTable = arrayOfNulls<HeaderEntry?>(8)
    // Entries are filled from the end of the array towards the start.
    @JvmField var nextEntryIndex = dynamicTable.size - 1
    /**
     * Live entries occupy indexes nextEntryIndex + 1 until dynamicTable.size, which makes
     * dynamicTableCount entries.
     */
    @JvmField var dynamicTableCount = 0
    @JvmField var dynamicTableBytes = 0

    // Drops the oldest entries until at least bytesToFree bytes are released.
    fun evictToFit(bytesToFree: Int) {
        // For example, with 4000 bytes used, a 4096 limit and a new 200-byte entry, the caller
        // asks for 104, and whole entries are dropped from the oldest end until at least 104 bytes
        // are freed.
        var remainingBytesToFree = bytesToFree
        var entriesToEvict = 0
        if (remainingBytesToFree > 0) {
            var j = dynamicTable.size - 1
            while (j >= nextEntryIndex && remainingBytesToFree > 0) {
                remainingBytesToFree -= dynamicTable[j]!!.size
                dynamicTableBytes -= dynamicTable[j]!!.size
                dynamicTableCount--
                entriesToEvict++
                j--
            }
            // Shifts the surviving, newer entries up by entriesToEvict so that they again end at
            // the last slot.
            dynamicTable.copyInto(
                dynamicTable,
                nextEntryIndex + 1 + entriesToEvict,
                nextEntryIndex + 1,
                nextEntryIndex + 1 + dynamicTableCount
            )
            // Clears the vacated front slots so that the evicted entries are no longer referenced.
            dynamicTable.fill(null, nextEntryIndex + 1, nextEntryIndex + 1 + entriesToEvict)
            nextEntryIndex += entriesToEvict
        }
    }


    fun insertIntoDynamicTable(entry: HeaderEntry) {
        val delta = entry.size
        // An entry larger than the whole table empties it and is not stored.
        if (delta > maxDynamicTableBytes) {
            dynamicTable.fill(null)
            nextEntryIndex = dynamicTable.size - 1
            dynamicTableCount = 0
            dynamicTableBytes = 0
            return
        }

        // A zero or negative argument evicts nothing.
        evictToFit(dynamicTableBytes + delta - maxDynamicTableBytes)

        // When the array is full, it is doubled and the old entries move into the upper half. For
        // example, a full array of 8 has nextEntryIndex -1, and after doubling the entries sit at
        // 8 to 15 with nextEntryIndex 7.
        if (dynamicTableCount + 1 > dynamicTable.size) {
            val doubled = arrayOfNulls<HeaderEntry?>(dynamicTable.size * 2)
            dynamicTable.copyInto(doubled, dynamicTable.size, 0, dynamicTable.size)
            nextEntryIndex = dynamicTable.size - 1
            dynamicTable = doubled
        }

        // The new entry goes into the free slot just before the newest one, so it becomes the
        // newest entry.
        dynamicTable[nextEntryIndex--] = entry
        dynamicTableCount++
        dynamicTableBytes += delta
    }

    // Writes the string Huffman-coded when that is shorter, else as raw bytes.
    fun writeByteString(data: ByteString) {
        val codes = HuffmanCodes.codes
        val lengths = HuffmanCodes.lengths

        // Counts the Huffman code length in bits, and the check below rounds it up to whole bytes;
        // for example, 61 bits make 8 bytes, which beats a 10-byte raw string.
        var huffmanBytes = 0L
        for (j in 0 until data.size) {
            val b = data[j].toInt() and 0xFF
            huffmanBytes += lengths[b].toLong()
        }

        if (((huffmanBytes + 7) shr 3).toInt() < data.size) {
            val buffer = Buffer()

            var current = 0L
            var n = 0
            for (j in 0 until data.size) {
                val b = data[j].toInt() and 0xFF
                val code = codes[b]
                val codeLen = lengths[b].toInt()
                // Appends each code to the bit accumulator and writes out every complete byte from
                // its high end; n is the number of bits still pending.
                current = current shl codeLen
                current = current or code.toLong()
                n += codeLen
                while (n >= 8) {
                    n -= 8
                    buffer.writeByte((current shr n).toInt())
                }
            }

            // Pad the last byte with ones.
            if (n > 0) {
                // For example, with n = 3 the last 3 code bits are shifted to the top and the low
                // 5 bits are set to ones.
                current = current shl (8 - n)
                current = current or (255L ushr n)
                buffer.writeByte(current.toInt())
            }

            val byteString = buffer.readByteString(buffer.size)
            // The length is written with a 7-bit prefix, and the top bit 128 marks the string as
            // Huffman-coded.
            writeInt(byteString.size, 127, 128)
            sink.write(byteString)
        } else {
            // A raw string is written with the top bit clear.
            writeInt(data.size, 127, 0)
            sink.write(data)
        }
    }

    fun writeHeaders(headerBlock: ArrayList<HeaderEntry>) {
        // Emit pending dynamic table size updates first.
        if (pendingTableSizeUpdate) {
            // If the smallest size seen since the last update is below the current limit, that
            // minimum is written first and the current limit second, each as a 5-bit prefixed
            // value with pattern 32.
            val minimum = smallestTableSizeSetting
            if (minimum < maxDynamicTableBytes) {
                writeInt(minimum, 31, 32)
            }
            pendingTableSizeUpdate = false
            smallestTableSizeSetting = Int.MAX_VALUE
            writeInt(maxDynamicTableBytes, 31, 32)

        }

        for (i in headerBlock.indices) {
            val header = headerBlock[i]
            // The name is lowercased before lookup and is written lowercased as well.
            val name = header.name.toAsciiLowercase()
            val value = header.value

            var headerIndex = -1
            var headerNameIndex = -1

            val staticIndex = StaticHeaderTable.nameToIndex[name]
            if (staticIndex != null) {
                // HPACK indexes count from 1, while the static table array counts from 0.
                headerNameIndex = staticIndex + 1

                // Only for HPACK indexes 2 to 7 is the value also checked: both the entry itself
                // and the entry after it are compared, and a match on either gives a full indexed
                // field.
                if (headerNameIndex in 2..7) {
                    if (StaticHeaderTable.entries[staticIndex].value == value) {
                        headerIndex = headerNameIndex
                    } else if (StaticHeaderTable.entries[headerNameIndex].value == value) {
                        headerIndex = headerNameIndex + 1
                    }
                }
            }

            // Dynamic table indexes follow the static table.
            if (headerIndex == -1) {
                for (j in (nextEntryIndex + 1) until dynamicTable.size) {
                    if (dynamicTable[j]!!.name == name) {
                        if (dynamicTable[j]!!.value == value) {
                            // For example, with nextEntryIndex 5 the newest entry at slot 6 gets
                            // the first dynamic index, the static table size plus 1. Scanning from
                            // the newest entry means the first full match found has the lowest
                            // index.
                            headerIndex = j - nextEntryIndex + StaticHeaderTable.entries.size
                            break
                        } else if (headerNameIndex == -1) {
                            // A name-only match from the static table takes priority, and
                            // otherwise the newest dynamic match is kept.
                            headerNameIndex = j - nextEntryIndex + StaticHeaderTable.entries.size
                        }
                    }
                }
            }

            if (headerIndex != -1) {
                // An indexed field uses a 7-bit prefix with the top bit set.
                writeInt(headerIndex, 127, 128)
            } else if (headerNameIndex == -1) {
                // Byte 64 starts a literal with a new name that is added to the dynamic table.
                sink.writeByte(64)
                writeByteString(name)
                writeByteString(value)
                insertIntoDynamicTable(header)
            } else if (name.rangeEquals(0, HeaderEntry.prefix, 0, HeaderEntry.prefix.size) && HeaderEntry.specialName != name) {
                // Literal without indexing.
                writeInt(headerNameIndex, 15, 0)
                writeByteString(value)
            } else {
                // A literal with an indexed name uses a 6-bit prefix and pattern 64, and the
                // header is added to the dynamic table.
                writeInt(headerNameIndex, 63, 64)
                writeByteString(value)
                insertIntoDynamicTable(header)
            }
        }

    }

    // Writes value as an HPACK prefixed integer.
    fun writeInt(value: Int, prefixMask: Int, bits: Int) {
        // For example, with value 1337, prefixMask 31 and bits 0, the bytes written are 31, then
        // 154 (128 plus the low 7 bits 26 of 1306), then 10.
        if (value < prefixMask) {
            sink.writeByte(bits or value)
            return
        }

        sink.writeByte(bits or prefixMask)

        var value = value - prefixMask
        while (value >= 128) {
            sink.writeByte(0x80 or (value and 0x7f))
            value = value ushr 7
        }
        sink.writeByte(value)
    }

}
