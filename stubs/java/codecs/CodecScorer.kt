// Stand-in for ExoPlayer's MediaCodecUtil.ScoreProvider: only the members this app calls.
package codecs

interface CodecScorer {
    fun getScore(candidate: Any?): Int
}
