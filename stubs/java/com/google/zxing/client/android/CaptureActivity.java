// Stand-in for zxing's com.google.zxing.client.android.CaptureActivity (a camera QR scanner):
// answers RESULT_OK with the text it is handed in extra "value", or "无法识别" when handed none.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra("value");
        setResult(RESULT_OK, new Intent().putExtra("value", text == null ? "无法识别" : text));
        finish();
    }
}
