// Stand-in for ExoPlayer's sequenceable loader: only the members this app calls.
package loading

interface ContinuousLoader
