/*
 * Holds three integers, uid, flag and cid, as one ASN.1 SEQUENCE. encode writes them in that order
 * and decode reads them back in the same order. dump prints them as indented text, and toString
 * returns it.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class UserRecord implements ASN1Type {
	public BigInteger uid;
	public BigInteger flag;
	public BigInteger cid;

	public UserRecord() {
		super();
	}

	/**
	 * All three fields are immutable BigIntegers, so copying references yields an independent
	 * object.
	 */
	public UserRecord(UserRecord that) {
		super();
		this.uid = that.uid;
		this.flag = that.flag;
		this.cid = that.cid;
	}

	@Override
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		// Every field is an INTEGER, so swapping two of them would still decode without error but
		// put values into the wrong fields. encode and decode must keep the same order.
		int sequence = encoder.encodeSequence();
		encoder.encodeInteger(uid);
		encoder.encodeInteger(flag);
		encoder.encodeInteger(cid);
		encoder.endOf(sequence);
	}

	@Override
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int sequence = decoder.decodeSequence();
		uid = decoder.decodeInteger();
		flag = decoder.decodeInteger();
		cid = decoder.decodeInteger();
		decoder.endOf(sequence);
	}

	/**
	 * Fields sit indents+2 spaces in, with commas after uid and flag only. The brace closes at
	 * indents spaces, and a null field throws at its toString call.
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
		stream.print("flag = ");
		stream.print(flag.toString());
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("cid = ");
		stream.print(cid.toString());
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
		// Output equals dump(stream) at indents 0. Closing the stream flushes it so the buffer
		// holds the full text.
		dump(stream);
		stream.close();
		return buffer.toString();
	}
}
