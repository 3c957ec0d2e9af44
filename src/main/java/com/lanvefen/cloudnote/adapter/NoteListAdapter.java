package com.lanvefen.cloudnote.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.NetworkUtils;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.fragments.NoteListFragment;
import com.lanvefen.cloudnote.fragments.PlayViewsCallback;
import com.lanvefen.cloudnote.widget.NoteTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds per-row styling on top of SimpleAdapter: background, text colour, list mode and a type icon
 * chosen from the row map built by NoteBean.toHashMap.
 */
public class NoteListAdapter extends SimpleAdapter {

	protected ConstraintLayout itemLayout;
	protected Context context;
	/**
	 * Optional; when it is null, audio rows still render but no play views are handed over.
	 */
	PlayViewsCallback callback; 
	protected NoteTextView noteText;
	

	public void setCallback(PlayViewsCallback pcb){
		this.callback = pcb;
	}
	/**
	 * A missing or non-numeric "bgcolorindex" falls back to index 0.
	 */
	protected void setItemBackground(int position){
		String sidx = ((HashMap<String, String>)getItem(position)).get("bgcolorindex").toString();
		int bgindex = 0;
		try{
			bgindex = Integer.parseInt(sidx);
		}catch(Exception ex){
			
		}
		// setBackground exists only from API 16, so older devices use the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			this.itemLayout.setBackground(NetworkUtils.getBackgroundDrawable(context, bgindex));
		} else {
			this.itemLayout.setBackgroundDrawable(NetworkUtils.getBackgroundDrawable(context, bgindex));
		}
	}
	
	/**
	 * Any failure, including a missing key, leaves the colour index at 0.
	 */
	protected void setItemFontColor(int position){
		int fontcolor = 0;
		try{
			String sfontcolor = ((HashMap<String, String>)getItem(position)).get("fontcolor").toString();
			fontcolor = Integer.parseInt(sfontcolor);
		}catch(Exception ex){
			
		}
		this.noteText.setTextColor(NetworkUtils.argbColor(200, fontcolor));
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reads and changes views in the given convertView before super.getView binds the mapped
		// text, so the styling set here is applied to the view that is returned. With no view to
		// reuse, super.getView inflates the row first.
		if (convertView == null) convertView = super.getView(position, null, parent);
		itemLayout=(ConstraintLayout)convertView.findViewById(R.id.note_row);
		noteText=(NoteTextView)convertView.findViewById(R.id.note_item_text_content);
		HashMap<String, String> m = (HashMap<String, String>)getItem(position);
		String fnoteid = m.get("noteid");
		String ntype = m.get("notetype");
		String sstyle = m.get("liststyle");
		// A missing or non-numeric "liststyle" gives mode 0.
		int istyle = 0;
		try{
			istyle = Integer.parseInt(sstyle);
		}catch(Exception ex){
			
		}
		noteText.setMode(istyle);
		TextView listStyleText=(TextView)convertView.findViewById(R.id.list_style);
		// Note type 1 is an audio note: it gets a record icon and a visible play label.
		if(ntype.equals(String.valueOf(1))) {
			noteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recordicon, 0, 0, 0);
			listStyleText.setVisibility(View.VISIBLE);
			// Only the row whose noteid equals NoteListFragment.playingNoteId shows the stop
			// state and passes its views to the callback. Every other audio row shows the play
			// state.
			if(fnoteid.equals(NoteListFragment.playingNoteId)){
				TextView tv = (TextView)convertView.findViewById(R.id.btn_play);
				if(this.callback != null){
					this.callback.setPlayViews(listStyleText,tv);
				}
				tv.setVisibility(View.VISIBLE);
				listStyleText.setText(context.getString(R.string.list_playingblink_text));
				Drawable icon = context.getResources().getDrawable(R.drawable.ic_blinkstop);
				listStyleText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
			}else{
				convertView.findViewById(R.id.btn_play).setVisibility(View.GONE);
				listStyleText.setText(context.getString(R.string.list_playblink_text));
				Drawable icon = context.getResources().getDrawable(R.drawable.ic_blink);
				listStyleText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
			}
		}else if(ntype.equals(String.valueOf(2))) {
			listStyleText.setVisibility(View.GONE);
			// Context.getDrawable exists only from API 21; earlier devices go through Resources.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				noteText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_pictureicon), null, null, null);
			} else {
				noteText.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.ic_pictureicon), null, null, null);
			}
		}else {
			// every other note type hides the list style text
			listStyleText.setVisibility(View.GONE);
			// Only type 3 (file note) gets an icon here. A full note (type 0) has its compound
			// drawable cleared, so a recycled row does not keep the icon it had before.
			if(ntype.equals(String.valueOf(3))) {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
					noteText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_fileicon), null, null, null);
				} else {
					noteText.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.ic_fileicon), null, null, null);
				}
			} else {
				noteText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		}
		return super.getView(position, convertView, parent);
	}
	
	public NoteListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context,data,resource,from,to);
		this.context=context;
	}

}
