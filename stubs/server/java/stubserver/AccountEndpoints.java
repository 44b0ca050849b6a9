/*
 * STAND-IN (part of the server stand-in, see StubServer): the accounts - the passport (login with
 * its image captcha, the SMS code, password reset and change, logout), the push binding, the
 * profile and avatar, and feedback. Seeded from stubs/server/data/accounts.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.imageio.ImageIO;

/**
 * Employees are kept by emplid (the account of their sessions) and sign in with their phone. The app
 * sends a password as its SHA-256 hex digest; that digest is held only as its PBKDF2 hash under a salt
 * of the account's own, made anew with each password. After
 * captchaAfterFailures wrong passwords in a row a login needs the code of an image captcha: the
 * image's answer carries an x-auth-token, which the app stores and sends with the next login.
 */
public final class AccountEndpoints implements StubServer.Area {
    /**
     * Returned both for a phone with no account and for a wrong password below the captcha
     * threshold, so a login answer does not tell which of the two failed.
     */
    static final int WRONG_PASSWORD = 90004;
    /** The app shows its captcha row on this code. */
    static final int CAPTCHA_REQUIRED = 90005;
    /**
     * Given by the phone check, SMS sending and password reset, which, unlike login, do say when a
     * phone has no account.
     */
    static final int NO_ACCOUNT = 90002;
    /**
     * Given by resetPassword when no code was sent to the phone or the code given differs from it.
     */
    static final int WRONG_SMS_CODE = 90006;
    /**
     * Given by changePassword when oldPassword does not match the stored hash; the password is
     * then left as it was.
     */
    static final int WRONG_OLD_PASSWORD = 90007;
    /**
     * Serves both for a session whose emplid has no account here and for an avatar name that no
     * account holds.
     */
    static final int NO_EMPLOYEE = 404;
    /**
     * Given for an upload with no file part or an empty one, for a feedback type not in use and
     * for blank feedback content.
     */
    static final int BAD_REQUEST = 400;
    /** No session: the app sends the user to its login screen. */
    static final int SESSION_EXPIRED = -401;
    /** PBKDF2-HMAC-SHA256 rounds over a received password digest. */
    static final int HASH_ROUNDS = 600000;

    /** One employee. */
    static final class Account {
        /**
         * emplid keys byEmplid and phone keys byPhone; both maps hold the same Account object, so
         * a change made through one lookup is seen through the other.
         */
        String emplid, phone, name, sex, marketDescr, departmentName, head;
        /**
         * keep replaces salt and hash together, and matches needs the pair from the same call to
         * keep.
         */
        byte[] salt, hash;
        /**
         * Wrong passwords in a row: login raises it on each mismatch, also one sent with a correct
         * captcha, and sets it to 0 on success; resetPassword sets it to 0 as well.
         */
        int failures;
        /**
         * Null until uploadAvatar stores the uploaded bytes as they came.
         */
        byte[] avatar;
        /**
         * The last segment of the avatar URL: emplid, a dash, eight characters of a random UUID
         * and .jpg. Each upload makes a new name, so the URL of an earlier upload no longer finds
         * an image.
         */
        String avatarName;
    }

    /**
     * One generator for captcha codes, SMS codes and salts; outside the constructor it is used
     * only from synchronized methods.
     */
    private final SecureRandom random = new SecureRandom();
    private final int captchaAfterFailures;
    /**
     * Insertion order is the seed's order, which is also the order avatarImage searches.
     */
    private final Map<String, Account> byEmplid = new LinkedHashMap<>();
    /**
     * If two seed accounts share a phone, the later one replaces the earlier here, while both stay
     * in byEmplid.
     */
    private final Map<String, Account> byPhone = new HashMap<>();
    /**
     * Kept whole from the seed; typesInUse filters and sorts it anew on each request.
     */
    private final JsonArray feedbackTypes;
    /** token of a captcha image -> its code */
    private final Map<String, String> captchas = new HashMap<>();
    /** phone -> the SMS code last sent to it */
    private final Map<String, String> smsSent = new HashMap<>();
    /** push tag -> account bound to it */
    private final Map<String, String> pushTags = new HashMap<>();
    /**
     * Kept in the order received; each entry's id is its position counted from 1.
     */
    private final List<JsonObject> feedbacks = new ArrayList<>();

    public AccountEndpoints() {
        JsonObject seed = StubServer.seed("accounts");
        captchaAfterFailures = seed.get("captchaAfterFailures").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.emplid = o.get("emplid").getAsString();
            a.phone = o.get("phone").getAsString();
            // Seed passwords are plain text, so they pass through sha256 first and end up held
            // just as a password that the app sends as its digest.
            keep(a, sha256(o.get("password").getAsString()));
            a.name = o.get("name").getAsString();
            a.sex = o.get("sex").getAsString();
            a.marketDescr = o.get("marketDescr").getAsString();
            a.departmentName = o.get("departmentName").getAsString();
            a.head = o.get("head").getAsString();
            byEmplid.put(a.emplid, a);
            byPhone.put(a.phone, a);
        }
        feedbackTypes = seed.getAsJsonArray("feedbackTypes");
    }

    @Override
    public void register(final StubServer server) {
        // Each handler returns the body to send: captcha a PNG, avatarImage the stored bytes or a
        // JSON envelope, the others a JSON answer.
        server.on("/uc/passport/login/app", call -> login(server, call));
        server.on("/uc/passport/verifycode/image", call -> captcha(call));
        server.on("/uc/passport/check/phone", call -> checkPhone(server, call));
        server.on("/uc/passport/sendSmsCode", call -> sendSmsCode(server, call));
        server.on("/uc/passport/employee/password/retrieve", call -> resetPassword(server, call));
        server.on("/uc/passport/employee/password/modify", call -> changePassword(server, call));
        server.on("/uc/passport/app/logout", call -> logout(server, call));
        server.on("/channel/longyan/message/app/register", call -> bindPush(server, call));
        server.on("/channel/longyan/message/app/destroy", call -> unbindPush(server, call));
        server.on("/channel/longyan/user/user-info", call -> personInfo(server, call));
        server.on("/channel/longyan/user/avatar-ly-img", call -> queryAvatar(server, call));
        server.on("/channel/longyan/user/avatar-ly-upload", call -> uploadAvatar(server, call));
        // The trailing * routes any avatar name here; avatarImage takes the name from the last
        // path segment.
        server.on("/channel/longyan/user/avatar/*", call -> avatarImage(server, call));
        // The feedback types are served without any session check.
        server.on("/channel2/longyan/api/appFeedbackType/listAll", call -> server.ok(typesInUse()));
        server.on("/channel2/longyan/api/appFeedback/createFeedback", call -> submitFeedback(server, call));
    }

    /** What a user reads off the captcha image the app holds under this token. */
    public synchronized String captchaCode(String token) {
        // Null once a login has used the token, since login removes it whether or not the code was
        // right.
        return captchas.get(token);
    }

    /** What a user reads off the last SMS sent to this phone. */
    public synchronized String smsCode(String phone) {
        // Stays until a password reset with it succeeds; sending again to the phone replaces it.
        return smsSent.get(phone);
    }

    /** The account whose push tag this is, or null. */
    public synchronized String pushBinding(String tag) {
        return pushTags.get(tag);
    }

    /** The stored avatar image of the employee, or null. */
    public synchronized byte[] avatar(String emplid) {
        return byEmplid.get(emplid).avatar;
    }

    /** The feedback received so far. */
    public synchronized List<JsonObject> feedbacks() {
        // A copy of the list, so a caller can iterate it while new feedback arrives; the
        // JsonObjects in it are the ones held here.
        return new ArrayList<>(feedbacks);
    }

    private synchronized JsonObject login(StubServer server, StubServer.Call call) {
        // String.valueOf turns a missing username into the text null, which is then looked up as
        // that text rather than as a null key.
        Account a = byPhone.get(String.valueOf(call.param("username")));
        if (a == null) {
            return server.envelope(WRONG_PASSWORD, "用户名或密码错误", null);
        }
        // The captcha is checked before the password, so once the threshold is reached no password
        // is tried until a right captcha comes with it.
        if (a.failures >= captchaAfterFailures) {
            String token = call.header("x-auth-token");
            // remove makes each token single-use: it is gone even when the code given is wrong, so
            // after a failed attempt the app must fetch a new image.
            String expected = token == null ? null : captchas.remove(token);
            String given = call.param("imageCode");
            // A missing token, an unknown one or a missing imageCode all fail here; ignoring case
            // changes nothing for the digit codes made by captcha.
            if (expected == null || !expected.equalsIgnoreCase(given)) {
                return server.envelope(CAPTCHA_REQUIRED, "请输入正确的图片验证码", null);
            }
        }
        // matches gives false for a missing password, which then counts as one more failure.
        if (!matches(a, call.param("password"))) {
            a.failures++;
            // With captchaAfterFailures 3 and two failures so far, a third wrong password makes
            // failures 3, and 3 >= 3 returns CAPTCHA_REQUIRED, so the app shows its captcha row at
            // once rather than after one more refusal.
            return a.failures >= captchaAfterFailures
                    ? server.envelope(CAPTCHA_REQUIRED, "密码错误次数过多，请输入图片验证码", null)
                    : server.envelope(WRONG_PASSWORD, "用户名或密码错误", null);
        }
        a.failures = 0;
        // The same session token goes out twice, as the x-auth-token header and as the SESSION
        // cookie.
        String token = server.newSession(a.emplid);
        call.reply("x-auth-token", token);
        call.reply("Set-Cookie", "SESSION=" + token + "; Path=/; HttpOnly");
        JsonObject user = new JsonObject();
        user.addProperty("name", a.name);
        user.addProperty("phone", a.phone);
        user.addProperty("emplid", a.emplid);
        user.addProperty("sex", a.sex);
        user.addProperty("marketDescr", a.marketDescr);
        return server.ok(user);
    }

    /** A new four-digit code, drawn as seven-segment digits into a PNG. */
    private synchronized byte[] captcha(StubServer.Call call) throws IOException {
        // Each of the four digits is drawn from 0 to 9 on its own, so codes run from 0000 to 9999
        // and keep leading zeros.
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(random.nextInt(10));
        }
        // A random UUID without its dashes, 32 hex characters; entries leave the map only when a
        // login uses their token.
        String token = UUID.randomUUID().toString().replace("-", "");
        captchas.put(token, code.toString());
        call.reply("x-auth-token", token);
        return drawDigits(code.toString());
    }

    /** Segments a-g of each digit, as in a seven-segment display. */
    private static final String[] SEGMENTS = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg"};

    /**
     * Each character must be a digit 0 to 9, since it indexes SEGMENTS. A cell is 30 pixels wide
     * and the image 40 high, so four digits give a 130 by 40 image; horizontal bars are 14 by 3
     * and vertical ones 3 by 12.
     */
    static byte[] drawDigits(String digits) throws IOException {
        BufferedImage image = new BufferedImage(30 * digits.length() + 10, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEF3FA));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x1F4E8C));
        for (int i = 0; i < digits.length(); i++) {
            int x = 8 + 30 * i, y = 6;
            // The character minus '0' picks the digit's segments: '7' gives abc, the top bar and
            // the upper and lower right bars.
            for (char s : SEGMENTS[digits.charAt(i) - '0'].toCharArray()) {
                switch (s) {
                    case 'a': g.fillRect(x + 3, y, 14, 3); break;
                    case 'b': g.fillRect(x + 17, y + 3, 3, 12); break;
                    case 'c': g.fillRect(x + 17, y + 16, 3, 12); break;
                    case 'd': g.fillRect(x + 3, y + 28, 14, 3); break;
                    case 'e': g.fillRect(x, y + 16, 3, 12); break;
                    case 'f': g.fillRect(x, y + 3, 3, 12); break;
                    // Only g reaches the default: the middle bar at y + 14, between the upper and
                    // lower verticals.
                    default: g.fillRect(x + 3, y + 14, 14, 3); break;
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private synchronized JsonObject checkPhone(StubServer server, StubServer.Call call) {
        return byPhone.containsKey(call.param("mobile")) ? server.ok(null)
                : server.envelope(NO_ACCOUNT, "该手机号不存在", null);
    }

    /** "Sends" a six-digit code: the stand-in keeps it as the phone would show it. */
    private synchronized JsonObject sendSmsCode(StubServer server, StubServer.Call call) {
        String phone = call.param("mobile");
        if (!byPhone.containsKey(phone)) {
            return server.envelope(NO_ACCOUNT, "该手机号不存在", null);
        }
        // %06d pads with zeros, so a draw of 4217 becomes 004217, and the code replaces any
        // earlier one for this phone.
        smsSent.put(phone, String.format("%06d", random.nextInt(1000000)));
        return server.ok(null);
    }

    /**
     * No session is needed: the SMS code sent to the phone stands in for the old password.
     */
    private synchronized JsonObject resetPassword(StubServer server, StubServer.Call call) {
        String phone = call.param("mobile");
        Account a = byPhone.get(phone);
        if (a == null) {
            return server.envelope(NO_ACCOUNT, "该手机号不存在", null);
        }
        String sent = smsSent.get(phone);
        if (sent == null || !sent.equals(call.param("smsCode"))) {
            return server.envelope(WRONG_SMS_CODE, "短信验证码错误", null);
        }
        // Removed only on success, so each code resets the password once.
        smsSent.remove(phone);
        // The password parameter is the app's SHA-256 digest; it gets a fresh salt, and clearing
        // failures ends the captcha requirement for the next login.
        keep(a, call.param("password"));
        a.failures = 0;
        return server.ok(null);
    }

    private synchronized JsonObject changePassword(StubServer server, StubServer.Call call) {
        Account a = signedIn(server, call);
        if (a == null) {
            return refusal(server, call);
        }
        if (!matches(a, call.param("oldPassword"))) {
            return server.envelope(WRONG_OLD_PASSWORD, "原密码错误", null);
        }
        keep(a, call.param("newPassword"));
        // Answers with an explicit code 200 and its own message rather than through server.ok.
        return server.envelope(200, "密码修改成功", null);
    }

    private synchronized JsonObject logout(StubServer server, StubServer.Call call) {
        // Only the session is checked, not an employee account, so refusal here can only give
        // SESSION_EXPIRED.
        if (server.account(call) == null) {
            return refusal(server, call);
        }
        server.endSession(call);
        return server.ok(null);
    }

    private synchronized JsonObject bindPush(StubServer server, StubServer.Call call) {
        String account = server.account(call);
        if (account == null) {
            return refusal(server, call);
        }
        // The tag is bound to the session's account, also one that is no employee here; binding a
        // tag again replaces its earlier account.
        pushTags.put(call.param("tag"), account);
        return server.ok(null);
    }

    /** A device unbinds its tag also after its session has ended. */
    private synchronized JsonObject unbindPush(StubServer server, StubServer.Call call) {
        pushTags.remove(call.param("tag"));
        return server.ok(null);
    }

    private synchronized JsonObject personInfo(StubServer server, StubServer.Call call) {
        Account a = signedIn(server, call);
        if (a == null) {
            return refusal(server, call);
        }
        JsonObject info = new JsonObject();
        // The field names differ from login's answer: xingMing for the name and gender for the
        // sex.
        info.addProperty("xingMing", a.name);
        info.addProperty("departmentName", a.departmentName);
        info.addProperty("head", a.head);
        info.addProperty("gender", a.sex);
        JsonObject data = new JsonObject();
        data.add("userInfo", info);
        return server.ok(data);
    }

    private synchronized JsonObject queryAvatar(StubServer server, StubServer.Call call) {
        Account a = signedIn(server, call);
        if (a == null) {
            return refusal(server, call);
        }
        return avatarAnswer(server, call, a);
    }

    private synchronized JsonObject uploadAvatar(StubServer server, StubServer.Call call) {
        Account a = signedIn(server, call);
        if (a == null) {
            return refusal(server, call);
        }
        // Read from the raw multipart body; a request that is not multipart gives null and so the
        // refusal below.
        byte[] image = filePart(call, "file");
        if (image == null || image.length == 0) {
            JsonObject answer = server.envelope(BAD_REQUEST, "没有收到图片", null);
            // The extra ok flag goes alongside the envelope's code, false here and true in
            // avatarAnswer.
            answer.addProperty("ok", false);
            return answer;
        }
        a.avatar = image;
        a.avatarName = a.emplid + "-" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
        return avatarAnswer(server, call, a);
    }

    /** Both names under which the app reads the address: photo (query) and avatarImg (upload). */
    private JsonObject avatarAnswer(StubServer server, StubServer.Call call, Account a) {
        // The address is built from the request's own Host header, so it points back at the host
        // the app called; with no upload yet both fields are the empty string.
        String url = a.avatarName == null ? "" : "http://" + call.header("Host") + "/channel/longyan/user/avatar/" + a.avatarName;
        JsonObject data = new JsonObject();
        data.addProperty("photo", url);
        data.addProperty("avatarImg", url);
        JsonObject answer = server.ok(data);
        answer.addProperty("ok", true);
        return answer;
    }

    private synchronized Object avatarImage(StubServer server, StubServer.Call call) {
        // The name is everything after the last slash of the path.
        String name = call.path.substring(call.path.lastIndexOf('/') + 1);
        for (Account a : byEmplid.values()) {
            if (name.equals(a.avatarName)) {
                return a.avatar;
            }
        }
        // A JSON envelope goes back in place of image bytes when no account holds this name.
        return server.envelope(NO_EMPLOYEE, "没有这张图片", null);
    }

    private synchronized JsonArray typesInUse() {
        List<JsonObject> types = new ArrayList<>();
        for (JsonElement e : feedbackTypes) {
            // Only types with isUse equal to 1 are kept.
            if (e.getAsJsonObject().get("isUse").getAsInt() == 1) {
                types.add(e.getAsJsonObject());
            }
        }
        // Ascending by sort: types with sort 3, 1 and 2 come out in the order 1, 2, 3.
        types.sort((x, y) -> x.get("sort").getAsInt() - y.get("sort").getAsInt());
        JsonArray answer = new JsonArray();
        types.forEach(answer::add);
        return answer;
    }

    private synchronized JsonObject submitFeedback(StubServer server, StubServer.Call call) {
        String type = call.param("feedbackTypeId");
        boolean known = false;
        // The id is compared as text, and the loop runs over every type in use, with known set if
        // any of them matches.
        for (JsonElement e : typesInUse()) {
            known |= e.getAsJsonObject().get("id").getAsString().equals(type);
        }
        String content = call.param("content");
        if (!known) {
            return server.envelope(BAD_REQUEST, "反馈类型不存在", null);
        }
        if (content == null || content.trim().isEmpty()) {
            return server.envelope(BAD_REQUEST, "反馈内容不能为空", null);
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("id", feedbacks.size() + 1);
        // The type id is stored as a number after it matched the text of an id in use.
        feedback.addProperty("feedbackTypeId", Integer.parseInt(type));
        feedback.addProperty("content", content);
        feedback.addProperty("contactPhone", call.param("contactPhone"));
        // The emplid of the session, or null: feedback is accepted without a session.
        feedback.addProperty("emplid", server.account(call));
        feedbacks.add(feedback);
        JsonObject data = new JsonObject();
        data.addProperty("id", feedback.get("id").getAsInt());
        return server.ok(data);
    }

    /**
     * Null both for no session and for a session whose emplid has no account; refusal tells the
     * two apart.
     */
    private Account signedIn(StubServer server, StubServer.Call call) {
        String account = server.account(call);
        return account == null ? null : byEmplid.get(account);
    }

    /** No session: -401; a session of someone who is no employee here: 404. */
    private JsonObject refusal(StubServer server, StubServer.Call call) {
        return server.account(call) == null ? server.envelope(SESSION_EXPIRED, "登录已过期，请重新登录", null)
                : server.envelope(NO_EMPLOYEE, "没有这位员工", null);
    }

    /** The bytes of a multipart/form-data part with this name, or null. */
    private static byte[] filePart(StubServer.Call call, String name) {
        // The boundary is whatever follows boundary= in Content-Type; without it there is no part
        // to find.
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        // In the body each delimiter is two dashes before the boundary.
        String boundary = "--" + type.substring(at + "boundary=".length()).trim();
        // ISO-8859-1 keeps one char per byte, so indexes into the text are indexes into the bytes.
        String text = new String(call.bytes, StandardCharsets.ISO_8859_1);
        // A part runs from one delimiter to the next; the closing delimiter also starts with the
        // boundary, so it ends the last part.
        for (int part = text.indexOf(boundary); part >= 0; ) {
            int next = text.indexOf(boundary, part + boundary.length());
            // The part's headers end at the first blank line, CRLF CRLF, after its delimiter.
            int head = text.indexOf("\r\n\r\n", part);
            // No later delimiter, or no blank line before it, ends the search with null.
            if (next < 0 || head < 0 || head > next) {
                return null;
            }
            if (text.substring(part, head).contains("name=\"" + name + "\"")) {
                // head + 4 skips the blank line and next - 2 drops the CRLF before the next
                // delimiter: with the blank line at 100 and the delimiter at 120, bytes 104 to 117
                // are returned.
                return Arrays.copyOfRange(call.bytes, head + 4, next - 2);
            }
            part = next;
        }
        return null;
    }

    /** Holds the password digest that the app sent as its hash under a new salt. */
    private void keep(Account a, String digest) {
        // A new 16-byte salt on each call, so the same digest kept twice gives two different
        // hashes.
        a.salt = new byte[16];
        random.nextBytes(a.salt);
        a.hash = pbkdf2(digest, a.salt);
    }

    private static boolean matches(Account a, String digest) {
        // MessageDigest.isEqual compares every byte rather than stopping at the first difference.
        return digest != null && MessageDigest.isEqual(a.hash, pbkdf2(digest, a.salt));
    }

    private static byte[] pbkdf2(String digest, byte[] salt) {
        try {
            // The digest's characters are the PBKDF2 password, run HASH_ROUNDS times into a
            // 256-bit key.
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(digest.toCharArray(), salt, HASH_ROUNDS, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            // Unchecked, since the algorithm is taken to exist on the platform and callers have no
            // way to recover.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lowercase hex of the SHA-256 of the UTF-8 bytes, always 64 characters.
     */
    static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask with 0xff makes negative bytes print as two hex digits, for example -1
                // as ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
