/*
 * Gson data object for referral statistics: the user's own code, how many friends signed up, how
 * many were activated, and the total bonus earned. Fields are final and set only by the
 * constructor or by Gson, so an instance never changes after it is built.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.SerializedName;

public class MemberGetMemberDetails {

    @SerializedName("UserCode")
    private final String userCode;

    @SerializedName("SignedUpFriends")
    private final int signedUpFriends;

    @SerializedName("ActivatedFriends")
    private final int activatedFriends;

    /**
     * A double, so the bonus can carry fractional amounts.
     */
    @SerializedName("TotalBonus")
    private final double totalBonus;

    public String getUserCode() {
        return userCode;
    }

    public int getSignedUpFriends() {
        return signedUpFriends;
    }

    public int getActivatedFriends() {
        return activatedFriends;
    }

    public double getTotalBonus() {
        return totalBonus;
    }

    public MemberGetMemberDetails(String userCode, int signedUpFriends, int activatedFriends, double totalBonus) {
        this.userCode = userCode;
        this.signedUpFriends = signedUpFriends;
        this.activatedFriends = activatedFriends;
        this.totalBonus = totalBonus;
    }
}
