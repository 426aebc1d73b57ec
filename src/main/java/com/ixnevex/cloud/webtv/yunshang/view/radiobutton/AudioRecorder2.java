/*
 * Wraps a MediaRecorder for voice notes. prepare creates a new AMR file under the app's external
 * files folder and readies the recorder, start begins recording, and stop ends it and releases the
 * recorder, so each new recording needs prepare again. getVolume can be polled while recording,
 * and deleteFile removes the last file.
 */
package com.ixnevex.cloud.webtv.yunshang.view.radiobutton;

import android.media.MediaRecorder;

import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone to a new file of the app's voice folder, one file per prepare.
 */
public class AudioRecorder2 {
    private MediaRecorder recorder;
    private String filePath;

    public void prepare() {
        File dir = new File(AppContext.getInstance().getExternalFilesDir(null), MyConfig.VoicePath);
        dir.mkdirs();
        // The file is named by the current time in milliseconds, so each prepare gets a new file.
        filePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(filePath);
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // The recorder is dropped, so start, stop and getVolume then do nothing, though
            // filePath still names the file.
            recorder.release();
            recorder = null;
        }
    }

    public void start() {
        if (recorder != null) {
            recorder.start();
        }
    }

    public void stop() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stopped before any sound was taken
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
    }

    /**
     * The loudest sound since the last call, 0 to 32767.
     */
    public double getVolume() {
        return recorder == null ? 0 : recorder.getMaxAmplitude();
    }

    public String getFilePath() {
        return filePath;
    }

    public void deleteFile() {
        if (filePath != null) {
            new File(filePath).delete();
            filePath = null;
        }
    }
}
