/*
 * Wraps single calls to Android view, autofill, inspection and resource-loader APIs in static
 * methods that take the receiver first and pass the other arguments through unchanged. No state is
 * kept and no call order is required; each result is whatever the wrapped call returns. Overloads
 * share the name m and differ only by parameter types.
 */
package com.google.firebase

import android.content.res.loader.ResourcesLoader
import android.view.ViewStructure
import android.view.WindowInsets
import android.view.autofill.AutofillId
import android.view.inspector.InspectionCompanion
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.search.SearchBar
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.textfield.TextInputLayout

object `Timestamp$$ExternalSyntheticApiModelOutline0` {

    @JvmStatic
    fun m(`object`: NavigationBarItemView, z: Boolean) {
        `object`.setDefaultFocusHighlightEnabled(z)
    }

    @JvmStatic
    fun m(`object`: BaseTransientBottomBar.SnackbarBaseLayout): WindowInsets? {
        return `object`.rootWindowInsets
    }

    /**
     * Named m$1 because m already takes the same BottomAppBar and Int parameters, for the ambient
     * shadow color.
     */
    @JvmStatic
    fun `m$1`(`object`: BottomAppBar, i: Int) {
        `object`.setOutlineSpotShadowColor(i)
    }

    /**
     * Named m$1 because m already has this exact TextInputLayout, ViewStructure and Int signature,
     * for the non-virtual structure.
     */
    @JvmStatic
    fun `m$1`(`object`: TextInputLayout, viewStructure: ViewStructure, i: Int) {
        `object`.onProvideAutofillVirtualStructure(viewStructure, i)
    }

    @JvmStatic
    fun m(`object`: TextInputLayout, viewStructure: ViewStructure, i: Int) {
        `object`.onProvideAutofillStructure(viewStructure, i)
    }

    @JvmStatic
    fun m(`object`: BottomAppBar, i: Int) {
        `object`.setOutlineAmbientShadowColor(i)
    }

    @JvmStatic
    fun m(`object`: TextInputLayout): AutofillId? {
        return `object`.autofillId
    }

    @JvmStatic
    fun m(`object`: SearchBar, runnable: Runnable?) {
        `object`.setHandwritingDelegatorCallback(runnable)
    }

    @JvmStatic
    fun m(`object`: SearchBar, f: Float, f2: Float, f3: Float, f4: Float) {
        `object`.setHandwritingBoundsOffsets(f, f2, f3, f4)
    }

    /**
     * Only builds the exception and does not throw it, so the caller decides whether to throw.
     */
    @JvmStatic
    fun m_3(): InspectionCompanion.UninitializedPropertyMapException {
        return InspectionCompanion.UninitializedPropertyMapException()
    }

    @JvmStatic
    fun m_4() {
    }

    @JvmStatic
    fun m(): ResourcesLoader {
        return ResourcesLoader()
    }
}
