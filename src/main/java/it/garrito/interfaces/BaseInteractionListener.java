/*
 * Callback contract through which a listener receives the integer id of a clicked product.
 */
package it.garrito.interfaces;

public interface BaseInteractionListener {
    void onProductClick(int id);
}
