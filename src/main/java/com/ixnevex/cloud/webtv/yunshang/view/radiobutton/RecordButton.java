/*
 * A hold-to-record button. Pressing starts an AudioRecorder2 supplied through setAudioRecord and
 * shows a dialog, sliding up toggles a cancel mode, and releasing or reaching the 60-second limit
 * ends the take. A background thread started on press counts duration in 0.1-second steps and
 * samples volume, posting to a Handler that updates the volume icon and checks the time limit.
 * Ending a take stops the recorder and thread, then deletes the file if the take was cancelled or
 * shorter than one second; otherwise it passes the path and length to the RecordListener.
 */
package com.ixnevex.cloud.webtv.yunshang.view.radiobutton;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * 录音控件
 */
public class RecordButton extends AppCompatButton {

    private static final int STATE_RECORDING = 1; // 录音
    /**
     * Limit in seconds, compared with duration; the countdown starts 10 seconds before it.
     */
    private static final int MAX_RECORD_TIME = 60; // 最大时长
    private static final int STATE_IDLE = 0;
    private static final int MSG_VOLUME = 1;

    private Dialog dialog;
    private ImageView dialogImage, volumeImage; // 提示image、音量大小image
    private TextView tipText, timeText; //  文本提示、录音时长
    private Context context;
    /**
     * Read by the record thread's loop as well as by the UI code; setting it back to STATE_IDLE is
     * what ends that loop.
     */
    private int state = STATE_IDLE; // 录音状态
    private AudioRecorder2 audioRecorder; // 声音 录制机
    private Thread recordThread; // 录音线程
    private RecordListener recordListener; // 接口实例

    /**
     * Seconds recorded so far, advanced by 0.1 per 100 ms tick of the record thread and reset to 0
     * each time a thread starts.
     */
    private float duration = 0.0f; // 录音时长
    private float touchStartY; // 按下时的Y坐标
    private double volume = 0;
    /**
     * Set by an upward slide; while true the thread stops sampling volume, and the finished file
     * is deleted.
     */
    private boolean isCancelled = false; // 取消录音

    public RecordButton(Context context) {
        super(context);
        init(context);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.setBackgroundResource(R.drawable.scoop_radio_btn);
        this.setText("");
    }

    /*------------------- 接口定义 -----------------------------*/

    /**
     * 定义 录音控制机
     */
    public void setAudioRecord(AudioRecorder2 audioRecord) {
        this.audioRecorder = audioRecord;
    }

    /**
     * 录音完成回调接口
     */
    public interface RecordListener {
        void onRecordFinished(String recordFilePath, float recordTime);
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }


    /*--------------------  以下为核心代码 -------------------------------*/

    /**
     * 按键触摸监听
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        String str = "event.getAction():" + event.getAction();
        switch (event.getAction()) {

            // 点击按钮
            case MotionEvent.ACTION_DOWN:
                // A press while already recording is ignored, so a second touch cannot restart the
                // recorder.
                if (state != STATE_RECORDING) {
                    // 显示初始化 dialog
                    showRecordDialog(RECORD);
                    touchStartY = event.getY();
                    // Without a recorder the dialog still opens but state stays idle, so release
                    // does nothing more. The order is prepare, mark recording, start, then launch
                    // the thread, because the thread's loop exits at once unless state is already
                    // STATE_RECORDING.
                    if (audioRecorder != null) {
                        // 开始录音
                        audioRecorder.prepare();
                        state = STATE_RECORDING;
                        audioRecorder.start();
                        // 开启线程
                        startRecordThread();
                    }
                }
                break;

            // 长按中
            case MotionEvent.ACTION_MOVE:
                // Keeps a scrolling parent from taking over the gesture while the finger slides;
                // this is released again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true); // 禁止父控件拦截事件
                float touchMoveY = event.getY();
                // 根据Y坐标 判断是否取消
                if (touchStartY - touchMoveY > 50) {
                    isCancelled = true;
                    showRecordDialog(CANCEL);
                }
                if (touchStartY - touchMoveY < 20) {
                    isCancelled = false;
                    showRecordDialog(RECORD);
                }
                // Repeats the handler's countdown and time-limit checks on each move, with the
                // same outcome as handleRecordTimeout.
                if (duration < 60 && duration >= 50 && dialog.isShowing()) {
                    showRecordDialog(WILL_OVER_TIME);
                }
                if (duration >= 60) {
                    if (dialog.isShowing()) dialog.dismiss();
                    if (state == STATE_RECORDING) {
                        state = STATE_IDLE;
                        // 释放dialog
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // 停止录音
                        audioRecorder.stop();
                        recordThread.interrupt();
                        volume = 0;
                        if (isCancelled) {
                            // 取消操作
                            audioRecorder.deleteFile();
                        } else {
                            if (duration < 1.0f) {
                                // 录音时间太短
                                showToast("时间太短  录音失败");
                                audioRecorder.deleteFile();
                            } else {
                                if (recordListener != null)
                                    recordListener.onRecordFinished(audioRecorder.getFilePath(), duration); // 事件兼容传递
                            }
                        }
                        isCancelled = false;
                    }

                }
                break;

            // 松开
            case MotionEvent.ACTION_CANCEL:
            // Cancel is treated like lifting the finger, so an interrupted gesture still ends the
            // take.
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                // Only a take in progress is ended; state goes idle before the interrupt so the
                // woken thread leaves its loop.
                if (state == STATE_RECORDING) {
                    state = STATE_IDLE;
                    // 释放dialog
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    //停止录音
                    audioRecorder.stop();
                    recordThread.interrupt();
                    volume = 0;
                    // Released after 0.6 s, the take is too short and the file is deleted;
                    // released after about 12.3 s, the listener gets the file path and that
                    // duration.
                    if (isCancelled) {
                        // 取消录音 音频删除
                        audioRecorder.deleteFile();
                    } else {
                        if (duration < 1.0f) {
                            // 录音时间太短
                            showToast("时间太短  录音失败");
                            audioRecorder.deleteFile();
                        } else {
                            //事件兼容传递
                            if (recordListener != null)
                                recordListener.onRecordFinished(audioRecorder.getFilePath(), duration);
                        }
                    }
                    isCancelled = false;
                }
                break;

            default:
                break;
        }
        // Returning true claims every event, so this view keeps receiving the move and up events
        // of the gesture.
        return true;
    }

    /*--------------------  录音线程 -------------------------------*/
    private void startRecordThread() {
        recordThread = new Thread(recordRunnable);
        recordThread.start();
    }

    private Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {

            // The loop runs while state is STATE_RECORDING; an interrupt wakes the sleep, the
            // exception is printed, and the next check sees the idle state.
            duration = 0.0f;

            //根据录音状态，改变音量显示
            while (state == STATE_RECORDING) {
                try {
                    Thread.sleep(100);
                    duration += 0.1;
                    // Messages are sent only outside cancel mode, so while cancelled the handler
                    // checks neither the volume icon nor the time limit.
                    if (!isCancelled) { // 正常录音中
                        volume = audioRecorder.getVolume();
                        handler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Built without a Looper, the handler runs on the thread that constructs the button, where the
     * icon and dialog updates happen; the message contents are not read.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message m) {
            updateVolumeIcon(); // 更新音量图标
            handleRecordTimeout(); // 处理录音超时
        }
    };


    /*-------------------------- 工具方法 ----------------------------------*/

    /**
     * 根据音量更新图标
     */
    private void updateVolumeIcon() {

        // Maps the volume reading to one of twelve icons by upper bound: 4200 falls below 5000 and
        // shows chat_volume_03, and anything from 22000 up shows chat_volume_12.
        if (volume < 1000.0) {
            volumeImage.setImageResource(R.drawable.chat_volume_01);
        } else if (volume < 3000.0) {
            volumeImage.setImageResource(R.drawable.chat_volume_02);
        } else if (volume < 5000.0) {
            volumeImage.setImageResource(R.drawable.chat_volume_03);
        } else if (volume < 7000.0) {
            volumeImage.setImageResource(R.drawable.chat_volume_04);
        } else if (volume < 9000.0) {
            volumeImage.setImageResource(R.drawable.chat_volume_05);
        } else if (volume < 13000.0) {
            volumeImage.setImageResource(R.drawable.chat_volume_06);
        } else if (volume < 15000.0) {
            volumeImage.setImageResource(R.drawable.chat_volume_07);
        } else if (volume < 17000.0) {
            volumeImage.setImageResource(R.drawable.chat_volume_08);
        } else if (volume < 19000.0) {
            volumeImage.setImageResource(R.drawable.chat_volume_09);
        } else if (volume < 20000.0) {
            volumeImage.setImageResource(R.drawable.chat_volume_10);
        } else if (volume < 22000.0) {
            volumeImage.setImageResource(R.drawable.chat_volume_11);
        } else {
            volumeImage.setImageResource(R.drawable.chat_volume_12);
        }
    }

    /**
     * 处理录音超时
     */
    private void handleRecordTimeout() {
        // With MAX_RECORD_TIME at 60, the countdown shows from 50 up to just under 60 seconds, and
        // only while the dialog is visible.
        if (duration < MAX_RECORD_TIME && duration >= MAX_RECORD_TIME - 10 && dialog.isShowing()) {
            showRecordDialog(WILL_OVER_TIME);
        }
        // At the limit the take ends the same way as on release, including the cancel and
        // too-short checks.
        if (duration >= MAX_RECORD_TIME) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (state == STATE_RECORDING) {
                state = STATE_IDLE;
                // 释放dialog
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // 停止录音
                audioRecorder.stop();
                recordThread.interrupt();
                volume = 0;
                if (isCancelled) {
                    // 取消操作
                    audioRecorder.deleteFile();
                } else {
                    if (duration < 1.0f) {
                        // 录音时间太短
                        showToast("时间太短  录音失败");
                        audioRecorder.deleteFile();
                    } else {
                        if (recordListener != null)
                            recordListener.onRecordFinished(audioRecorder.getFilePath(), duration); // 事件兼容传递
                    }
                }
                isCancelled = false;
            }
        }
    }

    /**
     * Dialog modes for showRecordDialog; any value other than CANCEL or WILL_OVER_TIME falls
     * through to the record layout.
     */
    private static final int RECORD = 0;
    private static final int CANCEL = 1;
    private static final int WILL_OVER_TIME = 2;

    /**
     * 根据录音时间 动态显示提示框
     */
    private void showRecordDialog(int type) {
        // The dialog and its views are built once, on first use, and reused for every later take.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.Dialogstyle);
            dialog.setContentView(R.layout.dialog_record);
            dialogImage = (ImageView) dialog.findViewById(R.id.record_dialog_img);
            tipText = (TextView) dialog.findViewById(R.id.record_dialog_txt);
            volumeImage = (ImageView) dialog.findViewById(R.id.record_dialog_img_size);
            timeText = dialog.findViewById(R.id.record_dialog_time);
        }

        switch (type) {
            case CANCEL:
                dialogImage.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.GONE);
                tipText.setText("松开手指可取消录音");
                break;

            case WILL_OVER_TIME:
                dialogImage.setVisibility(View.GONE);
                timeText.setVisibility(View.VISIBLE);
                // Rounds the remaining time up for display: at 52.3 s, 60 - 52.3 = 7.7, which
                // truncates to 7, plus 1 shows "8".
                timeText.setText("" + ((int) (MAX_RECORD_TIME - duration) + 1));
                break;

            default:
                dialogImage.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.GONE);
                dialogImage.setImageResource(R.drawable.im_microphone);
                volumeImage.setImageResource(R.drawable.chat_volume_00);
                tipText.setText("上滑取消录音");
                break;
        }

        tipText.setTextSize(14);

        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 自定义 toast 提醒
     */
    private void showToast(String toastText) {

        // Shows the toast_warn layout centred on screen.
        Toast toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_warn, null);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
