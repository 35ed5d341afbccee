/*
 * Encodes a uid and a newsId as an ASN.1 SEQUENCE of two INTEGERs in that order, and decode reads
 * them back the same way. The layout matches UidNewsIdPair, but print labels the second value
 * "newsid" in lowercase.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

//Class UidNewsIdRecord definition
public class UidNewsIdRecord implements ASN1Type {
	public BigInteger uid;
	public BigInteger newsId;
	public UidNewsIdRecord() {
	}
	
	/**
	 * A shallow copy is enough, since both fields hold immutable BigInteger values.
	 */
	public UidNewsIdRecord(UidNewsIdRecord caller) {
		this.uid=caller.uid;
		this.newsId=caller.newsId;
	}
	@Override
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		// encode and decode must keep uid before newsId, because two INTEGERs in swapped order
		// would decode without error into the wrong fields.
		int oldMark = encoder.encodeSequence();
		encoder.encodeInteger(uid);
		encoder.encodeInteger(newsId);
		encoder.endOf(oldMark);
	}
	
	@Override
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int end = decoder.decodeSequence();
		uid = decoder.decodeInteger();
		newsId = decoder.decodeInteger();
		decoder.endOf(end);
	}
	
	/**
	 * With indent 2, field lines begin with 4 spaces and the brace with 2. The opening line has no
	 * indent and no newline follows the brace, and a null field throws NullPointerException.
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
		printer.print("newsid = ");
		printer.print(newsId.toString());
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
