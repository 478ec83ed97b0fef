/*
 * Keeps ImportFile entries unique by absolutePath and ordered by last-modified time, newest first,
 * in one LinkedList behind both the Collection view and files.
 */
package app.pack2

import java.util.LinkedList

class RecentFileList : Collection<ImportFile> {
    override val size: Int
        get() = sourceList.size

    /** The entries themselves, newest first, for adapters that index and remove them. */
    val files: MutableList<ImportFile>
        get() = sourceList

    override fun isEmpty(): Boolean = sourceList.isEmpty()

    fun contains(path: String) = sourceList.firstOrNull { it.absolutePath == path } != null

    // each new file goes before the first entry that was modified earlier
    fun addSortedPaths(itemsList: ArrayList<String>) {
        itemsList.forEach {
            if (contains(it)) return@forEach
            with(ImportFile(it)) {
                // The raw string only matches an entry whose absolutePath equals it exactly, so
                // the constructed entry's own absolutePath is checked as well.
                if (!contains(this)) {
                    if (sourceList.isNotEmpty()) {
                        var listItemInserted = false
                        val timeStamp = this.lastModified()
                        // With times 300, 200, 100, a file at 250 goes to index 1, one at 200 goes
                        // after the existing 200, and one at 50 matches nothing and is appended.
                        for ((index, item) in sourceList.withIndex()) {
                            if (timeStamp > item.lastModified()) {
                                sourceList.add(index, this)
                                listItemInserted = true
                                break
                            }
                        }
                        if (!listItemInserted) {
                            sourceList.add(this)
                        }
                    } else sourceList.add(this)
                }
            }
        }
    }

    override fun iterator(): MutableIterator<ImportFile> = sourceList.iterator()

    override  fun containsAll(elements: Collection<ImportFile>): Boolean {
        for (element in elements) if (!contains(element)) return false
        return true
    }

    /**
     * Removal goes by the element's equals, while contains compares absolutePath.
     */
    fun remove(element: ImportFile): Boolean = sourceList.remove(element)

    override fun contains(element: ImportFile): Boolean = contains(element.absolutePath)

    private val sourceList = LinkedList<ImportFile>()
}
