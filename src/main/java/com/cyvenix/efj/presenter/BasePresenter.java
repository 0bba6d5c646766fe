/*
 * Base class for presenters: the constructor stores the callback that receives every reply and
 * obtains the engine that subclasses post through.
 */
package com.cyvenix.efj.presenter;

import com.cyvenix.efj.utils.UIUtils;
import com.lorrito.myokhttp.OkHttpEngine;

/**
 * description： Presenter的基类
 */
public class BasePresenter {

    //保存接口回调
    protected OkHttpEngine.HttpCallback mBaseNet;
    //引擎
    protected OkHttpEngine mOkHttpEngine;

    public BasePresenter(OkHttpEngine.HttpCallback baseNet) {
        mBaseNet=baseNet;
        mOkHttpEngine=OkHttpEngine.getInstance(UIUtils.getContext());
    }
}
