package it.garrito.app.user

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import it.garrito.adapter.shipping.ShippingProvincesAdapter
import it.garrito.app.R
import it.garrito.app.databinding.BottomSheetProvincesBinding
import it.garrito.shared.CustomViewUtils

class BottomSheetProvinces(private val shippingProvincesAdapter: ShippingProvincesAdapter? = null, private val shippingProvinceListener: ShippingProvinceListener? = null) : BottomSheetDialogFragment() {

    private lateinit var binding:BottomSheetProvincesBinding
    private var isSearching = false
    private var searchString = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BottomSheetProvincesBinding.inflate(inflater,container,false)
        val view: View = binding.root
        binding.rcvProvinces.layoutManager = LinearLayoutManager(activity)
        binding.rcvProvinces.addItemDecoration(CustomViewUtils.getHorizontalDividerDecoration(requireActivity()))
        // A sheet the system recreates has no adapter or listener, so it closes; the province
        // field opens a new one.
        if (shippingProvincesAdapter == null) dismiss()
        binding.rcvProvinces.adapter = shippingProvincesAdapter


        binding.imvClose.setOnClickListener { dismiss() } //chiude bottom sheet

        binding.srcProvinces.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Filtering happens on each keystroke, so submit adds nothing and falls through to
            // SearchView's default handling.
            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            // Every change notifies the listener. An empty query sends isSearching false and an empty
            // string, so the listener can restore the full province list.
            override fun onQueryTextChange(s: String): Boolean {
                if (s.length > 0) {
                    searchString = s
                    isSearching = true
                    shippingProvinceListener?.onTextChangeProvince(isSearching, searchString)
                } else {
                    searchString = ""
                    isSearching = false
                    shippingProvinceListener?.onTextChangeProvince(isSearching, searchString)
                }
                // Returning false leaves SearchView's own handling in place.
                return false
            }
        })

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        //apro bottom sheet completamente per vederlo completo
        val behavior  = dialog.behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun getTheme() : Int {
        //in landscape usa il tema dedicato, altrimenti quello di default
        val isLandscape = resources.getBoolean(R.bool.is_landscape)
        return if (isLandscape)
            R.style.BottomSheetDialogTheme
        else
            super.getTheme()
    }

    /**
     * isSearching is true only while the search text is non-empty.
     */
    interface ShippingProvinceListener{
        fun onTextChangeProvince(isSearching: Boolean?, searchString:String?)
    }

}
