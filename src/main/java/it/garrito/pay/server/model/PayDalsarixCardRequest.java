package it.garrito.pay.server.model;

/**
 * Body of the add-card call; no caller builds one yet.
 */
public class PayDalsarixCardRequest {
}
