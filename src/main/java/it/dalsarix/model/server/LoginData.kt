/*
 * Bundles a user's key, email, id, name and login type into one value.
 */
package it.dalsarix.model.server

import it.dalsarix.model.utils.LoginType

class LoginData(
    val userKey: UserKey,
    val email: String,
    val userId: String,
    val userName: String,
    val loginType: LoginType
)
