/*
 * Wraps each user-account request to the server in a LiveData that moves from a loading state to
 * one success or error GenericResponse. Each public method creates its own MutableLiveData and
 * publishes loading at once. It then hands a Retrofit Callback to UserApiCall and returns the
 * LiveData before any reply arrives. The callback later stores the body, or a ServerError built
 * from the HTTP code and message or from the thrown exception. Sign-in and both sign-up methods
 * chain a second request for user details so their result can carry a LoginData. The only shared
 * state is the lazily created singleton.
 */
package it.garrito.repositories;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.garrito.server.UserApiCall;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.ServerError;
import it.dalsarix.model.server.LoginData;
import it.dalsarix.model.server.MemberGetMemberDetails;
import it.dalsarix.model.server.ModifyPassword;
import it.dalsarix.model.server.RecaptchaServerModel;
import it.dalsarix.model.server.RecoverPasswordModel;
import it.dalsarix.model.server.SignRequest;
import it.dalsarix.model.server.SignUpResponse;
import it.dalsarix.model.server.TranslateInfo;
import it.dalsarix.model.server.UserConsents;
import it.dalsarix.model.server.UserDetails;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.server.UserSign;
import it.dalsarix.model.server.coupon_pocket.Coupon;
import it.dalsarix.model.server.dalsarix_club.LoyaltyUserStatus;
import it.dalsarix.model.utils.LoginType;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no per-request state: each call's result lives only in the LiveData it returns, so two
 * overlapping calls of the same method never overwrite each other's result.
 */
public class UserRepository {

    /**
     * Private so that instances come only from getInstance.
     */
    private UserRepository() {
    }

    /**
     * Returns the one shared instance, creating it on the first call. The method is synchronized
     * and also rechecks INSTANCE inside a class lock, so threads racing on the first call still
     * build only one object.
     */
    public static synchronized UserRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (UserRepository.class) {
                if (INSTANCE == null) INSTANCE = new UserRepository();
            }
        }
        return INSTANCE;
    }

    /**
     * Fetches details for the session id and token held in userKey. userKey must be non-null,
     * since its getters are read before the request starts.
     */
    public LiveData<GenericResponse<UserDetails>> getUserDetails(final TranslateInfo translateInfo, UserKey userKey) {
        final MutableLiveData<GenericResponse<UserDetails>> responseData = new MutableLiveData<>();
        // Set synchronously before the request is sent, so an observer attached right after the
        // return sees loading first. LiveData allows setValue only on the main thread, so this
        // method and the callbacks below must run there.
        responseData.setValue(GenericResponse.<UserDetails>loading());
        UserApiCall.getUserDetails(translateInfo, userKey.getSessionId(), userKey.getUserToken(), new Callback<UserDetails>() {
            @Override
            public void onResponse(@NonNull Call<UserDetails> call, @NonNull Response<UserDetails> response) {
                // A 2xx reply with an empty body is reported as an error built from the HTTP code
                // and message, not as a success with null data.
                if (response.isSuccessful() && response.body() != null) {
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                } else
                    responseData.setValue(GenericResponse.<UserDetails>error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(@NonNull Call<UserDetails> call, @NonNull Throwable t) {
                // A network or conversion failure has no HTTP code, so the ServerError is built
                // from the Throwable instead.
                responseData.setValue(GenericResponse.<UserDetails>error(new ServerError(t)));
            }
        });
        return responseData;
    }

    /**
     * Follows the same loading, success and error pattern as getUserDetails, but for the
     * MemberGetMemberDetails request. A success here always carries a non-null body.
     */
    public LiveData<GenericResponse<MemberGetMemberDetails>> getMemberGetMemberDetails(final TranslateInfo translateInfo, UserKey userKey) {
        final MutableLiveData<GenericResponse<MemberGetMemberDetails>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.<MemberGetMemberDetails>loading());
        UserApiCall.getMemberGetMemberDetails(translateInfo, userKey.getSessionId(), userKey.getUserToken(), new Callback<MemberGetMemberDetails>() {
            @Override
            public void onResponse(@NonNull Call<MemberGetMemberDetails> call, @NonNull Response<MemberGetMemberDetails> response) {
                if (response.isSuccessful() && response.body() != null) {
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                } else
                    responseData.setValue(GenericResponse.<MemberGetMemberDetails>error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(@NonNull Call<MemberGetMemberDetails> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.<MemberGetMemberDetails>error(new ServerError(t)));
            }
        });
        return responseData;
    }


    /**
     * Returns the same result type as getUserDetails, but it goes through UserApiCall.getUserData,
     * which is a separate request.
     */
    public LiveData<GenericResponse<UserDetails>> getUserData(final TranslateInfo translateInfo, UserKey userKey) {
        final MutableLiveData<GenericResponse<UserDetails>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.<UserDetails>loading());
        UserApiCall.getUserData(translateInfo, userKey.getSessionId(), userKey.getUserToken(), new Callback<UserDetails>() {
            @Override
            public void onResponse(@NonNull Call<UserDetails> call, @NonNull Response<UserDetails> response) {
                if (response.isSuccessful() && response.body() != null) {
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                } else
                    responseData.setValue(GenericResponse.<UserDetails>error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(@NonNull Call<UserDetails> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.<UserDetails>error(new ServerError(t)));
            }
        });
        return responseData;
    }


    /**
     * Works like getUserData, but a success pairs the fetched details with the userKey passed in.
     * A login flow thus receives both the profile and the credentials it used in one value.
     */
    public LiveData<GenericResponse<Pair<UserDetails, UserKey>>> getUserDataForLogin(final TranslateInfo translateInfo, UserKey userKey) {
        final MutableLiveData<GenericResponse<Pair<UserDetails, UserKey>>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.<Pair<UserDetails, UserKey>>loading());
        UserApiCall.getUserData(translateInfo, userKey.getSessionId(), userKey.getUserToken(), new Callback<UserDetails>() {
            @Override
            public void onResponse(@NonNull Call<UserDetails> call, @NonNull Response<UserDetails> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The pair's second element is the caller's own userKey object, not a key
                    // returned by the server.
                    responseData.setValue(GenericResponse.success(new Pair<>(response.body(), userKey), response.message()));
                } else
                    responseData.setValue(GenericResponse.<Pair<UserDetails, UserKey>>error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(@NonNull Call<UserDetails> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.<Pair<UserDetails, UserKey>>error(new ServerError(t)));
            }
        });
        return responseData;
    }

    /**
     * Sends userDetails for the user in userKey. The whole userKey is passed through here, not
     * just its session id and token.
     */
    public LiveData<GenericResponse<Void>> modifyUserDetails(final TranslateInfo translateInfo, UserKey userKey, UserDetails userDetails) {
        final MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.<Void>loading());

        UserApiCall.modifyUserDetails(translateInfo, userKey, userDetails, new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // The fetch methods check the body, but this one does not. With a Void response
                // type the body is null, so success carries null data and observers should react
                // to the success state alone.
                if (response.isSuccessful())
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    responseData.setValue(GenericResponse.<Void>error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.<Void>error(new ServerError(t)));
            }
        });
        return responseData;
    }

    /**
     * Same flow as modifyUserDetails, but it goes through UserApiCall.modifyUserData.
     */
    public LiveData<GenericResponse<Void>> modifyUserData(final TranslateInfo translateInfo, UserKey userKey, UserDetails userDetails) {
        final MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.<Void>loading());

        UserApiCall.modifyUserData(translateInfo, userKey, userDetails, new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.isSuccessful())
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    responseData.setValue(GenericResponse.<Void>error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.<Void>error(new ServerError(t)));
            }
        });
        return responseData;
    }

    /**
     * Sends the consent choices for the user in userKey. As with the other Void calls, success
     * carries null data.
     */
    public LiveData<GenericResponse<Void>> modifyUserConsents(final TranslateInfo translateInfo, UserKey userKey, UserConsents userConsents) {
        final MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.<Void>loading());

        UserApiCall.modifyConsents(translateInfo, userKey, userConsents, new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.isSuccessful())
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    responseData.setValue(GenericResponse.<Void>error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.<Void>error(new ServerError(t)));
            }
        });
        return responseData;
    }

    /**
     * Success carries the UserKey from the response body, which observers can use to replace the
     * old key. A 2xx reply with no body still counts as success here, so that key may be null.
     */
    public LiveData<GenericResponse<UserKey>> modifyPassword(final TranslateInfo translateInfo, UserKey userKey, ModifyPassword modifyPassword) {
        final MutableLiveData<GenericResponse<UserKey>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.<UserKey>loading());
        UserApiCall.modifyPassword(translateInfo, userKey, modifyPassword, new Callback<UserKey>() {
            @Override
            public void onResponse(@NonNull Call<UserKey> call, @NonNull Response<UserKey> response) {
                if (response.isSuccessful())
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    responseData.setValue(GenericResponse.<UserKey>error(new ServerError(response.code(), response.message())));

            }

            @Override
            public void onFailure(@NonNull Call<UserKey> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.<UserKey>error(new ServerError(t)));
            }
        });
        return responseData;
    }

    /**
     * A successful reply yields the coupon list as the server sent it. The body is not checked, so
     * a 2xx with no body gives success with null rather than an empty list.
     */
    public LiveData<GenericResponse<List<Coupon>>> getUserCoupons(final TranslateInfo translateInfo, UserKey userKey) {
        final MutableLiveData<GenericResponse<List<Coupon>>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.<List<Coupon>>loading());
        UserApiCall.getUserCoupons(translateInfo, userKey, new Callback<List<Coupon>>() {
            @Override
            public void onResponse(@NonNull Call<List<Coupon>> call, @NonNull Response<List<Coupon>> response) {
                if (response.isSuccessful())
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    responseData.setValue(GenericResponse.<List<Coupon>>error(new ServerError(response.code(), response.message())));

            }

            @Override
            public void onFailure(@NonNull Call<List<Coupon>> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.<List<Coupon>>error(new ServerError(t)));
            }
        });
        return responseData;
    }


    /**
     * Logs in, then loads the user's profile, and completes only when both requests finish. The
     * flow is: a SignRequest built from the arguments, then a UserKey in the first onResponse,
     * then getUserData with that key's session id and token, then a LoginData. The LiveData goes
     * from loading to one success or error. Nothing is published between the two requests.
     */
    public LiveData<GenericResponse<LoginData>> signIn(final TranslateInfo translateInfo, String id, String password, LoginType loginType, String token, RecaptchaServerModel recaptchaPayload) {
        final MutableLiveData<GenericResponse<LoginData>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.<LoginData>loading());
        // The callback is defined first. It is handed to UserApiCall only at the end of the
        // method, after the request body is built.
        Callback<UserKey> callback = new Callback<UserKey>() {
            @Override
            public void onResponse(@NonNull Call<UserKey> call, @NonNull Response<UserKey> response) {
                // The login counts as successful only with a body, because the returned key is
                // needed for the second request.
                if (response.isSuccessful() && response.body() != null) {
                    final UserKey userKey = response.body();
                    // The inner onResponse parameter shadows the outer response, so inside it
                    // response means the user-data reply.
                    UserApiCall.getUserData(translateInfo, userKey.getSessionId(), userKey.getUserToken(), new Callback<UserDetails>() {
                        @Override
                        public void onResponse(@NonNull Call<UserDetails> call, @NonNull Response<UserDetails> response) {
                            // Errors from this second step are tagged "GetUserData" and errors
                            // from the first step "Login". An observer can thus tell which request
                            // failed, even though both end in the same LiveData.
                            if (response.isSuccessful() && response.body() != null) {
                                // LoginData combines the server's key with the profile's email,
                                // user id and name and with the caller's loginType.
                                liveData.setValue(GenericResponse.success(new LoginData(userKey, response.body().getEmail(), response.body().getUserId(), response.body().getNome(), loginType), response.message()));
                            } else
                                liveData.setValue(GenericResponse.<LoginData>error(new ServerError(response.code(), response.message(), "GetUserData")));
                        }

                        @Override
                        public void onFailure(@NonNull Call<UserDetails> call, @NonNull Throwable t) {
                            liveData.setValue(GenericResponse.<LoginData>error(new ServerError(t, "GetUserData")));
                        }
                    });
                } else {
                    // A rejected login also records loginType.getName() in the error, alongside
                    // the HTTP code and message.
                    liveData.setValue(GenericResponse.<LoginData>error(new ServerError(response.code(), response.message(), loginType.getName(), "Login")));
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserKey> call, @NonNull Throwable t) {
                liveData.setValue(GenericResponse.<LoginData>error(new ServerError(t, "Login")));
            }
        };
        // The token and the recaptcha payload travel with the credentials in one SignRequest.
        SignRequest signRequest = new SignRequest(id, password, loginType, token, recaptchaPayload);
        UserApiCall.signIn(translateInfo, signRequest, callback);
        return liveData;
    }

    /**
     * Registers an account from sign and, if the server accepts it, loads the new user's details
     * to build a LoginData. A failure at either step gives a single error tagged "Register" or
     * "GetUserData".
     */
    public LiveData<GenericResponse<LoginData>> newSignUp(final TranslateInfo translateInfo, final LoginType loginType, UserSign sign) {
        final MutableLiveData<GenericResponse<LoginData>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.<LoginData>loading());
        UserApiCall.newSignUp(translateInfo, sign, new Callback<SignUpResponse>() {
            @Override
            public void onResponse(@NonNull Call<SignUpResponse> call, @NonNull Response<SignUpResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    final SignUpResponse signUpResponse = response.body();
                    // The server can answer 2xx yet report errors inside the body. In that case no
                    // second request is made, and only the first listed error's code and result
                    // become the ServerError. Because the code reads get(0), it relies on at least
                    // one entry being present whenever hasErrors is true.
                    if (!signUpResponse.hasErrors()) {
                        // This uses getUserDetails, while signIn uses getUserData. The session id
                        // and token are read from the sign-up response.
                        UserApiCall.getUserDetails(translateInfo, signUpResponse.getSessionId(), signUpResponse.getUserToken(), new Callback<UserDetails>() {
                            @Override
                            public void onResponse(@NonNull Call<UserDetails> call, @NonNull Response<UserDetails> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    // The UserKey is rebuilt from the sign-up response with the
                                    // token as the first argument and the session id as the
                                    // second. That is the opposite order from the two getters
                                    // passed to the request above.
                                    liveData.setValue(GenericResponse.success(new LoginData(new UserKey(signUpResponse.getUserToken(), signUpResponse.getSessionId()), response.body().getEmail(), response.body().getUserId(), response.body().getNome(), loginType), response.message()));
                                } else
                                    liveData.setValue(GenericResponse.<LoginData>error(new ServerError(response.code(), response.message(), "GetUserData")));
                            }

                            @Override
                            public void onFailure(@NonNull Call<UserDetails> call, @NonNull Throwable t) {
                                liveData.setValue(GenericResponse.<LoginData>error(new ServerError(t, "GetUserData")));
                            }
                        });
                    } else
                        liveData.setValue(GenericResponse.<LoginData>error(new ServerError(signUpResponse.getErrors().get(0).getCode(), signUpResponse.getErrors().get(0).getResult(), "Register")));
                } else {
                    // Covers a non-2xx reply and a 2xx reply with an empty body.
                    liveData.setValue(GenericResponse.<LoginData>error(new ServerError(response.code(), response.message(), "Register")));
                }
            }

            @Override
            public void onFailure(@NonNull Call<SignUpResponse> call, @NonNull Throwable t) {
                liveData.setValue(GenericResponse.<LoginData>error(new ServerError(t, "Register")));
            }
        });
        return liveData;
    }


    /**
     * Registers through a social sign-in described by signRequest, and its login type ends up in
     * the LoginData. It uses the same two steps as signIn: signUpSocial returns a UserKey, then
     * getUserDetails loads the profile.
     */
    public LiveData<GenericResponse<LoginData>> signUpSocial(final TranslateInfo translateInfo, final SignRequest signRequest) {
        final MutableLiveData<GenericResponse<LoginData>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.<LoginData>loading());
        UserApiCall.signUpSocial(translateInfo, signRequest, new Callback<UserKey>() {
            @Override
            public void onResponse(@NonNull Call<UserKey> call, @NonNull Response<UserKey> response) {
                if (response.isSuccessful() && response.body() != null) {
                    final UserKey userKey = response.body();
                    UserApiCall.getUserDetails(translateInfo, userKey.getSessionId(), userKey.getUserToken(), new Callback<UserDetails>() {
                        @Override
                        public void onResponse(@NonNull Call<UserDetails> call, @NonNull Response<UserDetails> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                liveData.setValue(GenericResponse.success(new LoginData(userKey, response.body().getEmail(), response.body().getUserId(), response.body().getNome(), signRequest.getLoginType()), response.message()));
                            } else
                                liveData.setValue(GenericResponse.<LoginData>error(new ServerError(response.code(), response.message(), "GetUserData")));
                        }

                        @Override
                        public void onFailure(@NonNull Call<UserDetails> call, @NonNull Throwable t) {
                            liveData.setValue(GenericResponse.<LoginData>error(new ServerError(t, "GetUserData")));
                        }
                    });
                } else {
                    // An HTTP failure and an empty body are both reported as "Register" errors.
                    // Unlike signIn, no login type is added.
                    liveData.setValue(GenericResponse.<LoginData>error(new ServerError(response.code(), response.message(), "Register")));
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserKey> call, @NonNull Throwable t) {
                liveData.setValue(GenericResponse.<LoginData>error(new ServerError(t, "Register")));
            }
        });
        return liveData;
    }


    /**
     * Starts password recovery with only the recovery model. It needs no TranslateInfo or UserKey,
     * so it can run before any login.
     */
    public LiveData<GenericResponse<Void>> newRecoverPassword(final RecoverPasswordModel recoverPasswordModel) {
        final MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.<Void>loading());
        UserApiCall.newRecoverPassword(recoverPasswordModel, new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.isSuccessful())
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    responseData.setValue(GenericResponse.<Void>error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.<Void>error(new ServerError(t)));
            }
        });
        return responseData;
    }

    /**
     * Sends the localization request for the user in userKey. Success carries null data, as with
     * the other Void calls.
     */
    public LiveData<GenericResponse<Void>> localization(final TranslateInfo translateInfo, UserKey userKey) {
        final MutableLiveData<GenericResponse<Void>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.<Void>loading());
        UserApiCall.localization(translateInfo, userKey, new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.isSuccessful())
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    liveData.setValue(GenericResponse.<Void>error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                liveData.setValue(GenericResponse.<Void>error(new ServerError(t)));
            }
        });
        return liveData;
    }

    /**
     * Loads the loyalty status. The success body is not checked, so a 2xx with no body yields
     * success with null data.
     */
    public LiveData<GenericResponse<LoyaltyUserStatus>> getLoyaltyStatus(final TranslateInfo translateInfo, UserKey userKey) {
        final MutableLiveData<GenericResponse<LoyaltyUserStatus>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.<LoyaltyUserStatus>loading());
        UserApiCall.getLoyaltyStatus(translateInfo, userKey, new Callback<LoyaltyUserStatus>() {
            @Override
            public void onResponse(@NonNull Call<LoyaltyUserStatus> call, @NonNull Response<LoyaltyUserStatus> response) {
                if (response.isSuccessful())
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    liveData.setValue(GenericResponse.<LoyaltyUserStatus>error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(@NonNull Call<LoyaltyUserStatus> call, @NonNull Throwable t) {
                liveData.setValue(GenericResponse.<LoyaltyUserStatus>error(new ServerError(t)));
            }
        });
        return liveData;
    }

    /**
     * Requests deletion of the account in userKey, and a success with null data is the only sign
     * that it worked. This method changes no local state, so any UserKey the caller stores stays
     * in place after success.
     */
    public LiveData<GenericResponse<Void>> deleteAccount(final TranslateInfo translateInfo, final UserKey userKey) {
        final MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.<Void>loading());
        UserApiCall.deleteAccount(translateInfo, userKey, new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.isSuccessful())
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    responseData.setValue(GenericResponse.<Void>error(new ServerError(response.code(), response.message())));

            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.<Void>error(new ServerError(t)));

            }
        });
        return responseData;
    }

    /**
     * Written lazily by getInstance. The volatile modifier makes a thread that reads it outside
     * the lock see a fully constructed instance.
     */
    private static volatile UserRepository INSTANCE;

}
