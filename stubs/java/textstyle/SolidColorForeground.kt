// Stand-in for Compose UI's solid-colour text foreground: only the members this app calls.
package textstyle

class SolidColorForeground(private val value: Long) : TextForeground {
    override fun color(): Long = value
}
