// Stand-in for Firebase transport-runtime's upload job service: no upload ever runs. Only the class that
// the copied JobInfoScheduler code in app/device/MultiPurposeHelper.kt names; it is not in the manifest.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
