/*
 * Backs the mobile top-up screens. Action methods set request LiveData values, and
 * constructor-built switchMaps turn them into PayMobileTopupRepository calls whose LiveData the
 * response getters expose. Template listing is paged by actualOffset, which is read only when a
 * template request fires. Callers move through pages by calling updateOffset and then
 * refreshTemplates(false), or restart with refreshTemplates(true).
 */
package it.garrito.pay.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.garrito.pay.helper.PayShared;
import it.garrito.pay.repositories.PayMobileTopupRepository;
import it.garrito.pay.server.model.PayMobileTopupRequest;
import it.garrito.pay.server.model.PayMobileTopupTemplate;
import it.garrito.pay.server.model.PayReloadAmount;
import it.garrito.pay.server.model.PayTopupResponse;
import it.dalsarix.model.GenericResponse;

import java.util.List;

public class PayMobileTopupViewModel extends AndroidViewModel {

    /**
     * Page size for template requests; updateOffset advances by a literal 20, which matches this
     * value.
     */
    public static final int LIMIT = 20;
    private static final int OFFSET_START = 0;

    private final MutableLiveData<Void> templateListRequest = new MutableLiveData<>();
    private final LiveData<GenericResponse<List<PayMobileTopupTemplate>>> templateListResponse;

    private final MutableLiveData<Long> reloadAmountListRequest;
    private final LiveData<GenericResponse<List<PayReloadAmount>>> reloadAmountListResponse;

    private final MutableLiveData<PayMobileTopupRequest> mobileTopupRequest;
    private final LiveData<GenericResponse<PayTopupResponse>> mobileTopupResponse;

    private final MutableLiveData<Long> deleteTemplateRequest;
    private final LiveData<GenericResponse<Void>> deleteTemplateResponse;

    private final MutableLiveData<Long> tdsFailedRequest;
    private final LiveData<GenericResponse<Void>> tdsFailedResponse;


    /**
     * Offset of the next template page. It starts at 0 from the int default, which equals
     * OFFSET_START, and only clearOffset and updateOffset change it.
     */
    private int actualOffset;

    public PayMobileTopupViewModel(@NonNull Application application) {
        super(application);
        // The offset is read inside the lambda rather than at construction, so each refresh uses
        // whatever actualOffset holds at that moment.
        templateListResponse = Transformations.switchMap(templateListRequest,
                data -> PayMobileTopupRepository.getInstance().getPhoneTopupTemplates(PayShared.getAuthData(application), actualOffset, LIMIT));

        reloadAmountListRequest = new MutableLiveData<>();
        // The Long set by getReloadAmounts is forwarded unchanged as the repository argument.
        reloadAmountListResponse = Transformations.switchMap(reloadAmountListRequest,
                data -> PayMobileTopupRepository.getInstance().getReloadAmounts(PayShared.getAuthData(application), data));

        mobileTopupRequest = new MutableLiveData<>();
        mobileTopupResponse = Transformations.switchMap(mobileTopupRequest,
                data -> PayMobileTopupRepository.getInstance().mobileTopup(PayShared.getAuthData(application), data));

        deleteTemplateRequest = new MutableLiveData<>();
        deleteTemplateResponse = Transformations.switchMap(deleteTemplateRequest,
                data -> PayMobileTopupRepository.getInstance().deleteTemplate(PayShared.getAuthData(application), data));

        tdsFailedRequest = new MutableLiveData<>();
        // tdsFailed forwards its Long unchanged; its outcome arrives only on getTdsFailedResponse.
        tdsFailedResponse = Transformations.switchMap(tdsFailedRequest,
                data -> PayMobileTopupRepository.getInstance().tdsFailed(PayShared.getAuthData(application), data));
    }

    public LiveData<GenericResponse<List<PayMobileTopupTemplate>>> getTemplateListResponse() {
        return templateListResponse;
    }

    public LiveData<GenericResponse<List<PayReloadAmount>>> getReloadAmountListResponse() {
        return reloadAmountListResponse;
    }

    public LiveData<GenericResponse<PayTopupResponse>> getMobileTopupResponse() {
        return mobileTopupResponse;
    }

    public LiveData<GenericResponse<Void>> getDeleteTemplateResponse() {
        return deleteTemplateResponse;
    }

    public LiveData<GenericResponse<Void>> getTdsFailedResponse() {
        return tdsFailedResponse;
    }

    public void deleteTemplate(Long templateId) {
        deleteTemplateRequest.setValue(templateId);
    }

    public void tdsFailed(Long data) {
        tdsFailedRequest.setValue(data);
    }

    public void getReloadAmounts(Long phoneId) {
        reloadAmountListRequest.setValue(phoneId);
    }

    public void mobileTopup(PayMobileTopupRequest data) {
        mobileTopupRequest.setValue(data);
    }

    /**
     * With first true, the offset is reset before the request, so the call loads offset 0. With
     * false, it reuses the current offset, so updateOffset must run first to get the next page.
     * Example: clear gives 0, two updateOffset calls give 40, and refreshTemplates(false) then
     * requests offset 40 with limit 20.
     */
    public void refreshTemplates(boolean first) {
        if (first)
            clearOffset();
        templateListRequest.setValue(null);
    }

    public void clearOffset() {
        actualOffset = OFFSET_START;
    }

    public void updateOffset() {
        // Advances by one page. Nothing caps the value, so the caller decides when the last page
        // has been reached.
        actualOffset = actualOffset + 20;
    }

    public int getActualOffset() {
        return actualOffset;
    }
}
