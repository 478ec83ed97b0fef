package types

/**
 * What a saved project file holds: the pack it was made with and whether its patterns are empty.
 * source tells where the project came from: 1 for a file read from storage, 0 for one the app
 * ships with.
 */
class ProjectType(
    val packName: String?,
    var isEmpty: Boolean,
    val source: Int,
) {
    val isBuiltIn: Boolean
        get() = source == 0
}
