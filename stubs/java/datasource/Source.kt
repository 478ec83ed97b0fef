// Stand-in for ExoPlayer's DataSource: only the members this app calls.
package datasource

interface Source
