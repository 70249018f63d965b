/*
 * Shows the club user screen as a standalone activity with its own toolbar. It inflates the view
 * binding, sets the toolbar title and places DalsarixClubUserFragment in the container.
 */
package it.garrito.app.home

import android.os.Bundle
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityDalsarixClubFromAccountBinding
import it.garrito.fragment.DalsarixClubUserFragment

class DalsarixClubFromAccountActivity: BaseActivity() {
    lateinit var binding: ActivityDalsarixClubFromAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDalsarixClubFromAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        defineToolbar(binding.toolbar.toolbar, false, true, R.string.dalsarix_club)

        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing one, so replacing it again would reset its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, DalsarixClubUserFragment.newInstance())
                .commitNow()
        }
    }

    override fun hasToolbarCartIcon(): Boolean = false
}
