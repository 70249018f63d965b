package it.garrito.pay.server.model;

/**
 * Item of the active contacts list; no field of it is read by the app.
 */
public class PayActiveContact {
}
