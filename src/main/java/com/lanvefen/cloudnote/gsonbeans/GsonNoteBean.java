/*
 * Mirrors one note record from the server JSON, filled by Gson, which matches each key to the
 * field with exactly the same name, so renaming a field breaks that mapping. There are no setters;
 * keys absent from the JSON leave ints at 0 and Strings at null. The alerttype and alertvalue1 to
 * alertvalue3 fields use the same names as the notes table columns written by AlertDialogFragment.
 * Other fields carry display, layout and state values of the note.
 */
package com.lanvefen.cloudnote.gsonbeans;

public class GsonNoteBean {

	private String alertvalue2;
	private int deleted;
	private String alertvalue3;

	private String fontname;
	private String noteid;
	private int bgcolorindex;
	/**
	 * Same codes as the alerttype column: 0 none, 1 once at a date and time, 2 minute interval, 3
	 * daily time, 5 monthly, 6 weekly.
	 */
	private int alerttype;
	private int fontcolor;
	private int istopmost;
	/**
	 * Its format depends on alerttype, for example "mm:ss" for type 2 or a seven-character 0/1 day
	 * string for type 6.
	 */
	private String alertvalue1;
	private String modifytime;
	private String encryptednote;
	private int notetype;
	private int form_w;
	private int showaslist;
	private int shownote;
	private int autoheight;
	private int form_y;
	private int form_h;
	private int form_x;
	private String mynote;
	private String filemd5;
	private int form_trans;
	private int fontbold;
	private int fontsize;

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

	public int getDeleted() {
		return deleted;
	}

	public String getEncryptednote() {
		return encryptednote;
	}

	public String getFilemd5() {
		return filemd5;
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

	public int getFontsize() {
		return fontsize;
	}

	public int getForm_h() {
		return form_h;
	}

	public int getForm_trans() {
		return form_trans;
	}

	public int getForm_w() {
		return form_w;
	}

	public int getForm_x() {
		return form_x;
	}

	public int getForm_y() {
		return form_y;
	}

	public int getIstopmost() {
		return istopmost;
	}

	public String getModifytime() {
		return modifytime;
	}

	public String getMynote() {
		return mynote;
	}

	public String getNoteid() {
		return noteid;
	}

	public int getNotetype() {
		return notetype;
	}

	public int getShowaslist() {
		return showaslist;
	}

	public int getShownote() {
		return shownote;
	}

}
