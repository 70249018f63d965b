/*
 * Confirmation screen shown after a successful card request. onCreate records the request through
 * PayShared.setCardRequested and makes the icon taller once it is laid out in landscape. Next
 * returns to HomeActivity and clears the activities stacked above it.
 */
package it.garrito.pay.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.garrito.app.R;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityPayApplyCardSuccessBinding;
import it.garrito.app.home.HomeActivity;
import it.garrito.pay.helper.PayShared;
import it.garrito.pay.helper.PayUtils;

public class PayApplyCardSuccessActivity extends BaseActivity {

    private static final int SUCCESS_ICON_HEIGHT_LANDSCAPE = 200;
    private ActivityPayApplyCardSuccessBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayApplyCardSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineToolbar(binding.toolbar.toolbar, true, true, getString(R.string.pay_apply_dalsarix_card_title));

        // Runs on every onCreate, including recreation after rotation, so the flag is written
        // again with the same value.
        PayShared.setCardRequested(this, true);
        binding.icon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the height change, which triggers another
                // layout pass, does not run it again.
                binding.icon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // The cast needs the icon's parent to be a ConstraintLayout. The 200 dp height
                    // is converted to pixels for the screen's density.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.icon.getLayoutParams();
                    layoutParams.height = PayUtils.dpToPx(PayApplyCardSuccessActivity.this, SUCCESS_ICON_HEIGHT_LANDSCAPE);
                    binding.icon.setLayoutParams(layoutParams);
                }
            }
        });

        binding.btnNext.setOnClickListener(view -> {
            Intent intent = new Intent(this, HomeActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, a HomeActivity already in the task is kept and gets
            // the intent, and everything above it is removed. When there is none, a new one
            // starts, and finish still closes this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        });
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
