/*
 * Stand-in for the app's REST server (both base URLs of WebDefines: the https "sales" webapi and the
 * plain-http tenants api). A small HTTP server on a localhost port that answers every endpoint the
 * app calls, with the JSON shapes its model classes read. Seed data: standin-data.json beside this
 * file. What the app sends is kept in memory, and later answers are computed from it.
 * Point the app at it with the system property beltevex.server=http://127.0.0.1:PORT.
 */
package com.beltevex.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StandInServer {

    private static final String[] PREFIXES = {"/sales/webapi/", "/sales-ninja/tenants/76/api/v1/", "/"};
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static HttpServer server;
    private static State state;

    /** Starts the server on 127.0.0.1 (port 0 picks a free port) with fresh seed data; returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        state = new State(loadSeed());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        return port();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The value for the beltevex.server property, e.g. http://127.0.0.1:PORT */
    public static String base() {
        return "http://127.0.0.1:" + port();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server on port " + port() + ": -Dbeltevex.server=" + base());
    }

    private static JsonNode loadSeed() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("standin-data.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/com/beltevex/server/standin-data.json"));
        }
        try {
            return MAPPER.readTree(in);
        } finally {
            in.close();
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        String route = path;
        for (String prefix : PREFIXES) {
            if (path.startsWith(prefix)) {
                route = path.substring(prefix.length());
                break;
            }
        }
        Map<String, String> query = new HashMap<>();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        byte[] raw = readAll(ex.getRequestBody());
        JsonNode body;
        try {
            body = raw.length == 0 ? MAPPER.createObjectNode() : MAPPER.readTree(raw);
        } catch (IOException e) {
            body = MAPPER.createObjectNode();
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
        String accept = ex.getRequestHeaders().getFirst("Accept");

        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            if (route.startsWith("images/")) {
                type = "image/png";
                out = png(route);
            } else if (route.startsWith("knowledge_nuggets/") && (accept == null || !accept.contains("json"))) {
                type = "application/pdf";
                out = state.nuggetPdf(route.substring("knowledge_nuggets/".length()));
            } else {
                JsonNode reply;
                synchronized (state) {
                    reply = state.answer(route, query, body);
                }
                if (reply == null) {
                    code = 404;
                    reply = MAPPER.createObjectNode();
                }
                out = MAPPER.writeValueAsString(reply).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = "{}".getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    /** A 16x16 PNG in one colour taken from the name. */
    static byte[] png(String name) throws IOException {
        int size = 16, rgb = name.hashCode() | 0x404040;
        byte[] rows = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            rows[i++] = 0;
            for (int x = 0; x < size; x++) {
                rows[i++] = (byte) (rgb >> 16);
                rows[i++] = (byte) (rgb >> 8);
                rows[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        byte[] buf = new byte[rows.length + 64];
        int len = deflater.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0}, 13);
        chunk(out, "IDAT", buf, len);
        chunk(out, "IEND", new byte[0], 0);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data, int len) throws IOException {
        byte[] head = {(byte) (len >> 24), (byte) (len >> 16), (byte) (len >> 8), (byte) len};
        out.write(head);
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data, 0, len);
        out.write(t);
        out.write(data, 0, len);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    /** A one-page PDF showing the given lines. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 50 740 Td");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
                    .append(") Tj 0 -28 Td");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** Seed catalogues plus everything the app has sent. */
    static class State {
        final JsonNode seed;
        final Map<Integer, ObjectNode> users = new LinkedHashMap<>();
        final ObjectNode games, badges, achievements, redemptions, flashResults = MAPPER.createObjectNode();
        final ArrayNode challenges, notifications;
        final ArrayNode usage = MAPPER.createArrayNode(), comments = MAPPER.createArrayNode();
        final ObjectNode devices = MAPPER.createObjectNode();
        int currentEmp, nextNotificationId = 900, nextRecordId = 500, nextChallengeId;

        State(JsonNode seed) {
            this.seed = seed;
            for (JsonNode user : seed.get("users")) {
                users.put(user.get("emp_id").asInt(), (ObjectNode) user);
            }
            currentEmp = users.keySet().iterator().next();
            JsonNode start = seed.get("state").deepCopy();
            games = (ObjectNode) start.get("games");
            badges = (ObjectNode) start.get("badges");
            achievements = (ObjectNode) start.get("achievements");
            redemptions = (ObjectNode) start.get("redemptions");
            notifications = MAPPER.createArrayNode();
            for (JsonNode n : start.get("notifications")) {
                ((ObjectNode) n).put("id", nextNotificationId++);
                ((ObjectNode) n).put("created_at", "2024-01-01T10:00:00Z");
                notifications.add(n);
            }
            challenges = MAPPER.createArrayNode();
            for (JsonNode c : start.get("challenges")) {
                ObjectNode challenge = buildChallenge((ObjectNode) c);
                JsonNode answers = c.path("answers");
                for (Iterator<String> it = answers.fieldNames(); it.hasNext(); ) {
                    String emp = it.next();
                    ObjectNode record = (ObjectNode) challenge.get("participants").get(emp);
                    ArrayNode questions = MAPPER.createArrayNode();
                    int i = 0;
                    for (JsonNode q : challenge.get("questions")) {
                        questions.addObject().put("id", q.get("id").asInt()).put("state", 2).put("answer_state", answers.get(emp).get(i++).asInt());
                    }
                    recordPlay(challenge, record, questions, -1);
                }
                challenge.remove("answers");
                nextChallengeId = Math.max(nextChallengeId, challenge.get("challenge_id").asInt() + 1);
                challenges.add(challenge);
            }
        }

        JsonNode answer(String route, Map<String, String> q, JsonNode body) {
            switch (route) {
                case "login":
                case "users/login": return login(body);
                case "register_device": devices.set(String.valueOf(currentEmp), body); return ok("success", "Device registered");
                case "users_details": return userDetails(emp(q, body));
                case "avatars": return avatars(emp(q, body));
                case "leaderboards": return avatarSummary(emp(q, body));
                case "knowledge_temple": return MAPPER.createObjectNode().set("topics", seed.get("topics"));
                case "findByAvatar": return findByAvatar(emp(q, body), q.get("avatar_id"));
                case "PUTAvatar": return putAvatar(emp(q, body), body);
                case "badges": return MAPPER.createObjectNode().set("badges", badges.withArray(String.valueOf(emp(q, body))));
                case "updateBadges": badges.set(String.valueOf(emp(q, body)), body.withArray("badges")); return ok("success", "Badges updated");
                case "achievements": return MAPPER.createObjectNode().set("achievements", achievementsOf(emp(q, body)));
                case "updateAchievements": achievements.set(String.valueOf(emp(q, body)), body.withArray("achievements")); return ok("success", "Achievements updated");
                case "view_profile": return profile(emp(q, body));
                case "view_all_leaderboard": return allLeaderboards();
                case "roles": return alias(MAPPER.createObjectNode(), seed.get("roles"), "roles", "userRoleList");
                case "rewards": return rewards(currentEmp);
                case "games/all_points": return allPoints(currentEmp);
                case "games/apply_redeem": return redeem(currentEmp, num(q.get("reward_id")));
                case "peer_accuracy": return peerAccuracy(currentEmp, num(q.get("level_id")), num(q.get("avatar_id")));
                case "leaderboards/findByAvatar": return avatarLeaderboard(num(q.get("game_avatar")));
                case "notifications/get_all": return notificationsOf(currentEmp);
                case "notifications/accept": return accept(currentEmp, body.path("id").asInt(), body.path("type").asText());
                case "notifications/reject": return reject(currentEmp, body.path("id").asInt(), body.path("type").asText());
                case "notifications/close": return close(currentEmp, body.path("id").asInt());
                case "challenges/skillsets": return skillSets(currentEmp);
                case "challenges/opponents": return opponents(currentEmp);
                case "challenges/createChallenge": return createChallenge(currentEmp, body);
                case "challenges/challengeInfo": return challengeInfo(num(q.get("challenge_id")));
                case "challenges/assignOpponent": return assignOpponent(body.path("challenge_id").asInt(), body.path("opponent_id").asInt());
                case "challenges/fetchChallenge": return fetchChallenge(currentEmp, num(q.get("challenge_id")));
                case "challenges/updateChallenge": return updateChallenge(currentEmp, body.path("challenge"));
                case "challenges/fetchResult": return challengeResult(num(q.get("challenge_id")));
                case "flash_quizzes/fetchFlashQuiz": return fetchFlashQuiz(currentEmp, num(q.get("id")));
                case "flash_quizzes/updateFlashQuiz": return updateFlashQuiz(currentEmp, body.path("flash_quiz"));
                case "usage_stats":
                    if (body.path("usage").isArray()) {
                        usage.addAll((ArrayNode) body.get("usage"));
                    }
                    return ok(null, "Usage recorded");
                case "comments/create": comments.add(body); return ok(null, "Comment received");
                case "knowledge_nuggets": return nuggets(num(q.get("sub_topic_id")));
                default:
                    if (route.startsWith("knowledge_nuggets/")) {
                        return nuggets(num(route.substring("knowledge_nuggets/".length())));
                    }
                    return null;
            }
        }

        // ---- helpers ----

        static int num(String s) {
            try {
                return Integer.parseInt(s.trim());
            } catch (RuntimeException e) {
                return -1;
            }
        }

        /** The emp_id the call names, else the user last logged in. */
        int emp(Map<String, String> q, JsonNode body) {
            int emp = num(q.containsKey("emp_id") ? q.get("emp_id") : body.path("emp_id").asText());
            return users.containsKey(emp) ? emp : currentEmp;
        }

        static ObjectNode ok(String status, String message) {
            ObjectNode o = MAPPER.createObjectNode();
            if (status != null) {
                o.put("status", status);
            }
            return o.put("success", true).put("message", message);
        }

        static ObjectNode alias(ObjectNode o, JsonNode value, String... keys) {
            for (String key : keys) {
                o.set(key, value);
            }
            return o;
        }

        String name(int emp) {
            return users.get(emp).get("full_name").asText();
        }

        JsonNode find(JsonNode list, String key, int value) {
            for (JsonNode n : list) {
                if (n.path(key).asInt() == value) {
                    return n;
                }
            }
            return null;
        }

        // ---- login, users ----

        JsonNode login(JsonNode body) {
            String id = body.path("user_id").asText().trim();
            for (ObjectNode user : users.values()) {
                if (user.get("login_id").asText().equalsIgnoreCase(id) && user.get("password_hash").asText().equals(body.path("password").asText())) {
                    currentEmp = user.get("emp_id").asInt();
                    return MAPPER.createObjectNode().put("status", "success").put("token", UUID.randomUUID().toString())
                            .put("emp_id", String.valueOf(currentEmp)).put("message", "Login successful");
                }
            }
            return MAPPER.createObjectNode().put("status", "failure").put("message", "Invalid user id or password");
        }

        JsonNode userDetails(int emp) {
            ObjectNode user = users.get(emp);
            int unread = 0;
            for (JsonNode n : notifications) {
                if (n.get("emp_id").asInt() == emp && !n.get("state").asText().equals("read")) {
                    unread++;
                }
            }
            return MAPPER.createObjectNode().put("emp_id", emp).put("full_name", name(emp)).put("login_id", user.get("login_id").asText())
                    .put("email", user.get("email").asText()).put("global_leaderboard_position", globalPosition(emp))
                    .put("points", total(emp)).put("unread_count", unread);
        }

        // ---- games and points ----

        JsonNode avatar(int id) {
            return find(seed.get("avatars"), "id", id);
        }

        ObjectNode game(int emp, int avatar, boolean create) {
            ObjectNode byAvatar = games.with(String.valueOf(emp));
            if (!byAvatar.has(String.valueOf(avatar)) && create && seed.get("games").has(String.valueOf(avatar))) {
                byAvatar.set(String.valueOf(avatar), seed.get("games").get(String.valueOf(avatar)).deepCopy());
            }
            return (ObjectNode) byAvatar.get(String.valueOf(avatar));
        }

        static int sum(JsonNode game, String list, String key) {
            int total = 0;
            for (JsonNode level : game.path("levels")) {
                for (JsonNode item : level.path(list)) {
                    total += item.path(key).asInt();
                }
            }
            return total;
        }

        static int points(JsonNode game) {
            return game == null ? 0 : sum(game, "kqs", "score") + sum(game, "rps", "score");
        }

        static JsonNode currentLevel(JsonNode game) {
            JsonNode current = game.path("levels").path(0);
            for (JsonNode level : game.path("levels")) {
                if (level.path("state").asInt() != -1 && level.path("level_number").asInt() > current.path("level_number").asInt()) {
                    current = level;
                }
            }
            return current;
        }

        int singlePoints(int emp, int skill) {
            int total = 0;
            for (JsonNode avatar : seed.get("avatars")) {
                if (skill < 0 || avatar.get("skill_set_id").asInt() == skill) {
                    total += points(game(emp, avatar.get("id").asInt(), false));
                }
            }
            return total;
        }

        int challengePoints(int emp, int skill, String type) {
            int total = 0;
            for (JsonNode c : challenges) {
                JsonNode record = c.get("participants").get(String.valueOf(emp));
                if (record != null && record.get("played").asBoolean() && (skill < 0 || c.get("skill_set_id").asInt() == skill)
                        && (type == null || c.get("challenge_type").asText().equals(type))) {
                    total += record.get("score").asInt();
                }
            }
            return total;
        }

        int flashPoints(int emp) {
            int total = 0;
            for (JsonNode quiz : flashResults.with(String.valueOf(emp))) {
                total += quiz.path("points").asInt();
            }
            return total;
        }

        int redeemed(int emp) {
            int total = 0;
            for (JsonNode r : redemptions.withArray(String.valueOf(emp))) {
                total += r.get("points").asInt();
            }
            return total;
        }

        int total(int emp) {
            return singlePoints(emp, -1) + challengePoints(emp, -1, null) + flashPoints(emp);
        }

        List<Integer> ranked(final Map<Integer, Integer> score) {
            List<Integer> emps = new ArrayList<>(score.keySet());
            Collections.sort(emps, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    return score.get(b) - score.get(a);
                }
            });
            return emps;
        }

        static int rank(Map<Integer, Integer> score, int emp) {
            int rank = 1;
            for (int other : score.values()) {
                if (other > score.get(emp)) {
                    rank++;
                }
            }
            return rank;
        }

        int globalPosition(int emp) {
            Map<Integer, Integer> totals = new HashMap<>();
            for (int e : users.keySet()) {
                totals.put(e, total(e));
            }
            return rank(totals, emp);
        }

        JsonNode avatars(int emp) {
            ArrayNode list = MAPPER.createArrayNode();
            for (JsonNode a : seed.get("avatars")) {
                list.add(((ObjectNode) a.deepCopy()).put("state", total(emp) >= a.get("required_proficiency").asInt() ? 0 : -1));
            }
            ObjectNode reply = MAPPER.createObjectNode().put("status", "success").put("emp_id", String.valueOf(emp)).put("msg", "");
            return reply.set("Avatar", list);
        }

        JsonNode avatarSummary(int emp) {
            ArrayNode list = MAPPER.createArrayNode();
            for (Iterator<String> it = games.with(String.valueOf(emp)).fieldNames(); it.hasNext(); ) {
                int avatar = num(it.next());
                JsonNode game = game(emp, avatar, false);
                JsonNode level = currentLevel(game);
                list.addObject().put("id", avatar).put("avatar_id", avatar).put("points", points(game))
                        .put("max_points", sum(game, "kqs", "max_score") + sum(game, "rps", "max_score"))
                        .put("rank", rank(avatarScores(avatar), emp)).put("level_name", level.path("name").asText())
                        .put("level_number", level.path("level_number").asInt());
            }
            return MAPPER.createObjectNode().set("leader_board", list);
        }

        Map<Integer, Integer> avatarScores(int avatar) {
            Map<Integer, Integer> scores = new HashMap<>();
            for (int e : users.keySet()) {
                scores.put(e, points(game(e, avatar, false)));
            }
            return scores;
        }

        JsonNode findByAvatar(int emp, String avatarId) {
            int avatar = num(avatarId);
            ObjectNode game = game(emp, avatar, true);
            if (game == null) {
                return null;
            }
            ObjectNode reply = MAPPER.createObjectNode().put("emp_id", String.valueOf(emp)).put("avatar_id", String.valueOf(avatar));
            return reply.set("game", game);
        }

        JsonNode putAvatar(int emp, JsonNode body) {
            JsonNode sent = body.path("game");
            int avatar = num(body.path("avatar_id").asText());
            if (avatar < 0) {
                avatar = sent.path("avatar_id").asInt();
            }
            ObjectNode game = game(emp, avatar, true);
            if (game == null || !sent.isObject()) {
                return null;
            }
            merge(game, sent);
            return ok("success", "Game saved");
        }

        /** Copies the sent values over the stored tree; list items are matched by id. */
        static void merge(ObjectNode stored, JsonNode sent) {
            for (Iterator<Map.Entry<String, JsonNode>> it = sent.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> field = it.next();
                JsonNode old = stored.get(field.getKey());
                if (old instanceof ObjectNode && field.getValue().isObject()) {
                    merge((ObjectNode) old, field.getValue());
                } else if (old instanceof ArrayNode && field.getValue().isArray()) {
                    for (JsonNode item : field.getValue()) {
                        JsonNode match = null;
                        for (JsonNode o : old) {
                            if (item.has("id") && o.path("id").asInt() == item.path("id").asInt()) {
                                match = o;
                            }
                        }
                        if (match instanceof ObjectNode) {
                            merge((ObjectNode) match, item);
                        } else {
                            ((ArrayNode) old).add(item);
                        }
                    }
                } else {
                    stored.set(field.getKey(), field.getValue());
                }
            }
        }

        JsonNode avatarLeaderboard(int avatar) {
            Map<Integer, Integer> scores = avatarScores(avatar);
            ArrayNode list = MAPPER.createArrayNode();
            for (int emp : ranked(scores)) {
                JsonNode game = game(emp, avatar, false);
                int conquered = 0;
                if (game != null) {
                    for (JsonNode level : game.path("levels")) {
                        for (JsonNode item : level.path("kqs")) conquered += item.path("state").asInt() == 2 ? 1 : 0;
                        for (JsonNode item : level.path("rps")) conquered += item.path("state").asInt() == 2 ? 1 : 0;
                    }
                }
                list.addObject().put("id", emp).put("user_id", emp).put("name", name(emp)).put("email", users.get(emp).get("email").asText())
                        .put("points", scores.get(emp)).put("rank", rank(scores, emp)).put("samurais_conquered", conquered)
                        .put("level_expert_name", game == null ? "" : currentLevel(game).path("name").asText())
                        .put("is_current_user", emp == currentEmp);
            }
            return list;
        }

        JsonNode peerAccuracy(int emp, int levelId, int avatar) {
            Map<Integer, Integer> accuracy = new HashMap<>();
            for (int e : users.keySet()) {
                JsonNode game = game(e, avatar, false);
                JsonNode level = game == null ? null : find(game.path("levels"), "id", levelId);
                int score = 0, max = 0;
                if (level != null) {
                    for (JsonNode kq : level.path("kqs")) {
                        score += kq.path("score").asInt();
                        max += kq.path("max_score").asInt();
                    }
                }
                accuracy.put(e, max == 0 ? 0 : score * 100 / max);
            }
            return MAPPER.createObjectNode().put("ranking", rank(accuracy, emp)).put("peer_accuracy", String.valueOf(accuracy.get(emp)));
        }

        // ---- badges, achievements, profile, leaderboards ----

        JsonNode achievementsOf(int emp) {
            if (!achievements.has(String.valueOf(emp))) {
                achievements.set(String.valueOf(emp), seed.get("achievements").deepCopy());
            }
            return achievements.get(String.valueOf(emp));
        }

        /** The badge row with the highest score among the avatars of the skill set (skill -1: any). */
        JsonNode bestBadge(int emp, int skill) {
            JsonNode best = null;
            for (JsonNode b : badges.withArray(String.valueOf(emp))) {
                JsonNode avatar = avatar(b.path("avatar_id").asInt());
                if (!b.path("badge").asText().isEmpty() && avatar != null && (skill < 0 || avatar.get("skill_set_id").asInt() == skill)
                        && (best == null || b.path("scored").asInt() > best.path("scored").asInt())) {
                    best = b;
                }
            }
            return best;
        }

        String badgeName(int emp, int skill) {
            JsonNode best = bestBadge(emp, skill);
            return best == null ? "" : best.get("badge").asText();
        }

        ArrayNode unlockedTitles(int emp, boolean withDescription) {
            ArrayNode list = MAPPER.createArrayNode();
            for (JsonNode a : achievementsOf(emp)) {
                if (a.path("state").asBoolean()) {
                    ObjectNode item = list.addObject().put("title", a.path("title").asText());
                    if (withDescription) {
                        item.put("achievementDescription", a.path("description").asText());
                    }
                }
            }
            return list;
        }

        int[] challengeRecord(int emp, String type) {
            int[] wonLostTied = new int[3];
            for (JsonNode c : challenges) {
                if (c.get("challenge_type").asText().equals(type) && c.get("status").asText().equals("completed")
                        && c.get("participants").has(String.valueOf(emp))) {
                    JsonNode winner = c.get("winner_id");
                    wonLostTied[winner.isNull() ? 2 : winner.asInt() == emp ? 0 : 1]++;
                }
            }
            return wonLostTied;
        }

        JsonNode profile(int emp) {
            ObjectNode user = users.get(emp);
            ObjectNode profile = MAPPER.createObjectNode();
            profile.putObject("user_details").put("full_name", name(emp)).put("login_id", user.get("login_id").asText())
                    .put("global_leaderboard_position", globalPosition(emp)).put("points", total(emp));
            ObjectNode scores = profile.putObject("scores");
            ObjectNode single = scores.putObject("single_player").put("name", "Single player").put("points", singlePoints(emp, -1));
            ArrayNode singleSkills = single.putArray("skillsets");
            ArrayNode challengeScores = scores.putArray("challenges");
            for (String type : new String[]{"Turn", "Time"}) {
                int[] record = challengeRecord(emp, type);
                challengeScores.addObject().put("type", type).put("points", challengePoints(emp, -1, type))
                        .put("won", record[0]).put("lost", record[1]).put("tied", record[2]);
            }
            ArrayNode skills = profile.putArray("skillsets");
            for (JsonNode skill : seed.get("skill_sets")) {
                int id = skill.get("id").asInt();
                int sp = singlePoints(emp, id), turn = challengePoints(emp, id, "Turn"), time = challengePoints(emp, id, "Time");
                singleSkills.addObject().put("name", skill.get("name").asText()).put("id", id).put("points", sp);
                int completed = 0, max = 0;
                for (JsonNode avatar : seed.get("avatars")) {
                    if (avatar.get("skill_set_id").asInt() == id) {
                        JsonNode game = game(emp, avatar.get("id").asInt(), false);
                        max += seed.get("games").path(avatar.get("id").asText()).path("levels").size();
                        for (JsonNode level : game == null ? MAPPER.createArrayNode() : game.path("levels")) {
                            completed += level.path("state").asInt() == 2 ? 1 : 0;
                        }
                    }
                }
                JsonNode best = bestBadge(emp, id);
                ObjectNode entry = skills.addObject().put("name", skill.get("name").asText()).put("points", sp + turn + time)
                        .put("level_completed", completed).put("level_max", max);
                entry.putObject("badge").put("badge_name", best == null ? "" : best.get("badge").asText())
                        .put("accuracy_percentage", best == null || best.path("max_possible_score").asInt() == 0 ? 0
                                : best.path("scored").asInt() * 100 / best.path("max_possible_score").asInt());
                entry.putObject("types").put("single_player", sp).put("turn_based", turn).put("time_based", time);
            }
            profile.set("achievements", unlockedTitles(emp, true));
            return MAPPER.createObjectNode().set("profile", profile);
        }

        JsonNode allLeaderboards() {
            Map<Integer, Integer> totals = new HashMap<>();
            for (int e : users.keySet()) {
                totals.put(e, total(e));
            }
            ArrayNode global = MAPPER.createArrayNode();
            for (int emp : ranked(totals)) {
                ObjectNode row = global.addObject().put("position", rank(totals, emp)).put("name", name(emp)).put("points", totals.get(emp));
                alias(row, users.get(emp).get("roles"), "roles", "roleList");
                alias(row, unlockedTitles(emp, false), "achievements", "achievementLeaderboardModelList");
            }
            ArrayNode bySkill = MAPPER.createArrayNode();
            for (JsonNode skill : seed.get("skill_sets")) {
                int id = skill.get("id").asInt();
                Map<Integer, Integer> scores = new HashMap<>();
                for (int e : users.keySet()) {
                    scores.put(e, singlePoints(e, id) + challengePoints(e, id, null));
                }
                ArrayNode ranks = MAPPER.createArrayNode();
                for (int emp : ranked(scores)) {
                    ObjectNode row = ranks.addObject().put("position", rank(scores, emp)).put("name", name(emp))
                            .put("points", scores.get(emp)).put("badges", badgeName(emp, id));
                    alias(row, users.get(emp).get("roles"), "roles", "roleList");
                }
                alias(bySkill.addObject().put("name", skill.get("name").asText()), ranks, "leaderboard", "skillRankLeaderboardModelList");
            }
            ObjectNode reply = alias(MAPPER.createObjectNode(), global, "global_leaderboard", "globalLeaderboardModelList");
            return alias(reply, bySkill, "skill_leaderboard", "skillLeaderboardModelList");
        }

        // ---- rewards ----

        JsonNode rewards(int emp) {
            ArrayNode list = MAPPER.createArrayNode();
            int available = total(emp) - redeemed(emp);
            for (JsonNode r : seed.get("rewards")) {
                list.add(((ObjectNode) r.deepCopy()).put("redeemable", available >= num(r.get("points_required").asText())));
            }
            return list;
        }

        JsonNode allPoints(int emp) {
            int kq = 0, rp = 0;
            for (Iterator<JsonNode> it = games.with(String.valueOf(emp)).elements(); it.hasNext(); ) {
                JsonNode game = it.next();
                kq += sum(game, "kqs", "score");
                rp += sum(game, "rps", "score");
            }
            int challenge = challengePoints(emp, -1, null) + flashPoints(emp);
            return MAPPER.createObjectNode().put("game_kq_points", kq).put("game_roleplay_points", rp).put("game_challenge_points", challenge)
                    .put("all_game_total_points", kq + rp + challenge).put("total_redeemed", redeemed(emp)).put("act_points", 0).put("impact_points", 0);
        }

        JsonNode redeem(int emp, int rewardId) {
            JsonNode reward = find(seed.get("rewards"), "id", rewardId);
            ObjectNode reply = MAPPER.createObjectNode();
            if (reward == null) {
                return reply.put("success", false).put("message", "No such reward");
            }
            int cost = num(reward.get("points_required").asText());
            if (total(emp) - redeemed(emp) < cost) {
                return reply.put("success", false).put("message", "Not enough points");
            }
            redemptions.withArray(String.valueOf(emp)).addObject().put("reward_id", rewardId).put("points", cost);
            return reply.put("success", true).put("message", "Redeemed: " + reward.get("description").asText());
        }

        // ---- notifications ----

        JsonNode notificationsOf(int emp) {
            ArrayNode list = MAPPER.createArrayNode();
            for (int i = notifications.size() - 1; i >= 0; i--) {
                if (notifications.get(i).get("emp_id").asInt() == emp) {
                    list.add(notifications.get(i));
                }
            }
            return list;
        }

        ObjectNode notificationFor(int emp, String type, int typeId) {
            for (JsonNode n : notifications) {
                if (n.get("emp_id").asInt() == emp && n.get("type").asText().equals(type) && n.get("type_id").asInt() == typeId) {
                    return (ObjectNode) n;
                }
            }
            return null;
        }

        void notify(int emp, String type, int typeId, String notificationState, String description) {
            ObjectNode n = notificationFor(emp, type, typeId);
            if (n == null) {
                n = notifications.addObject().put("id", nextNotificationId++).put("emp_id", emp).put("type", type).put("type_id", typeId)
                        .put("created_at", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new java.util.Date()));
            }
            n.put("state", "unread").put("notification_state", notificationState).put("description", description);
        }

        void removeNotification(int emp, String type, int typeId) {
            ObjectNode n = notificationFor(emp, type, typeId);
            if (n != null) {
                notifications.remove(indexOf(notifications, n));
            }
        }

        static int indexOf(ArrayNode list, JsonNode item) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == item) {
                    return i;
                }
            }
            return -1;
        }

        JsonNode accept(int emp, int typeId, String type) {
            if (type.equals("UserFlashQuiz")) {
                ObjectNode n = notificationFor(emp, type, typeId);
                if (n != null) {
                    n.put("notification_state", "accepted").put("description", "Your <b>flash quiz</b> is ready to play");
                }
                return ok("success", "Flash quiz accepted");
            }
            ObjectNode c = challenge(typeId);
            if (c == null) {
                return null;
            }
            int challenger = c.get("challenger").asInt();
            c.put("status", "accepted");
            notify(emp, type, typeId, "accepted", "You accepted the " + kind(c) + " challenge from <b>" + name(challenger) + "</b> in <b>" + skillName(c) + "</b>");
            boolean played = c.get("participants").get(String.valueOf(challenger)).get("played").asBoolean();
            notify(challenger, type, typeId, played ? "creator_played" : "creator_accepted", "<b>" + name(emp) + "</b> accepted your " + kind(c) + " challenge in <b>" + skillName(c) + "</b>");
            return ok("success", "Challenge accepted");
        }

        JsonNode reject(int emp, int typeId, String type) {
            removeNotification(emp, type, typeId);
            ObjectNode c = challenge(typeId);
            if (c != null) {
                int challenger = c.get("challenger").asInt();
                if (challenger == emp) {
                    c.put("status", "cancelled");
                } else {
                    c.put("status", "rejected");
                    notify(challenger, type, typeId, "creator_rejected", "<b>" + name(emp) + "</b> rejected your " + kind(c) + " challenge in <b>" + skillName(c) + "</b>");
                }
            }
            return ok("success", "Rejected");
        }

        JsonNode close(int emp, int notificationId) {
            for (int i = 0; i < notifications.size(); i++) {
                if (notifications.get(i).get("id").asInt() == notificationId && notifications.get(i).get("emp_id").asInt() == emp) {
                    notifications.remove(i);
                    return ok("success", "Notification closed");
                }
            }
            return ok("success", "Nothing to close");
        }

        // ---- challenges ----

        ObjectNode challenge(int id) {
            return (ObjectNode) find(challenges, "challenge_id", id);
        }

        String skillName(JsonNode c) {
            return find(seed.get("skill_sets"), "id", c.get("skill_set_id").asInt()).get("name").asText();
        }

        static String kind(JsonNode c) {
            return c.get("challenge_type").asText().equals("Time") ? "time-based" : "turn-based";
        }

        static String notificationType(JsonNode c) {
            return c.get("challenge_type").asText().equals("Time") ? "TimeBasedChallenge" : "TurnBasedChallenge";
        }

        /** Adds the question set (from the skill set's bank) and a participant record for each side. */
        ObjectNode buildChallenge(ObjectNode c) {
            int id = c.get("challenge_id").asInt();
            JsonNode bank = seed.get("challenge_questions").get(c.get("skill_set_id").asText());
            int count = Math.min(bank.size(), c.path("no_of_questions").asInt(bank.size()) > 0 ? c.path("no_of_questions").asInt(bank.size()) : bank.size());
            c.put("no_of_questions", count);
            ArrayNode questions = c.putArray("questions");
            for (int i = 0; i < count; i++) {
                ObjectNode q = bank.get(i).deepCopy();
                q.put("id", id * 100 + i + 1);
                int j = 0;
                for (JsonNode option : q.get("options")) {
                    ((ObjectNode) option).put("id", (id * 100 + i + 1) * 10 + ++j);
                }
                questions.add(q);
            }
            c.putObject("participants");
            c.putNull("winner_id");
            addParticipant(c, c.get("challenger").asInt());
            addParticipant(c, c.get("opponent").asInt());
            return c;
        }

        void addParticipant(ObjectNode c, int emp) {
            int record = nextRecordId++;
            ((ObjectNode) c.get("participants")).putObject(String.valueOf(emp)).put("id", record).put("kqs_id", 8000 + record)
                    .put("played", false).put("score", 0).put("correct", 0).put("wrong", 0).putObject("answers");
        }

        /** Stores one side's answers; score -1 means the sum of the points of the right answers. */
        void recordPlay(ObjectNode c, ObjectNode record, JsonNode sentQuestions, int score) {
            int correct = 0, wrong = 0, earned = 0;
            for (JsonNode sent : sentQuestions) {
                JsonNode q = find(c.get("questions"), "id", sent.path("id").asInt());
                if (q == null) {
                    continue;
                }
                ((ObjectNode) record.get("answers")).putObject(q.get("id").asText()).put("state", sent.path("state").asInt())
                        .put("answer_state", sent.path("answer_state").asInt());
                if (sent.path("state").asInt() == 2) {
                    if (sent.path("answer_state").asInt() == 0) {
                        correct++;
                        earned += q.get("q_points").asInt();
                    } else {
                        wrong++;
                    }
                }
            }
            record.put("played", true).put("score", score < 0 ? earned : score).put("correct", correct).put("wrong", wrong);
            JsonNode a = c.get("participants").get(c.get("challenger").asText());
            JsonNode b = c.get("participants").get(c.get("opponent").asText());
            if (a.get("played").asBoolean() && b.get("played").asBoolean()) {
                int diff = a.get("score").asInt() - b.get("score").asInt();
                if (diff == 0) {
                    c.putNull("winner_id");
                } else {
                    c.put("winner_id", diff > 0 ? c.get("challenger").asInt() : c.get("opponent").asInt());
                }
                c.put("status", "completed");
            }
        }

        ObjectNode side(JsonNode c, String role, boolean withResult) {
            int emp = c.get(role).asInt();
            int skill = c.get("skill_set_id").asInt();
            ObjectNode side = MAPPER.createObjectNode().put("id", emp).put("name", name(emp)).put("badge", badgeName(emp, skill));
            if (role.equals("opponent")) {
                side.put("opponentName", name(emp)).put("badges", badgeName(emp, skill));
            }
            if (withResult) {
                JsonNode record = c.get("participants").get(String.valueOf(emp));
                boolean played = record.get("played").asBoolean();
                for (String[] key : new String[][]{{"score", "score"}, {"correct_answers", "correct"}, {"wrong_answers", "wrong"}}) {
                    if (played) {
                        side.put(key[0], record.get(key[1]).asInt());
                    } else {
                        side.putNull(key[0]);
                    }
                }
            }
            return side;
        }

        ObjectNode summary(JsonNode c, boolean withResult) {
            ObjectNode o = MAPPER.createObjectNode().put("challenge_id", c.get("challenge_id").asInt())
                    .put("challenge_type", c.get("challenge_type").asText()).put("time_limit", c.get("time_limit").asInt())
                    .put("no_of_questions", c.get("no_of_questions").asInt());
            o.putObject("skill_set").put("id", c.get("skill_set_id").asInt()).put("name", skillName(c));
            o.set("challenger", side(c, "challenger", withResult));
            o.set("opponent", side(c, "opponent", withResult));
            return o;
        }

        JsonNode skillSets(int emp) {
            ArrayNode list = MAPPER.createArrayNode();
            for (JsonNode skill : seed.get("skill_sets")) {
                int id = skill.get("id").asInt(), max = 0;
                for (JsonNode avatar : seed.get("avatars")) {
                    if (avatar.get("skill_set_id").asInt() == id) {
                        JsonNode game = seed.get("games").get(avatar.get("id").asText());
                        max += sum(game, "kqs", "max_score") + sum(game, "rps", "max_score");
                    }
                }
                String badge = badgeName(emp, id);
                list.add(((ObjectNode) skill.deepCopy()).put("overall_score", singlePoints(emp, id)).put("max_overall_score", max)
                        .put("badge_name", badge).put("badge_id", badge.isEmpty() ? 0 : 1));
            }
            return MAPPER.createObjectNode().set("skill_sets", list);
        }

        JsonNode opponents(int emp) {
            ArrayNode list = MAPPER.createArrayNode();
            for (int other : users.keySet()) {
                if (other != emp) {
                    ObjectNode o = list.addObject().put("id", other).put("name", name(other));
                    ArrayNode badgeList = o.putArray("badges");
                    for (JsonNode skill : seed.get("skill_sets")) {
                        String badge = badgeName(other, skill.get("id").asInt());
                        if (!badge.isEmpty()) {
                            badgeList.addObject().put("id", skill.get("id").asInt()).put("skill_set_id", skill.get("id").asInt()).put("name", badge);
                        }
                    }
                }
            }
            return MAPPER.createObjectNode().set("opponents", list);
        }

        JsonNode createChallenge(int emp, JsonNode body) {
            int opponent = body.path("opponent_id").asInt();
            if (!users.containsKey(opponent) || find(seed.get("skill_sets"), "id", body.path("skill_set_id").asInt()) == null) {
                return null;
            }
            boolean time = body.path("challenge_type").asText().equals("Time");
            ObjectNode c = MAPPER.createObjectNode().put("challenge_id", nextChallengeId++).put("challenge_type", time ? "Time" : "Turn")
                    .put("time_limit", time ? body.path("time_limit").asInt() : 0).put("no_of_questions", time ? 0 : body.path("no_of_questions").asInt())
                    .put("skill_set_id", body.path("skill_set_id").asInt()).put("challenger", emp).put("opponent", opponent).put("status", "created");
            challenges.add(buildChallenge(c));
            notify(opponent, notificationType(c), c.get("challenge_id").asInt(), "created",
                    "<b>" + name(emp) + "</b> has challenged you to a " + kind(c) + " challenge in <b>" + skillName(c) + "</b>");
            ObjectNode reply = MAPPER.createObjectNode().put("message", "Challenge created");
            return reply.set("challenge", summary(c, false));
        }

        JsonNode challengeInfo(int id) {
            ObjectNode c = challenge(id);
            return c == null ? null : alias(MAPPER.createObjectNode(), summary(c, false), "challenge", "challengeInfoModel");
        }

        JsonNode challengeResult(int id) {
            ObjectNode c = challenge(id);
            if (c == null) {
                return null;
            }
            ObjectNode result = summary(c, true);
            int max = 0;
            for (JsonNode q : c.get("questions")) {
                max += q.get("q_points").asInt();
            }
            result.put("total_score", max);
            if (!c.get("winner_id").isNull()) {
                result.put("winner_id", c.get("winner_id").asInt());
            }
            return alias(MAPPER.createObjectNode(), result, "challenge", "challengeResultModel");
        }

        JsonNode assignOpponent(int id, int opponent) {
            ObjectNode c = challenge(id);
            if (c == null || !users.containsKey(opponent)) {
                return null;
            }
            int old = c.get("opponent").asInt(), challenger = c.get("challenger").asInt();
            removeNotification(old, notificationType(c), id);
            ((ObjectNode) c.get("participants")).remove(String.valueOf(old));
            c.put("opponent", opponent).put("status", "created").putNull("winner_id");
            addParticipant(c, opponent);
            if (c.get("participants").get(String.valueOf(challenger)).get("played").asBoolean()) {
                notify(challenger, notificationType(c), id, "creator_played", "You played your challenge to <b>" + name(opponent) + "</b>; waiting for the score");
            } else {
                removeNotification(challenger, notificationType(c), id);
            }
            notify(opponent, notificationType(c), id, "created",
                    "<b>" + name(challenger) + "</b> has challenged you to a " + kind(c) + " challenge in <b>" + skillName(c) + "</b>");
            return MAPPER.createObjectNode().put("message", "Opponent assigned");
        }

        JsonNode fetchChallenge(int emp, int id) {
            ObjectNode c = challenge(id);
            JsonNode record = c == null ? null : c.get("participants").get(String.valueOf(emp));
            if (record == null) {
                return null;
            }
            int max = 0;
            ArrayNode questions = MAPPER.createArrayNode();
            for (JsonNode q : c.get("questions")) {
                max += q.get("q_points").asInt();
                JsonNode answer = record.get("answers").path(q.get("id").asText());
                ObjectNode copy = questions.addObject().put("id", q.get("id").asInt()).put("text", q.get("text").asText())
                        .put("q_points", q.get("q_points").asInt()).put("state", answer.path("state").asInt())
                        .put("answer_state", answer.path("answer_state").asInt());
                copy.set("options", q.get("options"));
            }
            ObjectNode challenge = MAPPER.createObjectNode().put("challenge_id", id).put("id", record.get("id").asInt())
                    .put("challenge_type", c.get("challenge_type").asText()).put("time_limit", c.get("time_limit").asInt())
                    .put("no_of_questions", c.get("no_of_questions").asInt()).put("skill_set_id", c.get("skill_set_id").asInt())
                    .put("max_points", max).put("points", record.get("score").asInt());
            challenge.putObject("kqs").put("id", record.get("kqs_id").asInt()).put("score", record.get("score").asInt())
                    .put("state", record.get("played").asBoolean() ? 2 : 0).set("questions", questions);
            return MAPPER.createObjectNode().set("challenge", challenge);
        }

        JsonNode updateChallenge(int emp, JsonNode sent) {
            ObjectNode c = challenge(sent.path("challenge_id").asInt());
            if (c == null) {
                return null;
            }
            ObjectNode record = null;
            for (Iterator<Map.Entry<String, JsonNode>> it = c.get("participants").fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> p = it.next();
                if (p.getValue().get("id").asInt() == sent.path("id").asInt() || (record == null && num(p.getKey()) == emp)) {
                    record = (ObjectNode) p.getValue();
                    emp = num(p.getKey());
                }
            }
            if (record == null) {
                return null;
            }
            int score = sent.has("points") ? sent.path("points").asInt() : sent.path("kqs").path("score").asInt();
            recordPlay(c, record, sent.path("kqs").path("questions"), score);
            int challenger = c.get("challenger").asInt(), opponent = c.get("opponent").asInt();
            String type = notificationType(c);
            if (c.get("status").asText().equals("completed")) {
                notify(challenger, type, c.get("challenge_id").asInt(), "creator_completed", "Your challenge with <b>" + name(opponent) + "</b> in <b>" + skillName(c) + "</b> is complete");
                notify(opponent, type, c.get("challenge_id").asInt(), "completed", "Your challenge with <b>" + name(challenger) + "</b> in <b>" + skillName(c) + "</b> is complete");
            } else if (emp == challenger) {
                notify(challenger, type, c.get("challenge_id").asInt(), "creator_played", "You played your challenge to <b>" + name(opponent) + "</b>; waiting for the score");
            } else {
                notify(opponent, type, c.get("challenge_id").asInt(), "played", "You played the challenge from <b>" + name(challenger) + "</b>; waiting for the score");
            }
            return MAPPER.createObjectNode().put("message", "Challenge updated");
        }

        // ---- flash quizzes ----

        JsonNode fetchFlashQuiz(int emp, int id) {
            JsonNode stored = flashResults.with(String.valueOf(emp)).get(String.valueOf(id));
            JsonNode quiz = stored;
            if (quiz == null) {
                JsonNode def = find(seed.get("flash_quizzes"), "id", id);
                if (def == null) {
                    return null;
                }
                ObjectNode fresh = MAPPER.createObjectNode().put("id", id).put("flash_quiz_id", id).put("points", 0)
                        .put("max_points", def.get("max_points").asInt());
                ArrayNode questions = fresh.putObject("kqs").put("id", def.get("kqs_id").asInt()).put("state", 0).putArray("questions");
                for (JsonNode q : def.get("questions")) {
                    ObjectNode copy = questions.addObject().put("id", q.get("id").asInt()).put("text", q.get("text").asText())
                            .put("state", 0).put("answer_state", 0);
                    copy.set("options", q.get("options"));
                }
                quiz = fresh;
            }
            ObjectNode reply = MAPPER.createObjectNode().put("status", 200);
            return reply.set("flash_quiz", quiz);
        }

        JsonNode updateFlashQuiz(int emp, JsonNode sent) {
            int id = sent.path("id").asInt();
            JsonNode quiz = fetchFlashQuiz(emp, id);
            if (quiz == null) {
                return null;
            }
            ObjectNode stored = quiz.get("flash_quiz").deepCopy();
            merge(stored, sent);
            // The app sends its answers but not its points: each played, right answer (state 2,
            // answer_state 0) earns an even share of max_points.
            int right = 0, count = stored.path("kqs").path("questions").size();
            for (JsonNode q : sent.path("kqs").path("questions")) {
                if (q.path("state").asInt() == 2 && q.path("answer_state").asInt() == 0) {
                    right++;
                }
            }
            stored.put("points", stored.path("max_points").asInt() * right / count);
            flashResults.with(String.valueOf(emp)).set(String.valueOf(id), stored);
            ObjectNode n = notificationFor(emp, "UserFlashQuiz", id);
            if (n != null) {
                n.put("state", "read");
            }
            return MAPPER.createObjectNode().put("status", 200).put("message", "Flash quiz saved");
        }

        // ---- knowledge nuggets ----

        JsonNode nuggets(int id) {
            ArrayNode list = MAPPER.createArrayNode();
            for (JsonNode n : seed.get("nuggets")) {
                if (id < 0 || n.get("id").asInt() == id || n.get("sub_topic_id").asInt() == id) {
                    list.add(((ObjectNode) n.deepCopy()).put("tenant_id", 76).put("created_at", "2024-01-01T10:00:00Z").put("updated_at", "2024-01-01T10:00:00Z"));
                }
            }
            return MAPPER.createObjectNode().set("knowledge_nuggets", list);
        }

        byte[] nuggetPdf(String id) {
            JsonNode n = find(seed.get("nuggets"), "id", num(id.replace(".pdf", "")));
            return n == null ? pdf("Knowledge nugget " + id) : pdf(n.get("title").asText(), n.get("preview_text").asText(), n.get("content").asText());
        }
    }
}
