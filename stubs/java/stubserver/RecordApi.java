package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/** Stand-in backend: medical records, prescriptions and bills. */
class RecordApi {

    /** The drug row keys of a prescription (model ItemDetail). */
    static final String[] ITEM_KEYS = {"drug_name", "strength", "strength_unit", "preparation", "route", "dose",
            "dose_unit", "type", "frequency", "duration", "duration_unit", "qty", "instructions"};

    private final Store store;

    RecordApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Api> routes) {
        routes.put("medical_records_list", this::records);
        routes.put("upload_medical_record", this::upload);
        routes.put("medicalrecord_delete", this::deleteRecord);
        routes.put("prescription_list", this::prescriptions);
        routes.put("prescription_detail", this::prescriptionDetail);
        routes.put("prescription_insert", r -> savePrescription(r, false));
        routes.put("prescription_update", r -> savePrescription(r, true));
        routes.put("prescription_delete", this::deletePrescription);
        routes.put("billing_list", this::bills);
    }

    private String speciality(Store.User d) {
        Store.Speciality s = d == null ? null : store.speciality(d.specialization);
        return s == null ? "" : s.name;
    }

    private StubServer.Reply records(StubServer.Req r) throws StubServer.ApiError {
        List<Object> rows = new ArrayList<>();
        for (Store.MedicalRecord m : store.records(store.patientOf(r), r.user())) {
            Store.User d = store.user(m.doctorId), p = store.user(m.patientId);
            rows.add(obj("id", m.id, "doctor_name", Store.name(d), "doctor_image", d == null ? "" : d.profileimage,
                    "patient_name", Store.name(p), "patient_image", p == null ? "" : p.profileimage,
                    "created_date", m.createdDate, "specialization", speciality(d), "description", m.description,
                    "filename", m.filename));
        }
        // The app shows its empty state only for an answer without data.
        if (rows.isEmpty()) return ok("No medical records yet", null);
        return ok("Medical records", page(r, rows, "medical_records_list"));
    }

    /** A patient uploads their own record; a doctor uploads one for the patient named. */
    private StubServer.Reply upload(StubServer.Req r) throws StubServer.ApiError {
        Store.User u = r.user(), patient = store.patientOf(r);
        if (patient == null) throw fail("400", "Please choose a patient");
        Store.Upload file = r.files.get("user_file");
        if (file == null) throw fail("400", "Please choose a file");
        Store.MedicalRecord m = new Store.MedicalRecord();
        m.id = Store.nextId(store.medicalRecords, x -> x.id);
        m.patientId = patient.id;
        m.doctorId = u.isDoctor() ? u.id : "";
        m.description = r.p("description").trim();
        m.filename = store.saveUpload(file);
        m.createdDate = Store.now();
        store.medicalRecords.add(m);
        return ok("Medical record uploaded", null);
    }

    /** The patient or the doctor who added it may delete a record. */
    private StubServer.Reply deleteRecord(StubServer.Req r) throws StubServer.ApiError {
        Store.User u = r.user();
        for (Store.MedicalRecord m : store.medicalRecords) {
            if (m.id.equals(r.p("medical_record_id")) && (m.patientId.equals(u.id) || m.doctorId.equals(u.id))) {
                store.medicalRecords.remove(m);
                return ok("Medical record deleted", null);
            }
        }
        throw fail("404", "Medical record not found");
    }

    private Store.Prescription prescription(String id) throws StubServer.ApiError {
        for (Store.Prescription p : store.prescriptions) {
            if (p.id.equals(id)) return p;
        }
        throw fail("404", "Prescription not found");
    }

    private StubServer.Reply prescriptions(StubServer.Req r) throws StubServer.ApiError {
        List<Object> rows = new ArrayList<>();
        for (Store.Prescription p : store.prescriptions(store.patientOf(r), r.user())) {
            Store.User d = store.user(p.doctorId);
            rows.add(obj("id", p.id, "doctor_name", Store.name(d), "doctor_image", d == null ? "" : d.profileimage,
                    "created_date", p.createdDate, "specialization", speciality(d),
                    "pdf_link", r.absolute(store.prescriptionPath(p))));
        }
        return ok(rows.isEmpty() ? "No prescriptions yet" : "Prescriptions", page(r, rows, "prescription_list"));
    }

    /** Its doctor and its patient may read a prescription. */
    private StubServer.Reply prescriptionDetail(StubServer.Req r) throws StubServer.ApiError {
        Store.User u = r.user();
        Store.Prescription p = prescription(r.p("prescription_id"));
        if (!p.doctorId.equals(u.id) && !p.patientId.equals(u.id)) throw fail("404", "Prescription not found");
        return ok("Prescription", obj("prescription_view", obj("date", p.date, "age", p.age, "gender", p.gender,
                "height", p.height, "hunit", p.hunit, "weight", p.weight, "wunit", p.wunit, "lmp", p.lmp,
                "complaints", p.complaints, "history", p.history, "examination", p.examination,
                "investigation", p.investigation, "diagnosis", p.diagnosis, "instruction", p.instruction,
                "signature_id", p.signatureId, "signature_image", p.signatureImage), "item_details", p.items));
    }

    /** Reads a JSON array of objects into rows holding each of the given keys ("" when absent or null); what names the rows in an error. */
    static List<Map<String, String>> rows(String json, String[] keys, String what) throws StubServer.ApiError {
        List<Map<String, String>> list = new ArrayList<>();
        if (json.trim().isEmpty()) return list;
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Map<String, String> row = new LinkedHashMap<>();
                for (String k : keys) {
                    row.put(k, o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString().trim() : "");
                }
                list.add(row);
            }
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            throw fail("400", "Invalid " + what);
        }
        return list;
    }

    private StubServer.Reply savePrescription(StubServer.Req r, boolean update) throws StubServer.ApiError {
        Store.User d = r.doctor();
        Store.Prescription p;
        if (update) {
            p = prescription(r.p("prescription_id"));
            if (!p.doctorId.equals(d.id)) throw fail("404", "Prescription not found");
        } else {
            p = new Store.Prescription();
            Store.User patient = store.patientOf(r);
            if (patient == null) throw fail("400", "Please choose a patient");
            p.id = Store.nextId(store.prescriptions, x -> x.id);
            p.doctorId = d.id;
            p.patientId = patient.id;
            p.createdDate = Store.now();
        }
        String date = r.p("date").trim();
        try {
            p.date = date.isEmpty() ? LocalDate.now().toString() : LocalDate.parse(date).toString();
        } catch (DateTimeParseException e) {
            throw fail("400", "Invalid date: " + date);
        }
        p.items = rows(r.p("drug_details"), ITEM_KEYS, "drug details");
        p.age = r.p("age").trim();
        p.gender = r.p("gender").trim();
        p.height = r.p("height").trim();
        p.hunit = r.p("hunit").trim();
        p.weight = r.p("weight").trim();
        p.wunit = r.p("wunit").trim();
        p.lmp = r.p("lmp").trim();
        p.complaints = r.p("complaints").trim();
        p.history = r.p("history").trim();
        p.examination = r.p("examination").trim();
        p.investigation = r.p("investigation").trim();
        p.diagnosis = r.p("diagnosis").trim();
        p.instruction = r.p("instruction").trim();
        Store.Upload signature = r.files.get("signature_image");
        if (signature != null) {
            p.signatureImage = store.saveUpload(signature);
            p.signatureId = "sig" + p.signatureImage.split("[/_]")[1];
        } else if (!r.p("signature_id").isEmpty()) {
            // An earlier signature of this doctor, by its id.
            for (Store.Prescription o : store.prescriptions) {
                if (o.doctorId.equals(d.id) && o.signatureId.equals(r.p("signature_id"))) {
                    p.signatureId = o.signatureId;
                    p.signatureImage = o.signatureImage;
                }
            }
        }
        if (!update) store.prescriptions.add(p);
        store.writePrescription(p);
        return ok(update ? "Prescription updated" : "Prescription saved", null);
    }

    private StubServer.Reply deletePrescription(StubServer.Req r) throws StubServer.ApiError {
        Store.User d = r.doctor();
        Store.Prescription p = prescription(r.p("prescription_id"));
        if (!p.doctorId.equals(d.id)) throw fail("404", "Prescription not found");
        store.prescriptions.remove(p);
        store.uploads.remove(store.prescriptionPath(p));
        return ok("Prescription deleted", null);
    }

    private StubServer.Reply bills(StubServer.Req r) throws StubServer.ApiError {
        List<Object> rows = new ArrayList<>();
        for (Store.Appointment a : store.bills(store.patientOf(r), r.user())) {
            Store.User d = store.user(a.doctorId);
            rows.add(obj("doctor_name", Store.name(d), "doctor_image", d == null ? "" : d.profileimage,
                    "created_date", a.createdDate.isEmpty() ? a.date : a.createdDate, "specialization", speciality(d)));
        }
        return ok(rows.isEmpty() ? "No bills yet" : "Bills", page(r, rows, "billing_list"));
    }
}
