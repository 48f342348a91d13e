// Stand-in backend (stubs/server): the in-memory state of the replacement server, seeded from seed.json beside it.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Seed data plus what the app changed; every public method is called under the lock of this object. */
public class State {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final long startSec = System.currentTimeMillis() / 1000;
    final String baseUrl;
    JsonObject data;
    final Map<String, Integer> tokens = new HashMap<>();
    /** roomId -> the student who last entered that class over HTTP. */
    final Map<String, Integer> entered = new HashMap<>();
    /** roomId -> ids of the users connected on the socket (the teacher too, while present). */
    final Map<String, Set<Integer>> online = new HashMap<>();

    State(String baseUrl) {
        this.baseUrl = baseUrl;
        reset();
    }

    /** Back to the seed: reloads seed.json (class path first, else stubs/server/backend/seed.json). */
    public synchronized void reset() {
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            Path file = Paths.get(System.getProperty("backend.seed", "stubs/server/backend/seed.json"));
            String text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            data = new JsonParser().parse(text).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend seed.json not readable", e);
        }
        tokens.clear();
        entered.clear();
        online.clear();
    }

    public JsonArray list(String key) {
        return data.getAsJsonArray(key);
    }

    public JsonObject teacher() {
        return data.getAsJsonObject("teacher");
    }

    public JsonObject student(int id) {
        return find(list("students"), "id", String.valueOf(id));
    }

    /** A student or the teacher. */
    public JsonObject person(int id) {
        return id == teacher().get("id").getAsInt() ? teacher() : student(id);
    }

    public JsonObject lesson(String classId) {
        return find(list("classes"), "classId", classId);
    }

    public JsonObject lessonByRoom(String roomId) {
        return find(list("classes"), "roomId", roomId);
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    // ---- login and tokens

    /** The new token, or null when the phone or password is wrong. */
    public String login(String phone, String password) {
        for (JsonElement e : list("students")) {
            JsonObject s = e.getAsJsonObject();
            if (s.has("password") && s.get("phone").getAsString().equals(phone)
                    && s.get("password").getAsString().equals(password)) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, s.get("id").getAsInt());
                return token;
            }
        }
        return null;
    }

    public Integer userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    public void logout(String token) {
        tokens.remove(token);
    }

    // ---- values computed from the seed

    public String url(JsonObject o, String key) {
        return o.has(key) ? url(o.get(key).getAsString()) : "";
    }

    public String url(String path) {
        return path == null || path.isEmpty() || path.contains("://") ? path : baseUrl + path;
    }

    /** Seconds since the epoch of an item seeded with "start" in minutes from the server's start. */
    public long time(JsonObject o) {
        return startSec + (o.has("start") ? o.get("start").getAsLong() * 60 : 0);
    }

    public static String timeText(long sec) {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(sec * 1000));
    }

    public int num(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsInt() : 0;
    }

    /** Adds to a number field and returns the new value. */
    public int add(JsonObject o, String key, int delta) {
        int v = num(o, key) + delta;
        o.addProperty(key, v);
        return v;
    }

    public boolean inClass(JsonObject lesson, int uid) {
        return lesson.getAsJsonArray("students").contains(new JsonPrimitive(uid));
    }

    /** A user as the app's StudentModel reads it: type 1 student, 2 teacher. */
    public JsonObject userModel(int id) {
        JsonObject p = person(id);
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("rawId", String.valueOf(id));
        u.addProperty("name", p.get("name").getAsString());
        u.addProperty("photo", url(p, "avatar"));
        u.addProperty("type", p == teacher() ? 2 : 1);
        u.addProperty("online", online.values().stream().anyMatch(ids -> ids.contains(id)));
        return u;
    }

    public Set<Integer> online(String roomId) {
        return online.computeIfAbsent(roomId, k -> new HashSet<>());
    }

    /** The student of a room: the one who entered it over HTTP, else its first student. */
    public int studentOfRoom(String roomId) {
        Integer uid = entered.get(roomId);
        JsonObject lesson = lessonByRoom(roomId);
        return uid != null ? uid : lesson != null ? lesson.getAsJsonArray("students").get(0).getAsInt()
                : list("students").get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** Diamonds each student won in a class. */
    public JsonObject diamonds(JsonObject lesson) {
        return child(lesson, "dia", new JsonObject()).getAsJsonObject();
    }

    /** A member of o, added empty when missing. */
    static JsonElement child(JsonObject o, String key, JsonElement empty) {
        if (!o.has(key)) {
            o.add(key, empty);
        }
        return o.get(key);
    }

    public JsonObject topic(JsonObject lesson, String tid) {
        return lesson.has("topics") ? find(lesson.getAsJsonArray("topics"), "tid", tid) : null;
    }

    public JsonObject answerOf(JsonObject lesson, int uid, String tid) {
        for (JsonElement e : answers(lesson)) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("uid").getAsInt() == uid && a.get("tid").getAsString().equals(tid)) {
                return a;
            }
        }
        return null;
    }

    public JsonArray answers(JsonObject lesson) {
        return child(lesson, "answers", new JsonArray()).getAsJsonArray();
    }

    /** Answer ranking of a class: most right answers first, then the least time. */
    public List<JsonObject> answerRank(JsonObject lesson) {
        Map<Integer, int[]> byUser = new HashMap<>();
        for (JsonElement e : answers(lesson)) {
            JsonObject a = e.getAsJsonObject();
            int[] v = byUser.computeIfAbsent(a.get("uid").getAsInt(), k -> new int[2]);
            v[0] += num(a, "correct");
            v[1] += num(a, "t");
        }
        List<JsonObject> rank = new ArrayList<>();
        byUser.entrySet().stream()
                .sorted((x, y) -> x.getValue()[0] != y.getValue()[0] ? y.getValue()[0] - x.getValue()[0]
                        : x.getValue()[1] - y.getValue()[1])
                .forEach(en -> {
                    JsonObject r = new JsonObject();
                    r.addProperty("rank", rank.size() + 1);
                    r.addProperty("uid", en.getKey());
                    r.addProperty("uname", person(en.getKey()).get("name").getAsString());
                    r.addProperty("photo", person(en.getKey()).get("avatar").getAsString());
                    r.addProperty("cnum", en.getValue()[0]);
                    r.addProperty("timer", en.getValue()[1]);
                    rank.add(r);
                });
        return rank;
    }

    /** Team 0 or 1 of a student in a class with teams (students alternate between the two); 0 without teams. */
    public int team(JsonObject lesson, int uid) {
        JsonArray students = lesson.getAsJsonArray("students");
        for (int i = 0; lesson.has("teams") && i < students.size(); i++) {
            if (students.get(i).getAsInt() == uid) {
                return i % 2;
            }
        }
        return 0;
    }

    public String teamName(JsonObject lesson, int uid) {
        return lesson.has("teams") ? lesson.getAsJsonArray("teams").get(team(lesson, uid)).getAsString() : "";
    }
}
