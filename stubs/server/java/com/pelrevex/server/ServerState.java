// Stand-in for the app's HTTP server (the real one cannot be had): the server's state, kept in memory
// (seed data from seed.json, users, SMS codes, notes, feedback, reports, analyses, coupons used, orders,
// VIP periods, uploaded logos), and the handler of every API path, each reply computed from the request
// and that state.
package com.pelrevex.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ServerState {

    private static final int PAGE_SIZE = 10;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final JsonObject seed;

    // seed data, indexed
    private final List<JsonObject> categories = new ArrayList<>();
    private final Map<String, JsonObject> categoryById = new HashMap<>();
    private final Map<String, JsonObject> typeById = new HashMap<>();
    private final Map<String, String> categoryOfType = new HashMap<>();
    private final Map<String, JsonObject> questionById = new HashMap<>();
    private final Map<String, JsonObject> articleById = new HashMap<>();

    // live state
    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();      // mobile#code_type -> code
    private final Map<String, String> lastCodes = new HashMap<>();  // mobile -> last code sent
    private final List<Note> notes = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Set<String>> usedCoupons = new HashMap<>();
    private final Map<String, Upload> logos = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final List<Map<String, String>> analyses = new ArrayList<>();
    private int nextUserId = 1;
    private int nextNoteId = 1;
    private int nextOrderId = 1;
    private int nextLogoId = 1;

    static final class User {
        String id, mobile, password, name, img = "", slogan = "", sex = "", birthday = "", city = "";
        String vipStart = "", vipEnd = "";
    }

    static final class Note {
        String id, userId, testPoolId, content, addTime;
    }

    static final class Order {
        String id, userId, categoryId, title, subTitle, testPoolCount, payTypeTitle, addTime, endTime;
        int payPrice;
    }

    /** A file part of a multipart request. */
    public static final class Upload {
        final String filename;
        final String contentType;
        final byte[] data;

        public Upload(String filename, String contentType, byte[] data) {
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** A reply body with its content type. */
    public static final class Reply {
        final byte[] body;
        final String contentType;

        Reply(byte[] body, String contentType) {
            this.body = body;
            this.contentType = contentType;
        }

        static Reply text(String text) {
            return new Reply(text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        }
    }

    public ServerState(File seedFile) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(seedFile.toPath()), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            categories.add(category);
            categoryById.put(str(category, "category_id"), category);
            for (JsonElement t : category.getAsJsonArray("types")) {
                JsonObject type = t.getAsJsonObject();
                typeById.put(str(type, "type_id"), type);
                categoryOfType.put(str(type, "type_id"), str(category, "category_id"));
                for (JsonElement q : type.getAsJsonArray("questions")) {
                    questionById.put(str(q.getAsJsonObject(), "test_pool_id"), q.getAsJsonObject());
                }
            }
        }
        for (String section : Arrays.asList("home", "index")) {
            for (String list : Arrays.asList("essay_list", "carousel_list")) {
                for (JsonElement a : seed.getAsJsonObject(section).getAsJsonArray(list)) {
                    articleById.put(str(a.getAsJsonObject(), "id"), a.getAsJsonObject());
                }
            }
        }
    }

    // ---- for tests ----

    /** The last SMS code sent to this phone (any code_type), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** Feedback kept: user_id, content, add_time. */
    public synchronized List<Map<String, String>> getFeedback() {
        return copy(feedback);
    }

    /** Wrong-question reports kept: user_id, test_pool_id, report_content, add_time. */
    public synchronized List<Map<String, String>> getReports() {
        return copy(reports);
    }

    /** Answer analyses kept for review: user_id, test_pool_id, analysis_content, add_time. */
    public synchronized List<Map<String, String>> getAnalyses() {
        return copy(analyses);
    }

    private static List<Map<String, String>> copy(List<Map<String, String>> list) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : list) {
            out.add(new LinkedHashMap<>(m));
        }
        return out;
    }

    // ---- API ----

    /** Answers a POST to .../api/{name} (name = its last two segments), or null for an unknown path. */
    public synchronized Reply api(String name, Map<String, String> params, Map<String, Upload> files, String host)
            throws GeneralSecurityException {
        Req r = new Req(params);
        switch (name) {
            case "User/send_sms_check": return sendSms(r);
            case "User/login": return login(r);
            case "User/reset_password": return resetPassword(r);
            case "UCenter/upload_user_logo": return uploadLogo(r, files, host);
            case "UCenter/get_user_profile": return profile(r);
            case "UCenter/edit_user_info": return editUserInfo(r);
            case "UCenter/user_feedback": return keepFeedback(r);
            case "UCenter/report_error_test": return keepReport(r);
            case "UCenter/add_analysis": return keepAnalysis(r);
            case "UCenter/common_question": return ok("", map("question_list", seed.getAsJsonArray("faq")));
            case "Pelrevex/mark_list": return markList(r);
            case "UCenter/add_mark": return addMark(r);
            case "UCenter/edit_mark": return editMark(r);
            case "UCenter/del_mark": return delMark(r);
            case "Pelrevex/my_mark_listV2": return myMarks(r);
            case "UCenter/user_coupon": return coupons(r);
            case "UCenter/get_my_courseV2": return myCourses(r);
            case "UCenter/pay_success": return paySuccess(r);
            case "System/check_version": return checkVersion(r, host);
            case "System/getShareResource": return share(host);
            case "SuperCar/home": return news("home", host);
            case "SuperCar/index": return news("index", host);
            case "Pelrevex/get_category": return categoryList(r);
            case "Pelrevex/course_brief_info": return courseBrief(r);
            case "Pelrevex/get_exam_info": return examInfo(r);
            case "Exam/get_test_pool_type": return testPoolTypes(r);
            case "Pelrevex/test_pool_pelrevex": return testPool(r);
            case "Pelrevex/course_price": return coursePrice(r);
            case "UCenter/vip_list": return vipList();
            case "Pelrevex/buy_course": return buyCourse(r);
            case "UCenter/buy_vip": return buyVip(r);
            default: return null;
        }
    }

    private Reply sendSms(Req r) {
        String mobile = r.get("mobile");
        String type = r.get("code_type");
        if (!mobile.matches("1\\d{10}")) {
            return fail(2, "请输入正确的手机号");
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            return fail(2, "验证码类型错误");
        }
        if (!sha1(mobile + r.get("timestamp") + r.get("openudid") + "msg").equals(r.get("msg_token"))) {
            return fail(2, "请求校验失败");
        }
        boolean registered = usersByMobile.containsKey(mobile);
        if ("1".equals(type) && registered) {
            return fail(2, "该手机号已注册");
        }
        if ("2".equals(type) && !registered) {
            return fail(2, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "#" + type, code);
        lastCodes.put(mobile, code);
        // No SMS is sent; the code only goes to standard output and to lastSmsCode.
        System.out.println("SMS code for " + mobile + ": " + code);
        return ok("发送成功", null);
    }

    private Reply login(Req r) {
        String mobile = r.get("mobile");
        String password = r.get("password");
        String code = r.get("code");
        if (mobile.isEmpty() || password.isEmpty()) {
            return fail(0, "请输入手机号和密码");
        }
        User user = usersByMobile.get(mobile);
        if (!code.isEmpty()) { // registration
            if (user != null) {
                return fail(0, "该手机号已注册");
            }
            if (!code.equals(codes.get(mobile + "#1"))) {
                return fail(0, "验证码错误");
            }
            if (password.length() < 6) {
                return fail(0, "密码至少是6位");
            }
            codes.remove(mobile + "#1");
            user = new User();
            user.id = String.valueOf(nextUserId++);
            user.mobile = mobile;
            user.password = password;
            user.name = "学员" + mobile.substring(mobile.length() - 4);
            usersById.put(user.id, user);
            usersByMobile.put(mobile, user);
            return ok("注册成功", map("user_id", user.id, "user_name", user.name, "user_img", user.img));
        }
        if (user == null) {
            return fail(0, "该手机号未注册");
        }
        if (!user.password.equals(password)) {
            return fail(0, "密码错误");
        }
        return ok("登录成功", map("user_id", user.id, "user_name", user.name, "user_img", user.img));
    }

    private Reply resetPassword(Req r) {
        String mobile = r.get("mobile");
        User user = usersByMobile.get(mobile);
        if (user == null) {
            return fail(0, "该手机号未注册");
        }
        if (r.get("code").isEmpty() || !r.get("code").equals(codes.get(mobile + "#2"))) {
            return fail(0, "验证码错误");
        }
        String password = r.get("password");
        if (password.length() < 6) {
            return fail(0, "密码至少是6位");
        }
        if (!password.equals(r.get("password_again"))) {
            return fail(0, "两次密码输入不一致");
        }
        codes.remove(mobile + "#2");
        user.password = password;
        return ok("密码修改成功", null);
    }

    private Reply uploadLogo(Req r, Map<String, Upload> files, String host) {
        User user = user(r);
        if (user == null) {
            return fail(0, "请先登录");
        }
        Upload logo = files.get("logo");
        if (logo == null || logo.data.length == 0) {
            return fail(0, "请选择头像");
        }
        String id = String.valueOf(nextLogoId++);
        logos.put(id, logo);
        user.img = "http://" + host + "/logo/" + id;
        return ok("上传成功", null);
    }

    private Reply profile(Req r) {
        User user = user(r);
        if (user == null) {
            return fail(0, "请先登录");
        }
        return ok("", map("user_id", user.id, "user_name", user.name, "user_img", user.img, "mobile", user.mobile,
                "slogan", user.slogan, "sex", user.sex, "birthday", user.birthday, "city", user.city,
                "is_vip", isVip(user) ? "1" : "0", "vip_start_time", user.vipStart, "vip_end_time", user.vipEnd));
    }

    private Reply editUserInfo(Req r) {
        User user = user(r);
        if (user == null) {
            return fail(0, "请先登录");
        }
        if (r.has("user_name") && r.get("user_name").isEmpty()) {
            return fail(0, "昵称不能为空");
        }
        if (r.has("user_name")) user.name = r.get("user_name");
        if (r.has("slogan")) user.slogan = r.get("slogan");
        if (r.has("sex")) user.sex = r.get("sex");
        if (r.has("birthday")) user.birthday = r.get("birthday");
        if (r.has("city")) user.city = r.get("city");
        return ok("保存成功", null);
    }

    private Reply keepFeedback(Req r) {
        if (r.get("content").isEmpty()) {
            return fail(0, "请输入反馈内容");
        }
        feedback.add(strMap("user_id", r.get("user_id"), "content", r.get("content"), "add_time", today()));
        return ok("反馈成功", null);
    }

    private Reply keepReport(Req r) {
        if (!questionById.containsKey(r.get("test_pool_id"))) {
            return fail(0, "试题不存在");
        }
        if (r.get("report_content").isEmpty()) {
            return fail(0, "请输入举报内容");
        }
        reports.add(strMap("user_id", r.get("user_id"), "test_pool_id", r.get("test_pool_id"),
                "report_content", r.get("report_content"), "add_time", today()));
        return ok("举报成功", null);
    }

    private Reply keepAnalysis(Req r) {
        if (!questionById.containsKey(r.get("test_pool_id"))) {
            return fail(0, "试题不存在");
        }
        if (r.get("analysis_content").isEmpty()) {
            return fail(0, "试题解析内容不能为空");
        }
        analyses.add(strMap("user_id", r.get("user_id"), "test_pool_id", r.get("test_pool_id"),
                "analysis_content", r.get("analysis_content"), "add_time", today()));
        return ok("提交成功", null);
    }

    // ---- notes ----

    private Reply markList(Req r) {
        User user = user(r);
        if (user == null) {
            return fail(0, "请先登录");
        }
        Set<String> ids = new HashSet<>();
        for (String id : r.get("test_pool_ids").split(",")) {
            ids.add(id.trim());
        }
        List<Object> list = new ArrayList<>();
        for (Note note : notes) {
            if (note.userId.equals(user.id) && ids.contains(note.testPoolId)) {
                list.add(map("mark_id", note.id, "mark_content", note.content, "test_pool_id", note.testPoolId,
                        "add_time", note.addTime));
            }
        }
        return ok("", list);
    }

    private Reply addMark(Req r) {
        User user = user(r);
        if (user == null) {
            return fail(0, "请先登录");
        }
        String testPoolId = r.get("test_pool_id");
        if (!questionById.containsKey(testPoolId)) {
            return fail(0, "试题不存在");
        }
        if (r.get("mark_content").isEmpty()) {
            return fail(0, "笔记内容不能为空");
        }
        for (Note note : notes) { // one note per user and question
            if (note.userId.equals(user.id) && note.testPoolId.equals(testPoolId)) {
                note.content = r.get("mark_content");
                return ok("笔记已更新", null);
            }
        }
        Note note = new Note();
        note.id = String.valueOf(nextNoteId++);
        note.userId = user.id;
        note.testPoolId = testPoolId;
        note.content = r.get("mark_content");
        note.addTime = today();
        notes.add(note);
        return ok("笔记添加成功", null);
    }

    private Reply editMark(Req r) {
        User user = user(r);
        if (user == null) {
            return fail(0, "请先登录");
        }
        Note note = ownNote(user, r.get("mark_id"));
        if (note == null) {
            return fail(0, "笔记不存在");
        }
        if (r.get("mark_content").isEmpty()) {
            return fail(0, "笔记内容不能为空");
        }
        note.content = r.get("mark_content");
        return ok("笔记修改成功", null);
    }

    private Reply delMark(Req r) {
        User user = user(r);
        if (user == null) {
            return fail(0, "请先登录");
        }
        Note note = ownNote(user, r.get("mark_id"));
        if (note == null) {
            return fail(0, "笔记不存在");
        }
        notes.remove(note);
        return ok("笔记已删除", null);
    }

    /** The note with that id if this user owns it. */
    private Note ownNote(User user, String markId) {
        for (Note note : notes) {
            if (note.id.equals(markId) && note.userId.equals(user.id)) {
                return note;
            }
        }
        return null;
    }

    private Reply myMarks(Req r) {
        User user = user(r);
        if (user == null) {
            return fail(0, "请先登录");
        }
        List<Note> mine = new ArrayList<>();
        for (Note note : notes) {
            if (note.userId.equals(user.id)) {
                mine.add(note);
            }
        }
        Collections.reverse(mine); // newest first
        int page = r.page();
        List<Object> list = new ArrayList<>();
        for (Note note : pageOf(mine, page)) {
            list.add(map("mark_id", note.id, "mark_content", note.content, "test_pool_id", note.testPoolId,
                    "add_time", note.addTime, "test_pool_info", question(questionById.get(note.testPoolId))));
        }
        return ok("", map("page_info", map("page_id", page, "total_page", pageCount(mine.size())),
                "test_pool_mark_list", list));
    }

    // ---- coupons, orders, VIP ----

    private Reply coupons(Req r) {
        User user = user(r);
        if (user == null) {
            return fail(0, "请先登录");
        }
        boolean expired = "1".equals(r.get("type"));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement c : seed.getAsJsonArray("coupons")) {
            JsonObject coupon = c.getAsJsonObject();
            boolean past = str(coupon, "end_time").compareTo(today()) < 0;
            if (expired ? past : !past && !used(user, str(coupon, "coupon_id"))) {
                matching.add(coupon);
            }
        }
        int page = r.page();
        List<Object> list = new ArrayList<>();
        for (JsonObject coupon : pageOf(matching, page)) {
            list.add(map("coupon_id", str(coupon, "coupon_id"), "title", str(coupon, "title"),
                    "sub_title", str(coupon, "sub_title"), "price", num(coupon, "price"),
                    "end_time", str(coupon, "end_time")));
        }
        Map<String, Object> reply = map("success", 1, "msg", "",
                "pageInfo", map("page_id", page, "pageCount", pageCount(matching.size())), "list", list);
        return json(reply);
    }

    private boolean used(User user, String couponId) {
        Set<String> used = usedCoupons.get(user.id);
        return used != null && used.contains(couponId);
    }

    private Reply coursePrice(Req r) {
        JsonObject category = categoryById.get(r.get("category_id"));
        if (category == null) {
            return fail(0, "科目不存在");
        }
        List<Object> prices = new ArrayList<>();
        for (JsonElement p : category.getAsJsonArray("prices")) {
            JsonObject price = p.getAsJsonObject();
            prices.add(map("price_id", str(price, "price_id"), "title", str(price, "title"),
                    "subtitle", str(price, "subtitle"), "price", num(price, "price"),
                    "is_recommend", num(price, "is_recommend")));
        }
        return ok("", map("category_id", str(category, "category_id"), "title", str(category, "title"),
                "price_list", prices));
    }

    private Reply vipList() {
        List<Object> plans = new ArrayList<>();
        for (JsonElement p : seed.getAsJsonArray("vip_plans")) {
            JsonObject plan = p.getAsJsonObject();
            plans.add(map("vip_id", str(plan, "vip_id"), "title", str(plan, "title"),
                    "subtitle", str(plan, "subtitle"), "price", num(plan, "price"), "is_select", plans.isEmpty()));
        }
        return ok("", map("vip_list", plans));
    }

    private Reply buyCourse(Req r) {
        User user = user(r);
        if (user == null) {
            return fail(0, "请先登录");
        }
        JsonObject category = categoryById.get(r.get("category_id"));
        if (category == null) {
            return fail(0, "科目不存在");
        }
        JsonObject price = null;
        for (JsonElement p : category.getAsJsonArray("prices")) {
            if (str(p.getAsJsonObject(), "price_id").equals(r.get("price_id"))) {
                price = p.getAsJsonObject();
            }
        }
        if (price == null) {
            return fail(0, "请选择购买时长");
        }
        int pay = num(price, "price");
        String couponId = r.get("coupon_id");
        if (!couponId.isEmpty()) {
            JsonObject coupon = null;
            for (JsonElement c : seed.getAsJsonArray("coupons")) {
                if (str(c.getAsJsonObject(), "coupon_id").equals(couponId)) {
                    coupon = c.getAsJsonObject();
                }
            }
            if (coupon == null || used(user, couponId) || str(coupon, "end_time").compareTo(today()) < 0) {
                return fail(0, "优惠券不可用");
            }
            pay = Math.max(0, pay - num(coupon, "price"));
            if (!usedCoupons.containsKey(user.id)) {
                usedCoupons.put(user.id, new HashSet<String>());
            }
            usedCoupons.get(user.id).add(couponId);
        }
        Order valid = validOrder(user, str(category, "category_id"));
        String from = valid != null ? valid.endTime : today(); // a renewal runs on from the current end
        Order order = new Order();
        order.id = String.valueOf(nextOrderId++);
        order.userId = user.id;
        order.categoryId = str(category, "category_id");
        order.title = str(category, "title");
        order.subTitle = str(price, "subtitle");
        order.testPoolCount = String.valueOf(questionCount(category));
        order.payPrice = pay;
        order.payTypeTitle = payTypeTitle(r.get("pay_type"));
        order.addTime = today();
        order.endTime = plusDays(from, num(price, "days"));
        orders.add(order);
        return ok("购买成功", null);
    }

    private Reply buyVip(Req r) {
        User user = user(r);
        if (user == null) {
            return fail(0, "请先登录");
        }
        JsonObject plan = null;
        for (JsonElement p : seed.getAsJsonArray("vip_plans")) {
            if (str(p.getAsJsonObject(), "vip_id").equals(r.get("vip_id"))) {
                plan = p.getAsJsonObject();
            }
        }
        if (plan == null) {
            return fail(0, "请选择VIP套餐");
        }
        String from = today();
        if (isVip(user)) {
            from = user.vipEnd;
        } else {
            user.vipStart = today();
        }
        user.vipEnd = plusDays(from, num(plan, "days"));
        int all = 0;
        for (JsonObject category : categories) {
            all += questionCount(category);
        }
        Order order = new Order(); // kept for pay_success; not a course order
        order.id = String.valueOf(nextOrderId++);
        order.userId = user.id;
        order.title = str(plan, "title");
        order.subTitle = str(plan, "subtitle");
        order.testPoolCount = String.valueOf(all);
        order.payPrice = num(plan, "price");
        order.payTypeTitle = payTypeTitle(r.get("pay_type"));
        order.addTime = today();
        order.endTime = user.vipEnd;
        orders.add(order);
        return ok("开通成功", null);
    }

    private static String payTypeTitle(String payType) {
        return payType.isEmpty() || "alipay".equals(payType) ? "支付宝" : payType;
    }

    private Reply myCourses(Req r) {
        User user = user(r);
        if (user == null) {
            return fail(0, "请先登录");
        }
        List<Object> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userId.equals(user.id) && o.categoryId != null) {
                list.add(map("order_id", o.id, "pelrevex_category_id", o.categoryId, "title", o.title,
                        "sub_title", o.subTitle, "test_pool_count", o.testPoolCount, "pay_price", o.payPrice,
                        "pay_type_title", o.payTypeTitle, "add_time", o.addTime, "end_time", o.endTime,
                        "is_valid", o.endTime.compareTo(today()) >= 0 ? 1 : 0));
            }
        }
        return ok("", map("course_list", list));
    }

    private Reply paySuccess(Req r) {
        User user = user(r);
        if (user == null) {
            return fail(0, "请先登录");
        }
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.userId.equals(user.id)) {
                return ok("", map("pelrevex_info", map("title", o.title, "test_pool_count", o.testPoolCount,
                        "end_time", o.endTime, "pay_type_title", o.payTypeTitle, "pay_price", o.payPrice)));
            }
        }
        return fail(0, "暂无支付记录");
    }

    /** The user's order for that category that is still valid (latest end), or null. */
    private Order validOrder(User user, String categoryId) {
        Order best = null;
        if (user == null) {
            return null;
        }
        for (Order o : orders) {
            if (o.userId.equals(user.id) && categoryId.equals(o.categoryId) && o.endTime.compareTo(today()) >= 0
                    && (best == null || o.endTime.compareTo(best.endTime) > 0)) {
                best = o;
            }
        }
        return best;
    }

    private boolean isVip(User user) {
        return user != null && !user.vipEnd.isEmpty() && user.vipEnd.compareTo(today()) >= 0;
    }

    // ---- system, articles ----

    private Reply checkVersion(Req r, String host) {
        JsonObject latest = seed.getAsJsonObject("version");
        if (compareVersions(str(latest, "version"), r.get("version")) > 0) {
            return ok("发现新版本", map("version", str(latest, "version"), "apk_size", str(latest, "apk_size"),
                    "android_url", url(host, str(latest, "android_url"))));
        }
        return fail(2, "已是最新版本");
    }

    /** Compares dotted versions numerically part by part ("2.1.0" > "1.10" > "1.9"; "1.0" == "1"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? leadingNumber(x[i]) : 0;
            long q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    private Reply share(String host) {
        JsonObject share = seed.getAsJsonObject("share");
        return ok("", map("url", url(host, str(share, "url")), "imgUrl", url(host, str(share, "imgUrl")),
                "title", str(share, "title"), "content", str(share, "content")));
    }

    private Reply news(String section, String host) {
        JsonObject s = seed.getAsJsonObject(section);
        List<Object> carousel = new ArrayList<>();
        for (JsonElement b : s.getAsJsonArray("carousel")) {
            JsonObject banner = b.getAsJsonObject();
            carousel.add(map("title", str(banner, "title"), "img_url", url(host, str(banner, "img_url")),
                    "link_type", str(banner, "link_type"), "link_url", url(host, str(banner, "link_url"))));
        }
        return ok("", map("essay_list", articles(s.getAsJsonArray("essay_list"), host),
                "carousel_list", articles(s.getAsJsonArray("carousel_list"), host), "carousel", carousel));
    }

    private List<Object> articles(JsonArray array, String host) {
        List<Object> list = new ArrayList<>();
        for (JsonElement a : array) {
            JsonObject article = a.getAsJsonObject();
            String id = str(article, "id");
            list.add(map("id", id, "title", str(article, "title"), "author", str(article, "author"),
                    "publish_time", str(article, "publish_time"), "cover_url", url(host, "/img/cover_" + id + ".png"),
                    "content_url", url(host, "/article/" + id)));
        }
        return list;
    }

    // ---- categories and questions ----

    private Reply categoryList(Req r) {
        User user = user(r);
        boolean vip = isVip(user);
        List<Object> list = new ArrayList<>();
        for (JsonObject category : categories) {
            Order order = validOrder(user, str(category, "category_id"));
            list.add(map("category_id", str(category, "category_id"), "title", str(category, "title"),
                    "is_vip", vip ? "1" : "0", "order_id", order != null ? order.id : ""));
        }
        return ok("", list);
    }

    private Reply courseBrief(Req r) {
        JsonObject category = categoryById.get(r.get("category_id"));
        if (category == null) {
            return fail(0, "科目不存在");
        }
        return ok("", map("category_id", str(category, "category_id"), "title", str(category, "title"),
                "test_pool_count", String.valueOf(questionCount(category))));
    }

    private Reply examInfo(Req r) {
        User user = user(r);
        if (user == null) {
            return fail(0, "请先登录");
        }
        JsonObject category = categoryById.get(r.get("pelrevex_category_id"));
        if (category == null) {
            return fail(0, "科目不存在");
        }
        if (!isVip(user) && validOrder(user, str(category, "category_id")) == null) {
            return fail(0, "购买该科目题库后才能参加模拟考试");
        }
        JsonObject exam = seed.getAsJsonObject("exam");
        return ok("", map("category_id", str(category, "category_id"), "title", str(category, "title"),
                "user_name", user.name, "user_img", user.img, "exam_count", questionCount(category),
                "exam_time", num(exam, "exam_time"), "exam_pass_score", num(exam, "exam_pass_score")));
    }

    private Reply testPoolTypes(Req r) {
        JsonObject category = categoryById.get(r.get("category_id"));
        if (category == null) {
            return fail(0, "科目不存在");
        }
        List<Object> list = new ArrayList<>();
        for (JsonElement t : category.getAsJsonArray("types")) {
            JsonObject type = t.getAsJsonObject();
            list.add(map("type_id", str(type, "type_id"), "category_id", str(category, "category_id"),
                    "title", str(type, "title")));
        }
        return ok("", list);
    }

    /** The reply body is the DES3 encoding of the JSON. */
    private Reply testPool(Req r) throws GeneralSecurityException {
        Reply plain;
        JsonObject category = categoryById.get(r.get("category_id"));
        if (category == null) {
            plain = fail(0, "科目不存在");
        } else {
            List<Object> list = new ArrayList<>();
            if ("5".equals(r.get("type"))) { // mock exam: the whole category
                for (JsonElement t : category.getAsJsonArray("types")) {
                    for (JsonElement q : t.getAsJsonObject().getAsJsonArray("questions")) {
                        list.add(question(q.getAsJsonObject()));
                    }
                }
                plain = ok("", map("test_list", list));
            } else if (!str(category, "category_id").equals(categoryOfType.get(r.get("type_id")))) {
                plain = fail(0, "题型不存在");
            } else {
                for (JsonElement q : typeById.get(r.get("type_id")).getAsJsonArray("questions")) {
                    list.add(question(q.getAsJsonObject()));
                }
                plain = ok("", map("test_list", list));
            }
        }
        return Reply.text(Des3.encode(new String(plain.body, StandardCharsets.UTF_8)));
    }

    private static Map<String, Object> question(JsonObject q) {
        return map("test_pool_id", str(q, "test_pool_id"), "title", str(q, "title"), "type", str(q, "type"),
                "answer", str(q, "answer"), "explain", str(q, "explain"), "options", q.getAsJsonArray("options"));
    }

    private static int questionCount(JsonObject category) {
        int count = 0;
        for (JsonElement t : category.getAsJsonArray("types")) {
            count += t.getAsJsonObject().getAsJsonArray("questions").size();
        }
        return count;
    }

    // ---- GET resources ----

    /** GET paths: /img/NAME.png (generated), /logo/ID (uploaded), /article/ID and /download (pages). */
    public synchronized Reply resource(String path, String host) throws IOException {
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            String name = path.substring(5, path.length() - 4);
            if (!images.containsKey(name)) {
                images.put(name, name.startsWith("banner") ? png(320, 140, colour(name)) : png(120, 90, colour(name)));
            }
            return new Reply(images.get(name), "image/png");
        }
        if (path.startsWith("/logo/")) {
            Upload logo = logos.get(path.substring(6));
            return logo == null ? null : new Reply(logo.data, logo.contentType);
        }
        if (path.startsWith("/article/")) {
            JsonObject a = articleById.get(path.substring(9));
            if (a == null) {
                return null;
            }
            return page(str(a, "title"), str(a, "author") + " " + str(a, "publish_time"), str(a, "content"));
        }
        if (path.equals("/download")) {
            JsonObject v = seed.getAsJsonObject("version");
            JsonObject s = seed.getAsJsonObject("share");
            return page(str(s, "title"), "最新版本 " + str(v, "version") + "（" + str(v, "apk_size") + "）",
                    str(s, "content"));
        }
        return null;
    }

    private static Reply page(String title, String line, String content) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head>"
                + "<body><h1>" + esc(title) + "</h1><p>" + esc(line) + "</p><p>" + esc(content) + "</p></body></html>";
        return new Reply(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static final int[] PALETTE = {0x4A90D9, 0x5CB85C, 0xF0AD4E, 0xD9534F, 0x8E6CC8, 0x3BB3A6};

    private static int colour(String name) {
        return PALETTE[(name.hashCode() & 0x7fffffff) % PALETTE.length];
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + width * 3]; // filter byte 0, then RGB
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < height; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(d, "IHDR", header.toByteArray());
        chunk(d, "IDAT", pixels.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    // ---- helpers ----

    /** The request's params, trimmed, "" when absent. */
    private static final class Req {
        private final Map<String, String> params;

        Req(Map<String, String> params) {
            this.params = params;
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        boolean has(String key) {
            return params.containsKey(key);
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(get("page_id")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    private User user(Req r) {
        return usersById.get(r.get("user_id"));
    }

    private static <T> List<T> pageOf(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static int pageCount(int size) {
        return (size + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String plusDays(String date, int days) {
        return LocalDate.parse(date).plusDays(days).toString();
    }

    /** A path of the seed ("/img/x.png") becomes a URL on this server as the client named it. */
    private static String url(String host, String path) {
        return path.startsWith("/") ? "http://" + host + path : path;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static Map<String, String> strMap(String... keysAndValues) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private Reply ok(String msg, Object list) {
        Map<String, Object> reply = map("success", 1, "msg", msg);
        if (list != null) {
            reply.put("list", list);
        }
        return json(reply);
    }

    private Reply fail(int success, String msg) {
        return json(map("success", success, "msg", msg));
    }

    private Reply json(Object reply) {
        return new Reply(gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }
}
