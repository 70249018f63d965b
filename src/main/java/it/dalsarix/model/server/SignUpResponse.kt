package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName

/** **Class with sign up short response fields** */
class SignUpResponse(userToken : String , sessionId : String , errors : List<SignUpError> , hasErrors : Boolean) {

    /**
     * @return session user token for request with user session
     */
    @SerializedName(value = "UserToken")
    val userToken: String = userToken

    /**
     * @return session identifier for request
     */
    @SerializedName(value = "SessionId")
    val sessionId: String = sessionId

    /**
     * @return list of short error
     */
    @SerializedName(value = "Errors")
    val errors: List<SignUpError> = errors

    /**
     * @return whether the response has errors
     */
    @SerializedName(value = "HasErrors")
    @get:JvmName("hasErrors")
    val hasErrors: Boolean = hasErrors

}
