package it.garrito.app.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityDeleteAccountBinding
import it.garrito.shared.LoginHelper
import it.dalsarix.model.utils.Shared

class AccountDeletionActivity: BaseActivity() {
    private lateinit var binding: ActivityDeleteAccountBinding

    fun getIntent(context: Context) = Intent(context, AccountDeletionActivity::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        defineBaseToolbar(binding.toolbar.toolbar, R.string.delete_account)
        supportActionBar?.title = getString(R.string.delete_account)
    }

    override fun hasToolbarCartIcon() = false

    /**
     * Called once deletion has succeeded.
     */
    fun onAccountDeleted() {
        // Log out first so the session is cleared before this screen closes.
        LoginHelper.requestLogout(Shared.getTranslateInfo(this), this)
        // Result code 101 tells the launching screen the account was deleted. It is set before
        // finish() so that it reaches that screen.
        setResult(101)
        finish()
    }
}
