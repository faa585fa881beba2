/*
 * Links the service binding to BaseActivity. On connect it casts the binder to
 * CoreService.LocalBinder, stores the service and then calls onServiceBound, so the hook sees a
 * non-null service. On disconnect it clears the field.
 */
package app.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.quanevik.iconchange.service.CoreService;

public class CoreServiceConnection implements ServiceConnection {
    public final BaseActivity owner;

    public CoreServiceConnection(BaseActivity baseActivity) {
        this.owner = baseActivity;
    }

    public void onServiceDisconnected(ComponentName componentName) {
        BaseActivity.setCoreService(this.owner, null);
    }

    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        BaseActivity.setCoreService(this.owner, ((CoreService.LocalBinder) iBinder).getService());
        this.owner.onServiceBound();
    }
}
