/*
 * Shows the icons of a third-party icon pack in a four-column grid, taking the pack's name and
 * package from the launching Intent extras iconPack and iconPackPkg. onCreate sets the close
 * button, the title, and the grid with IconPackAdapter and IconPackItemClickListener, then binds
 * the core service. onServiceBound then has the service's task runner load packs by name into an
 * IconPackLoadCallback. readIconPackEntry reads one named entry out of the zip file at the pack
 * package's source path.
 */
package com.quanevik.iconchange.activity;

import shared.support.util.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.icon.IconPackAdapter;
import app.icon.IconPackCloseListener;
import app.icon.IconPackItemClickListener;
import app.icon.IconPackLoadCallback;
import app.icon.IconPackSpanSizeLookup;
import app.icon.IconPackViewTypeProvider;
import app.icon2.IconLog;
import app.iconpack.IconPackManager;
import app.model.IconItem;
import app.ui.BaseActivity;
import app.ui.BaseListAdapter;
import app.util.ZipUtils;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.service.CoreService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TPIconPackActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_selector_tp;
    }

    public String iconPackName;
    public String iconPackPackage;

    public static final String TAG = TPIconPackActivity.class.getSimpleName();

    /**
     * Created on the thread that builds the activity, so posted work runs on that thread's looper.
     */
    public Handler handler = new Handler();
    public List<IconItem> items = new ArrayList<>();
    public BaseListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Either extra may be absent, which leaves the field null.
        iconPackName = intent.getStringExtra("iconPack");
        iconPackPackage = intent.getStringExtra("iconPackPkg");

        Toolbar toolbar = findCachedView(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.close);
        toolbar.setNavigationOnClickListener(new IconPackCloseListener(this));

        // The title is the pack name unless StringUtils.isEmpty(name) holds, in which case the generic icon-pack
        // title is used.
        if (!StringUtils.isEmpty(iconPackName)) {
            setTitle(iconPackName);
        } else {
            setTitleRes(R.string.icon_pack);
        }

        RecyclerView gridView = findCachedView(R.id.icon_grid);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new IconPackSpanSizeLookup(this));
        gridView.setLayoutManager(layoutManager);
        gridView.setItemAnimator(new DefaultItemAnimator());
        // IconPackViewTypeProvider, built on this activity, is handed to the adapter together with
        // the items list.
        adapter = new IconPackAdapter(this, items, new IconPackViewTypeProvider(this));
        gridView.setAdapter(adapter);

        adapter.itemListener = new IconPackItemClickListener(this);

        // Bound last, so the adapter exists before onServiceBound starts loadIconPacks.
        bindCoreService();
    }

    /**
     * A cached pool creates threads on demand and reuses idle ones, with no upper bound on how
     * many it holds.
     */
    public ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public void onServiceBound() {
        CoreService service = getCoreService();
        // Packs are looked up by the display name from the Intent, not by iconPackPackage.
        service.getTaskRunner().loadIconPacks(getActivity(), iconPackName, new IconPackLoadCallback(this));
    }

    /**
     * Static, and takes the activity explicitly to read its iconPackPackage. Returns null when
     * ZipUtils throws an IOException, after logging it under TAG, so callers must check for null.
     */
    public static byte[] readIconPackEntry(TPIconPackActivity activity, String entryName) {
        byte[] bytes = null;
        String packSource = IconPackManager.getSourceDir(activity.getApplicationContext(), activity.iconPackPackage);
        try {
            bytes = ZipUtils.readEntry(packSource, entryName);
        } catch (IOException e) {
            IconLog.warn(TAG, "icon pack entry error", e);
        }
        return bytes;
    }
}
