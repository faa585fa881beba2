/*
 * Runs the signature check. startSignCheck creates a SignCheckTask and calls execute(), so
 * BagJni.signCheck runs in the task's doInBackground off the main thread and its result goes to
 * onPostExecute.
 */
package app.icon2;

import android.app.Activity;
import android.util.Base64;

/**
 * 启动签名校验
 */
public class StartupCheck {

    static {
        new String(Base64.decode("6K2m5ZGK77ya5q2k5a6J6KOF5YyF5bey6KKr5oG25oSP56+h5pS577yM6K+35Yqh5b+F5oyJ5aaC5LiL5q2l6aqk5pON5L2c44CC",
                0));
        new String(Base64.decode("MeOAgeWNuOi9veatpOeoi+W6jw==", 0));
        new String(Base64.decode("MuOAgeWIsOmFt+WuieW4guWcuuOAgeWNjuS4uuWVhuW6l+OAgeWwj+exs+WVhuW6l+OAgVZJVk/llYblupfnrYnluILlnLrkuIvovb3lronoo4XigJzmjaLlm77moIfigJ3lrpjmlrnniYjmnKzjgII=",
                0));
        new String(Base64.decode("54K55Ye75Y246L29", 0));
        new String(Base64.decode("6YCA5Ye6", 0));
    }

    public static void startSignCheck(Activity activity) {
        SignCheckTask task = new SignCheckTask(activity);
        task.execute();
    }
}
