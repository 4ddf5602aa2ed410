/*
 * Base for fragments that build their whole view tree once in onCreate and reuse it, instead of
 * inflating in onCreateView. onCreate inflates through createView, looks up the shared title,
 * content and loading views, runs initViews, initData and initListeners in that order, and then
 * registers with EventBus if needsEventBus says so. onCreateView hands back that same tree.
 * Resume, stop and hide changes all end up in onVisible and onInvisible, whose flag is true for
 * resume/stop and false for hide/show.
 */
package com.soltavan.ikohsnetbot.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.view.TitleView;

import de.greenrobot.event.EventBus;

/**
 * 所有Fragment的基类
 */
public abstract class BaseFragment extends Fragment {

    /** 上下文 **/
    protected Context context;

    /** 当前显示的View **/
    protected View rootView;

    /** 标题 **/
    protected TitleView titleView;

    /** 主体内容布局 **/
    protected ViewGroup contentView;

    /** 当前Fragment是否隐藏 **/
    private boolean hidden = false;


    /**
     * 初始化界面
     */
    protected abstract void initViews();

    /**
     * 创建界面View
     *
     * @return View
     */
    protected abstract View createView();

    /**
     * 初始化相关数据
     */
    protected abstract void initData();

    /**
     * 初始化控件的监听器
     */
    protected abstract void initListeners();

    /**
     * 指示是否需要注册事件总线
     *
     * @return the need eventbus or not
     */
    protected boolean needsEventBus() {
        // Both onCreate and onDestroy read this, so an override must return the same value for the
        // fragment's whole life or register and unregister calls will not pair up.
        return false;
    }

    /**
     * rootView 查找View
     *
     * @param id the id
     * @return View
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // Returns null until createView has run in onCreate, and null when the id is absent. The
        // cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
        // assigns the result.
        if (rootView != null) {
            return (T) rootView.findViewById(id);
        }
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        rootView = createView();
        // titleView and contentView stay null when the layout lacks view_title or contentView, so
        // subclasses that use them need those ids in their layout.
        titleView = findView(R.id.view_title);
        contentView = findView(R.id.contentView);

        if (findView(R.id.all_view_loading) != null) {
            findView(R.id.all_view_loading).setVisibility(View.VISIBLE);
        }

        initViews();
        initData();
        initListeners();

        if (needsEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    public abstract void onEnter();

    public abstract void onLeave();

    /**
     * 界面显示（onResume 或取消隐藏）时调用
     */
    protected void onVisible(boolean isConfigChange) {
    }

    /**
     * 界面不可见（onStop 或被隐藏）时调用
     */
    protected void onInvisible(boolean isConfigChange) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is created once per fragment instance, so a rebuilt view hierarchy would
        // receive a view that still has its old parent, which ViewGroup.addView rejects. Detaching
        // it first avoids that.
        if (rootView.getParent() != null) {
            ViewGroup p = (ViewGroup) rootView.getParent();
            p.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (needsEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {
            onInvisible(false);
        } else {
            onVisible(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        onVisible(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        onInvisible(true);
    }

}
