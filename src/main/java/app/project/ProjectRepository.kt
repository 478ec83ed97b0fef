package app.project

import com.calnebex.zenrotro.ext.Project

/**
 * Size of the project's pad grid, as the native engine reports it.
 */
object ProjectRepository {
    /** Number of pad rows (tracks). */
    fun groupCount(): Int = Project.rowsCount

    /** Number of pads in each row. */
    fun padsPerGroup(): Int = Project.columnsCount
}
