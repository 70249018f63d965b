/*
 * Serves a user's orders through switchMap responses for the order list, offset pages and single
 * order details, all built with one UserKey and fresh translate info. isFirstTime lets a caller
 * run one-off setup once per view model.
 */
package it.garrito.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import it.garrito.repositories.OrdersRepository
import it.dalsarix.model.server.UserKey
import it.dalsarix.model.utils.Shared

class OrdersViewModel(application: Application) : AndroidViewModel(application) {
	
	/**
	 * This is read once at construction, so a user change afterward isn't seen by these requests.
	 */
	private val userKey: UserKey = Shared.getUserData(getApplication())
	private var isFirstTime = true
	private val orderListRequest = MutableLiveData<Void>()
	private val orderListOffsetRequest = MutableLiveData<Int>()
	private val orderDetailRequest = MutableLiveData<Int>()
	val orderListResponse = orderListRequest.switchMap {
		OrdersRepository.getInstance().getOrderList(Shared.getTranslateInfo(getApplication()), userKey)
	}
	val orderListOffsetResponse = orderListOffsetRequest.switchMap {
		// The offset comes straight from getOrderListOffset, so setting the same offset again
		// repeats the request.
		OrdersRepository.getInstance().getOrderListOffset(Shared.getTranslateInfo(getApplication()), userKey, it!!)
	}
	val orderDetailResponse = orderDetailRequest.switchMap {
		OrdersRepository.getInstance().getOrderDetail(Shared.getTranslateInfo(getApplication()), userKey, it!!)
	}
	
	fun getOrderListOffset(offset: Int) {
		orderListOffsetRequest.value = offset
	}
	
	fun getOrderDetail(orderId: Int) {
		orderDetailRequest.value = orderId
	}
	
	// Returns true only on the first call
	fun isFirstTime() : Boolean {
		if (isFirstTime) {
			isFirstTime = false
			return true
		}
		return false
	}
	var orderNumber: String? = null
}
