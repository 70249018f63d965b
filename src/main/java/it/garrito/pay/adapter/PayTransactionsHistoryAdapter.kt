/*
 * Lists wallet transactions as history rows and opens a details screen when a row is tapped. The
 * current user's id is read once when the adapter is built, and each bind uses it to tell received
 * from sent P2P transfers. Binding first sets a plain amount and a default image. The transaction
 * type then picks the icon, label, sign and whether the currency icon shows, and the status picks
 * the status text and its colour.
 */
package it.garrito.pay.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.garrito.pay.enums.PayTransactionStatus
import it.garrito.pay.enums.PayTransactionType
import it.garrito.pay.helper.PayShared
import it.garrito.pay.helper.PayUtils
import it.garrito.pay.server.model.PayWalletTransaction
import it.garrito.pay.ui.PayTransactionDetailsActivity

class PayTransactionsHistoryAdapter(
    private val transactionsList: List<PayWalletTransaction>,
    private val context: Context
) : RecyclerView.Adapter<PayTransactionsHistoryAdapter.ViewHolder>() {

    /**
     * Holds the id read from PayShared at construction; a later change of the stored user id does
     * not reach this adapter.
     */
    private var myId: Long = 0

    init {
        myId = PayShared.getUserId(context)
    }

    override
    fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.pay_transactions_history_list_item, viewGroup, false)
        return ViewHolder(view)
    }

    override
    fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val transaction = transactionsList[position]
        // Default amount text with no sign. It stays for UNDEFINED and for any type without its
        // own branch, while the other branches overwrite it.
        holder.amount.text = String.format("%s", PayUtils.amountDecimalFormat(transaction.amount))
        holder.date.text = PayUtils.paymentHistoryElapsedDate(transaction.date)
        // The image is reset before the type switch, so a recycled row whose new type sets no
        // image (the else branch) does not keep the previous row's icon.
        holder.image.setImageResource(R.drawable.pay_bg_round_green)

        holder.main.setOnClickListener {
            val intent = Intent(context, PayTransactionDetailsActivity::class.java)
            // The row's transaction goes to the details screen under "pay_extra_transaction",
            // which that screen must read with the same key. It goes as a Serializable extra,
            // since PayWalletTransaction implements Serializable.
            intent.putExtra("pay_extra_transaction", transaction)
            context.startActivity(intent)
        }

        // Money paid out of the wallet (phone top-up, bill, car tax) gets a minus sign and a
        // trailing euro symbol with the currency icon hidden. Top-ups show a plus sign and the
        // currency icon.
        when (transaction.type) {
            PayTransactionType.UNDEFINED -> {
                holder.image.setImageResource(R.drawable.pay_bg_round_green)
                holder.name.text = ""
                holder.currencyIcon.visibility = View.GONE
            }
            PayTransactionType.P2P -> {
                holder.image.setImageResource(R.drawable.pay_ic_history_p2p)
                holder.currencyIcon.visibility = View.VISIBLE
                // With no receiver, the amount and the name text are blanked.
                if (transaction.receiver != null) {
                    // A receiver equal to the current user means the transfer is incoming. For
                    // example, with myId 42 and receiver id 42 the row reads received, with "+"
                    // before the formatted amount; any other receiver id gives sent and "-".
                    if (myId == transaction.receiver!!.id) {
                        holder.name.setText(R.string.pay_points_received)
                        holder.amount.text = String.format("+%s", PayUtils.amountDecimalFormat(transaction.amount))
                    } else {
                        holder.name.setText(R.string.pay_points_sent)
                        holder.amount.text = String.format("-%s", PayUtils.amountDecimalFormat(transaction.amount))
                    }
                } else {
                    holder.name.text = ""
                    holder.amount.text = ""
                }
            }
            PayTransactionType.TOPUP -> {
                holder.image.setImageResource(R.drawable.pay_ic_history_topup)
                holder.currencyIcon.visibility = View.VISIBLE
                holder.name.setText(R.string.pay_history_top_up)
                holder.amount.text = String.format("+%s", PayUtils.amountDecimalFormat(transaction.amount))
            }
            PayTransactionType.PHONE_TOPUP -> {
                holder.image.setImageResource(R.drawable.pay_ic_history_mobile)
                holder.name.setText(R.string.pay_phone_top_up)
                holder.currencyIcon.visibility = View.GONE
                holder.amount.text = String.format("-%s€", PayUtils.amountDecimalFormat(transaction.amount))
            }
            PayTransactionType.BULLETIN_PAYMENT -> {
                holder.image.setImageResource(R.drawable.pay_ic_history_bills)
                holder.name.setText(R.string.pay_history_bill_payment)
                holder.currencyIcon.visibility = View.GONE
                holder.amount.text = String.format("-%s€", PayUtils.amountDecimalFormat(transaction.amount))
            }
            PayTransactionType.CAR_TAX_PAYMENT -> {
                holder.image.setImageResource(R.drawable.pay_ic_history_car)
                holder.name.setText(R.string.pay_history_car_tax)
                holder.currencyIcon.visibility = View.GONE
                holder.amount.text = String.format("-%s€", PayUtils.amountDecimalFormat(transaction.amount))
            }
            else -> holder.name.text = ""
        }
        // With a null status, the status text is cleared in this bind.
        if (transaction.status != null) {
            // Pending and processing share one label, as do rejected and failed. Only the failed
            // group is shown in red; every other status is shown in steel.
            when (transaction.status) {
                PayTransactionStatus.UNDEFINED -> {
                    holder.status.text = ""
                    holder.status.setTextColor(context.resources.getColor(R.color.pay_color_steel))
                }
                PayTransactionStatus.PROCESSING, PayTransactionStatus.PENDING -> {
                    holder.status.setText(R.string.pay_status_pending)
                    holder.status.setTextColor(context.resources.getColor(R.color.pay_color_steel))
                }
                PayTransactionStatus.COMPLETED -> {
                    holder.status.setText(R.string.pay_transaction_status_completed)
                    holder.status.setTextColor(context.resources.getColor(R.color.pay_color_steel))
                }
                PayTransactionStatus.REJECTED, PayTransactionStatus.FAILED -> {
                    holder.status.setText(R.string.pay_status_failed)
                    holder.status.setTextColor(context.resources.getColor(R.color.pay_color_red))
                }
                else -> {}
            }
        } else {
            holder.status.text = ""
        }
    }

    override
    fun getItemCount(): Int {
        return transactionsList.size
    }

    /**
     * The image id comes from it.garrito.R while the others come from the app R class, and the
     * amount view is amount_history rather than amount, so the layout must supply these exact ids.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val main: View = itemView.findViewById(R.id.main)
        val image: ImageView = itemView.findViewById(it.garrito.R.id.image)
        val name: TextView = itemView.findViewById(R.id.name)
        val date: TextView = itemView.findViewById(R.id.date)
        val amount: TextView = itemView.findViewById(R.id.amount_history)
        val status: TextView = itemView.findViewById(R.id.status)
        val currencyIcon: View = itemView.findViewById(R.id.currency_icon)
    }
}
