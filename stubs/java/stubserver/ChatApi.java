package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

/** Stand-in backend: chat and appointment calls; pushes are kept as each user's last push (Store.pushes). */
class ChatApi {

    /** The call stand-in's key; it is not checked. */
    static final String TOKBOX_API_KEY = "stub-opentok-key";

    private final Store store;

    ChatApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Api> routes) {
        routes.put("chat_users", this::chatUsers);
        routes.put("conversation", this::conversation);
        routes.put("send_message", this::send);
        routes.put("make_outgoing_call", this::outgoing);
        routes.put("make_incoming_call", this::incoming);
        routes.put("end_call", this::endCall);
    }

    private static boolean between(Store.Message m, String a, String b) {
        return m.fromId.equals(a) && m.toId.equals(b) || m.fromId.equals(b) && m.toId.equals(a);
    }

    /** The caller's conversations, latest message first. */
    private StubServer.Reply chatUsers(StubServer.Req r) throws StubServer.ApiError {
        Store.User u = r.user();
        Map<String, Store.Message> last = new LinkedHashMap<>();
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            Store.Message m = store.messages.get(i);
            String other = m.fromId.equals(u.id) ? m.toId : m.toId.equals(u.id) ? m.fromId : null;
            if (other != null && !last.containsKey(other)) last.put(other, m);
        }
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Store.Message> e : last.entrySet()) {
            Store.User o = store.user(e.getKey());
            if (o == null) continue;
            Store.Message m = e.getValue();
            rows.add(obj("userid", o.id, "username", o.username, "first_name", o.firstName, "last_name", o.lastName,
                    "profileimage", o.profileimage, "lastchat", m.filename.isEmpty() ? m.content : fileName(m.filename),
                    "chatdate", m.time));
        }
        return ok(rows.isEmpty() ? "No conversations yet" : "Conversations", obj("users_list", rows));
    }

    /** The sent name of an uploaded file. */
    private String fileName(String path) {
        Store.Upload u = store.uploads.get(path);
        return u != null ? u.name : path.substring(path.lastIndexOf('/') + 1);
    }

    private Store.User other(StubServer.Req r) throws StubServer.ApiError {
        Store.User o = store.user(r.p("user_id"));
        if (o == null) throw fail("404", "User not found");
        if (o.id.equals(r.user().id)) throw fail("400", "You cannot message yourself");
        return o;
    }

    private StubServer.Reply conversation(StubServer.Req r) throws StubServer.ApiError {
        Store.User u = r.user(), o = other(r);
        List<Object> rows = new ArrayList<>();
        for (Store.Message m : store.messages) {
            if (!between(m, u.id, o.id)) continue;
            Store.User from = store.user(m.fromId), to = store.user(m.toId);
            rows.add(obj("chat_from", m.fromId, "chat_to", m.toId, "chat_time", m.time, "content", m.content,
                    "type", m.type, "filename", m.filename, "from_user_name", Store.name(from),
                    "to_user_name", Store.name(to), "profile_from_image", from == null ? "" : from.profileimage,
                    "profile_to_image", to == null ? "" : to.profileimage));
        }
        return ok(rows.isEmpty() ? "No messages yet, say hello" : "Messages", obj("chat_details", rows));
    }

    /** A text message, or with a "userfile" part a file; the recipient gets a push of type "message". */
    private StubServer.Reply send(StubServer.Req r) throws StubServer.ApiError {
        Store.User u = r.user(), o = other(r);
        Store.Upload file = r.files.get("userfile");
        Store.Message m = new Store.Message();
        m.id = Store.nextId(store.messages, x -> x.id);
        m.fromId = u.id;
        m.toId = o.id;
        m.content = r.p("message");
        m.time = Store.now();
        if (file != null) {
            m.type = "file";
            m.filename = store.saveUpload(file);
        } else if (m.content.trim().isEmpty()) {
            throw fail("400", "Please type a message");
        }
        store.messages.add(m);
        Map<String, String> push = new LinkedHashMap<>();
        push.put("type", "message");
        push.put("title", Store.name(u));
        push.put("body", file != null ? fileName(m.filename) : m.content);
        push.put("from_user_id", u.id);
        push.put("to_user_id", o.id);
        push.put("date_time", m.time);
        store.push(o.id, push);
        return ok("Message sent", obj("filename", m.filename, "type", m.type));
    }

    /** The caller's appointment named by appoinment_id. */
    private Store.Appointment appointment(StubServer.Req r, Store.User u) throws StubServer.ApiError {
        Store.Appointment a = store.appointment(r.p("appoinment_id"));
        if (a == null || !a.doctorId.equals(u.id) && !a.patientId.equals(u.id)) throw fail("404", "Appointment not found");
        return a;
    }

    /**
     * The session id and the token are plain strings built from the appointment id and the user
     * id, such as "appointment-7" and "token-appointment-7-12". The real OpenTok service creates
     * session ids itself and requires signed tokens, so a real OpenTok client cannot join a call
     * with these values.
     */
    private static String session(Store.Appointment a) {
        return "appointment-" + a.id;
    }

    private static String token(Store.Appointment a, Store.User u) {
        return "token-" + session(a) + "-" + u.id;
    }

    private StubServer.Reply outgoing(StubServer.Req r) throws StubServer.ApiError {
        Store.User u = r.user();
        Store.Appointment a = appointment(r, u);
        if ("2".equals(a.approved)) throw fail("400", "This appointment was cancelled");
        if (!a.type.equalsIgnoreCase("Online")) throw fail("400", "Calls are for online appointments only");
        Store.User callee = store.user(a.doctorId.equals(u.id) ? a.patientId : a.doctorId);
        if (callee == null) throw fail("404", "User not found");
        String type = r.p("call_type").equalsIgnoreCase("audio") ? "audio" : "video";
        Store.CallState c = new Store.CallState();
        c.callerId = u.id;
        c.calleeId = callee.id;
        c.type = type;
        store.calls.put(a.id, c);
        Map<String, String> push = new LinkedHashMap<>();
        push.put("type", type);
        push.put("title", type.equals("audio") ? "Incoming voice call" : "Incoming video call");
        push.put("body", Store.name(u) + " is calling");
        push.put("invite_id", a.id);
        push.put("from_user_id", u.id);
        push.put("from_name", Store.name(u));
        push.put("tokbox_apiKey", TOKBOX_API_KEY);
        push.put("sessionId", session(a));
        push.put("token", token(a, callee));
        store.push(callee.id, push);
        return ok("Calling " + Store.name(callee), obj("tokbox_api_key", TOKBOX_API_KEY, "session_id", session(a),
                "token", token(a, u)));
    }

    private StubServer.Reply incoming(StubServer.Req r) throws StubServer.ApiError {
        Store.User u = r.user();
        Store.Appointment a = appointment(r, u);
        Store.CallState c = store.calls.get(a.id);
        if (c == null || !c.calleeId.equals(u.id) || c.status.equals("ended")) throw fail("404", "There is no call to answer");
        c.status = "answered";
        return ok("Call connected", null);
    }

    /** Ends the appointment's call; the other party of a live call gets a push of type "decline". */
    private StubServer.Reply endCall(StubServer.Req r) throws StubServer.ApiError {
        Store.User u = r.user();
        Store.Appointment a = appointment(r, u);
        Store.CallState c = store.calls.get(a.id);
        if (c != null && !c.status.equals("ended")) {
            c.status = "ended";
            Map<String, String> push = new LinkedHashMap<>();
            push.put("type", "decline");
            push.put("title", "Call ended");
            push.put("body", Store.name(u) + " ended the call");
            push.put("invite_id", a.id);
            push.put("from_user_id", u.id);
            push.put("from_name", Store.name(u));
            store.push(c.callerId.equals(u.id) ? c.calleeId : c.callerId, push);
        }
        return ok("Call ended", null);
    }
}
