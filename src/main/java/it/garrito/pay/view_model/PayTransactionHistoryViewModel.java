/*
 * Loads paged transactions and individual receipts. refreshTransactions sets a
 * PayWalletTransactionsRequest, and a switchMap passes it with actualOffset and LIMIT to
 * PayTransactionHistoryRepository. getReceipt wraps a filter type and id into a
 * PayReceiptRequestModel for a separate receipt call. The offset is shared state that callers
 * advance with updateOffset and reset with clearOffset or a first refresh.
 */
package it.garrito.pay.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.garrito.pay.helper.PayShared;
import it.garrito.pay.repositories.PayTransactionHistoryRepository;
import it.garrito.pay.server.model.PayReceiptRequestModel;
import it.garrito.pay.server.model.PayWalletTransaction;
import it.garrito.pay.server.model.PayWalletTransactionsRequest;
import it.dalsarix.model.GenericResponse;

import java.util.List;

public class PayTransactionHistoryViewModel extends AndroidViewModel {

    private static final String TAG = "OrdersViewModel";

    public static final int LIMIT = 20;
    private static final int OFFSET_START = 0;

    private final MutableLiveData<PayWalletTransactionsRequest> transactionsListRequest = new MutableLiveData<>();

    private final MutableLiveData<PayReceiptRequestModel> getReceiptRequest = new MutableLiveData<>();

    private final LiveData<GenericResponse<List<PayWalletTransaction>>> transactionsListResponse;

    private final LiveData<GenericResponse<String>> getReceiptResponse;


    /**
     * Offset of the next transactions page, read when a transactions request fires rather than
     * when the request is set up.
     */
    private int actualOffset;

    public PayTransactionHistoryViewModel(@NonNull Application application) {
        super(application);

        actualOffset = OFFSET_START;

        transactionsListResponse = Transformations.switchMap(transactionsListRequest,
                data -> PayTransactionHistoryRepository.getInstance().getWalletTransactions(PayShared.getAuthData(application), data, actualOffset, LIMIT)
        );


        getReceiptResponse = Transformations.switchMap(getReceiptRequest,
                data -> PayTransactionHistoryRepository.getInstance().getReceipt(PayShared.getAuthData(application), data)
        );
    }

    public LiveData<GenericResponse<List<PayWalletTransaction>>> getTransactionsListResponse() {
        return transactionsListResponse;
    }

    public LiveData<GenericResponse<String>> getGetReceiptResponse() {
        return getReceiptResponse;
    }

    /**
     * With first true, the load restarts from offset 0. With false, the offset is kept, so paging
     * means updateOffset and then refreshTransactions(data, false). Example: after two
     * updateOffset calls the offset is 40, so the request asks for offset 40 with limit 20.
     */
    public void refreshTransactions(PayWalletTransactionsRequest data, boolean first) {
        if (first)
            clearOffset();
        transactionsListRequest.setValue(data);
    }

    public void clearOffset() {
        actualOffset = OFFSET_START;
    }

    public void updateOffset() {
        actualOffset = actualOffset + LIMIT;
    }

    public int getActualOffset() {
        return actualOffset;
    }

    /**
     * A new PayReceiptRequestModel is built on each call, so repeated calls with the same
     * arguments still trigger a new receipt request.
     */
    public void getReceipt(String filterType, Long id) {
        getReceiptRequest.setValue(new PayReceiptRequestModel(filterType, id));
    }
}
