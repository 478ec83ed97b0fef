// Stand-in for Compose UI text's PlatformLocaleDelegate.
package locale

interface LocaleDelegate {
    fun getCurrentLocales(): List<AndroidLocale>
}
