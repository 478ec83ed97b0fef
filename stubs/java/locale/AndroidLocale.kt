// Stand-in for Compose UI text's AndroidLocale: wraps a java.util.Locale.
package locale

import java.util.Locale

class AndroidLocale(val javaLocale: Locale)
