package it.garrito.pay.server.model;

/**
 * Saved phone top-up template; the app only keeps these in a list.
 */
public class PayMobileTopupTemplate {
}
