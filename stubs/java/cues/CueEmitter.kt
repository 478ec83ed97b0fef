// Stand-in for ExoPlayer's helper that hands parsed cues to the output consumer: only the members this app calls.
package cues

import captions.CueSubtitle
import media.ResultConsumer
import subtitle.ParseOptions

object CueEmitter {
    @JvmStatic
    fun emit(subtitle: CueSubtitle, options: ParseOptions, output: ResultConsumer) {
        output.accept(subtitle)
    }
}
