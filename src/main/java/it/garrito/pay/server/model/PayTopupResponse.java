/*
 * Gson model of a top-up reply that extends the shared base result with the server's transaction
 * id and a "page" string.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayTopupResponse extends PayBaseResult {

        /**
         * Boxed Long, so a reply without "transactionId" yields null rather than zero.
         */
        @SerializedName("transactionId")
        @Expose
        private Long transactionId;
        @SerializedName("page")
        @Expose
        private String page;

        public String getPage() {
                return page;
        }

        public void setPage(String page) {
                this.page = page;
        }

        public Long getTransactionId() {
                return transactionId;
        }

        public void setTransactionId(Long transactionId) {
                this.transactionId = transactionId;
        }
}
