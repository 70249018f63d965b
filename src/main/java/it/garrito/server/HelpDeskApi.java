/*
 * Declares the Retrofit requests for a help desk. Two requests, the FAQ sections and the causal
 * list, need only country and language headers. The others are tied to a session and also send a
 * UserToken header: they count unread tickets, list tickets, read one ticket, post a reply, list
 * orders of a category, open a new ticket and upload an image. The session id goes in the path,
 * except for the image upload, which sends it as a SessionId header.
 */
package it.garrito.server;

import it.dalsarix.model.server.AddTicketResponse;
import it.dalsarix.model.server.Causal;
import it.dalsarix.model.server.FaqSection;
import it.dalsarix.model.server.OrderByCategory;
import it.dalsarix.model.server.Reply;
import it.dalsarix.model.server.Ticket;
import it.dalsarix.model.server.TicketDetail;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface HelpDeskApi {

    @GET("public/faq")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<List<FaqSection>> getFaq(@Header("TranslateApi.Country") String country,
                                          @Header("TranslateApi.Language") String language);

    @GET("user/causals")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<List<Causal>> getCausals(@Header("TranslateApi.Country") String country,
                                  @Header("TranslateApi.Language") String language);

    /**
     * Path values are URL-encoded, so a session id containing a slash becomes %2F and stays one
     * segment. The whole response body must convert to a single Integer.
     */
    @GET("user/{sessionId}/unread")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<Integer> getUnreadTicketsCount(@Header("TranslateApi.Country") String country,
                                         @Header("TranslateApi.Language") String language,
                                         @Header("UserToken") String userToken,
                                         @Path("sessionId")String sessionId);

    @GET("user/{sessionId}/ticket")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<List<Ticket>> getTicketList(@Header("TranslateApi.Country") String country,
                                     @Header("TranslateApi.Language") String language,
                                     @Header("UserToken") String userToken,
                                     @Path("sessionId")String sessionId);

    /**
     * This shares its path with addReply, and only the HTTP method decides between reading and
     * replying. For example, sessionId "s1" and ticketId 42 give the path user/s1/ticket/42.
     */
    @GET("user/{sessionId}/ticket/{ticketId}")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<TicketDetail> getTicketDetail(@Header("TranslateApi.Country") String country,
                                    @Header("TranslateApi.Language") String language,
                                    @Header("UserToken") String userToken,
                                    @Path("sessionId") String sessionId,
                                    @Path("ticketId") int ticketId);

    /**
     * The Retrofit instance's converter serializes Reply.Request into the body. Call<Void>
     * discards any response body, so only the status tells success.
     */
    @POST("user/{sessionId}/ticket/{ticketId}")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<Void> addReply(@Header("TranslateApi.Country") String country,
                        @Header("TranslateApi.Language") String language,
                        @Header("UserToken") String userToken,
                        @Path("sessionId") String sessionId,
                        @Path("ticketId") int ticketId,
                        @Body Reply.Request request);

    @Multipart
    @POST("helpdesk/addimage")
    @Headers({ "App-Name: Android" })
    Call<List<String>> uploadImage(@Header("TranslateApi.Country") String country,
                                   @Header("TranslateApi.Language") String language,
                                   @Header("SessionId") String sessionId,
                                   @Header("UserToken") String userToken,
                                   @Part MultipartBody.Part image);

    @GET("user/{SessionId}/category/{category}/orders")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<List<OrderByCategory>> getOrdersByCategory(@Header("TranslateApi.Country") String country,
                                                    @Header("TranslateApi.Language") String language,
                                                    @Header("UserToken") String userToken,
                                                    @Path("SessionId")String sessionId,
                                                    @Path("category")Integer category);

    @PUT("user/{SessionId}/ticket")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<AddTicketResponse> newAddTicket(@Header("TranslateApi.Country") String country,
                              @Header("TranslateApi.Language") String language,
                              @Header("UserToken") String userToken,
                              @Path("SessionId")String sessionId,
                              @Body Ticket.TicketRequest request);
}
