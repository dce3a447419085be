/*
 * Stand-in for the app's server: a small working HTTP server on this machine with every endpoint the
 * app calls (POST form or multipart fields in, JSON out). It keeps users, posts, likes, comments,
 * follows, messages, points and withdrawals in memory while it runs, and serves the images it receives
 * under the IMAGE_URL and PROFILE_URL it reports. It also answers the reCAPTCHA siteverify call.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AppServer {
    /** Survey reward and the rows the app shows: likes/comments count → points, points → rupees, referral levels. */
    static final int SURVEY_POINTS = 50;
    static final int[][] LIKE_POINTS = {{10, 5}, {50, 30}, {100, 70}};
    static final int[][] COMMENT_POINTS = {{10, 10}, {50, 60}, {100, 150}};
    static final int[][] WITHDRAW_ROWS = {{1000, 10}, {2500, 25}, {5000, 50}};
    static final String[][] REFERRAL_LEVELS = {{"1", "20"}, {"2", "10"}, {"3", "5"}};

    public static class User {
        public String id, uniqueId, username, mobile, password, referralKey, referredBy, city, landmark;
        public String bio = "", photo = "", privateOrNot = "0", surveyDay = "";
        public String bankAccount, bankIfsc, beneficiary, bankImage;
        public int points;
        public final List<String[]> messages = new ArrayList<>();
    }

    public static class Post {
        public String id, userId, image, description, city, landmark;
        public final Set<String> likes = new LinkedHashSet<>();
        public final List<String[]> comments = new ArrayList<>();
    }

    public final String key;
    public String adStatus;
    public final List<User> users = new ArrayList<>();
    public final List<Post> posts = new ArrayList<>();
    public final Set<String> follows = new LinkedHashSet<>();
    public final List<String[]> withdrawals = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();
    /** Endpoints whose next call the server takes this many milliseconds over, as a busy server would. */
    public final Map<String, Long> slowNext = new ConcurrentHashMap<>();
    private final HttpServer http;

    /** Starts on 127.0.0.1 at the given port (0: any free one); key is the API key the app must send. */
    public AppServer(int port, String key, String adStatus) throws IOException {
        this.key = key;
        this.adStatus = adStatus;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a user as Signup does; referral is the referral key of the user who invited them. */
    public synchronized User addUser(String name, String mobile, String password, String referral, String city, String landmark) {
        User u = new User();
        u.id = String.valueOf(users.size() + 1);
        u.uniqueId = UUID.randomUUID().toString().replace("-", "");
        u.username = name;
        u.mobile = mobile;
        u.password = password;
        u.referralKey = "LW" + u.uniqueId.substring(0, 6).toUpperCase(Locale.ROOT);
        u.referredBy = referral;
        u.city = city;
        u.landmark = landmark;
        users.add(u);
        return u;
    }

    public synchronized User user(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(1);
        byte[] body = readAll(ex.getRequestBody());
        if (name.startsWith("uploads/")) {
            byte[] file;
            synchronized (this) { file = files.get(name.substring(name.lastIndexOf('/') + 1)); }
            reply(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "image/jpeg");
            return;
        }
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> parts = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), p, parts);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
            parseForm(ex.getRequestURI().getRawQuery(), p);
        }
        Long slow = slowNext.remove(name);
        if (slow != null) {
            try {
                Thread.sleep(slow);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        JSONObject out;
        try {
            synchronized (this) { out = answer(name, p, parts); }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (out == null) {
            reply(ex, 404, "{\"status\":\"0\",\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8), "application/json");
        } else {
            reply(ex, 200, out.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private JSONObject answer(String name, Map<String, String> p, Map<String, byte[]> parts) throws JSONException {
        // Any non-empty response token passes, and the secret is never checked, unlike Google's
        // siteverify, which validates the token against the secret and otherwise answers success
        // false with an error code.
        if (name.equals("siteverify")) {
            String token = p.get("response");
            if (token == null || token.isEmpty()) {
                return new JSONObject().put("success", false).put("error-codes", new JSONArray().put("missing-input-response"));
            }
            return new JSONObject().put("success", true);
        }
        if (key != null && !key.equals(p.get("key"))) return status("0", "Invalid key");
        if (name.equals("ads")) {
            return status("1", "").put("ads", new JSONObject().put("ad_status", adStatus).put("banner", "google-banner")
                    .put("fb_bannerid", "fb-banner").put("fb_fullscreenid", "fb-interstitial").put("fb_native", "fb-native")
                    .put("banner3", "google-native").put("banner2", "google-interstitial").put("app_id", "google-app"));
        }
        if (name.equals("login")) {
            for (User u : users) {
                if (u.mobile.equals(p.get("mobile")) && u.password.equals(p.get("password"))) {
                    return status("1", "Login successful").put("PROFILE_URL", profileUrl()).put("data", new JSONObject()
                            .put("user_id", u.id).put("unique_id", u.uniqueId).put("username", u.username)
                            .put("photo", u.photo).put("mobile", u.mobile).put("refferal_key", u.referralKey));
                }
            }
            return status("0", "Incorrect password or username");
        }
        if (name.equals("Signup")) {
            if (empty(p.get("username")) || empty(p.get("mobile")) || empty(p.get("password"))) {
                return status("0", "Fill in every field");
            }
            for (User u : users) {
                if (u.mobile.equals(p.get("mobile"))) return status("0", "This mobile number is already registered");
            }
            User u = addUser(p.get("username"), p.get("mobile"), p.get("password"), p.get("referral"), p.get("city"), p.get("landmark"));
            return status("1", "Registration successful").put("data", new JSONObject().put("unique_id", u.uniqueId)
                    .put("user_id", u.id).put("refferal_key", u.referralKey).put("username", u.username).put("mobile", u.mobile));
        }
        User me = user(p.get("user_id"));
        if (me == null || !me.uniqueId.equals(p.get("unique_id"))) return status("0", "Unknown user");
        switch (name) {
            case "get_users_points":
                return status("1", "").put("data", new JSONObject().put("points", String.valueOf(me.points)));
            case "get_post_list":
                return postList(me, new ArrayList<>(posts)).put("PROFILE_URL", profileUrl());
            case "get_most_like_post_list": {
                List<Post> list = new ArrayList<>(posts);
                list.sort(Comparator.comparingInt((Post x) -> x.likes.size()).reversed());
                return postList(me, list);
            }
            case "get_post_list_nearby": {
                List<Post> list = new ArrayList<>();
                for (Post x : posts) if (x.city != null && x.city.equalsIgnoreCase(me.city)) list.add(x);
                return postList(me, list);
            }
            case "get_user_post": {
                List<Post> list = new ArrayList<>();
                for (Post x : posts) if (x.userId.equals(p.get("o_user_id"))) list.add(x);
                return postList(me, list);
            }
            case "add_post_like": {
                Post post = post(p.get("post_id"));
                if (post == null) return status("0", "No such post");
                post.likes.add(me.id);
                return status("1", "Liked").put("IMAGE_URL", imageUrl());
            }
            case "get_comment_list": {
                Post post = post(p.get("post_id"));
                JSONArray data = new JSONArray();
                if (post != null) {
                    for (String[] c : post.comments) {
                        data.put(new JSONObject().put("user_id", c[0]).put("username", user(c[0]).username)
                                .put("message", c[1]).put("create_on", c[2]));
                    }
                }
                return status("1", "").put("data", data);
            }
            case "add_comment": {
                Post post = post(p.get("post_id"));
                if (post == null) return status("0", "No such post");
                if (empty(p.get("message"))) return status("0", "Write a comment");
                post.comments.add(new String[]{me.id, p.get("message"), now()});
                return status("1", "Comment added");
            }
            case "get_like_and_comment_conversion": {
                int likes = 0, comments = 0;
                for (Post x : posts) {
                    if (x.likes.contains(me.id)) likes++;
                    for (String[] c : x.comments) if (c[0].equals(me.id)) comments++;
                }
                return status("1", "").put("data", new JSONObject().put("like", rows(LIKE_POINTS, "count", "point"))
                        .put("comment", rows(COMMENT_POINTS, "count", "point"))
                        .put("total_like", new JSONArray().put(new JSONObject().put("likes", String.valueOf(likes))))
                        .put("total_comment", new JSONArray().put(new JSONObject().put("comment", String.valueOf(comments)))));
            }
            case "get_user_profiles": {
                User u = user(p.get("o_user_id"));
                if (u == null) return status("0", "No such user");
                int followers = 0, following = 0, count = 0;
                for (String f : follows) {
                    if (f.endsWith(">" + u.id)) followers++;
                    if (f.startsWith(u.id + ">")) following++;
                }
                for (Post x : posts) if (x.userId.equals(u.id)) count++;
                return status("1", "").put("PROFILE_URL", profileUrl()).put("data", new JSONObject()
                        .put("username", u.username).put("follower", String.valueOf(followers))
                        .put("following", String.valueOf(following)).put("userdesc", u.bio)
                        .put("post_count", String.valueOf(count)).put("photo", u.photo)
                        .put("privateornot", u.privateOrNot).put("followornot", follows.contains(me.id + ">" + u.id) ? "1" : "0"));
            }
            case "add_follow":
            case "remove_follow": {
                if (user(p.get("o_user_id")) == null || me.id.equals(p.get("o_user_id"))) return status("0", "No such user");
                if (name.equals("add_follow")) follows.add(me.id + ">" + p.get("o_user_id"));
                else follows.remove(me.id + ">" + p.get("o_user_id"));
                return status("1", name.equals("add_follow") ? "Followed" : "Unfollowed");
            }
            case "follower_list":
            case "following_list": {
                JSONArray data = new JSONArray();
                for (String f : follows) {
                    String[] pair = f.split(">");
                    String other = name.equals("follower_list") ? (pair[1].equals(p.get("p_user_id")) ? pair[0] : null)
                            : (pair[0].equals(p.get("p_user_id")) ? pair[1] : null);
                    if (other == null) continue;
                    User u = user(other);
                    data.put(new JSONObject().put("user_id", u.id).put("username", u.username).put("userdesc", u.bio)
                            .put("photo", u.photo).put("followornot", follows.contains(me.id + ">" + u.id) ? "1" : "0"));
                }
                return status("1", "").put("PROFILE_URL", profileUrl()).put("data", data);
            }
            case "editUserProfile": {
                if (empty(p.get("username"))) return status("0", "UserName is empty");
                me.username = p.get("username");
                me.bio = p.get("userdesc") == null ? "" : p.get("userdesc");
                me.privateOrNot = "1".equals(p.get("privateornot")) || "true".equals(p.get("privateornot")) ? "1" : "0";
                if (parts.get("photo") != null && parts.get("photo").length > 0) me.photo = store(parts.get("photo"));
                return status("1", "Profile updated");
            }
            case "upload_post": {
                if (parts.get("images") == null || parts.get("images").length == 0) return status("0", "No image");
                Post post = new Post();
                post.id = String.valueOf(posts.size() + 1);
                post.userId = me.id;
                post.image = store(parts.get("images"));
                post.description = p.get("description");
                post.city = me.city;
                post.landmark = me.landmark;
                posts.add(0, post);
                return status("1", "Post uploaded");
            }
            case "downline": {
                JSONArray data = new JSONArray();
                for (User u : users) {
                    if (me.referralKey.equals(u.referredBy)) {
                        data.put(new JSONObject().put("user_id", u.id).put("username", u.username)
                                .put("userdesc", u.bio).put("photo", u.photo));
                    }
                }
                if (data.length() == 0) return status("0", "There are no any users!");
                return status("1", "").put("PROFILE_URL", profileUrl()).put("data", data);
            }
            case "get_referral_level": {
                JSONArray data = new JSONArray();
                for (String[] r : REFERRAL_LEVELS) data.put(new JSONObject().put("level_id", r[0]).put("price", r[1]));
                return status("1", "").put("data", data);
            }
            case "get_message": {
                JSONArray data = new JSONArray();
                for (String[] m : me.messages) {
                    data.put(new JSONObject().put("msg", m[0]).put("datetime", m[1]).put("user", m[2]).put("admin", m[3]));
                }
                return status("1", "").put("data", data);
            }
            case "send_message": {
                String msg = p.get("msg");
                if (empty(msg)) return status("0", "Enter your problem");
                if (msg.length() > 500) return status("3", "Message is too long");
                boolean first = me.messages.isEmpty();
                me.messages.add(new String[]{msg, now(), "1", "0"});
                if (first) me.messages.add(new String[]{"Thanks, support will answer soon.", now(), "0", "1"});
                return status("1", "Message sent");
            }
            case "get_serve_points":
                return status("1", "").put("points", String.valueOf(SURVEY_POINTS))
                        .put("serve_status", today().equals(me.surveyDay) ? "1" : "0");
            case "add_serve_points":
                if (today().equals(me.surveyDay)) return status("0", "Already added survey points!");
                me.surveyDay = today();
                me.points += SURVEY_POINTS;
                return status("1", "Survey points added");
            case "add_withdraw_conversation":
                return status("1", "").put("data", rows(WITHDRAW_ROWS, "points", "rupees"));
            case "add_bank_details": {
                if (empty(p.get("bank_accu_num")) || empty(p.get("bank_ifsc")) || empty(p.get("benef_name"))) {
                    return status("0", "Fill in the bank details");
                }
                me.bankAccount = p.get("bank_accu_num");
                me.bankIfsc = p.get("bank_ifsc");
                me.beneficiary = p.get("benef_name");
                if (parts.get("images") != null) me.bankImage = store(parts.get("images"));
                return status("1", "Bank details saved");
            }
            case "add_paytm_req":
            case "add_withdraw_req": {
                boolean bank = name.equals("add_withdraw_req");
                if (bank && me.bankAccount == null) return status("0", "Add your bank details first");
                int points;
                try {
                    points = Integer.parseInt(p.get("points"));
                } catch (NumberFormatException e) {
                    return status("0", "Choose an amount");
                }
                if (points <= 0 || points > me.points) return status("0", "You don't have enough points");
                me.points -= points;
                withdrawals.add(new String[]{me.id, String.valueOf(points), "0", bank ? "0" : "1"});
                return status("1", "Withdraw request sent");
            }
            case "get_withdrow_history": {
                JSONArray data = new JSONArray();
                for (String[] w : withdrawals) {
                    if (w[0].equals(me.id)) data.put(new JSONObject().put("amount", w[1]).put("status", w[2]).put("type", w[3]));
                }
                return status("1", "").put("data", data);
            }
            default:
                return null;
        }
    }

    private JSONObject postList(User me, List<Post> list) throws JSONException {
        JSONArray data = new JSONArray();
        for (Post x : list) {
            User owner = user(x.userId);
            data.put(new JSONObject().put("id", x.id).put("images", x.image).put("description", x.description)
                    .put("city", x.city).put("landmark", x.landmark).put("likes", String.valueOf(x.likes.size()))
                    .put("user_like", x.likes.contains(me.id) ? "1" : "0").put("user_id", x.userId)
                    .put("username", owner.username).put("comment", String.valueOf(x.comments.size())).put("photo", owner.photo));
        }
        return status("1", "").put("IMAGE_URL", imageUrl()).put("data", data);
    }

    private Post post(String id) {
        for (Post x : posts) if (x.id.equals(id)) return x;
        return null;
    }

    private String store(byte[] data) {
        String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
        files.put(name, data);
        return name;
    }

    private String imageUrl() {
        return baseUrl() + "uploads/posts/";
    }

    private String profileUrl() {
        return baseUrl() + "uploads/profile";
    }

    private static JSONArray rows(int[][] rows, String a, String b) throws JSONException {
        JSONArray out = new JSONArray();
        for (int[] r : rows) out.put(new JSONObject().put(a, String.valueOf(r[0])).put(b, String.valueOf(r[1])));
        return out;
    }

    private static JSONObject status(String status, String message) throws JSONException {
        return new JSONObject().put("status", status).put("message", message);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String today() {
        return now().substring(0, 10);
    }

    private static void parseForm(String body, Map<String, String> into) {
        if (body == null || body.isEmpty()) return;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body into text fields and file parts (by field name). */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) return;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"") + 6;
            String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
            byte[] value = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            if (headers.contains("filename=")) files.put(name, value);
            else fields.put(name, new String(value, StandardCharsets.UTF_8));
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) if (data[i + j] != target[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
