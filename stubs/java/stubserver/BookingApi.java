package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

/** Stand-in backend: token slots, fees, coupons and booking. */
class BookingApi {

    static final DateTimeFormatter LABEL = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-M-d");

    private final Store store;

    BookingApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Api> routes) {
        routes.put("get_token", this::tokens);
        routes.put("appoinments_calculation", r -> ok("Fees", fees(rate(r), null)));
        routes.put("check_coupon", this::checkCoupon);
        routes.put("checkout", this::checkout);
        routes.put("coupon_list", this::couponList);
    }

    static LocalDate date(String s) throws StubServer.ApiError {
        try {
            return LocalDate.parse(s.trim(), DATE);
        } catch (DateTimeParseException e) {
            throw fail("400", "Invalid date: " + s);
        }
    }

    static ZoneId zone(String id) {
        try {
            return ZoneId.of(id);
        } catch (RuntimeException e) {
            return ZoneId.systemDefault();
        }
    }

    /**
     * The doctor's sessions for the date's weekday cut into tokens of the slot length. A token is
     * type "1" (not bookable) when booked or already begun, else "0".
     */
    private List<Object> sessions(Store.User d, LocalDate date, ZoneId zone) {
        List<Object> out = new ArrayList<>();
        String dayId = String.valueOf(date.getDayOfWeek().getValue() % 7 + 1);
        List<Store.Session> day = d.schedule.get(dayId);
        LocalDateTime now = LocalDateTime.now(zone);
        int slot = d.slotMinutes(dayId);
        for (int i = 0; day != null && i < day.size(); i++) {
            LocalTime start = LocalTime.parse(day.get(i).startTimeValue), end = LocalTime.parse(day.get(i).endTimeValue);
            String session = String.valueOf(i + 1);
            List<Object> tokens = new ArrayList<>();
            int no = 1;
            for (LocalTime t = start; !t.plusMinutes(slot).isAfter(end) && t.plusMinutes(slot).isAfter(t); t = t.plusMinutes(slot)) {
                String label = LABEL.format(t);
                boolean taken = store.booking(d.id, date.toString(), label) != null || !date.atTime(t).isAfter(now);
                tokens.add(obj("token_no", String.valueOf(no++), "token_start_time", label,
                        "token_end_time", LABEL.format(t.plusMinutes(slot)), "token_session", session,
                        "token_type", taken ? "1" : "0"));
            }
            out.add(obj("session", session, "session_start_time", LABEL.format(start),
                    "session_end_time", LABEL.format(end), "token_details", tokens));
        }
        return out;
    }

    private StubServer.Reply tokens(StubServer.Req r) throws StubServer.ApiError {
        Store.User d = store.doctor(r.p("doctor_id"));
        if (d == null) throw fail("404", "Doctor not found");
        List<Object> list = sessions(d, date(r.p("schedule_date")), zone(r.p("time_zone")));
        return ok(list.isEmpty() ? "No slots available on this date" : "Slots", list);
    }

    private static double rate(StubServer.Req r) throws StubServer.ApiError {
        try {
            double v = Double.parseDouble(r.p("hourly_rate").trim());
            if (v >= 0) return v;
        } catch (NumberFormatException ignored) {
        }
        throw fail("400", "Invalid amount");
    }

    static String money(double v) {
        double c = Math.round(v * 100) / 100.0;
        return c == Math.rint(c) ? String.valueOf((long) c) : String.valueOf(c);
    }

    /** Fee, tax, transaction charge and total; a coupon's percentage comes off the fee first. */
    private Map<String, Object> fees(double rate, Store.Coupon coupon) {
        double pct = coupon == null ? 0 : Double.parseDouble(coupon.value), discount = rate * pct / 100, net = rate - discount;
        double tax = net * store.settings.taxPercent / 100, charge = net * store.settings.transactionPercent / 100;
        return obj("currency", store.settings.currency, "currency_code", store.settings.currencyCode,
                "hourly_rate", money(rate), "tax_amount", money(tax), "transcation_charge", money(charge),
                "total_amount", money(net + tax + charge), "discount", money(discount),
                "percentage", coupon == null ? "0" : coupon.value);
    }

    private StubServer.Reply checkCoupon(StubServer.Req r) throws StubServer.ApiError {
        double rate = rate(r);
        String code = r.p("coupon_code").trim();
        for (Store.Coupon c : store.coupons) {
            if (!c.code.equalsIgnoreCase(code)) continue;
            if (LocalDate.parse(c.validity).isBefore(LocalDate.now())) throw fail("400", "This coupon has expired");
            Store.User d = store.doctor(r.p("doctor_id"));
            if (!c.specialization.isEmpty() && (d == null || !c.specialization.equals(d.specialization))) {
                throw fail("400", "This coupon is not valid for this doctor");
            }
            return ok("Coupon applied", fees(rate, c));
        }
        throw fail("404", "Invalid coupon code");
    }

    private StubServer.Reply checkout(StubServer.Req r) throws StubServer.ApiError {
        Store.User u = r.user();
        Store.User d = store.doctor(r.p("doctor_id"));
        if (d == null) throw fail("404", "Doctor not found");
        LocalDate date = date(r.p("appoinment_date"));
        String start = r.p("appoinment_start_time").trim();
        Map<?, ?> token = null;
        for (Object s : sessions(d, date, zone(r.p("appoinment_timezone")))) {
            for (Object t : (List<?>) ((Map<?, ?>) s).get("token_details")) {
                if (start.equalsIgnoreCase((String) ((Map<?, ?>) t).get("token_start_time"))) token = (Map<?, ?>) t;
            }
        }
        if (token == null) throw fail("400", "No such token for this doctor on this date");
        if (store.booking(d.id, date.toString(), start) != null) throw fail("400", "This token is already booked");
        if (token.get("token_type").equals("1")) throw fail("400", "This token is no longer available");
        String type = r.p("appointment_type");
        if (type.isEmpty()) type = d.online.equals("1") ? "Online" : "Clinic";
        if (!type.equalsIgnoreCase("Online") && !type.equalsIgnoreCase("Clinic")) throw fail("400", "Unknown appointment type");
        if (!(type.equalsIgnoreCase("Online") ? d.online : d.clinic).equals("1")) {
            throw fail("400", "The doctor does not offer " + type.toLowerCase() + " appointments");
        }
        boolean free = r.p("payment_type").equalsIgnoreCase("Free");
        Store.Appointment a = new Store.Appointment();
        a.id = Store.nextId(store.appointments, x -> x.id);
        a.patientId = u.id;
        a.doctorId = d.id;
        a.date = date.toString();
        a.startTime = (String) token.get("token_start_time");
        a.endTime = (String) token.get("token_end_time");
        a.token = (String) token.get("token_no");
        a.session = (String) token.get("token_session");
        a.timezone = r.p("appoinment_timezone");
        a.type = type.equalsIgnoreCase("Online") ? "Online" : "Clinic";
        a.paymentType = free ? "Free" : "Paid";
        a.paymentMethod = free ? "" : r.p("payment_method");
        a.amount = free ? "0" : or0(r.p("amount"));
        a.hourlyRate = free ? "0" : or0(r.p("hourly_rate"));
        a.taxAmount = free ? "0" : or0(r.p("tax_amount"));
        a.transcationCharge = free ? "0" : or0(r.p("transcation_charge"));
        a.accessToken = r.p("access_token");
        a.createdDate = Store.now();
        store.appointments.add(a);
        return ok("Appointment booked successfully", null);
    }

    private static String or0(String s) {
        return s.trim().isEmpty() ? "0" : s.trim();
    }

    private StubServer.Reply couponList(StubServer.Req r) throws StubServer.ApiError {
        r.user();
        List<Object> list = new ArrayList<>();
        for (Store.Coupon c : store.coupons) {
            if (LocalDate.parse(c.validity).isBefore(LocalDate.now())) continue;
            Store.Speciality s = store.speciality(c.specialization);
            list.add(obj("coupon_code", c.code, "coupon_description", c.description, "coupon_value", c.value,
                    "coupon_validity", c.validity, "specialization", s == null ? "All specialities" : s.name,
                    "specialization_image", s == null ? "" : s.image));
        }
        return ok(list.isEmpty() ? "No coupons" : "Coupons", obj("coupon_list", list));
    }
}
