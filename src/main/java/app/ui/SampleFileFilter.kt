/*
 * Accepts visible, readable regular files whose first name part equals one of the allowed name
 * entries. When a second part exists, it must also equal one of the allowed type entries.
 */
package app.ui

import files.FileNames
import app.pack2.NameEntry
import app.pack2.TypeEntry
import java.io.File
import java.io.FileFilter
import kotlin.enums.EnumEntries

class SampleFileFilter(
    val firstLevelFilters: EnumEntries<NameEntry>,
    val secondLevelFilters: EnumEntries<TypeEntry>,
) : FileFilter {
    override fun accept(file: File): Boolean {
        if (!file.isHidden &&
            file.isFile &&
            file.canRead()
        ) {
            val parts = FileNames.nameParts(file)
            // A file whose name yields no parts is rejected.
            if (parts.isNotEmpty()) {
                // The first entry matching the first name part decides the result.
                for (entry in firstLevelFilters) {
                    if (entry.asString == parts[0]) {
                        // For parts [a, b], the file passes only if some type entry's string
                        // equals b. Parts after the second are never checked, and a one-part name
                        // passes on the name match alone.
                        if (parts.size != 1) {
                            return secondLevelFilters.any { typeEntry ->
                                typeEntry.asString == parts[1]
                            }
                        }
                        return true
                    }
                }
            }
        }
        return false
    }
}
