package packs

import com.calnebex.zenrotro.ext.Pack
import java.io.File

/**
 * A pack's downloaded sound bank in the pack's base folder, named by its format id
 * (Pack.packId4b ... Pack.packIdBase).
 */
open class BaseFile(folder: File?, val formatId: String) : File(folder, formatId) {
    /** The bank's format, told by its file id. */
    val downloadStatus: PackFormat
        get() = when (formatId) {
            Pack.packId4b -> PackFormat.PACK_4B
            Pack.packId6b -> PackFormat.PACK_6B
            Pack.packId6bm -> PackFormat.PACK_6BM
            Pack.packId6ob -> PackFormat.PACK_6OB
            Pack.packId6obp -> PackFormat.PACK_6OBP
            else -> PackFormat.PACK_BASE
        }
}
