/*
 * Fetches return instructions on demand: each value posted through setReturnsInstructionsRequest
 * goes, with translation info and stored user data, to CartRepository.getReturnsInstructions, and
 * the result is exposed by getReturnsInstructionsResponse.
 */
package it.garrito.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.garrito.repositories.CartRepository;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.server.ReturnsInstruction;
import it.dalsarix.model.utils.Shared;

import java.util.List;

public class ReturnsViewModel extends AndroidViewModel {

    private final MutableLiveData<Integer> returnsInstructionsRequest = new MutableLiveData<>();
    private final LiveData<GenericResponse<List<ReturnsInstruction>>> returnsInstructionsResponse;

    public ReturnsViewModel(@NonNull Application application) {
        super(application);
        // User data is read on every request, not at construction; the request code is forwarded
        // unchanged.
        returnsInstructionsResponse = Transformations.switchMap(returnsInstructionsRequest, input ->
                CartRepository.getInstance().getReturnsInstructions(Shared.getTranslateInfo(application), Shared.getUserData(application), input));
    }

    public LiveData<GenericResponse<List<ReturnsInstruction>>> getReturnsInstructionsResponse() {
        return returnsInstructionsResponse;
    }

    /**
     * Each call, even with the same code, invokes the repository again while the response is
     * observed.
     */
    public void setReturnsInstructionsRequest(Integer requestCode) {
        returnsInstructionsRequest.setValue(requestCode);
    }
}
