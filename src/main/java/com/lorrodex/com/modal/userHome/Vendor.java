/*
 * Holds one vendor record as Gson reads it from JSON: identifiers, a list of Occupation entries
 * plus a flat occupationId and occupationName, location strings, order counts and amounts, rating
 * data, bank fields, document strings, a nested AddressData and a VechileType. Most methods are
 * plain getters and setters, and Gson fills the fields directly rather than through them. Because
 * it is Serializable, a Vendor can be written whole only if every nested object type is
 * Serializable too.
 */
package com.lorrodex.com.modal.userHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorrodex.com.modal.address.AddressData;

import java.io.Serializable;
import java.util.List;

public class Vendor implements Serializable {

    /**
     * Filled from the JSON key "_id"; renaming the field does no harm, but changing the
     * SerializedName string breaks parsing.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * A separate JSON key from "_id"; nothing here ties userId and id together or checks that they
     * differ.
     */
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Null, not empty, when the JSON has no "occupations" key, so loops over getOccupations() need
     * a null check first.
     */
    @SerializedName("occupations")
    @Expose
    private List<Occupation> occupations = null;

    /**
     * A String here, while Occupation maps the same key name to an object; a JSON object under
     * this key fails to parse as a String.
     */
    @SerializedName("occupationId")
    @Expose
    private String occupationId;
    @SerializedName("occupationName")
    @Expose
    private String occupationName;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("postalCode")
    @Expose
    private String postalCode;

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Declared between methods; Gson binds fields by reflection, so where a field sits in the
     * class does not matter.
     */
    @SerializedName("city")
    @Expose
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getOccupationName() {
        return occupationName;
    }

    public void setOccupationName(String occupationName) {
        this.occupationName = occupationName;
    }

    public String getOccupationId() {
        return occupationId;
    }

    public void setOccupationId(String occupationId) {
        this.occupationId = occupationId;
    }

    @SerializedName("abnCpfSsn")
    @Expose
    private String abnCpfSsn;
    /**
     * A float keeps only about seven significant digits, so 12345678.9 in the JSON reads back as
     * 12345679.0.
     */
    @SerializedName("totalAmount")
    @Expose
    private float totalAmount;
    /**
     * Kept as a String, so Gson accepts either a JSON number or a quoted value; 4.5 in the JSON
     * becomes the text "4.5", which callers must parse themselves.
     */
    @SerializedName("rating")
    @Expose
    private String rating;
    /**
     * An int, like the counts below; a missing key leaves 0, which looks the same as a real 0 sent
     * by the server.
     */
    @SerializedName("review")
    @Expose
    private int review;
    /**
     * Gson reads this as an int, so a JSON value with a fraction such as 12.5 makes parsing of the
     * whole response throw.
     */
    @SerializedName("percentage")
    @Expose
    private int percentage;
    @SerializedName("newOrder")
    @Expose
    private int newOrder;
    @SerializedName("currentOrder")
    @Expose
    private int currentOrder;
    @SerializedName("pastOrder")
    @Expose
    private int pastOrder;
    /**
     * Read as sent; nothing here checks it against newOrder, currentOrder and pastOrder, so a
     * mismatch passes through unchanged.
     */
    @SerializedName("totalOrder")
    @Expose
    private int totalOrder;

    /**
     * Declared before its field; in Java a method may use a field declared later in the class
     * body.
     */
    public String getVendorIdBack() {
        return vendorIdBack;
    }

    public void setVendorIdBack(String vendorIdBack) {
        this.vendorIdBack = vendorIdBack;
    }

    @SerializedName("vendorIdBack")
    @Expose
    private String vendorIdBack;

    public String getAbnCpfSsn() {
        return abnCpfSsn;
    }

    public void setAbnCpfSsn(String abnCpfSsn) {
        this.abnCpfSsn = abnCpfSsn;
    }

    public int getReview() {
        return review;
    }

    public void setReview(int review) {
        this.review = review;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public int getNewOrder() {
        return newOrder;
    }

    public void setNewOrder(int newOrder) {
        this.newOrder = newOrder;
    }

    public int getCurrentOrder() {
        return currentOrder;
    }

    public void setCurrentOrder(int currentOrder) {
        this.currentOrder = currentOrder;
    }

    public int getPastOrder() {
        return pastOrder;
    }

    public void setPastOrder(int pastOrder) {
        this.pastOrder = pastOrder;
    }

    public int getTotalOrder() {
        return totalOrder;
    }

    public void setTotalOrder(int totalOrder) {
        this.totalOrder = totalOrder;
    }

    /**
     * Kept as the raw string from the JSON; no date parsing happens here.
     */
    @SerializedName("currentMonth")
    @Expose
    private String currentMonth;

    @SerializedName("bankName")
    @Expose
    private String bankName;
    @SerializedName("workExperince")
    @Expose
    private String workExperince;
    /**
     * Despite the name, this key holds a whole AddressData object, not an id string, and a plain
     * string here makes Gson fail.
     */
    @SerializedName("addressId")
    @Expose
    private AddressData addressId;
    @SerializedName("visaStatus")
    @Expose
    private String visaStatus;
    @SerializedName("drivingLicence")
    @Expose
    private String drivingLicence;
    @SerializedName("proofIdwithPhoto")
    @Expose
    private String proofIdwithPhoto;
    @SerializedName("accountName")
    @Expose
    private String accountName;
    @SerializedName("diplomaCertificate")
    @Expose
    private String diplomaCertificate;
    @SerializedName("proofAddress")
    @Expose
    private String proofAddress;
    /**
     * An object of type VechileType, not a string, so the JSON must supply an object under
     * "vehicleType".
     */
    @SerializedName("vehicleType")
    @Expose
    private VechileType vehicleType;
    @SerializedName("vehiclePhoto")
    @Expose
    private String vehiclePhoto;
    @SerializedName("vehicleRegistration")
    @Expose
    private String vehicleRegistration;
    @SerializedName("abnCpfSsnPhoto")
    @Expose
    private String abnCpfSsnPhoto;
    @SerializedName("bsb")
    @Expose
    private String bsb;
    @SerializedName("ctpInsurance")
    @Expose
    private String ctpInsurance;
    /**
     * The bank fields are strings, so a value such as an account number keeps any leading zeros
     * exactly as sent.
     */
    @SerializedName("accountNumber")
    @Expose
    private String accountNumber;
    /**
     * created and updated stay as the server's strings, so any ordering or date arithmetic must
     * parse them first.
     */
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("updated")
    @Expose
    private String updated;
    /**
     * Filled from the JSON key "__v" and exposed through getV and setV; a missing key leaves 0.
     */
    @SerializedName("__v")
    @Expose
    private int v;

    public String getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBsb() {
        return bsb;
    }

    public void setBsb(String bsb) {
        this.bsb = bsb;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public AddressData getAddressId() {
        return addressId;
    }

    public void setAddressId(AddressData addressId) {
        this.addressId = addressId;
    }

    public String getProofIdwithPhoto() {
        return proofIdwithPhoto;
    }

    public void setProofIdwithPhoto(String proofIdwithPhoto) {
        this.proofIdwithPhoto = proofIdwithPhoto;
    }

    public String getDrivingLicence() {
        return drivingLicence;
    }

    public void setDrivingLicence(String drivingLicence) {
        this.drivingLicence = drivingLicence;
    }

    public String getVisaStatus() {
        return visaStatus;
    }

    public void setVisaStatus(String visaStatus) {
        this.visaStatus = visaStatus;
    }

    public String getDiplomaCertificate() {
        return diplomaCertificate;
    }

    public void setDiplomaCertificate(String diplomaCertificate) {
        this.diplomaCertificate = diplomaCertificate;
    }

    public String getVehiclePhoto() {
        return vehiclePhoto;
    }

    public void setVehiclePhoto(String vehiclePhoto) {
        this.vehiclePhoto = vehiclePhoto;
    }

    public String getVehicleRegistration() {
        return vehicleRegistration;
    }

    public void setVehicleRegistration(String vehicleRegistration) {
        this.vehicleRegistration = vehicleRegistration;
    }

    public String getCtpInsurance() {
        return ctpInsurance;
    }

    public void setCtpInsurance(String ctpInsurance) {
        this.ctpInsurance = ctpInsurance;
    }

    public String getAbnCpfSsnPhoto() {
        return abnCpfSsnPhoto;
    }

    public void setAbnCpfSsnPhoto(String abnCpfSsnPhoto) {
        this.abnCpfSsnPhoto = abnCpfSsnPhoto;
    }

    public String getProofAddress() {
        return proofAddress;
    }

    public void setProofAddress(String proofAddress) {
        this.proofAddress = proofAddress;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorkExperince() {
        return workExperince;
    }

    public void setWorkExperince(String workExperince) {
        this.workExperince = workExperince;
    }

    /**
     * Returns the nested object as parsed, or null when the key was absent.
     */
    public VechileType getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(VechileType vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Returns the list Gson built, not a copy, so changes made through it show in this Vendor.
     */
    public List<Occupation> getOccupations() {
        return occupations;
    }

    public void setOccupations(List<Occupation> occupations) {
        this.occupations = occupations;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    /**
     * Returns null when the JSON carried no "bankName" key.
     */
    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
