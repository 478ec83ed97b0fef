// Stand-in for Compose UI's TextForegroundStyle: only the members this app calls.
package textstyle

interface TextForeground {
    /** The packed colour. */
    fun color(): Long
}
