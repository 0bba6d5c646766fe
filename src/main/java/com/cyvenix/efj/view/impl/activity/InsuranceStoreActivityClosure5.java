package com.cyvenix.efj.view.impl.activity;

import com.cyvenix.efj.utils.DownloadUtils;
import com.cyvenix.efj.utils.MyToast;

import okhttp3.Call;

class InsuranceStoreActivityClosure5 implements DownloadUtils.IDownLoadListener{
    final InsuranceStoreActivity owner;
    final String fileName;

    InsuranceStoreActivityClosure5(InsuranceStoreActivity owner, String fileName) {
        this.owner = owner;
        this.fileName = fileName;
    }

    @Override
    public void success(Call call, String savePath, String s1) {
        owner.mLoadingDialog.dismiss();
        MyToast.showLong("电子保单已保存至：DCIM/InsuranceApp/" + fileName);
        owner.mVueWebView.evaluateJavascript("javascript:previewPDF()",s2 -> {

        });
    }

    @Override
    public void failed(Call call, int errorCode, String errorMsg) {
        owner.mLoadingDialog.dismiss();
        MyToast.show("电子保单下载失败");
    }
}
