/*
 * Carries a retcode and an id as a two-integer ASN.1 SEQUENCE. encode writes them in that order
 * and decode reads them back the same way. dump and toString give a readable form.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class IdResponse implements ASN1Type {
	public BigInteger retcode;
	public BigInteger id;

	public IdResponse() {

		super();
	}

	/**
	 * Copying the references is enough here, since both fields are immutable BigIntegers.
	 */
	public IdResponse(IdResponse that) {
		super();
		this.retcode = that.retcode;
		this.id = that.id;
	}

	@Override
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int sequence = encoder.encodeSequence();
		encoder.encodeInteger(retcode);
		encoder.encodeInteger(id);
		encoder.endOf(sequence);
	}

	@Override
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int sequence = decoder.decodeSequence();
		retcode = decoder.decodeInteger();
		id = decoder.decodeInteger();
		decoder.endOf(sequence);
	}

	/**
	 * With indents 4, both field lines start six spaces in and '}' starts four in. A comma follows
	 * only retcode, and no newline follows the brace.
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
		stream.print("id = ");
		stream.print(id.toString());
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
		// Prints with indents 0 into an in-memory buffer; closing the stream flushes it before
		// conversion to a String.
		dump(stream);
		stream.close();
		return buffer.toString();
	}
}
