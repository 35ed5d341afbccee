/*
 * Pairs a uid with a newsId as an ASN.1 SEQUENCE of two INTEGERs, uid first. decode reads them
 * back in the same order. Its layout is the same as UidNewsIdRecord's; only the print label
 * differs in case.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class UidNewsIdPair implements ASN1Type {
	public BigInteger uid;
	public BigInteger newsId;
	public UidNewsIdPair() {
	}
	
	/**
	 * The shared BigInteger references are immutable, so this shallow copy is independent.
	 */
	public UidNewsIdPair(UidNewsIdPair caller) {
		this.uid=caller.uid;
		this.newsId=caller.newsId;
	}
	@Override
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		// uid must come before newsId here and in decode, since both are INTEGERs and a swap would
		// go unnoticed.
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
	 * With indent 2, the two field lines start with 4 spaces and the brace with 2; a null uid or
	 * newsId throws NullPointerException.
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
		printer.print("newsId = ");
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
