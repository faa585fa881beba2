package app.icon2;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.galvivo.gorilla.box.BagJni;

import org.joor.Reflect;
import org.joor.ReflectException;

/**
 * 在后台通过 ActivityThread 取得 Application 并校验签名
 */
public final class SignCheckTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * The activity argument is not kept.
     */
    public SignCheckTask(Activity activity) {
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Class<?> activityThread;
        try {
            // The Application is reached through ActivityThread by reflection, so no Context has
            // to be held. A load failure is wrapped in ReflectException and thrown.
            activityThread = Class.forName("android.app.ActivityThread");
        } catch (Exception e) {
            throw new ReflectException(e);
        }
        Context app = Reflect.onClass(activityThread).call("currentActivityThread").call("getApplication").get();
        boolean signCheckOk = BagJni.signCheck(app);
        return signCheckOk;
    }

    /**
     * The check result is not acted on here.
     */
    @Override
    protected void onPostExecute(Boolean signChecked) {
        super.onPostExecute(signChecked);
    }
}
