package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Stand-in backend: the in-memory data of the stub server, seeded from the JSON files of the data
 * directory (stubs/data by default). JSON keys of the seed files are the snake_case of the fields.
 */
public class Store {

    public static class User {
        String id = "", role = "2", firstName = "", lastName = "", username = "", email = "", mobileno = "", password = "";
        String gender = "", dob = "", bloodGroup = "", address1 = "", address2 = "", country = "", state = "", city = "";
        String postalCode = "", profileimage = "", deviceId = "", deviceType = "";
        List<String> favourites = new ArrayList<>();
        // Doctors only
        String specialization = "", services = "", biography = "", priceType = "Free", amount = "0", online = "1", clinic = "0";
        String clinicName = "", clinicAddress = "", registerNo = "", slot = "30";
        Map<String, List<Session>> schedule = new LinkedHashMap<>();
        List<Map<String, String>> education = new ArrayList<>(), experience = new ArrayList<>(), awards = new ArrayList<>();
        List<Map<String, String>> memberships = new ArrayList<>(), registrations = new ArrayList<>();

        boolean isDoctor() {
            return "1".equals(role);
        }

        /** A day's slot length as saved with its sessions, else the doctor's last one. */
        String slot(String day) {
            List<Session> sessions = schedule.get(day);
            return sessions == null || sessions.isEmpty() || sessions.get(0).slot.isEmpty() ? slot : sessions.get(0).slot;
        }

        /** A day's slot length in minutes; "1" means one hour. */
        int slotMinutes(String day) {
            try {
                int n = Integer.parseInt(slot(day).trim());
                return n == 1 ? 60 : n > 0 ? n : 30;
            } catch (NumberFormatException e) {
                return 30;
            }
        }
    }

    /** One session of a weekday schedule, keys as model/ScheduleList. */
    public static class Session {
        String startTimeValue = "", endTimeValue = "", slot = "";
    }

    public static class Place {
        String id = "", parent = "", name = "";
    }

    public static class Speciality {
        String id = "", name = "", image = "";
    }

    public static class Coupon {
        String id = "", code = "", value = "0", description = "", specialization = "", validity = "";
    }

    public static class Review {
        String id = "", doctorId = "", patientId = "", rating = "0", title = "", review = "", createdDate = "";
    }

    public static class Appointment {
        String id = "", patientId = "", doctorId = "", date = "", startTime = "", endTime = "", token = "", session = "";
        String type = "Online", paymentType = "", paymentMethod = "", amount = "0", hourlyRate = "0", taxAmount = "0";
        String transcationCharge = "0", accessToken = "", approved = "0", timezone = "", createdDate = "";
    }

    public static class Settings {
        String currency = "$", currencyCode = "USD", slotType = "Hour";
        double taxPercent, transactionPercent;
    }

    public static class MedicalRecord {
        String id = "", patientId = "", doctorId = "", description = "", filename = "", createdDate = "";
    }

    public static class Prescription {
        String id = "", doctorId = "", patientId = "", date = "", age = "", gender = "", height = "", hunit = "";
        String weight = "", wunit = "", lmp = "", complaints = "", history = "", examination = "", investigation = "";
        String diagnosis = "", instruction = "", signatureId = "", signatureImage = "", createdDate = "";
        List<Map<String, String>> items = new ArrayList<>();
    }

    public static class Message {
        String id = "", fromId = "", toId = "", content = "", type = "text", filename = "", time = "";
    }

    /** The call of an appointment: who called whom, and "ringing", "answered" or "ended". */
    public static class CallState {
        String callerId = "", calleeId = "", type = "video", status = "ringing";
    }

    public static class Upload {
        final String name, type;
        final byte[] bytes;

        Upload(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static class Places {
        List<Place> countries, states, cities;
    }

    final File dir;
    List<User> users;
    List<Place> countries, states, cities;
    List<Speciality> specialities;
    List<Coupon> coupons;
    List<Review> reviews;
    List<Appointment> appointments;
    List<MedicalRecord> medicalRecords;
    List<Prescription> prescriptions;
    List<Message> messages;
    final Map<String, CallState> calls = new HashMap<>();
    /** The last push sent to each user id (the FCM data payload). */
    final Map<String, Map<String, String>> pushes = new ConcurrentHashMap<>();
    private int uploadCount;
    private int pushCount;
    Settings settings;
    List<Map<String, String>> languages;
    final Map<String, JsonObject> languageTexts = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();

    private final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    Store(File dir) throws IOException {
        this.dir = dir;
        users = load("users.json", new TypeToken<List<User>>() {}.getType());
        Places p = load("places.json", Places.class);
        countries = p.countries;
        states = p.states;
        cities = p.cities;
        specialities = load("specialities.json", new TypeToken<List<Speciality>>() {}.getType());
        coupons = load("coupons.json", new TypeToken<List<Coupon>>() {}.getType());
        reviews = load("reviews.json", new TypeToken<List<Review>>() {}.getType());
        appointments = load("appointments.json", new TypeToken<List<Appointment>>() {}.getType());
        medicalRecords = load("medical_records.json", new TypeToken<List<MedicalRecord>>() {}.getType());
        prescriptions = load("prescriptions.json", new TypeToken<List<Prescription>>() {}.getType());
        messages = load("messages.json", new TypeToken<List<Message>>() {}.getType());
        settings = load("settings.json", Settings.class);
        languages = load("languages.json", new TypeToken<List<Map<String, String>>>() {}.getType());
        for (Map<String, String> l : languages) {
            String code = l.get("language_value");
            languageTexts.put(code, load("lang/" + code + ".json", JsonObject.class));
        }
        // Seed dates may be day offsets from today ("+1", "-7"), or "now": begun five minutes ago, for an hour.
        for (Appointment a : appointments) {
            if (a.date.equals("now")) {
                LocalDateTime start = LocalDateTime.now().minusMinutes(5);
                a.date = start.toLocalDate().toString();
                a.startTime = LABEL.format(start);
                a.endTime = LABEL.format(start.plusHours(1));
            } else if (a.date.startsWith("+") || a.date.startsWith("-")) {
                a.date = LocalDate.now().plusDays(Long.parseLong(a.date.replace("+", ""))).toString();
            }
        }
        for (Prescription pr : prescriptions) {
            writePrescription(pr);
        }
    }

    static final DateTimeFormatter LABEL = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static String now() {
        return STAMP.format(LocalDateTime.now());
    }

    static String name(User u) {
        return u == null ? "" : (u.firstName + " " + u.lastName).trim();
    }

    /** Start and end of an appointment; an end at or before the start is on the next day. */
    static LocalDateTime start(Appointment a) {
        return LocalDate.parse(a.date).atTime(LocalTime.parse(a.startTime.toUpperCase(Locale.US), LABEL));
    }

    static LocalDateTime end(Appointment a) {
        LocalDateTime end = LocalDate.parse(a.date).atTime(LocalTime.parse(a.endTime.toUpperCase(Locale.US), LABEL));
        return end.isAfter(start(a)) ? end : end.plusDays(1);
    }

    Appointment appointment(String id) {
        for (Appointment a : appointments) {
            if (a.id.equals(id)) return a;
        }
        return null;
    }

    /**
     * The patient a request names in patient_id: the caller when none is named or the caller is a
     * patient, null for a doctor who names none.
     */
    User patientOf(StubServer.Req r) throws StubServer.ApiError {
        User u = r.user();
        String id = r.p("patient_id").trim();
        if (!u.isDoctor()) {
            if (!id.isEmpty() && !id.equals(u.id)) throw StubServer.fail("403", "You can only see your own records");
            return u;
        }
        if (id.isEmpty()) return null;
        User p = user(id);
        if (p == null || p.isDoctor()) throw StubServer.fail("404", "Patient not found");
        return p;
    }

    /** A patient's medical records, or with no patient the ones the doctor added; newest first. */
    List<MedicalRecord> records(User patient, User doctor) {
        List<MedicalRecord> list = new ArrayList<>();
        for (MedicalRecord m : medicalRecords) {
            if (patient != null ? m.patientId.equals(patient.id) : m.doctorId.equals(doctor.id)) list.add(0, m);
        }
        return list;
    }

    /** A patient's prescriptions, or with no patient the doctor's; newest first. */
    List<Prescription> prescriptions(User patient, User doctor) {
        List<Prescription> list = new ArrayList<>();
        for (Prescription p : prescriptions) {
            if (patient != null ? p.patientId.equals(patient.id) : p.doctorId.equals(doctor.id)) list.add(0, p);
        }
        return list;
    }

    /** Bills: the paid bookings of a patient, or with no patient the doctor's; newest first. */
    List<Appointment> bills(User patient, User doctor) {
        List<Appointment> list = new ArrayList<>();
        for (Appointment a : appointments) {
            if (a.paymentType.equalsIgnoreCase("Paid")
                    && (patient != null ? a.patientId.equals(patient.id) : a.doctorId.equals(doctor.id))) list.add(0, a);
        }
        return list;
    }

    String prescriptionPath(Prescription p) {
        return "uploads/prescription_" + p.id + ".txt";
    }

    /** Serves the prescription as a plain text file under prescriptionPath. */
    void writePrescription(Prescription p) {
        User d = user(p.doctorId), pt = user(p.patientId);
        StringBuilder b = new StringBuilder("Prescription " + p.id + "\nDate: " + p.date + "\nDoctor: " + name(d)
                + "\nPatient: " + name(pt) + ", " + p.age + ", " + p.gender + "\nHeight: " + p.height + " " + p.hunit
                + "\nWeight: " + p.weight + " " + p.wunit + "\nComplaints: " + p.complaints + "\nDiagnosis: " + p.diagnosis
                + "\nInstruction: " + p.instruction + "\n\nDrugs:\n");
        for (Map<String, String> i : p.items) {
            b.append("- ").append(i.get("drug_name")).append(' ').append(i.get("strength")).append(i.get("strength_unit"))
                    .append(", ").append(i.get("dose")).append(' ').append(i.get("dose_unit")).append(", ")
                    .append(i.get("frequency")).append(", ").append(i.get("duration")).append(' ')
                    .append(i.get("duration_unit")).append(", qty ").append(i.get("qty")).append('\n');
        }
        uploads.put(prescriptionPath(p), new Upload("prescription.txt", "text/plain; charset=utf-8",
                b.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** Numbers the payload and keeps it as the user's last push; tests deliver it through the Firebase stand-in. */
    void push(String userId, Map<String, String> payload) {
        payload.put("message_id", String.valueOf(++pushCount));
        pushes.put(userId, payload);
    }

    private <T> T load(String name, Type type) throws IOException {
        String json = new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        return gson.fromJson(json, type);
    }

    User user(String id) {
        for (User u : users) {
            if (u.id.equals(id)) return u;
        }
        return null;
    }

    User doctor(String id) {
        User u = user(id);
        return u != null && u.isDoctor() ? u : null;
    }

    List<User> doctors() {
        List<User> list = new ArrayList<>();
        for (User u : users) {
            if (u.isDoctor()) list.add(u);
        }
        return list;
    }

    User byEmailOrMobile(String s) {
        for (User u : users) {
            if (u.email.equalsIgnoreCase(s) || (!s.isEmpty() && u.mobileno.equals(s))) return u;
        }
        return null;
    }

    Speciality speciality(String id) {
        for (Speciality s : specialities) {
            if (s.id.equals(id)) return s;
        }
        return null;
    }

    static String placeName(List<Place> list, String id) {
        for (Place p : list) {
            if (p.id.equals(id)) return p.name;
        }
        return "";
    }

    /** Reviews of a doctor, newest first. */
    List<Review> reviewsOf(String doctorId) {
        List<Review> list = new ArrayList<>();
        for (Review r : reviews) {
            if (r.doctorId.equals(doctorId)) list.add(r);
        }
        list.sort((a, b) -> b.createdDate.compareTo(a.createdDate));
        return list;
    }

    String ratingValue(String doctorId) {
        double sum = 0;
        List<Review> list = reviewsOf(doctorId);
        for (Review r : list) {
            try {
                sum += Double.parseDouble(r.rating);
            } catch (NumberFormatException ignored) {
            }
        }
        return list.isEmpty() ? "0" : String.valueOf(Math.round(sum / list.size() * 10) / 10.0);
    }

    /** The live (not cancelled) appointment holding a doctor's token start time on a date. */
    Appointment booking(String doctorId, String date, String startTime) {
        for (Appointment a : appointments) {
            if (a.doctorId.equals(doctorId) && a.date.equals(date) && a.startTime.equalsIgnoreCase(startTime)
                    && !"2".equals(a.approved)) return a;
        }
        return null;
    }

    static <T> String nextId(List<T> list, Function<T, String> id) {
        int max = 0;
        for (T o : list) {
            try {
                max = Math.max(max, Integer.parseInt(id.apply(o)));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** Keeps an uploaded file and returns the path it is served under. */
    String saveUpload(Upload u) {
        String path = "uploads/" + (++uploadCount) + "_" + u.name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(path, u);
        return path;
    }
}
