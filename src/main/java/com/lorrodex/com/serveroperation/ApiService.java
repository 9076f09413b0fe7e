/*
 * Declares the Retrofit contract for the server's users, vendors, transactions and booking
 * endpoints. Each method only describes a request: Retrofit generates the implementation, and
 * nothing is sent until the returned Call is executed or enqueued, and each Call runs only once.
 * Authenticated methods put a token in a header. Write methods take a prebuilt okhttp RequestBody,
 * while read methods pass their filters through a query map. Simple acknowledgements decode into
 * ApiResponse, and data-bearing replies decode into a model type.
 */
package com.lorrodex.com.serveroperation;

import com.lorrodex.com.modal.BookOrder.BookOrderData;
import com.lorrodex.com.modal.address.AddressModal;
import com.lorrodex.com.modal.card.Carddata;
import com.lorrodex.com.modal.graph.GraphData;
import com.lorrodex.com.modal.month.MonthData;
import com.lorrodex.com.modal.notification.NotificationData;
import com.lorrodex.com.modal.order.CoupanCode;
import com.lorrodex.com.modal.order.checkService;
import com.lorrodex.com.modal.orderHistory.UpdateOrderData;
import com.lorrodex.com.modal.orderHistory.orderHistoryData;
import com.lorrodex.com.modal.rating.ratingData;
import com.lorrodex.com.modal.setting.FaqData;
import com.lorrodex.com.modal.setting.TermData;
import com.lorrodex.com.modal.ticket.TicketCreateData;
import com.lorrodex.com.modal.ticket.TicketData;
import com.lorrodex.com.modal.user.UserModel;
import com.lorrodex.com.modal.userHome.UserHome;
import com.lorrodex.com.modal.vendor.occupation.OccupationData;
import com.lorrodex.com.modal.vendor.service.ServiceData;
import com.lorrodex.com.modal.vendor.vehicle.VehicleData;
import com.lorrodex.com.modal.vendorlist.VendorInfoData;
import com.lorrodex.com.modal.vendorlist.VendorListData;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Paths have no leading slash, so Retrofit resolves each one against the base URL's path rather
 * than the host root.
 */
public interface ApiService {

    /**
     * A null token makes Retrofit omit the header entirely. A null RequestBody throws
     * IllegalArgumentException when the request is built.
     */
    @POST("api/users/account-onOff")
    Call<ApiResponse> driveronOff(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );

    /**
     * Sends no token header, and the reply is decoded into UserModel rather than the plain
     * ApiResponse.
     */
    @POST("api/users/registration")
    Call<UserModel> userRegister(@Body RequestBody requestBody);


    /**
     * Also sends no token header, so the body's fields decide which account is logged in.
     */
    @POST("api/users/login")
    Call<UserModel> userLogin(@Body RequestBody requestBody);


    /**
     * Sends no token header, and the reply carries only the message and code fields of
     * ApiResponse.
     */
    @POST("api/users/check-otp")
    Call<ApiResponse> userOtp(@Body RequestBody requestBody);
    /**
     * The header is spelled authtoken here but authToken elsewhere; HTTP matches header names
     * case-insensitively, so both reach the same header.
     */
    @GET("api/users/term")
    Call<TermData> getTerm(
            @Header("authtoken") String authToken

    );

    @POST("api/users/forgot-password")
    Call<ApiResponse> userForgot(@Body RequestBody requestBody);


    /**
     * Uses PATCH with no token header, so everything the server needs must travel in the body.
     */
    @PATCH("api/users/reset-password")
    Call<ApiResponse> resetPassword(@Body RequestBody requestBody);


    /**
     * A GET with no query map, so the token header is the only per-call input.
     */
    @GET("api/users/my-address")
    Call<AddressModal> getAddress(
            @Header("authtoken") String authToken

    );

    @PATCH("api/users/edit-address")
    Call<ApiResponse> editAddress(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );

    @PATCH("api/users/change-mobile")
    Call<ApiResponse> changeMobile(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );

    @PATCH("api/users/edit-name")
    Call<ApiResponse> editName(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );

    /**
     * The RequestBody is sent as-is, so its content type, for example multipart, comes from
     * however the caller built it.
     */
    @POST("api/users/picture-upload")
    Call<ApiResponse> picturUpload(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );

    @PATCH("api/users/user-change-password")
    Call<ApiResponse> changePassword(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );

    @POST("api/users/update-ticket")
    Call<ApiResponse> updateTicket(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );


    /**
     * Posts to the same path as changeUser, so the two methods produce identical requests.
     */
    @POST("api/users/user-change")
    Call<ApiResponse> userChange(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );
    @PATCH("api/users/edit-userProfile")
    Call<ApiResponse> editProfile(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );

    @POST("api/users/calendar-sync")
    Call<ApiResponse> calendarSync(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );

    /**
     * Cancellation by user and by vendor go to different paths but share the same token-plus-body
     * shape.
     */
    @POST("api/users/delet")
    Call<ApiResponse> cancelOrderByUser(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );

    @POST("api/users/deleess")
    Call<ApiResponse> cancelOrderByVendor(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );


    @POST("api/users/manage-notification")
    Call<ApiResponse> notificationOnOff(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );


    @DELETE("api/users/logout")
    Call<ApiResponse> logout(
            @Header("authToken") String value
    );

    @GET("api/users/landing")
    Call<UserHome> getHomeData(
            @Header("authtoken") String authToken

    );

    /**
     * Each map entry becomes a query parameter whose value is rendered with toString, so {a=1,
     * b=x} appends ?a=1&b=x. A null map or null value throws when the request is built, and
     * HashMap order is unspecified.
     */
    @GET("api/vendors/performance")
    Call<GraphData> getGraphData(
            @Header("authtoken") String authToken,
            @QueryMap HashMap<String, Object> params

    );


    /**
     * Shares the query-map convention of getGraphData but decodes into MonthData.
     */
    @GET("api/vendors/filter-month")
    Call<MonthData> getMonthData(
            @Header("authtoken") String authToken,
            @QueryMap HashMap<String, Object> params

    );

    /**
     * Needs no query parameters; the token alone selects which cards come back.
     */
    @GET("api/transactions/list-card")
    Call<Carddata> getCard(
            @Header("authtoken") String authToken

    );

    @POST("api/transactions/add-card")
    Call<ApiResponse> addCard(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );

    @POST("api/transactions/delete-card")
    Call<ApiResponse> deleteCard(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );

    /**
     * Posts to a booking path, yet the reply is read as ApiResponse, so only message and code are
     * mapped.
     */
    @POST("api/booking/get-invoice")

    Call<ApiResponse> genrateReceipt(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );

    @POST("api/users/default-card")
    Call<ApiResponse> makeDefaultCard(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );

    @POST("api/users/device-signature")
    Call<ApiResponse> updateToken(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );


    /**
     * Unlike most write calls, this one decodes its reply into TicketCreateData instead of
     * ApiResponse.
     */
    @POST("api/users/create-ticket")
    Call<TicketCreateData> createTicket(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );
    @POST("api/users/add-address")
    Call<ApiResponse> addAddress(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );
    @POST("api/users/default-address")
    Call<ApiResponse> makeDefaultAddress(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );

    @POST("api/users/delete-address")
    Call<ApiResponse> deleteAddress(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );
    /**
     * GET requests in this interface never take a body, so ticket filters go in the query map.
     */
    @GET("api/users/my-ticket")
    Call<TicketData> getTicketList(
            @Header("authtoken") String authToken,
            @QueryMap HashMap<String, Object> params

    );
    @POST("api/users/remove-ticket")
    Call<ApiResponse> deleteTicket(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );

    @GET("api/users/faq")
    Call<FaqData> getFaq(
            @Header("authToken") String value,
            @QueryMap HashMap<String, Object> params

    );

    @POST("api/users/user-change")
    Call<ApiResponse> changeUser(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );

    /**
     * Decodes into the same TermData type as getTerm; only the path differs.
     */
    @GET("api/users/legal")
    Call<TermData> getLegal(
            @Header("authtoken") String authToken

    );

    /**
     * With no parameters a HashMap must still be passed, because Retrofit rejects a null query
     * map.
     */
    @GET("api/vendors/my-notification")
    Call<NotificationData> getNotification(
            @Header("authtoken") String authToken,
            @QueryMap HashMap<String, Object> params

    );
    /**
     * Marking as read is a GET, so whatever identifies the item has to be a query-map entry.
     */
    @GET("api/vendors/view-notification")
    Call<ApiResponse> readNotificationUser(
            @Header("authtoken") String authToken,
            @QueryMap HashMap<String, Object> params

    );
    @POST("api/vendors/delete-notification")
    Call<ApiResponse> deleteNotification(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );

    /**
     * Reuses NotificationData for the count reply, so one model carries both the list and the
     * total.
     */
    @GET("api/vendors/total-notification")
    Call<NotificationData> getNotificationDataCount(
            @Header("authtoken") String authToken,
            @QueryMap HashMap<String, Object> params

    );
    /**
     * The vendor to look up is chosen by an entry in the query map.
     */
    @GET("api/vendors/info-vendor")
    Call<VendorInfoData> getVendorInfobyId(
            @Header("authtoken") String authToken,
            @QueryMap HashMap<String, Object> params

    );

    @GET("api/vendors/list-vehicle")
    Call<VehicleData> getVehicle(
            @Header("authtoken") String authToken

    );
    /**
     * Occupation and service lists both take a query map; getServicebyOccupation uses it to narrow
     * the services.
     */
    @GET("api/vendors/occupation-list")
    Call<OccupationData> getOccupation(
            @Header("authtoken") String authToken,
            @QueryMap HashMap<String, Object> params

    );
    @GET("api/vendors/service-list")
    Call<ServiceData> getServicebyOccupation(
            @Header("authtoken") String authToken,
            @QueryMap HashMap<String, Object> params

    );
    /**
     * This vendors-path edit uses POST, whereas the users-path editAddress uses PATCH.
     */
    @POST("api/vendors/edit-address")
    Call<ApiResponse> editAddressId(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );
    @POST("api/vendors/make-occupation-default")
    Call<ApiResponse> makeDefaultoccupation(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );
    @POST("api/vendors/remove-occupation")
    Call<ApiResponse> removeOccupation(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );
    @POST("api/vendors/add-occupation")
    Call<ApiResponse> addOccupation(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );
    @POST("api/vendors/edit-occupation")
    Call<ApiResponse> editSkillAndService(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );


    @POST("api/vendors/edit-experience")
    Call<ApiResponse> editWorkExp(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );
    @POST("api/vendors/edit-bankdetail")
    Call<ApiResponse> editBankDetail(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );
    /**
     * Decodes into the checkService model type, a class separate from this method despite the
     * shared name.
     */
    @POST("api/vendors/vendor-avilablity")
    Call<checkService> checkService(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );
    /**
     * The reply decodes into CoupanCode rather than ApiResponse.
     */
    @POST("api/vendors/apply-coupon")
    Call<CoupanCode> ApplyCoupan(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );
    /**
     * Posts to the submit-application-new path; the whole application payload rides in the
     * RequestBody.
     */
    @POST("api/vendors/submit-application-new")
    Call<ApiResponse> submitVendorApp(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );

    /**
     * User and vendor order lists decode into the same orderHistoryData; only the path differs.
     */
    @GET("api/booking/my-booking")
    Call<orderHistoryData> getAllUserOrder(
            @Header("authtoken") String authToken,
            @QueryMap HashMap<String, Object> params

    );
    @GET("api/booking/vendor-booking")
    Call<orderHistoryData> getAllVendorOrder(
            @Header("authtoken") String authToken,
            @QueryMap HashMap<String, Object> params

    );

    /**
     * Ratings are selected and paged entirely through query-map entries.
     */
    @GET("api/vendors/view-rating")
    Call<ratingData> getAllRatingbyVendorId(
            @Header("authtoken") String authToken,
            @QueryMap HashMap<String, Object> params

    );

    /**
     * Near-vendor search passes all of its criteria as query parameters built from the map.
     */
    @GET("api/vendors/near-vendor")
    Call<VendorListData> getAllVendorList(
            @Header("authtoken") String authToken,
            @QueryMap HashMap<String, Object> params

    );


    @POST("api/booking/otp-confirm-booking")
    Call<ApiResponse> confirmBookingOtp(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );
    /**
     * Accepting returns BookOrderData, the same model that bookOrder returns.
     */
    @POST("api/booking/accept-booking")
    Call<BookOrderData> acceptOrder(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );

    /**
     * Maps to the end-booking path, while finish-booking is reached through completeOrder.
     */
    @POST("api/booking/end-booking")
    Call<ApiResponse> finishOrder(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );
    /**
     * Maps to finish-booking and is the only call that decodes into UpdateOrderData.
     */
    @POST("api/booking/finish-booking")
    Call<UpdateOrderData> completeOrder(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );



    @POST("api/booking/refuse-booking")
    Call<ApiResponse> rejectOrder(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );
    /**
     * Maps to the resend-otp path, whose confirmation goes through confirmBookingOtp.
     */
    @POST("api/booking/resend-otp")
    Call<ApiResponse> sendBookingOtp(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );

    @POST("api/booking/submit-rating")
    Call<ApiResponse> postRating(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );
    @POST("api/booking/start-booking")
    Call<ApiResponse> startService(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );
    /**
     * Creates the booking and returns BookOrderData, while the other booking writes here mostly
     * return ApiResponse.
     */
    @POST("api/booking/book-service")
    Call<BookOrderData> bookOrder(
            @Header("authToken") String value,
            @Body RequestBody requestBody
    );
}
