package it.garrito.pay.server.model;

/**
 * Amount offered for a phone top-up; no field of it is read by the app.
 */
public class PayReloadAmount {
}
