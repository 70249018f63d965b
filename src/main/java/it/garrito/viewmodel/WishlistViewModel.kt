/*
 * Turns request LiveData into HomeRepository trend loads and WishlistRepository wishlist calls
 * through Transformations.switchMap, reading user data and translate info at each request. Adding
 * or removing a product is a handoff: manageProductWishlist stores the id in a field, then sets
 * the request, and the switchMap lambda reads that field.
 */
package it.garrito.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import it.garrito.app.Apps
import it.garrito.repositories.HomeRepository
import it.garrito.repositories.WishlistRepository
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.database.sub_entity.Trend
import it.dalsarix.model.server.Prod
import it.dalsarix.model.utils.Shared

class WishlistViewModel(application: Application) : AndroidViewModel(application) {


    private val wishlistRequest: MutableLiveData<Void>


    private val manageWishlistRequest: MutableLiveData<Boolean>

    private val wishlistLiteRequest: MutableLiveData<Void>

    private val trendRequest: MutableLiveData<Boolean>

    /**
     * It starts at 0, so calling addOrRemoveLastProduct before any manageProductWishlist call
     * sends product id 0.
     */
    private var lastProductId:Int = 0

    val trendResponse :LiveData<GenericResponse<Trend>>

    val manageWishlistResponse : LiveData<GenericResponse<Boolean>>

    val wishlistLiteResponse : LiveData<GenericResponse<List<Int>>>

    val wishlistResponse: LiveData<GenericResponse<List<Prod>>>

    /**
     * Issues the wishlist request.
     */
    fun getWishlist() =
        wishlistRequest.setValue(null)

    fun getWishlistLite() =
        wishlistLiteRequest.setValue(null)

    var isAdding = false
        private set

    /**
     * The flag becomes the force-download argument of HomeRepository.getTrend, and setting the
     * same value twice still starts a new call.
     */
    fun getTrend(forceDownload: Boolean) {

        trendRequest.value = forceDownload

    }

    /**
     * For example, after manageProductWishlist(true, 42), calling addOrRemoveLastProduct(false)
     * asks the repository to remove product 42.
     */
    fun addOrRemoveLastProduct(isAdding: Boolean) {

        manageProductWishlist(isAdding, lastProductId)

    }

    fun manageProductWishlist(isAdding: Boolean, productId: Int) {

        this.isAdding = isAdding
        // The id must be stored before setValue. The lambda reads lastProductId when it runs,
        // either at once if an observer is active or later on attach, when it uses whatever id is
        // stored then.
        lastProductId = productId
        manageWishlistRequest.value = isAdding

    }

    init {

        wishlistRequest = MutableLiveData()
        manageWishlistRequest = MutableLiveData()
        wishlistLiteRequest = MutableLiveData()
        trendRequest = MutableLiveData()

        // This throws ClassCastException unless the Application is an Apps instance, whose
        // database backs HomeRepository.
        val app = application as Apps

        trendResponse = Transformations.switchMap(trendRequest) {

            HomeRepository.getInstance(app.database).getTrend(

                Shared.getTranslateInfo(application),

                application,

                it

            )

        }

        manageWishlistResponse = Transformations.switchMap(manageWishlistRequest) { addOrRemove ->

            WishlistRepository.getInstance()
                .addOrRemoveProductToWishlist(

                    Shared.getTranslateInfo(application),

                    Shared.getUserData(application),

                    lastProductId,

                    addOrRemove

                )

        }

        // User data is fetched inside each lambda, so each request uses the currently stored user
        // rather than one captured at construction.
        wishlistLiteResponse = Transformations.switchMap(wishlistLiteRequest) {

            WishlistRepository.getInstance()
                .getWishlistLite(

                    Shared.getTranslateInfo(application),

                    Shared.getUserData(application)

                )

        }


        wishlistResponse = Transformations.switchMap(wishlistRequest) {

            WishlistRepository.getInstance()
                .getWishlist(

                    Shared.getTranslateInfo(application),

                    Shared.getUserData(application)

                )

        }

    }


}
