package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/** Stand-in backend: home, doctor and speciality lists, search, master lists, doctor profile, favourites. */
class DoctorApi {

    private final Store store;

    DoctorApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Api> routes) {
        routes.put("home", this::home);
        routes.put("doctor_list", r -> ok("Doctors", page(r, cards(store.doctors(), r.caller), "doctor_list")));
        routes.put("specialization_list", r -> ok("Specialities", page(r, specialities(null), "specialization_list")));
        routes.put("doctor_search", this::search);
        routes.put("master", this::master);
        routes.put("doctor_preview", this::preview);
        routes.put("add_favourities", this::toggleFavourite);
    }

    private StubServer.Reply home(StubServer.Req r) {
        List<Store.User> doctors = store.doctors();
        return ok("Home", obj("specialization_list", specialities(r),
                "doctor_list", cards(doctors.subList(0, Math.min(10, doctors.size())), r.caller)));
    }

    /** Specialities; with a request their images are absolute URLs (home loads them without a prefix). */
    private List<Object> specialities(StubServer.Req absolute) {
        List<Object> list = new ArrayList<>();
        for (Store.Speciality s : store.specialities) {
            list.add(obj("id", s.id, "specialization", s.name,
                    "specialization_img", absolute == null ? s.image : absolute.absolute(s.image)));
        }
        return list;
    }

    List<Object> cards(List<Store.User> doctors, Store.User viewer) {
        List<Object> list = new ArrayList<>();
        for (Store.User d : doctors) {
            list.add(card(d, viewer));
        }
        return list;
    }

    /** A doctor card as the home, list, search, favourites and my-doctors screens read it. */
    Map<String, Object> card(Store.User d, Store.User viewer) {
        Store.Speciality s = store.speciality(d.specialization);
        return obj("id", d.id, "userid", d.id, "first_name", d.firstName, "last_name", d.lastName,
                "username", d.username, "profileimage", d.profileimage,
                "specialization_img", s == null ? "" : s.image, "speciality", s == null ? "" : s.name,
                "services", d.services, "countryname", Store.placeName(store.countries, d.country),
                "cityname", Store.placeName(store.cities, d.city), "rating_value", store.ratingValue(d.id),
                "rating_count", String.valueOf(store.reviewsOf(d.id).size()), "price_type", d.priceType,
                "currency", store.settings.currency, "amount", d.amount, "slot_type", store.settings.slotType,
                "is_favourite", viewer != null && viewer.favourites.contains(d.id) ? "1" : "0");
    }

    private StubServer.Reply search(StubServer.Req r) {
        String keyword = r.p("keywords").trim().toLowerCase(), cities = r.p("cities").trim().toLowerCase();
        List<Store.User> found = new ArrayList<>();
        for (Store.User d : store.doctors()) {
            Store.Speciality s = store.speciality(d.specialization);
            String text = (d.firstName + " " + d.lastName + "|" + d.username + "|" + d.services + "|" + d.clinicName
                    + "|" + (s == null ? "" : s.name)).toLowerCase();
            if (!keyword.isEmpty() && !text.contains(keyword)) continue;
            if (!cities.isEmpty() && !Store.placeName(store.cities, d.city).toLowerCase().contains(cities)) continue;
            if (!matches(r.p("city"), d.city) || !matches(r.p("state"), d.state) || !matches(r.p("country"), d.country)
                    || !matches(r.p("specialization"), d.specialization)) continue;
            if (!r.p("gender").isEmpty() && !r.p("gender").equalsIgnoreCase(d.gender)) continue;
            found.add(d);
        }
        return ok(found.isEmpty() ? "No doctors found" : "Doctors", page(r, cards(found, r.caller), "doctor_list"));
    }

    private static boolean matches(String wanted, String value) {
        return wanted.trim().isEmpty() || wanted.trim().equals(value);
    }

    /** Pick lists: type 1 countries, 2 states of a country, 3 cities of a state, 4 specialities. */
    private StubServer.Reply master(StubServer.Req r) throws StubServer.ApiError {
        List<Object> items = new ArrayList<>();
        String type = r.p("type"), parent = r.p("id");
        if (type.equals("4")) {
            for (Store.Speciality s : store.specialities) {
                items.add(obj("label", s.name, "value", s.id));
            }
        } else {
            List<Store.Place> places = type.equals("1") ? store.countries : type.equals("2") ? store.states
                    : type.equals("3") ? store.cities : null;
            if (places == null) throw fail("400", "Unknown list type");
            for (Store.Place p : places) {
                if (type.equals("1") || parent.isEmpty() || p.parent.equals(parent)) {
                    items.add(obj("label", p.name, "value", p.id));
                }
            }
        }
        return ok("List", obj("item_list", items));
    }

    private StubServer.Reply preview(StubServer.Req r) throws StubServer.ApiError {
        Store.User d = store.doctor(r.p("doctor_id"));
        if (d == null) throw fail("404", "Doctor not found");
        return ok("Doctor profile", profile(d));
    }

    /** The doctor profile: details, lists and reviews. */
    Map<String, Object> profile(Store.User d) {
        Store.Speciality s = store.speciality(d.specialization);
        List<Object> reviews = new ArrayList<>();
        for (Store.Review v : store.reviewsOf(d.id)) {
            Store.User p = store.user(v.patientId);
            reviews.add(obj("first_name", p == null ? "" : p.firstName, "last_name", p == null ? "" : p.lastName,
                    "profileimage", p == null ? "" : p.profileimage, "rating", v.rating, "title", v.title,
                    "review", v.review, "created_date", v.createdDate));
        }
        Map<String, Object> details = obj("userid", d.id, "first_name", d.firstName, "last_name", d.lastName,
                "email", d.email, "mobileno", d.mobileno, "profileimage", d.profileimage, "gender", d.gender,
                "dob", d.dob, "blood_group", d.bloodGroup, "address1", d.address1, "address2", d.address2,
                "country", d.country, "state", d.state, "city", d.city,
                "countryname", Store.placeName(store.countries, d.country),
                "statename", Store.placeName(store.states, d.state), "cityname", Store.placeName(store.cities, d.city),
                "postal_code", d.postalCode, "specialization", d.specialization, "speciality", s == null ? "" : s.name,
                "services", d.services, "biography", d.biography, "price_type", d.priceType, "amount", d.amount,
                "currency", store.settings.currency, "online", d.online, "clinic", d.clinic,
                "clinic_name", d.clinicName, "clinic_address", d.clinicAddress, "register_no", d.registerNo,
                "rating_value", store.ratingValue(d.id), "rating_count", String.valueOf(reviews.size()));
        return obj("doctor_details", details, "education", d.education, "experience", d.experience,
                "awards", d.awards, "memberships", d.memberships, "registrations", d.registrations, "reviews", reviews);
    }

    private StubServer.Reply toggleFavourite(StubServer.Req r) throws StubServer.ApiError {
        Store.User u = r.user();
        Store.User d = store.doctor(r.p("doctor_id"));
        if (d == null) throw fail("404", "Doctor not found");
        if (u.favourites.remove(d.id)) return ok("Removed from favourites", null);
        u.favourites.add(d.id);
        return ok("Added to favourites", null);
    }
}
