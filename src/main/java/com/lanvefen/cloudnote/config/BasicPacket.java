/*
 * Packs the public fields into a 190-byte little-endian buffer. It writes seven ints (the magic
 * and version from AppConfig, type, the three params, and AppConfig.packetLimit), then the name
 * length and the name zero-padded to 100 bytes. Then come extra, the label length, and the label
 * zero-padded to 50 bytes. The buffer is rewound to position 0 before it is returned, so a caller
 * can read or send it whole.
 */
package com.lanvefen.cloudnote.config;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 固定长度的小端序数据包
 */
public class BasicPacket {
	public int type;
	public int param1;
	public int param2;
	public int param3;
	public String name;
	public int extra;
	public String label;

	public BasicPacket() {
		type = 10;
		param1 = 0;
		param2 = 0;
		param3 = 0;

		name = "";
		extra = 0;
		label = "";
	}

	public ByteBuffer toByteBuffer() {
		ByteBuffer out = null;

		try {
			byte[] tmpUserName = this.name.getBytes("ASCII");

			out = ByteBuffer.allocate(190);
			out.order(ByteOrder.LITTLE_ENDIAN);

			out.putInt(AppConfig.protocolMagic);
			out.putInt(AppConfig.protocolVersion);
			out.putInt(type);
			out.putInt(param1);

			out.putInt(param2);
			out.putInt(param3);
			out.putInt(AppConfig.packetLimit);

			// The length is a character count, which matches the byte count only for ASCII text. A
			// name over 100 bytes makes arraycopy throw.
			out.putInt(name.length());
			tmpUserName = new byte[100];
			byte[] bytes = this.name.getBytes("ASCII");
			System.arraycopy(bytes, 0, tmpUserName, 0, bytes.length);
			out.put(tmpUserName, 0, 100);

			out.putInt(extra);
			out.putInt(label.length());

			bytes = new byte[50];
			tmpUserName = this.label.getBytes("ASCII");
			System.arraycopy(tmpUserName, 0, bytes, 0, tmpUserName.length);
			out.put(bytes, 0, 50);

			out.position(0);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return out;
	}
}
