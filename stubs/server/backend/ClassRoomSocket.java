// Stand-in backend (stubs/server): the class-room socket.io server (netty-socketio), rooms by the `roomid` query.
package backend;

/*
 * Events, one list for the app's class rooms and this server (names as the class-room activities dispatch them).
 * Student -> server (emit): "/lives" (room id), "/one" (page tag), "/many" (room id) join the room of the connection's
 *   `roomid` query; the student gets the room's state: seatList, then userEnter of the teacher when present, and the
 *   others get userEnter of the student (userQuit when it disconnects). "share" ({event, data}) is relayed unchanged.
 * Server -> app: always the socket event "data" with {event, data: "<JSON text>"} (CustomApplication posts
 * MessageEvent(event, data)):
 *   ShareModel {user, message:{value}, time} from the teacher: page (page number from 1), courseList ([{url,type,page}]),
 *     draw ({color, size, points}), drawText ({text, x, y, color, size}), canDraw (boolean), chat (text),
 *     flower (teacher's flowers), magic (stars), diamond ({users:[{id, value, total}]}), rostrumUp ({id, x, y,
 *     type "start"}), rostrumDown ({id}), switchRoom ("agora"/"talk")
 *   TopicModel {value}: topic (AnswerModel fields, no answer), answerTime ({tid, time}), answerResult ({tid, option,
 *     diamond, time, tasked, finished, result}), answerStat ({tid, answer, right, total, A.. counts})
 *   userEnter, userQuit {user}; seatList {user, list:[{user}]} (the class's students and who is in the room; user: {id, rawId, name, photo, type 1 student/2 teacher, online})
 *   rank {list:[{rank, uid, uname, photo (relative to the base URL), cnum, timer}]}
 *   classOver {value:{user:[{dia, name, photo, me, teamname}], teamdia1, teamdia2, team1, team2}}
 */

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import static backend.Backend.obj;

/** The teacher side (tests, the start) is the public methods; {@link #received} lists what students emitted. */
public class ClassRoomSocket {

    public final int port;
    /** "event json" of each student emit, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final State state;
    private final Configuration config = new Configuration();
    private SocketIOServer server;

    ClassRoomSocket(State state) throws IOException {
        this.state = state;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        config.setHostname("127.0.0.1");
        config.setPort(port);
        start();
    }

    /** Stops the server, and starts a new one on the same port (the app's socket reconnects by itself). */
    public void stop() {
        server.stop();
    }

    public void start() {
        server = new SocketIOServer(config);
        server.addConnectListener(client -> client.joinRoom(room(client)));
        server.addDisconnectListener(this::leave);
        for (String join : new String[]{"/lives", "/one", "/many"}) {
            server.addEventListener(join, Object.class, (client, data, ack) -> join(client, join, data, ack));
        }
        server.addEventListener("share", Object.class, this::relay);
        server.start();
    }

    private static String room(SocketIOClient client) {
        return String.valueOf(client.getHandshakeData().getSingleUrlParam("roomid"));
    }

    /** {event, data} with data as the JSON text of the event's object. */
    private static Object payload(String event, Object data) {
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("event", event);
        payload.put("data", State.GSON.toJson(State.GSON.toJsonTree(data)));
        return payload;
    }

    private void record(String event, Object data) {
        received.add(event + " " + State.GSON.toJson(data));
    }

    private void join(SocketIOClient client, String event, Object data, AckRequest ack) {
        record(event, data);
        String room = room(client);
        synchronized (state) {
            int uid = state.studentOfRoom(room);
            client.set("uid", uid);
            state.online(room).add(uid);
            client.sendEvent("data", payload("seatList", seatList(room, uid)));
            if (state.online(room).contains(teacherId())) {
                client.sendEvent("data", payload("userEnter", obj("user", state.userModel(teacherId()))));
            }
            server.getRoomOperations(room).sendEvent("data", client, payload("userEnter", obj("user", state.userModel(uid))));
        }
        if (ack.isAckRequested()) {
            ack.sendAckData("ok");
        }
    }

    private void leave(SocketIOClient client) {
        Integer uid = client.get("uid");
        if (uid != null) {
            synchronized (state) {
                state.online(room(client)).remove(uid);
                server.getRoomOperations(room(client)).sendEvent("data", client, payload("userQuit", obj("user", state.userModel(uid))));
            }
        }
    }

    private void relay(SocketIOClient client, Object data, AckRequest ack) {
        record("share", data);
        server.getRoomOperations(room(client)).sendEvent("data", client, data);
        if (ack.isAckRequested()) {
            ack.sendAckData("ok");
        }
    }

    private int teacherId() {
        return state.teacher().get("id").getAsInt();
    }

    /** The class's students and whoever else is in the room (the teacher while present), each with its online flag. */
    private JsonObject seatList(String room, int uid) {
        Set<Integer> ids = new TreeSet<>(state.online(room));
        JsonObject c = state.lessonByRoom(room);
        if (c != null) {
            c.getAsJsonArray("students").forEach(s -> ids.add(s.getAsInt()));
        }
        JsonArray list = new JsonArray();
        for (int id : ids) {
            list.add(obj("user", state.userModel(id)));
        }
        return obj("user", state.userModel(uid), "list", list);
    }

    private JsonObject lesson(String room) {
        JsonObject c = state.lessonByRoom(room);
        if (c == null) {
            throw new IllegalArgumentException("no class has room " + room);
        }
        return c;
    }

    // ---- the teacher side

    /** Sends one class event to everyone in the room; data is a Gson tree or anything Gson writes. */
    public void send(String room, String event, Object data) {
        server.getRoomOperations(room).sendEvent("data", payload(event, data));
    }

    /** A ShareModel from the teacher: {user, message:{value}, time}. */
    public void share(String room, String event, Object value) {
        synchronized (state) {
            send(room, event, obj("user", state.userModel(teacherId()), "message", obj("value", value),
                    "time", String.valueOf(System.currentTimeMillis())));
        }
    }

    /** The teacher enters (userEnter) or quits (userQuit) the room. */
    public void teacher(String room, boolean enters) {
        synchronized (state) {
            if (enters) {
                state.online(room).add(teacherId());
            } else {
                state.online(room).remove(teacherId());
            }
            send(room, enters ? "userEnter" : "userQuit", obj("user", state.userModel(teacherId())));
        }
    }

    /** Turns the class to a page (from 1); the class-info calls answer with it from now on. */
    public void turnPage(String room, int page) {
        synchronized (state) {
            lesson(room).addProperty("page", page);
        }
        share(room, "page", page);
    }

    /** A chat line from the teacher; it joins the class's chat history. */
    public void chat(String room, String text) {
        synchronized (state) {
            lesson(room).getAsJsonArray("chats").add(obj("send_id", teacherId(), "send_type", 2, "content", text,
                    "create_time", System.currentTimeMillis() / 1000));
        }
        share(room, "chat", text);
    }

    /** The teacher's flower count, after students sent flowers. */
    public void flowers(String room) {
        share(room, "flower", state.teacher().get("flowers").getAsInt());
    }

    /** Magic reward for the room's student; noted in the class's animation log. */
    public void magic(String room, String value) {
        synchronized (state) {
            animLog(lesson(room), "magic:" + value);
        }
        share(room, "magic", value);
    }

    /** Awards diamonds to a student of the class: the class's and the student's counts grow. */
    public void diamonds(String room, int uid, int count) {
        synchronized (state) {
            JsonObject c = lesson(room);
            int total = state.add(state.diamonds(c), uid + "", count);
            state.add(state.student(uid), "diamonds", count);
            animLog(c, "diamond:" + uid + ":" + count);
            JsonArray users = new JsonArray();
            users.add(obj("id", String.valueOf(uid), "value", count, "total", total));
            share(room, "diamond", obj("users", users));
        }
    }

    private static void animLog(JsonObject c, String entry) {
        State.child(c, "animLog", new JsonArray()).getAsJsonArray().add(entry);
    }

    /** Shows a seeded topic, without its right answer. */
    public void topic(String room, String tid) {
        synchronized (state) {
            JsonObject topic = state.topic(lesson(room), tid).deepCopy();
            topic.remove("answer");
            topic.addProperty("topic_img", state.url(topic.get("topic_img").getAsString()));
            send(room, "topic", obj("value", topic));
        }
    }

    public void answerTime(String room, String tid, int seconds) {
        send(room, "answerTime", obj("value", obj("tid", tid, "time", seconds)));
    }

    /**
     * Ends a topic for the room's student who chose option: when already saved (liveSaveQuestion) it comes
     * tasked with the saved result, else not tasked, so the app saves it.
     */
    public void answerResult(String room, String tid, String option, int diamond, boolean finished) {
        synchronized (state) {
            JsonObject c = lesson(room);
            JsonObject saved = state.answerOf(c, state.studentOfRoom(room), tid);
            boolean right = saved != null ? state.num(saved, "correct") == 1 : state.topic(c, tid).get("answer").getAsString().equals(option);
            send(room, "answerResult", obj("value", obj("tid", tid, "option", saved != null ? saved.get("option").getAsString() : option,
                    "diamond", diamond, "time", state.num(state.topic(c, tid), "time"), "tasked", saved != null,
                    "finished", finished, "result", right)));
        }
    }

    /** How many chose each option, and the right one. */
    public void answerStat(String room, String tid) {
        synchronized (state) {
            JsonObject c = lesson(room);
            JsonObject stat = obj("tid", tid, "answer", state.topic(c, tid).get("answer"), "right", 0, "total", 0);
            for (JsonElement e : state.answers(c)) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("tid").getAsString().equals(tid)) {
                    state.add(stat, a.get("option").getAsString(), 1);
                    state.add(stat, "right", state.num(a, "correct"));
                    state.add(stat, "total", 1);
                }
            }
            send(room, "answerStat", obj("value", stat));
        }
    }

    /** The answer ranking of the class so far. */
    public void rank(String room) {
        synchronized (state) {
            JsonArray rank = new JsonArray();
            state.answerRank(lesson(room)).forEach(rank::add);
            send(room, "rank", obj("list", rank));
        }
    }

    /** A student goes up to the rostrum at x, y. */
    public void rostrumUp(String room, int uid, float x, float y) {
        share(room, "rostrumUp", obj("id", uid, "x", String.valueOf(x), "y", String.valueOf(y), "type", "start"));
    }

    public void rostrumDown(String room, int uid) {
        share(room, "rostrumDown", obj("id", uid));
    }

    /** Ends the class (finished from now on) and sends the diamond ranking, by team when the class has teams. */
    public void classOver(String room) {
        synchronized (state) {
            JsonObject c = lesson(room);
            c.addProperty("status", 2);
            c.addProperty("isLearned", 2);
            JsonObject dia = state.diamonds(c);
            int me = state.studentOfRoom(room);
            boolean teams = c.has("teams");
            int[] sums = new int[2];
            JsonArray users = new JsonArray();
            for (JsonElement s : c.getAsJsonArray("students")) {
                int id = s.getAsInt();
                sums[state.team(c, id)] += state.num(dia, id + "");
                users.add(obj("dia", state.num(dia, id + ""), "name", state.person(id).get("name"),
                        "photo", state.url(state.person(id), "avatar"), "me", id == me, "teamname", state.teamName(c, id)));
            }
            JsonObject value = obj("user", users, "teamdia1", sums[0], "teamdia2", sums[1]);
            if (teams) {
                value.add("team1", c.getAsJsonArray("teams").get(0));
                value.add("team2", c.getAsJsonArray("teams").get(1));
            }
            send(room, "classOver", obj("value", value));
        }
    }

    /** Whether the room's student has joined on the socket. */
    public boolean joined(String room) {
        synchronized (state) {
            return state.online(room).contains(state.studentOfRoom(room));
        }
    }
}
