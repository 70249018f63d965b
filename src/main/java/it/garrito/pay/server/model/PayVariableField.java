package it.garrito.pay.server.model;

/**
 * Variable field of a bulletin; the app passes these lists through without reading them.
 */
public class PayVariableField {
}
