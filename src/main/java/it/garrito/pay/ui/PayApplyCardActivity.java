/*
 * Screen with a single button that opens PayApplyCardInfoActivity; its toolbar has no cart icon,
 * and it keeps no other state.
 */
package it.garrito.pay.ui;

import android.content.Intent;
import android.os.Bundle;

import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityPayApplyCardBinding;

public class PayApplyCardActivity extends BaseActivity {


    private ActivityPayApplyCardBinding binding;

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayApplyCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineToolbar(binding.toolbar, true, true);

        binding.applyDalsarixPayMain.setOnClickListener(v -> applyCardClicked());
    }

    /**
     * Package-private and launched with startActivity, so no result comes back to this screen.
     */
    void applyCardClicked() {
        startActivity(new Intent(this, PayApplyCardInfoActivity.class));
    }
}
