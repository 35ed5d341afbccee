/*
 * Carries two integers, retcode and favId, in one ASN.1 SEQUENCE. encode and decode keep them in
 * that order, and dump and toString render them as text.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class FavoriteResponse implements ASN1Type {
	public BigInteger retcode;
	public BigInteger favId;

	public FavoriteResponse() {
		super();
	}

	/**
	 * Both fields are immutable BigIntegers, so sharing the references gives an independent copy.
	 */
	public FavoriteResponse(FavoriteResponse that) {
		super();
		this.retcode = that.retcode;
		this.favId = that.favId;
	}

	@Override
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int sequence = encoder.encodeSequence();
		encoder.encodeInteger(retcode);
		encoder.encodeInteger(favId);
		encoder.endOf(sequence);
	}

	@Override
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		// Reads retcode and then favId, the order encode writes them; the sequence token is closed
		// by endOf.
		int sequence = decoder.decodeSequence();
		retcode = decoder.decodeInteger();
		favId = decoder.decodeInteger();
		decoder.endOf(sequence);
	}

	/**
	 * Opens with "{ -- SEQUENCE --". Fields follow at indents+2 spaces, with a comma only after
	 * retcode. The brace closes at indents spaces, and both fields must be non-null.
	 */
	public void dump(PrintStream stream, int indents) {
		int i;
		stream.println("{ -- SEQUENCE --");
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("retcode = ");
		stream.print(retcode.toString());
		stream.println(',');
		for (i = 0; i < indents + 2; i++) {
			stream.print(' ');
		}
		stream.print("favId = ");
		stream.print(favId.toString());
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
		dump(stream);
		stream.close();
		return buffer.toString();
	}
}
