/*
 * Drives PermissionHelper through a callback that logs every call as a string in calls, so each
 * test compares the exact order of onGranted, onDenied, onAllGranted and onResult. The first test
 * asks through a Robolectric activity whose shadow records the system request. The second feeds
 * answers straight into onRequestPermissionsResult, with no request made first, and shows which
 * answers the helper ignores.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    public static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    public static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Filled by the callback below in call order; a test clears it between steps so each assertion
     * sees only that step's calls.
     */
    public final List<String> calls = new ArrayList<>();

    public final PermissionHelper helper = new PermissionHelper(new PermissionHelper.PermissionCallback() {
        @Override public void onGranted(String permission) { calls.add("granted " + permission); }
        @Override public void onDenied(String permission) { calls.add("denied " + permission); }
        @Override public void onAllGranted() { calls.add("all"); }
        // The set is copied into a TreeSet so it prints sorted, and the assertion does not depend
        // on the set's own iteration order.
        @Override public void onResult(Set<String> permissions) { calls.add("result " + new TreeSet<>(permissions)); }
    });

    @Test
    public void requestReportsHeldPermissionsAndAsksForTheMissingOnesTogether() {
        // Only phone state is held, so of the three permissions asked the helper reports that one
        // at once and treats the other two as missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper.requestPermissions(activity, true, PHONE, STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals("[granted " + PHONE + "]", calls.toString());
        // The two missing permissions go out as one request, in the order they were passed, and no
        // onAllGranted comes while any is missing.
        assertEquals(STORAGE + Manifest.permission.ACCESS_COARSE_LOCATION, String.join("", request.requestedPermissions));

        calls.clear();
        // Asking only for a held permission reports it and then onAllGranted.
        helper.requestPermissions(activity, true, PHONE);
        assertEquals("[granted " + PHONE + ", all]", calls.toString());
    }

    @Test
    public void resultReportsEachDenialBeforeTheResultAndIgnoresOtherAnswers() {
        // The helper answers 32767, as the later steps show; 32766 below is another request code,
        // and it gets no callback.
        int code = (1 << 15) - 1;
        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;
        helper.onRequestPermissionsResult(code - 1, new String[]{PHONE}, new int[]{granted});
        // A matching code is not enough: names and answers of different lengths, or empty arrays,
        // produce no callback either.
        helper.onRequestPermissionsResult(code, new String[]{PHONE, STORAGE}, new int[]{granted});
        helper.onRequestPermissionsResult(code, new String[0], new int[0]);
        assertEquals("[]", calls.toString());

        helper.onRequestPermissionsResult(code, new String[]{PHONE, STORAGE}, new int[]{denied, denied});
        // Each denial is reported in array order, then onResult comes once with the permissions,
        // here both.
        assertEquals("[denied " + PHONE + ", denied " + STORAGE + ", result [" + PHONE + ", " + STORAGE + "]]", calls.toString());

        calls.clear();
        helper.onRequestPermissionsResult(code, new String[]{PHONE, STORAGE}, new int[]{granted, granted});
        // With every answer granted, the helper reports each grant and then onAllGranted, and no
        // onResult.
        assertEquals("[granted " + PHONE + ", granted " + STORAGE + ", all]", calls.toString());
    }
}
