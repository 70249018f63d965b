/*
 * Serves the home screen's data as request and response LiveData pairs. Each trigger method writes
 * a value into a private MutableLiveData, and the matching switchMap response switches to the
 * LiveData a repository returns for that value and the current translate info. Trend and catalog
 * loads run once unless forced. The listener passes back-press and bottom-menu events to whoever
 * registered it.
 */
package it.garrito.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import it.garrito.app.Apps
import it.garrito.repositories.CatalogRepository
import it.garrito.repositories.HomeRepository
import it.garrito.repositories.UserRepository
import it.dalsarix.model.server.BrandFields
import it.dalsarix.model.server.UserKey
import it.dalsarix.model.utils.Shared

class HomeViewModel(application: Application) : AndroidViewModel(application) {
	
	// Calling this triggers a new countries request
	fun getCountries() {
			// Any value assignment emits, even a repeated null, so every call starts a fresh
			// request; the value itself is ignored by countriesResponse.
			countriesRequest.value = null
		}
	
	/**
	 * The first call always requests and later calls only when forceDownload is true, so
	 * getTrend(false) twice sends one request; the flag reaches the repository as its force
	 * argument.
	 */
	fun getTrend(forceDownload: Boolean) {
		if (isFirstTimeTrend || forceDownload) {
			isFirstTimeTrend = false
			trendRequest.value = forceDownload
		}
	}
	
	/**
	 * Has the same once-unless-forced rule as getTrend, with its own flag, so the catalog and
	 * trend loads don't gate each other.
	 */
	fun getCatalog(forceDownload: Boolean) {
		if (forceDownload || isFirstTimeCatalog) {
			isFirstTimeCatalog = false
			categoryMenuListRequest.value = forceDownload
		}
	}
	
	fun onClickAgain() {
		activityListener?.onClickAgainInBottomMenu()
	}
	
	/**
	 * With no listener set, this returns false.
	 */
	fun shouldOverrideOnBackPressed(): Boolean {
		return activityListener?.shouldOverrideOnBackPressed() ?: false
	}
	
	/**
	 * Passing null detaches the listener, which stays held until replaced.
	 */
	fun setActivityListener(activityListener: ActivityEventsListener?) {
		this.activityListener = activityListener
	}
	
	interface ActivityEventsListener {
		fun shouldOverrideOnBackPressed(): Boolean
		fun onClickAgainInBottomMenu()
	}
	private val apps get() = getApplication<Apps>()
	private var isFirstTimeCatalog = true
	private var isFirstTimeTrend = true
	private var activityListener: ActivityEventsListener? = null
	private val trendRequest = MutableLiveData<Boolean>()
	private val categoryMenuListRequest = MutableLiveData<Boolean>()
	private val brandsRequest = MutableLiveData<BrandFields>()
	private val countriesRequest = MutableLiveData<Boolean>()
	/**
	 * switchMap drops the previous repository LiveData on each new request, so observers get only
	 * the latest request's result.
	 */
	val trendResponse = trendRequest.switchMap {
		// it!! relies on getTrend always setting a non-null Boolean.
		HomeRepository.getInstance(apps.database).getTrend(Shared.getTranslateInfo(getApplication()), getApplication(), it!!)
	}
	val categoryMenuListResponse = categoryMenuListRequest.switchMap {
		HomeRepository.getInstance(apps.database).getCategoryMenuList(Shared.getTranslateInfo(getApplication()), getApplication(), it!!)
	}
	val brandsResponse = brandsRequest.switchMap {
		// The department is lowercased first, so values that differ only in case give the
		// repository the same argument.
		HomeRepository.getInstance(apps.database).getBrands(Shared.getTranslateInfo(getApplication()), it!!.forceDownload, it.brandDepartment.lowercase(), getApplication())
	}
	val countriesResponse = countriesRequest.switchMap {
		HomeRepository.getInstance(apps.database).getCountries(Shared.getTranslateInfo(getApplication()), getApplication())
	}
	private val localizationRequest = MutableLiveData<UserKey>()
	val localizationResponse = localizationRequest.switchMap {
		// Unlike the home requests above, this repository takes no database.
		UserRepository.getInstance().localization(Shared.getTranslateInfo(getApplication()), it!!)
	}
	private val departmentIdByUrlRequest = MutableLiveData<String>()
	val departmentIdByUrlResponse = departmentIdByUrlRequest.switchMap {
		CatalogRepository.getInstance().getDepartmentIdByUrl(Shared.getTranslateInfo(getApplication()), it!!)
	}
	
	fun localization(userKey: UserKey) {
		localizationRequest.value = userKey
	}
	
	fun getDepartmentIdByUrl(url: String) {
		departmentIdByUrlRequest.value = url
	}
	
	fun getBrand(brandFields: BrandFields) {
		brandsRequest.value = brandFields
	}
}
