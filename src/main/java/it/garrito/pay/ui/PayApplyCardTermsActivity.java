/*
 * Loads the card terms page through PayOnboardingViewModel and shows its HTML in a WebView. The
 * toolbar starts with an empty title and takes the page title once the response arrives. The
 * progress bar is shown while the status is LOADING. The observer is registered before getTerms is
 * called so the response is delivered to it.
 */
package it.garrito.pay.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityPayApplyCardTermsBinding;
import it.garrito.pay.view_model.PayOnboardingViewModel;

public class PayApplyCardTermsActivity extends BaseActivity {

    private ActivityPayApplyCardTermsBinding binding;
    private PayOnboardingViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayApplyCardTermsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineToolbar(binding.toolbar.toolbar, true, true, "");

        // Scoped to this activity, so this instance is separate from the one in
        // PayApplyCardInfoActivity.
        viewModel = new ViewModelProvider(this).get(PayOnboardingViewModel.class);
        viewModel.getTermsResponse().observe(this, response -> {
            switch (response.getStatus()) {
                case LOADING: {
                    binding.progressBar.progressBar.setVisibility(View.VISIBLE);
                    break;
                }
                case SUCCESS: {
                    binding.progressBar.progressBar.setVisibility(View.GONE);
                    if (response.getData() != null) {
                        // The HTML is loaded as UTF-8 text/html with no base URL. When the data is
                        // null, the bar is hidden and the page stays empty.
                        binding.webView.loadDataWithBaseURL(null, response.getData().getPageContent(), "text/html", "utf-8", null);
                        defineToolbar(binding.toolbar.toolbar, true, true, response.getData().getPageTitle());
                    }
                    break;
                }
                // On error only the progress bar is hidden; no message is shown and the page stays
                // blank.
                case ERROR: {
                    binding.progressBar.progressBar.setVisibility(View.GONE);
                    break;
                }
            }
        });
        viewModel.getTerms();
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
