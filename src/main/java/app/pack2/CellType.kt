package app.pack2

/**
 * What a pad slot holds: nothing (index -1), a pack pattern (index >= 0) or a custom pattern
 * (index < -1).
 */
enum class CellType {
    Null,
    Pattern,
    Custom,
}
