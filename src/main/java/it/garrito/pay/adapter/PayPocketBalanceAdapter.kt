/*
 * Shows a list of balance details as rows, each with an expiry date and an amount, both formatted
 * by PayUtils. The list is kept as passed in and is never changed here, so item count and
 * positions follow it directly.
 */
package it.garrito.pay.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.garrito.pay.helper.PayUtils
import it.garrito.pay.server.model.PayPocketBalanceDetail

class PayPocketBalanceAdapter(
    private val balanceDetails: List<PayPocketBalanceDetail>,
    private val activity: Activity
) : RecyclerView.Adapter<PayPocketBalanceAdapter.ViewHolder>() {

    override
    fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.pay_balance_detail_item_view, viewGroup, false)
        return ViewHolder(view)
    }

    override
    /**
     * Each bind reads the detail at the given position and writes both text fields, so a recycled
     * row never keeps the values of an earlier item.
     */
    fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val balanceDetail = balanceDetails[position]
        holder.expirationDate.text = PayUtils.coinsDetailsElapsedDate(balanceDetail.expiration)
        holder.amount.text = PayUtils.amountDecimalFormat(balanceDetail.amount)
        holder.main.setOnClickListener(View.OnClickListener {  })
    }

    override
    fun getItemCount(): Int {
        return balanceDetails.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val main: View = itemView.findViewById(R.id.main)
        val expirationDate: TextView = itemView.findViewById(R.id.expiration_date)
        val amount: TextView = itemView.findViewById(R.id.amount)
    }
}
