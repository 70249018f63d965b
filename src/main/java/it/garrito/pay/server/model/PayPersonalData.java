package it.garrito.pay.server.model;

/**
 * Person data of a bulletin or car-tax request; the app never fills it, so it is sent as null.
 */
public class PayPersonalData {
}
