// Stand-in for the Trustlook cloud virus-scan service: a local scan, nothing is sent anywhere. For every
// installed package it computes the MD5 of the APK file and looks it up in the signature list shipped beside it
// (KnownThreats); a match gives that signature's name and score, no match a clean verdict (score 0), an APK that
// cannot be read score -1. The scan runs on a background thread; events reach the listener on the main thread.
package com.trustlook.sdk.cloudscan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import com.trustlook.sdk.data.AppInfo;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class CloudScanClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean canceled;

    CloudScanClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void startQuickScan(CloudScanListener listener) {
        canceled = false;
        new Thread(() -> scan(listener), "cloud-scan").start();
    }

    public void cancelScan() {
        canceled = true;
    }

    private void scan(CloudScanListener listener) {
        mainHandler.post(listener::onScanStarted);
        List<PackageInfo> packages;
        try {
            packages = context.getPackageManager().getInstalledPackages(0);
        } catch (RuntimeException e) {
            mainHandler.post(() -> listener.onScanError(1, String.valueOf(e.getMessage())));
            return;
        }
        int total = packages.size();
        List<AppInfo> results = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            if (canceled) {
                mainHandler.post(listener::onScanCanceled);
                return;
            }
            AppInfo info = check(packages.get(i));
            results.add(info);
            int current = i + 1;
            mainHandler.post(() -> listener.onScanProgress(current, total, info));
        }
        mainHandler.post(() -> {
            if (canceled) listener.onScanCanceled();
            else listener.onScanFinished(results);
        });
    }

    private static AppInfo check(PackageInfo packageInfo) {
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        String apkPath = applicationInfo != null ? applicationInfo.sourceDir : null;
        AppInfo info = new AppInfo(packageInfo.packageName, apkPath);
        File apk = apkPath != null ? new File(apkPath) : null;
        String md5 = apk != null && apk.isFile() && apk.canRead() ? md5Of(apk) : null;
        if (md5 == null) {
            info.setScore(-1);
            return info;
        }
        info.setMd5(md5);
        info.setSizeInBytes(apk.length());
        String[] signature = KnownThreats.find(md5);
        if (signature != null) {
            info.setVirusNameInCloud(signature[1]);
            info.setScore(Integer.parseInt(signature[2]));
        }
        return info;
    }

    private static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) digest.update(buffer, 0, read);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public CloudScanClient build() {
            return new CloudScanClient(context);
        }
    }
}
