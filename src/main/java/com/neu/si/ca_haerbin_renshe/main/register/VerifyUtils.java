/*
 * Runs a resend countdown on a TextView using an Android Handler and fires a caller-supplied
 * request. getVerify binds a new handler to the view, posts message 291 at once, then calls
 * sendRequest. Each message lowers the static time by one and reposts itself one second later
 * until time reaches 0, when the view is reset and enabled. removeVerify stops the messages,
 * restores the view, resets time and drops the singleton.
 */
package com.neu.si.ca_haerbin_renshe.main.register;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

public class VerifyUtils {
    private static final int DEFAULT_TIME = 60;

    /**
     * Created lazily by getInstance and set to null by removeVerify, so the next getInstance after
     * that returns a new object.
     */
    private static VerifyUtils instance = null;
    private MyMainHandler myMainHandler;
    /**
     * Static, so the count is shared by all instances; it goes back to 60 only when a countdown
     * ends or removeVerify runs.
     */
    private static int time = DEFAULT_TIME;

    private VerifyUtils(){
    }

    public static VerifyUtils getInstance(){
        if(instance == null){
            instance = new VerifyUtils();
        }
        return instance;
    }

    public void getVerify(final TextView getCaptcha,VerifyInterface vi){
        // Replaces any earlier handler; messages already queued on an old handler keep running
        // against that handler's own view.
        myMainHandler = new MyMainHandler(getCaptcha);
        Message msg = myMainHandler.obtainMessage(291);
        myMainHandler.sendMessage(msg);
        vi.sendRequest();
    }

    private static class MyMainHandler extends Handler {

        private String countdownText;
        private final TextView textView;

        MyMainHandler(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 291) {
                // Starting from 60, the first message shows 59; after 59 more messages, one per
                // second, time hits 0 and the view resets, so the wait is about 59 seconds.
                time--;
                countdownText = time + "秒后重发";
                textView.setText(countdownText);
                if (time < 1) {
                    time = DEFAULT_TIME;
                    textView.setText("重新获取验证码");
                    textView.setTextSize(12);
                    textView.setTextColor(0xFF74ABFF);
                    textView.setEnabled(true);
                    removeMessages(291);
                } else {
                    // The view is disabled on the ticks 59, 58 and 57 and stays disabled until
                    // time reaches 0.
                    if (time <=59 && time >=57) {
                        textView.setEnabled(false);
                    }

                    sendMessageDelayed(obtainMessage(291), 1000);
                }
            }

        }
    }

    /**
     * The view is restored only while a handler exists, but instance is cleared in both cases.
     */
    public void removeVerify(final TextView getCaptcha){
        if(myMainHandler != null) {
            myMainHandler.removeMessages(291);
            getCaptcha.setText("获取验证码");
            getCaptcha.setTextSize(14);
            getCaptcha.setTextColor(0xFF74ABFF);
            getCaptcha.setEnabled(true);
            myMainHandler = null;
            time = DEFAULT_TIME;
        }
        instance = null;
    }

    public interface VerifyInterface {
        public void sendRequest();
    }
}
