// Stand-in for Compose's androidx.compose.ui.text.intl.Locale (ui-text): the app uses Compose only for String.capitalize(Locale.current), not worth pulling Compose in.
package androidx.compose.ui.text.intl

/** A locale; [current] is the device's. */
class Locale(val platformLocale: java.util.Locale) {
    companion object {
        val current: Locale get() = Locale(java.util.Locale.getDefault())
    }
}
