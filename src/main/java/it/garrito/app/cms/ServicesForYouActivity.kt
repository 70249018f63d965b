/*
 * Shows a services menu in which each of four rows starts WebContentActivity with a fixed CmsType,
 * under a localized toolbar title and no cart icon.
 */
package it.garrito.app.cms

import android.content.Context
import android.content.Intent
import android.os.Bundle

import it.garrito.app.R
import it.garrito.app.WebContentActivity
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityServicesForYouBinding
import it.dalsarix.model.utils.CmsType

class ServicesForYouActivity : BaseActivity() {

    companion object {
        fun getIntent(context: Context) = Intent(context, ServicesForYouActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityServicesForYouBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Resolves the title text with getString, whereas LegalAreaActivity passes the resource id
        // itself.
        defineBaseToolbar(binding.toolbar.toolbar, getString(R.string.service_for_you))

        binding.txvDalsarixClub.setOnClickListener {
            startActivity(WebContentActivity.getIntent(CmsType.CMS_DALSARIX_CLUB, this))
        }

        // This row opens CMS_MEMBER_GET_MEMBER, not the CMS_INVITA_GLI_AMICI page that
        // CustomerCareCMSActivity uses for its row with the same binding name.
        binding.txvInviteYourFriends.setOnClickListener {
            startActivity(WebContentActivity.getIntent(CmsType.CMS_MEMBER_GET_MEMBER, this))
        }
        binding.txvScalapay.setOnClickListener {
            startActivity(WebContentActivity.getIntent(CmsType.CMS_SCALAPAY, this))
        }
        binding.txvDalsarixCard.setOnClickListener {
            // Same page as CorporateActivity's txvDalsarixCard row.
            startActivity(WebContentActivity.getIntent(CmsType.CMS_DALSARIX_CARD, this))
        }
    }

    /**
     * Tells BaseActivity not to show a cart icon in this toolbar.
     */
    override fun hasToolbarCartIcon() = false
}
