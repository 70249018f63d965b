/*
 * Loads remote SVG images into three kinds of UI target and registers the device's push token with
 * the AmMonitor library. Each loadSvg overload builds an image loader that has an SVG decoder and
 * enqueues one asynchronous request, with a fixed drawable on error; only the target differs.
 * checkTokenSalesManago keeps the push token and an update time in Shared and Utils, so it can be
 * called repeatedly while the time check limits how often a fresh token is fetched from Firebase.
 */
package it.garrito.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.MenuItem
import android.widget.ImageView
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.appmanago.exception.NotFoundRequiredPropertiesException
import com.appmanago.lib.AmMonitor
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import it.garrito.app.R
import it.dalsarix.model.utils.Shared

class UtilsKotlin {
    companion object {
        @JvmStatic
        fun loadSvg(context: Context, imageUrl: String, imvCountryFlag: ImageView) {
            val imageLoader = ImageLoader.Builder(context)
                .components {
                    // Without the SVG decoder factory, Coil has no decoder for vector data at
                    // imageUrl, and the error drawable is shown instead.
                    add(SvgDecoder.Factory())
                }
                .build()
            val request = ImageRequest.Builder(context)
                .crossfade(true)
                .error(R.drawable.ic_icon_v_dalsarix_colored)
                .data(imageUrl)
                .target(imvCountryFlag)
                .build()
            // enqueue returns at once, and the image is delivered later, so the view can still
            // show its old content right after this call.
            imageLoader.enqueue(request)
        }

        /**
         * TextInputLayout is not an ImageView, so a lambda target assigns the result as the start
         * icon.
         */
        @JvmStatic
        fun loadSvg(context: Context, imageUrl: String, textInputLayout: TextInputLayout) {
            val imageLoader = ImageLoader.Builder(context)
                .components {
                    add(SvgDecoder.Factory())
                }
                .build()
            // size(64) fixes both dimensions at 64 pixels rather than leaving Coil to size the
            // image from the target.
            val request = ImageRequest.Builder(context)
                .crossfade(true)
                .error(R.drawable.ic_icon_v_dalsarix_colored)
                .data(imageUrl)
                .target { drawable ->
                    textInputLayout.startIconDrawable=drawable
                }
                .size(64)
                .build()
            imageLoader.enqueue(request)
        }

        /**
         * A MenuItem is not a View, so, as with the TextInputLayout overload, the drawable is set
         * through a lambda and sized to 64 pixels.
         */
        @JvmStatic
        fun loadSvg(context: Context, imageUrl: String, menuItem: MenuItem) {
            val imageLoader = ImageLoader.Builder(context)
                .components {
                    add(SvgDecoder.Factory())
                }
                .build()
            val request = ImageRequest.Builder(context)
                .crossfade(true)
                .error(R.drawable.ic_icon_v_dalsarix_colored)
                .data(imageUrl)
                .target { drawable ->
                    menuItem.icon=drawable
                }
                .size(64)
                .build()
            imageLoader.enqueue(request)
        }

        @JvmStatic
        @SuppressLint("CheckResult")
        fun checkTokenSalesManago(context: Context) {
            // Does nothing when the device is offline or no user is logged in.
            if (Utils.isDeviceConnected(context) && Shared.isUserLogged(context)) {

                // Null and empty are handled the same way: either one sends control down the fetch
                // path.
                if (Shared.getPushToken(context)==null || Shared.getPushToken(context).isEmpty()) {
                    // If the time check says no, nothing happens on this call, so repeated calls
                    // do not each start a Firebase fetch.
                    if (Utils.isTimeToTokenSalesManagoUpdate(context)) {
                        try {
                            // The time is recorded before the asynchronous fetch, so it stays set
                            // even if the fetch later fails or returns an empty token. Only the
                            // AmMonitor failure below clears it.
                            Utils.setTimeTokenSalesManagoUpdate(context)
                            // No stored token yet: fetch one from Firebase, store it and register it with SalesManago
                            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                                if (task.isSuccessful && task.result != null && task.result.isNotEmpty()) {
                                    val token = task.result
                                    // The token is stored before registration. A later call
                                    // therefore takes the else branch and sends it again, even if
                                    // sendRegId below throws.
                                    Shared.storePushToken(context, token)
                                    // Registration runs in the subscription's completion listener,
                                    // so it happens whether or not the topic subscription
                                    // succeeded; task2 is never inspected.
                                    FirebaseMessaging.getInstance().subscribeToTopic("global").addOnCompleteListener { task2 ->

                                        try {
                                            // Email sync is skipped when no email is stored, but
                                            // sendRegId still runs either way.
                                            if (Shared.getUserEmail(context)!=null) {
                                                AmMonitor.initLibrary(context).syncEmail(Shared.getUserEmail(context))
                                            }
                                            AmMonitor.initLibrary(context).sendRegId(token)
                                        } catch (ex: NotFoundRequiredPropertiesException) {
                                            // Clearing the stamp lets the next call retry at once.
                                            // This runs inside the listener, later, so the
                                            // surrounding catch that records to Crashlytics
                                            // does not see it; it is recorded here.
                                            Utils.resetTimeTokenSalesManagoUpdate(context)
                                            FirebaseCrashlytics.getInstance().recordException(ex)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                } else {
                    // A token is already stored: it is sent again on every call with no time
                    // check, after the email is synced when present.
                    if (Shared.getUserEmail(context)!=null) {
                        AmMonitor.initLibrary(context).syncEmail(Shared.getUserEmail(context))
                    }
                    AmMonitor.initLibrary(context).sendRegId(Shared.getPushToken(context))
                }

            }
        }
    }
}
