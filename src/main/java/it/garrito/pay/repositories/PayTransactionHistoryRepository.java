/*
 * Fetches pages of wallet transactions and single receipts through PayApiCall, returning LiveData
 * that PayGenericListCallback or PayGenericCallback fills. Neither method sets a value itself, and
 * the singleton keeps no state between calls.
 */
package it.garrito.pay.repositories;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.garrito.pay.server.PayGenericCallback;
import it.garrito.pay.server.PayGenericListCallback;
import it.garrito.pay.server.api.PayApiCall;
import it.garrito.pay.server.model.PayReceiptRequestModel;
import it.garrito.pay.server.model.PayWalletTransaction;
import it.garrito.pay.server.model.PayWalletTransactionsRequest;
import it.dalsarix.model.GenericResponse;

import java.util.List;

public class PayTransactionHistoryRepository {

    private static volatile PayTransactionHistoryRepository INSTANCE;

    public static synchronized PayTransactionHistoryRepository getInstance() {
        if(INSTANCE == null) {
            synchronized (PayTransactionHistoryRepository.class) {
                if(INSTANCE == null) {
                    INSTANCE = new PayTransactionHistoryRepository();
                }
            }
        }

        return INSTANCE;
    }

    private PayTransactionHistoryRepository() {}


    /**
     * Paging travels inside the request model rather than as separate arguments, so this method
     * writes offset and limit into the caller's model before sending it.
     */
    public LiveData<GenericResponse<List<PayWalletTransaction>>> getWalletTransactions(@NonNull String token, @NonNull PayWalletTransactionsRequest payWalletTransactionsRequestModel, Integer offset, Integer limit){
        // The caller's object is changed in place. For example, reusing one request for page two
        // (offset 20, limit 20) overwrites what was set for page one (offset 0, limit 20).
        payWalletTransactionsRequestModel.setOffset(offset);
        payWalletTransactionsRequestModel.setLimit(limit);

        final MutableLiveData<GenericResponse<List<PayWalletTransaction>>> walletTransactionsDataRequest = new MutableLiveData<>();

        PayApiCall.getWalletTransactions(token, payWalletTransactionsRequestModel, new PayGenericListCallback<>(walletTransactionsDataRequest));

        return walletTransactionsDataRequest;

    }


    public LiveData<GenericResponse<String>> getReceipt(@NonNull String token, @NonNull PayReceiptRequestModel receiptRequestModel){
        final MutableLiveData<GenericResponse<String>> receiptDataRequest = new MutableLiveData<>();

        // The model is split into its type and id, which are sent as separate arguments. The
        // receipt comes back as a String.
        PayApiCall.getReceipt(token, receiptRequestModel.getType(), receiptRequestModel.getId(), new PayGenericCallback<>(receiptDataRequest));

        return receiptDataRequest;

    }


}
