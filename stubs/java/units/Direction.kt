// Stand-in for Compose UI's LayoutDirection.
package units

enum class Direction {
    Ltr,
    Rtl
}
