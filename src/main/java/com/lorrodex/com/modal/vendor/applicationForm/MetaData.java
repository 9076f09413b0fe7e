/*
 * Groups two plain data holders inside an interface, which makes both nested classes implicitly
 * public and static, so they can be created with new MetaData.ApplicationForm() without any outer
 * object. ApplicationForm gathers a vendor's application details, such as bank and address fields,
 * document photos, vehicle details, and services and occupations as org.json arrays.
 * ApplicationForm1 carries only an email and a password. Neither class has methods, so callers
 * fill the public fields directly.
 */
package com.lorrodex.com.modal.vendor.applicationForm;

import org.json.JSONArray;

public interface MetaData {
    class ApplicationForm {
        /**
         * Only addressId and the document fields that follow start as empty strings, so they read
         * as "" until assigned. Every String declared without an initializer, such as city or
         * occupation, and both JSONArray fields start as null, so callers must tell the two cases
         * apart.
         */
        public String addressId = "";
        public String abnCpfSsn, accountName, accountNumber, bankName;
        public String city, postalCode, state, bsb;
        public String proofIdwithPhoto = "";
        public String proofbackIdwithPhoto = "";
        public String proofIdwithPhotoStripe = "";
        public String proofbackIdwithPhotoStripe = "";
        public String drivingLicence = "";
        public String visaStatus = "";
        public String diplomaCertificate = "";
        public String vehiclePhoto = "";
        public String vehicleRegistration = "";
        public String ctpInsurance = "";
        public String abnCpfSsnPhoto = "";
        public String proofAddress = "";
        public String occupation;
        public String industryId;
        public String subIndustry;
        public String workExperince;
        public String vehicleType;
        public String vechilname;
        /**
         * These arrays stay null until a caller builds and assigns them.
         */
        public JSONArray services;
        public JSONArray occupations;

    }

    class ApplicationForm1 {
        public String email, password;

    }


}
