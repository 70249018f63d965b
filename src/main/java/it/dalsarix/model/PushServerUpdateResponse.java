package it.dalsarix.model;

/**
 * Risposta del server push. Nessun campo viene letto.
 */
public class PushServerUpdateResponse {
}
