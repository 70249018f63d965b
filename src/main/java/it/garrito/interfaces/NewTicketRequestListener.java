/*
 * Callback contract for a ticket request: one call when the ticket is sent, one when a causal and
 * its category are chosen.
 */
package it.garrito.interfaces;

import it.dalsarix.model.server.Causal;
import it.dalsarix.model.server.CausalCategory;

public interface NewTicketRequestListener {
    public void OnTicketSent();
    public void OnCausalCategorySelected(Causal causal, CausalCategory causalCategory);
}
