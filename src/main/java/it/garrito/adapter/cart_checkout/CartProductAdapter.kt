/*
 * Shows cart items in rows the user can swipe, with quantity buttons, a delete area revealed by
 * swiping, and a clickable product preview. Every action goes out through one of four nullable
 * callback properties that the owner assigns. A callback that is not set causes no action. Click
 * listeners are attached once per holder and look up the item by the holder's adapter position
 * when the click happens. The adapter keeps no cart state of its own, so the quantity and contents
 * change only when the owner edits the backing list and notifies the adapter.
 */
package it.garrito.adapter.cart_checkout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.daimajia.swipe.SwipeLayout

import it.garrito.app.R
import it.garrito.shared.CustomViewUtils
import it.dalsarix.model.server.cart_checkout.CartProduct

class CartProductAdapter(private val context: Context, private val values: MutableList<CartProduct>)
    : RecyclerView.Adapter<CartProductAdapter.ViewHolder>() {
    /**
     * Called with the row's item when the revealed bottom wrapper is tapped.
     */
    var onRequestDelete : ((CartProduct) -> Unit)? = null
    var onRequestIncrement : ((CartProduct) -> Unit)? = null
    var onRequestDecrement : ((CartProduct) -> Unit)? = null
    /**
     * Receives the product id and its isCity flag.
     */
    var onProductClick : ((Int, Boolean) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_cart_product, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(values.size > position){
            val item = values[position]
            holder.txvName.text = item.name
            holder.txvDeal.text = item.brand
            holder.txvQuantity.text = item.quantity.toString()
            // The price cell shows the item's totalPrice, formatted through a string resource.
            holder.txvEachPrice.text = context.getString(R.string.format_price_value,item.totalPrice)
            CustomViewUtils.loadCartProductImage(item.image, holder.imvImage)
            // Size comes first, and the separator is added only when both parts are non-empty. For
            // example, "M" and "Red" give "M, Red", a null size with "Red" gives "Red", and "M"
            // with "" gives "M". A non-null color is appended even when it is empty.
            var variantsString = ""
            if(item.size?.isNotEmpty() == true){
                variantsString += item.size
                if(item.color?.isNotEmpty() == true){
                    variantsString += ", "
                }
            }
            if(item.color != null){
                variantsString += item.color
            }
            holder.txvVariantInfo.text = variantsString
        }
    }

    override fun getItemCount(): Int {
        return values.size
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val ctlClickPreview: ConstraintLayout = view.findViewById(R.id.ctl_clickable)
        val txvName: TextView = view.findViewById(R.id.txv_name)
        val txvDeal: TextView = view.findViewById(R.id.txv_deal)
        val txvEachPrice: TextView = view.findViewById(R.id.txv_each_price)
        val txvVariantInfo: TextView = view.findViewById(R.id.txv_variant_info)
        val txvQuantity: TextView = view.findViewById(R.id.txv_quantity)
        val imvImage: ImageView = view.findViewById(R.id.imv_image)
        val imvIncrement: ImageView = view.findViewById(R.id.imv_increment_quantity)
        val imvDecrement: ImageView = view.findViewById(R.id.imv_decrement_quantity)
        val swl: SwipeLayout = view.findViewById(R.id.swl)
        val llBottomWrapper: LinearLayout = view.findViewById(R.id.bottom_wrapper)

        /**
         * The listeners are set here rather than at bind time, so they read adapterPosition when
         * clicked. NO_POSITION, which appears for example while a row is being removed, is skipped
         * so that values is never indexed with it.
         */
        init{
            // PullOut makes the bottom wrapper slide in with the row as it is swiped.
            swl.showMode = SwipeLayout.ShowMode.PullOut

            imvIncrement.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) onRequestIncrement?.invoke(values[adapterPosition])
            }

            imvDecrement.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) onRequestDecrement?.invoke(values[adapterPosition])
            }

            llBottomWrapper.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) onRequestDelete?.invoke(values[adapterPosition])
            }

            ctlClickPreview.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) onProductClick?.invoke(values[adapterPosition].id, values[adapterPosition].isCity)
            }

            // A long press opens the swipe layout to reveal delete. Returning true consumes the
            // event, so the preview's click callback does not also fire.
            ctlClickPreview.setOnLongClickListener(){

                swl.open()
                true
            }

        }


    }
}
