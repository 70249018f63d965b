/*
 * Hosts the FAQ navigation graph inside a screen with the base toolbar. The NavHostFragment is
 * added only on first creation, because the fragment manager restores it after recreation;
 * commitNow attaches it at once, and making it the primary navigation fragment routes back presses
 * through the FAQ graph's back stack first.
 */
package it.garrito.app.helpdesk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityNewFaqBinding

class NewFaqActivity : BaseActivity() {

    private lateinit var binding: ActivityNewFaqBinding

    fun getIntent(context: Context): Intent {
        return Intent(context, NewFaqActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)
        defineBaseToolbar(binding.toolbar.toolbar, R.string.faq_title)
        // The layout's container names no fragment (it inflates outside a FragmentActivity too): the FAQ nav host goes in here.
        if (savedInstanceState == null) NavHostFragment.create(R.xml.nav_graph_faq).let {
            supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment_content_new_faq, it).setPrimaryNavigationFragment(it).commitNow()
        }
    }

    override fun hasToolbarCartIcon() = false

}
