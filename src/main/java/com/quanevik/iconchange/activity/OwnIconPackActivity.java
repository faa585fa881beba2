/*
 * Shows the own icon pack as a four-column RecyclerView grid, with a line giving the stored icon
 * update date and a native ad set up alongside. onCreate builds the toolbar, the date text, the
 * grid with its adapter and item listener, starts the ad, and only then binds the core service.
 * Once the service is bound, onServiceBound asks its icon manager to load icons, passing an
 * OwnIconPackCountListener built on this activity. onDestroy releases the ad that onCreate
 * started.
 */
package com.quanevik.iconchange.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.icon.HeaderClickListener;
import app.icon.IconAdapter;
import app.icon.ItemSelectListener;
import app.icon.NavigateBackListener;
import app.icon.OwnIconPackCountListener;
import app.icon.SetupCallback;
import app.icon.SpanSizeLookup;
import app.icon2.AppConfigStorage;
import app.model.IconItem;
import app.ui.BaseActivity;
import app.ui.BaseListAdapter;

import cn.belvovan.zssdk.core.ads.NativeAD;

import com.quanevik.iconchange.R;

import java.util.ArrayList;
import java.util.List;

public class OwnIconPackActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_icon_selector;
    }

    public List<IconItem> items = new ArrayList<>();
    public BaseListAdapter adapter;

    public NativeAD nativeAd = new NativeAD();
    public View headerView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        nativeAd.destroy();
    }

    @Override
    public void onServiceBound() {
        getCoreService().getIconManager().loadIcons(this, new OwnIconPackCountListener(this));
    }

    public static class GridItem extends IconItem {

        public GridItem() {
            super(4, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findCachedView(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.close);
        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));
        setTitleRes(R.string.icon_pack);

        // 设置更新日期
        TextView iconUpdatedView = findCachedView(R.id.icon_updated);
        // The text is the stored update date followed directly by the style_updated string, with
        // no separator added between them.
        String updateDesc = AppConfigStorage.getIconUpdateDate(this).concat(getString(R.string.style_updated));
        iconUpdatedView.setText(updateDesc);

        // 网格布局
        RecyclerView gridView = findCachedView(R.id.icon_grid);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        // Each position's width out of the 4 spans comes from SpanSizeLookup, which is given this
        // activity.
        layoutManager.setSpanSizeLookup(new SpanSizeLookup(this));
        gridView.setLayoutManager(layoutManager);
        gridView.setItemAnimator(new DefaultItemAnimator());
        adapter = new IconAdapter(this, items, new HeaderClickListener(this));
        gridView.setAdapter(adapter);
        adapter.itemListener = new ItemSelectListener(this);

        nativeAd.init(this, new SetupCallback(this));

        // Bound last, so the adapter and its item listener are in place before onServiceBound
        // starts loadIcons.
        bindCoreService();
    }
}
