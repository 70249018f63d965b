/*
 * Lets the user tick which products of a refund to include, then tells a listener that the choice
 * is confirmed. The products and the listener arrive through setters called by getInstance rather
 * than through fragment arguments, so only a freshly built instance has them. Ticks are stored
 * straight onto the Refund.Product objects through isSelected.
 */
package it.garrito.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import it.garrito.adapter.refund.RefundProductAdapter
import it.garrito.app.databinding.FragmentRefundSelectProductBinding
import it.dalsarix.model.server.Refund

class RefundSelectProductFragment : BaseFragment() {

    private var listener: OnProductsConfirmedListener? = null
    private var products: MutableList<Refund.Product>? = null
    private lateinit var binding: FragmentRefundSelectProductBinding

    companion object {
        @JvmStatic
        public fun getInstance(products: List<Refund.Product>, listener: OnProductsConfirmedListener?): Fragment = RefundSelectProductFragment().apply {
            setProducts(products)
            setListener(listener)
        }
    }

    fun setListener(listener: OnProductsConfirmedListener?) {
        this.listener = listener
    }

    fun setProducts(products: List<Refund.Product>) {
        // A shallow copy: adding or removing items here leaves the caller's list alone, but flag
        // changes on the items are seen by both lists.
        this.products = ArrayList(products)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An instance the system recreates has no products: it leaves the back stack, and the
        // request form shows again.
        if (products == null) {
            parentFragmentManager.popBackStack()
            return null
        }
        binding = FragmentRefundSelectProductBinding.inflate(inflater, container, false)
        val view = binding.root
        binding.rcvList.layoutManager = LinearLayoutManager(activity)

        val adapter = RefundProductAdapter(object : RefundProductAdapter.OnCheckboxSelectListener {

            // The selection is kept on the product object itself; the write-back at its index
            // stores that same object again.
            override fun onSelect(select: Boolean, product: Refund.Product?) {
                product?.isSelected = select

                val position = products!!.indexOf(product)
                products!![position] = product!!
            }
        }, products!!)
        binding.rcvList.adapter = adapter

        // The listener receives no data, so it has to read isSelected on the products it passed
        // in.
        binding.btnConfirm.setOnClickListener(View.OnClickListener {
            listener!!.onProductsConfirm()
        })

        return view
    }

    interface OnProductsConfirmedListener {
        fun onProductsConfirm()
    }
}
