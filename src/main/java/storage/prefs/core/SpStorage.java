package storage.prefs.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.orhanobut.hawk.Storage;

/**
 * Keeps the store's values in the app's shared preferences file "SpUtils"; SpUtils' builder
 * opens it with the app's context.
 */
public class SpStorage implements Storage {
    private SharedPreferences preferences;

    void open(Context context) {
        preferences = context.getSharedPreferences("SpUtils", Context.MODE_PRIVATE);
    }

    @Override
    public <T> boolean put(String key, T value) {
        return preferences.edit().putString(key, String.valueOf(value)).commit();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) preferences.getString(key, null);
    }

    @Override
    public boolean delete(String key) {
        return preferences.edit().remove(key).commit();
    }

    @Override
    public boolean deleteAll() {
        return preferences.edit().clear().commit();
    }

    @Override
    public long count() {
        return preferences.getAll().size();
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }
}
