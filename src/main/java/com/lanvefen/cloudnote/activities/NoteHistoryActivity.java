/*
 * Shows a note's edit history as a server-rendered page in a WebView. It POSTs the stored user id,
 * password and the intent's note id to the history endpoint.
 */
package com.lanvefen.cloudnote.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.noteutils.NoteConfig;

public class NoteHistoryActivity extends AppCompatActivity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_note_history);
		webView = (WebView) findViewById(R.id.wv_note_history);
        // Links followed from the page load in this same WebView rather than in an external
        // browser.
        webView.setWebViewClient(new WebViewClient() {
 
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
		
		String urlString = String.format(AppConfig.serverUrl("https://notes.example/update_his.php"));
		
		NoteConfig noteConfig = NoteConfig.getInstance(this);
		// Each value is URI-encoded so that characters such as & or = cannot split the form
		// fields; for example, "a&b" is sent as "a%26b".
		String postData = String.format("userid=%s&userpass=%s&noteid=%s", 
				Uri.encode(noteConfig.getUserId()),
				Uri.encode(noteConfig.getPassword()),
				Uri.encode(getIntent().getStringExtra("noteid")));
        // postUrl sends the encoded fields as the body of an HTTP POST to the history URL.
        webView.postUrl(urlString, postData.getBytes());

	}
}
