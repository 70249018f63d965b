/*
 * Takes a permission request's Boolean result and discards it without acting on it.
 */
package it.garrito.app.home

import androidx.activity.result.ActivityResultCallback

internal object HomeActivityPermissionResultCallback : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) = Unit
}
