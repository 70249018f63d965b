package it.garrito.app.helpdesk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityNewFaqBinding

class NewFaqActivity : BaseActivity() {

    private lateinit var binding: ActivityNewFaqBinding

    /**
     * This is an instance member, not a companion one, so a caller needs an existing
     * NewFaqActivity to build the intent.
     */
    fun getIntent(context: Context): Intent {
        return Intent(context, NewFaqActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)
        defineBaseToolbar(binding.toolbar.toolbar, R.string.faq_title)
    }

    override fun hasToolbarCartIcon() = false

}
