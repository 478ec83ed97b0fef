// Stand-in for the Facebook SDK's crash instrument record (InstrumentData; l = Builder.build, b = save): reports are neither stored nor sent.
package instrument

class InstrumentData private constructor(val throwable: Throwable?, val type: InstrumentType) {

    fun b() {
    }

    companion object {
        @JvmStatic
        fun l(throwable: Throwable?, type: InstrumentType): InstrumentData = InstrumentData(throwable, type)
    }
}
