// Stand-in for the splash screen's keep-on-screen condition: only the members this app overrides.
package splash

interface ScreenCondition {
    fun isStarted(): Boolean
}
