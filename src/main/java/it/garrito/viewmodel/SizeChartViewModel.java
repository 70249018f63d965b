/*
 * Loads a product's size chart on demand. setData stores the product id and kid flag, and
 * getSizeChart fires a Void trigger whose switchMap calls CatalogRepository with those stored
 * values. The fields are read only when the trigger emits, so setData must be called before
 * getSizeChart.
 */
package it.garrito.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.garrito.repositories.CatalogRepository;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.server.product.SizeChart;
import it.dalsarix.model.utils.Shared;

public class SizeChartViewModel extends AndroidViewModel {

    private final LiveData<GenericResponse<SizeChart>> alertsResponse;

    /**
     * A Void trigger: setValue(null) still emits, and that is enough to start a new request.
     */
    private final MutableLiveData<Void> sizeRequest = new MutableLiveData<>();

    private int productId;
    private boolean isKid;

    public SizeChartViewModel(Application application) {
        super(application);
        alertsResponse = Transformations.switchMap(sizeRequest, v ->
                CatalogRepository.getInstance().getSizeChart(Shared.getTranslateInfo(application),
                        productId, isKid));
    }

    public void setData(int productId, boolean isKid) {
        this.productId = productId;
        this.isKid = isKid;
    }

    public LiveData<GenericResponse<SizeChart>> getSizeChartResponse() {
        return alertsResponse;
    }

    public void getSizeChart() {
        sizeRequest.setValue(null);
    }
}
