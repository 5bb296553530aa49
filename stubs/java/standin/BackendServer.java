/*
 * Stand-in for the app's backend server, which is not part of this project. A plain HTTP server on
 * this machine (JDK com.sun.net.httpserver) that answers the app's requests: each POST /<request>
 * carries its parameters as JSON, and each answer is the envelope {code, msg, data} that
 * NetworkClient reads (code 200 is success). It keeps a small state in memory and computes every
 * answer from the request and that state; its fixed amounts come from stubs/data/backend.json.
 * Tests and the start runner start it.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Dispatches each request by its path with the leading slash removed: paths under pic/ are sent as
 * files from stubs/data, and any other path is looked up in the handler map that the constructor
 * fills, with an unknown one answered as code 404 inside the envelope. Handlers run one at a time
 * under the server's own lock, which the synchronized getters and setters also take, so the fields
 * form one user state that lasts only as long as the process. A handler refuses a request by
 * throwing ApiError, whose code and message replace 200 and "ok", while the HTTP status of a JSON
 * answer stays 200 either way. start() builds the server, begins listening, records it as current
 * for notifyPaid and sets the URL property.
 */
public final class BackendServer {
    /** The system property NetworkClient reads its base URL from. */
    public static final String URL_PROPERTY = "answerqy.server";
    public static final int DEFAULT_PORT = 18080;
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final JsonObject data;

    /** The signed-in user's state. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private String verifiedPhone;
    private String userName;
    private String captchaId;
    private int gold;
    private BigDecimal money = BigDecimal.ZERO;
    private int exp;
    private final Set<String> doubledTasks = new HashSet<>();
    /** The tasks of the data file, with the state each has reached. */
    private final Map<String, JsonObject> tasks = new LinkedHashMap<>();
    /** How many shake (1) and red-rain (2) packets are left today. */
    private final Map<String, Integer> userRedTimes = new HashMap<>();
    /** Gold eggs left today, and the keys that open the current one fully (max) or in part (min). */
    private int eggTimes;
    private String eggMaxKey;
    private String eggMinKey;
    private int lives;
    private int level = 1;
    private boolean wxBound;
    private boolean zfbBound;
    private int captchaFailures;
    private boolean newerRedTaken;
    private boolean newerDoubleTaken;
    private String nineOrder;
    private boolean ninePaid;
    private boolean nineDrawn;
    private Integer nextNineCell;
    /** The server started last; the payment stand-in tells it of paid orders. */
    private static volatile BackendServer current;
    private int energyVideos;
    private final List<String> withdrawals = new ArrayList<>();
    private int lotteryDraws;
    private Integer nextLotteryType;
    /** Home: sign-in days done (and whether today's is signed and withdrawn), the 1000-yuan challenge, the money tree. */
    private int signDays;
    private boolean signedToday;
    private boolean signWithdrawn;
    private int cgStatus = 1;
    private int cgNum;
    private int cgSignUps;
    private long cgEndsAt;
    private long challengeSeconds;
    /** The captcha of the sign-in and the withdraw page: the one asked for, and whether one passed; the sign-in video's extra share taken. */
    private String signCaptchaId;
    private boolean captchaPassed;
    private boolean signExtraTaken;
    private boolean rtaTaken;
    private int treeTimes;
    private boolean newUser;
    /** The identify-words game: rounds left today, right answers in the round, the question and its key. */
    private int wordTimes;
    private int wordRight;
    private int wordIndex;
    private boolean wordRound;
    private String wordKey;
    /** The picture idiom game: the question reached, the finished round's red paper taken, the papers of the top row opened. */
    private int idiomIndex;
    private boolean picRoundRedTaken;
    private int picPapersOpened;
    /** The classic idiom game: questions reached and answered right, the one answered wrong (to revive), packets paid, guide seen. */
    private int classicIndex;
    private int classicRight;
    private int classicWrong = -1;
    private int classicPassed;
    private final Set<Integer> classicPaid = new HashSet<>();
    private boolean guideSeen;
    private boolean withdrawTaskTaken;
    /** The days of the classic page's red list whose packet was taken. */
    private final Set<Integer> redListTaken = new HashSet<>();

    private interface Handler {
        Object handle(JsonObject params) throws ApiError;
    }

    /** A refused request: its code and the message the app shows. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private BackendServer(int port) throws IOException {
        data = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/data/backend.json")), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement task : data.getAsJsonArray("tasks")) {
            tasks.put(task.getAsJsonObject().get("id").getAsString(), task.getAsJsonObject().deepCopy());
        }
        eggTimes = data.getAsJsonObject("egg").get("times").getAsInt();
        treeTimes = data.getAsJsonObject("home").getAsJsonObject("money_tree").get("times").getAsInt();
        newUser = data.getAsJsonObject("home").get("is_new").getAsInt() == 1;
        wordTimes = data.getAsJsonObject("identifyWords").get("times").getAsInt();
        lives = data.get("lives").getAsInt();
        energyVideos = data.getAsJsonObject("energy").get("video_num").getAsInt();
        for (Map.Entry<String, JsonElement> red : data.getAsJsonObject("userRed").entrySet()) {
            userRedTimes.put(red.getKey(), red.getValue().getAsJsonObject().get("times").getAsInt());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        handlers.put("sendSmsCode", this::sendSmsCode);
        handlers.put("verifySms", p -> verifySms(p, false));
        handlers.put("auth", p -> verifySms(p, true));
        handlers.put("startVerify", p -> startVerify());
        handlers.put("verifyYidun", this::verifyYidun);
        handlers.put("doubleGold", this::doubleGold);
        handlers.put("taskList", this::taskList);
        handlers.put("takeReward", this::takeReward);
        handlers.put("userRedPage", this::userRedPage);
        handlers.put("takeUserRed", this::takeUserRed);
        handlers.put("eggInfo", p -> eggInfo());
        handlers.put("takeEgg", this::takeEgg);
        handlers.put("lotteryPage", p -> lotteryPage());
        handlers.put("lotteryDraw", p -> lotteryDraw());
        handlers.put("rank", p -> rank());
        handlers.put("withdraw", this::withdraw);
        handlers.put("withdrawOld", this::withdraw);
        handlers.put("nineWithdraw", this::withdraw);
        handlers.put("bindWx", this::bindWx);
        handlers.put("bindZfb", this::bindZfb);
        handlers.put("verifyCaptcha", this::verifyCaptcha);
        handlers.put("verifyPhone", this::verifyPhoneToken);
        handlers.put("reportCaptchaError", p -> reportCaptchaError());
        handlers.put("takeNewerRed", p -> takeNewerRed());
        handlers.put("takeNewerDoubleRed", p -> takeNewerDoubleRed());
        handlers.put("nineLottery", p -> nineLottery());
        handlers.put("ninePay", p -> ninePay());
        handlers.put("nineDraw", p -> nineDraw());
        handlers.put("energyInfo", p -> energyInfo());
        handlers.put("takeEnergy", p -> takeEnergy());
        addHomeHandlers();
        addGameHandlers();
        addClassicHandlers();
    }

    /** Starts a server on port (0 for any free one) and points the app at it. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        current = backend;
        System.setProperty(URL_PROPERTY, backend.url());
        return backend;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Stand-in backend at " + backend.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to phone, as a phone would receive it. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized String verifiedPhone() {
        return verifiedPhone;
    }

    public synchronized int gold() {
        return gold;
    }

    public synchronized String money() {
        return money.toPlainString();
    }

    public synchronized int exp() {
        return exp;
    }

    public synchronized int lives() {
        return lives;
    }

    /** Adds to the user's cash, as earnings elsewhere would. */
    public synchronized void addMoney(String amount) {
        money = money.add(new BigDecimal(amount));
    }

    /** The withdrawals paid out, as "amount:pay type". */
    public synchronized List<String> withdrawals() {
        return new ArrayList<>(withdrawals);
    }

    /** Makes the next wheel draw land on a prize of this type instead of a random one. */
    public synchronized void nextLotteryType(int type) {
        nextLotteryType = type;
    }

    /** Makes the user a new one (the app's config says isNew 1), as a fresh install would. */
    public synchronized void setNewUser(boolean isNew) {
        newUser = isNew;
    }

    /** Sets the user's lives, as answering elsewhere would use them. */
    public synchronized void setLives(int count) {
        lives = count;
    }

    /** Shortens the challenge's rounds signed up for from now on, as a round that runs out would. */
    public synchronized void setChallengeSeconds(long seconds) {
        challengeSeconds = seconds;
    }

    /** Counts right answers towards the 1000-yuan challenge, as the idiom game would. */
    public synchronized void addChallengeAnswers(int count) {
        cgNum += count;
    }

    /** Counts right answers of the classic game, as earlier rounds would. */
    public synchronized void addClassicRight(int count) {
        classicRight += count;
    }

    /** Adds experience, as answering elsewhere would. */
    public synchronized void addExp(int amount) {
        exp += amount;
    }

    /** The cell the next nine-grid draw lands on, as the weights might draw it. */
    public synchronized void nextNineCell(int index) {
        nextNineCell = index;
    }

    /** Sets a task's state, as the user's progress elsewhere would. */
    public synchronized void setTaskStatus(int taskId, int status) {
        tasks.get(String.valueOf(taskId)).addProperty("status", status);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        if (path.startsWith("pic/")) {
            sendPicture(exchange, Paths.get("stubs/data", path));
            return;
        }
        Handler handler = handlers.get(path);
        try {
            if (handler == null) throw new ApiError(404, "未知请求: " + path);
            JsonObject params;
            try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                params = gson.fromJson(reader, JsonObject.class);
            }
            Object data;
            synchronized (this) {
                data = handler.handle(params == null ? new JsonObject() : params);
            }
            envelope.put("code", 200);
            envelope.put("msg", "ok");
            envelope.put("data", data);
        } catch (ApiError e) {
            envelope.put("code", e.code);
            envelope.put("msg", e.getMessage());
        }
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A picture of the data folder, as the app's image loader asks for it. */
    private static void sendPicture(HttpExchange exchange, java.nio.file.Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String text(JsonObject params, String name) {
        return params.has(name) && !params.get(name).isJsonNull() ? params.get(name).getAsString() : "";
    }

    private Object sendSmsCode(JsonObject params) throws ApiError {
        String phone = text(params, "phone");
        if (!PHONE.matcher(phone).matches()) throw new ApiError(400, "请输入正确的手机号");
        smsCodes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
        return null;
    }

    private Object verifySms(JsonObject params, boolean withName) throws ApiError {
        String phone = text(params, "phone");
        String code = smsCodes.get(phone);
        if (code == null) throw new ApiError(400, "请先获取验证码");
        if (!code.equals(text(params, "code"))) throw new ApiError(400, "验证码错误");
        smsCodes.remove(phone);
        verifiedPhone = phone;
        if (withName) userName = text(params, "name");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("phone", phone);
        data.put("name", userName);
        return data;
    }

    private Object startVerify() {
        captchaId = Long.toHexString(random.nextLong());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("captcha_id", captchaId);
        return data;
    }

    private Object verifyYidun(JsonObject params) throws ApiError {
        if (captchaId == null || !captchaId.equals(text(params, "closure")) || text(params, "validate").isEmpty()) {
            throw new ApiError(400, "验证失败，请重新验证!");
        }
        captchaId = null;
        return null;
    }

    /** A watched video doubles a task's gold, once per task. */
    private Object doubleGold(JsonObject params) throws ApiError {
        String taskId = text(params, "task_id");
        if (!doubledTasks.add(taskId)) throw new ApiError(400, "该奖励已翻倍");
        int amount = data.get("doubleGold").getAsInt();
        gold += amount;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("gold", amount);
        result.put("msg", "翻倍成功");
        return result;
    }

    private void pay(String amount, int addExp) {
        money = money.add(new BigDecimal(amount));
        exp += addExp;
    }

    private Object taskList(JsonObject params) {
        String group = text(params, "type");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject task : tasks.values()) {
            if (!task.get("group").getAsString().equals(group)) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", task.get("id").getAsInt());
            item.put("status", task.get("status").getAsInt());
            item.put("type", task.get("type").getAsInt());
            item.put("title", task.get("title").getAsString());
            item.put("reward", "+" + task.get("money").getAsString() + "元 +" + task.get("exp").getAsInt() + "经验");
            list.add(item);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("taskList", list);
        return result;
    }

    /** A task whose reward is ready pays its cash and experience, once. */
    private Object takeReward(JsonObject params) throws ApiError {
        JsonObject task = tasks.get(text(params, "task_id"));
        if (task == null) throw new ApiError(404, "任务不存在");
        int status = task.get("status").getAsInt();
        if (status == 0) throw new ApiError(400, "任务未完成");
        if (status == 2) throw new ApiError(400, "奖励已领取");
        task.addProperty("status", 2);
        pay(task.get("money").getAsString(), task.get("exp").getAsInt());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("money", task.get("money").getAsString());
        result.put("exp", task.get("exp").getAsInt());
        return result;
    }

    private JsonObject userRed(JsonObject params) throws ApiError {
        JsonObject red = data.getAsJsonObject("userRed").getAsJsonObject(text(params, "type"));
        if (red == null) throw new ApiError(404, "红包不存在");
        return red;
    }

    /** A task of this type whose action was done has its reward ready. */
    private void taskReady(int type) {
        for (JsonObject task : tasks.values()) {
            if (task.get("type").getAsInt() == type && task.get("status").getAsInt() == 0) task.addProperty("status", 1);
        }
    }

    private Object userRedPage(JsonObject params) throws ApiError {
        JsonObject red = userRed(params);
        int left = userRedTimes.get(text(params, "type"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("max_expt", red.get("exp").getAsInt());
        result.put("red", left > 0 ? red.get("red").getAsString() : "0");
        result.put("watch_advertisements", true);
        result.put("bottom_text", "今日还可领取" + left + "次");
        return result;
    }

    /** A shake or red-rain packet pays while today's count lasts. */
    private Object takeUserRed(JsonObject params) throws ApiError {
        JsonObject red = userRed(params);
        String type = text(params, "type");
        int left = userRedTimes.get(type);
        if (left <= 0) throw new ApiError(400, "今日次数已用完，明日再来");
        userRedTimes.put(type, left - 1);
        if ("1".equals(type)) taskReady(4);
        pay(red.get("red").getAsString(), red.get("exp").getAsInt());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("red", red.get("red").getAsString());
        result.put("exp", red.get("exp").getAsInt());
        return result;
    }

    private Object eggInfo() throws ApiError {
        if (eggTimes <= 0) throw new ApiError(400, "今日金蛋已砸完，明日再来");
        JsonObject egg = data.getAsJsonObject("egg");
        eggMaxKey = Long.toHexString(random.nextLong());
        eggMinKey = Long.toHexString(random.nextLong());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("max_gold", egg.get("max_gold").getAsString());
        result.put("max_exp", egg.get("max_exp").getAsInt());
        result.put("min_gold", egg.get("min_gold").getAsString());
        result.put("max_key", eggMaxKey);
        result.put("min_key", eggMinKey);
        return result;
    }

    /** Opening the egg pays its full reward (kind 1) or its small one (kind 2), with that kind's key. */
    private Object takeEgg(JsonObject params) throws ApiError {
        boolean full = "1".equals(text(params, "kind"));
        String key = full ? eggMaxKey : eggMinKey;
        if (key == null || !key.equals(text(params, "key"))) throw new ApiError(400, "金蛋已失效，请重新打开");
        eggMaxKey = null;
        eggMinKey = null;
        eggTimes--;
        JsonObject egg = data.getAsJsonObject("egg");
        String red = egg.get(full ? "max_gold" : "min_gold").getAsString();
        int addExp = egg.get(full ? "max_exp" : "min_exp").getAsInt();
        pay(red, addExp);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("red", red);
        result.put("exp", addExp);
        return result;
    }

    private Object lotteryPage() {
        JsonObject lottery = data.getAsJsonObject("lottery");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("day_draws_num", lottery.get("day_draws").getAsInt());
        result.put("user_draws_num", lotteryDraws);
        result.put("rotary_table_tips", lottery.get("tips").getAsString());
        return result;
    }

    /** A wheel draw, while today's draws last: a prize picked by its weight, a life for type 1. */
    private Object lotteryDraw() throws ApiError {
        JsonObject lottery = data.getAsJsonObject("lottery");
        if (lotteryDraws >= lottery.get("day_draws").getAsInt()) throw new ApiError(400, "本日抽奖次数已用尽");
        JsonArray prizes = lottery.getAsJsonArray("prizes");
        JsonArray weights = new JsonArray();
        for (JsonElement p : prizes) weights.add(p.getAsJsonObject().get("weight"));
        int index = 0;
        if (nextLotteryType == null) index = weightedIndex(weights);
        else while (prizes.get(index).getAsJsonObject().get("type").getAsInt() != nextLotteryType) index++;
        JsonObject prize = prizes.get(index).getAsJsonObject();
        nextLotteryType = null;
        lotteryDraws++;
        if (prize.has("lives")) lives += prize.get("lives").getAsInt();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("type", prize.get("type").getAsInt());
        return result;
    }

    /** An index drawn at random, each as likely as its weight. */
    private int weightedIndex(JsonArray weights) {
        int total = 0;
        for (JsonElement weight : weights) total += weight.getAsInt();
        int index = 0;
        for (int pick = random.nextInt(total); (pick -= weights.get(index).getAsInt()) >= 0; ) index++;
        return index;
    }

    /** The rankings by level and by cash, the user among the others. */
    private Object rank() {
        List<JsonObject> players = new ArrayList<>();
        for (JsonElement p : data.getAsJsonArray("rank")) players.add(p.getAsJsonObject());
        JsonObject me = new JsonObject();
        me.addProperty("uname", data.get("userName").getAsString());
        me.addProperty("level", level);
        me.addProperty("money", money.toPlainString());
        players.add(me);
        List<Map<String, Object>> levelList = new ArrayList<>();
        players.sort(Comparator.comparingInt((JsonObject p) -> p.get("level").getAsInt()).reversed());
        for (JsonObject p : players) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uname", p.get("uname").getAsString());
            row.put("guan", "第" + p.get("level").getAsInt() + "关");
            row.put("gold", -1);
            levelList.add(row);
        }
        List<Map<String, Object>> goldList = new ArrayList<>();
        players.sort(Comparator.comparing((JsonObject p) -> new BigDecimal(p.get("money").getAsString())).reversed());
        for (JsonObject p : players) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uname", p.get("uname").getAsString());
            row.put("gold", new BigDecimal(p.get("money").getAsString()));
            goldList.add(row);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("levelList", levelList);
        result.put("goldList", goldList);
        return result;
    }

    /**
     * A withdrawal to WeChat (pay type 1) or Alipay (2): the account must be bound and the cash
     * enough. A pre-check (prepay 1) stops there; the real one (prepay 2) pays out.
     */
    /** The withdraw page's options from the data file, each with what the user's state asks of it (binding, captcha, phone check, a big one's review). */
    private Object withdrawOptions() {
        if (!captchaPassed && signCaptchaId == null) signCaptchaId = Long.toHexString(random.nextLong());
        JsonObject page = data.getAsJsonObject("withdraw");
        List<Map<String, Object>> options = new ArrayList<>();
        for (JsonElement element : page.getAsJsonArray("options")) {
            JsonObject option = element.getAsJsonObject();
            boolean big = option.get("money").getAsBigDecimal().compareTo(page.get("big").getAsBigDecimal()) >= 0;
            options.add(map("level", option.get("level").getAsInt(), "rate", option.get("rate").getAsInt(), "info", map("withdraw_id",
                    option.get("id").getAsString(), "money", option.get("money").getAsFloat(), "prepay", 1, "type", "wallet", "pay_type", 2,
                    "user_money", money.floatValue(), "bind_wx", wxBound, "bind_zfb", zfbBound, "is_verify_phone", verifiedPhone == null,
                    "is_verify_captcha", !captchaPassed, "captcha_id", captchaPassed ? "" : signCaptchaId, "is_big", big, "big_verify_content", big ? "大额提现需人工审核" : "")));
        }
        return map("user_money", money.floatValue(), "user_level", level, "today_left", page.get("max_today").getAsInt() - withdrawals.size(),
                "options", options);
    }

    /** Whether the user's cash and level allow one of the withdraw options (the exit offer's withdraw then). */
    private boolean canWithdraw() {
        for (JsonElement element : data.getAsJsonObject("withdraw").getAsJsonArray("options")) {
            JsonObject option = element.getAsJsonObject();
            if (level >= option.get("level").getAsInt() && money.compareTo(option.get("money").getAsBigDecimal()) >= 0) return true;
        }
        return false;
    }

    /** A listed option also asks for its level and one of today's withdrawals. */
    private void checkOption(String withdrawId) throws ApiError {
        JsonObject page = data.getAsJsonObject("withdraw");
        for (JsonElement element : page.getAsJsonArray("options")) {
            JsonObject option = element.getAsJsonObject();
            if (!option.get("id").getAsString().equals(withdrawId)) continue;
            if (level < option.get("level").getAsInt()) throw new ApiError(400, "等级不足，升级后可提现");
            if (withdrawals.size() >= page.get("max_today").getAsInt()) throw new ApiError(400, "今日提现次数已用完");
        }
    }

    private Object withdraw(JsonObject params) throws ApiError {
        checkOption(text(params, "withdraw_id"));
        BigDecimal amount;
        try {
            amount = new BigDecimal(text(params, "money"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "提现金额有误");
        }
        String payType = text(params, "pay_type");
        if ("1".equals(payType) && !wxBound || "2".equals(payType) && !zfbBound) throw new ApiError(400, "请先绑定提现账号");
        if (money.compareTo(amount) < 0) throw new ApiError(400, "余额不足");
        if (!"2".equals(text(params, "prepay"))) return null;
        money = money.subtract(amount);
        withdrawals.add(amount.toPlainString() + ":" + payType);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("money", amount.toPlainString());
        result.put("msg", "提现成功");
        if ("task".equals(text(params, "withdraw_id"))) {
            int taskExp = classic().get("task_exp").getAsInt();
            exp += taskExp;
            result.put("exp", taskExp);
        }
        return result;
    }

    private Object bindWx(JsonObject params) throws ApiError {
        if (!text(params, "code").startsWith("wx-")) throw new ApiError(400, "微信授权失败");
        wxBound = true;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("nickname", data.get("userName").getAsString());
        result.put("openid", Integer.toHexString(text(params, "code").hashCode()));
        return result;
    }

    private Object bindZfb(JsonObject params) throws ApiError {
        if (!text(params, "auth_code").startsWith("zfb-")) throw new ApiError(400, "支付宝授权失败");
        zfbBound = true;
        return null;
    }

    /** A captcha passes with a token; the one the sign-in or the withdraw page asked for, once passed, is asked no more. */
    private Object verifyCaptcha(JsonObject params) {
        boolean result = !text(params, "validate").isEmpty() && !text(params, "captcha_id").isEmpty();
        captchaPassed |= result && text(params, "captcha_id").equals(signCaptchaId);
        return map("result", result);
    }

    private Object verifyPhoneToken(JsonObject params) throws ApiError {
        if (text(params, "token").isEmpty() || text(params, "op_token").isEmpty()) throw new ApiError(400, "验证失败，请重新验证!");
        return null;
    }

    /** A failed captcha counts; after three the user is out of tries for today. */
    private Object reportCaptchaError() {
        captchaFailures++;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("captcha_verify_out", captchaFailures >= 3);
        result.put("captcha_verify_out_text", captchaFailures >= 3 ? "今日验证次数已用完，明日再来" : "验证失败，请重试");
        return result;
    }

    /** The new-user red pocket pays once. */
    private Object takeNewerRed() throws ApiError {
        if (newerRedTaken) throw new ApiError(400, "新人红包已领取");
        newerRedTaken = true;
        JsonObject red = data.getAsJsonObject("newerRed");
        pay(red.get("money").getAsString(), red.get("exp").getAsInt());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("hongbao_money", red.get("money").getAsString());
        result.put("exp", red.get("exp").getAsInt());
        return result;
    }

    /** Its double pays once, after the pocket itself. */
    private Object takeNewerDoubleRed() throws ApiError {
        if (!newerRedTaken) throw new ApiError(400, "请先领取新人红包");
        if (newerDoubleTaken) throw new ApiError(400, "翻倍红包已领取");
        newerDoubleTaken = true;
        JsonObject red = data.getAsJsonObject("newerRed");
        pay(red.get("double").getAsString(), red.get("doubleExp").getAsInt());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("gold", red.get("double").getAsString());
        result.put("exp", red.get("doubleExp").getAsInt());
        return result;
    }

    /** Alipay's notice that an order was paid. */
    static void notifyPaid(String orderInfo) {
        BackendServer backend = current;
        if (backend == null) return;
        synchronized (backend) {
            if (backend.nineOrder != null && orderInfo.contains("order_id=" + backend.nineOrder)) backend.ninePaid = true;
        }
    }

    private Object nineLottery() {
        JsonObject nine = data.getAsJsonObject("nineLottery");
        List<Map<String, Object>> cells = new ArrayList<>();
        for (JsonElement title : nine.getAsJsonArray("cells")) {
            Map<String, Object> cell = new LinkedHashMap<>();
            cell.put("title", title.getAsString());
            cells.add(cell);
        }
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("finish_num", withdrawals.size());
        task.put("need_num", 1);
        task.put("is_tx", false);
        Map<String, Object> cz = new LinkedHashMap<>();
        cz.put("text", "每日可参与1次，支付" + nine.get("price").getAsString() + "元抽一次");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("list", cells);
        result.put("czList", java.util.Collections.singletonList(cz));
        result.put("pay_status", ninePaid ? 1 : 0);
        result.put("is_last_one", nineDrawn);
        result.put("btn_jb_text", nine.get("price").getAsString() + "元");
        result.put("guize_text", nine.get("rules").getAsString());
        result.put("zf_text", "立即支付抽奖");
        result.put("xjdrwtx", task);
        return result;
    }

    private Object ninePay() throws ApiError {
        if (ninePaid) throw new ApiError(400, "已支付，请开始抽奖");
        nineOrder = Long.toHexString(random.nextLong());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("payInfo", "order_id=" + nineOrder + "&total_amount=" + data.getAsJsonObject("nineLottery").get("price").getAsString());
        return result;
    }

    /** A paid draw, once a day, of a cell by the data's weights: a cash cell's prize goes to the balance and is offered for withdrawal, 再来一次 draws again. */
    private Object nineDraw() throws ApiError {
        if (!ninePaid) throw new ApiError(400, "请先支付");
        if (nineDrawn) throw new ApiError(400, "今日已参与，明日再来");
        JsonObject nine = data.getAsJsonObject("nineLottery");
        int index = nextNineCell != null ? nextNineCell : weightedIndex(nine.getAsJsonArray("weights"));
        nextNineCell = null;
        String title = nine.getAsJsonArray("cells").get(index).getAsString();
        nineDrawn = !"再来一次".equals(title);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("index", index);
        if (title.endsWith("元")) {
            String prize = title.substring(0, title.length() - 1);
            pay(prize, 0);
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("withdraw_id", "nine");
            option.put("money", Float.parseFloat(prize));
            option.put("prepay", 2);
            option.put("type", "nine");
            option.put("pay_type", 2);
            result.put("tixian_gui_ze", option);
        }
        return result;
    }

    private Object energyInfo() {
        JsonObject energy = data.getAsJsonObject("energy");
        int max = energy.get("max_lives").getAsInt();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("lives", lives);
        result.put("max_lives", max);
        result.put("next_live_time", lives < max ? energy.get("recover_seconds").getAsInt() : -1);
        result.put("video_num", energyVideos);
        return result;
    }

    /** A free energy for a watched video, while today's videos last (status 4 when they are used). */
    private Object takeEnergy() throws ApiError {
        if (lives >= data.getAsJsonObject("energy").get("max_lives").getAsInt()) throw new ApiError(400, "体力已满");
        Map<String, Object> result = new LinkedHashMap<>();
        if (energyVideos <= 0) {
            result.put("status", 4);
        } else {
            energyVideos--;
            lives++;
            result.put("status", 1);
        }
        result.put("lives", lives);
        return result;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) result.put((String) pairs[i], pairs[i + 1]);
        return result;
    }

    private JsonObject home() {
        return data.getAsJsonObject("home");
    }

    private int perLevel() {
        return home().get("exp_per_level").getAsInt();
    }

    private void addHomeHandlers() {
        handlers.put("appConfig", p -> map("user_data", map("is_new", newUser ? 1 : 0, "money", data.getAsJsonObject("newerRed").get("money").getAsString(),
                "nuser_red_fanbei_switch", !newerDoubleTaken, "uname", data.get("userName").getAsString()), "sign_pop_switch", true, "zfbcxjdj_switch", !nineDrawn));
        handlers.put("answerHome", p -> answerHome());
        handlers.put("signInData", p -> signInData());
        handlers.put("dailyWithdraw", p -> dailyWithdraw());
        handlers.put("upgrade", this::upgrade);
        handlers.put("upgradeWithdraw", this::upgradeWithdraw);
        handlers.put("rtaTarget", p -> map("is_rta_target", newUser && !rtaTaken, "money", home().get("rta_money").getAsString()));
        handlers.put("rtaWithdraw", p -> {
            if (!newUser || rtaTaken) throw new ApiError(400, "暂无可提现金额");
            if (!zfbBound) throw new ApiError(400, "请先绑定支付宝");
            rtaTaken = true;
            withdrawals.add(home().get("rta_money").getAsString() + ":2");
            return map("money", home().get("rta_money").getAsString());
        });
        handlers.put("rewardVideo", this::rewardVideo);
        handlers.put("report", p -> null);
        handlers.put("answerResult", p -> map("bm_cg_status", cgNum >= challengeGoal() || cgSignUps > 0 && challengeStatus() == 1 ? 5 : 2, "cg_num", cgNum));
        handlers.put("signUpChallenge", p -> {
            if (challengeStatus() != 1) throw new ApiError(400, "已报名");
            cgStatus = 2;
            cgEndsAt = System.currentTimeMillis() + (challengeSeconds > 0 ? challengeSeconds : home().get("challenge_seconds").getAsLong()) * 1000;
            cgSignUps++;
            return null;
        });
        handlers.put("challengeWithdraw", p -> {
            if (cgNum < challengeGoal()) throw new ApiError(400, "挑战未完成，答对" + challengeGoal() + "题可提现");
            withdrawals.add(home().get("challenge_money").getAsString() + ":" + text(p, "pay_type"));
            cgNum = 0;
            cgStatus = 1;
            return null;
        });
        handlers.put("exitInfo", p -> map("outres", map("is_show", 1, "title", exp >= perLevel() ? "经验已满，升级就能提现" : "再得" + (perLevel() - exp) + "经验就能升级提现",
                "show_type", canWithdraw() ? 2 : 1)));
        handlers.put("energyState", p -> map("status", energyVideos <= 0 ? 4 : 1, "lives", lives, "allProgress", allProgress()));
        handlers.put("takeMoneyTree", p -> takeMoneyTree());
        handlers.put("takeRedRain", p -> {
            if (!p.has("count") || p.get("count").getAsInt() <= 0) throw new ApiError(400, "一个红包都没抢到，下次加油");
            return takeUserRed(map2("type", "2"));
        });
        handlers.put("withdrawOptions", p -> withdrawOptions());
        handlers.put("checkUpdate", p -> map("version_code", 1));
    }

    private static JsonObject map2(String key, String value) {
        JsonObject params = new JsonObject();
        params.addProperty(key, value);
        return params;
    }

    /** The home page: the user, lives, level, balance and each entry's state, from the state kept here. */
    private Object answerHome() {
        JsonObject energy = data.getAsJsonObject("energy");
        int max = energy.get("max_lives").getAsInt();
        JsonObject tree = home().getAsJsonObject("money_tree");
        Map<String, Object> images = new LinkedHashMap<>();
        for (String name : new String[]{"qiandao_switch", "login_switch", "yqs_switch", "set_switch", "task_switch", "yyy_switch", "dzp_switch",
                "hby_switch", "picture_guess_switch", "treasure_switch"}) {
            images.put(name, true);
        }
        boolean taskReady = tasks.values().stream().anyMatch(t -> t.get("status").getAsInt() == 1);
        return map("bind_zfb", zfbBound, "bind_wx", wxBound, "bind_phone", verifiedPhone != null, "bmCgStatus", cgNum >= challengeGoal() ? 4 : challengeStatus(),
                "get_cg_info", map("bm_count", cgSignUps, "cgadopt", cgNum >= challengeGoal() ? 1 : 0,
                        "cgingInfo", map("remainingTime", cgStatus == 2 ? Math.max(0, (cgEndsAt - System.currentTimeMillis() + 999) / 1000) : 0, "sjjsb_time", 0, "cgNum", cgNum)),
                "egg_count_down_time", 0, "egg_sheng_yu_num", eggTimes, "images", images,
                "kf_url", home().get("kf_url").getAsString(), "waiter_url", home().get("waiter_url").getAsString(),
                "zhu_xiao_url", home().get("zhu_xiao_url").getAsString(),
                "all_progress", allProgress(),
                "live", map("lives", lives, "next_live_time", lives < max ? energy.get("recover_seconds").getAsInt() : -1),
                "moneyTree", map("unlock", 1, "num", treeTimes, "taskid", "tree", "money_tree_close", false, "next_live_time", 0,
                        "red", tree.get("red").getAsString()),
                "new_user", map("exp", exp, "next_level_exp", perLevel(), "current_level", level),
                "normal_upgrade", 1, "withdrawal_upgrade", 1,
                "rain_red_num", userRedTimes.get("2"), "rain_red_next_live_time", 0, "shake_num", userRedTimes.get("1"), "shake_num_next_live_time", 0,
                "renwu_status", taskReady,
                "userProfile", map("user_level", level, "is_up_level", exp >= perLevel() ? 1 : 0, "uname", data.get("userName").getAsString()),
                "withdrawalLimit", money, "news_red_scene", newUser && !newerRedTaken ? 1 : 0, "no_take_newer_red", newerRedTaken);
    }

    /** The day of the week of daily gold that today is: the one signed today, else the next. */
    private int todaySignDay() {
        return signedToday ? signDays : signDays + 1;
    }

    /** The week of daily gold: days before today signed, today the next one; a phone check and a captcha until each was done. */
    private Object signInData() {
        if (!captchaPassed && signCaptchaId == null) signCaptchaId = Long.toHexString(random.nextLong());
        List<Map<String, Object>> days = new ArrayList<>();
        JsonArray golds = home().getAsJsonArray("sign_in");
        int today = todaySignDay();
        for (int day = 1; day <= golds.size(); day++) {
            days.add(map("day", day, "money", golds.get(day - 1).getAsString(), "is_signed", day <= signDays ? 1 : 0, "is_today", day == today,
                    "type", "2", "withdraw_id", "sign" + day, "is_verify_phone", verifiedPhone == null, "is_verify_captcha", !captchaPassed,
                    "captcha_id", captchaPassed ? "" : signCaptchaId));
        }
        return map("bind_zfb", zfbBound, "signed_finish", signDays >= golds.size() && signWithdrawn, "daily_gold", days);
    }

    /** Signs today's day in; once signed, withdraws its gold to Alipay (which must be bound). */
    private Object dailyWithdraw() throws ApiError {
        JsonArray golds = home().getAsJsonArray("sign_in");
        if (!signedToday) {
            if (signDays >= golds.size()) throw new ApiError(400, "签到已完成");
            signedToday = true;
            signWithdrawn = false;
            signDays++;
            taskReady(1);
            return map("money", golds.get(signDays - 1).getAsString());
        }
        if (signWithdrawn) throw new ApiError(400, "今日已提现");
        if (!zfbBound) throw new ApiError(400, "请先绑定支付宝");
        if (verifiedPhone == null) throw new ApiError(400, "请先验证手机号");
        if (!captchaPassed) throw new ApiError(400, "请先完成安全验证");
        String amount = golds.get(signDays - 1).getAsString();
        signWithdrawn = true;
        withdrawals.add(amount + ":2");
        return map("money", amount);
    }

    /** A watched reward video: the signed-in day's video (position 1112) pays one more share of its gold, once. */
    private Object rewardVideo(JsonObject params) {
        if (!"1112".equals(text(params, "position")) || !signedToday || signExtraTaken) return null;
        signExtraTaken = true;
        String amount = home().getAsJsonArray("sign_in").get(signDays - 1).getAsString();
        pay(amount, 0);
        return map("msg", "再领¥" + amount + "已到账");
    }

    private String allProgress() {
        return "再得<font color=\"#D53718\">" + Math.max(0, perLevel() - exp) + "</font>经验升级可提现";
    }

    private JsonObject classic() {
        return data.getAsJsonObject("classic");
    }

    private void addClassicHandlers() {
        handlers.put("answerPage", p -> answerPage());
        handlers.put("answerRecord", this::answerRecord);
        handlers.put("redPackage", p -> classicRed(p.has("question_num") ? p.get("question_num").getAsInt() : 0, "red"));
        handlers.put("passRed", p -> classicRed(classicPassed, "pass_red"));
        handlers.put("redList", p -> {
            List<Map<String, Object>> days = new ArrayList<>();
            for (int day = 1; day <= home().getAsJsonArray("sign_in").size(); day++) {
                days.add(map("use_day", day, "is_sign", redListTaken.contains(day), "is_today", day == todaySignDay()));
            }
            return map("list", days);
        });
        handlers.put("openAnswerRed", p -> {
            int day = Integer.parseInt(text(p, "position")) + 1;
            int today = todaySignDay();
            if (redListTaken.contains(day)) throw new ApiError(400, "红包已领取");
            if (day != today) throw new ApiError(400, day > today ? "还未到领取时间" : "红包已过期");
            redListTaken.add(day);
            return payClassicRed("red_list");
        });
        handlers.put("guide", p -> {
            int seen = guideSeen ? 1 : 0;
            guideSeen = true;
            return map("is_guide", seen);
        });
        handlers.put("winningProbability", p -> map("status", classicRight > 0 && !withdrawTaskTaken ? 1 : 0,
                "probability", classic().get("probability").getAsString()));
        handlers.put("withdrawTask", p -> {
            if (withdrawTaskTaken || classicRight == 0) throw new ApiError(400, "暂无提现任务");
            withdrawTaskTaken = true;
            return map("withdraw_id", "task", "money", classic().get("withdraw_task").getAsFloat(), "prepay", 2, "type", "task", "pay_type", 2,
                    "user_money", money.floatValue(), "bind_wx", wxBound, "bind_zfb", zfbBound);
        });
    }

    /** The question reached, the list starting over after its last. */
    private JsonObject classicQuestion() {
        JsonArray questions = classic().getAsJsonArray("questions");
        return questions.get(classicIndex % questions.size()).getAsJsonObject();
    }

    /** The page: the question reached (a wrong one not revived comes again), lives, level, progress and the challenge's count. */
    private Object answerPage() {
        classicWrong = -1;
        JsonObject question = classicQuestion();
        return map("question", map("id", classicIndex + 1, "question_num", classicIndex + 1, "title", question.get("title").getAsString(),
                        "options", question.getAsJsonArray("options"), "question_analysis", question.get("analysis").getAsString()),
                "lives", lives, "user_level", level, "exp", exp, "next_level_exp", perLevel(), "user_question_num", classicRight, "cg_num", cgNum,
                "rules_link", classic().get("rules_link").getAsString(), "user_profile", map("close_red_num", 0, "questions_num", classicRight));
    }

    /**
     * A pick of the question reached: right, it adds experience, counts for the challenge and moves
     * on; wrong, it costs a life. A second record of the question just answered wrong revives it: the
     * life comes back and it counts as right.
     */
    private Object answerRecord(JsonObject params) throws ApiError {
        int num = Integer.parseInt(text(params, "answer_id"));
        boolean right;
        if (num == classicWrong) {
            classicWrong = -1;
            lives++;
            right = true;
        } else {
            if (num != classicIndex + 1) throw new ApiError(400, "题目已过期");
            if (lives <= 0) throw new ApiError(400, "体力不足，请先领取体力");
            JsonObject question = classicQuestion();
            right = text(params, "index").equals(question.get("answer").getAsString());
            if (!right) {
                lives--;
                classicWrong = num;
            }
        }
        if (right) {
            classicIndex++;
            classicRight++;
            classicPassed = num;
            cgNum++;
            exp += classic().get("exp").getAsInt();
        }
        JsonObject one = null;
        JsonObject two = null;
        for (JsonElement level : classic().getAsJsonArray("levels")) {
            if (level.getAsJsonObject().get("level").getAsInt() < classicRight) continue;
            if (one == null) one = level.getAsJsonObject();
            else if (two == null) two = level.getAsJsonObject();
        }
        int end = two != null ? two.get("level").getAsInt() : one != null ? one.get("level").getAsInt() : -1;
        return map("isRight", right, "user_live", lives, "money_tree_rate_start", 0, "money_tree_rate_end", end,
                "levelMsg", one == null ? "" : "再答对" + (one.get("level").getAsInt() - classicRight) + "题解锁【" + one.get("title").getAsString() + "】",
                "one", one, "two", two, "user_question_num", classicRight, "withdraw_rule_msg", right ? "" : "看视频可复活本题",
                "withdrawal_upgrade", 1, "normal_upgrade", 1, "news_red_scene", 0, "news_red_question_after", 0, "no_take_newer_red", newerRedTaken);
    }

    /** The packet of a passed question (kind "red", or "pass_red" opened with its video), once per question. */
    private Object classicRed(int questionNum, String kind) throws ApiError {
        if (questionNum <= 0 || questionNum > classicIndex) throw new ApiError(400, "请先答对本题");
        if (!classicPaid.add(questionNum)) throw new ApiError(400, "红包已领取");
        return payClassicRed(kind);
    }

    /** Pays the classic game's packet of a kind (its amount in the data file) and answers it. */
    private Object payClassicRed(String kind) {
        String red = classic().get(kind).getAsString();
        pay(red, 0);
        return map("red", red, "exp", 0);
    }

    /** 1 = open for sign-up (again, once a round's time has run out), 2 = signed up and running. */
    private int challengeStatus() {
        if (cgStatus == 2 && System.currentTimeMillis() >= cgEndsAt) cgStatus = 1;
        return cgStatus;
    }

    private int challengeGoal() {
        return home().get("challenge_goal").getAsInt();
    }

    /** A level-up once the level's experience is there: up_type "1" pays a withdrawal too, and its way "2" confirms the level-up made. */
    private Object upgrade(JsonObject params) throws ApiError {
        String way = text(params, "way");
        if ("1".equals(text(params, "up_type")) && "2".equals(way)) {
            return map("money", 0.0, "up_type", "2", "user_level", level, "is_up_level", exp >= perLevel() ? 1 : 0, "img", map());
        }
        if (exp < perLevel()) throw new ApiError(400, "经验不足，继续答题升级吧");
        exp -= perLevel();
        level++;
        String upType = text(params, "up_type");
        return map("money", "1".equals(upType) ? Double.parseDouble(home().get("upgrade_money").getAsString()) : 0.0, "up_type", upType,
                "user_level", level, "is_up_level", exp >= perLevel() ? 1 : 0, "img", map());
    }

    /** Pays a level-up's money to WeChat, which must be bound (status 2 otherwise). */
    private Object upgradeWithdraw(JsonObject params) throws ApiError {
        if (!wxBound) throw new ApiError(2, "请先绑定微信");
        String amount = new BigDecimal(text(params, "money")).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        withdrawals.add(amount + ":1");
        return map("money", amount, "txType", 1);
    }

    private Object takeMoneyTree() throws ApiError {
        if (treeTimes <= 0) throw new ApiError(400, "今日摇钱树次数已用完");
        treeTimes--;
        JsonObject tree = home().getAsJsonObject("money_tree");
        pay(tree.get("red").getAsString(), tree.get("exp").getAsInt());
        return map("red", tree.get("red").getAsString(), "exp", tree.get("exp").getAsInt());
    }

    private JsonObject words() {
        return data.getAsJsonObject("identifyWords");
    }

    private Map<String, Object> speed() {
        return map("start", wordRight, "len", words().get("len").getAsInt());
    }

    private Map<String, Object> gameReward(String red, int addExp) {
        pay(red, addExp);
        return map("exp", addExp, "next_level_exp", perLevel(), "current_level_exp", exp, "current_level", level, "money", money.toPlainString(), "red", red);
    }

    private void addGameHandlers() {
        handlers.put("identifyWordsTimes", p -> map("timesRemainingToday", wordTimes));
        handlers.put("identifyWords", p -> identifyWords());
        handlers.put("identifyWordsAnswer", p -> {
            if (!text(p, "key").equals(wordKey)) throw new ApiError(400, "题目已过期");
            boolean right = "1".equals(text(p, "flag"));
            if (right) {
                wordRight++;
                wordIndex++;
            }
            return map("flag", right, "speedProgress", speed());
        });
        handlers.put("identifyWordsRevive", p -> null);
        handlers.put("identifyWordsQuit", p -> {
            wordRound = false;
            wordRight = 0;
            return null;
        });
        handlers.put("identifyWordsReward", p -> {
            if (wordRight < words().get("len").getAsInt()) throw new ApiError(400, "挑战未完成");
            wordRound = false;
            wordRight = 0;
            String red = new BigDecimal(words().get("red").getAsString()).multiply(new BigDecimal("all".equals(text(p, "kind")) ? 2 : 1)).toPlainString();
            return gameReward(red, words().get("exp").getAsInt());
        });
        handlers.put("picGuessIdiom", p -> picGuessIdiom());
        handlers.put("picGuessAnswer", p -> {
            idiomIndex++;
            return null;
        });
        handlers.put("picGuessRed", p -> {
            JsonObject game = data.getAsJsonObject("picGuess");
            if ("cai".equals(text(p, "kind"))) {
                if (picPapersOpened >= game.get("papers").getAsInt()) throw new ApiError(400, "红包已领完");
                picPapersOpened++;
            } else {
                if (idiomIndex < game.getAsJsonArray("idioms").size()) throw new ApiError(400, "答完全部题目才能领取");
                if (picRoundRedTaken) throw new ApiError(400, "红包已领取");
                picRoundRedTaken = true;
            }
            String red = new BigDecimal(game.get("red").getAsString()).multiply(new BigDecimal("one".equals(text(p, "kind")) ? 1 : 2)).toPlainString();
            return gameReward(red, game.get("exp").getAsInt());
        });
    }

    /** The next question of the round; a round starts (and uses one of today's) with its first question. */
    private Object identifyWords() throws ApiError {
        if (!wordRound) {
            if (wordTimes <= 0) throw new ApiError(400, "今日次数已用完，明日再来");
            wordTimes--;
            wordRound = true;
            wordRight = 0;
        }
        JsonArray questions = words().getAsJsonArray("questions");
        JsonObject question = questions.get(wordIndex % questions.size()).getAsJsonObject();
        JsonArray chars = question.getAsJsonArray("words");
        wordKey = Long.toHexString(random.nextLong());
        return map("question", map("word1", chars.get(0).getAsString(), "word2", chars.get(1).getAsString(), "word3", chars.get(2).getAsString(),
                "word4", chars.get(3).getAsString(), "left", question.get("left").getAsString(), "right", question.get("right").getAsString(),
                "answer", question.get("answer").getAsString()),
                "countDown", words().get("count_down").getAsInt(), "speedProgress", speed(), "timesRemainingToday", wordTimes, "answerKey", wordKey);
    }

    private Object picGuessIdiom() {
        JsonObject game = data.getAsJsonObject("picGuess");
        JsonArray idioms = game.getAsJsonArray("idioms");
        if (idiomIndex >= idioms.size()) return map("finishStatus", 1);
        JsonObject idiom = idioms.get(idiomIndex).getAsJsonObject();
        List<String> chars = new ArrayList<>();
        for (JsonElement c : idiom.getAsJsonArray("words")) chars.add(c.getAsString());
        Collections.shuffle(chars, random);
        int tools = game.get("tools").getAsInt();
        return map("finishStatus", 0, "redPaperMinAmount", game.get("red_min").getAsDouble(), "redPaperChance", game.get("red_chance").getAsDouble(),
                "redPaperValue", game.get("red_value").getAsInt(), "adInterval", game.get("ad_interval").getAsInt(), "money", money.toPlainString(),
                "progress", map("current", idiomIndex + 1, "total", idioms.size()),
                "question", map("id", idiomIndex + 1, "answer", idiom.get("answer").getAsString(), "image", url() + idiom.get("image").getAsString(), "words", chars),
                "tipsFreeCount", tools, "tipsAdCount", tools, "removeFreeCount", tools, "removeAdCount", tools);
    }
}
