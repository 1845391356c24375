/*
 * Maps the appointment, dashboard, doctor, patient, favourite and review routes to handlers over
 * the shared Store, with doctor cards built by DoctorApi. Most lists go through select, which
 * walks store.appointments, keeps those of the given doctor and/or patient (null matches any) that
 * pass keep's day and booking filters, and sorts them by start time. The lists then turn each
 * result into a row naming the other party to the viewer, and page the rows. For example, type "1"
 * keeps only today's appointments in the request's time zone, while type "0" keeps every day. The
 * dashboard reuses select for its counts and fills a zeroed half when the caller is not a doctor
 * or no patient is chosen. My doctors and a doctor's patients walk select's result from the end
 * into a LinkedHashSet, so each person appears once, ordered by their latest appointment.
 */
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/** Stand-in backend: appointment lists and status, dashboards, my doctors and patients, favourites, reviews. */
class AppointmentApi {

    private final Store store;
    private final DoctorApi doctors;

    AppointmentApi(Store store, DoctorApi doctors) {
        this.store = store;
        this.doctors = doctors;
    }

    void register(Map<String, StubServer.Api> routes) {
        routes.put("appointments_list", this::appointments);
        routes.put("appointments_history", this::history);
        routes.put("change_appoinments_status", this::changeStatus);
        routes.put("dashboard_count", this::dashboard);
        routes.put("my_doctors", this::myDoctors);
        routes.put("favourities_list", this::favourites);
        routes.put("add_reviews", this::addReview);
        routes.put("reviews_list", this::reviews);
        routes.put("my_patients", this::myPatients);
    }

    /** type "1" today, "2" after today, else all; booking "1" online, "2" clinic, else both. */
    private static boolean keep(Store.Appointment a, String type, String booking, LocalDate today) {
        LocalDate day = LocalDate.parse(a.date);
        if (type.equals("1") && !day.equals(today) || type.equals("2") && !day.isAfter(today)) return false;
        return !booking.equals("1") && !booking.equals("2") || a.type.equalsIgnoreCase(booking.equals("1") ? "Online" : "Clinic");
    }

    /** The appointments of a doctor and/or patient (null = any), filtered as keep, by start time. */
    private List<Store.Appointment> select(Store.User doctor, Store.User patient, String type, String booking, LocalDate today) {
        List<Store.Appointment> list = new ArrayList<>();
        for (Store.Appointment a : store.appointments) {
            if ((doctor == null || a.doctorId.equals(doctor.id)) && (patient == null || a.patientId.equals(patient.id))
                    && keep(a, type, booking, today)) list.add(a);
        }
        list.sort(Comparator.comparing(Store::start));
        return list;
    }

    private static LocalDate today(StubServer.Req r) {
        return LocalDate.now(BookingApi.zone(r.p("time_zone")));
    }

    /** A row as the appointment screens read it; name and image are the other party's. */
    private Map<String, Object> row(Store.Appointment a, Store.User viewer) {
        Store.User other = store.user(viewer.isDoctor() ? a.patientId : a.doctorId);
        return obj("id", a.id, "patient_id", a.patientId, "patient_user_id", a.patientId, "doctor_user_id", a.doctorId,
                "first_name", other == null ? "" : other.firstName, "last_name", other == null ? "" : other.lastName,
                "profileimage", other == null ? "" : other.profileimage, "date", a.date, "start_time", a.startTime,
                "appoinment_start_time", Store.STAMP.format(Store.start(a)),
                "appoinment_end_time", Store.STAMP.format(Store.end(a)), "approved", a.approved);
    }

    private StubServer.Reply list(StubServer.Req r, Store.User viewer, List<Store.Appointment> found) {
        List<Object> rows = new ArrayList<>();
        for (Store.Appointment a : found) {
            rows.add(row(a, viewer));
        }
        return ok(rows.isEmpty() ? "No appointments found" : "Appointments", page(r, rows, "appointments_list"));
    }

    private StubServer.Reply appointments(StubServer.Req r) throws StubServer.ApiError {
        Store.User u = r.user();
        Store.User patient = store.patientOf(r);
        List<Store.Appointment> found = select(u.isDoctor() ? u : null, patient, r.p("type"), r.p("payment_method"), today(r));
        return list(r, u, found);
    }

    private StubServer.Reply history(StubServer.Req r) throws StubServer.ApiError {
        Store.User d = r.doctor();
        Store.User patient = store.patientOf(r);
        if (patient == null) throw fail("400", "Please choose a patient");
        return list(r, d, select(d, patient, "0", r.p("payment_method"), today(r)));
    }

    private StubServer.Reply changeStatus(StubServer.Req r) throws StubServer.ApiError {
        Store.User d = r.doctor();
        Store.Appointment a = store.appointment(r.p("appoinments_id"));
        if (a == null || !a.doctorId.equals(d.id)) throw fail("404", "Appointment not found");
        String status = r.p("appoinments_status");
        if (!status.equals("1") && !status.equals("2")) throw fail("400", "Unknown appointment status");
        if (!Store.start(a).isAfter(LocalDateTime.now())) throw fail("400", "This appointment has already started");
        a.approved = status;
        return ok(status.equals("1") ? "Appointment approved" : "Appointment cancelled", null);
    }

    private StubServer.Reply dashboard(StubServer.Req r) throws StubServer.ApiError {
        Store.User u = r.user();
        Store.User patient = store.patientOf(r);
        LocalDate today = today(r);
        Map<String, Object> doctorHalf, patientHalf;
        if (u.isDoctor()) {
            Store.Speciality s = store.speciality(u.specialization);
            doctorHalf = obj("doctor_details", obj("first_name", u.firstName, "last_name", u.lastName,
                    "profileimage", u.profileimage, "services", u.services,
                    "countryname", Store.placeName(store.countries, u.country),
                    "cityname", Store.placeName(store.cities, u.city), "speciality", s == null ? "" : s.name),
                    "my_patients_count", String.valueOf(patients(u).size()),
                    "appoinments_count", String.valueOf(select(u, null, "0", "", today).size()),
                    "today_appoinments_count", String.valueOf(select(u, null, "1", "", today).size()),
                    "upcoming_appoinments_count", String.valueOf(select(u, null, "2", "", today).size()));
        } else {
            doctorHalf = obj("doctor_details", obj("first_name", "", "last_name", "", "profileimage", "", "services", "",
                    "countryname", "", "cityname", "", "speciality", ""), "my_patients_count", "0", "appoinments_count", "0",
                    "today_appoinments_count", "0", "upcoming_appoinments_count", "0");
        }
        if (patient != null) {
            Store.User doctor = u.isDoctor() ? u : null;
            patientHalf = obj("patient_details", obj("first_name", patient.firstName, "last_name", patient.lastName,
                    "profileimage", patient.profileimage, "dob", patient.dob, "blood_group", patient.bloodGroup,
                    "countryname", Store.placeName(store.countries, patient.country),
                    "cityname", Store.placeName(store.cities, patient.city)),
                    "appoinments_count", String.valueOf(select(doctor, patient, "0", "", today).size()),
                    "prescriptions_count", String.valueOf(store.prescriptions(patient, null).size()),
                    "billing_count", String.valueOf(store.bills(patient, null).size()),
                    "medical_count", String.valueOf(store.records(patient, null).size()));
        } else {
            patientHalf = obj("patient_details", obj("first_name", "", "last_name", "", "profileimage", "", "dob", "",
                    "blood_group", "", "countryname", "", "cityname", ""), "appoinments_count", "0",
                    "prescriptions_count", "0", "billing_count", "0", "medical_count", "0");
        }
        return ok("Dashboard", obj("doctors", doctorHalf, "patients", patientHalf));
    }

    /** Doctors the caller has booked, most recent booking first. */
    private StubServer.Reply myDoctors(StubServer.Req r) throws StubServer.ApiError {
        Store.User u = r.user();
        Set<String> ids = new LinkedHashSet<>();
        List<Store.Appointment> mine = select(null, u, "0", "", LocalDate.now());
        for (int i = mine.size() - 1; i >= 0; i--) {
            ids.add(mine.get(i).doctorId);
        }
        return ok(ids.isEmpty() ? "You have not booked any doctor yet" : "My doctors",
                page(r, doctors.cards(usersOf(ids), u), "doctor_list"));
    }

    private List<Store.User> usersOf(Iterable<String> ids) {
        List<Store.User> list = new ArrayList<>();
        for (String id : ids) {
            Store.User x = store.user(id);
            if (x != null) list.add(x);
        }
        return list;
    }

    private StubServer.Reply favourites(StubServer.Req r) throws StubServer.ApiError {
        Store.User u = r.user();
        List<Store.User> list = usersOf(u.favourites);
        return ok(list.isEmpty() ? "No favourite doctors yet" : "Favourite doctors", page(r, doctors.cards(list, u), "doctor_list"));
    }

    private StubServer.Reply addReview(StubServer.Req r) throws StubServer.ApiError {
        Store.User u = r.user();
        if (u.isDoctor()) throw fail("403", "Only patients can write reviews");
        Store.User d = store.doctor(r.p("doctor_id"));
        if (d == null) throw fail("404", "Doctor not found");
        double rating;
        try {
            rating = Double.parseDouble(r.p("rating").trim());
        } catch (NumberFormatException e) {
            throw fail("400", "Please give a rating");
        }
        if (rating < 1 || rating > 5) throw fail("400", "The rating must be between 1 and 5");
        if (r.p("title").trim().isEmpty() || r.p("review").trim().isEmpty()) throw fail("400", "Please enter a title and a review");
        Store.Review v = new Store.Review();
        v.id = Store.nextId(store.reviews, x -> x.id);
        v.doctorId = d.id;
        v.patientId = u.id;
        v.rating = r.p("rating").trim();
        v.title = r.p("title").trim();
        v.review = r.p("review").trim();
        v.createdDate = Store.now();
        store.reviews.add(v);
        return ok("Thank you for your review", null);
    }

    private StubServer.Reply reviews(StubServer.Req r) throws StubServer.ApiError {
        Store.User d = r.doctor();
        List<Object> rows = new ArrayList<>();
        for (Store.Review v : store.reviewsOf(d.id)) {
            Store.User p = store.user(v.patientId);
            rows.add(obj("first_name", p == null ? "" : p.firstName, "last_name", p == null ? "" : p.lastName,
                    "profileimage", p == null ? "" : p.profileimage, "rating", v.rating, "review", v.review,
                    "created_date", v.createdDate));
        }
        return ok(rows.isEmpty() ? "No reviews yet" : "Reviews", page(r, rows, "reviews_list"));
    }

    /** A doctor's patients, most recent appointment first. */
    private List<Store.User> patients(Store.User d) {
        Set<String> ids = new LinkedHashSet<>();
        List<Store.Appointment> all = select(d, null, "0", "", LocalDate.now());
        for (int i = all.size() - 1; i >= 0; i--) {
            ids.add(all.get(i).patientId);
        }
        return usersOf(ids);
    }

    private StubServer.Reply myPatients(StubServer.Req r) throws StubServer.ApiError {
        List<Store.User> list = patients(r.doctor());
        List<Object> rows = new ArrayList<>();
        for (Store.User p : list) {
            rows.add(obj("patient_id", p.id, "first_name", p.firstName, "last_name", p.lastName, "age", age(p.dob),
                    "blood_group", p.bloodGroup, "cityname", Store.placeName(store.cities, p.city),
                    "countryname", Store.placeName(store.countries, p.country), "mobileno", p.mobileno,
                    "profileimage", p.profileimage));
        }
        Map<String, Object> data = page(r, rows, "patient_list");
        data.put("patient_count", String.valueOf(rows.size()));
        return ok(rows.isEmpty() ? "No patients yet" : "My patients", data);
    }

    /** Years since a date of birth given as yyyy-MM-dd or dd-MMM-yyyy (as the profile screens send it); "" if neither. */
    static String age(String dob) {
        for (String f : new String[]{"yyyy-MM-dd", "dd-MMM-yyyy"}) {
            try {
                LocalDate born = LocalDate.parse(dob.trim(), DateTimeFormatter.ofPattern(f, Locale.US));
                return String.valueOf(Period.between(born, LocalDate.now()).getYears());
            } catch (DateTimeParseException ignored) {
            }
        }
        return "";
    }
}
