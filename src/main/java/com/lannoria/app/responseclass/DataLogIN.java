/*
 * Holds the profile reply: a status plus one Data object. Data carries the user's name, email and
 * mobile, a UPI ID and mobile number for each of three payment services, bank account details, and
 * referral data. All of these are strings that are only read through getters.
 */
package com.lannoria.app.responseclass;

/**
 * The user's profile and saved payout details.
 */
public class DataLogIN {
    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * No value is converted: commission_percent and total_earned come back as text, so any sum or
     * display formatting is done by the caller.
     */
    public static class Data {
        private String name;
        private String email;
        private String mobile;
        private String paytm_upi;
        private String phonepe_upi;
        private String gpay_upi;
        private String bank_name;
        private String account_holder_name;
        private String bank_account_no;
        private String ifsc_code;
        private String paytm_mobile_no;
        private String phonepe_mobile_no;
        private String gpay_mobile_no;
        private String referral_code;
        private String share_link;
        private String commission_percent;
        private String total_earned;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPaytm_upi() {
            return paytm_upi;
        }

        public String getPhonepe_upi() {
            return phonepe_upi;
        }

        public String getGpay_upi() {
            return gpay_upi;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getAccount_holder_name() {
            return account_holder_name;
        }

        public String getBank_account_no() {
            return bank_account_no;
        }

        public String getIfsc_code() {
            return ifsc_code;
        }

        public String getPaytm_mobile_no() {
            return paytm_mobile_no;
        }

        public String getPhonepe_mobile_no() {
            return phonepe_mobile_no;
        }

        public String getGpay_mobile_no() {
            return gpay_mobile_no;
        }

        public String getReferral_code() {
            return referral_code;
        }

        public String getShare_link() {
            return share_link;
        }

        public String getCommission_percent() {
            return commission_percent;
        }

        public String getTotal_earned() {
            return total_earned;
        }
    }
}
