/*
 * Carries an INTEGER uid and two byte strings, imei and username, encoded as one ASN.1 SEQUENCE in
 * that order. decode reads them back in the same order into the fields of this object. The copy
 * constructor, print and toString all work from those three fields.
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

public class DeviceLoginInfo implements ASN1Type{
public BigInteger uid;
public byte[] imei;
public byte[] username;
public DeviceLoginInfo() {
}

/**
 * uid shares the source's BigInteger, which is immutable, while both arrays are copied; a null
 * imei or username in the source throws NullPointerException.
 */
public DeviceLoginInfo(DeviceLoginInfo caller) {
	this.uid=caller.uid;
	this.imei = new byte[caller.imei.length];
	System.arraycopy(caller.imei, 0, this.imei, 0, caller.imei.length);
	this.username = new byte[caller.username.length];
	System.arraycopy(caller.username, 0, this.username, 0, caller.username.length);
}
@Override
public void encode(ASN1Encoder encoder) throws ASN1Exception {
	// encode and decode must list the fields in the same order, or the two disagree on the layout
	// of the SEQUENCE.
	int oldMark = encoder.encodeSequence();
	
	encoder.encodeInteger(uid);
	encoder.encodeOctetString(imei);
	encoder.encodeOctetString(username);
	
	encoder.endOf(oldMark);
}

@Override
public void decode(ASN1Decoder decoder) throws ASN1Exception {
	int end = decoder.decodeSequence();
	uid = decoder.decodeInteger();
	imei = decoder.decodeOctetString();
	username = decoder.decodeOctetString();
	
	decoder.endOf(end);
}

/**
 * With indent 2, each field line starts with 4 spaces and the closing brace with 2. The first line
 * and the text after the brace are left to the caller, and a null field throws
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
	printer.print("imei = ");
	printer.print(Hex.toString(imei));
	printer.println(',');
	for(kk = 0; kk < indent+2; kk++)
		printer.print(' ');
	printer.print("username = ");
	printer.print(Hex.toString(username));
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
