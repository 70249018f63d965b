package it.garrito.pay.server.model;

/**
 * Result of a bulletin payment; no field of it is read by the app.
 */
public class PayBulletinPaymentResult {
}
