/*
 * Carries two integers, retcode and cateId, as an ASN.1 SEQUENCE; encode writes them and decode
 * reads them back in that order. dump prints them as indented text, and toString returns that
 * text.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class CategoryResponse implements ASN1Type {
	public BigInteger retcode;
	public BigInteger cateId;

	public CategoryResponse() {
		super();
	}

	/**
	 * Both fields are immutable BigIntegers, so copying the references already gives an
	 * independent object.
	 */
	public CategoryResponse(CategoryResponse that) {
		super();
		this.retcode = that.retcode;
		this.cateId = that.cateId;
	}

	@Override
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int sequence = encoder.encodeSequence();
		encoder.encodeInteger(retcode);
		encoder.encodeInteger(cateId);
		encoder.endOf(sequence);
	}

	@Override
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int sequence = decoder.decodeSequence();
		retcode = decoder.decodeInteger();
		cateId = decoder.decodeInteger();
		decoder.endOf(sequence);
	}

	/**
	 * Fields are indented indents+2 spaces, with a comma after each but the last. The closing
	 * brace sits at indents spaces with no trailing newline. A null field throws
	 * NullPointerException at its toString call.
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
		stream.print("cateId = ");
		stream.print(cateId.toString());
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
