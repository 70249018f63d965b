/*
 * Backs the help-desk ticket form. It loads causals, the user's orders and the user's details,
 * tracks what the user selected, uploads one captured image at a time and sends the ticket. Each
 * server call uses a MutableLiveData trigger mapped through Transformations.switchMap to a
 * repository call, so the make...Call and action methods only set a value and the request runs
 * while the matching response is observed. The constructor fires the causals and user-details
 * triggers at once. tempFile and globalImageUri are shared by recreateTempFile, uploadImage and
 * onCleared, which deletes the file when the view model goes away.
 */
package it.garrito.viewmodel;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.garrito.repositories.HelpDeskRepository;
import it.garrito.repositories.OrdersRepository;
import it.garrito.repositories.UserRepository;
import it.garrito.shared.ProgressRequestBody;
import it.garrito.utils.ImageCaptureUtils;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.server.AddTicketResponse;
import it.dalsarix.model.server.Causal;
import it.dalsarix.model.server.CausalCategory;
import it.dalsarix.model.server.Order;
import it.dalsarix.model.server.OrderByCategory;
import it.dalsarix.model.server.Ticket;
import it.dalsarix.model.server.TicketDetail;
import it.dalsarix.model.server.UserDetails;
import it.dalsarix.model.utils.Shared;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TicketRequestViewModel extends AndroidViewModel {

    private final LiveData<GenericResponse<List<Causal>>> causalsResponse;
    private final LiveData<GenericResponse<List<Order>>> orderListResponse;
    private final LiveData<GenericResponse<AddTicketResponse>> sendTicketResponse;
    private final LiveData<GenericResponse<UserDetails>> userDetailsResponse;
    private final LiveData<GenericResponse<List<String>>> uploadImageResponse;
    private final LiveData<GenericResponse<List<OrderByCategory>>> ordersByCategoryResponse;

    /**
     * Void triggers emit on setValue(null); the payload is ignored and only the emission matters.
     */
    private final MutableLiveData<Void> causalsRequest = new MutableLiveData<>();
    private final MutableLiveData<Void> orderListRequest = new MutableLiveData<>();
    private final MutableLiveData<Ticket.TicketRequest> sendTicketRequest =
            new MutableLiveData<>();
    private final MutableLiveData<Void> userDetailsRequest = new MutableLiveData<>();
    private final MutableLiveData<Integer> ordersByCategoryRequest = new MutableLiveData<>();

    /**
     * Selections made in the form, exposed both through plain getters and as observables so that
     * views can react to changes.
     */
    private final MutableLiveData<Order> orderSelected = new MutableLiveData<>();
    private final MutableLiveData<OrderByCategory> orderByCategorySelected = new MutableLiveData<>();
    private final MutableLiveData<CausalCategory> categorySelected = new MutableLiveData<>();
    private final MutableLiveData<Causal> causalSelected = new MutableLiveData<>();
    private final MutableLiveData<MultipartBody.Part> uploadImageRequest = new MutableLiveData<>();
    private final MutableLiveData<Integer> imageUploadProgress = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isImageSelected = new MutableLiveData<>();
    private final MutableLiveData<Boolean> hasToSendUserData = new MutableLiveData<>();

    /**
     * A plain field, not LiveData; only callers set and read it, and nothing here derives it.
     */
    private Causal lastCausal;

    private Uri globalImageUri;
    private File tempFile;

    /**
     * Pushed into imageUploadProgress to mean that no upload is running, either because there is
     * no temp file or because the multipart part could not be built.
     */
    public static final int NO_ID = -1;

    public TicketRequestViewModel(Application application) {
        super(application);
        // For the calls below that take it, user data is read from Shared at emission time, not
        // captured in the constructor.
        causalsResponse = Transformations.switchMap(causalsRequest, n ->
                HelpDeskRepository.getInstance().getCausals(Shared.getTranslateInfo(application)));

        orderListResponse = Transformations.switchMap(orderListRequest, n ->
                OrdersRepository.getInstance().getOrderList(Shared.getTranslateInfo(application),
                        Shared.getUserData(application)));

        sendTicketResponse = Transformations.switchMap(sendTicketRequest, request ->
                HelpDeskRepository.getInstance().addTicket(
                        Shared.getTranslateInfo(application),
                        Shared.getUserData(application),
                        request));

        userDetailsResponse = Transformations.switchMap(userDetailsRequest, n ->
                UserRepository.getInstance().getUserDetails(Shared.getTranslateInfo(application),
                        Shared.getUserData(application)));

        // The part built by uploadImage is passed through to the repository unchanged.
        uploadImageResponse = Transformations.switchMap(uploadImageRequest, n ->
                HelpDeskRepository.getInstance().uploadTicketImage(
                        Shared.getTranslateInfo(application), n,
                        Shared.getUserData(application)));

        // The category id set by makeOrderByCategoryListCall is the switchMap input and goes to
        // getOrdersByCategory unchanged.
        ordersByCategoryResponse = Transformations.switchMap(ordersByCategoryRequest, categoryId ->
                HelpDeskRepository.getInstance().getOrdersByCategory(
                        Shared.getTranslateInfo(application), Shared.getUserData(application),
                        categoryId));

        // Fired at construction, so causals and user details are requested as soon as a screen
        // observes their responses.
        makeCausalsCall();
        makeUserDetailsCall();
    }

    public void makeUserDetailsCall() {
        this.userDetailsRequest.setValue(null);
    }

    /**
     * Skipped when an order list is already held with a status other than ERROR, so repeated calls
     * do not refetch.
     */
    public void makeOrderListCall() {
        if (hasToDownloadOrders()) {
            this.orderListRequest.setValue(null);
        }
    }

    /**
     * Uses the same orderListResponse check as makeOrderListCall, so whether it runs depends on
     * the state of the plain order list.
     */
    public void makeOrderByCategoryListCall(Integer categoryId) {
        if (hasToDownloadOrders()) {
            this.ordersByCategoryRequest.setValue(categoryId);
        }
    }

    public void makeCausalsCall() {
        this.causalsRequest.setValue(null);
    }

    public LiveData<GenericResponse<UserDetails>> getUserDetailsResponse() {
        return userDetailsResponse;
    }

    public LiveData<GenericResponse<List<Order>>> getOrderListResponse() {
        return orderListResponse;
    }

    public LiveData<GenericResponse<List<String>>> getUploadImageResponse() {
        return uploadImageResponse;
    }

    public LiveData<GenericResponse<List<Causal>>> getCausalsResponse() {
        return causalsResponse;
    }

    public LiveData<GenericResponse<AddTicketResponse>> getSendTicketResponse() {
        return sendTicketResponse;
    }

    public LiveData<GenericResponse<List<OrderByCategory>>> getOrdersByCategoryResponse() {
        return ordersByCategoryResponse;
    }

    /**
     * Overload for a ticket tied to an order: orderTableId goes into the request, while the
     * overload below builds one without it. The category id is wrapped in a CategoryRequest in
     * both.
     */
    public void sendTicket(String areaCode, String phone, String name, String surname,
            String email, String message, int categoryId, List<String> images,
            int orderTableId) {
        this.sendTicketRequest.setValue(new Ticket.TicketRequest(areaCode, phone, name,
                surname, email, message, new TicketDetail.CategoryRequest(
                categoryId), images, orderTableId));
    }

    public void sendTicket(String areaCode, String phone, String name, String surname,
            String email, String message, int categoryId, List<String> images) {
        this.sendTicketRequest.setValue(new Ticket.TicketRequest(areaCode, phone, name,
                surname, email, message, new TicketDetail.CategoryRequest(
                categoryId), images));
    }

    /**
     * Returns null until the causals response has a value; after that it returns that response's
     * data.
     */
    public List<Causal> getCausals() {
        return causalsResponse.getValue() != null ? this.causalsResponse.getValue().getData() : null;
    }

    public Causal getCausalSelected() {
        return causalSelected.getValue();
    }

    public void setCausalSelected(Causal causal) {
        this.causalSelected.setValue(causal);
    }

    public CausalCategory getCategorySelected() {
        return categorySelected.getValue();
    }

    public void setCategorySelected(CausalCategory causal) {
        this.categorySelected.setValue(causal);
    }

    /**
     * Needs both a category and a causal. For example, with a category set but the causal still
     * null, it returns false even if the category requires an order.
     */
    public boolean isOrderIdObligatory() {
        if (categorySelected.getValue() != null && causalSelected.getValue() != null) {
            return categorySelected.getValue().getOrderRequired();
        } else
            return false;
    }

    public LiveData<Causal> getCausalSelectedObservable() {
        return causalSelected;
    }

    public LiveData<CausalCategory> getCategorySelectedObservable() {
        return categorySelected;
    }

    public LiveData<Order> getOrderSelectedObservable() {
        return orderSelected;
    }

    public Order getOrderSelected() {
        return orderSelected.getValue();
    }

    public void setOrderSelected(Order order) {
        this.orderSelected.setValue(order);
    }

    public LiveData<OrderByCategory> getOrderByCategorySelectedObservable() {
        return orderByCategorySelected;
    }

    public OrderByCategory getOrderByCategorySelected() {
        return orderByCategorySelected.getValue();
    }

    public void setOrderByCategorySelected(OrderByCategory order) {
        this.orderByCategorySelected.setValue(order);
    }

    public Causal getLastCausal() {
        return lastCausal;
    }

    public void setLastCausal(Causal causal) {
        this.lastCausal = causal;
    }

    /**
     * No response yet, or a response with status ERROR, gives true; a response with any other
     * status gives false.
     */
    private boolean hasToDownloadOrders() {
        // Download orders only if the list is not available
        return orderListResponse.getValue() == null
                || orderListResponse.getValue().getStatus() == GenericResponse.Status.ERROR;
    }

    public Uri getGlobalImageUri() {
        return globalImageUri;
    }

    public File getTempFile() {
        return tempFile;
    }

    /**
     * An unset LiveData reads as false here.
     */
    public boolean isImageSelected() {
        return isImageSelected.getValue() != null ? isImageSelected.getValue() : false;
    }

    public void setImageSelected(boolean imageSelected) {
        this.isImageSelected.setValue(imageSelected);
    }

    /**
     * Unlike isImageSelected, an unset value defaults to true, so user data is sent unless
     * setHasToSendUserData(false) has been called.
     */
    public boolean hasToSendUserData() {
        return hasToSendUserData.getValue() != null ? hasToSendUserData.getValue() : true;
    }

    public LiveData<Boolean> getImageSelectionObservable() {
        return isImageSelected;
    }

    public void setHasToSendUserData(boolean hasToSendUserData) {
        this.hasToSendUserData.setValue(hasToSendUserData);
    }

    /**
     * The old file is removed first, so only one temp image is tracked at a time. If creation
     * returns null, tempFile and globalImageUri both stay null after deleteTempFile, and
     * uploadImage will report NO_ID.
     */
    public void recreateTempFile(Context context) {
        deleteTempFile();
        tempFile = ImageCaptureUtils.createTempImageFile(context);
        if (tempFile != null) {
            globalImageUri = ImageCaptureUtils.getGlobalUriFromFile(context, tempFile);
        }
    }

    /**
     * Both fields are cleared even when delete returns false, so a recreate never keeps the old
     * Uri; the log line is written only on a successful delete.
     */
    private void deleteTempFile() {
        if (tempFile != null) {
            if (tempFile.delete())
                Log.d("TicketRequest", "File deleted");
        }
        tempFile = null;
        globalImageUri = null;
    }

    /**
     * Needs a file from recreateTempFile. The upload starts only once uploadImageResponse is
     * observed, and progress is reported through imageUploadProgress.
     */
    public void uploadImage() {
        if (tempFile != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), tempFile);
            ProgressRequestBody projectRequestBody =
                    new ProgressRequestBody(requestBody, (i, i1) -> {
                        // Percentage from the two callback values: 512 and 2048 give 512*100/2048
                        // = 25, computed in long and then narrowed to int. postValue, unlike
                        // setValue, is allowed from any thread, so the callback is not tied to the
                        // main thread.
                        int percentage = Long.valueOf((i * 100 / i1)).intValue();
                        imageUploadProgress.postValue(percentage);
                    });


            try {
                // The form field is named image and takes the temp file's own name; any exception
                // while building the part reports NO_ID instead of posting a request.
                MultipartBody.Part body = MultipartBody.Part.createFormData("image",
                        tempFile.getName(), projectRequestBody);
                uploadImageRequest.setValue(body);
            } catch (Exception e) {
                e.printStackTrace();
                imageUploadProgress.setValue(NO_ID);
            }
        } else {
            // There is no file to send, so observers receive NO_ID.
            imageUploadProgress.setValue(NO_ID);
        }
    }

    public MutableLiveData<Integer> getImageUploadProgressObservable() {
        return imageUploadProgress;
    }

    /**
     * Deletes the temp image when the view model is destroyed, so captured files do not build up
     * in storage.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        deleteTempFile();
    }

}
