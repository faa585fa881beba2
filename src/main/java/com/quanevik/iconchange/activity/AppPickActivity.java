/*
 * Four-column grid of apps that MainActivity opens to pick either the target app or an app whose
 * icon is reused. The intent action "app" or "shortcut" picks the title, and any other action
 * keeps the layout's own title. The list given to the adapter starts empty. Once CoreService is
 * bound, onServiceBound hands it an AppPickLoadCallback that holds this activity. Taps go through
 * AppPickItemClickListener.
 */
package com.quanevik.iconchange.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import app.ui.BaseListAdapter;
import app.model.IconInfo;
import app.icon.AppPickAdapter;
import app.icon.AppPickCloseListener;
import app.icon.AppPickItemClickListener;
import app.icon.AppPickLoadCallback;

import com.quanevik.iconchange.R;

import java.util.ArrayList;
import java.util.List;

public class AppPickActivity extends BaseActivity {

    /**
     * Given to the adapter in onCreate and empty until the load callback supplies items.
     */
    public List<IconInfo> appItems = new ArrayList<>();
    public BaseListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.common_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding is requested before the views are built. The service is first used in
        // onServiceBound.
        bindCoreService();

        // Config the toolbar
        Toolbar toolbar = findCachedView(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        // The close icon dismisses the picker through AppPickCloseListener instead of acting as up
        // navigation.
        toolbar.setNavigationOnClickListener(new AppPickCloseListener(this));

        String action = getIntent().getAction();
        if ("app".equals(action)) {
            setTitleRes(R.string.app_pick_title);
        } else if ("shortcut".equals(action)) {
            setTitleRes(R.string.app_pick_title_shortcut);
        }

        // Config the pick list
        RecyclerView recyclerView = findCachedView(R.id.common_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AppPickAdapter(this, appItems, R.layout.item_app_pick);
        recyclerView.setAdapter(adapter);
        // The item listener is attached after the adapter, and it holds this activity.
        adapter.itemListener = new AppPickItemClickListener(this);
    }

    @Override
    public void onServiceBound() {
        // Loading waits for the bound service, so no items are requested before binding finishes.
        getCoreService().bindCallback(new AppPickLoadCallback(this));
    }
}
