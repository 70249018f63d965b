/*
 * Shows the account-deletion screen: onCreate inflates the view binding, makes its root the
 * content view and sets the toolbar title, and hasToolbarCartIcon returns false to keep the cart
 * icon off.
 */
package it.garrito.app.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityDeleteAccountBinding

class DeleteAccountActivity : BaseActivity() {

    private lateinit var binding: ActivityDeleteAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.toolbar.title = "Eliminazione account"
    }

    override fun hasToolbarCartIcon(): Boolean = false

    companion object {
        /**
         * The nullable context is passed straight to the Intent, which carries no extras.
         */
        fun getIntent(context: Context?): Intent = Intent(context, DeleteAccountActivity::class.java)
    }
}
