/*
 * Holds a prescription both as read from JSON and as filled in for a new one: data carries one
 * prescription_view with the visit notes, measurements and signature, plus a list of item_details
 * drug rows. A new prescription is assembled by building a Data on this object, attaching it with
 * setData, then filling its view and drug list through their setters. Only the drug rows and the
 * height and weight units can be changed after creation; the other view fields are read-only.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of postPrescriptionDetail. The prescription form also builds an empty one for a new
 * prescription, through daoPrescriptionDetail.new Data() and so on, so the nested classes are
 * inner classes.
 */
public class DAOPrescriptionDetail extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Replaces data outright; a DAOPrescriptionDetail made with new has null data until this is
     * called, so getData() on a fresh form object returns null.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        @SerializedName("item_details")
        @Expose
        private List<ItemDetail> itemDetails;
        @SerializedName("prescription_view")
        @Expose
        private PrescriptionView prescriptionView;

        public List<ItemDetail> getItemDetails() {
            return itemDetails;
        }

        /**
         * Stores the caller's list itself, not a copy, so rows added to that list later also
         * appear here.
         */
        public void setItemDetails(List<ItemDetail> itemDetails) {
            this.itemDetails = itemDetails;
        }

        public PrescriptionView getPrescriptionView() {
            return prescriptionView;
        }

        /**
         * Takes the view as given; with no setters for most view fields, a newly built view keeps
         * null in them, except signatureId, which starts as the empty string.
         */
        public void setPrescriptionView(PrescriptionView prescriptionView) {
            this.prescriptionView = prescriptionView;
        }
    }

    /**
     * Height and weight values sit apart from their units, hunit and wunit, and those two units
     * are the only fields here that have setters.
     */
    public class PrescriptionView {

        @SerializedName("age")
        @Expose
        private String age;
        @SerializedName("complaints")
        @Expose
        private String complaints;
        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("diagnosis")
        @Expose
        private String diagnosis;
        @SerializedName("examination")
        @Expose
        private String examination;
        @SerializedName("gender")
        @Expose
        private String gender;
        @SerializedName("height")
        @Expose
        private String height;
        @SerializedName("history")
        @Expose
        private String history;
        /**
         * hunit pairs with height; setting one does not touch the other, so a caller changing the
         * unit must keep the value consistent.
         */
        @SerializedName("hunit")
        @Expose
        private String hunit;
        @SerializedName("instruction")
        @Expose
        private String instruction;
        @SerializedName("investigation")
        @Expose
        private String investigation;
        @SerializedName("lmp")
        @Expose
        private String lmp;
        @SerializedName("signature_id")
        @Expose
        private String signatureId = ""; // a new prescription sends it
        @SerializedName("signature_image")
        @Expose
        private String signatureImage;
        @SerializedName("weight")
        @Expose
        private String weight;
        @SerializedName("wunit")
        @Expose
        private String wunit;

        public String getAge() {
            return age;
        }

        public String getComplaints() {
            return complaints;
        }

        public String getDate() {
            return date;
        }

        public String getDiagnosis() {
            return diagnosis;
        }

        public String getExamination() {
            return examination;
        }

        public String getGender() {
            return gender;
        }

        public String getHeight() {
            return height;
        }

        public String getHistory() {
            return history;
        }

        public String getHunit() {
            return hunit;
        }

        /**
         * Only the unit can be set; height itself has no setter, so its value comes only from
         * parsed JSON.
         */
        public void setHunit(String hunit) {
            this.hunit = hunit;
        }

        public String getInstruction() {
            return instruction;
        }

        public String getInvestigation() {
            return investigation;
        }

        public String getLmp() {
            return lmp;
        }

        public String getSignatureId() {
            return signatureId;
        }

        public String getSignatureImage() {
            return signatureImage;
        }

        public String getWeight() {
            return weight;
        }

        public String getWunit() {
            return wunit;
        }

        /**
         * Like the height unit, weight's unit is settable while weight itself is not.
         */
        public void setWunit(String wunit) {
            this.wunit = wunit;
        }
    }

    /** One drug row. The form sends the list back as a JSON array; a new row's spinner values start as "". */
    public class ItemDetail {

        @SerializedName("dose")
        @Expose
        private String dose;
        /**
         * Fields without an initializer, such as dose, drugName, duration and qty, start null on a
         * new row, while this one and the other '' fields start empty.
         */
        @SerializedName("dose_unit")
        @Expose
        private String doseUnit = "";
        @SerializedName("drug_name")
        @Expose
        private String drugName;
        @SerializedName("duration")
        @Expose
        private String duration;
        @SerializedName("duration_unit")
        @Expose
        private String durationUnit = "";
        @SerializedName("frequency")
        @Expose
        private String frequency = "";
        @SerializedName("instructions")
        @Expose
        private String instructions;
        @SerializedName("preparation")
        @Expose
        private String preparation = "";
        /**
         * qty is a String, so a quantity typed by the user is kept as entered and not checked as a
         * number here.
         */
        @SerializedName("qty")
        @Expose
        private String qty;
        @SerializedName("route")
        @Expose
        private String route = "";
        /**
         * strength and strength_unit are separate keys; setting one leaves the other as it was.
         */
        @SerializedName("strength")
        @Expose
        private String strength;
        @SerializedName("strength_unit")
        @Expose
        private String strengthUnit = "";
        /**
         * Under Gson's default settings, null fields are left out when the rows are written back,
         * while '' fields are written as empty strings, so a new row's output carries the spinner
         * keys even before they are chosen.
         */
        @SerializedName("type")
        @Expose
        private String type = "";

        public String getDose() {
            return dose;
        }

        /**
         * setDose is the only way a new row's dose becomes non-null.
         */
        public void setDose(String dose) {
            this.dose = dose;
        }

        public String getDoseUnit() {
            return doseUnit;
        }

        public void setDoseUnit(String doseUnit) {
            this.doseUnit = doseUnit;
        }

        public String getDrugName() {
            return drugName;
        }

        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getDurationUnit() {
            return durationUnit;
        }

        public void setDurationUnit(String durationUnit) {
            this.durationUnit = durationUnit;
        }

        public String getFrequency() {
            return frequency;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public String getInstructions() {
            return instructions;
        }

        public void setInstructions(String instructions) {
            this.instructions = instructions;
        }

        public String getPreparation() {
            return preparation;
        }

        public void setPreparation(String preparation) {
            this.preparation = preparation;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public String getStrength() {
            return strength;
        }

        public void setStrength(String strength) {
            this.strength = strength;
        }

        public String getStrengthUnit() {
            return strengthUnit;
        }

        public void setStrengthUnit(String strengthUnit) {
            this.strengthUnit = strengthUnit;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
