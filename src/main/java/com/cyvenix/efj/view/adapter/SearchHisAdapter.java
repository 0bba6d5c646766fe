/*
 * Shows search history strings as FlowLayout tags. When the adapter is built with isVisible true,
 * each tag also shows a delete control. Tapping it removes that entry from the shared list, saves
 * the remaining entries to preferences under "searchHistory", and asks the layout to rebuild its
 * tags.
 */
package com.cyvenix.efj.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.SPUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchHisAdapter extends TagAdapter<String> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * This is the same list given to the base class, so a removal here is what the base class sees
     * when the tags are rebuilt.
     */
    private List<String> historys;
    /**
     * Fixed at construction, this chooses between plain tags and tags with a visible separator and
     * delete button.
     */
    private boolean isVisible;
    public SearchHisAdapter(Context context, List<String> historys,boolean isVisible) {
        super(historys);
        this.context = context;
        this.historys = historys;
        this.isVisible = isVisible;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final FlowLayout parent, final int position, final String dataBean) {

        View view = inflater.inflate(R.layout.item_flow_layout_searchhis, parent, false);

        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_split = (TextView)view.findViewById(R.id.tv_split);
        TextView tv_delete = (TextView)view.findViewById(R.id.tv_delete);
        if (isVisible){//可见
            tv_split.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.VISIBLE);
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removal is by value, so only the first entry equal to this string is
                    // removed.
                    historys.remove(dataBean);
                    // Persisting comes before the refresh, so the stored history already matches
                    // the list when the tags are redrawn.
                    saveSpSearchHistory(historys);
                    notifyDataChanged();
                }
            });
        }else {
            // GONE removes the separator and delete views from the layout entirely, so plain tags
            // take no extra space.
            tv_split.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
        }
        tv_content.setText(dataBean);


        return view;
    }

    /**
     * Joins the entries with commas: the list ["car", "life"] is saved as "car,life". A null or
     * empty list removes the key instead of storing an empty string.
     */
    private void saveSpSearchHistory(List<String> historys) {
        if (historys != null && historys.size()>0){
            String result = "";
            for (int i = 0; i < historys.size(); i++) {
                if (i == 0){
                    result = historys.get(i);
                }else {
                    result = result+","+historys.get(i);
                }
            }
            SPUtils.saveString("searchHistory",result);
        }else {
            SPUtils.remove("searchHistory");
        }
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        // Logs the selected position and view after the base class has handled the selection.
        MyLogger.e("==============",position+","+view.toString());
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
    }

    @Override
    public boolean setSelected(int position, String dataBean) {
        return super.setSelected(position, dataBean);
    }
}
