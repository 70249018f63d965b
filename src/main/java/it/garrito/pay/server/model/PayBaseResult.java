package it.garrito.pay.server.model;

/**
 * Body of every pay response. Calls that return no data deserialize into this type, and typed
 * results (PayResult, PayListResult, PayTopupResponse) extend it.
 */
public class PayBaseResult {
}
