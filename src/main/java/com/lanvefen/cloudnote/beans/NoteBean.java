/*
 * Holds one note's text, creation time, layout, font, color, list, alert, sync and type settings
 * as a mutable bean. New instances come from the full constructor, the two factories or the Parcel
 * constructor. toHashMap flattens the fields a list row needs into string pairs for the note list
 * adapter. writeToParcel and the Parcel constructor must handle the same fields in the same order
 * so a bean survives being passed between Android components.
 */
package com.lanvefen.cloudnote.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class NoteBean implements Parcelable{
	private Long  localid;
	private String noteId; //UUID
	private int    userid;
	private String  nnote;
	private String  ctime;
	
	/**
	 * These initializers (fmTrans 160, fmw 220, fmh 100, fontSize 9) only survive in beans built
	 * by the private constructor, because the full constructor and the Parcel constructor
	 * overwrite every field.
	 */
	private int    fmTrans=160;
	private int    fmx;
	private int    fmy;
	private int    fmw=220;
	private int    fmh=100;
	private int    fontcolor;
	private int    fontSize=9;
	private String fontname;
	private int    fontbold=0;
	private int    showNote = 1;
	private int	   bgcolorindex; 
	private int    istopmost      = 0;  
	private int    isListTopMost  = 0;
	private int    showaslist     = 0; 
	private int    autoheight     = 0;
	private int    alerttype      = 0 ;
	/**
	 * The alert values and modifytime start as empty strings, not null, so a factory-built bean
	 * gives "" for them in toHashMap; fontname, nnote and filemd5 stay null.
	 */
	private String alertvalue1 = "";
	private String alertvalue2 = "";
	private String alertvalue3 = "";
	private int    commited   = 0;
	private String modifytime  = "";
	private int    deleted     = 0; 
	
	// 0: full note; 1: audio note; 2: picture note; 3: file note;
	private int  notetype;
	private String filemd5; //md5 of the file which this note associated.
	
	
	/**
	 * Sets every field from its argument, so none of the initializer defaults remain; callers must
	 * pass all 29 values in this exact order.
	 */
	public NoteBean(Long localid, String noteId, int userid, String nnote,
			String ctime, int fmTrans, int fmx, int fmy, int fmw, int fmh,
			int fontcolor, int fontSize, String fontname, int fontbold,
			int showNote, int bgcolorindex, int istopmost, int isListTopMost,
			int showaslist, int autoheight, int alerttype, String alertvalue1,
			String alertvalue2, String alertvalue3, int commited,
			String modifytime, int deleted, int notetype,String filemd5) {
		super();
		this.localid = localid;
		this.noteId = noteId;
		this.userid = userid;
		this.nnote = nnote;
		this.ctime = ctime;
		this.fmTrans = fmTrans;
		this.fmx = fmx;
		this.fmy = fmy;
		this.fmw = fmw;
		this.fmh = fmh;
		this.fontcolor = fontcolor;
		this.fontSize = fontSize;
		this.fontname = fontname;
		this.fontbold = fontbold;
		this.showNote = showNote;
		this.bgcolorindex = bgcolorindex;
		this.istopmost = istopmost;
		this.isListTopMost = isListTopMost;
		this.showaslist = showaslist;
		this.autoheight = autoheight;
		this.alerttype = alerttype;
		this.alertvalue1 = alertvalue1;
		this.alertvalue2 = alertvalue2;
		this.alertvalue3 = alertvalue3;
		this.commited = commited;
		this.modifytime = modifytime;
		this.deleted = deleted;
		this.notetype = notetype;
		this.filemd5 = filemd5;
	}
	
	/**
	 * Private so that outside code gets a default bean only through createBasicNoteBean or
	 * createEmptyNoteBean.
	 */
	private NoteBean() {
		super();
	}
	  
	/**
	 * Gives a fresh bean a random UUID string as noteId and the current local time as ctime;
	 * localid, userid, nnote and notetype stay at null or 0 for the caller to set.
	 */
	public static NoteBean createBasicNoteBean() {
	        NoteBean info = new NoteBean();
	        String noteid = UUID.randomUUID().toString();
	        Date dt = new Date();
			long lnow = dt.getTime();
			// The pattern yields a zero-padded, 24-hour, 19-character text, so a time of 9:05:07
			// pm is written as 21:05:07 after the date part.
			SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String sctime = formatDate.format(lnow);
			
			info.setNoteId(noteid);
			info.setCtime(sctime);
			
	        return info;
	    }
	
	/**
	 * Unlike createBasicNoteBean, leaves noteId and ctime null, which toHashMap would then put
	 * into the map as null values.
	 */
	public static NoteBean createEmptyNoteBean() {
		NoteBean info = new NoteBean();
        return info;
    }
	
	/**
	 * Builds the string map used as one row of the note list; the keys match those NoteListAdapter
	 * reads. Each int becomes its decimal text, e.g. bgcolorindex 3 gives "3", while null strings
	 * stay null. A new key here is only shown if the adapter is given it in its from array or
	 * reads it itself.
	 */
	public static HashMap<String, String> toHashMap(NoteBean notebean){
		HashMap<String, String> mm = new HashMap<String, String>();
		  mm.put("noteid", notebean.getNoteId());
		  mm.put("mynote", notebean.getNnote());
		  mm.put("alerttype", String.valueOf(notebean.getAlerttype()));
		  mm.put("alertvalue1", notebean.getAlertvalue1());
		  mm.put("alertvalue2", notebean.getAlertvalue2());
		  mm.put("alertvalue3", notebean.getAlertvalue3());
		  mm.put("bgcolorindex", String.valueOf(notebean.getBgcolorindex()));
		  mm.put("fontcolor", String.valueOf(notebean.getFontColor()));
		  // The list flag is stored under "liststyle"; the adapter parses it back to an int for
		  // the text view mode and uses 0 when parsing fails.
		  mm.put("liststyle", String.valueOf(notebean.getShowaslist()));
		  mm.put("notetype", String.valueOf(notebean.getNotetype()));
		  
		  return mm;
	}
	  
	public int getAlerttype() {
		return alerttype;
	}
	public String getAlertvalue1() {
		return alertvalue1;
	}
	public String getAlertvalue2() {
		return alertvalue2;
	}

	public String getAlertvalue3() {
		return alertvalue3;
	}
	
	public int getAutoheight() {
		return autoheight;
	}
	public int getBgcolorindex() {
		return bgcolorindex;
	}

	public int getCommited() {
		return commited;
	}

	public String getCtime() {
		return ctime;
	}
	
	public int getDeleted() {
		return deleted;
	}

	public String getFilemd5() {
		return filemd5;
	}
	
	public int getFmTrans() {
		return fmTrans;
	}
	
	public int getFmh() {
		return fmh;
	}
	
	public int getFmw() {
		return fmw;
	}

	public int getFmx() {
		return fmx;
	}

	public int getFmy() {
		return fmy;
	}
	
	/**
	 * Returns the same field as getFontcolor; both names read and write one value.
	 */
	public int getFontColor() {
		return fontcolor;
	}
	
	public int getFontSize() {
		return fontSize;
	}

	public int getFontbold() {
		return fontbold;
	}
	
	public int getFontcolor() {
		return fontcolor;
	}
	
	public String getFontname() {
		return fontname;
	}

	public int getIsListTopMost() {
		return isListTopMost;
	}

	public int getIstopmost() {
		return istopmost;
	}
	
	public Long getLocalid() {
		return localid;
	}
	
	public String getModifytime() {
		return modifytime;
	}

	public String getNnote() {
		return nnote;
	}
	
	public String getNoteId() {
		return noteId;
	}
	
	public int getNotetype() {
		return notetype;
	}
	
	public int getShowNote() {
		return showNote;
	}

	public int getShowaslist() {
		return showaslist;
	}
	
	public int getUserid() {
		return userid;
	}

	public void setAlerttype(int alerttype) {
		this.alerttype = alerttype;
	}
	
	public void setAlertvalue1(String alertvalue1) {
		this.alertvalue1 = alertvalue1;
	}
	
	public void setAlertvalue2(String alertvalue2) {
		this.alertvalue2 = alertvalue2;
	}

	public void setAlertvalue3(String alertvalue3) {
		this.alertvalue3 = alertvalue3;
	}

	public void setAutoheight(int autoheight) {
		this.autoheight = autoheight;
	}

	public void setBgcolorindex(int bgcolorindex) {
		this.bgcolorindex = bgcolorindex;
	}

	public void setCommited(int commited) {
		this.commited = commited;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}

	public void setFilemd5(String filemd5) {
		this.filemd5 = filemd5;
	}

	public void setFmTrans(int fmTrans) {
		this.fmTrans = fmTrans;
	}

	public void setFmh(int fmh) {
		this.fmh = fmh;
	}

	public void setFmw(int fmw) {
		this.fmw = fmw;
	}

	public void setFmx(int fmx) {
		this.fmx = fmx;
	}

	public void setFmy(int fmy) {
		this.fmy = fmy;
	}

	/**
	 * Writes the same field as setFontcolor.
	 */
	public void setFontColor(int fontcolor) {
		this.fontcolor = fontcolor;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public void setFontbold(int fontbold) {
		this.fontbold = fontbold;
	}

	public void setFontcolor(int fontcolor) {
		this.fontcolor = fontcolor;
	}

	public void setFontname(String fontname) {
		this.fontname = fontname;
	}

	public void setIsListTopMost(int isListTopMost) {
		this.isListTopMost = isListTopMost;
	}

	public void setIstopmost(int istopmost) {
		this.istopmost = istopmost;
	}

	public void setLocalid(Long localid) {
		this.localid = localid;
	}

	public void setModifytime(String modifytime) {
		this.modifytime = modifytime;
	}

	public void setNnote(String nnote) {
		this.nnote = nnote;
	}

	public void setNoteId(String noteId) {
		this.noteId = noteId;
	}

	public void setNotetype(int notetype) {
		this.notetype = notetype;
	}

	public void setShowNote(int showNote) {
		this.showNote = showNote;
	}

	public void setShowaslist(int showaslist) {
		this.showaslist = showaslist;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	/**
	 * Returning 0 reports that no file descriptors are written into the Parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes all 29 fields in declaration order; the Parcel constructor must read them back with
	 * the same types and order, or every later field would get the wrong value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	    dest.writeLong(localid);
	    dest.writeString(noteId);
	    dest.writeInt(userid);
	    dest.writeString(nnote);
	    dest.writeString(ctime);
	    dest.writeInt(fmTrans);
	    dest.writeInt(fmx);
	    dest.writeInt(fmy);
	    dest.writeInt(fmw);
	    dest.writeInt(fmh);
	    dest.writeInt(fontcolor);
	    dest.writeInt(fontSize);
	    dest.writeString(fontname);
	    dest.writeInt(fontbold);
	    dest.writeInt(showNote);
	    dest.writeInt(bgcolorindex);
	    dest.writeInt(istopmost);
	    dest.writeInt(isListTopMost);
	    dest.writeInt(showaslist);
	    dest.writeInt(autoheight);
	    dest.writeInt(alerttype);
	    dest.writeString(alertvalue1);
	    dest.writeString(alertvalue2);
	    dest.writeString(alertvalue3);
	    dest.writeInt(commited);
	    dest.writeString(modifytime);
	    dest.writeInt(deleted);
	    dest.writeInt(notetype);
	    dest.writeString(filemd5);
	}

	/**
	 * Android rebuilds a parceled NoteBean through this public static CREATOR, which delegates to
	 * the Parcel constructor.
	 */
	public static final Parcelable.Creator<NoteBean> CREATOR = new Parcelable.Creator<NoteBean>() {
        
	    @Override
	    public NoteBean createFromParcel(Parcel in) {
	        return new NoteBean(in);
	    }  
	        
	    @Override
	    public NoteBean[] newArray(int size) {
	        return new NoteBean[size];
	    }  
	};
	    
	/**
	 * Mirrors writeToParcel one field at a time; adding, removing or reordering a field in one
	 * method needs the same change in the other.
	 */
	protected NoteBean(Parcel in) {
		localid = in.readLong();
	    noteId = in.readString();
	    userid = in.readInt();
	    nnote = in.readString();
	    ctime = in.readString();
	    fmTrans = in.readInt();
	    fmx = in.readInt();
	    fmy = in.readInt();
	    fmw = in.readInt();
	    fmh = in.readInt();
	    fontcolor = in.readInt();
	    fontSize = in.readInt();
	    fontname = in.readString();
	    fontbold = in.readInt();
	    showNote = in.readInt();
	    bgcolorindex = in.readInt();
	    istopmost = in.readInt();
	    isListTopMost = in.readInt();
	    showaslist = in.readInt();
	    autoheight = in.readInt();
	    alerttype = in.readInt();
	    alertvalue1 = in.readString();
	    alertvalue2 = in.readString();
	    alertvalue3 = in.readString();
	    commited = in.readInt();
	    modifytime = in.readString();
	    deleted = in.readInt();
	    notetype = in.readInt();
	    filemd5 = in.readString();
	}

}
