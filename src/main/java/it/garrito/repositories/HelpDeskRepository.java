/*
 * Wraps a Retrofit client for the help-desk service and exposes each remote operation as a
 * LiveData that starts in the loading state and later switches to success or error. Each data
 * method builds a fresh MutableLiveData, enqueues at most one asynchronous call on the shared
 * HelpDeskApi proxy, and maps the outcome in the callback. A successful HTTP status becomes
 * GenericResponse.success. A non-success status becomes an error carrying the code and message,
 * and a transport failure becomes an error wrapping the Throwable. Country and language from
 * TranslateInfo go into every call, and the user-scoped calls also pass the token and session id
 * from UserKey.
 */
package it.garrito.repositories;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.garrito.server.HelpDeskApi;
import it.garrito.utils.Utils;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.ServerError;
import it.dalsarix.model.server.AddTicketResponse;
import it.dalsarix.model.server.Causal;
import it.dalsarix.model.server.FaqSection;
import it.dalsarix.model.server.OrderByCategory;
import it.dalsarix.model.server.Reply;
import it.dalsarix.model.server.Ticket;
import it.dalsarix.model.server.TicketDetail;
import it.dalsarix.model.server.TranslateInfo;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;

import java.util.Collections;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One instance holds the HelpDeskApi proxy, so the Gson, OkHttp and Retrofit setup in the
 * constructor runs once, on the first getInstance call, and is then reused by every request
 * method.
 */
public class HelpDeskRepository {

    /**
     * Retrofit-generated implementation of the service interface that every request method below
     * goes through; being final, it is assigned exactly once, in the private constructor.
     */
    private final HelpDeskApi helpDeskApi;
    /**
     * Lazily created singleton; volatile so that a thread reading a non-null reference also sees
     * the fully built helpDeskApi field.
     */
    private static volatile HelpDeskRepository INSTANCE;


    /**
     * Builds the whole network stack: a Gson instance for JSON bodies, an OkHttp client with two
     * network interceptors, and a Retrofit instance. Retrofit requires the base URL to end with a
     * slash, which this one does, so relative endpoint paths declared in HelpDeskApi are resolved
     * after its last segment.
     */
    private HelpDeskRepository() {
        // Lenient parsing accepts JSON that strict mode would reject, and the date pattern is what
        // Gson applies when turning date strings into java.util.Date fields of the response
        // models.
        Gson gson = new GsonBuilder().setLenient()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:sss")
                .create();

        // Network interceptors run once for each request that goes over the wire. The logging
        // interceptor is added last, and its level is NONE, so nothing is written to the log.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(chain -> {
                    // Request objects are immutable, so the interceptor rebuilds each outgoing
                    // request through newBuilder to add one fixed header, then hands the copy on
                    // to the rest of the chain.
                    Request request = chain.request().newBuilder().addHeader("test", "test").build();
                    return chain.proceed(request);
                })
                .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .build();


        // The converter factory built from the configured Gson turns each response body into the
        // Integer, List or model type declared by the HelpDeskApi method that made the call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://helpdesk.shop.example/api/SHOP/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();

        // The proxy creates a new Call on every method invocation; nothing is sent until enqueue
        // is called on it.
        helpDeskApi = retrofit.create(HelpDeskApi.class);
    }

    /**
     * Returns the shared repository, creating it on first use. The method is synchronized on the
     * class, so only one thread at a time runs the null checks and the constructor.
     */
    public static synchronized HelpDeskRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (HelpDeskRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HelpDeskRepository();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Returns the unread ticket count from one of three sources. A logged-out user gets 0, which
     * is also written to the cache. A logged-in user gets the cached count unless Utils reports
     * the refresh interval has passed or forceRefresh is true, in which case the server is asked.
     * For example, logged in with forceRefresh false and the interval not yet elapsed, the
     * LiveData holds success with the cached value before this method returns.
     */
    public LiveData<GenericResponse<Integer>> getUnreadTicketsCount(TranslateInfo info, Context context, boolean forceRefresh) {
        MutableLiveData<GenericResponse<Integer>> responseData = new MutableLiveData<>();
        // setValue may only be called on the main thread, so every method here must be called from
        // it; an observer attached later still receives the latest value.
        responseData.setValue(GenericResponse.loading());
        if(Shared.isUserLogged(context)){
            UserKey userKey = Shared.getUserData(context);
            if(Utils.isTimeToUnreadTicketsUpdate(context) || forceRefresh){
                Call<Integer> call = helpDeskApi.getUnreadTicketsCount(info.getCountry(), info.getLanguage(),userKey.getUserToken(), userKey.getSessionId());
                call.enqueue(new Callback<Integer>() {
                    @Override
                    public void onResponse(@NonNull Call<Integer> call, @NonNull Response<Integer> response) {
                        // The timestamp and cache change only on a successful response with a
                        // body, so after a failed call the next check is still due and the old
                        // cached count is kept.
                        if (response.isSuccessful() && response.body() != null) {
                            Utils.setTimeUnreadTicketsUpdate(context);
                            Shared.setUnreadTicketsCount(context,response.body());
                            responseData.setValue(GenericResponse.success(response.body(), response.message()));
                        } else {
                            // Covers non-success statuses and successful ones without a body; the
                            // cached count and the refresh timestamp are left untouched.
                            responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Integer> call, @NonNull Throwable t) {
                        // onFailure runs when no usable HTTP response exists, such as a network
                        // error or a body that could not be converted.
                        responseData.setValue(GenericResponse.error(new ServerError(t)));
                    }
                });
            }else {
                // Served from the cache without any network request, so the value is already
                // success when the LiveData is returned.
                responseData.setValue(GenericResponse.success(Shared.getUnreadTicketsCount(context), "ok"));
            }

        }else {
            // Storing 0 keeps later cached reads consistent with the logged-out result returned
            // here.
            Shared.setUnreadTicketsCount(context,0);
            responseData.setValue(GenericResponse.success(0, "ok"));
        }
        return responseData;
    }


    /**
     * Fetches the FAQ sections for the given country and language; no user token or session id is
     * sent, so no UserKey is needed.
     */
    public LiveData<GenericResponse<List<FaqSection>>> getFaq(TranslateInfo info) {
        MutableLiveData<GenericResponse<List<FaqSection>>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());
        Call<List<FaqSection>> call = helpDeskApi.getFaq(info.getCountry(), info.getLanguage());
        call.enqueue(new Callback<List<FaqSection>>() {
            @Override
            public void onResponse(@NonNull Call<List<FaqSection>> call, @NonNull Response<List<FaqSection>> response) {
                // A successful status without a body falls to the error branch with the same code,
                // so a 204 reply, which has no body, is reported as an error carrying code 204.
                if (response.isSuccessful() && response.body() != null) {
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<FaqSection>> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return responseData;
    }

    /**
     * Loads the user's tickets and sorts them newest first before publishing them.
     */
    public LiveData<GenericResponse<List<Ticket>>> getTickets(TranslateInfo translateInfo, UserKey userKey) {
        MutableLiveData<GenericResponse<List<Ticket>>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());

        Call<List<Ticket>> call = helpDeskApi.getTicketList(translateInfo.getCountry(), translateInfo.getLanguage(), userKey.getUserToken(),userKey.getSessionId());
        call.enqueue(new Callback<List<Ticket>>() {
            @Override
            public void onResponse(@NonNull Call<List<Ticket>> call, @NonNull Response<List<Ticket>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    //ordino lista in ordine decrescente
                    Collections.sort(response.body(), (t1, t2) -> {
                        if (t1 != null && t2 != null) {
                            return t2.getRequestDate().compareTo(t1.getRequestDate());
                        }
                        return 0;
                    });
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Ticket>> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return responseData;
    }

    /**
     * Fetches one ticket by id, authenticated with the user's token and session id; the id is
     * passed to HelpDeskApi unchanged.
     */
    public LiveData<GenericResponse<TicketDetail>> getTicketDetail(TranslateInfo translateInfo, UserKey userKey,int ticketId) {
        MutableLiveData<GenericResponse<TicketDetail>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());
        Call<TicketDetail> call = helpDeskApi.getTicketDetail(translateInfo.getCountry(), translateInfo.getLanguage(), userKey.getUserToken(), userKey.getSessionId(),ticketId);
        call.enqueue(new Callback<TicketDetail>() {
            @Override
            public void onResponse(@NonNull Call<TicketDetail> call, @NonNull Response<TicketDetail> response) {
                if (response.isSuccessful() && response.body() != null) {
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<TicketDetail> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return responseData;
    }

    /**
     * Posts a reply to the ticket with the given id. The result type is Void, so success carries
     * no data and only tells the observer the server accepted the reply.
     */
    public LiveData<GenericResponse<Void>> addReply(TranslateInfo translateInfo, UserKey userKey, int ticketId, Reply.Request replyRequest) {
        MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());
        Call<Void> call = helpDeskApi.addReply(translateInfo.getCountry(), translateInfo.getLanguage(), userKey.getUserToken(), userKey.getSessionId(),ticketId,replyRequest);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Only the status is checked, since a Void response has no body to test; success
                // is published with a null payload.
                if (response.isSuccessful()) {
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return responseData;
    }

    /**
     * Fetches the causal list for the given country and language; like getFaq, it sends no user
     * credentials.
     */
    public LiveData<GenericResponse<List<Causal>>> getCausals(TranslateInfo translateInfo) {
        MutableLiveData<GenericResponse<List<Causal>>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());
        Call<List<Causal>> call = helpDeskApi.getCausals(translateInfo.getCountry(), translateInfo.getLanguage());
        call.enqueue(new Callback<List<Causal>>() {
            @Override
            public void onResponse(@NonNull Call<List<Causal>> call, @NonNull Response<List<Causal>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Causal>> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });


        return responseData;
    }

    /**
     * Submits a new ticket through the newAddTicket endpoint and publishes whatever the server
     * returns.
     */
    public LiveData<GenericResponse<AddTicketResponse>> addTicket(TranslateInfo info, UserKey userKey, Ticket.TicketRequest ticketRequest){
      MutableLiveData<GenericResponse<AddTicketResponse>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());
        Call<AddTicketResponse> call = helpDeskApi.newAddTicket(info.getCountry(), info.getLanguage(), userKey.getUserToken(), userKey.getSessionId(),ticketRequest);
        call.enqueue(new Callback<AddTicketResponse>() {

            @Override
            public void onResponse(@NonNull Call<AddTicketResponse> call, @NonNull Response<AddTicketResponse> response) {
                // A successful status alone is enough here, unlike the list calls, so a success
                // may carry a null body.
                if (response.isSuccessful()) {
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddTicketResponse> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return responseData;
    }

    /**
     * Uploads one multipart image part, built by the caller, and publishes the list of strings the
     * server replies with.
     */
    public LiveData<GenericResponse<List<String>>> uploadTicketImage(TranslateInfo info, MultipartBody.Part file,UserKey userKey) {
        MutableLiveData<GenericResponse<List<String>>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());
        Call<List<String>> call = helpDeskApi.uploadImage(info.getCountry(), info.getLanguage(), userKey.getSessionId(),userKey.getUserToken(), file);
        call.enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(@NonNull Call<List<String>> call, @NonNull Response<List<String>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<String>> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return responseData;
    }

    /**
     * Fetches the user's orders for one category; categoryId is a boxed Integer passed straight to
     * the API.
     */
    public LiveData<GenericResponse<List<OrderByCategory>>> getOrdersByCategory(TranslateInfo info, UserKey userKey,Integer categoryId){
        MutableLiveData<GenericResponse<List<OrderByCategory>>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());

        Call<List<OrderByCategory>> call = helpDeskApi.getOrdersByCategory(info.getCountry(),info.getLanguage(),userKey.getUserToken(),userKey.getSessionId(),categoryId);
        call.enqueue(new Callback<List<OrderByCategory>>() {
            @Override
            public void onResponse(@NonNull Call<List<OrderByCategory>> call, @NonNull Response<List<OrderByCategory>> response) {
                // The body is read once into a local and tested for null together with the status,
                // so the same reference is published on success.
                List<OrderByCategory> orders = response.body();
                if(response.isSuccessful() && (orders != null)) {
                    responseData.setValue(GenericResponse.success(orders, response.message()));
                } else {
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<OrderByCategory>> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return responseData;
    }
}
