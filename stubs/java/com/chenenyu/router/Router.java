// Stand-in for the chenenyu Router library (not served). Maps each @Route value to its Activity,
// read from the activities the manifest lists; an unknown route is logged and opens nothing.
package com.chenenyu.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.chenenyu.router.annotation.Route;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Router {
    private static final String TAG = "Router";
    private static final Map<String, Class<?>> ROUTES = new HashMap<>();
    /** Extra that carries the route a screen was opened by, for a screen that serves several. */
    public static final String ROUTE_EXTRA = "com.chenenyu.router.Route";

    public static void initialize(Context context) {
        ROUTES.clear();
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            if (activities == null) {
                return;
            }
            for (ActivityInfo info : activities) {
                try {
                    Class<?> cls = Class.forName(info.name, false, context.getClassLoader());
                    Route route = cls.getAnnotation(Route.class);
                    if (route != null) {
                        for (String value : route.value()) {
                            ROUTES.put(value, cls);
                        }
                    }
                } catch (ClassNotFoundException e) {
                    Log.w(TAG, "no class " + info.name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, e);
        }
    }

    public static IRouter build(String route) {
        return new IRouter(route);
    }

    /** One route request: its extras, request code and transition, started by go(). */
    public static class IRouter {
        private final String route;
        private final Bundle extras = new Bundle();
        private int requestCode = -1;
        private int enterAnim;
        private int exitAnim;

        IRouter(String route) {
            this.route = route;
        }

        public IRouter with(Bundle bundle) {
            if (bundle != null) {
                extras.putAll(bundle);
            }
            return this;
        }

        public IRouter with(String key, Object value) {
            if (value == null) {
                extras.putString(key, null);
            } else if (value instanceof String) {
                extras.putString(key, (String) value);
            } else if (value instanceof Integer) {
                extras.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                extras.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                extras.putBoolean(key, (Boolean) value);
            } else if (value instanceof Double) {
                extras.putDouble(key, (Double) value);
            } else if (value instanceof Float) {
                extras.putFloat(key, (Float) value);
            } else if (value instanceof Bundle) {
                extras.putBundle(key, (Bundle) value);
            } else if (value instanceof Parcelable) {
                extras.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                extras.putSerializable(key, (Serializable) value);
            } else {
                extras.putString(key, value.toString());
            }
            return this;
        }

        /** The stand-in runs no interceptors, so there is nothing to skip. */
        public IRouter skipInterceptors() {
            return this;
        }

        public IRouter requestCode(int code) {
            this.requestCode = code;
            return this;
        }

        public IRouter anim(int enter, int exit) {
            this.enterAnim = enter;
            this.exitAnim = exit;
            return this;
        }

        private Intent intent(Context context) {
            // Lookup is an exact match on the route string. An unknown route is only logged and
            // gives null, so go() starts nothing.
            Class<?> target = ROUTES.get(route);
            if (target == null) {
                Log.w(TAG, "no activity for route \"" + route + "\"");
                return null;
            }
            Intent intent = new Intent(context, target);
            intent.putExtras(extras);
            intent.putExtra(ROUTE_EXTRA, route);
            return intent;
        }

        public void go(Context context) {
            Intent intent = intent(context);
            if (intent == null) {
                return;
            }
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (requestCode >= 0) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivity(intent);
                }
                if (enterAnim != 0 || exitAnim != 0) {
                    activity.overridePendingTransition(enterAnim, exitAnim);
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        /**
         * Only activities are ever routed here, because initialize reads only the manifest's
         * activities. The library can also route to fragment classes.
         */
        public void go(Fragment fragment) {
            Intent intent = intent(fragment.getContext());
            if (intent == null) {
                return;
            }
            if (requestCode >= 0) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivity(intent);
            }
        }
    }
}
