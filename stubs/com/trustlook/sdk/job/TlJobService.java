// stand-in: declarations only, so a library copy compiles (Trustlook cloud-scan SDK internals; app/util/AppUtils.kt, which no job of the app reaches).
package com.trustlook.sdk.job;

public abstract class TlJobService extends android.app.job.JobService {
}
