/*
 * CMS pages, each tied to an Android string resource id. getId returns the raw resource id, and
 * getTitle resolves it through the given Context's resources, so the title follows the current
 * configuration's locale.
 */
package it.dalsarix.model.utils;

import android.content.Context;

import it.garrito.R;

public enum CmsType {

    /**
     * CMS_DALSARIX_CLUB and CMS_DALSARIX_CARD share R.string.cms_dalsarix_card, so getId() and
     * getTitle() give the same result for both. Only the constant tells them apart.
     */
    CMS_DALSARIX_CLUB(R.string.cms_dalsarix_card),
    CMS_MEMBER_GET_MEMBER(R.string.cms_member_get_member),
    CMS_SCALAPAY(R.string.cms_scalapay),
    
    CMS_DALSARIX_CARD(R.string.cms_dalsarix_card),
    CMS_PAGAMENTO_E_SICUREZZA(R.string.cms_payment_and_security),
    CMS_POST_VENDITA(R.string.cms_after_sale),
    CMS_RESI_E_RIMBORSI(R.string.cms_returns_and_refunds),
    CMS_BUONI_E_PROMOZIONI(R.string.cms_coupons_and_promotions),
    CMS_INVITA_GLI_AMICI(R.string.cms_invite_your_friend),
    CMS_FOOD_ALERTS(R.string.cms_food_alerts),
    CMS_CORPORATE(R.string.cms_corporate),
    CMS_DIRITTI_OBBLIGHI_UTENTE(R.string.cms_diritti_obblighi_utente),
    CMS_FATTURA(R.string.cms_bill),
    CMS_GARANZIA(R.string.cms_warranty),
    CMS_PRIVACY(R.string.cms_privacy),
    CMS_TERMS_AND_CONDITIONS_VC(R.string.cms_terms_and_conditions_vc),
    CMS_MODIFY_CONSENTS(R.string.cms_modify_consents),
    CMS_COOKIES(R.string.cms_cookies),
    CMS_TERMS_AND_CONDITIONS(R.string.cms_terms_and_conditions);


    private final int id;

    CmsType(int id) {
        this.id = id;
    }

    /**
     * Returns the resource id itself, not text; it must be resolved through Resources or a method
     * that accepts string resource ids.
     */
    public int getId() {
        return id;
    }

    /**
     * Needs a live Context, and the lookup is redone on each call rather than cached, so a locale
     * change is reflected next time.
     */
    public String getTitle(Context context) {
        return context.getResources().getString(id);
    }


}
