// Stand-in backend (stubs/server): the app's HTTP API, files and web pages, started in-process with its socket side.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Start: {@code Backend b = Backend.start();} then point the app at it: {@code AppConfig.baseUrl} and
 * {@code AppConfig.courseBaseUrl} = {@link #baseUrl}, {@code AppConfig.wsUrl} = {@link #wsUrl}; {@link #stop()} at the end.
 * Every POST body is the JSON object of RequestParams.build(); answers are {status, info, data}: 1 ok, 0 refused,
 * 301 token expired ({@code token} param or the cookie set by userlogin), {@link #CLASS_OVER} class over, 999 unknown.
 */
public class Backend {

    public static final int CLASS_OVER = 302;
    static final List<String> CLASS_PATHS = Arrays.asList("many/classIn", "AgoraClassIn", "liveClassIn", "SsmCourseInfo",
            "liveCourseInfo", "many/readSpeak", "SsmReadSpeak", "one/addClassScreen", "many/addClassScreen", "many/readAnimateLog",
            "liveSaveQuestion");
    static final List<String> LEVELS = Arrays.asList("Pre-A1", "A1", "A2", "B1", "B2");

    public final State state;
    public final ClassRoomSocket socket;
    public final int httpPort;
    /** http://127.0.0.1:PORT/ : AppConfig.baseUrl and AppConfig.courseBaseUrl. */
    public final String baseUrl;
    /** http://127.0.0.1:PORT : AppConfig.wsUrl (socket.io). */
    public final String wsUrl;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private Backend() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        httpPort = http.getAddress().getPort();
        baseUrl = "http://127.0.0.1:" + httpPort + "/";
        state = new State(baseUrl);
        socket = new ClassRoomSocket(state);
        wsUrl = "http://127.0.0.1:" + socket.port;
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static Backend start() throws IOException {
        return new Backend();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        socket.stop();
    }

    public static void main(String[] args) throws Exception {
        Backend b = start();
        System.out.println("backend " + b.baseUrl + " socket " + b.wsUrl);
    }

    // ---- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("files/")) {
                file(ex, path);
            } else if (path.endsWith(".html")) {
                page(ex, path);
            } else {
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
                JsonObject p = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
                JsonObject answer;
                synchronized (state) {
                    answer = answer(ex, path, p);
                }
                send(ex, answer.get("status").getAsInt() == 999 ? 404 : 200, "application/json; charset=utf-8",
                        State.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], State.GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonObject result(int status, String info, Object data) {
        return obj("status", status, "info", info, "data", data);
    }

    static JsonObject ok(Object data) {
        return result(1, "success", data);
    }

    static JsonObject fail(String info) {
        return result(0, info, null);
    }

    static String str(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int intOf(JsonObject p, String key, int fallback) {
        try {
            return (int) Double.parseDouble(str(p, key));
        } catch (Exception e) {
            return fallback;
        }
    }

    private static String token(HttpExchange ex, JsonObject p) {
        String token = str(p, "token");
        if (token != null && !token.isEmpty()) {
            return token;
        }
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
            for (String cookie : header.split(";")) {
                if (cookie.trim().startsWith("token=")) {
                    return cookie.trim().substring(6);
                }
            }
        }
        return null;
    }

    // ---- the API

    private JsonObject answer(HttpExchange ex, String path, JsonObject p) {
        if (path.equals("userlogin")) {
            String token = state.login(str(p, "phone"), str(p, "password"));
            if (token == null) {
                return fail("手机号或密码错误");
            }
            ex.getResponseHeaders().add("Set-Cookie", "token=" + token + "; Path=/");
            JsonObject me = state.student(state.userOf(token));
            return ok(obj("token", token, "userId", me.get("id"), "userName", me.get("name"), "phone", me.get("phone"),
                    "avatar", state.url(me, "avatar"), "level", me.get("level")));
        }
        Integer uid = state.userOf(token(ex, p));
        if (uid == null) {
            return result(301, "登录已过期，请重新登录", null);
        }
        JsonObject me = state.student(uid);
        JsonObject t = state.teacher();
        JsonObject c = lessonFor(uid, p);
        if (c == null && CLASS_PATHS.contains(path)) {
            return fail("没有这节课");
        }
        switch (path) {
            case "PadLogout":
                state.logout(token(ex, p));
                return ok(null);
            case "many/classIn":
            case "AgoraClassIn":
            case "liveClassIn":
                if (state.num(c, "status") == 2) {
                    return result(CLASS_OVER, "课程已结束", null);
                }
                state.entered.put(c.get("roomId").getAsString(), uid);
                JsonArray users = new JsonArray();
                for (JsonElement s : c.getAsJsonArray("students")) {
                    users.add(state.userModel(s.getAsInt()));
                }
                return ok(obj("srvTime", System.currentTimeMillis() / 1000, "beginTime", state.time(c),
                        "teaId", t.get("id").getAsString(), "teaName", t.get("name"), "stuName", me.get("name"),
                        "skuId", c.get("skuId"), "roomId", c.get("roomId"), "classType", c.get("classType"),
                        "roomType", c.get("roomType"), "serial", c.get("serial"), "userpwd", c.get("userpwd"),
                        "users", users, "diamonds", state.num(state.diamonds(c), uid + "")));
            case "SsmCourseInfo":
                return ok(obj("courselist", pages(c), "page", c.get("page").getAsString(),
                        "harvest", state.num(c, "harvest")));
            case "liveCourseInfo":
                return ok(obj("liveInfo", obj("rtmppullurl", state.url(c, "live")),
                        "page", c.get("page").getAsString(), "courselist", pages(c),
                        "student_dia", state.num(state.diamonds(c), uid + ""), "student_balance", me.get("gold"),
                        "teacher_flowers", t.get("flowers"), "teacher_name", t.get("name"), "student_flowers", me.get("flowers")));
            case "many/readSpeak":
            case "SsmReadSpeak":
                return ok(chats(c));
            case "stuapi/v/leveltest/gradelist":
                JsonArray grades = new JsonArray();
                for (JsonElement g : state.list("grades")) {
                    JsonObject grade = g.getAsJsonObject();
                    grades.add(obj("level", grade.get("level"), "score", grade.get("score"), "startTime", state.time(grade),
                            "startTimeTxt", State.timeText(state.time(grade))));
                }
                return ok(obj("level", me.get("level"), "lists", grades));
            case "stuapi/v/student/sawvideo":
                me.addProperty("sawVideo", 1);
                finishTask("sawvideo");
                return ok(obj("sawVideo", 1));
            case "stuapi/v/student/info":
                return ok(obj("userId", uid, "name", me.get("name"), "phone", me.get("phone"),
                        "avatar", state.url(me, "avatar"), "gold", me.get("gold"),
                        "diamonds", me.get("diamonds"), "flowers", me.get("flowers"), "level", me.get("level"),
                        "sawVideo", state.num(me, "sawVideo"), "deviceTest", state.num(me, "deviceTest")));
            case "stuapi/v/course/lists":
                return ok(paged(p, myClasses(uid, false), 50));
            case "stuapi/v/task/lists":
                JsonObject cards = paged(p, myClasses(uid, true), 20);
                cards.add("notices", unread());
                cards.add("tasks", state.list("tasks"));
                return ok(cards);
            case "stuapi/v/task/readnotice":
                JsonObject notice = State.find(state.list("notices"), "id", str(p, p.has("noticeId") ? "noticeId" : "id"));
                if (notice == null) {
                    return fail("没有这条通知");
                }
                notice.addProperty("read", 1);
                return ok(unread().size());
            case "stuapi/v/task/addgold":
                JsonObject task = State.find(state.list("tasks"), "taskId", str(p, "taskId"));
                if (task == null || state.num(task, "done") != 1) {
                    return fail(task == null ? "没有这个任务" : state.num(task, "done") == 0 ? "任务未完成" : "已领取");
                }
                task.addProperty("done", 2);
                int balance = state.add(me, "gold", state.num(task, "gold"));
                JsonObject reward = ok(obj("gold", task.get("gold"), "taskId", task.get("taskId")));
                reward.addProperty("balance", balance);
                return reward;
            case "stuapi/v/course/info":
                JsonObject lesson = lessonOrReplay(str(p, "classId"));
                return lesson == null ? fail("没有这节课") : ok(details(uid, lesson));
            case "stuapi/v/course/livesback":
                JsonArray replays = new JsonArray();
                for (JsonElement r : state.list("replays")) {
                    JsonObject l = view(lessonOrReplay(r.getAsJsonObject().get("classId").getAsString()));
                    l.add("state", r.getAsJsonObject().get("state"));
                    replays.add(l);
                }
                return ok(paged(p, replays, 6));
            case "userjpush":
                me.addProperty("jpushId", str(p, "registrationId"));
                return ok(null);
            case "stuapi/v/task/devicetest":
                boolean passed = true;
                for (String check : new String[]{"camera", "voice", "record"}) {
                    boolean ok = "true".equals(str(p, check)) || "1".equals(str(p, check));
                    me.addProperty(check, ok ? 1 : 0);
                    passed &= ok;
                }
                me.addProperty("deviceTest", passed ? 1 : 2);
                if (passed) {
                    finishTask("devicetest");
                }
                return ok(obj("deviceTest", me.get("deviceTest"), "camera", me.get("camera"), "voice", me.get("voice"),
                        "record", me.get("record")));
            case "stuapi/v/course/seeback":
                JsonObject replay = State.find(state.list("replays"), "classId", str(p, "classId"));
                if (replay == null) {
                    return fail("没有这节回放");
                }
                replay.addProperty("state", 1);
                return ok(obj("classId", replay.get("classId"), "state", 1, "seen", state.add(me, "seenBacks", 1)));
            case "one/addClassScreen":
            case "many/addClassScreen":
                return ok(obj("screens", state.add(c, "screens", 1)));
            case "stuapi/v/account/loginlog":
                me.addProperty("lastLogin", System.currentTimeMillis() / 1000);
                return ok(obj("logins", state.add(me, "logins", 1)));
            case "many/readAnimateLog":
                JsonObject log = ok(null);
                log.add("list", c.has("animLog") ? c.get("animLog") : new JsonArray());
                return log;
            case "liveSendFlowers":
                if (state.num(me, "flowers") < 1) {
                    return fail("鲜花已送完");
                }
                return ok(obj("flowers", state.add(me, "flowers", -1), "count_flowers", state.add(t, "flowers", 1)));
            case "liveSaveQuestion":
                return saveAnswer(uid, me, c, p);
            default:
                return result(999, "unknown path " + path, null);
        }
    }

    private JsonArray unread() {
        JsonArray notices = new JsonArray();
        state.list("notices").forEach(n -> {
            if (state.num(n.getAsJsonObject(), "read") == 0) {
                notices.add(n);
            }
        });
        return notices;
    }

    private void finishTask(String on) {
        JsonObject task = State.find(state.list("tasks"), "on", on);
        if (task != null && state.num(task, "done") == 0) {
            task.addProperty("done", 1);
        }
    }

    /** The class the request names (classId or course_id), when the student takes it. */
    private JsonObject lessonFor(int uid, JsonObject p) {
        String id = str(p, "classId") != null ? str(p, "classId") : str(p, "course_id");
        JsonObject c = id == null ? null : state.lesson(id);
        return c != null && state.inClass(c, uid) ? c : null;
    }

    /** A class, or a replay of a live class that is not among the classes, with a finished class's values. */
    private JsonObject lessonOrReplay(String classId) {
        JsonObject c = classId == null ? null : state.lesson(classId);
        JsonObject r = classId == null ? null : State.find(state.list("replays"), "classId", classId);
        if (c != null || r == null) {
            return c;
        }
        JsonObject l = obj("classType", 3, "roomType", 1, "status", 2, "isLearned", 2, "isPreview", 2, "isExercises", 2,
                "costHour", 1, "seatType", 0, "desc", "", "skuId", "LV" + classId, "roomId", "room" + classId,
                "img", "files/cover_" + classId + ".png", "students", new JsonArray());
        r.entrySet().forEach(e -> l.add(e.getKey(), e.getValue()));
        return l;
    }

    private JsonArray pages(JsonObject c) {
        JsonArray pages = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("pages")) {
            JsonObject page = e.getAsJsonObject();
            pages.add(obj("url", state.url(page, "url"), "type", page.get("type"), "page", pages.size() + 1));
        }
        return pages;
    }

    private JsonArray chats(JsonObject c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("chats")) {
            JsonObject chat = e.getAsJsonObject();
            JsonObject from = state.person(chat.get("send_id").getAsInt());
            long time = chat.has("create_time") ? chat.get("create_time").getAsLong() : state.startSec + state.num(chat, "at") * 60;
            list.add(obj("name", from.get("name"), "content", chat.get("content"), "photo", state.url(from, "avatar"),
                    "send_id", chat.get("send_id").getAsString(), "create_time", time));
        }
        return list;
    }

    /** The student's classes by start time as CourseModel/CenterModel items; with the check cards first for the home list. */
    private JsonArray myClasses(int uid, boolean home) {
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonElement e : state.list("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (state.inClass(c, uid) && (!home || state.num(c, "status") != 2)) {
                lessons.add(c);
            }
        }
        lessons.sort((x, y) -> Long.compare(state.time(x), state.time(y)));
        JsonArray items = new JsonArray();
        if (home) {
            for (JsonElement card : state.list("cards")) {
                JsonObject item = card.getAsJsonObject().deepCopy();
                item.addProperty("courseWareImg", state.url(item, "img"));
                item.addProperty("isLearned", state.num(state.student(uid), card.getAsJsonObject().get("classType").getAsInt() == 198 ? "deviceTest" : "levelTest"));
                items.add(item);
            }
        }
        lessons.forEach(c -> items.add(view(c)));
        return items;
    }

    /** A class as the app's CourseModel, CenterModel, LiveBackModel and CourseDetailsResult read it. */
    private JsonObject view(JsonObject c) {
        JsonObject t = state.teacher();
        JsonObject v = new JsonObject();
        for (String key : new String[]{"classId", "classType", "roomId", "roomType", "title", "desc", "seatType", "status",
                "costHour", "level", "isLearned", "isPreview", "isExercises", "skuId"}) {
            v.add(key, c.get(key));
        }
        v.add("classLevel", c.get("level"));
        v.addProperty("img", state.url(c, "img"));
        v.addProperty("courseWareImg", state.url(c, "img"));
        v.addProperty("videoBack", state.url(c, "videoBack"));
        v.addProperty("startTime", state.time(c));
        v.addProperty("startTimeTxt", State.timeText(state.time(c)));
        v.add("teacherName", t.get("name"));
        v.addProperty("teacherIcon", state.url(t, "avatar"));
        v.addProperty("teacherAvatar", state.url(t, "avatar"));
        return v;
    }

    /** One page of a list: {lists, page, pageSize, total}; page from 1, pageSize from the request or the default. */
    private static JsonObject paged(JsonObject p, JsonArray all, int defaultSize) {
        int page = Math.max(1, intOf(p, "page", 1));
        int size = Math.max(1, intOf(p, "pageSize", intOf(p, "limit", defaultSize)));
        JsonArray lists = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            lists.add(all.get(i));
        }
        return obj("lists", lists, "page", page, "pageSize", size, "total", all.size());
    }

    /** CourseDetailsResult of a class for the student. */
    private JsonObject details(int uid, JsonObject c) {
        JsonObject me = state.student(uid);
        JsonObject d = view(c);
        JsonObject dia = state.diamonds(c);
        d.addProperty("diamonds", state.num(dia, uid + ""));
        int level = Math.max(0, LEVELS.indexOf(me.get("level").getAsString()));
        int learned = 0;
        int mine = 0;
        for (JsonElement e : state.list("classes")) {
            if (state.inClass(e.getAsJsonObject(), uid)) {
                mine++;
                learned += state.num(e.getAsJsonObject(), "status") == 2 ? 1 : 0;
            }
        }
        d.add("courseProgress", obj("status", 1, "courrentLevel", LEVELS.get(level),
                "nextLevel", LEVELS.get(Math.min(level + 1, LEVELS.size() - 1)), "progress", mine == 0 ? 0 : (double) learned / mine));
        // diamonds: one group, or one per team; tag 0 simple, 1 my team won, 2 lost, 3 draw
        boolean teams = c.has("teams");
        JsonArray[] members = {new JsonArray(), new JsonArray()};
        int[] sums = new int[2];
        int max = 0;
        for (JsonElement s : c.getAsJsonArray("students")) {
            int id = s.getAsInt();
            int n = state.num(dia, id + "");
            max = Math.max(max, n);
            sums[state.team(c, id)] += n;
            members[state.team(c, id)].add(obj("studentAvatar", state.url(state.person(id), "avatar"),
                    "studentName", state.person(id).get("name"), "diamond", String.valueOf(n), "my", id == uid ? 1 : 0));
        }
        JsonArray groups = new JsonArray();
        for (int g = 0; g < (teams ? 2 : 1); g++) {
            groups.add(obj("gname", teams ? c.getAsJsonArray("teams").get(g).getAsString() : "", "diamonds", sums[g], "student", members[g]));
        }
        d.add("diamondsRank", groups);
        int my = state.team(c, uid);
        d.addProperty("diamondsTag", !teams ? 0 : sums[my] > sums[1 - my] ? 1 : sums[my] < sums[1 - my] ? 2 : 3);
        d.addProperty("diamondsMax", String.valueOf(max));
        JsonArray first = new JsonArray();
        JsonArray second = new JsonArray();
        for (JsonObject r : state.answerRank(c)) {
            int rank = r.get("rank").getAsInt();
            if (rank <= 7) {
                (rank <= 3 ? first : second).add(obj("rank", String.valueOf(rank), "studentName", r.get("uname"),
                        "trueNum", r.get("cnum").getAsString(), "studentId", r.get("uid").getAsString(),
                        "time", r.get("timer").getAsString(), "studentAvatar", state.url(r, "photo")));
            }
        }
        d.add("answerRank", obj("first", first, "second", second));
        return d;
    }

    /** Saves a topic's answer once: a right answer wins the topic's gold and the diamonds sent. */
    private JsonObject saveAnswer(int uid, JsonObject me, JsonObject c, JsonObject p) {
        JsonObject topic = state.topic(c, str(p, "topicId"));
        if (topic == null) {
            return fail("没有这道题");
        }
        String tid = topic.get("tid").getAsString();
        JsonObject saved = state.answerOf(c, uid, tid);
        int gold = 0;
        if (saved == null) {
            String option = String.valueOf(str(p, "option")).toUpperCase().replaceAll("[^A-E]", "");
            boolean right = option.equals(topic.get("answer").getAsString());
            saved = obj("uid", uid, "tid", tid, "option", option, "correct", right ? 1 : 0, "t", intOf(p, "t", 0));
            state.answers(c).add(saved);
            if (right) {
                gold = state.num(topic, "gold");
                state.add(me, "gold", gold);
                int diamond = intOf(p, "diamond", 0);
                state.add(state.diamonds(c), uid + "", diamond);
                state.add(me, "diamonds", diamond);
            }
        }
        return ok(obj("correct", state.num(saved, "correct") == 1, "gold_number", gold, "balance", me.get("gold"),
                "dia", state.num(state.diamonds(c), uid + "")));
    }

    // ---- files and pages

    /** Placeholder art: a PNG of one colour per name (avatars 96x96, pages 400x300); any other file a few bytes. */
    private static void file(HttpExchange ex, String path) throws IOException {
        if (!path.endsWith(".png")) {
            send(ex, 200, path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream",
                    ("placeholder " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        boolean avatar = path.contains("avatar");
        BufferedImage image = new BufferedImage(avatar ? 96 : 400, avatar ? 96 : 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    /** PadPreviewWare.html / PadReviewWare.html?id=&token=&course_type=, PadLevelTest.html?token=: a plain page. */
    private void page(HttpExchange ex, String path) throws IOException {
        JsonObject q = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            q.addProperty(kv[0], kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String body;
        synchronized (state) {
            JsonObject c = lessonOrReplay(str(q, "id"));
            Integer uid = state.userOf(str(q, "token"));
            body = uid == null ? "登录已过期，请重新登录" : path.equals("PadLevelTest.html")
                    ? "英语水平测试: " + state.student(uid).get("name").getAsString() + " (" + state.student(uid).get("level").getAsString() + ")"
                    : c == null ? "没有这节课" : (path.startsWith("PadPreview") ? "预习: " : "练习: ") + c.get("title").getAsString();
        }
        send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path
                + "</title></head><body><h1>" + body + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
