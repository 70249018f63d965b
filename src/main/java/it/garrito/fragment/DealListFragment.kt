/*
 * Shows a department's deals page. When the view is created it reads the department, title, url
 * and entity id from the arguments, sets up three NewDealPaginationAdapter lists and fetches a
 * DealListResponse through ApiCall.getNewDealList. A successful response fills the banners, a
 * category strip, two horizontal product rows and the three deal lists. Failures and empty results
 * go to showError and showEmpty, which update all three adapters together. Pull-to-refresh and
 * each adapter's retry listener call downloadDeals again. When two or more banners have type 1,
 * their descriptions rotate every five seconds in a promotion text view, driven by a main-looper
 * Handler that onDestroyView clears.
 */
package it.garrito.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appmanago.lib.AmMonitor
import com.appmanago.lib.AmProperties
import it.garrito.adapter.deal.NewDealPaginationAdapter
import it.garrito.adapter.home.BannerTrendType2Adapter
import it.garrito.adapter.home.DealCategoryAdapter
import it.garrito.adapter.product.HorizontalProductAdapter
import it.garrito.app.R
import it.garrito.app.WebContentActivity
import it.garrito.app.databinding.FragmentDealListBinding
import it.garrito.app.home.SearchActivity
import it.garrito.app.home.DalsarixClubFromAccountActivity
import it.garrito.app.product.ProductDetailsActivity
import it.garrito.app.product.ProductsListActivity
import it.garrito.server.ApiCall
import it.garrito.utils.Utils
import it.garrito.viewmodel.HomeViewModel
import it.dalsarix.model.database.entity.Banner
import it.dalsarix.model.database.entity.Deal
import it.dalsarix.model.server.DealListResponse
import it.dalsarix.model.utils.CmsType
import it.dalsarix.model.utils.Keys
import it.dalsarix.model.utils.Shared
import java.util.ArrayList
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DealListFragment : Fragment() {

    companion object {
        /**
         * Each request asks the server for 20 deals, but showDeals displays at most the first 8 of
         * them.
         */
        private const val LIMIT = 20
        private const val GENDER_EXTRA = "gender"
        private const val TITLE_EXTRA = "title"
        private const val URL_EXTRA = "url"
        private const val ENTITY_ID = "entityId"

        /**
         * Stores every value in the arguments Bundle, so the values survive the fragment being
         * recreated. onCreateView reads them back.
         */
        fun newInstance(department: String, title: String?, url: String?, entityId: Int): DealListFragment =
            DealListFragment().apply {
                arguments = bundleOf(TITLE_EXTRA to title, URL_EXTRA to url, GENDER_EXTRA to department, ENTITY_ID to entityId)
            }
        /**
         * Leaves out ENTITY_ID. Bundle.getInt returns 0 for a missing key, so entityKey ends up 0
         * for fragments built this way.
         */
        fun newInstance(department: String, title: String?, url: String?): DealListFragment =
            DealListFragment().apply {
                arguments = bundleOf(TITLE_EXTRA to title, URL_EXTRA to url, GENDER_EXTRA to department)
            }
    }

    /**
     * Bound to the main looper so the promotion runnable can touch views directly. onDestroyView
     * removes everything posted here, so no rotation outlives the view.
     */
    private val textAnimaterHandler = Handler(Looper.getMainLooper())

    lateinit var binding: FragmentDealListBinding
    var department: String? = null
    private var hasReachedLimit = false
    /**
     * Records the offset of the latest request. showDeals uses it to treat an empty result as "no
     * deals" only on the first page.
     */
    private var actualOffset = 0
    private lateinit var amMonitor: AmMonitor
    /**
     * Index of the promotion banner now on screen. animateTextView advances it and wraps it to 0.
     * As a field, it keeps its value across banner refreshes.
     */
    private var index = 0
    /**
     * Set once a rotation runnable has been posted and reset in onDestroyView. setBanners checks
     * it so a refresh does not start a second rotation.
     */
    private var isRunning = false
    private var entityKey :Int = 0

    private var title: String? = null
    private var url: String? = null
    private var bannerTrendAdapter: BannerTrendType2Adapter? = null
    var dealCategoryAdapter: DealCategoryAdapter? = null
    var products1Adapter: HorizontalProductAdapter? = null
    var products2Adapter: HorizontalProductAdapter? = null

    var dealListAdapter1: NewDealPaginationAdapter? = null
    var dealListAdapter2: NewDealPaginationAdapter? = null
    var dealListAdapter3: NewDealPaginationAdapter? = null
    private var viewModel: HomeViewModel? = null

    @Suppress("UNREACHABLE_CODE")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDealListBinding.inflate(inflater, container, false)
        val view = binding.root
        department = arguments?.getString(GENDER_EXTRA)
        // The default 0 and the elvis operator cover fragments created without an ENTITY_ID
        // argument.
        entityKey = arguments?.getInt(ENTITY_ID, 0)?:0
        title = arguments?.getString(TITLE_EXTRA)
        url = arguments?.getString(URL_EXTRA)
        entityKey = arguments?.getInt(ENTITY_ID)!!

        // Scoped to this fragment, so the same HomeViewModel instance is returned while the
        // fragment lives.
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]

        dealListAdapter1 = NewDealPaginationAdapter(requireContext())
        // All three adapters share the same click handler: it opens ProductsListActivity for the
        // clicked deal's url, name, department id and id. department must be non-null here, which
        // both newInstance overloads ensure.
        dealListAdapter1!!.onDealClick = { d: Deal ->
            requireContext().startActivity(
                ProductsListActivity.getIntentDeal(
                    requireContext(),
                    department!!,
                    d.url,
                    d.name,
                    d.departmentId.toInt(),
                    d.id,
                    false
                )
            )
        }
        dealListAdapter2 = NewDealPaginationAdapter(requireContext())
        dealListAdapter2!!.onDealClick = { d: Deal ->
            requireContext().startActivity(
                ProductsListActivity.getIntentDeal(
                    requireContext(),
                    department!!,
                    d.url,
                    d.name,
                    d.departmentId.toInt(),
                    d.id,
                    false
                )
            )
        }

        dealListAdapter3= NewDealPaginationAdapter(requireContext())
        dealListAdapter3!!.onDealClick = { d: Deal ->
            requireContext().startActivity(
                ProductsListActivity.getIntentDeal(
                    requireContext(),
                    department!!,
                    d.url,
                    d.name,
                    d.departmentId.toInt(),
                    d.id,
                    false
                )
            )
        }

        // Each deal list gets its own vertical LinearLayoutManager, because a RecyclerView cannot
        // share a layout manager with another.
        binding.rcvDealList1.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvDealList1.adapter = dealListAdapter1
        binding.rcvDealList2.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvDealList2.adapter = dealListAdapter2
        binding.rcvDealList3.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvDealList3.adapter = dealListAdapter3

        // A pull-to-refresh always restarts from offset 0, which makes the response handler clear
        // all three lists before refilling them.
        binding.swipe.setOnRefreshListener {
            downloadDeals(0, LIMIT, url)
        }

        // Only layout managers are set here. The category and product adapters are created and
        // attached when a response arrives.
        binding.rcvCategories.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false))
        binding.rcvProducts1.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false))
        binding.rcvProducts2.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false))

        // The first load starts as soon as the view is built, before the AmMonitor setup below.
        downloadDeals(0, LIMIT,url)

        // amMonitor is lateinit. It must be set here, because onResume and onPause use it and both
        // run after onCreateView.
        amMonitor = AmMonitor.initLibrary(requireContext())!!
        if (Shared.getUserEmail(requireContext()) != null) amMonitor.syncEmail(Shared.getUserEmail(requireContext()))
        val props = AmProperties()

        // Locale.ROOT keeps the lowercase result the same whatever the device language is.
        props.addProperty("department", department!!.lowercase(Locale.ROOT))
        amMonitor.eventCustom("u_subhome_view", props)

        binding.txvSearch.setOnClickListener {
            startActivity(SearchActivity.getIntent(requireContext()))
        }
        return view
    }

    private fun downloadDeals(offset: Int, limit: Int, url: String?) {
        // Saved before the request so that showDeals, running later in the callback, knows which
        // page the data belongs to.
        actualOffset = offset
        // Resets every list to its empty state with a blank message before the new request's
        // outcome is shown.
        dealListAdapter1!!.showEmpty("")
        dealListAdapter2!!.showEmpty("")
        dealListAdapter3!!.showEmpty("")

        // Each retry listener captures this call's offset, limit and url, so a retry repeats
        // exactly the request that failed.
        dealListAdapter1!!.setActualRetryListener {
            downloadDeals(
                offset,
                limit,
                url
            )
        }
        dealListAdapter2!!.setActualRetryListener {
            downloadDeals(
                offset,
                limit,
                url
            )
        }
        dealListAdapter3!!.setActualRetryListener {
            downloadDeals(
                offset,
                limit,
                url
            )
        }

        if (Utils.isDeviceConnected(requireContext())) {
            // Only the first list shows a loading indicator. The other two stay in the blank state
            // set above.
            dealListAdapter1!!.showLoading()
            hasReachedLimit = false

            ApiCall.getNewDealList(
                Shared.getTranslateInfo(requireContext()),  url,offset, limit,
                 object : Callback<DealListResponse> {
                    override fun onResponse(call: Call<DealListResponse>, response: Response<DealListResponse>) {
                        // The callback can arrive after the fragment has left its activity or lost
                        // its view. Returning early avoids requireContext and binding calls that
                        // would then fail.
                        if (!isAdded || view == null) return
                        if (response.isSuccessful) {
                            // A first-page response replaces the lists instead of appending to
                            // them, so a refresh does not duplicate deals.
                            if (offset == 0 ) {
                                dealListAdapter1!!.clear()
                                dealListAdapter2!!.clear()
                                dealListAdapter3!!.clear()
                            }

                            if (response.body() != null) {
                                if (response.body()!!.banners != null
                                    && response.body()!!.banners!!.isNotEmpty()
                                ) { setBanners(response.body()!!) }

                                // Rebuilt on every response. The categories list must be non-null,
                                // and isFashionDepartment decides one of the adapter's inputs.
                                dealCategoryAdapter = DealCategoryAdapter(
                                    response.body()!!.categories!!,  department!!, isFashionDepartment(), requireActivity()
                                )

                                binding.rcvCategories.adapter = dealCategoryAdapter
                                binding.rcvCategories.visibility = View.VISIBLE

                                // A new adapter is built on each response. The click lambda opens
                                // ProductDetailsActivity with the clicked item, and swap then
                                // loads products1 into it.
                                products1Adapter = HorizontalProductAdapter(requireContext()) {
                                    requireContext().startActivity(
                                         ProductDetailsActivity.getIntent(
                                            requireContext(),
                                            it
                                        )
                                    )
                                }
                                binding.rcvProducts1.adapter = products1Adapter
                                binding.rcvProducts1.visibility = View.VISIBLE
                                products1Adapter!!.swap(response.body()!!.products1)

                                // Same pattern as the first product row, but this row is filled
                                // from products2.
                                products2Adapter = HorizontalProductAdapter(requireContext()) {
                                    requireContext().startActivity(
                                         ProductDetailsActivity.getIntent(
                                            requireContext(),
                                            it
                                        )
                                    )

                                }
                                binding.rcvProducts2.adapter = products2Adapter
                                binding.rcvProducts2.visibility = View.VISIBLE
                                products2Adapter!!.swap(response.body()!!.products2)

                                showDeals(response.body()!!.deals)
                            } else {
                                // A successful HTTP status with a null body counts as a server
                                // error, the same as a failed status.
                                showError(getString(R.string.error_comm_server))
                            }
                        } else {
                            showError(getString(R.string.error_comm_server))
                        }
                    }

                    override fun onFailure(call: Call<DealListResponse>, t: Throwable) {
                        if (!isAdded || view == null) return
                        // A transport failure shows the connection error instead of the server
                        // error.
                        showError(getString(R.string.error_connection))
                    }
                })
        } else {
            // With no connection, no request is made and all three lists go straight to the
            // connection error.
            showError(getString(R.string.error_connection))
        }
    }


    fun setBanners(body: DealListResponse) {
        // Gathers the type-1 banners, which may be moved out of the banner list into the rotating
        // promotion text.
        val appLinks: MutableList<Banner> = ArrayList<Banner>()
        for (b in body.banners!!) {
            if (b.type != null && b.type == 1) appLinks.add(b)
        }
        // With at most one type-1 banner, every banner stays in the vertical list. For example,
        // types [1, 2] give one match, so both banners are listed.
        if (appLinks.size <= 1) {
            bannerTrendAdapter  = BannerTrendType2Adapter(
                requireContext(),
                requireActivity(), body!!.banners!!.toMutableList()
            )
        } else {
            // With two or more matches, for example types [1, 2, 1], the promotion area appears
            // and rotates the two type-1 banners, and removeAll leaves only the type-2 banner for
            // the list.
            binding.cntPromotion.visibility = View.VISIBLE
            // If a rotation is already running, the new type-1 banners are not passed to it. The
            // running runnable keeps the list it started with.
            if (!isRunning) animateTextView(textAnimaterHandler, binding.txvPromotionText, appLinks)
            (body.banners as MutableList<Banner>).removeAll(appLinks)

            bannerTrendAdapter  = BannerTrendType2Adapter(
                requireContext(),
                requireActivity(), body!!.banners!!.toMutableList()
            )
        }

        binding.rcvBanners.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rcvBanners.adapter = bannerTrendAdapter
    }

    internal fun showDeals(deals: List<Deal>?) {


        // A null deals list is treated like an empty one.
        val listDeals = deals ?: ArrayList()

        // An empty result is shown as "no deals" only for the first page. For a later offset the
        // code falls through and adds nothing.
        if (actualOffset == 0) {
            if (listDeals.isEmpty()) { showEmpty(); return }
        }

        binding.swipe.isRefreshing = false

        // Deals are split over the three lists: 2, 3 and 3 items
        val size = listDeals.size
        // Worked split for 6 deals: list 1 gets items 0 to 1, list 2 gets items 2 to 4, and list 3
        // gets item 5. For 1 deal, lists 2 and 3 get empty sublists, because minOf bounds every
        // range by size.
        dealListAdapter1!!.addAll(listDeals.subList(0, minOf(2, size)), true, null)
        dealListAdapter2!!.addAll(listDeals.subList(minOf(2, size), minOf(5, size)), true, null)
        dealListAdapter3!!.addAll(listDeals.subList(minOf(5, size), minOf(8, size)), true, null)
    }


    internal fun showError(message: String) {
        // Existing items are dropped only while a pull-to-refresh is running. Otherwise they stay,
        // and each adapter's showError is called next.
        if (binding.swipe.isRefreshing) {
            dealListAdapter1!!.clear()
            dealListAdapter2!!.clear()
            dealListAdapter3!!.clear()
        }
        binding.swipe.isRefreshing = false
        dealListAdapter1!!.showError(message)
        dealListAdapter2!!.showError(message)
        dealListAdapter3!!.showError(message)
    }

    private fun showEmpty() {
        // Uses the same refresh-only clearing as showError, then gives every list the department
        // "no deals" message.
        if (binding.swipe.isRefreshing) {
            dealListAdapter1!!.clear()
            dealListAdapter2!!.clear()
            dealListAdapter3!!.clear()
        }
        binding.swipe.isRefreshing = false
        dealListAdapter1!!.showEmpty(getString(R.string.no_deals_for_department_error))
        dealListAdapter2!!.showEmpty(getString(R.string.no_deals_for_department_error))
        dealListAdapter3!!.showEmpty(getString(R.string.no_deals_for_department_error))
    }

    override fun onResume() {
        super.onResume()
        // Paired with eventEnded in onPause, so each visible period of the fragment is reported as
        // one start/end pair.
        amMonitor.eventStarted("dalsarix", AmProperties())
    }

    override fun onPause() {
        super.onPause()
        amMonitor.eventEnded("dalsarix", AmProperties())
    }

    override fun onDestroyView() {
        // Removing every pending callback stops the five-second repost loop, because the runnable
        // only continues by posting itself again.
        textAnimaterHandler.removeCallbacksAndMessages(null)
        // Reset so that, once the view is rebuilt, setBanners can start a new rotation.
        isRunning = false
        super.onDestroyView()
    }

    internal fun isFashionDepartment(): Boolean {
        // True only when department equals one of the four listed DepartmentKey values. A null
        // department gives false.
        return department == Keys.DepartmentKey.FASHION.value
                || department == Keys.DepartmentKey.WOMAN.value
                || department == Keys.DepartmentKey.MAN.value
                || department == Keys.DepartmentKey.CHILD.value
    }

    fun animateTextView(
        handler: Handler,
        textView: TextView,
        banners: List<Banner?>,
        animate: Boolean = true
    ) {
        // Each run moves to the next banner, fades its description in, sets a new click listener
        // on the promotion text, and posts itself again after 5000 ms. For two banners the first
        // run shows index 1, then index 0, then index 1, and so on.
        val runnable: Runnable = object : Runnable {
            override fun run() {
                index++
                if (index >= banners.size) {
                    index = 0
                }
                textView.setTextAnimation(banners[index]!!.description!!)
                // The listener reads the shared index when it is clicked, so it acts on whichever
                // banner the field points to at that moment.
                binding.txvPromotionText.setOnClickListener {
                    // A click does anything only if the banner url is non-empty, is not "#" and is
                    // longer than two characters.
                    if (!TextUtils.isEmpty(banners.get(index)!!.url) && banners.get(
                            index
                        )!!
                            .url != "#" && banners.get(index)!!.url.length > 2
                    ) {
                        try {
                            val url =
                                if (banners.get(index)!!.url.startsWith("/")) banners.get(index)!!.url.substring(
                                    1
                                ) else banners.get(index)!!.url
                            // "/fashion/dalsarix-club" loses its leading slash and becomes
                            // ["fashion", "dalsarix-club"]. Empty segments from repeated slashes are
                            // dropped.
                            val parts = url.split("/").toMutableList()
                            parts.removeAll { it.isEmpty() }
                            if (parts.isEmpty()) parts.add(url)
                            // Urls with three or more segments are ignored. Two special second
                            // segments open the club screen or the member-get-member web page.
                            if (parts.size < 3) {
                                if (parts.get(1) == "dalsarix-club") {
                                    startActivity(
                                        Intent(
                                            requireContext(),
                                            DalsarixClubFromAccountActivity::class.java
                                        )
                                    )
                                } else if (parts.get(1) == "member-get-member") {
                                    startActivity(
                                         WebContentActivity.getIntent(
                                            CmsType.CMS_MEMBER_GET_MEMBER, requireContext()
                                        )
                                    )
                                } else {
                                    // For any other url, the first segment is looked up as a
                                    // department and the second becomes the entity. For example,
                                    // "/woman/shoes" becomes ["woman", "shoes"]. Navigation
                                    // happens only if the lookup returns a department and the
                                    // entity is non-empty.
                                    val department = Keys.DepartmentKey.getDepartmentByString(
                                        parts.get(0)
                                    )
                                    val entity = if (parts.size > 1) parts.get(1) else ""
                                    if (department != null && !TextUtils.isEmpty(entity)) {
                                        // Passes -1 in place of a deal id and true as the last
                                        // flag, unlike the deal-list clicks, which pass the deal's
                                        // id and false. The department id comes from the banner's
                                        // urlDepartmentId.
                                        ContextCompat.startActivity(
                                            requireContext(),
                                            ProductsListActivity.getIntentDeal(
                                                requireContext(),
                                                department.value,
                                                entity,
                                                banners.get(index)!!.name,
                                                banners.get(
                                                    index
                                                )!!
                                                    .urlDepartmentId,
                                                -1,
                                                true
                                            ),
                                            null
                                        )
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception thrown while parsing or navigating is printed and
                            // swallowed, so the rotation keeps running.
                            e.printStackTrace()
                        }
                    }
                }

                // Using the handler, we schedule the task to run every five seconds.
                handler.postDelayed(this, 5000)
            }
        }
        isRunning = true
        // With animate true, the first run is posted with no delay. isRunning is set even when
        // animate is false.
        if (animate) handler.postDelayed(runnable, 0) else handler.removeCallbacks(runnable)
    }

    fun TextView.setTextAnimation(text: String, completion: (() -> Unit)? = null) {
        // Chains the two animations through end actions: the text changes only after the fade-out
        // ends, then the view fades back in. The optional completion runs last.
        fadeOutAnimation(this, View.INVISIBLE) {
            this.text = text
            fadeInAnimation(this, completion)
        }
    }

    private fun fadeOutAnimation(view: View, visibility: Int = View.INVISIBLE, completion: (() -> Unit)? = null) {
        // ViewPropertyAnimator starts on its own. The end action changes visibility only after
        // alpha has reached 0, so the view does not vanish before it has faded.
        view.animate()
            .alpha(0.0f)
            .withEndAction {
                view.visibility = visibility
                completion?.invoke()
            }
    }

    internal fun fadeInAnimation(view: View, completion: (() -> Unit)? = null) {
        // Alpha is forced to 0 before the view becomes visible, so the view does not flash at its
        // old opacity before fading in.
        view.alpha = 0.0f
        view.visibility = View.VISIBLE
        view.animate()
            .alpha(1.0f)
            .withEndAction {
                completion?.invoke()
            }
    }
}
