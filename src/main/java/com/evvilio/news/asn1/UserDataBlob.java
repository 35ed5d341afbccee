/*
 * Nests a UserProfile2 value and an OCTET STRING data inside one ASN.1 SEQUENCE, with the nested
 * value written through its own encode method. decode fills the existing userInfo object in place
 * and then reads data. The copy constructor, print and toString pass each step for userInfo on to
 * UserProfile2.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class UserDataBlob implements ASN1Type{
	/**
	 * It is created up front because decode calls userInfo.decode on this object rather than
	 * making a new one.
	 */
	public UserProfile2 userInfo = new UserProfile2();
	public byte[] data;
	public UserDataBlob() {
	}
	
	/**
	 * userInfo is copied through UserProfile2's copy constructor and data into a new array; a null
	 * data in the source throws NullPointerException.
	 */
	public UserDataBlob(UserDataBlob caller) {
		this.userInfo=new UserProfile2(caller.userInfo);
		this.data = new byte[caller.data.length];
		System.arraycopy(caller.data, 0, this.data, 0, caller.data.length);
	}
	@Override
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		// userInfo must be written before data, inside the outer mark, and decode reads them in
		// the same order.
		int oldMark = encoder.encodeSequence();
		userInfo.encode(encoder);
		encoder.encodeOctetString(data);
		encoder.endOf(oldMark);
	}
	
	@Override
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int end = decoder.decodeSequence();
		userInfo.decode(decoder);
		data = decoder.decodeOctetString();
		decoder.endOf(end);
	}
	
	/**
	 * The nested value is printed through printTo with indent+2, so with indent 0 it receives 2
	 * and lines up with the sibling data line.
	 */
	public void print(PrintStream printer, int indent) {
		int kk;
		printer.println("{ -- SEQUENCE --");
		for(kk = 0; kk < indent+2; kk++)
			printer.print(' ');
		printer.print("userinfo = ");
		userInfo.printTo(printer,indent+2);
		printer.println(',');
		for(kk = 0; kk < indent+2; kk++)
			printer.print(' ');
		printer.print("data = ");
		printer.print(Hex.toString(data));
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
