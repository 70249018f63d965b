/*
 * Shows the customer-service menu. Each of its six rows starts WebContentActivity with its own
 * CmsType, so one web screen renders all of these pages. The activity returns no result to its
 * caller.
 */
package it.garrito.app.cms

import android.content.Context
import android.content.Intent
import android.os.Bundle

import it.garrito.app.WebContentActivity
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityCustomerCareCmsBinding
import it.dalsarix.model.utils.CmsType

class CustomerCareCMSActivity : BaseActivity() {

    companion object {
        fun getIntent(context: Context) = Intent(context, CustomerCareCMSActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCustomerCareCmsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The title is a literal string instead of a resource id, unlike LegalAreaActivity.
        defineBaseToolbar(binding.toolbar.toolbar, "Servizio clienti")

        // Each row repeats the same pattern, and only the CmsType differs, so adding a page means
        // adding a view, a listener and a type.
        binding.txvPaymentAndSecurity.setOnClickListener {
            startActivity(
                WebContentActivity.getIntent(CmsType.CMS_PAGAMENTO_E_SICUREZZA, this)
            )
        }

        binding.txvAfterSale.setOnClickListener {
            startActivity(
                WebContentActivity.getIntent(CmsType.CMS_POST_VENDITA, this)
            )
        }
        binding.txvReturnsAndRefunds.setOnClickListener {
            startActivity(
                WebContentActivity.getIntent(CmsType.CMS_RESI_E_RIMBORSI, this)
            )
        }
        binding.txvCouponsAndPromotions.setOnClickListener {
            startActivity(
                WebContentActivity.getIntent(CmsType.CMS_BUONI_E_PROMOZIONI, this)
            )
        }
        // CMS_INVITA_GLI_AMICI is a different page type from the CMS_MEMBER_GET_MEMBER that
        // ServicesForYouActivity opens for its row of the same name.
        binding.txvInviteYourFriends.setOnClickListener {
            startActivity(
                WebContentActivity.getIntent(CmsType.CMS_INVITA_GLI_AMICI, this)
            )
        }
        binding.txvFoodAlerts.setOnClickListener {
            startActivity(
                WebContentActivity.getIntent(CmsType.CMS_FOOD_ALERTS, this)
            )
        }
    }
    /**
     * Tells BaseActivity this toolbar has no cart icon.
     */
    override fun hasToolbarCartIcon() = false

}
