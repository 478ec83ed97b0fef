/*
 * Turns selection-mode changes and file removals into actions on a SelectablePackAdapter: kind 0
 * clears the selection when the mode turns off, and any other kind removes the given file's row.
 */
package app.packs.ui

import app.pack2.ImportFile

class SelectionCallback(
    val owner: SelectablePackAdapter,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                if (!(value as Boolean)) {
                    owner.selectedFiles.clear()
                }
            }

            else -> {
                val file = value as ImportFile
                owner.removeFile(file)
            }
        }
    }
}
