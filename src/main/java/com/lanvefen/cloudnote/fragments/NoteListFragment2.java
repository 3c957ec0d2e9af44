/*
 * Shows the online notes as a pull-to-refresh list built in onCreateView over the notes list
 * inherited from NoteListFragment. onCreateView wires the helpers that share this fragment's
 * fields: NoteItemClickListener for taps, PlayViewsBinder as the adapter's callback for play
 * views, and RefreshListener for pulls, which closes the indicator through refreshView. The inner
 * ListView reports positions one higher than the notes index, so tap and context-menu positions
 * are shifted down by one before use. The overridden hooks onNotesChanged and onOnlineNotesRefresh
 * stop and start the refresh indicator.
 */
package com.lanvefen.cloudnote.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.adapter.NoteListAdapter;
import com.lanvefen.cloudnote.config.AppConfig;

import java.util.List;
import java.util.Map;

/**
 * 显示在线便签列表的Fragment
 */
public class NoteListFragment2 extends NoteListFragment {

    /**
     * Inner list of refreshView; it stays null until onCreateView, which getAdapter relies on.
     */
    private ListView listView = null;
    private View rootView = null;

    /**
     * Package-visible so RefreshListener can close the refresh indicator itself.
     */
    PullToRefreshListView refreshView = null;

    /**
     * 便签适配器
     */
    private TopmostAwareAdapter noteAdapter;

    /**
     * Row adapter that adds the pinned mark and the single- or multi-line text mode on top of
     * NoteListAdapter's binding.
     */
    class TopmostAwareAdapter extends NoteListAdapter {

        public TopmostAwareAdapter(Context context,
                                   List<? extends Map<String, ?>> data, int resource, String[] from,
                                   int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is ignored, so nothing
            // carries over from a recycled row.
            View itemView = LayoutInflater.from(this.context).inflate(
                    R.layout.listview_note_list_item_vioce, null);
            // The parent adapter binds the row into the freshly inflated view before the mark and
            // line mode are applied.
            super.getView(position, itemView, parent);

            ImageView imgTopMark = (ImageView) itemView
                    .findViewById(R.id.imgvTopMark);
            // Reads notes directly by the adapter position, so the adapter's rows must stay in the
            // same order as notes; only the exact string "1" shows the pin mark.
            if (NoteListFragment2.this.notes.get(position)
                    .get("islisttopmost")
                    .equals("1")) {
                imgTopMark.setVisibility(View.VISIBLE);
            } else
                imgTopMark.setVisibility(View.GONE);

            // 单行多行的显示
            TextView mynote = (TextView) itemView
                    .findViewById(R.id.note_item_text_content);

            // Style 1 gives single-line text; every other value, 0 included, lets the text wrap.
            if (AppConfig.noteListStyle != 1) {
                mynote.setSingleLine(false);
            } else {
                mynote.setSingleLine(true);
            }

            setItemBackground(position);
            setItemFontColor(position);

            // The parent adapter runs again on the same itemView, and whatever it returns is what
            // the list shows.
            return super.getView(position, itemView, parent);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(
                R.layout.fragment_online_note_list, container, false);

        refreshView = (PullToRefreshListView) this.rootView
                .findViewById(R.id.online_note_list);

        // The no-argument getLoadingLayoutProxy covers both the header and footer loading layouts,
        // so the pull label and the loading drawable set here apply at both ends.
        com.handmark.pulltorefresh.library.ILoadingLayout headerLabels = refreshView
                .getLoadingLayoutProxy();
        String headerTip = getString(R.string.pull_to_refresh_pull_label);
        headerLabels.setPullLabel(headerTip);

        com.handmark.pulltorefresh.library.ILoadingLayout footerLabels = refreshView
                .getLoadingLayoutProxy();
        Drawable drawable =
                getResources().getDrawable(R.drawable.
                        ic_menu_moreoverflow_normal_holo_light);
        footerLabels.setLoadingDrawable(drawable);


        this.listView = this.refreshView.getRefreshableView();
        this.listView.setDivider(getResources().getDrawable(R.drawable.listdivider));

        // 长按ListView中的某一项
        registerForContextMenu(this.listView);
        // Each row shows the "mynote" value of its entry in notes, the same list getView reads for
        // the pin flag.
        this.noteAdapter = new TopmostAwareAdapter(getActivity(), this.notes,
                R.layout.listview_note_list_item_vioce, new String[]{"mynote"},
                new int[]{R.id.note_item_text_content});
        this.listView.setAdapter(this.noteAdapter);

        this.listView.setOnItemClickListener(new NoteItemClickListener(this));

        // The callback lets the adapter hand a row's play button and track info views to this
        // fragment.
        this.noteAdapter.setCallback(new PlayViewsBinder(this));

        refreshView.setOnRefreshListener(new RefreshListener(this));

        return this.rootView;
    }

    /**
     * 获取便签列表的Adapter
     */
    @Override
    public NoteListAdapter getAdapter() {
        // Before onCreateView there is no list, so callers get null.
        if (this.listView == null)
            return null;
        // When the list carries header or footer views it wraps the adapter in a
        // HeaderViewListAdapter, which is unwrapped here to reach the NoteListAdapter.
        if (this.listView.getAdapter() instanceof HeaderViewListAdapter) {
            return (NoteListAdapter) ((HeaderViewListAdapter) this.listView
                    .getAdapter()).getWrappedAdapter();
        } else
            return (NoteListAdapter) this.listView.getAdapter();
    }

    // 结束下拉刷新状态
    @Override
    protected void onNotesChanged() {
        // Closes the pull-to-refresh indicator once the notes have changed.
        this.refreshView.onRefreshComplete();
    }

    @Override
    protected void onOnlineNotesRefresh() {
        // Shows the refresh indicator as if the user had pulled.
        this.refreshView.setRefreshing(true);
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) menuItem
                .getMenuInfo();
        // Stores the adapter row, one below the list position, before the parent class handles the
        // chosen item through selectedPosition.
        this.selectedPosition = (menuInfo.position - 1);
        return super.onContextItemSelected(menuItem);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {

        // The parent's menu comes first, then this list's own items are inflated into the same
        // menu.
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.online_note_list_context_menus, menu);

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        int position = info.position - 1;

        // Finds the set-on-top item and checks it only when the note's flag string is "1"; the
        // loop stops at the first match.
        for (int i = 0; i < menu.size(); i++) { // 根据便签的置顶标志动态设置"设置置顶"菜单项的选中状态
            if (menu.getItem(i).getItemId() == R.id.item_popmenu_top) {
                boolean isTop = this.notes.get(position)
                        .get("islisttopmost").toString()
                        .equals("1");
                MenuItem item = menu.getItem(i);
                if (isTop) {
                    item.setChecked(true);
                } else
                    item.setChecked(false);
                break;
            }
        }
    }
}
