package storage.prefs.core;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.orhanobut.hawk.Storage;

/**
 * The app's one key-value store. It is Hawk's store, so a value put here is read back through
 * Hawk and the other way round.
 */
public class SpUtils {

    public static Builder init(Context context) {
        return new Builder(context);
    }

    public static <T> boolean put(String key, T value) {
        return Hawk.put(key, value);
    }

    public static <T> T get(String key) {
        return Hawk.get(key);
    }

    public static boolean contains(String key) {
        return Hawk.contains(key);
    }

    public static boolean remove(String key) {
        return Hawk.delete(key);
    }

    public static class Builder {
        private final Context context;
        private Storage storage;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setStorage(Storage storage) {
            this.storage = storage;
            return this;
        }

        public void build() {
            if (storage instanceof SpStorage) {
                ((SpStorage) storage).open(context);
            }
            Hawk.init(context).setStorage(storage).setEncryption(new NoEncryption()).build();
        }
    }
}
