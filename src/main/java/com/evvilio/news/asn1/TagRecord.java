/*
 * Pairs an INTEGER uid with an OCTET STRING tag in one ASN.1 SEQUENCE, uid first. decode reads the
 * two back in that order into this object. The copy constructor copies the tag array but shares
 * uid, and print and toString show both values.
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

//Class TagRecord definition
public class TagRecord implements ASN1Type {
	public BigInteger uid;
	public byte[] tag;

	public TagRecord() {
	}
	
	/**
	 * A null tag in the source throws NullPointerException, and the new array keeps later changes
	 * to the source's tag out of this copy.
	 */
	public TagRecord(TagRecord caller) {
		this.uid=caller.uid;
		this.tag=new byte[caller.tag.length];
		System.arraycopy(caller.tag, 0, this.tag, 0, caller.tag.length);
	}
	@Override
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		// uid must be written before tag here and read before it in decode.
		int oldMark = encoder.encodeSequence();
		encoder.encodeInteger(uid);
		encoder.encodeOctetString(tag);
		encoder.endOf(oldMark);
	}
	
	@Override
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int end = decoder.decodeSequence();
		uid = decoder.decodeInteger();
		tag = decoder.decodeOctetString();
		decoder.endOf(end);
	}
	
	/**
	 * With indent 2, the uid and tag lines start with 4 spaces and the brace with 2; a null uid or
	 * tag throws NullPointerException.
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
		printer.print("tag = ");
		printer.print(Hex.toString(tag));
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
