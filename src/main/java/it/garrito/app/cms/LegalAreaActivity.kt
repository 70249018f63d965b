/*
 * Lists the legal pages. Each of its eight rows starts WebContentActivity with one CmsType, and
 * the toolbar title comes from a string resource. The corporate row opens the same page type as
 * the first row of CorporateActivity.
 */
package it.garrito.app.cms

import android.content.Context
import android.content.Intent
import android.os.Bundle

import it.garrito.app.R
import it.garrito.app.WebContentActivity
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityLegalAreaBinding
import it.dalsarix.model.utils.CmsType

class LegalAreaActivity : BaseActivity() {

    companion object {
        fun getIntent(context: Context) = Intent(context, LegalAreaActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLegalAreaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        defineBaseToolbar(binding.toolbar.toolbar, R.string.cms_legal_area)

        // CMS_CORPORATE is also reachable from CorporateActivity.
        binding.txvCorporate.setOnClickListener {
            startActivity(WebContentActivity.getIntent(CmsType.CMS_CORPORATE, this))
        }

        binding.txvDirittiObblighiUtente.setOnClickListener {
            startActivity(WebContentActivity.getIntent(CmsType.CMS_DIRITTI_OBBLIGHI_UTENTE, this))
        }
        binding.txvFattura.setOnClickListener {
            startActivity(WebContentActivity.getIntent(CmsType.CMS_FATTURA, this))
        }
        binding.txvGaranzia.setOnClickListener {
            startActivity(WebContentActivity.getIntent(CmsType.CMS_GARANZIA, this))
        }
        binding.txvPrivacy.setOnClickListener {
            startActivity(WebContentActivity.getIntent(CmsType.CMS_PRIVACY, this))
        }

        binding.txvTermsAndConditionsVentisclub.setOnClickListener {
            startActivity(WebContentActivity.getIntent(CmsType.CMS_TERMS_AND_CONDITIONS_VC, this))
        }
        // Consents open as a web page through the same screen as every other row.
        binding.txvModifyConsents.setOnClickListener {
            startActivity(WebContentActivity.getIntent(CmsType.CMS_MODIFY_CONSENTS, this))
        }
        binding.txvCookies.setOnClickListener {
            startActivity(WebContentActivity.getIntent(CmsType.CMS_COOKIES, this))
        }
    }

    /**
     * Tells BaseActivity not to put a cart icon in this toolbar.
     */
    override fun hasToolbarCartIcon() = false

}
