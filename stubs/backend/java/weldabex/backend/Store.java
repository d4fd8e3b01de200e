/*
 * Stand-in for the app's server (its database): the in-memory store of the backend stand-in,
 * loaded from the data file (stubs/backend/data.json) at start and on reset().
 */
package weldabex.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    /** Seeded from the data file; memberId is unique across both member types. */
    public final List<JSONObject> ranks = new ArrayList<>();
    public final List<JSONObject> members = new ArrayList<>();
    public final List<JSONObject> news = new ArrayList<>();
    public final List<JSONObject> activities = new ArrayList<>();
    public final List<JSONObject> ads = new ArrayList<>();
    public final List<JSONObject> messages = new ArrayList<>();
    public final List<JSONObject> notices = new ArrayList<>();
    public final List<JSONObject> follows = new ArrayList<>();
    public final List<JSONObject> feedback = new ArrayList<>();
    public final List<JSONObject> signUps = new ArrayList<>();
    public final List<JSONObject> outcomes = new ArrayList<>();
    public final List<JSONObject> orders = new ArrayList<>();

    /** Uploaded files: stored path to bytes. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** memberId to the member's current token (a new login replaces it). */
    public final Map<Integer, String> tokens = new HashMap<>();
    /** phone + "_" + type to the SMS code last sent (removed once used). */
    public final Map<String, String> codes = new HashMap<>();

    private final String dataFile;
    private int nextId;

    public Store(String dataFile) {
        this.dataFile = dataFile;
    }

    public synchronized void load() throws IOException {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8),
                Feature.OrderedField);
        nextId = 1;
        fill(ranks, data, "ranks");
        fill(members, data, "members");
        fill(news, data, "news");
        fill(activities, data, "activities");
        fill(ads, data, "ads");
        fill(messages, data, "messages");
        fill(notices, data, "notices");
        fill(follows, data, "follows");
        fill(feedback, data, "feedback");
        fill(signUps, data, "signUps");
        fill(outcomes, data, "outcomes");
        fill(orders, data, "orders");
        uploads.clear();
        tokens.clear();
        codes.clear();
    }

    private void fill(List<JSONObject> list, JSONObject data, String key) {
        list.clear();
        JSONArray array = data.getJSONArray(key);
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.size(); i++) {
            JSONObject o = array.getJSONObject(i);
            list.add(o);
            for (String idKey : new String[]{"id", "memberId"}) {
                Integer id = o.getInteger(idKey);
                if (id != null && id >= nextId) {
                    nextId = id + 1;
                }
            }
        }
    }

    public synchronized int nextId() {
        return nextId++;
    }

    public JSONObject member(Integer memberId) {
        return find(members, "memberId", memberId);
    }

    /** By login name or phone. */
    public JSONObject memberByLogin(String loginName) {
        JSONObject m = find(members, "loginName", loginName);
        return m != null ? m : find(members, "phone", loginName);
    }

    public JSONObject rank(Integer level) {
        return find(ranks, "level", level);
    }

    public static JSONObject find(List<JSONObject> list, String key, Object value) {
        if (value == null) {
            return null;
        }
        for (JSONObject o : list) {
            if (value.toString().equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }
}
