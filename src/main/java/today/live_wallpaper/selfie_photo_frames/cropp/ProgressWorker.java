package today.live_wallpaper.selfie_photo_frames.cropp;

import android.app.ProgressDialog;
import android.os.Handler;

/**
 * Runs the work off the main thread, then dismisses the host's progress dialog through the
 * handler. The host is the dialog's activity, which the dialog already holds.
 */
class ProgressWorker implements Runnable {
    final Runnable job;
    final ProgressDialog dialog;
    final Handler handler;

    ProgressWorker(ActivityHost host, Runnable job, ProgressDialog dialog, Handler handler) {
        this.job = job;
        this.dialog = dialog;
        this.handler = handler;
    }

    public void run() {
        try {
            job.run();
        } finally {
            handler.post(new Runnable() {
                public void run() {
                    dialog.dismiss();
                }
            });
        }
    }
}
