package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * SharedPreferences whose values are kept encrypted (AES, key derived from the given secret) in
 * the named preferences file. Keys stay readable; each value is stored as "type:text" encrypted.
 */
public class PreferenceStore implements SharedPreferences {

    private final SharedPreferences prefs;
    private final SecretKeySpec keySpec;

    public PreferenceStore(Context context, String secret, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
            this.keySpec = new SecretKeySpec(digest, 0, 16, "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String encrypt(String value) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(String stored) {
        if (stored == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.decode(stored, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A value written with another key cannot be read: it counts as absent.
            return null;
        }
    }

    private Object read(String key) {
        String plain = decrypt(prefs.getString(key, null));
        if (plain == null) return null;
        int i = plain.indexOf(':');
        String type = plain.substring(0, i), text = plain.substring(i + 1);
        switch (type) {
            case "s": return text;
            case "i": return Integer.parseInt(text);
            case "l": return Long.parseLong(text);
            case "f": return Float.parseFloat(text);
            case "b": return Boolean.parseBoolean(text);
            case "S": {
                Set<String> set = new HashSet<>();
                for (String p : text.split("\u0000", -1)) if (!p.isEmpty()) set.add(p);
                return set;
            }
            default: return null;
        }
    }

    @Override public Map<String, ?> getAll() {
        Map<String, Object> all = new HashMap<>();
        for (String key : prefs.getAll().keySet()) all.put(key, read(key));
        return all;
    }

    @Override public String getString(String key, String defValue) {
        Object v = read(key);
        return v instanceof String ? (String) v : defValue;
    }

    @SuppressWarnings("unchecked")
    @Override public Set<String> getStringSet(String key, Set<String> defValues) {
        Object v = read(key);
        return v instanceof Set ? (Set<String>) v : defValues;
    }

    @Override public int getInt(String key, int defValue) {
        Object v = read(key);
        return v instanceof Integer ? (Integer) v : defValue;
    }

    @Override public long getLong(String key, long defValue) {
        Object v = read(key);
        return v instanceof Long ? (Long) v : defValue;
    }

    @Override public float getFloat(String key, float defValue) {
        Object v = read(key);
        return v instanceof Float ? (Float) v : defValue;
    }

    @Override public boolean getBoolean(String key, boolean defValue) {
        Object v = read(key);
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    @Override public boolean contains(String key) {
        return prefs.contains(key);
    }

    @Override public Editor edit() {
        return new StoreEditor(prefs.edit());
    }

    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    private class StoreEditor implements Editor {
        private final Editor editor;

        StoreEditor(Editor editor) {
            this.editor = editor;
        }

        private Editor put(String key, String type, String text) {
            editor.putString(key, encrypt(type + ":" + text));
            return this;
        }

        @Override public Editor putString(String key, String value) {
            return value == null ? remove(key) : put(key, "s", value);
        }

        @Override public Editor putStringSet(String key, Set<String> values) {
            return values == null ? remove(key) : put(key, "S", String.join("\u0000", values));
        }

        @Override public Editor putInt(String key, int value) { return put(key, "i", String.valueOf(value)); }
        @Override public Editor putLong(String key, long value) { return put(key, "l", String.valueOf(value)); }
        @Override public Editor putFloat(String key, float value) { return put(key, "f", String.valueOf(value)); }
        @Override public Editor putBoolean(String key, boolean value) { return put(key, "b", String.valueOf(value)); }

        @Override public Editor remove(String key) {
            editor.remove(key);
            return this;
        }

        @Override public Editor clear() {
            editor.clear();
            return this;
        }

        @Override public boolean commit() {
            return editor.commit();
        }

        @Override public void apply() {
            editor.apply();
        }
    }
}
