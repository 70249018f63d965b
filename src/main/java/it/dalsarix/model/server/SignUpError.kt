package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName

/** **Class with sign up short error response fields** */
class SignUpError(code: Int, result: String) {

    /**
     * @return generic error code
     */
    @SerializedName(value = "Code")
    val code: Int = code

    /**
     * @return error description
     */
    @SerializedName(value = "Result")
    val result: String = result
}
