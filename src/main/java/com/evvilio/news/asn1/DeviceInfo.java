/*
 * Holds fifteen fields, six BigIntegers and nine byte arrays. It moves them through one ASN.1
 * SEQUENCE: encode writes them and decode reads them back, matched only by position. The order in
 * the two methods is the format, so adding, removing or reordering a field means editing encode,
 * decode and the copy constructor together. dump prints the same fields as indented text, with
 * some labels shorter than the field names.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class DeviceInfo implements ASN1Type {
	public BigInteger uid;
	public BigInteger type;
	public byte imei[];
	public byte brand[];
	public byte osVer[];
	public byte softVer[];
	public BigInteger longitude;
	public BigInteger latitude;
	public byte pushId[];
	public byte language[];
	public byte channel[];
	public byte revStr1[];
	public byte revStr2[];
	public BigInteger revInt1;
	public BigInteger revInt2;

	public DeviceInfo() {
		super();
	}

	/**
	 * The nine byte arrays are each copied into a new array of equal length. The six BigIntegers
	 * are immutable, so their references are shared. Every array in that must be non-null, or
	 * reading its length throws.
	 */
	public DeviceInfo(DeviceInfo that) {
		super();
		this.uid = that.uid;
		this.type = that.type;
		this.imei = new byte[that.imei.length];
		System.arraycopy(that.imei, 0, this.imei, 0, that.imei.length);
		this.brand = new byte[that.brand.length];
		System.arraycopy(that.brand, 0, this.brand, 0, that.brand.length);
		this.osVer = new byte[that.osVer.length];
		System.arraycopy(that.osVer, 0, this.osVer, 0, that.osVer.length);
		this.softVer = new byte[that.softVer.length];
		System.arraycopy(that.softVer, 0, this.softVer, 0, that.softVer.length);
		this.longitude = that.longitude;
		this.latitude = that.latitude;
		this.pushId = new byte[that.pushId.length];
		System.arraycopy(that.pushId, 0, this.pushId, 0, that.pushId.length);
		this.language = new byte[that.language.length];
		System.arraycopy(that.language, 0, this.language, 0,
				that.language.length);
		this.channel = new byte[that.channel.length];
		System.arraycopy(that.channel, 0, this.channel, 0, that.channel.length);
		this.revStr1 = new byte[that.revStr1.length];
		System.arraycopy(that.revStr1, 0, this.revStr1, 0, that.revStr1.length);
		this.revStr2 = new byte[that.revStr2.length];
		System.arraycopy(that.revStr2, 0, this.revStr2, 0, that.revStr2.length);
		this.revInt1 = that.revInt1;
		this.revInt2 = that.revInt2;
	}

	@Override
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		// Integers and octet strings interleave: uid and type, four strings, longitude and
		// latitude, five strings, then revInt1 and revInt2. The encodeSequence token closes the
		// SEQUENCE at endOf.
		int sequence = encoder.encodeSequence();
		encoder.encodeInteger(uid);
		encoder.encodeInteger(type);
		encoder.encodeOctetString(imei);
		encoder.encodeOctetString(brand);
		encoder.encodeOctetString(osVer);
		encoder.encodeOctetString(softVer);
		encoder.encodeInteger(longitude);
		encoder.encodeInteger(latitude);
		encoder.encodeOctetString(pushId);
		encoder.encodeOctetString(language);
		encoder.encodeOctetString(channel);
		encoder.encodeOctetString(revStr1);
		encoder.encodeOctetString(revStr2);
		encoder.encodeInteger(revInt1);
		encoder.encodeInteger(revInt2);
		encoder.endOf(sequence);
	}

	@Override
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		// Mirrors encode's order exactly. A mismatch would read an integer where a string is
		// expected, or the reverse. Fields are overwritten one by one as they are read, so a
		// failure midway leaves the object partly replaced.
		int sequence = decoder.decodeSequence();
		uid = decoder.decodeInteger();
		type = decoder.decodeInteger();
		imei = decoder.decodeOctetString();
		brand = decoder.decodeOctetString();
		osVer = decoder.decodeOctetString();
		softVer = decoder.decodeOctetString();
		longitude = decoder.decodeInteger();
		latitude = decoder.decodeInteger();
		pushId = decoder.decodeOctetString();
		language = decoder.decodeOctetString();
		channel = decoder.decodeOctetString();
		revStr1 = decoder.decodeOctetString();
		revStr2 = decoder.decodeOctetString();
		revInt1 = decoder.decodeInteger();
		revInt2 = decoder.decodeInteger();
		decoder.endOf(sequence);
	}

	/**
	 * Each field gets its own line, indented indents+2 spaces. BigIntegers print in decimal and
	 * byte arrays in hex, so none may be null. The closing brace sits at indents spaces with no
	 * trailing newline.
	 */
	public void dump(PrintStream stream, int indents) {
		int i;
		stream.println("{ -- SEQUENCE --");
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("uid = ");
		stream.print(uid.toString());
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("type = ");
		stream.print(type.toString());
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("imei = ");
		stream.print(Hex.toString(imei));
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("brand = ");
		stream.print(Hex.toString(brand));
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("osVer = ");
		stream.print(Hex.toString(osVer));
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("softVer = ");
		stream.print(Hex.toString(softVer));
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		// longitude and latitude print under the labels "lo" and "la". pushId and the rev fields
		// print in lower case, so output does not match the field names letter for letter.
		stream.print("lo = ");
		stream.print(longitude.toString());
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("la = ");
		stream.print(latitude.toString());
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("pushid = ");
		stream.print(Hex.toString(pushId));
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("language = ");
		stream.print(Hex.toString(language));
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("channel = ");
		stream.print(Hex.toString(channel));
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("revstr1 = ");
		stream.print(Hex.toString(revStr1));
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("revstr2 = ");
		stream.print(Hex.toString(revStr2));
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("revint1 = ");
		stream.print(revInt1.toString());
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		// revInt2 is the last field: it gets a bare newline instead of a comma.
		stream.print("revint2 = ");
		stream.print(revInt2.toString());
		stream.println();
		for (i = 0; i < indents; i++) {
			stream.print(' ');
		}
		stream.print('}');
	}

	public void dump(PrintStream stream) {
		dump(stream, 0);
	}

	@Override
	public String toString() {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		PrintStream stream = new PrintStream(buffer);
		// Builds the same text as dump(stream) with indents 0. Closing the stream flushes it into
		// the buffer before the buffer becomes a String.
		dump(stream);
		stream.close();
		return buffer.toString();
	}
}
