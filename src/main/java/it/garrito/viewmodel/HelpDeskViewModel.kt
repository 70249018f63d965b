/*
 * Loads FAQ sections on demand and holds the section the user picked for observers of
 * selectedFaqSection.
 */
package it.garrito.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import it.garrito.repositories.HelpDeskRepository
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.server.FaqSection
import it.dalsarix.model.utils.Shared

class HelpDeskViewModel(application: Application) : AndroidViewModel(application) {
    private val faqRequest = MutableLiveData<Void?>()
    val faqResponse: LiveData<GenericResponse<List<FaqSection>>> =
        faqRequest.switchMap {
            HelpDeskRepository.getInstance().getFaq(Shared.getTranslateInfo(application))
        }

    /**
     * Posting null reruns the switchMap, which fetches the FAQs with the translate info read at
     * that moment.
     */
    fun getFaq() {
        faqRequest.value = null
    }

    val selectedFaqSection = MutableLiveData<FaqSection>()

    fun setSelectedFaqSection(faqSection: FaqSection) {
        // setValue must be called on the main thread.
        selectedFaqSection.setValue(faqSection)
    }
}
