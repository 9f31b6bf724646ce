package oms.mmc.performance.crash;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown after a crash: says the app stopped and that the error was reported, with the error
 * (extra "data", a Throwable) and a button that closes the screen.
 */
public class UploadErrorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        Object error = getIntent().getSerializableExtra("data");
        message.setText("程序出现异常，错误已上报。\n" + (error == null ? "" : error.toString()));
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(v -> finish());
        layout.addView(message);
        layout.addView(close);
        setContentView(layout);
    }
}
