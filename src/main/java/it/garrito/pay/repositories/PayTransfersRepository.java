/*
 * Groups payment operations on PayApiCall: listing payments by page, fetching one by id, and
 * making, accepting, rejecting or deleting a payment. Each method makes a new LiveData, starts the
 * call and returns at once. PayGenericListCallback, PayGenericCallback or PayBaseCallback then
 * sets the values, and none of these methods sets loading itself. Accept and reject take a
 * PayTransferRequest, while delete and fetch identify the payment by its id.
 */
package it.garrito.pay.repositories;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.garrito.pay.server.PayBaseCallback;
import it.garrito.pay.server.PayGenericCallback;
import it.garrito.pay.server.PayGenericListCallback;
import it.garrito.pay.server.api.PayApiCall;
import it.garrito.pay.server.model.PayPayment;
import it.garrito.pay.server.model.PayPaymentRequest;
import it.garrito.pay.server.model.PayTransferRequest;
import it.dalsarix.model.GenericResponse;

import java.util.List;

public class PayTransfersRepository {

    private static volatile PayTransfersRepository INSTANCE;

    /**
     * This is a lazy singleton: the first call builds it under the class lock, and later calls
     * return the same object.
     */
    public static synchronized PayTransfersRepository getInstance() {
        if(INSTANCE == null) {
            synchronized (PayTransfersRepository.class) {
                if(INSTANCE == null) {
                    INSTANCE = new PayTransfersRepository();
                }
            }
        }

        return INSTANCE;
    }

    private PayTransfersRepository() {}

    /**
     * offset and limit go to getPayments unchanged. Unlike the transaction history, they are not
     * written into a request model.
     */
    public LiveData<GenericResponse<List<PayPayment>>> getPaymentsList(@NonNull String token, Integer offset, Integer limit){
        final MutableLiveData<GenericResponse<List<PayPayment>>> paymentsListDataRequest = new MutableLiveData<>();

        PayApiCall.getPayments(token, offset, limit, new PayGenericListCallback<>(paymentsListDataRequest));

        return paymentsListDataRequest;

    }

    /**
     * Posts to the wallet payment endpoint. The Void result only signals success or error.
     */
    public LiveData<GenericResponse<Void>> makePayment(@NonNull String token, @NonNull PayPaymentRequest paymentRequestModel){
        final MutableLiveData<GenericResponse<Void>> walletPaymentDataRequest = new MutableLiveData<>();

        PayApiCall.walletPayment(token, paymentRequestModel, new PayBaseCallback(walletPaymentDataRequest));

        return walletPaymentDataRequest;

    }

    /**
     * rejectPayment and acceptPayment take the same PayTransferRequest and differ only in the
     * endpoint they call.
     */
    public LiveData<GenericResponse<Void>> rejectPayment(@NonNull String token, @NonNull PayTransferRequest paymentRequestModel){
        final MutableLiveData<GenericResponse<Void>> rejectPaymentDataRequest = new MutableLiveData<>();

        PayApiCall.rejectPayment(token, paymentRequestModel, new PayBaseCallback(rejectPaymentDataRequest));

        return rejectPaymentDataRequest;

    }

    public LiveData<GenericResponse<Void>> acceptPayment(@NonNull String token, @NonNull PayTransferRequest paymentRequestModel){
        final MutableLiveData<GenericResponse<Void>> acceptpaymentDataRequest = new MutableLiveData<>();

        PayApiCall.acceptpayment(token, paymentRequestModel, new PayBaseCallback(acceptpaymentDataRequest));

        return acceptpaymentDataRequest;

    }

    /**
     * deletePayment and getPayment address a payment by id alone. getPayment returns its
     * PayPayment, while deletePayment returns only an outcome.
     */
    public LiveData<GenericResponse<Void>> deletePayment(@NonNull String token, @NonNull Long paymentId){
        final MutableLiveData<GenericResponse<Void>> deletePaymentDataRequest = new MutableLiveData<>();

        PayApiCall.deletePayment(token, paymentId, new PayBaseCallback(deletePaymentDataRequest));

        return deletePaymentDataRequest;

    }

    public LiveData<GenericResponse<PayPayment>> getPayment(@NonNull String token, @NonNull Long paymentId){
        final MutableLiveData<GenericResponse<PayPayment>> paymentDataRequest = new MutableLiveData<>();

        PayApiCall.getPayment(token, paymentId, new PayGenericCallback<>(paymentDataRequest));

        return paymentDataRequest;

    }

}
