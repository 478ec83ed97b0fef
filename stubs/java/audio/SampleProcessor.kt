// Stand-in for ExoPlayer's AudioProcessor: only the members this app calls.
package audio

interface SampleProcessor
