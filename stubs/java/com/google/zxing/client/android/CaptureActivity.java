// Stand-in for the ZXing Barcode Scanner capture screen: there is no camera scanner here; it says so
// and returns RESULT_CANCELED when tapped or on back.
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		TextView message = new TextView(this);
		message.setText("No barcode scanner is available.");
		message.setGravity(Gravity.CENTER);
		message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(message);
		// Back finishes the activity as usual, with the RESULT_CANCELED set above.
	}
}
