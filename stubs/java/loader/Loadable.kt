// Stand-in for ExoPlayer's Loader.Loadable: only the members this app calls.
package loader

interface Loadable
