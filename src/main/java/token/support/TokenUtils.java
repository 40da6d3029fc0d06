/*
 * Builds an AES-encrypted upload payload carrying an MD5 digest, validates and version-checks a
 * regex list before RegexPrefs stores it, and supplies Base64 without line wrapping and lowercase
 * hex MD5 for AesUtil and the payload builder.
 */
package token.support;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONObject;

public class TokenUtils {
    public static String getTokenDiscoverUrl() {
        return "alipaytoken://platformapi/tokendiscover?appId=10000012";
    }

    public static String md5(String string) {
        return md5Hex(string);
    }

    /**
     * sec is the MD5 of oldToken, then pkgName, brand and uploadData when non-empty, then "share";
     * the manufacturer is in the JSON but not the digest. Any exception or failed encryption gives
     * null.
     */
    public static String buildUploadToken(String oldToken, String pkgName, String uploadData) {
        try {
            JSONObject jsStr = new JSONObject();
            jsStr.put("token", oldToken);
            jsStr.put("package", pkgName);
            String brand = Build.BRAND;
            jsStr.put("brand", brand);
            jsStr.put("manufacture", Build.MANUFACTURER);
            jsStr.put("uploadData", uploadData);
            StringBuilder stringBuilder = new StringBuilder();
            // A null oldToken is appended as the text "null".
            stringBuilder.append(oldToken);
            if (!TextUtils.isEmpty(pkgName)) {
                stringBuilder.append(pkgName);
            }
            if (!TextUtils.isEmpty(brand)) {
                stringBuilder.append(brand);
            }
            if (!TextUtils.isEmpty(uploadData)) {
                stringBuilder.append(uploadData);
            }
            stringBuilder.append("share");
            jsStr.put("sec", md5(stringBuilder.toString()));
            return AesUtil.encrypt(jsStr.toString());
        } catch (Exception e) {
            return null;
        }
    }

    public static String base64Encode(byte[] string) {
        // Flag 2 is Base64.NO_WRAP, also used by base64Decode.
        return Base64.encodeToString(string, 2);
    }

    /**
     * True only for a positive minMatchCount, a non-empty "regexs" array and a version above the
     * stored one; missing fields or malformed JSON reach the outer catch and give false.
     */
    public static boolean saveRegexJson(Context context, String regexJson) {
        try {
            if (TextUtils.isEmpty(regexJson) || context == null) {
                LogUtil.debug("Utils", "regex empty or context null");
                return false;
            }
            JSONObject jsonObject = new JSONObject(regexJson);
            if (jsonObject.length() == 0) {
                LogUtil.debug("Utils", "regexJson size is 0");
                return false;
            }
            int newVersion = jsonObject.getInt("version");
            int minMatchCount = jsonObject.getInt("minMatchCount");
            // Read with getString and reparsed, so "regexs" may hold a nested array or a string
            // containing one.
            JSONArray jsonArray = new JSONArray(jsonObject.getString("regexs"));
            if (minMatchCount <= 0) {
                LogUtil.debug("Utils", "minMatchCount error, return");
                return false;
            } else if (jsonArray.length() == 0) {
                LogUtil.debug("Utils", "regex array is empty, return");
                return false;
            } else {
                // If the saved or built-in list can't be read or has no version, this stays 0 and
                // any positive version passes.
                int currentVersion = 0;
                try {
                    currentVersion = new JSONObject(RegexPrefs.getRegexList(context)).getInt("version");
                } catch (Exception e) {
                    LogUtil.error("Utils", "get regex version error:" + e.getMessage());
                }
                // Equal versions are rejected: 3 over a stored 2 is saved, 2 over 2 is not.
                if (newVersion <= currentVersion) {
                    LogUtil.error("Utils", "regex version is smaller than the saved version, version:" + newVersion + ",currentVersion:" + currentVersion);
                    return false;
                }
                LogUtil.error("Utils", "saveRegexList");
                RegexPrefs.saveRegexList(context, regexJson);
                return true;
            }
        } catch (Exception e2) {
            LogUtil.error("Utils", "save reg expression fail:" + e2.getMessage());
            return false;
        }
    }

    public static byte[] base64Decode(String string) {
        return Base64.decode(string, 2);
    }

    public static String md5Hex(String string) {
        try {
            byte[] data = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(data.length * 2);
            for (byte b : data) {
                // Masking maps the signed byte to 0–255 and values below 16 get a leading zero, so
                // -1 gives "ff", 10 gives "0a", and the result is 32 characters.
                int i = b & 255;
                if (i < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(i));
            }
            String md5 = sb.toString();
            LogUtil.debug("Utils", "md5 result is:" + md5);
            return md5;
        } catch (NoSuchAlgorithmException nse) {
            throw new RuntimeException("NoSuchAlgorithmException", nse);
        } catch (UnsupportedEncodingException nse2) {
            throw new RuntimeException("UnsupportedEncodingException", nse2);
        }
    }

}
