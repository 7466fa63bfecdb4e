// Stand-in for the Trustlook cloud virus-scan SDK: the verdict on one installed app, filled by the local
// stand-in scan (MD5 of the APK looked up in the shipped signature list; nothing is sent anywhere).
package com.trustlook.sdk.data;

public class AppInfo {
    private final String packageName;
    private final String apkPath;
    private String md5;
    private long sizeInBytes;
    private int score;
    private String virusNameInCloud;

    public AppInfo(String packageName, String apkPath) {
        this.packageName = packageName;
        this.apkPath = apkPath;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getApkPath() {
        return apkPath;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getSizeInBytes() {
        return sizeInBytes;
    }

    public void setSizeInBytes(long sizeInBytes) {
        this.sizeInBytes = sizeInBytes;
    }

    /** 0 (clean) to 10 (malicious); -1 when the APK could not be read, so no hash was taken. */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /** The signature's name when the APK matched one, else null. */
    public String getVirusNameInCloud() {
        return virusNameInCloud;
    }

    public void setVirusNameInCloud(String virusNameInCloud) {
        this.virusNameInCloud = virusNameInCloud;
    }

    /** Risky (6-7) or malicious (8-10). */
    public boolean isThreat() {
        return score >= 6;
    }
}
