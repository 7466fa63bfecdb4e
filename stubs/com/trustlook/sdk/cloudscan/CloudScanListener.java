// Stand-in for the Trustlook cloud virus-scan SDK: the scan's events, all delivered on the main thread.
package com.trustlook.sdk.cloudscan;

import com.trustlook.sdk.data.AppInfo;
import java.util.List;

public interface CloudScanListener {
    void onScanStarted();

    void onScanProgress(int current, int total, AppInfo result);

    void onScanFinished(List<AppInfo> results);

    void onScanCanceled();

    void onScanError(int errorCode, String message);
}
