// Stand-in (stubs/) for the camera barcode scanner, a device: it answers the scan intent with a typed code.
package stubs.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Answers "com.google.zxing.client.android.SCAN" as a scanner app would: the code typed here comes
 * back under "SCAN_RESULT" with RESULT_OK; Back answers RESULT_CANCELED.
 */
public class ScannerStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText code = new EditText(this);
        code.setHint("Barcode");
        code.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button scan = new Button(this);
        scan.setText("Scan");
        scan.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", code.getText().toString().trim()));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(code);
        layout.addView(scan);
        setContentView(layout);
    }
}
