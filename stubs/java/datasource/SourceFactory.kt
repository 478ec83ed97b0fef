// Stand-in for ExoPlayer's DataSource.Factory: only the members this app calls.
package datasource

interface SourceFactory {
    fun createDataSource(): Source
}
