package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

/** Stand-in backend: the caller's own profile, read and updated (multipart, with an optional image). */
class ProfileApi {

    private final Store store;
    private final DoctorApi doctors;

    ProfileApi(Store store, DoctorApi doctors) {
        this.store = store;
        this.doctors = doctors;
    }

    void register(Map<String, StubServer.Api> routes) {
        routes.put("doctor_details", this::doctorDetails);
        routes.put("update_doctor_profile", this::updateDoctor);
        routes.put("patient_profile", this::patientProfile);
        routes.put("update_patient_profile", r -> {
            Store.User u = r.user();
            update(r, u);
            return ok("Profile updated successfully", answer(u));
        });
    }

    /** The doctor named by doctor_id, else the caller. */
    private StubServer.Reply doctorDetails(StubServer.Req r) throws StubServer.ApiError {
        Store.User u = r.user();
        Store.User d = r.p("doctor_id").trim().isEmpty() ? u : store.doctor(r.p("doctor_id").trim());
        if (d == null || !d.isDoctor()) throw fail("404", "Doctor not found");
        return ok("Doctor profile", doctors.profile(d));
    }

    private StubServer.Reply patientProfile(StubServer.Req r) throws StubServer.ApiError {
        Store.User u = r.user();
        return ok("Profile", obj("patient_details", obj("first_name", u.firstName, "last_name", u.lastName,
                "email", u.email, "mobileno", u.mobileno, "gender", u.gender, "dob", u.dob, "blood_group", u.bloodGroup,
                "address1", u.address1, "address2", u.address2, "postal_code", u.postalCode, "profileimage", u.profileimage,
                "country", u.country, "state", u.state, "city", u.city,
                "countryname", Store.placeName(store.countries, u.country),
                "statename", Store.placeName(store.states, u.state), "cityname", Store.placeName(store.cities, u.city))));
    }

    /** The sent value of a field, trimmed, or the current one when it is not sent. */
    private static String field(StubServer.Req r, String key, String current) {
        return r.params.containsKey(key) ? r.params.get(key).trim() : current;
    }

    private static void place(List<Store.Place> places, String id, String what) throws StubServer.ApiError {
        if (!id.isEmpty() && Store.placeName(places, id).isEmpty()) throw fail("400", "Unknown " + what);
    }

    /** Applies the fields both profile screens send, and the image. */
    private void update(StubServer.Req r, Store.User u) throws StubServer.ApiError {
        String first = field(r, "first_name", u.firstName), last = field(r, "last_name", u.lastName);
        if (first.isEmpty() || last.isEmpty()) throw fail("400", "Please enter your first and last name");
        String country = field(r, "country", u.country), state = field(r, "state", u.state), city = field(r, "city", u.city);
        place(store.countries, country, "country");
        place(store.states, state, "state");
        place(store.cities, city, "city");
        u.firstName = first;
        u.lastName = last;
        u.country = country;
        u.state = state;
        u.city = city;
        u.gender = field(r, "gender", u.gender);
        u.dob = field(r, "dob", u.dob);
        u.bloodGroup = field(r, "blood_group", u.bloodGroup);
        u.address1 = field(r, "address1", u.address1);
        u.address2 = field(r, "address2", u.address2);
        u.postalCode = field(r, "postal_code", u.postalCode);
        Store.Upload image = r.files.get("profile_image");
        if (image != null) u.profileimage = store.saveUpload(image);
    }

    /** The update answer; the app reads it as data.patient_details for doctors too. */
    private static Map<String, Object> answer(Store.User u) {
        return obj("patient_details", obj("email", u.email, "first_name", u.firstName, "last_name", u.lastName,
                "mobileno", u.mobileno, "profileimage", u.profileimage, "username", u.username));
    }

    private StubServer.Reply updateDoctor(StubServer.Req r) throws StubServer.ApiError {
        Store.User d = r.doctor();
        String mobile = field(r, "mobileno", d.mobileno);
        if (mobile.isEmpty()) throw fail("400", "Please enter your mobile number");
        for (Store.User o : store.users) {
            if (o != d && o.mobileno.equals(mobile)) throw fail("400", "This mobile number is already registered");
        }
        String priceType = field(r, "price_type", d.priceType), amount = field(r, "amount", d.amount);
        if (!priceType.equals("Free") && !priceType.equals("Paid") && !priceType.equals("Custom Price")) {
            throw fail("400", "Unknown price type");
        }
        if (priceType.equals("Free")) {
            amount = "0";
        } else {
            try {
                if (Double.parseDouble(amount) <= 0) throw new NumberFormatException();
            } catch (NumberFormatException e) {
                throw fail("400", "Please enter a valid amount");
            }
        }
        String specialization = field(r, "specialization", d.specialization);
        if (!specialization.isEmpty() && store.speciality(specialization) == null) throw fail("400", "Unknown speciality");
        List<Map<String, String>> education = list(r, "educations", d.education, "degree", "institute", "year_of_completion");
        List<Map<String, String>> experience = list(r, "experiences", d.experience, "designation", "hospital_name", "from", "to");
        List<Map<String, String>> awards = list(r, "awards", d.awards, "awards", "awards_year");
        List<Map<String, String>> memberships = list(r, "memberships", d.memberships, "memberships");
        List<Map<String, String>> registrations = list(r, "registrations", d.registrations, "registrations", "registrations_year");
        update(r, d);
        d.mobileno = mobile;
        d.priceType = priceType;
        d.amount = amount;
        d.specialization = specialization;
        d.education = education;
        d.experience = experience;
        d.awards = awards;
        d.memberships = memberships;
        d.registrations = registrations;
        d.registerNo = field(r, "register_no", d.registerNo);
        d.biography = field(r, "biography", d.biography);
        d.clinicName = field(r, "clinic_name", d.clinicName);
        d.clinicAddress = field(r, "clinic_address", d.clinicAddress);
        d.online = field(r, "online", d.online).equals("1") ? "1" : "0";
        d.clinic = field(r, "clinic", d.clinic).equals("1") ? "1" : "0";
        List<String> services = new ArrayList<>();
        for (String s : field(r, "services", d.services).split(",")) {
            if (!s.trim().isEmpty()) services.add(s.trim());
        }
        d.services = String.join(",", services);
        return ok("Profile updated successfully", answer(d));
    }

    /** Rows sent as a JSON array string (keys of the model), or the current ones when not sent. */
    private static List<Map<String, String>> list(StubServer.Req r, String key, List<Map<String, String>> current,
                                                  String... keys) throws StubServer.ApiError {
        return r.params.containsKey(key) ? RecordApi.rows(r.params.get(key), keys, key) : current;
    }
}
