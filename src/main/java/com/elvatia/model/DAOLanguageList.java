/*
 * Turns a JSON response of UI texts into a tree of plain Gson-bound objects. The top-level "data"
 * object becomes Data, its "language_keywords" object becomes LanguageKeywords, and that object's
 * "language" object becomes Language. Each key under language fills one section class, and that
 * class's String fields hold the texts for its own keys. Every field carries @SerializedName with
 * the exact JSON key and also @Expose, so Java names can change freely but the key strings cannot.
 * No class declares constructors or field defaults, so a missing key leaves its field null, and
 * only Commonlyusedtexts.getLblDr changes a value on the way out.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DAOLanguageList extends BaseResponse {


    /**
     * Bound to the response's "data" key. It stays null when that key is absent or holds JSON
     * null. Every text lookup starts here, so getData() must be checked before chaining into
     * getLanguageKeywords(), or the chain throws NullPointerException.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Returns exactly the reference that Gson or setData last stored, with no copy and no default
     * object, so edits made through the returned Data are seen by every later caller.
     */
    public Data getData() {
        return data;
    }

    /**
     * Stores the given reference as it is, null included; nothing checks the argument.
     */
    public void setData(Data data) {
        this.data = data;
    }


    /**
     * Section filled from the "chatpage" object under language. Besides the plain
     * txtfld_type_message key it has a txtfld_type_message_val1 key, and the two are separate
     * fields: supplying one in the JSON leaves the other null.
     */
    public class Chatpage {

        /**
         * The Java name comes from the key by dropping each underscore and capitalising the next
         * word, so "txtfld_type_message" becomes txtfldTypeMessage. Only the annotation string
         * decides which JSON key is read, so renaming the field has no effect on parsing, while
         * editing the string changes which key fills it.
         */
        @SerializedName("txtfld_type_message")
        @Expose
        private String txtfldTypeMessage;

        public String getTxtfldTypeMessage() {
            return txtfldTypeMessage;
        }

        public void setTxtfldTypeMessage(String txtfldTypeMessage) {
            this.txtfldTypeMessage = txtfldTypeMessage;
        }

        /**
         * A JSON number or boolean under this key is still accepted by Gson's String handling; for
         * example 5 is stored as "5" and true as "true". A nested object or array under any String
         * key here makes Gson throw JsonSyntaxException, and that fails the whole parse rather
         * than just this field.
         */
        @SerializedName("btn_send")
        @Expose
        private String btnSend;

        public String getBtnSend() {
            return btnSend;
        }

        public void setBtnSend(String btnSend) {
            this.btnSend = btnSend;
        }

        /**
         * Filled only from the exact key "txtfld_type_message_val1"; it is not derived from
         * txtfldTypeMessage and is not linked to it.
         */
        @SerializedName("txtfld_type_message_val1")
        @Expose
        private String txtfldTypeMessageVal1;

        public String getTxtfldTypeMessageVal1() {
            return txtfldTypeMessageVal1;
        }

        public void setTxtfldTypeMessageVal1(String txtfldTypeMessageVal1) {
            this.txtfldTypeMessageVal1 = txtfldTypeMessageVal1;
        }

    }

    /**
     * Section filled from "checkoutpage". The fields come first and the accessors follow in a
     * different order. Gson binds each field through its own annotation, so neither the
     * declaration order nor the accessor order affects which JSON key lands where.
     */
    public class Checkoutpage {

        @SerializedName("lbl_appointment")
        @Expose
        private String lblAppointment;
        @SerializedName("lbl_apnt_booked")
        @Expose
        private String lblApntBooked;
        @SerializedName("lbl_booked_successfully")
        @Expose
        private String lblBookedSuccessfully;
        @SerializedName("lbl_apnt_booked_with")
        @Expose
        private String lblApntBookedWith;
        @SerializedName("lbl_on")
        @Expose
        private String lblOn;
        @SerializedName("btn_return_home")
        @Expose
        private String btnReturnHome;
        /**
         * Bound to the all-lowercase key "lbl_dr". Gson matches keys case-sensitively, so this is
         * a different entry from the "lbl_Dr" key read by Commonlyusedtexts, and either one can be
         * present while the other is missing.
         */
        @SerializedName("lbl_dr")
        @Expose
        private String lblDr;
        @SerializedName("lbl_total_amount")
        @Expose
        private String lblTotalAmount;
        /**
         * The keys ending in _val1 (cardnumber, month, cvv and card) are separate from the
         * _placeholder keys for the same words further down. For example, "txtfld_cardnumber_val1"
         * fills only txtfldCardnumberVal1, and "txtfld_cardnumber_placeholder" fills only
         * txtfldCardnumberPlaceholder.
         */
        @SerializedName("txtfld_cardnumber_val1")
        @Expose
        private String txtfldCardnumberVal1;
        @SerializedName("txtfld_month_val1")
        @Expose
        private String txtfldMonthVal1;
        @SerializedName("txtfld_cvv_val1")
        @Expose
        private String txtfldCvvVal1;
        @SerializedName("lbl_card_val1")
        @Expose
        private String lblCardVal1;
        @SerializedName("lbl_choose_payment_type")
        @Expose
        private String lblChoosePaymentType;
        /**
         * "lbl_online" is also a key in Appointmentspage. This field is read only from the
         * checkoutpage object, so the two texts can differ, and one can be absent while the other
         * is present.
         */
        @SerializedName("lbl_online")
        @Expose
        private String lblOnline;
        @SerializedName("lbl_tax_amount")
        @Expose
        private String lblTaxAmount;
        @SerializedName("lbl_secure_card")
        @Expose
        private String lblSecureCard;
        /**
         * Like every String here, it is null when its key is missing. A caller that hands it
         * straight to a view or a string join gets whatever that API does with null, not an empty
         * string.
         */
        @SerializedName("txtfld_cardnumber_placeholder")
        @Expose
        private String txtfldCardnumberPlaceholder;
        @SerializedName("txtfld_month_placeholder")
        @Expose
        private String txtfldMonthPlaceholder;
        @SerializedName("txtfld_cvv_placeholder")
        @Expose
        private String txtfldCvvPlaceholder;
        @SerializedName("lbl_payatclinic")
        @Expose
        private String lblPayatclinic;
        @SerializedName("lbl_booking_summary")
        @Expose
        private String lblBookingSummary;
        @SerializedName("lbl_date")
        @Expose
        private String lblDate;
        @SerializedName("lbl_time")
        @Expose
        private String lblTime;
        /**
         * Key "lbl_hourlyrate" is written without an underscore inside hourlyrate, so the Java
         * field is lblHourlyrate, with a lowercase r.
         */
        @SerializedName("lbl_hourlyrate")
        @Expose
        private String lblHourlyrate;

        public String getLblBookingSummary() {
            return lblBookingSummary;
        }

        public void setLblBookingSummary(String lblBookingSummary) {
            this.lblBookingSummary = lblBookingSummary;
        }

        public String getLblDate() {
            return lblDate;
        }

        public void setLblDate(String lblDate) {
            this.lblDate = lblDate;
        }

        public String getLblTime() {
            return lblTime;
        }

        public void setLblTime(String lblTime) {
            this.lblTime = lblTime;
        }

        public String getLblHourlyrate() {
            return lblHourlyrate;
        }

        public void setLblHourlyrate(String lblHourlyrate) {
            this.lblHourlyrate = lblHourlyrate;
        }

        public String getLblTaxAmount() {
            return lblTaxAmount;
        }

        public void setLblTaxAmount(String lblTaxAmount) {
            this.lblTaxAmount = lblTaxAmount;
        }

        public String getLblTotalAmount() {
            return lblTotalAmount;
        }

        public void setLblTotalAmount(String lblTotalAmount) {
            this.lblTotalAmount = lblTotalAmount;
        }

        public String getLblChoosePaymentType() {
            return lblChoosePaymentType;
        }

        public void setLblChoosePaymentType(String lblChoosePaymentType) {
            this.lblChoosePaymentType = lblChoosePaymentType;
        }

        public String getLblOnline() {
            return lblOnline;
        }

        public void setLblOnline(String lblOnline) {
            this.lblOnline = lblOnline;
        }

        public String getLblPayatclinic() {
            return lblPayatclinic;
        }

        public void setLblPayatclinic(String lblPayatclinic) {
            this.lblPayatclinic = lblPayatclinic;
        }

        public String getTxtfldCardnumberPlaceholder() {
            return txtfldCardnumberPlaceholder;
        }

        public void setTxtfldCardnumberPlaceholder(String txtfldCardnumberPlaceholder) {
            this.txtfldCardnumberPlaceholder = txtfldCardnumberPlaceholder;
        }

        public String getTxtfldMonthPlaceholder() {
            return txtfldMonthPlaceholder;
        }

        public void setTxtfldMonthPlaceholder(String txtfldMonthPlaceholder) {
            this.txtfldMonthPlaceholder = txtfldMonthPlaceholder;
        }

        public String getTxtfldCvvPlaceholder() {
            return txtfldCvvPlaceholder;
        }

        public void setTxtfldCvvPlaceholder(String txtfldCvvPlaceholder) {
            this.txtfldCvvPlaceholder = txtfldCvvPlaceholder;
        }

        public String getLblSecureCard() {
            return lblSecureCard;
        }

        public void setLblSecureCard(String lblSecureCard) {
            this.lblSecureCard = lblSecureCard;
        }

        public String getTxtfldCardnumberVal1() {
            return txtfldCardnumberVal1;
        }

        public void setTxtfldCardnumberVal1(String txtfldCardnumberVal1) {
            this.txtfldCardnumberVal1 = txtfldCardnumberVal1;
        }

        public String getTxtfldMonthVal1() {
            return txtfldMonthVal1;
        }

        public void setTxtfldMonthVal1(String txtfldMonthVal1) {
            this.txtfldMonthVal1 = txtfldMonthVal1;
        }

        public String getTxtfldCvvVal1() {
            return txtfldCvvVal1;
        }

        public void setTxtfldCvvVal1(String txtfldCvvVal1) {
            this.txtfldCvvVal1 = txtfldCvvVal1;
        }

        public String getLblCardVal1() {
            return lblCardVal1;
        }

        public void setLblCardVal1(String lblCardVal1) {
            this.lblCardVal1 = lblCardVal1;
        }

        public String getLblAppointment() {
            return lblAppointment;
        }

        public void setLblAppointment(String lblAppointment) {
            this.lblAppointment = lblAppointment;
        }

        public String getLblApntBooked() {
            return lblApntBooked;
        }

        public void setLblApntBooked(String lblApntBooked) {
            this.lblApntBooked = lblApntBooked;
        }

        public String getLblBookedSuccessfully() {
            return lblBookedSuccessfully;
        }

        public void setLblBookedSuccessfully(String lblBookedSuccessfully) {
            this.lblBookedSuccessfully = lblBookedSuccessfully;
        }

        public String getLblApntBookedWith() {
            return lblApntBookedWith;
        }

        public void setLblApntBookedWith(String lblApntBookedWith) {
            this.lblApntBookedWith = lblApntBookedWith;
        }

        public String getLblOn() {
            return lblOn;
        }

        public void setLblOn(String lblOn) {
            this.lblOn = lblOn;
        }

        public String getBtnReturnHome() {
            return btnReturnHome;
        }

        public void setBtnReturnHome(String btnReturnHome) {
            this.btnReturnHome = btnReturnHome;
        }

        /**
         * Returns the stored text unchanged, with no trailing space and no null replacement. A
         * caller joining it with a name must add its own separator and handle null, unlike
         * Commonlyusedtexts.getLblDr.
         */
        public String getLblDr() {
            return lblDr;
        }

        public void setLblDr(String lblDr) {
            this.lblDr = lblDr;
        }

    }


    /**
     * Section filled from "scheduletimingspage". It has paired keys such as lbl_timeslot_val1 and
     * lbl_timeslot_val2, and lbl_mins and lbl_mins_slot, each bound to its own field. A JSON
     * object that supplies only one key of a pair leaves the other null.
     */
    public class Scheduletimingspage {

        @SerializedName("lbl_schedule_timings")
        @Expose
        private String lblScheduleTimings;
        @SerializedName("lbl_choose_day")
        @Expose
        private String lblChooseDay;
        @SerializedName("lbl_time_slot_duration")
        @Expose
        private String lblTimeSlotDuration;
        @SerializedName("lbl_addmore")
        @Expose
        private String lblAddmore;
        @SerializedName("btn_save")
        @Expose
        private String btnSave;
        @SerializedName("lbl_choose_timeslots")
        @Expose
        private String lblChooseTimeslots;
        /**
         * The _val1 and _val2 suffixes are part of the key strings. The fields are ordinary
         * Strings with nothing that numbers or orders them, so code that needs them in sequence
         * has to read each getter by name.
         */
        @SerializedName("lbl_starttime_val1")
        @Expose
        private String lblStarttimeVal1;
        @SerializedName("lbl_timeslot_val1")
        @Expose
        private String lblTimeslotVal1;
        @SerializedName("lbl_hour")
        @Expose
        private String lblHour;
        @SerializedName("lbl_mins")
        @Expose
        private String lblMins;
        @SerializedName("lbl_clear_timeslots")
        @Expose
        private String lblClearTimeslots;
        @SerializedName("lbl_change")
        @Expose
        private String lblChange;
        /**
         * "lbl_cancel" is also a key in Appointmentspage. Each section keeps its own copy filled
         * from its own object, so the two can hold different texts.
         */
        @SerializedName("lbl_cancel")
        @Expose
        private String lblCancel;
        @SerializedName("lbl_timeslot_val2")
        @Expose
        private String lblTimeslotVal2;
        @SerializedName("lbl_mins_slot")
        @Expose
        private String lblMinsSlot;
        /**
         * Declared last; a new field added after it binds the same way as long as it has its own
         * unique key in this class.
         */
        @SerializedName("lbl_session")
        @Expose
        private String lblSession;

        public String getLblScheduleTimings() {
            return lblScheduleTimings;
        }

        public void setLblScheduleTimings(String lblScheduleTimings) {
            this.lblScheduleTimings = lblScheduleTimings;
        }

        public String getLblChooseDay() {
            return lblChooseDay;
        }

        public void setLblChooseDay(String lblChooseDay) {
            this.lblChooseDay = lblChooseDay;
        }

        public String getLblTimeSlotDuration() {
            return lblTimeSlotDuration;
        }

        public void setLblTimeSlotDuration(String lblTimeSlotDuration) {
            this.lblTimeSlotDuration = lblTimeSlotDuration;
        }

        public String getLblAddmore() {
            return lblAddmore;
        }

        public void setLblAddmore(String lblAddmore) {
            this.lblAddmore = lblAddmore;
        }

        public String getBtnSave() {
            return btnSave;
        }

        public void setBtnSave(String btnSave) {
            this.btnSave = btnSave;
        }

        public String getLblChooseTimeslots() {
            return lblChooseTimeslots;
        }

        public void setLblChooseTimeslots(String lblChooseTimeslots) {
            this.lblChooseTimeslots = lblChooseTimeslots;
        }

        public String getLblStarttimeVal1() {
            return lblStarttimeVal1;
        }

        public void setLblStarttimeVal1(String lblStarttimeVal1) {
            this.lblStarttimeVal1 = lblStarttimeVal1;
        }

        public String getLblTimeslotVal1() {
            return lblTimeslotVal1;
        }

        public void setLblTimeslotVal1(String lblTimeslotVal1) {
            this.lblTimeslotVal1 = lblTimeslotVal1;
        }

        public String getLblHour() {
            return lblHour;
        }

        public void setLblHour(String lblHour) {
            this.lblHour = lblHour;
        }

        public String getLblMins() {
            return lblMins;
        }

        public void setLblMins(String lblMins) {
            this.lblMins = lblMins;
        }

        public String getLblClearTimeslots() {
            return lblClearTimeslots;
        }

        public void setLblClearTimeslots(String lblClearTimeslots) {
            this.lblClearTimeslots = lblClearTimeslots;
        }

        public String getLblChange() {
            return lblChange;
        }

        public void setLblChange(String lblChange) {
            this.lblChange = lblChange;
        }

        public String getLblCancel() {
            return lblCancel;
        }

        public void setLblCancel(String lblCancel) {
            this.lblCancel = lblCancel;
        }

        public String getLblTimeslotVal2() {
            return lblTimeslotVal2;
        }

        public void setLblTimeslotVal2(String lblTimeslotVal2) {
            this.lblTimeslotVal2 = lblTimeslotVal2;
        }

        public String getLblMinsSlot() {
            return lblMinsSlot;
        }

        public void setLblMinsSlot(String lblMinsSlot) {
            this.lblMinsSlot = lblMinsSlot;
        }

        public String getLblSession() {
            return lblSession;
        }

        public void setLblSession(String lblSession) {
            this.lblSession = lblSession;
        }

    }

    /**
     * Section filled from "changepasswordpage". The three new-password keys, txtfld_newpwd_val1 to
     * txtfld_newpwd_val3, are separate fields with nothing tying them together. A fourth would
     * need its own field, annotations, getter and setter, like the existing ones.
     */
    public class Changepasswordpage {

        /**
         * The three _placeholder keys use the short forms oldpwd, newpwd and confirmpwd. The Java
         * fields follow those spellings exactly, for example "txtfld_confirmpwd_placeholder"
         * becomes txtfldConfirmpwdPlaceholder.
         */
        @SerializedName("txtfld_oldpwd_placeholder")
        @Expose
        private String txtfldOldpwdPlaceholder;
        @SerializedName("txtfld_newpwd_placeholder")
        @Expose
        private String txtfldNewpwdPlaceholder;
        @SerializedName("txtfld_confirmpwd_placeholder")
        @Expose
        private String txtfldConfirmpwdPlaceholder;
        @SerializedName("btn_update_pwd")
        @Expose
        private String btnUpdatePwd;
        @SerializedName("txtfld_oldpwd_val1")
        @Expose
        private String txtfldOldpwdVal1;
        @SerializedName("txtfld_newpwd_val1")
        @Expose
        private String txtfldNewpwdVal1;
        @SerializedName("txtfld_newpwd_val2")
        @Expose
        private String txtfldNewpwdVal2;
        /**
         * The key uses "cpwd" rather than the "confirmpwd" seen in the placeholder key above. A
         * JSON entry named "txtfld_confirmpwd_val1" would not fill this field and would be
         * skipped.
         */
        @SerializedName("txtfld_cpwd_val1")
        @Expose
        private String txtfldCpwdVal1;
        /**
         * Read only from "txtfld_pwd_val1", which shares no prefix with the oldpwd, newpwd or cpwd
         * keys around it.
         */
        @SerializedName("txtfld_pwd_val1")
        @Expose
        private String txtfldPwdVal1;
        @SerializedName("txtfld_newpwd_val3")
        @Expose
        private String txtfldNewpwdVal3;

        public String getTxtfldOldpwdPlaceholder() {
            return txtfldOldpwdPlaceholder;
        }

        public void setTxtfldOldpwdPlaceholder(String txtfldOldpwdPlaceholder) {
            this.txtfldOldpwdPlaceholder = txtfldOldpwdPlaceholder;
        }

        public String getTxtfldNewpwdPlaceholder() {
            return txtfldNewpwdPlaceholder;
        }

        public void setTxtfldNewpwdPlaceholder(String txtfldNewpwdPlaceholder) {
            this.txtfldNewpwdPlaceholder = txtfldNewpwdPlaceholder;
        }

        public String getTxtfldConfirmpwdPlaceholder() {
            return txtfldConfirmpwdPlaceholder;
        }

        public void setTxtfldConfirmpwdPlaceholder(String txtfldConfirmpwdPlaceholder) {
            this.txtfldConfirmpwdPlaceholder = txtfldConfirmpwdPlaceholder;
        }

        public String getBtnUpdatePwd() {
            return btnUpdatePwd;
        }

        public void setBtnUpdatePwd(String btnUpdatePwd) {
            this.btnUpdatePwd = btnUpdatePwd;
        }

        public String getTxtfldOldpwdVal1() {
            return txtfldOldpwdVal1;
        }

        public void setTxtfldOldpwdVal1(String txtfldOldpwdVal1) {
            this.txtfldOldpwdVal1 = txtfldOldpwdVal1;
        }

        public String getTxtfldNewpwdVal1() {
            return txtfldNewpwdVal1;
        }

        public void setTxtfldNewpwdVal1(String txtfldNewpwdVal1) {
            this.txtfldNewpwdVal1 = txtfldNewpwdVal1;
        }

        public String getTxtfldNewpwdVal2() {
            return txtfldNewpwdVal2;
        }

        public void setTxtfldNewpwdVal2(String txtfldNewpwdVal2) {
            this.txtfldNewpwdVal2 = txtfldNewpwdVal2;
        }

        public String getTxtfldCpwdVal1() {
            return txtfldCpwdVal1;
        }

        public void setTxtfldCpwdVal1(String txtfldCpwdVal1) {
            this.txtfldCpwdVal1 = txtfldCpwdVal1;
        }

        public String getTxtfldPwdVal1() {
            return txtfldPwdVal1;
        }

        public void setTxtfldPwdVal1(String txtfldPwdVal1) {
            this.txtfldPwdVal1 = txtfldPwdVal1;
        }

        public String getTxtfldNewpwdVal3() {
            return txtfldNewpwdVal3;
        }

        public void setTxtfldNewpwdVal3(String txtfldNewpwdVal3) {
            this.txtfldNewpwdVal3 = txtfldNewpwdVal3;
        }

    }


    /**
     * Section filled from "profilesettingspage". Its keys form three families over many of the
     * same words: plain lbl_ keys, lbl_search_ keys and txtfld_..._val1 keys. For example, country
     * appears as lbl_country, lbl_search_country and txtfld_country_val1, which are three
     * independent fields that can each be present or null.
     */
    public class Profilesettingspage {

        @SerializedName("lbl_firstname")
        @Expose
        private String lblFirstname;
        @SerializedName("lbl_lastname")
        @Expose
        private String lblLastname;
        @SerializedName("lbl_phoneno")
        @Expose
        private String lblPhoneno;
        @SerializedName("lbl_emailid")
        @Expose
        private String lblEmailid;
        /**
         * "lbl_address1" and "lbl_address2" keep their digits, giving lblAddress1 and lblAddress2.
         * The matching _val1 keys then become txtfldAddress1Val1 and txtfldAddress2Val1, with both
         * digits in the name.
         */
        @SerializedName("lbl_address1")
        @Expose
        private String lblAddress1;
        @SerializedName("lbl_address2")
        @Expose
        private String lblAddress2;
        @SerializedName("lbl_gender")
        @Expose
        private String lblGender;
        @SerializedName("lbl_male")
        @Expose
        private String lblMale;
        @SerializedName("lbl_female")
        @Expose
        private String lblFemale;
        @SerializedName("lbl_bloodgroup")
        @Expose
        private String lblBloodgroup;
        @SerializedName("lbl_dob")
        @Expose
        private String lblDob;
        @SerializedName("lbl_country")
        @Expose
        private String lblCountry;
        @SerializedName("lbl_state")
        @Expose
        private String lblState;
        @SerializedName("lbl_city")
        @Expose
        private String lblCity;
        @SerializedName("lbl_zipcode")
        @Expose
        private String lblZipcode;
        /**
         * Uses the same key strings as the lbl_search_ fields of Searchdoctorpage. Because this
         * field sits under a different parent object, the two sections are filled independently,
         * and a translation present in one does not reach the other.
         */
        @SerializedName("lbl_search_country")
        @Expose
        private String lblSearchCountry;
        @SerializedName("lbl_search_state")
        @Expose
        private String lblSearchState;
        @SerializedName("lbl_search_city")
        @Expose
        private String lblSearchCity;
        @SerializedName("lbl_search_bloodgroup")
        @Expose
        private String lblSearchBloodgroup;
        /**
         * The _val1 keys here repeat names used in Registerpage, such as "txtfld_firstname_val1".
         * Gson scopes each key to its enclosing object, so these fields read only from
         * profilesettingspage.
         */
        @SerializedName("txtfld_firstname_val1")
        @Expose
        private String txtfldFirstnameVal1;
        @SerializedName("txtfld_lastname_val1")
        @Expose
        private String txtfldLastnameVal1;
        @SerializedName("txtfld_phoneno_val1")
        @Expose
        private String txtfldPhonenoVal1;
        @SerializedName("txtfld_email_val1")
        @Expose
        private String txtfldEmailVal1;
        @SerializedName("txtfld_address1_val1")
        @Expose
        private String txtfldAddress1Val1;
        @SerializedName("txtfld_address2_val1")
        @Expose
        private String txtfldAddress2Val1;
        @SerializedName("txtfld_gender_val1")
        @Expose
        private String txtfldGenderVal1;
        @SerializedName("txtfld_bloodgroup_val1")
        @Expose
        private String txtfldBloodgroupVal1;
        @SerializedName("txtfld_dob_val1")
        @Expose
        private String txtfldDobVal1;
        @SerializedName("txtfld_country_val1")
        @Expose
        private String txtfldCountryVal1;
        @SerializedName("txtfld_state_val1")
        @Expose
        private String txtfldStateVal1;
        @SerializedName("txtfld_city_val1")
        @Expose
        private String txtfldCityVal1;
        @SerializedName("txtfld_zipcode_val1")
        @Expose
        private String txtfldZipcodeVal1;
        /**
         * The only button key in this section. Gson binds it to btnUpdateProfile by the usual key
         * rule even though its accessors are placed first.
         */
        @SerializedName("btn_update_profile")
        @Expose
        private String btnUpdateProfile;

        public String getBtnUpdateProfile() {
            return btnUpdateProfile;
        }

        public void setBtnUpdateProfile(String btnUpdateProfile) {
            this.btnUpdateProfile = btnUpdateProfile;
        }

        public String getLblSearchCountry() {
            return lblSearchCountry;
        }

        public void setLblSearchCountry(String lblSearchCountry) {
            this.lblSearchCountry = lblSearchCountry;
        }

        public String getLblSearchState() {
            return lblSearchState;
        }

        public void setLblSearchState(String lblSearchState) {
            this.lblSearchState = lblSearchState;
        }

        public String getLblSearchCity() {
            return lblSearchCity;
        }

        public void setLblSearchCity(String lblSearchCity) {
            this.lblSearchCity = lblSearchCity;
        }

        public String getLblSearchBloodgroup() {
            return lblSearchBloodgroup;
        }

        public void setLblSearchBloodgroup(String lblSearchBloodgroup) {
            this.lblSearchBloodgroup = lblSearchBloodgroup;
        }

        public String getLblFirstname() {
            return lblFirstname;
        }

        public void setLblFirstname(String lblFirstname) {
            this.lblFirstname = lblFirstname;
        }

        public String getLblLastname() {
            return lblLastname;
        }

        public void setLblLastname(String lblLastname) {
            this.lblLastname = lblLastname;
        }

        public String getLblPhoneno() {
            return lblPhoneno;
        }

        public void setLblPhoneno(String lblPhoneno) {
            this.lblPhoneno = lblPhoneno;
        }

        public String getLblEmailid() {
            return lblEmailid;
        }

        public void setLblEmailid(String lblEmailid) {
            this.lblEmailid = lblEmailid;
        }

        public String getLblAddress1() {
            return lblAddress1;
        }

        public void setLblAddress1(String lblAddress1) {
            this.lblAddress1 = lblAddress1;
        }

        public String getLblAddress2() {
            return lblAddress2;
        }

        public void setLblAddress2(String lblAddress2) {
            this.lblAddress2 = lblAddress2;
        }

        public String getLblGender() {
            return lblGender;
        }

        public void setLblGender(String lblGender) {
            this.lblGender = lblGender;
        }

        public String getLblMale() {
            return lblMale;
        }

        public void setLblMale(String lblMale) {
            this.lblMale = lblMale;
        }

        public String getLblFemale() {
            return lblFemale;
        }

        public void setLblFemale(String lblFemale) {
            this.lblFemale = lblFemale;
        }

        public String getLblBloodgroup() {
            return lblBloodgroup;
        }

        public void setLblBloodgroup(String lblBloodgroup) {
            this.lblBloodgroup = lblBloodgroup;
        }

        public String getLblDob() {
            return lblDob;
        }

        public void setLblDob(String lblDob) {
            this.lblDob = lblDob;
        }

        public String getLblCountry() {
            return lblCountry;
        }

        public void setLblCountry(String lblCountry) {
            this.lblCountry = lblCountry;
        }

        public String getLblState() {
            return lblState;
        }

        public void setLblState(String lblState) {
            this.lblState = lblState;
        }

        public String getLblCity() {
            return lblCity;
        }

        public void setLblCity(String lblCity) {
            this.lblCity = lblCity;
        }

        public String getLblZipcode() {
            return lblZipcode;
        }

        public void setLblZipcode(String lblZipcode) {
            this.lblZipcode = lblZipcode;
        }

        public String getTxtfldFirstnameVal1() {
            return txtfldFirstnameVal1;
        }

        public void setTxtfldFirstnameVal1(String txtfldFirstnameVal1) {
            this.txtfldFirstnameVal1 = txtfldFirstnameVal1;
        }

        public String getTxtfldLastnameVal1() {
            return txtfldLastnameVal1;
        }

        public void setTxtfldLastnameVal1(String txtfldLastnameVal1) {
            this.txtfldLastnameVal1 = txtfldLastnameVal1;
        }

        public String getTxtfldPhonenoVal1() {
            return txtfldPhonenoVal1;
        }

        public void setTxtfldPhonenoVal1(String txtfldPhonenoVal1) {
            this.txtfldPhonenoVal1 = txtfldPhonenoVal1;
        }

        public String getTxtfldEmailVal1() {
            return txtfldEmailVal1;
        }

        public void setTxtfldEmailVal1(String txtfldEmailVal1) {
            this.txtfldEmailVal1 = txtfldEmailVal1;
        }

        public String getTxtfldAddress1Val1() {
            return txtfldAddress1Val1;
        }

        public void setTxtfldAddress1Val1(String txtfldAddress1Val1) {
            this.txtfldAddress1Val1 = txtfldAddress1Val1;
        }

        public String getTxtfldAddress2Val1() {
            return txtfldAddress2Val1;
        }

        public void setTxtfldAddress2Val1(String txtfldAddress2Val1) {
            this.txtfldAddress2Val1 = txtfldAddress2Val1;
        }

        public String getTxtfldGenderVal1() {
            return txtfldGenderVal1;
        }

        public void setTxtfldGenderVal1(String txtfldGenderVal1) {
            this.txtfldGenderVal1 = txtfldGenderVal1;
        }

        public String getTxtfldBloodgroupVal1() {
            return txtfldBloodgroupVal1;
        }

        public void setTxtfldBloodgroupVal1(String txtfldBloodgroupVal1) {
            this.txtfldBloodgroupVal1 = txtfldBloodgroupVal1;
        }

        public String getTxtfldDobVal1() {
            return txtfldDobVal1;
        }

        public void setTxtfldDobVal1(String txtfldDobVal1) {
            this.txtfldDobVal1 = txtfldDobVal1;
        }

        public String getTxtfldCountryVal1() {
            return txtfldCountryVal1;
        }

        public void setTxtfldCountryVal1(String txtfldCountryVal1) {
            this.txtfldCountryVal1 = txtfldCountryVal1;
        }

        public String getTxtfldStateVal1() {
            return txtfldStateVal1;
        }

        public void setTxtfldStateVal1(String txtfldStateVal1) {
            this.txtfldStateVal1 = txtfldStateVal1;
        }

        public String getTxtfldCityVal1() {
            return txtfldCityVal1;
        }

        public void setTxtfldCityVal1(String txtfldCityVal1) {
            this.txtfldCityVal1 = txtfldCityVal1;
        }

        public String getTxtfldZipcodeVal1() {
            return txtfldZipcodeVal1;
        }

        public void setTxtfldZipcodeVal1(String txtfldZipcodeVal1) {
            this.txtfldZipcodeVal1 = txtfldZipcodeVal1;
        }

    }


    /**
     * Section filled from "appointmentspage". The keys lbl_view, lbl_cancel, lbl_online and
     * lbl_patientid also occur in other sections, but each field here is read only from this
     * section's object.
     */
    public class Appointmentspage {

        /**
         * "lbl_patientid" is also a key in Commonlyusedtexts. The two fields do not share storage,
         * so setting one leaves the other unchanged.
         */
        @SerializedName("lbl_patientid")
        @Expose
        private String lblPatientid;
        @SerializedName("lbl_apnt_date")
        @Expose
        private String lblApntDate;
        @SerializedName("lbl_cancel")
        @Expose
        private String lblCancel;
        @SerializedName("lbl_accept")
        @Expose
        private String lblAccept;
        @SerializedName("lbl_start_conversation")
        @Expose
        private String lblStartConversation;
        @SerializedName("lbl_expired")
        @Expose
        private String lblExpired;
        @SerializedName("lbl_view")
        @Expose
        private String lblView;
        @SerializedName("lbl_clinic")
        @Expose
        private String lblClinic;
        @SerializedName("lbl_online")
        @Expose
        private String lblOnline;


        /**
         * lblOnline and lblClinic are declared last but accessed first; accessor order has no
         * effect on Gson, which works on the fields.
         */
        public String getLblOnline() {
            return lblOnline;
        }

        public void setLblOnline(String lblOnline) {
            this.lblOnline = lblOnline;
        }

        public String getLblClinic() {
            return lblClinic;
        }

        public void setLblClinic(String lblClinic) {
            this.lblClinic = lblClinic;
        }

        public String getLblPatientid() {
            return lblPatientid;
        }

        public void setLblPatientid(String lblPatientid) {
            this.lblPatientid = lblPatientid;
        }

        public String getLblApntDate() {
            return lblApntDate;
        }

        public void setLblApntDate(String lblApntDate) {
            this.lblApntDate = lblApntDate;
        }

        public String getLblCancel() {
            return lblCancel;
        }

        public void setLblCancel(String lblCancel) {
            this.lblCancel = lblCancel;
        }

        public String getLblAccept() {
            return lblAccept;
        }

        public void setLblAccept(String lblAccept) {
            this.lblAccept = lblAccept;
        }

        public String getLblStartConversation() {
            return lblStartConversation;
        }

        public void setLblStartConversation(String lblStartConversation) {
            this.lblStartConversation = lblStartConversation;
        }

        public String getLblExpired() {
            return lblExpired;
        }

        public void setLblExpired(String lblExpired) {
            this.lblExpired = lblExpired;
        }

        public String getLblView() {
            return lblView;
        }

        public void setLblView(String lblView) {
            this.lblView = lblView;
        }

    }

    /**
     * Section filled from "doctordashboardpage". Here the key is "lbl_my_patients" with an
     * underscore after my, while Navigationpagedoctor reads "lbl_mypatients". The strings differ,
     * so the JSON must spell each one exactly as its own annotation does.
     */
    public class Doctordashboardpage {

        @SerializedName("lbl_my_patients")
        @Expose
        private String lblMyPatients;
        @SerializedName("lbl_all_appointments")
        @Expose
        private String lblAllAppointments;
        @SerializedName("lbl_today_appointments")
        @Expose
        private String lblTodayAppointments;
        /**
         * "lbl_view" appears in several sections, including Homepage, Appointmentspage and
         * Patientdashboard. A value for it under doctordashboardpage fills only this field.
         */
        @SerializedName("lbl_view")
        @Expose
        private String lblView;
        @SerializedName("lbl_upcoming_appointments")
        @Expose
        private String lblUpcomingAppointments;

        public String getLblMyPatients() {
            return lblMyPatients;
        }

        public void setLblMyPatients(String lblMyPatients) {
            this.lblMyPatients = lblMyPatients;
        }

        public String getLblAllAppointments() {
            return lblAllAppointments;
        }

        public void setLblAllAppointments(String lblAllAppointments) {
            this.lblAllAppointments = lblAllAppointments;
        }

        public String getLblTodayAppointments() {
            return lblTodayAppointments;
        }

        public void setLblTodayAppointments(String lblTodayAppointments) {
            this.lblTodayAppointments = lblTodayAppointments;
        }

        public String getLblView() {
            return lblView;
        }

        public void setLblView(String lblView) {
            this.lblView = lblView;
        }

        public String getLblUpcomingAppointments() {
            return lblUpcomingAppointments;
        }

        public void setLblUpcomingAppointments(String lblUpcomingAppointments) {
            this.lblUpcomingAppointments = lblUpcomingAppointments;
        }

    }

    /**
     * Section filled from "doctorprofilepage". Its btn_book_appointment is a separate field from
     * the same key in Homepage and Commonlyusedtexts, and each is filled only from its own parent
     * object.
     */
    public class Doctorprofilepage {

        @SerializedName("lbl_overview")
        @Expose
        private String lblOverview;
        /**
         * "lbl_reviews" is also a key in Navigationpagedoctor, and each copy is independent in the
         * same way.
         */
        @SerializedName("lbl_reviews")
        @Expose
        private String lblReviews;
        @SerializedName("lbl_about_us")
        @Expose
        private String lblAboutUs;
        @SerializedName("lbl_education")
        @Expose
        private String lblEducation;
        @SerializedName("lbl_work_experience")
        @Expose
        private String lblWorkExperience;
        @SerializedName("lbl_services")
        @Expose
        private String lblServices;
        @SerializedName("lbl_awards")
        @Expose
        private String lblAwards;
        @SerializedName("btn_book_appointment")
        @Expose
        private String btnBookAppointment;

        public String getLblOverview() {
            return lblOverview;
        }

        public void setLblOverview(String lblOverview) {
            this.lblOverview = lblOverview;
        }

        public String getLblReviews() {
            return lblReviews;
        }

        public void setLblReviews(String lblReviews) {
            this.lblReviews = lblReviews;
        }

        public String getLblAboutUs() {
            return lblAboutUs;
        }

        public void setLblAboutUs(String lblAboutUs) {
            this.lblAboutUs = lblAboutUs;
        }

        public String getLblEducation() {
            return lblEducation;
        }

        public void setLblEducation(String lblEducation) {
            this.lblEducation = lblEducation;
        }

        public String getLblWorkExperience() {
            return lblWorkExperience;
        }

        public void setLblWorkExperience(String lblWorkExperience) {
            this.lblWorkExperience = lblWorkExperience;
        }

        public String getLblServices() {
            return lblServices;
        }

        public void setLblServices(String lblServices) {
            this.lblServices = lblServices;
        }

        public String getLblAwards() {
            return lblAwards;
        }

        public void setLblAwards(String lblAwards) {
            this.lblAwards = lblAwards;
        }

        public String getBtnBookAppointment() {
            return btnBookAppointment;
        }

        public void setBtnBookAppointment(String btnBookAppointment) {
            this.btnBookAppointment = btnBookAppointment;
        }

    }

    /**
     * Section filled from "searchdoctorpage". For country, state, city and specialist it has three
     * keys each, with lbl_search_, lbl_choose_ and lbl_select_ prefixes, making twelve fields. A
     * JSON object that supplies only one prefix leaves the other two sets null.
     */
    public class Searchdoctorpage {

        @SerializedName("lbl_search_country")
        @Expose
        private String lblSearchCountry;
        @SerializedName("lbl_search_state")
        @Expose
        private String lblSearchState;
        @SerializedName("lbl_search_city")
        @Expose
        private String lblSearchCity;
        @SerializedName("lbl_search_specialist")
        @Expose
        private String lblSearchSpecialist;
        @SerializedName("lbl_choose_country")
        @Expose
        private String lblChooseCountry;
        @SerializedName("lbl_choose_state")
        @Expose
        private String lblChooseState;
        @SerializedName("lbl_choose_city")
        @Expose
        private String lblChooseCity;
        @SerializedName("lbl_choose_specialist")
        @Expose
        private String lblChooseSpecialist;
        /**
         * lbl_gender, lbl_male and lbl_female also exist in Profilesettingspage. This class holds
         * its own copies, filled only from searchdoctorpage.
         */
        @SerializedName("lbl_gender")
        @Expose
        private String lblGender;
        @SerializedName("lbl_search_filter")
        @Expose
        private String lblSearchFilter;
        @SerializedName("lbl_male")
        @Expose
        private String lblMale;
        @SerializedName("lbl_female")
        @Expose
        private String lblFemale;
        /**
         * The two button keys, "btn_search" and "btn_clear", become btnSearch and btnClear by the
         * usual rule.
         */
        @SerializedName("btn_search")
        @Expose
        private String btnSearch;
        @SerializedName("btn_clear")
        @Expose
        private String btnClear;
        /**
         * The four lbl_select_ fields are declared after the rest, with city before state. Java
         * field order does not change how Gson matches keys, so reordering them is harmless.
         */
        @SerializedName("lbl_select_country")
        @Expose
        private String lblSelectCountry;
        @SerializedName("lbl_select_city")
        @Expose
        private String lblSelectCity;
        @SerializedName("lbl_select_state")
        @Expose
        private String lblSelectState;
        @SerializedName("lbl_select_specialist")
        @Expose
        private String lblSelectSpecialist;

        public String getLblSelectCountry() {
            return lblSelectCountry;
        }

        public void setLblSelectCountry(String lblSelectCountry) {
            this.lblSelectCountry = lblSelectCountry;
        }

        public String getLblSelectCity() {
            return lblSelectCity;
        }

        public void setLblSelectCity(String lblSelectCity) {
            this.lblSelectCity = lblSelectCity;
        }

        public String getLblSelectState() {
            return lblSelectState;
        }

        public void setLblSelectState(String lblSelectState) {
            this.lblSelectState = lblSelectState;
        }

        public String getLblSelectSpecialist() {
            return lblSelectSpecialist;
        }

        public void setLblSelectSpecialist(String lblSelectSpecialist) {
            this.lblSelectSpecialist = lblSelectSpecialist;
        }

        public String getLblSearchCountry() {
            return lblSearchCountry;
        }

        public void setLblSearchCountry(String lblSearchCountry) {
            this.lblSearchCountry = lblSearchCountry;
        }

        public String getLblSearchState() {
            return lblSearchState;
        }

        public void setLblSearchState(String lblSearchState) {
            this.lblSearchState = lblSearchState;
        }

        public String getLblSearchCity() {
            return lblSearchCity;
        }

        public void setLblSearchCity(String lblSearchCity) {
            this.lblSearchCity = lblSearchCity;
        }

        public String getLblSearchSpecialist() {
            return lblSearchSpecialist;
        }

        public void setLblSearchSpecialist(String lblSearchSpecialist) {
            this.lblSearchSpecialist = lblSearchSpecialist;
        }

        public String getLblChooseCountry() {
            return lblChooseCountry;
        }

        public void setLblChooseCountry(String lblChooseCountry) {
            this.lblChooseCountry = lblChooseCountry;
        }

        public String getLblChooseState() {
            return lblChooseState;
        }

        public void setLblChooseState(String lblChooseState) {
            this.lblChooseState = lblChooseState;
        }

        public String getLblChooseCity() {
            return lblChooseCity;
        }

        public void setLblChooseCity(String lblChooseCity) {
            this.lblChooseCity = lblChooseCity;
        }

        public String getLblChooseSpecialist() {
            return lblChooseSpecialist;
        }

        public void setLblChooseSpecialist(String lblChooseSpecialist) {
            this.lblChooseSpecialist = lblChooseSpecialist;
        }

        public String getLblGender() {
            return lblGender;
        }

        public void setLblGender(String lblGender) {
            this.lblGender = lblGender;
        }

        public String getLblSearchFilter() {
            return lblSearchFilter;
        }

        public void setLblSearchFilter(String lblSearchFilter) {
            this.lblSearchFilter = lblSearchFilter;
        }

        public String getLblMale() {
            return lblMale;
        }

        public void setLblMale(String lblMale) {
            this.lblMale = lblMale;
        }

        public String getLblFemale() {
            return lblFemale;
        }

        public void setLblFemale(String lblFemale) {
            this.lblFemale = lblFemale;
        }

        public String getBtnSearch() {
            return btnSearch;
        }

        public void setBtnSearch(String btnSearch) {
            this.btnSearch = btnSearch;
        }

        public String getBtnClear() {
            return btnClear;
        }

        public void setBtnClear(String btnClear) {
            this.btnClear = btnClear;
        }

    }

    /**
     * Section filled from "homepage". Its two placeholder keys differ in form:
     * "txtfld_search_doctor_placeholder" splits words with underscores and
     * "txtfld_searchcity_placeholder" does not. Each Java field follows its own key, which gives
     * txtfldSearchDoctorPlaceholder and txtfldSearchcityPlaceholder.
     */
    public class Homepage {

        @SerializedName("txtfld_search_doctor_placeholder")
        @Expose
        private String txtfldSearchDoctorPlaceholder;
        @SerializedName("txtfld_searchcity_placeholder")
        @Expose
        private String txtfldSearchcityPlaceholder;
        @SerializedName("btn_searchnow")
        @Expose
        private String btnSearchnow;
        @SerializedName("lbl_specialities")
        @Expose
        private String lblSpecialities;
        /**
         * "lbl_viewall" and "lbl_view" are two distinct keys. The first is not a longer form of
         * the second, so one never fills the other.
         */
        @SerializedName("lbl_viewall")
        @Expose
        private String lblViewall;
        @SerializedName("lbl_find_doctors")
        @Expose
        private String lblFindDoctors;
        @SerializedName("lbl_view")
        @Expose
        private String lblView;
        @SerializedName("btn_book_appointment")
        @Expose
        private String btnBookAppointment;

        /**
         * The accessors for the two placeholders come in the opposite order to the fields; nothing
         * depends on that order.
         */
        public String getTxtfldSearchcityPlaceholder() {
            return txtfldSearchcityPlaceholder;
        }

        public void setTxtfldSearchcityPlaceholder(String txtfldSearchcityPlaceholder) {
            this.txtfldSearchcityPlaceholder = txtfldSearchcityPlaceholder;
        }

        public String getTxtfldSearchDoctorPlaceholder() {
            return txtfldSearchDoctorPlaceholder;
        }

        public void setTxtfldSearchDoctorPlaceholder(String txtfldSearchDoctorPlaceholder) {
            this.txtfldSearchDoctorPlaceholder = txtfldSearchDoctorPlaceholder;
        }

        public String getBtnSearchnow() {
            return btnSearchnow;
        }

        public void setBtnSearchnow(String btnSearchnow) {
            this.btnSearchnow = btnSearchnow;
        }

        public String getLblSpecialities() {
            return lblSpecialities;
        }

        public void setLblSpecialities(String lblSpecialities) {
            this.lblSpecialities = lblSpecialities;
        }

        public String getLblViewall() {
            return lblViewall;
        }

        public void setLblViewall(String lblViewall) {
            this.lblViewall = lblViewall;
        }

        public String getLblFindDoctors() {
            return lblFindDoctors;
        }

        public void setLblFindDoctors(String lblFindDoctors) {
            this.lblFindDoctors = lblFindDoctors;
        }

        public String getLblView() {
            return lblView;
        }

        public void setLblView(String lblView) {
            this.lblView = lblView;
        }

        public String getBtnBookAppointment() {
            return btnBookAppointment;
        }

        public void setBtnBookAppointment(String btnBookAppointment) {
            this.btnBookAppointment = btnBookAppointment;
        }

    }

    /**
     * Section filled from "navigationpagepatient". Its keys overlap with Navigationpagedoctor's
     * (lbl_home, lbl_dashboard, lbl_appointments, lbl_message, lbl_change_password) but live under
     * a separate object. The JSON therefore needs entries in both objects for both classes to be
     * filled.
     */
    public class Navigationpagepatient {

        @SerializedName("lbl_home")
        @Expose
        private String lblHome;
        @SerializedName("lbl_dashboard")
        @Expose
        private String lblDashboard;
        @SerializedName("lbl_appointments")
        @Expose
        private String lblAppointments;
        /**
         * "lbl_logout" is also a key in Commonlyusedtexts; this field reads only the value under
         * navigationpagepatient.
         */
        @SerializedName("lbl_logout")
        @Expose
        private String lblLogout;
        @SerializedName("lbl_mydoctors")
        @Expose
        private String lblMydoctors;
        @SerializedName("lbl_favorites")
        @Expose
        private String lblFavorites;
        @SerializedName("lbl_message")
        @Expose
        private String lblMessage;
        @SerializedName("lbl_profile_settings")
        @Expose
        private String lblProfileSettings;
        @SerializedName("lbl_change_password")
        @Expose
        private String lblChangePassword;

        /**
         * Java lets a method refer to a field declared later in the class body, and Gson finds
         * fields by reflection regardless of position, so lbl_settings binds just like the fields
         * declared above.
         */
        public String getLblSettings() {
            return lblSettings;
        }

        public void setLblSettings(String lblSettings) {
            this.lblSettings = lblSettings;
        }

        /**
         * No field in Navigationpagedoctor uses this key, so a "lbl_settings" entry under
         * navigationpagedoctor is ignored by Gson's default skipping of unknown keys.
         */
        @SerializedName("lbl_settings")
        @Expose
        private String lblSettings;

        public String getLblLogout() {
            return lblLogout;
        }

        public void setLblLogout(String lblLogout) {
            this.lblLogout = lblLogout;
        }

        public String getLblHome() {
            return lblHome;
        }

        public void setLblHome(String lblHome) {
            this.lblHome = lblHome;
        }

        public String getLblDashboard() {
            return lblDashboard;
        }

        public void setLblDashboard(String lblDashboard) {
            this.lblDashboard = lblDashboard;
        }

        public String getLblAppointments() {
            return lblAppointments;
        }

        public void setLblAppointments(String lblAppointments) {
            this.lblAppointments = lblAppointments;
        }

        public String getLblMydoctors() {
            return lblMydoctors;
        }

        public void setLblMydoctors(String lblMydoctors) {
            this.lblMydoctors = lblMydoctors;
        }

        public String getLblFavorites() {
            return lblFavorites;
        }

        public void setLblFavorites(String lblFavorites) {
            this.lblFavorites = lblFavorites;
        }

        public String getLblMessage() {
            return lblMessage;
        }

        public void setLblMessage(String lblMessage) {
            this.lblMessage = lblMessage;
        }

        public String getLblProfileSettings() {
            return lblProfileSettings;
        }

        public void setLblProfileSettings(String lblProfileSettings) {
            this.lblProfileSettings = lblProfileSettings;
        }

        public String getLblChangePassword() {
            return lblChangePassword;
        }

        public void setLblChangePassword(String lblChangePassword) {
            this.lblChangePassword = lblChangePassword;
        }

    }

    /**
     * Section filled from "navigationpagedoctor". It has no lbl_logout, lbl_favorites or
     * lbl_profile_settings field, so those keys under this object are skipped without error. It
     * has lbl_mypatients, lbl_schedule_patients and lbl_reviews, which the patient section lacks.
     */
    public class Navigationpagedoctor {

        @SerializedName("lbl_home")
        @Expose
        private String lblHome;
        @SerializedName("lbl_dashboard")
        @Expose
        private String lblDashboard;
        @SerializedName("lbl_appointments")
        @Expose
        private String lblAppointments;
        @SerializedName("lbl_mypatients")
        @Expose
        private String lblMypatients;
        /**
         * Key "lbl_schedule_patients" becomes lblSchedulePatients. It is unrelated to the fields
         * of Scheduletimingspage, which read from a different object.
         */
        @SerializedName("lbl_schedule_patients")
        @Expose
        private String lblSchedulePatients;
        @SerializedName("lbl_reviews")
        @Expose
        private String lblReviews;
        @SerializedName("lbl_message")
        @Expose
        private String lblMessage;
        @SerializedName("lbl_change_password")
        @Expose
        private String lblChangePassword;

        public String getLblHome() {
            return lblHome;
        }

        public void setLblHome(String lblHome) {
            this.lblHome = lblHome;
        }

        public String getLblDashboard() {
            return lblDashboard;
        }

        public void setLblDashboard(String lblDashboard) {
            this.lblDashboard = lblDashboard;
        }

        public String getLblAppointments() {
            return lblAppointments;
        }

        public void setLblAppointments(String lblAppointments) {
            this.lblAppointments = lblAppointments;
        }

        public String getLblMypatients() {
            return lblMypatients;
        }

        public void setLblMypatients(String lblMypatients) {
            this.lblMypatients = lblMypatients;
        }

        public String getLblSchedulePatients() {
            return lblSchedulePatients;
        }

        public void setLblSchedulePatients(String lblSchedulePatients) {
            this.lblSchedulePatients = lblSchedulePatients;
        }

        public String getLblReviews() {
            return lblReviews;
        }

        public void setLblReviews(String lblReviews) {
            this.lblReviews = lblReviews;
        }

        public String getLblMessage() {
            return lblMessage;
        }

        public void setLblMessage(String lblMessage) {
            this.lblMessage = lblMessage;
        }

        public String getLblChangePassword() {
            return lblChangePassword;
        }

        public void setLblChangePassword(String lblChangePassword) {
            this.lblChangePassword = lblChangePassword;
        }

    }


    /**
     * Section filled from "forgotpasswordpage". Its lbl_forgot_password and the one in Login are
     * separate fields and may hold different texts; each caller reads the one from the section it
     * names.
     */
    public class Forgotpasswordpage {

        @SerializedName("txtfld_email_placeholder")
        @Expose
        private String txtfldEmailPlaceholder;
        @SerializedName("btn_submit")
        @Expose
        private String btnSubmit;
        /**
         * "txtfld_email_val1" and "txtfld_email_val2" are two numbered keys bound to two fields.
         * The same pair exists in Registerpage, and Login has a txtfld_email_val1 too, but all are
         * separate because each is scoped to its own parent object.
         */
        @SerializedName("txtfld_email_val1")
        @Expose
        private String txtfldEmailVal1;
        @SerializedName("txtfld_email_val2")
        @Expose
        private String txtfldEmailVal2;
        @SerializedName("lbl_forgot_password")
        @Expose
        private String lblForgotPassword;

        public String getTxtfldEmailPlaceholder() {
            return txtfldEmailPlaceholder;
        }

        public void setTxtfldEmailPlaceholder(String txtfldEmailPlaceholder) {
            this.txtfldEmailPlaceholder = txtfldEmailPlaceholder;
        }

        public String getBtnSubmit() {
            return btnSubmit;
        }

        public void setBtnSubmit(String btnSubmit) {
            this.btnSubmit = btnSubmit;
        }

        public String getTxtfldEmailVal1() {
            return txtfldEmailVal1;
        }

        public void setTxtfldEmailVal1(String txtfldEmailVal1) {
            this.txtfldEmailVal1 = txtfldEmailVal1;
        }

        public String getTxtfldEmailVal2() {
            return txtfldEmailVal2;
        }

        public void setTxtfldEmailVal2(String txtfldEmailVal2) {
            this.txtfldEmailVal2 = txtfldEmailVal2;
        }

        public String getLblForgotPassword() {
            return lblForgotPassword;
        }

        public void setLblForgotPassword(String lblForgotPassword) {
            this.lblForgotPassword = lblForgotPassword;
        }

    }

    /**
     * Section filled from "registerpage". For email and cpassword there are _placeholder, _val1
     * and _val2 keys. For example, "txtfld_cpassword_val1" and "txtfld_cpassword_val2" fill
     * txtfldCpasswordVal1 and txtfldCpasswordVal2, and neither depends on the other or on
     * txtfldCpasswordPlaceholder.
     */
    public class Registerpage {

        @SerializedName("txtfld_firstname_placeholder")
        @Expose
        private String txtfldFirstnamePlaceholder;
        @SerializedName("txtfld_lastname_placeholder")
        @Expose
        private String txtfldLastnamePlaceholder;
        @SerializedName("txtfld_email_placeholder")
        @Expose
        private String txtfldEmailPlaceholder;
        @SerializedName("txtfld_mobileno_placeholder")
        @Expose
        private String txtfldMobilenoPlaceholder;
        @SerializedName("txtfld_password_placeholder")
        @Expose
        private String txtfldPasswordPlaceholder;
        @SerializedName("txtfld_cpassword_placeholder")
        @Expose
        private String txtfldCpasswordPlaceholder;
        @SerializedName("btn_register")
        @Expose
        private String btnRegister;
        @SerializedName("lbl_already_have_account")
        @Expose
        private String lblAlreadyHaveAccount;
        @SerializedName("lbl_loginnow")
        @Expose
        private String lblLoginnow;
        /**
         * "lbl_are_you_doctor" and "lbl_not_a_doctor" keep every underscore-separated word, so the
         * single letter a becomes the capital A in lblNotADoctor.
         */
        @SerializedName("lbl_are_you_doctor")
        @Expose
        private String lblAreYouDoctor;
        @SerializedName("lbl_not_a_doctor")
        @Expose
        private String lblNotADoctor;
        @SerializedName("txtfld_firstname_val1")
        @Expose
        private String txtfldFirstnameVal1;
        @SerializedName("txtfld_lastname_val1")
        @Expose
        private String txtfldLastnameVal1;
        @SerializedName("txtfld_email_val1")
        @Expose
        private String txtfldEmailVal1;
        @SerializedName("txtfld_email_val2")
        @Expose
        private String txtfldEmailVal2;
        @SerializedName("txtfld_mobileno_val1")
        @Expose
        private String txtfldMobilenoVal1;
        @SerializedName("txtfld_password_val1")
        @Expose
        private String txtfldPasswordVal1;
        @SerializedName("txtfld_cpassword_val1")
        @Expose
        private String txtfldCpasswordVal1;
        @SerializedName("txtfld_cpassword_val2")
        @Expose
        private String txtfldCpasswordVal2;

        /**
         * These two accessors come before the others although their fields are declared in the
         * middle; order is irrelevant to binding.
         */
        public String getLblAreYouDoctor() {
            return lblAreYouDoctor;
        }

        public void setLblAreYouDoctor(String lblAreYouDoctor) {
            this.lblAreYouDoctor = lblAreYouDoctor;
        }

        public String getLblNotADoctor() {
            return lblNotADoctor;
        }

        public void setLblNotADoctor(String lblNotADoctor) {
            this.lblNotADoctor = lblNotADoctor;
        }

        public String getTxtfldFirstnamePlaceholder() {
            return txtfldFirstnamePlaceholder;
        }

        public void setTxtfldFirstnamePlaceholder(String txtfldFirstnamePlaceholder) {
            this.txtfldFirstnamePlaceholder = txtfldFirstnamePlaceholder;
        }

        public String getTxtfldLastnamePlaceholder() {
            return txtfldLastnamePlaceholder;
        }

        public void setTxtfldLastnamePlaceholder(String txtfldLastnamePlaceholder) {
            this.txtfldLastnamePlaceholder = txtfldLastnamePlaceholder;
        }

        public String getTxtfldEmailPlaceholder() {
            return txtfldEmailPlaceholder;
        }

        public void setTxtfldEmailPlaceholder(String txtfldEmailPlaceholder) {
            this.txtfldEmailPlaceholder = txtfldEmailPlaceholder;
        }

        public String getTxtfldMobilenoPlaceholder() {
            return txtfldMobilenoPlaceholder;
        }

        public void setTxtfldMobilenoPlaceholder(String txtfldMobilenoPlaceholder) {
            this.txtfldMobilenoPlaceholder = txtfldMobilenoPlaceholder;
        }

        public String getTxtfldPasswordPlaceholder() {
            return txtfldPasswordPlaceholder;
        }

        public void setTxtfldPasswordPlaceholder(String txtfldPasswordPlaceholder) {
            this.txtfldPasswordPlaceholder = txtfldPasswordPlaceholder;
        }

        public String getTxtfldCpasswordPlaceholder() {
            return txtfldCpasswordPlaceholder;
        }

        public void setTxtfldCpasswordPlaceholder(String txtfldCpasswordPlaceholder) {
            this.txtfldCpasswordPlaceholder = txtfldCpasswordPlaceholder;
        }

        public String getBtnRegister() {
            return btnRegister;
        }

        public void setBtnRegister(String btnRegister) {
            this.btnRegister = btnRegister;
        }

        public String getLblAlreadyHaveAccount() {
            return lblAlreadyHaveAccount;
        }

        public void setLblAlreadyHaveAccount(String lblAlreadyHaveAccount) {
            this.lblAlreadyHaveAccount = lblAlreadyHaveAccount;
        }

        public String getLblLoginnow() {
            return lblLoginnow;
        }

        public void setLblLoginnow(String lblLoginnow) {
            this.lblLoginnow = lblLoginnow;
        }

        public String getTxtfldFirstnameVal1() {
            return txtfldFirstnameVal1;
        }

        public void setTxtfldFirstnameVal1(String txtfldFirstnameVal1) {
            this.txtfldFirstnameVal1 = txtfldFirstnameVal1;
        }

        public String getTxtfldLastnameVal1() {
            return txtfldLastnameVal1;
        }

        public void setTxtfldLastnameVal1(String txtfldLastnameVal1) {
            this.txtfldLastnameVal1 = txtfldLastnameVal1;
        }

        public String getTxtfldEmailVal1() {
            return txtfldEmailVal1;
        }

        public void setTxtfldEmailVal1(String txtfldEmailVal1) {
            this.txtfldEmailVal1 = txtfldEmailVal1;
        }

        public String getTxtfldEmailVal2() {
            return txtfldEmailVal2;
        }

        public void setTxtfldEmailVal2(String txtfldEmailVal2) {
            this.txtfldEmailVal2 = txtfldEmailVal2;
        }

        public String getTxtfldMobilenoVal1() {
            return txtfldMobilenoVal1;
        }

        public void setTxtfldMobilenoVal1(String txtfldMobilenoVal1) {
            this.txtfldMobilenoVal1 = txtfldMobilenoVal1;
        }

        public String getTxtfldPasswordVal1() {
            return txtfldPasswordVal1;
        }

        public void setTxtfldPasswordVal1(String txtfldPasswordVal1) {
            this.txtfldPasswordVal1 = txtfldPasswordVal1;
        }

        public String getTxtfldCpasswordVal1() {
            return txtfldCpasswordVal1;
        }

        public void setTxtfldCpasswordVal1(String txtfldCpasswordVal1) {
            this.txtfldCpasswordVal1 = txtfldCpasswordVal1;
        }

        public String getTxtfldCpasswordVal2() {
            return txtfldCpasswordVal2;
        }

        public void setTxtfldCpasswordVal2(String txtfldCpasswordVal2) {
            this.txtfldCpasswordVal2 = txtfldCpasswordVal2;
        }

    }

    /**
     * Section filled from "patientdashboard" under language; neither the class name nor its key
     * ends in page. lbl_bloodgroup here also appears in Profilesettingspage and Commonlyusedtexts
     * as three independent fields.
     */
    public class Patientdashboard {

        @SerializedName("lbl_patient")
        @Expose
        private String lblPatient;
        @SerializedName("lbl_bloodgroup")
        @Expose
        private String lblBloodgroup;
        @SerializedName("lbl_appointments")
        @Expose
        private String lblAppointments;
        @SerializedName("lbl_prescriptions")
        @Expose
        private String lblPrescriptions;
        @SerializedName("lbl_billing")
        @Expose
        private String lblBilling;
        @SerializedName("lbl_medical_records")
        @Expose
        private String lblMedicalRecords;
        /**
         * Yet another "lbl_view". Because every section class declares its own field for it, a
         * translation file has to repeat the entry under each section object that should show it.
         */
        @SerializedName("lbl_view")
        @Expose
        private String lblView;

        public String getLblPatient() {
            return lblPatient;
        }

        public void setLblPatient(String lblPatient) {
            this.lblPatient = lblPatient;
        }

        public String getLblBloodgroup() {
            return lblBloodgroup;
        }

        public void setLblBloodgroup(String lblBloodgroup) {
            this.lblBloodgroup = lblBloodgroup;
        }

        public String getLblAppointments() {
            return lblAppointments;
        }

        public void setLblAppointments(String lblAppointments) {
            this.lblAppointments = lblAppointments;
        }

        public String getLblPrescriptions() {
            return lblPrescriptions;
        }

        public void setLblPrescriptions(String lblPrescriptions) {
            this.lblPrescriptions = lblPrescriptions;
        }

        public String getLblBilling() {
            return lblBilling;
        }

        public void setLblBilling(String lblBilling) {
            this.lblBilling = lblBilling;
        }

        public String getLblMedicalRecords() {
            return lblMedicalRecords;
        }

        public void setLblMedicalRecords(String lblMedicalRecords) {
            this.lblMedicalRecords = lblMedicalRecords;
        }

        public String getLblView() {
            return lblView;
        }

        public void setLblView(String lblView) {
            this.lblView = lblView;
        }

    }

    /**
     * Section filled from "callpage". Its texts are plain Strings with no link between them in
     * this class, and "lbl_app_permission_val1" is the only key here with a numbered suffix,
     * giving lblAppPermissionVal1.
     */
    public class Callpage {

        @SerializedName("lbl_app_permission_val1")
        @Expose
        private String lblAppPermissionVal1;
        @SerializedName("lbl_connected")
        @Expose
        private String lblConnected;
        @SerializedName("lbl_voice_call")
        @Expose
        private String lblVoiceCall;
        @SerializedName("lbl_connecting")
        @Expose
        private String lblConnecting;
        @SerializedName("lbl_incoming_call")
        @Expose
        private String lblIncomingCall;
        /**
         * The button keys "btn_answer" and "btn_decline" bind to btnAnswer and btnDecline; as
         * everywhere, either stays null if its key is absent.
         */
        @SerializedName("btn_answer")
        @Expose
        private String btnAnswer;
        @SerializedName("btn_decline")
        @Expose
        private String btnDecline;
        @SerializedName("lbl_video_muted")
        @Expose
        private String lblVideoMuted;

        public String getLblAppPermissionVal1() {
            return lblAppPermissionVal1;
        }

        public void setLblAppPermissionVal1(String lblAppPermissionVal1) {
            this.lblAppPermissionVal1 = lblAppPermissionVal1;
        }

        public String getLblConnected() {
            return lblConnected;
        }

        public void setLblConnected(String lblConnected) {
            this.lblConnected = lblConnected;
        }

        public String getLblVoiceCall() {
            return lblVoiceCall;
        }

        public void setLblVoiceCall(String lblVoiceCall) {
            this.lblVoiceCall = lblVoiceCall;
        }

        public String getLblConnecting() {
            return lblConnecting;
        }

        public void setLblConnecting(String lblConnecting) {
            this.lblConnecting = lblConnecting;
        }

        public String getLblIncomingCall() {
            return lblIncomingCall;
        }

        public void setLblIncomingCall(String lblIncomingCall) {
            this.lblIncomingCall = lblIncomingCall;
        }

        public String getBtnAnswer() {
            return btnAnswer;
        }

        public void setBtnAnswer(String btnAnswer) {
            this.btnAnswer = btnAnswer;
        }

        public String getBtnDecline() {
            return btnDecline;
        }

        public void setBtnDecline(String btnDecline) {
            this.btnDecline = btnDecline;
        }

        public String getLblVideoMuted() {
            return lblVideoMuted;
        }

        public void setLblVideoMuted(String lblVideoMuted) {
            this.lblVideoMuted = lblVideoMuted;
        }

    }

    /**
     * Section filled from "commonlyusedtexts". getLblDr is the only getter in the file that
     * changes its value; all others here return the field as stored. Fields and accessors are
     * interleaved, and lbl_logout_sure and lbl_Dr are declared between accessors, but Gson binds
     * each field by its annotation wherever it sits.
     */
    public class Commonlyusedtexts {

        /**
         * "btn_book_appointment" is also a key in Homepage and Doctorprofilepage, and "lbl_logout"
         * in Navigationpagepatient. Each field here is filled only from the commonlyusedtexts
         * object.
         */
        @SerializedName("btn_book_appointment")
        @Expose
        private String btnBookAppointment;
        @SerializedName("btn_view")
        @Expose
        private String btnView;
        @SerializedName("lbl_enable_internet")
        @Expose
        private String lblEnableInternet;
        @SerializedName("lbl_appname")
        @Expose
        private String lblAppname;
        @SerializedName("lbl_logout")
        @Expose
        private String lblLogout;
        @SerializedName("lbl_patient")
        @Expose
        private String lblPatient;
        @SerializedName("lbl_doctor")
        @Expose
        private String lblDoctor;
        @SerializedName("lbl_login")
        @Expose
        private String lblLogin;
        @SerializedName("lbl_guest")
        @Expose
        private String lblGuest;

        /**
         * lblYes and lblNo are plain Strings with no default, so each is null if its key is
         * missing.
         */
        @SerializedName("lbl_yes")
        @Expose
        private String lblYes;
        @SerializedName("lbl_no")
        @Expose
        private String lblNo;

        /**
         * Accessors placed before their field, as with lblSettings in Navigationpagepatient; Java
         * and Gson both accept this.
         */
        public String getLblPatientid() {
            return lblPatientid;
        }

        public void setLblPatientid(String lblPatientid) {
            this.lblPatientid = lblPatientid;
        }

        @SerializedName("lbl_patientid")
        @Expose
        private String lblPatientid;

        @SerializedName("lbl_age")
        @Expose

        private String lblAge;
        @SerializedName("lbl_bloodgroup")
        @Expose

        private String lblBloodgroup;

        /**
         * "lbl_search_by_doctor" becomes lblSearchByDoctor, with each word after an underscore
         * capitalised.
         */
        @SerializedName("lbl_search_by_doctor")
        @Expose

        private String lblSearchByDoctor;

        public String getLblBloodgroup() {
            return lblBloodgroup;
        }

        public void setLblBloodgroup(String lblBloodgroup) {
            this.lblBloodgroup = lblBloodgroup;
        }

        public String getLblAge() {
            return lblAge;
        }

        public void setLblAge(String lblAge) {
            this.lblAge = lblAge;
        }

        public String getLblSearchByDoctor() {
            return lblSearchByDoctor;
        }

        public void setLblSearchByDoctor(String lblSearchByDoctor) {
            this.lblSearchByDoctor = lblSearchByDoctor;
        }

        /**
         * Declared mid-class with shallower indentation; neither placement nor indentation changes
         * how Gson binds "lbl_logout_sure".
         */
        @SerializedName("lbl_logout_sure")
    @Expose
    private String lblLogoutSure;


        public String getBtnBookAppointment() {
            return btnBookAppointment;
        }

        public void setBtnBookAppointment(String btnBookAppointment) {
            this.btnBookAppointment = btnBookAppointment;
        }

        public String getBtnView() {
            return btnView;
        }

        public void setBtnView(String btnView) {
            this.btnView = btnView;
        }

        public String getLblEnableInternet() {
            return lblEnableInternet;
        }

        public void setLblEnableInternet(String lblEnableInternet) {
            this.lblEnableInternet = lblEnableInternet;
        }

        public String getLblAppname() {
            return lblAppname;
        }

        public void setLblAppname(String lblAppname) {
            this.lblAppname = lblAppname;
        }

        public String getLblLogout() {
            return lblLogout;
        }

        public void setLblLogout(String lblLogout) {
            this.lblLogout = lblLogout;
        }

        public String getLblPatient() {
            return lblPatient;
        }

        public void setLblPatient(String lblPatient) {
            this.lblPatient = lblPatient;
        }

        public String getLblDoctor() {
            return lblDoctor;
        }

        public void setLblDoctor(String lblDoctor) {
            this.lblDoctor = lblDoctor;
        }

        public String getLblLogin() {
            return lblLogin;
        }

        public void setLblLogin(String lblLogin) {
            this.lblLogin = lblLogin;
        }

        public String getLblGuest() {
            return lblGuest;
        }

        public void setLblGuest(String lblGuest) {
            this.lblGuest = lblGuest;
        }

        /**
         * The value is returned with one trailing space, so a name can be appended straight after
         * it. For example, "Dr." becomes "Dr. ". When lbl_Dr is absent, this getter returns "", so
         * it never returns null. The stored field keeps the raw value, and serializing this object
         * writes it without the space.
         */
        public String getLblDr() {
            return lblDr == null ? "" : lblDr+" ";
        }

        /**
         * Stores the raw text. A null passed here makes getLblDr return the empty string, and a
         * value that already ends in a space comes back from getLblDr with a second one.
         */
        public void setLblDr(String lblDr) {
            this.lblDr = lblDr;
        }

        /**
         * Key uses a capital D, "lbl_Dr". A file that writes "lbl_dr" under commonlyusedtexts
         * leaves this null, so getLblDr returns "". A JSON empty string passes the null test, so
         * getLblDr returns a single space.
         */
        @SerializedName("lbl_Dr")
        @Expose
        private String lblDr;

        /**
         * Returned as stored; unlike getLblDr, nothing is appended and null is passed through.
         */
        public String getLblLogoutSure() {
            return lblLogoutSure;
        }

        public void setLblLogoutSure(String lblLogoutSure) {
            this.lblLogoutSure = lblLogoutSure;
        }

        public String getLblYes() {
            return lblYes;
        }

        public void setLblYes(String lblYes) {
            this.lblYes = lblYes;
        }

        public String getLblNo() {
            return lblNo;
        }

        public void setLblNo(String lblNo) {
            this.lblNo = lblNo;
        }

    }


    public class Login {

        @SerializedName("lbl_email")
        @Expose
        private String lblEmail;
        @SerializedName("lbl_login_doccure")
        @Expose
        private String lblLoginDoccure;
        @SerializedName("lbl_password")
        @Expose
        private String lblPassword;
        @SerializedName("lbl_savepassword")
        @Expose
        private String lblSavepassword;
        /**
         * "lbl_forgot_password" also appears in Forgotpasswordpage; the two fields are filled
         * separately.
         */
        @SerializedName("lbl_forgot_password")
        @Expose
        private String lblForgotPassword;
        @SerializedName("btn_loginnow")
        @Expose
        private String btnLoginnow;
        @SerializedName("lbl_dont_have_login")
        @Expose
        private String lblDontHaveLogin;
        @SerializedName("lbl_signup_now")
        @Expose
        private String lblSignupNow;
        /**
         * "txtfld_email_val1" and "txtfld_password_val1" here are the same key strings as in
         * Registerpage but are read only from the login object.
         */
        @SerializedName("txtfld_email_val1")
        @Expose
        private String txtfldEmailVal1;
        @SerializedName("txtfld_password_val1")
        @Expose
        private String txtfldPasswordVal1;

        public String getLblEmail() {
            return lblEmail;
        }

        public void setLblEmail(String lblEmail) {
            this.lblEmail = lblEmail;
        }

        public String getLblLoginDoccure() {
            return lblLoginDoccure;
        }

        public void setLblLoginDoccure(String lblLoginDoccure) {
            this.lblLoginDoccure = lblLoginDoccure;
        }

        public String getLblPassword() {
            return lblPassword;
        }

        public void setLblPassword(String lblPassword) {
            this.lblPassword = lblPassword;
        }

        public String getLblSavepassword() {
            return lblSavepassword;
        }

        public void setLblSavepassword(String lblSavepassword) {
            this.lblSavepassword = lblSavepassword;
        }

        public String getLblForgotPassword() {
            return lblForgotPassword;
        }

        public void setLblForgotPassword(String lblForgotPassword) {
            this.lblForgotPassword = lblForgotPassword;
        }

        public String getBtnLoginnow() {
            return btnLoginnow;
        }

        public void setBtnLoginnow(String btnLoginnow) {
            this.btnLoginnow = btnLoginnow;
        }

        public String getLblDontHaveLogin() {
            return lblDontHaveLogin;
        }

        public void setLblDontHaveLogin(String lblDontHaveLogin) {
            this.lblDontHaveLogin = lblDontHaveLogin;
        }

        public String getLblSignupNow() {
            return lblSignupNow;
        }

        public void setLblSignupNow(String lblSignupNow) {
            this.lblSignupNow = lblSignupNow;
        }

        public String getTxtfldEmailVal1() {
            return txtfldEmailVal1;
        }

        public void setTxtfldEmailVal1(String txtfldEmailVal1) {
            this.txtfldEmailVal1 = txtfldEmailVal1;
        }

        public String getTxtfldPasswordVal1() {
            return txtfldPasswordVal1;
        }

        public void setTxtfldPasswordVal1(String txtfldPasswordVal1) {
            this.txtfldPasswordVal1 = txtfldPasswordVal1;
        }

    }

    /**
     * Middle link of the lookup chain, holding only the "language_keywords" object. An absent key
     * leaves languageKeywords null, so the chain stops here even when "data" itself was present.
     */
    public class Data {

        /**
         * Getter and setter hand out and store this reference directly. Replacing it with
         * setLanguageKeywords changes what every later lookup through this Data sees.
         */
        @SerializedName("language_keywords")
        @Expose
        private LanguageKeywords languageKeywords;

        public LanguageKeywords getLanguageKeywords() {
            return languageKeywords;
        }

        public void setLanguageKeywords(LanguageKeywords languageKeywords) {
            this.languageKeywords = languageKeywords;
        }

    }


    /**
     * Wraps the "language" object one level below language_keywords. A full lookup reads
     * getData().getLanguageKeywords().getLanguage() and then a section getter, and any of those
     * steps can give null when its key is missing or holds JSON null.
     */
    public class LanguageKeywords {



        /**
         * The only field in this class. Any other key inside language_keywords is skipped by Gson
         * without error.
         */
        @SerializedName("language")
        @Expose
        private Language language;

        public Language getLanguage() {
            return language;
        }

        public void setLanguage(Language language) {
            this.language = language;
        }

    }


    /**
     * Section filled from "rate_and_review_page". Its fields follow the lbl_ keys by the usual
     * rule; for example "lbl_type_your_valuable" becomes lblTypeYourValuable and
     * "lbl_rate_your_experience" becomes lblRateYourExperience.
     */
    public class RateAndReviewPage {

        @SerializedName("lbl_rate_review")
        @Expose
        private String lblRateReview;
        @SerializedName("lbl_write_review")
        @Expose
        private String lblWriteReview;
        @SerializedName("lbl_rate_your_experience")
        @Expose
        private String lblRateYourExperience;
        @SerializedName("lbl_title_review")
        @Expose
        private String lblTitleReview;
        @SerializedName("lbl_type_your_valuable")
        @Expose
        private String lblTypeYourValuable;
        @SerializedName("lbl_add_review")
        @Expose
        private String lblAddReview;

        public String getLblRateReview() {
            return lblRateReview;
        }

        public void setLblRateReview(String lblRateReview) {
            this.lblRateReview = lblRateReview;
        }

        public String getLblWriteReview() {
            return lblWriteReview;
        }

        public void setLblWriteReview(String lblWriteReview) {
            this.lblWriteReview = lblWriteReview;
        }

        public String getLblRateYourExperience() {
            return lblRateYourExperience;
        }

        public void setLblRateYourExperience(String lblRateYourExperience) {
            this.lblRateYourExperience = lblRateYourExperience;
        }

        public String getLblTitleReview() {
            return lblTitleReview;
        }

        public void setLblTitleReview(String lblTitleReview) {
            this.lblTitleReview = lblTitleReview;
        }

        public String getLblTypeYourValuable() {
            return lblTypeYourValuable;
        }

        public void setLblTypeYourValuable(String lblTypeYourValuable) {
            this.lblTypeYourValuable = lblTypeYourValuable;
        }

        public String getLblAddReview() {
            return lblAddReview;
        }

        public void setLblAddReview(String lblAddReview) {
            this.lblAddReview = lblAddReview;
        }

    }

    /**
     * Holds one field per section object under language. Each key is that section's JSON object
     * name, for example "homepage" fills homepage, whose text is then read with
     * getHomepage().getLblView(). A section missing from the JSON leaves its field null, and that
     * getter call throws NullPointerException.
     */
    public class Language {


        /**
         * This is the only section key that separates words with underscores. The others use
         * run-together lowercase names such as "scheduletimingspage", and a JSON file that spells
         * either form differently leaves the field null.
         */
        @SerializedName("rate_and_review_page")
        @Expose
        private RateAndReviewPage rateAndReviewPage;

        public RateAndReviewPage getRateAndReviewPage() {
            return rateAndReviewPage;
        }

        public void setRateAndReviewPage(RateAndReviewPage rateAndReviewPage) {
            this.rateAndReviewPage = rateAndReviewPage;
        }

        /**
         * The Prescriptionpage class is declared after Language in the file; Java resolves a
         * nested type anywhere in the enclosing class, so the order does not matter.
         */
        @SerializedName("prescriptionpage")
        @Expose
        private Prescriptionpage prescriptionpage;

        public Prescriptionpage getPrescriptionpage() {
            return prescriptionpage;
        }

        public void setPrescriptionpage(Prescriptionpage prescriptionpage) {
            this.prescriptionpage = prescriptionpage;
        }


        /**
         * The key is "patientdashboard" without "page", matching the class name Patientdashboard;
         * the string must be written exactly so in the JSON.
         */
        @SerializedName("patientdashboard")
        @Expose
        private Patientdashboard patientdashboard;

        public Patientdashboard getPatientdashboard() {
            return patientdashboard;
        }

        public void setPatientdashboard(Patientdashboard patientdashboard) {
            this.patientdashboard = patientdashboard;
        }


        @SerializedName("chatpage")
        @Expose
        private Chatpage chatpage;

        public Chatpage getChatpage() {
            return chatpage;
        }

        public void setChatpage(Chatpage chatpage) {
            this.chatpage = chatpage;
        }

        @SerializedName("callpage")
        @Expose
        private Callpage callpage;

        public Callpage getCallpage() {
            return callpage;
        }

        public void setCallpage(Callpage callpage) {
            this.callpage = callpage;
        }

        /**
         * Each section setter stores the whole object reference. Swapping in a new Checkoutpage
         * replaces every checkout text at once, and any reference taken earlier from
         * getCheckoutpage() still points to the old object.
         */
        @SerializedName("checkoutpage")
        @Expose
        private Checkoutpage checkoutpage;

        public Checkoutpage getCheckoutpage() {
            return checkoutpage;
        }

        public void setCheckoutpage(Checkoutpage checkoutpage) {
            this.checkoutpage = checkoutpage;
        }

        @SerializedName("scheduletimingspage")
        @Expose
        private Scheduletimingspage scheduletimingspage;

        public Scheduletimingspage getScheduletimingspage() {
            return scheduletimingspage;
        }

        public void setScheduletimingspage(Scheduletimingspage scheduletimingspage) {
            this.scheduletimingspage = scheduletimingspage;
        }

        @SerializedName("changepasswordpage")
        @Expose
        private Changepasswordpage changepasswordpage;

        public Changepasswordpage getChangepasswordpage() {
            return changepasswordpage;
        }

        public void setChangepasswordpage(Changepasswordpage changepasswordpage) {
            this.changepasswordpage = changepasswordpage;
        }

        @SerializedName("profilesettingspage")
        @Expose
        private Profilesettingspage profilesettingspage;

        public Profilesettingspage getProfilesettingspage() {
            return profilesettingspage;
        }

        public void setProfilesettingspage(Profilesettingspage profilesettingspage) {
            this.profilesettingspage = profilesettingspage;
        }

        @SerializedName("appointmentspage")
        @Expose
        private Appointmentspage appointmentspage;

        public Appointmentspage getAppointmentspage() {
            return appointmentspage;
        }

        public void setAppointmentspage(Appointmentspage appointmentspage) {
            this.appointmentspage = appointmentspage;
        }

        @SerializedName("doctordashboardpage")
        @Expose
        private Doctordashboardpage doctordashboardpage;

        public Doctordashboardpage getDoctordashboardpage() {
            return doctordashboardpage;
        }

        public void setDoctordashboardpage(Doctordashboardpage doctordashboardpage) {
            this.doctordashboardpage = doctordashboardpage;
        }

        @SerializedName("doctorprofilepage")
        @Expose
        private Doctorprofilepage doctorprofilepage;

        public Doctorprofilepage getDoctorprofilepage() {
            return doctorprofilepage;
        }

        public void setDoctorprofilepage(Doctorprofilepage doctorprofilepage) {
            this.doctorprofilepage = doctorprofilepage;
        }

        @SerializedName("searchdoctorpage")
        @Expose
        private Searchdoctorpage searchdoctorpage;

        public Searchdoctorpage getSearchdoctorpage() {
            return searchdoctorpage;
        }

        public void setSearchdoctorpage(Searchdoctorpage searchdoctorpage) {
            this.searchdoctorpage = searchdoctorpage;
        }

        @SerializedName("homepage")
        @Expose
        private Homepage homepage;

        public Homepage getHomepage() {
            return homepage;
        }

        public void setHomepage(Homepage homepage) {
            this.homepage = homepage;
        }

        /**
         * The patient and doctor navigation sections are separate keys and separate classes.
         * Filling one never supplies the other, even for keys they share such as lbl_home.
         */
        @SerializedName("navigationpagepatient")
        @Expose
        private Navigationpagepatient navigationpagepatient;

        public Navigationpagepatient getNavigationpagepatient() {
            return navigationpagepatient;
        }

        public void setNavigationpagepatient(Navigationpagepatient navigationpagepatient) {
            this.navigationpagepatient = navigationpagepatient;
        }

        @SerializedName("navigationpagedoctor")
        @Expose
        private Navigationpagedoctor navigationpagedoctor;

        public Navigationpagedoctor getNavigationpagedoctor() {
            return navigationpagedoctor;
        }

        public void setNavigationpagedoctor(Navigationpagedoctor navigationpagedoctor) {
            this.navigationpagedoctor = navigationpagedoctor;
        }

        @SerializedName("forgotpasswordpage")
        @Expose
        private Forgotpasswordpage forgotpasswordpage;

        public Forgotpasswordpage getForgotpasswordpage() {
            return forgotpasswordpage;
        }

        public void setForgotpasswordpage(Forgotpasswordpage forgotpasswordpage) {
            this.forgotpasswordpage = forgotpasswordpage;
        }

        /**
         * The object whose getLblDr pads its value; code that reads the doctor prefix through this
         * section gets "" instead of null when the key is missing.
         */
        @SerializedName("commonlyusedtexts")
        @Expose
        private Commonlyusedtexts commonlyusedtexts;

        public Commonlyusedtexts getCommonlyusedtexts() {
            return commonlyusedtexts;
        }

        public void setCommonlyusedtexts(Commonlyusedtexts commonlyusedtexts) {
            this.commonlyusedtexts = commonlyusedtexts;
        }

        @SerializedName("registerpage")
        @Expose
        private Registerpage registerpage;

        public Registerpage getRegisterpage() {
            return registerpage;
        }

        public void setRegisterpage(Registerpage registerpage) {
            this.registerpage = registerpage;
        }

        /**
         * The key is "login" with no page suffix, matching the class name Login.
         */
        @SerializedName("login")
        @Expose
        private Login login;

        public Login getLogin() {
            return login;
        }

        public void setLogin(Login login) {
            this.login = login;
        }

    }

    /**
     * Section filled from "prescriptionpage". Short keys such as "lbl_type" and "lbl_days" are
     * scoped to this object, so a key with the same name under another section object would not
     * fill them.
     */
    public class Prescriptionpage {

        @SerializedName("lbl_doc_sig")
        @Expose
        private String lblDocSig;
        @SerializedName("lbl_drug_name")
        @Expose
        private String lblDrugName;
        @SerializedName("lbl_quantity")
        @Expose
        private String lblQuantity;
        @SerializedName("lbl_type")
        @Expose
        private String lblType;
        @SerializedName("lbl_days")
        @Expose
        private String lblDays;
        /**
         * Declared last but accessed first; like the other out-of-order members in this file, its
         * position has no effect on binding.
         */
        @SerializedName("lbl_header")
        @Expose
        private String lblHeader;

        public String getLblHeader() {
            return lblHeader;
        }

        public void setLblHeader(String lblHeader) {
            this.lblHeader = lblHeader;
        }

        public String getLblDocSig() {
            return lblDocSig;
        }

        public void setLblDocSig(String lblDocSig) {
            this.lblDocSig = lblDocSig;
        }

        public String getLblDrugName() {
            return lblDrugName;
        }

        public void setLblDrugName(String lblDrugName) {
            this.lblDrugName = lblDrugName;
        }

        public String getLblQuantity() {
            return lblQuantity;
        }

        public void setLblQuantity(String lblQuantity) {
            this.lblQuantity = lblQuantity;
        }

        public String getLblType() {
            return lblType;
        }

        public void setLblType(String lblType) {
            this.lblType = lblType;
        }

        public String getLblDays() {
            return lblDays;
        }

        public void setLblDays(String lblDays) {
            this.lblDays = lblDays;
        }

    }


}
