/*
 * Lists products for a deal, category, subcategory, brand or search. Static factories pack entity
 * keys, ids and titles into intent extras, and onCreate reads them back. It sends marketing and
 * analytics events and configures ProductListViewModel with the parent entity and any search
 * query. It also builds three fragments: the product list in frame_container, and the filters and
 * filter-details panels stacked in the end drawer nav_view. Which drawer panel is visible is
 * tracked in actualFragmentShownInDrawer, which the show methods set and onBackPressed reads to
 * step back from details to filters, then close the drawer.
 */
package it.garrito.app.product;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.appmanago.exception.NotFoundRequiredPropertiesException;
import com.appmanago.lib.AmMonitor;
import com.appmanago.lib.AmProperties;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import it.garrito.app.R;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityProductsListBinding;
import it.garrito.app.home.SearchActivity;
import it.garrito.fragment.FilterDetailsFragment;
import it.garrito.fragment.FiltersFragment;
import it.garrito.fragment.ProductsListFragment;
import it.garrito.utils.analytics.AnalyticsUtils;
import it.garrito.viewmodel.ProductListViewModel;
import it.dalsarix.model.utils.Keys;
import it.dalsarix.model.utils.Shared;

import java.util.Objects;

public class ProductsListActivity extends BaseActivity {

    private static final String TAG = "ProductsListActivity";
    /**
     * Extra key for the gender-filter flag; onCreate defaults it to true when the extra is absent,
     * e.g. for a search intent.
     */
    private static final String INTENT_SHOW_GENDER_FILTER = "show_gender_filter";
    private static final String ACTUAL_FRAGMENT_SHOWN_EXTRA = "actualPositionExtra";
    private ActivityProductsListBinding binding;

    private ProductListViewModel viewModel;

    private Fragment productListFragment;
    private Fragment filtersFragment;
    private Fragment filterDetailsFragment;

    private AmMonitor amMonitor;

    /**
     * Names the drawer panel currently visible: FILTERS for the filter list, FACETS for the
     * filter-details panel.
     */
    private enum FragmentShown { FILTERS(0), FACETS(1);

        final int value;

        FragmentShown(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * First set by showProductListFragment in onCreate, so onBackPressed never reads it as null.
     */
    private FragmentShown actualFragmentShownInDrawer;

    /**
     * All factories funnel through here. A null entityKey, subEntityKey or subEntityId leaves that
     * extra out, and onCreate then reads it as null. The other extras are always written, even
     * when null, and callers pass dealId -1 when there is no deal.
     */
    private static Intent getIntent(Context context, Keys.EntityUrlKey entityKey,
                                    Keys.EntityUrlKey subEntityKey, String entityId,
                                    String subEntityId, String departmentTitle, String entityTitle,
                                    String parentTitle, String puntoRientroId, int dealId,
                                    boolean showGenderFilter) {
        Intent intent = new Intent(context, ProductsListActivity.class);

        if(entityKey != null) {
            intent.putExtra("entity_key", entityKey.getValue());
        }

        if(subEntityKey != null) {
            intent.putExtra("sub_entity_key", subEntityKey.getValue());
        }

        intent.putExtra("title", entityTitle);
        intent.putExtra("entity_id", entityId);

        if(subEntityId != null) {
            intent.putExtra("sub_entity_id", subEntityId);
        }

        intent.putExtra("subtitle", parentTitle);
        intent.putExtra("department", departmentTitle);
        intent.putExtra("dealId", dealId);
        intent.putExtra("department_id", puntoRientroId);
        intent.putExtra(INTENT_SHOW_GENDER_FILTER, showGenderFilter);

        return intent;
    }

    /**
     * Deal without a department: department_id is written as an empty string.
     */
    public static Intent getIntentDeal(Context context, String departmentTitle, String dealUrl, String dealTitle, int dealId, boolean showGenderFilter) {
        return getIntent(context, Keys.EntityUrlKey.DEAL_URL, null, dealUrl,
                null, departmentTitle, dealTitle, null, "", dealId, showGenderFilter);
    }

    /**
     * Same as the other deal variant, with the numeric department id stored as its string form.
     */
    public static Intent getIntentDeal(Context context, String departmentTitle, String dealUrl, String dealTitle,int departmentId, int dealId, boolean showGenderFilter) {
        return getIntent(context, Keys.EntityUrlKey.DEAL_URL, null, dealUrl,
                null, departmentTitle, dealTitle, null, String.valueOf(departmentId), dealId, showGenderFilter);
    }

    /**
     * Category flow: no sub-entity, dealId -1 and the gender filter off; rootCategoryId travels in
     * the department_id extra.
     */
    public static Intent getIntentCategory(Context context, String departmentTitle, String categoryUrl,
                                           String categoryTitle,
                                           String parentTitle, String rootCategoryId) {
        return getIntent(context, Keys.EntityUrlKey.CAT_URL, null, categoryUrl,
                null, departmentTitle, categoryTitle, parentTitle, rootCategoryId,-1, false);
    }

    /**
     * Subcategory flow: the primary entity is the subcategory URL under SUBCAT_URL, and the
     * sub-entity is its parent category URL under CAT_URL.
     */
    public static Intent getIntentSubCategory(Context context, String departmentTitle, String categoryUrl, String subCategoryUrl,
                                              String subCategoryTitle, String categoryTitle,
                                              String departmentId) {
        return getIntent(context, Keys.EntityUrlKey.SUBCAT_URL,
                Keys.EntityUrlKey.CAT_URL, subCategoryUrl, categoryUrl, departmentTitle,
                subCategoryTitle, categoryTitle, departmentId, -1, false);
    }

    /**
     * Brand flow keeps the caller's dealId but always turns the gender filter off.
     */
    public static Intent getIntentBrand(Context context, String departmentTitle, String brandUrl, String brandTitle,
                                        String parentTitle, String departmentId, int dealId) {
        return getIntent(context, Keys.EntityUrlKey.BRAND_URL, null,
                brandUrl, null, departmentTitle, brandTitle, parentTitle, departmentId, dealId, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityProductsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Shared.setSelectedCategory(this, "");

        // A missing required AmMonitor property is rethrown unchecked, so the activity fails to
        // start. The email is synced only when one is stored.
        try {
            amMonitor = AmMonitor.initLibrary(this);
            if(Shared.getUserEmail(this) != null)
                amMonitor.syncEmail(Shared.getUserEmail(this));
        } catch (NotFoundRequiredPropertiesException e) {
            throw new RuntimeException(e);
        }

        viewModel = new ViewModelProvider(this).get(ProductListViewModel.class);

        Intent intent = getIntent();

        // Either key may come back null; every later use is null-checked or compared with
        // Objects.equals.
        Keys.EntityUrlKey entityFlow = Keys.EntityUrlKey.getEntityKeyByValue(intent.
                getStringExtra("entity_key"));
        Keys.EntityUrlKey superEntityFlow = Keys.EntityUrlKey.getEntityKeyByValue(intent.
                getStringExtra("sub_entity_key"));
        String entityFlowId = intent.getStringExtra("entity_id");
        String superFlowId = intent.getStringExtra("sub_entity_id");

        String entityTitle = intent.getStringExtra("title");
        String parentTitle = intent.getStringExtra("subtitle");
        String departmentName = intent.getStringExtra("department");
        String puntoRientroId = intent.getStringExtra("department_id");
        boolean showGenderFilter = intent.getBooleanExtra(INTENT_SHOW_GENDER_FILTER, true);

        String dealUrl = null;

        if (entityFlow != null && entityFlow.equals(Keys.EntityUrlKey.DEAL_URL))
            // builds an artificial deal url 'www.store.example/departmentName/entityFlowId'
            dealUrl = "www.store.example/" + departmentName + "/" + entityFlowId;


        // Marketing events: deals send u_deal_view with the lowercased deal id. Categories and
        // subcategories send u_category_view with the lowercased department and ids. Any null
        // value is simply left out of the properties.
        if(Objects.equals(entityFlow, Keys.EntityUrlKey.DEAL_URL)) {
            AmProperties mEventProperties = new AmProperties();
            if(entityFlowId != null)
                mEventProperties.addProperty("deal",entityFlowId.toLowerCase());
            amMonitor.eventCustom("u_deal_view",mEventProperties);
        } else if(Objects.equals(entityFlow, Keys.EntityUrlKey.CAT_URL)) {
            AmProperties mEventProperties = new AmProperties();
            if(departmentName != null)
                mEventProperties.addProperty("department",departmentName.toLowerCase());
            if(entityFlowId != null)
                mEventProperties.addProperty("category",entityFlowId.toLowerCase());
            amMonitor.eventCustom("u_category_view",mEventProperties);
        } else if(Objects.equals(entityFlow, Keys.EntityUrlKey.SUBCAT_URL)) {
            AmProperties mEventProperties = new AmProperties();
            if(departmentName != null)
                mEventProperties.addProperty("department",departmentName.toLowerCase());
            if(entityFlowId != null)
                mEventProperties.addProperty("category",entityFlowId.toLowerCase());
            if(superFlowId != null)
                mEventProperties.addProperty("subcategory",superFlowId.toLowerCase());
            amMonitor.eventCustom("u_category_view",mEventProperties);
        }


        // Applies the flag read above; true unless a factory set it false.
        viewModel.setGenderFilterEnabled(showGenderFilter);

        // For a search intent only a non-empty query is saved as a suggestion, but the query is
        // stored in the model either way.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            if (!TextUtils.isEmpty(query)) {
                viewModel.addSearchSuggestions(query);
            }
            viewModel.setSearchString(query);
        }

        Keys.EntityUrlKey entityKey = entityFlow;
        if(entityKey != null) {
            switch(entityKey) {
                case CAT_URL:
                    // The category label joins title and parent title, e.g. "Shirts" and "Men"
                    // give "Shirts_Men".
                    AnalyticsUtils.logCategoryViewEvent(this, entityFlowId, entityTitle + "_" + parentTitle);
                    break;

                case DEAL_URL:
                    AnalyticsUtils.logDealViewEvent(this, entityFlowId, entityTitle);
                    break;

                default:
                    break;
            }

        }

        // The gender key is derived from the department name passed in the intent.
        Keys.GenderKey gender = Keys.GenderKey.getGenderByString(departmentName);

        viewModel.setParentInfo(entityFlowId, superFlowId, entityFlow, superEntityFlow, gender, puntoRientroId);

        // Each filter click stores the filter type in the model before switching the drawer to the
        // details panel, so the panel reads the type just chosen.
        viewModel.setFilterListener(new ProductListViewModel.FilterInteractionListener() {
            @Override
            public void onCategoryFilterClick() {
                viewModel.setFilterType(ProductListViewModel.FilterType.CATEGORY);
                showFilterDetailsFragment();
            }

            @Override
            public void onCharacteristicFilterClick() {
                viewModel.setFilterType(ProductListViewModel.FilterType.CHARACTERISTIC);
                showFilterDetailsFragment();
            }

            @Override
            public void onDetailsFilterClick() {
                viewModel.setFilterType(ProductListViewModel.FilterType.DETAILS);
                showFilterDetailsFragment();
            }
        });

        // dealUrl is non-null only for the deal flow.
        productListFragment = ProductsListFragment.newInstance(dealUrl,
                new ProductsListFragment.ProductsListFragmentInteractionListener() {

                    @Override
                    public void onFilterClick() {
                        AnalyticsUtils.logFilterClickEvent(ProductsListActivity.this);
                        openDrawer();
                    }

                    @Override
                    public void onSortSelected(int sort) {
                        onSortRadioButtonSelected(sort);
                    }

                });

        // The filters panel's close action closes the drawer.
        filtersFragment = FiltersFragment.newInstance(this::closeDrawer);

        // Hiding the details panel returns the drawer to the filter list; its close action closes
        // the whole drawer.
        filterDetailsFragment = FilterDetailsFragment.newInstance(new FilterDetailsFragment.OnFilterDetailsFragmentListener() {
            @Override
            public void onHidden() {
                showFiltersFragment();
            }

            @Override
            public void onClose() {
                closeDrawer();
            }
        });

        // showing the only initial fragment if the activity has been created first time. if not,
        // are recreated them: framework saves states of fragments during a rotation.
        if(getSupportFragmentManager().getFragments().size() <= 0) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, productListFragment).commit();
        }

        // The filter panels the system restored have no listeners: the new ones replace them.
        for (Fragment restored : getSupportFragmentManager().getFragments())
            if (restored.getId() == R.id.nav_view)
                getSupportFragmentManager().beginTransaction().remove(restored).commitNow();
        // Both drawer panels are added to the same container each time; showProductListFragment
        // below then hides the details panel so only the filter list remains.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.nav_view, filtersFragment)
                .add(R.id.nav_view, filterDetailsFragment)
                .commit();

        // Returning true marks the tapped item as selected; the items have no other action here.
        binding.navView.setNavigationItemSelectedListener(item -> true);

        // Sets the initial drawer state: details hidden and the state set to FILTERS.
        showProductListFragment();

        // Search results show the quoted query as the title. Tapping the toolbar reopens
        // SearchActivity with that query and finishes this screen, so back does not return to the
        // old results.
        if(viewModel.isSearch()) {
            defineBaseToolbar(binding.toolbar.toolbar, "\""+viewModel.getSearchString()+"\"");
            binding.toolbar.toolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(SearchActivity.getIntent(ProductsListActivity.this, viewModel.getSearchString()));
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                }
            });
        }
        else {
            // Non-search flows show the entity title with the parent title as subtitle.
            defineToolbar(binding.toolbar.toolbar, true, true, entityTitle, parentTitle);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen-view hit named after TAG is sent on every resume.
        Tracker t = AnalyticsUtils.getTracker(this);
        t.setScreenName(TAG);
        t.send(new HitBuilders.ScreenViewBuilder().build());
        // The started event here pairs with eventEnded in onPause under the same name.
        amMonitor.eventStarted("dalsarix", new AmProperties());
    }

    @Override
    protected void onPause() {
        super.onPause();
        amMonitor.eventEnded("dalsarix", new AmProperties());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The clear-text item opens an empty search and finishes this screen; the item is still
        // passed to super.
        if(item.getItemId() == R.id.mni_delete_text) {
            startActivity(SearchActivity.getIntent(this, ""));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first steps from the details panel to the filter list, then closes the drawer, and
        // only with the drawer closed leaves the screen.
        if(binding.drawerLayout.isDrawerOpen(GravityCompat.END) && actualFragmentShownInDrawer.equals(FragmentShown.FACETS)) {
            showFiltersFragment();
        }
        else if(binding.drawerLayout.isDrawerOpen(GravityCompat.END) && actualFragmentShownInDrawer.equals(FragmentShown.FILTERS)) {
            closeDrawer();
        }
        else {
            super.onBackPressed();
        }
    }

    // ------------------------------------------------------------
    // ------------------------------------------------------------
    // --------------------- private methods ----------------------
    // ------------------------------------------------------------
    // ------------------------------------------------------------

    private void showProductListFragment() {
        // Hides the details panel, shows the product list and resets the drawer state to FILTERS.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .hide(filterDetailsFragment)
                .show(productListFragment)
                .commit();

        actualFragmentShownInDrawer = FragmentShown.FILTERS;
    }

    private void showFiltersFragment() {
        // Slides left-to-right, i.e. backward, from details to the filter list.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                .hide(filterDetailsFragment)
                .show(filtersFragment)
                .commit();

        actualFragmentShownInDrawer = FragmentShown.FILTERS;

    }

    private void showFilterDetailsFragment() {
        // Slides forward into the details panel and records FACETS, so back returns to the filter
        // list.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .hide(filtersFragment)
                .show(filterDetailsFragment)
                .commit();

        actualFragmentShownInDrawer = FragmentShown.FACETS;

    }


    /**
     * The filter drawer sits at the END edge; both openDrawer and closeDrawer use that gravity.
     */
    private void openDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.END);
    }

    private void closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.END);
    }

    // ------------------------------------------------------------
    // ------------------------------------------------------------
    // ---------------------- public methods ----------------------
    // ------------------------------------------------------------
    // ------------------------------------------------------------


    public void onSortRadioButtonSelected(int id) {
        // Maps the list fragment's sort ids to Sort values: 1 recommended, 2 new arrivals, 3 price
        // ascending, 4 price descending; any other id is ignored. For example, 3 calls
        // setSelectedSort(PRICE_INC, sessionId). The session id is read from the stored user data,
        // which must be present.
        switch (id) {
            case 1:
                viewModel.setSelectedSort(ProductListViewModel.Sort.RECOMMENDED, Shared.getUserData(this).getSessionId());
                break;
            case 2:
                viewModel.setSelectedSort(ProductListViewModel.Sort.NEW_ARRIVALS, Shared.getUserData(this).getSessionId());
                break;
            case 3:
                viewModel.setSelectedSort(ProductListViewModel.Sort.PRICE_INC, Shared.getUserData(this).getSessionId());
                break;
            case 4:
                viewModel.setSelectedSort(ProductListViewModel.Sort.PRICE_DEC, Shared.getUserData(this).getSessionId());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return true;
    }
}
