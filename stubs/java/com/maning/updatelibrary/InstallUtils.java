/* Stand-in for MNUpdateAPK (com.maning.updatelibrary.InstallUtils), which Maven Central does not serve: only the members this app calls.
 * Downloads the APK with OkHttp and hands it to the system package installer. */
package com.maning.updatelibrary;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class InstallUtils {

    /** 下载回调，全部在主线程回调 */
    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        void cancle();
    }

    /** 安装回调：onSuccess 表示系统的安装界面已打开 */
    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    /** “安装未知应用”权限回调 */
    public interface InstallPermissionCallBack {
        void onGranted();

        void onDenied();
    }

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    private static final int REQUEST_CODE_INSTALL_PERMISSION = 0x4e1;

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();

    private static volatile DownloadCallBack downloadCallBack;
    private static Call downloadCall;

    private final Context context;
    private String apkUrl;
    private String apkPath;

    private InstallUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils(context);
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** 下载保存的完整路径，不设置时存到应用缓存目录 */
    public InstallUtils setApkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        downloadCallBack = callBack;
        return this;
    }

    public void startDownload() {
        final File apkFile;
        if (apkPath != null && apkPath.length() > 0) {
            apkFile = new File(apkPath);
        } else {
            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            apkFile = new File(dir, "update.apk");
        }
        final Call call;
        synchronized (InstallUtils.class) {
            if (downloadCall != null) {
                return; // 已在下载中，新的回调已由 setCallBack 接上
            }
            call = HTTP_CLIENT.newCall(new Request.Builder().url(apkUrl).build());
            downloadCall = call;
        }
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                DownloadCallBack callBack = downloadCallBack;
                if (callBack != null) {
                    callBack.onStart();
                }
            }
        });
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                finishDownload(c, apkFile, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    saveBody(c, response.body(), apkFile);
                    finishDownload(c, apkFile, null);
                } catch (Exception e) {
                    finishDownload(c, apkFile, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void saveBody(Call call, ResponseBody body, File apkFile) throws IOException {
        File parent = apkFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        File tmpFile = new File(apkFile.getPath() + ".tmp");
        final long total = body.contentLength();
        long current = 0;
        int lastPercent = -1;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(tmpFile);
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                if (call.isCanceled()) {
                    throw new IOException("Canceled");
                }
                out.write(buf, 0, len);
                current += len;
                int percent = total > 0 ? (int) (current * 100 / total) : -1;
                if (percent != lastPercent && total > 0) {
                    lastPercent = percent;
                    final long loaded = current;
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            DownloadCallBack callBack = downloadCallBack;
                            if (callBack != null && isCurrent(call)) {
                                callBack.onLoading(total, loaded);
                            }
                        }
                    });
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        if (apkFile.exists() && !apkFile.delete()) {
            throw new IOException("cannot replace " + apkFile);
        }
        if (!tmpFile.renameTo(apkFile)) {
            throw new IOException("cannot rename " + tmpFile + " to " + apkFile);
        }
    }

    private static synchronized boolean isCurrent(Call call) {
        return downloadCall == call;
    }

    /** 下载结束：成功（error 为 null）或失败；已取消的下载不再回调 */
    private static void finishDownload(Call call, final File apkFile, final Exception error) {
        if (error != null) {
            new File(apkFile.getPath() + ".tmp").delete();
        }
        synchronized (InstallUtils.class) {
            if (downloadCall != call) {
                return;
            }
            downloadCall = null;
        }
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                DownloadCallBack callBack = downloadCallBack;
                if (callBack == null) {
                    return;
                }
                if (error == null) {
                    callBack.onComplete(apkFile.getAbsolutePath());
                } else {
                    callBack.onFail(error);
                }
            }
        });
    }

    public static synchronized boolean isDownloading() {
        return downloadCall != null;
    }

    public static void setDownloadCallBack(DownloadCallBack callBack) {
        downloadCallBack = callBack;
    }

    public static void cancleDownload() {
        Call call;
        synchronized (InstallUtils.class) {
            call = downloadCall;
            downloadCall = null;
        }
        if (call == null) {
            return;
        }
        call.cancel();
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                DownloadCallBack callBack = downloadCallBack;
                if (callBack != null) {
                    callBack.cancle();
                }
            }
        });
    }

    /** Android 8.0 起安装 APK 需要“安装未知应用”权限 */
    public static void checkInstallPermission(Activity activity, InstallPermissionCallBack callBack) {
        if (hasInstallPermission(activity)) {
            callBack.onGranted();
        } else {
            callBack.onDenied();
        }
    }

    private static boolean hasInstallPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || context.getPackageManager().canRequestPackageInstalls();
    }

    /** 打开本应用的“安装未知应用”设置页，返回后按结果回调 */
    public static void openInstallPermissionSetting(Activity activity, InstallPermissionCallBack callBack) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callBack.onGranted();
            return;
        }
        InstallPermissionFragment fragment = new InstallPermissionFragment();
        fragment.callBack = callBack;
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(fragment, InstallPermissionFragment.class.getName()).commitAllowingStateLoss();
    }

    /** 无界面的 Fragment：替宿主 Activity 打开设置页并接收返回结果 */
    public static class InstallPermissionFragment extends Fragment {
        InstallPermissionCallBack callBack;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + getActivity().getPackageName()));
                startActivityForResult(intent, REQUEST_CODE_INSTALL_PERMISSION);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE_INSTALL_PERMISSION) {
                return;
            }
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callBack == null || activity == null) {
                return;
            }
            if (hasInstallPermission(activity)) {
                callBack.onGranted();
            } else {
                callBack.onDenied();
            }
        }
    }

    /**
     * 安装 APK。Android 7.0 以下用 ACTION_VIEW 打开文件；7.0 起不能再把 file:// 交给别的应用，
     * 通过 PackageInstaller 会话把 APK 交给系统安装器，由它弹出安装确认界面。
     */
    public static void installAPK(final Activity activity, final String filePath, final InstallCallBack callBack) {
        final File apkFile = new File(filePath == null ? "" : filePath);
        if (!apkFile.isFile()) {
            callBack.onFail(new FileNotFoundException(filePath));
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(apkFile), APK_MIME_TYPE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                callBack.onSuccess();
            } catch (Exception e) {
                callBack.onFail(e);
            }
            return;
        }
        final Context appContext = activity.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    commitInstallSession(appContext, apkFile, callBack);
                } catch (final Exception e) {
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFail(e);
                        }
                    });
                }
            }
        }, "InstallUtils-install").start();
    }

    private static void commitInstallSession(final Context context, File apkFile, final InstallCallBack callBack) throws IOException {
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        int sessionId = installer.createSession(
                new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
        PackageInstaller.Session session = installer.openSession(sessionId);
        try {
            InputStream in = new FileInputStream(apkFile);
            OutputStream out = session.openWrite("base.apk", 0, apkFile.length());
            try {
                byte[] buf = new byte[65536];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                session.fsync(out);
            } finally {
                out.close();
                in.close();
            }

            final String action = context.getPackageName() + ".INSTALL_APK_STATUS." + sessionId;
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
                    context.unregisterReceiver(this);
                    if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                        // 系统安装器的确认界面
                        Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                        if (confirm == null) {
                            callBack.onFail(new Exception("package installer gave no confirmation screen"));
                            return;
                        }
                        confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(confirm);
                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(e);
                        }
                    } else if (status == PackageInstaller.STATUS_SUCCESS) {
                        callBack.onSuccess();
                    } else {
                        callBack.onFail(new Exception("install failed (" + status + "): "
                                + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)));
                    }
                }
            };
            IntentFilter filter = new IntentFilter(action);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, null, MAIN_HANDLER, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter, null, MAIN_HANDLER);
            }
            Intent statusIntent = new Intent(action).setPackage(context.getPackageName());
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags |= PendingIntent.FLAG_MUTABLE; // 安装器要往里填状态
            }
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, sessionId, statusIntent, flags);
            session.commit(pendingIntent.getIntentSender());
        } catch (IOException | RuntimeException e) {
            session.abandon();
            throw e;
        } finally {
            session.close();
        }
    }
}
