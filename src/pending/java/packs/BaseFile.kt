package packs

import java.io.File

/**
 * A pack's downloaded sound bank in the pack's base folder, named by its format id
 * (Pack.packId4b ... Pack.packIdBase).
 */
class BaseFile(folder: File, val formatId: String) : File(folder, formatId)
