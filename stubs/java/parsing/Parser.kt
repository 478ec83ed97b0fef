// Stand-in for ExoPlayer's ParsingLoadable.Parser: only the members this app calls.
package parsing

interface Parser
