package it.dalsarix.model.server;

/**
 * FAQ collegata a una categoria di causale. Nessun campo viene letto.
 */
public class CausalFaq {
}
