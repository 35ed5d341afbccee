/*
 * Encodes five BigInteger values, uid, startTime, endTime, start and num, as an ASN.1 SEQUENCE of
 * five INTEGERs in that order. decode reads them back in the same order. No check ties startTime
 * to endTime or limits start and num, so callers must keep their own ranges. print and toString
 * render the five values.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

//Class TimedNewsQuery definition
public class TimedNewsQuery implements ASN1Type {
	public BigInteger uid;
	public BigInteger startTime;
	public BigInteger endTime;
	public BigInteger start;
	public BigInteger num;
	public TimedNewsQuery() {
	}
	
	/**
	 * BigInteger is immutable, so sharing each reference gives an independent copy; null fields
	 * stay null.
	 */
	public TimedNewsQuery(TimedNewsQuery caller) {
		this.uid=caller.uid;
		this.startTime = caller.startTime;
		this.endTime = caller.endTime;
		this.start=caller.start;
		this.num=caller.num;
	}
	@Override
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		// Swapping two lines here without doing the same in decode would silently swap values,
		// since all five are INTEGERs.
		int oldMark = encoder.encodeSequence();
		encoder.encodeInteger(uid);
		encoder.encodeInteger(startTime);
		encoder.encodeInteger(endTime);
		encoder.encodeInteger(start);
		encoder.encodeInteger(num);
		encoder.endOf(oldMark);
	}
	
	@Override
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		// The value from decodeSequence is given to endOf after the fifth INTEGER, matching the
		// mark used in encode.
		int end = decoder.decodeSequence();
		uid = decoder.decodeInteger();
		startTime = decoder.decodeInteger();
		endTime = decoder.decodeInteger();
		start = decoder.decodeInteger();
		num = decoder.decodeInteger();
		decoder.endOf(end);
	}
	
	/**
	 * The labels are lowercase ("starttime", "endtime"), so the text does not match the field
	 * names exactly. With indent 2, field lines get 4 spaces and the brace 2; a null field throws
	 * NullPointerException.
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
		printer.print("starttime = ");
		printer.print(startTime.toString());
		printer.println(',');
		for(kk = 0; kk < indent+2; kk++)
			printer.print(' ');
		printer.print("endtime = ");
		printer.print(endTime.toString());
		printer.println(',');
		for(kk = 0; kk < indent+2; kk++)
			printer.print(' ');
		printer.print("start = ");
		printer.print(start.toString());
		printer.println(',');
		for(kk = 0; kk < indent+2; kk++)
			printer.print(' ');
		printer.print("num = ");
		printer.print(num.toString());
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
		// Closing the PrintStream flushes it before the buffer is decoded with the platform
		// default charset.
		ByteArrayOutputStream ba = new ByteArrayOutputStream();
		PrintStream printer = new PrintStream(ba);
		print(printer);
		printer.close();
		return ba.toString();
	}
}
