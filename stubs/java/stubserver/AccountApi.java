/*
 * Maps the account routes to handlers that read and change the shared Store. Sign-in finds a user
 * by trimmed email or mobile number, checks the password, records the device fields and issues a
 * random 32-hex-digit token mapped to the user's id in store.tokens. Logout and change_password
 * first resolve the caller through r.user(), and logout then drops that token. Sign-up checks its
 * fields, rejects a taken email (in any case) or mobile number, and adds a user with the next id.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

/** Stand-in backend: languages, sign in and up, passwords, logout. */
class AccountApi {

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void register(Map<String, StubServer.Api> routes) {
        routes.put("language_list", r -> ok("Languages", obj("language_list", store.languages)));
        routes.put("language_keywords", this::languageKeywords);
        routes.put("signin", this::signin);
        routes.put("signup", this::signup);
        routes.put("forgot_password", this::forgotPassword);
        routes.put("change_password", this::changePassword);
        routes.put("logout", this::logout);
    }

    private StubServer.Reply languageKeywords(StubServer.Req r) throws StubServer.ApiError {
        String code = r.p("language").isEmpty() ? "en" : r.p("language");
        JsonObject texts = store.languageTexts.get(code);
        if (texts == null) throw fail("404", "Language not available: " + code);
        return ok("Language texts", obj("language_keywords", obj("language", texts)));
    }

    private StubServer.Reply signin(StubServer.Req r) throws StubServer.ApiError {
        Store.User u = store.byEmailOrMobile(r.p("email").trim());
        if (u == null || !u.password.equals(r.p("password"))) {
            throw fail("400", "Invalid email, mobile number or password");
        }
        u.deviceId = r.p("device_id");
        u.deviceType = r.p("device_type");
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, u.id);
        return ok("Logged in successfully", obj("user_details", obj("token", token, "id", u.id, "email", u.email,
                "first_name", u.firstName, "last_name", u.lastName, "mobileno", u.mobileno,
                "profileimage", u.profileimage, "role", u.role, "username", u.username)));
    }

    private StubServer.Reply signup(StubServer.Req r) throws StubServer.ApiError {
        String first = r.p("first_name").trim(), last = r.p("last_name").trim(), email = r.p("email").trim();
        String mobile = r.p("mobileno").trim(), password = r.p("password"), role = r.p("role");
        if (first.isEmpty() || last.isEmpty() || email.isEmpty() || mobile.isEmpty() || password.isEmpty()) {
            throw fail("400", "Please fill in every field");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("400", "Please enter a valid email");
        if (!password.equals(r.p("confirm_password"))) throw fail("400", "The passwords do not match");
        if (!role.equals("1") && !role.equals("2")) throw fail("400", "Unknown role");
        for (Store.User u : store.users) {
            if (u.email.equalsIgnoreCase(email)) throw fail("400", "This email is already registered");
            if (u.mobileno.equals(mobile)) throw fail("400", "This mobile number is already registered");
        }
        Store.User u = new Store.User();
        u.id = Store.nextId(store.users, x -> x.id);
        u.role = role;
        u.firstName = first;
        u.lastName = last;
        u.email = email;
        u.mobileno = mobile;
        u.password = password;
        u.username = (first + last).toLowerCase().replaceAll("[^a-z0-9]", "") + u.id;
        store.users.add(u);
        return ok("Registered successfully, please log in", null);
    }

    private StubServer.Reply forgotPassword(StubServer.Req r) throws StubServer.ApiError {
        String email = r.p("email").trim();
        for (Store.User u : store.users) {
            if (!email.isEmpty() && u.email.equalsIgnoreCase(email)) {
                return ok("A password reset link has been sent to " + u.email, null);
            }
        }
        throw fail("404", "No account is registered with this email");
    }

    private StubServer.Reply changePassword(StubServer.Req r) throws StubServer.ApiError {
        Store.User u = r.user();
        String password = r.p("password");
        if (!u.password.equals(r.p("current_password"))) throw fail("400", "The current password is incorrect");
        if (password.length() < 6) throw fail("400", "The new password must have at least 6 characters");
        if (!password.equals(r.p("confirm_password"))) throw fail("400", "The new passwords do not match");
        u.password = password;
        return ok("Password changed successfully", null);
    }

    private StubServer.Reply logout(StubServer.Req r) throws StubServer.ApiError {
        r.user();
        store.tokens.remove(r.token);
        return ok("Logged out successfully", null);
    }
}
