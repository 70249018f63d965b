package it.garrito.pay.server.model;

/**
 * Mobile operator (brand) of a phone top-up; no field of it is read by the app.
 */
public class PayMobileOperator {
}
