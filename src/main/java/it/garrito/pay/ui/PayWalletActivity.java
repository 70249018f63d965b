package it.garrito.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import it.garrito.app.R;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityPayWalletBinding;
import it.garrito.pay.helper.PayExtraKeys;
import it.garrito.pay.helper.PayShared;

/**
 * The wallet's host, started from its own launcher icon. WalletFragment is written as a tab: it
 * loads when shown, so it is added hidden and shown once its view exists, as HomeActivity shows
 * its tabs. The menu opens the pay screens that nothing else opens.
 */
public class PayWalletActivity extends BaseActivity {

    private ActivityPayWalletBinding binding;
    private Fragment wallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayWalletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        defineToolbar(binding.toolbar.toolbar, false, false, getString(R.string.pay_wallet));

        // A recreated activity gets the fragment back from the fragment manager.
        if (savedInstanceState == null) {
            wallet = WalletFragment.Companion.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, wallet).hide(wallet).commit();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The add above ran in onStart, which created the fragment's view.
        if (wallet != null) {
            getSupportFragmentManager().beginTransaction().show(wallet).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pay_menu_wallet, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mni_notifications) {
            startActivity(PayNotificationsActivity.getIntent(this));
        } else if (item.getItemId() == R.id.mni_rewards) {
            startActivity(PayRewardsActivity.Companion.getIntent(this));
        } else if (item.getItemId() == R.id.mni_mobile) {
            Intent intent = new Intent(this, PayMobileActivity.class);
            intent.putExtra(PayExtraKeys.PAY_EXTRA_MOBILE, PayShared.getPayNumber(this));
            intent.putExtra(PayExtraKeys.PAY_EXTRA_ECOMMERCE_MOBILE, PayShared.getECommerceNumber(this));
            startActivity(intent);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }
}
