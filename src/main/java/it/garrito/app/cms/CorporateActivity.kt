/*
 * Shows a short corporate menu in which each row opens WebContentActivity for a fixed CmsType
 * page, with a literal toolbar title and no cart icon.
 */
package it.garrito.app.cms

import android.content.Context
import android.content.Intent
import android.os.Bundle

import it.garrito.app.WebContentActivity
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityCorporateBinding
import it.dalsarix.model.utils.CmsType

class CorporateActivity : BaseActivity() {

    companion object {
        fun getIntent(context: Context) = Intent(context, CorporateActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCorporateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The title is a hard-coded string, not a string resource.
        defineBaseToolbar(binding.toolbar.toolbar, "Corporate")

        binding.txvChiSiamo.setOnClickListener {
            startActivity(WebContentActivity.getIntent(CmsType.CMS_CORPORATE, this))
        }

        // The same CmsType is also opened from ServicesForYouActivity.
        binding.txvDalsarixCard.setOnClickListener {
            startActivity(WebContentActivity.getIntent(CmsType.CMS_DALSARIX_CARD, this))
        }
    }

    override fun hasToolbarCartIcon() = false
}
