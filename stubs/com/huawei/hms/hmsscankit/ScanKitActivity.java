// HMS Scan Kit stand-in (camera device, plain stand-in): with no camera, the screen returns the
// text it is given (scanned) as an HmsScan in its result intent, or is cancelled by the back key.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends Activity {
    public void scanned(String text) {
        setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(text)));
        finish();
    }
}
