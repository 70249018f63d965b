/*
 * Hosts the account-deletion flow: onCreate inflates the layout, sets the toolbar title and, on
 * first creation only, attaches a navigation host for the deletion graph. When the flow ends,
 * onAccountDeleted requests logout, returns result code 101 to the caller and closes the activity.
 */
package it.garrito.app.user

import android.content.Context
import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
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
        // The binding must exist before setContentView and the toolbar setup, which read its
        // views.
        binding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        defineBaseToolbar(binding.toolbar.toolbar, R.string.delete_account)
        supportActionBar?.title = getString(R.string.delete_account)
        // The layout's container names no fragment (a view-binding inflate outside a FragmentActivity could not
        // create it): the nav host of the deletion graph is added here.
        if (savedInstanceState == null) NavHostFragment.create(R.xml.nav_graph_delete_account).let {
            // As primary navigation fragment, the nav host gets back presses before the activity
            // does.
            supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment_content_delete, it).setPrimaryNavigationFragment(it).commit()
        }
    }

    override fun hasToolbarCartIcon() = false

    fun onAccountDeleted() {
        LoginHelper.requestLogout(Shared.getTranslateInfo(this), this)
        setResult(101)
        finish()
    }
}
