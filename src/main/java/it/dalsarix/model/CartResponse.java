package it.dalsarix.model;

import it.dalsarix.model.server.cart_checkout.Cart;

/**
 * Risultato della richiesta del carrello: il carrello oppure l'errore, mai entrambi.
 */
public class CartResponse {

    private Cart cart;
    private ServerError error;

    public CartResponse(Cart cart) {
        this.cart = cart;
    }

    public CartResponse(ServerError error) {
        this.error = error;
    }

    public Cart getCart() {
        return cart;
    }

    public ServerError getError() {
        return error;
    }
}
