package it.garrito.pay.server.model;

/**
 * Body of the card and pocket calls; PayPocketBalance extends it.
 */
public class PayDalsarixBaseResult {
}
