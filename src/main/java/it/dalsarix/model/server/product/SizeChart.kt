package it.dalsarix.model.server.product

import com.google.gson.annotations.SerializedName

class SizeChart(
    @SerializedName("Definition")
    val definition: String,
    @SerializedName("Headers")
    val headers: List<SizeItem>,
    items: List<SizeItem>?
) {
   // Filled in by Gson; the constructor argument is not used
   @SerializedName("Items")
    var items: List<List<SizeItem>>? = null
        /**
         * The private setter stops callers replacing the rows. Each inner list is one chart row.
         */
        private set
}
