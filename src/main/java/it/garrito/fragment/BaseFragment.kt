/*
 * Provides a Fragment base class with shared UI helpers for snackbars, keyboard hiding and OK
 * dialogs. Every showSnackBar overload builds its bar through the private getSnackBar, which
 * applies the type-specific look, and then may attach an action before showing it. The dialogs
 * come in two families: MaterialDialog builders with a light theme and dark button colors, and one
 * MaterialAlertDialogBuilder variant using the CustomMaterialDialog style. Snackbar styling calls
 * requireActivity(), so these helpers must run while the fragment is attached.
 */
package it.garrito.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import it.garrito.R
import it.garrito.app.base.BaseActivity

/**
 * Open so that screen fragments can inherit the helpers; it keeps no state of its own.
 */
open class BaseFragment : androidx.fragment.app.Fragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Resolves the string resource id to text and shows an INFO snackbar with the LENGTH_LONG
     * duration set in getSnackBar.
     */
    fun showSnackBar(message: Int, coordinatorLayout: View) {
        val snackBar =
            getSnackBar(BaseActivity.SnackBarType.INFO, coordinatorLayout, resources.getString(message))
        snackBar.show()
    }

    fun showSnackBar(message: String, coordinatorLayout: View) {
        val snackBar =
            getSnackBar(BaseActivity.SnackBarType.INFO, coordinatorLayout, message)
        snackBar.show()
    }

    /**
     * Shows an INFO snackbar with a white action whose label is a resource id; the listener may be
     * null.
     */
    fun showSnackBar(
        message: String,
        coordinatorLayout: View,
        clickableText: Int,
        listener: View.OnClickListener?
    ) {
        val snackBar =
            getSnackBar(BaseActivity.SnackBarType.INFO, coordinatorLayout, message)
        snackBar.setAction(clickableText, listener)
        snackBar.setActionTextColor(Color.WHITE)
        // A positive value is read as milliseconds, so this bar stays 4 seconds instead of
        // LENGTH_LONG.
        snackBar.duration = 4000
        snackBar.show()
    }

    /**
     * Creates a LENGTH_LONG snackbar on the given view, forces its message text to white and
     * styles it by type. Every branch sets the same dark blue background; WARNING, ERROR and
     * SUCCESS differ only by a start icon. Any other type, such as the INFO used by the public
     * overloads, gets no icon.
     */
    private fun getSnackBar(
        type: BaseActivity.SnackBarType,
        coordinator: View,
        message: String
    ): Snackbar {

        val snackbar = Snackbar.make(coordinator, message, Snackbar.LENGTH_LONG)

        val view = snackbar.view
        // Finds the message TextView inside the snackbar layout so that its color and icon can be
        // changed.
        val tv = view.findViewById<TextView>(R.id.snackbar_text)
        tv.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                it.garrito.app.R.color.white
            )
        )

        when (type) {

            BaseActivity.SnackBarType.WARNING -> {

                snackbar.view.setBackgroundColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        it.garrito.app.R.color.palette_blue_dark
                    )
                )

                // The icon sits at the start with its intrinsic size; the other three sides stay
                // empty.
                tv.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(requireActivity(), it.garrito.app.R.drawable.ic_warning),
                    null, null, null
                )
            }

            BaseActivity.SnackBarType.ERROR -> {

                snackbar.view.setBackgroundColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        it.garrito.app.R.color.palette_blue_dark
                    )
                )

                tv.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(requireActivity(), it.garrito.app.R.drawable.ic_error_info),
                    null, null, null
                )
            }

            BaseActivity.SnackBarType.SUCCESS -> {

                snackbar.view.setBackgroundColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        it.garrito.app.R.color.palette_blue_dark
                    )
                )

                tv.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(requireActivity(), it.garrito.app.R.drawable.ic_check),
                    null, null, null
                )
            }

            else -> {

                snackbar.view.setBackgroundColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        it.garrito.app.R.color.palette_blue_dark
                    )
                )
            }
        }

        return snackbar
    }

    /**
     * Same as the String action overload, but it resolves a resource id and keeps LENGTH_LONG
     * rather than 4000 ms.
     */
    fun showSnackBar(
        message: Int,
        coordinatorLayout: View,
        clickableText: Int,
        listener: View.OnClickListener?
    ) {
        val snackBar =
            getSnackBar(BaseActivity.SnackBarType.INFO, coordinatorLayout, resources.getString(message))
        snackBar.setAction(clickableText, listener)
        snackBar.setActionTextColor(Color.WHITE)
        snackBar.show()
    }


    /**
     * Metodo che nasconde la tastiera
     */
    fun hideKeyboard(activity: Activity) {

        // With no focused view there is no window token to pass, so nothing is hidden.
        if (activity.currentFocus == null) {

            return

        } else {

            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Shows a light-themed dialog with one OK button; cancelable controls both back-press and
     * outside-touch dismissal. The callback must be non-null: it is passed with !!, so a null
     * value throws before the dialog is shown.
     */
    fun showOkDialog(
        context: Context, title: Int, message: Int,
        callback: MaterialDialog.SingleButtonCallback?, cancelable: Boolean
    ) {
        val builder = MaterialDialog.Builder(context)

        builder.theme(Theme.LIGHT)
            .positiveColor(ContextCompat.getColor(context, it.garrito.app.R.color.md_text_darkest))
            .negativeColor(ContextCompat.getColor(context, it.garrito.app.R.color.md_text_darkest))
            .title(title)
            .content(message)
            .canceledOnTouchOutside(cancelable)
            .cancelable(cancelable)
            .positiveText(it.garrito.app.R.string.dialog_ok)

        builder.onPositive(callback!!)
            .show()
    }

    /**
     * The null listener means that OK only dismisses the dialog.
     */
    fun newShowOkDialog(
        context: Context,
        title: Int,
        message: Int,
        cancelable: Boolean
    ) {

        MaterialAlertDialogBuilder(context, it.garrito.app.R.style.CustomMaterialDialog)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(it.garrito.app.R.string.dialog_ok, null)
            .setCancelable(cancelable)
            .show()
    }

    /**
     * Same look as the callback form, but it registers no positive handler, so it needs no
     * callback.
     */
    fun showOkDialog(context: Context, title: Int, message: Int, cancelable: Boolean) {

        MaterialDialog.Builder(context)
            .theme(Theme.LIGHT)
            .title(title)
            .positiveColor(ContextCompat.getColor(context, it.garrito.app.R.color.md_text_darkest))
            .negativeColor(ContextCompat.getColor(context, it.garrito.app.R.color.md_text_darkest))
            .content(message)
            .canceledOnTouchOutside(cancelable)
            .cancelable(cancelable)
            .positiveText(it.garrito.app.R.string.dialog_ok)
            .show()
    }

    /**
     * Never cancelable, so the user must press OK. The callback goes to the callback form of
     * showOkDialog and therefore must not be null.
     */
    fun showSessionFaultDialog(context: Context, callback: MaterialDialog.SingleButtonCallback?) {
        showOkDialog(
            context,
            it.garrito.app.R.string.dialog_alert,
            it.garrito.app.R.string.session_fault,
            callback,
            false
        )
    }
}
