/*
 * Packs the public fields into a 344-byte little-endian buffer. The header is the same 28 bytes as
 * BasicPacket, followed by the name length and the name zero-padded to 100 bytes. Then come extra
 * and both the label and description lengths, and only after those the label and the description,
 * each zero-padded to 100 bytes. That makes 28 + 104 + 12 + 200 = 344. The buffer is returned
 * rewound to position 0.
 */
package com.lanvefen.cloudnote.config;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 固定长度的小端序数据包
 */
public class ExtendedPacket {
	public int type;
	public int param1;
	public int param2;
	public int param3;
	public String name;
	public int extra;
	public String label;
	public String description;

	public ExtendedPacket() {
		type = 1;
		param1 = 0;
		param2 = 0;
		param3 = 0;

		name = "";
		extra = 0;
		label = "";
		description = "";
	}

	public ByteBuffer toByteBuffer() {
		ByteBuffer out = null;
		byte[] bytes;

		try {
			byte[] tmpUserName = this.name.getBytes("ASCII");

			out = ByteBuffer.allocate(344);
			out.order(ByteOrder.LITTLE_ENDIAN);

			out.putInt(AppConfig.protocolMagic);
			out.putInt(AppConfig.protocolVersion);
			out.putInt(type);
			out.putInt(param1);

			out.putInt(param2);
			out.putInt(param3);
			out.putInt(AppConfig.packetLimit);

			out.putInt(name.length());
			tmpUserName = new byte[100];
			bytes = this.name.getBytes("ASCII");
			System.arraycopy(bytes, 0, tmpUserName, 0, bytes.length);
			out.put(tmpUserName, 0, 100);

			out.putInt(extra);
			out.putInt(label.length());
			// Both lengths come before both strings, so a reader must take all three ints before
			// the padded text. A label or description over 100 bytes makes arraycopy throw.
			out.putInt(description.length());

			bytes = new byte[100];
			tmpUserName = this.label.getBytes("ASCII");
			System.arraycopy(tmpUserName, 0, bytes, 0, tmpUserName.length);
			out.put(bytes, 0, 100);

			bytes = new byte[100];
			tmpUserName = this.description.getBytes("ASCII");
			System.arraycopy(tmpUserName, 0, bytes, 0, tmpUserName.length);
			out.put(bytes, 0, 100);

			out.position(0);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return out;
	}
}
