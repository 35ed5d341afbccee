/*
 * Holds a review entry: uid, newsId and state as integers, plus reason as bytes. encode and decode
 * move them through an ASN.1 SEQUENCE in that fixed order. dump and toString render the entry as
 * text.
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

public class NewsReviewRecord implements ASN1Type {
	public BigInteger uid;
	public BigInteger newsId;
	public BigInteger state;
	public byte reason[];

	public NewsReviewRecord() {
		super();
	}

	/**
	 * reason is copied into a new array so the two objects never share bytes. The three
	 * BigIntegers are immutable and shared. that.reason must be non-null.
	 */
	public NewsReviewRecord(NewsReviewRecord that) {
		super();
		this.uid = that.uid;
		this.newsId = that.newsId;
		this.state = that.state;
		this.reason = new byte[that.reason.length];
		System.arraycopy(that.reason, 0, this.reason, 0, that.reason.length);
	}

	@Override
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		// The three integers come first and reason last. The decoder reads by position, so decode
		// must keep this order.
		int sequence = encoder.encodeSequence();
		encoder.encodeInteger(uid);
		encoder.encodeInteger(newsId);
		encoder.encodeInteger(state);
		encoder.encodeOctetString(reason);
		encoder.endOf(sequence);
	}

	@Override
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int sequence = decoder.decodeSequence();
		uid = decoder.decodeInteger();
		newsId = decoder.decodeInteger();
		state = decoder.decodeInteger();
		reason = decoder.decodeOctetString();
		decoder.endOf(sequence);
	}

	/**
	 * uid, newsId and state print in decimal with trailing commas. reason prints as hex and ends
	 * its line without one. The closing brace follows at indents spaces.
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
		stream.print("newsId = ");
		stream.print(newsId.toString());
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("state = ");
		stream.print(state.toString());
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("reason = ");
		stream.print(Hex.toString(reason));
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
		// dump writes with indents 0. Closing the stream flushes it, then the buffer becomes a
		// String in the platform default charset.
		dump(stream);
		stream.close();
		return buffer.toString();
	}
}
