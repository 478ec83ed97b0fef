// Stand-in for ExoPlayer's default audio processor chain: only the members this app calls.
package pipeline

open class ProcessorChain(processors: Array<out Any?>) {
    private val processors = processors.copyOf()
}
