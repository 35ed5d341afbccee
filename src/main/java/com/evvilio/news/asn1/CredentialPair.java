/*
 * Holds two byte strings and converts them to and from an ASN.1 SEQUENCE of two OCTET STRINGs,
 * name first and password second, through the given encoder and decoder. decode fills the fields
 * of an existing instance, so an object from the empty constructor can be read into. print and
 * toString show the same two fields as an indented text block.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

//Class CredentialPair definition
public class CredentialPair implements ASN1Type {
	public byte[] name;
	public byte[] password;
	public CredentialPair() {
	}
	
	/**
	 * Copies both arrays into new ones, so later changes to the source arrays do not show here; a
	 * null name or password in the source throws NullPointerException.
	 */
	public CredentialPair(CredentialPair caller) {
		this.name=new byte[caller.name.length];
		System.arraycopy(caller.name, 0, this.name, 0, caller.name.length);
		this.password=new byte[caller.password.length];
		System.arraycopy(caller.password, 0, this.password, 0, caller.password.length);
	}
	@Override
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		// The mark from encodeSequence is passed back to endOf only after both fields are written,
		// and decode reads them in this same order.
		int oldMark = encoder.encodeSequence();
		encoder.encodeOctetString(name);
		encoder.encodeOctetString(password);
		encoder.endOf(oldMark);
	}
	
	@Override
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int end = decoder.decodeSequence();
		name = decoder.decodeOctetString();
		password = decoder.decodeOctetString();
		decoder.endOf(end);
	}
	
	/**
	 * With indent 2, each field line starts with 4 spaces and the closing brace with 2; the first
	 * line gets no indent and no newline follows the brace.
	 */
	public void print(PrintStream printer, int indent) {
		int kk;
		printer.println("{ -- SEQUENCE --");
		for(kk = 0; kk < indent+2; kk++)
			printer.print(' ');
		printer.print("name = ");
		printer.print(Hex.toString(name));
		printer.println(',');
		for(kk = 0; kk < indent+2; kk++)
			printer.print(' ');
		printer.print("password = ");
		printer.print(Hex.toString(password));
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
