/*
 * Shows a list of latest courses as three swipeable pages of three rows each. The constructor
 * builds all three pages once, each a RecyclerView with its own ZxkcRVAdapter fed by one of three
 * sublists, and keeps them in mViews for the pager to attach and detach. updateData refills those
 * same sublists from a new list and passes them to the row adapters again. Only a list of exactly
 * nine courses fills the pages; any other size leaves all three empty and reports the failure.
 */
package com.cyvenix.efj.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenix.efj.R;
import com.cyvenix.efj.modle.ESchoolBean;
import com.cyvenix.efj.utils.MyLogger;
import com.cyvenix.efj.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

public class ZxkcVPAdapter extends PagerAdapter {

    /**
     * Holds the three inflated pages in order; after the constructor it always has three entries,
     * so the page count is fixed at three.
     */
    private List<View>  mViews = new ArrayList<View>();
    private RecyclerView rv_zxkc1,rv_zxkc2,rv_zxkc3;
    private Context mContext;
    private List<ESchoolBean.DataBean.LatestCourse> mDatas1,mDatas2,mDatas3,mDatas;
    private LayoutInflater mInflater;
    private ZxkcRVAdapter zxkcAdapter1,zxkcAdapter2,zxkcAdapter3;

    public ZxkcVPAdapter(Context context,List<ESchoolBean.DataBean.LatestCourse> datas) {
        mDatas1 = new ArrayList<>();
        mDatas2 = new ArrayList<>();
        mDatas3 = new ArrayList<>();

        mInflater = LayoutInflater.from(context);
        mContext = context;
        mDatas = datas;

        // nine courses are split into three pages of three
        if (mDatas !=null && mDatas.size() == 9){
            mDatas1.clear();
            mDatas2.clear();
            mDatas3.clear();
            mDatas1.add(mDatas.get(0));
            mDatas1.add(mDatas.get(1));
            mDatas1.add(mDatas.get(2));
            mDatas2.add(mDatas.get(3));
            mDatas2.add(mDatas.get(4));
            mDatas2.add(mDatas.get(5));
            mDatas3.add(mDatas.get(6));
            mDatas3.add(mDatas.get(7));
            mDatas3.add(mDatas.get(8));
        }else {
            MyLogger.e(getClass().getSimpleName(),"最新课程数据获取失败");
        }

        // Clearing first keeps the list at exactly three pages in page order.
        mViews.clear();

        // All three pages inflate the same layout and look up the same id; each inflate makes a
        // separate view tree, so the lookups do not clash.
        View page1 = View.inflate(context,R.layout.fragment_zxkc1,null);
        rv_zxkc1 = page1.findViewById(R.id.rv_zxkc1);
        zxkcAdapter1 = new ZxkcRVAdapter(mContext,mDatas1);
        rv_zxkc1.setLayoutManager(new LinearLayoutManager(mContext));
        rv_zxkc1.setAdapter(zxkcAdapter1);

        View page2 = View.inflate(context,R.layout.fragment_zxkc1,null);
        rv_zxkc2 = page2.findViewById(R.id.rv_zxkc1);
        zxkcAdapter2 = new ZxkcRVAdapter(mContext,mDatas2);
        rv_zxkc2.setLayoutManager(new LinearLayoutManager(mContext));
        rv_zxkc2.setAdapter(zxkcAdapter2);

        View page3 = View.inflate(context,R.layout.fragment_zxkc1,null);
        rv_zxkc3 = page3.findViewById(R.id.rv_zxkc1);
        zxkcAdapter3 = new ZxkcRVAdapter(mContext,mDatas3);
        rv_zxkc3.setLayoutManager(new LinearLayoutManager(mContext));
        rv_zxkc3.setAdapter(zxkcAdapter3);

        mViews.add(page1);
        mViews.add(page2);
        mViews.add(page3);

    }

    public void updateData(List<ESchoolBean.DataBean.LatestCourse> datas){
        mDatas = datas;

        // Cleared before the size check, so a bad list empties the pages instead of leaving the
        // previous courses on screen.
        mDatas1.clear();
        mDatas2.clear();
        mDatas3.clear();

        if (mDatas !=null && mDatas.size() == 9){
            mDatas1.add(mDatas.get(0));
            mDatas1.add(mDatas.get(1));
            mDatas1.add(mDatas.get(2));
            mDatas2.add(mDatas.get(3));
            mDatas2.add(mDatas.get(4));
            mDatas2.add(mDatas.get(5));
            mDatas3.add(mDatas.get(6));
            mDatas3.add(mDatas.get(7));
            mDatas3.add(mDatas.get(8));

            zxkcAdapter1.updateData(mDatas1);
            zxkcAdapter2.updateData(mDatas2);
            zxkcAdapter3.updateData(mDatas3);
            this.notifyDataSetChanged();
        }else {
            // The emptied sublists are still pushed so the rows disappear, but the pager itself is
            // not notified.
            zxkcAdapter1.updateData(mDatas1);
            zxkcAdapter2.updateData(mDatas2);
            zxkcAdapter3.updateData(mDatas3);
            MyToast.show("最新课程数据获取失败");
        }

    }

    @Override
    public int getCount() {
        return mViews != null ? mViews.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own view, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cached view is reused; destroyItem must have detached it first, since a view can
        // have only one parent.
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews.get(position));
    }
}
