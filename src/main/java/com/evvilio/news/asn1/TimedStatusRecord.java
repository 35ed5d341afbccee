/*
 * Encodes six BigInteger values, uid, startTime, endTime, status, start and num, as one ASN.1
 * SEQUENCE of six INTEGERs in that order. decode reads them in the same order into this object.
 * Nothing checks the values or how startTime relates to endTime. print and toString show all six.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

//Class TimedStatusRecord definition
public class TimedStatusRecord implements ASN1Type {
	public BigInteger uid;
	public BigInteger startTime;
	public BigInteger endTime;
	public BigInteger status;
	public BigInteger start;
	public BigInteger num;

	public TimedStatusRecord() {
	}

	/**
	 * A shallow copy of immutable BigInteger values gives an independent object.
	 */
	public TimedStatusRecord(TimedStatusRecord caller) {
		this.uid = caller.uid;
		this.startTime = caller.startTime;
		this.endTime = caller.endTime;
		this.status = caller.status;
		this.start = caller.start;
		this.num = caller.num;
	}

	@Override
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		// status sits between endTime and start; decode must keep that same position, because a
		// mismatch would put values in the wrong fields without any error from the type.
		int oldMark = encoder.encodeSequence();
		encoder.encodeInteger(uid);
		encoder.encodeInteger(startTime);
		encoder.encodeInteger(endTime);
		encoder.encodeInteger(status);
		encoder.encodeInteger(start);
		encoder.encodeInteger(num);
		encoder.endOf(oldMark);
	}

	@Override
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		// The value from decodeSequence goes to endOf only after the sixth INTEGER, mirroring
		// encode.
		int end = decoder.decodeSequence();
		uid = decoder.decodeInteger();
		startTime = decoder.decodeInteger();
		endTime = decoder.decodeInteger();
		status = decoder.decodeInteger();
		start = decoder.decodeInteger();
		num = decoder.decodeInteger();
		decoder.endOf(end);
	}

	/**
	 * Field lines get indent+2 spaces: with indent 0 there are 2 spaces, and the brace has none.
	 * The labels "starttime" and "endtime" are lowercase, and any null field throws
	 * NullPointerException.
	 */
	public void print(PrintStream printer, int indent) {
		int kk;
		printer.println("{ -- SEQUENCE --");
		for (kk = 0; kk < indent + 2; kk++)
			printer.print(' ');
		printer.print("uid = ");
		printer.print(uid.toString());
		printer.println(',');
		for (kk = 0; kk < indent + 2; kk++)
			printer.print(' ');
		printer.print("starttime = ");
		printer.print(startTime.toString());
		printer.println(',');
		for (kk = 0; kk < indent + 2; kk++)
			printer.print(' ');
		printer.print("endtime = ");
		printer.print(endTime.toString());
		printer.println(',');
		for (kk = 0; kk < indent + 2; kk++)
			printer.print(' ');
		printer.print("status = ");
		printer.print(status.toString());
		printer.println(',');
		for (kk = 0; kk < indent + 2; kk++)
			printer.print(' ');
		printer.print("start = ");
		printer.print(start.toString());
		printer.println(',');
		for (kk = 0; kk < indent + 2; kk++)
			printer.print(' ');
		printer.print("num = ");
		printer.print(num.toString());
		printer.println();
		for (kk = 0; kk < indent; kk++)
			printer.print(' ');
		printer.print('}');
	}

	public void print(PrintStream printer) {
		print(printer, 0);
	}

	@Override
	public String toString() {
		// The PrintStream is closed so that its output is flushed before ba.toString decodes the
		// bytes with the platform default charset.
		ByteArrayOutputStream ba = new ByteArrayOutputStream();
		PrintStream printer = new PrintStream(ba);
		print(printer);
		printer.close();
		return ba.toString();
	}
}
