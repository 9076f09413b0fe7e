/*
 * Gson model for one booking in an order history, filled field by field from the JSON keys named
 * in the annotations and read back through plain getters and setters. It holds the booking's money
 * figures as floats, its status as an int code, its times as unparsed strings, nested lists of
 * occupations, cards, addresses and services, and two ServiceProviderId parties. Instances move
 * between components by Java serialization; the single constructor takes a Parcel but reads only
 * one byte and sets nothing.
 */
package com.lorrodex.com.modal.orderHistory;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.modal.address.AddressData;
import com.lorrodex.com.modal.card.cardModal;
import com.lorrodex.com.modal.vendorlist.OccupationId;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also serializes every referenced list element and
 * ServiceProviderId, so each of those types must be serializable too.
 */
public class OrderHistoryModal implements Serializable {
    @Expose
    @SerializedName("attachment")
    private String attachment;
    /**
     * Typed as a String despite its flag-like key, so the JSON value is read as text, not as a
     * boolean.
     */
    @Expose
    @SerializedName("isComment")
    private String isComment;
    /**
     * The JSON key starts with a capital I; Gson matches keys case-sensitively, so a key spelled
     * isVendorAddress would leave this false.
     */
    @Expose
    @SerializedName("IsVendorAddress")
    private boolean isVendorAddress;
    @Expose
    @SerializedName("serviceNumber")
    private String serviceNumber;
    @Expose
    @SerializedName("occupationId")
    private List<OccupationId> occupationId = null;
    @Expose
    @SerializedName("couponCode")
    private String couponCode;
    /**
     * Money fields are primitive floats: a key missing from the JSON leaves 0, which cannot be
     * told apart from a real zero amount.
     */
    @Expose
    @SerializedName("couponAmt")
    private float couponAmt;
    /**
     * Primitive booleans like this one default to false when their key is absent.
     */
    @Expose
    @SerializedName("isCouponApply")
    private boolean isCouponApply;
    @Expose
    @SerializedName("adminFee")
    private float adminFee;
    @Expose
    @SerializedName("discountValue")
    private float discountValue;
    @Expose
    @SerializedName("totalAmount")
    private float totalAmount;
    @Expose
    @SerializedName("payAmount")
    private float payAmount;
    @Expose
    @SerializedName("gst")
    private float gst;
    @Expose
    @SerializedName("servicesAmtTotal")
    private float servicesAmtTotal;
    @Expose
    @SerializedName("adminPer")
    private float adminPer;
    @Expose
    @SerializedName("totalEarning")
    private float totalEarning;
    /**
     * Held as a float here, while GraphModal holds its totaltotalTime as an int.
     */
    @Expose
    @SerializedName("totalTime")
    private float totalTime;
    @Expose
    @SerializedName("isRating")
    private boolean isRating;
    @Expose
    @SerializedName("isServiceProviderChat")
    private boolean isServiceProviderChat;
    @Expose
    @SerializedName("isUserChat")
    private boolean isUserChat;
    /**
     * The JSON key __v maps to the field v only through this annotation.
     */
    @Expose
    @SerializedName("__v")
    private int v;
    @Expose
    @SerializedName("serviceCharge")
    private float serviceCharge;
    /**
     * Named cardId but holding full cardModal objects; the list is null when the key is absent.
     */
    @Expose
    @SerializedName("cardId")
    private List<cardModal> cardId = null;
    @Expose
    @SerializedName("serviceProviderAddress")
    private List<AddressData> serviceProviderAddress = null;
    /**
     * Both address lists use AddressData and default to null, so check for null before indexing
     * into them.
     */
    @Expose
    @SerializedName("userAddress")
    private List<AddressData> userAddress = null;

    public List<OccupationId> getOccupationId() {
        return occupationId;
    }

    public void setOccupationId(List<OccupationId> occupationId) {
        this.occupationId = occupationId;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public boolean isIsVendorAddress() {
        return isVendorAddress;
    }

    public void setIsVendorAddress(boolean isVendorAddress) {
        this.isVendorAddress = isVendorAddress;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public float getCouponAmt() {
        return couponAmt;
    }

    public void setCouponAmt(float couponAmt) {
        this.couponAmt = couponAmt;
    }

    public float getAdminFee() {
        return adminFee;
    }

    public void setAdminFee(float adminFee) {
        this.adminFee = adminFee;
    }

    public boolean isIsCouponApply() {
        return isCouponApply;
    }

    public void setIsCouponApply(boolean isCouponApply) {
        this.isCouponApply = isCouponApply;
    }

    public float getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(float discountValue) {
        this.discountValue = discountValue;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public float getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(float payAmount) {
        this.payAmount = payAmount;
    }

    public float getGst() {
        return gst;
    }

    public void setGst(float gst) {
        this.gst = gst;
    }

    public float getServicesAmtTotal() {
        return servicesAmtTotal;
    }

    public void setServicesAmtTotal(float servicesAmtTotal) {
        this.servicesAmtTotal = servicesAmtTotal;
    }

    public float getAdminPer() {
        return adminPer;
    }

    public void setAdminPer(float adminPer) {
        this.adminPer = adminPer;
    }

    public float getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(float totalEarning) {
        this.totalEarning = totalEarning;
    }

    public float getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(float totalTime) {
        this.totalTime = totalTime;
    }

    public boolean isRating() {
        return isRating;
    }

    public void setIsRating(boolean isRating) {
        this.isRating = isRating;
    }

    public boolean isServiceProviderChat() {
        return isServiceProviderChat;
    }

    public void setIsServiceProviderChat(boolean isServiceProviderChat) {
        this.isServiceProviderChat = isServiceProviderChat;
    }

    public boolean isUserChat() {
        return isUserChat;
    }

    public void setIsUserChat(boolean isUserChat) {
        this.isUserChat = isUserChat;
    }

    public float getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(float serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public List<cardModal> getCardId() {
        return cardId;
    }

    public void setCardId(List<cardModal> cardId) {
        this.cardId = cardId;
    }

    public List<AddressData> getServiceProviderAddress() {
        return serviceProviderAddress;
    }

    public void setServiceProviderAddress(List<AddressData> serviceProviderAddress) {
        this.serviceProviderAddress = serviceProviderAddress;
    }

    public List<AddressData> getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(List<AddressData> userAddress) {
        this.userAddress = userAddress;
    }

    /**
     * distance is an int, so the JSON value must be a whole number for Gson to parse it into this
     * field.
     */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * Fields declared below the accessor block are mapped by Gson the same way; their place in the
     * class has no effect on parsing.
     */
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("distance")
    private int distance;


    /**
     * Stored as the raw number from JSON; this class attaches no meaning to any value.
     */
    @Expose
    @SerializedName("bookingStatus")
    private int bookingStatus;
    /**
     * created, updated and the booking start and end times are kept as the raw JSON strings; no
     * date parsing happens here.
     */
    @Expose
    @SerializedName("created")
    private String created;
    @Expose
    @SerializedName("bookingStartTime")
    private String bookingStartTime;
    @Expose
    @SerializedName("bookingEndTime")
    private String bookingEndTime;
    /**
     * The user and the service provider share the ServiceProviderId type, each read from its own
     * key.
     */
    @Expose
    @SerializedName("userId")
    private ServiceProviderId userId;
    @Expose
    @SerializedName("serviceProviderId")
    private ServiceProviderId serviceProviderId;
    /**
     * The JSON key _id maps to the field id through this annotation.
     */
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("services")
    private List<ServiceHistory> services = null;
    /**
     * Numbers from the geoAddress array, kept in the order the JSON gives them; null when the key
     * is missing.
     */
    @Expose
    @SerializedName("geoAddress")
    private List<Double> geoAddress = null;

    /**
     * Reads and discards one byte from the parcel, so every field keeps its default. As the only
     * constructor it leaves Gson without a no-argument one, so Gson allocates instances without
     * running any constructor.
     */
    protected OrderHistoryModal(Parcel in) {
        in.readByte();
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(int bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public ServiceProviderId getUserId() {
        return userId;
    }

    public void setUserId(ServiceProviderId userId) {
        this.userId = userId;
    }

    public ServiceProviderId getServiceProviderId() {
        return serviceProviderId;
    }

    public void setServiceProviderId(ServiceProviderId serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ServiceHistory> getServices() {
        return services;
    }

    public void setServices(List<ServiceHistory> services) {
        this.services = services;
    }

    public List<Double> getGeoAddress() {
        return geoAddress;
    }

    public void setGeoAddress(List<Double> geoAddress) {
        this.geoAddress = geoAddress;
    }

    public String getBookingStartTime() {
        return bookingStartTime;
    }

    public void setBookingStartTime(String bookingStartTime) {
        this.bookingStartTime = bookingStartTime;
    }

    public String getBookingEndTime() {
        return bookingEndTime;
    }

    public void setBookingEndTime(String bookingEndTime) {
        this.bookingEndTime = bookingEndTime;
    }

    /**
     * Declared among the accessors, like time and distance; Gson still binds it by its key.
     */
    @Expose
    @SerializedName("updated")
    private String updated;

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    /**
     * Returns the value read from the __v key.
     */
    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }


}
