/*
 * Singleton that reads steps from TodayStepCounter and uploads today's count. Both upload paths
 * take the login from LsUserManage and build a tag from user id, step timestamp and count. They
 * skip sending when the tag equals lastUploadTag or the count is 0. uploadStep then posts to two
 * endpoints and records the tag only after the server request succeeds. uploadStepToService also
 * throttles through isUploading and uploadingTime, and resends the last stored entry if it is not
 * flagged uploaded. Step changes reported to this object are passed on to registered listeners.
 */
package com.calrovia.lshybird.step;

import android.content.Context;
import android.text.TextUtils;

import com.calrovia.lshybird.api.TaApi;
import com.calrovia.lshybird.api.base.TaObserver;
import com.calrovia.lshybird.api.bean.TaLogin;
import com.calrovia.lshybird.logger.HybridLogger;
import com.calrovia.lshybird.user.LsUserManage;
import com.calrovia.lsstepcounter.OnStepCounterListener;
import com.calrovia.lsstepcounter.StepEntry;
import com.calrovia.lsstepcounter.TodayStepCounter;
import com.calrovia.ta.comment.network.Ok;
import com.calrovia.ta.comment.utils.OkSchedulers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 步数
 */
public class StepCounterManage implements IStepCounterManageInterface, OnStepCounterListener {
    /**
     * volatile plus the second null check inside the lock make getInstance create one instance
     * even when threads race.
     */
    private static volatile StepCounterManage sInstance = null;
    /**
     * Tag of the last successful server upload, null until one succeeds.
     */
    private String lastUploadTag;
    private ArrayList<IStepChangeListener> mIStepChangeListeners;
    private boolean isUploading;
    private long uploadingTime;

    public static IStepCounterManageInterface getInstance() {
        if (sInstance == null) {
            synchronized (StepCounterManage.class) {
                if (sInstance == null) {
                    sInstance = new StepCounterManage();
                }
            }
        }
        return sInstance;
    }

    private StepCounterManage() {
        mIStepChangeListeners = new ArrayList<>();
        isUploading = false;
        uploadingTime = 0;
    }

    @Override
    public void init(Context context) {
        TodayStepCounter.getInstance().init(context, this);
    }


    @Override
    public int getCurrentDateStep() {
        return TodayStepCounter.getInstance().getCurrentStep();
    }

    @Override
    public StepEntry getLastStepEntry() {
        return TodayStepCounter.getInstance().getLastStepEntry();
    }

    @Override
    public void uploadStepToService() {
        // A call is dropped while the flag is set and less than 15 s have passed: a start at 10000
        // ms blocks calls until 25000 ms, after which a flag still set no longer blocks.
        if (isUploading && (System.currentTimeMillis() - uploadingTime < 15 * 1000)) {
            HybridLogger.print("uploadStepToService>15s内拦截");
            return;
        }
        TaLogin taLogin = LsUserManage.getInstance().getTaLoginInfo();
        if (taLogin == null || TextUtils.isEmpty(taLogin.getUserId())) {
            HybridLogger.printf("uploadStepToService>无登录信息", new Object[0]);
            return;
        }
        int step = getCurrentDateStep();
        long stepUtc = TodayStepCounter.getInstance().getCurrentStepUtc();
        String tag = buildTag(taLogin.getUserId(), stepUtc, step);
        // Equal tags mean this user, timestamp and count were already sent successfully.
        if (tag.equals(lastUploadTag)) {
            HybridLogger.print("步数无变化，已经上传:" + tag);
            return;
        }
        // A zero count is never sent, even when its tag differs from the last one.
        if (step == 0) {
            HybridLogger.print("step is 0:" + tag);
            return;
        }
        // Set only after every skip check passes, so a skipped call never blocks the next one.
        uploadingTime = System.currentTimeMillis();
        isUploading = true;
        // No callback here; the catch-up upload starts right after without waiting for this one.
        uploadStep(tag, taLogin, step, stepUtc, null);
        //补充上传:上一次未上传成功的步数
        uploadLastStepEntry(taLogin);
    }

    /**
     * Unlike uploadStepToService, this path has no throttle check and no catch-up upload; the
     * callback gets 200 with the count when nothing changed, and 200 with 0 for a zero count.
     */
    @Override
    public void uploadTodayStepToService(IStepUpdateResultCallback callback) {
        TaLogin taLogin = LsUserManage.getInstance().getTaLoginInfo();
        if (taLogin == null || TextUtils.isEmpty(taLogin.getUserId())) {
            return;
        }
        int step = getCurrentDateStep();
        long stepUtc = TodayStepCounter.getInstance().getCurrentStepUtc();
        String tag = buildTag(taLogin.getUserId(), stepUtc, step);
        if (tag.equals(lastUploadTag)) {
            HybridLogger.print("步数无变化，已经上传:" + tag);
            if (callback != null) {
                callback.onUpdateResult(200, step);
            }
            return;
        }
        if (step == 0) {
            HybridLogger.print("step is 0:" + tag);
            if (callback != null) {
                callback.onUpdateResult(200, 0);
            }
            return;
        }

        uploadStep(tag, taLogin, step, stepUtc, callback);
    }

    /**
     * isSaaS selects saasUserId over userId, and every call in this class passes true; measureDate
     * carries the step timestamp.
     */
    private HashMap<String, Object> buildStepBody(TaLogin taLogin, int step, long stepUtc, boolean isSaaS) {
        HashMap<String, Object> body = new HashMap<>();
        if (isSaaS) {
            body.put("userId", taLogin.getSaasUserId());
        } else {
            body.put("userId", taLogin.getUserId());
        }
        body.put("accessToken", taLogin.getAccessToken());
        body.put("deviceType", 1);
        body.put("deviceId", "phone");
        body.put("step", step);
        body.put("measureDate", stepUtc);
        body.put("calories", 0);
        return body;
    }

    /**
     * Sends to the uploadStepForTA endpoint with the step timestamp as uploadTime; the result is
     * only logged.
     */
    private void uploadStepToTa(TaLogin taLogin, int step, long uploadTime) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("userId", taLogin.getUserId());
        body.put("accessToken", taLogin.getAccessToken());
        body.put("step", step);
        body.put("uploadTime", uploadTime);
        Ok.instance().api(TaApi.class).uploadStepForTA(taLogin.getAccessToken(), body).compose(OkSchedulers.io_main()).subscribe(new TaObserver<String>() {
            @Override
            public void onSuccess(String data) {
                HybridLogger.print("uploadStepToTa>" + data + "上传回调");
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                HybridLogger.print("uploadStepToTa> err" + code + message + "上传回调");
            }
        });
    }

    /**
     * The two requests run independently; only the server request decides the outcome, recording
     * the tag and reporting 200 on success or -1 on failure.
     */
    private void uploadStep(final String tag, TaLogin taLogin, final int step, long stepUtc, final IStepUpdateResultCallback callback) {
        uploadStepToTa(taLogin, step, stepUtc);
        Ok.instance().api(TaApi.class).uploadStep(taLogin.getAccessToken(), buildStepBody(taLogin, step, stepUtc, true)).compose(OkSchedulers.io_main()).subscribe(new TaObserver<String>() {
            @Override
            public void onSuccess(String data) {
                HybridLogger.print("uploadLastStepEntry>" + tag + "上传回调");
                lastUploadTag = tag;
                if (callback != null) {
                    callback.onUpdateResult(200, step);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Whether a failure also reaches onComplete depends on TaObserver; the 15 s window
                // bounds how long a set flag can block uploads.
                isUploading = false;
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                if (callback != null) {
                    callback.onUpdateResult(-1, step);
                }
            }
        });
    }

    private void uploadLastStepEntry(TaLogin taLogin) {
        final StepEntry lastStepEntry = getLastStepEntry();
        // On server success the entry is flagged and saved back through updateLastStepEntry, so
        // later calls skip it; on failure it stays unflagged for a later uploadStepToService that
        // gets past its checks.
        if (lastStepEntry != null && !lastStepEntry.isUpload()) {
            // 如果不为空，查看是否已经上传过云端
            uploadStepToTa(taLogin, lastStepEntry.getStep(), lastStepEntry.getDateUtc());
            //上传我们服务端到
            Ok.instance().api(TaApi.class).uploadStep(taLogin.getAccessToken(), buildStepBody(taLogin, lastStepEntry.getStep(), lastStepEntry.getDateUtc(), true)).compose(OkSchedulers.io_main()).subscribe(new TaObserver<String>() {
                @Override
                public void onSuccess(String data) {
                    // 保存上传标识
                    lastStepEntry.setUpload(true);
                    TodayStepCounter.getInstance().updateLastStepEntry(lastStepEntry);
                    HybridLogger.print("uploadLastStepEntry>" + lastStepEntry + "上传回调");
                }

                @Override
                public void onFail(int code, String message) {
                    super.onFail(code, message);
                    HybridLogger.print("uploadLastStepEntry>onApiFail>" + message);
                }
            });
        }
    }

    /**
     * Example: userId 42, stepUtc 1000 and step 532 give 42-utc-1000-step-532; a change in any
     * part gives a new tag.
     */
    private String buildTag(String userId, long stepUtc, int step) {
        return userId + "-utc-" + stepUtc + "-step-" + step;
    }

    @Override
    public void addStepChangeListener(IStepChangeListener iStepChangeListener) {
        // Nulls are ignored, but duplicates are not: a listener added twice is notified twice, and
        // remove drops one copy.
        if (iStepChangeListener != null) {
            mIStepChangeListeners.add(iStepChangeListener);
        }
    }

    @Override
    public void removeStepChangeListener(IStepChangeListener iStepChangeListener) {
        mIStepChangeListeners.remove(iStepChangeListener);
    }

    @Override
    public void onChangeStepCounter(String tag, long utc, boolean flag, int step) {
        // The flag argument is not passed on; listeners are read by index without locking.
        for (int i = 0; i < mIStepChangeListeners.size(); i++) {
            mIStepChangeListeners.get(i).onStepChange(tag, utc, step);
        }
    }

    @Override
    public void onStepCounterClean() {

    }

    @Override
    public void log(String msg) {
        HybridLogger.print(msg);
    }
}
