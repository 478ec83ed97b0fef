package packs

/**
 * Format of a pack's downloaded sound bank, one per file id (Pack.packId4b ... Pack.packIdBase).
 * The native loader takes the ordinal; formats from the fourth entry onwards are Opus encoded.
 */
enum class PackFormat {
    PACK_4B,
    PACK_6B,
    PACK_6BM,
    PACK_6OB,
    PACK_6OBP,
    PACK_BASE
}
