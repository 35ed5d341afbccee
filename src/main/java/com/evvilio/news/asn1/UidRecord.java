/*
 * Wraps a single BigInteger uid in an ASN.1 SEQUENCE holding one INTEGER. decode reads it back
 * into the field. print and toString render it as a one-field block.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

//Class UidRecord definition
public class UidRecord implements ASN1Type {
	public BigInteger uid;
	public UidRecord() {
	}
	
	/**
	 * Sharing the BigInteger is safe to copy this way because BigInteger is immutable.
	 */
	public UidRecord(UidRecord caller) {
		this.uid=caller.uid;
	}
	@Override
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		// Even with one field, the INTEGER sits inside a SEQUENCE, so a decoder that expects a
		// bare INTEGER would not match.
		int oldMark = encoder.encodeSequence();
		encoder.encodeInteger(uid);
		encoder.endOf(oldMark);
	}
	
	@Override
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int end = decoder.decodeSequence();
		uid = decoder.decodeInteger();
		decoder.endOf(end);
	}
	
	/**
	 * With indent 0, the uid line starts with 2 spaces and the brace with none; a null uid throws
	 * NullPointerException.
	 */
	public void print(PrintStream printer, int indent) {
		int kk;
		printer.println("{ -- SEQUENCE --");
		for(kk = 0; kk < indent+2; kk++)
			printer.print(' ');
		printer.print("uid = ");
		printer.print(uid.toString());
		printer.println();
		
		for(kk = 0; kk < indent; kk++)
			printer.print(' ');
		printer.print('}');
	}
	
	public void print(PrintStream printer) {
		print(printer, 0);
	}
	
	@Override
	public String toString() {
		ByteArrayOutputStream ba = new ByteArrayOutputStream();
		PrintStream printer = new PrintStream(ba);
		print(printer);
		printer.close();
		return ba.toString();
	}
}
