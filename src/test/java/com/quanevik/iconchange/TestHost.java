/*
 * Gives the screens under test what a device would: a running CoreService whose binder reaches any
 * bindService call for it, and a fixed-size layout pass for a RecyclerView.
 */
package com.quanevik.iconchange;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevik.iconchange.service.CoreService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the host does for the screens under test: a created CoreService that binds as on a device,
 * and a screen's size for laying a grid out.
 */
public class TestHost {

    public static CoreService bindCoreService() {
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service and runs onCreate, so its state is ready before
        // anything binds.
        CoreService service = Robolectric.setupService(CoreService.class);
        // From here on, a bindService call for this component connects with the binder that onBind
        // returned.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreService.class),
                service.onBind(null));
        return service;
    }

    public static RecyclerView laidOut(RecyclerView grid) {
        // An exact 1080 by 20000 pass, tall enough that the grids these tests check lay out every
        // cell they use, so getChildCount and findViewByPosition see those cells.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        return grid;
    }
}
