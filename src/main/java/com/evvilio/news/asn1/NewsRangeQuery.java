/*
 * Packs five BigInteger values, uid, num, flag, maxNewsId and minNewsId, into an ASN.1 SEQUENCE of
 * five INTEGERs in that fixed order. decode reads them back in the same order. Nothing here checks
 * the values, so any relation between maxNewsId and minNewsId is left to callers. print and
 * toString render the five values as text.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

//Class NewsRangeQuery definition
public class NewsRangeQuery implements ASN1Type {
	public BigInteger uid;
	public BigInteger num;
	public BigInteger flag;
	public BigInteger maxNewsId;
	public BigInteger minNewsId;
	public NewsRangeQuery() {
	}
	
	/**
	 * A shallow copy is enough because each field is an immutable BigInteger; null fields are
	 * copied as null.
	 */
	public NewsRangeQuery(NewsRangeQuery caller) {
		this.uid=caller.uid;
		this.num=caller.num;
		this.flag=caller.flag;
		this.maxNewsId=caller.maxNewsId;
		this.minNewsId=caller.minNewsId;
	}
	@Override
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		// The order of these five INTEGERs must match decode exactly, since the SEQUENCE carries
		// no field names.
		int oldMark = encoder.encodeSequence();
		encoder.encodeInteger(uid);
		encoder.encodeInteger(num);
		encoder.encodeInteger(flag);
		encoder.encodeInteger(maxNewsId);
		encoder.encodeInteger(minNewsId);
		
		encoder.endOf(oldMark);
	}
	
	@Override
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		// The value from decodeSequence goes to endOf only after all five INTEGERs are read,
		// mirroring encode's mark.
		int end = decoder.decodeSequence();
		uid = decoder.decodeInteger();
		num = decoder.decodeInteger();
		flag = decoder.decodeInteger();
		maxNewsId = decoder.decodeInteger();
		minNewsId = decoder.decodeInteger();
		decoder.endOf(end);
	}
	
	/**
	 * With indent 4, each field line starts with 6 spaces and the brace with 4; any null field
	 * throws NullPointerException here.
	 */
	public void print(PrintStream printer, int indent) {
		int kk;
		printer.println("{ -- SEQUENCE --");
		for(kk = 0; kk < indent+2; kk++)
			printer.print(' ');
		printer.print("uid = ");
		printer.print(uid.toString());
		printer.println(',');
		for(kk = 0; kk < indent+2; kk++)
			printer.print(' ');
		printer.print("num = ");
		printer.print(num.toString());
		printer.println(',');
		for(kk = 0; kk < indent+2; kk++)
			printer.print(' ');
		printer.print("flag = ");
		printer.print(flag.toString());
		printer.println(',');
		for(kk = 0; kk < indent+2; kk++)
			printer.print(' ');
		printer.print("maxNewsId = ");
		printer.print(maxNewsId.toString());
		printer.println(',');
		for(kk = 0; kk < indent+2; kk++)
			printer.print(' ');
		printer.print("minNewsId = ");
		printer.print(minNewsId.toString());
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
		// Closing the PrintStream flushes it before the buffer is turned into a String with the
		// platform default charset.
		ByteArrayOutputStream ba = new ByteArrayOutputStream();
		PrintStream printer = new PrintStream(ba);
		print(printer);
		printer.close();
		return ba.toString();
	}
}
