/*
 * Simple holder that pairs a cart token with a cart id. The no-arg constructor leaves both null.
 */
package it.dalsarix.model.server

class CartInfo {

    var cartToken: String? = null
    var cartId: String? = null

    constructor()

    constructor(cartToken: String?, cartId: String?) {
        this.cartToken = cartToken
        this.cartId = cartId
    }

}
