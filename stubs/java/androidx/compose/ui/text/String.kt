// Stand-in for Compose's String.capitalize(Locale) (ui-text): the app uses Compose only for this call.
package androidx.compose.ui.text

import androidx.compose.ui.text.intl.Locale

/** The first character in title case for [locale], the rest unchanged. */
fun String.capitalize(locale: Locale): String =
    if (isEmpty()) this else this[0].titlecase(locale.platformLocale) + substring(1)
