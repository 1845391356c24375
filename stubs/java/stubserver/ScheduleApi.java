package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

/**
 * Stand-in backend: a doctor's weekly sessions (day ids "1" Sunday to "7" Saturday), each day with
 * the slot length it was saved with, the times a session may start or end at, and saving sessions
 * for days. get_token cuts these into tokens.
 */
class ScheduleApi {

    private static final DateTimeFormatter LABEL = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
    private static final DateTimeFormatter VALUE = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final String[] KEYS = {"session_id", "token", "start_time_label", "start_time_value",
            "end_time_label", "end_time_value", "slot"};

    private final Store store;

    ScheduleApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Api> routes) {
        routes.put("get_schedule", this::schedule);
        routes.put("available_time_slots", this::availableTimes);
        routes.put("add_schedule", this::save);
    }

    private static String day(String id) throws StubServer.ApiError {
        if (!id.trim().matches("[1-7]")) throw fail("400", "Unknown day: " + id);
        return id.trim();
    }

    private static LocalTime time(String value) throws StubServer.ApiError {
        try {
            return LocalTime.parse(value.trim());
        } catch (DateTimeParseException e) {
            throw fail("400", "Invalid time: " + value);
        }
    }

    /** Slot length in minutes from "5".."45" or "1" (one hour). */
    private static int minutes(String slot) throws StubServer.ApiError {
        try {
            int n = Integer.parseInt(slot.trim());
            if (n > 0) return n == 1 ? 60 : n;
        } catch (NumberFormatException ignored) {
        }
        throw fail("400", "Invalid slot length: " + slot);
    }

    private StubServer.Reply schedule(StubServer.Req r) throws StubServer.ApiError {
        Store.User d = r.doctor();
        String day = day(r.p("day_id"));
        List<Store.Session> sessions = d.schedule.get(day);
        List<Object> rows = new ArrayList<>();
        int slot = d.slotMinutes(day);
        for (int i = 0; sessions != null && i < sessions.size(); i++) {
            LocalTime start = time(sessions.get(i).startTimeValue), end = time(sessions.get(i).endTimeValue);
            rows.add(obj("session_id", String.valueOf(i), "token", String.valueOf((end.toSecondOfDay() - start.toSecondOfDay()) / 60 / slot),
                    "start_time_label", LABEL.format(start), "start_time_value", VALUE.format(start),
                    "end_time_label", LABEL.format(end), "end_time_value", VALUE.format(end), "slot", d.slot(day)));
        }
        List<String> days = new ArrayList<>();
        for (Map.Entry<String, List<Store.Session>> e : d.schedule.entrySet()) {
            if (!e.getValue().isEmpty()) days.add(e.getKey());
        }
        Collections.sort(days);
        return ok(rows.isEmpty() ? "No sessions on this day" : "Sessions",
                obj("slot", d.slot(day), "already_day", new Gson().toJson(days), "schedule_list", rows));
    }

    /**
     * With start_time (or start_times): the end times after that start, one slot apart. Without:
     * the start times from end_time (the previous session's end, or midnight), one slot apart,
     * leaving room for one slot before midnight.
     */
    private StubServer.Reply availableTimes(StubServer.Req r) throws StubServer.ApiError {
        Store.User d = r.doctor();
        int slot = minutes(r.p("slot").trim().isEmpty() ? d.slot : r.p("slot"));
        String start = r.p("start_time").trim().isEmpty() ? r.p("start_times").trim() : r.p("start_time").trim();
        int from, last = 24 * 60 - 1;
        if (!start.isEmpty()) {
            from = time(start).toSecondOfDay() / 60 + slot;
        } else {
            from = r.p("end_time").trim().isEmpty() ? 0 : time(r.p("end_time")).toSecondOfDay() / 60;
            last -= slot;
        }
        List<Object> rows = new ArrayList<>();
        for (int m = from; m <= last; m += slot) {
            LocalTime t = LocalTime.of(m / 60, m % 60);
            rows.add(obj("label", LABEL.format(t), "value", VALUE.format(t)));
        }
        return ok(rows.isEmpty() ? "No times left on this day" : "Times", obj("schedule_list", rows));
    }

    private StubServer.Reply save(StubServer.Req r) throws StubServer.ApiError {
        Store.User d = r.doctor();
        Set<String> days = new LinkedHashSet<>();
        String dayIds = r.p("day_id").trim();
        try {
            if (dayIds.startsWith("[")) {
                for (JsonElement e : JsonParser.parseString(dayIds).getAsJsonArray()) {
                    days.add(day(e.getAsString()));
                }
            } else {
                days.add(day(dayIds));
            }
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            throw fail("400", "Invalid days: " + dayIds);
        }
        List<Map<String, String>> rows = RecordApi.rows(r.p("booking_details"), KEYS, "sessions");
        List<Store.Session> sessions = new ArrayList<>();
        LocalTime previous = LocalTime.MIN;
        String slot = d.slot;
        for (int i = 0; i < rows.size(); i++) {
            Map<String, String> row = rows.get(i);
            if (row.get("start_time_value").isEmpty() || row.get("end_time_value").isEmpty()) {
                throw fail("400", "Session " + (i + 1) + " needs a start and an end time");
            }
            LocalTime start = time(row.get("start_time_value")), end = time(row.get("end_time_value"));
            if (!end.isAfter(start)) throw fail("400", "Session " + (i + 1) + " must end after it starts");
            if (i > 0 && start.isBefore(previous)) throw fail("400", "Session " + (i + 1) + " overlaps the one before");
            if (!row.get("slot").isEmpty()) {
                minutes(row.get("slot"));
                slot = row.get("slot");
            }
            Store.Session s = new Store.Session();
            s.startTimeValue = VALUE.format(start);
            s.endTimeValue = VALUE.format(end);
            sessions.add(s);
            previous = end;
        }
        d.slot = slot;
        for (Store.Session s : sessions) {
            s.slot = slot;
        }
        for (String day : days) {
            d.schedule.put(day, new ArrayList<>(sessions));
        }
        return ok("Schedule saved", null);
    }
}
