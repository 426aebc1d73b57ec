// Stand-in for Aliyun push's vendor channel (a push service, not rebuilt): registers nothing.
package com.alibaba.sdk.android.push.register;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application app) {
    }
}
