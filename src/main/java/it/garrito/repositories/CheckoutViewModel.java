/*
 * Gives checkout screens LiveData for the cart, pocket credit, saved cards, coupon removal,
 * payment type, payment methods and each payment step. Adding, listing and deleting cards and
 * fetching payment methods use a request/observable pair. A setter writes the request LiveData,
 * and Transformations.switchMap turns each new request into a fresh repository call, so a screen
 * keeps observing one stable LiveData. The other methods call a repository directly and return a
 * new LiveData on every call.
 */
package it.garrito.repositories;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.dalsarix.model.CartResponse;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.server.CartInfo;
import it.dalsarix.model.server.CreditCard;
import it.dalsarix.model.server.PaymentMethod;
import it.dalsarix.model.server.TranslateInfo;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.server.cart_checkout.FinalizeErrorDescriptionResponse;
import it.dalsarix.model.server.cart_checkout.ProcessPaymentResponse;
import it.dalsarix.model.utils.Shared;

import java.util.List;

import androidx.arch.core.util.Function;

public class CheckoutViewModel extends AndroidViewModel {

    /**
     * Each request LiveData triggers the switchMap of its paired observable. Only the newest
     * request's result is forwarded, because switchMap drops the previous source.
     */
    private final MutableLiveData<CreditCard.CreditCardRequest> addCardRequest;
    private final LiveData<GenericResponse<Void>> addCardObservable;

    private final MutableLiveData<Void> creditCardListRequest;
    private final LiveData<GenericResponse<List<CreditCard>>> creditCardListObservable;

    private final MutableLiveData<String> deleteCardRequest;
    private final MutableLiveData<GenericResponse<Void>> deleteCardObservable;

    private final MutableLiveData<CartInfo> paymentMethodRequest;
    private final LiveData<GenericResponse<List<PaymentMethod>>> paymentMethodObservable;

    /**
     * Holds the most recent coupon, payment-type or Satispay result; each of those calls replaces
     * it.
     */
    private LiveData<GenericResponse> genericResponseObservable;

    public CheckoutViewModel(Application application) {
        super(application);

        // Read once here and captured by every switchMap lambda, so those requests keep the user
        // key present when the ViewModel was built. TranslateInfo, by contrast, is re-read on each
        // request.
        UserKey userData = Shared.getUserData(application);

        addCardRequest = new MutableLiveData<>();
        deleteCardRequest = new MutableLiveData<>();
        creditCardListRequest = new MutableLiveData<>();
        paymentMethodRequest = new MutableLiveData<>();

        // switchMap returns a MediatorLiveData, which extends MutableLiveData, so this cast holds
        // and lets getDeleteCardObservable set a value directly. The raw Function casts reconcile
        // the lambda's raw LiveData return with the declared type.
        deleteCardObservable = (MutableLiveData<GenericResponse<Void>>) Transformations.switchMap(deleteCardRequest,
                (Function) (((Function<String, LiveData>) creditCard -> CheckoutRepository.getInstance().deleteCreditCard(Shared.getTranslateInfo(application), creditCard, userData))));

        addCardObservable = Transformations.switchMap(addCardRequest, (Function<CreditCard.CreditCardRequest, LiveData<GenericResponse<Void>>>) creditCardRequest -> CheckoutRepository.getInstance().addCard(Shared.getTranslateInfo(application), creditCardRequest, userData));

        // The Void request value is ignored; any set, even to null, starts a new fetch.
        creditCardListObservable = Transformations.switchMap(creditCardListRequest, (Function<Void, LiveData<GenericResponse<List<CreditCard>>>>) creditCardRequest -> CheckoutRepository.getInstance().getCreditCardList(Shared.getTranslateInfo(application), userData));

        // The CartInfo request supplies the cart token and id, so it must not be null.
        paymentMethodObservable = Transformations.switchMap(paymentMethodRequest,(Function<CartInfo, LiveData<GenericResponse<List<PaymentMethod>>>>)paymentMethod->CheckoutRepository.getInstance().getPaymentMethods(Shared.getTranslateInfo(application), userData, paymentMethod.getCartToken(), paymentMethod.getCartId()));
    }

    //region CART
    public LiveData<CartResponse> getCartResponseObservable(TranslateInfo translateInfo, UserKey userData) {
        // Returns a new LiveData on each call, outside the switchMap pattern, so every call sends
        // a new request.
        return CheckoutRepository.getInstance().getCart(translateInfo, userData);
    }
    //endregion

    //region POCKET
    public LiveData<GenericResponse<Float>> getPocketCredit(final TranslateInfo translateInfo, final UserKey userData) {
        // Pocket calls go to CartRepository, not CheckoutRepository.
        return CartRepository.getInstance().getPocketBalance(translateInfo, userData);
    }

    public LiveData<GenericResponse<Void>> getAssignPocketToCartResponse(final TranslateInfo translateInfo, final Float pocketPrice, final UserKey user, final String cartToken, final String cartId) {
        return CartRepository.getInstance().assignPocketToCart(translateInfo, pocketPrice, user, cartToken, cartId);
    }
    //endregion

    //region CREDIT CARDS

    //region GET CREDIT CARDS LIST
    public void refreshCreditCardList() {
        // setValue dispatches even when the value is unchanged, so each call triggers a new
        // getCreditCardList request.
        this.creditCardListRequest.setValue(null);
    }

    public LiveData<GenericResponse<List<CreditCard>>> getCardListObservable() {
        return creditCardListObservable;
    }
    //endregion

    //region DELETE CREDIT CARD
    public void deleteCreditCard(String creditCardId) {
        // Each call, even with an id already used, starts a new delete request.
        deleteCardRequest.setValue(creditCardId);
    }


    public LiveData<GenericResponse<Void>> getDeleteCardObservable() {
        // Each call resets the value to loading before returning, so a delete result already
        // delivered is replaced by loading until the next request completes.
        deleteCardObservable.setValue(GenericResponse.loading());
        return deleteCardObservable;
    }
    //endregion

    //region ADD CREDIT CARD
    public LiveData<GenericResponse<Void>> getAddCardObservable() {
        return addCardObservable;
    }

    public void addCreditCard(CreditCard.CreditCardRequest cc) {
        // Each call triggers a new addCard request. Because addCard ends in loading, this
        // observable returns to loading after each result.
        addCardRequest.setValue(cc);
    }
    //endregion

    //endregion

    //region COUPON
    public LiveData<GenericResponse> getRemoveCouponResponse(final TranslateInfo translateInfo, final String couponCode, final String cartId, final String cartToken) {
        // The new LiveData replaces whatever genericResponseObservable held before.
        genericResponseObservable = CheckoutRepository.getInstance().removeCoupon(translateInfo, couponCode, cartId, cartToken);
        return this.genericResponseObservable;
    }
    //endregion

    //region PAYMENT TYPE

    public LiveData<GenericResponse> setPaymentTypeResponse(final TranslateInfo translateInfo, final UserKey userData, final String cartData, final String cartId, int paymentTypeId, String syntheticName) {
        // Shares genericResponseObservable with the coupon and Satispay calls, so the last of them
        // called wins.
        genericResponseObservable = CheckoutRepository.getInstance().setPaymentType(translateInfo, userData, cartData, cartId, paymentTypeId, syntheticName);
        return genericResponseObservable;
    }

    public LiveData<GenericResponse<ProcessPaymentResponse>> processCreditCardPayment(TranslateInfo translateInfo, String cartToken, String cartId, String creditCardId, UserKey userData) {
        // Returns a fresh LiveData per call, not tied to any request field.
        return CheckoutRepository.getInstance().processCreditCardPayment(translateInfo, cartToken, cartId, creditCardId, userData);
    }

    public LiveData<GenericResponse> processSatispayPayment(TranslateInfo translateInfo, String cartToken, String cartId, String satispayToken, UserKey userData) {
        // Also stored in genericResponseObservable, overwriting any earlier coupon or payment-type
        // result.
        genericResponseObservable = CheckoutRepository.getInstance().processSatispayPayment(translateInfo, cartToken, cartId, satispayToken, userData);
        return this.genericResponseObservable;
    }

    public LiveData<GenericResponse<ProcessPaymentResponse>> processScalapayPayment(TranslateInfo translateInfo, String cartToken, String cartId, UserKey userData) {
        return CheckoutRepository.getInstance().processScalapayPayment(translateInfo, cartToken, cartId, userData);
    }

    public LiveData<GenericResponse<ProcessPaymentResponse>> processNoPayPayment(TranslateInfo translateInfo, String cartToken, String cartId) {
        return CheckoutRepository.getInstance().processNoPayPayment(translateInfo, cartToken, cartId);
    }

    public LiveData<GenericResponse<ProcessPaymentResponse>> processPayPalPayment(TranslateInfo translateInfo, String cartToken, UserKey userData, String cartId, String adyenToken) {
        return CheckoutRepository.getInstance().processPayPalPayment(translateInfo, cartToken, userData, cartId, adyenToken);
    }

    public LiveData<GenericResponse<ProcessPaymentResponse>> finalizeCreditCardPayment(final TranslateInfo translateInfo, final UserKey userData, final String cartToken, final String cartId) {
        return CheckoutRepository.getInstance().finalizeCreditCardPayment(translateInfo, userData, cartToken, cartId);
    }

    public LiveData<GenericResponse<ProcessPaymentResponse>> finalizeSatispayPayment(final TranslateInfo translateInfo, final UserKey userData, final String cartToken, final String cartId) {
        return CheckoutRepository.getInstance().finalizeSatispayPayment(translateInfo, userData, cartToken, cartId);
    }

    public LiveData<GenericResponse<ProcessPaymentResponse>> finalizePayPalPayment(TranslateInfo translateInfo, String cartToken, UserKey userData, String cartId, String adyenToken) {
        return CheckoutRepository.getInstance().finalizePayPalPayment(translateInfo, cartToken, userData, cartId, adyenToken);
    }

    public LiveData<GenericResponse<FinalizeErrorDescriptionResponse>> getFinalizeErrorResponse(TranslateInfo translateInfo, String cartToken, String cartId) {
        return CheckoutRepository.getInstance().getFinalizeErrorDescription(translateInfo, cartToken, cartId);
    }

    public void setPaymentMethodRequest(CartInfo data){
        // Each call starts a new payment-method fetch through paymentMethodObservable.
        paymentMethodRequest.setValue(data);
    }

    public LiveData<GenericResponse<List<PaymentMethod>>> getPaymentMethodObservable(){
        return paymentMethodObservable;
    }

    //endregion
}
